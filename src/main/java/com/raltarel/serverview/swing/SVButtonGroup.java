package com.raltarel.serverview.swing;

import javax.swing.ButtonGroup;

/**
 * Class <CODE>SVButtonGroup</CODE> is the ServerView form of ButtonGroup.
 */
public class SVButtonGroup extends ButtonGroup
{
	public SVButtonGroup()
	{
		super();
	}
}
