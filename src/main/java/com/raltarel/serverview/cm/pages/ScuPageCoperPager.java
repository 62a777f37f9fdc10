/*
 * Builds a settings page with a pager group and a modem group under one check box, on top of
 * CmPageBase. The constructor calls initComponents, which creates every widget, sets its text and
 * lays it out, and then swaps the pager-type list for localized strings. initPage then hands the
 * same widgets to the base-class helpers AddItemEnableOnChecked, AddItemDisableOnSelected and
 * AddItemConfigSpaceLink, each paired with a check box, a list index or a numeric identifier.
 * Every field is assigned only in initComponents, so initPage depends on the constructor having
 * run first.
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

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Holds each widget in a field so that initPage, which runs separately from construction, can pass
 * the same instances to the base-class helpers.
 */
public class ScuPageCoperPager extends CmPageBase {
    /**
     * Swing components are Serializable, and a fixed identifier keeps the serialized form stable
     * when fields change.
     */
    private static final long serialVersionUID = 1L;
    private SVComboBox cbbBaudRate;
    private SVComboBox cbbModemPort;
    /**
     * Its entry order matters: initPage refers to index 0, and the constructor fills it in the
     * order signal, numeric, alphanumeric.
     */
    private SVComboBox cbbPagerType;
    private SVCheckBox chkPagerEnabled;
    /**
     * Pager group box, titled from the PageCoperPager_GroupPagerSettings resource; jPanel2 is the
     * modem group box.
     */
    private SVPanel jPanel1;
    private SVPanel jPanel2;
    private SVLabel lblBaudRate;
    private SVLabel lblDialPrefix;
    private SVLabel lblModemInitString;
    private SVLabel lblModemPort;
    private SVLabel lblPagerNo;
    private SVLabel lblPagerType;
    private SVLabel lblProviderNo;
    private SVLabel lblServerNo;
    private SVTextField txtDialPrefix;
    private SVTextField txtModemInitString;
    private SVTextField txtPagerNo;
    private SVTextField txtProviderNo;
    private SVTextField txtServerNo;

    /**
     * initComponents must come first, because cbbPagerType is still null until it is created
     * there.
     */
    public ScuPageCoperPager() {
        initComponents();
        // Replaces the three English placeholders set in initComponents with localized text. The
        // count and order stay the same, so index 0 is still the signal-pager entry that initPage
        // uses.
        cbbPagerType.setModel(new DefaultComboBoxModel<>(new String[]{ResourceStrings.getString("PageCoperPager_PagerTypeSignal"), ResourceStrings.getString("PageCoperPager_PagerTypeNumericPager"), ResourceStrings.getString("PageCoperPager_PagerTypeAlphanumeric")}));
    }

    /**
     * Always returns true. All of its work is registration with base-class helpers, so calling it
     * before the constructor finishes would pass null widgets.
     */
    @Override
    public boolean initPage() {
        // Fourteen calls pair chkPagerEnabled with every label and input in both group boxes,
        // covering seven label/input pairs. The server-number pair is left out here and is
        // registered against the pager type instead.
        AddItemEnableOnChecked(chkPagerEnabled, lblPagerType);
        AddItemEnableOnChecked(chkPagerEnabled, cbbPagerType);
        AddItemEnableOnChecked(chkPagerEnabled, lblProviderNo);
        AddItemEnableOnChecked(chkPagerEnabled, txtProviderNo);
        AddItemEnableOnChecked(chkPagerEnabled, lblDialPrefix);
        AddItemEnableOnChecked(chkPagerEnabled, txtDialPrefix);
        AddItemEnableOnChecked(chkPagerEnabled, lblPagerNo);
        AddItemEnableOnChecked(chkPagerEnabled, txtPagerNo);
        AddItemEnableOnChecked(chkPagerEnabled, lblModemPort);
        AddItemEnableOnChecked(chkPagerEnabled, cbbModemPort);
        AddItemEnableOnChecked(chkPagerEnabled, lblBaudRate);
        AddItemEnableOnChecked(chkPagerEnabled, cbbBaudRate);
        AddItemEnableOnChecked(chkPagerEnabled, lblModemInitString);
        AddItemEnableOnChecked(chkPagerEnabled, txtModemInitString);
        // Ties the server-number label and field to index 0 of cbbPagerType, which is the
        // signal-pager entry. Reordering the list model would move this rule to another pager
        // type.
        AddItemDisableOnSelected(cbbPagerType, 0, lblServerNo);
        AddItemDisableOnSelected(cbbPagerType, 0, txtServerNo);
        // Each control is linked under a numeric identifier, 80 to 91 on this page. The last
        // argument depends on the control: false for the check box, small integers for the lists
        // and text fields. Changing an identifier rebinds the control to a different entry.
        AddItemConfigSpaceLink(chkPagerEnabled, 80, 0, false);
        AddItemConfigSpaceLink(cbbPagerType, 81, 0, 2);
        AddItemConfigSpaceLink(txtPagerNo, 89, 0, 12);
        AddItemConfigSpaceLink(txtProviderNo, 88, 0, 16);
        AddItemConfigSpaceLink(txtDialPrefix, 87, 0, 16);
        // The only call on this page that uses the six-argument overload, passing 0 and 65535
        // after the identifier, 0 and 0.
        AddItemConfigSpaceLink(txtServerNo, 91, 0, 0, 0, 65535);
        AddItemConfigSpaceLink(cbbModemPort, 83, 0, 2);
        AddItemConfigSpaceLink(cbbBaudRate, 85, 0, 3);
        AddItemConfigSpaceLink(txtModemInitString, 86, 0, 16);
        return true;
    }

    /**
     * Builds both group boxes and the check box, then nests them with the org.jdesktop
     * GroupLayout. All constructors run before any layout code, because the layout groups need the
     * finished instances.
     */
    private void initComponents() {

        jPanel1 = new SVPanel();
        lblPagerType = new SVLabel();
        cbbPagerType = new SVComboBox();
        lblProviderNo = new SVLabel();
        txtProviderNo = new SVTextField();
        lblDialPrefix = new SVLabel();
        txtDialPrefix = new SVTextField();
        lblPagerNo = new SVLabel();
        txtPagerNo = new SVTextField();
        lblServerNo = new SVLabel();
        txtServerNo = new SVTextField();
        jPanel2 = new SVPanel();
        lblModemPort = new SVLabel();
        cbbModemPort = new SVComboBox();
        lblBaudRate = new SVLabel();
        cbbBaudRate = new SVComboBox();
        lblModemInitString = new SVLabel();
        txtModemInitString = new SVTextField();
        chkPagerEnabled = new SVCheckBox();

        // Labels and inputs are styled one pair at a time in display order, top to bottom.
        jPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageCoperPager_GroupPagerSettings"))); 
        // 4 is SwingConstants.RIGHT, so each label's text sits against the input column to its
        // right.
        lblPagerType.setHorizontalAlignment(4);
        lblPagerType.setText(ResourceStrings.getString("PageCoperPager_PagerType")); 
        // OR-ing Font.BOLD into the current style adds bold without dropping any italic that the
        // look and feel already set.
        lblPagerType.setFont(lblPagerType.getFont().deriveFont(lblPagerType.getFont().getStyle() | Font.BOLD));

        // These literals exist only until the constructor replaces the model with localized
        // strings.
        cbbPagerType.setModel(new DefaultComboBoxModel<>(new String[]{"Signal Pager", "Numeric Pager", "Alphanumeric"})); 
        // setName is called on only three components: this one, txtProviderNo and chkPagerEnabled.
        // The other fields stay unnamed.
        cbbPagerType.setName("cbbPagerType");

        lblProviderNo.setHorizontalAlignment(4);
        lblProviderNo.setText(ResourceStrings.getString("PageCoperPager_ProviderNo")); 
        lblProviderNo.setFont(lblProviderNo.getFont().deriveFont(lblProviderNo.getFont().getStyle() | Font.BOLD));

        txtProviderNo.setName("txtProviderNo");

        lblDialPrefix.setHorizontalAlignment(4);
        lblDialPrefix.setText(ResourceStrings.getString("PageCoperPager_ProviderDia_Prefix")); 
        lblDialPrefix.setFont(lblDialPrefix.getFont().deriveFont(lblDialPrefix.getFont().getStyle() | Font.BOLD));

        lblPagerNo.setHorizontalAlignment(4);
        lblPagerNo.setText(ResourceStrings.getString("PageCoperPager_PagerNo")); 
        lblPagerNo.setFont(lblPagerNo.getFont().deriveFont(lblPagerNo.getFont().getStyle() | Font.BOLD));

        lblServerNo.setHorizontalAlignment(4);
        lblServerNo.setText(ResourceStrings.getString("PageCoperPager_ServerNo")); 
        lblServerNo.setFont(lblServerNo.getFont().deriveFont(lblServerNo.getFont().getStyle() | Font.BOLD));

        // Builds two columns, labels then inputs, with a fixed 4-pixel gap between them. The false
        // flag on each column keeps it from growing past its content. Short.MAX_VALUE lets every
        // member stretch to the column's width, so all labels share one width, for example the
        // preferred 185 pixels from lblPagerType. The input column prefers 153 pixels from
        // cbbPagerType. The final gap prefers 43 pixels but may grow without limit, so it takes up
        // any extra panel width.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                                        .add(lblServerNo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(lblPagerNo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(lblDialPrefix, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(lblProviderNo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(lblPagerType, GroupLayout.DEFAULT_SIZE, 185, Short.MAX_VALUE))
                                .add(4, 4, 4)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                                        .add(txtServerNo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(txtPagerNo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(txtDialPrefix, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(txtProviderNo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(cbbPagerType, GroupLayout.DEFAULT_SIZE, 153, Short.MAX_VALUE))
                                .addContainerGap(43, Short.MAX_VALUE))
        );

        // Stacks five rows, each aligning a label and its input on their text baseline, with
        // related gaps between rows. There is no container gap above the first row, while the gap
        // below the last row is open-ended and absorbs spare height.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(cbbPagerType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(lblPagerType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(txtProviderNo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(lblProviderNo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(txtDialPrefix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(lblDialPrefix, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(txtPagerNo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(lblPagerNo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(txtServerNo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(lblServerNo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The modem group follows the same label-styling and two-column pattern as the pager
        // group.
        jPanel2.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageCoperPager_GroupModemSettings"))); 
        lblModemPort.setHorizontalAlignment(4);
        lblModemPort.setText(ResourceStrings.getString("PageCoperPager_ConnectedToPort")); 
        lblModemPort.setFont(lblModemPort.getFont().deriveFont(lblModemPort.getFont().getStyle() | Font.BOLD));

        // Port names and baud rates are literal strings and are not taken from ResourceStrings.
        cbbModemPort.setModel(new DefaultComboBoxModel<>(new String[]{"COM 1", "COM 2", "COM 3", "COM 4"})); 

        lblBaudRate.setHorizontalAlignment(4);
        lblBaudRate.setText(ResourceStrings.getString("PageCoperPager_BaudRate")); 
        lblBaudRate.setFont(lblBaudRate.getFont().deriveFont(lblBaudRate.getFont().getStyle() | Font.BOLD));

        // Seven rates, from 1200 to 115200.
        cbbBaudRate.setModel(new DefaultComboBoxModel<>(new String[]{"1200", "2400", "9600", "19200", "38400", "57600", "115200"}));

        lblModemInitString.setHorizontalAlignment(4);
        lblModemInitString.setText(ResourceStrings.getString("PageCoperPager_ModemInitString")); 
        lblModemInitString.setFont(lblModemInitString.getFont().deriveFont(lblModemInitString.getFont().getStyle() | Font.BOLD));

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Unlike its neighbours, cbbModemPort is fixed at 150 pixels, because its minimum and
        // maximum are both PREFERRED_SIZE, so it never stretches with the column. The label column
        // prefers 187 pixels from lblModemPort, and the trailing gap prefers 44.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
                                        .add(lblModemInitString, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(lblBaudRate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(lblModemPort, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE))
                                .add(4, 4, 4)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
                                        .add(txtModemInitString, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(cbbBaudRate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(cbbModemPort, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(44, Short.MAX_VALUE))
        );
        // Three baseline-aligned rows, with the same spacing rules as the pager group.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel2Layout.createSequentialGroup()
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(cbbModemPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(lblModemPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(cbbBaudRate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(lblBaudRate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(txtModemInitString, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(lblModemInitString, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The empty border here and the zero margin below remove the check box's padding, so its
        // box lines up with the left edges of the group boxes.
        chkPagerEnabled.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkPagerEnabled.setText(ResourceStrings.getString("PageCoperPager_PagerEnabled")); 
        chkPagerEnabled.setFont(chkPagerEnabled.getFont().deriveFont(chkPagerEnabled.getFont().getStyle() | Font.BOLD));
        chkPagerEnabled.setMargin(new Insets(0, 0, 0, 0));
        chkPagerEnabled.setName("chkPagerEnabled");

        // The page itself stacks the check box and the two group boxes in one left-aligned column,
        // with container gaps on both sides. Both panels stretch to the full width, while the
        // check box keeps its preferred size.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(chkPagerEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap())
        );

        // The check box and both panels keep their preferred heights, and the open-ended gap at
        // the bottom absorbs any extra page height.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                                .addContainerGap()
                                .add(chkPagerEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
