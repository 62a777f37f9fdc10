package com.raltarel.serverview.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTextField;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Class <CODE>SVTextField</CODE> is a subclass of JTextField.
 * 
 */
public class SVTextField extends JTextField {
    // Helper variables:
	private boolean isEnabledField		= true;         // Enabled (set to 'true' by default).
	/**
	 * Last requested editable state. setEnabled(false) writes it back after forcing the field
	 * read-only, so re-enabling restores it.
	 */
	private boolean isEditableField		= true;         // Editable (set to 'true' by default).
    /**
     * Set by keyDispatcher on every key press and cleared after every focus event. It is true only
     * while a Tab press is the latest key seen.
     */
    private boolean isKeyboardFocusEvent = false;       // Keyboard focus event.

    // Tracks whether the last key press was Tab (keyboard focus traversal).
    private KeyEventDispatcher keyDispatcher = new KeyEventDispatcher(){
        @Override
        public boolean dispatchKeyEvent(KeyEvent e){
            // Check if this is a 'KEY_PRESSED' event:
            if (e.getID() == KeyEvent.KEY_PRESSED){
                // Any other key press resets the flag, so only a focus change that directly
                // follows Tab counts as keyboard traversal. Shift+Tab has the same key code.
                isKeyboardFocusEvent = (
                    e.getKeyCode() == KeyEvent.VK_TAB   // Tab key
                );
            }
            
            // Returning false lets the event continue to normal dispatch; the dispatcher only
            // observes.
            return false;
        }
    };

	/**
	 * The default constructor
	 */
	public SVTextField(){
		super();
		initField();
	}

	/**
	 * The default constructor with JTextField String argument.
	 * 
	 * @param text
	 */
	public SVTextField(String text){
		super(text);
		initField();
	}

	/**
	 * The default constructor with JTextField int argument.
	 * 
	 * @param columns
	 */
	public SVTextField(int columns){
		super(columns);
		initField();
	}

	/**
	 * The default constructor with JTextField String, int arguments.
	 * 
	 * @param text
	 * @param columns
	 */
	public SVTextField(String text, int columns){
		super(text, columns);
		initField();
	}

	/**
	 * The default constructor with JTextField Document, String, int arguments.
	 * 
	 * @param doc
	 * @param text
	 * @param columns
	 */
	public SVTextField(Document doc, String text, int columns){
		super(doc, text, columns);
		initField();
	}

	/**
	 * Sets the editable property (true / false). 
     * 
	 * @see javax.swing.JTextField#setEditable(boolean)
	 */
	@Override
	public void setEditable(boolean b) {
		super.setEditable(b);
		// Passing null as the old value makes this event fire on every call, even when the state
		// is unchanged, so the listener always recomputes the background.
		super.firePropertyChange("editable", null, Boolean.valueOf(b));
		isEditableField	= b;
	}
	
	/**
     * 'Overrides super setEnabled(boolean isEnabled) to set the
     * background accordingly.'
     *  
     * @see javax.swing.JTextField#setEnabled(boolean)
     */
	@Override
	public void setEnabled(boolean isEnabled) {
		// Check if enabled property changed:
		if (isEnabled != isEnabledField) {
			// Acts only when the value differs from isEnabledField. The state is expressed through
			// colors and editability; super.setEnabled is not called here.
			UIDefaults defaults = UIManager.getDefaults();
			// Store enabled property flag.
			isEnabledField	= isEnabled;
			// Set new text field properties:
			if (isEnabledField) {
				setForeground(defaults.getColor("TextField.foreground"));
				setBackground(defaults.getColor("TextField.background"));
				setEditable(isEditableField);
			} 
			else {
				// Store editable flag before disabling.
				boolean isEditableBeforeDisabled = isEditable();
				// Set new text field properties:
				setForeground(defaults.getColor("TextField.inactiveForeground"));
				setBackground(defaults.getColor("TextField.disabledBackground"));
				// This call overwrites isEditableField, so the value read before it is written
				// back on the next line.
				setEditable(false);
				// Save back cached 'isEditable' field property value.
				isEditableField	= isEditableBeforeDisabled;
			}
		}
	}

	/**
	 * @see javax.swing.JComponent#processFocusEvent(java.awt.event.FocusEvent)
	 */
    @Override
    protected void processFocusEvent(FocusEvent e) {
        // Ignore keyboard focus on Non-Editable Fields:
        if ((((JTextComponent)e.getSource()).isEditable() == false) && isKeyboardFocusEvent) {
			// Non-Editable field - 'Tab' or 'Shift + Tab' keys are OK
			((Component)e.getSource()).transferFocus();
        }
        else {
        	super.processFocusEvent(e);
        }
        // Cleared after every focus event so that a later mouse-driven focus change is not taken
        // for Tab traversal.
        isKeyboardFocusEvent = false;
    }
    
    /**
     * Add key dispatcher helper method.
     */
    @Override
    public void addNotify() {
        // The dispatcher is registered with the global focus manager while the field is
        // displayable and removed again in removeNotify.
        super.addNotify();
        // Add key events dispatcher:
        KeyboardFocusManager.getCurrentKeyboardFocusManager()
                            .addKeyEventDispatcher(keyDispatcher);
    }
    
	/**
	 * Common initializer method.
	 */
	private void initField() {
        // Set initial enabled/disabled & editable/non-editable states:
		setEditable(true);
		// The listener is added only after these calls, so they do not trigger updateBackground.
		setEnabled(true);
		// Add new field properties change listener:
		addPropertyChangeListener(new SVTextFieldPropertyChangeListener());
	}

    /**
     * Updates the JTextComponent background based upon the enabled state of
     * the component, the editable state of the component or it's background
     * color.
     *
     * @param source is the JTextComponent object to update background color for.
     * 
     * @see javax.swing.JTextField
     */
    private void updateBackground(JTextComponent source) {
        // Priority is disabled, then non-editable, then active. Each step falls through when the
        // UI default for it is missing.
        Color textColor = source.getBackground();
        UIDefaults defaults = UIManager.getDefaults();
        // Obtain text field color defaults:
        Color disabledBackground	= defaults.getColor("TextField.disabledBackground");
        Color inactiveBackground	= defaults.getColor("TextField.inactiveBackground");
        Color activeBackground		= defaults.getColor("TextField.background");
        // Check backgound color changes:
        Color color = null;
        if (isEnabledField == false) {
            // Try to show disabled text field.
            color = disabledBackground;
        }
        if (color == null && (source.isEditable() == false)) {
            // Try to show inactive text field if not editable.
            color = inactiveBackground;
        }
        if (color == null) {
            // Fall back to the default active background.
            color = activeBackground;
        }
        // Update background color if necessary.
        if ((color != null) && (color != textColor)) {
            // Colors are compared by reference, so an equal but distinct Color instance is still
            // applied.
            source.setBackground(color);
        }
    }
    
    /**
     * Remove key dispatcher helper method.
     */
    @Override
    public void removeNotify() {
        super.removeNotify();
        // Remove key events dispatcher:
        KeyboardFocusManager.getCurrentKeyboardFocusManager()
                            .removeKeyEventDispatcher(keyDispatcher);
    }
    
    //
    // This PropertyChangeListener ensures the text field background 
    // is properly set based upon updates to the text field.
    //
    private class SVTextFieldPropertyChangeListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("editable") ||
                evt.getPropertyName().equals("enabled")) {
                updateBackground((JTextComponent)evt.getSource());
            }
        }
    }
}
