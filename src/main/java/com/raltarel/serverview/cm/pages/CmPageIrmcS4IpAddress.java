/*
 * Presents and edits a controller's network settings as one Swing page: LAN port and speed, IPv4
 * and IPv6 switches, port bonding, the IPv4 address block with DHCP, manual IPv6 addressing and
 * VLAN tagging. The constructor builds the widgets and loads localized combo lists, then initPage
 * binds each widget to a numbered configuration value and declares which checkboxes enable or
 * disable which fields. getInputRequestData adds capability queries to the base requests, and
 * OnComponentReplyData uses their replies to trim the port list or switch the bonding and IPv6
 * controls. When saving, getModifiedStoreData adds the unchanged IPv4 address fields whenever DHCP
 * has just been turned off, and onLoadPageFinished renames the shared port entry when the port
 * list has at most two entries.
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
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serverview.misc.devag.scciconfig.ScciPageBase;
import serverview.misc.devag.swing.ComponentLink;
import serverview.misc.devag.util.MachineDatabase;

/**
 * Each override below calls or adds to the CmPageBase behavior instead of replacing it outright,
 * except the reply handler, which returns false for every reply it does not recognize.
 */
public class CmPageIrmcS4IpAddress extends CmPageBase {
  /**
   * Fixed serialization identity so serialized instances stay compatible when the class is
   * recompiled.
   */
  private static final long serialVersionUID = 1L;

  /**
   * initComponents must run first because it creates the combo boxes whose models are replaced
   * below; the short placeholder lists it installs are overwritten here with localized text.
   */
  public CmPageIrmcS4IpAddress() {
    initComponents();

    // initialize interface speed combo box items
    final String[] strLanSpeedTexts =
            {ResourceStrings.getString("LanSpeedAutoNegotiate"),
             ResourceStrings.getString("LanSpeed1000MBit"),
             ResourceStrings.getString("LanSpeed100MBitFullDuplex"), ResourceStrings.getString("LanSpeed100MBitHalfDuplex"), ResourceStrings.getString("LanSpeed10MBitFullDuplex"),
             ResourceStrings.getString("LanSpeed10MBitHalfDuplex")};
    // Nine port entries at indexes 0 to 8. initPage pairs each index with the same number, and the
    // last entry is the one removeModularLanItem drops when the modular LAN query reports the
    // component absent, so adding or reordering entries here shifts those pairings.
    final String[] strLanPortNames = {
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Management"), ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared1"),
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared2"), ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared3"),
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared4"), ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared5"),
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared6"), ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared7"),
            ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared8"), // for modular LAN
    };

    // The localized speed list has six entries, one more than the placeholder in initComponents,
    // and its order must stay in step with the index pairs registered for cbbInterfaceSpeed in
    // initPage.
    cbbInterfaceSpeed.setModel(new DefaultComboBoxModel<String>(strLanSpeedTexts));
    // Each port combo gets its own DefaultComboBoxModel, which copies the array into its own list,
    // so removing an item from cbbInterfacePort later leaves cbbBondingActivePort with all nine
    // entries.
    cbbInterfacePort.setModel(new DefaultComboBoxModel<String>(strLanPortNames));
    cbbBondingActivePort.setModel(new DefaultComboBoxModel<String>(strLanPortNames));
  }// end constructor

  /* ----------------------------------------------------------------------- */
  /* MAIN METHODS */
  /* ----------------------------------------------------------------------- */

  @Override
  public boolean initPage() {
    // MAC address
    AddItemConfigSpaceLink(txtMacAddress, 0x1445, 0);

    // --- interface port ---
    AddItemConfigSpaceLink(cbbInterfacePort, 0x1966, 0, 0, 0x0000, 0x0000);
    // Port links: across these calls the fifth argument steps through list indexes 0 to 8 and the
    // sixth repeats it, so each position in the port list pairs with its own index number. Once
    // the ninth entry is removed, the pair for index 8 has no matching list item.
    AddItemConfigSpaceLink(cbbInterfacePort, 0x1966, 0, 0, 0x0001, 0x0001);
    AddItemConfigSpaceLink(cbbInterfacePort, 0x1966, 0, 0, 0x0002, 0x0002);
    AddItemConfigSpaceLink(cbbInterfacePort, 0x1966, 0, 0, 0x0003, 0x0003);
    AddItemConfigSpaceLink(cbbInterfacePort, 0x1966, 0, 0, 0x0004, 0x0004);
    AddItemConfigSpaceLink(cbbInterfacePort, 0x1966, 0, 0, 0x0005, 0x0005);
    AddItemConfigSpaceLink(cbbInterfacePort, 0x1966, 0, 0, 0x0006, 0x0006);
    AddItemConfigSpaceLink(cbbInterfacePort, 0x1966, 0, 0, 0x0007, 0x0007);
    AddItemConfigSpaceLink(cbbInterfacePort, 0x1966, 0, 0, 0x0008, 0x0008);

    // --- interface speed ---
    AddItemConfigSpaceLink(cbbInterfaceSpeed, 0x1965, 0, 0, 0x0000, 0x0000);
    // Speed links do not pair positions with equal numbers. Index 0 pairs with 0x0000, index 1
    // (the 1000 MBit text) pairs with 0x0005, and indexes 2 to 5 pair with 0x0001 to 0x0004.
    // Example: the fourth entry, 100 MBit half duplex at index 3, pairs with 0x0002. Reordering
    // strLanSpeedTexts without updating these pairs would attach the wrong speed to each text.
    AddItemConfigSpaceLink(cbbInterfaceSpeed, 0x1965, 0, 0, 0x0001, 0x0005);
    AddItemConfigSpaceLink(cbbInterfaceSpeed, 0x1965, 0, 0, 0x0002, 0x0001);
    AddItemConfigSpaceLink(cbbInterfaceSpeed, 0x1965, 0, 0, 0x0003, 0x0002);
    AddItemConfigSpaceLink(cbbInterfaceSpeed, 0x1965, 0, 0, 0x0004, 0x0003);
    AddItemConfigSpaceLink(cbbInterfaceSpeed, 0x1965, 0, 0, 0x0005, 0x0004);

    // --- IPv4 enabled ---
    AddItemConfigSpaceLink(chkIPv4Enabled, 0x1A21, 0, true);

    // --- IPv6 enabled ---
    AddItemConfigSpaceLink(chkIPv6Enabled, 0x1A22, 0, true);

    // BONDING ENABLED
    AddItemConfigSpaceLink(chkBondingEnabled, 0x195D, 0, false);

    // -- parameter bonding active port --
    AddItemConfigSpaceLink(cbbBondingActivePort, 0x1956, 0, 0, 0x0000, 0x0000);
    // Same identity pairing as the interface port, indexes 0 to 8, but against the separate
    // nine-entry model of the bonding active-port combo, which keeps its ninth entry even when the
    // interface port list is trimmed.
    AddItemConfigSpaceLink(cbbBondingActivePort, 0x1956, 0, 0, 0x0001, 0x0001);
    AddItemConfigSpaceLink(cbbBondingActivePort, 0x1956, 0, 0, 0x0002, 0x0002);
    AddItemConfigSpaceLink(cbbBondingActivePort, 0x1956, 0, 0, 0x0003, 0x0003);
    AddItemConfigSpaceLink(cbbBondingActivePort, 0x1956, 0, 0, 0x0004, 0x0004);
    AddItemConfigSpaceLink(cbbBondingActivePort, 0x1956, 0, 0, 0x0005, 0x0005);
    AddItemConfigSpaceLink(cbbBondingActivePort, 0x1956, 0, 0, 0x0006, 0x0006);
    AddItemConfigSpaceLink(cbbBondingActivePort, 0x1956, 0, 0, 0x0007, 0x0007);
    AddItemConfigSpaceLink(cbbBondingActivePort, 0x1956, 0, 0, 0x0008, 0x0008);

    // A checked bonding box disables both the speed and port selectors, so those two values can
    // only be edited while bonding is off.
    AddItemDisableOnChecked(chkBondingEnabled, cbbInterfaceSpeed);
    AddItemDisableOnChecked(chkBondingEnabled, cbbInterfacePort);
    // Each label here follows the enabled state of its control, so when bonding greys out a combo,
    // or OnComponentReplyData disables the bonding box, the matching label greys out with it.
    AddItemEnabledLikeComponent(cbbInterfaceSpeed, lblInterfaceSpeed);
    AddItemEnabledLikeComponent(cbbInterfacePort, lblLanPort);
    AddItemEnabledLikeComponent(chkBondingEnabled, lblBondingEnabled);

    /* --- SETTINGS IPV4 CONFIG --- */
    // DHCP enable
    AddItemConfigSpaceLink(chkDhcpEnable, 0x1446, 0, true);

    // IP ADDRESS
    AddItemConfigSpaceLink(ipIpAddress, 0x1440, 0);

    // SUBNET MASK
    AddItemConfigSpaceLink(ipSubnetMask, 0x1441, 0);

    // GATEWAY
    AddItemConfigSpaceLink(ipStandardGateway, 0x1442, 0);

    // -- ENABLE/DISABLE IPv4 configuration panels --
    AddItemDisableOnChecked(chkDhcpEnable, ipIpAddress);
    // Together with the line above, a checked DHCP box disables all three IPv4 address inputs, so
    // only a cleared DHCP box leaves them editable; getModifiedStoreData keys its forced saving on
    // the same cleared state.
    AddItemDisableOnChecked(chkDhcpEnable, ipSubnetMask);
    AddItemDisableOnChecked(chkDhcpEnable, ipStandardGateway);
    // The three address labels track their inputs rather than the DHCP box directly, so they
    // follow whatever enabled state the inputs end up with.
    AddItemEnabledLikeComponent(ipIpAddress, lblIpAddress);
    AddItemEnabledLikeComponent(ipSubnetMask, lblSubnetMask);
    AddItemEnabledLikeComponent(ipStandardGateway, lblStandardGateway);

    /* --- SETTINGS IPv6 CONFIG --- */
    // Manual IP configuration
    AddItemConfigSpaceLink(chkIPv6ManualConfig, 0x1A36, 0, false, 0x0001, 0x0002);

    // -- static ip address --
    AddItemConfigSpaceLink(txtIPv6StaticAddress, 0x1A35, 0);

    // -- prefix length (~subnet) --
    AddItemConfigSpaceLink(txtIPv6PrefixLength, 0x1A37, 0, 0x0040, 0x0000, 0x0080);

    // -- static gateway address --
    AddItemConfigSpaceLink(txtIPv6StaticGateway, 0x1A3A, 0);

    // -- ENABLING/DISABLE IPv6 address field --
    AddItemEnableOnChecked(chkIPv6Enabled, chkIPv6ManualConfig);
    // Two-level chain: the IPv6 enable box gates the manual-config box, and the manual-config box
    // gates the static address, prefix length and gateway. The prefix label is tied straight to
    // the manual-config box, while the address and gateway labels follow their inputs.
    AddItemEnableOnChecked(chkIPv6ManualConfig, txtIPv6StaticAddress);
    AddItemEnableOnChecked(chkIPv6ManualConfig, txtIPv6PrefixLength);
    AddItemEnableOnChecked(chkIPv6ManualConfig, lblIPv6PrefixLength);
    AddItemEnableOnChecked(chkIPv6ManualConfig, txtIPv6StaticGateway);
    // The manual-config label follows its checkbox, which is itself gated by chkIPv6Enabled above.
    AddItemEnabledLikeComponent(chkIPv6ManualConfig, lblIPv6ManualConfig);
    AddItemEnabledLikeComponent(txtIPv6StaticAddress, lblIPv6StaticAddress);
    AddItemEnabledLikeComponent(txtIPv6StaticGateway, lblIPv6StaticGateway);

    // VLAN ENABLED
    AddItemConfigSpaceLink(chkVlanEnabled, 0x1960, 0, false);

    // VLAN ID
    AddItemConfigSpaceLink(txtVLanId, 0x1961, 0, 0x0F00, 0x0000, 0xFFFF);

    // VLAN PRIORITY
    AddItemConfigSpaceLink(txtVLanPriority, 0x1962, 0, 0x0000, 0x0000, 0x0007, 1);

    // -- enabling vlan settings --
    AddItemEnableOnChecked(chkVlanEnabled, lblVLanId);
    // With the line above, checking VLAN enables the ID and priority rows, labels included; while
    // it is cleared none of the four can be edited.
    AddItemEnableOnChecked(chkVlanEnabled, txtVLanId);
    AddItemEnableOnChecked(chkVlanEnabled, lblVLanPriority);
    AddItemEnableOnChecked(chkVlanEnabled, txtVLanPriority);

    // Always reports success; none of the registrations above is checked for failure.
    return true;
  }// end initPage()

  @Override
  public Vector<SIP> getInputRequestData() {
    // A new vector is built on every call, so requests from earlier loads are never carried over.
    Vector<SIP> RequestSips = new Vector<SIP>();

    // check if modular LAN is available
    MachineDatabase.SystemComponent sysComponent = FeatureList.SystemModelRecord.getComponentByType("ServiceLANPort");
    // The null check covers machine records with no component of that type; then, or when the name
    // has another ending, no modular query is sent and the full nine-entry port list stays.
    if ((null != sysComponent) && sysComponent.getName().endsWith("Modular-LAN-Port")) {
      SVTrace.print(3, "Modular LAN feature available for this machine - check whether component is available...");
      // Queued ahead of the base requests; the reply to this query decides in OnComponentReplyData
      // whether the ninth port entry is kept.
      RequestSips.add(new SIP(0x0C41, 0x0006));
    }

    // Base requests follow, so the order is modular query, then the base list, then the two
    // capability queries below.
    RequestSips.addAll(super.getInputRequestData());

    // Two capability queries under opcode 0xE001; their replies, extensions 0x1A20 and 0x195C,
    // drive the IPv6 and bonding controls in OnComponentReplyData.
    RequestSips.add(new SIP(0xE001, 0x1A20));
    RequestSips.add(new SIP(0xE001, 0x195C));

    // The caller receives the vector directly and may modify it.
    return RequestSips;
  }

  /**
   * Returns true only for a successful reply whose opcode and extension are among the three
   * queries added in getInputRequestData; failed replies and every other combination return false,
   * leaving them to other handling.
   */
  @Override
  protected boolean OnComponentReplyData(final SIP ReplyData, final Vector<SIP> requestSips) {
    // default value for return parameter
    boolean fHandled = false;

    // success flag set?
    if (ReplyData.Success()) {
      // already handled - assume this message is handled ...
      fHandled = true;

      // Dispatch is two-level: first the opcode, then the extension within it, and each unknown
      // branch resets the flag set just above.
      switch (ReplyData.OpCode()) {
        case 0x0C41:
          switch (ReplyData.OpCodeExt()) {
            case 0x0006: // for modular LAN support
              // A reply without data and a reply with value zero both count as the modular
              // component being absent, and both remove the ninth port entry.
              if (!ReplyData.HasData() || (ReplyData.DataValue() == 0)) {
                removeModularLanItem();
                SVTrace.print(2, "Modular LAN component not available - remove this item from the combo box");
              }
              break;

            // Any other extension under 0x0C41 is reported as not handled even though the reply
            // succeeded.
            default:
              fHandled = false;
              break;
          }// end switch

          break;

        case 0xE001:
          switch (ReplyData.OpCodeExt()) {
            // Bonding capability: a zero value disables the checkbox, any non-zero value enables
            // it.
            case 0x195C:
              if (ReplyData.HasData()) {
                // A reply carrying no data leaves the bonding checkbox exactly as it was.
                if (0 == ReplyData.DataValue()) {
                  // bonding not supported
                  chkBondingEnabled.setSelected(false);
                  // The box is cleared before it is disabled, so it cannot stay checked while the
                  // user has no way to change it.
                  chkBondingEnabled.setEnabled(false);
                }// end if
                else {
                  // bonding supported
                  chkBondingEnabled.setEnabled(true);
                }// end else
              }// end if has data
              break;

            case 0x1A20:
              if (ReplyData.HasData()) {
                // IPv6 capability: zero disables, any non-zero value enables, and a reply without
                // data changes nothing.
                if (0 == ReplyData.DataValue()) {
                  // this server does not support IPv6
                  enableIPv6Settings(false);
                }// end if
                else {
                  // this server supports IPv6
                  enableIPv6Settings(true);
                }// end else
              }// end if has data
              break;

            // Unknown extensions under 0xE001 are reported as not handled.
            default:
              fHandled = false;
              break;
          }// end switch

          break;

        // Opcodes other than 0x0C41 and 0xE001 fall here and report false.
        default:
          // this op-code is not handled
          fHandled = false;
      }// end switch
    }// end if

    // return handled indicator
    return fHandled;
  }

  /**
   * Starts from the base store list and, in one case, appends packets for IPv4 address fields the
   * user never touched, so that switching DHCP off also sends the address values shown on the
   * page.
   */
  @Override
  public Vector<SIP> getModifiedStoreData(final boolean modifiedOnly) {
    // The base result is extended in place and returned, so its packets come first in the list.
    Vector<SIP> StoreSips = super.getModifiedStoreData(modifiedOnly);

    // All three conditions must hold: IPv4 checked, DHCP cleared, and the DHCP box changed by the
    // user. The forced additions happen whether modifiedOnly is true or false.
    if (chkIPv4Enabled.isSelected()) {
      if (!chkDhcpEnable.isSelected()) {
        // IPv4 is enabled and DHCP is disabled
        if (isComponentModified(chkDhcpEnable)) {
          // DHCP field changed -> unmodified IP address fields have not been handled
          final SVIpV4AddressInput[] checkedIpFields = new SVIpV4AddressInput[]{ipIpAddress, ipSubnetMask, ipStandardGateway};
          // Example: the user clears DHCP and edits only the gateway. The address and subnet mask
          // are unmodified, so a packet is built for each of them from its current contents, while
          // the gateway is skipped here.
          for (SVIpV4AddressInput comp : checkedIpFields) {
            // Only unchanged fields are forced, which avoids adding a second packet for a field
            // the user edited.
            if (!isComponentModified(comp)) {
              ComponentLink componentLink = ComponentMap.getComponentLink(comp);
              // The field's initial value must be a byte array; anything else is logged as an
              // error and the field is skipped, so the store continues without that field.
              if (componentLink.InitialValue instanceof byte[]) {
                // The packet carries the address currently shown in the input, taken from
                // comp.getAddress(), not the stored initial value.
                final SIP Sip = getRequestPacket(componentLink, comp.getAddress());
                SVTrace.print(2, "getModifiedStoreData(): DHCP was disabled -> IPv4 address field \"" + componentLink.getComponentName()
                        + "\" saving enforced (" + comp.getAddressString() + ")");
                StoreSips.add(Sip);
              }// end of "byte[] != data type"
              else {
                SVTrace.print(1, "## ERROR! The initial value for IPv4 field \"" + componentLink.getComponentName()
                        + "\" is not a byte array!");
              }
            }
          }// end of for all comp
        }// end if DHCP changed
      }// end if DHCP disabled
    }// end if IPv4 enabled

    // May still contain only the base packets when any of the three conditions above fails.
    return StoreSips;
  }// end getModifiedStoreData()

  @Override
  public void onLoadPageFinished(Vector<SIP> Requests) {
    // The port list length is checked only now, after loading, so any entry removed while replies
    // were processed is already reflected in the count.
    updateSharedLanItems();
  }

  /* ----------------------------------------------------------------------- */
  /* UTILITY FUNCTIONS */
  /* ----------------------------------------------------------------------- */

  /**
   * enables/disabled IPv6 settings if available/not available
   *
   * @param fEnable token whether IPv6 configuration is available or not
   */
  private void enableIPv6Settings(final boolean fEnable) {
    // Only the IPv6 enable label and checkbox are switched here; the manual-config box and its
    // fields are linked to chkIPv6Enabled in initPage rather than disabled directly.
    lblIPv6Enabled.setEnabled(fEnable);
    chkIPv6Enabled.setEnabled(fEnable);
  }// end enableIPv6Settings()

  /**
   * Drops the last entry of the interface port list. With the nine entries set by the constructor
   * that is index 8; with two entries or fewer nothing is removed, so the first two entries always
   * remain.
   */
  private void removeModularLanItem() {
    // The count is read fresh on each call, so a second call on a nine-entry list would remove
    // index 7 as well.
    int ItemCount = cbbInterfacePort.getItemCount();

    // check whether modular LAN item is in combo box
    if (ItemCount > 2) {
      // The ItemCount > 2 check above keeps this index at 2 or higher.
      cbbInterfacePort.removeItemAt(ItemCount - 1);
    }
  }// end removeModularLanItem()

  /**
   * Renames the entry at index 1 to the plain shared-port text when the interface port list holds
   * two items or fewer, so a single shared port is not shown with a number.
   */
  private void updateSharedLanItems() {
    int ItemCount = cbbInterfacePort.getItemCount();

    // check whether only one shared LAN item is in combo box
    if (ItemCount <= 2) {
      // Needs at least two items, and the item at index 1 must be a ComboBoxScciItem when this
      // runs; otherwise the cast or the call below throws.
      final ScciPageBase.ComboBoxScciItem item = (ScciPageBase.ComboBoxScciItem) cbbInterfacePort.getItemAt(1);
      // The name is changed on the item object itself rather than by replacing the item, so its
      // position and its pairing from initPage stay the same.
      item.setComponentItem(ResourceStrings.getString("PageIrmcIpAddressLanPort_Shared"));
      SVTrace.print(2, "Only one shared LAN item available - patch that item name from \"Shared LAN 1\" to \"Shared LAN\"");
    }
  }// end updateSharedLanItems()

  /* AUTOGENERATED COMPONENTS */

  private SVComboBox cbbBondingActivePort;
  /**
   * Interface port selector; its item count drives both removeModularLanItem and
   * updateSharedLanItems.
   */
  private SVComboBox cbbInterfacePort;
  /**
   * Interface speed selector, disabled while bonding is checked.
   */
  private SVComboBox cbbInterfaceSpeed;
  /**
   * Bonding switch; OnComponentReplyData may clear and disable it when the capability reply is
   * zero.
   */
  private SVCheckBox chkBondingEnabled;
  private SVCheckBox chkDhcpEnable;
  /**
   * IPv4 switch; getModifiedStoreData forces address saving only while it is checked.
   */
  private SVCheckBox chkIPv4Enabled;
  private SVCheckBox chkIPv6Enabled;
  private SVCheckBox chkIPv6ManualConfig;
  private SVCheckBox chkVlanEnabled;
  /**
   * Together with the subnet mask and gateway inputs, the three fields that getModifiedStoreData
   * may force into the store list.
   */
  private SVIpV4AddressInput ipIpAddress;
  private SVIpV4AddressInput ipStandardGateway;
  private SVIpV4AddressInput ipSubnetMask;
  private SVLabel lblBondingActivePort;
  private SVLabel lblBondingEnabled;
  private SVLabel lblDhcpEnable;
  private SVLabel lblIPv4Enabled;
  private SVLabel lblIPv6Enabled;
  private SVLabel lblIPv6ManualConfig;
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
   * A label, not an editable field, bound in initPage to the MAC value so it is shown read-only.
   */
  private SVLabel txtMacAddress;
  private SVTextField txtVLanId;
  /**
   * Priority is edited with a spinner, while the VLAN ID uses a plain text field.
   */
  private SVSpinner txtVLanPriority;

  /**
   * Creates every widget and lays out four titled panels; the combo models set here are
   * placeholders that the constructor replaces right after this returns.
   */
  private void initComponents() {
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
    lblMacAddress = new SVLabel();
    lblInterfaceSpeed = new SVLabel();
    lblLanPort = new SVLabel();
    lblIPv4Enabled = new SVLabel();
    lblIPv6Enabled = new SVLabel();
    lblBondingEnabled = new SVLabel();
    lblBondingActivePort = new SVLabel();
    txtMacAddress = new SVLabel();
    cbbInterfaceSpeed = new SVComboBox();
    cbbInterfacePort = new SVComboBox();
    chkIPv4Enabled = new SVCheckBox();
    chkIPv6Enabled = new SVCheckBox();
    chkBondingEnabled = new SVCheckBox();
    cbbBondingActivePort = new SVComboBox();
    panelVLanPriority = new SVPanel();
    lblVLanId = new SVLabel();
    lblVLanPriority = new SVLabel();
    txtVLanPriority = new SVSpinner();
    txtVLanId = new SVTextField();
    chkVlanEnabled = new SVCheckBox();
    lblVlanEnabled = new SVLabel();
    panelIPv6Config = new SVPanel();
    lblIPv6ManualConfig = new SVLabel();
    lblIPv6StaticAddress = new SVLabel();
    lblIPv6PrefixLength = new SVLabel();
    lblIPv6StaticGateway = new SVLabel();
    chkIPv6ManualConfig = new SVCheckBox();
    txtIPv6StaticAddress = new SVIPAddress();
    txtIPv6PrefixLength = new SVTextField();
    txtIPv6StaticGateway = new SVIPAddress();

    setName("Form"); // NOI18N

    panelIPv4Config.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcS2IpAddress_GroupIPv4Address")));
    panelIPv4Config.setName("panelIPv4Config"); // NOI18N

    lblIpAddress.setHorizontalAlignment(SwingConstants.RIGHT);
    lblIpAddress.setText(ResourceStrings.getString("PageIrmcIpAddress_IPAddress"));
    // OR-ing BOLD into the existing style keeps any style bits already set, so a plain font
    // becomes bold and an italic one becomes bold italic; the same pattern is used for every bold
    // label below.
    lblIpAddress.setFont(lblIpAddress.getFont().deriveFont(lblIpAddress.getFont().getStyle() | Font.BOLD));
    lblIpAddress.setName("lblIpAddress"); // NOI18N

    lblSubnetMask.setHorizontalAlignment(SwingConstants.RIGHT);
    lblSubnetMask.setText(ResourceStrings.getString("PageIrmcIpAddress_SubnetMask"));
    lblSubnetMask.setFont(lblSubnetMask.getFont().deriveFont(lblSubnetMask.getFont().getStyle() | Font.BOLD));
    lblSubnetMask.setName("lblSubnetMask"); // NOI18N

    lblStandardGateway.setHorizontalAlignment(SwingConstants.RIGHT);
    lblStandardGateway.setText(ResourceStrings.getString("PageIrmcIpAddress_DefaultGateway"));
    lblStandardGateway.setFont(lblStandardGateway.getFont().deriveFont(lblStandardGateway.getFont().getStyle() | Font.BOLD));
    lblStandardGateway.setName("lblStandardGateway"); // NOI18N

    ipIpAddress.setName("ipIpAddress"); // NOI18N

    ipSubnetMask.setName("ipSubnetMask"); // NOI18N

    ipStandardGateway.setName("ipStandardGateway"); // NOI18N

    // Empty border and zero margin remove the checkbox's default padding so it lines up with the
    // address inputs in the same column.
    chkDhcpEnable.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    chkDhcpEnable.setFont(chkDhcpEnable.getFont().deriveFont(chkDhcpEnable.getFont().getStyle() | Font.BOLD));
    chkDhcpEnable.setMargin(new Insets(0, 0, 0, 0));
    chkDhcpEnable.setName("chkDhcpEnable"); // NOI18N

    lblDhcpEnable.setHorizontalAlignment(SwingConstants.RIGHT);
    lblDhcpEnable.setText(ResourceStrings.getString("PageIrmcS2IpAddress_EnableDhcp"));
    lblDhcpEnable.setFont(lblDhcpEnable.getFont().deriveFont(lblDhcpEnable.getFont().getStyle() | Font.BOLD));
    lblDhcpEnable.setName("lblDhcpEnable"); // NOI18N

    GroupLayout panelIPv4ConfigLayout = new GroupLayout(panelIPv4Config);
    panelIPv4Config.setLayout(panelIPv4ConfigLayout);
    // Horizontal layout: an 80 px indent, a right-aligned label column, a 4 px gap, then a field
    // column where the three address inputs may stretch, followed by a trailing gap of at least
    // 120 px.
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
          .addContainerGap(120, Short.MAX_VALUE))
    );
    // Vertical layout: DHCP row, address, subnet mask, then gateway; the gateway input gets a
    // fixed 7 px gap while its label uses the preferred gap, so the two are offset separately.
    panelIPv4ConfigLayout.setVerticalGroup(
      panelIPv4ConfigLayout.createParallelGroup(GroupLayout.LEADING)
        .add(panelIPv4ConfigLayout.createSequentialGroup()
          .add(panelIPv4ConfigLayout.createParallelGroup(GroupLayout.TRAILING)
            .add(lblDhcpEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(chkDhcpEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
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

    panelLanInterface.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcIpAddressGroupLanSpeed")));
    panelLanInterface.setName("panelLanInterface"); // NOI18N

    lblMacAddress.setHorizontalAlignment(SwingConstants.RIGHT);
    lblMacAddress.setText(ResourceStrings.getString("PageIrmcS2IpAddress_MacAddress"));
    lblMacAddress.setFont(lblMacAddress.getFont().deriveFont(lblMacAddress.getFont().getStyle() | Font.BOLD));
    lblMacAddress.setName("lblMacAddress"); // NOI18N

    lblInterfaceSpeed.setHorizontalAlignment(SwingConstants.RIGHT);
    lblInterfaceSpeed.setText(ResourceStrings.getString("PageIrmcIpAddressLanSpeed"));
    lblInterfaceSpeed.setFont(lblInterfaceSpeed.getFont().deriveFont(lblInterfaceSpeed.getFont().getStyle() | Font.BOLD));
    lblInterfaceSpeed.setName("lblInterfaceSpeed"); // NOI18N

    lblLanPort.setHorizontalAlignment(SwingConstants.RIGHT);
    lblLanPort.setText(ResourceStrings.getString("PageIrmcIpAddressLanPort"));
    lblLanPort.setFont(lblLanPort.getFont().deriveFont(lblLanPort.getFont().getStyle() | Font.BOLD));
    lblLanPort.setName("lblLanPort"); // NOI18N

    lblIPv4Enabled.setHorizontalAlignment(SwingConstants.RIGHT);
    lblIPv4Enabled.setText(ResourceStrings.getString("PageIrmcS2IpAddress_IPv4Enabled"));
    lblIPv4Enabled.setFont(lblIPv4Enabled.getFont().deriveFont(lblIPv4Enabled.getFont().getStyle() | Font.BOLD));
    lblIPv4Enabled.setName("lblIPv4Enabled"); // NOI18N

    lblIPv6Enabled.setHorizontalAlignment(SwingConstants.RIGHT);
    lblIPv6Enabled.setText(ResourceStrings.getString("PageIrmcS2IpAddress_IPv6Enabled"));
    lblIPv6Enabled.setFont(lblIPv6Enabled.getFont().deriveFont(lblIPv6Enabled.getFont().getStyle() | Font.BOLD));
    lblIPv6Enabled.setName("lblIPv6Enabled"); // NOI18N

    lblBondingEnabled.setText(ResourceStrings.getString("PageIrmcS4IpAddress_BondingEnabled"));
    lblBondingEnabled.setFont(lblBondingEnabled.getFont().deriveFont(lblBondingEnabled.getFont().getStyle() | Font.BOLD));
    lblBondingEnabled.setName("lblBondingEnabled"); // NOI18N

    lblBondingActivePort.setText(ResourceStrings.getString("PageIrmcS4IpAddress_ActiveBondingPort"));
    lblBondingActivePort.setFont(lblBondingActivePort.getFont().deriveFont(lblBondingActivePort.getFont().getStyle() | Font.BOLD));
    lblBondingActivePort.setName("lblBondingActivePort"); // NOI18N

    // Initial text shown in the MAC label before any value is applied to it.
    txtMacAddress.setText("00:00:00:00:00");
    txtMacAddress.setName("txtMacAddress"); // NOI18N

    // Placeholder list with five entries; the constructor replaces it with the six localized
    // speeds.
    cbbInterfaceSpeed.setModel(new DefaultComboBoxModel<String>(new String[]{"Auto Negotiate", "100 MBit Full Duplex", "100 MBit Half Duplex", "10 MBit Full Duplex", "10 MBit Half Duplex"}));
    cbbInterfaceSpeed.setName("cbbInterfaceSpeed"); // NOI18N

    // Placeholder with two entries; the constructor replaces it with the nine localized port
    // names.
    cbbInterfacePort.setModel(new DefaultComboBoxModel<String>(new String[]{"Mangement LAN", "Shared LAN"}));
    cbbInterfacePort.setName("cbbInterfacePort"); // NOI18N

    // IPv4 starts checked, so the IPv4 condition in getModifiedStoreData holds unless a loaded
    // value clears the box.
    chkIPv4Enabled.setSelected(true);
    chkIPv4Enabled.setMargin(new Insets(2, 0, 2, 0));
    chkIPv4Enabled.setName("chkIPv4Enabled"); // NOI18N

    chkIPv6Enabled.setMargin(new Insets(2, 0, 2, 0));
    chkIPv6Enabled.setName("chkIPv6Enabled"); // NOI18N
    chkIPv6Enabled.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        chkIPv6EnabledActionPerformed(evt);
      }
    });

    chkBondingEnabled.setMargin(new Insets(0, 0, 2, 0));
    chkBondingEnabled.setName("chkBondingEnabled"); // NOI18N

    // The bonding active-port combo starts with a single placeholder entry and disabled; the
    // constructor later gives it the nine port names.
    cbbBondingActivePort.setModel(new DefaultComboBoxModel<String>(new String[]{"<<undefined>>"}));
    cbbBondingActivePort.setEnabled(false);
    cbbBondingActivePort.setName("cbbBondingActivePort"); // NOI18N

    GroupLayout panelLanInterfaceLayout = new GroupLayout(panelLanInterface);
    panelLanInterface.setLayout(panelLanInterfaceLayout);
    // Horizontal layout of the LAN panel: a 25 px indent, a right-aligned label column with the
    // speed label at 148 px, then the controls, where the speed combo prefers 154 px and may
    // stretch.
    panelLanInterfaceLayout.setHorizontalGroup(
      panelLanInterfaceLayout.createParallelGroup(GroupLayout.LEADING)
        .add(panelLanInterfaceLayout.createSequentialGroup()
          .add(25, 25, 25)
          .add(panelLanInterfaceLayout.createParallelGroup(GroupLayout.TRAILING)
            .add(lblBondingActivePort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(lblBondingEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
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
            .add(txtMacAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(chkBondingEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(cbbBondingActivePort, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    // Vertical order: MAC, speed, port, IPv4, IPv6, a 9 px gap, bonding, a larger unrelated gap,
    // then the active bonding port.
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
          .add(panelLanInterfaceLayout.createParallelGroup(GroupLayout.LEADING)
            .add(chkIPv6Enabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(lblIPv6Enabled, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
          .add(9, 9, 9)
          .add(panelLanInterfaceLayout.createParallelGroup(GroupLayout.LEADING)
            .add(lblBondingEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(chkBondingEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(LayoutStyle.UNRELATED)
          .add(panelLanInterfaceLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(lblBondingActivePort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(cbbBondingActivePort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    panelVLanPriority.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcIpAddressGroupVLan")));
    panelVLanPriority.setName("panelVLanPriority"); // NOI18N

    lblVLanId.setHorizontalAlignment(SwingConstants.RIGHT);
    lblVLanId.setText(ResourceStrings.getString("PageIrmcIpAddressVlanId"));
    lblVLanId.setFont(lblVLanId.getFont().deriveFont(lblVLanId.getFont().getStyle() | Font.BOLD));
    lblVLanId.setName("lblVLanId"); // NOI18N

    lblVLanPriority.setHorizontalAlignment(SwingConstants.RIGHT);
    lblVLanPriority.setText(ResourceStrings.getString("PageIrmcIpAddressVlanPriority"));
    lblVLanPriority.setFont(lblVLanPriority.getFont().deriveFont(lblVLanPriority.getFont().getStyle() | Font.BOLD));
    lblVLanPriority.setName("lblVLanPriority"); // NOI18N

    txtVLanPriority.setName("txtVLanPriority"); // NOI18N

    // The VLAN ID field starts with the text 0 until a linked value is applied.
    txtVLanId.setText("0");
    txtVLanId.setName("txtVLanId"); // NOI18N

    chkVlanEnabled.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    chkVlanEnabled.setMargin(new Insets(0, 0, 0, 0));
    chkVlanEnabled.setName("chkVlanEnabled"); // NOI18N

    lblVlanEnabled.setHorizontalAlignment(SwingConstants.RIGHT);
    lblVlanEnabled.setText(ResourceStrings.getString("PageIrmcS2IpAddressVlanEnabled"));
    lblVlanEnabled.setFont(lblVlanEnabled.getFont().deriveFont(lblVlanEnabled.getFont().getStyle() | Font.BOLD));
    lblVlanEnabled.setName("lblVlanEnabled"); // NOI18N

    GroupLayout panelVLanPriorityLayout = new GroupLayout(panelVLanPriority);
    panelVLanPriority.setLayout(panelVLanPriorityLayout);
    // Horizontal layout of the VLAN panel: the enable label is indented 68 px further than the ID
    // and priority labels, and the ID field is held at 55 px while the spinner may stretch.
    panelVLanPriorityLayout.setHorizontalGroup(
      panelVLanPriorityLayout.createParallelGroup(GroupLayout.LEADING)
        .add(panelVLanPriorityLayout.createSequentialGroup()
          .add(34, 34, 34)
          .add(panelVLanPriorityLayout.createParallelGroup(GroupLayout.LEADING, false)
            .add(panelVLanPriorityLayout.createSequentialGroup()
              .add(68, 68, 68)
              .add(lblVlanEnabled, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(lblVLanPriority, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(2, lblVLanId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(LayoutStyle.RELATED)
          .add(panelVLanPriorityLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelVLanPriorityLayout.createParallelGroup(GroupLayout.LEADING, false)
              .add(txtVLanPriority, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(txtVLanId, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
            .add(chkVlanEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addContainerGap(216, Short.MAX_VALUE))
    );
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

    panelIPv6Config.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcS2IpAddress_GroupIPv6Address")));
    panelIPv6Config.setName("panelIPv6Config"); // NOI18N

    lblIPv6ManualConfig.setText(ResourceStrings.getString("PageIrmcS4IpAddress_ManualIPv6Configuration"));
    lblIPv6ManualConfig.setFont(lblIPv6ManualConfig.getFont().deriveFont(lblIPv6ManualConfig.getFont().getStyle() | Font.BOLD));
    lblIPv6ManualConfig.setName("lblIPv6ManualConfig"); // NOI18N

    lblIPv6StaticAddress.setHorizontalAlignment(SwingConstants.RIGHT);
    lblIPv6StaticAddress.setText(ResourceStrings.getString("PageIrmcS2IpAddress_StaticAddress"));
    lblIPv6StaticAddress.setFont(lblIPv6StaticAddress.getFont().deriveFont(lblIPv6StaticAddress.getFont().getStyle() | Font.BOLD));
    lblIPv6StaticAddress.setName("lblIPv6StaticAddress"); // NOI18N

    lblIPv6PrefixLength.setHorizontalAlignment(SwingConstants.RIGHT);
    lblIPv6PrefixLength.setText(ResourceStrings.getString("PageIrmcS2IpAddress_IPv6PrefixLength"));
    lblIPv6PrefixLength.setFont(lblIPv6PrefixLength.getFont().deriveFont(lblIPv6PrefixLength.getFont().getStyle() | Font.BOLD));
    lblIPv6PrefixLength.setName("lblIPv6PrefixLength"); // NOI18N

    lblIPv6StaticGateway.setHorizontalAlignment(SwingConstants.RIGHT);
    lblIPv6StaticGateway.setText(ResourceStrings.getString("PageIrmcS2IpAddress_IPv6StaticGateway"));
    lblIPv6StaticGateway.setFont(lblIPv6StaticGateway.getFont().deriveFont(lblIPv6StaticGateway.getFont().getStyle() | Font.BOLD));
    lblIPv6StaticGateway.setName("lblIPv6StaticGateway"); // NOI18N

    chkIPv6ManualConfig.setMargin(new Insets(0, 0, 0, 0));
    chkIPv6ManualConfig.setName("chkIPv6ManualConfig"); // NOI18N

    // Both IPv6 inputs use IPv6 mode with a single text field, unlike the segmented IPv4 inputs.
    txtIPv6StaticAddress.setCurrentIPMode(IPMode.IPV6);
    txtIPv6StaticAddress.setCurrentUIMode(SVIPAddressUIMode.uiModeTextField);
    txtIPv6StaticAddress.setName("txtIPv6StaticAddress"); // NOI18N

    txtIPv6PrefixLength.setName("txtIPv6PrefixLength"); // NOI18N

    txtIPv6StaticGateway.setCurrentIPMode(IPMode.IPV6);
    txtIPv6StaticGateway.setCurrentUIMode(SVIPAddressUIMode.uiModeTextField);
    txtIPv6StaticGateway.setName("txtIPv6StaticGateway"); // NOI18N

    GroupLayout panelIPv6ConfigLayout = new GroupLayout(panelIPv6Config);
    panelIPv6Config.setLayout(panelIPv6ConfigLayout);
    // Horizontal layout of the IPv6 panel: a 26 px indent, right-aligned labels, then controls at
    // fixed widths, 216 px for address and gateway and 42 px for the prefix length.
    panelIPv6ConfigLayout.setHorizontalGroup(
      panelIPv6ConfigLayout.createParallelGroup(GroupLayout.LEADING)
        .add(panelIPv6ConfigLayout.createSequentialGroup()
          .add(26, 26, 26)
          .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.TRAILING)
            .add(lblIPv6PrefixLength, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(lblIPv6StaticAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(lblIPv6StaticGateway, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(lblIPv6ManualConfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(LayoutStyle.RELATED)
          .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.LEADING)
            .add(chkIPv6ManualConfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(txtIPv6StaticAddress, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE)
            .add(txtIPv6PrefixLength, GroupLayout.PREFERRED_SIZE, 42, GroupLayout.PREFERRED_SIZE)
            .add(txtIPv6StaticGateway, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE))
          .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    panelIPv6ConfigLayout.setVerticalGroup(
      panelIPv6ConfigLayout.createParallelGroup(GroupLayout.LEADING)
        .add(panelIPv6ConfigLayout.createSequentialGroup()
          .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.TRAILING)
            .add(chkIPv6ManualConfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(lblIPv6ManualConfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(LayoutStyle.RELATED)
          .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(txtIPv6StaticAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(lblIPv6StaticAddress, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(LayoutStyle.RELATED)
          .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(txtIPv6PrefixLength, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(lblIPv6PrefixLength, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(LayoutStyle.RELATED)
          .add(panelIPv6ConfigLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(txtIPv6StaticGateway, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(lblIPv6StaticGateway, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
          .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    // The page itself uses a layout where all four panels share the full width; only the VLAN
    // panel keeps a 1 px gap on its right.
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
              .add(panelVLanPriority, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .add(1, 1, 1))
            .add(panelIPv6Config, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          .addContainerGap())
    );
    // Vertical order is LAN interface, IPv4, IPv6, then VLAN, each at preferred height, with any
    // extra space left below the last panel.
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
          .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }

  private void chkIPv6EnabledActionPerformed(ActionEvent evt) {
  }
}
