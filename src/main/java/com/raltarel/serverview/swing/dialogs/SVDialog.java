/*
 * Extends JDialog so that modal dialogs close on the Escape key. Each constructor that takes a
 * modal flag or a ModalityType other than MODELESS registers an Escape keystroke on the root pane;
 * the owner-only and title-only constructors register nothing. The keystroke triggers
 * onDialogEscapeKeyPressed, which hides the dialog and which subclasses can override to react
 * differently.
 */
package com.raltarel.serverview.swing.dialogs;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class SVDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public SVDialog() {
		super();
	}

	public SVDialog(Frame owner) {
		super(owner);
	}

	public SVDialog(Frame owner, boolean modal) {
		super(owner, modal);
		// Only modal dialogs get Escape handling; passing false leaves the key unbound.
		if (modal)
			addEscapeKeyListener(this, new SVDialogEscapeKeyListener());
	}

	public SVDialog(Frame owner, String title) {
		super(owner, title);
	}

	public SVDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		if (modal)
			addEscapeKeyListener(this, new SVDialogEscapeKeyListener());
	}

	public SVDialog(Frame owner, String title, boolean modal,  GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		if (modal)
			addEscapeKeyListener(this, new SVDialogEscapeKeyListener());
	}

	public SVDialog(Dialog owner) {
		super(owner);
	}

	public SVDialog(Dialog owner, boolean modal) {
		super(owner, modal);
		if (modal)
			addEscapeKeyListener(this, new SVDialogEscapeKeyListener());
	}

	public SVDialog(Dialog owner, String title) {
		super(owner, title);
	}

	public SVDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		if (modal)
			addEscapeKeyListener(this, new SVDialogEscapeKeyListener());
	}

	public SVDialog(Dialog owner, String title, boolean modal,  GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		if (modal)
			addEscapeKeyListener(this, new SVDialogEscapeKeyListener());
	}

	public SVDialog(Window owner) {
		super(owner);
	}

	public SVDialog(Window owner, Dialog.ModalityType modalityType) {
		super(owner, modalityType);
		// Any blocking modality type counts as modal here, so Escape is bound for all types except
		// MODELESS.
		if (modalityType != ModalityType.MODELESS)
			addEscapeKeyListener(this, new SVDialogEscapeKeyListener());
	}

	public SVDialog(Window owner, String title) {
		super(owner, title);
	}

	public SVDialog(Window owner, String title, Dialog.ModalityType modalityType) {
		super(owner, title, modalityType);
		if (modalityType != ModalityType.MODELESS)
			addEscapeKeyListener(this, new SVDialogEscapeKeyListener());
	}

	public SVDialog(Window owner, String title, Dialog.ModalityType modalityType,  GraphicsConfiguration gc) {
		super(owner, title, modalityType, gc);
		if (modalityType != ModalityType.MODELESS)
			addEscapeKeyListener(this, new SVDialogEscapeKeyListener());
	}

	/**
	 * Registers a keyboard event (pressing the 'Escape' key) with a JDialog
	 * 
	 * @param dialog
	 *            The dialog that will get the event.
	 * @param listener
	 *            Not used; the dialog's own escape handler is registered instead.
	 */
	public void addEscapeKeyListener(JDialog dialog, ActionListener listener) {
		// The binding uses WHEN_IN_FOCUSED_WINDOW on the given dialog's root pane, so Escape works
		// whichever child has focus; the action it registers calls this SVDialog's
		// onDialogEscapeKeyPressed even if a different dialog is passed.
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

		// Register the Escape key
		dialog.getRootPane().registerKeyboardAction(
					new SVDialogEscapeKeyListener(), stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/** Called when the Escape key is pressed. */
	protected void onDialogEscapeKeyPressed() {
		// Default implementation: Hide the SVDialog (i.e. hide the dialog windows)
		setVisible(false);
	}

	/**
	 * Inner class, so each instance forwards to the enclosing dialog and picks up any subclass
	 * override.
	 */
	private class SVDialogEscapeKeyListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Delegates so that subclasses change the Escape behaviour by overriding one method.
			onDialogEscapeKeyPressed();
		}
	}
}
