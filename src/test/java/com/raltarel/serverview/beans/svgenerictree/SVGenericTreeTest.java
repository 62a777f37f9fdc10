/*
 * Builds trees on the event thread from nodes whose data carries a display text and a menu
 * provider. After each switch of filtering or sorting, it reads the shown children of a "Servers"
 * node through the tree model. A second test records listener events while filtering is on. A
 * third starts a background load from the test thread and waits on a queue for the structure
 * event.
 */
package com.raltarel.serverview.beans.svgenerictree;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.Test;

/**
 * A generic tree hides the nodes that its filters match while filtering is on, sorts the nodes
 * by their display text, ascending or descending, while sorting is on, and gives each node the
 * menu of its data's menu provider. Its events name the rows that the tree shows, and the
 * nodes that it loads in the background reach the tree on the event dispatch thread.
 */
public class SVGenericTreeTest
{
	private SVGenericTree m_Tree;
	private SVGenericTreeNode m_Servers;

	/**
	 * Goes through the model, so only the children the model shows are counted; each node's text
	 * prints as its display text.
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
		// The provider builds a new popup on each call, naming the selected node in its single
		// item.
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
			// Matches names starting with b in either case, hiding Bx600 and bx900 once filtering
			// is on.
			model.getFilterList().add(data -> ((SVGenericTreeNodeData) data).getDisplayText().toLowerCase().startsWith("b"));
			// Filtering is still off here, so all five nodes appear in insertion order.
			result[0] = children();
			m_Tree.setFilterdata(true);
			result[1] = children();
			// With no order set, "tx150 rx300 cx400" shows that sorting starts descending.
			m_Tree.setSotrdata(true);
			result[2] = children();
			// The order is switched and reloadTree is called before the children are read again,
			// giving "cx400 rx300 tx150".
			model.setAscending(true);
			m_Tree.reloadTree();
			result[3] = children();
			// Bx600 and bx900 reappear in sorted order, ahead of cx400.
			m_Tree.setFilterdata(false);
			result[4] = children();
			// The third shown child is cx400, so its menu names cx400.
			result[5] = ((JMenuItem) ((SVGenericTreeNode) model.getChild(m_Servers, 2)).getMenu().getComponent(0)).getText();
		});
		assertEquals(Arrays.asList("rx300 Bx600 tx150 bx900 cx400", "rx300 tx150 cx400", "tx150 rx300 cx400", "cx400 rx300 tx150",
			"Bx600 bx900 cx400 rx300 tx150", "Open cx400"), Arrays.asList(result));
	}

	@Test
	public void eventsNameTheShownRowsWhileFiltering() throws Exception {
		final List<String> events = new ArrayList<String>();
		SwingUtilities.invokeAndWait(() -> {
			SVGenericTreeModel model = new SVGenericTreeModel(null);
			// startsWith is case-sensitive here, so only bx900 is hidden.
			model.getFilterList().add(data -> ((SVGenericTreeNodeData) data).getDisplayText().startsWith("b"));
			model.setFilterdata(true);
			model.addTreeModelListener(new TreeModelListener() {
				public void treeNodesInserted(TreeModelEvent e) { events.add("inserted " + Arrays.toString(e.getChildIndices())); }
				public void treeNodesRemoved(TreeModelEvent e) { events.add("removed " + Arrays.toString(e.getChildIndices())); }
				public void treeNodesChanged(TreeModelEvent e) { events.add("changed " + Arrays.toString(e.getChildIndices())); }
				public void treeStructureChanged(TreeModelEvent e) { events.add("structure"); }
			});
			SVGenericTreeNode servers = node("Servers");
			model.insertNodeInto(servers, (SVGenericTreeNode) model.getRoot(), 0);
			model.insertNodeInto(node("bx900"), servers, 0);	// hidden: no event
			SVGenericTreeNode rx300 = node("rx300");
			// rx300 is inserted at index 1 but is reported at [0], because the hidden bx900 is not
			// counted; event indices are shown rows.
			model.insertNodeInto(rx300, servers, 1);
			SVGenericTreeNode tx150 = node("tx150");
			model.insertNodeInto(tx150, servers, 2);
			// tx150 is the second shown row, hence "changed [1]".
			model.nodeChanged(tx150);
			// The copy goes after rx300 and tx150 and is reported as "inserted [2]".
			model.copyNode(servers, tx150);
			model.removeNodesFromParent(rx300);
		});
		assertEquals(Arrays.asList("inserted [0]", "inserted [0]", "inserted [1]", "changed [1]", "inserted [2]", "removed [0]"), events);
	}

	@Test
	public void nodesLoadedInTheBackgroundArriveOnTheEventThread() throws Exception {
		SVGenericTreeNode servers = node("Servers");
		((SVGenericTreeNodeDataImpl) servers.getUserObject()).setLoader(new SVGenericTreeUserDataLoader() {
			public List loadUserData(Object obj) { return Arrays.asList(((SVGenericTreeNodeDataImpl) node("rx300").getUserObject())); }
			public SVGenericTreeNode createGenericTreeNodeByLoadedData(Object obj) { return null; }
		});
		// A thread-safe queue carries the result from the event thread to the test thread.
		final BlockingQueue<String> arrived = new LinkedBlockingQueue<String>();
		// Called from the test thread, so the event must be moved to the event thread to report
		// true.
		new SVGenericTreeModel(servers).loadNodesAsynchronous(servers, new TreeModelListener() {
			public void treeNodesInserted(TreeModelEvent e) {}
			public void treeNodesRemoved(TreeModelEvent e) {}
			public void treeNodesChanged(TreeModelEvent e) {}
			public void treeStructureChanged(TreeModelEvent e) {
				arrived.add(e.getChildren()[0] + " on the event thread: " + SwingUtilities.isEventDispatchThread());
			}
		});
		// poll returns null after ten seconds, which fails the assertion.
		assertEquals("rx300 on the event thread: true", arrived.poll(10, TimeUnit.SECONDS));
	}
}
