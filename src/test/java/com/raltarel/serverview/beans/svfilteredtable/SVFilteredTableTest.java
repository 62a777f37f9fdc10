/*
 * Builds a five-row, eight-column model before each test, wraps it in SVFilteredTableModel and
 * SVFilteredTable, and shows it in a frame that is disposed afterwards. Each pattern check goes
 * through filter(), which sets a pattern, reads the names of the kept rows and resets the column
 * within one event-thread task. The UI test posts clicks with invokeLater and polls for windows
 * from the test thread, because a modal dialog opened inside invokeAndWait would block the test.
 */
package com.raltarel.serverview.beans.svfilteredtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.raltarel.serverview.beans.svfilteredtable.filterdlg.ComplexPatternPanel;
import com.raltarel.serverview.beans.svfilteredtable.filterpatterns.*;
import com.raltarel.serverview.util.SVDateTime;
import com.raltarel.serverview.util.SVDateTimeWithoutSeconds;
import com.raltarel.serverview.util.SVDateWithoutTime;

/**
 * A caller's filtered table: each kind of filter pattern keeps the rows it matches,
 * a header click sorts, and the filter dialog opened from the header funnel applies
 * a custom filter, refusing a wrong number with its own message.
 */
public class SVFilteredTableTest
{
	/**
	 * Indexed by column. Both the data model's getColumnClass and the ColumnProperty array read
	 * from it, which keeps the two aligned.
	 */
	private static final Class<?>[] CLASSES = {String.class, Integer.class, Float.class, Double.class,
		SVDateWithoutTime.class, SVDateTime.class, SVDateTimeWithoutSeconds.class, InetAddress.class};
	/**
	 * The dialog test selects GT as a combo item, so these are the strings the filter dialog
	 * offers.
	 */
	private static final String GE = ComplexCustomPattern.STR_GREATER_EQUAL, GT = ComplexCustomPattern.STR_GREATER,
		LT = ComplexCustomPattern.STR_LESS, EQ = ComplexCustomPattern.STR_EQUAL;

	private SVFilteredTableModel m_Model;
	private SVFilteredTable m_Table;
	private JFrame m_Frame;

	/**
	 * Unlike Runnable, this lets the lambdas throw checked exceptions.
	 */
	private interface Job { void run() throws Exception; }

	/**
	 * Rethrows a caught Exception on the test thread. Failed assertions are Errors, so they are
	 * not caught here; invokeAndWait reports them wrapped in InvocationTargetException, and the
	 * test still fails.
	 */
	private static void edt(final Job job) throws Exception {
		final Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> { try { job.run(); } catch (Exception e) { failure[0] = e; } });
		if (null != failure[0]) throw failure[0];
	}

	/**
	 * Parses in the default time zone. Every date column of a row is built from the same
	 * millisecond value.
	 */
	private static long time(String text) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
	}

	private static Object[] row(String name, int count, float load, double temp, String time, String ip) throws Exception {
		return new Object[] {name, count, load, temp, new SVDateWithoutTime(time(time)), new SVDateTime(time(time)),
			new SVDateTimeWithoutSeconds(time(time)), InetAddress.getByName(ip)};
	}

	@Before
	public void setUp() throws Exception {
		String[] names = {"Name", "Count", "Load", "Temp", "Day", "Seen", "Changed", "IP"};
		final DefaultTableModel data = new DefaultTableModel(names, 0) {
			public Class<?> getColumnClass(int column) { return CLASSES[column]; }
		};
		// Beatrix shares count 12 and the day 2024-03-05 with beta, so equality filters must keep
		// both rows or tell them apart.
		data.addRow(row("alpha", 5, 1.5f, 20.25, "2024-03-01 10:15:30", "192.168.1.10"));
		data.addRow(row("beta", 12, 0.5f, 35.0, "2024-03-05 08:00:00", "10.0.0.7"));
		data.addRow(row("gamma", 7, 2.5f, 41.5, "2024-02-20 23:59:10", "192.168.2.3"));
		data.addRow(row("delta", 30, 0.25f, 18.0, "2024-03-10 12:30:00", "fe80::1"));
		data.addRow(row("Beatrix", 12, 1.0f, 50.0, "2024-03-05 17:20:45", "192.168.1.200"));
		final ColumnProperty[] properties = new ColumnProperty[names.length];
		for (int i = 0; i < names.length; i++) {
			properties[i] = new ColumnProperty();
			properties[i].setName(names[i]);
			properties[i].setColumnClass(CLASSES[i]);
			properties[i].setFilterable(true);
			properties[i].setPreferredWidth(110);
		}
		edt(() -> {
			m_Model = new SVFilteredTableModel(data, properties);
			m_Table = new SVFilteredTable(m_Model);
			m_Frame = new JFrame();
			m_Frame.getContentPane().add(new JScrollPane(m_Table));
			m_Frame.setSize(1000, 300);
			m_Frame.setVisible(true);
		});
	}

	@After
	public void tearDown() throws Exception {
		edt(() -> m_Frame.dispose());
	}

	/**
	 * Reads the filtered model, not the data model. The result is an empty string when no row is
	 * kept.
	 */
	private String rows() {
		StringBuilder names = new StringBuilder();
		for (int row = 0; row < m_Model.getRowCount(); row++) {
			names.append(0 == row ? "" : " ").append(m_Model.getValueAt(row, 0));
		}
		return names.toString();
	}

	private String filter(final int column, final CustomPattern pattern) throws Exception {
		final String[] result = new String[1];
		// Resetting within the same task means the next check starts again from all five rows.
		edt(() -> { m_Model.setFilterToColumn(column, pattern); result[0] = rows(); m_Model.resetFilter(column); });
		return result[0];
	}

	private void clickHeader(final int column, final boolean onFunnel) throws Exception {
		final JTableHeader header = m_Table.getTableHeader();
		Rectangle cell = header.getHeaderRect(column);
		// A point 8 pixels inside the cell's right edge hits the funnel; a point 10 pixels in from
		// the left edge sorts instead.
		final int x = onFunnel ? cell.x + cell.width - 8 : cell.x + 10;
		// Posted with invokeLater because a funnel click opens a modal dialog, which would block
		// invokeAndWait.
		SwingUtilities.invokeLater(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED,
			System.currentTimeMillis(), 0, x, header.getHeight() / 2, 1, false, MouseEvent.BUTTON1)));
	}

	/**
	 * Polls up to 100 times at 100 ms, about ten seconds. Matching on the owner tells the error
	 * box, owned by the filter dialog, apart from the filter dialog, owned by the frame.
	 */
	private static JDialog waitForDialog(Window owner) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isVisible() && owner == window.getOwner()) {
					return (JDialog) window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog shown");
	}

	/**
	 * Searches depth-first and returns the first match, or null when there is none.
	 */
	private static <T> T find(Component component, Class<T> type) {
		if (type.isInstance(component)) return type.cast(component);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type);
				if (null != found) return found;
			}
		}
		return null;
	}

	@Test
	public void eachPatternKindKeepsItsRows() throws Exception {
		assertEquals("alpha beta gamma delta Beatrix", rows());
		// Beatrix matches B, any letter, A, T, then the rest. beta fails at its third letter, t,
		// and BEATRIX matching Beatrix shows that case is ignored.
		assertEquals("Beatrix", filter(0, new StringCustomPattern("B?AT*")));
		assertEquals("beta delta", filter(0, new StringCustomPattern("*ta")));
		// A pattern full of regular-expression characters keeps no row and throws nothing.
		assertEquals("", filter(0, new StringCustomPattern("*(a[*")));
		// The counts are 5, 12, 7, 30 and 12. With true, both conditions must hold (>=7 and <20
		// keeps 12, 7 and 12); with false, either may hold (<7 or >20 keeps 5 and 30).
		assertEquals("beta gamma Beatrix", filter(1, new IntegerCustomPattern("7", GE, true, "20", LT)));
		assertEquals("alpha delta", filter(1, new IntegerCustomPattern("7", LT, false, "20", GT)));
		// The Beatrix value of exactly 1.0 is kept, so GE includes equality.
		assertEquals("alpha gamma Beatrix", filter(2, new FloatCustomPattern("1.0", GE)));
		assertEquals("beta gamma Beatrix", filter(3, new DoubleCustomPattern("30", GT)));
		// beta (08:00) and Beatrix (17:20) both equal the midnight value, so this column ignores
		// the time of day.
		assertEquals("beta Beatrix", filter(4, new DateCustomPattern(new SVDateWithoutTime(time("2024-03-05 00:00:00")), EQ, true, null, null)));
		// beta, at exactly 08:00:00, is left out, so GT is strict; delta and Beatrix are later.
		assertEquals("delta Beatrix", filter(5, new DateCustomPattern(new SVDateTime(time("2024-03-05 08:00:00")), GT, true, null, null)));
		// Beatrix at 17:20:45 equals 17:20:00, so seconds are ignored.
		assertEquals("Beatrix", filter(6, new DateCustomPattern(new SVDateTimeWithoutSeconds(time("2024-03-05 17:20:00")), EQ, true, null, null)));
		assertEquals("alpha Beatrix", filter(7, new InetAddressPattern(GE, InetAddress.getByName("192.168.1.0").getAddress(),
			true, LT, InetAddress.getByName("192.168.2.0").getAddress())));
		assertEquals("beta gamma", filter(7, new SubnetIPPattern(Arrays.asList("192.168.2.", "10..."), false)));
		// With the flag true, none of the four IPv4 rows is kept and only the IPv6 row of delta
		// remains.
		assertEquals("delta", filter(7, new SubnetIPPattern(Arrays.asList("172.16.."), true)));
		assertEquals("beta", filter(7, new SubnetIPPattern(Arrays.asList("300...", "10..."), false)));	// no net: no match

		edt(() -> {
			// Filters on two columns combine: counts 12 or 30 keep beta, delta and Beatrix, and
			// all three names contain an a.
			m_Model.setFilterToColumn(1, Arrays.asList(12, 30));
			m_Model.setFilterToColumn(0, new StringCustomPattern("*a*"));
		});
		// The first click sorts ascending by Temp: delta 18, beta 35, Beatrix 50.
		clickHeader(3, false);
		// This task is queued after the posted click, so it runs once the sort is done.
		edt(() -> assertEquals("delta beta Beatrix", rows()));
	}

	@Test
	public void dialogAppliesCustomFilterAndRefusesWrongNumber() throws Exception {
		// The funnel of the Count column opens the filter dialog with the frame as its owner.
		clickHeader(1, true);
		final JDialog dialog = waitForDialog(m_Frame);
		final ComplexPatternPanel[] panel = new ComplexPatternPanel[1];
		edt(() -> {
			// The second tab holds the ComplexPatternPanel.
			find(dialog, JTabbedPane.class).setSelectedIndex(1);
			panel[0] = find(dialog, ComplexPatternPanel.class);
			panel[0].getOperation1().setSelectedItem(GT);
			((JTextField) panel[0].getValue1()).setText("x1");
		});
		// Posted because the refusal shows a modal message box, which would block invokeAndWait.
		SwingUtilities.invokeLater(() -> dialog.getRootPane().getDefaultButton().doClick());
		final JDialog error = waitForDialog(dialog);
		edt(() -> {
			assertEquals("The value has a wrong format.", find(error, JOptionPane.class).getMessage());
			error.dispose();
		});
		edt(() -> {
			// A refused value leaves the filter dialog open for correction.
			assertTrue(dialog.isVisible());
			((JTextField) panel[0].getValue1()).setText("10");
		});
		SwingUtilities.invokeLater(() -> dialog.getRootPane().getDefaultButton().doClick());
		// Waits up to about five seconds for the dialog to close after it accepts the value.
		for (int i = 0; i < 50 && dialog.isVisible(); i++) Thread.sleep(100);
		edt(() -> {
			assertFalse(dialog.isVisible());
			// Counts greater than 10 are 12, 30 and 12.
			assertEquals("beta delta Beatrix", rows());
			SVFilteredTableColumn column = (SVFilteredTableColumn) m_Table.getColumnModel().getColumn(1);
			assertTrue(column.isFilterApplied());
			assertFalse(column.isPressed());
		});
	}
}
