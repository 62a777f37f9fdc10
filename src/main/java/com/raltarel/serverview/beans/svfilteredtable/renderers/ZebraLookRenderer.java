/*
 * Stripes every cell of the wrapped renderer by row, with alternating backgrounds and the normal
 * foreground, whether or not the cell is selected.
 */
package com.raltarel.serverview.beans.svfilteredtable.renderers;

import com.raltarel.serverview.util.SVTrace;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ZebraLookRenderer implements TableCellRenderer {
    private TableCellRenderer delegate;

    private ColorProvider provider;

    public ZebraLookRenderer(TableCellRenderer delegate,
            ColorProvider provider) {
        this.delegate = delegate;
        this.provider = provider;
    }

    public Component getTableCellRendererComponent(JTable table,
            Object aValue, boolean isSelected, boolean hasFocus, int row,
            int col) {

        Component cell = delegate.getTableCellRendererComponent(table, aValue,
                isSelected, hasFocus, row, col);

        // A null component is traced at level 1, together with the delegate that produced it.
        if (null == cell)
            SVTrace.print(1,
                "NULL component for renderer = " + delegate);
        
        // Selection is ignored here; a selected-row renderer registered afterwards wraps this one
        // and replaces these colors for selected cells.
        cell.setBackground(provider.getZebraBackgroundColor(row));
        cell.setForeground(provider.getForegroundColor(row));

        return cell;
    }
}
