package com.raltarel.serverview.beans.svtwinbox.controllers;

import com.raltarel.serverview.beans.svtwinbox.TwinBoxController;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * This class implements the most generic TwinBoxController using the
 * JTree component. The JTree representation will be created with the nodes.
 * This class will be used to parameterise the TwinBox for another
 * components.
 *
 * @see SVTwinBoxTreeController
 * @see com.raltarel.serverview.beans.svtwinbox.SVTwinBox
 */

public abstract class DefaultTwinBoxTreeController
        extends TwinBoxController {

    /** The backup used for undo last operation */
    private DefaultMutableTreeNode backupTree;
    
// inherited documentation - see super class

    protected void initCompoents(){
        super.initCompoents();
    }

// inherited documentation - see super class

    public void addObjects(Vector newObjects){
        // get the tree model from twin box
        DefaultTreeModel model = (DefaultTreeModel)getTreeModel();
        // create the backup of the tree
        setBackupTree(getTreeCopy((DefaultMutableTreeNode)model.getRoot()));
        // The backup is overwritten even when nothing is added, so a following undo restores the
        // current tree.
        if (newObjects==null || newObjects.isEmpty())
            return;

        // Hastable to save the expand modes befor adding objects
        Hashtable nodeModes = getExpandModes();
        // copy each new object from the TreeModel
        for (Iterator iter=newObjects.iterator();iter.hasNext();){
            // Every element must be a DefaultMutableTreeNode. Expand modes were saved before
            // because the model's root is replaced with copies and nodeStructureChanged resets
            // expansion; they are restored by element comparison, not by node identity.
            TreeNode nodeFrom = (TreeNode) iter.next();
            // recreate the tree to the twinbox after adding node
            copyFromRoot2NodeWithSubNodes(nodeFrom);
        }
        // redraw the tree
        model.nodeStructureChanged((TreeNode)model.getRoot());
        // set saved the expand modes
        setExpandModes(nodeModes);
    }


    /**
     * Set all objects represented in this TwinBox.
     * @param newObjects Vector containing the objects to be represented in twinbox
     */
    public void setAllObjects(Vector newObjects){
        // get the tree model from twin box
        DefaultTreeModel model = (DefaultTreeModel)getTreeModel();
        // create the backup of the tree
        setBackupTree(getTreeCopy((DefaultMutableTreeNode)model.getRoot()));
        // Only the first element is used, as a deep copy, so later changes to the caller's tree do
        // not reach the model.
        if (newObjects==null|| newObjects.isEmpty()) {
            model.setRoot(null);
        } else {
            // create a single root of the new Element
            DefaultMutableTreeNode root=getTreeCopy((DefaultMutableTreeNode)newObjects.get(0));
            // set a single root
            model.setRoot(root);
            // redraw the tree
            model.nodeStructureChanged(root);
        }
    }

    /**
     * Return a copy of the given tree, so subelements of the root if the tree are copyied too.
     */
    protected DefaultMutableTreeNode getTreeCopy(DefaultMutableTreeNode root) {
        // Null gives null, which setAllObjects and copyFromRoot2NodeWithSubNodes treat as an empty
        // tree.
        if (root == null)
            return null;
        // clone all objects under root
        DefaultMutableTreeNode copy = (DefaultMutableTreeNode) getElementCopy(root);
        // getElementCopy must return a node without children; copyTree then adds a copy of every
        // descendant in the same order.
        copyTree(copy, root);
        return copy;
    }

    private void copyTree(DefaultMutableTreeNode rootCopy,DefaultMutableTreeNode root){
        // A null enumeration is treated as having no children.
        for (Enumeration children=root.children();children==null?false:children.hasMoreElements();) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
            DefaultMutableTreeNode childCopy = (DefaultMutableTreeNode) getElementCopy(child);
            rootCopy.add(childCopy);
            copyTree(childCopy,child);
        }
    }

     /**
     * Copies the path from the root to the given node, together with all sub nodes
     * of the given node, into the tree of the twinbox. Nodes already existing in the
     * twinbox are reused.
     * @param nodeFrom The new node to be add to the tree
     */
    protected void copyFromRoot2NodeWithSubNodes(TreeNode nodeFrom) {
        if (nodeFrom==null)
            return;
        // create a tree list to the parent of the node
        Vector pathList = new Vector();
        TreeNode node  = null;
        // pathList runs from the source root down to nodeFrom itself.
        for (node = (DefaultMutableTreeNode) nodeFrom;node!=null;node=node.getParent())
            pathList.add(0,node);
        // nodeTo receive the root of the TreeModel from the twin box
        DefaultMutableTreeNode nodeTo = getTreeCopy((DefaultMutableTreeNode)getTreeModel().getRoot());
        // The whole target tree is copied and set as root on every call, so adding three nodes
        // copies and replaces the tree three times.
        if (nodeTo==null)
            // create a new root for NodeCopy
            nodeTo = (DefaultMutableTreeNode) getElementCopy((DefaultMutableTreeNode)pathList.get(0));
        // set the root node to the twinbox model
        ((DefaultTreeModel)getTreeModel()).setRoot(nodeTo);
        // copy all the parent nodes to the target tree model
        pathList.remove(0);
        for (Iterator iter=pathList.iterator();iter.hasNext();){
            node = (TreeNode) iter.next();
            // findWithPath searches nodeTo and all of its descendants for a node with an equal
            // element and an equal path below the root.
            DefaultMutableTreeNode w = (DefaultMutableTreeNode) findWithPath(node,nodeTo);
            if (w!=null) {
                // take node already exists in twinbox
                nodeTo=w;
            }else {
            	// create the new element from the elemntOfInterest
            	w = (DefaultMutableTreeNode) getElementCopy(node);
                // addNode places the copy among its siblings in the same order they have in the
                // source tree.
                addNode(w,nodeTo,(DefaultMutableTreeNode)node);
                // nodeTo will receive new copied node
                nodeTo = w;
            }
        }
        // copy all childs of nodeFrom to nodeTo
        copyChildNodes((DefaultMutableTreeNode)nodeFrom,nodeTo);
    }

    /**
     * Add a new node to the specified tree taking it to the position described by referenceNOde.
     * adds the node at the end of its parent if, the referenceNode is null.
     *
     * @param node the new Node to add
     * @param parentNode child of referenceNode. If null node is added as a child of root of target tree model
     * @param reference node of the source TreeModel If null add to last child position of parent
     */
    protected void addNode(DefaultMutableTreeNode node, DefaultMutableTreeNode parentNode,  DefaultMutableTreeNode reference){

        // With any argument null, nothing is inserted.
        if (parentNode==null||node==null|| reference==null)
            return;

        // look the position of node under the parentNode on the tree
        int childreCount=parentNode.getChildCount();
        if (childreCount<=0){
            // parent don't contains any child, add node and exit
            parentNode.add(node);
            return;
        }

        // copy of parent of reference node
        TreeNode parentNodeOfReferenceNode=reference.getParent();

        // Target children are scanned from last to first. Example: source siblings A,B,C,D, target
        // children A,D, inserting C: D has source index 3 > 2, A has 0 <= 2, so C goes to index 1,
        // giving A,C,D.
        for (int i=childreCount-1;i>=0;i--){
            // search in the target TreeModel the Node on the same level than node
            TreeNode child = findWithPath(parentNode.getChildAt(i),parentNodeOfReferenceNode);
            // A target child with no counterpart among the source siblings stops the scan and the
            // node is appended at the end.
            if (child==null) {
                // such kind of element don't exist in target treemodel sets the newElement as last child
                parentNode.add(node);
                break;
            }

            // getIndex compares by identity; child comes from the source tree, so its index is the
            // source position.
            if (parentNodeOfReferenceNode.getIndex(child) <=
                    parentNodeOfReferenceNode.getIndex(reference)) {
                // the child lies before the reference node in the source model,
                // so the node will be inserted behind this child
                parentNode.insert(node, i + 1);
                break;
            } else if(i==0) {
                // no other servers will inserted befor inesertion Node.
                // insert server on index 0
                parentNode.insert(node,0);
                break;
            }
        }
    }

    /**
     * Copies the child nodes of nodeFrom to nodeTo, if the the node does not exists
     * in the target model.
     */
    protected void copyChildNodes(DefaultMutableTreeNode nodeFrom, DefaultMutableTreeNode nodeTo) {

        // Children already present anywhere below nodeTo with the same path are skipped, but the
        // copy still recurses only into new children.
        int childCount=nodeFrom.getChildCount();
        if (childCount>0){
            for (int i=0;i<childCount;i++){
                // search in the target TreeModel the Node on the same level than item
                DefaultMutableTreeNode cNode = (DefaultMutableTreeNode) nodeFrom.getChildAt(i);
                if (findWithPath(cNode,nodeTo)!=null)
                        // child node already exists, skip it
                        continue;
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) getElementCopy(cNode);
                // create the child under the nodeTo
                nodeTo.add(child);
                // recursve process
                copyChildNodes(cNode,child);
            }
         }
    }

    /**
     * Finds a path by comparing the every childnodes of root with each direct level from
     * nodeWithPath to root. If the both childnodes are equals, and the actual point of destination
     * is same than the method searches in childnode list further.
     * Perofms recursive if the end of tree has not been reached.
     * @return the first item in targetTreeModel with same position than the source.
     */
    public TreeNode findWithPath(TreeNode nodeWhiteTypeAndPath,TreeNode root){
        // set the indexOfElelementWithSameTypeAmount
        TreeNode result = null;
        // Null root or node finds nothing.
        if (root==null||nodeWhiteTypeAndPath==null)
            return result;
        // check the root node
        if (!compareElemetns(root,nodeWhiteTypeAndPath) || !compareTreePath(nodeWhiteTypeAndPath,root)){
            // not same element witch type and path - check childes elemnts
            for (Enumeration children=root.children();children.hasMoreElements();) {
                // Depth first; the first node with an equal element and an equal path below the
                // root is returned.
                TreeNode serverNode=(TreeNode)children.nextElement();
                // check if the serverNodewith same type to elementOfInterest is
                // on same position in TreeModelList
                if ( !compareElemetns(serverNode,nodeWhiteTypeAndPath) || !compareTreePath(nodeWhiteTypeAndPath,serverNode)){
                    // not same element witchunder same path - recursive check of the root, root
                    result = findWithPath(nodeWhiteTypeAndPath,serverNode);
                    if (result!=null)
                        // root found in the root
                        break;
                }else {
                    result = serverNode;
                    break;
                }
            }
        }else
            result=root;
        return result;
    }

    /**
     * The roots are not compared, so nodes of two different trees match when their paths below the
     * roots match element by element. Example: Root>G>S and RootCopy>G'>S' with G equal to G'
     * match.
     */
    private boolean compareTreePath(TreeNode node1, TreeNode node2) {
        if(node1==null || node2==null)
            return false;
        // get path for node1 to root
        Vector path1 = new Vector();
        for (TreeNode actual=node1; actual!=null;actual=actual.getParent())
            path1.add(0,actual);

        // get path for node2 to root
        Vector path2 = new Vector();
        for (TreeNode actual=node2; actual!=null;actual=actual.getParent())
            path2.add(0, actual);

        // Different depths never match.
        if (path1.size()!=path2.size())
            // pathes without equal deep
            return false;
        // remove the root to check only the items below root
        path1.remove(0);
        // After removing the roots both paths hold the same number of elements.
        path2.remove(0);
        for (int i=0;i<path1.size();i++){
            if (!compareElemetns((TreeNode)path1.get(i),(TreeNode)path2.get(i)))
                return false;
        }
        return true;
    }

    /**
     * Return a Hashtable with the Hash options the ExpandedModes of the tree.
     */
    public Hashtable getExpandModes(){
        // An empty tree gives an empty table, never null.
        Hashtable expandModes = new Hashtable();
        if (getTreeModel().getRoot()==null)
        	return expandModes;
        // Walks every node, from the last leaf backwards through the preorder; keys are the node
        // objects.
        for (DefaultMutableTreeNode node = ((DefaultMutableTreeNode)getTreeModel().getRoot()).getLastLeaf();
        node != null;
        node = node.getPreviousNode())
        {
            TreePath p = new TreePath(node.getPath());
            Object object = node;
            boolean isExpanded = getTreeComponent().isExpanded(p);
            expandModes.put(object,isExpanded);
        }
        return expandModes;
    }
    
    /**
     * Expands the nodes of the jtree which have an entry in the given Hashtable.
     */
    public void setExpandModes(Hashtable modifed){

        if (getTreeModel().getRoot()==null) {
            return;
        }
        for (DefaultMutableTreeNode node = ((DefaultMutableTreeNode)getTreeModel().getRoot()).getLastLeaf();
        node != null;
        node = node.getPreviousNode())
        {
            TreePath p = new TreePath(node.getPath());
            Object object = node;
            // Only the presence of a matching entry is checked, not its Boolean value, so every
            // matched node is expanded.
            if (findExpandMode(modifed,object)!=null) {
                getTreeComponent().expandPath(p);
            }
        }
    }
    
    protected Boolean findExpandMode(Hashtable options,Object keyObject){
        if (options ==null ||options.isEmpty()|| keyObject==null)
            return null;
        // Keys are found with compareElemetns, not hash lookup, because the tree now holds copies;
        // each lookup scans all keys.
        for (Enumeration e=options.keys(); e.hasMoreElements() ;) {
            Object key = e.nextElement();
            if (compareElemetns(key,keyObject)){
                return (Boolean)options.get(key);
            }
        }
        return null;
    }

// inherited documentation - see super class
    public void delSelectedObjects(){
        // get the expandd Modes
        Hashtable expandModes = getExpandModes();
        // Without a selection nothing changes and the undo backup is kept.
        TreePath[] treePaths = getTreeComponent().getSelectionPaths();
        if (treePaths==null)
            return;
        // Vector to hold new selectedObjects items
        Vector selectedObjects = new Vector();
        // the selected objects to be deleted
        for (int i=0;i<treePaths.length;i++)
            selectedObjects.add((DefaultMutableTreeNode)treePaths[i].getLastPathComponent());
        
        DefaultTreeModel model = (DefaultTreeModel)getTreeModel();
        // create the backup of the tree
        setBackupTree(getTreeCopy((DefaultMutableTreeNode)model.getRoot()));
        // Each selected node is removed, then ancestors left without children are removed too.
        // Example: deleting the only server of a group also removes the group.
        for (Iterator iter=selectedObjects.iterator();iter.hasNext();){
            TreeNode node = (TreeNode) iter.next();
            TreeNode nextParent = node.getParent();
            if (nextParent!=null)
                model.removeNodeFromParent((MutableTreeNode)node);
            else if (node==model.getRoot())
                model.setRoot(null);

            // remove the parents which have no children left
            while (nextParent!=null) {
                node = nextParent;
                // The first ancestor that still has children stops the climb.
                if (nextParent.getChildCount()>0)
                    break;
                nextParent=nextParent.getParent();
                // An ancestor without a parent can only be the root, which is cleared instead of
                // removed.
                if (node.getParent()!=null)	
                	model.removeNodeFromParent((MutableTreeNode)node);
                else if (node==model.getRoot())
                	model.setRoot(null);
            }
        }
        // redraw the tree
        model.nodeStructureChanged((TreeNode)model.getRoot());
        // Reestablish the expand modes
        setExpandModes(expandModes);
    }

// inherited documentation - see super class
    public void delAllObjects(){
        setAllObjects(null);
    }

// inherited documentation - see super class
    public Vector getSelectedObjects(){
        Vector selectedObjects= new Vector();
        TreePath[] treePaths = getTreeComponent().getSelectionPaths();
        if (treePaths==null)
            return selectedObjects;
        for (int i=0;i<treePaths.length;i++)
            selectedObjects.add(treePaths[i].getLastPathComponent());
        return selectedObjects;
    }

// inherited documentation - see super class
    public Vector<Object> getAllObjects(){
        // The vector always has one element: a deep copy of the root, or null when the tree is
        // empty.
        DefaultMutableTreeNode copy = getTreeCopy((DefaultMutableTreeNode)getTreeModel().getRoot());
        Vector<Object> v = new Vector<Object>();
        v.add(copy);
        return v;
    }

// inherited documentation - see super class
    public void undoLastOperation(){
        // A missing backup gives a one-element vector holding null.
        Vector backup= new Vector();
        // use  a vector to add the backup
        backup.add((DefaultMutableTreeNode)getBackupTree());
        setAllObjects(backup);
    }

    public DefaultMutableTreeNode getBackupTree() {
        return backupTree;
    }

    public void setBackupTree(DefaultMutableTreeNode backupTree) {
        this.backupTree = backupTree;
    }

// inherited documentation - see super class
    public void postActionProcess(){
        if (getItemsComponent()!=null)
            ((JTree)getItemsComponent()).clearSelection();
    }

    /**
     * Returns the model of the tree which represents the items of the twinbox.
     */
    public TreeModel getTreeModel(){
        // The items component must be a JTree, otherwise this cast throws.
        return ((JTree)getItemsComponent()).getModel();
    }

    /**
     * Returns the JTree component of the twinbox
     * @return the JTree
     */
    protected abstract JTree getTreeComponent();    
}
