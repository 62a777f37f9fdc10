/*
 * Supplies a mixed layout to IPPlainDocument: parts 0 to 5 are four hex cells each followed by
 * ':', and parts 6 to 9 are three decimal cells split by '.', giving 45 cells in all. Character
 * checks, delimiters, limits and parsing go by part index through the per-part overloads, which
 * switch at part 5.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.SVIPUtils;

public class IPPlainDocumentV64 extends IPPlainDocument {

	public static final int MIN_VAL_V4 = 0;

	public static final int MAX_VAL_V4 = 0xFF;

	public static final int MAX_VAL_V6 = 0xFFFF;

	public IPPlainDocumentV64(IPAddressTextField parentCompponent) {
		super(parentCompponent);
	}

	public String createBlankPattern() {
		String result = "    :" + "    :" + "    :" + "    :" + "    :" + "    :" + "   ." + "   ." + "   .   ";
		return result;
	}

	public boolean isValidCharacter(char ix4) {
		// Accepts any character; the per-part overload below does the filtering.
		return true;
	}

	public boolean isValidCharacter(int partIndex, char ix4) {
		if (partIndex <= 5)
			return SVIPUtils.isValidCharacter(ix4, "^[abcdefABCDEF0-9]|[.:]$");

		return SVIPUtils.isValidCharacter(ix4, "^[0-9]|[.]$");

	}

	public int getCurrentPartLengthInDocumnet(int partIndex) {
		if (partIndex <= 5)
			return 4;
		return 3;
	}

	@Override
	public int getPartsCount() {
		return 10;
	}

	@Override
	public boolean isDelimeterCharacter(int partIndex, char ix4) {

		if (partIndex <= 5)
			return ix4 == ':';

		return ix4 == '.';
	}

	public boolean isDelimeterCharacter(char ix4) {

		return ix4 == ':' || ix4 == '.';
	}

	@Override
	public int getCurrentPartLength() {
		// Six four-cell parts with their colons, then four three-cell parts and three dots:
		// 30+12+3=45.
		return 45;
	}

	public int getMinValue() {
		return MIN_VAL_V4;
	}

	@Override
	public int getMaxValue(int parIndex) {
		if (parIndex <= 5)
			return MAX_VAL_V6;
		return MAX_VAL_V4;
	}

	@Override
	public int getCurrentIntValue(int partIndex, String hexStr) throws NumberFormatException {
		if (partIndex <= 5)
			return Integer.parseInt(hexStr, 16);
		return Integer.parseInt(hexStr);
	}

	@Override
	public int getMaxValue() {
		return -1;
	}

	@Override
	public int getCurrentIntValue(String hexStr) {
		return -1;
	}

}
