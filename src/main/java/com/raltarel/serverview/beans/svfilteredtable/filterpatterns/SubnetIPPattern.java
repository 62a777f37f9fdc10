package com.raltarel.serverview.beans.svfilteredtable.filterpatterns;

import com.raltarel.serverview.util.SVIPUtils;

import java.net.InetAddress;
import java.util.List;

/**
 * Matches addresses against a list of subnets. The list is kept by reference, and getSubnets
 * returns that same list.
 */
public class SubnetIPPattern implements CustomPattern
{
    private boolean includeIPv6;
    private List<String> subnets;
    
    /**
     * Creates subnet IP pattern
     * @param subnets list of subnets in string format
     * @param anyv6 true if any IPv6 address matches
     */
    public SubnetIPPattern(List<String> subnets, boolean anyv6)
    {
        this.subnets = subnets;
        this.includeIPv6 = anyv6;
    }

    /**
     * Test a candidate for a match
     * @return true if candidate is a match
     */
    public boolean isMatch(Object candidate)
    {
        boolean result = false;
        if (candidate instanceof InetAddress)
        {
            String ipAddr = ((InetAddress)candidate).getHostAddress();
            // With includeIPv6 set, every IPv6 address matches. Otherwise IPv6 addresses are
            // checked against the subnets, as IPv4 ones are.
            if (SVIPUtils.isIPV6(ipAddr))
            {
                result = includeIPv6 || (isMatchSubnet(ipAddr));
            }
            else
            {
                result = isMatchSubnet(ipAddr);
            }
        }
        return result;
    }
    
    private boolean isMatchSubnet(String ipAddress)
    {
        boolean result = false;
        // The loop stops at the first matching subnet. An empty list matches nothing.
        for (int index = 0; !result && index < subnets.size(); index++)
        {
            String subnet = subnets.get(index);
            result = SVIPUtils.isIPAddressInNetMask(ipAddress, subnet);
        }
        return result;
    }
    
    public boolean isIncludeIPv6()
    {
        return includeIPv6;
    }
    
    public List<String> getSubnets()
    {
        return subnets;
    }
    
}
