/*
 * Makes every cell produced by the wrapped renderer bold, keeping that renderer's text, colors and
 * size and changing only the font style.
 */
package com.raltarel.serverview.beans.svfilteredtable.renderers;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class BoldRowRenderer implements TableCellRenderer {
    protected TableCellRenderer delegate;

    public BoldRowRenderer(TableCellRenderer delegate) {
        this.delegate = delegate;
    }

    public Component getTableCellRendererComponent(JTable table,
            Object aValue, boolean isSelected, boolean hasFocus, int row,
            int col) {
        Component cell = delegate.getTableCellRendererComponent(table,
                aValue, isSelected, hasFocus, row, col);

        // Derives from whatever font the delegate left on the component, so family and size carry
        // over; deriving bold from a font that is already bold leaves it bold.
        Font font = cell.getFont();
        font = font.deriveFont(Font.BOLD);
        cell.setFont(font);

        return cell;
    }
}
