package com.raltarel.serverview.beans.svfilteredtable;

import java.util.EventObject;

/**
 * Sorting event is fired by sorting status change.
 * This event has two types: change initiation and change result.
 * The filtered table model is set as event source.
 */
public class SortingEvent extends EventObject {

    /**
     * The integer constant identifies that sorting change is initiated.
     */
    public static final int IS_GOING_TO_CHANGE = 1;
    /**
     * The integer constant identifies that sorting change is done.
     */
    public static final int CHANGED = 2;

    /**
     * This attribute represents type of sort event.
     */
    private int type;

    /**
     * The operation creates and initialises sorting event.
     *
     * @param src event source
     * @param type event type
     */
    public SortingEvent(SVFilteredTableModel src, int type) {
        super(src);
        // The type is stored as given. Listeners compare it with IS_GOING_TO_CHANGE or CHANGED,
        // and they reach the model through getSource().
        this.type = type;
    }

    /**
     * This operation returns event type.
     *
     * @return event type
     */
    public int getType() {
        return this.type;
    }
}
