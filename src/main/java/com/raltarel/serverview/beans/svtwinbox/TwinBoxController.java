package com.raltarel.serverview.beans.svtwinbox;

import com.raltarel.serverview.swing.SVPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

/**
 * This class serves as basis for the twinbox controllers. Each twinbox component has two controllers: source and target.
 * All the objects added to the twinbox component are managed by these controllers.
 * In order to implement your own controller, you only have to extend this abstract controller.
 * The default controller used in the twinbox component is the DefaultTwinBoxListController class.
 * @see com.raltarel.serverview.beans.svtwinbox.controllers.DefaultTwinBoxListController
 * @see SVTwinBox
 */
public abstract class TwinBoxController extends SVPanel {

	private Component controllerComponent;
		
	public TwinBoxController() {
		super();
		// Runs from the constructor, before a subclass's field initializers, so an override must
		// not rely on its own fields.
		initCompoents();
	}

	protected void initCompoents() {
		setLayout(new BorderLayout());
	}
	
	/**
	 * Returns the internal component of the controller. It is used 
	 * when we need to get access to the component's API. (e.g. JList 
	 * has the getModel(), getCellRecnderer(), which are a part of the
	 * controller)
	 */
	public Component getControllerComponent() {
		return controllerComponent;
	}
	
	/**
	 * This method can be used to add component to the controller.
	 * The UI component of the controller. Its recommended for this
	 * param to be not null.
	 */
	public void setControllerComponent(Component controllerComponent) {
		// removeAll clears every child of this panel, not just the previous component. Passing
		// null leaves the controller empty.
		this.controllerComponent = controllerComponent;		
		removeAll();
		if (controllerComponent != null)
			add(controllerComponent, BorderLayout.CENTER);
		revalidate();
		repaint();
	}

	/**
	 * Add objects to this controller's UI.
	 * @param objects The objects added to this controller.
	 */
	 abstract public void addObjects(Vector objects);
	
	/**
	 * Before the add objects to the target controller we have to prepare them for drawing. (e.g. the objects data may have to be changed)
	 * If there is no need of prepare the data method must return the same vector
	 * @param objects The objects that will be added to a component ui.
	 * @return A vector with prepared data. (can be the same vector as the param).
	 */
	public Vector prepareData(Vector objects){
		// The argument itself is returned, not a copy, so with this default the caller gets back
		// the very vector it passed in.
		return objects;
	} 
	 
	/**
	 * Add all objects to this controller's UI.
	 * @param objects The objects added to this controller. 
	 * All previous objects will be removed.
	 */
	abstract public void setAllObjects(Vector objects);
	
	/**
	 * Delete all selected objects from this controller.
	 */	
	abstract public void delSelectedObjects();
	
	/**
	 * Delete all objects from this controller.
	 */	
	abstract public void delAllObjects();

	/**
	 * Get selected object from this controller
	 * @return The objects selected from this controller.
	 */	
	abstract public Vector getSelectedObjects();
	
	/**
	 * Get all objects from this controller.
	 * @return The objects added to this controller.
	 */	
	abstract public Vector getAllObjects();
	
	/**
	 * Undo the last operation.
	 */	
	abstract public void undoLastOperation();
	
	/**
	 * This method is called each time an operation is made.
	 */	
	abstract public void postActionProcess();
	
	/**
	 * Allows TwinBox Controllers to define how two of its elements are compared.
	 * @param element1 Element 1 to compare
	 * @param element2 Element 2 to compare
	 * @return <code>true</code> if the elements are the same, <code>false</code> otherwise
	 */
	abstract public boolean compareElemetns(Object element1, Object element2);

	/**
	 * Allows TwinBox Controllers to define how an element is copied
	 * @param element Element to be copied
	 * @return A copy of the element
	 */
	abstract public Object getElementCopy(Object element);

	/**
	 * Returns the internal component which provides the selection.
	 */
	abstract public Component getItemsComponent();
}
