package com.raltarel.serverview.beans.svtwinbox.controllers;

import com.raltarel.serverview.beans.svgenerictree.SVGenericTreeRenderer;
import com.raltarel.serverview.beans.svservertree.SVServerTreeNode;
import com.raltarel.serverview.beans.svservertree.SVServerTreeNodeData;
import com.raltarel.serverview.beans.svservertree.iconhandler.DefaultIconHandler;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListGroup;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.beans.svservertree.serverlist.StatusHandler;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * This class implements the most generic TwinBoxController using the
 * JTree component. The JTree representation will be created with the nodes
 * implements the ServerListObjects interface.
 * This class will be used to parameterise the TwinBox for ServerListObjects
 * components.
 *
 * @see DefaultTwinBoxTreeController
 * @see com.raltarel.serverview.beans.svtwinbox.SVTwinBox
 */

public class SVTwinBoxTreeController
        extends DefaultTwinBoxTreeController {

// inherited documentation - see super class
    protected void initCompoents(){
        super.initCompoents();
        // set the JTree component
        setControllerComponent(createTreeComponent());
    }
    /**
     * This method creates a visual component to represent a Tree Component.
     * @return The Component
     */
    protected Component createTreeComponent(){
        // set the tree component
        JTree tree = new JTree();
        ((DefaultTreeModel) tree.getModel()).setRoot(createNode(new ServerListGroup("Root", -1, -1)));
        // The root is a group node from createNode, hidden below by setRootVisible(false).
        tree.setCellRenderer(new SVGenericTreeRenderer());
        tree.setShowsRootHandles(true);
        tree.setRootVisible(false);
        // getTreeComponent casts back to JScrollPane and JTree, so both must match.
        return new JScrollPane(tree);
    }

    public Object getElementCopy(Object original) {
        return getNodeCopy((DefaultMutableTreeNode)original);
    }

    private DefaultMutableTreeNode getNodeCopy(DefaultMutableTreeNode originalNode) {
        // The copy shares the ServerListObject, filter list, icon handler and status handler with
        // the original; it has no parent and no children.
        ServerListObject newObject = ((SVServerTreeNodeData)originalNode.getUserObject()).getServerListObject();
        SVServerTreeNode copy = new SVServerTreeNode(newObject);

        SVServerTreeNode original = (SVServerTreeNode) originalNode;
        copy.setFilterList(original.getFilterList());
        copy.setIconHandler(original.getIconHandler());
        copy.setStatusHandler(original.getStatusHandler());
        return copy;
    }

    public Component getItemsComponent(){
        return getTreeComponent();
    }

    protected JTree getTreeComponent(){
        return (JTree)((JScrollPane)getControllerComponent()).getViewport().getView();
    }    

    /**
     * Nodes are equal when they are the same node, hold the same ServerListObject, or both objects
     * are non-null and share a non-null name. Both arguments must be SVServerTreeNode with
     * SVServerTreeNodeData user objects.
     */
    public boolean compareElemetns(Object e1, Object e2){
        SVServerTreeNode n1 = (SVServerTreeNode) e1;
        SVServerTreeNode n2 = (SVServerTreeNode) e2;
        // check same Element
        if (n1==n2)
            return true;

        ServerListObject slo1 = ((SVServerTreeNodeData) n1.getUserObject()).getServerListObject();
        ServerListObject slo2 = ((SVServerTreeNodeData) n2.getUserObject()).getServerListObject();
        if (slo1==null && slo2!=null)
            // only one of the objects is null
            return false;
        if (slo1!=null && slo2==null)
            // only one of the objects is null
            return false;
        
        // same server list object
        if (slo1!=null && slo1==slo2)
        	return true;
        
        // Two nodes whose objects are both null are not equal here, and a null name on slo2 never
        // equals.
        return slo1!=null && slo1.getName()!=null && slo1.getName().equals(slo2.getName());
    }

    public static SVServerTreeNode createNode(ServerListObject object) {
        SVServerTreeNode node = new SVServerTreeNode(object);
        // Every node gets its own status and icon handler instances.
        node.setStatusHandler(new StatusHandlerImpl());
        node.setIconHandler(new DefaultIconHandler(0));
        return node;
    }

    static class StatusHandlerImpl
            implements StatusHandler{

        /**
         * Any exception while checking is printed and the object is treated as not manageable.
         */
        public boolean isManageable(ServerListObject object){
            boolean isManageable = false;
            try{
                isManageable = object.isManageable(getStatus(object));
            }catch(Exception e){
                e.printStackTrace();
            }
            return isManageable;
        }

        public int getStatus(ServerListObject object){
            // The status is 0 for every object.
            return 0;
        }
    }
}
