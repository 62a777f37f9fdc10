package com.raltarel.serverview.swing;

import javax.swing.JSeparator;

/**
 * Class <CODE>SVSeparator</CODE> is the ServerView form of JSeparator.
 */
public class SVSeparator extends JSeparator
{
	private static final long serialVersionUID = 1L;

	public SVSeparator()
	{
		super();
	}
}
