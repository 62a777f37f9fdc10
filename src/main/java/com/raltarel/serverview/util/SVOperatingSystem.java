package com.raltarel.serverview.util;

/**
 * Class <CODE>SVOperatingSystem</CODE> tells on which operating system
 * the program runs.
 */
public class SVOperatingSystem
{
	private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase();

	/**
	 * @return true on a Windows platform
	 */
	public static boolean isWindows()
	{
		return OS_NAME.contains("win");
	}

	/**
	 * @return true on a Unix platform (Linux, Solaris, AIX, HP-UX, BSD, Mac OS)
	 */
	public static boolean isUnix()
	{
		return OS_NAME.contains("nux") || OS_NAME.contains("nix") || OS_NAME.contains("sunos")
			|| OS_NAME.contains("aix") || OS_NAME.contains("bsd") || OS_NAME.contains("mac");
	}

	/**
	 * @return the user's home directory
	 */
	public static String getUserHomeDir()
	{
		return System.getProperty("user.home");
	}
}
