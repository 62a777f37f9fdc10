package com.raltarel.serverview.beans.svservertree.iconhandler;

import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListServer;
import com.raltarel.serverview.util.SVTrace;

import javax.swing.Icon;

/***********************************************************************************
 * Retrieves the icon for a server list object according to the icon set type
 * (object, status or managing icons) and the status of the object.
 ***********************************************************************************
 */

public class DefaultIconHandler implements IconHandler
{
    /**
     * Set type used by getIcon(object, status). Type 1 (status) is the only type that gets the
     * explore, error LED, stacking, power and agentless handling.
     */
    protected int iconType;

    //---------------------------------------------(STACKING DEVICE ICONS)---------------------
    private static int STACKING_MODE_MASTER_STATUS = -1;
    /**
     * Both stay -1 until the first stacking object is looked up. They are static, so the result is
     * shared by all handlers and server types. If neither keyword is found, they stay -1 and the
     * lookup repeats on every call.
     */
    private static int STACKING_MODE_SLAVE_STATUS = -1;

    //---------------------------------------------(STATIC FIXED ICONSETS)---------------------
    private static String[] defaultObjectIcons = {
	"Server.gif"
    };

    private static String[] defaultStatusIcons = {
	"StatusUnknown.gif"
    };

    private static String[] specialIcons = {
	"StatusExamine.gif", "archive.gif"
    };

    private static String[] agentlessStatusIcons = {
	"StatusOK.gif", "StatusDegraded.gif", "StatusFault.gif", "StatusRSB.gif", "StatusRSB.gif", "StatusNotMan.gif", "StatusUnknown.gif", "snmpok.gif"
    };

    /**
     * Registered as set type 3, which getIcon uses for agentless servers. The array order is the
     * status index; for example, status 5 picks StatusNotMan.gif.
     */
    private static IconSet agentlessStatusIconSet = IconResource.registerIcons(3, agentlessStatusIcons, 90);

    private static IconSet defaultObjectIconSet = IconResource.registerIcons(0, defaultObjectIcons, 90);

    private static IconSet defaultStatusIconSet = IconResource.registerIcons(1, defaultStatusIcons, 90);

    private static IconSet defaultManagingIconSet = IconResource.registerIcons(2, defaultStatusIcons, 90);

    /**
     * The order is fixed by getExploreIcon (index 0) and getArchiveIcon (index 1).
     */
    private static IconSet specialIconSet = IconResource.registerIcons(1, specialIcons, 6000);

    //---------------------------------------------(SPECIAL GROUP ICONS)-----------------------
    private static final String groupIconName = "Group.gif";

    /**
     * Index 0 is the plain group, 1 degraded and 2 fault, matching the status positions 0 to 2.
     */
    private static String[] groupStatusIcons = {
	groupIconName, "Group_degr.gif", "Group_fault.gif"
    };

    /**
     * Two entries fill both positions a managing lookup can read (0 and 1), so either one shows
     * the plain group icon.
     */
    private static String[] groupObjectIcons = {
	groupIconName, groupIconName
    };

    private static IconSet groupStatusIconSet = IconResource.registerIcons(1, groupStatusIcons, 0);

    private static IconSet groupManagingIconSet = IconResource.registerIcons(2, groupObjectIcons, 0);

    private static IconSet groupObjectIconSet = IconResource.registerIcons(0, groupObjectIcons, 0);

    //---------------------------------------------(SPECIAL POWER STATUS ICONS)----------------
    private static String[] powerStatusIcons = {
	"PowerStateOn.gif", "PowerStateOff.gif", "PowerStateSuspend.gif"
    };

    /**
     * This order is not the power status order: power status 0 picks index 1, 1 picks index 0, and
     * 2 picks index 2.
     */
    private static IconSet powerStatusIconSet = IconResource.registerIcons(1, powerStatusIcons, 0);

    /**
     * A single shared placeholder that is created on first use and reused for every status 7
     * lookup.
     */
    private static ServerListObject bmcObject = null;

    /***********************************************************************************
     * 	This method returns the default icon type.
     * @return		an integer value which specifies the icon type.
     ***********************************************************************************
     */
    public int getIconType()
    {
	return (iconType);
    }

    /***********************************************************************************
     * This method sets the specified icon type.
     * @param iconType	an integer value which specifies the icon type.
     ***********************************************************************************
     */
    public void setIconType(int iconType)
    {
	//---------------------------------------------Set specified icon type---------------------
	this.iconType = iconType;

	//---------------------------------------------Pre-load icon set---------------------------
	IconResource.loadIcons(iconType);

	//---------------------------------------------Preload agentless status icons--------------
	if (iconType == 1)
	{
	    // Agentless servers in the status set are drawn from set type 3, so that set is loaded
	    // together with type 1.
	    IconResource.loadIcons(3);
	} //if
    } //setIconType

    /***********************************************************************************
     * This constructor creates a icon handler.
     * @param iconType	an integer value specifying the icon type.
     ***********************************************************************************
     */
    public DefaultIconHandler(int iconType)
    {
	// Goes through setIconType so the icon sets are preloaded on construction.
	setIconType(iconType);
    }

    /***********************************************************************************
     *	This method returns the icon for the specified server list object
     * type and status.
     * @param object	target server list object.
     * @param status	status of the target server list object.
     * @return  the icon for the specified server list object.
     ***********************************************************************************
     */
    @Override
    public Icon getIcon(ServerListObject object, int status)
    {
	return (getIcon(object, status, iconType));
    } //getIcon

    /***********************************************************************************
     *	This method returns the icon for the specified server list object
     * type and status.
     * @param object	target server list object.
     * @param status	status of the target server list object.
     * @param iconSetType the icon set type.
     * @return          the icon for the specified server list object.
     ***********************************************************************************
     */
    public Icon getIcon(ServerListObject object, int status, int iconSetType)
    {
	// Other set types skip straight to the generic lookup at the end.
	if (iconSetType == 1)
	{
	    // Explore mode overrides any status.
	    if (object.getExploreMode())
	    {
		return (getExploreIcon());
	    } //if
	    //=========status 7: show the status derived from the error LED
	    else if ((status == 7) && object.isServer() && !object.isServerGroup())
	    {
		// Server groups are excluded here and fall through to the normal status lookup.
		ServerListObject bmcObject = getBmcObject(object);
		return (getIcon(bmcObject, bmcObject.getStatus(), iconSetType));
	    } //if
	    //=========get stacking status icon
	    else if (object.isManageable(status))
	    {
		// -1 means the object is not a stacking member, 1 means master and 0 means slave.
		int stackingMode = object.getStackingMode();

		if (stackingMode != -1)
		{
		    if (STACKING_MODE_MASTER_STATUS == -1)
		    {
			try
			{
			    // The index of the "master" or "slave" icon in the type's status set is used as
			    // the status, which picks that icon in the generic lookup. Any exception leaves
			    // both at -1.
			    IconResource sicons[] = object.getServerType().getIcons(1);

			    for (int i = 0; i < sicons.length; ++i)
			    {
				if (sicons[i].getStatus().equals("master"))
				{
				    STACKING_MODE_MASTER_STATUS = i;
				}

				if (sicons[i].getStatus().equals("slave"))
				{
				    STACKING_MODE_SLAVE_STATUS = i;
				}
			    } //for
			} //try
			catch (Exception ex)
			{
			}
		    } //if

		    // If no matching icon exists, the passed status is kept.
		    if ((stackingMode == 1) && (STACKING_MODE_MASTER_STATUS != -1))
		    {
			status = STACKING_MODE_MASTER_STATUS;
		    } //if
		    else if ((stackingMode == 0) && (STACKING_MODE_SLAVE_STATUS != -1))
		    {
			status = STACKING_MODE_SLAVE_STATUS;
		    }
		}
	    } //if
	    //=========get power status icon
	    else if (object.getPowerStatus() != -1)
	    {
		try
		{
		    IconResource icons[] = powerStatusIconSet.getIcons();

		    // Other power status values, and any exception, fall through to the agentless check
		    // and the generic lookup.
		    switch (object.getPowerStatus())
		    {
			case 0:
			{
			    return (icons[1].icon(this));
			} //case

			case 1:
			{
			    return (icons[0].icon(this));
			} //case

			case 2:
			{
			    return (icons[2].icon(this));
			} //case
		    } //switch
		} //try
		catch (Exception ex)
		{
		}
	    } //else if

	    //==========Agentless servers use the agentless icon set
	    try
	    {
		// This runs after the stacking remap, so a remapped status also indexes the agentless set.
		if (object.getServerSubType() != null && object.getServerSubType().equals("Agentless"))
		{
		    return (IconSetManager.getIconSetHandler(3).getIcon(status, agentlessStatusIconSet.getIcons()));
		} //if
	    } //try
	    catch (Exception ex)
	    {
		System.out.println(ex.getMessage());
		ex.printStackTrace();
		// StatusUnknown.gif is returned for every failure, whatever the set type.
		return (defaultStatusIconSet.getIcon(0));
	    } //catch
	} //if

	try
	{
	    return (IconSetManager.getIconSetHandler(iconSetType).getIcon(status, getIcons(object, iconSetType)));
	} //try
	catch (Exception ex)
	{
	    System.out.println(ex.getMessage());
	    ex.printStackTrace();
	    return (defaultStatusIconSet.getIcon(0));
	} //catch
    } //getIcon

    /***********************************************************************************
     *  This method return a set of register icons from the specified server
     * list object.
     * @param object  target server list object.
     * @param iconSetType the type of icon set.
     * @return a set of register icons from the specified server list object.
     ***********************************************************************************
     */
    protected IconResource[] getIcons(ServerListObject object, int iconSetType)
    {
	try
	{
	    // Servers and server groups use their type's set. Plain groups use the fixed group sets.
	    // Anything else, or a type without this set, falls back to the defaults below.
	    if (object.isServer() || object.isServerGroup())
	    {
		return (object.getServerType().getIconSet(iconSetType).getIcons());
	    } //if
	    else if (object.isGroup())
	    {
		if (iconSetType == 1)
		{
		    return (groupStatusIconSet.getIcons());
		} //if
		else if (iconSetType == 2)
		{
		    return (groupManagingIconSet.getIcons());
		} //else if
		else
		{
		    return (groupObjectIconSet.getIcons());
		} //else
	    } //if
	} //try
	catch (Exception ex)
	{
	    // Missing sets are reported only at trace levels above 2.
	    if (SVTrace.getTraceLevel() > 2)
	    {
		SVTrace.print(object + ".getIcon(" + iconSetType + "):" + " missing icon set for type "
			+ object.getType());
	    } //if
	} //catch

	if (iconSetType == 1)
	{
	    // StatusUnknown.gif is used as the fallback for both the status and the managing sets.
	    return (defaultStatusIconSet.getIcons());
	} //if
	else if (iconSetType == 2)
	{
	    return (defaultManagingIconSet.getIcons());
	} //else if
	else
	{
	    return (defaultObjectIconSet.getIcons());
	} //else
    } //getIcons

    /***********************************************************************************
     * This method returns a shared placeholder BMC object whose status reflects
     * the error LED status of the target server.
     * @param	object	the target server.
     * @return		the BMC object with the status derived from the target server.
     ***********************************************************************************
     */
    private ServerListObject getBmcObject(ServerListObject object)
    {
	if (bmcObject == null)
	{
	    bmcObject = new ServerListServer("bmc", "BMC");
	} //if

	synchronized (bmcObject)
	{
	    // In agentlessStatusIcons order, the values 0, 1, 2, 5 and 6 are OK, degraded, fault, not
	    // managed and unknown.
	    switch (object.getErrorLedStatus())
	    {
		// Set bmcObject's status based on
		// the state of error LED.
		case -2:
		    bmcObject.setStatusValue(5);
		    break;
		case 0:
		    bmcObject.setStatusValue(0);
		    break;
		case 1:
		case 3:
		case 4:
		    bmcObject.setStatusValue(1);
		    break;
		case 2:
		case 5:
		case 6:
		case 7:
		case 8:
		    bmcObject.setStatusValue(2);
		    break;
		default:
		    bmcObject.setStatusValue(6);
		    break;
	    } //switch

	    // Copied so the recursive getIcon call still shows the explore icon.
	    bmcObject.setExploreMode(object.getExploreMode());
	    return (bmcObject);
	} //synchronized
    } //getBmcObject

    /***********************************************************************************
     * 	This method returns the icon shown for objects in explore mode.
     * @return		the explore mode icon.
     ***********************************************************************************
     */
    public static Icon getExploreIcon()
    {
	return (specialIconSet.getIcon(0));
    } //getExploreIcon

    /***********************************************************************************
     * 	This method returns the archive icon.
     * @return		the archive icon.
     ***********************************************************************************
     */
    public static Icon getArchiveIcon()
    {
	return (specialIconSet.getIcon(1));
    } //getArchiveIcon

    /***********************************************************************************
     * This method returns the default server icon.
     * @return 		the default server icon
     ***********************************************************************************
     */
    public static Icon getServerIcon()
    {
	return (defaultObjectIconSet.getIcon(0));
    } //getServerIcon

    /***********************************************************************************
     * This method return the default group icon.
     * @return the default group icon.
     ***********************************************************************************
     */
    public static Icon getGroupIcon()
    {
	return (groupObjectIconSet.getIcon(0));
    } //getGroupIcon
}
// DefaultIconHandler class
