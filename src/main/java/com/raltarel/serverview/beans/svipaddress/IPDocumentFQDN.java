/*
 * Lets a field hold a dotted name of up to 255 characters made of letters, digits, dots and
 * hyphens, with each dot-separated label limited to 63 characters.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.SVIPUtils;
import com.raltarel.serverview.util.SVIntl;

import java.util.StringTokenizer;

public class IPDocumentFQDN extends IPDocument {
    public static final String VALIDATE_IP_ADDRESS_HOSTNAME_HYPHEN_ERROR =
        SVIntl.getInstance().getString("ipaddresds.hyphen.error");
    public IPDocumentFQDN(IPAddressTextField parent) {
        super(parent);
    }

    /**
     * return the max length of part characters
     */
    public int getCurrentPartLength() {
        return 255;
    }

    /**
     * StringTokenizer skips empty tokens, so "a..b" or a leading dot still passes, while a run of
     * 64 characters between dots returns false.
     */
    public boolean validateIPString(String ipString) {
        
            StringTokenizer stn = new StringTokenizer(ipString,".");
            String token;
            while(stn.hasMoreTokens()){
                token = stn.nextToken();
                // each label of the name may have at most 63 characters
                if(token.length() > 63) {
                    return false;
                }
            }
            
            return true;
    }

    public boolean isValidCharacter(char insertedChar){
        return SVIPUtils.isValidCharacter(insertedChar, "^[a-zA-Z0-9]|[.-]$");    
    }

    public boolean isDelimeterCharacter(char currentChar) {
        return false;
    }
    
    /**
     * As in the other free-form documents, -1 for both bounds and for the value means the
     * inherited range check never reports an error.
     */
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
