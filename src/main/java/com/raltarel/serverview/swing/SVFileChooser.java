package com.raltarel.serverview.swing;

import javax.swing.JFileChooser;

/**
 * Class <CODE>SVFileChooser</CODE> is the ServerView form of JFileChooser.
 */
public class SVFileChooser extends JFileChooser
{
	private static final long serialVersionUID = 1L;

	public SVFileChooser()
	{
		super();
	}
}
