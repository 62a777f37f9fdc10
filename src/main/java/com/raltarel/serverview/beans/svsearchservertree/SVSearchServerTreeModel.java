/*
 * Finds servers for a query string by building a StringCustomPattern from it and matching that
 * pattern. Category 0 matches the names of the server list model's servers. Categories 1 and 2
 * match address or ident values from database rows that the DatabaseClient callback collects into
 * sqlResult, then look the server up by the name in the first column. Every search returns null
 * rather than an empty list when nothing is found.
 */
package com.raltarel.serverview.beans.svsearchservertree;

import com.raltarel.serverview.beans.svfilteredtable.exceptions.RegexpSyntaxException;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.StringCustomPattern;
import com.raltarel.serverview.beans.svservertree.SVServerTree;
import com.raltarel.serverview.beans.svservertree.database.DatabaseClient;
import com.raltarel.serverview.beans.svservertree.database.DefaultDatabaseCallback;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListModel;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.util.SVTrace;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Class defines the search model
 * 
 */
public class SVSearchServerTreeModel {

    private SVServerTree svServerTree;
    private ServerListModel serverListModel;
    private boolean searchByServerListDisplayName;
    private DatabaseClient dbClient;
    /**
     * Written by the database callback and read by searchByIpAddressAndSerialNumber, which clears
     * it once a pattern has been built, so rows do not leak into the next search.
     */
    private Vector sqlResult = new Vector();

    /**
     * Constructor
     * 
     * @param serverListModel
     *            a ServerListModel
     * @param searchByServerListDisplayName
     *            boolean to determine which name to use for searching
     */
    public SVSearchServerTreeModel(ServerListModel serverListModel, boolean searchByServerListDisplayName) {
        // With this constructor svServerTree stays null, so the flag passed in decides which name
        // is matched.
        this.serverListModel = serverListModel;
        this.searchByServerListDisplayName = searchByServerListDisplayName;
        init();
    }

    /**
     * Constructor
     * 
     * @param svServerTree
     *            a SVServerTree
     */
    public SVSearchServerTreeModel(SVServerTree svServerTree) {
        // With a tree, the flag field is not used; the tree's current display setting is read at
        // search time instead.
        this.svServerTree = svServerTree;
        init();
    }

    /**
     * Initializes the serverListModel and the databank client and callback
     */
    private void init() {
        // The server list model is taken from the tree once, here, and is not fetched again later.
        if (svServerTree != null) {
            serverListModel = svServerTree.getServerList();
        }
        // Each row arrives as a Vector; its first two elements, cast to String, become a (name,
        // value) pair. Any exception, such as a non-String column, is traced and returns false.
        dbClient = new DatabaseClient(new DefaultDatabaseCallback() {
            public boolean ProcessRecord(int row, Vector v) {
                try {
                    sqlResult.addElement(new SearchDTO((String) v.elementAt(0), (String) v.elementAt(1)));
                    return true;
                } catch (Exception e) {
                    SVTrace.print(2, "DatabaseCallback.ProcessRecord(): " + e);
                }
                return false;
            }
        });
    }

    /**
     * Search List with search query, call according method according to the category
     * 
     * @param searchQuery
     *            String the user searched for
     * @param category
     *            int the category to search for
     */
    public ArrayList<ServerListObject> search(String searchQuery, int category) {
        
        // An empty query returns null without touching the model or the database.
        if (searchQuery.equalsIgnoreCase("")) {
            return null;
        }
        
        switch (category) {
	        case 0: {
		        return searchByServerName(searchQuery);
	        }
	        case 1: {
	            // Both queries add to the same sqlResult, so the pattern is matched against
	            // addresses from both tables together.
	            dbClient.SQLExecute("SELECT ServerName, NetAddress FROM SERVER_LIST");
                dbClient.SQLExecute("SELECT ServerName, Address FROM ServerNetwork WHERE AddressType IN ('primary', 'baseboard-controller')");
                return searchByIpAddressAndSerialNumber(searchQuery);
            }
            case 2: {
                dbClient.SQLExecute("SELECT ServerName, Identnum FROM SERVER_LIST");
                return searchByIpAddressAndSerialNumber(searchQuery);
            }
	    }
	    
        // Any category other than 0, 1 or 2 returns null.
        return null;
    }

    /**
     * Search for Servers in accordance with the search query
     * 
     * @param searchQuery
     *            String the user searched for
     */
    private ArrayList<ServerListObject> searchByServerName(String searchQuery) {
        // An empty server list returns null before any pattern is built.
        if (serverListModel.getServers().hasMoreElements() == false) {
            return null;
        }
        
        StringCustomPattern pattern;
	    try {
		    // A syntax error in the query is traced and gives null, not an exception.
		    pattern = new StringCustomPattern(searchQuery);
	    } catch (RegexpSyntaxException e) {
	        SVTrace.print(2, "searchByServerName(" + searchQuery + "): " + e);
		    return null;
	    }
        
	    ArrayList<ServerListObject> result = new ArrayList<ServerListObject>();
        ServerListObject server;
        // The tree's current setting wins when a tree is present; otherwise the constructor flag
        // is used.
        boolean useServerListDisplayName = (svServerTree != null) ? svServerTree.getShowServerListDisplayName() : searchByServerListDisplayName;
        Enumeration eAllServers = serverListModel.getServers();
        while (eAllServers.hasMoreElements()) {
            server = (ServerListObject) eAllServers.nextElement();
            if (useServerListDisplayName) {
                if (pattern.isMatch(server.getServerListDisplayName())) {
                    result.add(server);
                }
            } else {
                if (pattern.isMatch(server.getDisplayName())) {
                    result.add(server);
                }
            }
        }
        // An empty list is turned into null, so callers only ever receive null or a non-empty
        // list.
        return (result.isEmpty()) ? null : result;
    }

    /**
     * Search for IP-Address and Serial Number in accordance with the search query
     * 
     * @param searchQuery
     *            String the user searched for
     */
    private ArrayList<ServerListObject> searchByIpAddressAndSerialNumber(String searchQuery) {
        // No collected rows means null right away; nothing needs clearing because the vector is
        // already empty.
        if (this.sqlResult.isEmpty()) {
            return null;
        }
        
        StringCustomPattern pattern;
	    try {
		    pattern = new StringCustomPattern(searchQuery);
	    } catch (RegexpSyntaxException e) {
	        SVTrace.print(2, "searchByIpAddressAndSerialNumber(" + searchQuery + "): " + e);
	        // Rows are cleared on a bad pattern as well, so the next search starts with an empty
	        // vector.
	        this.sqlResult.clear();
		    return null;
	    }
            	    
        ArrayList<ServerListObject> result = new ArrayList<ServerListObject>();
        for (Iterator<SearchDTO> iterator = this.sqlResult.iterator(); iterator.hasNext();) {
            SearchDTO element = iterator.next();
            if (pattern.isMatch(element.getSecondColumn())) {
                // The first column holds the server name, which is looked up in the model; the
                // result is added as returned.
                result.add(this.serverListModel.getServer(element.getFirstColumn()));
            }
        }
        this.sqlResult.clear();
        return (result.isEmpty()) ? null : result;
    }
    
	/**
	 * Holds one database row as a pair: the first column is the server name and the second is the
	 * value matched against the pattern.
	 */
	private class SearchDTO {

        private String firstColumn;
        private String secondColumn;

        private SearchDTO(String firstColumn, String secondColumn) {
            this.firstColumn = firstColumn;
            this.secondColumn = secondColumn;
        }
        
        /**
         * @return firstColumn
         */
        private String getFirstColumn() {
        	return firstColumn;
        }
        
        /**
         * @return secondColumn
         */
        private String getSecondColumn() {
        	return secondColumn;
        }
    }
}
