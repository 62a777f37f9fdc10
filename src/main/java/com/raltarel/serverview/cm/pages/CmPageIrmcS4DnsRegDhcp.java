/*
 * A settings page that shows and edits how the management controller registers itself in DNS
 * through DHCP, along with the name, serial-number and extension options. The checkboxes and text
 * fields are linked to config-space entries in initPage, and the base class reads, compares and
 * writes them. The register-DNS combo box is handled by hand. On load, getInputRequestData queues
 * the combined 0x14F8 value, OnComponentReplyData turns replies into a combo index, and it falls
 * back to three separate flags when 0x14F8 fails; onLoadPageFinished then applies that index. On
 * save, isDataModified and getModifiedStoreData compare the combo with the stored index and emit
 * either one combined write or a clear-then-set of the separate flags.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Font;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class CmPageIrmcS4DnsRegDhcp extends CmPageBase {

    private static final long serialVersionUID = 1L;

    /**
     * Set only when the 0x14F8 reply succeeds with a number. getModifiedStoreData uses it to
     * choose between one combined write and writes to the three separate flags.
     */
    private boolean registerDnsNewValueSupported;
    /**
     * True once any reply has produced a valid combo index. If it is still false when loading
     * ends, onLoadPageFinished forces the index to None.
     */
    private boolean registerDnsValueReceived;
    /**
     * Baseline combo index from the last load or store. isDataModified and getModifiedStoreData
     * compare the current selection against it to detect a user change.
     */
    private int registerDnsValueIndex;

    /**
     * These indices must match the order of the strings put into the combo model in the
     * constructor. They also map one-to-one onto the combined 0x14F8 values 0 to 3 in both
     * directions.
     */
    final int RegisterDnsSelectionIndexNone          = 0;
    final int RegisterDnsSelectionIndexRegDhcp       = 1;
    final int RegisterDnsSelectionIndexRegDhcpFqdn   = 2;
    final int RegisterDnsSelectionIndexDnsUpdate     = 3;

    /** Creates new form CmPageIrmcS4DnsRegDhcp */
    public CmPageIrmcS4DnsRegDhcp() {
        // Must run first because it creates comboRegDhcp, whose placeholder model is replaced just
        // below.
        initComponents();

        // setup "DHCP/RADIUS Update via DHCP" combo box
        String[] regDhcpStrings = {
            ResourceStrings.getString ("PageIrmcDhcp_RegisterNone"),
            ResourceStrings.getString ("PageIrmcDhcp_RegisterDHCPAddressInDNS"),
            ResourceStrings.getString ("PageIrmcDhcp_RegisterFQDNInDNS"),
            ResourceStrings.getString ("PageIrmcDhcp_DnsUpdateEnabled")
        };
        // Replaces the single placeholder entry from initComponents, so selection indices 0 to 3
        // line up with the RegisterDnsSelectionIndex constants.
        comboRegDhcp.setModel (new DefaultComboBoxModel<> (regDhcpStrings));
    }

    @Override
    public boolean initPage ()
    {
        // Each label and text field is registered with the base class against the checkbox placed
        // before it in the layout: the name row with chkUseIrmcName and the extension row with
        // chkAddUserExtension.
        AddItemEnableOnChecked (chkUseIrmcName,               lblIrmcName);
        AddItemEnableOnChecked (chkUseIrmcName,               txtIrmcName);
        AddItemEnableOnChecked (chkAddUserExtension,          lblExtension);
        AddItemEnableOnChecked (chkAddUserExtension,          txtExtension);

        // Checkboxes and text fields linked here are read, compared and stored by the base class
        // through the super calls in the overrides below, so this page never touches their config
        // values itself.
        AddItemConfigSpaceLink (chkAddSerialNumber,  0x1433, 0,      true);
        AddItemConfigSpaceLink (chkUseIrmcName,      0x1431, 0,      true);
        AddItemConfigSpaceLink (chkAddUserExtension, 0x1434, 0,      false);

        // iRMC name and extension are text fields
        AddItemConfigSpaceLink (txtIrmcName,         0x1430, 0, 64, "iRMC");
        // Same form as the name field above, but with 16 in place of 64 and a different trailing
        // string; these two fields are the only text entries the page links.
        AddItemConfigSpaceLink (txtExtension,        0x1432, 0, 16, "-iRMC");

        return true;
    }

    @Override
    public Vector<SIP> getInputRequestData ()
    {
        // Starts from the base class requests for every linked item, then appends the combo box's
        // own read.
        Vector<SIP> requestSips = super.getInputRequestData ();

        // read the new "register DNS" value first; the old values are only
        // requested if the new one is not supported
        requestSips.add (new SIP (57345, 0x14F8, 0)); // ConfBMCRegisterDNS
        // Resets the flags on every reload so a result from an earlier load cannot leak into this
        // one. The stored index itself is only overwritten when a reply or onLoadPageFinished sets
        // it.
        registerDnsNewValueSupported = false;
        registerDnsValueReceived     = false;

        return requestSips;
    }

    @Override
    protected boolean OnComponentReplyData(SIP ReplyData, Vector<SIP> requestSips)
    {
        // Returns true only for the four 0x14xx extensions under opcode 57345 listed below; every
        // other reply is reported as not handled here.
        SVTrace.print (3, "IrmcS4DnsRegDhcp.OnComponentReplyData(): handle \"DNS registration\" values...");

        boolean replyHandled = false;

        // read the "DHCP/RADIUS Update via DHCP" combo box values
        if (ReplyData.OpCode() == 57345)
        {
            switch (ReplyData.OpCodeExt())
            {
                // The three separate flags only ever set the index when they are nonzero. A zero
                // or failed reply leaves it unchanged but still counts as handled. If more than
                // one flag is nonzero, the reply processed last decides: for example, 0x144A=1
                // followed by 0x143C=1 gives index 3.
                case 0x144A: // ConfBMCRegisterDHCPinDNS
                    if (ReplyData.Success() && ReplyData.HasDataNumber())
                    {
                        if (ReplyData.DataValue() != 0)
                        {
                            registerDnsValueIndex    = RegisterDnsSelectionIndexRegDhcp;
                            registerDnsValueReceived = true;
                            SVTrace.print (3, "IrmcS4DnsRegDhcp.OnComponentReplyData(): old ConfBMCRegisterDHCPinDNS value received, set selection index = " + registerDnsValueIndex);
                        }
                    }
                    replyHandled = true;
                    break;
                case 0x1435: // ConfBMCRegisterFqdnWithDhcpInDNS
                    if (ReplyData.Success() && ReplyData.HasDataNumber())
                    {
                        if (ReplyData.DataValue() != 0)
                        {
                            registerDnsValueIndex    = RegisterDnsSelectionIndexRegDhcpFqdn;
                            registerDnsValueReceived = true;
                            SVTrace.print (3, "IrmcS4DnsRegDhcp.OnComponentReplyData(): old ConfBMCRegisterFqdnWithDhcpInDNS value received, set selection index = " + registerDnsValueIndex);
                        }
                    }
                    replyHandled = true;
                    break;
                case 0x143C: // ConfBMCDNSUpdateEnabled
                    if (ReplyData.Success() && ReplyData.HasDataNumber())
                    {
                        if (ReplyData.DataValue() != 0)
                        {
                            registerDnsValueIndex    = RegisterDnsSelectionIndexDnsUpdate;
                            registerDnsValueReceived = true;
                            SVTrace.print (3, "IrmcS4DnsRegDhcp.OnComponentReplyData(): old ConfBMCDNSUpdateEnabled value received, set selection index = " + registerDnsValueIndex);
                        }
                    }
                    replyHandled = true;
                    break;
                // A successful numeric reply marks the combined value as supported. In that case
                // the three separate flags are never requested, so only this case sets the index
                // on this path.
                case 0x14F8: // ConfBMCRegisterDNS
                    // if successful the new CSV is supported -> set registerDnsNewValueSupported
                    if (ReplyData.Success() && ReplyData.HasDataNumber())
                    {
                        registerDnsNewValueSupported = true;

                        // map value to the appropriate combo box string
                        int value = ReplyData.DataValue ();
                        SVTrace.print (3, "IrmcS4DnsRegDhcp.OnComponentReplyData(): new ConfBMCRegisterDNS value " + value + " received, set selection index");
                        // Values 0 to 3 map directly to the same combo index. Any other value sets
                        // no index and leaves registerDnsValueReceived false.
                        switch (value)
                        {
                            case 0: // none
                                registerDnsValueIndex    = RegisterDnsSelectionIndexNone;
                                registerDnsValueReceived = true;
                                break;
                            case 1: // register DHCP address in DNS
                                registerDnsValueIndex    = RegisterDnsSelectionIndexRegDhcp;
                                registerDnsValueReceived = true;
                                break;
                            case 2: // register FQDN in DNS
                                registerDnsValueIndex    = RegisterDnsSelectionIndexRegDhcpFqdn;
                                registerDnsValueReceived = true;
                                break;
                            case 3: // DNS update enabled
                                registerDnsValueIndex    = RegisterDnsSelectionIndexDnsUpdate;
                                registerDnsValueReceived = true;
                                break;
                        }

                        if (registerDnsValueReceived)
                        {
                            SVTrace.print (3, "IrmcS4DnsRegDhcp.OnComponentReplyData(): mapped to selection index = " + registerDnsValueIndex);
                        }
                        else
                        {
                            // With an unknown value the combined path stays marked as supported,
                            // but onLoadPageFinished falls back to index None. A later save of any
                            // other selection then writes 0x14F8.
                            SVTrace.print (1, "IrmcS4DnsRegDhcp.OnComponentReplyData(): ## ERROR! Unknown value " + value + " received for ConfBMCRegisterDNS - fix this!!");
                        }
                    }
                    else
                    {
                        // no, so it is not supported -> read the old ones...
                        SVTrace.print (3, "IrmcS4DnsRegDhcp.OnComponentReplyData(): new ConfBMCRegisterDNS value not supported, request old values...");
                        // Appends reads of the three separate flags to the requestSips list passed
                        // in. This happens only when the combined read failed or returned no
                        // number, so their replies are handled by the earlier cases of this
                        // switch.
                        requestSips.add (new SIP (57345, 0x144A, 0)); // ConfBMCRegisterDHCPinDNS
                        requestSips.add (new SIP (57345, 0x1435, 0)); // ConfBMCRegisterFqdnWithDhcpInDNS
                        requestSips.add (new SIP (57345, 0x143C, 0)); // ConfBMCDNSUpdateEnabled
                    }
                    replyHandled = true;
                    break;
            }
        }

        // Also false when the opcode matches but the extension is not one of the four listed.
        return replyHandled;
    }

    @Override
    public void onLoadPageFinished (Vector<SIP> Requests)
    {
        // if important data was not received set component value to "None"...
        if (registerDnsValueReceived == false)
        {
            // Covers the separate-flag path when all three replies were zero or failed, for
            // example 0x144A=0, 0x1435=0 and 0x143C=0, which leaves index 0. It also covers an
            // unknown combined value.
            SVTrace.print (3, "IrmcS4DnsRegDhcp.onLoadPageFinished(): none of the \"register DNS\" values set, set component value to \"None\"");
            registerDnsValueIndex = RegisterDnsSelectionIndexNone;
        }

        // update selection index
        comboRegDhcp.setSelectedIndex (registerDnsValueIndex);
    }

    @Override
    public boolean isDataModified ()
    {
        // if "Register DNS" selection index has changed -> we need to update !!
        if (comboRegDhcp.getSelectedIndex () != registerDnsValueIndex)
        {
            SVTrace.print (3, "IrmcS4DnsRegDhcp.isDataModified(): \"Register DNS\" was changed -> isDataModified = true");
            return true;
        }

        // otherwise it depends on the other components...
        return super.isDataModified ();
    }

    @Override
    public Vector<SIP> getModifiedStoreData (boolean modifiedOnly)
    {
        SVTrace.print (3, "IrmcS4DnsRegDhcp.getModifiedStoreData(): Get changed table data and create SIP array with write config space values");

        // first get the SIPs for the other components
        Vector<SIP> storeSips = super.getModifiedStoreData (modifiedOnly);

        // add the SIPs for "Register DNS" if it was changed
        final int selectedIndex = comboRegDhcp.getSelectedIndex ();
        // Nothing is added for the combo when the selection equals the loaded or last-stored
        // index.
        if (selectedIndex != registerDnsValueIndex)
        {
            if (registerDnsNewValueSupported) // new CSV "ConfBMCRegisterDNS" supported?
            {
                SVTrace.print (3, "IrmcS4DnsRegDhcp.getModifiedStoreData(): New CSV \"ConfBMCRegisterDNS\" supported - use that one...");

                // -1 marks "no mapping". It remains for any selection outside 0 to 3, for example
                // -1 when the combo has no selection, and then no write is added.
                int scciValue = -1; // initialize to invalid value

                switch (selectedIndex)
                {
                    case RegisterDnsSelectionIndexNone: // none
                        scciValue = 0;
                        break;
                    case RegisterDnsSelectionIndexRegDhcp: // register DHCP address in DNS
                        scciValue = 1;
                        break;
                    case RegisterDnsSelectionIndexRegDhcpFqdn: // register FQDN in DNS
                        scciValue = 2;
                        break;
                    case RegisterDnsSelectionIndexDnsUpdate: // DNS update enabled
                        scciValue = 3;
                        break;
                }

                // just always write the new CSV !
                if (scciValue != -1) // check for invalid
                {
                    // Opcode 57346 is used for every store in this method. The combo index is
                    // written as a single byte to the same 0x14F8 entry that was read.
                    SIP sip = new SIP (57346, 0x14F8, 0);  // ConfBMCRegisterDNS
                    sip.SetDataByte (scciValue);
                    storeSips.add (sip);
                }
            }
            else // new CSV not supported -> use old ones...
            {
                SVTrace.print (3, "IrmcS4DnsRegDhcp.getModifiedStoreData(): New CSV \"ConfBMCRegisterDNS\" not supported - use old ones...");

                // first CLEAR the previous value...
                SVTrace.print (4, "IrmcS4DnsRegDhcp.getModifiedStoreData():   check previous selection index " + registerDnsValueIndex + " and clear the value first");
                // The separate flags are independent entries, so the previously active one is
                // cleared first. Otherwise two could be left set together. For example, going from
                // index 1 to 3 writes 0x144A=0 and then 0x143C=1.
                switch (registerDnsValueIndex)
                {
                    case RegisterDnsSelectionIndexNone: // none -> nothing to be cleared
                        SVTrace.print (4, "IrmcS4DnsRegDhcp.getModifiedStoreData():   \"None\" -> nothing to be cleared");
                        break;
                    case RegisterDnsSelectionIndexRegDhcp: // register DHCP address in DNS
                        SVTrace.print (4, "IrmcS4DnsRegDhcp.getModifiedStoreData():   \"Register DHCP address in DNS\" -> clear ConfBMCRegisterDHCPinDNS");
                        SIP sip1 = new SIP (57346, 0x144A, 0);  // ConfBMCRegisterDHCPinDNS
                        sip1.SetDataByte (0);
                        storeSips.add (sip1);
                        break;
                    case RegisterDnsSelectionIndexRegDhcpFqdn: // register FQDN in DNS
                        SVTrace.print (4, "IrmcS4DnsRegDhcp.getModifiedStoreData():   \"Register fully qualified domain name (FQDN) via DHCP in DNS\" -> clear ConfBMCRegisterFqdnWithDhcpInDNS");
                        SIP sip2 = new SIP (57346, 0x1435, 0);  // ConfBMCRegisterFqdnWithDhcpInDNS
                        sip2.SetDataByte (0);
                        storeSips.add (sip2);
                        break;
                    case RegisterDnsSelectionIndexDnsUpdate: // DNS update enabled
                        SVTrace.print (4, "IrmcS4DnsRegDhcp.getModifiedStoreData():   \"DNS update enabled\" -> clear ConfBMCDNSUpdateEnabled");
                        SIP sip3 = new SIP (57346, 0x143C, 0);  // ConfBMCDNSUpdateEnabled
                        sip3.SetDataByte (0);
                        storeSips.add (sip3);
                        break;
                }

                // ...and then SET the new value
                SVTrace.print (4, "IrmcS4DnsRegDhcp.getModifiedStoreData():   check new selection index " + selectedIndex + " and set the appropriate value");
                // Selecting None only clears the old flag. For example, going from index 2 to 0
                // emits just 0x1435=0.
                switch (selectedIndex)
                {
                    case RegisterDnsSelectionIndexNone: // none -> nothing to be set
                        SVTrace.print (4, "IrmcS4DnsRegDhcp.getModifiedStoreData():   \"None\" -> nothing to be set");
                        break;
                    case RegisterDnsSelectionIndexRegDhcp: // register DHCP address in DNS
                        SVTrace.print (4, "IrmcS4DnsRegDhcp.getModifiedStoreData():   \"Register DHCP address in DNS\" -> set ConfBMCRegisterDHCPinDNS");
                        SIP sip1 = new SIP (57346, 0x144A, 0);  // ConfBMCRegisterDHCPinDNS
                        sip1.SetDataByte (1);
                        storeSips.add (sip1);
                        break;
                    case RegisterDnsSelectionIndexRegDhcpFqdn: // register FQDN in DNS
                        SVTrace.print (4, "IrmcS4DnsRegDhcp.getModifiedStoreData():   \"Register fully qualified domain name (FQDN) via DHCP in DNS\" -> set ConfBMCRegisterFqdnWithDhcpInDNS");
                        SIP sip2 = new SIP (57346, 0x1435, 0);  // ConfBMCRegisterFqdnWithDhcpInDNS
                        sip2.SetDataByte (1);
                        storeSips.add (sip2);
                        break;
                    case RegisterDnsSelectionIndexDnsUpdate: // DNS update enabled
                        SVTrace.print (4, "IrmcS4DnsRegDhcp.getModifiedStoreData():   \"DNS update enabled\" -> set ConfBMCDNSUpdateEnabled");
                        SIP sip3 = new SIP (57346, 0x143C, 0);  // ConfBMCDNSUpdateEnabled
                        sip3.SetDataByte (1);
                        storeSips.add (sip3);
                        break;
                }
            }

            // update selection index
            registerDnsValueIndex = selectedIndex;
        }

        return storeSips;
    }

    /**
     * Builds all widgets and both layouts. The combo receives only a placeholder model here, which
     * the constructor replaces with the real choices.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        grpDhcpSettings = new SVPanel();
        comboRegDhcp = new SVComboBox();
        chkUseIrmcName = new SVCheckBox();
        lblIrmcName = new SVLabel();
        txtIrmcName = new SVTextField();
        txtExtension = new SVTextField();
        chkAddSerialNumber = new SVCheckBox();
        chkAddUserExtension = new SVCheckBox();
        lblExtension = new SVLabel();

        grpDhcpSettings.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcDhcp_GroupDhcpSettings")));
        // Placeholder only; the constructor sets the four real entries immediately after this
        // method returns.
        comboRegDhcp.setModel(new DefaultComboBoxModel<>(new String[] { "<< Unspecified >>" }));

        chkUseIrmcName.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkUseIrmcName.setText(ResourceStrings.getString("PageIrmcDhcp_UseDefinediRMCName"));
        // Keeps the component's existing font style and adds bold, the same pattern used for every
        // checkbox and label on this page.
        chkUseIrmcName.setFont(chkUseIrmcName.getFont().deriveFont(chkUseIrmcName.getFont().getStyle() | Font.BOLD));
        chkUseIrmcName.setMargin(new Insets(0, 0, 0, 0));
        chkUseIrmcName.setName("chkUseIrmcName");

        lblIrmcName.setHorizontalAlignment(SwingConstants.TRAILING);
        lblIrmcName.setText(ResourceStrings.getString("PageIrmcDhcp_iRMCName"));
        lblIrmcName.setFont(lblIrmcName.getFont().deriveFont(lblIrmcName.getFont().getStyle() | Font.BOLD));

        txtIrmcName.setName("txtIrmcName");

        txtExtension.setName("txtExtension");

        chkAddSerialNumber.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAddSerialNumber.setText(ResourceStrings.getString("PageIrmcDhcp_AddSerialNumber"));
        chkAddSerialNumber.setFont(chkAddSerialNumber.getFont().deriveFont(chkAddSerialNumber.getFont().getStyle() | Font.BOLD));
        chkAddSerialNumber.setMargin(new Insets(0, 0, 0, 0));
        chkAddSerialNumber.setName("chkAddSerialNumber");

        chkAddUserExtension.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAddUserExtension.setText(ResourceStrings.getString("PageIrmcDhcp_AddUserDefinedExtension"));
        chkAddUserExtension.setFont(chkAddUserExtension.getFont().deriveFont(chkAddUserExtension.getFont().getStyle() | Font.BOLD));
        chkAddUserExtension.setMargin(new Insets(0, 0, 0, 0));
        chkAddUserExtension.setName("chkAddUserExtension");

        lblExtension.setHorizontalAlignment(SwingConstants.TRAILING);
        lblExtension.setText(ResourceStrings.getString("PageIrmcDhcp_Extension"));
        lblExtension.setFont(lblExtension.getFont().deriveFont(lblExtension.getFont().getStyle() | Font.BOLD));

        // Horizontally, the combo and the three checkboxes share one left-aligned column. Below
        // them, the labels are right-aligned in front of text fields fixed at 229 pixels wide.
        GroupLayout grpDhcpSettingsLayout = new GroupLayout(grpDhcpSettings);
        grpDhcpSettings.setLayout(grpDhcpSettingsLayout);
        grpDhcpSettingsLayout.setHorizontalGroup(
            grpDhcpSettingsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(grpDhcpSettingsLayout.createSequentialGroup()
                .addContainerGap()
                .add(grpDhcpSettingsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(grpDhcpSettingsLayout.createSequentialGroup()
                        .add(grpDhcpSettingsLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(comboRegDhcp, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .add(chkUseIrmcName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .add(chkAddSerialNumber, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .add(chkAddUserExtension, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(177, Short.MAX_VALUE))
                    .add(grpDhcpSettingsLayout.createSequentialGroup()
                        .add(grpDhcpSettingsLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(lblIrmcName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .add(lblExtension, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(grpDhcpSettingsLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(txtExtension, GroupLayout.PREFERRED_SIZE, 229, GroupLayout.PREFERRED_SIZE)
                            .add(txtIrmcName, GroupLayout.PREFERRED_SIZE, 229, GroupLayout.PREFERRED_SIZE))
                        .add(0, 0, Short.MAX_VALUE))))
        );

        // Vertically: the combo, an 18-pixel gap, the three checkboxes, another 18-pixel gap, then
        // the name and extension rows, each baseline-aligned so label and field text line up.
        grpDhcpSettingsLayout.setVerticalGroup(
            grpDhcpSettingsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(grpDhcpSettingsLayout.createSequentialGroup()
                .addContainerGap()
                .add(comboRegDhcp, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(chkUseIrmcName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAddSerialNumber, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAddUserExtension, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(grpDhcpSettingsLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblIrmcName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .add(txtIrmcName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(grpDhcpSettingsLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtExtension, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .add(lblExtension, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        // The outer layout stretches the group panel across the page's width but keeps it at its
        // preferred height, leaving spare vertical space below it.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(grpDhcpSettings, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(grpDhcpSettings, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(-1, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private SVCheckBox chkAddSerialNumber;
    private SVCheckBox chkAddUserExtension;
    private SVCheckBox chkUseIrmcName;
    /**
     * The only component this page reads and writes itself; all the others go through the base
     * class links set up in initPage.
     */
    private SVComboBox comboRegDhcp;
    private SVPanel grpDhcpSettings;
    private SVLabel lblExtension;
    private SVLabel lblIrmcName;
    private SVTextField txtExtension;
    private SVTextField txtIrmcName;
    // End of variables declaration//GEN-END:variables

}
