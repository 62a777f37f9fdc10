package com.raltarel.serverview.beans.svservertree;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeFilter;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeFilterList;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeModel;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNode;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNodeData;
import com.raltarel.serverview.beans.svservertree.serverlist.AbstractServerListModelListener;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListGroup;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListModel;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.beans.svservertree.serverlist.StatusHandler;
import com.raltarel.serverview.util.SVCommon;
import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVTrace;

import java.applet.Applet;
import java.awt.Component;
import java.net.URL;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Tree model that mirrors the groups and servers of a ServerListModel.
 * <p>The tree structure follows the data structure of the given ServerListModel
 * and is kept up to date by listening to its events.
 */
public class SVServerTreeModel extends SVGenericTreeModel {

 /**
  * The server list model to be used.
  */
 protected ServerListModel serverList;

 /**
  * <p>Listens for changes in the ServerListModel and adjusts the TreeModel.
  */
 protected ServerListListener serverListListener = new ServerListListener();
 /**
  * These flags are read when nodes are inserted or events arrive. Flipping a field directly does
  * not change the tree.
  */
 protected boolean            showAllServersGroup = true;
 protected boolean            showGroups = true;
 protected boolean            showServers = true;
 protected boolean            showServerGroups = true;
 private boolean              showSystemName = false;
 private boolean              showVMName = false;
 private boolean              showServerListDisplayName = false;

 //This contains the current Node objects representing this server
 private Hashtable<ServerListObject, Vector<SVServerTreeNode>> nodetable = new Hashtable<ServerListObject, Vector<SVServerTreeNode>>();
 private Component            parentComponent = null;
 private boolean              showErrors = false;
 protected boolean            showBladeID = false;
 private StatusHandler        statusHandler = null;
 private String               manager = null;
 /**
  * Created with no parent; getTreeNodeComparator sets the parent before each use.
  */
 private TreeNodeComparator   treeTmodeComparator;
 /**
  * Constructor
  */
 public SVServerTreeModel()
 {
  this(new ServerListModel());
  setAscending(true);
 }

 /**
  * Constructor
  * @param serverlist The serverlist model.
  */
 public SVServerTreeModel(final ServerListModel serverlist)
 {
  // The root reports itself as unsorted, so the top-level groups keep the order in which
  // setServerList inserts them.
  this( new SVServerTreeNode(new ServerListGroup("Root", -1, -1)) {
    public boolean isSorted() { return false; }
   },
   serverlist);
 }

 public SVServerTreeModel(MutableTreeNode rootNode, ServerListModel serverlist)
 {
  super(rootNode);
  setServerList(rootNode, serverlist);
  setAscending(true);
  treeTmodeComparator = new TreeNodeComparator(null);
  // The filter list must be set before rebuildTree, because clearTree hands it to the top-level
  // nodes.
  setFilterList(new SVServerTreeFilterList());
  rebuildTree();
 }

 //**************************************************************************
 private void setServerList(MutableTreeNode root, ServerListModel serverlist)
 {
  serverList = serverlist;
  serverList.addServerListModelListener(serverListListener);
  ServerListGroup allServers  = serverList.getAllServers();
  ServerListGroup groups = serverList.getGroups();
  ServerListGroup top[] = serverList.getTopLevelGroups();
  for (int i=0;i<top.length;i++)
  {
   if ((showAllServersGroup || top[i] != allServers) &&
      (showGroups || top[i] != groups))
   {
    root.insert(createTreeNode(top[i]), root.getChildCount());
   }
  }
 }

 /**
  * Returns whether the AllServers node is available or not.
  */
 public boolean getShowAllServersNode()
 {
  return showAllServersGroup;
 }

 /**
  * Returns whether the Groups node is available or not.
  */
 public boolean getShowGroupsNode()
 {
  return showGroups;
 }

 /**
  * Returns whether the Servers are available or not.
  */
 public boolean getShowServers()
 {
  return showServers;
 }

 /**
  * Returns whether the Server Groups are available or not.
  */
 public boolean getShowServerGroups()
 {
  return showServerGroups;
 }

 /**
   * Sets whether the AllServers node should be available or not
  */
 public void setShowAllServersNode(boolean show)
 {
  if (showAllServersGroup != show)
  {
   showAllServersGroup = show;
   MutableTreeNode root = (MutableTreeNode)getRoot();
   if (show)
   {
    //do it by hand for insertion at index = 0
    SVServerTreeNode node = insert(root, serverList.getAllServers(), 0);
    // insert fires no event, so it is fired here. The node table already holds the node from
    // createTreeNode, and addNode does not add it twice.
    nodesWereInserted(root, new int[] {0});
    loadNodesWithNotice(node);
   }
   else
   {
    removeAllNodes(serverList.getAllServers());
   }
  }
 }

  /**
   * Sets wether this node should be available or not displayed. Use it carefully, because if there is
   * any selection this selections must set to not available or it makes an error in the upcoming actions.
  */
 public void setShowGroupsNode(boolean show)
 {
  if (showGroups != show)
  {
   showGroups = show;
   MutableTreeNode root = (MutableTreeNode)getRoot();
   if (show)
   {
    // The Groups node goes right after the All Servers node when that one is shown, otherwise
    // first.
    boolean insertAfterAllServers = getNode(serverList.getAllServers()) != null;
    int index = insertAfterAllServers ? 1 : 0;
    SVServerTreeNode node = insert(root, serverList.getGroups(), index);
    nodesWereInserted(root, new int[] {index});
    loadNodesWithNotice(node);
   }
   else
   {
    removeAllNodes(serverList.getGroups());
   }
  }
 }
 public StatusHandler getStatusHandler()
 {
  return statusHandler;
 }
 /**
  * Sets the status handler and passes it to the top-level nodes that used the previous one.
  */
 public void setStatusHandler(StatusHandler statusHandler)
 {
  for (Enumeration e=root.children();e.hasMoreElements();)
  {
   try
   {
    SVGenericTreeNode node = (SVGenericTreeNode)e.nextElement();
    SVGenericTreeNodeData d = (SVGenericTreeNodeData)node.getUserObject();
    if (d instanceof SVServerTreeNodeData)
    {
     SVServerTreeNodeData data = (SVServerTreeNodeData)d;
     // Only top-level nodes still using the previous handler are switched, so nodes with their own
     // handler keep it. The field is assigned after the loop because the loop compares against the
     // old value.
     if (this.statusHandler == data.getStatusHandler())
     {
      data.setStatusHandler(statusHandler);
     }
    }
   }
   catch (ClassCastException cce) {}
  }
  this.statusHandler = statusHandler;
 }

 /**
  * Sets whether to show system names. <br>
  */
 public void setShowSystemName(boolean showSystemName)
 {
  this.showSystemName = showSystemName;
 }
 public void setShowVMName(boolean showVMName)
 {
  this.showVMName = showVMName;
 }

 /**
  * Gets whether to show system names. <br>
  */
 public boolean getShowSystemName()
 {
  return showSystemName;
 }
 public boolean getShowVMName()
 {
  return showVMName;
 }

 /**
  * Sets whether to show ServerListDisplayName <br>
  */
 public void setShowServerListDisplayName(boolean showServerListDisplayName)
 {
  this.showServerListDisplayName = showServerListDisplayName;
 }

 /**
  * Gets whether to show ServerListDisplayName <br>
  */
 public boolean getShowServerListDisplayName()
 {
  return showServerListDisplayName;
 }

 protected void removeAllNodes(final ServerListObject obj)
 {
  Enumeration enumeration = getNodes(obj).elements();
  while (enumeration.hasMoreElements())
  {
   MutableTreeNode node = (MutableTreeNode)enumeration.nextElement();
   MutableTreeNode parent = (MutableTreeNode)node.getParent();
   int[] indices = new int[1];
   indices[0] = parent.getIndex(node);
   parent.remove(indices[0]);
   nodesWereRemoved(parent, indices, new Object[] { node });
  }
 }

 //**************************************************************************
 // Important functions for the DynamicFilterTree...
 //**************************************************************************
 /**
  * @inheritDoc
  */
 public boolean isFilterdata()
 {
  return getFilterList().getFilterList().length > 0;
 }

 /**
  * @inheritDoc
  */
 public SVGenericTreeNode copyToNode(final SVGenericTreeNode parent, final SVGenericTreeNode dudNodeChild)
 {
  //Copy by clone doesn't work because classes are overloaded.
  SVGenericTreeNodeData nodeData = (SVGenericTreeNodeData)dudNodeChild.getUserObject();
  // The node is rebuilt by its loader from copy data, and the copy keeps the source's loaded
  // state. It is added without firing an event.
  SVGenericTreeNode      child = (SVGenericTreeNode)nodeData.getLoader().createGenericTreeNodeByLoadedData(nodeData.getCopyData());
  //Now node is prepared, same status...
  child.setHasLoaded(dudNodeChild.isHasLoaded());
  parent.add(child);
  return child;
 }

 //**************************************************************************
 protected SVServerTreeNode createTreeNode(ServerListObject obj)
 {
  SVServerTreeNode node = new SVServerTreeNode(obj);
  getNodes(obj).addElement(node);
  return node;
 }

 private void loadNodes(final SVGenericTreeNode parent)
 {
  if (parent != null && !parent.isHasLoaded() )
  {
   SVGenericTreeNodeData data = (SVGenericTreeNodeData)parent.getUserObject();;
   if (data == null) return;
   // The node is marked loaded before loading, even without a loader. This way it is never loaded
   // twice, even by a recursive call.
   parent.setHasLoaded(true);
   if (data.getLoader() == null) return;
   List loadedDataList = data.getLoader().loadUserData(data);
   if (loadedDataList != null)
   {
    for (Iterator datamod = loadedDataList.iterator(); datamod.hasNext();)
    {
     //Here I create a full interactive node.
     SVGenericTreeNode node = data.getLoader().createGenericTreeNodeByLoadedData(datamod.next());
     parent.add(node);
     if (!node.isLazyLoad())
     {
      //the parent has to be inserted before depending children.
      loadNodes(node);
     }
    }
   }
  }
 }

 /**
  * Use this node to load the Substructure only if needed. This does not
  * load the lazyload fields.
  */
 public void loadNodesWithNotice(final SVGenericTreeNode node)
 {
  if (node instanceof SVServerTreeNode)
  {
   loadNodes(node);
   int childCount = node.getChildCount();
   if (childCount > 0)
   {
    int[] indensies = new int[childCount];
    for (int i=0; i<childCount; i++)
    {
     indensies[i] = i;
    }
    // All current children are reported in one event. For example, three children give the indices
    // {0,1,2}.
    nodesWereInserted(node, indensies);
   }
  }
  else
  {
   super.loadNodesWithNotice(node);
  }
 }

 /**
  * Registers the inserted nodes and fires the insert event.
  * @param source The model.
  * @param path The path containing the nodes where the nodes were inserted
  *        into.
  * @param childIndices The indices indicating the position of the new nodes
  *        in their respective parents.
  * @param children The newly added child nodes.
  */
 protected void fireTreeNodesInserted(Object source, Object[] path,
   int[] childIndices, Object[] children)
 {
  //Assuming direct adds!
  for (int i=children.length-1; i>=0; --i)
  {
   try
   {
    Object useObject = ((DefaultMutableTreeNode)children[i]).getUserObject();
    if (useObject instanceof SVServerTreeNodeData)
    {
     addNode(((SVServerTreeNodeData)useObject).getServerListObject(), (SVServerTreeNode)children[i]);
    }
   }
   catch (Exception e)
   {
    e.printStackTrace();
   }
  }
  // Nodes are entered in the node table before the super call fires the event, so listeners can
  // already find them through getNode. Only the direct children in the event are registered; nodes
  // loaded below them are not.
  super.fireTreeNodesInserted(source, path, childIndices, children);
 }
 /**
  * @inheritdoc.
  */
 public void fireTreeNodesRemoved(Object source, Object[] path,
   int[] childIndices, Object[] children)
 {
  //Assuming direct adds!
  for (int i=children.length-1; i>=0; --i)
  {
   try
   {

    Object useObject = ((DefaultMutableTreeNode)children[i]).getUserObject();
    if (useObject instanceof SVServerTreeNodeData)
    {
     removeNode(((SVServerTreeNodeData)useObject).getServerListObject(),children[i]);
    }
   }
   catch (Exception e)
   {
    e.printStackTrace();
   }
  }
  // The node table is updated before listeners are told, so they no longer find the removed nodes
  // through getNodes. Each removal can shrink the vector a caller is iterating, which is why the
  // listener loops step back or iterate backwards.
  super.fireTreeNodesRemoved(source, path, childIndices, children);
 }
 /**
  * @inheritdoc.
  */
 public void reload(TreeNode node)
 {
  super.reload(node);
  for (Enumeration enumeration = node.children(); enumeration.hasMoreElements();)
  {
   try
   {
    DefaultMutableTreeNode mutable = (DefaultMutableTreeNode)enumeration.nextElement();
    Object useObject = mutable.getUserObject();
    if (useObject instanceof SVServerTreeNodeData)
    {
     addNode(((SVServerTreeNodeData)useObject).getServerListObject(),(SVServerTreeNode)mutable);
    }
   }
   catch (Exception e)
   {
    e.printStackTrace();
   }
  }
 }

 /**
  * @inheritdoc.
  */
 public void nodeStructureChanged(TreeNode node)
 {
  super.nodeStructureChanged(node);
  for (Enumeration enumeration = node.children(); enumeration.hasMoreElements();)
  {
   try
   {
    DefaultMutableTreeNode mutable = (DefaultMutableTreeNode)enumeration.nextElement();
    Object useObject = mutable.getUserObject();
    if (useObject instanceof SVServerTreeNodeData)
    {
     addNode(((SVServerTreeNodeData)useObject).getServerListObject(),(SVServerTreeNode)mutable);
    }
    else if(useObject instanceof ServerListObject)
    {
     addNode(((ServerListObject)useObject),(SVServerTreeNode)mutable);
    }
   }
   catch (Exception e)
   {
    e.printStackTrace();
   }
  }
  if (isSotrdata() && node == this.getRoot())
  {
   SVServerTreeNode s = (SVServerTreeNode)node;
   s.sort();
  }
 }

 /**
  * Sets if the server nodes should be available or not displayed. Use it carefully, because if there is
  * any selection this selections must set to not available or it makes an error in the upcoming actions.
  */
 public void setShowServers(boolean show)
 {
  // Only later server-list events see the new value; nodes already in the tree stay as they are.
  showServers = show;
 }

 /**
  * Set if the server group nodes should be available or not displayed. Use it carefully, because if there is
  * any selection this selections must set to not available or it makes an error in the upcoming actions.
  */
 public void setShowServerGroups(boolean show)
 {
  showServerGroups = show;
 }

 /**
  * Get the server list set in the constructor or by setServerList.
  */
 public ServerListModel getServerList()
 {
  return serverList;
 }

 /**
  * Set a new server list. This will rebuild the tree.
  */
 public void setServerList(ServerListModel serverlist)
 {
  try
  {
   MutableTreeNode  root  = (MutableTreeNode)getRoot();
   int      count = root.getChildCount();
   while (count > 0)
   {
    count -= 1;
    root.remove(count);
   }
  }
  catch (Exception ex) {}
  // This must happen before the list is replaced, because removeListeners unregisters from the
  // current serverList. Done later, the old list would keep notifying this model. root.remove
  // fires no events, so stale table entries stay until rebuildTree calls clearTree.
  removeListeners();
  //rebuild the tree
  setServerList((MutableTreeNode)getRoot(), serverlist);
  rebuildTree();
 }

 /**
 * Get the first SVServerTreeNode related to a ServerListObject.
 * Returns null if the ServerListObject has no node.
 */
 public SVServerTreeNode getNode(ServerListObject obj)
 {
  try
  {
   return (SVServerTreeNode)getNodes(obj).firstElement();
  }
  catch (NoSuchElementException nex)
  {
   return null;
  }
  catch (ClassCastException cex)
  {
   // should never happen
   return null;
  }
  catch (Exception ex)
  {
   return null;
  }
 }

 //**************************************************************************
 protected void addNode(ServerListObject obj, SVServerTreeNode node)
 {
  Vector v = getNodes(obj);
  // The same node is never registered twice, which makes the repeated registration from events and
  // reloads harmless.
  if (!v.contains(node))
  {
   v.addElement(node);
   if (SVTrace.getTraceLevel() >= 4) { SVTrace.print("addNode " + obj); }
  }
 }
 //**************************************************************************
 /**
  * Removes the node from the list.
  */
 protected void removeNode(ServerListObject obj, Object node)
 {
  Vector v = getNodes(obj);
  v.removeElement(node);
  if (v.isEmpty())
  {
   // The entry is removed once its vector is empty, so the table holds only objects that still
   // have nodes.
   nodetable.remove(obj);
   if (SVTrace.getTraceLevel() >= 4) { SVTrace.print("removeNode " + obj); }
  }
 }

 //**************************************************************************
 /**
  * Removes all children of the top-level nodes and clears the node table.
  */
 public void clearTree()
 {
  SVGenericTreeFilterList filterlist = getFilterList();
  boolean isFiltered = filterlist.getFilterList().length > 0;
  //for each child in the root
  for (Enumeration enumeration = root.children();enumeration.hasMoreElements();)
  {
   try
   {
    SVGenericTreeNode node = (SVGenericTreeNode)enumeration.nextElement();
    SVGenericTreeNodeData userObject = (SVGenericTreeNodeData)node.getUserObject();
    node.removeAllChildren();
    node.setHasLoaded(false);
    if (userObject instanceof SVServerTreeNodeData)
    {
     SVServerTreeNodeData data = (SVServerTreeNodeData)userObject;
     if (getStatusHandler() != null && data.getStatusHandler() == null)
     {
      data.setStatusHandler(getStatusHandler());
     }
     if (isFiltered && data.getFilterList() == null)
     {
      data.setFilterList((SVServerTreeFilterList) filterlist);
     }
     data.setTreeModel(this);
    }
   }
   catch (ClassCastException cce)
   {}
  }
  //Clear the complete node table.
  nodetable.clear();
  if (SVTrace.getTraceLevel() >= 4) { SVTrace.print("clear all nodes"); }
  // reload re-registers the direct children of the root. This must come after the table was
  // cleared, or the top-level nodes would be gone from the table.
  reload(root);
 }

 //**************************************************************************
 /**
  * Rebuilds the tree by clearing it.
  */
 public void rebuildTree()
 {
  clearTree();
 }

 //**************************************************************************
 /*
  * @return  true if the given ServerListObject matches the SVServerTreeFilterList
  *          of the given SVServerTreeNode. If the node has no filter list, this function
  *          verifies against the model's filter list.
  */
 protected boolean matchFilterList(SVServerTreeNode node, ServerListObject obj)
 {
  // Regular groups always pass. A node's own filter list takes precedence over the model's, and
  // with no usable filter everything matches.
  if (obj.isRegularGroup()) return true;
  SVServerTreeFilterList filter = node.getFilterList();
  if (filter == null)
  {
   SVGenericTreeFilterList list = getFilterList();
   if (list == null || ! (list instanceof SVServerTreeFilterList))
   {
    return true;
   }
   else
   {
    filter = (SVServerTreeFilterList) list;
   }
  }
  return filter.match(obj);
 }

 //**************************************************************************
 /*
  * @return  true if the given object matches the model's filter list.
  */
 protected boolean matchFilterList(ServerListObject obj)
 {
  SVGenericTreeFilterList filter = getFilterList();
  if (filter != null && filter instanceof SVServerTreeFilterList)
  {
    return ( ((SVServerTreeFilterList)filter).match(obj));
  }
  return true;
 }

 //**************************************************************************
 private SVServerTreeNode createChild(SVServerTreeNode parentnode, ServerListObject group, ServerListObject child)
 {
  SVServerTreeNode node = (SVServerTreeNode) parentnode.createChildNode(child);
  int[] ind = new int[1];
  ind[0] = parentnode.computeIndex(node, getTreeNodeComparator(parentnode));
  parentnode.insert(node, ind[0]);
  nodesWereInserted(parentnode, ind);
  return node;
 }

 //**************************************************************************
 // insertion handling:
 private void insertChildNode(SVServerTreeNode parentNode, ServerListObject group, ServerListObject obj)
 {
  // Only loaded parents get the child now; unloaded ones pick it up when they load. Objects that
  // are filtered out or already a direct child are skipped.
  if(parentNode.isHasLoaded() && matchFilterList(parentNode, obj) && !contains(parentNode, obj))
  {
   createChild(parentNode, group, obj);
  }
  //this has to be done for the "filtered out nodes" on the lazyload node.
  if (group.getChildrenCount() == 1)
  {
   // The first child of a group refreshes every node of the group. This happens even when the
   // child was filtered out or the node is not loaded, so the node's display can change.
   nodeChanged(parentNode);
  }
 }
 //**************************************************************************
 // removing handling:
 private void removeChildNode(SVServerTreeNode parentnode, ServerListObject obj)
 {
  if (parentnode.isHasLoaded())
  {
   int index = parentnode.getIndex(obj);
   if (index >= 0)
   {
    int ind[] = new int[1];
    Object child[] = new Object[1];
    ind[0] = index;
    child[0] = parentnode.getChildAt(ind[0]);
    parentnode.remove(ind[0]);
    nodesWereRemoved(parentnode, ind, child);
   }
  }
 }

 //**************************************************************************
 // manager:
 public void setManagerName(String manager)
 {
  SVTrace.print(2, "SVServerTreeModel: manager="+manager);
  this.manager = manager;
 }

 //**************************************************************************
 private boolean isValidManager(ServerListObject obj)
 {
  if (manager != null)
  {
   return obj.getServerType().isVisibleIn(manager);
  }
  else
  {
   return true;  //displays all managers
  }
 }

 //**************************************************************************
 //****** Handle filters according to the display flags:
 public boolean isVisible(ServerListObject obj)
 {
  // Server groups are checked before servers. Other groups are always visible regardless of
  // manager, and with no manager set every type passes.
  if (obj.isServerGroup())
  {
   return showServerGroups&&isValidManager(obj);
  }
  else if (obj.isServer())
  {
   return showServers&&isValidManager(obj);
  }
  //other groups are always visible
  else if (obj.isGroup())
  {
   return true;
  }

  return isValidManager(obj);
 }

 private boolean isAllVisible()
 {
  return showServerGroups && showServers;
 }

 //**************************************************************************
 // Listener specific.
 public void addListeners()
 {
  serverList.addServerListModelListener(serverListListener);
 }
 public void removeListeners()
 {
  serverList.removeServerListModelListener(serverListListener);
 }
 public void run(Runnable runnable)
 {
  serverListListener.run(runnable);
 }
 // Read the first element for load indicator
 boolean hasLoaded()
 {
  boolean hasloaded = true;
  try
  {
   // The first top-level node stands for the whole tree. If reading it fails, for example with an
   // empty root, the exception is printed and true is returned.
   hasloaded = ((SVGenericTreeNode)root.getChildAt(0)).isHasLoaded();
  }
  catch (Exception ex)
  {
   ex.printStackTrace();
  }
  return hasloaded;
 }

 //**************************************************************************
 //**** trace:
 void traceException(String prefix, Object obj, Exception ex)
 {
  System.out.println(prefix + obj + "): " + ex);
 }
 void traceException(String prefix, Object obj1, Object obj2, Exception ex)
 {
  System.out.println(prefix + obj1 + "," + obj2 + "): " + ex);
 }
 //**************************************************************************
 //**************************************************************************
 protected Vector<SVServerTreeNode> getNodes(ServerListObject obj)
 {
  // Looking up an object with no nodes stores an empty vector for it, so even read-only callers
  // such as getNode and contains add table entries. removeNode and clearTree are what take them
  // out again.
  Vector<SVServerTreeNode> v = nodetable.get(obj);
  if (v == null)
  {
   // Capacity 1 grows by 1, since an object usually has a single node.
   v = new Vector<SVServerTreeNode>(1,1);
   nodetable.put(obj, v);
  }
  return v;
 }
 //**************************************************************************
 private boolean contains(SVServerTreeNode g, ServerListObject obj)
 {
  Vector nodes = getNodes(obj);
  for (int i = 0; i<nodes.size(); i++)
  {
   if (g.isNodeChild((TreeNode)nodes.elementAt(i)))
   {
    return true;
   }
  }
  return false;
 }
 //**************************************************************************
 public SVServerTreeNode add(MutableTreeNode parent, ServerListObject obj)
 {
  return insert(parent, obj, parent.getChildCount());
 }
 //**************************************************************************
 public SVServerTreeNode insert(MutableTreeNode parent, ServerListObject obj, int index)
 {
  SVServerTreeNode node = createTreeNode(obj);
  // No event is fired. The node is registered by createTreeNode, and the caller fires the
  // insertion.
  parent.insert(node, index);
  return node;
 }
 //**************************************************************************
 public void remove(MutableTreeNode parent, ServerListObject obj)
 {
  if (parent instanceof SVServerTreeNode)
  {
   ((SVServerTreeNode)parent).remove(obj, getNodes(obj));
  }
  else
  {
   try
   {
    Vector nodes = getNodes(obj);
    //for each child in the group
    Enumeration i = parent.children();
    while(i.hasMoreElements())
    {
     MutableTreeNode child = (MutableTreeNode)i.nextElement();
     if (nodes.contains(child))
     {
      nodes.removeElement(child);
      // Nodes removed this way leave the table but fire no event.
      parent.remove(child);
     }
    }
   }
   catch (Exception ex)
   {
    System.out.println(this + ".remove(" + parent + "," + obj + "): " + ex);
   }
  }
 }
 //**************************************************************************
 public void setShowErrors(boolean showErrors, Component comp)
 {
  parentComponent = comp;
  this.showErrors = showErrors;
 }
 //**************************************************************************
 TreeNodeComparator getTreeNodeComparator(SVServerTreeNode parent)
 {
  // One comparator instance is shared; its parent is reset on every call before it is used.
  treeTmodeComparator.setParent(parent);
  return treeTmodeComparator;
 }

  //**************************************************************************
 //*********** inheritDoc from TreeModel:
 /**
  * <strong>Inherited:</strong>
  * Returns the child node at index <code>index</code> of parent node <code>parent</code> as
  * SVServerTreeNode.
  *
  * @return The child node at position index.
  *         Or the inherited returns if parent not an SVServerTreeNode.
  */
 public Object getChild(Object parent, int index)
 {
  // Any failure, including a parent of another type, falls back to the inherited result.
  try   { return ((SVServerTreeNode)parent).getChildAt(index); }
  catch (Exception ex) {}
  return super.getChild(parent, index);
 }

 //**************************************************************************
 /**
  * <strong>Inherited:</strong>
  * Returns the number of child nodes the node parent holds.
  *
  * @return Number of child nodes.
  *         Or the inherited returns if parent not an SVServerTreeNode.
  */
 public int getChildCount(Object parent)
 {
  try
  {
   return ((SVServerTreeNode)parent).getChildCount();
  }
  catch (Exception ex)
  {}
  return super.getChildCount(parent);
 }

 //**************************************************************************
 /**
  * <strong>Inherited:</strong>
  * Returns the index of the given child node in parent node. <br>
  *
  * @param parent The parent node that holds child and is of type SVServerTreeNode.
  * @param child The child node of parent.
  *
  * @return Index, otherwise -1 (also if child or parent is 'null').
  *         Or the inherited returns if parent not an SVServerTreeNode.
  */
 public int getIndexOfChild(Object parent, Object child)
 {
  try
  {
   // null arguments return -1 before any cast. Non-SVServerTreeNode parents fall through to the
   // inherited lookup.
   if (parent == null || child == null)
   {
    return -1;
   }
   else
   {
    return ((SVServerTreeNode)parent).getIndex((TreeNode)child);
   }
  }
  catch (Exception ex) {}
  return super.getIndexOfChild(parent, child);
 }

 //**************************************************************************
  public void insertNodeInto(MutableTreeNode newChild, MutableTreeNode parent, int index)
  {
   if (parent instanceof SVServerTreeNode)
   {
    // The event is fired here so that the new node enters the node table.
    parent.insert(newChild, index);
    nodesWereInserted(parent, new int[] { index });
   }
   else
   {
    super.insertNodeInto(newChild, parent, index);
   }
  }

  //**************************************************************************
  public void removeNodeFromParent(MutableTreeNode node)
  {
   // A node without a parent goes to the super branch, since instanceof is false for null.
   MutableTreeNode parent = (MutableTreeNode)node.getParent();
   if (parent instanceof SVServerTreeNode)
   {
    if (parent == null)
    {
     throw new IllegalArgumentException("node does not have a parent.");
    }
    int[] indices = new int[1];
    Object[] removedArray = new Object[1];
    indices[0] = parent.getIndex(node);
    parent.remove(indices[0]);
    removedArray[0] = node;
    nodesWereRemoved(parent, indices, removedArray);
   }
   else
   {
    super.removeNodeFromParent(node);
   }
  }

  //**************************************************************************
 public String getDisplayText(ServerListObject obj, Object rntext)
 {
  if (getShowServerListDisplayName())
  {
   return obj.getServerListDisplayName();
  }
  // Precedence is the server-list display name, then the VM name, then the system name, then
  // toString.
  if (getShowVMName() && obj.getVirtualizationPlattform() != null)
  {
   //get the VM name
   String vmName = (String) obj.getProperty("VMName");
   if(vmName != null && vmName.length() > 0)
   {
    if(rntext != null)
    {
     if((rntext instanceof SVServerTreeNodeData) &&
         ((SVServerTreeNodeData)rntext).getServerListObject().isVirtualizationPlattform())
     {
      return vmName;
     }
     else if((rntext  instanceof ServerListObject ) &&
         ((ServerListObject)rntext).isVirtualizationPlattform())
     {
      return vmName;
     }
    }
    // A non-empty VM name for anything other than a virtualization platform returns toString here.
    // The system-name check is skipped in that case.
    return obj.toString();
   }
  }
  if (getShowSystemName())
  {
   String  systemName = null;
   if (obj.isBlade() && obj.isManageable() && !obj.isServerGroup())
   {
    systemName = obj.getSystemName();
    if (systemName != null && systemName.length() > 0)
    {
     return systemName;
    }
   }
   else if (obj.isVmHostObject())
   {
    systemName = obj.getSystemName();
    if (systemName != null && systemName.length() > 0)
    {
     // For example, a VM host with system name "n7" is shown as "n7-host". An empty system name
     // falls back to toString.
     return systemName + "-host";
    }
   }
  }
  return obj.toString();
 }

 //------ inner class - TreeNodeComparator -----
 //------ help class for sorting two SVServerTreeNodes in the same group ----------------------

 private class TreeNodeComparator implements Comparator<Object> {

  private SVServerTreeNode parent;

  TreeNodeComparator(SVServerTreeNode p) {
   parent = p;
  }

  void setParent(SVServerTreeNode p) { parent = p; }

  public int compare(Object o1, Object o2) {
   try {
    return ((SVGenericTreeNodeData)((SVGenericTreeNode)o1).getUserObject()).compare(
                                           (SVGenericTreeNodeData)((SVGenericTreeNode)o2).getUserObject(), parent);
   } catch (Exception ex) {
    ex.printStackTrace();
   }
   // If a node's data cannot be compared, the nodes are ordered by their text, ignoring case.
   return o1.toString().compareToIgnoreCase(o2.toString());

  }

 }

 //---------inner class - ServerListListener ---------
 //---------class for listening events in the servertree (see above) ---------------------------

 protected class ServerListListener
 extends AbstractServerListModelListener
 {
  // While reloading, new inserts are ignored.
  boolean reloading = false;
  boolean showTypeError = true;

  //Inserts the group under each parent group node that matches the filter and does not contain it yet:
  private void makeParentVisible(final ServerListGroup group, ServerListObject obj)
  {
   try
   {
    Vector nodes = SVServerTreeModel.this.getNodes(group); //these are the group's nodes
    for (Enumeration enumeration = group.getParentGroups();enumeration.hasMoreElements();)
    {
     ServerListGroup grouptoInsert = (ServerListGroup) enumeration.nextElement();
     boolean match = SVServerTreeModel.this.matchFilterList(obj);
     for (Enumeration e=SVServerTreeModel.this.getNodes(grouptoInsert).elements();e.hasMoreElements();)
     {
      SVServerTreeNode parent = (SVServerTreeNode)e.nextElement();
      boolean m = parent.getFilterList() == null ? match : parent.match(obj);
      if (m)
      {
       boolean isChild = false;
       for (int i = 0; i<nodes.size(); i++)
       {
        if (parent.isNodeChild((TreeNode)nodes.elementAt(i)))
        {
         isChild = true;
         break;
        }
       }
       if (!isChild)
       {
        if (grouptoInsert.isServerGroup())
        {
         makeParentVisible(grouptoInsert, group);
        }
        SVServerTreeModel.this.createChild(parent, grouptoInsert, group);
       }
      }
     }
    }
   }
   catch (Exception ex)
   {
    ex.printStackTrace();
   }
  }

  //**************************************************************************
  // insert child node into all possible parent nodes
  private void insert(final ServerListGroup grouptoInsert, final ServerListObject objecttoInsert)
  {
   //get all nodes of the group
   for (Enumeration replacenodes = SVServerTreeModel.this.getNodes(grouptoInsert).elements();
      replacenodes.hasMoreElements();)
   {
    try
    {
     // Nodes of another type are skipped and other failures are traced, so one bad node does not
     // stop the others.
     SVServerTreeNode parent = (SVServerTreeNode)replacenodes.nextElement();
     insertChildNode(parent, grouptoInsert, objecttoInsert);
    }
    catch (ClassCastException ccex)
    {
     continue;
    }
    catch (Exception ex)
    {
     SVServerTreeModel.this.traceException("objectInserted(", grouptoInsert, objecttoInsert, ex);
    }
   }
  }

  private void remove(SVServerTreeNode parent, final ServerListObject objecttoInsert)
  {
   SVServerTreeModel.this.removeChildNode(parent, objecttoInsert);

   ServerListObject enclosingObject = parent.getServerListObject();
   // filtered server groups that become empty are removed from their parent as well:
   if (enclosingObject.isServerGroup() && parent.getChildCount() == 0 && parent.hasFilter())
   {
    try
    {
     // A filtered server group that became empty is removed from its own parent, and so on
     // upwards. If a parent is not an SVServerTreeNode, the failure is printed and the climb
     // stops.
     SVServerTreeNode grandParent = (SVServerTreeNode) parent.getParent();
     remove(grandParent, enclosingObject);
    }
    catch (Exception e)
    {
     e.printStackTrace();
    }
   }
  }
  //**************************************************************************
  public void objectInserted(final ServerListGroup group, final ServerListObject obj)
  {
   // Inserts arriving during a reload are dropped; removals and changes are not.
   if (!reloading && SVServerTreeModel.this.isVisible(obj))
   {
    run( new Runnable() {
     public void run() {
      insert(group, obj);
     }
    });
   }
  }

  //**************************************************************************
  public void objectRemoved(final ServerListGroup group, final ServerListObject obj)
  {
   if (!SVServerTreeModel.this.isVisible(obj))
   {
    return; //ignore objects that are not visible in this tree
   }
   run( new Runnable() {
    public void run() {
     Vector nodes = SVServerTreeModel.this.getNodes(group);
     // This iterates backwards because remove can take an emptied filtered server-group node out
     // of the tree. That removal shrinks this same vector through fireTreeNodesRemoved.
     for (int i = nodes.size()-1; i >= 0; i--)
     {
      try
      {
       SVServerTreeNode node = (SVServerTreeNode)nodes.elementAt(i);
       remove(node, obj);
      }
      catch (ClassCastException ccex)
      {
       // maybe possible: somehow a wrong model was inserted as child node
       continue;
      }
      catch (Exception ex)
      {
       SVServerTreeModel.this.traceException("objectRemoved(", group, obj, ex);
      }
     }
    }
   });
  }

  //**************************************************************************
  /**
   * Updates, moves, inserts or removes the nodes of the given ServerListObject
   * according to the changed properties, and handles error and reload notifications.
   */
  public void objectChanged(final ServerListObject obj, final Vector properties)
  {
   if (!SVServerTreeModel.this.isVisible(obj))
   {
    return; //ignore objects that are not visible in this tree
   }

   run (new Runnable() {
    public void run ()
    {
     StatusHandler  statusHandler = SVServerTreeModel.this.getStatusHandler();
     Vector nodes = SVServerTreeModel.this.getNodes(obj);

     if (properties.contains("status") && statusHandler == null
       || statusHandler != null && properties.contains(statusHandler)
      )
     {
      boolean foundNode = false;
      for (int i=0; i<nodes.size(); i++)
      {
       try
       {
        SVServerTreeNode node = (SVServerTreeNode)nodes.elementAt(i);
        // Nodes without their own filter are checked against the model filter.
        if (node.getFilterList() == null)
        {
         if (SVServerTreeModel.this.matchFilterList(obj))
         {
          SVServerTreeModel.this.nodeChanged(node);
         }
         else
         {
          remove((SVServerTreeNode) node.getParent(), obj);
          // The removal shrinks nodes through fireTreeNodesRemoved. Stepping back keeps the next
          // node from being skipped.
          i--;
         }
         foundNode = true;
        }
        else
        {
         if (node.match(obj))
         {
          SVServerTreeModel.this.nodeChanged(node);
         }
         else
         {
          remove((SVServerTreeNode) node.getParent(), obj);
          i--;
         }
        }
       }
       catch (Exception ex)
       {
        SVServerTreeModel.this.traceException("objectChanged(", obj, ex);
       }
      }
      // foundNode is set only by nodes without their own filter. If none exists and the object now
      // passes the model filter, it had been filtered out and is inserted under all its parent
      // groups.
      if (!foundNode && SVServerTreeModel.this.matchFilterList(obj))
      {
       for (Enumeration e=obj.getParentGroups();e.hasMoreElements();)
       {
        insert((ServerListGroup)e.nextElement(), obj);
       }
      }
      // A change reported through the handler ends here. A plain "status" change goes on to the
      // name and filter checks below.
      if (statusHandler != null && properties.contains(statusHandler)) return;
     }
     if (properties.contains("name"))
     {
      for (int i=0; i<nodes.size(); i++)
      {
       DefaultMutableTreeNode node = null;
       try
       {
        node = (DefaultMutableTreeNode)nodes.elementAt(i);
        SVServerTreeNode parentNode = (SVServerTreeNode)node.getParent();
        // The root's children keep their insertion order, so they are only refreshed and never
        // moved.
        if (parentNode.isRoot())
        {
         SVServerTreeModel.this.nodeChanged(node);
        }
        else
        {
         boolean formatedWrong = false;
         // The node is moved only if it is out of order with its direct neighbours. For example,
         // with neighbours "a" and "c", a node renamed to "b" stays where it is.
         int i2Move = parentNode.getIndex(node);
         if (i2Move > 0)
         {
          SVGenericTreeNodeData prevElem = (SVGenericTreeNodeData) ((SVServerTreeNode)parentNode.getChildAt(i2Move-1)).getUserObject();
          if(prevElem.compare(((DefaultMutableTreeNode)node).getUserObject(), parentNode) > 0)
           formatedWrong = true;
         }
         if(i2Move +1 < parentNode.getChildCount() && !formatedWrong)
         {
          SVGenericTreeNodeData nextElem = (SVGenericTreeNodeData) ((SVServerTreeNode)parentNode.getChildAt(i2Move+1)).getUserObject();
          if(nextElem.compare(((DefaultMutableTreeNode)node).getUserObject(), parentNode) < 0)
           formatedWrong = true;
         }
         if(formatedWrong == true)
         {
          int ind[] = new int[1];
          Object child[] = new Object[1];
          ind[0] = i2Move;
          child[0] = node;
          // The node is dropped from the table and the index is stepped back before the event
          // fires. This keeps the loop on the next node. The removeNode call made by the event
          // finds nothing left to remove.
          SVServerTreeModel.this.removeNode(obj, child[0]);
          i--;
          parentNode.remove(ind[0]);
          SVServerTreeModel.this.nodesWereRemoved(parentNode, ind, child);
          // The object is reinserted at its sorted position. The new node is appended to the
          // vector, so this loop reaches it once more, finds it in order and only refreshes it.
          SVServerTreeModel.this.insertChildNode(parentNode, parentNode.getServerListObject() , obj);
         }
         else
         {
          SVServerTreeModel.this.nodeChanged(node);
         }
        }
       }
       catch (Exception ex)
       {
        SVServerTreeModel.this.traceException("objectChanged(", obj, ex);
        // at least repair pill:
        if (node != null) SVServerTreeModel.this.nodeChanged(node);
       }
      }
      return;
     }
     for (int i=0; i<nodes.size(); i++)
     {
      try
      {
       SVServerTreeNode node = (SVServerTreeNode)nodes.elementAt(i);
       StatusHandler nodestatusHandler = node.getStatusHandler();
       if (nodestatusHandler != null && properties.contains(nodestatusHandler))
       {
        if (node.match(obj))
        {
         SVServerTreeModel.this.nodeChanged(node);
        }
        else
        {
         remove((SVServerTreeNode) node.getParent(), obj);
         i--;
        }
       }
       SVServerTreeFilterList list = (SVServerTreeFilterList) node.getFilterList();
       if( list != null)
       {
        SVGenericTreeFilter[] filterlist = list.getFilterList();
        for (int i2 = 0; i2<filterlist.length; i2++)
        {
         if (properties.contains(filterlist[i2]))
         {
          if (node.match(obj))
          {
           SVServerTreeModel.this.nodeChanged(node);
          }
          else
          {
           remove((SVServerTreeNode) node.getParent(), obj);
           i--;
          }
          break;
         }
        }
       }
      }
      catch (Exception ex)
      {
       SVServerTreeModel.this.traceException("objectChanged(", obj, ex);
      }
     }
     // The four checks below are exclusive in this order. A type_error that is no longer shown
     // lets a db_error, reload or reload_finished in the same change be handled.
     if (properties.contains("type_error") && showTypeError)
     {
      if (JOptionPane.showConfirmDialog(SVServerTreeModel.this.parentComponent,
       SVServerTreeModel.this.serverList.getTypeErrorMsg(obj),
                                          SVIntl.getInstance().getString("type_error"),
       JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE) == JOptionPane.CANCEL_OPTION)
      {
       // Cancel suppresses further type-error dialogs until the next reload resets the flag.
       showTypeError = false;
      }
     }
     else
     if (properties.contains("db_error")
      && SVServerTreeModel.this.showErrors)
     {
      boolean showJavaDialog = true;
      String text = SVServerTreeModel.this.serverList.getErrorText();
      Component parent = SVServerTreeModel.this.parentComponent;
      // Only this exact error text inside an applet leads to a page in the browser. Every other
      // error, or a failed page switch, shows a dialog.
      if (text.equals("Database connection error"))
      {
       while (parent != null)
       {
        if (parent instanceof Applet)
        {
         showJavaDialog = false;
         break;
        }
        parent = parent.getParent();
       }
      }
      if (!showJavaDialog)
      {
       try
       {
        Applet  applet = (Applet) parent;
        URL url = applet.getDocumentBase();
        // The page path replaces the document path on the same protocol, host and port.
        url = new URL(url.getProtocol(), url.getHost(), url.getPort(), SVCommon.getCommonPath()+"ServicesFailed.html");
        applet.getAppletContext().showDocument(url, "_self");
       }
       catch (Exception ex)
       {
        ex.printStackTrace();
        showJavaDialog = true;
       }
      }
      if (showJavaDialog)
      {
       JOptionPane.showMessageDialog(SVServerTreeModel.this.parentComponent,
         text,
                                          SVIntl.getInstance().getString("connection_error"),
         JOptionPane.ERROR_MESSAGE);
      }
     }
     else
     if (properties.contains("reload"))
     {
      SVServerTreeModel.this.clearTree();
      // Inserts stay ignored until reload_finished only when the first top-level node is not
      // loaded yet. Cancelling a type-error dialog lasts only until the next reload.
      reloading = !SVServerTreeModel.this.hasLoaded();
      showTypeError = showErrors;
     }
     else
     if (properties.contains("reload_finished"))
     {
      // From here on, inserts are applied again.
      reloading = false;
     }
    }
   });
  }
 }
}
