/*
 * Builds a Swing settings page with a community-name row above a titled group of seven
 * trap-destination rows; each row is a bold, right-aligned label beside a text field. The
 * constructor runs initComponents to create and lay out the controls with the org.jdesktop.layout
 * GroupLayout. initPage then passes the eight text fields to the CmPageBase helper
 * AddItemConfigSpaceLink, so it needs the fields that the constructor assigned. The community
 * field is passed with 5121, and the seven trap fields all share 5137 and differ only by a second
 * argument of 0 to 6. None of the text fields is given starting text here.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Configuration page for the RMC SNMP community name and trap destinations.
 */
public class ScuPageRmcSnmp extends CmPageBase
{

    private static final long serialVersionUID = 1L;

    /**
     * initComponents is the only place the control fields are assigned, and initPage reads the
     * eight text fields, so this call must come before any use of the page.
     */
    public ScuPageRmcSnmp()
    {
        initComponents();
    }
    
    /**
     * Always returns true. Every call passes 127 as its last argument and, unlike the port fields
     * on the network-ports page, no lower and upper bound pair.
     */
    @Override
    public boolean initPage()
    {
        AddItemConfigSpaceLink(txtSnmpCommunityName,    5121, 0, 127);
        
        // Trap destination N is passed with 5137 and second argument N-1; for example,
        // txtSnmpTrapDestination5 goes with 4. Reordering these lines keeps each pairing, but
        // swapping a field or a number pairs that field with a different second argument.
        AddItemConfigSpaceLink(txtSnmpTrapDestination1, 5137, 0, 127);
        AddItemConfigSpaceLink(txtSnmpTrapDestination2, 5137, 1, 127);
        AddItemConfigSpaceLink(txtSnmpTrapDestination3, 5137, 2, 127);
        AddItemConfigSpaceLink(txtSnmpTrapDestination4, 5137, 3, 127);
        AddItemConfigSpaceLink(txtSnmpTrapDestination5, 5137, 4, 127);
        AddItemConfigSpaceLink(txtSnmpTrapDestination6, 5137, 5, 127);
        AddItemConfigSpaceLink(txtSnmpTrapDestination7, 5137, 6, 127);
        
        return true;
    }

    /**
     * Constructs all controls first, then configures each trap label and field pair in order 1 to
     * 7. It then builds the trap panel's layout, configures the community row, and finally lays
     * out the page.
     */
    private void initComponents()
    {
        jPanel1 = new SVPanel();
        lblSnmpTrapDestination1 = new SVLabel();
        txtSnmpTrapDestination1 = new SVTextField();
        lblSnmpTrapDestination2 = new SVLabel();
        txtSnmpTrapDestination2 = new SVTextField();
        lblSnmpTrapDestination3 = new SVLabel();
        txtSnmpTrapDestination3 = new SVTextField();
        lblSnmpTrapDestination4 = new SVLabel();
        txtSnmpTrapDestination4 = new SVTextField();
        lblSnmpTrapDestination5 = new SVLabel();
        txtSnmpTrapDestination5 = new SVTextField();
        lblSnmpTrapDestination6 = new SVLabel();
        txtSnmpTrapDestination6 = new SVTextField();
        lblSnmpTrapDestination7 = new SVLabel();
        txtSnmpTrapDestination7 = new SVTextField();
        txtSnmpCommunityName = new SVTextField();
        lblSnmpCommunityName = new SVLabel();

        setName("Form"); // NOI18N

        // The group title and every label take their visible text from a ResourceStrings key; the
        // setName strings are component names only.
        jPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageRmcSnmp_GroupTrapDestinations")));
        jPanel1.setName("jPanel1"); // NOI18N

        // Each label is right-aligned so its text ends next to its field, and bolded with
        // getStyle() | Font.BOLD. That keeps the font's existing style bits and adds bold, so
        // PLAIN (0) becomes BOLD (1) and ITALIC (2) becomes 3, at the same size.
        lblSnmpTrapDestination1.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSnmpTrapDestination1.setText(ResourceStrings.getString("PageRmcSnmp_TrapDestination1"));
        // The setName call after the closing parenthesis on the last line of this statement is a
        // separate statement; it runs after the font is derived and does not depend on it.
        lblSnmpTrapDestination1.setFont(
                lblSnmpTrapDestination1.getFont().deriveFont(
                    lblSnmpTrapDestination1.getFont().getStyle() | Font.BOLD));        lblSnmpTrapDestination1.setName("lblSnmpTrapDestination1"); // NOI18N

        // Trap fields get only a component name here, so they start empty and take their widths
        // from the panel layout below.
        txtSnmpTrapDestination1.setName("txtSnmpTrapDestination1"); // NOI18N

        // Labels 2 to 7 repeat label 1's setup, each with its own numbered ResourceStrings key.
        // Keep each key number in step with the field whose row the label shares in the vertical
        // layout.
        lblSnmpTrapDestination2.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSnmpTrapDestination2.setText(ResourceStrings.getString("PageRmcSnmp_TrapDestination2"));
        lblSnmpTrapDestination2.setFont(
                lblSnmpTrapDestination2.getFont().deriveFont(
                    lblSnmpTrapDestination2.getFont().getStyle() | Font.BOLD));        lblSnmpTrapDestination2.setName("lblSnmpTrapDestination2"); // NOI18N

        txtSnmpTrapDestination2.setName("txtSnmpTrapDestination2"); // NOI18N

        lblSnmpTrapDestination3.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSnmpTrapDestination3.setText(ResourceStrings.getString("PageRmcSnmp_TrapDestination3"));
        lblSnmpTrapDestination3.setFont(
                lblSnmpTrapDestination3.getFont().deriveFont(
                    lblSnmpTrapDestination3.getFont().getStyle() | Font.BOLD));        lblSnmpTrapDestination3.setName("lblSnmpTrapDestination3"); // NOI18N

        txtSnmpTrapDestination3.setName("txtSnmpTrapDestination3"); // NOI18N

        lblSnmpTrapDestination4.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSnmpTrapDestination4.setText(ResourceStrings.getString("PageRmcSnmp_TrapDestination4"));
        lblSnmpTrapDestination4.setFont(
                lblSnmpTrapDestination4.getFont().deriveFont(
                    lblSnmpTrapDestination4.getFont().getStyle() | Font.BOLD));        lblSnmpTrapDestination4.setName("lblSnmpTrapDestination4"); // NOI18N

        txtSnmpTrapDestination4.setName("txtSnmpTrapDestination4"); // NOI18N

        lblSnmpTrapDestination5.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSnmpTrapDestination5.setText(ResourceStrings.getString("PageRmcSnmp_TrapDestination5"));
        lblSnmpTrapDestination5.setFont(
                lblSnmpTrapDestination5.getFont().deriveFont(
                    lblSnmpTrapDestination5.getFont().getStyle() | Font.BOLD));        lblSnmpTrapDestination5.setName("lblSnmpTrapDestination5"); // NOI18N

        txtSnmpTrapDestination5.setName("txtSnmpTrapDestination5"); // NOI18N

        lblSnmpTrapDestination6.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSnmpTrapDestination6.setText(ResourceStrings.getString("PageRmcSnmp_TrapDestination6"));
        lblSnmpTrapDestination6.setFont(
                lblSnmpTrapDestination6.getFont().deriveFont(
                    lblSnmpTrapDestination6.getFont().getStyle() | Font.BOLD));        lblSnmpTrapDestination6.setName("lblSnmpTrapDestination6"); // NOI18N

        txtSnmpTrapDestination6.setName("txtSnmpTrapDestination6"); // NOI18N

        lblSnmpTrapDestination7.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSnmpTrapDestination7.setText(ResourceStrings.getString("PageRmcSnmp_TrapDestination7"));
        lblSnmpTrapDestination7.setFont(
                lblSnmpTrapDestination7.getFont().deriveFont(
                    lblSnmpTrapDestination7.getFont().getStyle() | Font.BOLD));        lblSnmpTrapDestination7.setName("lblSnmpTrapDestination7"); // NOI18N

        txtSnmpTrapDestination7.setName("txtSnmpTrapDestination7"); // NOI18N

        // The field column is a resizable leading group in which each field prefers 213 and can
        // grow, so extra panel width widens all seven fields together.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The label column is a non-resizable TRAILING group. Label 1 is fixed at 127, while
        // labels 2 to 7 can grow to Short.MAX_VALUE, so every label takes the column width: the
        // widest preferred label, and at least 127. Because the text is right-aligned, all seven
        // labels end at the same x.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, lblSnmpTrapDestination7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, lblSnmpTrapDestination6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, lblSnmpTrapDestination5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, lblSnmpTrapDestination4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, lblSnmpTrapDestination3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, lblSnmpTrapDestination2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, lblSnmpTrapDestination1, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtSnmpTrapDestination2, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                    .add(txtSnmpTrapDestination1, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                    .add(txtSnmpTrapDestination3, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                    .add(txtSnmpTrapDestination4, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                    .add(txtSnmpTrapDestination5, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                    .add(txtSnmpTrapDestination6, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                    .add(txtSnmpTrapDestination7, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Seven baseline-aligned rows in order 1 to 7, separated by related gaps. The bottom gap
        // has the default preferred size and can grow, so spare panel height collects below row 7.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblSnmpTrapDestination1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtSnmpTrapDestination1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblSnmpTrapDestination2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtSnmpTrapDestination2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblSnmpTrapDestination3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtSnmpTrapDestination3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblSnmpTrapDestination4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtSnmpTrapDestination4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblSnmpTrapDestination5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtSnmpTrapDestination5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblSnmpTrapDestination6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtSnmpTrapDestination6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblSnmpTrapDestination7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtSnmpTrapDestination7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The community field also starts empty and is passed with 5121 in initPage.
        txtSnmpCommunityName.setName("txtSnmpCommunityName"); // NOI18N

        // Set up like the trap labels: right-aligned, bold, with its own ResourceStrings key.
        lblSnmpCommunityName.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSnmpCommunityName.setText(ResourceStrings.getString("PageRmcSnmp_CommunityName"));
        lblSnmpCommunityName.setFont(
                lblSnmpCommunityName.getFont().deriveFont(
                    lblSnmpCommunityName.getFont().getStyle() | Font.BOLD));        lblSnmpCommunityName.setName("lblSnmpCommunityName"); // NOI18N

        // One leading column holds jPanel1 and the community row. The community row is a label
        // fixed at 145, a related gap, and a field fixed at 205. The trailing gap can grow, so
        // extra page width leaves the content at the left.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .add(lblSnmpCommunityName, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtSnmpCommunityName, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Top to bottom: a fixed 29-pixel gap, the baseline-aligned community row, a fixed
        // 25-pixel gap, jPanel1, and a fixed 19-pixel gap. Nothing in this sequence grows, so
        // extra page height stays unused below the panel.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(29, 29, 29)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtSnmpCommunityName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblSnmpCommunityName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(25, 25, 25)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(19, 19, 19))
        );
    }

    /**
     * Titled group holding the seven trap-destination rows; the community row sits outside it,
     * above.
     */
    private SVPanel jPanel1;

    private SVLabel lblSnmpCommunityName;

    private SVLabel lblSnmpTrapDestination1;

    private SVLabel lblSnmpTrapDestination2;

    private SVLabel lblSnmpTrapDestination3;

    private SVLabel lblSnmpTrapDestination4;

    private SVLabel lblSnmpTrapDestination5;

    private SVLabel lblSnmpTrapDestination6;

    private SVLabel lblSnmpTrapDestination7;

    /**
     * Passed with 5121 in initPage; it is the only text field on the page outside jPanel1.
     */
    private SVTextField txtSnmpCommunityName;

    /**
     * Trap fields 1 to 7 are passed with 5137 and second arguments 0 to 6 in the same order.
     */
    private SVTextField txtSnmpTrapDestination1;

    private SVTextField txtSnmpTrapDestination2;

    private SVTextField txtSnmpTrapDestination3;

    private SVTextField txtSnmpTrapDestination4;

    private SVTextField txtSnmpTrapDestination5;

    private SVTextField txtSnmpTrapDestination6;

    private SVTextField txtSnmpTrapDestination7;
}
