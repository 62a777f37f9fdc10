/*
 * Holds per-column filter and sort state on top of Swing's TableColumn for the filtered header.
 * The header UI reads filterable, filterApplied and pressed to decide whether to reserve, draw and
 * hit-test a filter button, and which icon it shows. Each constructor ends in the four-argument
 * one, which widens the minimum width.
 */
package com.raltarel.serverview.beans.svfilteredtable;

import java.util.Comparator;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A {@link javax.swing.table.TableColumn} with filter capabilities.
 * 
 *
 */
public class SVFilteredTableColumn extends TableColumn {

    /**
     * When true, the header UI reserves FILTER_WIDTH at the column's right edge, draws the funnel
     * there and counts clicks in that strip as button hits.
     */
    private boolean filterable;

    private boolean filterApplied;

    /**
     * While true, the header shows the in-progress icon and darker frame lines, and this takes
     * priority over filterApplied.
     */
    private boolean pressed;    
    
    private boolean sortable;
    
    private boolean sorted;
    
    private boolean ascending;    

    private int horizontalAlignment;
    
    private Comparator comparator;
 
    public SVFilteredTableColumn() {
        this(0);
    }

    public SVFilteredTableColumn(int modelIndex) {
        this(modelIndex, 0);
    }
    
    public SVFilteredTableColumn(int modelIndex, int width) {
        this(modelIndex, width, null, null);
    }

    public SVFilteredTableColumn(int modelIndex, int width, TableCellRenderer cellRenderer, TableCellEditor cellEditor) {
        super(modelIndex, width, cellRenderer, cellEditor);
        
        // Adds the filter strip to the minimum, so Swing's default of 15 becomes 31. setMinWidth
        // also raises a smaller width, so the no-argument constructor's width of 0 ends up as 31.
        setMinWidth(super.getMinWidth() + SVFilteredTableHeaderUI.FILTER_WIDTH);
    }
    
    public boolean isFilterable() {
        return filterable;
    }
    
    public void setFilterable(boolean filterable) {
        this.filterable = filterable;
    }

    public boolean isFilterApplied() {
        return filterApplied;
    }

    public void setFilterApplied(boolean filterApplied) {
        this.filterApplied = filterApplied;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isSorted() {
        return sorted;
    }

    public void setSorted(boolean sorted) {
        this.sorted = sorted;
    }

    public boolean getAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

	public Comparator getComparator() {
		return comparator;
	}

	public void setComparator(Comparator comparator) {
		this.comparator = comparator;
	}
}
