package com.raltarel.serverview.beans.svsimpletable;

import javax.swing.table.AbstractTableModel;

/**
 * Class <CODE>SVSimpleTableModel</CODE> is a table model carrying the column properties
 * of its columns; an SVSimpleTable given this model creates its columns from them.
 * Subclasses supply the rows.
 */
public abstract class SVSimpleTableModel extends AbstractTableModel
{
	private static final long serialVersionUID = 1L;

	private ColumnPropertyBase[] m_Columns;

	public SVSimpleTableModel(ColumnPropertyBase[] columns)
	{
		m_Columns = columns;
	}

	/**
	 * Returns the column properties.
	 */
	public ColumnPropertyBase[] getColumns()
	{
		return m_Columns;
	}

	@Override
	public int getColumnCount()
	{
		return m_Columns.length;
	}

	@Override
	public String getColumnName(int column)
	{
		return m_Columns[column].getName();
	}

	@Override
	public Class<?> getColumnClass(int column)
	{
		return m_Columns[column].getColumnClass();
	}
}
