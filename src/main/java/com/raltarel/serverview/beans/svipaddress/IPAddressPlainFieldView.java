package com.raltarel.serverview.beans.svipaddress;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.Position;

/**
 * The text view of the plain IP address field: every blank of the address
 * pattern takes the width of a digit ('0'), so the parts and delimiters keep
 * their places while the address is typed, and the address fits the width
 * computed from the pattern with all digits '0'.
 */
public class IPAddressPlainFieldView extends FieldView {

	/**
	 * Creates the view of the field's element.
	 */
	public IPAddressPlainFieldView(Element elem) {
		super(elem);
	}

	/**
	 * Returns the width to add to the text from p0 to p1 for its blanks.
	 */
	private int getBlankAddition(int p0, int p1) throws BadLocationException {
		FontMetrics fm = getFontMetrics();
		String text = getDocument().getText(p0, p1 - p0);
		int blanks = 0;
		for (int i = 0; i < text.length(); i++) {
			if (' ' == text.charAt(i)) {
				blanks++;
			}
		}
		return blanks * (fm.charWidth('0') - fm.charWidth(' '));
	}

	/**
	 * Returns the span of the text with digit-wide blanks.
	 */
	public float getPreferredSpan(int axis) {
		float span = super.getPreferredSpan(axis);
		if (X_AXIS == axis) {
			try {
				span += getBlankAddition(0, getDocument().getLength());
			} catch (BadLocationException e) {
				// the whole document is always there
			}
		}
		return span;
	}

	/**
	 * Returns the place of a position, counting the blanks before it digit-wide.
	 */
	public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException {
		Rectangle r = super.modelToView(pos, a, b).getBounds();
		r.x += getBlankAddition(0, pos);
		return r;
	}

	/**
	 * Returns the position whose place is nearest to x.
	 */
	public int viewToModel(float fx, float fy, Shape a, Position.Bias[] bias) {
		int pos = 0;
		try {
			float nearest = Float.MAX_VALUE;
			for (int i = 0; i <= getDocument().getLength(); i++) {
				float distance = Math.abs(modelToView(i, a, Position.Bias.Forward).getBounds().x - fx);
				if (distance < nearest) {
					nearest = distance;
					pos = i;
				}
			}
		} catch (BadLocationException e) {
			// all positions of the document are valid
		}
		bias[0] = Position.Bias.Forward;
		return pos;
	}

	// The int versions: overriding the float ones would switch PlainView to
	// floating point widths, while the blank widths here are int.
	protected int drawUnselectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
		return drawText(g, x, y, p0, p1, false);
	}

	protected int drawSelectedText(Graphics g, int x, int y, int p0, int p1) throws BadLocationException {
		return drawText(g, x, y, p0, p1, true);
	}

	/**
	 * Draws the text between the blanks as FieldView does and skips a digit
	 * width for every blank.
	 */
	private int drawText(Graphics g, int x, int y, int p0, int p1, boolean selected) throws BadLocationException {
		String text = getDocument().getText(p0, p1 - p0);
		int blankWidth = getFontMetrics().charWidth('0');
		int start = 0;
		for (int i = 0; i <= text.length(); i++) {
			if (i == text.length() || ' ' == text.charAt(i)) {
				if (start < i) {
					x = selected ? super.drawSelectedText(g, x, y, p0 + start, p0 + i)
							: super.drawUnselectedText(g, x, y, p0 + start, p0 + i);
				}
				if (i < text.length()) {
					x += blankWidth;
				}
				start = i + 1;
			}
		}
		return x;
	}
}
