/*
 * Tree node that can present its children filtered and sorted without changing their stored order,
 * and that supports lazily loaded children. The model passes in the ascending flag, the filter
 * list and the sotrdata flag. The node builds a fresh vector, drops the children whose user data
 * matches a filter, and sorts the copy with its own comparator or a lazily created default one.
 * The default comparator defers to the user data's compare. The node also carries a loaded flag,
 * tooltip text, an enabled flag, and a popup menu that falls back to the user data's menu
 * provider.
 */
package com.raltarel.serverview.beans.svgenerictree;

import java.util.Collections;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class SVGenericTreeNode extends DefaultMutableTreeNode{
	private boolean hasLoaded = false;
	private String tooltipText ;
	private JPopupMenu menu ;
	private boolean enabled = true;
	private SVGenericTreeNodeComparator comparator ;
	protected SVGenericTreeNodeComparator defaultComparator;
	
	public SVGenericTreeNode(){
		this(null);
	}
	

	public SVGenericTreeNode(Object userObject) {
		super(userObject);
	}
	
	
	// children whose user data matches none of the filters
	private Vector getChildren( SVGenericTreeFilterList svGenericTreeFilterList) {
		// Filtering runs only when isFilter finds a non-empty getFilter() array. Each child is
		// then tested against every entry of getFilterList(), and its user object must be
		// SVGenericTreeNodeData.
		if(!isFilter(svGenericTreeFilterList))
			return children;
		if(svGenericTreeFilterList.getFilterList()!=null  && svGenericTreeFilterList.getFilterList().length>0) {
			Vector subListChildren = new Vector();
			for(Object onchild :children ) {
				DefaultMutableTreeNode  defaultMutableTreeNode = (DefaultMutableTreeNode) onchild;
				
				SVGenericTreeNodeData udata = (SVGenericTreeNodeData)defaultMutableTreeNode.getUserObject();
				boolean isFilter = true;
				for(int i=0;i<svGenericTreeFilterList.getFilterList().length;i++) {
					if(svGenericTreeFilterList.getFilterList()[i].match(udata)){
						isFilter = false;
					}
				}
				if(isFilter) {
					subListChildren.add(defaultMutableTreeNode);
				}
			}
			return subListChildren;
		}else {
			return children;
		}
		
	}

	 private boolean isFilter(SVGenericTreeFilterList svGenericTreeFilterList) {
		
		 boolean result = (svGenericTreeFilterList==null||svGenericTreeFilterList.getFilter()==null||svGenericTreeFilterList.getFilter().length<=0)?false:true;
		 return result;
	}


	public TreeNode getChildAtSort( int index, boolean ascending, SVGenericTreeFilterList svGenericTreeFilterList,
			boolean sotrdata) {
		// The view is rebuilt and sorted on every call; an index outside it throws
		// ArrayIndexOutOfBoundsException.
		return getSortedChildren( ascending,svGenericTreeFilterList,sotrdata).elementAt(index);
	}
	
    protected Vector<TreeNode> getSortedChildren(
	boolean ascending, SVGenericTreeFilterList svGenericTreeFilterList, boolean sotrdata) {

	// A node that has never had children has no vector, so asking for its view fails.
	if (children == null) {
	    throw new ArrayIndexOutOfBoundsException("node has no children");
	}

	SVGenericTreeNodeComparator incomp = getComparator();
	if (incomp == null) {
		incomp = getDeafaultComparator();
	} 
	// This sets the direction on the comparator object itself, so the direction stays until the
	// next call.
	incomp.setAscending(ascending);

	Vector childrenCur = getChildren(svGenericTreeFilterList);
	if(childrenCur==null){
		return new Vector<TreeNode> ();
	}
	// Sorting a copy leaves the real children, and so the raw indices used by insert and remove,
	// untouched.
	Vector sorted = new Vector(childrenCur);
	if(sotrdata==true) {
		Collections.sort(sorted, incomp );
	}
	return (Vector<TreeNode>) sorted;
    }

	public int getChildCountAtFilter( SVGenericTreeFilterList svGenericTreeFilterList) {
		Vector sub = getChildren(svGenericTreeFilterList);
		if(sub==null) {
			return 0;
		}
		return sub.size();
	}
	public int getIndexAtSort(Object child, boolean ascending, SVGenericTreeFilterList svGenericTreeFilterList, boolean sotrdata) {
		Vector vector = getSortedChildren(  ascending, svGenericTreeFilterList, sotrdata);
       // Returns -1 when the child is not in the view, for example when a filter hides it.
       return vector.indexOf(child);		
	}
	
	public boolean isHasLoaded() {
		return hasLoaded;
	}

	public void setHasLoaded(boolean hasLoaded) {
		this.hasLoaded = hasLoaded;
	}
	
	public boolean isLazyLoad(){
		if(getUserObject()!=null){
			return ((SVGenericTreeNodeData)getUserObject()).getLoader()!=null;
		}
		return false;
	}
	
	@Override
	public boolean isLeaf(){
		// An unloaded lazy node reports non-leaf, so the tree offers to expand it before its
		// children are fetched.
		return  isLazyLoad() && !isHasLoaded() ?false:super.isLeaf();
	}

	/**
	 * The source's user object must be non-null SVGenericTreeNodeData; this node receives a fresh
	 * copy of it.
	 */
	public void assignNode(SVGenericTreeNode sourceNode) {
		this.setHasLoaded(sourceNode.isHasLoaded());
		this.setUserObject(((SVGenericTreeNodeData)sourceNode.getUserObject()).getCopyData());
	}


	public String getTooltipText() {
		return tooltipText;
	}


	public void setTooltipText(String tooltipText) {
		this.tooltipText = tooltipText;
	}


	public JPopupMenu getMenu() {
		// An explicitly set menu wins; otherwise the provider is asked again on every call, and
		// null is returned when neither exists.
		if(menu==null && getUserObject() instanceof SVGenericTreeNodeData ){
			SVGenericTreeNodeData svtnd =(SVGenericTreeNodeData) getUserObject();
			if(svtnd.getMenuProvider()!=null){
				return svtnd.getMenuProvider().getPopupMenu(svtnd);
			}
		}
		return menu;
	}


	public void setMenu(JPopupMenu menu) {
		this.menu = menu;
	}


	public boolean isEnabled() {
		return enabled;
	}


	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}


	public SVGenericTreeNodeComparator getComparator() {
		return comparator;
	}

	public void setComparator(SVGenericTreeNodeComparator comparator) {
		this.comparator = comparator;
	}
	
	protected SVGenericTreeNodeComparator getDeafaultComparator(){
		if(defaultComparator==null){
			defaultComparator = createDeafaultComparator();
		}
		return defaultComparator;
	}
	
	public static SVGenericTreeNodeComparator createDeafaultComparator(){
		SVGenericTreeNodeComparator tempComp = new SVGenericTreeNodeComparator(){
			private boolean ascending;
			@Override
			public Object getValue( Object target) {
				if(target instanceof DefaultMutableTreeNode ){
					return  ((DefaultMutableTreeNode) target).getUserObject();
				}
				return null;
			}
			@Override
			public void setAscending(boolean ascending) {
				this.ascending=ascending;
				
			}

			public boolean getAscending(){
				return ascending;
			}
			@Override
			public int compare(Object o1, Object o2) {
				// Delegates to the first node's data, passing that node's parent, then negates the
				// result for descending order. With the default data, "a" against "B" compares
				// negative, case-insensitively, and positive when descending.
				SVGenericTreeNodeData ngd1 =(SVGenericTreeNodeData) getValue(o1);
		    	 int result = ngd1.compare((SVGenericTreeNodeData) getValue(o2),((TreeNode)o1).getParent());
		    	 if(!getAscending()){
					result *=-1;
		    	 }
		    	 return result;
			}

			@Override
			public boolean equals(Object obj) {
				return false;
			}
			
		};
		return tempComp;
	}
	
	
	

}
