/*
 * Builds the filter-dialog panel for InetAddress columns, where each of the two operand fields is
 * an IPPanel that pairs an IP-mode combo box with an SVIPAddress editor. The combo box drives the
 * editor's mode through a listener. setValue detaches that listener while it loads bytes, so the
 * editor's own resulting mode can be copied back into the combo without being pushed back into the
 * editor. getValue turns a field into raw address bytes, resolving host names and FQDNs by lookup.
 * A null result is what isConsistent and activateInconsistControl treat as a missing value. init
 * loads a saved InetAddressPattern back into the operation combos, the connector buttons and both
 * operand fields.
 */
package com.raltarel.serverview.beans.svfilteredtable.filterdlg;

import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.ComplexCustomPattern;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.InetAddressPattern;
import com.raltarel.serverview.beans.svipaddress.SVIPAddress;
import com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVPanel;
import com.raltarel.serverview.util.IPMode;
import com.raltarel.serverview.util.SVTrace;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JComponent;

import org.jdesktop.swingx.combobox.EnumComboBoxModel;

public class InetAddressPatternPanel extends ComplexPatternPanel {

    public static class IPPanel extends SVPanel {

        /**
         * The model lists the IPMode enum constants, and the selected one is copied into address
         * by changer.
         */
        private SVComboBox modes = new SVComboBox(new EnumComboBoxModel(IPMode.class));

        private SVIPAddress address = new SVIPAddress();

        private ActionListener changer;

        public IPPanel() {
            super();
            // Auto-assign is on for fields the user fills in; init switches it off before it loads
            // a saved pattern's text.
            address.setAutoAssigneMode(true);
            // The editor and the combo both start in IPV4 before the listener exists, so they
            // agree without any event firing.
            address.setCurrentIPMode(IPMode.IPV4);
            modes.setSelectedItem(IPMode.IPV4);

            address.setValidateOnFocusLost(true);
            address.setCurrentUIMode(SVIPAddressUIMode.uiModePlainTextField);

            setLayout(new GridBagLayout());
            add(modes, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            add(address, new GridBagConstraints(1, 0, 1, 1, 1.0, 0,
                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

            // The listener is kept in a field so that setValue can remove and re-add this same
            // instance.
            changer = new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent event) {
                    IPMode mode = (IPMode) modes.getSelectedItem();
                    address.setCurrentIPMode(mode);
                }
            };
            modes.addActionListener(changer);
        }

        public void clear() {
            address.setCurrentIPMode(IPMode.IPV4);
            modes.setSelectedItem(IPMode.IPV4);
            address.clear();
        }

        public SVIPAddress getAddress() {
            return address;
        }

        public SVComboBox getModes() {
            return modes;
        }

        /**
         * The editor may pick its mode from the bytes it receives. Firing changer here would
         * immediately overwrite that mode with the combo's stale selection.
         */
        public void setValue(final byte[] v) {
            // prevent listener inside
            modes.removeActionListener(changer);

            address.setValue(v);
            // The combo is synced to whatever mode the editor settled on, while the listener is
            // detached.
            modes.setSelectedItem(address.getCurrentIPMode());
            // restore
            modes.addActionListener(changer);
        }

        /**
         * returns current value in address mode
         * @return ipaddress
         */
        public byte[] getValue() {
            byte[] ret = null;
            // In host-name and FQDN modes the editor holds text, not bytes, so the name is
            // resolved with InetAddress.getByName, which may perform a DNS lookup. An unknown host
            // gives null, and the operand then counts as empty.
            if (IPMode.IPHOSTNAME.equals(address.getCurrentIPMode()) || IPMode.IPFQDN.equals(address.getCurrentIPMode())) {
                try {
                    ret = InetAddress.getByName(address.getText()).getAddress();
                } catch (UnknownHostException e) {
                    ret = null;
                }
            } else {
                ret = address.getValue();
            }
            return ret;
        }

        @Override
        public void requestFocus() {
            // Focus goes to the first part of the address editor rather than to the panel itself.
            address.getPart(0).requestFocus();
        }
    }


    public InetAddressPatternPanel(String columnName) {
        super(columnName);
        SVTrace.print(4, "InetAddressPatternPanel", "Creation of panel for defining filter for InetAddress classes.");
    }

    @Override
    protected JComponent createValueField() {
        return new IPPanel();
    }

    /**
     * A side is consistent when its operation passes isOperationConsistent and its field yields
     * bytes, or when neither holds. getValue runs twice per side, so a host name may be resolved
     * more than once.
     */
    @Override
    public boolean isConsistent() {
        boolean cons1 = true;
        IPPanel val1 = (IPPanel) getValue1();
        if ((isOperationConsistent(getOperation1()) && (null != val1.getValue()))
                || !isOperationConsistent(getOperation1()) && (null == val1.getValue())) {
            cons1 = true;
        }
        else {
            cons1 = false;
        }
        boolean cons2 = true;
        IPPanel val2 = (IPPanel) getValue2();
        if ((isOperationConsistent(getOperation2()) && (null != val2.getValue()))
                || !isOperationConsistent(getOperation2()) && (null == val2.getValue())) {
            cons2 = true;
        }
        else {
            cons2 = false;
        }
        return cons1 && cons2;
    }

    /**
     * Checks operation 1, then value 1, then operation 2, then value 2, and focuses the first one
     * that fails. A failure in an earlier control hides any failures after it.
     */
    @Override
    public void activateInconsistControl() {
        if (!isOperationConsistent(getOperation1())) {
            getOperation1().requestFocus();
        }
        else {
            IPPanel val1 = (IPPanel) getValue1();
            if ((null == val1.getValue())) {
                val1.requestFocus();
            }
            else {
                if (!isOperationConsistent(getOperation2())) {
                    getOperation2().requestFocus();
                }
                else {
                    IPPanel val2 = (IPPanel) getValue2();
                    if (null == val2.getValue()) {
                        val2.requestFocus();
                    }
                }
            }
        }
    }

    @Override
    protected void clearValueComponent(JComponent comp) {
        ((IPPanel) comp).clear();
    }

    @Override
    protected void setOperandValue(JComponent c, Object value) {
        ((IPPanel) c).setValue((byte[]) value);
    }

    /**
     * The connector code 1 selects AND. Code 2 selects OR only when a second part is defined. Any
     * other case leaves both buttons unselected.
     */
    public void init(InetAddressPattern pattern) {
        getOperation1().setSelectedItem(ComplexCustomPattern.getOperationNameByCode(pattern.getOperation1()));
        getOperation2().setSelectedItem(ComplexCustomPattern.getOperationNameByCode(pattern.getOperation2()));

        boolean and = false;
        boolean or = false;
        if (1 == pattern.getConnector()) {
            and = true;
        }
        else if (2 == pattern.getConnector() && pattern.isSecondPartDefined()) {
            or = true;
        }
        getAndBtn().setSelected(and);
        getOrBtn().setSelected(or);

        IPPanel ip1 = (IPPanel) getValue1();
        // Selecting the combo item fires changer, and the mode is then set on the editor
        // explicitly as well. Restoring the source text, instead of bytes, brings back exactly
        // what the user typed. toString requires the stored source values to be non-null.
        ip1.getModes().setSelectedItem(pattern.getOperand1Mode());
        ip1.getAddress().setAutoAssigneMode(false);
        ip1.getAddress().setCurrentIPMode(pattern.getOperand1Mode());
        ip1.getAddress().setText(pattern.getOperand1SourceValue().toString());
        IPPanel ip2 = (IPPanel) getValue2();
        ip2.getModes().setSelectedItem(pattern.getOperand2Mode());
        ip2.getAddress().setAutoAssigneMode(false);
        ip2.getAddress().setCurrentIPMode(pattern.getOperand2Mode());
        ip2.getAddress().setText(pattern.getOperand2SourceValue().toString());

    }
}
