/*
 * Shows and edits a weekly power-on and power-off schedule, one time spinner per weekday for each,
 * plus a spinner on each side for how many minutes ahead an SNMP trap is sent. The constructor
 * builds both panels, then initPage binds every spinner to a configuration item and index through
 * the base class. getInputRequestData adds request 1304, and OnComponentReplyData answers a reply
 * of 1 with a follow-up request for the same cabinet. A nonzero answer to that follow-up, or a
 * feature list without the "ServerOnTime" group, makes disablePowerOnTable shut off the power-on
 * side, while the power-off side always stays editable.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVSpinner;
import com.raltarel.serverview.util.SIP;

import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serverview.misc.devag.swing.ComponentLink;

/**
 * Relies on members inherited from CmPageBase: FeatureList, ResourceStrings,
 * AddItemConfigSpaceLink, getComponentLink and the default request and reply handling.
 */
public class ScuPageCommonPowerOnOff extends CmPageBase {

	private static final long serialVersionUID = 1L;

	public ScuPageCommonPowerOnOff() {
		// Every field is created here, so initPage, which dereferences them all, can only work
		// after construction.
		initComponents();
	}

	@Override
	public boolean initPage() {
		// Index follows the weekday label set in initComponents, starting at Sunday. For example,
		// TimePowerOn4 carries the Wednesday label, so it is bound to index 3 of item 160.
		AddItemConfigSpaceLink (TimePowerOn1, 160, 0);
		AddItemConfigSpaceLink (TimePowerOn2, 160, 1);
		AddItemConfigSpaceLink (TimePowerOn3, 160, 2);
		AddItemConfigSpaceLink (TimePowerOn4, 160, 3);
		AddItemConfigSpaceLink (TimePowerOn5, 160, 4);
		AddItemConfigSpaceLink (TimePowerOn6, 160, 5);
		AddItemConfigSpaceLink (TimePowerOn7, 160, 6);

		// Same weekday-to-index mapping as the power-on row, but on item 161, so Saturday is
		// TimePowerOff7 at index 6.
		AddItemConfigSpaceLink (TimePowerOff1, 161, 0);
		AddItemConfigSpaceLink (TimePowerOff2, 161, 1);
		AddItemConfigSpaceLink (TimePowerOff3, 161, 2);
		AddItemConfigSpaceLink (TimePowerOff4, 161, 3);
		AddItemConfigSpaceLink (TimePowerOff5, 161, 4);
		AddItemConfigSpaceLink (TimePowerOff6, 161, 5);
		AddItemConfigSpaceLink (TimePowerOff7, 161, 6);

		// The trap-minute spinners use the longer overload with the extra arguments 0, 0, 0, 255,
		// 1, unlike the time spinners, which pass only item and index; the two sides differ only
		// in item number, 0x00A3 versus 0x00A4.
		AddItemConfigSpaceLink (inputSnmpOnTrapMinutes, 0x00A3, 0, 0, 0, 255, 1);
		AddItemConfigSpaceLink (inputSnmpOffTrapMinutes, 0x00A4, 0, 0, 0, 255, 1);

		// A null FeatureList leaves the power-on table enabled; only a known list that lacks the
		// group disables it. The check comes after all links are added because disablePowerOnTable
		// looks those links up.
		if ((FeatureList != null) && !FeatureList.HasFeatureGroup("ServerOnTime")) {
			disablePowerOnTable();
		}
		
		// Always reports success; the later reply handling can still disable the power-on table.
		return true;
	}

	// Additionally request the configuration that decides whether the power-on table is usable
	@Override
	public Vector<SIP> getInputRequestData() {
		// Keeps every request the base class needs and appends one more, so the base replies still
		// reach super.OnComponentReplyData through the default branch.
		Vector<SIP> RequestSips = super.getInputRequestData();
		
		// Its reply is handled by the 1304 case below, which may add a second, dependent request.
		RequestSips.add(new SIP(1304));
		
		return RequestSips;
	}
	
	// Configuration reply: query the PCM attribute if needed and disable the power-on table when it is set
	@Override
	protected boolean OnComponentReplyData (SIP ReplyData, Vector<SIP> RequestSips) {
		// A reply whose Success() is false is neither handled here nor passed to the base class,
		// so the method returns false for it.
		boolean handled = false;
		
		if (ReplyData.Success()) {
			handled = true;
			switch (ReplyData.OpCode()) {
				case 1304:
					// Only a data value of exactly 1 adds the follow-up request; a missing value
					// or any other number ends the chain, and the reply still counts as handled.
					// The follow-up reuses the reply's cabinet number so the query targets the
					// same cabinet.
					if (ReplyData.HasData() && (1 == ReplyData.DataValue()))
						RequestSips.add(new SIP(57345, 6672, 0, ReplyData.CabinetNr()));
					break;
					
				case 57345:
					// The break sits inside this if on purpose: a 57345 reply with any other
					// extension falls through into default and goes to the base class.
					if (6672 == ReplyData.OpCodeExt()) {
						
						// Any nonzero value disables the table, for example 1 or 2; a zero value
						// or a reply without data leaves it as it is.
						if (ReplyData.HasData() && (0 != ReplyData.DataValue()))
							disablePowerOnTable (); 
							
						break;
					}
					
				default:
					// All other successful opcodes are left to the base class, and its result
					// becomes this method's result.
					handled = super.OnComponentReplyData (ReplyData, RequestSips);
					break;
			}
		}
		
		return handled;
	}
	
	/**
	 * Can run twice on one page, once from initPage and once from a reply; repeating only sets the
	 * same state again. It disables the seven power-on spinners, the power-on trap spinner and the
	 * panel, then marks their links unsupported. It assumes getComponentLink finds a link for each
	 * control, which holds only after initPage has added them.
	 */
	void disablePowerOnTable () {
		TimePowerOn1.setEnabled(false);
		TimePowerOn2.setEnabled(false);
		TimePowerOn3.setEnabled(false);
		TimePowerOn4.setEnabled(false);
		TimePowerOn5.setEnabled(false);
		TimePowerOn6.setEnabled(false);
		TimePowerOn7.setEnabled(false);
		// The power-on trap spinner goes with the power-on table; inputSnmpOffTrapMinutes and
		// every TimePowerOff spinner stay enabled.
		inputSnmpOnTrapMinutes.setEnabled(false);
		// The panel gets its own setEnabled call next to those of its children.
		JPanelPowerOn.setEnabled(false);

		// Besides the visual state, each link of a disabled control is marked unsupported through
		// setSupported(false).
		ComponentLink componentLink = getComponentLink (TimePowerOn1);
		componentLink.setSupported(false);
		componentLink = getComponentLink (TimePowerOn2);
		componentLink.setSupported(false);
		componentLink = getComponentLink (TimePowerOn3);
		componentLink.setSupported(false);
		componentLink = getComponentLink (TimePowerOn4);
		componentLink.setSupported(false);
		componentLink = getComponentLink (TimePowerOn5);
		componentLink.setSupported(false);
		componentLink = getComponentLink (TimePowerOn6);
		componentLink.setSupported(false);
		componentLink = getComponentLink (TimePowerOn7);
		componentLink.setSupported(false);

		componentLink = getComponentLink (inputSnmpOnTrapMinutes);
		componentLink.setSupported(false);
	}
	
	/**
	 * Builds two panels that mirror each other, identical except for the On/Off names and the
	 * group title. Each holds seven weekday spinners, a bold trap label, the trap-minute spinner
	 * and its label, and the page then places the two panels side by side.
	 */
	private void initComponents() {

		JPanelPowerOn = new SVPanel();
		TimePowerOn1 = new SVTimeSpinner();
		TimePowerOn2 = new SVTimeSpinner();
		TimePowerOn3 = new SVTimeSpinner();
		TimePowerOn4 = new SVTimeSpinner();
		TimePowerOn5 = new SVTimeSpinner();
		TimePowerOn6 = new SVTimeSpinner();
		TimePowerOn7 = new SVTimeSpinner();
		lblSnmpOnTrap = new SVLabel();
		inputSnmpOnTrapMinutes = new SVSpinner();
		lblSnmpOnTrapMinutes = new SVLabel();
		JPanelPowerOff = new SVPanel();
		TimePowerOff1 = new SVTimeSpinner();
		TimePowerOff2 = new SVTimeSpinner();
		TimePowerOff3 = new SVTimeSpinner();
		TimePowerOff4 = new SVTimeSpinner();
		TimePowerOff5 = new SVTimeSpinner();
		TimePowerOff6 = new SVTimeSpinner();
		TimePowerOff7 = new SVTimeSpinner();
		lblSnmpOffTrap = new SVLabel();
		inputSnmpOffTrapMinutes = new SVSpinner();
		lblSnmpOffTrapMinutes = new SVLabel();

		setName("Form");

		// The group title comes from ResourceStrings, as do all visible texts in this method.
		JPanelPowerOn.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageCommonPowerOnOff_GroupPowerOn")));
		JPanelPowerOn.setName("JPanelPowerOn");

		TimePowerOn1.setName("TimePowerOn1");
		// The weekday labels run Sunday to Saturday in field order 1 to 7, and initPage uses the
		// same order for the item indexes 0 to 6.
		TimePowerOn1.setText(ResourceStrings.getString("Common_Sunday"));

		TimePowerOn2.setName("TimePowerOn2");
		TimePowerOn2.setText(ResourceStrings.getString("Common_Monday"));

		TimePowerOn3.setName("TimePowerOn3");
		TimePowerOn3.setText(ResourceStrings.getString("Common_Tuesday"));

		TimePowerOn4.setName("TimePowerOn4");
		TimePowerOn4.setText(ResourceStrings.getString("Common_Wednesday"));

		TimePowerOn5.setName("TimePowerOn5");
		TimePowerOn5.setText(ResourceStrings.getString("Common_Thursday"));

		TimePowerOn6.setName("TimePowerOn6");
		TimePowerOn6.setText(ResourceStrings.getString("Common_Friday"));

		TimePowerOn7.setName("TimePowerOn7");
		TimePowerOn7.setText(ResourceStrings.getString("Common_Saturday"));

		lblSnmpOnTrap.setLabelFor(inputSnmpOnTrapMinutes);
		lblSnmpOnTrap.setText(ResourceStrings.getString("PageCommonPowerOnOff_Label_SnmpTrap"));
		// OR-ing Font.BOLD into the current style keeps any style the label already had, such as
		// italic, and adds bold.
		lblSnmpOnTrap.setFont(lblSnmpOnTrap.getFont().deriveFont(lblSnmpOnTrap.getFont().getStyle() | Font.BOLD));
		lblSnmpOnTrap.setName("lblSnmpOnTrap");

		inputSnmpOnTrapMinutes.setName("inputSnmpOnTrapMinutes");

		lblSnmpOnTrapMinutes.setText(ResourceStrings.getString("PageCommonPowerOnOff_Label_SnmpMinutesInAdvance"));
		lblSnmpOnTrapMinutes.setName("lblSnmpOnTrapMinutes");

		GroupLayout JPanelPowerOnLayout = new GroupLayout(JPanelPowerOn);
		JPanelPowerOn.setLayout(JPanelPowerOnLayout);
		// The weekday spinners share a non-resizable parallel group, each stretchable to
		// Short.MAX_VALUE, so all take the width of the widest one. The trap spinner is fixed at
		// 48 pixels, and the trailing container gap is at least 29.
		JPanelPowerOnLayout.setHorizontalGroup(
			JPanelPowerOnLayout.createParallelGroup(GroupLayout.LEADING)
			.add(JPanelPowerOnLayout.createSequentialGroup()
				.addContainerGap()
				.add(JPanelPowerOnLayout.createParallelGroup(GroupLayout.LEADING)
					.add(JPanelPowerOnLayout.createParallelGroup(GroupLayout.LEADING, false)
						.add(TimePowerOn4, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(TimePowerOn1, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(TimePowerOn3, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(TimePowerOn2, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(TimePowerOn5, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(TimePowerOn6, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(TimePowerOn7, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
					.add(JPanelPowerOnLayout.createSequentialGroup()
						.add(inputSnmpOnTrapMinutes, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(lblSnmpOnTrapMinutes, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.add(lblSnmpOnTrap, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(29, Short.MAX_VALUE))
		);
		// Links the horizontal size of the seven spinners so they stay equal in width.
		JPanelPowerOnLayout.linkSize(new java.awt.Component[] {TimePowerOn1, TimePowerOn2, TimePowerOn3, TimePowerOn4, TimePowerOn5, TimePowerOn6, TimePowerOn7}, GroupLayout.HORIZONTAL);
		// Stacks the weekdays top to bottom with related gaps, then adds a fixed 18-pixel gap
		// before the trap label. The trap spinner and its minutes label share a baseline so their
		// text lines up.
		JPanelPowerOnLayout.setVerticalGroup(
			JPanelPowerOnLayout.createParallelGroup(GroupLayout.LEADING)
			.add(JPanelPowerOnLayout.createSequentialGroup()
				.add(TimePowerOn1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(TimePowerOn2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(TimePowerOn3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(TimePowerOn4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(TimePowerOn5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(TimePowerOn6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(TimePowerOn7, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.add(18, 18, 18)
				.add(lblSnmpOnTrap, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(JPanelPowerOnLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(inputSnmpOnTrapMinutes, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.add(lblSnmpOnTrapMinutes, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// From here the power-off panel repeats the power-on layout step for step; a change to one
		// panel must be copied to the other to keep them matched.
		JPanelPowerOff.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageCommonPowerOnOff_GroupPowerOff")));
		JPanelPowerOff.setName("JPanelPowerOff");

		TimePowerOff1.setName("TimePowerOff1");
		TimePowerOff1.setText(ResourceStrings.getString("Common_Sunday"));

		TimePowerOff2.setName("TimePowerOff2");
		TimePowerOff2.setText(ResourceStrings.getString("Common_Monday"));

		TimePowerOff3.setName("TimePowerOff3");
		TimePowerOff3.setText(ResourceStrings.getString("Common_Tuesday"));

		TimePowerOff4.setName("TimePowerOff4");
		TimePowerOff4.setText(ResourceStrings.getString("Common_Wednesday"));

		TimePowerOff5.setName("TimePowerOff5");
		TimePowerOff5.setText(ResourceStrings.getString("Common_Thursday"));

		TimePowerOff6.setName("TimePowerOff6");
		TimePowerOff6.setText(ResourceStrings.getString("Common_Friday"));

		TimePowerOff7.setName("TimePowerOff7");
		TimePowerOff7.setText(ResourceStrings.getString("Common_Saturday"));

		lblSnmpOffTrap.setLabelFor(inputSnmpOffTrapMinutes);
		lblSnmpOffTrap.setText(ResourceStrings.getString("PageCommonPowerOnOff_Label_SnmpTrap"));
		lblSnmpOffTrap.setFont(lblSnmpOffTrap.getFont().deriveFont(lblSnmpOffTrap.getFont().getStyle() | Font.BOLD));
		lblSnmpOffTrap.setName("lblSnmpOffTrap");

		inputSnmpOffTrapMinutes.setName("inputSnmpOffTrapMinutes");

		lblSnmpOffTrapMinutes.setText(ResourceStrings.getString("PageCommonPowerOnOff_Label_SnmpMinutesInAdvance"));
		lblSnmpOffTrapMinutes.setName("lblSnmpOffTrapMinutes");

		GroupLayout JPanelPowerOffLayout = new GroupLayout(JPanelPowerOff);
		JPanelPowerOff.setLayout(JPanelPowerOffLayout);
		JPanelPowerOffLayout.setHorizontalGroup(
			JPanelPowerOffLayout.createParallelGroup(GroupLayout.LEADING)
			.add(JPanelPowerOffLayout.createSequentialGroup()
				.addContainerGap()
				.add(JPanelPowerOffLayout.createParallelGroup(GroupLayout.LEADING)
					.add(JPanelPowerOffLayout.createParallelGroup(GroupLayout.LEADING, false)
						.add(TimePowerOff4, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(TimePowerOff1, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(TimePowerOff2, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(TimePowerOff3, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(TimePowerOff5, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(TimePowerOff6, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
						.add(TimePowerOff7, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
					.add(JPanelPowerOffLayout.createSequentialGroup()
						.add(inputSnmpOffTrapMinutes, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(lblSnmpOffTrapMinutes, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
					.add(lblSnmpOffTrap, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(29, Short.MAX_VALUE))
		);
		JPanelPowerOffLayout.linkSize(new java.awt.Component[] {TimePowerOff1, TimePowerOff2, TimePowerOff3, TimePowerOff4, TimePowerOff5, TimePowerOff6, TimePowerOff7}, GroupLayout.HORIZONTAL);
		JPanelPowerOffLayout.setVerticalGroup(
			JPanelPowerOffLayout.createParallelGroup(GroupLayout.LEADING)
			.add(JPanelPowerOffLayout.createSequentialGroup()
				.add(TimePowerOff1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(TimePowerOff2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(TimePowerOff3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(TimePowerOff4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(TimePowerOff5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(TimePowerOff6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(TimePowerOff7, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.add(18, 18, 18)
				.add(lblSnmpOffTrap, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(JPanelPowerOffLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(inputSnmpOffTrapMinutes, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
					.add(lblSnmpOffTrapMinutes, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// Places the on and off panels next to each other with a related gap, both stretchable in
		// width.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(JPanelPowerOn, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(JPanelPowerOff, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
				.addContainerGap())
		);
		// Both panels sit in one non-resizable parallel group and stretch to it, so they always
		// end up the same height as the taller one.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING, false)
					.add(JPanelPowerOn, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
					.add(JPanelPowerOff, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}

	/**
	 * Field order does not matter here: only initComponents creates and places these controls, and
	 * each control is named to match its field.
	 */
	private SVTimeSpinner TimePowerOn1;
	private SVTimeSpinner TimePowerOn3;
	private SVTimeSpinner TimePowerOn4;
	private SVTimeSpinner TimePowerOn5;
	private SVTimeSpinner TimePowerOn6;
	private SVTimeSpinner TimePowerOn7;
	private SVTimeSpinner TimePowerOn2;
	private SVPanel JPanelPowerOn;
	private SVTimeSpinner TimePowerOff1;
	private SVTimeSpinner TimePowerOff3;
	private SVTimeSpinner TimePowerOff4;
	private SVTimeSpinner TimePowerOff5;
	private SVTimeSpinner TimePowerOff6;
	private SVTimeSpinner TimePowerOff7;
	private SVTimeSpinner TimePowerOff2;
	private SVPanel JPanelPowerOff;
	private SVLabel lblSnmpOnTrap;
	private SVSpinner inputSnmpOnTrapMinutes;
	private SVLabel lblSnmpOnTrapMinutes;
	private SVLabel lblSnmpOffTrap;
	private SVSpinner inputSnmpOffTrapMinutes;
	private SVLabel lblSnmpOffTrapMinutes;

}
