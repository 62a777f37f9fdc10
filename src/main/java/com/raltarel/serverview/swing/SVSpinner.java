package com.raltarel.serverview.swing;

import javax.swing.JSpinner;

/**
 * Class <CODE>SVSpinner</CODE> is the ServerView form of JSpinner.
 */
public class SVSpinner extends JSpinner
{
	private static final long serialVersionUID = 1L;

	public SVSpinner()
	{
		super();
	}
}
