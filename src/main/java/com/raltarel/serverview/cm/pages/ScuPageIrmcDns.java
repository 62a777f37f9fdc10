/*
 * Builds a DNS settings page: two bold checkboxes above a titled panel that holds a domain-name
 * field and five IPv4 address inputs, each with a right-aligned label. The constructor runs
 * initComponents, which creates every control, takes its text from ResourceStrings and arranges it
 * with GroupLayout. initPage relies on those fields already existing. It hands chkUseDhcpConfig
 * and each of the twelve labels and inputs to AddItemDisableOnChecked, then links each input
 * control to a numbered entry through AddItemConfigSpaceLink. The five address inputs share one
 * entry number and are told apart only by index 0 to 4.
 */
package com.raltarel.serverview.cm.pages;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Holds no state beyond the controls in the fields at the end; all behaviour beyond layout comes
 * from the CmPageBase helpers called in initPage.
 */
public class ScuPageIrmcDns extends CmPageBase {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Creates and lays out the controls. initPage depends on this having run, since every control
	 * field is null before it.
	 */
	public ScuPageIrmcDns() {
		initComponents();
	}

	/**
	 * Registers controls with the base class and returns true on every call; it must come after
	 * construction so the fields passed are assigned.
	 */
	@Override
	public boolean initPage() {
		// chkUseDhcpConfig is registered against all twelve manual-entry controls: the domain
		// label and field and five label/address pairs. A new address row needs both its label and
		// its input added here.
		AddItemDisableOnChecked(chkUseDhcpConfig, lblDnsDomain);
		AddItemDisableOnChecked(chkUseDhcpConfig, txtDnsDomain);
		AddItemDisableOnChecked(chkUseDhcpConfig, lblDnsServer1);
		AddItemDisableOnChecked(chkUseDhcpConfig, ipDnsServer1);
		AddItemDisableOnChecked(chkUseDhcpConfig, lblDnsServer2);
		AddItemDisableOnChecked(chkUseDhcpConfig, ipDnsServer2);
		AddItemDisableOnChecked(chkUseDhcpConfig, lblDnsServer3);
		AddItemDisableOnChecked(chkUseDhcpConfig, ipDnsServer3);
		AddItemDisableOnChecked(chkUseDhcpConfig, lblDnsServer4);
		AddItemDisableOnChecked(chkUseDhcpConfig, ipDnsServer4);
		AddItemDisableOnChecked(chkUseDhcpConfig, lblDnsServer5);
		AddItemDisableOnChecked(chkUseDhcpConfig, ipDnsServer5);

		// Both checkboxes are linked with index 0 and true. The domain field uses the text
		// overload with an extra integer, 48, and no string, unlike the 16-plus-string form used
		// for the iRMC name fields.
		AddItemConfigSpaceLink(chkDnsEnabled, 5195, 0, true);
		AddItemConfigSpaceLink(chkUseDhcpConfig, 5196, 0, true);
		AddItemConfigSpaceLink(txtDnsDomain, 5197, 0, 48);
		// All five address inputs share entry 5199 and differ only in index, 0 for the first
		// server through 4 for the fifth, so the index rather than the call order ties each input
		// to its position.
		AddItemConfigSpaceLink(ipDnsServer1, 5199, 0);
		AddItemConfigSpaceLink(ipDnsServer2, 5199, 1);
		AddItemConfigSpaceLink(ipDnsServer3, 5199, 2);
		AddItemConfigSpaceLink(ipDnsServer4, 5199, 3);
		AddItemConfigSpaceLink(ipDnsServer5, 5199, 4);
		
		return true;
	}

	private void initComponents() {

        // All controls are created first because the layout code below refers to every one of
        // them.
        chkUseDhcpConfig = new com.raltarel.serverview.swing.SVCheckBox();
        chkDnsEnabled = new com.raltarel.serverview.swing.SVCheckBox();
        // txtDomainName is a panel, not a text field: it carries the titled border and holds the
        // domain and server rows.
        txtDomainName = new com.raltarel.serverview.swing.SVPanel();
        txtDnsDomain = new com.raltarel.serverview.swing.SVTextField();
        lblDnsDomain = new com.raltarel.serverview.swing.SVLabel();
        lblDnsServer1 = new com.raltarel.serverview.swing.SVLabel();
        lblDnsServer2 = new com.raltarel.serverview.swing.SVLabel();
        lblDnsServer3 = new com.raltarel.serverview.swing.SVLabel();
        lblDnsServer4 = new com.raltarel.serverview.swing.SVLabel();
        lblDnsServer5 = new com.raltarel.serverview.swing.SVLabel();
        ipDnsServer1 = new com.raltarel.serverview.swing.SVIpV4AddressInput();
        ipDnsServer2 = new com.raltarel.serverview.swing.SVIpV4AddressInput();
        ipDnsServer3 = new com.raltarel.serverview.swing.SVIpV4AddressInput();
        ipDnsServer4 = new com.raltarel.serverview.swing.SVIpV4AddressInput();
        ipDnsServer5 = new com.raltarel.serverview.swing.SVIpV4AddressInput();

        // Gives the page itself a component name, as each control below also gets one matching its
        // field.
        setName("Form"); 

        // Zero border and margin remove the checkbox's default padding, so its box aligns with the
        // left edge of the titled panel in the same leading column.
        chkUseDhcpConfig.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkUseDhcpConfig.setText(ResourceStrings.getString("PageIrmcDns_UseDHCPConfiguration")); 
        // OR-ing Font.BOLD keeps existing style bits, so plain 0 gives 1 and italic 2 gives 3,
        // bold italic.
        chkUseDhcpConfig.setFont(chkUseDhcpConfig.getFont().deriveFont(chkUseDhcpConfig.getFont().getStyle() | java.awt.Font.BOLD));
        chkUseDhcpConfig.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkUseDhcpConfig.setName("chkUseDhcpConfig"); 

        chkDnsEnabled.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkDnsEnabled.setText(ResourceStrings.getString("PageIrmcDns_DNSEnabled")); 
        chkDnsEnabled.setFont(chkDnsEnabled.getFont().deriveFont(chkDnsEnabled.getFont().getStyle() | java.awt.Font.BOLD));
        chkDnsEnabled.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkDnsEnabled.setName("chkDnsEnabled"); 

        txtDomainName.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcDns_GroupDnsSettings"))); 
        txtDomainName.setName("txtDomainName"); 

        txtDnsDomain.setName("txtDnsDomain"); 

        // Labels are right aligned so that, once linkSize makes them equal width, each text ends
        // next to its input.
        lblDnsDomain.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDnsDomain.setText(ResourceStrings.getString("PageIrmcDns_DNSDomainName")); 
        lblDnsDomain.setFont(lblDnsDomain.getFont().deriveFont(lblDnsDomain.getFont().getStyle() | java.awt.Font.BOLD));
        lblDnsDomain.setName("lblDnsDomain"); 

        lblDnsServer1.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDnsServer1.setText(ResourceStrings.getString("PageIrmcDns_DNSServer1")); 
        lblDnsServer1.setFont(lblDnsServer1.getFont().deriveFont(lblDnsServer1.getFont().getStyle() | java.awt.Font.BOLD));
        lblDnsServer1.setName("lblDnsServer1"); 

        lblDnsServer2.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDnsServer2.setText(ResourceStrings.getString("PageIrmcDns_DNSServer2")); 
        lblDnsServer2.setFont(lblDnsServer2.getFont().deriveFont(lblDnsServer2.getFont().getStyle() | java.awt.Font.BOLD));
        lblDnsServer2.setName("lblDnsServer2"); 

        lblDnsServer3.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDnsServer3.setText(ResourceStrings.getString("PageIrmcDns_DNSServer3")); 
        lblDnsServer3.setFont(lblDnsServer3.getFont().deriveFont(lblDnsServer3.getFont().getStyle() | java.awt.Font.BOLD));
        lblDnsServer3.setName("lblDnsServer3"); 

        lblDnsServer4.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDnsServer4.setText(ResourceStrings.getString("PageIrmcDns_DNSServer4")); 
        lblDnsServer4.setFont(lblDnsServer4.getFont().deriveFont(lblDnsServer4.getFont().getStyle() | java.awt.Font.BOLD));
        lblDnsServer4.setName("lblDnsServer4"); 

        lblDnsServer5.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDnsServer5.setText(ResourceStrings.getString("PageIrmcDns_DNSServer5")); 
        lblDnsServer5.setFont(lblDnsServer5.getFont().deriveFont(lblDnsServer5.getFont().getStyle() | java.awt.Font.BOLD));
        lblDnsServer5.setName("lblDnsServer5"); 

        ipDnsServer1.setName("ipDnsServer1"); // NOI18N

        ipDnsServer2.setName("ipDnsServer2"); // NOI18N

        ipDnsServer3.setName("ipDnsServer3"); // NOI18N

        ipDnsServer4.setName("ipDnsServer4"); // NOI18N

        ipDnsServer5.setName("ipDnsServer5"); // NOI18N

        // Horizontally the panel has a label column, a related gap and an input column, with no
        // leading container gap, so labels start at the panel's inner edge. Four server labels may
        // grow to Short.MAX_VALUE, lblDnsDomain is fixed at 113 and lblDnsServer4 keeps its
        // preferred size. The domain field is fixed at 218 pixels and the address inputs keep
        // their preferred widths, while the trailing gap of at least 29 takes the remaining width.
        GroupLayout txtDomainNameLayout = new GroupLayout(txtDomainName);
        txtDomainName.setLayout(txtDomainNameLayout);
        txtDomainNameLayout.setHorizontalGroup(
            txtDomainNameLayout.createParallelGroup(GroupLayout.LEADING)
            .add(txtDomainNameLayout.createSequentialGroup()
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(lblDnsServer5, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .add(lblDnsServer3, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .add(lblDnsServer2, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .add(lblDnsServer1, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                    .add(lblDnsDomain, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                    .add(lblDnsServer4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(ipDnsServer5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(ipDnsServer4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(ipDnsServer3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(ipDnsServer2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(ipDnsServer1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtDnsDomain, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(29, Short.MAX_VALUE))
        );

        // Linking the six labels makes them share the largest preferred width. Five of them are
        // given 113, so the column is at least 113 wide and every input starts at the same x.
        txtDomainNameLayout.linkSize(new Component[] {lblDnsDomain, lblDnsServer1, lblDnsServer2, lblDnsServer3, lblDnsServer4, lblDnsServer5}, GroupLayout.HORIZONTAL);

        // Rows run top to bottom. The domain row aligns label and field on their baseline. Each
        // server row is a non-resizable group whose label and input both stretch to the row
        // height, the taller of their two preferred heights, so each label is as tall as its
        // input.
        txtDomainNameLayout.setVerticalGroup(
            txtDomainNameLayout.createParallelGroup(GroupLayout.LEADING)
            .add(txtDomainNameLayout.createSequentialGroup()
                .addContainerGap()
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtDnsDomain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblDnsDomain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(lblDnsServer1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(ipDnsServer1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(lblDnsServer2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(ipDnsServer2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(lblDnsServer3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(ipDnsServer3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(lblDnsServer4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(ipDnsServer4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(lblDnsServer5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(ipDnsServer5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The panel spans the page width between container gaps, while the checkboxes stay at
        // preferred width in the same leading column.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtDomainName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(chkUseDhcpConfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(chkDnsEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically a fixed 18-pixel gap precedes chkDnsEnabled, and an unrelated-style gap
        // separates the two checkboxes. A related gap leads into the panel, and at least 54 pixels
        // stay below it, with any extra height added there.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(18, 18, 18)
                .add(chkDnsEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(chkUseDhcpConfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(54, Short.MAX_VALUE))
        );
    }

    /**
     * Assigned only in initComponents; initPage passes them to the base-class helpers, and the
     * layout code refers to them through these fields.
     */
    private com.raltarel.serverview.swing.SVCheckBox chkDnsEnabled;
    private com.raltarel.serverview.swing.SVCheckBox chkUseDhcpConfig;
    private com.raltarel.serverview.swing.SVIpV4AddressInput ipDnsServer1;
    private com.raltarel.serverview.swing.SVIpV4AddressInput ipDnsServer2;
    private com.raltarel.serverview.swing.SVIpV4AddressInput ipDnsServer3;
    private com.raltarel.serverview.swing.SVIpV4AddressInput ipDnsServer4;
    private com.raltarel.serverview.swing.SVIpV4AddressInput ipDnsServer5;
    private com.raltarel.serverview.swing.SVLabel lblDnsDomain;
    private com.raltarel.serverview.swing.SVLabel lblDnsServer1;
    private com.raltarel.serverview.swing.SVLabel lblDnsServer2;
    private com.raltarel.serverview.swing.SVLabel lblDnsServer3;
    private com.raltarel.serverview.swing.SVLabel lblDnsServer4;
    private com.raltarel.serverview.swing.SVLabel lblDnsServer5;
    private com.raltarel.serverview.swing.SVTextField txtDnsDomain;
    private com.raltarel.serverview.swing.SVPanel txtDomainName;

}
