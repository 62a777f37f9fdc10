/*
 * Contract for the user object of each tree node: display text and icon, copying, ordering against
 * a sibling, an id, and optional remover, updater, loader and menu provider callbacks.
 */
package com.raltarel.serverview.beans.svgenerictree;

import javax.swing.Icon;

public interface SVGenericTreeNodeData {
	
   public String getDisplayText();
   
   public Icon getIcon();
   
   public SVGenericTreeNodeData getCopyData();
   
   int compare(Object anotherNodedata, Object parent);
   
   public SVGenericTreeUserDataRemover getRemover();
   
   public SVGenericTreeUserDataUpdater getUpdater();
   
   public SVGenericTreeUserDataLoader getLoader();
   
   public  Object getUserDataId();
   
   public  void setUserDataId(Object obj);
   
   public SVGenericTreeMenuProvider getMenuProvider();	
	
}
