/*
 * Runs a configuration applet in which the user picks a server in a server-list tree and then
 * browses and edits that server's configuration pages in a second tree. OnAppletGetParameters must
 * run before OnAppletInit, because initNavigationPane and initPagesPane read the machine override
 * it stores. Each server-list selection is pushed onto m_SystemSelectJobQueue, whose worker runs
 * ScuServerSelected on the Swing event thread. That runnable reads the selected node's properties,
 * which ScuDBCallback fills from the two queries that MyReloadListener registers, and passes them
 * to showServer. showServer either shows a reason the server cannot be configured or starts
 * loading start-page data; the page manager later calls OnSystemChoiceCompleted, which creates the
 * pages, builds the navigation tree and loads their data.
 */
package com.raltarel.serverview.cm;

import com.raltarel.serverview.beans.svservertree.SVServerTree;
import com.raltarel.serverview.beans.svservertree.database.DatabaseClient;
import com.raltarel.serverview.beans.svservertree.database.DefaultDatabaseCallback;
import com.raltarel.serverview.beans.svservertree.database.EventListener;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListReloadListener;
import com.raltarel.serverview.beans.svservertree.serverlist.StatusHandler;
import com.raltarel.serverview.beans.svservertree.serverlist.StatusHandlerImpl;
import com.raltarel.serverview.cm.pages.CmPageBase;
import com.raltarel.serverview.cm.pages.CmPageGroup;
import com.raltarel.serverview.cm.pages.CmStartPage;
import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVSeparator;
import com.raltarel.serverview.swing.SVSplitPane;
import com.raltarel.serverview.swing.SVTabbedPane;
import com.raltarel.serverview.swing.SVTree;
import com.raltarel.serverview.swing.container.SVScrollPane;
import com.raltarel.serverview.util.SVImageIcon;
import com.raltarel.serverview.util.SVJobQueue;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serverview.misc.devag.util.SVSecurity;

public class ScuTree extends CmAppletBase implements CmPageManagerListener {
    private static final long serialVersionUID = 1L;

	public static final String FILENAME_MACHINE_DB = "Machines.xml";

	public static final String RESOURCE_MACHINE_DB = "resources/Machines.xml";
	

    /**
     * Created the first time showServer accepts a manageable server and reused after that; later
     * switches clear only its children, so the start page node stays in the tree across servers.
     */
    DefaultMutableTreeNode m_ConfigTreeStartNode;
    /**
     * Root of tConfiguration's model; the root is hidden by setRootVisible(false), so the start
     * page node appears as the top entry.
     */
    DefaultMutableTreeNode m_ConfigTreeRootNode;
    /**
     * First leaf page node that buildConfigurationTreeView adds; OnSystemChoiceCompleted selects
     * it, and it stays null when the page list has no leaf entries.
     */
    DefaultMutableTreeNode m_ConfigTreeFirstPageNode;
    /**
     * Network address of the current server, taken from the node's NetAddress property or, with
     * the machine parameter, the parameter value itself.
     */
    String                 m_SelectedServer;
    /**
     * Non-null when the machine parameter is given; it keeps the Configuration tab enabled at
     * start, makes initPagesPane show that server at once, and makes tServerListValueChanged
     * ignore tree selections.
     */
    String                 m_OverrideServer = null;
    /**
     * Comma-split pages parameter, for example "net,bios" becomes {"net", "bios"}; entries are not
     * trimmed, so "net, bios" yields " bios". It stays null when the parameter is missing or
     * empty.
     */
    String[]               m_OverridePages = null;
    /**
     * Trace level read from debuglevelsvtree; set to 0 when the parameter is absent.
     */
    Integer                m_DebugLevelSvTree = 0;
    /**
     * Set only when the base debug level is above 0 and debugnossl is true; showServer then passes
     * useSSL=false to the data manager.
     */
    boolean                m_DebugNoSSL = false;

    /**
     * Privilege flags set in OnAppletInit; Access gates page loading in showServer, Modify gates
     * whether the save buttons are ever shown in updateButtons.
     */
    boolean m_SecurityHasPrivileges = false;
    boolean m_SecurityPrivilegeAccessAllowed = false;
	boolean m_SecurityPrivilegeModifyAllowed = false;
	
    /**
     * Task ids returned by DatabaseClient.AddTask; ScuDBCallback compares a record's task id with
     * them to decide which columns the record carries.
     */
    int m_SqlTaskIdServerList;
    int m_SqlTaskIdServerInfo;
	
    /**
     * Moves selection handling off the tree's selection event; started in initNavigationPane, so
     * jobs queued earlier would wait until then.
     */
    ScuJobQueue                   m_SystemSelectJobQueue = new ScuJobQueue("SystemSelectJobQueue");
    /**
     * Single runnable reused for every job; it reads the tree's current selection when it runs
     * rather than the object queued with the job.
     */
    ScuServerSelected             m_ServerListValueChangedProc = new ScuServerSelected();
    /**
     * One callback instance is registered for both queries and tells them apart by task id.
     */
    ScuDBCallback                 m_ServerViewDatabaseCallback = new ScuDBCallback();
	
    /**
     * -1 means the split divider has not been sized to the navigation tree yet; after the first
     * OnSystemChoiceCompleted it holds a real location, so later server switches leave the divider
     * where the user put it.
     */
    int m_LastDividerLocation = -1;

    /**
     * Swing components built in initComponents; they are null until it runs, so every method that
     * touches them, including updateButtons, must be called after it.
     */
    private SVPanel RightPanel;
    private SVScrollPane ScrollPaneMain;
    private SVButton btnExport;
    private SVButton btnImport;
    private SVButton btnReloadAll;
    private SVButton btnReloadPage;
    private SVButton btnSaveAll;
    private SVButton btnSavePage;
    private SVScrollPane jScrollPane1;
    private SVSeparator jSeparator1;
    private SVLabel lblPicture;
    private SVLabel lblSelectedSystem;
    private SVLabel lblSystemModel;
    private SVPanel pButtons;
    private SVPanel pLeftPane;
    private SVPanel pMain;
    private SVTabbedPane pNavigation;
    private SVPanel pPages;
    private SVPanel pRightPane;
    private SVSplitPane pSplitPane;
    private SVPanel pSystemInfo;
    private SVScrollPane scrollConfiguration;
    private SVScrollPane scrollServerList;
    private SVTree tConfiguration;
    private SVServerTree tServerList;
    private SVLabel txtIpAddress;
    private SVLabel txtSelectedSystem;
    private SVLabel txtSystemModel;
    private SVLabel txtTitle;
    
	
    /**
     * Registers each supported parameter with its type name and help text, then reads the values;
     * the casts below match the registered types, String for machine and pages, Integer for
     * debuglevelsvtree, Boolean for debugnossl.
     */
    @Override
	public void OnAppletGetParameters() {
		super.OnAppletGetParameters();

		registerAppletParameter("machine", "String", "Specify target machine name to configure (use ServerList tree for selection if omitted)");
		registerAppletParameter("pages", "String", "Override list of displayed pages; \"all\" or comma seperated list of pages to show");
		registerAppletParameter("title", "String", "Override the program title (useful when 'pages' is specified)");
		registerAppletParameter("debugnossl", "boolean", "Do not use SSL for server communication (debug feature - data stream not encrypted!)");
		registerAppletParameter("debuguserprivileges", "String", "User access privileges (comma seperated list)");
		registerAppletParameter("debuglevelsvtree", "int", "Debug trace level for ServerList tree bean");
		
		// Null when the machine parameter is missing, which leaves the normal server-list driven
		// mode.
		m_OverrideServer = (String)getAppletParameter("machine");

		String pages = (String)getAppletParameter("pages");
		// The length check keeps the field null for an empty parameter, since "".split(",") would
		// otherwise give a one-element array holding an empty page name.
		if(pages != null && pages.length() > 0) {
			m_OverridePages = pages.split(",");
		}

		// DEBUG feature: If m_DebugLevel > 0 then use debuguserprivileges parameter to
		// simulate user access privileges
		String debugUserPrivileges = (String)  getAppletParameter("debuguserprivileges");
		// The privilege list is applied only in debug mode; with a debug level of 0 the parameter
		// is read but has no effect.
		if(m_DebugLevel > 0 && debugUserPrivileges != null) {
			SVTrace.printHighlighted(1, "## User access privileges simulation active with following privileges: \n##   " + debugUserPrivileges);
			SVSecurity.setDebugPrivileges(debugUserPrivileges);
		}
		
		// Null when the parameter is absent, so it is reset to 0 below before any use.
		m_DebugLevelSvTree = (Integer)getAppletParameter("debuglevelsvtree");
		if(m_DebugLevelSvTree == null)
		    m_DebugLevelSvTree = 0;
		
		// DEBUG feature: If m_DebugLevel > 0 then use debugnossl parameter to switch from
		// encrypted communication to non encrypted communication
		if(m_DebugLevel > 0 && (Boolean)getAppletParameter("debugnossl", false)) {
			// The false passed to getAppletParameter acts as the default when debugnossl is not
			// given, so the Boolean unboxing in the condition gets a value; the switch is still
			// ignored unless the debug level is above 0.
			SVTrace.printHighlighted(1, "## SSL encryption switched off for debugging purpose ##");
			m_DebugNoSSL = true;
		}
	}
    
    /**
     * Sets the security context and the two privilege flags before anything else, so they are
     * final when showServer and updateButtons read them. Then it runs the base initialization,
     * puts the page manager into tree mode and builds the GUI: components first, because the
     * navigation and pages panes configure the trees and panels created there, and updateButtons
     * last, which hides all buttons while no page is current.
     */
    @Override
    public void OnAppletInit() {
        // Set code base URL for SVSecurity
        SVSecurity.setCodeBase(getCodeBase());
        // The session id goes to SVSecurity together with the code base, before
        // hasSecurityPrivileges is asked.
        SVSecurity.setSessionId(m_SessionId);

        // Are security manager privileges available
		m_SecurityHasPrivileges = SVSecurity.hasSecurityPrivileges();
		
		// With a security environment, access and modify rights come from the two named
		// privileges; the rest of this block only traces them.
		if(m_SecurityHasPrivileges) {
		   // Print current user permissions and set internal privileges flags
		   SVTrace.print(1, "\n");
		   SVTrace.print(2, "Current security permissions for user \"" + SVSecurity.getUserName() + "\"");
		   SVSecurity.printPermissions(2);
		   SVTrace.print(2, "\n");

		   // Get the relevant privilege settings for the access to the Configuration Manager
		   m_SecurityPrivilegeAccessAllowed = SVSecurity.hasPrivilege("AccessServerConfig");
		   m_SecurityPrivilegeModifyAllowed = SVSecurity.hasPrivilege("ModifyServerConfig");
		   SVTrace.print(1, "Security privileges for the Configuration Manager:");
		   SVTrace.print(1, "  -> access allowed: " + m_SecurityPrivilegeAccessAllowed);
		   SVTrace.print(1, "  -> modify allowed: " + m_SecurityPrivilegeModifyAllowed);
		   SVTrace.print(2, "CAS service ticket available: " + (SVSecurity.getCasTicket() != null));
		}
		else {
           // No security manager privileges present - grant access to the Configuration Manager
		   SVTrace.print(1, "Security environment not available - use plain user authentication for access control");

		   // Without a security environment both rights are granted, so every server that passes
		   // the other checks in showServer loads pages and the save buttons can appear.
		   m_SecurityPrivilegeAccessAllowed = true;
		   m_SecurityPrivilegeModifyAllowed = true;
		}

		// Call base class initialization
		super.OnAppletInit();
		                
        m_PageManager.setMode(CmPageManager.PageMode.TreeMode);
        
        //-----------------------------------------------------------------------------------
        // Create all Swing GUI objects
        //-----------------------------------------------------------------------------------
        SVTrace.print(1, "Init ScuTree GUI components...");
        // Must precede the two init calls below, which use tServerList, tConfiguration,
        // pNavigation and the labels created here.
        initComponents();
        SVTrace.print(1, "  build navigation pane and pages pane...");
        initNavigationPane();
        initPagesPane();
        updateButtons();
        SVTrace.print(2, "ScuTree GUI building done");                
    }

    /**
     * Points the server-list tree at its server, sets its display options and reload listener,
     * creates an empty configuration tree with the page renderer, and starts the selection job
     * queue. If building or setting the URL throws, the exception is caught and the base URL keeps
     * whatever initComponents set.
     */
    private void initNavigationPane() {
        SVTrace.print(2, "Create server list tree...");
        try {
        	if( m_DebugCodeBase != null ) {
        		// use a fixed server list server for debugging
                final URL urlDebugServer = new URL( m_DebugCodeBase );
                tServerList.setBaseURL( urlDebugServer );
            	SVTrace.printHighlighted(0, "## Using fixed server list server for debugging: " + urlDebugServer.toString());
        	} else {
        		// use web server URL where the applet was loaded from
        		SVTrace.print(2, "setBaseURL -> " + getDocumentBase());
        		tServerList.setBaseURL( getDocumentBase() );        	
        	}
        } catch (Exception e) {
		} 
      
        // Display options of the server-list bean; the numeric icon type is passed through as is.
        tServerList.setIconType( 2 );
        tServerList.setContextMenuEnabled( true );
        tServerList.setShowSystemName( true );
        tServerList.setShowVMName( true );
        // Registers the event listener under the given name, then the reload listener, whose
        // registerDatabaseTasks adds the two queries that fill each server's properties.
        tServerList.getServerList().createEventListener( "Server Configuration" );
        tServerList.getServerList().addServerListReloadListener( new MyReloadListener() );
        
        // The status handler is built on the server list with a property name and an expected
        // value and handed to the tree.
        StatusHandler statusHandler = new StatusHandlerImpl( tServerList.getServerList(), "SCCIAvailable", "1");
        tServerList.setStatusHandler(statusHandler);
        
        // In debug mode the server list opens fully expanded.
        if(m_DebugLevel > 0) {
           tServerList.setExpandAll(true);
        }

        SVTrace.print(2, "Create navigation tree...");
        // Starts with an empty root; showServer later adds the start page node under it, and the
        // custom renderer draws CmPageTreeNodeObject entries with their icons.
        m_ConfigTreeRootNode = new DefaultMutableTreeNode("root");
        tConfiguration.setModel( new DefaultTreeModel( m_ConfigTreeRootNode ) );
        tConfiguration.setCellRenderer(new CmPageTreeCellRenderer());
        tConfiguration.setShowsRootHandles(true);
                
        // The "Configuration" tab stays disabled until a server is selected
        if(m_OverrideServer == null)
        	pNavigation.setEnabledAt(1, false);
       
        // Starts the worker that runs OnJobExecution for each job inserted by
        // tServerListValueChanged.
        m_SystemSelectJobQueue.start();
        SVTrace.print(3, "...navigation pane initialized");
    }
    
    /**
     * Registers this applet as the page manager's listener, initializes the manager in tree mode
     * and shows the welcome view. With the machine parameter it simulates a selection: the address
     * doubles as display name, model, chassis, ident and board are empty, the server counts as
     * manageable and not agentless, and the empty operating system keeps domain login on.
     */
    private void initPagesPane() {
        SVTrace.print(2, "Initialize configuration pages pane...");
        
        // Set the page changed listener
        // The application frame on which the pages panel is shown implements
        // the page changed listener interface
        m_PageManager.addPagesChangedListener(this);

        // Init the page manager in tree mode
        m_PageManager.init(CmPageManager.PageMode.TreeMode);
        // Fetched before showServer runs below, because showServer calls setServerProperties,
        // showMessage and resetSelection on it.
        m_StartPage = m_PageManager.getStartPage();
 
        // Show start page (left side overview only, right PagesPanel is empty)
        showWelcomePage(true);

        // The applet parameter "machine" provides an override server to load and edit the pages for
        if(m_OverrideServer != null) {
           // Only reached with the machine parameter; the server-list tree is not consulted for
           // this server.
           SVTrace.print(2, "Override server name: " + m_OverrideServer);

           // Emulate that the operator has selected a server from the server list
           m_SelectedServer = m_OverrideServer;
           
           // enable and select the tab "Configuration"
           pNavigation.setEnabledAt(1, true);
           // Index 1 is the Configuration tab, the second tab added in initComponents; showServer
           // disables it again right away, and OnSystemChoiceCompleted enables it once the pages
           // exist.
           pNavigation.setSelectedIndex(1);
           
           // Activate the pages
           showServer(m_SelectedServer, "", m_SelectedServer, "", "", "", "", true, false);
        }
    }
    
    /**
     * Show the selected server and, if it can be configured, start loading its configuration pages.
     */
	private void showServer(final String serverAddress, final String model, final String serverDisplayName,
							final String chassisModel, final String ident, final String board, final String operatingSystem,
							                           boolean manageable, final boolean isAgentlessService) {

	        // Store globally if we should login with domain component or not (only for Windows systems)
	        m_loginWithDomain = true;
	        // Domain login stays on unless a non-empty OS name lacks "Windows"; for example
	        // "Windows Server" keeps true, "Linux" gives false, and null or "" keep true.
	        if (operatingSystem != null && operatingSystem.length() > 0 && !operatingSystem.contains("Windows")) {
	            m_loginWithDomain = false;
	        }
	        SVTrace.print(2, "Operating system = " + operatingSystem + " => loginWithDomain=" + m_loginWithDomain);
	              	  
 		
		// disable the "Configuration" tab page until the pages are built
		pNavigation.setEnabledAt(1, false);		
		
		// show the selected system information
		txtSelectedSystem.setText(serverDisplayName);
		txtSystemModel.setText(model);
		if(serverAddress == null || serverAddress.length()==0){
			txtIpAddress.setText(null);
		} else {
		   txtIpAddress.setText("(" + serverAddress +")");
		}
		
        // Hide the welcome message and show the start page
		showWelcomePage(false);
        // From here the right side shows the system info panel and the start page instead of the
        // title and picture.
        m_PageManager.showStartPage();
        
        // Set the server information properties (e.g. System Model Name) in the start page.
        m_StartPage.setServerProperties(model, chassisModel, ident, board);
		
		// A server without valid IP address cannot be managed
		if(serverAddress == null || serverAddress.equalsIgnoreCase("0.0.0.0")) {
			 SVTrace.print(2, "## WARNING! Server is marked as \"manageable\" but has no valid IP address -> not manageable!");
			 manageable = false;
   	    }

		// The checks are exclusive and the first match wins: agentless, then virtual machine, then
		// missing access privilege, then not manageable. For example, a virtual machine seen by a
		// user without access shows the virtual machine message, and only a server passing all
		// four loads pages.
		if(isAgentlessService) {
			SVTrace.print(2, "## Agentless service installed - not configurable!");
			m_StartPage.showMessage(m_ResourceStrings.getString("ScuTree_HasAgentlessService"), 
					                m_ResourceStrings.getString("ScuTree_ErrorMsg_HasAgentlessService"),
					                true);
		}
		else if(isVirtualMachine(chassisModel)) {
			SVTrace.print(2, "## Virtual server - not configurable!");
			m_StartPage.showMessage(m_ResourceStrings.getString("ScuTree_IsVirtualMachine"), 
					                m_ResourceStrings.getString("ScuTree_ErrorMsg_IsVirtualMachine"),
					                true);
		}
		else if(!m_SecurityPrivilegeAccessAllowed) {
			SVTrace.print(2, "## Server access not authorized!");
			m_StartPage.showMessage(m_ResourceStrings.getString("ScuTree_NotAuthorized"), 
                                    m_ResourceStrings.getString("ScuTree_ErrorMsg_NotAuthorized"),
                                    true);
		}
		else if(!manageable) {
		   SVTrace.print(2, "## Server is NOT manageable");
		   m_StartPage.showMessage(m_ResourceStrings.getString("ScuTree_NotManageable"), 
                                   m_ResourceStrings.getString("ScuTree_ErrorMsg_NotManageable"),
                                   true);
		}
		else {
			// Resets the start page and offers manual selection before old pages are dropped and
			// new data is requested.
			SVTrace.print(2, "## Server is manageable - load pages...");
            m_StartPage.resetSelection();
            m_StartPage.showManualSelectionOptions();
			
			// Only the first accepted server creates the start node; later ones reuse it and strip
			// its children through the tree model so the view is notified.
			if(m_ConfigTreeStartNode == null) {			
               SVTrace.print(3, "    add start page to navigation tree");
               m_ConfigTreeStartNode = new DefaultMutableTreeNode(new CmPageTreeNodeObject(m_StartPage, CmPageTreeIcons.getInstance().getTreeIcon("server")));
               m_ConfigTreeRootNode.add(m_ConfigTreeStartNode);
            }
			else {
			   // Remove all pages from tree, except start page
			   removePagesFromNode(m_ConfigTreeStartNode);
			}

			// Remove all pages from the page manager
            SVTrace.print(2, "Remove previous pages from tree");
			// Tree nodes and page manager entries are both cleared, so the pages of the previous
			// server are gone before OnSystemChoiceCompleted builds the new set.
			m_PageManager.clearConfigPages();
			
			//------------------------------------------------------------------------------------------
            // Now initialize the data manager for the selected server
            //------------------------------------------------------------------------------------------
            SVTrace.print(2, "Initiate loading SCCI data in the controls of the start page");
            
            String msgTitle   = m_ResourceStrings.getString("DataManager_MsgTitleConnecting");
            String msgDetails = m_ResourceStrings.getString("DataManager_MsgDetailsConnecting");
            // The details text is a format string that receives the display name of the server
            // being contacted.
            m_StartPage.showMessage(msgTitle, String.format(msgDetails, serverDisplayName), false);
            
            // By default, SSL encryption for server communication is switched on. For debugging
            // purpose the debugnossl parameter is available to run the communication without ssl
            boolean useSSL = true;            
            // SSL is on unless the debugnossl switch was accepted in OnAppletGetParameters.
            if(m_DebugNoSSL)
               useSSL = false;
            
            // Store the target server environment in the data manager
            m_DataManager.setTargetServer(serverAddress, serverDisplayName, useSSL);
            
            // Start loading the data of all loaded config pages
            m_DataManager.loadPageData(m_PageManager.getLoadedScciConfigPages(), 0);
		}

		
		// Runs for every branch; since the start page is shown now, the reload all, save all,
		// import and export buttons end up hidden.
		updateButtons();
    }

    /**
     * Add a new page to the navigation tree view below the given parent node.
     */
    private DefaultMutableTreeNode addPage(final DefaultMutableTreeNode parentNode, final CmPageBase page, final SVImageIcon icon) {
    	// Wraps the page in a tree node object with the icon and returns the node, or null when
    	// the page is null or an exception occurs. During the initialization phase the node is
    	// attached directly without model events; otherwise it goes through the model so the view
    	// updates. With a null parent the node is created but not attached.
    	try {
            SVTrace.print(3, "  adding page \"" + page.getPageTitle() + "\"...");

            // The assert only fires with assertions enabled; the if below returns null in either
            // case.
            assert(page != null);
            if(page == null)
            	return null;

            DefaultTreeModel treeModel = (DefaultTreeModel)tConfiguration.getModel();

    		// Add to data tree object
            SVTrace.print(3, "    add page \"" + page + "\" to navigation tree");
            DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(new CmPageTreeNodeObject(page, icon));
            
            if(parentNode != null) {
            	// If we are during the initialization phase, we can simply add the
            	// pages, the overall update will be done by the caller
            	if(m_InitializationPhase) {
            	   parentNode.add(newNode);
            	}
            	else {
            	   // Inserting at getChildCount appends the node after the parent's existing
            	   // children and fires the insert event the JTree needs.
            	   treeModel.insertNodeInto(newNode, parentNode, parentNode.getChildCount());
            	}
            }
            
            return newNode;
		} 
		catch (Exception e) {
            // Any exception while building the node is traced and turned into a null result for
            // the caller.
            SVTrace.printError("## Exception while creating CM page \"className\": " + e);
            return null;
		}
    }

    /**
     * Remove all pages from tree node
     */
    private void removePagesFromNode(final DefaultMutableTreeNode parentNode) {
    	// Removes every descendant of the node through the tree model and leaves the node itself
    	// in place. Children are visited from the last index down, so removing child i never
    	// shifts the indexes still to be visited; with three children the order is 2, 1, 0. Nested
    	// children are removed first by recursion, depth first.
    	DefaultTreeModel treeModel = (DefaultTreeModel)tConfiguration.getModel();
    	
        SVTrace.print(3, "removePagesFromNode(): remove all parents from parent=" + parentNode);

        // Remove all children (nested nodes possible)
      	for(int i=parentNode.getChildCount()-1;i>=0;--i) {
      		DefaultMutableTreeNode child = (DefaultMutableTreeNode)parentNode.getChildAt(i);
            SVTrace.print(2, "removePagesFromNode(): child=" + child);

            if(child.getChildCount() > 0) {
               removePagesFromNode(child);
     		}
            
            ((CmPageTreeNodeObject)child.getUserObject()).getPage();
            // Going through the model rather than the node fires the removal event that keeps the
            // JTree in step.
            treeModel.removeNodeFromParent(child);
            SVTrace.print(2, "removePagesFromNode(): child " + child + " removed");
        }
    }
    
    /**
     * Load the complete page structure into the navigation tree. Starting with the root 
     * tree node, all pages are loaded from the page manager
     */
    private void buildConfigurationTreeView(Vector<CmPageManager.PageEntry> pageTree) {
    	// Rebuilds the start node's subtree from the page manager's entries in order; child holds
    	// the node that later leaf pages are added under. An optional group gets its own node, a
    	// non-optional group sends its pages straight under the start node, and entries without a
    	// class name are skipped. For example [optional group G, page A, page B, plain group H,
    	// page C] gives start{G{A, B}, C}, and A becomes the first page.
    	DefaultMutableTreeNode child;
    	
    	child = m_ConfigTreeStartNode;
    	
    	// Remove all pages from tree, except start page
    	removePagesFromNode(m_ConfigTreeStartNode);
    	// Cleared so the first leaf of this build, not of an earlier server, is remembered.
    	m_ConfigTreeFirstPageNode = null;
    	
		SVTrace.print(2, "");
    	SVTrace.print(2, "Get pages from page manager and build navigation tree");

    	SVTrace.print(3, "  " + pageTree.size() + " page entries available");
    	
    	// Iterate through all page entries and create the next nested level
    	for(int i=0;i<pageTree.size();++i) {
    		CmPageManager.PageEntry pageEntry = pageTree.get(i);

    		SVTrace.print(2, "  page entry " + pageEntry.getPageName() + ", display name=\"" + pageEntry.getDisplayName() + "\", type=" + (pageEntry.isGroupEntry() ? "group" : "page"));
    		
    		if(pageEntry.getClassName() != null) {
    		   CmPageBase page = pageEntry.getPage();

    		   if(pageEntry.isGroupEntry()) {
    		       if(pageEntry.isOptional()) {
   			          SVTrace.print(3, "  -> adding tree group " + pageEntry.getPageName());
    			      // Group nodes get an empty icon, and the new node becomes the parent for the
    			      // leaves that follow.
    			      child = addPage(m_ConfigTreeStartNode, page, new SVImageIcon());
    		       } else {
    		          child = m_ConfigTreeStartNode;
    		       }
    		   }
    		   else { // contain pages (leave nodes)
        		   SVTrace.print(3, "  -> adding tree leaf " + pageEntry.getPageName());
        		   // Leaves use the "page" icon, or "unknown" when the class name equals
        		   // ScuPageNotImplemented regardless of case.
        		   SVImageIcon icon = CmPageTreeIcons.getInstance().getTreeIcon("page");
        		   if(pageEntry.getClassName().equalsIgnoreCase("ScuPageNotImplemented")) {
            		   icon = CmPageTreeIcons.getInstance().getTreeIcon("unknown");
        		   }
        		   
        		   DefaultMutableTreeNode newPage = addPage(child, page, icon);
        		   // Only the first leaf added is kept; later ones leave the field unchanged.
        		   if(m_ConfigTreeFirstPageNode == null)
        			   m_ConfigTreeFirstPageNode = newPage; // Remember the first page
    		   }
    		}
    		else {
    		   SVTrace.print(3, "  -> ignoring page (no class name)" + pageEntry.getPageName());
    		}
    	}
    }

    /**
     * Sets the six buttons' visibility from the current page and the rights. Page buttons follow
     * the page's reload and save support, with save also needing the modify right; the all-page
     * buttons appear only when a page other than the start page is shown, save all again needing
     * the modify right. With no current page everything is hidden; for example, on the start page
     * with reload support only the reload page button shows.
     */
    private void updateButtons() {
        CmPageBase currentPage = m_PageManager.getCurrentPage();    	
    	if(currentPage != null) { 
    		//reload/save one page buttons
    		btnReloadPage.setVisible(currentPage.isPageReloadSupported());
    		btnSavePage.setVisible(m_SecurityPrivilegeModifyAllowed && currentPage.isPageSaveSupported());
    		//reload/saveall/export all buttons
    		btnReloadAll.setVisible(!m_PageManager.isStartPageShown());
    		btnSaveAll.setVisible(m_SecurityPrivilegeModifyAllowed && !m_PageManager.isStartPageShown());
    		btnExport.setVisible(!m_PageManager.isStartPageShown());
    		btnImport.setVisible(!m_PageManager.isStartPageShown());
        } 
        else {
            btnReloadPage.setVisible(false);
            btnSavePage.setVisible(false);
            btnReloadAll.setVisible(false);
            btnSaveAll.setVisible(false);
            btnExport.setVisible(false);
            btnImport.setVisible(false);
        }                          
    }
    
    /**
     * Initializes the Swing components of the form.
     */
    private void initComponents() {

        // Builds the split layout: server-list and configuration tabs on the left, system info,
        // the pages panel and page buttons on the right, all-page buttons below, and everything
        // inside one scroll pane on the content pane.
        ScrollPaneMain = new SVScrollPane();
        pMain = new SVPanel();
        pSplitPane = new SVSplitPane();
        pLeftPane = new SVPanel();
        pNavigation = new SVTabbedPane();
        scrollServerList = new SVScrollPane();
        tServerList = new SVServerTree();
        if (m_DebugCodeBase != null) {
            // the tree loads when it is first shown (below), so it needs the debugging server first
            try {
                tServerList.setBaseURL(new URL(m_DebugCodeBase));
            } catch (Exception e) {
            }
        }
        scrollConfiguration = new SVScrollPane();
        tConfiguration = new SVTree();
        pRightPane = new SVPanel();
        RightPanel = new SVPanel();
        pSystemInfo = new SVPanel();
        lblSelectedSystem = new SVLabel();
        txtIpAddress = new SVLabel();
        lblSystemModel = new SVLabel();
        txtSystemModel = new SVLabel();
        txtSelectedSystem = new SVLabel();
        jSeparator1 = new SVSeparator();
        btnSavePage = new SVButton();
        btnReloadPage = new SVButton();
        jScrollPane1 = new SVScrollPane();
        pPages = new SVPanel();
        txtTitle = new SVLabel();
        lblPicture = new SVLabel();
        pButtons = new SVPanel();
        btnReloadAll = new SVButton();
        btnSaveAll = new SVButton();
        btnImport = new SVButton();
        btnExport = new SVButton();

        // The resize listener on the applet itself only traces the new size.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                formComponentResized(evt);
            }
        });

        pSplitPane.setBorder(null);
        // Initial divider position; OnSystemChoiceCompleted moves it once to fit the configuration
        // tree.
        pSplitPane.setDividerLocation(280);
        pSplitPane.setForeground(Color.white);
        pLeftPane.setBackground(new Color(255, 255, 255));
        pLeftPane.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        pLeftPane.setMinimumSize(new Dimension(20, 100));
        pNavigation.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                pNavigationStateChanged(evt);
            }
        });

        scrollServerList.setBackground(new Color(153, 204, 204));
        scrollServerList.setBorder(null);
        scrollServerList.setOpaque(false);
        tServerList.setPreferredSize(null);
        // Single selection means ScuServerSelected always deals with exactly one selected node.
        tServerList.setSingleSelection(true);
        tServerList.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                tServerListMouseClicked(evt);
            }
        });

        // Selection changes only queue a job; the work happens in ScuServerSelected on the job
        // queue's schedule.
        tServerList.addTreeSelectionListener(new TreeSelectionListener() {

            public void valueChanged(TreeSelectionEvent evt) {
                tServerListValueChanged(evt);
            }
        });

        scrollServerList.setViewportView(tServerList);
        // Added first, so the server list is tab 0; the configuration tab added below is tab 1,
        // the index used by setEnabledAt and setSelectedIndex elsewhere.
        pNavigation.addTab(m_ResourceStrings.getString("ScuTree_TabServerList"),
                scrollServerList);

        scrollConfiguration.setBorder(null);
        scrollConfiguration.setPreferredSize(new Dimension(94, 360));
        // The hidden "root" node is why a selection can carry a plain string user object, which
        // tConfigurationValueChanged only traces.
        tConfiguration.setRootVisible(false);
        // Selecting a page node shows that page through the page manager.
        tConfiguration.addTreeSelectionListener(new TreeSelectionListener() {

            public void valueChanged(TreeSelectionEvent evt) {
                tConfigurationValueChanged(evt);
            }
        });

        scrollConfiguration.setViewportView(tConfiguration);

        pNavigation.addTab(m_ResourceStrings.getString("ScuTree_TabConfiguration"),
                scrollConfiguration);

        GroupLayout pLeftPaneLayout = new GroupLayout(pLeftPane);
        pLeftPane.setLayout(pLeftPaneLayout);
        pLeftPaneLayout.setHorizontalGroup(
            pLeftPaneLayout.createParallelGroup(GroupLayout.LEADING).add(pNavigation, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE));
        pLeftPaneLayout.setVerticalGroup(
            pLeftPaneLayout.createParallelGroup(GroupLayout.LEADING).add(pNavigation, GroupLayout.DEFAULT_SIZE, 505, Short.MAX_VALUE));
        pSplitPane.setLeftComponent(pLeftPane);

        pRightPane.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        lblSelectedSystem.setText(m_ResourceStrings.getString("ScuTree_SystemName"));
        txtIpAddress.setText("     ");
        lblSystemModel.setText(m_ResourceStrings.getString("ScuTree_SystemModel"));
        lblSystemModel.setHorizontalTextPosition(SwingConstants.LEADING);
        txtSystemModel.setText("    ");
        txtSystemModel.setFont(txtSystemModel.getFont().deriveFont(
                txtSystemModel.getFont().getStyle() | Font.BOLD));
        txtSystemModel.setHorizontalTextPosition(SwingConstants.LEFT);
        txtSelectedSystem.setText("     ");
        txtSelectedSystem.setFont(txtSelectedSystem.getFont().deriveFont(
                txtSelectedSystem.getFont().getStyle() | Font.BOLD));

        GroupLayout pSystemInfoLayout = new GroupLayout(pSystemInfo);
        pSystemInfo.setLayout(pSystemInfoLayout);
        pSystemInfoLayout.setHorizontalGroup(pSystemInfoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pSystemInfoLayout.createSequentialGroup().addContainerGap().add(pSystemInfoLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jSeparator1, GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE).add(pSystemInfoLayout.createSequentialGroup().add(lblSelectedSystem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(txtSelectedSystem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(txtIpAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(pSystemInfoLayout.createSequentialGroup().add(lblSystemModel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(txtSystemModel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        pSystemInfoLayout.setVerticalGroup(pSystemInfoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pSystemInfoLayout.createSequentialGroup().add(pSystemInfoLayout.createParallelGroup(GroupLayout.BASELINE).add(lblSelectedSystem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(txtSelectedSystem, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE).add(txtIpAddress, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(pSystemInfoLayout.createParallelGroup(GroupLayout.BASELINE).add(lblSystemModel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(txtSystemModel, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED, 16, Short.MAX_VALUE).add(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(9, 9, 9)));

        btnSavePage.setText(m_ResourceStrings.getString("ScuTree_SavePage"));
        btnSavePage.setToolTipText(m_ResourceStrings.getString("ScuTree_SavePageToolTip"));
        btnSavePage.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnSavePageActionPerformed(evt);
            }
        });

        btnReloadPage.setText(m_ResourceStrings.getString("ScuTree_ReloadPage"));
        btnReloadPage.setToolTipText(m_ResourceStrings.getString("ScuTree_ReloadPageToolTip"));
        btnReloadPage.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnReloadPageActionPerformed(evt);
            }
        });

        jScrollPane1.setBorder(null);

        // When the pages panel is resized, the current page is resized to match.
        pPages.addComponentListener(new ComponentAdapter() {

            public void componentResized(ComponentEvent evt) {
                pPagesComponentResized(evt);
            }
        });

        txtTitle.setHorizontalAlignment(SwingConstants.CENTER);
        txtTitle.setText(m_ResourceStrings.getString("ManagerName"));
        txtTitle.setFont(new Font("Tahoma", Font.BOLD, 18));
        lblPicture.setHorizontalAlignment(SwingConstants.CENTER);
        // The start picture is loaded from the class path at the given resource path.
        lblPicture.setIcon(
                new ImageIcon(getClass().getResource("/com/raltarel/serverview/cm/images/start-big.gif")));
        lblPicture.setText(" ");

        GroupLayout pPagesLayout = new GroupLayout(pPages);
        pPages.setLayout(pPagesLayout);
        pPagesLayout.setHorizontalGroup(pPagesLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, pPagesLayout.createSequentialGroup().addContainerGap().add(pPagesLayout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, lblPicture, GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE).add(GroupLayout.LEADING, txtTitle, GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)).addContainerGap()));
        pPagesLayout.setVerticalGroup(pPagesLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pPagesLayout.createSequentialGroup().addContainerGap().add(txtTitle, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(lblPicture, GroupLayout.PREFERRED_SIZE, 311, GroupLayout.PREFERRED_SIZE).addContainerGap(24, Short.MAX_VALUE)));

        // Pages are added to pPages by OnPageAdded, and this scroll pane shows it.
        jScrollPane1.setViewportView(pPages);

        GroupLayout RightPanelLayout = new GroupLayout(RightPanel);
        RightPanel.setLayout(RightPanelLayout);
        RightPanelLayout.setHorizontalGroup(
            RightPanelLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, RightPanelLayout.createSequentialGroup().add(RightPanelLayout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 492, Short.MAX_VALUE).add(GroupLayout.LEADING, RightPanelLayout.createSequentialGroup().add(btnReloadPage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(btnSavePage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)).add(pSystemInfo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

        // Gives the reload page and save page buttons the same width.
        RightPanelLayout.linkSize(new Component[]{btnReloadPage, btnSavePage},
                GroupLayout.HORIZONTAL);
        
        RightPanelLayout.setVerticalGroup(
                RightPanelLayout.createParallelGroup(GroupLayout.LEADING).add(RightPanelLayout.createSequentialGroup().addContainerGap().add(pSystemInfo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 385, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(RightPanelLayout.createParallelGroup(GroupLayout.BASELINE).add(btnReloadPage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(btnSavePage, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap()));


        GroupLayout pRightPaneLayout = new GroupLayout(pRightPane);
        pRightPane.setLayout(pRightPaneLayout);
        pRightPaneLayout.setHorizontalGroup(pRightPaneLayout.createParallelGroup(GroupLayout.LEADING).add(pRightPaneLayout.createSequentialGroup().addContainerGap().add(RightPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        pRightPaneLayout.setVerticalGroup(pRightPaneLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, RightPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        pSplitPane.setRightComponent(pRightPane);

        btnReloadAll.setText(m_ResourceStrings.getString("ScuTree_ReloadAll"));
        btnReloadAll.setToolTipText(m_ResourceStrings.getString("ScuTree_ReloadAllToolTip"));
        btnReloadAll.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnReloadAllActionPerformed(evt);
            }
        });

        btnSaveAll.setText(m_ResourceStrings.getString("ScuTree_SaveAll"));
        btnSaveAll.setToolTipText(m_ResourceStrings.getString("ScuTree_SaveAllToolTip"));
        btnSaveAll.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnSaveAllActionPerformed(evt);
            }
        });

        btnImport.setText(m_ResourceStrings.getString("ScuTree_Import"));
        btnImport.setToolTipText(m_ResourceStrings.getString("ScuTree_ImportToolTip"));
        btnImport.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnImportActionPerformed(evt);
            }
        });

        btnExport.setText(m_ResourceStrings.getString("ScuTree_Export"));
        btnExport.setToolTipText(m_ResourceStrings.getString("ScuTree_ExportToolTip"));
        btnExport.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnExportActionPerformed(evt);
            }
        });

        GroupLayout pButtonsLayout = new GroupLayout(pButtons);
        pButtons.setLayout(pButtonsLayout);
        pButtonsLayout.setHorizontalGroup(pButtonsLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, pButtonsLayout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(btnReloadAll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(btnSaveAll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(btnImport, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.UNRELATED).add(btnExport, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        // The four all-page buttons share one width.
        pButtonsLayout.linkSize(new Component[]{btnExport, btnImport, btnReloadAll,
                    btnSaveAll}, GroupLayout.HORIZONTAL);

        pButtonsLayout.setVerticalGroup(pButtonsLayout.createParallelGroup(GroupLayout.LEADING).add(pButtonsLayout.createParallelGroup(GroupLayout.BASELINE).add(btnExport, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(btnSaveAll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(btnImport, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(btnReloadAll, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        GroupLayout pMainLayout = new GroupLayout(pMain);
        pMain.setLayout(pMainLayout);
        pMainLayout.setHorizontalGroup(pMainLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, pMainLayout.createSequentialGroup().addContainerGap().add(pButtons, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()).add(pSplitPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        pMainLayout.setVerticalGroup(pMainLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, pMainLayout.createSequentialGroup().add(pSplitPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.UNRELATED).add(pButtons, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        // The whole form scrolls when the applet area is smaller than the layout.
        ScrollPaneMain.setViewportView(pMain);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(ScrollPaneMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(ScrollPaneMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
    }
    
    private void pNavigationStateChanged(ChangeEvent evt) {                                         
        final boolean isServerListSelected = ((JTabbedPane)evt.getSource()).getSelectedIndex() == 0;
    }                                       

    /**
     * Export of all page data is done by exportDataToFile.
     */
    private void btnExportActionPerformed(ActionEvent evt) {                                          
    	SVTrace.print(3, "Action: export all pages");
    	exportDataToFile();
    }                                         

    private void btnReloadPageActionPerformed(ActionEvent evt) {                                              
    	SVTrace.print(3, "Event: reload current page");

        // get current selected config page, reload it, if one is selected
        // confirm dialog if values of selected page have changed
        CmPageBase page = m_PageManager.getCurrentPage();
        // Reloads the current page only if it has no unsaved changes or the user confirms; 0 is OK
        // in the OK/Cancel dialog, so Cancel or closing the dialog keeps the edits.
        if (page != null && (!page.isDataModified() || 0 == JOptionPane.showConfirmDialog(this, m_ResourceStrings.getString("ScuTree_Message_ConfirmDiscard"), m_ResourceStrings.getString("ScuTree_MessageCaption_ConfirmDiscard"), JOptionPane.OK_CANCEL_OPTION))) {
            m_DataManager.loadPageData(page, 0);
        }


    }                                             

    /**
     * A right click is only traced here.
     */
    private void tServerListMouseClicked(MouseEvent evt) {                                         
    	if( SwingUtilities.isRightMouseButton( evt ) ) {
        	SVTrace.print(3, "Event: ServerList tree mouse rightclick");       		
    	}
    }                                        

    /**
     * Drops any pending jobs and inserts one for the new selection, so rapid clicks on A, B and C
     * before the worker runs leave only one pending job, and ScuServerSelected then reads C, the
     * tree's selection at run time; the queued object itself is not read there.
     */
    private void tServerListValueChanged(TreeSelectionEvent evt) {                                         
        SVTrace.print(3, "Event: ServerList tree object selected");
        
        final ServerListObject slObj = tServerList.getSelectedServerListObject();        
        // the "machine" parameter names the server to configure: tree selections (the tree makes one itself) do not replace it
        if( slObj != null && m_OverrideServer == null ) { 
            SVTrace.print(4, "  put server select job into job queue");
            m_SystemSelectJobQueue.clearAllJobs(false);
            m_SystemSelectJobQueue.insertJob(slObj);
        }
    }                                        

    /**
     * Saves every loaded page without a confirmation; the button is only shown with the modify
     * right and off the start page.
     */
    private void btnSaveAllActionPerformed(ActionEvent evt) {                                         
    	SVTrace.print(3, "Event: save all pages");

        m_DataManager.savePageData(m_PageManager.getLoadedScciConfigPages(), 0);
    }                                        

    private void btnReloadAllActionPerformed(ActionEvent evt) {                                         
    	SVTrace.print(3, "Event: load all pages");
       
        // Reloads all pages only when nothing is modified or the user answers yes; 0 is YES in the
        // yes/no dialog.
        if ( ! m_PageManager.isAnyPageModified() || 0 == JOptionPane.showConfirmDialog(this,
                m_ResourceStrings.getString("ScuTree_Message_ConfirmDiscardPage"),
                    m_ResourceStrings.getString("ScuTree_MessageCaption_ConfirmDiscardPage"),
                        JOptionPane.YES_NO_OPTION)) {
            m_DataManager.loadPageData(m_PageManager.getLoadedScciConfigPages(), 0);
        }
    }                                        

    /**
     * Saves only the page currently shown by the page manager.
     */
    private void btnSavePageActionPerformed(ActionEvent evt) {                                            
        SVTrace.print(3, "Event: save current page");
        
        // get current selected config page and save it, if one is selected
        m_DataManager.savePageData(m_PageManager.getCurrentPage(), 0);
    }                                           

    /**
     * Shows the page of the newly selected node and refreshes the buttons. A null lead path, as
     * when the selection is cleared, does nothing; a node whose user object is not a page tree
     * node object is only traced, and a null page is ignored.
     */
    private void tConfigurationValueChanged(TreeSelectionEvent evt) {                                            
    	SVTrace.print(3, "Event: new navigation tree node selected");
        
        // Process selection event
		TreePath tpNew = evt.getNewLeadSelectionPath();
		
		if(tpNew != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)tpNew.getLastPathComponent();
			if(node != null) {
			   Object nodeObj = node.getUserObject();
			   if(nodeObj != null && nodeObj instanceof CmPageTreeNodeObject) {
		          CmPageBase page = ((CmPageTreeNodeObject)nodeObj).getPage();
		          if(page != null) {
       				 SVTrace.print(2, "New configuration tree page selected: " + page.getPageName());
		             m_PageManager.showPage(page);
		             updateButtons();	
		          }
			   }
			   else {
			      SVTrace.print(2, "## WARNING: The selected node \"" + nodeObj + "\" is not a CmPageTreeNodeObject!");
			   }
			}
		}
    }                                           

    
    private void btnImportActionPerformed(ActionEvent evt) {                                          
    	SVTrace.print(3, "Action: import data from XML file");
    	importDataFromFile();    	
    }                                         

    /**
     * Keeps the current page sized to the pages panel whenever the panel's size changes.
     */
    private void pPagesComponentResized(ComponentEvent evt) {                                        
        
        // resize the page to value of it's preferred size
        resizePage(pPages, m_PageManager.getCurrentPage());
        
    }                                       

    /**
     * Only traces the new size of the applet.
     */
    private void formComponentResized(ComponentEvent evt) {                                      
    	SVTrace.print(4, "formComponentResized(): Parent Panel Size: " + evt.getComponent().getSize().width + " x " + evt.getComponent().getSize().height + " (Width x Height)");
    }                                     
    
    /**
     * After the base handling, copies the model name read from the server into the header while
     * the start page is shown; an empty name keeps the value taken from the server list.
     */
    @Override
    public void OnDataLoadingFinished(boolean success) {
        super.OnDataLoadingFinished(success);
        
        // Retrieve the Model info which we have obtained from the server
        // Process the data only when in welcome page
        if(m_PageManager.isStartPageShown()) {
           String model = m_StartPage.getCurrentModelName();
           if(model.length() > 0) {
               txtSystemModel.setText(model);
           }
        }
    }
    
    @Override
    public void OnSystemSelectionChanged(String SystemModel) {
    }    
        
    /**
     * Builds the configuration view once the start page's system choice is done. The page list
     * comes from the pages parameter when set, otherwise from the selected model; the pages are
     * created, the tree is rebuilt from the manager's entries, and data loading starts for the
     * config pages. Then the tree is refreshed and expanded, the first page is selected, the
     * Configuration tab is selected and enabled, and on the first call the divider is fitted to
     * the tree.
     */
    @Override
    public void OnSystemChoiceCompleted() {
    	SVTrace.print(2, "-------------------------------------------------------------------------------------------");

        Vector<CmPageGroup> Pages = new Vector<CmPageGroup>();
        
        // If an override page list is available, use it to determine the pages to be shown.
        // The override list is taken from the applet parameter "pages"
        if(m_OverridePages != null) {
           SVTrace.print(4, "Override pages - build pages list from override table (taken from command line argument)");
           Pages = m_PageManager.getOverridePages(m_OverridePages);
        }
        else {
           SVTrace.print(4, "Build pages for specified machine type");
           Pages = m_PageManager.getPagesForSelectedModel(CmStartPage.FeatureTypes.CONFIGURATION, CmPageManager.RunMode.LoadAndSave);
        }
    	
    	SVTrace.print(2, "Build pages list for selected server model...");
    	// Pages must exist in the page manager before getPageTreeEntries can return them for the
    	// tree below.
    	m_PageManager.createPages(Pages, true);

        // Build the tree view based on the successfully created pages
   	    buildConfigurationTreeView(m_PageManager.getPageTreeEntries());
        
        // Load the data of all pages
        SVTrace.print(3, "Load data from SCCI for all pages...");
        m_DataManager.loadPageData(m_PageManager.getConfigScciConfigPages(), 0);

        // reload tree and expand all visible nodes
        ((DefaultTreeModel)tConfiguration.getModel()).nodeStructureChanged(m_ConfigTreeRootNode);
        // getRowCount is read on every pass, and expanding a row adds rows below it, so nested
        // groups are reached and expanded too.
        for (int i = 0; i < tConfiguration.getRowCount(); i++) {
            tConfiguration.expandRow(i);
        }
        
        // select a default page
        if (m_ConfigTreeFirstPageNode != null) {
        	// Selecting the first page fires tConfigurationValueChanged, which shows that page and
        	// updates the buttons.
        	TreePath tpSel = new TreePath(((DefaultTreeModel) tConfiguration.getModel()).getPathToRoot(m_ConfigTreeFirstPageNode));
			tConfiguration.setSelectionPath(tpSel);
		}
        
		pNavigation.setSelectedIndex(1); 
		pNavigation.setEnabledAt(1, true);
		
        
        // adjust divider location of split pane
        if(-1 == m_LastDividerLocation) {
        	
        	pSplitPane.getDividerLocation();
        	int dividerSize = pSplitPane.getDividerSize();
        	
        	Dimension dim = tConfiguration.getPreferredSize();
        	
        	// The divider is placed just past the tree's preferred width; for example a 200 pixel
        	// tree with a 5 pixel divider gives 206. The stored location stops this from running
        	// again.
        	pSplitPane.setDividerLocation(dim.width + dividerSize + 1);
        	m_LastDividerLocation = pSplitPane.getDividerLocation();
        }
       
        SVTrace.print(2, "-------------------------------------------------------------------------------------------");
        SVTrace.print(2, "");

    }

    /**
     * Every page the manager creates is added as a child component of the pages panel.
     */
    @Override
    public void OnPageAdded(CmPageBase page) {
        pPages.add(page);
    }

    @Override
    public void OnPageRemove(CmPageBase page) { 
    }

    /**
     * Before a page is shown, the pages panel takes the page's preferred size, so the surrounding
     * scroll pane sizes its scrollbars to the page, and the page is resized to the panel.
     */
    @Override
    public void OnPageChanging(CmPageBase page, boolean showPage) {
        
        // set the pages panel's preferred size to the new page's preferred size
        SVTrace.print(4, "OnPageChanged(): set the pages panel's preferred size to the new page's preferred size: " + page.getPreferredSize());
        pPages.setPreferredSize(page.getPreferredSize());
        
        resizePage(pPages, page);
    }

    /**
     * Resizes only when a non-null page was actually shown.
     */
    @Override
    public void OnPageChanged(CmPageBase page, boolean shownPage) {
        
        // resize the page to value of it's preferred size
        if (page != null && shownPage) {
            resizePage(pPages, page);
        }
    }

    /**
     * Switch between the welcome page (which is the default page) and the
     * selected configuration page of the specified server
     */
    private void showWelcomePage(boolean show) {
        
        // With show set, hides the current page and puts the applet info on the title's tooltip;
        // the system info panel is always the opposite of the title and picture, so exactly one of
        // the two views is visible.
        if(show) {
           m_PageManager.hideCurrentPage();
           
           txtTitle.setToolTipText( getAppletInfoHtml() );
        }

        pSystemInfo.setVisible(!show);
      
        txtTitle.setVisible(show);
        lblPicture.setVisible(show);
    }
    
	
    //=================================================================================
    // Background thread for server selection event processing
	//=================================================================================
	public class ScuJobQueue extends SVJobQueue {
       /**
        * Names the queue; the work of each job is done in OnJobExecution.
        */
       public ScuJobQueue(String queueName) {
          super(queueName);
       }
       
       /**
        * Runs the selection handler on the Swing event thread and blocks the queue's thread until
        * it returns, so jobs finish one at a time and in order. The job object is not read, and
        * any exception from the wait or the handler is only traced.
        */
       @Override
       protected void OnJobExecution(Object obj) {
    	   try {
               SwingUtilities.invokeAndWait( m_ServerListValueChangedProc );  
    	   } catch (Exception ex) {
    		   SVTrace.printError("### Exception while executing ScuJobQueue.OnJobExecution(): " + ex );  
    	   }
       }
	}
	
    //=================================================================================
    // Processing of the server selected in the server list
	//=================================================================================
    private class ScuServerSelected implements Runnable {
		/**
		 * Reads the tree's current selection and handles it. A non-group node with properties is
		 * treated as a server: its properties go to showServer, with the node name used when the
		 * ServerName property is missing. A group, or a node without properties, returns the right
		 * side to the welcome view.
		 */
		public void run() {
 			
			ServerListObject serverListObject = tServerList.getSelectedServerListObject();
			
	        String selectedNodeName = null;

	        assert(serverListObject != null);
	        if(serverListObject != null) {
    	        SVTrace.print(2, "\n-------------------------------------------------------------------------------------------");

    	        //Check that server node is selected, group node cannot be managed.
	        	if(!serverListObject.isGroup() && serverListObject.hasProperties()) {
	        		// These properties are filled by ScuDBCallback: NetAddress, Identnum and
	        		// SystemType from the server list query, System, serverHousingType and
	        		// serverBoardId from the server information query, so they are null for
	        		// servers whose records have not arrived.
	        		m_SelectedServer = (String) serverListObject.getProperty("NetAddress");        		 
	        		selectedNodeName = (String)serverListObject.getProperty("ServerName");        		 
	        		String os = (String)serverListObject.getProperty("System");        		 
	        		String model =  (String) serverListObject.getProperty("SystemType");
	        		String chassis =  (String) serverListObject.getProperty("serverHousingType");
	                String ident =  (String) serverListObject.getProperty("Identnum");
	                String board = (String) serverListObject.getProperty("serverBoardId");
	                boolean isManageable = serverListObject.isManageable();
	        		boolean hasAgentless = false;
	        		String subType = serverListObject.getServerSubType();
	        		if(selectedNodeName==null) {
	        			//no serverName -> get tree value
	        			selectedNodeName = serverListObject.getName();
	        		} 	        		
	        		SVTrace.print(2, "Selected server: " + selectedNodeName +
	                        ", IP=" + m_SelectedServer +
	                        ", Model=" + model + 
	                        ", Chassis Model=" + chassis + 
	                        ", Ident Number=" + ident + 
	                        ", Board ID=" + board + 
	                        ", Operating system=" + os);
	                SVTrace.print(3, "  subType=" + subType);
	        		SVTrace.print(2, "  -> manageable=" + isManageable);
	                // A server counts as agentless only when its sub type equals "agentless",
	                // ignoring case; a null sub type leaves it false.
	                if(subType != null) {
	                   hasAgentless = subType.equalsIgnoreCase("agentless");
	        		   SVTrace.print(2, "  -> agentless=" + hasAgentless);
	                }

        	        // Show all available information of the selected system 
	                // in the right window (pSystemInfo)
	                showServer(m_SelectedServer, model, selectedNodeName, chassis, ident, board, os, isManageable, hasAgentless);
	        	}
	        	else {
	        		// group selected
	        		selectedNodeName = serverListObject.getName();	        		
	        		SVTrace.print(2, "Selected group: " + selectedNodeName);
	        		
	        		showWelcomePage(true);
	        	}
	   
	        	//dispose server list object from memory - keep implicitly in list control
	        	serverListObject = null;	        		        	
	        }
	        else {
	           SVTrace.printError("## ERROR! No serverListObject in ScuServerSelected.run().");		       
	        }
        }    
	}
    
    /**
     * On each server-list reload, registers two queries whose first column is the server name and
     * stores their task ids for ScuDBCallback. The column order in each SELECT is the order in
     * which the callback assigns properties, so columns and callback must change together.
     */
    class MyReloadListener implements ServerListReloadListener {
        public void registerDatabaseTasks( final DatabaseClient dbClient ) {    
            m_SqlTaskIdServerList = dbClient.AddTask( "SELECT ServerName,SystemName,NetAddress,Identnum,SystemType FROM SERVER_LIST", m_ServerViewDatabaseCallback );
            m_SqlTaskIdServerInfo = dbClient.AddTask( "SELECT ServerName,System,serverHousingType,AgentVersion,serverBoardId FROM ServerInformation", m_ServerViewDatabaseCallback );
       }
       public void registerEvents( final EventListener eventListener ) {
      }
    }
    /**
     * Copies each query record into the properties of the server named in its first column, using
     * the task id to choose the column mapping. Records for names the server list does not know
     * are skipped, and true is returned for every record, skipped or not.
     */
    class ScuDBCallback extends DefaultDatabaseCallback {
        public boolean ProcessRecord( final int taskID, final Vector col ) {
            SVTrace.print(4, "ProcessRecord: id=" + taskID + ", col=" + col );
            final String name = (String)col.elementAt(0);
            final ServerListObject obj = tServerList.getServerList().getServer( name );
            if (obj != null) {
                int i = 0;
                // Both queries start with ServerName, so column 0 is stored first and i moves to 1
                // before the query-specific columns are read in SELECT order.
                obj.setProperty( "ServerName", (String)col.elementAt(i++) );
                if ( taskID == m_SqlTaskIdServerList ) {
                    obj.setProperty( "SystemName",    (String)col.elementAt(i++) );
                    obj.setProperty( "NetAddress",    (String)col.elementAt(i++) );
                    obj.setProperty( "Identnum",      (String)col.elementAt(i++) );
                    obj.setProperty( "SystemType",    (String)col.elementAt(i++) );
                } else if ( taskID == m_SqlTaskIdServerInfo ) {
                    obj.setProperty( "System",            (String)col.elementAt(i++) );
                    obj.setProperty( "serverHousingType", (String)col.elementAt(i++) );
                    obj.setProperty( "AgentVersion",      (String)col.elementAt(i++) );
                    obj.setProperty( "serverBoardId",      (String)col.elementAt(i++) );
                }
            }
            return true;
        }
    }     
}
