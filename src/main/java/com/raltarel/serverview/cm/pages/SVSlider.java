package com.raltarel.serverview.cm.pages;

import javax.swing.JSlider;

/**
 * Class <CODE>SVSlider</CODE> is the ServerView form of JSlider.
 */
public class SVSlider extends JSlider
{
	private static final long serialVersionUID = 1L;

	public SVSlider()
	{
		super();
	}
}
