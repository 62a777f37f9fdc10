package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.SVIPUtils;
import com.raltarel.serverview.util.SVIntl;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * v6/v4 document
 * 
 * @see Document
 * @see IPDocument
 */
public class IPDocumentV64UIText extends IPDocument {

    /** Init v4 class to validate IP */
    private IPDocumentV4UIText ipv4Document;
    /** Error message when validate v6/v4 IP */
    public static final String VALIDATE_IP_ADDRESS_ERROR = SVIntl.getInstance().getString("ipaddresds.value.error");

    /**
     * constructor
     * 
     * @param p_ipAddressTextField
     */
    public IPDocumentV64UIText(IPAddressTextField p_ipAddressTextField) {
        super(p_ipAddressTextField);
        ipv4Document = new IPDocumentV4UIText(p_ipAddressTextField);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCurrentPartLength() {
        // 45 is the longest mixed form: six groups of four hex digits and six colons (30
        // characters) plus a 15-character IPv4 tail.
        return 45;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean validateIPString(String p_ipString) {
        StringBuffer tmpV6String = new StringBuffer();
        StringBuffer tmpV4String = new StringBuffer();
        // Split first: the tail goes to the v4 document, and isValidV6 needs the tail to know how
        // many colons are allowed.
        divideV4Part(p_ipString, tmpV6String, tmpV4String);
        if (tmpV4String.length() >= 0) {
            if (!getIpv4Document().validateIPString(tmpV4String.toString())) {
                return false;
            }
        }
        if (tmpV6String.length() >= 0) {
            if (!isValidV6(tmpV6String.toString(), tmpV4String.toString())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Validate IP v6 part
     * 
     * @param p_v6Part
     *            IP v6 String
     * @param p_v4IPString
     *            if IP is v6/v4, v4 should contain IP v4 string
     * @return <code>true</code> if it is really IP v6
     */
    public boolean isValidV6(String p_v6Part, String p_v4IPString) {
        // check number of current :
        StringTokenizer tmpToken = new StringTokenizer(p_v6Part, ":", true);
        // Counted with returnDelims true, so "::" counts as two colons.
        int tmpColonSymbolCount = 0;
        while (tmpToken.hasMoreTokens()) {
            if (tmpToken.nextToken().equals(":")) {
                tmpColonSymbolCount++;
            }
        }
        if (p_v4IPString.length() > 0) {
            if (tmpColonSymbolCount > 6) {
                return false;
            }

            List<String> tmpStringList = getV6Tokens(p_v6Part, ":");
            if ( (tmpStringList.size() > 6) && (tmpStringList.get(tmpStringList.size() - 1).trim().length() > 0)) {
                return false;
            }
        } else {
            if (tmpColonSymbolCount > 7) {
                return false;
            }
        }

        StringTokenizer tmpTokenizer = new StringTokenizer(p_v6Part, ":");
        while (tmpTokenizer.hasMoreTokens()) {
            String tmpIpElement = tmpTokenizer.nextToken();
            // StringTokenizer skips empty tokens, so "::" contributes no group to these checks.
            if (tmpIpElement.length() > 4) {
                return false;
            }
            for (int i = 0; i < tmpIpElement.length(); i++) {
                if (!SVIPUtils.isValidHexChar(tmpIpElement.charAt(i))) {
                    return false;
                }
            }
            try {
                int currentValue = Integer.parseInt(tmpIpElement, 16);
                if (currentValue > 65535) {
                    return false;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits the IP string into its v6 part and its trailing v4 part.
     * 
     * @param p_ipValue
     * @param p_v6StringBuffer
     * @param p_v4StringBuffer
     * @return index where the v4 part starts, or -1 if there is no v4 part
     */
    private int divideV4Part(String p_ipValue, StringBuffer p_v6StringBuffer, StringBuffer p_v4StringBuffer) {
        int tmpSeparatorIndex = -1;
        // A dot means the tail starts at the digits before the first dot; without a dot only a
        // leading "::" can carry a tail of bare digits.
        if (p_ipValue.indexOf(".") >= 0) {
            tmpSeparatorIndex = divideV6V4WithDot(p_ipValue, p_v6StringBuffer, p_v4StringBuffer);
            // No tail found: -1, and the v4 buffer stays empty.
            if (p_v4StringBuffer.length() <= 0) {
                tmpSeparatorIndex = -1;
            }
        } else if (p_ipValue.indexOf("::") >= 0) {
            tmpSeparatorIndex = divideV6V4WithDoubleColon(p_ipValue, p_v6StringBuffer, p_v4StringBuffer);
            if (p_v4StringBuffer.length() <= 0) {
                tmpSeparatorIndex = -1;
            }
        } else {
            // No dot and no "::": the whole string is v6 and the v4 buffer stays empty.
            p_v6StringBuffer.append(p_ipValue);
        }
        return tmpSeparatorIndex;
    }

    /**
     * Splits at the digits preceding the first dot.
     * 
     * @param p_ipValue
     * @param p_v6Value
     * @param p_v4Value
     * @return index where the v4 part starts, or -1 if there is no dot
     */
    private int divideV6V4WithDot(String p_ipValue, StringBuffer p_v6Value, StringBuffer p_v4Value) {
        int tmpFindStartIndex = p_ipValue.indexOf(".");
        if (tmpFindStartIndex < 0) {
            return -1;
        }
        for (int i = (tmpFindStartIndex - 1); i >= 0; i--) {
            if (!Character.isDigit(p_ipValue.charAt(i))) {
                p_v6Value.append(p_ipValue.substring(0, i + 1));
                p_v4Value.append(p_ipValue.substring(i + 1));
                return (i + 1);
            }
        }
        p_v6Value.append("");
        p_v4Value.append(p_ipValue);
        return 0;
    }

    /**
     * 1. ::FF:FFFF:255.255.255.255 2. ::ffff:255.255.255.255 3. ::ffff:0:255.255.255.255
     * 4. ::255.255.255.255
     * 5. ::ffff:192.0.2.0
     * 6. ::192.168.0.1
     * 7. ::ffff:c000:0201
     */
    private int divideV6V4WithDoubleColon(String p_ipValue, StringBuffer p_v6Value, StringBuffer p_v4Value) {
        // Only a string starting with "::" is split here; otherwise -1 is returned and nothing is
        // appended.
        if (p_ipValue.indexOf("::") != 0) {
            return -1;
        }
        // Walks left from the end over digits and dots: "::ffff:c000:0201" splits into
        // "::ffff:c000:" and "0201", "::ff12" into "::ff" and "12".
        for (int i = (p_ipValue.length() - 1); i >= 0; i--) {
            if (Character.isDigit(p_ipValue.charAt(i)) || p_ipValue.charAt(i) == '.') {
                continue;
            } else {
                p_v6Value.append(p_ipValue.substring(0, i + 1));
                p_v4Value.append(p_ipValue.substring(i + 1));
                return (i + 1);
            }
        }
        return -1;
    }

    /**
     * Split v6 string to tokens
     * 
     * @param p_string
     * @param p_delimiter
     * @return
     */
    private List<String> getV6Tokens(String p_string, String p_delimiter) {
        List<String> tmpStringList = new ArrayList<String>();
        // Null or blank input gives an empty list.
        if (p_string == null || p_string.trim().length() <= 0) {
            return tmpStringList;
        }
        int tmpIndexOfDelimiter = -1;
        String tmpSubString = p_string;
        // Unlike StringTokenizer, empty tokens are kept: "a::b:" gives "a", "", "b", "".
        while (tmpSubString.length() > 0) {
            tmpIndexOfDelimiter = tmpSubString.indexOf(p_delimiter);
            if (tmpIndexOfDelimiter < 0) {
                tmpStringList.add(tmpSubString.substring(0));
                return tmpStringList;
            }
            tmpStringList.add(tmpSubString.substring(0, tmpIndexOfDelimiter));
            tmpSubString = tmpSubString.substring(tmpIndexOfDelimiter + 1);
        }
        // a trailing delimiter yields an empty last token
        tmpStringList.add(tmpSubString);
        return tmpStringList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isValidCharacter(char p_char) {
        // Hex digits and colon for the v6 part, dot for the dotted tail.
        return SVIPUtils.isValidCharacter(p_char, "^[abcdefABCDEF0-9]|[.:]$");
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

    /**
     * @return the ipv4Document
     */
    public IPDocumentV4UIText getIpv4Document() {
        return ipv4Document;
    }

    /**
     * @param p_ipv4Document
     *            the ipv4Document to set
     */
    public void setIpv4Document(IPDocumentV4UIText p_ipv4Document) {
        ipv4Document = p_ipv4Document;
    }

}
