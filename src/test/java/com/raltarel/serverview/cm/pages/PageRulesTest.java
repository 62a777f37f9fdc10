package com.raltarel.serverview.cm.pages;

import static com.raltarel.serverview.cm.pages.PageBindingTest.TX150S5;
import static com.raltarel.serverview.cm.pages.PageBindingTest.edt;
import static com.raltarel.serverview.cm.pages.PageBindingTest.features;
import static com.raltarel.serverview.cm.pages.PageBindingTest.find;
import static com.raltarel.serverview.cm.pages.PageBindingTest.load;
import static com.raltarel.serverview.cm.pages.PageBindingTest.newPage;
import static com.raltarel.serverview.cm.pages.PageBindingTest.time;
import static com.raltarel.serverview.cm.pages.PageBindingTest.writes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVIPUtils;

import java.util.Calendar;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import serverview.misc.devag.scci.ScciUtils;
import serverview.misc.devag.swing.ComponentMap;

/**
 * The rules the configuration pages rest on: the machine database's limits applied to the
 * controls, the tracking of changed values across load and save, and the conversions of
 * IP addresses and times between SCCI values and controls.
 */
public class PageRulesTest
{
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		PageBindingTest.installLookAndFeel();
	}

	@Test
	public void machineDatabaseLimitsShapeTheControls() throws Exception
	{
		// D2219: PowerFailBehavior 0,1,2 of 4 items; ErrorOffRestartTime unsupported
		ScuPageCommonRestart restart = load(newPage(new ScuPageCommonRestart(), features(TX150S5)),
				"E001.31.0=04", "E001.33.0=03", "E001.70.0=00", "E001.32.0=02");
		assertEquals(3, ((JComboBox)find(restart, "cbbActionAfterPowerFail")).getItemCount());
		JSpinner delay = find(restart, "spnAutomaticPowerOnDelay");
		assertFalse(delay.isEnabled());
		edt(() -> delay.setValue(7));
		assertEquals("", writes(restart));

		// BootWatchdogTime: slider range in minutes; BootWatchdogBehavior 0,2,4 of 4 items
		ScuPageBootWatchdog watchdog = newPage(new ScuPageBootWatchdog(), features(TX150S5));
		JSlider time = find(watchdog, "sldBootWatchdogTimeOut");
		assertEquals("5..60", time.getMinimum() + ".." + time.getMaximum());
		assertEquals(3, ((JComboBox)find(watchdog, "cbbBootWatchdogAction")).getItemCount());
		time = find(newPage(new ScuPageBootWatchdog(), features(new String[] { "RX300S7", "S26361-K1344-V101", "D2939" })), "sldBootWatchdogTimeOut");
		assertEquals("1..90", time.getMinimum() + ".." + time.getMaximum());
		time = find(newPage(new ScuPageBootWatchdog(), features(new String[] { "RX300S5", "S26361-K1202-V101", "D2619" })), "sldBootWatchdogTimeOut");
		assertEquals("1..120", time.getMinimum() + ".." + time.getMaximum());	// no property: the page's own range
	}

	@Test
	public void detectedModelDecidesTheOptionalComponents() throws Exception
	{
		// the rack model of the TX150 S5 has an optional RSB (not the tower's RSB S2), found from C00/1B08
		CmStartPage start = load(newPage(new CmStartPage(), null), "C00.608.0=\"PRIMERGY TX150 S5 Rack\"", "C00.108.0=\"TX150S5\"",
				"C00.600.0=\"S26361-K1168-V401\"", "C00.201.0=\"D2219\"", "C00.1B08.0=\"RSB\"", "3020.0.0=00");
		Vector<String> groups = new Vector<String>();
		edt(() -> {
			for (CmPageGroup group : start.getPagesForSelectedModel(CmStartPage.FeatureTypes.CONFIGURATION, true))
				groups.add(group.getName() + group.getPages());
		});
		assertEquals("[D2219[RestartOptions, BootWatchdog, ServerOnTime, ServerOffTime, UPS, ASRTemperatures, AssetTag], "
				+ "RSB[Pager, SerialLine, SNMP], iRMC[iRMCLanInterface, iRMCDhcp, iRMCDns, iRMCEmail, iRMCSnmp, iRMCPowerMonitor]]", groups.toString());
	}

	@Test
	public void changesAreTrackedAcrossLoadAndSave() throws Exception
	{
		ScuPageBootWatchdog page = load(newPage(new ScuPageBootWatchdog(), null), "E001.40.0=01", "E001.41.0=5802", "E001.74.0=02");
		JSlider time = find(page, "sldBootWatchdogTimeOut");
		assertFalse(page.isDataModified());
		edt(() -> time.setValue(20));
		assertTrue(page.isDataModified());
		assertEquals("<CMD OE=\"41\" OC=\"E002\"><DATA Len=\"2\">B004</DATA></CMD>", writes(page));	// minutes to seconds
		edt(() -> time.setValue(10));
		assertFalse(page.isDataModified());

		// a written value becomes the loaded one
		edt(() -> time.setValue(20));
		assertTrue(stored(page, 0));
		assertFalse(page.isDataModified());
		assertEquals(20, time.getValue());

		// a refused write (access denied) puts the loaded value back
		edt(() -> time.setValue(30));
		assertFalse(stored(page, 0x18));
		assertEquals(20, time.getValue());
		assertFalse(page.isDataModified());
	}

	@Test
	public void ipAddressesAsBytesAndText() throws Exception
	{
		assertEquals("10.0.0.255", ScciUtils.ipAddressToString(new byte[] { 10, 0, 0, (byte)255 }));
		assertArrayEquals(new byte[] { (byte)192, (byte)168, 1, 5 }, ScciUtils.stringToIpAddress("192.168.1.5"));
		assertEquals("", ScciUtils.ipAddressToString(new byte[0]));
		assertEquals("2001:DB8::1:0:0:1", SVIPUtils.toShortAddress("2001:DB8:0:0:1:0:0:1"));	// IPv6 as the pages show it

		// a byte stream, such as the BMC's gateway MAC address, starts as hex text in its field
		JTextField mac = new JTextField();
		boolean[] reset = new boolean[1];
		edt(() -> {
			ComponentMap map = new ComponentMap();
			map.registerComponentHex(mac, new byte[] { 0x00, 0x19, (byte)0x99, 0x3A, 0x0B, (byte)0xCD }, 12, true);
			map.setupComponents();
			reset[0] = map.setComponentToDefault(mac);
		});
		assertEquals("0019993A0BCD", mac.getText());
		assertTrue(reset[0]);
	}

	@Test
	public void timesAsMinutesSinceMidnight() throws Exception
	{
		assertEquals(0, ScciUtils.calendarToMinutesSinceMidnight(ScciUtils.calendarFromMinutesSinceMidnight(0)));
		assertEquals(1439, ScciUtils.calendarToMinutesSinceMidnight(ScciUtils.calendarFromMinutesSinceMidnight(1439)));
		assertEquals(-1, ScciUtils.calendarToMinutesSinceMidnight(ScciUtils.calendarFromMinutesSinceMidnight(1440)));	// beyond the day: no time
		assertEquals(-1, ScciUtils.calendarToMinutesSinceMidnight(ScciUtils.calendarFromMinutesSinceMidnight(-1)));
		assertEquals(763, ScciUtils.calendarToMinutesSinceMidnight(time(12, 43)));

		// both time spinners take their "HH:mm" start value through ComponentMap
		com.raltarel.serverview.swing.SVTimeSpinner spinner = new com.raltarel.serverview.swing.SVTimeSpinner();
		com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner checked = new com.raltarel.serverview.beans.svtimespinner.SVTimeSpinner();
		String[] shown = new String[1];
		edt(() -> {
			ComponentMap map = new ComponentMap();
			map.registerComponent(spinner, "23:00");
			map.registerComponent(checked, "06:15");
			map.setupComponents();
			shown[0] = spinner.getStringValue() + " " + checked.getStringValue();
		});
		assertEquals("23:00 06:15", shown[0]);
	}

	/** Saves the page's changes as the page loader does, the SCS answering each write with the status */
	private static boolean stored(ScuPageBootWatchdog page, int status) throws Exception
	{
		boolean[] result = new boolean[1];
		edt(() -> {
			Vector<SIP> writes = page.getModifiedStoreData(true);
			for (SIP sip : writes)
				sip.SetStatus(status);
			page.handleStorageResults(writes);
			result[0] = !writes.isEmpty() && writes.get(0).Success();
		});
		return result[0];
	}
}
