/*
 * Extends DatabaseCallback with ProcessEvent, which EventListener calls with each new event's name
 * and time.
 */
package com.raltarel.serverview.beans.svservertree.database;

public interface EventListenerCallback extends DatabaseCallback
{
  public boolean ProcessEvent(String event, long time);  
}
