/*
 * Builds a settings page with three mutually exclusive radio buttons (disabled, enabled,
 * scheduled) and a start/end time pair, each linked through the base page to a config-space
 * address. Loading starts with a single request, opcode 1304. When its reply holds the value 1,
 * the base page's own requests are appended to the pending list; any other value disables every
 * control and shows a not-found message. After loading, and whenever either time spinner commits a
 * value, validateSchedule recomputes the duration label from the two times. The constructor only
 * builds components, and initPage then attaches links and listeners to them.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.swing.SVButtonGroup;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVRadioButton;
import com.raltarel.serverview.swing.SVTimeSpinner;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVCalendarUtils;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Page to enable/disable zero power.
 */
public class CmPageZeroPower extends CmPageBase {

  /**
   * Reruns validateSchedule when a spinner's formatted text field changes its "value" property,
   * which happens when an edit is committed; every other property name is ignored. initPage
   * attaches one separate instance to each of the two spinners' text fields.
   */
  class JSpinnerPropertyChangeListener implements PropertyChangeListener {
    @Override
    public void propertyChange(PropertyChangeEvent e) {
      if ((e.getSource() instanceof JFormattedTextField)
          && ("value".equals(e.getPropertyName()))) {
        validateSchedule();
      }
    }
  }

  /**
   * Only creates and lays out the components; config links, enable rules and listeners are added
   * later in initPage.
   */
  public CmPageZeroPower() {
    initComponents();
  }

  @Override
  public boolean initPage() {
    // These items are only enabled if scheduled is checked
    this.AddItemEnableOnChecked(this.rbZeroPowerScheduled,
        this.lblAdministration);
    this.AddItemEnableOnChecked(this.rbZeroPowerScheduled,
        this.lblAdministrationStart);
    this.AddItemEnableOnChecked(this.rbZeroPowerScheduled,
        this.spnAdministrationStart);
    this.AddItemEnableOnChecked(this.rbZeroPowerScheduled,
        this.spnAdministrationEnd);
    this.AddItemEnableOnChecked(this.rbZeroPowerScheduled,
        this.lblAdministrationEnd);
    this.AddItemEnableOnChecked(this.rbZeroPowerScheduled,
        this.lblAdministrationDuration);
    this.AddItemEnableOnChecked(this.rbZeroPowerScheduled,
        this.lblAdministrationDurationMsg);

    // All three radio buttons link to the same address 0x1A10 with second argument 0 and differ in
    // the last argument (2, 0 and 1); only the disabled button passes true for the boolean
    // argument.
    this.AddItemConfigSpaceLink(rbZeroPowerEnabled, 0x1A10, 0, false, 2);
    this.AddItemConfigSpaceLink(rbZeroPowerDisabled, 0x1A10, 0, true, 0);
    this.AddItemConfigSpaceLink(rbZeroPowerScheduled, 0x1A10, 0, false, 1);

    // Each time spinner links to its own address: 0x1A11 for the start, 0x1A12 for the end.
    this.AddItemConfigSpaceLink(spnAdministrationStart, 0x1A11, 0);
    this.AddItemConfigSpaceLink(spnAdministrationEnd, 0x1A12, 0);

    // Hidden by default; within this class only enableZeroWattConfig makes it visible, when the
    // 1304 reply holds a value other than 1.
    lblZeroPowerSupplyNotFound.setVisible(false);
    
    // Attach a property change listener to both of the time spinners. No matter
    // which is
    // changed, we can just validate the schedule to update the duration message.
    JTextField tf = ((JSpinner.DefaultEditor)spnAdministrationStart.getEditor()).getTextField();
    // Listening on the editor's text field rather than the spinner ties the update to committed
    // values. The casts assume each spinner's editor is a JSpinner.DefaultEditor; any other editor
    // type would throw ClassCastException here.
    tf.addPropertyChangeListener(new JSpinnerPropertyChangeListener());
    tf = ((JSpinner.DefaultEditor)spnAdministrationEnd.getEditor()).getTextField();
    tf.addPropertyChangeListener(new JSpinnerPropertyChangeListener());

    // No path in this method reports failure.
    return true;
  }

  /**
   * Asks only for opcode 1304 at first. The base page's own requests are left out here and are
   * added in OnComponentReplyData once the 1304 reply holds 1, so the linked settings are
   * requested only after that check passes.
   */
  @Override
  public Vector<SIP> getInputRequestData() {
    Vector<SIP> requestSips = new Vector<SIP>();
    requestSips.add(new SIP(1304));

    return requestSips;
  }

  /**
   * Returns true for any successful reply with opcode 1304, whether or not it carries data.
   * Successful replies with other opcodes go to the base page, and an unsuccessful reply returns
   * false without reaching the base page at all.
   */
  @Override
  protected boolean OnComponentReplyData(SIP ReplyData,
      Vector<SIP> requestSips) {
    boolean replyHandled = false;
    if (ReplyData.Success()) {
      replyHandled = true;
      switch (ReplyData.OpCode()) {
      case 1304: {
        // A 1304 reply without data leaves the page untouched: no extra requests are added and no
        // controls are disabled.
        if (ReplyData.HasData()) {
          if (1 == ReplyData.DataValue()) {
            // Extends the caller's requestSips in place, so the base page's requests join the list
            // the caller passed in.
            Vector<SIP> newRequestSips = super.getInputRequestData();
            requestSips.addAll(newRequestSips);
          } else {
            // Any value other than 1, for example 0 or 2, disables all controls and reveals the
            // not-found message.
            this.enableZeroWattConfig(false);
          }
        }
      }
        break;
      default: {
        // Every opcode except 1304 is left to the base page, which handles the replies for the
        // linked config-space items.
        replyHandled = super.OnComponentReplyData(ReplyData, requestSips);
      }
      }
    }

    return replyHandled;
  }

  /**
   * Runs once loading finishes, so the duration label shows the loaded times instead of the error
   * text set in initComponents.
   */
  @Override
  public void onLoadPageFinished(Vector<SIP> Request) {
    validateSchedule();
  }

  /**
   * Switches each radio button, its description label and every schedule control on or off
   * together; lblZeroPowerDescription1 is not touched and stays as it is either way.
   */
  private void enableZeroWattConfig(boolean enabled) {
    // If the page is not enabled, it is simply because our zero watt supply was
    // not found.
    // Show that particular error message, if just disabling items on page.
    lblZeroPowerSupplyNotFound.setVisible(!enabled);

    rbZeroPowerDisabled.setEnabled(enabled);
    lblZeroPowerDisabled.setEnabled(enabled);
    rbZeroPowerEnabled.setEnabled(enabled);
    lblZeroPowerEnabled.setEnabled(enabled);
    rbZeroPowerScheduled.setEnabled(enabled);
    lblZeroPowerScheduled.setEnabled(enabled);
    lblAdministration.setEnabled(enabled);
    lblAdministrationStart.setEnabled(enabled);
    spnAdministrationStart.setEnabled(enabled);
    lblAdministrationEnd.setEnabled(enabled);
    spnAdministrationEnd.setEnabled(enabled);
    lblAdministrationDuration.setEnabled(enabled);
    lblAdministrationDurationMsg.setEnabled(enabled);
  }

  /**
   * Compares the two spinner times and writes into lblAdministrationDurationMsg either the error
   * text, when they are equal, or an hours-and-minutes duration built from a resource format
   * string. It is called after the page loads and from each spinner's listener on every committed
   * value.
   */
  private void validateSchedule() {
    // Force a commit on the spinners so we can use the values. Do before making
    // any calculations/change.
    try {
      // Both commits share one try block, so if the start spinner's commit throws, the end
      // spinner's commit is skipped. getValue below then returns each spinner's last committed
      // value.
      spnAdministrationStart.commitEdit();
      spnAdministrationEnd.commitEdit();
    } catch (ParseException ex) {
      // Logged at SEVERE with no message; the method carries on with whatever values the spinners
      // already hold.
      Logger.getLogger(CmPageZeroPower.class.getName()).log(Level.SEVERE, null, ex);
    }

    // First, check if the start and end times are the same.
    // If they are, show that errors are present.
    // Otherwise, calculate the durations.
    Calendar calStart = SVCalendarUtils.DateToCalendar((Date)spnAdministrationStart.getValue());
    // Calendar.compareTo compares millisecond instants, so the two times count as equal only when
    // both Date values match exactly, date part included.
    Calendar calEnd = SVCalendarUtils.DateToCalendar((Date)spnAdministrationEnd.getValue());
    int val = calStart.compareTo(calEnd);
    if (0 == val) {
      // Red bold styling is applied only while the scheduled option is selected; otherwise only
      // the text changes, and the label keeps its current color and font.
      if (rbZeroPowerScheduled.isSelected()) {
        lblAdministrationDurationMsg.setForeground(new Color(204, 0, 0));
        // OR-ing Font.BOLD into the current style adds bold without dropping any other style bits.
        lblAdministrationDurationMsg.setFont(lblAdministrationDurationMsg.getFont().deriveFont(lblAdministrationDurationMsg.getFont().getStyle()|Font.BOLD));
      }
      lblAdministrationDurationMsg.setText(ResourceStrings.getString("PageZeroPower_TimeFrameDurationError"));
    } else {
      // Compute the difference between the two values
      Calendar cal = calEnd;
      // cal is the same object as calEnd, so the end calendar itself is modified. Subtracting the
      // start's hour and minute wraps past midnight. For example, start 22:30 and end 06:15 give
      // 06:15 minus 22 hours = 08:15, then minus 30 minutes = 07:45, read back as hour 7 and
      // minute 45.
      cal.add(Calendar.HOUR_OF_DAY, -calStart.get(Calendar.HOUR_OF_DAY));
      cal.add(Calendar.MINUTE, -calStart.get(Calendar.MINUTE));
      // Update the string and set the font/color appropriately
      String msg = String.format(ResourceStrings.getString("PageZeroPower_TimeFrameDurationFormat"), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
      // Restores the look-and-feel default label color, so the error red from an earlier call does
      // not linger.
      lblAdministrationDurationMsg.setForeground((java.awt.Color)javax.swing.UIManager.get("Label.foreground"));
      // Clearing only the bold bit with & ~Font.BOLD keeps any other style bits, such as italic,
      // that the font already has.
      lblAdministrationDurationMsg.setFont(lblAdministrationDurationMsg.getFont().deriveFont(lblAdministrationDurationMsg.getFont().getStyle()&~Font.BOLD));
      lblAdministrationDurationMsg.setText(msg);
    }
  }

  /**
   * Creates every component, sets its text from ResourceStrings, and arranges everything with two
   * GroupLayouts: one inside the titled panel and one placing that panel on the page. The fields
   * it assigns must exist before initPage runs.
   */
  private void initComponents() {
    rbGroupZeroPower = new SVButtonGroup();
    sVPanel1 = new SVPanel();
    rbZeroPowerEnabled = new SVRadioButton();
    rbZeroPowerDisabled = new SVRadioButton();
    rbZeroPowerScheduled = new SVRadioButton();
    lblAdministration = new SVLabel();
    spnAdministrationStart = new SVTimeSpinner();
    lblAdministrationEnd = new SVLabel();
    spnAdministrationEnd = new SVTimeSpinner();
    lblZeroPowerDescription1 = new SVLabel();
    lblZeroPowerSupplyNotFound = new SVLabel();
    lblZeroPowerDisabled = new SVLabel();
    lblZeroPowerEnabled = new SVLabel();
    lblZeroPowerScheduled = new SVLabel();
    lblAdministrationDurationMsg = new SVLabel();
    lblAdministrationDuration = new SVLabel();
    lblAdministrationStart = new SVLabel();

    setName("Form"); // NOI18N

    sVPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageZeroPower_GroupZeroPower"))); // NOI18N
    sVPanel1.setName("sVPanel1"); // NOI18N

    // Adding the three radio buttons to one group lets only one of them be selected at a time.
    rbGroupZeroPower.add(rbZeroPowerEnabled);
    rbZeroPowerEnabled.setText(ResourceStrings.getString("PageZeroPower_ZeroPowerOn")); // NOI18N
    rbZeroPowerEnabled.setFocusPainted(false);
    rbZeroPowerEnabled.setFont(rbZeroPowerEnabled.getFont().deriveFont(rbZeroPowerEnabled.getFont().getStyle() | java.awt.Font.BOLD));
    rbZeroPowerEnabled.setName("rbZeroPowerEnabled"); // NOI18N

    rbGroupZeroPower.add(rbZeroPowerDisabled);
    rbZeroPowerDisabled.setText(ResourceStrings.getString("PageZeroPower_ZeroPowerOff")); // NOI18N
    rbZeroPowerDisabled.setFont(rbZeroPowerDisabled.getFont().deriveFont(rbZeroPowerDisabled.getFont().getStyle() | java.awt.Font.BOLD));
    rbZeroPowerDisabled.setName("rbZeroPowerDisabled"); // NOI18N

    rbGroupZeroPower.add(rbZeroPowerScheduled);
    rbZeroPowerScheduled.setText(ResourceStrings.getString("PageZeroPower_ZeroPowerScheduled")); // NOI18N
    rbZeroPowerScheduled.setFont(rbZeroPowerScheduled.getFont().deriveFont(rbZeroPowerScheduled.getFont().getStyle() | java.awt.Font.BOLD));
    rbZeroPowerScheduled.setName("rbZeroPowerScheduled"); // NOI18N

    lblAdministration.setHorizontalAlignment(SwingConstants.RIGHT);
    lblAdministration.setText(ResourceStrings.getString("PageZeroPower_Administration")); // NOI18N
    lblAdministration.setFont(lblAdministration.getFont().deriveFont(lblAdministration.getFont().getStyle() | java.awt.Font.BOLD));
    lblAdministration.setName("lblAdministration"); // NOI18N

    spnAdministrationStart.setName("spnAdministrationStart"); // NOI18N

    lblAdministrationEnd.setText(ResourceStrings.getString("PageZeroPower_AdministrationEnd")); // NOI18N
    lblAdministrationEnd.setName("lblAdministrationEnd"); // NOI18N

    spnAdministrationEnd.setName("spnAdministrationEnd"); // NOI18N

    lblZeroPowerDescription1.setText(ResourceStrings.getString("PageZeroPower_Description1")); // NOI18N
    lblZeroPowerDescription1.setVerticalAlignment(SwingConstants.TOP);
    lblZeroPowerDescription1.setName("lblZeroPowerDescription1"); // NOI18N

    lblZeroPowerSupplyNotFound.setText(ResourceStrings.getString("PageZeroPower_MsgNotAvailable")); // NOI18N
    lblZeroPowerSupplyNotFound.setVerticalAlignment(SwingConstants.TOP);
    lblZeroPowerSupplyNotFound.setFont(lblZeroPowerSupplyNotFound.getFont().deriveFont(lblZeroPowerSupplyNotFound.getFont().getStyle() | java.awt.Font.BOLD));
    lblZeroPowerSupplyNotFound.setName("lblZeroPowerSupplyNotFound"); // NOI18N

    lblZeroPowerDisabled.setText(ResourceStrings.getString("PageZeroPower_OptionDisabledDescription")); // NOI18N
    lblZeroPowerDisabled.setVerticalAlignment(SwingConstants.TOP);
    lblZeroPowerDisabled.setName("lblZeroPowerDisabled"); // NOI18N

    lblZeroPowerEnabled.setText(ResourceStrings.getString("PageZeroPower_OptionEnabledDescription")); // NOI18N
    lblZeroPowerEnabled.setVerticalAlignment(SwingConstants.TOP);
    lblZeroPowerEnabled.setName("lblZeroPowerEnabled"); // NOI18N

    lblZeroPowerScheduled.setText(ResourceStrings.getString("PageZeroPower_OptionScheduledDescription")); // NOI18N
    lblZeroPowerScheduled.setVerticalAlignment(SwingConstants.TOP);
    lblZeroPowerScheduled.setName("lblZeroPowerScheduled"); // NOI18N

    // Starts in the error style with the error text; validateSchedule replaces the text each time
    // it runs.
    lblAdministrationDurationMsg.setForeground(new java.awt.Color(204, 0, 0));
    lblAdministrationDurationMsg.setText(ResourceStrings.getString("PageZeroPower_TimeFrameDurationError")); // NOI18N
    lblAdministrationDurationMsg.setFont(lblAdministrationDurationMsg.getFont().deriveFont(lblAdministrationDurationMsg.getFont().getStyle() | java.awt.Font.BOLD));
    lblAdministrationDurationMsg.setName("lblAdministrationDurationMsg"); // NOI18N

    lblAdministrationDuration.setHorizontalAlignment(SwingConstants.RIGHT);
    lblAdministrationDuration.setText(ResourceStrings.getString("PageZeroPower_AdminFrameDuration")); // NOI18N
    lblAdministrationDuration.setFont(lblAdministrationDuration.getFont().deriveFont(lblAdministrationDuration.getFont().getStyle() | java.awt.Font.BOLD));
    lblAdministrationDuration.setName("lblAdministrationDuration"); // NOI18N

    lblAdministrationStart.setText(ResourceStrings.getString("PageZeroPower_AdministrationStart")); // NOI18N
    lblAdministrationStart.setName("lblAdministrationStart"); // NOI18N

    GroupLayout sVPanel1Layout = new GroupLayout(sVPanel1);
    sVPanel1.setLayout(sVPanel1Layout);
    // Option descriptions are indented 21 to 23 pixels under their radio buttons. The time row
    // sits in a nested group, with right-aligned captions on its left and a fixed 148-pixel gap on
    // its right.
    sVPanel1Layout.setHorizontalGroup(
      sVPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(sVPanel1Layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(sVPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(sVPanel1Layout.createSequentialGroup()
            .addGap(21, 21, 21)
            .addComponent(lblZeroPowerDisabled, GroupLayout.DEFAULT_SIZE, 415, Short.MAX_VALUE))
          .addGroup(sVPanel1Layout.createSequentialGroup()
            .addGap(23, 23, 23)
            .addComponent(lblZeroPowerEnabled, GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE))
          .addComponent(rbZeroPowerDisabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(rbZeroPowerEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(rbZeroPowerScheduled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGroup(sVPanel1Layout.createSequentialGroup()
            .addGap(23, 23, 23)
            .addGroup(sVPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(lblZeroPowerScheduled, GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE)
              .addGroup(sVPanel1Layout.createSequentialGroup()
                .addGroup(sVPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                  .addComponent(lblAdministrationDuration, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(lblAdministration, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(sVPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(sVPanel1Layout.createSequentialGroup()
                    .addComponent(lblAdministrationStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(spnAdministrationStart, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGap(16, 16, 16)
                    .addComponent(lblAdministrationEnd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(spnAdministrationEnd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                  .addComponent(lblAdministrationDurationMsg, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(148, 148, 148))))
          .addComponent(lblZeroPowerDescription1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 436, Short.MAX_VALUE)
          .addComponent(lblZeroPowerSupplyNotFound, GroupLayout.DEFAULT_SIZE, 436, Short.MAX_VALUE))
        .addContainerGap())
    );
    // Stacks from top to bottom: description, not-found message, the three option and description
    // pairs, the time row, then the duration row aligned on its baseline.
    sVPanel1Layout.setVerticalGroup(
      sVPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(sVPanel1Layout.createSequentialGroup()
        .addComponent(lblZeroPowerDescription1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(lblZeroPowerSupplyNotFound, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(rbZeroPowerDisabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(lblZeroPowerDisabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(rbZeroPowerEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(lblZeroPowerEnabled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(rbZeroPowerScheduled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(lblZeroPowerScheduled, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(sVPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
          .addComponent(lblAdministration, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(lblAdministrationStart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(spnAdministrationEnd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(lblAdministrationEnd, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
          .addComponent(spnAdministrationStart, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(sVPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(lblAdministrationDuration, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(lblAdministrationDurationMsg, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        .addContainerGap())
    );

    // The outer layout stretches the panel horizontally but keeps it at its preferred height,
    // leaving spare vertical space below it.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(sVPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(sVPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }

  /**
   * Group that keeps the three zero power radio buttons mutually exclusive.
   */
  private SVButtonGroup rbGroupZeroPower;
  private SVPanel sVPanel1;
  private SVRadioButton rbZeroPowerEnabled;
  private SVRadioButton rbZeroPowerDisabled;
  private SVRadioButton rbZeroPowerScheduled;
  private SVLabel lblAdministration;
  /**
   * validateSchedule reads its value as a Date, and its text field notifies a
   * JSpinnerPropertyChangeListener.
   */
  private SVTimeSpinner spnAdministrationStart;
  private SVLabel lblAdministrationEnd;
  private SVTimeSpinner spnAdministrationEnd;
  private SVLabel lblZeroPowerDescription1;
  /**
   * Hidden in initPage and shown only when the 1304 reply holds a value other than 1.
   */
  private SVLabel lblZeroPowerSupplyNotFound;
  private SVLabel lblZeroPowerDisabled;
  private SVLabel lblZeroPowerEnabled;
  private SVLabel lblZeroPowerScheduled;
  /**
   * Holds either the duration or the error text, rewritten on every validateSchedule call.
   */
  private SVLabel lblAdministrationDurationMsg;
  private SVLabel lblAdministrationDuration;
  private SVLabel lblAdministrationStart;
}
