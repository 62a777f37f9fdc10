/*
 * Paints a Swing component with an attention colour and later puts back the background it had
 * before. For each component a map entry keeps the pre-attention background and the colour
 * currently applied. setAttentionColor with a colour paints that colour, and restoreAttentionColor
 * passes a null colour, which paints the saved background back. A JSpinner is coloured through its
 * editor's text field rather than through the spinner itself.
 */
package serverview.misc.devag.swing;

import com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner;
import com.raltarel.serverview.swing.SVIpV4AddressInput;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Color;
import java.awt.Component;
import java.util.HashMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class AttentionColorHandler {

    /**
     * Per-component state: AttentionColor is non-null while an attention colour is shown, and
     * BackgroundColor is the colour to restore.
     */
    private class ComponentColorInfo {

        public Color AttentionColor = null;
        public Color BackgroundColor = null;
    }
    /**
     * Keyed by component; an entry is created on first use and kept, so the saved background
     * survives between calls.
     */
    private HashMap BgColorMap = new HashMap();

    public void setAttentionColor(Component component, Color color) {
        ComponentColorInfo compColorInfo = null;

        if (false == BgColorMap.containsKey(component)) {
            compColorInfo = new ComponentColorInfo();
            BgColorMap.put(component, compColorInfo);
        }

        compColorInfo = (ComponentColorInfo) BgColorMap.get(component);

        // The background is captured only when no attention colour is active, so painting red and
        // then yellow still restores the original colour, not red.
        if (compColorInfo.AttentionColor == null) {

            if (component instanceof JSpinner) {
                JSpinner spinner = (JSpinner) component;
                JSpinner.DefaultEditor editor =
                        (JSpinner.DefaultEditor) spinner.getEditor();
                if (editor != null) {
                    compColorInfo.BackgroundColor = editor.getTextField().getBackground();
                }
            } else if ( component instanceof SVTimeSpinner ) {
                SVTimeSpinner JSpin = (SVTimeSpinner) component;
                JFormattedTextField txtField  = JSpin.getTextField();
                if( txtField != null ) {
                    compColorInfo.BackgroundColor = txtField.getBackground();
                }
            }else {
                compColorInfo.BackgroundColor = component.getBackground();
            }
        }

        Color newBackgroundColor = null;

        if (color != null) {
            // A disabled component is left unchanged when a colour is given, and its
            // AttentionColor keeps its old value.
            if (component.isEnabled()) {
                newBackgroundColor = color;
            }
        } else {
            newBackgroundColor = compColorInfo.BackgroundColor;
        }

        // A restore paints only when an attention colour is active. Example: a grey button set to
        // red saves grey and paints red; a restore paints grey and clears AttentionColor; a second
        // restore recaptures grey and paints nothing.
        if (newBackgroundColor != null && (color != null ||
                (color == null && compColorInfo.AttentionColor != null))) {
            SVTrace.print(3, "Set new component background color:" + newBackgroundColor.toString());

            if (component instanceof JCheckBox) {
                component.setBackground(newBackgroundColor);
            } else if (component instanceof JTextField) {
                component.setBackground(newBackgroundColor);
            } else if (component instanceof JTextArea) {
                component.setBackground(newBackgroundColor);
            } else if (component instanceof JSlider) {
                component.setBackground(newBackgroundColor);
            } else if (component instanceof JComboBox) {
                component.setBackground(newBackgroundColor);
            } else if (component instanceof JSpinner) {
                JSpinner spinner = (JSpinner) component;
                JSpinner.DefaultEditor editor =
                        (JSpinner.DefaultEditor) spinner.getEditor();
                if (editor != null) {
                    editor.getTextField().setBackground(newBackgroundColor);
                }
            } else if (component instanceof com.raltarel.serverview.swing.SVTimeSpinner ) {
                com.raltarel.serverview.swing.SVTimeSpinner JSpin = (com.raltarel.serverview.swing.SVTimeSpinner) component;
                JSpinner.DefaultEditor editor =
                    (JSpinner.DefaultEditor) JSpin.getEditor();
                if (editor != null) {
                    editor.getTextField().setBackground(newBackgroundColor);
                }
            } else if (component instanceof SVIpV4AddressInput ) {
                component.setBackground(newBackgroundColor);
            } else {
                component.setBackground(newBackgroundColor);
            }
            // This is null after a restore, which lets the next call capture the background
            // afresh.
            compColorInfo.AttentionColor = color;
        }

    }

    public void restoreAttentionColor(Component component) {
        setAttentionColor(component, null);
    }
}
