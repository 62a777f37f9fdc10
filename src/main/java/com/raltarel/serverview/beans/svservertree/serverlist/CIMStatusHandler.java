/*
 * Derives a display status for a server object. Objects whose management service is 2 use their
 * CIM status, with 3, 6 and 8 folded into 5; other objects use their group status. A result of 5
 * or 6 becomes 7 when a BMC is present and its error LED status is non-negative.
 */
package com.raltarel.serverview.beans.svservertree.serverlist;

public class CIMStatusHandler implements StatusHandler {
    public CIMStatusHandler() {
    }

    public int getStatus(ServerListObject so) {
        int status;
        if (so.getMgmtService() == 2) {
            int cimStatus = so.getCIMStatus();
            switch (cimStatus) {
            case 3:
            case 6:
            case 8:
                cimStatus = 5;
                break;
            default:
            }
            // Example: CIM status 8 becomes 5 here, and then 7 if the object has a BMC and the LED
            // status is 0.
            status = cimStatus;
        }
        else {
            status = so.getGroupStatus();
        }

        // Status 5 or 6 is mapped to 7 if a BMC is present and the
        // Error LED status is known:
        if ((status==5) ||
            (status==6)) {
            if (so.hasBmc()) {
                if (so.getErrorLedStatus() >= 0) {
                    return 7;
                }
            }
        }

        return status;
    }

    public boolean isManageable(ServerListObject so) {
        return so.isManageable(getStatus(so));
    }
}
