package com.raltarel.serverview.swing.foldingpane;

import org.jdesktop.swingx.MultiSplitLayout;

/**
 * Class <CODE>SVMultiSplitLayout</CODE> is the MultiSplitLayout of an
 * SVMultiSplitPane: it does not hand out disabled SVDividers for dragging,
 * and a collapsed SVLeaf gets no share of the space.
 */
public class SVMultiSplitLayout extends MultiSplitLayout {
    /**
     * Returns the enabled divider at a point; JXMultiSplitPane drags only
     * this divider and shows the resize cursor only over it.
     * 
     * @return the divider, or null if there is none or it is disabled
     */
    @Override
    public Divider dividerAt(int x, int y) {
        Divider divider = super.dividerAt(x, y);
        if (divider instanceof SVMultiSplitPane.SVDivider && !((SVMultiSplitPane.SVDivider) divider).isEnabled())
            return null;
        return divider;
    }

    /**
     * A leaf that can be collapsed: a collapsed leaf has the weight 0, so it
     * gets no space when laid out by weight (only the user minimum size in
     * USER_MIN_SIZE_LAYOUT) and neither grows nor shrinks with the pane.
     */
    public static class SVLeaf extends MultiSplitLayout.Leaf {
        private boolean collapsed = false;

        /**
         * @param collapsed true if the leaf's component is collapsed
         */
        public void setCollapsed(boolean collapsed) {
            this.collapsed = collapsed;
        }

        /**
         * @return 0 if the leaf is collapsed, else its weight
         */
        @Override
        public double getWeight() {
            return collapsed ? 0.0 : super.getWeight();
        }
    }
}
