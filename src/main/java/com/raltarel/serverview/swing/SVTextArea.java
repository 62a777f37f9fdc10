package com.raltarel.serverview.swing;

import javax.swing.JTextArea;

/**
 * Class <CODE>SVTextArea</CODE> is the ServerView form of JTextArea.
 */
public class SVTextArea extends JTextArea
{
	private static final long serialVersionUID = 1L;

	public SVTextArea()
	{
		super();
	}
}
