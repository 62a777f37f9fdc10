/*
 * Governs a single free-form field that takes an IPv6, IPv4 or dotted name, capped at 63
 * characters by the inherited insertString. Each typed character must pass isValidCharacter, then
 * the whole resulting text must pass validateIPString, which hands the decision to the helper
 * documents built in the constructor.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.SVIPUtils;

public class IPDocumentANY extends IPDocument {
    
    private IPDocumentV64UIText ipv64Doc; 
    
    private IPDocumentFQDN ipvFQDNDoc;
    
    private IPDocumentV4UIText ipv4UITextDoc;
    
    /**
     * @param parent
     */
    public IPDocumentANY(IPAddressTextField parent) {
        // The helpers share this document's text field but are separate documents, used here only
        // for their validation methods.
        super(parent);
        setIpv64Doc(new IPDocumentV64UIText(parent));
        setIpvFQDNDoc(new IPDocumentFQDN(parent));
        setIpv4UITextDoc(new IPDocumentV4UIText(parent));
    }



    /**
     * return the max length of part characters
     */
    public int getCurrentPartLength() {
        return 63;
    }

    /**
     * return true if IP String is correct for ipv4-ipv6 or FQDN
     */
    public boolean validateIPString(String ipString) {
        // Text with a colon is judged only by the IPv6/IPv4 document, so "fe80::1" never reaches
        // the FQDN check.
        if(ipString.indexOf(":")>= 0) {
            return getIpv64Doc().validateIPString(ipString);
        }
        if(isHasOnlyDotsAndDigits(ipString)) {
            return getIpv64Doc().validateIPString(ipString);
        }
        return getIpv64Doc().validateIPString(ipString)||getIpvFQDNDoc().validateIPString(ipString);
    }
    
    /**
     * Returns false for null or empty text, which then falls through to the combined check;
     * otherwise every character must pass the IPv4 text document's character test.
     */
    private boolean isHasOnlyDotsAndDigits(String ipString){
        if(ipString == null || ipString.length() <= 0) {
            return false;
        }
        
        for (int i = 0; i < ipString.length(); i++) {
            if (!getIpv4UITextDoc().isValidCharacter(ipString.charAt(i))) {
                return false;
            }
            
        }
        return true;
    }
    

       
    public boolean isValidCharacter(char insertedChar){
            return SVIPUtils.isValidCharacter(insertedChar, "^[a-zA-Z0-9]|[.:-]$");
        }

    /**
     * With no delimiter, insertString skips a rejected character and keeps scanning instead of
     * stopping there.
     */
    public boolean isDelimeterCharacter(char currentChar) {
        return false;
    }
    
    public int getMinValue() {
        return -1;
    }
    
    public int getMaxValue() {
        return -1;
    }
    
    /**
     * The base validatePart compares this -1 with getMaxValue's -1; since -1 > -1 is false, it
     * returns null and never reports a range error.
     */
    public int getCurrentIntValue(String currentValue) {
        return -1;
    }



    public IPDocumentV64UIText getIpv64Doc() {
        return ipv64Doc;
    }



    public void setIpv64Doc(IPDocumentV64UIText ipv64Doc) {
        this.ipv64Doc = ipv64Doc;
    }



    public IPDocumentFQDN getIpvFQDNDoc() {
        return ipvFQDNDoc;
    }



    public void setIpvFQDNDoc(IPDocumentFQDN ipvFQDNDoc) {
        this.ipvFQDNDoc = ipvFQDNDoc;
    }



    /**
     * @return Returns the ipv4UITextDoc.
     */
    public IPDocumentV4UIText getIpv4UITextDoc() {
        return ipv4UITextDoc;
    }



    /**
     * @param ipv4UITextDoc The ipv4UITextDoc to set.
     */
    public void setIpv4UITextDoc(IPDocumentV4UIText ipv4UITextDoc) {
        this.ipv4UITextDoc = ipv4UITextDoc;
    }

}
