/*
 * Answers every color request from a fixed set of colors looked up once, when the class is
 * initialized, in the shared color handler, so later lookups there do not change these fields.
 * Only the zebra color depends on the row; the plain background and foreground ignore it.
 */
package com.raltarel.serverview.beans.svfilteredtable.renderers;

import com.raltarel.serverview.util.SVColorHandler;

import java.awt.Color;

public class ColorProviderImpl implements ColorProvider {
    private static final Color WHITE = 
    SVColorHandler.getInstance().
        getBackgrColor(SVColorHandler.svBackgroundIds.TableCell);
    private static final Color LIGHT_GREY = 
        SVColorHandler.getInstance().
            getBackgrColor(SVColorHandler.svBackgroundIds.TableCellAlt);   
    private static final Color BACKGROUND_SELECTED = 
        SVColorHandler.getInstance().
            getBackgrColor(SVColorHandler.svBackgroundIds.SelectedText);    
    private static final Color TEXT_NORMAL = 
        SVColorHandler.getInstance().
            getForgroundColor(SVColorHandler.svForegroundIds.Text);       
    private static final Color TEXT_SELECTED = 
        SVColorHandler.getInstance().
            getForgroundColor(SVColorHandler.svForegroundIds.SelectedText);
    /**
     * Editable text and hyperlink text both come from the handler's Link foreground, so the two
     * look the same.
     */
    private static final Color TEXT_EDITABLE = 
        SVColorHandler.getInstance().
            getForgroundColor(SVColorHandler.svForegroundIds.Link);    
    private static final Color TEXT_HYPERLINK = 
        SVColorHandler.getInstance().
            getForgroundColor(SVColorHandler.svForegroundIds.Link);    

    /**
     * Even rows get the plain cell color and odd rows the alternate one: row 0 is WHITE, row 1
     * LIGHT_GREY, row 2 WHITE again. A negative row gives a remainder of -1, not 0, and so gets
     * LIGHT_GREY.
     */
    public Color getZebraBackgroundColor(int row) {
        return (row % 2 == 0) ? WHITE : LIGHT_GREY;
    }

    /**
     * Same color for every row; the renderers use it when the table is not in zebra mode.
     */
    public Color getBackgroundColor(int row) {
        return WHITE;
    }

    public Color getForegroundColor(int row) {
        return TEXT_NORMAL;
    }

    public Color getSelectedBackground() {
        return BACKGROUND_SELECTED;
    }

    public Color getSelectedForeground() {
        return TEXT_SELECTED;
    }

    public Color getEditableForeground() {
        return TEXT_EDITABLE;
    }

    public Color getHyperlinkForeground() {
        return TEXT_HYPERLINK;
    }
}
