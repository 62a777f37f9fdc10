package com.raltarel.serverview.beans.svfilteredtable;

import java.util.EventListener;

/**  
 *Column listener.
 *  
 */
public interface ColumnListener extends EventListener {
    /**
     * Called when the column model is going to change.
     * @param event the event
     */    
    void columnModelIsGoingToChange(ColumnEvent event);
}
