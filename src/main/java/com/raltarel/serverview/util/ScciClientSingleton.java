package com.raltarel.serverview.util;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Singleton class that implements the SCCI client interface<br>
 * and serializes all SCCI requests that can be fired asynchronous.<br> 
 */
public class ScciClientSingleton {
	
	public static final int SCCI_DEFAULT_CONNECT_TIMEOUT = 5;
	public static final int SCCI_DEFAULT_REQUEST_TIMEOUT = 20;
	public static final int SCCI_ATTACH_REQUEST_TIMEOUT = 20;
	
	private static final int MSEC = 1000;
	private static ScciClientSingleton instance = null;			// singleton instance
	private ScciClient ScciClientInst = null; 					// client that accesses ScsServer via SCCI
	private SVJobQueue ScciRequestQueue = null;					// job queue to serialize SCCI requests
	private boolean fireSwingSynchronized = true;				// set if callbacks must be send Swing synchronized
	private boolean isScciAttached = false;						// set if attached to SCS server
	private int defaultConnectTimeout = SCCI_DEFAULT_CONNECT_TIMEOUT;	// default connect timeout
	private int defaultRequestTimeout = SCCI_DEFAULT_REQUEST_TIMEOUT;	// default request timeout 
	

	/**
	 * Get singleton instance for this module.
	 * <p>If not yet exists a new instance will be created.
	 * 
	 * @return Singleton instance
	 */
	public static synchronized ScciClientSingleton getInstance() {
		if (instance == null) {
			SVTrace.print(4, "ScciClientSingleton", 
					"Create new singleton instance of ScciClientSingleton class...");
			instance = new ScciClientSingleton();
			instance.ScciClientInst = new ScciClient();
			instance.ScciRequestQueue = new SVJobQueue("ScciClientSingletonQueue"){
				@Override
				protected void OnJobExecution(Object jobData) {
					instance.OnScciJobExecution(jobData);
				}
				@Override
				protected void OnJobQueueEmpty(){
					instance.OnScciQueueEmpty();
				}
			};
		}
		return instance;
	}

	public void setApplicationId(String applicationId){
		String cmdName = "setApplicationId";
		SVTrace.print(4, "ScciClientSingleton", 
				"Insert \"" + cmdName + "\" property into queue: applicationId=" + applicationId); 
		insertQueueJob(new QueueRequestPacket(cmdName, applicationId));
	}

	
	/**
	 * Get the current <b>e!Safe Server Control Service</b> (SCS) server to which
	 * the client connects via SCCI protocol.
	 * 
	 * @return Target SCS server name 
	 */
	public String getTargetServerName() {
		String serverName = "";
		if (ScciClientInst != null) {
			serverName = ScciClientInst.getServerName().toString();
		}
		return serverName;
	}

	/**
	 * Set target SCS server to which this client connects via SCCI protocol.<br> 
	 * 
	 * @param targetServer SCS server name
	 * 
	 * @see ScciClient#getServerName
	 */
	public void setTargetServer(String targetServer) {
		String cmdName = "setServerName";
		SVTrace.print(4, "ScciClientSingleton", 
				"Insert \"" + cmdName + "\" property into queue: serverName=" + targetServer);
		insertQueueJob(new QueueRequestPacket(cmdName, targetServer));
	}
	
	/**
	 * Set the application data used for the <i>Attach</i> 
	 * requests to the SCS server.
	 * 
	 * @param userName		User name used for application login
	 * @param password	Single-sign-on password
	 * @param domain		Client domain name
	 * 
	 * @see ScciClient#setLoginData
	 */	
	public void setLoginData(String userName, String password, String domain) {
		String cmdName = "setLoginData";
		SVTrace.print(4, "ScciClientSingleton", 
				"Insert \"" + cmdName + 
				"\" property into queue: username=" + userName + 
				", password=*******, domain=" + domain); 
		insertQueueJob(new QueueRequestPacket(cmdName, userName, password, domain));
	}

	/**
	 * Test the connectivity to the server by send a single SCCI request.<br>
	 * The server decides what to return. 
	 * 
	 * @param connectTimeout Timeout seconds for SCCI request
	 * @return SCS return code: 0=SCS_RC_OK
	 */
	public int testConnectivity(int connectTimeout) {
		return testConnectivity(connectTimeout, null); 
	}

	/**
	 * Test the connectivity to the server by send a single SCCI request.<br>
	 * The server decides what to return. 
	 * 
	 * @param connectTimeout Timeout seconds for SCCI request
	 * @param errorDetails		Additional error details from failed request.<br>
	 * 									 Only filled if <i>rc != 0</i> or an error occurred.
	 * @return SCS return code: 0=SCS_RC_OK
	 */
	public int testConnectivity(int connectTimeout, LinkedHashMap<String, Object> errorDetails) {
		int rc = 10001;
		if (errorDetails != null) 
			errorDetails.clear();
		// create synchronous request packet
		String cmdName = "testConnectivity";
		QueueRequestPacket syncRequest = new QueueRequestPacket(cmdName, connectTimeout);
		syncRequest.setReturnCode(48);
		// insert request packet into queue and wait for execution result
		SVTrace.print(4, "ScciClientSingleton", 
				"Insert \"" + cmdName + 
				"\" command into queue, timeoutSeconds=" + connectTimeout); 
		if (insertQueueJob(syncRequest)) {
			// wait for execution result and get return code
			synchronized (syncRequest) {
				try {
					int waitMsec = (connectTimeout * MSEC) + MSEC;	// request timeout + additional msec for synchronization
					SVTrace.print(5, 
							"ScciClientSingleton.testConnectivity(): waiting " + waitMsec + " msec for sync reply...");
					if (syncRequest.getReturnCode() == 48)	// not yet executed by the queue
						syncRequest.wait(waitMsec);
					SVTrace.print(5, 
							"ScciClientSingleton.testConnectivity(): ...reply received");
					// get result of synchronous SCCI request and return
					rc = syncRequest.getReturnCode();
					if (rc != 0 && errorDetails != null) 
						errorDetails.putAll(syncRequest.getLastErrorDetails());
				} catch (InterruptedException e) {
					rc = 10001;
					SVTrace.print(1, 
							"## ERROR! InterruptedException at ScciClientSingleton.SyncRequest.wait(): " + e.getMessage());
				}
			}
		}
		SVTrace.print(5, 
				"ScciClientSingleton.testConnectivity(): reply arrived, rc=" + rc);
		return rc;
	}

	// set SCCI properties ////////////////////////////////////////////////////////

	/**
	 * Set if all request data should be cached by default.
	 * @param enabled	true if caching should be enabled
	 * @param cacheByDefault true if all requests should be cached, false if all requests are uncached by default 
	 */
	public void setCachingEnabled(boolean enabled, boolean cacheByDefault) {
		String cmdName = "setCachingEnabled";
		SVTrace.print(4, "ScciClientSingleton", 
				"Insert \"" + cmdName + 
				"\" property into queue: cachingEnabled=" + enabled +
				", cacheByDefault=" + cacheByDefault); 
		insertQueueJob(new QueueRequestPacket(cmdName, enabled, cacheByDefault));
	}
	
	/**
	 * Set the <b>connection timeout</b> used with SCCI requests.
	 * A value of 0 selects the default defined by SCCI_DEFAULT_CONNECT_TIMEOUT.   
	 *  
	 * @param seconds Maximum timeout in seconds
	 * 
	 * @see #getDefaultConnectTimeout
	 */
	public void setDefaultConnectTimeout(int seconds) {
		defaultConnectTimeout = (seconds != 0) ? seconds : SCCI_DEFAULT_CONNECT_TIMEOUT;
		SVTrace.print(4, "ScciClientSingleton", 
				"Set default connect timeout to " + defaultConnectTimeout);
	}
	
	/**
	 * Set the default timeout that should be used for all requests that do not
	 * explicitly define a timeout. A value of 0 selects SCCI_DEFAULT_REQUEST_TIMEOUT.
	 * 
	 * @param seconds Maximum timeout in seconds
	 * 
	 * @see #getDefaultRequestTimeout
	 */
	public void setDefaultRequestTimeout(int seconds) {
		defaultRequestTimeout = (seconds != 0) ? seconds : SCCI_DEFAULT_REQUEST_TIMEOUT;
		SVTrace.print(4, "ScciClientSingleton", 
				"Set default request timeout to " + defaultRequestTimeout);
	}
	
	/**
	 * Get the default connect timeout in seconds.
	 *  
	 * @return Default connect timeout in seconds
	 *
	 * @see #setDefaultConnectTimeout
	 */
	public int getDefaultConnectTimeout() {
		return defaultConnectTimeout;
	}
	
	/**
	 * Get the default timeout in seconds used for requests that do not define a timeout.
	 * Default timeout is SCCI_DEFAULT_REQUEST_TIMEOUT.
	 *  
	 * @return Default request timeout in seconds
	 * 
	 * @see #setDefaultRequestTimeout
	 */
	public int getDefaultRequestTimeout() {
		return defaultRequestTimeout;
	}

	/**
	 * Set the security token for advanced application level security.
	 * 
	 * @param securityToken	Security token from application message
	 */
	public void setSecurityToken(String securityToken) {
		String cmdName = "setSecurityToken";
		SVTrace.print(4, "ScciClientSingleton", 
				"Insert \"" + cmdName + "\" property into queue: securityToken=*******"); 
		insertQueueJob(new QueueRequestPacket(cmdName, securityToken));
	}


	/**
	 * Set the security hostname for advanced application level security.
	 * 
	 * @param securityHostname	Security hostname
	 */
	public void setSecurityHostname(String securityHostname) {
		String cmdName = "setSecurityHostname";
		SVTrace.print(4, "ScciClientSingleton", 
				"Insert \"" + cmdName + "\" property into queue: securityHostname=" + securityHostname); 
		insertQueueJob(new QueueRequestPacket(cmdName, securityHostname));
	}

	/**
	 * Add a request content to the list of requests that should be cached.
	 * 
	 * @param opcode	SCCI request for IN data (SCCI op code)
	 * @param opcodeExt	Extended SCCI request for IN data (SCCI op code extended)
	 * 
	 * @see #addCacheExclude
	 */
	public void addCacheInclude(int opcode, int opcodeExt) {
		String cmdName = "addCacheInclude";
		SVTrace.print(4, "ScciClientSingleton", 
				"Insert \"" + cmdName + 
				"\" property into queue: opCode=" + opcode + 
				", opCodeExt=" + opcodeExt); 
		insertQueueJob(new QueueRequestPacket(cmdName, opcode, opcodeExt));
	}
	
	/**
	 * Add a request content to the list of requests that should not be cached.
	 * 
	 * @param opcode	SCCI request for IN data (SCCI op code)
	 * @param opcodeExt	Extended SCCI request for IN data (SCCI op code extended)
	 * 
	 * @see #addCacheInclude
	 */
	public void addCacheExclude(int opcode, int opcodeExt) {
		String cmdName = "addCacheExclude";
		SVTrace.print(4, "ScciClientSingleton", 
				"Insert \"" + cmdName + 
				"\" property into queue: opCode=" + opcode + 
				", opCodeExt=" + opcodeExt); 
		insertQueueJob(new QueueRequestPacket(cmdName, opcode, opcodeExt));
	}
	
	// queue handling ///////////////////////////////////////////////////
	
	/**
	 * Start the request queue.
	 * 
	 * @see #isStarted
	 */
	public void start() {
		ScciRequestQueue.start();
	}

	/**
	 * Terminate the request queue after processing the current job
	 * and wait up to 10 seconds for the queue thread to terminate.
	 */
	public void stop() {
		ScciRequestQueue.terminateAfterProcessingCurrentJob();
		ScciRequestQueue.waitForThreadTerminated(10000, true);
	}
	
	/**
	 * Check if the request queue is currently started.
	 * 
	 * @return true if the queue is started
	 */
	public boolean isStarted() {
		return ScciRequestQueue.isStarted();
	}
	
	/**
	 * Clear the whole request queue and remove all outstanding requests (without execution).
	 */
	public void clearQueue() {
	 	ScciRequestQueue.clearAllJobs(true);
	}

	/**
	 * Clear the request queue and cancel the SCCI client.
	 */
	public void cancel() {
		ScciRequestQueue.clearAllJobs(true);
		ScciClientInst.cancel();
	}

	/**
	 * Force termination of the request queue and wait up to 10 seconds
	 * for the queue thread to terminate.
	 */
	public void terminate() {
		ScciRequestQueue.terminateNow();
		ScciRequestQueue.waitForThreadTerminated(10000, true);
	}

	public boolean isTerminated() {
		return ScciRequestQueue.isTerminated();
	}
	
	public static String getReturnCodeErrorMessage(int returnCode) {
		return ScciClient.getReturnCodeErrorMessage(returnCode);
	}

	// asynchronous request handling ///////////////////////////////////
	
	/**
	 * Set if request callbacks are called Swing synchronized.
	 * @param fireSwingSynchronized true to call callbacks on the Swing event dispatch thread
	 */
	public void setSwingSynchronized(boolean fireSwingSynchronized) {
		this.fireSwingSynchronized = fireSwingSynchronized;
	}
	
	/**
	 * Check if results and error messages will be send using Swing synchronized.<br>
	 * Swing synchronized callbacks should be used if GUI components will be part of the callback.   
	 * 
	 * @return true if callbacks are done Swing synchronized<br>
	 * 		   false if callbacks are not aware of Swing synchronization.
	 */
	public boolean getSwingSynchronize() {
		return fireSwingSynchronized;
	}
	
	/**
	 * Send a <b>synchronous</b> request to the <b>e!Safe Server Control Service</b> (SCS).<br>
	 * A timeout calculated from the default request timeout will be used.<br>
	 * Wait until the request has been executed by the request queue.
	 * 
	 * @param request Request instance
	 * @return SCS return code (0 if request handled)
	 */
	public int SyncRequest(SIP request) {
		return SyncRequest(request, 0);	
	}


	/**
	 * Send a <b>synchronous</b> request to the <b>e!Safe Server Control Service</b> (SCS).<br>
	 * The specified timeout will be used.<br>
	 * Wait until the request has been executed by the request queue.
	 * 
	 * @param request Request instance
	 * @param timeoutSeconds Timeout in seconds; 0 = calculated from default request timeout
	 * @return SCS return code (0 if request handled)
	 */
	public int SyncRequest(SIP request, int timeoutSeconds) {
		SVTrace.print(4, "ScciClientSingleton.SyncRequest(SIP)");
		ArrayList<SIP> sips = new ArrayList<SIP>();
		sips.add(request);
		return SyncRequest(sips, timeoutSeconds, null); // do synchronous call
	}
	
	/**
	 * Send a <b>synchronous</b> request to the <b>e!Safe Server Control Service</b> (SCS).<br>
	 * A timeout calculated from the default request timeout will be used because no
	 * timeout was specified.<br>
	 * 
	 * @param requests Request instances
	 * @return SCS return code (0 if request handled)
	 * 
	 * @see #SyncRequest(Vector, int)
	 */
	public int SyncRequest(Vector<SIP> requests) {
		return SyncRequest(requests, 0, null); // do synchronous call
	}

	/**
	 * Send a <b>synchronous</b> request to the <b>e!Safe Server Control Service</b> (SCS).<br>
	 * The specified timeout will be used.<br>
	 * 
	 * @param requests Request instances
	 * @param timeoutSeconds User defined timeout for the complete transaction
	 * @return SCS return code (0 if request handled)
	 */
	public int SyncRequest(Vector<SIP> requests, int timeoutSeconds) {
		return SyncRequest(requests, timeoutSeconds, null); // do synchronous call
	}
	
	/**
	 * Send a <b>synchronous</b> request to the <b>e!Safe Server Control Service</b> (SCS).<br>
	 * A timeout calculated from the default request timeout will be used because no
	 * timeout was specified.<br>
	 * 
	 * @param requests Request instances
	 * @param errorDetails Additional error details from failed request.<br>
	 * 						Only filled if <i>rc != 0</i> or an error occurred.
	 * @return SCS return code (0 if request handled)
	 */
	public int SyncRequest(Vector<SIP> requests, LinkedHashMap<String, Object> errorDetails) {
		int requestSize = requests.size();
		ArrayList<SIP> sipList = new ArrayList<SIP>(requestSize);
		for(SIP request: requests){
			sipList.add(request);
		}
		return SyncRequest(sipList, 0, errorDetails); // do synchronous call
	}

	
	/**
	 * Send a <b>synchronous</b> request to the <b>e!Safe Server Control Service</b> (SCS).<br>
	 * The specified timeout will be used.<br>
	 * 
	 * @param requests Request instances
	 * @param timeoutSeconds User defined timeout for the complete transaction
	 * @param errorDetails Additional error details from failed request.<br>
	 * 						Only filled if <i>rc != 0</i> or an error occurred.
	 * @return SCS return code (0 if request handled)
	 */
	public int SyncRequest(Vector<SIP> requests, int timeoutSeconds, LinkedHashMap<String, Object> errorDetails) {
		int requestSize = requests.size();
		ArrayList<SIP> sipList = new ArrayList<SIP>(requestSize);
		for(SIP request: requests){
			sipList.add(request);
		}
		return SyncRequest(sipList, timeoutSeconds, errorDetails); // do synchronous call
	}

	/**
	 * Send a <b>synchronous</b> request to the <b>e!Safe Server Control Service</b> (SCS).<br>
	 * A timeout calculated from the default request timeout will be used because no
	 * timeout was specified.<br>
	 * 
	 * @param requests Request instances
	 * @return SCS return code (0 if request handled)
	 */
	public int SyncRequest(ArrayList<SIP> requests) {
		return SyncRequest(requests, 0, null); // do synchronous call
	}

	/**
	 * Send a <b>synchronous</b> request to the <b>e!Safe Server Control Service</b> (SCS).<br>
	 * The specified timeout will be used; 0 selects a timeout calculated from the
	 * default request timeout and the number of requests.<br>
	 * Wait until the request has been executed by the request queue.
	 * 
	 * @param requests Request instances
	 * @param timeoutSeconds User defined timeout for the complete transaction
	 * @param errorDetails Additional error details from failed request.<br>
	 * 						Only filled if <i>rc != 0</i> or an error occurred.
	 * @return SCS return code (0 if request handled or list empty)
	 */
	public int SyncRequest(ArrayList<SIP> requests, int timeoutSeconds, LinkedHashMap<String, Object> errorDetails) {
		int rc = -1;	// returned if the request could not be queued
		if (errorDetails != null)
			errorDetails.clear();

		SVTrace.print(4, "ScciClientSingleton.SyncRequest(ArrayList<SIP>) Number SIPs: " + requests.size()
				+ " Timeout: " + timeoutSeconds);
		assert(!requests.isEmpty());
		if (!requests.isEmpty()) {		
			if (timeoutSeconds == 0) {
				timeoutSeconds = defaultRequestTimeout + (requests.size() * defaultRequestTimeout/2);
				SVTrace.print(5, 
						"ScciClientSingleton.SyncRequest(): No timeout speciifed - using calculated timeout " + timeoutSeconds + " sec");
			}
			// create synchronous request packet
			QueueRequestPacket syncRequest = new QueueRequestPacket(null, requests, timeoutSeconds);
			syncRequest.setReturnCode(48);	// set initial "executing" state 
			// insert request packet into queue and wait for execution result
			if (insertQueueJob(syncRequest)) {
				// wait for execution result
				synchronized (syncRequest) {
					try {
						assert(timeoutSeconds != 0);
						int waitMsec = (timeoutSeconds * MSEC) + MSEC;	// request timeout + additional msec for synchronization
						SVTrace.print(5, 
								"ScciClientSingleton.SyncRequest(): waiting " + waitMsec + " msec for sync reply...");
						if (syncRequest.getReturnCode() == 48)	// not yet executed by the queue
							syncRequest.wait(waitMsec);
						SVTrace.print(5, 
								"ScciClientSingleton.SyncRequest(): ...sync reply received");
						// get result of synchronous SCCI request and return
						rc = syncRequest.getReturnCode();
						if (rc != 0 && errorDetails != null) 
							errorDetails.putAll(syncRequest.getLastErrorDetails());
					} catch (InterruptedException e) {
						rc = 10001;
						SVTrace.print(1, 
								"## ERROR! InterruptedException at ScciClientSingleton.SyncRequest.wait(): " + e.getMessage());
					}
				}
			}
		}else{
			// an empty request list is ignored and not treated as an error
			rc = 0;
			SVTrace.print(4, 
					"ScciClientSingleton.SyncRequest(ArrayList<SIP>), SIP is empty - request ignored");
		}
		SVTrace.print(5, 
				"ScciClientSingleton.SyncRequest(): rc=" + rc);
		return rc;
	}
	
	/**
	 * 
	 * @param request Request instance
	 * @param callback User callback object that implements a ScciClientCallback interface
	 * 
	 * @return true if request queued<br>
	 * 		false if request was not queued
	 * 
	 */
	public boolean AsyncRequest(SIP request, ScciClientCallback callback){
		return AsyncRequest(request, 0, callback);
	}

	/**
	 * 
	 * @param request Request instance
	 * @return true if request queued<br>
	 * 		false if request was not queued
	 */
	public boolean AsyncRequest(SIP request) {
		return AsyncRequest(request, 0, null); // 0 = default timeout
	}

	/**
	 * 
	 * @param request Request instance
	 * @param timeoutSeconds 0 = default timeout; other = timeout in seconds
	 * @param callback User callback object that implements a ScciClientCallback interface
	 * @return true if request queued<br>
	 * 		false if request was not queued
	 */
	public boolean AsyncRequest(SIP request, int timeoutSeconds, ScciClientCallback callback) {
		boolean rc;
		SVTrace.print(4, "ScciClientSingleton.AsyncRequest()", 
				"Insert command into request queue, timeout=" + timeoutSeconds + " sec."); 
		rc = insertQueueJob(new QueueRequestPacket(callback, request, timeoutSeconds));
		return rc;
	}

	/**
	 * 
	 * @param requests List of request instances
	 * @param callback User callback object that implements a ScciClientCallback interface
	 * @return true if request queued<br>
	 * 		false if request was not queued
	 */
	public boolean AsyncRequest(ArrayList<SIP> requests, ScciClientCallback callback) {
		return AsyncRequest(requests, 0, callback); // 0 = default timeout
	}

	/**
	 * 
	 * @param requests List of request instances
	 * @return true if request queued<br>
	 * 		false if request was not queued
	 */
	public boolean AsyncRequest(ArrayList<SIP> requests) {
		return AsyncRequest(requests, 0, null); // 0 = default timeout
	}
	
	/**
	 * 
	 * @param requests List of request instances
	 * @param timeoutSeconds 0 = default timeout; other = timeout in seconds
	 * @param callback User callback object that implements a ScciClientCallback interface
	 * @return true if request queued<br>
	 * 		false if request was not queued
	 */
	public boolean AsyncRequest(ArrayList<SIP> requests, int timeoutSeconds, ScciClientCallback callback) {
		boolean rc;
		SVTrace.print(4, "ScciClientSingleton.AsyncRequest()", 
				"Insert commands into request queue, timeout=" + timeoutSeconds + " sec."); 
		rc = insertQueueJob(new QueueRequestPacket(callback, requests, timeoutSeconds));
		return rc;
	}

	
	
	// private Methods ////////////////////////////////////////////////
	
	private ScciClientSingleton() {
		SVTrace.print(5, 
				"ScciClientSingleton() - constructor");
	}
	
	private synchronized boolean insertQueueJob(Object jobData) { 
		SVTrace.print(5, 
				"ScciClientSingleton.insertQueueJob(): ScciRequestQueue=" + ScciRequestQueue);
		return ScciRequestQueue.insertJob(jobData);
	}
	
	private void OnScciJobExecution(Object jobData) {
		// handle request or update the properties (SCCI client) when dequeueing the queue packet
		SVTrace.print(4, "ScciClientSingleton.OnJobExecution");
		assert(jobData instanceof QueueRequestPacket);
		if (jobData instanceof QueueRequestPacket) {
			QueueRequestPacket queueData = (QueueRequestPacket)jobData;
			
			int rc = -1;
			
            ScciClientInst.setPersistentConnection(true);
            if (queueData.Sips != null) {
            	// sent SCCI request to server
            	rc = execScciRequest(queueData);
			} else if (queueData.CmdName != null) {
				// handle property/command request in queue processing context
				rc = execCmdProperty(queueData);
			} else {
				assert(false);
			}
			queueData.setReturnCode(rc);	// set return code 
			
			// notify caller if synchronous execution
			synchronized (queueData) {
				SVTrace.print(5, "ScciClientSingleton.OnJobExecution, notify caller");
				queueData.notify();
			}
		
			// call callback of listener
			if (queueData.Callback != null) {
				fireRequestFinished(queueData, rc);
			} else {
				SVTrace.print(4, 
					"ScciClientSingleton.OnJobExecution, no callback specified (ignore request result)");
			}
		} else {
			SVTrace.print(1, 
					"## FATAL ERROR in ScciClientSingleton.OnJobExecution",
					"jobData is not a QueueRequestPacket"); 
		}
	}
	
	private int execCmdProperty(QueueRequestPacket queueData) {
		// set/exec property or command outside an SCCI request 
		int rc = 0;
		String cmdName = queueData.CmdName;
		Object[] cmdArgs = queueData.CmdArgs;
		SVTrace.print(3, "ScciClientSingleton() exec/set command or property " + cmdName);
		
		if (cmdName.equalsIgnoreCase("setApplicationId")) {
			assert(cmdArgs.length == 1);
			ScciClientInst.setApplicationId((String)cmdArgs[0]);
		} else if (cmdName.equalsIgnoreCase("setServerName")) {
			assert(cmdArgs.length == 1);
			String serverName = (String)cmdArgs[0];
			try {
				ScciClientInst.setServerName(serverName);
			} catch (MalformedURLException e) {
				SVTrace.print(1, "## ERROR! Malformed server name URL \"" + serverName + "\" for serverName property.");
			}
		} else if (cmdName.equalsIgnoreCase("setLoginData")) {
			assert(cmdArgs.length == 3);
			ScciClientInst.setLoginData((String)cmdArgs[0], (String)cmdArgs[1], (String)cmdArgs[2]);
		} else if (cmdName.equalsIgnoreCase("testConnectivity")) {
			assert(cmdArgs.length == 1);
			Integer connectTimeout = (Integer)cmdArgs[0];
			try {
				rc = ScciClientInst.TestConnectivity(connectTimeout);
				queueData.rc = Integer.valueOf(rc);
				if (rc != 0)
					queueData.ErrorDetails = ScciClientInst.getLastErrorDetails();
			} catch (Exception e) {
				SVTrace.print(1, "## ERROR! Exception in ScciClient.TestConnectivity().");
				e.printStackTrace();
				rc = 40;
			}
		} else if (cmdName.equalsIgnoreCase("setCachingEnabled")) {
			assert(cmdArgs.length == 2);
			ScciClientInst.setCachingEnabled(((Boolean)cmdArgs[0]).booleanValue(), ((Boolean)cmdArgs[1]).booleanValue());
		} else if (cmdName.equalsIgnoreCase("setSecurityToken")) {
			assert(cmdArgs.length == 1);
			ScciClientInst.setSecurityToken((String)cmdArgs[0]);
		} else if (cmdName.equalsIgnoreCase("setSecurityHostname")) {
			assert(cmdArgs.length == 1);
			ScciClientInst.setSecurityHostname((String)cmdArgs[0]);
		} else if (cmdName.equalsIgnoreCase("addCacheInclude")) {
			assert(cmdArgs.length == 2);
			ScciClientInst.addCacheInclude(((Integer)cmdArgs[0]).intValue(), ((Integer)cmdArgs[1]).intValue());
		} else if (cmdName.equalsIgnoreCase("addCacheExclude")) {
			assert(cmdArgs.length == 2);
			ScciClientInst.addCacheExclude(((Integer)cmdArgs[0]).intValue(), ((Integer)cmdArgs[1]).intValue());
		} else {
			// unknown property name
			assert(false);
			rc = 19999;
			SVTrace.print(1, "## ERROR! Unknown property name \"" + cmdName + "\" for setProperty command.");
		}
		SVTrace.print(4, "ScciClientSingleton.execCmdProperty(): Property set finished - rc=" + rc);
		return rc;
	}
		
	private int execScciRequest(QueueRequestPacket queueData) {
		int rc = 0;
		SVTrace.print(4, 
				"--------------------------------------------------------------------------------------------");
		ScciClientInst.setConnectTimeout(defaultConnectTimeout);
		
		// test if we are not yet attached and attach if required
		if (isScciAttached == false) {
			SVTrace.print(4, 
					"ScciClientSingleton.execScciRequest(): not yet attached - attach to server...");
			ScciClientInst.setRequestTimeout(SCCI_ATTACH_REQUEST_TIMEOUT);
			if (! ScciClientInst.Attach()) {
				rc = ScciClientInst.getLastFaultDataErrorCode();
				SVTrace.print(1, "## ERROR! Attach failed with rc=" + rc
						+ " at ScciClientSingleton.JobQueueImpl.OnJobExecution", 
						ScciClientInst.getLastErrorMsg());
				queueData.ErrorDetails = ScciClientInst.getLastErrorDetails();
			}
		} else {
			SVTrace.print(4, 
					"ScciClientSingleton.execScciRequest(): already attached - no attach required");
		}
		
		if (rc == 0) {
			// successfully attached to server -> send SCCI request to server
			isScciAttached = true;
			SVTrace.print(4, "ScciClientSingleton.execScciRequest(): SCCI request with " 
					+ queueData.Sips.size() + " SIPs, timeout=" + queueData.Timeout);
			ScciClientInst.setRequestTimeout((queueData.Timeout != 0) ? queueData.Timeout : SCCI_DEFAULT_REQUEST_TIMEOUT);
			rc = ScciClientInst.Request(queueData.Sips);
			if (rc  != 0){
				SVTrace.print(1, "## ERROR! Request failed with rc=" + rc
						+ " at ScciClientSingleton.JobQueueImpl.OnJobExecution", 
						ScciClientInst.getLastErrorMsg());
				queueData.ErrorDetails = ScciClientInst.getLastErrorDetails();
			}
		} else {
			SVTrace.print(1, "## ERROR! Attach failed with rc=" + rc
					+ " at ScciClientSingleton.JobQueueImpl.OnJobExecution", 
					ScciClientInst.getLastErrorMsg());
		}
		SVTrace.print(4, "ScciClientSingleton.execScciRequest(): SCCI request finished - rc=" + rc);
		return rc;
	}
	
		
	private void OnScciQueueEmpty() {
		// queue is empty ->detach to SCS server (if we are currently attached) 
		if (isScciAttached) {
			SVTrace.print(4, 
					"ScciClientSingleton.OnJobExecution", 
					"Request queue empty - detach from " + ScciClientInst.getServerName());
			isScciAttached = ! ScciClientInst.Detach(true);
			SVTrace.print(4, 
					"--------------------------------------------------------------------------------------------");
		}
	}
		
	private void fireRequestFinished(QueueRequestPacket queueData, int returnCode) {
		// fire the callback
		SVTrace.print(5, "ScciClientSingleton.fireRequestFinished: Execute callback=" + queueData.Callback.toString());
		if (! isTerminated() ) {
			if (fireSwingSynchronized){
				SVTrace.print(5, 
						"ScciClientSingleton.fireRequestFinished: Call callback Swing synchronized...");
				try {
					SwingUtilities.invokeAndWait(new ScciRequestFinishedSwingSyncronized(queueData, returnCode));
				} catch (InterruptedException exc) {
					SVTrace.print(1, "## ERROR! InterruptedException at fireRequestFinished", 
							exc.getMessage());
				} catch (InvocationTargetException exc) {
					SVTrace.printError("## ERROR! InvocationTargetException at fireRequestFinished()" + exc.getMessage());
				}
				SVTrace.print(5, 
						"ScciClientSingleton.fireRequestFinished: ... Swing syncrhonized call completed");
			} else {
				// call the callback directly for every SIP of the packet
				ScciClientCallback replyCallback = (ScciClientCallback)queueData.Callback;
				for (int requestIndex = 0; requestIndex < queueData.Sips.size(); requestIndex++) {
					replyCallback.OnRequestFinished(queueData.Sips.get(requestIndex), returnCode);
				}
			}
		} else {
			SVTrace.print(5, "ScciClientSingleton.fireRequestFinished: Client terminatd! Callback skipped!");
			
		}
	}
	
	
	
	// private classes ////////////////////////////////////////////////
	
	/**
	 * Kinds of queue requests.
	 */
	enum QueueRequestCommand {
		UNDEFINED, SCCI_REQ, CMD_PROPERTY
	}
	/**
	 * Internal queue item for the request queue.
	 * <p>One queue item holds either multiple SCCI requests or a single command.
	 */
	class QueueRequestPacket {
		private ArrayList<SIP> Sips;	 		// request to send to SCS server
		private EventListener Callback;		 		// user specified callback (null for synchronous call)
		private int Timeout;					// user specified request timeout
		private Integer rc = -1;				// synchronous return code
		private String CmdName;			// command (SCCI property) name
		private Object[] CmdArgs;				// single command arguments
		private Object PropertyValue = null;
		private LinkedHashMap<String, Object> ErrorDetails = new LinkedHashMap<String, Object>();
		
		private QueueRequestPacket() {
		}

		/**
		 * Create a new QueueRequestPacket by queue packet parameters and one single SCCI request 
		 * @param callback
		 * @param request
		 * @param timeout
		 */
		public QueueRequestPacket(EventListener callback, SIP request, int timeout){
			Sips = new ArrayList<SIP>();
			Sips.add(request);
			Timeout = timeout;
			Callback = callback;
		}

		public QueueRequestPacket(EventListener callback, ArrayList<SIP> requests, int timeout){
			Sips = requests;
			Timeout = timeout;
			Callback = callback;
		}
		
		/**
		 * Create a new QueueRequestPacket by queue packet parameters and indicate a command
		 * @param cmdName
		 * @param cmdArgs
		 */
		public QueueRequestPacket(String cmdName, Object... cmdArgs) {
			CmdName = cmdName;
			CmdArgs = cmdArgs; 
		}
		
		
		/** 
		 * Get the request timeout of this packet.
		 * @return Specified request timeout in seconds
		 */
		int getRequestTimeout() {
			return Timeout;
		}
		
		/**
		 * Return all requests of this packet.
		 * @return list of the requests.
		 */
		ArrayList<SIP> getRequests(){
			return Sips;
		}

		@Override
		public String toString() {
			// get relevant packet data
			if (Sips != null)
				return "SIPS=" + Sips.toString();
			else if (CmdName != null)
				return "CMD=" + CmdName;
			else
				return "UNKNOWN!";
		}
		
		/**
		 * @return the last return code from the SCCI request or command
		 */
		public int getReturnCode() {
			return rc;
		}

		/**
		 * Set a new return code (as command reply)
		 * @param rc
		 */
		public void setReturnCode(int rc) {
			this.rc = rc;
		}
		
		/**
		 * @return the lastErrorDetails
		 */
		public LinkedHashMap<String, Object> getLastErrorDetails() {
			return ErrorDetails;
		}

		/**
		 * @param lastErrorTexts the lastErrorDetails to set
		 */
		public void setLastErrorTexts(LinkedHashMap<String, Object> lastErrorTexts) {
			this.ErrorDetails = lastErrorTexts;
		}
		
		/**
		 * @return the PropertyValue
		 */
		public Object getPropertyValue() {
			return PropertyValue;
		}

		/**
		 * @param propertyValue the PropertyValue to set
		 */
		public void setPropertyValue(Object propertyValue) {
			this.PropertyValue = propertyValue;
		}

	}
	
	// callback handlers for SCCI request callbacks ///////////////////////////////////////////
	
	/**
	 * Fire asynchronous SCCI callback synchronized to Swing thread.<br>
	 * The packet's callback is notified once for every SIP of the packet.
	 */
	private class ScciRequestFinishedSwingSyncronized implements Runnable {
		private ArrayList<SIP> Sips = null;		// requests of the finished packet
		private int ScsReturnCode = -1;				// SCS return code (0 for success, error code for error)
		private ScciClientCallback ReplyCallback = null; // user-specified callback
		
		/**
		 * Create a queue callback handler initialized with a queue item request.
		 * @param queueData queue packet with request and requestors callback
		 * @param returnCode SCS return code of the request
		 */
		ScciRequestFinishedSwingSyncronized(QueueRequestPacket queueData, int returnCode) {
			Sips = queueData.Sips;
			ScsReturnCode = returnCode;
			ReplyCallback = (ScciClientCallback)queueData.Callback;
		}
			
		@Override		// run @ Swing event dispatcher thread
		public void run() {
			// call the callback for all SIPs belonging to current packet
			for (int requestIndex = 0; requestIndex < Sips.size(); requestIndex++) {
				ReplyCallback.OnRequestFinished(Sips.get(requestIndex), ScsReturnCode);
			}
		}
	}

}
