/*
 * Shows cells of the listed columns in a text area instead of the wrapped renderer's component, so
 * their text can span several lines; other columns go to the wrapped renderer.
 */
package com.raltarel.serverview.beans.svfilteredtable.renderers;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

public class TextAreaRenderer implements TableCellRenderer {
    private TableCellRenderer delegate;

    private List<Integer> columns = new ArrayList<Integer>();

    /**
     * One area is reused for every matching cell, and each call overwrites its text.
     */
    private JTextArea area = new JTextArea();

    public TextAreaRenderer(TableCellRenderer delegate, List<Integer> columns) {
        this.delegate = delegate;
        this.columns = columns;
    }

    public Component getTableCellRendererComponent(JTable table,
            Object aValue, boolean isSelected, boolean hasFocus, int row,
            int col) {

        Component cell = null;

        if (columns.contains(col)) {
            // A null value shows as empty. Selection and focus are not applied, so the area keeps
            // its own colors unless an outer wrapper sets them.
            area.setText(aValue == null ? "" : aValue.toString());
            cell = area;
        } else
            cell =
                    delegate.getTableCellRendererComponent(table, aValue,
                            isSelected, hasFocus, row, col);

        return cell;
    }
}
