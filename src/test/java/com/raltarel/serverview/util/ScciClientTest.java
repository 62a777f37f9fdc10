package com.raltarel.serverview.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;

import org.junit.Test;

import scsstub.TestScs;

/**
 * The SCCI client's requests: no SCS answers 10000, an SCS answers the request's data;
 * a request that ignores certificate errors does so for itself alone; the security token
 * stays out of the trace.
 */
public class ScciClientTest
{
	@Test
	public void reportsNoScsAndAnswersARequest() throws Exception
	{
		TestScs.start("tx150s5.properties");
		ScciClient client = new ScciClient();
		client.setServerName("127.0.0.44");	// nothing listens there
		assertEquals(10000, client.TestConnectivity(2));

		client.setServerName("127.0.0.2");
		SIP model = new SIP(0xC00, 0x608, 0);
		assertEquals(0, client.Request(model));
		assertEquals("PRIMERGY TX150 S5", model.DataString());
	}

	@Test
	public void ignoringCertificateErrorsStaysWithItsRequest() throws Exception
	{
		TestScs.start("secured.properties");	// https on 127.0.0.3:3174, its certificate not trusted here
		HttpRequest trusting = new HttpRequest();
		assertTrue(trusting.trustAllSSLCertificates() && trusting.trustAllSSLHostnames());
		assertNotEquals(HttpURLConnection.HTTP_FORBIDDEN, trusting.get("https://127.0.0.3:3174/", new StringBuilder()));
		assertEquals(HttpURLConnection.HTTP_FORBIDDEN, new HttpRequest().get("https://127.0.0.3:3174/", new StringBuilder()));
	}

	@Test
	public void securityTokenStaysOutOfTheTrace() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		int level = SVTrace.getTraceLevel();
		System.setOut(new PrintStream(trace, true));
		SVTrace.setTraceLevel(SVTrace.CALLTRACE);
		try {
			ScciClientSingleton.getInstance().setSecurityToken("ST-42-ticket");
			ScciClientSingleton.getInstance().setSecurityToken(null);
		} finally {
			SVTrace.setTraceLevel(level);
			System.setOut(out);
		}
		assertTrue(trace.toString().contains("securityToken="));
		assertFalse(trace.toString().contains("ST-42-ticket"));
	}
}
