package com.raltarel.serverview.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.raltarel.serverview.swing.SVApplet;
import com.raltarel.serverview.util.SVImageIcon;

import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * SCM's start: SVAppletFrame hosts CmAppletLocal through SVAppletWrapper, which
 * serves the command line as applet parameters and a local code base.
 */
public class CmAppletFrameStartTest
{
	@Test
	public void startsTheAppletInItsFrameWithTheCommandLineParameters() throws Exception
	{
		System.setProperty("user.home", Files.createTempDirectory("scm-home").toString());
		CmAppletLocal applet = new CmAppletLocal();
		SVAppletFrame.init(new String[] { "HOST=127.0.0.2", "debuglevel=0" }, applet,
				new SVImageIcon(CmAppletFrame.class.getResource("images/favicon_sv.gif")));
		SVAppletFrame.startApplication();

		assertEquals("127.0.0.2", applet.m_OverrideServer);   // parameter names are case-insensitive
		assertSame(SVAppletFrame.theAppFrame, javax.swing.SwingUtilities.getWindowAncestor(applet));
		assertTrue(SVAppletFrame.theAppFrame.getTitle().startsWith("ServerView Configuration Manager"));
		assertEquals(new Dimension(1000, 800), SVAppletFrame.theAppFrame.getSize()); // no saved position yet
		// local code base: the folder of the classes' folder (or of the jar)
		File classes = new File(CmAppletLocal.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		assertEquals(classes.getParentFile().toURI().toString(), SVApplet.getAppletCodeBase(applet) + "/");
		assertTrue(applet.isExecutedLocal());
		SVAppletFrame.theAppFrame.dispose();
	}
}
