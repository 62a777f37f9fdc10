/*
 * Default node data. It holds display text, an icon, a leaf flag, an id, and optional remover,
 * updater, loader and menu provider callbacks. It can itself serve as an updater that takes a new
 * display text.
 */
package com.raltarel.serverview.beans.svgenerictree;

import javax.swing.Icon;

public class SVGenericTreeNodeDataImpl  implements SVGenericTreeNodeData,SVGenericTreeUserDataUpdater {
	protected Icon treeIcon =null;
	private String displayText ;
	private boolean leaf = true;
	private SVGenericTreeUserDataRemover remover ;
	private SVGenericTreeUserDataUpdater updater ;
	private SVGenericTreeUserDataLoader loader;
	private String userDataId;
	private SVGenericTreeMenuProvider menuProvider;
	@Override
	public String getDisplayText() {
		return displayText;
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}

	@Override
	public Icon getIcon() {
		return treeIcon;
	}

	public void setIcon(Icon treeIcon) {
		this.treeIcon = treeIcon;
	}

	@Override
	public SVGenericTreeNodeData getCopyData() {
		// The copy keeps only display text, icon and leaf flag; callbacks, loader and id are not
		// carried over.
		SVGenericTreeNodeDataImpl copy = new SVGenericTreeNodeDataImpl();
		copy.setDisplayText(getDisplayText());
		copy.setIcon(getIcon());
		copy.setLeaf(isLeaf());
		return copy;
	}
	
	@Override
	public int compare(Object another , Object parent) {
		// Case-insensitive order by display text, and the parent is not used; both display texts
		// must be non-null.
		SVGenericTreeNodeData svtnd = (SVGenericTreeNodeData) another;
		return this.getDisplayText().compareToIgnoreCase(svtnd.getDisplayText());
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

   
	public SVGenericTreeUserDataRemover getRemover() {
		return remover;
	}
    
	public SVGenericTreeUserDataUpdater getUpdater() {
		return updater;
	}
	
	public SVGenericTreeUserDataLoader getLoader() {
		return loader;
	}
    
	public void setRemover(SVGenericTreeUserDataRemover remover) {
		this.remover = remover;
	}
    
	public void setUpdater(SVGenericTreeUserDataUpdater updater) {
		this.updater = updater;
	}
	public void setLoader(SVGenericTreeUserDataLoader loader) {
		this.loader = loader;
	}
	
	public  Object getUserDataId(){
		return userDataId;
	}
	
	public  void setUserDataId(Object userDataId){
		// The id must be a String or null; any other type raises ClassCastException.
		this.userDataId =(String) userDataId ;
	}
	
	@Override
	public String toString() {
		return getDisplayText() ;
	}

	/**
	 * getUpdater returns only the updater field, so the model calls this method only when the
	 * object has been set as its own updater; the new value must be a String.
	 */
	@Override
	public void updateUserData(Object obj) {
		setDisplayText((String)obj);
	}

	
	@Override
	public SVGenericTreeMenuProvider getMenuProvider() {
		return menuProvider;
	}
	public void setMenuProvider(SVGenericTreeMenuProvider menuProvider){
		this.menuProvider = menuProvider;
	}
}
