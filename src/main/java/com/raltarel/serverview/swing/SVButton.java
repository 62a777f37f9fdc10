package com.raltarel.serverview.swing;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Class <CODE>SVButton</CODE> is the ServerView form of JButton.
 */
public class SVButton extends JButton
{
	private static final long serialVersionUID = 1L;

	public SVButton()
	{
		super();
	}

	public SVButton(String text)
	{
		super(text);
	}

	public SVButton(Icon icon)
	{
		super(icon);
	}
}
