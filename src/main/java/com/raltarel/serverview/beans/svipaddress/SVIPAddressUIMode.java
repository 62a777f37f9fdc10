/*
 * Four display modes for an SVIPAddress control; SVIPAddressLayout checks for uiModeMultiField.
 */
package com.raltarel.serverview.beans.svipaddress;

public enum SVIPAddressUIMode {
    uiModeSingleField,
    uiModeMultiField,
    uiModeTextField,
    uiModePlainTextField;
}
