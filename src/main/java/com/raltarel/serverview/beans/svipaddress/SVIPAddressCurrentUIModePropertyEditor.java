/*
 * Property editor for the SVIPAddressUIMode property, mapping fixed text names to enum constants
 * and back. getTags feeds a builder's choice list, and setAsText converts a picked name into the
 * enum through setValue. getJavaInitializationString writes the current value as a fully qualified
 * constant expression for generated source.
 */
package com.raltarel.serverview.beans.svipaddress;

import java.beans.PropertyEditorSupport;

public class SVIPAddressCurrentUIModePropertyEditor extends PropertyEditorSupport
{
    public static final String STR_UIMODESINGLEFIELD      = "uiModeSingleField";
    public static final String STR_UIMODEMULTIFIELD       = "uiModeMultiField";
    public static final String STR_UIMODETEXTFIELD        = "uiModeTextField";
    public static final String STR_UIMODEPLAINTEXTFIELD   = "uiModePlainTextField";

    @Override
    public String[] getTags() {
        // A new array is built on each call, so a caller may change it without affecting later
        // calls.
        String[] result = new String[3];
        result[0] = STR_UIMODESINGLEFIELD;
        result[1] = STR_UIMODEMULTIFIELD;
        result[2] = STR_UIMODETEXTFIELD;
        return result;
    }
    
    @Override
    public void setAsText(String text) throws IllegalArgumentException {
        // Only the four exact, case-sensitive names are accepted. Null or any other string throws
        // IllegalArgumentException carrying the text, and setValue is never reached.
        if (text == null) {
            throw new IllegalArgumentException(text);
        } else if (STR_UIMODESINGLEFIELD.equals(text)) {
            setValue(SVIPAddressUIMode.uiModeSingleField);
        } else if (STR_UIMODEMULTIFIELD.equals(text)) {
            setValue(SVIPAddressUIMode.uiModeMultiField);
        } else if (STR_UIMODETEXTFIELD.equals(text)) {
            setValue(SVIPAddressUIMode.uiModeTextField);
        } else if (STR_UIMODEPLAINTEXTFIELD.equals(text)) {
            setValue(SVIPAddressUIMode.uiModePlainTextField);
        } else {
            throw new IllegalArgumentException(text);
        }
    }

    @Override
    public String getJavaInitializationString() {
        // A null value and any unmatched value both fall back to uiModeSingleField, which is also
        // the first tag offered.
        SVIPAddressUIMode value = (SVIPAddressUIMode) getValue();
        if (value == null) {
            return "com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode.uiModeSingleField";
        }
        if (value.equals(SVIPAddressUIMode.uiModeSingleField)) {
            return "com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode.uiModeSingleField";
        } else if (value.equals(SVIPAddressUIMode.uiModeMultiField)) {
            return "com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode.uiModeMultiField";
        } else if (value.equals(SVIPAddressUIMode.uiModeTextField)) {
            return "com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode.uiModeTextField";
        } else if (value.equals(SVIPAddressUIMode.uiModePlainTextField)) {
            return "com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode.uiModePlainTextField";
        } else {
            return "com.raltarel.serverview.beans.svipaddress.SVIPAddressUIMode.uiModeSingleField";
        }
    }    
}
