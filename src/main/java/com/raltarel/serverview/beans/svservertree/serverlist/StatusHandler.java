/*
 * Declares two queries on a ServerListObject: whether it is manageable, and its integer status.
 */
package com.raltarel.serverview.beans.svservertree.serverlist;

public interface StatusHandler {
    boolean isManageable(ServerListObject sl);
    int getStatus(ServerListObject sl);
}
