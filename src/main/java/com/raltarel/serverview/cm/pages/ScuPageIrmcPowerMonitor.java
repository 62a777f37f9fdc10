/*
 * Drives a settings page for power monitoring: control mode, display unit and enable switch, two
 * weekly schedules of per-day time spinners with mode combos, and power-limit fields, each bound
 * to a config value ID in initPage. getInputRequestData asks for 0x0C41/2 before the base
 * requests, then 0x0931 and 0x0930. OnComponentReplyData keeps the two power numbers and strips
 * low-noise items when 0x0C41/2 is not 1. onLoadPageFinished may then disable the mode combo,
 * clears InitPhase (which holds back scheduler checks during loading), and refreshes the limit
 * text, label and panels. The limit is loaded in watts and shown in watts or BTU (factor 3.413).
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
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serverview.misc.devag.scciconfig.ScciPageBase;
import serverview.misc.devag.swing.ComponentLink;

public class ScuPageIrmcPowerMonitor extends CmPageBase {

    private static final long serialVersionUID = 1L;

    /**
     * Latest current-power reading taken from a 0x0931 reply, in watts. It stays 0 until a reply
     * with data arrives. A value of 0 makes updatePowerLimitLabel treat the lower bound of the
     * power limit as unknown, so no minimum is shown or set.
     */
    private int CurrentPower = 0;
    /**
     * Maximum power limit from a 0x0930 reply, in watts. It is used as the upper bound shown in
     * the power-limit label and set on the text field's link. A value of 0 means no reading was
     * received, so no upper bound is applied.
     */
    private int MaxPowerLimit = 0;

    /**
     * Set again at each reply and cleared only in onLoadPageFinished. While it is true,
     * enablePowerLimitOptionForScheduler returns at once. Combo events fired while items are
     * loaded or rebuilt therefore neither toggle the power-limit panel nor resize the page.
     */
    private boolean InitPhase = true;

    /**
     * Entry i belongs with m_PowerModeCSVvalues[i], so the two arrays must keep the same length
     * and order. initPage relies on that when it links item index i of the mode combo to value i.
     */
    String[] m_PowerModeStrings =
    {
        ResourceStrings.getString("PageIrmcPowerMonitor_PowerControlMode_Disabled"),
        ResourceStrings.getString("PageIrmcPowerMonitor_PowerControlMode_MaxPerformance"),
        ResourceStrings.getString("PageIrmcPowerMonitor_PowerControlMode_LowNoise"),
        ResourceStrings.getString("PageIrmcPowerMonitor_PowerControlMode_MinConsumptione"),
        ResourceStrings.getString("PageIrmcPowerMonitor_PowerControlMode_TimeScheduled"),
        ResourceStrings.getString("PageIrmcPowerMonitor_PowerControlMode_PowerLimit")
    };
    /**
     * Config values written for each mode, in combo order: Disabled 0, MaxPerformance 1, LowNoise
     * 6, MinConsumption 2, TimeScheduled 4, PowerLimit 5. Elsewhere the numbers 4, 5 and 6 are
     * compared against getScciEnum() to spot the scheduled, power-limit and low-noise items, so
     * changing these values changes those checks too.
     */
    int[] m_PowerModeCSVvalues = { 0, 1, 6, 2, 4, 5 };

    /**
     * Both sizes are one less than the full mode list because the constructor drops exactly one
     * entry, the one with value 4. A second entry with value 4 would leave an unfilled last slot.
     * Removing the value 4 entry would make the constructor's copy loop run past the end of these
     * arrays.
     */
    String[] m_SchedulerStrings = new String[m_PowerModeStrings.length-1];
    int[] m_SchedulerCSVvalues= new int[m_PowerModeCSVvalues.length-1];

    /**
     * Constructor, creates GUI, and create shared data for combo box values
     */
    public ScuPageIrmcPowerMonitor() {
        // Creates GUI
        initComponents();
        
        // Create shared data to set items (and IDs) for all power mode combo boxes
        int nrItems = m_PowerModeCSVvalues.length;
        // j counts only copied entries, so the scheduler arrays stay packed. With the current
        // tables the result is five slots: Disabled 0, MaxPerformance 1, LowNoise 6,
        // MinConsumption 2, PowerLimit 5.
        int j=0;
        for(int i=0; i < nrItems; i++) {
            // Exclude "TimeScheduled" from scheduler combo items
            if (m_PowerModeCSVvalues[i] != 4) {
                // Strings and values are copied at the same j, so scheduler index k still pairs
                // text k with value k. addComboboxLink depends on this when it links combo item k
                // to m_SchedulerCSVvalues[k].
                m_SchedulerStrings[j] = m_PowerModeStrings[i];
                m_SchedulerCSVvalues[j] = m_PowerModeCSVvalues[i];
                j++;
            }
        }
        // Point the shared data for all the combo boxes for setting content
        cbbPowerControlMode.setModel(new javax.swing.DefaultComboBoxModel(m_PowerModeStrings));
        // All fourteen schedule combos get a model built from the same five scheduler texts, so
        // their item indices match m_SchedulerCSVvalues; only the mode combo lists TimeScheduled.
        // These calls replace the placeholder models set in initComponents, which exist only until
        // this point.
        cbbSchedule1Mode0.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule1Mode1.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule1Mode2.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule1Mode3.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule1Mode4.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule1Mode5.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule1Mode6.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule2Mode0.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule2Mode1.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule2Mode2.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule2Mode3.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule2Mode4.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule2Mode5.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));
        cbbSchedule2Mode6.setModel(new javax.swing.DefaultComboBoxModel(m_SchedulerStrings));

        // Unit item order is fixed by initPage, which links index 0 to value 0 and index 1 to
        // value 1. The handlers also read index 0 as Watt and index 1 as BTU. Reordering these
        // strings would swap the unit shown against the one stored.
        cbbPowerMonitoringUnits.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
            ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_Watt"),
            ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_BTU")
        }));
        
        // The three action texts replace the four placeholder items that initComponents put into
        // cbbAction. Their order is the index order linked to 0x1A0B in initPage.
        cbbAction.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
            ResourceStrings.getString("PageIrmcPowerMonitor_PowerLimit_ActionContinue"),
            ResourceStrings.getString("PageIrmcPowerMonitor_PowerLimit_ActionShutdown"),
            ResourceStrings.getString("PageIrmcPowerMonitor_PowerLimit_ActionPowerOff")}));
    }

    /**
     * Init Page - links the page components to their config space values.
     *
     * @return boolean true if success
     */
    @Override
    public boolean initPage() {
        // updatePowerLimitLabel later calls getComponentLink(txtPowerLimit) and uses the result
        // directly. txtPowerLimit must therefore be linked here before any load completes.
        AddItemConfigSpaceLink(chkEnablePowerMonitoring, 0x1A01, 0, true);
        // Adds one link per mode item: item i of cbbPowerControlMode is tied to value
        // m_PowerModeCSVvalues[i] of 0x1A00. Selecting PowerLimit (index 5) stores 5, and
        // selecting LowNoise (index 2) stores 6. This is the same pattern that addComboboxLink
        // wraps for the schedule combos.
        for(int i=0; i < m_PowerModeCSVvalues.length; i++) {
            AddItemConfigSpaceLink(cbbPowerControlMode, 0x1A00, 0, 0, i, m_PowerModeCSVvalues[i]);
        }
        // Units use 0x1130 with item 0 mapped to value 0 and item 1 to value 1. The stored number
        // therefore equals the combo index that getComponentText, updatePowerLimit and the units
        // handler test against.
        AddItemConfigSpaceLink(cbbPowerMonitoringUnits, 0x1130, 0, 0, 0, 0);
        AddItemConfigSpaceLink(cbbPowerMonitoringUnits, 0x1130, 0, 0, 1, 1);
        
        // Schedule 1 modes go to 0x1A04 and schedule 2 modes to 0x1A05, with objectId 0 to 6
        // matching the Sunday-to-Saturday order of the spinners set up in initComponents. Each
        // combo gets five item links, one per entry of m_SchedulerCSVvalues.
        addComboboxLink(cbbSchedule1Mode0, 0x1A04, 0, 0, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule1Mode1, 0x1A04, 1, 0, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule1Mode2, 0x1A04, 2, 0, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule1Mode3, 0x1A04, 3, 0, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule1Mode4, 0x1A04, 4, 0, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule1Mode5, 0x1A04, 5, 0, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule1Mode6, 0x1A04, 6, 0, m_SchedulerCSVvalues);

        addComboboxLink(cbbSchedule2Mode0, 0x1A05, 0, 0, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule2Mode1, 0x1A05, 1, 0, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule2Mode2, 0x1A05, 2, 0, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule2Mode3, 0x1A05, 3, 0, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule2Mode4, 0x1A05, 4, 0, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule2Mode5, 0x1A05, 5, 0, m_SchedulerCSVvalues);
        addComboboxLink(cbbSchedule2Mode6, 0x1A05, 6, 0, m_SchedulerCSVvalues);

        // Schedule 1 day times use 0x1A02 and schedule 2 times use 0x1A03, indexed 0 to 6 in the
        // same day order as the mode combos. The time and mode of one day therefore share an
        // objectId across the paired IDs.
        AddItemConfigSpaceLink(Schedule1Time0, 0x1A02, 0);
        AddItemConfigSpaceLink(Schedule1Time1, 0x1A02, 1);
        AddItemConfigSpaceLink(Schedule1Time2, 0x1A02, 2);
        AddItemConfigSpaceLink(Schedule1Time3, 0x1A02, 3);
        AddItemConfigSpaceLink(Schedule1Time4, 0x1A02, 4);
        AddItemConfigSpaceLink(Schedule1Time5, 0x1A02, 5);
        AddItemConfigSpaceLink(Schedule1Time6, 0x1A02, 6);
        AddItemConfigSpaceLink(Schedule2Time0, 0x1A03, 0);
        AddItemConfigSpaceLink(Schedule2Time1, 0x1A03, 1);
        AddItemConfigSpaceLink(Schedule2Time2, 0x1A03, 2);
        AddItemConfigSpaceLink(Schedule2Time3, 0x1A03, 3);
        AddItemConfigSpaceLink(Schedule2Time4, 0x1A03, 4);
        AddItemConfigSpaceLink(Schedule2Time5, 0x1A03, 5);
        AddItemConfigSpaceLink(Schedule2Time6, 0x1A03, 6);

        // This link is narrowed later. Whenever the readings are non-zero, updatePowerLimitLabel
        // calls setMinValue and setMaxValue on it with the current power and the maximum limit,
        // converted to BTU when that unit is selected.
        AddItemConfigSpaceLink(txtPowerLimit, 0x1A06, 0, 0x0000, 0x0000, 0xFFFF);
        // Warning threshold and grace period carry fixed numbers here (80, 70, 100 and 5, 0, 600).
        // The layout places these fields beside the percent and minutes unit labels.
        AddItemConfigSpaceLink(txtWarningThreshold, 0x1A09, 0, 80, 70, 100);
        AddItemConfigSpaceLink(txtGracePeriod, 0x1A0A, 0, 5, 0, 600);
        AddItemConfigSpaceLink(cbbAction, 0x1A0B, 0, 0);
        
        AddItemConfigSpaceLink(chkDynamic, 0x1A08, 0, true);

        // Returns true unconditionally; none of the link calls above is checked for failure.
        return true;
    }
    
    /**
     * Adds one link per entry of values, tying item index k of the combo to values[k] under the
     * same valueId and objectId. values must list the numbers in the combo's item order. An empty
     * array leaves the combo without item links.
     */
    private void addComboboxLink( JComboBox combobox, int valueId, int objectId, int initialValue, int[] values ) {
        int index = 0;
        for( int value : values ) {
            AddItemConfigSpaceLink( combobox, valueId, objectId, initialValue, index++, value );
        }
    }

    @Override
    public Vector<SIP> getInputRequestData() {
        // The vector holds the 0x0C41 extension 2 query first, then every request from the base
        // page, then 0x0931 and 0x0930. OnComponentReplyData recognises the replies to the three
        // extra queries by opcode and extension, not by position.
        Vector<SIP> requestSips = new Vector<>();
        // get CSV version for "low noise" feature available check
        requestSips.add(new SIP(0x0C41, 2));
        // The base page's requests are appended whole, so whatever it asks for is still loaded
        // alongside the three page-specific queries.
        requestSips.addAll(super.getInputRequestData());
        // Query current power value from firmware
        requestSips.add(new SIP(0x0931));
        // Query maximum power limit from firmware
        requestSips.add(new SIP(0x0930));
        return requestSips;
    }

    @Override
    protected boolean OnComponentReplyData(SIP ReplyData, Vector<SIP> requestSips) {
        // Returns true only for the three queries added in getInputRequestData. Any other opcode,
        // or 0x0C41 with another extension, returns false, so the reply is reported as not handled
        // by this page.
        boolean replyHandled = true;
        
        // Reset on every reply, not just the first. A reload after onLoadPageFinished therefore
        // suppresses scheduler checks again until the next onLoadPageFinished clears the flag.
        InitPhase = true;
        switch (ReplyData.OpCode()) {
            // Opcodes are compared in decimal: 2352 is 0x0930, 2353 is 0x0931 and 3137 is 0x0C41,
            // matching the hexadecimal queries built in getInputRequestData.
            case 2352: // 0x0930
                if (ReplyData.HasData()) {
                    // The value is cast to int. A reply without data leaves the previous number in
                    // place, which is 0 on a fresh page and keeps that bound marked as unknown.
                    MaxPowerLimit = (int)ReplyData.DataValue();
                }
                break;

            case 2353: // 0x0931
                if (ReplyData.HasData()) {
                    CurrentPower = (int) ReplyData.DataValue();
                }
                break;

            case 3137: // 0x0C41
                switch (ReplyData.OpCodeExt()) {
                    case 2: // 0x0C41/0x2 - PowerMonitoringCSV
                        // Defaults to unsupported, so both a missing value and any value other
                        // than 1 lead to removing the low-noise items. Only a reply carrying
                        // exactly 1 keeps them.
                        boolean lowNoiseModeSupported = false;
                        if (ReplyData.HasData()) {
                            lowNoiseModeSupported = ReplyData.DataValue() == 1;
                        }

                        if (lowNoiseModeSupported == false ) {
                            SVTrace.print( 2, "Low noise mode not available - remove this mode from the combo box items" );
                            // Runs during reply handling, while InitPhase is true. Action events
                            // from the schedule combos being rebuilt therefore reach
                            // enablePowerLimitOptionForScheduler only to return at once.
                            removeLowNoiseModeItems();
                        }
                        break;

                    default:
                        replyHandled = false;
                        break;
                }
                break;
                
            default:
                replyHandled = false;
                break;
        }

        return replyHandled;
    }

    @Override
    public void onLoadPageFinished(Vector<SIP> Requests) {
        for (int i = 0; i < Requests.size(); i++) {
            SIP Sip = Requests.get(i);
            // Only requests with status 25 on opcode 0xE001 are examined. Of those, only extension
            // 0x1A00, the power mode value, changes the page; other statuses and extensions are
            // ignored.
            if (25 == Sip.Status() && 0xE001 == Sip.OpCode()) {
                switch (Sip.OpCodeExt()) {
                    case 0x1A00: // power mode
                        // Disable and clear combo box contents if feature not supported by system
                        DefaultComboBoxModel model = (DefaultComboBoxModel)cbbPowerControlMode.getModel();
                        // The cast to DefaultComboBoxModel holds because the constructor installed
                        // one. The items are replaced by a single not-supported text, a plain
                        // string rather than a ComboBoxScciItem. The mode handler and
                        // enablePowerLimitOptionForScheduler then find no mode enum in the combo.
                        model.removeAllElements();
                        model.addElement(ResourceStrings.getString("PageIrmcPowerMonitor_PowerControlMode_NotSupported"));
                        // Disabling cbbPowerControlMode also makes getModifiedStoreData return an
                        // empty vector, so no value on the page is stored while this state lasts.
                        // The units combo is disabled along with it.
                        cbbPowerControlMode.setEnabled(false);
                        cbbPowerMonitoringUnits.setEnabled(false);
                        break;
                }
            }
        }
        
        // InitPhase must be cleared before the scheduler check below. Otherwise
        // enablePowerLimitOptionForScheduler would return at once, and the power-limit panel would
        // keep whatever visibility the mode handler gave it during loading.
        InitPhase = false;
        // Rewrites the power-limit text from the loaded watt value in the unit now selected. It
        // also fills the label's min/max range from the CurrentPower and MaxPowerLimit received in
        // the replies.
        updatePowerLimit();

        // With the mode set to TimeScheduled, this hides the power-limit panel unless some
        // schedule combo selects PowerLimit. In any other mode it changes nothing.
        enablePowerLimitOptionForScheduler();
    }
    
    /**
     * Rebuilds each mode combo without its low-noise item (enum 6), keeping the remaining items in
     * their order. For example, a schedule combo holding enums 0, 1, 6, 2, 5 ends with 0, 1, 2, 5.
     * If a combo appears in more than one map entry, later passes find no enum 6 left and re-add
     * the same items, so the result does not change.
     */
    private void removeLowNoiseModeItems() {
        // Scans ComponentMap's link entries rather than the fields, so a combo that has no entry
        // there is not rebuilt.
        for(ComponentLink componentLink : ComponentMap.getComponetLinkEntries()) {
            // Check if combo box
            Component component = componentLink.getComponent();
            // Matches the mode combo and all fourteen schedule combos by identity; the units and
            // action combos are left alone.
            if( component == cbbPowerControlMode ||
                component == cbbSchedule1Mode0 || component == cbbSchedule1Mode1 ||
                component == cbbSchedule1Mode2 || component == cbbSchedule1Mode3 ||
                component == cbbSchedule1Mode4 || component == cbbSchedule1Mode5 ||
                component == cbbSchedule1Mode6 || component == cbbSchedule2Mode0 ||
                component == cbbSchedule2Mode1 || component == cbbSchedule2Mode2 ||
                component == cbbSchedule2Mode3 || component == cbbSchedule2Mode4 ||
                component == cbbSchedule2Mode5 || component == cbbSchedule2Mode6 ) {

                // Every cast happens before removeAllItems. An item that is not a ComboBoxScciItem
                // makes a cast throw while the combo still has all its items; the exception is
                // logged and the loop moves to the next entry. The assert is checked only when
                // assertions are enabled.
                try { // prevent exceptions to be thrown above
                    // Save current items and remove them from component
                    JComboBox ComboBox = (JComboBox) component;
                    int ItemCount = ComboBox.getItemCount();
                    ScciPageBase.ComboBoxScciItem[] SavedItems = new ScciPageBase.ComboBoxScciItem[ItemCount];
                    // Copies items in display order, so the re-add below keeps the original order
                    // minus the enum 6 item.
                    for (int j=0; j<ItemCount; j++) {
                        Object object = ComboBox.getItemAt(j);
                        assert( object instanceof ScciPageBase.ComboBoxScciItem );
                        SavedItems[j] = (ScciPageBase.ComboBoxScciItem)object;
                    }
                    // Clearing and re-adding can change the selection and fire action events. For
                    // the schedule combos, those events reach a check that is blocked while
                    // InitPhase is true.
                    ComboBox.removeAllItems();

                    // Re-add combobox items without the low noise mode item
                    for (ScciPageBase.ComboBoxScciItem item : SavedItems) {
                        if (item.getScciEnum() != 6) {  // 6 = low noise mode
                            ComboBox.addItem(item);
                        }
                    }
                }
                catch( Exception e ) {
                    SVTrace.printError( "## Exception while applying combo box limitations: " + e );
                }
            }
        }
    }
    
    /**
     * Override get data to store - if combo box not supported by system set empty
     */
    @Override
    public Vector<SIP> getModifiedStoreData(boolean modifiedOnly) {
        // When onLoadPageFinished has disabled the mode combo, an empty vector is returned for
        // both modified-only and full requests, so nothing on the page is written. Otherwise the
        // base class builds the store data.
        if( cbbPowerControlMode.isEnabled() ) {
            return super.getModifiedStoreData(modifiedOnly);
        }
        return new Vector<>();
    }

    /**
     * Set special text for power limit text box (convert to watts if necessary).
     * 
     * @param component One of the components managed by this page.
     * @return Text to show in the component.
     */
    @Override
    protected String getComponentText(Component component) {
        // Returns null for every component except txtPowerLimit while BTU (index 1) is selected.
        // In that case the field text is read as BTU and returned in watts. For example, text 1024
        // gives 1024 / 3.413 = 300.03, rounded to 300. Non-numeric text makes Integer.valueOf
        // throw NumberFormatException.
        String text = null;
        
        if( component == txtPowerLimit && 1 == cbbPowerMonitoringUnits.getSelectedIndex() ) {
            // Convert BTU to Watt
            Integer btuValue = Integer.valueOf(txtPowerLimit.getText());
            // Divides in double, narrows to float and rounds to the nearest int. Unlike BtuToWatt
            // there is no zero shortcut, but an input of 0 still yields 0.
            float WattValue = (float) (btuValue / 3.413);
            text = Integer.toString( Math.round(WattValue) );
        }
        
        return text;
    }

    /**
     * Update power limit text box based on selected units (convert necessary).
     * Also update the label for power limit min/max values.
     */
    void updatePowerLimit() {
        // updatePowerLimitLabel, called at the end, fetches this same link and needs it to exist.
        // If it is null here, only the text update is skipped.
        ComponentLink componentLink = getComponentLink(txtPowerLimit);
        // Index 0 of the units combo is Watt. Any other index, including -1 when nothing is
        // selected, takes the BTU branch.
        boolean bShowInWatt = (0 == cbbPowerMonitoringUnits.getSelectedIndex());

        if( bShowInWatt ) {
            //If power value is already in Watt On startup.
            if (componentLink != null && componentLink.LoadedValue != null) {
                // LoadedValue is treated as watts and shown unchanged in this branch. A
                // LoadedValue that is not an Integer leaves the text as it was, but the unit label
                // below is still switched.
                SVTextField txtField = (SVTextField) componentLink.getComponent();
                if( componentLink.LoadedValue instanceof Integer ) {
                    txtField.setText(Integer.toString((Integer)componentLink.LoadedValue));
                }
            }
            // Change label to Watt - user manipulated units.
            lblPowerLimitUnit.setText(ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_Watt"));
        } else {
            //If power value is in BTU On startup and when user select BTU.
            if (componentLink != null && componentLink.LoadedValue != null) {
                SVTextField txtField = (SVTextField) componentLink.getComponent();
                if( componentLink.LoadedValue instanceof Integer ) {
                    // For example, a loaded 300 W shows as 300 * 3.413 = 1023.9, rounded to 1024.
                    txtField.setText(Integer.toString(WattToBtu((Integer)componentLink.LoadedValue)));
                }
            }
            // Change label to BTU - user manipulated units.
            lblPowerLimitUnit.setText(ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_BTU"));
        }

        // If value changed (by switching units) we need update label for min/max info.
        updatePowerLimitLabel(bShowInWatt);
    }
    
    /**
     * Update power limit label for min and max power limit values.
     * 
     * @param bShowInWatt true if power mode units currently set to Watt
     */
    private void updatePowerLimitLabel( boolean bShowInWatt ) {
        // Both readings are kept in watts and converted on each call, so switching units back and
        // forth never compounds rounding in CurrentPower or MaxPowerLimit.
        ComponentLink componentLink = getComponentLink( txtPowerLimit );
        String text = ResourceStrings.getString( "PageIrmcPowerMonitoring_PowerLimits_PowerLimit" );

        // Zero stays zero after WattToBtu, so the checks below treat a missing reading the same
        // way in both units.
        int tmpCurrentPower = (bShowInWatt ? CurrentPower : WattToBtu(CurrentPower));
        int tmpMaxPowerLimit = (bShowInWatt ? MaxPowerLimit : WattToBtu(MaxPowerLimit));

        // For example, in BTU with CurrentPower 100 and MaxPowerLimit 400: 341.3 rounds to 341 and
        // 1365.2 rounds to 1365. The label then ends with (341-1365): and the link's bounds become
        // 341 and 1365.
        if (tmpCurrentPower != 0 && tmpMaxPowerLimit != 0) {
            // Both min and max information available
            text += " (" + tmpCurrentPower + "-" + tmpMaxPowerLimit + "):";
            // The bounds are passed in the unit currently shown, so after a unit switch they
            // follow the converted numbers.
            componentLink.setMinValue(tmpCurrentPower);
            componentLink.setMaxValue(tmpMaxPowerLimit);
        } else if (tmpCurrentPower != 0 ) {
            // only min value available
            text += " (>=" + tmpCurrentPower + "):";
            // Only the known bound is set here; the other bound is not touched and keeps whatever
            // an earlier call left on the link.
            componentLink.setMinValue(tmpCurrentPower);
        } else if (tmpMaxPowerLimit != 0) {
            // only max value available
            text += " (<=" + tmpMaxPowerLimit + "):";
            componentLink.setMaxValue(tmpMaxPowerLimit);
        } else {
            // no min/max info available
            text += ":";
        }
        
        // The label is rebuilt from the resource string each time, so repeated calls do not stack
        // range suffixes.
        lblPowerLimit.setText( text );
    }
    
    /**
     * Check if the specified combo box is set to power limit mode
     * 
     * @param combo Combo box
     * @return Power limit mode or not
     */
    boolean isPowerLimitSet( JComboBox combo ) {
        // Reads the combo's current selection; placeholder strings and a null selection give
        // false. The selected item counts even when the combo is disabled because its day spinner
        // is not selected.
        boolean isPowerLimit = false;
        Object object = combo.getSelectedItem();
        if( object != null && object instanceof ScciPageBase.ComboBoxScciItem ) {
            ScciPageBase.ComboBoxScciItem boxItem = (ScciPageBase.ComboBoxScciItem) object;
            // 5 is the PowerLimit value in m_SchedulerCSVvalues; a combo still holding plain
            // strings never matches.
            if( boxItem != null && boxItem.getScciEnum() == 5 ) { // 5: Limit Power Consumption
                SVTrace.print(3, "Power limit mode set in schedule mode combo box \"" + combo.getName() + "\"" );
                isPowerLimit = true;
            }
        }
        return isPowerLimit;
    }

    /**
     * For the scheduler modes, if Power Monitoring, Limit Power Consumption mode is selected, 
     * the Power Limits panel should also be displayed: in "TimeScheduled" mode the Power Limits
     * panel is visible only if any of the time/day windows define Power Limit mode.
     */
    void enablePowerLimitOptionForScheduler() {
        // Does nothing while InitPhase is true or when the mode is anything other than
        // TimeScheduled. In those cases the power-limit panel's visibility is left as
        // cbbPowerControlModeActionPerformed set it.
        if ( !InitPhase ) {
            //check power control mode Mode is Time scheduled or not.
            boolean scheduleMode = false;
            // Once onLoadPageFinished has replaced the items with the not-supported string, the
            // selection is not a ComboBoxScciItem and scheduleMode stays false.
            Object object = cbbPowerControlMode.getSelectedItem();
            if( object != null && object instanceof ScciPageBase.ComboBoxScciItem ) {
                ScciPageBase.ComboBoxScciItem boxItem = (ScciPageBase.ComboBoxScciItem) object;
                // 4 is the TimeScheduled value from m_PowerModeCSVvalues. It never appears in the
                // schedule combos, which were built without it.
                if( boxItem != null && boxItem.getScciEnum() == 4 ) { // 4: TimeScheduled
                    SVTrace.print(3, "Power consumption mode set schedule mode" );
                    scheduleMode = true;
                }
            }
            
            if( scheduleMode ) {
                // The || chain stops at the first combo set to PowerLimit, so once a match is
                // found the later combos are neither read nor traced.
                boolean powerLimitOptionFound = false;
                
                // check if Power Limit is set in any of the schedule mode windows
                if( isPowerLimitSet( cbbSchedule1Mode0 ) || isPowerLimitSet( cbbSchedule1Mode1 ) ||
                    isPowerLimitSet( cbbSchedule1Mode2 ) || isPowerLimitSet( cbbSchedule1Mode3 ) ||
                    isPowerLimitSet( cbbSchedule1Mode4 ) || isPowerLimitSet( cbbSchedule1Mode5 ) ||
                    isPowerLimitSet( cbbSchedule1Mode6 ) || isPowerLimitSet( cbbSchedule2Mode0 ) ||
                    isPowerLimitSet( cbbSchedule2Mode1 ) || isPowerLimitSet( cbbSchedule2Mode2 ) ||
                    isPowerLimitSet( cbbSchedule2Mode3 ) || isPowerLimitSet( cbbSchedule2Mode4 ) ||
                    isPowerLimitSet( cbbSchedule2Mode5 ) || isPowerLimitSet( cbbSchedule2Mode6 ) ) {
                    
                    // at least one window set to Power Limit mode found
                    powerLimitOptionFound = true;
                    SVTrace.print(3, "Power limit mode set in any schedule mode -> enable power limit options panel" );
                }

                // Visibility and adjustPreferredSize are touched only on an actual change, so
                // repeated schedule-combo events do not relayout the page. For example, in
                // TimeScheduled mode with schedule 2 Tuesday set to PowerLimit, the panel shows;
                // setting that day back to Disabled hides it again.
                if( PanelPowerLimits.isVisible() != powerLimitOptionFound ) {
                    PanelPowerLimits.setVisible( powerLimitOptionFound );
                    adjustPreferredSize();
                }
            }
        }
    }
    
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // All components are created first so the wiring and layout code below can reference any
        // of them.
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
        
        setName("Form"); // NOI18N
        
        PanelPowerScheduler.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcPowerMonitoring_GroupPowerSchedule"))); // NOI18N
        PanelPowerScheduler.setName("PanelPowerScheduler"); // NOI18N
        
        // Spinners get an empty name and show the weekday as their text, while each schedule combo
        // is named after its field. isPowerLimitSet prints combo.getName() in its trace, so those
        // names identify the window in log output.
        Schedule1Time0.setName(""); // NOI18N
        Schedule1Time0.setText(ResourceStrings.getString("Common_Sunday")); // NOI18N
        // Each spinner's property change re-enables or disables the mode combo with the same
        // schedule and day index, through the matching PropertyChange method further down.
        Schedule1Time0.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule1Time0PropertyChange(evt);
            }
        });
        
        Schedule1Time1.setName(""); // NOI18N
        Schedule1Time1.setText(ResourceStrings.getString("Common_Monday")); // NOI18N
        Schedule1Time1.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule1Time1PropertyChange(evt);
            }
        });
        
        Schedule1Time2.setName(""); // NOI18N
        Schedule1Time2.setText(ResourceStrings.getString("Common_Tuesday")); // NOI18N
        Schedule1Time2.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule1Time2PropertyChange(evt);
            }
        });
        
        Schedule1Time3.setName(""); // NOI18N
        Schedule1Time3.setText(ResourceStrings.getString("Common_Wednesday")); // NOI18N
        Schedule1Time3.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule1Time3PropertyChange(evt);
            }
        });
        
        Schedule1Time4.setName(""); // NOI18N
        Schedule1Time4.setText(ResourceStrings.getString("Common_Thursday")); // NOI18N
        Schedule1Time4.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule1Time4PropertyChange(evt);
            }
        });
        
        Schedule1Time5.setName(""); // NOI18N
        Schedule1Time5.setText(ResourceStrings.getString("Common_Friday")); // NOI18N
        Schedule1Time5.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule1Time5PropertyChange(evt);
            }
        });
        
        Schedule1Time6.setName(""); // NOI18N
        Schedule1Time6.setText(ResourceStrings.getString("Common_Saturday")); // NOI18N
        Schedule1Time6.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule1Time6PropertyChange(evt);
            }
        });
        
        jLabel1.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_Schedule1")); // NOI18N
        // Derives a bold variant of the label's current font by OR-ing BOLD into its existing
        // style, keeping the family and size. The other section labels use the same expression.
        jLabel1.setFont(jLabel1.getFont().deriveFont(jLabel1.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel1.setName("jLabel1"); // NOI18N
        
        Schedule2Time0.setName(""); // NOI18N
        Schedule2Time0.setText(ResourceStrings.getString("Common_Sunday")); // NOI18N
        Schedule2Time0.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule2Time0PropertyChange(evt);
            }
        });
        
        Schedule2Time1.setName(""); // NOI18N
        Schedule2Time1.setText(ResourceStrings.getString("Common_Monday")); // NOI18N
        Schedule2Time1.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule2Time1PropertyChange(evt);
            }
        });
        
        Schedule2Time2.setName(""); // NOI18N
        Schedule2Time2.setText(ResourceStrings.getString("Common_Tuesday")); // NOI18N
        Schedule2Time2.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule2Time2PropertyChange(evt);
            }
        });
        
        Schedule2Time3.setName(""); // NOI18N
        Schedule2Time3.setText(ResourceStrings.getString("Common_Wednesday")); // NOI18N
        Schedule2Time3.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule2Time3PropertyChange(evt);
            }
        });
        
        Schedule2Time4.setName(""); // NOI18N
        Schedule2Time4.setText(ResourceStrings.getString("Common_Thursday")); // NOI18N
        Schedule2Time4.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule2Time4PropertyChange(evt);
            }
        });
        
        Schedule2Time5.setName(""); // NOI18N
        Schedule2Time5.setText(ResourceStrings.getString("Common_Friday")); // NOI18N
        Schedule2Time5.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule2Time5PropertyChange(evt);
            }
        });
        
        Schedule2Time6.setName(""); // NOI18N
        Schedule2Time6.setText(ResourceStrings.getString("Common_Saturday")); // NOI18N
        Schedule2Time6.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                Schedule2Time6PropertyChange(evt);
            }
        });
        
        jLabel2.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_Schedule2")); // NOI18N
        jLabel2.setFont(jLabel2.getFont().deriveFont(jLabel2.getFont().getStyle() | java.awt.Font.BOLD));
        jLabel2.setName("jLabel2"); // NOI18N
        
        cbbSchedule1Mode0.setName("cbbSchedule1Mode0"); // NOI18N
        // All fourteen schedule combos share cbbScheduleModeActionPerformed, so any change to a
        // window's mode re-runs the power-limit panel check.
        cbbSchedule1Mode0.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule1Mode1.setName("cbbSchedule1Mode1"); // NOI18N
        cbbSchedule1Mode1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule1Mode2.setName("cbbSchedule1Mode2"); // NOI18N
        cbbSchedule1Mode2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule1Mode3.setName("cbbSchedule1Mode3"); // NOI18N
        cbbSchedule1Mode3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule1Mode4.setName("cbbSchedule1Mode4"); // NOI18N
        cbbSchedule1Mode4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule1Mode5.setName("cbbSchedule1Mode5"); // NOI18N
        cbbSchedule1Mode5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule1Mode6.setName("cbbSchedule1Mode6"); // NOI18N
        cbbSchedule1Mode6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule2Mode0.setName("cbbSchedule2Mode0"); // NOI18N
        cbbSchedule2Mode0.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule2Mode1.setName("cbbSchedule2Mode1"); // NOI18N
        cbbSchedule2Mode1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule2Mode2.setName("cbbSchedule2Mode2"); // NOI18N
        cbbSchedule2Mode2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule2Mode3.setName("cbbSchedule2Mode3"); // NOI18N
        cbbSchedule2Mode3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule2Mode4.setName("cbbSchedule2Mode4"); // NOI18N
        cbbSchedule2Mode4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule2Mode5.setName("cbbSchedule2Mode5"); // NOI18N
        cbbSchedule2Mode5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        cbbSchedule2Mode6.setName("cbbSchedule2Mode6"); // NOI18N
        cbbSchedule2Mode6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbScheduleModeActionPerformed(evt);
            }
        });
        
        // The scheduler's horizontal layout places schedule 1 on the left, with spinners and
        // combos in two columns split into a Sunday-to-Tuesday group and a Wednesday-to-Saturday
        // group. Schedule 2 sits to the right after an 18-pixel gap, with its seven rows in one
        // group.
        GroupLayout PanelPowerSchedulerLayout = new GroupLayout(PanelPowerScheduler);
        PanelPowerScheduler.setLayout(PanelPowerSchedulerLayout);
        PanelPowerSchedulerLayout.setHorizontalGroup(
            PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, PanelPowerSchedulerLayout.createSequentialGroup()
                .addContainerGap()
                .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(PanelPowerSchedulerLayout.createSequentialGroup()
                            .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                .add(GroupLayout.LEADING, Schedule1Time1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(GroupLayout.LEADING, Schedule1Time2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(GroupLayout.LEADING, Schedule1Time0, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING, false)
                                .add(cbbSchedule1Mode2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(cbbSchedule1Mode1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(cbbSchedule1Mode0, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE)))
                        .add(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(PanelPowerSchedulerLayout.createSequentialGroup()
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(GroupLayout.LEADING, Schedule1Time4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, Schedule1Time5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, Schedule1Time6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.LEADING, Schedule1Time3, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(cbbSchedule1Mode3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule1Mode4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule1Mode5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule1Mode6, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE))))
                .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(PanelPowerSchedulerLayout.createSequentialGroup()
                        .add(20, 20, 20)
                        .add(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(PanelPowerSchedulerLayout.createSequentialGroup()
                        .add(18, 18, 18)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(Schedule2Time6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(Schedule2Time5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(Schedule2Time4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(Schedule2Time3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(Schedule2Time2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(Schedule2Time1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(Schedule2Time0, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(cbbSchedule2Mode1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule2Mode0, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                            .add(cbbSchedule2Mode2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule2Mode3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule2Mode4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule2Mode5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(cbbSchedule2Mode6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        
        // Gives the fourteen schedule combos one shared width, the largest of their preferred
        // widths, so both columns line up. The next call does the same for the fourteen time
        // spinners.
        PanelPowerSchedulerLayout.linkSize(new java.awt.Component[] {cbbSchedule1Mode0, cbbSchedule1Mode1, cbbSchedule1Mode2, cbbSchedule1Mode3, cbbSchedule1Mode4, cbbSchedule1Mode5, cbbSchedule1Mode6, cbbSchedule2Mode0, cbbSchedule2Mode1, cbbSchedule2Mode2, cbbSchedule2Mode3, cbbSchedule2Mode4, cbbSchedule2Mode5, cbbSchedule2Mode6}, GroupLayout.HORIZONTAL);
        
        PanelPowerSchedulerLayout.linkSize(new java.awt.Component[] {Schedule1Time0, Schedule1Time1, Schedule1Time2, Schedule1Time3, Schedule1Time4, Schedule1Time5, Schedule1Time6, Schedule2Time0, Schedule2Time1, Schedule2Time2, Schedule2Time3, Schedule2Time4, Schedule2Time5, Schedule2Time6}, GroupLayout.HORIZONTAL);
        
        // The vertical layout pairs each day's combo and spinner in one row, with schedule 1 and
        // schedule 2 rows side by side and the two headings on a shared baseline. The trailing gap
        // can grow, so extra height collects at the bottom.
        PanelPowerSchedulerLayout.setVerticalGroup(
            PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING)
            .add(PanelPowerSchedulerLayout.createSequentialGroup()
                .addContainerGap()
                .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(PanelPowerSchedulerLayout.createSequentialGroup()
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(cbbSchedule1Mode0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(Schedule1Time0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(cbbSchedule1Mode1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(Schedule1Time1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(cbbSchedule1Mode2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(Schedule1Time2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(cbbSchedule1Mode3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(Schedule1Time3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, cbbSchedule1Mode4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, Schedule1Time4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, cbbSchedule1Mode5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, Schedule1Time5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(cbbSchedule1Mode6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(Schedule1Time6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .add(PanelPowerSchedulerLayout.createSequentialGroup()
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(cbbSchedule2Mode0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(Schedule2Time0, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(cbbSchedule2Mode1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(Schedule2Time1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(Schedule2Time2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(cbbSchedule2Mode2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(cbbSchedule2Mode3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(Schedule2Time3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, cbbSchedule2Mode4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, Schedule2Time4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, cbbSchedule2Mode5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(GroupLayout.TRAILING, Schedule2Time5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerSchedulerLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(Schedule2Time6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(cbbSchedule2Mode6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        // This is the panel whose visibility the mode handler and
        // enablePowerLimitOptionForScheduler switch; its contents are fixed here.
        PanelPowerLimits.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcPowerMonitoring_GroupPowerLimits"))); // NOI18N
        PanelPowerLimits.setName("PanelPowerLimits"); // NOI18N
        
        lblPowerLimit.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPowerLimit.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_PowerLimits_PowerLimit")); // NOI18N
        lblPowerLimit.setFont(lblPowerLimit.getFont().deriveFont(lblPowerLimit.getFont().getStyle() | java.awt.Font.BOLD));
        lblPowerLimit.setName("lblPowerLimit"); // NOI18N
        
        lblWarningThreshold.setHorizontalAlignment(SwingConstants.RIGHT);
        lblWarningThreshold.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_PowerLimits_WarningThreshold")); // NOI18N
        lblWarningThreshold.setFont(lblWarningThreshold.getFont().deriveFont(lblWarningThreshold.getFont().getStyle() | java.awt.Font.BOLD));
        lblWarningThreshold.setName("lblWarningThreshold"); // NOI18N
        
        lblGracePeriod.setHorizontalAlignment(SwingConstants.RIGHT);
        lblGracePeriod.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_PowerLimits_GracePeriod")); // NOI18N
        lblGracePeriod.setFont(lblGracePeriod.getFont().deriveFont(lblGracePeriod.getFont().getStyle() | java.awt.Font.BOLD));
        lblGracePeriod.setName("lblGracePeriod"); // NOI18N
        
        sVLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
        sVLabel5.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_PowerLimits_Action")); // NOI18N
        sVLabel5.setFont(sVLabel5.getFont().deriveFont(sVLabel5.getFont().getStyle() | java.awt.Font.BOLD));
        sVLabel5.setName("sVLabel5"); // NOI18N
        
        // Starts at 0 so the units handler's Integer.valueOf can parse the field even before any
        // value is loaded.
        txtPowerLimit.setText("0"); // NOI18N
        txtPowerLimit.setName("txtPowerLimit"); // NOI18N
        
        txtWarningThreshold.setText("0"); // NOI18N
        txtWarningThreshold.setName("txtWarningThreshold"); // NOI18N
        
        txtGracePeriod.setText("0"); // NOI18N
        txtGracePeriod.setName("txtGracePeriod"); // NOI18N
        
        // Placeholder items; the constructor replaces this model with the three action texts right
        // after initComponents returns.
        cbbAction.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cbbAction.setName("cbbAction"); // NOI18N
        
        lblPowerLimitUnit.setText(ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_Watt")); // NOI18N
        lblPowerLimitUnit.setName("lblPowerLimitUnit"); // NOI18N
        
        sVLabel7.setText(ResourceStrings.getString("Units_Percent")); // NOI18N
        sVLabel7.setName("sVLabel7"); // NOI18N
        
        sVLabel8.setText(ResourceStrings.getString("Units_Minutes")); // NOI18N
        sVLabel8.setName("sVLabel8"); // NOI18N
        
        lblDynamic.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDynamic.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_PowerLimits_Dynamic")); // NOI18N
        lblDynamic.setFont(lblDynamic.getFont().deriveFont(lblDynamic.getFont().getStyle() | java.awt.Font.BOLD));
        lblDynamic.setName("lblDynamic"); // NOI18N
        
        chkDynamic.setMargin(new Insets(0, 0, 0, 0));
        chkDynamic.setName("chkDynamic"); // NOI18N
        
        GroupLayout PanelPowerLimitsLayout = new GroupLayout(PanelPowerLimits);
        PanelPowerLimits.setLayout(PanelPowerLimitsLayout);
        PanelPowerLimitsLayout.setHorizontalGroup(
            PanelPowerLimitsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(PanelPowerLimitsLayout.createSequentialGroup()
                .add(PanelPowerLimitsLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(PanelPowerLimitsLayout.createParallelGroup(GroupLayout.LEADING, false)
                        .add(lblPowerLimit, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE)
                        .add(GroupLayout.TRAILING, sVLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.TRAILING, lblGracePeriod, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(lblWarningThreshold, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(lblDynamic, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(PanelPowerLimitsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(PanelPowerLimitsLayout.createSequentialGroup()
                        .add(PanelPowerLimitsLayout.createParallelGroup(GroupLayout.LEADING, false)
                            .add(txtGracePeriod, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(txtWarningThreshold, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(txtPowerLimit, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(PanelPowerLimitsLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(lblPowerLimitUnit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .add(PanelPowerLimitsLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                .add(GroupLayout.LEADING, sVLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(GroupLayout.LEADING, sVLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .add(cbbAction, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                    .add(chkDynamic, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        PanelPowerLimitsLayout.setVerticalGroup(
            PanelPowerLimitsLayout.createParallelGroup(GroupLayout.LEADING)
            .add(PanelPowerLimitsLayout.createSequentialGroup()
                .add(PanelPowerLimitsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(PanelPowerLimitsLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(txtPowerLimit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(lblPowerLimit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(PanelPowerLimitsLayout.createSequentialGroup()
                        .add(4, 4, 4)
                        .add(lblPowerLimitUnit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(PanelPowerLimitsLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtWarningThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(sVLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblWarningThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(PanelPowerLimitsLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtGracePeriod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(sVLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblGracePeriod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(7, 7, 7)
                .add(PanelPowerLimitsLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cbbAction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(sVLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(6, 6, 6)
                .add(PanelPowerLimitsLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(chkDynamic, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblDynamic, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        
        sVPanel1.setBorder(BorderFactory.createTitledBorder(ResourceStrings.getString("PageIrmcPowerMonitoring_GroupPowerOptions"))); // NOI18N
        sVPanel1.setName("sVPanel1"); // NOI18N
        
        lblPowerControlMode.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPowerControlMode.setText(ResourceStrings.getString("PageScuIrmcPowerMonitoring_PowerControlMode")); // NOI18N
        lblPowerControlMode.setFont(lblPowerControlMode.getFont().deriveFont(lblPowerControlMode.getFont().getStyle() | java.awt.Font.BOLD));
        lblPowerControlMode.setName("lblPowerControlMode"); // NOI18N
        
        // Placeholder items, replaced in the constructor by the six mode texts taken from
        // m_PowerModeStrings.
        cbbPowerControlMode.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cbbPowerControlMode.setName("cbbPowerControlMode"); // NOI18N
        // Changing the mode resets which panels are visible. The power-limit panel can then be
        // hidden again by the scheduler check.
        cbbPowerControlMode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbPowerControlModeActionPerformed(evt);
            }
        });
        
        // Placeholder items, replaced in the constructor by the Watt and BTU texts.
        cbbPowerMonitoringUnits.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cbbPowerMonitoringUnits.setName("cbbPowerMonitoringUnits"); // NOI18N
        // The units handler converts the power-limit text between watts and BTU in place.
        cbbPowerMonitoringUnits.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbbPowerMonitoringUnitsActionPerformed(evt);
            }
        });
        
        sVLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        sVLabel1.setText(ResourceStrings.getString("PageIrmcPowerMonitoring_PowerMonitorUnit")); // NOI18N
        sVLabel1.setFont(sVLabel1.getFont().deriveFont(sVLabel1.getFont().getStyle() | java.awt.Font.BOLD));
        sVLabel1.setName("sVLabel1"); // NOI18N
        
        sVLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        sVLabel6.setText(ResourceStrings.getString("PageIrmcPowerMonitor_EnableMonitoring")); // NOI18N
        sVLabel6.setFont(sVLabel6.getFont().deriveFont(sVLabel6.getFont().getStyle() | java.awt.Font.BOLD));
        sVLabel6.setName("sVLabel6"); // NOI18N
        
        chkEnablePowerMonitoring.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkEnablePowerMonitoring.setMargin(new Insets(0, 0, 0, 0));
        chkEnablePowerMonitoring.setName("chkEnablePowerMonitoring"); // NOI18N
        
        GroupLayout sVPanel1Layout = new GroupLayout(sVPanel1);
        sVPanel1.setLayout(sVPanel1Layout);
        sVPanel1Layout.setHorizontalGroup(
            sVPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(sVPanel1Layout.createSequentialGroup()
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(sVLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, sVLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, lblPowerControlMode, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(cbbPowerMonitoringUnits, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(cbbPowerControlMode, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                    .add(chkEnablePowerMonitoring, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        sVPanel1Layout.setVerticalGroup(
            sVPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(sVPanel1Layout.createSequentialGroup()
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cbbPowerControlMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblPowerControlMode, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cbbPowerMonitoringUnits, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(sVLabel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(sVPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(chkEnablePowerMonitoring, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(sVLabel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        
        // The page layout stacks the options group, the scheduler panel and the power-limit panel
        // top to bottom at their preferred heights, each stretching to the page width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, PanelPowerLimits, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, PanelPowerScheduler, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(sVPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(sVPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(PanelPowerScheduler, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(PanelPowerLimits, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Keeps schedule 2's Saturday combo enabled only while its time spinner reports selected. The
     * handler reacts to every property change of the spinner, so the state is re-synced whenever
     * the spinner changes, including during loading.
     */
    private void Schedule2Time6PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule2Mode6.setEnabled(Schedule2Time6.getSelected());
    }

    private void Schedule2Time5PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule2Mode5.setEnabled(Schedule2Time5.getSelected());
    }

    private void Schedule2Time4PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule2Mode4.setEnabled(Schedule2Time4.getSelected());
    }

    private void Schedule2Time3PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule2Mode3.setEnabled(Schedule2Time3.getSelected());
    }

    private void Schedule2Time2PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule2Mode2.setEnabled(Schedule2Time2.getSelected());
    }

    private void Schedule2Time1PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule2Mode1.setEnabled(Schedule2Time1.getSelected());
    }

    private void Schedule2Time0PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule2Mode0.setEnabled(Schedule2Time0.getSelected());
    }

    /**
     * Same pairing for schedule 1: each handler ties the combo with the same day index to its
     * spinner's getSelected(). A disabled combo keeps its selected item, which isPowerLimitSet
     * still reads.
     */
    private void Schedule1Time6PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule1Mode6.setEnabled(Schedule1Time6.getSelected());
    }

    private void Schedule1Time5PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule1Mode5.setEnabled(Schedule1Time5.getSelected());
    }

    private void Schedule1Time4PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule1Mode4.setEnabled(Schedule1Time4.getSelected());
    }

    private void Schedule1Time3PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule1Mode3.setEnabled(Schedule1Time3.getSelected());
    }

    private void Schedule1Time2PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule1Mode2.setEnabled(Schedule1Time2.getSelected());
    }

    private void Schedule1Time1PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule1Mode1.setEnabled(Schedule1Time1.getSelected());
    }

    private void Schedule1Time0PropertyChange(PropertyChangeEvent evt) {
        cbbSchedule1Mode0.setEnabled(Schedule1Time0.getSelected());
    }

    /**
     * Switches panels by the selected mode's enum. Enum 4 shows the scheduler and limits panels,
     * then lets the scheduler check hide limits; enum 5 shows limits only; any other enum hides
     * both. A disabled combo, or a selection that is not a ComboBoxScciItem, changes no
     * visibility.
     */
    private void cbbPowerControlModeActionPerformed(ActionEvent evt) {
        if( cbbPowerControlMode.isEnabled() ) {
            Object object = cbbPowerControlMode.getItemAt(cbbPowerControlMode.getSelectedIndex());
            if( object != null && object instanceof ScciPageBase.ComboBoxScciItem ) {
                ScciPageBase.ComboBoxScciItem BoxItem = (ScciPageBase.ComboBoxScciItem) object;
                if( BoxItem != null ) {
                    switch (BoxItem.getScciEnum()) {
                        case 4 /* TimeScheduled */:
                            PanelPowerScheduler.setVisible(true);
                            PanelPowerLimits.setVisible(true);

                            // Runs after both panels were made visible, so the check can only
                            // narrow the result by hiding the limits panel. During InitPhase it
                            // returns at once, and the panel stays visible until
                            // onLoadPageFinished.
                            enablePowerLimitOptionForScheduler();
                            break;

                        case 5 /* LimitPowerConsumption */:
                            PanelPowerScheduler.setVisible(false);
                            PanelPowerLimits.setVisible(true);
                            break;

                        default:
                            PanelPowerScheduler.setVisible(false);
                            PanelPowerLimits.setVisible(false);
                            break;
                    }
                }
            }
        }
        
        // Runs even when the combo is disabled or the selection carries no enum, so the page size
        // is recalculated on every mode event.
        adjustPreferredSize();
    }

    /**
     * The unit label records which unit the text is currently in, so conversion happens only when
     * the selected unit differs from it. Choosing the same unit again leaves the text alone. For
     * example, 300 in Watt becomes 1024 on switching to BTU, and 1024 returns to 300 on switching
     * back.
     */
    private void cbbPowerMonitoringUnitsActionPerformed(ActionEvent evt) {
        if( 0 == cbbPowerMonitoringUnits.getSelectedIndex() ) {
            // If previous selection was BTU -> convert to Watt
            if (ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_BTU").equals(lblPowerLimitUnit.getText())) {
                String txtValue = txtPowerLimit.getText();
                // Integer.valueOf throws NumberFormatException if the field holds anything but an
                // integer. That happens before setText, so both the text and the label stay
                // unchanged.
                txtPowerLimit.setText(Integer.toString(BtuToWatt(Integer.valueOf(txtValue))));
                lblPowerLimitUnit.setText(ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_Watt"));
                // The label's range is recomputed in the new unit from the stored watt readings,
                // and the link's bounds follow it.
                updatePowerLimitLabel( true );
            }
        } else {
            // If previous selection was Watt -> convert to BTU
            if (ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_Watt").equals(lblPowerLimitUnit.getText())) {
                String txtValue = txtPowerLimit.getText();
                txtPowerLimit.setText(Integer.toString(WattToBtu(Integer.valueOf(txtValue))));
                lblPowerLimitUnit.setText(ResourceStrings.getString("PageIrmcPowerMonitor_PowerMonitorUnit_BTU"));
                updatePowerLimitLabel( false );
            }
        }
    }

    /**
     * Every schedule combo change comes here. The check is skipped while InitPhase is true and
     * whenever the mode is not TimeScheduled.
     */
    private void cbbScheduleModeActionPerformed(ActionEvent evt) {
        enablePowerLimitOptionForScheduler();
    }
    
    /**
     * Converts watts to BTU by multiplying by 3.413 in float and rounding to the nearest int. Zero
     * returns 0 directly, and a null argument throws NullPointerException on unboxing. For
     * example, 300 gives 1023.9, so 1024, and 1 gives 3.413, so 3.
     */
    Integer WattToBtu( Integer Watt ) {
        Integer convertedValue = 0;
        if (Watt != 0) {
            float wattValue = Watt;
            float BtuValue = (float) (wattValue * 3.413);
            // Math.round(float) returns an int that is boxed into the Integer result. Halves round
            // up, so 0.5 gives 1 and -0.5 gives 0.
            convertedValue = Math.round(BtuValue);
        }
        return convertedValue;
    }

    /**
     * Inverse of WattToBtu: divides by 3.413 and rounds. For example, 1024 gives 300.03, so 300,
     * and 3 gives 0.879, so 1. A value of 300 W or 1 W therefore survives a round trip through
     * BTU.
     */
    Integer BtuToWatt( Integer Btu ) {
        Integer convertedValue = 0;
        if (Btu != 0) {
            float BtuValue = Btu;
            float wattValue = (float) (BtuValue / 3.413);
            convertedValue = Math.round(wattValue);
        }
        return convertedValue;
    }

    // Variables declaration - do not modify
    private SVPanel PanelPowerLimits;
    /**
     * Shown only while the mode combo selects TimeScheduled, as set by
     * cbbPowerControlModeActionPerformed.
     */
    private SVPanel PanelPowerScheduler;
    private SVTimeSpinner Schedule1Time0;
    private SVTimeSpinner Schedule1Time1;
    private SVTimeSpinner Schedule1Time2;
    private SVTimeSpinner Schedule1Time3;
    private SVTimeSpinner Schedule1Time4;
    private SVTimeSpinner Schedule1Time5;
    private SVTimeSpinner Schedule1Time6;
    private SVTimeSpinner Schedule2Time0;
    private SVTimeSpinner Schedule2Time1;
    private SVTimeSpinner Schedule2Time2;
    private SVTimeSpinner Schedule2Time3;
    private SVTimeSpinner Schedule2Time4;
    private SVTimeSpinner Schedule2Time5;
    private SVTimeSpinner Schedule2Time6;
    private SVComboBox cbbAction;
    /**
     * Its enabled state doubles as the page's store switch: getModifiedStoreData returns nothing
     * while it is disabled. Of the code here, only onLoadPageFinished disables it.
     */
    private SVComboBox cbbPowerControlMode;
    private SVComboBox cbbPowerMonitoringUnits;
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
    private SVLabel lblPowerLimit;
    /**
     * Its text is compared against the Watt and BTU resource strings in
     * cbbPowerMonitoringUnitsActionPerformed to tell which unit txtPowerLimit currently holds. It
     * must therefore be updated together with every conversion.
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
     * Holds the power limit in the selected unit; getComponentText returns the watt form when BTU
     * is selected.
     */
    private SVTextField txtPowerLimit;
    private SVTextField txtWarningThreshold;
    // End of variables declaration
}
