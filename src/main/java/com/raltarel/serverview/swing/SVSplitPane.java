package com.raltarel.serverview.swing;

import javax.swing.JSplitPane;

/**
 * Class <CODE>SVSplitPane</CODE> is the ServerView form of JSplitPane.
 */
public class SVSplitPane extends JSplitPane
{
	private static final long serialVersionUID = 1L;

	public SVSplitPane()
	{
		super();
	}

	public SVSplitPane(int newOrientation)
	{
		super(newOrientation);
	}
}
