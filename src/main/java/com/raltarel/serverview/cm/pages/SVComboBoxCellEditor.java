package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVComboBox;

import javax.swing.DefaultCellEditor;

/**
 * Class <CODE>SVComboBoxCellEditor</CODE> edits a table cell with an SVComboBox
 * of the given items; getComponent() returns that combo box.
 */
public class SVComboBoxCellEditor extends DefaultCellEditor
{
	private static final long serialVersionUID = 1L;

	public SVComboBoxCellEditor(String[] items)
	{
		super(new SVComboBox(items));
	}
}
