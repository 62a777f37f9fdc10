package com.raltarel.serverview.beans.svsimpletable;

/**
 * Class <CODE>SimpleTableRunTimeException</CODE> reports an invalid column property
 * of a simple table.
 */
public class SimpleTableRunTimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SimpleTableRunTimeException(String message) {
		super(message);
	}
}
