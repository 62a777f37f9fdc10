package com.raltarel.serverview.swing;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A frame saves its location and size in the hidden file named after its title in the user's
 * home folder and gets them back from there; without the file it stays where it is.
 */
public class SVFrameTest
{
	@Test
	public void remembersLocationAndSize() throws Exception {
		String home = System.getProperty("user.home");
		File folder = Files.createTempDirectory("svframe").toFile();
		// Points the home folder at an empty temporary folder, so no saved frame file exists yet
		// and the real home is left alone; the finally block restores it.
		System.setProperty("user.home", folder.getPath());
		final String[] result = new String[3];
		try {
			SwingUtilities.invokeAndWait(() -> {
				SVFrame frame = new SVFrame("Frame Test");
				frame.setBounds(10, 20, 150, 100);
				// Without the file, loading reports false and leaves the bounds as they were set.
				result[0] = frame.loadFrameLocationAndSize() + " " + frame.getBounds();
				frame.setBounds(300, 200, 500, 350);
				frame.saveFrameLocationAndSize();
				// A new frame with the same title finds the file written by the first one.
				frame = new SVFrame("Frame Test");
				result[1] = frame.loadFrameLocationAndSize() + " " + frame.getBounds();
				result[2] = Arrays.toString(folder.list());
			});
		} finally {
			System.setProperty("user.home", home);
		}
		assertEquals(Arrays.asList("false java.awt.Rectangle[x=10,y=20,width=150,height=100]",
			"true java.awt.Rectangle[x=300,y=200,width=500,height=350]", "[.Frame Test.frame]"), Arrays.asList(result));
	}
}
