/*
 * Colors every cell of the wrapped renderer from the provider: selection colors for selected
 * cells, and for the rest the row foreground on a striped or plain background chosen by the
 * table's zebra flag.
 */
package com.raltarel.serverview.beans.svfilteredtable.renderers;

import com.raltarel.serverview.beans.svfilteredtable.SVFilteredTable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SelectedRowRenderer implements TableCellRenderer {
    private TableCellRenderer delegate;

    private ColorProvider provider;

    public SelectedRowRenderer(TableCellRenderer delegate,
            ColorProvider provider) {
        this.delegate = delegate;
        this.provider = provider;
    }

    public Component getTableCellRendererComponent(JTable table,
            Object aValue, boolean isSelected, boolean hasFocus, int row,
            int col) {
        Component cell = delegate.getTableCellRendererComponent(table,
                aValue, isSelected, hasFocus, row, col);

        // Both colors are always set, replacing whatever the delegate chose, including its own
        // selection colors.
        Color foreground;
        Color background;
        if (isSelected) {
            foreground = provider.getSelectedForeground();
            background = provider.getSelectedBackground();
        } else {
            foreground = provider.getForegroundColor(row);
            // The cast means this renderer works only in an SVFilteredTable; any other JTable
            // fails on its first unselected cell.
            if (((SVFilteredTable)table).isZebraLook()) 
                background = provider.getZebraBackgroundColor(row);
            else
                background = provider.getBackgroundColor(row);
        }
        cell.setBackground(background);
        cell.setForeground(foreground);

        return cell;
    }
}
