package com.raltarel.serverview.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import scsstub.TestScs;

/**
 * The SCCI client's answers the jobs rest on: no SCS, and login required until the
 * right login is given (the secured SCS stand-in).
 */
public class ScciClientTest
{
	@Test
	public void reportsNoScsAndLoginRequired() throws Exception
	{
		TestScs.start("secured.properties");
		ScciClient client = new ScciClient();
		client.setServerName("127.0.0.44");	// nothing listens there
		assertEquals(10000, client.TestConnectivity(2));

		client.setServerName("127.0.0.3");
		assertEquals(0, client.TestConnectivity(2));
		SIP model = new SIP(0xC00, 0x608, 0);
		assertEquals(41, client.Request(model));
		client.setLoginData("admin", "secret", null);
		assertEquals(0, client.Request(model));
		assertEquals("PRIMERGY TX150 S5", model.DataString());
	}
}
