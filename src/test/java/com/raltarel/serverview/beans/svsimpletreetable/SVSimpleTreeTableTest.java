/*
 * Builds a root with two racks, each holding a few servers, and shows it in a tree table with
 * Name, Model and CPUs columns. The table is expanded, then sorted by CPUs twice and by name once,
 * and the visible rows are read after each step. Sorting reorders siblings only, so every server
 * stays under its rack.
 */
package com.raltarel.serverview.beans.svsimpletreetable;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeNodeDataImpl;

/**
 * Sorting a tree table by a column orders the children of every node, each level on
 * its own, and keeps the tree expanded.
 */
public class SVSimpleTreeTableTest
{
	private SVSimpleTreeTable m_Table;

	private static SVSimpleTreeTableNode node(String name, int cpus) {
		SVGenericTreeNodeDataImpl data = new SVGenericTreeNodeDataImpl();
		data.setDisplayText(name);
		SVSimpleTreeTableNode node = new SVSimpleTreeTableNode(data);
		// Values for the columns after the tree column: the upper-case name for Model and the
		// count for CPUs.
		node.setColumnsdata(new Vector<Object>(Arrays.asList(name.toUpperCase(), cpus)));
		return node;
	}

	private String rows() {
		StringBuilder rows = new StringBuilder();
		for (int row = 0; row < m_Table.getRowCount(); row++) {
			// The row's name and its CPUs value, for example tx150/2.
			rows.append(0 == row ? "" : " ").append(m_Table.getValueAt(row, 0)).append('/').append(m_Table.getValueAt(row, 2));
		}
		return rows.toString();
	}

	@Test
	public void sortingOrdersEveryLevel() throws Exception {
		final String[] result = new String[4];
		SwingUtilities.invokeAndWait(() -> {
			SVSimpleTreeTableNode root = node("all", 0), rackB = node("rack b", 9), rackA = node("rack a", 3);
			root.add(rackB);
			root.add(rackA);
			rackB.add(node("tx150", 2));
			rackB.add(node("rx300", 8));
			rackB.add(node("bx620", 4));
			rackA.add(node("tx300", 16));
			rackA.add(node("rx100", 1));
			m_Table = new SVSimpleTreeTable(new SVSimpleTreeTableModel(root, new TreeTableColumnProperty[] {
				new TreeTableColumnProperty("Name", "Name", 120, 40, String.class, true, null, null),
				new TreeTableColumnProperty("Model", "Model", 100, 40, String.class, true, null, null),
				new TreeTableColumnProperty("CPUs", "CPUs", 60, 30, Integer.class, true, null, null)}));
			// Shows the root and expands everything, so every node is a row.
			m_Table.setRootVisible(true);
			m_Table.expandAll();
			result[0] = rows();
			// First toggle, ascending within each parent: rack a (3) before rack b (9), rx100 (1)
			// before tx300 (16), and tx150, bx620, rx300 as 2, 4, 8.
			m_Table.toggleSortOrder(2);
			result[1] = rows();
			// Second toggle, descending: rack b (9) comes first again, and its servers order as 8,
			// 4, 2.
			m_Table.toggleSortOrder(2);
			result[2] = rows();
			// By name: rack a before rack b, and bx620, rx300, tx150 inside rack b. The tree stays
			// expanded.
			m_Table.toggleSortOrder(0);
			result[3] = rows();
		});
		assertEquals("all/0 rack b/9 tx150/2 rx300/8 bx620/4 rack a/3 tx300/16 rx100/1", result[0]);
		assertEquals("all/0 rack a/3 rx100/1 tx300/16 rack b/9 tx150/2 bx620/4 rx300/8", result[1]);
		assertEquals("all/0 rack b/9 rx300/8 bx620/4 tx150/2 rack a/3 tx300/16 rx100/1", result[2]);
		assertEquals("all/0 rack a/3 rx100/1 tx300/16 rack b/9 bx620/4 rx300/8 tx150/2", result[3]);
	}
}
