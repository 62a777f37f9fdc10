package com.raltarel.serverview.swing;

import javax.swing.JCheckBoxMenuItem;

/**
 * Class <CODE>SVCheckBoxMenuItem</CODE> is the ServerView form of JCheckBoxMenuItem.
 */
public class SVCheckBoxMenuItem extends JCheckBoxMenuItem
{
	private static final long serialVersionUID = 1L;

	public SVCheckBoxMenuItem(String text, boolean b)
	{
		super(text, b);
	}
}
