package com.raltarel.serverview.swing;

import javax.swing.JPopupMenu;

/**
 * Class <CODE>SVPopupMenu</CODE> is the ServerView form of JPopupMenu.
 */
public class SVPopupMenu extends JPopupMenu
{
	private static final long serialVersionUID = 1L;

	public SVPopupMenu()
	{
		super();
	}
}
