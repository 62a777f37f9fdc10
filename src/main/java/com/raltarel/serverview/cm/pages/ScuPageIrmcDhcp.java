/*
 * Builds a settings page with five bold checkboxes, two labelled text fields and two titled
 * panels, then ties those controls to numbered entries through helpers inherited from CmPageBase.
 * The constructor runs initComponents, which creates every control, sets its localized text from
 * ResourceStrings and nests it with GroupLayout: jPanel1 with the naming options sits inside
 * grpDhcpSettings, which sits inside the page. initPage is meant to run afterwards. It passes the
 * fields created there to AddItemEnableOnChecked, pairing the name and extension checkboxes with
 * their labels and fields, and to AddItemConfigSpaceLink. The control fields are assigned only in
 * initComponents.
 */
package com.raltarel.serverview.cm.pages;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Page state lives entirely in the Swing controls held in the fields at the end of the class; the
 * class keeps no other data.
 */
public class ScuPageIrmcDhcp extends CmPageBase {

	/**
	 * Fixed so this Serializable component keeps one version id across builds.
	 */
	private static final long serialVersionUID = 1L;

	/** Initialize controls */
	public ScuPageIrmcDhcp() {
		// Every control field is null until this call assigns it, so nothing that reads the fields
		// may run before it.
		initComponents();
	}
	
	/**
	 * Registers the page's controls with the base class and returns true on every call, with no
	 * path that returns false; it depends on initComponents having already run in the constructor.
	 */
	@Override
	public boolean initPage() {
		
		// Each checkbox is paired with both the label and the field under it, so the name row and
		// the extension row are registered as two pairs each; a new dependent control needs its
		// own call.
		AddItemEnableOnChecked(chkUseIrmcName, lblIrmcName);
		AddItemEnableOnChecked(chkUseIrmcName, txtIrmcName);
		AddItemEnableOnChecked(chkAddUserExtension, lblExtension);
		AddItemEnableOnChecked(chkAddUserExtension, txtExtension);

		// Each checkbox gets a numeric id, index 0 and a boolean. The booleans differ per box:
		// true for the DHCP, serial number and name boxes, false for the FQDN and extension boxes.
		// A copied line must keep the right flag.
		AddItemConfigSpaceLink(chkRegisterDhcpInDns, 5194, 0, true);
        AddItemConfigSpaceLink(chkRegisterFqdnInDns, 5173, 0, false);
        AddItemConfigSpaceLink(chkAddSerialNumber, 5171, 0, true);
        AddItemConfigSpaceLink(chkUseIrmcName, 5169, 0, true);
        AddItemConfigSpaceLink(chkAddUserExtension, 5172, 0, false);

        // Text fields use an overload with an extra integer, 16 for both, and a string: "iRMC" for
        // the name field and "-iRMC" for the extension field.
        AddItemConfigSpaceLink(txtIrmcName, 5168, 0, 16, "iRMC");
        AddItemConfigSpaceLink(txtExtension, 5170, 0, 16, "-iRMC");
		
		return true;
	}

	/** Initialize GUI components */
	private void initComponents() {

		// All controls are created before any is configured or laid out, because the GroupLayout
		// code below refers to every one of them and would otherwise be handed null.
		grpDhcpSettings = new com.raltarel.serverview.swing.SVPanel();
		chkRegisterDhcpInDns = new com.raltarel.serverview.swing.SVCheckBox();
		jPanel1 = new com.raltarel.serverview.swing.SVPanel();
		chkAddSerialNumber = new com.raltarel.serverview.swing.SVCheckBox();
		chkUseIrmcName = new com.raltarel.serverview.swing.SVCheckBox();
		txtIrmcName = new com.raltarel.serverview.swing.SVTextField();
		lblIrmcName = new com.raltarel.serverview.swing.SVLabel();
		chkAddUserExtension = new com.raltarel.serverview.swing.SVCheckBox();
		txtExtension = new com.raltarel.serverview.swing.SVTextField();
		lblExtension = new com.raltarel.serverview.swing.SVLabel();
		chkRegisterFqdnInDns = new com.raltarel.serverview.swing.SVCheckBox();

		grpDhcpSettings.setBorder(BorderFactory.createTitledBorder(ResourceStrings
				.getString("PageIrmcDhcp_GroupDhcpSettings")));
		// An empty border and zero margin remove the checkbox's default padding, so its box lines
		// up with the panel's container gap instead of sitting a few pixels further in.
		chkRegisterDhcpInDns.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		chkRegisterDhcpInDns.setText(ResourceStrings.getString("PageIrmcDhcp_RegisterDHCPAddressInDNS"));
		// OR-ing Font.BOLD into the current style keeps any existing style bits: plain (0) becomes
		// bold (1), and italic (2) becomes bold italic (3).
		chkRegisterDhcpInDns.setFont(chkRegisterDhcpInDns.getFont().deriveFont(
				chkRegisterDhcpInDns.getFont().getStyle()
						| Font.BOLD));
		chkRegisterDhcpInDns.setMargin(new Insets(0, 0, 0, 0));
		chkRegisterDhcpInDns.setName("chkRegisterDhcpInDns"); 

		// jPanel1 holds the naming options and is itself placed inside grpDhcpSettings further
		// down.
		jPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings
				.getString("PageIrmcDhcpGroupNameSettings")));
		chkAddSerialNumber.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		chkAddSerialNumber.setText(ResourceStrings.getString("PageIrmcDhcp_AddSerialNumber"));
		chkAddSerialNumber.setFont(chkAddSerialNumber.getFont().deriveFont(
				chkAddSerialNumber.getFont().getStyle()
						| Font.BOLD));
		chkAddSerialNumber.setMargin(new Insets(0, 0, 0, 0));
		chkAddSerialNumber.setName("chkAddSerialNumber"); 

		chkUseIrmcName.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		chkUseIrmcName.setText(ResourceStrings.getString("PageIrmcDhcp_UseDefinediRMCName"));
		chkUseIrmcName.setFont(chkUseIrmcName.getFont().deriveFont(
				chkUseIrmcName.getFont().getStyle()
						| Font.BOLD));
		chkUseIrmcName.setMargin(new Insets(0, 0, 0, 0));
		chkUseIrmcName.setName("chkUseIrmcName"); 

		txtIrmcName.setName("txtIrmcName"); 

		// Right alignment keeps the label text next to its field once linkSize widens the shorter
		// label.
		lblIrmcName.setHorizontalAlignment(SwingConstants.RIGHT);
		lblIrmcName.setText(ResourceStrings.getString("PageIrmcDhcp_iRMCName"));
		lblIrmcName.setFont(lblIrmcName.getFont().deriveFont(
				lblIrmcName.getFont().getStyle() | Font.BOLD));

		chkAddUserExtension.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		chkAddUserExtension.setText(ResourceStrings.getString("PageIrmcDhcp_AddUserDefinedExtension"));
		chkAddUserExtension.setFont(chkAddUserExtension.getFont().deriveFont(
				chkAddUserExtension.getFont().getStyle()
						| Font.BOLD));
		chkAddUserExtension.setMargin(new Insets(0, 0, 0, 0));
		chkAddUserExtension.setName("chkAddUserExtension");
		
		txtExtension.setName("txtExtension"); 

		lblExtension.setHorizontalAlignment(SwingConstants.RIGHT);
		lblExtension.setText(ResourceStrings.getString("PageIrmcDhcp_Extension"));
		lblExtension.setFont(lblExtension.getFont().deriveFont(
				lblExtension.getFont().getStyle() | Font.BOLD));

		// The name checkboxes and both label-and-field rows share a non-resizable parallel group,
		// so that group's width is fixed at its widest child; for the name row that is 88 plus a
		// related gap plus 264. txtExtension, allowed to grow to Short.MAX_VALUE, stretches to
		// exactly that width. The trailing container gap can grow without limit, so extra panel
		// width becomes empty space on the right.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.add(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.LEADING)
														.add(chkAddSerialNumber,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.add(
																jPanel1Layout
																		.createParallelGroup(
																				GroupLayout.LEADING,
																				false)
																		.add(
																				chkUseIrmcName,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.add(
																				jPanel1Layout
																						.createSequentialGroup()
																						.add(
																								lblIrmcName,
																								GroupLayout.PREFERRED_SIZE,
																								88,
																								GroupLayout.PREFERRED_SIZE)
																						.addPreferredGap(
																								LayoutStyle.RELATED)
																						.add(
																								txtIrmcName,
																								GroupLayout.PREFERRED_SIZE,
																								264,
																								GroupLayout.PREFERRED_SIZE))
																		.add(
																				chkAddUserExtension,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE)
																		.add(
																				jPanel1Layout
																						.createSequentialGroup()
																						.add(
																								lblExtension,
																								GroupLayout.PREFERRED_SIZE,
																								63,
																								GroupLayout.PREFERRED_SIZE)
																						.addPreferredGap(
																								LayoutStyle.RELATED)
																						.add(
																								txtExtension,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE))))
										.addContainerGap(GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// Linking gives both labels the larger preferred width. lblIrmcName asks for 88 and
		// lblExtension for 63, so both become 88 and the two text fields start at the same x.
		jPanel1Layout.linkSize(new Component[] { lblExtension, lblIrmcName },
				GroupLayout.HORIZONTAL);

		// Rows stack top to bottom in this order with related gaps. Each label-and-field pair uses
		// a BASELINE group so the label text lines up with the text inside its field.
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.add(chkAddSerialNumber,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(chkUseIrmcName,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.BASELINE)
														.add(txtIrmcName,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.add(lblIrmcName,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(chkAddUserExtension,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(
												jPanel1Layout
														.createParallelGroup(
																GroupLayout.BASELINE)
														.add(lblExtension,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.add(txtExtension,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		chkRegisterFqdnInDns.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		chkRegisterFqdnInDns.setText(ResourceStrings.getString("PageIrmcDhcp_RegisterFQDNInDNS"));
		chkRegisterFqdnInDns.setFont(chkRegisterFqdnInDns.getFont().deriveFont(
				chkRegisterFqdnInDns.getFont().getStyle()
						| Font.BOLD));
		chkRegisterFqdnInDns.setMargin(new Insets(0, 0, 0, 0));
		chkRegisterFqdnInDns.setName("chkRegisterDhcpInDns"); 

		// grpDhcpSettings stacks the two DNS checkboxes above jPanel1, all at preferred widths in
		// one leading column.
		GroupLayout grpDhcpSettingsLayout = new GroupLayout(
				grpDhcpSettings);
		grpDhcpSettings.setLayout(grpDhcpSettingsLayout);
		grpDhcpSettingsLayout
				.setHorizontalGroup(grpDhcpSettingsLayout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								grpDhcpSettingsLayout
										.createSequentialGroup()
										.addContainerGap()
										.add(
												grpDhcpSettingsLayout
														.createParallelGroup(
																GroupLayout.LEADING)
														.add(jPanel1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.add(chkRegisterDhcpInDns,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.add(chkRegisterFqdnInDns,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		// Vertically there is no top container gap, so the first checkbox sits directly under the
		// titled border. jPanel1 follows after a fixed 7-pixel gap, and at least 12 pixels remain
		// below it.
		grpDhcpSettingsLayout.setVerticalGroup(grpDhcpSettingsLayout
				.createParallelGroup(GroupLayout.LEADING).add(
						grpDhcpSettingsLayout
								.createSequentialGroup()
								.add(chkRegisterDhcpInDns,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(chkRegisterFqdnInDns,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.add(7, 7, 7).add(jPanel1,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(12, Short.MAX_VALUE)));

		// The page stretches grpDhcpSettings across its full width between container gaps but
		// keeps it at preferred height, so any extra height goes to the gap below.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						grpDhcpSettings, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						grpDhcpSettings, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));
	}


	/**
	 * Assigned once in initComponents, used by the layout code there, and passed to the base-class
	 * helpers in initPage.
	 */
	private com.raltarel.serverview.swing.SVCheckBox chkAddSerialNumber;
	private com.raltarel.serverview.swing.SVCheckBox chkAddUserExtension;
	private com.raltarel.serverview.swing.SVCheckBox chkRegisterDhcpInDns;
	private com.raltarel.serverview.swing.SVCheckBox chkRegisterFqdnInDns;
	private com.raltarel.serverview.swing.SVCheckBox chkUseIrmcName;
	private com.raltarel.serverview.swing.SVPanel grpDhcpSettings;
	private com.raltarel.serverview.swing.SVPanel jPanel1;
	private com.raltarel.serverview.swing.SVLabel lblExtension;
	private com.raltarel.serverview.swing.SVLabel lblIrmcName;
	private com.raltarel.serverview.swing.SVTextField txtExtension;
	private com.raltarel.serverview.swing.SVTextField txtIrmcName;

}
