package com.raltarel.serverview.beans.svsimpletable;

import java.awt.Component;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.jdesktop.swingx.table.ColumnHeaderRenderer;

/**
 * Class <CODE>SVTableHeaderRenderer</CODE> renders the column headers of the ServerView
 * tables: the sort icon, and the header alignment, margin and tool tip of the column properties.
 */
public class SVTableHeaderRenderer extends ColumnHeaderRenderer {
	private static final long serialVersionUID = 1L;

	/** Margin of a column that has none in its properties. */
	private static final Insets DEFAULT_MARGIN = new Insets(0, 2, 0, 2);

	/** Space the header's sort icon border keeps beside the icon. */
	private static final int ICON_PADDING = 4;

	/** The column properties by model column. */
	private ColumnPropertyBase[] columns;

	/** The header margin borders by model column. */
	private Hashtable<Integer, Border> borders = new Hashtable<Integer, Border>();

	public SVTableHeaderRenderer(ColumnPropertyBase[] columns) {
		super();
		this.columns = columns;
	}

	/**
	 * Returns the icon of an ascending sorted column.
	 */
	public Icon getHeadUpIcon() {
		return getUpIcon();
	}

	/**
	 * Returns the icon of a descending sorted column.
	 */
	public Icon getHeadDownIcon() {
		return getDownIcon();
	}

	/**
	 * Renders the header with the column's name and its sort icon, then applies the header alignment, margin,
	 * tool tip and the header colours of the table's look and feel model.
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		int modelColumn = table.convertColumnIndexToModel(column);
		boolean named = columns != null && modelColumn >= 0 && modelColumn < columns.length;
		Component comp = super.getTableCellRendererComponent(table, named ? columns[modelColumn].getName() : value, isSelected, hasFocus, row, column);
		if (comp instanceof JLabel && named) {
			JLabel label = (JLabel) comp;
			ColumnPropertyBase property = columns[modelColumn];
			int align = property.getHeaderAlligment();

			label.setHorizontalAlignment((align != ColumnPropertyBase.NOT_HEADER_ALLIGMENT) ? align : SwingConstants.CENTER);
			String tooltip = property.getTooltip();
			label.setToolTipText((tooltip != null && tooltip.length() != 0) ? tooltip : null); // no empty tip box
			label.setBorder(BorderFactory.createCompoundBorder(label.getBorder(),
					getAlligmentBorderByColumn(modelColumn, property, borders, property.getHeaderAlligmentMargin(), align, true, table, null)));
			if (table instanceof SVLookAndFeelModelProvider) {
				SVSimpleTableLookAndFeelModel model = ((SVLookAndFeelModelProvider) table).getLookandfeelmodel();
				label.setForeground(model.getHeaderForeground());
				label.setBackground(model.getHeaderBackground());
			}
		}
		return comp;
	}

	/**
	 * Returns the margin border of a header or of the cells of a column, one instance per
	 * column as long as it stays the same. The right aligned cells of a sorted column keep
	 * room for the sort icon at the header's end, so they line up with the header text.
	 *
	 * @param col		model column, the key in the borders
	 * @param property	the column properties
	 * @param borders	the borders made so far, by column
	 * @param margin	margin of the column, null for the default one
	 * @param align		horizontal alignment of the column, -1 if none
	 * @param header	true for the header, false for the cells
	 * @param table		the table
	 * @param sortIcon	sort icon of the column, null if it is not sorted
	 * @return the border
	 */
	public static Border getAlligmentBorderByColumn(int col, ColumnPropertyBase property, Hashtable<Integer, Border> borders,
			Insets margin, int align, boolean header, JTable table, Icon sortIcon) {
		Insets insets = (Insets) ((margin != null) ? margin : DEFAULT_MARGIN).clone();
		if (!header && sortIcon != null && (align == SwingConstants.RIGHT || align == SwingConstants.TRAILING))
			insets.right += sortIcon.getIconWidth() + ICON_PADDING;

		Border border = borders.get(col);
		if (border == null || !insets.equals(border.getBorderInsets(table))) {
			border = BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
			borders.put(col, border);
		}
		return border;
	}
}
