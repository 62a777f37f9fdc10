package com.raltarel.serverview.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import scsstub.TestScs;

/**
 * The SCCI client's requests: no SCS answers 10000, an SCS answers the request's data.
 */
public class ScciClientTest
{
	@Test
	public void reportsNoScsAndAnswersARequest() throws Exception
	{
		TestScs.start("tx150s5.properties");
		ScciClient client = new ScciClient();
		client.setServerName("127.0.0.44");	// nothing listens there
		// With no SCS at the address the result is 10000.
		assertEquals(10000, client.TestConnectivity(2));

		client.setServerName("127.0.0.2");
		// Asks for C00/608 of object 0; a return of 0 from Request means the request was answered.
		SIP model = new SIP(0xC00, 0x608, 0);
		assertEquals(0, client.Request(model));
		assertEquals("PRIMERGY TX150 S5", model.DataString());
	}
}
