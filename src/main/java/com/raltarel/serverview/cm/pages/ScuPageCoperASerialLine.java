/*
 * Builds a settings page for a serial interface: a bold enable check box above two titled groups.
 * The first group holds connection type, baud rate, init string and a PPP check box; the second
 * holds dial-out prefix, dial-out number and a callback delay in seconds. The constructor builds
 * and lays out the controls through initComponents, then swaps in localized connection-type
 * entries. initPage registers rules with inherited CmPageBase helpers: which controls depend on
 * the enable check box, which depend on particular connection-type indices, and a hex value plus
 * further arguments for each input control. The index-based rules rely on the order of the
 * connection-type entries, so that order must match between the constructor and initComponents.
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
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ScuPageCoperASerialLine extends CmPageBase {

    private static final long serialVersionUID = 1L;
    private SVComboBox cbbCallbackDelay;
    private SVComboBox cbbConnectionType;
    private SVComboBox cbbIInterfaceBaudRate;
    private SVCheckBox chkEnableInterface;
    private SVCheckBox chkUsePPP;
    /**
     * jPanel1 is the interface-settings group and jPanel2 the callback-settings group; each gets
     * its own GroupLayout in initComponents.
     */
    private SVPanel jPanel1;
    private SVPanel jPanel2;
    private SVLabel lblCallbackDelay;
    private SVLabel lblCallbackDelaySeconds;
    private SVLabel lblConnectionType;
    private SVLabel lblDialOutNumber;
    private SVLabel lblDialOutPrefix;
    private SVLabel lblInitString;
    private SVLabel lblInterfaceBaudRate;
    private SVTextField txtDialOutNumber;
    private SVTextField txtDialOutPrefix;
    private SVTextField txtInitString;

    /**
     * initComponents must run first because it creates cbbConnectionType; calling setModel before
     * it would dereference a null field.
     */
    public ScuPageCoperASerialLine() {
        initComponents();
        // Replaces the English entries set in initComponents with ResourceStrings text in the same
        // five-entry order: 0 direct cable, 1 dial out, 2 dial in, 3 callback, 4 callback with
        // extension. initPage refers to entries only by these indices, so reordering this array
        // changes which controls each rule affects.
        cbbConnectionType.setModel(new DefaultComboBoxModel<>(
                new String[]{
                    ResourceStrings.getString("PageCoperASerialLine_ConnectionType_DirectCable"),
                    ResourceStrings.getString("PageCoperASerialLine_ConnectionType_DialOut"),
                    ResourceStrings.getString("PageCoperASerialLine_ConnectionType_DialIn"),
                    ResourceStrings.getString("PageCoperASerialLine_ConnectionType_Callback"),
                    ResourceStrings.getString("PageCoperASerialLine_ConnectionType_CallbackWithExtension")}));
    }

    /**
     * Uses only fields created in the constructor and returns true unconditionally.
     */
    @Override
    public boolean initPage() {
        // The five controls of the interface group are each registered against chkEnableInterface:
        // connection type and baud rate with their labels, plus the PPP check box. The init-string
        // pair and the whole callback group are not in this list.
        AddItemEnableOnChecked(chkEnableInterface, lblConnectionType);
        AddItemEnableOnChecked(chkEnableInterface, cbbConnectionType);
        AddItemEnableOnChecked(chkEnableInterface, lblInterfaceBaudRate);
        AddItemEnableOnChecked(chkEnableInterface, cbbIInterfaceBaudRate);
        AddItemEnableOnChecked(chkEnableInterface, chkUsePPP);

        // Index 0, direct cable, is registered against the nine controls below: the init-string
        // pair, the dial-out prefix and number pairs, the callback delay pair, and its seconds
        // label.
        AddItemDisableOnSelected(cbbConnectionType, 0, lblInitString);
        AddItemDisableOnSelected(cbbConnectionType, 0, txtInitString);
        AddItemDisableOnSelected(cbbConnectionType, 0, lblDialOutPrefix);
        AddItemDisableOnSelected(cbbConnectionType, 0, txtDialOutPrefix);
        AddItemDisableOnSelected(cbbConnectionType, 0, lblDialOutNumber);
        AddItemDisableOnSelected(cbbConnectionType, 0, txtDialOutNumber);
        AddItemDisableOnSelected(cbbConnectionType, 0, lblCallbackDelay);
        AddItemDisableOnSelected(cbbConnectionType, 0, cbbCallbackDelay);
        AddItemDisableOnSelected(cbbConnectionType, 0, lblCallbackDelaySeconds);

        // Indices 1 and 2, dial out and dial in, register the same seven controls as index 0 but
        // leave out the init-string label and field. Indices 3 and 4, the two callback entries,
        // have no registration here.
        AddItemDisableOnSelected(cbbConnectionType, 1, lblDialOutPrefix);
        AddItemDisableOnSelected(cbbConnectionType, 1, txtDialOutPrefix);
        AddItemDisableOnSelected(cbbConnectionType, 1, lblDialOutNumber);
        AddItemDisableOnSelected(cbbConnectionType, 1, txtDialOutNumber);
        AddItemDisableOnSelected(cbbConnectionType, 1, lblCallbackDelay);
        AddItemDisableOnSelected(cbbConnectionType, 1, cbbCallbackDelay);
        AddItemDisableOnSelected(cbbConnectionType, 1, lblCallbackDelaySeconds);

        AddItemDisableOnSelected(cbbConnectionType, 2, lblDialOutPrefix);
        AddItemDisableOnSelected(cbbConnectionType, 2, txtDialOutPrefix);
        AddItemDisableOnSelected(cbbConnectionType, 2, lblDialOutNumber);
        AddItemDisableOnSelected(cbbConnectionType, 2, txtDialOutNumber);
        AddItemDisableOnSelected(cbbConnectionType, 2, lblCallbackDelay);
        AddItemDisableOnSelected(cbbConnectionType, 2, cbbCallbackDelay);
        AddItemDisableOnSelected(cbbConnectionType, 2, lblCallbackDelaySeconds);

        // Each input control is linked with its own hex value and a 0. The last argument follows
        // the control type: false for the check boxes, and an int for the combo boxes and text
        // fields.
        AddItemConfigSpaceLink(chkEnableInterface, 0x1290, 0, false);
        AddItemConfigSpaceLink(chkUsePPP, 0x1212, 0, false);
        AddItemConfigSpaceLink(cbbConnectionType, 0x1291, 0, 0);
        // The 7 equals the index of the last baud-rate entry, "115200", in the eight-item model.
        // For the connection-type and callback-delay combo boxes, the 0 equals the index of their
        // first entry.
        AddItemConfigSpaceLink(cbbIInterfaceBaudRate, 0x1292, 0, 7);
        // All three text fields pass 16 as their last argument.
        AddItemConfigSpaceLink(txtInitString, 0x1293, 0, 16);
        AddItemConfigSpaceLink(cbbCallbackDelay, 0x12A2, 0, 0);
        AddItemConfigSpaceLink(txtDialOutPrefix, 0x12A0, 0, 16);
        AddItemConfigSpaceLink(txtDialOutNumber, 0x12A1, 0, 16);

        return true;
    }

    /**
     * Creates every control and sets its text from ResourceStrings, its font and its name. It then
     * builds three GroupLayouts: one for each titled panel and one for the page, which stacks the
     * check box over both panels.
     */
    private void initComponents() {
        chkEnableInterface = new SVCheckBox();
        jPanel1 = new SVPanel();
        lblConnectionType = new SVLabel();
        cbbConnectionType = new SVComboBox();
        lblInterfaceBaudRate = new SVLabel();
        cbbIInterfaceBaudRate = new SVComboBox();
        lblInitString = new SVLabel();
        txtInitString = new SVTextField();
        chkUsePPP = new SVCheckBox();
        jPanel2 = new SVPanel();
        lblDialOutPrefix = new SVLabel();
        txtDialOutPrefix = new SVTextField();
        lblDialOutNumber = new SVLabel();
        txtDialOutNumber = new SVTextField();
        lblCallbackDelay = new SVLabel();
        cbbCallbackDelay = new SVComboBox();
        lblCallbackDelaySeconds = new SVLabel();
        // An empty border and zero margin remove the check box's own padding, so it lines up with
        // the left edge of the panels that share its layout column.
        chkEnableInterface.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkEnableInterface.setText(ResourceStrings.getString("PageCoperASerialLine_EnableSerialInterface"));
        // OR-ing Font.BOLD into the current style keeps any existing style bits: a plain font (0)
        // becomes bold (1), and an italic one (2) becomes bold italic (3).
        chkEnableInterface.setFont(chkEnableInterface.getFont().deriveFont(chkEnableInterface.getFont().getStyle() | Font.BOLD));
        chkEnableInterface.setMargin(new Insets(0, 0, 0, 0));
        chkEnableInterface.setName("chkEnableInterface");
        jPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageCoperASerialLine_GroupInterfaceSettings")));
        lblConnectionType.setHorizontalAlignment(SwingConstants.RIGHT);
        lblConnectionType.setText(ResourceStrings.getString("PageCoperASerialLine_ConnectionType"));
        lblConnectionType.setFont(lblConnectionType.getFont().deriveFont(lblConnectionType.getFont().getStyle() | Font.BOLD));
        // The constructor replaces this model right after initComponents returns with localized
        // entries in the same order.
        cbbConnectionType.setModel(new DefaultComboBoxModel<>(new String[]{"Direct Cable", "Dial Out", "Dial In", "Callback", "Callback with Extension"}));
        cbbConnectionType.setName("cbbConnectionType");
        lblInterfaceBaudRate.setHorizontalAlignment(SwingConstants.RIGHT);
        lblInterfaceBaudRate.setText(ResourceStrings.getString("PageCoperASerialLine_BaudRate"));
        lblInterfaceBaudRate.setFont(lblInterfaceBaudRate.getFont().deriveFont(lblInterfaceBaudRate.getFont().getStyle() | Font.BOLD));
        // Each rate doubles the one before, except 38400 to 57600; 115200 sits at index 7.
        cbbIInterfaceBaudRate.setModel(new DefaultComboBoxModel<>(new String[]{"1200", "2400", "4800", "9600", "19200", "38400", "57600", "115200"}));
        cbbIInterfaceBaudRate.setName("cbbIInterfaceBaudRate");
        lblInitString.setHorizontalAlignment(SwingConstants.RIGHT);
        lblInitString.setText(ResourceStrings.getString("PageCoperASerialLine_InitString"));
        lblInitString.setFont(lblInitString.getFont().deriveFont(lblInitString.getFont().getStyle() | Font.BOLD));
        txtInitString.setName("txtInitString");
        chkUsePPP.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkUsePPP.setText(ResourceStrings.getString("PageCoperASerialLine_UsePPP"));
        chkUsePPP.setFont(chkUsePPP.getFont().deriveFont(chkUsePPP.getFont().getStyle() | Font.BOLD));
        chkUsePPP.setMargin(new Insets(0, 0, 0, 0));
        chkUsePPP.setName("chkUsePPP");
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally the panel has a 19-pixel indent, then a right-aligned label column, then a
        // related gap. Next comes a control column where the two combo boxes share one width,
        // txtInitString is fixed at 223 pixels and chkUsePPP keeps its preferred size. A fixed 44
        // pixels of trailing space closes the row.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(19, 19, 19).add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING).add(lblConnectionType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false).add(GroupLayout.TRAILING, lblInitString, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.TRAILING, lblInterfaceBaudRate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(chkUsePPP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, cbbIInterfaceBaudRate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, cbbConnectionType, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(txtInitString, GroupLayout.PREFERRED_SIZE, 223, GroupLayout.PREFERRED_SIZE)).add(44, 44, 44)));
        // Vertically there are three baseline-aligned label/control rows separated by related
        // gaps, then chkUsePPP, then a bottom gap that can stretch to absorb extra height.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(cbbConnectionType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(lblConnectionType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(lblInterfaceBaudRate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(cbbIInterfaceBaudRate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(txtInitString, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(lblInitString, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(chkUsePPP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jPanel2.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageCoperASerialLine_GroupCallbackSettings")));
        lblDialOutPrefix.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDialOutPrefix.setText(ResourceStrings.getString("PageCoperASerialLine_DialOutPrefix"));
        lblDialOutPrefix.setFont(lblDialOutPrefix.getFont().deriveFont(lblDialOutPrefix.getFont().getStyle() | Font.BOLD));
        txtDialOutPrefix.setName("txtDialOutPrefix");
        lblDialOutNumber.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDialOutNumber.setText(ResourceStrings.getString("PageCoperASerialLine_DialOutNumber"));
        lblDialOutNumber.setFont(lblDialOutNumber.getFont().deriveFont(lblDialOutNumber.getFont().getStyle() | Font.BOLD));
        txtDialOutNumber.setName("txtDialOutNumber");
        lblCallbackDelay.setHorizontalAlignment(SwingConstants.RIGHT);
        lblCallbackDelay.setText(ResourceStrings.getString("PageCoperASerialLine_CallbackDelay"));
        lblCallbackDelay.setFont(lblCallbackDelay.getFont().deriveFont(lblCallbackDelay.getFont().getStyle() | Font.BOLD));
        // The delay choices are 0, 30, 60, 90, 120, 240 and 360, shown next to the seconds unit
        // label. Index 0 holds "0".
        cbbCallbackDelay.setModel(new DefaultComboBoxModel<>(new String[]{"0", "30", "60", "90", "120", "240", "360"}));
        cbbCallbackDelay.setName("cbbCallbackDelay");
        lblCallbackDelaySeconds.setText(ResourceStrings.getString("PageCoperASerialLine_UnitSeconds"));
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The label column has the dial-out prefix label preferring 103 pixels, followed by a
        // fixed 4-pixel gap. In the control column, the callback delay combo box (57 pixels) sits
        // beside its 81-pixel seconds label. The dial-out number field prefers 222 pixels and can
        // grow, while the prefix field is fixed at 222. Each control row ends with 48 pixels.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false).add(lblCallbackDelay, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(lblDialOutNumber, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(lblDialOutPrefix, GroupLayout.DEFAULT_SIZE, 103, Short.MAX_VALUE)).add(4, 4, 4).add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false).add(jPanel2Layout.createSequentialGroup().add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false).add(jPanel2Layout.createSequentialGroup().add(cbbCallbackDelay, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(lblCallbackDelaySeconds, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)).add(txtDialOutNumber, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE)).add(48, 48, 48)).add(jPanel2Layout.createSequentialGroup().add(txtDialOutPrefix, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE).add(48, 48, 48)))));
        // The rows run top to bottom as prefix, number, then delay, with the delay combo box,
        // seconds label and delay label sharing one baseline.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2Layout.createSequentialGroup().addContainerGap().add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(lblDialOutPrefix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(txtDialOutPrefix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(txtDialOutNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(lblDialOutNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(cbbCallbackDelay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(lblCallbackDelaySeconds, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(lblCallbackDelay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The check box and both panels share one left-aligned column between container gaps.
        // jPanel1 prefers 403 pixels, and both panels can stretch to the page width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(chkEnableInterface, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jPanel1, GroupLayout.DEFAULT_SIZE, 403, Short.MAX_VALUE).add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // The check box and the two panels are stacked with related gaps at their preferred
        // heights; any extra page height goes to the bottom gap.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(chkEnableInterface, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }
}
