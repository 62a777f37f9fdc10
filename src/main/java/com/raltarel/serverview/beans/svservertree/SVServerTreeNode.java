package com.raltarel.serverview.beans.svservertree;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNode;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNodeComparator;
import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNodeData;
import com.raltarel.serverview.beans.svservertree.iconhandler.IconHandler;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListCollection;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.beans.svservertree.serverlist.StatusHandler;
import com.raltarel.serverview.util.SVTrace;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

/**
* You should not call the methods of this class directly, because this
* can break the connection between the SVServerTree model and it's View,
* swing tree.
*
* If you change the tree model, you need to inform her about that.
* For example, when you use DefaultTreeModel.insertNodeInto()
* treeModel.insertNodeInto( serverTreeNode, parentNode, index ),
* DefaultTreeModel will call <code>insert( subtree, insertionPoint );
* in it's super class DefaultMutableTreeNode</code>. Thats what you should
* call yourself, if you want to inform view about the modification in model.
*
* @see DefaultTreeModel#insertNodeInto( DefaultMutableTreeNode sub, DefaultMutableTreeNode parent, int index )
* and DefaultMutableTreeNode#insert( MutableTreeNode subtree, int insertionPoint )
*
*/
public class SVServerTreeNode extends SVGenericTreeNode {
	
	
	/**
	 * One comparator instance is shared by all SVServerTreeNodes.
	 */
	private static SVServerTreeNodeComparator defaultSVServerTreeNodeComparator = 
		new SVServerTreeNodeComparator();

	/**
	 * A non-group object is marked as loaded, so isLeaf returns true without triggering a lazy
	 * load.
	 */
	public SVServerTreeNode( ServerListObject serverListObject ) {
		super( new SVServerTreeNodeData( serverListObject ) );
		// a non-group object has no members to load
		if ( !serverListObject.isGroup() )
			setHasLoaded( true );
		
		defaultComparator = defaultSVServerTreeNodeComparator;
	}

	public SVServerTreeNode( SVServerTreeNodeData treeNodeData ) {
		super( treeNodeData );
		// a non-group object has no members to load
		if ( !treeNodeData.getServerListObject().isGroup() )
			setHasLoaded( true );
		
		defaultComparator = defaultSVServerTreeNodeComparator;
	}

	/**
	 * The child's data receives this node's data as its second argument, which links the child to
	 * this node.
	 */
	public SVServerTreeNode createChildNode( ServerListObject serverListObject ){
		return new SVServerTreeNode(
			new SVServerTreeNodeData(
				serverListObject,
				getServerTreeNodeData()
			)
		);
	}

/**
 * If this node has no loaded children (not hasLoaded),
 * but server list model knows, that this server has some children,
 * this node is not leaf, but still can be expanded.
 * A node with a filter and no loaded children is not treated as leaf.
 * Otherwise - if this node has loaded no children, and no children must exist,
 * treat, that node is leaf
 *
 * @return true if this node is leaf( has no children )
 */
	public boolean isLeaf() {
		if ( getChildCount() == 0 )
			if ( isHasLoaded() )
				// all children already loaded, and there are none
				return true;
			else {
				if ( hasFilter() )
					// children are not loaded yet and a filter list exists
					return false;
				// not all children loaded, but model server list knows,
				// that has children
				ServerListObject theObject = getServerListObject();
				return ( !theObject.hasChildren() );
			}
		else
			return false;
	}

	/**
	 * Matches by identity (==), so the caller must pass the exact data instance held by the child.
	 */
	public int getIndex( SVServerTreeNodeData node ) {
		int elementCount = ( children == null ) ? 0 : children.size();
		for ( int i=0; i<elementCount; i++ )
			if ( ((DefaultMutableTreeNode)children.elementAt(i)).getUserObject() == node )
				return i;
		return -1;
	}

	/**
	 * Always true, so insert always tries the sorted position first.
	 */
	public boolean isSorted() {
		return true;
	}

	public boolean hasFilter() {
		SVServerTreeFilterList filterList = ((SVServerTreeNodeData)userObject).getFilterList();
		return  ( filterList != null && !filterList.isEmpty() );
	}

	public ServerListObject getServerListObject() {
		return ((SVServerTreeNodeData)userObject).getServerListObject();
	}

	public SVServerTreeNodeData getServerTreeNodeData() {
		return (SVServerTreeNodeData)userObject;
	}

/**
 * Returns vector, containing all children of this node,
 * as SVServerTreeNode. If this node has lazyLoad option,
 * loads children. (Runs in this thread).
 *
 * @return Vector containing all children of this node
 */
	public Vector<SVServerTreeNode> getServerTreeNodeChildren() {
		// Load failures are swallowed and the current children are returned. Children that are not
		// SVServerTreeNodes are skipped.
		try {
			if ( isLazyLoad() && !isHasLoaded() )
				getServerTreeNodeData().getTreeModel().loadNodesWithNotice( SVServerTreeNode.this );
		} catch ( Exception ex ) { }

		Vector<SVServerTreeNode> nodeVector = new Vector<SVServerTreeNode>();
		if ( children != null ) {
			for ( Object next : children ) {
				if ( next instanceof SVServerTreeNode )
					nodeVector.add( (SVServerTreeNode)next );
			}
		}
		return nodeVector;
	}

/**
 * Returns vector, containing ServerListObjects of all children
 * of this node.
 * If this node has lazyLoad option, loads children. (Runs in this thread).
 *
 * @return Vector containing ServerListObjects of all children
 * of this node
 */
	public Vector<ServerListObject> getServerListObjectChildren() {
		Vector<ServerListObject> objectsVector = new Vector<ServerListObject>();
		try {
			if ( isLazyLoad() && !isHasLoaded() )
				getServerTreeNodeData().getTreeModel().loadNodesWithNotice( SVServerTreeNode.this);
		} catch ( Exception ex ) { }
		for ( Enumeration e = children(); e.hasMoreElements(); ) {
			Object object = e.nextElement() ;
			if ( object instanceof SVServerTreeNode )
				objectsVector.add( ((SVServerTreeNode)object).getServerListObject() );
		}
		return objectsVector;
	}

/**
 * UserObject of this node can be only instance of SVServerTreeNodeData.
 * Any other object is ignored and a message and stack trace are printed.
 *
 * @param obj is UserObject, only instance of SVServerTreeNodeData
 */
	public void setUserObject( Object obj ) {
		// A rejected object leaves the previous user object in place, which keeps the
		// SVServerTreeNodeData casts elsewhere valid.
		if ( obj instanceof SVServerTreeNodeData )
			super.setUserObject( obj );
		else {
			System.out.println( "obj is not instance of SVServerTreeData" );
			Thread.dumpStack();
		}
	}

	public int getStatus() {
		return ((SVServerTreeNodeData)userObject).getStatus();
	}

	public boolean isManageable() {
		return ((SVServerTreeNodeData)userObject).getServerListObject().isManageable( getStatus() );
	}

/**
 * Sets the status handler of this node to statusHandler.
 * The status handler of children set to status handler too,
 * if they has no ones.
 */
	public void setStatusHandler( StatusHandler statusHandler ) {
		((SVServerTreeNodeData)userObject).setStatusHandler( statusHandler );
		// This recurses through child.setStatusHandler. A child that already has a handler is
		// skipped together with its whole subtree, and non-server children are skipped via the
		// swallowed cast failure.
		for ( Enumeration e = children(); e.hasMoreElements(); ) {
			try {
				SVServerTreeNode child = (SVServerTreeNode)e.nextElement();
				if ( child.getStatusHandler() == null )
					child.setStatusHandler( statusHandler );
			} catch ( Exception ex ) { }
		}
	}

	public StatusHandler getStatusHandler() {
		return ((SVServerTreeNodeData)userObject).getStatusHandler();
	}

/**
 * Sets the icon handler of this node to iconHandler, and
 * sets the icon handler of children to iconHandler too,
 * if they has no ones.
 */
	public void setIconHandler( IconHandler iconHandler ) {
		((SVServerTreeNodeData)userObject).setIconHandler( iconHandler );
		// This has the same propagation rule as setStatusHandler: children that already have a
		// handler keep their subtree untouched.
		for ( Enumeration e = children(); e.hasMoreElements(); ) {
			try {
				SVServerTreeNode child = (SVServerTreeNode)e.nextElement();
				if ( child.getIconHandler() == null )
					child.setIconHandler( iconHandler );
			} catch ( Exception ex ) { }
		}
	}

	public IconHandler getIconHandler() {
		return ((SVServerTreeNodeData)userObject).getIconHandler();
	}

/**
 * Set new filter list to this node and to it's children,
 * if they have no filter list
 */
	public void setFilterList( SVServerTreeFilterList filterList ) {
		// For a ServerListCollection, the filter is stored on the collection instead of in this
		// node's data.
		ServerListObject theObject = getServerListObject();
		if ( theObject instanceof ServerListCollection ) {
			((ServerListCollection)theObject).setFilterList( filterList );
		} else {
			((SVServerTreeNodeData)userObject).setFilterList( filterList );
		}

		// set new filter list to children
		for ( Enumeration e = children(); e.hasMoreElements(); ) {
			// Children with their own filter list keep it, and the recursion does not descend into
			// their subtrees.
			try {
				SVServerTreeNode child = (SVServerTreeNode)e.nextElement();
				if ( child.getFilterList() == null )
					child.setFilterList( filterList );
			} catch ( Exception ex ) { }
		}
	}

	public SVServerTreeFilterList getFilterList() {
		return ((SVServerTreeNodeData)userObject).getFilterList();
	}

	public boolean match( ServerListObject serverListObject ) {
		return ((SVServerTreeNodeData)userObject).match( serverListObject );
	}

/**
 * Removes from this node the direct child whose server list object is serverObj,
 * and removes that child from deletedNodes
 */
	void remove( ServerListObject serverObj, Vector deletedNodes ) {
		// Matches by identity and removes only the first match. Removing the child from
		// deletedNodes too means the caller's list no longer holds it. Non-server children are
		// skipped, and other errors are logged before the loop continues.
		int elementCount = getChildCount();
		for ( int i=0; i<elementCount; i++ ) {
			try {
				SVServerTreeNode child = (SVServerTreeNode)children.elementAt(i);
				if ( child.getServerListObject() == serverObj ) {
					deletedNodes.removeElement( child );
					remove(i);
					return;
				}
			}
			catch( ClassCastException ce ) { }
			catch( Exception ex ) {
				 SVTrace.printError( this + ".remove(" + serverObj + "): " + ex );
			}
		}
	}

/**
 * Returns index for node with userObject serverListObject,
 * -1 if is there no node with this userObject in a children of this node
 */
	public int getIndex( ServerListObject serverListObject ) {
		// Matches by identity; non-server children are ignored.
		int elementCount = getChildCount();
		for ( int i=0; i<elementCount; i++ )
			try {
				if ( ((SVServerTreeNode)children.elementAt(i)).getServerListObject() == serverListObject )
					return i;
			}
			catch( ClassCastException ce ) { }
		return -1;
	}

	/**
	 * A new server child inherits this node's icon handler only if it has none.
	 */
	public void insert( MutableTreeNode newChild, int childIndex ) {
		if ( newChild instanceof SVServerTreeNode ) {
			// set node icon handler if we have one
			IconHandler iconHandler = getIconHandler();
			if ( iconHandler != null ) {
				SVServerTreeNode serverTreeNode = (SVServerTreeNode)newChild;
				if ( serverTreeNode.getIconHandler() == null )
					serverTreeNode.setIconHandler( iconHandler );
			}
		}

		// childIndex is used only when the sorted insert throws.
		if ( isSorted() ) {
			try {
				super.insert(
					newChild,
					computeIndex(
						(DefaultMutableTreeNode)newChild,
						this // parent
					)
				);
				return;
			} catch ( Exception ex ) {
				// sorted insertion failed,
				// insert newChild at childIndex
			}
		}

		super.insert( newChild, childIndex );
	}

	public int computeIndex( MutableTreeNode treeNode, Comparator<Object> comparator ) {
		int index = -1;
		if ( children==null || children.size()==0 )
			index = 0;
		else {
			// When no equal element is found, binarySearch returns -(insertionPoint)-1. For
			// example, -3 becomes index 2.
			index = Collections.binarySearch( children, treeNode, comparator );
			if ( index < 0 )
				index = -index - 1;
		}
		return index;
	}

/**
 * Computes index by binary search
 */
	public int computeIndex( DefaultMutableTreeNode personToAdd, TreeNode parent ) {
		// Fast path: a node that compares at or after the last child is appended. For example,
		// with 4 children the method returns 4. This also places equal nodes after existing ones.
		int index = -1;
		if ( children==null || children.size()==0 )
			index = 0;
		else {
			// compare whether personToAdd is greater than last user object
			// if so, personToAdd will be last user object
			try {
				SVGenericTreeNodeData firstData = (SVGenericTreeNodeData)personToAdd.getUserObject();
				Object secondData = ((DefaultMutableTreeNode)children.lastElement()).getUserObject();

				if ( firstData.compare( secondData, parent ) >=0 )
					return children.size();
			}
			catch ( Exception ex ) {
				// If the data comparison throws, the fast path falls back to case-insensitive
				// toString comparison.
				if ( personToAdd.getUserObject().toString().compareToIgnoreCase(
					children.lastElement().toString()) >=0 )
					return children.size();
			}
		
			index = Collections.binarySearch( children, personToAdd, getDeafaultComparator() );
			if ( index < 0 )
				index = -index - 1;
		}
		return index;
	}


	/**
	 * Only the root is re-sorted; on any other node this call does nothing.
	 */
	void sort() {
		if ( isRoot() ) {
			Collections.sort( children, getDeafaultComparator() );
			return;
		}
	}

	protected static class SVServerTreeNodeComparator implements SVGenericTreeNodeComparator {

		private boolean ascending;

		/**
		 * Non-server data on the left is compared from the right-hand side and the result is
		 * negated, so the server data's own ordering decides. Any exception prints the stack trace
		 * and falls back to case-insensitive toString order.
		 */
		public int compare ( Object o1, Object o2 ) {
			try {
				SVGenericTreeNodeData firstData = (SVGenericTreeNodeData)((DefaultMutableTreeNode)o1).getUserObject();
				SVGenericTreeNodeData secondData = (SVGenericTreeNodeData)((DefaultMutableTreeNode)o2).getUserObject();
				// During Collections.binarySearch the first argument is an existing child. The
				// parent is therefore the inserting node, even though the new node has no parent
				// yet.
				TreeNode parent = ((TreeNode)o1).getParent();
				if ( firstData instanceof SVServerTreeNodeData ) {
					return firstData.compare( secondData, parent );
				} else {
					return -1 * (secondData.compare( firstData, parent ));
				}

			}
			catch ( Exception ex ) {
				ex.printStackTrace();
				return o1.toString().compareToIgnoreCase(
						o2.toString());
			}
		}
	
		public void setAscending ( boolean ascending ) {
			this.ascending = ascending;
		}

		/**
		* @param o a tree node or a tree node object
		* @return value object of tree node
		*/
		public Object getValue ( Object o ) {
			// Returns null for anything that is not a DefaultMutableTreeNode.
			if ( o instanceof DefaultMutableTreeNode ) {
				DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)o;
				return treeNode.getUserObject();
			}
			return null;
		}		
	
	}
}
