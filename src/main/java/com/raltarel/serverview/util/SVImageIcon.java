/*
 * An ImageIcon that either shows its own image or stands in for a wrapped SVIcon, and carries a
 * tooltip, a compare value and a description. Painting and size calls go to the wrapped icon when
 * one is set, and otherwise to the image that ImageIcon loaded. Equality, hashing and ordering
 * look only at the compare value string, so two icons with the same compare value match in a
 * HashSet whatever their images are.
 */
package com.raltarel.serverview.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class SVImageIcon extends ImageIcon implements SVIcon {

	private static final long serialVersionUID = 1L;

	/**
	 * When non-null, painting and size queries go here instead of to the inherited image.
	 */
	SVIcon icon;

	String tooltip;

	/**
	 * Key used by equals, hashCode and compareTo.
	 */
	String compareValue;

	String description;

	/**
	 * Default constructor
	 */
	public SVImageIcon() {
		super();
	}

	/**
	 * Constructor from url
	 * 
	 * @param url
	 */
	public SVImageIcon(final URL url) {
		super(url);
	}

	/**
	 * Constructor from url
	 * 
	 * @param url
	 */
	public SVImageIcon(final URL url, final String tooltip, final String compareValue) {
		super(url);
		this.tooltip = tooltip;
		this.compareValue = compareValue;
	}

	public SVImageIcon(SVIcon icon) {
		this(icon, null);
	}

	public SVImageIcon(SVIcon icon, String tooltip) {
		this(icon, tooltip, null);
	}

	public SVImageIcon(SVIcon icon, String tooltip, String compareValue) {
		// The description defaults to the compare value, so an icon built with compare value "ok"
		// reports "ok" as its description.
		this(icon, tooltip, compareValue, compareValue);
	}

	public SVImageIcon(SVIcon icon, String tooltip, String compareValue, String description) {
		// No image is loaded here; the wrapped icon supplies painting and size.
		super();
		this.icon = icon;
		this.tooltip = tooltip;
		this.compareValue = compareValue;
		this.description = description;
	}

	public SVImageIcon(final Image image, final String description) {
		super(image, description);
	}

	public SVImageIcon(final Image image) {
		super(image);
	}

	public SVImageIcon(final byte[] imageData, final String description) {
		super(imageData, description);
	}

	public SVImageIcon(final byte[] imageData) {
		super(imageData);
	}

	/**
	 * Paints the wrapped icon, if this one wraps another icon.
	 */
	@Override
	public synchronized void paintIcon(Component c, Graphics g, int x, int y) {
		if (icon != null) {
			icon.paintIcon(c, g, x, y);
		} else {
			super.paintIcon(c, g, x, y);
		}
	}

	@Override
	public int getIconWidth() {
		// For example, a wrapped 16-pixel-wide icon gives 16 even though no image was loaded here.
		return icon != null ? icon.getIconWidth() : super.getIconWidth();
	}

	@Override
	public int getIconHeight() {
		return icon != null ? icon.getIconHeight() : super.getIconHeight();
	}

	public String getToolTip() {
		return tooltip;
	}

	public void setToolTip(String description) {
		this.tooltip = description;
	}

	/**
	 * @return the description
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Compares the given icon with this one.
	 * 
	 * @see #compareTo(com.raltarel.serverview.util.SVIcon)
	 */
	@Override
	public boolean equals(final SVIcon icon) {
		// True exactly when compareTo returns 0, that is, when the compare value strings are
		// equal.
		return compareTo(icon) == 0 ? true : false;
	}

	/**
	 * 
	 * Used for HashSet
	 * 
	 * @param o
	 * @return
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SVImageIcon other = (SVImageIcon) o;

		// Two null compare values count as equal; a null and a non-null do not.
		if (compareValue != null ? !compareValue.equals(other.compareValue) : other.compareValue != null)
			return false;

		return true;
	}

	/**
	 * call hashCode() of compareValue automatically.
	 */
	@Override
	public int hashCode() {
		int result = 0;

			// Matches equals: equal compare values give equal hashes, and null hashes to 0.
			result = compareValue != null ? compareValue.hashCode() : 0;

		return result;
	}

	public String getCompareValue() {
		return compareValue;
	}

	public void setCompareValue(String compareValue) {
		this.compareValue = compareValue;
	}

	/**
	 * Compares the given text with the one owned from this icon.
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(SVIcon icon) {
		// An icon with no compare value of its own always returns -1, so it sorts before the other
		// icon.
		int result = -1;

		if (compareValue != null) {
			// Plain string order, e.g. "a" against "b" gives a negative result.
			result = compareValue.compareTo(icon.getCompareValue());
		}

		return result;
	}

}
