/*
 * Builds a tree with a Servers node of five children and records that node's children after each
 * switch of filtering and sorting. Every node's menu provider builds a popup with one "Open
 * <text>" item. All tree work runs in one event-thread job, and the results are compared
 * afterwards.
 */
package com.raltarel.serverview.beans.svgenerictree;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A generic tree hides the nodes that its filters match while filtering is on, sorts the nodes
 * by their display text, ascending or descending, while sorting is on, and gives each node the
 * menu of its data's menu provider.
 */
public class SVGenericTreeTest
{
	private SVGenericTree m_Tree;
	private SVGenericTreeNode m_Servers;

	/**
	 * Reads the children through the tree model, so the text reflects hiding and ordering.
	 */
	private String children() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < m_Tree.getModel().getChildCount(m_Servers); i++)
			text.append(i == 0 ? "" : " ").append(m_Tree.getModel().getChild(m_Servers, i));
		return text.toString();
	}

	private static SVGenericTreeNode node(String text) {
		SVGenericTreeNodeDataImpl data = new SVGenericTreeNodeDataImpl();
		data.setDisplayText(text);
		// Each call builds a new menu whose single item is named from the selection's display
		// text.
		data.setMenuProvider(selection -> {
			JPopupMenu menu = new JPopupMenu();
			menu.add(new JMenuItem("Open " + selection.getDisplayText()));
			return menu;
		});
		return new SVGenericTreeNode(data);
	}

	@Test
	public void filterSortAndMenus() throws Exception {
		final String[] result = new String[6];
		SwingUtilities.invokeAndWait(() -> {
			m_Tree = new SVGenericTree();
			SVGenericTreeModel model = (SVGenericTreeModel) m_Tree.getModel();
			m_Servers = node("Servers");
			model.insertNodeInto(m_Servers, (SVGenericTreeNode) model.getRoot(), 0);
			for (String name : new String[] { "rx300", "Bx600", "tx150", "bx900", "cx400" })
				model.insertNodeInto(node(name), m_Servers, m_Servers.getChildCount());
			// Matches texts that start with b in either case. With filtering on, Bx600 and bx900
			// are hidden, leaving rx300 tx150 cx400.
			model.getFilterList().add(data -> ((SVGenericTreeNodeData) data).getDisplayText().toLowerCase().startsWith("b"));
			result[0] = children();
			m_Tree.setFilterdata(true);
			result[1] = children();
			// With sorting on and no direction set, the expected order is descending: tx150 rx300
			// cx400.
			m_Tree.setSotrdata(true);
			result[2] = children();
			// The new direction shows only after reloadTree.
			model.setAscending(true);
			m_Tree.reloadTree();
			result[3] = children();
			m_Tree.setFilterdata(false);
			result[4] = children();
			// After the ascending sort the third child is cx400, and its menu item carries its
			// text.
			result[5] = ((JMenuItem) ((SVGenericTreeNode) model.getChild(m_Servers, 2)).getMenu().getComponent(0)).getText();
		});
		assertEquals(Arrays.asList("rx300 Bx600 tx150 bx900 cx400", "rx300 tx150 cx400", "tx150 rx300 cx400", "cx400 rx300 tx150",
			"Bx600 bx900 cx400 rx300 tx150", "Open cx400"), Arrays.asList(result));
	}
}
