/*
 * Edits the user accounts of the target system, each with a name, a password and six permission
 * flags, and exchanges them with the target as SIP messages. A load starts in getInputRequestData
 * with one request for the user count. OnComponentReplyData turns the count reply into per-user
 * requests for name, password and permission word and fills loadedUsers, and onLoadPageFinished
 * copies that list into tableUsers. Accounts are changed through a modal dialog opened by Add,
 * Edit or a double click, and every OK installs a fresh row object. getModifiedStoreData writes
 * the table back, isDataModified compares the table against loadedUsers, and handleStorageResults
 * rebuilds loadedUsers from the store replies so it matches what was written.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVButton;
import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVComponentEnableHandler;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serverview.misc.devag.swing.ComponentMap;
import serverview.misc.devag.swing.JPasswordInput;

/**
 * The base-class hooks drive this page: initPage once, then getInputRequestData,
 * OnComponentReplyData for each reply and onLoadPageFinished for a load, and getModifiedStoreData
 * followed by handleStorageResults for a store.
 */
public class ScuPageCoperAUsers extends com.raltarel.serverview.cm.pages.CmPageBase {

    private static final long serialVersionUID = 1L;
    
    /**
     * Number of user slots on the store side. getModifiedStoreData sends null-data entries for
     * every slot from the row count up to this value, so a table of 3 rows clears slots 3 to 7.
     */
    private static final int MAX_USERS = 8;
    /**
     * Row indices of tableUserPermissions. They must match the row order of the model built in
     * initComponents, because the constructor and updateUserDetails address cells by these
     * numbers. This order is not the bit order used in UserData.getUserPermissions.
     */
    private static final int ROW_USER_PERMISSION_ADMIN      = 0;
    private static final int ROW_USER_PERMISSION_CONSOLE    = 1;
    private static final int ROW_USER_PERMISSION_RESTART    = 2;
    private static final int ROW_USER_PERMISSION_MODIFY     = 3;
    private static final int ROW_USER_PERMISSION_FTP        = 4;
    private static final int ROW_USER_PERMISSION_BINARY     = 5;

    /* classes to hold the userdata */
    class UserData {
        /**
         * One account as held on the page: the name and password as received or entered, and one
         * boolean per permission bit.
         */
        public String  Name;
        /**
         * Kept as characters. Received elements are cast one by one in OnComponentReplyData and
         * handleStorageResults, and isDataModified compares it with Arrays.equals, so null on both
         * sides counts as equal.
         */
        public char[]  Password;
        public boolean PermissionAdminUser;
        public boolean PermissionConsoleAccess;
        public boolean PermissionRestartSystem;
        public boolean PermissionModifyConfig;
        public boolean PermissionFileTransfer;
        public boolean PermissionBinaryAccess;
                
        /**
         * Packs the six flags into the permission word sent with extension 0x1303: admin 0x01,
         * restart 0x02, modify config 0x04, console 0x08, file transfer 0x10, binary 0x20. For
         * example, admin plus file transfer gives 0x01 | 0x10 = 0x11 (17), and all six give 0x3F
         * (63).
         */
        public int getUserPermissions() {
            // Starts at zero, so the result never carries bits above 0x20, and each else branch
            // leaves its bit at zero.
            int UserPermissions = 0;

            if (PermissionAdminUser) UserPermissions |= 0x01; else UserPermissions &= ~(0x01);
            if (PermissionRestartSystem) UserPermissions |= 0x02; else UserPermissions &= ~(0x02);
            if (PermissionModifyConfig) UserPermissions |= 0x04; else UserPermissions &= ~(0x04);
            if (PermissionConsoleAccess) UserPermissions |= 0x08; else UserPermissions &= ~(0x08);
            if (PermissionFileTransfer) UserPermissions |= 0x10; else UserPermissions &= ~(0x10);
            if (PermissionBinaryAccess) UserPermissions |= 0x20; else UserPermissions &= ~(0x20);

            return UserPermissions;
        }

        /**
         * Inverse of getUserPermissions: each flag is set when its bit is on, and bits above 0x20
         * are ignored. For example, 0x2A sets restart (0x02), console (0x08) and binary (0x20) and
         * clears the other three.
         */
        public void setUserPermissions(int Permissions) {
            PermissionAdminUser = ((Permissions & 0x01) == 0x01);
            PermissionRestartSystem = ((Permissions & 0x02) == 0x02);
            PermissionModifyConfig = ((Permissions & 0x04) == 0x04);
            PermissionConsoleAccess = ((Permissions & 0x08) == 0x08);
            PermissionFileTransfer = ((Permissions & 0x10) == 0x10);
            PermissionBinaryAccess = ((Permissions & 0x20) == 0x20);
        }
    }

    /**
     * Cell value of the single column of tableUsers. It wraps a UserData, so the table holds the
     * whole account while showing only the name.
     */
    class UserDataRow {
        public UserData  Data;
        
        public UserDataRow() {
            // Each row starts with its own empty UserData. onLoadPageFinished swaps in the loaded
            // object, while the dialog's OK handler fills this fresh one.
            Data = new UserData();
        }
        
        @Override
        public String toString() {
            return Data.Name;
        }
    }
    
    /**
     * Links the dialog's OK button, password input and permission checkboxes to text input in
     * txtUserName. The links are registered in initPage.
     */
    private SVComponentEnableHandler EnableHandler = new SVComponentEnableHandler();
    /**
     * Holds the dialog fields registered in initPage. LaunchUserParamDialog calls
     * initComponentDefaults on it again for every Add.
     */
    private ComponentMap            ComponentMap = new ComponentMap();
    /**
     * Baseline list of accounts, indexed by SIP object id. A load fills it, handleStorageResults
     * rebuilds it after a store, and isDataModified compares the table with it. Entries can be
     * null after setSize pads the vector. After a load, table rows wrap the same UserData objects
     * as this list, so rows must be replaced, as the OK handler does, and never changed in place,
     * or isDataModified would miss the edit.
     */
    private Vector<UserData>        loadedUsers = new Vector<UserData>();

    /** Creates new form ScuPageCoperAUsers */
    public ScuPageCoperAUsers() {
        // The designer's model carries English texts. The calls below overwrite the headers,
        // permission names and initial values with resource strings, so they must run after
        // initComponents has built both tables.
        initComponents();
        
        // some GUI stuff
        tableUserPermissions.getColumnModel().getColumn(0).setHeaderValue(ResourceStrings.getString("PageCoperAUsers_PermissionTableColumnPermission"));
        tableUserPermissions.getColumnModel().getColumn(1).setHeaderValue(ResourceStrings.getString("PageCoperAUsers_PermissionTableColumnPermissionValue"));
        // Column 0 holds the permission names, addressed by the ROW_USER_PERMISSION_* indices.
        tableUserPermissions.setValueAt(ResourceStrings.getString("PageCoperAUsers_RightUserAdministration"), ROW_USER_PERMISSION_ADMIN, 0);
        tableUserPermissions.setValueAt(ResourceStrings.getString("PageCoperAUsers_RightConsoleAccess"), ROW_USER_PERMISSION_CONSOLE, 0);
        tableUserPermissions.setValueAt(ResourceStrings.getString("PageCoperAUsers_RightSystemPowerOff"), ROW_USER_PERMISSION_RESTART, 0);
        tableUserPermissions.setValueAt(ResourceStrings.getString("PageCoperAUsers_RightModifyConfiguration"), ROW_USER_PERMISSION_MODIFY, 0);
        tableUserPermissions.setValueAt(ResourceStrings.getString("PageCoperAUsers_RightFtp"), ROW_USER_PERMISSION_FTP, 0);
        tableUserPermissions.setValueAt(ResourceStrings.getString("PageCoperAUsers_RightBinaryAccess"), ROW_USER_PERMISSION_BINARY, 0);
        // Column 1 shows the not-set text for every permission until updateUserDetails fills it
        // for a selected user.
        tableUserPermissions.setValueAt(ResourceStrings.getString("PageCoperAUsers_PermissionNotSet"), ROW_USER_PERMISSION_ADMIN, 1);
        tableUserPermissions.setValueAt(ResourceStrings.getString("PageCoperAUsers_PermissionNotSet"), ROW_USER_PERMISSION_CONSOLE, 1);
        tableUserPermissions.setValueAt(ResourceStrings.getString("PageCoperAUsers_PermissionNotSet"), ROW_USER_PERMISSION_RESTART, 1);
        tableUserPermissions.setValueAt(ResourceStrings.getString("PageCoperAUsers_PermissionNotSet"), ROW_USER_PERMISSION_MODIFY, 1);
        tableUserPermissions.setValueAt(ResourceStrings.getString("PageCoperAUsers_PermissionNotSet"), ROW_USER_PERMISSION_FTP, 1);
        tableUserPermissions.setValueAt(ResourceStrings.getString("PageCoperAUsers_PermissionNotSet"), ROW_USER_PERMISSION_BINARY, 1);
        tableUsers.getColumnModel().getColumn(0).setHeaderValue(ResourceStrings.getString("PageCoperAUsers_UserTableColumn_UserName"));
    }

    /**
     * Initializes the page.
     * Returns true if the initialization was successful, false in any other case
     * @return true if the page could be successfully initialized, otherwise false
     */
    @Override
    public boolean initPage() {
        
        // Every dialog field is registered before initComponentDefaults and initComponentEvents
        // run, so those two calls cover each field listed here.
        ComponentMap.registerComponent(txtUserName, "", 20);
        ComponentMap.registerComponent(txtUserPassword, 20);
        ComponentMap.registerComponent(chkUserRightAdminUser, false);
        ComponentMap.registerComponent(chkUserRightBinaryAccess, false);
        ComponentMap.registerComponent(chkUserRightConsoleAccess, false);
        ComponentMap.registerComponent(chkUserRightFtp, false);
        ComponentMap.registerComponent(chkUserRightModifyValues, false);
        ComponentMap.registerComponent(chkUserRightReboot, false);

        ComponentMap.initComponentDefaults();
        ComponentMap.initComponentEvents();

        /* registering on some components to enable on textfield input */
        EnableHandler.AddItemEnableOnTextInput(txtUserName,btnUserParamsOk);
        EnableHandler.AddItemEnableOnTextInput(txtUserName,txtUserPassword);
        EnableHandler.AddItemEnableOnTextInput(txtUserName,chkUserRightAdminUser);
        EnableHandler.AddItemEnableOnTextInput(txtUserName,chkUserRightBinaryAccess);
        EnableHandler.AddItemEnableOnTextInput(txtUserName,chkUserRightConsoleAccess);
        EnableHandler.AddItemEnableOnTextInput(txtUserName,chkUserRightFtp);
        EnableHandler.AddItemEnableOnTextInput(txtUserName,chkUserRightModifyValues);
        EnableHandler.AddItemEnableOnTextInput(txtUserName,chkUserRightReboot);
        
        // Listeners are attached to the dialog only after every pair above has been added, and
        // updateEnableDependencies then applies the links once for the current contents.
        EnableHandler.addActionListeners(dlgUserParams);
        EnableHandler.updateEnableDependencies();

        // insert some basic dialog initialization that should be returned true in any case
        tableUsers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Second mouse listener on the table. This one refreshes the permission panel on a single
        // click, while the listener from initComponents opens the edit dialog on a double click.
        // With single selection set just above, getSelectedRows yields at most one index in the
        // edit and remove handlers.
        tableUsers.addMouseListener( new TableMouseListener());
        // Edit and Remove stay off until onLoadPageFinished finds rows or a user is added through
        // the dialog.
        btnUserEdit.setEnabled(false);
        btnUserRemove.setEnabled(false);
        
        // Nothing above reports failure, so this always returns true.
        return true;
    }

    /**
     * Returns a vector of SIP objects which are requested when the page is loaded.
     * @return Vector of SIP objects which are requested when the page is loaded
     */
    @Override
    public Vector<SIP> getInputRequestData() {
        // Clearing here makes every load start from an empty baseline. The list is refilled only
        // by replies to the request built below and to those added in OnComponentReplyData.
        loadedUsers.clear();
        
        Vector<SIP>      requestSips = new Vector<SIP>();
        // Only the user count (extension 0x1300) is requested up front. The per-user requests
        // depend on that count and are added when its reply arrives.
        requestSips.add(new SIP(0xE001,0x1300));
        return requestSips;
    }

    /**
     * Returns a vector of SIP objects which are generated from data contained in the user interface.
     * This is called when the page should be stored to the Client Moule or when a stored page should
     * be saved to file. If filtering for data changed alone is required, you must set modifiedOnly
     * to true
     * @param modifiedOnly indicates if the resulting data vector should contain only modified data
     * @return Vector of SIP objects which are genereated from data contained in the user interface
     */
    @Override
    public Vector<SIP> getModifiedStoreData(boolean modifiedOnly) {
        // Writes the full table every time: one count entry, then name, password and permission
        // word for each row, then null-data entries for the remaining slots up to MAX_USERS. With
        // 3 rows that is 1 + 3*3 + 5*3 = 25 SIPs.
        Vector<SIP> storeSips = new Vector<SIP>();
        DefaultTableModel tableModel = (DefaultTableModel)tableUsers.getModel();

        if (null != tableModel) {
            SIP Sip = new SIP(0xE002,0x1300);
            // The count entry comes first and carries the current row count, which
            // handleStorageResults reads back to size loadedUsers.
            Sip.SetDataWord(tableModel.getRowCount());
            storeSips.add(Sip);
            
            // Rows go out in table order, so after adds and removals the object ids run from 0
            // upward with no gaps.
            for (int i = 0; i < tableModel.getRowCount(); i++) {
                // Each cell holds the UserDataRow placed there by onLoadPageFinished or the
                // dialog's OK handler. The row index becomes the SIP object id.
                UserDataRow tableData = (UserDataRow)tableModel.getValueAt(i, 0);

                Sip = new SIP(0xE002,0x1301,i);
                Sip.SetDataString(tableData.Data.Name);
                storeSips.add(Sip);

                Sip = new SIP(0xE002,0x1302,i);
                // The password goes out as a character stream. On the way back, each received
                // element is cast to one char.
                Sip.SetDataStream(tableData.Data.Password);
                storeSips.add(Sip);

                Sip = new SIP(0xE002,0x1303,i);
                // The permission flags travel as the packed word from getUserPermissions, e.g.
                // 0x11 for admin plus file transfer.
                Sip.SetDataWord(tableData.Data.getUserPermissions());
                storeSips.add(Sip); 
            }
            
            // Slots from the row count up to MAX_USERS - 1 get null data for all three fields.
            // When the row count reaches MAX_USERS this loop does not run.
            for (int i = tableModel.getRowCount(); i < ScuPageCoperAUsers.MAX_USERS; i++) {
                // unused table entries need to be deleted explicitely
                Sip = new SIP(0xE002,0x1301,i);
                Sip.SetNullData();
                storeSips.add(Sip);
                
                Sip = new SIP(0xE002,0x1302,i);
                Sip.SetNullData();
                storeSips.add(Sip);

                Sip = new SIP(0xE002,0x1303,i);
                Sip.SetNullData();
                storeSips.add(Sip); 
            }
        }
        
        return storeSips;
    }

    /**
     * Handles loaded data sent from the Client Module. When a required input information has been received, the related
     * input controls must be initailized with the received value. If the requirement could be successfully assigned to
     * an input control, return true. If the data is of any other use, manipulate the Vector which is returned as a
     * reference and return false;
     * @param ReceiveSip received SIP object containing information for a UI input control
     * @param inputRequests reference to the Vector containing input requirements
     * @return true if the received SIP object was used to fill an input control, else false
     */
    @Override
    protected boolean OnComponentReplyData(SIP ReceiveSip, Vector<SIP> inputRequests) {
        // Starts as handled and drops to false only for extensions this page does not know, which
        // the default case reports back to the caller.
        boolean bHandled = true;
        // Same vector as inputRequests, so adding here appends further requests to the caller's
        // list.
        Vector<SIP> Requests = inputRequests;
        
        switch (ReceiveSip.OpCodeExt()) {
            case 0x1300:
                if (ReceiveSip.HasData()) {
                    // setSize shrinks or pads the list to the reported count, and each slot then
                    // gets a fresh UserData, so later replies for ids 0 to n-1 find a target. A
                    // count of 2 appends six requests: name, password and permissions for object
                    // 0, then the same three for object 1.
                    loadedUsers.setSize(ReceiveSip.DataValue());
                    for (int i = 0; i < ReceiveSip.DataValue(); i++) {
                        loadedUsers.set(i, new UserData());
                        Requests.add(new SIP(0xE001,0x1301,i));
                        Requests.add(new SIP(0xE001,0x1302,i));
                        Requests.add(new SIP(0xE001,0x1303,i));
                    }
                }
                break;
                
            case 0x1301:
                // Replies are matched by object id. Ids at or above the list size, and replies
                // without data, leave the list unchanged.
                if (ReceiveSip.HasData() && (ReceiveSip.ObjectId() < loadedUsers.size())) {
                    UserData data = loadedUsers.get(ReceiveSip.ObjectId());
                    if (null != data) {
                        data.Name = ReceiveSip.DataString();
                    }
                }
                break;
                
            case 0x1302:
                if (ReceiveSip.HasData() && (ReceiveSip.ObjectId() < loadedUsers.size())) {
                    UserData data = loadedUsers.get(ReceiveSip.ObjectId());
                    if (null != data) {
                        // Length() sizes the array and each element of DataStream() is cast to a
                        // char, so the password holds one char per received element.
                        data.Password = new char[ReceiveSip.Length()];
                        for (int i = 0; i < ReceiveSip.Length(); i++) {
                            data.Password[i] = (char)ReceiveSip.DataStream()[i];
                        }
                    }
                }
                break;
                
            case 0x1303:
                if (ReceiveSip.ObjectId() < loadedUsers.size()) {
                    UserData data = loadedUsers.get(ReceiveSip.ObjectId());
                    if (null != data) {
                        // Unpacks the permission word into the six flags, e.g. 0x3F sets all of
                        // them.
                        data.setUserPermissions(ReceiveSip.DataValue());
                    }
                }
                break;
                
            default:
                // Any other extension is not consumed here and is handed back by returning false.
                bHandled = false;
                break;
        }
        
        return bHandled;
    }

    /**
     * Called when the page was successfully loaded from the target system
     * Allows the Page object to post-process the received SIP input requests and Data.
     * @param dataSIPs Vector containing the received SIP requests
     */
    @Override
    public void onLoadPageFinished(Vector<SIP> dataSIPs) {
        
        DefaultTableModel tableModel;
        // The model is the DefaultTableModel set in initComponents, hence the cast.
        tableModel = (DefaultTableModel)tableUsers.getModel();

        if (null != tableModel) {

            // setRowCount makes one row per loaded entry. Rows whose entry is null keep a null
            // cell, which updateUserDetails and isDataModified check for.
            tableModel.setRowCount(loadedUsers.size());
            
            for (int i = 0; i < loadedUsers.size(); i++) {
                UserData data = loadedUsers.get(i);
                if (null != data) {
                    // The row wraps the very UserData stored in loadedUsers, not a copy, so the
                    // baseline and the row share one object until the row is replaced.
                    UserDataRow dataRow = new UserDataRow();
                    dataRow.Data = data;
                    tableModel.setValueAt(dataRow,i,0);
                    tableModel.fireTableRowsInserted(i,i);
                }
            }
            
            // Edit and Remove follow whether any row exists. With rows, the first one is selected
            // and its permissions are shown.
            if (0 == tableModel.getRowCount()) {
                this.btnUserEdit.setEnabled(false);
                this.btnUserRemove.setEnabled(false);
            }
            else {
                this.btnUserEdit.setEnabled(true);
                this.btnUserRemove.setEnabled(true);
                // The selection must come before updateUserDetails, because that method reads the
                // selected row and does nothing when none is selected.
                tableUsers.setRowSelectionInterval(0, 0);
                this.updateUserDetails();
            }
        }
       
    }
    
    /**
     * Returns true if any data has been modified and should be applied to the target system
     * @return true if any data has been modified and should be applied to the target system
     */
    @Override
    public boolean isDataModified() {
        boolean isModified = false;
        
        // A different number of entries counts as modified at once: 3 loaded users against 2 table
        // rows returns true without looking at any row.
        isModified = (loadedUsers.size() != tableUsers.getRowCount());
        if (!isModified) {
            DefaultTableModel tableModel = (DefaultTableModel)tableUsers.getModel();
            if (null != tableModel) {
                // Otherwise rows are compared by index in order, and the loop stops at the first
                // difference.
                for (int i = 0; (!isModified) && (i < loadedUsers.size()); i++) {
                    UserData data = loadedUsers.get(i);
                    // A null baseline entry is skipped, while a null cell against a non-null entry
                    // counts as a change.
                    if (null != data) {
                        UserDataRow tableData = (UserDataRow)tableModel.getValueAt(i, 0);
                        if (null != tableData) {
                            // Compares name, then password, then the packed permission word.
                            // Because the OK handler installs a new UserData, an edit that keeps
                            // the same values still compares as unchanged.
                            if (!data.Name.equals(tableData.Data.Name)) {isModified = true;}
                            else if (!Arrays.equals(data.Password, tableData.Data.Password)) {isModified = true;}
                            else if (data.getUserPermissions() != tableData.Data.getUserPermissions()) {isModified = true;}
                        }
                        else {
                            isModified = true;
                        }
                    }
                }
            }
        }
        
        return isModified;
    }

    /**
     * Checks all requirements for the saved application data
     * @param ReplySips Vector containing the reply values when data has been stored
     * @return true if the reply data is OK, otherwise false
     */
    @Override
    public boolean handleStorageResults(Vector ReplySips) {
        // Only a reply with extension 0x1300 that carries data triggers a rebuild of loadedUsers.
        // Other replies at this level are ignored, and the method returns true in every case.
        for (int i = 0; i < ReplySips.size(); i++ ) {
            SIP ReceiveSip = (SIP)ReplySips.get(i);
            
            switch (ReceiveSip.OpCodeExt()) {
                case 0x1300:
                    if (ReceiveSip.HasData()) {
                        // setSize sets the baseline to the stored count: surplus entries are
                        // dropped, missing ones become null, and existing UserData objects below
                        // the count are kept and overwritten below.
                        loadedUsers.setSize(ReceiveSip.DataValue());
                        // The whole reply vector is scanned again for name, password and
                        // permission entries. Ids at or above the count, such as the cleared slots
                        // up to MAX_USERS, fail the size check and are skipped.
                        for (int j = 0; j < ReplySips.size(); j++) {
                            SIP ReplySip = (SIP)ReplySips.get(j);

                            switch (ReplySip.OpCodeExt()) {
                                case 0x1301: /* username */
                                {
                                    if (ReplySip.HasData() && (loadedUsers.size() > ReplySip.ObjectId()) ) {
                                        UserData data = loadedUsers.get(ReplySip.ObjectId());
                                        // A slot that setSize padded with null gets a new UserData
                                        // before its first field is written. The password and
                                        // permission cases below do the same, so whichever entry
                                        // arrives first creates the object.
                                        if (null == data) {
                                            data = new UserData();
                                            loadedUsers.set(ReplySip.ObjectId(), data);
                                        }

                                        data.Name = ReplySip.DataString();
                                    }
                                    break;
                                }

                                case 0x1302: /* userpassword */
                                {
                                    if (ReplySip.HasData() && (loadedUsers.size() > ReplySip.ObjectId()) ) {
                                        UserData data = loadedUsers.get(ReplySip.ObjectId());
                                        if (null == data) {
                                            data = new UserData();
                                            loadedUsers.set(ReplySip.ObjectId(), data);
                                        }

                                        // Same char-per-element conversion as in
                                        // OnComponentReplyData.
                                        data.Password = new char[ReplySip.Length()];
                                        for (int k = 0; k < ReplySip.Length(); k++ ) {
                                            data.Password[k] = (char)ReplySip.DataStream()[k];
                                        }
                                    }
                                    break;
                                }

                                case 0x1303: /* userpermissions */
                                {
                                    if (ReplySip.HasData() && (loadedUsers.size() > ReplySip.ObjectId()) ) {
                                        UserData data = loadedUsers.get(ReplySip.ObjectId());
                                        if (null == data) {
                                            data = new UserData();
                                            loadedUsers.set(ReplySip.ObjectId(), data);
                                        }

                                        // Unpacked with setUserPermissions, so only the low six
                                        // bits of the word take effect.
                                        data.setUserPermissions(ReplySip.DataValue());
                                    }
                                    break;
                                }
                            }

                        }
                    }
                    
                    break;
                    
                default:
                    break;
            }
        }
        
        return true;
    }
    
    /**
     * Prepares and shows the shared user dialog. The mode flag is stored on the dialog before it
     * opens, because the OK handler reads it to choose between replacing the selected row and
     * appending a new one.
     */
    private void LaunchUserParamDialog(String Title, boolean isEditMode)
    {
        ((UserParamDialog)dlgUserParams).isEditMode = isEditMode;
        // Edit mode copies the selected row's account into the fields. With no row selected, the
        // fields keep whatever they last held.
        if (isEditMode) {
            // get data from current line
            int rows[] = tableUsers.getSelectedRows();
            if (0 != rows.length) {
                UserDataRow tableData = (UserDataRow)tableUsers.getValueAt(rows[0], 0);
                if (null != tableData) {
                    txtUserName.setText(tableData.Data.Name);
                    // The stored password is loaded into the input, so OK reads it back as it
                    // stands here.
                    txtUserPassword.setPassword(tableData.Data.Password);
                    chkUserRightAdminUser.setSelected(tableData.Data.PermissionAdminUser);
                    chkUserRightConsoleAccess.setSelected(tableData.Data.PermissionConsoleAccess);
                    chkUserRightFtp.setSelected(tableData.Data.PermissionFileTransfer);
                    chkUserRightModifyValues.setSelected(tableData.Data.PermissionModifyConfig);
                    chkUserRightReboot.setSelected(tableData.Data.PermissionRestartSystem);
                    chkUserRightBinaryAccess.setSelected(tableData.Data.PermissionBinaryAccess);
                }
            }
        }
        else {
            // default values
            ComponentMap.initComponentDefaults();
            // OK starts disabled for a new user. In edit mode its state is left as it is.
            btnUserParamsOk.setEnabled(false);
        }
        
        dlgUserParams.setTitle(Title);
        // pack sizes the dialog to its layout before it is centred on this page.
        dlgUserParams.pack();
        dlgUserParams.setLocationRelativeTo(this);
        // The dialog is modal (set in initComponents), so this call returns only after OK or
        // Cancel hides it.
        dlgUserParams.setVisible(true);
    }
    
    /**
     * Fills column 1 of the permission table from the selected row's flags. With no selection or a
     * null cell, the previous texts stay.
     */
    private void updateUserDetails() {
        int row = tableUsers.getSelectedRow();
        if (-1 != row) {
            UserDataRow tabledata = (UserDataRow)tableUsers.getValueAt(row, 0);
            if (null != tabledata) {
                // permissions
                tableUserPermissions.setValueAt((tabledata.Data.PermissionAdminUser         ? ResourceStrings.getString("PageCoperAUsers_PermissionSet") : ResourceStrings.getString("PageCoperAUsers_PermissionNotSet")), ROW_USER_PERMISSION_ADMIN, 1 );
                tableUserPermissions.setValueAt((tabledata.Data.PermissionConsoleAccess     ? ResourceStrings.getString("PageCoperAUsers_PermissionSet") : ResourceStrings.getString("PageCoperAUsers_PermissionNotSet")), ROW_USER_PERMISSION_CONSOLE, 1 );
                tableUserPermissions.setValueAt((tabledata.Data.PermissionRestartSystem     ? ResourceStrings.getString("PageCoperAUsers_PermissionSet") : ResourceStrings.getString("PageCoperAUsers_PermissionNotSet")), ROW_USER_PERMISSION_RESTART, 1 );
                tableUserPermissions.setValueAt((tabledata.Data.PermissionModifyConfig      ? ResourceStrings.getString("PageCoperAUsers_PermissionSet") : ResourceStrings.getString("PageCoperAUsers_PermissionNotSet")), ROW_USER_PERMISSION_MODIFY, 1 );
                tableUserPermissions.setValueAt((tabledata.Data.PermissionFileTransfer      ? ResourceStrings.getString("PageCoperAUsers_PermissionSet") : ResourceStrings.getString("PageCoperAUsers_PermissionNotSet")), ROW_USER_PERMISSION_FTP, 1 );
                tableUserPermissions.setValueAt((tabledata.Data.PermissionBinaryAccess      ? ResourceStrings.getString("PageCoperAUsers_PermissionSet") : ResourceStrings.getString("PageCoperAUsers_PermissionNotSet")), ROW_USER_PERMISSION_BINARY, 1 );
            }
        }
   
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {

        // Created as UserParamDialog so the casts in LaunchUserParamDialog and the OK handler can
        // reach its isEditMode flag.
        dlgUserParams = new UserParamDialog();
        lblUserName = new SVLabel();
        txtUserName = new SVTextField();
        btnUserParamsOk = new SVButton();
        btnUserParamsCancel = new SVButton();
        lblUserPassword = new SVLabel();
        txtUserPassword = new JPasswordInput();
        jPanel3 = new SVPanel();
        chkUserRightAdminUser = new SVCheckBox();
        chkUserRightConsoleAccess = new SVCheckBox();
        chkUserRightReboot = new SVCheckBox();
        chkUserRightFtp = new SVCheckBox();
        chkUserRightModifyValues = new SVCheckBox();
        chkUserRightBinaryAccess = new SVCheckBox();
        jLabel1 = new SVLabel();
        jPanel1 = new SVPanel();
        btnUserAdd = new SVButton();
        btnUserEdit = new SVButton();
        btnUserRemove = new SVButton();
        jScrollPane1 = new JScrollPane();
        tableUsers = new JTable();
        jPanel2 = new SVPanel();
        jScrollPane2 = new JScrollPane();
        tableUserPermissions = new JTable();

        // Modal, so LaunchUserParamDialog blocks while the dialog is open.
        dlgUserParams.setModal(true);

        lblUserName.setHorizontalAlignment(SwingConstants.RIGHT);
        lblUserName.setText(ResourceStrings.getString("PageCoperAUsers_UserName"));
        lblUserName.setFont(lblUserName.getFont().deriveFont(lblUserName.getFont().getStyle() | java.awt.Font.BOLD));

        btnUserParamsOk.setText(ResourceStrings.getString("Common_OK"));
        btnUserParamsOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUserParamsOkActionPerformed(evt);
            }
        });

        btnUserParamsCancel.setText(ResourceStrings.getString("Common_Cancel"));
        btnUserParamsCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUserParamsCancelActionPerformed(evt);
            }
        });

        lblUserPassword.setHorizontalAlignment(SwingConstants.RIGHT);
        lblUserPassword.setText(ResourceStrings.getString("PageCoperAUsers_UserPassword"));
        lblUserPassword.setFont(lblUserPassword.getFont().deriveFont(lblUserPassword.getFont().getStyle() | java.awt.Font.BOLD));

        // Error box texts for the password input, taken from the password-mismatch resource keys.
        txtUserPassword.setErrorBoxMessage(ResourceStrings.getString("ErrorBoxMsg_PasswordMismatch"));
        txtUserPassword.setErrorBoxTitle(ResourceStrings.getString("ErrorBoxTitle_PasswordMismatch"));
        txtUserPassword.setName("txtUserPassword");

        jPanel3.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageCoperAUsers_GroupUserRights")));

        chkUserRightAdminUser.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkUserRightAdminUser.setText(ResourceStrings.getString("PageCoperAUsers_RightUserAdministration"));
        chkUserRightAdminUser.setFont(chkUserRightAdminUser.getFont().deriveFont(chkUserRightAdminUser.getFont().getStyle() | java.awt.Font.BOLD));
        chkUserRightAdminUser.setMargin(new Insets(0, 0, 0, 0));

        chkUserRightConsoleAccess.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkUserRightConsoleAccess.setText(ResourceStrings.getString("PageCoperAUsers_RightConsoleAccess"));
        chkUserRightConsoleAccess.setFont(chkUserRightConsoleAccess.getFont().deriveFont(chkUserRightConsoleAccess.getFont().getStyle() | java.awt.Font.BOLD));
        chkUserRightConsoleAccess.setMargin(new Insets(0, 0, 0, 0));

        chkUserRightReboot.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkUserRightReboot.setText(ResourceStrings.getString("PageCoperAUsers_RightSystemPowerOff"));
        chkUserRightReboot.setFont(chkUserRightReboot.getFont().deriveFont(chkUserRightReboot.getFont().getStyle() | java.awt.Font.BOLD));
        chkUserRightReboot.setMargin(new Insets(0, 0, 0, 0));

        chkUserRightFtp.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkUserRightFtp.setText(ResourceStrings.getString("PageCoperAUsers_RightFtp"));
        chkUserRightFtp.setFont(chkUserRightFtp.getFont().deriveFont(chkUserRightFtp.getFont().getStyle() | java.awt.Font.BOLD));
        chkUserRightFtp.setMargin(new Insets(0, 0, 0, 0));

        chkUserRightModifyValues.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkUserRightModifyValues.setText(ResourceStrings.getString("PageCoperAUsers_RightModifyConfiguration"));
        chkUserRightModifyValues.setFont(chkUserRightModifyValues.getFont().deriveFont(chkUserRightModifyValues.getFont().getStyle() | java.awt.Font.BOLD));
        chkUserRightModifyValues.setMargin(new Insets(0, 0, 0, 0));

        chkUserRightBinaryAccess.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkUserRightBinaryAccess.setText(ResourceStrings.getString("PageCoperAUsers_RightBinaryAccess"));
        chkUserRightBinaryAccess.setFont(chkUserRightBinaryAccess.getFont().deriveFont(chkUserRightBinaryAccess.getFont().getStyle() | java.awt.Font.BOLD));
        chkUserRightBinaryAccess.setMargin(new Insets(0, 0, 0, 0));

        // Permission checkboxes in two columns of three: admin, reboot and modify config on the
        // left, console, file transfer and binary access on the right.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(chkUserRightAdminUser, GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                    .add(chkUserRightReboot, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(chkUserRightModifyValues, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(10, 10, 10)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, chkUserRightConsoleAccess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(GroupLayout.LEADING, chkUserRightFtp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(GroupLayout.LEADING, chkUserRightBinaryAccess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(49, Short.MAX_VALUE))
        );
        // Vertically, each left checkbox shares a baseline with its right-hand partner.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(chkUserRightAdminUser, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(chkUserRightConsoleAccess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(chkUserRightReboot, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(chkUserRightFtp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(chkUserRightModifyValues, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(chkUserRightBinaryAccess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        // jLabel1 carries the retype text and, in the vertical group below, sits beside
        // txtUserPassword under lblUserPassword, both labels fixed at 18 pixels high.
        jLabel1.setText(ResourceStrings.getString("PageCoperAUsers_UserPasswordRetype"));
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD));

        // Dialog layout: the three labels right-aligned in one column, the name and password
        // inputs in the next, then the rights panel and the OK and Cancel buttons.
        GroupLayout dlgUserParamsLayout = new GroupLayout(dlgUserParams.getContentPane());
        dlgUserParams.getContentPane().setLayout(dlgUserParamsLayout);
        dlgUserParamsLayout.setHorizontalGroup(
            dlgUserParamsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dlgUserParamsLayout.createSequentialGroup()
                .add(dlgUserParamsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(dlgUserParamsLayout.createSequentialGroup()
                        .add(25, 25, 25)
                        .add(dlgUserParamsLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(2, lblUserName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(2, lblUserPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(2, jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(dlgUserParamsLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(txtUserPassword, 0, 0, Short.MAX_VALUE)
                            .add(txtUserName, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)))
                    .add(dlgUserParamsLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(dlgUserParamsLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(dlgUserParamsLayout.createSequentialGroup()
                                .add(btnUserParamsOk, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(btnUserParamsCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // OK and Cancel are forced to the same width.
        dlgUserParamsLayout.linkSize(new Component[] {btnUserParamsCancel, btnUserParamsOk}, GroupLayout.HORIZONTAL);

        dlgUserParamsLayout.setVerticalGroup(
            dlgUserParamsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(dlgUserParamsLayout.createSequentialGroup()
                .addContainerGap()
                .add(dlgUserParamsLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblUserName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtUserName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(dlgUserParamsLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(dlgUserParamsLayout.createSequentialGroup()
                        .add(lblUserPassword, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jLabel1, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                    .add(txtUserPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(dlgUserParamsLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnUserParamsCancel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(btnUserParamsOk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        btnUserAdd.setText(ResourceStrings.getString("PageCoperAUsers_UserAdd"));
        btnUserAdd.setName("btnUserAdd");
        btnUserAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUserAddActionPerformed(evt);
            }
        });

        btnUserEdit.setText(ResourceStrings.getString("PageCoperAUsers_UserEdit"));
        btnUserEdit.setName("btnUserEdit");
        btnUserEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUserEditActionPerformed(evt);
            }
        });

        btnUserRemove.setText(ResourceStrings.getString("PageCoperAUsers_UserRemove"));
        btnUserRemove.setName("btnUserRemove");
        btnUserRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnUserRemoveActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(btnUserRemove, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(btnUserEdit, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(btnUserAdd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Add, Edit and Remove share one width.
        jPanel1Layout.linkSize(new Component[] {btnUserAdd, btnUserEdit, btnUserRemove}, GroupLayout.HORIZONTAL);

        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(btnUserAdd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnUserEdit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnUserRemove, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(139, Short.MAX_VALUE))
        );

        // The users table has one read-only column. The constructor replaces its header text with
        // a resource string.
        tableUsers.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "User Name"
            }
        ) {
            boolean[] canEdit = new boolean [] {
                false
            };

            // Every cell reports not editable, so a double click reaches the mouse listener that
            // opens the edit dialog instead of starting an in-cell editor.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Opens the edit dialog on a double click. The single-click listener is added separately
        // in initPage.
        tableUsers.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tableUsersMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tableUsers);

        jPanel2.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageCoperAUsers_GroupUserPermissions")));

        // Six rows in the order of the ROW_USER_PERMISSION_* constants. The constructor overwrites
        // these English texts with resource strings.
        tableUserPermissions.setModel(new DefaultTableModel(
            new Object [][] {
                {"User Administration", "not allowed"},
                {"Console Access", "not allowed"},
                {"Server Reboot/ Power Off", "not allowed"},
                {"Modify Configuration", "not allowed"},
                {"FTP", "not allowed"},
                {"Binary Access", "not allowed"}
            },
            new String [] {
                "Permission Description", "Current Value"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false
            };

            // Both columns are declared String, so the default string renderer is used.
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tableUserPermissions.setName("tableUserPermissions");
        // Row selection is off because this table only displays the selected user's permissions.
        tableUserPermissions.setRowSelectionAllowed(false);
        tableUserPermissions.setShowVerticalLines(false);
        jScrollPane2.setViewportView(tableUserPermissions);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
        );

        // Page layout: the users table above the permissions panel on the left, and the button
        // column on the right.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnUserParamsCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnUserParamsCancelActionPerformed
        // Cancel only hides the dialog. The table is left untouched, and the next Add resets the
        // fields.
        dlgUserParams.setVisible(false);
    }//GEN-LAST:event_btnUserParamsCancelActionPerformed

    private void btnUserParamsOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnUserParamsOkActionPerformed
        // Hides the dialog first, then checks and applies the entry. A name already used by
        // another row is rejected with an error message; otherwise edit mode replaces the selected
        // row and add mode appends a new one.
        dlgUserParams.setVisible(false);

        DefaultTableModel tableModel = (DefaultTableModel)tableUsers.getModel();
        if (null != tableModel) {
            int insertRow = -1;
            int existingRow = -1;
            
            // check if a user with this name already exists..
            for (int i = 0; i < tableModel.getRowCount(); i++) {
                UserDataRow tableData = (UserDataRow)tableModel.getValueAt(i, 0);
                // Names are matched with equals, so the check is exact and case-sensitive: "Admin"
                // and "admin" count as different users.
                if (txtUserName.getText().equals(tableData.Data.Name)) {
                    existingRow = i;
                    break;
                }
            }
            
            if (((UserParamDialog)dlgUserParams).isEditMode) {
                // Edit mode targets the selected row. With no selection this is -1, and nothing
                // below runs.
                insertRow = tableUsers.getSelectedRow();
            }
            else {
                // Add mode appends after the last row, e.g. index 3 for a table of three rows.
                insertRow = tableUsers.getRowCount();
            }

            if (-1 != insertRow) {
                // A fresh UserDataRow with its own UserData is built even in edit mode. This
                // leaves the object shared with loadedUsers untouched, so isDataModified can
                // compare old against new.
                UserDataRow rowData = new UserDataRow();

                rowData.Data.Name = txtUserName.getText();
                rowData.Data.Password = txtUserPassword.getPassword();
                rowData.Data.PermissionAdminUser = chkUserRightAdminUser.isSelected();
                rowData.Data.PermissionBinaryAccess = chkUserRightBinaryAccess.isSelected();
                rowData.Data.PermissionConsoleAccess = chkUserRightConsoleAccess.isSelected();
                rowData.Data.PermissionFileTransfer = chkUserRightFtp.isSelected();
                rowData.Data.PermissionModifyConfig = chkUserRightModifyValues.isSelected();
                rowData.Data.PermissionRestartSystem = chkUserRightReboot.isSelected();

                Object tableObj[] = new Object[1];
                tableObj[0] = rowData;

                if (((UserParamDialog)dlgUserParams).isEditMode) {
                    // In edit mode a match counts only when it is another row, so keeping a user's
                    // own name gives existingRow equal to insertRow and is accepted. With rows
                    // alice and bob and bob selected, renaming to alice finds row 0 and shows the
                    // error.
                    if ((-1 != existingRow) && (existingRow != insertRow)) {
                        String Message = String.format(ResourceStrings.getString("PageCoperAUsers_ErrorMessageAddUser"),txtUserName.getText());
                        JOptionPane.showMessageDialog(this, Message, ResourceStrings.getString("PageCoperAUsers_ErrorCaptionEditUser"), JOptionPane.ERROR_MESSAGE);
                    }
                    else {
                        tableModel.setValueAt(tableObj[0], insertRow, 0);
                        tableModel.fireTableRowsUpdated(insertRow, insertRow);
                    }
                }
                else {
                    // In add mode any match is a duplicate: adding bob to alice, bob finds row 1
                    // and is refused.
                    if (-1 == existingRow) {
                        tableModel.insertRow(insertRow, tableObj);
                        tableModel.fireTableRowsInserted(insertRow, insertRow);
                        // The new row becomes the selection, so updateUserDetails below shows its
                        // permissions.
                        tableUsers.setRowSelectionInterval(insertRow, insertRow);
                    }
                    else {
                        String Message = String.format(ResourceStrings.getString("PageCoperAUsers_ErrorMessageAddUser"),txtUserName.getText());
                        JOptionPane.showMessageDialog(this, Message, ResourceStrings.getString("PageCoperAUsers_ErrorCaptionAddUser"), JOptionPane.ERROR_MESSAGE);
                    }
                }

                // Runs after success and after both error paths. It refreshes the permission panel
                // from the current selection and enables Edit and Remove.
                updateUserDetails();
                btnUserEdit.setEnabled(true);
                btnUserRemove.setEnabled(true);
            } 
        }
    }//GEN-LAST:event_btnUserParamsOkActionPerformed

    private void tableUsersMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tableUsersMouseClicked
        // Only a double click opens the editor. Single clicks are handled by TableMouseListener.
        if (2 == evt.getClickCount()) {
            LaunchUserParamDialog(ResourceStrings.getString("PageCoperAUsers_DlgTitleEditUser"), true);
        }
    }//GEN-LAST:event_tableUsersMouseClicked

    private void btnUserRemoveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnUserRemoveActionPerformed
        // showConfirmDialog returns 0 for Yes, so any other answer, including closing the box,
        // leaves the table alone.
        if (0 == JOptionPane.showConfirmDialog(this, ResourceStrings.getString("PageCoperAUser_WarningMsg_RemoveUser"), ResourceStrings.getString("PageCoperAUser_WarningMsgTitle_RemoveUser"), JOptionPane.YES_NO_OPTION)) {
            int rows[] = tableUsers.getSelectedRows();
            if (0 != rows.length) {
                DefaultTableModel tableModel = (DefaultTableModel)tableUsers.getModel();

                // The first removed index decides the next selection. Removing row 2 of 4 selects
                // row 1, removing row 0 of 3 selects the new row 0, and removing the only row
                // selects nothing.
                int firstRow = rows[0];
                for (int i = 0; i < rows.length; i++) {
                    tableModel.removeRow(rows[i]);
                    tableModel.fireTableRowsDeleted(rows[i],rows[i]);
                }

                if (firstRow > 0) {
                    tableUsers.setRowSelectionInterval(firstRow - 1, firstRow - 1);
                }
                else if (tableUsers.getRowCount() > 0) {
                    tableUsers.setRowSelectionInterval(0, 0);
                }
                
                // With no rows left, Edit and Remove are disabled, as after an empty load.
                if (0 == tableModel.getRowCount()) {
                    btnUserEdit.setEnabled(false);
                    btnUserRemove.setEnabled(false);
                }
            }
        }    
    }//GEN-LAST:event_btnUserRemoveActionPerformed

    private void btnUserEditActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnUserEditActionPerformed
        // The Edit button and a double click share one path into the dialog in edit mode.
        LaunchUserParamDialog(ResourceStrings.getString("PageCoperAUsers_DlgTitleEditUser"), true);
    }//GEN-LAST:event_btnUserEditActionPerformed

    private void btnUserAddActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnUserAddActionPerformed
        // Add opens the same dialog in add mode, which resets the fields first.
        LaunchUserParamDialog(ResourceStrings.getString("PageCoperAUsers_DlgTitleAddUser"), false);
    }//GEN-LAST:event_btnUserAddActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private SVButton btnUserAdd;
    private SVButton btnUserEdit;
    private SVButton btnUserParamsCancel;
    private SVButton btnUserParamsOk;
    private SVButton btnUserRemove;
    private SVCheckBox chkUserRightAdminUser;
    private SVCheckBox chkUserRightBinaryAccess;
    private SVCheckBox chkUserRightConsoleAccess;
    private SVCheckBox chkUserRightFtp;
    private SVCheckBox chkUserRightModifyValues;
    private SVCheckBox chkUserRightReboot;
    /**
     * Declared as JDialog but created as UserParamDialog, the type the mode casts rely on.
     */
    private JDialog dlgUserParams;
    private SVLabel jLabel1;
    private SVPanel jPanel1;
    private SVPanel jPanel2;
    private SVPanel jPanel3;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private SVLabel lblUserName;
    private SVLabel lblUserPassword;
    /**
     * Read-only view of the selected user's six permissions.
     */
    private JTable tableUserPermissions;
    /**
     * Users list. Each cell in its single column is a UserDataRow.
     */
    private JTable tableUsers;
    private SVTextField txtUserName;
    /**
     * Password input whose getPassword and setPassword carry char arrays to and from
     * UserData.Password.
     */
    private JPasswordInput txtUserPassword;
    // End of variables declaration//GEN-END:variables
    
/** private classes for parameter dialog */
    class UserParamDialog extends JDialog {
        private static final long serialVersionUID = 1L;
        /**
         * Set by LaunchUserParamDialog before each opening and read by the OK handler. True
         * replaces the selected row, and false appends a new one.
         */
        boolean                   isEditMode     = false;
    }

/** mouse listener updating the permission details on a single click */
    private class TableMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            // A double click also raises a first event with count 1, so the permissions are
            // refreshed before the edit dialog opens.
            if (1 == e.getClickCount()) {
                updateUserDetails();
            }
        }
    }
}
