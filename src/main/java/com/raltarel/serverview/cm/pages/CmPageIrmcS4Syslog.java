/*
 * Builds a Swing settings page for syslog forwarding. It has a checkbox that gates everything,
 * three server rows (name, port, a TCP/UDP pair and two log-type checkboxes), a filtering-scope
 * combo, thirteen per-category severity combos and four message-severity checkboxes. The
 * constructor creates the controls and fills the combo models. initPage then registers enable and
 * disable rules with the base class and links most input controls to numbered keys, each with an
 * index and extra arguments. The message-severity checkboxes are instead packed into one bitfield
 * under key 7017. getInputRequestData requests it, OnComponentReplyData unpacks it into
 * SyslogFilterSeverityLoadedValue and the checkboxes, and getModifiedStoreData packs the
 * checkboxes and compares them with that saved value.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVButtonGroup;
import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVRadioButton;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Component;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

/**
 * Page class that leans on CmPageBase for the link, enable/disable and index-translation
 * registrations and for the request and store lists it extends below. Apart from the component
 * fields, its own state is the loaded bitfield value in SyslogFilterSeverityLoadedValue and the
 * static translation array, which every instance shares.
 */
public class CmPageIrmcS4Syslog extends CmPageBase
{

    /**
     * Creates all controls and then replaces the models of the severity combos and the scope combo
     * with localized string lists. No configuration values are touched here; the wiring to keys
     * and rules happens later, in initPage.
     */
    public CmPageIrmcS4Syslog()
    {
        // Must run before the loops below, because it assigns every component field. Until then
        // pFilteringOptions and comboFilteringScope are null and iterating or calling setModel on
        // them would fail.
        initComponents();

        // Fill the severity combos of the filtering options
        String[] AlertSeverities = {ResourceStrings.getString("PageIrmcUsers_AlertSeverityNone"),
                                    ResourceStrings.getString("PageIrmcUsers_AlertSeverityCritical"),
                                    ResourceStrings.getString("PageIrmcUsers_AlertSeverityWarning"),
                                    ResourceStrings.getString("PageIrmcUsers_AlertSeverityAll")};

        // The string order fixes the combo indices: None=0, Critical=1, Warning=2, All=3. These
        // match SevIdxNone through SevIdxAll and the slots of AlertSeverityIndexTranslationList,
        // so reordering the strings would change which label each stored index shows. Each
        // matching combo gets its own new DefaultComboBoxModel, so a selection in one combo does
        // not move the others.
        for (Component comp : pFilteringOptions.getComponents())
        {
            // Combos are picked by name prefix, so every child of pFilteringOptions needs a name,
            // because getName() is dereferenced. A new severity combo is filled only if its name
            // starts with "comboSeverity". comboFilteringScope does not match and receives its
            // model separately below. The unchecked cast assumes every matching combo holds
            // strings.
            if ( (comp instanceof JComboBox) && ( comp.getName().startsWith("comboSeverity") ) )
                ((JComboBox<String>)comp).setModel(new DefaultComboBoxModel<>(AlertSeverities));
        }

        // Same for scope combo
        String[] FilteringScopes = {ResourceStrings.getString("PageIrmcS4Syslog_FilteringScopeBasic"),
                                    ResourceStrings.getString("PageIrmcS4Syslog_FilteringScopeExtended")};

        // Index 0 is Basic and index 1 is Extended. initPage passes these literal indices to
        // AddItemDisableOnSelected, so this array order and those calls must change together.
        comboFilteringScope.setModel(new DefaultComboBoxModel<>(FilteringScopes));

    }

    /**
     * Default passed with each of the three port links in initPage; the trailing comment gives its
     * decimal value.
     */
    final private int SYSLOG_SERVER_DEFAULT_PORT =   0x267;  // 615
    /**
     * Lower bound handed to each port link; it leaves 0 outside the range.
     */
    final private int SYSLOG_SERVER_MIN_PORT = 1;            // minimum valid port number
    /**
     * Upper bound 0xFFFF = 65535, the largest value a 16-bit port number can hold.
     */
    final private int SYSLOG_SERVER_MAX_PORT = 0xFFFF;       // maximum valid port number

    /**
     * Registers rules and links for the controls with the base class and returns true
     * unconditionally; it sends no requests itself. It must run after the constructor, since it
     * reads the component fields and relies on the names that initComponents gives each component
     * for its prefix tests.
     */
    @Override
    public boolean initPage()
    {

        // Enable the server address fields if the check box 'Enable syslog forwarding' is checked
        for (Component comp : pServerAddresses.getComponents())
        {
            // Every child of pServerAddresses is tied to checkboxEnableForwarding, labels
            // included. A control added to that panel later is covered without an extra call here.
            AddItemEnableOnChecked( checkboxEnableForwarding, comp);
        }

        // Enable the fields in 'Filtering Options' if the check box 'Enable syslog forwarding' is checked
        for (Component comp : pFilteringOptions.getComponents())
        {
            // Same rule for pFilteringOptions. The severity combos and lblSeverity labels are
            // registered here and again with comboFilteringScope in the next loop, so each of them
            // carries two rules.
            AddItemEnableOnChecked( checkboxEnableForwarding, comp);
        }

        // Disable all comboboxes and labels that coresspond with Alert Severity combos if the Filtering
        // Scope selection is not set to 'Extended'.
        for (Component comp : pFilteringOptions.getComponents())
        {
            // Enable/disable all components with names starting with 'comboSeverity' and 'lblSeverity'
            if ( comp.getName().startsWith("comboSeverity") )
                AddItemDisableOnSelected( comboFilteringScope, 0, comp );
            // The two tests are separate ifs, and no name can match both prefixes.
            // lblSeverityNetworkErrros matches as spelled. lblFilteringScope, comboFilteringScope
            // and the message-severity controls match neither prefix, so this loop does not tie
            // them to the scope combo.
            if ( comp.getName().startsWith("lblSeverity") )
                AddItemDisableOnSelected( comboFilteringScope, 0, comp );
        }

        // Disable the message severities on this tab page if the Filtering Scope selection is
        // set to 'Extended'.
        AddItemDisableOnSelected( comboFilteringScope, 1, lblMessageSeverity );
        // No loop covers the message-severity label and checkboxes, so each is listed on its own
        // line. A new checkbox in that group needs its own call with index 1 here.
        AddItemDisableOnSelected( comboFilteringScope, 1, checkMsgSeverityCritical );
        AddItemDisableOnSelected( comboFilteringScope, 1, checkMsgSeverityMajor );
        AddItemDisableOnSelected( comboFilteringScope, 1, checkMsgSeverityMinor );
        AddItemDisableOnSelected( comboFilteringScope, 1, checkMsgSeverityInformational );


        //-----------------------------------------------------------
        // Forward config items to base class storage observers
        //-----------------------------------------------------------
        AddItemConfigSpaceLink( checkboxEnableForwarding,  7008, 0, false );

        // The three server-name fields share key 7013 and differ only in the index 0, 1 or 2,
        // which is the row number minus one. Each gets the same trailing argument, 64.
        AddItemConfigSpaceLink( inpServerName1, 7013, 0, 64 );
        AddItemConfigSpaceLink( inpServerName2, 7013, 1, 64 );
        AddItemConfigSpaceLink( inpServerName3, 7013, 2, 64 );

        // Ports share key 7014 with the same index scheme. Each receives the default and the
        // bounds from the constants above; for example, server 3 is inpPort3 at index 2, with
        // bounds 1 and 65535.
        AddItemConfigSpaceLink( inpPort1, 7014, 0, SYSLOG_SERVER_DEFAULT_PORT, SYSLOG_SERVER_MIN_PORT, SYSLOG_SERVER_MAX_PORT );
        AddItemConfigSpaceLink( inpPort2, 7014, 1, SYSLOG_SERVER_DEFAULT_PORT, SYSLOG_SERVER_MIN_PORT, SYSLOG_SERVER_MAX_PORT );
        AddItemConfigSpaceLink( inpPort3, 7014, 2, SYSLOG_SERVER_DEFAULT_PORT, SYSLOG_SERVER_MIN_PORT, SYSLOG_SERVER_MAX_PORT );

        // Both buttons of a row link to key 7015 at the same index, with 1 for TCP and 0 for UDP
        // as the last argument. The row's button group keeps only one of them selected, so each
        // row resolves to one of the two values.
        AddItemConfigSpaceLink( radioProtocolTcp1, 7015, 0, true, 1 );
        AddItemConfigSpaceLink( radioProtocolUdp1, 7015, 0, true, 0 );

        AddItemConfigSpaceLink( radioProtocolTcp2, 7015, 1, true, 1 );
        AddItemConfigSpaceLink( radioProtocolUdp2, 7015, 1, true, 0 );

        AddItemConfigSpaceLink( radioProtocolTcp3, 7015, 2, true, 1 );
        AddItemConfigSpaceLink( radioProtocolUdp3, 7015, 2, true, 0 );

        // The two log-type checkboxes of each row use separate keys: 7009 for checkboxLogTypeIel
        // and 7010 for checkboxLogTypeSel, both at the row index.
        AddItemConfigSpaceLink(checkboxLogTypeIel1, 7009, 0, true);
        AddItemConfigSpaceLink(checkboxLogTypeSel1, 7010, 0, true);

        AddItemConfigSpaceLink(checkboxLogTypeIel2, 7009, 1, true);
        AddItemConfigSpaceLink(checkboxLogTypeSel2, 7010, 1, true);

        AddItemConfigSpaceLink(checkboxLogTypeIel3, 7009, 2, true);
        AddItemConfigSpaceLink(checkboxLogTypeSel3, 7010, 2, true);


        // Links the scope combo to key 7016. Its selected index is what the disable rules
        // registered above compare against 0 and 1.
        AddItemConfigSpaceLink(  comboFilteringScope, 7016, 0, 0 );

        // Each severity combo gets its own key at index 0 and a per-combo fourth argument between
        // 0 and 3, the same range as the combo indices. The shared translation list is added right
        // after. A new combo needs both calls.
        AddItemConfigSpaceLink( comboSeverityFanSensors, 7019, 0, 1 );
        addComboBoxIndexTranslations(  comboSeverityFanSensors, AlertSeverityIndexTranslationList );

        AddItemConfigSpaceLink( comboSeverityHardwareErrors, 7021, 0, 3 );
        addComboBoxIndexTranslations(  comboSeverityHardwareErrors, AlertSeverityIndexTranslationList );

        AddItemConfigSpaceLink( comboSeverityPostErrors, 7023, 0, 3 );
        addComboBoxIndexTranslations(  comboSeverityPostErrors, AlertSeverityIndexTranslationList );

        AddItemConfigSpaceLink(  comboSeveritySystemStatus, 7025, 0, 0 );
        addComboBoxIndexTranslations(  comboSeveritySystemStatus, AlertSeverityIndexTranslationList );

        AddItemConfigSpaceLink(  comboSeverityNetworkErrors, 7027, 0, 1 );
        addComboBoxIndexTranslations(  comboSeverityNetworkErrors, AlertSeverityIndexTranslationList );

        AddItemConfigSpaceLink(  comboSeveritySystemPower, 7029, 0, 1 );
        addComboBoxIndexTranslations(  comboSeveritySystemPower, AlertSeverityIndexTranslationList );

        AddItemConfigSpaceLink(  comboSeverityOtherErrors, 7031, 0, 0 );
        addComboBoxIndexTranslations(  comboSeverityOtherErrors, AlertSeverityIndexTranslationList );

        // From here the right-hand column of the filtering panel is linked top to bottom. Its keys
        // interleave with the left column; for example, TempSensors uses 7018 beside FanSensors at
        // 7019.
        AddItemConfigSpaceLink( comboSeverityTempSensors, 7018, 0, 1 );
        addComboBoxIndexTranslations(  comboSeverityTempSensors, AlertSeverityIndexTranslationList );

        AddItemConfigSpaceLink( comboSeveritySystemHang, 7022, 0, 2 );
        addComboBoxIndexTranslations(  comboSeveritySystemHang, AlertSeverityIndexTranslationList );

        AddItemConfigSpaceLink(  comboSeveritySecurity, 7024, 0, 1 );
        addComboBoxIndexTranslations(  comboSeveritySecurity, AlertSeverityIndexTranslationList );

        AddItemConfigSpaceLink(  comboSeverityDiskErrors, 7026, 0, 2 );
        addComboBoxIndexTranslations(  comboSeverityDiskErrors, AlertSeverityIndexTranslationList );

        AddItemConfigSpaceLink( comboSeverityRemoteMgmt, 7028, 0, 2 );
        addComboBoxIndexTranslations(  comboSeverityRemoteMgmt, AlertSeverityIndexTranslationList );

        AddItemConfigSpaceLink( comboSeverityMemory, 7020, 0, 2 );
        addComboBoxIndexTranslations(  comboSeverityMemory, AlertSeverityIndexTranslationList );

        // message severities are managed via individual GET/SET opcode pairs instead of
        // a configuration space link...

        return true;
    }
    
    /**
     * Positions of the four severity strings in the combo models built by the constructor. They
     * also serve as the slot numbers of AlertSeverityIndexTranslationList.
     */
    private static final int SevIdxNone = 0;
    private static final int SevIdxCritical = 1;
    private static final int SevIdxWarning = 2;
    private static final int SevIdxAll = 3;
    
    /**
     * Static and shared by all instances, so writing a slot affects every page of this class. Each
     * slot holds its own index, so as filled the translation leaves values unchanged; for example,
     * Warning at combo index 2 stays 2.
     */
    static int[] AlertSeverityIndexTranslationList = new int[4];    
    /**
     * Runs once when the class is initialized, before any constructor, so the list is already
     * filled when initPage passes it to addComboBoxIndexTranslations.
     */
    static 
    {
        AlertSeverityIndexTranslationList[SevIdxNone] = 0;
        AlertSeverityIndexTranslationList[SevIdxCritical] = 1;
        AlertSeverityIndexTranslationList[SevIdxWarning] = 2;
        AlertSeverityIndexTranslationList[SevIdxAll] = 3;
    }    


    //-----------------------------------------------------------------------------------------
    // Overriding of base class functions to handle input when the request/store data is loaded
    //-----------------------------------------------------------------------------------------

    // Saved to be able to recreate the bitfield's value
    private int SyslogFilterSeverityLoadedValue = 0;
    
    /**
     * Returns a vector with all SIP to be exeucuted on input
     */
    @Override
    public Vector<SIP> getInputRequestData()
    {
        // get request SIPs the by the base class
        Vector<SIP> requestSips = super.getInputRequestData();
        
        // The base class list comes first and one request for key 7017 is appended, so the
        // bitfield is fetched together with the linked values. 57345 here pairs with 57346 in
        // getModifiedStoreData, both for the same 7017.
        SVTrace.print(3, "CmPageIrmcS4Syslog.getInputRequestData(): Additionally request the bit filed values...");
        requestSips.add( new SIP( 57345, 7017 ) );

        // Returns the same vector the base class built, now one element longer.
        return requestSips;
    }    

    /**
     * Evaluates the reply of the message severity bitfield request and sets the
     * check boxes accordingly. Returns 'true' when the reply was handled.
     */
    @Override
    protected boolean OnComponentReplyData( SIP replyData, Vector<SIP> additionalRequests )
    {
        // A failed reply falls through to false without touching the checkboxes or the saved
        // value. After a failed load, SyslogFilterSeverityLoadedValue keeps its earlier value,
        // which is 0 on a fresh page.
        if (replyData.Success())
        {
            // Only key 7017 is handled here. Replies for other keys return false, leaving them to
            // the caller's own handling.
            if (replyData.OpCodeExt() == 7017)
            {
                // Saved whole so getModifiedStoreData can compare against it. If the reply carries
                // bits above the low four, the packed checkbox value (at most 15) can never equal
                // it, and every modified-only store includes the bitfield.
                SyslogFilterSeverityLoadedValue = replyData.DataValue();

                SVTrace.print(3, "CmPageIrmcS4Syslog.OnComponentReplyData(): Additionally request the bit field values...");

                // Set comps value check boxes initially (after data loading)
                checkMsgSeverityCritical .setSelected((SyslogFilterSeverityLoadedValue & 8) != 0);
                // Bit weights are Critical 8, Major 4, Minor 2 and Informational 1. For example, a
                // loaded 10 (8+2) checks Critical and Minor and clears Major and Informational.
                // getModifiedStoreData must use the same weights.
                checkMsgSeverityMinor.setSelected((SyslogFilterSeverityLoadedValue & 2) != 0);
                checkMsgSeverityMajor.setSelected((SyslogFilterSeverityLoadedValue & 4) != 0);
                checkMsgSeverityInformational  .setSelected((SyslogFilterSeverityLoadedValue & 1) != 0);

                // No more SIPs to load
                return true;
            }
        }
        // Signals that this override did not consume the reply, either because it failed or
        // because it was for another key.
        return false;
    }


    /**
     * Extends the base store list with the bitfield SIP. The base class is called first, so its
     * SIPs precede the bitfield SIP in the returned vector.
     */
    @Override
    public Vector<SIP> getModifiedStoreData(boolean modifiedOnly)
    {
        Vector<SIP> storeSips = super.getModifiedStoreData(modifiedOnly);

        SVTrace.print(3, "CmPageIrmcS4Syslog.getModifiedStoreData():   checking components checkMsgSeverityXxx...");


        // create setValue from bitfield check box component values
        int setValue = 0;
        // Packing mirrors the unpacking in OnComponentReplyData bit for bit. All four boxes
        // checked gives 15, none gives 0, and Critical plus Informational gives 8|1 = 9.
        if (checkMsgSeverityCritical.isSelected())
             setValue |= 8;
        if (checkMsgSeverityMinor.isSelected())
             setValue |= 2;
        if (checkMsgSeverityMajor.isSelected())
             setValue |= 4;
        if (checkMsgSeverityInformational .isSelected())
             setValue |= 1;

        // store the bitfield, if modifiedOnly flag not set or CompValue != SyslogFilterSeverityLoadedValue
        if (!modifiedOnly || (setValue != SyslogFilterSeverityLoadedValue))
        {
            // Example: with a loaded 10 and the user switching to Critical plus Informational,
            // setValue is 9, which differs, so the SIP is added even with modifiedOnly set.
            // Leaving the boxes as loaded yields 10 again and adds nothing.
            SVTrace.print(3, "CmPageIrmcS4Syslog.getModifiedStoreData():   -> data modified, add to SIP array");

            // Uses the same 7017 that the request asked for and the reply handler tests; 57346 is
            // the partner of the 57345 used in getInputRequestData.
            SIP sip = new SIP(57346, 7017 );
            // setValue is at most 15, so it fits in the single data byte.
            sip.SetDataByte(setValue);
            storeSips.add( sip );
        }

        // With modifiedOnly true and unchanged checkboxes, the vector holds only what the base
        // class returned.
        return storeSips;
    }


    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // One button group per server row. Each later receives that row's TCP and UDP radio
        // buttons, so the two are mutually exclusive.
        btnGroupProtocol1 = new SVButtonGroup();
        btnGroupProtocol2 = new SVButtonGroup();
        btnGroupProtocol3 = new SVButtonGroup();
        pSyslogConfig = new SVPanel();
        checkboxEnableForwarding = new SVCheckBox();
        pServerAddresses = new SVPanel();
        lblServerName1 = new SVLabel();
        lblPort1 = new SVLabel();
        lblProtocol1 = new SVLabel();
        lblLogType1 = new SVLabel();
        inpServerName1 = new SVTextField();
        inpPort1 = new SVTextField();
        radioProtocolTcp1 = new SVRadioButton();
        radioProtocolUdp1 = new SVRadioButton();
        checkboxLogTypeIel1 = new SVCheckBox();
        checkboxLogTypeSel1 = new SVCheckBox();
        lblServerName2 = new SVLabel();
        lblPort2 = new SVLabel();
        lblProtocol2 = new SVLabel();
        lblLogType2 = new SVLabel();
        inpServerName2 = new SVTextField();
        inpPort2 = new SVTextField();
        radioProtocolTcp2 = new SVRadioButton();
        radioProtocolUdp2 = new SVRadioButton();
        checkboxLogTypeIel2 = new SVCheckBox();
        checkboxLogTypeSel2 = new SVCheckBox();
        lblServerName3 = new SVLabel();
        lblPort3 = new SVLabel();
        lblProtocol3 = new SVLabel();
        lblLogType3 = new SVLabel();
        inpServerName3 = new SVTextField();
        inpPort3 = new SVTextField();
        radioProtocolTcp3 = new SVRadioButton();
        radioProtocolUdp3 = new SVRadioButton();
        checkboxLogTypeIel3 = new SVCheckBox();
        checkboxLogTypeSel3 = new SVCheckBox();
        pFilteringOptions = new SVPanel();
        lblFilteringScope = new SVLabel();
        comboFilteringScope = new SVComboBox();
        lblSeverityFanSensors = new SVLabel();
        lblSeverityHardwareErrors = new SVLabel();
        lblSeverityPostErrors = new SVLabel();
        lblSeveritySystemStatus = new SVLabel();
        lblSeverityNetworkErrros = new SVLabel();
        lblSeveritySystemPower = new SVLabel();
        lblSeverityOtherErrors = new SVLabel();
        lblSeverityTempSensors = new SVLabel();
        lblSeveritySystemHang = new SVLabel();
        lblSeveritySecurity = new SVLabel();
        lblSeverityDiskErrors = new SVLabel();
        lblSeverityRemoteMgmt = new SVLabel();
        lblSeverityMemory = new SVLabel();
        comboSeverityFanSensors = new SVComboBox();
        comboSeverityHardwareErrors = new SVComboBox();
        comboSeverityPostErrors = new SVComboBox();
        comboSeveritySystemStatus = new SVComboBox();
        comboSeverityNetworkErrors = new SVComboBox();
        comboSeveritySystemPower = new SVComboBox();
        comboSeverityOtherErrors = new SVComboBox();
        comboSeverityTempSensors = new SVComboBox();
        comboSeveritySystemHang = new SVComboBox();
        comboSeveritySecurity = new SVComboBox();
        comboSeverityDiskErrors = new SVComboBox();
        comboSeverityRemoteMgmt = new SVComboBox();
        comboSeverityMemory = new SVComboBox();
        lblMessageSeverity = new SVLabel();
        checkMsgSeverityCritical = new SVCheckBox();
        checkMsgSeverityMajor = new SVCheckBox();
        checkMsgSeverityMinor = new SVCheckBox();
        checkMsgSeverityInformational = new SVCheckBox();

        // Every component below receives a name through setName. The constructor and initPage
        // select filtering controls by these names, so renaming a comboSeverity or lblSeverity
        // field's name changes which rules apply to it.
        setName("Form"); // NOI18N

        // Border titles and all captions on this page are looked up through ResourceStrings rather
        // than written inline.
        pSyslogConfig.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcS4Syslog_PanelConfiguration")));
        pSyslogConfig.setName("pSyslogConfig"); // NOI18N

        checkboxEnableForwarding.setText(ResourceStrings.getString("PageIrmcS4Syslog_EnableLogForwarding"));
        // OR-ing BOLD into the current style keeps any style the font already has and adds bold.
        // The same pattern is used for every label and for this checkbox.
        checkboxEnableForwarding.setFont(checkboxEnableForwarding.getFont().deriveFont(checkboxEnableForwarding.getFont().getStyle() | java.awt.Font.BOLD));
        checkboxEnableForwarding.setName("checkboxEnableForwarding"); // NOI18N

        pServerAddresses.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcS4Syslog_PanelServerAddresses")));
        pServerAddresses.setName("pServerAddresses"); // NOI18N

        lblServerName1.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerName1"));
        lblServerName1.setFont(lblServerName1.getFont().deriveFont(lblServerName1.getFont().getStyle() | java.awt.Font.BOLD));
        lblServerName1.setName("lblServerName1"); // NOI18N

        lblPort1.setHorizontalAlignment(SwingConstants.LEFT);
        lblPort1.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerPort"));
        lblPort1.setFont(lblPort1.getFont().deriveFont(lblPort1.getFont().getStyle() | java.awt.Font.BOLD));
        lblPort1.setName("lblPort1"); // NOI18N

        lblProtocol1.setHorizontalAlignment(SwingConstants.LEFT);
        lblProtocol1.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerProtocol"));
        lblProtocol1.setFont(lblProtocol1.getFont().deriveFont(lblProtocol1.getFont().getStyle() | java.awt.Font.BOLD));
        lblProtocol1.setName("lblProtocol1"); // NOI18N

        lblLogType1.setHorizontalAlignment(SwingConstants.LEFT);
        lblLogType1.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerLogType"));
        lblLogType1.setFont(lblLogType1.getFont().deriveFont(lblLogType1.getFont().getStyle() | java.awt.Font.BOLD));
        lblLogType1.setName("lblLogType1"); // NOI18N

        inpServerName1.setName("inpServerName1"); // NOI18N

        inpPort1.setName("inpPort1"); // NOI18N

        // Adding both radio buttons to btnGroupProtocol1 lets only one be selected. This is what
        // allows the two links in initPage to share key 7015 at index 0.
        btnGroupProtocol1.add(radioProtocolTcp1);
        radioProtocolTcp1.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerProtocolTcp"));
        radioProtocolTcp1.setName("radioProtocolTcp1"); // NOI18N

        btnGroupProtocol1.add(radioProtocolUdp1);
        radioProtocolUdp1.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerProtocolUdp"));
        radioProtocolUdp1.setName("radioProtocolUdp1"); // NOI18N

        // The two log-type captions use the same resource keys in all three rows, as do the port,
        // protocol and log-type labels.
        checkboxLogTypeIel1.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerLogTypeIel"));
        checkboxLogTypeIel1.setName("checkboxLogTypeIel1"); // NOI18N

        checkboxLogTypeSel1.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerLogTypeSel"));
        checkboxLogTypeSel1.setName("checkboxLogTypeSel1"); // NOI18N

        // Row 2 repeats row 1's setup with its own fields and btnGroupProtocol2; row 3 follows the
        // same pattern with btnGroupProtocol3.
        lblServerName2.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerName2"));
        lblServerName2.setFont(lblServerName2.getFont().deriveFont(lblServerName2.getFont().getStyle() | java.awt.Font.BOLD));
        lblServerName2.setName("lblServerName2"); // NOI18N

        lblPort2.setHorizontalAlignment(SwingConstants.LEFT);
        lblPort2.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerPort"));
        lblPort2.setFont(lblPort2.getFont().deriveFont(lblPort2.getFont().getStyle() | java.awt.Font.BOLD));
        lblPort2.setName("lblPort2"); // NOI18N

        lblProtocol2.setHorizontalAlignment(SwingConstants.LEFT);
        lblProtocol2.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerProtocol"));
        lblProtocol2.setFont(lblProtocol2.getFont().deriveFont(lblProtocol2.getFont().getStyle() | java.awt.Font.BOLD));
        lblProtocol2.setName("lblProtocol2"); // NOI18N

        lblLogType2.setHorizontalAlignment(SwingConstants.LEFT);
        lblLogType2.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerLogType"));
        lblLogType2.setFont(lblLogType2.getFont().deriveFont(lblLogType2.getFont().getStyle() | java.awt.Font.BOLD));
        lblLogType2.setName("lblLogType2"); // NOI18N

        inpServerName2.setName("inpServerName2"); // NOI18N

        inpPort2.setName("inpPort2"); // NOI18N

        btnGroupProtocol2.add(radioProtocolTcp2);
        radioProtocolTcp2.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerProtocolTcp"));
        radioProtocolTcp2.setName("radioProtocolTcp2"); // NOI18N

        btnGroupProtocol2.add(radioProtocolUdp2);
        radioProtocolUdp2.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerProtocolUdp"));
        radioProtocolUdp2.setName("radioProtocolUdp2"); // NOI18N

        checkboxLogTypeIel2.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerLogTypeIel"));
        checkboxLogTypeIel2.setName("checkboxLogTypeIel2"); // NOI18N

        checkboxLogTypeSel2.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerLogTypeSel"));
        checkboxLogTypeSel2.setName("checkboxLogTypeSel2"); // NOI18N

        lblServerName3.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerName3"));
        lblServerName3.setFont(lblServerName3.getFont().deriveFont(lblServerName3.getFont().getStyle() | java.awt.Font.BOLD));
        lblServerName3.setName("lblServerName3"); // NOI18N

        lblPort3.setHorizontalAlignment(SwingConstants.LEFT);
        lblPort3.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerPort"));
        lblPort3.setFont(lblPort3.getFont().deriveFont(lblPort3.getFont().getStyle() | java.awt.Font.BOLD));
        lblPort3.setName("lblPort3"); // NOI18N

        lblProtocol3.setHorizontalAlignment(SwingConstants.LEFT);
        lblProtocol3.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerProtocol"));
        lblProtocol3.setFont(lblProtocol3.getFont().deriveFont(lblProtocol3.getFont().getStyle() | java.awt.Font.BOLD));
        lblProtocol3.setName("lblProtocol3"); // NOI18N

        lblLogType3.setHorizontalAlignment(SwingConstants.LEFT);
        lblLogType3.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerLogType"));
        lblLogType3.setFont(lblLogType3.getFont().deriveFont(lblLogType3.getFont().getStyle() | java.awt.Font.BOLD));
        lblLogType3.setName("lblLogType3"); // NOI18N

        inpServerName3.setName("inpServerName3"); // NOI18N

        inpPort3.setName("inpPort3"); // NOI18N

        btnGroupProtocol3.add(radioProtocolTcp3);
        radioProtocolTcp3.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerProtocolTcp"));
        radioProtocolTcp3.setName("radioProtocolTcp3"); // NOI18N

        btnGroupProtocol3.add(radioProtocolUdp3);
        radioProtocolUdp3.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerProtocolUdp"));
        radioProtocolUdp3.setName("radioProtocolUdp3"); // NOI18N

        checkboxLogTypeIel3.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerLogTypeIel"));
        checkboxLogTypeIel3.setName("checkboxLogTypeIel3"); // NOI18N

        checkboxLogTypeSel3.setText(ResourceStrings.getString("PageIrmcS4Syslog_ServerLogTypeSel"));
        checkboxLogTypeSel3.setName("checkboxLogTypeSel3"); // NOI18N

        // Horizontal layout of the server panel: each row's labels are right-aligned in one column
        // and its fields left-aligned beside them. Name fields are 261 pixels wide and port fields
        // 46, and the radio buttons and checkboxes form two columns 18 pixels apart.
        GroupLayout pServerAddressesLayout = new GroupLayout(pServerAddresses);
        pServerAddresses.setLayout(pServerAddressesLayout);
        // All fields are fixed at their sizes, so any extra width goes into the trailing container
        // gap of at least 59. Row 2 is listed before row 1 in this parallel group, which does not
        // change the vertical order.
        pServerAddressesLayout.setHorizontalGroup(
            pServerAddressesLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pServerAddressesLayout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(pServerAddressesLayout.createSequentialGroup()
                        .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(lblPort2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblServerName2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblProtocol2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblLogType2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(pServerAddressesLayout.createSequentialGroup()
                                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(radioProtocolTcp2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(checkboxLogTypeIel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(checkboxLogTypeSel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(radioProtocolUdp2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(inpPort2, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                            .addComponent(inpServerName2, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(pServerAddressesLayout.createSequentialGroup()
                        .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(lblPort1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblServerName1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblProtocol1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblLogType1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(pServerAddressesLayout.createSequentialGroup()
                                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(radioProtocolTcp1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(checkboxLogTypeIel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(checkboxLogTypeSel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(radioProtocolUdp1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(inpPort1, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                            .addComponent(inpServerName1, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(pServerAddressesLayout.createSequentialGroup()
                        .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(lblPort3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblServerName3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblProtocol3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(lblLogType3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.LEADING)
                            .addGroup(pServerAddressesLayout.createSequentialGroup()
                                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(radioProtocolTcp3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(checkboxLogTypeIel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(checkboxLogTypeSel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(radioProtocolUdp3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                            .addComponent(inpPort3, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                            .addComponent(inpServerName3, GroupLayout.PREFERRED_SIZE, 261, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(59, Short.MAX_VALUE))
        );
        // Vertically each server stacks name, port, protocol and log type. Servers are separated
        // by 18-pixel gaps, and any remaining height is left below the third row.
        pServerAddressesLayout.setVerticalGroup(
            pServerAddressesLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pServerAddressesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(inpServerName1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblServerName1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(inpPort1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPort1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(radioProtocolTcp1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(radioProtocolUdp1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblProtocol1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(checkboxLogTypeIel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkboxLogTypeSel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblLogType1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(inpServerName2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblServerName2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(inpPort2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPort2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(radioProtocolTcp2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(radioProtocolUdp2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblProtocol2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(checkboxLogTypeIel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkboxLogTypeSel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblLogType2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(inpServerName3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblServerName3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(inpPort3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPort3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(radioProtocolTcp3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(radioProtocolUdp3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblProtocol3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(pServerAddressesLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(checkboxLogTypeIel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkboxLogTypeSel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblLogType3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The children configured from here on are exactly the components the constructor and
        // initPage iterate over by name in pFilteringOptions.
        pFilteringOptions.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcS4Syslog_PanelFilteringOptions")));
        pFilteringOptions.setName("pFilteringOptions"); // NOI18N

        lblFilteringScope.setText(ResourceStrings.getString("PageIrmcS4Syslog_FilteringScope"));
        lblFilteringScope.setFont(lblFilteringScope.getFont().deriveFont(lblFilteringScope.getFont().getStyle() | java.awt.Font.BOLD));
        lblFilteringScope.setName("lblFilteringScope"); // NOI18N

        comboFilteringScope.setName("comboFilteringScope"); // NOI18N

        // The category labels reuse resource keys from the PageIrmcUsers e-mail alerting set, as
        // do the severity strings filled into the combos by the constructor.
        lblSeverityFanSensors.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingFanSensors"));
        lblSeverityFanSensors.setFont(lblSeverityFanSensors.getFont().deriveFont(lblSeverityFanSensors.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeverityFanSensors.setName("lblSeverityFanSensors"); // NOI18N

        lblSeverityHardwareErrors.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingHardwareErrors"));
        lblSeverityHardwareErrors.setFont(lblSeverityHardwareErrors.getFont().deriveFont(lblSeverityHardwareErrors.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeverityHardwareErrors.setName("lblSeverityHardwareErrors"); // NOI18N

        lblSeverityPostErrors.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingPOSTErrors"));
        lblSeverityPostErrors.setFont(lblSeverityPostErrors.getFont().deriveFont(lblSeverityPostErrors.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeverityPostErrors.setName("lblSeverityPostErrors"); // NOI18N

        lblSeveritySystemStatus.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingSystemStatus"));
        lblSeveritySystemStatus.setFont(lblSeveritySystemStatus.getFont().deriveFont(lblSeveritySystemStatus.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeveritySystemStatus.setName("lblSeveritySystemStatus"); // NOI18N

        lblSeverityNetworkErrros.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingNetworkErrors"));
        lblSeverityNetworkErrros.setFont(lblSeverityNetworkErrros.getFont().deriveFont(lblSeverityNetworkErrros.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeverityNetworkErrros.setName("lblSeverityNetworkErrros"); // NOI18N

        lblSeveritySystemPower.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingSystemPower"));
        lblSeveritySystemPower.setFont(lblSeveritySystemPower.getFont().deriveFont(lblSeveritySystemPower.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeveritySystemPower.setName("lblSeveritySystemPower"); // NOI18N

        lblSeverityOtherErrors.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingOtherErrors"));
        lblSeverityOtherErrors.setFont(lblSeverityOtherErrors.getFont().deriveFont(lblSeverityOtherErrors.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeverityOtherErrors.setName("lblSeverityOtherErrors"); // NOI18N

        lblSeverityTempSensors.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingTemperatureSensors"));
        lblSeverityTempSensors.setFont(lblSeverityTempSensors.getFont().deriveFont(lblSeverityTempSensors.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeverityTempSensors.setName("lblSeverityTempSensors"); // NOI18N

        lblSeveritySystemHang.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingSystemHang"));
        lblSeveritySystemHang.setFont(lblSeveritySystemHang.getFont().deriveFont(lblSeveritySystemHang.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeveritySystemHang.setName("lblSeveritySystemHang"); // NOI18N

        lblSeveritySecurity.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingSecurity"));
        lblSeveritySecurity.setFont(lblSeveritySecurity.getFont().deriveFont(lblSeveritySecurity.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeveritySecurity.setName("lblSeveritySecurity"); // NOI18N

        lblSeverityDiskErrors.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingDiskControllers"));
        lblSeverityDiskErrors.setFont(lblSeverityDiskErrors.getFont().deriveFont(lblSeverityDiskErrors.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeverityDiskErrors.setName("lblSeverityDiskErrors"); // NOI18N

        lblSeverityRemoteMgmt.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingRemoteManagement"));
        lblSeverityRemoteMgmt.setFont(lblSeverityRemoteMgmt.getFont().deriveFont(lblSeverityRemoteMgmt.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeverityRemoteMgmt.setName("lblSeverityRemoteMgmt"); // NOI18N

        lblSeverityMemory.setText(ResourceStrings.getString("PageIrmcUsers_EMailAlertingMemory"));
        lblSeverityMemory.setFont(lblSeverityMemory.getFont().deriveFont(lblSeverityMemory.getFont().getStyle() | java.awt.Font.BOLD));
        lblSeverityMemory.setName("lblSeverityMemory"); // NOI18N

        // The severity combos only get names here. Their models are set in the constructor after
        // this method returns, and the names are what select them there.
        comboSeverityFanSensors.setName("comboSeverityFanSensors"); // NOI18N

        comboSeverityHardwareErrors.setName("comboSeverityHardwareErrors"); // NOI18N

        comboSeverityPostErrors.setName("comboSeverityPostErrors"); // NOI18N

        comboSeveritySystemStatus.setName("comboSeveritySystemStatus"); // NOI18N

        comboSeverityNetworkErrors.setName("comboSeverityNetworkErrors"); // NOI18N

        comboSeveritySystemPower.setName("comboSeveritySystemPower"); // NOI18N

        comboSeverityOtherErrors.setName("comboSeverityOtherErrors"); // NOI18N

        comboSeverityTempSensors.setName("comboSeverityTempSensors"); // NOI18N

        comboSeveritySystemHang.setName("comboSeveritySystemHang"); // NOI18N

        comboSeveritySecurity.setName("comboSeveritySecurity"); // NOI18N

        comboSeverityDiskErrors.setName("comboSeverityDiskErrors"); // NOI18N

        comboSeverityRemoteMgmt.setName("comboSeverityRemoteMgmt"); // NOI18N

        comboSeverityMemory.setName("comboSeverityMemory"); // NOI18N

        lblMessageSeverity.setText(ResourceStrings.getString("PageIrmcS4Syslog_MessageSeverity"));
        lblMessageSeverity.setFont(lblMessageSeverity.getFont().deriveFont(lblMessageSeverity.getFont().getStyle() | java.awt.Font.BOLD));
        lblMessageSeverity.setName("lblMessageSeverity"); // NOI18N

        // Only captions and names are set for these four checkboxes. Their bit weights live in
        // OnComponentReplyData and getModifiedStoreData.
        checkMsgSeverityCritical.setText(ResourceStrings.getString("PageIrmcS4Syslog_SeverityCritical"));
        checkMsgSeverityCritical.setName("checkMsgSeverityCritical"); // NOI18N

        checkMsgSeverityMajor.setText(ResourceStrings.getString("PageIrmcS4Syslog_SeverityMajor"));
        checkMsgSeverityMajor.setName("checkMsgSeverityMajor"); // NOI18N

        checkMsgSeverityMinor.setText(ResourceStrings.getString("PageIrmcS4Syslog_SeverityMinor"));
        checkMsgSeverityMinor.setName("checkMsgSeverityMinor"); // NOI18N

        checkMsgSeverityInformational.setText(ResourceStrings.getString("PageIrmcS4Syslog_SeverityInformational"));
        checkMsgSeverityInformational.setName("checkMsgSeverityInformational"); // NOI18N

        GroupLayout pFilteringOptionsLayout = new GroupLayout(pFilteringOptions);
        pFilteringOptions.setLayout(pFilteringOptionsLayout);
        // Horizontally there is a right-aligned label column, a left combo column whose rows each
        // end with the right-hand label, and then a right combo column. The fan-sensors row uses a
        // fixed 50-pixel gap, while the other rows use stretchable gaps inside a parallel group
        // created with resizable set to false.
        pFilteringOptionsLayout.setHorizontalGroup(
            pFilteringOptionsLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pFilteringOptionsLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(lblMessageSeverity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblFilteringScope, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityFanSensors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityHardwareErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityPostErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeveritySystemStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityNetworkErrros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeveritySystemPower, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityOtherErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(pFilteringOptionsLayout.createSequentialGroup()
                        .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.LEADING, false)
                            .addGroup(pFilteringOptionsLayout.createSequentialGroup()
                                .addComponent(comboSeveritySystemPower, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(lblSeverityMemory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(pFilteringOptionsLayout.createSequentialGroup()
                                .addComponent(comboSeverityNetworkErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(lblSeverityRemoteMgmt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(pFilteringOptionsLayout.createSequentialGroup()
                                .addComponent(comboSeverityPostErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(lblSeveritySecurity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(pFilteringOptionsLayout.createSequentialGroup()
                                .addComponent(comboSeverityFanSensors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(50, 50, 50)
                                .addComponent(lblSeverityTempSensors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(pFilteringOptionsLayout.createSequentialGroup()
                                .addComponent(comboSeverityHardwareErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(lblSeveritySystemHang, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGroup(pFilteringOptionsLayout.createSequentialGroup()
                                .addComponent(comboSeveritySystemStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(lblSeverityDiskErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(comboSeverityTempSensors, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(comboSeveritySystemHang, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(comboSeveritySecurity, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(comboSeverityDiskErrors, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(comboSeverityRemoteMgmt, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(comboSeverityMemory, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(comboSeverityOtherErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboFilteringScope, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(pFilteringOptionsLayout.createSequentialGroup()
                        .addComponent(checkMsgSeverityCritical, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(checkMsgSeverityMajor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(checkMsgSeverityMinor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(checkMsgSeverityInformational, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertical order is scope, message severities, six paired severity rows and then the lone
        // OtherErrors row. Gaps of 18 and 21 pixels set off the first two blocks.
        pFilteringOptionsLayout.setVerticalGroup(
            pFilteringOptionsLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pFilteringOptionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(comboFilteringScope, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblFilteringScope, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lblMessageSeverity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkMsgSeverityCritical, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkMsgSeverityMajor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkMsgSeverityMinor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(checkMsgSeverityInformational, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(21, 21, 21)
                .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(comboSeverityFanSensors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityFanSensors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboSeverityTempSensors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityTempSensors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(comboSeverityHardwareErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityHardwareErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboSeveritySystemHang, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeveritySystemHang, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(comboSeverityPostErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityPostErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboSeveritySecurity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeveritySecurity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(comboSeveritySystemStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeveritySystemStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboSeverityDiskErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityDiskErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(comboSeverityNetworkErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityNetworkErrros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboSeverityRemoteMgmt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityRemoteMgmt, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(comboSeveritySystemPower, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeveritySystemPower, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboSeverityMemory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityMemory, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(pFilteringOptionsLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(comboSeverityOtherErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSeverityOtherErrors, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The configuration panel stacks the forwarding checkbox, the server panel at preferred
        // height and the filtering panel. The filtering panel may grow up to Short.MAX_VALUE and
        // so takes any extra height.
        GroupLayout pSyslogConfigLayout = new GroupLayout(pSyslogConfig);
        pSyslogConfig.setLayout(pSyslogConfigLayout);
        pSyslogConfigLayout.setHorizontalGroup(
            pSyslogConfigLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, pSyslogConfigLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pSyslogConfigLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(pFilteringOptions, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pServerAddresses, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(Alignment.LEADING, pSyslogConfigLayout.createSequentialGroup()
                        .addComponent(checkboxEnableForwarding, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pSyslogConfigLayout.setVerticalGroup(
            pSyslogConfigLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(pSyslogConfigLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(checkboxEnableForwarding, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(pServerAddresses, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pFilteringOptions, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The page holds only pSyslogConfig. It stretches horizontally and stays at preferred
        // height, with the leftover height placed below it.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pSyslogConfig, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pSyslogConfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private SVButtonGroup btnGroupProtocol1;
    /**
     * Button groups for rows 2 and 3, filled with their TCP and UDP buttons in initComponents.
     */
    private SVButtonGroup btnGroupProtocol2;
    private SVButtonGroup btnGroupProtocol3;
    /**
     * The message-severity checkboxes have no key links. Their state travels only through the 7017
     * bitfield, with Critical 8, Informational 1, Major 4 and Minor 2.
     */
    private SVCheckBox checkMsgSeverityCritical;
    private SVCheckBox checkMsgSeverityInformational;
    private SVCheckBox checkMsgSeverityMajor;
    private SVCheckBox checkMsgSeverityMinor;
    /**
     * Linked to key 7008 and used as the enable source for every child of both inner panels.
     */
    private SVCheckBox checkboxEnableForwarding;
    /**
     * Log-type checkboxes: the Iel ones use key 7009 and the Sel ones 7010, and the trailing digit
     * is the row index plus one.
     */
    private SVCheckBox checkboxLogTypeIel1;
    private SVCheckBox checkboxLogTypeIel2;
    private SVCheckBox checkboxLogTypeIel3;
    private SVCheckBox checkboxLogTypeSel1;
    private SVCheckBox checkboxLogTypeSel2;
    private SVCheckBox checkboxLogTypeSel3;
    /**
     * Linked to key 7016. The disable rules in initPage test whether its index is 0 or 1.
     */
    private SVComboBox comboFilteringScope;
    /**
     * Severity combos, each with its own key and the shared translation list. Their names must
     * keep the comboSeverity prefix for the model fill and the scope rule.
     */
    private SVComboBox comboSeverityDiskErrors;
    private SVComboBox comboSeverityFanSensors;
    private SVComboBox comboSeverityHardwareErrors;
    private SVComboBox comboSeverityMemory;
    private SVComboBox comboSeverityNetworkErrors;
    private SVComboBox comboSeverityOtherErrors;
    private SVComboBox comboSeverityPostErrors;
    private SVComboBox comboSeverityRemoteMgmt;
    private SVComboBox comboSeveritySecurity;
    private SVComboBox comboSeveritySystemHang;
    private SVComboBox comboSeveritySystemPower;
    private SVComboBox comboSeveritySystemStatus;
    private SVComboBox comboSeverityTempSensors;
    /**
     * Port fields use key 7014 and name fields 7013, both indexed by row number minus one.
     */
    private SVTextField inpPort1;
    private SVTextField inpPort2;
    private SVTextField inpPort3;
    private SVTextField inpServerName1;
    private SVTextField inpServerName2;
    private SVTextField inpServerName3;
    /**
     * Labels have no key links. Those in the inner panels follow the forwarding-checkbox rule, and
     * the lblSeverity ones also follow the scope rule.
     */
    private SVLabel lblFilteringScope;
    private SVLabel lblLogType1;
    private SVLabel lblLogType2;
    private SVLabel lblLogType3;
    private SVLabel lblMessageSeverity;
    private SVLabel lblPort1;
    private SVLabel lblPort2;
    private SVLabel lblPort3;
    private SVLabel lblProtocol1;
    private SVLabel lblProtocol2;
    private SVLabel lblProtocol3;
    private SVLabel lblServerName1;
    private SVLabel lblServerName2;
    private SVLabel lblServerName3;
    private SVLabel lblSeverityDiskErrors;
    private SVLabel lblSeverityFanSensors;
    private SVLabel lblSeverityHardwareErrors;
    private SVLabel lblSeverityMemory;
    /**
     * This name still starts with lblSeverity, so the prefix loop in initPage picks it up.
     */
    private SVLabel lblSeverityNetworkErrros;
    private SVLabel lblSeverityOtherErrors;
    private SVLabel lblSeverityPostErrors;
    private SVLabel lblSeverityRemoteMgmt;
    private SVLabel lblSeveritySecurity;
    private SVLabel lblSeveritySystemHang;
    private SVLabel lblSeveritySystemPower;
    private SVLabel lblSeveritySystemStatus;
    private SVLabel lblSeverityTempSensors;
    /**
     * Both inner panels are walked with getComponents() in initPage, so anything placed in them
     * inherits the forwarding rule. pFilteringOptions is also walked by the constructor.
     */
    private SVPanel pFilteringOptions;
    private SVPanel pServerAddresses;
    /**
     * Holds the forwarding checkbox and both inner panels; no loop walks its children.
     */
    private SVPanel pSyslogConfig;
    /**
     * TCP buttons link with 1 and UDP buttons with 0 on key 7015 at the row index; each pair
     * shares one button group.
     */
    private SVRadioButton radioProtocolTcp1;
    private SVRadioButton radioProtocolTcp2;
    private SVRadioButton radioProtocolTcp3;
    private SVRadioButton radioProtocolUdp1;
    private SVRadioButton radioProtocolUdp2;
    private SVRadioButton radioProtocolUdp3;
    // End of variables declaration//GEN-END:variables

}
