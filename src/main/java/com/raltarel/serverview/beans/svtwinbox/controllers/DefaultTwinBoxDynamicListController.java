package com.raltarel.serverview.beans.svtwinbox.controllers;

import com.raltarel.serverview.beans.svservertree.SVServerTreeNode;
import com.raltarel.serverview.beans.svservertree.SVServerTreeNodeData;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListGroup;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListModel;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.swing.SVList;
import com.raltarel.serverview.swing.container.SVScrollPane;

import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.tree.TreeNode;

/**
 * This class implements the specialized TwinBoxController using the
 * JList component. In thid class is representing the list of ServerListObjects.
 * The list is containing the references to the instances of the ServerLitObject.
 * If thare are Groups selected in the tree to the Dynamic list every
 * item of the group will added from the Dynamic list. If the group will
 * deleted every item of the group from dynamic list will deleted.
 *
 * @see com.raltarel.serverview.beans.svtwinbox.SVTwinBox
 */

public class DefaultTwinBoxDynamicListController
        extends DefaultTwinBoxListController {


     /**
      * Group checks below compare names against the All Servers and Groups entries of the model
      * returned by getServerListModel.
      */
     private ServerListModel serverListModel = new ServerListModel();

    public DefaultTwinBoxDynamicListController() {
        super();
    }


    /**
     * This method creates a visual component to represent a List Component.
     * @return The Component
     */
    protected Component createList() {
        // Same list as in the superclass but with a ServerListRenderer; the model must stay a
        // DefaultListModel because setAllObjects casts to it.
        SVList list = new SVList();
        list.setModel(new DefaultListModel());
        list.setCellRenderer(new ServerListRenderer());
        return new SVScrollPane(list);
    }

    /**
     * This method adds the ServerListobjects to twinbox.
     * To create the list the references the the instances of ServerListObjects
     * are used.
     * The dubplicate items are filtered.
     * If All_Servers Group are processed the existing objects will delete.
     * If one of the selected Groups are processed all objects of the Group will
     * added.
     * If one of Server parent nodes are selected no one childs will process.
     * If the parent Node existing in list all childs nodes are ignored.
     * @param newObjects The represantation of Servers objects
     */
    public void addObjects(Vector newObjects) {
        // Null or empty input leaves both the list and the undo backup untouched.
        if (newObjects==null || newObjects.isEmpty())
            return;
        // get the copy of the objects already in the twinbox
        Vector toBeAdded=getAllObjects();
        // Check the All Group selected
        for (Iterator iter=toBeAdded.iterator();iter.hasNext();){
            // All Servers already in the list covers every server, so nothing more is added.
            TreeNode node = (TreeNode) iter.next();
            if (isAllserversGroup(node))
                // All Group exists in Twinbox don't add objects
                return;
        }
        // All Group don't exists in twinbox, add objects if they are not exists
        for (Iterator iter=newObjects.iterator();iter.hasNext();) {
            TreeNode node = (TreeNode) iter.next();
            // All Servers among the new objects replaces the whole content, and the remaining new
            // objects are not processed.
            if (isAllserversGroup(node)) {
                // All Group selected, replace the existing objects with it
                toBeAdded.clear();
                toBeAdded.add(node);
                break;
            }else if (isGroupsNode(node)) {
                // A Group selected, add all members of the Group
                for (int i=0;i<node.getChildCount();i++) {
                    // The group node itself is never added, only its direct children; a child is
                    // skipped if an element with the same user object is already present.
                    if(findElement(node.getChildAt(i),toBeAdded)<0)
                        // if the node don't exists add the node
                        toBeAdded.add(node.getChildAt(i));
                }
            }else if (findElement(node,toBeAdded)<0) {
                 // no group Neither A Group, add node
                  toBeAdded.add(node);
            }
        }
        // delete all nodes from toBeAdded list where is parent nodes
        // are exists
        for (int i=toBeAdded.size()-1;i>=0;i--)
            if (isParentExist((TreeNode)toBeAdded.get(i),toBeAdded))
                toBeAdded.remove(i);
        // add tho objects to twin box
        setAllObjects(toBeAdded);
    }

    /**
     * Check the parent nodes exists. This is for the case when server child nodes
     * are selected.
     * @param node The server Node to check
     * @param alredayAdded Vector containing the nodes to under
     * @return true if a parent node exists in vector. Otherwise return false.
     */

    private boolean isParentExist(TreeNode node, Vector alredayAdded){
        // An empty list cannot hold an ancestor. The ancestor list is built root first and
        // excludes the node itself.
        if (node==null || alredayAdded.isEmpty())
            return false;
        // create the parent vector
        Vector parents = new Vector();
        // find all parent nodes of node
        for (TreeNode child=node;child!=null;child=child.getParent()){
            // add node in the start of parents vector
            parents.add(0,child);
        }
        // remove this node from parents vector
        parents.remove(parents.size()-1);
        // check the parent nodes
        for (Iterator iter=parents.iterator();iter.hasNext();){
            // The parameter is reused as the loop variable; the node passed in is no longer needed
            // here.
            node = (TreeNode) iter.next();
            //          found parent in already added node list
            if (findElement(node,alredayAdded)>=0)
                return true;
        }
        return false;
    }
    /**
     * Check the Group selected is All servers Group
     * @param node Node to check
     * @return true if the All servers group is selected. Otherwise return false.
     */
    private boolean isAllserversGroup(TreeNode node){
        if (node==null)
            return false;
        if (node instanceof SVServerTreeNode){
            SVServerTreeNode svNode = (SVServerTreeNode) node;
            if (svNode.getUserObject()==null)
                return false;
            // The user object must be an SVServerTreeNodeData, otherwise this cast throws
            // ClassCastException.
            ServerListObject object =((SVServerTreeNodeData)svNode.getUserObject()).getServerListObject();
            if (! (object  instanceof ServerListGroup))
                return false;
            // Matching is by group name, not identity, so any group named like the model's All
            // Servers group counts.
            ServerListGroup group = (ServerListGroup) object;
            // check the All_Servers Group names
            return getServerListModel().getAllServers().getName().equals(group.getName());
        }
        return false;
    }

    /**
     * Check the Node is Container Node like All Servers Or Group is selected or not
     * @param node The server Node to check
     * @return true if a node is group Node or container node. Otherwise return false.
     */
    private boolean isGroupsNode(TreeNode node){
        // Only a group whose name equals the name of the model's Groups entry matches here.
        if (node==null)
            return false;
        if (node instanceof SVServerTreeNode){
            SVServerTreeNode svNode = (SVServerTreeNode) node;
            if (svNode.getUserObject()==null)
                return false;
            ServerListObject object =((SVServerTreeNodeData)svNode.getUserObject()).getServerListObject();
            if (! (object  instanceof ServerListGroup))
                return false;
            ServerListGroup group = (ServerListGroup) object;
            // check the Groups container names
            return getServerListModel().getGroups().getName().equals(group.getName());
        }
        return false;
    }

    /**
     * Removes the All Servers Group node, group nodes and adds the children of
     * these Nodes. So group can be deleted.
     * @param oldObjects The oldObjects o process
     * @return vector without Groups.
     */
    public Vector prepareData(Vector oldObjects){
        // Null or empty input is returned as the same reference, not copied.
        if (oldObjects==null || oldObjects.isEmpty())
            // return empty data without copy
            return oldObjects;
        // new Vector to return processed data
        Vector newObjects = new Vector();
        // get the root node
        TreeNode root = (TreeNode)oldObjects.get(0);

        // check all nodes in the first level
        for (int i=0;i<root.getChildCount();i++){
            // Only the direct children of the first element are examined; other elements of
            // oldObjects are ignored. Matching groups are flattened one level only, their children
            // are added unchanged.
            TreeNode node = root.getChildAt(i);
            if (isAllserversGroup(node)){
                //  first level node is All group
                //  add all Servers from All Servers Group to newObjects
                for (int k=0;k<node.getChildCount();k++){
                    // process all childs of All Servers Group
                    newObjects.add(node.getChildAt(k));
                }
            }else if (isGroupsNode(node)){
                // first level node is group
                // add all Servers from Group to newObjects
                for (int k=0;k<node.getChildCount();k++){
                    // process all childs of  Groups
                    newObjects.add(node.getChildAt(k));
                }
            } else {
                // the node is server Node, add it to newObjects
                newObjects.add(node);
            }
        }
        return newObjects;
    }

    public ServerListModel getServerListModel() {
        return serverListModel;
    }

    /**
     * Nodes are equal when they hold the very same user object; both arguments must be
     * SVServerTreeNode or the cast throws.
     */
    public boolean compareElemetns(Object e1, Object e2){
        SVServerTreeNode n1 = (SVServerTreeNode) e1;
        SVServerTreeNode n2 = (SVServerTreeNode) e2;
        return n1.getUserObject()==n2.getUserObject();
    }

}
