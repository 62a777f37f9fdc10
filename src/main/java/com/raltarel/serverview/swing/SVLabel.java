package com.raltarel.serverview.swing;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Class <CODE>SVLabel</CODE> is the ServerView form of JLabel.
 */
public class SVLabel extends JLabel
{
	private static final long serialVersionUID = 1L;

	public SVLabel()
	{
		super();
	}

	public SVLabel(String text)
	{
		super(text);
	}

	public SVLabel(Icon image)
	{
		super(image);
	}
}
