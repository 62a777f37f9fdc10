/*
 * Builds a two-row table whose model has empty column names, so the header texts must come from
 * the ColumnPropertyBase array. It then sorts by CPUs and, after sizing the table without a frame,
 * asks for the tooltip at x = 5 in each row.
 */
package com.raltarel.serverview.beans.svsimpletable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.junit.Test;

/**
 * A simple table made from column properties shows each column's name in its header and sorts
 * by a column; a cell too narrow for its text shows the text as its tooltip, in sorted order too.
 */
public class SVSimpleTableTest
{
	@Test
	public void headersShowTheColumnNamesAndSortingOrdersTheRows() throws Exception {
		final String[] result = new String[4];
		SwingUtilities.invokeAndWait(() -> {
			DefaultTableModel model = new DefaultTableModel(new Object[][] { { "rx300 in the second rack of the server room", 8, 0.5 }, { "tx150", 2, 0.9 } }, new Object[] { "", "", "" });
			SVSimpleTable table = new SVSimpleTable(model, new ColumnPropertyBase[] {
				new ColumnPropertyBase("Server", "Server name", 120, 40, String.class, true),
				new ColumnPropertyBase("CPUs", "CPUs", 60, 30, Integer.class, true),
				new ColumnPropertyBase("Load", "Load", 60, 30, Double.class, true) });
			StringBuilder headers = new StringBuilder();
			for (int i = 0; i < table.getColumnCount(); i++) {
				TableColumn column = table.getColumnModel().getColumn(i);
				headers.append(((JLabel) column.getHeaderRenderer().getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, i)).getText()).append(' ');
			}
			result[0] = headers.toString().trim();
			// The CPUs are 8 and 2, and tx150 comes first, so the first toggle sorts ascending.
			table.toggleSortOrder(1);
			result[1] = table.getValueAt(0, 0) + " " + table.getValueAt(1, 0);
			// setSize and doLayout give the columns their widths without a window; 240 is the sum
			// of the preferred widths 120 + 60 + 60.
			table.setSize(240, 2 * table.getRowHeight());
			table.doLayout();
			for (int row = 0; row < 2; row++)
				result[2 + row] = table.getToolTipText(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, 5, row * table.getRowHeight() + 2, 0, false));
		});
		assertEquals("Server CPUs Load", result[0]);
		assertEquals("tx150 rx300 in the second rack of the server room", result[1]);
		assertNull(result[2]);
		assertEquals("rx300 in the second rack of the server room", result[3]);
	}
}
