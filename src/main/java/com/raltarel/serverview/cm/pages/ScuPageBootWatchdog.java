/*
 * Builds a settings page with an activation check box, a four-entry action combo box, and a
 * 1-to-120 time-out slider whose value is echoed in a label beside a units label. initPage makes
 * six controls follow the check box and links the check box, combo box and slider to items 64, 116
 * and 65. The echoed value is refreshed by a ChangeListener on each slider change and once when
 * onLoadPageFinished runs. onApplyComponentLimitations lets a feature property set the slider
 * range, falling back to the same 1-to-120 defaults.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.util.SIP;

import java.awt.Component;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.layout.GroupLayout;

import serverview.misc.devag.util.MachineDatabase;

public class ScuPageBootWatchdog extends CmPageBase
{
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The cbbb boot watchdog action. */
	private SVComboBox cbbBootWatchdogAction;
	
	/** The chk enable. */
	private SVCheckBox chkEnable;
	
	/** The lbl action. */
	private SVLabel lblAction;
	
	/** The lbl current time out. */
	private SVLabel lblCurrentTimeOut;
	
	/** The lbl hints. */
	private SVLabel lblHints;
	
	/** The lbl minutes. */
	private SVLabel lblMinutes;
	
	/** The lbl wait time. */
	private SVLabel lblWaitTime;
	
	/** The p main. */
	private SVPanel pMain;
	
	/** The sld time out. */
	private SVSlider sldTimeOut;

	/**
	 * Creates a new ScuPageBootWatchdog object.
	 */
	public ScuPageBootWatchdog()
	{
		// initComponents must come first because it creates sldTimeOut and cbbBootWatchdogAction,
		// which the next statements use. Until the slider fires a change or the page finishes
		// loading, lblCurrentTimeOut still shows the "0" set in initComponents.
		initComponents();
		sldTimeOut.addChangeListener(new JSliderChangeListener());
		
		// Replaces the English model from initComponents with resource strings. Keep the entry
		// order, since the four links to item 116 in initPage have fifth arguments running 0 to 3,
		// one per entry.
		cbbBootWatchdogAction.setModel(new DefaultComboBoxModel<String>(new String[] {
				ResourceStrings.getString("PageBootWatchdog_ActionContinue"),
				ResourceStrings.getString("PageBootWatchdog_ActionSystemReset"),
				ResourceStrings.getString("PageBootWatchdog_ActionGenerateNmi"),
				ResourceStrings.getString("PageBootWatchdog_ActionPowerCycle")}));
	}

	/**
	 * Links the components on the form to the configuration space and to the enable check box.
	 *
	 * @return                   always true
	 */
	@Override
	public boolean initPage()
	{
		// The six calls cover every control in the panel except lblHints and the check box itself.
		AddItemEnableOnChecked(chkEnable,
                               lblAction);
		AddItemEnableOnChecked(chkEnable,
                               cbbBootWatchdogAction);
		AddItemEnableOnChecked(chkEnable,
                               lblWaitTime);
		AddItemEnableOnChecked(chkEnable,
                               sldTimeOut);
		AddItemEnableOnChecked(chkEnable,
                               lblCurrentTimeOut);
		AddItemEnableOnChecked(chkEnable,
                               lblMinutes);
		// The check box is linked to item 64 with 0 and false.
		AddItemConfigSpaceLink(chkEnable,
                               64,
                               0,
                               false);
		// All four links target item 116 with the same 0, 0, 0 prefix, and only the last pair
		// changes: (0,0), (1,2), (2,3), (3,4). The first number steps through the four model
		// entries in order. The second runs 0, 2, 3, 4 and skips 1, so the two numbers differ from
		// the second entry on; for example, the third entry pairs 2 with 3.
		AddItemConfigSpaceLink(cbbBootWatchdogAction,
                               116,
                               0,
                               0,
                               0,
                               0);
		AddItemConfigSpaceLink(cbbBootWatchdogAction,
                               116,
                               0,
                               0,
                               1,
                               2);
		AddItemConfigSpaceLink(cbbBootWatchdogAction,
                               116,
                               0,
                               0,
                               2,
                               3);
		AddItemConfigSpaceLink(cbbBootWatchdogAction,
                               116,
                               0,
                               0,
                               3,
                               4);
		// The 1 and 120 among these arguments match the slider's minimum and maximum from
		// initComponents and the default limits applied just below.
		AddItemConfigSpaceLink(sldTimeOut,
                               65,
                               0,
                               10,
                               1,
                               120,
                               0,
                               60);

		// Sets the default range before any feature limits arrive. onApplyComponentLimitations
		// repeats 1, 120, "min" as its fallback, so a range change must be made here, there and in
		// initComponents together.
		WatchdogSliderLimits.applyDefaultLimits(sldTimeOut, 1, 120, "min");
		return true;
	}
	
	

	/**
	 * Requests is not used; the override only refreshes the echoed value so the label matches the
	 * slider once the page has loaded.
	 */
	@Override
	public void onLoadPageFinished(Vector<SIP> Requests) {
		updateCurrentValue();
	}



	/**
	 * Updates the displayed time-out whenever the slider changes.
	 */
	public class JSliderChangeListener implements ChangeListener
	{
		
		/**
		 * The listener is a non-static inner class, so each instance calls updateCurrentValue on
		 * the page that created it. It runs on every value change, including intermediate values
		 * while the user drags.
		 */
		@Override
		public void stateChanged(ChangeEvent e)
		{
			updateCurrentValue();
		}
	}
	
	/**
	 * For the slider only, feature-property limits are tried first with the unit "min". If
	 * applyLimits returns false, the 1-to-120 defaults are applied instead. True is returned
	 * either way, so the superclass never handles the slider; every other component goes to it.
	 */
	@Override
	protected boolean onApplyComponentLimitations(Component component, MachineDatabase.FeatureProperty featureProp) {
		 
	
		
		if(sldTimeOut.equals(component))
		{
			if(WatchdogSliderLimits.applyLimits((SVSlider)component, featureProp, "min") == false)
			{
				WatchdogSliderLimits.applyDefaultLimits((SVSlider)component, 1, 120, "min");
			}
			return true;
		}
		return super.onApplyComponentLimitations(component, featureProp);
	}


	/**
	 * Update current value.
	 */
	private void updateCurrentValue()
	{
        // Shows the raw slider value in decimal, so a value of 60 gives "60"; the unit text comes
        // from lblMinutes.
        lblCurrentTimeOut.setText(Integer.toString(sldTimeOut.getValue()));
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		pMain = new SVPanel();
		lblHints = new SVLabel();
		lblWaitTime = new SVLabel();
		lblCurrentTimeOut = new SVLabel();
		lblMinutes = new SVLabel();
		sldTimeOut = new SVSlider();
		chkEnable = new SVCheckBox();
		cbbBootWatchdogAction = new SVComboBox();
		lblAction = new SVLabel();

		pMain.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageBootWatchdog_GroupBootWatchdogSettings")));

		lblHints.setText(ResourceStrings.getString("PageBootWatchdog_WarningMessage"));
		// TOP alignment keeps the warning text starting at the top of the label when the label is
		// taller than its text.
		lblHints.setVerticalAlignment(SwingConstants.TOP);

		lblWaitTime.setText(ResourceStrings.getString("PageBootWatchdog_Waiting_time"));
		lblWaitTime.setFont(lblWaitTime.getFont().deriveFont(lblWaitTime.getFont().getStyle() | java.awt.Font.BOLD));

		lblCurrentTimeOut.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCurrentTimeOut.setText("0");
		lblCurrentTimeOut.setHorizontalTextPosition(SwingConstants.LEADING);

		lblMinutes.setText(ResourceStrings.getString("PageBootWatchdog__Minutes"));

		// Range 1 to 120 with major ticks every 20 and painted labels, matching the defaults used
		// in initPage and onApplyComponentLimitations.
		sldTimeOut.setMajorTickSpacing(20);
		sldTimeOut.setMaximum(120);
		sldTimeOut.setMinimum(1);
		sldTimeOut.setMinorTickSpacing(357);
		sldTimeOut.setPaintLabels(true);
		sldTimeOut.setPaintTicks(true);
		sldTimeOut.setName("sldBootWatchdogTimeOut"); // NOI18N
		sldTimeOut.setValueIsAdjusting(true);

		// The empty border and zero margin remove the check box's padding, so it sits flush at the
		// panel's content edge.
		chkEnable.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		chkEnable.setText(ResourceStrings.getString("PageBootWatchdog_Activate"));
		chkEnable.setFont(chkEnable.getFont().deriveFont(chkEnable.getFont().getStyle() | java.awt.Font.BOLD));
		chkEnable.setMargin(new Insets(0, 0, 0, 0));
		chkEnable.setName("chkBootWatchdogActivate"); // NOI18N

		// The constructor overwrites this model with resource strings right after initComponents
		// returns, so a constructed page does not keep these English entries.
		cbbBootWatchdogAction.setModel(new DefaultComboBoxModel<String>(
											   new String[]
											   {
												   "Continue", "System Reset", "Generate NMI", "Power Cycle"
											   }));
		cbbBootWatchdogAction.setName("cbbBootWatchdogAction"); // NOI18N

		lblAction.setText(ResourceStrings.getString("PageBootWatchdog_Action"));
		lblAction.setFont(lblAction.getFont().deriveFont(lblAction.getFont().getStyle() | java.awt.Font.BOLD));

		org.jdesktop.layout.GroupLayout pMainLayout = new org.jdesktop.layout.GroupLayout(pMain);
		pMain.setLayout(pMainLayout);
		// The hints label spans the full width, with a preferred width of 407. Beneath it, the
		// left column holds the wait-time row and a slider fixed at 221 pixels. An 18-pixel gap
		// follows, then the right column with the action label over the combo box.
		// lblCurrentTimeOut is fixed at 23 pixels wide, so lblMinutes does not shift as the value
		// grows from one to three digits.
		pMainLayout.setHorizontalGroup(pMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
												   .add(pMainLayout.createSequentialGroup().addContainerGap()
															.add(pMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																	 .add(lblHints, GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE)
																	 .add(pMainLayout.createSequentialGroup()
																			  .add(pMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																					   .add(pMainLayout.createSequentialGroup()
																								.add(lblWaitTime, GroupLayout.PREFERRED_SIZE, -1,
																								GroupLayout.PREFERRED_SIZE)
																								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
																								.add(lblCurrentTimeOut, GroupLayout.PREFERRED_SIZE, 23,
																								GroupLayout.PREFERRED_SIZE)
																								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
																								.add(lblMinutes, GroupLayout.PREFERRED_SIZE, -1,
																								GroupLayout.PREFERRED_SIZE))
																					   .add(sldTimeOut, GroupLayout.PREFERRED_SIZE, 221,
																					   GroupLayout.PREFERRED_SIZE))
																			  .add(18, 18, 18)
																			  .add(pMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																					   .add(lblAction, GroupLayout.PREFERRED_SIZE, -1,
																					   GroupLayout.PREFERRED_SIZE)
																					   .add(cbbBootWatchdogAction, GroupLayout.PREFERRED_SIZE, -1,
																					   GroupLayout.PREFERRED_SIZE))).add(chkEnable,
																			  GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		// Top to bottom: the check box, an UNRELATED gap, the two side-by-side columns, another
		// UNRELATED gap, then the hints. The slider is fixed at 43 pixels high, and the wait-time,
		// value and minutes labels share a baseline.
		pMainLayout.setVerticalGroup(pMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
											 .add(pMainLayout.createSequentialGroup().addContainerGap()
														  .add(chkEnable, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
														  .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
														  .add(pMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
																   .add(pMainLayout.createSequentialGroup()
																			.add(pMainLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
																					 .add(lblWaitTime, GroupLayout.PREFERRED_SIZE, -1,
																					 GroupLayout.PREFERRED_SIZE)
																					 .add(lblMinutes, GroupLayout.PREFERRED_SIZE, -1,
																					 GroupLayout.PREFERRED_SIZE)
																					 .add(lblCurrentTimeOut, GroupLayout.PREFERRED_SIZE, -1,
																					 GroupLayout.PREFERRED_SIZE))
																			.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
																			.add(sldTimeOut, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
																   .add(pMainLayout.createSequentialGroup()
																			.add(lblAction, GroupLayout.PREFERRED_SIZE, -1,
																			GroupLayout.PREFERRED_SIZE)
																			.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
																			.add(cbbBootWatchdogAction, GroupLayout.PREFERRED_SIZE, -1,
																			GroupLayout.PREFERRED_SIZE)))
														  .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(lblHints)
														  .addContainerGap()));

		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
										 .add(layout.createSequentialGroup().addContainerGap()
												  .add(pMain, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												  .addContainerGap()));
		// pMain stays at its preferred height at the top and stretches across the width, while the
		// trailing gap takes any extra height.
		layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
									   .add(layout.createSequentialGroup().addContainerGap()
												.add(pMain, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}
	
	

	

}
