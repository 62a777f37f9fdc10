package com.raltarel.serverview.beans.svservertree;

import javax.swing.JPopupMenu;

/**
 * Supplies the tree's popup menus: one for a given selection and one that is independent of it.
 */
public interface SVServerTreeMenuRenderer {
	public JPopupMenu getPopupMenu( SVSelection selection );
	// Context menu that does not depend on a selection
	public JPopupMenu getCommonPopupMenu( );
}
