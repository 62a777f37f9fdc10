package com.raltarel.serverview.cm.pages;

import java.awt.Point;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import serverview.misc.devag.scciconfig.ScciStringAdapter;

/**
 * Class <CODE>CmTable</CODE> is a table of configuration values: each column holds
 * one configuration value, each row one object id of it.
 */
public class CmTable extends JTable
{
	private static final long serialVersionUID = 1L;

	/** One value column: its title, whether it may be edited, shown, and its class. */
	private static class ValueColumn
	{
		String Name;
		boolean CanEdit;
		boolean Visible;
		Class ColumnClass;

		ValueColumn(String name, boolean canEdit, boolean visible, Class cls)
		{
			Name = name;
			CanEdit = canEdit;
			Visible = visible;
			ColumnClass = cls;
		}
	}

	/** The value columns by column index (null for an index not added yet). */
	private Vector<ValueColumn> m_Columns = new Vector<ValueColumn>();

	/** The values as loaded, keyed by (column, row), to tell the modified ones. */
	private HashMap<Point, Object> m_LoadedValues = new HashMap<Point, Object>();

	/** The table model holding the current values. */
	private DefaultTableModel m_Model = new DefaultTableModel()
	{
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int col)
		{
			return m_Columns.get(col) != null && m_Columns.get(col).CanEdit;
		}

		@Override
		public Class<?> getColumnClass(int col)
		{
			return (m_Columns.get(col) != null) ? m_Columns.get(col).ColumnClass : Object.class;
		}
	};

	public CmTable()
	{
		super();
		setModel(m_Model);
	}

	/**
	 * Adds (or replaces) the value column at the given index.
	 *
	 * @param col		column index
	 * @param name		column title
	 * @param canEdit	true if the cells may be edited
	 * @param visible	false to hide the column
	 * @param cls		class of the column values
	 */
	public void addColumn(int col, String name, boolean canEdit, boolean visible, Class cls)
	{
		if (col >= m_Columns.size())
			m_Columns.setSize(col + 1);
		m_Columns.set(col, new ValueColumn(name, canEdit, visible, cls));

		Vector<String> names = new Vector<String>();
		for (ValueColumn column : m_Columns)
			names.add((column != null) ? column.Name : "");
		m_Model.setColumnIdentifiers(names);

		// the table columns were created anew: hide the invisible ones again
		for (int i = 0; i < m_Columns.size(); i++)
		{
			if (m_Columns.get(i) != null && !m_Columns.get(i).Visible)
				removeColumn(getColumnModel().getColumn(convertColumnIndexToView(i)));
		}
	}

	/**
	 * Returns the number of value columns, the hidden ones included.
	 */
	public int getValueColumnCount()
	{
		return m_Columns.size();
	}

	/**
	 * Returns the value of a cell, null if it has none.
	 *
	 * @param col	column index
	 * @param row	row (object id)
	 */
	public Object getValue(int col, int row)
	{
		if (row < m_Model.getRowCount() && col < m_Model.getColumnCount())
			return m_Model.getValueAt(row, col);
		return null;
	}

	/**
	 * Sets the value of a cell, adding rows up to it if needed.
	 *
	 * @param value		the value
	 * @param col		column index
	 * @param row		row (object id)
	 * @param modified	false if the value is the loaded one, true if it is a change
	 */
	public void setValue(Object value, int col, int row, boolean modified)
	{
		if (row >= m_Model.getRowCount())
			m_Model.setRowCount(row + 1);
		m_Model.setValueAt(value, row, col);

		// keep a copy of a loaded value: adapters are changed in place later
		if (!modified)
			m_LoadedValues.put(new Point(col, row), (value instanceof ScciStringAdapter) ? ((ScciStringAdapter) value).clone() : value);
	}

	/**
	 * Returns true if any value differs from the one loaded.
	 */
	public boolean isModified()
	{
		boolean isModified = false;
		for (int row = 0; !isModified && row < m_Model.getRowCount(); row++)
		{
			for (int col = 0; !isModified && col < m_Columns.size(); col++)
			{
				Object value = m_Model.getValueAt(row, col);
				Object loaded = m_LoadedValues.get(new Point(col, row));
				isModified = (value != null) ? !value.equals(loaded) : (loaded != null);
			}
		}
		return isModified;
	}
}
