/*
 * Builds a JPasswordInput on the event thread and records its state at three steps in an array.
 * The array is compared afterwards, off the event thread.
 */
package serverview.misc.devag.swing;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The password input holds a password only once one was typed, and the two fields must agree.
 */
public class JPasswordInputTest
{
	@Test
	public void passwordOnlyWhenBothFieldsAgree() throws Exception {
		final String[] result = new String[3];
		SwingUtilities.invokeAndWait(() -> {
			JPasswordInput input = new JPasswordInput();
			// A fresh input has no password and getPassword gives null, yet the two empty fields
			// agree.
			result[0] = input.isPasswordAvailable() + " " + input.getPassword() + " " + input.verifyPasswords();
			input.setText("secret");
			result[1] = input.isPasswordAvailable() + " " + String.valueOf(input.getPassword()) + " " + input.verifyPasswords();
			((javax.swing.JPasswordField) input.getComponent(1)).setText("secreT");
			result[2] = String.valueOf(input.verifyPasswords());
		});
		assertEquals(Arrays.asList("false null true", "true secret true", "false"), Arrays.asList(result));
	}
}
