/*
 * Builds an SNMP settings page in a single titled panel: an enable checkbox, a port field, a
 * protocol choice, a community name field and a fixed read-only permission choice. The constructor
 * lays out the components and fills the two combo boxes. initPage then links the checkbox, port,
 * protocol and community inputs to numeric config-space entries. It also registers two kinds of
 * rules: the checkbox enables the other inputs, and the SNMPv3-only protocol choice disables the
 * community field.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * Adds no reply handling of its own; everything beyond layout goes through CmPageBase registration
 * helpers called from initPage.
 */
public class CmPageIrmcS4SnmpService extends CmPageBase {

	private static final long serialVersionUID = 1L;
	
	// literal constants
	private final static int SnmpDefaultPort = 161;
	/**
	 * Default community name and its maximum length, both passed with the community field's link
	 * in initPage.
	 */
	private final static String SnmpDefaultCommunity = "public";
	private final static int SnmpMaxCommunityNameSize = 18;

	public CmPageIrmcS4SnmpService() {
		// Must run first, because the model calls just below use the combo box fields it creates.
		initComponents();
        // Prepare datamodel for combobox: comboPermissions
		String[] data = {ResourceStrings.getString("PageIrmcS4SnmpSettings_GeneralSnmpPermissionTxt_ReadOnly")};
        // The permission list has one read-only entry, and the box is disabled at the end of the
        // constructor. No link in initPage touches it, so it keeps that single fixed value.
        comboPermission.setModel(new DefaultComboBoxModel<String>(data));
		// Prepare datamodel for combobox: comboProtocol
        String[] data1 = {ResourceStrings.getString("PageIrmcS4SnmpSettings_GeneralSnmpProtocolAll"), ResourceStrings.getString("PageIrmcS4SnmpSettings_GeneralSnmpProtocolVSnmp3Only")};
        // Entry order matters: index 0 is the all-protocols text and index 1 the SNMPv3-only text,
        // and initPage refers to index 1 when it disables the community field.
        comboProtocol.setModel(new DefaultComboBoxModel<String>(data1));
        comboPermission.setEnabled(false);
	}

	@Override
	public boolean initPage() {
		AddItemConfigSpaceLink(checkSnmpEnabled, 5128, 0, false);
		// Passes SnmpDefaultPort (161) followed by 1 and 65535, so the lower number here is 1, not
		// 0.
		AddItemConfigSpaceLink(inputSnmpPort, 5127, 0, SnmpDefaultPort, 1, 65535);
    	// Entry 5130 is registered twice for the same combo box. The final two numbers, 0,0 and
    	// then 1,1, match the indices of the two entries loaded into comboProtocol.
    	AddItemConfigSpaceLink(comboProtocol,      5130, 0, 0, 0, 0);
    	AddItemConfigSpaceLink(comboProtocol,      5130, 0, 0, 1, 1);
		AddItemConfigSpaceLink(inputCommunity, 5129, 0, SnmpMaxCommunityNameSize, SnmpDefaultCommunity);

		// Disable/enable GUI due to current property setting
    	AddItemEnableOnChecked(checkSnmpEnabled, lblSnmpPort);
    	AddItemEnableOnChecked(checkSnmpEnabled, lblProtocols);
    	AddItemEnableOnChecked(checkSnmpEnabled, lblCommunity);
    	AddItemEnableOnChecked(checkSnmpEnabled, lblPermissions);
    	AddItemEnableOnChecked(checkSnmpEnabled, inputSnmpPort);
    	AddItemEnableOnChecked(checkSnmpEnabled, inputCommunity);
    	AddItemEnableOnChecked(checkSnmpEnabled, comboProtocol);
        // Disable/enable input due to current property setting
    	AddItemDisableOnSelected(comboProtocol, 1, inputCommunity);
		return true;
	}
	
	/**
	 * Lays out one titled panel with javax.swing.GroupLayout (the addGroup/addComponent API), then
	 * places that panel at its preferred size in the page's own layout.
	 */
	private void initComponents() {

		pGroupGeneralCOnfig = new SVPanel();
		lblSnmpEnabled = new SVLabel();
		lblSnmpPort = new SVLabel();
		lblProtocols = new SVLabel();
		lblCommunity = new SVLabel();
		lblPermissions = new SVLabel();
		checkSnmpEnabled = new SVCheckBox();
		inputSnmpPort = new SVTextField();
		inputCommunity = new SVTextField();
		comboPermission = new SVComboBox();
		comboProtocol = new SVComboBox();

		pGroupGeneralCOnfig.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcS4SnmpSettings_GeneralGroupConfig")));

	    lblSnmpEnabled.setText(ResourceStrings.getString("PageIrmcS4SnmpSettings_GeneralSnmpEnabled")); 
	    lblSnmpEnabled.setFont(lblSnmpEnabled.getFont().deriveFont(lblSnmpEnabled.getFont().getStyle() | Font.BOLD));

	    lblSnmpPort.setText(ResourceStrings.getString("PageIrmcS4SnmpSettings_GeneralSnmpPort")); 
	    lblSnmpPort.setFont(lblSnmpPort.getFont().deriveFont(lblSnmpPort.getFont().getStyle() | Font.BOLD));

	    lblProtocols.setText(ResourceStrings.getString("PageIrmcS4SnmpSettings_GeneralSnmpProtocols")); 
	    lblProtocols.setFont(lblProtocols.getFont().deriveFont(lblProtocols.getFont().getStyle() | Font.BOLD));

	    lblCommunity.setText(ResourceStrings.getString("PageIrmcS4SnmpSettings_GeneralSnmpCommunityName")); 
	    lblCommunity.setFont(lblCommunity.getFont().deriveFont(lblCommunity.getFont().getStyle() | Font.BOLD));

	    lblPermissions.setText(ResourceStrings.getString("PageIrmcS4SnmpSettings_GeneralSnmpPermissions")); 
	    lblPermissions.setFont(lblPermissions.getFont().deriveFont(lblPermissions.getFont().getStyle() | Font.BOLD));

	    // Adds 2 pixels of margin below and to the right of the checkbox only.
	    checkSnmpEnabled.setMargin(new Insets(0, 0, 2, 2));
	    
		GroupLayout pGroupGeneralCOnfigLayout = new GroupLayout(
				pGroupGeneralCOnfig);
		pGroupGeneralCOnfig.setLayout(pGroupGeneralCOnfigLayout);
		// Horizontally: a 14-pixel indent, then labels right-aligned in one column, then a
		// non-resizable (false) input column as wide as its widest preferred member.
		// comboPermission prefers 247 pixels. The inputs with an unlimited maximum, inputCommunity
		// and comboProtocol, stretch to the column width, while inputSnmpPort stays 47 pixels
		// wide.
		pGroupGeneralCOnfigLayout
	    .setHorizontalGroup(
	           pGroupGeneralCOnfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(pGroupGeneralCOnfigLayout.createSequentialGroup()
	                .addGap(14, 14, 14)
	                .addGroup(pGroupGeneralCOnfigLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
	                    .addComponent(lblCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(lblProtocols, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(lblPermissions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(lblSnmpPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(lblSnmpEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addGroup(pGroupGeneralCOnfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
	                    .addComponent(checkSnmpEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(inputCommunity, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                    .addComponent(comboPermission, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
	                    .addComponent(inputSnmpPort, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(comboProtocol, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	        );
		// Vertically, the enable label sits in a leading-aligned group beside the checkbox with
		// the port row beneath it. The protocol, community and permission rows follow, each
		// aligning its label and input on a common baseline.
		pGroupGeneralCOnfigLayout
	        .setVerticalGroup(
	              pGroupGeneralCOnfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	              .addGroup(pGroupGeneralCOnfigLayout.createSequentialGroup()
	                .addContainerGap()
	                .addGroup(pGroupGeneralCOnfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                      .addComponent(lblSnmpEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addGroup(pGroupGeneralCOnfigLayout.createSequentialGroup()
	                      .addComponent(checkSnmpEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                      .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                      .addGroup(pGroupGeneralCOnfigLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                        .addComponent(inputSnmpPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                        .addComponent(lblSnmpPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addGroup(pGroupGeneralCOnfigLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(comboProtocol, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(lblProtocols, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addGroup(pGroupGeneralCOnfigLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(inputCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(lblCommunity, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addGroup(pGroupGeneralCOnfigLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(comboPermission, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(lblPermissions, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
	                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	        );

	    // The page holds just that panel at its preferred size, with any extra room left to the
	    // right and below.
	    GroupLayout layout = new GroupLayout(this);
	    setLayout(layout);
	      layout.setHorizontalGroup(
	         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	         .addGroup(layout.createSequentialGroup()
	            .addContainerGap()
	            .addComponent(pGroupGeneralCOnfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	      );
	      layout.setVerticalGroup(
	          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(layout.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(pGroupGeneralCOnfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	          );
	}

    // Variables declaration - do not modify
    private SVCheckBox checkSnmpEnabled;
    /**
     * Controlled by two rules from initPage: the enable checkbox and the SNMPv3-only protocol
     * selection.
     */
    private SVTextField inputCommunity;
    private SVTextField inputSnmpPort;
    /**
     * The only input not linked to a config-space entry; the constructor fills it and disables it.
     */
    private SVComboBox comboPermission;
    private SVComboBox comboProtocol;
    private SVLabel lblCommunity;
    private SVLabel lblPermissions;
    private SVLabel lblProtocols;
    private SVLabel lblSnmpEnabled;
    private SVLabel lblSnmpPort;
    private SVPanel pGroupGeneralCOnfig;
    // End of variables declaration
}
