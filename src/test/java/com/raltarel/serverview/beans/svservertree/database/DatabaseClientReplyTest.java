package com.raltarel.serverview.beans.svservertree.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.raltarel.serverview.beans.svservertree.serverlist.ServerListModel;
import com.raltarel.serverview.util.SVCommon;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import omstub.TestOm;

/**
 * How DatabaseClient reads the replies of SVDataProvider: a field is a run of characters up to a
 * tab or blank unless it is quoted (so blanks and empty values need quotes), %error hands its text
 * to the task and ends the reply, and the server list takes server rows with or without the columns
 * that Operations Manager 6.00 added.
 */
public class DatabaseClientReplyTest
{
	/** the rows and the error of a task */
	static class Task extends DefaultDatabaseCallback
	{
		Vector<Vector> rows = new Vector<Vector>();
		String error;

		public boolean ProcessRecord(int taskId, Vector fields)
		{
			// The fields are copied because the client may reuse its vector for the next record.
			rows.add(new Vector(fields));
			// true keeps the client reading further records.
			return true;
		}

		public boolean ProcessError(int taskId, String message)
		{
			error = message;
			return false;
		}
	}

	@BeforeClass
	public static void startOm() throws Exception
	{
		TestOm.start();
		SVCommon.setBaseURL(new URL(TestOm.URL));
	}

	private static void read(DatabaseClient client, String reply) throws Exception
	{
		client.setBaseURL(new URL(TestOm.URL));
		client.ProcessInputStream(new ByteArrayInputStream(reply.getBytes("UTF-8")));
	}

	@Test
	public void onlyQuotedFieldsKeepBlanksAndEmptyValues() throws Exception
	{
		Task task = new Task();
		read(new DatabaseClient(task), "%task 1\n%ok\t\"a b\"\t\"\"\tc d\n%end\n");
		// A quoted "a b" keeps its blank and a quoted empty value stays a field, but the unquoted
		// c d splits into two fields.
		assertEquals(Arrays.asList("a b", "", "c", "d"), task.rows.get(0));
	}

	@Test
	public void errorEndsTheReplyWithItsText() throws Exception
	{
		Task task = new Task();
		DatabaseClient client = new DatabaseClient(task);
		read(client, "%task 1\n%ok\t\"x\"\n%error Table \"NOWHERE\" not found\n%ok\t\"y\"\n%end\n");
		// The quotes inside the error text are removed, row y after the error is never read, and
		// the error counts once.
		assertEquals("Table NOWHERE not found", task.error);
		assertEquals(1, task.rows.size());
		assertEquals(1, client.getErrorCount());
	}

	@Test
	public void serverRowsWithAndWithoutTheNewColumnsAreRead() throws Exception
	{
		ServerListModel list = new ServerListModel();
		// Ten fields shared by both rows. OLD adds two more, 13 fields with its name; NEW adds
		// five further ones, 18 in all.
		String fields = "\t\"Server\"\t\"OK\"\t\"0\"\t\"0\"\t\"0\"\t\"\"\t\"\"\t\"1\"\t\"\"\t\"PRIMERGY TX150 S5\"";
		read(list.getDatebaseClient(), "%task 1\n"
				+ "%ok\t\"OLD\"" + fields + "\t\"0\"\t\"\"\n"
				+ "%ok\t\"NEW\"" + fields + "\t\"0\"\t\"\"\t\"SNMP\"\t\"\"\t\"SNMP\"\t\"\"\t\"\"\n%end\n");
		assertNotNull(list.getServer("OLD"));
		assertNotNull(list.getServer("NEW"));
	}
}
