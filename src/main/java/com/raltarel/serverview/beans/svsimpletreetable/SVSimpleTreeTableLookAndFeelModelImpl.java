/*
 * Applies the tree-table styling to a JTable: grid colour, alternate-row striping built from the
 * two inherited zebra colours, and the selection and normal foreground and background colours. The
 * striping highlighter is stored before setShowGridZebraLook is called on the table.
 */
package com.raltarel.serverview.beans.svsimpletreetable;

import com.raltarel.serverview.beans.svsimpletable.SVSimpleTableLookAndFeelModelImpl;

import javax.swing.JTable;

import org.jdesktop.swingx.decorator.HighlighterFactory;

public class SVSimpleTreeTableLookAndFeelModelImpl extends SVSimpleTableLookAndFeelModelImpl {
    @Override
    public void setSvLookAndFeel(JTable table) {
        table.setGridColor(CELL_GRID_COLOR);
        setZedraHighlighter(HighlighterFactory.createAlternateStriping(ZEBRA_1_COLOR, ZEBRA_2_COLOR));
        setShowGridZebraLook(true, table);
        table.setSelectionForeground(SELECTED_FOREGROUND_COLOR);
        table.setSelectionBackground(SELECTED_BACKGROUND_COLOR);
        table.setForeground(NORMAL_FOREGROUND_COLOR);
        table.setBackground(NORMAL_BACKGROUND_COLOR);
    }
}
