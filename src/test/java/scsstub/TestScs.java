package scsstub;

import java.util.HashSet;
import java.util.Set;

/**
 * Starts SCS stand-ins for the tests, each once per test run, from the settings
 * files in src/test/resources/scs (each on a loopback address of its own, with
 * plain http on SCM's port 3172).
 */
public class TestScs
{
	private static final Set<String> s_Started = new HashSet<String>();

	/**
	 * Starts the stand-in of the settings file, unless it runs already.
	 *
	 * @param settings file name in src/test/resources/scs
	 */
	public static synchronized void start(String settings) throws Exception
	{
		// The name is recorded before starting, so a start that threw is not retried. The path is
		// relative to the working directory.
		if (s_Started.add(settings))
			ScsStandIn.main(new String[] { "src/test/resources/scs/" + settings });
	}
}
