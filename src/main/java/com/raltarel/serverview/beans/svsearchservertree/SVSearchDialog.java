package com.raltarel.serverview.beans.svsearchservertree;

import com.raltarel.serverview.beans.svdialog.SVDialogFrame;
import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVPanel;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * A search dialog that can be created with a Frame or a Dialog as parent.
 */
public class SVSearchDialog extends SVDialogFrame {
	/**
	 * Constructor
	 */
	public SVSearchDialog() {
		super();
	}
	
	/**
	 * Constructor
	 * 
	 * @param parent The Frame to be used as the parent of this dialog box
	 */
	public SVSearchDialog(Frame parent) {
		super(parent);
	}

	/**
	 * Constructor
	 * 
	 * @param parent The Dialog to be used as the parent of this dialog box
	 */
	public SVSearchDialog(Dialog parent) {
		super(parent);
	}
	
	/**
	 * Get the header panel
	 *
     * @return the first component of the working panel
	 */
	public SVPanel getHeaderPanel() {
	    // Assumes the header panel is the first child of the working panel. A different child
	    // order fails the cast, and an empty panel throws ArrayIndexOutOfBoundsException.
	    return (SVPanel) getWorkingPanel().getComponents()[0];
	}
	
	/**
	 * Get the search button
	 * 
	 * @return the search button
	 */
	public SVButton getSearchButton() {
		// Assumes the first child of the button panel is an SVButton. The search tree makes it the
		// default button of the dialog.
		return (SVButton) getButtonPanel().getComponents()[0];
	}
	
	/**
	 * Hide the Cancel button
	 */
	public void hideCancelButton() {
		super.hideCancel();
	}
	
	/**
	 * Set the text of the Search button
	 * 
	 * @param searchString The new text for the Search button
	 */
	public void setSearchButtonText(String searchString) {
		super.setOKButtonText(searchString);
	}
}
