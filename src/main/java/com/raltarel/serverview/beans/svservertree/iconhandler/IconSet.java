/*
 * Holds one named group of IconResources with a type number, a ranking and an optional path that
 * IconResource.loadIconSet uses when fetching the images. A set built from a name gets its type
 * from IconSetManager, and one built from a type gets its name from it, so the two agree for
 * registered names. Icon order matters: icon rankings come from position, and loading checks only
 * the last icon.
 */
package com.raltarel.serverview.beans.svservertree.iconhandler;

import java.text.DecimalFormat;

import javax.swing.Icon;

public class IconSet  
{
	public static final String OBJECT_ICONS   = "object_icons";
	public static final String STATUS_ICONS   = "status_icons";
	public static final String MANAGING_ICONS = "managing_icons";
	public static final String AGENTLESS_ICONS = "agentless_icons";

	String name;              
	String path;
	private int type;
	int ranking;
	IconResource[] icons;

	private IconSet(String name, int iconType, int ranking, String path)
	{
		this.name = name;
		// A ranking of -1 is stored as 9999.
		this.ranking = ranking==-1? 9999: ranking;
		type = iconType;
		this.path = path;
	}

	public IconSet(String name, IconResource[] icons, int ranking, String path)
	{
		this(name, IconSetManager.getIconSetNumber(name), ranking, path);
		this.icons = icons;
	}

	public IconSet(String name, IconResource[] icons, int ranking)
	{
		this(name, icons, ranking, null);
	}

	public IconSet(int iconType, String[] names, int ranking, String path)
	{
		this(IconSetManager.getIconSetName(iconType), iconType, ranking, path);

		icons = new IconResource[names.length];

		DecimalFormat formatter = new DecimalFormat("0000");
		for(int i=0; i< names.length; i++)
		{
			// Four-digit strings keep string order equal to numeric order for values from 0 to
			// 9999.
			icons[i] = new IconResource(names[i], formatter.format(100*i+ranking));
		}
	}

	public IconSet(int iconType, String[] names, int ranking)
	{
		this(iconType, names, ranking, null);
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public int getRanking()
	{
		return ranking;
	}

	public IconResource[] getIcons()
	{
		return icons;
	}

	public int getNumber()
	{
		return type;
	}

	public void addIconResource(IconResource iconResource)
	{
		// Copies into a new array, so an array returned earlier by getIcons does not see the new
		// resource.
		IconResource[] iconResources = new IconResource[icons.length+1];
		System.arraycopy(icons, 0, iconResources, 0, icons.length);
		iconResources[icons.length] = iconResource;
		icons = iconResources;
	}

	public Icon getIcon(int index)
	{
		try {
			// An index out of range prints a message and gives null.
			return icons[index].icon(icons[index]);
		}
		catch(ArrayIndexOutOfBoundsException aife)
		{
			System.out.println("IconSet.getIcon("+index+") not found for "+name);
			return null;
		}
	}

	public String getPath()
	{
		return path;
	}

	public void setPath(String p)
	{
		path = p;
	}
}
