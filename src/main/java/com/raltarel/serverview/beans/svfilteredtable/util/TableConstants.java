/*
 * Shared constants for the filtered table code: text fragments, a -1 marker named NONE, and a
 * horizontal margin of 5.
 */
package com.raltarel.serverview.beans.svfilteredtable.util;

public interface TableConstants {
	public static final String EMPTY_STR = "";
	public static final String	OPENPARENTHESIS		= "(";
	public static final String	CLOSEPARENTHESIS	= ")";
	public static final int NONE = -1;
	public static final String NEWLINE = "\n";
	public static final int HORIZONTAL_MARGIN = 5;
}
