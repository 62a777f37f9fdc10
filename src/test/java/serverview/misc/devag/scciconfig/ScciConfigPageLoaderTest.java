package serverview.misc.devag.scciconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltarel.serverview.cm.pages.CmPageBase;
import com.raltarel.serverview.cm.pages.CmPageGroup;
import com.raltarel.serverview.cm.pages.CmStartPage;
import com.raltarel.serverview.cm.pages.ScuPageAssetTag;
import com.raltarel.serverview.cm.pages.ScuPageBootWatchdog;
import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.ScciClientSingleton;

import java.awt.Component;
import java.awt.Container;
import java.util.LinkedList;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import scsstub.TestScs;
import serverview.misc.devag.util.MachineDatabase;

/**
 * SCM's configuration jobs through its page loader, as CmAppletLocal runs them, against the
 * SCS stand-ins: identify the server and load the pages of its model, save and load again,
 * login, BIOS password, access denied and interface blocked. The test is the loader's listener
 * (the applet's part) and answers the login and BIOS password requests as the user would.
 * Values written: OE 0x210 (asset tag) on both stand-ins, OE 0x40/0x41 on the secured one.
 */
public class ScciConfigPageLoaderTest implements ScciConfigPageLoaderListener
{
	/**
	 * One string per finished job. The listener methods fill it, and load and save drain it.
	 */
	private final BlockingQueue<String> m_Finished = new LinkedBlockingQueue<String>();
	/**
	 * Answers for the login and BIOS password requests, taken in order. poll gives null once the
	 * queue is empty.
	 */
	private final LinkedList<String> m_Answers = new LinkedList<String>();
	/**
	 * The kind of each request the loader made: login, or bios followed by the request's flag.
	 */
	private final Vector<String> m_Requests = new Vector<String>();
	private ScciConfigPageLoader m_Loader;

	@Before
	public void startLoader() throws Exception
	{
		// TestScs starts each server only once per run, so later tests reuse the running ones.
		TestScs.start("tx150s5.properties");
		TestScs.start("secured.properties");
		m_Loader = new ScciConfigPageLoader("SCM");
		m_Loader.addDataTransferListener(this);
		m_Loader.start();
		// The client singleton outlives each loader, so this clears the login of an earlier test.
		ScciClientSingleton.getInstance().setLoginData("", "", "");	// no login yet, as at the program's start
	}

	@After
	public void stopLoader()
	{
		m_Loader.stop();
	}

	@Test
	public void identifiesTheServerAndLoadsThePagesOfItsModel() throws Exception
	{
		CmStartPage start = connect("127.0.0.2");
		assertEquals("PRIMERGY TX150 S5", start.getCurrentModelName());
		Vector<String> pages = new Vector<String>();
		for (CmPageGroup group : start.getPagesForSelectedModel(CmStartPage.FeatureTypes.CONFIGURATION, true))
			pages.addAll(group.getPages());
		assertTrue(pages.contains("BootWatchdog"));
		assertTrue(pages.contains("StorageExtension"));	// optional RSB S2 group, ticked from C00/1B08

		// Built with the feature list of the model the start page identified.
		ScuPageBootWatchdog page = newPage(new ScuPageBootWatchdog(), start.getFeatureList());
		assertEquals("loaded true", load(page));
		assertEquals(600, stored(page, 0x41).DataValue());
	}

	@Test
	public void savesAPageAndLoadsTheSavedValueAgain() throws Exception
	{
		// A new tag on each run, so the check after reloading cannot pass on a value stored by an
		// earlier run.
		String tag = "TAG-" + System.nanoTime() % 100000;
		connect("127.0.0.2");
		ScuPageAssetTag page = newPage(new ScuPageAssetTag(), null);
		assertEquals("loaded true", load(page));
		edit(page, "txtAssetTag", tag);
		assertEquals("saved true", save(page));

		// A fresh page, so the value must come from the server and not from the edited control.
		page = newPage(new ScuPageAssetTag(), null);
		assertEquals("loaded true", load(page));
		assertEquals(tag, stored(page, 0x210).DataString());
	}

	@Test
	public void asksForTheLoginUntilItIsRight() throws Exception
	{
		// The first password is refused, so the loader must ask again, and the second one is
		// accepted.
		m_Answers.add("wrong");
		m_Answers.add("secret");
		assertEquals("PRIMERGY TX150 S5", connect("127.0.0.3").getCurrentModelName());
		assertEquals("[login, login]", m_Requests.toString());
	}

	@Test
	public void asksForTheRequiredBiosPasswordBeforeSaving() throws Exception
	{
		m_Answers.add("secret");
		connect("127.0.0.3");
		ScuPageAssetTag page = newPage(new ScuPageAssetTag(), null);
		assertEquals("loaded true", load(page));
		edit(page, "txtAssetTag", "BIOS-1");
		// A wrong BIOS password for the save: it fails with access denied.
		m_Answers.add("nope");
		assertEquals("saved false", save(page));
		assertTrue(m_Loader.hasSaveAccessDeniedError());
		m_Answers.add("bios");
		assertEquals("saved true", save(page));
		// The second BIOS request carries true because the first save was denied.
		assertEquals("[login, bios false, bios true]", m_Requests.toString());
	}

	@Test
	public void reportsAccessDeniedAndInterfaceBlocked() throws Exception
	{
		m_Answers.add("secret");
		connect("127.0.0.3");
		ScuPageBootWatchdog page = newPage(new ScuPageBootWatchdog(), null);
		assertEquals("loaded true", load(page));
		// Moving the slider to 20 changes OE 0x41, whose save this server refuses.
		edit(page, "sldBootWatchdogTimeOut", 20);
		m_Answers.add("bios");
		assertEquals("saved false", save(page));	// OE 0x41: status 24
		assertTrue(m_Loader.hasSaveAccessDeniedError());
		assertFalse(m_Loader.hasSaveInterfaceBlockedError());

		edit(page, "chkBootWatchdogActivate", false);
		m_Answers.add("bios");
		assertEquals("saved false", save(page));	// OE 0x40: status 9
		assertTrue(m_Loader.hasSaveInterfaceBlockedError());
		// No answer is queued and no request is logged: once the interface is blocked, the loader
		// does not ask again and the save fails.
		assertEquals("saved false", save(page));	// blocked: no more saves
		assertEquals("[login, bios false, bios true]", m_Requests.toString());
	}

	/** Connects as CmAppletLocal does: the target, then the start page's job */
	private CmStartPage connect(String host) throws Exception
	{
		m_Loader.setTargetServer(host, false);
		CmStartPage start = newPage(new CmStartPage(), null);
		assertEquals("loaded true", load(start));
		return start;
	}

	private static <P extends CmPageBase> P newPage(P page, MachineDatabase.SystemFeatureList features) throws Exception
	{
		page.initComponentDependencies(features);
		return page;
	}

	private String load(ScciConfigPage page) throws InterruptedException
	{
		// With 0 as the second argument the result comes through the listener. The test takes it
		// from m_Finished, waiting up to 30 seconds, and a timeout yields null, which fails the
		// caller's assert.
		m_Loader.loadPageData(page, 0);
		return m_Finished.poll(30, TimeUnit.SECONDS);
	}

	private String save(ScciConfigPage page) throws InterruptedException
	{
		m_Loader.savePageData(page, 0);
		return m_Finished.poll(30, TimeUnit.SECONDS);
	}

	/** Sets the value of the page's control of that name, as the user does */
	private static void edit(Container page, String name, Object value) throws Exception
	{
		Component component = find(page, name);
		// The control is set on the event thread and awaited, so the page has seen the change
		// before the save job starts. The value's type must suit the control: String for a text
		// field, Integer for a slider, Boolean for anything else.
		SwingUtilities.invokeAndWait(() -> {
			if (component instanceof JTextField)
				((JTextField)component).setText((String)value);
			else if (component instanceof JSlider)
				((JSlider)component).setValue((Integer)value);
			else
				((JCheckBox)component).setSelected((Boolean)value);
		});
	}

	private static Component find(Container parent, String name)
	{
		for (Component child : parent.getComponents())
		{
			// Depth first: a child with the name wins, otherwise its own children are searched.
			// The method gives null when no control has the name.
			Component found = name.equals(child.getName()) ? child : (child instanceof Container ? find((Container)child, name) : null);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The page's value of that OE, as it would be saved */
	private static SIP stored(ScciConfigPage page, int opCodeExt)
	{
		// The first SIP with that OE wins, and the result is null if there is none.
		for (SIP sip : page.getModifiedStoreData(false))
		{
			if (sip.OpCodeExt() == opCodeExt)
				return sip;
		}
		return null;
	}

	public void OnDataLoadingFinished(boolean success)
	{
		m_Finished.add("loaded " + success);
	}

	public void OnDataSavingFinished(boolean success)
	{
		m_Finished.add("saved " + success);
	}

	public void OnDataMangagerJobProgress(ScciConfigPageLoader.JobData jobData, ScciConfigPageLoader.JobProgress progressType, int maxProgressValue,
			int startProgressValue, int increaseValue, ScciConfigPageLoader.DataManagerError errorSource, int errorSourceIndex, String errorData)
	{
	}

	public boolean OnDataManagerLoginRequest(StringBuilder userName, StringBuilder password, StringBuilder domain)
	{
		m_Requests.add("login");
		userName.setLength(0);
		userName.append("admin");
		password.setLength(0);
		// Takes the next queued answer. With the queue empty, append adds the text null.
		password.append(m_Answers.poll());
		// Returns true, as a user confirming the request would.
		return true;
	}

	public boolean OnDataManagerBiosPasswordRequest(StringBuilder password, boolean hasAccessDenied)
	{
		// The flag is false on a loader's first request and true after a denied save, as the
		// logged strings show.
		m_Requests.add("bios " + hasAccessDenied);
		password.setLength(0);
		password.append(m_Answers.poll());
		return true;
	}
}
