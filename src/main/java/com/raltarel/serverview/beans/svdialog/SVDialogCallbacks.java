/*
 * Declares what a dialog tells its listeners when OK or cancel happens.
 */
package com.raltarel.serverview.beans.svdialog;

public interface SVDialogCallbacks {
	void okActionPerformed ();
	
	void cancelActionPerformed ();
}
