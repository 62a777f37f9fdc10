package com.raltarel.serverview.beans.svtwinbox;

/**
 * This interface describes the action that have to be made when a button of the svTwinBox is pressed.
 * Any class that wants to overwrite the default behavior of the add/addAll/remove/removeAll/undo
 * buttons must implement this interface.
 * All the methods from the interface receive an instance of SVTwinBox, which allows your action
 * to manipulate the components of the visual component.
 * @see SVDefaultTwinBoxAction
 * @see SVTwinBox
 */
public interface TwinBoxAction {
	
	/**
	 * Method that is called when the add button is pressed.
	 * @param twinBox The twin box that the button belongs to.
	 */
	public void addButtonPressed(SVTwinBox twinBox);
	
	/**
	 * Method that is called when the addAll button is pressed.
	 * @param twinBox The twin box that the button belongs to.
	 */	
	public void addAllButtonPressed(SVTwinBox twinBox);
	
	/**
	 * Method that is called when the remove button is pressed.
	 * @param twinBox The twin box that the button belongs to.
	 */	
	public void removeButtonPressed(SVTwinBox twinBox);	
	
	/**
	 * Method that is called when the removeAll button is pressed.
	 * @param twinBox The twin box that the button belongs to.
	 */	
	public void removeAllButtonPressed(SVTwinBox twinBox); 
	
	/**
	 * Method that is called when the undo button is pressed.
	 * @param twinBox The twin box that the button belongs to.
	 */	
	public void undoButtonPressed(SVTwinBox twinBox);
}
