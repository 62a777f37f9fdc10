package com.raltarel.serverview.swing;

import javax.swing.JMenuBar;

/**
 * Class <CODE>SVMenuBar</CODE> is the ServerView form of JMenuBar.
 */
public class SVMenuBar extends JMenuBar
{
	private static final long serialVersionUID = 1L;

	public SVMenuBar()
	{
		super();
	}
}
