/*
 * Checks the server tree and ServerListModel against the TestOm server, which each test reaches
 * through TestOm.URL. Loading fills the groups, servers and icons. Group edits go through the
 * model's methods, and their effect is checked by loading a fresh list from the database. The
 * event test writes with a second DatabaseClient and polls until the listening model picks up the
 * change.
 */
package com.raltarel.serverview.beans.svservertree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.raltarel.serverview.beans.svservertree.database.DatabaseClient;
import com.raltarel.serverview.beans.svservertree.database.DefaultDatabaseCallback;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListGroup;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListModel;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import omstub.TestOm;

/**
 * The server list on the Operations Manager stand-in (stubs/om/seed.sql): the tree loads the
 * groups and servers with the icons of their server type, the group edits of the context menu
 * change the database, and changes made elsewhere arrive through the event service.
 * The tests add only groups of their own (named T-...) and remove them again.
 */
public class SVServerTreeOmTest
{
	@BeforeClass
	public static void startOm() throws Exception
	{
		// Every test uses TestOm.URL, so the server is started once before them.
		TestOm.start();
	}

	/** a server list of its own, loaded from the stand-in */
	private static ServerListModel load() throws Exception
	{
		// A new model on each call, so comparing with load() shows what the database holds, not a
		// model's memory.
		ServerListModel list = new ServerListModel();
		list.getDatebaseClient().setBaseURL(new URL(TestOm.URL));
		list.reload();
		return list;
	}

	private static ServerListGroup lab(ServerListModel list)
	{
		// The subgroup Lab of the top-level groups, where the test groups are created.
		return list.getGroups().getSubgroup("Lab");
	}

	@Test
	public void treeShowsGroupsAndServersWithTheirIcons() throws Exception
	{
		SVServerTree[] tree = new SVServerTree[1];
		// The tree is built on the event thread, while the loading calls run on the test thread.
		SwingUtilities.invokeAndWait(() -> tree[0] = new SVServerTree());
		tree[0].setBaseURL(new URL(TestOm.URL));
		tree[0].setIconType(2);
		SwingUtilities.invokeAndWait(() -> tree[0].setShowSystemName(true));
		tree[0].reload();

		ServerListModel list = tree[0].getServerList();
		assertTrue(lab(list).contains("TX150S5"));
		// With system names shown, a server reports its system name as well as its name.
		assertEquals("TX150S5-STANDIN", list.getServer("TX150S5").getSystemName());
		assertTrue(lab(list).getSubgroup("Virtual").contains("VM-GUEST"));
		assertEquals("agentless", list.getServer("AGENTLESS").getServerSubType());
		ServerListObject manageable = list.getServer("TX150S5");
		ServerListObject notManageable = list.getServer("NOT-MANAGEABLE");
		// The same handler gives icons for a manageable and a non-manageable server. Both are 16
		// pixels high but are distinct objects.
		Icon ok = tree[0].getDefaultIconHandler().getIcon(manageable, list.getStatus(manageable));
		Icon notMan = tree[0].getDefaultIconHandler().getIcon(notManageable, list.getStatus(notManageable));
		assertEquals(16, ok.getIconHeight());
		assertEquals(16, notMan.getIconHeight());
		assertNotSame(ok, notMan);
	}

	@Test
	public void groupEditsChangeTheDatabase() throws Exception
	{
		ServerListModel list = load();
		// Each edit returns true once the database has taken it.
		assertTrue(list.newGroup(lab(list), "T-From"));
		assertTrue(list.newGroup(lab(list), "T-To"));
		ServerListGroup from = lab(list).getSubgroup("T-From");
		ServerListGroup to = lab(list).getSubgroup("T-To");
		ServerListObject server = list.getServer("TX150S5");
		assertTrue(list.addObject(from, server));
		assertTrue(list.moveObjects(from, to, new ServerListObject[] { server }));
		// The variable to still refers to this group after the rename.
		assertTrue(list.renameObject(to, "T-Renamed"));

		// A fresh load shows that the move and the rename were stored.
		ServerListGroup saved = lab(load());
		assertFalse(saved.getSubgroup("T-From").contains("TX150S5"));
		assertTrue(saved.getSubgroup("T-Renamed").contains("TX150S5"));

		// The server leaves the renamed group before the groups are removed.
		assertTrue(list.removeObject(to, server));
		assertTrue(list.removeObject(lab(list), from));
		assertTrue(list.removeObject(lab(list), to));
		saved = lab(load());
		// After cleanup neither group is left, and Lab itself still holds TX150S5, because only
		// the copies in the test groups were removed.
		assertFalse(saved.containsGroup("T-From") || saved.containsGroup("T-Renamed"));
		assertTrue(saved.contains("TX150S5"));
	}

	/** the names below the tree's Groups node, opened as a user opens it */
	private static String shownGroups(SVServerTree tree) throws Exception
	{
		StringBuilder names = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			TreePath groups = tree.getTreePath(tree.getServerList().getGroups());
			tree.expandPath(groups);
			TreeNode node = (TreeNode)groups.getLastPathComponent();
			for (int i = 0; i < node.getChildCount(); i++)
				names.append(node.getChildAt(i)).append(';');
		});
		return names.toString();
	}

	@Test
	public void groupsStayShownAfterAGroupIsDeleted() throws Exception
	{
		SVServerTree[] tree = new SVServerTree[1];
		SwingUtilities.invokeAndWait(() -> tree[0] = new SVServerTree());
		tree[0].setBaseURL(new URL(TestOm.URL));
		tree[0].reload();
		ServerListModel list = tree[0].getServerList();
		assertTrue(list.newGroup(list.getGroups(), "T-Gone"));
		assertTrue(shownGroups(tree[0]).contains("T-Gone;"));

		// the context menu's Delete: remove the group from its parent, then refresh
		assertTrue(list.removeObject(list.getGroups(), list.getGroups().getSubgroup("T-Gone")));
		// Removal is followed by a reload, as the context menu's Delete does.
		tree[0].reload();
		String shown = shownGroups(tree[0]);
		assertTrue(shown, shown.contains("Lab;") && !shown.contains("T-Gone;"));
	}

	@Test
	public void eventsBringChangesMadeElsewhere() throws Exception
	{
		ServerListModel list = new ServerListModel();
		list.getDatebaseClient().setBaseURL(new URL(TestOm.URL));
		// The listener is registered before the first load, so changes made after the load arrive
		// as events.
		list.createEventListener("SVServerTreeOmTest");
		list.reload();
		DatabaseClient console = new DatabaseClient(new DefaultDatabaseCallback());
		console.setBaseURL(new URL(TestOm.URL));
		try
		{
			// The row is written by a second client, so the change does not come from the
			// listening model.
			console.SQLExecute("INSERT INTO GROUP_LIST (GroupName, ParentGroupID) VALUES ('T-Event', 0)");
			// Polls every 500 ms, 40 times, about 20 seconds in all.
			for (int i = 0; i < 40 && !list.getGroups().containsGroup("T-Event"); i++)
				Thread.sleep(500);
			assertTrue(list.getGroups().containsGroup("T-Event"));
		}
		finally
		{
			// Runs even when the assertion fails, so the listener stops and the row is gone before
			// the next run.
			list.deleteEventListener();
			console.SQLExecute("DELETE FROM GROUP_LIST WHERE GroupName='T-Event'");
		}
	}
}
