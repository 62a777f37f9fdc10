/*
 * Holds IPv6 input as one free-form text field rather than per-group parts: typing is limited to
 * hex digits and colons, no character counts as a delimiter, and the numeric value and range hooks
 * return -1. The whole string is checked by validateIPString, which tests leading colons, the
 * colon count and each group's hex digits.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.SVIPUtils;
import com.raltarel.serverview.util.SVIntl;

import java.util.StringTokenizer;

/**
 * v6 document
 * 
 * @see Document
 * @see IPDocument
 */

public class IPDocumentV6UIText extends IPDocument {

    /** Error message when validate v6/v4 IP */
    public static final String VALIDATE_IP_ADDRESS_ERROR = SVIntl.getInstance().getString("ipaddresds.value.error");

    /**
     * constructor
     * 
     * @param p_ipAddressTextField
     */
    public IPDocumentV6UIText(IPAddressTextField p_ipAddressTextField) {
        super(p_ipAddressTextField);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentPartLength() {
        // 39 is the full eight-group form: 8 groups of 4 hex digits plus 7 colons.
        return 39;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean validateIPString(String p_ipString) {
        // Check the starting format of ":"
        if ( (p_ipString.length() >= 2) && (p_ipString.substring(0, 1).equals(":")) && !(p_ipString.substring(1, 2).equals(":"))) {
            // A single leading colon is only allowed as part of "::", so ":1" fails while "::1"
            // passes.
            return false;
        }
        // Check the starting format of "::"
        if ( (p_ipString.indexOf("::") == 0) && (p_ipString.length() > 2) && (p_ipString.charAt(2) == ':')) {
            // Rejects three leading colons, such as ":::1".
            return false;
        }
        // Check number of current :
        StringTokenizer tmpToken = new StringTokenizer(p_ipString, ":", true);
        int tmpColonSymbolCount = 0;
        while (tmpToken.hasMoreTokens()) {
            if (tmpToken.nextToken().equals(":")) {
                tmpColonSymbolCount++;
            }
        }
        // With eight or more colons, a trailing colon is rejected, so "1:2:3:4:5:6:7:8:" fails.
        if (tmpColonSymbolCount >= 8 && (p_ipString.length() > 0 && p_ipString.substring(p_ipString.length() - 1).equals(":"))) {
            return false;
        }
        // Without delimiter tokens, the empty group inside "::" is skipped, so only non-empty
        // groups are checked.
        StringTokenizer tmpTokenizer = new StringTokenizer(p_ipString, ":");
        while (tmpTokenizer.hasMoreTokens()) {
            String tmpIpElement = tmpTokenizer.nextToken();
            if (tmpIpElement.length() > 4) {
                return false;
            }
            for (int i = 0; i < tmpIpElement.length(); i++) {
                if (!SVIPUtils.isValidHexChar(tmpIpElement.charAt(i))) {
                    return false;
                }
            }
            try {
                // A group is at most four hex digits here, so it parses to no more than 0xFFFF.
                int currentValue = Integer.parseInt(tmpIpElement, 16);
                if (currentValue > IPDocumentV6.MAX_VAL_V6) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValidCharacter(char p_char) {
        return SVIPUtils.isValidCharacter(p_char, "^[abcdefABCDEF0-9]|[:]$");
    }

    /**
     * {@inheritDoc}
     * 
     * @see IPDocument#isDelimeterCharacter(char)
     */
    @Override
    public boolean isDelimeterCharacter(char p_char) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentIntValue(String p_ipAddressElement) {
        // Per-group numeric checks are not used in this text mode, so this and the min and max
        // hooks return -1.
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
