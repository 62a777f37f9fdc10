/*
 * Declares one callback that takes an SVSelection and returns a boolean for a delete-from-group
 * action.
 */
package com.raltarel.serverview.beans.svservertree;

public interface SVServerTreeDeleteActionRenderer {
	public boolean deleteFromGroup( SVSelection selection );
}
