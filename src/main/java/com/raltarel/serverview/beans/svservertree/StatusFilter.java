/*
 * Passes only manageable objects, asking the status handler if one is set; without one, regular
 * groups always pass.
 */
package com.raltarel.serverview.beans.svservertree;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeFilter;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.beans.svservertree.serverlist.StatusHandler;

public class StatusFilter implements SVGenericTreeFilter {
private StatusHandler statusHandler = null;

public StatusFilter() {
}

public void setStatusHandler(StatusHandler statusHandler) {
	this.statusHandler = statusHandler;
}

/**
 * Any exception, including data that is not a ServerListObject, counts as a match.
 */
public boolean match(Object data) {
	try {
	    ServerListObject obj = (ServerListObject)data;
	    if (statusHandler != null) {
		return statusHandler.isManageable(obj);
	    } else {
		return obj.isRegularGroup() || obj.isManageable();
	    }
	} catch (Exception e) {
	    return true;
	}
}

}
