package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVComboBox;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Class <CODE>SVComboBoxTableCellRenderer</CODE> shows a table cell as a combo box
 * of the given items with the cell value selected.
 */
public class SVComboBoxTableCellRenderer extends SVComboBox implements TableCellRenderer
{
	private static final long serialVersionUID = 1L;

	public SVComboBoxTableCellRenderer(String[] items)
	{
		super(items);
	}

	/**
	 * Selects the cell value and takes the table's colours for the cell state.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setSelectedItem(value);
		return this;
	}
}
