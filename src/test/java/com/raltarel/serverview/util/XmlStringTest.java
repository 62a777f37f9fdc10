/*
 * Builds an element with one attribute and two children, writes it as text, then parses that text
 * with setDoc and reads each part back.
 */
package com.raltarel.serverview.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The XML string helper: building elements and reading them back.
 */
public class XmlStringTest
{
	@Test
	public void buildsAndParsesElements()
	{
		XmlString root = new XmlString();
		root.setName("RootTag");
		root.setAttribute("RootTagAttrib", "hello");
		root.addChildElem("Child", "v1");
		root.addChildElem("Num", 5);
		assertEquals("<RootTag RootTagAttrib=\"hello\"><Child>v1</Child><Num>5</Num></RootTag>", root.toString());

		XmlString parsed = new XmlString();
		parsed.setDoc(root.toString());
		assertEquals("hello", parsed.getAttributeString("RootTagAttrib"));
		assertEquals("v1", parsed.getChildContents("Child"));
		// The content is read as a number; the second argument is returned when the child is
		// missing, as 7 shows.
		assertEquals(5, parsed.getChildValue("Num", 0));
		assertEquals(7, parsed.getChildValue("Missing", 7));
	}
}
