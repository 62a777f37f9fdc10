/*
 * Supplies the per-group rules for an IPv6 address entered one group at a time. Hex characters are
 * accepted, and a colon or dot is the delimiter. Each group holds up to four characters and is
 * parsed in base 16 within 0..65535. validatePart follows the same flow as the IPv4 document: an
 * over-range group is replaced by the maximum and a range error is returned.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.SVIPUtils;

import java.text.MessageFormat;

import javax.swing.JTextField;

/**
 * v6 document
 * 
 * @see Document
 * @see IPDocument
 */

public class IPDocumentV6 extends IPDocument {

    final public static int MIN_VAL_V6 = 0;
    /**
     * 65535 = 0xFFFF, the largest 16-bit group.
     */
    final public static int MAX_VAL_V6 = 65535;

    /**
     * constructor
     * 
     * @param p_ipAddressTextField
     */
    public IPDocumentV6(IPAddressTextField p_ipAddressTextField) {
        super(p_ipAddressTextField);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValidCharacter(char p_char) {
        boolean valid = false;
        valid = SVIPUtils.isValidHexChar(p_char);
        return valid;
    }

    /**
     * {@inheritDoc}
     * 
     * @see IPDocument#isDelimeterCharacter(char)
     */
    @Override
    public boolean isDelimeterCharacter(char p_char) {
        // A dot is treated as a delimiter as well as a colon.
        return ( (p_char == ':') || (p_char == '.'));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentPartLength() {
        return 4;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentIntValue(String p_ipAddressElement) {
        // Parsed in base 16: "ffff" gives 65535. Non-hex or empty text throws
        // NumberFormatException.
        int tmpValue = Integer.parseInt(p_ipAddressElement, 16);
        return tmpValue;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMinValue() {
        return MIN_VAL_V6;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxValue() {
        return MAX_VAL_V6;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String validatePart(String p_ipAddressElement, JTextField p_inputElement) {
        String errorMessage = null;

        try {
            int currentValue = this.getCurrentIntValue(p_ipAddressElement);
            // For "1ffff" (131071), the field is set to the decimal text "65535" and selected. The
            // message is formatted with 131071, 0 and 65535.
            if (currentValue > this.getMaxValue()) {
                p_inputElement.setText(this.getMaxValue() + "");
                p_inputElement.selectAll();
                errorMessage = MessageFormat.format(SVIPAddress.VALIDATE_IP_ADDRESS_RANGE_ERROR, new Object[] { currentValue, this.getMinValue(), this.getMaxValue() });
            }
        } catch (NumberFormatException e) {
            // Unparsable text clears the field, and null is returned.
            p_inputElement.setText("");
        }

        return errorMessage;
    }

}
