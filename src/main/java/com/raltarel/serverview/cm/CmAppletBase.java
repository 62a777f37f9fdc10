package com.raltarel.serverview.cm;

import com.raltarel.serverview.cm.pages.CmPageBase;
import com.raltarel.serverview.cm.pages.CmStartPage;
import com.raltarel.serverview.swing.SVApplet;
import com.raltarel.serverview.swing.SVFileChooser;
import com.raltarel.serverview.swing.dialogs.SVLoginDialog;
import com.raltarel.serverview.swing.dialogs.SVLoginDialogCallback;
import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVTrace;
import com.raltarel.serverview.util.ScciClient;

import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ProgressMonitor;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import serverview.misc.devag.scciconfig.ScciConfigPage;
import serverview.misc.devag.scciconfig.ScciConfigPageLoader;
import serverview.misc.devag.scciconfig.ScciConfigPageLoaderListener;

/**
 * Base class of the Java applet for managing server management settings
 */
public class CmAppletBase extends SVApplet implements ScciConfigPageLoaderListener, SVLoginDialogCallback {

	private static final long serialVersionUID = 1L;

	public final static Dimension WINDOWSIZE_HELP = new Dimension(1000, 800);

	public final static String WINDOWNAME_HELP = "CmHelp";

	public final static String HELP_PAGE_NAME_LOGIN = "Login";

	public final static String SLASH = System.getProperty("file.separator");

	// -------------------------------------------------------------------------

	/** CM start/entry page (derived from common SCC entry page class) */
	protected CmStartPage					m_StartPage				= null;

	/** Manage all SCU page instances */
	protected CmPageManager					m_PageManager			= null;

	/** Data manager thread */
	protected ScciConfigPageLoader			m_DataManager			= new ScciConfigPageLoader("SCM");

	/** Interface to get language dependent label strings */
	protected SVIntl						m_ResourceStrings		= SVIntl.getInstance();

	/** Language dependent strings for viewer help systems (button labels etc.) */
	protected ResourceBundle				m_HelpResources			= null;

	/**
	 * Debugging parameter - altered code base URL used for composing help page
	 * URLs instead of the applet's code base (without trailing slash)
	 */
	protected String						m_DebugCodeBase			= null;

	/** RBAC session ID */
	protected String						m_SessionId				= "";

	/** Init called */
	protected boolean						m_OnInitCalled			= false;

	/**
	 * TRUE = show domain input in login dialog
	 */
	protected boolean						m_loginWithDomain		= true;

	// -------------------------------------------------------------------------

	private ProgressMonitor							pmConnect			= null;
	private ProgressMonitor							pmTransfer			= null;
	private SVFileChooser							m_ImportExportFileChooser = null;

	// -------------------------------------------------------------------------

	/**
	 * Default constructor (called by derived classes), perform global (static)
	 * init...
	 */
	CmAppletBase() {

		super();

		// Setup all resource strings for current locale (default locale)
		SVTrace.print	(3,
							"Add resource bundle \"strings\" for locale \"" + Locale.getDefault() + "\" ..."
						);
		// getClass() gives the runtime subclass, so the "strings" bundle is looked up relative to
		// the derived applet's package, not this one.
		m_ResourceStrings.addResourceBundle (this.getClass().getPackage(), "resources/strings");

	}	// CmAppletBase

	// -------------------------------------------------------------------------

	/**
	 * Get full name/title for CM applet;
	 * 
	 * @return full applet name (application title)
	 */
	public static String getAppTitle() {

		String	AppName;

		AppName = "System Configuration";

		return (AppName);

	}	// getAppTitle

	// -------------------------------------------------------------------------

	/**
	 * Get short debugging name for SCC;
	 * 
	 * @return short name for debugging/tracing
	 */
	@Override
	public String getDebugName() {

		return ("SCM");

	}	// getDebugName

	// -------------------------------------------------------------------------

	/**
	 * [overridden] (for Javadoc information see SvApplet base class)
	 */
	@Override
	public String getAppletName() {

		return (m_ResourceStrings.getString("ManagerName"));

	}	// getAppletName

	// -------------------------------------------------------------------------

	/**
	 * [overridden] (for Javadoc information see SvApplet base class)
	 */
	@Override
	public String getAppletTitle() {

		return (getAppTitle());

	}	// getAppletTitle

	// -------------------------------------------------------------------------

	/**
	 * [overridden] (for Javadoc information see SvApplet base class)
	 */
	@Override
	public String getAppletDescription() {

		return ("Java applet for configuring server management parameters");

	}	// getAppletDescription

	// -------------------------------------------------------------------------

	/**
	 * [overridden] (for Javadoc information see SvApplet base class)
	 */
	@Override
	public String getAppletCopyright() {

		StringBuilder copyrightMsg;

		copyrightMsg = new StringBuilder();
		// The year is read from the clock on each call, not fixed when the applet is built.
		copyrightMsg.append(new GregorianCalendar().get(GregorianCalendar.YEAR));
		copyrightMsg.append(" Example Systems Corp");

		return (copyrightMsg.toString());

	}	// getAppletCopyright

	// -------------------------------------------------------------------------

	/**
	 * [overridden] register and read all applet parameters
	 */
	@Override
	public void OnAppletGetParameters() {

		// Parameters are registered before they are read, which is the order the base class's
		// getAppletParameter is called in here.
		registerAppletParameter("debugcodebase", "String", "Code base URL for debugging sessions");
		registerAppletParameter("host", "String", "Host name or IP address of remote system");
		registerAppletParameter("svSessionId", "String", "RBAC session  ID");

		// A null debug code base makes help URLs use the applet's own code base.
		m_DebugCodeBase	= (String) getAppletParameter("debugcodebase");
		m_SessionId		= (String) getAppletParameter("svSessionId");

	}	// OnAppletGetParameters

	// -------------------------------------------------------------------------

	/**
	 * [overridden] perform in-time class init and create all sub- objects
	 */
	@Override
	public void OnAppletInit() {

		SVTrace.print(1, "\nInitialize applet (CmAppletBase implementation)");

		// Create progress monitor objects (not yet visible)
		pmConnect = new ProgressMonitor		(this, null, "", 0, 0);
		pmTransfer = new ProgressMonitor	(this, null, "", 0, 0);



		// -----------------------------------------------------------------------------
		// Initialize all resources

		SVTrace.print	(3,
							"Add resource bundle \"help\" for locale \"" + Locale.getDefault() + "\" ..."
						);
		m_HelpResources = 
		getExternalResourceBundle(	"resources/help", Locale.getDefault(), true);

		SVTrace.print(3, "  resource bundles loaded");



		// -----------------------------------------------------------------------------
		// Create Java Swing components (GUI)

		// Configure html-based help dialog before creating any UI objects
		setHtmlHelpWindowSize(WINDOWSIZE_HELP);
		setHtmlHelpWindowName(WINDOWNAME_HELP);



		SVTrace.print(2, "Initialize data manager...");

		// Register applet as listener for data manager events
		m_DataManager.addDataTransferListener(this);
		m_DataManager.start();



		// Create page manager
		SVTrace.print(2, "Initialize CM page manager ...");
		// The page manager is created only here. Until OnAppletInit has run, getHtmlHelpWindowUrl
		// would use a null m_PageManager.
		m_PageManager = new CmPageManager(this);
		// The images folder is resolved relative to ScuTree's package, not this class's package.
		m_PageManager.setImageUrl(ScuTree.class.getResource("images"));


		SVTrace.print(2, "Initializion of CmAppletBase class done");

	}	// OnAppletInit



	// -------------------------------------------------------------------------

    /**
     * [overridden] Applet gets invisible - perform clean termination
     */
	@Override 
	public void OnAppletStop() {

		// The loader is only started in OnAppletInit; stopping here ends it whenever the applet
		// becomes invisible.
		m_DataManager.stop();

	}	// OnAppletStop



	// -------------------------------------------------------------------------

	/**
	 * [overridden] Assemble URL of HTML help page for the item displayed by
	 * currently chosen page; called from base class in order to display help page
	 * in response to user help request (from button in UI)
	 */
	@Override
	protected String getHtmlHelpWindowUrl() {

		String	currentPageName = null;
		CmPageBase			currentPage;

		// Get currently active page
		currentPage = m_PageManager.getCurrentPage();
		// With no active page, the page name stays null and the manager's entry help page is used.
		if (currentPage != null)
			currentPageName = currentPage.getPageName();

		return (getHelpUrlForPage(currentPageName));

	}	// getHtmlHelpWindowUrl

	// =========================================================================
	// Implementation of ScciConfigPageLoaderListener interface

	// -------------------------------------------------------------------------

	/**
	 * Receive data manager job progress events and update the progress dialogs;
	 * <p>
	 * <b>This method might get called from within another thread!</b> (e.g. progress
	 * call-backs from other threads)
	 * 
	 * @param jobData connector and task-specific information associated to the
	 *                running job for which the event has occured
	 * @param ProgessType type of progress indication
	 * @param CurrentValue current progress value
	 * @param MinValue starting progress value
	 * @param MaxValue final progress value
	 * @param errorCode error code if any or SUCCESS
	 * @param specificErrorCode in case of a CONNECTOR_FAILURE this will transport
	 *                          a connector-specific error code for details
	 * @param specificErrorString in case of a CONNECTOR_FAILURE or DATAJOB_EXCEPTION 
	 *                            this will transport a detailed error message
	 */
	@Override
	public void OnDataMangagerJobProgress(
									ScciConfigPageLoader.JobData					jobData,
									ScciConfigPageLoader.JobProgress				ProgessType,
									int												CurrentValue,
									int												MinValue,
									int												MaxValue,
									ScciConfigPageLoader.DataManagerError			errorCode, 
									int												specificErrorCode, 
									String											specificErrorString
										  ) {

		String			progressText ="???";
		String			progressNote;
		ScciConfigPage	page;

		switch (ProgessType) {

		case JobStarted:
			SVTrace.print(4, "OnDataMangagerJobProgress(): -> JobStarted");
			break;

		case ConnectStarted:
			SVTrace.print(3, "OnDataMangagerJobProgress(): -> ConnectStarted");
			// The connect dialog title must be in UIManager before pmConnect pops up on the first
			// ConnectRunning event. ConnectFinished clears the key again.
			UIManager.put("ProgressMonitor.progressText", m_ResourceStrings.getString("DataManager_ProgressMsgCaptionConnecting"));
			pmConnect.setMinimum (MinValue);
			pmConnect.setMaximum (MaxValue);
			pmConnect.setNote	(	m_ResourceStrings.getString("DataManager_ConnectToServer")
									+ m_DataManager.getTargetDisplayName() + "..."
								);
			pmConnect.setMillisToDecideToPopup(0);
			pmConnect.setMillisToPopup(0);
			break;

		case ConnectRunning:
			SVTrace.print(3, "OnDataMangagerJobProgress(): -> ConnectRunning");
			// isCanceled becomes true after the user presses Cancel in the dialog. It is polled on
			// every running event because nothing else reports the button.
			pmConnect.setProgress(CurrentValue);

			// Query for user aborting the connect operation via "Cancel" button of
			// progress dialog
			if (pmConnect.isCanceled()) {
				SVTrace.print	(1, "## Server connect aborted by user interaction!");
				m_DataManager.cancel();
			}
			break;

		case ConnectFinished:
			SVTrace.print(3, "OnDataMangagerJobProgress(): -> ConnectFinished");
			pmConnect.close();
			UIManager.put("ProgressMonitor.progressText", null);

			// Handle error conditions including the user cancelled case
			if (errorCode != ScciConfigPageLoader.DataManagerError.SUCCESS)
				OnJobError	(	jobData, ProgessType, CurrentValue, MinValue, MaxValue,
								errorCode, specificErrorCode, specificErrorString
							);
			break;

		case JobDataTransferStarted:
			SVTrace.print(3, "OnDataMangagerJobProgress(): -> JobDataTransferStarted");

			// Query for user aborting the data transfer operation via "Cancel" button of
			// progress dialog
			if (pmTransfer.isCanceled()) {
				SVTrace.print	(1, "## Server connect aborted by user interaction!");
				m_DataManager.cancel();
				break;
			}

			// First event for a new job? then (re-)initialize the progress widget(s)
			if (0 == CurrentValue) {

				switch (jobData.getJobId()) {

				case 1:
					progressText = m_ResourceStrings.getString("DataManager_Msg_LoadingPages");
					break;

				case 2:
					progressText = m_ResourceStrings.getString("DataManager_Msg_SavingPages");
					break;

				case 3:
					progressText = m_ResourceStrings.getString("DataManager_Msg_ImportingPages");
					break;

				case 4:
				case 6:
					progressText = m_ResourceStrings.getString("DataManager_Msg_ExportingPages");
					break;


				case 5:
					progressText = m_ResourceStrings.getString("DataManager_Msg_ImportingPages");
					break;

				default:
					break;

				}	// switch (jobData.getJobId())

				// ProgressMonitor takes its dialog title from the UIManager key
				// "ProgressMonitor.progressText" when it creates the dialog. The key is global, so
				// it must be set before the first setProgress call and reset to null after
				// closing. If it is not reset, unrelated monitors show this text.
				UIManager.put("ProgressMonitor.progressText", progressText);
				pmTransfer.setMinimum	(0);
				// The range counts pages, so a job of 5 pages runs from 0 to 5, with events
				// arriving at 0 through 4.
				pmTransfer.setMaximum	(jobData.getNumberPages());
				// Zero delays make the dialog appear on the first setProgress call instead of
				// after the monitor's default waiting time.
				pmTransfer.setMillisToDecideToPopup	(0);
				pmTransfer.setMillisToPopup			(0);
				
			}

			// Get page for which the data transfer currently is running
			progressNote	= "";
			// jobData.getPage is indexed by CurrentValue, so during a transfer CurrentValue counts
			// pages from 0 rather than running between MinValue and MaxValue. If no page is
			// returned, the note keeps its text from the previous event and only the bar moves.
			page				= jobData.getPage (CurrentValue);

			if (page != null) {

				switch (jobData.getJobId()) {

				case 1:
					progressNote = String.format	(
										m_ResourceStrings.getString(
											"DataManager_ProgressMsg_FormatStringLoadPage"), 
										 page.getPageTitle()
													); 
					break;
					
				case 2:
					progressNote = String.format	(
										m_ResourceStrings.getString(
											"DataManager_ProgressMsg_FormatStringSavePage"), 
											page.getPageTitle()
													);
					break;

				case 3:
				case 5:
					progressNote = String.format	(
										m_ResourceStrings.getString(
											"DataManager_ProgressMsg_FormatStringImportPage"), 
											page.getPageTitle()
													);
					break;

				case 4:
				case 6:
					progressNote = String.format	(
										m_ResourceStrings.getString(
											"DataManager_ProgressMsg_FormatStringExportPage"), 
											page.getPageTitle()
													);
					break;

				default:
					break;
				
				}	// switch (jobData.getJobId()

				// Update progress info only, if page data transfer active
				pmTransfer.setNote(progressNote);

			}

			pmTransfer.setProgress(CurrentValue);
			break;

		case JobDataTransferFinished:
			SVTrace.print(3, "OnDataMangagerJobProgress(): -> JobDataTransferFinished");

			// Handle error conditions including the user cancelled case
			OnJobError	(	jobData, ProgessType, CurrentValue, MinValue, MaxValue,
							errorCode, specificErrorCode, specificErrorString
						);

			// Close the progress dialog after the last page
			if (CurrentValue == (jobData.getNumberPages() - 1)) {
				pmTransfer.close();
				UIManager.put("ProgressMonitor.progressText", null);
			}
			break;

		case JobFinished:
			SVTrace.print(4, "OnDataMangagerJobProgress(): -> JobFinished");
			// The transfer dialog is closed again here without clearing the UIManager title key;
			// only the last-page branch above clears it.
			pmTransfer.close();
			break;

		default:
			SVTrace.print(1, "OnDataMangagerJobProgress(): -> Job?????");
			break;

		}	// switch (ProgessType)

	}	// OnDataMangagerJobProgress

	// -------------------------------------------------------------------------

	/**
	 * Handle job status update for a failed job and show the error on the start page
	 * 
	 * @param jobData connector and task-specific information associated to the
	 *                running job for which the event has occured
	 * @param ProgessType type of progress indication
	 * @param CurrentValue current progress value
	 * @param MinValue starting progress value
	 * @param MaxValue final progress value
	 * @param errorCode error code if any or SUCCESS
	 * @param specificErrorCode in case of a CONNECTOR_FAILURE this will transport
	 *                          a connector-specific error code for details
	 * @param specificErrorString in case of a CONNECTOR_FAILURE or DATAJOB_EXCEPTION 
	 *                            this will transport a detailed error message
	 */
	protected void OnJobError(	ScciConfigPageLoader.JobData					jobData,
								ScciConfigPageLoader.JobProgress				ProgessType,
								int												CurrentValue,
								int												MinValue,
								int												MaxValue,
								ScciConfigPageLoader.DataManagerError			errorCode, 
								int												specificErrorCode, 
								String											specificErrorString
							 ) {

		String message = null;
		String title = null;
		String errorMessage = "";
		int messageType = JOptionPane.ERROR_MESSAGE;
		ArrayList<String> resolutions = null;

		switch (ProgessType) {

		case ConnectStarted:
		case ConnectRunning:
		case ConnectFinished:
			// Only the connect phases build title and message text here. For any other progress
			// type both stay null when showMessage is reached, unless errorCode is
			// CONNECTOR_FAILURE.
			switch (errorCode) {
			/*
			 * If user explicitely aborted the operation, he might have done so due to other
			 * reasons (e.g. a wrong remote host is accessed). In this case
			 * displaying an error is not helpful.
			 */
			case DATAJOB_CANCELLED:
				errorMessage = m_ResourceStrings.getString("DataManager_ErrMsg_ConnectAborted");
				messageType = JOptionPane.INFORMATION_MESSAGE;
				break;

			case DATAJOB_EXCEPTION:
				title = m_ResourceStrings.getString("DataManager_ErrMsg_SoftwareException");
				message = specificErrorString;
				break;


			case CONNECT_TIMEOUT:
				errorMessage = m_ResourceStrings.getString("DataManager_ErrMsg_ConnectionTimeout");
				break;

			case CONNECTOR_FAILURE:
				switch (specificErrorCode) {

				// For specific code 0, errorMessage stays "". The title then falls back to the
				// generic no-connection caption and the message formats to an empty string.
				case 0:
					break;

				// Authentication problem
				case 41:
					// Job id 1 picks the load captions; every other job id gets the save captions.
					if (1 == jobData.getJobId()) {
						title = m_ResourceStrings.getString("DataManager_ErrMsgCaption_LoadDataFailed_AuthentificationProblem");
						message = m_ResourceStrings.getString("DataManager_ErrMsg_LoadDataFailed_AuthentificationProblem");
					} else {
						title = m_ResourceStrings.getString("DataManager_ErrMsgCaption_SaveDataFailed_AuthentificationProblem");
						message = m_ResourceStrings.getString("DataManager_ErrMsg_SaveDataFailed_AuthentificationProblem");
					}
					break;

				default:
					// The localized text is used as a format string below, with the target display
					// name as its argument. The numeric code is appended before formatting, so the
					// code is part of the format text.
					errorMessage = m_ResourceStrings.getString("DataManager_ErrMsg_NoConnection") + specificErrorCode;
					break;

				}	// switch (specificErrorCode)
				break;

			}	// switch (errorCode)

			// Any case that did not set a caption or message, including DATAJOB_CANCELLED and
			// CONNECT_TIMEOUT, falls back to the generic caption and to errorMessage formatted
			// with the target name.
			if (title == null)
				title = m_ResourceStrings.getString("DataManager_ErrMsg_NoServerConnection");
			if (message == null)
				message = String.format(errorMessage, m_DataManager.getTargetDisplayName());

			break;

		default:
			break;

		}	// switch (ProgressType)

		// Cancel the job if it did not succeed.
		if(ScciConfigPageLoader.DataManagerError.SUCCESS != errorCode){
			m_DataManager.cancel();
		}

		// Display the data-loading/instance-save error to the user
		if(ScciConfigPageLoader.DataManagerError.CONNECTOR_FAILURE == errorCode) {
			LinkedHashMap<String,Object> errorDetails = m_DataManager.getLastErrorDetails();
			// The asserts only run when assertions are enabled. The if below covers a null or
			// empty map in normal runs.
			assert(null != errorDetails);
			assert(!errorDetails.isEmpty());
			if ((null != errorDetails) && !errorDetails.isEmpty()) {
				// If a error info is supplied, show the detailed error info on the dialog.
				m_StartPage.showMessage(errorDetails, true);
			} else {
				// If a error info is not supplied, show a general error info on the dialog
				// based on the return code.
				title = ScciClient.getReturnCodeErrorMessage(specificErrorCode);
				message = ScciClient.getReturnCodeDetails(specificErrorCode);
				resolutions = ScciClient.getResolutionsForReturnCode(specificErrorCode);
				m_StartPage.showMessage(title, message, resolutions, true);
			}
		} else {
			// A user cancel was given INFORMATION_MESSAGE above, so it is shown with the error
			// flag false; every other case is shown as an error. m_StartPage must be set by a
			// subclass before any job error arrives, because it is still null in this class.
			m_StartPage.showMessage(title, message, null, (messageType != JOptionPane.INFORMATION_MESSAGE));
		}
	}

	// -------------------------------------------------------------------------

	/**
	 * Query the user for login credentials via login dialog.
	 * 
	 * @param userName the current user name; replaced by the entered one
	 * @param password the current password; replaced by the entered one
	 * @param domainName the current domain name; replaced by the entered one
	 * 
	 * @return <code>true</code> if the dialog was confirmed, <code>false</code>
	 *         if it has been cancelled
	 */
	@Override
	public boolean OnDataManagerLoginRequest(	StringBuilder	userName,
												StringBuilder	password,
												StringBuilder 	domainName
													) {

		SVLoginDialog loginDlg;
		boolean			success;
		loginDlg = new SVLoginDialog(this, true);
		loginDlg.setUserName(userName.toString());
		loginDlg.setPassword(password.toString());
		loginDlg.setDomain(domainName.toString());
		loginDlg.setShowDomainInput(m_loginWithDomain);
		loginDlg.addLoginCallback(this);
		loginDlg.toFront();
		loginDlg.setAlwaysOnTop(true);
		loginDlg.setVisible(true);

		// exitWithOk is read right after setVisible, so this relies on setVisible returning only
		// after the dialog has been closed.
		success = loginDlg.exitWithOk();
		if (success) {
			SVTrace.print	(	3,
								"OnLoginRequest():   server auth data: "
								+ "user=" + loginDlg.getUsername() + ", password=****"
								+ ", domain=" + loginDlg.getDomain()
							);
			// The builders are in/out parameters. They are cleared and refilled only on OK, so on
			// cancel the caller keeps the values it passed in.
			userName.setLength(0);
			password.setLength(0);
			domainName.setLength(0);
			userName.append(loginDlg.getUsername());
			password.append(loginDlg.getPassword());
			domainName.append(loginDlg.getDomain());
		}
		else
			SVTrace.print	(	2,
								"OnLoginRequest(): ## Login page aborted!"
							);

		return (success);

	}	// OnDataManagerLoginRequest

	// -------------------------------------------------------------------------

	/**
	 * [overridden]
	 * 
	 * @param success <code>true</code> if loading was successful, otherwise <code>false</code>
	 */
	@Override
	public void OnDataLoadingFinished(boolean success) {

		SVTrace.print(2, "## Data loading finished, success = " + success + "\n");

	}	// OnDataLoadingFinished

	// -------------------------------------------------------------------------

	/**
	 * [overridden]
	 * 
	 * @param success <code>true</code> if saving was successful, otherwise <code>false</code>
	 */
	@Override
	public void OnDataSavingFinished(boolean success) {

		SVTrace.print(2, "## Data saving finished, success=" + success + "\n");

		// If the data manager has reported an interface blocked problem
		// display an error message
		if ((!success) && (m_DataManager.hasSaveInterfaceBlockedError())) {
			JOptionPane.showMessageDialog(this, 
					m_ResourceStrings.getString("DataSaveFailedMsg_TextInterfaceBlocked"),
					m_ResourceStrings.getString("DataSaveFailedMsg_Caption"), 
					JOptionPane.ERROR_MESSAGE);
		}
		// If the data manager has reported an access denied error -
		// display a warning
		else if ((!success) && (m_DataManager.hasSaveAccessDeniedError())) {
			JOptionPane.showMessageDialog(this, 
					m_ResourceStrings.getString("DataSaveFailedMsg_TextAccessDenied"),
					m_ResourceStrings.getString("DataSaveFailedMsg_Caption"), 
					JOptionPane.WARNING_MESSAGE);
		}

	}	// OnDataSavingFinished

	// -------------------------------------------------------------------------

	/**
	 * [overridden] Query the BIOS password from the user via password dialog.
	 * 
	 * @param biosPassword receives the entered password
	 * @param hasAccessDenied <code>true</code> if a previously entered password was wrong
	 * 
	 * @return <code>true</code> if a password was entered, <code>false</code> otherwise
	 */
	@Override
	public boolean OnDataManagerBiosPasswordRequest	(StringBuilder biosPassword, boolean hasAccessDenied) {

		SVLoginDialog dlg;

		SVTrace.print(2, "## BIOS password required - query password from user");

		// Create and display login dialog
		dlg = new SVLoginDialog(this, true);
		dlg.setShowUsernameInput(false);
		dlg.setShowDomainInput(false);
		dlg.setTitle(m_ResourceStrings.getString("BiosPasswdDlg_Caption"));
		if (hasAccessDenied == true)
			dlg.setDescriptionText(m_ResourceStrings.getString("BiosPasswdDlg_WrongPasswordWarning"));

		dlg.toFront();
		dlg.setAlwaysOnTop(true);
		dlg.setVisible(true);

		// Handle user input, if any (save for next query)
		if (dlg.exitWithOk()) {
			SVTrace.print	(	3,
								"BIOS password entered, save for subsequent queries"
							);
			// The buffer is overwritten only on OK; on cancel the previously stored BIOS password
			// stays as it was.
			biosPassword.setLength(0);
			biosPassword.append(dlg.getPassword());

			return (true);
		}
		else
			SVTrace.print	(	3,
								"No BIOS password entered; previously entered password unchanged"
							);

		return (false);

	}	// OnDataManagerBiosPasswordRequest

	// =========================================================================
	// Implementation of SVLoginDialogCallback interface

	// -------------------------------------------------------------------------

	/**
	 * [implements SVLoginDialogCallback]
	 */
	@Override
	public void OnHelpLinkClicked() {

		SVTrace.print	(	2,
							"OnHelpLinkClicked(): ## Help requested for login prompt"
						);

		showHtmlHelpPage(getHelpUrlForPage(HELP_PAGE_NAME_LOGIN));

	}	// OnHelpLinkClicked


	// =========================================================================
	// Public methods

	// -------------------------------------------------------------------------

	/**
	 * Method may be called by scripts hosted on a web page hosting the applet.
	 * This method simply shows the very first help topic for the SCU.
	 * 
	 * @return result of showing the help page
	 */
	public boolean showHelpEntryPage() {

		String helpPage;

		SVTrace.print	(	2,
							"## showHelpEntryPage() called from JavaScript, launch HTML help entry page..."
						);

		helpPage = getHelpUrlForPage(null);

		return (showHtmlHelpPage(helpPage));

	}	// showHelpEntryPage

	// -------------------------------------------------------------------------
	/**
	 * Method may be called by scripts hosted on a web page embeding the applet.
	 * This method simply shows the help page for the currently selected page.
	 * 
	 * @return result of showing the help page
	 */
	public boolean showHelpOnPage() {

		SVTrace.print	(	2,
							"## showHelpOnPage() called from JavaScript, launch HTML help page for currently selected page..."
						);

		return (showHtmlHelpPage(null));

	}	// showHelpOnPage

	// =========================================================================
	// Protected methods

	// -------------------------------------------------------------------------

	/**
	 * Construct the URL of the online help page for the specified SCU page 
	 * name and the current locale.
	 * 
	 * @param pageName name of the page for which to get the online help
	 * 
	 * @return URL to the HTML help page for the given page name
	 */
	protected String getHelpUrlForPage(String pageName) {

		String basePath;

		String format;
		String topic;
		String locale;
		String helpPagePath;

		// Compose help state path string relative to applet code base
		basePath = (m_DebugCodeBase != null ? getAppletCodeBase(this, m_DebugCodeBase) :
					getAppletCodeBase());
		SVTrace.print(3, "getHelpUrlForPage(): code base = " + basePath);

		// Create locale-dependent part of help page path string
		locale = Locale.getDefault().toString();

		// Compose format string (including locale) for path not including additional page specific part
		format = m_HelpResources.getString("FormatUrlHelpOnManager");
		SVTrace.print(3, "getHelpUrlForPage():   format string (from resource) = " + format);

		// The entry-page path is built before the page lookup so that it remains the result when
		// pageName is null or the lookup fails. For example, a format "help/%s/index.html" with
		// locale "en_US" gives basePath + "/help/en_US/index.html".
		helpPagePath = basePath + "/" + String.format(format, locale);

		// Query individual page topic for SCU page currently activated (specified by page name)
		// and construct full help page URL
		if (pageName != null) {
			SVTrace.print	(	3,
								"getHelpUrlForPage(): get help page URL for currently loaded SCU page (" + pageName + "), locale=" + locale
							);
			// ResourceBundle.getString throws when the page name or a format key is missing. The
			// catch keeps the entry-page path in that case instead of failing the help request.
			try {
				// Look up help topic for the page
				topic = m_HelpResources.getString(pageName);

				// Local and remote execution use different page formats. Both take the locale as
				// the first argument and the topic as the second.
				format = m_HelpResources.getString(isExecutedLocal() ? "FormatUrlHelpOnPageLocal"
																	: "FormatUrlHelpOnPage");
				SVTrace.print(3, "getHelpUrlForPage():   format string (from resource) = " + format);
				SVTrace.print(3, "getHelpUrlForPage():   context for page " + pageName + " = " + topic);

				helpPagePath = basePath + "/" + String.format(format, locale, topic);
			}
			catch (Exception e) {

				// Failed to get context defined for page - use default help page
				SVTrace.print	(	3,
									"getHelpUrlForPage(): ## ERROR!"
									+ " Failed to get context defined for page \"" + pageName + "\""
									+ " use default page: " + e.toString()
								);
			}
		}

		SVTrace.print(2, "getHelpUrlForPage(): help page URL = " + helpPagePath);

		return (helpPagePath);

	}	// getHelpUrlForPage

	// -------------------------------------------------------------------------

	/**
	 * Set the page size to the larger of parent panel size and page preferred
	 * size (per dimension)
	 * 
	 * @param parentPanel parent panel to which the page is added
	 * @param Page current active page for which the settings are to be changed
	 */
	public void resizePage(JPanel parentPanel, CmPageBase Page) {

		int		newWidth;
		int		newHeight;

		SVTrace.print	(	4,
							"resizePage(): Parent Panel Size: "
							+ parentPanel.getSize().width + " x " + parentPanel.getSize().height
							+ " (Width x Height)"
						);

		if (Page != null) {

			SVTrace.print	(	3,
								"resizePage(): Resize page: \"" + Page.getPageTitle() + "\""
							);

			SVTrace.print	(	4,
								"resizePage(): Page Preferred Size: "
								+ Page.getPreferredSize().width + " x " + Page.getPreferredSize().height 
								+ " (Width x Height)"
							);

			// now take the larger size of both
			newWidth = (parentPanel.getSize().width > Page.getPreferredSize().width)
				? parentPanel.getSize().width : Page.getPreferredSize().width;;
			newHeight = (parentPanel.getSize().height > Page.getPreferredSize().height)
				? parentPanel.getSize().height : Page.getPreferredSize().height;
					
			SVTrace.print	(	3,
								"resizePage(): Set new page size: "
								+ newWidth + " x " + newHeight 
								+ " (Width x Heigth)"
							);

			Page.setSize	(	newWidth, newHeight
							);
		}
		else
			SVTrace.print	(	3,
								"resizePage(): No page to resize!"
							);

	}	// resizePage

	// -------------------------------------------------------------------------

	/**
	 * Check for chassis model being a virtual machine model id (model id of
	 * length 3 starting with "PV");
	 * 
	 * @param chassisModel model ID
	 * 
	 * @return <code>true</code> if model lookup shows that we're currently
	 *         running in a virtual machine <code>false</code> otherwise;
	 */
	protected boolean isVirtualMachine(String chassisModel) {

		SVTrace.print	(	3,
							"isVirtualMachine(): "
							+ "check for chassic model " + chassisModel + " being a virtual machine..."
						);

		if (chassisModel != null) {
			// Return true if a model with length three is found and this model starts with the
			// letters "PV" as first two characters
			return (chassisModel.length() == 3) && (chassisModel.startsWith("PV"));
		}
		return (false);

	}	// isVirtualMachine

	// -------------------------------------------------------------------------

	/**
	 * Create (if required) and configure export file chooser
	 * 
	 * @param titleResourceKey resource key for whatever title shall be displayed for the
	 *                         file chooser dialog;
	 */
	protected void initializeExportFileChooser(String titleResourceKey) {

        // The chooser is created once and shared by import and export. The filter and mode are set
        // only on creation, while the title is replaced on every call.
        if (m_ImportExportFileChooser == null) {

        	m_ImportExportFileChooser = new SVFileChooser();

        	m_ImportExportFileChooser.setFileFilter(new PreFileFilter());
        	m_ImportExportFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        }
        m_ImportExportFileChooser.setDialogTitle( m_ResourceStrings.getString(titleResourceKey));

	}	// initializeExportFileChooser



	// -------------------------------------------------------------------------

	/**
	 * Manage a complete file import dialog sequence (show user dialog, retrieve file name,
	 * check file, perform operation)
	 * 
	 * @return <code>true</code> if import was actually launched, <code>false</code> otherwise
	 */
	protected boolean importDataFromFile() {

		File  file;
		int           result;
		boolean success;

		success = false;

		SVTrace.print	(	3,
							"importDataFromFile(): import data from XML file; show user dialog in user's home directory"
						);

		this.initializeExportFileChooser	("ScuTree_FileImport_Caption");

		// The shared chooser may still hold the file selected by an earlier export, so the
		// selection is replaced before the open dialog is shown.
		m_ImportExportFileChooser.setSelectedFile( new File( "" ) );

		// Show user dialog for import
		result = m_ImportExportFileChooser.showOpenDialog(this);

		if (result == JFileChooser.APPROVE_OPTION) {

			// Determine selected file, check if exists and is readable, perform import
			file = m_ImportExportFileChooser.getSelectedFile();
			SVTrace.print	(	3,
								"importDataFromFile(): selected file for import: " + file.getPath()
							);
			// Existence and readability are checked here so that an unusable file is reported at
			// once instead of failing inside the asynchronous import.
			if (file.exists() && file.canRead()) {

				SVTrace.print(3, "importDataFromFile(): -> import data now (async)...");
				// A true result only means the asynchronous import was started; its outcome
				// arrives through the progress callbacks.
				success = m_DataManager.importPageData(m_PageManager.getLoadedScciConfigPages(), file, true);

			} else {

				SVTrace.print	(	3,
									"importDataFromFile(): import file not existing or not readable"
								);
				JOptionPane.showMessageDialog	(	this,
													m_ResourceStrings.getString(
														"ScuTree_DialogMsg_FileNotExisting"),
													m_ResourceStrings.getString(
														"ScuTree_Caption"),
													JOptionPane.ERROR_MESSAGE
												);
			}
		}

		return (success);

	}	// importDataFromFile

	// -------------------------------------------------------------------------

	/**
	 * Manage a complete file export dialog sequence (show user dialog, retrieve
	 * file name, confirm overwriting, perform operation)
	 *
	 * @return <code>true</code> if export was actually launched, <code>false</code>
	 *         otherwise
	 */
	protected boolean exportDataToFile() {

		File file;
		int result;
		int response;
		boolean success;
		boolean doExport;

		success = false;

		SVTrace.print	(	3,
							"exportDataToFile(): export data of all pages to file; show user dialog in user's home directory"
						);

		this.initializeExportFileChooser("ScuTree_FileExport_Caption");

		// The default name matches the ".pre" filter. A name typed without that extension is used
		// as entered.
		m_ImportExportFileChooser.setSelectedFile(new File("Export.pre"));

		// Show user dialog for export
		result = m_ImportExportFileChooser.showSaveDialog(this);

		if (result == JFileChooser.APPROVE_OPTION) {

			doExport = true;

			// Determine selected file, check if exists, confirm overwriting, perform export
			file = m_ImportExportFileChooser.getSelectedFile();
			SVTrace.print(	3,
							"exportDataToFile(): selected file for export: " + file.getPath()
							);

			if (file.exists()) {
				SVTrace.print	(	3,
									"exportDataToFile(): export file already exists - query user whether overwrite..."
								);
				response = JOptionPane.showConfirmDialog(this,
											m_ResourceStrings.getString(
												"ScuTree_DialogMsg_OverwriteExistingFile"),
											m_ResourceStrings.getString("ScuTree_Caption"),
											JOptionPane.YES_NO_OPTION,
											JOptionPane.QUESTION_MESSAGE);
				// Any answer other than YES, including closing the dialog, leaves the existing
				// file untouched.
				if (response != JOptionPane.YES_OPTION) {

					SVTrace.print	(	3,
										"exportDataToFile(): export aborted by user"
									);
					doExport = false;
				}
			}

			// Export if user agreed or no overwriting situation
			if (doExport) {
				SVTrace.print(3, "exportDataToFile(): -> export data now (async)...");
				// As with import, true only means the asynchronous export was launched.
				success = m_DataManager.exportPageData	(	m_PageManager.getLoadedScciConfigPages(),
															file, false, false, true
														);
			}
		}

		return (success);

	}	// exportDataToFile

	// =====================================================================================

	/**
	 * Filter to only see preference XML file
	 */
	public class PreFileFilter extends FileFilter {

		@Override
		public boolean			accept(File f){
			// Directories are always accepted so that the user can navigate. The extension test is
			// case-insensitive, so "DATA.XML" is listed too.
			return (f.isDirectory()		// isDirectory = Return true if and only if the file denoted by
											// this abstract pathname is a directory.
					||	(	f.getName().toLowerCase().endsWith(".xml")			
							||	f.getName().toLowerCase().endsWith(".pre")
						)
				);
		}

		@Override
		public String		getDescription(){

			return (m_ResourceStrings.getString("Common_CM_FileFilter") + "(*.pre/*.xml)" );

		}	// getDescription

	}	// class PreFileFilter

}	// class CmAppletBase
