/*
 * Puts a server tree in a scroll pane under a grey bar whose button opens a search dialog with a
 * text field and a category list (name, IP address, serial number). When Search is pressed, the
 * shared callbacks object hands the text and category index to SVSearchServerTreeModel. Any hits
 * go into a per-query subgroup of a top-level search group, whose ID is Integer.MAX_VALUE; with no
 * hits, an info dialog is shown instead. A tree selection listener turns context-menu items off
 * for these search entries. init() must be called after construction to build the layout and
 * attach the listener.
 */
package com.raltarel.serverview.beans.svsearchservertree;

import com.raltarel.serverview.beans.svdialog.SVDialogCallbacks;
import com.raltarel.serverview.beans.svservertree.SVServerTree;
import com.raltarel.serverview.beans.svservertree.SVServerTreeModel;
import com.raltarel.serverview.beans.svservertree.SVServerTreeNode;
import com.raltarel.serverview.beans.svservertree.iconhandler.DefaultIconHandler;
import com.raltarel.serverview.beans.svservertree.iconhandler.IconResource;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListGroup;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListObject;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListServer;
import com.raltarel.serverview.beans.svservertree.serverlist.ServerListServerGroup;
import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.swing.container.SVScrollPane;
import com.raltarel.serverview.util.SVColorHandler;
import com.raltarel.serverview.util.SVFontHandler;
import com.raltarel.serverview.util.SVImageIcon;
import com.raltarel.serverview.util.SVIntl;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.MutableTreeNode;

/**
 * A server tree with a "Search"-Button and filter options.
 */
public class SVSearchServerTree extends SVPanel {
	
	// ID-Number should be a special one, different from all others
	private static final int SEARCH_GROUP_ID = Integer.MAX_VALUE;

    // Search button constants
    private static final int SEARCH_BUTTON_WIDTH_SIZE = 25;
    private static final int SEARCH_BUTTON_HEIGHT_SIZE = 25;
    
    // Search dialog constants
    private static final int SEARCH_DIALOG_WIDTH_SIZE = 450;
    /**
     * The search dialog is made non-resizable, so this fixed pixel size is the size it keeps.
     */
    private static final int SEARCH_DIALOG_HEIGHT_SIZE = 155;
    
    // Info dialog constants
    private static final int INFO_DIALOG_WIDTH_SIZE = 400;
    private static final int INFO_DIALOG_HEIGHT_SIZE = 100;
	
	// The server tree
	private SVServerTree svServerTree = new SVServerTree() {
	    // Takes the group snapshot before the base refresh runs; addSearchResultToServerTree adds
	    // this snapshot back into the server list before it inserts search results.
	    public void refresh() {
	        allGroupList = this.getServerList().getAllGroupsList();
	        super.refresh();
	    }
	};
	
	// The field with the search text
	private SVTextField searchField;
	
	// The category to search by
	private SVComboBox categoryComboBox;

	// The search dialog
	private SVSearchDialog svSearchDialog;
	
	// Store the allGroupsList from the last reload
	private Hashtable <Integer, ServerListObject> allGroupList;
	
	// Use for ShowHelpTips-dialog
	private SVPanel helpTextPanel;
	/**
	 * Kept as a field so the OK button listener and initLabelPanel can reach it; each call to
	 * showHelpTips replaces it with a new dialog.
	 */
	private JDialog helpDlg;
	
	// The callbacks of the search dialog
	private SVSearchDialogCallbacks svSearchDialogCallbacks = new SVSearchDialogCallbacks();
	
	/**
	 * Inits listeners
	 */
	private void initListeners() {
		// Sets the enabled state of the tree's context-menu items on each selection change, so
		// that search groups and search hits cannot be used like ordinary entries.
		svServerTree.addTreeSelectionListener(new TreeSelectionListener()
	    {
	        public void valueChanged(TreeSelectionEvent event)
	        {
	            SVServerTreeNode selectedServerTreeNode = svServerTree.getSelectedServerTreeNode();
	            // With no selection, the menu items keep whatever state the last selection gave
	            // them.
	            if (selectedServerTreeNode == null) {
	                 return;
	            }

	            // A node with no children has its nodes loaded on selection, before any menu state
	            // is set.
	            if (selectedServerTreeNode.getChildCount() == 0) {
	                ((SVServerTreeModel)svServerTree.getModel()).loadNodesWithNotice(selectedServerTreeNode);
	            }

	            ServerListObject selectedServerListObject = selectedServerTreeNode.getServerListObject();
	            if (selectedServerListObject == null) {
	                return;
	            }
                // This matches the main search group, whose ID is Integer.MAX_VALUE, or any group
                // whose parent is that group, meaning a per-query subgroup. The delete-from-group
                // item is left as it was in this branch.
                if (selectedServerListObject.isGroup() && selectedServerListObject.getGroupId() == Integer.MAX_VALUE ||
                    selectedServerListObject.isGroup() && selectedServerListObject.getParentGroupId() == Integer.MAX_VALUE) {
                    svServerTree.setEnabledCopyToMenuItem(false);
                    svServerTree.setEnabledMoveToMenuItem(false);
                    svServerTree.setEnabledNewGroupMenuItem(false);
                }
                else if ((selectedServerListObject.isServerGroup()) && (selectedServerListObject.getProperty("SearchGroups") != null
                    && (int)selectedServerListObject.getProperty("SearchGroups") == Integer.MAX_VALUE)) {
                    svServerTree.setEnabledCopyToMenuItem(false);
                    svServerTree.setEnabledMoveToMenuItem(false);
                    svServerTree.setEnabledNewGroupMenuItem(false);
                    svServerTree.setEnabledDeleteFromGroupMenuItem(false);
                }
                else if ((selectedServerListObject.isServer() || selectedServerListObject.isServerGroupMember()) &&
                    (selectedServerListObject.getProperty("SearchGroups") != null &&
                    (int)selectedServerListObject.getProperty("SearchGroups") == Integer.MAX_VALUE)) {
                        svServerTree.setEnabledCopyToMenuItem(true);
                        svServerTree.setEnabledMoveToMenuItem(true);
                        svServerTree.setEnabledNewGroupMenuItem(false);
                        svServerTree.setEnabledDeleteFromGroupMenuItem(true);
                }
	            else {
	                svServerTree.setEnabledCopyToMenuItem(true);
	                svServerTree.setEnabledMoveToMenuItem(true);
	                svServerTree.setEnabledNewGroupMenuItem(true);
	                svServerTree.setEnabledDeleteFromGroupMenuItem(true);
                }
	        }
	    });
	}
	
	/**
	 * Initializes the search panel, with a search button and a label
	 */
	private void initSearchPanel() {
		SVPanel searchPanel = new SVPanel();
		searchPanel.setLayout(new BoxLayout(searchPanel, BoxLayout.X_AXIS));
		searchPanel.setBackground(SVColorHandler.SVgrey2);
		
		// Init contents of search panel
		SVLabel searchTitle = new SVLabel(" " + SVIntl.getInstance().getString("SearchPanelLabel"));
		searchTitle.setAlignmentX(SVPanel.LEFT_ALIGNMENT);
		
		// Sits between the title and the button in the X-axis box and uses the same grey
		// background.
		SVPanel spacePanel = new SVPanel();
		spacePanel.setAlignmentX(SVPanel.CENTER_ALIGNMENT);
		spacePanel.setBackground(SVColorHandler.SVgrey2);

		// Loaded from the classpath; the same image is used as the icon for search groups in
		// addSearchResultToServerTree.
		SVButton searchButton = new SVButton(new SVImageIcon(getClass().getResource("/resources/images/SearchPreview.png")));
		searchButton.setAlignmentX(SVPanel.RIGHT_ALIGNMENT);
		searchButton.setBackground(SVColorHandler.SVgrey2);
		// Minimum and preferred sizes are both fixed at 25 x 25, so the box layout keeps the icon
		// button square.
		searchButton.setMinimumSize(new Dimension(SEARCH_BUTTON_WIDTH_SIZE, SEARCH_BUTTON_HEIGHT_SIZE));
		searchButton.setPreferredSize(new Dimension(SEARCH_BUTTON_WIDTH_SIZE, SEARCH_BUTTON_HEIGHT_SIZE));
		searchButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				searchButtonActionPerformed();
			}
		});
		
		// Add contents to panel
		searchPanel.add(searchTitle);
		searchPanel.add(spacePanel);
		searchPanel.add(searchButton);
		
		// Add panel to frame
		add(searchPanel, BorderLayout.NORTH);
	}
	
	/**
	 * Initializes the server tree panel, with a server tree
	 */
	private void initTreePanel() {
		add(new SVScrollPane(svServerTree), BorderLayout.CENTER);
	}

	/**
	 * Initializes the frame / dialog
	 */
	public void init() {
		// BorderLayout is needed because initSearchPanel adds at NORTH and initTreePanel adds at
		// CENTER.
		setLayout(new BorderLayout());
		
		// Init panel contents
		initListeners();
		initSearchPanel();
		initTreePanel();
	}

	/**
     * Get the server tree
     * 
     * @return the server tree
     */
    public SVServerTree getSVServerTree() {
        return svServerTree;
    }

    /**
	 * Search button clicked, begin searching
	 */
	private void searchButtonActionPerformed() {
		// Create search dialog
		createSearchDialog();
	}

	/**
	 * Creates the search dialog
	 */
	private void createSearchDialog() {
		// Any window that is not a Frame is cast to Dialog, so this panel is expected to sit
		// inside a Frame or a Dialog.
		Window w = SwingUtilities.getWindowAncestor(this);

		if (w instanceof Frame) {
		    // Each click builds a new dialog and replaces svSearchDialog, searchField and
		    // categoryComboBox. Because the callbacks read these fields, they always see the
		    // controls of the most recent dialog.
		    svSearchDialog = new SVSearchDialog((Frame)w);
		} else {
		    svSearchDialog = new SVSearchDialog((Dialog)w);
		}
			
		// The same callbacks instance is attached to every dialog, so its subgroup counter and ID
		// map last across searches.
		svSearchDialog.addDialogCallbacks(svSearchDialogCallbacks);
			
		svSearchDialog.setTitleString(SVIntl.getInstance().getString("SearchDialogTitle"));
		svSearchDialog.setHeaderString(SVIntl.getInstance().getString("SearchDialogHeaderString"));
		svSearchDialog.getHeaderPanel().setBackground(SVColorHandler.SVgrey2);
		svSearchDialog.setFont(SVFontHandler.getInstance().getFont(SVFontHandler.svFontIds.SVDialog_Bold));
		svSearchDialog.setSearchButtonText(SVIntl.getInstance().getString("SearchButtonText"));
		// The search button is the first component of the button panel, so pressing Enter in the
		// dialog starts the search.
		svSearchDialog.getRootPane().setDefaultButton(svSearchDialog.getSearchButton());
		svSearchDialog.setResizable(false);
		svSearchDialog.setSize(new Dimension(SEARCH_DIALOG_WIDTH_SIZE, SEARCH_DIALOG_HEIGHT_SIZE));
		
		// Two-row grid: labels go in column 0 with weight 0, and the inputs go in column 1 with
		// weight 1.0, so the inputs take any extra width.
		svSearchDialog.getOptionPanel().setLayout(new GridBagLayout());
		
		SVLabel searchFieldLabel = new SVLabel(SVIntl.getInstance().getString("SearchFieldLabel"));
		svSearchDialog.getOptionPanel().add(searchFieldLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 10, 0, 10), 0, 0));
		
		searchField = new SVTextField();
		svSearchDialog.getOptionPanel().add(searchField, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		
		SVLabel categoryFieldLabel = new SVLabel(SVIntl.getInstance().getString("CategoryFieldLabel"));
		svSearchDialog.getOptionPanel().add(categoryFieldLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0,
				GridBagConstraints.EAST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 10), 0, 0));

		// The item order is significant: index 0 is name, 1 is IP address and 2 is serial number.
		// Both the prefix switch in addSearchResultToServerTree and the category switch in
		// SVSearchServerTreeModel.search rely on these indices.
		categoryComboBox = new SVComboBox(new String[] { 
				SVIntl.getInstance().getString("ServerName"),
				SVIntl.getInstance().getString("IpAddress"),
				SVIntl.getInstance().getString("SerialNumber") });		
		svSearchDialog.getOptionPanel().add(categoryComboBox, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		
		svSearchDialog.getHelpButton().setVisible(true);
		svSearchDialog.getHelpButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showHelpTips();
			}
		});
		
        svSearchDialog.setVisible(true);
	}
	
	/**
     * Calculate and set the right size
     */
    private void calculateSizes(Container parentPanel) {
    	// Sets a 262 x 90 minimum, and a preferred size that is the layout's preferred size raised
    	// to at least that minimum. For example, a preferred size of 200 x 120 becomes 262 x 120.
    	parentPanel.setMinimumSize(new Dimension(262, 90));
        Dimension prefSize = parentPanel.getLayout().preferredLayoutSize(parentPanel);

        parentPanel.setPreferredSize(new Dimension(
        		Math.max(prefSize.width, 262),
        		Math.max(prefSize.height, 90)
        ));
    }

    /**
     * Init the label panel with all Labels
     */
    private void initLabelPanel() {
        // Clearing first means a repeated call does not stack a second set of labels.
        helpTextPanel.removeAll();
        
        // Each line of the localized help text becomes one label, placed on grid row i and
        // anchored to the south-west.
        String textLines[] = parseText(SVIntl.getInstance().getString("HelpDialogText"));
        
        SVLabel infoLabel;
        for (int i = 0; i < textLines.length; i++) {
            infoLabel = new SVLabel();
            infoLabel.setText(textLines[i]);

            helpTextPanel.add(infoLabel, new GridBagConstraints(
                    0, i, 1, 1, 0.0, 0.0,
                    GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
        }

        // When called from showHelpTips the panel has no parent yet, because it is added to the
        // content pane only afterwards; this branch sizes and packs only when the panel is already
        // inside a container.
        if (null != helpTextPanel.getParent()) { 
            calculateSizes(helpTextPanel.getParent());
            helpTextPanel.getParent().validate();

            helpDlg.pack();
        }
    }

    /**
     * Parses the text separated by '\n'
     * 
     * @param text the text to split
     * @return the lines of the text
     */
    private String[] parseText(String text) {
        // StringTokenizer drops empty tokens, so "a\n\nb" gives ["a", "b"] and blank lines vanish.
        // Text with no tokens gives a zero-length array.
        StringTokenizer st = new StringTokenizer(text, "\n");
        String[] tmp = new String[st.countTokens()];
        for (int i = 0; i < tmp.length; i++) {
            tmp[i] = st.nextToken();
        }
        return tmp;
    }

	/**
	 * Shows up the Help-Dialog
	 */
    private void showHelpTips() { 
        // The true flag makes the dialog modal and owned by the search dialog, so setVisible(true)
        // at the end blocks until the user closes it.
        helpDlg = new JDialog(svSearchDialog,
                SVIntl.getInstance().getString("HelpDialogTitle"), true);

        Container contentPane = helpDlg.getContentPane();
        contentPane.setLayout(new GridBagLayout());

        helpTextPanel = new SVPanel();
        helpTextPanel.setLayout(new GridBagLayout());
        // This runs before the panel is added to the content pane, so the label panel skips its
        // own sizing here; sizing happens later through calculateSizes(contentPane).
        initLabelPanel();

        SVButton helpOKButton = new SVButton();
        helpOKButton.setText(SVIntl.getInstance().getString("dlg.both.help.btn_ok"));
        helpOKButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only hides the dialog. The next Help click builds a new one.
                helpDlg.setVisible(false);
            }
        });

        contentPane.add(helpTextPanel,
                new GridBagConstraints(
                        0, 0, 1, 1, 1.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0), 0, 0));

        contentPane.add(helpOKButton,
                new GridBagConstraints(
                        0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.NONE,
                        new Insets(0, 5, 0, 0), 0, 0));

        calculateSizes(contentPane);

        helpDlg.pack();
        helpDlg.setResizable(false);

        // Centers on the screen: a 300 x 120 dialog on a 1920 x 1080 screen is placed at (810,
        // 480).
        Dimension parentSize = svSearchDialog.getToolkit().getScreenSize();
        final int x = parentSize.width / 2 - helpDlg.getSize().width / 2;
        final int y = parentSize.height / 2 - helpDlg.getSize().height / 2;
        helpDlg.setLocation(x, y);

        helpDlg.setVisible(true);
    }
	
	/**
     * Class defines a callback class for the search dialog
     *
     */
	private class SVSearchDialogCallbacks implements SVDialogCallbacks {

		// Counter used for creating a search group - multiple search available
	    private int subGroupsCounter = 0; 
	    
		// Search subgroup-ID
		private int searchSubGroupId = Integer.MAX_VALUE - 1;
		
		// To store all search subgroup-IDs
		private HashMap <String, Integer> searchSubGroupIdStorage = new HashMap <String, Integer>();
		
		/**
		 * Built once per callbacks object, which means once per SVSearchServerTree, and reused for
		 * every search.
		 */
		private SVSearchServerTreeModel searchModel;
		
		/**
		 * Constructor
		 */
		private SVSearchDialogCallbacks() {
			// This relies on field order: svServerTree is declared and initialized before the
			// field that creates this object, so it is not null here.
			this.searchModel = new SVSearchServerTreeModel(svServerTree); 
			// Takes the first snapshot of all groups; addSearchResultToServerTree adds it back
			// into the server list before each insert, and the tree's refresh override updates it.
			allGroupList = svServerTree.getServerList().getAllGroupsList();
		}
		
		/**
		 * Add the server list of the found servers to the server tree. Each search
		 * gets its own subgroup of the search group.
		 * 
		 * @param currentSearchResult the found servers
		 */
		private void addSearchResultToServerTree(ArrayList<ServerListObject> currentSearchResult)  {
		    // Restore the allGroupList from the last reload 
            svServerTree.getServerList().addGroupsToAllGroupsList(allGroupList);
		    
			// Is the main search group available?
			if (svServerTree.getServerList().getGroup(SEARCH_GROUP_ID) == null) {
			    // Created only the first time, as a top-level group with parent -1. Later searches
			    // find it by SEARCH_GROUP_ID and reuse it.
			    ServerListGroup mainSearchGroup = new ServerListGroup(svServerTree.getString("SearchGroups"), SEARCH_GROUP_ID, -1);            
                SVServerTreeNode searchGroupTreeNode = svServerTree.addTopLevelGroup(mainSearchGroup); 

                // Use the search icon for the search groups
                searchGroupTreeNode.setIconHandler(new DefaultIconHandler(IconResource.getIconType()) {
                    // Plain groups under the search group get the search image; server groups and
                    // servers keep the default icon.
                    public Icon getIcon(ServerListObject slo, int serverStatus, int privateRequests) { 
                         if (slo.isGroup() && !slo.isServerGroup()) {
                              return new SVImageIcon(getClass().getResource("/resources/images/SearchPreview.png"));
                         }
                         return super.getIcon(slo, serverStatus, privateRequests);
                    }
                });
                
                // Get the root node
                MutableTreeNode root = (MutableTreeNode) svServerTree.getModel().getRoot();
                
                // Insert the search group  
                svServerTree.getServerList().insertChild((ServerListGroup) ((SVServerTreeNode) root).getServerListObject(), mainSearchGroup);
                
                // Reload the tree and keep the expand modes
                Hashtable currentExpandModes = svServerTree.getExpandModes();                
                // The tree is rebuilt after the search group is inserted, and the saved expand
                // modes are put back so that expanded nodes stay expanded.
                svServerTree.reloadTree();
                svServerTree.setExpandModes(currentExpandModes);
			    
			    // Select the search group
			    svServerTree.select(mainSearchGroup);
			}
			
			// Get the current search text
			String searchGroupDisplayName = "";
			
			// The prefix records the category in the subgroup name, so category 1 with text "10.0"
			// gives "ip:10.0". Any other index leaves the name as "".
			switch(categoryComboBox.getSelectedIndex()) {
		    case 0:
		        searchGroupDisplayName = "name:" + searchField.getText();
		        break;
		    case 1:
		        searchGroupDisplayName = "ip:" + searchField.getText();
		        break;
		    case 2:
		        searchGroupDisplayName = "serial:" + searchField.getText();
		        break;
		    }
			
			// Is the current search string already saved?
			Integer currentSearchSubGroupId = searchSubGroupIdStorage.get(searchGroupDisplayName);			
			// A query already seen reuses its stored ID. Otherwise the pending ID is used, which
			// starts at MAX_VALUE - 1 and afterwards is set to MAX_VALUE - counter - 1. After the
			// first new query the counter is 1 and the next ID is MAX_VALUE - 2. A repeated query
			// leaves the counter, and so the next ID, unchanged.
			searchSubGroupId = (currentSearchSubGroupId != null ) ? currentSearchSubGroupId.intValue() : searchSubGroupId;
			
			// Is the search subgroup available?
			ServerListGroup selectedSearchSubGroup = svServerTree.getServerList().getGroup(searchSubGroupId);
			
			if (selectedSearchSubGroup == null) {
			    // The subgroup sits under the search group and forbids cutting and nested
			    // subgroups.
			    selectedSearchSubGroup = new ServerListGroup(searchGroupDisplayName, searchSubGroupId, SEARCH_GROUP_ID) {
			        public boolean allowCut() {
                        return false;
                    }
                    public boolean allowSubgroups() {
                        return false;
                    }
			    };
                
                // Insert the search subgroup
                svServerTree.getServerList().insertChild(svServerTree.getServerList().getGroup(SEARCH_GROUP_ID), selectedSearchSubGroup);
			}
			
			// Add the current results to search subgroup
            for (ServerListObject currentSearchResultElement : currentSearchResult) {
                // Set search property inside a server or ServerGroup
                if (currentSearchResultElement instanceof ServerListServer || currentSearchResultElement instanceof ServerListServerGroup) {
                    // Marks the hit so the selection listener can recognise it as a search result;
                    // only servers and server groups are marked.
                    currentSearchResultElement.setProperty("SearchGroups", Integer.MAX_VALUE);
                }
                
                // Null entries in the result list are skipped and not inserted.
                if (currentSearchResultElement != null) {
                    // Set the displayname to serverListDisplayName
                    if (currentSearchResultElement instanceof ServerListServer) {
                    	// Servers are shown by their server-list display name inside the search
                    	// subgroup.
                    	currentSearchResultElement.setDisplayName(currentSearchResultElement.getServerListDisplayName());
                    }
                    // and insert the actual server in search subgroup
                    svServerTree.getServerList().insertServer(selectedSearchSubGroup, currentSearchResultElement);
                }
            }
            
            // Used for searchGroup-ID
            if (currentSearchSubGroupId == null) {
                // One more group is available
                subGroupsCounter++;
                
                // Save ID of the current subgroup
                searchSubGroupIdStorage.put(searchGroupDisplayName, searchSubGroupId);
            }
            
            // Define the new searchGroupId, to be able to create multiple groups
            searchSubGroupId = Integer.MAX_VALUE - subGroupsCounter - 1;
            
		    // Select the current search subgroup
		    svServerTree.select(selectedSearchSubGroup);
		}
		
		/**
		 * Show info dialog box if no results was found
		 */
		private void showNoResultInfoDialog() {
			Window w = SwingUtilities.getWindowAncestor(SVSearchServerTree.this);
	
			SVSearchDialog dialog;
			
			// Chooses Frame or Dialog as the owner in the same way as createSearchDialog.
			if (w instanceof Frame) {
				dialog = new SVSearchDialog((Frame)w);
			} else {
				dialog = new SVSearchDialog((Dialog)w);
			}
				
			dialog.setTitleString(SVIntl.getInstance().getString("InfoDialogTitle"));
			dialog.setHeaderString(SVIntl.getInstance().getString("InfoDialogHeaderString"));
			// The first button-panel button, which serves as the Search button elsewhere, is the
			// dialog's only button once Cancel is hidden, and Enter presses it.
			dialog.getRootPane().setDefaultButton(dialog.getSearchButton());
			dialog.hideCancelButton();
			dialog.setResizable(false);
			dialog.setSize(new Dimension(INFO_DIALOG_WIDTH_SIZE, INFO_DIALOG_HEIGHT_SIZE));
				
		    dialog.setVisible(true);
		}
		
		/**
		 * Start searching if the user pressed Search on the search dialog
		 */
		public void okActionPerformed() {
			// The search dialog is hidden before searching, so the info dialog or the tree update
			// appears without it.
			svSearchDialog.setVisible(false);
			
			// The combo index is passed straight through as the search category (0 name, 1 IP
			// address, 2 serial number).
			ArrayList<ServerListObject> result = searchModel.search(searchField.getText(), categoryComboBox.getSelectedIndex());
			
			// A null result covers an empty query, no match, no rows or servers, and a bad
			// pattern; in every one of these cases the info dialog is shown.
			if (result != null) {
				addSearchResultToServerTree(result);
			} else {
				showNoResultInfoDialog();
			}
		}
		
		/**
		 * Nothing to do if the user cancels the dialog
		 */
		public void cancelActionPerformed() {}
	}
}
