/*
 * Builds a Swing page on CmPageBase for CAS settings and wires each control to a numbered config
 * space item. The constructor runs initComponents to create and lay out the controls, then swaps
 * the placeholder combo box entries for localized lists. initPage links the controls to their
 * items, and getInputRequestData adds one extra request, opcode 57345 with extension 6513.
 * OnComponentReplyData reads the reply to that request to enable or lock the assignment combo box.
 * The Swing fields are the only shared state: the selected index of cbbAssignPermission decides
 * whether panelUserPermissions is shown, both after loading and on each combo box action.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.util.SIP;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

/**
 * 
 * The component page for CAS configuration. 
 * 
 *
 */
public class CmPageIrmcS2Cas  extends CmPageBase {
    
    /**
     * Builds the form first and only then replaces the "Item 1" to "Item 4" placeholder models
     * that initComponents puts on both combo boxes; in the other order the placeholders would win.
     * The positions of these entries matter: initPage pairs privilege indices 0 to 3 and
     * assignment indices 0 and 1 with config values, and showUserPermissionPanel treats assignment
     * index 0 as the Local choice.
     */
    public CmPageIrmcS2Cas() {
    	// init the page layout. 
        initComponents();
        
        // init data model for combo boxes.
        
        // Privilege Level dropdown list.
        cbbPrivilegeLevel.setModel(
        		new DefaultComboBoxModel<String>( new String[] {
        				ResourceStrings.getString( "PageIrmcUsers_UserGroupUser" ), 
        				ResourceStrings.getString( "PageIrmcUsers_UserGroupOperator" ),
        				ResourceStrings.getString( "PageIrmcUsers_UserAdministrator" ),
        				ResourceStrings.getString( "PageIrmcUsers_UserGroupOem" ),
        		} ) );
        
        // Local sits at index 0 and LDAP at index 1; enableAssignPermission falls back to index 0
        // when locking the choice, and showUserPermissionPanel shows the permission panel only for
        // that index.
        cbbAssignPermission.setModel( 
        		new DefaultComboBoxModel<String>( new String[] {
        				ResourceStrings.getString( "PageCas_PermissionLocal" ),
        				ResourceStrings.getString( "PageCas_PermissionLDAP" ),
        		} ) );
    }

	/**
	 * Links every editable control except chkSslEnable to a config space item by number and
	 * returns true with no check of the calls. Checkboxes pass false as their last argument, text
	 * fields pass two numbers or a number and a default text, and combo boxes get one call per
	 * list index, so all items of this page are registered before the base class builds its
	 * requests.
	 */
	@Override
	public boolean initPage() {
		/*
		 * Link the page's controls to their config space items.
		 */
        AddItemConfigSpaceLink( chkCasEnable, 6465, 0, false );
        // Enable SSL always. The setup is done in init. Not read from Data Manager. 
        chkSslEnable.setSelected( true );
        // Disabling after selecting locks the box in the checked state so the user cannot clear
        // it; with no link, its state is neither loaded from nor written to the config space.
        chkSslEnable.setEnabled( false );
        
        // Same checkbox pattern as chkCasEnable, only the item number differs; each checkbox below
        // follows it too.
        AddItemConfigSpaceLink( chkVerifySslCertificate, 6472, 0, false );
        AddItemConfigSpaceLink( chkAlwaysDisplayLoginPage, 6479, 0, false );
        // After the item number and the 0, the port field passes 3170, 0 and 65535; 3170 equals
        // the text preset in initComponents and 0 to 65535 is the span of a TCP port number.
        AddItemConfigSpaceLink( txtNetworkPort, 6467, 0, 3170, 0, 65535 );
        // The server field passes 63 and an empty string, while the three URL fields below pass 31
        // and default strings.
        AddItemConfigSpaceLink( txtCasServer, 6466, 0, 63, "" );
        // The default strings passed for the login, logout and validate fields are the same texts
        // initComponents presets into them, so the shown preset and the linked default agree.
        AddItemConfigSpaceLink( txtLoginUrl, 6468, 0, 31, "/cas/login" );
        AddItemConfigSpaceLink( txtLogoutUrl, 6469, 0, 31, "/cas/logout" );
        AddItemConfigSpaceLink( txtValidateUrl, 6470, 0, 31, "/cas/validate" );
        
        // Each combo box is linked once per list index: the fifth argument is the index and the
        // sixth is the number paired with it, and repeating the item number binds the rows to one
        // item. For the assignment box index 0 pairs with 0 and index 1 with 1.
        AddItemConfigSpaceLink( cbbAssignPermission, 6478, 0, 0, 0, 0 );
        AddItemConfigSpaceLink( cbbAssignPermission, 6478, 0, 0, 1, 1 );
        // For the privilege box the pairs are shifted by two: index 0 (user) pairs with 2, 1
        // (operator) with 3, 2 (administrator) with 4 and 3 (OEM) with 5. Adding an entry to the
        // list in the constructor needs one more call here.
        AddItemConfigSpaceLink( cbbPrivilegeLevel, 6473, 0, 0, 0, 2 );
        AddItemConfigSpaceLink( cbbPrivilegeLevel, 6473, 0, 0, 1, 3 );
        AddItemConfigSpaceLink( cbbPrivilegeLevel, 6473, 0, 0, 2, 4 );
        AddItemConfigSpaceLink( cbbPrivilegeLevel, 6473, 0, 0, 3, 5 );
        // These four checkboxes live on panelUserPermissions; their links are registered here
        // whether that panel is later shown or hidden, since visibility is set only after the page
        // loads.
        AddItemConfigSpaceLink( chkPermissionUserAccounts, 6475, 0, false );
        AddItemConfigSpaceLink( chkPermissionSettings, 6474, 0, false );
        AddItemConfigSpaceLink( chkPermissionVideoRedirection, 6476, 0, false );
        AddItemConfigSpaceLink( chkPermissionRemoteStorage, 6477, 0, false );

        return true;
	}

	/**
	 * Appends one request, opcode 57345 with extension 6513, whose reply OnComponentReplyData uses
	 * to enable or lock the assignment combo box; every other entry comes from the base class
	 * unchanged.
	 */
	@Override
	public Vector<SIP> getInputRequestData() {
        // Starts from the base class list so that whatever the base class requests is kept;
        // building a fresh Vector here would drop those entries.
        Vector<SIP> requestSips = super.getInputRequestData();
        // Its reply decides whether the permission assignment can be chosen.
        requestSips.add( new SIP( 57345, 6513 ) );
        
		// The vector returned is the one from the base class with one entry appended.
		return requestSips;
	}
    /*
     * Processing function for reply data (overriding this function in super class CmPageBase)  
     */
    @Override
    protected boolean OnComponentReplyData(SIP ReplyData, Vector< SIP > requestSips) {
        // Stays false for any reply whose Success() is false; such replies are not passed to the
        // base class either, so a failed reply is always reported as unhandled.
        boolean replyHandled = false;

        if ( ReplyData.Success() ) {
            // A successful reply counts as handled here unless a delegated base call below
            // replaces the flag with its own result.
            replyHandled = true;
            
            switch ( ReplyData.OpCode() ) {
	            case 57345:
	            	// Only extension 6513 of opcode 57345 is handled on this page; any other
	            	// extension under the same opcode goes to the base class.
	            	switch( ReplyData.OpCodeExt() ) {
            		case 6513:
                        // With no data the reply is still marked handled, and the combo box keeps
                        // whatever enabled state and selection it already had.
                        if (ReplyData.HasData()) {
                        	
                        	// Zero locks the choice and resets it to Local; any other value, e.g.
                        	// 1 or -1, unlocks it and keeps the current selection.
                        	if ( 0 == ReplyData.DataValue() ) {
                        		enableAssignPermission( false );
                        	} else {
                        		enableAssignPermission( true );
                        	}
                        	
                        }
                        // Leaves only the inner switch; control then reaches the outer break
                        // below.
                        break;
	            	default:
	            		// Default processing from super class.
	            		replyHandled = super.OnComponentReplyData( ReplyData, requestSips );
	            		break;
	            	}
	            	// Without this break control would fall into the outer default and call the
	            	// base class for extension 6513 as well, overwriting the flag with the base
	            	// result.
	            	break;
            	default:
                    // Every other opcode goes to the base class, and its return value becomes the
                    // result of this method.
                    replyHandled = super.OnComponentReplyData( ReplyData, requestSips );
                    break;
            }
        }

        return replyHandled;
    }
    
    /*
     * Shows or hides the user permission panel once the page is loaded.	
     */
    @Override
    public void onLoadPageFinished( Vector<SIP> Request ) {
    	// Runs once the load is done so the panel matches whatever selection the load left in the
    	// assignment combo box; the Request argument is not read.
    	showUserPermissionPanel();
    }

    /**
     * Enables or disables the assignment label and combo box together so they never disagree.
     * Disabling also forces index 0, so the page cannot keep LDAP selected while the choice is
     * locked; enabling leaves the current index as it is.
     */
    private void enableAssignPermission( boolean enabled ) {
    	lblAssignPermission.setEnabled( enabled );
    	cbbAssignPermission.setEnabled( enabled );
    	
    	if ( false == enabled ) {
    		// The 'Local' should be preset.
    		cbbAssignPermission.setSelectedIndex( 0 );
    	}
    	
    }

    /**
     * Visible only while index 0 (Local) is selected; index 1 (LDAP), or -1 when nothing is
     * selected, hides the panel. Called from onLoadPageFinished and from the assignment combo box
     * listener, so both paths apply the same rule.
     */
    private void showUserPermissionPanel() {
        panelUserPermissions.setVisible( 0 == cbbAssignPermission.getSelectedIndex() );
    }
    
    /**
     * Target of the listener added in initComponents; recomputes panel visibility on every action
     * event of the assignment combo box and ignores the event object.
     */
    private void cbbAssignPermissionActionPerformed( java.awt.event.ActionEvent evt ) {
        
        showUserPermissionPanel();
        
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
    	
        // Creates every control before any is configured, because the layout groups below refer to
        // all of them and a control left null there would fail when the group is built.
        panelCasConfig = new com.raltarel.serverview.swing.SVPanel();
        lblCasEnable = new com.raltarel.serverview.swing.SVLabel();
        chkCasEnable = new com.raltarel.serverview.swing.SVCheckBox();
        lblSslEnable = new com.raltarel.serverview.swing.SVLabel();
        chkSslEnable = new com.raltarel.serverview.swing.SVCheckBox();
        lblVerifySslCertificate = new com.raltarel.serverview.swing.SVLabel();
        chkVerifySslCertificate = new com.raltarel.serverview.swing.SVCheckBox();
        lblNetworkPort = new com.raltarel.serverview.swing.SVLabel();
        txtNetworkPort = new com.raltarel.serverview.swing.SVTextField();
        lblAlwaysDisplayLoginPage = new com.raltarel.serverview.swing.SVLabel();
        chkAlwaysDisplayLoginPage = new com.raltarel.serverview.swing.SVCheckBox();
        lblCasServer = new com.raltarel.serverview.swing.SVLabel();
        txtCasServer = new com.raltarel.serverview.swing.SVTextField();
        lblLoginUrl = new com.raltarel.serverview.swing.SVLabel();
        txtLoginUrl = new com.raltarel.serverview.swing.SVTextField();
        lblLogoutUrl = new com.raltarel.serverview.swing.SVLabel();
        txtLogoutUrl = new com.raltarel.serverview.swing.SVTextField();
        lblValidateUrl = new com.raltarel.serverview.swing.SVLabel();
        txtValidateUrl = new com.raltarel.serverview.swing.SVTextField();
        lblAssignPermission = new com.raltarel.serverview.swing.SVLabel();
        cbbAssignPermission = new com.raltarel.serverview.swing.SVComboBox();
        panelUserPermissions = new com.raltarel.serverview.swing.SVPanel();
        lblPrivilegeLevel = new com.raltarel.serverview.swing.SVLabel();
        cbbPrivilegeLevel = new com.raltarel.serverview.swing.SVComboBox();
        lblPermissionUserAccounts = new com.raltarel.serverview.swing.SVLabel();
        chkPermissionUserAccounts = new com.raltarel.serverview.swing.SVCheckBox();
        lblPermissionSettings = new com.raltarel.serverview.swing.SVLabel();
        chkPermissionSettings = new com.raltarel.serverview.swing.SVCheckBox();
        lblPermissionVideoRedirection = new com.raltarel.serverview.swing.SVLabel();
        chkPermissionVideoRedirection = new com.raltarel.serverview.swing.SVCheckBox();
        lblPermissionRemoteStorage = new com.raltarel.serverview.swing.SVLabel();
        chkPermissionRemoteStorage = new com.raltarel.serverview.swing.SVCheckBox();
        lblLoginHint = new com.raltarel.serverview.swing.SVLabel();

        // Titled border with the localized heading of the general CAS group.
        panelCasConfig.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageCas_GroupGenericConfig")));

        lblCasEnable.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblCasEnable.setText(ResourceStrings.getString("PageCas_EnableCas"));
        // Takes the current style and ORs in BOLD, so a style the label already has, such as
        // italic, is kept; every bold label on this page uses the same pattern.
        lblCasEnable.setFont(lblCasEnable.getFont().deriveFont(lblCasEnable.getFont().getStyle() | java.awt.Font.BOLD));

        lblSslEnable.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblSslEnable.setText(ResourceStrings.getString("PageCas_EnableSsl"));
        lblSslEnable.setFont(lblSslEnable.getFont().deriveFont(lblSslEnable.getFont().getStyle() | java.awt.Font.BOLD));

        lblVerifySslCertificate.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblVerifySslCertificate.setText(ResourceStrings.getString("PageCas_VerifySslCertificate"));
        lblVerifySslCertificate.setFont(lblVerifySslCertificate.getFont().deriveFont(lblVerifySslCertificate.getFont().getStyle() | java.awt.Font.BOLD));

        lblNetworkPort.setText(ResourceStrings.getString("PageCas_NetworkPort"));
        lblNetworkPort.setFont(lblNetworkPort.getFont().deriveFont(lblNetworkPort.getFont().getStyle() | java.awt.Font.BOLD));
        // Preset text equals the 3170 passed to the link in initPage, so the field shows that
        // number from the start.
        txtNetworkPort.setText("3170");

        lblAlwaysDisplayLoginPage.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblAlwaysDisplayLoginPage.setText(ResourceStrings.getString("PageCas_AlwaysDisplayLoginPage"));
        lblAlwaysDisplayLoginPage.setFont(lblAlwaysDisplayLoginPage.getFont().deriveFont(lblAlwaysDisplayLoginPage.getFont().getStyle() | java.awt.Font.BOLD));

        lblCasServer.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblCasServer.setText(ResourceStrings.getString("PageCas_CasServer"));
        lblCasServer.setFont(lblCasServer.getFont().deriveFont(lblCasServer.getFont().getStyle() | java.awt.Font.BOLD));
        // Initial text of the server field at construction time.
        txtCasServer.setText("0.0.0.0");

        lblLoginUrl.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblLoginUrl.setText(ResourceStrings.getString("PageCas_LoginUrl"));
        lblLoginUrl.setFont(lblLoginUrl.getFont().deriveFont(lblLoginUrl.getFont().getStyle() | java.awt.Font.BOLD));
        // This and the two URL presets below match the default strings passed in initPage.
        txtLoginUrl.setText("/cas/login");

        lblLogoutUrl.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblLogoutUrl.setText(ResourceStrings.getString("PageCas_LogoutUrl"));
        lblLogoutUrl.setFont(lblLogoutUrl.getFont().deriveFont(lblLogoutUrl.getFont().getStyle() | java.awt.Font.BOLD));
        txtLogoutUrl.setText("/cas/logout");

        lblValidateUrl.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblValidateUrl.setText(ResourceStrings.getString("PageCas_ValidateUrl"));
        lblValidateUrl.setFont(lblValidateUrl.getFont().deriveFont(lblValidateUrl.getFont().getStyle() | java.awt.Font.BOLD));
        txtValidateUrl.setText("/cas/validate");

        lblAssignPermission.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblAssignPermission.setText(ResourceStrings.getString("PageCas_AssignPermission"));
        lblAssignPermission.setFont(lblAssignPermission.getFont().deriveFont(lblAssignPermission.getFont().getStyle() | java.awt.Font.BOLD));

        // Raw DefaultComboBoxModel with placeholder items, which is why the method suppresses
        // unchecked warnings; the constructor replaces this model right after this method returns.
        cbbAssignPermission.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // The listener belongs to the combo box, not to its model, so it keeps working after the
        // constructor swaps in the localized model.
        cbbAssignPermission.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbAssignPermissionActionPerformed(evt);
            }
        });

        // Horizontally the panel has two columns: trailing-aligned labels, an unrelated gap, then
        // a leading-aligned column of controls. That column is a non-resizable parallel group, so
        // fields that may grow to Short.MAX_VALUE fill the width set by its widest preferred
        // member, such as the 180 pixels asked for the login URL field, while the port field stays
        // fixed at 47 pixels.
        javax.swing.GroupLayout panelCasConfigLayout = new javax.swing.GroupLayout(panelCasConfig);
        panelCasConfig.setLayout(panelCasConfigLayout);
        panelCasConfigLayout.setHorizontalGroup(
            panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCasConfigLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(lblAssignPermission, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblValidateUrl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblLogoutUrl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblLoginUrl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblCasServer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblNetworkPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblCasEnable, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblVerifySslCertificate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblAlwaysDisplayLoginPage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblSslEnable, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(chkCasEnable, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkSslEnable, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkAlwaysDisplayLoginPage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkVerifySslCertificate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbbAssignPermission, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtLoginUrl, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                    .addComponent(txtLogoutUrl, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(txtValidateUrl, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(txtCasServer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(txtNetworkPort, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically each row pairs a label with its control in the order of the form; the first
        // four rows use fixed gaps of 4, 3, 6 and 5 pixels and 21-pixel label heights to line
        // labels up with checkboxes, while the text and combo rows align on the baseline.
        panelCasConfigLayout.setVerticalGroup(
            panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCasConfigLayout.createSequentialGroup()
                .addGroup(panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(panelCasConfigLayout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(lblCasEnable, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(chkCasEnable, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(3, 3, 3)
                .addGroup(panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblSslEnable, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chkSslEnable, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addGroup(panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblVerifySslCertificate, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkVerifySslCertificate, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addGroup(panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblAlwaysDisplayLoginPage, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkAlwaysDisplayLoginPage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblNetworkPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtNetworkPort, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblCasServer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtCasServer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblLoginUrl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtLoginUrl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblLogoutUrl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtLogoutUrl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblValidateUrl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(txtValidateUrl, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelCasConfigLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblAssignPermission, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbbAssignPermission, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Titled border with the localized heading of the permission group; this panel is the one
        // showUserPermissionPanel shows or hides.
        panelUserPermissions.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageCas_GroupUserPermissions")));

        lblPrivilegeLevel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblPrivilegeLevel.setText(ResourceStrings.getString("PageCas_PrivilegeLevel"));
        lblPrivilegeLevel.setFont(lblPrivilegeLevel.getFont().deriveFont(lblPrivilegeLevel.getFont().getStyle() | java.awt.Font.BOLD));

        // Placeholder model again, replaced in the constructor by the four localized privilege
        // levels.
        cbbPrivilegeLevel.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        lblPermissionUserAccounts.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblPermissionUserAccounts.setText(ResourceStrings.getString("PageCas_PermissionUserAccount"));
        lblPermissionUserAccounts.setFont(lblPermissionUserAccounts.getFont().deriveFont(lblPermissionUserAccounts.getFont().getStyle() | java.awt.Font.BOLD));

        lblPermissionSettings.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblPermissionSettings.setText(ResourceStrings.getString("PageCas_PermissionSettings"));
        lblPermissionSettings.setFont(lblPermissionSettings.getFont().deriveFont(lblPermissionSettings.getFont().getStyle() | java.awt.Font.BOLD));

        lblPermissionVideoRedirection.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblPermissionVideoRedirection.setText(ResourceStrings.getString("PageCas_PermissionVideoRedirection"));
        lblPermissionVideoRedirection.setFont(lblPermissionVideoRedirection.getFont().deriveFont(lblPermissionVideoRedirection.getFont().getStyle() | java.awt.Font.BOLD));

        lblPermissionRemoteStorage.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lblPermissionRemoteStorage.setText(ResourceStrings.getString("PageCas_PermissionRemoteStorage"));
        lblPermissionRemoteStorage.setFont(lblPermissionRemoteStorage.getFont().deriveFont(lblPermissionRemoteStorage.getFont().getStyle() | java.awt.Font.BOLD));

        // Same two-column scheme as the general panel, with trailing labels and leading controls;
        // the closing container gap prefers 249 pixels and may grow without limit, which keeps the
        // controls at the left edge.
        javax.swing.GroupLayout panelUserPermissionsLayout = new javax.swing.GroupLayout(panelUserPermissions);
        panelUserPermissions.setLayout(panelUserPermissionsLayout);
        panelUserPermissionsLayout.setHorizontalGroup(
            panelUserPermissionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelUserPermissionsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelUserPermissionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(lblPermissionRemoteStorage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPrivilegeLevel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPermissionSettings, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPermissionUserAccounts, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPermissionVideoRedirection, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelUserPermissionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(cbbPrivilegeLevel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkPermissionUserAccounts, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkPermissionSettings, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkPermissionVideoRedirection, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkPermissionRemoteStorage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(249, Short.MAX_VALUE))
        );
        // Privilege level row first on the baseline, an unrelated gap, then one row per permission
        // checkbox; the two lower labels are fixed at 21 pixels to match the checkbox height.
        panelUserPermissionsLayout.setVerticalGroup(
            panelUserPermissionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelUserPermissionsLayout.createSequentialGroup()
                .addGroup(panelUserPermissionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPrivilegeLevel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbbPrivilegeLevel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(panelUserPermissionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblPermissionUserAccounts, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chkPermissionUserAccounts, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelUserPermissionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(lblPermissionSettings, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(chkPermissionSettings, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelUserPermissionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblPermissionVideoRedirection, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkPermissionVideoRedirection, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelUserPermissionsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblPermissionRemoteStorage, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(chkPermissionRemoteStorage, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Localized hint text, aligned to the top of its label so it starts right under the
        // general panel.
        lblLoginHint.setText(ResourceStrings.getString("PageCas_LoginScreenHint"));
        lblLoginHint.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        // The page itself is laid out as one column holding the two panels and the hint between
        // them.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Both panels stretch to the full page width; the hint is indented by 10 pixels and has a
        // minimum width of 0, so it can shrink with the page instead of forcing the page wider.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelCasConfig, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelUserPermissions, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(lblLoginHint, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Stacks the general panel, the hint, an 18-pixel gap and the permission panel;
        // GroupLayout honours visibility by default, so while the permission panel is hidden it
        // takes no space.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(panelCasConfig, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblLoginHint, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(panelUserPermissions, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    // Variables declaration
    private com.raltarel.serverview.swing.SVCheckBox chkAlwaysDisplayLoginPage;
    /**
     * Linked to item 6465; its row leads the general panel.
     */
    private com.raltarel.serverview.swing.SVCheckBox chkCasEnable;
    private com.raltarel.serverview.swing.SVCheckBox chkPermissionRemoteStorage;
    private com.raltarel.serverview.swing.SVCheckBox chkPermissionSettings;
    private com.raltarel.serverview.swing.SVCheckBox chkPermissionUserAccounts;
    private com.raltarel.serverview.swing.SVCheckBox chkPermissionVideoRedirection;
    /**
     * Not linked to the config space; initPage checks and disables it, so its state never changes
     * after the page is initialised.
     */
    private com.raltarel.serverview.swing.SVCheckBox chkSslEnable;
    private com.raltarel.serverview.swing.SVCheckBox chkVerifySslCertificate;
    /**
     * Its selected index drives panelUserPermissions visibility, and enableAssignPermission may
     * lock it at index 0 depending on the reply to request 57345 with extension 6513.
     */
    private com.raltarel.serverview.swing.SVComboBox cbbAssignPermission;
    /**
     * Its four indices are each paired with a value from 2 to 5 in initPage.
     */
    private com.raltarel.serverview.swing.SVComboBox cbbPrivilegeLevel;
    private com.raltarel.serverview.swing.SVLabel lblAlwaysDisplayLoginPage;
    private com.raltarel.serverview.swing.SVLabel lblAssignPermission;
    private com.raltarel.serverview.swing.SVLabel lblCasEnable;
    private com.raltarel.serverview.swing.SVLabel lblCasServer;
    /**
     * Shows a localized hint between the two panels; it is not linked to any config item.
     */
    private com.raltarel.serverview.swing.SVLabel lblLoginHint;
    private com.raltarel.serverview.swing.SVLabel lblLoginUrl;
    private com.raltarel.serverview.swing.SVLabel lblLogoutUrl;
    private com.raltarel.serverview.swing.SVLabel lblNetworkPort;
    private com.raltarel.serverview.swing.SVLabel lblPermissionRemoteStorage;
    private com.raltarel.serverview.swing.SVLabel lblPermissionSettings;
    private com.raltarel.serverview.swing.SVLabel lblPermissionUserAccounts;
    private com.raltarel.serverview.swing.SVLabel lblPermissionVideoRedirection;
    private com.raltarel.serverview.swing.SVLabel lblPrivilegeLevel;
    private com.raltarel.serverview.swing.SVLabel lblSslEnable;
    private com.raltarel.serverview.swing.SVLabel lblValidateUrl;
    private com.raltarel.serverview.swing.SVLabel lblVerifySslCertificate;
    private com.raltarel.serverview.swing.SVPanel panelCasConfig;
    /**
     * Shown only while cbbAssignPermission is at index 0; it holds the privilege combo box and the
     * four permission checkboxes.
     */
    private com.raltarel.serverview.swing.SVPanel panelUserPermissions;
    private com.raltarel.serverview.swing.SVTextField txtCasServer;
    private com.raltarel.serverview.swing.SVTextField txtLoginUrl;
    private com.raltarel.serverview.swing.SVTextField txtLogoutUrl;
    /**
     * Holds the port as text; its link in initPage passes 3170, 0 and 65535.
     */
    private com.raltarel.serverview.swing.SVTextField txtNetworkPort;
    private com.raltarel.serverview.swing.SVTextField txtValidateUrl;
    // End of variables declaration

}
