/*
 * Builds a settings page with two titled groups: a daily fan test group (a time spinner, a disable
 * checkbox and a red warning) and a secure boot group with one checkbox. Each input is bound to a
 * config-space key through the base class. The constructor creates and lays out every component.
 * initPage, which needs those components, then registers the three key links and the rules that
 * tie labels and the spinner to the checkboxes. When replies arrive, OnComponentReplyData enables
 * or disables each input according to whether its key was read successfully, and the warning label
 * follows the disable checkbox both after loading and on every click.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTimeSpinner;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Page "Fan Test" for: Daily fan test time
 *
 */
public class CmPageOtherSettings extends CmPageBase {

	private static final long serialVersionUID = 1L;

	/**
	 * All nine components are assigned in initComponents, so none is null once the constructor
	 * returns; initPage, the reply handler, onLoadPageFinished and the click handler all share
	 * them.
	 */
	private SVCheckBox chkEnableSecureBoot;
	private SVCheckBox chkFanTestDisable;
	private SVLabel lblEnableSecureBoot;
	private SVLabel lblFanTestDisable;
	private SVLabel lblFantestTime;
	private SVLabel lblWarning;
	private SVPanel pDailyFanTest;
	private SVPanel pSecureBoot;
	private SVTimeSpinner spnFantestTime;

	/**
	 * Create the CmPageOtherSettings
	 */
        @SuppressWarnings("OverridableMethodCall")
	public CmPageOtherSettings() {

            // Only builds the components; initPage is not called here, so the key links and the
            // enable rules exist only after the caller runs initPage.
            initComponents();
	}




	/**
	 * Initialize the page
	 *
	 * @return true
	 */
	@Override
	public boolean initPage() {

		// This label is only visible if the Checkbox is active.
		this.lblWarning.setVisible(false);

		// Add dependencies between the entry fields for enabling and disabling
		// Checkbox 0 x 84 / b0      Spinbox 0 x 80
		//

		// Checkbox:
		// read for: Fan test disabled (0 x 84, b0)
		this.AddItemConfigSpaceLink(this.chkFanTestDisable, 132, 0, false);

		// Spinbox
		// read for: daily fan test time: default 23:00 Hours
		this.AddItemConfigSpaceLink(this.spnFantestTime, 128, 0, "23:00");

		// Checkbox:
		// read for: Secure Boot enable / disable: 0x1cd4 / 0
		this.AddItemConfigSpaceLink(this.chkEnableSecureBoot, 7380, 0, false);

		// Disable / Enable
		this.AddItemDisableOnChecked(this.chkFanTestDisable, this.spnFantestTime);
		// The label is registered the same way as the spinner above, so the whole time row, label
		// and field, follows one checkbox state.
		this.AddItemDisableOnChecked(this.chkFanTestDisable, this.lblFantestTime);

		// Each label is linked to its own checkbox's enabled state, which is what
		// OnComponentReplyData switches when a reply fails or succeeds.
		this.AddItemEnabledLikeComponent(this.chkFanTestDisable, this.lblFanTestDisable);
		this.AddItemEnabledLikeComponent(this.chkEnableSecureBoot, this.lblEnableSecureBoot);

		// Returns true unconditionally; no registration above is checked for a result.
		return true;
	}


	/**
	 * Only replies whose OpCode is 57345 are inspected. OpCodeExt then picks the input: 128 for
	 * the spinner, 132 for the disable checkbox and 7380 for secure boot, matching the first
	 * number of each AddItemConfigSpaceLink call in initPage. Any other opcode or extension leaves
	 * every component untouched, and false is returned in every case.
	 */
	@Override
	protected boolean OnComponentReplyData( SIP ReplyData, Vector<SIP> Requests)
	{
		// Enable / Disable components, depending on if the feature is supported or not
		if(ReplyData.OpCode() == 57345){

			// The reply's success flag becomes the enabled state directly, so a failed read
			// disables the input and a later successful reply for the same key enables it again.
			boolean Available = ReplyData.Success();

			switch( ReplyData.OpCodeExt())
			{
				// Example: a failed reply with extension 128 writes one level-3 trace line and
				// calls setEnabled(false) on the spinner; a successful one only re-enables it,
				// with no trace.
				case 128:
					if(!Available){
						SVTrace.print( 3, "ScuPageOtherSettings.OnComponentReplyData(): \"Daily fan test time\" value not available; disable input field");
					}
					this.spnFantestTime.setEnabled(Available);
					break;
				case 132:
					if(!Available){
						SVTrace.print( 3, "ScuPageOtherSettings.OnComponentReplyData(): \"Disable fan test\" value not available; disable checkbox");
					}
					// setEnabled does not change the selection, so the warning label, which reads
					// isSelected, keeps following the loaded value even while the checkbox is
					// disabled.
					this.chkFanTestDisable.setEnabled(Available);
					break;
				case 7380:
					if(!Available){
						SVTrace.print( 3, "ScuPageOtherSettings.OnComponentReplyData(): \"Secure Boot\" value not available; disable checkbox");
					}
					this.chkEnableSecureBoot.setEnabled(Available);
					break;
			}
		}
		return false;
	}



	/**
	 * Sets the warning from the checkbox's current selection. The click handler covers only user
	 * clicks, and setSelected on a standard Swing checkbox fires no ActionEvent, so this call is
	 * what shows the warning for a value set by code. The Requests argument is not used.
	 */
	@Override
	public void onLoadPageFinished( Vector<SIP> Requests )
	{
		// Show the warning label ?
		this.lblWarning.setVisible( this.chkFanTestDisable.isSelected());
	}

	// NetBeans manages this auto-generated code below
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every field is created before any property or layout call, since the layouts below refer
        // to components of both groups.
        pDailyFanTest = new SVPanel();
        lblFantestTime = new SVLabel();
        spnFantestTime = new SVTimeSpinner();
        lblFanTestDisable = new SVLabel();
        chkFanTestDisable = new SVCheckBox();
        lblWarning = new SVLabel();
        pSecureBoot = new SVPanel();
        lblEnableSecureBoot = new SVLabel();
        chkEnableSecureBoot = new SVCheckBox();

        setName("Form"); // NOI18N

        // Group titles and label texts are looked up by key in ResourceStrings, so the visible
        // wording is changed there rather than here.
        pDailyFanTest.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageOtherSettings_GroupDailyFanTest")));
        pDailyFanTest.setName("pDailyFanTest"); // NOI18N

        lblFantestTime.setHorizontalAlignment(SwingConstants.RIGHT);
        lblFantestTime.setText(ResourceStrings.getString("PageOtherSettings_FanTestTime"));
        // deriveFont ORs Font.BOLD into the existing style, so a plain font becomes bold and an
        // italic one becomes bold italic.
        lblFantestTime.setFont(lblFantestTime.getFont().deriveFont(lblFantestTime.getFont().getStyle() | Font.BOLD));
        lblFantestTime.setName("lblFantestTime"); // NOI18N

        spnFantestTime.setName("spnFantestTime"); // NOI18N

        lblFanTestDisable.setHorizontalAlignment(SwingConstants.RIGHT);
        lblFanTestDisable.setText(ResourceStrings.getString("PageOtherSettings_FanTestDisable"));
        lblFanTestDisable.setFont(lblFanTestDisable.getFont().deriveFont(lblFanTestDisable.getFont().getStyle() | Font.BOLD));
        lblFanTestDisable.setName("lblFanTestDisable"); // NOI18N

        chkFanTestDisable.setName("chkFanTestDisable"); // NOI18N
        chkFanTestDisable.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFanTestDisableActionPerformed(evt);
            }
        });

        // Pure red marks the warning; a new label starts visible, and initPage hides it until the
        // checkbox is selected.
        lblWarning.setForeground(new Color(255, 0, 0));
        lblWarning.setText(ResourceStrings.getString("PageOtherSettings_FanTestWarning"));
        lblWarning.setFont(lblWarning.getFont().deriveFont(lblWarning.getFont().getStyle() | Font.BOLD));
        lblWarning.setName("lblWarning"); // NOI18N

        GroupLayout pDailyFanTestLayout = new GroupLayout(pDailyFanTest);
        pDailyFanTest.setLayout(pDailyFanTestLayout);
        // Horizontally the labels sit right-aligned in one column and the checkbox and spinner in
        // a second, with the checkbox fixed at 20 pixels wide. The warning has its own row,
        // indented 10 pixels, with a preferred width of 420 that may grow.
        pDailyFanTestLayout.setHorizontalGroup(
            pDailyFanTestLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pDailyFanTestLayout.createSequentialGroup()
                .addContainerGap()
                .add(pDailyFanTestLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(lblFantestTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblFanTestDisable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pDailyFanTestLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(chkFanTestDisable, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(spnFantestTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(pDailyFanTestLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(lblWarning, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertically the disable row comes first, then the time row with label and spinner on a
        // shared baseline, then the warning at a fixed 34 pixels high.
        pDailyFanTestLayout.setVerticalGroup(
            pDailyFanTestLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pDailyFanTestLayout.createSequentialGroup()
                .addContainerGap()
                .add(pDailyFanTestLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pDailyFanTestLayout.createSequentialGroup()
                        .add(lblFanTestDisable, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED))
                    .add(pDailyFanTestLayout.createSequentialGroup()
                        .add(chkFanTestDisable, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(6, 6, 6)))
                .add(pDailyFanTestLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblFantestTime, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(spnFantestTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblWarning, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pSecureBoot.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageOtherSettings_GroupSecurity")));
        pSecureBoot.setName("pSecureBoot"); // NOI18N

        lblEnableSecureBoot.setHorizontalAlignment(SwingConstants.RIGHT);
        lblEnableSecureBoot.setText(ResourceStrings.getString("PageOtherSettings_EnableSecureBoot"));
        lblEnableSecureBoot.setFont(lblEnableSecureBoot.getFont().deriveFont(lblEnableSecureBoot.getFont().getStyle() | Font.BOLD));
        lblEnableSecureBoot.setName("lblEnableSecureBoot"); // NOI18N

        chkEnableSecureBoot.setName("chkEnableSecureBoot"); // NOI18N

        GroupLayout pSecureBootLayout = new GroupLayout(pSecureBoot);
        pSecureBoot.setLayout(pSecureBootLayout);
        pSecureBootLayout.setHorizontalGroup(
            pSecureBootLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pSecureBootLayout.createSequentialGroup()
                .addContainerGap()
                .add(lblEnableSecureBoot, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkEnableSecureBoot, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pSecureBootLayout.setVerticalGroup(
            pSecureBootLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pSecureBootLayout.createSequentialGroup()
                .addContainerGap()
                .add(pSecureBootLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(lblEnableSecureBoot, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(chkEnableSecureBoot, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The page stacks the fan test group above the security group; both stretch to the full
        // width, keep their preferred heights and leave extra height below them.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(pSecureBoot, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(pDailyFanTest, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(pDailyFanTest, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pSecureBoot, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

	/**
	 * Runs on every click of the disable checkbox; the warning is shown exactly when the checkbox
	 * is now selected, so unchecking it hides the warning again.
	 */
	private void chkFanTestDisableActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkFanTestDisableActionPerformed

		// Show the warning label
		this.lblWarning.setVisible(this.chkFanTestDisable.isSelected());

	}//GEN-LAST:event_chkFanTestDisableActionPerformed


}
