/*
 * A Swing tree model over SVGenericTreeNode that can show each node's children sorted, filtered,
 * or both. When either flag is set, getChild, getChildCount and getIndexOfChild defer to the
 * node's sort- and filter-aware lookups, and the insert, remove and change events carry positions
 * in that view. Events are skipped when the affected node is hidden. Each node's user object is an
 * SVGenericTreeNodeData whose updater, remover and loader hooks run on edit, removal and loading.
 * Children can be loaded on demand, either on the calling thread with an insert event or on a
 * worker thread whose results are attached on the event thread.
 */
package com.raltarel.serverview.beans.svgenerictree;

import com.raltarel.serverview.util.SVIntl;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class SVGenericTreeModel extends DefaultTreeModel{
	public static final String DEFAULT_ROOT_TXT =SVIntl.getInstance().getString("generictree.default.root.name");
	private boolean sotrdata =false;
	private boolean ascending=false;
	private boolean filterdata =false;
	private SVGenericTreeFilterList filterList = new SVGenericTreeFilterList();
	private TreeModelListener treeNodeChangeListener;
	
	
	public boolean isFilterdata() {
		return filterdata;
	}

	/**
	 * Only stores the flag; getChild, getChildCount, getIndexOfChild and the insert and remove
	 * paths read it on every call.
	 */
	public void setFilterdata(boolean filterdata) {
		if (this.filterdata!= filterdata&& this.getRoot()!=null) {
			this.filterdata = filterdata;
		}else {
			this.filterdata = filterdata;
		}	
		
		
	}

	public SVGenericTreeFilterList getFilterList() {
		return filterList;
	}

	public void setFilterList(SVGenericTreeFilterList filterList) {
		this.filterList = filterList;
	}

	public boolean isSotrdata() {
		return sotrdata;
	}

	public void setSotrdata(boolean sotrdata) {
		if (sotrdata != this.sotrdata && this.getRoot()!=null) {
			this.sotrdata = sotrdata;
		}else {
			this.sotrdata =sotrdata;
		}
	}

	/**
	 * A null root is replaced by a new node showing DEFAULT_ROOT_TXT, and a generic root without
	 * SVGenericTreeNodeData gets that default data. Other TreeNode types are kept as given.
	 */
	public SVGenericTreeModel(TreeNode rootNode) {
		super(rootNode);
		SVGenericTreeNodeDataImpl userobj = new SVGenericTreeNodeDataImpl();
		userobj.setDisplayText(DEFAULT_ROOT_TXT);
		if( rootNode == null){
			setRoot(new SVGenericTreeNode(userobj));
		}else if(rootNode instanceof SVGenericTreeNode ){
			SVGenericTreeNode gtn = (SVGenericTreeNode) rootNode;
			if(gtn.getUserObject()==null ||  !(gtn.getUserObject() instanceof SVGenericTreeNodeData)){
				gtn.setUserObject(userobj);
			}
		}
	}
	
	/**
	 * The path's last component must be an SVGenericTreeNode holding SVGenericTreeNodeData, or the
	 * casts fail. The new value goes to the data's updater instead of replacing the user object,
	 * and nodeChanged fires even when there is no updater.
	 */
	public void valueForPathChanged(TreePath path,Object newValue){
		SVGenericTreeNode rtn = (SVGenericTreeNode) path.getLastPathComponent();
		if(rtn.getUserObject()!=null){
			SVGenericTreeNodeData ngtd = (SVGenericTreeNodeData) rtn.getUserObject();
			if(ngtd.getUpdater()!=null){
				ngtd.getUpdater().updateUserData(newValue);
			}
		}
		this.nodeChanged(rtn);
	}
	
	/**
	 * Nodes without a user object are ignored; a null parent fails at insert.
	 */
	public void insertNodeInto(SVGenericTreeNode node , SVGenericTreeNode parent , int index ){
		if(node==null || node.getUserObject()==null){
			return ;
		}
		int[] childIndices = new int[1];
		boolean hasChange= false;
		// Checked before inserting: if the parent is already hidden by the filter, no insert event
		// is sent.
		if(this.isFilterdata()){
			hasChange = isNodeFiltered(parent);
		}
		parent.insert(node, index);
		childIndices[0] = index ;
		if(this.isSotrdata() || this.isFilterdata()){
			// Converts the raw insert index to the node's position in the sorted or filtered view.
			// A negative result, such as for a node the filter excludes, suppresses the event
			// below.
			childIndices[0] = parent.getIndexAtSort(node, isAscending(), shouldUseFilter(), this.isSotrdata());
		}
		if(!hasChange && childIndices[0] >= 0) {
			nodesWereInserted((TreeNode) parent, childIndices);
		}
	}
	
	
	/**
	 * Follows last children down to the deepest last descendant.
	 */
	private SVGenericTreeNode getLastNode(SVGenericTreeNode node){
		SVGenericTreeNode last = node;
		while(last.getChildCount()>0){
			last =(SVGenericTreeNode) last.getLastChild();
		}
		return last;
	}
	
	/**
	 * Removes the subtree from its deepest last node backwards to dxNode. Each node gets its own
	 * remove event and remover call. The previous node is fetched before removeNode detaches the
	 * current one.
	 */
	public void removeNodesFromParent(SVGenericTreeNode dxNode){
		if(dxNode==null){
			return ;
		}
		SVGenericTreeNode lastNode = getLastNode(dxNode);
		SVGenericTreeNode previous;
		while(lastNode != dxNode){
			previous = (SVGenericTreeNode) lastNode.getPreviousNode();
			removeNode(lastNode);
			lastNode = previous;
		}
		removeNode(dxNode);
	}
	
	/**
	 * A parentless node is accepted only if it is the root, which clears the model's root; any
	 * other parentless node throws.
	 */
	private void removeNode(SVGenericTreeNode node){
		if(node==null){
			return ;
		}
		SVGenericTreeNode parentNode =(SVGenericTreeNode) node.getParent() ;
		if(parentNode== null &&  node== (SVGenericTreeNode) getRoot() ){
			setRoot(null);
			return ;
		}else if(parentNode== null){
			throw new IllegalArgumentException("node does not have a parent.");
		}
		int[] childIndices = new int[1];
		int[] childIndicesBySort = new int[1];
		Object[] removedArray = new Object[1];
		childIndices[0] = parentNode.getIndex(node);
		// The view index used in the event must be computed while the node is still attached.
		// childIndices holds the raw index used for the actual removal.
		if(!this.isSotrdata() && !this.isFilterdata()) {
			childIndicesBySort[0] = childIndices[0];
		}else {
			childIndicesBySort[0] = parentNode.getIndexAtSort(node, isAscending(), shouldUseFilter(), this.isSotrdata());
		}
		boolean hasChange =false;
		// isNodeFiltered walks parent links up to the root, so it must run before the node is
		// detached.
		if(this.isFilterdata()) {
			hasChange = isNodeFiltered(node);
		}
		parentNode.remove(childIndices[0]);
		removedArray[0] = node;
		// The remover runs and the user object is cleared, so a removed node keeps no data.
		if(node.getUserObject()!=null){
			SVGenericTreeNodeData userdata =(SVGenericTreeNodeData) node.getUserObject();
			if(userdata!= null && userdata.getRemover()!=null){
				userdata.getRemover().removeUserData();
			}
			node.setUserObject(null);
		}
		if(!hasChange) {
			nodesWereRemoved((TreeNode) parentNode, childIndicesBySort, removedArray);
		}
	}
	
	// true if the node or one of its ancestors is hidden by the current filter
	private boolean isNodeFiltered(SVGenericTreeNode node) {
		boolean result = false;
		List<SVGenericTreeNode> nodeParentChradren = new ArrayList<SVGenericTreeNode>();
		SVGenericTreeNode root = (SVGenericTreeNode) getRoot();
		SVGenericTreeNode parent =  node;
		// Collects the chain from the node up to the root, excluding the root. The node must be
		// under the current root, or the walk reaches a null parent.
		while(parent!=root) {
			nodeParentChradren.add(parent);
			parent = (SVGenericTreeNode) parent.getParent();
		}
		// Checks from the topmost ancestor downward. A view index that is negative or not below
		// the visible child count means that link is hidden.
		for(int i=nodeParentChradren.size()-1;i>=0;i--) {
			SVGenericTreeNode child = (SVGenericTreeNode) nodeParentChradren.get(i);
			SVGenericTreeNode childParent = (SVGenericTreeNode) child.getParent();
			int index  =  getIndexOfChild(childParent,child);
			if(index>=0 && index <getChildCount(childParent)) continue;
			result = true;
			break;
		}
		return result;
	}
	
	
	/**
	 * Deep copy: each new node is appended, announced unless filtered out, then filled with copies
	 * of the source's children, so events always reach parents before children.
	 */
	public void copyNode(SVGenericTreeNode targetParent, SVGenericTreeNode  targetChildnode){
		if(targetParent==null || targetChildnode==null){
			return;
		}	
		SVGenericTreeNode newNode = copyToNode(targetParent, targetChildnode);
		if(!this.isFilterdata() || !isNodeFiltered(newNode)) {
			nodesWereInserted(targetParent, new int[] { getIndexOfChild(targetParent, newNode) });
		}
		for(int i=0;i<targetChildnode.getChildCount();i++){
			SVGenericTreeNode child =(SVGenericTreeNode) targetChildnode.getChildAt(i);
			copyNode(newNode, child );
		}
	
	} 

	/**
	 * The moved nodes are new objects. The source subtree is then removed, which runs its removers
	 * and clears its user data.
	 */
	public void moveNode(SVGenericTreeNode targetParent , SVGenericTreeNode sourceNode){
		if(targetParent==null || sourceNode==null){
			return ;
		}
		copyNode(targetParent, sourceNode);
		removeNodesFromParent(sourceNode);
	}
	
	/**
	 * The source must hold non-null SVGenericTreeNodeData. The copy is appended at the end of
	 * targetParent without any event.
	 */
	public SVGenericTreeNode copyToNode(SVGenericTreeNode targetParent, SVGenericTreeNode  sourceNode){
		SVGenericTreeNodeData orginObj = (SVGenericTreeNodeData) sourceNode.getUserObject();
		SVGenericTreeNode newNode = new SVGenericTreeNode();
		newNode.setUserObject(orginObj.getCopyData());
		newNode.assignNode(sourceNode);
		targetParent.add(newNode);
		return newNode;
	}

	@Override
	public void nodeChanged(TreeNode node){
        if(listenerList != null && node != null) {

            TreeNode parentSVGenericTreeNode = node.getParent();
    		int index;
    		  if (parentSVGenericTreeNode != null) {
    	          index = getIndexOfChild(parentSVGenericTreeNode, node);
    	          if (index != -1) {
    	        	  int[] childIndices = new int[1];
    	        	  childIndices[0] = index;
    	        	  nodesChanged(parentSVGenericTreeNode, childIndices);
    	          }
    	      }
    		  else if (node == getRoot()) {
    			  nodesChanged(node, null);
    	      }
        }
	}
	@Override
	public Object getChild(Object parent, int index) {
		if(this.isSotrdata() || this.isFilterdata()) {
			return ((SVGenericTreeNode) parent).getChildAtSort(index,this.isAscending(), shouldUseFilter(), this.isSotrdata());
		}else {
			return super.getChild(parent, index);
		}
	}

	@Override
	public int getChildCount(Object parent) {
		if(this.isSotrdata() || this.isFilterdata()) {
			return ((SVGenericTreeNode) parent).getChildCountAtFilter(shouldUseFilter());
		}else {
			return super.getChildCount(parent); 
		}
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		if(this.isSotrdata() || this.isFilterdata()) {
			return ((SVGenericTreeNode) parent).getIndexAtSort(child, this.isAscending(), shouldUseFilter(),this.isSotrdata());
		}else {
			return  super.getIndexOfChild(parent, child);
		}
	}

	/**
	 * Sorting alone passes a null filter to the node lookups.
	 */
	private  SVGenericTreeFilterList shouldUseFilter() {
		if(this.isFilterdata()) {
			return this.getFilterList();
		}else {
			return null;
		}
	}
	/**
	 * Returns an empty list for a null, already loaded, data-less or loader-less parent. With
	 * delayNodesAdd, top-level nodes are only collected for the caller to attach. Non-lazy
	 * descendants are loaded recursively straight into their still-detached parents, which needs
	 * no events.
	 */
	private List<SVGenericTreeNode> loadNodes(SVGenericTreeNode parent , boolean delayNodesAdd){
		List<SVGenericTreeNode> childNodes = new ArrayList<SVGenericTreeNode>();
		if (parent==null ||parent.isHasLoaded()){
			return childNodes;
		}
		SVGenericTreeNodeData userdata =(SVGenericTreeNodeData) parent.getUserObject();
		if(userdata == null ){
			return childNodes;
		}
		SVGenericTreeUserDataLoader loader =  userdata.getLoader();
		if( loader ==null){
			return childNodes;
		}
		List<Object> loadList = loader.loadUserData(userdata);
		if(loadList!=null ){
			SVGenericTreeNode tempNode ;
			for(Object object : loadList){
				// A loader that returns no node gets a plain SVGenericTreeNode; either way the
				// loaded object becomes its user object.
				tempNode = userdata.getLoader().createGenericTreeNodeByLoadedData(object);
				if(tempNode==null){
					tempNode = new SVGenericTreeNode();
				}
				tempNode.setUserObject(object);
				if(!delayNodesAdd){
					parent.add(tempNode);
				}else{
					childNodes.add(tempNode);
				}
				if(!tempNode.isLazyLoad()){
					loadNodes(tempNode,false);
				}
			}
		}
		// Set even when the loader returned null, so the loader is not asked again.
		parent.setHasLoaded(true);
		return childNodes;
	}
	
	/**
	 * Returns null for an empty list. The indices are raw child positions, not sorted or filtered
	 * ones.
	 */
	private int[] addNodesAndGetIndexes(List<SVGenericTreeNode> podList,SVGenericTreeNode parent){
		int[] childIndices =null;
		if(podList!=null && !podList.isEmpty()){
			childIndices = new int[podList.size()];
		  int ct=0;
			for(SVGenericTreeNode pn : podList){
				parent.add(pn);
				childIndices[ct++] =parent.getIndex(pn);
			}
		}
		return childIndices;
	}
	
	
	
	public void loadNodesWithNotice(SVGenericTreeNode dxNode){
		List<SVGenericTreeNode> nodeList  = loadNodes(dxNode,true);
		if(nodeList!=null && !nodeList.isEmpty()){
			nodesWereInserted(dxNode, addNodesAndGetIndexes(nodeList, dxNode));
		}
	}
	
	/**
	 * The loader runs on a new thread. Attaching the nodes happens later on the event thread via
	 * invokeLater.
	 */
	public void loadNodesAsynchronous(final SVGenericTreeNode parentNode, final TreeModelListener reloadNodeListener){
		Thread thread = new Thread(){
		    @Override
			public void run(){
		    	final List<SVGenericTreeNode> podList = loadNodes(parentNode,true);
		    	SwingUtilities.invokeLater(new Runnable() {
		    		public void run() {
		    			add2ParentNodeLoadedNodes(podList,parentNode,reloadNodeListener);
		    		}
		    	});
		    }
		};
		thread.start();
	}
	/**
	 * Only reloadNodeListener is told, through treeStructureChanged; the model's registered
	 * listeners receive no event here.
	 */
	private synchronized void add2ParentNodeLoadedNodes(List<SVGenericTreeNode> podList,
			SVGenericTreeNode parentNode, TreeModelListener reloadNodeListener){
		if(podList==null || podList.isEmpty()){
			return ;
		}
		int[] childIndices = addNodesAndGetIndexes(podList, parentNode);
		if(reloadNodeListener!=null){
			Object[] insertChildren = podList.toArray(new Object[podList.size()]);
			TreeModelEvent evt =new TreeModelEvent(this,
					parentNode.getPath(),
					childIndices,
					insertChildren);
			reloadNodeListener.treeStructureChanged(evt);
		}
	}

	public boolean isAscending() {
		return ascending;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	protected TreeModelListener getTreeNodeChangeListener() {
		return treeNodeChangeListener;
	}

	protected void setTreeNodeChangeListener(TreeModelListener treeNodeChangeListener) {
		this.treeNodeChangeListener = treeNodeChangeListener;
	}


	
	

}
