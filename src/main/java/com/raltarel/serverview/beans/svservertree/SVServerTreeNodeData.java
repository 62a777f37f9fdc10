/*
 * Wraps one ServerListObject as tree-node user data and works out the label, icon, status, sibling
 * order and child list that the generic tree asks for. A Handlers bundle (filter list, status
 * handler, icon handler, tree model and virtualization flag) is handed from parent to child by
 * reference in the two-argument constructor. Each handler setter first copies that bundle through
 * newHandlers, so a change on one node leaves the parent and siblings that still share the old
 * bundle untouched. getLoader builds children on demand, each one constructed from this node.
 * setServerListObject then lets the wrapped object override the inherited filter, status or icon
 * handler.
 */
package com.raltarel.serverview.beans.svservertree;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeMenuProvider;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNode;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNodeData;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeUserDataLoader;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeUserDataRemover;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeUserDataUpdater;
import com.raltarel.serverview.beans.svservertree.iconhandler.DefaultIconHandler;
import com.raltarel.serverview.beans.svservertree.iconhandler.IconHandler;
import com.raltarel.serverview.beans.svservertree.iconhandler.IconResource;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListCollection;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.beans.svservertree.serverlist.StatusHandler;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;

public class SVServerTreeNodeData implements SVGenericTreeNodeData {
/**
 * The wrapped object; display, status and child queries all delegate to it.
 */
protected ServerListObject obj;

private SVGenericTreeMenuProvider menuProvider;

/**
 * Used by getIcon whenever no icon handler has been inherited or set.
 */
protected static final DefaultIconHandler defaultIconHandler = new DefaultIconHandler(0);

/**
 * Handlers (filter, statusHandler, iconHandler, treeModel) shared with the
 * parent node; replaced by a copy when one of them is changed.
 */
protected  Handlers h = new Handlers();

public SVServerTreeNodeData(ServerListObject object) {
	setServerListObject(object);
}

/**
 * Starts from the parent's handlers, shared rather than copied. A virtualization platform object
 * gets its own bundle with the flag set, and its descendants inherit that flag because getLoader
 * builds them from this node. setServerListObject runs last so the object's own handlers win.
 */
public SVServerTreeNodeData(ServerListObject object,
				SVServerTreeNodeData data) {
	h = data.h;
	if (object.isVirtualizationPlattform()) {
	    newHandlers().isVirtualizationPlattform = true;
	}
	setServerListObject(object);
}

/**
 * Copies all five fields into a fresh bundle, installs it as h and returns it so the caller can
 * change one field. Writing into the shared instance instead would change the parent and every
 * sibling as well.
 */
private Handlers newHandlers() {
    Handlers handlers = new Handlers();
    handlers.filterList = h.filterList;
    handlers.statusHandler = h.statusHandler;
    handlers.iconHandler = h.iconHandler;
    handlers.treeModel = h.treeModel;
    handlers.isVirtualizationPlattform = h.isVirtualizationPlattform;
    h = handlers;
    return h;
}

public void setStatusHandler(StatusHandler statusHandler) {
	newHandlers().statusHandler = statusHandler;
}

public StatusHandler getStatusHandler() {
	return h.statusHandler;
}

public void setIconHandler(IconHandler iconHandler) {
	newHandlers().iconHandler = iconHandler;
}

public IconHandler getIconHandler() {
	return h.iconHandler;
}

public void setFilterList(SVServerTreeFilterList filterList) {
	newHandlers().filterList = filterList;
}

public SVServerTreeFilterList getFilterList() {
	return h.filterList;
}

void setTreeModel(SVServerTreeModel treeModel) {
	newHandlers().treeModel = treeModel;
}

SVServerTreeModel getTreeModel() {
	return h.treeModel;
}

/**
 * With no tree model, every object counts as visible.
 */
private boolean matchTreeModel(ServerListObject object) {
	if (h.treeModel != null) return h.treeModel.isVisible(object);
	return true;
}

/**
 * Tree model visibility is checked before the filter list; with neither set, everything matches.
 */
public boolean match(ServerListObject object) {
	if (!matchTreeModel(object)) return false;
	if (h.filterList != null) return h.filterList.match(object);
	return true;
}

/**
 * Inside the anonymous loader, this refers to the loader, so the loader calls this method to reach
 * the node data.
 */
private SVServerTreeNodeData getInstance() {
    return this;
}

/**
 * The object's own filter list, and a collection's non-null status or icon handler, replace the
 * inherited ones. Each goes through a setter, so a fresh bundle is made and the parent keeps its
 * values.
 */
private void setServerListObject(ServerListObject obj) {
	this.obj = obj;
	if (obj.hasFilter()) setFilterList(obj.getFilterList());
	if (obj instanceof ServerListCollection) {
	    ServerListCollection collection = (ServerListCollection)obj;
	    if (collection.getStatusHandler() != null)
		setStatusHandler(collection.getStatusHandler());
	    if (collection.getIconHandler() != null)
		setIconHandler(collection.getIconHandler());
	}
}

public ServerListObject getServerListObject() {
	return obj;
}

public boolean isRegularGroup() {
	return obj.isRegularGroup();
}

public boolean isServerGroup() {
	return obj.isServerGroup();
}

public boolean isInSortOrder() {
	return obj.isInSortOrder();
}

/**
 * The tree model builds the label using the given tree node; without a model, toString is used.
 */
public String getDisplayText(Object treeNode) {
	if (h.treeModel != null)
	    return h.treeModel.getDisplayText(obj, treeNode);
	return obj.toString();
}

/**
 * Returns the string to be used to display the data object in the tree.
 */
public String getDisplayText() {
    // With showServerListDisplayName set, this branch always returns. For example, "A" and "B"
    // give "A (B)", and equal names give "A". The system-name branch returns only for a non-empty
    // system name, and otherwise falls through.
    if (h.treeModel != null) {
	if (h.treeModel.getShowServerListDisplayName()) {
	    if (!obj.getDisplayName().equals(obj.getServerListDisplayName())) {
		return obj.getDisplayName() + " (" +
		       obj.getServerListDisplayName() + ")";
	    } else {
		return obj.getDisplayName();
	    }
	} else if (h.treeModel.getShowSystemName()) {
	    // Only manageable blades that are not server groups show their system name. A VM host
	    // shows its system name with "-host" appended.
	    if (obj.isBlade() && isManageable() && !obj.isServerGroup()) {
		String systemName = obj.getSystemName();
		if (systemName != null && systemName.length() > 0)
		    return systemName;
	    } else if (obj.isVmHostObject()) {
		String systemName = obj.getSystemName();
		if (systemName != null && systemName.length() > 0)
		    return systemName + "-host";
	    }
	}
	// Reached only when the server list display name is off and no system name was returned. It
	// needs the virtualization flag inherited from a platform ancestor.
	if (h.isVirtualizationPlattform && h.treeModel.getShowVMName()) {
	    String vmName = (String)obj.getProperty("VMName");
	    if (vmName != null && vmName.length() > 0)
		return vmName;
	}
    }
    return obj.toString();
}

/**
 * Returns the icon used to represent this object in the tree.
 */
public Icon getIcon() {
	IconHandler iconHandler = getIconHandler();
	StatusHandler statusHandler = getStatusHandler();
	// A status handler, when present, decides the status; otherwise the object reports its own.
	int status = statusHandler == null ?
                     obj.getStatus() : statusHandler.getStatus(obj);
	if (iconHandler == null)
	    return defaultIconHandler.getIcon(obj, status,
					      IconResource.getIconType());
	return iconHandler.getIcon(obj, status);
}

/**
 * Any exception from the status handler is printed, and the object's own status is used instead.
 */
public int getStatus() {
    try {
	if (h != null) {
	    if (h.statusHandler != null) {
		return h.statusHandler.getStatus(obj);
	    }
	}
    } catch (Exception e) {
	e.printStackTrace();
    }
    return obj.getStatus();
}

/**
 * Uses the resolved status, so a status handler also decides whether the object is manageable.
 */
public boolean isManageable() {
    return obj.isManageable(getStatus());
}

/**
 * Returns this same instance; no copy is made.
 */
public SVGenericTreeNodeData getCopyData() {
	return this;
}

/**
 * True only if the first value of the server type's "type"/"displayTop" entry is exactly "true";
 * an empty result gives false.
 */
private boolean displayTop() {
    String[] values = obj.getServerType().getValues("type", null,
						    "displayTop");
    return (values.length > 0 && values[0].equals("true")) ? true : false;
}

/**
 * data1 is the other node's data and data2 the parent tree node; a negative result puts this node
 * first. Order of checks: displayTop members inside a server group, then regular groups before
 * everything else, then unsorted groups in their parent position, then case-insensitive label.
 */
public int compare(Object data1, Object data2) {
        SVServerTreeNodeData other;
	try {
	    // If data1 is not server-tree data, a regular group goes first. Otherwise the labels are
	    // compared, falling back to data1.toString().
	    other = (SVServerTreeNodeData)data1;
	} catch (Exception e) {
	    if (isRegularGroup()) {
		return -1;
	    } else {
		String displayText = getDisplayText(data2);
		try {
		    return displayText.compareToIgnoreCase(((SVGenericTreeNodeData)data1).getDisplayText());
		} catch (Exception ex) {
		    ex.printStackTrace();
		    return displayText.compareToIgnoreCase(data1.toString());
		}
	    }
	}
	try {
	    // Within a server group, members marked "displayTop" come first
	    if (data2 != null) {
		SVServerTreeNode parentNode = 
			(SVServerTreeNode)data2;
		try {
		    SVServerTreeNodeData userData =
			    (SVServerTreeNodeData)parentNode.getUserObject();
		    try {
			if (userData.isServerGroup()) {
			    try {
				// This node being displayTop wins even if the other one is too.
				if (displayTop()) {
				    return -1;
				} else if (other.displayTop()) {
				    return 1;
				}
			    } catch (Exception snex) {
				snex.printStackTrace();
				getDisplayText(data2).
					    compareToIgnoreCase(other.getDisplayText(data2));
			    }
			}
		    } catch (Exception usex) {
			usex.printStackTrace();
		    }
		} catch (Exception unex) {
		    unex.printStackTrace();
		}
	    }
	} catch (Exception pex) {
	    pex.printStackTrace();
	}
	// For example, this node a regular group and the other a server gives -1; the reverse gives 1.
	boolean myIsRegularGroup = isRegularGroup();
	boolean otherIsRegularGroup = other.isRegularGroup();
	if (myIsRegularGroup) {
		if (!otherIsRegularGroup)
		    return -1;
		boolean myIsInSortOrder = isInSortOrder();
		boolean otherIsInSortOrder = other.isInSortOrder();
		// An unsorted regular group goes before a sorted one. Two unsorted groups keep their
		// current child positions: indexes 2 and 5 give -3. A node not yet under the parent (index
		// -1) goes after.
		if (!myIsInSortOrder) {
		    if (otherIsInSortOrder) {
			return -1;
		    }
		    try {
			SVServerTreeNode parentNode = 
						(SVServerTreeNode)data2;
			int myIndex = parentNode.getIndex(this);
			if (myIndex == -1) return 1;
			int otherIndex = parentNode.getIndex(other);
			if (otherIndex == -1) return -1;
			return myIndex - otherIndex;
		    } catch (Exception e) {
			e.printStackTrace();
			return 0;
		    }
		} else if (!otherIsInSortOrder) {
		    return 1;
		}
	} else if (otherIsRegularGroup) {
		return 1;
	}
	// Both nodes are labelled with the same parent node, and any exception makes them equal.
	try {
	    return getDisplayText(data2).
		    compareToIgnoreCase(other.getDisplayText(data2));
        } catch (Exception ex) {
        }
	return 0;
}

public SVGenericTreeUserDataRemover getRemover() {
	throw new java.lang.UnsupportedOperationException("Not supported yet.");
}

public SVGenericTreeUserDataUpdater getUpdater() {
	throw new java.lang.UnsupportedOperationException("Not supported yet.");
}

/**
 * Returns null for objects without children, so leaves get no loader.
 */
public SVGenericTreeUserDataLoader getLoader() {
	if (obj.hasChildren()) {
		return new SVGenericTreeUserDataLoader() {
			public List<SVGenericTreeNodeData> loadUserData(Object parent) {
				Vector<SVGenericTreeNodeData> v = 
					new Vector<SVGenericTreeNodeData>(obj.getChildrenCount());
				SVServerTreeFilterList filterList = getFilterList();
				// With its own filter, the object keeps server-group children. Other members, when
				// addServerGroup is set, are replaced by their outermost server group, added once
				// through matchedServerGroups. Members with no parent group stay as they are.
				if (obj.hasFilter()) {
				    boolean filterServerGroupMembers = true;
				    boolean addServerGroup = true;
				    if (obj instanceof ServerListCollection) {
					filterServerGroupMembers =
					    ((ServerListCollection)obj).isFilterServerGroupMembers();
					addServerGroup = 
					    ((ServerListCollection)obj).isAddServerGroup();
				    }
					Vector<ServerListObject> matchedServerGroups = 
						new Vector<ServerListObject>();
					for (Enumeration<?> e = obj.getChildren(); e.hasMoreElements();) {
						ServerListObject sObj = (ServerListObject)e.nextElement();
						if (sObj.isServerGroup()) {
							matchedServerGroups.addElement(sObj);
						} else if (addServerGroup) {
						    // replace the member by its top-level server group, once
						    ServerListObject sgObj =
							sObj.getParentServerGroup();
						    if (sgObj != null) {
							ServerListObject sgObj2 = sgObj;
							// Walks to the top: a member in G1 inside G2 ends with sgObj = G2.
							while ((sgObj2 = sgObj2.getParentServerGroup()) != null)
							    sgObj = sgObj2;
							if (matchedServerGroups.contains(sgObj)) continue;
							matchedServerGroups.addElement(sgObj);
							sObj = sgObj;
						    }
						}
						// On this path only tree model visibility is checked, not the filter list.
						if (matchTreeModel(sObj)) {
						    SVServerTreeNodeData d = new SVServerTreeNodeData(sObj, getInstance());
						    // When members are not to be filtered, the child takes the tree
						    // model's filter list. If that lookup fails, for example with no tree
						    // model, the child's filter is cleared.
						    if (!filterServerGroupMembers) {
							try {
							    d.setFilterList((SVServerTreeFilterList)
							    h.treeModel.getFilterList());
							} catch (Exception uex) {
							    d.setFilterList(null);
							}
						    }
						    v.addElement(d);
						}
					}
				} else {
					// Without its own filter, the inherited filter list applies only when it is
					// non-empty; otherwise only visibility is checked.
					if (filterList != null && !filterList.isEmpty()) {
						for (Enumeration<?> e = obj.getChildren(); e.hasMoreElements();) {
							final ServerListObject sObj = (ServerListObject)e.nextElement();
							if (matchTreeModel(sObj) && filterList.match(sObj))
							    v.addElement(new SVServerTreeNodeData(sObj, getInstance()));
						}
					} else {
						for (Enumeration<?> e = obj.getChildren(); e.hasMoreElements();) {
							final ServerListObject sObj = (ServerListObject)e.nextElement();
							if (matchTreeModel(sObj))
							    v.addElement(new SVServerTreeNodeData(sObj, getInstance()));
						}
					}
				}
				return v;
			}

			// If the data is not server-tree data, it falls back to a plain generic node.
			public SVGenericTreeNode createGenericTreeNodeByLoadedData(Object userData) {
			    try {
				return new SVServerTreeNode((SVServerTreeNodeData)(userData));
			    } catch (Exception e) {
				e.printStackTrace();
				return new SVGenericTreeNode(userData);
			    }
			}
		};
	}
	return null;
}

    public Object getUserDataId() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void setUserDataId(Object userDataId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

public String toString() {
    return obj.toString();
}

    public SVGenericTreeMenuProvider getMenuProvider() {
        return menuProvider;
    }

    public void setMenuProvider(SVGenericTreeMenuProvider menuProvider) {
        this.menuProvider = menuProvider;
    }

/**
 * Defaults mean no filtering, the objects' own statuses and the default icon handler.
 */
protected class Handlers {
	StatusHandler statusHandler = null;
	SVServerTreeFilterList filterList = null;
	IconHandler iconHandler = null;
	SVServerTreeModel treeModel = null;
	boolean isVirtualizationPlattform = false;
}

}
