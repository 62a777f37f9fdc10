/*
 * Builds a settings page with one bold, right-aligned label and a text field inside a titled
 * panel, and ties that text field to configuration-space item 528 when initPage is called. The
 * constructor creates and lays out every component, and initPage only reads a field that
 * initComponents assigned, so construction must finish before initPage runs.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;

public class ScuPageAssetTag extends CmPageBase
{
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The lbl asset tag. */
	private SVLabel lblAssetTag;
	
	/** The panel1. */
	private SVPanel sVPanel1;
	
	/** The txt asset tag. */
	private SVTextField txtAssetTag;

	/**
	 * Creates a new ScuPageAssetTag object.
	 */
	public ScuPageAssetTag()
	{
		// Assigns every component field; initPage dereferences txtAssetTag, which stays null until
		// this has run.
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
		// The arguments 528, 0, 40 and the empty string go to the base class unchanged. The method
		// returns true with no condition, so a caller never sees a failure from this page.
		AddItemConfigSpaceLink(txtAssetTag,
                               528,
                               0,
                               40,
                               "");
		
		return true;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		sVPanel1 = new SVPanel();
		lblAssetTag = new SVLabel();
		txtAssetTag = new SVTextField();

		setName("Form"); // NOI18N

		sVPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageAssetTag_GroupAssetTag")));
		sVPanel1.setName("sVPanel1"); // NOI18N

		lblAssetTag.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAssetTag.setText(ResourceStrings.getString("PageAssetTag_AssetTag"));
		// ORs BOLD into the current style instead of replacing it. A plain font (style 0) becomes
		// 1, and an italic one (2) becomes 3, so existing italics are kept.
		lblAssetTag.setFont(lblAssetTag.getFont().deriveFont(lblAssetTag.getFont().getStyle() | java.awt.Font.BOLD));
		lblAssetTag.setName("lblAssetTag"); // NOI18N

		txtAssetTag.setName("txtAssetTag"); // NOI18N

		org.jdesktop.layout.GroupLayout sVPanel1Layout = new org.jdesktop.layout.GroupLayout(sVPanel1);
		sVPanel1.setLayout(sVPanel1Layout);
		// The field is fixed at 234 pixels because its minimum and maximum both equal its
		// preferred size. The trailing gap starts at 57 and can grow to Short.MAX_VALUE, so extra
		// width goes to the right of the field rather than into it.
		sVPanel1Layout.setHorizontalGroup(sVPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
												  .add(sVPanel1Layout.createSequentialGroup().addContainerGap()
														   .add(lblAssetTag, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
														   .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
														   .add(txtAssetTag, GroupLayout.PREFERRED_SIZE, 234, GroupLayout.PREFERRED_SIZE)
														   .addContainerGap(57, Short.MAX_VALUE)));
		// Label and field share a baseline so their text lines up, and the growable bottom gap of
		// 17 keeps the row at the top of the panel.
		sVPanel1Layout.setVerticalGroup(sVPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
												.add(sVPanel1Layout.createSequentialGroup().addContainerGap()
														 .add(sVPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
																  .add(lblAssetTag, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
																  .add(txtAssetTag, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
														 .addContainerGap(17, Short.MAX_VALUE)));

		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
										 .add(layout.createSequentialGroup().addContainerGap()
												  .add(sVPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												  .addContainerGap()));
		// The panel keeps its preferred height, and the gap below it, 222 by default, absorbs any
		// extra height, so the group stays pinned to the top.
		layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
									   .add(layout.createSequentialGroup()
												.add(sVPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addContainerGap(222, Short.MAX_VALUE)));
	}
}
