package com.raltarel.serverview.swing;

import javax.swing.JRadioButton;

/**
 * Class <CODE>SVRadioButton</CODE> is the ServerView form of JRadioButton.
 */
public class SVRadioButton extends JRadioButton
{
	private static final long serialVersionUID = 1L;

	public SVRadioButton()
	{
		super();
	}
}
