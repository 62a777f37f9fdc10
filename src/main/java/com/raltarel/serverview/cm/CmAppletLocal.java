/*
 * Runs a Swing GUI that configures one server at a time. It reads launch parameters, builds a
 * header with a connection field, a split view with a navigation tree and a page area, and a row
 * of action buttons. Selecting a server, whether through the queued start job, Enter in the field
 * or the Connect button, runs showServer. That method resets the start page, decides whether the
 * server can be managed and starts the data load. When the system choice completes,
 * OnSystemChoiceCompleted creates the pages, rebuilds the tree under the start node, loads their
 * data and selects the first page. The tree nodes, the selected server and the page manager's
 * current page are shared by these steps. initComponents must run before any widget is touched,
 * and showServer must reach its manageable branch before the tree can be rebuilt.
 */
package com.raltarel.serverview.cm;

import com.raltarel.serverview.cm.pages.CmPageBase;
import com.raltarel.serverview.cm.pages.CmPageGroup;
import com.raltarel.serverview.cm.pages.CmStartPage;
import com.raltarel.serverview.swing.desktop.SVWebBrowser;
import com.raltarel.serverview.util.SVImageIcon;
import com.raltarel.serverview.util.SVJobQueue;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import serverview.misc.devag.scciconfig.ScciConfigPageLoader;
import serverview.misc.devag.util.SVSecurity;

/**
 * Main program GUI serverconfig package of serverview CM
 *
 */
public class CmAppletLocal extends CmAppletBase implements CmPageManagerListener {
    /**
     * Fixed serialization id, because the applet base is serializable.
     */
    private static final long serialVersionUID = 1L;

    /* Internally used variables */
    DefaultMutableTreeNode m_ConfigTreeStartNode;// Tree node of the start page
    /**
     * Hidden model root created in initNavigationPane, with the start node as its only direct
     * child; its user object is the plain String "root", not a page node object.
     */
    DefaultMutableTreeNode m_ConfigTreeRootNode;// Tree root node
    /**
     * First leaf page node met while building the tree, selected after each rebuild; it stays null
     * when the page entries contain no leaf page with a class name.
     */
    DefaultMutableTreeNode m_ConfigTreeFirstPageNode;
    /**
     * Address of the server being configured, taken from the override host in initPagesPane or
     * from the text field on connect; ScuServerSelected reads it when the job runs, not when the
     * job is queued.
     */
    String m_SelectedServer;	// Currently selected server
    /**
     * Value of the "host" parameter, set to "localhost" when the parameter is absent, so it is
     * never null by the time initPagesPane runs.
     */
    String m_OverrideServer;
	/**
	 * Page names forced by the "pages" parameter or by demo mode; null means pages are chosen for
	 * the selected model in OnSystemChoiceCompleted.
	 */
	String[] m_OverridePages = null;
    /**
     * Trace level from "debuglevelsvtree", 0 when the parameter is not given.
     */
    Integer m_DebugLevelSvTree = 0;
    /**
     * When true, showServer connects without SSL; set only when the debug level is above zero and
     * "debugnossl" is true.
     */
    boolean m_DebugNoSSL = false;

    /**
     * When true, the override page list is rebuilt from every implemented class in the class map,
     * replacing any "pages" value.
     */
    boolean m_DemoMode = false;

    /**
     * -1 until the first completed system choice has sized the split divider from the tree width;
     * after that, showing the navigation pane uses the navigation panel's preferred width instead.
     */
    int m_LastDividerLocation = -1;

    /**
     * Background queue whose jobs each re-run showServer on the Swing thread; it is started and
     * primed in OnAppletStart and stopped in OnAppletStop.
     */
    ScuJobQueue m_SystemSelectJobQueue	= new ScuJobQueue ("SystemSelectJobQueue");

    /**
     * Title text from the resource bundle, also used as the prefix of the online or offline window
     * title.
     */
    @Override
    public String getAppletTitle() {
        return m_ResourceStrings.getString ("ApplicationName");
    }

    /**
     * Register the applet parameters and read their values
     *
     */
    @Override public void OnAppletGetParameters() {
        // The base class registers and reads its own parameters first, then this class adds its
        // own.
        super.OnAppletGetParameters();
        // Each parameter is registered with a type name and help text before getAppletParameter is
        // asked for its value.
        registerAppletParameter ("host",			"String",	"Specify target machine name to configure (use ServerList tree for selection if omitted)");
        registerAppletParameter ("pages",			"String",	"Override list of displayed pages; \"all\" or comma seperated list of pages to show");
        registerAppletParameter ("title",	        "String",	"Override the program title (useful when 'pages' is specified)");
        registerAppletParameter ("alwaysOnTop",		"boolean",	"Keep main window always on top (and prevent from minimizing) if true");
        registerAppletParameter ("debugnossl",		"boolean",	"Do not use SSL for server communication (debug feature - data stream not encrypted!)");
        registerAppletParameter ("debuguserprivileges", "String",	"User access privileges (comma seperated list)");
        registerAppletParameter ("debuglevelsvtree", "int",		"Debug trace level for ServerList tree bean");
        registerAppletParameter ("demo",            "boolean",  "Switches demo mode on or off");

        // An absent host becomes "localhost"; an empty host stays empty, and initPagesPane then
        // falls back to the text field contents.
        m_OverrideServer = (String) getAppletParameter ("host");
        if (null == m_OverrideServer) {
            m_OverrideServer = "localhost";
        }
        // Accepts "all" in any case or a comma separated list; an absent or empty value leaves the
        // override list null.
        String Pages     = (String)getAppletParameter ("pages");
        if (null != Pages && 0 < Pages.length()) {
        	// compareToIgnoreCase returns 0 for a case-insensitive match, so "ALL" and "All" are
        	// handled the same way.
        	if (0 == "all".compareToIgnoreCase(Pages)) {
        		// The array is sized to the whole map but only filled for classes other than
        		// ScuPageNotImplemented, so skipped entries leave trailing nulls; a map of 5
        		// entries with 1 unimplemented gives 4 names followed by one null.
        		m_OverridePages = new String [CmClassMapper.ClassMap.size()];
        		int i = 0;
        		for (String KeyName : CmClassMapper.ClassMap.keySet()) {
        			String className = CmClassMapper.ClassMap.get(KeyName);
        			if (0 != "ScuPageNotImplemented".compareToIgnoreCase(className)) {
        				m_OverridePages [i++] = KeyName;
        			}
        		}
        	} else {
            	// Split on commas with no trimming, so "a, b" yields "a" and " b".
            	m_OverridePages = Pages.split(",");
        	}
        }

        // The default false applies when "demo" is not given.
        m_DemoMode	= (Boolean) getAppletParameter ("demo", false);

        // Demo mode overwrites whatever "pages" produced, using the same construction as "all".
        if (m_DemoMode) { // initialize override pages
        	m_OverridePages = new String [CmClassMapper.ClassMap.size()];
        	int i = 0;
        	for (String KeyName : CmClassMapper.ClassMap.keySet()) {
        		String className = CmClassMapper.ClassMap.get(KeyName);
        		if (0 != "ScuPageNotImplemented".compareToIgnoreCase(className)) {
        			m_OverridePages [i++] = KeyName;
        		}
        	}
        }

		// When present, the privilege list is traced and handed to SVSecurity so access checks use
		// the simulated privileges.
		String debugUserPrivileges = (String) getAppletParameter ("debuguserprivileges");
		if (null != debugUserPrivileges) {
			SVTrace.printHighlighted(1, "## User access privileges simulation active with following privileges: \n##   " + debugUserPrivileges);
			SVSecurity.setDebugPrivileges(debugUserPrivileges);
		}

		// The value arrives as an Integer object and is null when the parameter is absent, hence
		// the fallback to 0.
		m_DebugLevelSvTree = (Integer) getAppletParameter ("debuglevelsvtree");
		if (null == m_DebugLevelSvTree) {
			m_DebugLevelSvTree = 0;
		}

        // The && short-circuits, so "debugnossl" is only read when the debug level is positive;
        // otherwise SSL stays enabled.
        if (m_DebugLevel > 0 && (Boolean) getAppletParameter ("debugnossl", false)) {
            SVTrace.printHighlighted (1, "## SSL encryption switched off for debugging purpose ##");
            m_DebugNoSSL = true;
        }
    }


    @Override
    public void OnAppletInit() {
        // Base initialisation runs before the page manager is switched to tree mode and before any
        // component is built.
        super.OnAppletInit();

        // Switch page manager to "Tree" mode
        m_PageManager.setMode (CmPageManager.PageMode.TreeMode);

        SVTrace.print (1, "Init CmAppletLocal GUI components...");
        // Creates every widget field; each later step in this method depends on them existing.
        initComponents();

        SVTrace.print (1, "  build navigation pane and pages pane...");

        // Replaces the design-time text of the field; initPagesPane may overwrite it with the
        // override server.
        txtConnection.setText("localhost");

        // The navigation pane is built first so the tree root exists before the page manager is
        // initialised and before any server is shown; the buttons stay hidden until a page is
        // current.
        initNavigationPane();
        initPagesPane();
        showButtons (false);

        SVTrace.print (2, "CmAppletLocal GUI building done");
    }


    @Override
    public void OnAppletStart() {
        // The queue is started, emptied, and given one job; the job object's content is ignored,
        // and each job only triggers showServer for m_SelectedServer.
        m_SystemSelectJobQueue.start();
        m_SystemSelectJobQueue.clearAllJobs (false);
        m_SystemSelectJobQueue.insertJob (new Object ());

        // The queued job runs asynchronously, so the buttons here reflect whatever page is current
        // at this moment.
        updateButtons();
    }

    @Override
    public void OnAppletStop() {
        // The current job is allowed to finish, so a running showServer completes before the base
        // class stops.
        m_SystemSelectJobQueue.terminateAfterProcessingCurrentJob();
        super.OnAppletStop();
    }

    @Override
    public boolean showHtmlHelpPage (String urlString) {
        // Opens the URL in the desktop browser with no window size or name.
        return SVWebBrowser.showHtmlPage(urlString);
    }

    /**
     * Show page with external help browser
     *
     * @param urlString: The URL to show (if null, the default help window URL is used)
     * @param windowSize: Size of browser window when creating a new browser window. Use null to use default size
     * @param windowName: Name of browser window when creating a new browser window. Use null to use default
     */
    @Override
    public boolean showHtmlHelpPage (String urlString, Dimension windowSize, String windowName) {
        // Fall back to the default help URL
        if (null == urlString) {
            // A null URL falls back to the default help URL; if that is null as well, the method
            // returns false and opens nothing.
            urlString = getHtmlHelpWindowUrl();
        }

        if (null != urlString) {
            SVTrace.print (3, "Help URL = " + urlString);

            // Missing size and name are filled from defaults; they only matter for the popup
            // branch below.
            if (null == windowSize) {
                windowSize = getHtmlHelpWindowSize();
            }
            if (null == windowName) {
                windowName = getHtmlHelpWindowName();
            }
            // file: URLs go to the desktop browser, all others to a named popup window; both
            // branches return true.
            if (urlString.startsWith("file:")) {
                SVTrace.print (3, "Call default desktop browser on desktop");
                SVWebBrowser.showHtmlPage(urlString);
            } else {
                SVTrace.print (3, "Call browser to create popup window, name=" + windowName + ", size=" + windowSize);
                openNewBrowserWindow(urlString, windowName, windowSize, false, false);
            }
            return true;
        }
        return false;
    }

    /**
     * Hides or shows the tree pane; a divider size of 0 removes the drag handle, and showing it
     * moves the divider to the navigation panel's preferred width.
     */
    private void showNaviagationPane (boolean bshow) {
        pLeftPane.setVisible (bshow);
        if (bshow) {
            pSplitPane.setDividerLocation (pNavigation.getPreferredSize().width);
            pSplitPane.setDividerSize (2);
        } else {
            pSplitPane.setDividerSize (0);
        }
    }


    private void initNavigationPane() {
        SVTrace.print (2, "Create navigation tree...");

        // The root is hidden by setRootVisible(false) in initComponents, so the start node appears
        // as the top level entry.
        m_ConfigTreeRootNode = new DefaultMutableTreeNode ("root");
        tConfiguration.setModel (new DefaultTreeModel (m_ConfigTreeRootNode));
        tConfiguration.setCellRenderer (new CmPageTreeCellRenderer ());
        // Root handles give the top-level start node an expander even though the root itself is
        // hidden.
        tConfiguration.setShowsRootHandles (true);

        // Kept hidden until OnSystemChoiceCompleted has built pages for a server.
        showNaviagationPane (false);

        SVTrace.print (3, "...navigation pane initialized");
    }


    private void initPagesPane() {
        SVTrace.print (2, "Initialize configuration pages pane...");
        // The listener is registered before init, so this object receives page notifications from
        // init onward.
        m_PageManager.addPagesChangedListener (this);
        m_PageManager.init (CmPageManager.PageMode.TreeMode);

        // Cached start page, used by showServer and OnDataLoadingFinished.
        m_StartPage = m_PageManager.getStartPage();

        // An empty host takes the text field's "localhost"; in that branch m_SelectedServer stays
        // null, so the job queued in OnAppletStart passes a null address to showServer, which then
        // shows the not-manageable message.
        if (!m_OverrideServer.isEmpty()) {
            SVTrace.print (2, "Override server name: " + m_OverrideServer);
            m_SelectedServer = m_OverrideServer;
            txtConnection.setText(m_OverrideServer);
        } else {
            m_OverrideServer = txtConnection.getText();
        }

    }

    /**
     * Show selected server in configuration mode
     */
    private void showServer (String serverAddress, String model, String serverDisplayName, String chassisModel, String ident, String board, String operatingSystem, boolean manageable) {
    	// Domain login defaults to on and is turned off only for a non-empty OS string without
    	// "Windows"; every caller in this class passes "", so it stays on.
    	m_loginWithDomain = true;

    	if (null != operatingSystem && 0 < operatingSystem.length() && !operatingSystem.contains("Windows")) {
        	m_loginWithDomain = false;
    	}

    	SVTrace.print(2, "Operating system = "+operatingSystem+" => loginWithDomain="+m_loginWithDomain);
    	// Each selection hides the tree and shows the start page, so pages of the previous server
    	// are not visible while loading.
    	showNaviagationPane (false);
        m_PageManager.showStartPage();

        // Set the selected machine model properties on the start page
        m_StartPage.setServerProperties (model, chassisModel, ident, board);

        if (null == serverAddress || serverAddress.equalsIgnoreCase("0.0.0.0")) {
            SVTrace.print (2, "## WARNING! Server is marked as \"manageable\" but has no valid IP address -> not manageable!");
            manageable = false;
        }

        // The virtual machine test comes first, so its message wins over the not-manageable
        // message when both apply.
        if (isVirtualMachine(chassisModel)) {
            SVTrace.print(2, "## Virtual server - not configurable!");
            m_StartPage.showMessage (m_ResourceStrings.getString("ScuTree_IsVirtualMachine"), m_ResourceStrings.getString("ScuTree_ErrorMsg_IsVirtualMachine"), true);
        } else if (!manageable) {
            SVTrace.print(2, "## Server is NOT manageable");
            // Show appropriate information on current page
            m_StartPage.showMessage (m_ResourceStrings.getString("ScuTree_NotManageable"), m_ResourceStrings.getString("ScuTree_ErrorMsg_NotManageable"), true);
        } else {
            SVTrace.print(2, "## Server is manageable - load pages...");

            // The start page is reset for a fresh selection before the manual options are shown.
            m_StartPage.resetSelection();
            m_StartPage.showManualSelectionOptions();

            // The start node is created once and appended without model events;
            // OnSystemChoiceCompleted later calls nodeStructureChanged on the root so the view
            // picks it up. On later selections its old children are removed through the model.
            if (null == m_ConfigTreeStartNode) {// Only add the navigation tree item for the first time
                SVTrace.print(3, "    add start page to navigation tree");

                m_ConfigTreeStartNode = new DefaultMutableTreeNode (new CmPageTreeNodeObject (m_StartPage, CmPageTreeIcons.getInstance().getTreeIcon ("server")) );
                m_ConfigTreeRootNode.add (m_ConfigTreeStartNode);
            } else {  // Remove all pages added previously - replace by new pages
                removePagesFromNode (m_ConfigTreeStartNode);
            }

            // Remove previous pages from the page manager
            SVTrace.print (2, "Remove previous pages from tree");

            // Pages are cleared from the page manager after the tree, so both are empty before the
            // new load starts.
            m_PageManager.clearConfigPages();

            // Start loading the SCCI data of the start page using the data manager
            SVTrace.print(2, "Initiate loading SCCI data in the controls of the start page");
            // The connecting message shows the display name formatted into the details text, with
            // false as the last argument, unlike the error messages above, which pass true.
            String msgTitle	 = m_ResourceStrings.getString ("DataManager_MsgTitleConnecting");
            String msgDetails= m_ResourceStrings.getString ("DataManager_MsgDetailsConnecting");
            m_StartPage.showMessage (msgTitle, String.format(msgDetails, serverDisplayName), false);

            // SSL is used unless the debug flag was set in OnAppletGetParameters.
            boolean useSSL = true;
            if (m_DebugNoSSL) {
                useSSL = false;
            }

            // Set the target server and load the data of the loaded pages
            m_DataManager.setTargetServer(serverAddress, serverDisplayName, useSSL);
            // The data manager gets the target first, then the pages currently loaded by the page
            // manager.
            m_DataManager.loadPageData (m_PageManager.getLoadedScciConfigPages(), 0);
        }
        // Runs in every branch, so the buttons match the current page even when the server is
        // rejected.
        updateButtons();
    }


    /**
     * Add a page to the navigation tree
     *
     * @param parentNode: Insert node as child of given parent node, use null to ignore
     * @param page: Instance of page
     * @param icon: Tree icon
     * @return: Node added
     */
    private DefaultMutableTreeNode addPage (DefaultMutableTreeNode parentNode, CmPageBase page, SVImageIcon icon) {
        try {
            SVTrace.print(3, "  adding page \"" + page.getPageTitle() + "\"...");
            assert (null != page);
            if (null == page) return null;

            // The model is fetched so that insertions after initialisation raise tree events.
            DefaultTreeModel treeModel = (DefaultTreeModel) tConfiguration.getModel();

            SVTrace.print(3, "    add page \"" + page + "\" to navigation tree");
            DefaultMutableTreeNode newNode = new DefaultMutableTreeNode (new CmPageTreeNodeObject (page, icon) );

            // With a null parent the node is created but not attached, and the caller receives a
            // detached node.
            if (null != parentNode) {
                // During the initialization phase the node is appended directly without events;
                // otherwise insertNodeInto puts it last and notifies the view.
                if (m_InitializationPhase) {
                    parentNode.add (newNode);
                } else {
                    treeModel.insertNodeInto(newNode, parentNode, parentNode.getChildCount());
                }
            }

            return newNode;

        } catch (Exception e) {
            // Any exception during title tracing or node creation is traced and the method returns
            // null.
            SVTrace.printError("## Exception while creating CM page \"" + "className" + "\": " + e);
        }

        return null;
    }


    /**
     * Remove all child page nodes of a certain node (and all their sub-pages)
     *
     * @param parentNode : Parent page node whose children are removed
     */
    private void removePagesFromNode(DefaultMutableTreeNode parentNode) {

        // Removal goes through the model so the visible tree is updated for each node.
        DefaultTreeModel treeModel = (DefaultTreeModel) tConfiguration.getModel();

        SVTrace.print(3, "removePagesFromNode(): remove all parents from parent=" + parentNode);

        // Remove all children from last to first
        for (int i=parentNode.getChildCount()-1; i>=0; --i) {
            // Indices run from last to first so removing child i never shifts a child still to be
            // visited; with three children the removal order is 2, 1, 0.
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) parentNode.getChildAt(i);
            SVTrace.print(2, "removePagesFromNode(): child=" + child);

            // Remove all page references of the child
            if (child.getChildCount() > 0) {
                // Depth-first: a child's own subtree is removed before the child itself.
                removePagesFromNode (child);
            }
            ((CmPageTreeNodeObject) child.getUserObject()).getPage();

            // Detaches the child and fires a removal event for it.
            treeModel.removeNodeFromParent(child);
            SVTrace.print(2, "removePagesFromNode(): child " + child + " removed");
        }
    }



    /**
     * Build the navigation tree view from the given page tree entries
     */
    private void buildConfigurationTreeView (Vector<CmPageManager.PageEntry> pageTree) {
        // parent is where leaf pages go; it starts at the start node and switches whenever a group
        // entry appears.
        DefaultMutableTreeNode parent = m_ConfigTreeStartNode;
        // Requires m_ConfigTreeStartNode to be non-null, which only holds after showServer has run
        // its manageable branch at least once.
        removePagesFromNode (m_ConfigTreeStartNode);
        m_ConfigTreeFirstPageNode = null; // Set the first page node which will be selected by default

        SVTrace.print(2, "");
        SVTrace.print(2, "Get pages from page manager and build navigation tree");
        SVTrace.print(3, "  " + pageTree.size() + " page entries available");

        for (int i=0; i<pageTree.size(); ++i) {
            CmPageManager.PageEntry pageEntry = pageTree.get(i);
            SVTrace.print(2, "  page entry " + pageEntry.getPageName() + ", display name=\"" + pageEntry.getDisplayName() + "\", type=" + (pageEntry.isGroupEntry() ? "group" : "page"));

            // Entries without a class name are skipped entirely and do not change the current
            // parent.
            if (null != pageEntry.getClassName()) {
                CmPageBase page = pageEntry.getPage();
                // Optional groups get their own node under the start node and collect the
                // following leaves; non-optional groups put their leaves directly under the start
                // node. Entries [optional G, A, B, non-optional H, C] give the start node the
                // children G{A, B} and C.
                if (pageEntry.isGroupEntry()) {
                    if (pageEntry.isOptional()) {
                        SVTrace.print(3, "  -> adding tree group " + pageEntry.getPageName());
                        parent = addPage (m_ConfigTreeStartNode, page, new SVImageIcon());
                    } else {
                        parent = m_ConfigTreeStartNode;
                    }
                } else {
                    SVTrace.print(3, "  -> adding tree leaf " + pageEntry.getPageName());
                    // Leaves use the "page" icon, or the "unknown" icon when the class is
                    // ScuPageNotImplemented, compared without regard to case.
                    SVImageIcon icon = CmPageTreeIcons.getInstance().getTreeIcon ("page");
                    if (pageEntry.getClassName().equalsIgnoreCase("ScuPageNotImplemented")) {
                        icon = CmPageTreeIcons.getInstance().getTreeIcon ("unknown");
                    }
                    DefaultMutableTreeNode newPage = addPage (parent, page, icon);

                    // Remember node of the first available page (node shall be selected initially)
                    if (null == m_ConfigTreeFirstPageNode) {
                        // The first leaf in entry order is taken, even when it sits inside an
                        // optional group.
                        m_ConfigTreeFirstPageNode = newPage;
                    }
                }
            } else {
                SVTrace.print(3, "  -> ignoring page (no class name)" + pageEntry.getPageName());
            }
        }
    }


    /**
     * All six page action buttons share one visibility; the Connect button is not affected.
     */
    private void showButtons(boolean bShow) {
        btnReloadPage.setVisible(bShow);
        btnSavePage.setVisible(bShow);
        btnReloadAll.setVisible(bShow);
        btnSaveAll.setVisible(bShow);
        btnExport.setVisible(bShow);
        btnImport.setVisible(bShow);
    }


    private void updateButtons() {
        // With a current page, its reload and save buttons follow what the page supports, and the
        // four all-pages buttons appear only when the start page is not shown; with no current
        // page every button is hidden.
        CmPageBase currentPage = m_PageManager.getCurrentPage();
        if (null != currentPage) {
            btnReloadPage.setVisible(currentPage.isPageReloadSupported());
            btnSavePage.setVisible(currentPage.isPageSaveSupported());
            btnReloadAll.setVisible(!m_PageManager.isStartPageShown());
            btnSaveAll.setVisible(!m_PageManager.isStartPageShown());
            btnExport.setVisible(!m_PageManager.isStartPageShown());
            btnImport.setVisible(!m_PageManager.isStartPageShown());
        } else {
            showButtons(false);
        }
    }


    /** Create and lay out the form components.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // All widgets are created first, then laid out from the inside out: header, navigation,
        // right pane, button row, main panel and content pane.
        sVSplitPane1 = new com.raltarel.serverview.swing.SVSplitPane();
        panelHeader = new com.raltarel.serverview.swing.SVPanel();
        pSystemInfo1 = new com.raltarel.serverview.swing.SVPanel();
        txtIpAddress1 = new com.raltarel.serverview.swing.SVLabel();
        lblConnection = new com.raltarel.serverview.swing.SVLabel();
        txtSystemModel1 = new com.raltarel.serverview.swing.SVLabel();
        txtSelectedSystem1 = new com.raltarel.serverview.swing.SVLabel();
        txtConnection = new com.raltarel.serverview.swing.SVTextField();
        btnConnect = new com.raltarel.serverview.swing.SVButton();
        ScrollPaneMain = new com.raltarel.serverview.swing.container.SVScrollPane();
        pMain = new com.raltarel.serverview.swing.SVPanel();
        pSplitPane = new com.raltarel.serverview.swing.SVSplitPane();
        pLeftPane = new com.raltarel.serverview.swing.SVPanel();
        pNavigation = new com.raltarel.serverview.swing.SVPanel();
        scrollConfiguration = new com.raltarel.serverview.swing.container.SVScrollPane();
        tConfiguration = new com.raltarel.serverview.swing.SVTree();
        pRightPane = new com.raltarel.serverview.swing.SVPanel();
        RightPanel = new com.raltarel.serverview.swing.SVPanel();
        btnSavePage = new com.raltarel.serverview.swing.SVButton();
        btnReloadPage = new com.raltarel.serverview.swing.SVButton();
        jScrollPane1 = new com.raltarel.serverview.swing.container.SVScrollPane();
        pPages = new com.raltarel.serverview.swing.SVPanel();
        pButtons = new com.raltarel.serverview.swing.SVPanel();
        btnReloadAll = new com.raltarel.serverview.swing.SVButton();
        btnSaveAll = new com.raltarel.serverview.swing.SVButton();
        btnImport = new com.raltarel.serverview.swing.SVButton();
        btnExport = new com.raltarel.serverview.swing.SVButton();

        // The outer vertical split puts the header on top and the scrollable main area below;
        // divider size 0 keeps the header fixed.
        sVSplitPane1.setBackground(new java.awt.Color(255, 255, 255));
        sVSplitPane1.setDividerSize(0);
        sVSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        txtIpAddress1.setText("     ");

        lblConnection.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblConnection.setText(m_ResourceStrings.getString("ScuLocal_Connection"));
        lblConnection.setFont(lblConnection.getFont().deriveFont(lblConnection.getFont().getStyle() | java.awt.Font.BOLD));
        lblConnection.setHorizontalTextPosition(javax.swing.SwingConstants.LEADING);

        txtSystemModel1.setText("    ");
        // Style 1 is Font.BOLD, at size 11 points.
        txtSystemModel1.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 11));
        txtSystemModel1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        txtSelectedSystem1.setText("     ");
        txtSelectedSystem1.setFont(new java.awt.Font("Microsoft Sans Serif", 1, 11));

        // Design-time text, replaced in OnAppletInit.
        txtConnection.setText("sVTextField1");
        // Typing Enter in the field connects just as the Connect button does.
        txtConnection.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtConnectionKeyTyped(evt);
            }
        });

        btnConnect.setText(m_ResourceStrings.getString("ScuLocal_Connect"));
        btnConnect.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConnectActionPerformed(evt);
            }
        });

        // Header row: label, a 10 pixel gap, the 193 pixel wide field, Connect, then the system
        // info labels, with a stretchable trailing gap.
        org.jdesktop.layout.GroupLayout pSystemInfo1Layout = new org.jdesktop.layout.GroupLayout(pSystemInfo1);
        pSystemInfo1.setLayout(pSystemInfo1Layout);
        pSystemInfo1Layout.setHorizontalGroup(
            pSystemInfo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pSystemInfo1Layout.createSequentialGroup()
                .addContainerGap()
                .add(lblConnection, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .add(10, 10, 10)
                .add(txtConnection, javax.swing.GroupLayout.PREFERRED_SIZE, 193, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnConnect, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pSystemInfo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pSystemInfo1Layout.createSequentialGroup()
                        .add(txtSelectedSystem1, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtIpAddress1, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .add(txtSystemModel1, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(303, Short.MAX_VALUE))
        );
        pSystemInfo1Layout.setVerticalGroup(
            pSystemInfo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pSystemInfo1Layout.createSequentialGroup()
                .add(pSystemInfo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pSystemInfo1Layout.createSequentialGroup()
                        .add(pSystemInfo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(txtSelectedSystem1, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .add(txtIpAddress1, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtSystemModel1, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .add(pSystemInfo1Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(pSystemInfo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(txtConnection, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .add(btnConnect, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .add(lblConnection, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        org.jdesktop.layout.GroupLayout panelHeaderLayout = new org.jdesktop.layout.GroupLayout(panelHeader);
        panelHeader.setLayout(panelHeaderLayout);
        panelHeaderLayout.setHorizontalGroup(
            panelHeaderLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pSystemInfo1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        panelHeaderLayout.setVerticalGroup(
            panelHeaderLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pSystemInfo1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        sVSplitPane1.setTopComponent(panelHeader);

        ScrollPaneMain.setBorder(null);

        pSplitPane.setBorder(null);
        // Initial divider at 210 pixels; showNaviagationPane and OnSystemChoiceCompleted set it
        // later.
        pSplitPane.setDividerLocation(210);
        pSplitPane.setDividerSize(2);
        pSplitPane.setForeground(java.awt.Color.white);

        pLeftPane.setBackground(new java.awt.Color(255, 255, 255));
        pLeftPane.setBorder(BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        // A small minimum size lets the split pane squeeze the tree pane down to 20 pixels wide.
        pLeftPane.setMinimumSize(new java.awt.Dimension(20, 100));

        scrollConfiguration.setBorder(null);
        scrollConfiguration.setPreferredSize(new java.awt.Dimension(94, 360));

        tConfiguration.setRootVisible(false);
        // Selecting a tree node shows the page behind it through tConfigurationValueChanged.
        tConfiguration.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            @Override
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                tConfigurationValueChanged(evt);
            }
        });
        scrollConfiguration.setViewportView(tConfiguration);

        org.jdesktop.layout.GroupLayout pNavigationLayout = new org.jdesktop.layout.GroupLayout(pNavigation);
        pNavigation.setLayout(pNavigationLayout);
        pNavigationLayout.setHorizontalGroup(
            pNavigationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, scrollConfiguration, javax.swing.GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
        );
        pNavigationLayout.setVerticalGroup(
            pNavigationLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(scrollConfiguration, javax.swing.GroupLayout.DEFAULT_SIZE, 432, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout pLeftPaneLayout = new org.jdesktop.layout.GroupLayout(pLeftPane);
        pLeftPane.setLayout(pLeftPaneLayout);
        pLeftPaneLayout.setHorizontalGroup(
            pLeftPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pNavigation, javax.swing.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pLeftPaneLayout.setVerticalGroup(
            pLeftPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pNavigation, javax.swing.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pSplitPane.setLeftComponent(pLeftPane);

        pRightPane.setBorder(BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));

        btnSavePage.setText(m_ResourceStrings.getString("ScuTree_SavePage"));
        btnSavePage.setToolTipText(m_ResourceStrings.getString("ScuTree_SavePageToolTip"));
        btnSavePage.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSavePageActionPerformed(evt);
            }
        });

        btnReloadPage.setText(m_ResourceStrings.getString("ScuTree_ReloadPage"));
        btnReloadPage.setToolTipText(m_ResourceStrings.getString("ScuTree_ReloadPageToolTip"));
        btnReloadPage.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReloadPageActionPerformed(evt);
            }
        });

        jScrollPane1.setBorder(null);

        // Resizing the page area re-fits the current page to it.
        pPages.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentResized(java.awt.event.ComponentEvent evt) {
                pPagesComponentResized(evt);
            }
        });

        // 462 by 370 is only the design size; OnPageChanging replaces the preferred size with the
        // page's own.
        org.jdesktop.layout.GroupLayout pPagesLayout = new org.jdesktop.layout.GroupLayout(pPages);
        pPages.setLayout(pPagesLayout);
        pPagesLayout.setHorizontalGroup(
            pPagesLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 462, Short.MAX_VALUE)
        );
        pPagesLayout.setVerticalGroup(
            pPagesLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(0, 370, Short.MAX_VALUE)
        );

        jScrollPane1.setViewportView(pPages);

        org.jdesktop.layout.GroupLayout RightPanelLayout = new org.jdesktop.layout.GroupLayout(RightPanel);
        RightPanel.setLayout(RightPanelLayout);
        RightPanelLayout.setHorizontalGroup(
            RightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(RightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(RightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 452, Short.MAX_VALUE)
                    .add(RightPanelLayout.createSequentialGroup()
                        .add(btnReloadPage, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(btnSavePage, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // The two per-page buttons get equal widths.
        RightPanelLayout.linkSize(new java.awt.Component[] {btnReloadPage, btnSavePage}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        RightPanelLayout.setVerticalGroup(
            RightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, RightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(RightPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnReloadPage, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .add(btnSavePage, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout pRightPaneLayout = new org.jdesktop.layout.GroupLayout(pRightPane);
        pRightPane.setLayout(pRightPaneLayout);
        pRightPaneLayout.setHorizontalGroup(
            pRightPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(RightPanel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pRightPaneLayout.setVerticalGroup(
            pRightPaneLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, RightPanel, javax.swing.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pSplitPane.setRightComponent(pRightPane);

        btnReloadAll.setText(m_ResourceStrings.getString("ScuTree_ReloadAll"));
        btnReloadAll.setToolTipText(m_ResourceStrings.getString("ScuTree_ReloadAllToolTip"));
        btnReloadAll.setMargin(new java.awt.Insets(2, 25, 2, 25));
        btnReloadAll.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnReloadAllActionPerformed(evt);
            }
        });

        btnSaveAll.setText(m_ResourceStrings.getString("ScuTree_SaveAll"));
        btnSaveAll.setToolTipText(m_ResourceStrings.getString("ScuTree_SaveAllToolTip"));
        btnSaveAll.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSaveAllActionPerformed(evt);
            }
        });

        btnImport.setText(m_ResourceStrings.getString("ScuTree_Import"));
        btnImport.setToolTipText(m_ResourceStrings.getString("ScuTree_ImportToolTip"));
        btnImport.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImportActionPerformed(evt);
            }
        });

        btnExport.setText(m_ResourceStrings.getString("ScuTree_Export"));
        btnExport.setToolTipText(m_ResourceStrings.getString("ScuTree_ExportToolTip"));
        btnExport.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExportActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pButtonsLayout = new org.jdesktop.layout.GroupLayout(pButtons);
        pButtons.setLayout(pButtonsLayout);
        pButtonsLayout.setHorizontalGroup(
            pButtonsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pButtonsLayout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(btnReloadAll, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(btnSaveAll, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(btnImport, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(btnExport, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // The four all-pages buttons get equal widths.
        pButtonsLayout.linkSize(new java.awt.Component[] {btnExport, btnImport, btnReloadAll, btnSaveAll}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        pButtonsLayout.setVerticalGroup(
            pButtonsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pButtonsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(btnExport, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .add(btnSaveAll, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .add(btnImport, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .add(btnReloadAll, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        org.jdesktop.layout.GroupLayout pMainLayout = new org.jdesktop.layout.GroupLayout(pMain);
        pMain.setLayout(pMainLayout);
        pMainLayout.setHorizontalGroup(
            pMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pMainLayout.createSequentialGroup()
                .addContainerGap()
                .add(pMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, pSplitPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, pButtons, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pMainLayout.setVerticalGroup(
            pMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pMainLayout.createSequentialGroup()
                .add(pSplitPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(9, 9, 9)
                .add(pButtons, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        ScrollPaneMain.setViewportView(pMain);

        sVSplitPane1.setRightComponent(ScrollPaneMain);

        // The content pane holds only the outer split, stretched in both directions.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, sVSplitPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sVSplitPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Writes the page data to a file through the base class.
     */
    private void btnExportActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExportActionPerformed
        SVTrace.print(3, "Action: export all pages to XML file");
        exportDataToFile();
    }//GEN-LAST:event_btnExportActionPerformed

    private void btnReloadPageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnReloadPageActionPerformed
        SVTrace.print(3, "Event: reload current page");
        // Reloads only when the page is unmodified or the user confirms; showConfirmDialog returns
        // 0 for OK, and Cancel or closing the dialog leaves the page as it is.
        CmPageBase page = m_PageManager.getCurrentPage();
        if (null != page && (!page.isDataModified() || 0 == JOptionPane.showConfirmDialog(this, m_ResourceStrings.getString("ScuTree_Message_ConfirmDiscard"), m_ResourceStrings.getString("ScuTree_MessageCaption_ConfirmDiscard"), JOptionPane.OK_CANCEL_OPTION))) {
            m_DataManager.loadPageData (page, 0);
        }
    }//GEN-LAST:event_btnReloadPageActionPerformed

    /**
     * Saves every loaded page without asking for confirmation.
     */
    private void btnSaveAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSaveAllActionPerformed
        SVTrace.print(3, "Event: save all pages");
        m_DataManager.savePageData(m_PageManager.getLoadedScciConfigPages(), 0);
    }//GEN-LAST:event_btnSaveAllActionPerformed

    private void btnReloadAllActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnReloadAllActionPerformed
        SVTrace.print(3, "Event: load all pages");
        // With YES_NO_OPTION, 0 means Yes; any modified page triggers the question before all
        // pages are reloaded.
        if (!m_PageManager.isAnyPageModified() || 0 == JOptionPane.showConfirmDialog(this, m_ResourceStrings.getString("ScuTree_Message_ConfirmDiscardPage"), m_ResourceStrings.getString("ScuTree_MessageCaption_ConfirmDiscardPage"), JOptionPane.YES_NO_OPTION)) {
            m_DataManager.loadPageData (m_PageManager.getLoadedScciConfigPages(), 0);
        }
    }//GEN-LAST:event_btnReloadAllActionPerformed

    private void btnSavePageActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSavePageActionPerformed
        SVTrace.print(3, "Event: save current page");
        // Saves only the page currently shown.
        m_DataManager.savePageData(m_PageManager.getCurrentPage(), 0);
    }//GEN-LAST:event_btnSavePageActionPerformed

    private void btnImportActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImportActionPerformed
        SVTrace.print(3, "Action: import data from XML file");
        // Reads page data from a file through the base class.
        importDataFromFile();
    }//GEN-LAST:event_btnImportActionPerformed

    private void pPagesComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_pPagesComponentResized
        SVTrace.print(3, "Event: pPages ComponentResized");
        // Only a current page is resized; before any page exists the event is ignored.
        CmPageBase page = m_PageManager.getCurrentPage();
        if (null != page) {
            resizePage(pPages, page);
        }
    }//GEN-LAST:event_pPagesComponentResized

    private void tConfigurationValueChanged(javax.swing.event.TreeSelectionEvent evt) {//GEN-FIRST:event_tConfigurationValueChanged
        SVTrace.print(3, "Event: new navigation tree node selected");
        // The new lead path is null when the selection is cleared, for example when the selected
        // node is removed, and nothing happens.
        TreePath tpNew = evt.getNewLeadSelectionPath();
        if (null != tpNew) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) tpNew.getLastPathComponent();
            if (null != node) {
                Object nodeObj = node.getUserObject();
                // Only page node objects open a page, and group nodes made by addPage are such
                // objects too, so selecting a group shows its page; other nodes are only traced.
                if (null != nodeObj && nodeObj instanceof CmPageTreeNodeObject) {
                    CmPageBase page = ((CmPageTreeNodeObject)nodeObj).getPage();
                    if (null != page) {
                        SVTrace.print(2, "New configuration tree page selected: " + page.getPageName());
                        m_PageManager.showPage(page);
                        updateButtons();
                    }
                } else {
                    SVTrace.print(2, "## WARNING: The selected node \"" + nodeObj + "\" is not a CmPageTreeNodeObject!");
                }
            }
        }
    }//GEN-LAST:event_tConfigurationValueChanged

    private void txtConnectionKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtConnectionKeyTyped
        // keyTyped delivers Enter as '\n'; the typed text is used as both address and display
        // name, with empty model fields and manageable set to true.
        if ('\n' == evt.getKeyChar()) {
            m_SelectedServer = txtConnection.getText();
            showServer(m_SelectedServer, "", m_SelectedServer, "", "", "", "", true);
        }
    }//GEN-LAST:event_txtConnectionKeyTyped

    private void btnConnectActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnConnectActionPerformed
        // Same call as pressing Enter in the field.
        m_SelectedServer = txtConnection.getText();
        showServer(m_SelectedServer, "", m_SelectedServer, "", "", "", "", true);
    }//GEN-LAST:event_btnConnectActionPerformed

    @Override
    public void OnDataLoadingFinished (boolean success) {
        // The base class handles completion first; the model name is only queried while the start
        // page is visible.
        super.OnDataLoadingFinished(success);

        // Query the current model name while the start page is shown
        if (m_PageManager.isStartPageShown()) {
            m_StartPage.getCurrentModelName();
        }
    }


    /**
     * Model changes before the choice is complete need no action here.
     */
    @Override
    public void OnSystemSelectionChanged(String SystemModel) {
        // Do nothing
    }


    @Override
    public void OnSystemChoiceCompleted() {
        SVTrace.print (2, "-------------------------------------------------------------------------------------------");
        Vector<CmPageGroup> Pages = new Vector<CmPageGroup>();
		// An override list, from "pages" or demo mode, bypasses the model-based selection
		// entirely.
		if (null != m_OverridePages) {
			SVTrace.print (4, "Override pages - build pages list from override table (taken from command line argument)");
			Pages = m_PageManager.getOverridePages (m_OverridePages);
		} else {
			SVTrace.print (4, "Build pages for specified machine type");
			Pages = m_PageManager.getPagesForSelectedModel(CmStartPage.FeatureTypes.CONFIGURATION, CmPageManager.RunMode.LoadAndSave);
		}

		SVTrace.print (2, "Build pages list for selected server model...");

		// Pages are created before the tree is rebuilt from the manager's entries, and the data
		// load starts only after both.
		m_PageManager.createPages (Pages, true);
        buildConfigurationTreeView (m_PageManager.getPageTreeEntries());
        SVTrace.print (3, "Load data from SCCI for all pages...");
        m_DataManager.loadPageData (m_PageManager.getConfigScciConfigPages(), 0);

        ((DefaultTreeModel)tConfiguration.getModel()).nodeStructureChanged (m_ConfigTreeRootNode);
        // Expand all nodes to show complete tree
        for (int i=0; i<tConfiguration.getRowCount(); ++i) {
            // getRowCount is re-read on each pass and expanding row i adds its children as new
            // rows, so one loop expands the whole tree.
            tConfiguration.expandRow(i);
        }

        // Select the first page shown by default
        if (null != m_ConfigTreeFirstPageNode) {
            // Selecting this path fires tConfigurationValueChanged, which shows the page and
            // updates the buttons.
            TreePath tpSel = new TreePath(((DefaultTreeModel)tConfiguration.getModel()).getPathToRoot (m_ConfigTreeFirstPageNode));
            tConfiguration.setSelectionPath (tpSel);
        }

        showNaviagationPane (true);
        // The divider goes to the tree width plus the divider size plus 1 only on the first
        // completion; a 180 pixel tree with a 2 pixel divider gives 183.
        if (-1 == m_LastDividerLocation) {
            Dimension dim = tConfiguration.getPreferredSize();
            pSplitPane.setDividerLocation (dim.width + pSplitPane.getDividerSize() + 1);
            m_LastDividerLocation = pSplitPane.getDividerLocation();
        }

        SVTrace.print (2, "-------------------------------------------------------------------------------------------");
        SVTrace.print (2, "");
    }


    @Override
    public void OnPageAdded(CmPageBase page) {
        // Each added page becomes a child component of the page area.
        pPages.add(page);
    }


    @Override
    public void OnPageRemove(CmPageBase page) {
        // Do nothing
    }


    @Override
    public void OnPageChanging (CmPageBase page, boolean showPage) {
        if (null != page && showPage) {
            SVTrace.print (4, "OnPageChanged(): set the pages panel's preferred size to the new page's preferred size: " + page.getPreferredSize());
            // The page area takes the new page's preferred size before the switch so the scroll
            // pane extent fits it; OnPageChanged then resizes the page.
            pPages.setPreferredSize (page.getPreferredSize());
        }
    }

    @Override
    public void OnPageChanged (CmPageBase page, boolean showPage) {
        if (null != page && showPage) {
            // Fits the shown page into the page area once the switch is done.
            resizePage(pPages, page);
        }
    }

    // Overridden to show the online/offline state in the window title
    @Override
    public void OnDataMangagerJobProgress (ScciConfigPageLoader.JobData jobData, ScciConfigPageLoader.JobProgress ProgessType,
                int CurrentValue, int MinValue, int MaxValue, ScciConfigPageLoader.DataManagerError errorCode, int specificErrorCode, String specificErrorString) {
        // The base handler runs first; this override only changes the window title.
        super.OnDataMangagerJobProgress(jobData, ProgessType, CurrentValue, MinValue, MaxValue, errorCode, specificErrorCode, specificErrorString);

    	switch (ProgessType) {
	    	case ConnectFinished: {// show "online" for connected server or "offline" otherwise
	    		// Only ConnectFinished changes the title: SUCCESS appends Online, any other code
	    		// appends Offline.
	    		if (errorCode == ScciConfigPageLoader.DataManagerError.SUCCESS) {
	    			SVAppletFrame.setTitle (getAppletTitle() + " - " + m_ResourceStrings.getString("Common_Online"));
	    		} else {
	    			SVAppletFrame.setTitle (getAppletTitle() + " - " + m_ResourceStrings.getString("Common_Offline"));
	    		}
	    		break;
	    	}
	    	default: {
	    		break;
	    	}
    	}
    }

    @Override
    protected void OnJobError (ScciConfigPageLoader.JobData jobData, ScciConfigPageLoader.JobProgress ProgessType, int CurrentValue, int MinValue, int MaxValue, ScciConfigPageLoader.DataManagerError errorCode, int specificErrorCode, String specificErrorString) {
        // Only passes the error on to the base class.
        super.OnJobError(jobData, ProgessType, CurrentValue, MinValue, MaxValue, errorCode, specificErrorCode, specificErrorString);
    }

    /**
     * Queue whose jobs run showServer on the Swing thread.
     */
    public class ScuJobQueue extends SVJobQueue {

        public ScuJobQueue (String queueName) {
            // The name is handed to SVJobQueue.
            super (queueName);
        }

        @Override protected void OnJobExecution(Object obj) {
            try {
                // invokeAndWait blocks the queue thread until showServer has finished on the Swing
                // thread; interruption or an exception from showServer is caught and traced.
                SwingUtilities.invokeAndWait (new ScuServerSelected());
            } catch (Exception ex) {
                SVTrace.printError("### Exception while executing ScuJobQueue.OnJobExecution(): " + ex);
            }
        }
    }

    private class ScuServerSelected implements Runnable {
        @Override
        public void run() {
            // Uses the address and display name current when the job runs, with manageable set to
            // true.
            showServer (m_SelectedServer, "", m_SelectedServer, "", "", "", "", true);
        }
    }

    // Variables declaration//GEN-BEGIN:variables
    private com.raltarel.serverview.swing.SVPanel RightPanel;
    private com.raltarel.serverview.swing.container.SVScrollPane ScrollPaneMain;
    private com.raltarel.serverview.swing.SVButton btnConnect;
    private com.raltarel.serverview.swing.SVButton btnExport;
    private com.raltarel.serverview.swing.SVButton btnImport;
    private com.raltarel.serverview.swing.SVButton btnReloadAll;
    private com.raltarel.serverview.swing.SVButton btnReloadPage;
    private com.raltarel.serverview.swing.SVButton btnSaveAll;
    private com.raltarel.serverview.swing.SVButton btnSavePage;
    private com.raltarel.serverview.swing.container.SVScrollPane jScrollPane1;
    private com.raltarel.serverview.swing.SVLabel lblConnection;
    private com.raltarel.serverview.swing.SVPanel pButtons;
    private com.raltarel.serverview.swing.SVPanel pLeftPane;
    private com.raltarel.serverview.swing.SVPanel pMain;
    private com.raltarel.serverview.swing.SVPanel pNavigation;
    /**
     * Container that receives each page in OnPageAdded and is resized to fit the current page.
     */
    private com.raltarel.serverview.swing.SVPanel pPages;
    private com.raltarel.serverview.swing.SVPanel pRightPane;
    private com.raltarel.serverview.swing.SVSplitPane pSplitPane;
    private com.raltarel.serverview.swing.SVPanel pSystemInfo1;
    private com.raltarel.serverview.swing.SVPanel panelHeader;
    private com.raltarel.serverview.swing.SVSplitPane sVSplitPane1;
    private com.raltarel.serverview.swing.container.SVScrollPane scrollConfiguration;
    /**
     * Navigation tree whose model root is built in initNavigationPane.
     */
    private com.raltarel.serverview.swing.SVTree tConfiguration;
    /**
     * Field whose text becomes the target server on Enter or Connect.
     */
    private com.raltarel.serverview.swing.SVTextField txtConnection;
    private com.raltarel.serverview.swing.SVLabel txtIpAddress1;
    private com.raltarel.serverview.swing.SVLabel txtSelectedSystem1;
    private com.raltarel.serverview.swing.SVLabel txtSystemModel1;
    // End of variables declaration//GEN-END:variables

}
