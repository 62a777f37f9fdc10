/*
 * Renders address cells as text produced by a configurable Format, on the JLabel that the wrapped
 * renderer returns, placed left of any icon with no gap. When built with a color provider it also
 * applies selection or row colors, as the selected-row renderer does; when built without one, the
 * delegate's colors stay. The format and delegate can be swapped later through the setters and
 * take effect on the next render, since the render method reads them through the getters.
 */
package com.raltarel.serverview.beans.svfilteredtable.renderers;

import com.raltarel.serverview.beans.svfilteredtable.SVFilteredTable;

import java.awt.Color;
import java.awt.Component;
import java.text.FieldPosition;
import java.text.Format;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SVInetAddressRenderer implements TableCellRenderer{

    private TableCellRenderer defaultRenderer;
    private Format ipFormat;
    /**
     * Null means the color step is skipped.
     */
    private ColorProvider provider = null;

    public SVInetAddressRenderer(TableCellRenderer defaultRenderer, Format ipFormat) {
        this.defaultRenderer = defaultRenderer;
        this.ipFormat = ipFormat;
    }
    public SVInetAddressRenderer(TableCellRenderer defaultRenderer, Format ipFormat, ColorProvider provider) {
        this.defaultRenderer = defaultRenderer;
        this.ipFormat = ipFormat;
        this.provider = provider;
    }


    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        // The cast requires the delegate to return a JLabel; any other component type fails here
        // with a ClassCastException.
        JLabel jLabel =
            (JLabel)getDefaultRenderer().getTableCellRendererComponent(table, value, isSelected,
                                        hasFocus, row,
                                        column);
        jLabel.setHorizontalTextPosition(JLabel.LEFT);
        jLabel.setIconTextGap(0);
        // A null value keeps whatever text the delegate set. Otherwise the Format decides the
        // text, and a value it cannot format makes it throw IllegalArgumentException.
        if (value != null){
            jLabel.setText((getIpFormat().format(value,
                                                 new StringBuffer(), new FieldPosition(0))).toString());
        }
        if (provider != null){
        Color foreground;
        Color background;
        if (isSelected) {
            foreground = provider.getSelectedForeground();
            background = provider.getSelectedBackground();
        } else {
            foreground = provider.getForegroundColor(row);
                // Reached only with a provider and an unselected cell, and requires the table to
                // be an SVFilteredTable.
                if (((SVFilteredTable)table).isZebraLook()) 
                    background = provider.getZebraBackgroundColor(row);
                else
                    background = provider.getBackgroundColor(row);
        }
        jLabel.setBackground(background);
        jLabel.setForeground(foreground);
        }
        return jLabel;
    }

    public TableCellRenderer getDefaultRenderer() {
        return defaultRenderer;
    }

    public void setDefaultRenderer(TableCellRenderer defaultRenderer) {
        this.defaultRenderer = defaultRenderer;
    }

    public Format getIpFormat() {
        return ipFormat;
    }

    public void setIpFormat(Format ipFormat) {
        this.ipFormat = ipFormat;
    }
}
