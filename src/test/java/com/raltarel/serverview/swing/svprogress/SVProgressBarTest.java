package com.raltarel.serverview.swing.svprogress;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.util.Arrays;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.raltarel.serverview.swing.SVLabel;

/**
 * The progress frame, dialog and panel show their message and the value between their minimum
 * and maximum, as a percentage when the string is painted.
 */
public class SVProgressBarTest
{
	// the message and the bar's text of a progress window or panel, in their order
	private static String shown(Container container) {
		StringBuilder shown = new StringBuilder();
		for (java.awt.Component component : container.getComponents()) {
			// A label gives its trimmed text and a bar gives "busy" when indeterminate, otherwise
			// its painted string. Any other container gives its own contents, so nested panels are
			// read in place.
			String text = component instanceof SVLabel ? ((SVLabel) component).getText().trim()
				: component instanceof JProgressBar ? (((JProgressBar) component).isIndeterminate() ? "busy" : ((JProgressBar) component).getString())
				: component instanceof Container ? shown((Container) component) : "";
			// Empty texts add no blank, so components without text leave no double spaces.
			shown.append(shown.length() == 0 || text.isEmpty() ? "" : " ").append(text);
		}
		return shown.toString();
	}

	@Test
	public void showsMessageAndValue() throws Exception {
		final String[] result = new String[3];
		SwingUtilities.invokeAndWait(() -> {
			SVProgressBarFrame frame = new SVProgressBarFrame();
			frame.setMsgText("Loading pages");
			frame.setStringPainted(true);
			frame.setMaximum(40);
			// 10 in the range 0..40 is shown as 25%.
			frame.setValue(10);
			result[0] = shown(frame.getContentPane());
			SVProgressBarDialog dialog = new SVProgressBarDialog(frame);
			dialog.setMsgText("Connecting");
			dialog.setIndeterminate(true);
			result[1] = shown(dialog.getContentPane());
			SVProgressBarPanel panel = new SVProgressBarPanel();
			panel.setMsgText("Saving");
			// With TEXT_RIGHT the message follows the bar, so the bar's string comes first.
			panel.setTextDirection(SVProgressBarPanel.TEXT_RIGHT);
			panel.setStringPainted(true);
			panel.setMinimum(100);
			panel.setMaximum(200);
			// 250 lies above the maximum of 200, so the value is held at 200 and shown as 100%.
			panel.setValue(250);
			result[2] = shown(panel) + " " + panel.getValue();
			dialog.dispose();
			frame.dispose();
		});
		assertEquals(Arrays.asList("Loading pages 25%", "Connecting busy", "100% Saving 200"), Arrays.asList(result));
	}
}
