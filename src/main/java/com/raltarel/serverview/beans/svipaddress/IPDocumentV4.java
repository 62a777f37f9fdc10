/*
 * Supplies the per-part rules for an IPv4 address entered one decimal part at a time. Only digits
 * are accepted, a dot is the delimiter, and each part holds up to three characters. Parts are
 * parsed as decimal and bounded by MIN_VAL_V4 and MAX_VAL_V4. validatePart combines
 * getCurrentIntValue and getMaxValue: a part above the maximum is replaced in its field and a
 * formatted range error is returned.
 */
package com.raltarel.serverview.beans.svipaddress;

import java.text.MessageFormat;

import javax.swing.JTextField;

/**
 * v4 document
 * 
 * @see Document
 * @see IPDocument
 */

public class IPDocumentV4 extends IPDocument {

    final public static int MIN_VAL_V4 = 0;
    /**
     * Upper bound of one dotted-decimal part.
     */
    final public static int MAX_VAL_V4 = 255;

    /**
     * constructor
     * 
     * @param p_ipAddressTextField
     */
    public IPDocumentV4(IPAddressTextField p_ipAddressTextField) {
        super(p_ipAddressTextField);
    }

    /**
     * Returns true if the character entered has the valid digit values.
     */
    @Override
    public boolean isValidCharacter(char p_char) {
        boolean valid = false;
        valid = java.lang.Character.isDigit(p_char);
        return valid;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDelimeterCharacter(char p_char) {
        return (p_char == '.');
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentPartLength() {
        return 3;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentIntValue(String p_ipAddressElement) {
        // Throws NumberFormatException for empty or non-numeric text; validatePart catches it.
        return Integer.parseInt(p_ipAddressElement);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMinValue() {
        return MIN_VAL_V4;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxValue() {
        return MAX_VAL_V4;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String validatePart(String p_ipAddressElement, JTextField p_inputElement) {
        String errorMessage = null;

        try {
            int currentValue = this.getCurrentIntValue(p_ipAddressElement);
            // Only the upper bound is compared. For "300", the field becomes "255" and is
            // selected, and the message is formatted with 300, 0 and 255.
            if (currentValue > this.getMaxValue()) {
                p_inputElement.setText(this.getMaxValue() + "");
                p_inputElement.selectAll();
                errorMessage = MessageFormat.format(SVIPAddress.VALIDATE_IP_ADDRESS_RANGE_ERROR, new Object[] { currentValue, this.getMinValue(), this.getMaxValue() });
            }
        } catch (NumberFormatException e) {
            // Empty or unparsable text clears the field and leaves the result null.
            p_inputElement.setText("");
        }

        // A null result means no error.
        return errorMessage;
    }

}
