/*
 * Keeps one process-wide ServerListModel under a reference count, plus a cache of helper objects
 * built on it. getServerList creates the model on first use and counts each caller.
 * releaseServerList undoes one count, and when the count reaches zero it stops the model's event
 * listener, drops the model and empties the cache. Every method except getServerListRefCount is
 * synchronized on the class.
 */
package com.raltarel.serverview.beans.svservertree;

import com.raltarel.serverview.beans.svservertree.serverlist.ServerListModel;
import com.raltarel.serverview.util.SVTrace;

import java.lang.reflect.Constructor;
import java.util.Vector;

public class SVSharedServerList {
    private static ServerListModel sharedServerList = null;
    private static int serverListRefCount = 0;
    private static Vector<Object> sharedObjects = new Vector<Object>();

    public static synchronized ServerListModel getServerList() {
	if (sharedServerList == null) {
	    sharedServerList = new ServerListModel();
	}
	serverListRefCount++;
	return sharedServerList;
    }

    /**
     * With no model and a null initial, nothing is counted. If a model already exists, initial is
     * ignored but still counted.
     */
    static synchronized void incrRefCount(ServerListModel initial) {
	if (sharedServerList == null) {
	    if (initial == null) return;
	    sharedServerList = initial;
	}
	serverListRefCount++;
    }

    public static synchronized boolean releaseServerList() {
	// Releasing at zero leaves the count at zero and returns true.
	if (serverListRefCount > 0) {
	    if (--serverListRefCount == 0) {
		sharedServerList.stopEventListener();
		sharedServerList = null;
		sharedObjects.removeAllElements();
		sharedObjects = new Vector<Object>();
	    }
	}
	if (SVTrace.getTraceLevel() > 2)
	    SVTrace.print(3, "sharedServerList.refCount=" + serverListRefCount);
	return serverListRefCount == 0;
    }

    public static int getServerListRefCount() {
	return serverListRefCount;
    }

    /**
     * Returns the cached instance whose class is exactly c; subclasses do not match. Otherwise a
     * constructor taking ServerListModel is preferred, and it yields null with no shared model.
     * The no-argument constructor is used only when that constructor is absent. Failures are
     * traced and return null.
     */
    public static synchronized Object getObject(Class c) {
	for (int i = 0; i < sharedObjects.size(); i++) {
	    Object o = sharedObjects.elementAt(i);
	    if (o.getClass() == c) return o;
	}
	Object instance = null;
	Class[] paramType = { ServerListModel.class };
	try {
	    Constructor cst = null;
	    try {
		cst = c.getConstructor(paramType);
		if (sharedServerList == null) {
		    SVTrace.print(1, "getObject(" + c +
				  "): no shared ServerList");
		    return null;
		}
		instance = cst.newInstance( new Object[] { sharedServerList } );
	    } catch (NoSuchMethodException ex) {
		instance = c.newInstance();
	    }
	    sharedObjects.addElement(instance);
	    return instance;
	} catch (Exception e1) {
	    SVTrace.print(1, "getObject(" + c + "): " + e1);
	}
	return null;
    }
}
