package com.raltarel.serverview.beans.svgenerictree;

import javax.swing.JPopupMenu;

/**
 * Provides the context menu for the tree
 */
public interface SVGenericTreeMenuProvider {

	/**
	 * Get the context popup menu for the tree data (only one menu is supported for multiple selection)
	 */
	JPopupMenu getPopupMenu(SVGenericTreeNodeData selection);
}
