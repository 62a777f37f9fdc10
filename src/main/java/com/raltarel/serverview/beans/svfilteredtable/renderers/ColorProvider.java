/*
 * Supplies the colors that the table renderers apply; the methods taking a row let colors vary by
 * row, as in alternating zebra stripes.
 */
package com.raltarel.serverview.beans.svfilteredtable.renderers;

import java.awt.Color;

public interface ColorProvider {

    Color getZebraBackgroundColor(int row);

    Color getBackgroundColor(int row);

    Color getForegroundColor(int row);

    Color getSelectedBackground();

    Color getSelectedForeground();

    Color getEditableForeground();

    Color getHyperlinkForeground();
}
