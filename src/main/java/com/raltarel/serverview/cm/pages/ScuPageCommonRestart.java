/*
 * Builds a settings page with two titled groups. The first holds a combo box for the action after
 * a power failure. The second holds a reboot-tries spinner, a delay spinner with a minutes label,
 * and a combo box for the action once reboot tries run out. The constructor calls initComponents
 * to create and lay out the widgets, then swaps in localized combo entries. initPage registers
 * each input through AddItemConfigSpaceLink and ties captions to their inputs' enabled state
 * through AddItemEnabledLikeComponent, and onLoadPageFinished adjusts the retry-action box after
 * the base class finishes loading.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.util.SIP;

import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Swing page on the CmPageBase base; its widgets exist only once initComponents has run in the
 * constructor, and initPage and onLoadPageFinished both rely on that fully built form.
 */
public class ScuPageCommonRestart extends CmPageBase {
	private static final long serialVersionUID = 1L;
	
	private boolean retryActionNotSupported = false;

	/**
	 * All widget fields are created in initComponents; the combo and spinner fields are the ones
	 * handed to the config links in initPage, while the panels and labels serve layout and
	 * enabled-state mirroring.
	 */
	private SVComboBox cbbActionAfterPowerFail;
    private SVComboBox cbbRebootRetriesAction;
    private SVLabel jLabel4;
    private SVPanel jPanel1;
    private SVPanel jPanel2;
    private SVLabel lblAutomaticPowerOnDelay;
    private SVLabel lblMinutes;
    private SVLabel lblRebootRetriesAction;
    private SVLabel lblRebootTriesDefault;
    private JSpinner spnAutomaticPowerOnDelay;
    private JSpinner spnRebootTriesDefault;

    /**
     * Creates new form ScuPageCommonRestart
     */
    public ScuPageCommonRestart() {
        // Must run first because it creates every widget; with the order swapped, the setModel
        // calls below would dereference null fields.
        initComponents();
        // Replaces the three hardcoded English entries set in initComponents with four localized
        // ones, matching the four link calls made for this box in initPage.
        cbbActionAfterPowerFail.setModel(new DefaultComboBoxModel<String>(
        		new String[] {
        			ResourceStrings.getString("PageCommonRestart_PowerFailAction_AsBefore"),
        			ResourceStrings.getString("PageCommonRestart_PowerFailAction_DontRestartServer"),
        			ResourceStrings.getString("PageCommonRestart_PowerFailAction_RestartServer"),
        			ResourceStrings.getString("PageCommonRestart_PowerFailAction_Disabled")
                }));
        // Replaces the six hardcoded English entries with eight localized ones, matching the eight
        // link calls made for this box in initPage.
        cbbRebootRetriesAction.setModel(new javax.swing.DefaultComboBoxModel<String>
                (new String[] {
                		ResourceStrings.getString("PageCommonRestart_RebootTriesAction_PowerOffSystem"),
                		ResourceStrings.getString("PageCommonRestart_RebootTriesAction_BootIDEDisk"),
                		ResourceStrings.getString("PageCommonRestart_RebootTriesAction_BootRemoteImage"),
                		ResourceStrings.getString("PageCommonRestart_RebootTriesAction_BootPXE"),
                		ResourceStrings.getString("PageCommonRestart_RebootTriesAction_BootRsbUsb"),
                		ResourceStrings.getString("PageCommonRestart_RebootTriesAction_BootBMCRemote"),
                		ResourceStrings.getString("PageCommonRestart_RebootTriesAction_BootStopRebooting"),
                		ResourceStrings.getString("PageCommonRestart_RebootTriesAction_BootDiagIntAssert")
                 }));
    }
    
    /**
     * Init the page and add all items to the shared configuration items.
     */
    @Override
    public boolean initPage() {
    	// Four links bind the power-fail box to 0x70; across them the last two numbers run as
    	// equal pairs 0/0, 1/1, 2/2, 3/3, one pair for each of the four entries set in the
    	// constructor.
    	AddItemConfigSpaceLink(cbbActionAfterPowerFail, 0x70, 0, 0, 0, 0);
    	AddItemConfigSpaceLink(cbbActionAfterPowerFail, 0x70, 0, 0, 1, 1);
    	AddItemConfigSpaceLink(cbbActionAfterPowerFail, 0x70, 0, 0, 2, 2);
    	AddItemConfigSpaceLink(cbbActionAfterPowerFail, 0x70, 0, 0, 3, 3);
    	// Spinner links use a seven-argument form, one number longer than the six-argument form
    	// used for the combo boxes.
    	AddItemConfigSpaceLink(spnRebootTriesDefault, 0x33, 0, 3, 0, 7, 1);
    	// Eight links bind the retry-action box to 0x31. The fifth numbers go 0 to 7, but the
    	// sixth skip 2, so from the third link on it runs one ahead: 2/3, 3/4 and so on up to 7/8.
    	AddItemConfigSpaceLink(cbbRebootRetriesAction, 0x31, 0, 0, 0, 0);
    	AddItemConfigSpaceLink(cbbRebootRetriesAction, 0x31, 0, 0, 1, 1);
    	AddItemConfigSpaceLink(cbbRebootRetriesAction, 0x31, 0, 0, 2, 3);
    	AddItemConfigSpaceLink(cbbRebootRetriesAction, 0x31, 0, 0, 3, 4);
    	AddItemConfigSpaceLink(cbbRebootRetriesAction, 0x31, 0, 0, 4, 5);
    	AddItemConfigSpaceLink(cbbRebootRetriesAction, 0x31, 0, 0, 5, 6);
    	AddItemConfigSpaceLink(cbbRebootRetriesAction, 0x31, 0, 0, 6, 7);
    	AddItemConfigSpaceLink(cbbRebootRetriesAction, 0x31, 0, 0, 7, 8);
    	// Second spinner link, on 0x32, using the same seven-argument form as the reboot-tries
    	// spinner, here with trailing numbers 2, 0, 30, 1.
    	AddItemConfigSpaceLink(spnAutomaticPowerOnDelay, 0x32, 0, 2, 0, 30, 1);
        
        // add some labels for marking disable state
    	AddItemEnabledLikeComponent(spnRebootTriesDefault, lblRebootTriesDefault);
    	// The delay spinner drives two labels, its caption and the minutes suffix, so both follow
    	// its enabled state.
    	AddItemEnabledLikeComponent(spnAutomaticPowerOnDelay, lblAutomaticPowerOnDelay);
    	AddItemEnabledLikeComponent(spnAutomaticPowerOnDelay, lblMinutes);
    	// Only three inputs get mirrored labels here; the power-fail caption jLabel4 is not linked
    	// to its combo box.
    	AddItemEnabledLikeComponent(cbbRebootRetriesAction, lblRebootRetriesAction);
    	
    	// The method always reports success, and no result of the registration calls above is
    	// checked.
    	return true;
    }

	/**
	 * Runs the base load handling, then tidies the retry-action box. When the box is disabled and
	 * holds no selection (index -1), index 0 is selected so it shows the first entry instead of
	 * staying blank. An enabled box, or one with any selection, is left as loaded.
	 */
	@Override
	public void onLoadPageFinished(Vector<SIP> Requests) {
		// Must come first: the check below reads the enabled state and selection exactly as the
		// base load leaves them.
		super.onLoadPageFinished(Requests);
        if(false == cbbRebootRetriesAction.isEnabled()) {
        	if(-1 == cbbRebootRetriesAction.getSelectedIndex()) {
        		cbbRebootRetriesAction.setSelectedIndex(0);
        	}
		}
	}
    
    /**
     * Creates each widget, sets captions, names and fonts, and builds three GroupLayouts: one for
     * each titled panel and one stacking both panels in this page. The combo models it sets are
     * placeholders that the constructor overwrites.
     */
    private void initComponents() {

        jPanel1 = new SVPanel();
        jLabel4 = new SVLabel();
        cbbActionAfterPowerFail = new SVComboBox();
        jPanel2 = new SVPanel();
        lblRebootTriesDefault = new SVLabel();
        lblRebootRetriesAction = new SVLabel();
        cbbRebootRetriesAction = new SVComboBox();
        spnRebootTriesDefault = new JSpinner();
        lblAutomaticPowerOnDelay = new SVLabel();
        spnAutomaticPowerOnDelay = new JSpinner();
        lblMinutes = new SVLabel();

        setName("Form"); // NOI18N

        jPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageCommonRestart_GroupPowerFailBehaviour")));
        jPanel1.setName("jPanel1"); // NOI18N

        jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel4.setText(ResourceStrings.getString("PageCommonRestart_ActionAfterPowerFailure"));
        // OR-ing Font.BOLD into the current style adds bold while keeping any italic already on
        // the font. The same pattern repeats for every caption except lblMinutes.
        jLabel4.setFont(jLabel4.getFont().deriveFont(jLabel4.getFont().getStyle() | Font.BOLD));
        jLabel4.setName("jLabel4"); // NOI18N

        // Three English placeholders; the constructor swaps in four localized entries right after
        // this method returns.
        cbbActionAfterPowerFail.setModel(new DefaultComboBoxModel<String>(new String[] { "As before", "Don't restart Server", "Restart Server" }));
        cbbActionAfterPowerFail.setName("cbbActionAfterPowerFail"); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // One row holds a fixed 99-pixel indent and the caption at its preferred width. The combo
        // is pinned at 146 pixels because its minimum and maximum equal its preferred size, and
        // the trailing container gap absorbs any extra width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(99, 99, 99)
                .add(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cbbActionAfterPowerFail, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Caption and combo share a baseline, and any surplus height goes below them.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(cbbActionAfterPowerFail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageCommonRestart_GroupRebootRetries")));
        jPanel2.setName("jPanel2"); // NOI18N

        lblRebootTriesDefault.setHorizontalAlignment(SwingConstants.RIGHT);
        lblRebootTriesDefault.setText(ResourceStrings.getString("PageCommonRestart_DefauRebootTries"));
        lblRebootTriesDefault.setFont(lblRebootTriesDefault.getFont().deriveFont(lblRebootTriesDefault.getFont().getStyle() | Font.BOLD));
        lblRebootTriesDefault.setName("lblRebootTriesDefault"); // NOI18N

        lblRebootRetriesAction.setHorizontalAlignment(SwingConstants.RIGHT);
        lblRebootRetriesAction.setText(ResourceStrings.getString("PageCommonRestart_ActionAfterExceedingRebootTries"));
        lblRebootRetriesAction.setFont(lblRebootRetriesAction.getFont().deriveFont(lblRebootRetriesAction.getFont().getStyle() | Font.BOLD));
        lblRebootRetriesAction.setName("lblRebootRetriesAction"); // NOI18N

        // Six English placeholders, replaced by eight localized entries in the constructor.
        cbbRebootRetriesAction.setModel(new DefaultComboBoxModel<String>(new String[] { "Power Off System", "Boot IDE Disk", "Boot Remote Image", "Boot PXE", "Boot RSB USB", "Boot BMC Remote" }));
        cbbRebootRetriesAction.setName("cbbRebootRetriesAction"); // NOI18N

        // No spinner model is set anywhere in this class, so both spinners keep whatever model
        // JSpinner creates by default.
        spnRebootTriesDefault.setName("spnRebootTriesDefault"); // NOI18N

        lblAutomaticPowerOnDelay.setHorizontalAlignment(SwingConstants.RIGHT);
        lblAutomaticPowerOnDelay.setText(ResourceStrings.getString("PageCommonRestart_AutomaticPowerOnDelay"));
        lblAutomaticPowerOnDelay.setFont(lblAutomaticPowerOnDelay.getFont().deriveFont(lblAutomaticPowerOnDelay.getFont().getStyle() | Font.BOLD));
        lblAutomaticPowerOnDelay.setName("lblAutomaticPowerOnDelay"); // NOI18N

        spnAutomaticPowerOnDelay.setName("spnAutomaticPowerOnDelay"); // NOI18N

        // The minutes caption keeps the plain font weight, unlike the bold captions.
        lblMinutes.setText(ResourceStrings.getString("PageCommonRestart_Minutes"));
        lblMinutes.setName("lblMinutes"); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // After a 76-pixel indent, the reboot-tries and delay captions right-align in a trailing
        // column beside their inputs: a 51-pixel delay spinner with a 51-pixel minutes label, and
        // a 50-pixel tries spinner. The retry-action row sits in a separate branch after a
        // 26-pixel indent, so its caption does not align with that column.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(76, 76, 76)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
                            .add(lblRebootTriesDefault, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(lblAutomaticPowerOnDelay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jPanel2Layout.createSequentialGroup()
                                .add(spnAutomaticPowerOnDelay, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(lblMinutes, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE))
                            .add(spnRebootTriesDefault, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(26, 26, 26)
                        .add(lblRebootRetriesAction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(cbbRebootRetriesAction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(36, Short.MAX_VALUE))
        );
        // Three baseline-aligned rows (tries, delay, retry action) are separated by unrelated-size
        // gaps, with spare height at the bottom.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblRebootTriesDefault, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(spnRebootTriesDefault, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblAutomaticPowerOnDelay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblMinutes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(spnAutomaticPowerOnDelay, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblRebootRetriesAction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(cbbRebootRetriesAction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The page layout stacks jPanel1 above jPanel2. Both stretch to the full width between
        // container gaps and keep their preferred heights, leaving spare height below them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
