package com.raltarel.serverview.beans.svtwinbox.controllers;

import com.raltarel.serverview.beans.svservertree.SVServerTree;
import com.raltarel.serverview.swing.container.SVScrollPane;

import java.awt.Component;

import javax.swing.JTree;

/**
 * This class implements the TwinBoxController fot SVTreePanel as TreeComponent
 * using the JTree component. The JTree representation will be created with the
 * instances of the ServerListObjects objects.
 * This class will be used to parametrize the TwinBox for the ServerListObjects
 * components.
 *
 * @see DefaultTwinBoxTreeController
 * @see com.raltarel.serverview.beans.svtwinbox.SVTwinBox
 */

public class SVTwinBoxSVTreePanelTreeController
        extends SVTwinBoxTreeController {


    /** Creates a new instance of SVTwinBoxSVTreePanelTreeController */
    public SVTwinBoxSVTreePanelTreeController() {
    }

    protected Component createTreeComponent() {
        SVServerTree tree = new SVServerTree();
        // The root is hidden, so only its subtrees are shown.
        tree.setRootVisible(false);
        return new SVScrollPane(tree);
    }
    
    protected JTree getTreeComponent() {
        // Must match createTreeComponent: an SVScrollPane whose view is an SVServerTree.
        return  ((SVServerTree)((SVScrollPane)getControllerComponent()).getViewport().getView());
    }

    /**
     * Only delegates to the superclass.
     */
    public Component getControllerComponent() {
        return super.getControllerComponent();
    }
}
