/*
 * Builds a two-row, three-column table whose data model has blank column names, so the headers can
 * show only the names from the ColumnPropertyBase array. Each header is read through its column's
 * own renderer. One toggle of the CPUs column must put tx150 (2) before rx300 (8).
 */
package com.raltarel.serverview.beans.svsimpletable;

import static org.junit.Assert.assertEquals;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.junit.Test;

/**
 * A simple table made from column properties shows each column's name in its header and sorts
 * by a column.
 */
public class SVSimpleTableTest
{
	@Test
	public void headersShowTheColumnNamesAndSortingOrdersTheRows() throws Exception {
		final String[] result = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			// Blank names, so any header text must come from the properties.
			DefaultTableModel model = new DefaultTableModel(new Object[][] { { "rx300", 8, 0.5 }, { "tx150", 2, 0.9 } }, new Object[] { "", "", "" });
			SVSimpleTable table = new SVSimpleTable(model, new ColumnPropertyBase[] {
				new ColumnPropertyBase("Server", "Server name", 120, 40, String.class, true),
				new ColumnPropertyBase("CPUs", "CPUs", 60, 30, Integer.class, true),
				new ColumnPropertyBase("Load", "Load", 60, 30, Double.class, true) });
			StringBuilder headers = new StringBuilder();
			for (int i = 0; i < table.getColumnCount(); i++) {
				TableColumn column = table.getColumnModel().getColumn(i);
				// Renders the header cell with row -1, the header row, and reads the text of the
				// label it returns.
				headers.append(((JLabel) column.getHeaderRenderer().getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, i)).getText()).append(' ');
			}
			result[0] = headers.toString().trim();
			// A single toggle sorts ascending by CPUs.
			table.toggleSortOrder(1);
			result[1] = table.getValueAt(0, 0) + " " + table.getValueAt(1, 0);
		});
		assertEquals("Server CPUs Load", result[0]);
		assertEquals("tx150 rx300", result[1]);
	}
}
