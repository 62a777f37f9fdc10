package com.raltarel.serverview.swing;

import javax.swing.JTabbedPane;

/**
 * Class <CODE>SVTabbedPane</CODE> is the ServerView form of JTabbedPane.
 */
public class SVTabbedPane extends JTabbedPane
{
	private static final long serialVersionUID = 1L;

	public SVTabbedPane()
	{
		super();
	}
}
