package com.raltarel.serverview.swing.container;

import java.awt.Component;
import javax.swing.JScrollPane;

/**
 * Class <CODE>SVScrollPane</CODE> is the ServerView form of JScrollPane.
 */
public class SVScrollPane extends JScrollPane
{
	private static final long serialVersionUID = 1L;

	public SVScrollPane()
	{
		super();
	}

	public SVScrollPane(Component view)
	{
		super(view);
	}
}
