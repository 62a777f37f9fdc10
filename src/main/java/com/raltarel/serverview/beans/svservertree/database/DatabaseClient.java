/*
 * Queues text queries as tasks, sends them over HTTP to a server-side provider program and passes
 * each line of the reply to callback objects. Execute loops while tasks remain, and each pass
 * makes one request. OpenDatabase fills in any missing host, port and CGI directory, builds the
 * URL and either posts a batch of tasks in the request body or puts every task in the query
 * string. ProcessInputStream splits the reply into fields and hands each line to a Process* method
 * chosen by its first field. The fields taskList, nTasks and currentTask carry state between these
 * steps, and a static lock spaces out connection starts across all instances.
 */
package com.raltarel.serverview.beans.svservertree.database;

import com.raltarel.serverview.util.CharEncoding;
import com.raltarel.serverview.util.SVCommon;
import com.raltarel.serverview.util.SVTrace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class DatabaseClient {

    /**
     * Ports tried by getDefaults when the settings file cannot be read on the current port; the
     * first entry also seeds def_port.
     */
    private static final int []defaultPorts = {80, 3169};

    /**
     * Marker for "no usable port yet": new instances start with it, so the first OpenDatabase
     * calls getDefaultConnection unless setBaseURL or copyParametersFrom has set a port; URLs
     * using it are never accepted as defaults.
     */
    private static final int invalidPort = 8082;

    /**
     * The def_* values are static, so once getDefaultConnection accepts a resource URL, every
     * instance in the JVM takes the same protocol, host and port from then on.
     */
    private static String def_protocol = "http";

    private static String def_host = "localhost";

    private static int def_port = defaultPorts[0];

    protected String protocol = def_protocol;

    protected String host = def_host;

    protected int port = invalidPort;

    /**
     * When non-null, sent to the provider as an "&ini=" parameter on every request.
     */
    protected String IniFile = null;

    /**
     * A null value makes the next OpenDatabase call getDefaults, which always leaves it non-null.
     */
    protected String CGIDirectory = null;

    protected String AppSuffix = "";

    private final String CommonDefaults = "/ServerView/common.js";

    private final String anyResource = "DatabaseClient.class";

    /**
     * The first element is the main callback returned by getCallback; the other callbacks only get
     * the begin and end notices for tasks they do not own.
     */
    protected Vector<DatabaseCallback> callbacks = new Vector<DatabaseCallback>(1, 1);

    /**
     * Pending tasks in send order; Execute empties it when a run finishes or fails, which also
     * restarts generated ids at beginTaskId.
     */
    protected Vector<DatabaseTask> taskList = new Vector<DatabaseTask>(20, 20);

    /**
     * Errors in the current Execute run; reset when a run starts, and any non-zero value after a
     * reply stops further batches.
     */
    protected int errorCount = 0;

    /**
     * Per-task limit on callback exceptions in ProcessRecord; when a task reaches it, its
     * remaining records are skipped.
     */
    protected int maxErrors = 10;

    /**
     * Multiplier that turns a %task timestamp into milliseconds: 1000 when the unit field starts
     * with "s", otherwise 1; the value carries over to later tasks that send no unit.
     */
    protected long timeUnit = 1;

    protected DatabaseTask currentTask;

    /**
     * Last timestamp received in a %close line.
     */
    protected long lastStartTime = 0;

    /**
     * Empty or unrecognised reply lines seen in one reply; reading stops once it passes 10.
     */
    protected int undefinedLines = 0;

    private int runs = 0;

    private boolean running = false;

    /**
     * True sends the tasks in the request body in batches; false puts every queued task in the
     * URL, so one request covers the whole run.
     */
    protected boolean usePostMethod = true;

    protected boolean singleTaskOperation = false;

    /**
     * Reply characters with codes from 0 up to this value separate fields; a blank is neither
     * separator nor word character, so it ends a word but adds no field.
     */
    protected int separator = (int) '\t';

    String Executable = "SVDataProvider";

    final String DatabaseProvider = "DatabaseProvider";

    protected final String OKString = "%ok";

    protected final String StartString = "%start";

    protected final String EndString = "%end";

    protected final String CloseString = "%close";

    protected final String ErrorString = "%error";

    protected final String TaskString = "%task";

    protected final String TaskGetString = "&task=";

    protected final String QueryGetString = "&query=";

    protected final String postString = "post: ";

    protected final String getString = "get: ";

    protected static SimpleDateFormat dateFormat =
        new SimpleDateFormat(" yyyy/MM/dd, HH:mm:ss");

    /**
     * Size limit in characters for one posted batch; the task that first pushes querySize past it
     * is still sent, and the batch ends after it.
     */
    public static final long bufferSize = 100000;

    /**
     * Estimated per-task overhead for batch sizing: 6 + 5 + 4 + 8 + 20 = 43 characters.
     */
    protected final int fixTaskSize = StartString.length() + TaskString.length() +
        EndString.length() + 4 * 2 + 20;

    protected int querySize = 0;

    private int nTasks = 0;

    public static final int UNKNOWN_TASK = -1;

    // current connection ...

    private static Object connectionLock = new Integer(0);

    /**
     * Start time of the latest connection still open, or 0 once endConnection has run.
     */
    private static long lastConnectionTime = 0;

    protected static long delayConnection = 500;

    /**
     * Explicit task ids must lie in 1 to beginTaskId - 1; generated ids start at this value.
     */
    private int beginTaskId = 1000;

    /**
     * The given callback becomes the main callback, the first in callbacks.
     */
    public DatabaseClient(DatabaseCallback callback) {
        callbacks.addElement(callback);
    }

    public DatabaseClient(DatabaseClient client, DatabaseCallback callback) {
        this(callback);
        // Only the connection settings come from the other client; its callbacks, tasks and flags
        // do not.
        copyParametersFrom(client);
    }

    public synchronized void copyParametersFrom(DatabaseClient client) {
        protocol = client.protocol;
        host = client.host;
        port = client.port;
        IniFile = client.IniFile;
        CGIDirectory = client.CGIDirectory;
        AppSuffix = client.AppSuffix;
    }

    public void setBaseURL(URL url) {
        SVTrace.print(2, "setBaseURL: " + url.toString());
        host = url.getHost();
        protocol = url.getProtocol();
        // URL.getPort returns -1 when the URL has no explicit port; -1 is not invalidPort, so for
        // an http URL the defaults lookup is skipped and the protocol's own port is used.
        port = url.getPort();
    }

    public void setCGIDirectory(String path) {
        CGIDirectory = path;
    }

    public void setAppSuffix(String suffix) {
        AppSuffix = suffix;
    }

    public int AddTask(String query) {
        return AddTask(query, getCallback());
    }

    /**
     * A query already queued for an equal callback is not added again; the caller gets the
     * existing task's id.
     */
    public synchronized int AddTask(String query, DatabaseCallback callback) {
        DatabaseTask task = findTask(query, callback);
        if (task == null) {
            task = new DatabaseTask(query, callback);
            taskList.addElement(task);
        }
        return task.taskId;
    }

    public void AddTask(int taskId, String query) {
        AddTask(taskId, query, getCallback());
    }

    /**
     * checkTaskId throws IllegalArgumentException for an id outside 1 to 999 or one held by
     * another callback; if the same query and callback are already queued, the existing task keeps
     * its old id and the new one is ignored.
     */
    public synchronized void AddTask(int taskId, String query, DatabaseCallback callback) {
        checkTaskId(taskId, callback);
        DatabaseTask task = findTask(query, callback);
        if (task == null) {
            task = new DatabaseTask(taskId, query, callback);
            taskList.addElement(task);
        }
    }

    /**
     * An index past the end of the queue makes insertElementAt throw, and the task is then
     * appended instead.
     */
    public synchronized void InsertTaskAt(int taskId, String query, DatabaseCallback callback,
            int index) {
        checkTaskId(taskId, callback);
        DatabaseTask task = findTask(query, callback);
        if (task == null) {
            task = new DatabaseTask(taskId, query, callback);
            try {
                taskList.insertElementAt(task, index);
            }
            catch (ArrayIndexOutOfBoundsException e) {
                taskList.addElement(task);
            }
        }
    }

    /**
     * Same as the other InsertTaskAt, but with a generated id that is returned, or the id of the
     * task already queued.
     */
    public synchronized int InsertTaskAt(String query, DatabaseCallback callback, int index) {
        DatabaseTask task = findTask(query, callback);
        if (task == null) {
            task = new DatabaseTask(query, callback);
            try {
                taskList.insertElementAt(task, index);
            }
            catch (ArrayIndexOutOfBoundsException e) {
                taskList.addElement(task);
            }
        }
        return task.taskId;
    }

    /**
     * Uses id 0, which skips checkTaskId and the duplicate check, then runs the whole queue,
     * including tasks queued earlier.
     */
    public void SQLExecute(String query) {
        DatabaseTask task = new DatabaseTask(0, query, getCallback());
        taskList.addElement(task);
        Execute();
    }

    /**
     * With singleTaskOperation and three tasks, the first pass posts task 0 and leaves nTasks at
     * 1, the second posts task 1, and the third posts task 2 and resets nTasks to 0, so
     * hasMoreTasks is false and the loop ends.
     */
    public void Execute() {
        incrRuns();
        running = true;
        errorCount = 0;
        nTasks = 0;
        while (!taskList.isEmpty()) {
            InputStream stream;
            try {
                stream = OpenDatabase(DatabaseProvider);
            }
            catch (Exception e) {
                String text = e.toString();
                // Cuts the message at the first '?', which drops the query part of a URL quoted in
                // the exception text.
                int n = text.indexOf('?');
                if (n > 0)
                    text = text.substring(0, n);
                // Connection failures have no task, so the main callback gets them with
                // UNKNOWN_TASK and the whole queue is dropped.
                getCallback().ProcessError(UNKNOWN_TASK, text);
                taskList.removeAllElements();
                running = false;
                return;
            }
            SVTrace.print(2, "read...");
            ProcessInputStream(stream);
            SVTrace.print(2, "end...");
            try {
                stream.close();
            }
            catch (Exception e) {
            }
            // Clearing the queue is what ends the loop; it is kept only while a post stopped short
            // and no read error occurred, so the next pass resumes at nTasks.
            if (!hasMoreTasks() || errorCount > 0) {
                taskList.removeAllElements();
            }
        }
        running = false;
    }

    /**
     * Example with delayConnection 500: if the last start was at 1000 and now is 1200, then 1000 >
     * 700 and the caller waits up to 500 ms or until endConnection notifies; an interrupt just
     * ends the wait early.
     */
    protected void waitForConnection() {
        synchronized (connectionLock) {
            long now = System.currentTimeMillis();
            if (lastConnectionTime > now - delayConnection) {
                try {
                    SVTrace.print(3, "waitForConnection");
                    connectionLock.wait(delayConnection);
                    long now2 = System.currentTimeMillis();
                    if (now2 >= now + delayConnection) {
                        SVTrace.print(3, "timeout: " + (now2 - now));
                    }
                    now = now2;
                }
                catch (InterruptedException e) {
                }
            }
            // Records the time after any wait as the new start, so the next caller measures its
            // delay from here.
            lastConnectionTime = now;
        }
    }

    protected void endConnection() {
        synchronized (connectionLock) {
            // Resetting to 0 lets the next caller pass without waiting, and notify wakes one
            // thread already waiting.
            lastConnectionTime = 0;
            connectionLock.notify();
            SVTrace.print(3, "endConnection");
        }
    }

    /**
     * Returns null when the parts cannot form a URL, for example with an unknown protocol.
     */
    public URL getBaseURL() {
        URL url = null;
        try {
            url = new URL(protocol, host, port, "");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    protected InputStream OpenDatabase(String run) throws UnknownHostException,
            MalformedURLException, IOException, Exception {
        boolean ok;
        // The instance has no usable server yet, so settings come from where the class was loaded;
        // ok then lets getDefaults try the other default ports.
        if (port == invalidPort || !protocol.startsWith("http")) {
            getDefaultConnection();
            ok = true;
        }
        else
            ok = false;
        if (CGIDirectory == null) {
            getDefaults(ok);
        }
        // Gives "/<CGIDirectory>/SVDataProvider<AppSuffix>?run=DatabaseProvider&trace=<level>",
        // with the ini and GET task parameters appended after it.
        String linkName = '/' + CGIDirectory + '/' + Executable + AppSuffix + "?run=" + run
                + "&trace=" + SVTrace.getTraceLevel();
        if (IniFile != null) {
            linkName += "&ini=" + IniFile;
        }
        if (!usePostMethod) {
            linkName += QueryString();
        }
        URL url;
        try {
            url = new URL(protocol, host, port, linkName);
            SVTrace.print(2, "starting: " + url.toString());
        }
        catch (Exception e) {
            SVTrace.printError("starting(" + protocol + "," + host + "," + port + "," + linkName
                    + ")");
            SVTrace.printError("starting: " + e);
            throw e;
        }
        try {
            // Waits here so that connection starts from every instance are spaced by
            // delayConnection.
            waitForConnection();
            URLConnection connection = url.openConnection();
            connection.setUseCaches(false);
            if (usePostMethod) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                // The body must be fully written and closed before getInputStream, which sends the
                // request and returns the reply; the charset comes from CharEncoding.hostCharset
                // for this server.
                PrintStream postStream = new PrintStream(connection.getOutputStream(), true,
                        CharEncoding.hostCharset(protocol, host, port));
                Post(postStream);
                postStream.close();
            }
            SVTrace.print(2, "openStream...");
            return connection.getInputStream();
        }
        catch (Exception e) {
            SVTrace.printError("openStream (" + url + "): " + e);
            throw e;
        }
    }

    protected void getDefaultConnection() {
        SVTrace.print(2, "getDefaultConnection:");
        // Finds the URL of this class file to learn which server the code was loaded from.
        URL defaults = this.getClass().getResource(anyResource);
        if (defaults != null) {
            SVTrace.print(2, "getResource(" + anyResource + "): " + defaults.toString());
            String file = defaults.getFile();
            SVTrace.print(2, "protocol=" + defaults.getProtocol() + ", host=" + defaults.getHost()
                    + ", port=" + defaults.getPort() + ", file=" + file);
            if (defaults.getProtocol().equals("jar")) {
                try {
                    defaults = new URL(file);
                    SVTrace.print(2, "getDefaults: " + defaults.toString());
                }
                catch (Exception e) {
                    SVTrace.print(2, "getDefaults: " + e);
                    defaults = null;
                }
            }
            // Only an http-style URL on a usable port replaces the shared defaults; a file URL or
            // the invalid port leaves them as they were.
            if (defaults != null && defaults.getPort() != invalidPort
                    && defaults.getProtocol().startsWith("http")) {
                def_port = defaults.getPort();
                def_host = defaults.getHost();
                def_protocol = defaults.getProtocol();
            }
        }
        else
            SVTrace.print(2, "getResource(" + anyResource + "): null");
        port = def_port;
        protocol = def_protocol;
        host = def_host;
        // "localhost" is swapped for the local address; if that lookup fails the name stays as it
        // is.
        if (host.equals("localhost")) {
            try {
                host = InetAddress.getLocalHost().getHostAddress();
            }
            catch (Exception e) {
            }
        }
    }

    protected boolean getDefaults(boolean searchDefaultPorts) {
        // Set before the lookup, so the directory keeps this value when the file cannot be read or
        // lacks the key.
        CGIDirectory = SVCommon.getCommonPath();
        URL defaults;
        try {
            defaults = new URL(protocol, host, port, CommonDefaults);
            SVTrace.print(2, "starting: " + defaults.toString());
        }
        catch (Exception e) {
            SVTrace.printError("starting(" + protocol + "," + host + "," + port + ","
                    + CommonDefaults + ")");
            SVTrace.printError("starting: " + e);
            return false;
        }
        try {
            // Counts down the two settings still wanted; reading stops after two matching values.
            int haveResult = 2;
            URLConnection connection = defaults.openConnection();
            connection.setUseCaches(false);
            SVTrace.print(2, "openStream...");
            InputStream stream = connection.getInputStream();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                StreamTokenizer tokenizer = new StreamTokenizer(reader);
                // The ranges make '/', ':', '.', quotes and '=' separators; quoteChar and
                // ordinaryChar must come after them, since both ranges include '"' or '=' and
                // would otherwise override them.
                tokenizer.whitespaceChars(0, '/');
                tokenizer.whitespaceChars(':', '@');
                tokenizer.quoteChar('"');
                tokenizer.ordinaryChar('=');
                tokenizer.eolIsSignificant(true);
                boolean isValue = false;
                String tokenName = "";
                int token;
                while (tokenizer.ttype != StreamTokenizer.TT_EOF && haveResult > 0) {
                    token = tokenizer.nextToken();
                    switch (token) {
                        case StreamTokenizer.TT_WORD:
                            if (!isValue) {
                                tokenName = tokenizer.sval;
                                break;
                            }
                            // an unquoted word after '=' is handled as a value
                        case '"':
                            // Example: a value of "cgi-bin/ServerView/x" becomes
                            // "cgi-bin/ServerView/common"; a value with no '/' is used as it is.
                            if (tokenName.equals("DefCGIDirectory")) {
                                int n = tokenizer.sval.lastIndexOf('/');
                                if (n != -1)
                                    CGIDirectory = tokenizer.sval.substring(0, n) + "/common";
                                else
                                    CGIDirectory = tokenizer.sval;
                                --haveResult;
                            }
                            else if (tokenName.equals("DefAppSuffix")) {
                                AppSuffix = tokenizer.sval;
                                --haveResult;
                            }
                            break;
                        case '=':
                            isValue = true;
                            break;
                        case StreamTokenizer.TT_EOL:
                            // A name stays valid only until the end of its line, so "name=" and
                            // its value must be on one line.
                            isValue = false;
                            tokenName = "";
                            break;
                    }
                }
            }
            catch (Exception e) {
                SVTrace.print(2, "read: " + e);
            }
            stream.close();
            if (haveResult == 0)
                return true;
        }
        catch (Exception e) {
            SVTrace.printError("starting (" + defaults + "): " + e);
        }
        // Only the outer call searches further; each retry passes false, so there is no deeper
        // recursion.
        if (!searchDefaultPorts)
            return false;
        int usedPort = port;
        for (int n = 0; n < defaultPorts.length; ++n) {
            // The first port whose settings file gives both values is kept in port; if none does,
            // the original port is restored.
            if (defaultPorts[n] != usedPort) {
                port = defaultPorts[n];
                if (getDefaults(false))
                    return true;
            }
        }
        port = usedPort;
        return false;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    public synchronized int getRuns() {
        return runs;
    }

    public synchronized void clearRunCount() {
        runs = 0;
    }

    /**
     * Counts Execute calls; clearRunCount resets the count.
     */
    synchronized protected void incrRuns() {
        runs++;
    }

    public long getLastStartTime() {
        return lastStartTime;
    }

    public boolean getUsePostMethod() {
        return usePostMethod;
    }

    public void setUsePostMethod(boolean post) {
        usePostMethod = post;
    }

    public boolean getSingleTaskOperation() {
        return singleTaskOperation;
    }

    public void setSingleTaskOperation(boolean op) {
        singleTaskOperation = op;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getMaxErrors() {
        return maxErrors;
    }

    public void setMaxErrors(int max) {
        maxErrors = max;
    }

    protected boolean hasMoreTasks() {
        // GET mode sends every task in one URL, and nTasks is non-zero only when Post stopped
        // before the end of the queue.
        return usePostMethod && nTasks > 0;
    }

    protected void Post(PrintStream postStream) {
        querySize = 0;
        postStream.println(StartString);
        SVTrace.print(3, postString + StartString);
        int maxTask = taskList.size();
        // Starts at nTasks, so a follow-up request continues where the previous batch stopped.
        while (nTasks < maxTask) {
            DatabaseTask task = (DatabaseTask) taskList.elementAt(nTasks);
            String line = TaskString + ' ' + task.taskId;
            postStream.println(line);
            SVTrace.print(3, postString + line);
            querySize += fixTaskSize;
            querySize += postQuery(postStream, task.query, task.taskId);
            postStream.println();
            ++nTasks;
            // Example: with three queries of 60000 characters, querySize is 60043 after the first
            // and 120086 after the second, so the batch ends with nTasks at 2 and the third goes
            // in the next request.
            if (singleTaskOperation || querySize > bufferSize)
                break;
        }
        postStream.println(EndString);
        SVTrace.print(3, postString + EndString);
        // nTasks returns to 0 only when the whole queue has been posted; otherwise it stays as the
        // resume index that hasMoreTasks checks.
        if (nTasks == taskList.size())
            nTasks = 0;
        else
            SVTrace.print(3, "posted: " + nTasks);

    }

    /**
     * Writes the query without a line end, since Post ends the line, and returns its length for
     * the batch size count; subclasses can override it.
     */
    protected int postQuery(PrintStream postStream, String query, int taskId) {
        postStream.print(query);
        SVTrace.print(3, postString + query);
        return query.length();
    }

    /**
     * Builds "&task=<id>&query=<encoded query>" for every queued task, whatever nTasks is.
     */
    protected String QueryString() {
        String result = "";
        Enumeration elements = taskList.elements();
        while (elements.hasMoreElements()) {
            DatabaseTask task = (DatabaseTask) elements.nextElement();
            String linkName = TaskGetString + task.taskId;
            result += linkName;
            SVTrace.print(3, getString, linkName);
            result += QueryGetString + encode(task.query);
            SVTrace.print(3, getString, task.query);
        }
        return result;
    }

    /**
     * Two flags drive the loop: ok turning false stops reading, and record turning false skips %ok
     * and %task lines until the next %end.
     */
    protected void ProcessInputStream(InputStream stream) {
        undefinedLines = 0;
        currentTask = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream,
                    CharEncoding.hostCharset(protocol, host, port)));
            StreamTokenizer tokenizer = new StreamTokenizer(reader);
            // resetSyntax clears the default classes, so only the separator range, word characters
            // 0x21 to 0xFF and the quote character apply.
            tokenizer.resetSyntax();
            tokenizer.whitespaceChars(0, separator);
            tokenizer.wordChars(0x21, 0xFF); // exclude blank
            tokenizer.eolIsSignificant(true);
            tokenizer.quoteChar('"');
            Vector<String> list = new Vector<String>();
            boolean ok = true;
            boolean record = true;
            int token;
            while (tokenizer.ttype != StreamTokenizer.TT_EOF) {
                token = tokenizer.nextToken();
                switch (token) {
                    case StreamTokenizer.TT_WORD:
                    case '"':
                        list.addElement(tokenizer.sval);
                        break;
                    case StreamTokenizer.TT_NUMBER:
                        list.addElement(Double.toString(tokenizer.nval));
                        break;
                    case StreamTokenizer.TT_EOL:
                        if (!list.isEmpty()) {
                            if (currentTask == null)
                                currentTask = new DatabaseTask(UNKNOWN_TASK);
                            String key = (String) list.elementAt(0);
                            if (key.charAt(0) == '#') {
                                ok = ProcessComment(list);
                            }
                            else if (key.equals(OKString)) {
                                if (record)
                                    record = ProcessRecord(currentTask, list);
                            }
                            else if (key.equals(TaskString)) {
                                if (record) {
                                    currentTask = ProcessBeginTask(list);
                                    record = currentTask == null ||
                                            currentTask.taskId != UNKNOWN_TASK;
                                }
                            }
                            else if (key.equals(EndString)) {
                                ok = ProcessEndTask(currentTask, list);
                                currentTask = null;
                                record = true;
                            }
                            else if (key.equals(CloseString)) {
                                // %close ends reading at once, even if more input follows.
                                ProcessClose(list);
                                return;
                            }
                            else if (key.equals(ErrorString)) {
                                ok = ProcessError(currentTask, list);
                            }
                            else {
                                record = ProcessOtherInput(currentTask, list);
                            }
                            if (!ok) {
                                return;
                            }
                            list.removeAllElements();
                        }
                        else {
                            // An empty line counts toward the same limit as unrecognised lines.
                            ++undefinedLines;
                        }
                        if (undefinedLines > 10) {
                            SVTrace.printError("%undefined input: too many undefined lines.");
                            return;
                        }
                        break;
                }
            }
            SVTrace.print(2, "eof");
        }
        catch (Exception e) {
            SVTrace.print(2, "read: " + e);
            // Any read failure counts as a run error, which makes Execute drop the rest of the
            // queue.
            errorCount++;
        }
        finally {
            // Runs on every exit, including the early returns, so callers waiting in
            // waitForConnection are released.
            endConnection();
        }
    }

    protected boolean ProcessRecord(DatabaseTask task, Vector list) {
        // Drops the "%ok" key so the callback gets only the data fields.
        list.removeElementAt(0);
        if (list.size() > 0) {
            if (SVTrace.getTraceLevel() >= 4)
                SVTrace.print(2, list.toString());
        }
        try {
            return task.callback.ProcessRecord(task.taskId, list);
        }
        catch (Exception e) {
            if (SVTrace.getTraceLevel() < 4)
                SVTrace.print(2, list.toString());
            e.printStackTrace();
            // With maxErrors 10, exceptions one to nine return true, and the tenth returns false
            // and stops record handling for the task.
            return ++task.errorCount < maxErrors;
        }
    }

    protected DatabaseTask ProcessBeginTask(Vector list) {
        try {
            // Field 1 is the task id; an id that is not queued gives a new task owned by the main
            // callback, which is not added to the queue.
            DatabaseTask task = getTask(Integer.parseInt((String) list.elementAt(1)));
            task.errorCount = 0;
            long timeValue = 0;
            if (list.size() > 2) {
                try {
                    timeValue = Long.parseLong((String) list.elementAt(2));
                }
                catch (NumberFormatException e) {
                    SVTrace.printError("TimeStamp: " + e);
                }
            }
            if (list.size() > 3) {
                // Only the unit's first letter matters: "s..." means seconds, and anything else
                // means milliseconds.
                timeUnit = ((String)list.elementAt(3)).startsWith("s") ? 1000 : 1;
            }
            if (SVTrace.getTraceLevel() >= 1) {
                String text = "task "
                        + task.taskId
                        + " ("
                        + task.toString()
                        + ") "
                        + timeValue;
                if (timeValue != 0) {
                    text += dateFormat.format(new Date(timeValue * timeUnit));
                }
                SVTrace.print(2, text);
            }
            // A new %task for a different known task while another is still open first sends the
            // end notice for the open one.
            if (currentTask != null && currentTask.taskId != UNKNOWN_TASK &&
                    task.taskId != currentTask.taskId) {
                SVTrace.printError("conflicting task "
                        + task.taskId
                        + " ("
                        + task.toString()
                        + "), "
                        + " active task = "
                        + currentTask.taskId
                        + " ("
                        + currentTask.callback.toString()
                        + ")");
                ProcessEndTask(currentTask, list);
            }
            if (task.callback.ProcessBeginTask(task.taskId, timeValue)) {
                for (int n = 0; n < callbacks.size(); ++n) {
                    DatabaseCallback callback = (DatabaseCallback) callbacks.elementAt(n);
                    if (task.callback != callback) {
                        callback.ProcessBeginTask(task.taskId, timeValue);
                    }
                }
            }
            else {
                return new DatabaseTask(UNKNOWN_TASK);
            }
            return task;
        }
        catch (ArrayIndexOutOfBoundsException e) {
            SVTrace.printError("BeginTask: " + e);
        }
        catch (NumberFormatException e) {
            SVTrace.printError("BeginTask: " + e);
        }
        return new DatabaseTask(UNKNOWN_TASK);
    }

    /**
     * Notifies the owner first and then every other callback; it always returns true, so it never
     * stops reading.
     */
    protected boolean ProcessEndTask(DatabaseTask task, Vector list) {
        task.callback.ProcessEndTask(task.taskId);
        for (int n = 0; n < callbacks.size(); ++n) {
            DatabaseCallback callback = (DatabaseCallback) callbacks.elementAt(n);
            if (task.callback != callback) {
                callback.ProcessEndTask(task.taskId);
            }
        }
        return true;
    }

    protected boolean ProcessError(DatabaseTask task, Vector list) {
        try {
            // "%error LogFile ..." lines are only logged and count toward neither task nor run
            // errors.
            if (list.size() > 1 && list.elementAt(1).equals("LogFile")) {
                SVTrace.printError(makeString(list, 0));
                return true;
            }
            String error = makeString(list, 1);
            task.errorCount++;
            // The main callback gets the error first unless it owns the task; the owner is asked
            // only when the main one returns false or is the owner. If both decline, the run error
            // stops reading.
            if ((task.callback == getCallback() || !getCallback().ProcessError(task.taskId, error)) &&
                !task.callback.ProcessError(task.taskId, error)) {
                errorCount++;
                SVTrace.printError(makeString(list, 0));
                return false;
            }
            SVTrace.print(2, makeString(list, 0));
        }
        catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
        return true;
    }

    /**
     * Lines whose first field starts with '#' are logged at trace level 3 or higher and never stop
     * reading.
     */
    protected boolean ProcessComment(Vector list) {
        if (SVTrace.getTraceLevel() >= 3)
            SVTrace.print(2, makeString(list, 0));
        return true;
    }

    protected boolean ProcessUndefinedInput(Vector list) {
        SVTrace.printError("%undefined input: " + makeString(list, 0));
        // Shares the counter with empty lines and returns true only once more than ten such lines
        // have been seen.
        return ++undefinedLines > 10;
    }

    /**
     * Hook for subclasses to handle other keys; its result becomes the record flag in
     * ProcessInputStream.
     */
    protected boolean ProcessOtherInput(DatabaseTask task, Vector list) {
        return ProcessUndefinedInput(list);
    }

    protected void ProcessClose(Vector list) {
        if (list.size() > 1) {
            String s = (String) list.elementAt(1);
            SVTrace.print(3, CloseString + ' ' + s);
            try {
                // A non-numeric value is logged and the previous lastStartTime is kept.
                lastStartTime = Long.parseLong(s);
            }
            catch (NumberFormatException e) {
                SVTrace.printError("TimeStamp: " + e);
            }
        }
        else
            SVTrace.print(3, CloseString);
    }

    /**
     * Joins the elements from index start with single spaces, for example ["%error", "x", "y"]
     * from 1 gives "x y"; a start past the end gives "".
     */
    public static String makeString(Vector list, int start) {
        StringBuffer buffer = new StringBuffer();
        for (int k = start; k < list.size(); ++k) {
            if (k > start)
                buffer.append(' ');
            buffer.append(list.elementAt(k).toString());
        }
        return buffer.toString();
    }

    protected static String encode(String text) {
        return CharEncoding.encode(text, SVCommon.getBaseURL());
    }

    /**
     * Puts a backslash before each quote, double quote and backslash, so it's becomes it\'s; the
     * buffer is sized for the worst case, where every character is escaped.
     */
    public static String encodeSQLValue(String text) {
        final int[] specialChar = { '\'', '\"', '\\' };
        char[] ic = text.toCharArray();
        StringBuffer buffer = new StringBuffer(2 * ic.length);
        for (int n = 0; n < ic.length; ++n) {
            for (int m = 0; m < specialChar.length; ++m) {
                if (ic[n] == specialChar[m]) {
                    buffer.append('\\');
                    break;
                }
            }
            buffer.append(ic[n]);
        }
        return buffer.toString();
    }

    public void setIniFile(String name) {
        IniFile = name;
    }

    public String getIniFile() {
        return IniFile;
    }

    /**
     * Adds another callback rather than replacing one; the main callback stays the first one
     * given.
     */
    public void setCallback(DatabaseCallback callback) {
        callbacks.addElement(callback);
    }

    public int getTaskCount() {
        return taskList.size();
    }

    public DatabaseCallback getCallback() {
        return (DatabaseCallback) callbacks.firstElement();
    }

    /**
     * The id depends on queue size, so with two tasks queued the next gets 1002; after the queue
     * is cleared, ids start again at 1000.
     */
    protected int newTaskId() {
        return taskList.size() + beginTaskId;
    }

    protected void checkTaskId(int taskId, DatabaseCallback callback) {
        // Explicit ids must stay below beginTaskId so they cannot clash with generated ones.
        if (taskId < 1 || taskId >= beginTaskId) {
            throw new IllegalArgumentException("taskId " + taskId + " is not in the range 1 to " +
                (beginTaskId - 1));
        }
        Enumeration elements = taskList.elements();
        while (elements.hasMoreElements()) {
            DatabaseTask task = (DatabaseTask) elements.nextElement();
            if (task.taskId == taskId && task.callback != callback) {
                throw new IllegalArgumentException("taskId " + taskId +
                    " is used by another callback object: " + callback);
            }
        }
    }

    protected DatabaseTask getTask(int taskId) {
        Enumeration elements = taskList.elements();
        while (elements.hasMoreElements()) {
            DatabaseTask task = (DatabaseTask) elements.nextElement();
            if (task.taskId == taskId)
                return task;
        }
        return new DatabaseTask(taskId);
    }

    public boolean containsTask(int taskId) {
        Enumeration elements = taskList.elements();
        while (elements.hasMoreElements()) {
            DatabaseTask task = (DatabaseTask) elements.nextElement();
            if (task.taskId == taskId)
                return true;
        }
        return false;
    }

    protected DatabaseTask findTask(String query, DatabaseCallback callback) {
        Enumeration elements = taskList.elements();
        while (elements.hasMoreElements()) {
            DatabaseTask task = (DatabaseTask) elements.nextElement();
            // A null query never matches, and callbacks are compared with equals rather than by
            // identity.
            if (task != null && query != null && query.equals(task.query) &&
                    callback.equals(task.callback)) {
                return task;
            }
        }
        return null;
    }

    public String taskToString(int taskId) {
        return getTask(taskId).toString();
    }

    public int taskErrorCount(int taskId) {
        return getTask(taskId).errorCount;
    }

    /**
     * Inner class, so its constructors use the enclosing client's getCallback and newTaskId.
     */
    protected class DatabaseTask {

        protected int taskId;

        protected String query;

        protected DatabaseCallback callback;

        protected int errorCount = 0;

        DatabaseTask(int id) {
            taskId = id;
            query = "";
            callback = getCallback();
        }

        DatabaseTask(int taskId, String query, DatabaseCallback callback) {
            this.taskId = taskId;
            this.query = query;
            this.callback = callback;
        }

        DatabaseTask(String query, DatabaseCallback callback) {
            this(newTaskId(), query, callback);
        }

        /**
         * Returns the word after the first "from" or "get" in any case, so "select a from users
         * where x" gives "users"; with no such word, or a null query, it gives the id as text.
         */
        public String toString() {
            StringTokenizer tokenizer;
            try {
                tokenizer = new StringTokenizer(query);
                while (tokenizer.hasMoreTokens()) {
                    String t = tokenizer.nextToken();
                    if ((t.equalsIgnoreCase("from") || t.equalsIgnoreCase("get")) &&
                            tokenizer.hasMoreTokens()) {
                        return tokenizer.nextToken().trim();
                    }
                }
            }
            catch (Exception e) {
            }
            return new Integer(taskId).toString();
        }

    }

}
