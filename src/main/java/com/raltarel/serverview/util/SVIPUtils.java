package com.raltarel.serverview.util;

import com.raltarel.serverview.util.exceptions.IpAddressParseException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class SVIPUtils {

    //static InetAddress 0.0.0.0
    public static final InetAddress ZERO_ADDRESS = createZeroAddress();
    //static InetAddress 0:0:0:0:0:0:0:0
    public static final InetAddress ZERO_ADDRESS_IPV6 = createZeroAddressIPv6();
    //Labels IP Addresses
    public static final String SRT_IPV4 = SVIntl.getInstance().getString("ipaddresds.ipv4.mode");
    public static final String SRT_IPV6 = SVIntl.getInstance().getString("ipaddresds.ipv6.mode");
    public static final String SRT_IPV6_4 = SVIntl.getInstance().getString("ipaddresds..ipv6.4.mode");
    public static final String SRT_IPV4_OR_6 = SVIntl.getInstance().getString("ipaddresds.ipv4or6.mode");
    public static final String SRT_IPHOSTNAME = SVIntl.getInstance().getString("ipaddresds..ipvhost.name.mode");
    public static final String SRT_IPFQDN = SVIntl.getInstance().getString("ipaddresds.ipvfqdn.name.mode");
    public static final String SRT_IPANY = SVIntl.getInstance().getString("ipaddresds.ipvany.name.mode");
    // Tokens
    public static final String HYPHEN_TOKEN = "-";
    public static final String DOT_TOKEN = ".";
    public static final String COLON_TOKEN = ":";
    // regex patterns for input checks
    public static final String ONE_FQDN_ALPHA = "^[a-zA-Z0-9]|[.-]$";
    public static final String ONE_ANY_ALPHA = "^[a-zA-Z0-9]|[.:-]$";
    public static final String ONE_HOSTNAME_ALPHA = "^[a-zA-Z0-9]|[-]$";
    public static final String ONE_IPV4_ALPHA = "^[0-9]|[.]$";
    public static final String ONE_IPV6_ALPHA = "^[abcdefABCDEF0-9]|[:]$";
    public static final String ONE_IPV6_4_ALPHA = "^[abcdefABCDEF0-9]|[.:]$";
    public static final String IPV6_LOCALHOST = "::1";
    public static final String IPV6_UKNOWN = "::";
    public static final int MAX_LABEL_LENGTH = 63;
    public static final int MAX_IPV4_LABEL_LENGTH = 3;
    public static final int MAX_IPV6_LABEL_LENGTH = 4;
    public static final int MAX_PART_LENGTH_IPFQDN = 255;
    public static final int MAX_PART_LENGTH_IPANY = 63;
    public static final int MAX_PART_LENGTH_IPHOSTNAME = 63;
    public static final int MAX_PART_LENGTH_IPV4_UITEXT = 15;
    public static final int MAX_PART_LENGTH_IPV6_UITEXT = 39;
    public static final int MAX_PART_LENGTH_IPV6_4_UITEXT = 45;
    private static final char TRIM_CHAR = '0';
    public static final char DOT_DELIMITER = '.';
    public static final char COLON_DELIMITER = ':';
    public static final int PARTS_COUNT_MODE_HOSTNAME = 1;
    public static final int PARTS_COUNT_MODE_IPV4 = 4;
    public static final int PARTS_COUNT_MODE_IPV6 = 8;
    public static final int PARTS_COUNT_MODE_IPV6_4_6 = 6;
    public static final int BYTE_LENGTH_IPV6 = 16;
    public static final int BYTE_LENGTH_IPV4 = 4;
    private static final int INT16SZ = 2;

    public SVIPUtils() {
        super();
    }

    public static String getIPString(final IPMode mode) {
        if (IPMode.IPV4.equals(mode)) {
            return SRT_IPV4;
        } else if (IPMode.IPV6.equals(mode)) {
            return SRT_IPV6;
        } else if (IPMode.IPV6_4.equals(mode)) {
            return SRT_IPV6_4;
        } else if (IPMode.IPV4_OR_6.equals(mode)) {
            return SRT_IPV4_OR_6;
        } else if (IPMode.IPFQDN.equals(mode)) {
            return SRT_IPFQDN;
        } else if (IPMode.IPANY.equals(mode)) {
            return SRT_IPANY;
        } else {
            return SRT_IPHOSTNAME;
        }
    }

    public static String getPartsDelimeter(final int part, final IPMode mode) {
        String result = "";
        if (IPMode.IPV6.equals(mode)) {
            result = COLON_TOKEN;
        } else if (IPMode.IPV6_4.equals(mode)) {
            if (part < 6) {
                result = COLON_TOKEN;
            } else {
                result = DOT_TOKEN;
            }
        } else if (IPMode.IPV4.equals(mode)) {
            result = DOT_TOKEN;
        }
        return result;
    }

    public static int getPartMaxLength(final int part, final IPMode mode) {
        if (IPMode.IPV6.equals(mode)) {
            return MAX_IPV6_LABEL_LENGTH;
        } else if (IPMode.IPV6_4.equals(mode)) {
            if (part < 6) {
                return MAX_IPV6_LABEL_LENGTH;
            } else {
                return MAX_IPV4_LABEL_LENGTH;
            }
        } else if (IPMode.IPV4.equals(mode)) {
            return MAX_IPV4_LABEL_LENGTH;
        } else if (IPMode.IPV4_OR_6.equals(mode)) {
            return MAX_IPV6_LABEL_LENGTH;
        } else if (IPMode.IPHOSTNAME.equals(mode)) {
            return MAX_PART_LENGTH_IPHOSTNAME;
        } else if (IPMode.IPANY.equals(mode)) {
            return MAX_PART_LENGTH_IPANY;
        } else if (IPMode.IPFQDN.equals(mode)) {
            return MAX_PART_LENGTH_IPFQDN;
        }
        return 0;
    }

    public static IPMode getInAddress(final String ip) throws IpAddressParseException {
        if (ip == null) {
            throw new IpAddressParseException(
                    "IP is not a valid ipv4 or ipv6 address");
        }
        if (isValidIPV4Address(ip)) {
            return IPMode.IPV4;
        } else if (isValidIP6Address(ip)) {
            return IPMode.IPV6;
        }
        throw new IpAddressParseException(
                "IP is not a valid ipv4 or ipv6 address");
    }

    public static IPMode getMode(final String ip) throws IpAddressParseException {
        IPMode mode = getInAddress(ip);
        if (IPMode.IPV6.equals(mode)) {
            if (isMixedIP6and4Address(ip)) {
                return IPMode.IPV6_4;
            }
        }
        return mode;
    }

    public static boolean isVaildValue(String value, IPMode mode) {
        if (IPMode.IPV4.equals(mode)) {
            return isValidIPV4Address(value);
        } else if (IPMode.IPV6.equals(mode)) {
            return isValidIP(value);
        } else if (IPMode.IPV6_4.equals(mode)) {
            return isValidIP(value);
        } else if (IPMode.IPV4_OR_6.equals(mode)) {
            return isValidIP(value);
        } else if (IPMode.IPHOSTNAME.equals(mode)) {
            return isValidHostName(value);
        } else if (IPMode.IPFQDN.equals(mode)) {
            return isValidFQDN(value);
        } else if (IPMode.IPANY.equals(mode)) {
            return isValidANY(value);
        }
        return false;
    }

    public static boolean isValidIP(final String ip) {
        return (ip != null && (isValidIPV4Address(ip) || isValidIP6Address(ip)));
    }

    public static boolean isValidCharacter(char c, String pattern) {
        return String.valueOf(c).matches(pattern);
    }

    public static boolean isValidHostnameCharacter(char c) {
        return isValidCharacter(c, ONE_FQDN_ALPHA);
    }

    public static boolean isValidANY(String value) {
        return (isValidIP(value) || isValidFQDN(value));
    }

    /*
     * A FQDN consists of labels separated by dots. The labels may contain the
     * ASCII alphanumerics a-z and A-Z, 0-9, and also hyphen, but the hyphen
     * neither as the first nor as the last character of a label.
     */
    public static boolean isValidFQDN(String value) {
        int len;
        if (value == null) {
            return false;
        }
        for (int i1 = 0; i1 < value.length(); i1++) {
            if (!isValidCharacter(value.charAt(i1), ONE_FQDN_ALPHA)) {
                return false;
            }
        }
        if (value.length() > MAX_PART_LENGTH_IPFQDN) {
            return false;
        }
        StringTokenizer parts = new StringTokenizer(value, DOT_TOKEN);
        while (parts.hasMoreTokens()) {
            String label = parts.nextToken();
            if (label.length() <= 0 || label.length() > MAX_LABEL_LENGTH) {
                return false;
            }
            if (label.length() > 0 &&
                    label.substring(0, 1).equals(HYPHEN_TOKEN) == true) {
                return false;
            }
            len = label.length();
            if (label.length() > 0 &&
                    label.substring(len - 1, len).equals(HYPHEN_TOKEN) == true) {
                return false;
            }
        }
        return true;
    }

    /**
     *
     * The labels may contain the ASCII alphanumerics a-z and A-Z, 0-9, and also
     * hyphen (-), but not as first or last character.
     */
    public static boolean isValidHostName(String value) {
        int len;
        if (value == null) {
            return false;
        }
        for (int i1 = 0; i1 < value.length(); i1++) {
            if (!isValidCharacter(value.charAt(i1), ONE_HOSTNAME_ALPHA)) {
                return false;
            }
        }
        if (value.length() > MAX_PART_LENGTH_IPHOSTNAME) {
            return false;
        }
        // first and last char must not be a hyphen
        if (value.length() > 0 &&
                value.substring(0, 1).equals(HYPHEN_TOKEN) == true) {
            return false;
        }
        len = value.length();
        if (value.length() > 0 &&
                value.substring(len - 1, len).equals(HYPHEN_TOKEN) == true) {
            return false;
        }

        return true;
    }

    public static byte[] createByteArrayFromIPAddressString(String ipAddressString) {
        if (isValidIPV4Address(ipAddressString)) {
            return textToNumericFormatV4(ipAddressString);
        } // if ipv4 address

        if (ipAddressString.charAt(0) == '[') {
            ipAddressString = ipAddressString.substring(1,
                    ipAddressString.length() - 1);
        }

        byte[] byteAddress = textToNumericFormatV6(ipAddressString,
                new boolean[]{false});

        // For the special IPv6 formats only the last four bytes
        // (the IPv4 part) are returned.
        if (isHasSpecialIPV6Formats(byteAddress, ipAddressString)) {
            byte[] addr = new byte[4];
            System.arraycopy(byteAddress, 12, addr, 0, 4);
            byteAddress = addr;
        }
        return byteAddress;
    }

    private static boolean isHasSpecialIPV6Formats(byte[] array, String ip) {
        if (ip != null && (ip.equals("::0") ||
                ip.equals(IPV6_LOCALHOST) || ip.equals(IPV6_UKNOWN))) {
            return true;
        }
        boolean isMixed = false;
        StringTokenizer tokens = new StringTokenizer(ip, COLON_TOKEN + DOT_TOKEN, true);
        String lastToken = "";
        String token = "";
        int colonIndex = -1;
        ArrayList byColon = new ArrayList();
        ArrayList byDot = new ArrayList();
        while (tokens.hasMoreTokens()) {
            lastToken = token;
            token = tokens.nextToken();
            if (token.equals(COLON_TOKEN)) {
                if (lastToken.equals(COLON_TOKEN)) {
                    colonIndex = byColon.size();
                } else if (!lastToken.equals("")) {
                    byColon.add(lastToken);
                }
            } else if (token.equals(DOT_TOKEN)) {
                byDot.add(lastToken);
            }
        }
        if (lastToken.equals(COLON_TOKEN)) {
            if (token.equals(COLON_TOKEN)) {
                colonIndex = byColon.size();
            } else {
                byColon.add(token);
            }
        } else if (lastToken.equals(DOT_TOKEN)) {
            byDot.add(token);
        }
        if (colonIndex != -1 && byDot.size() == 4) {
            isMixed = true;
            for (int i1 = 0; i1 < 10; i1++) {
                if (array[i1] != 0) {
                    isMixed = false;
                    break;
                }
            }
            if (array[10] != -1 || array[11] != -1) {
                isMixed = false;
            }
        }
        if (!isMixed) {
            tokens = new StringTokenizer(ip, COLON_TOKEN + DOT_TOKEN, true);
            lastToken = "";
            token = "";
            colonIndex = -1;
            byColon = new ArrayList();
            byDot = new ArrayList();
            while (tokens.hasMoreTokens()) {
                lastToken = token;
                token = tokens.nextToken();
                if (token.equals(COLON_TOKEN)) {
                    if (lastToken.equals(COLON_TOKEN)) {
                        colonIndex = byColon.size();
                    } else if (!lastToken.equals("")) {
                        byColon.add(lastToken);
                    }
                } else if (token.equals(DOT_TOKEN)) {
                    byDot.add(lastToken);
                }
            }
            if (lastToken.equals(COLON_TOKEN)) {
                if (token.equals(COLON_TOKEN)) {
                    colonIndex = byColon.size();
                } else {
                    byColon.add(token);
                }
            } else if (lastToken.equals(DOT_TOKEN)) {
                byDot.add(token);
            }
            if (colonIndex != -1 && byColon.size() <= 0 && byDot.size() == 4) {
                isMixed = true;
                for (int i1 = 0; i1 < 10; i1++) {
                    if (array[i1] != 0) {
                        return false;
                    }
                }
            }
        }
        return isMixed;
    }

    /**
     * Convert number to hex chars and set bytes.
     *
     * @param txt    String - four characters describing hex coded number
     * @param b      byte[] - needed array of 2 bytes
     * @param offSet int - actual offset (where the result would go in the array)
     */
    public static void convertToBytes(String txt, byte[] b, int offSet) {
        int l = txt.length();
        int i1 = 0;
        b[offSet] = (byte) 0;
        b[offSet + 1] = (byte) 0;
        int value;

        if (l > 3) {
            value = getIntValue(txt.charAt(i1++));
            b[offSet] |= (value << 4);
        }
        if (l > 2) {
            value = getIntValue(txt.charAt(i1++));
            b[offSet] |= (value);
        }
        if (l > 1) {
            value = getIntValue(txt.charAt(i1++));
            b[offSet + 1] |= (byte) (value << 4);
        }
        value = getIntValue(txt.charAt(i1));
        b[offSet + 1] |= (byte) (value & 0xf);
    }

    /**
     * Convert hex char to number
     *
     * @param c char - hex coded digit
     * @return number (0..15)
     */
    static int getIntValue(char c) {
        int result = 0;

        switch (c) {
            case '0':
                result = 0;
                break;
            case '1':
                result = 1;
                break;
            case '2':
                result = 2;
                break;
            case '3':
                result = 3;
                break;
            case '4':
                result = 4;
                break;
            case '5':
                result = 5;
                break;
            case '6':
                result = 6;
                break;
            case '7':
                result = 7;
                break;
            case '8':
                result = 8;
                break;
            case '9':
                result = 9;
                break;
            default: {
                switch (Character.toLowerCase(c)) {
                    case 'a':
                        result = 10;
                        break;
                    case 'b':
                        result = 11;
                        break;
                    case 'c':
                        result = 12;
                        break;
                    case 'd':
                        result = 13;
                        break;
                    case 'e':
                        result = 14;
                        break;
                    case 'f':
                        result = 15;
                        break;
                    default:
                }
            }
        }
        return result;
    }

    public static boolean isMixedIP6and4Address(String value) {
        boolean[] flag = new boolean[]{false};
        textToNumericFormatV6(value, flag);
        return flag[0];
    }

    public static String getIPV4String(byte[] bytes) {
        if (bytes != null && (bytes.length == BYTE_LENGTH_IPV4 ||
                bytes.length == BYTE_LENGTH_IPV6)) {
            byte[] ip4 = new byte[4];
            if (bytes.length == BYTE_LENGTH_IPV6) {
                System.arraycopy(bytes, 12, ip4, 0, 4);
            } else {
                ip4 = bytes;
            }
            StringBuffer ip = new StringBuffer();
            for (int i1 = 0; i1 < ip4.length; i1++) {
                ip.append(unsigned(ip4[i1]));
                if (i1 < 3) {
                    ip.append(DOT_DELIMITER);
                }
            }
            return ip.toString();
        }
        return null;
    }

    /**
     * Converts a sequence of 16 bytes into a mixed IP address using the first twelve bytes as
     * six two-byte hex values followed by the last four bytes as decimal values.
     *
     * @param addr the address
     * @return the resulting string representation.
     */
    public static String getMixedString(byte[] addr) {
        if (addr != null && addr.length >= BYTE_LENGTH_IPV6) {
            StringBuffer ip = new StringBuffer();
            String s;
            int index = 0;
            int i1 = 0;
            for (; i1 < 6; i1++) {
                index = i1 << 1;
                s = getHex(unsigned(addr[index]), "00");
                s += getHex(unsigned(addr[index + 1]), "00");
                s = trimLeadingZero(s);
                ip.append(s);
                ip.append(COLON_DELIMITER);
            }
            index = 6 << 1;
            for (i1 = 0; i1 < 4; i1++) {
                ip.append(unsigned(addr[i1 + index]));
                if (i1 < 3) {
                    ip.append(DOT_DELIMITER);
                }
            }

            return ip.toString();
        }
        return null;
    }

    /**
     * Converts a sequence of bytes into an IP address string using the traditional IPV6
     * address format.
     *
     * @param address the array of 16 bytes (IPv6) or 4 bytes (IPv4)
     * @return the resulting hex string representation.
     */
    public static String getIPV6String(byte[] address) {
        if (address != null && (address.length == BYTE_LENGTH_IPV6 ||
                address.length == BYTE_LENGTH_IPV4)) {
            byte[] addr = address;
            if (address.length == BYTE_LENGTH_IPV4) {
                addr = new byte[BYTE_LENGTH_IPV6];
                Arrays.fill(addr, (byte) 0);
                System.arraycopy(address, 0, addr, 12, BYTE_LENGTH_IPV4);
            }
            StringBuffer ip = new StringBuffer();
            String s;
            int index = 0;
            int i1 = 0;
            for (; i1 < 8; i1++) {
                index = i1 << 1;
                s = getHex(unsigned(addr[index]), "00");
                s += getHex(unsigned(addr[index + 1]), "00");
                s = trimLeadingZero(s);
                ip.append(s);
                if (i1 < 7) {
                    ip.append(COLON_DELIMITER);
                }
            }

            return ip.toString();
        }
        return null;
    }

    /**
     * Removes surrounding whitespace from each part of the Ip address (ipv4 or ipv6).
     *
     * @param address The Ip address which has to be trimmed.
     * @return IP address without whitespace around its parts
     */
    public static String trimIPAddressParts(String address) {
        StringTokenizer st = new StringTokenizer(address, DOT_TOKEN +
                COLON_TOKEN, true);
        StringBuffer buf = new StringBuffer();
        while (st.hasMoreTokens()) {
            buf.append(st.nextToken().trim());
        }
        return buf.toString();
    }

    public static String getTrimIPAddress(String value) {
        String pattern = null;
        int length = -1;
        if (SVIPUtils.isValidIPV4Address(value)) {
            pattern = DOT_TOKEN;
            length = MAX_IPV4_LABEL_LENGTH;
        } else if (SVIPUtils.isValidIP6Address(value)) {
            pattern = COLON_TOKEN;
            length = MAX_IPV6_LABEL_LENGTH;
        } else {
            return value;
        }

        return trimIPAddressString(value, pattern, length);
    }

    private static String trimIPAddressString(String value, String pattern, int length) {
        StringTokenizer st = new StringTokenizer(value, pattern, true);
        String token = "";
        String lastToken = "";
        String address = "";
        while (st.hasMoreTokens()) {
            lastToken = token;
            token = st.nextToken();
            if (token.equals(pattern)) {
                if (lastToken.equals(pattern)) {
                    address += token;
                } else {
                    address += trimLeadingZeroIpAddressPart(token,
                            length);
                }
            } else if (token.indexOf(DOT_TOKEN) >= 0) {
                // this is an ipv6-ipv4 combi address and RECURSIVE calling is here.
                address += trimIPAddressString(token, DOT_TOKEN,
                        MAX_IPV4_LABEL_LENGTH);
            } else {
                address += trimLeadingZeroIpAddressPart(token,
                        length);
            }
        }
        return address;
    }

    /*
     * Pads every part of the address with leading spaces up to the maximum part length.
     */
    public static String formatIPStringWithLeadingSpaces(String ipaddress) {
        if (!SVIPUtils.isValidIP(ipaddress)) {
            return null;
        }
        IPMode mode;
        try {
            mode = getMode(ipaddress);
        } catch (IpAddressParseException local) {
            return null;
        }
        String address = ipaddress;
        // convert to standard ipv6 format
        if (IPMode.IPV6.equals(mode)) {
            address = getIPV6String(address);
        }
        // convert to standard mixed (ipv6/ipv4) format
        if (IPMode.IPV6_4.equals(mode)) {
            address = getMixedString(address);
        }
        StringTokenizer st = new StringTokenizer(address, DOT_TOKEN +
                COLON_TOKEN, true);
        String token = "";
        String lasttoken = "";
        StringBuffer buf = new StringBuffer();
        int index = 0;
        while (st.hasMoreTokens()) {
            lasttoken = token;
            token = st.nextToken();
            if (token.equals(DOT_TOKEN) || token.equals(COLON_TOKEN)) {
                if (lasttoken.equals(DOT_TOKEN) || lasttoken.equals(COLON_TOKEN)) {
                    char[] chars = new char[getPartMaxLength(index, mode)];
                    Arrays.fill(chars, ' ');
                    buf.append(chars);
                    index++;
                } else {
                    buf.append(token);
                }
            } else {
                int maxLength = getPartMaxLength(index, mode);
                char[] chars = new char[maxLength];
                Arrays.fill(chars, ' ');
                token = token.trim();
                String s = new String(chars) + token;
                token = s.substring(s.length() - maxLength, s.length());
                buf.append(token);
                index++;
            }
        }
        address = buf.toString();
        return address;
    }

    public static String trimLeadingZeroIpAddressPart(String value, int maxLength) {
        if (value == null || value.length() <= 0) {
            return value;
        }
        String nullString = value;
        for (int i1 = 0; i1 < value.length(); i1++) {
            if (nullString.length() > maxLength) {
                if (value.charAt(i1) == TRIM_CHAR &&
                        nullString.length() > 0) {
                    nullString = nullString.substring(1);
                }
            } else {
                break;
            }
        } //for
        if (nullString == null || nullString.length() <= 0) {
            // this is to avoid return of an empty string.
            nullString = "0";
        }
        return nullString;
    }

    public static String trimLeadingZero(String value) {
        if (value == null || value.length() <= 0) {
            return value;
        }
        String nullString = "";
        for (int i1 = 0; i1 < value.length(); i1++) {
            if (!isValidHexChar(value.charAt(i1))) {
                return value;
            }
        }
        for (int i1 = 0; i1 < value.length(); i1++) {
            if (value.charAt(i1) != TRIM_CHAR) {
                nullString += value.substring(i1);
                break;
            }
        } // for
        if (nullString == null || nullString.length() <= 0) {
            //this is to avoid return of an empty string.
            nullString = "0";
        }
        return nullString;
    }

    /**
     * Builds the mixed (ipv6/ipv4) string of an address. If the address
     * only carries an IPv4 part, the upper twelve bytes are cleared before
     * the string is built.
     *
     * @param ipAddr The ipaddress as string
     * @return The mixed string representation.
     */
    public static String getMixedString(String ipAddr) {
        byte[] addr = createFullByteArrayFromIPAddressString(ipAddr);
        if (addr.length == 4) {
            addr = toLongByteArray(addr);
        }

        if (isByteArrayHasIPV4Only(addr)) {
            for (int i1 = 0; i1 < 12; i1++) {
                addr[i1] = 0;
            }
            return getMixedString(addr);
        } else {
            return getMixedString(addr);
        }
    }

    /**
     * Converts an address which carries an IPv4 part into dotted IPv4 notation.
     *
     * @param ipAddr The IP address.
     * @return The IPv4 string, or null if the address has no IPv4 part.
     */
    public static String getConvert2IPV4(String ipAddr) {
        byte[] address = createByteArrayFromIPAddressString(ipAddr);
        if (isAddressV6HasV4(ipAddr)) {
            String ip = "";
            byte[] ip4 = address;
            if (address.length >= BYTE_LENGTH_IPV6) {
                ip4 = new byte[4];
                System.arraycopy(address, 12, ip4, 0, 4);
            }
            for (int i1 = 0; i1 < ip4.length; i1++) {
                ip = ip + (unsigned(ip4[i1]));
                if (i1 < ip4.length - 1) {
                    ip = ip + DOT_TOKEN;
                }
            }
            return ip;
        }
        return null;
    }

    /**
     * Checks whether the address is an IPv4 address or an IPv6 address carrying an IPv4 part.
     *
     * @param ipAddr The IP address.
     * @return boolean
     */
    public static boolean isAddressV6HasV4(String ipAddr) {
        if (isValidIPV4Address(ipAddr)) {
            return true;
        }
        if (isValidIP6Address(ipAddr)) {
            boolean[] flag = new boolean[]{false};
            byte[] addr = textToNumericFormatV6(ipAddr, flag);
            return (flag[0] || isHasSpecialIPV6Formats(addr, ipAddr));
        }
        return false;
    }

    /**
     * Checks whether the address can be represented as an IPv4 address.
     *
     * @param ipAddr The IP address.
     * @return boolean
     */
    public static boolean isAddressV6Convertable2V4(String ipAddr) {
        if (isValidIPV4Address(ipAddr)) {
            return true;
        }
        if (isValidIP6Address(ipAddr)) {
            byte[] addr = createByteArrayFromIPAddressString(ipAddr);
            return isByteArrayHasIPV4Only(addr);
        }
        return true;
    }

    /**
     * Checks whether the byte array holds an IPv4 address only, i.e. it has four bytes
     * or sixteen bytes whose first twelve bytes are zero.
     *
     * @param array The address bytes.
     * @return boolean
     */
    public static boolean isByteArrayHasIPV4Only(byte[] array) {
        if (array != null &&
                (array.length == BYTE_LENGTH_IPV4 || array.length == BYTE_LENGTH_IPV6)) {
            if (array.length == BYTE_LENGTH_IPV4) {
                return true;
            }
            for (int i1 = 0; i1 < 12; i1++) {
                if (array[i1] != 0) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the IP address as a string in full IPv6 notation.
     *
     * @param ipAddr The IP address.
     * @return a string representation of this IP address in long version.
     */

    public static String getIPV6String(String ipAddr) {
        if (!isValidIP(ipAddr)) {
            return null;
        }
        byte[] addr = createFullByteArrayFromIPAddressString(ipAddr);
        return getIPV6String(addr);
    }

    private static byte[] createFullByteArrayFromIPAddressString(String ipAddr) {
        if (isValidIPV4Address(ipAddr)) {
            return textToNumericFormatV4(ipAddr);
        }
        if (ipAddr.charAt(0) == '[') {
            ipAddr = ipAddr.substring(1, ipAddr.length() - 1);
        }
        return textToNumericFormatV6(ipAddr, null);
    }

    /**
     * Converts a long value into the hex string representation.
     *
     * @param value  the long value to be convert to hex.
     * @param prefix the padding which is put in front; the result has its length
     * @return the hex string representation.
     */
    public static String getHex(long value, String prefix) {
        StringBuffer hex = new StringBuffer();
        hex.append(prefix).append(Long.toHexString(value).toUpperCase());
        return hex.delete(0, hex.length() - prefix.length()).toString();
    }

    /**
     * Checks, whether an address is a valid IPV6 address. Alias for <code>isValidIP6Address</code>.
     *
     * @param ip The ip address to check
     * @return <code>true</code> if it is an IP V6, <code>false</code> if not.
     */
    public static boolean isIPV6(String ip) {
        return isValidIP6Address(ip);
    }

    /**
     * Checks, whether an address is a valid IPV6 address.
     *
     * @param ip The ip address to check
     * @return <code>true</code> if it is an IP V6, <code>false</code> if not.
     */
    public static boolean isValidIP6Address(String ip) {
        return textToNumericFormatV6(ip, null) != null;
    }

    /**
     * Tests, whether a string (or Substring) is valid as 1 word (0-255)
     * within en IPv4 address
     *
     * @param word   The word to check.
     * @return		<code>true</code> if the input is a word of an IPv4-address, <code>false</code>
     * otherwise
     */
    public static boolean isValidIP4Word(String word) {
        int len = word.length();
        if (len < 1 || len > 3) {
            return false;
        }
        int i1;
        char ch;

        for (i1 = 0; i1 < len; ++i1) {
            ch = word.charAt(i1);
            if (ch < '0' || ch > '9') {
                return false;
            }
        } // for
        i1 = Integer.parseInt(word);
        return i1 <= 255;
    }

    /**
     * Check on hex char.
     *
     * @param ch A char to check.
     * @return <code>true</code> if the given char is valid, <code>false</code>
     * if not.
     */
    public static boolean isValidHexChar(char ch) {
        return (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'F') ||
                (ch >= 'a' && ch <= 'f');
    }

    /**
     * Tests, whether a string (or Substring) is a valid IPv4 address
     *
     * @param ip The ip which has to be checked.
     * @return <code>true</code> if the input is a valid IPv4-address, <code>false</code>
     * otherwise
     */

    public static boolean isValidIPV4Address(final String ip) {
        return textToNumericFormatV4(ip) != null;
    }

    /**
     * Converts a byte to an unsigned integer value.
     *
     * @param b the byte
     * @return the int value as unsigned value.
     */
    public static int unsigned(byte b) {
        return b >= 0 ? (int) b : 256 + b;
    }

    /**
     * Check for duplicated IP addresses. If a short address
     * and a long address the address are provided, this will checked.
     * @param addr1 The first IP address.
     * @param addr2 The second IP address.
     * @return true if both address are identical otherwise false.
     */
    public static boolean checkAddressEqual(String addr1, String addr2) {
        addr1 = toShortAddress(addr1);
        addr2 = toShortAddress(addr2);
        return addr1.compareTo(addr2) == 0;

    }

    /**
     * Convert a address to short version by dropping zeros.
     * @param ipAddress The IP address
     * @return The short version, or the input if it is empty or not a valid IP address.
     */
    public static String toShortAddress(String ipAddress) {
        // number of '[' seen, so the first char behind it counts as start of the address
        int openBraceCount = 0;
        int colonCount = 0;
        char colonState = 0;
        int nullsRemoved = 0;
        int stringLen = ipAddress.length();
        String shortAddress = "";
        if (0 == stringLen) {
            return ipAddress;
        }
        if (!isValidIP(ipAddress)) {
            return ipAddress;
        }
        for (int i_char = 0; i_char < stringLen; i_char++) {
            char previousChar = colonState;
            colonState = ipAddress.charAt(i_char);
            switch (colonState) {
                case '0':
                    if (((i_char == openBraceCount) || (previousChar == ':')) && (nullsRemoved < 2) &&
                            (i_char + 1 < stringLen)) {
                        if (ipAddress.charAt(i_char + 1) == ':') {
                            nullsRemoved = 1;
                        } else if (ipAddress.charAt(i_char + 1) == '0') {
                            if (i_char + 2 >= stringLen) {
                                shortAddress = shortAddress.concat(ipAddress.substring(i_char, i_char + 1));
                                i_char++;
                            } else if (ipAddress.charAt(i_char + 2) == ':') {
                                nullsRemoved = 1;
                                i_char++;
                            } else if (ipAddress.charAt(i_char + 2) == '0') {
                                if (i_char + 3 >= stringLen) {
                                    shortAddress = shortAddress.concat(ipAddress.substring(i_char, i_char + 1));
                                    i_char += 2;
                                } else if (ipAddress.charAt(i_char + 3) == ':') {
                                    nullsRemoved = 1;
                                    i_char += 2;
                                } else if (ipAddress.charAt(i_char + 3) == '0') {
                                    nullsRemoved = 1;
                                    i_char += 3;
                                }
                            } else {
                                shortAddress = shortAddress.concat(ipAddress.substring(i_char, i_char + 1));
                            }
                        }
                    } else {
                        colonCount = 0;
                        if (nullsRemoved == 1) {
                            nullsRemoved++;
                        }
                        shortAddress = shortAddress.concat(ipAddress.substring(i_char, i_char + 1));
                    }
                    break;
                case ':':
                    if (++colonCount < 3) {
                        shortAddress = shortAddress.concat(ipAddress.substring(i_char, i_char + 1));
                    }
                    break;
                case '[':
                    openBraceCount++;
                    break;
                case ']':
                    break;
                default:
                    colonCount = 0;
                    if (nullsRemoved == 1) {
                        nullsRemoved++;
                    }
                    shortAddress = shortAddress.concat(ipAddress.substring(i_char, i_char + 1));
                    break;
            }
        }
        return shortAddress;
    }

    /**
     * Convert a address to normalized long version. To normalize involve following action:
     *  <ul>
     *  	<li>the reducing of '::' by the right number of <code>0:</code>.</li>
     *  	<li>in the case of a ipv6-ipv4 address only the ipv6 part is expanded.</li>
     * 	</ul>
     * @param ipAddress the IP V6 address.
     * @return The corresponding normalized IP address.
     */
    public static String toLongAddress(String ipAddress) {
        int stringLen = ipAddress.length();
        IPMode ipMode;
        try {
            ipMode = getMode(ipAddress);
        } catch (IpAddressParseException local) {
            return ipAddress;
        }
        if (ipMode == null) {
            return ipAddress;
        }
        final char breakState = '\0';
        char colonState = 0;
        int colonCount = 0;
        final char IPV6_TOKEN = ':';
        final String zerostr = "0";
        String lngAddress = "";
        if (0 == stringLen) {
            return ipAddress;
        }
        if (ipMode.equals(IPMode.IPV4)) {
            return ipAddress;
        }
        // count the colons.
        for (int strIndex = 0; strIndex < stringLen; strIndex++) {
            if (ipAddress.charAt(strIndex) == IPV6_TOKEN) {
                colonCount++;
            }
        }
        for (int i_char = 0; i_char < stringLen; i_char++) {
            char previousChar = colonState;
            colonState = ipAddress.charAt(i_char);
            switch (colonState) {
                case ':':
                    if (previousChar == breakState) {
                        lngAddress = lngAddress.concat(zerostr);
                    } else if (previousChar == IPV6_TOKEN) {
                        if (ipMode.equals(IPMode.IPV6)) {
                            for (int i = 0; i < 7 - colonCount; i++) {
                                lngAddress = lngAddress.concat(zerostr + IPV6_TOKEN);
                            }
                        } else if (ipMode.equals(IPMode.IPV6_4)) {
                            for (int i = 0; i < 6 - colonCount; i++) {
                                lngAddress = lngAddress.concat(zerostr + IPV6_TOKEN);
                            }
                        }
                        lngAddress = lngAddress.concat(zerostr);
                    }
                    lngAddress = lngAddress.concat(ipAddress.substring(i_char, i_char + 1));
                    break;
                case '[':
                case ']':
                    break;
                default:
                    lngAddress = lngAddress.concat(ipAddress.substring(i_char, i_char + 1));
                    break;
            }
        }
        if (lngAddress.endsWith(COLON_TOKEN)) {
            lngAddress = lngAddress.concat(zerostr);
        }
        return lngAddress;
    }

    /**
     * Returns the IPv4 zero address.
     *
     * @return InetAddress initialized with 0.0.0.0.
     */
    public static InetAddress createZeroAddress() {
        InetAddress zeroAddress = null;
        try {
            zeroAddress = InetAddress.getByAddress(createByteArrayFromIPAddressString("0.0.0.0"));
        } catch (final UnknownHostException local) {
            // ignore this
        }
        return zeroAddress;
    }

    /**
     * Returns the IPv6 zero address.
     *
     * @return InetAddress initialized with 0:0:0:0:0:0:0:0.
     */
    public static InetAddress createZeroAddressIPv6() {
        InetAddress zeroAddress = null;
        try {
            zeroAddress = InetAddress.getByAddress(createByteArrayFromIPAddressString("0:0:0:0:0:0:0:0"));
        } catch (final UnknownHostException local) {
            // ignore this
        }
        return zeroAddress;
    }

    /**
     * Converts an IP address string into an InetAddress using the parsing
     * methods of this class.
     *
     * @param ip A IPV4 or IPV6 address as string representation
     * @return The InetAddress class which was read by the address string
     * @throws IpAddressParseException if the string is not a valid IP address
     */
    public static InetAddress toInetAddress(String ip) throws IpAddressParseException {
        if (ip == null) {
            return null;
        }
        if (ip.trim().length() <= 0) {
            return ZERO_ADDRESS;
        }
        if (!isValidIP(ip)) {
            throw new IpAddressParseException(
                    "IP is not a valid ipv4 or ipv6 address");
        }
        byte[] byte_address;
        if (reducedIPv6(ip)) {
            byte_address = getFullByteArrayByReduced(ip);
        } else if (isAddressV6Convertable2V4(ip) && isAddressV6HasV4(ip)) {
            ip = getConvert2IPV4(ip);
            byte_address = createByteArrayFromIPAddressString(ip);
        } else {
            byte_address = createByteArrayFromIPAddressString(ip);
        }
        InetAddress jreAddress = null;
        if (isAllZero(byte_address)) {
            if (BYTE_LENGTH_IPV6 == byte_address.length) {
                return ZERO_ADDRESS_IPV6;
            }
            return ZERO_ADDRESS;
        }
        try {
            jreAddress = InetAddress.getByAddress(byte_address);
        } catch (UnknownHostException unknownHostException) {
            // ignore this
        }
        return jreAddress;
    }

    private static boolean reducedIPv6(String ip) {
        if (ip.trim().equals(IPV6_LOCALHOST) ||
                ip.trim().equals(IPV6_UKNOWN)) {
            return true;
        }
        return false;
    }

    private static byte[] getFullByteArrayByReduced(String ip) {
        byte[] byte_address = new byte[BYTE_LENGTH_IPV6];
        for (int i_index = 0; i_index < BYTE_LENGTH_IPV6; i_index++) {
            byte_address[i_index] = 0;
        }
        if (ip.trim().equals(IPV6_LOCALHOST)) {
            byte_address[BYTE_LENGTH_IPV6 - 1] = 1;
        } // else ip could be "::" handling is finished....
        return byte_address;
    }

    /**
     * Used to check of a byte array particular the four or sixteen bytes representing
     * an IP address are all zero. This method is used to check different representation
     * of IPV6 addresses or the IPV4 address corresponding.
     *
     * @param array of bytes representing the IP address.
     * @return True if the object is an IPV4 or IPV6 address with all zero. Otherwise
     * false.
     */
    public static boolean isAllZero(byte[] array) {
        if (array == null || array.length <= 0 ||
                (array.length != BYTE_LENGTH_IPV4 &&
                        array.length != BYTE_LENGTH_IPV6)) {
            return true;
        }
        for (byte b : array) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Used to check of a string representation of a IP address are all zero. This method
     * is used to check different representation of IPV6 addresses or the IPV4 address
     * corresponding.
     *
     * @param value A string with representing a IP address.
     * @return True if the object is an IPV4 or IPV6 address with all subtokens are zero.
     * Otherwise false.
     */
    public static boolean isAllZero(String value) {
        if (value == null || value.length() <= 0) {
            return true;
        }
        StringTokenizer parts = new StringTokenizer(value, DOT_TOKEN + COLON_TOKEN, true);
        boolean isZero = true;
        while (parts.hasMoreTokens()) {
            String token = parts.nextToken().trim();
            if (token.equals(DOT_TOKEN) || token.equals(COLON_TOKEN)) {
                continue;
            }
            if (token.length() <= 0 || token.equals("0")) {
                continue;
            }
            isZero = false;
            break;
        }
        return isZero;
    }

    public static byte[] toLongByteArray(final InetAddress address) {
        return toLongByteArray(address.getAddress());
    }

    /**
     * Returns long byte array representation of ipv6 address.
     *
     * @param address The byte array of an InetAddresss.
     * @return The byte array corresponding to IPV6
     */
    public static byte[] toLongByteArray(final byte[] address) {
        byte[] array = address;
        if (array == null) {
            return array;
        }
        if (array.length == 4) {
            array = new byte[BYTE_LENGTH_IPV6];
            Arrays.fill(array, (byte) 0);
            System.arraycopy(address, 0, array, 12, BYTE_LENGTH_IPV4);
        }
        return array;
    }

    /**
     * Checks whether the string which represents a net mask can be converted to an IP address string.
     *
     * @param netMask Net mask.
     * @return true if the net mask could be converted, otherwise false.
     */
    public static boolean isValidNetMask(String netMask) {
        return tryToConvertNetMaskToIPAddress(netMask) != null;
    }

    public static String tryToConvertNetMaskToIPAddress(String netMask) {
        String address = null;
        if (netMask == null || netMask.length() <= 0) {
            return address;
        }
        if (netMask.endsWith(DOT_TOKEN)) {
            netMask += "0";
        }
        StringBuilder strbld = new StringBuilder(netMask);
        int pos = 0;
        do {
            pos = strbld.indexOf(".." , pos);
            if (-1 != pos) {
                strbld.insert(pos + 1, "0");
            }
        } while (-1 != pos);
        if (isValidIPV4Address(strbld.toString())) {
            address = strbld.toString();
        }
        return address;
    }

    public static int getImportantPartsOfNetMask(String netMask) {
        if (!isValidNetMask(netMask)) {
            return 0;
        }
        StringTokenizer st = new StringTokenizer(netMask, DOT_TOKEN);
        return st.countTokens();
    }

    /**
     * Check if the address is in the net mask.
     *
     * @param address Address of the subnet.
     * @param netMask Net mask.
     * @return Boolean value.
     */
    public static boolean isIPAddressInNetMask(String address, String netMask) {
        if (address == null || address.length() <= 0 || !isValidIPV4Address(address)) {
            return false;
        }
        String mask = tryToConvertNetMaskToIPAddress(netMask);
        if (mask == null) {
            return false;
        }
        boolean isInRange = true;
        int parts = getImportantPartsOfNetMask(netMask);
        byte[] maskArray = createByteArrayFromIPAddressString(mask);
        byte[] byteArray = createByteArrayFromIPAddressString(address);
        int i1 = 0;
        while (i1 < parts) {
            if (maskArray[i1] != byteArray[i1]) {
                return false;
            }
            i1++;
        }
        return isInRange;
    }

    /**
     * Converts a string, which represents a IPV4 address, to a 4-byte array in network
     * byte order.
     *
     * @param address The IPv4 address string.
     * @return The 4-byte array, or null if the string is not a valid IPv4 address.
     */
    public static byte[] textToNumericFormatV4(String address) {
        final long MAX_BYTE = 0xFFL;
        String val = trimIPAddressParts(address);
        if (val.length() == 0) {
            return null;
        }
        byte[] dst = new byte[BYTE_LENGTH_IPV4];
        long l = 0;
        int i1 = 0;

        String[] s = val.split("\\" + DOT_TOKEN, -1);
        switch (s.length) {
            case BYTE_LENGTH_IPV4:
                for (; i1 < BYTE_LENGTH_IPV4; i1++) {
                    try {
                        l = Integer.parseInt(s[i1]);
                    } catch (final NumberFormatException local) {
                        return null;
                    }
                    if (l < 0 || l > 255) {
                        return null;
                    }
                    dst[i1] = (byte) (l & MAX_BYTE);
                }
                break;
            default:
                return null;
        }

        return dst;
    }

    /**
     * Converts a string, which represents a IP V6 address, to a 16-byte array in network
     * byte order. If the address ends with an embedded IPv4 part, the first element of
     * <code>mixed</code> is set to true.
     *
     * @param address The IPv6 address string.
     * @param mixed   Optional flag holder for an embedded IPv4 part, may be null.
     * @return The 16-byte array, or null if the string is not a valid IPv6 address.
     */
    public static byte[] textToNumericFormatV6(String address, boolean[] mixed) {

        String val = trimIPAddressParts(address);
        if (val.length() < 2) {
            return null;
        }
        if (mixed != null && mixed.length > 0) {
            mixed[0] = false;
        }
        char[] srcb = val.toCharArray();
        byte[] dst = new byte[BYTE_LENGTH_IPV6];

        int srcb_length = srcb.length;
        int pc = val.indexOf("%");
        if (pc == srcb_length - 1) {
            return null;
        }

        if (pc != -1) {
            srcb_length = pc;
        }

        boolean saw_digit = false;
        // position in dst where "::" was found, -1 if there is none
        int colonp = -1;

        int curtok = 0;
        int tp = 0;
        // a leading colon is only allowed as part of "::"
        if (srcb[curtok] == COLON_DELIMITER) {
            curtok++;
            if (srcb[curtok] != COLON_DELIMITER) {
                return null;
            }
        }
        // start of the current token
        int cs = curtok;
        int val1 = 0;

        int digit, cu;
        char ch1;
        for (; curtok < srcb_length; curtok++) {
            ch1 = srcb[curtok];
            digit = Character.digit(ch1, 16);

            if (digit != -1) {
                val1 <<= 4;
                val1 |= digit;
                if (val1 > 0xffff) {
                    return null;
                }
                saw_digit = true;
                continue;
            }
            if (ch1 == COLON_DELIMITER) {
                cs = curtok + 1;
                if (!saw_digit) {
                    if (colonp != -1) {
                        return null;
                    }
                    colonp = tp;
                    continue;
                } else if (curtok + 1 == srcb_length) {
                    return null;
                }
                if (tp + 2 > BYTE_LENGTH_IPV6) {
                    return null;
                }
                dst[tp++] = (byte) ((val1 >> 8) & 0xff);
                dst[tp++] = (byte) (val1 & 0xff);
                saw_digit = false;
                val1 = 0;
                continue;
            }
            if (ch1 == DOT_DELIMITER && (tp + 4) <= BYTE_LENGTH_IPV6) {
                String ia4 = val.substring(cs, srcb_length);
                int srcb_length1 = 0;
                cu = 0;
                while ((cu = ia4.indexOf(DOT_DELIMITER, cu)) != -1) {
                    srcb_length1++;
                    cu++;
                }
                if (srcb_length1 != 3) {
                    return null;
                }
                byte[] byte_array = textToNumericFormatV4(ia4);
                if (byte_array == null) {
                    return null;
                }
                for (int i1 = 0; i1 < BYTE_LENGTH_IPV6 - 12; i1++) {
                    dst[tp++] = byte_array[i1];
                }
                saw_digit = false;
                if (mixed != null && mixed.length > 0) {
                    mixed[0] = true;
                }
                break;
            }
            return null;
        }

        if (saw_digit) {
            if (tp + 2 > BYTE_LENGTH_IPV6) {
                return null;
            }
            dst[tp++] = (byte) ((val1 >> 8) & 0xff);
            dst[tp++] = (byte) (val1 & 0xff);
        }
        if (colonp != -1) {
            int n1 = tp - colonp;
            if (tp == BYTE_LENGTH_IPV6) {
                return null;
            }
            for (int i1 = 1; i1 <= n1; i1++) {
                dst[BYTE_LENGTH_IPV6 - i1] = dst[colonp + n1 - i1];
                dst[colonp + n1 - i1] = 0;
            }
            tp = BYTE_LENGTH_IPV6;
        }
        if (tp != BYTE_LENGTH_IPV6) {
            return null;
        }
        if (dst != null && dst.length == 4) {
            dst = toLongByteArray(dst);
        }
        return dst;
    }

    /**
     * Returns the IPv4 part of an IPv4-mapped IPv6 address (::ffff:a.b.c.d).
     * If the input represents an address that is not an IPv4-mapped address,
     * then null is returned.
     * @param ipv6Address - contains the binary representation of an IPv6 address.
     * @return Binary representation of the IPv4 part or null.
     */
    public static byte[] convertFromIPv4MappedAddress(byte[] ipv6Address) {
        if (isIPv4MappedAddress(ipv6Address)) {
            byte[] r = new byte[4];
            System.arraycopy(ipv6Address,12, r,0,4);
            return r;
        }

        return null;
    }

    private static boolean isIPv4MappedAddress(byte[] ipv6Address) {
        if ((ipv6Address.length >= BYTE_LENGTH_IPV6) &&
                (ipv6Address[0] == 0x00) &&
                (ipv6Address[1] == 0x00) &&
                (ipv6Address[2] == 0x00) &&
                (ipv6Address[3] == 0x00) &&
                (ipv6Address[4] == 0x00) &&
                (ipv6Address[5] == 0x00) &&
                (ipv6Address[6] == 0x00) &&
                (ipv6Address[7] == 0x00) &&
                (ipv6Address[8] == 0x00) &&
                (ipv6Address[9] == 0x00) &&
                (ipv6Address[10] == (byte)0xff) &&
                (ipv6Address[11] == (byte)0xff))
            return true;
        else
            return false;
    }

    /**
     * Return the corresponding part of an IP address string.
     *
     * @param part    The index of the part (from 0 to length-1).
     * @param address The IP address string.
     * @return The corresponding part of the IP address string.
     */
    public static String getPartText(int part, String address) {
        StringTokenizer parts = new StringTokenizer(address, DOT_TOKEN +
                COLON_TOKEN, true);
        String token = "";
        String lastToken = "";
        String result = null;
        int index = 0;
        while (parts.hasMoreTokens()) {
            lastToken = token;
            token = parts.nextToken();
            if (token.equals(DOT_TOKEN) || token.equals(COLON_TOKEN)) {
                if (part != index) {
                    index++;
                    continue;
                }
                result = lastToken;
                break;
            } else if (!parts.hasMoreTokens() && (lastToken.equals(DOT_TOKEN) ||
                    lastToken.equals(COLON_TOKEN)) && part == index) {
                result = token;
                break;
            }
        }
        return result;
    }
}
