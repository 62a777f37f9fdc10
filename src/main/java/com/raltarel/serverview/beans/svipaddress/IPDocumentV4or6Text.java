/*
 * Accepts either an IPv4 or an IPv6 address in one field. It holds an IPv4 and an IPv6
 * whole-string document built on the same text field. validateIPString accepts the text when
 * either one accepts it. The character filter is the union of hex digits, dot and colon. The
 * length cap of 39 fits a full IPv6 address.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.SVIPUtils;

/**
 * v4 or v6 document
 * 
 * @see Document
 * @see IPDocument
 */
public class IPDocumentV4or6Text extends IPDocument {

    private IPDocumentV4UIText ipv4Document;
    private IPDocumentV6UIText ipv6Document;

    /**
     * constructor
     * 
     * @param p_ipAddressTextField
     */
    public IPDocumentV4or6Text(IPAddressTextField p_ipAddressTextField) {
        super(p_ipAddressTextField);
        // Both delegates are used only for validateIPString, so they share the same text field.
        ipv4Document = new IPDocumentV4UIText(p_ipAddressTextField);
        ipv6Document = new IPDocumentV6UIText(p_ipAddressTextField);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentPartLength() {
        // 39 = eight 4-digit hex groups plus seven colons.
        return 39;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValidCharacter(char p_char) {
        // Mixing dots and colons passes this filter; the mix is only judged in validateIPString.
        return SVIPUtils.isValidCharacter(p_char, "^[abcdefABCDEF0-9]|[.:]$");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean validateIPString(String p_ipString) {
        // Empty text counts as valid.
        if (p_ipString.length() > 0) {
            // valid if the string is either a v4 or a v6 ip string
            if (!ipv4Document.validateIPString(p_ipString) && !ipv6Document.validateIPString(p_ipString)) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * {@inheritDoc}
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
