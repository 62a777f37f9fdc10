/*
 * Builds SCCI packets through their setters and parses reply XML through the String constructor,
 * then checks the XML text, the data bytes, the values and the status that each side yields.
 */
package com.raltarel.serverview.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The SCCI packet: request encoding and reply decoding as the SCS exchanges them.
 */
public class SIPTest
{
	@Test
	public void encodesRequestsAsTheSelfTestDoes()
	{
		SIP sip = new SIP();
		// Code, extension and object id appear in the XML as hex OC, OE and OI, with the data as
		// hex bytes after Len.
		sip.SetCmd(0xE002, 0x74, 1);
		sip.SetDataByte(2);
		assertEquals("<CMD OE=\"74\" OC=\"E002\" OI=\"1\"><DATA Len=\"1\">02</DATA></CMD>", sip.toString());
		sip.SetCmd(0x0C00, 0x0608, 0);
		sip.SetDataString("Hello world");
		sip.AppendDataString(", how are you?");
		assertEquals("Hello world, how are you?", sip.DataString());
		// Replaces the string data and stores the value low byte first, so 0x78563412 becomes 12
		// 34 56 78, followed by the appended bytes.
		sip.SetDataDWord(0x78563412);
		sip.AppendDataStream(new byte[] { (byte) 0xAA, (byte) 0xBB });
		assertArrayEquals(new byte[] { 0x12, 0x34, 0x56, 0x78, (byte) 0xAA, (byte) 0xBB }, sip.DataStream());
		// The argument is a start offset: from 4 on, only the appended bytes remain.
		assertArrayEquals(new byte[] { (byte) 0xAA, (byte) 0xBB }, sip.DataStream(4));
	}

	@Test
	public void decodesRepliesAndTheirStatus() throws Exception
	{
		// The data 3412 is read low byte first, giving DataValue 0x1234.
		SIP reply = new SIP("<CMD OC=\"E001\" OE=\"74\" OI=\"1\"><DATA Len=\"2\">3412</DATA><STATUS>0</STATUS></CMD>");
		assertEquals(0xE001, reply.OpCode());
		assertEquals(0x74, reply.OpCodeExt());
		assertEquals(1, reply.ObjectId());
		assertEquals(0x1234, reply.DataValue());
		assertTrue(reply.Success());

		SIP text = new SIP("<CMD OC=\"E001\" OE=\"74\"><DATA Type=\"xsd::string\">abc</DATA><STATUS>18</STATUS></CMD>");
		assertEquals("abc", text.DataString());
		// STATUS is read as hex, so 18 becomes 24.
		assertEquals(24, text.Status());    // access denied
		assertFalse(text.Success());

		SIP noStatus = new SIP("<CMD OC=\"E001\" OE=\"74\"/>");
		assertEquals(23, noStatus.Status()); // a reply without STATUS counts as failed
		assertFalse(noStatus.Success());
	}
}
