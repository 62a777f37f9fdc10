package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVComponentEnableHandler;

import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serverview.misc.devag.swing.ComponentMap;

/**
 * User interface for the SNMP configuration page.
 */
public class ScuPageCoperASnmp extends CmPageBase {
	private static final long serialVersionUID = 1L;
	/**
	 * Holds the rules that tie the OK buttons and the permission combo to text input in the
	 * dialogs; filled in initPage.
	 */
	private SVComponentEnableHandler EnableHandler = new SVComponentEnableHandler();
	/**
	 * Tracks the dialog text inputs; initComponentDefaults is also called whenever an add dialog
	 * opens.
	 */
	private ComponentMap	ComponentMap = new ComponentMap();
	/**
	 * Destinations as last loaded or stored, indexed by SIP object id; isDataModified compares the
	 * table against this. Slots can be null until their reply arrives.
	 */
	private Vector<String> loadedTrapDestinations = new Vector<String>();
	/**
	 * Community entries as last loaded or stored, indexed by SIP object id; isDataModified
	 * compares the table against this. Slots can be null when no item reply filled them.
	 */
	private Vector<SnmpCommunityData> loadedComunityStrings = new Vector<SnmpCommunityData>();
    private SVButton btnCommunityAdd;
    private SVButton btnCommunityAddCancel;
    private SVButton btnCommunityAddOk;
    private SVButton btnCommunityEdit;
    private SVButton btnCommunityRemove;
    private SVButton btnTrapDestinationAdd;
    private SVButton btnTrapDestinationAddCancel;
    private SVButton btnTrapDestinationAddOk;
    private SVButton btnTrapDestinationEdit;
    private SVButton btnTrapDestinationRemove;
    private SVComboBox cbbCommunityRight;
    private JDialog dlgCommunityAdd;
    private JDialog dlgTrapDestinationAdd;
    private SVLabel jLabel1;
    private SVLabel jLabel2;
    private SVLabel jLabel3;
    private SVPanel jPanel1;
    private SVPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTable tableCommunityName;
    private JTable tableTrapDestination;
    private SVTextField txtCommunityName;
    private SVTextField txtTrapDestination;
    
    /**
     * Helper structure for representing a single community string entry
     */
	class SnmpCommunityData {
		
		/**
		 * True if the community string grants read access only
		 */
		public boolean isReadOnly;
		
		/**
		 * Community string value
		 */
		public String CommunityName;
	};
	
	/**
	 * Dialog class for the SNMP trap destination addition/modification dialog.
	 * Provides methods for determining whether the dialog is being used in edit mode to
	 * modify an existing entry. 
	 */
	class TrapDestinationDialog extends JDialog {
		
		private static final long serialVersionUID = 1L;
		/**
		 * Set by LaunchTrapDestinationDialog before the dialog is shown and read by the OK
		 * handler.
		 */
		public boolean isEditMode = false;
	}
	
	/**
	 * Dialog class for the SNMP community string addition/modification dialog.
	 * Provides methods for determining whether the dialog is being used in edit mode to
	 * modify an existing entry. 
	 */
	class CommunityStringDialog extends JDialog {
		
		private static final long serialVersionUID = 1L;
		/**
		 * Set by LaunchCommunityDialog before the dialog is shown and read by the OK handler.
		 */
		public boolean isEditMode = false;
	}

	/**
	 * Helper class for defining which SNMP access right a given community string entry has.
	 * Allows the access right to be converted to a suitable description string for the 
	 * user interface. 
	 */
    class SnmpCommunityPermission {
    	
    	public boolean isReadOnly;
    	
    	SnmpCommunityPermission(boolean IsReadOnly) {
    		
    		isReadOnly = IsReadOnly;
    	}
    	
    	@Override
    	public String toString() 
    	{
    		// The permission column is typed Object, so the default renderer shows this text. true
    		// yields the read string, false the read/write string.
    		return (this.isReadOnly ? 
    			ScuPageCoperASnmp.this.ResourceStrings.getString("PageCoperASnmp_CommunityRead") :
    			ScuPageCoperASnmp.this.ResourceStrings.getString("PageCoperASnmp_CommunityReadWrite"));
    	}
    }
    
    /**
     * Creates a new ScuPageCoperASnmp.
     */
    public ScuPageCoperASnmp() {
	
		// construct user interface
		initComponents();

		// initialize table and combo box headers
		this.tableCommunityName.getColumnModel().getColumn(0).setHeaderValue(
			this.ResourceStrings.getString("PageCoperASnmp_CommunityTableColumn_CommunityName"));
		// Column 1 holds SnmpCommunityPermission objects; the indices follow the table model
		// created in initComponents.
		this.tableCommunityName.getColumnModel().getColumn(1).setHeaderValue(
			this.ResourceStrings.getString("PageCoperASnmp_CommunityTableColumn_CommunityPermission"));
		this.tableTrapDestination.getColumnModel().getColumn(0).setHeaderValue(
			this.ResourceStrings.getString("PageCoperASnmp_TrapDestinationTableColumn_TrapDestination"));
		// Replaces the placeholder model set in initComponents. Index 0 must stay the read-only
		// choice and index 1 read/write, because the community dialog and its OK handler map the
		// selected index to and from isReadOnly.
		this.cbbCommunityRight.setModel(new javax.swing.DefaultComboBoxModel(
        		new String[] { ResourceStrings.getString("PageCoperASnmp_AccessRightRead"), 
        					  ResourceStrings.getString("PageCoperASnmp_AccessRightReadWrite")}));
    }

	/**
	 * Performs application specific page init tasks
	 */
	@Override
	public boolean initPage() {
		
		// register text inputs for validation while typing in the appropriate dialogs
        this.ComponentMap.registerComponent(this.txtCommunityName, "", 20);
        this.ComponentMap.registerComponent(this.txtTrapDestination, "", 20);
    	// Defaults and events are set up only after both inputs are registered.
    	this.ComponentMap.initComponentDefaults();
		this.ComponentMap.initComponentEvents();    	
        this.EnableHandler.AddItemEnableOnTextInput(this.txtCommunityName, this.btnCommunityAddOk);
        this.EnableHandler.AddItemEnableOnTextInput(this.txtCommunityName, this.cbbCommunityRight);
        this.EnableHandler.AddItemEnableOnTextInput(this.txtTrapDestination, this.btnTrapDestinationAddOk);
        this.EnableHandler.addActionListeners(this.dlgCommunityAdd);
        this.EnableHandler.addActionListeners(this.dlgTrapDestinationAdd);
        // Runs after all dependencies are added so the enable states match the current inputs.
        this.EnableHandler.updateEnableDependencies();
		// Single selection keeps getSelectedRows to at most one row. The remove handlers rely on
		// this when they delete by the originally selected index, and the edit paths use only the
		// first selected row.
		this.tableCommunityName.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.tableTrapDestination.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return true;
	}	
	
	/**
	 * Collects the data for the SNMP configuration page from the connected 
	 * cluster. The collected SIPs are returned as a vector for the application framework.
	 * @return
	 * 		SIPs for this page, some may still contain results 
	 */
	@Override
	public Vector<SIP> getInputRequestData() {
		
		// clear internal caches of previously loaded data, request SNMP page root data
		this.loadedTrapDestinations.clear();
		this.loadedComunityStrings.clear();
		Vector<SIP> ResultSips = new Vector<SIP>();
		// Only the two count SIPs are requested up front; OnComponentReplyData adds the per-item
		// requests once the counts arrive. The caches are cleared first so a reload never mixes
		// with entries from an earlier load.
		ResultSips.add(new SIP(57345, 0x1400));
		ResultSips.add(new SIP(57345, 0x1410));
		return ResultSips;
	}
	
	/**
	 * Converts the modified data on the SNMP page to a list of modification
	 * SIPs to be sent to the cluster
	 * 
	 * @param Modified
	 * 		True to generate SIPs only for modified data, false for all SIPs 
	 * @return
	 * 		Vector containing SIPs that will modify the cluster data in the
	 * 		desired way.
	 */
	@Override
	public Vector<SIP> getModifiedStoreData(boolean Modified) {
	
		// allocate SIP list object
		Vector<SIP> ModificationSips = new Vector<SIP>();
		
		// add community string entries
		DefaultTableModel CommunityTableModel = (DefaultTableModel)this.tableCommunityName.getModel();
		if (CommunityTableModel != null) {
			SIP Sip = new SIP(57346, 0x1400);
			// The count SIP goes first, then one name and one permission SIP per row, with the row
			// index as object id. Two rows give 1 + 2 × 2 = 5 SIPs; an empty table still sends a
			// count of zero.
			Sip.SetDataWord(CommunityTableModel.getRowCount());
			ModificationSips.add(Sip);
			
			for (int i = 0; i < CommunityTableModel.getRowCount(); i++) {
				
				// get community string name and write permission
				String CommunityName = (String)CommunityTableModel.getValueAt(i, 0);
				SnmpCommunityPermission CommunityPermissions = (SnmpCommunityPermission)CommunityTableModel.getValueAt(i, 1);
				
				// add SIP for community string name
				Sip = new SIP(57346, 0x1401, i);
				Sip.SetDataString(CommunityName);
				ModificationSips.add(Sip);
				
				// add SIP for write permissions flag
				Sip = new SIP(57346, 0x1402, i);
				// Written as 0 for read-only and 1 for read/write; both reply handlers read zero
				// back as read-only.
				Sip.SetDataByte(CommunityPermissions.isReadOnly ? 0 : 1);
				ModificationSips.add(Sip);
			}
		}

		// add trap destination entries
		DefaultTableModel TrapDestinationTableModel = (DefaultTableModel)this.tableTrapDestination.getModel();
		if (TrapDestinationTableModel != null) {
			SIP Sip = new SIP(57346, 0x1410);
			// Same layout as the community list but with one name SIP per row, so three rows give
			// 1 + 3 = 4 SIPs.
			Sip.SetDataWord(TrapDestinationTableModel.getRowCount());
			ModificationSips.add(Sip);
			
			for (int i = 0; i < TrapDestinationTableModel.getRowCount(); i++) {
				
				// get trap destination name
				String TrapDestinationName = (String)TrapDestinationTableModel.getValueAt(i, 0);
				
				// add SIP for trap destination name
				Sip = new SIP(57346, 0x1411, i);
				Sip.SetDataString(TrapDestinationName);
				ModificationSips.add(Sip);
			}
		}				
		
		// return the generated result list
		return ModificationSips;
	}

	/**
	 * Processes the reply SIPs returned from commiting page modifications.
	 * @param ReplySips
	 * 		List of reply SIPs from the storage operation
	 */
	@Override
	public boolean handleStorageResults(Vector<SIP> ReplySips) {
		
		// process list of reply SIPs
		for (int i = 0; i < ReplySips.size(); i++) {
			
			// get current entry and distribute to case-specific branches
			SIP ReplyData = ReplySips.get(i);
			// Only the two count op codes start work here; their item replies are picked up by the
			// inner scans.
			switch (ReplyData.OpCodeExt()) {
				
				// handle community string data
				case 0x1400:
					if (ReplyData.HasData()) {
						
						// set array size to match entry count reported from cluster
						this.loadedComunityStrings.setSize(ReplyData.DataValue());
						
						// modify data in the allocated array elements
						for (int j = 0; j < ReplySips.size(); j++) {
							
							ReplyData = ReplySips.get(j);
							switch (ReplyData.OpCodeExt()) {
								
								// community name string data in tableCommunityName
								case 0x1401:
									// Object ids at or beyond the announced count are dropped,
									// which also keeps set() inside the vector's bounds.
									if (ReplyData.HasData() &&
										(this.loadedComunityStrings.size() > ReplyData.ObjectId())) {
										
										SnmpCommunityData data = 
											this.loadedComunityStrings.get(ReplyData.ObjectId());
										if (data == null) {
											
											data = new SnmpCommunityData();
											this.loadedComunityStrings.set(ReplyData.ObjectId(), data);
										}
										data.CommunityName = ReplyData.DataString();
									}
									break;
									
								// community name read/write rights in tableCommunityName
								case 0x1402:
									if (ReplyData.HasData() &&
										(this.loadedComunityStrings.size() > ReplyData.ObjectId())) {
										
										SnmpCommunityData data = 
											this.loadedComunityStrings.get(ReplyData.ObjectId());
										if (data == null) {
											
											data = new SnmpCommunityData();
											this.loadedComunityStrings.set(ReplyData.ObjectId(), data);
										}
										// Zero means read-only and any non-zero value read/write;
										// this is the inverse of the byte written in
										// getModifiedStoreData.
										data.isReadOnly = (0 == ReplyData.DataValue());
									}
									break;
							}
						}
					}
					break;
					
				// handle trap destination data
				case 0x1410:
					// Trap destination item replies are picked up by the scan below; slots without
					// a reply stay null.
					if (ReplyData.HasData()) {
						
						// set array size to match entry count reported from cluster
						this.loadedTrapDestinations.setSize(ReplyData.DataValue());
						
						// modify data in the allocated array elements
						for (int j = 0; j < ReplySips.size(); j++) {
							
							ReplyData = ReplySips.get(j);
							switch (ReplyData.OpCodeExt()) {
								
								// trap destination names in tableTrapDestination
								case 0x1411:
									if (ReplyData.HasData() &&
										(this.loadedTrapDestinations.size() > ReplyData.ObjectId())) {
										
										this.loadedTrapDestinations.set(ReplyData.ObjectId(), 
											ReplyData.DataString());
									}
									break;
							}
						}
					}
					break;
			}
		}
		return true;
	}

	/**
	 * Processes a single reply SIP.
	 * Used to request subordinate page item data as the get SIPs are returned.
	 * @param ReplyData
	 * 		Current reply SIP to process
	 * @param Requests
	 * 		SIPs to be requested from cluster
	 * @return
	 * 		True if the reply SIP was handled by this page
	 */
	@Override
	protected boolean OnComponentReplyData(SIP ReplyData, Vector<SIP> Requests) {
	
		// perform processing depending on SIP op code
		boolean isHandled = true;
		switch (ReplyData.OpCodeExt()) {
			
			// begin receiving community name string data
			case 0x1400:
				if (ReplyData.HasData()) {
					
					// set community string array size and request community items
					this.loadedComunityStrings.setSize(ReplyData.DataValue());
					for (int i = 0; i < ReplyData.DataValue(); i++) {
						
						this.loadedComunityStrings.set(i, new SnmpCommunityData());
						Requests.add(new SIP(57345, 0x1401, i));
						Requests.add(new SIP(57345, 0x1402, i));
					}
				}
				break;
				
			// community name string data in tableCommunityName
			case 0x1401:
				// Replies whose object id lies outside the announced count are ignored rather than
				// growing the cache.
				if (ReplyData.ObjectId() < this.loadedComunityStrings.size()) {
					
					SnmpCommunityData data = this.loadedComunityStrings.get(ReplyData.ObjectId());
					if (data != null) {
						
						data.CommunityName = ReplyData.DataString();
					}
				}
				break;

			// community name read/write rights in tableCommunityName
			case 0x1402:
				if (ReplyData.HasData() &&
					(ReplyData.ObjectId() < this.loadedComunityStrings.size())) {
					
					SnmpCommunityData data = this.loadedComunityStrings.get(ReplyData.ObjectId());
					if (data != null) {
						
						data.isReadOnly = (0 == ReplyData.DataValue());
					}
				}
				break;

			// handle trap destination data
			case 0x1410:
				if (ReplyData.HasData()) {
					
					// set array size to match entry count reported from cluster
					this.loadedTrapDestinations.setSize(ReplyData.DataValue());
					for (int i = 0; i < ReplyData.DataValue(); i++) {
						
						Requests.add(new SIP(57345, 0x1411, i));
					}
				}
				break;
				
			// trap destination names in tableTrapDestinations
			case 0x1411:
				if (ReplyData.HasData() &&
					ReplyData.ObjectId() < this.loadedTrapDestinations.size()) {
					
					this.loadedTrapDestinations.set(ReplyData.ObjectId(), ReplyData.DataString());
				}
				break;
				
			// not processed
			default:
				// Op codes other than the two list counts and their items are reported as not
				// handled by this page.
				isHandled = false;
				break;
		}
		return isHandled;
	}
	
	/**
	 * Event handler called when page loading is finished.
	 * Performs modification if page specific data after loading is finished.
	 * 
	 * @param Requests
	 * 		SIPs for this page, some may still contain results
	 */
	@Override
	public void onLoadPageFinished(Vector<SIP> Requests) {
		
		// populate community name table
		DefaultTableModel CommunityTableModel = (DefaultTableModel)this.tableCommunityName.getModel();
		if (CommunityTableModel != null) {
			
			// setRowCount drops rows beyond the loaded count and adds empty ones as needed, so a
			// reload replaces any unsaved table edits. A null cache entry leaves its row empty.
			CommunityTableModel.setRowCount(this.loadedComunityStrings.size());
			for (int i = 0; i < this.loadedComunityStrings.size(); i++) {
				
				// copy current community string data to table model
				SnmpCommunityData CommunityData = this.loadedComunityStrings.get(i);
				if (CommunityData != null) {
					
					CommunityTableModel.setValueAt(CommunityData.CommunityName, i, 0);
					SnmpCommunityPermission CommunityPermissions = new SnmpCommunityPermission(
						CommunityData.isReadOnly);
					CommunityTableModel.setValueAt(CommunityPermissions, i, 1);
					CommunityTableModel.fireTableRowsInserted(i, i);
				}
			}

			// update community string edit and remove button enable states
			if (0 == CommunityTableModel.getRowCount()) {
				
				this.btnCommunityEdit.setEnabled(false);
				this.btnCommunityRemove.setEnabled(false);
			}
			else {
				
				this.btnCommunityEdit.setEnabled(true);
				this.btnCommunityRemove.setEnabled(true);
			}
		}

		// populate trap destination table
		DefaultTableModel TrapDestinationTableModel = (DefaultTableModel)this.tableTrapDestination.getModel();
		if (TrapDestinationTableModel != null) {
			
			// Rows are resized to the loaded count; a destination that never received its reply is
			// shown as an empty cell.
			TrapDestinationTableModel.setRowCount(this.loadedTrapDestinations.size());
			for (int i = 0; i < this.loadedTrapDestinations.size(); i++) {
				
				// copy current trap destination to table model
				String TrapDestinationName = this.loadedTrapDestinations.get(i);
				TrapDestinationTableModel.setValueAt(TrapDestinationName, i, 0);
				TrapDestinationTableModel.fireTableRowsInserted(i, i);
			}

			// update trap destination edit and remove button enable states
			if (0 == TrapDestinationTableModel.getRowCount()) {
				
				this.btnTrapDestinationEdit.setEnabled(false);
				this.btnTrapDestinationRemove.setEnabled(false);
			}
			else {
				
				this.btnTrapDestinationEdit.setEnabled(true);
				this.btnTrapDestinationRemove.setEnabled(true);
			}
		}
	}
	
	/**
	 * Check if there are unsaved modifications in the page
	 * @return
	 * 		True if data has been modified, false if UI data is unchanged from loaded data
	 */
	@Override
	public boolean isDataModified() {
		
		// Each later check runs only while isModified is still false, so the first difference
		// found ends the search.
		boolean isModified = false;
		
		// check whether entry count of community string table has changed
		isModified = (this.loadedComunityStrings.size() != this.tableCommunityName.getRowCount());
		
		// raise modified flag and cancel the rest if community string entry count is changed
		if (!isModified) {
			
			// check if each entry has been modified compared to loaded content
			DefaultTableModel CommunityTableModel = (DefaultTableModel)this.tableCommunityName.getModel();
			if (CommunityTableModel != null) {
				// Counts are known to match here, so both sides can be indexed with the same i.
				// Rows are compared by position, so reordering counts as a modification; names
				// compare case-sensitively, and a null cache entry is skipped.
				for (int i = 0; !isModified && (i < this.loadedComunityStrings.size()); i++) {
					
					// compare current community string data to table model
					SnmpCommunityData CommunityData = this.loadedComunityStrings.get(i);
					if (CommunityData != null) {
						
						String CommunityName = (String)CommunityTableModel.getValueAt(i, 0);
						SnmpCommunityPermission CommunityPermissions = 
							(SnmpCommunityPermission)CommunityTableModel.getValueAt(i, 1);
						if (!CommunityName.equals(CommunityData.CommunityName)) {
							
							isModified = true;
						}
						else if (CommunityPermissions.isReadOnly != CommunityData.isReadOnly) {
							
							isModified = true;
						}
					}
				}
			}
		}		
		
		// check whether entry count of trap destination table has changed
		if (!isModified) {

			isModified = (this.loadedTrapDestinations.size() != this.tableTrapDestination.getRowCount());
		}
		
		// raise modified flag and cancel the rest if trap destination entry count is changed
		if (!isModified) {
			
			// check if each entry has been modified compared to loaded content
			DefaultTableModel TrapDestinationTableModel = (DefaultTableModel)this.tableTrapDestination.getModel();
			if (TrapDestinationTableModel != null) {
				for (int i = 0; !isModified && (i < this.loadedTrapDestinations.size()); i++) {
					
					// compare current trap destination to table model
					String TrapDestinationName = (String)TrapDestinationTableModel.getValueAt(i, 0);
					// Compared by position and case-sensitively, whereas the add dialog matches
					// destinations case-insensitively.
					if (!TrapDestinationName.equals(this.loadedTrapDestinations.get(i))) {
						
						isModified = true;
					}
				}
			}
		}

		return isModified;
	}
	
    /**
     * Opens the community string modification dialog
     */
    private void LaunchCommunityDialog(String Title, boolean isEditMode) {
		
    	// set appropriate edit mode flag in community dialog
    	((CommunityStringDialog)this.dlgCommunityAdd).isEditMode = isEditMode;
    	
		// pre-populate input fields in edit mode, reset to init state in add mode
		if (isEditMode) {
			
			// get community string data from selected table row
			int Rows[] = this.tableCommunityName.getSelectedRows();
			// With no selection the fields keep whatever they held when the dialog last closed.
			if (Rows.length != 0) {
				
				DefaultTableModel CommunityTableModel = (DefaultTableModel)this.tableCommunityName.getModel();
				this.txtCommunityName.setText((String)CommunityTableModel.getValueAt(Rows[0], 0));
				
				SnmpCommunityPermission SnmpPerm = (SnmpCommunityPermission)CommunityTableModel.getValueAt(Rows[0], 1);
				// Index 0 is read-only and index 1 read/write, matching the combo model built in
				// the constructor.
				this.cbbCommunityRight.setSelectedIndex(SnmpPerm.isReadOnly ? 0 : 1);
			}
		}
		else {
			
			// Add mode restores the registered defaults and disables OK and the permission combo;
			// initPage tied both to text input in the name field through the enable handler.
			this.ComponentMap.initComponentDefaults();
			this.btnCommunityAddOk.setEnabled(false);
			this.cbbCommunityRight.setEnabled(false);
		}
		
		// update dialog title, pack all controls and display the dialog
		this.dlgCommunityAdd.setTitle(Title);
		this.dlgCommunityAdd.pack();
		this.dlgCommunityAdd.setLocationRelativeTo(this);
		// The dialog is modal, so this call returns only after OK or Cancel hides it.
		this.dlgCommunityAdd.setVisible(true);
    }
    
    /**
     * Opens the trap destination modification dialog
     */
    private void LaunchTrapDestinationDialog(String Title, boolean isEditMode) {
		
    	// set appropriate edit mode flag in trap destination dialog
    	((TrapDestinationDialog)this.dlgTrapDestinationAdd).isEditMode = isEditMode;
    	
		// pre-populate input fields in edit mode, reset to init state in add mode
		if (isEditMode) {
			
			// get trap destination from selected table row
			int Rows[] = this.tableTrapDestination.getSelectedRows();
			if (Rows.length != 0) {
				
				DefaultTableModel TrapDestinationTableModel = (DefaultTableModel)this.tableTrapDestination.getModel();
				this.txtTrapDestination.setText((String)TrapDestinationTableModel.getValueAt(Rows[0], 0));
			}
		}
		else {
			
			// Add mode restores the registered defaults and disables OK until text is entered.
			this.ComponentMap.initComponentDefaults();
			this.btnTrapDestinationAddOk.setEnabled(false);
		}
		
		// update dialog title, pack all controls and display the dialog
		this.dlgTrapDestinationAdd.setTitle(Title);
		this.dlgTrapDestinationAdd.pack();
		this.dlgTrapDestinationAdd.setLocationRelativeTo(this);
		// The dialog is modal, so this call returns only after OK or Cancel hides it.
		this.dlgTrapDestinationAdd.setVisible(true);
    }
    
    /**
     * Creates and lays out the page controls and the add/edit dialogs
     */
    private void initComponents() {
    	
    	// Created as the subclass so that isEditMode can be set before the dialog opens and read
    	// by its OK handler.
    	this.dlgTrapDestinationAdd = new TrapDestinationDialog();
        this.jLabel3 = new SVLabel();
        this.txtTrapDestination = new SVTextField();
        this.btnTrapDestinationAddOk = new SVButton();
        this.btnTrapDestinationAddCancel = new SVButton();
        
        // Created as the subclass so that isEditMode can be set before the dialog opens and read
        // by its OK handler.
        this.dlgCommunityAdd = new CommunityStringDialog();
        this.btnCommunityAddOk = new SVButton();
        this.btnCommunityAddCancel = new SVButton();
        this.jLabel1 = new SVLabel();
        this.txtCommunityName = new SVTextField();
        this.jLabel2 = new SVLabel();
        this.cbbCommunityRight = new SVComboBox();
        this.jPanel1 = new SVPanel();
        this.jScrollPane1 = new JScrollPane();
        this.tableCommunityName = new JTable();
        this.btnCommunityAdd = new SVButton();
        this.btnCommunityEdit = new SVButton();
        this.btnCommunityRemove = new SVButton();
        this.jPanel2 = new SVPanel();
        this.jScrollPane2 = new JScrollPane();
        this.tableTrapDestination = new JTable();
        this.btnTrapDestinationAdd = new SVButton();
        this.btnTrapDestinationEdit = new SVButton();
        this.btnTrapDestinationRemove = new SVButton();
        
        this.dlgTrapDestinationAdd.setModal(true);
        this.dlgTrapDestinationAdd.setName("dlgTrapDestinationAdd");
        // Enter in the dialog activates OK.
        this.dlgTrapDestinationAdd.getRootPane().setDefaultButton(this.btnTrapDestinationAddOk);
        this.jLabel3.setText(this.ResourceStrings.getString("PageCoperASnmp_TrapDestination"));
        this.txtTrapDestination.setName("txtTrapDestination");
        this.btnTrapDestinationAddOk.setText(this.ResourceStrings.getString("Common_OK"));
        this.btnTrapDestinationAddOk.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		btnTrapDestinationAddOkActionPerformed(evt);
        	}
        });
        this.btnTrapDestinationAddCancel.setText(this.ResourceStrings.getString("Common_Cancel"));
        // Keeps Cancel from becoming the default button when it gains focus, so Enter still means
        // OK.
        this.btnTrapDestinationAddCancel.setDefaultCapable(false);
        this.btnTrapDestinationAddCancel.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		btnTrapDestinationAddCancelActionPerformed(evt);
        	}
        });
        
        GroupLayout dlgTrapDestinationAddLayout = new GroupLayout(this.dlgTrapDestinationAdd.getContentPane());
        this.dlgTrapDestinationAdd.getContentPane().setLayout(dlgTrapDestinationAddLayout);
        dlgTrapDestinationAddLayout.setHorizontalGroup(
            dlgTrapDestinationAddLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dlgTrapDestinationAddLayout.createSequentialGroup()
                .addContainerGap()
                .add(dlgTrapDestinationAddLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(this.jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(this.txtTrapDestination, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
                .add(48, 48, 48)
                .add(dlgTrapDestinationAddLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(this.btnTrapDestinationAddOk, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(this.btnTrapDestinationAddCancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        dlgTrapDestinationAddLayout.setVerticalGroup(
            dlgTrapDestinationAddLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dlgTrapDestinationAddLayout.createSequentialGroup()
                .add(11, 11, 11)
                .add(dlgTrapDestinationAddLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(dlgTrapDestinationAddLayout.createSequentialGroup()
                        .add(this.btnTrapDestinationAddOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(this.btnTrapDestinationAddCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(dlgTrapDestinationAddLayout.createSequentialGroup()
                        .add(this.jLabel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(15, 15, 15)
                        .add(this.txtTrapDestination, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        this.dlgCommunityAdd.setModal(true);
        this.dlgCommunityAdd.setName("dlgCommunityAdd");
        // Enter in the dialog activates OK.
        this.dlgCommunityAdd.getRootPane().setDefaultButton(this.btnCommunityAddOk);
        this.btnCommunityAddOk.setText(this.ResourceStrings.getString("Common_OK"));
        this.btnCommunityAddOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCommunityAddOkActionPerformed(evt);
            }
        });
        this.btnCommunityAddCancel.setText(this.ResourceStrings.getString("Common_Cancel"));
        // Keeps Cancel from becoming the default button when it gains focus, so Enter still means
        // OK.
        this.btnCommunityAddCancel.setDefaultCapable(false);
        this.btnCommunityAddCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCommunityAddCancelActionPerformed(evt);
            }
        });
        this.jLabel1.setText(this.ResourceStrings.getString("PageCoperASnmp_CommunityName"));
        this.txtCommunityName.setName("txtCommunityName");
        this.jLabel2.setText(this.ResourceStrings.getString("PageCoperASnmp_CommunityRight"));
        // Placeholder entries; the constructor replaces this model with resource strings.
        this.cbbCommunityRight.setModel(new DefaultComboBoxModel<String>(new String[] { "Read", "Read/Write" }));
        this.cbbCommunityRight.setName("cbbCommunityRight");
        GroupLayout dlgCommunityAddLayout = new GroupLayout(this.dlgCommunityAdd.getContentPane());
        this.dlgCommunityAdd.getContentPane().setLayout(dlgCommunityAddLayout);
        dlgCommunityAddLayout.setHorizontalGroup(
            dlgCommunityAddLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, dlgCommunityAddLayout.createSequentialGroup()
                .addContainerGap()
                .add(dlgCommunityAddLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(this.jLabel2, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
                    .add(this.jLabel1, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
                    .add(this.cbbCommunityRight, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE)
                    .add(this.txtCommunityName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(21, 21, 21)
                .add(dlgCommunityAddLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(this.btnCommunityAddOk, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(this.btnCommunityAddCancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        dlgCommunityAddLayout.setVerticalGroup(
            dlgCommunityAddLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dlgCommunityAddLayout.createSequentialGroup()
                .addContainerGap()
                .add(dlgCommunityAddLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.btnCommunityAddOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(dlgCommunityAddLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.txtCommunityName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(this.btnCommunityAddCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.cbbCommunityRight, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        this.jPanel1.setBorder(BorderFactory.createTitledBorder(this.ResourceStrings.getString("PageCoperASnmp_GroupCommunityNames")));
        // The header texts given here are replaced with resource strings in the constructor.
        this.tableCommunityName.setModel(new DefaultTableModel(
        	new Object[][] { }, 
        	new String[] { "Community Name", "Permission" }) {
        	// Column 1 is typed Object, so its cells render through
        	// SnmpCommunityPermission.toString.
        	Class[] types = new Class[] { String.class, Object.class };
            // No cell is editable in place; entries change only through the add and edit dialogs.
            boolean[] canEdit = new boolean[] { false, false };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
            	return canEdit[columnIndex];
            }
        });
        this.tableCommunityName.setName("tableCommunityName");
        this.tableCommunityName.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableCommunityNameMouseClicked(evt);
            }
        });
        this.jScrollPane1.setViewportView(this.tableCommunityName);
        this.btnCommunityAdd.setText(this.ResourceStrings.getString("PageCoperASnmp_CommunityAdd"));
        this.btnCommunityAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCommunityAddActionPerformed(evt);
            }
        });
        this.btnCommunityEdit.setText(this.ResourceStrings.getString("PageCoperASnmp_CommunityEdit"));
        this.btnCommunityEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCommunityEditActionPerformed(evt);
            }
        });
        this.btnCommunityRemove.setText(this.ResourceStrings.getString("PageCoperASnmp_CommunityRemove"));
        this.btnCommunityRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCommunityRemoveActionPerformed(evt);
            }
        });
        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(this.btnCommunityEdit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(this.btnCommunityAdd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(this.btnCommunityRemove, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            )
        );
        // Gives the three community buttons the same width.
        jPanel1Layout.linkSize(new Component[] { this.btnCommunityAdd, this.btnCommunityEdit, this.btnCommunityRemove }, GroupLayout.HORIZONTAL);
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(this.btnCommunityAdd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(this.btnCommunityEdit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(this.btnCommunityRemove, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE))
                .addContainerGap())
        );
        
        this.jPanel2.setBorder(BorderFactory.createTitledBorder(this.ResourceStrings.getString("PageCoperASnmp_GroupTrapDestinations")));
        // The header text given here is replaced with a resource string in the constructor.
        this.tableTrapDestination.setModel(new DefaultTableModel(
        	new Object[][] { }, 
        	new String[] { "Trap Destination (Host Name or IP Address)" }) {
        	Class[] types = new Class[] { String.class };
            // No cell is editable in place; destinations change only through the add and edit
            // dialogs.
            boolean[] canEdit = new boolean[] { false };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
            	return canEdit[columnIndex];
            }
        });
        this.tableTrapDestination.setName("tableTrapDestination");
        this.tableTrapDestination.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableTrapDestinationMouseClicked(evt);
            }
        });
        this.jScrollPane2.setViewportView(this.tableTrapDestination);
        this.btnTrapDestinationAdd.setText(this.ResourceStrings.getString("PageCoperASnmp_TrapDestinationAdd"));
        this.btnTrapDestinationAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTrapDestinationAddActionPerformed(evt);
            }
        });
        this.btnTrapDestinationEdit.setText(this.ResourceStrings.getString("PageCoperASnmp_TrapDestinationEdit"));
        this.btnTrapDestinationEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTrapDestinationEditActionPerformed(evt);
            }
        });
        this.btnTrapDestinationRemove.setText(this.ResourceStrings.getString("PageCoperASnmp_TrapDestinationRemove"));
        this.btnTrapDestinationRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnTrapDestinationRemoveActionPerformed(evt);
            }
        });
        
        GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                .add(this.jScrollPane2, GroupLayout.DEFAULT_SIZE, 318, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(this.btnTrapDestinationRemove, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(this.btnTrapDestinationEdit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(this.btnTrapDestinationAdd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            )
        );
        // Gives the three trap destination buttons the same width.
        jPanel2Layout.linkSize(new Component[] { this.btnTrapDestinationAdd, this.btnTrapDestinationEdit, this.btnTrapDestinationRemove }, GroupLayout.HORIZONTAL);
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(this.btnTrapDestinationAdd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(this.btnTrapDestinationEdit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(this.btnTrapDestinationRemove, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(this.jScrollPane2, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE))
                .addContainerGap())
        );
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, this.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(28, Short.MAX_VALUE))
        );
    }

    /**
     * Event handler table double click event handlers
     * @param evt
     * 		Event object for the mouse press event
     */
    private void tableCommunityNameMouseClicked(java.awt.event.MouseEvent evt) {
    	
    	// The first click of a double-click has already selected the row, so the edit dialog opens
    	// on the clicked entry.
    	if (2 == evt.getClickCount()) {
    		
    		this.LaunchCommunityDialog(this.ResourceStrings.getString("PageCoperASnmp_DlgTitleEditCommunity"), true);
    	}
    }
    
    private void tableTrapDestinationMouseClicked(java.awt.event.MouseEvent evt) {
    	
    	if (2 == evt.getClickCount()) {
    		
    		this.LaunchTrapDestinationDialog(this.ResourceStrings.getString("PageCoperASnmp_DlgTitleEditTrapDestination"), true);
    	}
    }
    
    private void btnTrapDestinationAddCancelActionPerformed(java.awt.event.ActionEvent evt) {
        
    	// hide the dialog
    	this.dlgTrapDestinationAdd.setVisible(false);
	}
    
    private void btnTrapDestinationAddOkActionPerformed(java.awt.event.ActionEvent evt) {

    	// hide the dialog
    	this.dlgTrapDestinationAdd.setVisible(false);
    	
		// add or modify entry depending on edit mode flag
    	DefaultTableModel TrapDestinationTableModel = (DefaultTableModel)this.tableTrapDestination.getModel();
        if(TrapDestinationTableModel != null) {
        	
        	// add case
        	if (!((TrapDestinationDialog)this.dlgTrapDestinationAdd).isEditMode) {
        		
        		// check if a trap destination with the same name already exists
        		int InsertRow = -1;
        		int ExistItem = -1;
        		for (int i = 0; i < TrapDestinationTableModel.getRowCount(); i++) {
	        		// Trap destinations are matched case-insensitively, so a name that differs
	        		// only in case counts as a duplicate.
	        		if (this.txtTrapDestination.getText().equalsIgnoreCase(
						(String)TrapDestinationTableModel.getValueAt(i, 0))) {
	        			
	        			ExistItem = i;
	        			break;
	        		}
        		}
        		if (((TrapDestinationDialog)this.dlgTrapDestinationAdd).isEditMode) {
        			
        			InsertRow = this.tableTrapDestination.getSelectedRow();
        		}
        		else {
        			
        			InsertRow = this.tableTrapDestination.getRowCount();
        		}
        		Object TableObj[] = new Object[1];
        		TableObj[0] = this.txtTrapDestination.getText();
        		
        		// add or modify if the specified trap destination is not already in use by an entry
        		// in a different table row
        		if (((TrapDestinationDialog)this.dlgTrapDestinationAdd).isEditMode) {
        			
        			// check if the current trap destination points to the same or different table index.
        			// Raise an error if found, update the entry and add required table event otherwise.
        			if ((ExistItem != -1) && (ExistItem != InsertRow)) {
        				
        				String Message = String.format(
        					this.ResourceStrings.getString("PageCoperASnmp_ErrorMessageFormat"), 
        					this.txtTrapDestination.getText());
    					javax.swing.JOptionPane.showMessageDialog( null, Message, 
    						this.ResourceStrings.getString("PageCoperASnmp_ErrorCaptionEditTrapDestination"), 
    						javax.swing.JOptionPane.ERROR_MESSAGE);
        			}
        	        else {
        	        	
        	        	TrapDestinationTableModel.setValueAt(TableObj[0], InsertRow, 0);
        	        	TrapDestinationTableModel.fireTableRowsUpdated(InsertRow, InsertRow);
        	        }
        		}
        		else {
	        	
        			// insert the entry and add required table event if its name does 
        			// not already exist.
        			if (-1 == ExistItem) {
					
        				// InsertRow equals the row count here, so the new destination is appended
        				// at the end.
        				TrapDestinationTableModel.insertRow(InsertRow, TableObj);
        				TrapDestinationTableModel.fireTableRowsInserted(InsertRow, InsertRow);
        			}
        			else {
	        		
        				// show error message box
        				String Message = String.format(
        					this.ResourceStrings.getString("PageCoperASnmp_ErrorMessageFormat"), 
        					this.txtTrapDestination.getText());
        				javax.swing.JOptionPane.showMessageDialog( null, Message, 
        					this.ResourceStrings.getString("PageCoperASnmp_ErrorCaptionAddTrapDestination"), 
        					javax.swing.JOptionPane.ERROR_MESSAGE);
        			}
        		}

        		// reenable edit, remove if necessary
        		this.btnTrapDestinationEdit.setEnabled(true);
        		// Either outcome leaves at least one row, the new entry or the existing duplicate,
        		// so edit and remove can both be enabled.
        		this.btnTrapDestinationRemove.setEnabled(true);
        	}
        
        	// edit case
        	else {

        		// modify selected entry
        		int selRows[] = this.tableTrapDestination.getSelectedRows();
        		// Only the first selected row is updated; with no selection the entered text is
        		// dropped.
        		if (selRows.length != 0) {
        			
        			TrapDestinationTableModel.setValueAt(this.txtTrapDestination.getText(), selRows[0], 0);
        		}
        	}
        }
	}
    
    private void btnCommunityAddCancelActionPerformed(java.awt.event.ActionEvent evt) {
        
    	// hide the dialog
    	this.dlgCommunityAdd.setVisible(false);
	}

    private void btnCommunityAddOkActionPerformed(java.awt.event.ActionEvent evt) {
    	
    	// hide the dialog
    	this.dlgCommunityAdd.setVisible(false);
    	
		// add or modify entry depending on edit mode flag
    	DefaultTableModel CommunityTableModel = (DefaultTableModel)this.tableCommunityName.getModel();
        if(CommunityTableModel != null) {

    		// check if community string with the same name already exists
    		int InsertRow = -1;
    		int ExistItem = -1;
    		for (int i = 0; i < CommunityTableModel.getRowCount(); i++) {
        		// Community names are matched case-sensitively, so names that differ only in case
        		// are separate entries.
        		if (this.txtCommunityName.getText().equals(
    				(String)CommunityTableModel.getValueAt(i, 0))) {
        			
        			ExistItem = i;
        			break;
        		}
    		}        	
        	if (((CommunityStringDialog)this.dlgCommunityAdd).isEditMode) {
        		
        		InsertRow = this.tableCommunityName.getSelectedRow();
        	}
        	else {
        		
        		InsertRow = this.tableCommunityName.getRowCount();
        	}
    		// In edit mode with nothing selected InsertRow stays -1 and the dialog input is
    		// dropped. With rows "a" and "b", renaming row 1 to "a" finds ExistItem 0 and is
    		// rejected; keeping "b" finds ExistItem 1, equal to InsertRow, and is accepted as an
    		// update.
    		if (InsertRow != -1) {

        		Object TableObj[] = new Object[2];
        		TableObj[0] = this.txtCommunityName.getText();
        		// Combo index 0 means read-only, index 1 read/write.
        		TableObj[1] = new SnmpCommunityPermission((0 == this.cbbCommunityRight.getSelectedIndex()));
        		
        		// add or modify if the specified community name is not already in use by an entry
        		// in a different table row
        		if (((CommunityStringDialog)this.dlgCommunityAdd).isEditMode) {
        			
        			// check if the current community name points to the same or different table index.
        			// Raise an error if found, update the entry and add required table event otherwise.
        			if ((ExistItem != -1) && (ExistItem != InsertRow)) {
        				
        				String Message = String.format(
        					this.ResourceStrings.getString("PageCoperASnmp_ErrorMessageCommunityExists"), 
        					this.txtCommunityName.getText());
    					javax.swing.JOptionPane.showMessageDialog( null, Message, 
    						this.ResourceStrings.getString("PageCoperASnmp_ErrorCaptionEditCommunity"), 
    						javax.swing.JOptionPane.ERROR_MESSAGE);
        			}
        	        else {
        	        	
        	        	CommunityTableModel.setValueAt(TableObj[0], InsertRow, 0);
        	        	CommunityTableModel.setValueAt(TableObj[1], InsertRow, 1);
        	        	CommunityTableModel.fireTableRowsUpdated(InsertRow, InsertRow);
        	        }
    	        }
    	        else {
    	        	
    	        	// insert the entry and add required table event if its name does 
    	        	// not already exist.
    	        	if (-1 == ExistItem) {
    					
    	        		// In add mode InsertRow equals the row count, so the new entry is appended
    	        		// at the end.
    	        		CommunityTableModel.insertRow(InsertRow, TableObj);
    		        	CommunityTableModel.fireTableRowsInserted(InsertRow, InsertRow);
    	        	}
    	        	else {
    	        		
    	        		// show error message box
        				String Message = String.format(
        					this.ResourceStrings.getString("PageCoperASnmp_ErrorMessageCommunityExists"), 
        					this.txtCommunityName.getText());
    					javax.swing.JOptionPane.showMessageDialog( null, Message, 
    						this.ResourceStrings.getString("PageCoperASnmp_ErrorCaptionAddCommunity"), 
    						javax.swing.JOptionPane.ERROR_MESSAGE);
    	        	}
    	        }

            	// reenable edit, remove if necessary
            	this.btnCommunityEdit.setEnabled(true);
            	// Either outcome leaves at least one row in the table, so edit and remove can both
            	// be enabled.
            	this.btnCommunityRemove.setEnabled(true);
    		}
        }
	}
    
    private void btnTrapDestinationRemoveActionPerformed(java.awt.event.ActionEvent evt) {

        // remove selected rows from the table
    	int selRows[] = this.tableTrapDestination.getSelectedRows();
    	if (selRows.length != 0) {
    		
            DefaultTableModel TrapDestinationTableModel =
                (DefaultTableModel)this.tableTrapDestination.getModel();
	    	// Afterwards the previous row is selected, or row 0 when the first row was removed and
	    	// rows remain. With rows 0..3 and row 2 removed, row 1 becomes selected; removing the
	    	// only row leaves no selection.
	    	int FirstRow = selRows[0];
	    	for (int i = 0; i < selRows.length; i++) {
	    		
	            TrapDestinationTableModel.removeRow(selRows[i]);
	            TrapDestinationTableModel.fireTableRowsDeleted(selRows[i], selRows[i]);	    		
	    	}

            // reselect next valid table item, if there is one
	    	if (FirstRow > 0) {
	    		
		    	this.tableTrapDestination.setRowSelectionInterval(FirstRow - 1, FirstRow - 1);
	    	}
	    	else if (this.tableTrapDestination.getRowCount() > 0) {
	    		
		    	this.tableTrapDestination.setRowSelectionInterval(0, 0);
	    	}
	    	
            // disable edit, remove buttons if the table is empty
            if (0 == TrapDestinationTableModel.getRowCount()) {
            	
            	this.btnTrapDestinationEdit.setEnabled(false);
            	this.btnTrapDestinationRemove.setEnabled(false);
            }
    	}
	}
	
    private void btnTrapDestinationEditActionPerformed(java.awt.event.ActionEvent evt) {
    	
    	this.LaunchTrapDestinationDialog(this.ResourceStrings.getString("PageCoperASnmp_DlgTitleEditTrapDestination"), true);
	}
	
    private void btnTrapDestinationAddActionPerformed(java.awt.event.ActionEvent evt) {
    	
    	this.LaunchTrapDestinationDialog(this.ResourceStrings.getString("PageCoperASnmp_DlgTitleAddTrapDestination"), false);
	}

    private void btnCommunityRemoveActionPerformed(java.awt.event.ActionEvent evt) {

        // remove selected rows from the table
    	int selRows[] = this.tableCommunityName.getSelectedRows();
    	if (selRows.length != 0) {
    		
            DefaultTableModel CommunityTableModel =
                (DefaultTableModel)this.tableCommunityName.getModel();
	    	// Same reselection rule as the trap destination list: previous row, else row 0 if any
	    	// rows remain.
	    	int FirstRow = selRows[0];
	    	for (int i = 0; i < selRows.length; i++) {
	    		
	            CommunityTableModel.removeRow(selRows[i]);
	            CommunityTableModel.fireTableRowsDeleted(selRows[i], selRows[i]);	    		
	    	}

            // reselect next valid table item, if there is one
	    	if (FirstRow > 0) {
	    		
		    	this.tableCommunityName.setRowSelectionInterval(FirstRow - 1, FirstRow - 1);
	    	}
	    	else if (this.tableCommunityName.getRowCount() > 0) {
	    		
		    	this.tableCommunityName.setRowSelectionInterval(0, 0);
	    	}	    	
	    	
            // disable edit, remove buttons if the table is empty
            if (0 == CommunityTableModel.getRowCount()) {
            	
            	this.btnCommunityEdit.setEnabled(false);
            	this.btnCommunityRemove.setEnabled(false);
            }
    	}
	}

    private void btnCommunityEditActionPerformed(java.awt.event.ActionEvent evt) {
    	
    	this.LaunchCommunityDialog(this.ResourceStrings.getString("PageCoperASnmp_DlgTitleEditCommunity"), true);
	}

    private void btnCommunityAddActionPerformed(java.awt.event.ActionEvent evt) {

    	this.LaunchCommunityDialog(this.ResourceStrings.getString("PageCoperASnmp_DlgTitleAddCommunity"), false);
	}
}
