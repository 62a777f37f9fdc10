package omstub;

/**
 * Starts the Operations Manager stand-in for the tests, once per test run, on
 * 127.0.0.6 port 18091 with the server list of stubs/om.
 */
public class TestOm
{
	/** base URL of the stand-in's web server */
	public static final String URL = "http://127.0.0.6:18091/";

	private static boolean s_Started = false;

	/**
	 * Starts the stand-in, unless it runs already.
	 */
	public static synchronized void start() throws Exception
	{
		if (!s_Started)
			OmStandIn.start(new String[] { "address=127.0.0.6", "port=18091" });
		// This is set only after start returns, so a start that throws is tried again on the next
		// call.
		s_Started = true;
	}
}
