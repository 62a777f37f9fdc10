/*
 * Checked exception holding only a message, caught by ScciUtils when converting address strings.
 */
package com.raltarel.serverview.util.exceptions;

public class IpAddressParseException extends Exception {
    public IpAddressParseException(String message) {
       super(message);
    }
}
