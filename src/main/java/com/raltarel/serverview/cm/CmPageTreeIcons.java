/*
 * Loads a fixed set of tree icons once, through an eagerly created singleton, and hands them out
 * by name. The constructor resolves the "images" resource folder next to this class and loads the
 * page, server, group and unknown GIFs into one map. After that, getTreeIcon only reads from that
 * map.
 */
package com.raltarel.serverview.cm;

import com.raltarel.serverview.util.SVImageIcon;
import com.raltarel.serverview.util.SVTrace;

import java.awt.MediaTracker;
import java.net.URL;
import java.util.HashMap;

public class CmPageTreeIcons {
	// Singleton instance
	private static CmPageTreeIcons instance = new CmPageTreeIcons();

	/**
	 * Private Constructor - only called from static initialization.
	 */
	private CmPageTreeIcons() {
		URL ImagesUrl = null;

		ImagesUrl = CmPageTreeIcons.class.getResource("images");
		SVTrace.print(4, "CmPageTreeCellRenderer(): imgDir=" + ImagesUrl);

		loadIcon(Icons, ImagesUrl, "page");
		loadIcon(Icons, ImagesUrl, "server");
		loadIcon(Icons, ImagesUrl, "group");
		loadIcon(Icons, ImagesUrl, "unknown");
	}

	public static CmPageTreeIcons getInstance() {
		SVTrace.print(5, CmPageTreeIcons.class.getName() + ".getInstance", instance.toString());
		return instance;
	}

	public SVImageIcon getTreeIcon(String iconName) {
		SVImageIcon icon = null;

		// Returns null for a null name or a name that was never loaded, so callers must handle a
		// missing icon.
		if (iconName != null && iconName instanceof String && Icons.containsKey(iconName))
			icon = Icons.get(iconName);

		return icon;
	}

	private void loadIcon(HashMap<String, SVImageIcon> iconMap, URL iconUlr, String iconName) {
		try {
			// For example, "group" becomes <images URL>/group.gif.
			SVImageIcon icon = new SVImageIcon(new URL(iconUlr + "/" + iconName + ".gif"));
			if (icon != null) {
				iconMap.put(iconName, icon);

				// The icon stays in the map even when loading did not complete; only a trace
				// message records the failure.
				if (icon.getImageLoadStatus() != MediaTracker.COMPLETE)
					SVTrace.print(1, "Failed to load icon " + iconName + ": " + "Load status " + icon.getImageLoadStatus());
			} else
				SVTrace.print(1, "Failed to create icon " + iconName);
		} catch (Exception ex) {
			SVTrace.printError("##StatusIcons Exception loading icon " + iconName + ": " + ex);
		}
	}

	/**
	 * This map is declared last, but instance field initializers run before the constructor body,
	 * so it already exists when the constructor fills it.
	 */
	private HashMap<String, SVImageIcon> Icons = new HashMap<String, SVImageIcon>();
}
