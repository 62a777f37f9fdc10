/*
 * Holds the in-memory server and group tree of the server list and keeps it in step with the
 * SERVER_LIST, GROUP_LIST, GROUP_SERVER, ServerNetwork and SwitchBlades tables. reload registers
 * load queries on the DatabaseClient and executes them, and ServerListCallback turns each returned
 * record into server and group objects under the two top-level groups AllServers and Groups.
 * startEventListener then registers matching queries as events, and ServerListListener merges
 * their records into the existing tree. User edits (add, move, rename, delete, new group) queue
 * SQL tasks and store the task ids, the parent group and the action in shared fields that the
 * callback reads when records for those tasks arrive, so a second edit overwrites the state of the
 * first. Changes are announced to registered ServerListModelListener instances through the fire
 * methods, and group status is recomputed upward from changed members.
 */
package com.raltarel.serverview.beans.svservertree.serverlist;

import com.raltarel.serverview.beans.svservertree.database.DatabaseCallback;
import com.raltarel.serverview.beans.svservertree.database.DatabaseClient;
import com.raltarel.serverview.beans.svservertree.database.DefaultDatabaseCallback;
import com.raltarel.serverview.beans.svservertree.database.EventListener;
import com.raltarel.serverview.beans.svservertree.database.EventListenerCallback;
import com.raltarel.serverview.beans.svservertree.database.EventWorker;
import com.raltarel.serverview.swing.SwingWorker;
import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVTrace;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * ServerListModel
 *
 * This class is the central data store of the ServerList.
 */
public class ServerListModel {

    /**
     * Client that runs the load queries of reload and the SQL of every edit method; the
     * constructors without a client argument bind a new client to dbCallback, while the other
     * constructor and setDatebaseClient take one from outside.
     */
    protected DatabaseClient dbClient;

    /**
     * Created once by startEventListener from eventListener and cleared by deleteEventListener;
     * while it is non-null, addServerListReloadListener registers a new listener's events at once
     * and the load callback pushes the GROUP_LIST and GROUP_SERVER timestamps to its listener.
     */
    protected EventWorker eventWorker = null;
    private EventListener eventListener = null;

    /**
     * Attribute names passed with fireObjectChanged so listeners can tell which aspect changed;
     * the reload, event and error names are sent with AllServers as the object to signal phases of
     * loading and event handling rather than a property of that group.
     */
    public static final String STATUS_PROPERTY = "status";
    public static final String NAME_PROPERTY = "name";
    public static final String TYPE_PROPERTY = "type";
    public static final String SUBTYPE_PROPERTY = "subtype";
    public static final String AVAILABLE_PROTOCOLS_PROPERTY = "available_protocols";
    public static final String TYPE_ERROR_PROPERTY = "type_error";
    public static final String DB_ERROR_PROPERTY = "db_error";
    public static final String CHILDREN_REMOVED_PROPERTY = "children_removed";
    public static final String RELOAD_PROPERTY = "reload";
    public static final String RELOAD_FINISHED_PROPERTY = "reload_finished";
    public static final String EVENT_STARTED_PROPERTY = "event_started";
    public static final String EVENT_COMPLETED_PROPERTY = "event_completed";
    public static final String ANY_PROPERTY = "any";
    public static final String MEMBER_ID_PROPERTY = "memberid";
    public static final String ATTR_SystemName = "SystemName";
	public static final String ATTR_VMName = "VMName";
	public static final String ATTR_CIMStatus = "CIMStatus";

	/**
	 * Flat list of pairs: each even index holds a column name appended to the SERVER_LIST queries,
	 * the following odd index holds String.class or Integer.class, which tells addAttributes
	 * whether to convert the value. Example: after fetching A as String and B as Integer it is [A,
	 * String.class, B, Integer.class].
	 */
	private Vector<Object> attributes = new Vector<Object>(); // of attribute names and their ojbect type
	/**
	 * Per attribute pair, the property slot index from ServerListObject.addPropertyKey; entry k
	 * belongs to the pair at positions 2k and 2k+1 and is rebuilt every time getAttributeList
	 * builds a query.
	 */
	private int[] propertyIndices;

	public final static char[] illegalGroupNameChars = { '/', '\\', ':', '*', '?', '"', '<', '>', '|' };

    // database task ids
    public static int SERVER_LIST_TASK = 1;
    public static int GROUP_LIST_TASK = 2;
    public static int GROUP_SERVER_TASK = 3;
    public static int SERVER_NETWORK_TASK = 4;
    public static int STATUS_PROPERTY_TASK = 5;

    /**
     * Ids of records delivered by the event listener; the values from 11 up keep them apart from
     * the load task ids 1 to 5, so the shared ProcessRecord can tell a first load from a change
     * and react differently.
     */
    public static int SERVER_LIST_EVENT = 11;
    public static int GROUP_LIST_EVENT = 12;
    public static int GROUP_SERVER_EVENT = 13;
    public static int SERVER_NETWORK_EVENT = 14;
    public static int NO_SERVICE_EVENT = 15;
    public static int STATUS_PROPERTY_EVENT = 16;
    public static int SERVER_INFORMATION_TASK = 17;
    public static int SWITCH_BLADES_TASK = 18;
    public static int SWITCH_BLADES_EVENT = 19;

    /**
     * Load query for the operating system of each server; its records go to setServerOS, which
     * only touches servers already present in allServerList.
     */
    public static final String SQL_SERVER_OS = "SELECT ServerName, System FROM ServerInformation";

    /**
     * Table names used both in SQL text and as the keys under which the event listener tracks
     * timestamps; GROUP_SERVER is also the property key where a server remembers the differently
     * cased name found in that table.
     */
    private static final String SERVER_LIST = "SERVER_LIST" ;
	private static final String GROUP_LIST  = "GROUP_LIST";
	private static final String GROUP_SERVER = "GROUP_SERVER";
    private static final String SERVER_TYPES = "[SERVER_TYPES]";
	private static final String SERVER_NETWORK = "ServerNetwork";
	private static final String SWITCH_BLADES = "SwitchBlades";
    /**
     * File name watched by registerConnectionEvent; ProcessEvent reports an event for it as a
     * database connection error.
     */
    private static final String NO_SERVICE = "%DataRoot%NoService.txt";

    public static final String Database_connection_error = "Database connection error";

    /**
     * Servers that received a non-empty baseboard controller address during the current
     * ServerNetwork pass; at the end of that pass every server missing from it loses its BMC flag,
     * and the list is emptied.
     */
    private Vector<ServerListObject> bmcAddressList = new Vector<ServerListObject>();

    // groups the displays a list of all servers in a flat view
    // this group is always present and must not be removed
    protected ServerListGroup AllServers = new ServerListGroup(getString("AllServers"), 1, -1) {
        // Deleting a server from this group removes its SERVER_LIST row (see removeObjects), while
        // the group itself cannot be cut, deleted or given subgroups.
        public boolean allowDeleteServer() {return true;}
        public boolean allowSubgroups() {return false;}
        public boolean allowCut() {return false;}
        public boolean allowDelete() {return false;}
        public boolean isInSortOrder() {return false;} // even alphabetic sorted trees do not display them alphabetically sorted
    };

    // top level group containing all regular groups
    // this group is always present and must not be removed
    protected ServerListGroup Groups = new ServerListGroup(getString("Groups"), 0, -1) {
        public boolean allowDelete() {return false;}
        public boolean isInSortOrder() {return false;} // even alphabetic sorted trees do not display them alphabetically sorted
    };

    /**
     * Fixed order used by getTopLevelGroups, isTopLevelGroup and the reset code; both groups are
     * created with parent id -1, AllServers with group id 1 and Groups with group id 0, which
     * addGroup relies on when GROUP_LIST rows rename them.
     */
    private ServerListGroup[] topLevelGroups = { AllServers, Groups };

    // hash table of all servers by name
    private Hashtable<String, ServerListObject> allServerList = new Hashtable<String, ServerListObject>();

    // hash table of all groups by id
    private Hashtable<Integer, ServerListObject> allGroupList = new Hashtable<Integer, ServerListObject>();

    // servers added to or updated in AllServers group. This list is used to remove servers
    // that are removed from AllServers group without triggering a database change
    private Vector<ServerListObject> newServerObjects = new Vector<ServerListObject>();
    /**
     * Existing servers changed during the current SERVER_LIST event; together with
     * newServerObjects it tells ServerListListener which servers were seen, so the rest are
     * removed when the event ends.
     */
    private Vector<ServerListObject> updatedServerObjects = new Vector<ServerListObject>();
    // objects placed in Group group. This list is used to rebuild / update the group tree
    private Vector<ServerListObject> groupObjects = new Vector<ServerListObject>();

    // saves content of the GROUP_SERVER table for faster group modifications
    private Hashtable<ServerListGroup, Vector<ServerListObject>> childrenTable = new Hashtable<ServerListGroup, Vector<ServerListObject>>();

    // todo: use synchronized object list (parallel database execution)
    private Hashtable<Integer, Object> objectList = new Hashtable<Integer, Object>();

    // parent group(s) of the objects to insert, move or delete in the database or model
    private ServerListGroup[] selectedParentGroup = { null, null };

    // current database action
    private int dbAction = -1;

    // states the different values for dbAction
    private static final int INSERT = 0;
    private static final int DELETE = 1;
    private static final int RENAME = 2;
    private static final int MOVE   = 3;

    // list of all registered listeners
    private Vector<ServerListModelListener> modelListenerList = new Vector<ServerListModelListener>();

    // list of all registered reload listeners
    private Vector<ServerListReloadListener> reloadListenerList = new Vector<ServerListReloadListener>();

    // database callback receiving server list and group list information from the database
    private ServerListCallback dbCallback = new ServerListCallback();

    // event callback receiving server list and group events (item added, updated, removed)
    // that is: events triggered by database table changes
    private ServerListListener eventCallback = new ServerListListener();

    // number of database or database connection errors
    private int dbErrors = 0;

    // last database error text
    private String dbErrorText = "";

    // if true an GROUP_SERVER update task is issued. This task updates server name references
    // in the GROUP_SERVER table that differ from the server name only by case
    private boolean updateGROUP_SERVER = false;

    // list of BMC controller models used in the server network query
    private String validBMCs = null;

	// services attributes
    private int colCount1 = 10;
    /**
     * colCount1 is the index of the last base column (SystemType, index 10) of the SERVER_LIST
     * query and colCount2 the number of extra columns in columns60, either 0 or 7; fetched
     * attributes begin at colCount1 + colCount2 + 1, so at index 18 when the seven extra columns
     * are selected and at 11 otherwise.
     */
    private int colCount2 = 0;
    private String svomVersion = "50000";
	private String columns60 = null;
    private boolean trashModeEnabled = true;

    /**
     * Number of table events received since the last #CloseEvent; ProcessEvent announces new
     * servers only when it is above zero and resets it to zero at each close.
     */
    private int eventCount = 0;
    StatusHandler statusHandler = null;      // class returning an alternative status values
    /**
     * While true, servers for which isAgentless returns true are refused by insertChild,
     * insertObject, addServer and addServerToGroup and kept out of allServerList.
     */
    private boolean noAgentlessServerList = false;

    /**
     * Name of the manager that might have a different set of server types
     * Server types might be hidden even if the type is returned
     * by the database table.
     */
    String manager = null;

    /** Creates a ServerListModel using the specified database client */
    public ServerListModel(DatabaseClient dbClient) {
        // The given client keeps its own callback; only tasks registered with dbCallback, as
        // registerDatabaseTasks and the edit methods do, reach this model.
        this.dbClient = dbClient;
    }

    public ServerListModel() {
        // The new client reports to dbCallback, so load records and edit results are handled by
        // ServerListCallback.
        dbClient = new DatabaseClient(dbCallback);
    }

    /**
     * Like the constructor without arguments, but switches on the agentless filter described at
     * noAgentlessServerList.
     */
    public ServerListModel(boolean noAgentless) {
        dbClient = new DatabaseClient(dbCallback);
        noAgentlessServerList = true;
    }

    /**
     * Empties the ServerTypeManager singleton when the model is collected, so server types parsed
     * for this model are dropped; reload does the same before loading.
     */
    protected void finalize() {
        ServerTypeManager.getInstance().removeAll();
        SVTrace.print(2, "ServerListModel.finalize");
    }

    /**
     * A listener already in the list is not added again, so it receives each event once.
     */
    public void addServerListModelListener(ServerListModelListener l) {
        if (!modelListenerList.contains(l))
            modelListenerList.addElement(l);
    }

    public void removeServerListModelListener(ServerListModelListener l) {
        modelListenerList.removeElement(l);
    }

    /** Fires an object inserted event to all listeners but the specified group */
    public void fireObjectInserted(ServerListGroup group, ServerListObject child) {
        // A listener that is the given group itself is skipped, so a group registered as listener
        // is not told about its own new child.
        Enumeration e = modelListenerList.elements();
        while (e.hasMoreElements()) {
            ServerListModelListener l = (ServerListModelListener)e.nextElement();
            if (l != group)
                l.objectInserted(group, child);
        }
    }

    /** Fires an object removed event to all listeners */
    public void fireObjectRemoved(ServerListGroup group, ServerListObject object) {
        Enumeration e = modelListenerList.elements();
        while (e.hasMoreElements()) {
            ServerListModelListener l = (ServerListModelListener)e.nextElement();
            if (l != group) // except group itself
                l.objectRemoved(group, object);
        }
    }

    /**
     * Fires an object change event to all listeners but the specified object itself
     * using the specified attribute
     */
    public void fireObjectChanged(ServerListObject object, Object attribute) {
        // Wraps the single attribute in a one-element Vector so listeners always receive a list of
        // changed attributes.
        Vector vector = new Vector<Object>(1);
        vector.addElement(attribute);
        fireObjectChanged(object, vector);
    }

    /** Fires an object changed event to all listeners but the specified object */
    public void fireObjectChanged(ServerListObject object, Vector<Object> attributes) {
        Enumeration e = modelListenerList.elements();
        while (e.hasMoreElements()) {
            ServerListModelListener l = (ServerListModelListener)e.nextElement();
            if (l != object) // except group itself
                l.objectChanged(object, attributes);
        }
    }

    /**
     * Shorthand for a change event carrying only STATUS_PROPERTY; unlike updateStatus it does not
     * touch parent groups.
     */
    protected void fireObjectStatusChanged(ServerListObject object) {
        Vector vector = new Vector<Object>(1);
        vector.addElement(STATUS_PROPERTY);
        fireObjectChanged(object, vector);
    }

	public void addServerListReloadListener(ServerListReloadListener l) {
		if (!reloadListenerList.contains(l)) {
			reloadListenerList.addElement(l);
			// if listener is added while event listener is already activated
			// then register the listener immediately for dynamic updates
			if (eventWorker != null) {
				// Synchronizing on eventListener matches startEventListener, which registers its
				// events under the same lock, so a listener added here does not interleave with
				// that registration.
				synchronized (eventListener) {
					l.registerEvents(eventListener);
				}
			}
		}
	}

    public void removeServerListReloadListener(ServerListReloadListener l) {
        reloadListenerList.removeElement(l);
    }

    /** Returns the AllServers group */
    public ServerListGroup getAllServers() {
        return AllServers;
    }

    public ServerListGroup getGroups() {
        return Groups;
    }

    public ServerListGroup[] getTopLevelGroups() {
        return topLevelGroups;
    }

    /** Returns if the specified group object is a top level group */
    public boolean isTopLevelGroup(ServerListObject object) {
        ServerListGroup[] topLevelGroups = getTopLevelGroups();
        // Compared by identity, so another group object with the same name is not treated as top
        // level.
        for (int i = 0; i < topLevelGroups.length; i++)
            if (object == topLevelGroups[i])
                return true;
        return false;
    }

    /**
     * Returns the server object with the given server name.
     */
    public ServerListObject getServer(String serverName) {
        // Lookup is by exact name; addServerToGroup retries with the upper-case name when this
        // returns null.
        return allServerList.get(serverName);
    }

    /** Returns the group with specified group id */
    public ServerListGroup getGroup(int groupId) {
        // After a load this also resolves AllServers and Groups (ids 1 and 0), which
        // ProcessBeginTask puts in the table, and server groups whose ids came from GROUP_LIST
        // rows with parent 1.
        return (ServerListGroup)allGroupList.get(new Integer(groupId));
    }

    public Enumeration getServers() {
        return allServerList.elements();
    }

    /** Returns an enumeration of regular groups */
    public Enumeration getRegularGroups() {
        return allGroupList.elements();
    }
    
    public Hashtable<Integer, ServerListObject> getAllGroupsList(){
    	
    	// Hashtable.clone is shallow, so callers can add or remove entries without changing the
    	// model, while the group objects themselves are shared.
    	return (Hashtable<Integer, ServerListObject>)allGroupList.clone();    	
    	
    }

    public void addGroupsToAllGroupsList(Hashtable<Integer, ServerListObject> groups){
    	
    	// A null table is ignored; entries with existing ids replace the current groups in the
    	// lookup table but are not added to the tree.
    	if(groups == null) return;    	
    	allGroupList.putAll(groups);    	
    	
    }

    public Vector<ServerListObject> getServers(String names) {
        if (names != null) {
            // Names are split on spaces and commas and unknown names are dropped. Example: 'a,
            // b,x' with only a and x loaded yields [a, x]. Null or token-free input returns null,
            // while input where no name matches returns an empty Vector.
            StringTokenizer stok = new StringTokenizer(names, " ,");
            int size = stok.countTokens();
            if (size > 0) {
                Vector vector = new Vector<ServerListObject>(size, 1);
                while (stok.hasMoreTokens()) {
                    ServerListObject so = (ServerListObject)allServerList.get(stok.nextToken());
                    if (so != null)
                        vector.addElement(so);
                }
                return vector;
            }
        }
        return null;
    }

	/**
	 * Splits on spaces and commas like getServers(String) but keeps every token, known or not;
	 * null or token-free input gives null.
	 */
	private String[] makeArray(String names) {
		String[] array = null;
		if (names != null) {
			StringTokenizer stok = new StringTokenizer(names, " ,");
			int size = stok.countTokens();
			if (size > 0) {
				array = new String[size];
				int pos = 0;
				while (stok.hasMoreTokens() && pos < size)
					array[pos++] = stok.nextToken();
			}
		}
		return array;
	}

    /** Returns the current database client. This might be null */
    public DatabaseClient getDatebaseClient() {
        return dbClient;
    }

    /** Returns the event listener. This might be null */
    public EventListener getEventListener() {
        return eventListener;
    }

    /** Returns the event worker. This might be null */
    public EventWorker getEventWorker() {
        return eventWorker;
    }

    /** Modifies the database client. This does not update the model content */
    public void setDatebaseClient(DatabaseClient dbClient) {
        this.dbClient = dbClient;
    }

    private String getValidBMCs() {
        if (validBMCs == null) {
            try {
                // Reads the validBMCs value of the Server type once and caches it; any failure in
                // that lookup is swallowed and the built-in list below is used instead. The result
                // is pasted into an SQL IN clause, so it must be a comma-separated list of quoted
                // model names.
                validBMCs = ServerTypeManager.getInstance().getServerType("Server").getValues("type", null, "validBMCs")[0];
            }
            catch (Exception e) {
            }

            if ((validBMCs == null) || (validBMCs.length() == 0))
                validBMCs = "'Kronos','iRMC','iRMC S2','iRMC S3','AST2300'";

            // check if there was an error in processing the SERVER_TYPES attribute
            if (ServerTypeManager.getInstance().getLastErrorMessage() != null) {
                // A dummy server object named Server carries TYPE_ERROR_PROPERTY so listeners can
                // report the server type parsing error.
                fireObjectChanged(new ServerListServer("Server"), TYPE_ERROR_PROPERTY);
            }
        }
        return validBMCs;
    }

    private void getSVOMVersion() {
		// columns60 doubles as the flag that the version was read, so the check runs once per
		// model. Versions are compared as strings: '60000' and '61000' select the seven extra
		// columns Trash through ParentCluster, '50000' does not. Any lookup failure switches off
		// the extra columns and trash mode.
		if (columns60 == null) {
	        try {
	            svomVersion = ServerTypeManager.getInstance().getServerType("Server").getValues("type", null, "svomVersion")[0];
				if (svomVersion.compareTo("60000") >= 0) {
					columns60 = ",Trash,CIMStatus,MgmtService,VMStatus, AvailableProtocols, Subtype, ParentCluster";
					colCount2 = 7;
				}
				else
					columns60 = "";
	        }
	        catch (Exception e) {
				columns60 = "";
	            colCount2 = 0;
	            trashModeEnabled = false;
	        }
		}
		// The trash mode setting is re-read on every call while the extra columns are selected; a
		// failing lookup keeps the previous value.
		if (colCount2 > 0) {
	        try {
	            trashModeEnabled = ServerTypeManager.getInstance().getServerType("Server").getValues("type", null, "trashModeEnabled")[0].equals("true");
	        }
	        catch (Exception e) {
		    }
		}
    }

	public void fetchStringAttribute(String attribute) {
		fetchAttribute(attribute, String.class);
	}

	public void fetchIntegerAttribute(String attribute) {
		fetchAttribute(attribute, Integer.class);
	}

	private void fetchAttribute(String attribute, Class type) {
		// CIMStatus is not fetched as a column; it installs a CIMStatusHandler that supplies
		// status values instead. Other attributes only reach the queries built after they are
		// fetched, that is at the next reload or event registration.
		if (attribute.equals(ServerListModel.ATTR_CIMStatus))
			setStatusHandler(new CIMStatusHandler());
		else {
			boolean addAttribute = true;
			// check if the attribute has been previously added with different type.
			// In this case just update the type and do not select the column twice.
			for (int i = attributes.size() - 2; i >= 0; i-=2) {
				// Scans the pairs from the end; a name already present only gets its type replaced
				// at the next index. Example: with [A, String.class], fetching A as Integer gives
				// [A, Integer.class] instead of selecting A twice.
				if (attributes.elementAt(i).equals(attribute)) {
					attributes.setElementAt(type, ++i);
					addAttribute = false;
					break;
				}
			}
			if (addAttribute) {
				attributes.addElement(attribute);
				attributes.addElement(type);
			}
		}
	}

	private String getAttributeList() {
		String names = "";
		// Each name is prefixed with a comma so the result can follow the fixed column list
		// directly; an empty list yields an empty string and a zero-length index array.
		propertyIndices = new int[attributes.size() / 2];
		for (int i = 0; i < attributes.size(); i += 2) {
			Object a = attributes.elementAt(i);
			names += "," + a;
			propertyIndices[i / 2] = ServerListObject.addPropertyKey(a);
		}

		return names;
	}

	public void unregisterAttribute(String attribute) {
		for (int i = attributes.size() - 2; i >= 0; i-=2) {
			if (attributes.elementAt(i).equals(attribute))
			{
				// The second remove at the same index deletes the type that shifted into the
				// name's slot, keeping the list in pairs; the change takes effect with the next
				// query built.
				attributes.remove(i);
				attributes.remove(i);
				return;
			}
		}
	}

	public void registerDatabaseTasks(DatabaseClient client) {
        setDatebaseClient(client);
        int id = 0;
        // The query text includes columns60, so getSVOMVersion must have run first;
        // getAttributeList also rebuilds propertyIndices for the records this task will deliver.
        // Records come back through dbCallback under the task id constants.
        client.InsertTaskAt(SERVER_LIST_TASK, "Select ServerName,Type,Status,AlarmService,ErrorLedStatus,MemberID,DisplayName,ServerListDisplayName,ServerID,UnitClass, SystemType" + columns60 + getAttributeList() + " from SERVER_LIST order by ServerName", dbCallback, id++);

		client.InsertTaskAt(SERVER_NETWORK_TASK, "SELECT ServerName,Address FROM ServerNetwork WHERE AddressType = 'baseboard-controller' AND Address <> '0.0.0.0' AND controllerModel IN (" + getValidBMCs() + ")", dbCallback, id++);
        client.InsertTaskAt(GROUP_LIST_TASK, "Select GroupName,GroupID,ParentGroupID from GROUP_LIST order by GroupName", dbCallback, id++);
        // GROUP_SERVER records are resolved through getGroup, which finds only the groups that the
        // GROUP_LIST task has put into allGroupList.
        client.InsertTaskAt(GROUP_SERVER_TASK, "Select ServerName,GroupID from GROUP_SERVER order by ServerName", dbCallback, id++);
        client.InsertTaskAt(SERVER_INFORMATION_TASK, SQL_SERVER_OS, dbCallback, id);
        client.InsertTaskAt(SWITCH_BLADES_TASK, "SELECT ServerName,StackingMode FROM " + SWITCH_BLADES, dbCallback, id);
    }

    public void reload() {
        // Without a database client nothing is cleared or loaded.
        if (dbClient != null) {
            // Drops cached server types so they are parsed afresh for the data loaded below.
            ServerTypeManager.getInstance().removeAll();
            synchronized (dbClient) {

                // The tree is emptied and RELOAD_PROPERTY sent before loading, so listeners can
                // clear their views; the lock on dbClient keeps other code synchronized on the
                // same client waiting until the load finishes.
                AllServers.removeAllChildren();
                Groups.removeAllChildren();
                fireObjectChanged(AllServers, RELOAD_PROPERTY);
                // Gives the AllServers group a reference back to this model.
                AllServers.serverList = this;

				getSVOMVersion();

				// register database tasks
				// do this before reload listener task registration!
				registerDatabaseTasks(dbClient);

				// now register all DatabaseTasks from additional Reload listeners
				Enumeration e = reloadListenerList.elements();
				while (e.hasMoreElements()) {
					ServerListReloadListener l = (ServerListReloadListener)e.nextElement();
					l.registerDatabaseTasks(dbClient);
				}

				/**
         		 * Execute the database tasks
         		 */
                dbErrors = 0;
                // dbErrors is reset so that errors reported through ProcessError during this
                // Execute can be counted.
                dbClient.Execute();
                // compute the status of server groups and announce all loaded servers
                Enumeration children = AllServers.getChildren();
                while (children.hasMoreElements()) {
                    ServerListObject serverListObject = (ServerListObject)children.nextElement();
                    if (serverListObject.isServerGroup())
                        ((ServerListGroup)serverListObject).computeStatus(true);
                    fireObjectInserted(AllServers, serverListObject);
                }
                fireObjectChanged(AllServers, RELOAD_FINISHED_PROPERTY);
	        }
            // The status of the top-level groups is computed after all members are present; then
            // the event listener takes over incremental updates.
            AllServers.computeStatus(false);
            Groups.computeStatus(true);
            startEventListener();
        }
    }

    /**
     * Registers the database task that observes the existence of the
     * "%DataRoot%NoService.txt"-file that indicates a non-existing
     * connection to the database server
     */
    public void registerConnectionEvent(EventListener eventListener) {
        // ProcessEvent compares event file names with NO_SERVICE and turns an event for this file
        // into a connection error with DB_ERROR_PROPERTY.
        eventListener.AddEvent(NO_SERVICE_EVENT, NO_SERVICE, "", eventCallback);
        eventListener.SetTimeStamp(NO_SERVICE, NO_SERVICE_EVENT, 1L);
    }

    protected void startEventListener() {
        // Events are registered only when the worker is first created; later calls restart or
        // start the existing worker without registering again. Without a listener from
        // createEventListener the method returns and nothing starts.
        if (eventWorker == null) {
            if (eventListener == null)
                return;
            synchronized (eventListener) {
                // The same queries as registerDatabaseTasks without ORDER BY; getAttributeList
                // runs again here, so an attribute fetched after the load changes the columns of
                // event records and propertyIndices.
                eventListener.AddEvent(SERVER_LIST_EVENT, SERVER_LIST, "Select ServerName,Type,Status,AlarmService,ErrorLedStatus,MemberID,DisplayName,ServerListDisplayName,ServerID,UnitClass, SystemType" + columns60 + getAttributeList() + " from SERVER_LIST", eventCallback);
				eventListener.AddEvent(SERVER_NETWORK_EVENT, SERVER_NETWORK, "SELECT ServerName,Address FROM ServerNetwork WHERE AddressType = 'baseboard-controller' AND Address <> '0.0.0.0' AND controllerModel IN (" + getValidBMCs() + ")", eventCallback);
                eventListener.AddEvent(GROUP_LIST_EVENT, GROUP_LIST, "Select GroupName,GroupID,ParentGroupID from GROUP_LIST", eventCallback);
                eventListener.AddEvent(GROUP_SERVER_EVENT, GROUP_SERVER, "Select ServerName,GroupID from GROUP_SERVER", eventCallback);
                eventListener.AddEvent(SWITCH_BLADES_EVENT, SWITCH_BLADES, "SELECT ServerName,StackingMode FROM " + SWITCH_BLADES, eventCallback);
                registerConnectionEvent(eventListener);
                // now register all EventListener from additional Reload listeners
                Enumeration e = reloadListenerList.elements();
                while (e.hasMoreElements()) {
                    ServerListReloadListener l = (ServerListReloadListener)e.nextElement();
                    l.registerEvents(eventListener);
                }
            }
            eventWorker = new EventWorker(eventListener);
        }
        // A running worker is restarted; otherwise its listener copies parameters from dbClient
        // before the first start, so events are read with the settings of the load client.
        if (eventWorker.isRunning())
            eventWorker.restart();
        else {
            eventWorker.getEventListener().copyParametersFrom(dbClient);
            eventWorker.start();
        }
    }

    public synchronized EventListener createEventListener(String timeStamp) {
        // Only the first call creates a listener; later calls return it unchanged and ignore the
        // new timestamp.
        if (eventListener == null)
            eventListener = new EventListener(timeStamp, eventCallback);
        return eventListener;
    }

    public synchronized void deleteEventListener() {
        // With a worker, stopping the worker is enough; otherwise the bare listener is stopped.
        // Both references end up null, so the next startEventListener needs a new
        // createEventListener call first.
        if (eventWorker != null) {
            eventWorker.stop();
            eventWorker = null;
        }
        else if (eventListener != null) {
            eventListener.Stop();
        }
        eventListener = null;
    }

    public EventListener createEventListener(String timeStamp, int pollInterval, boolean pollServerSide){
        if(eventListener == null){
            eventListener = createEventListener(timeStamp);
            // The poll settings are static fields of EventListener, so they apply to every
            // listener; they are only written when this call creates the listener.
            EventListener.pollInterval = pollInterval;
            EventListener.pollServerSide = pollServerSide;
        }
        return eventListener;
    }


    public void stopEventListener() {
        // The worker is stopped but kept, so startEventListener later starts or restarts the same
        // worker.
        if (eventWorker != null)
            eventWorker.stop();
    }

    public void updateStatus(ServerListObject object) {
        // Fires the object's own status change, then recomputes each parent group; a parent passes
        // the change further up only if its own status changed.
        fireObjectStatusChanged(object);
        try {
            Enumeration groupEnum = object.getParentGroups();
            while (groupEnum.hasMoreElements())
                computeStatus((ServerListGroup)groupEnum.nextElement());
        }
        catch (Exception e) {
            // this must never occure
            e.printStackTrace();
        }
    }

    protected void computeStatus(ServerListGroup group) {
        // The cached status is read before computeStatus(false) recomputes it; only a difference
        // fires an event and recurses into this group's parents, so propagation stops at the first
        // unchanged ancestor.
        int status = group.getStatus();
        if (status != group.computeStatus(false)) {
            fireObjectStatusChanged(group);
            try {
                Enumeration groupEnum = group.getParentGroups();
                while (groupEnum.hasMoreElements())
                    computeStatus((ServerListGroup)groupEnum.nextElement());
            }
            catch (Exception e) {
                // this must never occure
                e.printStackTrace();
            }
        }
    }

    private boolean addChild(ServerListGroup group, ServerListObject object) {
        // The insertion event fires only when the group's addChild accepted the object.
        if (group.addChild(object)) {
            fireObjectInserted(group, object);
            return true;
        }
        return false;
    }

    public boolean insertChild(ServerListGroup group, ServerListObject object) {
        // The condition reduces to: refuse only when the agentless filter is on and the object is
        // agentless. A non-negative index from the group's insertChild means success; regular
        // groups are then registered by id so getGroup finds them, listeners are told, and the
        // group's status is recomputed.
        if (!(noAgentlessServerList && (!noAgentlessServerList || object.isAgentless()))
				&& group.insertChild(object) >= 0) {
            if (object.isRegularGroup())
                allGroupList.put(new Integer(object.getGroupId()), object);
            fireObjectInserted(group, object);
            computeStatus(group);
            return true;
        }
        return false;
    }

    public void removeChild(ServerListGroup group, ServerListObject object) {
        if (!group.removeChild(object))
			return;

        // A removed regular group leaves allGroupList, so getGroup no longer resolves its id.
        if (object.isRegularGroup()) {
            allGroupList.remove(new Integer(object.getGroupId()));
            computeStatus(group);
        }
        else if (object.isServer() || object.isServerGroup()) {
            // A server stays in allServerList while any group still holds it; only the removal
            // from its last parent drops it from the name table.
            if (object.getParentCount()==0)
                allServerList.remove(object.getName());
        }
        fireObjectRemoved(group, object);
        computeStatus(group);
    }

    public void removeFromAllGroups(ServerListObject object) {
        try {
            // The parent list is fetched once as an array before any removeChild call changes it.
            ServerListGroup[] array = object.getParentsAsArray();
            for (int i = 0; i < array.length; i++)
                removeChild(array[i], object);
        }
        catch (Exception e) {
            // this must never occure
            e.printStackTrace();
        }
    }

    protected void renameChild(ServerListGroup group, ServerListObject object, String name) {
        object.setName(name);
        boolean group_type = object.isRegularGroup();

        /**
         * re-sort the group tree (if necessary) to keep the alphabetically order
         */
        ServerListObject prev = null, next = null;
        // Finds the nearest preceding sibling of the same kind (regular group or not) and then the
        // next one; if the new name sorts between them ignoring case, the position is still right
        // and only NAME_PROPERTY is fired. Example: with siblings Alpha, x, Gamma, renaming x to
        // Beta keeps it in place, while renaming it to Zeta leads to the removal and re-insertion
        // below.
        Enumeration children = group.getChildren();
        while (children.hasMoreElements()) {
            ServerListObject child = (ServerListObject)children.nextElement();
            if (child != object) {
                if (child.isRegularGroup() == group_type)
                    prev = child;
            }
            else {
                if ((prev == null) || (name.compareToIgnoreCase(prev.getName()) >= 0)) {
                    while (children.hasMoreElements()) {
                        next = (ServerListObject)children.nextElement();
                        if (next.isRegularGroup() == group_type)
                            break;
                    }
                    if ((next == null) || (name.compareToIgnoreCase(next.getName()) <= 0)) {
                        fireObjectChanged(object, NAME_PROPERTY);
                        return;
                    }
                }
                break;
            }
        }
        // Removal and sorted re-insertion move the object to its new place; listeners see a
        // removal followed by an insertion rather than a rename.
        if (group.removeChild(object)) {
            fireObjectRemoved(group, object);
            if (group.insertChild(object) >= 0)
                fireObjectInserted(group, object);
        }
    }

    public boolean addObject(ServerListGroup group, ServerListObject object) {
        // Wraps one object in an array; addObjects does the database and model steps.
        ServerListObject[] newObjects = new ServerListObject[1];
        newObjects[0] = object;
        return addObjects(group, newObjects);
    }

    public boolean addObjects(ServerListGroup group, ServerListObject[] newObjects) {
        try {
            dbErrors = 0; // reset error count
            // Sets the shared state ProcessRecord reads: the target group, the map from task id to
            // object, and the INSERT action. A record for a task found in objectList inserts its
            // object into selectedParentGroup[0].
            selectedParentGroup[0] = group;
            objectList.clear();
            dbAction = INSERT;
            Vector groupsToAdd = new Vector();
            Vector newObjs = new Vector();
            for (int i = 0; i < newObjects.length; i++) {
                ServerListObject object = newObjects[i];
                // Null entries and objects already in the group are skipped; with AllServers as
                // target nothing is written, so adding to AllServers changes nothing and still
                // returns true when no error occurs.
                if (!group.contains(object) && (object != null)) {
                    String objectName = DatabaseClient.encodeSQLValue(object.getName());
                    String addObjectSQL;
                    if (group == AllServers)
                        continue;
                    else if (object.isServer() || object.isServerGroup()) {
                        // A server or server group only gets a GROUP_SERVER row; its task id maps
                        // to the object so the callback can insert it into the group.
                        addObjectSQL = "INSERT INTO " + GROUP_SERVER + " (GroupID, ServerName) VALUES (" + group.getGroupId() + ", "+ "'" + objectName + "')";
                        int task = dbClient.AddTask(addObjectSQL, dbCallback);
                        objectList.put(new Integer(task), object);
                    }
                    else if (object.isGroup()) {
                        // newObjs holds the group, or a copy when it already has a database id, at
                        // the same index as its target in groupsToAdd; after Execute the children
                        // are taken from it and added into that target.
                        if (object.getGroupId() != -1)
                            newObjs.addElement(object.copy());
                        else
                            newObjs.addElement(object);
                        ServerListGroup newGroup = null;
                        //Check whether the new group to be added into group "Group" already exists. If it does, just take the original group and use that to contain children to be added later.
                        if (object.isRegularGroup() && group.containsGroup(object.getName())) {
                        	// An existing sibling with the same name is reused as target, so
                        	// pasting a group onto a namesake merges the children instead of
                        	// creating a second group.
                        	newGroup = group.getSubgroup(object.getName());
                        	groupsToAdd.addElement(newGroup);
                        }
                        else{ //Addition of a new group.
                        	newGroup = new ServerListGroup(object.getName());
                        	groupsToAdd.addElement(newGroup);
                        	// The INSERT lets the database assign the id and the SELECT reads it
                        	// back; the SELECT's task id maps to newGroup, so ProcessRecord sets
                        	// the id from the first column and inserts the group. Without a record
                        	// from the SELECT the group never enters the tree and its children are
                        	// skipped below.
                        	addObjectSQL = "INSERT INTO " + GROUP_LIST + " (GroupName, ParentGroupID) VALUES ('" + objectName + "', " + group.getGroupId() + ")";
                        	dbClient.AddTask(addObjectSQL, dbCallback);
                        	addObjectSQL = "SELECT GroupID FROM " + GROUP_LIST + " WHERE GroupName='" + objectName + "' AND ParentGroupID=" + group.getGroupId();
                        	int task = dbClient.AddTask(addObjectSQL, dbCallback);
                        	objectList.put(new Integer(task), newGroup);
                        }
                    }
                }
            }
            // Children are added only after Execute, with one recursive addObjects per group,
            // because they need the group ids returned above; the recursion overwrites the shared
            // fields, which no longer matters once this call's tasks have run.
            dbClient.Execute();
            int errors = dbErrors;
            for (int x = 0; x < groupsToAdd.size(); x++) {
                ServerListGroup newGroup = (ServerListGroup)groupsToAdd.elementAt(x);
                if (group.contains(newGroup)) {
                    newGroup.setParentGroupId(group.getGroupId());
                    ServerListGroup sourceGroup = (ServerListGroup)newObjs.elementAt(x);
                    ServerListObject[] children = sourceGroup.getChildrenAsArray();
                    if (children != null)
                        if (!addObjects(newGroup, children))
                            errors++;
                }
            }
            return (errors == 0);
        }
        catch (Exception e) {
            // todo: add, remove or modify message to inform database user that the database maybe corrupted
            System.out.println("ServerListModel.addObjects: " + e);
            dbErrors++;
        }
        return false;
    }

    /**
     * Moves the specified objects from the specified source group
     * to the destination group.
     * If the source is not a regular group that allows cutting, the objects
     * are only added to the destination group.
     * Regular groups whose name already exists in the destination group are
     * added to the destination and then removed from the source.
     */
    public boolean moveObjects(ServerListGroup source, ServerListGroup dest, ServerListObject[] newObjects) {
        // A source that is not a regular group or forbids cutting keeps its members: the move
        // becomes a copy into dest.
        if (!source.isRegularGroup() || !source.allowCut())
            return addObjects(dest, newObjects);

        if (source == dest) // nothing to do
            return true;

        try {
            dbErrors = 0; // reset error count
            // Index 0 is the source and index 1 the destination; under MOVE the callback removes
            // each object from the source and inserts it into dest unless dest already holds it.
            selectedParentGroup[0] = source;
            selectedParentGroup[1] = dest;
            objectList.clear();
            dbAction = MOVE;
            Vector groupsToMove = new Vector();
            for (int i = 0; i < newObjects.length; i++) {
                ServerListObject object = newObjects[i];
                // Moving a group into its own subtree is skipped with a message, while the other
                // objects still move.
                if (dest.isDescendantOf(object)) {
                    System.out.println("error: " + dest + " is descendant of " + object);
                    continue;
                }
                if (object != null) {
                    int task;
                    if (object.isRegularGroup()) {
                        // A group whose name already exists in dest gets no SQL here; after
                        // Execute it is merged by addObject, which adds its children into the
                        // namesake, and then removed from the source.
                        if (dest.containsGroup(object.getName())) {
                            groupsToMove.addElement(object);
                            continue;
                        }
                        // Only the GROUP_LIST row with the group's current parent is re-parented.
                        String sql = "UPDATE " + GROUP_LIST + " SET ParentGroupID=" + dest.getGroupId() + " WHERE GroupID=" + object.getGroupId() + " AND ParentGroupID=" + object.getParentGroupId();
                        task = dbClient.AddTask(sql, dbCallback);
                    }
                    else {
                        String objectName = DatabaseClient.encodeSQLValue(object.getName());
                        // If dest already contains the server, only the source membership row is
                        // deleted so dest does not get a second row; otherwise the row is
                        // re-pointed to dest.
                        if (dest.contains(object)) {
                            String sqlDeleteGroupObject = "DELETE FROM " + GROUP_SERVER + " WHERE ServerName='" + objectName + "' AND GroupID=" + source.getGroupId();
                            task = dbClient.AddTask(sqlDeleteGroupObject, dbCallback);
                        }
                        else {
                            String updateGroup = "UPDATE " + GROUP_SERVER + " SET GroupID=" + dest.getGroupId() + " WHERE ServerName='" + objectName + "' AND GroupID=" + source.getGroupId();
                            task = dbClient.AddTask(updateGroup, dbCallback);
                        }
                    }
                    objectList.put(new Integer(task), object);
                }
            }
            dbClient.Execute();
            int errors = dbErrors;
            // A merge counts an error when either the add or the removal fails; true is returned
            // only when neither the SQL nor any merge produced an error.
            for (int x = 0; x < groupsToMove.size(); x++) {
                ServerListObject group = (ServerListObject)groupsToMove.elementAt(x);
                if (addObject(dest, group)) {
                    if (!removeObject(source, group))
                        errors++;
                }
                else
                    errors++;
            }
            return (errors == 0);
        }
        catch (Exception e) {
            // todo: add, remove or modify message to inform database user that the database maybe corrupted
            System.out.println("ServerListModel.moveObjects: " + e);
            dbErrors++;
        }
        return false;
    }

    /**
     * Renames a regular group or a server group in the database and in the model.
     */
    public boolean renameObject(ServerListObject object, String name) {
        // A rename needs allowRename and a non-empty name; otherwise nothing changes and false is
        // returned.
        if (!object.allowRename() || (name.length() <= 0))
            return false;

        if (object.isRegularGroup()) { /* Groups */
            /**
             * Check wether a sibling group exists that already has this new name.
             * First get the parent of the current group object, from this
             * parent group we can get all sibling groups. If no parent group is
             * found, then the object is a top level group, that has no parent.
             */
            ServerListGroup parent = object.getFirstParentGroup();
            // A sibling with the same name blocks the rename; a group without a parent is renamed
            // without that check.
            if ((parent == null) || !parent.containsGroup(name)) {
                dbAction = RENAME;
                dbErrors = 0;
                // With dbAction RENAME, ProcessRecord counts a task-0 record whose first column is
                // '0' in dbErrors.
                dbClient.SQLExecute("UPDATE " + GROUP_LIST + " SET GroupName='" + DatabaseClient.encodeSQLValue(name) +
                                    "' WHERE GroupID=" + object.getGroupId()+ " AND ParentGroupID='" + object.getParentGroupId() +"'");

                // When the client reported no error but such a record arrived and the object is a
                // top-level group, a row with the group's id, the new name and parent -1 is
                // inserted instead.
                if ((dbClient.getErrorCount()==0) && (dbErrors > 0) && isTopLevelGroup(object)) {
                    dbErrors = 0;
                    dbClient.SQLExecute("INSERT INTO " + GROUP_LIST + " (GroupName, GroupID, ParentGroupID) VALUES ('" + DatabaseClient.encodeSQLValue(name) + "', " + object.getGroupId() + ", -1)");
                }

                // The model changes only after the database succeeded: a top-level group is
                // renamed in place, other groups through renameChild so the sibling order stays
                // sorted.
                if (dbClient.getErrorCount() == 0) {
                    if (parent == null) {
                        object.setName(name);
                        fireObjectChanged(object, NAME_PROPERTY);
                    }
                    else
                        renameChild(parent, object, name);
                    return true;
                }
            }
        }
        else if (object.isServerGroup()) { /* Server groups */
            dbAction = RENAME;
            dbErrors = 0;
            String sqlName = DatabaseClient.encodeSQLValue(name);
            // Server groups are renamed by setting both display name columns of their SERVER_LIST
            // row, keyed by getDBName; the object's name is not changed, so its allServerList key
            // still matches.
            dbClient.SQLExecute("UPDATE " + SERVER_LIST + " SET DisplayName='" + sqlName +
                                "', ServerListDisplayName='" + sqlName +
                                "' WHERE ServerName='" + object.getDBName() +"'");

            if (dbClient.getErrorCount() == 0) {
                object.setDisplayName(name);
                object.setServerListDisplayName(name);
                fireObjectChanged(object, NAME_PROPERTY);
                return true;
            }
        }
        return false;
    }

    public boolean newGroup(ServerListGroup parent, String name) {
        // A duplicate name in the parent, or AllServers as parent, refuses the group and returns
        // false.
        if (parent.containsGroup(name))
            return false;
        else if (parent == AllServers)
            return false;
        // The group starts with id -1; ProcessRecord sets the real id from the SELECT below and
        // inserts the group into parent, which is selectedParentGroup[0] under INSERT.
        ServerListGroup group = new ServerListGroup(name, -1, parent.getGroupId());
        dbErrors = 0; // reset error count
        selectedParentGroup[0] = parent;
        objectList.clear();
        dbAction = INSERT;
        try {
            name = DatabaseClient.encodeSQLValue(name);
            String addObjectSQL = "INSERT INTO " + GROUP_LIST + " (GroupName, ParentGroupID) VALUES ('" + DatabaseClient.encodeSQLValue(name) + "', " + parent.getGroupId() + ")";
            dbClient.AddTask(addObjectSQL, dbCallback);
            addObjectSQL = "SELECT GroupID FROM " + GROUP_LIST + " WHERE GroupName='" + DatabaseClient.encodeSQLValue(name) + "' AND ParentGroupID=" + parent.getGroupId();
            int task = dbClient.AddTask(addObjectSQL, dbCallback);
            objectList.put(new Integer(task), group);
            dbClient.Execute();
        }
        catch (Exception e) {
            // todo: add, remove or modify message to inform database user that the database maybe corrupted
            System.out.println("ServerListModel.newGroup: " + e);
            dbErrors++;
        }
        return dbErrors==0;
    }

    /** Removes an object from a group */
    public boolean removeObject(ServerListGroup group, ServerListObject object) {
        // A non-deletable object is reported as success, so callers such as moveObjects count no
        // error for it.
        if (!object.allowDelete())
            return true;
        ServerListObject[] array = new ServerListObject[1];
        array[0] = object;
        return removeObjects(group, array);
    }

    /** Removes all objects of the specified vector from a group */
    public boolean removeObjects(ServerListGroup group, Vector vector) {
        // An empty vector returns false without touching the database.
        if (vector.size() > 0) {
            ServerListObject[] array = new ServerListObject[vector.size()];
            vector.copyInto(array);
            return removeObjects(group, array);
        }
        return false;
    }

    /**
     * Removes an array of objects from a group. Removing servers from the
     * AllServers group deletes them from the server list
     */
    public boolean removeObjects(ServerListGroup group, ServerListObject[] objects) {
        // Members of server groups and of groups that cannot be cut are left as they are and
        // success is reported; AllServers is exempt from the cut rule.
        if (group.isServerGroup())
            return true;
        if (!group.allowCut() && (group != AllServers))
            return true;

        dbErrors = 0; // reset error count
        selectedParentGroup[0] = group;
        // selectedParentGroup[0] and DELETE tell ProcessRecord to remove each object mapped to a
        // task from this group.
        dbAction = DELETE;

    	// i walks the input across batches, while index marks where the current batch's slice
    	// starts in objects.
    	int i = 0;
    	int index = 0;
        try {
			while(i < objects.length && dbErrors == 0) {
	            String names = "";
	            String separator = "'";
	            int j = 0; //To link the newly created array of ServerListObject with the passed in objects array.
	    		objectList.clear();
    		 // Each outer pass builds one DELETE whose name list stays under 100000 characters:
    		 // the estimate starts at 100 for the fixed text and adds each name's length plus 3
    		 // for quotes and comma. Example: names srv1 and srv22 give 100 + 7 + 8 = 115. A name
    		 // that would pass the limit ends the batch and starts the next pass, since i is not
    		 // advanced on break. The outer loop also stops once an error was counted.
    		 int sqlLen = 100; // For constant part of the insert

    		 // statements are split so that the name list stays below 100000 characters
    		 while (i < objects.length)
    			{
	               ServerListObject object = objects[i];
 	            if ((object != null) && object.allowDelete()) {
	                    String objectName;
	                    if (group == AllServers) {
	                        objectName = DatabaseClient.encodeSQLValue(object.getName());
	                        if (object.isServerGroupMember())
	                            System.out.println("?");

	                        sqlLen = sqlLen + objectName.length() + 3;
	                        if (sqlLen > 100000L)
	                        	break;
	                        names += separator + objectName + "'";
	                        ++j;
	                        separator = ",'";
	                    }
	                    else if (object.isRegularGroup()) {
	                        // Each regular group gets its own tasks deleting it and its subgroups
	                        // from GROUP_LIST; the first task's id maps to the group.
	                        int task = registerDeleteGroupTasks((ServerListGroup)object);
	                        objectList.put(new Integer(task), object);
	                    }
	                    else {
	                        objectName = DatabaseClient.encodeSQLValue(object.getName());
	                        sqlLen = sqlLen + objectName.length() + 3;
	                        if (sqlLen > 100000)
	                        	break;
	                        names += separator + objectName + "'";
	                        ++j;
	                        separator = ",'";
	                     }
	            }
                ++i;
    		 }
	
	            // j counts the names in this batch; with none no DELETE is issued, though Execute
	            // still runs any group tasks.
	            if (j > 0) {
	                String sql;
	                int task;
	                // deleting from AllServers removes the server from the complete list
	                if (group == AllServers)
	                    sql = "DELETE FROM " + SERVER_LIST + " WHERE ServerName IN (" + names + ")";
	                else
	                    sql = "DELETE FROM " + GROUP_SERVER + " WHERE GroupID=" + group.getGroupId() + " AND ServerName IN (" + names + ")";
	                task = dbClient.AddTask(sql, dbCallback);
	
	                /**
	                 * Build a new object array, that contains only the inserted objects. This avoids
	                 * that all objects where removed from a group and not only these where deleted by
	                 * this sql statment
	                 */
	                if (j < objects.length) {
	                    // When the batch does not cover the whole input, only the slice of j
	                    // objects starting at index is mapped to the task, so the callback removes
	                    // just the servers this statement deleted.
	                    ServerListObject[] xobjects = new ServerListObject[j];
	                    System.arraycopy(objects, index, xobjects, 0, j);
	                    objectList.put(new Integer(task), xobjects);
	                    index += j;
	                }
	                else
	                    objectList.put(new Integer(task), objects);
	            }
	            dbClient.Execute();
			}
        }
        catch (Exception e) {
            // todo: add, remove or modify message to inform database user that the database maybe corrupted
            System.out.println("ServerListModel.removeObjects: " + e);
            dbErrors++;
        }
        // Clearing the parent keeps records of unrelated later tasks out of the action branch of
        // ProcessRecord.
        selectedParentGroup[0] = null;
        return dbErrors==0;
    }

    private int registerDeleteGroupTasks(ServerListGroup group) {
        int task;
        // Deletes the group's GROUP_LIST row matched with its current parent, then recurses into
        // children whose class is exactly ServerListGroup, so subclasses such as server groups are
        // not deleted this way. Only the top task's id is returned, and failures while walking the
        // children are ignored.
        String sql = "DELETE FROM " + GROUP_LIST + " WHERE GroupID=" + group.getGroupId() + " AND ParentGroupID=" + group.getParentGroupId();
        task = dbClient.AddTask(sql, dbCallback);
        try {
            Enumeration es = group.getChildren();
            while (es.hasMoreElements()) {
                ServerListObject child = (ServerListObject)es.nextElement();
                if (child.getClass() == ServerListGroup.class)
                    registerDeleteGroupTasks((ServerListGroup)child);
            }
        }
        catch (Exception e) {
        }
        return task;
    }

    /**
     * Returns true if specified server has a parent of type "Cluster".
     *
     * @param object server object that is tested for containing in any cluster
     * @return true if server is contained in any cluster
     */
    private boolean isInCluster(ServerListObject object) {
        // Compares each parent's type with the literal Cluster; updateServer uses it to take a
        // server that turned into a Node out of AllServers.
        Enumeration e = object.getParentGroups();
        while (e.hasMoreElements()) {
            ServerListObject parent = (ServerListObject)e.nextElement();
            if (parent.getType().equals("Cluster"))
                return true;
        }
        return false;
    }

    /**
     * Removes all servers in the specified group and its sub groups
     * that are not registered as children of the group in the GROUP_SERVER table.
     */
    private void removeServers(ServerListGroup group) {
        // Walks regular subgroups recursively and removes each server child that no GROUP_SERVER
        // record registered for that group in childrenTable during the current pass; children that
        // are neither regular groups nor servers are left alone.
        try {
            Enumeration e = group.getChildren();
            while (e.hasMoreElements()) {
                ServerListObject object = (ServerListObject)e.nextElement();
                if (object.isRegularGroup()) // iterate over sub group
                    removeServers((ServerListGroup)object);
                else if (object.isServer() && !containsChild(group, object))
                    removeChild(group, object);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean contains(String[] names, String name) {
        for (int i = 0; i < names.length; i++)
            if (names[i].equals(name))
                return true;
        return false;
    }

    protected ServerListObject createObject(String serverName, String type, String os) {
        // The Automatic type is treated as Server. Null is returned when the type reports parser
        // error -1 or is hidden for the manager set by setValidManager, which callers take as a
        // reason to skip or remove the server.
        if (type.equals("Automatic"))
            type = "Server"; // treat the 'Automatic' type as 'Server'
        ServerType serverType = ServerTypeManager.getInstance().getServerType(type);
        if (serverType.getParserError() == -1)
            return null;
        if (!isValidManager(serverType))
            return null;
        ServerListObject newObject;
        // Types marked as groups become ServerListServerGroup, all others ServerListServer; the os
        // value goes to either constructor.
        if (serverType.isGroup())
            newObject = new ServerListServerGroup(serverName, serverType, os);
        else
            newObject = new ServerListServer(serverName, serverType, os);
        // check if there was an error in processing the SERVER_TYPES attribute
        if (ServerTypeManager.getInstance().getLastErrorMessage() != null) {
            // Listeners get TYPE_ERROR_PROPERTY for the new object whenever the type manager holds
            // an error message.
            fireObjectChanged(newObject, TYPE_ERROR_PROPERTY);
        }
        return newObject;
    }

    /**
     * Returns the field itself, which is emptied at each event start and at the end of the
     * GROUP_SERVER load.
     */
    public Vector getNewServerObjects() {
        return newServerObjects;
    }

    private boolean insertBlade(ServerListGroup group, String name, ServerListObject object) {
        // Blades are inserted into their blade server like any server, through insertServer.
        return insertServer(group, object);
    }

    public boolean insertServer(ServerListGroup group, ServerListObject object) {
        // Adds the server to the group with events and a status update, then to the name table
        // unless the agentless filter excludes it.
        if (insertChild(group, object)) {
			if (!noAgentlessServerList || (noAgentlessServerList && !object.isAgentless()))
         	   allServerList.put(object.getName(), object);
            return true;
        }
        return false;
    }

    private boolean insertObject(ServerListObject object, String name, long timeStamp, int errorLedStatus, String displayName, String serverListDisplayName, int serverID, String unitClass, int cimStatus, int mgmtService, int powerStatus, int memberID) {
        try {
            // Copies the record's values onto a freshly created object; a null object from
            // createObject throws NullPointerException here, which is caught and reported as
            // false.
            object.setTimeStamp(timeStamp);
			object.setCIMStatus(cimStatus);
			object.setMgmtService(mgmtService);
			object.setErrorLedStatus(errorLedStatus);
			object.setPowerStatus(powerStatus);
            object.setUnitClass(unitClass);
            object.setMemberID(memberID);
            if (displayName.length() > 0)
                object.setDisplayName(displayName);
            if (serverListDisplayName.length() > 0)
                object.setServerListDisplayName(serverListDisplayName);
            object.setServerID(serverID);
            // A blade goes into its blade server instead of AllServers; without one it is traced
            // and rejected.
            if (object.isBlade()) {
                ServerListGroup parent = object.getBladeServer();
                if (parent != null) {
                    newServerObjects.addElement(object);
                    return insertBlade(parent, name, object);
                }
                else {
                    SVTrace.print(2, "Can't find blade server for " + object.getName());
                    return false;
                }
            }
            else if ((noAgentlessServerList && (!noAgentlessServerList || object.isAgentless()))
                    || AllServers.insertChild(object) == -1)
                return false;

			// Non-blade servers enter AllServers through the group's own insertChild, bypassing
			// the model's insertion event; name table and newServerObjects are updated only after
			// AllServers accepted the object, and ProcessEvent announces it at #CloseEvent.
			allServerList.put(name, object);
            newServerObjects.addElement(object);
            return true;
        }
        catch (NullPointerException e) {
            // the object could not be created for its server type
            return false;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private ServerListObject addServer(String serverName, String type, String os, long timeStamp, int errorLedStatus, int memberId, String displayName, String serverListDisplayName, int serverID, String unitClass, int cimStatus, int mgmtService, int powerStatus, String availableProtocols, String subtype, String parentCluster) {
        // Used by the initial load; a null result of createObject makes the first setter throw
        // NullPointerException, which is caught, and null is returned so ProcessRecord skips the
        // record.
        ServerListObject newObject = createObject(serverName, type, os);

        try {
            /*
             * This is for adding the new data fields (TimeStamp, ErrorLedStatus, ServerListDisplayName) to the
             * existing/newly added ServerListObject
             */
            newObject.setTimeStamp(timeStamp);
			newObject.setMgmtService(mgmtService);
			newObject.setCIMStatus(cimStatus);
			newObject.setErrorLedStatus(errorLedStatus);
			newObject.setPowerStatus(powerStatus);
            newObject.setServerID(serverID);
            newObject.setMemberID(memberId);
            newObject.setUnitClass(unitClass);
            if (displayName.length() > 0)
                newObject.setDisplayName(displayName);
            if (serverListDisplayName.length() > 0)
                newObject.setServerListDisplayName(serverListDisplayName);
			if (availableProtocols.length() > 0)
				newObject.setAvailableProtocols(availableProtocols);
			if (subtype.length() > 0)
				newObject.setServerSubType(subtype);

            // A blade is attached to its blade server with an insertion event and registered by
            // name; this branch returns before parentCluster is set.
            if (newObject.isBlade()) {
                ServerListGroup parent = newObject.getBladeServer();
                if (parent != null) {
                    if (addChild(parent, newObject)) {
				       if (!noAgentlessServerList || (noAgentlessServerList && !newObject.isAgentless()))
                            allServerList.put(serverName, newObject);
					}
                }
                else
                    SVTrace.print(2, "Can't find blade server for " + newObject.getName());
                return newObject;
            }
            else if (!(noAgentlessServerList && (!noAgentlessServerList || newObject.isAgentless()))) {
                // Other servers are appended to AllServers in query order without a model event;
                // reload announces them after Execute.
                AllServers.appendChild(newObject);
                newServerObjects.addElement(newObject);

                // put server and group in respective Tables
                allServerList.put(serverName, newObject);
            }
			// ParentCluster is set even when the agentless filter kept the object out of the tree.
			newObject.setParentCluster(parentCluster);
        }
        catch (NullPointerException e) {
            // the object could not be created for its server type
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return newObject;
    }

    private ServerListObject updateServer(String serverName, String type, String os, long timeStamp, int errorLedStatus, int memberId, String displayName, String serverListDisplayName, int serverID, String unitClass, int cimStatus, int mgmtService, int powerStatus, String availableProtocols, String subtype) {
        // Handles one SERVER_LIST event record: a known server is updated in place or replaced
        // when its type changes, an unknown one is created through insertObject.
        ServerListObject serverObject = allServerList.get(serverName);
        if (serverObject != null) {
            if (!serverObject.getType().equals(type)) {
                ServerListObject newServerObject = createObject(serverName, type, os);
                // A type that is now hidden or unparsable removes the server from every group and
                // returns null, so ProcessRecord skips its attributes.
                if (newServerObject == null) { // object must be removed
					// server type has to be hidden
                    removeFromAllGroups(serverObject);
					return null;
                }
				// A server turning into a Node that sits in a cluster leaves the flat AllServers
				// list.
				if (type.equals("Node") && isInCluster(serverObject)) {
					removeChild(AllServers,serverObject);
				}
                // A change between classes needs a new object: properties are shared, the old
                // parents remembered, the old object detached from its blade server and all
                // groups, and the new one inserted and then added to each former parent. Within
                // the same class only the ServerType is swapped.
                if (newServerObject.getClass() != serverObject.getClass()) {
                    newServerObject.sharePropertiesWith(serverObject);
                    ServerListGroup[] array = serverObject.getParentsAsArray();
                    ServerListGroup blade = serverObject.getBladeServer();
                    if (blade != null) {
                        blade.removeChild(serverObject);
                        fireObjectRemoved(blade, serverObject);
                    }
                    removeFromAllGroups(serverObject);
                    if (insertObject(newServerObject, serverName, timeStamp, errorLedStatus, displayName, serverListDisplayName, serverID, unitClass, cimStatus, mgmtService, powerStatus, memberId)) {
                        for (int i = 0; i < array.length; i++)
                            insertChild(array[i], newServerObject);
                    }
                    else
                        System.out.println("changing type failed: " + serverObject + " " + type);
                    return newServerObject;
                }
                else {
                    serverObject.setServerType(newServerObject.getServerType());
                    fireObjectChanged(serverObject, TYPE_PROPERTY);
                }
            }
            // Status, power status and explore mode are captured before the setters so only real
            // changes fire events; a status change propagates through the parent groups, the other
            // two only notify about the object itself.
            int oldStatus = serverObject.getStatus();
            int oldPowerStatus = serverObject.getPowerStatus();
            boolean exploreMode = serverObject.getExploreMode();
			serverObject.setCIMStatus(cimStatus);
			serverObject.setMgmtService(mgmtService);
            serverObject.setStatusValue(os);
            serverObject.setErrorLedStatus(errorLedStatus);
            serverObject.setPowerStatus(powerStatus);
            serverObject.setTimeStamp(timeStamp);
            if (oldStatus != serverObject.getStatus())
                updateStatus(serverObject);
            else if (exploreMode != serverObject.getExploreMode())
                fireObjectStatusChanged(serverObject);
            else if (oldPowerStatus != serverObject.getPowerStatus())
                fireObjectStatusChanged(serverObject);
            serverObject.setUnitClass(unitClass);
            if (serverObject.getMemberID() != memberId) {
                serverObject.setMemberID(memberId);
                fireObjectChanged(serverObject, MEMBER_ID_PROPERTY);
            }
            boolean nameChanged = false;
            // Empty display names in the record leave the current names alone; both name checks
            // share one NAME_PROPERTY event fired further down.
            if ((displayName.length() > 0) && !displayName.equals(serverObject.getDisplayName())) {
                serverObject.setDisplayName(displayName);
                nameChanged = true;
            }

            if ((serverListDisplayName.length() > 0) && !serverListDisplayName.equals(serverObject.getServerListDisplayName())) {
                serverObject.setServerListDisplayName(serverListDisplayName);
                nameChanged = true;
            }
			if ((availableProtocols.length() > 0) && !availableProtocols.equals(serverObject.getAvailableProtocols())) {
				serverObject.setAvailableProtocols(availableProtocols);
                fireObjectChanged(serverObject, AVAILABLE_PROTOCOLS_PROPERTY);
			}
			if ((subtype.length() > 0) && !subtype.equals(serverObject.getAvailableProtocols())) {
				serverObject.setServerSubType(subtype);
                fireObjectChanged(serverObject, SUBTYPE_PROPERTY);
			}
            if (nameChanged)
                fireObjectChanged(serverObject, NAME_PROPERTY);

            // Marks the server as seen in this event; ProcessEndTask removes servers found in
            // neither this list nor newServerObjects, and ProcessRecord compares attributes only
            // when this server is the last entry.
            updatedServerObjects.addElement(serverObject);
        }
        else { /* Insert new server to the Server List*/
            // A null object still goes to insertObject, which catches the resulting
            // NullPointerException and returns false; the null is then returned to ProcessRecord.
            serverObject = createObject(serverName, type, os);
			if (serverObject != null)
				serverObject.setServerSubType(subtype);
            insertObject(serverObject, serverName, timeStamp, errorLedStatus, displayName, serverListDisplayName, serverID, unitClass, cimStatus, mgmtService, powerStatus, memberId);
        }
        return serverObject;
    }

    private void addStatus(String serverName, String statusValue) {
        // Sets the status value without events, as used while loading.
        ServerListObject serverObject = (ServerListObject)allServerList.get(serverName);
        if (serverObject != null)
            serverObject.setStatusValue(statusValue);
    }

    private void updateStatus(String serverName, String statusValue) {
        ServerListObject serverObject = (ServerListObject)allServerList.get(serverName);
        // Event variant of addStatus: when the derived status changes, the object and its parent
        // groups are updated and notified.
        if (serverObject != null) {
            int oldStatus = serverObject.getStatus();
            serverObject.setStatusValue(statusValue);
            if (oldStatus != serverObject.getStatus())
                updateStatus(serverObject);
        }
    }

    private ServerListGroup addGroup(String name, int groupId, int parentGroupId) {
        // Rows with an id above 1 and a parent other than 1 are regular groups; they are collected
        // and attached later by rebuildGroupTree or updateGroupTree, as the rows are ordered by
        // name and not by hierarchy.
        if ((groupId > 1) && (parentGroupId != 1)) {
            ServerListGroup newGroup = new ServerListGroup(name, groupId, parentGroupId);
            groupObjects.addElement(newGroup);
            return newGroup;
        }
        else if (parentGroupId == 1) {
            // a server group
            try {
                // Parent 1 marks the group row of a server group: the server of the same name
                // receives the id and is registered in allGroupList; a missing server or one of
                // another class throws and the row is ignored.
                ServerListServerGroup serverGroup = (ServerListServerGroup)allServerList.get(name);
                serverGroup.setGroupId(groupId);
                allGroupList.put(new Integer(groupId), serverGroup);
            }
            catch (Exception e) {
            }
        }
        else if (parentGroupId == -1) { // top level group
            // Parent -1 rows carry the names of the two top-level groups: id 0 renames Groups and
            // id 1 renames AllServers, each firing NAME_PROPERTY only when the name differs.
            // Example: a row (Favorites, 0, -1) renames Groups to Favorites.
            if (groupId == 0) { // top level group "Groups"
                if (!Groups.getName().equals(name)) {
                    Groups.setName(name);
                    fireObjectChanged(Groups, NAME_PROPERTY);
                }
            }
            else if (groupId == 1) { // top level group "All Servers"
                if (!AllServers.getName().equals(name)) {
                    AllServers.setName(name);
                    fireObjectChanged(AllServers, NAME_PROPERTY);
                }
            }
        }
        return null;
    }

    private void addServerToGroup(String name, int groupId, boolean event) {
        try {
            // An exact name miss retries with the upper-case name; a hit there stores the
            // GROUP_SERVER name as a property and sets updateGROUP_SERVER, so the end of the
            // GROUP_SERVER load rewrites that row to the server's own name. Example: a row srv01
            // matches server SRV01.
            ServerListObject object = getServer(name);
            if (object == null) {
                object = getServer(name.toUpperCase());
                if (object != null) {
                    object.setProperty(GROUP_SERVER, name);
                    updateGROUP_SERVER = true;
                }
            }

            if (object != null) {
                // An unknown group id yields null here; the resulting NullPointerException below
                // is caught and the record ignored.
                ServerListGroup group = getGroup(groupId);
        		// During events and for AllServers the member is sorted in with events and a
        		// status update and recorded in childrenTable, so removeServers keeps it; during
        		// the load it is added through addChild.
        		if (!(noAgentlessServerList && (!noAgentlessServerList || object.isAgentless()))) {
                    /**
                     * Events and additions to the AllServers group insert the member
                     * and register it as a child of the group; otherwise the member is appended.
                     */
                    if (event || (group == AllServers)) {
                        insertChild(group, object);
			    		registerChild(group, object);
                    }
                    else {
                        addChild(group, object);
                    }
                }
		    	/**
                 * if it is added to a server group, now remove it from the AllServers group
                 */
                if (group.isServerGroup() && !containsChild(AllServers, object)) {
                    // A member of a server group that is not itself recorded as an AllServers
                    // child leaves AllServers: without an event for servers listeners have not
                    // seen yet (still in newServerObjects), with a removal event otherwise.
                    if (newServerObjects.contains(object)) // new objects are removed without notifying the listeners
                        AllServers.removeChild(object);
                    else
                        removeChild(AllServers, object);
                }
            }
        }
        catch (NullPointerException e) {
        }
        catch (Exception e) {
            SVTrace.print(0, "addServerToGroup(" + name + ", " + groupId + "): " + e);
        }
    }

    private void rebuildGroupTree(ServerListGroup parentGroup) {
        // Attaches each collected group whose parent id equals parentGroup's id, registers it and
        // recurses into it; called with Groups at the end of the GROUP_LIST load, scanning the
        // whole collected list at each level.
        Enumeration e = groupObjects.elements();
        while (e.hasMoreElements()) {
            ServerListGroup newGroup = (ServerListGroup)e.nextElement();
            if (newGroup.getParentGroupId() == parentGroup.getGroupId()) {
                addChild(parentGroup, newGroup);
                allGroupList.put(new Integer(newGroup.getGroupId()), newGroup);
                rebuildGroupTree(newGroup);
            }
        }
    }

    private void updateGroupTree(ServerListGroup parentGroup, Hashtable<Integer, ServerListObject> tempAllGroupList) {
        // First pass: each collected row under parentGroup keeps the existing group object when
        // one with that id is already a child here, renaming it if needed and recursing; otherwise
        // the new object is inserted and its subtree built by rebuildGroupTree. tempAllGroupList
        // records which object now stands for each id.
        try {
            Enumeration e = groupObjects.elements();
            while (e.hasMoreElements()) {
                ServerListGroup newGroup = (ServerListGroup)e.nextElement();
                if (newGroup.getParentGroupId() == parentGroup.getGroupId()) {
                    ServerListGroup oldGroup = (ServerListGroup)allGroupList.get(new Integer(newGroup.getGroupId()));
                    if ((oldGroup != null) && parentGroup.contains(oldGroup)) {
                        tempAllGroupList.put(new Integer(newGroup.getGroupId()), oldGroup);
                        if (!newGroup.getName().equals(oldGroup.getName()))
                            renameChild(parentGroup, oldGroup, newGroup.getName());
                        updateGroupTree(oldGroup, tempAllGroupList);
                    }
                    else {
                        tempAllGroupList.put(new Integer(newGroup.getGroupId()), newGroup);
                        insertChild(parentGroup, newGroup);
                        rebuildGroupTree(newGroup);
                    }
                }
            }
        }
        catch (Exception e) {
            System.out.println("updateGroupTree 1: " + e);
        }
        try {
            // Second pass: each regular-group child whose id now maps to another object, or to
            // none, is removed and emptied; when no row for its id remains it is also dropped from
            // allGroupList.
            Enumeration e = parentGroup.getChildren();
            while (e.hasMoreElements()) {
                ServerListObject object = (ServerListObject)e.nextElement();
                if (object.isRegularGroup()) {
                    ServerListGroup oldGroup = (ServerListGroup)object;
                    ServerListGroup newGroup = (ServerListGroup)tempAllGroupList.get(new Integer(oldGroup.getGroupId()));
                    if (oldGroup != newGroup) {
                        removeChild(parentGroup, oldGroup);
                        oldGroup.removeAllChildren(true);
                        if (newGroup == null)
                            allGroupList.remove(new Integer(oldGroup.getGroupId()));
                    }
                }
            }
        }
        catch (Exception e) {
            System.out.println("updateGroupTree 2: " + e);
        }
    }

	private void registerChild(ServerListGroup group, ServerListObject object) {
		// Records a membership seen in the current GROUP_SERVER pass, creating the group's vector
		// on first use.
		Vector vector = childrenTable.get(group);
		if (vector == null) {
			vector = new Vector<ServerListObject>(1);
			childrenTable.put(group, vector);
		}
		vector.addElement(object);
	}

	private boolean containsChild(ServerListGroup group, ServerListObject object) {
		// Groups without recorded members give false, and any failure is treated as not contained.
		try {
	        Vector vector = childrenTable.get(group);
			if (vector != null)
				return vector.contains(object);
		}
		catch (Exception e) {
		}
		return false;
	}

    /**
     * Sets the name of the manager to be used for server type filtering.
     * All server types that have disabled visibility for this manager are
     * ignored.
     */
    public void setValidManager(String manager) {
        SVTrace.print(2, "ServerListModel: manager=" + manager);
        this.manager = manager;
    }

    /**
     * Checks the 'Managers' value for the specified ServerType
     * to decide if the object type should appear in the server list
     *
     * If no manager name is set, then all ServerTypes are valid by default.
     *
     */
    private boolean isValidManager(ServerType serverType) {
        if (manager != null)
            return serverType.isVisibleIn(manager);
        return true;
    }

    /**
     * Sets the customer handler of status values
     */
    public void setStatusHandler(StatusHandler statusHandler) {
        this.statusHandler = statusHandler;
    }

    /**
     * Returns the current status handler
     */
    public StatusHandler getStatusHandler() {
        return statusHandler;
    }

    /**
     * Returns the status of the server this might be the the object status value
     * or the value of current status handler
     */
    public int getStatus(ServerListObject object) {
        // An installed handler, such as the CIMStatusHandler set by fetchAttribute for CIMStatus,
        // replaces the object's own status value.
        if (statusHandler != null) // get alternative status value
            return statusHandler.getStatus(object);
        else // default status value
            return object.getStatusValue();
    }

    /**
     * Sets the server status. This value can be set by the server list model
     * and is independent of the default status property. To read the server list
     * status just use the default status property
     */
    public void setServerListStatus(ServerListObject object, int status) {
        if (statusHandler != null) // set alternative status value
            statusHandler.getStatus(object);
        else // default status value
            object.setStatusValue(status);
    }

    public void removeAll() {
        // Empties the tree and lookup tables, then registers the two top-level groups again by id
        // so getGroup(0) and getGroup(1) keep working, and tells listeners with
        // CHILDREN_REMOVED_PROPERTY.
        AllServers.removeAllChildren();
        Groups.removeAllChildren();
        allServerList.clear();
        allGroupList.clear();
        allGroupList.put(new Integer(AllServers.getGroupId()), AllServers);
        allGroupList.put(new Integer(Groups.getGroupId()), Groups);
        ServerListGroup[] topLevelGroups = getTopLevelGroups();
        for (int i = 0; i < topLevelGroups.length; i++)
            fireObjectChanged(topLevelGroups[i], CHILDREN_REMOVED_PROPERTY);
        newServerObjects.removeAllElements();
    }

    /**
     * Returns the string resource associated with the given key.
     *
     * @param key
     *      key of the resource string in the resource bundle
     */
    String getString(String key) {
        return SVIntl.getInstance().getString(key);
    }

    /**
     * Returns the unknown server type error message. This method constructs
     * a message string by inserting the current server name and type into
     * the message string template.
     */
    public String getTypeErrorMsg(ServerListObject object) {
        try {
            String resourceString = getString("type_error_msg");
            if (resourceString == "type_error_msg")
                resourceString = "The type {0} of server {1} is unkonwn.\n{2}";
            // Fills the template with the type name, the object's text and the parser error
            // message of its server type; any exception, such as a missing server type, falls back
            // to the plain type_error resource.
            return MessageFormat.format(resourceString, new Object[] { object.getType(), object.toString(), object.getServerType().getParserErrorMessage() });
        }
        catch (Exception e) {
        }
        return getString("type_error");
    }

    /** Returns the last error text */
    public String getErrorText() {
        return dbErrorText;
    }

    /**
     * Database callback interface to receive events from the database server
     */
    class ServerListCallback implements DatabaseCallback {
		/**
		 * Copies the fetched attribute values after the fixed columns into the object's property
		 * slots pair by pair, stopping when either the attribute list or the record runs out.
		 * Integer attributes are converted, keeping the string when parsing fails. On load empty
		 * strings are skipped; on events values differing from the stored ones are collected and
		 * sent in one change event, with NAME_PROPERTY added first when SystemName or VMName
		 * changed.
		 */
		private void addAttributes(ServerListObject object, boolean checkForChanges, Vector vector, int index) {
			Vector changes = null;
			// index starts at the first attribute column and i steps over name/type pairs, so i/2
			// selects the property slot. Example: with the seven extra columns and attributes [A,
			// String.class, B, Integer.class], A comes from column 18 and B from column 19.
			for (int i = 0; (i < attributes.size()) && (index < vector.size()); i += 2, index++) {
				Object value = vector.elementAt(index);
				if (attributes.elementAt(i+1) == Integer.class) {
					try {
						value = Integer.valueOf((String)value);
					}
					catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				else if (!checkForChanges && ((String)value).length() == 0)
					continue;
				int propertyIndex = propertyIndices[i / 2];

				if (checkForChanges) 	{    // event
					Object oldValue = object.getPropertyAt(propertyIndex);
					// An empty value for a property never set before does not count as a change.
					if (oldValue == null && ((String)value).length() == 0)
						continue;
					else if (!value.equals(oldValue)) {
						Object attr = attributes.elementAt(i);
						if (changes == null)
							changes = new Vector<Object>();
						if ((attr.equals(ATTR_SystemName) || attr.equals(ATTR_VMName)) && !changes.contains(NAME_PROPERTY))
							changes.addElement(NAME_PROPERTY);
						changes.addElement(attr);
					}
				}
				object.setPropertyAt(value, propertyIndex);
			}
			if (changes != null)
				fireObjectChanged(object, changes);
		}
		private void setServerOS(String serverName, String os) {
            // Only servers already loaded get an operating system; records for unknown names are
            // ignored.
            ServerListObject object = (ServerListObject)allServerList.get(serverName);
            if (object != null)
                object.setOs(os);
        }
        
		private boolean trashMode(Vector vector) {
			// Column 11 is Trash when the extra columns are selected; while trash mode is enabled
			// a record with a positive value there is skipped entirely. Example: Trash '1' hides
			// the server, '0' keeps it.
			if (vector.size() > (colCount1 + 1) && trashModeEnabled && Integer.parseInt((String)vector.elementAt(11)) > 0) {
				SVTrace.print(3, "Server " + (String)vector.elementAt(0) + " is in trash mode");
				return true;
			}
			return false;
		}

		private int getCIMStatus(Vector vector) {
			// Column 12 (CIMStatus) is mapped to a numeric status; a missing column or an empty or
			// unlisted value gives -1.
			if (vector.size() > (colCount1 + 2)) {
				String status = (String)vector.elementAt(colCount1+2);
				if (status.length() > 0) {
					if (status.equals("OK"))
						return 0;
					else if (status.equals("Warning"))
						return 1;
					else if (status.equals("Critical"))
						return 2;
					else if (status.equals("cimOK"))
						return 8;
					else if (status.equals("Unknown"))
						return 6;
					else if (status.equals("Not Manageable"))
						return 5;
					else if (status.equals("snmpOK"))
						return 3;
				}
			}
			return -1;
		}

		
		private int getMgmtService(Vector vector) {
			// Column 13 (MgmtService) maps SNMP, CIM, RMCP and VME to 1 to 4; anything else or a
			// missing column gives 0.
			if (vector.size() > (colCount1 + 3)) {
				String status = (String)vector.elementAt(colCount1+3);
				if (status.equals("SNMP"))
					return 1;
				else if (status.equals("CIM"))
					return 2;
				else if (status.equals("RMCP"))
					return 3;
				else if (status.equals("VME"))
					return 4;
			} 
			return 0;
		}
		
		private int getVMStatus(Vector vector) {
			// Column 14 (VMStatus) maps PoweredON to 1, PoweredOFF to 0 and Suspended to 2;
			// anything else or a missing column gives -1, which the callers store as power status.
			if (vector.size() > (colCount1 + 4)) {
				String status = (String)vector.elementAt(colCount1+4);
				if (status.equals("PoweredON"))
					return 1;
				else if (status.equals("PoweredOFF")) 
					return 0;
				else if (status.equals("Suspended"))
					return 2;
			} 
			return -1;
			}
		    
		private String getAvailableProtocols(Vector vector) {
			// Column 15 separates protocols with '|', which becomes ', ' for display. Example:
			// 'SNMP|CIM' becomes 'SNMP, CIM'. A missing column gives an empty string, which the
			// callers treat as no value.
			if (vector.size() > (colCount1 + 5))
				return ((String)vector.elementAt(colCount1+5)).replace("|", ", ");
			return "";
		}
		
		/**
		 * Column 16 (Subtype), or an empty string when the record has no such column.
		 */
		private String getSubtype(Vector vector) {
			if (vector.size() > (colCount1 + 6))
				return (String)vector.elementAt(colCount1+6);
			return "";
		}

		/**
		 * Column 17 (ParentCluster), or an empty string; only the load path passes it on, to
		 * addServer.
		 */
		private String getParentCluster(Vector vector) {
			if (vector.size() > (colCount1 + 7))
				return (String)vector.elementAt(colCount1+7);
			return "";
		}

		/**
		 * Processes begin task
		 */
        public boolean ProcessBeginTask(int TaskID, long timeStamp) {
            // Each task start clears the last error text, so getErrorText reflects only errors
            // reported since then.
            dbErrorText = "";
            // The start of the SERVER_LIST load resets the lookup tables, putting the two
            // top-level groups back by id, and the list of new servers, and tells listeners the
            // top-level groups were emptied.
            if (TaskID == SERVER_LIST_TASK) { // Initialize Model
                /**
                 * Clear and re-init existing tables
                 */
                allServerList.clear();
                allGroupList.clear();
                allGroupList.put(new Integer(AllServers.getGroupId()), AllServers);
                allGroupList.put(new Integer(Groups.getGroupId()), Groups);
                ServerListGroup[] topLevelGroups = getTopLevelGroups();
                for (int i = 0; i < topLevelGroups.length; i++)
                    fireObjectChanged(topLevelGroups[i], CHILDREN_REMOVED_PROPERTY);
                newServerObjects.removeAllElements();
            }
            else if (TaskID == GROUP_LIST_TASK) {
                // The event listener's GROUP_LIST timestamp is set to this load's timestamp, and
                // rows collected in earlier passes are dropped.
                if (eventWorker != null)
                    eventWorker.getEventListener().SetTimeStamp(GROUP_LIST, GROUP_LIST_EVENT, timeStamp);
                groupObjects.removeAllElements();
            }
            else if (TaskID == GROUP_SERVER_TASK) {
                if (eventWorker != null)
			        eventWorker.getEventListener().SetTimeStamp(GROUP_SERVER, GROUP_SERVER_EVENT, timeStamp);
				// Memberships and the case-fix flag start fresh for each GROUP_SERVER load.
				childrenTable.clear();
				updateGROUP_SERVER = false;
            }
            return true;
        }

		/**
		 * Processes endtask
		 */
        public void ProcessEndTask(int TaskID) {
            // At the end of the GROUP_LIST load the collected rows become the subtree of Groups.
            if (TaskID == GROUP_LIST_TASK) {
                rebuildGroupTree(Groups);
                groupObjects.removeAllElements();
            }
            else if (TaskID == GROUP_SERVER_TASK) {
                // newServerObjects, which addServerToGroup used to choose silent removal from
                // AllServers, is emptied once memberships are done.
                newServerObjects.removeAllElements();
                if (updateGROUP_SERVER) {
                    // Row names differing only by case are rewritten through a second client built
                    // from dbClient with a DefaultDatabaseCallback and executed on a SwingWorker
                    // thread, so the updates do not run inside the current Execute or feed records
                    // into this model.
                    final DatabaseClient dbc = new DatabaseClient(dbClient, new DefaultDatabaseCallback());
                    try {
                        Enumeration enumeration = allServerList.elements();
                        while (enumeration.hasMoreElements()) {
                            ServerListObject serverObject = (ServerListObject)enumeration.nextElement();
                            Object oldName = serverObject.getProperty(GROUP_SERVER);
                            if (oldName != null) {
                                dbc.AddTask("UPDATE " + GROUP_SERVER + " SET ServerName='" + DatabaseClient.encodeSQLValue(serverObject.getName()) + "' WHERE ServerName='" + DatabaseClient.encodeSQLValue((String)oldName) + "'");
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                    SwingWorker worker = new SwingWorker() {
                      public Object construct() {
                        dbc.Execute();
                        return null;
                      }
                    };
                    worker.start();
    				updateGROUP_SERVER = false;
                }
				childrenTable.clear();
            }
            else if ((TaskID == SERVER_NETWORK_TASK) || (TaskID == SERVER_NETWORK_EVENT)) {
                // After a ServerNetwork pass, servers flagged with a BMC that got no address in
                // this pass lose the flag; the collected list is then emptied for the next pass.
                Enumeration e = allServerList.elements();
                while (e.hasMoreElements()) {
                    ServerListObject object = (ServerListObject)e.nextElement();
                    if (!bmcAddressList.contains(object) && object.hasBmc()) // has bmc?
                        object.setBmc(false);
                }
                bmcAddressList.removeAllElements();
            }
        }

		/**
		 * Processes taskerror
		 */
        public boolean ProcessError(int TaskID, String errorMsg) {
            // The message is cut before the first WHERE unless it starts with it. Example: 'Syntax
            // error ... WHERE GroupID=5' keeps only the part before WHERE. dbErrors counts the
            // error for the running operation.
            dbErrorText = errorMsg;
            int x = dbErrorText.indexOf("WHERE");
            if (x > 0)
                dbErrorText = dbErrorText.substring(0, x);
            ++dbErrors;
            // End-of-task handling still runs, so a failed load task finishes its tree building;
            // errors in the four main load tasks also fire DB_ERROR_PROPERTY on AllServers.
            ProcessEndTask(TaskID);
            if (TaskID == SERVER_LIST_TASK || TaskID == SERVER_NETWORK_TASK || TaskID == GROUP_LIST_TASK || TaskID == GROUP_SERVER_TASK)
                fireObjectChanged(AllServers, DB_ERROR_PROPERTY);
            return false;
        }

		/**
		 * Processes record
		 */
        public boolean ProcessRecord(int TaskID, Vector column) {
            // Load records longer than the 11 base columns become servers through addServer;
            // column 10 supplies the model name and fetched attributes follow the extra columns.
            if (TaskID == SERVER_LIST_TASK) {
				if (trashMode(column))
	                return true;
				if (column.size() > colCount1) {
					int cimStatus = getCIMStatus(column);
					int mgmtService = getMgmtService(column);
					int powerStatus = getVMStatus(column);
					String availableProtocols = getAvailableProtocols(column);
					String subtype = getSubtype(column);
					String parentCluster = getParentCluster(column);
					// Columns 0 to 9 are passed positionally; the numeric ones are parsed with
					// parseLong and parseInt, so a non-numeric value throws out of this method.
					ServerListObject object = addServer((String)column.elementAt(0), (String)column.elementAt(1), (String)column.elementAt(2), Long.parseLong((String)column.elementAt(3)), Integer.parseInt((String)column.elementAt(4)), Integer.parseInt((String)column.elementAt(5)), (String)column.elementAt(6), (String)column.elementAt(7), Integer.parseInt((String)column.elementAt(8)), (String)column.elementAt(9), cimStatus, mgmtService, powerStatus, availableProtocols, subtype, parentCluster);
                    if (object != null) {
			            object.setModelName((String)column.elementAt(10));
						addAttributes(object, false, column, colCount1+colCount2+1);
    				}
                }
            }
            else if (TaskID == SERVER_LIST_EVENT) {
				if (trashMode(column))
	                return true;
				if (column.size() > colCount1) {
					int cimStatus = getCIMStatus(column);
					int mgmtService = getMgmtService(column);
					int powerStatus = getVMStatus(column);
					String availableProtocols = getAvailableProtocols(column);
					String subtype = getSubtype(column);
                    ServerListObject object =  updateServer((String)column.elementAt(0), (String)column.elementAt(1), (String)column.elementAt(2), Long.parseLong((String)column.elementAt(3)), Integer.parseInt((String)column.elementAt(4)), Integer.parseInt((String)column.elementAt(5)), (String)column.elementAt(6), (String)column.elementAt(7), Integer.parseInt((String)column.elementAt(8)), (String)column.elementAt(9), cimStatus, mgmtService, powerStatus, availableProtocols, subtype);
					if (null != object) {
						object.setModelName((String)column.elementAt(10));
						// Attribute changes are compared and announced only when updateServer just
						// recorded this object as updated; a newly created or replaced object
						// takes the values without events.
						addAttributes(object, updatedServerObjects.isEmpty() ? false : updatedServerObjects.lastElement() == object, column, colCount1+colCount2+1);
					}
                }
			}
			else if (TaskID == STATUS_PROPERTY_TASK) {
                // Status tasks deliver name and status pairs: addStatus sets them silently while
                // loading, updateStatus propagates changes during events.
                if (column.size() > 1)
                    addStatus((String)column.elementAt(0), (String)column.elementAt(1));
            }
            else if (TaskID == STATUS_PROPERTY_EVENT) { // event, e.g. status or hardware change
                if (column.size() > 1)
                    updateStatus((String)column.elementAt(0), (String)column.elementAt(1));
            }
            else if (TaskID == SERVER_INFORMATION_TASK) {
                // SERVER_INFORMATION records are name and operating system pairs.
                setServerOS((String)column.elementAt(0), (String)column.elementAt(1));
            }
            else if ((TaskID == SERVER_NETWORK_TASK) || (TaskID == SERVER_NETWORK_EVENT)) {
                // A non-empty address marks the server as having a BMC and records it for the
                // end-of-pass cleanup.
                if ((column.size()>1) && (((String)column.elementAt(1)).length() > 0)) {
                    ServerListObject object = (ServerListObject)allServerList.get((String)column.elementAt(0));
                    if (object != null) {
                        boolean hasBmc = object.hasBmc();
                        object.setBmc(true);
                        bmcAddressList.addElement(object);
                        // might be a trigger event
                        // update OK status icon by fire object changed
                        if (!object.isManageable() && (hasBmc != object.hasBmc()) && (object.getErrorLedStatus() >= 0)) {
                            // Only during events, for an unmanageable server whose BMC flag just
                            // changed, with an error LED status of 0 or more and not newly added,
                            // is the status refreshed so the icon reflects the controller.
                            if ((TaskID == SERVER_NETWORK_EVENT) && !newServerObjects.contains(object))
                                updateStatus(object);
                        }
                    }
                }
            }
            else if ((TaskID == SWITCH_BLADES_TASK) || (TaskID == SWITCH_BLADES_EVENT)) {
                if (column.size() > 1) {
                    ServerListObject bladeServer = (ServerListObject)allServerList.get((String)column.elementAt(0));
                    if (bladeServer != null) {
                        String value = (String)column.elementAt(1);
                        int oldStackingMode = bladeServer.getStackingMode();
                        // master becomes 1, slave 0 and any other value -1; during events a change
                        // fires STATUS_PROPERTY.
                        if (value.equals("master"))
                            bladeServer.setStackingMode(1);
                        else if (value.equals("slave"))
                            bladeServer.setStackingMode(0);
                        else
                            bladeServer.setStackingMode(-1);
                        if ((TaskID == SWITCH_BLADES_EVENT) && (oldStackingMode != bladeServer.getStackingMode())) {
                            fireObjectChanged(bladeServer, STATUS_PROPERTY);
                        }
                    }
                }
            }
            else if ((TaskID == GROUP_LIST_TASK) || (TaskID == GROUP_LIST_EVENT)) {
                // Rows need name, id and parent id; a non-numeric id is reported and the record
                // returns false.
                if (column.size() > 2) {
                    try {
                        addGroup((String)column.elementAt(0), Integer.parseInt((String)column.elementAt(1)), Integer.parseInt((String)column.elementAt(2)));
                    }
                    catch (NumberFormatException e) {
                        System.out.println("Invalid group id. NumberFormatException: " + e);
                        return false;
                    }
                }
            }
            else if ((TaskID == GROUP_SERVER_TASK) || (TaskID == GROUP_SERVER_EVENT)) {
                // Memberships need name and group id; the event flag selects sorted insertion with
                // registration in addServerToGroup.
                if (column.size() > 1)
                    addServerToGroup((String)column.elementAt(0), Integer.parseInt((String)column.elementAt(1)), TaskID == GROUP_SERVER_EVENT);
            }
            else if (selectedParentGroup[0] != null && !objectList.isEmpty()) {
                // Results of edit tasks: the task id is looked up in objectList, and the stored
                // object or array is applied to the tree according to dbAction.
                try {
                    /**
                     * The parameter TaskID is used as a key value for the hashtable
                     * objectList. The value retrieved from the hashtable object
                     * can either be of type ServerListObject[] or a single instance
                     * of a ServerListObject. These two possibilities are treated
                     * seperated in the following code by reconstructing an array
                     * of ServerListObject objects. If the retrieved value is
                     * already a ServerListObject[], then only a reference to that
                     * array is assigned.
                     */
                    Object value = objectList.get(new Integer(TaskID));
                    ServerListObject[] objects;
                    if (value instanceof ServerListObject[])
                        objects =  (ServerListObject[])value;
                    else {
                        objects = new ServerListObject[1];
                        objects[0] = (ServerListObject)value;
                    }
                    for (int i = 0; i < objects.length; i++) {
                        switch (dbAction) {
                        case INSERT: {
                                // A plain new group needs the id from the SELECT's first column
                                // before insertion; servers are inserted as they are.
                                if (objects[i].getClass() == ServerListGroup.class) {
                                    if (column.size() < 1) // no group id returned
                                        break;
                                    ((ServerListGroup)objects[i]).setGroupId(Integer.parseInt((String)column.elementAt(0)));
                                }
                                insertChild(selectedParentGroup[0], objects[i]);
                            }
                            break;
                         case DELETE:
                            removeChild(selectedParentGroup[0], objects[i]);
                            break;
                        case MOVE:
                            // MOVE removes from the source and inserts into the destination unless
                            // it is already there, matching moveObjects, which only deletes the
                            // source row in that case.
                            removeChild(selectedParentGroup[0], objects[i]);
                            if (!selectedParentGroup[1].contains(objects[i]))
                                insertChild(selectedParentGroup[1], objects[i]);
                            break;
                        }
                    }
                }
                catch (Exception e) {
                }
            }
            else if (TaskID == 0) {
                // Event handling
                try {
                    // Task 0 records during a rename: a first column of '0' counts as an error,
                    // which renameObject checks before inserting a top-level group row.
                    switch (dbAction) {
                    case RENAME:
                        if (((String)column.elementAt(0)).equals("0"))
                            ++dbErrors;
                        break;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
    }

    /**
     * Event callback interface to receive events from the database server
     */
    class ServerListListener extends ServerListCallback implements EventListenerCallback {
		/**
		 * Creates listener
		 */
        ServerListListener() {
        }

		/**
		 * Processes begin task
		 */
        public boolean ProcessBeginTask(int TaskID, long timeStamp) {
			// Each event pass resets the per-pass lists read at its end: new and updated servers,
			// collected group rows or recorded memberships. Unlike the load callback it leaves the
			// lookup tables alone.
			if (TaskID == SERVER_LIST_EVENT) {
				newServerObjects.removeAllElements();
				updatedServerObjects.removeAllElements();
			}
			else if (TaskID == GROUP_LIST_EVENT)
                groupObjects.removeAllElements();
			else if (TaskID == GROUP_SERVER_EVENT)
			    childrenTable.clear();
            return true;
        }

		/**
		 * Processes end task
		 */
        public void ProcessEndTask(int TaskID) {
			// At the end of a SERVER_LIST event every server not seen as updated or new is removed
			// from all its groups, and removeChild drops it from allServerList once no parent
			// holds it.
			if (TaskID == SERVER_LIST_EVENT) {
				Enumeration e = allServerList.elements();
			    while (e.hasMoreElements()) {
			        ServerListObject object = (ServerListObject)e.nextElement();
			        if (!updatedServerObjects.contains(object) && !newServerObjects.contains(object))
              			 removeFromAllGroups(object);
			    }
				updatedServerObjects.removeAllElements();
            }
            else if (TaskID == GROUP_LIST_EVENT) {
				// Group rows collected during the event are merged into the existing tree by
				// updateGroupTree, starting at Groups.
				Hashtable<Integer, ServerListObject> tempAllGroupList = new Hashtable<Integer, ServerListObject>();
                updateGroupTree(Groups, tempAllGroupList);
                groupObjects.removeAllElements();
				tempAllGroupList.clear();
            }
            else if (TaskID == GROUP_SERVER_EVENT) {
                // Members no longer listed in GROUP_SERVER are removed from regular groups and
                // from every server group, then childrenTable is cleared; ServerNetwork events
                // reuse the BMC cleanup of the load callback.
                removeServers(Groups);
                Enumeration enumeration = allServerList.elements();
                while (enumeration.hasMoreElements()) {
                    ServerListObject serverObject = (ServerListObject)enumeration.nextElement();
                    try {
                        if (serverObject.isServerGroup())
                            removeServers((ServerListGroup)serverObject);
                    }
                    catch (Exception e) {
                        // dont care - is not a server group
                    }
                }
                childrenTable.clear();
            }
            else if (TaskID == SERVER_NETWORK_EVENT)
                super.ProcessEndTask(TaskID);
        }

		/**
		 * Processes task Error
		 */
        public boolean ProcessError(int TaskID, String errorMsg) {
            // Event errors are ignored: no error text, count or listener notice, unlike the load
            // callback.
            return false;
        }

		/**
		 * Processes taskevent
		 */
        public boolean ProcessEvent(String Filename, long timeStamp) {
            // #CloseEvent ends a batch of table events: if any arrived and servers were added,
            // each new AllServers child is announced and the AllServers status recomputed, then
            // EVENT_COMPLETED_PROPERTY is fired and the count reset.
            if (Filename.equals("#CloseEvent")) {
				if (newServerObjects.isEmpty() == false && eventCount > 0) {
                    int count = 0;
                    Enumeration e = AllServers.getChildren();
                    while (e.hasMoreElements()) {
                        ServerListObject object = (ServerListObject)e.nextElement();
                        if (newServerObjects.contains(object))
                            fireObjectInserted(AllServers, object);
                        count++;
                    }
                    computeStatus(AllServers);
                }
                eventCount = 0;
                fireObjectChanged(AllServers, EVENT_COMPLETED_PROPERTY);
            }
            else if (Filename.equals(NO_SERVICE)) {
                // The NoService file event counts as a connection error and fires
                // DB_ERROR_PROPERTY.
                dbErrorText = Database_connection_error;
                ++dbErrors;
                fireObjectChanged(AllServers, DB_ERROR_PROPERTY);
            }
            else {
				// Any other file name is a table event; the first one of a batch empties
				// newServerObjects and fires EVENT_STARTED_PROPERTY.
				if (eventCount == 0) {
					newServerObjects.removeAllElements();
                	fireObjectChanged(AllServers, EVENT_STARTED_PROPERTY);
				}
				++eventCount;
			}
			return true;
        }
    }
}
