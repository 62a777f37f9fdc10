/*
 * Static helpers for the filtered table. The message bundle is registered once, when the class
 * loads, and getBundleMessage reads from it. Wildcard filters are turned into lower-cased regular
 * expressions anchored at the start. Text is measured and HTML is stripped by building a throwaway
 * Swing component each time. The arrow icon paints a shaded triangle.
 */
package com.raltarel.serverview.beans.svfilteredtable.util;

import com.raltarel.serverview.swing.SVLabel;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.View;

public final class TableHelper {
	private static final SVIntl svIntl = SVIntl.getInstance();
	static {
		svIntl.addResourceBundle("com.raltarel.serverview.resources.CommonGui");
	}

	public static String getBundleMessage(String key) {
		return svIntl.getString(key);
	}

	/**
	 * Returns null for null or empty input. Otherwise, for example, "a*b.c" becomes "^a.*b\.c".
	 * The result is lower-cased and has no end anchor.
	 */
	public static String convertStringToRegexpString(String filter) {
		String result = null;
		if (null != filter && 0 != filter.length()) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < filter.length(); i++) {
				char ch = filter.charAt(i);
				if (isServiceSymbol(ch)) {
					sb.append('\\').append(ch);
				}
				else if ('\\' == ch) {
					// A backslash before a backslash, '*' or '?' is copied with that character, so
					// the pair stays a literal. Any other backslash is doubled, and the next
					// character is handled on the next pass. A backslash at the very end adds
					// nothing.
					if (filter.length() > (i + 1)) {
						char nextCh = filter.charAt(i + 1);
						if ('\\' == nextCh || '*' == nextCh || '?' == nextCh) {
							sb.append(ch).append(nextCh);
							i++;
						}
						else {
							sb.append('\\').append(ch);
						}
					}
				}
				else if ('*' == ch) {
					sb.append(".*");
				}
				else if ('?' == ch) {
					sb.append(".");
				}
				else {
					sb.append(ch);
				}
			}
			sb.insert(0, '^');
			result = sb.toString().toLowerCase();
		}
		return result;
	}

	/**
	 * Regex metacharacters that are matched literally. '*', '?' and backslash are left out because
	 * the loop treats them as wildcards or escapes.
	 */
	private static boolean isServiceSymbol(char symbol) {
		return ('^' == symbol) || ('$' == symbol) || ('.' == symbol) || ('[' == symbol) || (']' == symbol) || ('|' == symbol) || ('(' == symbol) || (')' == symbol) || ('+' == symbol) || ('{' == symbol)
				|| ('}' == symbol) || ('-' == symbol);
	}
	
	/**
	 * The size is whatever the text field's UI reports as preferred for this text, so it depends
	 * on that field's font and insets.
	 */
	public static Dimension geStringSize(String text) {
		SVTextField textField = new SVTextField();
		textField.setText(text);
		return textField.getUI().getPreferredSize(textField);
	}
	
	/**
	 * The label stores a View under BasicHTML.propertyKey only when it renders the value as HTML.
	 * Otherwise the value comes back unchanged. If reading fails, the failure is traced and the
	 * original value is returned.
	 */
	public static String omitHtmlTags(String value) {
		String result = value;
		SVLabel label = new SVLabel(result);
		View view = (View)label.getClientProperty(BasicHTML.propertyKey);
		if (null != view) {
			try {
				Document document = view.getDocument();
				result = document.getText(document.getStartPosition().getOffset(), document.getEndPosition().getOffset());
				result = result.replace('\n', ' ').trim();
			}
			catch (BadLocationException e) {
				SVTrace.print(2, "String value [" + value + "] was not processed properly.");
			}
		}
		return result;
	}
	
	public static Icon getArrowIcon(boolean descending, int size) {
		return new Arrow(descending, size);
	}

	/**
	 * A size-by-size triangle that points down when descending and up otherwise.
	 */
	private static class Arrow implements Icon {
		private boolean descending;
		private int size;

		public Arrow(boolean descending, int size) {
			this.descending = descending;
			this.size = size;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color color = g.getColor();
			Color bg = (c == null ? Color.GRAY : c.getBackground());

			int dx = size;
			int dy = (descending ? size : -size);
			// With size 6, a descending arrow gives y += 5 - 6, so the base is at y-1 and the tip
			// at y+5. An ascending arrow gives y += 5, with the base at y+5 and the tip at y-1.
			// Both cover the same rows.
			y = y + ((5 * size) / 6) + (descending ? -dy : 0);
			// The second line of each diagonal is drawn one pixel toward the inside, making the
			// edge two pixels thick.
			int shift = (descending ? 1 : -1);
			g.translate(x, y);

			// Left diagonal.
			g.setColor(bg.darker());
			g.drawLine(dx / 2, dy, 0, 0);
			g.drawLine(dx / 2, dy + shift, 0, shift);

			// Right diagonal.
			g.setColor(bg.brighter());
			g.drawLine(dx / 2, dy, dx, 0);
			g.drawLine(dx / 2, dy + shift, dx, shift);

			// Horizontal line.
			if (descending) {
				g.setColor(bg.darker().darker());
			} else {
				g.setColor(bg.brighter().brighter());
			}
			g.drawLine(dx, 0, 0, 0);

			g.setColor(bg);
			// The translation is undone and the caller's color is restored, so the shared Graphics
			// is left as it was found.
			g.translate(-x, -y);
			g.setColor(color);
		}

		public int getIconWidth() {
			return size;
		}

		public int getIconHeight() {
			return size;
		}
	}	
}
