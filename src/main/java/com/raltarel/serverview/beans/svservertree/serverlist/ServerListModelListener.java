/*
 * Callbacks a ServerListModel uses to report an object inserted into or removed from a group, and
 * changes to an object, identified by a Vector of change keys.
 */
package com.raltarel.serverview.beans.svservertree.serverlist;

import java.util.EventListener;
import java.util.Vector;

public interface ServerListModelListener extends EventListener{
    public void objectInserted(ServerListGroup g, ServerListObject so);
    public void objectRemoved(ServerListGroup g, ServerListObject so);
    public void objectChanged(ServerListObject so, Vector properties);
}
