package com.raltarel.serverview.cm;

import com.raltarel.serverview.swing.desktop.SVWebBrowser;
import com.raltarel.serverview.util.SVTrace;

import java.util.Locale;
import java.util.ResourceBundle;

/* Supports the online help
 * 
 */
public class SVOnlineHelp {

	/**
	 * Method which is kind of a factory method for the singleton object
	 * of this static class.
	 * 
	 * @return The singleton for this static class
	 */
	static public SVOnlineHelp getInstance() {
		// The instance is created statically, so it is never null here.
		SVTrace.print(5, SVOnlineHelp.class.getName() + ".getInstance", instance.toString());
		return instance;
	}

	/**
	 * Sets the resource bundle which contains the URL html pages corresponding to certain import keys.
	 * <p>
	 * The resource bundle must hold the following keys and the corresponding URL format strings:
	 * <ul>
	 * <li>"FormatUrlHelpOnManager" the format string for the online manual</li>
	 * <li>"FormatUrlHelpOnPage" the format string for the per-page help</li>
	 * </ul>
	 * Other keys map page names to their help page paths.
	 * 
	 * @param rb The resource bundle containing the above keys and their corresponding help page URL
	 */
	public static void setHtmlPageRefKeys(ResourceBundle rb) {
		// RefKeys is replaced first. A null bundle keeps the earlier format strings, and a missing
		// key makes getString throw MissingResourceException after RefKeys has already changed.
		RefKeys = rb;
		// and load them
		if (RefKeys != null) {
			HelpOnManagerUrlFormat = RefKeys.getString("FormatUrlHelpOnManager");
			HelpOnPageUrlFormat = RefKeys.getString("FormatUrlHelpOnPage");
		}
	}

	/**
	 * Get the basepath used for prefixing the help pages.
	 * <p>
	 * The base path may either be the absolute disk path (when running as an application) or the
	 * absolute http path to the online help.
	 * 
	 * @return The base path used as prefix for the html pages
	 */
	public static String getBasePath() {
		return HelpBasePath;
	}

	/**
	 * Set the basepath used for prefixing the help pages.
	 * <p>
	 * The base path may either be the absolute disk path (when running as an application) or the
	 * absolute http path to the online help.
	 * 
	 * @param helpBasePath The base path to prefix the URLs for html/online help pages
	 */
	public static void setBasePath(String helpBasePath) {
		SVTrace.print(2, "Help base path: \"" + helpBasePath + "\"");
		HelpBasePath = helpBasePath;
	}

	/**
	 * Get the URL format string for opening the main HTML document of the onlinehelp.
	 * <p>
	 * The format string must either be set by the user or is set by calling setHtmlPageRefKeys().
	 * 
	 * @return The format string for the help on manager
	 */
	public static String getFormatStringHelpOnManager() {
		return HelpOnManagerUrlFormat;
	}

	/**
	 * Set the URL format string for opening the main HTML document of the onlinehelp.
	 * 
	 * @param urlFormat The format string, expanded with the locale
	 */
	public static void setFormatStringHelpOnManager(String urlFormat) {
		HelpOnManagerUrlFormat = urlFormat;
	}

	/**
	 * Get the URL format string for opening the onlinehelp onto a certain page.
	 * <p>
	 * The format string must either be set by the user or is set by calling setHtmlPageRefKeys().
	 * 
	 * @return The format string for the help on page
	 */
	public static String getFormatStringHelpOnPage() {
		return HelpOnPageUrlFormat;
	}

	/**
	 * Set the URL format string for opening the onlinehelp onto a certain page.
	 * 
	 * @param urlFormat The format string, expanded with the locale and the page path
	 */
	public static void setFormatStringHelpOnPage(String urlFormat) {
		HelpOnPageUrlFormat = urlFormat;
	}

	/**
	 * Open the default browser at the URL built from a root path and a topic path.
	 * 
	 * @param helpBasePath The help root path
	 * @param helpRelativePath The help topic path, appended to the root path
	 * @return true on success, false otherwise
	 */
	public static boolean showHelpTopic(String helpBasePath, String helpRelativePath) {
		SVTrace.print(2, "Help root path: \"" + helpBasePath + "\" Help topic path:  \"" + helpRelativePath + "\"");
		StringBuilder urlString = new StringBuilder(helpBasePath);
		// The parts are joined with exactly one slash when the base lacks one, e.g. "docs" +
		// "en/main.html" gives "docs/en/main.html". An empty base gives "/en/main.html", and a
		// relative path that starts with "/" ends up with a double slash.
		if (!urlString.toString().endsWith("/")) {
			urlString.append("/");
		}
		urlString.append(helpRelativePath);
		return SVWebBrowser.showHtmlPage(urlString.toString());
	}

	/**
	 * Open the default browser at the main document of the onlinehelp for the default locale.
	 * 
	 * @return true on success, false otherwise
	 */
	public static boolean showHelpOnManager() {
		// With the default empty format the topic expands to "", so the browser gets only the base
		// path plus "/".
		return showHelpTopic(
				getBasePath(),
				expandHelpOnMangerUrlString(
						HelpOnManagerUrlFormat,
						Locale.getDefault()));
	}

	/**
	 * Open the default browser at the URL for the onlinehelp of a certain page.
	 * Falls back to the help on manager if the page help can't be shown.
	 * 
	 * @param pageKeyName The name/key of an entry in the resource bundle which has been passed earlier by setHtmlPageRefKeys().
	 * @return true on success, false otherwise
	 */
	public static boolean showHelpOnPage(String pageKeyName) {
		// Falls back to the manager help when the page key is unknown or the browser call for the
		// page fails.
		boolean bsuccess = false;
		bsuccess = showHelpTopicByRefKey(pageKeyName);
		if (false == bsuccess) {
			bsuccess = showHelpOnManager();
		}
		return bsuccess;
	}

	/**
	 * Build help topic path to show the online-help from the local help folder.
	 * 
	 * @param helpBasePath Help topic base path, a folder pathname to be used as help topics' root on disk
	 * @param helpRelativePath Help topic relative path within the basepath, a filename, appended to the base path
	 * @return The relative path by prefixing the base path to the relative subpath
	 */
	public static String buildHelpTopicPath(String helpBasePath, String helpRelativePath) {
		// combine base path and the help page filename
		StringBuilder helpString = new StringBuilder(helpBasePath);
		// Same joining rule as showHelpTopic, but only the string is returned and nothing is
		// opened.
		if (!helpString.toString().endsWith("/")) {
			helpString.append("/");
		}
		helpString.append(helpRelativePath);
		return helpString.toString();
	}

	/**
	 * Hidden constructor to prevent instantiation of this class
	 */
	private SVOnlineHelp() {
	}

	/**
	 * Private helper method for getting/opening the html/onlinehelp directly onto a certain page
	 * <p>
	 * Tries the default locale first and falls back to English.
	 * 
	 * @param pageKeyName The name/key of an entry in the resource bundle which has been passed earlier by setHtmlPageRefKeys().
	 * @return true on success, false otherwise
	 */
	private static boolean showHelpTopicByRefKey(String pageKeyName) {
		boolean success = false;
		// check also whether our resourceBundle refkeys are provided at all
		if (RefKeys != null) {
			String helpPagePath = "";
			try {
				// A missing key throws MissingResourceException and a null key throws
				// NullPointerException. Both are caught, so helpPagePath stays empty.
				helpPagePath = RefKeys.getString(pageKeyName);
				SVTrace.print(3, "getHtmlHelpWindowUrl():   context for page " + pageKeyName + " = " + helpPagePath);
			} catch (Exception e) {
				SVTrace.print(3, "getHtmlHelpWindowUrl():   no context defined for page \"" + pageKeyName + "\" use default page");
			}
			// An empty path skips the browser, returns false and lets showHelpOnPage fall back to
			// the manager help.
			if (!helpPagePath.isEmpty()) {
				Locale locale = Locale.getDefault();
				success = showHelpTopic(
						getBasePath(),
						expandHelpOnPageUrlString(
								HelpOnPageUrlFormat,
								locale,
								helpPagePath));
				// Retries with English for any default locale whose string is not exactly "en".
				// For example, "de_DE" and also "en_US" are retried as "en".
				if (!success && !"en".equals(locale.toString())) {
					success = showHelpTopic(
							getBasePath(),
							expandHelpOnPageUrlString(
									HelpOnPageUrlFormat,
									new Locale("en"),
									helpPagePath));
				}
			}
		}
		return success;
	}

	/**
	 * Expand the help on manager URL string with the locale of the user
	 * 
	 * @param format A format string holding a substitution for the locale
	 * @param locale The locale used for expanding the given string
	 * @return The resulting string with expanded/substituted values
	 */
	private static String expandHelpOnMangerUrlString(String format, Locale locale) {
		String expandedString = new String();
		if (locale != null && format != null) {
			// For example, format "%s/index.html" with locale de_DE gives "de_DE/index.html". A
			// null format or locale yields "", and a format with more specifiers than arguments
			// throws MissingFormatArgumentException.
			expandedString = String.format(format, locale.toString());
		}
		return expandedString;
	}

	/**
	 * Expand the help on page URL string with the locale of the user for the current applet page
	 * 
	 * @param format   A format string holding substitutions for the locale and the page
	 * @param locale   The Locale object used for UI translation
	 * @param pageName The help page path of the current page
	 * @return The final URL including all information
	 */
	private static String expandHelpOnPageUrlString(String format, Locale locale, String pageName) {
		String expandedString = new String();
		if (locale != null && format != null) {
			// The locale fills the first specifier and the page the second, e.g. "%s/%s" with "en"
			// and "page.htm" gives "en/page.htm". Positional specifiers like "%2$s" can reorder
			// them.
			expandedString = String.format(format, locale.toString(), pageName);
		}
		return expandedString;
	}

	/**
	 * The singleton object for this class
	 */
	private static SVOnlineHelp instance = new SVOnlineHelp();

	/**
	 * The base path of the help pages
	 */
	private static String HelpBasePath = new String();

	/**
	 * The format string for the path of help on manager contents
	 */
	private static String HelpOnManagerUrlFormat = new String();

	/**
	 * The format string for the path of help on a page
	 */
	private static String HelpOnPageUrlFormat = new String();

	/**
	 * The resource bundle with the format strings and the help page references
	 */
	private static ResourceBundle RefKeys = null;
}
