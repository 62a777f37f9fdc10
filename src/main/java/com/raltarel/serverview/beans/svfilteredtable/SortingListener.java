package com.raltarel.serverview.beans.svfilteredtable;

import java.util.EventListener;

/**
 * The interface corresponds to listener of sorting status.
 */
public interface SortingListener extends EventListener {

    /**
     * The methods reacts to sorting status change.
     *
     * @param sortingEvt an object that describes sorting event
     */
    public void sortingChanged(SortingEvent sortingEvt);
}
