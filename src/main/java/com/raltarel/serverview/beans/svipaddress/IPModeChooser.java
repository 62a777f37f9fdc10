package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.util.IPMode;
import com.raltarel.serverview.util.SVIntl;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Holds a combo box of IP modes and pushes the selected mode to the parent SVIPAddress; the combo
 * box is created on first access.
 */
public class IPModeChooser {

    private static final int DEFAULT_CHOOSER_MIN_WIDTH = 65;

    /** IP address modes component. */
    private JComponent modeChooser;

    /** IP address modes data.
     */
    private List<IPModesData> ipModes;

    /** Minimum component width. */
    private int chooserMinWidth = DEFAULT_CHOOSER_MIN_WIDTH;

    /** Firing mode chane enable/disable. */
    private boolean fireChangeEvent = true;
    
    /** Use for fire change event. */
    private SVIPAddress parentCompoentContainer;

    public IPModeChooser(SVIPAddress p_parentCompoentContainer) {
        // Defaults to all seven modes from getAllIpModes, in their display order.
        this(getAllIpModes(), p_parentCompoentContainer);
    }
    
    public IPModeChooser(List<IPModesData> p_initIpModeList, SVIPAddress p_parentCompoentContainer) {
        // The parent is set before setIpModes, which creates the combo box and installs the list.
        setParentCompoentContainer(p_parentCompoentContainer);
        setIpModes(p_initIpModeList);
    }

    /**
     * @return the ipModes
     */
    public List<IPModesData> getIpModes() {
        return ipModes;
    }

    /**
     * @param pIpModes the ipModes to set
     */
    public final void setIpModes(List<IPModesData> pIpModes) {
        // Assigned first because a first call to getIPChooserComponent also installs getIpModes().
        this.ipModes = pIpModes;
        setData2ChooserComponent(getIPChooserComponent(), this.ipModes);
    }

    /**
     * Set ip mode data to jcombobox component as the model
     * @param p_chooserComponent
     * @param p_initIpModeList
     */
    public void setData2ChooserComponent(JComponent p_chooserComponent, List<IPModesData> p_initIpModeList) {
        // A null list leaves the current model unchanged; a component that is not a JComboBox
        // makes the cast below throw ClassCastException.
        if (p_chooserComponent == null || p_initIpModeList == null) {
            return;
        }
        JComboBox tmpMComboBox = (JComboBox) p_chooserComponent;
        // The list is copied into a Vector, so later changes to ipModes do not reach the combo box
        // until setIpModes is called again.
        tmpMComboBox.setModel(new DefaultComboBoxModel<IPModesData>(new Vector<IPModesData>(p_initIpModeList)));
    }

    /**
     * Gets the <code>JComponent</code> component that support IP address modes.
     * @return the <code>JComponent</code> component that support IP address modes.
     * @see #setIPChooserComponent(javax.swing.JComponent)
     */
    public JComponent createIPModeChooser() {
        SVComboBox tmpMComboBox = new SVComboBox();
        tmpMComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent p_pEvent) {
                if (!isFireChangeEvent()) {
                    // 如果fire事件处于false, 则不需要调用事件
                    return;
                }
                // Every model item must be an IPModesData, as setData2ChooserComponent installs
                // them.
                IPModesData tmpItemAddress = (IPModesData) p_pEvent.getItem();
                // Fire change mode to parent container
                fireModeChanged(tmpItemAddress.getIpmode());
            }
        });
        return tmpMComboBox;
    }

    /**
     * Fire event to parent container
     * @param p_mode ip address mode
     */
    public void fireModeChanged(IPMode p_mode) {
        // A null parent or null mode is ignored.
        if (getParentCompoentContainer() != null && p_mode != null) {
            getParentCompoentContainer().setCurrentIPMode(p_mode);
        }
    }

    /**
     * Return IP address mode component as the <code>JComponent</code> type.
     * @return IP address mode component.
     */
    public JComponent getIPChooserComponent() {
        // Created once; later calls return the same component, or the one given to
        // setIPChooserComponent.
        if (this.modeChooser == null) {
            this.modeChooser = createIPModeChooser();
            // Set data to jcombobox 
            setData2ChooserComponent(this.modeChooser, this.getIpModes());
        }
        return this.modeChooser;
    }

    /**
     * Use one <code>JComponent</code> to change modes.
     * @param p_Chooser <code>JComponent</code> that is to be this preferred action chooser
     */
    public void setIPChooserComponent(JComponent p_Chooser) {
        // A replacement gets no listener or model from this class, yet setChooserMode and
        // getIPModeItem cast it to JComboBox.
        this.modeChooser = p_Chooser;
    }

    /**
     * Gets minimum component width.
     * @return component min width
     */
    public int getChooserMinWidth() {
        return chooserMinWidth;
    }

    /**
     * Sets minimum component width.
     * @param pChooserMinWidth component minimum size (width)
     */
    public void setChooserMinWidth(int pChooserMinWidth) {
        this.chooserMinWidth = pChooserMinWidth;
    }

    /**
     * @return the parentCompoentContainer
     */
    public SVIPAddress getParentCompoentContainer() {
        return parentCompoentContainer;
    }

    /**
     * Use parent container to fire change event.
     * @param p_ParentCompoentContainer the parentCompoentContainer to set
     */
    public final void setParentCompoentContainer(SVIPAddress p_ParentCompoentContainer) {
        this.parentCompoentContainer = p_ParentCompoentContainer;
    }

    /**
     * Selects the IP address mode that is accord with pIPMode.
     * @param p_fireEvent  firing event enable/disable
     * @param p_pIPMode property mode id
     * @see #setChooserMode(int i)
     */
    public void setChooserMode(boolean p_fireEvent, IPMode p_pIPMode) {
        if (p_pIPMode == null) {
            return;
        }
        // The previous flag is saved and restored, so a silent selection with p_fireEvent false
        // leaves later firing as it was.
        boolean caStatus = isFireChangeEvent();
        setFireChangeEvent(p_fireEvent);
        int index = getIPModeItem(p_pIPMode);
        // -1 means the mode is already selected or absent; then the selection is not touched and
        // nothing fires.
        if (index >= 0) {
            setChooserMode(index);
        }
        setFireChangeEvent(caStatus);
    }

    /**
     * Selects the specified IP address mode.
     * @param i IP address mode comppent mode items.
     */
    protected void setChooserMode(int i) {
        // Get chooser combobox component
        JComboBox tmpChooser = (JComboBox) getIPChooserComponent();
        tmpChooser.setSelectedIndex(i);
    }

    /**
     * Gets the index of the item with the given ip mode.
     * @param p_pIPMode property ip mode id
     * @return -1 if not found or already selected. Otherwise, the item index.
     */
    protected int getIPModeItem(IPMode p_pIPMode) {
        JComboBox tmpPropertyChooser = (JComboBox) getIPChooserComponent();
        IPModesData tmpSelectedModel = (IPModesData) tmpPropertyChooser.getModel().getSelectedItem();
        // Already the selected mode: -1, so setChooserMode skips reselecting it.
        if (tmpSelectedModel != null && tmpSelectedModel.getIpmode() != null && tmpSelectedModel.getIpmode().equals(p_pIPMode)) {
            return -1;
        }
        // Linear search; the first item with an equal mode wins.
        for (int i = 0; i < tmpPropertyChooser.getModel().getSize(); i++) {
            IPModesData tmpDestMode = (IPModesData) tmpPropertyChooser.getModel().getElementAt(i);
            if (tmpDestMode.getIpmode() != null && tmpDestMode.getIpmode().equals(p_pIPMode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Indicates whether the mode change event be fired.
     * @return true if it is enabled
     */
    public boolean isFireChangeEvent() {
        return fireChangeEvent;
    }

    /**
     * Enables or disables mode change event. Disabling this notifier is usefully in
     * case of re-initialization of mode depended components.
     * @param pFireChangeEvent change event enable/disable
     */
    public void setFireChangeEvent(boolean pFireChangeEvent) {
        this.fireChangeEvent = pFireChangeEvent;
    }

    /**
     * @return List of property mode
     */
    public static List<IPModesData> getAllIpModes() {
        // The order added below is the order shown in the combo box.
        IPModesData tmpipv4 = new IPModesData(IPMode.IPV4, SVIntl.getInstance().getString("ipaddresds.ipv4.tooltip"));
        IPModesData tmpipv6 = new IPModesData(IPMode.IPV6, SVIntl.getInstance().getString("ipaddresds.ipv6.tooltip"));
        IPModesData tmpipv6v4 = new IPModesData(IPMode.IPV6_4, SVIntl.getInstance().getString("ipaddresds.ipv6.4.tooltip"));
        IPModesData tmpipv6or4 = new IPModesData(IPMode.IPV4_OR_6, SVIntl.getInstance().getString("ipaddresds.ipv4or6.tooltip"));
        IPModesData tmphost = new IPModesData(IPMode.IPHOSTNAME, SVIntl.getInstance().getString("ipaddresds.ipvhost.tooltip"));
        IPModesData tmpsomefqdn = new IPModesData(IPMode.IPFQDN, SVIntl.getInstance().getString("ipaddresds.ipvfqdn.tooltip"));
        IPModesData tmpMode = new IPModesData(IPMode.IPANY, SVIntl.getInstance().getString("ipaddresds.ipvany.tooltip"));
        List<IPModesData> tmpipModes = new ArrayList<IPModesData>();
        tmpipModes.add(tmpipv4);
        tmpipModes.add(tmpipv6);
        tmpipModes.add(tmpipv6v4);
        tmpipModes.add(tmpipv6or4);
        tmpipModes.add(tmphost);
        tmpipModes.add(tmpsomefqdn);
        tmpipModes.add(tmpMode);
        return tmpipModes;
    }
}
