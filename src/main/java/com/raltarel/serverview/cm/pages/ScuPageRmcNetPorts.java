/*
 * Builds a Swing settings page with two titled groups. The first is an HTTP group with HTTP and
 * HTTPS port fields and a force-HTTPS checkbox. The second is a Telnet group with a port field and
 * a drop-time spinner, with a Telnet-enabled checkbox placed above it. The constructor runs
 * initComponents, which creates every control, sets its starting text or state, and lays
 * everything out with the org.jdesktop.layout GroupLayout. initPage then passes those same fields
 * to the CmPageBase helpers AddItemEnableOnChecked and AddItemConfigSpaceLink, so it needs the
 * fields assigned by the constructor. The starting values written in initComponents equal the
 * values passed for the same controls in initPage, so changing one without the other makes them
 * disagree.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Configuration page for the RMC network ports (HTTP, HTTPS and Telnet).
 */
public class ScuPageRmcNetPorts extends CmPageBase
{

    private static final long serialVersionUID = 1L;

    /**
     * initComponents is the only place the control fields are assigned, and initPage reads every
     * one of them, so this call must come before any use of the page.
     */
    public ScuPageRmcNetPorts()
    {
        initComponents();
    }
    
    /**
     * Always returns true; nothing in this method sets text or state on a control directly, it
     * only passes controls and numbers to the CmPageBase helpers.
     */
    @Override
    public boolean initPage()
    {
        // Only the Telnet port label and field and the drop-time label and spinner are paired with
        // chkTelnetEnabled; the HTTP group, chkForceHttps and the checkbox itself are not passed
        // here.
        AddItemEnableOnChecked(chkTelnetEnabled, lblTelnetPort);
        AddItemEnableOnChecked(chkTelnetEnabled, txtTelnetPort);
        AddItemEnableOnChecked(chkTelnetEnabled, lblTelnetDropTime);
        AddItemEnableOnChecked(chkTelnetEnabled, spnTelnetDropTime);
        
        // Each port field gets 0 and 65535 as its last two arguments, the full TCP port range. The
        // number before them (80 here, 443 and 3172 below) is the same text initComponents writes
        // into that field.
        AddItemConfigSpaceLink(txtHttpPort,     5303, 0, 80,   0, 65535);
        AddItemConfigSpaceLink(txtHttpsPort,    5304, 0, 443,  0, 65535);
        // The boolean calls mirror the checkboxes' starting state: chkForceHttps gets true and
        // starts selected, and chkTelnetEnabled gets false and starts unselected.
        AddItemConfigSpaceLink(chkForceHttps,   5301, 0, true);
        AddItemConfigSpaceLink(chkTelnetEnabled,5307, 0, false);
        AddItemConfigSpaceLink(txtTelnetPort,   5305, 0, 3172, 0, 65535);
        // The spinner call takes one more argument than the field calls, the trailing 10.
        // initComponents sets no model, bounds or value on spnTelnetDropTime, so 600, 0, 7200 and
        // 10 appear only here.
        AddItemConfigSpaceLink(spnTelnetDropTime,5308, 0, 600, 0, 7200, 10);
        
        return true;
    }

    /**
     * Constructs all controls at the top so every later block and each GroupLayout refers to an
     * existing object. It then configures and lays out jPanel1 (HTTP), then jPanel2 (Telnet), and
     * finally the page itself, which holds both panels and chkTelnetEnabled.
     */
    private void initComponents()
    {
        jPanel1 = new SVPanel();
        lblHttpPort = new SVLabel();
        lblHttpsPort = new SVLabel();
        txtHttpPort = new SVTextField();
        txtHttpsPort = new SVTextField();
        chkForceHttps = new SVCheckBox();
        jPanel2 = new SVPanel();
        txtTelnetPort = new SVTextField();
        lblTelnetPort = new SVLabel();
        lblTelnetDropTime = new SVLabel();
        spnTelnetDropTime = new JSpinner();
        chkTelnetEnabled = new SVCheckBox();

        // Visible text comes from ResourceStrings keys; the setName strings are component names
        // only and are not shown to the user.
        setName("Form"); // NOI18N

        jPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageRmcNetPorts_GroupHttp")));
        jPanel1.setName("jPanel1"); // NOI18N

        lblHttpPort.setHorizontalAlignment(SwingConstants.RIGHT);
        lblHttpPort.setText(ResourceStrings.getString("PageRmcNetPorts_HTTPPort"));
        // getStyle() | Font.BOLD keeps whatever style bits the font already has and adds bold:
        // PLAIN (0) becomes BOLD (1), and ITALIC (2) becomes BOLD|ITALIC (3). Passing an int
        // selects the style overload of deriveFont, so the size stays unchanged.
        lblHttpPort.setFont(
                lblHttpPort.getFont().deriveFont(
                    lblHttpPort.getFont().getStyle() | Font.BOLD));
        lblHttpPort.setName("lblHttpPort"); // NOI18N

        lblHttpsPort.setHorizontalAlignment(SwingConstants.RIGHT);
        lblHttpsPort.setText(ResourceStrings.getString("PageRmcNetPorts_HTTPSPort"));
        lblHttpsPort.setFont(
                lblHttpsPort.getFont().deriveFont(
                    lblHttpsPort.getFont().getStyle() | Font.BOLD));
        lblHttpsPort.setName("lblHttpsPort"); // NOI18N

        // Starting text for the two HTTP fields; it equals the 80 and 443 that initPage passes for
        // them.
        txtHttpPort.setText("80");
        txtHttpPort.setName("txtHttpPort"); // NOI18N

        txtHttpsPort.setText("443");
        txtHttpsPort.setName("txtHttpsPort"); // NOI18N

        // An empty border and zero margin remove the checkbox's padding so it sits level with the
        // label and field on the HTTP row.
        chkForceHttps.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkForceHttps.setSelected(true);
        chkForceHttps.setText(ResourceStrings.getString("PageRmcNetPorts_ForceHTTPS"));
        chkForceHttps.setFont(
                chkForceHttps.getFont().deriveFont(
                    chkForceHttps.getFont().getStyle() | Font.BOLD));
        chkForceHttps.setMargin(new Insets(0, 0, 0, 0));
        chkForceHttps.setName("chkForceHttps"); // NOI18N

        // Left to right: label column, related gap, field column, a gap that prefers 47 and can
        // grow, the checkbox, then a fixed 83-pixel margin. The field column is non-resizable
        // while both fields may grow to Short.MAX_VALUE, so both take the width of the wider one
        // (txtHttpPort prefers 50).
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(lblHttpPort, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                    .add(lblHttpsPort, GroupLayout.DEFAULT_SIZE, 96, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(txtHttpsPort, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(txtHttpPort, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED, 47, Short.MAX_VALUE)
                .add(chkForceHttps, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(83, 83, 83))
        );
        // Two rows: the HTTP label, checkbox and field share a baseline, then comes a fixed
        // 21-pixel gap, then the HTTPS label and field. The bottom gap prefers 36 and can grow, so
        // any extra height collects there.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblHttpPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(chkForceHttps, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtHttpPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(21, 21, 21)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtHttpsPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblHttpsPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(36, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageRmcNetPorts_GroupTelnet")));
        jPanel2.setName("jPanel2"); // NOI18N

        // Starting text equals the 3172 passed for this field in initPage.
        txtTelnetPort.setText("3172");
        txtTelnetPort.setName("txtTelnetPort"); // NOI18N

        lblTelnetPort.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTelnetPort.setText(ResourceStrings.getString("PageRmcNetPorts_TelnetPort"));
        lblTelnetPort.setFont(
                lblTelnetPort.getFont().deriveFont(
                    lblTelnetPort.getFont().getStyle() | Font.BOLD));
        lblTelnetPort.setName("lblTelnetPort"); // NOI18N

        lblTelnetDropTime.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTelnetDropTime.setText(ResourceStrings.getString("PageRmcNetPorts_TelnetDropTime"));
        lblTelnetDropTime.setFont(
                lblTelnetDropTime.getFont().deriveFont(
                    lblTelnetDropTime.getFont().getStyle() | Font.BOLD));
        lblTelnetDropTime.setName("lblTelnetDropTime"); // NOI18N

        // Only a name is set on the spinner here; it keeps the default JSpinner number model
        // (value 0, step 1) in this method.
        spnTelnetDropTime.setName("spnTelnetDropTime"); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // No leading container gap, so lblTelnetPort starts at the panel's inner edge. Every width
        // is fixed (label 103, field 47, spinner 65, gaps 25 and 36) except lblTelnetDropTime,
        // which prefers 93 and can grow, so any extra panel width goes to that label.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(lblTelnetPort, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtTelnetPort, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                .add(25, 25, 25)
                .add(lblTelnetDropTime, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(spnTelnetDropTime, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .add(36, 36, 36))
        );
        // All four Telnet controls share one baseline-aligned row; the bottom gap prefers 22 and
        // can grow.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtTelnetPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(spnTelnetDropTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblTelnetPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblTelnetDropTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE))
        );

        // Same zero border and margin as chkForceHttps, but with no setSelected call, so this box
        // starts unselected.
        chkTelnetEnabled.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkTelnetEnabled.setText(ResourceStrings.getString("PageRmcNetPorts_TelnetEnabled"));
        chkTelnetEnabled.setFont(
                chkTelnetEnabled.getFont().deriveFont(
                    chkTelnetEnabled.getFont().getStyle() | Font.BOLD));
        chkTelnetEnabled.setMargin(new Insets(0, 0, 0, 0));
        chkTelnetEnabled.setName("chkTelnetEnabled"); // NOI18N

        // Both panels and chkTelnetEnabled sit in one non-resizable leading column between
        // container gaps, so none of them is stretched past the column's preferred width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(chkTelnetEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Linking the horizontal size gives jPanel1 and jPanel2 the width of the wider of the two,
        // so their titled borders line up.
        layout.linkSize(new Component[] {jPanel1, jPanel2}, GroupLayout.HORIZONTAL);

        // Top to bottom: HTTP panel, a fixed 20-pixel gap, chkTelnetEnabled, a related gap, the
        // Telnet panel, then a growing gap that takes spare height and keeps the content at the
        // top.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20)
                .add(chkTelnetEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private SVCheckBox chkForceHttps;

    /**
     * Laid out between the two panels rather than inside jPanel2, yet paired in initPage with four
     * controls that sit inside jPanel2.
     */
    private SVCheckBox chkTelnetEnabled;

    /**
     * Titled HTTP group holding both HTTP rows and chkForceHttps.
     */
    private SVPanel jPanel1;

    /**
     * Titled Telnet group; its width is linked to jPanel1 in the page layout.
     */
    private SVPanel jPanel2;

    private SVLabel lblHttpPort;

    private SVLabel lblHttpsPort;

    private SVLabel lblTelnetDropTime;

    private SVLabel lblTelnetPort;

    private JSpinner spnTelnetDropTime;

    private SVTextField txtHttpPort;

    private SVTextField txtHttpsPort;

    private SVTextField txtTelnetPort;
}
