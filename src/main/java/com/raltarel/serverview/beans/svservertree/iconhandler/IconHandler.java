package com.raltarel.serverview.beans.svservertree.iconhandler;

import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;

import javax.swing.Icon;

/***********************************************************************************
 * Supplies the icon for a server list object and its status.
 ***********************************************************************************
 */

public interface IconHandler
{
    /**
     * The status is passed apart from the object, so an icon can be asked for at a status other
     * than the object's own.
     */
    public abstract Icon getIcon(ServerListObject object, int status);
}
// IconHandler interface
