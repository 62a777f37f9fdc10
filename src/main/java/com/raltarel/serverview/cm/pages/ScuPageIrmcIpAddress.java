/*
 * Builds a settings page for a LAN interface: a DHCP switch, a static IPv4 address, mask and
 * gateway, port and speed selection, and a VLAN ID and priority. The constructor creates the
 * controls and installs the localized port and speed lists. initPage then ties each control to
 * numeric config-space entries, and to enable rules, through base-class helpers. The port
 * selection drives updateSpeedSettings, which removes or restores the speed entry with enum 5; it
 * is called from onPageCreated, from onLoadPageFinished and, once alllowSpeedUpdate is set, from
 * port change events. The removed entries are kept in SavedItems in the meantime. On saving,
 * getModifiedStoreData adds requests for the address fields whenever DHCP has just been switched
 * off.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVIpV4AddressInput;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVTrace;

import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

import serverview.misc.devag.scciconfig.ScciPageBase;
import serverview.misc.devag.swing.ComponentLink;

public class ScuPageIrmcIpAddress extends CmPageBase
{
	private static final long serialVersionUID = 1L;
	/**
	 * Gate for the port combo's action handler. It stays false through construction and initPage,
	 * and is set only after onPageCreated has run its first speed update, so port events fired
	 * earlier never rebuild the speed list.
	 */
	private boolean alllowSpeedUpdate = false;
	/**
	 * Full copy of the speed list, taken just before the enum-5 entry is removed. It is non-null
	 * only while that entry is missing from cbbInterfaceSpeed, and it is cleared once the list has
	 * been rebuilt from it.
	 */
	private ScciPageBase.ComboBoxScciItem[] SavedItems = null;

    /** Creates new form ScuPageIrmcIpAddress */
    public ScuPageIrmcIpAddress()
    {
        // Must run first: it creates the combo boxes and gives them placeholder models, which the
        // two setModel calls below replace. In the reverse order the placeholder lists would win.
        this.initComponents();
        
        // Six speed entries at positions 0 to 5. These positions are what initPage pairs with
        // stored values, so reordering this list means changing those links as well.
        this.cbbInterfaceSpeed.setModel(new DefaultComboBoxModel(new String[] {
            ResourceStrings.getString("LanSpeedAutoNegotiate"),
            ResourceStrings.getString("LanSpeed1000MBit"),
            ResourceStrings.getString("LanSpeed100MBitFullDuplex"),
            ResourceStrings.getString("LanSpeed100MBitHalfDuplex"),
            ResourceStrings.getString("LanSpeed10MBitFullDuplex"),
            ResourceStrings.getString("LanSpeed10MBitHalfDuplex")
        }));
       
        // Nine port entries at positions 0 to 8, matched one for one by the nine port links
        // registered in initPage.
        this.cbbInterfacePort.setModel(new DefaultComboBoxModel(new String[] {
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Management"),
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared"),
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared2"),
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared3"),
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared4"),
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared5"),
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared6"),
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared7"),
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared8")
        }));
    }

    /**
     * Registers the enable rules and config-space links for every control, then sets the enabled
     * state of the port controls; it always returns true.
     */
    @Override
    public boolean initPage()
    {
        // Each label is registered together with its input, so both follow chkDhcpEnable under the
        // same rule; a new address field needs both calls.
        this.AddItemDisableOnChecked( this.chkDhcpEnable, this.lblIpAddress );
        this.AddItemDisableOnChecked( this.chkDhcpEnable, this.ipIpAddress );

        this.AddItemDisableOnChecked( this.chkDhcpEnable, this.lblSubnetMask );
        this.AddItemDisableOnChecked( this.chkDhcpEnable, this.ipSubnetMask );

        this.AddItemDisableOnChecked( this.chkDhcpEnable, this.lblStandardGateway );
        this.AddItemDisableOnChecked( this.chkDhcpEnable, this.ipStandardGateway );

        // The VLAN label and input pairs use the opposite helper from the DHCP group above, driven
        // by chkVlanEnabled instead.
        this.AddItemEnableOnChecked( this.chkVlanEnabled, this.lblVLanId );
        this.AddItemEnableOnChecked( this.chkVlanEnabled, this.txtVLanId );
        this.AddItemEnableOnChecked( this.chkVlanEnabled, this.lblVLanPriority );
        this.AddItemEnableOnChecked( this.chkVlanEnabled, this.txtVLanPriority );

		// The speed label is tied to the speed combo itself rather than to a checkbox.
		this.AddItemEnabledLikeComponent( this.cbbInterfaceSpeed, this.lblInterfaceSpeed );

        this.AddItemConfigSpaceLink( this.chkDhcpEnable, 5190, 0, true );

        this.AddItemConfigSpaceLink( this.ipIpAddress, 5184, 0 );
        this.AddItemConfigSpaceLink( this.ipSubnetMask, 5185, 0 );
        this.AddItemConfigSpaceLink( this.ipStandardGateway, 5186, 0 );

        // Nine links, one per entry of the constructor's port list, with identical trailing values
        // 0 through 8, so position n goes with value n.
        this.AddItemConfigSpaceLink( this.cbbInterfacePort, 6502, 0, 0, 0, 0 );
        this.AddItemConfigSpaceLink( this.cbbInterfacePort, 6502, 0, 0, 1, 1 );
        this.AddItemConfigSpaceLink( this.cbbInterfacePort, 6502, 0, 0, 2, 2 );
        this.AddItemConfigSpaceLink( this.cbbInterfacePort, 6502, 0, 0, 3, 3 );
        this.AddItemConfigSpaceLink( this.cbbInterfacePort, 6502, 0, 0, 4, 4 );
        this.AddItemConfigSpaceLink( this.cbbInterfacePort, 6502, 0, 0, 5, 5 );
        this.AddItemConfigSpaceLink( this.cbbInterfacePort, 6502, 0, 0, 6, 6 );
        this.AddItemConfigSpaceLink( this.cbbInterfacePort, 6502, 0, 0, 7, 7 );
        this.AddItemConfigSpaceLink( this.cbbInterfacePort, 6502, 0, 0, 8, 8 );

        // The speed links are not in list order. Position 1, the 1000 MBit entry in the
        // constructor's list, is paired with 5, and positions 2 to 5 are paired with 1 to 4. That
        // 5 is the value updateSpeedSettings looks for when it hides the 1000 MBit entry.
        this.AddItemConfigSpaceLink( this.cbbInterfaceSpeed, 6501, 0, 0, 0, 0 );
        this.AddItemConfigSpaceLink( this.cbbInterfaceSpeed, 6501, 0, 0, 1, 5 );
        this.AddItemConfigSpaceLink( this.cbbInterfaceSpeed, 6501, 0, 0, 2, 1 );
        this.AddItemConfigSpaceLink( this.cbbInterfaceSpeed, 6501, 0, 0, 3, 2 );
        this.AddItemConfigSpaceLink( this.cbbInterfaceSpeed, 6501, 0, 0, 4, 3 );
        this.AddItemConfigSpaceLink( this.cbbInterfaceSpeed, 6501, 0, 0, 5, 4 );

        this.AddItemConfigSpaceLink( this.chkVlanEnabled, 6496, 0, false );
        this.AddItemConfigSpaceLink( this.txtVLanId, 6497, 0, 0x0F00, 0, 0xFFFF );
        this.AddItemConfigSpaceLink( this.txtVLanPriority, 6498, 0, 0x00, 0, 7, 1 );

        // LAN port selection is only available if the system model has a service LAN port
        boolean managementLanSupported = FeatureList.SystemModelRecord.hasComponent("ServiceLANPort", "");
        // Runs after all links are registered. Both the combo and its label are disabled when the
        // system model record reports no ServiceLANPort component.
        this.cbbInterfacePort.setEnabled(managementLanSupported);
        this.lblLanPort.setEnabled(managementLanSupported);
        return true;
    }

    /**
     * Extends the base list of store requests when the DHCP checkbox has been changed and is now
     * unchecked. In that case every address field the user did not edit is appended too, built
     * from its current displayed address.
     */
    @Override
    public Vector<SIP> getModifiedStoreData(boolean modifiedOnly)
    {
        Vector<SIP> storeSips = super.getModifiedStoreData(modifiedOnly);
        
        // Both conditions are needed. A checkbox that was already off when the page loaded does
        // not trigger this, and switching DHCP on does not either.
        if (chkDhcpEnable.isSelected() == false && isComponentModified(chkDhcpEnable)) {
            // DHCP was switched off: also store the unmodified IPv4 fields
            SVIpV4AddressInput[] checkedIpFields = { ipIpAddress, ipSubnetMask, ipStandardGateway };
            
            for (SVIpV4AddressInput comp: checkedIpFields) {
                // Only unedited fields are handled here; an edited field is left to the list
                // returned by super.
                if (isComponentModified(comp) == false) {
                    ComponentLink componentLink = ComponentMap.getComponentLink(comp);
                    // A request is built only when the link's initial value is a byte array.
                    // Otherwise the field is reported at trace level 1 and left out, so the
                    // returned list can lack that field without any exception being thrown.
                    if (componentLink.InitialValue instanceof byte[]) {
                        // Example: if the user only unticks DHCP, all three inputs pass this
                        // branch, and three requests carrying the addresses they currently show
                        // are appended after the base requests.
                        SIP Sip= getRequestPacket(componentLink, comp.getAddress() );
                        SVTrace.print(2, "getModifiedStoreData(): DHCP was disabled -> IPv4 address field \"" + componentLink.getComponentName() + "\" saving enforced (" + comp.getAddressString() + ")" );
                        storeSips.add( Sip );
                    } else {
                        SVTrace.print(1, "## ERROR! The initial value for IPv4 field \"" + componentLink.getComponentName() + "\" is not a byte array!" );
                    }
                }
            }
        }
        
        return storeSips;
    }

	/**
	 * Order matters here. The first speed update runs before alllowSpeedUpdate is set, and from
	 * then on each port selection change triggers the update through
	 * cbbInterfacePortActionPerformed.
	 */
	@Override
	public void onPageCreated()
    {
		updateSpeedSettings(); // depending on the selected LAN port this removes the speed entry "(5) 1000 MBit"
        alllowSpeedUpdate = true;
	}

    /**
     * Re-applies the speed filter after stored values have been loaded, because the selected port
     * may differ from the one seen at page creation. This call does not depend on
     * alllowSpeedUpdate.
     */
    @Override
	public void onLoadPageFinished(Vector<SIP> Requests)
	{
        updateSpeedSettings(); // depending on the selected LAN port this removes the speed entry "(5) 1000 MBit"
    }

    /**
     * Shows or hides the speed entry whose enum is 5, depending on the selected port. Ports with
     * enum 0 or 9 get the entry removed after a full copy is saved in SavedItems; any other port
     * gets the list rebuilt from SavedItems, which is then cleared.
     */
    @SuppressWarnings("unchecked")
    private void updateSpeedSettings() {
    	// For LAN port 0 or 9 remove the speed entry "(5) 1000 MBit", otherwise restore the saved entries
		Object itemObjectLanPort = cbbInterfacePort.getSelectedItem();

    	// Nothing happens when the selected port is null or is not a ComboBoxScciItem, as with the
    	// plain strings the constructor installs.
    	if ( itemObjectLanPort != null && itemObjectLanPort instanceof ScciPageBase.ComboBoxScciItem )
		{
    		ScciPageBase.ComboBoxScciItem scciItemLanPort = (ScciPageBase.ComboBoxScciItem)itemObjectLanPort;
			if (scciItemLanPort.getScciEnum() == 0 || scciItemLanPort.getScciEnum() == 9) // hide item "(5) 1000 MBit"
    		{
    			// Finds the index of the enum-5 entry; entries that are not ComboBoxScciItem are
    			// skipped, and -1 means it is absent.
    			int ItemCount = cbbInterfaceSpeed.getItemCount();
				int ItemIndex = -1;

    			for (int i=0; i<ItemCount;i++)
    			{
    				Object itemObjectLanSpeed = cbbInterfaceSpeed.getItemAt(i);
    				if ( itemObjectLanSpeed != null && itemObjectLanSpeed instanceof ScciPageBase.ComboBoxScciItem )
        			{
    		    		ScciPageBase.ComboBoxScciItem scciItemLanSpeed = (ScciPageBase.ComboBoxScciItem)itemObjectLanSpeed;
						if (scciItemLanSpeed.getScciEnum() == 5) //check for item "(5) 1000 MBit"
    					{
    						ItemIndex = i;
    						break;
    					}
        			}
    			}					
    			// When the entry is already gone, ItemIndex stays -1 and the earlier full copy is
    			// kept. Example: six entries with enum 5 at index 1; SavedItems gets all six and
    			// index 1 is removed, leaving five. Selecting port 0 again finds no enum 5, so the
    			// six-entry copy is not overwritten by the five-entry list.
    			if (ItemIndex != -1) //save all items, then remove item "(5) 1000 MBit"
    			{
    				// Sized to the full count. A slot stays null for any entry that is not a
    				// ComboBoxScciItem.
    				SavedItems = new ScciPageBase.ComboBoxScciItem[ItemCount];
    				for (int i=0; i<ItemCount;i++)
        			{
    					Object object = cbbInterfaceSpeed.getItemAt(i);
        				if ( object != null && object instanceof ScciPageBase.ComboBoxScciItem )
            			{
        					SavedItems[i] = (ScciPageBase.ComboBoxScciItem)object;
            			}		
        			}
    				// Removed only after the copy is taken, so the saved list still contains the
    				// entry.
    				cbbInterfaceSpeed.removeItemAt(ItemIndex);
    			}
    		}
			else
			{
				// With no saved copy, meaning the entry was never removed, a port that doesn't
				// hide it leaves the list as it is.
				if (SavedItems != null && SavedItems.length != 0)
				{
    				// The list is rebuilt in the saved order, so the enum-5 entry returns at its
    				// original index.
    				cbbInterfaceSpeed.removeAllItems();
    				for (int i=0; i<SavedItems.length;i++)
        			{
   						cbbInterfaceSpeed.addItem(SavedItems[i]) ;		
        			}
    				// Cleared so that the next hide takes a fresh copy and the next restore only
    				// happens after a new removal.
    				SavedItems = null;
    			}
			}
		}
	}

  /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every control is created before any is configured, because the layouts further down
        // refer to all of them.
        chkDhcpEnable = new com.raltarel.serverview.swing.SVCheckBox();
        JPanel1 = new com.raltarel.serverview.swing.SVPanel();
        lblIpAddress = new com.raltarel.serverview.swing.SVLabel();
        lblSubnetMask = new com.raltarel.serverview.swing.SVLabel();
        lblStandardGateway = new com.raltarel.serverview.swing.SVLabel();
        ipIpAddress = new com.raltarel.serverview.swing.SVIpV4AddressInput();
        ipSubnetMask = new com.raltarel.serverview.swing.SVIpV4AddressInput();
        ipStandardGateway = new com.raltarel.serverview.swing.SVIpV4AddressInput();
        jPanel1 = new com.raltarel.serverview.swing.SVPanel();
        lblInterfaceSpeed = new com.raltarel.serverview.swing.SVLabel();
        lblLanPort = new com.raltarel.serverview.swing.SVLabel();
        cbbInterfaceSpeed = new com.raltarel.serverview.swing.SVComboBox();
        cbbInterfacePort = new com.raltarel.serverview.swing.SVComboBox();
        panelVLanPriority = new com.raltarel.serverview.swing.SVPanel();
        lblVLanId = new com.raltarel.serverview.swing.SVLabel();
        lblVLanPriority = new com.raltarel.serverview.swing.SVLabel();
        txtVLanPriority = new com.raltarel.serverview.swing.SVSpinner();
        txtVLanId = new com.raltarel.serverview.swing.SVTextField();
        chkVlanEnabled = new com.raltarel.serverview.swing.SVCheckBox();

        setName("Form"); // NOI18N

        // An empty border and zero margin strip the checkbox's padding.
        chkDhcpEnable.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,
            0, 0, 0));
        chkDhcpEnable.setText(ResourceStrings.getString("PageIrmcIpAddress_EnableDhcp"));
        // OR-ing Font.BOLD into the current style keeps any existing style bits and adds bold; the
        // same pattern is used for every label below.
        chkDhcpEnable.setFont(chkDhcpEnable.getFont().deriveFont(chkDhcpEnable.getFont().getStyle() | java.awt.Font.BOLD));
        chkDhcpEnable.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkDhcpEnable.setName("chkDhcpEnable"); // NOI18N

        // JPanel1, with a capital J, is the titled address group; jPanel1 in lower case, further
        // down, is the port and speed group.
        JPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcIpAddress_GroupIpAddress")));
        JPanel1.setName("JPanel1"); // NOI18N

        lblIpAddress.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblIpAddress.setText(ResourceStrings.getString("PageIrmcIpAddress_IPAddress"));
        lblIpAddress.setFont(lblIpAddress.getFont().deriveFont(lblIpAddress.getFont().getStyle() | java.awt.Font.BOLD));
        lblIpAddress.setName("lblIpAddress"); // NOI18N

        lblSubnetMask.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblSubnetMask.setText(ResourceStrings.getString("PageIrmcIpAddress_SubnetMask"));
        lblSubnetMask.setFont(lblSubnetMask.getFont().deriveFont(lblSubnetMask.getFont().getStyle() | java.awt.Font.BOLD));
        lblSubnetMask.setName("lblSubnetMask"); // NOI18N

        lblStandardGateway.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblStandardGateway.setText(ResourceStrings.getString("PageIrmcIpAddress_DefaultGateway"));
        lblStandardGateway.setFont(lblStandardGateway.getFont().deriveFont(lblStandardGateway.getFont().getStyle() | java.awt.Font.BOLD));
        lblStandardGateway.setName("lblStandardGateway"); // NOI18N

        ipIpAddress.setName("ipIpAddress"); // NOI18N

        ipSubnetMask.setName("ipSubnetMask"); // NOI18N

        ipStandardGateway.setName("ipStandardGateway"); // NOI18N

        org.jdesktop.layout.GroupLayout JPanel1Layout = new org.jdesktop.layout.GroupLayout(JPanel1);
        JPanel1.setLayout(JPanel1Layout);
        // Laid out as a label column and an input column. The label column's group is created
        // non-resizable, so labels with an unbounded maximum width stretch to the widest label,
        // and their right alignment lines them up 4 px from the inputs.
        JPanel1Layout.setHorizontalGroup(
            JPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(JPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(JPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(lblStandardGateway, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(lblIpAddress, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, lblSubnetMask, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(4, 4, 4)
                .add(JPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(ipIpAddress, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ipSubnetMask, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(ipStandardGateway, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(63, Short.MAX_VALUE))
        );
        // Each label is offset 2 px down against its input. The gap between the subnet and gateway
        // labels is a fixed 12 px, while the inputs are separated by a preferred gap.
        JPanel1Layout.setVerticalGroup(
            JPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(JPanel1Layout.createSequentialGroup()
                .add(JPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(ipIpAddress, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(JPanel1Layout.createSequentialGroup()
                        .add(2, 2, 2)
                        .add(lblIpAddress, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(6, 6, 6)
                .add(JPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(JPanel1Layout.createSequentialGroup()
                        .add(2, 2, 2)
                        .add(lblSubnetMask, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(12, 12, 12)
                        .add(lblStandardGateway, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(JPanel1Layout.createSequentialGroup()
                        .add(ipSubnetMask, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(ipStandardGateway, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcIpAddressGroupLanSpeed")));
        jPanel1.setName("jPanel1"); // NOI18N

        lblInterfaceSpeed.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblInterfaceSpeed.setText(ResourceStrings.getString("PageIrmcIpAddressLanSpeed"));
        lblInterfaceSpeed.setFont(lblInterfaceSpeed.getFont().deriveFont(lblInterfaceSpeed.getFont().getStyle() | java.awt.Font.BOLD));
        lblInterfaceSpeed.setName("lblInterfaceSpeed"); // NOI18N

        lblLanPort.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblLanPort.setText(ResourceStrings.getString("PageIrmcIpAddressLanPort"));
        lblLanPort.setFont(lblLanPort.getFont().deriveFont(lblLanPort.getFont().getStyle() | java.awt.Font.BOLD));
        lblLanPort.setName("lblLanPort"); // NOI18N

        // Placeholder entries only; the constructor replaces this model with six localized entries
        // right after initComponents returns.
        cbbInterfaceSpeed.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Auto Negotiate", "100 MBit Full Duplex", "100 MBit Half Duplex", "10 MBit Full Duplex", "10 MBit Half Duplex" }));
        cbbInterfaceSpeed.setName("cbbInterfaceSpeed"); // NOI18N

        // Also a placeholder, replaced in the constructor by the nine localized port entries.
        cbbInterfacePort.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Mangement LAN", "Shared LAN" }));
        cbbInterfacePort.setName("cbbInterfacePort"); // NOI18N
        // Port action events go to cbbInterfacePortActionPerformed, which ignores them until
        // alllowSpeedUpdate is set.
        cbbInterfacePort.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbInterfacePortActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Uses the same two-column pattern as the address group: the port label and the speed
        // label share one width, and so do the two combos.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, lblLanPort, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, lblInterfaceSpeed, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(cbbInterfacePort, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(cbbInterfaceSpeed, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE))
                .addContainerGap(64, Short.MAX_VALUE))
        );
        // BASELINE groups line up each label's text with the text of its combo.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lblLanPort, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(cbbInterfacePort, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(cbbInterfaceSpeed, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(lblInterfaceSpeed, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        panelVLanPriority.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcIpAddressGroupVLan")));
        panelVLanPriority.setName("panelVLanPriority"); // NOI18N

        lblVLanId.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblVLanId.setText(ResourceStrings.getString("PageIrmcIpAddressVlanId"));
        lblVLanId.setFont(lblVLanId.getFont().deriveFont(lblVLanId.getFont().getStyle() | java.awt.Font.BOLD));
        lblVLanId.setName("lblVLanId"); // NOI18N

        lblVLanPriority.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblVLanPriority.setText(ResourceStrings.getString("PageIrmcIpAddressVlanPriority"));
        lblVLanPriority.setFont(lblVLanPriority.getFont().deriveFont(lblVLanPriority.getFont().getStyle() | java.awt.Font.BOLD));
        lblVLanPriority.setName("lblVLanPriority"); // NOI18N

        txtVLanPriority.setName("txtVLanPriority"); // NOI18N

        // The VLAN ID field shows 0 until another value is set.
        txtVLanId.setText("0");
        txtVLanId.setName("txtVLanId"); // NOI18N

        org.jdesktop.layout.GroupLayout panelVLanPriorityLayout = new org.jdesktop.layout.GroupLayout(panelVLanPriority);
        panelVLanPriority.setLayout(panelVLanPriorityLayout);
        // The ID field is fixed at 55 px, while the priority spinner takes the width of the
        // column.
        panelVLanPriorityLayout.setHorizontalGroup(
            panelVLanPriorityLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelVLanPriorityLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelVLanPriorityLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(lblVLanPriority, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(lblVLanId, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 146, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelVLanPriorityLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(txtVLanPriority, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(txtVLanId, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 55, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(165, Short.MAX_VALUE))
        );
        panelVLanPriorityLayout.setVerticalGroup(
            panelVLanPriorityLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelVLanPriorityLayout.createSequentialGroup()
                .add(panelVLanPriorityLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lblVLanId, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtVLanId, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelVLanPriorityLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lblVLanPriority, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtVLanPriority, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        chkVlanEnabled.setBorder(javax.swing.BorderFactory.createEmptyBorder(0,
            0, 0, 0));
        chkVlanEnabled.setText(ResourceStrings.getString("PageIrmcIpAddressVlanEnabled"));
        chkVlanEnabled.setFont(chkVlanEnabled.getFont().deriveFont(chkVlanEnabled.getFont().getStyle() | java.awt.Font.BOLD));
        chkVlanEnabled.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkVlanEnabled.setName("chkVlanEnabled"); // NOI18N

        // The page itself stacks, from top to bottom: the DHCP checkbox, the address group, the
        // port and speed group, the VLAN checkbox and the VLAN group, all sharing one left edge.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(chkVlanEnabled, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(chkDhcpEnable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(JPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelVLanPriority, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(chkDhcpEnable, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(JPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(chkVlanEnabled, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelVLanPriority, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Guarded by alllowSpeedUpdate, so port events from before onPageCreated leave the speed list
     * untouched.
     */
    private void cbbInterfacePortActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbbInterfacePortActionPerformed
    	if (alllowSpeedUpdate)
    		updateSpeedSettings();
    }//GEN-LAST:event_cbbInterfacePortActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private com.raltarel.serverview.swing.SVPanel JPanel1;
    private com.raltarel.serverview.swing.SVComboBox cbbInterfacePort;
    private com.raltarel.serverview.swing.SVComboBox cbbInterfaceSpeed;
    private com.raltarel.serverview.swing.SVCheckBox chkDhcpEnable;
    private com.raltarel.serverview.swing.SVCheckBox chkVlanEnabled;
    private com.raltarel.serverview.swing.SVIpV4AddressInput ipIpAddress;
    private com.raltarel.serverview.swing.SVIpV4AddressInput ipStandardGateway;
    private com.raltarel.serverview.swing.SVIpV4AddressInput ipSubnetMask;
    /**
     * Differs from JPanel1 above only in the case of its first letter; this one holds the port and
     * speed controls.
     */
    private com.raltarel.serverview.swing.SVPanel jPanel1;
    private com.raltarel.serverview.swing.SVLabel lblInterfaceSpeed;
    private com.raltarel.serverview.swing.SVLabel lblIpAddress;
    private com.raltarel.serverview.swing.SVLabel lblLanPort;
    private com.raltarel.serverview.swing.SVLabel lblStandardGateway;
    private com.raltarel.serverview.swing.SVLabel lblSubnetMask;
    private com.raltarel.serverview.swing.SVLabel lblVLanId;
    private com.raltarel.serverview.swing.SVLabel lblVLanPriority;
    private com.raltarel.serverview.swing.SVPanel panelVLanPriority;
    private com.raltarel.serverview.swing.SVTextField txtVLanId;
    /**
     * A spinner despite its txt prefix, unlike txtVLanId, which is a text field.
     */
    private com.raltarel.serverview.swing.SVSpinner txtVLanPriority;
    // End of variables declaration//GEN-END:variables
}
