/*
 * Builds and wires a settings page for network service ports: HTTP and HTTPS ports with a
 * force-HTTPS switch, Telnet and SSH enable switches with their ports, a session drop time
 * spinner, and an IPMI-over-LAN switch. The constructor lays out the Swing components in three
 * titled panels. initPage then registers each input against a numeric config-space entry, and ties
 * the Telnet and SSH port inputs to their checkboxes through the CmPageBase helpers. When a reply
 * for the IPMI-over-LAN entry arrives without data, OnComponentReplyData disables that checkbox
 * and then passes the reply to the base class for normal processing.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVSpinner;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Font;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Gets the AddItemEnableOnChecked and AddItemConfigSpaceLink helpers, and the reply callback
 * overridden below, from CmPageBase; the only state it adds is the component fields declared at
 * the end.
 */
public class CmPageIrmcS4NetPorts extends CmPageBase
{
	private static final long serialVersionUID = 1L;
	
	public CmPageIrmcS4NetPorts() 
	{
		// Every component field is created here, and initPage and OnComponentReplyData dereference
		// those fields, so both rely on the constructor having run initComponents first.
		initComponents();
	}
	
    /**
     * Registers this page's links and always returns true. The enable links come first, then one
     * config-space link for each of the nine input components; labels and panels get none.
     */
    @Override
	public boolean initPage()
    {
    	//--------------------------
    	// activate component links
    	//--------------------------

    	AddItemEnableOnChecked(chkTelnetEnabled, lblTelnetPort);
    	// Each checkbox gates both its port label and its port field; the session drop time
    	// spinner and its labels are not tied to either checkbox by these calls.
    	AddItemEnableOnChecked(chkTelnetEnabled, txtTelnetPort);
    	AddItemEnableOnChecked(chkSshEnabled, lblSshPort);
    	AddItemEnableOnChecked(chkSshEnabled, txtSshPort);

    	// Each port field is bound to its own entry, with 0 and 65535 as the final two numbers,
    	// the whole 16-bit range of a TCP port number. The number before them equals the text the
    	// field gets in initComponents for HTTP (80), HTTPS (443) and SSH (22).
    	AddItemConfigSpaceLink(txtHttpPort,      5152, 0, 80, 0, 65535);  
    	AddItemConfigSpaceLink(txtHttpsPort,     5153, 0, 443, 0, 65535);  
    	// Check boxes take a single boolean after the entry number instead of the three numbers
    	// used for text fields; only the SSH and IPMI-over-LAN links pass true.
    	AddItemConfigSpaceLink(chkForceHttps,    5157, 0, false);
    	AddItemConfigSpaceLink(chkTelnetEnabled, 5158, 0, false);
    	AddItemConfigSpaceLink(chkSshEnabled,    5159, 0, true);
    	AddItemConfigSpaceLink(txtTelnetPort,    5154, 0, 3172, 0, 65535);  
    	AddItemConfigSpaceLink(txtSshPort,       5155, 0, 22, 0, 65535);  
    	// The spinner link takes a longer argument list, 10, 0, 120, 1, 60, 1 after the entry
    	// number; in the layout the spinner sits between the drop time label and the minutes
    	// label.
    	AddItemConfigSpaceLink(spnSessionDropTime, 4642, 0, 10, 0, 120, 1 , 60, 1);
    	// Entry 6494 is the one OnComponentReplyData checks for an empty reply, so changing the
    	// number here means changing it there as well.
    	AddItemConfigSpaceLink(chkIpmiOverLanEnable, 6494, 0, true);

    	return true;
    }
    
    /**
     * Intercepts each component reply before the base class handles it. Extra work happens only
     * for a reply with opcode 57345 and extension 6494 (the entry linked to chkIpmiOverLanEnable)
     * that carries no data. Every reply, matching or not, then goes to the superclass, and its
     * result is returned unchanged.
     */
    @Override
    protected boolean OnComponentReplyData(SIP ReplyData, Vector<SIP> requestSips)
    {   
    	// If "IPMI over LAN enable" is not supported, then reply error and empty data
    	if (ReplyData.OpCode() == 57345 && ReplyData.OpCodeExt() == 6494 && !ReplyData.HasData())
    	{   		
    		// The checkbox is disabled before the superclass call, so the base handling still runs
    		// on the same empty reply; nothing in this class enables the checkbox again.
    		chkIpmiOverLanEnable.setEnabled(false);
    		SVTrace.print(2, "CmPageIrmcS4NetPorts: Config space value \"IPMI over LAN enable\" (ConfBMCNetworkRmcpEnabled) not supported -> disable checkbox");
    	}    	
    	// call superclass method in order to handle standard operation
    	return super.OnComponentReplyData(ReplyData, requestSips);
    }
    
    /**
     * Creates all components first so every layout below can refer to them, and gives each one a
     * name equal to its field name. It then builds three titled panels, each with its own
     * org.jdesktop.layout GroupLayout, and stacks them on this page.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        pWebAccess = new SVPanel();
        txtHttpPort = new SVTextField();
        lblHttpPort = new SVLabel();
        txtHttpsPort = new SVTextField();
        lblHttpsPort = new SVLabel();
        chkForceHttps = new SVCheckBox();
        lblForceHttps = new SVLabel();
        pTextAccess = new SVPanel();
        lblTelnetPort = new SVLabel();
        lblSshPort = new SVLabel();
        lblTelnetDropTime = new SVLabel();
        lblMinutes = new SVLabel();
        chkTelnetEnabled = new SVCheckBox();
        chkSshEnabled = new SVCheckBox();
        txtTelnetPort = new SVTextField();
        txtSshPort = new SVTextField();
        spnSessionDropTime = new SVSpinner();
        pIpmiOverLan = new SVPanel();
        chkIpmiOverLanEnable = new SVCheckBox();

        // Created here, but installed on pWebAccess with setLayout only further down, after the
        // panel's children are configured.
        GroupLayout pWebAccessLayout = new GroupLayout(pWebAccess);
        setName("Form"); // NOI18N

        pWebAccess.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcS2NetPorts_GroupHttpConfiguration")));
        pWebAccess.setName("pWebAccess"); // NOI18N

        txtHttpPort.setHorizontalAlignment(SwingConstants.LEFT);
        // Starts with 80, the same value initPage passes for this field's config-space link.
        txtHttpPort.setText("80");
        txtHttpPort.setName("txtHttpPort"); // NOI18N

        lblHttpPort.setHorizontalAlignment(SwingConstants.RIGHT);
        lblHttpPort.setText(ResourceStrings.getString("PageIrmcNetPorts_HttpPort")); // NOI18N
        // OR-ing Font.BOLD into the current style keeps any style already set and adds bold. For
        // example, an italic font (style 2) becomes style 3, bold italic. Every bold label below
        // uses the same pattern.
        lblHttpPort.setFont(lblHttpPort.getFont().deriveFont(lblHttpPort.getFont().getStyle() | Font.BOLD));
        lblHttpPort.setName("lblHttpPort"); // NOI18N

        txtHttpsPort.setHorizontalAlignment(SwingConstants.LEFT);
        txtHttpsPort.setText("443");
        txtHttpsPort.setName("txtHttpsPort"); // NOI18N

        lblHttpsPort.setHorizontalAlignment(SwingConstants.RIGHT);
        lblHttpsPort.setText(ResourceStrings.getString("PageIrmcNetPorts_HttpsPort")); // NOI18N
        lblHttpsPort.setFont(lblHttpsPort.getFont().deriveFont(lblHttpsPort.getFont().getStyle() | Font.BOLD));
        lblHttpsPort.setName("lblHttpsPort"); // NOI18N

        // An empty border and zero margin remove the padding around the check box, so its left
        // edge lines up with the text fields in the same column.
        chkForceHttps.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkForceHttps.setHorizontalAlignment(SwingConstants.LEFT);
        chkForceHttps.setMargin(new Insets(0, 0, 0, 0));
        chkForceHttps.setName("chkForceHttps"); // NOI18N

        lblForceHttps.setHorizontalAlignment(SwingConstants.RIGHT);
        lblForceHttps.setText(ResourceStrings.getString("PageIrmcNetPorts_ForceHttps")); // NOI18N
        lblForceHttps.setFont(lblForceHttps.getFont().deriveFont(lblForceHttps.getFont().getStyle() | Font.BOLD));
        lblForceHttps.setName("lblForceHttps"); // NOI18N

        pWebAccess.setLayout(pWebAccessLayout);
        // Horizontally: a fixed 42-pixel indent, then a column of labels aligned on their right
        // edges. Next comes a column with the two 54-pixel-wide port fields and the checkbox,
        // aligned on their left edges. The trailing container gap takes the remaining width.
        pWebAccessLayout.setHorizontalGroup(
            pWebAccessLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pWebAccessLayout.createSequentialGroup()
                .add(42, 42, 42)
                .add(pWebAccessLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(lblHttpPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblHttpsPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblForceHttps, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pWebAccessLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtHttpsPort, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                    .add(txtHttpPort, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                    .add(chkForceHttps, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
           )
       );
        // Vertically, the HTTP and HTTPS rows align label and field on a shared text baseline. The
        // force-HTTPS row follows after a larger UNRELATED gap and aligns label and checkbox on
        // their bottom edges instead.
        pWebAccessLayout.setVerticalGroup(
            pWebAccessLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pWebAccessLayout.createSequentialGroup()
                .add(pWebAccessLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtHttpPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblHttpPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pWebAccessLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtHttpsPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblHttpsPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(pWebAccessLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(lblForceHttps, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(chkForceHttps, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
           )
       );

        pTextAccess.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcS2NetPorts_GroupTelnet")));
        pTextAccess.setName("pTextAccess"); // NOI18N

        lblTelnetPort.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTelnetPort.setText(ResourceStrings.getString("PageIrmcNetPorts_TelnetPort")); // NOI18N
        lblTelnetPort.setFont(lblTelnetPort.getFont().deriveFont(lblTelnetPort.getFont().getStyle() | Font.BOLD));
        lblTelnetPort.setName("lblTelnetPort"); // NOI18N

        lblSshPort.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSshPort.setText(ResourceStrings.getString("PageIrmcNetPorts_SshPort")); // NOI18N
        lblSshPort.setFont(lblSshPort.getFont().deriveFont(lblSshPort.getFont().getStyle() | Font.BOLD));
        lblSshPort.setName("lblSshPort"); // NOI18N

        lblTelnetDropTime.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTelnetDropTime.setText(ResourceStrings.getString("PageIrmcNetPorts_DropTimeMin")); // NOI18N
        lblTelnetDropTime.setFont(lblTelnetDropTime.getFont().deriveFont(lblTelnetDropTime.getFont().getStyle() | Font.BOLD));
        lblTelnetDropTime.setName("lblTelnetDropTime"); // NOI18N

        // Unlike the other labels, its text comes from the SVIntl singleton rather than
        // ResourceStrings, and it gets no alignment call.
        lblMinutes.setText(SVIntl.getInstance().getString("PageIrmcS4Time_LblMinutes"));
        lblMinutes.setFont(lblMinutes.getFont().deriveFont(lblMinutes.getFont().getStyle() | Font.BOLD));
        lblMinutes.setName("lblMinutes"); // NOI18N

        chkTelnetEnabled.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkTelnetEnabled.setText(ResourceStrings.getString("PageIrmcNetPorts_TelnetEnabled")); // NOI18N
        chkTelnetEnabled.setFont(chkTelnetEnabled.getFont().deriveFont(chkTelnetEnabled.getFont().getStyle() | Font.BOLD));
        chkTelnetEnabled.setName("chkTelnetEnabled"); // NOI18N

        chkSshEnabled.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkSshEnabled.setText(ResourceStrings.getString("PageIrmcNetPorts_SshEnabled")); // NOI18N
        chkSshEnabled.setFont(chkSshEnabled.getFont().deriveFont(chkSshEnabled.getFont().getStyle() | Font.BOLD));
        chkSshEnabled.setName("chkSshEnabled"); // NOI18N

        txtTelnetPort.setText("23");
        txtTelnetPort.setName("txtTelnetPort"); // NOI18N

        txtSshPort.setText("22");
        txtSshPort.setName("txtSshPort"); // NOI18N

        spnSessionDropTime.setName("spnSessionDropTime"); // NOI18N

        pIpmiOverLan.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcS4NetPorts_GroupIpmiOverLan")));
        pIpmiOverLan.setName("pIpmiOverLan"); // NOI18N

        chkIpmiOverLanEnable.setText(ResourceStrings.getString("PageIrmcS4NetPorts_IpmiOverLanEnabled")); // NOI18N
        chkIpmiOverLanEnable.setFont(chkIpmiOverLanEnable.getFont().deriveFont(chkIpmiOverLanEnable.getFont().getStyle() | Font.BOLD));
        chkIpmiOverLanEnable.setName("chkIpmiOverLanEnable"); // NOI18N

        GroupLayout pTextAccessLayout = new GroupLayout(pTextAccess);
        pTextAccess.setLayout(pTextAccessLayout);
        // Horizontally, a right-aligned column holds the Telnet and SSH checkbox-plus-label rows
        // and the drop time label. That inner pair of rows is non-resizable (false), so it is as
        // wide as the wider row. The SSH row fills the difference with a stretchable gap, which
        // keeps lblSshPort's right edge in line with lblTelnetPort, which follows a fixed 27-pixel
        // gap. Next comes a column of 51-pixel inputs, then the minutes label, and a trailing gap
        // that prefers 118 pixels and may grow.
        pTextAccessLayout.setHorizontalGroup(
            pTextAccessLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pTextAccessLayout.createSequentialGroup()
                .addContainerGap()
                .add(pTextAccessLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(pTextAccessLayout.createParallelGroup(GroupLayout.LEADING, false)
                        .add(pTextAccessLayout.createSequentialGroup()
                            .add(chkTelnetEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(27, 27, 27)
                            .add(lblTelnetPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                       )
                        .add(pTextAccessLayout.createSequentialGroup()
                            .add(chkSshEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(lblSshPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                       )
                   )
                    .add(lblTelnetDropTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pTextAccessLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtTelnetPort, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                    .add(txtSshPort, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                    .add(spnSessionDropTime, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
               )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblMinutes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(118, Short.MAX_VALUE)
           )
       );
        // Vertically there are three baseline-aligned rows: Telnet, SSH, then drop time. The drop
        // time row is set apart from the port rows by a fixed 12-pixel gap, and the bottom
        // container gap prefers 17 pixels.
        pTextAccessLayout.setVerticalGroup(
            pTextAccessLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pTextAccessLayout.createSequentialGroup()
                .addContainerGap()
                .add(pTextAccessLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtTelnetPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblTelnetPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(chkTelnetEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pTextAccessLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtSshPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblSshPort, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(chkSshEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
                .add(12, 12, 12)
                .add(pTextAccessLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblTelnetDropTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(spnSessionDropTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblMinutes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
                .addContainerGap(17, Short.MAX_VALUE)
           )
       );

        // This panel holds only its checkbox, inset by default container gaps and free to leave
        // extra space to the right and below.
        GroupLayout pIpmiOverLanLayout = new GroupLayout(pIpmiOverLan);
        pIpmiOverLan.setLayout(pIpmiOverLanLayout);
        pIpmiOverLanLayout.setHorizontalGroup(
            pIpmiOverLanLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pIpmiOverLanLayout.createSequentialGroup()
                .addContainerGap()
                .add(chkIpmiOverLanEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
           )
       );
        pIpmiOverLanLayout.setVerticalGroup(
            pIpmiOverLanLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pIpmiOverLanLayout.createSequentialGroup()
                .addContainerGap()
                .add(chkIpmiOverLanEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
           )
       );

        // Horizontally, all three panels share one column with an unlimited maximum
        // (Short.MAX_VALUE), so they stretch to the same width. Vertically, they are stacked web,
        // text access, then IPMI over LAN at their preferred heights, with any extra height left
        // at the bottom.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(pIpmiOverLan, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, pWebAccess, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, pTextAccess, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               )
                .addContainerGap()
           )
       );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(pWebAccess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pTextAccess, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pIpmiOverLan, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
           )
       );

    }//GEN-END:initComponents



    // Variables declaration - do not modify//GEN-BEGIN:variables
    private SVLabel lblForceHttps;
    private SVLabel lblHttpPort;
    private SVLabel lblHttpsPort;
    private SVLabel lblMinutes;
    private SVLabel lblSshPort;
    private SVLabel lblTelnetDropTime;
    private SVLabel lblTelnetPort;
    private SVPanel pIpmiOverLan;
    private SVPanel pTextAccess;
    private SVPanel pWebAccess;
    private SVCheckBox chkForceHttps;
    /**
     * Its enabled state also changes at run time in OnComponentReplyData, not only through its
     * config-space link.
     */
    private SVCheckBox chkIpmiOverLanEnable;
    private SVCheckBox chkSshEnabled;
    /**
     * Gates lblTelnetPort and txtTelnetPort through the enable link registered in initPage;
     * chkSshEnabled does the same for the SSH pair.
     */
    private SVCheckBox chkTelnetEnabled;
    private SVSpinner spnSessionDropTime;
    private SVTextField txtHttpPort;
    private SVTextField txtHttpsPort;
    private SVTextField txtSshPort;
    private SVTextField txtTelnetPort;

    // End of variables declaration//GEN-END:variables


}
