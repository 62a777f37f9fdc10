package com.raltarel.serverview.beans.svservertree.database;

import java.util.Vector;

/**
 * Receives a task's records and lifecycle calls. Each method gets the id of the task the record,
 * start, end or error belongs to.
 */
public interface DatabaseCallback
{
  /** Process a database record
    @param taskId
    @param message a Vector of Strings. 
    The first element is the type of message.
   @return true if message has been processed */
   
  public boolean ProcessRecord(int taskId, Vector message);
  
  /** called when the client connects and before any records are sent
  @return false to terminate this request */
  
  public boolean ProcessBeginTask(int taskId, long lastStartTime);
  
  /** called after client has disconnected and after all records are sent */
  
  public void ProcessEndTask(int taskId);
  
  /** process the error message 
  @return false to terminate this request */
  
  public boolean ProcessError(int taskId, String errorMessage);
}
