/*
 * Maps icon set names to numbers and handlers through two parallel static arrays whose index is
 * the set number: object 0, status 1, managing 2, agentless 3, matching IconResource's type
 * constants. Name matching ignores case. A new name is appended and gets the next number. getIcons
 * loads a type in IconResource before asking the server type for its icons.
 */
package com.raltarel.serverview.beans.svservertree.iconhandler;

import com.raltarel.serverview.beans.svservertree.serverlist.ServerTypeManager;

public class IconSetManager
{
	private static String[] iconSets = { IconSet.OBJECT_ICONS, IconSet.STATUS_ICONS, 
		IconSet.MANAGING_ICONS, IconSet.AGENTLESS_ICONS };
	private static IconSetHandler[] managers = {
		new DefaultIconSetHandler(IconSet.OBJECT_ICONS),
		new DefaultIconSetHandler(IconSet.STATUS_ICONS),
		new DefaultIconSetHandler(IconSet.MANAGING_ICONS),
		new DefaultIconSetHandler(IconSet.AGENTLESS_ICONS)
	};

	private String name;
	private int iconSetNumber;
	private IconSetHandler manager;

	public IconSetManager(String name)
	{
		this.name = name;
		this.iconSetNumber = getIconSetNumber(name);
		// An unknown name gives -1, so this access throws ArrayIndexOutOfBoundsException.
		this.manager = managers[iconSetNumber];
	}

	/**
	 * returns the icon set id for a given name
	 */
	public static int getIconSetNumber(String name)
	{
		for(int i=0; i< iconSets.length; i++)
		{
			if(iconSets[i].equalsIgnoreCase(name))
			{
				return i;
			}
		}
		// -1 for an unknown name equals IconResource.COMMON_ICONS.
		return -1;
	}

	/**
	 * returns the icon set name for a given id
	 */
	public static String getIconSetName(int iconSetNumber)
	{
		try {
			// Any number out of range, including -1, gives null.
			return iconSets[iconSetNumber];
		}
		catch(ArrayIndexOutOfBoundsException aiofe)
		{
			return null;
		}
	}

	/**
	 * returns the icon set handler for a given id
	 */
	public static IconSetHandler getIconSetHandler(int iconSetNumber) throws ArrayIndexOutOfBoundsException
	{
		return managers[iconSetNumber];
	}

	public static IconSetHandler getIconSetHandler(String name)
	{
		for(int i=0; i< iconSets.length; i++)
		{
			if(iconSets[i].equalsIgnoreCase(name))
			{
				return managers[i];
			}
		}
		// An unknown name is registered with a new default handler, so it gets the next number.
		DefaultIconSetHandler iih = new DefaultIconSetHandler(name);
		IconSetManager.registerIconSet(name, iih);
		return iih;
	}

	public static int getIconSetCount()
	{
		return iconSets.length;
	}

	public static int registerIconSet(String key, IconSetHandler iconSetManager)
	{
		// An existing key, in any case, keeps its number and has its handler replaced.
		for(int i=0; i< iconSets.length; i++)
		{
			if(iconSets[i].equalsIgnoreCase(key))
			{
				managers[i] = iconSetManager;
				return i;
			}
		}
		// A new key is appended to both arrays and gets the old length as its number, so the first
		// new key gets 4.
		String[] newIconSets = new String[IconSetManager.iconSets.length+1];
		System.arraycopy(IconSetManager.iconSets, 0, newIconSets, 0, IconSetManager.iconSets.length);
		newIconSets[IconSetManager.iconSets.length] = key;
		iconSets = newIconSets;

		IconSetHandler[] newIconSetHandler = new IconSetHandler[managers.length+1];
		System.arraycopy(managers, 0, newIconSetHandler, 0, managers.length);
		newIconSetHandler[managers.length] = iconSetManager;
		managers = newIconSetHandler;

		return iconSets.length-1;
	}

	/**
	 * returns the icons of the given server type
	 * for the given icon type
	 */
	public static IconResource[] getIcons(String serverTypeName, int iconType) 
		throws ArrayIndexOutOfBoundsException, NullPointerException
	{
		if(IconResource.getIconType() != iconType)
		{
			// loadIcons returns at once for a type loaded earlier, so the default type can still
			// differ afterwards.
			IconResource.loadIcons(iconType);
		}
		return ServerTypeManager.getInstance().getServerType(serverTypeName).getIcons(iconType);
	}

	/**
	 * returns the icons of the given server type
	 * for the icon set with the given name
	 */
	public static IconResource[] getIcons(String serverTypeName, String iconSetName) 
		throws ArrayIndexOutOfBoundsException, NullPointerException
	{
		return getIcons(serverTypeName, getIconSetNumber(iconSetName));
	}
}
