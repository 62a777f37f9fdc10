/*
 * Moves the dividers of a multi-split pane whose panes are stacked top to bottom, so that one
 * folding pane can collapse to the layout's minimum size or expand back. The freed or needed
 * height is shared among the other expanded folding panes in proportion to their heights. Each of
 * the two instance methods snapshots the enabled state of every top-level divider, enables them
 * all, runs the matching static collapse or expand routine, restores the snapshot and then sets
 * the dividers beside the pane. The routines choose a branch by where the other expanded panes lie
 * (above the pane, below it, or nowhere). They then walk sibling nodes away from the pane, moving
 * one divider per step and re-laying out by weight after each move. Only direct children of the
 * root split take part.
 */
package com.raltarel.serverview.swing.foldingpane;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.jdesktop.swingx.MultiSplitLayout;

/**
 * Keeps no fields of its own. All state lives in the pane's layout model, in each folding pane's
 * expanded flag and in each pane's stored last split height.
 */
public class SVMultyFoldingPaneSupport implements MultyFoldingPaneSupport{
    
    /**
     * Returns a table mapping each divider that is a direct child of the root split to its current
     * enabled flag. Dividers inside nested splits are not recorded.
     */
    public static Hashtable<SVMultiSplitPane.SVDivider, Boolean> collectEnableStates(final SVMultiSplitPane multiSplitPane)
    {
        Hashtable<SVMultiSplitPane.SVDivider, Boolean> dividersEnableStates = new Hashtable<SVMultiSplitPane.SVDivider, Boolean>();
        final MultiSplitLayout.Node node = multiSplitPane.getMultiSplitLayout().getModel();
        // Assumes the model root is a Split; a single Leaf root would make this cast throw
        // ClassCastException.
        final MultiSplitLayout.Split split = (MultiSplitLayout.Split) node;
        for (MultiSplitLayout.Node current : split.getChildren()) {
            if (current instanceof SVMultiSplitPane.SVDivider) {
                Boolean enable = ((SVMultiSplitPane.SVDivider)current).isEnabled();
				dividersEnableStates.put((SVMultiSplitPane.SVDivider) current, enable);
            }
        }
        return dividersEnableStates;
    }
    
    /**
     * Writes back the flags captured by collectEnableStates, matching dividers by identity as
     * Hashtable keys.
     */
    public static void setDividersEnableStates(final SVMultiSplitPane multiSplitPane, Hashtable<SVMultiSplitPane.SVDivider, Boolean> dividersEnableStates)
    {
        final MultiSplitLayout.Node node = multiSplitPane.getMultiSplitLayout().getModel();
        final MultiSplitLayout.Split split = (MultiSplitLayout.Split) node;
        for (MultiSplitLayout.Node current : split.getChildren()) {
            if (current instanceof SVMultiSplitPane.SVDivider) {
                Boolean enable = dividersEnableStates.get((SVMultiSplitPane.SVDivider) current);
                // A divider with no entry, for example one added after the snapshot, keeps
                // whatever state it has now.
                if (enable == null)
				{
					continue;
				}
                ((SVMultiSplitPane.SVDivider)current).setEnabled(enable);
            }
        }
    }
    
    /**
     * Turns on every top-level divider. The public entry points do this so that the divider moves
     * run with all dividers enabled before the snapshot is put back.
     */
    public static void clearDividersEnableStates(final SVMultiSplitPane multiSplitPane)
    {
        final MultiSplitLayout.Node node = multiSplitPane.getMultiSplitLayout().getModel();
        final MultiSplitLayout.Split split = (MultiSplitLayout.Split) node;
        for (MultiSplitLayout.Node current : split.getChildren()) {
            if (current instanceof SVMultiSplitPane.SVDivider) {
                ((SVMultiSplitPane.SVDivider)current).setEnabled(true);
            }
        }
    }

     /**
     * enable - divider deoending on the next folding bane state: if it is 
     * extended then enable divider
     * @param current
     * @param multiSplitPane
     */
    public static void enableDividers(final FoldingPane current, final SVMultiSplitPane multiSplitPane ){ 
        // A pane that has no node in the layout leaves every divider untouched and skips the
        // repaint.
        final MultiSplitLayout.Node node = multiSplitPane.getMultiSplitLayout().getNodeForComponent(current);
        if(node == null){
            return;
        }

        //previous divaders state
        MultiSplitLayout.Node prevSibling = node.previousSibling();
        // The divider above is enabled only when the leaf above it holds an expanded folding pane.
        // If that leaf holds some other component, the divider keeps its state. If there is no
        // leaf above the divider, the divider is enabled.
        if(prevSibling != null && prevSibling instanceof SVMultiSplitPane.SVDivider){
            MultiSplitLayout.Node leaf = prevSibling.previousSibling();
            if(leaf != null && leaf instanceof MultiSplitLayout.Leaf){
                Component component = multiSplitPane.getMultiSplitLayout().getComponentForNode(leaf);                
                if (component != null && component instanceof FoldingPane) {
                    FoldingPane foldingPane = (FoldingPane)component;
                    if(foldingPane.isExpanded()){
                        ((SVMultiSplitPane.SVDivider)prevSibling).setEnabled(true);
                    }else{
                        ((SVMultiSplitPane.SVDivider)prevSibling).setEnabled(false);
                    }
                }
            }else{
                ((SVMultiSplitPane.SVDivider)prevSibling).setEnabled(true);
            }        
        }   

            //next divaders state
        MultiSplitLayout.Node nextChild = node.nextSibling();
        // Mirrors the upper case. For example, if the pane below is collapsed, the divider between
        // it and this pane ends up disabled. If the divider is the last node, it ends up enabled.
        if(nextChild != null && nextChild instanceof SVMultiSplitPane.SVDivider){
            MultiSplitLayout.Node leaf = nextChild.nextSibling();
            if(leaf != null && leaf instanceof MultiSplitLayout.Leaf){
                Component component = multiSplitPane.getMultiSplitLayout().getComponentForNode(leaf);                
                if (component != null && component instanceof FoldingPane) {
                    FoldingPane foldingPane = (FoldingPane)component;
                    if(foldingPane.isExpanded()){
                        ((SVMultiSplitPane.SVDivider)nextChild).setEnabled(true);
                    }else{
                        ((SVMultiSplitPane.SVDivider)nextChild).setEnabled(false);
                    }
                }
            }else{ 
                ((SVMultiSplitPane.SVDivider)nextChild).setEnabled(true);
            }            
        }        
        //need to repaint dividers/
        multiSplitPane.repaint();
    }

        /**
     * Disables the dividers next to the given folding pane.
     * @param current
     * @param multiSplitPane
     */
    public static void disableDividers(final FoldingPane current, final SVMultiSplitPane multiSplitPane ){
        // Unlike enableDividers, this ignores the neighbours' states and turns off both adjacent
        // dividers, so the collapsed pane cannot be dragged open.
        MultiSplitLayout.Node node = multiSplitPane.getMultiSplitLayout().getNodeForComponent(current);

        if(node == null){
            return;
        }
        //disable all the divaders          
        MultiSplitLayout.Node prevSibling = node.previousSibling();
        if(prevSibling != null && prevSibling instanceof SVMultiSplitPane.SVDivider){
            ((SVMultiSplitPane.SVDivider)prevSibling).setEnabled(false);
        }   
        MultiSplitLayout.Node nextChild = node.nextSibling();
        if(nextChild != null && nextChild instanceof SVMultiSplitPane.SVDivider){
            ((SVMultiSplitPane.SVDivider)nextChild).setEnabled(false);
        }
        //need to repaint dividers/
        multiSplitPane.repaint();
    }
    
    /**
     * Expands the given folding pane, moving the dividers of the other panes.
     * @param multiSplitPane
     * @param current
     */
    public  static void doExpandMultyFolderPane(SVMultiSplitPane multiSplitPane, FoldingPane current)
    {
        // 1. Clears collapsing mode for particular FoldingPane element;
        // 2. Performs expanding injected pane;

        MultiSplitLayout.Node currentNode = multiSplitPane.getMultiSplitLayout().getNodeForComponent(current);
        // The leaf's collapsed flag is cleared before any measuring, so the layout treats the leaf
        // as a normal one during the divider moves below.
        setCollapseMode(currentNode, false);

        // Looks only at the other panes, not at the pane being expanded.
        boolean isAllCollapsed = isAllCollapsed(multiSplitPane, current);
        if (isAllCollapsed) {
            expandIfAllCollapsed(multiSplitPane, current);
            return;
        }

        // If some expanded pane lies below, the height is taken from the panes below by pushing
        // dividers down. Otherwise it must come from the expanded panes above by pulling dividers
        // up.
        List<FoldingPane> folderPains = getAlreadyExpandedFoldingPainsDownToCurrentFolding(multiSplitPane, current);
        if (!folderPains.isEmpty()) {
            expandsIfNotAllCollapsed2Down(multiSplitPane, current);
        } else {
            expandsIfNotAllCollapsed2Up(multiSplitPane, current);
        }
    }
    

    /**
     * Used when no other folding pane is expanded, so the space has to come from the collapsed
     * panes below the pane being expanded.
     */
    private static void expandIfAllCollapsed(final SVMultiSplitPane multiSplitPane, final FoldingPane current)
    {
        // If the last child of the root is not a folding pane, nothing moves. In that case the
        // content frame is not shown either.
        Component lastFolder = getLastFolderPane(multiSplitPane);
        if (lastFolder == null) {
            return;
        }
        // The last pane already reaches the bottom, so showing its content and re-laying out by
        // weight is enough.
        if (lastFolder == current) {
            current.getContentFrame().setVisible(true);
            multiSplitPane.getMultiSplitLayout().layoutByWeight(multiSplitPane);
            return;
        }
        // Every divider is pushed down by the height of the last, collapsed pane. For example,
        // with a 20 px last pane, a divider at y 300 moves to 320.
        final int minFolderHeight = lastFolder.getBounds().height;
        final MultiSplitLayout.Node candidate4Expanding = multiSplitPane.getMultiSplitLayout().getNodeForComponent(current);
        if(candidate4Expanding == null){
            return ;
        }
        MultiSplitLayout.Node node = multiSplitPane.getMultiSplitLayout().getNodeForComponent(lastFolder);
        // Walks upward from the last pane's leaf and stops at the expanding pane's leaf. Each
        // divider in between is moved, and the layout is redone after each move, so the next
        // divider's position is read from the updated layout.
        while (node != null) {
            if (node instanceof MultiSplitLayout.Divider) {
                MultiSplitLayout.Divider divider = (MultiSplitLayout.Divider) node;
                multiSplitPane.setDividerLocation(divider, divider.getBounds().y + minFolderHeight);
                multiSplitPane.getMultiSplitLayout().layoutByWeight(multiSplitPane);
            }
            if(node == candidate4Expanding){
                break;
            }
            node = node.previousSibling();
        }
    }
    
    private static void expandsIfNotAllCollapsed2Down(final SVMultiSplitPane multiSplitPane, final FoldingPane current)
    {
        final MultiSplitLayout.Node candidate4Expanding = multiSplitPane.getMultiSplitLayout().getNodeForComponent(current);
        // The expanding pane's current, collapsed height is the starting point; the target is its
        // stored last height, capped below.
        final int candidate4ExpandingHeight = candidate4Expanding.getBounds().height;

        List<FoldingPane> prevExpandedPanes = getAlreadyExpandedFoldingPainsDownToCurrentFolding(multiSplitPane, current);
        int minFoldingHeight = 1;
        /* if it can't be calculated take it as 1 ( the most small value )
        also that is correct because the min folding can't be zero*/

        if (!prevExpandedPanes.isEmpty()) {
            minFoldingHeight = getMinFoldingHeight(prevExpandedPanes);
        }
        // With only one expanded pane below, both its minimum and its average are halved. The
        // scale factors then cancel, and the net effect is to cap the expanding pane at half that
        // pane's height.
        if(prevExpandedPanes.size() == 1){
            minFoldingHeight/=2;
        }
        // k1 is the sum of the heights in units of the smallest one. Dividing by it and then
        // multiplying by each height over the minimum gives every pane a share proportional to its
        // height.
        float k1 = (float) (getSumFoldingHeight(prevExpandedPanes)) / (float) minFoldingHeight;

        // The stored height from the last collapse is the target, capped at the average height of
        // the expanded panes below.
        int candidate4ExpandingMinHeight = current.getLastSplitPanelHeight();
        int averageFoldingHeight = getAverageFoldingHeight(prevExpandedPanes);
        if(prevExpandedPanes.size() == 1){  
            averageFoldingHeight/=2;
        }
        if(averageFoldingHeight < candidate4ExpandingMinHeight){
            candidate4ExpandingMinHeight = averageFoldingHeight;
        }
        // k1 is zero only when the summed height is zero; 1 avoids dividing by zero.
        if(k1 == 0f){
            k1 = 1f;
        }
        // Worked case: panes below of 100 and 200, min 100, k1 = 3. Last height 150 is within the
        // average 150. Current height 20 gives k = 130 / 3 ≈ 43.3.
        float k = (float) (candidate4ExpandingMinHeight - candidate4ExpandingHeight) / k1;
        
        // Starts from the lowest expanded pane below and walks up toward the expanding pane.
        Component neighborFolderPane = prevExpandedPanes.get(prevExpandedPanes.size() - 1);
        MultiSplitLayout.Node neighborFolder = multiSplitPane.getMultiSplitLayout().getNodeForComponent(neighborFolderPane);
        int movePix = 0;
        // Heights are snapshotted before any divider moves, so every share is based on the sizes
        // before expansion.
        Hashtable<MultiSplitLayout.Node, Rectangle> currBoundsList = collectAllComponentBounds(multiSplitPane);
        
        while (neighborFolder != null) {
            if (neighborFolder instanceof MultiSplitLayout.Leaf) {
                Component currentFolderPane = multiSplitPane.getMultiSplitLayout().getComponentForNode(neighborFolder);
                if (currentFolderPane != null && currentFolderPane instanceof FoldingPane) {
                    // Reaching the expanding pane ends the walk; the divider directly below it has
                    // already been moved by the full amount.
                    if (current == currentFolderPane) {
                        return;
                    }
                    if (((FoldingPane) currentFolderPane).isExpanded()) {
                        Rectangle bounds = currBoundsList.get(neighborFolder);
                        // movePix accumulates as the walk goes up. Continuing the example, the 200
                        // pane adds round(2 × 43.3) = 87 and the 100 pane adds 43, for a total of
                        // 130. Each pane shrinks by its share, and the expanding pane grows by the
                        // full 130.
                        movePix += Math.round((float) bounds.height / (float) minFoldingHeight * k);

                    }
                    MultiSplitLayout.Node divider = neighborFolder.previousSibling();
                    if (divider instanceof MultiSplitLayout.Divider) {
                        Rectangle dividerBounds = ((MultiSplitLayout.Divider) divider).getBounds();
                        int deviderY = dividerBounds.y;
                        // The divider above each visited leaf moves down by the running total.
                        // This moves the top of that leaf and the bottom of the leaf above it.
                        multiSplitPane.setDividerLocation(((MultiSplitLayout.Divider) divider), deviderY + movePix);
                        multiSplitPane.getMultiSplitLayout().layoutByWeight(multiSplitPane);
                    }
                }
            }
            neighborFolder = neighborFolder.previousSibling();
        }
    }

    private static void expandsIfNotAllCollapsed2Up(final SVMultiSplitPane multiSplitPane, final FoldingPane current)
    {
        final MultiSplitLayout.Node candidate4Expanding = multiSplitPane.getMultiSplitLayout().getNodeForComponent(current);
        // Mirror of the downward case, used when no expanded pane lies below but some lie above.
        final int candidate4ExpandingHeight = candidate4Expanding.getBounds().height;
         // check up
        List<FoldingPane> prevExpandedPanes = getAlreadyExpandedFoldingPainsUpToCurrentFolding(multiSplitPane, current);
        int minFoldingHeight = 1;
        /* if it can't be calculated take it as 1 ( the most small value )
        also that is correct because the min folding can't be zero*/
        if (!prevExpandedPanes.isEmpty()) {
            minFoldingHeight = getMinFoldingHeight(prevExpandedPanes);
        }
        // There is no halving here, so a single expanded pane above can give up space up to its
        // whole height, within the stored last height.
        float k1 = (float) (getSumFoldingHeight(prevExpandedPanes)) / (float) minFoldingHeight;
        int candidate4ExpandingMinHeight = current.getLastSplitPanelHeight();
        int averageFoldingHeight = getAverageFoldingHeight(prevExpandedPanes);
        if(averageFoldingHeight < candidate4ExpandingMinHeight){
            candidate4ExpandingMinHeight = averageFoldingHeight;
        }
        if(k1 == 0f){
            k1 = 1f;
        }
        // Worked case: one pane above of 200 gives min 200, k1 = 1 and average 200. With last
        // height 150 and current height 20, k = 130, and the pane's divider moves up 130.
        float k = (float) (candidate4ExpandingMinHeight - candidate4ExpandingHeight) / k1;

        // The list is non-empty here: this branch runs only when some other pane is expanded and
        // none lies below, so one must lie above.
        Component neighborFolderPane = prevExpandedPanes.get(0);
        MultiSplitLayout.Node neighborFolder = multiSplitPane.getMultiSplitLayout().getNodeForComponent(neighborFolderPane);
        int movePix = 0;
        Hashtable<MultiSplitLayout.Node, Rectangle> currBoundsList = collectAllComponentBounds(multiSplitPane);
        
        while (neighborFolder != null) {
            if (neighborFolder instanceof MultiSplitLayout.Leaf) {
                Component currentFolderPane = multiSplitPane.getMultiSplitLayout().getComponentForNode(neighborFolder);
                if (currentFolderPane != null && currentFolderPane instanceof FoldingPane) {
                    if (current == currentFolderPane) {
                        return;
                    }
                    if (((FoldingPane) currentFolderPane).isExpanded()) {
                        Rectangle bounds = currBoundsList.get(neighborFolder);
                        // Walking downward from the topmost expanded pane, the total grows with
                        // each expanded pane passed. Each divider after a leaf is pulled up by the
                        // running total.
                        movePix += Math.round((float) bounds.height / (float) minFoldingHeight * k);
                    }
                    MultiSplitLayout.Node divider = neighborFolder.nextSibling();
                    if (divider instanceof MultiSplitLayout.Divider) {
                        Rectangle dividerBounds = ((MultiSplitLayout.Divider) divider).getBounds();
                        int deviderY = dividerBounds.y;
                        // Dividers move up, so y decreases by movePix; the expanding pane's top
                        // divider receives the full amount just before the walk returns.
                        multiSplitPane.setDividerLocation(((MultiSplitLayout.Divider) divider), deviderY - movePix);
                        multiSplitPane.getMultiSplitLayout().layoutByWeight(multiSplitPane);
                    }
                }
            }
            neighborFolder = neighborFolder.nextSibling();
        }
    }

    
    /**
     * Returns a copy of each root child's bounds, keyed by node, including dividers. An empty
     * table is returned when there is no model.
     */
    private static Hashtable<MultiSplitLayout.Node, Rectangle> collectAllComponentBounds(SVMultiSplitPane multiSplitPane)
    {
        // returns hashtable of all fodlers with it bounds rectangles
        Hashtable<MultiSplitLayout.Node, Rectangle> componentBoundsList = 
                new Hashtable<MultiSplitLayout.Node, Rectangle>();
        MultiSplitLayout.Node model = multiSplitPane.getMultiSplitLayout().getModel();
        if (model == null) {
            return componentBoundsList;
        }
        final List<MultiSplitLayout.Node> children = ((MultiSplitLayout.Split) model).getChildren();
        for (MultiSplitLayout.Node child : children) {
            final Rectangle bounds = child.getBounds();
            // Copying the fields into a new Rectangle gives the table values of its own, fixed at
            // the moment of the call, while later steps move dividers and re-lay out.
            final Rectangle rectangle = new Rectangle();
            rectangle.x = bounds.x;
            rectangle.y = bounds.y;
            rectangle.width = bounds.width;
            rectangle.height = bounds.height;
            componentBoundsList.put(child, rectangle);
        }
        return componentBoundsList;
    }

    /**
     * Collects the expanded folding panes that come before the target, in top-to-bottom order. If
     * the target is not among the children, every expanded pane is returned.
     */
    private static List<FoldingPane> getAlreadyExpandedFoldingPainsUpToCurrentFolding(SVMultiSplitPane multiSplitPane,
            Component target)
    {
        // returns list of folders expanded before the given folder
        List<FoldingPane> currentFolderPainsList = new ArrayList<FoldingPane>();
        MultiSplitLayout.Node model = multiSplitPane.getMultiSplitLayout().getModel();
        if (model == null) {
            return currentFolderPainsList;
        }
        final List<MultiSplitLayout.Node> children = ((MultiSplitLayout.Split) model).getChildren();
        for (MultiSplitLayout.Node child : children) {
            //if is not a leaf
            if (!(child instanceof MultiSplitLayout.Leaf)) {
                continue;
            }
            Component component = multiSplitPane.getMultiSplitLayout().getComponentForNode(child);
            if (component == null) {
                continue;
            }
            if (component instanceof FoldingPane) {
                // Stops at the target, so the target itself and everything after it are excluded.
                if (target == component) {
                    break;
                }
                FoldingPane foldingPane = (FoldingPane) component;
                if (foldingPane.isExpanded()) {
                    currentFolderPainsList.add(foldingPane);
                }
            }
        }
        return currentFolderPainsList;
    }
    
    /**
     * Collects the expanded folding panes that come after the target, in top-to-bottom order. The
     * result is empty when the target is not found.
     */
    private static List<FoldingPane> getAlreadyExpandedFoldingPainsDownToCurrentFolding(SVMultiSplitPane multiSplitPane,
            Component target)
    {
        // returns list of folders expanded after the given folder
        List<FoldingPane> currentFolderPainsList = new ArrayList<FoldingPane>();
        
        MultiSplitLayout.Node model = multiSplitPane.getMultiSplitLayout().getModel();
        if (model == null) {
            return currentFolderPainsList;
        }
        final List<MultiSplitLayout.Node> children = ((MultiSplitLayout.Split) model).getChildren();
        // Becomes true once the target has been passed; panes before that point are skipped.
        boolean sign = false;
        for (MultiSplitLayout.Node child : children) {
            //if is not a leaf
            if (!(child instanceof MultiSplitLayout.Leaf)) {
                continue;
            }
            Component component = multiSplitPane.getMultiSplitLayout().getComponentForNode(child);
            if (component == null) {
                continue;
            }
            if (component instanceof FoldingPane) {
                if (target == component) {
                    sign = true;
                    continue;
                }
                if (!sign) {
                    continue;
                }
                FoldingPane foldingPane = (FoldingPane) component;
                if (foldingPane.isExpanded()) {
                    currentFolderPainsList.add(foldingPane);
                }
            }
        }
        return currentFolderPainsList;
    }

    /**
     * Gets the minimal height of the given folding panes.
     * @return minimal height, or 0 for an empty list.
     */
    private static int getMinFoldingHeight(List<FoldingPane> lst)
    {
        // Callers that divide by this value substitute 1 when the list is empty instead of using
        // the 0 returned here.
        if (lst == null || lst.isEmpty()) {
            return 0;           
        }
        // Measures the components' heights, not the layout nodes' heights.
        int h = lst.get(0).getBounds().height;
        for(int i=1; i<lst.size(); i++){
           h = Math.min(lst.get(i).getBounds().height, h);
        }
        return h;
    }
    
    private static int getAverageFoldingHeight(List<FoldingPane> lst)
    {
        if (lst == null || lst.isEmpty()) {
            return 0;           
        }
        // Integer division truncates; for example, heights 100 and 201 give an average of 150.
        return getSumFoldingHeight(lst)/lst.size();
    }
    
    private static int getSumFoldingHeight(List<FoldingPane> lst)
    {
        if (lst == null || lst.isEmpty()) {
            return 0;           
        }
        int sumH = 0;
        for(final FoldingPane pane : lst){
            sumH += pane.getBounds().height;
        }
        return sumH;
    }    

    
    /*
    Returns true if all folders except the given one are collapsed
    */
    private static boolean isAllCollapsed(SVMultiSplitPane multiSplitPane, Component current)
    {
        // Returns true when no folding pane other than current is expanded, including when current
        // is the only one. Returns false only on an expanded other pane or on a missing model.
        MultiSplitLayout multiSplitLayout = multiSplitPane.getMultiSplitLayout();
        MultiSplitLayout.Node model = multiSplitLayout.getModel();
        if (model == null) {
            return false;
        }
        List<MultiSplitLayout.Node> children = ((MultiSplitLayout.Split) model).getChildren();
        for (MultiSplitLayout.Node child : children) {
            if (!(child instanceof MultiSplitLayout.Leaf)) {
                continue;
            }
            Component component = multiSplitLayout.getComponentForNode(child);
            if (component == null) {
                continue;
            }
            if (component instanceof FoldingPane) {
                if (current != component){
                    FoldingPane foldingPane = (FoldingPane) component;
                    if (foldingPane.isExpanded()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Collapses the given folding pane, moving the dividers of the other panes.
     * @param multiSplitPane
     * @param current
     */
    public  static void doCollapsMultyFolderPane(SVMultiSplitPane multiSplitPane, FoldingPane current)
    {
        // 1. Sets collapsing mode enabled for particula FoldingPane element;
        // 2. Performs folding current element.

        MultiSplitLayout.Node currentNode = multiSplitPane.getMultiSplitLayout().getNodeForComponent(current);
        // The leaf is marked collapsed and its present height is saved, so that a later expand can
        // restore roughly this size.
        setCollapseMode(currentNode, true);
        int currCandidateHeight = currentNode.getBounds().height;
        current.setLastSplitPanelHeight(currCandidateHeight);

        // The bottom pane is handled apart from the others: its content is hidden and it is shrunk
        // directly, with no divider below it.
        if (isLastFolderPane(current, multiSplitPane)){
            collapseLastFoldingPane(multiSplitPane, current, currCandidateHeight);
            setCollapseMode(currentNode, true);
            return;
        }
        
        // With nothing expanded below, the space goes to the panes above by pushing dividers down.
        // Otherwise it goes to the panes below by pulling dividers up.
        List<FoldingPane> folderPains = getAlreadyExpandedFoldingPainsDownToCurrentFolding(multiSplitPane, current);
        if (folderPains.isEmpty()) {
            collapseIfAllCollapsedDown(multiSplitPane, current, currCandidateHeight);
        } else {
            collapseIfAllNotCollapsedDown(multiSplitPane, current);
        }
    }

    /**
     * Only leaves of the layout's own leaf type carry a collapsed flag; other nodes are left as
     * they are.
     */
    private static void setCollapseMode(MultiSplitLayout.Node node, boolean toMode)
    {
        if (node instanceof SVMultiSplitLayout.SVLeaf) {
            ((SVMultiSplitLayout.SVLeaf) node).setCollapsed(toMode);
        }
    }

    private static void collapseLastFoldingPane(final SVMultiSplitPane multiSplitPane,
            final FoldingPane current, int currCandidateHeight)
    {
        // Hides the content and shrinks the pane to the layout's user minimum height, keeping its
        // width. The preferred size is set as well, so a later layout keeps the small height.
        current.getContentFrame().setVisible(false);
        int userMinSize = multiSplitPane.getMultiSplitLayout().getUserMinSize();
        int width = current.getWidth();            
        current.setSize(width, userMinSize);
        current.setPreferredSize(new Dimension(width, userMinSize));                        
        // When every other pane is collapsed, no other pane is expanded to take the freed height,
        // so no divider is moved.
        if (isAllCollapsed(multiSplitPane, current)) {
            return;
        }         
        collapseIfAllCollapsedDown(multiSplitPane, current, currCandidateHeight);
    }    
    
    private static void collapseIfAllCollapsedDown(final SVMultiSplitPane multiSplitPane, final FoldingPane current, int currCandidateHeight)
    {
        MultiSplitLayout.Node currentNode = multiSplitPane.getMultiSplitLayout().getNodeForComponent(current);
        // The freed height goes to the expanded panes above, in proportion to their heights.
        List<FoldingPane> folderPains = getAlreadyExpandedFoldingPainsUpToCurrentFolding(multiSplitPane, current);
        //if minFoldingHeight can't be calculated take it as 1 ( the most small value ) 
        //also that is correct because the min folding can't be zero
        int minFoldingHeight = 1;
        if (!folderPains.isEmpty()) {
            minFoldingHeight = getMinFoldingHeight(folderPains);
        }
        // Same scaling as in the expand routines: k1 is the summed height in units of the smallest
        // height.
        float k1 = (float)getSumFoldingHeight(folderPains) / (float)minFoldingHeight;

        int userMinSize = multiSplitPane.getMultiSplitLayout().getUserMinSize();
        current.setLastSplitPanelHeight(currCandidateHeight);
        if(k1 == 0f){ 
            // if folding bar is collapsed at whole
            // just like the fading bar will be expanded to the size 1px
            // ( maybe when implemented that should be an exeptional situation ) 
            k1 = 1f;
        }
        // k is the freed height, from current height down to the user minimum, spread over the k1
        // units.
        float k = (float) (currCandidateHeight - userMinSize) / k1;
        // This initial value is replaced on the first loop step, since the walk starts at the
        // current leaf.
        int movePix = currCandidateHeight;        
        Hashtable<MultiSplitLayout.Node, Rectangle> currBoundsList = collectAllComponentBounds(multiSplitPane);
        MultiSplitLayout.Node neighborFolder = currentNode;
        // With no other pane expanded, every divider below the current leaf is pulled up by the
        // freed height. The whole lower stack moves up unchanged.
        if (isAllCollapsed(multiSplitPane, current)) {
            current.setLastSplitPanelHeight(currCandidateHeight);
            movePix = (currCandidateHeight - userMinSize);
            while (neighborFolder != null) {
                if (neighborFolder instanceof MultiSplitLayout.Divider) {
                    Rectangle dividerBounds = ((MultiSplitLayout.Divider) neighborFolder).getBounds();
                    int deviderY = dividerBounds.y;
                    // Each divider after the current leaf moves up by the same amount, and the
                    // layout is redone before the next one is read.
                    multiSplitPane.setDividerLocation(((MultiSplitLayout.Divider) neighborFolder), deviderY - movePix);
                    multiSplitPane.getMultiSplitLayout().layoutByWeight(multiSplitPane);
                }
                neighborFolder = neighborFolder.nextSibling();
            }
            return;
        }

        while (neighborFolder != null) {
            if (neighborFolder instanceof MultiSplitLayout.Leaf) {
                Component currentFolderPane = multiSplitPane.getMultiSplitLayout().getComponentForNode(neighborFolder);

                if (currentFolderPane != null && currentFolderPane instanceof FoldingPane) {
                    FoldingPane currFoldingPane = (FoldingPane) currentFolderPane;
                    // The first step sets the full freed height. The divider above the current
                    // leaf then moves down by it, shrinking the pane to the user minimum.
                    if (current == currFoldingPane) {
                        //when is performs the current candidate moves upwards
                        movePix = (currCandidateHeight - userMinSize);
                    } else if (currFoldingPane.isExpanded()) {
                        Rectangle bounds = currBoundsList.get(neighborFolder);
                        // Worked case: current 120, minimum 20, freed 100. Panes above are 300
                        // then 100, so min 100, k1 = 4 and k = 25. Passing the 100 pane leaves 75,
                        // and passing the 300 pane leaves 0. The panes grow by 25 and 75.
                        movePix -= Math.round((float) bounds.height / (float) minFoldingHeight * k);
                    }
                    MultiSplitLayout.Node divider = neighborFolder.previousSibling();
                    // The first child has no divider above it, so the walk ends there.
                    if(divider == null){
                        break;
                    }                    
                    if (divider instanceof MultiSplitLayout.Divider) {
                        Rectangle dividerBounds = ((MultiSplitLayout.Divider) divider).getBounds();
                        int deviderY = dividerBounds.y;
                        // Each divider above a visited leaf moves down by what is left of the
                        // freed height, so the pane below that divider gains exactly its own
                        // share.
                        multiSplitPane.setDividerLocation(((MultiSplitLayout.Divider) divider), deviderY + movePix);
                        multiSplitPane.getMultiSplitLayout().layoutByWeight(multiSplitPane);
                    }
                }
            }
            neighborFolder = neighborFolder.previousSibling();
        }
    }
    
    /**
     * Mirror of the upward spread: the freed height goes to the expanded panes below, and dividers
     * move up.
     */
    private static void collapseIfAllNotCollapsedDown(final SVMultiSplitPane multiSplitPane,final FoldingPane current)
    {
        MultiSplitLayout.Node currentNode = multiSplitPane.getMultiSplitLayout().getNodeForComponent(current);
        int currCandidateHeight = currentNode.getBounds().height;
        List<FoldingPane> folderPains = getAlreadyExpandedFoldingPainsDownToCurrentFolding(multiSplitPane, current);
        final int minFoldingHeight;
         //if minFoldingHeight can't be calculated take ENOUGH value ( the most small value ) 
         //also that is correct because the min folding can't be zero
        if(folderPains.isEmpty()) {
            minFoldingHeight = 1;
        }
        else{
            minFoldingHeight = getMinFoldingHeight(folderPains);
        }
        // Same scaling as the other routines; the minimum falls back to 1 only when no expanded
        // pane lies below.
        float k1 = (float)getSumFoldingHeight(folderPains) / (float)minFoldingHeight;

        int userMinSize = multiSplitPane.getMultiSplitLayout().getUserMinSize();
        current.setLastSplitPanelHeight(currCandidateHeight);
        if(k1 == 0f){
            // if folding bar is collapsed at whole
            // just like the fading bar will be expanded to the size 1px
              // ( maybe when implemented that should be an exeptional situation )  
            k1 = 1f;
        }
        float k = (float) (currCandidateHeight - userMinSize) / k1;
        int movePix = 0;
        Hashtable<MultiSplitLayout.Node, Rectangle> currBoundsList = collectAllComponentBounds(multiSplitPane);
        // Walks downward from the current leaf. At the current leaf, the divider below it moves up
        // by the full freed height. At each expanded pane after that, the share of that pane is
        // subtracted before its bottom divider moves.
        MultiSplitLayout.Node neighborFolder = currentNode;
        while (neighborFolder != null) {
                if (neighborFolder instanceof MultiSplitLayout.Leaf) {
                    Component currentFolderPane = multiSplitPane.getMultiSplitLayout().getComponentForNode(neighborFolder);

                    if (currentFolderPane != null && currentFolderPane instanceof FoldingPane) {
                        FoldingPane currFoldingPane = (FoldingPane) currentFolderPane;
                        if (current == currFoldingPane) {
                            movePix = (currCandidateHeight - userMinSize);
                        } else if (currFoldingPane.isExpanded()) {                            
                            Rectangle bounds = currBoundsList.get(neighborFolder);
                            // Worked case: current 120, minimum 20, panes below 100 then 300, k =
                            // 25. The divider below current rises 100, the 100 pane's bottom
                            // divider rises 75, and the 300 pane's bottom divider rises 0.
                            movePix -= Math.round((float)bounds.height/(float)minFoldingHeight * k);
                        }

                    MultiSplitLayout.Node divider = neighborFolder.nextSibling();
                    // The last child has no divider after it, so the walk stops.
                    if (divider == null) {
                        break;
                    }
                    if (divider instanceof MultiSplitLayout.Divider) {
                        Rectangle dividerBounds = ((MultiSplitLayout.Divider) divider).getBounds();
                        int deviderY = dividerBounds.y;
                        multiSplitPane.setDividerLocation(((MultiSplitLayout.Divider) divider), deviderY - movePix);
                        multiSplitPane.getMultiSplitLayout().layoutByWeight(multiSplitPane);
                    }
                }
            }
            neighborFolder = neighborFolder.nextSibling();
        }
    }
    
    
    /**
     * Returns the divider directly above the component's leaf. Returns null for a null component,
     * a component not in the layout, or a neighbour that is not a divider.
     */
    public static MultiSplitLayout.Divider getPrevDivider(Component component, SVMultiSplitPane multiSplitPane)
    {
        if(component == null){
            return null;
        }     
        MultiSplitLayout.Node node = multiSplitPane.getMultiSplitLayout().getNodeForComponent(component);
        if(node == null){
            return null;
        }
        MultiSplitLayout.Node prevSibling = node.previousSibling();
        if(prevSibling instanceof MultiSplitLayout.Divider ) {
            return ((MultiSplitLayout.Divider)prevSibling);
        }
        return null;
    }
 
    /**
     * Returns the divider directly below the component's leaf, under the same null rules as
     * getPrevDivider.
     */
    public static MultiSplitLayout.Divider  getNextDivider(Component component, SVMultiSplitPane multiSplitPane)
    {
        if(component == null){
            return null;
        }     
        MultiSplitLayout.Node node = multiSplitPane.getMultiSplitLayout().getNodeForComponent(component);
        if(node == null){
            return null;
        }
        MultiSplitLayout.Node nextSibling = node.nextSibling();
        if(nextSibling instanceof MultiSplitLayout.Divider){
            return ((MultiSplitLayout.Divider)nextSibling);
        }
        return null;
    }   
    

    private static boolean isLastFolderPane(Component current, SVMultiSplitPane multiSplitPane)
    {
        Component lastFolderPane = getLastFolderPane(multiSplitPane);
        // True only for the identical object, and never when the last child is not a folding pane.
        if(lastFolderPane != null && lastFolderPane == current){
            return true;
        }
        return false;        
    }    
    
    private static Component getLastFolderPane(SVMultiSplitPane multiSplitPane)
    {
        if (multiSplitPane == null) {
            return null;
        }
        MultiSplitLayout.Node model = multiSplitPane.getMultiSplitLayout().getModel();
        if (model == null) {
            return null;
        }
        final List<MultiSplitLayout.Node> children = ((MultiSplitLayout.Split) model).getChildren();
        if (children == null || children.isEmpty()) {
            return null;
        }
        // Only the root's final child is checked. If it is a divider or holds another component,
        // the result is null, even if a folding pane lies above it.
        MultiSplitLayout.Node node = children.get(children.size() - 1);
        if (node instanceof MultiSplitLayout.Leaf) {
            Component component = multiSplitPane.getMultiSplitLayout().getComponentForNode(node);
            if (component != null && component instanceof FoldingPane) {
                return component;
            }
        }
        return null;
    }
    
    

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void collapsMultyFolderPane(SVMultiSplitPane multiSplitPane, FoldingPane folding)
    {
        // The states are captured before clearing, so the divider moves run with every top-level
        // divider enabled and the earlier flags are then written back.
        Hashtable<SVMultiSplitPane.SVDivider, Boolean> dividersEnableStates = collectEnableStates(multiSplitPane);
        clearDividersEnableStates(multiSplitPane);
        doCollapsMultyFolderPane(multiSplitPane, folding);
        setDividersEnableStates(multiSplitPane, dividersEnableStates);
        // Runs after the restore, so the collapsed pane's two neighbouring dividers end up
        // disabled whatever the snapshot held.
        disableDividers(folding, multiSplitPane);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void expandMultyFolderPane(SVMultiSplitPane multiSplitPane, FoldingPane folding)
    {
        // Same snapshot, clear, move and restore order as the collapse entry point.
        Hashtable<SVMultiSplitPane.SVDivider, Boolean> dividersEnableStates = collectEnableStates(multiSplitPane);
        clearDividersEnableStates(multiSplitPane);
        doExpandMultyFolderPane(multiSplitPane, folding);        
        setDividersEnableStates(multiSplitPane, dividersEnableStates);
        // Runs after the restore and sets the two dividers beside the expanded pane from the state
        // of the panes beyond them, then repaints.
        enableDividers(folding, multiSplitPane);       
    }
     

}
