/*
 * Checked exception whose four constructors pass an optional message and an optional cause
 * straight to Exception, adding no state of its own.
 */
package com.raltarel.serverview.beans.svfilteredtable.exceptions;

@SuppressWarnings("serial")
public class RegexpSyntaxException extends Exception {

	public RegexpSyntaxException() {
	}

	public RegexpSyntaxException(String message) {
		super(message);
	}

	public RegexpSyntaxException(String message, Throwable cause) {
		super(message, cause);
	}

	public RegexpSyntaxException(Throwable cause) {
		super(cause);
	}

}
