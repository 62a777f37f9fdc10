package com.raltarel.serverview.beans.svservertree.serverlist;

import com.raltarel.serverview.beans.svservertree.SVServerTreeFilterList;
import com.raltarel.serverview.beans.svservertree.iconhandler.IconResource;
import com.raltarel.serverview.util.SVTrace;

import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Base class used for display in {@link ServerList}.
 */
public abstract class ServerListObject {
    /*
     * Attribute
     */

    protected String name;
    protected int status = UNDEFINED;
    protected boolean exploreMode = false;
    protected long timeStamp = 0;

    /**
     * Keys are shared by all instances, and a key's position here is its slot in every object's
     * properties vector. Keys are only ever added, so a slot index stays valid for good.
     */
    private static Vector<Object> propertyKeys = new Vector<>();
    /**
     * Indexed like propertyKeys but may be shorter; missing slots are filled with nulls only when
     * something is written past the end.
     */
    private ProperyVector properties = new ProperyVector();
    private String systemName = null;
    /**
     * Stays -1 until addPropertyKey first registers "SystemName"; setPropertyAt uses it to keep
     * the systemName field in step.
     */
    private static int index_SystemName = -1;

    protected int memberID = -1;

    protected Vector<ServerListObject> groups = new Vector<>();

    private String modelName;
    private String os;
    private boolean hasArchive = false;
    private String parentCluster;

    private static DecimalFormat bladeIdFormat = new DecimalFormat("00");
    /*
     * Finals
     */

    /**
     * status value: unknown
     */
    public static final int UNDEFINED = -1;

    /**
     * status value: ok
     */
    public static final int OK = 0;

    /**
     * status value: warning
     */
    public static final int WARNING = 1;

    /**
     * status value: critical
     */
    public static final int CRITICAL = 2;
    /**
     * status value: manageable
     */
    public static final int SNMP_OK = 3;

    /**
     * status value: remote suppport is running
     */
    public static final int RSB = 4;

    /**
     * status value: not manageable, management services down
     */
    public static final int NOT_MANAGEABLE = 5;

    public static final int UNKNOWN = 6;
    /**
     * status value: managed by a MCM
     */
    public static final int MCM = 7;

    /**
     * status value: CIM OK
     */
    public static final int CIM_OK = 8;

    /**
     * status value: Degraded
     */
    public static final int DEGRADED = 1;
    /**
     * status value: Fault
     */
    public static final int FAULT = 2;

    /**
     * status keywords
     */
    public static final String statusKeywords[] = ServerType.statusKeywords;

    /**
     * Returned by the base getServerType and used by getType as the fallback name when the type
     * lookup throws.
     */
    private static final ServerType UnknownType = new ServerType("unknown");

    /*
     * Common
     */

    public static final int MGMT_UNDEF = 0;

    public static final int MGMT_SNMP = 1;

    public static final int MGMT_CIM = 2;

    public static final int MGMT_RMCP = 3;

    public static final int MGMT_VME = 4;

    /*
     * Constructors
     */

    public ServerListObject(String name) {
        this.name = name;
    }

    public ServerListObject(String name, String statusName) {
        this.name = name;
        // This runs before any subclass fields are set. If an overriding getServerType returns
        // null here, the icon lookup throws and is ignored, so only keyword matches take effect.
        setStatusValue(statusName);
    }

    /*
     * instanceof
     */
    public boolean isGroup() {
        return false;
    }

    /** Pseudo method for blade support. */
    public boolean isServer() {
        return false;
    }

    /** Different classes of group types have to be distinguished */
    public boolean isServerGroup() {
        return false;
    }

    public boolean isRegularGroup() {
        return false;
    }

    public boolean isBladeServer() {
        return false;
    }

    public boolean isBlade() {
        // Only the first parent is examined, which works because addParentGroup puts blade servers
        // at the front.
        return getBladeServer() != null;
    }

    public boolean isSwitchBlade() {
        if (isBlade())
            return getServerType().getName().equals("SwitchBlade");
        return false;
    }

    public boolean isVM() {
        return getVirtualizationPlattform() != null;
    }

    public boolean isServerGroupMember() {
        return getParentServerGroup() != null;
    }

    public boolean isVirtualizationPlattform() {
        return false;
    }

    public boolean isVmHostObject() {
        return getServerType().getName().equals("VMHost");
    }

    public boolean isEmbeddedESX() {
        return false;
    }

    public boolean isSorted() {
        return true;
    }

    public boolean isInSortOrder() {
        return true;
    }

    public boolean isBmc() {
        return getType().equals("BMC");
    }

    /**
     * Walks upward through all parent groups, so it is also true for the object itself. An
     * exception from one branch is ignored and the search goes on with the next parent.
     */
    public boolean isDescendantOf(ServerListObject object) {
        if (this == object) {
            return true;
        }
        for (int i = 0; i < groups.size(); i++) {
            try {
                if (groups.elementAt(i).isDescendantOf(object)) {
                    return true;
                }
            } catch (Exception e) {
                // never mind
            }
        }
        return false;
    }

    // true if this is an agentless system
    public boolean isAgentless() {
        return false;
    }

    /*
     * API
     */
    public boolean allowSubgroups() {
        return false;
    }

    public boolean allowNewServer() {
        return false;
    }

    public boolean allowDeleteServer() {
        return false;
    }

    public boolean allowOpen() {
        return true;
    }

    public boolean allowCut() {
        return false;
    }

    public boolean allowCopy() {
        return true;
    }

    public boolean allowPaste() {
        return false;
    }

    public boolean allowDelete() {
        return true;
    }

    public boolean allowRename() {
        return false;
    }

    /** returns a lite copy, used for Drag&Drop,Cut&Copy&Paste. */
    public ServerListObject copy() {
        // The base class returns the same instance, not a copy.
        return this;
    }

    /*
     * Property handling
     */
    public synchronized boolean hasProperties() {
        return properties.size() > 0;
    }

    public void setProperty(Object key, Object value) {
        // A new key is registered for all objects; addElement then pads this object's vector with
        // nulls up to the new key's slot.
        int index = propertyKeys.indexOf(key);
        if (index >= 0) {
            properties.setElementAt(value, index);
        } else {
            propertyKeys.addElement(key);
            properties.addElement(value);
        }
    }

    /**
     * An unknown key is registered globally as a side effect. For a Class key, a new instance is
     * created and stored on first access; any other missing value is returned as null.
     */
    public synchronized Object getProperty(Object key) {
        int index = propertyKeys.indexOf(key);
        if (index >= 0) {
            return properties.propertyAt(index, key);
        }
        propertyKeys.addElement(key);
        return properties.propertyAt(propertyKeys.size() - 1, key);
    }

    /**
     * Returns the key's stable slot index and registers the key if it is new. Repeated calls with
     * an equal key give the same index.
     */
    static synchronized int addPropertyKey(Object key) {
        int index = propertyKeys.indexOf(key);
        if (index >= 0) {
            return index;
        }
        propertyKeys.addElement(key);
        if (key.equals("SystemName")) {
            index_SystemName = propertyKeys.size() - 1;
        }
        return propertyKeys.size() - 1;
    }

    /**
     * Returns null when the index is beyond this object's slots, or when creating a Class-keyed
     * value fails.
     */
    synchronized Object getPropertyAt(int index) {
        try {
            if (index >= properties.size()) {
                return null;
            }
            return properties.elementAt(index);
        } catch (Exception ex) {
            return null;
        }
    }

    synchronized void setPropertyAt(Object value, int index) {
        properties.setElementAt(value, index);
        // The value at the SystemName slot must be a String, because of the cast.
        if (index == index_SystemName) {
            systemName = (String) value;
        }
    }

    /** Use the same property vector as this object also for the other. */
    public void sharePropertiesWith(ServerListObject server) {
        // After this call both objects use one vector, so a write through either one is seen by
        // both. The systemName field is not copied.
        this.properties = server.properties;
        this.exploreMode = server.exploreMode;
    }

    /*
     * Aggregates, Group handling and filtering
     */
    public boolean hasChildren() {
        return false;
    }

    public Enumeration getParentGroups() {
        return groups.elements();
    }

    public int getParentCount() {
        return groups.size();
    }

    public synchronized ServerListGroup getFirstParentGroup() {
        ServerListGroup g2 = null;
        if (!groups.isEmpty()) {
            // Every parent must be a ServerListGroup, or this cast fails.
            g2 = (ServerListGroup) groups.firstElement();
            return g2;
        }
        return g2;
    }

    /**
     * @return the parent groups of this object as array, or null on error
     */
    public ServerListGroup[] getParentsAsArray() {
        try {
            // Returns null on failure, for example an ArrayStoreException when a parent is not a
            // ServerListGroup.
            ServerListGroup groupsArray[] = new ServerListGroup[groups.size()];
            groups.copyInto(groupsArray);
            return groupsArray;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public ServerListGroup getBladeServer() {
        if (!groups.isEmpty()) {
            ServerListGroup g2 = (ServerListGroup) groups.firstElement();
            if (g2.isBladeServer()) {
                return g2;
            }
        }
        return null;
    }

    public ServerListGroup getVirtualizationPlattform() {
        if (!groups.isEmpty()) {
            ServerListGroup g2 = (ServerListGroup) groups.firstElement();
            if (g2.isVirtualizationPlattform()) {
                return g2;
            }
        }
        return null;
    }

    public ServerListObject getVmHostObject() {
        return null;
    }

    /**
     * Match order is the keyword list first, then the literal "Not Managable", then the type's
     * icons. An unmatched name leaves the status unchanged, and a null name throws.
     */
    public void setStatusValue(String statusName) {
        int i;
        for (i = 0; i < statusKeywords.length; i++) {
            if (statusName.equals(statusKeywords[i])) {
                setStatusValue(i);
                return;
            }
        }
        if (statusName.equals("Not Managable")) {
            setStatusValue(NOT_MANAGEABLE);
            return;
        }
        try {
            IconResource a[] = getServerType().getIcons(1);
            // i continues from statusKeywords.length, so icon positions below that index are never
            // compared. A match stores the icon's array index as the status.
            for (; i < a.length; i++) {
                if (statusName.equals(a[i].getStatus())) {
                    setStatusValue(i);
                    return;
                }
            }
        } catch (Exception ex) {
            // do nothing
        }
    }

    public void setStatusValue(int status) {
        this.status = status;
    }

    public int getStatusValue() {
        return status;
    }

    public int getGroupStatus() {
        return status;
    }

    @Deprecated
    public int getServerListStatus() {
        return status;
    }

    @Deprecated
    public void setServerListStatus(int status) {
        this.status = status;
    }

    @Deprecated
    public void setServerListStatus(String statusName) {
        setStatusValue(statusName);
    }

    protected StatusHandler getStatusHandler() {
        // A handler is only found once this object's first parent group is attached to a server
        // list; otherwise this returns null.
        ServerListGroup parent = getFirstParentGroup();
        if (parent != null && parent.serverList != null) {
            return parent.serverList.getStatusHandler();
        }
        return null;
    }

    /**
     * @return user overwritten status or default status
     */
    public int getStatus() {
        // A status handler's result overrides the stored status.
        StatusHandler sh = getStatusHandler();
        if (sh != null) {
            return sh.getStatus(this);
        }
        return status;
    }

    public void setMgmtService(int service) {
    }

    public int getMgmtService() {
        return MGMT_UNDEF;
    }

    public void setCIMStatus(int status) {
    }

    public int getCIMStatus() {
        return UNDEFINED;
    }

    public void setErrorLedStatus(int status) {
    }

    public int getErrorLedStatus() {
        return -1;
    }

    /*
     * Types
     */
    public ServerType getServerType() {
        return UnknownType;
    }

    void setServerType(ServerType type) {
    }

    public String getServerSubType() {
        return "";
    }

    public void setServerSubType(String type) {
    }

    public String getAvailableProtocols() {
        return "";
    }

    void setAvailableProtocols(String protocols) {
    }

    /**
     * @return internally used server type always short type name, e.g.
     *         "Server"...
     */
    public String getType() {
        try {
            return getServerType().getName();
        } catch (Exception ex) {
            ex.printStackTrace();
            return UnknownType.getName();
        }
    }

    /**
     * @return true, if server manages the specified type
     */
    public boolean hasType(String name) {
        return name.equals(getType());
    }

    /*
     * Explore Mode and Time Stamp
     */
    public boolean setExploreMode(boolean mode) {
        exploreMode = mode;
        return true;
    }

    public boolean getExploreMode() {
        return exploreMode;
    }

    public void setTimeStamp(long time) {
        // A zero stamp turns explore mode on, and a newer stamp turns it off. An older non-zero
        // stamp keeps the mode but still replaces timeStamp.
        if (time == 0) {
            setExploreMode(true);
        } else if (time > timeStamp) {
            setExploreMode(false);
        }
        timeStamp = time;
    }

    /**
     * @return the time stamp or 0L
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isManageable() {
        StatusHandler sh = getStatusHandler();
        if (sh != null) {
            return sh.isManageable(this);
        } else {
            return isManageable(getStatus());
        }
    }

    public boolean isManageable(int status) {
        // Only OK, WARNING, CRITICAL and RSB count as manageable. DEGRADED and FAULT share the
        // values of WARNING and CRITICAL, so they count too.
        switch (status) {
        case OK:
        case WARNING:
        case CRITICAL:
        case RSB:
            return true;
        }
        return false;
    }

    public String getDBName() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        ServerListGroup g = getParentServerGroup();
        return (g != null) ? g.getName() : "";
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
        // Registering the key and writing through setPropertyAt also stores the value in the
        // shared property vector.
        setPropertyAt(systemName, addPropertyKey("SystemName"));
    }

    public String getSystemName() {
        return systemName;
    }

    /**
     * Only identity counts as equal, which keeps this consistent with the inherited hashCode. A
     * different object with the same name that is not a regular group is logged but still unequal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof ServerListObject) {
            ServerListObject s = (ServerListObject) o;
            if (!s.isRegularGroup() && name.equals(s.name)) {
                SVTrace.printError("*****" + this + " equals " + o);
            }
        }
        return false;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean setDisplayName(String displayName) {
        return false;
    }

    public String getServerListDisplayName() {
        return name;
    }

    public boolean setServerListDisplayName(String displayName) {
        return false;
    }

    public String toString() {
        if (isRegularGroup()) {
            return name;
        }
        String s = getDisplayName();
        if (s == null) {
            s = name;
        }
        if (isBlade()) {
            try {
                // For a blade, the last backslash and the character after it become "-". For
                // example, "Encl\S1" turns into "Encl-1". Without a backslash, or with one at the
                // very end, substring throws and the name is returned unchanged.
                int i = s.lastIndexOf('\\');
                String t = s.substring(0, i) + "-" + s.substring(i + 2);
                return t;
            } catch (IndexOutOfBoundsException ex) {
                // never mind
            }
        }
        return s;
    }

    /*
     * Sorting
     */

    private int compareTo(Object o, boolean serverListDisplayName) {
        // Sort order: regular groups come before everything else, and a group comes before its
        // direct subgroup. A server group comes before its members, and the VM host comes first
        // within its platform. Everything else is ordered case-insensitively by name. A
        // non-ServerListObject causes a ClassCastException here and is compared by toString.
        if (this == o) {
            return 0;
        }
        String s1;
        String s2;
        try {
            ServerListObject ui = (ServerListObject) o;
            if (isRegularGroup()) {
                if (!ui.isRegularGroup()) { // group comes first
                    return -1;
                }
                if (getGroupId() == ui.getParentGroupId()) {
                    return -1;
                }
                if (ui.getGroupId() == getParentGroupId()) {
                    return 1;
                }
            } else if (ui.isRegularGroup()) {
                return 1;
            }

            if (isServerGroup()) {
                if (isParentOf(ui)) {
                    return -1;
                }
            } else if (ui.isServerGroup()) {
                if (ui.isParentOf(this)) {
                    return 1;
                }
            }

            ServerListGroup plattform = getVirtualizationPlattform();
            // the VM host comes first within its virtualization platform
            if (plattform != null && plattform == ui.getVirtualizationPlattform()) {
                if (isVmHostObject()) {
                    return -1;
                }
                if (ui.isVmHostObject()) {
                    return 1;
                }
            }
            if (serverListDisplayName) {
                s1 = getServerListDisplayName();
                s2 = ui.getServerListDisplayName();
            } else {
                s1 = toString();
                s2 = o.toString();
            }
        } catch (Exception ex) {
            // it's not a ServerListObject
            s1 = toString();
            s2 = o.toString();
        }
        return s1.compareToIgnoreCase(s2);
    }

    /**
     * Returns negative value, zero, or positive value if this object is less
     * than, equal to, or greater than another object
     */
    public int compareTo(Object o) {
        return compareTo(o, false);
    }

    /**
     * Returns negative value, zero, or positive value if this objects displays
     * less than, equal to, or greater than another object
     */
    public int compareServerListDisplayNameTo(Object o) {
        return compareTo(o, true);
    }

    /*
     * Member Logical ID
     */

    public int getMemberID() {
        return memberID;
    }

    public void setMemberID(int id) {
        memberID = id;
    }

    /*
     * Blade Server ID
     */
    public void setServerID(int id) {
    }

    public int getServerID() {
        return UNDEFINED;
    }

    /*
     * Group ID
     */
    public int getGroupId() {
        return -1;
    }

    public int getParentGroupId() {
        return -1;
    }

    /*
     * Methods for blade, virtual machine or Server Group
     */
    /** @return the group with the passed name, or null */
    public synchronized ServerListObject getParentGroup(String name) {
        // An empty name always gives null, and a null name throws.
        if (name.length() > 0) {
            for (Enumeration e = getParentGroups(); e.hasMoreElements();) {
                ServerListObject g = (ServerListObject) e.nextElement();
                if (g.getName().equals(name)) {
                    return g;
                }
            }
        }
        return null;
    }

    /**
     * Blade servers, virtualization platforms and the first server group are
     * kept at the front of the parent group list; other groups are appended.
     */
    void addParentGroup(ServerListObject g) {
        // getBladeServer, getVirtualizationPlattform and getParentServerGroup only inspect the
        // first element, so these parents must be inserted at index 0. A second server group is
        // appended and is not found as the parent server group.
        if ((g.isBladeServer() || g.isVirtualizationPlattform())) {
            groups.insertElementAt(g, 0);
        } else if (g.isServerGroup() && getParentServerGroup() == null) {
            groups.insertElementAt(g, 0);
        } else {
            groups.addElement(g);
        }
    }

    /** @return the parent server group, if any */
    public ServerListGroup getParentServerGroup() {
        if (!groups.isEmpty()) {
            ServerListGroup g2 = (ServerListGroup) groups.firstElement();
            if (g2.isServerGroup()) {
                return g2;
            }
        }
        return null;
    }

    /** @return true if this groups contains the specified group as member */
    public boolean isParentOf(ServerListObject g) {
        // Because equals is identity-based, this only matches the same group instance.
        return g.groups.contains(this);
    }

    /** designate the blade server, bmc or other devices could be managed remote */
    public void setBmc(boolean bmc) {
    }

    // TODO als unitclass speichern
    public void setUnitClass(String clazz) {
    }

    /**
     * Determinate if this object is managed by a BMC
     * @return <tt>true</tt>, if this object is managed by a BMC
     */
    public boolean hasBmc() {
        return false;
    }

    /*
     * Methods for group
     */
    public Enumeration getChildren() {
        // A new empty enumeration is returned on each call.
        return (new Vector<Object>(0)).elements();
    }

    public int getChildrenCount() {
        return 0;
    }

    public int getIndex(ServerListObject g) {
        return -1;
    }

    /*
     * Filter
     */
    public SVServerTreeFilterList getFilterList() {
        return null;
    }

    /** @return true if exist an not empty filter, otherwise false */
    public boolean hasFilter() {
        SVServerTreeFilterList filters = getFilterList();
        return filters != null && !filters.isEmpty();
    }

    /*
     * contains archived data?
     */
    /**
     * Flag this object as containing archived data.
     * @param isArch
     *            non-null if the object contains archived data
     */
    public void addArchive(String isArch) {
        // Any non-null string, even an empty one, sets the flag, and null clears it.
        this.hasArchive = isArch != null;
    }

    /**
     * @return <tt>true</tt> if the object has archived data, otherwise
     *         <tt>false</tt>
     */
    public boolean hasArchive() {
        return hasArchive;
    }

    /**
     * Set the model name
     * @param name the model name
     */
    // TODO model als Property speichern
    public void setModelName(String name) {
        this.modelName = name;
    }

    /**
     * @return a String containing the model name
     */
    public String getModelName() {
        return modelName;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        // A null or blank value is ignored and the previous value is kept.
        if (null != os && os.trim().length() > 0) {
            this.os = os;
        }
    }

    // Blades
    public void setStackingMode(int mode) {
    }

    public int getStackingMode() {
        return -1;
    }

    // Blades
    public void setPowerStatus(int mode) {
    }

    public int getPowerStatus() {
        return -1;
    }

    /**
     * @return a String containing the name of the parent cluster
     */
    public String getParentCluster() {
        return parentCluster;
    }

    /**
     * Set the parent cluster
     * @param s the name of the parent cluster
     */
    public void setParentCluster(String s) {
        this.parentCluster = s;
    }

    /**
     * Expand a Vector, to resolve/create properties from the static property
     * key store.
     */
    final class ProperyVector extends Vector<Object> {
        /**
         * Unlike Vector, an index at or past the end does not throw; the gap is padded with nulls.
         * For example, with size 2 and index 5, nulls go into slots 2 to 4 and the value into slot
         * 5.
         */
        public void setElementAt(Object obj, int index) {
            if (index < elementCount) {
                super.setElementAt(obj, index);
            } else {
                for (int i = elementCount; i < index; i++) {
                    super.addElement(null);
                }
                super.addElement(obj);
            }
        }

        public void addElement(Object obj) {
            // The value goes into the slot of the most recently registered key, not at the end, so
            // callers must register the key first.
            setElementAt(obj, propertyKeys.size() - 1);
        }

        public Object elementAt(int index) {
            // The index must be below the number of registered keys, or the key lookup throws.
            return propertyAt(index, propertyKeys.elementAt(index));
        }

        /**
         * A null slot with a Class key is filled with a new instance from its no-arg constructor
         * and cached. If creation fails, the error is logged, null is returned, and the next call
         * tries again.
         */
        public Object propertyAt(int index, Object key) {
            if (index < elementCount) {
                Object p = elementData[index];
                if (p != null) {
                    return p;
                }
            }
            if (key instanceof Class) {
                try {
                    Object p = ((Class) key).newInstance();
                    setElementAt(p, index);
                    return p;
                } catch (Exception ex) {
                    SVTrace.printError("ServerListObject.getProperty: " + ex);
                    return null;
                }
            }
            return null;
        }
    }
}
