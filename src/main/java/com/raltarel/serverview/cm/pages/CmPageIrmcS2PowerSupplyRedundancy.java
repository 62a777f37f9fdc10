/*
 * Shows and edits a power-supply redundancy setting on a Swing page with four radio buttons for
 * the mode (one of them hidden) and two combo boxes that choose a level for the spare PSU and dual
 * AC phase modes. The radio buttons are bound to config item 6668 through the base class, while
 * the level is handled here as item 6669. getInputRequestData asks for that item,
 * OnComponentReplyData turns the reply byte into a combo selection and caches it,
 * getModifiedStoreData turns the combo selection back into a byte and appends a store entry, and
 * isDataModified compares the cache with the combo. The level reply is applied only to whichever
 * mode button is already selected when the reply is handled. Reading and writing use the same
 * codes: 0x11, 0x21 and 0x31 for the spare PSU combo, and 0x11 and 0x22 for the AC phase combo.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.util.SIP;

import java.util.Vector;

/* iRMC S2 component page:
Power Supply Redundancy (PowerSupplyRedundancy)
*/

public class CmPageIrmcS2PowerSupplyRedundancy extends CmPageBase {
	private static final long serialVersionUID = 1L;
    
    /**
     * Last level code seen for the spare PSU mode, taken from a 6669 reply or from the last call
     * to getModifiedStoreData; isDataModified compares it against the current combo selection. It
     * starts at 0, which no combo index maps to except an empty selection.
     */
    int ConfPSUNumberRequiredModeSparePSU = 0;
    /**
     * Same cache as above for the dual AC phase mode; it is kept separately, so switching modes
     * does not overwrite the other mode's last value.
     */
    int ConfPSUNumberRequiredModeSpareDualACPhase = 0;
    
/** Creates new form */
	@SuppressWarnings("unchecked")
    public CmPageIrmcS2PowerSupplyRedundancy() {
        // Must run before the setModel calls below, because it is what creates the combo box
        // fields; calling setModel earlier would dereference null.
        initComponents();
        
        // Replaces the placeholder model from initComponents with three localized entries. Their
        // order is a contract: index 0, 1 and 2 map to codes 17, 33 and 49 in
        // getConfPSUNumberRequiredModeSparePSU, and to 0x11, 0x21 and 0x31 in the reply handler,
        // so reordering the entries would silently change the value written.
        cbbRedundancyModePSU.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
        		ResourceStrings.getString("PagePowersupplyRedundancy_PSU_1_1"),
        		ResourceStrings.getString("PagePowersupplyRedundancy_PSU_2_1"),
        		ResourceStrings.getString("PagePowersupplyRedundancy_PSU_3_1")
        }));
        
        // Two entries only; index 0 writes 17 (0x11) and index 1 writes 34 (0x22), matching the
        // two non-zero cases of the AC phase reply switch.
        cbbRedundancyModeACPhase.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
        		ResourceStrings.getString("PagePowersupplyRedundancy_AC_1_1"),
        		ResourceStrings.getString("PagePowersupplyRedundancy_AC_2_2")
        }));
    }

    /**
     * Prepares the page before data is loaded: it resets both combos to their first entry, ties
     * the enabled state of each mode's label, combo and description to its radio button, and binds
     * every mode button to item 6668 with its own value (0, 1, 2 or 16). Only the hidden button
     * passes true as the fourth argument. The method always returns true.
     */
    @Override
    public boolean initPage()
    {
        // Selecting index 0 gives both combos a defined starting level, so if a reply later
        // reports 0x00 the combo stays on its first entry instead of being empty.
        cbbRedundancyModePSU.setSelectedIndex(0);
        cbbRedundancyModeACPhase.setSelectedIndex(0);
        
        // if mode "Spare PSU" is selected, the depending items should be enabled
        AddItemEnableOnChecked(rbRedundancyModeSparePSU, txtRedundancyModePSUDescription);
        AddItemEnableOnChecked(rbRedundancyModeSparePSU, lblRedundancyModePSU);
        AddItemEnableOnChecked(rbRedundancyModeSparePSU, cbbRedundancyModePSU);
        
        // if mode "Dual AC Phase" is selected, the depending items should be enabled
        AddItemEnableOnChecked(rbRedundancyModeDualACPhase, txtRedundancyModeACPhaseDesription);
        AddItemEnableOnChecked(rbRedundancyModeDualACPhase, lblRedundancyModeACPhase);
        AddItemEnableOnChecked(rbRedundancyModeDualACPhase, cbbRedundancyModeACPhase);
        
        // The "not configured" mode is never shown
        rbRedundancyModeNotConfigured.setVisible(false);
        // Init ConfigSpaceData
        AddItemConfigSpaceLink(rbRedundancyModeNotConfigured, 6668, 0, true, 0);
        
        // Link Items with ConfigSpace
        // the default value 0 is not sent, see getModifiedStoreData.
        AddItemConfigSpaceLink(rbRedundancyModeNone, 6668, 0, false, 1);
        // For Spare PSU
        AddItemConfigSpaceLink(rbRedundancyModeSparePSU, 6668, 0, false, 2);
        // For Dual AC Phase
        AddItemConfigSpaceLink(rbRedundancyModeDualACPhase, 6668, 0, false, 16);
        
        // No step here can fail, so the page always reports successful initialization.
        return true;
    }

    /**
     * Extends the base request list with one read of item 6669 using opcode 57345. 57345 is 0xE001
     * and 6669 is 0x1A0D, which are exactly the opcode and extension that OnComponentReplyData
     * matches, so this request and that case belong together.
     */
    @Override
    public Vector<SIP> getInputRequestData()
    {
        Vector<SIP> requestSips = super.getInputRequestData();
        requestSips.add(new SIP(57345, 6669));
        
        return requestSips;
    }

    @Override
    protected boolean OnComponentReplyData(SIP ReplyData, Vector<SIP> requestSips) {

    	// The base class gets the first try at every reply; only replies it reports as unhandled,
    	// and that succeeded, reach the switch below. A failed reply keeps whatever result the
    	// base returned.
    	boolean replyHandled = super.OnComponentReplyData(ReplyData, requestSips);
    	
    	if((!replyHandled) && ReplyData.Success()) {
    		replyHandled = true;
    		// From here on the reply counts as handled unless a default branch below replaces the
    		// flag with the base class result.
    		switch(ReplyData.OpCode()) {
    		
    		case 0xE001: switch(ReplyData.OpCodeExt()) {
    		// A matching reply without data is still marked handled but changes nothing. If
    		// neither mode button with a level is selected, the value is dropped and both caches
    		// keep their earlier values.
    		case 0x1A0D: if(ReplyData.HasData()) { 
    						if(rbRedundancyModeSparePSU.isSelected()) {
    							// The raw byte is cached before the switch, so even an unknown
    							// code is remembered. For example, if 0x41 arrives, the combo is
    							// cleared, getConfPSUNumberRequiredModeSparePSU returns 0, and
    							// isDataModified then reports a change because 0x41 != 0.
    							ConfPSUNumberRequiredModeSparePSU = ReplyData.DataValue();
				    			switch(ReplyData.DataValue())
				    			{
				    				// For 0x00 the cache becomes 0 but the combo keeps its current
				    				// index (0 after initPage).
				    				// getConfPSUNumberRequiredModeSparePSU then returns 17, so
				    				// isDataModified reports the page as modified and a store
				    				// would write 17.
				    				case 0x00:// not configured.
				    					break;
				    				case 0x11:// N+1
				    					cbbRedundancyModePSU.setSelectedIndex(0);
				    					break;
				    				case 0x21:// N+2
				    					cbbRedundancyModePSU.setSelectedIndex(1);
				    					break;
				    				case 0x31:// N+3
				    					cbbRedundancyModePSU.setSelectedIndex(2);
				    					break;
				    				default: // unknown value
				    					// Index -1 leaves the combo with no selection; the action
				    					// listener then sets an empty description, and a later
				    					// store writes 0 for this mode.
				    					cbbRedundancyModePSU.setSelectedIndex(-1);// clear the selection
				        				break;
				    			}
				    		}
    					else if(rbRedundancyModeDualACPhase.isSelected())
    						{
    							// Same caching rule as the spare PSU branch: the value is stored
    							// even when it is unknown or 0x00.
    							ConfPSUNumberRequiredModeSpareDualACPhase = ReplyData.DataValue();
    							switch(ReplyData.DataValue()) {
    							case 0x00:// not configured
    								break;
    							// 0x11 is 17, the code getConfPSUNumberRequiredModeDualACPhase
    							// writes for index 0, so a value that was read back and then
    							// stored unchanged round-trips to the same selection.
    							case 0x11:
    								cbbRedundancyModeACPhase.setSelectedIndex(0);
        							break;
    							// 0x22 is 34, the code written for index 1; note that 0x21 is
    							// accepted here only as an unknown value.
    							case 0x22:
    								cbbRedundancyModeACPhase.setSelectedIndex(1);
        							break;
        						default: // unknown value
    								cbbRedundancyModeACPhase.setSelectedIndex(-1);// clear the selection
        							break;
    							}
    						}
    					}
    	                // Ends the extension switch, so a matched 0x1A0D reply is not passed to
    	                // the base class a second time.
    	                break;
    	                
    		// Any other extension under opcode 0xE001 is handed to the base class again, and its
    		// answer replaces the true set above.
    		default: replyHandled = super.OnComponentReplyData(ReplyData, requestSips);
    		}
    		break;
    		
    		
    	// Replies with any other opcode are likewise passed back to the base class, whose result
    	// decides whether they count as handled.
    	default: replyHandled = super.OnComponentReplyData(ReplyData, requestSips);
    	}
    	}

    return replyHandled;
    }

    /**
     * Builds the list of entries to store. It takes the base class list, drops the first item 6668
     * entry that has no data or the value 0, and then appends one 6669 entry carrying the level of
     * the selected mode. That entry is added whenever a mode with a level is selected, regardless
     * of modifiedOnly, and nothing is added for the "none" mode.
     */
    @Override
    public Vector<SIP> getModifiedStoreData(boolean modifiedOnly) {
        Vector<SIP> storeSips = super.getModifiedStoreData(modifiedOnly);

        // Remove the redundancy mode entry without data or with value 0 ("not configured")
        for (int i = 0; i < storeSips.size(); ++i) {
            // Index-based access is used because the list is changed inside the loop; the break
            // right after remove means the shifted indexes are never walked again.
            SIP sip = storeSips.get(i);
            if (sip.OpCodeExt() == 6668) {
                // Catches both an entry the base produced without a data element and one carrying
                // 0, which is the value bound to the hidden "not configured" button in initPage.
                if(!sip.HasDataElement() || sip.DataValue() == 0) {
                    storeSips.remove(i);
                    break;
                    
                }
            }
        }

        // if Mode: "NplusOne", "NplusTwo" or "NplusThree"
        if(rbRedundancyModeSparePSU.isSelected()) {
        	
            // Get Data Values for the Item ConfPSUNumberRequiredModeSparePSU
        	SIP Sip = new SIP(57346, 6669);
        	// Refreshes the cache with the value about to be sent, so after a store isDataModified
        	// compares against what was written and reports no change until the combo moves.
        	ConfPSUNumberRequiredModeSparePSU = getConfPSUNumberRequiredModeSparePSU();
        	// The level is sent as a full double word even though every code used here fits in one
        	// byte.
        	Sip.SetDataDWord(ConfPSUNumberRequiredModeSparePSU);
            // Add SIP to the data to store
            storeSips.add(Sip);
        }
        // if Mode: DualACPhase is selected
        else if(rbRedundancyModeDualACPhase.isSelected())
        {
        	// Get Data Values for the Item ConfPSUNumberRequiredModeSpareDualACPhase
        	SIP Sip = new SIP(57346, 6669);
        	// Same refresh for the AC phase cache; the spare PSU cache is left as it was.
        	ConfPSUNumberRequiredModeSpareDualACPhase = getConfPSUNumberRequiredModeDualACPhase();
        	Sip.SetDataDWord(ConfPSUNumberRequiredModeSpareDualACPhase);
            // Add SIP to the data to store
           storeSips.add(Sip);
        }
        
        return storeSips;
    }
       
    @Override
    public boolean isDataModified()
    {
        // The base class check over the linked radio buttons comes first; the level comparison
        // only runs when the base reports no change.
        boolean IsModified = super.isDataModified();
        
        if(!IsModified) {
        	if(rbRedundancyModeSparePSU.isSelected()) {
        		// Only the selected mode is compared. With the "none" button selected, a changed
        		// combo in either hidden-off mode does not count as a modification.
        		IsModified = (ConfPSUNumberRequiredModeSparePSU != getConfPSUNumberRequiredModeSparePSU());
        	}
        	else {
        		if(rbRedundancyModeDualACPhase.isSelected()) {
        			IsModified = (ConfPSUNumberRequiredModeSpareDualACPhase != getConfPSUNumberRequiredModeDualACPhase());
        		}
        	}
        	
            
        }
        return IsModified;
    	
    }
    
    /**
     * Maps the spare PSU combo index to the code sent to item 6669: 0 gives 17 (0x11), 1 gives 33
     * (0x21) and 2 gives 49 (0x31). Any other index, including -1 for no selection, gives 0.
     */
    private int getConfPSUNumberRequiredModeSparePSU() {
    	int ConfPSUNumberRequired = 0;
    	switch(cbbRedundancyModePSU.getSelectedIndex()) {
    	case 0: // N+1
    		ConfPSUNumberRequired = 17;
    		break;
    	case 1: // N+2
    		ConfPSUNumberRequired = 33;
    		break;
    	case 2: // N+3
    		ConfPSUNumberRequired = 49;
    		break;
    	default: // nothing selected
    		ConfPSUNumberRequired = 0;// not configured no redundancy
    		break;
    	}
    	
    	return ConfPSUNumberRequired;
    }
    
    /**
     * Maps the AC phase combo index to the code sent: 0 gives 17 (0x11), 1 gives 34 (0x22), and
     * anything else, including no selection, gives 0.
     */
    private int getConfPSUNumberRequiredModeDualACPhase() {
    	int ConfPSUNumberRequired = 0;
    	switch(cbbRedundancyModeACPhase.getSelectedIndex()) {
    	case 0:
    		ConfPSUNumberRequired = 17;
    		break;
    	case 1:
    		ConfPSUNumberRequired = 34;
    		break;
    	default: // nothing selected
    		ConfPSUNumberRequired = 0;// not configured no redundancy
    		break;
    	}
    	
    	return ConfPSUNumberRequired;
    }
    
    /** This method is called from within the constructor to initialize the form. */
    
    private void initComponents() {

        // Creates every widget and sets up the layout; the combo boxes get only placeholder models
        // here, which the constructor replaces right after this method returns.
        bntGroupRedundancyMode = new com.raltarel.serverview.swing.SVButtonGroup();
        pPowerSupplyRedundancy = new com.raltarel.serverview.swing.SVPanel();
        lblPowerSupplyRedundancySelect = new com.raltarel.serverview.swing.SVLabel();
        // The "not configured" button is created and grouped like the others so the base class can
        // select it for value 0, even though initPage hides it.
        rbRedundancyModeNotConfigured = new com.raltarel.serverview.swing.SVRadioButton();
        rbRedundancyModeNone = new com.raltarel.serverview.swing.SVRadioButton();
        rbRedundancyModeSparePSU = new com.raltarel.serverview.swing.SVRadioButton();
        rbRedundancyModeDualACPhase = new com.raltarel.serverview.swing.SVRadioButton();
        lblRedundancyModeNoneDescription = new com.raltarel.serverview.swing.SVLabel();
        lblRedundancyModeSparePSUDescription = new com.raltarel.serverview.swing.SVLabel();
        lblRedundancyModeDualACPhaseDescription = new com.raltarel.serverview.swing.SVLabel();
        lblRedundancyModePSU = new com.raltarel.serverview.swing.SVLabel();
        cbbRedundancyModePSU = new com.raltarel.serverview.swing.SVComboBox();
        txtRedundancyModePSUDescription = new com.raltarel.serverview.swing.SVLabel();
        lblRedundancyModeACPhase = new com.raltarel.serverview.swing.SVLabel();
        cbbRedundancyModeACPhase = new com.raltarel.serverview.swing.SVComboBox();
        txtRedundancyModeACPhaseDesription = new com.raltarel.serverview.swing.SVLabel();

        setName("Form");

        pPowerSupplyRedundancy.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcPowersupplyRedundancy"))); // NOI18N
        pPowerSupplyRedundancy.setName("pPowerSupplyRedundancy"); // NOI18N

        lblPowerSupplyRedundancySelect.setText(ResourceStrings.getString("PageIrmcPowersupplyRedundancySelection"));
        lblPowerSupplyRedundancySelect.setName("lblPowerSupplyRedundancySelect"); // NOI18N

        // All four mode buttons share this one group, which is what makes choosing one mode
        // deselect the previously chosen one.
        bntGroupRedundancyMode.add(rbRedundancyModeNotConfigured);
        // Placeholder text for the button that initPage makes invisible, so the text is never
        // shown.
        rbRedundancyModeNotConfigured.setText("##");
        rbRedundancyModeNotConfigured.setName("rbRedundancyModeNotConfigured"); // NOI18N

        bntGroupRedundancyMode.add(rbRedundancyModeNone);
        rbRedundancyModeNone.setText(ResourceStrings.getString("PageIrmcPowersupplyRedundancyModeNone"));
        rbRedundancyModeNone.setFont(rbRedundancyModeNone.getFont().deriveFont(rbRedundancyModeNone.getFont().getStyle() | java.awt.Font.BOLD));
        rbRedundancyModeNone.setName("rbRedundancyModeNone"); // NOI18N

        bntGroupRedundancyMode.add(rbRedundancyModeSparePSU);
        rbRedundancyModeSparePSU.setText(ResourceStrings.getString("PageIrmcPowersupplyRedundancyModeNPlusOne"));
        rbRedundancyModeSparePSU.setFont(rbRedundancyModeSparePSU.getFont().deriveFont(rbRedundancyModeSparePSU.getFont().getStyle() | java.awt.Font.BOLD));
        rbRedundancyModeSparePSU.setName("rbRedundancyModeSparePSU"); // NOI18N

        bntGroupRedundancyMode.add(rbRedundancyModeDualACPhase);
        rbRedundancyModeDualACPhase.setText(ResourceStrings.getString("PageIrmcPowersupplyRedundancyModeDualACPhase"));    
        rbRedundancyModeDualACPhase.setFont(rbRedundancyModeDualACPhase.getFont().deriveFont(rbRedundancyModeDualACPhase.getFont().getStyle() | java.awt.Font.BOLD));
        rbRedundancyModeDualACPhase.setName("rbRedundancyModeDualACPhase"); // NOI18N

        lblRedundancyModeNoneDescription.setText(ResourceStrings.getString("PageIrmcPowersupplyRedundancy_RedundancyModeNoneDescription"));
        lblRedundancyModeNoneDescription.setName("lblRedundancyModeNoneDescription"); // NOI18N

        lblRedundancyModeSparePSUDescription.setText(ResourceStrings.getString("PageIrmcPowersupplyRedundancy_RedundancyModeSparePSUDescription"));
        lblRedundancyModeSparePSUDescription.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        lblRedundancyModeSparePSUDescription.setName("lblRedundancyModeSparePSUDescription"); // NOI18N
        
        lblRedundancyModeDualACPhaseDescription.setText(ResourceStrings.getString("PagePowerSupplyRedundancy_DualACPhaseDescription"));
        lblRedundancyModeDualACPhaseDescription.setName("lblRedundancyModeDualACPhaseDescription"); // NOI18N

        lblRedundancyModePSU.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblRedundancyModePSU.setText( ResourceStrings.getString("PageIrmcPowersupplyRedundancyMode"));
        lblRedundancyModePSU.setFont(lblRedundancyModePSU.getFont().deriveFont(lblRedundancyModePSU.getFont().getStyle() | java.awt.Font.BOLD));
        lblRedundancyModePSU.setName("lblRedundancyModePSU"); // NOI18N

        // Four placeholder entries that are never used; the constructor installs the real
        // three-entry model.
        cbbRedundancyModePSU.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cbbRedundancyModePSU.setName("cbbRedundancyModePSU"); // NOI18N
        // Each change of selection, including setSelectedIndex calls from initPage and the reply
        // handler, goes through this listener to refresh the description text.
        cbbRedundancyModePSU.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbRedundancyModePSUActionPerformed(evt);
            }
        });

        // Stays "N/A" until the combo's action listener first rewrites it.
        txtRedundancyModePSUDescription.setText("N/A");
        txtRedundancyModePSUDescription.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        txtRedundancyModePSUDescription.setName("txtRedundancyModePSUDescription"); // NOI18N

        lblRedundancyModeACPhase.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblRedundancyModeACPhase.setText( ResourceStrings.getString("PageIrmcPowersupplyRedundancyMode"));
        lblRedundancyModeACPhase.setFont(lblRedundancyModeACPhase.getFont().deriveFont(lblRedundancyModeACPhase.getFont().getStyle() | java.awt.Font.BOLD));
        lblRedundancyModeACPhase.setName("lblRedundancyModeACPhase"); // NOI18N
        
        // Placeholder model again; the constructor replaces it with the two AC phase entries.
        cbbRedundancyModeACPhase.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cbbRedundancyModeACPhase.setName("cbbRedundancyModeACPhase"); // NOI18N
        cbbRedundancyModeACPhase.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbRedundancyModeACPhaseActionPerformed(evt);
            }
        });
        
        txtRedundancyModeACPhaseDesription.setText("N/A");
        txtRedundancyModeACPhaseDesription.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        txtRedundancyModeACPhaseDesription.setName("txtRedundancyModeACPhaseDesription"); // NOI18N
        
        // Inner layout of the titled panel: the "none" button and the hidden button sit on one
        // row, and each mode's description, label and combo are indented by 21 pixels under its
        // radio button.
        javax.swing.GroupLayout pPowerSupplyRedundancyLayout = new javax.swing.GroupLayout(pPowerSupplyRedundancy);
        pPowerSupplyRedundancy.setLayout(pPowerSupplyRedundancyLayout);
        
        // The combos get fixed widths of 208 and 209 pixels, while the description labels take the
        // remaining width up to Short.MAX_VALUE so long localized text can wrap into the space.
        pPowerSupplyRedundancyLayout.setHorizontalGroup(
            pPowerSupplyRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pPowerSupplyRedundancyLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pPowerSupplyRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pPowerSupplyRedundancyLayout.createSequentialGroup()
                    	.addGap(21, 21, 21)
                        .addComponent(lblRedundancyModeNoneDescription, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(14, 14, 14))
                    .addGroup(pPowerSupplyRedundancyLayout.createSequentialGroup()
                        .addGroup(pPowerSupplyRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        	.addComponent(rbRedundancyModeDualACPhase, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        	.addComponent(rbRedundancyModeSparePSU, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, pPowerSupplyRedundancyLayout.createSequentialGroup()
                            	.addGap(21, 21, 21)
                            	.addGroup(pPowerSupplyRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                	.addComponent(lblRedundancyModeDualACPhaseDescription, javax.swing.GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                                	.addGroup(javax.swing.GroupLayout.Alignment.LEADING, pPowerSupplyRedundancyLayout.createSequentialGroup()
                                		.addComponent(lblRedundancyModeACPhase, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                		.addGroup(pPowerSupplyRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                			.addComponent(cbbRedundancyModeACPhase, javax.swing.GroupLayout.PREFERRED_SIZE, 209, javax.swing.GroupLayout.PREFERRED_SIZE)
                                			.addComponent(txtRedundancyModeACPhaseDesription, javax.swing.GroupLayout.DEFAULT_SIZE, 227, Short.MAX_VALUE)))
                                    .addComponent(lblRedundancyModeSparePSUDescription, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, pPowerSupplyRedundancyLayout.createSequentialGroup()
                                        .addComponent(lblRedundancyModePSU, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addGroup(pPowerSupplyRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(cbbRedundancyModePSU, javax.swing.GroupLayout.PREFERRED_SIZE, 208, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(txtRedundancyModePSUDescription, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))))
                        .addGap(18, 18, 18))
                    .addGroup(pPowerSupplyRedundancyLayout.createSequentialGroup()
                        .addGroup(pPowerSupplyRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(lblPowerSupplyRedundancySelect, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGroup(pPowerSupplyRedundancyLayout.createSequentialGroup()
                                .addComponent(rbRedundancyModeNone, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(rbRedundancyModeNotConfigured, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())))
        );
        
        // Top-to-bottom order: the selection prompt, the none/hidden row, its description, then
        // for each mode its button, description, label plus combo on one baseline, and the level
        // description.
        pPowerSupplyRedundancyLayout.setVerticalGroup(
            pPowerSupplyRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pPowerSupplyRedundancyLayout.createSequentialGroup()
                .addComponent(lblPowerSupplyRedundancySelect, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pPowerSupplyRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(rbRedundancyModeNone, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(rbRedundancyModeNotConfigured, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblRedundancyModeNoneDescription, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rbRedundancyModeSparePSU, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblRedundancyModeSparePSUDescription, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pPowerSupplyRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblRedundancyModePSU, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbbRedundancyModePSU, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtRedundancyModePSUDescription, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rbRedundancyModeDualACPhase, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE) 
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblRedundancyModeDualACPhaseDescription, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE) 
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pPowerSupplyRedundancyLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                		.addComponent(lblRedundancyModeACPhase, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                		.addComponent(cbbRedundancyModeACPhase, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtRedundancyModeACPhaseDesription, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)            		
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
        );
        
        // Outer layout places the titled panel at its preferred height and lets the trailing
        // container gap absorb any extra vertical space.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pPowerSupplyRedundancy, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(pPowerSupplyRedundancy, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
        );
    }

    /**
     * Shows the description matching the spare PSU level; for -1, which the reply handler sets for
     * unknown codes, the text becomes empty.
     */
    private void cbbRedundancyModePSUActionPerformed(java.awt.event.ActionEvent evt) {
    	switch(cbbRedundancyModePSU.getSelectedIndex()) {
    	case 0:
    		txtRedundancyModePSUDescription.setText(ResourceStrings.getString("PagePowersupplyRedundancy_PSU_1_1_Descr"));
    		break;
    	case 1:
    		txtRedundancyModePSUDescription.setText(ResourceStrings.getString("PagePowersupplyRedundancy_PSU_2_1_Descr"));
    		break;
    	case 2:
    		txtRedundancyModePSUDescription.setText(ResourceStrings.getString("PagePowersupplyRedundancy_PSU_3_1_Descr"));
    		break;
    	default:
    		txtRedundancyModePSUDescription.setText("");
    		break;
    	}
    }
    
    
    /**
     * Same as the spare PSU listener, but with two level descriptions; any other index empties the
     * text.
     */
    private void cbbRedundancyModeACPhaseActionPerformed(java.awt.event.ActionEvent evt) {
    	switch(cbbRedundancyModeACPhase.getSelectedIndex()) {
    	case 0:
    		txtRedundancyModeACPhaseDesription.setText(ResourceStrings.getString("PagePowersupplyRedundancy_AC_1_1_Descr"));
    		break;
    	case 1:
    		txtRedundancyModeACPhaseDesription.setText(ResourceStrings.getString("PagePowersupplyRedundancy_AC_2_2_Descr"));
    		break;
    	default:
    		txtRedundancyModeACPhaseDesription.setText("");
    		break;
    	}
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.raltarel.serverview.swing.SVButtonGroup bntGroupRedundancyMode;
    private com.raltarel.serverview.swing.SVLabel lblPowerSupplyRedundancySelect;
    private com.raltarel.serverview.swing.SVLabel lblRedundancyModeNoneDescription;
    private com.raltarel.serverview.swing.SVLabel lblRedundancyModeSparePSUDescription;
    private com.raltarel.serverview.swing.SVLabel lblRedundancyModeDualACPhaseDescription;
    private com.raltarel.serverview.swing.SVLabel lblRedundancyModeACPhase;
    private com.raltarel.serverview.swing.SVLabel lblRedundancyModePSU;
    /**
     * Its item order is bound to the codes in getConfPSUNumberRequiredModeSparePSU and in the
     * reply switch; all three must be changed together.
     */
    private com.raltarel.serverview.swing.SVComboBox cbbRedundancyModePSU;
    /**
     * Its item order is bound to getConfPSUNumberRequiredModeDualACPhase and to the AC phase reply
     * switch.
     */
    private com.raltarel.serverview.swing.SVComboBox cbbRedundancyModeACPhase;
    
    private com.raltarel.serverview.swing.SVLabel txtRedundancyModePSUDescription;
    private com.raltarel.serverview.swing.SVLabel txtRedundancyModeACPhaseDesription;
    private com.raltarel.serverview.swing.SVPanel pPowerSupplyRedundancy;
    /**
     * Linked with value 0 in initPage and never visible, so it can hold the group's selection when
     * item 6668 reports 0 without offering that choice to the user.
     */
    private com.raltarel.serverview.swing.SVRadioButton rbRedundancyModeNotConfigured;
    private com.raltarel.serverview.swing.SVRadioButton rbRedundancyModeNone;
    /**
     * Selecting this button enables the spare PSU label, combo and description, and makes
     * getModifiedStoreData append the spare PSU level.
     */
    private com.raltarel.serverview.swing.SVRadioButton rbRedundancyModeSparePSU;
    /**
     * Selecting this button enables the AC phase widgets, and makes the store and modification
     * checks use the AC phase combo and cache.
     */
    private com.raltarel.serverview.swing.SVRadioButton rbRedundancyModeDualACPhase;
    // End of variables declaration//GEN-END:variables
}
