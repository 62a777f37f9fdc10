package com.raltarel.serverview.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import scsstub.TestScs;

/**
 * SCM's automatic test mode run as a user runs it (CmAppletFrame AutomaticTestMode=true host=
 * user= pass=): its report and exit code for a server whose model matches Machines.xml, one
 * whose model name does not, one missing from Machines.xml, and no SCS.
 */
public class AutomaticTestModeTest
{
	@Test
	public void exitsWithTheResultOfTheModelCheck() throws Exception
	{
		TestScs.start("secured.properties");
		TestScs.start("mismatch.properties");
		TestScs.start("unknown.properties");
		assertEquals(0, run("127.0.0.3", "TEST PASSED"));
		assertEquals(3, run("127.0.0.4:3272", "does not match to model name from server (PRIMERGY RX300 S5)"));
		assertEquals(2, run("127.0.0.4:3282", "System model record not found"));
		assertEquals(10000 % 256, run("127.0.0.4:3292", "no SCS response"));	// rc 10000, cut to a byte by the system
	}

	private static int run(String host, String report) throws Exception
	{
		// A separate JVM, because the program's exit code is the result. Error output is merged,
		// so the report is found in either stream.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"--limit-modules", "java.se,jdk.httpserver,jdk.crypto.ec,jdk.localedata,jdk.charsets",
				"-cp", System.getProperty("java.class.path"), CmAppletFrame.class.getName(),
				"AutomaticTestMode=true", "host=" + host, "user=admin", "pass=secret").redirectErrorStream(true).start();
		// Read the output to its end before waitFor, so the child never blocks on a full pipe.
		String output = new String(process.getInputStream().readAllBytes(), "ISO-8859-1");
		assertTrue(output, output.contains(report));
		return process.waitFor();
	}
}
