/*
 * Tracks an integer status per server, read from one database column, and uses it both to filter
 * tree nodes and to answer manageability. The constructor splits the column spec into table and
 * field, builds a text-to-number state map, and registers a model listener and a reload listener
 * on the model. On reload, the reload listener registers a query task and a table event, and both
 * feed one callback. The callback turns each row's text state into a number and stores it,
 * notifying the model only for event rows. Removing a server from the all-servers group drops its
 * stored status.
 */
package com.raltarel.serverview.beans.svservertree.serverlist;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeFilter;
import com.raltarel.serverview.beans.svservertree.database.DatabaseClient;
import com.raltarel.serverview.beans.svservertree.database.EventListener;
import com.raltarel.serverview.beans.svservertree.database.EventListenerCallback;
import com.raltarel.serverview.util.SVTrace;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class StatusHandlerImpl
    implements StatusHandler, SVGenericTreeFilter {

    /**
     * Holds the last numeric status for each server; it is cleared when the initial query task
     * begins.
     */
    private Hashtable<ServerListObject,Integer> map = new Hashtable<ServerListObject,Integer>();
    private ServerListModel slm = null;
    private StatusHandlerEventListenerCallback eventListenerCallback = new StatusHandlerEventListenerCallback();
    private String field = null;
    /**
     * Used as the table when the column spec has no dot.
     */
    private String table = "SERVER_LIST";
    private HashMap<String,Integer> statusMap = new HashMap<String,Integer>();
    /**
     * Fallback number for any state text that has no entry in statusMap.
     */
    private int unknownStatus = 5;
    /**
     * These ids are assigned when the reload listener registers, and the callback compares against
     * them to tell initial-load rows from event rows.
     */
    private int statusTaskId;
    private int statusEventId;

    public StatusHandlerImpl(ServerListModel model, String column,
                             String [] states, int [] stateValues) {
        // Only the first dot splits the spec, so "A.B.C" gives table "A" and field "B.C".
        int dot = column.indexOf('.');
        if (dot != -1) {
            table = column.substring(0, dot);
            field = column.substring(dot+1);
        } else {
            field = column;
        }
        int i;
        // Pairs states with values up to the shorter array, so i ends at the smaller length.
        for (i=0; i < states.length && i < stateValues.length; i++) {
            statusMap.put(states[i], stateValues[i]);
        }
        // An extra value beyond the states becomes the fallback: states {"up","down"} with values
        // {0,3,7} map up to 0 and down to 3, and anything else to 7; with no extra value the
        // fallback stays 5.
        if (i < stateValues.length) {
            unknownStatus = stateValues[i];
        }
        setServerList(model);
    }

    public StatusHandlerImpl(ServerListModel model, String column,
                             String state) {
        int dot = column.indexOf('.');
        if (dot != -1) {
            table = column.substring(0, dot);
            field = column.substring(dot+1);
        } else {
            field = column;
        }
        // With one state, that text maps to 0 and every other text falls back to 5.
        statusMap.put(state, 0);
        setServerList(model);
    }

    private void setServerList(ServerListModel model) {
        slm = model;
        slm.addServerListModelListener(new StatusHandlerModelListener());
        slm.addServerListReloadListener(new StatusHandlerReloadListener());
    }

    protected void finalize() {
        SVTrace.print(2, "StatusHandlerImpl.finalize");
    }

    /**
     * The status is always stored, but listeners are told only when the server is new to the map
     * or its value changed.
     */
    public void setStatus(ServerListObject object, int status) {
        Integer origStatus = (Integer) map.get(object);
        map.put(object, status);
        if (origStatus == null || status != origStatus.intValue()) {
            slm.fireObjectChanged(object, this);
        }
    }

    /**
     * Groups always report 0, and so does a server that has no stored status yet.
     */
    public int getStatus(ServerListObject object) {
        int status = 0;
        if (object.isServer()) {
            Integer stat = (Integer) map.get(object);
            if (stat != null) {
                status = stat.intValue();
            }
        }
        return status;
    }

    /**
     * Only statuses 0 to 2 pass the filter, so the default fallback 5 hides a server. A
     * non-ServerListObject argument fails the cast, and the method returns false.
     */
    public boolean match(Object object) {
        boolean match = false;
        try {
            int status = getStatus((ServerListObject) object);
            switch(status) {
            case 0:
            case 1:
            case 2:
                match = true;
                break;
            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return match;
    }

    public boolean isManageable(ServerListObject object) {
        try {
            return object.isManageable(getStatus(object));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    class StatusHandlerReloadListener
        implements ServerListReloadListener {

        /**
         * The query returns server name and state column, matching the two fields the callback
         * reads.
         */
        public void registerDatabaseTasks(DatabaseClient client) {
            statusTaskId = client.AddTask("SELECT ServerName," + field +
                                          " FROM " + table, eventListenerCallback);
        }

        public void registerEvents(EventListener listener) {
            statusEventId = listener.AddEvent(table, "SELECT ServerName," + field +
                                              " FROM " + table, eventListenerCallback);
        }
    }

    class StatusHandlerEventListenerCallback
        implements EventListenerCallback {

        private boolean error = false;

        /**
         * Element 0 is the server name and element 1 is the state text; names unknown to the model
         * are skipped. After an error, every row is refused until the next task begins. Event rows
         * go through setStatus to notify listeners, while initial-load rows are written straight
         * into the map.
         */
        public boolean ProcessRecord(int taskId, Vector fields) {
            if (error) return false;
            String serverName = (String) fields.elementAt(0);
            ServerListObject object = slm.getServer(serverName);
            if (object != null) {
                String state = (String) fields.elementAt(1);
                Integer state_status = (Integer) statusMap.get(state);
                if (state_status == null) {
                    state_status = unknownStatus;
                }
                if (taskId == statusEventId) {
                    setStatus(object, state_status.intValue());
                } else {
                    map.put(object, state_status.intValue());
                }
            }
            return true;
        }

        /**
         * Sets the flag that makes ProcessRecord refuse the rows that follow.
         */
        public boolean ProcessError(int taskId, String message) {
            error = true;
            SVTrace.printError("StatusHandlerImpl: error for column " +
                               table + "." + field);
            return false;
        }

        /**
         * Event tasks keep the existing map and update it in place; every task start clears the
         * error flag.
         */
        public boolean ProcessBeginTask(int taskId, long timeStamp) {
            if (taskId == statusTaskId) { // initial load
                map.clear();
            }
            error = false;
            return true;
        }

        public void ProcessEndTask(int taskId) {
        }

        public boolean ProcessEvent(String eventName, long timeStamp) {
            return true;
        }
    }

    class StatusHandlerModelListener
        implements ServerListModelListener {

        public void objectInserted(ServerListGroup parent, ServerListObject object) {
        }

        public void objectRemoved(ServerListGroup parent, ServerListObject object) {
            // Removal from any other folder leaves the status in place, since the server may still
            // be listed.
            if (parent.equals(slm.getAllServers())) {
                map.remove(object);
            }
        }

        public void objectChanged(ServerListObject object, Vector folders) {
        }
    }
}
