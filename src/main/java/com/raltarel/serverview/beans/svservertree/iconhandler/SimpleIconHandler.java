/*
 * Picks a tree icon for a server list entry from the handler of a fixed or current icon type.
 * Groups take icon 0 of their own set, and other entries take icon id of the Server type's set.
 * Any exception falls back to DefaultIconHandler with index 0.
 */
package com.raltarel.serverview.beans.svservertree.iconhandler;

import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;

import javax.swing.Icon;

public class SimpleIconHandler implements IconHandler
{
	/**
	 * -1 means IconResource's current type is read at each call; the no-argument constructor keeps
	 * -1.
	 */
	protected int iconType = -1;
	DefaultIconHandler defaultIconHandler;

	public SimpleIconHandler()
	{
		defaultIconHandler = new DefaultIconHandler(IconResource.OBJECT_ICONS);
	}

	public SimpleIconHandler(int iconType)
	{
		this.iconType = iconType;
		defaultIconHandler = new DefaultIconHandler(iconType);
	}

	public Icon getIcon(ServerListObject server, int id)
	{
		int iconType = this.iconType != -1 ? this.iconType : IconResource.getIconType();

		try {
			IconSetHandler iconResourcesManager = IconSetManager.getIconSetHandler(iconType);

			if(server.isGroup())
			{
				IconResource[] iconSet = defaultIconHandler.getIcons(server, iconType);

				return iconResourcesManager.getIcon(0, iconSet);
			}
			return iconResourcesManager.getIcon(id, IconSetManager.getIcons("Server", iconType));
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();

			return defaultIconHandler.getIcon(server, id, 0);
		}
	}
}
