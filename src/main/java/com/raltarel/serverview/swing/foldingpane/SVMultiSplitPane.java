package com.raltarel.serverview.swing.foldingpane;

import java.awt.Rectangle;

import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;

/**
 * Class <CODE>SVMultiSplitPane</CODE> is a JXMultiSplitPane laid out by an
 * SVMultiSplitLayout, whose dividers can be moved by the program and, as
 * SVDivider, be disabled for the user.
 */
@SuppressWarnings("serial")
public class SVMultiSplitPane extends JXMultiSplitPane {
    /**
     * Creates the pane with an SVMultiSplitLayout.
     */
    public SVMultiSplitPane() {
        super(new SVMultiSplitLayout());
    }

    /**
     * Moves a divider as a drag by the user does: the dividers keep their
     * places from now on and the nodes beside the divider take the sizes
     * up to it at the next layout.
     * 
     * @param divider the divider to move
     * @param location its new x (vertical divider) or y
     */
    public void setDividerLocation(MultiSplitLayout.Divider divider, int location) {
        getMultiSplitLayout().setFloatingDividers(false);
        Rectangle bounds = divider.getBounds();
        if (divider.isVertical())
            bounds.x = location;
        else
            bounds.y = location;
        divider.setBounds(bounds);
    }

    /**
     * A divider that can be disabled: a disabled divider cannot be dragged.
     */
    public static class SVDivider extends MultiSplitLayout.Divider {
        private boolean enabled = true;

        /**
         * @return true if the user can drag the divider
         */
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * @param enabled true to let the user drag the divider
         */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
