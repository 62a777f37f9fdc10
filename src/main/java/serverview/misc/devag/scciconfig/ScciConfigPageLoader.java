package serverview.misc.devag.scciconfig;

import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVJobQueue;
import com.raltarel.serverview.util.SVTrace;
import com.raltarel.serverview.util.ScciClient;
import com.raltarel.serverview.util.ScciClientSingleton;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;

import serverview.misc.devag.util.SVSecurity;

public class ScciConfigPageLoader {

//----------------------------------------------------------------
// public interface
//----------------------------------------------------------------
	
	// Enumeration for internally defined job progress types
public	static enum JobProgress {
	    JobStarted,
	    ConnectStarted,
		ConnectRunning,
		ConnectFinished,
		JobDataTransferStarted,
		JobDataTransferFinished,
		JobFinished
	}
	
	// Enumeration for internally defined data manager errors
public	static enum DataManagerError {
	    SUCCESS,
	    DATAJOB_CANCELLED,
	    DATAJOB_EXCEPTION,
	    CONNECT_TIMEOUT,
	    CONNECTOR_FAILURE
	}
	
	// Constructor
public	ScciConfigPageLoader(String applicationID)
	{
		// clear SCCI client queue
		m_ScciClient.clearQueue();
		// Field initialisers have already run, so m_ScciClient from
		// ScciClientSingleton.getInstance() is available here.
		m_ScciClient.setApplicationId(applicationID);
    }
	
	// Start data loader
public	void start()
	{
		// start job handler
		m_DataJobQueue.start();
		
		// start SCCI client
		m_ScciClient.start();
	}
	
	// Stop data loader
public	void stop()
	{
		// terminate job handler
		SVTrace.print(2, "ScciConfigPageLoader.stop(): Terminate page loader job queue manager");
		m_DataJobQueue.terminateNow();
		
		// wait for job queue termination
		SVTrace.print(5, "ScciConfigPageLoader.stop(): Wait for termination of job queue handler...");
		// Waits up to 10000 ms for the queue thread before the client is terminated. terminate()
		// does the same steps without waiting.
		m_DataJobQueue.waitForThreadTerminated(10000, true);
		SVTrace.print(5, "ScciConfigPageLoader.stop(): ...job queue handler terminated");

		// stop SCCI client
		SVTrace.print(2, "ScciConfigPageLoader.stop(): Terminate SCCI client");
		m_ScciClient.terminate();
	}
	
	// Terminate data loader
public	void terminate()
	{
		// terminate job handler
		m_DataJobQueue.terminateNow();
		
		// terminate SCCI client
		m_ScciClient.terminate();
	}
	
	// Cancel data loader
public	void cancel()
	{
		SVTrace.print(2, "ScciConfigPageLoader.cancel(): cancel running jobs");
		
		// cancel SCCI client
		m_ScciClient.cancel();
		
		// notify current DataIO job to cancel
		m_bCancel = true;
	}	
	
	// Test cancel flag (for current or last job)
public	boolean isCancelled()
	{
		return m_bCancel;
	}

	// Set application name
public	void setApplicationId(String appId)
	{
		m_ScciClient.setApplicationId(appId);
	}
	
	// Set address of target server
public	void setTargetServer(String serverAddress, boolean useSSL)
	{
		// A null display name makes getTargetDisplayName() fall back to the address.
		setTargetServer(serverAddress, null /* use ServerAddress as Displayname */, useSSL);
	}
	public	void setTargetServer(String serverAddress, String displayName, boolean useSSL)
	{
		m_TargetServer = serverAddress;			// managed node name or IP address
		m_TargetDisplayName = displayName;		// managed node name for user prompts
		
		// reset BIOS setup password state for the new target
		m_bIsBiosSetupPasswordRequired = false;
		m_bBiosPasswordRequiredRequested = false;
		m_bHasAccessDeniedError = false;
		m_bHasInterfaceBlockedError = false;
		m_BiosSetupPassword.setLength(0);

		// build URL from server address string name and "use SSL" flag
		URL urlFinalServer;
		try{
			urlFinalServer = new URL(useSSL ? "https" : "http", serverAddress, "");
		}
		catch(MalformedURLException ex) {
			urlFinalServer = null;
			SVTrace.print(1, "## ERROR! Malformed server name URL \"" + urlFinalServer + "\" for setTargetServer()");
		}

		// On a malformed address the client keeps its previous target, while getTargetAddress()
		// already returns the new one.
		if (urlFinalServer != null) {
			m_ScciClient.setTargetServer(urlFinalServer.toString());
		}
	}
	
	// Get address of target server
public	String getTargetAddress()
	{
		return m_TargetServer;
	}

	// Get display name of target server
public	String getTargetDisplayName()
	{
		// return display name if defined
		if (m_TargetDisplayName != null)
			return m_TargetDisplayName;
		
		// use server address as display name if no display name defined
		else if (m_TargetServer != null)
			return m_TargetServer;
		
		// Neither name is set before the first setTargetServer() call. With assertions disabled,
		// "???" is returned.
		assert(false);
		return "???";
	}

	// Flag if Save has access denied error
public	boolean hasSaveAccessDeniedError()
	{
		return m_bHasAccessDeniedError;
	}

	// Flag if Save has BIOS interface blocked error
public	boolean hasSaveInterfaceBlockedError()
	{
		return m_bHasInterfaceBlockedError;
	}

	// Enable/disable SCCI command caching
public	void enableCommandCachingWithExcludes(boolean enable)
	{
		// set chaching mode - "enable/disable with excludes"
		m_ScciClient.setCachingEnabled(enable, true);		
	}
	public	void enableCommandCachingWithIncludes(boolean enable)
	{
		// set chaching mode - "enable/disable with includes" only
		m_ScciClient.setCachingEnabled(enable, false);		
	}
	
	// Add SCCI command to cache exclude list
public	void addCommandCacheExclude(int OpCode)
	{
		m_ScciClient.addCacheExclude(OpCode, 0);
	}
	public	void addCommandCacheExclude(int OpCode, int OpCodeExt)
	{
		m_ScciClient.addCacheExclude(OpCode, OpCodeExt);
	}	

	// Add SCCI command to cache include list
public	void addCommandCacheInclude(int OpCode)
	{
		m_ScciClient.addCacheInclude(OpCode, 0);
	}
	public	void addCommandCacheInclude(int OpCode, int OpCodeExt)
	{
		m_ScciClient.addCacheInclude(OpCode, OpCodeExt);
	}
	
	// Add data transfer listener
public	void addDataTransferListener(ScciConfigPageLoaderListener listener)
	{
		// Keyed by the listener itself, so adding it twice registers it once. Iteration order is
		// unspecified, which decides which listener answers login and password requests first.
		m_DataTransferListeners.put(listener, listener);
	}
	
	// Remove data transfer listener
public	void removeDataTransferListener(ScciConfigPageLoaderListener listener)
	{
		m_DataTransferListeners.remove(listener);
	}

	// Load data for a single page
public	boolean loadPageData(ScciConfigPage page, int timeOutMsec)
	{
		if (page != null)
		{
			Vector<ScciConfigPage> pages = new Vector<ScciConfigPage> (1);
			pages.add(0, page);
			return loadPageData(pages, timeOutMsec);
		}
		return false;
	}

	// Save data for a single page
public	boolean savePageData(ScciConfigPage page, int timeOutMsec)
	{
		boolean success = false;
		
		if (page != null)
		{
			Vector<ScciConfigPage> pages = new Vector<ScciConfigPage> (1);
			pages.add(0, page);
			success = savePageData(pages, timeOutMsec);
		}
		return success;
	}

	// Load data for a vector of pages
public	synchronized boolean loadPageData(Vector<ScciConfigPage> pages, int timeOutMsec)
	{
		boolean success = false;
		if (pages != null)
		{
			SVTrace.print(4, "loadPageData(): insert job for loading page data");
			setPageStatus(pages, ScciConfigPage.ScciPageStatus.PAGE_LOADING);
			JobData jobData = new JobData(JobData.JOB_LOAD, pages);
			success = m_DataJobQueue.insertJob(jobData);
			// A timeout of 0 means no waiting. The result then reflects only whether the job was
			// queued.
			if (success && timeOutMsec != 0) 
			{
				SVTrace.print(3, "loadPageData(): Wait " + (timeOutMsec/1000) + " seconds for job completion...");
				success = waitJob(jobData, timeOutMsec);
				SVTrace.print(3, "loadPageData(): job completed");
			}
		}
		return success;
	}

	
	// Save data for a vector of pages
public	synchronized boolean savePageData(Vector<ScciConfigPage> pages, int timeOutMsec)
	{
		boolean success = false;
		if (pages != null)
		{
			SVTrace.print(4, "savePageData(): insert job for saving page data");
			
			// init flag to save dirty pages
			boolean saveData = true;
			
			// test if GABI channel is already blocked
			if (m_bHasInterfaceBlockedError)
			{
				// GABI channel is blocked - no more saves possible
				saveData = false;
					
				// save failed notification to listeners 
				fireDataSavedFinished(false);		
				
				// notify function caller
				SVTrace.print(3, "savePageData(): gabi interface already is blocked");
			}
			// test if BIOS password is needed
			else if (m_bHasAccessDeniedError || 
					(m_bIsBiosSetupPasswordRequired && m_BiosSetupPassword.length() == 0))
			{
				// get BIOS setup password permission
				saveData = fireDataManagerBiosPasswordRequest(m_BiosSetupPassword, m_bHasAccessDeniedError);
				if (saveData)
				{
					// prepare SIP to send password
					SIP passwdSip = new SIP(608, 0); // Command CM_SecuritySetLoginPassword
					passwdSip.SetDataString(m_BiosSetupPassword.toString());
					
					// send password request to manges node and wait for completion
					int timeoutSeconds = 60;
					m_ScciClient.SyncRequest(passwdSip, timeoutSeconds);
					
					// store SIP completion status
					int passwdStatus = passwdSip.Status();
					
					// check SIP completion flag
					saveData = passwdSip.Success();
					
					// reset password in case of error
					if (!saveData)
						m_BiosSetupPassword.setLength(0);		
						
					// trace password SIP completion
					SVTrace.print(1, "savePageData(): sip call to CM_SecuritySetLoginPassword (608) status is " + passwdStatus 
							+ " (0 is good, other are bad)");
				
					// test status for ACCESS_DENIED (24) or interface blocked (9) errors
					m_bHasAccessDeniedError = (passwdStatus == 24);
					m_bHasInterfaceBlockedError = (passwdStatus == 9);
					if (m_bHasAccessDeniedError || m_bHasInterfaceBlockedError)
					{
						SVTrace.print(1, "savePageData(): gabi interface is blocked or access denied!");
					
						// save failed notification to listeners 
						fireDataSavedFinished(saveData);		
					}
				}
			}
			
			// Go on with save job execution
			if (saveData)
			{
				// Reset lock status	- BIOS setup password should work now
				m_bHasAccessDeniedError = false;
				
				// set all pages to status "saving"
				setPageStatus(pages, ScciConfigPage.ScciPageStatus.PAGE_SAVING);
				
				// insert page save job into job data queue
				JobData jobData = new JobData(JobData.JOB_SAVE, pages);
				success = m_DataJobQueue.insertJob(jobData);	
				// When waiting, the result is whether the job finished in time, not whether the
				// pages were saved. Page results arrive through the listeners.
				if (success && timeOutMsec != 0)
				{
					// wait until page finished
					success = waitJob(jobData, timeOutMsec);
					SVTrace.print(4, "savePageData(): page save job finished, success=" + success);
				}
			}
		}
		return success;
	}

	// Import page data from config file
public	synchronized boolean importPageData(Vector<ScciConfigPage> pages, File file, boolean ExecuteAsync)
	{
		boolean success = true;

		SVTrace.print(4, "importPageData(): insert job for importing page data from XML file");
		
		// set all pages to status "loading"
		setPageStatus(pages, ScciConfigPage.ScciPageStatus.PAGE_LOADING);

		// insert page import job into job data queue
		JobData jobData = new JobData(JobData.JOB_IMPORT_FILE, pages, file);
		success = m_DataJobQueue.insertJob(jobData);	
		if (success && !ExecuteAsync)
		{
			// wait for config page data manager done page by page
			SVTrace.print(3, "importPageData(): Wait until operation is completed ...");
			// The wait is capped at 5 seconds and its result does not affect the return value,
			// which reflects only queue insertion.
			waitJob(jobData, 5000);
			SVTrace.print(3, "importPageData(): ... operation completed!");
		}
		return success;
	}

	// Export page data to config file
public	synchronized boolean exportPageData(Vector<ScciConfigPage> pages, File file, boolean modifiedDataOnly, boolean doOverwrite, boolean ExecuteAsync)
	{
		boolean success = true;
		
		// set all pages to status "saving"
		setPageStatus(pages, ScciConfigPage.ScciPageStatus.PAGE_SAVING);
		
		if (ExecuteAsync)
		{
			SVTrace.print(4, "exportPageData(): insert job for exporting page data into XML file: " + file.getName());
			
			// insert page export job into job data queue
			success = m_DataJobQueue.insertJob(new JobData(JobData.JOB_EXPORT_FILE, pages, file, doOverwrite, modifiedDataOnly));	
		}
		else
		{
			SVTrace.print(4, "exportPageData(): exporting page data into XML file: " + file.getName());
		
			// create data handler for config document to build XML doc
			ScciConfigDoc configDoc = new ScciConfigDocNanoImpl();

			// loop over all pages
			for (int i = 0; i < pages.size(); i++)
			{
				// add page data to document
				exportPageScciData(pages.get(i), configDoc, modifiedDataOnly, doOverwrite);
			}
			
			// save export data into XML file
			success = configDoc.writeFile(file);
		}
		
		return success;
	}


	// Import page data from XML document string
public	synchronized boolean importPageData(Vector<ScciConfigPage> pages, String xmlDoc, boolean ExecuteAsync)
	{
		boolean success = true;

		// An empty document is skipped and reported as success without touching the page status.
		if (!xmlDoc.isEmpty())
		{
			// set all pages to status "loading"
			setPageStatus(pages, ScciConfigPage.ScciPageStatus.PAGE_LOADING);
			
			if (ExecuteAsync)
			{
				SVTrace.print(4, "importPageData(): insert job for importing page data from XML document string");

				// insert import job into job data queue
				JobData jobData = new JobData(JobData.JOB_IMPORT_STRING, pages, xmlDoc);
				success = m_DataJobQueue.insertJob(jobData);	
			}
			else
			{
				SVTrace.print(4, "importPageData(): importing page data from XML document string");
			
				// create data handler for config document to create stream of SIPs
				ScciConfigDoc configDoc = new ScciConfigDocNanoImpl();
				configDoc.setDoc(xmlDoc);
				
				for (int i = 0; i < pages.size(); i++)
				{
					// import page data
					importPageScciData(pages.get(i), configDoc);
				}
			}
		}
		else
		{
			SVTrace.print(2, "importPageData(): Import of empty XML text document skipped!");
		}
		return success;
	}
	
	// Export page data to XML document string
public	synchronized boolean exportPageData(Vector<ScciConfigPage> pages, StringBuilder xmlDoc, boolean modifiedDataOnly, boolean doOverwrite, boolean ExecuteAsync)
	{
		boolean success = true;

		// set all pages to status "saving"
		setPageStatus(pages, ScciConfigPage.ScciPageStatus.PAGE_SAVING);
		
		if (ExecuteAsync)
		{
			SVTrace.print(4, "exportPageData(): insert job for exporting page data into XML document string");
		
			// insert export job into job data queue
			success = m_DataJobQueue.insertJob(new JobData(JobData.JOB_EXPORT_STRING, pages, xmlDoc, doOverwrite, modifiedDataOnly));	
		}
		else
		{
			SVTrace.print(4, "exportPageData(): exporting page data into XML document string");
		
			// create data handler for config document to build XML doc
			ScciConfigDoc configDoc = new ScciConfigDocNanoImpl();
			
			// loop over all pages
			for (int i = 0; i < pages.size(); i++)
			{
				// add page data to document
				exportPageScciData(pages.get(i), configDoc, modifiedDataOnly, doOverwrite);
			}
			
			// save export data into string builder
			xmlDoc.insert(0, configDoc.getDoc(true));
		}
		return success;
	}
	
	// Get current number of jobs in queue
public	int getNumberJobs()
	{
		return m_DataJobQueue.getJobCount();
	}
	
	// Get detailed information for last error
public	LinkedHashMap<String, Object> getLastErrorDetails()
	{
		// Returns the live map that SCCI requests fill, not a copy.
		return m_LastErrorDetails;
	}
	
	/*
	 * Get data manager idle status
	 * 
	 * @return true if data menager idle, false if loading or saving data
	 */
public	boolean isIdle()
	{
		return m_DataJobQueue.isEmpty(); 
	}
	
//----------------------------------------------------------------
// Implementation
//----------------------------------------------------------------
		

	// Timeout for SCS connect test in seconds
	private	final int CONNECT_TEST_TIMEOUT = 2;

	// Queue for data IO jobs
	private SVJobQueue m_DataJobQueue = new SVJobQueue("ScciConfigPageLoaderQueue")
	{
		@Override
		protected void OnJobExecution(Object jobData)
		{
			OnDataIOJobExecution(jobData);
		}
	};
	
	// Cancel flag - to abort data transfer from external to job execution loop
	private boolean m_bCancel = false;
	
	// Password required flag to reflect BIOS password required setting in BIOS setup
	private boolean m_bIsBiosSetupPasswordRequired = false;
	
	// Password required reguest flag 
	private boolean m_bBiosPasswordRequiredRequested = false;

	// Has access denied error flag - to reflect locked BIOS setup
	private boolean m_bHasAccessDeniedError = false;

	// Interface blocked error
	private boolean m_bHasInterfaceBlockedError = false;
	
	// Address of target server 
	private String m_TargetServer;
	
	// Display name of target server
	private String m_TargetDisplayName;

	// BIOS setup password, needed (only!) when m_bIsBiosSetupPasswordRequired 
	private	StringBuilder m_BiosSetupPassword = new StringBuilder();
	
	// SCCI
	private	ScciClientSingleton m_ScciClient = ScciClientSingleton.getInstance();

	// Login user name, password and domain name
	private StringBuilder m_LoginUserName = new StringBuilder();
	/**
	 * Filled in place by login listeners and kept across requests, so later 41 retries start from
	 * the last entered values.
	 */
	private StringBuilder m_LoginPassword = new StringBuilder();
	private StringBuilder m_LoginDomainName = new StringBuilder();
	
	// Data load listener
	private HashMap<ScciConfigPageLoaderListener, ScciConfigPageLoaderListener> m_DataTransferListeners = new HashMap<ScciConfigPageLoaderListener, ScciConfigPageLoaderListener>();
	
	// Detailed information for last error
	private	LinkedHashMap<String, Object> m_LastErrorDetails = new LinkedHashMap<String, Object>();
	
	// Fire "data saving finished" to listeners
	private void fireDataSavedFinished(boolean success)
	{
		// loop over all registered listeners
		for (Map.Entry<ScciConfigPageLoaderListener, ScciConfigPageLoaderListener> entry : m_DataTransferListeners.entrySet())
		{
			entry.getKey().OnDataSavingFinished(success);
		}
	}
	// Fire "data loading finished" to listeners
	private void fireDataLoadedFinished(boolean success)
	{
		// loop over all registered listeners
		for (Map.Entry<ScciConfigPageLoaderListener, ScciConfigPageLoaderListener> entry : m_DataTransferListeners.entrySet())
		{
			entry.getKey().OnDataLoadingFinished(success);
		}
	}
	
	// Fire job progress to listeners (without error data)	
	private void fireDataManagerJobProgress(JobData jobData, JobProgress ProgessType,
			int CurrentValue, int MinValue, int MaxValue)
	{
		fireDataManagerJobProgress(jobData, ProgessType, CurrentValue, MinValue, MaxValue,
				DataManagerError.SUCCESS, 0, "");
	}

	// Fire job progress to listeners
	private	void fireDataManagerJobProgress(JobData jobData, JobProgress ProgessType,
			int CurrentValue, int MinValue, int MaxValue, DataManagerError errorCode, int specificErrorCode, String specificErrorString)
	{
		// loop over all registered listeners
		for (Map.Entry<ScciConfigPageLoaderListener, ScciConfigPageLoaderListener> entry : m_DataTransferListeners.entrySet())
		{
			entry.getKey().OnDataMangagerJobProgress(
					jobData, ProgessType, CurrentValue, MinValue,
					MaxValue, errorCode, specificErrorCode, specificErrorString);
		}
	}

	// Fire login request to listeners
	private boolean fireDataManagerLoginRequest(StringBuilder userName, StringBuilder password, StringBuilder domainName)
	{
		// loop over all registered listeners
		boolean success = false;
		// With no listeners this returns false, which the caller treats as an aborted login.
		for (Map.Entry<ScciConfigPageLoaderListener, ScciConfigPageLoaderListener> entry : m_DataTransferListeners.entrySet())
		{
			success = entry.getKey().OnDataManagerLoginRequest(userName, password, domainName);
			
			// break on first listener that successfully requests login data
			if (success)
			{
				break;
			}
		}
		return success;
	}

	// Fire BIOS setup password request to listeners
	private boolean fireDataManagerBiosPasswordRequest(StringBuilder password, boolean hasAccessDenied)
	{
		// loop over all registered listeners
		boolean success = false;
		for (Map.Entry<ScciConfigPageLoaderListener, ScciConfigPageLoaderListener> entry : m_DataTransferListeners.entrySet())
		{
			success = entry.getKey().OnDataManagerBiosPasswordRequest(password, hasAccessDenied);
			
			// break on first listener that successfully requests the password
			if (success)
			{
				break;
			}
		}
		return success;
	}

	// Connect to target address
	private int connectServer(JobData jobData) throws MalformedURLException, IOException, Exception
	{
	    // initialisations 
		DataManagerError errorCode = DataManagerError.SUCCESS;
		String errorString = null;
		SVTrace.print(3, "ScciConfigPageLoader.connectServer(): Connect to server \"" + getTargetDisplayName() + "\" (IP: " + getTargetAddress() + ")");
	
	    // maximum number of retries
	    final int NR_CONNECT_RETRIES = 2;
	    
		// fire job progress "Connect started"
		fireDataManagerJobProgress(jobData, JobProgress.ConnectStarted, 0, 0, 3);

		int rc = -1;
		int timeoutSeconds = CONNECT_TEST_TIMEOUT;
		int retryCounter = 0;
		boolean retry = false;
		do {
			// fire job progress "Connect running"
			fireDataManagerJobProgress(jobData, JobProgress.ConnectRunning, retryCounter, 0, 3);
			
			// init for retry loop
			retry = false;
			
			// increment retry counter
			retryCounter++;
			
			try
			{
				// start synchronous connectivity test
				rc = m_ScciClient.testConnectivity(timeoutSeconds, m_LastErrorDetails);
						
				// test for successful connection result
				switch (rc)
				{
					// everything fine
					case 0:		
						SVTrace.print(3, "ScciConfigPageLoader.connectServer(): connectivity test succeeded");
						errorCode = DataManagerError.SUCCESS;

						break;
		
					// SCS timeout (retry up to 2 times)
					case 48:
						// double timeout value for next retry
						timeoutSeconds *= 2;
						
						// test if we exceeded retry counter
						if (retryCounter > NR_CONNECT_RETRIES)
						{
							// test timeout, retry counter exceeded
							SVTrace.print(3, "ScciConfigPageLoader.connectServer(): TestConnectivity timeout, retry counter exceeded");
							retry = false;
						}
						else
						{
							// test timeout, retry
							SVTrace.print(3, "ScciConfigPageLoader.connectServer(): TestConnectivity timeout - retry #" + retryCounter + "...");
							retry = true;
						}
						
						// set error code
						errorCode = DataManagerError.CONNECT_TIMEOUT;
						
						break;
							
					// other error - display problem
					default:
						SVTrace.print(3, "ScciConfigPageLoader.connectServer(): ## WARNING! SCS \"What\" request failed - SCS return code = " + rc);
						
						// set error code
						errorCode = DataManagerError.CONNECTOR_FAILURE;
						break;
				}
			}
			
			// catch initial connect exception 
			catch (Exception ex)
			{
				// set SCS failure return code
				rc = 40;
						
				// notify user
				SVTrace.printError("ScciConfigPageLoader.connectServer(): Exception while testing for SCS connection: " + ex);
				
				// set error code 
				errorCode = DataManagerError.DATAJOB_EXCEPTION;
				errorString = ex.getMessage();
			}
		
		} while (!m_bCancel && rc != 0 && retry);
		
		// check for user cancel
		if (m_bCancel)
		{
			SVTrace.print(1, "## Server connect aborted!");
			
			// set result code
			errorCode = DataManagerError.DATAJOB_CANCELLED;
			// rc is forced to 0 so the caller takes the normal path. Its page loop then stops at
			// once because m_bCancel is still set, and the pages still get their final status.
			rc = 0;
		}
		
		// fire job progress "Connect finished"
		fireDataManagerJobProgress(jobData, JobProgress.ConnectFinished, 3, 0, 3, errorCode, rc, errorString);
		
		// return server connection status
		return rc;
	}

	// Execute current load/save job 
	private void OnDataIOJobExecution(Object data)
	{
		SVTrace.print(5, "OnDataIOJobExecution(): -> OnDataIOJobExecution");

		// check data type (should be ScciConfigPageLoader.JobData)
		if (data instanceof JobData)
		{
			// initialisations	
			JobData jobData = (JobData)data;
			// Cleared at the start of every job, so cancel() affects only the job running at that
			// moment. isCancelled() reports on the current or last job.
			m_bCancel = false;
			DataManagerError errorCode = DataManagerError.SUCCESS;
			String errorString = null;

			// fire job progress "JobStarted"
			int rc = 0;
			// Range is 0..pages-1. Example: 3 pages give a range of 0..2, and pages are reported
			// as 0, 1 and 2.
			fireDataManagerJobProgress(jobData, JobProgress.JobStarted, 0, 0, jobData.getNumberPages()-1);

			// initialisations for load/save page operation
			boolean jobSuccess = false;
			try
			{
				ScciConfigDoc configDoc = null;
				
				// get number of pages
				int nrPages = jobData.getNumberPages();
				if (nrPages > 0)
				{
					// connect server or init config document
					switch (jobData.getJobId())
					{
						case JobData.JOB_LOAD:
						case JobData.JOB_SAVE:
							// Only load and save jobs connect. For the file and string jobs rc
							// stays 0 unless an exception occurs.
							rc = connectServer(jobData);
							break;
						
						case JobData.JOB_IMPORT_FILE:
							configDoc = new ScciConfigDocDomImpl();
							configDoc.readFile(jobData.getConfigFile());
							break;
						
						case JobData.JOB_IMPORT_STRING:
							configDoc = new ScciConfigDocDomImpl();
							if (!jobData.getConfigDoc().isEmpty())
							{
								configDoc.setDoc(jobData.getConfigDoc());
							}
							break;
							
						case JobData.JOB_EXPORT_FILE:
						case JobData.JOB_EXPORT_STRING:
							configDoc = new ScciConfigDocDomImpl();
							break;
					}

					
				// continue if job initialization was ok
				if (0 == rc)
				{
					// Check BIOS setup password and security token for load/save jobs
					if (JobData.JOB_LOAD == jobData.getJobId() || JobData.JOB_SAVE == jobData.getJobId())
					{
						// Use SCCI command to ask if BIOS password required at all
						if (!m_bBiosPasswordRequiredRequested)
						{
							SVTrace.print(3, "OnDataIOJobExecution(): check whether BIOS setup password required...");
						
							// prepare SIP to ask for BIOS setup password required flag
							SIP Sip = new SIP(609, 0); // Command BIOS_SetupPasswordRequired
							
							// send request to manges node (synchronously) to get SIP repy as return code
							int statusCode = m_ScciClient.SyncRequest(Sip);
							// The flag is marked as requested only when the request succeeds, so a
							// failed check is repeated on the next load or save job.
							if (statusCode == 0)
							{
								// set request done flag
								m_bBiosPasswordRequiredRequested = true;
								
								boolean sipHasData = Sip.HasData();
								if (sipHasData)
								{
									// get password request setting
									m_bIsBiosSetupPasswordRequired = Sip.BoolValue();
									
									SVTrace.print(3, "OnDataIOJobExecution(): -> BIOS setup password required=" + m_bIsBiosSetupPasswordRequired);
								}
								
								// status 9 = INTERFACE_CORRUPT (interface blocked)
								int sipStatus = Sip.Status();
								if (sipStatus == 9)
								{
									m_bHasInterfaceBlockedError = true;
								}
							}
						}
					
						// Prepare for common SCCI auth. If CAS ticket exists
						String casTicket = SVSecurity.getCasTicket();
						String casHost = null;
						// A token is used only when present and non-empty. Without one the client
						// keeps its current security settings.
						if (casTicket != null && !casTicket.isEmpty())
						{
							// set client CAS ticket, check host name
							m_ScciClient.setSecurityToken(casTicket);
							
							// get host name of code base (should be mgmt console IP address)
							URL codeBase = SVSecurity.getCodeBase();
							if (codeBase != null)
							{
								casHost = codeBase.getHost();
							}
							if (casHost != null)
							{
								// set client CAS host, check token
								m_ScciClient.setSecurityHostname(casHost);
							}
							
							SVTrace.print(2, "OnDataIOJobExecution(): security token avaliable; use it for this session");
							SVTrace.print(3, "OnDataIOJobExecution():   security token = ****");
							SVTrace.print(3, "OnDataIOJobExecution():   security host name = " + casHost);
						}
						else
						{
							SVTrace.print(3, "OnDataIOJobExecution(): no security token avaliable");
						}
					}
					
					// Loop over all pages
					int pageNr = 0;
					while (!m_bCancel && pageNr < nrPages)
					{
						SVTrace.print(3, "OnDataIOJobExecution(): handle page " + pageNr + "...");
						
						// get current page from job data
						ScciPageBase page = (ScciPageBase)jobData.getPage(pageNr);
						// getPage() returns null for entries that are null or past the end. Such
						// pages are skipped without progress events.
						if (page == null)
						{
							// blank page - skip to next page
							pageNr++;
							continue;
						}
						
						SVTrace.print(3, "OnDataIOJobExecution():    Page Name: " + page.getPageName());
						
						// fire page progress
						fireDataManagerJobProgress(jobData, JobProgress.JobDataTransferStarted, pageNr, 0, jobData.getNumberPages()-1);

						// execute load/save command for single page 
						switch (jobData.getJobId())
						{
							// load job
							case JobData.JOB_LOAD:
								// load SCCI store commands and replies
								rc = loadPageScciData(page);
								
								if (rc != 0)
								{
									errorCode = DataManagerError.CONNECTOR_FAILURE;
								}
								else
								{
									// Freshly loaded data replaces any import, so the next save
									// sends modified data only.
									page.setPageDataImported(false);
									jobSuccess = true;			// job successfull, if no error occurred
								}
								break;
									
							// save job
							case JobData.JOB_SAVE:
								// save SCCI store commands and replies - all data if page data just has been imported from document, else modified data only
								rc = savePageScciData(page, !page.isPageDataImported());
								if (rc != 0)
								{
									errorCode = DataManagerError.CONNECTOR_FAILURE;
								}
								else
								{
									// reset imported flag (from here on, we'll save only the changes to GUI)
									page.setPageDataImported(false);
								}

								// job successfull, if no error occurred and no blocked or access errors
								jobSuccess = (rc == 0) && !m_bHasAccessDeniedError && !m_bHasInterfaceBlockedError;					
								break;

							// import data from XML config document file
							case JobData.JOB_IMPORT_FILE:
							case JobData.JOB_IMPORT_STRING:
								// import SCCI data from config document
								errorCode = importPageScciData(page, configDoc);
								// Marked imported regardless of errorCode, so the next save of
								// this page sends all its data.
								page.setPageDataImported(true);
								jobSuccess = (errorCode == DataManagerError.SUCCESS);
								break;
								
							// export data to XML config document file
							case JobData.JOB_EXPORT_FILE:
							case JobData.JOB_EXPORT_STRING:
								// export SCCI data to config document
								errorCode = exportPageScciData(page, configDoc, jobData.saveModified, jobData.doOverwrite);
								break;
						}

						// fire page progress
						fireDataManagerJobProgress(jobData, JobProgress.JobDataTransferFinished, pageNr, 0,
								jobData.getNumberPages()-1, errorCode, rc, errorString);
						
						// check for user cancel
						if (m_bCancel)
						{
							SVTrace.print(1, "## Data loading/saving aborted by user interaction!");
						}
						else
						{
							// check result for successful handling of previous page
							if (rc == 0)
							{
								// success - continue loop for next page
								SVTrace.print(4, "OnDataIOJobExecution(): page loading successful, continue with next page");
								pageNr++;
							}
							else
							{
								// check for critical authentication errors where we should stop page loading
								if (	(rc == 41)
									||	(rc == 10000)
									||	(rc == 10001)	)
								{
									// Stop loading/saving all pages
									SVTrace.print(2, "OnDataIOJobExecution(): page loading failed - stop loading pages!");
									break;
								}
								else
								{
									// continue loop for next page
									pageNr++;
								}
							}
						}
					}
					
					// set page data loaded/saved status
					switch (jobData.getJobId())
					{
						case JobData.JOB_LOAD:
						case JobData.JOB_IMPORT_FILE:
						case JobData.JOB_IMPORT_STRING:
							// set current page status
							setPageStatus(jobData.Pages, ScciConfigPage.ScciPageStatus.PAGE_LOADED);
							break;
							
						case JobData.JOB_SAVE:
							// set current page status
							setPageStatus(jobData.Pages, ScciConfigPage.ScciPageStatus.PAGE_SAVED);
							break;
							
						case JobData.JOB_EXPORT_FILE:
							// save modified data to config file
							jobSuccess = configDoc.writeFile(jobData.getConfigFile());
							
							// set current page status
							setPageStatus(jobData.Pages, ScciConfigPage.ScciPageStatus.PAGE_SAVED);
							break;

						case JobData.JOB_EXPORT_STRING:
							// save modified data into job object
							jobData.setConfigDoc(configDoc.getDoc(true));
							
							// set current page status
							setPageStatus(jobData.Pages, ScciConfigPage.ScciPageStatus.PAGE_SAVED);
							
							// job successfull by default, as we don't write...
							jobSuccess = true;
							break;
					}
				}
				else
				{
					// Loop over all pages and call on*Finished() on the GUI thread in case of connect errors
					int pageNr = 0;
					while (!m_bCancel && pageNr < nrPages)
					{
						SVTrace.print(3, "OnDataIOJobExecution(): handle error on page " + pageNr + "...");
						
						// get current page from job data
						ScciConfigPage page = (ScciConfigPage)jobData.getPage(pageNr);
						// skip blank pages
						if (page != null){
							switch (jobData.getJobId())
							{
								// load and import jobs
								case JobData.JOB_LOAD:
								case JobData.JOB_IMPORT_FILE:
								case JobData.JOB_IMPORT_STRING:
									// Set page LOADED status before calling on*Finished() so the GUI update will take place 
									page.setPageStatus(ScciConfigPage.ScciPageStatus.PAGE_LOADED);
									onLoadPageFinishedSwingSynchronized(page, page.getInputRequestData());
									break;

									// save and export jobs
								case JobData.JOB_SAVE:
								case JobData.JOB_EXPORT_FILE:
								case JobData.JOB_EXPORT_STRING:
									// Set page SAVED status before calling on*Finished() so the GUI update will take place 
									page.setPageStatus(ScciConfigPage.ScciPageStatus.PAGE_SAVED);
									onSavePageFinishedSwingSynchronized(page, page.getModifiedStoreData(true));
									break;
							}
						}

						++pageNr;
					}
				}
					
				}
			}
			catch (Exception e)
			{
				// someting went wrong - notify by exception
				SVTrace.printError("## Exception while job execution: " + e);
				jobSuccess = false;
				
				// set error code
				errorCode = DataManagerError.DATAJOB_EXCEPTION;
				errorString = e.getLocalizedMessage();
				if (errorString == null)
				{
					errorString = e.toString();
				}
			}
			
			// notify job completion on job queue
			notifyJob(jobData);

			// notify completion of save job
			SVTrace.print(3, "OnDataIOJobExecution(): data job finished, success = " + jobSuccess);
			// Load and both imports report as loaded. Save and both exports report as saved.
			if (jobData.getJobId() == JobData.JOB_LOAD || jobData.getJobId() == JobData.JOB_IMPORT_FILE || jobData.getJobId() == JobData.JOB_IMPORT_STRING)
				fireDataLoadedFinished(jobSuccess);
			else
				fireDataSavedFinished(jobSuccess);

			// fire job progress "Job finished"
			fireDataManagerJobProgress(jobData, JobProgress.JobFinished,
					0, jobData.getNumberPages()-1,
					jobData.getNumberPages()-1, errorCode, rc, errorString);
			
		}
		SVTrace.print(5, "OnDataIOJobExecution(): <- OnDataIOJobExecution");
	}
	
	
	// Import SCCI data from config doc  
	private DataManagerError importPageScciData(ScciConfigPage page, ScciConfigDoc configDoc)
	{
		DataManagerError rc = DataManagerError.SUCCESS;
			
		try
		{
			SVTrace.print(3, "importPageScciData(): get modified SCCI data for page \"" + page.getPageTitle() + "\" (" + page.getPageName() + ")...");

			// init empty page update input list
			Vector<SIP> allRequests = new Vector<SIP>(); 
			
			// get SCCI SIPs that have to be imported into current page
			Vector<SIP> openRequests = page.getInputRequestData();
			if (openRequests != null && openRequests.size() > 0)
			{
				// loop as long as there are unhandled SIPs left
				while (openRequests != null && openRequests.size() > 0)
				{
					// create list of SIPs to import from XML config document
					Vector<SIP> importRequests = configDoc.getCmdSequence(openRequests);
					
					if (importRequests != null)
					{
						SVTrace.print(3, "importPageScciData():   read " + importRequests.size() + " SCCI requests from import data...");
						
						// add processed settings to accumulated reply list
						for (int i = 0; i < importRequests.size(); i++)
						{
							allRequests.add(importRequests.get(i));
						}
						
						// feed imported SCCI data into page 
						SVTrace.print(3, "importPageScciData():   put imported SCCI replies into page...");
						openRequests = page.putInputReplyData(importRequests, false);
					}
					else
					{
						// exit loop on import error
						openRequests = null;
					}
				}
			}
			else
			{
				// nothing to import for this page - continue without error
				SVTrace.print(4, "importPageScciData():   Empty load vector ignored");
			}
				
			// call GUI update with accumulated import data
		    SVTrace.print(4, "importPageScciData():   call on onLoadPageFinished()...");
		    onLoadPageFinishedSwingSynchronized(page, allRequests);
		}
		catch (Exception ex)
		{
			// something went wrong - feed exception deails 
			SVTrace.printError("## Exception while importing data for page " + page.getPageTitle() + " : " + ex);
			ex.printStackTrace();
		}
		
		SVTrace.print(3, "importPageScciData(): return with rc=" + rc);
		
		return rc;
	}
	
	
	// Export SCCI data to config doc  
	private DataManagerError exportPageScciData(ScciConfigPage page, ScciConfigDoc configDoc, boolean modifiedDataOnly, boolean doOverwrite)
	{
		DataManagerError rc = DataManagerError.SUCCESS;
			
		try
		{
			SVTrace.print(3, "exportPageScciData(): get modified SCCI data for page \"" + page.getPageTitle() + "\" (" + page.getPageName() + ")...");

			// retrieve SCCI store data from the page 
			Vector<SIP> StoreSips = page.getModifiedStoreData(modifiedDataOnly);
			if (StoreSips.size() > 0)
			{
				SVTrace.print(3, "exportPageScciData():   store data available (" + StoreSips.size() + " commands):");
				
				// trace each SIP to export
				for (int i = 0; i < StoreSips.size(); i++)
				{
					SIP Sip = StoreSips.get(i);
					SVTrace.print(3, "exportPageScciData():     Export SIP[" + i + "]: " + Sip.toString());
				}
				
				SVTrace.print(4, "exportPageScciData():   add commands to document...");
				
				// add store commands to document
				configDoc.addCmdSequence(StoreSips, doOverwrite);
				SVTrace.print(4, "exportPageScciData():   ... commands added to document.");
			}
			else
			{
				// nothing to export for this page - continue without error
				SVTrace.print(4, "exportPageScciData():   no store data - ignored");
				
			}
			
			// now tell the page about the save event
			onSavePageFinishedSwingSynchronized(page, StoreSips);
		}
		catch (Exception ex)
		{
			// something went wrong - feed exception deails 
			SVTrace.printError("## Exception while exporting data for page " + page.getPageTitle() + " : " + ex);
			ex.printStackTrace();
		}
		
		SVTrace.print(3, "exportPageScciData(): completed: " + rc);
		
		return rc;
	}
	
	// Load SCCI data for a single page from SCCI server 
	private int loadPageScciData(ScciConfigPage page) throws Exception
	{
		// init return code
		int rc = -1;

		SVTrace.print(2, "\nloadPageScciData(): load SCCI data for page \"" + page.getPageTitle() + "\" (" + page.getPageName() + ")...");
		
		// init empty load list
		Vector<SIP> allRequests = new Vector<SIP>(); 
		
		Vector<SIP> openRequests = null;

		// get load vector from current page
		try
		{
			openRequests = page.getInputRequestData();
		}	
		catch (Exception e)
		{
			SVTrace.printError("loadPageScciData(): Page \"" + page.getPageTitle() + "\": ## Exception calling getInputRequestData() : " + e);
			e.printStackTrace();
			throw e;
		}
		
		// test if we have data to process
		if (openRequests != null)
		{
			if ( openRequests.size() > 0 )
			{
				// do SCCI requests as long as there are more open requests to process
				while (openRequests != null && openRequests.size() > 0)
				{
					// SCCI request - returns 0 on success
					SVTrace.print(3, "loadPageScciData(): Page \"" + page.getPageTitle() + "\": load request data from SCCI...");
					rc = doScciRequest(openRequests);
					if (rc == 0)
					{
						// success - feed SIP replies into page
						SVTrace.print(3, "loadPageScciData(): Page \"" + page.getPageTitle() + "\": put SCCI request into page...");
						
						// add processed settings to accumulated reply list
						for (int i = 0; i < openRequests.size(); i++)
						{
							allRequests.add(openRequests.get(i));
						}
						
						// feed input replies 
						try
						{
							openRequests = page.putInputReplyData(openRequests, true);
						}	
						catch (Exception e)
						{
							SVTrace.printError("loadPageScciData(): Page \"" + page.getPageTitle() + "\": ## Exception calling putInputReplyData(): " + e);
							e.printStackTrace();
							throw e;
						}
					}
					else
					{
						// request failed - break loop
						openRequests = null;
					}		
				}
		
				// test result code of last input request
				if (rc == 0)
				{
					SVTrace.print(3, "loadPageScciData(): Page \"" + page.getPageTitle() + "\": load succeeded");
				}
				else
				{
					// get error message in plain text
					String msg = ScciClient.getReturnCodeErrorMessage(rc);
					
					// test for authentication error
					if (rc == 41)
					{
						SVTrace.print(1, "loadPageScciData():   Page \"" + page.getPageTitle() + "\": ## ERROR! SCCI authentication failed: " + msg);
					}
					else
					{
						SVTrace.print(1, "loadPageScciData():   Page \"" + page.getPageTitle() + "\": ## ERROR! SCS failure: " + msg);
					}
				}
			}
			else
			{
				// nothing to load for this page - continue without error
				SVTrace.print(4, "loadPageScciData():   Page \"" + page.getPageTitle() + "\": Empty load vector ignored"); 
				rc = 0;
			}
		}
		
		// now tell the page about the load result
		try
		{
			SVTrace.print(3, "loadPageScciData(): Page \"" + page.getPageTitle() + "\": call onLoadPageFinished()...");
			
			onLoadPageFinishedSwingSynchronized(page, allRequests);
		}	
		catch (Exception e)
		{
			SVTrace.printError("loadPageScciData(): Page \"" + page.getPageTitle() + "\": ## Exception calling onLoadPageFinished(): " + e);
			e.printStackTrace();
			throw e;
		}

		SVTrace.print(3, "loadPageScciData(): Page \"" + page.getPageTitle() + "\": Return with rc=" + rc);
		
		return rc;
	}

	// Save all SCCI data to the SCCI server
	private	int savePageScciData(ScciConfigPage page, boolean modifiedOnly) throws Exception
	{
		// init return code
		int rc = -1;
		
		SVTrace.print(3, "");
		if (modifiedOnly)
		{
			SVTrace.print(3, "savePageScciData(): save modified SCCI data for page \"" + page.getPageTitle() + "\" (" + page.getPageName() + ")...");
		}
		else
		{
			SVTrace.print(3, "savePageScciData(): save all SCCI data for page \"" + page.getPageTitle() + "\" (" + page.getPageName() + ")...");
		}
		
		Vector<SIP> StoreSips = null;
		
		// Retrieve modified SCCI store data depending on modifiedOnly parameter from page
		try
		{
			StoreSips = page.getModifiedStoreData(modifiedOnly);
		}	
		catch (Exception e)
		{
			SVTrace.printError("savePageScciData(): ## Exception calling getModifiedStoreData() for page " + page.getPageTitle() + " : " + e);
			e.printStackTrace();
			throw e;
		}
		
		// test if we have data to process
		if (StoreSips != null)
		{
			if (StoreSips.size() > 0)
			{
				SVTrace.print(4, "savePageScciData():   store data available (" + StoreSips.size() + " commands)");
				
				// test whether we have a password - if we have, use the password for login
				if (m_BiosSetupPassword.length() > 0)
				{
					SVTrace.print(4, "savePageScciData():   BIOS setup password available - send passwd request before executing save requests");
					
					// prepare SIP to send password
					SIP passwdSip = new SIP(608, 0); // Command CM_SecuritySetLoginPassword
					passwdSip.SetDataString(m_BiosSetupPassword.toString());
					
					// prepend password command to the store commands
					StoreSips.insertElementAt(passwdSip, 0);
				}
				
				rc = doScciRequest(StoreSips);
				if (rc == 0)
				{
					SVTrace.print(4, "savePageScciData():   saving done, feed results into components...");
					
					// let current page handle the save results
					onPageHandleStorageResultsSwingSynchronized(page, StoreSips);

					// check for "access denied" errors (missing or wrong BIOS setup password)
					SVTrace.print(4, "savePageScciData():   checking all replies for \"access denied\" errors (missing or wrong BIOS setup password)...");
					
					// These flags are only ever set here, never cleared. They remain set until
					// savePageData() or setTargetServer() resets them.
					for (SIP sip : StoreSips)
					{
						// Test SIP reply for status errors INTERFACE_CORRUPT and ACCESS_DENIED
						switch (sip.Status())
						{
							case 9:
								m_bHasInterfaceBlockedError = true;
								SVTrace.print(4, "savePageScciData():   -> reply has INTERFACE_CORRUPT (interface blocked)");
								break;
								
							case 24:
								m_bHasAccessDeniedError = true;
								SVTrace.print(4, "savePageScciData():   -> reply has ACCESS_DENIED");
								break;
						}
					}
					SVTrace.print(4, "savePageScciData(): data saved");
					
					if (m_bHasInterfaceBlockedError)
					{
						SVTrace.print(3, "savePageScciData(): -> BIOS interface is blocked - no more BIOS setup writes possible until managed node reboot!");
					}
					else if (m_bHasAccessDeniedError)
					{
						SVTrace.print(3, "savePageScciData(): -> one or more SCCI replies have reported ACCESS_DENIED - missing or wrong BIOS setup password!");
					}
				}
				else
				{
					String msg = ScciClient.getReturnCodeErrorMessage(rc);
					
					// test for authentication error
					if (rc == 41)
					{
						SVTrace.print(1, "savePageScciData(): ## ERROR! SCCI authentication failed for page \"" + page.getPageTitle() + "\": " + msg);
					}
					else
					{
						SVTrace.print(1, "savePageScciData(): ## ERROR! SCCI save request failed for page \"" + page.getPageTitle() + "\": " + msg);
					}
				}
			}
			else
			{
				// nothing to download to SCCI - continue without error
				rc = 0;
				SVTrace.print(4, "savePageScciData():   no store data - ignored");
			}
			
			// now tell the page about the save event
			onSavePageFinishedSwingSynchronized(page, StoreSips);
		}
		
		SVTrace.print(3, "savePageScciData(): return with rc=" + rc);
		
		return rc;
	}

	/**
	 * Execute Client's SyncRequest with login retries in case of authentication error
	 * 
	 * @param requestSips Vector of all commands (request AND reply data!)
	 * @return SCCI return code (0=Success, other codes=error)
	 */
	private int doScciRequest(Vector<SIP> requestSips)
	{
		// authentication retry parameters
		final int MAX_RETRIES = 3;
		
		SVTrace.print(4, "doScciRequest():   request data available (" + requestSips.size() + " commands)");
		int rc;
		try
		{
			boolean loginAborted = false;
			int loginRetries = MAX_RETRIES;
			
			// Try executing without explicit login first (we might have a CAS ticket from browser here)
			rc = m_ScciClient.SyncRequest(requestSips, m_LastErrorDetails);

			// Check for missing SCS certificate on managed node
			if (rc == 10010)
			{
				// Try executing without CAS token 
				SVTrace.print(3, "doScciRequest():   missing SCS certificate on managed node - try with legacy user login (without CAS token)");	

				// Reset client login data
				m_ScciClient.setSecurityToken(null);
				m_ScciClient.setSecurityHostname(null);
				
				rc = m_ScciClient.SyncRequest(requestSips, m_LastErrorDetails);
			}
			
			// retry login as long as authentication fails (41)
			while (rc == 41 && !loginAborted && loginRetries > 0)
			{
				// missing or invalid user login data reported - try (re-)login
				SVTrace.print(2, "doScciRequest(): ## Server authentication required - request login data");
				
				// Get server auth data from interested listeners - quit with error if aborted
				loginAborted = !fireDataManagerLoginRequest(m_LoginUserName, m_LoginPassword, m_LoginDomainName);
				if (loginAborted)
				{
					SVTrace.print(2, "doScciRequest(): ## Login page aborted!");
				}
				else
				{
					// set new login data to use with next command
					m_ScciClient.setLoginData(m_LoginUserName.toString(), m_LoginPassword.toString(), m_LoginDomainName.toString());
					
					// trace login data set
					SVTrace.print(3, "doScciRequest():   server auth data: user=" + m_LoginUserName.toString() + ", password=****, domain=" + m_LoginDomainName.toString());
				}
					
				// authentication data has changed - retry if not aborted
				if (!loginAborted)
				{
					rc = m_ScciClient.SyncRequest(requestSips, m_LastErrorDetails);
					--loginRetries;
				}
			}

		}
		catch (Exception e)
		{
			// something went wrong or data not ready yet - notify by exception
			SVTrace.printError("doScciRequest():   ## Exception during SCCI request : " + e);
			e.printStackTrace();
			// Exceptions are folded into rc 40, so callers see a return code and never an
			// exception from here.
			rc = 40;
		}
		
		SVTrace.print(3, "doScciRequest(): return with rc=" + rc);
		
		return rc;
	}

	// Wait for job data to be done and deleted from queue
	private boolean waitJob(JobData jobData, int timeOut)
	{
		boolean success = true;
		synchronized (jobData)
		{
			try
			{
				// The loop runs against a fixed deadline, so a wakeup without notification waits
				// only for the time left. Example: timeOut 5000 and a wakeup after 1200 ms gives a
				// second wait of about 3800 ms.
				long deadline = System.currentTimeMillis() + timeOut;
				long remaining = timeOut;
				while (!jobData.jobDone && remaining > 0)
				{
					jobData.wait(remaining);
					remaining = deadline - System.currentTimeMillis();
				}
			} catch (InterruptedException ex)
			{
				SVTrace.printError("waitJob(): Unexpected InterruptedException");
				success = false;
			}
			// Returns false on timeout or interrupt. The job itself keeps running in the queue
			// either way.
			success = success && jobData.jobDone;
		}
		return success;
	}

	// Tell load/save routine that  job data to be done and deleted from queue
	private void notifyJob(JobData jobData)
	{
		// jobDone is set and read only under the JobData monitor. A job that finishes before
		// waitJob() starts is therefore still seen, and no notification is lost.
		synchronized (jobData)
		{
			jobData.jobDone = true;
			jobData.notify();
		}
	}

	// Set status of all pages
	private void setPageStatus(Vector<ScciConfigPage> pages, ScciConfigPage.ScciPageStatus pageStatus)
	{
		// loop over all pages from vector
		for (int i = 0; i < pages.size(); i++)
		{
			// set page to new status
			pages.get(i).setPageStatus(pageStatus);
		}
	}

	/*
	 * SCCI job queue data
	 */
	public class JobData
	{
		public static final int JOB_LOAD = 1;
		public static final int JOB_SAVE = 2;
		public static final int JOB_IMPORT_FILE = 3;
		public static final int JOB_EXPORT_FILE = 4;
		public static final int JOB_IMPORT_STRING = 5;
		public static final int JOB_EXPORT_STRING = 6;
		
		public JobData(int JobId, Vector<ScciConfigPage> pages, File configFile)
		{
			this.JobId = JobId;
			Pages = pages;
			this.configFile = configFile;
			this.doOverwrite = true;
			this.saveModified = true;
		}
		public JobData(int JobId, Vector<ScciConfigPage> pages, String configDoc)
		{
			this.JobId = JobId;
			Pages = pages;
			// The builder starts empty, so this stores a copy of the given document.
			this.configDoc.insert(0, configDoc);
			this.doOverwrite = true;
			this.saveModified = true;
		}
		
		public JobData(int JobId, Vector<ScciConfigPage> pages, File configFile, boolean doOverwrite, boolean saveModified)
		{
			this.JobId = JobId;
			Pages = pages;
			this.configFile = configFile;
			this.doOverwrite = doOverwrite;
			this.saveModified = saveModified;
		}
		
		/**
		 * The caller's builder is kept, not copied, so an async string export delivers its result
		 * into the StringBuilder passed to exportPageData().
		 */
		public JobData(int JobId, Vector<ScciConfigPage> pages, StringBuilder configDoc, boolean doOverwrite, boolean saveModified)
		{
			this.JobId = JobId;
			Pages = pages;
			this.configDoc = configDoc;
			this.doOverwrite = doOverwrite;
			this.saveModified = saveModified;
		}
		
		public JobData(int JobId, Vector<ScciConfigPage> pages)
		{
			this.JobId = JobId;
			Pages = pages;
			this.saveModified = true;
			this.doOverwrite = true;
		}

		public int getJobId() { 
			return JobId;
		}
		
		public int getNumberPages() { 
			return Pages.size();
		}
		
		public ScciConfigPage getPage(int Index)
		{
			// An index past the end yields null instead of an exception.
			if (Index < Pages.size())
			{
				return Pages.get(Index);
			}
			return null;
		}
		
		public File getConfigFile() {
			return configFile;
		}

		public String getConfigDoc() {
			return configDoc.toString();
		}
		
		public void setConfigDoc(String ConfigDoc) {
			// Inserts at the front rather than replacing, so the builder must be empty beforehand
			// for it to hold exactly this document.
			configDoc.insert(0, ConfigDoc);
		}
		
		private final int JobId;
		private Vector<ScciConfigPage> Pages;
		private File configFile;
		private StringBuilder configDoc = new StringBuilder();
		private boolean saveModified;
		private boolean doOverwrite;
		private boolean jobDone = false;
	}
	
	/*
	 * Inner class for swing page load/save worker thread
	 */
	private abstract class PageSwingWorkerThread implements Runnable
	{
		private final ScciConfigPage page;
		private Vector<SIP> Requests;
		public PageSwingWorkerThread(ScciConfigPage page, Vector<SIP> Requests)
		{
			// save data in local variables for later processing
			this.page = page;
			this.Requests = Requests;
		}
		
		/**
		 * No thread is created. run() executes on the Swing event thread through invokeAndWait().
		 */
		public void run()
		{
			onPageAction(page, Requests);
		}
		protected abstract void	onPageAction(ScciConfigPage page, Vector<SIP> Requests);
	}
	
	/*
	 * Class for page "load finished" call on GUI thread
	 */
	private class LoadPageFinishedSwingWorkerThread extends PageSwingWorkerThread
	{
		public LoadPageFinishedSwingWorkerThread(ScciConfigPage page, Vector<SIP> Requests)
		{
			super(page, Requests);
		}

		@Override
		public void onPageAction(ScciConfigPage page, Vector<SIP> Requests)
		{
			page.onLoadPageFinished(Requests);
		}
	}

	/*
	 * Class for page "save finished" call on GUI thread
	 */
	private class SavePageFinishedSwingWorkerThread extends PageSwingWorkerThread
	{
		public SavePageFinishedSwingWorkerThread(ScciConfigPage page, Vector<SIP> Requests)
		{
			super(page, Requests);
		}
		
		@Override
		public void onPageAction(ScciConfigPage page, Vector<SIP> Requests)
		{
			try
			{
				page.onSavePageFinished(Requests);
			}	
			catch (Exception e)
			{
				SVTrace.printError("SavePageFinishedSwingWorkerThread: ## Exception calling page.onSavePageFinished() for page " + page.getPageTitle() + " : " + e);
				e.printStackTrace();
			}
		}
	}
	
	/*
	 * Class for page "handle storage results" call on GUI thread
	 */
	private class HandleStorageResultsSwingWorkerThread extends PageSwingWorkerThread
	{
		public HandleStorageResultsSwingWorkerThread(ScciConfigPage page, Vector<SIP> Requests)
		{
			super(page, Requests);
		}
		
		@Override
		public void onPageAction(ScciConfigPage page, Vector<SIP> Requests)
		{
			try
			{
				page.handleStorageResults(Requests);
			}	
			catch (Exception e)
			{
				SVTrace.printError("HandleStorageResultsSwingWorkerThread(): ## Exception calling page.handleStorageResults() for page " + page.getPageTitle() + " : " + e);
				e.printStackTrace();
			}
		}
	}

	/*
	 * Synchronous callback functions on GUI thread
	 */
	
	// Call ScciConfigPage.onLoadPageFinished() on the GUI thread
	private	void onLoadPageFinishedSwingSynchronized(ScciConfigPage page, Vector<SIP> Requests)
	{
		// Gracefully ignore running callback execution on ScciJobQueue termination
		if (!m_DataJobQueue.isTerminated())
		{
			LoadPageFinishedSwingWorkerThread workerThread = new LoadPageFinishedSwingWorkerThread(page, Requests);
			try
			{
				// invoke worker thread synchronously on GUI thread
				SwingUtilities.invokeAndWait(workerThread);
			} catch (InterruptedException | InvocationTargetException e)
			{
				return;
			}
		}
		else
		{
			// Ignore callback execution, as job queue already should be terminated.
			SVTrace.print(5, "onLoadPageFinishedSwingSynchronized(): Callback execution skipped - job queue terminated!");
			return;
		}
	}

	// Call ScciConfigPage.onSavePageFinished() on the GUI thread
	private	void onSavePageFinishedSwingSynchronized(ScciConfigPage page, Vector<SIP> Requests)
	{
		// Gracefully ignore running callback execution on ScciJobQueue termination
		if (!m_DataJobQueue.isTerminated())
		{
			SavePageFinishedSwingWorkerThread workerThread = new SavePageFinishedSwingWorkerThread(page, Requests);
			
			try
			{
				// invoke worker thread synchronously on GUI thread
				SwingUtilities.invokeAndWait(workerThread);
			} catch (InterruptedException | InvocationTargetException e)
			{
				return;
			}
		}
		else
		{
			// Ignore callback execution, as job queue already should be terminated.
			SVTrace.print(5, "onSavePageFinishedSwingSynchronized(): Callback execution skipped - job queue terminated!");
		}
	}	
	
	// Call ScciConfigPage.handleStorageResults() on the GUI thread
	private	void onPageHandleStorageResultsSwingSynchronized(ScciConfigPage page, Vector<SIP> Requests)
	{
		// Gracefully ignore running callback execution on ScciJobQueue termination
		if (!m_DataJobQueue.isTerminated())
		{
			HandleStorageResultsSwingWorkerThread workerThread = new HandleStorageResultsSwingWorkerThread(page, Requests);
			try
			{
				// invoke worker thread synchronously on GUI thread
				SwingUtilities.invokeAndWait(workerThread);
			} catch (InterruptedException | InvocationTargetException e)
			{
				return;
			}
		}
		else
		{
			// Ignore callback execution, as job queue already should be terminated.
			SVTrace.print(5, "onPageHandleStorageResultsSwingSynchronized(): Callback execution skipped - job queue terminated!");
		}
	}	
}
