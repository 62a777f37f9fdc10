package com.raltarel.serverview.swing;

import javax.swing.JRadioButtonMenuItem;

/**
 * Class <CODE>SVRadioButtonMenuItem</CODE> is the ServerView form of JRadioButtonMenuItem.
 */
public class SVRadioButtonMenuItem extends JRadioButtonMenuItem
{
	private static final long serialVersionUID = 1L;

	public SVRadioButtonMenuItem(String text, boolean selected)
	{
		super(text, selected);
	}
}
