/*
 * Converts between text names and the seven IPMode constants for a JavaBeans property editor.
 * getTags supplies the names a builder shows as choices, and setAsText turns a chosen name back
 * into an IPMode stored through setValue. getJavaInitializationString renders the stored value as
 * a fully qualified Java expression for generated code. The string constants are the shared
 * vocabulary between the first two methods.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.IPMode;

import java.beans.PropertyEditorSupport;

public class SVIPAddressCurrentIPModePropertyEditor extends PropertyEditorSupport
{
    public static final String STR_IPV4             = "IPV4";
    public static final String STR_IPV6             = "IPV6";
    public static final String STR_IPV6_4           = "IPV6_4";
    public static final String STR_IPV4_OR_6        = "IPV4_OR_6";
    public static final String STR_IPHOSTNAME       = "IPHOSTNAME";
    public static final String STR_IPFQDN           = "IPFQDN";
    public static final String STR_IPANY            = "IPANY";

    @Override
    public String[] getTags() {
        // The order here fixes the order of the choices shown, and each entry must match a string
        // that setAsText accepts.
        String[] result = new String[7];
        result[0] = STR_IPV4;
        result[1] = STR_IPV6;
        result[2] = STR_IPV6_4;
        result[3] = STR_IPV4_OR_6;
        result[4] = STR_IPHOSTNAME;
        result[5] = STR_IPFQDN;
        result[6] = STR_IPANY;
        return result;
    }

    @Override
    public void setAsText(String text) throws IllegalArgumentException {
        // Matching is exact and case-sensitive, so "ipv4" or " IPV4" falls through to the final
        // else. Null and unknown text both throw and leave the current value unchanged.
        if (text == null) {
            throw new IllegalArgumentException(text);
        } else if (STR_IPV4.equals(text)) {
            setValue(IPMode.IPV4);
        } else if (STR_IPV6.equals(text)) {
            setValue(IPMode.IPV6);
        } else if (STR_IPV6_4.equals(text)) {
            setValue(IPMode.IPV6_4);
        } else if (STR_IPV4_OR_6.equals(text)) {
            setValue(IPMode.IPV4_OR_6);
        } else if (STR_IPHOSTNAME.equals(text)) {
            setValue(IPMode.IPHOSTNAME);
        } else if (STR_IPFQDN.equals(text)) {
            setValue(IPMode.IPFQDN);
        } else if (STR_IPANY.equals(text)) {
            setValue(IPMode.IPANY);
        } else {
            throw new IllegalArgumentException(text);
        }
    }

    @Override
    public String getJavaInitializationString() {
        // The cast throws ClassCastException if a non-IPMode value was set. A null value, like an
        // unmatched one, yields the IPV4 expression as the default.
        IPMode value = (IPMode) getValue();
        if (value == null) {
            return "com.raltarel.serverview.util.IPMode.IPV4";
        }
        if (value.equals(IPMode.IPV4)) {
            return "com.raltarel.serverview.util.IPMode.IPV4";
        } else if (value.equals(IPMode.IPV6)) {
            return "com.raltarel.serverview.util.IPMode.IPV6";
        } else if (value.equals(IPMode.IPV6_4)) {
            return "com.raltarel.serverview.util.IPMode.IPV6_4";
        } else if (value.equals(IPMode.IPV4_OR_6)) {
            return "com.raltarel.serverview.util.IPMode.IPV4_OR_6";
        } else if (value.equals(IPMode.IPHOSTNAME)) {
            return "com.raltarel.serverview.util.IPMode.IPHOSTNAME";
        } else if (value.equals(IPMode.IPFQDN)) {
            return "com.raltarel.serverview.util.IPMode.IPFQDN";
        } else if (value.equals(IPMode.IPANY)) {
            return "com.raltarel.serverview.util.IPMode.IPANY";
        } else {
            return "com.raltarel.serverview.util.IPMode.IPV4";
        }
    }



}
