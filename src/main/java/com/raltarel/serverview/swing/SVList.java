package com.raltarel.serverview.swing;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * Class <CODE>SVList</CODE> is the ServerView form of JList.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SVList extends JList
{
	private static final long serialVersionUID = 1L;

	public SVList()
	{
		super();
	}

	public SVList(ListModel dataModel)
	{
		super(dataModel);
	}
}
