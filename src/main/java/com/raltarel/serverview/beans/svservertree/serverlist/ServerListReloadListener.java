package com.raltarel.serverview.beans.svservertree.serverlist;

import com.raltarel.serverview.beans.svservertree.database.DatabaseClient;

import java.util.EventListener;

/**
 * Implementations register their database tasks and event handlers with the client and listener
 * passed in.
 */
public interface ServerListReloadListener extends EventListener {
    /**Register the database tasks with the given client*/
    public void registerDatabaseTasks(DatabaseClient db);
    /**Register the events with the given event listener*/
    public void registerEvents(com.raltarel.serverview.beans.svservertree.database.EventListener elis);
}
