package com.raltarel.serverview.beans.svgenerictree;

import com.raltarel.serverview.util.SVColorHandler;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.tree.DefaultTreeCellRenderer;

public class SVTreeRenderer extends DefaultTreeCellRenderer {
    public static final SVColorHandler SV_COLOR_HANDLER = SVColorHandler.getInstance();
    public static final Color SELECTION_BACKGROUND_COLOR = SV_COLOR_HANDLER.getBackgrColor(SVColorHandler.svBackgroundIds.SelectedText);
    public static final Color SELECTION_FOREGROUND_COLOR = SV_COLOR_HANDLER.getForgroundColor(SVColorHandler.svForegroundIds.SelectedText);
    private int preferredHeight = -1;
    protected Color textFocusSelectionColor;

    public SVTreeRenderer() {
        setBackgroundSelectionColor(SELECTION_BACKGROUND_COLOR);
        setTextSelectionColor(SELECTION_FOREGROUND_COLOR);
        textFocusSelectionColor = getTextSelectionColor();
    }

    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        // Keep the tallest row height seen so far, ignoring heights of 100 and more
        d.height++;
        if (preferredHeight > d.height) {
            d.height = preferredHeight;
        }
        else if (preferredHeight < d.height) {
            if (d.height < 100) preferredHeight = d.height;
        }

        return d;
    }

    public void setBackgroundSelectionColor(Color newColor) {
        super.setBackgroundSelectionColor(newColor);
    }

    public void setTextSelectionColor(Color newColor) {
        this.textFocusSelectionColor = newColor;
        super.setTextSelectionColor(newColor);
    }

    /**
     * Restores the text selection color used while focused.
     */
    public void focusGained() {
        super.setTextSelectionColor(textFocusSelectionColor);
    }

    /**
     * Uses black as text selection color while unfocused.
     */
    public void focusLost() {
        super.setTextSelectionColor(Color.black);
    }

    public int getPreferredHeight() {
        return preferredHeight;
    }

    public void setPreferredHeight(int i) {
        preferredHeight = i;
    }

} // end of SVTreeRenderer.java
