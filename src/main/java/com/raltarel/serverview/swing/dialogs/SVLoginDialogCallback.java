/*
 * Callback interface notified when the login dialog's help link is clicked.
 */
package com.raltarel.serverview.swing.dialogs;

public interface SVLoginDialogCallback
{
	void OnHelpLinkClicked();
}
