/*
 * Highlights an editable cell while the mouse pointer is over it by switching its foreground to
 * the provider's editable color; everything else comes from the wrapped renderer.
 */
package com.raltarel.serverview.beans.svfilteredtable.renderers;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class EditableCellRenderer implements TableCellRenderer {
    private TableCellRenderer delegate;

    private ColorProvider provider;

    public EditableCellRenderer(TableCellRenderer delegate,
            ColorProvider provider) {
        this.delegate = delegate;
        this.provider = provider;
    }

    public Component getTableCellRendererComponent(JTable table,
            Object aValue, boolean isSelected, boolean hasFocus, int row,
            int col) {

        Component label = delegate
                .getTableCellRendererComponent(table, aValue, isSelected,
                        hasFocus, row, col);

        // Selected cells keep the delegate's foreground, so the selection colors stay as they are.
        if (!isSelected) {
            Color foreground = provider.getForegroundColor(row);

            // The position is null when the pointer is outside the table. In that case, and for
            // cells the table reports as not editable, the foreground is left as the delegate set
            // it.
            Point mouse = table.getMousePosition();
            if ((null != mouse) && table.isCellEditable(row, col)) {

                int mouseRow = table.rowAtPoint(mouse);
                int mouseColumn = table.columnAtPoint(mouse);
                if ((mouseRow == row) && (mouseColumn == col)) {
                    foreground = provider.getEditableForeground();
                }
                // An editable cell that is not the one under the pointer gets the normal row
                // foreground.
                label.setForeground(foreground);
            }
        }

        return label;
    }
}
