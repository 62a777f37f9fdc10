/*
 * Polls a server-side event service in a loop and turns each event line it returns into a call on
 * the matching registered callback. Each subscription is an EventListenerSource in the inherited
 * task list, holding its event name, query and the newest timestamp accepted, and Post or
 * QueryString send all of them with every request. Execute opens the stream and hands it to the
 * inherited input processing, which routes event and ping lines back through ProcessOtherInput and
 * ProcessEvent. It then closes the stream, counts errors and waits pollInterval seconds. The
 * running, stopped and suspended flags are shared with Stop, Suspend, Resume and Cancel, which run
 * on other threads; Resume wakes the wait through this object's monitor.
 */
package com.raltarel.serverview.beans.svservertree.database;

import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVTrace;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class EventListener extends DatabaseClient
{
  /**
   * Execute sets running and isStopped clears it once stopped is seen; stopped ends the poll loop;
   * suspended makes ProcessEvent drop events and makes the loop wait up to ten extra minutes.
   */
  private boolean running = false;
  private boolean stopped = false;
  private boolean suspended = false;
  
  /**
   * Stream of the current poll; it is null between polls.
   */
  protected InputStream is = null;
  /**
   * Events seen in the current poll; together with undefinedLines it decides whether a poll counts
   * as an error.
   */
  protected int eventCount = 0;

  /**
   * Seconds between polls, shared by all listeners because it is static; a value of zero or less
   * keeps Execute from starting and ends the loop after the current pass.
   */
  public static long pollInterval = 5;
  /**
   * When true, the interval is sent to the server as the poll value and Cancel sends a close
   * request; when false, poll 0 is sent.
   */
  public static boolean pollServerSide = true;
  public static final int CLOSE_EVENT = 0;
  /**
   * Passed as the task id to the main callback's ProcessError when the loop quits after too many
   * errors.
   */
  public static final int STOP_ON_ERROR = -2;

  
  /**
   * Event name that every callback in eventCallbacks receives when a poll's stream is closed; it
   * is also the name of the close task that Execute keeps last.
   */
  public static final String CloseEvent = "#CloseEvent";
  
  /**
   * Callbacks to notify with CloseEvent when the current stream closes; refilled at the start of
   * every poll.
   */
  protected Vector<DatabaseCallback> eventCallbacks = new Vector<DatabaseCallback>(); 
  protected String clientName;
  final String EventService = "EventService";

  /**
   * The percent forms are written one per line into the POST body; the ampersand forms are
   * appended to the GET query.
   */
  final protected String EventString = "%event";
  final protected String WaitString = "%wait";
  final protected String PollString = "%poll";
  final protected String EventGetString = "&event=";
  final protected String WaitGetString = "&wait=";
  final protected String PollGetString = "&poll=";
  final String PingString = "%ping";
  
  public EventListener(String name, EventListenerCallback callback)
  {
    super(callback);
    usePostMethod = false;
    clientName = name;
    // Must run after clientName is assigned, because it appends a suffix to it.
    setClientName();
    SVTrace.print(4, "EventListener new");
  }

  /**
   * The copy shares the same source objects, not duplicates, and resets their counters and
   * timestamps to 0, so its first request sends timestamp 0 for each. Its constructor calls
   * setClientName again, so a name such as name-123 can become name-123-456.
   */
  public EventListener newInstance()
  {
    EventListener listener = new EventListener(clientName, (EventListenerCallback)getCallback());
    listener.copyParametersFrom(this);
    
    for ( int i = 0; i < taskList.size(); ++i)
    {
      EventListenerSource es = (EventListenerSource)taskList.elementAt(i);
      es.eventCount = 0;
      es.timeStamp = 0;
      listener.taskList.addElement(es);
    }
    return listener;
  }

  /**
   * Makes the name unique by appending "-" and the current milliseconds, so the close request that
   * Cancel sends names only this client. No suffix is added when the localized UniqueClientName is
   * "false" in any case, or when java.version is not set.
   */
  private void setClientName()
  {
    String s = SVIntl.getInstance().getString("UniqueClientName");
    if (s != null)
      if (s.equalsIgnoreCase("false"))
        return;
                  
    try
    {
      String v = System.getProperty("java.version");
      if (v == null)
        return;
   
      clientName += "-" + System.currentTimeMillis();
    }
    catch (Exception e)
    {
      System.out.println(e);
    }
  }
  
  /** Add event and callback */
  
  public int AddEvent(String s, String q)
  {
    return AddEvent(s, q, (EventListenerCallback)getCallback());
  }  
      
  /** Add event and callback */
  
  public synchronized int AddEvent(String s, String q, EventListenerCallback c)
  {
    // A source with the same name, query and callback is reused, so adding the same subscription
    // twice returns the first taskId and does not send it twice.
    EventListenerSource p = findEvent(s, q, c);

    if (p == null)
    {
      p = new EventListenerSource(s, q, c);
      taskList.addElement(p);
    }
    
    return p.taskId;
  }

  /**
   * The new source goes right after the task with the given id, or at the end if that id is not
   * found; an existing match keeps its position and returns its id.
   */
  public synchronized int InsertEventAfter(String s, String q, 
    EventListenerCallback c, int id)
  {
    EventListenerSource p = findEvent(s, q, c);

    if (p == null)
    {
      p = new EventListenerSource(s, q, c);
      int ndx = taskList.indexOf(getTask(id));
      if (ndx != -1)
        taskList.insertElementAt(p, ndx + 1);
      else
        taskList.addElement(p);
    }
        
    return p.taskId;
  }
  
  /** Add event and callback */
  
  public void AddEvent(int taskId, String s, String q)
  {
    AddEvent(taskId, s, q, (EventListenerCallback)getCallback());
  }  
    
  /** Add event and callback */
  
  public synchronized void AddEvent(int taskId, String s, String q, EventListenerCallback c)
  {
    checkTaskId(taskId, c);
    
    // A duplicate by name, query and callback is ignored even when its id differs from taskId, so
    // the given id is not used in that case.
    EventListenerSource p = findEvent(s, q, c);

    if (p == null)
      taskList.addElement(
        new EventListenerSource(taskId, s, q, c));
  }

  /**
   * Only moves a timestamp forward, except that 1 is always stored. For example, with a stored
   * value of 500, a stamp of 300 is ignored and 800 is stored. A stamp of zero or less is ignored,
   * and an unknown name raises a NullPointerException that is silently caught.
   */
  public void SetTimeStamp(String name, long stamp)
  {
    SVTrace.print(4, "EventListener SetTimeStamp " + name + " " + stamp);
    if (stamp > 0)
    {    
      try
      {
        EventListenerSource p = getEvent(name);
          
        if (p.timeStamp < stamp || stamp == 1)  
          p.timeStamp = stamp;       
      }
      catch (java.lang.NullPointerException e) { ; }
    }      
  }
  
  /**
   * Same as above, but the task id must also match; an id of -1 matches the first source with that
   * name.
   */
  public void SetTimeStamp(String name, int taskId, long stamp)
  {
    SVTrace.print(4, "EventListener SetTimeStamp " + name + " " + taskId + " " + stamp);
    if (stamp > 0)
    {    
      try
      {
        EventListenerSource p = getEvent(name, taskId);
        
        if (p.timeStamp < stamp || stamp == 1)  
          p.timeStamp = stamp;
      }
      catch (java.lang.NullPointerException e) { ; }
    }      
  }
  
/** Get records from server with stream.read(). */
      
  public void Execute()
  {
    // Nothing is started when there are no subscriptions or polling is off, so running stays
    // false.
    if (taskList.isEmpty())
      return;
    
    if (pollInterval <= 0)
      return;
    
    // fake source for close connection request
    EventListenerSource startSource = new EventListenerSource(0, CloseEvent, clientName, (EventListenerCallback)getCallback());
            
    // On the first pass the close source is not yet in the list, so the removeElement below does
    // nothing and the add appends it. Later passes move it back to the end when AddEvent has
    // appended new sources.
    running = true;
    stopped = false;  
    errorCount = 0;
    int retries = 0;
    int prevErrorCount;
    
    while( ! isStopped())
    {
      // keep the close source as the last task
      if (taskList.lastElement() != startSource)
      {
        taskList.removeElement(startSource);
        taskList.addElement(startSource);
      }
      
      eventCallbacks.removeAllElements();
      // A clone is used so that Close, which clears eventCallbacks, leaves the inherited callbacks
      // list untouched.
      eventCallbacks = (Vector)callbacks.clone();
      eventCount = 0;
      // This snapshot shows whether the current poll added errors.
      prevErrorCount = errorCount;

      try
      {
        is = OpenDatabase(EventService);
      }
      catch (Exception e)
      {
        // Stop sets stopped, but for up to three consecutive open failures the flag is reset so
        // the loop retries after the wait; the fourth failure ends the loop. retries returns to 0
        // after each successful open. If something else already stopped the listener, no retry
        // happens.
        if ( ! isStopped())
        {
          SVTrace.print(3, "EventListener: stop");
          Stop();
          if (++retries <= 3)
            stopped = false;
        }
        is = null;
      }
      
      if (is != null)
      {
        retries = 0;
        SVTrace.print(2, "read...");
    
        try
        {
          ProcessInputStream( is);
        }
        catch (Exception e)
        {
          SVTrace.printError("EventListener Execute: " + e);
        }
        
        // Runs even when processing throws, so each callback that took part in this poll always
        // receives CloseEvent.
        Close();
        
        // A poll that returned unrecognized lines but no events counts as one error.
        if (undefinedLines > 0 && eventCount == 0)
          ++errorCount;

        // Once errorCount passes maxErrors, the main callback gets STOP_ON_ERROR and the loop
        // ends; with maxErrors at 3, the fourth failing poll in a row stops it. A poll that had
        // events and added no errors resets the count to 0.
        if (errorCount > prevErrorCount)
        {
          if (errorCount > maxErrors)
          {
            String msg = "EventListener stopped: too many errors ";
            getCallback().ProcessError(STOP_ON_ERROR, msg);
            SVTrace.printError("%error " + msg + errorCount);
            stopped = true;
          }
          else
            SVTrace.print(3, "EventListener.errorCount = " + errorCount);
        }
        else if (errorCount > 0 && eventCount > 0)
        {
          errorCount = 0;
          SVTrace.printError("EventListener.errorCount = " + errorCount);
        }
      }

      // wait needs this object's monitor, and Resume's notify uses the same monitor to end the
      // wait early. pollInterval is read again here, so setting it to 0 stops the loop after this
      // pass.
      synchronized(this)
      {
        if (pollInterval <= 0) stopped = true;
        if ( ! isStopped())
        {
          try
          { 
            // The interval is in seconds, so 5 gives a wait of 5000 ms; a notify starts the next
            // poll sooner.
            wait(pollInterval * 1000);
            // Suspension lasts at most ten minutes (600000 ms) more, unless Resume wakes it
            // sooner; after that the flag is cleared anyway.
            if (suspended)
            {
              SVTrace.print(2, "EventListener suspend...");
              wait(10 * 60000);
              suspended = false;
              SVTrace.print(2, "EventListener resume...");
            }
          }
          catch (InterruptedException e)
          {
            SVTrace.printError("EventListener sleep: " + e);
          }
        }
        else
          break;
      }      
    }
    SVTrace.print(2, "end...");
  }

  public synchronized void Suspend()
  {
    suspended = true;
    SVTrace.print(2, "EventListener Suspend");
  }

  public synchronized void Resume()
  {
    suspended = false;
    SVTrace.print(2, "EventListener Resume");
    // Wakes the Execute loop if it is waiting on this monitor.
    notify();
  }

  /**
   * Has no effect unless running. It does not wake the wait, so the loop notices the stop only
   * after the current wait ends.
   */
  public void Stop()
  {
    if (! running)
      return;

    stopped = true;
    SVTrace.print(2, "EventListener stopped");
  }

  /**
   * While running with pollServerSide set, sends an HTTP close request naming clientName to the
   * server's CGI executable, with the trace level and ini file added. It runs on a new thread if
   * already stopped, otherwise on the caller's thread. Resume then wakes the poll loop either way.
   */
  public void Cancel()
  {
    if (running && pollServerSide)
    {
      final Runnable sendTime = new Runnable()
      {
        public void run()
        {
          String cmd = "/" + CGIDirectory +
            "/" + Executable + AppSuffix +
            "?close=" + clientName +
            "&trace=" + SVTrace.getTraceLevel();
          
          if (IniFile != null)
            cmd += "&ini=" + IniFile;  
                                         
          URL url;
          try
          {
            url = new URL(protocol, host, port, cmd);
            SVTrace.print(2, "starting: " + url.toString());
          }
          catch (Exception e)
          {
            SVTrace.printError("starting: " + e);
            return;
          }
                
          InputStream is;
          try
          {
            URLConnection conn = url.openConnection();
      
            // don't use cached page 
            conn.setUseCaches(false);  
      
            SVTrace.print(3, "stop openStream...");
            is  = conn.getInputStream();
            SVTrace.print(3, "stop read...");
          }
          catch (Exception e)
          {
            SVTrace.printError("openStream: " + e);
          return;      
        }     
       
        try
        {

          BufferedReader n = new BufferedReader(new InputStreamReader(is) );
          String s;
          
          // The reply is read to the end only so its lines can be traced.
          while ((s = n.readLine()) != null)
            SVTrace.print(2, s);
        }
        catch (Exception e)
        {
          SVTrace.printError(e.toString());
        }   
         
        try
        {
          is.close();
        }
        catch (Exception e) {}
       
        SVTrace.print(2, "sent stop command...");
      }};

      if (stopped )
        new Thread(sendTime).start();
      else
        sendTime.run();
    }
    
    Resume();
  }
    
  /**
   * Reading also updates state: once stopped is seen, running is cleared.
   */
  public synchronized boolean isStopped()
  {
    SVTrace.print(4, "EventListener stopped = " + stopped);
    if (stopped)
      running = false;
    return stopped;
  }
  
  public synchronized boolean isRunning()
  {
    SVTrace.print(4, "EventListener running = " + running);
    if (running)
      stopped = false;
    return running;
  }  
  
  /**
   * A null stream raises a NullPointerException, which is ignored. The callbacks are then notified
   * and the list is cleared so the next poll starts empty.
   */
  private void Close()
  {
    try
    {
      is.close();
      SVTrace.print(2, "close...");
    }
    catch (java.lang.NullPointerException e) {;}
    catch (Exception e) { SVTrace.printError( e.toString()); }
    is = null;
    
    for (int i = 0; i < eventCallbacks.size(); ++i)
    {
          ((EventListenerCallback)eventCallbacks.elementAt(i)).
            ProcessEvent(CloseEvent, 0);
    }
    eventCallbacks.removeAllElements();
  }

  /** POST method - send task information to server */
  
  protected void Post(PrintStream os)
  {
    // The body reads "%wait 0", "%poll N", then for each task "%event name stamp", "%task id" and
    // the query line when it is not empty, and finally "%end". With pollInterval 5 and
    // pollServerSide set, the second line is "%poll 5". The close task comes last.
    String s = WaitString + " " + 0;
    os.println(s);
    SVTrace.print(3, "post: ", s);
     
    s = PollString + " " + (pollServerSide ? pollInterval : 0);
    os.println(s);
    SVTrace.print(3, "post: " + s);
    
    for (Enumeration e = taskList.elements() ; e.hasMoreElements() ;)
    {
      EventListenerSource p = (EventListenerSource)e.nextElement();
      
      s = EventString + " " + p.eventName + " " + p.timeStamp;
      os.println(s);
      SVTrace.print(3, "post: " + s);
     
      s = "%task "+ p.taskId;
      os.println(s);
      SVTrace.print(3, "post: " + s);
      
      if (p.query.length() > 0)
      {
        s = p.query;
        os.println(s);
        SVTrace.print(3, "post: " + s);
      }
    }
    
    s = "%end";
    os.println(s);
    SVTrace.print(3, "post: " + s);    
  }

  /** GET method - get query string for GET method 
  @return query string */
  
  protected String QueryString()
  {
    // Carries the same data as Post. The name and stamp are joined by %20, so a stamp of 12 gives
    // &event=<encoded name>%2012, followed by &task=id and an encoded &query= when the query is
    // not empty.
    String q = WaitGetString +  0 +
      PollGetString + (pollServerSide ? pollInterval : 0);
    SVTrace.print(3, "get: " + q);

    for (Enumeration e = taskList.elements() ; e.hasMoreElements() ;)
    {
      EventListenerSource p = (EventListenerSource)e.nextElement();
      String s = EventGetString + encode(p.eventName) + "%20" + p.timeStamp;
      q += s;
      SVTrace.print(3, "get: " + s);
      
      s = "&task="+ p.taskId;
      q += s;
      SVTrace.print(3, "get: " + s);
      
      if (p.query.length() > 0)
      {
        s = "&query=" + encode(p.query);
        q += s;
        SVTrace.print(3, "get: " + s);
      }
    }
    return q;    
  }
  
  /** Called if line is not handled by ProcessRecord(). 
  @return false to stop
  */
  
  protected boolean ProcessOtherInput(DatabaseClient.DatabaseTask p, Vector message)
  {
    // Element 0 is the line type. Event lines return ProcessEvent's result; ping lines and
    // undefined lines return true, which keeps reading.
    String msg = (String) message.elementAt(0);
    
    if (msg.equals( EventString))
      return ProcessEvent(message);
    else if (msg.equals( PingString))
    {
      return true;
    }
    else
      ProcessUndefinedInput(message);
    
    return true;
  }
  
  
  /** ProcessEvent
  @return result of the event callback, false if the event was skipped
  */
  
  protected boolean ProcessEvent(Vector message)
  {
    // Expected form is "%event name time", then either a unit starting with "s" and an optional
    // task id, or a task id directly. For example, "%event cpu 1700 s 4" gives time 1700, timeUnit
    // 1000 and task 4. The timeUnit set here stays in effect for later lines.
    eventCount++;
    if (SVTrace.getTraceLevel() > 1)
      ProcessComment(message);
    
    // A suspended event is counted but not delivered, and its timestamp is not advanced, so later
    // requests still send the older stamp.
    if (suspended)
    {
      SVTrace.print(2, "suspended: " + makeString(message, 0));
      return false;
    }
    
    if (message.size() > 2)
    {
      String eventName = (String) message.elementAt(1);
      long eventTime = 0;
      int taskId = -1;
      
      try 
      {
        // An unparsable time leaves 0, which skips the timestamp check below, so the event is
        // delivered.
        eventTime = Long.parseLong((String) message.elementAt(2));
      }
      catch (NumberFormatException e)
      { 
        SVTrace.printError("TimeStamp: " + e);
      }
      
      try
      {
        if ( message.size() > 3)
        {
          String unit = (String) message.elementAt(3);
          if (unit.startsWith("s"))
          {
            timeUnit = 1000;
            if (message.size() > 4)
              taskId = Integer.parseInt((String) message.elementAt(4));
          }
          else
          {
            timeUnit = 1;
            taskId = Integer.parseInt(unit);
          }
        }
      }
      catch (NumberFormatException e)
      {
        SVTrace.printError("TaskId: " + e);      
      }
      
      if (SVTrace.getTraceLevel() >= 2)
      {
        String s = "event " + eventName + " " + eventTime;
        if (eventTime != 0)
          s += dateFormat.format(new Date(eventTime * timeUnit));
        
        SVTrace.print(2, s);
      }
      
      // With no task id given, taskId stays -1 and the first source with that name is used.
      EventListenerSource p = getEvent(eventName, taskId);
        
      if (p != null)
      {
        if (eventTime != 0)
        {
          // Stale or repeated events are dropped: with a stored 800, events at 700 or 800 return
          // false. A stored 1 is never replaced, so such a source receives every event later than
          // 1.
          if (p.timeStamp >= eventTime)
            return false;

          if (p.timeStamp != 1)
            p.timeStamp = eventTime;
        }
        
        ++p.eventCount;
        // isEvent reads this.
        currentTask = p;
        
        // Registered so that Close sends it CloseEvent for this poll.
        if ( ! eventCallbacks.contains(p.callback))
          eventCallbacks.addElement(p.callback);
        
        try
        {
          return ((EventListenerCallback)p.callback).ProcessEvent(eventName, eventTime);
        }
        catch (Exception e)
        {
          SVTrace.printError("Error in ProcessEvent: " + eventName);
          e.printStackTrace();
          return false;
        }
      }
      else
        SVTrace.printError("Event not found: " + eventName);
    }
    
    return false;
  }
  
  
  /**
   * Sources that have not yet received a timestamp take lastStartTime, so later requests no longer
   * send 0 for them.
   */
  protected void ProcessClose(Vector message)
  {
    super.ProcessClose(message);

    for (Enumeration e = taskList.elements(); e.hasMoreElements();)
    {
      EventListenerSource p = (EventListenerSource)e.nextElement();
      if (p.timeStamp == 0)
        p.timeStamp = lastStartTime;
    }            
  }
  
  /** Process error message returned by server 
  @return false to end task
  */
  
  protected boolean ProcessError(DatabaseClient.DatabaseTask p, Vector message)
  {   
    // don't deactivate if first request
    
    boolean active = false;
    
    // A task is treated as active when its errorCount is exactly 1, its timestamp is 1, or its
    // event name starts with a letter, digit or '_'. An active task goes to the inherited handler,
    // which can end it by returning false. Otherwise the error is only counted and printed. The
    // close task, with id 0, never adds to the listener's errorCount, and while stopped the error
    // is only traced.
    if (p.errorCount == 1)
      active = true;
    
    // don't deactivate if timestamp = 1
    // or if the event name starts with a letter, digit or '_'
    
    try
    {
      EventListenerSource s = (EventListenerSource)p;
      
      if ( ! active && s.timeStamp == 1)
        active = true;
      else
      {
        char ch = s.eventName.charAt(0);
        if (Character.isLetterOrDigit(ch) || ch == '_')
          active = true;
      }
    }
    catch (Exception e) {;}
    
    if (active && ! stopped)
    {
      if (super.ProcessError(p, message))
      {
        if (SVTrace.getTraceLevel() < 2)
          SVTrace.printError(makeString(message, 0));
      }
      else
        return false;
    }
    else
    {
      ++p.errorCount;
      String s = makeString(message, 0); 
      if (stopped)
        SVTrace.print(s);
      else
      {
        if (p.taskId != 0)
          errorCount++;
        SVTrace.printError(s);
      }
    }
    
    return true;
  }

/*<html>Support methods</html>*/

/** Get an event by name 
@return event if found or null
*/

  protected EventListenerSource getEvent(String name)
  {
    // Returns the first source whose event name matches, ignoring the task id.
    EventListenerSource p;

    for (Enumeration e = taskList.elements() ; e.hasMoreElements() ;)
    {
      p = (EventListenerSource)e.nextElement();
      
      if (p.eventName.equals(name))
      {
        return p;
      }
    }
    return null;
  }
  
/** Get a task by name and ID
@return event if found or null
*/

  protected EventListenerSource getEvent(String name, int taskId)
  {
    EventListenerSource p;

    for (Enumeration e = taskList.elements() ; e.hasMoreElements() ;)
    {
      p = (EventListenerSource)e.nextElement();
      
      // A taskId of -1 acts as a wildcard.
      if (p.eventName.equals(name) &&
          (taskId == -1 || p.taskId == taskId))
      {
        return p;
      }
    }
    return null;
  }
  
/** Find an event by name, query string, and callback 
@return event if found or null
*/

  protected EventListenerSource findEvent(String name, String query, 
    DatabaseCallback callback)
  {
    EventListenerSource p;
    for (Enumeration e = taskList.elements() ; e.hasMoreElements() ;)
    {
      p = (EventListenerSource)e.nextElement();
      // All three must be equal; the callback is compared with equals.
      if (p.eventName.equals(name) &&
          p.query.equals(query) &&
          p.callback.equals(callback))
      {
        return p;
      }
    }
    return null;
  }

  public boolean isEvent(int taskId)
  {
    // True only when the last event delivered came from the task with this id.
    return (currentTask != null && currentTask.taskId == taskId);
  }
  

//  EventListenerSource
  protected class EventListenerSource extends DatabaseClient.DatabaseTask
  {
    EventListenerSource(String eventName, String query, EventListenerCallback callback)
    {
      // The task id comes from the inherited constructor; timestamp 0 means no event has been
      // accepted yet.
      super(query, callback);
      this.eventName = eventName;
      timeStamp = 0;
    }
    
    EventListenerSource(int taskId, String eventName, String query, EventListenerCallback callback)
    {
      super(taskId, query, callback);
      this.eventName = eventName;
      timeStamp = 0;
    }
    
    protected String eventName;
    /**
     * The newest event time accepted; the value 1 is special to SetTimeStamp, ProcessEvent and
     * ProcessError.
     */
    protected long timeStamp;
    /**
     * Events delivered to this source; newInstance resets it.
     */
    protected long eventCount = 0;
      
    public String toString()
    {
      return eventName;
    }
  }

  

  protected int newTaskId()
  {
    // Ids count up from 20000 by list size, so with two sources present the result is 20002.
    return 20000 + taskList.size();
  }
  
}
