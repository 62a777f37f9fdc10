/*
 * Styles the cells of chosen view columns as hyperlinks. Their values may be rendered again as
 * underlined HTML text, and their colors are set from the provider, with the link color used only
 * for ServerListObject values. Cells in other columns are passed to the wrapped renderer.
 * Unselected cells in the listed columns cast the table to SVFilteredTable, whose zebra flag picks
 * their background.
 */
package com.raltarel.serverview.beans.svfilteredtable.renderers;

import com.raltarel.serverview.beans.svfilteredtable.SVFilteredTable;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class HyperLinkRenderer implements TableCellRenderer {

    private TableCellRenderer delegate;
    private ColorProvider provider;
    /**
     * Column indexes to match against the col argument, which is a view column index. The
     * constructor replaces this empty list with the caller's list by plain assignment.
     */
    private List<Integer> columns = new ArrayList<Integer>();
    boolean useHTMLTags = false;
    
    public HyperLinkRenderer(TableCellRenderer delegate,
                             List<Integer> columns, boolean useHTMLTags, 
                             ColorProvider provider) {
        this.delegate = delegate;
        this.provider = provider;
        this.useHTMLTags = useHTMLTags;
        this.columns = columns;
    }

    public Component getTableCellRendererComponent(JTable table,
                                                   Object aValue, boolean isSelected, boolean hasFocus, int row,
                                                   int col) {
        Component cell =
            delegate.getTableCellRendererComponent(table, aValue, isSelected,
                                                   hasFocus, row, col);

        // Autoboxes col to an Integer, so the match is by value; an empty list sends every column
        // to the plain branch, where the delegate is called a second time with the original value.
        if (columns.contains(col)) {
            
            // The delegate is asked again with the value's text wrapped in HTML underline tags,
            // and the component from that call is the one that gets styled; a null value keeps the
            // first rendering.
            if (this.useHTMLTags && aValue != null){
            String html =
               "<html>" + "<u>" + aValue.toString() + "</u>" + "<html>";
           cell = delegate.getTableCellRendererComponent(table, html, isSelected,
                                              hasFocus, row, col);
            }
            Color foreground;
            Color background;
            if (isSelected) {
                foreground = provider.getSelectedForeground();
                background = provider.getSelectedBackground();
            } else {
                // only ServerListObject values are shown as hyperlinks
                if (aValue instanceof ServerListObject) {
                    foreground = provider.getHyperlinkForeground();
                } else {
                    foreground =  Color.BLACK;
                }
                // Unselected link cells follow the table's zebra flag, which the register sets
                // when it installs the zebra renderer.
                if (((SVFilteredTable)table).isZebraLook()) 
                    background = provider.getZebraBackgroundColor(row);
                else
                    background = provider.getBackgroundColor(row);
            }
            cell.setBackground(background);
            cell.setForeground(foreground);

        } else
            cell = delegate.getTableCellRendererComponent(table, aValue, isSelected,
                                                       hasFocus, row, col);

        return cell;
    }
}
