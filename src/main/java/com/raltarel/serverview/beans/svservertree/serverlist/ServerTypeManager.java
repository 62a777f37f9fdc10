package com.raltarel.serverview.beans.svservertree.serverlist;

import com.raltarel.serverview.util.SVTrace;

import java.util.Vector;

/**
 * Process-wide cache of server types by name, reached through getInstance.
 */
public class ServerTypeManager {

    private Vector<ServerType> types = new Vector<ServerType>();
    private String lastErrorMessage=null;
    private int lastError=0;

    private static ServerTypeManager inst=new ServerTypeManager();

    /**
     * Selects a server type within the server types cache and return it.
     * If the name is loaded for the first time, it will read the
     * server type description from the web 
     *
     * @param name Name of the server type.
     *
     * @return The server type.
     */
    public synchronized ServerType getServerType(String name) {
	// Synchronized; readServerType may call back here on the same thread for the icon or "Server"
	// type.
	lastError=0;
	lastErrorMessage=null;
	ServerType s = ServerType.lookup(types,name);
	if (s==null) {
	    s = ServerType.readServerType(name);
	    lastError=ServerType.getLastError();
	    lastErrorMessage=ServerType.getLastErrorMessage();
	    // An unreadable name is still cached as an empty type carrying the error. Callers never
	    // get null and the read is not repeated until reloadServerTypes.
	    if (s==null) {
		s=new ServerType(name);
		s.setParserError(lastError,lastErrorMessage);
		s.makeIconSetArray();
	    }
	    types.addElement(s);
	}
	return s;
    }

    /**
     * Reads all loaded server type descriptions from the web.
     * If the read fails, the type gets the values of an empty type.
     * After reload ServerTypes, their cache will include the new configuration.
     */
    public synchronized void reloadServerTypes() {
	// Updates cached objects in place through copyValues, so existing references see the new
	// values. A failed read resets a type to empty values.
	if (types.size()==0) return;
	SVTrace.print(2,"Reload server types: "+types.size());
	for (int i=0; i<types.size(); i++) {
	    ServerType t1= (ServerType)types.elementAt(i);
	    ServerType t2= ServerType.readServerType(t1.getName());
	    if (t2==null) {
		t2=new ServerType(t1.getName());
		t2.makeIconSetArray();
	    }
	    t1.copyValues(t2);
	}
    }
    
    /**
     * Unregisters and removes all cached server types.
     *
     */
    public synchronized void removeAll() {
	// Icons are unregistered before the cache is emptied.
	SVTrace.print(2,"Remove all server types: "+types.size());
	for (int i=0; i<types.size(); i++) {
	    ServerType t1= (ServerType)types.elementAt(i);
	    t1.unregister();
	}
        types.removeAllElements();
    }

    public int getLastError() { return lastError; }
    public String getLastErrorMessage() { return lastErrorMessage; }

    public static ServerTypeManager getInstance() { return inst; }
}
