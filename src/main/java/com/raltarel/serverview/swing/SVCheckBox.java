package com.raltarel.serverview.swing;

import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
 * Class <CODE>SVCheckBox</CODE> is the ServerView form of JCheckBox.
 */
public class SVCheckBox extends JCheckBox
{
	private static final long serialVersionUID = 1L;

	public SVCheckBox()
	{
		super();
	}

	public SVCheckBox(String text)
	{
		super(text);
	}

	public SVCheckBox(String text, Icon icon)
	{
		super(text, icon);
	}
}
