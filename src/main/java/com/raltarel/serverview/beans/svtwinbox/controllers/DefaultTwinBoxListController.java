package com.raltarel.serverview.beans.svtwinbox.controllers;

import com.raltarel.serverview.beans.svtwinbox.TwinBoxController;
import com.raltarel.serverview.swing.SVList;
import com.raltarel.serverview.swing.container.SVScrollPane;

import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListModel;

/**
 * This class implements the most generic TwinBoxController using the
 * JList component. The list is containing the references to the instances of
 * the other objects.
 * This class will be used to parameterise the TwinBox for another
 * components.
 *
 * @see DefaultTwinBoxTreeController
 * @see com.raltarel.serverview.beans.svtwinbox.SVTwinBox
 */

public class DefaultTwinBoxListController
        extends TwinBoxController {

    /** The backup used for undo last operation */
    private Vector<Object> backupList;

// inherited documentation - see super class

    protected void initCompoents(){
        // getItemsComponent casts the controller component to SVScrollPane and its view to SVList,
        // so createList must keep returning that pair.
        super.initCompoents();
        // set the list component
        setControllerComponent(createList());
    }

    /**
     * This method creates a visual component to represent the List Component.
     * @return JScrollPane containing the scrollable list component.
     */
    protected Component createList() {
        SVList list = new SVList();
        list.setModel(new DefaultListModel());
        return new SVScrollPane(list);
    }

// inherited documentation - see super class

    public void addObjects(Vector newObjects){
        if (newObjects==null || newObjects.isEmpty())
            return;

        // get the actual data from twin box
        Vector actualDataFromBox=getAllObjects();
        // Each new object is checked only against the current content, so repeats inside
        // newObjects are all kept.
        Vector toAddVector = new Vector();
        // iterate through the list of objects to be added.
        Iterator iter = newObjects.iterator();
        while (iter.hasNext()){
            Object element = iter.next();
            if (findElement(element,actualDataFromBox)<0)
            	toAddVector.add(element);
        }

        // append actual data in Twin Box with new data
        actualDataFromBox.addAll(toAddVector);
        // set the all objects to twin box
        setAllObjects(actualDataFromBox);
    }

    /**
     * Set all objects represented in this TwinBox.
     * @param newObjects Vector containing the objects to be represented in twinbox
     */
    public void setAllObjects(Vector newObjects){

        // The backup is taken before clearing, so even a null argument leaves the previous content
        // restorable.
        DefaultListModel model = (DefaultListModel)getListModel();
        // create the backup of the content from list
        setBackupList(getAllObjects());
        // delete the data from list
        model.clear();
        if (newObjects==null || newObjects.isEmpty())
            return;
        for (Iterator iter=newObjects.iterator();iter.hasNext();){
            model.addElement(iter.next());
        }
    }

// inherited documentation - see super class
    public void delSelectedObjects(){
        // get the selected objects
        Vector selectedObjects = getSelectedObjects();

        // get all objects from list
        Vector allObjects=getAllObjects();

        // remove the selected objects from allObjects vector
        for (Iterator iter=selectedObjects.iterator();iter.hasNext();){
            Object object = iter.next();
            // indexOf uses equals rather than compareElemetns, and only the first occurrence of
            // each selected object is removed.
            int index = allObjects.indexOf(object);
            if (index>=0)
                allObjects.remove(index);
        }
            // set allObjects to the list
            setAllObjects(allObjects);
    }

// inherited documentation - see super class
    public void delAllObjects(){
        // Clearing goes through setAllObjects so the content is kept as undo backup.
        setAllObjects(null);
    }

// inherited documentation - see super class
    public Vector getSelectedObjects(){
        Vector selectedObjects= new Vector();
        // Indices come back in ascending order, so the result follows list order.
        int[] indices = getList().getSelectedIndices();
        if (indices==null)
            return selectedObjects;
        for (int i=0;i<indices.length;i++){
            selectedObjects.add(getListModel().getElementAt(indices[i]));
        }
        return selectedObjects;
    }

// inherited documentation - see super class
    public Vector<Object> getAllObjects(){
        Vector allObjects = new Vector();
        // Without a list component the result is empty rather than null.
        if (getList()!=null) {

            int size = getListModel().getSize();
            for (int i=0; i<size; i++) {
                // getElementCopy here returns the same reference, so the returned vector shares
                // its elements with the list.
                allObjects.add(getElementCopy(getListModel().getElementAt(i)));
            }
        }
        return allObjects;
    }

// inherited documentation - see super class
    public void undoLastOperation() {
        // setAllObjects stores the current content as the new backup, so two undos in a row return
        // to the state before the first undo.
        setAllObjects(getBackupList());
    }

    /**
     *  Returns the component witch represents the Items
     * @return The getItemsComponent() as list
     */
    protected SVList getList() {
       return (SVList) getItemsComponent();
    }

// inherited documentation - see super class
    public Component getItemsComponent(){
        return ((SVScrollPane)getControllerComponent()).getViewport().getView();
    }

    protected Vector<Object> getBackupList(){
        return backupList;
    }

    protected void setBackupList(Vector<Object> backupList){
        this.backupList = backupList;
    }

// inherited documentation - see super class
    public Object getElementCopy(Object original){
        // No copy: list entries and returned objects are the same instances.
        return original;
    }

// inherited documentation - see super class
    public boolean compareElemetns(Object e1, Object e2){
        // Identity comparison; findElement and addObjects depend on this unless a subclass
        // overrides it.
        return e1==e2;
    }

    /**
     * Searches for the specified object and returns the index of the first occurrence.
     * The objects are compared with compareElemetns.
     * @param obj the object to compare
     * @param vector the vector in witch the find will execute.
     * @return the index of the first occurrence of the object argument in this vector; 
     * & returns -1 if the object is not found.
     */
    public int findElement(Object obj, Vector<Object> vector) {
        // Linear scan; the vector element is passed as the first argument to compareElemetns and
        // obj as the second.
        int index=-1;
        for (int i=0;i<vector.size();i++) {
            if (compareElemetns(vector.get(i),obj)) {
                index = i;
                break;
            }
        }
        return index;
    }

// inherited documentation - see super class
    public void postActionProcess(){
        // Selection is cleared after each action so stale indices are not reused.
        if (getItemsComponent()!=null)
            ((JList)getItemsComponent()).clearSelection();
    }
    
    /**
     * Returns the ListModel form the Items Component of a 
     * the TwinBox
     * @return the model of the List component
     */
    public ListModel getListModel(){
        return getList().getModel();
    }
}
