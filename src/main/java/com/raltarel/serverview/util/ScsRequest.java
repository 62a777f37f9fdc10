package com.raltarel.serverview.util;

import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Class to perform Server Control Connector (SCS) requests.
 *
 * <p>
 * This class sends SOAP requests to the SCS via HTTP POST and processes the
 * "reply" string, which is an XML data string and can be retrieved on success.
 * The <code>Request()</code> methods return an error code of type "int" derived
 * from the SCS fault data. Further error details can be requested directly after
 * a call of <code>Request()</code> by the <code>getLastFaultData()</code> method.
 * </p><p>
 * A request consists of a function identifier like for instance "connector.What"
 * or "scci.Reflect/3.0" and an optional XML request string.
 * </p><p>
 * General usage:
 * <ul>
 * <li>Create an object, e.g. <code>ScsRequest scsRequest = new ScsRequest()</code>.
 *     Without a server name "localhost" is used; if no port is given, the
 *     default port 3172 is used.</li>
 * <li>Set an SCS application identifier by <code>setApplicationId()</code>;
 *     it is sent in the SCS header to ease server-side debugging.</li>
 * <li>If logon is required, call <code>setLoginData()</code> prior to any request.</li>
 * <li>Perform requests by the <code>Request()</code> methods.</li>
 * <li>Optionally call <code>disconnect()</code> to explicitly release resources
 *     on server-side.</li>
 * </ul>
 * </p>
 */
public class ScsRequest
{
	/**
	 * Used by InitUrl() whenever the given server has no port.
	 */
	public static final int SCS_DEFAULT_PORT = 3172;

	/** SCS function id to request SCS version */
	public static final String SCS_CMD_SCS_WHAT = "connector.What";

	/** XML tag name in the SCS reply string to access the SCS version */
	public static final String SCSREPLY_SCSWHAT_TAG = "wcs";
	/**
	 * The version attribute read from the root element of the What reply.
	 */
	public static final String SCSREPLY_WHAT_ATTR_VERSION = "version";

	/** SCS function id to request SCS disconnect */
	public static final String SCS_CMD_SCS_DISCONNECT = "connector.Disconnect";


	/* *** SCS return codes *** */

	/** SCS request successful */
	public static final int SCS_RESPONSE_CODE_SUCCESS = 0;

	/** fatal error on reading SCS XML reply */
	public static final int SCS_RESPONSE_CODE_FATAL = -1;
	
	/** SCS function error - reason in SCS fault data */
	public static final int SCS_RESPONSE_CODE_FAULT = 12;
	
	/** SCS HTTP communication error - reason in SCS fault data */
	public static final int SCS_RESPONSE_CODE_TCP_ERR = 21;
	
	/** SCS HTTPS (SSL) error - reason in SCS fault data */
	public static final int SCS_RESPONSE_CODE_SSL_ERR = 23;
	
	/** SCS exception - reason in SCS fault data */
	public static final int SCS_RESPONSE_CODE_EXCEPT = 40;
	
	/** authentication failed - reason in SCS fault data */
	public static final int SCS_RESPONSE_CODE_AUTH_FAILED = 41;
	
	/** time-out on HTTP request to SCS */
	public static final int SCS_RESPONSE_CODE_REQ_TIMEOUT = 48;

	/** SCS error - unauthorized HTTP return code (decoded from SCS fault data) */
	public static final int SCS_RESPONSE_CODE_UNAUTHORIZED = 401;


	/* *** extended return codes - ScsRequest specific errors *** */

	/** HTTP port not in use (no SCS) */
	public static final int SCS_RESPONSE_CODE_NO_SCS = 10000;

	/** user cancel => don't apply any return code specific or default error handling/message*/
	public static final int SCS_RESPONSE_CODE_ABORT = 10001;

	/**
	 * Set by What() when a successful reply is empty or not recognised as an SCS version reply.
	 */
	public static final int SCS_RESPONSE_CODE_WRONGDATA = 10002;
	public static final int SCS_RESPONSE_CODE_ICEPT_CERT_VERIFY = 10003;
	public static final int SCS_RESPONSE_CODE_ICEPT_CERT_ERR =    10004;
	public static final int SCS_RESPONSE_CODE_ICEPT_CAS_COMM =    10005;
	public static final int SCS_RESPONSE_CODE_ICEPT_CAS_CONFIG =  10006;
	public static final int SCS_RESPONSE_CODE_ICEPT_CAS_REPLY =   10007;
	public static final int SCS_RESPONSE_CODE_ICEPT_CAS_ERR =     10008;
	public static final int SCS_RESPONSE_CODE_ICEPT_LIB =         10009;
	public static final int SCS_RESPONSE_CODE_ICEPT_PROVCONFIG =  10010;

	/** client request time-out */
	public static final int SCS_RESPONSE_CODE_CLIENT_REQ_TIMEOUT =  10011;

	/** SCCI lib request: no valid fct id config */
	public static final int SCS_RESPONSE_CODE_NO_FCTID_CONFIG =     10012;

	/** SCCI lib request: SCCI server not installed */
	public static final int SCS_RESPONSE_CODE_SCCI_MISSING =       10013;

	/** SCCI lib request: ServControl (SCS API) not installed */
	public static final int SCS_RESPONSE_CODE_SERVERCONTROL_MISSING = 10014;

	/** unhandled errors from SCS */
	public static final int SCS_RESPONSE_CODE_UNHANDLED = 19999;

	/* *** SCS fault origins *** 
		--> update ScsRequest::getOriginText() when adding new values! */
	public static final int SCS_RESPONSE_ORIGIN_BASIC = 0;
	public static final int SCS_RESPONSE_ORIGIN_WCS = 1;
	public static final int SCS_RESPONSE_ORIGIN_APPL = 2;
	public static final int SCS_RESPONSE_ORIGIN_APPLEXC = 3;

	/** VMware */
	public static final int SCS_RESPONSE_ORIGIN_VMWARE = 4;

	/** communication - HTTP transport errors */
	public static final int SCS_RESPONSE_ORIGIN_TRANSPORT = 6;

	/** ICEPT wrapper application errors */
	public static final int SCS_RESPONSE_ORIGIN_ICEPT_WRAPPER = 14;

	/** ICEPT wrapper errors - system; error origin value set in case of errors on the connection to CAS/STS 
	 *  the error reason is provided by the rc value */
	public static final int SCS_RESPONSE_ORIGIN_ICEPT_SYSTEM = 15;

	/** ICEPT wrapper application errors - service; error origin set in case of a CAS/STS error 
	 *  the error reason is provided by the rc value (HTTP error) and the rc-errno */
	public static final int SCS_RESPONSE_ORIGIN_ICEPT_SERVICE = 16;


	/* *** SCS fault origin errnos *** */

	public static final int SCS_RESPONSE_ERRNO_NOFCTIDCONFIG = 2342;
	/**
	 * Recognised only with origin WCS and rc 12 in getFaultDataErrorCode().
	 */
	public static final int SCS_RESPONSE_ERRNO_ICEPTLIB =      2381;
	public static final int SCS_RESPONSE_ERRNO_ICEPT_PROVCONF = 2382;
	public static final int SCS_RESPONSE_ERRNO_ICEPT_MISSING = 2383;
	public static final int SCS_RESPONSE_ERRNO_ICEPT_NODATA =  2384;

	/**
	 * Fault data of one request: raw header values (rc, origin, errno), the HTTP status, fault
	 * texts, and the mapped errorCode.
	 */
	public static class ScsFaultData
	{
		int httpResponseCode;
		int rc_origin;
		long rc_errno;
		int rc;
		int errorCode;
		String faultWho;
		String faultOriginDetail;
		String faultReason;
	
		public ScsFaultData()
		{
			clean();
		}
	
		/**
		 * errorCode is reset to UNHANDLED rather than 0, so unmapped data never reads as success.
		 */
		public final void clean()
		{
			httpResponseCode = 0;
			rc_origin = 0;
			rc_errno = 0;
			rc = 0;
			errorCode = SCS_RESPONSE_CODE_UNHANDLED;
			faultWho = "";
			faultOriginDetail = "";
			faultReason = "";
		}
	
		/**
		 * Sets only the code. All other fields, including httpResponseCode, are zeroed or emptied.
		 */
		public void set(int errorCode) {
			set(errorCode, 0, 0, 0, 0, "", "", "");
		}

		/**
		 * The string parameters come in the order who, reason, origin detail, which differs from
		 * the field order.
		 */
		public void set
		(
			int errorCode,
			int rc,
			int rc_origin,
			int rc_errno,
			int httpResponseCode,
			String faultWho, String faultReason, String faultOriginDetail
		)
		{
			this.errorCode = errorCode;
			
			this.rc = rc;
			this.rc_origin = rc_origin;
			this.rc_errno = rc_errno;
			this.httpResponseCode = httpResponseCode;
		
			this.faultWho = faultWho;
			this.faultReason = faultReason;
			this.faultOriginDetail = faultOriginDetail;
		}
	
		public int getHttpResponseCode() {
			return httpResponseCode;
		}
	}
	
	/** a single SCS function request with its reply and fault data */
	public static class ScsFunction
	{
		public String functionId = "";
		public String xmlIn = "";
		public String xmlOut = "";
		public ScsFaultData faultData;
		
		/**
		 * Each function owns its fault data, so results of a batch stay separate per function.
		 */
		public ScsFunction(String functionId) {
			super();
			this.functionId = functionId;
			faultData = new ScsFaultData();
		}
		public ScsFunction(String functionId, String xmlIn) {
			super();
			this.functionId = functionId;
			this.xmlIn = xmlIn;
			faultData = new ScsFaultData();
		}
	}
	
	/**
	 * Filled by getLastErrorTexts(). The Fault* members stay null unless fault data is available.
	 */
	public static class ScsErrorTexts
	{
		/** error message title */
		public String Title;
		
		/** error message details (why it happened) */
		public String Details;
		
		/** error message resolutions (how to fix it) */
		public String[] Resolutions;

		/** fault data available */
		public boolean FaultDataAvailable;

		/** rc (return code) as text */
		public String FaultReturnCode;

		/** origin code as text */
		public String FaultOriginCode;

		/** error origin text */
		public String FaultOrigin;

		/** rc_errno (detailed error number) as text */
		public String FaultErrno;
	
		/** HTTP reason: http response (reason) code */
		public String FaultHttpResponse;
		
		/** HTTP reason: http response (reason) message */
		public String FaultHttpResponseMsg;

		/** WHO-information (Who) concerning a fault */
		public String FaultWho;
		
		/** additional information (OriginDetail) concerning a fault */
		public String FaultOriginDetail;

		/** REASON information concerning a fault */
		public String FaultReason;
		
		public void clear() {
			Title = null;
			Details = null;
			Resolutions = null;
			
			FaultDataAvailable = false;
			FaultReturnCode = null;
			FaultOriginCode = null;
			FaultOrigin = null;
			FaultErrno = null;
			FaultHttpResponse = null;
			FaultHttpResponseMsg = null;
			FaultWho = null;
			FaultOriginDetail = null;
			FaultReason = null;
		}
	}
	
	
	// *** private data and methods ***

	private final int DEFAULT_CONNECT_TIMEOUT_SECONDS = 5;
	/**
	 * Timeouts are in seconds. They are applied by Init() and also used when a setter receives 0.
	 */
	private final int DEFAULT_REQUEST_TIMEOUT_SECONDS = 60;

	private static final String SCS_RESOURCE_SUFFIX_UNKNOWN =  "unknown";
	private static final String SCS_RESOURCE_SUFFIX_FATAL =    "FATAL";
	private static final String SCS_RESOURCE_SUFFIX_DEFAULT =  "DEFAULT";

	private static final String SCS_RESOURCE_PREFIX_ORIGINCODE =        "ScsRequest_FaultOrigin_";
	private static final String SCS_RESOURCE_PREFIX_RETURNCODE_MSG =     "ScsRequest_ReturnCode_Msg_";
	private static final String SCS_RESOURCE_PREFIX_RETURNCODE_DETAILS = "ScsRequest_ReturnCode_Details_";
	private static final String SCS_RESOURCE_PREFIX_RETURNCODE_RESOL =   "ScsRequest_ReturnCode_Resolution_";

	private URL m_FinalServerUrl;
	private URL m_IntermediaryUrl;
	private String  m_ApplicationId;
	private String  m_LoginUsername;
	private String  m_LoginPassword;
	private String  m_LoginDomain;
	private String  m_Signature;

	/** WSSE binary security token */
	private String  m_SecurityToken;
	/** host name sent together with the security token */
	private String  m_SecurityHostname;

	private boolean m_PersistentConnection;

	private HttpRequest m_HttpRequest;
	private String m_LastErrorMsg;
	private ScsFaultData m_LastFaultData;

	/**
	 * A single shared resource source is used by all instances and the static text helpers.
	 */
	protected static SVIntl m_ResourceStrings = SVIntl.getInstance();


	// *** public methods ***

	public void setServerName(String serverName) throws MalformedURLException
	{
		SVTrace.print(3, "use final server = " + serverName);
		m_FinalServerUrl = InitUrl(serverName);
	}

	public URL getServerName() {
		return m_FinalServerUrl;
	}

	public void setIntermediary(String intermediary) throws MalformedURLException
	{
		SVTrace.print(3, "use intermediary server = " + intermediary);
		m_IntermediaryUrl = InitUrl(intermediary);
		throw new UnsupportedOperationException("Not supported yet!");
	}

	public URL getIntermediary() {
		return m_IntermediaryUrl;
	}

	public void setConnectTimeout(int timeoutSeconds) {
		// 0 selects the default of 5 seconds. Any other value, including a negative one, is passed
		// on unchanged.
		m_HttpRequest.setConnectTimeout((timeoutSeconds != 0 ? timeoutSeconds : DEFAULT_CONNECT_TIMEOUT_SECONDS));
	}

	public int getConnectTimeout() {
		return m_HttpRequest.getConnectTimeout();
	}

	public void setRequestTimeout(int timeoutSeconds) {
		// 0 selects the default of 60 seconds. The value is also sent to the server as
		// wch:recv-timeout.
		m_HttpRequest.setRequestTimeout((timeoutSeconds != 0 ? timeoutSeconds : DEFAULT_REQUEST_TIMEOUT_SECONDS));
	}

	public int getRequestTimeout() {
		return m_HttpRequest.getRequestTimeout();
	}
	
	public boolean ignoreSSLCertificateErrors() {
		// This is true only when HttpRequest trusts both all certificates and all host names.
		return m_HttpRequest.trustAllSSLCertificates() && m_HttpRequest.trustAllSSLHostnames();
	}

	// *** constructors ***
	
	public ScsRequest() {
		m_HttpRequest = new HttpRequest();
		m_LastFaultData = new ScsFaultData();

		try
		{
			m_FinalServerUrl = InitUrl("localhost");
			Init();
		}

		catch(MalformedURLException e)
		{
			// The default constructor never throws. A failure is only traced and kept as the last
			// error message, and resetLastErrorMsg() clears it at the start of the first
			// Request().
			SVTrace.print(1, "## Exception in ScsRequest() constructor!" + e.toString());
			setLastErrorMsg(e.toString() + " [ScsRequest()]");
		}
	}

	public ScsRequest(URL finalServer) throws MalformedURLException
	{
		m_HttpRequest = new HttpRequest();
		m_LastFaultData = new ScsFaultData();
		
		this.m_FinalServerUrl = InitUrl(finalServer.toString());
		Init();
	}

	/**
	 * @param finalServer the Http-URL for the final destination
	 * @throws MalformedURLException 
	 */
	public ScsRequest(String finalServer) throws MalformedURLException
	{
		m_HttpRequest = new HttpRequest();
		m_LastFaultData = new ScsFaultData();

		this.m_FinalServerUrl = InitUrl(finalServer);
		Init();
	}

	public ScsRequest(URL finalServer, URL intermediaryServer) throws MalformedURLException
	{
		m_HttpRequest = new HttpRequest();
		m_LastFaultData = new ScsFaultData();
		
		this.m_FinalServerUrl = InitUrl(finalServer.toString());

		if(intermediaryServer != null) {
			this.m_IntermediaryUrl = InitUrl(intermediaryServer.toString());
			throw new UnsupportedOperationException("Not supported yet!");
		} else {
			Init();
		}
	}

	public ScsRequest(String finalServer, String intermediaryServer) throws MalformedURLException
	{
		m_HttpRequest = new HttpRequest();
		m_LastFaultData = new ScsFaultData();

		this.m_FinalServerUrl = InitUrl(finalServer);
		
		if(intermediaryServer != null) {
			this.m_IntermediaryUrl = InitUrl(intermediaryServer);
			throw new UnsupportedOperationException("Not supported yet!");
		} else {
			Init();
		}
	}


	// *** friend methods ***
	
	public void setApplicationId(String applicationId) {
		this.m_ApplicationId = applicationId;
	}
	
	public String getApplicationId() {
		return m_ApplicationId;
	}

	public void setLoginData(String username, String password, String domain) {
		this.m_LoginUsername = username;
		this.m_LoginPassword = password;
		this.m_LoginDomain = domain;
	}

	public void setLoginData(String username, String password, String domain, String signature) {
		this.m_LoginUsername = username;
		this.m_LoginPassword = password;
		this.m_LoginDomain = domain;
		this.m_Signature = signature;
	}

	public void setPersistentConnection(boolean persistent) {
		setPersistentConnection(persistent, true);
	}

	public void setPersistentConnection(boolean persistent, boolean disconnectAllowed)
	{
		// A disconnect is sent only on the transition from persistent to non-persistent, and only
		// when allowed. Calling with false while already non-persistent sends nothing.
		if(m_PersistentConnection && !persistent && disconnectAllowed) {
			disconnect();
		}
		m_PersistentConnection = persistent;
	}

	public boolean getPersistentConnection() {
		return m_PersistentConnection;
	}

	public void setSecurityToken(String securityToken) {
		this.m_SecurityToken = securityToken;
	}

	public String getSecurityToken() {
		return m_SecurityToken;
	}

	public void setSecurityHostname(String hostname) {
		this.m_SecurityHostname = hostname;
	}

	public String getSecurityHostname() {
		return m_SecurityHostname;
	}

	/**
	 * Tests whether the SCS service already is running.
	 * Sends a simple SCS "What" request to the server and checks the SCS version in the reply.
	 * @return SCS return code
	 * @throws Exception 
	 */
	public int What() throws Exception
	{
		return What(SCS_CMD_SCS_WHAT, SCSREPLY_SCSWHAT_TAG, null);
	}


	/**
	 * Tests whether the SCS service already is running.
	 * Sends a simple SCS "What" request to the server and checks the SCS version in the reply.
	 * @param scsVersion - reference to return the SCS "What" reply
	 * @return SCS return code
	 * @throws Exception 
	 */
	public int What(StringBuilder scsVersion) throws Exception
	{
		return What(SCS_CMD_SCS_WHAT, SCSREPLY_SCSWHAT_TAG, scsVersion);
	}

	/**
	 * Tests whether the SCS service already is running.
	 * Sends a simple SCS "What" request to the server and checks the SCS version in the reply.
	 * @param scsFunctionId - function id (standard = "connector.What")
	 * @param scsWhatTag - XML tag to specifiy version in What-reply (standard = "wcs")
	 * @param scsVersion - reference to return the SCS "What" reply
	 * @return SCS return code
	 * @throws Exception 
	 */
	public int What(String scsFunctionId, String scsWhatTag, StringBuilder scsVersion) throws Exception
	{
		int rc = SCS_RESPONSE_CODE_FATAL;

		// A local builder lets callers pass null and still have the reply checked.
		if(scsVersion == null) {
			scsVersion = new StringBuilder();
		}

		// send simple request to the server and get version
		SVTrace.print(3, "ScsRequest.What: testing for SCS server response...");
		rc = Request(scsFunctionId, scsVersion);
		if(rc == SCS_RESPONSE_CODE_NO_SCS) {
			// no SCS uses the port
			SVTrace.print(3, "ScsRequest.What:   request rejected - port not accessible");
		} else if(rc == SCS_RESPONSE_CODE_REQ_TIMEOUT) {
			// SCS uses the port, but reply was too slow
			SVTrace.print(3, "ScsRequest.What: request timeout, retry...");
		} else if(rc != SCS_RESPONSE_CODE_SUCCESS) {
			SVTrace.print(3, "ScsRequest.What: SCS \"What\" request failed - errorCode = " + rc);
		} else if(scsVersion.length() == 0) {
			SVTrace.print(1, "ScsRequest.What: ## ERROR! no reply data from \"SCS What\" request!");
			// A successful request with an empty reply is downgraded to WRONGDATA (10002).
			rc = SCS_RESPONSE_CODE_WRONGDATA;
			// set(rc) zeroes rc, origin, errno and httpResponseCode. With httpResponseCode 0 (not
			// 200), getLastErrorTexts() then marks fault data as available.
			m_LastFaultData.set(rc);
		} else {
			SVTrace.print(4, "ScsRequest.What: -> SCS \"What\" reply: " + scsVersion);
			XmlString SvWebServiceVersion = new XmlString();
			SvWebServiceVersion.setDoc(scsVersion.toString());
			String attrWhatVersion = SvWebServiceVersion.getAttributeString(SCSREPLY_WHAT_ATTR_VERSION);
			if(!SvWebServiceVersion.getName().equalsIgnoreCase(scsWhatTag) &&
			   attrWhatVersion.length() != 0) {
				// wrong data - possibly another service was found at the SCS port
				SVTrace.print(1, "ScsRequest.What: ## ERROR! Invalid SCS \"What\" reply (no SCS version)");
				rc = SCS_RESPONSE_CODE_WRONGDATA;
				m_LastFaultData.set(rc);
			} else {
				rc = SCS_RESPONSE_CODE_SUCCESS;
				SVTrace.print(3, "ScsRequest.What: -> SCS version = " + attrWhatVersion);
			}
		}
		return rc;
	}

	/**
	 * Sends no request data, discards the reply and closes the connection unless it is persistent.
	 */
	public int Request( String functionId ) {
		return Request(functionId, "", null);
	}

	/**
	 * function id request with connection and receiver keep-alive options
	 * @param functionId
	 * @param keepConnectionAlive - controls state of the TCP connection
	 * @param keepReceiverAlive - controls state of the iSCCI/iSCS receiver
	 * @return
	 */
	public int Request(String functionId, boolean keepConnectionAlive, boolean keepReceiverAlive) {
		// Passes null request data and discards the reply. The result goes to m_LastFaultData.
		return Request(functionId, null, null, m_LastFaultData, keepConnectionAlive, keepReceiverAlive);
	}

	public int Request( String functionId, String xmlRequestString ) {
		return Request(functionId, xmlRequestString, null);
	}

	public int Request( String functionId, StringBuilder xmlReplyString) {
		return Request(functionId, "", xmlReplyString);
	}

	public int Request( String functionId, String xmlRequestString, StringBuilder xmlReplyString) {
		// By default neither the connection nor the receiver is kept alive.
		return Request(functionId, xmlRequestString, xmlReplyString, m_LastFaultData, false, false);
	}

	public int Request(ScsFunction[] functionSet) {
		return Request(functionSet, false);
	}

	public int Request(ScsFunction[] functionSet, boolean keepConnectionAlive)
	{
		int rc = SCS_RESPONSE_CODE_SUCCESS;
		int i;
		StringBuilder replyStr = new StringBuilder();
		boolean keepAlive;

		// The loop stops at the first function that does not return SUCCESS and returns that code.
		// Functions after it keep xmlOut "" and their freshly constructed fault data. An empty
		// array returns SUCCESS without sending anything.
		for(i=0; rc==SCS_RESPONSE_CODE_SUCCESS && i<functionSet.length; i++) {

			/* keep connection alive either for explicit demand, or for all but the last function */
			keepAlive = (keepConnectionAlive || i < functionSet.length-1);
			// Each function gets its own faultData, so m_LastFaultData is not updated by a batch.
			// The receiver is always kept alive between functions. For example, 3 functions with
			// keepConnectionAlive false send keep-alive, keep-alive, close.
			rc = Request(functionSet[i].functionId, functionSet[i].xmlIn, replyStr, functionSet[i].faultData, keepAlive, true);
			functionSet[i].xmlOut = replyStr.toString();
		}
		return rc;
	}

	public int Request(String functionId, String xmlRequestString, StringBuilder xmlReplyString, ScsFaultData faultData, boolean keepConnectionAlive, boolean keepReceiverAlive)
	{
		URL url = m_FinalServerUrl;

		resetLastErrorMsg();

		if (m_IntermediaryUrl != null) {
			throw new UnsupportedOperationException("Intermediary requests not supported yet!");
		}

		// provide fault data also for caller's examination
		if(faultData == null) {
			// Only when no fault data is passed does this request update m_LastFaultData. A
			// caller-supplied object leaves getLastFaultData() reflecting an earlier request.
			faultData = this.m_LastFaultData;
		}
		// After clean(), errorCode reads UNHANDLED (19999) until getFaultDataErrorCode() runs at
		// the end of this method.
		faultData.clean();
		SVTrace.print(2, "ScsRequest.Request(): function id:    " + functionId);
		if(xmlRequestString != null && xmlRequestString.length() > 0) {
			SVTrace.print(2, "ScsRequest.Request(): request string: " + xmlRequestString);
		}

		StringBuilder xmlString = new StringBuilder();
		
		/* override keep-alive parameter in case the user requires to keep a persistent connection */
		if(m_PersistentConnection) {
			SVTrace.print(4, "ScsRequest.Request(): persistent connection required - override keep-alive");
			// A persistent connection overrides a per-call false. The override also reaches the
			// SOAP header, where it sets wch:end-k-alive to 0.
			keepConnectionAlive = true;
		}
		// The header is stored on the shared HttpRequest and persists until changed. Every request
		// sets it explicitly so the value left by disconnect() does not leak into later calls.
		this.m_HttpRequest.setRequestProperty("Connection", keepConnectionAlive?"keep-alive":"close");
		
		/* assemble the SOAP request data */
		String postData = createSoapRequest(url, functionId, xmlRequestString, keepConnectionAlive, keepReceiverAlive);
		SVTrace.print(4, "ScsRequest.Request(): connect timeout:         " + this.getConnectTimeout() + " sec.");
		SVTrace.print(4, "ScsRequest.Request(): request timeout:         " + this.getRequestTimeout() + " sec.");
		SVTrace.print(4, "ScsRequest.Request(): keep-alive:              " + keepConnectionAlive);
		SVTrace.print(4, "ScsRequest.Request(): keep-receiver:           " + keepReceiverAlive);
		SVTrace.print(4, "ScsRequest.Request(): SCS request SOAP string: " + postData);

		/* Send HTTP POST request */
		int responseCode = this.m_HttpRequest.post(url, postData, xmlString);
		// The status is recorded before any parsing. getLastErrorTexts() and getLastErrorDetails()
		// treat anything other than 200 as a reason to expose fault data.
		faultData.httpResponseCode = responseCode;
		
		/* Response code is valid: Process SOAP reply string */
		if(xmlString.length() > 0) {
			// Any non-empty body is parsed as SOAP whatever the HTTP status, so the fault comes
			// from the SOAP header, not from the status code.
			SVTrace.print(4, "ScsRequest.Request(): SCS reply SOAP string:   " + xmlString);
			/* Parse the SOAP reply string and extract the SCS fault data */
			StringBuilder xmlBody = xmlReplyString;
			// A local builder lets the reply be parsed for fault data even when the caller
			// discards the payload.
			if(xmlBody == null) {
				xmlBody = new StringBuilder();
			}
			if(getSoapReplyData(xmlString.toString(), xmlBody, faultData)) {
				if(xmlBody.length() > 0) {
					SVTrace.print(2, "ScsRequest.Request(): reply string:   " + xmlBody);
				}
			} else {
				/* error on getting the XML SOAP reply data - faultData has been set by getSoapReplyData() */
				SVTrace.print(1, "## ERROR in ScsRequest.Request(): SCS request error - SCS rc = " + faultData.rc);
			}
		} else {
			// 408 is the client-timeout status as reported by post() when the body is empty.
			if(responseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
				// firstly get a formatted error msg (if user wants to print)
				setLastErrorMsg(m_HttpRequest.getLastErrorMsg());
				SVTrace.print(1, "## ERROR in ScsRequest.Request(): HTTP request timeout"
							+ " - HTTP response code = " + responseCode);
				// The errorCode argument here is only a placeholder. getFaultDataErrorCode()
				// overwrites it further down. The reason travels in rc (48) with origin TRANSPORT,
				// which maps to SCS_RESPONSE_CODE_CLIENT_REQ_TIMEOUT (10011), and that is what
				// Request() returns.
				faultData.set(SCS_RESPONSE_CODE_SUCCESS, SCS_RESPONSE_CODE_REQ_TIMEOUT,
							SCS_RESPONSE_ORIGIN_TRANSPORT, 0, responseCode, "", "", "");
			
			} else if(responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
				// == 404 non-SCS port => no SCS!
				setLastErrorMsg(m_HttpRequest.getLastErrorMsg());
				SVTrace.print(1, "## ERROR in ScsRequest.Request(): HTTP port not in use (no SCS)"
							+ " - HTTP response code = " + responseCode);
				// The extended code 10000 is stored in rc with origin TRANSPORT.
				// getFaultDataErrorCode() passes it through unchanged, so a 404 without a SOAP
				// body makes Request() return SCS_RESPONSE_CODE_NO_SCS.
				faultData.set(SCS_RESPONSE_CODE_SUCCESS, SCS_RESPONSE_CODE_NO_SCS,
							SCS_RESPONSE_ORIGIN_TRANSPORT, 0, responseCode, "", "", "");
			
			} else {	
				setLastErrorMsg(m_HttpRequest.getLastErrorMsg());
				SVTrace.print(1, "## ERROR in ScsRequest.Request(): No SOAP reply string"
							+ " - HTTP response code = " + responseCode);
				// The transport branch of getFaultDataErrorCode() has no case for rc 12, so the
				// default applies. errorCode becomes rc, and Request() returns
				// SCS_RESPONSE_CODE_FAULT (12).
				faultData.set(SCS_RESPONSE_CODE_SUCCESS, SCS_RESPONSE_CODE_FAULT,
							SCS_RESPONSE_ORIGIN_TRANSPORT, 0, responseCode, "", "", "");
			}
		}
				
		// get return code enum from fault data
		int rc = getFaultDataErrorCode(faultData);
		// The returned rc is the mapped errorCode, not faultData.rc. For example, a timeout yields
		// faultData.rc 48 but a return value of 10011.
		SVTrace.print(3, "ScsRequest.Request(): Return code = " + rc);
		if(rc != SCS_RESPONSE_CODE_SUCCESS) {
			SVTrace.print(2, "ScsRequest.Request():   fault data:");
			SVTrace.print(2, printFaultData(faultData));
		}
		return rc;
	}

	/** Performs an SCS disconnect to clean up tasks open from previous connections. */
	public void disconnect()
	{
		URL url = m_FinalServerUrl;

		if(m_IntermediaryUrl != null) {
			throw new UnsupportedOperationException("Not supported yet!");
		}

		StringBuilder xmlResponse = new StringBuilder();
		// The disconnect reply and its status are ignored, and m_LastFaultData is not touched.
		String postData = createSoapRequest(url, SCS_CMD_SCS_DISCONNECT, null, false, false);
		SVTrace.print(4, "ScsRequest.Request(): disconnect request SOAP string: " + postData);
		
		/* override keep-alive with auto-disconnect to be sure to get rid of own HTTP receiver */
		this.m_HttpRequest.setRequestProperty("Connection", "close");
	
		/* perform SOAP request */
		this.m_HttpRequest.post(url, postData, xmlResponse);
	}

	@Deprecated
	public String GetLastErrorMsg() {
		return getLastErrorMsg();
	}

	public String getLastErrorMsg() {
		return m_LastErrorMsg;
	}	

	protected final void setLastErrorMsg(String errorMsg) {
		this.m_LastErrorMsg = errorMsg;
	}

	protected void resetLastErrorMsg() {
		// Reset to "", not null. Before the first request the message is null unless the default
		// constructor failed.
		this.m_LastErrorMsg = "";
	}	

	/** print SCS fault data into a string */
	public String printFaultData(ScsFaultData faultData) {
		StringBuilder out = new StringBuilder();
		// The source line appears only with a non-null faultWho. The origin detail is printed only
		// after it.
		if(faultData != null) {
			out.append("SCS request fault data:");
			out.append("\n  rc:     ").append(faultData.rc);
			out.append("\n  errno:  ").append(faultData.rc_errno);
			out.append("\n  origin: ").append(faultData.rc_origin).append(" -> ").append(ScsRequest.getOriginText(faultData.rc_origin));
			if(faultData.faultWho != null) {
				out.append("\n  source: ").append(faultData.faultWho);
				if(faultData.faultOriginDetail != null)
					out.append(" ").append(faultData.faultOriginDetail);
			}
			if(faultData.faultReason != null) {
				out.append("\n  reason: ").append(faultData.faultReason);
			}
		} else {
			out.append("No SCS fault data available");
		}
		return out.toString();
	}

	public static String getOriginText(int origin) {
		switch(origin) {
		case SCS_RESPONSE_ORIGIN_BASIC:
			return "gSOAP / system";
		case SCS_RESPONSE_ORIGIN_WCS:
			return "provider";
		case SCS_RESPONSE_ORIGIN_APPL:
			return "provider application";
		case SCS_RESPONSE_ORIGIN_APPLEXC:
			return "provider application exception";
		case SCS_RESPONSE_ORIGIN_TRANSPORT:
			return "HTTP transport";
		case SCS_RESPONSE_ORIGIN_ICEPT_WRAPPER:
			return "Interceptor - wrapper for CAS/STS integration";
		case SCS_RESPONSE_ORIGIN_ICEPT_SYSTEM:
			return "Interceptor - system errors on connection to CAS/STS service";
		case SCS_RESPONSE_ORIGIN_ICEPT_SERVICE:
			return "Interceptor - error from CAS/STS service";
		}
		return "???";
	}

	/** print last SCS fault data into a string */
	public String printLastFaultData() {
		return printFaultData(getLastFaultData());
	}

	public ScsFaultData getLastFaultData() {
		return m_LastFaultData;
	}

	// *** private methods ***
	
	private URL InitUrl(String serverName) throws MalformedURLException
	{
		if(!serverName.startsWith("http://") && !serverName.startsWith("https://")) {
			serverName = "http://" + serverName;
		}
		URL url = new URL(serverName);

		int port = (url.getPort() == -1) ? SCS_DEFAULT_PORT : url.getPort();
		// The URL is rebuilt with an empty file part, so the same host and port always give the
		// same URL string. That string is also sent as wch:url in the SOAP header.
		url = new URL(url.getProtocol(), url.getHost(), port, "");
		return url;
	}
	
	private void Init()
	{
		try {
			// This is a JVM-wide system property. It affects every HttpURLConnection in the
			// process, not just this object.
			System.setProperty("http.keepAlive", "true");
		} catch (Exception E) {
			// just to be sure!
		}

		m_HttpRequest.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT_SECONDS);
		m_HttpRequest.setRequestTimeout(DEFAULT_REQUEST_TIMEOUT_SECONDS);
		m_HttpRequest.setCharsetName("UTF-8");

		// set proper content type
		m_HttpRequest.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8");

		// activate auto Content-Length calculation
		m_HttpRequest.setAutoContentLength(true);
		
		// This clears the process-wide default Authenticator, so no HTTP-level credential prompt
		// takes part. Login data travels only inside the SOAP header built by createSoapRequest().
		java.net.Authenticator.setDefault(null);
	}
	
	/** creates a SOAP request for the provided request url, function id and request string.
	 *  If an applicationId has been set, this is added to the SCS context to ease SCS server site debugging.
	 */
	private String createSoapRequest(URL scsUrl, String functionId, String xmlRequestString, boolean persistentTcpConn, boolean persistentRecv)
	{
		// new SOAP XML
		XmlString SoapEnvelope = new XmlString("SOAP-ENV:Envelope");
		
		// build XML string header and set namespaces
		SoapEnvelope.setXmlDeclaration("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		SoapEnvelope.setAttribute("xmlns:SOAP-ENV", "http://www.w3.org/2003/05/soap-envelope");
		SoapEnvelope.setAttribute("xmlns:SOAP-ENC", "http://www.w3.org/2003/05/soap-encoding");
		SoapEnvelope.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		SoapEnvelope.setAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
		SoapEnvelope.setAttribute("xmlns:wcs", "http://www.fsc.net/WCS/2006/02/SRV/");
		SoapEnvelope.setAttribute("xmlns:wch", "http://www.fsc.net/WCS/2009/06/HDR/");
		SoapEnvelope.setAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd");
		SoapEnvelope.setAttribute("xmlns:wcc", "http://www.fsc.net/WCS/2009/08/CNF/");

		
		// build header	
		String Header = "SOAP-ENV:Header";
		XmlString EnvelopeHeader = SoapEnvelope.addChildElem(Header);
		EnvelopeHeader.setAttribute("wch:version", "1.0");
		
		// application id for server side debugging
		if(m_ApplicationId != null && m_ApplicationId.length() > 0) {
			EnvelopeHeader.addChildElem("wch:applid", m_ApplicationId);
		} else {
			// Without an application id this line is printed to standard output on every request,
			// including disconnect.
			System.out.println("## SCS ApplicationId not set! Please supply an SCS application ID (setApplicationId) to ease server-side debugging.");
		}
		
		String ControlHeader = "wch:ctrl";
		XmlString controlHeader = EnvelopeHeader.addChildElem(ControlHeader);
		controlHeader.addChildElem("wch:fctid", functionId);
		// wch:k-lib is always 1. wch:k-recv is 1 only for a kept receiver.
		controlHeader.addChildElem("wch:k-lib", 1);
		int k_recv = (persistentRecv ? 1 : 0);
		controlHeader.addChildElem("wch:k-recv", k_recv);
		// The flag is inverted: 0 keeps the TCP connection open, and 1 asks the server to end it
		// after this reply.
		controlHeader.addChildElem("wch:end-k-alive", persistentTcpConn ? 0 : 1);
		// The client's timeouts in seconds are forwarded. recv-timeout carries the request timeout
		// and send-timeout carries the connect timeout, by default 60 and 5. A value of 0 omits
		// the element.
		int rcvTimeoutSecs = m_HttpRequest.getRequestTimeout();
		if(rcvTimeoutSecs != 0)
			controlHeader.addChildElem("wch:recv-timeout", rcvTimeoutSecs);
		int sndTimeoutSecs = m_HttpRequest.getConnectTimeout();
		if(sndTimeoutSecs != 0)
			controlHeader.addChildElem("wch:send-timeout", sndTimeoutSecs);

		XmlString header = EnvelopeHeader.addChildElem("wch:recv");
		header.setAttribute("SOAP-ENV:Role", "http://www.w3.org/2003/05/soap-envelope/role/ultimateReceiver");
		header.addChildElem("wch:role", "WCH-ULTIM");
		header.addChildElem("wch:addr").addChildElem("wch:url", scsUrl.toString());
	
		// The auth block is written only for a non-empty user name. Password, domain and signature
		// are ignored without one, and each of them is omitted when empty.
		if(m_LoginUsername != null && m_LoginUsername.length() > 0) {
			XmlString header2 = header.addChildElem("wch:auth");
			header2.addChildElem("wch:gsoap-encr", 0);
			header2.addChildElem("wch:userid", m_LoginUsername);
			if(m_LoginPassword != null && m_LoginPassword.length()> 0)
				header2.addChildElem("wch:passwd", m_LoginPassword);
			if(m_LoginDomain != null && m_LoginDomain.length()> 0)
				header2.addChildElem("wch:domain", m_LoginDomain);
			if(m_Signature != null && m_Signature.length()> 0)
				header2.addChildElem("wch:signature", m_Signature);
		}		

		// Unlike the login data, the token is sent whenever it is non-null, even when empty.
		if (m_SecurityToken != null) {

			XmlString securityTokenHeader = EnvelopeHeader.addChildElem("wsse:security");

			securityTokenHeader.addChildElem("wsse:BinarySecurityToken", m_SecurityToken).setAttribute("ValueType","http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-security-1.0#Base64Binary");

			// The host name is sent only together with a token.
			if (m_SecurityHostname != null)
				securityTokenHeader.addChildElem("wcc:host",m_SecurityHostname);

		}

		// request no SCS log output
		EnvelopeHeader.addChildElem("wch:logctrl", "WCS-LOG-NONE");

		
		// build body	
		XmlString EnvelopeBody = SoapEnvelope.addChildElem("SOAP-ENV:Body");
		XmlString xmlfctChildElem = EnvelopeBody.addChildElem("wcs:XmlFct");
	
		// The wcs:XmlFct element is always present. The request string is added only when
		// non-empty, and it is parsed as an XML document and inserted as a child element, not as
		// text.
		if(xmlRequestString != null && xmlRequestString.length() > 0)
		{
			// add sub-body XML
			String xmlElemName = "Xml";
			XmlString xmlElem = xmlfctChildElem.addChildElem(xmlElemName);
			xmlElem.setAttribute("xmlns", "http://www.fsc.net/WCS/2006/02/SRV/");

			XmlString xmlRequestDoc = new XmlString();
			xmlRequestDoc.setDoc(xmlRequestString);
			xmlElem.addChild(xmlRequestDoc);
		}
		String xmlPostData = SoapEnvelope.toString();
		
		return xmlPostData;
	}


	/** parse the SOAP reply string in xmlSoapData, extract its reply XML into faultXmlString and its SCS fault data into faultData */
	private boolean getSoapReplyData(String xmlSoapData, StringBuilder faultXmlString, ScsFaultData faultData)
	{
		XmlString childOfEnvelope;
		boolean rc = false;

		// init faultXmlString
		faultXmlString.setLength(0);
		// Preset to -1 so that a reply lacking the header, or lacking wch:rc, is never taken for
		// success.
		faultData.rc = -1;

		try
		{
			/* parse SOAP reply XML string */
			XmlString SoapDoc = new XmlString();
			SoapDoc.setDoc(xmlSoapData);
		
			XmlString SoapHeader = SoapDoc.getChildElem("SOAP-ENV:Header");
			assert(SoapHeader != null);
		
			childOfEnvelope = SoapDoc.getChildElem("SOAP-ENV:Body");
			assert(childOfEnvelope != null);

			/* Get SCS fault data */
			if(SoapHeader != null) {
				// The defaults apply when the element is absent: rc -1 (failure), errno 0 and
				// origin 0 (BASIC).
				faultData.rc =			SoapHeader.getChildValue("wch:rc", -1);
				faultData.rc_errno =	SoapHeader.getChildValue("wch:rc-errno", 0);
				faultData.rc_origin =	SoapHeader.getChildValue("wch:rc-orig", 0);
			}

			/* analyse XML response body */
			if(childOfEnvelope != null) {

				// get fault data structure of type Xml or Error or Fault
				XmlString XmlFctResponse = childOfEnvelope.getChildElem("wcs:XmlFctResponse");
				XmlString Fault = childOfEnvelope.getChildElem("SOAP-ENV:Fault");
			
				if(XmlFctResponse != null)
				{
					// get Xml reply data (or empty if error)
					XmlString xmlSubBody = XmlFctResponse.getChildElem("Xml");
					// The payload is copied only on rc 0. It is the first child element of "Xml",
					// which strips the wrapper. On any other rc the same element is searched for
					// an "Error" child instead.
					if(faultData.rc == SCS_RESPONSE_CODE_SUCCESS && xmlSubBody != null) {
						faultXmlString.append(xmlSubBody.getFirstChildElem().toString());
					} else if(xmlSubBody != null) {
						XmlString xmlSubBodyError = xmlSubBody.getChildElem("Error");
						if(xmlSubBodyError != null) {
							faultData.faultReason = xmlSubBodyError.getAttributeString("Msg");
							faultData.faultWho = "SVRemConSCCI";
							try {
								// LastError is parsed as a base-10 long. If it cannot be parsed,
								// rc_errno becomes -1 and the exception text goes to
								// faultOriginDetail.
								faultData.rc_errno =	Long.valueOf(xmlSubBodyError.getAttributeString("LastError"), 10);
							} catch (NumberFormatException e) {
								// thrown by Long.valueOf if the attribute contains no valid long value
								faultData.rc_errno = -1;
								faultData.faultOriginDetail = e.toString();
							}
						}
					}
				}
				// The SOAP Fault is evaluated after XmlFctResponse. When both are present, the
				// Fault's Who, Reason and Detail overwrite the values taken from the Error
				// element.
				if(Fault != null)
				{
					XmlString xmlSubBodyError = Fault.getChildElem("SOAP-ENV:Code");
					if(xmlSubBodyError != null) {
						faultData.faultWho = xmlSubBodyError.getNextChildContents("SOAP-ENV:Value");
					}

					xmlSubBodyError = Fault.getChildElem("SOAP-ENV:Reason");
					if(xmlSubBodyError != null) {
						faultData.faultReason = xmlSubBodyError.getNextChildContents("SOAP-ENV:Text");
					}

					faultData.faultOriginDetail = Fault.getNextChildContents("SOAP-ENV:Detail");
				}
			}
		}
		catch(Exception e)
		{
			// On a parse exception rc is forced to 12. Any rc_origin and rc_errno read before the
			// exception are kept, so the later mapping still depends on them.
			SVTrace.print(1, "## ERROR in ScsRequest.getSoapReplyData(): XML parse exception!");
			faultData.rc = SCS_RESPONSE_CODE_FAULT;
		}

		// Only a parsed wch:rc of exactly 0 counts as success. A reply with no SOAP header keeps
		// the -1 preset above, so it is reported as a failure.
		rc = (faultData.rc == SCS_RESPONSE_CODE_SUCCESS);
		return rc;
	}

	public int getLastFaultDataErrorCode() {
		return getFaultDataErrorCode(this.m_LastFaultData);
	}

	/** mapper: converts the SCS fault data rc/rc_origin/rc_errno into errorCode. This function can be used to get
	 *  a uniform error code, which may be used for text mapping of error messages.
	 */
	public int getFaultDataErrorCode(ScsFaultData faultData)
	{
		// The default errorCode is rc itself. Origins not handled below (BASIC, APPL, APPLEXC,
		// VMware) and unmatched rc values pass through unchanged. For example, origin 2 with rc 12
		// gives 12.
		faultData.errorCode = faultData.rc; /* default */
		
		switch(faultData.rc_origin)
		{
		case SCS_RESPONSE_ORIGIN_WCS:
			// Only rc 12 is remapped for this origin, and the errno selects the extended code. For
			// example, errno 2342 gives 10012 and errno 2381 gives 10009.
			if(faultData.rc == SCS_RESPONSE_CODE_FAULT) {
				if(faultData.rc_errno == SCS_RESPONSE_ERRNO_NOFCTIDCONFIG) {
					faultData.errorCode = SCS_RESPONSE_CODE_NO_FCTID_CONFIG;
				} else if(faultData.rc_errno == SCS_RESPONSE_ERRNO_ICEPTLIB) {
					faultData.errorCode = SCS_RESPONSE_CODE_ICEPT_LIB;
				} else if(faultData.rc_errno == SCS_RESPONSE_ERRNO_ICEPT_PROVCONF) {
					faultData.errorCode = SCS_RESPONSE_CODE_ICEPT_PROVCONFIG;
				} else if(faultData.rc_errno == SCS_RESPONSE_ERRNO_ICEPT_MISSING) {
					faultData.errorCode = SCS_RESPONSE_CODE_ICEPT_PROVCONFIG;
				} else {
					// Any other errno, including 0, maps to SCS_RESPONSE_CODE_ICEPT_CAS_ERR
					// (10008).
					faultData.errorCode = SCS_RESPONSE_CODE_ICEPT_CAS_ERR;
				}
			}
			break;

		case SCS_RESPONSE_ORIGIN_TRANSPORT:
			// Request() itself creates these rc values (48, 10000) when the HTTP reply carries no
			// SOAP body.
			if(faultData.rc == SCS_RESPONSE_CODE_REQ_TIMEOUT) {
				faultData.errorCode = SCS_RESPONSE_CODE_CLIENT_REQ_TIMEOUT;
			} else if(faultData.rc == SCS_RESPONSE_CODE_NO_SCS) {
				// non-SCS port => no SCS!
				faultData.errorCode = SCS_RESPONSE_CODE_NO_SCS;
			}
			break;
			
			
		case SCS_RESPONSE_ORIGIN_ICEPT_WRAPPER:
			switch(faultData.rc) {
			case SCS_RESPONSE_CODE_FAULT:
				faultData.errorCode = SCS_RESPONSE_CODE_ICEPT_CAS_CONFIG;
				break;
			case HttpURLConnection.HTTP_UNAUTHORIZED:
				faultData.errorCode = SCS_RESPONSE_CODE_ICEPT_CAS_REPLY;
				break;
			}
			break;
		
		case SCS_RESPONSE_ORIGIN_ICEPT_SYSTEM:
			switch(faultData.rc) {
			case SCS_RESPONSE_CODE_SSL_ERR:
				// clean() leaves faultReason as "", which falls to CERT_ERR (10004). Only a reason
				// containing SSL_ERROR_SSL gives CERT_VERIFY (10003).
				if(faultData.faultReason.contains("SSL_ERROR_SSL"))
					faultData.errorCode = SCS_RESPONSE_CODE_ICEPT_CERT_VERIFY;
				else
					faultData.errorCode = SCS_RESPONSE_CODE_ICEPT_CERT_ERR;
				break;
			// Execution falls through, so TCP error 21 and HTTP 404 both map to ICEPT_CAS_COMM
			// (10005).
			case SCS_RESPONSE_CODE_TCP_ERR:
				// http 404 can occur on a non-existing or non-SCS server at CAS/STS port
			case HttpURLConnection.HTTP_NOT_FOUND:	
				faultData.errorCode = SCS_RESPONSE_CODE_ICEPT_CAS_COMM;
				break;
			}
			break;
			
		case SCS_RESPONSE_ORIGIN_ICEPT_SERVICE:
			switch(faultData.rc) {
			case HttpURLConnection.HTTP_UNAUTHORIZED:
				faultData.errorCode = SCS_RESPONSE_CODE_UNAUTHORIZED;
				break;
			// Every rc except 401 from this origin maps to 10008.
			default:
	    		faultData.errorCode = SCS_RESPONSE_CODE_ICEPT_CAS_ERR;
				break;
			}
			break;
		}
		
		return faultData.errorCode;
	}




	//**** Error message helper methods ****************************************************************


	public static String getOriginName(int codeFaultOrigin)
	{
		return getResourceStringForError(codeFaultOrigin, 0, SCS_RESOURCE_PREFIX_ORIGINCODE);
	}

	public static String getReturnCodeErrorMessage(int codeReturn)
	{
		return getResourceStringForError(codeReturn, 0, SCS_RESOURCE_PREFIX_RETURNCODE_MSG);
	}

	public static String getReturnCodeDetails(int codeReturn)
	{
		return getResourceStringForError(codeReturn, 0, SCS_RESOURCE_PREFIX_RETURNCODE_DETAILS);
	}

	public static ArrayList<String> getResolutionsForReturnCode(int codeReturn)
	{
		ArrayList<String> resolutions= new ArrayList<String>();
		int idx = 0;

		// can be more than one resolution suggestion - collect all
		String resolution;
		// Indexes 0, 1, 2 and so on are read until the first missing one, so a gap ends the list
		// early. Index 0 always gives text via the DEFAULT fallback. A code without its own
		// resolutions therefore still yields one entry.
		do {
			resolution = getResourceStringForError(codeReturn, idx++, SCS_RESOURCE_PREFIX_RETURNCODE_RESOL);
			if(resolution != null) {
				resolutions.add(resolution);
			}
		}
		while(resolution != null);

		return resolutions;
	}

	/**
	 * Builds a resource key and looks it up. For example, resolution prefix, code 12 and idx 0
	 * give "ScsRequest_ReturnCode_Resolution_12", and idx 1 gives
	 * "ScsRequest_ReturnCode_Resolution_12_1".
	 */
	private static String getResourceStringForError(int code, int idx, String prefix)
	{
		StringBuilder stringId = new StringBuilder (prefix + String.valueOf(code));
		if(idx > 0) {
			stringId.append("_");
			stringId.append(idx);
		}
		
		String translatedString = m_ResourceStrings.getString(stringId.toString());
		// A result equal to the key itself is treated as a missing resource.
		if(translatedString.equals(stringId.toString())) {
			if(idx == 0) {
				String prefixDefault = prefix + SCS_RESOURCE_SUFFIX_DEFAULT;
				// Index 0 never yields null. It falls back to the prefix's DEFAULT resource, with
				// the code as the format argument. Higher indexes return null instead, which ends
				// the resolution loop.
				translatedString = String.format(m_ResourceStrings.getString(prefixDefault), code);
			} else {
				translatedString = null;
			}
		}
		return translatedString;
	}


	public void getLastErrorTexts(ScsErrorTexts errorTexts)
	{
		// Texts are built from m_LastFaultData only. Results of requests that used caller-supplied
		// fault data are not shown here.
		errorTexts.clear();
		int displayErrorCode = m_LastFaultData.errorCode;
		
		errorTexts.Title = ScsRequest.getReturnCodeErrorMessage(displayErrorCode);
		// The title is compared with "" only because index 0 always returns text. An empty
		// resource switches the display to the raw rc.
		if("".equals(errorTexts.Title)) {
			displayErrorCode = m_LastFaultData.rc;
			errorTexts.Title = getReturnCodeErrorMessage(displayErrorCode);
		}
		errorTexts.Details = ScsRequest.getReturnCodeDetails(displayErrorCode);
		ArrayList<String> resolutions = ScsRequest.getResolutionsForReturnCode(displayErrorCode);
		errorTexts.Resolutions = new String[resolutions.size()];
		for(int i=0; i < resolutions.size(); i++) {
			errorTexts.Resolutions[i] = resolutions.get(i);
		}
		/* add fault data in case of an error */
		if(m_LastFaultData.rc != 0 || m_LastFaultData.httpResponseCode != 200) {
			// Reached when rc is non-zero or the HTTP status is not 200, for example after a
			// WRONGDATA result, whose status was reset to 0.
			errorTexts.FaultReturnCode = String.valueOf(m_LastFaultData.rc);
			errorTexts.FaultOriginCode = String.valueOf(m_LastFaultData.rc_origin);
			errorTexts.FaultOrigin = ScsRequest.getOriginText(m_LastFaultData.rc_origin);
			errorTexts.FaultErrno = String.valueOf(m_LastFaultData.rc_errno);
			errorTexts.FaultHttpResponse = String.valueOf(m_LastFaultData.httpResponseCode);
			errorTexts.FaultHttpResponseMsg = HttpRequest.getMessageForHttpError(m_LastFaultData.httpResponseCode);
			errorTexts.FaultWho = m_LastFaultData.faultWho;
			errorTexts.FaultOriginDetail = m_LastFaultData.faultOriginDetail;
			errorTexts.FaultReason = m_LastFaultData.faultReason;
			errorTexts.FaultDataAvailable = true;
		}
	}

	public LinkedHashMap<String, Object> getLastErrorDetails()
	{
		// LinkedHashMap keeps the insertion order below. The fault keys appear only under the same
		// condition as in getLastErrorTexts().
		LinkedHashMap<String, Object> errorDetails= new LinkedHashMap<String, Object>();

		int displayErrorCode = m_LastFaultData.errorCode;

		String title = ScsRequest.getReturnCodeErrorMessage(displayErrorCode);
		if("".equals(title)) {
			displayErrorCode = m_LastFaultData.rc;
			title = getReturnCodeErrorMessage(displayErrorCode);
		}
		ArrayList<String> resolutions = ScsRequest.getResolutionsForReturnCode(displayErrorCode);
		String[] resolutionsArray = new String[resolutions.size()];
		for(int i=0; i < resolutions.size(); i++) {
			resolutionsArray[i] = resolutions.get(i);
		}
		// ErrorCode is the code actually used for the texts, either the mapped errorCode or, after
		// the empty-title fallback, rc.
		errorDetails.put("ErrorCode", displayErrorCode);
		errorDetails.put("Title", title);
		errorDetails.put("Details", ScsRequest.getReturnCodeDetails(displayErrorCode));
		errorDetails.put("Resolutions", resolutionsArray);

		if(m_LastFaultData.rc != 0 || m_LastFaultData.httpResponseCode != 200) {
			errorDetails.put("ReturnCode", m_LastFaultData.rc);
			errorDetails.put("OriginCode", m_LastFaultData.rc_origin);
			errorDetails.put("OriginMsg", ScsRequest.getOriginText(m_LastFaultData.rc_origin));
			errorDetails.put("Errno", m_LastFaultData.rc_errno);
			errorDetails.put("HttpResponseCode", m_LastFaultData.httpResponseCode);
			errorDetails.put("HttpResponseMsg", HttpRequest.getMessageForHttpError(m_LastFaultData.httpResponseCode));
			errorDetails.put("Who", m_LastFaultData.faultWho);
			errorDetails.put("OriginDetail", m_LastFaultData.faultOriginDetail);
			errorDetails.put("Reason", m_LastFaultData.faultReason);
		}
		
		return errorDetails;
	}

	
	
	/* *** test driver *** */
	public static void main(String[] args)
	{
		// Only test case 5 is compiled in. It only reads resource texts and sends no request.
		SVTrace.setTraceLevel(1);

		// test case 1: get SCS version by "connector.What"
		// test case 2: c-.What IP v4/v6 - requires SCS on same host!
		// test case 3: persistent connection
		// test case 4: WSSE security
		// test case 5: error resource texts
		final int SELECT_TEST_CASE = 5;
		
		String scs_server = "localhost";
		String scs_port = "8080";

		try {
			StringBuilder replyWhat = new StringBuilder();
			ScsRequest scsObject = new ScsRequest();

			scsObject.setApplicationId("ScsRequest class tester");
			// The explicit port replaces the default 3172.
			scsObject.setServerName(scs_server + ":" + scs_port);

			switch(SELECT_TEST_CASE) {
			case 1:
				System.out.println("Requesting \"connector.What\" at " + scsObject.getServerName() + "...");
				scsObject.Request("connector.What", replyWhat);
				System.out.println("  SCS What: " + replyWhat);
				if(!replyWhat.toString().startsWith("<wcs version=\"V")) {
					System.err.println("## FAILED: Wrong connector.What reply (" + replyWhat + ")!");
				}
				
				System.out.println("Testing \"reflect\"...");
				String refRequest = "<Hello world=\"great\"/>";
				scsObject.Request("connector.Reflect", refRequest, replyWhat);
				int idxTagInput = replyWhat.indexOf("<input>") + "<input>".length();
				int idxTagInputEnd = replyWhat.indexOf("</input>");
				String input = replyWhat.toString().substring(idxTagInput, idxTagInputEnd);
				System.out.println("  SCS Reflect reply: " + input);
				if(!input.equals(refRequest)) {
					System.err.println("## FAILED: Wrong connector.Reflect reply (" + replyWhat + ")!");
				}
				break;
		
			case 2:
				String ipV4Addr = "localhost";
				System.out.println("Requesting \"connector.What\" at IP V4 " + ipV4Addr + " (127.0.0.1)...");
				scsObject.setServerName(ipV4Addr);
				scsObject.Request("connector.What", replyWhat);
				System.out.println("  SCS What: " + replyWhat);
				if(!replyWhat.toString().startsWith("<wcs version=\"V")) {
					System.err.println("## FAILED: Wrong connector.What reply (" + replyWhat + ")!");
				}
				
				String ipV6Addr = "[::1]:3172";
				System.out.println("Requesting \"connector.What\" at IP V6 localhost (::1)...");
				scsObject.setServerName(ipV6Addr);
				scsObject.Request("connector.What", replyWhat);
				System.out.println("  SCS What: " + replyWhat);
				if(!replyWhat.toString().startsWith("<wcs version=\"V")) {
					System.err.println("## FAILED: Wrong connector.What reply (" + replyWhat + ")!");
				}
    			break;
	
			case 3: {
				System.out.println();
				System.out.println("*** Testing persistent connection ***");
				
				/* default request: use keep-alive/reuse connection */
				ScsFunction[] functionSet = new ScsFunction[1];
				scsObject.Request("connector.What");
				System.out.println("  What result: " + functionSet[0].xmlOut);
				
				/* test for processing of repeating requests on server-side */
				scsObject.setPersistentConnection(true);
				functionSet = new ScsFunction[1];
				int i;
				for(i=0; i<50; i++) {
					scsObject.Request("scci.Reflect", "<loop nr=\"" + i + "\"/>");
					System.out.println("  SCCI Reflect result: " + functionSet[0].xmlOut);
				}
				
				/* sleep now - simulates console user does nothing */
				System.out.println("Sleeeeeping....");
				Thread.sleep(5000);
				
				/* After wakeup connection should be still open and reused */
				System.out.println("Wake up; connection should still be persistent...");
				functionSet = new ScsFunction[1];
				scsObject.Request("scci.What");
				System.out.println("  SCCI What result: " + functionSet[0].xmlOut);

				System.out.println();
				System.out.println("*** Disable persistent connection ***");
				scsObject.setPersistentConnection(false);
				
				/* sleep 0,5 second and test for session and connection reset on server-side */
				Thread.sleep(500);
                functionSet = new ScsFunction[3];
                functionSet[0] = new ScsFunction("scci.Attach/1.0");
                functionSet[1] = new ScsFunction("scci.Request/1.0", "<CMD OC=\"e001\" OE=\"201\"/>");
				functionSet[2] = new ScsFunction("scci.Detach/1.0");
				scsObject.Request(functionSet);
				System.out.println("  Server name (SCCI): " + functionSet[1].xmlOut);
				
    			} break;

			case 4: {
				System.out.println();
				System.out.println("*** Testing WSSE security ***");
				
				scsObject.setSecurityToken("blafasel");
				scsObject.setSecurityHostname("workstation01.example");
				
				ScsFunction[] functionSet = new ScsFunction[4];
                functionSet[0] = new ScsFunction("scci.Attach/1.0");
                functionSet[1] = new ScsFunction("scci.IsRequestAllowed/1.0", "<CMD OC=\"E001\" OE=\"200\"/>");
				functionSet[2] = new ScsFunction("scci.IsRequestAllowed/1.0", "<CMD OC=\"E123\" OE=\"200\"/>");
				functionSet[3] = new ScsFunction("scci.Detach/1.0");
				scsObject.Request(functionSet);
				System.out.println("  reply [1]: " + functionSet[1].xmlOut);
				System.out.println("  reply [2]: " + functionSet[2].xmlOut);
				} break;

			case 5:
				System.out.println("Origin 15 = \"" + getOriginName(15) + "\"");
				System.out.println("Origin 77 = \"" + getOriginName(77) + "\""); //expecting unknown

				System.out.println("rc 0   [msg]    = \"" + getReturnCodeErrorMessage(0)  + "\"");
				System.out.println("rc 0   [detail] = \"" + getReturnCodeDetails(0)       + "\"");

				System.out.println("rc 12  [msg]    = \"" + getReturnCodeErrorMessage(12) + "\"");
				System.out.println("rc 12  [detail] = \"" + getReturnCodeDetails(12)      + "\"");
				for(String resolution : getResolutionsForReturnCode(12)) {
					System.out.println("rc 12  [resol]  = \"" + resolution + "\"");
				}
				
				System.out.println("rc 10005 [msg]    = \"" + getReturnCodeErrorMessage(10005) + "\"");
				System.out.println("rc 10005 [detail] = \"" + getReturnCodeDetails(10005)      + "\"");
				for(String resolution : getResolutionsForReturnCode(10005)) {
					System.out.println("rc 10005 [resol]  = \"" + resolution + "\"");
				}

				System.out.println("rc -1 [msg]    = \"" + getReturnCodeErrorMessage(-1) + "\"");
				System.out.println("rc -1 [detail] = \"" + getReturnCodeDetails(-1)      + "\"");
				for(String resolution : getResolutionsForReturnCode(-1)) {
					System.out.println("rc -1 [resol]  = \"" + resolution + "\"");
				}
				break;
	
			default:
				/* all done here */;
			}
		}
		catch(Exception e) {
		    System.out.println("## EXCEPTION: " + e);
		}
	}
}
