package com.raltarel.serverview.beans.svfilteredtable;

import java.util.EventObject;

/**
 * Column changed event.
 *
 */
public class ColumnEvent extends EventObject {
    /** Constructs a new column event.
     * @param source the source of the event
     */
    public ColumnEvent(Object source) {
        // The event carries only its source and no details of the change.
        super(source);
    }
}
