/*
 * Declares what a configuration page provides: a name and title, SIP requests to load and replies
 * to take in, data to store and handling of the storage results, load, save and change callbacks,
 * and a status.
 */
package serverview.misc.devag.scciconfig;

import com.raltarel.serverview.util.SIP;

import java.util.Vector;

public interface ScciConfigPage
{
	enum ScciPageStatus
	{
		PAGE_CREATED,
		PAGE_LOADING,
		PAGE_SAVING,
		PAGE_LOADED,
		PAGE_SAVED
	};

	String getPageName();
	String getPageTitle();

	Vector<SIP> getInputRequestData();
	Vector<SIP> putInputReplyData(Vector<SIP> replies, boolean doOverwrite);

	Vector<SIP> getModifiedStoreData(boolean includeUnmodified);
	boolean handleStorageResults(Vector<SIP> results);
	void onLoadPageFinished(Vector<SIP> results);
	void onSavePageFinished(Vector<SIP> results);

	void OnPageChanging(boolean changed);
	void OnPageChanged(boolean changed);

	ScciConfigPage.ScciPageStatus getPageStatus();
	void setPageStatus(ScciConfigPage.ScciPageStatus status);
}
