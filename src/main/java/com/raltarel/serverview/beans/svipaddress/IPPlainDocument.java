/*
 * Keeps an IP address field's text at a fixed layout of cells and delimiters from a subclass's
 * blank pattern, so edits overwrite cells instead of changing the length. insertString and remove
 * rely on helpers that map an offset to a part, a part start or a delimiter cell using the
 * subclass's part count and per-part cell counts. handleTextModification switches remove between
 * pattern-preserving and plain removal.
 */
package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.IPMode;
import com.raltarel.serverview.util.SVIPUtils;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;

public abstract class IPPlainDocument extends IPDocument {

	/**
	 * Built once by createBlankPattern, at the constructor's first insert.
	 */
	private String blankpattern = null;

	/**
	 * While false, remove does a plain removal; insertString lowers it around its own overwrite.
	 */
	private boolean handleTextModification = true;

	public IPPlainDocument(IPAddressTextField parentCompponent) {
		super(parentCompponent);

		try {
			// Fills the empty document with the blank pattern so offsets map to known cells from
			// the start.
			super.insertDocumentString(0, getIPStringBlankPattern(), new SimpleAttributeSet());
		} catch (BadLocationException e) {
			this.trace(1, "Can not set up ipv4 default ip string");
		}

	}

	abstract public int getPartsCount();

	abstract protected int getCurrentPartLengthInDocumnet(int partIndex);

	abstract protected String createBlankPattern();

	protected int getBlankPatternLength() {
		return this.getIPStringBlankPattern().length();
	}

	protected String getIPStringBlankPattern() {

		if (blankpattern == null) {
			blankpattern = createBlankPattern();
		}

		return blankpattern;

	}

	/**
	 * Scans str until a character is neither a space, '.', ':' nor valid for its part, then
	 * removes and reinserts that many cells so the length stays fixed.
	 */
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

		try {

			int strIndex = 0;
			StringBuffer finalStr = new StringBuffer();
			IPMode currentIPMode = this.getParentTextField().getParentCompoentContainer().getCurrentIPMode();
			int partsCount = getPartsCount();
			int strLength = str.length();

			for (int i = 0; i < strLength; i++) {
				int insertIndx = offs + strIndex;
				char curChar = str.charAt(i);
				int partIndex = getPartIndexByCharIndex(insertIndx);

				if (curChar == ' ' || curChar == '.'

						|| curChar == ':'

						|| isValidCharacter(partIndex, curChar)) {

					int partIndex2 = this.getPartIndexByCharIndex(insertIndx);
					String delimeter = SVIPUtils.getPartsDelimeter(partIndex2, currentIPMode);
					boolean isDelimetPos = isDelimeterPos(insertIndx);

					// A non-delimiter at a delimiter cell writes the mode's delimiter and then
					// lands in the next part, advancing two cells: IPv4 offs 3 with an accepted
					// "1" rewrites cells 3 and 4.
					if (isDelimetPos && !":".equals(curChar + "") && !".".equals(curChar + "")) {
						finalStr.append(delimeter);

						if (curChar != ' ') {
							if (!isValidCharacter(partIndex2 + 1, curChar)) {
								break;
							}

						}

						finalStr.append(curChar);
						strIndex++;

					} else

					if ((partIndex2 == partsCount - 1) && (":".equals(curChar + "") || ".".equals(curChar + ""))) {

						finalStr.append(this.getText(offs, 1));

					} else

					if (isDelimetPos && (":".equals(curChar + "") || ".".equals(curChar + ""))) {
						finalStr.append(delimeter);

					} else {
						finalStr.append(curChar);

					}

					strIndex++;

				} else {
					break;
				}

			}

			// The flag is lowered for the swap and raised again in finally, even when an exception
			// escapes.
			if (finalStr.length() > 0) {
				this.setHandleTextModification(false);

				super.remove(offs, finalStr.length());
				super.insertDocumentString(offs, finalStr.toString(), a);
			}

		} finally {
			this.setHandleTextModification(true);

		}

	}

	/**
	 * Sums earlier parts' cells plus one delimiter each: in the V64 layout part 6 starts at
	 * 6*(4+1)=30. An index outside 0..partsCount-1 gives 0.
	 */
	protected int getPartBeginIndexByPartIndex(int partIndex) {
		int beginIndx = 0;
		int nextBeginIndx = 0;
		int partsCount = getPartsCount();
		for (int i = 0; i < partsCount; i++) {
			int partLengthInDoc = getCurrentPartLengthInDocumnet(i);

			if (partIndex == i) {
				beginIndx = nextBeginIndx;
				break;
			}

			nextBeginIndx += partLengthInDoc + 1;

		}

		return beginIndx;

	}

	/**
	 * A hit inside a part gives false, the cell right after it true; the offset just past the last
	 * part, 15 in IPv4, also gives true.
	 */
	protected boolean isDelimeterPos(int charPos) {
		int beginIdx = 0;
		int partIndex = getPartIndexByCharIndex(charPos);

		int realChIdx = -1, crrChIdx = 0;

		for (int i = 0; i <= partIndex; i++) {

			int partLengthInDoc = getCurrentPartLengthInDocumnet(i);
			int endIndx = beginIdx + partLengthInDoc - 1;

			for (crrChIdx = 0; crrChIdx < partLengthInDoc; crrChIdx++) {
				realChIdx++;

				if (realChIdx == charPos) {
					return false;
				}

			}

			realChIdx++;

			if (realChIdx == charPos) {
				return true;
			}

			beginIdx = endIndx + 1;

		}

		return false;

	}

	/**
	 * The delimiter cell after a part belongs to it: in IPv6 offset 4 gives 0 and offset 5 gives
	 * 1; offsets below 0 or beyond the cell after the last part give -1.
	 */
	protected int getPartIndexByCharIndex(int charIndx) {

		int key = -1;
		int beginIdx = 0;

		for (int i = 0; i < getPartsCount(); i++) {
			int partLengthInDoc = getCurrentPartLengthInDocumnet(i);

			int endIndx = beginIdx + partLengthInDoc - 1;

			if (charIndx >= beginIdx && charIndx <= endIndx) {
				key = i;
				break;
			} else if (charIndx == endIndx + 1) {
				key = i;
				break;
			}

			beginIdx = beginIdx + partLengthInDoc + 1;

		}

		return key;

	}

	public boolean isHandleTextModification() {
		return handleTextModification;
	}

	public void setHandleTextModification(boolean handleTextModification) {
		this.handleTextModification = handleTextModification;
	}

	protected void unlockWriteData() {
		this.writeUnlock();
	}

	protected void lockWriteData() {
		this.writeLock();
	}

	/**
	 * Each branch inserts the replacement after the range before removing the range, so offs still
	 * marks the cells to drop and the length holds; the caret ends at offs.
	 */
	public void remove(int offs, int len) throws BadLocationException {

		if (!isHandleTextModification()) {
			super.remove(offs, len);

		} else {

			String newStr = getIPStringBlankPattern().substring(offs, offs + len);

			// With the caret at offs, len is ignored: the part's later cells shift left and a
			// space fills its end, so a part reading "123" with offs at its start becomes "23 ".
			if (this.getParentTextField().getCaretPosition() == offs) {
				int partIndex = getPartIndexByCharIndex(offs);
				// fetch current part

				String partText = SVIPUtils.getPartText(partIndex, this.getText(0, this.getLength()));

				int modifyIndex = offs - this.getPartBeginIndexByPartIndex(partIndex) + 1;

				String tempStr = partText + " ";

				String movedStr = tempStr.substring(modifyIndex);

				this.insertDocumentString(offs + movedStr.length(), movedStr, new SimpleAttributeSet());

				super.remove(offs, movedStr.length());
				this.getParentTextField().setCaretPosition(offs);

			} else {
				// Refills the removed cells from the same span of the blank pattern.
				this.insertDocumentString(offs + len, newStr, new SimpleAttributeSet());
				super.remove(offs, len);
				this.getParentTextField().setCaretPosition(offs);

			}

		}

	}

	/**
	 * A lone space or delimiter is dropped; other text ignores length and overwrites as many cells
	 * as insertString keeps.
	 */
	public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		if (text.equals(" ") || text.equals(":") || text.equals(".")) {

			return;
		}

		insertString(offset, text, attrs);

	}

}
