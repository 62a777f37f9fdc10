/*
 * Renders table cells whose value is a JLabel by copying that label's text, icon and tooltip onto
 * this renderer; any other value gets the default rendering. The superclass call runs setValue,
 * which does the copying, before the preferred size is widened for an icon.
 */
package com.raltarel.serverview.beans.svsimpletable.renderers;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SVLabelTableCellRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof JLabel) {
            JLabel label = (JLabel) value;
            Icon icon = label.getIcon();
            if (icon != null) {
                // Make room for the icon next to the text
                Dimension dim = label.getPreferredSize();
                // The width adds the label's icon-text gap and the icon width to the label's
                // preferred width. For example, a preferred width of 80, a gap of 4 and a 16-pixel
                // icon give 100.
                dim.width += label.getIconTextGap();
                dim.width += icon.getIconWidth();
                setPreferredSize(dim);
            }
        }
        return this;
    }

    @Override
    protected void setValue(Object value) {
        if (value instanceof JLabel) {
            JLabel label = (JLabel) value;
            setText(label.getText());
            setIcon(label.getIcon());
            setToolTipText(label.getToolTipText());
            return;
        }
        super.setValue(value);
    }
}
