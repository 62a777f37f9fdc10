package com.raltarel.serverview.util;

/**
 * IP mode enumeration.
 */
public enum IPMode 
{
    /**
     * IPv4 only.
     */
    IPV4, 
    
    /**
     * IPv6 only.
     */
    IPV6, 
    
    /**
     * IPv6 in IPv4 format only. 
     */
    IPV6_4,
    
    /**
     * IPv4 or IPv6, single IP address only, IPv4 if both available.
     */
    IPV4_OR_6, 
    
    /**
     * Hostname, single address only.
     */
    IPHOSTNAME,
    
    /**
     * FQDN, single address only.
     */
    IPFQDN,
    
    /**
     * Any IP address.
     */
    IPANY
}
