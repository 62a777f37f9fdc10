package com.raltarel.serverview.beans.svipaddress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.FontMetrics;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.raltarel.serverview.util.IPMode;

/**
 * The plain text field mode of SVIPAddress: typed addresses are taken part by part,
 * characters outside the mode are dropped, a part out of range is refused, and the
 * field is wide enough for the whole address of its mode. The text field mode takes a
 * compressed IPv6 address.
 */
public class IPAddressPlainTextFieldTest
{
	private static SVIPAddress plain(IPMode mode) {
		SVIPAddress address = new SVIPAddress();
		address.setCurrentIPMode(mode);
		address.setCurrentUIMode(SVIPAddressUIMode.uiModePlainTextField);
		address.setShowValidationMessage(false);
		return address;
	}

	private static void type(IPAddressTextField field, String keys) {
		field.setCaretPosition(0);
		for (char key : keys.toCharArray()) {
			field.processKeyEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, key));
		}
	}

	@Test
	public void plainFieldTakesAddressesAndRefusesBadInput() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			SVIPAddress v4 = plain(IPMode.IPV4);
			IPAddressTextField field = v4.getPart(0);
			assertTrue(field instanceof IPAddressPlainTextField);
			type(field, "10.1a.2.3");
			assertEquals("10.1.2.3", v4.getText());
			assertArrayEquals(new byte[] {10, 1, 2, 3}, v4.getValue());
			assertTrue(v4.isInputValid() && field.getInputVerifier().verify(field));

			type(field, "300");
			assertFalse(v4.isInputValid());
			assertFalse(field.getInputVerifier().verify(field));

			SVIPAddress v6 = plain(IPMode.IPV6);
			type(v6.getPart(0), "fe80:0:0:0:0:0:0:1g");
			assertEquals("fe80:0:0:0:0:0:0:1", v6.getText());

			SVIPAddress mixed = plain(IPMode.IPV6_4);
			mixed.setText("1:2:3:4:5:6:10.0.0.1");
			assertArrayEquals(new byte[] {0, 1, 0, 2, 0, 3, 0, 4, 0, 5, 0, 6, 10, 0, 0, 1}, mixed.getValue());
			IPAddressTextField mixedField = mixed.getPart(0);
			FontMetrics metrics = mixedField.getFontMetrics(mixedField.getFont());
			assertTrue(mixedField.getPreferredSize().width >= metrics.stringWidth(mixedField.getText().replace(' ', '0')));

			SVIPAddress v6Text = new SVIPAddress();
			v6Text.setCurrentIPMode(IPMode.IPV6);
			v6Text.setCurrentUIMode(SVIPAddressUIMode.uiModeTextField);
			type(v6Text.getPart(0), "::ffff:a00:1");
			assertEquals("::ffff:a00:1", v6Text.getPart(0).getText());
		});
	}
}
