/*
 * Restricts a field to one host-name label of at most 63 letters, digits and hyphens; dots are
 * rejected as characters and are not treated as delimiters.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.SVIPUtils;
import com.raltarel.serverview.util.SVIntl;

public class IPDocumentHostName extends IPDocument {
    public static final String VALIDATE_IP_ADDRESS_HOSTNAME_HYPHEN_ERROR = SVIntl
        .getInstance().getString("ipaddresds.hyphen.error");

    /**
     * @param parent
     */
    public IPDocumentHostName(IPAddressTextField parent) {
        super(parent);
    }

    public int getCurrentPartLength() {
        return 63;
    }

    /**
     * Rechecks the whole resulting text, so "web-01" passes, "web.01" fails at the dot, and 64
     * characters fail before the loop runs.
     */
    public boolean validateIPString(String ipString) {
        if (ipString.length() > 63) {
            return false;
        } else {
            for (int i = 0; i < ipString.length(); i++) {
                if (!isValidCharacter(ipString.charAt(i))) {
                    return false;
                }
            }
        }
        
        return true;
    }

    public boolean isValidCharacter(char insertedChar) {
        return SVIPUtils.isValidCharacter(insertedChar, "^[a-zA-Z0-9]|[-]$");
    }

    public boolean isDelimeterCharacter(char currentChar) {
        return false;
    }

    public int getMinValue() {
        return -1;
    }

    public int getMaxValue() {
        return -1;
    }

    public int getCurrentIntValue(String currentValue) {
        return -1;
    }

}
