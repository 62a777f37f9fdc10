package com.raltarel.serverview.beans.svgenerictree;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A JTree over an SVGenericTreeModel of SVGenericTreeNodes. Disabled nodes keep their expanded
 * state, open no popup menu and are not edited. Lazy nodes load their children on first expand.
 */
public class SVGenericTree extends SVBaseTree {

	private boolean expandAll = false;
	/**
	 * Holds the standard model handler that the delegate forwards to. JTree creates its model
	 * listener only on the first setModel, which may run inside the superclass constructor. This
	 * field must therefore stay without an initializer, or that value would be wiped.
	 */
	private TreeModelListener treeNodeChangeListener;
	private TreePath selectedTreePaths[] = null;
	private SVGenericTreeOverlayListener overlayListener;

	public SVGenericTree() {
		super();
		// Later code casts getModel() to SVGenericTreeModel and DefaultTreeModel, so the model
		// must stay of this type.
		setModel(new SVGenericTreeModel(new SVGenericTreeNode()));

		this.addTreeWillExpandListener(new TreeWillExpandListener() {
			public void treeWillCollapse(TreeExpansionEvent evt) throws ExpandVetoException {
			}

			public void treeWillExpand(TreeExpansionEvent evt) throws ExpandVetoException {
				// Runs before the expansion is shown, so lazily loaded children are present when
				// the node opens.
				onTreeWillExpand(evt.getPath());
			}
		});

		overlayListener = new SVGenericTreeOverlayListener(this);
		this.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent k) {
				// The menu is placed at the top-left corner of the selected row.
				if (k.getKeyCode() == KeyEvent.VK_CONTEXT_MENU) {
					Object o = getLastSelectedPathComponent();
					if (o == null || !(o instanceof SVGenericTreeNode))
							return;
					SVGenericTreeNode node = (SVGenericTreeNode)o;
					if (!node.isEnabled()) return;
					JPopupMenu menu = node.getMenu();
					if (menu == null) return;
					TreePath path = getSelectionModel().getSelectionPath();
					Rectangle r = getPathBounds(path);
					menu.show(SVGenericTree.this, (int)r.getX(), (int)r.getY());
				}
			}
		}); // enable context menu if pressing the Context Menu key of your keyboard

		// Multiple selection by default; setSingleSelection switches modes.
		getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

	}

	public void enableOverlayListener(boolean enable) {
		overlayListener.setListeningEnable(enable);
	}

	protected void processMouseEvent(MouseEvent e) {
		// Standard selection handling runs first; only presses are handled here.
		super.processMouseEvent(e);
		if (e.getID() != MouseEvent.MOUSE_PRESSED) return;
		processMousePressedEvent(e);
	}

	protected void processMousePressedEvent(MouseEvent e) {
		// Returns the nearest row even for clicks beside or below all rows, so the popup code
		// below checks the bounds itself.
		TreePath path = getClosestPathForLocation(e.getX(), e.getY());
		if (path == null) {
			return;
		}
		Object userobj = path.getLastPathComponent();
		if (userobj == null || !(userobj instanceof SVGenericTreeNode))
				return;

		SVGenericTreeNode node = (SVGenericTreeNode)userobj;

		// check if the tree is active / enabled
		if (isEnabled() && getSelectionModel().getSelectionMode() == TreeSelectionModel.SINGLE_TREE_SELECTION) {
			setSelectionPath(path);
		}

		// check Popup
		boolean isPopUpEvent = false;
		// isPopupTrigger is true on press only on some platforms, and only presses get here. A
		// right button press therefore also counts, but only while the tree is enabled.
		if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0 && isEnabled()) // right click on an enabled tree
			isPopUpEvent = true;

		if (e.isPopupTrigger() || isPopUpEvent)
				{
			Rectangle r = getPathBounds(path);

			// ignore clicks below the closest node
			if (e.getY() > (r.y + r.height)) return;

			int xPos = e.getX();
			// The indent and expand handle left of the node bounds do not count as a hit.
			boolean onTree = (xPos > r.x && xPos <= r.x + r.width);

			if (onTree) {
				// The selection is replaced by this one node even in multiple selection mode. This
				// happens before the enabled check, so right-clicking a disabled node still
				// selects it.
				setSelectionPath(path);
				JPopupMenu menu = node.getMenu();
				if (menu == null) return;
				if (!node.isEnabled()) return;
				menu.show((Component)e.getSource(), e.getX(), e.getY());
			}
		}

	}

	/**
	 * Keeps disabled nodes in their current expanded state.
	 */
	protected void setExpandedState(TreePath path, boolean state) {
		// Every node must be an SVGenericTreeNode. Disabled nodes re-apply their current state, so
		// expand and collapse requests have no effect on them, including those from the
		// setExpandModes methods.
		Object node = path.getLastPathComponent();
		if (!((SVGenericTreeNode)node).isEnabled()) {
			super.setExpandedState(path, isExpanded(path));
			return;
		} else {
			super.setExpandedState(path, state);
		}
	}

	/**
	 * Builds the list root first so each ancestor gets its state before its descendants. All nodes
	 * must be DefaultMutableTreeNodes.
	 */
	private void setExpandedStateFRomRoot2Node(TreePath path, boolean state){
		TreeNode node = (TreeNode) path.getLastPathComponent();
		List path2RootList = new ArrayList();
		TreeNode currentNode = node;
		while(currentNode != null){
			path2RootList.add(0, currentNode);
			currentNode = currentNode.getParent();
		}
		for (Iterator iterator = path2RootList.iterator(); iterator.hasNext();) {
			TreeNode treeNode = (TreeNode) iterator.next();
			DefaultMutableTreeNode node2 = (DefaultMutableTreeNode)treeNode;
			TreePath path2 = new TreePath(node2.getPath());
			setExpandedState(path2, state);
		}
	}

	/**
	 * Returns the user object of the one parent shared by all selected nodes. Returns null when
	 * nothing is selected, when a selected node is the root, or when the parent is the root or has
	 * no user object. Also null when the parents' user objects are not the same object.
	 */
	public Object getSelectedParent() {

		TreePath tpaths[] = getSelectionPaths();
		if (tpaths == null) {
			return null;
		}

		Object parent = null;
		Object root = treeModel.getRoot();

		for (TreePath tp : tpaths) {
			DefaultMutableTreeNode className = (DefaultMutableTreeNode)tp.getLastPathComponent();
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)className.getParent();
			if (parentNode == null) {
				return null;
			}

			Object tmp = parentNode.getUserObject();

			// if no parent node found abort
			if (tmp == null) {
				return null;
			}
			if (parentNode == root) {
				return null;
			}

			// if there is already another parent found before abort
			if (parent == null) {
				parent = tmp;
			} else if (parent != tmp) {
				return null;

			}
		}
		return parent;
	}

	/**
	 * Get the value of singleSelection.
	 * @return value of singleSelection.
	 */
	public boolean isSingleSelection() {
		return (getSelectionModel() != null && getSelectionModel().getSelectionMode() == TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	/**
	 * Set the value of singleSelection.
	 * @param v  Value to assign to singleSelection.
	 */
	public void setSingleSelection(boolean v) {
		if (getSelectionModel() != null) {
			getSelectionModel().setSelectionMode(v ? TreeSelectionModel.SINGLE_TREE_SELECTION : TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		}

	}

	/**
	 * Get the "selected object" of selected tree item.<br>
	 *
	 * The "selected object" is the user object of the selected treenode.
	 * @return Object The selected object or null if no node is selected
	 */
	public Object getSelectedObject() {
		Vector v = getSelectedObjects();
		// Order follows getSelectionPaths; an empty selection gives null.
		return (!v.isEmpty() ? v.firstElement() : null);
	}

	/**
	 * Get a list with all "selected objects" of selected items in the tree.<br>
	 *
	 * The "selected objects" are the user objects of the selected treenodes.
	 * @return Vector a vector with all unique "selected objects"
	 */
	public Vector<Object> getSelectedObjects() {
		return getSelectedObjects(0);
	}

	/**
	 * Get a list with all "selected objects" of selected tree-items.<br>
	 *
	 * The "selected objects" are the user objects of the selected treenodes.<br>
	 * With a maxRecursiveSearchDepth the search for all objects in the selected treenode can be<br>
	 * restricted.
	 * @param maxRecursiveSearchDepth Restrict the search for more "selected objects" with this depth<br>
	 * <ul>
	 * <li>  0 or less: Only the objects of the selected treenodes are added to the list.
	 * <li>  1: The objects of the direct children are added as well.
	 * <li>>1: The objects of all descendants are added as well.
	 * </ul>
	 * @return Vector a vector with all unique "selected objects"
	 */
	public Vector<Object> getSelectedObjects(int maxRecursiveSearchDepth) {
		// Duplicates are dropped by equals, so equal user objects from different nodes appear
		// once.
		Vector<Object> v = new Vector<Object>();

		TreePath tpaths[] = getSelectionPaths();
		if (tpaths != null) {
			for (TreePath tp : tpaths) {
				TreeNode tn = (TreeNode)tp.getLastPathComponent();
				addObject(v, tn, maxRecursiveSearchDepth);
			}
		}
		return v;
	}

	private void addObject(Vector<Object> v, TreeNode tn, int maxRecursiveSearchDepth) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)tn;
		Object o = node.getUserObject();

		// When the user object is already listed, this node's children are skipped as well.
		if (!v.contains(o)) {
			v.addElement(o);
			if (maxRecursiveSearchDepth > 0) {
				Enumeration<?> e = tn.children();
				while (e.hasMoreElements()) {
					TreeNode child = (TreeNode)e.nextElement();
					// Any depth above 1 is passed on unchanged and so means unlimited: 2 and 100
					// give the same result. A depth of 1 becomes 0, so only direct children are
					// added.
					addObject(v, child,
					(maxRecursiveSearchDepth > 1 ? maxRecursiveSearchDepth : 0));
				}
			}
		}
	}

	/**
	 * Select one or more TreePath(s).<br>
	 *
	 * This method works also if the corresponding treenodes were not loaded.<br>
	 * With this, the treenodes will be loaded.
	 *
	 * @param treePaths The treepaths/s
	 * @return Boolean true if at least one or more treepaths / treenodes where found and seleceted, otherwise false
	 */
	public boolean selectTreePaths(TreePath[] treePaths) {
		if (treePaths == null)
			return false;
		boolean found = false;
		DefaultTreeModel dtm = (DefaultTreeModel)getModel();
		for (TreePath tp : treePaths) {
			TreeNode root = (TreeNode)dtm.getRoot();
			TreePath t = tp;
			int treePathCount = t.getPathCount();
			// Component 0 is taken to be the root and is never compared. Each later component is
			// matched to a child by toString, and the first match wins.
			for (int i = 1; i < treePathCount; i++) {
				String pathString = t.getPathComponent(i).toString();
				// a node without children keeps its place in the path
				TreeNode nextNode = root;
				try {
					// Load unloaded nodes only if we have no children
					if (((SVGenericTreeNode)root).getChildCount() == 0)
						((SVGenericTreeModel)dtm).loadNodesWithNotice((SVGenericTreeNode)root);
				} catch (Exception e) {
					//ignore Even if we run into trouble here we can reach the treenode.
				}
				for (Enumeration<?> enumeration = (Enumeration<?>)root.children(); enumeration.hasMoreElements();) {
					TreeNode child = (TreeNode)enumeration.nextElement();
					if (pathString.compareTo(child.toString()) == 0) {
						nextNode = child;
						break;
					}
					// Reset after each miss, so an unmatched component ends the walk with null.
					nextNode = null;
				}
				// A path that continues past a leaf therefore selects that leaf instead of
				// failing.
				root = nextNode;
				if (root == null)
					break;
			}
			if (root != null) {
				found = true;
				// The path is rebuilt from the model's current nodes, so paths saved before a
				// reload select the current node objects. Matches are added to the existing
				// selection rather than replacing it.
				TreeNode path[] = dtm.getPathToRoot(root);
				addSelectionPath(new TreePath(path));
			}

		} //for

		// Scrolls to the first selected path, which may be one selected before this call.
		scrollPathToVisible(getSelectionPath());
		return found;
	}

	/**
	 * Update a list of tree nodes.<br>
	 * @param paths The list of updated paths
	 */
	public void updateTreeNodes(TreePath paths[]) {
		if (paths != null) {
			DefaultTreeModel model = (DefaultTreeModel)getModel();
			for(TreePath p: paths) {
				// Only the last node of each path is reported as changed.
				model.nodeChanged((TreeNode)p.getLastPathComponent());
			}
		}
	}

	/**
	 * Get the expand all mode.
	 *
	 * @return Boolean The expand all mode
	 */
	public boolean getExpandAll() {
		return expandAll;
	}

	/**
	 * Set expandAll mode.
	 *
	 * @param expandAll The new expandAll mode for this tree
	 */
	public void setExpandAll(boolean expandAll) {
		this.expandAll = expandAll;
	}

	public void onTreeWillExpand(TreePath evt) {
		Object o = evt.getLastPathComponent();

		SVGenericTreeNode node = (SVGenericTreeNode)o;
		// Disabled nodes are never loaded, and isHasLoaded keeps a node from loading twice.
		if (!node.isEnabled()) return;

		// check if we have unloaded nodes, if so load them
		if (node.isLazyLoad() && !node.isHasLoaded())
			((SVGenericTreeModel)getModel()).loadNodesWithNotice(node);
	}

	/**
	 * Is Angled LineStyle
	 *
	 * @return boolean JTree.JLineStyle set to "Angled"
	 */
	public boolean isAngledLineStyle() {
		try {
			// An unset property makes getClientProperty return null. The resulting exception is
			// caught and the style reads as Angled.
			return getClientProperty("JTree.lineStyle").equals("Angled");
		} catch (Exception ex) {
			return true;
		}
	}

	/**
	 * Set Angled LineStyle for JTree. isAngledLineStyle() will return TRUE with this.
	 *
	 * @param v Boolean JTree.JLineStyle to select "Angled" or "None"
	 */
	public void setAngledLineStyle(boolean v) {
		putClientProperty("JTree.lineStyle", v ? "Angled" : "None");
	}

	/**
	 * getExpandModes / isExpanded
	 * to make it easy to rebuild the Modes from a Tree currently displayed in the User Interface
	 * the whole tree doesnt have to be rebuild for a complete JTree State
	 *
	 * Used with setExpandModes
	 */
	public Hashtable getExpandModes() {
		// Keys are the expanded node objects, looked up later through their equals and hashCode.
		// setExpandModes restores only nodes matching these keys.
		Hashtable ret = new Hashtable();

		if (getModel() == null)
			return ret;
		if (getModel().getRoot() == null)
			return ret;

		// Row 0 is the root only while the root is shown; otherwise only the first top-level
		// node's subtree is collected. An unexpanded row 0 gives an empty result.
		TreePath tp = getPathForRow(0);
		Enumeration<?> enumeration = getExpandedDescendants(tp);
		if (enumeration == null)
			return ret;

		while (enumeration.hasMoreElements()) {
			TreePath o = (TreePath)enumeration.nextElement();
			DefaultMutableTreeNode key = (DefaultMutableTreeNode)o.getLastPathComponent();

			ret.put(key, Boolean.TRUE);
		}

		return ret;
	}

	public List<String[]> getExpandModesByTreePathandDisplayText() {
		// One array of display texts per expanded path, root first.
		List<String[]> ret = new ArrayList<String[]>();

		if (getModel() == null)
			return ret;
		if (getModel().getRoot() == null)
			return ret;

		TreePath tp = getPathForRow(0);
		Enumeration<?> enumeration = getExpandedDescendants(tp);
		if (enumeration == null)
			return ret;
		String[] treePathByDisplayText;
		while (enumeration.hasMoreElements()) {
			TreePath currentTreePath = (TreePath)enumeration.nextElement();
			treePathByDisplayText = createStringTreePath(currentTreePath);
			ret.add(treePathByDisplayText);
		}
		return ret;
	}

	public String[] createStringTreePath(TreePath treePath){
		if(treePath == null)
			return null;
		Object[] path = treePath.getPath();
		if(path == null || path.length <= 0)
			return null;
		String[] ret = new String[path.length];
		int pathNodePos = 0;

		for (Object object : path) {
			// Node user objects must be SVGenericTreeNodeData and other components must be
			// Strings. A null display text stays null in the array.
			if(object instanceof DefaultMutableTreeNode){
				DefaultMutableTreeNode currentTreeNode = (DefaultMutableTreeNode) object;
				SVGenericTreeNodeData data = (SVGenericTreeNodeData) currentTreeNode.getUserObject();
				ret[pathNodePos++] = data.getDisplayText();
			} else {
				ret[pathNodePos++] = (String) object;
			}
		}
		return ret;
	}

	/**
	 * Returns the deepest node reachable by matching display texts from the root. Example: for
	 * {"Root","A","X"}, where Root has a child A but A has no child X, A is returned. With no A,
	 * the root is returned; if the root's text is not "Root", null is returned.
	 */
	public DefaultMutableTreeNode getNearestTreePathByDisplayText(String[] path){
		DefaultMutableTreeNode ret = null;

		if(path == null || path.length <= 0 || getModel() == null)
			return ret;
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) getModel().getRoot();
		if(root == null){
			return ret;
		}
		SVGenericTreeNodeData userObject = (SVGenericTreeNodeData) root.getUserObject();
		if(userObject.getDisplayText() == null || path[0] == null ){
			return ret; //we have no valid root to search from
		}
		if(!userObject.getDisplayText().equals(path[0])){
			return ret; //the path does not start at this root
		}
		ret = getNearestNode(root, path, 1);
		if(ret == null)
			return root;
		return ret;
	}

	/**
	 * just2check is the index in path to match among parent's children. The first child with that
	 * text is taken, without trying siblings of the same text. Returns null when the index runs
	 * past the path or its entry is null.
	 */
	private DefaultMutableTreeNode getNearestNode(DefaultMutableTreeNode parent, String[]path, int just2check){
		DefaultMutableTreeNode ret = null;
		if(just2check < 0 || path == null ||
				path.length <= 0 ||
				just2check >= path.length || path[just2check] == null){
			return ret;
		}

		for(int i = 0; i < parent.getChildCount(); i++){
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) parent.getChildAt(i);
			SVGenericTreeNodeData childData = (SVGenericTreeNodeData) childNode.getUserObject();
			if(path[just2check].equals(childData.getDisplayText())){
				ret = getNearestNode(childNode, path, just2check + 1);
				if(ret == null)
					ret = childNode;
				break;
			}
		}
		return ret;
	}

	/**
	 * setExpandModes / isExpanded
	 * to make it sure that the JTree has the same State stored before after refreshing the Tree, (for
	 * example after refreshHandler adds Nodes)
	 *
	 * the enumeration is used to expand all PathElements found in the Hashtable
	 *
	 * Used with getExpandModes
	 */
	public void setExpandModes(Hashtable o) {
		// Walks every node in preorder and only ever expands; nodes absent from the table keep
		// their state.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getModel().getRoot();

		while (root != null) {
			Boolean b = (Boolean)o.get(root);
			if (b != null) {
				TreePath tp = new TreePath(root.getPath());
				setExpandedState(tp, true);
			}
			root = root.getNextNode();
		}

	}

	public void setExpandModesByTreePathandDisplayText(List<String[]> list){
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getModel().getRoot();
		while (root != null) {
			TreePath currentTreePath = new TreePath(root.getPath());
			if(isTreePathEqualsByDisplayText(list, currentTreePath)){
				// Ancestors are expanded too, from the root down.
				setExpandedStateFRomRoot2Node(new TreePath(root.getPath()), true);
			}
			root = root.getNextNode();
		}
	}

	public void setExpandModesByID(Hashtable o) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getModel().getRoot();
		// Matches by user data IDs along the whole path, so rebuilt node objects are found. The
		// whole table is scanned for each node.
		while (root != null) {
			TreePath currentTreePath = new TreePath(root.getPath());
			Boolean b = findExpandedModeByID(currentTreePath,o);
			if (b != null) {
				setExpandedState(currentTreePath, true);
			}
			root = root.getNextNode();
		}

	}

	/**
	 * Matching is by the user data ID of every node on the path, via isTreePathEqualsByID. Keys
	 * must be DefaultMutableTreeNodes.
	 */
	protected Boolean findExpandedModeByTreePath(TreePath currentTreePath, Hashtable expandModes){
		Boolean ret = null;
		if(expandModes == null || expandModes.isEmpty())
			return ret;
		Enumeration expandedPathKeys = expandModes.keys();
		while (expandedPathKeys.hasMoreElements()) {
			DefaultMutableTreeNode expandedNode = (DefaultMutableTreeNode)expandedPathKeys.nextElement();
			TreePath expandedTreePath = new TreePath(expandedNode.getPath());
			if(isTreePathEqualsByID(currentTreePath, expandedTreePath))
				return (Boolean) expandModes.get(expandedNode);
		}
		return ret;
	}

	protected Boolean findExpandedModeByID(TreePath currentTreePath, Hashtable expandModes) {
		Boolean ret = null;
		if (expandModes == null || expandModes.isEmpty())
			return ret;
		Enumeration expandedPathKeys = expandModes.keys();
		while (expandedPathKeys.hasMoreElements()) {
			DefaultMutableTreeNode expandedNode = (DefaultMutableTreeNode)expandedPathKeys.nextElement();
			TreePath expandedTreePath = new TreePath(expandedNode.getPath());
			if (isTreePathEqualsByID(currentTreePath, expandedTreePath))
				return (Boolean)expandModes.get(expandedNode);
		}
		return ret;
	}

	public boolean isTreePathEqualsByDisplayText(List<String[]> currentTreePathByDisplayText, TreePath currentTreePath) {
		if(currentTreePathByDisplayText == null || currentTreePathByDisplayText.isEmpty())
			return false;
		for(String[] treePath:currentTreePathByDisplayText){
			// A stored path matches only with the same length and equal display texts at every
			// level, compared from the leaf up.
			if(currentTreePath.getPathCount() != treePath.length)
				continue;
			int pathCount = currentTreePath.getPathCount();
			boolean equalspath = true;
			TreePath walk = currentTreePath;
			while(walk != null){
				SVGenericTreeNodeData data = (SVGenericTreeNodeData) ((DefaultMutableTreeNode) walk.getLastPathComponent()).getUserObject();
				if(!treePath[pathCount - 1].equals(data.getDisplayText())){
					equalspath = false;
					break;
				}
				pathCount--;
				walk = walk.getParentPath(); // work up towards the root
			}
			if(equalspath)
				return true;
		}
		return false;
	}

	public boolean isTreePathEqualsByID(TreePath idTreePath, TreePath displayTextTreePath){

		// The same TreePath object counts as equal even without IDs. Otherwise any node of
		// idTreePath without an ID makes the paths unequal.
		if(idTreePath == displayTextTreePath){
			return true;
		}
		if(displayTextTreePath.getPathCount() != idTreePath.getPathCount()){
			return false;
		}

		TreePath walker1 = displayTextTreePath;
		TreePath walker2 = idTreePath;

		while(walker1 != null){
			SVGenericTreeNodeData val1 = (SVGenericTreeNodeData) ((DefaultMutableTreeNode) walker1.getLastPathComponent()).getUserObject();
			SVGenericTreeNodeData val2 = (SVGenericTreeNodeData) ((DefaultMutableTreeNode) walker2.getLastPathComponent()).getUserObject();
			if(val2.getUserDataId() == null || !val2.getUserDataId().equals(val1.getUserDataId())){
				return false;
			} else {
				walker1 = walker1.getParentPath();
				walker2 = walker2.getParentPath();
			}
		}

		return true;
	}

	/**
	 * Set (or reset) filtered mode.
	 */
	public void setFilterdata(boolean v) {
		// The empty list silences every JTree listener, including the lazy-loading
		// TreeWillExpandListener. Nodes re-expanded here are therefore not loaded through it.
		EventListenerList tmpListenerList = listenerList;
		listenerList = new EventListenerList(); // shut off listener callbacks
		SVGenericTreeModel m = (SVGenericTreeModel)getModel();

		// Save the expand modes in the Tree
		Hashtable expandModes = getExpandModes();

		// Expand modes are captured before reload because reload collapses the tree.
		m.setFilterdata(v);
		m.reload();

		// Now restore these modes to the new Tree
		setExpandModes(expandModes);
		listenerList = tmpListenerList;
	}

	/**
	 * Set (or reset) sorted mode.
	 */
	public void setSotrdata(boolean v) {
		EventListenerList tmpListenerList = listenerList;
		listenerList = new EventListenerList(); // shut off listener callbacks
		SVGenericTreeModel m = (SVGenericTreeModel)getModel();

		// Remember what is expanded
		Hashtable expandModes = getExpandModes();

		m.setSotrdata(v);
		m.reload();

		// Reexpand what was expanded
		setExpandModes(expandModes);
		//restore the old event listeners
		listenerList = tmpListenerList;
	}

	/**
	 * Reload the tree from the tree model.
	 */
	public void reloadTree() {
		EventListenerList tmpListenerList = listenerList;

		// The selection is kept as TreePaths and restored by matching each component's toString.
		// It therefore survives nodes being rebuilt with the same text.
		saveSelection();
		listenerList = new EventListenerList(); // shut off listener callbacks

		SVGenericTreeModel m = (SVGenericTreeModel)getModel();

		// Remember what is expanded
		Hashtable expandModes = getExpandModes();

		m.reload();

		// Reexpand what was expanded
		setExpandModes(expandModes);

		// Reselect the selected
		restoreSelection();
		selectedTreePaths = null;
		//restore the old event listeners
		listenerList = tmpListenerList;
	}

	/**
	 * Remember the currently selected paths.
	 */
	public void saveSelection() {
		this.selectedTreePaths = getSelectionPaths();
	}

	/**
	 * Select the remembered paths again and forget them.
	 */
	public boolean restoreSelection() {
		// Clears the saved paths, so a second call without saveSelection returns false.
		boolean ret = selectTreePaths(selectedTreePaths);
		selectedTreePaths = null;
		return ret;
	}

	/**
	 * Set a node enabled or disabled and invalidate the tree.
	 *
	 * @param node SVGenericTreeNode
	 * @param enabled boolean
	 */
	public void setEnabledNode(SVGenericTreeNode node, boolean enabled) {
		if (node != null) {
			node.setEnabled(enabled);
			invalidate();
		}

	}

	/**
	 * Makes the tree editable. When editable the Tree may edit every Node defined through TreeCellEditor
	 *
	 * @param v boolean the new value
	 */
	public void setEditable(boolean v) {
		super.setEditable(v);
		// A fresh editor is installed each time editing is switched on. The renderer must be a
		// DefaultTreeCellRenderer.
		if (v)
			setCellEditor(createTreeCellEditor());
	}

	public TreeCellEditor createTreeCellEditor() {
		return new SVGenericTreeCellEditor(this, (DefaultTreeCellRenderer)getCellRenderer());
	}

	protected TreeModelListener createTreeModelListener() {
		// Keeps JTree's standard handler for forwarding and installs the delegate, so model events
		// pass through the overridable methods below.
		setTreeNodeChangeListener(super.createTreeModelListener());
		return new TreeModelHandlerDelegate();
	}

	protected TreeModelListener getTreeNodeChangeListener() {
		return treeNodeChangeListener;
	}

	protected void setTreeNodeChangeListener(TreeModelListener treeNodeChangeListener) {
		this.treeNodeChangeListener = treeNodeChangeListener;
	}

	/**
	 * Called when treeNodesChanged is called from handler
	 *
	 * Passes the event to the default handler, then reloads the changed node in the model
	 * and restores the selection.
	 */
	protected void treeNodesChanged(TreeModelEvent event) {
		// Standard handling runs first. The parent of the changed nodes is then reloaded, which
		// collapses and deselects everything below it, so the selection taken just before is set
		// again.
		getTreeNodeChangeListener().treeNodesChanged(event);

		TreeModel model = this.getModel();
		TreePath[] selectedPaths = this.getSelectionPaths();

		if (model instanceof DefaultTreeModel) {
			DefaultTreeModel defModel = (DefaultTreeModel)model;
			Object parentNode = event.getTreePath().getLastPathComponent();
			// A component that is not a TreeNode returns before the selection is set again.
			if (parentNode == null || !(parentNode instanceof TreeNode))
				return;

			TreeNode informParent = (TreeNode)parentNode;
			defModel.reload(informParent);
		}
		this.setSelectionPaths(selectedPaths);
	}

	protected void treeNodesInserted(TreeModelEvent e) {
		getTreeNodeChangeListener().treeNodesInserted(e);
	}

	protected void treeStructureChanged(TreeModelEvent e) {
		getTreeNodeChangeListener().treeStructureChanged(e);
	}

	protected void treeNodesRemoved(TreeModelEvent e) {
		getTreeNodeChangeListener().treeNodesRemoved(e);
	}

	/**
	 * Routes each model event through the tree's overridable methods.
	 */
	protected class TreeModelHandlerDelegate implements TreeModelListener {

		/**
		 * Called when treeNodesChanged in TreeModel.
		 * @param event TreeModelEvent
		 */
		public void treeNodesChanged(TreeModelEvent event) {
			SVGenericTree.this.treeNodesChanged(event);
		}

		public void treeNodesInserted(TreeModelEvent e) {
			SVGenericTree.this.treeNodesInserted(e);
		}

		public void treeStructureChanged(TreeModelEvent e) {
			SVGenericTree.this.treeStructureChanged(e);
		}

		public void treeNodesRemoved(TreeModelEvent e) {
			SVGenericTree.this.treeNodesRemoved(e);
		}
	}

}
