package com.raltarel.serverview.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The SCS and HTTP error texts: each code's own text, all resolutions of a return code, and
 * the default text with the code for a code that has none.
 */
public class ErrorTextsTest
{
	@Test
	public void textsOfKnownAndUnknownCodes()
	{
		assertEquals("The request failed on the server", ScsRequest.getReturnCodeErrorMessage(12));
		assertEquals(2, ScsRequest.getResolutionsForReturnCode(12).size());
		// An origin without a name falls back to "Unknown origin" and the number.
		assertEquals("Unknown origin 77", ScsRequest.getOriginName(77));
		assertFalse(HttpRequest.getMessageForHttpError(401).startsWith("Unknown"));
		// HTTP codes without a text get "Unknown HTTP error" with the code; 401 has its own text.
		assertEquals("Unknown HTTP error 701", HttpRequest.getMessageForHttpError(701));
	}
}
