package com.raltarel.serverview.swing;

import javax.swing.JMenuItem;

/**
 * Class <CODE>SVMenuItem</CODE> is the ServerView form of JMenuItem.
 */
public class SVMenuItem extends JMenuItem
{
	private static final long serialVersionUID = 1L;

	public SVMenuItem(String text)
	{
		super(text);
	}
}
