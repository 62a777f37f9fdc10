/*
 * Forces one fixed font on every cell that the wrapped renderer produces.
 */
package com.raltarel.serverview.beans.svfilteredtable.renderers;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class FontRenderer implements TableCellRenderer {
    private TableCellRenderer delegate;

    private Font font;

    public FontRenderer(TableCellRenderer delegate, Font font) {
        this.delegate = delegate;
        this.font = font;
    }

    public Component getTableCellRendererComponent(JTable table,
            Object aValue, boolean isSelected, boolean hasFocus, int row,
            int col) {
        Component cell = delegate.getTableCellRendererComponent(table,
                aValue, isSelected, hasFocus, row, col);

        // Replaces the font rather than deriving from it, so a bold style set by an inner wrapper
        // is lost; registering this after the bold renderer cancels the bold.
        cell.setFont(font);

        return cell;
    }
}
