package com.raltarel.serverview.util;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

/**
 * A class for SCCI Clients.
 *
 */
public class ScciClient extends ScsRequest
{
    
    public static final  String SCSCMD_SCCI_WHAT       = "scci.What";
    /**
     * Tag passed with the second What probe in TestConnectivity.
     */
    public static final  String SCSREPLY_SCCIWHAT_TAG  = "SVRemConSCCI";
    public static final  String SCSCMD_SCCI_ATTACH     = "scci.Attach/1.0";
    public static final  String SCSCMD_SCCI_REQUEST    = "scci.Request/1.0";
    public static final  String SCSCMD_SCCI_DETACH     = "scci.Detach/1.0";
    
	/**
	 * Set by a successful Attach and cleared by Detach. While true, RequestImpl sends neither
	 * ATTACH nor DETACH itself.
	 */
	protected boolean m_ManuallyAttached = false;
    /**
     * Cleared at the start of TestConnectivity and RequestImpl, so calling cancel() before a
     * request has no effect. RequestImpl checks it only between SIPs.
     */
    protected boolean m_bCancel = false;
    

	/**
	 * Cached SIP reply with its update time
	 */
	class CacheObject{
	    SIP Sip;
	    Date lastUpdate=null;
	    
	    CacheObject(SIP sip){
	    	Sip = sip;
	    	lastUpdate=new Date();
	    }
	    
	    String getLastUpdate()
	    {
	    	// Used only in trace output; the trailing space is part of the pattern.
	    	return (new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss ").format (lastUpdate));
	    }
	    
	};

	// **************************
	// Caching
	private HashMap<String,CacheObject> m_Cache=null;
	/**
	 * The key packs opCode in the low 32 bits and opCodeExt in the high 32 bits. The value is a
	 * period in seconds: 0 means never cache, below 0 means the entry never expires, above 0 means
	 * refetch after that age.
	 */
	private HashMap<Long,Integer> 	  m_CacheExceptions = new HashMap<Long,Integer>();
	/**
	 * Used for opcodes that have no entry in m_CacheExceptions.
	 */
	private boolean 				  m_CacheByDefault = false;
	private int						  m_CacheDefaultUpdatePeriod = 0;


    /**
     * Construtor.
     */
    public ScciClient()
    {
        super();
    }

    public ScciClient(String connectURL)
    	throws Exception
    {
        super(connectURL);
    }

    public ScciClient(URL connectURL)
    	throws Exception
    {
        super(connectURL);
    }

    public ScciClient(URL connectURL, URL connectBackupURL)
    	throws Exception
    {
        super(connectURL, connectBackupURL);
    }
    
    
    public void cancel()
    {
    	m_bCancel = true;
    }
    

    /**
     * ServerServices RA Cache enable/disable
     * @return
     */
    public boolean getCachingEnabled(){
		// Caching is on exactly when the map exists.
		return m_Cache != null;
    }
    
    /**
     * ServerServices RA Cache enable/disable
     * @param enabled
     */
    public void setCachingEnabled(boolean enabled){
    	// Defaults are to cache every opcode, with period -1 so entries never expire.
    	setCachingEnabled(enabled, true, -1);
    }
    
    /**
     * 
     * @param enabled
     * @param cacheByDefault
     */
    public void setCachingEnabled(boolean enabled, boolean cacheByDefault){
    	setCachingEnabled(enabled, cacheByDefault, -1);
    }
    
    /**
     * 
     * @param enabled
     * @param cacheByDefault
     * @param updatePeriod (in seconds)
     */
    public void setCachingEnabled(boolean enabled, boolean cacheByDefault, int updatePeriod){
    	// Enabling again replaces the map, so all cached replies are dropped. The per-opcode
    	// includes and excludes are cleared in both branches, so add them only after this call.
    	if (enabled) {
    		m_Cache = new HashMap<String, CacheObject>();
    		m_CacheByDefault = cacheByDefault;
    		m_CacheDefaultUpdatePeriod = updatePeriod;    		
    	} else {
    		m_Cache = null;
    	}
		// clear caching exceptions
    	m_CacheExceptions.clear();
    }
    
    /**
     * Exclude SCCI opcode from RA caching.
     * @param opCode
     */
    public void addCacheExclude(int opCode){
    	// A period of 0 marks the opcode as not cached.
    	addCacheException(opCode, 0, 0);
    }
    
    /**
     * Exclude SCCI opcode and opcode extension from RA caching.
     * @param opCode
     * @param opCodeExt
     */
    public void addCacheExclude(int opCode, int opCodeExt){
    	addCacheException(opCode, opCodeExt, 0);
    }
    
    /**
     * Include SCCI opcode from RA caching.
     * @param opCode
     */
    public void addCacheInclude(int opCode){
    	// A period of -1 caches the reply with no expiry.
    	addCacheException(opCode, 0, -1);
    }
    
    /**
     * Include SCCI opcode and opcode extension from RA caching.
     * @param opCode
     * @param opCodeExt
     */
    public void addCacheInclude(int opCode, int opCodeExt){
    	addCacheException(opCode, opCodeExt, -1);
    }    
    
    /**
     * Include SCCI opcode and opcode extension from RA caching.
     * @param opCode
     * @param opCodeExt
     * @param updatePeriod (in seconds: <0 -> persistent, >=0 -> refresh)
     */
    public void addCacheInclude(int opCode, int opCodeExt, int updatePeriod){
    	addCacheException(opCode, opCodeExt, updatePeriod);
    }     
    
    private void addCacheException(int opCode, int opCodeExt, int updatePeriod){ 	
    	// Must match the key built in RequestWithCache. For opCode 0x200 and opCodeExt 3 the key
    	// is 0x0000000300000200.
    	Long uid = Long.valueOf(opCode) +  (Long.valueOf(opCodeExt) << 32);
    	m_CacheExceptions.put (uid, updatePeriod);
    }

    
    /**
     * Test if SCS server supports SCCI request.<br>
     *    
     * Returns errorcode (see ScsRequest::ErrorCodes).
     *
     * @param timeout Timeout in seconds.
     * @return Errorcode (see ScsRequest::ErrorCodes).
     * @throws Exception 
     */
    public int TestConnectivity(int timeout) 
		throws Exception
    {
    	int result;
    	
        // Clears any earlier cancel so it cannot abort this test.
        m_bCancel = false;
    	
    	SVTrace.print(SVTrace.FINE, "ScciClient.TestConnectivity(): testing for SCS/SCCI connectivity, timeout=" + timeout + " sec.");
        
		// set the new timeout
		setConnectTimeout(timeout);
		// The same number of seconds is used for both the connect and the request timeout.
		setRequestTimeout(timeout);
		
        // send SCCI what request
        result = What();
        // The second probe runs only if the first succeeded and nothing was cancelled; otherwise
        // the first result is returned. A second-probe result of 10012 is reported as 10013.
        if ((!m_bCancel) && (result == 0))
        {
            // try a second SCCI what to check if provider is available
            result = What(SCSCMD_SCCI_WHAT, SCSREPLY_SCCIWHAT_TAG, null);
            if (result == 10012)
            {
				SVTrace.print(SVTrace.SEVERE,
						      "ScciClient.TestConnectivity(): " +
						      "## ERROR! SCCI provider module missing or not properly installed.");
                // report as "SCCI not supported"
                result = 10013;
            }
        }
    	
        return result;
    }

	/**
	 * Sends a SCCI_ATTACH request to the SCS server.
	 * Returns true if request successful.
	 * 
	 * This function allows to perform a complete SCCI sequence.
	 * by calling Attach(),Request(),...,Request(),Detach().
	 *
	 * @return True if successful, otherwise false.
	 */
	public boolean Attach() 
	{
		boolean bSuccess = false;
		SVTrace.print(SVTrace.FINE, "ScciClient:Attach(): set persistent connection and send ATTACH...");
		// Persistence must be on before ATTACH, so the following Request calls reuse the attached
		// connection. It stays on even if ATTACH fails.
		setPersistentConnection(true);
		if( Request(SCSCMD_SCCI_ATTACH, true, false) == 0)
		{
			m_ManuallyAttached = true;
			bSuccess = true;
			SVTrace.print(SVTrace.FINE, "ScciClient:Attach():   successfully attached");
		}

		return bSuccess;
	}


	/**
	 * Sends a SCCI_DETACH request to the SCS server.
	 * Returns true if request successful.
	 * 
     * This function is used in connection with Attach() and Request(aSip).
     * Additionally, the connection is closed after request
     * processing (normal case).
	 *
	 * @return True if successful, otherwise false.
	 */
	public boolean Detach() 
	{
		return Detach(false);
	}
	
    /**
     * This function is used in connection with Attach() and Request(aSip).
     * If remainConnected == false, closes the connection after request
     * processing (normal case).
     * If remainConnected == true, the connection will remain established.
     * In this case, the next call of Request (...) will reuse the
     * open connection.
     *  
     * @param remainConnected
     *            true = remain connected, false = close connection
     * @return true if successful, otherwise false
     */
	public boolean Detach(boolean remainConnected)
	{
		SVTrace.print(SVTrace.FINE, "ScciClient:Detach(): DETACH, remainConnected=" + remainConnected);
		// Persistence is switched off before DETACH, so the connection closes after the DETACH
		// request. The attached flag is cleared whatever DETACH returns.
		if (!remainConnected) 
			// close connection inclusive request cancellation
			setPersistentConnection(false, false);
		m_ManuallyAttached = false;
		return (Request(SCSCMD_SCCI_DETACH, remainConnected, false)==0);
	}

	
    /**
     * Sends a SCCI request to the SCS server.
     * SCS is controlled as follows:
     * - ATTACH
     * - REQUEST
     * - DETACH
     * The SCCI request will be sent to the server as a collection of
     * XML strings.
     * For OpCode/OpCodeExtension and XML string definitions,
     * refer to SCCI documentation.<br>
     * 
     * @param arrSipXmlBuilder describes an SCCI request
     * @return error code (see enum ErrorCodes)
     */
    public int Request(StringBuilder[] arrSipXmlBuilder)
    {
    	int Status;


		// Any exception, including a null array or element, gives -1 and sets the last error
		// message.
		try{
			// convert parameter
			ArrayList<SIP> sipCollection = new ArrayList<SIP>(arrSipXmlBuilder.length);
			for (StringBuilder builder :  arrSipXmlBuilder)
			{
				sipCollection.add(new SIP(builder.toString()));
			}

			Status = RequestImpl(sipCollection);

			// convert result of request
			if (Status == 0)
			{
				// Builders are overwritten with the reply only when the whole request succeeded.
				// On error they keep the request XML. Relies on sipCollection keeping the array
				// order.
				for (int i = 0; i < arrSipXmlBuilder.length; i++)
				{
					arrSipXmlBuilder[i].setLength(0);
					arrSipXmlBuilder[i].append(sipCollection.get(i));
				}
			}
			
    	}
    	catch(Exception e){
    		SVTrace.print(SVTrace.CALLTRACE, "ScciClient.Request(): ## EXCEPTION while processing SCCI request: " + e);
    		setLastErrorMsg(e.toString() + " [ScciClient.Request()]");
    		Status = -1;
    	}
    	
    	
    	return Status;
    }
	
    /**
     * Sends a SCCI request to the SCS server.
     * SCS is controlled as follows:
     * - ATTACH
     * - REQUEST
     * - DETACH
     *
     * @param sip describes an SCCI request
     * @return error code (see enum ErrorCodes)
     */
    public int Request(SIP sip)
    {
    	// Unlike the StringBuilder overload, this path has no catch, so exceptions reach the
    	// caller.
    	ArrayList<SIP> sipCollection = new ArrayList<SIP>(1);
    	sipCollection.add(sip);
    	return RequestImpl(sipCollection);
    }
    
    
    /**
     * Sends a SCCI request to the SCS server.
     * SCS is controlled as follows:
     * - ATTACH
     * - REQUEST
     * - DETACH
     *
     * @param sipCollection describes an SCCI request
     * @return error code (see enum ErrorCodes)
     */
    public int Request(ArrayList<SIP> sipCollection)
    {
    	return RequestImpl(sipCollection);
    }
    
    
    /**
     * Sends a SCCI request to the SCS server.
     * SCS is controlled as follows:
     * - ATTACH
     * - REQUEST
     * - DETACH
     * @param sipCollection describes an SCCI request
     * @return error code (see enum ErrorCodes)
     */
    public int Request(Vector<SIP> sipCollection)
    {
    	ArrayList<SIP> coll = new ArrayList<SIP>();
    	
    	for (SIP sip : sipCollection)
    	{
    		coll.add(sip);
    	}
    	
    	return RequestImpl(coll);
    }    

    
    /**
     * Convenient for scalar data responses
     * @param opCode - op code
     * @param opCodeEx - opCodeExt
     * @param cabinet - cabinet ID
     * @return
     */
    public String RequestString(int opCode, int opCodeEx, int cabinet)
    {
    	// Returns "" on any failure, which cannot be told apart from an empty data reply.
    	String strReply = "";
    	    	
        SIP sip = new SIP(opCode, opCodeEx, cabinet);
        ArrayList<SIP> sipCollection = new ArrayList<SIP>(1);
        sipCollection.add(sip);
    	
		try{
			int status = RequestImpl(sipCollection);
			if ((status == 0) && sip.Success())
				strReply = sip.DataString();
		}
		catch(Exception e){
			SVTrace.print(SVTrace.CALLTRACE, "ScciClient.Request(): ## EXCEPTION while processing SCCI request: " + e);
			setLastErrorMsg(e.toString() + " [ScciClient.RequestString()]");
		}
		
		return strReply;
    }
    
    
    /**
     * Static helper method: Execute SCCI request synchronously
     * @param urlString
     * @param sip
     * @return
     */
	public static boolean Request(String urlString, SIP sip)
	{
		boolean bSuccess = false;
		
		try {
			// Uses a fresh client per call, so it shares no cache, attach state or cancel flag
			// with other instances.
			ScciClient client = new ScciClient(new URL(urlString));
			client.setApplicationId("ScciClient[static]");
			ArrayList<SIP> sipCollection = new ArrayList<SIP>(1);
			sipCollection.add(sip);
			int status = client.RequestImpl(sipCollection);
			bSuccess = status == 0;
		} 
		catch(Exception e)
        {
    		SVTrace.print(SVTrace.CALLTRACE, "ScciClient.Request(): ## EXCEPTION while processing SCCI request: " + e);
    		// Status 6 is the same mark RequestDirect sets on a failed request.
    		sip.SetStatus(6);
        }
		
		return bSuccess;
	}
	
    /**
     * @return error code
     */
    private int RequestImpl(ArrayList<SIP> sipCollection)
    {
		int     Status=0;

        m_bCancel = false;
		resetLastErrorMsg();

		// in case of manually attached, skip automatic ATTACH
		if (!m_ManuallyAttached)
			Status = super.Request(SCSCMD_SCCI_ATTACH, true, false);
		
		// Skipped when the automatic ATTACH failed; its status is then returned.
		if(Status ==0)
		{
			for (SIP sip : sipCollection)
			{
                // Checked before each SIP. SIPs already sent keep their replies, and the rest are
                // not sent.
                if (m_bCancel)
                {
        			Status = 10001;
                    setLastErrorMsg("Request cancelled");
                    break;
                }
                
				// Stops at the first failing SIP, so later SIPs are left unanswered.
				Status = RequestWithCache (sip, true, true);
				if (Status != 0)
					break;
			}
			
		}

		// in case of manually attached, skip automatic DETACH
		if (!m_ManuallyAttached)
		{
			// DETACH is sent on success and on error code 41 only
            if ((Status == 0) || (Status == 41))
            	super.Request(SCSCMD_SCCI_DETACH, null, null, new ScsFaultData(), false, false);
		}
		
		// After a manual Attach, the connection and the attached state are left for Detach.
		return Status;
    }
    
    /**
     * Sends a single SIP request, using the cache if caching is enabled
     * for its opcode (see addCacheInclude/addCacheExclude).
     * @param sip
     * @param bPersistentConnection
     * @param handleFaultData
     * @return error code
     */
    private int RequestWithCache(SIP sip, boolean bPersistentConnection, boolean handleFaultData)
    	
    {
    	int status = -1;
    	boolean bCached = false;
		
		if(getCachingEnabled()){
			// look at the exceptions list and find out what
			// to choose
	    	Long uid = Long.valueOf(sip.OpCode()) +  (Long.valueOf(sip.OpCodeExt()) << 32);
	    	// Same packing as addCacheException, so includes and excludes match by opCode and
	    	// opCodeExt.
	    	boolean exceptionExists = m_CacheExceptions.containsKey(uid);
	    	// Seconds are converted to milliseconds: 30 becomes 30000 and -1 becomes -1000, which
	    	// stays persistent. Periods above 2147483 seconds overflow int and can turn negative,
	    	// which makes the entry persistent.
	    	Integer updatePeriod = exceptionExists ? m_CacheExceptions.get(uid) * 1000 : m_CacheDefaultUpdatePeriod * 1000;
	    	// in milliseconds
	    		    	
	    	// an exception entry of 0 disables caching
			bCached = exceptionExists ? (m_CacheExceptions.get(uid) != 0) : m_CacheByDefault;
    		if(bCached){
        		int sendRequest = 0;
    			SVTrace.print(SVTrace.INFO, "ScciClient.Request(): request string: " + sip.toString());
	    			
	    		String key = makeCacheMapKey (sip);
	    		// check if that object exists in our cache, already?
	    		CacheObject entry = m_Cache.get(key);
	    		if(entry != null){
	    			// A hit needs a negative period or an entry younger than the period. A default
	    			// period of 0 stores replies but fetches them again on every request.
	    			if(updatePeriod < 0 || entry.lastUpdate.getTime() + updatePeriod > (new Date()).getTime()){
	        			SVTrace.print(SVTrace.FINE, "ScciClient.Request(): -> use cached value, last update time = " + entry.getLastUpdate());
	        			// The caller's SIP receives the cached reply, and no request is sent.
	        			sip.Set (entry.Sip);
	            		status = 0;
	    			}
	    			else {
	        			SVTrace.print(SVTrace.FINE, "ScciClient.Request(): -> cached value outdated, update required");
	        			sendRequest = 1;
	    			}
	    		} else {
	    			sendRequest = 1;
	    		}

	    		if(sendRequest!=0){
	    			// no cache hit, update the cache
	    			status = RequestDirect(sip, bPersistentConnection, handleFaultData);
	    			
	    			// Only successful replies are stored, so a failed opcode is requested again
	    			// next time.
	    			if(status == 0){
	    				CacheObject newdata = new CacheObject(sip.clone());
	    				m_Cache.put(key, newdata);
	    				SVTrace.print(SVTrace.FINE, "ScciClient.Request(): -> cache requested value, update time = " + newdata.getLastUpdate());
	    			}
	    		}
	    		
	    		if (sip.toString().length()>0)
	    			SVTrace.print(SVTrace.INFO, "ScciClient.Request(): reply string:   " + sip.toString());
    		}
    		
		}
		
		// Also the path taken when caching is disabled or the opcode is excluded.
		if (!bCached) {
			SVTrace.print(SVTrace.FINE, "ScciClient.Request(): -> request uncached value");
			// raw processing
			status = RequestDirect(sip, bPersistentConnection, handleFaultData);
		}

    	return status;
    }

    
    private int RequestDirect(SIP sip, boolean bPersistentConnection, boolean handleFaultData)
    {
    	int status = -1;
    	
        StringBuilder strReplyXmlBuilder = new StringBuilder();
        try
        {
            status = super.Request (SCSCMD_SCCI_REQUEST,
            						sip.toString(),
            						strReplyXmlBuilder,
            						null,
            						bPersistentConnection,
            						handleFaultData);
            // store reply
            if (status == 0)
            {
            	sip.SetXmlString (strReplyXmlBuilder.toString());
            }
            else
            {
            	// On failure the SIP keeps its request XML and gets status 6.
            	sip.SetStatus(6);
            }
        }
        catch(Exception e){
    		SVTrace.print(SVTrace.CALLTRACE, "ScciClient.RequestWithCache(): ## EXCEPTION while processing SCCI request: " + e);
    		setLastErrorMsg(e.toString() + " [ScciClient.Request()]");
    		sip.SetStatus(6);
    		status = -1;
        }
        
        return status;
    }

    
	/**
	 * Key by opCode, opCodeExt, object id and cabinet, each hex at least four digits wide. For
	 * 0x1A0, 2, 0 and cabinet 1 the key is "01A0-0002-0000-1".
	 */
	private String makeCacheMapKey (SIP sip)
	{
		return String.format("%04X-%04X-%04X-%d",
				 				sip.OpCode(),
				 				sip.OpCodeExt(),
				 				sip.ObjectId(),
				 				sip.CabinetNr());
	}

}
