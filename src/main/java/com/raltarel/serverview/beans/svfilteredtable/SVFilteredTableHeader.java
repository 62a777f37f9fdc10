/*
 * Table header that always paints through one SVFilteredTableHeaderUI instance, asks that UI
 * whether a point hits a filter button, and shows tooltips looked up by model column. It also
 * stores a pressed flag and a pressed column index for callers.
 */
package com.raltarel.serverview.beans.svfilteredtable;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * A {@link javax.swing.table.JTableHeader} that delegates drawing to the ui.
 * It also maintains a state whether it is pressed or not.
 * 
 * 
 */
public class SVFilteredTableHeader extends JTableHeader {

    private boolean pressed;
    private int pressedIndex;
    private List<String> tooltips;

    private SVFilteredTableHeaderUI ui = new SVFilteredTableHeaderUI();
    
    public SVFilteredTableHeader() {
        this(null);
    }
    
    public SVFilteredTableHeader(final List<String> tooltips) {
        super();

        this.tooltips = tooltips;

        // The ui field is initialised only after the JTableHeader constructor returns, so an
        // updateUI call made from that constructor saw null; this call installs the real instance.
        setUI(ui);

        resizeAndRepaint();
        invalidate();
    }

    /**
     * Asks the header passed in, not this one. The argument must be an SVFilteredTableHeader or
     * the cast throws, and any other UI class gives false.
     */
    boolean isOverFilterButton(final int x, final int y, final Object table) {

        boolean result = false;

        if (((SVFilteredTableHeader) table).getUI() instanceof SVFilteredTableHeaderUI) {
            final SVFilteredTableHeaderUI filteredHeaderUI = (SVFilteredTableHeaderUI) ((SVFilteredTableHeader) table)
                    .getUI();
            result = filteredHeaderUI.isOverFilterButton(x, y);
        }
        return result;
    }

    public void setTooltips(final List<String> tooltips) {
        this.tooltips = tooltips;
    }

    public void setPressed(final boolean pressed) {
        this.pressed = pressed;
    }

    public boolean isPressed() {
        return pressed;
    }
    
    public void setPressedIndex(final int index) {
        this.pressedIndex = index;
    }

    public int getPressedIndex() {
        return pressedIndex;
    }

    /**
     * Provides tooltip text, so that the whole columns works as with one component
     */
    @Override
    public String getToolTipText(MouseEvent e) {
        String tooltip = null;
        Point p = e.getPoint();
        // This is -1 to the right of the last column, which gives no tooltip.
        int columnIndex = this.columnModel.getColumnIndexAtX(p.x);
        if (0 > columnIndex) {
            return tooltip;
        }
        
        TableColumn tc = this.columnModel.getColumn(columnIndex);
        int realModelIndex = tc.getModelIndex();        
        // tooltips is indexed by model column, so entries follow columns the user drags: if model
        // column 2 is shown first, hovering it returns tooltips.get(2). A null or short list gives
        // null.
        if (tooltips != null && realModelIndex < tooltips.size()) {
            tooltip = tooltips.get(realModelIndex);
        }
        
        return tooltip;
    }    
    
    @Override
    public void updateUI() {

        // Reuses the same instance rather than the look and feel's UI, so a look-and-feel change
        // keeps the filtered painting.
        setUI(ui);

        resizeAndRepaint();
        invalidate();
    }
}
