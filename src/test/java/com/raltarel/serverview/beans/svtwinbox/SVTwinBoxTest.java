/*
 * Drives SVTwinBox through its Add, Del, Add All, Del All and Undo buttons and records the
 * target's items after each press. The list test uses the box's default list controllers. The
 * other tests put a server tree panel fed from TestOm in as the source, and a dynamic list or a
 * tree copy in as the target. step and the text methods turn the target into a flat or nested
 * string, and select builds a selection path by names in the source tree. All presses run inside
 * invokeAndWait.
 */
package com.raltarel.serverview.beans.svtwinbox;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import com.raltarel.serverview.beans.svservertree.SVServerTree;
import com.raltarel.serverview.beans.svservertree.SVServerTreeNode;
import com.raltarel.serverview.beans.svtwinbox.controllers.DefaultTwinBoxDynamicListController;
import com.raltarel.serverview.beans.svtwinbox.controllers.DefaultTwinBoxListController;
import com.raltarel.serverview.beans.svtwinbox.controllers.SVTwinBoxSVTreePanelTreeController;
import com.raltarel.serverview.beans.svtwinbox.controllers.SVTwinBoxTreeController;
import com.raltarel.serverview.swing.SVButton;

import omstub.TestOm;

/**
 * The twin box's buttons move items from the source into the target and out of it again, and
 * Undo takes back the last move, with each kind of target controller: a plain list, the dynamic
 * server list and the server tree copy (fed by the server tree of the Operations Manager stand-in).
 */
public class SVTwinBoxTest
{
	/**
	 * The box under test, built anew by each test.
	 */
	private SVTwinBox m_Box;

	/**
	 * doClick runs the button's listeners at once on the event thread, so the target already shows
	 * the move. The suffix marks a disabled Undo.
	 */
	private String step(SVButton button) {
		button.doClick();
		return text(m_Box.getTargetController()) + (m_Box.getUndoButton().isEnabled() ? "" : " (no undo)");
	}

	// the target's items: names of a list, the nested names of a tree
	private static String text(TwinBoxController controller) {
		// A tree target is written as nested names from its root.
		if (controller instanceof SVTwinBoxTreeController)
			return text(((SVTwinBoxTreeController) controller).getTreeModel(), ((SVTwinBoxTreeController) controller).getTreeModel().getRoot());
		StringBuilder text = new StringBuilder();
		for (Object item : controller.getAllObjects())
			text.append(text.length() == 0 ? "" : " ").append(item instanceof SVServerTreeNode ? ((SVServerTreeNode) item).getServerListObject().getName() : item);
		return text.toString();
	}

	/**
	 * Writes a node as its name followed by its children in parentheses, for example
	 * Production(AGENTLESS NOT-MANAGEABLE).
	 */
	private static String text(TreeModel model, Object node) {
		StringBuilder text = new StringBuilder(((SVServerTreeNode) node).getServerListObject().getName());
		for (int i = 0; i < model.getChildCount(node); i++)
			text.append(i == 0 ? "(" : " ").append(text(model, model.getChild(node, i))).append(i == model.getChildCount(node) - 1 ? ")" : "");
		return text.toString();
	}

	// selects the node of the names below the root in the source's server tree
	private void select(String... names) {
		// Each name is looked up among the children of the node reached so far. If no child has
		// that name, the path is not extended, and the next name is looked up under the same node.
		SVServerTree tree = (SVServerTree) m_Box.getSourceController().getItemsComponent();
		Object node = tree.getModel().getRoot();
		Vector<Object> path = new Vector<Object>(Arrays.asList(node));
		for (String name : names) {
			for (int i = 0; i < tree.getModel().getChildCount(node); i++)
				if (((SVServerTreeNode) tree.getModel().getChild(node, i)).getServerListObject().getName().equals(name))
					path.add(tree.getModel().getChild(node, i));
			node = path.lastElement();
		}
		tree.setSelectionPath(new TreePath(path.toArray()));
	}

	private void serverTreeBox(TwinBoxController target) throws Exception {
		// Started on every call, since several tests build a server tree box.
		TestOm.start();
		final SVServerTree[] tree = new SVServerTree[1];
		SwingUtilities.invokeAndWait(() -> {
			m_Box = new SVTwinBox();
			m_Box.setSourceController(new SVTwinBoxSVTreePanelTreeController());
			m_Box.setTargetController(target);
			tree[0] = (SVServerTree) m_Box.getSourceController().getItemsComponent();
			// setBaseURL declares a checked exception, which this Runnable cannot throw, so it is
			// rethrown unchecked.
			try {
				tree[0].setBaseURL(new URL(TestOm.URL));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Expands everything, so the row count measures the whole loaded tree.
			tree[0].setExpandAll(true);
			tree[0].refresh();
		});
		// All Servers with 4 servers, Groups with Lab (Virtual, VM-GUEST, TX150S5) and Production with 2
		final int[] rows = new int[1];
		// The rows appear after refresh returns, so the row count is polled every 100 ms, up to
		// about 20 seconds, until all 13 are shown.
		for (int wait = 0; wait < 200 && rows[0] < 13; wait++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> rows[0] = tree[0].getRowCount());
		}
		assertEquals(13, rows[0]);
	}

	@Test
	public void listMovesBothWaysWithUndo() throws Exception {
		final String[] result = new String[7];
		SwingUtilities.invokeAndWait(() -> {
			m_Box = new SVTwinBox();
			((DefaultTwinBoxListController) m_Box.getSourceController()).setAllObjects(new Vector<Object>(Arrays.asList("alpha", "beta", "gamma", "delta")));
			((JList<?>) m_Box.getSourceController().getItemsComponent()).setSelectedIndices(new int[] { 1, 3 });
			// Indices 1 and 3 add beta and delta.
			result[0] = step(m_Box.getAddButton());
			((JList<?>) m_Box.getTargetController().getItemsComponent()).setSelectedIndex(0);
			// Removes the selected beta.
			result[1] = step(m_Box.getDelButton());
			// Undo restores beta and then disables itself, because only the last move can be taken
			// back.
			result[2] = step(m_Box.getUndoButton());
			result[3] = step(m_Box.getAddAllButton());
			result[4] = step(m_Box.getDelAllButton());
			// Undo of Del All puts all four items back.
			result[5] = step(m_Box.getUndoButton());
			// The source still holds all four items, so adding copied them.
			result[6] = text(m_Box.getSourceController());
		});
		assertEquals(Arrays.asList("beta delta", "delta", "beta delta (no undo)", "alpha beta gamma delta", "", "alpha beta gamma delta (no undo)", "alpha beta gamma delta"),
			Arrays.asList(result));
	}

	@Test
	public void dynamicServerListMovesBothWaysWithUndo() throws Exception {
		serverTreeBox(new DefaultTwinBoxDynamicListController());
		final String[] result = new String[6];
		SwingUtilities.invokeAndWait(() -> {
			// The group Production goes in as one item.
			select("Groups", "Production");
			result[0] = step(m_Box.getAddButton());
			select("All Servers", "TX150S5");
			result[1] = step(m_Box.getAddButton());
			((JList<?>) m_Box.getTargetController().getItemsComponent()).setSelectedIndex(0);
			result[2] = step(m_Box.getDelButton());
			// Undo restores TX150S5 after Production.
			result[3] = step(m_Box.getUndoButton());
			// Groups adds its groups, All Servers replaces the list
			select("Groups");
			// Production is already in the list, so only Lab is added.
			result[4] = step(m_Box.getAddButton());
			select("All Servers");
			result[5] = step(m_Box.getAddButton());
		});
		assertEquals(Arrays.asList("Production", "Production TX150S5", "TX150S5", "Production TX150S5 (no undo)", "Production TX150S5 Lab", "All Servers"),
			Arrays.asList(result));
	}

	@Test
	public void serverTreeCopyMovesBothWaysWithUndo() throws Exception {
		// The target copies the selected nodes with their path from the source root.
		serverTreeBox(new SVTwinBoxTreeController());
		final String[] result = new String[4];
		SwingUtilities.invokeAndWait(() -> {
			select("Groups", "Production");
			result[0] = step(m_Box.getAddButton());
			select("All Servers", "TX150S5");
			result[1] = step(m_Box.getAddButton());
			TreeModel target = ((SVTwinBoxTreeController) m_Box.getTargetController()).getTreeModel();
			// Groups is the root's first child and Production is its first child. The path selects
			// Production's first server, AGENTLESS.
			TreeNode production = (TreeNode) target.getChild(target.getChild(target.getRoot(), 0), 0);
			((javax.swing.JTree) m_Box.getTargetController().getItemsComponent()).setSelectionPath(
				new TreePath(new Object[] { target.getRoot(), production.getParent(), production, production.getChildAt(0) }));
			// Removing AGENTLESS leaves NOT-MANAGEABLE under Production.
			result[2] = step(m_Box.getDelButton());
			// Undo puts AGENTLESS back in its place.
			result[3] = step(m_Box.getUndoButton());
		});
		assertEquals(Arrays.asList("Root(Groups(Production(AGENTLESS NOT-MANAGEABLE)))",
			"Root(Groups(Production(AGENTLESS NOT-MANAGEABLE)) All Servers(TX150S5))",
			"Root(Groups(Production(NOT-MANAGEABLE)) All Servers(TX150S5))",
			"Root(Groups(Production(AGENTLESS NOT-MANAGEABLE)) All Servers(TX150S5)) (no undo)"), Arrays.asList(result));
	}

	@Test
	public void movesThatChangeNothing() throws Exception {
		serverTreeBox(new DefaultTwinBoxDynamicListController());
		final String[] result = new String[4];
		SwingUtilities.invokeAndWait(() -> {
			// nothing selected
			m_Box.getSourceController().postActionProcess();
			// Add with no selection leaves the target empty.
			result[0] = step(m_Box.getAddButton());
			// an item in the list already, and anything once All Servers is in it
			select("Groups", "Production");
			step(m_Box.getAddButton());
			select("Groups", "Production");
			// Adding Production a second time adds no duplicate.
			result[1] = step(m_Box.getAddButton());
			select("All Servers");
			step(m_Box.getAddButton());
			select("All Servers", "TX150S5");
			// With All Servers in the list, adding a single server changes nothing.
			result[2] = step(m_Box.getAddButton());
			// removing with nothing selected in the target
			result[3] = step(m_Box.getDelButton());
		});
		// The target's string after each of the four presses.
		assertEquals(Arrays.asList("", "Production", "All Servers", "All Servers"), Arrays.asList(result));
	}
}
