/*
 * A do-nothing DatabaseCallback: it accepts every record and every task start, ignores task end,
 * and returns false on errors, which ends the request.
 */
package com.raltarel.serverview.beans.svservertree.database;

import java.util.Vector;

public class DefaultDatabaseCallback implements DatabaseCallback
{
  public DefaultDatabaseCallback()
  {
  }

  public boolean ProcessRecord(int taskId, Vector message)
  {
    return true;
  }

  public boolean ProcessBeginTask(int taskId, long lastStartTime)
  {
    return true;
  }

  public void ProcessEndTask(int taskId)
  {
  }

  public boolean ProcessError(int taskId, String errorMessage)
  {
    return false;
  }
}
