/*
 * Runs an EventListener's Execute loop on a SwingWorker background thread and forwards stop,
 * restart, suspend and resume to it. When start finds the listener stopped, it replaces it with a
 * fresh newInstance copy, so getEventListener can return a different object later.
 */
package com.raltarel.serverview.beans.svservertree.database;

import com.raltarel.serverview.swing.SwingWorker;
import com.raltarel.serverview.util.SVTrace;

public class EventWorker
{
  public EventWorker( EventListener e)
  {
    eventListener = e;
  }

  public void start()
  {
    // Resume first wakes a loop that is waiting. The stopped check and the replacement then happen
    // under the listener's monitor, the same one Execute waits on.
    eventListener.Resume();
    
    if (eventListener.isRunning()) return;

    synchronized (eventListener)
    {
      if (eventListener.isStopped())
        eventListener = eventListener.newInstance();
            
      SwingWorker worker = new SwingWorker()
      {
        public Object construct()
        {
          SVTrace.print(1, "start EventListener");
          eventListener.Execute();
          return null;
        }

        public void finished()
        {
          SVTrace.print(1, "EventListener stopped...");
        }
      };
      
      worker.start();
    }
  }

  public void stop()
  {
    eventListener.Stop();
  }

  public void restart()
  {
    // Cancel sends the server close request and wakes the loop, so the next poll starts at once.
    eventListener.Cancel();
  }

  public void suspend()
  {
    eventListener.Suspend();
  }

  public void resume()
  {
    eventListener.Resume();
  }

  public boolean isRunning()
  {
    return eventListener.isRunning();
  }

  public EventListener getEventListener()
  {
    return eventListener;
  }

  private EventListener eventListener;
}
