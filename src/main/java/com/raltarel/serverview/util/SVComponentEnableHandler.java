/*
 * Keeps the enabled state of Swing controls in step with master controls. Callers first register
 * rules that link a master (a check box, radio button, combo box, text field or any component) to
 * slave components. addActionListeners then attaches this handler to the controls of a container,
 * and each action or caret event recomputes the slaves of the control that fired it. All rules
 * live in one map from master to entries, and each entry is keyed by type, polarity and combo
 * index. Updates cascade recursively: a master that is forced off disables its whole chain of
 * dependants, while an enabled one lets each dependant apply its own rules.
 */
package com.raltarel.serverview.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/*
 *	class responsible for component enable management
 */
public class SVComponentEnableHandler implements ActionListener, CaretListener {
    /**
     * Set by addActionListeners and read only by the assertion in updateEnableDependencies();
     * nothing resets it.
     */
    private boolean         ActionListenersRegistered = false;
    /**
     * A master maps to its list of rule entries. Rules that match in type, polarity and combo
     * index share one entry whose slave list grows (see AddEnableMapEntry).
     */
    private HashMap <Component, Vector<EnableItemEntry>> EnableMap = 
            new HashMap<Component, Vector<EnableItemEntry>>();
    
    /**
     * ItemUnknown marks rules whose slaves copy the master's enabled state; the other three choose
     * how the master's value is read.
     */
    private enum ItemEntryType {ItemUnknown, ItemToggleButton, ItemComboBox, ItemTextField}
    
    /**
     * One rule for one master. EnableItem true enables the slaves while the condition holds, and
     * false inverts that. MasterValue is the combo box index the rule reacts to, or -1 for every
     * other type.
     */
    private class EnableItemEntry {
        ItemEntryType Type;
        Component MasterItem;
        boolean EnableItem;
        int MasterValue;
        private Vector<Component> SlaveItems = new Vector();
        
        EnableItemEntry(ItemEntryType type, Component master, Component slave, boolean enableItem, int value) {
            Type = type; MasterItem = master; SlaveItems.add(slave); MasterValue = value;
            EnableItem = enableItem;
        }
        
        void AddSlave(Component slave) {
            SlaveItems.add(slave);
        }
        
        boolean hasSlave(Component slave) {
            return SlaveItems.contains(slave);
        }
        
    }
    
    public SVComponentEnableHandler() {
    }
    
    /**
     * These slaves take the master's isEnabled() whenever the master itself is updated, including
     * when it is reached as another master's slave in a cascade.
     */
    public void AddItemEnabledLikeComponent(Component itemMaster, Component itemSlave) {
        AddEnableMapEntry(ItemEntryType.ItemUnknown, itemMaster, itemSlave, false );
    }

    public void AddItemEnableOnChecked(JToggleButton check, Component slaveItem) {
        AddEnableMapEntry(ItemEntryType.ItemToggleButton, check, slaveItem, true );
    }

    public void AddItemDisableOnChecked(JToggleButton check, Component slaveItem) {
        AddEnableMapEntry(ItemEntryType.ItemToggleButton, check, slaveItem, false );
    }

    /**
     * Stored with EnableItem false, so the slaves are disabled while index selectedItem is
     * selected and enabled for any other index.
     */
    public void AddItemDisableOnSelected(JComboBox comboBox, int selectedItem, Component slaveItem) {
        AddEnableMapEntry(ItemEntryType.ItemComboBox, comboBox, slaveItem, false, selectedItem );
    }

    /**
     * A field that is enabled counts as set when its trimmed text is non-empty;
     * updateTextFieldEnableDependencies handles a disabled field differently.
     */
    public void AddItemEnableOnTextInput(JTextField textField, Component slaveItem) {
        AddEnableMapEntry(ItemEntryType.ItemTextField, textField, slaveItem, true );
    }
    
    public void AddItemDisabledOnTextInput(JTextField textField, Component slaveItem) {
        AddEnableMapEntry(ItemEntryType.ItemTextField, textField, slaveItem, false );
    }
    
    /**
     * A full refresh starts only from masters that are nobody's slave, because slaves are reached
     * through the recursive cascade from their masters. Map iteration order is unspecified, so
     * independent chains are refreshed in no fixed order.
     */
    public void updateEnableDependencies() {
        // Checked only when the JVM runs with assertions enabled.
        assert ActionListenersRegistered : "Action listeners not registered! Call addActionListeners() before updateEnableDependencies().";
        Set s = EnableMap.entrySet();
        Iterator it = s.iterator();
        while (it.hasNext()) {
            Component component = (Component) ((HashMap.Entry) it.next()).getKey();
            if (false == isSlaveComponent(component))
                updateEnableDependencies(component, true);
            else
                SVTrace.print(4,"updateEnableDependencies(): component " + component.getClass().getSimpleName() + " already processed - ignored");
        }
    }
    
    /**
     * Entry point for the event handlers. Passing true lets the component evaluate its own value
     * instead of being forced off.
     */
    public void updateEnableDependencies(Component comp) {
        updateEnableDependencies(comp, true);
    }
    
    /**
     * Walks the container tree recursively. It adds this handler as action listener to check
     * boxes, radio buttons and combo boxes, and as caret listener to text fields. It descends into
     * other containers and ignores any other leaf.
     */
    public void addActionListeners(Container container) {
        // register to have updateEnableDependencies() called
        ActionListenersRegistered = true;
        Component comp[] = container.getComponents();
        for (int i = 0; i < comp.length; i++) {
            Component component = comp[i];
            SVTrace.print(5,"addActionListeners: found class = " + component.getClass().getSimpleName());
            if (component instanceof JCheckBox)
                ((JCheckBox) comp[i]).addActionListener(this);
            else
                if (component instanceof JRadioButton) {
                    // grouped radio buttons: register at the other buttons of the group
                    ButtonGroup group = ((DefaultButtonModel) ((JRadioButton) component).getModel()).getGroup();
                    if (null != group) {
                        for (Enumeration<?> e = group.getElements() ; e.hasMoreElements() ; ) {
                            JToggleButton b = (JToggleButton) e.nextElement();
                            if (b == component)
                                continue;
                            // Removing first keeps one registration per button, even though every
                            // grouped member repeats this loop. With buttons A, B and C, visiting
                            // A adds to B and C, and visiting B re-adds to A and C, so each ends
                            // with a single listener.
                            b.removeActionListener(this);
                            b.addActionListener(this);
                        }
                    } else
                        ((JRadioButton) comp[i]).addActionListener(this);
                } else if (component instanceof JComboBox)
                    ((JComboBox) comp[i]).addActionListener(this);
                else if (component instanceof JTextField)
                    ((JTextField) comp[i]).addCaretListener(this);
                else if (component instanceof Container)
                    addActionListeners((Container) component);
        }
    }
    
    /**
     * Merges into an existing entry of the master only when value, type and polarity all match.
     * For example, enable-on-checked for slaves a, then b, on one check box gives one entry [a,
     * b], while a disable-on-checked rule on the same box adds a second entry. Any exception is
     * only logged at trace level 1.
     */
    private void AddEnableMapEntry(ItemEntryType type, Component master, Component slave, boolean enableItem, int value) {
        try {
            Vector v = EnableMap.get(master);
            if (null != v) {
                boolean slaveItemFound = false;
                for (int i=0; i<v.size(); i++) {
                    EnableItemEntry entry = (EnableItemEntry) v.get(i);
                    if ((entry.MasterValue == value) && (entry.Type == type) && (entry.EnableItem == enableItem)) {
                        entry.AddSlave(slave); slaveItemFound = true; break;
                    }
                }
                if (false == slaveItemFound)
                    v.add(new EnableItemEntry(type, master, slave, enableItem, value));
            } else {
                v = new Vector<EnableItemEntry>();
                v.add(new EnableItemEntry(type, master, slave, enableItem, value));
                EnableMap.put(master, v);
            }
        } catch (Exception e) {
            SVTrace.print(1,"## Exception in AddItemChangeOnChecked(): " + e);
        }
    }
    
    private void AddEnableMapEntry(ItemEntryType type, Component master, Component slave, boolean enableItem) {
        // -1 marks non-combo rules; it is the value that updateComboBoxEnableDependencies compares
        // with the selected index.
        AddEnableMapEntry(type, master, slave, enableItem, -1);
    }

    /**
     * skipActionEnabledCheck doubles as the enable state pushed down by a master: true lets comp
     * evaluate its own rules, while false forces its slaves off without reading comp's value.
     * Example: check box A enables check box B, and B enables C. Unchecking A disables B, then
     * recursion with false disables C even though B is still checked.
     */
    private void updateEnableDependencies(Component comp, boolean skipActionEnabledCheck) {
        SVTrace.print(3,"updateEnableDependencies(): updating dependencies of component " + comp.getClass().getSimpleName() + " (" + comp.getName() + ")...");
        // update the dependencies of the current component first
        if (comp instanceof JCheckBox)
            updateCheckBoxButtonEnableDependencies((JCheckBox)comp, skipActionEnabledCheck);
        else
        if (comp instanceof JRadioButton)
            updateRadioButtonEnableDependencies((JRadioButton)comp, skipActionEnabledCheck);
        else if (comp instanceof JTextField)
            updateTextFieldEnableDependencies((JTextField)comp, skipActionEnabledCheck);
        else if (comp instanceof JComboBox)
            updateComboBoxEnableDependencies((JComboBox)comp, skipActionEnabledCheck);

        SVTrace.print(3,"updateEnableDependencies(): ... updating dependencies of component " + comp.getClass().getSimpleName() + " (" + comp.getName() + ") done.");

        // Applies comp's component-following entry after its type-specific rules. Such entries
        // always merge because they all carry -1 and false, so at most one exists per master.
        Vector<EnableItemEntry> vector = EnableMap.get(comp);
        if (null == vector)
            return;
        EnableItemEntry entry=null;
        for (int i=0; i<vector.size(); i++) {
            EnableItemEntry ent = (EnableItemEntry) vector.get(i);
            if (ent.Type == ItemEntryType.ItemUnknown) {
                entry = ent; break;
            }
        }
        // is ComponentEntry?
        if (null != entry) {
            // yes - slaves follow the enabled state of the master
            for (Enumeration<?> e = entry.SlaveItems.elements() ; e.hasMoreElements() ; ) {
                // Uses comp's current enabled state, which its own master may just have changed,
                // and does not recurse into these slaves.
                enableSlaveComponent(entry, (Component) e.nextElement(), comp.isEnabled());
            }
        }
    }
    
    private void updateTextFieldEnableDependencies(JTextField textComp, boolean skipActionEnabledCheck) {
        Vector vector = EnableMap.get(textComp);
        if (null == vector)
            return;
        // Starts from the pushed-down state; only when that is true is the field's own text read.
        boolean enable = skipActionEnabledCheck; JTextField textField = textComp;
        for (int i=0; i<vector.size(); i++) {
            EnableItemEntry entry = (EnableItemEntry) vector.get(i);
            if (skipActionEnabledCheck) {
                // A disabled field counts as set, so enable-on-input slaves get enabled and
                // disable-on-input slaves get disabled. Example: an enabled field holding two
                // spaces trims to length 0, so enable-on-input slaves are disabled.
                if (textField.isEnabled())
                    enable = (0 != textField.getText().trim().length());
                else
                    enable = true;
                if (false == entry.EnableItem)
                    enable = !enable; // reverse enable
            }
            for (Enumeration<?> e = entry.SlaveItems.elements() ; e.hasMoreElements() ; ) {
                Component comp = (Component) e.nextElement();
                enableSlaveComponent(entry, comp, enable);
                updateEnableDependencies(comp, enable);
            }
        }
    }

    /**
     * Works in two passes. First every slave of every rule for this box gets the pushed-down
     * state. Then the rule whose index equals the current selection overrides its slaves. Example:
     * with a disable rule for index 2 on slave x, selecting index 2 enables x in pass one, then
     * pass two matches MasterValue 2 and disables it; selecting index 0 leaves x enabled.
     */
    private void updateComboBoxEnableDependencies(JComboBox comboBox, boolean skipActionEnabledCheck) {
        Vector vector = EnableMap.get(comboBox);
        if (null == vector)
            return;
        boolean enable = skipActionEnabledCheck;
        for (int i=0; i<vector.size(); i++) {
            EnableItemEntry entry = (EnableItemEntry) vector.get(i);
            // set all as enabled first
            for (Enumeration<?> e = entry.SlaveItems.elements() ; e.hasMoreElements() ; ) {
                Component comp = (Component) e.nextElement();
                enableSlaveComponent(entry, comp, enable);
                updateEnableDependencies(comp, skipActionEnabledCheck);
            }
        }
        // re-iterate entries and check for the selected index
        for (int i=0; i<vector.size(); i++) {
            EnableItemEntry entry = (EnableItemEntry) vector.get(i);
            // Only the first matching rule is applied because of the break; getSelectedIndex()
            // returns -1 when nothing is selected.
            if (entry.MasterValue == comboBox.getSelectedIndex()) {
                // matching entry found - disable all components
                if (skipActionEnabledCheck)
                    enable = entry.EnableItem;
                for (Enumeration<?> e = entry.SlaveItems.elements() ; e.hasMoreElements() ; ) {
                    Component comp = (Component) e.nextElement();
                    enableSlaveComponent(entry, comp, enable);
                    updateEnableDependencies(comp, enable);
                }
                break;
            }
        }
    }

    /**
     * Applies the box's own rules first. If the box belongs to a ButtonGroup, it then recomputes
     * the rules of every other member, because selecting one member deselects the others without
     * firing their action events.
     */
    private void updateCheckBoxButtonEnableDependencies(JCheckBox checkBox, boolean skipActionEnabledCheck) {
        boolean enable = skipActionEnabledCheck;
        JToggleButton button = checkBox;
        Vector vector = EnableMap.get(checkBox);
        if (null != vector)
            for (int i=0; i<vector.size(); i++) {
                EnableItemEntry entry = (EnableItemEntry) vector.get(i);
                if (skipActionEnabledCheck) {
                    enable = checkBox.isSelected();
                    if (false == entry.EnableItem)
                        enable = !enable; // reverse enable
                }
                for (Enumeration<?> e = entry.SlaveItems.elements() ; e.hasMoreElements() ; ) {
                    Component comp = (Component) e.nextElement();
                    enableSlaveComponent(entry, comp, enable);
                    updateEnableDependencies(comp, enable);
                }
            }
        ButtonGroup group = ((DefaultButtonModel) checkBox.getModel()).getGroup();
        if (null != group) {
            // button ends up as the selected member of the group; if no member is selected it
            // stays the clicked box.
            if (false == checkBox.isSelected()) {
                // re-iterate through group to find selected another button instead
                for (Enumeration<?> e = group.getElements() ; e.hasMoreElements() ; ) {
                    JToggleButton b = (JToggleButton) e.nextElement();
                    if (b.isSelected()) {
                        button = b;
                        break;
                    }
                }
            }
            // re-iterate through group - disable/enable all other buttons
            for (Enumeration<?> e = group.getElements() ; e.hasMoreElements() ; ) {
                JToggleButton b = (JToggleButton) e.nextElement();
                if (b == checkBox)
                    continue;
                boolean selected;
                // For members other than the selected one, selected is false when some member is
                // selected and true when none is. Example: in group A, B with A clicked and
                // selected, B gets false, so B's enable-on-checked slaves are disabled and its
                // disable-on-checked slaves enabled. This pass ignores skipActionEnabledCheck.
                if (b != button) {
                    // check if selected at all
                    selected = !button.isSelected();
                } else
                    selected = button.isSelected();
                Vector v = EnableMap.get(b);
                // if there are any vectors...
                if (null != v ){
                    for (int i=0; i<v.size(); i++) {
                        // for each entry...
                        EnableItemEntry entry = (EnableItemEntry) v.get(i);
                        boolean entrySelected = (false == entry.EnableItem) ? !selected : selected; // reverse enable state
                        for (Enumeration<?> ee = entry.SlaveItems.elements() ; ee.hasMoreElements() ; ) {
                            Component comp = (Component) ee.nextElement();
                            enableSlaveComponent(entry, comp, entrySelected);
                            updateEnableDependencies(comp, entrySelected);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same procedure as the check box variant: the radio button's own rules first, then the rules
     * of the other members of its ButtonGroup, recomputed from which member is selected.
     */
    private void updateRadioButtonEnableDependencies(JRadioButton radioButton, boolean skipActionEnabledCheck) {
        boolean enable = skipActionEnabledCheck;
        JToggleButton button = radioButton;
        Vector vector = EnableMap.get(radioButton);
        if (null != vector)
            for (int i=0; i<vector.size(); i++) {
                EnableItemEntry entry = (EnableItemEntry) vector.get(i);
                if (skipActionEnabledCheck) {
                    enable = radioButton.isSelected();
                    if (false == entry.EnableItem)
                        enable = !enable; // reverse enable
                }
                for (Enumeration<?> e = entry.SlaveItems.elements() ; e.hasMoreElements() ; ) {
                    Component comp = (Component) e.nextElement();
                    enableSlaveComponent(entry, comp, enable);
                    updateEnableDependencies(comp, enable);
                }
            }
        ButtonGroup group = ((DefaultButtonModel) radioButton.getModel()).getGroup();
        if (null != group) {
            // If no member is selected, button stays this radio button, and every other member is
            // then treated as selected in the loop below.
            if (false == radioButton.isSelected()) {
                // re-iterate through group to find selected another button instead
                for (Enumeration<?> e = group.getElements() ; e.hasMoreElements() ; ) {
                    JToggleButton b = (JToggleButton) e.nextElement();
                    if (b.isSelected()) {
                        button = b;
                        break;
                    }
                }
            }
            // re-iterate through group - disable/enable all other buttons
            for (Enumeration<?> e = group.getElements() ; e.hasMoreElements() ; ) {
                JToggleButton b = (JToggleButton) e.nextElement();
                if (b == radioButton)
                    continue;
                boolean selected;
                if (b != button) {
                    // check if selected at all
                    selected = !button.isSelected();
                } else
                    selected = button.isSelected();
                Vector v = EnableMap.get(b);
                // if there are any vectors...
                if (null != v ){
                    for (int i=0; i<v.size(); i++) {
                        // for each entry...
                        EnableItemEntry entry = (EnableItemEntry) v.get(i);
                        boolean entrySelected = (false == entry.EnableItem) ? !selected : selected; // reverse enable state
                        for (Enumeration<?> ee = entry.SlaveItems.elements() ; ee.hasMoreElements() ; ) {
                            Component comp = (Component) ee.nextElement();
                            enableSlaveComponent(entry, comp, entrySelected);
                            updateEnableDependencies(comp, entrySelected);
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan over every entry of every master; it stops at the first entry that lists comp.
     */
    private boolean isSlaveComponent(Component comp) {
        boolean found = false;
        Set s = EnableMap.entrySet();
        Iterator it = s.iterator();
        while ((it.hasNext()) && (false == found)) {
            Vector<?> vector = (Vector) ((HashMap.Entry) it.next()).getValue();
            for (int j=0; (false == found) && (j<vector.size()); j++) {
                EnableItemEntry entry = (EnableItemEntry) vector.get(j);
                if (null != entry)
                    found = entry.hasSlave(comp);
            }
        }
        return found;
    }
    
    /**
     * Skips the change when the slave has another master that is itself a slave of rootEntry,
     * leaving the slave to that nearer master. Example: check box A enables panel P and field F,
     * and F follows P. Updating A's entry finds F's masters {A, P}, sees P among A's slaves and
     * leaves F alone; F is set when P's entry is applied. Returns whether the state was set.
     */
    private boolean enableSlaveComponent(EnableItemEntry rootEntry, Component slaveComp, boolean makeEnabled) {
        boolean enableComponent = true;

        Vector<Component> vector = getMasterComponents(slaveComp);
        if (vector.size() > 1) {
            // multiple masters exist - check for any enabled parents
            for (int i=0; i<vector.size(); i++) {
                Component comp = (Component) vector.get(i);
                if (comp != rootEntry.MasterItem) {
                    // compare local master with other masters
                    if (true == rootEntry.hasSlave(comp))
                        enableComponent = false; // found
                }
            }
        }

        if (enableComponent) {
            slaveComp.setEnabled(makeEnabled);
            SVTrace.print(3,"   set component " + slaveComp.getClass().getSimpleName() + " (" + slaveComp.getName() + "): " + (true == makeEnabled ? "enabled" : "disabled"));
        }
        
        return enableComponent;
    }
    
    /**
     * Collects each master with any entry that lists slaveComp, each master once, in map iteration
     * order.
     */
    private Vector<Component> getMasterComponents(Component slaveComp) {
        Vector<Component> v = new Vector<Component>();
        Set s = EnableMap.entrySet();
        Iterator it = s.iterator();
        while ((it.hasNext())) {
            HashMap.Entry mapEntry = (HashMap.Entry) it.next();
            Vector vector = (Vector) mapEntry.getValue();
            for (int j=0; j<vector.size(); j++) {
                EnableItemEntry entry = (EnableItemEntry) vector.get(j);
                if ((null != entry) && entry.hasSlave(slaveComp)) {
                    Component master = (Component) mapEntry.getKey();
                    if (false == v.contains(master))
                        v.add(master);
                }
            }
        }
        return v;
    }    

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source is a control registered by addActionListeners, so it is updated as if a user
        // changed it, evaluating its own value.
        Component component = (Component)e.getSource();
        updateEnableDependencies(component);
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        // Fires on every caret movement, not only on text edits, so the slaves are re-evaluated on
        // each cursor move as well.
        Component component = (Component)e.getSource();
        updateEnableDependencies(component);        
    }

}
