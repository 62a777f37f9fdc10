package com.raltarel.serverview.beans.svsimpletable;

import com.raltarel.serverview.beans.svfilteredtable.renderers.SVInetAddressRenderer;
import com.raltarel.serverview.util.SVIPAddressFormat;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * SVSimpleTable extends the  {@link JXTable} with extra functionality.
 *
 * <p>
 * Changes:
 * <ul>
 * <li> Added sorting for all columns
 * <li> Added filtering for all columns
 * <li> Changed Look and Feel.
 * <li> Added allign support for columns
 * </ul>
 *
 * @see JXTable
 * @see ColumnPropertyBase
 */
public class SVSimpleTable extends JXTable implements
        SVLookAndFeelModelProvider, SVTableSort {

    // Column and row count of the placeholder data shown at design time
    private static final int DESIGNE_TIME_COLUMNS = 4;
    private static final int DESIGNE_TIME_ROWS = 4;

    private static final String EM_ERROR_ARRAY_ISNULL = "Array of primary keys is null";
    private static final String EM_ERROR_PROPERTYKEY_ISNULL = "Property key is null";

    private static final String CLASSNAME = "SVSimpleTable";
    /**
     * SVSimpleTable Look&Fill model. {@link SVSimpleTableLookAndFeelModel}.
     */
    private SVSimpleTableLookAndFeelModel lookandfeelmodel;

    /**
     * Store created columns parameters in order to create columns from model.
     */
    private ColumnPropertyBase[] columnsproperties;

    /**
     * Default true. While true, the next call to createDefaultColumnsFromModel
     * recreates the columns from the column properties.
     */
    private boolean columnsInitialized = true;

    private boolean fitColumnWidthProportionalRate = false;

    private boolean fitColumnWidthProportionalRateOnlyOnce = false;

    /**
     * This proportionFitColumnWidth means that columnWidth property is ignored
     * and the columns will fit the table automatically
     */
    protected boolean fitColumnWidth = false;

    /**
     * Default false. While false, {@link #tableChanged} does not recompute the
     * preferred column widths, so manually set widths are kept when the model changes.
     */
    private boolean ajustColumnWidthOnChange = false;

    /**
     * Default true. Is set to false during {@link #tableChanged} (unless
     * ajustColumnWidthOnChange is set) to suppress
     * {@link #initializeColumnPreferredWidth}.
     */
    private boolean ajustColumnWidth = true;

    /**
     * Default true. If false, {@link #prepareRenderer} does not apply the alignment
     * borders and margins to the cells.
     */
    private boolean useCellMargins = true;

    /**
     * key: column number. Optimization - create only one instance on column java.awt.Border
     */
    private Hashtable<Integer, Border> allignBorders = new Hashtable<Integer, Border>();

    /**
     * Constructs a default {@code SVSimpleTable} that is initialized with a default data model,
     * a default column model, and a default selection model.
     *
     * @see #createDefaultDataModel
     * @see #createDefaultColumnModel
     * @see #createDefaultSelectionModel
     */
    public SVSimpleTable() {
        this(new DefaultTableModel());

        // Constructs an empty table so we will best set one.
        if (Beans.isDesignTime()) {
            ((DefaultTableModel) this.getModel()).setDataVector(getDesigneTimeDataVector(), getDesigneTimeDataColumnProps());
        }

    }

    /**
     * Constructs an {@code SVSimpleTable}.
     *
     * @param tableModel The table model which shall be used.
     */
    public SVSimpleTable(TableModel tableModel) {
        this(tableModel, null);
    }

    /**
     * Constructs an {@code SVSimpleTable}.
     *
     * @param tableModel        model for the table
     * @param columnsProperties is used to create columns and cells. May be null. if it is null we now look for
     *                          column properties at {@link SVSimpleTableModel#getColumns()}
     */
    public SVSimpleTable(TableModel tableModel, ColumnPropertyBase[] columnsProperties) {
        super(tableModel);

        setLookandfeelmodel(new SVSimpleTableLookAndFeelModelImpl());
        setSvLookAndFeel();

        // Let the cell editor get the focus when a key is typed into a cell.
        setSurrendersFocusOnKeystroke(true);

        if (columnsProperties != null) {
            setColumnsproperties(columnsProperties);
        } else if (tableModel instanceof SVSimpleTableModel) {
            ColumnPropertyBase[] columns = ((SVSimpleTableModel) tableModel).getColumns();
            if (columns != null) {
                // Take the column properties from the model.
                setColumnsproperties(columns);
            }
        }

        getTableHeader().setPreferredSize(new Dimension(getColumnModel().getTotalColumnWidth(), getRowHeight()));

        // set filters to the table
        setFilters(new SVFilterPipeline(getColumnsproperties()));

        setRenderers();
    }

    /**
     * Set different renderers to this table.
     */
    private void setRenderers() {
        // Use formatter to format IP address in the dsiplay of the table
        SVIPAddressFormat ipAddrFormat = new SVIPAddressFormat();
        TableCellRenderer defaultInetRenderer = this.getDefaultRenderer(InetAddress.class);
        SVInetAddressRenderer inetAddressRenderer = new SVInetAddressRenderer(defaultInetRenderer, ipAddrFormat);
        this.setDefaultRenderer(InetAddress.class, inetAddressRenderer);
    }

    /**
     * Returns the columns properties. Those are used when createDefaultColums is called.
     *
     * @return the columns properties.
     */
    public ColumnPropertyBase[] getColumnsproperties() {
        return columnsproperties;
    }

    /**
     * Set up attribute. The columns are recreated from the given properties and
     * the filter pipeline is updated.
     *
     * @param columnsproperties Arrray of all columns defaults.
     */
    public void setColumnsproperties(ColumnPropertyBase[] columnsproperties) {
        if (columnsproperties == null) {
            throw new IllegalArgumentException(SVSimpleTable.EM_ERROR_ARRAY_ISNULL);
        }

        for (ColumnPropertyBase key : columnsproperties) {
            if (key == null) {
                throw new IllegalArgumentException(SVSimpleTable.EM_ERROR_PROPERTYKEY_ISNULL);
            }
        }

        this.columnsproperties = columnsproperties;
        setColumnsInitialized(true);

        // Initialize the columns
        createDefaultColumnsFromModel();
        setAutoCreateColumnsFromModel(true);

        // Set up the filters to the current colmn property.
        if (getFilters() != null && getFilters() instanceof SVFilterPipeline) {
            ((SVFilterPipeline) getFilters()).setColumnsproperties(columnsproperties);
        }

    }

    /**
     * Set the columns property.
     *
     * @param columnsProperties Column properties to set up.
     */
    public void setColumns(ColumnPropertyBase[] columnsProperties) {
        setColumnsproperties(columnsProperties);
    }

    /**
     * Sets the application specific lookAndFeel.
     */
    private void setSvLookAndFeel() {
        getLookandfeelmodel().setSvLookAndFeel(this);
    }

    /**
     * The lookandfeelmodel is responsible for formatting cells and headers.
     *
     * @return the lookandfeelmodel
     */
    @Override
    public SVSimpleTableLookAndFeelModel getLookandfeelmodel() {
        return lookandfeelmodel;
    }

    /**
     * The lookandfeelmodel is responsible for formatting cells and headers.
     *
     * @param lookandfeelmodel the lookandfeelmodel to set
     */
    public void setLookandfeelmodel(SVSimpleTableLookAndFeelModel lookandfeelmodel) {
        this.lookandfeelmodel = lookandfeelmodel;
    }

    /**
     * Creates the columns. Without column properties the default JXTable behavior is used,
     * otherwise the columns are built from the column properties once after they were set.
     */
    @Override
    public void createDefaultColumnsFromModel() {
        trace(2, "Creating columns from table model.");

        ColumnPropertyBase[] columnsproperties = getColumnsproperties();
        if (columnsproperties == null) {
            if (getAutoCreateColumnsFromModel()) {
                super.createDefaultColumnsFromModel();
            }

            return;
        }

        // If the columnsproperties are not initialized
        if (!isColumnsInitialized()) {
            return;
        }

        // Remove any current columns
        TableColumnModel cm = getColumnModel();
        while (cm.getColumnCount() > 0) {
            cm.removeColumn(cm.getColumn(0));
        }

        // Create new columns from the data model info
        SVTableHeaderRenderer headRenderer = new SVTableHeaderRenderer(getColumnsproperties());

        for (int i = 0; i < columnsproperties.length; i++) {

            // Model index is column index
            TableColumnExt col = new TableColumnExt(i);

            ColumnPropertyBase prkey = columnsproperties[i];

            if (-1 < prkey.getMinWidth()) {
                col.setMinWidth(prkey.getMinWidth());
            }

            col.setResizable(prkey.isResizable());

            col.setPreferredWidth(prkey.getWidth());
            col.setWidth(prkey.getWidth());

            col.setHeaderRenderer(headRenderer);

            getColumnModel().addColumn(col);
        }

        // Remember that the columns are created.
        setColumnsInitialized(false);
    }

    /**
     * The trace for this class is build up here.
     *
     * @param level
     * @param message
     */
    private void trace(int level, String message) {
        SVTrace.print(level, CLASSNAME, message);
    }

    /**
     * {@inheritDoc}
     * <p>
     * Sets the table background on the viewport and, if column properties
     * are set, on the table header.
     */
    @Override
    protected void configureEnclosingScrollPane() {
        super.configureEnclosingScrollPane();

        Container p = getParent();
        if (p instanceof JViewport) {

            // Set the background color of the viewport
            p.setBackground(getBackground());

            JTableHeader header = getTableHeader();

            // Set the header background
            if (getColumnsproperties() != null) {
                header.setBackground(getBackground());
            }
        }
    }

    /**
     * Returns the default data vector to be shown by designer.
     *
     * @return Overwrite the generic data vector.
     */
    protected Vector getDesigneTimeDataVector() {

        // Overwrite the data vector. 
        Vector result = new Vector();

        // Rows
        for (int rowIdx = 1; rowIdx <= SVSimpleTable.DESIGNE_TIME_ROWS; rowIdx++) {
            Vector newRow = new Vector();

            // Columns
            for (int colIdx = 1; colIdx <= SVSimpleTable.DESIGNE_TIME_COLUMNS; colIdx++) {
                newRow.add("");
            }

            result.add(newRow);
        }

        return result;
    }

    /**
     * Returns the default data column property vector to be shown by designer.
     *
     * @return Overwrite the generic data column property vector.
     */
    protected Vector getDesigneTimeDataColumnProps() {
        Vector result = new Vector();

        for (int colIdx = 0; colIdx < SVSimpleTable.DESIGNE_TIME_COLUMNS; colIdx++) {
            result.add("Title " + (colIdx + 1));
        }

        return result;
    }

    /**
     * Initializes the preferred width only if auto resizing is on and the
     * width adjustment is not suppressed.
     */
    @Override
    protected void initializeColumnPreferredWidth(TableColumn column) {
        if ((0 != getAutoResizeMode()) && ajustColumnWidth) {
            super.initializeColumnPreferredWidth(column);
        }
    }

    /**
     * Overridden to add SVNumberEditor as lazily loaded editor for Number columns.
     */
    @Override
    protected void createDefaultEditors() {

        super.createDefaultEditors();

        setLazyEditor(Number.class, "com.raltarel.serverview.beans.svsimpletable.SVNumberEditor");

    }

    /**
     * Set up for renderer/editors a class with lazy loading.
     *
     * @param vType     Type of the value to render/edit.
     * @param classname Additional required parameter. Name of the implemented class.
     */
    private void setLazyEditor(Class vType, String classname) {
        setLazyValue(defaultEditorsByColumnClass, vType, classname);
    }

    /**
     * Set up a lazy loading class in a table.
     *
     * @param t         Table where to check up lazyloading class.
     * @param key       Class Type to check for lazyloading configuration.
     * @param classname To set up.
     */
    @SuppressWarnings("unchecked")
    private void setLazyValue(Hashtable t, Class key, String classname) {
        t.put(key, new UIDefaults.ProxyLazyValue(classname));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void toggleSortOrder(int column) {

        if (dataAdapter == null) {
            super.toggleSortOrder(column);
        } else if (!(dataAdapter instanceof SVTableAdapter)) {
            super.toggleSortOrder(column);
        } else {

            SVTableAdapter ada = (SVTableAdapter) dataAdapter;
            try {
                ada.setToggleSort(true);
                super.toggleSortOrder(column);
            } finally {
                ada.setToggleSort(false);
            }

        }
    }

    /**
     * Set up a orverwritter for {@link TableAdapter}.
     */
    @Override
    protected ComponentAdapter getComponentAdapter() {
        if (dataAdapter == null) {
            dataAdapter = new SVTableAdapter(this);
        }
        return dataAdapter;
    }

    /**
     * {@link TableAdapter} overwriten in order to get
     * the information about sorting activity from outside.
     */
    protected static class SVTableAdapter extends TableAdapter {

        /**
         * Creates the adapter for the given table.
         *
         * @param component
         */
        public SVTableAdapter(JXTable component) {
            super(component);
        }

        private boolean toggleSort = false;

        public boolean isToggleSort() {
            return toggleSort;
        }

        public void setToggleSort(boolean toggleSort) {
            this.toggleSort = toggleSort;
        }

    }

    /**
     * When we get true then first call to tableChanged will create columns, any other call
     * to tableChanged will create just properites cells.
     *
     * @return true ==> default, set up the columns.
     */
    public boolean isColumnsInitialized() {
        return columnsInitialized;
    }

    /**
     * When we get true then first call to tableChanged will create columns, any other call
     * to tableChanged will create just properites cells.
     *
     * @param columnsInitialized true ==> table will create columns from incoming information.
     */
    public void setColumnsInitialized(boolean columnsInitialized) {
        this.columnsInitialized = columnsInitialized;
    }

    public boolean isAjustColumnWidthOnChange() {
        return ajustColumnWidthOnChange;
    }

    public void setAjustColumnWidthOnChange(boolean ajustColumnWidthOnChange) {

        this.ajustColumnWidthOnChange = ajustColumnWidthOnChange;
    }

    /**
     *
     * @return the column currently resized by the user, or null.
     */
    private TableColumn getResizingColumn() {
		return (tableHeader == null) ? null : tableHeader.getResizingColumn();
    }

    /**
     * Lets the columns fill the available table width, see
     * {@link #setFitColumnWidth} && {@link #setFitColumnWidthProportionalRate}
     */
    @Override
    public void doLayout() {

        /*
         * This list columnWidthList saves the column widths before the
         * layout of the superclass.
         */
        List<Integer> columnWidthList = null;

        /*
         * It enables that the columns will fit the table space hole.
         */
        if (isFitColumnWidthProportionalRate() && isFitColumnWidth()) {
            columnWidthList = new ArrayList<Integer>();
            int colCount = getVisibleColumnCount() < 0? getColumnCount() : Math.min(getColumnCount(), getVisibleColumnCount());
            for (int i = 0; i < colCount; i++) {
                columnWidthList.add(getColumn(i).getWidth());
            }
        }

        // invoke superclass layout management
        super.doLayout();

        // Distribute the width unless the user is resizing a column
        if (isFitColumnWidthProportionalRate() && isFitColumnWidth() && getResizingColumn() == null) {
            configureColumnWidths(columnWidthList);
        }
    }

    /**
     * Distributes the remaining width of the table evenly over the columns.
     *
     * @param columnWidthList the widths of the columns
     */
    public void configureColumnWidths(final List<Integer> columnWidthList) {

        int colCount = getVisibleColumnCount() < 0? getColumnCount() : Math.min(getColumnCount(), getVisibleColumnCount());
        // Nothing to distribute without columns
        if (colCount == 0) {
            return;
        }
        int totalWidth = 0;
        for (int i = 0; i < colCount; i++) {
            totalWidth += columnWidthList.get(i);
        }
        int appendWidth = (getVisibleRect().width - totalWidth) / colCount;
        Container p = getParent();
        if (p instanceof JViewport) {
            appendWidth = (p.getWidth() - totalWidth) / colCount;
        }
        for (int i = 0; i < colCount; i++) {
            getColumn(i).setWidth(columnWidthList.get(i) + appendWidth);
            getColumn(i).setPreferredWidth(getColumn(i).getWidth());
        }
        // Fit only once if requested
        if (isFitColumnWidthProportionalRateOnlyOnce()) {
            setFitColumnWidth(false);
        }
    }

    /**
     * returns if the columns of data-table must adjust with table width itself by a ratio
     *
     * @return true, if true columns adjust with table width by ratio otherwise columns adjust by default
     */
    public boolean isFitColumnWidthProportionalRate() {
        return this.fitColumnWidthProportionalRate;
    }

    /**
     * sets fitColumnWidthProportionalRate
     *
     * @param fitColumnWidthProportionalRate the new value for fitColumnWidthProportionalRate
     */
    public void setFitColumnWidthProportionalRate(final boolean fitColumnWidthProportionalRate) {
        this.fitColumnWidthProportionalRate = fitColumnWidthProportionalRate;
    }

    /**
     * returns if the columns are fitted to the table width only once.
     *
     * @return true, if fitColumnWidth is switched off after the first fitting
     */
    public boolean isFitColumnWidthProportionalRateOnlyOnce() {
        return this.fitColumnWidthProportionalRateOnlyOnce;
    }

    /**
     * sets fitColumnWidthProportionalRateOnlyOnce;
     *
     * @param fitColumnWidthProportionalRateOnlyOnce the new value for fitColumnWidthProportionalRateOnlyOnce
     */
    public void setFitColumnWidthProportionalRateOnlyOnce(final boolean fitColumnWidthProportionalRateOnlyOnce) {
        this.fitColumnWidthProportionalRateOnlyOnce = fitColumnWidthProportionalRateOnlyOnce;
    }

    /**
     * Gets the fit properties
     *
     * @return true--columns will fit the table space of table
     */
    public boolean isFitColumnWidth() {
        return fitColumnWidth;
    }

    /**
     * Sets the fit properties
     *
     * @param fitColumnWidth with true, all the column's width will be automatically adjusted,
     *                       else all the columns are not
     */
    public void setFitColumnWidth(boolean fitColumnWidth) {
        this.fitColumnWidth = fitColumnWidth;
    }

    /**
     * Suppresses the adjustment of the column widths while the model changes,
     * unless ajustColumnWidthOnChange is set.
     */
    @Override
    public void tableChanged(TableModelEvent e) {

        try {

            if (!isAjustColumnWidthOnChange()) {
                ajustColumnWidth = false;
            }

            super.tableChanged(e);

        } finally {
            ajustColumnWidth = true;
        }

    }

    /**
     * Set the ToolTip for the Columns that the size is not enough to show the hole
     * value
     *
     * @param e the MouseEvent
     */
    @Override
    public String getToolTipText(MouseEvent e) {
        String tipText = null;

        // Ask the column for the column header
        Point p = e.getPoint();
        int colIndex = columnAtPoint(p);
        int realColIndex = colIndex;

        // Ask the column for the column value
        int rowIndex = rowAtPoint(p);

        // If the column index or row index equals -1, ignore the
        // event - this means that the current mouse position is
        // outside of the index range
        if ((colIndex != -1) && (rowIndex != -1)) {
            {
                // Ask the cellRenderer for the cell component
                Component component = prepareRenderer(getCellRenderer(rowIndex, colIndex), rowIndex, realColIndex);

                if (component instanceof JComponent) {

                    tipText = getCellToolTipText(rowIndex, colIndex, component);

                    if (tipText == null) {

                        // if no override exists, check for super implementation first
                        tipText = super.getToolTipText(e);

                        if (tipText == null) {

                            // Get row and column value in an object of the 
                            // table
                            Rectangle r = this.getCellRect(rowIndex, colIndex, false);
                            Object value = this.getModel().getValueAt(convertRowIndexToModel(rowIndex), convertColumnIndexToModel(colIndex));

                            // Store the width of the value to draw
                            int width = 0;
                            JComponent jc = (JComponent) component;

                            // If the value of the table cell is a String, then
                            // take the 
                            // font size of the renderer and calculate the String
                            // width 
                            if (value instanceof String) {
                                tipText = (String) value;
                                FontMetrics fontMetrics = jc.getFontMetrics(jc.getFont());
                                width = SwingUtilities.computeStringWidth(fontMetrics, tipText);
                            }

                            // If the value of the table cell is a JLabel, then
                            // take its text and preferred width
                            else if (value instanceof JLabel) {
                                JLabel label = (JLabel) value;
                                tipText = label.getText();
                                width = label.getPreferredSize().width;
                            }

                            // It the tipText value has been set, then add 
                            // the inset borders of the given jcomponent and
                            // compare the width with the given cell to be
                            // drawn at. If the value fits into the remaining 
                            // display, then do NOT set the tooltip
                            if ((tipText != null) && !(tipText.isEmpty())) {

                                // Store the border with of the value
                                int borderWidth = 0;

                                // Add the left and right border to the border 
                                // width, if the border is set
                                if (jc.getBorder() != null) {
                                    Insets ins = jc.getBorder().getBorderInsets(jc);
                                    borderWidth = ins.left + ins.right;
                                }

                                if (width <= r.width - borderWidth) {
                                    tipText = null;
                                }

                            } else {
                                tipText = null;
                            }
                        }
                    }
                }
            }
        }

        // Return the tooltip
        return tipText;
    }

    /**
     * Hook for subclasses to return a tool tip text for a cell. If it returns
     * null, the tool tip of the super class or the truncated cell value is used.
     *
     * @param row       the row index
     * @param col       the col index
     * @param component the pre-rendered JComponent to be used for tool tip method
     * @deprecated Use current method {@link #getCellToolTipText}
     */
    @Deprecated
    public String getCellToollTipText(int row, int col, Component component) {
        return null;
    }

    /**
     * Hook for subclasses to return a tool tip text for a cell. If it returns
     * null, the tool tip of the super class or the truncated cell value is used.
     *
     * @param row       the row index
     * @param col       the col index
     * @param component the pre-rendered JComponent to be used for tool tip method
     */
    public String getCellToolTipText(int row, int col, Component component) {

        // deprecated call
        return getCellToollTipText(row, col, component);
    }

    /**
     * Returns an instance of {@link SVTableHeader}
     *
     * @return the dafult table header
     * @see JTableHeader
     * @see JTable#setTableHeader
     */
    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new SVTableHeader(columnModel);
    }

    /**
     * Handle hidden columns to make them visible.
     */
    @Override
    public void addColumn(TableColumn c) {
        if (c == null) {
            return;
        }
        if (c instanceof TableColumnExt) {
            ((TableColumnExt) c).setVisible(true);
        }
    }

    /**
     * Handle hidden columns to make the invisible
     */
    @Override
    public void removeColumn(TableColumn c) {
        if (c == null) {
            return;
        }
        if (c instanceof TableColumnExt) {
            ((TableColumnExt) c).setVisible(false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<?> getColumnClass(int column) {

        // Use the super implementation if properties are not available
        if ((getColumnsproperties() == null) ||
                (column < 0) || (column >= getColumnsproperties().length)) {
            return super.getColumnClass(column);
        }

        // Convert to model index
        int mappedRow = convertColumnIndexToModel(column);
        return getColumnsproperties()[mappedRow].getColumnClass();
    }

    /**
     * This provides a way to add indent space in both the table header and all
     * cells.
     */
    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {

        // Get component
        Component result = super.prepareRenderer(renderer, row, column);

        // No cell margins at all. We are done.
        if (!isUseCellMargins()) {
            return result;
        }

        // Only if we got a Jcomponent we can make additional usage.
        if (!(result instanceof JComponent)) {
            return result;
        }

        // Cast from generic component to JComponent. 
        JComponent c = (JComponent) result;

        // Need all properties to calculate the alignment of the columns.
        if (getColumnsproperties() == null) {
            return result;
        }

        // Column is out of range
        if ((column < 0) || (column >= getColumnsproperties().length)) {
            return result;
        }

        // Determine the correct mapped column
        int mappedColumn = getColumnModel().getColumn(column).getModelIndex();

        // Column is out of range
        if ((getColumnsproperties() == null)
                || (mappedColumn < 0) || (mappedColumn >= getColumnsproperties().length)) {
            return result;
        }

        // Sort icon of the column, if any
        Icon icon = null;

        // Determine which sort order is set up
        SortOrder sortOrder = getSortOrder(mappedColumn);

        // If the column is sorted
        if (sortOrder.isSorted()) {
            TableColumn col = getColumn(column);

            if (col != null) {

                // Try to determine the table header renderer
                TableCellRenderer tcr = col.getHeaderRenderer();
                if (tcr instanceof SVTableHeaderRenderer) {
                    icon = sortOrder.isAscending() ? ((SVTableHeaderRenderer) tcr).getHeadUpIcon() : ((SVTableHeaderRenderer) tcr).getHeadDownIcon();
                }
            }
        }

        // Create the border
        Border b = SVTableHeaderRenderer.getAlligmentBorderByColumn(mappedColumn, getColumnsproperties()[mappedColumn],
                getAllignBorders(),
                getColumnsproperties()[mappedColumn].getAlligmentMargin(),
                getColumnsproperties()[mappedColumn].getAlligment(),
                false,
                this,
                icon // the given icon
        );

        // If the border is not set as border, then set it as 
        // current border
        if (b != c.getBorder()) {
            c.setBorder(b);
        }

        // If the established component is a label, then set it up
        // with the correct horizontal alignment
        if (c instanceof JLabel) {
            JLabel lbl = (JLabel) c;

            if (getColumnsproperties()[mappedColumn].getAlligment() != -1) {
                lbl.setHorizontalAlignment(getColumnsproperties()[mappedColumn].getAlligment());
            }
        }

        // Return the prepared component
        return result;
    }

    /**
     * Returns whether the alignment borders and margins are applied to the cells.
     *
     * @return default ==> true if you do not want to handle margins by you self. false
     * if you want to handle. The return value will act on
     * {@link #prepareRenderer(TableCellRenderer, int, int)}
     */
    public boolean isUseCellMargins() {
        return useCellMargins;
    }

    /**
     * Sets whether the alignment borders and margins are applied to the cells.
     *
     * @param useCellMargins set up value to Allign the columns. default is true ( read
     *                       Jdavadoc {@link #isUseCellMargins()})
     */
    public void setUseCellMargins(boolean useCellMargins) {
        this.useCellMargins = useCellMargins;
    }

    /**
     * Property for caching allignment borders.
     *
     * @return key: column number. Optimization - create only one instance on column java.awt.Border
     */
    public Hashtable<Integer, Border> getAllignBorders() {
        return allignBorders;
    }

    /**
     * Property for caching allignment borders.
     *
     * @param allignBorders Property for caching allignment borders.
     */
    public void setAllignBorders(Hashtable<Integer, Border> allignBorders) {
        this.allignBorders = allignBorders;
    }
}
