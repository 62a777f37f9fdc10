/*
 * Builds an address-entry page with two titled panels. The upper panel holds IP address and subnet
 * mask inputs. The lower panel holds a hint text, a default gateway input and a gateway MAC
 * address text field. initPage links the three SVIpV4AddressInput fields to configuration-space
 * items 5184, 5185 and 5186, and links the MAC text field to item 5191 through the hex form of the
 * link call. Every component field is assigned in initComponents, which the constructor calls, so
 * initPage depends on construction having finished. In each panel, nested GroupLayouts put the
 * labels in one column and the inputs in another, and the page stacks the two panels at the top.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVIpV4AddressInput;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

public class ScuPageBmcIpAddress extends CmPageBase
{
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The p panel2. */
	private SVPanel JPanel2;
	
	/** The p panel3. */
	private SVPanel JPanel3;
	
	/** The lbl gateway mac address. */
	private SVLabel lblGatewayMacAddress;
	
	/** The lbl hint. */
	private SVLabel lblHint;
	
	/** The lbl ip address. */
	private SVLabel lblIpAddress;
	
	/** The lbl standard gateway. */
	private SVLabel lblStandardGateway;
	
	/** The lbl subnet mask. */
	private SVLabel lblSubnetMask;
	
	/** The txt gateway mac address. */
	private SVTextField txtGatewayMacAddress;
	
	/** The txt ip address. */
	private SVIpV4AddressInput txtIpAddress;
	
	/** The txt standard gateway. */
	private SVIpV4AddressInput txtStandardGateway;
	
	/** The txt subnet mask. */
	private SVIpV4AddressInput txtSubnetMask;

	/**
	 * Creates a new ScuPageBmcIpAddress object.
	 */
	public ScuPageBmcIpAddress()
	{
		// Must run before initPage, which passes these fields to the base class and would
		// otherwise pass null.
		initComponents();
	}

	/**
	 * Links the components on the form to the configuration space.
	 *
	 * @return                   always true
	 */
	@Override
	public boolean initPage()
	{
		// The three address inputs use the same two-argument form with 0 as the second argument.
		// They differ only in item number, 5184 to 5186, in the order address, mask, gateway.
		AddItemConfigSpaceLink(txtIpAddress,
                               5184,
                               0);
		AddItemConfigSpaceLink(txtSubnetMask,
                               5185,
                               0);
		AddItemConfigSpaceLink(txtStandardGateway,
                               5186,
                               0);
		// The MAC text field uses the hex variant instead, with 12 and a newly created empty byte
		// array as its last two arguments.
		AddItemConfigSpaceLinkHex(txtGatewayMacAddress,
			             5191,
			             0,
			             12, new byte[] {});
		
		// Returns true unconditionally; there is no failure path on this page.
		return true;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		JPanel2 = new SVPanel();
		lblIpAddress = new SVLabel();
		lblSubnetMask = new SVLabel();
		txtIpAddress = new SVIpV4AddressInput();
		txtSubnetMask = new SVIpV4AddressInput();
		JPanel3 = new SVPanel();
		lblStandardGateway = new SVLabel();
		lblHint = new SVLabel();
		lblGatewayMacAddress = new SVLabel();
		txtGatewayMacAddress = new SVTextField();
		txtStandardGateway = new SVIpV4AddressInput();

		setName("Form"); // NOI18N

		JPanel2.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageBmcIpAddress_GroupIpAddress")));
		JPanel2.setName("JPanel2"); // NOI18N

		lblIpAddress.setHorizontalAlignment(SwingConstants.RIGHT);
		lblIpAddress.setText(ResourceStrings.getString("Common_IpAddress"));
		// Same style OR as the other labels: the font turns bold and keeps any italic it already
		// had.
		lblIpAddress.setFont(lblIpAddress.getFont().deriveFont(lblIpAddress.getFont().getStyle() | java.awt.Font.BOLD));
		lblIpAddress.setName("lblIpAddress"); // NOI18N

		lblSubnetMask.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSubnetMask.setText(ResourceStrings.getString("Common_SubnetMask"));
		lblSubnetMask.setFont(lblSubnetMask.getFont().deriveFont(lblSubnetMask.getFont().getStyle() | java.awt.Font.BOLD));
		lblSubnetMask.setName("lblSubnetMask"); // NOI18N

		txtIpAddress.setName("txtIpAddress"); // NOI18N

		txtSubnetMask.setName("txtSubnetMask"); // NOI18N

		org.jdesktop.layout.GroupLayout JPanel2Layout = new org.jdesktop.layout.GroupLayout(JPanel2);
		JPanel2.setLayout(JPanel2Layout);
		// A fixed 71-pixel indent (minimum, preferred and maximum all 71) comes first. The labels
		// sit in a TRAILING group so their right edges line up against the inputs. The input group
		// is non-resizable (false), so its width is fixed at its preferred size, and
		// txtSubnetMask, which may grow to Short.MAX_VALUE, stretches to the width of the wider of
		// the two inputs. The trailing gap of 114 grows with the panel.
		JPanel2Layout.setHorizontalGroup(JPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
												.add(JPanel2Layout.createSequentialGroup().add(71, 71, 71)
														 .add(JPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
																  .add(lblIpAddress, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
																  .add(lblSubnetMask, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
														 .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
														 .add(JPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
																  .add(txtSubnetMask, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
																  .add(txtIpAddress, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
														 .addContainerGap(114, Short.MAX_VALUE)));
		// Each row is a non-resizable TRAILING group, so a label and its input get one shared
		// height with their bottoms aligned. A fixed 16-pixel gap separates the rows, and the
		// final gap grows to take extra height.
		JPanel2Layout.setVerticalGroup(JPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
											   .add(JPanel2Layout.createSequentialGroup().addContainerGap()
														.add(JPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
																 .add(lblIpAddress, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
																 .add(txtIpAddress, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
														.add(16, 16, 16)
														.add(JPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
																 .add(lblSubnetMask, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
																 .add(txtSubnetMask, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
														.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		JPanel3.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageBmcIpAddress_GroupGateway")));
		JPanel3.setName("JPanel3"); // NOI18N

		lblStandardGateway.setHorizontalAlignment(SwingConstants.RIGHT);
		lblStandardGateway.setText(ResourceStrings.getString("Common_DefaultGateway"));
		lblStandardGateway.setFont(lblStandardGateway.getFont().deriveFont(lblStandardGateway.getFont().getStyle() | java.awt.Font.BOLD));
		lblStandardGateway.setName("lblStandardGateway"); // NOI18N

		// The hint is the only label here left in its plain font and without right alignment,
		// since it occupies its own full-width row.
		lblHint.setText(ResourceStrings.getString("PageBmcIpAddress_MacAddressHint"));
		lblHint.setName("lblHint"); // NOI18N

		lblGatewayMacAddress.setHorizontalAlignment(SwingConstants.RIGHT);
		lblGatewayMacAddress.setText(ResourceStrings.getString("PageBmcIpAddress_GatewayMacAddress"));
		lblGatewayMacAddress.setFont(lblGatewayMacAddress.getFont().deriveFont(lblGatewayMacAddress.getFont().getStyle() | java.awt.Font.BOLD));
		lblGatewayMacAddress.setName("lblGatewayMacAddress"); // NOI18N

		txtGatewayMacAddress.setName("txtGatewayMacAddress"); // NOI18N

		txtStandardGateway.setName("txtStandardGateway"); // NOI18N

		org.jdesktop.layout.GroupLayout JPanel3Layout = new org.jdesktop.layout.GroupLayout(JPanel3);
		JPanel3.setLayout(JPanel3Layout);
		// The hint sits on its own row after a container gap, with a preferred width of 400 and
		// room to grow, so it drives most of the panel's width. Below it, an 18-pixel indent leads
		// into a TRAILING label column and a LEADING input column. The MAC field is fixed at 153
		// pixels, while the gateway input keeps its own preferred width.
		JPanel3Layout.setHorizontalGroup(JPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
												.add(JPanel3Layout.createSequentialGroup()
														 .add(JPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																  .add(JPanel3Layout.createSequentialGroup().add(18, 18, 18)
																		   .add(JPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
																					.add(lblStandardGateway, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
																					.add(lblGatewayMacAddress, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
																		   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
																		   .add(JPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																					.add(txtStandardGateway, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
																					.add(txtGatewayMacAddress, GroupLayout.PREFERRED_SIZE, 153,
																					GroupLayout.PREFERRED_SIZE)))
																  .add(JPanel3Layout.createSequentialGroup().addContainerGap()
																		   .add(lblHint, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)))
														 .addContainerGap()));
		// Top to bottom: the hint, fixed at 53 pixels high; a RELATED gap; the gateway row as a
		// non-resizable TRAILING group; an UNRELATED gap; then the MAC row. The MAC row is aligned
		// on baseline, and its label is fixed at 17 pixels high. The last gap grows, so spare
		// height gathers at the bottom.
		JPanel3Layout.setVerticalGroup(JPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
											   .add(JPanel3Layout.createSequentialGroup()
														.add(lblHint, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
														.add(JPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
																 .add(lblStandardGateway, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
																 .add(txtStandardGateway, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
														.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
														.add(JPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
																 .add(txtGatewayMacAddress, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
																 .add(lblGatewayMacAddress, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
														.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		// Both panels share one parallel column between container gaps and may stretch to
		// Short.MAX_VALUE, so they end up the same width. JPanel3's minimum of 0 lets it shrink
		// below its preferred width, while JPanel2 keeps its default minimum.
		layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
										 .add(layout.createSequentialGroup().addContainerGap()
												  .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
														   .add(JPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
														   .add(JPanel3, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
												  .addContainerGap()));
		// The panels stack at their preferred heights with an UNRELATED gap between them, and the
		// trailing gap takes the remaining height so both stay at the top.
		layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
									   .add(layout.createSequentialGroup().addContainerGap()
												.add(JPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
												.add(JPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}
}
