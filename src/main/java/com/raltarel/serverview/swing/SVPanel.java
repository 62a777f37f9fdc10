/*
 * JPanel subclass that only forwards each of its four constructors to the matching JPanel one.
 */
package com.raltarel.serverview.swing;

import java.awt.LayoutManager;
import javax.swing.JPanel;

/**
 * Class <CODE>SVPanel</CODE> is the ServerView form of JPanel.
 */
public class SVPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * JPanel gives this panel a FlowLayout.
	 */
	public SVPanel()
	{
		super();
	}

	public SVPanel(LayoutManager layout)
	{
		super(layout);
	}

	public SVPanel(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);
	}

	/**
	 * False paints directly, without an offscreen buffer.
	 */
	public SVPanel(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);
	}
}
