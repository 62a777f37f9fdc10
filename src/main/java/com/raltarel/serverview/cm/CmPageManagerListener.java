/*
 * Callback contract for CmPageManager events: system-model choice, pages added or removed, and
 * visibility changes, where OnPageChanging comes before and OnPageChanged after setVisible.
 */
package com.raltarel.serverview.cm;

import com.raltarel.serverview.cm.pages.CmPageBase;

public interface CmPageManagerListener {
	public void OnSystemSelectionChanged(String SystemModel);
	public void OnSystemChoiceCompleted();

	public void OnPageAdded(CmPageBase page);
	public void OnPageRemove(CmPageBase page);

	public void OnPageChanging(CmPageBase page, boolean show);
	public void OnPageChanged(CmPageBase page, boolean show);
}
