package com.raltarel.serverview.beans.svfilteredtable.exceptions;

/**
 * This class is a superclass for filter format exceptions.<br>
 */
@SuppressWarnings("serial")
public class FilterFormatException extends Exception {
    
    /**
     * This code signs that filter has wrong format.
     */
    public static int WRONG_FORMAT = 1;
    
	/**
	 * This attribute identifies specific exception
	 * code.
	 */
	private int code;

	/**
	 * This operation creates a new filter format
	 * exception.
	 * 
	 * @param code exception code
	 */
	public FilterFormatException(int code) {
		// No message is set here, so getMessage() returns null and the code is the only detail
		// carried.
		this.code = code;
	}

	/**
	 * This operation creates a new filter format
	 * exception.
	 * 
	 * @param message a message describing exception
	 * @param code exception code
	 */
	public FilterFormatException(String message, int code) {
		super(message);
		this.code = code;
	}

	/**
	 * This operation creates a new filter format
	 * exception.
	 * 
	 * @param message a message describing exception
	 * @param cause a source exception
	 * @param code exception code
	 */
	public FilterFormatException(String message, Throwable cause, int code) {
		super(message, cause);
		// The cause is kept for getCause(), and the code is stored separately from the message.
		this.code = code;
	}
	
	/**
	 * This operation gives a code of exception.
	 * 
	 * @return a code of exception
	 */
	public int getCode() {
		return code;
	}

}
