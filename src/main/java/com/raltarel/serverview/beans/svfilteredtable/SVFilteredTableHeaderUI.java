/*
 * Paints and sizes a table header whose cells can carry a sort arrow and a filter button at the
 * right edge, and tells whether a point hits that button. paint lets the basic UI draw, then
 * repaints each clipped column through paintCell: background, the renderer narrowed to leave room,
 * the arrow from the model's sorting status, the funnel from the column's pressed and applied
 * flags and the table's row count, then grid lines.
 */
package com.raltarel.serverview.beans.svfilteredtable;

import com.raltarel.serverview.beans.svfilteredtable.util.TableHelper;
import com.raltarel.serverview.util.SVColorHandler;
import com.raltarel.serverview.util.SVImageIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SVFilteredTableHeaderUI extends BasicTableHeaderUI {
    
    /**
     * Width of the filter strip at each filterable column's right edge. SVFilteredTableColumn adds
     * it to its minimum width, and getHeaderHeight uses it as the lowest header height.
     */
    public static final int FILTER_WIDTH = 16;

    private static final Color HEADER_BACKGROUND;
    private static final SVImageIcon NORMAL_FILTER;
    private static final SVImageIcon APPLIED_FILTER;
    private static final SVImageIcon INPROGRESS_FILTER;
    private static final SVImageIcon DISABLED_FILTER;
    private static final Color GRID_COLOR;
    
    static {
        SVColorHandler colorHandler = SVColorHandler.getInstance();

        HEADER_BACKGROUND = colorHandler.getBackgrColor(SVColorHandler.svBackgroundIds.TableColumnHeader);
        GRID_COLOR = colorHandler.getBorderColor(SVColorHandler.svBorderIds.TableColumnHeader);

        NORMAL_FILTER = new SVImageIcon(SVFilteredTableHeaderUI.class.getResource("/resources/images/normal.png"));
        APPLIED_FILTER = new SVImageIcon(SVFilteredTableHeaderUI.class.getResource("/resources/images/applied.png"));
        INPROGRESS_FILTER = new SVImageIcon(SVFilteredTableHeaderUI.class.getResource("/resources/images/inprogress.png"));
        DISABLED_FILTER = new SVImageIcon(SVFilteredTableHeaderUI.class.getResource("/resources/images/disabled.png"));
    }
    
    /**
     * super is not called, so only the default renderer is set here; getHeaderRenderer falls back
     * to it for columns without their own renderer.
     */
    @Override
    protected void installDefaults() {

        header.setDefaultRenderer(new SVFilteredHeaderRenderer());
    }

    public boolean isOverFilterButton(final int x, final int y) {
        boolean result = false;

        TableColumnModel columnModel = header.getColumnModel();

        int columnIndex = columnModel.getColumnIndexAtX(x);
        if (columnIndex >= 0) {
            TableColumn col = columnModel.getColumn(columnIndex);
            if (col instanceof SVFilteredTableColumn && ((SVFilteredTableColumn) col).isFilterable()) {
                int headerX = 0;
                // Sums widths from column 0 to get each right edge, and only the last pass can
                // match because x lies inside columnIndex. Example: widths 100 and 80 with x at
                // 170: edge 100 fails, and edge 180 gives 164 <= 170 < 180, so the result is true.
                for (int i = 0; !result && i <= columnIndex; i++) {
                    headerX += columnModel.getColumn(i).getWidth();
                    result = ((y >= 0) && (y < header.getHeight()) && (x >= headerX - FILTER_WIDTH) && (x < headerX));
                }
            }
        }

        return result;
    }

    public void paint(final Graphics g, final JComponent c) {

        super.paint(g, c);

        Rectangle clip = g.getClipBounds();
        int columnAtPointStart = header.columnAtPoint(new Point(clip.x, 0));
        int columnAtPointEnd = header.columnAtPoint(new Point(clip.x + clip.width, 0));

        // columnAtPoint gives -1 outside the columns. These clamps cover clips reaching past
        // either end, with the end index going to the last column.
        if (0 > columnAtPointStart) {
            columnAtPointStart = 0;
        }

        if (0 > columnAtPointEnd) {
            columnAtPointEnd = header.getColumnModel().getColumnCount() - 1;
        }

        TableColumnModel cm = header.getColumnModel();
        Rectangle cellRect;
        int firstColumnAt = header.columnAtPoint(clip.getLocation());
        // cellRect starts at the first clipped column and moves right by each width. With widths
        // 100, 80 and 120 and a clip from 150 to 250, columns 1 and 2 are painted at x 100 and
        // 180.
        cellRect = header.getHeaderRect(firstColumnAt);
        for (int columnIndex = columnAtPointStart; columnIndex <= columnAtPointEnd; columnIndex++) {
            TableColumn aColumn = cm.getColumn(columnIndex);
            int columnWidth = aColumn.getWidth();
            cellRect.width = columnWidth;

            paintCell(g, cellRect, aColumn, columnIndex);

            cellRect.x += columnWidth;
        }
    }
    
    private void paintCell(Graphics g, Rectangle cellRect, TableColumn aColumn, int columnIndex) {

        // Without a table there is no model or row count for the icons, so the cell keeps what the
        // basic UI painted.
        JTable table = header.getTable();

        if (null == table) {
            return;
        }

        Color oldColor = g.getColor();

        SVFilteredTableColumn column = null;
        if (aColumn instanceof SVFilteredTableColumn) {
            column = (SVFilteredTableColumn) aColumn;
        }

        g.setColor(HEADER_BACKGROUND);
        g.fillRect(cellRect.x, cellRect.y, cellRect.width, cellRect.height);

        Component c = getHeaderRenderer(aColumn, columnIndex);
        int width = cellRect.width;

        // Narrows the renderer so its text stops before the filter strip and the arrow. After the
        // +2 below, a filterable cell 120 wide with a 10-wide arrow paints its label 94 wide.
        if (null != column && column.isFilterable()) {
            width -= FILTER_WIDTH + 2;
        }

        Icon sortingIcon = getHeaderRendererIcon(columnIndex, c.getFont().getSize());
        if (null != sortingIcon) {
            width -= sortingIcon.getIconWidth();
        }

        rendererPane.paintComponent(g, c, header, cellRect.x, cellRect.y, Math.max(0, width + 2), cellRect.height, true);
        
        if (null != sortingIcon) {
            // Example: cell at x 100, width 120, arrow 10 wide, filterable: 100-10-2+120-1-16 is
            // 191, and adding 1 gives 192, two pixels before the funnel at 204. The max keeps the
            // arrow from starting left of the cell.
            int sortingIconX = cellRect.x - sortingIcon.getIconWidth() - 2 + cellRect.width - 1;

            if (null != column && column.isFilterable()) {
                sortingIconX -= FILTER_WIDTH;
            }
            
            sortingIconX = Math.max(sortingIconX + 1, cellRect.x);
            g.fillRect(sortingIconX, cellRect.y, sortingIcon.getIconWidth(), cellRect.height);
            int sortingIconY = cellRect.y + (cellRect.height / 2 - sortingIcon.getIconHeight() / 2);
            g.setColor(HEADER_BACKGROUND);
            sortingIcon.paintIcon(header, g, sortingIconX, sortingIconY);
        }

        if (null != column) {
        	paintFunnel(g, cellRect, column);
        }
 
        g.setColor(GRID_COLOR);
        // drawRect covers width+1 by height+1 pixels. So the right and bottom lines fall on the
        // cell's last pixel column and row, and the left line falls on the previous cell's right
        // edge.
        g.drawRect(cellRect.x - 1, cellRect.y - 1, cellRect.width, cellRect.height);

        g.setColor(oldColor);
    }
    
    /**
     * Needs a non-null table, which paintCell checks first. The view column index goes to
     * getSortingStatus: -1 means no arrow, 1 passes true to TableHelper.getArrowIcon and any other
     * value passes false. The font size sets the arrow size.
     */
    protected Icon getHeaderRendererIcon(int columnIndex, int size) {

        Icon sortingIcon = null;
        TableModel model = header.getTable().getModel();

        if (model instanceof SVFilteredTableModel) {
            int sortingStatus = ((SVFilteredTableModel)model).getSortingStatus(columnIndex);
            if (-1 != sortingStatus) {
                sortingIcon = TableHelper.getArrowIcon(1 == sortingStatus ? true : false, size);
            }
        }

        return sortingIcon;
    }

    private Component getHeaderRenderer(final TableColumn aColumn, final int columnIndex) {

        // A column's own renderer wins over the default. Row -1 and the false flags request an
        // unselected, unfocused header cell.
        TableCellRenderer headerRenderer = aColumn.getHeaderRenderer();

        if (headerRenderer == null) {
            headerRenderer = header.getDefaultRenderer();
        }

        return headerRenderer.getTableCellRendererComponent(header.getTable(), aColumn.getHeaderValue(), false, false, -1,
                columnIndex);
    }

    private void paintFunnel(final Graphics g, final Rectangle cellRect, final SVFilteredTableColumn column) {
        
    	if (column.isFilterable()) {

            g.setColor(HEADER_BACKGROUND);

            Icon imageToDraw = getImageToDraw(column);
            // With the +1 below, the icon starts FILTER_WIDTH pixels before the right edge, at 204
            // for a cell at 100 that is 120 wide.
            int imageXCoordinate = cellRect.x - FILTER_WIDTH + cellRect.width - 1;
            g.fillRect(imageXCoordinate + 1, cellRect.y, imageToDraw.getIconWidth(), cellRect.height);
            int imageYCoordinate = cellRect.y + (cellRect.height / 2 - imageToDraw.getIconHeight() / 2);
            imageToDraw.paintIcon(header, g, imageXCoordinate + 1, imageYCoordinate);

            paintColumnFrame(g, cellRect, column.isPressed());
        }
    }

    private Icon getImageToDraw(final SVFilteredTableColumn column) {

        boolean pressed = column.isPressed();
        boolean filterApplied = column.isFilterApplied();
    	boolean enabled = 0 < header.getTable().getRowCount() ? true : false;
    	Icon imageToDraw;
    	
        // Pressed wins, then applied, then the row count. An applied filter on an empty table
        // still shows the applied icon, and only an unfiltered column with no rows gets the
        // disabled one.
        if (pressed) {
        	imageToDraw = INPROGRESS_FILTER;
        } else {
        	if (filterApplied) {
        		imageToDraw = APPLIED_FILTER;
        	} else {
        		imageToDraw = enabled ? NORMAL_FILTER : DISABLED_FILTER;
        	}
        }
        
        return imageToDraw;
    }

    private void paintColumnFrame(final Graphics g, final Rectangle cellRect, final boolean columnPressed) {

        // One pixel left of the icon, so the separator sits between the label and the button.
        int x = cellRect.x - FILTER_WIDTH + cellRect.width - 1;

        g.setColor(GRID_COLOR);
        g.drawLine(x, cellRect.y, x, cellRect.height);
        
        if (columnPressed) {
        	g.setColor(GRID_COLOR.darker());
            g.drawLine(x, cellRect.y, x + FILTER_WIDTH - 1, cellRect.y);
            g.drawLine(x, cellRect.y, x, cellRect.y + cellRect.height);
        }
    }

    private int getHeaderHeight() {

        int result = 0;
        TableColumnModel columnModel = header.getColumnModel();
        for (int columnIndex = 0; columnIndex < columnModel.getColumnCount(); columnIndex++) {
            TableColumn aColumn = columnModel.getColumn(columnIndex);
            Component comp = getHeaderRenderer(aColumn, columnIndex);
            int rendererHeight = comp.getPreferredSize().height;
            result = Math.max(result, rendererHeight);
        }

        // Never below FILTER_WIDTH, so the icon fits; with no columns the header is 16 high.
        return Math.max(result, FILTER_WIDTH);
    }

    private Dimension createHeaderSize(final long width) {

        long realWidth = width;

        // Callers sum widths as long, so a total beyond Integer.MAX_VALUE is capped here instead
        // of wrapping negative.
        if (realWidth > Integer.MAX_VALUE) {
            realWidth = Integer.MAX_VALUE;
        }

        return new Dimension((int) realWidth, getHeaderHeight());
    }

    public Dimension getMinimumSize(final JComponent c) {

        long width = 0;
        Enumeration<TableColumn> enumeration = header.getColumnModel().getColumns();
        while (enumeration.hasMoreElements()) {
            TableColumn aColumn = enumeration.nextElement();
            width = width + aColumn.getMinWidth();
        }

        return createHeaderSize(width);
    }

    public Dimension getPreferredSize(final JComponent c) {

        long width = 0;
        Enumeration<TableColumn> enumeration = header.getColumnModel().getColumns();
        while (enumeration.hasMoreElements()) {
            TableColumn aColumn = enumeration.nextElement();
            width = width + aColumn.getPreferredWidth();
        }

        return createHeaderSize(width);
    }
}
