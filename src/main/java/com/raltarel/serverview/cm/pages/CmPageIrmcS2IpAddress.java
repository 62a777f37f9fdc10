/*
 * Builds a Swing page that shows and edits a device's LAN interface, IPv4, IPv6 and VLAN settings,
 * with each control tied to a numbered config-space value through the CmPageBase link helpers. The
 * constructor lays out the form and installs the localized combo entries. initPage then registers
 * which controls enable or disable others, and which value and item index each control reads and
 * writes. getInputRequestData adds two probes to the base requests; OnComponentReplyData uses
 * their answers to trim the LAN port list and to enable the IPv6 switch, and onLoadPageFinished
 * may relabel the shared port entry. When saving, getModifiedStoreData extends the base packet
 * list so that switching DHCP off also writes the unchanged static IPv4 fields.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.beans.svipaddress.SVIPAddress;
import com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode;
import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVIpV4AddressInput;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVSpinner;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.IPMode;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serverview.misc.devag.scciconfig.ScciPageBase;
import serverview.misc.devag.swing.ComponentLink;
import serverview.misc.devag.util.MachineDatabase;

/**
 * Combo indices are state shared between the constructor and initPage. The entry order installed
 * in the constructor must stay aligned with the index pairs passed to AddItemConfigSpaceLink, with
 * the index 1 used by the enable rules, and with the index 1 chosen in
 * chkIPv6EnabledActionPerformed. Inserting or reordering a resource string therefore shifts every
 * mapping after it.
 */
public class CmPageIrmcS2IpAddress extends CmPageBase
{
  private static final long serialVersionUID = 1L;

  /**
   * Creates new form CmPageIrmcS2IpAddress
   */
  public CmPageIrmcS2IpAddress()
  {
    // initComponents must run first because it creates every field; without it the setModel calls
    // below would hit null. Those calls then replace the placeholder models that initComponents
    // installs.
    initComponents();
    // Six speed entries in this order. initPage pairs combo indices 0 to 5 with values, and the
    // pairing is not the identity: the 1000 MBit entry at index 1 pairs with 5, while indices 2 to
    // 5 pair with 1 to 4.
    cbbInterfaceSpeed.setModel(new DefaultComboBoxModel<String>(new String[]
            {
              ResourceStrings.getString("LanSpeedAutoNegotiate"),
              ResourceStrings.getString("LanSpeed1000MBit"),
              ResourceStrings.getString("LanSpeed100MBitFullDuplex"),
              ResourceStrings.getString("LanSpeed100MBitHalfDuplex"),
              ResourceStrings.getString("LanSpeed10MBitFullDuplex"),
              ResourceStrings.getString("LanSpeed10MBitHalfDuplex"),
            }));
    // Nine port entries at indices 0 to 8, each paired in initPage with the same number.
    // removeModularLanItem may drop the last entry and updateSharedLanItems may rename index 1, so
    // the management entry has to stay first.
    cbbInterfacePort.setModel(new DefaultComboBoxModel<String>(new String[] 
            {
              ResourceStrings.getString("PageIrmcIpAddressLanPort_Management"),
              ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared1"),
              ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared2"),
              ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared3"),
              ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared4"),
              ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared5"),
              ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared6"),
              ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared7"),
              ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared8"),
            }));
    // Index 1, the automatic entry, is the index initPage uses to disable the static IPv6 fields.
    // It is also the index chkIPv6EnabledActionPerformed selects as the default.
    cbbIPv6AddrSource.setModel(new DefaultComboBoxModel<String>(new String[]
            {
              ResourceStrings.getString("IPv6AddrSourceStaticAddress"),
              ResourceStrings.getString("IPv6AddrSourceAuto"),
            }));
    // Two entries; initPage pairs index 0 with 1 and index 1 with 4, so EUI-64 pairs with 4.
    cbbIPv6InterfaceIdentifierSource.setModel(new DefaultComboBoxModel<String>(new String[]
            {
              ResourceStrings.getString("IPv6IdentifierSourceStaticAddress"),
              ResourceStrings.getString("IPv6IdentifierSourceEUI64"),
            }));
    // Index 1, the automatic entry, disables the static gateway field through the rule in
    // initPage; indices 0 and 1 pair with 1 and 2.
    cbbIPv6GatewaySource.setModel(new DefaultComboBoxModel<String>(new String[]
            {
              ResourceStrings.getString("IPv6GatewaySourceStaticAddress"),
              ResourceStrings.getString("IPv6GatewaySourceAuto"),
            }));
  }

  /**
   * Registers every enable rule and config-space link for the page and always returns true. Each
   * call goes to a CmPageBase helper, and no component value is read here. Where one combo is
   * linked to a value, one call is made per item index, so the number of calls must match the
   * entries installed by the constructor.
   */
  @Override
  public boolean initPage()
  {
    // Each IPv4 field and its label is registered separately against chkDhcpEnable. A field left
    // out of this list would stay editable while DHCP is checked.
    AddItemDisableOnChecked(chkDhcpEnable, lblIpAddress);
    AddItemDisableOnChecked(chkDhcpEnable, ipIpAddress);
    AddItemDisableOnChecked(chkDhcpEnable, lblSubnetMask);
    AddItemDisableOnChecked(chkDhcpEnable, ipSubnetMask);
    AddItemDisableOnChecked(chkDhcpEnable, lblStandardGateway);
    AddItemDisableOnChecked(chkDhcpEnable, ipStandardGateway);
    
    // Only the address-source label and combo hang directly off the IPv6 checkbox; the remaining
    // IPv6 fields are chained off that combo below.
    AddItemEnableOnChecked(chkIPv6Enabled, lblIPv6AddrSource);
    AddItemEnableOnChecked(chkIPv6Enabled, cbbIPv6AddrSource);
    // Selecting index 1 of the address source disables the identifier source, static address,
    // prefix length, static gateway and gateway source, together with their labels.
    AddItemDisableOnSelected(cbbIPv6AddrSource, 1, lblIPv6InterfaceIdentifierSource);
    AddItemDisableOnSelected(cbbIPv6AddrSource, 1, cbbIPv6InterfaceIdentifierSource);
    AddItemDisableOnSelected(cbbIPv6AddrSource, 1, lblIPv6StaticAddress);
    AddItemDisableOnSelected(cbbIPv6AddrSource, 1, txtIPv6StaticAddress);
    AddItemDisableOnSelected(cbbIPv6AddrSource, 1, lblIPv6PrefixLength);
    AddItemDisableOnSelected(cbbIPv6AddrSource, 1, txtIPv6PrefixLength);
    AddItemDisableOnSelected(cbbIPv6AddrSource, 1, lblIPv6StaticGateway);
    AddItemDisableOnSelected(cbbIPv6AddrSource, 1, txtIPv6StaticGateway);
    AddItemDisableOnSelected(cbbIPv6AddrSource, 1, cbbIPv6GatewaySource);
    AddItemDisableOnSelected(cbbIPv6AddrSource, 1, lblIPv6GatewaySource);
    // The static gateway and its label are registered under two combos at index 1: the address
    // source above and the gateway source here. A change to one rule should be checked against the
    // other.
    AddItemDisableOnSelected(cbbIPv6GatewaySource, 1, lblIPv6StaticGateway);
    AddItemDisableOnSelected(cbbIPv6GatewaySource, 1, txtIPv6StaticGateway);
    
    // VLAN id and priority, with their labels, follow chkVlanEnabled and are enabled only while it
    // is checked.
    AddItemEnableOnChecked(chkVlanEnabled, lblVLanId);
    AddItemEnableOnChecked(chkVlanEnabled, txtVLanId);
    AddItemEnableOnChecked(chkVlanEnabled, lblVLanPriority);
    AddItemEnableOnChecked(chkVlanEnabled, txtVLanPriority);
    
    // Keeps the speed label's enabled state in step with the speed combo, so disabling the combo
    // also greys out its label.
    AddItemEnabledLikeComponent(cbbInterfaceSpeed, lblInterfaceSpeed);

    // txtMACAddress component displaying the value of 5189-0-0
    AddItemConfigSpaceLink(txtMacAddress, 5189, 0);
    
    // One link per port entry against value 6502, pairing combo index and value one-to-one from 0
    // to 8. The count of nine calls must match the nine entries from the constructor.
    AddItemConfigSpaceLink(cbbInterfacePort, 6502, 0, 0, 0, 0);
    AddItemConfigSpaceLink(cbbInterfacePort, 6502, 0, 0, 1, 1);
    AddItemConfigSpaceLink(cbbInterfacePort, 6502, 0, 0, 2, 2);
    AddItemConfigSpaceLink(cbbInterfacePort, 6502, 0, 0, 3, 3);
    AddItemConfigSpaceLink(cbbInterfacePort, 6502, 0, 0, 4, 4);
    AddItemConfigSpaceLink(cbbInterfacePort, 6502, 0, 0, 5, 5);
    AddItemConfigSpaceLink(cbbInterfacePort, 6502, 0, 0, 6, 6);
    AddItemConfigSpaceLink(cbbInterfacePort, 6502, 0, 0, 7, 7);
    AddItemConfigSpaceLink(cbbInterfacePort, 6502, 0, 0, 8, 8);
 
    // The speed pairs are permuted. Worked through: index 1 (1000 MBit) pairs with 5, and index 4
    // (10 MBit full duplex) pairs with 3.
    AddItemConfigSpaceLink(cbbInterfaceSpeed, 6501, 0, 0, 0, 0);
    AddItemConfigSpaceLink(cbbInterfaceSpeed, 6501, 0, 0, 1, 5);
    AddItemConfigSpaceLink(cbbInterfaceSpeed, 6501, 0, 0, 2, 1);
    AddItemConfigSpaceLink(cbbInterfaceSpeed, 6501, 0, 0, 3, 2);
    AddItemConfigSpaceLink(cbbInterfaceSpeed, 6501, 0, 0, 4, 3);
    AddItemConfigSpaceLink(cbbInterfaceSpeed, 6501, 0, 0, 5, 4);

    AddItemConfigSpaceLink(chkIPv4Enabled, 6689, 0, true);
    AddItemConfigSpaceLink(chkIPv6Enabled, 6690, 0, true);
    
    AddItemConfigSpaceLink(chkDhcpEnable, 5190, 0, true);
     
    // These three IPv4 fields are the ones getModifiedStoreData re-sends when DHCP is switched
    // off. That method expects each of their links to hold a byte array as its initial value.
    AddItemConfigSpaceLink(ipIpAddress, 5184, 0);
    AddItemConfigSpaceLink(ipSubnetMask, 5185, 0);
    AddItemConfigSpaceLink(ipStandardGateway, 5186, 0);
    
    // Address source index 0 pairs with 1 and index 1 with 2, so the automatic entry pairs with 2,
    // not with its index.
    AddItemConfigSpaceLink(cbbIPv6AddrSource, 6694, 0, 0, 0, 1);
    AddItemConfigSpaceLink(cbbIPv6AddrSource, 6694, 0, 0, 1, 2);
    
    // Identifier source index 1 (EUI-64) pairs with 4, so the two values are not consecutive.
    AddItemConfigSpaceLink(cbbIPv6InterfaceIdentifierSource, 6696, 0, 0, 0, 1);
    AddItemConfigSpaceLink(cbbIPv6InterfaceIdentifierSource, 6696, 0, 0, 1, 4);
    
    AddItemConfigSpaceLink(txtIPv6StaticAddress, 6693, 0);
    
    // Prefix length is a text field linked with three trailing numbers, 64, 0 and 128. The VLAN
    // links below use the same form, and the priority spinner adds a fourth argument.
    AddItemConfigSpaceLink(txtIPv6PrefixLength, 6695, 0, 
            64, 0, 128);
    
    AddItemConfigSpaceLink(txtIPv6StaticGateway, 6698, 0);
    
    AddItemConfigSpaceLink(cbbIPv6GatewaySource, 6697, 0, 0, 0, 1);
    AddItemConfigSpaceLink(cbbIPv6GatewaySource, 6697, 0, 0, 1, 2);
    
    // chkVlanEnabled is the only checkbox link in initPage with a trailing false; the IPv4, IPv6
    // and DHCP checkboxes pass true.
    AddItemConfigSpaceLink(chkVlanEnabled, 6496, 0, false);
    AddItemConfigSpaceLink(txtVLanId, 6497, 0,
            3840, 0, 65535);
    AddItemConfigSpaceLink(txtVLanPriority, 6498, 0,
            0, 0, 7, 1);
    // The result is unconditional; no registration here reports failure.
    return true;
  }

  /**
   * Builds the request list in a fixed order: the optional modular LAN probe first, then every
   * request the base class supplies, then the IPv6 availability probe last. The probes use opcode
   * and extension pairs that OnComponentReplyData matches. 3137 is 0xC41 in hex, so SIP(3137, 6)
   * is answered under case 0xC41 with extension 6.
   */
  @Override
  public Vector<SIP> getInputRequestData()
  {
    Vector<SIP> requestSips = new Vector<SIP>();

    // request the component state only on systems with modular LAN feature
    MachineDatabase.SystemComponent sysComponent = FeatureList.SystemModelRecord.getComponentByType("ServiceLANPort");
    // The null check covers system models without a ServiceLANPort component. Only a name ending
    // in Modular-LAN-Port triggers the probe; on other systems no 0xC41 reply is handled,
    // removeModularLanItem is never reached, and the port list stays as built.
    if(null != sysComponent && sysComponent.getName().endsWith("Modular-LAN-Port"))
    {
      SVTrace.print(3, "Modular LAN feature available for this machine - check whether component is available...");
      // Added to the new vector before the base requests, so this probe leads the list.
      requestSips.add(new SIP(3137, 6) );
    }
    // The base requests come between the two probes, in their own order; the vector was created in
    // this call and is returned whole.
    requestSips.addAll(super.getInputRequestData());
    
    // request telling whether the IPv6 interface is available
    requestSips.add(new SIP(0xE001, 6688));
    
    return requestSips;
  }

  /**
   * Returns true only for a successful reply whose opcode and extension are 0xC41/6 or
   * 0xE001/6688; any other pair, or a failed reply, yields false. Both recognised pairs count as
   * handled even when their data causes no change. The requestSips argument is not used here.
   */
  @Override
  protected boolean OnComponentReplyData(final SIP ReplyData, Vector<SIP> requestSips)
  {
    boolean replyHandled = false;
    // A failed reply skips every case and leaves replyHandled false, so neither the port list nor
    // the IPv6 switch changes.
    if(ReplyData.Success())
    {
      replyHandled = true; // assume reply is handled, if no case matches, this flag is reset to false
      switch (ReplyData.OpCode())
      {
        case 0xC41:
        {
          switch (ReplyData.OpCodeExt())
          {
            case 6:
              // A missing value is treated the same as 0: in both cases the last port entry is
              // dropped. Any nonzero value leaves the list unchanged.
              if(false == ReplyData.HasData() || 0 == ReplyData.DataValue())
              {
                removeModularLanItem();
                SVTrace.print(2, "Modular LAN component not available - remove this item from the combo box");
              }
              break;
            // Any other extension under 0xC41 is passed back as unhandled by clearing the flag set
            // before the switch.
            default:
              replyHandled = false;
              break;
          }
        }
        break;

        // This is the pair requested last in getInputRequestData, with extension 6688.
        case 0xE001:
          {
            switch (ReplyData.OpCodeExt())
            {
              case 6688:
                // Without data, the IPv6 label and checkbox keep whatever enabled state they had;
                // only a present value decides. For example, a value of 0 greys both out, while 1
                // or any other nonzero value enables them.
                if(ReplyData.HasData() )
                {
                  if(0 == ReplyData.DataValue() )
                  {
                    enableIPv6Settings(false);
                  }
                  else
                  {
                    enableIPv6Settings(true);
                  }
                }
                break;
              default:
                replyHandled = false;
                break;
            }
          }
          break;
        // Unknown opcodes clear the flag that was optimistically set before the switch.
        default:
          replyHandled = false;
          break;
      }
    }
    return replyHandled;
  }

  /**
   * Starts from the base packet list and may append up to three more, one per IPv4 field. Worked
   * case: IPv4 is enabled, DHCP was checked when loaded, and the user unchecks it but leaves
   * address, mask and gateway alone. isComponentModified then reports only chkDhcpEnable, so each
   * of the three fields gets a packet built from its current address, and all four values go out
   * together.
   */
  @Override
  public Vector<SIP> getModifiedStoreData(boolean modifiedOnly)
  {
    // first retrieve all updated components that are linked with a value in the config space and that belong to this page
    final Vector<SIP> storeSips = super.getModifiedStoreData(modifiedOnly);

    // All three conditions must hold: IPv4 switched on, DHCP now off, and the DHCP checkbox
    // reported as modified. If DHCP was already off when loaded, nothing extra is added and only
    // the fields the user changed are written.
    if(chkIPv4Enabled.isSelected() && !chkDhcpEnable.isSelected() && isComponentModified(chkDhcpEnable))
    {
      final SVIpV4AddressInput[] checkedIpFields = {ipIpAddress, ipSubnetMask, ipStandardGateway};
      for(SVIpV4AddressInput comp : checkedIpFields)
      {
        // Only unmodified fields get a packet here, so a field the user did change is not added a
        // second time by this loop.
        if(false == isComponentModified(comp) )
        {
          // Modified DHCP enable state: the IP fields need to be saved, too
          ComponentLink componentLink = ComponentMap.getComponentLink(comp);
          // The type check guards the packet build. A link whose initial value is not a byte array
          // is only logged, produces no packet, and that field is left out of the save.
          if(componentLink.InitialValue instanceof byte[])
          {
            // The packet carries the field's current address from getAddress, not the link's
            // initial value.
            SIP Sip = getRequestPacket(componentLink, comp.getAddress());
            SVTrace.print(2, "getModifiedStoreData(): DHCP was disabled -> IPv4 address field \"" +
                    componentLink.getComponentName() + "\" saving enforced (" + comp.getAddressString() + ")");
            storeSips.add(Sip);
          }
          else
          {
            // An error here is traced at level 1, the enforced save above at level 2. Only this
            // field is skipped; the loop continues with the others.
            SVTrace.print(1, "## ERROR! The initial value for IPv4 field \"" +
                    componentLink.getComponentName() + "\" is not a byte array!");
          }
        }
      }
    }
    // Returns the vector obtained from the base call, possibly extended by up to three packets.
    return storeSips;
  }

  /**
   * The request list is ignored; the method only adjusts the port combo's labels.
   */
  @Override
  public void onLoadPageFinished(Vector<SIP> Requests)
  {
    updateSharedLanItems();
  }
    
  /**
   * Only the IPv6 label and checkbox are toggled. The IPv6 panel fields are not touched here and
   * follow the checkbox and combos through the rules registered in initPage.
   */
  private void enableIPv6Settings(boolean enabled)
  {
    lblIPv6Enabled.setEnabled(enabled);
    chkIPv6Enabled.setEnabled(enabled);
  }

  /**
   * Removes the last item of the LAN combo box - call this when the MODULAR LAN feature
   * has been checked and is not available. The LAN combo must have at least 2 items - do not
   * mess with the basic LAN items.
   */
  private void removeModularLanItem()
  {
    // The guard keeps at least two entries. With the nine constructor entries, one call leaves
    // eight; a two-entry list is left alone.
    final int ItemCount = cbbInterfacePort.getItemCount();
    if(ItemCount > 2)
      cbbInterfacePort.removeItemAt(ItemCount - 1);
  }

  /**
   * Acts only when the port list has two or fewer entries, and then replaces the text of the entry
   * at index 1 with the plain shared-LAN resource string. It needs index 1 to exist.
   */
  private void updateSharedLanItems()
  {
    final int ItemCount = cbbInterfacePort.getItemCount();
    if(ItemCount <= 2) // only patch the shared LAN item if this is the only one to choose
    {
      // The cast requires the entry at index 1 to be a ScciPageBase.ComboBoxScciItem; any other
      // entry type throws ClassCastException here.
      ScciPageBase.ComboBoxScciItem item = (ScciPageBase.ComboBoxScciItem) cbbInterfacePort.getItemAt(1);
      item.setComponentItem(ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared"));
      SVTrace.print(2,
              "Only one shared LAN item available - patch that item name from \"Shared LAN 1\" to \"Shared LAN\"");
    }
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  //GEN-BEGIN:initComponents
  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initComponents()
  {

    // Every component is created before any is configured, because the layout code below refers to
    // all of them.
    panelIPv4Config = new SVPanel();
    lblIpAddress = new SVLabel();
    lblSubnetMask = new SVLabel();
    lblStandardGateway = new SVLabel();
    ipIpAddress = new SVIpV4AddressInput();
    ipSubnetMask = new SVIpV4AddressInput();
    ipStandardGateway = new SVIpV4AddressInput();
    chkDhcpEnable = new SVCheckBox();
    lblDhcpEnable = new SVLabel();
    panelLanInterface = new SVPanel();
    lblInterfaceSpeed = new SVLabel();
    lblLanPort = new SVLabel();
    cbbInterfaceSpeed = new SVComboBox();
    cbbInterfacePort = new SVComboBox();
    lblIPv4Enabled = new SVLabel();
    lblIPv6Enabled = new SVLabel();
    chkIPv4Enabled = new SVCheckBox();
    chkIPv6Enabled = new SVCheckBox();
    lblMacAddress = new SVLabel();
    txtMacAddress = new SVLabel();
    panelVLanPriority = new SVPanel();
    lblVLanId = new SVLabel();
    lblVLanPriority = new SVLabel();
    txtVLanPriority = new SVSpinner();
    txtVLanId = new SVTextField();
    chkVlanEnabled = new SVCheckBox();
    lblVlanEnabled = new SVLabel();
    panelIPv6Config = new SVPanel();
    lblIPv6AddrSource = new SVLabel();
    cbbIPv6AddrSource = new SVComboBox();
    lblIPv6InterfaceIdentifierSource = new SVLabel();
    cbbIPv6InterfaceIdentifierSource = new SVComboBox();
    lblIPv6StaticAddress = new SVLabel();
    txtIPv6StaticAddress = new SVIPAddress();
    lblIPv6PrefixLength = new SVLabel();
    txtIPv6PrefixLength = new SVTextField();
    lblIPv6StaticGateway = new SVLabel();
    txtIPv6StaticGateway = new SVIPAddress();
    lblIPv6GatewaySource = new SVLabel();
    cbbIPv6GatewaySource = new SVComboBox();

    // The form and each component get fixed literal names marked NOI18N; the visible text comes
    // from ResourceStrings instead.
    setName("Form"); // NOI18N

    // Each of the four panels gets a titled border whose title comes from a resource string.
    panelIPv4Config.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcS2IpAddress_GroupIPv4Address")));
    panelIPv4Config.setName("panelIPv4Config"); // NOI18N

    lblIpAddress.setHorizontalAlignment(SwingConstants.TRAILING);
    lblIpAddress.setText(ResourceStrings.getString("PageIrmcIpAddress_IPAddress"));
    // Bold is OR-ed onto the current style, so a label whose font is already italic becomes bold
    // italic rather than plain bold.
    lblIpAddress.setFont(lblIpAddress.getFont().deriveFont(lblIpAddress.getFont().getStyle() | Font.BOLD));
    lblIpAddress.setName("lblIpAddress"); // NOI18N

    lblSubnetMask.setHorizontalAlignment(SwingConstants.TRAILING);
    lblSubnetMask.setText(ResourceStrings.getString("PageIrmcIpAddress_SubnetMask"));
    lblSubnetMask.setFont(lblSubnetMask.getFont().deriveFont(lblSubnetMask.getFont().getStyle() | Font.BOLD));
    lblSubnetMask.setName("lblSubnetMask"); // NOI18N

    lblStandardGateway.setHorizontalAlignment(SwingConstants.TRAILING);
    lblStandardGateway.setText(ResourceStrings.getString("PageIrmcIpAddress_DefaultGateway"));
    lblStandardGateway.setFont(lblStandardGateway.getFont().deriveFont(lblStandardGateway.getFont().getStyle() | Font.BOLD));
    lblStandardGateway.setName("lblStandardGateway"); // NOI18N

    ipIpAddress.setName("ipIpAddress"); // NOI18N

    ipSubnetMask.setName("ipSubnetMask"); // NOI18N

    ipStandardGateway.setName("ipStandardGateway"); // NOI18N

    // Zero border and zero margins keep the DHCP checkbox at its bare size in the field column.
    chkDhcpEnable.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
    chkDhcpEnable.setFont(chkDhcpEnable.getFont().deriveFont(chkDhcpEnable.getFont().getStyle() | Font.BOLD));
    chkDhcpEnable.setMargin(new java.awt.Insets(0, 0, 0, 0));
    chkDhcpEnable.setName("chkDhcpEnable"); // NOI18N

    lblDhcpEnable.setHorizontalAlignment(SwingConstants.TRAILING);
    lblDhcpEnable.setText(ResourceStrings.getString("PageIrmcS2IpAddress_EnableDhcp"));
    lblDhcpEnable.setFont(lblDhcpEnable.getFont().deriveFont(lblDhcpEnable.getFont().getStyle() | Font.BOLD));
    lblDhcpEnable.setName("lblDhcpEnable"); // NOI18N

    // IPv4 panel: an 80-pixel indent, a trailing-aligned label column, a 4-pixel gap, then a field
    // column. The field column is a non-resizable parallel group, so the three address inputs,
    // whose maximum is Short.MAX_VALUE, all take the width of its widest member.
    GroupLayout panelIPv4ConfigLayout = new GroupLayout(panelIPv4Config);
    panelIPv4Config.setLayout(panelIPv4ConfigLayout);
    panelIPv4ConfigLayout.setHorizontalGroup(
      panelIPv4ConfigLayout.createParallelGroup(GroupLayout.LEADING)
      .add(panelIPv4ConfigLayout.createSequentialGroup()
        .add(80, 80, 80)
        .add(panelIPv4ConfigLayout.createParallelGroup(GroupLayout.TRAILING)
          .add(lblDhcpEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblStandardGateway, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblSubnetMask, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblIpAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .add(4, 4, 4)
        .add(panelIPv4ConfigLayout.createParallelGroup(GroupLayout.LEADING, false)
          .add(ipStandardGateway, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(ipSubnetMask, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(ipIpAddress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(chkDhcpEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(73, Short.MAX_VALUE))
    );
    // Rows run DHCP, address, mask, gateway. The gateway row uses two alternative sequences: a
    // fixed 7-pixel gap before the input and a related gap before the label.
    panelIPv4ConfigLayout.setVerticalGroup(
      panelIPv4ConfigLayout.createParallelGroup(GroupLayout.LEADING)
      .add(panelIPv4ConfigLayout.createSequentialGroup()
        .add(panelIPv4ConfigLayout.createParallelGroup(GroupLayout.LEADING)
          .add(chkDhcpEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblDhcpEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelIPv4ConfigLayout.createParallelGroup(GroupLayout.TRAILING, false)
          .add(lblIpAddress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(ipIpAddress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .add(8, 8, 8)
        .add(panelIPv4ConfigLayout.createParallelGroup(GroupLayout.TRAILING, false)
          .add(lblSubnetMask, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(ipSubnetMask, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .add(panelIPv4ConfigLayout.createParallelGroup(GroupLayout.LEADING)
          .add(panelIPv4ConfigLayout.createSequentialGroup()
            .add(7, 7, 7)
            .add(ipStandardGateway, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .add(panelIPv4ConfigLayout.createSequentialGroup()
            .addPreferredGap(LayoutStyle.RELATED)
            .add(lblStandardGateway, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        .addContainerGap())
    );

    // The LAN interface panel holds MAC, speed, port and the two protocol switches.
    panelLanInterface.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcIpAddressGroupLanSpeed")));
    panelLanInterface.setName("panelLanInterface"); // NOI18N

    lblInterfaceSpeed.setHorizontalAlignment(SwingConstants.TRAILING);
    lblInterfaceSpeed.setText(ResourceStrings.getString("PageIrmcIpAddressLanSpeed"));
    lblInterfaceSpeed.setFont(lblInterfaceSpeed.getFont().deriveFont(lblInterfaceSpeed.getFont().getStyle() | Font.BOLD));
    lblInterfaceSpeed.setName("lblInterfaceSpeed"); // NOI18N

    lblLanPort.setHorizontalAlignment(SwingConstants.TRAILING);
    lblLanPort.setText(ResourceStrings.getString("PageIrmcIpAddressLanPort"));
    lblLanPort.setFont(lblLanPort.getFont().deriveFont(lblLanPort.getFont().getStyle() | Font.BOLD));
    lblLanPort.setName("lblLanPort"); // NOI18N

    // Placeholder entries; the constructor replaces this model with six localized entries after
    // initComponents returns.
    cbbInterfaceSpeed.setModel(new DefaultComboBoxModel<String>(new String[] { "Auto Negotiate", "100 MBit Full Duplex", "100 MBit Half Duplex", "10 MBit Full Duplex", "10 MBit Half Duplex" }));
    cbbInterfaceSpeed.setName("cbbInterfaceSpeed"); // NOI18N

    // Placeholder entries; the constructor installs the nine port entries that initPage's index
    // pairs rely on.
    cbbInterfacePort.setModel(new DefaultComboBoxModel<String>(new String[] { "Mangement LAN", "Shared LAN" }));
    cbbInterfacePort.setName("cbbInterfacePort"); // NOI18N

    lblIPv4Enabled.setHorizontalAlignment(SwingConstants.TRAILING);
    lblIPv4Enabled.setText(ResourceStrings.getString("PageIrmcS2IpAddress_IPv4Enabled"));
    lblIPv4Enabled.setFont(lblIPv4Enabled.getFont().deriveFont(lblIPv4Enabled.getFont().getStyle() | Font.BOLD));
    lblIPv4Enabled.setName("lblIPv4Enabled"); // NOI18N

    lblIPv6Enabled.setHorizontalAlignment(SwingConstants.TRAILING);
    lblIPv6Enabled.setText(ResourceStrings.getString("PageIrmcS2IpAddress_IPv6Enabled"));
    lblIPv6Enabled.setFont(lblIPv6Enabled.getFont().deriveFont(lblIPv6Enabled.getFont().getStyle() | Font.BOLD));
    lblIPv6Enabled.setName("lblIPv6Enabled"); // NOI18N

    chkIPv4Enabled.setMargin(new java.awt.Insets(2, 0, 2, 0));
    chkIPv4Enabled.setName("chkIPv4Enabled"); // NOI18N

    chkIPv6Enabled.setMargin(new java.awt.Insets(2, 0, 2, 0));
    chkIPv6Enabled.setName("chkIPv6Enabled"); // NOI18N
    // The only listener the page attaches. It delegates to chkIPv6EnabledActionPerformed, which
    // picks a default address source.
    chkIPv6Enabled.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt)
      {
        chkIPv6EnabledActionPerformed(evt);
      }
    });

    lblMacAddress.setHorizontalAlignment(SwingConstants.TRAILING);
    lblMacAddress.setText(ResourceStrings.getString("PageIrmcS2IpAddress_MacAddress"));
    lblMacAddress.setFont(lblMacAddress.getFont().deriveFont(lblMacAddress.getFont().getStyle() | Font.BOLD));
    lblMacAddress.setName("lblMacAddress"); // NOI18N

    // Placeholder text, replaced by the value linked in initPage.
    txtMacAddress.setText("00:00:00:00:00"); // NOI18N
    txtMacAddress.setName("txtMacAddress"); // NOI18N

    // LAN panel: labels in a trailing column after a 25-pixel indent, with the speed label at
    // preferred width 148 and the speed combo at preferred width 154. The other fields share the
    // column width.
    GroupLayout panelLanInterfaceLayout = new GroupLayout(panelLanInterface);
    panelLanInterface.setLayout(panelLanInterfaceLayout);
    panelLanInterfaceLayout.setHorizontalGroup(
      panelLanInterfaceLayout.createParallelGroup(GroupLayout.LEADING)
      .add(panelLanInterfaceLayout.createSequentialGroup()
        .add(25, 25, 25)
        .add(panelLanInterfaceLayout.createParallelGroup(GroupLayout.TRAILING)
          .add(lblMacAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblInterfaceSpeed, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
          .add(lblIPv6Enabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblIPv4Enabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblLanPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelLanInterfaceLayout.createParallelGroup(GroupLayout.LEADING, false)
          .add(cbbInterfaceSpeed, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE)
          .add(chkIPv6Enabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(chkIPv4Enabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(cbbInterfacePort, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(txtMacAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(76, Short.MAX_VALUE))
    );
    // Each row aligns label and field on their text baseline. The two protocol rows fix the label
    // height at 21 pixels.
    panelLanInterfaceLayout.setVerticalGroup(
      panelLanInterfaceLayout.createParallelGroup(GroupLayout.LEADING)
      .add(panelLanInterfaceLayout.createSequentialGroup()
        .add(panelLanInterfaceLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(lblMacAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(txtMacAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelLanInterfaceLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(cbbInterfaceSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblInterfaceSpeed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelLanInterfaceLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(cbbInterfacePort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblLanPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelLanInterfaceLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(lblIPv4Enabled, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
          .add(chkIPv4Enabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelLanInterfaceLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(lblIPv6Enabled, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
          .add(chkIPv6Enabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
      )
    );

    // The VLAN panel holds the enable switch, the id field and the priority spinner.
    panelVLanPriority.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcIpAddressGroupVLan")));
    panelVLanPriority.setName("panelVLanPriority"); // NOI18N

    lblVLanId.setHorizontalAlignment(SwingConstants.TRAILING);
    lblVLanId.setText(ResourceStrings.getString("PageIrmcIpAddressVlanId"));
    lblVLanId.setFont(lblVLanId.getFont().deriveFont(lblVLanId.getFont().getStyle() | Font.BOLD));
    lblVLanId.setName("lblVLanId"); // NOI18N

    lblVLanPriority.setHorizontalAlignment(SwingConstants.TRAILING);
    lblVLanPriority.setText(ResourceStrings.getString("PageIrmcIpAddressVlanPriority"));
    lblVLanPriority.setFont(lblVLanPriority.getFont().deriveFont(lblVLanPriority.getFont().getStyle() | Font.BOLD));
    lblVLanPriority.setName("lblVLanPriority"); // NOI18N

    txtVLanPriority.setName("txtVLanPriority"); // NOI18N

    txtVLanId.setText("0"); // NOI18N
    txtVLanId.setName("txtVLanId"); // NOI18N

    chkVlanEnabled.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
    chkVlanEnabled.setMargin(new java.awt.Insets(0, 0, 0, 0));
    chkVlanEnabled.setName("chkVlanEnabled"); // NOI18N

    lblVlanEnabled.setHorizontalAlignment(SwingConstants.TRAILING);
    lblVlanEnabled.setText(ResourceStrings.getString("PageIrmcS2IpAddressVlanEnabled"));
    lblVlanEnabled.setFont(lblVlanEnabled.getFont().deriveFont(lblVlanEnabled.getFont().getStyle() | Font.BOLD));
    lblVlanEnabled.setName("lblVlanEnabled"); // NOI18N

    // lblVlanEnabled is pushed right by an extra 68 pixels inside the label column. The VLAN id
    // field has a fixed preferred width of 55, while the priority spinner stretches to the column
    // width.
    GroupLayout panelVLanPriorityLayout = new GroupLayout(panelVLanPriority);
    panelVLanPriority.setLayout(panelVLanPriorityLayout);
    panelVLanPriorityLayout.setHorizontalGroup(
      panelVLanPriorityLayout.createParallelGroup(GroupLayout.LEADING)
      .add(panelVLanPriorityLayout.createSequentialGroup()
        .add(34, 34, 34)
        .add(panelVLanPriorityLayout.createParallelGroup(GroupLayout.LEADING, false)
          .add(panelVLanPriorityLayout.createSequentialGroup()
            .add(68, 68, 68)
            .add(lblVlanEnabled, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          .add(lblVLanPriority, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(lblVLanId, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelVLanPriorityLayout.createParallelGroup(GroupLayout.LEADING)
          .add(panelVLanPriorityLayout.createParallelGroup(GroupLayout.LEADING, false)
            .add(txtVLanPriority, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(txtVLanId, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
          .add(chkVlanEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(169, Short.MAX_VALUE))
    );
    // Rows run enable switch, id, priority; the trailing container gap absorbs any extra height.
    panelVLanPriorityLayout.setVerticalGroup(
      panelVLanPriorityLayout.createParallelGroup(GroupLayout.LEADING)
      .add(panelVLanPriorityLayout.createSequentialGroup()
        .add(panelVLanPriorityLayout.createParallelGroup(GroupLayout.LEADING)
          .add(lblVlanEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(chkVlanEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelVLanPriorityLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(lblVLanId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(txtVLanId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelVLanPriorityLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(lblVLanPriority, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(txtVLanPriority, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // The IPv6 panel stacks address source, identifier source, static address, prefix length,
    // gateway source and static gateway.
    panelIPv6Config.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcS2IpAddress_GroupIPv6Address")));
    panelIPv6Config.setName("panelIPv6Config"); // NOI18N

    lblIPv6AddrSource.setHorizontalAlignment(SwingConstants.TRAILING);
    lblIPv6AddrSource.setText(ResourceStrings.getString("PageIrmcS2IpAddress_ManualIpV6Config"));
    lblIPv6AddrSource.setFont(lblIPv6AddrSource.getFont().deriveFont(lblIPv6AddrSource.getFont().getStyle() | Font.BOLD));
    lblIPv6AddrSource.setName("lblIPv6AddrSource"); // NOI18N

    // Four placeholder items; the constructor installs the two real entries, and that is what
    // makes index 1 the automatic choice.
    cbbIPv6AddrSource.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbbIPv6AddrSource.setName("cbbIPv6AddrSource"); // NOI18N

    lblIPv6InterfaceIdentifierSource.setHorizontalAlignment(SwingConstants.TRAILING);
    lblIPv6InterfaceIdentifierSource.setText(ResourceStrings.getString("PageIrmcS2IpAddress_InterfaceIdentifierSource"));
    lblIPv6InterfaceIdentifierSource.setFont(lblIPv6InterfaceIdentifierSource.getFont().deriveFont(lblIPv6InterfaceIdentifierSource.getFont().getStyle() | Font.BOLD));
    lblIPv6InterfaceIdentifierSource.setName("lblIPv6InterfaceIdentifierSource"); // NOI18N

    cbbIPv6InterfaceIdentifierSource.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbbIPv6InterfaceIdentifierSource.setName("cbbIPv6InterfaceIdentifierSource"); // NOI18N

    lblIPv6StaticAddress.setHorizontalAlignment(SwingConstants.TRAILING);
    lblIPv6StaticAddress.setText(ResourceStrings.getString("PageIrmcS2IpAddress_StaticAddress"));
    lblIPv6StaticAddress.setFont(lblIPv6StaticAddress.getFont().deriveFont(lblIPv6StaticAddress.getFont().getStyle() | Font.BOLD));
    lblIPv6StaticAddress.setName("lblIPv6StaticAddress"); // NOI18N

    // Both IPv6 address beans are switched to IPv6 mode with a text-field UI, unlike the IPv4
    // fields, which use SVIpV4AddressInput.
    txtIPv6StaticAddress.setCurrentIPMode(IPMode.IPV6);
    txtIPv6StaticAddress.setCurrentUIMode(SVIPAddressUIMode.uiModeTextField);
    txtIPv6StaticAddress.setName("txtIPv6StaticAddress"); // NOI18N

    lblIPv6PrefixLength.setHorizontalAlignment(SwingConstants.TRAILING);
    lblIPv6PrefixLength.setText(ResourceStrings.getString("PageIrmcS2IpAddress_IPv6PrefixLength"));
    lblIPv6PrefixLength.setFont(lblIPv6PrefixLength.getFont().deriveFont(lblIPv6PrefixLength.getFont().getStyle() | Font.BOLD));
    lblIPv6PrefixLength.setName("lblIPv6PrefixLength"); // NOI18N

    txtIPv6PrefixLength.setName("txtIPv6PrefixLength"); // NOI18N

    lblIPv6StaticGateway.setHorizontalAlignment(SwingConstants.TRAILING);
    lblIPv6StaticGateway.setText(ResourceStrings.getString("PageIrmcS2IpAddress_IPv6StaticGateway"));
    lblIPv6StaticGateway.setFont(lblIPv6StaticGateway.getFont().deriveFont(lblIPv6StaticGateway.getFont().getStyle() | Font.BOLD));
    lblIPv6StaticGateway.setName("lblIPv6StaticGateway"); // NOI18N

    txtIPv6StaticGateway.setCurrentIPMode(IPMode.IPV6);
    txtIPv6StaticGateway.setCurrentUIMode(SVIPAddressUIMode.uiModeTextField);
    txtIPv6StaticGateway.setName("txtIPv6StaticGateway"); // NOI18N

    // Unlike the other labels, this one is not set to TRAILING alignment.
    lblIPv6GatewaySource.setText(ResourceStrings.getString("PageIrmcS2IpAddress_IPv6GatewaySource"));
    lblIPv6GatewaySource.setFont(lblIPv6GatewaySource.getFont().deriveFont(lblIPv6GatewaySource.getFont().getStyle() | Font.BOLD));
    lblIPv6GatewaySource.setName("lblIPv6GatewaySource"); // NOI18N

    cbbIPv6GatewaySource.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
    cbbIPv6GatewaySource.setName("cbbIPv6GatewaySource"); // NOI18N

    // Fields sit in a TRAILING non-resizable group but are each added with LEADING alignment.
    // Prefix length is fixed at a preferred width of 42, while the other fields stretch to the
    // group width.
    GroupLayout panelIPv6ConfigLayout = new GroupLayout(panelIPv6Config);
    panelIPv6Config.setLayout(panelIPv6ConfigLayout);
    panelIPv6ConfigLayout.setHorizontalGroup(
      panelIPv6ConfigLayout.createParallelGroup(GroupLayout.LEADING)
      .add(panelIPv6ConfigLayout.createSequentialGroup()
        .add(24, 24, 24)
        .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.TRAILING)
          .add(lblIPv6PrefixLength, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblIPv6StaticAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblIPv6InterfaceIdentifierSource, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblIPv6AddrSource, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblIPv6GatewaySource, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblIPv6StaticGateway, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.TRAILING, false)
          .add(GroupLayout.LEADING, cbbIPv6InterfaceIdentifierSource, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(GroupLayout.LEADING, txtIPv6StaticAddress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(GroupLayout.LEADING, cbbIPv6AddrSource, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
          .add(GroupLayout.LEADING, txtIPv6PrefixLength, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
          .add(GroupLayout.LEADING, cbbIPv6GatewaySource, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(GroupLayout.LEADING, txtIPv6StaticGateway, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE))
        .addContainerGap())
    );
    // Vertical rows follow the same order as in the label column. The static address and static
    // gateway labels are fixed at 20 pixels high, and the address source label at 21.
    panelIPv6ConfigLayout.setVerticalGroup(
      panelIPv6ConfigLayout.createParallelGroup(GroupLayout.LEADING)
      .add(panelIPv6ConfigLayout.createSequentialGroup()
        .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(lblIPv6AddrSource, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
          .add(cbbIPv6AddrSource, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(cbbIPv6InterfaceIdentifierSource, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblIPv6InterfaceIdentifierSource, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(lblIPv6StaticAddress, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
          .add(txtIPv6StaticAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(lblIPv6PrefixLength, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(txtIPv6PrefixLength, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(cbbIPv6GatewaySource, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblIPv6GatewaySource, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.BASELINE)
          .add(txtIPv6StaticGateway, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .add(lblIPv6StaticGateway, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // The page stacks the four panels vertically in the order LAN interface, IPv4, IPv6, VLAN. The
    // horizontal group lists them differently, and order inside a parallel group does not affect
    // placement.
    GroupLayout layout = new GroupLayout(this);
    setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.LEADING)
      .add(layout.createSequentialGroup()
        .addContainerGap()
        .add(layout.createParallelGroup(GroupLayout.LEADING)
          .add(panelIPv4Config, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(panelLanInterface, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .add(layout.createSequentialGroup()
            .add(layout.createParallelGroup(GroupLayout.TRAILING)
              .add(GroupLayout.LEADING, panelVLanPriority, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(GroupLayout.LEADING, panelIPv6Config, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(1, 1, 1)))
        .addContainerGap())
    );
    // The vertical sequence sets the visual order, with a trailing gap of at least 12 pixels below
    // the VLAN panel.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.LEADING)
      .add(layout.createSequentialGroup()
        .add(panelLanInterface, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelIPv4Config, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelIPv6Config, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.RELATED)
        .add(panelVLanPriority, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(12, Short.MAX_VALUE))
    );
  }// </editor-fold>
  //GEN-END:initComponents

  private void chkIPv6EnabledActionPerformed(ActionEvent evt)//GEN-FIRST:event_chkIPv6EnabledActionPerformed
  {//GEN-HEADEREND:event_chkIPv6EnabledActionPerformed
    // A selection of -1 means no address-source entry is selected. Only then, and only while the
    // box is being checked, is index 1 chosen, so an existing manual choice stays untouched and
    // unchecking never changes the combo.
    if(chkIPv6Enabled.isSelected() && -1 == cbbIPv6AddrSource.getSelectedIndex())
    {
      // IPv6 is being enabled, but neither "manual" nor "auto" configuration are set -> default to "automatic"
      SVTrace.print(3, "IPv6 interface newly enabled -> set IPv6 address source to \"automatic\"");
      // Index 1 is the automatic entry from the constructor, the same index initPage registers to
      // disable the static IPv6 fields.
      cbbIPv6AddrSource.setSelectedIndex(1);
    }
  }//GEN-LAST:event_chkIPv6EnabledActionPerformed
  // Variables declaration//GEN-BEGIN:variables
  private SVComboBox cbbIPv6AddrSource;
  private SVComboBox cbbIPv6GatewaySource;
  private SVComboBox cbbIPv6InterfaceIdentifierSource;
  /**
   * Holds the nine port entries from the constructor. Its last entry may be removed by
   * removeModularLanItem, and the entry at index 1 relabelled by updateSharedLanItems.
   */
  private SVComboBox cbbInterfacePort;
  private SVComboBox cbbInterfaceSpeed;
  private SVCheckBox chkDhcpEnable;
  private SVCheckBox chkIPv4Enabled;
  /**
   * Enabled or disabled by enableIPv6Settings from the 0xE001 reply; its action listener picks the
   * default address source.
   */
  private SVCheckBox chkIPv6Enabled;
  private SVCheckBox chkVlanEnabled;
  private SVIpV4AddressInput ipIpAddress;
  private SVIpV4AddressInput ipStandardGateway;
  private SVIpV4AddressInput ipSubnetMask;
  private SVLabel lblDhcpEnable;
  private SVLabel lblIPv4Enabled;
  private SVLabel lblIPv6AddrSource;
  private SVLabel lblIPv6Enabled;
  private SVLabel lblIPv6GatewaySource;
  private SVLabel lblIPv6InterfaceIdentifierSource;
  private SVLabel lblIPv6PrefixLength;
  private SVLabel lblIPv6StaticAddress;
  private SVLabel lblIPv6StaticGateway;
  private SVLabel lblInterfaceSpeed;
  private SVLabel lblIpAddress;
  private SVLabel lblLanPort;
  private SVLabel lblMacAddress;
  private SVLabel lblStandardGateway;
  private SVLabel lblSubnetMask;
  private SVLabel lblVLanId;
  private SVLabel lblVLanPriority;
  private SVLabel lblVlanEnabled;
  private SVPanel panelIPv4Config;
  private SVPanel panelIPv6Config;
  private SVPanel panelLanInterface;
  private SVPanel panelVLanPriority;
  private SVTextField txtIPv6PrefixLength;
  private SVIPAddress txtIPv6StaticAddress;
  private SVIPAddress txtIPv6StaticGateway;
  /**
   * Despite the prefix this is a label, so the MAC address is shown read-only.
   */
  private SVLabel txtMacAddress;
  private SVTextField txtVLanId;
  /**
   * A spinner rather than a text field; its link in initPage carries a fourth trailing argument.
   */
  private SVSpinner txtVLanPriority;
  // End of variables declaration//GEN-END:variables
}
