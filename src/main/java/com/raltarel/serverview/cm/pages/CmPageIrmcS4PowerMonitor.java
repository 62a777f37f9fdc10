/*
 * Builds a Swing configuration page for power monitoring: an enable checkbox, a power control
 * mode, a Watt/BTU display unit, two weekly schedules with one mode per day, and a power limit
 * group. The constructor fills the combo boxes, and initPage binds each control to a config value
 * id and object index. getInputRequestData queues extra SIP queries; OnComponentReplyData turns
 * their replies into the current power, the maximum power limit and a low-noise support check.
 * onLoadPageFinished then ends the init phase and fills the limit field and label, while listeners
 * show or hide panels and convert the limit text by the factor 3.413.
 */
package com.raltarel.serverview.cm.pages;

import com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner;
import com.raltarel.serverview.swing.SVCheckBox;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import serverview.misc.devag.scciconfig.ScciPageBase;
import serverview.misc.devag.swing.ComponentLink;

/**
 * Overrides the page hooks initPage, getInputRequestData, OnComponentReplyData,
 * onLoadPageFinished, getModifiedStoreData and getComponentText. It relies on the inherited
 * AddItemConfigSpaceLink, ComponentMap, getComponentLink, adjustPreferredSize and ResourceStrings
 * members for linking and sizing.
 */
public class CmPageIrmcS4PowerMonitor extends CmPageBase {

    private static final long serialVersionUID = 1L;

    /**
     * Current power in Watt from the 0x0931 reply. It stays 0 until a reply carries data, and
     * updatePowerLimitLabel treats 0 as unknown, so no lower bound is shown or set. When BTU is
     * displayed, the value is converted through WattToBtu rather than stored again.
     */
    private int CurrentPower = 0;
    /**
     * Maximum power limit in Watt from the 0x0930 reply. As with CurrentPower, 0 means no data,
     * and the label then shows no upper bound.
     */
    private int MaxPowerLimit = 0;
    /**
     * Guards enablePowerLimitOptionForScheduler. It starts true, OnComponentReplyData sets it true
     * again on every reply, and onLoadPageFinished sets it false. Combo items that are rebuilt
     * while replies arrive fire action events, and this flag keeps those events from hiding or
     * showing the limit panel before all selections are loaded.
     */
    private boolean InitPhase = true;
    /**
     * Display names for the main mode combo. Position i pairs with m_PowerModeCSVvalues[i],
     * because initPage links combo index i to that value. Adding or reordering a string without
     * the matching value shifts every mode after it.
     */
    String[] m_PowerModeStrings = new String[]{ResourceStrings.getString("PageIrmcS4PowerMonitor_PowerControlMode_OsControlled"),
                                               ResourceStrings.getString("PageIrmcPowerMonitor_PowerControlMode_LowNoise"),
                                               ResourceStrings.getString("PageIrmcPowerMonitor_PowerControlMode_MinConsumptione"),
                                               ResourceStrings.getString("PageIrmcPowerMonitor_PowerControlMode_TimeScheduled"),
                                               ResourceStrings.getString("PageIrmcPowerMonitor_PowerControlMode_PowerLimit")};
    //Note: Keep order of PowerModeCSVvalues consistent with index in PowerModeStrings
    int[] m_PowerModeCSVvalues = new int[]{     1, //OS controlled
                                                6, //Low noise
                                                2, //Min consumption
                                                4, //Time schedule controlled
                                                5}; //Power limit
    /**
     * Scheduler list is one entry shorter than the main list because the constructor drops exactly
     * one mode, the one with value 4. If no entry had value 4, the constructor loop would write
     * index 4 of a 4-element array and throw ArrayIndexOutOfBoundsException.
     */
    String[] m_SchedulerStrings = new String[m_PowerModeStrings.length - 1];
    /**
     * Parallel to m_SchedulerStrings: entry j is the value linked to index j of every schedule
     * combo, as passed to addComboboxLink in initPage.
     */
    int[] m_SchedulerCSVvalues = new int[m_PowerModeCSVvalues.length - 1];


    /** Creates new form CmPageIrmcS4PowerMonitor */
    public CmPageIrmcS4PowerMonitor() {
        // Must run before any setModel call below, because it is what creates the combo box
        // objects. Without it, every field is still null.
        initComponents();
        // eliminate Time Scheduled option from Scheduler dropdowns
        int nrItems = m_PowerModeCSVvalues.length;
        // Write cursor into the shorter scheduler arrays. It advances only when an entry is
        // copied, so the kept entries stay packed from index 0.
        int j = 0;
        // Traced with the current tables: the values 1,6,2,4,5 are walked, 4 at i=3 is skipped,
        // and the result is the strings at i=0,1,2,4 with values 1,6,2,5 at j=0..3. Names and
        // values are copied at the same j, so the pairing from the main list survives.
        for (int i=0 ; i< nrItems ; i++) { // note: assume same number of entries for both value types
            if (m_PowerModeCSVvalues[i] != 4) {  // (value 4: Time Scheduled (only available in Main Power Schedule))
                m_SchedulerStrings[j] = m_PowerModeStrings[i];
                m_SchedulerCSVvalues[j] = m_PowerModeCSVvalues[i];
                ++j;
            }
        }

       // Replaces the placeholder "Item 1".."Item 4" model that initComponents set with the five
       // real mode names.
       cbbPowerControlMode.setModel(new DefaultComboBoxModel(m_PowerModeStrings));

       // Each schedule combo gets its own DefaultComboBoxModel over the same name array, so each
       // day keeps its own selection. All fourteen show only the four scheduler modes.
       cbbSchedule1Mode0.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule1Mode1.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule1Mode2.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule1Mode3.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule1Mode4.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule1Mode5.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule1Mode6.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule2Mode0.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule2Mode1.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule2Mode2.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule2Mode3.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule2Mode4.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule2Mode5.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       cbbSchedule2Mode6.setModel(new DefaultComboBoxModel(m_SchedulerStrings));
       // Index 0 is Watt and index 1 is BTU. getComponentText, updatePowerLimit and
       // cbbPowerMonitoringUnitsActionPerformed test these indexes directly, so the order here
       // must not change.
       cbbPowerMonitoringUnits.setModel(new DefaultComboBoxModel(new String[] { ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_Watt"),
                                                                                ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_BTU")
                                                                               }));
       // Three action entries replace the four placeholders from initComponents. initPage links
       // this combo to value id 0x1A0B.
       cbbAction.setModel(new DefaultComboBoxModel(new String[] {ResourceStrings.getString("PageIrmcPowerMonitor_PowerLimit_ActionContinue"),
                                                                 ResourceStrings.getString("PageIrmcPowerMonitor_PowerLimit_ActionShutdown"),
                                                                 ResourceStrings.getString("PageIrmcPowerMonitor_PowerLimit_ActionPowerOff")}));
    }

    @Override
    public boolean initPage() {
        // The monitoring checkbox is bound to value id 0x1A01, object 0, with true passed as its
        // last argument.
        AddItemConfigSpaceLink(chkEnablePowerMonitoring, 0x1A01, 0, true);
        // One link per main mode entry, passing index i and m_PowerModeCSVvalues[i]. For example,
        // i=1 pairs the low-noise entry with value 6 and i=3 pairs the time-scheduled entry with
        // 4. These are the enum values that the listeners and removeLowNoiseModeItems later read
        // back from the items.
        for (int i = 0; i < m_PowerModeCSVvalues.length; i++) {
          AddItemConfigSpaceLink(cbbPowerControlMode, 0x1A00,0, 0, i, m_PowerModeCSVvalues[i]);
        }

        // The unit combo maps index 0 to value 0 and index 1 to value 1 under value id 0x1130, so
        // the stored value equals the selected index.
        AddItemConfigSpaceLink(cbbPowerMonitoringUnits, 0x1130, 0, 0, 0, 0);
        AddItemConfigSpaceLink(cbbPowerMonitoringUnits, 0x1130, 0, 0, 1, 1);

        // Schedule 1 uses value id 0x1A04, with object indexes 0..6 matching the Sunday..Saturday
        // spinners. Every slot starts at initial value 0 and uses the four-entry scheduler value
        // table.
        addComboboxLink(cbbSchedule1Mode0, 0x1A04, 0, 0/*initial value*/, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule1Mode1, 0x1A04, 1, 0/*initial value*/, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule1Mode2, 0x1A04, 2, 0/*initial value*/, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule1Mode3, 0x1A04, 3, 0/*initial value*/, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule1Mode4, 0x1A04, 4, 0/*initial value*/, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule1Mode5, 0x1A04, 5, 0/*initial value*/, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule1Mode6, 0x1A04, 6, 0/*initial value*/, m_SchedulerCSVvalues);

        // Schedule 2 repeats the same seven slots under value id 0x1A05.
        addComboboxLink(cbbSchedule2Mode0, 0x1A05, 0, 0/*initial value*/, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule2Mode1, 0x1A05, 1, 0/*initial value*/, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule2Mode2, 0x1A05, 2, 0/*initial value*/, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule2Mode3, 0x1A05, 3, 0/*initial value*/, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule2Mode4, 0x1A05, 4, 0/*initial value*/, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule2Mode5, 0x1A05, 5, 0/*initial value*/, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule2Mode6, 0x1A05, 6, 0/*initial value*/, m_SchedulerCSVvalues);

        // Schedule 1 time spinners are bound to value id 0x1A02 with the same 0..6 object indexes
        // as their mode combos, so day n of a schedule is split across 0x1A02/n and 0x1A04/n.
        AddItemConfigSpaceLink(Schedule1Time0, 0x1A02, 0);
        AddItemConfigSpaceLink(Schedule1Time1, 0x1A02, 1);
        AddItemConfigSpaceLink(Schedule1Time2, 0x1A02, 2);
        AddItemConfigSpaceLink(Schedule1Time3, 0x1A02, 3);
        AddItemConfigSpaceLink(Schedule1Time4, 0x1A02, 4);
        AddItemConfigSpaceLink(Schedule1Time5, 0x1A02, 5);
        AddItemConfigSpaceLink(Schedule1Time6, 0x1A02, 6);

        // Schedule 2 time spinners use value id 0x1A03, pairing with the modes under 0x1A05.
        AddItemConfigSpaceLink(Schedule2Time0, 0x1A03, 0);
        AddItemConfigSpaceLink(Schedule2Time1, 0x1A03, 1);
        AddItemConfigSpaceLink(Schedule2Time2, 0x1A03, 2);
        AddItemConfigSpaceLink(Schedule2Time3, 0x1A03, 3);
        AddItemConfigSpaceLink(Schedule2Time4, 0x1A03, 4);
        AddItemConfigSpaceLink(Schedule2Time5, 0x1A03, 5);
        AddItemConfigSpaceLink(Schedule2Time6, 0x1A03, 6);

        // Power limit group fields, each passing its numeric arguments straight through. The limit
        // field's link is the one that updatePowerLimit and updatePowerLimitLabel later fetch with
        // getComponentLink.
        AddItemConfigSpaceLink(txtPowerLimit, 0x1A06, 0, 0, 0, 0xFFFF);
        AddItemConfigSpaceLink(txtWarningThreshold, 0x1A09, 0, 80, 70, 100);
        AddItemConfigSpaceLink(txtGracePeriod, 0x1A0A, 0, 5, 0, 600);
        AddItemConfigSpaceLink(cbbAction, 0x1A0B, 0, 0);
        AddItemConfigSpaceLink(chkDynamic, 0x1A08, 0, true);

        return true;
    }

    /**
     * Shorthand for linking a combo box to a value table: it registers one link per table entry,
     * with the entry's position as the combo index. With m_SchedulerCSVvalues 1,6,2,5 it makes the
     * pairs (0,1), (1,6), (2,2) and (3,5), all under the same valueId, objectId and initialValue.
     */
    private void addComboboxLink(JComboBox combobox, int valueId, int objectId, int initialValue, final int[] values){
        int index = 0;
        for (int value : values) {
            AddItemConfigSpaceLink(combobox, valueId, objectId, initialValue, index++, value);
        }
    }

    @Override
    public Vector<SIP> getInputRequestData() {
        Vector<SIP> requestSips = new Vector<SIP>();
        // Asked with extension 2; OnComponentReplyData handles only extension 0x0002 of opcode
        // 0x0C41, so the two must change together.
        requestSips.add(new SIP(0xC41, 2)); // Check is low noise supported
        requestSips.addAll(super.getInputRequestData());
        // This reply fills CurrentPower and the one after it fills MaxPowerLimit. Both are shown
        // in the limit label only after onLoadPageFinished calls updatePowerLimit.
        requestSips.add(new SIP(0x931)); // get current power
        requestSips.add(new SIP(0x930)); // get max power limit
        return requestSips;
    }

    @Override
    protected boolean OnComponentReplyData(SIP ReplyData, Vector<SIP> requestSips)  {
        boolean replyHandled = true;
        // Set again on each reply so that combo rebuilds triggered here, such as
        // removeLowNoiseModeItems, cannot run the scheduler panel check while selections are only
        // partly loaded.
        InitPhase = true;

        switch (ReplyData.OpCode()) {
            case 0x0930:
                // Without data, MaxPowerLimit keeps its previous value, 0 on first load, which the
                // label code reads as no upper bound.
                if (ReplyData.HasData()) {
                    MaxPowerLimit = ReplyData.DataValue();
                }
                break;
            case 0x0931:
                if (ReplyData.HasData()) {
                    CurrentPower = ReplyData.DataValue();
                }
                break;
            // Only extension 2 is understood; any other extension of 0x0C41 falls to the inner
            // default and reports the reply as not handled.
            case 0x0C41:
	            switch (ReplyData.OpCodeExt()) {
                    case 0x0002:
                        // Defaults to unsupported, so a reply without data removes the low-noise
                        // entries just like a reply whose value is not 1. Only a data value of
                        // exactly 1 keeps them.
                        boolean lowNoiseModeSupported = false;
                        if (ReplyData.HasData()) {
                            lowNoiseModeSupported = ReplyData.DataValue() == 1;
                        }
                        if (!lowNoiseModeSupported){
                            SVTrace.print(2, "Low noise mode not available - remove this mode from the combo box items");
                            // Strips value 6 from the main mode combo and every schedule combo.
                            // This has to happen after initPage has linked the combos, because it
                            // works through the component links and their ComboBoxScciItem
                            // entries.
                            removeLowNoiseModeItems();
                        }
                        break;
                    default:
                        replyHandled = false;
                        break;
                }
                break;
            // Unknown opcodes are left unhandled and cause no state change.
            default:
                replyHandled = false;
                break;
        }
        return replyHandled;
    }

    @Override
    public void onLoadPageFinished(Vector<SIP> Requests) {
        for (int i = 0; i < Requests.size(); ++i) {
            SIP Sip = Requests.get(i);
            // Matches requests whose status is 25 and whose opcode is 57345. The extension then
            // tells which value the match belongs to; only 0x1A00, the value linked to the main
            // mode combo, is acted on.
            if (25 == Sip.Status() &&
                57345 == Sip.OpCode())
            {
                switch (Sip.OpCodeExt()) {
                    case 0x1A00: // Devices.PowerControlMode
                        // The main mode list is replaced by one not-supported text. That text is a
                        // plain String, not a ComboBoxScciItem, so the action event fired by the
                        // model change makes cbbPowerControlModeActionPerformed skip its switch,
                        // and isPowerLimitSet-style checks on it never match.
                        DefaultComboBoxModel model = (DefaultComboBoxModel)cbbPowerControlMode.getModel();
                        model.removeAllElements();
                        model.addElement(ResourceStrings.getString("PageIrmcPowerMonitor_PowerControlMode_NotSupported"));
                        // Disabling the mode combo also makes getModifiedStoreData return an empty
                        // list. cbbPowerControlModeActionPerformed stops changing panel visibility
                        // once the combo is disabled.
                        cbbPowerControlMode.setEnabled(false);
                        cbbPowerMonitoringUnits.setEnabled(false);
                        break;
                }
            }
        }

        // From here on, enablePowerLimitOptionForScheduler may act. The next two calls depend on
        // this order; with the flag still true, the scheduler check below would do nothing.
        InitPhase = false;
        // Writes the loaded limit into the text field in the selected unit, and sets the label
        // range from CurrentPower and MaxPowerLimit, which the replies have filled by now.
        updatePowerLimit(); // give txtPowerLimit textField correct initial values
        // Settles the limit panel's visibility for the time-scheduled mode now that every schedule
        // combo holds its loaded selection.
        enablePowerLimitOptionForScheduler();
    }

    /**
     * Removes the low-noise entry, enum 6, from the main mode combo and all fourteen schedule
     * combos, keeping the other entries in their order. For a schedule combo holding values
     * 1,6,2,5, the result is 1,2,5.
     */
    private void removeLowNoiseModeItems() {
        // Walks the component links instead of the combo fields directly. A combo linked by
        // several entries can be visited more than once; later passes find no enum 6 left and
        // rebuild the same list.
        java.util.Iterator i_iter = ComponentMap.getComponetLinkEntries().iterator();
        while (i_iter.hasNext()) {
            ComponentLink componentLink = (ComponentLink)i_iter.next();
            Component component = componentLink.getComponent();
            // Only these fifteen combos carry mode values. Others such as cbbAction and
            // cbbPowerMonitoringUnits are left untouched even though they are linked too.
            if (component == cbbPowerControlMode || component == cbbSchedule1Mode0 ||
                component == cbbSchedule1Mode1 || component == cbbSchedule1Mode2 || component == cbbSchedule1Mode3 ||
                component == cbbSchedule1Mode4 || component == cbbSchedule1Mode5 || component == cbbSchedule1Mode6 ||
                component == cbbSchedule2Mode0 || component == cbbSchedule2Mode1 || component == cbbSchedule2Mode2 ||
                component == cbbSchedule2Mode3 || component == cbbSchedule2Mode4 || component == cbbSchedule2Mode5 ||
                component == cbbSchedule2Mode6) {
                try {
                    JComboBox ComboBox = (JComboBox)component;
                    int ItemCount = ComboBox.getItemCount();
                    // Copies every entry before clearing, because removeAllItems discards them and
                    // the kept ones must be added back in their old order.
                    ScciPageBase.ComboBoxScciItem[] SavedItems = new ScciPageBase.ComboBoxScciItem[ItemCount];
                    for (int j = 0; j < ItemCount; j++) {
                        Object object = ComboBox.getItemAt(j);
                        // The assert runs only when assertions are enabled. Otherwise a
                        // non-ComboBoxScciItem entry throws ClassCastException at the cast, which
                        // the catch below logs. That happens before removeAllItems, so that combo
                        // keeps its entries unchanged.
                        assert (object instanceof ScciPageBase.ComboBoxScciItem);
                        SavedItems[j] = (ScciPageBase.ComboBoxScciItem)object;
                    }
                    // Clearing and re-adding fires action events on the combo. InitPhase is true
                    // while OnComponentReplyData runs, so the schedule listeners' panel check does
                    // nothing here.
                    ComboBox.removeAllItems();
                    for (ScciPageBase.ComboBoxScciItem item : SavedItems) {
                        // Entries are compared by their enum value, not by display text, so
                        // translated names do not affect the filter.
                        if (item.getScciEnum() != 6) { // Low noise == 6
                            ComboBox.addItem(item);
                        }
                    }
                } catch (Exception e) {
                    // A failure on one combo is logged and the loop moves on, so the remaining
                    // combos are still filtered.
                    SVTrace.printError("## Exception while applying combo box limitations: " + e);
                }
            }
        }
    }

    @Override
    public Vector<SIP> getModifiedStoreData(boolean modifiedOnly) {
        if (cbbPowerControlMode.isEnabled()){
            return super.getModifiedStoreData(modifiedOnly);
        } else {
            return new Vector<SIP>();
        }
    }

    @Override
    protected String getComponentText(Component component) {
        String text = null;
        // Index 1 means BTU is shown, so the field text is turned back into Watt. The field is
        // expected to hold an integer, since Integer.valueOf throws NumberFormatException on
        // anything else.
        if ((component == txtPowerLimit) && (1 == cbbPowerMonitoringUnits.getSelectedIndex())) {
	       Integer btuValue = Integer.valueOf(txtPowerLimit.getText());
	       // Example: 853 BTU / 3.413 = 249.93, which rounds to "250". This repeats the arithmetic
	       // of BtuToWatt without its zero shortcut; 0 still gives "0".
	       float WattValue = (float)(btuValue.intValue() / 3.413);
           text = Integer.toString(Math.round(WattValue));
        }
        return text;
    }

    /**
     * Writes the loaded limit into the field in the unit currently selected. The link's
     * LoadedValue is taken as Watt, so it is shown as-is for Watt and through WattToBtu for BTU.
     * It then sets the unit label and the range label.
     */
    void updatePowerLimit(){
        // May be null if no link exists. Each branch below then skips the field update but still
        // sets the unit label, and updatePowerLimitLabel is still called.
        ComponentLink componentLink = getComponentLink(txtPowerLimit);   // assumption: there is exactly 1 link object because only 1 txtPowerLimit component exists on this cm page!
        // The unit is read from the combo's index, 0 for Watt. lblPowerLimitUnit is then set to
        // match, and cbbPowerMonitoringUnitsActionPerformed later relies on that label to know
        // which unit the field holds.
        boolean bShowInWatt = (0 == cbbPowerMonitoringUnits.getSelectedIndex());
        if (bShowInWatt) {
            // convert to Watt
            if ( componentLink!= null && componentLink.LoadedValue != null ) {
                SVTextField txtField = (SVTextField)componentLink.getComponent();
                // A LoadedValue of any other type leaves the field text as it was, while the unit
                // label is still set.
                if (componentLink.LoadedValue instanceof Integer) {
                    txtField.setText(Integer.toString(((Integer)componentLink.LoadedValue).intValue()));
                }
            }
            lblPowerLimitUnit.setText(ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_Watt"));
        } else {
            // convert to BTU
            if ( componentLink!= null && componentLink.LoadedValue != null ) {
                SVTextField txtField = (SVTextField)componentLink.getComponent();
                if (componentLink.LoadedValue instanceof Integer) {
                    // Example: a loaded 250 W becomes 250 × 3.413 = 853.25, shown as 853.
                    txtField.setText(Integer.toString(WattToBtu(((Integer)componentLink.LoadedValue)).intValue()));
                }
            }
            lblPowerLimitUnit.setText(ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_BTU"));
        }
        // The range label is rebuilt in the same unit as the field, so the bounds and the typed
        // value can be compared.
        updatePowerLimitLabel(bShowInWatt);
    }

    /**
     * Shows the allowed range next to the power limit and passes it to the field's link as min and
     * max. The range runs from CurrentPower to MaxPowerLimit, both converted to BTU when
     * bShowInWatt is false. A value of 0 counts as unknown and leaves that bound off.
     */
    private void updatePowerLimitLabel(boolean bShowInWatt) {
        ComponentLink componentLink = getComponentLink(txtPowerLimit);   // assumption: there is exactly 1 link object because only 1 txtPowerLimit component exists on this cm page!
        String text = ResourceStrings.getString("PageIrmcPowerMonitoring_PowerLimits_PowerLimit");
        // Example in BTU: CurrentPower 120 gives round(409.56) = 410, and MaxPowerLimit 450 gives
        // round(1535.85) = 1536. The label then reads "<text> (410-1536):", and the link gets min
        // 410 and max 1536.
        int tmpCurrentPower = (bShowInWatt) ? CurrentPower : WattToBtu(CurrentPower);
        int tmpMaxPowerLimit = (bShowInWatt) ? MaxPowerLimit : WattToBtu(MaxPowerLimit);
        // Both known: both bounds are shown and set. The branches below handle one known bound,
        // shown as ">=" or "<=", and neither known, which leaves only the colon. In each of those
        // cases the missing bound is simply not set by this call.
        if (tmpCurrentPower != 0 && tmpMaxPowerLimit != 0) {
            text = text + " (" + tmpCurrentPower + "-" + tmpMaxPowerLimit + "):";
            // The link object is used without a null check here. The bounds are set in the unit
            // that the field currently shows, so a unit switch must call this again, which
            // cbbPowerMonitoringUnitsActionPerformed does.
            componentLink.setMinValue(tmpCurrentPower);
            componentLink.setMaxValue(tmpMaxPowerLimit);
        } else if (tmpCurrentPower != 0) {
            text = text + " (>=" + tmpCurrentPower + "):";
            componentLink.setMinValue(tmpCurrentPower);
        } else if (tmpMaxPowerLimit != 0) {
            text = text + " (<=" + tmpMaxPowerLimit + "):";
            componentLink.setMaxValue(tmpMaxPowerLimit);
        } else {
            text = text + ":";
        }
        lblPowerLimit.setText(text);
    }

    /**
     * Reports whether a schedule combo currently has the power limit mode, enum 5, selected. A
     * null selection or a plain String entry, such as a placeholder, gives false. The combo's
     * enabled state is not checked, so a day whose time is off still counts.
     */
    boolean isPowerLimitSet(JComboBox combo) {
        boolean isPowerLimit = false;
        Object object = combo.getSelectedItem();
        if (object != null && object instanceof ScciPageBase.ComboBoxScciItem) {
            ScciPageBase.ComboBoxScciItem boxItem = (ScciPageBase.ComboBoxScciItem) object;
            // Compares the enum stored with the item, matching the value 5 that the tables pair
            // with the power limit name.
            if (boxItem !=null && boxItem.getScciEnum() == 5) {  // value 5: Power Limit
                SVTrace.print(3, "Power limit mode set in schedule mode combo box \"" + combo.getName() + "\"");
                isPowerLimit = true;
            }
        }
        return isPowerLimit;
    }

    /**
     * Shows the power limit panel in the time-scheduled mode only if at least one of the fourteen
     * schedule slots uses the power limit mode, and hides it otherwise. It does nothing during the
     * init phase or when the main mode is not 4; panel visibility in the other modes is left to
     * cbbPowerControlModeActionPerformed.
     */
    void enablePowerLimitOptionForScheduler() {

        if (!InitPhase) { // Do not perform any checking if is it invoked from OnComponentReplyData when all settings are not initialized
            boolean scheduleMode = false;
            Object object = cbbPowerControlMode.getSelectedItem();
            if (object != null && object instanceof ScciPageBase.ComboBoxScciItem) {
                ScciPageBase.ComboBoxScciItem boxItem = (ScciPageBase.ComboBoxScciItem) object;
                // Enum 4 is the time-scheduled mode, which appears only in the main combo because
                // the constructor keeps it out of the scheduler lists.
                if (boxItem !=null && boxItem.getScciEnum() == 4) {  // (value 4: Time-Scheduled Controlled (only available in Main Power Schedule))
                    SVTrace.print(3, "Power consumption mode set schedule mode");
                    scheduleMode = true;
                }
            }

            if (scheduleMode) {
                boolean powerLimitOptionFound = false;
                // The chained || stops at the first slot that is set to power limit, so the later
                // combos are not queried or traced once one matches.
                if (isPowerLimitSet(cbbSchedule1Mode0) || isPowerLimitSet(cbbSchedule1Mode1) || isPowerLimitSet(cbbSchedule1Mode2) || isPowerLimitSet(cbbSchedule1Mode3) || isPowerLimitSet(cbbSchedule1Mode4) || isPowerLimitSet(cbbSchedule1Mode5) || isPowerLimitSet(cbbSchedule1Mode6) ||
                 isPowerLimitSet(cbbSchedule2Mode0) || isPowerLimitSet(cbbSchedule2Mode1) || isPowerLimitSet(cbbSchedule2Mode2) || isPowerLimitSet(cbbSchedule2Mode3) || isPowerLimitSet(cbbSchedule2Mode4) || isPowerLimitSet(cbbSchedule2Mode5) || isPowerLimitSet(cbbSchedule2Mode6) ) {
                     powerLimitOptionFound = true;
                     SVTrace.print(3, "Power limit mode set in any schedule mode -> enable power limit options panel");
                }
                //set visibility of powerLimit panel according power limit mode set in scheduler modes
                if (PanelPowerLimits.isVisible() != powerLimitOptionFound) {
                    PanelPowerLimits.setVisible(powerLimitOptionFound);
                    adjustPreferredSize();
                }
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Creates every widget before any property is set, because the listeners and layouts below
        // reference fields across panels. This method runs once, from the constructor.
        PanelPowerScheduler = new SVPanel();
        Schedule1Time0 = new SVTimeSpinner();
        Schedule1Time1 = new SVTimeSpinner();
        Schedule1Time2 = new SVTimeSpinner();
        Schedule1Time3 = new SVTimeSpinner();
        Schedule1Time4 = new SVTimeSpinner();
        Schedule1Time5 = new SVTimeSpinner();
        Schedule1Time6 = new SVTimeSpinner();
        jLabel1 = new SVLabel();
        Schedule2Time0 = new SVTimeSpinner();
        Schedule2Time1 = new SVTimeSpinner();
        Schedule2Time2 = new SVTimeSpinner();
        Schedule2Time3 = new SVTimeSpinner();
        Schedule2Time4 = new SVTimeSpinner();
        Schedule2Time5 = new SVTimeSpinner();
        Schedule2Time6 = new SVTimeSpinner();
        jLabel2 = new SVLabel();
        cbbSchedule1Mode0 = new SVComboBox();
        cbbSchedule1Mode1 = new SVComboBox();
        cbbSchedule1Mode2 = new SVComboBox();
        cbbSchedule1Mode3 = new SVComboBox();
        cbbSchedule1Mode4 = new SVComboBox();
        cbbSchedule1Mode5 = new SVComboBox();
        cbbSchedule1Mode6 = new SVComboBox();
        cbbSchedule2Mode0 = new SVComboBox();
        cbbSchedule2Mode1 = new SVComboBox();
        cbbSchedule2Mode2 = new SVComboBox();
        cbbSchedule2Mode3 = new SVComboBox();
        cbbSchedule2Mode4 = new SVComboBox();
        cbbSchedule2Mode5 = new SVComboBox();
        cbbSchedule2Mode6 = new SVComboBox();
        PanelPowerLimits = new SVPanel();
        lblPowerLimit = new SVLabel();
        lblWarningThreshold = new SVLabel();
        lblGracePeriod = new SVLabel();
        sVLabel5 = new SVLabel();
        txtPowerLimit = new SVTextField();
        txtWarningThreshold = new SVTextField();
        txtGracePeriod = new SVTextField();
        cbbAction = new SVComboBox();
        lblPowerLimitUnit = new SVLabel();
        sVLabel7 = new SVLabel();
        sVLabel8 = new SVLabel();
        lblDynamic = new SVLabel();
        chkDynamic = new SVCheckBox();
        sVPanel1 = new SVPanel();
        lblPowerControlMode = new SVLabel();
        cbbPowerControlMode = new SVComboBox();
        cbbPowerMonitoringUnits = new SVComboBox();
        sVLabel1 = new SVLabel();
        sVLabel6 = new SVLabel();
        chkEnablePowerMonitoring = new SVCheckBox();

        // The page container gets the fixed name "Form"; the widgets below get their field names,
        // except the time spinners, which get an empty name.
        setName("Form"); // NOI18N

        PanelPowerScheduler.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcPowerMonitoring_GroupPowerSchedule")));
        PanelPowerScheduler.setName("PanelPowerScheduler"); // NOI18N

        // Each spinner is labelled with a weekday from Sunday (0) to Saturday (6); the number
        // suffix matches the object index that initPage passes for both the spinner and its mode
        // combo.
        Schedule1Time0.setName(""); // NOI18N
        Schedule1Time0.setText(ResourceStrings.getString("Common_Sunday"));
        // Any property change on a spinner re-runs its handler, which enables the same-day mode
        // combo only while the spinner reports getSelected() as true. Schedule 1 and schedule 2
        // are wired the same way.
        Schedule1Time0.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule1Time0PropertyChange(evt);
            }
        });

        Schedule1Time1.setName(""); // NOI18N
        Schedule1Time1.setText(ResourceStrings.getString("Common_Monday"));
        Schedule1Time1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule1Time1PropertyChange(evt);
            }
        });

        Schedule1Time2.setName(""); // NOI18N
        Schedule1Time2.setText(ResourceStrings.getString("Common_Tuesday"));
        Schedule1Time2.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule1Time2PropertyChange(evt);
            }
        });

        Schedule1Time3.setName(""); // NOI18N
        Schedule1Time3.setText(ResourceStrings.getString("Common_Wednesday"));
        Schedule1Time3.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule1Time3PropertyChange(evt);
            }
        });

        Schedule1Time4.setName(""); // NOI18N
        Schedule1Time4.setText(ResourceStrings.getString("Common_Thursday"));
        Schedule1Time4.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule1Time4PropertyChange(evt);
            }
        });

        Schedule1Time5.setName(""); // NOI18N
        Schedule1Time5.setText(ResourceStrings.getString("Common_Friday"));
        Schedule1Time5.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule1Time5PropertyChange(evt);
            }
        });

        Schedule1Time6.setName(""); // NOI18N
        Schedule1Time6.setText(ResourceStrings.getString("Common_Saturday"));
        Schedule1Time6.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule1Time6PropertyChange(evt);
            }
        });

        // Bold column titles for the two schedules. jLabel2 is placed 20 units to the right of the
        // schedule 1 column by the horizontal layout.
        jLabel1.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_Schedule1"));
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel1.setName("jLabel1"); // NOI18N

        Schedule2Time0.setName(""); // NOI18N
        Schedule2Time0.setText(ResourceStrings.getString("Common_Sunday"));
        Schedule2Time0.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule2Time0PropertyChange(evt);
            }
        });

        Schedule2Time1.setName(""); // NOI18N
        Schedule2Time1.setText(ResourceStrings.getString("Common_Monday"));
        Schedule2Time1.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule2Time1PropertyChange(evt);
            }
        });

        Schedule2Time2.setName(""); // NOI18N
        Schedule2Time2.setText(ResourceStrings.getString("Common_Tuesday"));
        Schedule2Time2.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule2Time2PropertyChange(evt);
            }
        });

        Schedule2Time3.setName(""); // NOI18N
        Schedule2Time3.setText(ResourceStrings.getString("Common_Wednesday"));
        Schedule2Time3.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule2Time3PropertyChange(evt);
            }
        });

        Schedule2Time4.setName(""); // NOI18N
        Schedule2Time4.setText(ResourceStrings.getString("Common_Thursday"));
        Schedule2Time4.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule2Time4PropertyChange(evt);
            }
        });

        Schedule2Time5.setName(""); // NOI18N
        Schedule2Time5.setText(ResourceStrings.getString("Common_Friday"));
        Schedule2Time5.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule2Time5PropertyChange(evt);
            }
        });

        Schedule2Time6.setName(""); // NOI18N
        Schedule2Time6.setText(ResourceStrings.getString("Common_Saturday"));
        Schedule2Time6.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                Schedule2Time6PropertyChange(evt);
            }
        });

        jLabel2.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_Schedule2"));
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel2.setName("jLabel2"); // NOI18N

        // All fourteen schedule combos share one handler, which re-evaluates the limit panel after
        // any day's mode changes. Each is named after its field, and that name appears in the
        // trace of isPowerLimitSet.
        cbbSchedule1Mode0.setName("cbbSchedule1Mode0"); // NOI18N
        cbbSchedule1Mode0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule1Mode1.setName("cbbSchedule1Mode1"); // NOI18N
        cbbSchedule1Mode1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule1Mode2.setName("cbbSchedule1Mode2"); // NOI18N
        cbbSchedule1Mode2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule1Mode3.setName("cbbSchedule1Mode3"); // NOI18N
        cbbSchedule1Mode3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule1Mode4.setName("cbbSchedule1Mode4"); // NOI18N
        cbbSchedule1Mode4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule1Mode5.setName("cbbSchedule1Mode5"); // NOI18N
        cbbSchedule1Mode5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule1Mode6.setName("cbbSchedule1Mode6"); // NOI18N
        cbbSchedule1Mode6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule2Mode0.setName("cbbSchedule2Mode0"); // NOI18N
        cbbSchedule2Mode0.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule2Mode1.setName("cbbSchedule2Mode1"); // NOI18N
        cbbSchedule2Mode1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule2Mode2.setName("cbbSchedule2Mode2"); // NOI18N
        cbbSchedule2Mode2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule2Mode3.setName("cbbSchedule2Mode3"); // NOI18N
        cbbSchedule2Mode3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule2Mode4.setName("cbbSchedule2Mode4"); // NOI18N
        cbbSchedule2Mode4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule2Mode5.setName("cbbSchedule2Mode5"); // NOI18N
        cbbSchedule2Mode5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        cbbSchedule2Mode6.setName("cbbSchedule2Mode6"); // NOI18N
        cbbSchedule2Mode6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });

        // Two side-by-side columns: schedule 1 spinners with their mode combos, then schedule 2
        // after an 18-unit gap. Within each column, row n holds the spinner and combo for day n,
        // as the vertical group below lines up.
        org.jdesktop.layout.GroupLayout PanelPowerSchedulerLayout = new org.jdesktop.layout.GroupLayout(PanelPowerScheduler);
        PanelPowerScheduler.setLayout(PanelPowerSchedulerLayout);
        PanelPowerSchedulerLayout.setHorizontalGroup(
            PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, PanelPowerSchedulerLayout.createSequentialGroup()
                .addContainerGap()
                .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(PanelPowerSchedulerLayout.createSequentialGroup()
                            .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, Schedule1Time1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, Schedule1Time2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, Schedule1Time0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 156, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                            .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                .add(cbbSchedule1Mode2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(cbbSchedule1Mode1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(cbbSchedule1Mode0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 116, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                        .add(jLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(PanelPowerSchedulerLayout.createSequentialGroup()
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, Schedule1Time4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, Schedule1Time5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, Schedule1Time6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, Schedule1Time3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 154, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(cbbSchedule1Mode3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule1Mode4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule1Mode5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule1Mode6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 108, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(PanelPowerSchedulerLayout.createSequentialGroup()
                        .add(20, 20, 20)
                        .add(jLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(PanelPowerSchedulerLayout.createSequentialGroup()
                        .add(18, 18, 18)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(Schedule2Time6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(Schedule2Time5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(Schedule2Time4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(Schedule2Time3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(Schedule2Time2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(Schedule2Time1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(Schedule2Time0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 156, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(cbbSchedule2Mode1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule2Mode0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(cbbSchedule2Mode2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule2Mode3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule2Mode4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule2Mode5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule2Mode6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );

        // Links the widths so that all fourteen mode combos share one width and all fourteen
        // spinners share another, keeping both schedules' columns even.
        PanelPowerSchedulerLayout.linkSize(new java.awt.Component[] {cbbSchedule1Mode0, cbbSchedule1Mode1, cbbSchedule1Mode2, cbbSchedule1Mode3, cbbSchedule1Mode4, cbbSchedule1Mode5, cbbSchedule1Mode6, cbbSchedule2Mode0, cbbSchedule2Mode1, cbbSchedule2Mode2, cbbSchedule2Mode3, cbbSchedule2Mode4, cbbSchedule2Mode5, cbbSchedule2Mode6}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        PanelPowerSchedulerLayout.linkSize(new java.awt.Component[] {Schedule1Time0, Schedule1Time1, Schedule1Time2, Schedule1Time3, Schedule1Time4, Schedule1Time5, Schedule1Time6, Schedule2Time0, Schedule2Time1, Schedule2Time2, Schedule2Time3, Schedule2Time4, Schedule2Time5, Schedule2Time6}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        // Vertically, both title labels share a baseline row, and the two schedules then stack
        // their seven day rows side by side with related gaps between them.
        PanelPowerSchedulerLayout.setVerticalGroup(
            PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(PanelPowerSchedulerLayout.createSequentialGroup()
                .addContainerGap()
                .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(PanelPowerSchedulerLayout.createSequentialGroup()
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(cbbSchedule1Mode0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(Schedule1Time0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(cbbSchedule1Mode1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(Schedule1Time1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(cbbSchedule1Mode2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(Schedule1Time2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(cbbSchedule1Mode3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(Schedule1Time3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, cbbSchedule1Mode4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, Schedule1Time4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, cbbSchedule1Mode5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, Schedule1Time5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(cbbSchedule1Mode6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(Schedule1Time6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(PanelPowerSchedulerLayout.createSequentialGroup()
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(cbbSchedule2Mode0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(Schedule2Time0, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(cbbSchedule2Mode1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(Schedule2Time1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(Schedule2Time2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(cbbSchedule2Mode2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(cbbSchedule2Mode3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(Schedule2Time3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, cbbSchedule2Mode4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, Schedule2Time4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, cbbSchedule2Mode5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, Schedule2Time5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(Schedule2Time6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(cbbSchedule2Mode6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                )
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The limit group holds the power limit, the warning threshold in percent, the grace
        // period in minutes, the action and the dynamic checkbox. It is hidden or shown as a whole
        // by the mode and schedule listeners.
        PanelPowerLimits.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcPowerMonitoring_GroupPowerLimits")));
        PanelPowerLimits.setName("PanelPowerLimits"); // NOI18N

        lblPowerLimit.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblPowerLimit.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_PowerLimits_PowerLimit"));
        lblPowerLimit.setFont(lblPowerLimit.getFont().deriveFont(lblPowerLimit.getFont().getStyle() | java.awt.Font.BOLD));
        lblPowerLimit.setName("lblPowerLimit"); // NOI18N

        lblWarningThreshold.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblWarningThreshold.setText(ResourceStrings.getString("PageIrmcS4PowerMonitor_PowerLimits_WarningThreshold"));
        lblWarningThreshold.setFont(lblWarningThreshold.getFont().deriveFont(lblWarningThreshold.getFont().getStyle() | java.awt.Font.BOLD));
        lblWarningThreshold.setName("lblWarningThreshold"); // NOI18N

        lblGracePeriod.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblGracePeriod.setText(ResourceStrings.getString("PageIrmcS4PowerMonitor_PowerLimits_GracePeriod"));
        lblGracePeriod.setFont(lblGracePeriod.getFont().deriveFont(lblGracePeriod.getFont().getStyle() | java.awt.Font.BOLD));
        lblGracePeriod.setName("lblGracePeriod"); // NOI18N

        sVLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        sVLabel5.setText(ResourceStrings.getString("PageIrmcS4PowerMonitor_PowerLimits_Action"));
        sVLabel5.setFont(sVLabel5.getFont().deriveFont(sVLabel5.getFont().getStyle() | java.awt.Font.BOLD));
        sVLabel5.setName("sVLabel5"); // NOI18N

        // The three numeric fields start at "0" until loading or updatePowerLimit fills them.
        // getComponentText and the unit handler parse this text as an integer.
        txtPowerLimit.setText("0");
        txtPowerLimit.setName("txtPowerLimit"); // NOI18N

        txtWarningThreshold.setText("0");
        txtWarningThreshold.setName("txtWarningThreshold"); // NOI18N

        txtGracePeriod.setText("0");
        txtGracePeriod.setName("txtGracePeriod"); // NOI18N

        // Placeholder items; the constructor replaces this model with the three action strings.
        cbbAction.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cbbAction.setName("cbbAction"); // NOI18N

        // The initial unit text must equal the Watt resource string, because the unit handler
        // compares this label against the resource strings to decide whether a conversion is due.
        lblPowerLimitUnit.setText(ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_Watt")); // NOI18N
        lblPowerLimitUnit.setName("lblPowerLimitUnit"); // NOI18N

        sVLabel7.setText(ResourceStrings.getString("Units_Percent"));
        sVLabel7.setName("sVLabel7"); // NOI18N

        sVLabel8.setText(ResourceStrings.getString("Units_Minutes"));
        sVLabel8.setName("sVLabel8"); // NOI18N

        lblDynamic.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblDynamic.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_PowerLimits_Dynamic"));
        lblDynamic.setFont(lblDynamic.getFont().deriveFont(lblDynamic.getFont().getStyle() | java.awt.Font.BOLD));
        lblDynamic.setName("lblDynamic"); // NOI18N

        chkDynamic.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkDynamic.setName("chkDynamic"); // NOI18N

        org.jdesktop.layout.GroupLayout PanelPowerLimitsLayout = new org.jdesktop.layout.GroupLayout(PanelPowerLimits);
        PanelPowerLimits.setLayout(PanelPowerLimitsLayout);
        PanelPowerLimitsLayout.setHorizontalGroup(
            PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(PanelPowerLimitsLayout.createSequentialGroup()
                .add(PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                        .add(org.jdesktop.layout.GroupLayout.TRAILING, lblGracePeriod, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(lblWarningThreshold, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(org.jdesktop.layout.GroupLayout.TRAILING, lblPowerLimit, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(org.jdesktop.layout.GroupLayout.TRAILING, sVLabel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(lblDynamic, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(PanelPowerLimitsLayout.createSequentialGroup()
                        .add(PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                .add(txtGracePeriod, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
                                .add(txtWarningThreshold, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, txtPowerLimit, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 55, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(lblPowerLimitUnit, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, sVLabel7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(org.jdesktop.layout.GroupLayout.LEADING, sVLabel8, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                    .add(cbbAction, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(chkDynamic, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        PanelPowerLimitsLayout.setVerticalGroup(
            PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(PanelPowerLimitsLayout.createSequentialGroup()
                .add(1, 1, 1)
                .add(PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lblPowerLimitUnit, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtPowerLimit, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(lblPowerLimit, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(txtWarningThreshold, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(sVLabel7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(lblWarningThreshold, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(txtGracePeriod, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(sVLabel8, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(lblGracePeriod, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(7, 7, 7)
                .add(PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(cbbAction, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(sVLabel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(6, 6, 6)
                .add(PanelPowerLimitsLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(chkDynamic, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(lblDynamic, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 16, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        sVPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcPowerMonitoring_GroupPowerOptions")));
        sVPanel1.setName("sVPanel1"); // NOI18N

        lblPowerControlMode.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        lblPowerControlMode.setText(ResourceStrings.getString("PageScuIrmcPowerMonitoring_PowerControlMode"));
        lblPowerControlMode.setFont(lblPowerControlMode.getFont().deriveFont(lblPowerControlMode.getFont().getStyle() | java.awt.Font.BOLD));
        lblPowerControlMode.setName("lblPowerControlMode"); // NOI18N

        // Placeholder items here and for the unit combo below; the constructor sets the real
        // models after initComponents returns.
        cbbPowerControlMode.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cbbPowerControlMode.setName("cbbPowerControlMode"); // NOI18N
        // Switching the main mode shows or hides the scheduler and limit panels and then resizes
        // the page.
        cbbPowerControlMode.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbPowerControlModeActionPerformed(evt);
            }
        });

        cbbPowerMonitoringUnits.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cbbPowerMonitoringUnits.setName("cbbPowerMonitoringUnits"); // NOI18N
        // Switching units converts the limit text in place and rebuilds the range label.
        cbbPowerMonitoringUnits.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cbbPowerMonitoringUnitsActionPerformed(evt);
            }
        });

        sVLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        sVLabel1.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_PowerMonitorUnit"));
        sVLabel1.setFont(sVLabel1.getFont().deriveFont(sVLabel1.getFont().getStyle() | java.awt.Font.BOLD));
        sVLabel1.setName("sVLabel1"); // NOI18N

        sVLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        sVLabel6.setText(ResourceStrings.getString("PageIrmcPowerMonitor_EnableMonitoring"));
        sVLabel6.setFont(sVLabel6.getFont().deriveFont(sVLabel6.getFont().getStyle() | java.awt.Font.BOLD));
        sVLabel6.setName("sVLabel6"); // NOI18N

        // Both the border and the margin are zero, leaving the checkbox without padding so it
        // lines up with the labels to its left.
        chkEnablePowerMonitoring.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkEnablePowerMonitoring.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkEnablePowerMonitoring.setName("chkEnablePowerMonitoring"); // NOI18N

        org.jdesktop.layout.GroupLayout sVPanel1Layout = new org.jdesktop.layout.GroupLayout(sVPanel1);
        sVPanel1.setLayout(sVPanel1Layout);
        sVPanel1Layout.setHorizontalGroup(
            sVPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sVPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(sVPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(sVLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(lblPowerControlMode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(sVLabel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(sVPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(cbbPowerMonitoringUnits, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(cbbPowerControlMode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 200, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(chkEnablePowerMonitoring, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        sVPanel1Layout.setVerticalGroup(
            sVPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(sVPanel1Layout.createSequentialGroup()
                .add(sVPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(cbbPowerControlMode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(lblPowerControlMode, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(sVPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(cbbPowerMonitoringUnits, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(sVLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(sVPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(sVLabel6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(chkEnablePowerMonitoring, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(12, Short.MAX_VALUE))
        );

        // Top-level layout: the options panel, the scheduler and the limits are stacked vertically
        // at preferred height and stretched to the full width. Hiding a panel through setVisible
        // removes its space once adjustPreferredSize runs.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, PanelPowerLimits, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, PanelPowerScheduler, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(sVPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(sVPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(PanelPowerScheduler, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(PanelPowerLimits, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Same pattern for every weekday: the mode combo for a day is enabled only while that day's
     * spinner is selected, so a disabled slot cannot be edited but keeps its selection.
     */
    private void Schedule2Time6PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule2Time6PropertyChange
        cbbSchedule2Mode6.setEnabled(Schedule2Time6.getSelected());
    }//GEN-LAST:event_Schedule2Time6PropertyChange

    private void Schedule2Time5PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule2Time5PropertyChange
        cbbSchedule2Mode5.setEnabled(Schedule2Time5.getSelected());
    }//GEN-LAST:event_Schedule2Time5PropertyChange

    private void Schedule2Time4PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule2Time4PropertyChange
        cbbSchedule2Mode4.setEnabled(Schedule2Time4.getSelected());
    }//GEN-LAST:event_Schedule2Time4PropertyChange

    private void Schedule2Time3PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule2Time3PropertyChange
        cbbSchedule2Mode3.setEnabled(Schedule2Time3.getSelected());
    }//GEN-LAST:event_Schedule2Time3PropertyChange

    private void Schedule2Time2PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule2Time2PropertyChange
        cbbSchedule2Mode2.setEnabled(Schedule2Time2.getSelected());
    }//GEN-LAST:event_Schedule2Time2PropertyChange

    private void Schedule2Time1PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule2Time1PropertyChange
        cbbSchedule2Mode1.setEnabled(Schedule2Time1.getSelected());
    }//GEN-LAST:event_Schedule2Time1PropertyChange

    private void Schedule2Time0PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule2Time0PropertyChange
        cbbSchedule2Mode0.setEnabled(Schedule2Time0.getSelected());
    }//GEN-LAST:event_Schedule2Time0PropertyChange

    private void Schedule1Time6PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule1Time6PropertyChange
        cbbSchedule1Mode6.setEnabled(Schedule1Time6.getSelected());
    }//GEN-LAST:event_Schedule1Time6PropertyChange

    private void Schedule1Time5PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule1Time5PropertyChange
        cbbSchedule1Mode5.setEnabled(Schedule1Time5.getSelected());
    }//GEN-LAST:event_Schedule1Time5PropertyChange

    private void Schedule1Time4PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule1Time4PropertyChange
        cbbSchedule1Mode4.setEnabled(Schedule1Time4.getSelected());
    }//GEN-LAST:event_Schedule1Time4PropertyChange

    private void Schedule1Time3PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule1Time3PropertyChange
        cbbSchedule1Mode3.setEnabled(Schedule1Time3.getSelected());
    }//GEN-LAST:event_Schedule1Time3PropertyChange

    private void Schedule1Time2PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule1Time2PropertyChange
        cbbSchedule1Mode2.setEnabled(Schedule1Time2.getSelected());
    }//GEN-LAST:event_Schedule1Time2PropertyChange

    private void Schedule1Time1PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule1Time1PropertyChange
        cbbSchedule1Mode1.setEnabled(Schedule1Time1.getSelected());
    }//GEN-LAST:event_Schedule1Time1PropertyChange

    /**
     * Schedule 1 Sunday handler; the thirteen handlers above differ only in which spinner and
     * combo they pair.
     */
    private void Schedule1Time0PropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_Schedule1Time0PropertyChange
        cbbSchedule1Mode0.setEnabled(Schedule1Time0.getSelected());
    }//GEN-LAST:event_Schedule1Time0PropertyChange

    /**
     * Sets panel visibility from the selected main mode. Mode 4 shows the scheduler and, subject
     * to the slot check, the limits; mode 5 shows only the limits; any other mode hides both. It
     * skips all of this while the combo is disabled, but always resizes.
     */
    private void cbbPowerControlModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbbPowerControlModeActionPerformed
        // Get the selected Power Control Mode Item
        if (cbbPowerControlMode.isEnabled())
        {
            // getItemAt returns null for the index -1 of an empty or unselected combo, which the
            // null check below then treats as no change.
            Object object = cbbPowerControlMode.getItemAt(cbbPowerControlMode.getSelectedIndex());
            if (object != null && object instanceof ScciPageBase.ComboBoxScciItem) {
                ScciPageBase.ComboBoxScciItem BoxItem = (ScciPageBase.ComboBoxScciItem)object;
                if (BoxItem !=null) {
                    switch (BoxItem.getScciEnum()) {
                        // The limit panel is shown first, and the scheduler check may hide it
                        // again when no slot uses power limit. Outside the init phase this gives
                        // the right final state; during the init phase the check is skipped, so
                        // the panel stays shown until onLoadPageFinished runs the check.
                        case 4: // Time-Scheduled Controlled (only available in Main Power Schedule)
                            PanelPowerScheduler.setVisible(true);
                            PanelPowerLimits.setVisible(true); // for power limit options needed in scheduling mode
                            enablePowerLimitOptionForScheduler();  // possibly hide power limit panel again
                            break;
                        // Power limit mode needs the limit fields but no schedule.
                        case 5: // Power Limit
                            PanelPowerScheduler.setVisible(false);
                            PanelPowerLimits.setVisible(true);
                            break;
                        // Covers the OS-controlled, low-noise and minimum-consumption modes as
                        // well as any enum not listed.
                        default:
                            PanelPowerScheduler.setVisible(false);
                            PanelPowerLimits.setVisible(false);
                            break;
                    }
                }
            }
        }
        // Runs even when the combo is disabled or the selection is not a mode item, so the page
        // size follows any visibility change made elsewhere.
        adjustPreferredSize();
    }//GEN-LAST:event_cbbPowerControlModeActionPerformed

    /**
     * Converts the limit text only when the new unit differs from what lblPowerLimitUnit says the
     * field holds. Re-selecting the current unit, or a selection fired while the label already
     * matches, leaves the value unchanged. Example: 1000 W becomes round(3413.0) = 3413 BTU, and
     * switching back gives 3413 / 3.413 = 1000 W.
     */
    private void cbbPowerMonitoringUnitsActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbbPowerMonitoringUnitsActionPerformed
        if (0 == cbbPowerMonitoringUnits.getSelectedIndex()) {
            // Convert from BTU to Watt
            if ( (ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_BTU")).equals(lblPowerLimitUnit.getText())) {
                // The text is expected to be an integer; Integer.valueOf throws
                // NumberFormatException otherwise, before the field or the label are touched.
                String txtValue = txtPowerLimit.getText();
                txtPowerLimit.setText(Integer.toString(BtuToWatt(Integer.valueOf(txtValue)).intValue()));
                lblPowerLimitUnit.setText(ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_Watt"));
                // The label, bounds and unit text are updated together so that the next unit
                // change sees the right starting unit.
                updatePowerLimitLabel(true);
            }
        }
        else {
            // Convert from Watt to BTU
            if ( (ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_Watt")).equals(lblPowerLimitUnit.getText())) {
                String txtValue = txtPowerLimit.getText();
                // Rounding to whole units may move a value by one step on a round trip; for
                // example 1 W becomes 3 BTU, and 3 BTU becomes round(0.879) = 1 W.
                txtPowerLimit.setText(Integer.toString(WattToBtu(Integer.valueOf(txtValue)).intValue()));
                lblPowerLimitUnit.setText(ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_BTU"));
                updatePowerLimitLabel(false);
            }
        }
    }//GEN-LAST:event_cbbPowerMonitoringUnitsActionPerformed

    private void cbbScheduleModeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbbScheduleModeActionPerformed

        // Any schedule slot change re-runs the panel check. That check only acts in the
        // time-scheduled main mode and outside the init phase.
        enablePowerLimitOptionForScheduler();
    }//GEN-LAST:event_cbbScheduleModeActionPerformed

    /**
     * Converts Watt to BTU by multiplying by 3.413 and rounding to the nearest integer. Example:
     * 250 becomes 853.25, which gives 853. Zero returns 0 without any arithmetic. A null argument
     * throws NullPointerException on unboxing.
     */
    Integer WattToBtu(Integer Watt) {
        Integer converted_value = 0;
        if (Watt.intValue() != 0) {
            float WattValue = Watt.intValue();
            // The multiplication is done in double, and the result is narrowed to float before
            // Math.round(float) gives an int, which is autoboxed into the Integer result.
            float BtuValue = (float)(WattValue * 3.413);
            converted_value = Math.round(BtuValue);
        }
        return converted_value;
    }

    /**
     * Inverse of WattToBtu: divides by 3.413 and rounds to the nearest integer. Example: 853 /
     * 3.413 = 249.93, which gives 250, so a Watt value survives a round trip through BTU here.
     * Zero returns 0.
     */
    Integer BtuToWatt(Integer Btu) {
        Integer converted_value = 0;
        if (Btu.intValue() != 0) {
            float BtuValue = Btu.intValue();
            float WattValue = (float)(BtuValue / 3.413);
            converted_value = Math.round(WattValue);
        }
        return converted_value;
    }


    // Variables declaration//GEN-BEGIN:variables
    private SVPanel PanelPowerLimits;
    /**
     * Shown only in the time-scheduled main mode, and hidden again by every other mode.
     */
    private SVPanel PanelPowerScheduler;
    /**
     * Schedule 1 day spinners, Sunday through Saturday as suffixes 0..6. Each one's selected state
     * gates the same-day cbbSchedule1Mode combo, and its value is linked under 0x1A02 with the
     * suffix as object index.
     */
    private SVTimeSpinner Schedule1Time0;
    private SVTimeSpinner Schedule1Time1;
    private SVTimeSpinner Schedule1Time2;
    private SVTimeSpinner Schedule1Time3;
    private SVTimeSpinner Schedule1Time4;
    private SVTimeSpinner Schedule1Time5;
    private SVTimeSpinner Schedule1Time6;
    /**
     * Schedule 2 day spinners, linked under 0x1A03 and gating the cbbSchedule2Mode combos in the
     * same way.
     */
    private SVTimeSpinner Schedule2Time0;
    private SVTimeSpinner Schedule2Time1;
    private SVTimeSpinner Schedule2Time2;
    private SVTimeSpinner Schedule2Time3;
    private SVTimeSpinner Schedule2Time4;
    private SVTimeSpinner Schedule2Time5;
    private SVTimeSpinner Schedule2Time6;
    private SVComboBox cbbAction;
    /**
     * Holds the five mode items linked in initPage. It is replaced by a single not-supported text
     * and disabled when loading reports the mode value as failed, and getModifiedStoreData reads
     * its enabled state.
     */
    private SVComboBox cbbPowerControlMode;
    /**
     * Index 0 Watt, index 1 BTU. The index alone decides the unit in getComponentText and
     * updatePowerLimit.
     */
    private SVComboBox cbbPowerMonitoringUnits;
    /**
     * Fourteen schedule mode combos, seven per schedule, each using the four scheduler values
     * 1,6,2,5 before any low-noise removal.
     */
    private SVComboBox cbbSchedule1Mode0;
    private SVComboBox cbbSchedule1Mode1;
    private SVComboBox cbbSchedule1Mode2;
    private SVComboBox cbbSchedule1Mode3;
    private SVComboBox cbbSchedule1Mode4;
    private SVComboBox cbbSchedule1Mode5;
    private SVComboBox cbbSchedule1Mode6;
    private SVComboBox cbbSchedule2Mode0;
    private SVComboBox cbbSchedule2Mode1;
    private SVComboBox cbbSchedule2Mode2;
    private SVComboBox cbbSchedule2Mode3;
    private SVComboBox cbbSchedule2Mode4;
    private SVComboBox cbbSchedule2Mode5;
    private SVComboBox cbbSchedule2Mode6;
    private SVCheckBox chkDynamic;
    private SVCheckBox chkEnablePowerMonitoring;
    private SVLabel jLabel1;
    private SVLabel jLabel2;
    private SVLabel lblDynamic;
    private SVLabel lblGracePeriod;
    private SVLabel lblPowerControlMode;
    /**
     * Its text is rebuilt by updatePowerLimitLabel to show the allowed range in the unit
     * displayed.
     */
    private SVLabel lblPowerLimit;
    /**
     * Its text doubles as state: cbbPowerMonitoringUnitsActionPerformed compares it with the unit
     * resource strings to tell which unit txtPowerLimit currently holds.
     */
    private SVLabel lblPowerLimitUnit;
    private SVLabel lblWarningThreshold;
    private SVLabel sVLabel1;
    private SVLabel sVLabel5;
    private SVLabel sVLabel6;
    private SVLabel sVLabel7;
    private SVLabel sVLabel8;
    private SVPanel sVPanel1;
    private SVTextField txtGracePeriod;
    /**
     * Holds the limit in the displayed unit; getComponentText turns a BTU value back into Watt,
     * and the link's min and max bounds are set in the unit shown.
     */
    private SVTextField txtPowerLimit;
    private SVTextField txtWarningThreshold;
    // End of variables declaration//GEN-END:variables
}
