/*
 * Builds a network settings page: a DHCP check box above a titled group of three IPv4 address
 * inputs and a titled group holding an interface speed combo box. The constructor runs
 * initComponents and then swaps the combo box model for localized entries. initPage, overridden
 * from CmPageBase, pairs the check box with each address label and input through
 * AddItemDisableOnChecked, then links five controls through AddItemConfigSpaceLink. Because
 * initPage uses the widget fields, it depends on the constructor having built them.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVIpV4AddressInput;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ScuPageRmcIpAddress extends CmPageBase{

    private static final long serialVersionUID = 1L;
    /**
     * JPanel1 and jPanel1 differ only in the case of their first letter: JPanel1 holds the IP
     * address group and jPanel1 the interface speed group.
     */
    private SVPanel JPanel1;
    private SVCheckBox chkDhcpEnable;
    private SVComboBox cmbInterfaceSpeed;
    private SVPanel jPanel1;
    private SVLabel lblInterfaceSpeed;
    private SVLabel lblIpAddress;
    private SVLabel lblStandardGateway;
    private SVLabel lblSubnetMask;
    /**
     * IPv4 inputs that initPage passes to AddItemConfigSpaceLink with no trailing argument, unlike
     * the check box and the combo box.
     */
    private SVIpV4AddressInput txtIpAddress;
    private SVIpV4AddressInput txtStandardGateway;
    private SVIpV4AddressInput txtSubnetMask;

    public ScuPageRmcIpAddress() 
    {
        // cmbInterfaceSpeed is null until this call returns, so the model swap below must follow
        // it. Keep the localized entries in the same order as the literal list in initComponents
        // so that each index keeps the same meaning.
        initComponents();

        // Replace the designer's fixed entries with localized ones
        cmbInterfaceSpeed.setModel(new DefaultComboBoxModel<>(new String[] {
            ResourceStrings.getString("PageRmcIpAddress_SpeedAutoNegotiate"), 
            ResourceStrings.getString("PageRmcIpAddress_Speed100MBitFullDuplex"), 
            ResourceStrings.getString("PageRmcIpAddress_Speed100MBitHalfDuplex"), 
            ResourceStrings.getString("PageRmcIpAddress_Speed10MBitFullDuplex"), 
            ResourceStrings.getString("PageRmcIpAddress_Speed10MBitHalfDuplex")}));


    }

    /**
     * Returns true regardless of what the registration calls do.
     */
    @Override
    public boolean initPage() 
    {
    	// Each of the three labels and three inputs in the address group is registered against
    	// chkDhcpEnable with one call; the interface speed label and combo box are not registered
    	// here.
    	AddItemDisableOnChecked(chkDhcpEnable,lblIpAddress);
    	AddItemDisableOnChecked(chkDhcpEnable,txtIpAddress);
    	AddItemDisableOnChecked(chkDhcpEnable,lblSubnetMask);
    	AddItemDisableOnChecked(chkDhcpEnable,txtSubnetMask);
    	AddItemDisableOnChecked(chkDhcpEnable,lblStandardGateway);
    	AddItemDisableOnChecked(chkDhcpEnable,txtStandardGateway);
    	
        // The five links use the consecutive first arguments 5296 to 5300, each with 0 as the
        // second. Only the check box gets a trailing true and only the combo box a trailing 0; the
        // three address inputs get no trailing argument. The combo box entries keep the order set
        // in the constructor, so indices 0 to 4 stay tied to the same speed texts.
        AddItemConfigSpaceLink(chkDhcpEnable,5299, 0,true);
        AddItemConfigSpaceLink(txtIpAddress,5296, 0);
        AddItemConfigSpaceLink(txtSubnetMask,5297, 0);
        AddItemConfigSpaceLink(txtStandardGateway,5298, 0);
        AddItemConfigSpaceLink(cmbInterfaceSpeed,5300, 0,0);
        
        return true;
    }

    
    private void initComponents() 
    {

        chkDhcpEnable = new SVCheckBox();
        JPanel1 = new SVPanel();
        lblIpAddress = new SVLabel();
        lblSubnetMask = new SVLabel();
        lblStandardGateway = new SVLabel();
        txtIpAddress = new SVIpV4AddressInput();
        txtSubnetMask = new SVIpV4AddressInput();
        txtStandardGateway = new SVIpV4AddressInput();
        jPanel1 = new SVPanel();
        lblInterfaceSpeed = new SVLabel();
        cmbInterfaceSpeed = new SVComboBox();

        setName("Form");

        // The empty border and zero margin remove the check box's default padding, so the box
        // lines up with the left edge of the panels below it.
        chkDhcpEnable.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkDhcpEnable.setText(ResourceStrings.getString("PageRmcIpAddress_EnableDhcp")); // NOI18N
        chkDhcpEnable.setMargin(new Insets(0, 0, 0, 0));
        chkDhcpEnable.setName("chkDhcpEnable");

        JPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageRmcIpAddress_GroupIpAddress"))); // NOI18N
        JPanel1.setName("JPanel1");

        lblIpAddress.setHorizontalAlignment(SwingConstants.RIGHT);
        lblIpAddress.setText(ResourceStrings.getString("PageRmcIpAddress_IpAddress")); // NOI18N
        lblIpAddress.setFont(lblIpAddress.getFont().deriveFont(lblIpAddress.getFont().getStyle() | Font.BOLD));
        lblIpAddress.setName("lblIpAddress");

        lblSubnetMask.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSubnetMask.setText(ResourceStrings.getString("PageRmcIpAddress_SubnetMask")); // NOI18N
        lblSubnetMask.setFont(lblSubnetMask.getFont().deriveFont(lblSubnetMask.getFont().getStyle() | Font.BOLD));
        lblSubnetMask.setName("lblSubnetMask");

        lblStandardGateway.setHorizontalAlignment(SwingConstants.RIGHT);
        lblStandardGateway.setText(ResourceStrings.getString("PageRmcIpAddress_DefaultGateway")); // NOI18N
        lblStandardGateway.setFont(lblStandardGateway.getFont().deriveFont(lblStandardGateway.getFont().getStyle() | Font.BOLD));
        lblStandardGateway.setName("lblStandardGateway");

        txtIpAddress.setName("txtIpAddress");

        txtSubnetMask.setName("txtSubnetMask");

        txtStandardGateway.setName("txtStandardGateway");

        GroupLayout JPanel1Layout = new GroupLayout(JPanel1);
        JPanel1.setLayout(JPanel1Layout);

        // Labels and inputs sit in two non-resizable columns. The label column's width comes from
        // lblIpAddress's preferred 178 unless another label prefers more, and a fixed gap of 87
        // closes each row, so this panel's preferred width is set by its content.
        JPanel1Layout.setHorizontalGroup(
            JPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(JPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(JPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(lblIpAddress, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
                    .add(lblSubnetMask, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(lblStandardGateway, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(JPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(txtSubnetMask, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(txtIpAddress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(txtStandardGateway, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(87, 87, 87))
        );
        // Rows use LEADING rather than BASELINE alignment, with the label heights fixed at 17, 18
        // and 17. The gap below the first row is a fixed 17, while the gap below the second is a
        // related gap preferring 16 that may grow.
        JPanel1Layout.setVerticalGroup(
            JPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(JPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(JPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtIpAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblIpAddress, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                .add(17, 17, 17)
                .add(JPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtSubnetMask, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblSubnetMask, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, 16, Short.MAX_VALUE)
                .add(JPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtStandardGateway, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblStandardGateway, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                .add(19, 19, 19))
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageRmcIpAddress_GroupInterfaceSettings"))); // NOI18N
        jPanel1.setName("jPanel1");

        lblInterfaceSpeed.setHorizontalAlignment(SwingConstants.RIGHT);
        lblInterfaceSpeed.setText(ResourceStrings.getString("PageRmcIpAddress_Speed_Settings")); // NOI18N
        lblInterfaceSpeed.setFont(lblInterfaceSpeed.getFont().deriveFont(lblInterfaceSpeed.getFont().getStyle() | Font.BOLD));
        lblInterfaceSpeed.setName("lblInterfaceSpeed");

        // The constructor replaces this English list as soon as initComponents returns, so editing
        // it alone does not change what the user sees.
        cmbInterfaceSpeed.setModel(new DefaultComboBoxModel<>(new String[] { "Auto Negotiate", "100 MBit/s Full Duplex", "100 MBit/s Half Duplex", "10 MBit/s Full Duplex", "10 MBit/s Half Duplex" }));
        cmbInterfaceSpeed.setName("cmbInterfaceSpeed");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);

        // The speed label is fixed at 178 wide, the same figure as lblIpAddress's preferred width,
        // so the combo box starts in line with the address inputs as long as the address label
        // column stays at 178.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(lblInterfaceSpeed, GroupLayout.PREFERRED_SIZE, 178, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cmbInterfaceSpeed, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(90, Short.MAX_VALUE))
        );
        // A fixed top gap of 21 takes the place of a container gap, and the label and combo box
        // share a baseline.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(21, 21, 21)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cmbInterfaceSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblInterfaceSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The page column is a non-resizable parallel group, so its width is its preferred width,
        // at least 450 from JPanel1. Both panels stretch to that width, while the check box keeps
        // its own preferred size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(JPanel1, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                    .add(chkDhcpEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // All vertical spacing is fixed, 18 below the check box, 17 between the panels and 21 at
        // the bottom, and every child keeps its preferred height, so a taller page leaves its
        // contents unstretched.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(chkDhcpEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(JPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(17, 17, 17)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(21, 21, 21))
        );
    }

}
