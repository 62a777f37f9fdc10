package com.raltarel.serverview.swing;

import javax.swing.JMenu;

/**
 * Class <CODE>SVMenu</CODE> is the ServerView form of JMenu.
 */
public class SVMenu extends JMenu
{
	private static final long serialVersionUID = 1L;

	public SVMenu(String s)
	{
		super(s);
	}
}
