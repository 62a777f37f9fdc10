package com.raltarel.serverview.beans.svservertree.iconhandler;

import com.raltarel.serverview.beans.svservertree.serverlist.ServerType;
import com.raltarel.serverview.util.SVTrace;

import java.util.Vector;

import javax.swing.Icon;

/**
 * This class handles an icon set.  It builds the icon array of a set
 * according to the icon set type (object, status, managing or agentless
 * icons) and maps a status to the matching icon of that set.
 */

public class DefaultIconSetHandler implements IconSetHandler
{
    protected String name;
    /**
     * Grows by the extra statuses of each status set built by this handler. For example, with 8
     * keywords, a set with 2 extras has 10 slots and the next set starts with at least 10 slots.
     * The unused slots are filled by the first icon.
     */
    private int currentStatusIconSetLength = ServerType.statusKeywords.length;

    /**
     * The constructor normalizes the known icon set type names; any
     * other name is kept as given.
     *
     */

    public DefaultIconSetHandler(String name)
    {
	// The fields are later compared with ==, so the four known names are stored as literals to
	// make that work for any case or string instance. Other names get the given order and set[0].
	if (name.equalsIgnoreCase("object_icons"))
	{
	    this.name = "object_icons";
	} //if
	else if (name.equalsIgnoreCase("status_icons"))
	{
	    this.name = "status_icons";
	} //else if
	else if (name.equalsIgnoreCase("managing_icons"))
	{
	    this.name = "managing_icons";
	} //else if
	else if (name.equalsIgnoreCase("agentless_icons"))
	{
	    this.name = "agentless_icons";
	} //else if
	else
	{
	    this.name = name;
	} //else
    } //DefaultIconSetHandler

    /**
     * Builds the icon array for this icon set type.  Status and managing
     * sets are ordered by status, icons with statuses that are not known
     * status keywords are appended; empty slots are filled with the first
     * available icon.
     *
     */

    @Override
    public IconResource[] createIconSet(Vector<IconResource> iconList)
    {
	//=============================Count the icons whose status is not a known status keyword

	IconResource[] newIconsSet = null;

	//=============================Calculate the size of the set 
	int statusLength = 0;

	try
	{
	    for (int i = 0;i < iconList.size(); i++)
	    {
		IconResource e = (IconResource) iconList.elementAt(i);

		if (ServerType.getStatus(e.getStatus()) == -1)
		{
		    // In a managing set, the icon without status takes slot 0 and needs no extra slot.
		    if (!(e.getStatus() == null && name == "managing_icons"))// a null status is not counted for the "managing_icons" set
		    {
			statusLength++;
		    } //if
		} //if
	    } //for
	} //try
	catch (Exception ex)
	{
	    ex.printStackTrace();
	}

	try
	{

	    if (name == "object_icons")
	    {
		// keep the icons in their given order
		newIconsSet = (IconResource[]) iconList.toArray(new IconResource[iconList.size()]);
	    }
	    else if (name == "managing_icons")
	    {

		//* slot 0: statuses 0 to 2 and the icon without status
		//* slot 1: all other known statuses
		//* icons with other statuses follow from slot 2
		newIconsSet = new IconResource[2 + statusLength];

		//=======================Initialze as null 
		for (int i = newIconsSet.length; i > 0;)
		{
		    i--;
		    newIconsSet[i] = null;
		} //for

		int categoryOtherPosition = 2;

		for (int y = 0;y < iconList.size(); y++)
		{
		    IconResource e = (IconResource) iconList.elementAt(y);
		    switch (ServerType.getStatus(e.getStatus()))
		    {

			case -1:
			    // When several icons map to the same slot, the last one wins.
			    if (e.getStatus() == null)
			    {
				newIconsSet[0] = e;// the icon without status goes to the first position
			    } //if
			    else
			    {
				newIconsSet[categoryOtherPosition++] = e;
			    } //else
			    break;

			case 0:
			case 1:
			case 2:
			    newIconsSet[0] = e;
			    break;
			default:
			    // Known statuses above 2 share slot 1; the last one in the list wins.
			    newIconsSet[1] = e;
			    break;
		    } //switch
		} //for
	    } //else if
	    else if ((name == "status_icons" || name == "agentless_icons"))
	    {
		//*if type is status_icons or agentless_icons

		newIconsSet = new IconResource[currentStatusIconSetLength + statusLength];

		//=======================Initialze as null 
		for (int i = newIconsSet.length;i > 0;)
		{
		    i--;
		    newIconsSet[i] = null;
		} //for

		// Unknown statuses follow directly after the keyword positions, so a known status k always
		// sits at index k.
		int categoryOtherPosition = ServerType.statusKeywords.length;

		for (int j = 0;j < iconList.size(); j++)
		{
		    IconResource e = (IconResource) iconList.elementAt(j);

		    int k = ServerType.getStatus(e.getStatus());
		    if (k != -1)
		    {
			newIconsSet[k] = e;
		    } //if
		    else
		    {
			newIconsSet[categoryOtherPosition++] = e;
		    } //else
		} //for

		//=========The status set length grows by the extra statuses of each set

		currentStatusIconSetLength += statusLength;
	    } //else if
	    else
	    {
		newIconsSet = (IconResource[]) iconList.toArray(new IconResource[iconList.size()]);
	    } //else
	} //try
	catch (Exception ex)
	{
	    ex.printStackTrace();
	    // On any failure the icons keep their given order, without status mapping.
	    newIconsSet = (IconResource[]) iconList.toArray(new IconResource[iconList.size()]);
	}

	//=================Fill empty slots with the first available icon
	for (int i = 0; i < newIconsSet.length; i++)
	{
	    // Each empty slot takes the first non-null icon. If all slots are empty they stay null,
	    // and getIcon returns null.
	    if (newIconsSet[i] == null)
	    {
		for (int y = 0; y < newIconsSet.length; y++)
		{
		    if (newIconsSet[y] != null)
		    {
			newIconsSet[i] = newIconsSet[y];
			break;
		    } //if
		} //for
	    } //if
	} //for

	return (newIconsSet);
    } //createIConSet

    /***********************************************************************************
     * This method returns the icon of the given set for the specified status.
     * @return	an icon which maps the specified status.
     ***********************************************************************************
     */
    @Override
    public Icon getIcon(int status, IconResource[] set)
    {
	IconResource icon = null;

	//--------------------------------------------------------------------------------------
	try
	{
	    // Statuses 0, 1, 2 and 4 use slot 0, and every other status uses slot 1.
	    if (name == "managing_icons")
	    {
		switch (status)
		{
		    case 0:
		    case 1:
		    case 2:
		    case 4:
			icon = (set[0]);
			break;
		    default:
			icon = (set[1]);
			break;
		} //switch
	    } //if
	    else if ((name == "status_icons") || (name == "agentless_icons"))
	    {
		if (status == -1)
		{
		    // -1 is mapped to position 6.
		    icon = (set[6]);
		} //if
		else
		{
		    // A status beyond the set, or below -1, throws and falls back to the last icon.
		    icon = (set[status]);
		} //else
	    } //else
	    else
	    {
		icon = (set[0]);
	    } //else

	    // A null slot throws NullPointerException, which is always traced and leads to a null
	    // return.
	    return (icon.icon(this));
	} //try
	catch (ArrayIndexOutOfBoundsException ex)
	{
	    //---------------------------------------------If there isn't a status icon for exact status
	    if (SVTrace.getTraceLevel() > 2)
	    {
		SVTrace.print("IconSetHandler.getIcon(" + status + "): " + ex);
	    } //if

	    // grab the last image available
	    try
	    {
		// An empty set throws again, and the method returns null.
		return (set[set.length - 1].icon(this));
	    } //try
	    catch (ArrayIndexOutOfBoundsException ex1)
	    {
		// there is no image
	    } //catch
	}//catch
	catch (NullPointerException ex)
	{
	    // no icon set or no icon for this status
	    SVTrace.print("IconSetHandler.getIcon(" + status + "): " + ex);
	} //catch

	return (null);
    }
}
// DefaultIconSetHandler class
