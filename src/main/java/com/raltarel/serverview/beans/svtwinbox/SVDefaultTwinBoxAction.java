package com.raltarel.serverview.beans.svtwinbox;

/**
 * This class provide a default implementation for the TwinBoxAction interface.
 * You can create a new class with your new action using this class as template.
 * It implements the default behavior for the twinbox actions.
 * @see TwinBoxAction
 */
public class SVDefaultTwinBoxAction implements TwinBoxAction {

	public SVDefaultTwinBoxAction() {
	}

	/**
	 * Copies into the target only. The chosen objects are read from the source, and nothing here
	 * removes them from it.
	 */
	public void addButtonPressed(SVTwinBox twinBox) {
		// object move from source to target
		TwinBoxController source = twinBox.getSourceController();
		TwinBoxController target = twinBox.getTargetController();	
		
		// gets source selected objects and add it in the target.
		target.addObjects(source.getSelectedObjects());
		// Both controllers are notified even though only the target's contents change, since
		// postActionProcess is due after every operation.
		source.postActionProcess();
		target.postActionProcess();		
		twinBox.getUndoButton().setEnabled(true);
	}

	public void addAllButtonPressed(SVTwinBox twinBox) {
		// all objects move from source to target
		TwinBoxController source = twinBox.getSourceController();
		TwinBoxController target = twinBox.getTargetController();	
		
		// The target's prepareData sees the full source list. setAllObjects then replaces what the
		// target held instead of appending to it.
		target.setAllObjects(target.prepareData(source.getAllObjects()));
		source.postActionProcess();
		target.postActionProcess();
		twinBox.getUndoButton().setEnabled(true);

	}	
	
	public void removeButtonPressed(SVTwinBox twinBox) {
		// deletes selected objects in the target
		TwinBoxController target = twinBox.getTargetController();
		
		target.delSelectedObjects();		
		target.postActionProcess();
		twinBox.getUndoButton().setEnabled(true);
	}

	public void removeAllButtonPressed(SVTwinBox twinBox) {
		// deletes all objects in the target
		TwinBoxController target = twinBox.getTargetController();
		
		target.delAllObjects();		
		target.postActionProcess();
		twinBox.getUndoButton().setEnabled(true);
	}	
	
	/**
	 * Undo reaches only the target. It leaves the button disabled until the next add or remove, so
	 * only one step can be undone at a time.
	 */
	public void undoButtonPressed(SVTwinBox twinBox) {
		// reverses the last operation made on the target		
		TwinBoxController target = twinBox.getTargetController();
		
		target.undoLastOperation();
		target.postActionProcess();
		// when undo is performed the undo button is disabled
		twinBox.getUndoButton().setEnabled(false);
	}
	
}
