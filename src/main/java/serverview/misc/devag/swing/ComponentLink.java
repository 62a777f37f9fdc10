/*
 * Binds one Swing component to its initial and loaded values and to input settings: a length
 * limit, an integer range, a step, a multiplier and divider, and checkbox values. Every
 * constructor goes through initEntry, which resets all settings to their defaults before the
 * constructor sets its own extras. hasValidInput checks a text field's integer against the range.
 * The report methods colour the component on error, and clearInputError puts back the background
 * it had before the first report.
 */
package serverview.misc.devag.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.util.Calendar;
import java.util.HashMap;

import javax.swing.JTextField;

public class ComponentLink {

    /**
     * initEntry asserts this is non-null when assertions are enabled.
     */
    private Component Component;
    public Object InitialValue;
    public Object LoadedValue;
    public int Multiplier;
    public int Divider;
    public Integer CheckboxValueChecked;
    public Integer CheckboxValueUnchecked;
    private boolean Supported;
    int MaxInputLength;
    boolean numberOnly;
    boolean hexNumberOnly;
    boolean toUppercase;
    private int MinIntValue;
    private int MaxIntValue;
    int AccelValue;
    Color originBackgroundColor;
    HashMap<String, Object> Properties = new HashMap<String, Object>();

    public ComponentLink(Component component) {
        initEntry(component, 0);
    }

    public ComponentLink(Component component, boolean initialState) {
        // A boolean initial state is stored as the Integer 1 or 0.
        initEntry(component, (initialState ? 1 : 0));
    }

    public ComponentLink(Component component, int initialValue) {
        initEntry(component, initialValue);
    }

    public ComponentLink(Component component, Calendar initialValue) {
        initEntry(component, initialValue);
    }

    public ComponentLink(Component component, byte[] initialValue) {
        initEntry(component, initialValue);
    }

    public ComponentLink(Component component, String initialText, int maxCharacters) {
        initEntry(component, initialText);
        // This is set after initEntry, because initEntry resets it to 0.
        this.MaxInputLength = maxCharacters;
    }

    public ComponentLink(Component component, int initialValue, int minValue, int maxValue, int accelValue) {
        initEntry(component, initialValue);
        this.MinIntValue = minValue;
        this.MaxIntValue = maxValue;
        this.AccelValue = accelValue;
    }

    public ComponentLink(Component component, int initialValue, int minValue, int maxValue, int accelValue, int mulitplier) {
        initEntry(component, initialValue);
        this.MinIntValue = minValue;
        this.MaxIntValue = maxValue;
        this.AccelValue = accelValue;
        this.Multiplier = mulitplier;
    }

    public Component getComponent() {
        return Component;
    }

    public String getComponentName() {
        // Falls back to the class's simple name when the component has no name set.
        return (null == Component.getName() ? Component.getClass().getSimpleName() : Component.getName());
    }

    public boolean isSupported() {
        return Supported;
    }

    public void setSupported(boolean Supported) {
        this.Supported = Supported;
    }

    public boolean hasMinValue() {
        // 0 is the "no minimum" value, so this is false for a range whose minimum is 0.
        return (0 != this.MinIntValue);
    }

    public int getMinValue() {
        return this.MinIntValue;
    }

    public void setMinValue(int minValue) {
        MinIntValue = minValue;
    }

    public int getMaxValue() {
        return MaxIntValue;
    }

    public void setMaxValue(int maxValue) {
        MaxIntValue = maxValue;
    }

    /**
     * Only JTextField components are checked; any other component counts as valid. Example with
     * min 5 and max 10: "" and "3" fail the minimum, "12" passes the minimum but fails the
     * maximum, and "7" passes both. With both bounds at 0, any text is valid, even non-numeric
     * text.
     */
    public boolean hasValidInput() {
        boolean isValidInput = true;

        if (Component instanceof JTextField) {
            String text = ((JTextField) Component).getText();

            // When a minimum is set, empty or non-numeric text is invalid.
            if (0 != this.MinIntValue) {
                if (0 != text.length()) {
                    try {
                        int IntVal = Integer.valueOf(text);
                        if (IntVal < this.MinIntValue) {
                            isValidInput = false;
                        }
                    } catch (java.lang.NumberFormatException e) {
                        isValidInput = false;
                    }
                } else {
                    isValidInput = false;
                }
            }

            if (isValidInput) {
                // Without a minimum, empty text is accepted; the maximum is checked only on
                // non-empty text.
                if (0 != text.length()) {
                    if (0 != MaxIntValue) {
                        try {
                            int IntVal = Integer.valueOf(text);
                            if (IntVal > this.MaxIntValue) {
                                isValidInput = false;
                            }
                        } catch (java.lang.NumberFormatException e) {
                            isValidInput = false;
                        }
                    }
                }
            }
        }
        return isValidInput;
    }

    public void reportInputError(Color errorColor) {
        // Only the first report saves the background, so clearInputError restores the pre-error
        // colour and not an earlier error colour.
        if (null == originBackgroundColor) {
            originBackgroundColor = Component.getBackground();
        }

        Toolkit.getDefaultToolkit().beep();
        Component.setBackground(errorColor);
    }

    public void reportInputErrorFlash(Color errorColor) {
        if (null == originBackgroundColor) {
            originBackgroundColor = Component.getBackground();
        }

        // The flash runs on its own thread, so the caller does not wait through the two sleeps.
        Thread thread = new Thread(new FlashColorThread(errorColor));
        thread.start();
    }

    public void clearInputError() {
        // There is nothing to restore if no error has been reported since initEntry.
        if (null != originBackgroundColor) {
            Component.setBackground(originBackgroundColor);
        }
    }

    public final void initEntry(Component component, Object initialValue) {
        assert (null != component);
        this.Component = component;
        this.InitialValue = initialValue;
        MaxInputLength = 0;
        MinIntValue = 0;
        MaxIntValue = 0;
        AccelValue = 0;
        // Multiplier and Divider default to 1. originBackgroundColor is reset to null so the next
        // error report captures the background anew.
        Multiplier = 1;
        Divider = 1;
        CheckboxValueChecked = null;
        CheckboxValueUnchecked = null;
        Supported = true;
        numberOnly = false;
        hexNumberOnly = false;
        toUppercase = false;
        originBackgroundColor = null;
    }

    class FlashColorThread implements Runnable {

        private Color errorColor;

        private FlashColorThread() {
        }

        public FlashColorThread(Color errorColor) {
            this.errorColor = errorColor;
        }

        public void run() {
            // A null colour means no flash at all.
            if (errorColor != null) {
                flashBackgroundColor(errorColor);
            }
        }
    }

    /**
     * Synchronized on the link, so overlapping flashes run one after another. Each flash shows the
     * error colour for about 50 ms, restores the background, then waits 50 ms more. If
     * interrupted, the saved background is put back.
     */
    private synchronized void flashBackgroundColor(Color errorColor) {
        try {
            Toolkit.getDefaultToolkit().beep();
            Component.setBackground(errorColor);
            Thread.sleep(50);
            Component.setBackground(originBackgroundColor);
            Thread.sleep(50);
        } catch (InterruptedException ex) {
            Component.setBackground(originBackgroundColor);
        }
    }
}
