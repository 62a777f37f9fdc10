/*
 * Loads image icons by name, resolved against one base URL, and keeps each one in a map so later
 * requests for the same name return the same object until clear() empties it.
 */
package com.raltarel.serverview.util;

import java.awt.MediaTracker;
import java.net.URL;
import java.util.HashMap;

public class SVIconCache
{
	private URL m_ImageResource = null;

	private HashMap<String, SVImageIcon> m_IconCache = new HashMap<String, SVImageIcon>();

	private SVIconCache()
	{
		super();
	}

	public SVIconCache(URL imageRes)
	{
		m_ImageResource = imageRes;
	}

	public SVImageIcon getImageIcon(String icon)
	{
		SVImageIcon result = null;

		if (m_IconCache.containsKey(icon))
		{
			result = m_IconCache.get(icon);
		}
		else
		{
			try
			{
				URL iconurl = new URL(m_ImageResource, icon);
				result = new SVImageIcon(iconurl);
				// The icon is cached before its load status is checked, so an icon that failed to
				// load is returned again on later calls with no retry.
				m_IconCache.put(icon, result);

				// Do some checks on status
				if (result != null)
				{
					int staus = result.getImageLoadStatus();
					if (staus != MediaTracker.COMPLETE)
					{
						SVTrace.print(1, "Failed to load icon " + icon + ": Load status " + staus);
					}
				}
				else
				{
					SVTrace.print(1, "Failed to create icon " + icon);
				}
			}
			catch (Exception ex)
			{
				SVTrace.printError("##StatusIcons Exception loading icon " + icon + ": " + ex);
			}
		}
		return result;
	}

	public void clear()
	{
		m_IconCache.clear();
	}

}
