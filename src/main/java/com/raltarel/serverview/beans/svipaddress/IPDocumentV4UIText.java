/*
 * Validates a whole IPv4 address typed into a single field rather than split into parts. The
 * accepted characters are digits and dot, no character acts as a delimiter, and the field is
 * capped at 15 characters. validateIPString also accepts incomplete input such as "192.168", so it
 * works while the user is still typing. The per-part numeric hooks return -1 because no per-part
 * parsing happens here.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.SVIPUtils;

import java.util.StringTokenizer;

/**
 * v4 document
 * 
 * @see Document
 * @see IPDocument
 */
public class IPDocumentV4UIText extends IPDocument {

    /**
     * constructor
     * 
     * @param p_ipAddressTextField
     */
    public IPDocumentV4UIText(IPAddressTextField p_ipAddressTextField) {
        super(p_ipAddressTextField);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValidCharacter(char p_char) {
        return SVIPUtils.isValidCharacter(p_char, "^[0-9]|[.]$");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentPartLength() {
        return 15;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isDelimeterCharacter(char p_char) {
        // Dots are ordinary content of the single field here, not part separators.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean validateIPString(String p_ipString) {
        // check number of delimiters
        StringTokenizer tmpToken = new StringTokenizer(p_ipString, ".", true);
        // The tokenizer returns the dots as tokens, so this loop counts them.
        int tmpNumberOfPoints = 0;
        while (tmpToken.hasMoreTokens()) {
            if (tmpToken.nextToken().equals(".")) {
                tmpNumberOfPoints++;
            }
        }
        // "1.2.3.4." has four dots and is rejected.
        if (tmpNumberOfPoints >= 4) {
            return false;
        }
        StringTokenizer tmpV4Token = new StringTokenizer(p_ipString, ".");
        if ( (tmpV4Token.countTokens() >= 4) && (p_ipString.length() > 0 && p_ipString.substring(p_ipString.length() - 1).equals("."))) {
            return false;
        }
        // check length of every subblock and value of subblock is between 0-255
        while (tmpV4Token.hasMoreTokens()) {
            String tmpIpElement = tmpV4Token.nextToken();
            if (tmpIpElement.length() <= 0) {
                return false;
            }
            // A part such as "1234" is rejected.
            if (tmpIpElement.length() > 3) {
                return false;
            }
            for (int i = 0; i < tmpIpElement.length(); i++) {
                if (!Character.isDigit(tmpIpElement.charAt(i))) {
                    return false;
                }
            }
            try {
                int currentValue = Integer.parseInt(tmpIpElement);
                // "256" is rejected; every value up to 255 passes.
                if (currentValue > 255) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        // Incomplete strings like "10.0" reach here and are accepted. An empty string is accepted
        // too, because it has no dots and no tokens.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentIntValue(String p_ipAddressElement) {
        // Returns -1 because validation is done on the whole string, not by numeric parts.
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMinValue() {
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxValue() {
        return -1;
    }

}
