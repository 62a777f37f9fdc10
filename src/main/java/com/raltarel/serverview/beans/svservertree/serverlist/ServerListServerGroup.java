package com.raltarel.serverview.beans.svservertree.serverlist;

import java.util.Enumeration;

/**
 * A group node controlled by one server, srv; the name, ID, display names and own status all live
 * in srv. The children are the objects listed under that server.
 */
public class ServerListServerGroup extends ServerListGroup {

    // True for embedded ESX HV.
    private boolean embeddedESX=false;
    private boolean multiNodeChassis;

    public ServerListServerGroup(String name, ServerType st, String status) {
	super(name, -1, 1);
	srv = new ServerListServer(name, st, status);
	setStatusValue(status);
	// Cached from the type name, compared ignoring case. A chassis is not manageable, not a server
	// and cannot be opened, but it can be deleted and renamed. Refresh this whenever the type
	// changes.
	multiNodeChassis = st.getName().equalsIgnoreCase("MultiNodeChassis");
    }
    
    public ServerListServerGroup(String name, String stype) {
	// The manager always returns a type object; a name it cannot read gives an empty type, so st
	// is not null here.
	this(name, ServerTypeManager.getInstance().getServerType(stype),"Unknown");
    }
    
    /**
     * The ServerListObject which controls this ServerListGroup.
     */
    public ServerListServer controlledBy() { return srv; }

    /**
     * Returns the ServerType of the server controlling this ServerListGroup.
     *
     * @return ServerType.
     */
    public ServerType getServerType() { return srv.getServerType(); }

    void setServerType(ServerType st) { 
	srv.setServerType(st); 
	// Must match the constructor, or the allow and is methods keep answering for the old type.
	multiNodeChassis = st.getName().equalsIgnoreCase("MultiNodeChassis");
    }
	
   /*
    * Returns true, if this is a servergroup for managable servertype.
    */
    public boolean isManageable() {
	// A MultiNodeChassis is never manageable, whatever the base class rule says.
	if (multiNodeChassis) return false;
	return super.isManageable();
    }
    
    public boolean isServer() {
	return !multiNodeChassis;
    }

    public boolean isServerGroup() {
	return true;
    }

    /**
     * Returns true, if the controlling ServerType is a group type.
     * This is always false, because this is a ServerListServerGroup.
     *
     * @return Always false.
     */
    public boolean isRegularGroup() { return false; }

    /**
     * Returns true, if the ServerType of controlling server is a blade server type.
     * @return true, if this type represnets a blade server. 
     */
    public boolean isBladeServer() { return srv.getServerType().isBladeServer(); }
    
    /**
     * Returns true, if this is a virtualization platform.
     * @return true, if this type represnets a virtualization platform. 
     */
    public boolean isVirtualizationPlattform() { return srv.getServerType().isVirtualizationPlattform(); }
    
    /**
     * Returns the first child whose isVmHostObject is true, or null if there is none.
     */
    public ServerListObject getVmHostObject() {
	Enumeration en = getChildren();
	while (en.hasMoreElements()) {
	    ServerListObject sl = (ServerListObject)en.nextElement();
	    if (sl.isVmHostObject()) return sl;
	}
	return null;
    }

    /**
     * Writes straight into the controlling server, so the group and srv always share one ID.
     */
    public void setServerID(int newId) { srv.serverID=newId; }
    public int getServerID() { return srv.serverID; }

    /**
     * Set the Display name.
     */
    public boolean setDisplayName(String s) { return srv.setDisplayName(s); }
    
    /**
     * Gets the Display name, from controlling server.
     */
    public String getDisplayName() { return srv.getDisplayName(); }
    
    /**
     * Set the Server List Display name, from controlling server.
     */
    public boolean setServerListDisplayName(String s) { return srv.setServerListDisplayName(s); }
    
    /**
     * Gets the Server List Display name, from controlling server.
     */
    public String getServerListDisplayName() { return srv.getServerListDisplayName(); }
    
    /**
     * Returns true, if we allow to add subgroups to this group.
     * This is always false, for ServerListServerGroup.
     *
     * @return Always false.
     */
    public boolean allowSubgroups() { return false; }

    /**
     * Returns true, if we allow to add a new server to this group.
     * This is always false, for ServerListServerGroup.
     *
     * @return Always false.
     */
    public boolean allowNewServer() { return false; }

    /**
     * Returns true, if we allow to delete this Group.  
     */
    public boolean allowDeleteServer() { return multiNodeChassis; }

    /**
     * Returns true, if controlling server is not a MultiNodeChassis.
     *
     */
    public boolean allowOpen() { return !multiNodeChassis; }

    
    /**
     * Returns true, if we allow to cut/move or copy/duplicate this ServerListServerGroup.
     * This is always false, for ServerListServerGroup.
     *
     * @return Always false.
     */
    public boolean allowCut() { return false; }
    /**
     * Returns true, if we allow to paste into this ServerListServerGroup.
     * This is always false, for ServerListServerGroup.
     *
     * @return Always false.
     */
    public boolean allowPaste() { return false; }


    /**
     * Allow to rename this ServerListServerGroup, true for multinode chassis.
     *
     * @return true, for multinode chassis
     */
    public boolean allowRename() { return multiNodeChassis; }
    /**
     * Returns this ServerListGroup itself.
     *
     * @return This instance, no copy is made.
     */
    public ServerListObject copy() { return this; }

    /**
     * Starts from the controlling server's own status. Children count only when srv is manageable.
     * The loop stops at CRITICAL, so a later WARNING child cannot lower it. Children in explore
     * mode are skipped. This first pass reads child statuses before any recursive recomputation.
     */
    public int computeStatus(boolean recursively) {
	status = srv.status;
	if (srv.isManageable()) {
	    for (int i = 0; status!=ServerType.CRITICAL && i<children.size(); i++) {
		ServerListObject s = (ServerListObject)children.elementAt(i);
		// Do not include excluded servers to status
		if (s.getExploreMode() == false) {
		    switch(s.getStatus()) {
			case ServerType.WARNING:  status = ServerType.WARNING;  break;
			case ServerType.CRITICAL: status = ServerType.CRITICAL; break;
		    }
		}
	    }
	    // The VM host child wins over everything here: NOT_MANAGEABLE replaces even CRITICAL. MCM
	    // applies only while the server itself is OK.
	    if (isVirtualizationPlattform()) {
		for (int i = 0; i<children.size(); i++) {
		    ServerListObject s = (ServerListObject)children.elementAt(i);
		    if (recursively) {
			if (s.isGroup()) {
			    ServerListGroup g = (ServerListGroup)s;
			    g.computeStatus(true);
			}
		    }
		    switch(s.getStatus()) {
			case ServerType.NOT_MANAGEABLE: if (s.isVmHostObject()) status = ServerType.NOT_MANAGEABLE; break;
			case ServerType.MCM:            if (srv.status == ServerType.OK && s.isVmHostObject()) status = ServerType.MCM;
		    }
		}
	    } else {
        	if (recursively) {
		    for (int i = 0; i<children.size(); i++) {
    			ServerListObject s = (ServerListObject)children.elementAt(i);
			if (s.isGroup()) {
			    ServerListGroup g = (ServerListGroup)s;
			    g.computeStatus(true);
			}
		    }
		}
	    }    
	}
	return getStatus();
    }

    public int getStatusValue() {
	return srv.status;
    }
    /**
     * Recomputes non-recursively: child groups keep their cached status.
     */
    public void setStatusValue(int status) {
	srv.status = status;
	computeStatus(false);
    }

    /**
     * Returns the status stored in this group object.
     *
     * @return group status.
     */
    public int getGroupStatus() {
	return status;
    } 

    /**
     * Set the unit class; marks an embedded ESX virtualization platform.
     * @param className Name of the unit class.
     */
    public void setUnitClass(String className) {
	// Only virtualization platforms update the flag; other types keep the previous value, false by
	// default.
	if (isVirtualizationPlattform()) {
	    // VMWare EMBEDDED ESX VIRTUAL SWITCH
	    embeddedESX = className.equalsIgnoreCase("VMWare embeddedEsx");
	}
    }

    public boolean isEmbeddedESX() { return embeddedESX; }

    protected ServerListServer srv;
}
