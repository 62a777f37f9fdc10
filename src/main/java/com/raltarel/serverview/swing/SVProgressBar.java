package com.raltarel.serverview.swing;

import javax.swing.JProgressBar;

/**
 * Class <CODE>SVProgressBar</CODE> is the ServerView form of JProgressBar.
 */
public class SVProgressBar extends JProgressBar
{
	private static final long serialVersionUID = 1L;

	public SVProgressBar()
	{
		super();
	}
}
