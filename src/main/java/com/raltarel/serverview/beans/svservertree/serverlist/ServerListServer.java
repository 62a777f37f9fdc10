/*
 * Concrete server entry that stores the per-server state which the base class only stubs out:
 * server type and subtype, BMC flag, protocols, error LED, blade ID, stacking and power modes, CIM
 * status, management service and two display names. Each constructor sets both display names to
 * the server name, and all but one resolve the type through ServerTypeManager by name, with
 * "Server" as the default. getStatus lets the status handler of the first parent group's server
 * list decide first, and only then applies its own MCM rule. The error LED value drives both that
 * rule and errorLed2ServerStatus.
 */
package com.raltarel.serverview.beans.svservertree.serverlist;

/**
 * A server entry of the server list, with a server type and status.
 */
public class ServerListServer extends ServerListObject {

	protected ServerType type;
	protected String subtype;
	protected boolean bmc = false;
	protected String avProtocols;
	/**
	 * -1 means no LED reading; getStatus only reports MCM once this is zero or more.
	 */
	protected int errorLedStatus = -1;
	/**
	 * The nine codes combine the css and gel states (off, on, blinking) as 3 times the css index
	 * plus the gel index, so css on with gel blinking is 3*1+2 = 5.
	 */
	public static final int errled_css_off_gel_off   = 0;
	public static final int errled_css_off_gel_on    = 1;
	public static final int errled_css_off_gel_blnk  = 2;
	public static final int errled_css_on_gel_off    = 3;
	public static final int errled_css_on_gel_on     = 4;
	public static final int errled_css_on_gel_blnk   = 5;
	public static final int errled_css_blnk_gel_off  = 6;
	public static final int errled_css_blnk_gel_on   = 7;
	public static final int errled_css_blnk_gel_blnk = 8;

	protected int serverID=-1;
	protected int stackingMode = STACKING_MODE_UNKNOWN; 
	public static final int STACKING_MODE_MASTER = 1;
	public static final int STACKING_MODE_SLAVE = 0;
	public static final int STACKING_MODE_UNKNOWN = -1;

	protected int cimStatus = UNDEFINED;
	protected int mgmtService = MGMT_UNDEF;
	protected int powerStatus = POWER_UNKNOWN;
	public static final int POWER_ON = 1;
	public static final int POWER_OFF = 0;
	public static final int POWER_SUSPENDED = 2;
	public static final int POWER_UNKNOWN = -1;

	private String displayName;
	private String serverListDisplayName;

	/*
	 * Constructors
	 */

	public ServerListServer(String name) {
		super(name);
		this.displayName = name;
		this.serverListDisplayName = name;
		type = ServerTypeManager.getInstance().getServerType("Server");
	}

	public ServerListServer(String name, ServerType srvtype, String statusName) {
		super(name);
		this.displayName = name;
		this.serverListDisplayName = name;
		// The type must be set before setStatusValue, because the base lookup falls back to the
		// icons of getServerType() for names that are not standard keywords.
		type = srvtype;
		setStatusValue(statusName);
	}

	public ServerListServer(String name, String serverType, String sts) {
		this(name, ServerTypeManager.getInstance().getServerType(serverType), sts);
	}


	public ServerListServer(String name, String serverType) {
		super(name);
		this.displayName = name;
		this.serverListDisplayName = name;
		type = ServerTypeManager.getInstance().getServerType(serverType);
	}

	/*
	 * Types
	 */

	public ServerType getServerType() {
		return type;
	}

	void setServerType(ServerType type) {
		this.type = type;
	}

	public String getServerSubType() {
		return subtype;
	}

	public void setServerSubType(String subtype) {
		this.subtype = subtype;
	}

	public String getAvailableProtocols(){
		return avProtocols;
	}

	void setAvailableProtocols(String avprot){
		avProtocols = avprot;
	}

	/*
	 * Server ID
	 */
	public void setServerID(int id) {
		serverID = id;
	}

	public int getServerID() {
		return serverID;
	}

	/*
	 * name 
	 */

	public String getDisplayName() {
		return displayName;
	}

	public boolean setDisplayName(String n) {
		// Returns false when the name is unchanged, so callers can tell whether anything changed;
		// a null argument throws a NullPointerException.
		if (n.equals(displayName)) {
			return false;
		}
		displayName = n;
		return true;
	}
	
	public String getServerListDisplayName() {
		return serverListDisplayName;
	}
	
	public boolean setServerListDisplayName(String n) {
		if (n.equals(serverListDisplayName)) {
			return false;
		}
		serverListDisplayName = n;
		return true;
	}

	public boolean isServer() {
		return true;
	}

	public void setBmc(boolean bmc) {
		this.bmc = bmc;
	}

	public boolean hasBmc() {
		return bmc;
	}

	public void setMgmtService(int serv){
		mgmtService = serv;
	}

	public int getMgmtService(){
		return mgmtService;
	}
	public void setCIMStatus(int cstat){
		cimStatus = cstat;
	}

	public int getCIMStatus(){
		return cimStatus;
	}

	public int getStatus() {
		StatusHandler sh = getStatusHandler();
		if (sh != null) {
			return sh.getStatus(this);
		}
		// temporary Unknown -> MCM
		if ((status == NOT_MANAGEABLE || status == UNKNOWN) && hasBmc() && getErrorLedStatus() >= 0) {
			return MCM;
		}
		return status;
	}

	public void setErrorLedStatus(int status) {
		this.errorLedStatus = status;
	}

	public int getErrorLedStatus() {
		return errorLedStatus;
	}

	/**
	 * Code 0 gives OK, any steady-on code without blinking gives WARNING, any code with blinking
	 * gives CRITICAL, and -2 gives NOT_MANAGEABLE. Anything else, including the initial -1, gives
	 * UNKNOWN; for example, code 5 maps to CRITICAL.
	 */
	public int errorLed2ServerStatus() {
		switch (errorLedStatus) {
		case errled_css_off_gel_off:
			return OK;
		case errled_css_on_gel_off:
		case errled_css_on_gel_on:
		case errled_css_off_gel_on:
			return WARNING;
		case errled_css_blnk_gel_blnk:
		case errled_css_on_gel_blnk:
		case errled_css_off_gel_blnk:
		case errled_css_blnk_gel_on:
		case errled_css_blnk_gel_off:
			return CRITICAL;
		case -2:
			return NOT_MANAGEABLE;
		}
		return UNKNOWN;
	}

	//Blade
	public void setStackingMode(int mode){
		stackingMode = mode;
	}

	public int getStackingMode(){
		return stackingMode;
	}
	//Blade
	public void setPowerStatus(int mode){
		powerStatus = mode;
	}

	public int getPowerStatus(){
		return powerStatus;
	}

	@Override
	public boolean isEmbeddedESX() {
		// Only a first parent that is a virtualization platform counts; blades and server-group
		// members return false.
		ServerListObject parent = getVirtualizationPlattform();
		if (parent != null) {
			return parent.isEmbeddedESX();
		}
		return false;
	}
	
	@Override
	public boolean isAgentless() {
		// The match ignores case, so "Agentless" also counts; a null subtype gives false.
		if(subtype != null && "agentless".equals(subtype.toLowerCase())){
			return true;
		}
		return false;
	}
}
