package com.raltarel.serverview.beans.svfilteredtable;

import java.util.EventListener;

/**  
 *This interface is the filter listener used for a column.
 */
public interface FilterListener extends EventListener {
    /**
     * Called with no arguments, so the listener gets no details of the filter.
     */
    void filterApplied();
}
