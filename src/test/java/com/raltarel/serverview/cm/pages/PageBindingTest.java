package com.raltarel.serverview.cm.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltarel.serverview.cm.ScuTree;
import com.raltarel.serverview.swing.SVIpV4AddressInput;
import com.raltarel.serverview.swing.SVLookAndFeel;
import com.raltarel.serverview.swing.SVUIColors;
import com.raltarel.serverview.util.SIP;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import serverview.misc.devag.util.MachineDatabase;

/**
 * Each kind of control binding of the configuration pages, through the program's own page
 * classes: the SCS's reply (SIP) to the control, then the user's change to the write request
 * that Save sends. The page is built and loaded as CmPageManager and the page loader do it,
 * its requests answered here as the SCS stand-in answers them.
 */
public class PageBindingTest
{
	/** the machine database's PRIMERGY TX150 S5 (tower) */
	static final String[] TX150S5 = { "TX150S5", "S26361-K1168-V101", "D2219" };

	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		// as SVApplet.init does before any page is built
		SwingUtilities.invokeAndWait(() -> { SVLookAndFeel.setServerViewLookAndFeel(); SVUIColors.installColors(); });
	}

	@Test
	public void comboBoxWithScciValues() throws Exception
	{
		// items 0..7 stand for the SCCI values 0, 1, 3, 4, ... 8
		ScuPageCommonRestart page = load(newPage(new ScuPageCommonRestart(), null), "E001.31.0=04", "E001.33.0=03", "E001.70.0=00", "E001.32.0=02");
		JComboBox action = find(page, "cbbRebootRetriesAction");
		assertEquals(3, action.getSelectedIndex());
		edt(() -> action.setSelectedIndex(2));
		assertEquals("<CMD OE=\"31\" OC=\"E002\"><DATA Len=\"1\">03</DATA></CMD>", writes(page));
	}

	@Test
	public void checkBox() throws Exception
	{
		ScuPageBootWatchdog page = load(newPage(new ScuPageBootWatchdog(), null), "E001.40.0=01", "E001.41.0=5802", "E001.74.0=02");
		AbstractButton enable = find(page, "chkBootWatchdogActivate");
		assertTrue(enable.isSelected());
		edt(() -> enable.doClick());
		assertEquals("<CMD OE=\"40\" OC=\"E002\"><DATA Len=\"1\">00</DATA></CMD>", writes(page));
	}

	@Test
	public void numberSpinner() throws Exception
	{
		// telnet drop time in seconds, a word
		ScuPageRmcNetPorts page = load(newPage(new ScuPageRmcNetPorts(), null), "E001.14B7.0=5000", "E001.14B8.0=BB01", "E001.14B5.0=01",
				"E001.14BB.0=01", "E001.14B9.0=170C", "E001.14BC.0=5802");
		JSpinner drop = find(page, "spnTelnetDropTime");
		// Words are little-endian: 5802 is 0x0258, or 600 seconds, and 610 = 0x0262 is written as
		// 6202.
		assertEquals(600, drop.getValue());
		edt(() -> drop.setValue(610));
		assertEquals("<CMD OE=\"14BC\" OC=\"E002\"><DATA Len=\"2\">6202</DATA></CMD>", writes(page));
	}

	@Test
	public void radioButtonGroup() throws Exception
	{
		// the zero power values are asked for only when SIP 0x518 reports the supply
		CmPageZeroPower page = load(newPage(new CmPageZeroPower(), null), "518.0.0=01", "E001.1A10.0=01", "E001.1A11.0=6801", "E001.1A12.0=A401");
		AbstractButton scheduled = find(page, "rbZeroPowerScheduled");
		assertTrue(scheduled.isSelected());
		edt(() -> ((AbstractButton)find(page, "rbZeroPowerEnabled")).doClick());
		assertEquals("<CMD OE=\"1A10\" OC=\"E002\"><DATA Len=\"1\">02</DATA></CMD>", writes(page));
	}

	@Test
	public void ipAddressField() throws Exception
	{
		ScuPageIrmcIpAddress page = load(newPage(new ScuPageIrmcIpAddress(), features(TX150S5)), "E001.1446.0=00", "E001.1440.0=C0A80105", "E001.1441.0=FFFFFF00",
				"E001.1442.0=C0A80101", "E001.1960.0=00", "E001.1961.0=000F", "E001.1962.0=00");
		SVIpV4AddressInput address = find(page, "ipIpAddress");
		assertEquals("192.168.1.5", address.getAddressString());
		edt(() -> address.setAddressString("10.0.0.7"));
		assertEquals("<CMD OE=\"1440\" OC=\"E002\"><DATA Len=\"4\">0A000007</DATA></CMD>", writes(page));
	}

	@Test
	public void timeSpinnerWithCheckBox() throws Exception
	{
		// beans.svtimespinner.SVTimeSpinner, minutes since midnight
		Vector<String> values = new Vector<String>();
		for (int day = 0; day < 7; day++) {
			values.add("E001.A0." + day + "=C201");	// 07:30
			values.add("E001.A1." + day + "=FFFF");	// none
		}
		values.add("E001.A3.0=00");
		values.add("E001.A4.0=00");
		ScuPageCommonPowerOnOff page = load(newPage(new ScuPageCommonPowerOnOff(), null), values.toArray(new String[0]));
		com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner sunday = find(page, "TimePowerOn1");
		assertEquals("07:30", sunday.getStringValue());
		// 22:15 is 1335 minutes = 0x0537, written as 3705.
		edt(() -> sunday.setValue(time(22, 15)));
		assertEquals("<CMD OE=\"A0\" OC=\"E002\"><DATA Len=\"2\">3705</DATA></CMD>", writes(page));
	}

	@Test
	public void timeSpinner() throws Exception
	{
		// swing.SVTimeSpinner, minutes since midnight
		CmPageOtherSettings page = load(newPage(new CmPageOtherSettings(), null), "E001.84.0=00", "E001.80.0=5A00", "E001.1CD4.0=00");
		com.raltarel.serverview.swing.SVTimeSpinner test = find(page, "spnFantestTime");
		assertEquals("01:30", test.getStringValue());
		// 5A00 is 90 minutes, which is 01:30. 23:59 is 1439 = 0x059F, written as 9F05.
		edt(() -> test.setValue(time(23, 59)));
		assertEquals("<CMD OE=\"80\" OC=\"E002\"><DATA Len=\"2\">9F05</DATA></CMD>", writes(page));
	}

	@Test
	public void tableOfEntries() throws Exception
	{
		ScuPageCoperASnmp page = load(newPage(new ScuPageCoperASnmp(), null), "E001.1400.0=0200", "E001.1401.0=\"public\"", "E001.1402.0=00",
				"E001.1401.1=\"private\"", "E001.1402.1=01", "E001.1410.0=0000");
		JTable communities = find(page, "tableCommunityName");
		assertEquals("private", communities.getValueAt(1, 0));
		edt(() -> {
			// Removing the first row leaves one entry: the count 1 (0100) and the remaining
			// entry's values are written.
			communities.setRowSelectionInterval(0, 0);
			((AbstractButton)field(page, "btnCommunityRemove")).doClick();
		});
		assertEquals("<CMD OE=\"1400\" OC=\"E002\"><DATA Len=\"2\">0100</DATA></CMD>\n"
				+ "<CMD OE=\"1401\" OC=\"E002\"><DATA Type=\"xsd::string\">private</DATA></CMD>\n"
				+ "<CMD OE=\"1402\" OC=\"E002\"><DATA Len=\"1\">01</DATA></CMD>\n"
				+ "<CMD OE=\"1410\" OC=\"E002\"><DATA Len=\"2\">0000</DATA></CMD>", writes(page));
	}

	// ---- the page's life as the program runs it

	interface EdtWork
	{
		void run() throws Exception;
	}

	/** Runs the work on the event thread, where the program handles its pages */
	static void edt(EdtWork work) throws Exception
	{
		// invokeAndWait would wrap the work's exception, so it is kept and rethrown as is. Errors
		// such as failed assertions are not caught here and reach the caller wrapped.
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				work.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	/** The feature list of the machine database's model (chassis id, ident number, board id) */
	static MachineDatabase.SystemFeatureList features(String[] model)
	{
		MachineDatabase database = new MachineDatabase();
		database.openDatabase(ScuTree.class.getResource("resources/Machines.xml"));
		// Looks up the system record by chassis id, ident number and board id, then the model
		// record by the same three.
		return database.getSystemFeatureList(database.getSystemRecordFromChassisId(model[0], model[1], model[2], "Server").getModelRecord(model[0], model[1], model[2]));
	}

	/** Initializes the page as CmPageManager.createPage does */
	static <P extends CmPageBase> P newPage(P page, MachineDatabase.SystemFeatureList features) throws Exception
	{
		edt(() -> {
			// Only pages of a known model get a feature list; initComponentDependencies is called
			// with null otherwise.
			if (features != null)
				page.setFeatureList(features);
			page.initComponentDependencies(features);
			page.onPageCreated();
		});
		return page;
	}

	/**
	 * Loads the page as the page loader does: each request answered from the values
	 * ("OC.OE.OI=DATA", all hex; DATA bytes in hex or a "string", as in the stand-in's
	 * settings), status 0x13 for the others, until the page asks for no more.
	 */
	static <P extends CmPageBase> P load(P page, String... values) throws Exception
	{
		Map<String, String> data = new HashMap<String, String>();
		for (String value : values)
			data.put(value.substring(0, value.indexOf('=')), value.substring(value.indexOf('=') + 1));
		edt(() -> {
			Vector<SIP> all = new Vector<SIP>();
			Vector<SIP> requests = page.getInputRequestData();
			// A reply may lead the page to ask for more, e.g. the zero power values after SIP 518.
			// The loop ends when putInputReplyData returns no requests, and every request answered
			// is passed to onLoadPageFinished.
			while (!requests.isEmpty()) {
				for (SIP sip : requests)
					answer(sip, data.get(String.format("%X.%X.%X", sip.OpCode(), sip.OpCodeExt(), sip.ObjectId())));
				all.addAll(requests);
				requests = page.putInputReplyData(requests, true);
			}
			page.onLoadPageFinished(all);
		});
		return page;
	}

	/** Turns the request into the SCS's reply */
	static void answer(SIP sip, String value) throws Exception
	{
		String data = "";
		if (value != null && value.startsWith("\""))
			data = "<DATA Type=\"xsd::string\">" + value.substring(1, value.length() - 1) + "</DATA>";
		else if (value != null)
			data = "<DATA Len=\"" + Integer.toHexString(value.length() / 2) + "\">" + value + "</DATA>";
		sip.SetXmlString(String.format("<CMD OC=\"%X\" OE=\"%X\" OI=\"%X\" CA=\"%X\">%s<STATUS>%X</STATUS></CMD>",
				sip.OpCode(), sip.OpCodeExt(), sip.ObjectId(), sip.CabinetNr(), data, (value != null) ? 0 : 0x13));
	}

	/** The write requests Save sends for the page's changed values, one a line */
	static String writes(CmPageBase page) throws Exception
	{
		StringBuilder writes = new StringBuilder();
		edt(() -> {
			for (SIP sip : page.getModifiedStoreData(true))
				writes.append(writes.length() > 0 ? "\n" : "").append(sip);
		});
		return writes.toString();
	}

	static Calendar time(int hour, int minute)
	{
		Calendar time = Calendar.getInstance();
		// clear() drops the current date and seconds, so only hour and minute carry a value.
		time.clear();
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		return time;
	}

	/** The page's control of that name */
	@SuppressWarnings("unchecked")
	static <C extends Component> C find(Container parent, String name)
	{
		for (Component child : parent.getComponents()) {
			// Depth first; returns null when no component has the name.
			Component found = name.equals(child.getName()) ? child : (child instanceof Container ? find((Container)child, name) : null);
			if (found != null)
				return (C)found;
		}
		return null;
	}

	/** The page's member of that name (for controls the form left unnamed) */
	static Object field(Object page, String name) throws Exception
	{
		// getDeclaredField sees only fields declared by the page's own class, not inherited ones.
		Field field = page.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(page);
	}
}
