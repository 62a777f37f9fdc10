/*
 * Runs the offline wizard end to end with a temporary home directory. It finds the frame holding a
 * ScuWizard and checks the tree's page order. It walks Next, Back and a tree selection, changes
 * the SNMP community, then clicks Finish and chooses the export file. Finally it polls the written
 * XML. The checks on the UI run inside invokeAndWait on the event thread. Finish is clicked with
 * invokeLater so the test thread stays free to find the export dialog.
 */
package com.raltarel.serverview.cm;

import static com.raltarel.serverview.cm.CmAppletFrameStartTest.findAll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltarel.serverview.beans.svwizard.NavigateTree;
import com.raltarel.serverview.beans.svwizard.SVWizard;
import com.raltarel.serverview.beans.svwizard.SVWizardNodeData;
import com.raltarel.serverview.cm.pages.CmPageBase;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * The offline wizard as ScuWizardApp starts it: the model's offline pages in the tree,
 * Next/Back and the tree switch pages, Finish exports the configuration to the chosen file.
 */
public class ScuWizardRunTest
{
	@Test
	public void walksThroughThePagesAndFinishWritesTheFile() throws Exception
	{
		// A fresh home directory means anything the program keeps under the home directory starts
		// empty for this run.
		System.setProperty("user.home", Files.createTempDirectory("scm-home").toString());
		ScuWizardApp.main(new String[0]);
		Frame frame = null;
		// The last visible frame holding a ScuWizard wins. If none is found, frame stays null and
		// the lookups below fail.
		for (Frame f : Frame.getFrames())
			if (f.isVisible() && find(f, ScuWizard.class) != null)
				frame = f;
		Container wizard = frame;
		NavigateTree tree = find(wizard, NavigateTree.class);
		AbstractButton back = button(wizard, SVWizard.BACK_BUTTON_ACTION_COMMAND);
		AbstractButton next = button(wizard, SVWizard.NEXT_BUTTON_ACTION_COMMAND);
		// The file sits in a new temporary folder, so it does not exist until the export writes
		// it; the polling below relies on that.
		File file = new File(Files.createTempDirectory("scm-wizard").toFile(), "wizard.pre");

		SwingUtilities.invokeAndWait(() -> {
			List<String> leaves = new ArrayList<String>();
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
			// getFirstLeaf and getNextLeaf visit leaves depth-first, so the list is the pages in
			// tree order with the group nodes skipped.
			for (DefaultMutableTreeNode n = root.getFirstLeaf(); n != null; n = n.getNextLeaf())
				leaves.add(((SVWizardNodeData) n.getUserObject()).getDisplayText());
			assertEquals(Arrays.asList("Restart Options", "Boot Watchdog", "Power On Time", "UPS", "Asset Tag",
					"iRMC LAN Interface", "iRMC DHCP", "iRMC DNS", "iRMC E-Mail", "iRMC SNMP"), leaves);
			assertEquals("RestartOptions", shownPage(wizard).getPageName());
			assertFalse(back.isEnabled());

			next.doClick();
			assertEquals("BootWatchdog", shownPage(wizard).getPageName());
			assertEquals("Boot Watchdog", ((SVWizardNodeData) tree.getSelectedObject()).getDisplayText());
			back.doClick();
			assertEquals("RestartOptions", shownPage(wizard).getPageName());

			// The last leaf is iRMC SNMP; selecting it in the tree switches the shown page just as
			// Next does.
			tree.setSelectionPath(new TreePath(root.getLastLeaf().getPath()));
			CmPageBase snmp = shownPage(wizard);
			assertEquals("iRMCSnmp", snmp.getPageName());
			assertFalse(next.isEnabled());
			// Every field that holds the default "public" gets the new community, which the export
			// must then contain.
			for (JTextField field : findAll(snmp, JTextField.class))
				if (field.getText().equals("public"))
					field.setText("wizard-community");
		});

		// Finish opens the export dialog; choose the file there
		SwingUtilities.invokeLater(() -> button(wizard, SVWizard.FINISH_BUTTON_ACTION_COMMAND).doClick());
		JFileChooser chooser = null;
		// Polls up to 100 times, 100 ms apart (about 10 seconds), for any showing window that
		// contains a JFileChooser.
		for (int i = 0; i < 100 && chooser == null; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && find(w, JFileChooser.class) != null)
					chooser = find(w, JFileChooser.class);
		JFileChooser dialog = chooser;
		SwingUtilities.invokeAndWait(() -> {
			// Setting the file and approving the selection act as the user's choice and OK.
			dialog.setSelectedFile(file);
			dialog.approveSelection();
		});
		String xml = "";
		// Waits, again about 10 seconds, until the trimmed file ends with the closing tag. A file
		// that does not exist yet reads as empty.
		for (int i = 0; i < 100 && !xml.endsWith("</CMDSEQ>"); i++, Thread.sleep(100))
			xml = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : "";
		assertTrue(xml, xml.contains("<CMD OC=\"ConfigSpace\" OE=\"1405\" Type=\"SET\"><DATA Type=\"xsd::string\">wizard-community</DATA></CMD>"));
		// The reboot-tries value is exported at its default of 03 although the user never touched
		// it.
		assertTrue(xml, xml.contains("<CMD OC=\"ConfigSpace\" OE=\"33\" Type=\"SET\"><DATA Len=\"1\">03</DATA></CMD>")); // reboot tries default
		frame.dispose();
	}

	/**
	 * Returns the first showing page in search order, or null. This relies on the wizard showing
	 * only the current page.
	 */
	private static CmPageBase shownPage(Container root)
	{
		for (CmPageBase page : findAll(root, CmPageBase.class))
			if (page.isShowing())
				return page;
		return null;
	}

	/**
	 * Buttons are matched by action command, not text, so their labels do not matter.
	 */
	private static AbstractButton button(Container root, String command)
	{
		for (AbstractButton b : findAll(root, AbstractButton.class))
			if (command.equals(b.getActionCommand()))
				return b;
		return null;
	}

	/**
	 * Returns the first match in findAll's depth-first order, or null when there is none.
	 */
	private static <T> T find(Container root, Class<T> type)
	{
		List<T> all = findAll(root, type);
		return all.isEmpty() ? null : all.get(0);
	}
}
