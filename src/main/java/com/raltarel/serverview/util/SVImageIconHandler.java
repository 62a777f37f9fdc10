package com.raltarel.serverview.util;

import java.awt.Dimension;
import java.net.URL;
import java.util.HashMap;
import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Singleton that loads icons from the classpath under imagePath and keeps one tooltip map per icon
 * enum. None of its maps are synchronized.
 */
public class SVImageIconHandler {

	private static SVImageIconHandler instance = new SVImageIconHandler();

	private String imagePath = "images/";

	private String tooltipText;

	private static final long serialVersionUID = 1L;

	/**
	 * Each tooltip map is sized to the number of constants in its enum.
	 */
	private HashMap<svObjectIcons, String> tooltipsObjectIcons = new HashMap<svObjectIcons, String>(svObjectIcons.values().length);
	// images/...
	private HashMap<String, SVStatusIcon> statusIconCache = new HashMap<String, SVStatusIcon>();
	private HashMap<svStatusIcons, String> tooltipsStatusIcons = new HashMap<svStatusIcons, String>(svStatusIcons.values().length);
	private HashMap<svAlarmEventIcons, String> tooltipsAlarmEventIcons = new HashMap<svAlarmEventIcons, String>(svAlarmEventIcons.values().length);
	private HashMap<svActionIcons, String> tooltipsActionIcons = new HashMap<svActionIcons, String>(svActionIcons.values().length);
	private HashMap<svOtherIcons, String> tooltipsOtherIcons = new HashMap<svOtherIcons, String>(svOtherIcons.values().length);

	private SVImageIconHandler() {

	}

	public static SVImageIconHandler getInstance() {
		return instance;
	}

	/**
	 * initTooltips
	 * 
	 * to extend the tooltip, add the string into the resource properties.
	 * 
	 */
	public void initTooltips(String bundle) {
		// fill the HashMap with default value, if the given res-bundle (variable bundle) is not available
		if (!(bundle instanceof String) || !SVIntl.getInstance().addResourceBundle(bundle)) {

			// Runs when bundle is null or SVIntl cannot add it. The loops after this block run in
			// either case and replace every entry with the SVIntl lookup.
			for (svObjectIcons miv : svObjectIcons.values()) {
				tooltipsObjectIcons.put(miv, "Object: " + String.valueOf(miv.toString()));
			}

			for (svStatusIcons miv : svStatusIcons.values()) {
				tooltipsStatusIcons.put(miv, "Status: " + String.valueOf(miv.toString()));
			}

			for (svAlarmEventIcons miv : svAlarmEventIcons.values()) {
				tooltipsAlarmEventIcons.put(miv, "Event: " + String.valueOf(miv.toString()));
			}

			for (svActionIcons miv : svActionIcons.values()) {
				tooltipsActionIcons.put(miv, "Action: " + String.valueOf(miv.toString()));
			}

			for (svOtherIcons miv : svOtherIcons.values()) {
				tooltipsOtherIcons.put(miv, "Other: " + String.valueOf(miv.toString()));
			}
		}

		// put the correct tooltip string into the HashMap
		for (svObjectIcons miv : svObjectIcons.values()) {
			tooltipsObjectIcons.put(miv, SVIntl.getInstance().getString(miv.getClass().getName() + "." + miv.toString()));
		}

		// put the correct tooltip string into the HashMap
		for (svStatusIcons miv : svStatusIcons.values()) {
			// The key is the enum's binary class name, a dot, and the constant, e.g.
			// "com.raltarel.serverview.util.SVImageIconHandler$svStatusIcons.Power_on".
			tooltipsStatusIcons.put(miv, SVIntl.getInstance().getString(miv.getClass().getName() + "." + miv.toString()));
		}

		// put the correct tooltip string into the HashMap
		for (svAlarmEventIcons miv : svAlarmEventIcons.values()) {
			tooltipsAlarmEventIcons.put(miv, SVIntl.getInstance().getString(miv.getClass().getName() + "." + miv.toString()));
		}

		// put the correct tooltip string into the HashMap
		for (svActionIcons miv : svActionIcons.values()) {
			tooltipsActionIcons.put(miv, SVIntl.getInstance().getString(miv.getClass().getName() + "." + miv.toString()));
		}

		// put the correct tooltip string into the HashMap
		for (svOtherIcons miv : svOtherIcons.values()) {
			tooltipsOtherIcons.put(miv, SVIntl.getInstance().getString(miv.getClass().getName() + "." + miv.toString()));
		}

	}

	/**
	 * getStatusIcon for status icons shown in the Jaringa tree view
	 * 
	 * @param key
	 *            to get the correct icon
	 * @return Icon
	 * 
	 * @throws java.util.MissingResourceException
	 */
	public SVIcon getStatusIcon(svStatusIcons key) throws MissingResourceException {

		// get the name of the enum class after the last '.'
		String fullName = key.getClass().getName();
		// For a nested enum the text after the last '.' is "SVImageIconHandler$svStatusIcons".
		// Power_on then resolves to "images/SVImageIconHandler$svStatusIcons/Power_on.gif".
		String packageName = fullName.substring(fullName.lastIndexOf('.') + 1);

		return getSVIcon(packageName + "/" + key.name() + ".gif");
	}

	/**
	 * getObjectIcon for Icons shown in the Jaringa tree view
	 * 
	 * @param key
	 *            to get the correct icon
	 * @return Icon
	 * 
	 * @throws java.util.MissingResourceException
	 */
	public SVIcon getObjectIcon(svObjectIcons key) throws MissingResourceException {
		// get the name of the enum class after the last '.'
		String fullName = key.getClass().getName();
		// Same naming rule as getStatusIcon, here using the svObjectIcons class name.
		String packageName = fullName.substring(fullName.lastIndexOf('.') + 1);

		return getSVIcon(packageName + "/" + key.name() + ".gif");
	}

	/**
	 * getAlarmEventIcon for Icons shown in the Jaringa tree view
	 * 
	 * @param key
	 *            to get the correct icon
	 * @return Icon
	 * @throws java.util.MissingResourceException
	 */
	public SVIcon getAlarmEventIcon(svAlarmEventIcons key) throws MissingResourceException {
		// get the name of the enum class after the last '.'
		String fullName = key.getClass().getName();
		// Same naming rule as getStatusIcon, here using the svAlarmEventIcons class name.
		String packageName = fullName.substring(fullName.lastIndexOf('.') + 1);

		return getSVIcon(packageName + "/" + key.name() + ".gif");
	}

	/**
	 * getActionIcon for Icons shown in the Jaringa toolbar view
	 * 
	 * @param key
	 *            to get the correct icon
	 * @return Icon
	 * @throws java.util.MissingResourceException
	 */
	public SVIcon getActionIcon(svActionIcons key) throws MissingResourceException {
		// get the name of the enum class after the last '.'
		String fullName = key.getClass().getName();
		// Same naming rule as getStatusIcon, here using the svActionIcons class name.
		String packageName = fullName.substring(fullName.lastIndexOf('.') + 1);

		return getSVIcon(packageName + "/" + key.name() + ".gif");
	}

	/**
	 * gets an Icon from relative path
	 * 
	 * @param imgagePath
	 *            to the image
	 * @return Icon
	 */
	public SVIcon getSVIcon(String imgagePath) throws MissingResourceException {
		SVIcon result = null;

		// A null path returns null without tracing.
		if (!(imgagePath instanceof String)) return null;

		// The class loader resolves names from the classpath root, so imagePath must not begin
		// with '/'.
		URL iconURL = getClass().getClassLoader().getResource(this.imagePath + imgagePath);
		if (iconURL == null) {
			SVTrace.getInstance();
			SVTrace.print(1, this.getClass().getName() + ".getIcon", "could not access image \"" + this.imagePath + imgagePath
					+ "\"");
			return null;
		}

		// Builds a new icon on every call. Only getSVStatusIcon caches.
		result = new SVImageIcon(iconURL);

		return result;
	}

	/**
	 * gets a SVStatusIcon from relative path.
	 * 
	 * @param imgagePath
	 *            to the image
	 * @param description
	 *            que será utilizada pelo método compareTo
	 * @return Icon
	 */
	public SVStatusIcon getSVStatusIcon(String imgagePath, String description) throws MissingResourceException {

		SVStatusIcon result = null;

		if (!(imgagePath instanceof String)) return null;

		// A hit can also be a stored null from an earlier missing image. It is returned without a
		// retry or a level 1 trace.
		if (statusIconCache.containsKey(imgagePath)) {

			SVTrace.getInstance();
			SVTrace.print(6, this.getClass().getName() + ".getSVStatusIcon", " cache hit for " + imgagePath);
			result = statusIconCache.get(imgagePath);
		}
		else {

			long start = System.currentTimeMillis();
			URL iconURL = getClass().getClassLoader().getResource(this.imagePath + imgagePath);

			if (iconURL == null) {
				SVTrace.getInstance();
				SVTrace.print(1, this.getClass().getName() + ".getIcon", "could not access image \"" + this.imagePath + imgagePath
						+ "\"");
				// Storing null means later calls for a missing image are answered from the cache.
				statusIconCache.put(imgagePath, null);
				return null;
			}

			SVTrace.getInstance();
			SVTrace.print(6, this.getClass().getName() + ".getSVStatusIcon", " found icon " + imgagePath + " in application path");
			// The tooltip key is the relative path plus "_tooltip", e.g. "a.gif" gives
			// "a.gif_tooltip".
			String tooltip = SVIntl.getInstance().getString(imgagePath + "_tooltip");
			result = new SVStatusIcon(iconURL, tooltip, description);
			long duration = System.currentTimeMillis() - start;
			SVTrace.getInstance();
			SVTrace.print(4, this.getClass().getName() + ".getSVStatusIcon", " getting icon " + imgagePath + " took " + duration + " ms");
			// The cache is keyed by path only, so a different description passed later for the
			// same path is ignored.
			statusIconCache.put(imgagePath, result);
		}

		return result;
	}

	public Icon getIcon(String iconName) throws MissingResourceException {

		ImageIcon result = null;

		if (!(iconName instanceof String))
			return result;

		URL iconURL = getClass().getClassLoader().getResource(imagePath + iconName);
		if (iconURL == null) {
			SVTrace.getInstance();
			SVTrace.print(1, this.getClass().getName() + ".getIcon", "could not access image \"" + imagePath + iconName + "\"");
			return result;
		}

		// Returns a plain ImageIcon, not an SVIcon.
		result = new ImageIcon(iconURL);

		return result;
	}

	public Icon getIcon(String iconName, String stringDescription, Dimension iconSize) throws MissingResourceException {

		SVImageIcon result = null;

		if (!(iconName instanceof String))
			return result;

		URL iconURL = getClass().getClassLoader().getResource(imagePath + iconName);

		if (iconURL == null) {
			SVTrace.getInstance();
			SVTrace.print(1, this.getClass().getName() + ".getIcon", "could not access image \"" + imagePath + iconName + "\"");
			return result;
		}

		result = new SVImageIcon(iconURL);

		return result;
	}

	/**
	 * To get the tooltip String for an object icon.
	 * 
	 * @param key
	 *            to get the correct icon string
	 * @return String, the tooltip text
	 * 
	 * @throws MissingResourceException
	 */
	public String getObjectIconTooltip(svObjectIcons key) throws MissingResourceException {
		String result = null;

		// A null key returns null.
		if (!(key instanceof svObjectIcons))
			return result;

		result = tooltipsObjectIcons.get(key);

		return result;
	}

	/**
	 * To get the tooltip String for a status icon.
	 * 
	 * @param key
	 *            to get the correct icon string
	 * @return String , tooltip text
	 * 
	 * @throws MissingResourceException
	 */
	public String getStatusIconTooltip(svStatusIcons key) throws MissingResourceException {
		String result = null;

		if (!(key instanceof svStatusIcons))
			return result;

		result = tooltipsStatusIcons.get(key);

		return result;
	}

	/**
	 * To get the tooltip String for an alarm event icon.
	 * 
	 * @param key
	 *            to get the correct icon string
	 * @return String , tooltip text
	 * 
	 * @throws MissingResourceException
	 */
	public String getAlarmEventIconTooltip(svAlarmEventIcons key) throws MissingResourceException {
		String result = null;

		if (!(key instanceof svAlarmEventIcons))
			return result;

		result = tooltipsAlarmEventIcons.get(key);

		return result;
	}

	/**
	 * To get the tooltip String for an action icon.
	 * 
	 * @param key
	 *            to get the correct icon string
	 * @return String , tooltip text
	 * 
	 * @throws MissingResourceException
	 */
	public String getActionIconTooltip(svActionIcons key) throws MissingResourceException {
		String result = null;

		if (!(key instanceof svActionIcons))
			return result;

		result = tooltipsActionIcons.get(key);

		return result;
	}

	/**
	 * To get the tooltip String for an other icon.
	 * 
	 * @param key
	 *            to get the correct icon string
	 * @return String , tooltip text
	 * 
	 * @throws MissingResourceException
	 */
	public String getOtherIconTooltip(svOtherIcons key) throws MissingResourceException {
		String result = null;

		if (!(key instanceof svOtherIcons))
			return result;

		result = tooltipsOtherIcons.get(key);

		return result;
	}

	/**
	 * Method is used to set the default image path from outside into class.
	 * 
	 * @param newpath
	 * 
	 */
	public void setdefaultImagePath(String newpath) {
		// A null or empty path keeps the current one and only traces. A missing trailing slash is
		// added, e.g. "icons" becomes "icons/".
		if ((newpath instanceof String) && newpath.length() > 0) {
			this.imagePath = newpath;
			if (!imagePath.endsWith("/")) this.imagePath = this.imagePath.concat("/");
		}
		else {
			SVTrace.getInstance();
			SVTrace.print(1, this.getClass().getName() + ".setdefaultImagePath", "invalid imagePath given");
		}

	}

	/**
	 * svOtherIcons
	 * 
	 * key strings to identify the specific icon for other purposes.
	 * 
	 */
	public static enum svOtherIcons {

		/**
		 * Constant names are used verbatim in tooltip keys, so renaming one needs a matching
		 * resource entry.
		 */
		Archive_existing, Report_existing, already_in_server_list, being_checked,

		alarm_exists
	}

	/**
	 * svActionIcons
	 * 
	 * key strings to identify the specific icon for actions (toolbar)
	 * 
	 */
	public static enum svActionIcons {
	}

	/**
	 * svAlarmEventIcons
	 * 
	 * key strings to identify the specific alarm event icon.
	 * 
	 */
	public static enum svAlarmEventIcons {
		/**
		 * Constant names form the .gif file names and tooltip keys, so renaming one needs a
		 * matching file and resource entry.
		 */
		critical, major, minor, info, unknown
	}

	/**
	 * svStatusIcons
	 * 
	 * key strings to identify the specific status icons of better hardware part objects like Power Supply, Core, Volt
	 * Sensor, etc (~Threshold - means threshold is active, enabled, disabled )
	 * 
	 */
	public static enum svStatusIcons {
		/**
		 * Constant names form the .gif file names and tooltip keys, so renaming one needs a
		 * matching file and resource entry.
		 */
		Power_on, Power_off, Power_unknown, Threshold_active, Threshold_enabled, Threshold_disabled, Threshold_unknown,

		Depoyment_running, Depoyment_deployed, Depoyment_deployed_in_progress, Depoyment_bare_metal, Depoyment_unknown,

		Task_scheduled, Task_running, Task_executed_success, Task_executed_no_repetition, Task_executed_no_retries, Task_executed_no_retries_scheduled, Manage_in_band, Manage_tcp_snmp, Manage_tcp, Manage_oob, Manage_noaccess
	}

	/**
	 * svObjectIcons
	 * 
	 * key strings to identify the specific tree icon for SVServer Objects, like Baseboard, Core, ...
	 * 
	 */
	public static enum svObjectIcons {

	}

}
