/*
 * Models a tree node that owns an ordered Vector of child ServerListObjects and registers itself
 * as a parent group of each child. insertChild keeps children sorted by compare: regular groups
 * first, then case-insensitive name. appendChild ignores that order. Lookups scan linearly below
 * 20 children and otherwise use binary search, which relies on that order. computeStatus
 * aggregates child statuses, where 2 outranks 1, which outranks the rest. Mutating methods
 * synchronize on the group.
 */
package com.raltarel.serverview.beans.svservertree.serverlist;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class ServerListGroup extends ServerListObject implements Comparator<ServerListObject>{
    /**
     * -1 means no id; a group with id -1 is never a regular group.
     */
    protected int groupId;
    protected int parentGroupId;
    protected Vector<ServerListObject> children = new Vector<>();
    /**
     * Taken from this group's first parent group each time a child is added, so it is only set
     * once this group itself has a parent.
     */
    ServerListModel serverList;

    public ServerListGroup(String serverGroupName) {
        super(serverGroupName);
        status = 0;
        groupId = -1;
        parentGroupId = -1;
    }


    public ServerListGroup(String serverGroupName, int id, int parentId) {
        super(serverGroupName);
        status = 0;
        groupId = id;
        parentGroupId = parentId;
    }
    
    public boolean isGroup() {
        return true;
    }

    public boolean isRegularGroup() {
        return groupId != -1 && !isServerGroup();
    }

    public boolean allowSubgroups() {
        return true;
    }

    public boolean allowNewServer() {
        return true;
    }

    public boolean allowOpen() {
        return false;
    }

    public boolean allowCut() {
        return true;
    }

    public boolean allowPaste() {
        return true;
    }

    public boolean allowRename() {
        return true;
    }

    /**
     * Deep copy that keeps the name and status but not the ids, which stay -1. Children are copied
     * recursively and appended in their current order.
     */
    public synchronized ServerListObject copy() {
        ServerListGroup serverGroup = new ServerListGroup( name );
        serverGroup.setStatusValue( status );
        for (int i=0; i<children.size(); i++) {
            serverGroup.appendChild( children.elementAt( i ).copy() );
        }
        return serverGroup;
    }
    
    void setGroupId(int id) {
        groupId = id;
    }    
    
    public int getGroupId() {
        return groupId;
    }

    void setParentGroupId(int id) {
        parentGroupId = id;
    }

    public int getParentGroupId() {
        return parentGroupId;
    }
	
	public boolean hasChildren() {
        return !children.isEmpty();
    }

    public int getChildrenCount() {
        return children.size();
    }

    public Enumeration getChildren() {
        return children.elements();
    }

    /**
     * Returns null, not an empty array, when there are no children.
     */
    public synchronized ServerListObject[] getChildrenAsArray() {
        int size = children.size();
        if (size > 0) {
            ServerListObject[] childArray = new ServerListObject[size];
            children.copyInto( childArray );
            return childArray;
        }
        return null;
    }

    public int getIndex(ServerListObject so) {
        return children.indexOf( so );
    }
	
	private void setServerList() {
		if (this instanceof ServerListGroup) {
            ServerListGroup g = this.getFirstParentGroup();
            if (g != null) 
				serverList = g.serverList;
        }
	}

    /**
     * No duplicate check and no sort order, so callers must keep children unique and sorted if
     * lookups are to work.
     */
    synchronized void appendChild(ServerListObject so) {
        // Append this server to our list:
        // Note that no attention is paid here to the sort order!
        children.addElement( so );
        so.addParentGroup( this );
		setServerList();
    }

    /**
     * If the new object does not sort after the current last child, it goes through insertChild;
     * otherwise it is appended when absent. Example: with [A, C], adding B compares C with B, gets
     * a positive value, and inserts B at index 1. Adding D appends it.
     */
    public synchronized boolean addChild(ServerListObject so) {
        // Only add this server if it not already here:

        if (!children.isEmpty()) {
            // Make sure to put this ServerListObject at the right place:
            if (so.isInSortOrder()) {
                // Append so at the end and if it is not the last object then
                // do an "insert"
                int def = compare( children.lastElement(), so );
                if (def >= 0) return (insertChild( so ) != -1);
            }
        }

        if (!children.contains( so )) {
            appendChild( so );
            return true;
        }
        return false;
    }

    /**
     * Returns the insert position, or -1 if the object is already present or equals an existing
     * child by kind and name.
     */
    public synchronized int insertChild(ServerListObject so) {
        // Will insert this ServerListObject at the right sort order

        if (children.contains( so )) return -1;

        int insertpos = 0;
        // Example for the backward scan: with [A, C, E], inserting D compares E (positive) and
        // then C (negative), so D goes to index 2. If no element is smaller, the position stays 0.
        if (children.size() < 20) {
            // Start from the end:
            for (int i=children.size()-1; i>=0; i--) {
                int def = compare( children.elementAt(i), so );
                if (def == 0) return -1; // cannot add equal value!
                if (def < 0) {
                    insertpos = i+1;
                    break;
                }
            }
        }
        else {
            // binarySearch returns -(insertion point)-1 for a missing key, so -3 means index 2. A
            // non-negative result means an equal child exists.
            int index = Collections.binarySearch( children, so, (Comparator<ServerListObject>)this );
            if (index<0) {
                insertpos = -index-1;
            }
            else return -1;
        }

        children.insertElementAt(so, insertpos);
        so.addParentGroup( this );
		setServerList();
        return insertpos;
    }

    /**
     * Example: a regular group named "zeta" sorts before a server named "alpha". Two servers are
     * ordered by case-insensitive name alone.
     */
    public int compare(ServerListObject so1, ServerListObject so2) {
        // groups are always sorted before (smaller then) regular servers:

        if (so1.isRegularGroup()) {
            if (!so2.isRegularGroup()) return -1;
        }
        else if (so2.isRegularGroup()) return 1;

        // same type of object: sort by name
        return so1.getName().compareToIgnoreCase( so2.getName() );
    }

    /**
     * Unlinks in both directions and reports whether the object was a child.
     */
    public synchronized boolean removeChild(ServerListObject so) {
        // remove from this list:
        so.groups.removeElement( this );
        return children.removeElement( so );
    }

    /**
     * Each child loses its link to this group. With recursively set, regular subgroups are emptied
     * too.
     */
    public synchronized void removeAllChildren(boolean recursively) {
        for (int i=0; i<children.size(); i++) {
            ServerListObject so = children.elementAt( i );
            so.groups.removeElement( this );
            if (recursively && so.isRegularGroup()) {
                (( ServerListGroup )so).removeAllChildren( true );
            }
        }
        children.removeAllElements();
    }

    public void removeAllChildren() {
        removeAllChildren( false );
    }

    public synchronized ServerListObject getChild(String name) {
        if (children.size() < 20) {
            for (int i=children.size()-1; i>=0; i--) {
                ServerListObject so = children.elementAt(i);
                if (so.getName().compareToIgnoreCase( name ) == 0) return so;
            }
        }
        else {
            // The probe has id -1, so it is not a regular group and sorts among the non-groups. A
            // subgroup with that name cannot be found this way, which is why getSubgroup is the
            // fallback.
            int pos = Collections.binarySearch( children, (ServerListObject)(new ServerListGroup(name)), (Comparator<ServerListObject>)this );
            if (pos>=0) return children.elementAt(pos);
            return getSubgroup( name );
        }
        return null;
    }

    /**
     * Throws NoSuchElementException when the group has no children.
     */
    public ServerListObject getLastChild() throws NoSuchElementException {
        try {
            return children.lastElement();
        }
        catch(NoSuchElementException nse) {
            throw nse;
        }
    }

    public boolean contains(ServerListObject so) {
        return children.contains( so );
    }

    public boolean contains(String name) {
        return getChild( name ) != null;
    }

    public boolean containsGroup(String name) {
        return getSubgroup( name ) != null;
    }

	public ServerListGroup getSubgroup(String name) {
        for (int i=0; i<children.size(); i++) {
            ServerListObject so = children.elementAt(i);
			// Relies on regular groups being sorted before all other children.
			if (!so.isRegularGroup()) {
                // groups are sorted first: no more groups follow
				break;
			}
            if (so.getName().compareToIgnoreCase( name ) == 0) {
				return (ServerListGroup)so;
			}
        }
        return null;
	}
	
    /**
     * Children in explore mode are skipped. Statuses 1 and 7 give 1; 5 and 6 give 1 unless the
     * child is a VM; 2 is stored and returned at once. Other values leave the result unchanged.
     * Example: children with statuses 1, 0 and 2 give 1, then still 1, then return 2.
     */
    public int computeStatus(boolean includeSubgroups) {
        int groupStatus = 0;
        try {
            for (int i=0; i<children.size(); i++) {
                ServerListObject so = children.elementAt(i);
                // Ignore all objects that are flagged explore mode
                if (!so.getExploreMode()) {
                    if (includeSubgroups && so.isRegularGroup()) {
                        ( (ServerListGroup) so).computeStatus( true );
                    }
                    switch (so.getStatus()) {
                        case 1:
                        case 7:
                            groupStatus = 1;
                            break;
                        case 5:
                        case 6:
                            if (so.isVM())
                                break; // VMs don't change the group status here
						    groupStatus = 1;
                            break;
                        case 2:
                            groupStatus = 2;
                            setStatusValue(groupStatus);
                            // Don't stop ...
                            if (includeSubgroups) {
                                // ... if we have to compute the status for subgroups
                                for ( int s=i+1; s<children.size(); s++) {
                                    so = children.elementAt(s);
                                    if (so.isRegularGroup()) {
                                        ( (ServerListGroup) so).computeStatus( true );
                                    }
                                }
                            }
                            return groupStatus;
                        default:
                            break;
                    }
                }
            }
        }
        catch (Exception e) {
        }
        setStatusValue(groupStatus);
        return status;
    }

    public boolean setExploreMode(boolean exploreMode) {
        // Only server groups accept explore mode; the return value tells whether it was set.
        if (isServerGroup()) {
            this.exploreMode = exploreMode;
            return true;
        }
        return false;
    }
	
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && obj instanceof ServerListGroup) {
            // Two groups are equal only if their ids match. If the id is not -1 and this is a
            // regular group, distinct instances are never equal. This affects contains, indexOf
            // and removeElement on children.
            if (groupId == ((ServerListGroup)obj).groupId) {
                if (groupId != -1 && isRegularGroup()) {
                    System.out.println("*****" + this + " equals " + obj);
                } else {
                    return super.equals(obj);
                }
            } 
        }
		
        return false;
    }
}
