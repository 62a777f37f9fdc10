/*
 * Sorts table rows for a SwingX pipeline with a stable merge sort over row indices, keeping
 * sorted-to-input order in toPrevious and its inverse in fromPrevious. Under the adapter's toggle
 * sort, reset keeps the previous order, so rows equal on the new column stay in their earlier
 * order. Comparators come from the table column, then the column properties' class, then the value
 * types.
 */
package com.raltarel.serverview.beans.svsimpletable;

import com.raltarel.serverview.beans.svfilteredtable.RowComparator;
import com.raltarel.serverview.util.SVImageIcon;

import java.util.Comparator;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ShuttleSorter;
import org.jdesktop.swingx.table.TableColumnExt;

@SuppressWarnings("unchecked")
public class SVShuttleSorter extends ShuttleSorter {
	private int[] toPrevious;

	private ColumnPropertyBase[] columnsproperties;

	public static final Comparator COMPARABLE_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			return ((Comparable) o1).compareTo(o2);
		}
	};

	public static final Comparator LEXICAL_CASEINSENSITIVE_COMPARATOR = new Comparator() {
		public int compare(Object o1, Object o2) {
			return o1.toString().toLowerCase().compareTo(o2.toString().toLowerCase());
		}
	};

	public SVShuttleSorter(ColumnPropertyBase [] columnsproperties) {
		this(0, true);
		setColumnsproperties(columnsproperties);
	}

	public SVShuttleSorter() {
		this(0, true);
	}

	public SVShuttleSorter(int columnIndex, boolean ascending) {
		super(columnIndex, ascending);
	}

	public SVShuttleSorter(int columnIndex, boolean ascending, Comparator comparator) {
		super(columnIndex, ascending, comparator);
	}

	protected void reset() {
		int n = getInputSize();
		if ((adapter != null) && (adapter instanceof SVSimpleTable.SVTableAdapter) && (((SVSimpleTable.SVTableAdapter) adapter).isToggleSort())) {
			fromPrevious = new int[n];
		} else {
			fromPrevious = new int[n];
			updatePrevious();
		}
	}

	/**
	 * Merges a copy of toPrevious back into it, then inverts: toPrevious [2,0,1] gives
	 * fromPrevious[2]=0, [0]=1, [1]=2.
	 */
	protected void filter() {
		if (canFilter()) {
			int n = getToPrevious().length;
			sort(getToPrevious().clone(), getToPrevious(), 0, n);
		}
		for (int i = 0; i < getToPrevious().length; i++) {
			fromPrevious[getToPrevious()[i]] = i;
		}
	}

	protected boolean canFilter() {
		return (adapter != null) && (getColumnIndex() < adapter.getColumnCount());
	}

	public int getSize() {
		return getToPrevious().length;
	}

	protected int mapTowardModel(int row) {
		return getToPrevious()[row];
	}

	/**
	 * Top-down merge sort alternating src and dest per level; on return dest[lo..hi) is sorted.
	 */
	protected void sort(int[] src, int[] dest, int lo, int hi) {
		if (hi - lo < 2) {
			return;
		}
		// Addition binds before shift, so this is (lo+hi)/2; lo=0, hi=5 gives mid 2.
		int mid = lo + hi >> 1;
		sort(dest, src, lo, mid);
		sort(dest, src, mid, hi);

		int d = lo;
		int mi = mid;
		if ((hi - lo >= 4) && (compare(src[(mid - 1)], src[mid]) <= 0)) {
			System.arraycopy(src, lo, dest, lo, hi - lo);
			return;
		}

		// Takes from the right half only when the left element is strictly greater, so ties keep
		// input order.
		for (int i = lo; i < hi; i++)
			if ((mi < hi) && ((d >= mid) || (compare(src[d], src[mi]) > 0)))
				dest[i] = src[(mi++)];
			else
				dest[i] = src[(d++)];
	}

	protected int[] getToPrevious() {
		if ((toPrevious == null) || (toPrevious.length <= 0)) {
			updatePrevious();
		}
		return toPrevious;
	}

	private void updatePrevious() {
		int n = getInputSize();
		toPrevious = new int[n];
		for (int i = 0; i < n; i++)
			toPrevious[i] = i;
	}

	/**
	 * Negating for descending order also moves nulls from first to last.
	 */
	protected int compare(int row1, int row2) {
		int result = compare(row1, row2, getColumnIndex());
		return isAscending() ? result : -result;
	}

	/**
	 * Nulls sort before values; with no comparator, rows compare equal.
	 */
	private int compare(int row1, int row2, int column) {
		int result = 0;
		Object a = getInputValue(row1, column);
		Object b = getInputValue(row2, column);
		if ((a == null) && (b == null))
			result = 0;
		else if (a == null)
			result = -1;
		else if (b == null) {
			result = 1;
		} else {
			Comparator comparator = getComparator(column, a, b);
			if (null != comparator)
				if ((comparator instanceof RowComparator)) {
					// RowComparator receives row indices instead of cell values.
					result = comparator.compare(row1, row2);
				} else {
					result = comparator.compare(a, b);
				}
		}
		return result;
	}

	public ColumnPropertyBase[] getColumnsproperties() {
		return columnsproperties;
	}

	public void setColumnsproperties(ColumnPropertyBase[] columnsproperties) {
		this.columnsproperties = columnsproperties;
	}
	
	/**
	 * columnIndex is a model index, converted to find the view column; a TableColumnExt comparator
	 * wins, otherwise a Comparable column class uses compareTo and any other uses lower-case text.
	 */
	protected Comparator getComparator(int columnIndex, Object a, Object b) {
		Comparator retrinterf;
		if ((adapter != null) && (adapter.getComponent() != null) && ((adapter.getComponent() instanceof JXTable))) {
			JXTable table = (JXTable) adapter.getComponent();

			int viewIndex = table.convertColumnIndexToView(columnIndex);
			TableColumn tc = (viewIndex >= 0) ? table.getColumnModel().getColumn(viewIndex) : null;
			if ((tc != null) && ((tc instanceof TableColumnExt))) {
				Comparator ci = ((TableColumnExt) tc).getComparator();
				if (ci != null) {
					return ci;
				}
			}
		}
		if ((getColumnsproperties() != null) && (columnIndex < getColumnsproperties().length)) {
			Class cls = getColumnsproperties()[columnIndex].getColumnClass();
			if (Comparable.class.isAssignableFrom(cls)) {
				retrinterf = COMPARABLE_COMPARATOR;
			} else {
				retrinterf = LEXICAL_CASEINSENSITIVE_COMPARATOR;
			}
			// Two values whose classes are SVImageIcon or a supertype of it compare as lower-case
			// text.
			if ((a.getClass().isAssignableFrom(SVImageIcon.class)) && (b.getClass().isAssignableFrom(SVImageIcon.class)))
				retrinterf = LEXICAL_CASEINSENSITIVE_COMPARATOR;
		} else {
			// Without column properties for this index, compareTo is used unless both values are
			// exactly String.
			retrinterf = COMPARABLE_COMPARATOR;
			if ((a.getClass() == String.class) && (b.getClass() == String.class)) {
				retrinterf = LEXICAL_CASEINSENSITIVE_COMPARATOR;
			}
		}
		return retrinterf;
	}
}
