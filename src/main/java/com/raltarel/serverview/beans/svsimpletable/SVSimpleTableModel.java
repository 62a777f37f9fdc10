package com.raltarel.serverview.beans.svsimpletable;

import javax.swing.table.AbstractTableModel;

/**
 * Class <CODE>SVSimpleTableModel</CODE> is a table model carrying the column properties
 * of its columns; an SVSimpleTable given this model creates its columns from them.
 * Subclasses supply the rows.
 */
public abstract class SVSimpleTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	private ColumnPropertyBase[] columns;

	public SVSimpleTableModel(ColumnPropertyBase[] columns) {
		this.columns = columns;
	}

	/**
	 * Returns the column properties.
	 */
	public ColumnPropertyBase[] getColumns() {
		return columns;
	}

	@Override
	public int getColumnCount() {
		return columns.length;
	}

	@Override
	public String getColumnName(int column) {
		return columns[column].getName();
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return columns[column].getColumnClass();
	}
}
