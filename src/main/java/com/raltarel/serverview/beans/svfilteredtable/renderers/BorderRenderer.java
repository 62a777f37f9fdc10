/*
 * Puts a fixed border on each cell that the wrapped renderer produces, after that renderer has set
 * everything else.
 */
package com.raltarel.serverview.beans.svfilteredtable.renderers;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class BorderRenderer implements TableCellRenderer {
    private TableCellRenderer delegate;

    private Border border;

    public BorderRenderer(TableCellRenderer delegate, Border border) {
        this.delegate = delegate;
        this.border = border;
    }

    public Component getTableCellRendererComponent(JTable table,
            Object aValue, boolean isSelected, boolean hasFocus, int row,
            int col) {
        Component cell = delegate.getTableCellRendererComponent(table,
                aValue, isSelected, hasFocus, row, col);


        // Only Swing components carry a border, so any other component from the delegate is
        // returned as it came. A null border passed to the constructor leaves the component with
        // no border, dropping any border the delegate set, such as a focus border.
        if (cell instanceof JComponent) {
            JComponent rendererComponent = (JComponent) cell;
            rendererComponent.setBorder(border);
        }

        return cell;
    }
}
