package com.raltarel.serverview.swing;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

/**
 * The look and feel switches between Metal, Motif and the system's one, and installing one
 * updates the components of a window with it and the ServerView colors; the Windows one is
 * absent on Linux and, like an unknown class, leaves the current one in place.
 */
public class SVLookAndFeelTest
{
	@Test
	public void switchesLookAndFeel() throws Exception {
		final String[] result = new String[5];
		final LookAndFeel before = UIManager.getLookAndFeel();
		try {
			SwingUtilities.invokeAndWait(() -> {
				JFrame frame = new JFrame();
				SVButton button = new SVButton("OK");
				frame.add(button);
				SVLookAndFeel.installMotifLookAndFeel(frame);
				result[0] = UIManager.getLookAndFeel().getID() + " " + button.getUI().getClass().getSimpleName();
				SVLookAndFeel.installMetalLookAndFeel(frame);
				result[1] = UIManager.getLookAndFeel().getID() + " " + button.getUI().getClass().getSimpleName()
					+ " " + UIManager.getColor("Button.background").equals(button.getBackground());
				result[2] = SVLookAndFeel.setWindowsLookAndFeel() + " " + SVLookAndFeel.isWindowsLookAndFeel() + " " + UIManager.getLookAndFeel().getID();
				result[3] = SVLookAndFeel.setLookAndFeel("no.such.LookAndFeel") + " " + UIManager.getLookAndFeel().getID();
				result[4] = SVLookAndFeel.setServerViewLookAndFeel() + " " + UIManager.getLookAndFeel().getClass().getName().equals(UIManager.getSystemLookAndFeelClassName());
				frame.dispose();
			});
		} finally {
			UIManager.setLookAndFeel(before);
		}
		assertEquals(Arrays.asList("Motif MotifButtonUI", "Metal MetalButtonUI true", "false false Metal", "false Metal", "true true"), Arrays.asList(result));
	}
}
