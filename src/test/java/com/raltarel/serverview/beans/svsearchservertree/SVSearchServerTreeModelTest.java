package com.raltarel.serverview.beans.svsearchservertree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.TreeSet;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.raltarel.serverview.beans.svservertree.SVServerTree;
import com.raltarel.serverview.beans.svservertree.database.DatabaseClient;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;

import omstub.TestOm;

/**
 * The search of the search server tree finds the servers of the Operations Manager stand-in by
 * name (in the loaded server list), IP address and serial number (asked from its database), with
 * the wildcards * and ?, regardless of case. The model's own database client takes the Operations
 * Manager from where the program's jar came (its web server, for the applet); the test's classes
 * come from disk, so the test points that client at the stand-in.
 */
public class SVSearchServerTreeModelTest
{
	private static SVServerTree s_Tree;

	@BeforeClass
	public static void loadServerList() throws Exception {
		TestOm.start();
		// The tree is built on the event thread; the server list loads on the test thread.
		SwingUtilities.invokeAndWait(() -> s_Tree = new SVServerTree());
		s_Tree.setBaseURL(new URL(TestOm.URL));
		s_Tree.getServerList().reload();
	}

	private static SVSearchServerTreeModel model(String omUrl) throws Exception {
		SVSearchServerTreeModel model = new SVSearchServerTreeModel(s_Tree);
		// Reads the private field by name, so renaming dbClient makes this throw
		// NoSuchFieldException.
		Field client = SVSearchServerTreeModel.class.getDeclaredField("dbClient");
		client.setAccessible(true);
		((DatabaseClient) client.get(model)).setBaseURL(new URL(omUrl));
		return model;
	}

	private static String names(List<ServerListObject> found) {
		TreeSet<String> names = new TreeSet<String>();
		for (ServerListObject server : found)
			names.add(server.getName());
		// Names are sorted and duplicates removed by the TreeSet, so the order of the search
		// results does not matter.
		return String.join(" ", names);
	}

	@Test
	public void findsByNameIpAndSerialNumber() throws Exception {
		SVSearchServerTreeModel model = model(TestOm.URL);
		// The second argument picks what is searched: 0 name, 1 IP address, 2 serial number.
		assertEquals("TX150S5", names(model.search("tx*", 0)));
		// Lower-case patterns find the upper-case names, so case is ignored.
		assertEquals("AGENTLESS NOT-MANAGEABLE", names(model.search("*a?e*", 0)));
		assertEquals("TX150S5", names(model.search("127.0.0.*", 1)));
		assertEquals("AGENTLESS NOT-MANAGEABLE", names(model.search("s26361-k1202*", 2)));
	}

	@Test
	public void findsNothing() throws Exception {
		SVSearchServerTreeModel model = model(TestOm.URL);
		// No match gives null, not an empty list, and so does an empty pattern.
		assertNull(model.search("", 0));
		assertNull(model.search("zz*", 0));
		assertNull(model.search("10.*", 1));
		assertNull(model.search("S26361-K1168", 2));
		// Operations Manager not reachable
		assertNull(model(TestOm.URL.replace("18091", "1")).search("127.0.0.*", 1));
	}
}
