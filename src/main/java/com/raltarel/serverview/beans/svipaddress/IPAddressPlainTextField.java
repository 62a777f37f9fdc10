package com.raltarel.serverview.beans.svipaddress;

import com.raltarel.serverview.util.IPMode;
import com.raltarel.serverview.util.SVIPUtils;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.text.BadLocationException;

/**
 * The single text field of the plain text UI mode for IPV4, IPV6 and IPV6_4:
 * its document always holds the whole address pattern (blank digits and
 * delimiters), typed characters overwrite it and every part is checked on
 * its own.
 */
public class IPAddressPlainTextField extends IPAddressTextField {

	/**
	 * Construct the plain IP address field
	 * 
	 * @param ipMode IPV4, IPV6 or IPV6_4
	 * @param parent the IP address component
	 */
	public IPAddressPlainTextField(IPMode ipMode, SVIPAddress parent) {
		super(ipMode, parent);
	}

	/**
	 * Creates the plain document of the IP mode.
	 */
	protected IPDocument createDocumentByIPMode(IPMode ipMode, SVIPAddress parent) {
		if (IPMode.IPV4.equals(ipMode)) {
			return new IPPlainDocumentV4(this);
		} else if (IPMode.IPV6.equals(ipMode)) {
			return new IPPlainDocumentV6(this);
		}
		return new IPPlainDocumentV64(this);
	}

	/**
	 * Resets the document to the blank address pattern, then writes the text
	 * over it; "" leaves the field empty.
	 */
	public void setText(String text) {
		IPPlainDocument ipDoc = (IPPlainDocument) getDocument();
		try {
			ipDoc.setHandleTextModification(false);
			ipDoc.remove(0, ipDoc.getLength());
			ipDoc.insertDocumentString(0, ipDoc.getIPStringBlankPattern(), null);
		} catch (BadLocationException e) {
			trace(1, "Can not reset the plain ip address text");
		} finally {
			ipDoc.setHandleTextModification(true);
		}
		super.setText(text);
	}

	/**
	 * Passes the key to the text field; a typed delimiter (the document
	 * ignores it) moves the caret to the beginning of the next part.
	 */
	protected void processKeyEvent(KeyEvent e) {
		getParentCompoentContainer().processContainerKeyEvent(e);
		processParentKeyEvent(e);
		if (KeyEvent.KEY_TYPED == e.getID()
				&& ('.' == e.getKeyChar() || ':' == e.getKeyChar() || ' ' == e.getKeyChar())) {
			IPPlainDocument ipDoc = (IPPlainDocument) getDocument();
			int partIndex = ipDoc.getPartIndexByCharIndex(getCaretPosition());
			if (partIndex >= 0 && partIndex < ipDoc.getPartsCount() - 1) {
				setCaretPosition(ipDoc.getPartBeginIndexByPartIndex(partIndex + 1));
			}
		}
	}

	/**
	 * Checks every part of the address on its own (range of its value).
	 * 
	 * @return true if all parts are valid
	 */
	public boolean isFieldValid(JComponent component) {
		IPPlainDocument ipDoc = (IPPlainDocument) getDocument();
		for (int i = 0; i < ipDoc.getPartsCount(); i++) {
			String part = SVIPUtils.getPartText(i, getText()).trim();
			int begin = ipDoc.getPartBeginIndexByPartIndex(i);
			if (!getParentCompoentContainer().isPartTextValid(this, part, i, begin, begin + part.length(),
					getParentCompoentContainer().isShowValidationMessage())) {
				return false;
			}
		}
		return true;
	}
}
