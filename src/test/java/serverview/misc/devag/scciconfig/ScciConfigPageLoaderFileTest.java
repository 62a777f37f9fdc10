package serverview.misc.devag.scciconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltarel.serverview.cm.pages.CmPageBase;
import com.raltarel.serverview.cm.pages.ScuPageAssetTag;
import com.raltarel.serverview.cm.pages.ScuPageBootWatchdog;
import com.raltarel.serverview.cm.pages.ScuPageCommonRestart;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import scsstub.TestScs;

/**
 * Export and import jobs of the page loader (as CmAppletBase starts them) with real pages
 * against the stand-in of export.properties.
 */
public class ScciConfigPageLoaderFileTest
{
	/**
	 * Shared by both tests, and its target is set only once, so every job talks to the same
	 * server.
	 */
	private static ScciConfigPageLoader s_Loader;
	private static final LinkedBlockingQueue<Boolean> s_Loaded = new LinkedBlockingQueue<Boolean>();
	private static final LinkedBlockingQueue<Boolean> s_Saved = new LinkedBlockingQueue<Boolean>();

	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	@BeforeClass
	public static void startLoader() throws Exception
	{
		TestScs.start("export.properties");
		s_Loader = new ScciConfigPageLoader("SCM-Test");
		s_Loader.setTargetServer("127.0.0.6", false);
		s_Loader.addDataTransferListener(new ScciConfigPageLoaderListener()
		{
			public void OnDataLoadingFinished(boolean success) { s_Loaded.add(success); }
			public void OnDataSavingFinished(boolean success) { s_Saved.add(success); }
			public void OnDataMangagerJobProgress(ScciConfigPageLoader.JobData jobData, ScciConfigPageLoader.JobProgress progressType, int max, int start, int increase,
					ScciConfigPageLoader.DataManagerError error, int errorIndex, String errorData) { }
			// Returning false declines any login or BIOS password request, since these tests
			// supply neither.
			public boolean OnDataManagerLoginRequest(StringBuilder userName, StringBuilder password, StringBuilder domain) { return false; }
			public boolean OnDataManagerBiosPasswordRequest(StringBuilder password, boolean finalTry) { return false; }
		});
		s_Loader.start();
	}

	@AfterClass
	public static void stopLoader()
	{
		s_Loader.stop();
	}

	@Test
	public void exportWritesTheValuesOfAllLoadedPages() throws Exception
	{
		Vector<ScciConfigPage> pages = newPages(new ScuPageAssetTag(), new ScuPageCommonRestart());
		File file = m_Folder.newFile("Export.pre");
		// Drops results of earlier tests, since the queue is static.
		s_Saved.clear();
		// Export writes the values of loaded pages, so the pages are loaded first. This overload
		// returns its own result instead of going through the queue.
		assertTrue(s_Loader.loadPageData(pages, 20000));

		// The export's result arrives through OnDataSavingFinished in s_Saved.
		s_Loader.exportPageData(pages, file, false, false, true);
		assertTrue(s_Saved.poll(20, TimeUnit.SECONDS));
		String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// Each CMD the file must hold: the asset tag string and three one-byte values of the
		// restart page, all written with object class ConfigSpace and Type SET.
		for (String cmd : new String[] { "<CMD OC=\"ConfigSpace\" OE=\"210\" Type=\"SET\"><DATA Type=\"xsd::string\">ASSET-1</DATA></CMD>",
				"<CMD OC=\"ConfigSpace\" OE=\"70\" Type=\"SET\"><DATA Len=\"1\">01</DATA></CMD>",
				"<CMD OC=\"ConfigSpace\" OE=\"33\" Type=\"SET\"><DATA Len=\"1\">03</DATA></CMD>",
				"<CMD OC=\"ConfigSpace\" OE=\"31\" Type=\"SET\"><DATA Len=\"1\">01</DATA></CMD>" })
			assertTrue(cmd, text.contains(cmd));
	}

	@Test
	public void importedValuesAreSavedToTheServer() throws Exception
	{
		ScuPageBootWatchdog page = new ScuPageBootWatchdog();
		Vector<ScciConfigPage> pages = newPages(page);
		File file = m_Folder.newFile("Import.pre");
		FileWriter writer = new FileWriter(file);
		writer.write("<CMDSEQ>\n<CMD OC=\"ConfigSpace\" OE=\"40\" Type=\"SET\"><DATA Len=\"1\">01</DATA></CMD>\n"
				+ "<CMD OC=\"ConfigSpace\" OE=\"74\" Type=\"SET\"><DATA Len=\"1\">04</DATA></CMD>\n"
				+ "<CMD OC=\"ConfigSpace\" OE=\"41\" Type=\"SET\"><DATA Len=\"2\">B004</DATA></CMD>\n</CMDSEQ>\n");
		writer.close();
		// How the page holds the imported CMDs: the file's ConfigSpace becomes E002, OE comes
		// before OC, and the Type attribute is gone.
		String fileValues = "[<CMD OE=\"40\" OC=\"E002\"><DATA Len=\"1\">01</DATA></CMD>, <CMD OE=\"74\" OC=\"E002\"><DATA Len=\"1\">04</DATA></CMD>, "
				+ "<CMD OE=\"41\" OC=\"E002\"><DATA Len=\"2\">B004</DATA></CMD>]";

		s_Loaded.clear();
		// The import fills the page from the file rather than from the server, and reports through
		// OnDataLoadingFinished.
		s_Loader.importPageData(pages, file, true);
		assertEquals(Boolean.TRUE, s_Loaded.poll(20, TimeUnit.SECONDS));
		assertTrue(page.isPageDataImported());
		assertEquals(fileValues, page.getModifiedStoreData(false).toString());

		// Saves the imported values, then loads them into a new page. Getting the same list back
		// shows that the server now holds them.
		assertTrue(s_Loader.savePageData(pages, 20000));
		Vector<ScciConfigPage> reloaded = newPages(new ScuPageBootWatchdog());
		assertTrue(s_Loader.loadPageData(reloaded, 20000));
		assertEquals(fileValues, reloaded.get(0).getModifiedStoreData(false).toString());
	}

	private static Vector<ScciConfigPage> newPages(CmPageBase... pages) throws Exception
	{
		for (CmPageBase page : pages)
		{
			// Each page is named after its class's simple name and given its dependencies without
			// a feature list, and only then is onPageCreated called.
			page.setPageName(page.getClass().getSimpleName());
			page.initComponentDependencies(null);
			page.onPageCreated();
		}
		return new Vector<ScciConfigPage>(Arrays.asList(pages));
	}
}
