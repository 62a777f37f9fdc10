package com.raltarel.serverview.util;

import java.net.URL;
import java.util.ArrayList;

/**
 * Provides access to commonly used resources. These include currently the base
 * URL of the CommonGUI web server, the relative common path to this server
 * and a global used icon path.
 * <p>
 * The static information accessed by this class can be modified for all those
 * working client instances which are influenced by the value / typing of 
 * their respective input arguments.
 */
public class SVCommon {

	/**
	 * Stays null until setBaseURL is called.
	 */
	private static URL baseURL = null;

	private static String commonPath = null;
	/**
	 * Matches the default common path plus "images/16x16/". It is overwritten whenever
	 * setCommonPath runs.
	 */
	private static String iconPath = "/ServerView/common/images/16x16/";
	/**
	 * Resolved relative to this class's package, so the URL points at this class file's own
	 * location.
	 */
	private static final String anyResource = "SVCommon.class"; // Any class
	// file from
	// 'common' will
	// do.
	private static String JBossInstallation = null;
	
	/** A type declaration for a linux path name. */
	public static final Character linuxPathSeparator = '/';
	/** A type declaration for a windows path name. */
	public static final Character windowsPathSeparator = '\\';
	/** A type declaration for a windows path drive. */
	public static final Character windowsDriveSeparator = ':';
	/** A type declaration for a param list separator. */
	public static final Character paramSeparator = '-';
	/**
	 * Constant list of illegal chars in path name (trailing part)
	 */
	public static final Character[] ILLEGAL_CHARS = {
		'*','?','\"','>','<','[',']','{', '}','\'','%','&','@','~','#'};

	/**
	 * Accesses the base URL information. Note that this method is not
	 * sensitive on the access time. That means that the base URL information
	 * is independent of its configuration time and access through this method.
	 * 
	 * @return the base URL information
	 */
	public static URL getBaseURL() {
		return baseURL;
	}

	/**
	 * Configures the CommonGUI base URL.
	 * 
	 * @param url the base URL of the CommonGUI
	 */
	public static void setBaseURL(URL url) {
		baseURL = url;
	}

	/**
	 * Returns the relative server common path. On first call it is derived
	 * from the location of this class file.
	 * 
	 * @return the common path
	 */
	public static String getCommonPath() {
		// Detection runs only while commonPath is null. Any earlier setCommonPath call, including
		// one made here, skips it on later calls.
		if (commonPath == null) {
			// "/ServerView/common/" is the default setting for externals 
			// and test environments
			URL url = SVCommon.class.getResource(anyResource);
			String urlString = url.getFile();
			// Each marker below counts only if it appears after index 0 and the URL file part also
			// contains "//" after index 0.
			int doubleSlashPlace = urlString.indexOf("//");
			// All three markers lead to the same path, so their order does not change the result.
			if ( (urlString.indexOf("/ServerView/ServerView/")>0) && (doubleSlashPlace > 0) ) {
				// This is release or Test environment (Windows)... 
				setCommonPath("/ServerView/ServerView/common/");
				return commonPath;
			}
			else {				
				if ( (urlString.indexOf("/ServerView/svcommon/data/jars/")>0) && (doubleSlashPlace > 0) ) {
					// This is release or Test environment (Windows) - B strategy... 
				    setCommonPath("/ServerView/ServerView/common/");
					return commonPath;					
				}
				else {
					if ( (urlString.indexOf("/ServerView/svom/data/jars/")>0) && (doubleSlashPlace > 0) ) {
						// This is release or Test environment (Windows) - outsim strategy... 
					    setCommonPath("/ServerView/ServerView/common/");
						return commonPath;					
					}
					else {					
						// Used when no marker matches. This also sets the icon path to
						// "/ServerView/common/images/16x16/".
						setCommonPath("/ServerView/common/");
					}
				}	
			}
		}
		return commonPath;
	}

	/**
	 * Configures the common path. Note that the common path
	 * will always be constructed symmetric, that means 'common' resources are
	 * expected to reside below their 'independent' internet domain sub path.
	 * The icon path is set to the "images/16x16/" sub path of it.
	 * 
	 * @param serverCommonPath the desired relative common path
	 */
	public static void setCommonPath(String serverCommonPath) {
		commonPath = serverCommonPath;
		// The argument needs a trailing slash, e.g. "/ServerView/common/" gives
		// "/ServerView/common/images/16x16/".
		setIconPath(serverCommonPath + "images/16x16/");
	}
	
	/**
	 * Returns a path to use for all client icons.
	 * 
	 *  @return a path to the icon location
	 *  @see #setIconPath(String)
	 */
	public static String getIconPath() {
		return iconPath;
	}
	
	/**
	 * Sets a default path to common icons, where 'path' must at least contain the relative web area.
	 * E.g. 'path' should be set to "/ServerView/Server_View/common/images/16x16/". 
	 * 
	 * @param iconPathArg The new icon path
	 */
	public static void setIconPath(String iconPathArg) {
		iconPath = iconPathArg;
	}
	/**
	 * Returns true if the WEBAA name space of this HTTP server is part of a JBoss installation.
	 * @return true if it is a JBoss installation
	 */
	public static boolean isJBoss() {
		// The result is cached as "yes" or "no". Since getCommonPath always assigns a value when
		// none is set, the cache is filled on the first call unless the path was explicitly set to
		// null.
		if(JBossInstallation == null) {
			// Try to find out if JBoss or Delphi installation (resolve path/dir)...
			String commonPath = SVCommon.getCommonPath();
			if (commonPath != null) {
				int deploy = commonPath.indexOf("ServerView/htdocs/");
				// Example: "/ServerView/ServerView/common/" matches and gives "yes";
				// "/ServerView/common/" matches neither and gives "no".
				if(deploy < 0)
					deploy = commonPath.indexOf("ServerView/ServerView/");
				if (deploy < 0) {
					// This is Delphi installation (Windows or Linux)...
					SVCommon.JBossInstallation = "no";	
				}
				else {
					// This is JBOss installation (Windows or Linux)...
					SVCommon.JBossInstallation = "yes";						
				}			
			}
		}
		// Any cached value other than "no" counts as true.
		if( (JBossInstallation != null) && 
			(JBossInstallation.compareTo("no") != 0) ) {
			return true; // If not explicitly something else --> decision JBos TRUE			
		}
		else {
			return false;	
		}		
	}
	
	/**
	 * Checks, if the given URL has the essential construction parts.
	 * 
	 * @param checkingURL The URL to be checked.
	 * @return true, if the given URL has the essential construction parts.
	 */
	public static boolean isValidURL( final URL checkingURL ) {
		if (checkingURL == null) {
			return false;
		}
		// getHost returns an empty string, not null, for URLs without a host, such as file URLs.
		String host = checkingURL.getHost();
		if ( (host.length() == 0)
				|| ( ! checkingURL.getProtocol().startsWith("http")) ){
			return false;
		}
		return true;
	}

	/**
	 * Checks, if the given path is corresponding to the Windows path
	 * conventions respectively the conventions of Linux path, if isWindowsPath = false.
	 * The path is split into its parts at the path separator and every part is checked:
	 * <ul>
	 * <li>the first part must not contain the param list separator '-'</li>
	 * <li>Windows: any part but the first must not contain the drive separator ':'</li>
	 * <li>Windows: no part must contain the Linux separator '/'</li>
	 * <li>Linux: no part must contain the Windows separator '\'</li>
	 * <li>no part must contain any of {@link #ILLEGAL_CHARS}</li>
	 * </ul>
	 * @param pathToCheck The path to be checked in Windows/Linux format.
	 * @param isWindowsPath If true Windows conformance is checked 
	 * @return A List with all occured illegal chars or an empty List if no illegal chars were found inside given path.
	 */
	public static ArrayList<Character> isHasIllegalCharInPath(final String pathToCheck,
															  final boolean isWindowsPath) {
		ArrayList<Character> illegalCharList = new ArrayList<Character>();
		// pathToCheck must not be null.
		String toCheck = pathToCheck.trim();
		String splitExpr = linuxPathSeparator.toString();
		if (isWindowsPath) {
			// The string built here is the regex "[\\]", a character class matching one backslash.
			splitExpr = "[" + windowsPathSeparator + windowsPathSeparator + "]";
			}
		// split drops trailing empty parts. A leading separator produces an empty first part, so
		// the '-' check then finds nothing.
		String[] pathParts = toCheck.split(splitExpr);
		// Walk through all path parts and find illegal characters
		for (int idx = 0; idx < pathParts.length; idx++) {
			// ... Check if param list separator '-' is contained in first part...
			if (idx == 0)
				if (pathParts[idx].indexOf(SVCommon.paramSeparator) != -1)
					illegalCharList.add(SVCommon.paramSeparator);
			//... any win run: the drive separator is only allowed in the first part...
			if (isWindowsPath) {
			    // The first part may hold a drive letter such as "C:", so ':' is only reported in
			    // later parts.
			    if (idx > 0) {
			    	//... check for the more unlucky combined separators...
				    if (pathParts[idx].indexOf(SVCommon.windowsDriveSeparator) != -1)
				        illegalCharList.add(SVCommon.windowsDriveSeparator);
				    }
			}
			else {
				//... any none-win run: windows separator is not allowed in a Linux path...
			    if (pathParts[idx].indexOf(SVCommon.windowsPathSeparator) != -1)
				    illegalCharList.add(SVCommon.windowsPathSeparator);
			}
			//... any win-run: Linux separator is not allowed in a Windows path...
			if (isWindowsPath) {
			    if (pathParts[idx].indexOf(SVCommon.linuxPathSeparator) != -1)
				    illegalCharList.add(SVCommon.linuxPathSeparator);
			}
			// A character is added once for each part that contains it, so the list can hold
			// duplicates; "a*\b*" on Windows reports '*' twice.
			for (Character badChar : SVCommon.ILLEGAL_CHARS) {
				if (pathParts[idx].indexOf(badChar) != -1)
					illegalCharList.add(badChar);
			}
		}
			return illegalCharList;
	}
}
