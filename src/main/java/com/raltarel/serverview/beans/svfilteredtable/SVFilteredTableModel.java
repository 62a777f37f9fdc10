package com.raltarel.serverview.beans.svfilteredtable;

import com.raltarel.serverview.beans.svfilteredtable.exceptions.RegexpSyntaxException;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.CustomPattern;
import com.raltarel.serverview.util.SVDateTime;
import com.raltarel.serverview.util.SVDateTimeWithoutSeconds;
import com.raltarel.serverview.util.SVDateWithoutTime;
import com.raltarel.serverview.util.SVImageIcon;
import com.raltarel.serverview.util.SVTrace;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class SVFilteredTableModel extends DefaultTableModel {

    class RowFooter extends Row {
        /**
         * Row.modelIndex is private, so this class keeps its own copy for comparing against the
         * other row.
         */
        private int modelIndex;

        public RowFooter(int modelIndex) {
            super(modelIndex);
            this.modelIndex = modelIndex;
        }

        public int getModelIndex() {
            return super.getModelIndex();
        }

        /**
         * Compare this Row to another row by the value in the sorted column.
         * The last (footer) row of the model is never moved by the comparison.
         *
         * @param o the Object to be compared
         * @return a negative integer if this object is less than the specified, zero if they're equal or
         * a positive integer otherwise
         */
        public int compareTo(Object o) {
            //Get input parameters.
            int rowIndex1 = modelIndex;
            // The cast requires every entry in rows to be a RowFooter. updateRows builds all rows
            // of one kind, so this holds only while hasFooterRow() is unchanged since the last
            // rebuild.
            int rowIndex2 = ((RowFooter) o).modelIndex;
            int column = sortedColumn;
            int footerRowIndex = tableModel.getRowCount() - 1;

            int result = 0;

            // The last model row is the footer. It always sorts after every other row, and it
            // returns before the direction is applied, so a descending sort leaves it at the
            // bottom too.
            if (rowIndex1 == footerRowIndex || rowIndex2 == footerRowIndex) {
                return (rowIndex1 == rowIndex2) ? 0 : ((rowIndex1 == footerRowIndex) ? 1 : -1);
            }
            if (0 <= column) {
                Object value1 = tableModel.getValueAt(rowIndex1, column);
                Object value2 = tableModel.getValueAt(rowIndex2, column);
                if ((value1 == null) && (value2 == null)) {
                    result = 0;
                } else if (value1 == null) {
                    result = -1;
                } else if (value2 == null) {
                    result = 1;
                } else {
                    if (rowIndex2 != footerRowIndex) {
                        result = getComparator(column).compare(value1, value2);
                    } else {
                        result = 0;
                    }
                }
                if (0 != result) {
                    return (1 == sortingStatus) ? -result : result;
                }
            }
            return 0;
        }
    }

    public class Row implements Comparable {

        private int modelIndex;

        public Row(int modelIndex) {
            this.modelIndex = modelIndex;
        }

        public int getModelIndex() {
            return modelIndex;
        }

        /**
         * Compare this Row to another row by the value in the sorted column.
         *
         * @param o the Object to be compared
         * @return a negative integer if this object is less than the specified, zero if they're equal or
         * a positive integer otherwise
         */
        public int compareTo(Object o) {
            //Get input parameters.
            int rowIndex1 = modelIndex;
            int rowIndex2 = ((Row) o).modelIndex;
            int column = sortedColumn;
            Comparator comparator = getComparator(column);

            int result = 0;
            // A RowComparator receives the two model row indexes, not cell values, so it can
            // compare on anything in the row.
            if (null != comparator && comparator instanceof RowComparator) {
                result = comparator.compare(rowIndex1, rowIndex2);
            } else if (0 <= column) {
                Object value1 = tableModel.getValueAt(rowIndex1, column);
                Object value2 = tableModel.getValueAt(rowIndex2, column);
                if ((value1 == null) && (value2 == null)) {
                    result = 0;
                } else if (value1 == null) {
                    result = -1;
                } else if (value2 == null) {
                    result = 1;
                } else {
                    result = comparator.compare(value1, value2);
                }
            }
            // Status 1 reverses the result. Any other status, including -1, keeps ascending order
            // with nulls first.
            return (1 == sortingStatus) ? -result : result;
        }
    }
    /**
     * Standard comparator for data in the table.
     * It uses Java Comparable interface.
     **/
    public final static Comparator COMPARABLE_COMPARATOR = new Comparator() {
        public int compare(Object o1, Object o2) {
            // Values that are not Comparable throw ClassCastException here.
            return ((Comparable) o1).compareTo(o2);
        }
    };
    /**
     * Comparator for data in the table which uses toString() function of data values.
     **/
    public final static Comparator LEXICAL_COMPARATOR = new Comparator() {
        public int compare(Object o1, Object o2) {
            return o1.toString().compareTo(o2.toString());
        }
    };
    /**
     * Case Insensitive comparator for data in the table which uses toString() function of data values.
     **/
    public final static Comparator LEXICAL_CASEINSENSITIVE_COMPARATOR = new Comparator() {
        public int compare(Object o1, Object o2) {
            // toLowerCase() uses the default locale.
            return o1.toString().toLowerCase().compareTo(o2.toString().toLowerCase());
        }
    };
    /**
     * Comparator for data in the table which contains numbers.
     **/
    public final static Comparator LEXICAL_NUMBER_COMPARATOR = new LexicalNumberComparator();
    private static final String CLASSNAME = SVFilteredTableModel.class.getSimpleName();
    private TableModel tableModel;
    /**
     * Sorted mapping of all Row objects to the data rows in the table.
     * Specifies the sorted ordering of the table.
     **/
    private Row[] rows;
    /**
     * Mapping specifies rows which are present in the viewable table.
     **/
    private boolean[] rowsVisibility;
    /**
     * Mapping of column classes to comparators.
     * Classes without an entry use 'COMPARABLE_COMPARATOR' if they implement Java Comparable
     * interface, otherwise 'LEXICAL_COMPARATOR'.
     **/
    private Map<Class, Comparator> columnComparators = new HashMap<Class, Comparator>();
    /**
     * Keeps Column of the original table model.
     **/
    private ColumnProperty[] columns;
    /**
     * Keeps columns data. True value positioned to the column means that it's visible.
     **/
    private boolean[] colsVisibility;
    //Handle sorting.
    private int sortingStatus;
    private int sortedColumn;
    private FilterManager filterManager;
    private TableModelListener tableModelListener;
    /**
     * Column which was updated in last table update.
     **/
    private int updatedColumn = -1;
    private boolean m_footerRow = false;

    //<VARIABLES for setComperator functionality>
    private Comparator preset_comparator;
    private int columnPresetComparator;
    //</VARIABLES for setComperator functionality>

    /**
     * Create a new SVFilteredTableModel instance.
     * By default created object doesn't point to any data.
     */
    public SVFilteredTableModel() {
        //Create filterManager.
        this.filterManager = new FilterManager(this);
        //Register table model listener.
        this.tableModelListener = new TableModelHandler();
        // -1 in both fields means no sorting.
        this.sortingStatus = -1;
        this.sortedColumn = -1;
    }

    /**
     * Create a new SVFilteredTableModel instance with specified data.
     *
     * @param tableModel TableModel object which will be used in creation of this object.
     * @param propertys  columns properties of the table where model is used.
     */
    public SVFilteredTableModel(TableModel tableModel, ColumnProperty[] propertys) {
        this();
        setTableModel(tableModel, propertys);
    }

    public void setTableModel(TableModel tableModel, ColumnProperty[] propertys) {
        // The listener moves from the old model to the new one, so the old model no longer
        // triggers updates.
        if (this.tableModel != null) {
            this.tableModel.removeTableModelListener(tableModelListener);
        }
        //Set tableModel object.
        this.tableModel = tableModel;
        if (this.tableModel != null) {
            this.tableModel.addTableModelListener(tableModelListener);
        }
        //Load columns.
        setColumns(propertys);
        //Initialiaze all values.
        updateRows();
        // A fresh FilterManager drops every filter built for the previous model. It is created
        // after updateRows, so it sees the new rows.
        filterManager = new FilterManager(this);
        fireTableStructureChanged();
    }

    public void setColumns(ColumnProperty[] columns) {
        this.columns = columns;
        // The array length is the full number of model columns; all visibility flags are indexed
        // by model column.
        this.colsVisibility = new boolean[(null != this.columns) ? this.columns.length : this.tableModel.getColumnCount()];
        //Set all columns visible by default.
        Arrays.fill(this.colsVisibility, true);
    }

    //----------------------------------VIEWER-MODEL FUNCTIONS-----------------------------------------------

    public void hideColumn(int column) {
        // Here column is a model index. The order matters: sorting and filters are keyed by the
        // view index, which exists only while the column is still visible, so the flag is cleared
        // last.
        if (0 <= column && colsVisibility[column]) {
            //Unset sorting if the hidden column is sorted.
            if (column == this.sortedColumn) {
                // Status -1 clears the sort state without resorting.
                this.sortData(-1, -1);
            }
            //Reset the filter of the hidden column.
            if (filterManager.isFilterApplyed(columnViewIndex(column))) {
                setRowsVisibility(this.filterManager.applyObjectsFilter(columnViewIndex(column), null, !isStandardType(columnViewIndex(column))));
            }
            //Fire event about changes in column model.
            fireTableColumnBecomeHidden();
            //Recalculate information in objects, which depend on data model according to the hidden column.
            this.filterManager.hideColumn(columnViewIndex(column));
            this.colsVisibility[column] = false;
            //Fire structure changed event.
            fireTableStructureChanged();
        }
    }

    public void showColumn(int column) {
        if (0 <= column && column < colsVisibility.length && !colsVisibility[column]) {
            colsVisibility[column] = true;
            /**
             * Viewer index of the column (according to the actual columns order set by user),
             * could be smaller than index in the full model by one !
             **/
            int viewIndex = columnViewIndex(column);
            // columnViewIndex was called after the flag was set, so it yields a real view
            // position.
            viewIndex = (-1 == viewIndex) ? viewIndex + 1 : viewIndex;
            //Recalculate information in objects, which depend on data model.
            filterManager.showColumn(viewIndex, !isStandardType(viewIndex));
            fireTableStructureChanged();
        }
    }

    //Return true if viewable column is shown.
    public boolean isColumnVisible(int column) {
        return colsVisibility[column];
    }

    /**
     * Set the comparator on column
     *
     * @param column column which uses the comparator
     * @param comp   comparator for the column
     */
    void setComparator(int column, Comparator comp) {
        this.columnPresetComparator = column;
        this.preset_comparator = comp;
    }

    //Converts view dependant (viewable table) column index to a viewer independent one (full data model).
    public int columnModelIndex(int viewColumn) {
        // Example: visibility [true, false, true] maps view column 1 to model column 2. The result
        // is -1 if no visible column has that position.
        int j = -1, modelCol = -1;
        /* Walk trough all columns in model and synchronize with a viewable model.
                IMPORTANT: It's important to check for 'null != colsVisibility' because this function
                could be called before initialization.
                */
        for (int i = 0; -1 == modelCol && null != colsVisibility && i < colsVisibility.length; i++) {
            if (colsVisibility[i]) {
                j++;
            }
            if (j == viewColumn) {
                modelCol = i;
            }
        }
        return modelCol;
    }

    //Converts viewer independent column to a view dependant one.
    public int columnViewIndex(int modelColumn) {
        // Example: visibility [true, false, true] maps model column 2 to view column 1. The result
        // is -1 for a hidden or out-of-range column.
        int i, j = -1;
        if (-1 < modelColumn && null != colsVisibility && modelColumn < colsVisibility.length && colsVisibility[modelColumn]) {
            for (i = 0; i <= modelColumn; i++) {
                if (colsVisibility[i]) {
                    j++;
                }
            }
        }
        return j;
    }

    //Return number of the viewable columns.
    private int getVisbleColumnCount() {
        int count = 0;
        if (null != this.colsVisibility) {
            for (boolean visible : this.colsVisibility) {
                if (visible) {
                    count++;
                }
            }
        }
        return count;
    }

    //We hold the columns properties in the viewer, so here we give them the property.
    public ColumnProperty getColumnProperty(int column) {
        ColumnProperty res = null;
        int column2 = columnModelIndex(column);//local namespace, the parameter is view dependent column,
        //in the col property we have the view independent cols: This function converts it
        if (null != this.columns && column2 < this.columns.length) {
            res = this.columns[column2];
        }
        return res;
    }

    public boolean isColumnPropertySet() {
        return (null != this.columns);
    }

    public Row[] getRows() {
        return this.rows;
    }

    public void setRows(Row[] rows) {
        this.rows = rows;
    }

    public boolean[] getRowsVisibility() {
        return rowsVisibility;
    }

    public void setRowsVisibility(boolean[] rowsVisibility) {
        this.rowsVisibility = rowsVisibility;
    }

    public TableModel getTableModel() {
        return this.tableModel;
    }

    /**
     * The match is on the exact class, so subclasses of these types count as non-standard.
     */
    private boolean isStandardType(int column) {
        Class type = getColumnClass(column);
        return (String.class == type
                || Integer.class == type
                || Double.class == type
                || Float.class == type
                || Long.class == type
                || Byte.class == type
                || Short.class == type
                || SVDateTime.class == type
                || SVDateTimeWithoutSeconds.class == type
                || SVDateWithoutTime.class == type
                || Boolean.class == type
                || Icon.class == type
                || SVImageIcon.class == type
                || InetAddress.class == type);
    }

    public int getRowCount() {
        int i = 0;
        if (null != getRowsVisibility()) {
            // Visible rows are counted on each call, so the cost grows with the row count.
            for (boolean isRowVisible : getRowsVisibility()) {
                if (isRowVisible) {
                    i++;
                }
            }
        }
        return i;
    }

    public int getColumnCount() {
        return getVisbleColumnCount();
    }

    public String getColumnName(int column) {
        String name;
        int column2 = columnModelIndex(column);
        if (null != this.columns) {
            name = this.columns[column2].getName();
        } else {
            name = tableModel.getColumnName(column2);
        }
        return name;
    }

    public Class getColumnClass(int column) {
        Class type = null;
        int column2 = columnModelIndex(column);
        if (null != this.columns) {
            type = columns[column2].getColumnClass();
        } else if (null != tableModel) {
            type = tableModel.getColumnClass(column2);
        }
        return type;
    }

    public boolean isCellEditable(int row, int column) {
        int column2 = columnModelIndex(column);
        return tableModel.isCellEditable(modelIndex(row), column2);
    }

    /**
     * Convert the row of the filtered table to the row in the underlying model.
     * Walks through the sorted rows and counts the visible ones until the given row is reached.
     *
     * @param i row from the filtered table (view dependent)
     * @return row index in the underlying model
     */
    public int modelIndex(int i) {
        int k = -1;
        int j;
        for (j = 0; k != i && j < (getRowsVisibility().length); j++)
            if (getRowsVisibility()[getRows()[j].getModelIndex()]) {
                k++;
            }
        // Example: sorted rows hold model rows [2, 0, 1] and visibility is [true, false, true].
        // View row 1 stops after model row 1, so this returns 1. The loop's last j++ overshoots,
        // hence --j. If i is past the visible count, the last sorted row is returned.
        return getRows()[--j].getModelIndex();
    }

    public Object getValueAt(int row, int column) {
        int row2 = modelIndex(row);
        int column2 = columnModelIndex(column);
        Object val = null;
        // When the underlying model shrinks before updateModel runs, the stale row index yields
        // null.
        if (tableModel.getRowCount() > row2) {
            val = tableModel.getValueAt(row2, column2);
        }
        return val;
    }

    public void setValueAt(Object value, int row, int column) {
        //Update column which was last updated.
        this.updatedColumn = column;
        int column2 = columnModelIndex(column);
        int row2 = modelIndex(row);
        tableModel.setValueAt(value, row2, column2);
    }

    public void addFilterValue(int column, List value) {
        setRowsVisibility(filterManager.addObjectsFilter(column, value, !isStandardType(column)));
        filterApplied();
    }

    public void excludeFilterValue(int column, List value) {
        setRowsVisibility(filterManager.removeObjectsFromFilter(column, value, !isStandardType(column)));
        filterApplied();
    }

    public List<ElementData> readColumnData(int columnIndex) {
        // The value is true for types outside isStandardType; those columns use LEXICAL_COMPARATOR
        // for their elements.
        boolean standardType = !isStandardType(columnIndex);
        List result = filterManager.readColumnData(columnIndex, standardType);
        //Set proper comparator for the column data elements.
        /**
         * Comparator is set for current column.
         * IMPORTANT: parameter to the function is viewable index of the column. But,
         * our column properties are associated with viewer independent column (full table structure).
         **/
        int column = columnModelIndex(columnIndex);
        ElementData.setComparator((standardType) ? LEXICAL_COMPARATOR : getComparator(column));
        return result;
    }

    public CustomPattern getColumnPattern(int column) {
        return filterManager.getColumnPattern(column);
    }

    public void setFilterToColumn(int column, List clear_values) {
        setRowsVisibility(filterManager.applyObjectsFilter(column, clear_values, !isStandardType(column)));
        filterApplied();
    }

    public void setFilterToColumn(int column, CustomPattern pattern) throws RegexpSyntaxException {
        setRowsVisibility(filterManager.applyPatternFilter(column, pattern, !isStandardType(column)));
        filterApplied();
    }

    public void resetFilter(int column) {
        setRowsVisibility(filterManager.applyObjectsFilter(column, null, !isStandardType(column)));
        filterApplied();
    }

    private void filterApplied() {
        // The view index from getSortedColumn is turned back into a model index by sortData.
        int column = getSortedColumn();
        sortData(column, getSortingStatus(column));
        fireTableDataChanged();
    }

    public boolean isStandardFilter(int column) {
        return filterManager.isStandardActive(column);
    }

    public boolean isFilterSet(int column) {
        return filterManager.isFilterApplyed(column);
    }

    public void resetAllFilters() {
        this.setRowsVisibility(this.filterManager.resetAllFilters());
        filterApplied();
    }

    public void setColumnComparator(Class type, Comparator comparator) {
        if (comparator == null) {
            columnComparators.remove(type);
        } else {
            columnComparators.put(type, comparator);
        }
    }

    protected Comparator getComparator(int column) {
        Comparator result = null;
        // The preset overrides the per-class map, but only for its own column and only once a
        // comparator has been set.
        if ((column == this.columnPresetComparator) && (null != this.preset_comparator)) {
            result = this.preset_comparator;
        } else {
            // Here column is a model index, but getColumnClass takes a view index.
            Class clazz = getColumnClass(columnViewIndex(column));
            if ((result = columnComparators.get(clazz)) == null) {
                // Falling back to lexical order lets non-Comparable values still be sorted through
                // toString().
                if (Comparable.class.isAssignableFrom(clazz)) {
                    result = COMPARABLE_COMPARATOR;
                } else {
                    result = LEXICAL_COMPARATOR;
                }
            }
        }
        return result;
    }

    public int getSortedColumn() {
        return columnViewIndex(sortedColumn);
    }

    public int getSortingStatus(int column) {
        // Any column other than the sorted one reports -1.
        int result = -1;
        int column2 = columnModelIndex(column);
        if (sortedColumn == column2) {
            result = sortingStatus;
        }
        return result;
    }

    /**
     * Sorts the data and fires the proper event.
     *
     * @param column column to sort
     * @param status sorting order of the column
     */
    void sort(int column, int status) {
        this.sortData(column, status);//sort the data
        //as sorting will lead to permutation of all the rows,
        //we will fire event that *all* the data has changed
        this.fireTableDataChanged();
    }

    /**
     * Sort data with specified column and status parameters.
     *
     * @param column column to sort
     * @param status sorting order of the column
     */
    protected void sortData(int column, int status) {
        // The sort column is stored as a model index, so it stays valid when other columns are
        // hidden or shown.
        this.sortedColumn = columnModelIndex(column);
        this.sortingStatus = status;
        if (-1 != this.sortedColumn && -1 != this.sortingStatus) {
            // All rows are sorted, hidden ones included, so clearing a filter needs no resort.
            // Arrays.sort on objects is stable, so equal rows keep their current relative order.
            Arrays.sort(getRows());
        }
    }

    public boolean hasFooterRow() {
        return this.m_footerRow;
    }

    public void setFooterRow(boolean value) {
        this.m_footerRow = value;
    }

    //SORTED-LISTENER HANDLING ***********************************************************
    public synchronized void addSortingListener(SortingListener l) {
        listenerList.add(SortingListener.class, l);
    }

    public synchronized void removeSortingListener(SortingListener l) {
        listenerList.remove(SortingListener.class, l);
    }

    private void fireSorting(int status) {
        SortingEvent se = new SortingEvent(this, status);
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores (class, listener) pairs, so the loop steps by two and reads the
        // listener at i + 1.
        for (int i = listeners.length - 2; 0 <= i; i -= 2) {
            if (SortingListener.class == listeners[i]) {
                ((SortingListener) listeners[i + 1]).sortingChanged(se);
            }
        }
    }

    //Construct model of sorted table.
    protected synchronized void updateRows() {
        int rowCount = null == this.tableModel ? 0 : this.tableModel.getRowCount();
        this.setRowsVisibility(new boolean[rowCount]);
        //Set all rows to be visible by default.
        Arrays.fill(this.getRowsVisibility(), true);
        //Reinitialize rows.
        this.setRows(new Row[rowCount]);
        for (int i = 0; i < rowCount; i++) {
            // The footer flag is read only here, so setFooterRow takes effect at the next rebuild.
            // A model with zero rows gives empty arrays and getRowCount() returns 0.
            if (!this.hasFooterRow()) {
                this.getRows()[i] = new Row(i);
            } else {
                this.getRows()[i] = new RowFooter(i);
            }
        }
    }

    public void uninstallInternalListener() {
        if (this.tableModel != null && null != this.tableModelListener) {
            tableModel.removeTableModelListener(this.tableModelListener);
        }
    }

    public void installInternalListener() {
        if (this.tableModel != null && null != this.tableModelListener) {
            tableModel.addTableModelListener(this.tableModelListener);
            // A synthetic event with this model as its source makes updateModel resynchronize with
            // changes made while the listener was detached.
            TableModelEvent e = new TableModelEvent(this);
            this.tableModelListener.tableChanged(e);
        }
    }

    /*__________________________COLUMN HANDLING_______________________________________________*/
    public synchronized void addColumnsListener(ColumnListener l) {
        listenerList.add(ColumnListener.class, l);
    }

    public synchronized void removeColumnsListener(ColumnListener l) {
        listenerList.remove(ColumnListener.class, l);
    }

    private void fireTableColumnBecomeHidden() {
        ColumnEvent ce = new ColumnEvent(this);
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; 0 <= i; i -= 2) {
            if (ColumnListener.class == listeners[i]) {
                ((ColumnListener) listeners[i + 1]).columnModelIsGoingToChange(ce);
            }
        }
    }

    private synchronized void updateModel(TableModelEvent e) {
        //Before row indexes change, notify the sorting listeners so they can register
        //which column was sorted before the update.
        this.fireSorting(1);
        int oldrows = getRowCount();
        // A change in row count rebuilds rows in model order with every row visible. That discards
        // the sort order, so it is reapplied.
        if (tableModel.getRowCount() != getRowsVisibility().length) {
            updateRows();
            this.sortData(this.getSortedColumn(), this.sortingStatus);
        }
        // The filter manager recomputes visibility for the current data, replacing the all-visible
        // array.
        this.setRowsVisibility(this.filterManager.refreshData());
        int currentRows = getRowCount();
        /**
         * If the number of the rows has changed, apply the sorted status again
         * and fire data changed to JTable.
         **/
        if (oldrows != currentRows) {
            //Set old sorting but use the new list or rows
            this.sortData(this.getSortedColumn(), this.sortingStatus);
            //If the table was empty or became empty, fire a change for all rows,
            //so the viewer can initialize its columns properly.
            if (0 == oldrows || 0 == currentRows)
            {
                // A HEADER_ROW event makes JTable treat the change as structural. It is sent only
                // on moves to or from an empty table, so the columns get initialized.
                fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
            }
            this.fireTableDataChanged();
        } else {
            /**
             * The number of rows is the same. If the updated column is the sorted column,
             * fire that all data was changed, otherwise pass the original event on.
             **/
            if (this.updatedColumn == this.sortedColumn) {
                this.fireTableDataChanged();
            } else {
                /**
                 * Something was changed in rows in table, but the number of rows remains the same,
                 * so fire event that data only in the table row was changed.
                 **/
                fireTableChanged(e);
            }
        }
        /**
         * Send sorted event only if the number of rows has not changed.
         **/
        if (oldrows == currentRows) {
            // The status-2 event is sent only when the row count is unchanged.
            this.fireSorting(2);
        }
    }

    private void trace(int level, String message) {
        SVTrace.print(level, CLASSNAME, message);
    }

    public boolean isInStandardFilter(int column, List values) {
        return filterManager.isInStandardFilter(column, values);
    }
    //*******************************************************************************************************

    /**
     * Handler of model events which manipulates with data before propergating change data event to JTable.
     **/
    private class TableModelHandler implements TableModelListener {
        public void tableChanged(final TableModelEvent e) {
            // updateModel touches Swing state, so it always runs on the EDT. invokeAndWait blocks
            // the notifying thread until the update has finished.
            if (SwingUtilities.isEventDispatchThread()) {
                trace(4, "tableChanged() event was fired from EDT.");
                updateModel(e);
            } else {
                trace(4, "tableChanged() event was not fired from EDT.");
                try {
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            updateModel(e);
                        }
                    });
                } catch (InterruptedException ex) {
                    trace(4, ex.getMessage());
                } catch (InvocationTargetException ex) {
                    trace(4, ex.getMessage());
                }
            }
        }
    }
}
