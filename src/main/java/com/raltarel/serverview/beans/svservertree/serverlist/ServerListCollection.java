/*
 * Keeps, as its children, the servers that match its filter list, by listening to the
 * ServerListModel it registers with in the constructor. Objects inserted into the all-servers
 * group or into a server group are tested against the filter. Property changes re-test the object,
 * and removals from those groups drop it. Each insert updates this collection's status; if the
 * status changes, a status event is fired and every parent group's status is recomputed, before
 * the insert event fires. finalize deregisters the listener.
 */
package com.raltarel.serverview.beans.svservertree.serverlist;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeFilter;
import com.raltarel.serverview.beans.svservertree.SVServerTreeFilterList;
import com.raltarel.serverview.beans.svservertree.iconhandler.IconHandler;

import java.util.Enumeration;
import java.util.Vector;

public class ServerListCollection extends ServerListGroup implements ServerListModelListener {

    public static final String COLLECTION_CHANGED_PROPERTY = "collection_changed";

    private SVServerTreeFilterList filterList = new SVServerTreeFilterList();
    private StatusHandler statusHandler = null;
    private IconHandler iconHandler = null;
    /**
     * Model whose events drive membership and through which all insert, remove and status events
     * of this collection are fired.
     */
    protected final ServerListModel slm;

    /**
     * Kept equal to the filter list's match-group-members flag by both this setter and
     * setFilterList.
     */
    private boolean filterServerGroupMembers = true;

    private boolean addServerGroup = true;

    public boolean isAddServerGroup() {
        return addServerGroup;
    }

    public void setAddServerGroup(boolean addServerGroup) {
        this.addServerGroup = addServerGroup;
    }

    public boolean isFilterServerGroupMembers() {
        return filterServerGroupMembers;
    }

    public void setFilterServerGroupMembers(boolean filterServerGroupMembers) {
        this.filterServerGroupMembers = filterServerGroupMembers;
        filterList.setMatchGroupMembers(filterServerGroupMembers);
    }

    public ServerListCollection(String name, ServerListModel slm) {
        super(name);
        this.slm = slm;
        this.slm.addServerListModelListener(this);
    }

    protected void finalize() {
        slm.removeServerListModelListener(this);
    }

    public boolean allowSubgroups() {
        return false;
    }

    public boolean allowCut() {
        return false;
    }

    public boolean allowPaste() {
        return false;
    }

    public boolean allowDelete() {
        return false;
    }

    public boolean allowRename() {
        return false;
    }

    public boolean isRegularGroup() {
        return true;
    }

    public void setStatusHandler(StatusHandler handler) {
        this.statusHandler = handler;
    }

    public StatusHandler getStatusHandler() {
        return statusHandler;
    }

    public void setIconHandler(IconHandler handler) {
        this.iconHandler = handler;
    }

    public IconHandler getIconHandler() {
        return iconHandler;
    }

    public void setFilterList(SVServerTreeFilterList list) {
        // A null argument is replaced by an empty list, so filterList is never null. The
        // match-group-members flag is then reapplied, so a new list follows this collection's
        // setting.
        if (list!=null) filterList = list;
        else            filterList = new SVServerTreeFilterList();
        filterList.setMatchGroupMembers( filterServerGroupMembers );
    }

    public SVServerTreeFilterList getFilterList() {
        return filterList;
    }

    public boolean isInSortOrder() {
        return false;
    }

    public boolean hasFilter() {
        SVServerTreeFilterList fl = getFilterList();
        return ((fl!=null) && !fl.isEmpty());
    }

    /**
     * insertChild returns -1 when the object is already a child or compares equal to one, and then
     * no status or insert event is fired.
     */
    protected void insert(ServerListObject so) {
        // About to insert an object into this collection

        if (insertChild( so ) < 0) return;

        int groupStatus;
        // Status 2 is never lowered by an insert. Child statuses 1, 5, 6 and 7 give 1, child
        // status 2 gives 2, and any other status keeps the current value. Example: current status
        // 0 and a child with status 6 give 1, which fires a status change and recomputes the
        // parents.
        if (status != 2) {
            switch (so.getStatus()) {
                case 1:
                case 5:
                case 6:
                case 7:
                    groupStatus = 1;
                    break;
                case 2:
                    groupStatus = 2;
                    break;
                default:
                    groupStatus = status;
                    break;
            }
            if (status != groupStatus) {
                status = groupStatus;
                slm.fireObjectStatusChanged( this );
                // update all parent group status
                try {
                    Enumeration eg = getParentGroups();
                    while (eg.hasMoreElements()) {
                        slm.computeStatus( (ServerListGroup)eg.nextElement() );
                    }
                }
                catch(Exception e) {
                    // A failure while walking or recomputing the parents is printed, and the
                    // insert event is still fired afterwards.
                    e.printStackTrace();
                }
            }
        }

        slm.fireObjectInserted( this, so );
    }

    protected void remove(ServerListObject so) {
        // About to remove an object from this collection

        if (removeChild( so )) {
            // The left operand is read before computeStatus(false) stores the new value. The
            // comparison is therefore between the old status and the status recomputed from the
            // remaining children.
            if (status != computeStatus( false ))
                slm.fireObjectStatusChanged( this );
            slm.fireObjectRemoved( this, so );
        }
    }

    public void objectInserted(ServerListGroup g, ServerListObject so) {
        // An empty filter list never admits any object, so a collection without filters stays
        // empty. If both conditions hold, the second insert is a no-op, because insertChild
        // rejects existing children.
        if ((g == slm.getAllServers()) && !filterList.isEmpty()) {
            // The new object so is inserted into the AllServers group
            if (filterList.match( so )) {
                insert( so );
            }
        }
        if ((g.isServerGroup()) && !filterList.isEmpty()) {
            if (filterList.match( so )) insert( so );
        }
    }

    public void objectRemoved(ServerListGroup g, ServerListObject so) {
        // Removal does not consult the filter. remove() does nothing when the object is not a
        // child.
        if (g == slm.getAllServers()) {
            // The object so is removed from the AllServers group
            remove( so );
        }
        if (g.isServerGroup()) {
            remove( so );
        }
    }

    public void objectChanged(ServerListObject so, Vector properties) {

        // changes to their respective properties can cause a ServerListObject
        // to leave this collection:

        if (( so.isServer() )) {

            // With a status handler, only changes whose keys contain the handler object itself
            // cause a re-test. Every other change of a server is ignored by the return below.
            if (statusHandler != null) {
                // This collection uses a special STATUS mapping:
                if (properties.contains( statusHandler )) {
                    if (!this.filterList.isEmpty() && this.filterList.match( so ))
                        insert( so );
                    else
                        remove( so );
                }
                return;
            }

            // Each filter object also serves as a change key. A change keyed by any filter
            // re-tests the server against the whole list.
            SVGenericTreeFilter filterTreeList[] = this.filterList.getFilterList();

            for (SVGenericTreeFilter gtf: filterTreeList) {
                if (properties.contains( gtf )) {
                    if (this.filterList.match( so ))
                        insert( so );
                    else
                        remove( so );
                    // One re-test is enough, so the scan stops at the first filter found among the
                    // keys.
                    return;
                }
            }

            if (properties.contains( COLLECTION_CHANGED_PROPERTY ) || properties.contains("status")) {
                if (!this.filterList.isEmpty() && this.filterList.match( so ))
                    insert( so );
                else
                    remove( so );
            }
        }
        else {
            // For a non-server object, a "reload" change clears the whole collection without
            // firing remove events.
            if (properties.contains( "reload" ))
                removeAllChildren();
        }
    }
}
