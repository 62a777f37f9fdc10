package com.raltarel.serverview.cm;

import static com.raltarel.serverview.cm.CmAppletFrameStartTest.findAll;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.raltarel.serverview.beans.svservertree.SVServerTree;
import com.raltarel.serverview.swing.SVTree;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import omstub.TestOm;
import scsstub.TestScs;

/**
 * CmTest as started for the Operations Manager stand-in: the server list comes from the
 * debugcodebase server from the start, the server named by machine= is configured although the
 * tree selects its own first node, pages=all lists every page that has a class, and only the
 * ModifyServerConfig privilege shows the Save buttons.
 */
public class ScuTreeOmTest
{
	@Test
	public void configuresTheMachineWithAllPagesBesideTheServerList() throws Exception
	{
		TestOm.start();
		TestScs.start("tx150s5.properties");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Only the first run's error output is captured. The autoflushing stream collects it for
		// the check after the run.
		System.setErr(new PrintStream(log, true));
		try
		{
			// Without ModifyServerConfig, no Save button shows.
			assertFalse(saveShown("AccessServerConfig"));
		}
		finally
		{
			System.setErr(err);
		}
		assertFalse(log.toString(), log.toString().contains("Exception while creating CM page"));	// pages=all: only pages with a class
		assertTrue(saveShown("AccessServerConfig,ModifyServerConfig"));
	}

	/** starts CmTest with the privileges, completes the start page and tells whether a Save button shows */
	private static boolean saveShown(String privileges) throws Exception
	{
		CmTest.main(new String[] { "debugcodebase=" + TestOm.URL, "machine=127.0.0.2", "pages=all",
				"debuglevel=1", "debugnossl=true", "debuguserprivileges=" + privileges });
		ScuTree scuTree = null;
		// The previous run's window is disposed, so only the new frame is displayable. If several
		// match, the last one wins.
		for (Frame frame : Frame.getFrames())
			if (frame.isDisplayable() && !findAll(frame, ScuTree.class).isEmpty())
				scuTree = findAll(frame, ScuTree.class).get(0);
		SVServerTree serverList = findAll(scuTree, SVServerTree.class).get(0);
		try
		{
			assertNotNull(serverList.getServerList().getServer("TX150S5"));
			// the start page shows the model read from the machine's SCS
			boolean shown = false;
			// Poll for up to 20 seconds: 40 tries, 500 ms apart.
			for (int i = 0; i < 40 && !shown; i++)
			{
				Thread.sleep(500);
				for (JLabel label : findAll(scuTree, JLabel.class))
					shown |= label.isShowing() && "PRIMERGY TX150 S5".equals(label.getText());
			}
			assertTrue(shown);

			ScuTree tree = scuTree;
			SwingUtilities.invokeAndWait(() -> tree.OnSystemChoiceCompleted());
			SVTree pages = findAll(scuTree, SVTree.class).get(0);
			assertTrue(pages.getRowCount() > 20);
			SwingUtilities.invokeAndWait(() -> pages.setSelectionRow(1));
			// the pages loaded (the boot watchdog is on, E001.40.0=01) and the progress dialog gone
			JCheckBox enabled = CmAppletFrameStartTest.named(scuTree, "chkBootWatchdogActivate");
			CmAppletFrameStartTest.waitFor(() -> enabled.isSelected() && CmAppletFrameStartTest.button("Cancel") == null ? enabled : null);
			boolean save = false;
			for (JButton button : findAll(scuTree, JButton.class))
				save |= button.isVisible() && button.getText().startsWith("Save");
			return save;
		}
		finally
		{
			// Runs even on failure, so the next call finds only its own frame.
			serverList.getServerList().deleteEventListener();
			SwingUtilities.getWindowAncestor(scuTree).dispose();
		}
	}
}
