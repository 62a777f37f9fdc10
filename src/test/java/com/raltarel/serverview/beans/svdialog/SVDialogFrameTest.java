/*
 * Runs three non-modal dialogs inside one invokeAndWait task and writes each callback, help
 * request and open-or-closed check into one shared log. The header text and that log are then
 * compared with the expected values in a single assertion. The order of the log entries is part of
 * what is checked.
 */
package com.raltarel.serverview.beans.svdialog;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.raltarel.serverview.swing.SVButton;

/**
 * The dialog frame shows its header, calls its callbacks on OK and Cancel with the return status
 * set and closes; its Help button and F1 open the help page of its topic, until it is disposed.
 */
public class SVDialogFrameTest
{
	/**
	 * Shared by every dialog that dialog() builds, so entries from all three dialogs land in one
	 * string in the order they happen.
	 */
	private final StringBuilder m_Calls = new StringBuilder();

	private SVDialogFrame dialog() {
		SVDialogFrame dialog = new SVDialogFrame();
		// A modal dialog's setVisible(true) blocks until the dialog closes, which would stall the
		// event thread that runs this test.
		dialog.setModal(false);
		dialog.setHeaderString("Choose the servers");
		dialog.addDialogCallbacks(new SVDialogCallbacks() {
			public void okActionPerformed() {
				// The expected log shows 1 for OK and 0 for Cancel, so the return status must
				// already be set when the callback runs.
				m_Calls.append("ok:" + dialog.getReturnStatus() + " ");
			}

			public void cancelActionPerformed() {
				m_Calls.append("cancel:" + dialog.getReturnStatus() + " ");
			}
		});
		// append returns the builder, which is never null, so the lambda records the topic and
		// answers true.
		dialog.activateHelpButton(topic -> m_Calls.append("help:" + topic + " ") != null, "Servers");
		dialog.setVisible(true);
		return dialog;
	}

	/**
	 * Finds buttons by their text. Every component of the button panel is cast to SVButton, so any
	 * other kind of component there would throw ClassCastException.
	 */
	private static void click(SVDialogFrame dialog, String text) {
		for (Component button : dialog.getButtonPanel().getComponents())
			if (((SVButton) button).getText().equals(text))
				((SVButton) button).doClick();
	}

	@Test
	public void callbacksOnOkCancelAndHelp() throws Exception {
		final String[] result = new String[2];
		SwingUtilities.invokeAndWait(() -> {
			SVDialogFrame dialog = dialog();
			// The header is expected to be the first component of the working panel.
			result[0] = ((SVDialogHeader) dialog.getWorkingPanel().getComponent(0)).getText();
			click(dialog, "Help");
			click(dialog, "OK");
			m_Calls.append(dialog.isDisplayable() ? "open " : "closed ");
			dialog = dialog();
			click(dialog, "Cancel");
			m_Calls.append(dialog.isDisplayable() ? "open " : "closed ");
			dialog = dialog();
			// With dispose-on-OK off, OK still reports status 1 and the dialog stays open for its
			// caller.
			dialog.setDisposeOnOK(false);
			click(dialog, "OK");
			dialog.dispose();	// the caller closes it
			// F1 after dispose adds no second "help:" entry to the expected log, so help is no
			// longer active.
			KeyboardFocusManager.getCurrentKeyboardFocusManager().dispatchEvent(
				new KeyEvent(dialog.getButtonPanel(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
			result[1] = m_Calls.toString();
		});
		assertEquals(Arrays.asList("Choose the servers", "help:Servers ok:1 closed cancel:0 closed ok:1 "), Arrays.asList(result));
	}
}
