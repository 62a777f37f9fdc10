package com.raltarel.serverview.swing;

import javax.swing.JPasswordField;

/**
 * Class <CODE>SVPasswordField</CODE> is the ServerView form of JPasswordField.
 */
public class SVPasswordField extends JPasswordField
{
	private static final long serialVersionUID = 1L;

	public SVPasswordField()
	{
		super();
	}
}
