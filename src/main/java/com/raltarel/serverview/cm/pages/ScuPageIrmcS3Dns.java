/*
 * Builds a settings page for DNS: an enable checkbox, a "use DHCP configuration" checkbox, and a
 * titled panel holding a domain name field, five IP address fields, and retry and timeout
 * spinners. The constructor runs initComponents, which creates every control, sets its text, font
 * and name, and lays it out with two nested GroupLayouts: one inside the titled panel and one for
 * the page itself. initPage runs later and uses the fields that initComponents filled in. It pairs
 * the domain and server controls with chkUseDhcpConfig, then links each input control to an entry
 * in the base class through AddItemConfigSpaceLink. All the controls are created once, in the
 * constructor, and are shared between the two methods through the instance fields.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.beans.svipaddress.SVIPAddress;
import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVSpinner;
import com.raltarel.serverview.swing.SVTextField;

import java.awt.Component;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * A page subclass of CmPageBase. Its only behaviour beyond building Swing controls is the
 * registration done in initPage, which relies on helper methods inherited from the base class.
 */
public class ScuPageIrmcS3Dns  extends CmPageBase {

	//==========================================================================
	///////////////////////////////////////////////////////////////////////////
	// Begin of class member
	///////////////////////////////////////////////////////////////////////////
	//==========================================================================
	
	private static final long serialVersionUID = 1L;

	
	///////////////////////////////////////////////////////////////////////////
	// Begin of instance member
	///////////////////////////////////////////////////////////////////////////
	private SVCheckBox chkDnsEnabled;
    /**
     * This checkbox is the single control passed as the first argument to every
     * AddItemDisableOnChecked call in initPage, so the domain field and all five server rows
     * depend on it.
     */
    private SVCheckBox chkUseDhcpConfig;
    /**
     * Spinner for the retry count. initPage registers it with four extra numeric arguments, unlike
     * the text and IP fields.
     */
    private SVSpinner inputNrRetries;
    private SVSpinner inputTimeoutSeconds;
    /**
     * The five server address fields are all set to IPV4_OR_6 mode with a text field UI in
     * initComponents. initPage links them to one shared id and tells them apart only by the index
     * 0 to 4.
     */
    private SVIPAddress ipDnsServer1;
    private SVIPAddress ipDnsServer2;
    private SVIPAddress ipDnsServer3;
    private SVIPAddress ipDnsServer4;
    private SVIPAddress ipDnsServer5;
    private SVLabel lblDnsDomain;
    private SVLabel lblDnsServer1;
    private SVLabel lblDnsServer2;
    private SVLabel lblDnsServer3;
    private SVLabel lblDnsServer4;
    private SVLabel lblDnsServer5;
    private SVLabel lblNrRetries;
    private SVLabel lblTimeoutSeconds;
    /**
     * Shows the "Seconds" resource text. It is placed to the right of inputTimeoutSeconds in the
     * last row of the panel, in both the horizontal and vertical layout.
     */
    private SVLabel sVLabel1;
    private com.raltarel.serverview.swing.SVTextField txtDnsDomain;
    /**
     * Despite its name, this is the titled panel that holds the domain, server, retry and timeout
     * controls; it is not a text field. Its border title comes from the
     * PageIrmcDns_GroupDnsSettings resource, and it has its own GroupLayout.
     */
    private SVPanel txtDomainName;

	///////////////////////////////////////////////////////////////////////////
	// Begin of instance method
	///////////////////////////////////////////////////////////////////////////

    /** Creates new form ScuPageIrmcS3Dns */
    public ScuPageIrmcS3Dns() {
        // initPage is not called here. Because it reads fields that only initComponents assigns,
        // it has to run after construction; called earlier, it would pass null controls to the
        // base class helpers.
        initComponents();
    }
    
    
	/** ========================================================================
	 * Initialise page controls and objects
	 */
    @Override
    public boolean initPage() {

        // lblDnsDomain ----------------------------------------------------
        AddItemDisableOnChecked	(chkUseDhcpConfig	, lblDnsDomain		);
        // Each domain and server control is registered in label-then-field pairs against
        // chkUseDhcpConfig. The domain label and field are registered, and then the label and
        // field for each of the five servers, so all twelve controls are handled the same way.
        AddItemDisableOnChecked	(chkUseDhcpConfig	, txtDnsDomain		);
        AddItemDisableOnChecked	(chkUseDhcpConfig	, lblDnsServer1		);
        AddItemDisableOnChecked	(chkUseDhcpConfig	, ipDnsServer1		);
        AddItemDisableOnChecked	(chkUseDhcpConfig	, lblDnsServer2		);
        AddItemDisableOnChecked	(chkUseDhcpConfig	, ipDnsServer2		);
        AddItemDisableOnChecked	(chkUseDhcpConfig	, lblDnsServer3		);
        AddItemDisableOnChecked	(chkUseDhcpConfig	, ipDnsServer3		);
        AddItemDisableOnChecked	(chkUseDhcpConfig	, lblDnsServer4		);
        AddItemDisableOnChecked	(chkUseDhcpConfig	, ipDnsServer4		);
        AddItemDisableOnChecked	(chkUseDhcpConfig	, lblDnsServer5		);
        AddItemDisableOnChecked	(chkUseDhcpConfig	, ipDnsServer5		);

        // The two checkboxes take a trailing boolean argument, the domain field takes one extra
        // number (48), the IP fields take only an index, and the spinners take four further
        // numbers. These extra arguments differ by control type, so keep them in step with the
        // kind of control being registered.
        AddItemConfigSpaceLink (chkDnsEnabled   , 5195	, 0, true );
        AddItemConfigSpaceLink (chkUseDhcpConfig, 5196	, 0, true );
        AddItemConfigSpaceLink (txtDnsDomain    , 5197	, 0, 48);
        // All five server fields share the id 5199, and each uses its own second argument from 0
        // to 4 in server order. If a server is added or reordered, that index has to stay unique
        // and match the field.
        AddItemConfigSpaceLink (ipDnsServer1    , 5199	, 0 );
        AddItemConfigSpaceLink (ipDnsServer2    , 5199	, 1 );
        AddItemConfigSpaceLink (ipDnsServer3    , 5199	, 2 );
        AddItemConfigSpaceLink (ipDnsServer4    , 5199	, 3 );
        AddItemConfigSpaceLink (ipDnsServer5    , 5199	, 4 );
        // inputNrRetries and inputTimeoutSeconds are the only registrations with five arguments
        // after the control, and each has its own id (5174 and 5175).
        AddItemConfigSpaceLink (inputNrRetries  , 5174	, 0, 1, 1, 10, 1);
        AddItemConfigSpaceLink (inputTimeoutSeconds, 5175	, 0, 5, 1, 30, 1);

        
        
    	// Always returns true. None of the registration calls above has its result checked here.
    	return true;
    }
    
	/** This method is called from within the constructor to
	 * initialise the form.
	 */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every control is created before any property or layout call below. The layout code
        // refers to all twenty controls, and a control that was never assigned here would still be
        // null when the layout uses it.
        chkUseDhcpConfig = new SVCheckBox();
        chkDnsEnabled = new SVCheckBox();
        txtDomainName = new SVPanel();
        txtDnsDomain = new SVTextField();
        lblDnsDomain = new SVLabel();
        lblDnsServer1 = new SVLabel();
        lblDnsServer2 = new SVLabel();
        lblDnsServer3 = new SVLabel();
        lblDnsServer4 = new SVLabel();
        lblDnsServer5 = new SVLabel();
        ipDnsServer1 = new SVIPAddress();
        ipDnsServer2 = new SVIPAddress();
        ipDnsServer3 = new SVIPAddress();
        ipDnsServer4 = new SVIPAddress();
        ipDnsServer5 = new SVIPAddress();
        lblNrRetries = new SVLabel();
        lblTimeoutSeconds = new SVLabel();
        inputNrRetries = new SVSpinner();
        inputTimeoutSeconds = new SVSpinner();
        sVLabel1 = new SVLabel();

        // Gives the page itself a fixed component name, just as each child control below is given
        // a name equal to its field name.
        setName("Form"); // NOI18N

        // The empty border and zero margin remove the checkbox's default padding, so its left edge
        // lines up with the panel below it in the leading-aligned column of the outer layout.
        chkUseDhcpConfig.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkUseDhcpConfig.setText(ResourceStrings.getString("PageIrmcDns_UseDHCPConfiguration")); // NOI18N
        // Using the current style OR BOLD keeps any style the font already has and adds bold. For
        // example, an italic font would become bold italic rather than only bold. The same pattern
        // is repeated for each bold label below.
        chkUseDhcpConfig.setFont(chkUseDhcpConfig.getFont().deriveFont(chkUseDhcpConfig.getFont().getStyle() | java.awt.Font.BOLD));
        chkUseDhcpConfig.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkUseDhcpConfig.setName("chkUseDhcpConfig"); // NOI18N

        chkDnsEnabled.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkDnsEnabled.setText(ResourceStrings.getString("PageIrmcDns_DNSEnabled")); // NOI18N
        chkDnsEnabled.setFont(chkDnsEnabled.getFont().deriveFont(chkDnsEnabled.getFont().getStyle() | java.awt.Font.BOLD));
        chkDnsEnabled.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkDnsEnabled.setName("chkDnsEnabled"); // NOI18N

        // The group title comes from a resource key, like every visible text on the page, so
        // translated text is applied when the page is built.
        txtDomainName.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcDns_GroupDnsSettings"))); // NOI18N
        txtDomainName.setName("txtDomainName"); // NOI18N

        // Sets an empty tooltip on the domain field explicitly; no other control on the page is
        // given a tooltip.
        txtDnsDomain.setToolTipText("");
        txtDnsDomain.setName("txtDnsDomain"); // NOI18N

        // The server and domain labels are right-aligned. Since linkSize later gives them all the
        // same width, their text ends at the same x position, just left of the input fields.
        lblDnsDomain.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblDnsDomain.setText(ResourceStrings.getString("PageIrmcDns_DNSDomainName")); // NOI18N
        lblDnsDomain.setFont(lblDnsDomain.getFont().deriveFont(lblDnsDomain.getFont().getStyle() | java.awt.Font.BOLD));
        lblDnsDomain.setName("lblDnsDomain"); // NOI18N

        lblDnsServer1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblDnsServer1.setText(ResourceStrings.getString("PageIrmcDns_DNSServer1")); // NOI18N
        lblDnsServer1.setFont(lblDnsServer1.getFont().deriveFont(lblDnsServer1.getFont().getStyle() | java.awt.Font.BOLD));
        lblDnsServer1.setName("lblDnsServer1"); // NOI18N

        lblDnsServer2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblDnsServer2.setText(ResourceStrings.getString("PageIrmcDns_DNSServer2")); // NOI18N
        lblDnsServer2.setFont(lblDnsServer2.getFont().deriveFont(lblDnsServer2.getFont().getStyle() | java.awt.Font.BOLD));
        lblDnsServer2.setName("lblDnsServer2"); // NOI18N

        lblDnsServer3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblDnsServer3.setText(ResourceStrings.getString("PageIrmcDns_DNSServer3")); // NOI18N
        lblDnsServer3.setFont(lblDnsServer3.getFont().deriveFont(lblDnsServer3.getFont().getStyle() | java.awt.Font.BOLD));
        lblDnsServer3.setName("lblDnsServer3"); // NOI18N

        lblDnsServer4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblDnsServer4.setText(ResourceStrings.getString("PageIrmcDns_DNSServer4")); // NOI18N
        lblDnsServer4.setFont(lblDnsServer4.getFont().deriveFont(lblDnsServer4.getFont().getStyle() | java.awt.Font.BOLD));
        lblDnsServer4.setName("lblDnsServer4"); // NOI18N

        lblDnsServer5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblDnsServer5.setText(ResourceStrings.getString("PageIrmcDns_DNSServer5")); // NOI18N
        lblDnsServer5.setFont(lblDnsServer5.getFont().deriveFont(lblDnsServer5.getFont().getStyle() | java.awt.Font.BOLD));
        lblDnsServer5.setName("lblDnsServer5"); // NOI18N

        // IPV4_OR_6 lets each server field take either address family. uiModeTextField shows it as
        // a single text field, which fits the one-column layout the fields share with
        // txtDnsDomain.
        ipDnsServer1.setCurrentIPMode(com.raltarel.serverview.util.IPMode.IPV4_OR_6);
        ipDnsServer1.setCurrentUIMode(com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode.uiModeTextField);
        ipDnsServer1.setName("ipDnsServer1"); // NOI18N

        ipDnsServer2.setCurrentIPMode(com.raltarel.serverview.util.IPMode.IPV4_OR_6);
        ipDnsServer2.setCurrentUIMode(com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode.uiModeTextField);
        ipDnsServer2.setName("ipDnsServer2"); // NOI18N

        ipDnsServer3.setCurrentIPMode(com.raltarel.serverview.util.IPMode.IPV4_OR_6);
        ipDnsServer3.setCurrentUIMode(com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode.uiModeTextField);
        ipDnsServer3.setName("ipDnsServer3"); // NOI18N

        ipDnsServer4.setCurrentIPMode(com.raltarel.serverview.util.IPMode.IPV4_OR_6);
        ipDnsServer4.setCurrentUIMode(com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode.uiModeTextField);
        ipDnsServer4.setName("ipDnsServer4"); // NOI18N

        ipDnsServer5.setCurrentIPMode(com.raltarel.serverview.util.IPMode.IPV4_OR_6);
        ipDnsServer5.setCurrentUIMode(com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode.uiModeTextField);
        ipDnsServer5.setName("ipDnsServer5"); // NOI18N

        // lblNrRetries and lblTimeoutSeconds are not set to right alignment like the server
        // labels. They are aligned instead by the trailing parallel group in the panel's
        // horizontal layout.
        lblNrRetries.setText(ResourceStrings.getString("PageIrmcDns_NrRetries")); // NOI18N
        lblNrRetries.setFont(lblNrRetries.getFont().deriveFont(lblNrRetries.getFont().getStyle() | java.awt.Font.BOLD));
        lblNrRetries.setName("lblNrRetries"); // NOI18N

        lblTimeoutSeconds.setText(ResourceStrings.getString("PageIrmcDns_Timeout")); // NOI18N
        lblTimeoutSeconds.setFont(lblTimeoutSeconds.getFont().deriveFont(lblTimeoutSeconds.getFont().getStyle() | java.awt.Font.BOLD));
        lblTimeoutSeconds.setName("lblTimeoutSeconds"); // NOI18N

        // The spinners only get a name here. Their values and bounds are not set in this method;
        // the numbers passed for them in initPage are the only other values given to them in this
        // class.
        inputNrRetries.setName("inputNrRetries"); // NOI18N

        inputTimeoutSeconds.setName("inputTimeoutSeconds"); // NOI18N

        sVLabel1.setText(ResourceStrings.getString("PageIrmcDns_Seconds")); // NOI18N
        sVLabel1.setName("sVLabel1"); // NOI18N

        // The panel's layout is built before the outer page layout, which then places the whole
        // panel as a single component at its preferred size.
        GroupLayout txtDomainNameLayout = new GroupLayout(txtDomainName);
        txtDomainName.setLayout(txtDomainNameLayout);
        // Horizontally the panel has two independent rows. The first row is a label column, padded
        // by 10 pixels, followed by a field column; the fields can stretch to Short.MAX_VALUE, and
        // ipDnsServer3 prefers 217 pixels. The second row starts 38 pixels in and holds the retry
        // and timeout labels (trailing-aligned), then both spinners at 41 pixels wide, then the
        // seconds label. A gap from 0 to Short.MAX_VALUE takes up any remaining width.
        txtDomainNameLayout.setHorizontalGroup(
            txtDomainNameLayout.createParallelGroup(GroupLayout.LEADING, true)
            .add(txtDomainNameLayout.createSequentialGroup()
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(lblDnsServer5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(txtDomainNameLayout.createSequentialGroup()
                        .add(txtDomainNameLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(lblDnsServer3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(lblDnsServer2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(lblDnsServer1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(lblDnsDomain, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                            .add(lblDnsServer4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(10, 10, 10)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, ipDnsServer3, GroupLayout.DEFAULT_SIZE, 217, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, ipDnsServer2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, ipDnsServer1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(ipDnsServer4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, ipDnsServer5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, txtDnsDomain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
            .add(txtDomainNameLayout.createSequentialGroup()
                .add(38, 38, 38)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(lblNrRetries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblTimeoutSeconds, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(inputNrRetries, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                    .add(inputTimeoutSeconds, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(sVLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(0, 0, Short.MAX_VALUE)));

        // Forces the six domain and server labels to share one width, the widest of them. This
        // includes lblDnsDomain, which asks for 113 pixels, so all six input fields start at the
        // same x position whatever the translated label lengths are.
        txtDomainNameLayout.linkSize(new Component[] {lblDnsDomain, lblDnsServer1, lblDnsServer2, lblDnsServer3, lblDnsServer4, lblDnsServer5}, GroupLayout.HORIZONTAL);

        // Vertically the rows are stacked in order: domain, then servers 1 to 5, each
        // baseline-aligned with its field. The server labels are fixed at 19 pixels high. A fixed
        // 18-pixel gap separates the last server row from the retries row, and the timeout row
        // also aligns the seconds label on the same baseline.
        txtDomainNameLayout.setVerticalGroup(
            txtDomainNameLayout.createParallelGroup(GroupLayout.LEADING)
            .add(txtDomainNameLayout.createSequentialGroup()
                .addContainerGap()
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtDnsDomain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblDnsDomain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblDnsServer1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(ipDnsServer1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblDnsServer2, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(ipDnsServer2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblDnsServer3, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(ipDnsServer3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblDnsServer4, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(ipDnsServer4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblDnsServer5, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                    .add(ipDnsServer5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(inputNrRetries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblNrRetries, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtDomainNameLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(inputTimeoutSeconds, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblTimeoutSeconds, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(sVLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // The outer layout belongs to the page itself. It places the two checkboxes and the panel
        // in one left-aligned column, with a container gap on the left and a stretchable gap on
        // the right.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING, true)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(chkUseDhcpConfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(chkDnsEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtDomainName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The order in the vertical group decides what appears on top: chkDnsEnabled first, then
        // chkUseDhcpConfig, then the panel. Each is separated by 18 pixels or an unrelated gap,
        // and a stretchable gap at the bottom absorbs extra height. The order of the same controls
        // in the horizontal group has no effect on the stacking.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING, true)
            .add(layout.createSequentialGroup()
                .add(18, 18, 18)
                .add(chkDnsEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(chkUseDhcpConfig, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(txtDomainName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    
}
