package serverview.misc.devag.scciconfig;

import java.util.EventListener;

/**
 * The interface for receiving notifications when some events occur while the
 * DataManager is replying on data requests or receiving data for storage.
 *
 */
public interface ScciConfigPageLoaderListener extends EventListener
{
	/**
	 * This callback is used to indicate that the DataManager has finished
	 * reading of configuration data.
	 *
	 * @param success <code>true</code> if reading of configuration data was successful, <code>false</code> if an error occurred.
	 */
	void OnDataLoadingFinished(boolean success);

	/**
	 * This callback is used to indicate that the DataManager has finished
	 * storing of configuration data.
	 *
	 * @param success <code>true</code> if configuration data was successfully saved, <code>false</code> if an error occurred.
	 */
	void OnDataSavingFinished(boolean success);

	/**
	 * This callback is used to indicate that the DataManager has started a new job
	 * to read or store configuration data.
	 *
	 *
	 * @param jobData the type of job the DataManager has started.
	 * @param progressType the type of progress reporting.
	 * @param maxProgressValue the maximum value the progress bar can go to.
	 * @param increaseValue the amount of data that will be added to the progress bar after each step.
	 */
	public void OnDataMangagerJobProgress(ScciConfigPageLoader.JobData jobData, ScciConfigPageLoader.JobProgress progressType, int maxProgressValue, int startProgressValue, int increaseValue, ScciConfigPageLoader.DataManagerError errorSource, int errorSourceIndex, String errorData);
	/**
	 * userName, password and domain are StringBuilders, so the listener can write the entered
	 * values back into them.
	 */
	boolean OnDataManagerLoginRequest(StringBuilder userName, StringBuilder password, StringBuilder domain);
	/**
	 * The password is handed back through the StringBuilder, in the same way as in
	 * OnDataManagerLoginRequest.
	 */
	boolean OnDataManagerBiosPasswordRequest(StringBuilder password, boolean finalTry);
}
