/*
 * Builds a settings page for a storage extension: a bold enable check box above one titled group
 * holding three labeled spinners for cabinets configured, server id and group number. The
 * constructor only creates and lays out the controls. initPage then registers each spinner and
 * label against the check box and links each input control to a hex value through inherited
 * CmPageBase helpers.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ScuPageCoperAStorageExtension extends CmPageBase {

    private static final long serialVersionUID = 1L;
    private SVCheckBox chkSeInterfaceEnabled;
    private SVPanel jPanel1;
    private SVLabel lblCabinetsConfigured;
    private SVLabel lblGroupNumber;
    private SVLabel lblServerId;
    /**
     * initComponents sets no model on these spinners, so each starts with the JSpinner default
     * number model.
     */
    private JSpinner spnCabinetsConfigured;
    private JSpinner spnGroupNumber;
    private JSpinner spnServerId;

    public ScuPageCoperAStorageExtension() {
        initComponents();
    }

    /**
     * Uses only fields created in the constructor and returns true unconditionally.
     */
    @Override
    public boolean initPage() {
        // All six controls of the group, each label with its spinner, are registered against
        // chkSeInterfaceEnabled.
        AddItemEnableOnChecked(chkSeInterfaceEnabled, lblCabinetsConfigured);
        AddItemEnableOnChecked(chkSeInterfaceEnabled, spnCabinetsConfigured);
        AddItemEnableOnChecked(chkSeInterfaceEnabled, lblServerId);
        AddItemEnableOnChecked(chkSeInterfaceEnabled, spnServerId);
        AddItemEnableOnChecked(chkSeInterfaceEnabled, lblGroupNumber);
        AddItemEnableOnChecked(chkSeInterfaceEnabled, spnGroupNumber);

        // The check box passes false as its last argument. Each spinner call passes 0, 0, 0, then
        // 16, 19 or 9, then 1, so the spinners differ only in that fifth value.
        AddItemConfigSpaceLink(chkSeInterfaceEnabled, 0x02, 0, false);
        AddItemConfigSpaceLink(spnCabinetsConfigured, 0x03, 0, 0, 0, 16, 1);
        // The hex values run from 0x00 to 0x03 but not in on-screen order: server id 0x00, group
        // number 0x01, check box 0x02, cabinets 0x03.
        AddItemConfigSpaceLink(spnServerId, 0x00, 0, 0, 0, 19, 1);
        AddItemConfigSpaceLink(spnGroupNumber, 0x01, 0, 0, 0, 9, 1);

        return true;
    }

    /**
     * Creates the controls, sets their text, bold fonts and names, then builds one GroupLayout for
     * the titled panel and one for the page.
     */
    private void initComponents() {
        chkSeInterfaceEnabled = new SVCheckBox();
        jPanel1 = new SVPanel();
        lblCabinetsConfigured = new SVLabel();
        spnCabinetsConfigured = new JSpinner();
        lblServerId = new SVLabel();
        spnServerId = new JSpinner();
        lblGroupNumber = new SVLabel();
        spnGroupNumber = new JSpinner();
        // An empty border and zero margin remove the check box's padding, so it lines up with the
        // panel's left edge.
        chkSeInterfaceEnabled.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkSeInterfaceEnabled.setText(ResourceStrings.getString("PageCoperAStorageExtension_StorageExtensionEnabled"));
        chkSeInterfaceEnabled.setFont(chkSeInterfaceEnabled.getFont().deriveFont(chkSeInterfaceEnabled.getFont().getStyle() | Font.BOLD));
        chkSeInterfaceEnabled.setMargin(new Insets(0, 0, 0, 0));
        chkSeInterfaceEnabled.setName("chkSeInterfaceEnabled");
        jPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageCoperAStorageExtension_GroupStorageExtension")));
        lblCabinetsConfigured.setHorizontalAlignment(SwingConstants.RIGHT);
        lblCabinetsConfigured.setText(ResourceStrings.getString("PageCoperAStorageExtension_SeCabinetsConfigured"));
        lblCabinetsConfigured.setFont(lblCabinetsConfigured.getFont().deriveFont(lblCabinetsConfigured.getFont().getStyle() | Font.BOLD));
        spnCabinetsConfigured.setName("txtCabinetsConfigured");
        lblServerId.setHorizontalAlignment(SwingConstants.RIGHT);
        lblServerId.setText(ResourceStrings.getString("PageCoperAStorageExtension_ServerId"));
        lblServerId.setFont(lblServerId.getFont().deriveFont(lblServerId.getFont().getStyle() | Font.BOLD));
        spnServerId.setName("spnServerId");
        lblGroupNumber.setHorizontalAlignment(SwingConstants.RIGHT);
        lblGroupNumber.setText(ResourceStrings.getString("PageCoperAStorageExtension_SeGroupNumber"));
        lblGroupNumber.setFont(lblGroupNumber.getFont().deriveFont(lblGroupNumber.getFont().getStyle() | Font.BOLD));
        spnGroupNumber.setName("spnGroupNumber");
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally there is a 57-pixel indent, a right-aligned label column and a related gap.
        // The spinner column follows, where the cabinets spinner prefers 54 pixels. A trailing gap
        // of at least 119 pixels stretches with the panel.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(57, 57, 57).add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, lblServerId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(GroupLayout.TRAILING, lblGroupNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(GroupLayout.TRAILING, lblCabinetsConfigured, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false).add(spnServerId).add(spnGroupNumber).add(spnCabinetsConfigured, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)).addContainerGap(119, Short.MAX_VALUE)));
        // The rows run top to bottom as cabinets, server id, then group number, each
        // baseline-aligned with its label. The bottom gap is at least 19 pixels.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(spnCabinetsConfigured, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(lblCabinetsConfigured, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(spnServerId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(lblServerId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(spnGroupNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(lblGroupNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(19, Short.MAX_VALUE)));
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The check box and the panel share one left-aligned column, and the panel can stretch to
        // the page width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(chkSeInterfaceEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // The check box sits above the panel at its preferred height, and any extra page height
        // goes to the bottom gap.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(chkSeInterfaceEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }
}
