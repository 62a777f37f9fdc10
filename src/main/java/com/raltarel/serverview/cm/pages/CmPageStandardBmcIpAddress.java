/*
 * Builds an IPv4 settings page: a DHCP checkbox above a titled group with address, subnet mask and
 * default gateway fields, plus a hyperlink that opens a web interface at the entered address. The
 * constructor creates and lays out the components. initPage then ties each input to a config-space
 * key and makes the DHCP checkbox grey out all six address labels and fields when checked. After
 * loading, onLoadPageFinished shows the link only for an address that is neither empty nor
 * 0.0.0.0. A click on the link builds an http URL from the address field and passes it to
 * SVHelp.browseHtmlPage.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVHyperlink;
import com.raltarel.serverview.swing.SVIpV4AddressInput;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serverview.misc.devag.util.SVHelp;

/**
 * Page for (v)iRMC IPv4 address & subnet mask. 
 * 
 */
public class CmPageStandardBmcIpAddress extends CmPageBase {

	private static final long serialVersionUID = 1L;

	/**
	 * JPanel1 is the titled group holding the three address rows; the DHCP checkbox and the link
	 * sit outside it, directly on the page.
	 */
	private SVPanel JPanel1;
        private SVCheckBox chkDhcpEnable;	
        private SVIpV4AddressInput ipIpAddress;
        private SVIpV4AddressInput ipStandardGateway;
        private SVIpV4AddressInput ipSubnetMask;
	private SVLabel lblIpAddress;
        private SVHyperlink lblLaunchBmcWebInterface;
	private SVLabel lblStandardGateway;
	private SVLabel lblSubnetMask;

	/**
	 * Create the CmPageStandardBmcIpAddress
	 */
        @SuppressWarnings("OverridableMethodCall")
	public CmPageStandardBmcIpAddress() {

            // Only creates and lays out the components; initPage must run afterwards for the DHCP
            // rules and key links to exist.
            initComponents();
	}

	/*
	 * Initialize the page
	 */
	@Override
	public boolean initPage() {

		// Disable / Enable : manual IP address entry & subnet mask
		this.AddItemDisableOnChecked(this.chkDhcpEnable, this.lblIpAddress);
		// Labels and fields are registered in pairs under the same checkbox, so all six components
		// follow one DHCP state.
		this.AddItemDisableOnChecked(this.chkDhcpEnable, this.ipIpAddress);
		this.AddItemDisableOnChecked(this.chkDhcpEnable, this.lblSubnetMask);
		this.AddItemDisableOnChecked(this.chkDhcpEnable, this.ipSubnetMask);
		this.AddItemDisableOnChecked(this.chkDhcpEnable, this.lblStandardGateway);
		this.AddItemDisableOnChecked(this.chkDhcpEnable, this.ipStandardGateway);

		// Assign the components to the OEM settings
		this.AddItemConfigSpaceLink(this.chkDhcpEnable, 5190, 0, true);	// DHCP enabled
		// The address, mask and gateway links use the consecutive keys 5184 to 5186 and pass no
		// fourth argument, unlike the DHCP link above, which passes true.
		this.AddItemConfigSpaceLink(this.ipIpAddress, 5184, 0);
		this.AddItemConfigSpaceLink(this.ipSubnetMask, 5185, 0);
		this.AddItemConfigSpaceLink(this.ipStandardGateway, 5186, 0);

		// Returns true unconditionally.
		return true;
	}

	/*
	 * Show the link for activating the web interface, depending on if an IPv4 address is set
	 */
	@Override
	public void onLoadPageFinished( Vector<SIP> Request )
	{
		// Web interface link needs to change the visibility
		boolean bshowIPv4BmcWebInterfaceLink = false;

		if( false == this.ipIpAddress.getAddressString().isEmpty() && 
			false == this.ipIpAddress.getAddressString().equalsIgnoreCase("0.0.0.0")){
			// IPv4 address is neither empty nor 0.0.0.0
			bshowIPv4BmcWebInterfaceLink = true;
		}

		// The tooltip is set only in this branch, from the same URL a click would open at this
		// moment.
		if (bshowIPv4BmcWebInterfaceLink){
			this.lblLaunchBmcWebInterface.setVisible(true);
			this.lblLaunchBmcWebInterface.setToolTipText(this.getWebInterfaceUlrIpv4());
		} else {
			this.lblLaunchBmcWebInterface.setVisible(false);
		}
	}


	/*
	 * Parse the settings to build the http link
	 */ 
	private String getWebInterfaceUlrIpv4( ){

		String UrlString = "http://" + this.ipIpAddress.getAddressString();

		// Each call writes a level-3 trace line, so the URL is logged both when the tooltip is set
		// and on every click.
		SVTrace.print( 3, "  BMC web interface IPv4 link \"" + UrlString + "\"");
		return UrlString;
	}

	// NetBeans yields this auto-generated code
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // All nine fields are created before any property or layout call refers to them.
        chkDhcpEnable = new SVCheckBox();
        JPanel1 = new SVPanel();
        lblIpAddress = new SVLabel();
        lblSubnetMask = new SVLabel();
        lblStandardGateway = new SVLabel();
        ipIpAddress = new SVIpV4AddressInput();
        ipSubnetMask = new SVIpV4AddressInput();
        ipStandardGateway = new SVIpV4AddressInput();
        lblLaunchBmcWebInterface = new SVHyperlink();

        setName("Form"); // NOI18N

        // An empty border and zero margin strip the checkbox's padding; the layout places it at
        // the same leading edge as the address group below.
        chkDhcpEnable.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkDhcpEnable.setText(ResourceStrings.getString("PageIrmcIpAddress_EnableDhcp"));
        // Bold is ORed into the current style, as is done for the three labels.
        chkDhcpEnable.setFont(chkDhcpEnable.getFont().deriveFont(chkDhcpEnable.getFont().getStyle() | Font.BOLD));
        chkDhcpEnable.setMargin(new Insets(0, 0, 0, 0));
        chkDhcpEnable.setName("chkDhcpEnable"); // NOI18N

        JPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcIpAddress_GroupIpAddress")));
        JPanel1.setName("JPanel1"); // NOI18N

        lblIpAddress.setHorizontalAlignment(SwingConstants.RIGHT);
        lblIpAddress.setText(ResourceStrings.getString("PageIrmcIpAddress_IPAddress"));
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

        GroupLayout JPanel1Layout = new GroupLayout(JPanel1);
        JPanel1.setLayout(JPanel1Layout);
        // The label column is a non-resizable parallel group (the false argument), and
        // lblIpAddress asks for 148 pixels within it. A fixed 4-pixel gap separates it from the
        // field column.
        JPanel1Layout.setHorizontalGroup(
            JPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(JPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(JPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(lblStandardGateway, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(lblIpAddress, GroupLayout.DEFAULT_SIZE, 148, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, lblSubnetMask, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(4, 4, 4)
                .add(JPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(ipIpAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(ipSubnetMask, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(ipStandardGateway, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(34, Short.MAX_VALUE))
        );
        // Vertically each label is pushed down 2 pixels to line up with its field; the mask label
        // is fixed at 14 pixels high, with 12 pixels below it before the gateway label.
        JPanel1Layout.setVerticalGroup(
            JPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(JPanel1Layout.createSequentialGroup()
                .add(JPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(ipIpAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(JPanel1Layout.createSequentialGroup()
                        .add(2, 2, 2)
                        .add(lblIpAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .add(6, 6, 6)
                .add(JPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(JPanel1Layout.createSequentialGroup()
                        .add(2, 2, 2)
                        .add(lblSubnetMask, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                        .add(12, 12, 12)
                        .add(lblStandardGateway, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(JPanel1Layout.createSequentialGroup()
                        .add(ipSubnetMask, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(ipStandardGateway, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Clicks forward to lblLaunchBmcWebInterfaceActionPerformed; the link's visibility and
        // tooltip are set only in onLoadPageFinished.
        lblLaunchBmcWebInterface.setText(ResourceStrings.getString("PageStandardBmcIpAddress_WebInterfaceLink"));
        lblLaunchBmcWebInterface.setName("lblLaunchBmcWebInterface"); // NOI18N
        lblLaunchBmcWebInterface.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                lblLaunchBmcWebInterfaceActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The zero-width stretchable gap before the link pushes it to the right edge, while the
        // one after the checkbox keeps the checkbox at the left.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(JPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(chkDhcpEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(0, 0, Short.MAX_VALUE)
                        .add(lblLaunchBmcWebInterface, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertical order is checkbox, address group, then the link after a larger, unrelated-style
        // gap.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(chkDhcpEnable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(JPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lblLaunchBmcWebInterface, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void lblLaunchBmcWebInterfaceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_lblLaunchBmcWebInterfaceActionPerformed

		String urlString = this.getWebInterfaceUlrIpv4();
		if(urlString.isEmpty() == false ){
			SVHelp.browseHtmlPage( urlString );
		}
    }//GEN-LAST:event_lblLaunchBmcWebInterfaceActionPerformed

}
