package com.raltarel.serverview.beans.svservertree.iconhandler;

import java.util.Vector;

import javax.swing.Icon;

/**
 * IconSetManager holds one implementation per icon set number.
 */
public interface IconSetHandler
{
	/** 
	 * creates an icon set from the given icon resources.
	 */
	IconResource[] createIconSet(Vector<IconResource> serverList);

	/**
	 * retrieves the icon from iconSet with id number id
	 */
	Icon getIcon(int id, IconResource[] iconSet);
}
