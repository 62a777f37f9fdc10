/*
 * Raw-typed JComboBox that only forwards its three constructors to the matching JComboBox ones,
 * adding no behaviour.
 */
package com.raltarel.serverview.swing;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Class <CODE>SVComboBox</CODE> is the ServerView form of JComboBox.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SVComboBox extends JComboBox
{
	private static final long serialVersionUID = 1L;

	public SVComboBox()
	{
		super();
	}

	// Items are listed in array order, and the first one starts selected.
	public SVComboBox(Object[] items)
	{
		super(items);
	}

	public SVComboBox(ComboBoxModel model)
	{
		super(model);
	}
}
