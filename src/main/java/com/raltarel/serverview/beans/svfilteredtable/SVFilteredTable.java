/*
 * Extends JTable with type-ahead row search in a chosen column, number and date renderers,
 * tooltips for cut-off cell text, and column headers that open a filter dialog or change the sort
 * order. When the model is an SVFilteredTableModel, columns are rebuilt from its column
 * properties, and editors and comparators are carried across each rebuild by model column index.
 * Sorting events from the model and header clicks save the selection as model row and column
 * indexes and restore it afterwards. The constructor installs the header, renderers, editors and
 * colors after JTable has set the model. Selection state, type-ahead state and the saved editors
 * are instance fields shared by these steps.
 */
package com.raltarel.serverview.beans.svfilteredtable;

import com.raltarel.serverview.beans.svfilteredtable.filterdlg.SVFilterDlg;
import com.raltarel.serverview.beans.svfilteredtable.util.TableConstants;
import com.raltarel.serverview.beans.svfilteredtable.util.TableHelper;
import com.raltarel.serverview.swing.SVComboBox;
import com.raltarel.serverview.swing.SVTextField;
import com.raltarel.serverview.util.SVColorHandler;
import com.raltarel.serverview.util.SVDateTime;
import com.raltarel.serverview.util.SVDateTimeWithoutSeconds;
import com.raltarel.serverview.util.SVDateWithoutTime;
import com.raltarel.serverview.util.SVHtmlHelpPageViewer;
import com.raltarel.serverview.util.SVImageIcon;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This class represents a JTable extension for filtering, sorting and other
 * functionality used in the ServerView project. It extends JTable and uses
 * some additional classes such as: ColumnProperty SVFilteredTableModel
 * SVFilteredTableColumn SVFilteredTableHeader
 **/
public class SVFilteredTable extends JTable implements TableConstants {

	/**
	 * Sort states compared against SVFilteredTableModel.getSortingStatus; NOT_SORTED (-1) means
	 * the column has no sort order.
	 */
	public static final int ASCENDING = 0;
	public static final int DESCENDING = 1;
	public static final int NOT_SORTED = -1;

	/**
	 * Milliseconds allowed between key presses before the typed prefix starts over instead of
	 * growing.
	 */
	private static final long DELAY = 1000l;
	private static final int ROW_HEIGHT = 20;
	private static final String CLASSNAME = "SVFilteredTable";
	/**
	 * Set on number cells of filterable columns, with text to its left and no gap, so the cell
	 * keeps room at its right edge; setCellTooltip subtracts its width when hasIcon is true.
	 */
	private static final Icon EMPTY_ICON = new SVImageIcon(SVFilteredTableHeaderUI.class
			.getResource("/resources/images/empty.png"));
	private static final Color ACTIVEBACKGROUND;
	private static final Color INACTIVEBACKGROUND;
	private static final Color ACTIVEFOREGROUND;
	private static final Color INACTIVEFOREGROUND;
	private static final Color GRID_COLOR_ZEBRA;
	private static final Color GRID_COLOR;
	private static final DateFormat SV_DATE_FORMATTER;
	static {

		// Colors are read once when the class loads and shared by every table; the active and
		// inactive pairs come from the same ids, so both states get the same colors.
		SVColorHandler colorHandler = SVColorHandler.getInstance();

		ACTIVEBACKGROUND = colorHandler.getBackgrColor(SVColorHandler.svBackgroundIds.TableCell);
		INACTIVEBACKGROUND = colorHandler.getBackgrColor(SVColorHandler.svBackgroundIds.TableCell);
		ACTIVEFOREGROUND = colorHandler.getForgroundColor(SVColorHandler.svForegroundIds.Text);
		INACTIVEFOREGROUND = colorHandler.getForgroundColor(SVColorHandler.svForegroundIds.Text);

		GRID_COLOR_ZEBRA = colorHandler.getBorderColor(SVColorHandler.svBorderIds.TableCellWithZebraLook);
		GRID_COLOR = colorHandler.getBorderColor(SVColorHandler.svBorderIds.TableCell);

		// One formatter, built from the bundle's date pattern, used by the date renderer of every
		// table.
		SV_DATE_FORMATTER = new SimpleDateFormat(TableHelper.getBundleMessage("schedule.DateFormat"));

	}

	/**
	 * Model row indexes of the selection, filled by saveSelection and read by restoreSelection.
	 */
	private List<Integer> selectedRows;
	/**
	 * Model column indexes of the selected columns; stays empty for a model that is not an
	 * SVFilteredTableModel.
	 */
	private List<Integer> selectedCols;
	/**
	 * Row count of the underlying model when the selection was saved; restoreSelection does
	 * nothing if the count differs.
	 */
	private int genuineRowsNumber;
	/**
	 * Time of the last accepted key press, compared with DELAY to decide whether startsWith grows
	 * or restarts.
	 */
	private long timeStamp = 0;
	/**
	 * Lower-case prefix typed so far in the key navigation column.
	 */
	private String startsWith;
	/**
	 * Only chooses the grid color inside setSvLookAndFeel.
	 */
	private boolean isZebraLook;
	private SVHtmlHelpPageViewer htmlHelpViewer;

	/**
	 * Editors saved before columns are rebuilt, keyed by model column index so they can be found
	 * again after view indexes change.
	 */
	private Map<Integer, TableCellEditor> columnsEditors;
	/**
	 * Created on first use and only added to, so a comparator saved once stays in the map across
	 * later rebuilds.
	 */
	private Map<Integer, Comparator> columnsComparators;
	/**
	 * Header click listener; kept so updateTableHeader does not add a second one to the same
	 * header.
	 */
	private MouseListener mouseListener;

	/**
	 * Constructs a default <code>JTable</code> that is initialized with a
	 * default data model, a default column model, and a default selection
	 * model.
	 *
	 * @see #createDefaultDataModel
	 * @see #createDefaultColumnModel
	 * @see #createDefaultSelectionModel
	 */
	public SVFilteredTable() {
		// Starts with an empty SVFilteredTableModel so the filtered header and column features
		// apply.
		this(new SVFilteredTableModel());
	}

	/**
	 * Constructs a default <code>JTable</code> that is initialized with
	 * model data model, a default column model, and a default selection model.
	 *
	 * @param dm
	 *            the data model for the table
	 * @see #createDefaultColumnModel
	 * @see #createDefaultSelectionModel
	 */
	public SVFilteredTable(TableModel dm) {
		this(dm, null);
	}

	/**
	 * Constructs a <code>JTable</code> that is initialized with model data
	 * model, column model, and a default selection model.
	 *
	 * @param dm
	 *            the data model for the table
	 * @param cm
	 *            the column model for the table
	 * @see #createDefaultSelectionModel
	 */
	public SVFilteredTable(TableModel dm, TableColumnModel cm) {
		this(dm, cm, null);
	}

	/**
	 * Constructs a <code>JTable</code> that is initialized with model data
	 * model, column model, and selection model.
	 *
	 * @param dm
	 *            the data model for the table
	 * @param cm
	 *            the column model for the table
	 * @param sm
	 *            the row selection model for the table
	 */
	public SVFilteredTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
		// JTable sets the model here through the overridden setModel; the later steps then install
		// the filtered header and wrap the default renderers and editors that JTable has created
		// by this point.
		super(dm, cm, sm);
		// updateTableHeader replaces any header that is not an SVFilteredTableHeader and attaches
		// the click listener to the header now in use.
		updateTableHeader();
		setRenderers();
		setEditors();
		setSvLookAndFeel();
	}

	/**
	 * This method allows to jump to needed row within number column by pressing
	 * appropriate key.
	 **/
	public void setKeyNavigationColumn(final int column) {

		// Each call adds another listener, so calling this for two columns makes both take part in
		// key navigation.
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {

				TableModel dataModel = getModel();
				// No rows means nothing to jump to; if row 0 of this model column is editable,
				// keys are left to start cell editing instead.
				if (0 >= dataModel.getRowCount() || dataModel.isCellEditable(0, column)) {
					return;
				}
				// column is a model index, so the selected view column is mapped to its model
				// index before comparing.
				int currentColumn = dataModel instanceof SVFilteredTableModel ? ((SVFilteredTableModel) dataModel).columnModelIndex(getSelectedColumn()) : getSelectedColumn();
				char ch = e.getKeyChar();
				// only plain or shifted key presses are taken into account
				if (currentColumn == column && ch != KeyEvent.CHAR_UNDEFINED && (e.getModifiers() & ~(KeyEvent.SHIFT_MASK | KeyEvent.SHIFT_DOWN_MASK)) == 0) {

					// Example: 'a' then 'b' within 1000 ms gives "ab"; a 'c' pressed more than
					// 1000 ms later starts again with "c".
					long time = System.currentTimeMillis();
					char current = Character.toLowerCase(ch);

					if (time > timeStamp + DELAY) {
						startsWith = String.valueOf(current);
					} else {
						startsWith = startsWith + String.valueOf(current);
					}
					timeStamp = time;
					// Selection moves first, and scrolling then uses the newly selected row.
					gotoRow();
					scrollSelectedRowToVisible(column);
				}
			}
		});
	}

	public void registerHtmlHelpTextViewer(SVHtmlHelpPageViewer viewer) {

		htmlHelpViewer = viewer;
	}

	/**
	 * This method goes to selected row by jumping to it using the text value
	 * defined by corresponding typed keys.
	 **/
	private void gotoRow() {

		TableModel dataModel = getModel();
		// Search starts at the first selected row, or at row 0 when nothing is selected.
		int currentRow = getSelectionModel().getMinSelectionIndex();

		if (-1 == currentRow) {
			currentRow = 0;
		}
		// Searches from the current row to the end and then wraps to the rows before it. Example:
		// 10 rows with row 6 selected searches rows 6 to 9, then rows 0 to 5.
		int index = findCorrespondence(currentRow, dataModel.getRowCount());
		if (-1 == index && 0 != currentRow) {
			index = findCorrespondence(0, currentRow);
		}
		getSelectionModel().setSelectionInterval(index, index);
	}

	/**
	 * This method finds the first row in the given range whose cell value,
	 * treated as a string, starts with the typed prefix.
	 **/
	private int findCorrespondence(int minIndex, int maxIndex) {

		int index = -1;

		// Negative bounds give -1 without scanning.
		if (-1 < minIndex && -1 < maxIndex) {

			int length = startsWith.length();
			TableModel dataModel = getModel();
			// Stops at the first matching row, so the lowest row in the range wins.
			for (int row = minIndex; row < maxIndex && -1 == index; row++) {

				// A null cell never matches; any other value is compared by its toString.
				Object object = dataModel.getValueAt(row, getSelectedColumn());
				if (null != object) {

					String value = object.toString();
					int stringLength = value.length();

					boolean matches = true;
					int i;
					// startsWith is already lower case, so a cell character matches if it equals
					// the typed one or its lower-case form does.
					for (i = 0; i < length && i < stringLength && matches; i++) {
						char prev = startsWith.charAt(i);
						char curr = value.charAt(i);
						matches = prev == curr || prev == Character.toLowerCase(curr);

					}
					// i must reach the prefix length, so a cell shorter than the prefix never
					// matches. Example: prefix "abc" against "Ab" stops at i = 2 and is rejected.
					if (i == length && matches) {
						index = row;
					}
				}
			}
		}
		return index;
	}

	/**
	 * This method scrolls currently selected row to visible area of table.
	 **/
	private void scrollSelectedRowToVisible(int column) {

		// Moves the target rectangle so that the row ends up near the middle of the visible area,
		// not just at its edge.
		Rectangle rc = getVisibleRect();
		int centerY = rc.y + rc.height / 2;
		Rectangle rcBounds = getCellRect(getSelectedRow(), column, true);

		if (centerY < rcBounds.y) {
			// Example: visible y = 100, height 200, so center 200; a cell at y = 500 becomes 600,
			// and scrolling to it puts the cell roughly in the middle.
			rcBounds.y = rcBounds.y - rc.y + centerY;
		} else {
			// Example: same view, a cell at y = 150 becomes 50; scrolling to 50 places the cell
			// 100 pixels below the top, at the center.
			rcBounds.y = rcBounds.y + rc.y - centerY;
		}
		scrollRectToVisible(rcBounds);
	}

	/**
	 * Sets's cell's renderers.
	 **/
	private void setRenderers() {

		// SV date types show their own toString, other values go through the shared formatter, and
		// null shows an empty string.
		DefaultTableCellRenderer dateRenderer = new DefaultTableCellRenderer.UIResource() {

			public void setValue(Object value) {

				String s = "";

				if (null != value) {

					if (value instanceof SVDateTime || value instanceof SVDateTimeWithoutSeconds || value instanceof SVDateWithoutTime) {
						s = value.toString();
					} else {
						s = SV_DATE_FORMATTER.format(value);
					}
				}
				setText(s);
			}
		};
		setDefaultRenderer(Date.class, dateRenderer);

		// Wraps JTable's Number renderer so filterable columns get EMPTY_ICON to the right of the
		// text.
		final TableCellRenderer numRend = getDefaultRenderer(Number.class);

		TableCellRenderer rend1 = new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable t, Object obj, boolean s, boolean f, int r, int c) {
				JLabel l = (JLabel) numRend.getTableCellRendererComponent(t, obj, s, f, r, c);
				l.setHorizontalTextPosition(JLabel.LEFT);
				l.setIconTextGap(0);
				if (isColumnFilterable(c)) {
					l.setIcon(EMPTY_ICON);
				}
				return l;
			}
		};
		setDefaultRenderer(Number.class, rend1);
		// Long and Short use the unwrapped renderer, so they never get the icon space.
		setDefaultRenderer(Long.class, numRend);
		setDefaultRenderer(Short.class, numRend);

		// Double and Float get the same icon treatment, built on JTable's Double renderer.
		final TableCellRenderer doubleRend = getDefaultRenderer(Double.class);
		TableCellRenderer rend = new TableCellRenderer() {

			public Component getTableCellRendererComponent(JTable t, Object obj, boolean s, boolean f, int r, int c) {
				JLabel l = (JLabel) doubleRend.getTableCellRendererComponent(t, obj, s, f, r, c);
				l.setHorizontalTextPosition(JLabel.LEFT);
				l.setIconTextGap(0);
				if (isColumnFilterable(c)) {
					l.setIcon(EMPTY_ICON);
				}
				return l;
			}
		};

		setDefaultRenderer(Float.class, rend);
		setDefaultRenderer(Double.class, rend);
		// A key that starts editing also moves focus into the editor component.
		setSurrendersFocusOnKeystroke(true);
	}

	public Component prepareRenderer(javax.swing.table.TableCellRenderer renderer, int rowIndex, int vColIndex) {
		// Replaces the renderer's border with an empty one used as padding. Right-aligned numeric
		// columns get a right margin only when not filterable, since filterable ones already keep
		// room through EMPTY_ICON; other columns get a left margin.
		Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
		if (c instanceof JComponent) {
			Insets insets;
			if (SwingConstants.RIGHT == getAlignment(vColIndex)) {
				int gap = isColumnFilterable(vColIndex) ? 0 : TableConstants.HORIZONTAL_MARGIN;
				insets = new Insets(0, 0, 0, gap);
			} else {
				insets = new Insets(0, TableConstants.HORIZONTAL_MARGIN, 0, 0);
			}
			Border border = BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
			((JComponent) c).setBorder(border);
		}
		return c;
	}

	/**
	 * Returns RIGHT for any column whose class is Number or a subclass, and -1 otherwise.
	 */
	private int getAlignment(int vColIndex) {

		int alignment = -1;
		Class<?> columnClass = getColumnClass(vColIndex);
		if (Number.class.isAssignableFrom(columnClass)) {
			alignment = SwingConstants.RIGHT;
		}
		return alignment;
	}

	/**
	 * c is a view index; a plain TableColumn counts as not filterable.
	 */
	private boolean isColumnFilterable(int c) {

		boolean filterable = false;
		TableColumn column = getColumnModel().getColumn(c);
		if (column instanceof SVFilteredTableColumn) {
			filterable = ((SVFilteredTableColumn) column).isFilterable();
		}
		return filterable;
	}

	/**
	 * Sets's cell's editors.
	 **/
	private void setEditors() {
		// Object columns use SVGenericEditor and Number columns its right-aligned NumberEditor,
		// both of which turn text back into the column's class.
		setDefaultEditor(Object.class, new SVGenericEditor());
		setDefaultEditor(Number.class, new NumberEditor());
	}

	/**
	 * This method turns on tooltips functionality for cells that contains data.
	 * The tooltip shows when cell content does not fits the cell's boundaries.
	 **/
	public void activateTooltips() {

		// Wraps the renderers in place at the time of the call, including those from setRenderers;
		// calling it again wraps them a second time.
		final TableCellRenderer strR = getDefaultRenderer(String.class);
		TableCellRenderer rend = new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				Component comp = strR.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				if (null != value) {
					if (comp instanceof JLabel) {
						// The value is cast to String, so this renderer expects String cell
						// values.
						setCellTooltip(row, column, (String) value, false, (JLabel) comp);
					} else if (comp instanceof JTextArea) {
						((JTextArea) comp).setToolTipText((String) value);
					}
				}
				return comp;
			}
		};
		setDefaultRenderer(String.class, rend);

		// One wrapper over the Integer renderer also replaces the Long and Short renderers;
		// hasIcon is true, so the icon width is subtracted from the room available.
		final TableCellRenderer numRend = getDefaultRenderer(Integer.class);
		TableCellRenderer numTooltipRenderer = new TableCellRenderer() {

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

				JLabel comp = (JLabel) numRend.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				if (null != value) {
					setCellTooltip(row, column, value.toString(), true, comp);
				}
				return comp;
			}
		};

		setDefaultRenderer(Integer.class, numTooltipRenderer);
		setDefaultRenderer(Long.class, numTooltipRenderer);
		setDefaultRenderer(Short.class, numTooltipRenderer);

		final TableCellRenderer dblRend = getDefaultRenderer(Double.class);
		rend = new TableCellRenderer() {

			// Tooltips for Double and Float show the value formatted for the default locale.
			NumberFormat form = NumberFormat.getInstance();

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
				JLabel comp = (JLabel) dblRend.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				if (value instanceof Double || value instanceof Float) {
					setCellTooltip(row, column, form.format(value), false, comp);
				}
				return comp;
			}
		};
		setDefaultRenderer(Double.class, rend);
		setDefaultRenderer(Float.class, rend);

		// Wraps the date renderer from setRenderers; the tooltip uses the value's toString rather
		// than the shared date formatter.
		final TableCellRenderer dateRend = getDefaultRenderer(Date.class);
		rend = new TableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

				JLabel comp = (JLabel) dateRend.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				if (null != value) {
					setCellTooltip(row, column, value.toString(), false, comp);
				}
				return comp;
			}
		};

		setDefaultRenderer(Date.class, rend);
	}

	/**
	 * This method sets's cell's tooltip with text from parameter in case when
	 * the text length is bigger than cell's bounds.
	 * 
	 * @param row
	 * @param col
	 * @param text
	 * @param hasIcon
	 * @param comp
	 **/
	public void setCellTooltip(int row, int col, String text, boolean hasIcon, JComponent comp) {

		// Compares the rendered text width with the cell width minus 2 pixels, and minus the icon
		// width when hasIcon is set. Example: a cell 80 wide without icon leaves 78, so text 90
		// wide gets a tooltip and text 70 wide does not.
		FontMetrics metrics = comp.getFontMetrics(comp.getFont());
		int stringWidth = SwingUtilities.computeStringWidth(metrics, text);
		Rectangle rec = getCellRect(row, col, false);
		int columnWidth = rec.width - 2;
		if (hasIcon) {
			columnWidth -= EMPTY_ICON.getIconWidth();
		}
		if (stringWidth > columnWidth) {
			comp.setToolTipText(text);
		} else {
			// Clearing matters because one renderer component is reused for every cell, and a
			// tooltip from a wide cell would otherwise remain on narrow ones.
			comp.setToolTipText(null);
		}
	}

	/**
	 * Returns zebra look and feel flag value.
	 **/
	public boolean isZebraLook() {

		return isZebraLook;
	}

	/**
	 * Sets zebra look and feel flag value.
	 **/
	public void setZebraLook(boolean isZebraLook) {

		// Only stores the flag; the grid color changes on the next setSvLookAndFeel, which
		// setEnabled calls.
		this.isZebraLook = isZebraLook;
	}

	/**
	 * Sets's table to specified state. When table is enabled it uses unified
	 * table look and feel function.
	 **/
	public void setEnabled(boolean enabled) {

		// Reapplies colors, grid color and row height after the state changes.
		super.setEnabled(enabled);
		setSvLookAndFeel();
	}

	/**
	 * This method creates combo box editor for specified column.
	 **/
	public void installEditableComboEditor(int columnIndex, List items) {

		// columnIndex is a view index into the column model; the items become the combo's initial
		// entries.
		final SVComboBox comboBox = new SVComboBox(items.toArray());
		comboBox.setEditable(true);
		comboBox.addActionListener(new ActionListener() {

			/**
			 * This method is invoked when combo box editor called, This method
			 * provides additional functionality allowing to add user defined
			 * data to combo box items.
			 **/
			public void actionPerformed(ActionEvent evt) {

				// When the edited text is not yet in the list it is appended, so later edits in
				// this column can pick it.
				String item = (String) comboBox.getSelectedItem();
				DefaultComboBoxModel model = (DefaultComboBoxModel) comboBox.getModel();
				if (-1 == model.getIndexOf(item)) {
					model.addElement(item);
				}
			}
		});

		TableColumn column = getColumnModel().getColumn(columnIndex);
		DefaultCellEditor editor = new DefaultCellEditor(comboBox);
		// Focus returns to the table whether editing stops or is cancelled.
		editor.addCellEditorListener(new CellEditorListener() {

			public void editingStopped(ChangeEvent e) {
				requestFocus();
			}

			public void editingCanceled(ChangeEvent e) {
				requestFocus();
			}
		});
		column.setCellEditor(editor);
	}

	/**
	 * Sets unified colors for table.
	 **/
	private void setSvLookAndFeel() {

		trace(4, "Setting unified colors for filtered table component.");
		// Sets colors for the current enabled state, picks the grid color from isZebraLook and
		// fixes the row height at 20.
		if (isEnabled()) {
			setBackground(ACTIVEBACKGROUND);
			setForeground(ACTIVEFOREGROUND);
		} else {
			setBackground(INACTIVEBACKGROUND);
			setForeground(INACTIVEFOREGROUND);
		}

		setGridColor(isZebraLook ? GRID_COLOR_ZEBRA : GRID_COLOR);
		setRowHeight(ROW_HEIGHT);
		trace(4, "setSvLookAndFeel(). end");
	}

	/**
	 * This method creates table's columns from table model and set up filtered
	 * columns if model is of type SVFilteredTableModel and table models column
	 * properties are set up.
	 **/
	public void createDefaultColumnsFromModel() {

		trace(4, "createDefaultColumnsFromModel::begin. Creating columns from table model.");
		// Without column properties, or for other models, JTable's default columns are built;
		// otherwise every column is rebuilt from its ColumnProperty.
		TableModel m = getModel();
		if (m instanceof SVFilteredTableModel) {
			SVFilteredTableModel dataModel = (SVFilteredTableModel) m;
			if (!dataModel.isColumnPropertySet()) {
				super.createDefaultColumnsFromModel();
			} else {
				// The sorted column and its direction are read once; every column gets the same
				// ascending flag, but only the sorted one is marked as sorted.
				int sortedColumn = dataModel.getSortedColumn();
				int status = dataModel.getSortingStatus(sortedColumn);
				boolean ascending = SVFilteredTable.ASCENDING == status;
				TableColumnModel cModel = getColumnModel();
				// Editors and comparators sit on the columns about to be removed, so they are
				// saved first by model index.
				saveColumnsObjects();
				// Always removes index 0 until none are left, since indexes shift after each
				// removal.
				while (cModel.getColumnCount() > 0) {
					TableColumn col = cModel.getColumn(0);
					cModel.removeColumn(col);
				}

				// Font metrics of a fresh default renderer measure the header text for the
				// fallback width.
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				FontMetrics metrics = r.getFontMetrics(r.getFont());
				for (int col = 0; col < dataModel.getColumnCount(); col++) {
					// The column is created with its model index.
					SVFilteredTableColumn column = new SVFilteredTableColumn(col);
					final ColumnProperty property = dataModel.getColumnProperty(col);
					column.setFilterable(property.isFilterable());
					column.setResizable(property.isResizable());
					column.setFilterApplied(dataModel.isFilterSet(col));
					column.setPressed(false);
					// A negative minimum width leaves JTable's default minimum.
					if (-1 < property.getMinWidth()) {
						column.setMinWidth(property.getMinWidth());
					}
					// Width order: preferred width if non-zero, else the initial width if not
					// negative, else the header text width. Example: preferred 0, width -1 and a
					// header 30 pixels wide give 30.
					int headerWidth = metrics.stringWidth(property.getName());
					int width = property.getPreferredWidth();
					int initialWidth = property.getWidth();
					if (0 == width) {
						if (-1 < initialWidth) {
							width = initialWidth;
						} else {
							width = headerWidth;
						}
					}
					column.setPreferredWidth(width);
					column.setSortable(property.isSortable());
					column.setSorted(sortedColumn == col);
					column.setAscending(ascending);
					column.setIdentifier(property.getColumnIdentifier());

					column.setHeaderValue(property.getName());
					if (null != property.getComparator()) {
						column.setComparator(property.getComparator());
					}
					column.setHorizontalAlignment(defineHorizontalAlignment(property.getColumnClass(), property.getHorizontalAlignment()));

					// keep the column property in sync with the width chosen by the user
					column.addPropertyChangeListener(new PropertyChangeListener() {

						public void propertyChange(PropertyChangeEvent evt) {

							// The next rebuild then starts from the width the user last set.
							if ("preferredWidth".equals(evt.getPropertyName())) {
								property.setPreferredWidth((Integer) evt.getNewValue());
							}
						}
					});
					// addColumn appends, so view order follows model order.
					addColumn(column);
				}
				// Runs after all columns exist because saved editors are found through view
				// indexes.
				restoreColumnsEditors();
				setTableHeaderTooltips();
			}
		} else {
			super.createDefaultColumnsFromModel();
		}
		trace(4, "createDefaultColumnsFromModel::end");
	}

	private void saveColumnsObjects() {

		trace(4, "saveColumnsObjects::begin");
		columnsEditors = new HashMap<Integer, TableCellEditor>();
		TableColumnModel cModel = getColumnModel();
		SVFilteredTableModel dataModel = (SVFilteredTableModel) getModel();
		for (int col = 0; col < cModel.getColumnCount(); col++) {
			TableColumn column = cModel.getColumn(col);
			TableCellEditor editor = column.getCellEditor();
			if (null != editor) {
				// Keys are model indexes so the entries still apply after columns are recreated.
				columnsEditors.put(dataModel.columnModelIndex(col), editor);
			}
			if (column instanceof SVFilteredTableColumn) {
				Comparator comparator = ((SVFilteredTableColumn) column).getComparator();
				if (null != comparator) {
					if (null == columnsComparators) {
						columnsComparators = new HashMap<Integer, Comparator>();
					}
					columnsComparators.put(dataModel.columnModelIndex(col), comparator);
				}
			}
		}
		trace(4, "saveColumnsObjects::end");
	}

	private void restoreColumnsEditors() {

		trace(4, "restoreColumnsEditors::begin");
		TableColumnModel cModel = getColumnModel();
		SVFilteredTableModel dataModel = (SVFilteredTableModel) getModel();
		if (null != columnsEditors) {
			for (Integer i : columnsEditors.keySet()) {
				int col = dataModel.columnViewIndex(i);
				// A negative view index means the model column is not shown, so its entry is
				// skipped.
				if (0 <= col) {
					TableColumn column = cModel.getColumn(col);
					column.setCellEditor(columnsEditors.get(i));
				}
			}
		}
		if (null != columnsComparators) {
			for (Integer i : columnsComparators.keySet()) {
				int col = dataModel.columnViewIndex(i);
				if (0 <= col) {
					TableColumn column = cModel.getColumn(col);
					((SVFilteredTableColumn) column).setComparator(columnsComparators.get(i));
				}
			}
		}
		trace(4, "restoreColumnsEditors::end");
	}

	/**
	 * This method defines column's alignment by its value type.
	 **/
	private int defineHorizontalAlignment(Class type, int align) {

		trace(4, "defineHorizontalAlignment::begin");
		int result = align;
		if (-1 == align) {
			if (Icon.class == type || Boolean.class == type) {
				result = SwingConstants.CENTER;
			} else {
				if (Integer.class == type || Double.class == type || Float.class == type) {
					result = SwingConstants.RIGHT;
				} else {
					result = SwingConstants.LEFT;
				}
			}
		}
		trace(4, "defineHorizontalAlignment::end");
		return result;
	}

	/**
	 * This method calculates and returns point where filtering dialog box
	 * should appear.
	 **/
	private Point getPosition(Dimension size, int columnIndex) {

		trace(4, "getPosition::begin");
		Point position = getTableHeader().getLocationOnScreen();
		position.translate((int) getCellRect(0, columnIndex, true).getX(), getTableHeader().getSize().height);
		Dimension screenSize = getToolkit().getScreenSize();
		// Moves the dialog up when its bottom would pass the screen's lower edge.
		position.y = Math.min(screenSize.height - size.height, position.y);
		position.x = Math.max(0, position.x);
		if (position.x + size.width > screenSize.width) {
			position.x = screenSize.width - size.width;
		}
		trace(4, "getPosition::end");
		return position;
	}

	private void setTableHeaderTooltips() {

		trace(4, "setTableHeaderTooltips::begin");
		if (getTableHeader() instanceof SVFilteredTableHeader) {
			List<String> tooltips = new ArrayList<String>();
			SVFilteredTableModel dataModel = (SVFilteredTableModel) getModel();
			if (dataModel.isColumnPropertySet()) {
				for (int col = 0; col < dataModel.getColumnCount(); col++) {
					tooltips.add(dataModel.getColumnProperty(col).getTooltip());
				}
			}
			((SVFilteredTableHeader) getTableHeader()).setTooltips(tooltips);
		}
		trace(4, "setTableHeaderTooltips::end");
	}

	/**
	 * Create new instance of header and install it to table.
	 **/
	private void updateTableHeader() {

		trace(4, "Update filtered table header. Create new instance of header and install it to table.");
		final SVFilteredTableHeader header;
		if (!(getTableHeader() instanceof SVFilteredTableHeader)) {
			header = new SVFilteredTableHeader();
			setTableHeader(header);
			mouseListener = null; // the listener belongs to the replaced header
		} else {
			header = (SVFilteredTableHeader) getTableHeader();
		}
		setTableHeaderTooltips();
		// The header follows the table's column model, and column dragging is turned off.
		getTableHeader().setColumnModel(getColumnModel());
		getTableHeader().setReorderingAllowed(false);

		if (null == mouseListener) {
			mouseListener = new MouseAdapter() {
				public void mouseClicked(MouseEvent event) {
					// Only left clicks count, and none while the table shows a wait cursor.
					if (MouseEvent.BUTTON1 == event.getButton() && Cursor.WAIT_CURSOR != getCursor().getType()) {

						TableColumnModel columnModel = getColumnModel();
						// View index of the clicked column, or -1 when the click lies past the
						// last column.
						int index = columnModel.getColumnIndexAtX(event.getX());
						// A click on the filter button opens the filter dialog; any other click
						// sorts a sortable column with the selection saved before and restored
						// after.
						if (header.isOverFilterButton(event.getX(), event.getY(), event.getSource())) {
							filterData(index);
						} else {
							TableColumn controlledColumn = getColumnModel().getColumn(index);
							if (!(controlledColumn instanceof SVFilteredTableColumn) || ((SVFilteredTableColumn) controlledColumn).isSortable()) {
								saveSelection();
								processSorting(index, event);
								restoreSelection();
							}
						}
					}
				}
			};
			getTableHeader().addMouseListener(mouseListener);
		}
		trace(4, "updateTableHeader::end");
	}

	/**
	 * Filter listeners share JComponent's listenerList with other listener types.
	 */
	public synchronized void addFilterListener(FilterListener listener) {

		listenerList.add(FilterListener.class, listener);
	}

	public synchronized void removeFilterListener(FilterListener listener) {

		listenerList.remove(FilterListener.class, listener);
	}

	private void fireFilterListener() {

		Object[] listeners = listenerList.getListenerList();

		// The list holds class and listener pairs, so it steps by 2 from the end and the
		// last-added listener is notified first.
		for (int i = listeners.length - 2; 0 <= i; i -= 2) {
			if (FilterListener.class == listeners[i]) {
				((FilterListener) listeners[i + 1]).filterApplied();
			}
		}
	}

	private void filterData(int columnIndex) {

		trace(4, "filterData::begin");
		SVFilteredTableModel dataModel = (SVFilteredTableModel) getModel();
		// A column whose filter is set can still open the dialog when filtering has left no rows,
		// so the filter can be removed.
		if (0 < getRowCount() || dataModel.isFilterSet(columnIndex)) {
			int modelColumnIndex = dataModel.columnModelIndex(columnIndex);

			trace(4, "filterData::save selection");
			// The selection is saved as model indexes, the header marks the pressed column by
			// model index, the dialog runs, then the selection is restored and filter listeners
			// are told.
			saveSelection(); // save current selection
			trace(4, "filterData::save pressed column index");
			((SVFilteredTableHeader) tableHeader).setPressedIndex(modelColumnIndex);
			trace(4, "filterData::show filter dialog");
			showFilterDlg(columnIndex);
			trace(4, "filterData::restore selection in table");
			restoreSelection(); // restore current selection
			fireFilterListener();
		} else {
			trace(4, "Filter dialog cannot be invoked as there are no rows in the table.");
		}
	}

	/**
	 * Adds sorting listeners to table model and update table header if column
	 * property set is not empty.
	 **/
	public void setModel(TableModel dataModel) {

		// Each call adds its listeners to the new model.
		trace(5, "Setting new model to filtered table.");

		super.setModel(dataModel);
		if (this.dataModel instanceof SVFilteredTableModel) {
			SVFilteredTableModel model = (SVFilteredTableModel) this.dataModel;
			model.addSortingListener(new SortingListener() {

				public void sortingChanged(SortingEvent se) {

					// Sorting events of type 1 save the selection and type 2 restore it, so rows
					// stay selected across a sort.
					if (se.getType() == 1) {
						saveSelection();
					} else if (se.getType() == 2) {
						restoreSelection();
					}
				}
			});
			model.addColumnsListener(new ColumnListener() {

				public void columnModelIsGoingToChange(ColumnEvent e) {

					// Editors are saved before the model changes its columns, ready for
					// restoreColumnsEditors after the rebuild.
					saveColumnsObjects();
				}
			});

			// With column properties present, the header and its tooltips are set up for the new
			// model.
			if (model.isColumnPropertySet()) {
				updateTableHeader();
			}
		}
		trace(5, "setModel:end");
	}

	private void processSorting(int index, MouseEvent me) {

		trace(5, "processSorting:begin");
		if (index != -1 && getModel() instanceof SVFilteredTableModel) {

			SVFilteredTableModel tableModel = (SVFilteredTableModel) getModel();
			int before = tableModel.getSortingStatus(index);
			int after = (before + (me.isShiftDown() ? -1 : 1) + 2) % 2;
			sortData(index, after);
		}
		trace(5, "processSorting:end");
	}

	public void sortData(int columnIndex, int order) {

		trace(4, "Sort table data.");
		SVFilteredTableModel dataModel = (SVFilteredTableModel) getModel();
		if (0 <= columnIndex && columnModel.getColumnCount() > columnIndex) {

			TableColumn c = columnModel.getColumn(columnIndex);
			if (c instanceof SVFilteredTableColumn) {
				SVFilteredTableColumn column = (SVFilteredTableColumn) c;
				if (column.isSortable()) {
					int sorted = dataModel.getSortedColumn();
					// The column's comparator, which may be null, goes to the model before
					// sorting.
					dataModel.setComparator(columnIndex, column.getComparator());
					dataModel.sort(columnIndex, order);
					if (dataModel.isColumnPropertySet()) {
						// Header flags are read back from the model's resulting status, not taken
						// from order.
						int status = dataModel.getSortingStatus(columnIndex);
						column.setSorted(SVFilteredTable.NOT_SORTED != status);
						column.setAscending(SVFilteredTable.ASCENDING == status);
						// Another column sorted before loses its sorted mark; resetSorted casts
						// every column to SVFilteredTableColumn.
						if (0 <= sorted && sorted != columnIndex) {
							resetSorted(columnIndex);
						}
					}
					getTableHeader().repaint();
				}
			} else {
				// A plain TableColumn is sorted with no sortable check and no header flags.
				dataModel.sort(columnIndex, order);
				getTableHeader().repaint();
			}
		} else {
			trace(2, "An attempt to sort by column that is not currently on the screen.");
			throw new IllegalArgumentException("An attempt to sort by column that is not currently on the screen.");
		}
		trace(4, "sortData::end");
	}

	private void resetSorted(int exception) {

		trace(4, "resetSorted::begin");
		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			if (exception != i) {
				((SVFilteredTableColumn) columnModel.getColumn(i)).setSorted(false);
			}
		}
		trace(4, "resetSorted::end");
	}

	private void showFilterDlg(int columnIndex) {

		trace(4, "Setting filters for column index [" + columnIndex + "].");

		Window window = SwingUtilities.getWindowAncestor(this);
		String title = getDlgTitle(columnIndex);
		SVFilterDlg fDlg;
		if (window instanceof Frame) {
			fDlg = new SVFilterDlg((Frame) window, title, this);
		} else {
			fDlg = new SVFilterDlg((Dialog) window, title, this);
		}
		fDlg.registerHtmlHelpTextViewer(htmlHelpViewer);
		fDlg.showDlg(getPosition(fDlg.getDialog().getSize(), columnIndex));

		trace(4, "showFilterDlg::end");
	}

	private String getDlgTitle(int columnIndex) {

		String title = TableHelper.omitHtmlTags((String) getColumnModel().getColumn(columnIndex).getHeaderValue());
		if (title.trim().length() == 0) {
			ColumnProperty property = ((SVFilteredTableModel) getModel()).getColumnProperty(columnIndex);
			if (null != property.getTooltip()) {
				title = TableHelper.omitHtmlTags(property.getTooltip());
			}
		}
		return title;
	}

	void saveSelection() {

		trace(4, "Saving indexes of selected rows and columns.");
		int[] selRows = getSelectedRows();
		selectedRows = new ArrayList<Integer>(selRows.length);
		if (getModel() instanceof SVFilteredTableModel) {
			SVFilteredTableModel model = (SVFilteredTableModel) getModel();

			for (int i = 0; i < selRows.length; i++) {
				selectedRows.add(model.modelIndex(selRows[i]));
			}
			// The count comes from the wrapped model, so it ignores rows hidden by filtering.
			genuineRowsNumber = model.getTableModel().getRowCount();
		} else {
			genuineRowsNumber = getModel().getRowCount();
		}
		int[] selCols = getSelectedColumns();
		selectedCols = new ArrayList<Integer>();

		if (getModel() instanceof SVFilteredTableModel) {
			SVFilteredTableModel model = (SVFilteredTableModel) getModel();

			for (int i = 0; i < selCols.length; i++) {
				selectedCols.add(model.columnModelIndex(selCols[i]));
			}
		}
		trace(4, "saveSelection::end");
	}

	void restoreSelection() {

		trace(4, "Restore previously saved selections.");
		if (getModel() instanceof SVFilteredTableModel) {
			SVFilteredTableModel model = (SVFilteredTableModel) getModel();

			if (genuineRowsNumber == model.getTableModel().getRowCount()) {
				for (int i = 0; i < model.getRowCount(); i++) {
					if (selectedRows.contains(model.modelIndex(i))) {
						selectionModel.addSelectionInterval(i, i);
					}
				}
				ListSelectionModel selModel = getColumnModel().getSelectionModel();
				for (int i = 0; i < model.getColumnCount(); i++) {
					if (selectedCols.contains(model.columnModelIndex(i))) {
						selModel.addSelectionInterval(i, i);
					}
				}
			}
		}

		trace(4, "restoreSelection::end");
	}

	protected Icon getHeaderRendererIcon(int column, int size) {

		trace(4, "getHeaderRendererIcon::begin");
		Icon icon = null;
		if (getModel() instanceof SVFilteredTableModel) {
			int status = ((SVFilteredTableModel) getModel()).getSortingStatus(column);
			if (SVFilteredTable.NOT_SORTED != status) {
				icon = TableHelper.getArrowIcon(SVFilteredTable.DESCENDING == status, size);
			}
		}
		trace(4, "getHeaderRendererIcon::end");
		return icon;
	}

	/**
	 * Editor that builds the cell value by calling the column class's constructor taking one
	 * String; Object columns are treated as String.
	 */
	static class SVGenericEditor extends DefaultCellEditor {

		Class[] argTypes = new Class[] { String.class };
		Constructor constructor;
		Object value;

		public SVGenericEditor() {

			super(new SVTextField());
			getComponent().setName("Table.editor");
		}

		public boolean stopCellEditing() {

			// Empty text becomes "" only for String columns; for other types the value stays null.
			String s = (String) super.getCellEditorValue();
			if ("".equals(s)) {
				if (constructor.getDeclaringClass() == String.class) {
					value = s;
				}
				return super.stopCellEditing();
			}

			try {
				// Example: "abc" in an Integer column makes the constructor throw, so the field
				// gets a red border and editing stays open.
				value = constructor.newInstance(new Object[] { s });
			} catch (Exception e) {
				((JComponent) getComponent()).setBorder(new LineBorder(Color.red));
				return false;
			}
			return super.stopCellEditing();
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

			// Clears the last value and resets the border before each edit.
			this.value = null;
			((JComponent) getComponent()).setBorder(new LineBorder(Color.black));
			try {
				Class type = table.getColumnClass(column);
				if (type == Object.class) {
					type = String.class;
				}
				// A class with no String constructor gives a null editor component.
				constructor = type.getConstructor(argTypes);
			} catch (Exception e) {
				return null;
			}
			return super.getTableCellEditorComponent(table, value, isSelected, row, column);
		}

		/**
		 * Returns the converted object, not the raw text.
		 */
		public Object getCellEditorValue() {
			return value;
		}
	}

	/**
	 * Same conversion as SVGenericEditor with the text field right-aligned.
	 */
	static class NumberEditor extends SVGenericEditor {

		public NumberEditor() {

			((SVTextField) getComponent()).setHorizontalAlignment(SwingConstants.RIGHT);
		}
	}

	/**
	 * Sends the message to SVTrace at the given level under this class's name.
	 */
	private void trace(int level, String text) {

		SVTrace.print(level, CLASSNAME, text);
	}
}
