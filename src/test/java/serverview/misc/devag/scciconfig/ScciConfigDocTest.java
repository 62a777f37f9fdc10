/*
 * Checks that the DOM and nanoxml implementations of ScciConfigDoc can replace each other: one
 * writes CMDs with addCmdSequence and writeFile, and the other reads them with readFile and
 * answers requests with getCmdSequence. Requests are SIPs built from numbers, while the files name
 * the object class as E002 or ConfigSpace, and the tests expect either to answer an E001 request.
 * An answer SIP has data only when a CMD matched, so lookUp turns all answers into one string that
 * can be compared. The files live in a TemporaryFolder, which JUnit empties after each test.
 */
package serverview.misc.devag.scciconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.raltarel.serverview.util.SIP;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The DOM and the nanoxml configuration documents: each reads the other's files, both find
 * the same CMD for a request, and both refuse a missing or malformed file.
 */
public class ScciConfigDocTest
{
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	@Test
	public void eachReadsTheOthersFile() throws Exception
	{
		// Two stores: a two-byte number and a string. DATA "5802" of Len 2 is read low byte first,
		// so the reader must return 0x0258, which the assert writes as 0x258.
		Vector<SIP> stores = new Vector<SIP>(Arrays.asList(new SIP("<CMD OC=\"E002\" OE=\"41\" OI=\"2\"><DATA Len=\"2\">5802</DATA></CMD>"),
				new SIP("<CMD OC=\"E002\" OE=\"1405\"><DATA Type=\"xsd::string\">public</DATA></CMD>")));
		// Each row is a writer then a reader, so both directions are tried, each with fresh
		// documents.
		ScciConfigDoc[][] writerReader = { { new ScciConfigDocDomImpl(), new ScciConfigDocNanoImpl() },
				{ new ScciConfigDocNanoImpl(), new ScciConfigDocDomImpl() } };

		for (ScciConfigDoc[] docs : writerReader)
		{
			File file = m_Folder.newFile();
			// false asks for no replacing of a CMD of the same object.
			docs[0].addCmdSequence(stores, false);
			docs[0].writeFile(file);
			docs[1].readFile(file);
			// The requests use E001 while the file says E002, yet both answers must be found, in
			// the order of the requests.
			Vector<SIP> read = docs[1].getCmdSequence(new Vector<SIP>(Arrays.asList(new SIP(0xE001, 0x41, 2), new SIP(0xE001, 0x1405))));
			assertEquals(0x258, read.get(0).DataValue());
			assertEquals("public", read.get(1).DataString());
		}
	}

	@Test
	public void overwriteReplacesTheCmdOfTheSameObject() throws Exception
	{
		for (ScciConfigDoc doc : new ScciConfigDoc[] { new ScciConfigDocDomImpl(), new ScciConfigDocNanoImpl() })
		{
			File file = m_Folder.newFile();
			for (String value : new String[] { "A", "B" })
				doc.addCmdSequence(new Vector<SIP>(Arrays.asList(new SIP("<CMD OC=\"E002\" OE=\"201\"><DATA Type=\"xsd::string\">" + value + "</DATA></CMD>"))), true);
			doc.writeFile(file);
			doc.readFile(file);
			assertEquals("B", doc.getCmdSequence(new Vector<SIP>(Arrays.asList(new SIP(0xE001, 0x201)))).get(0).DataString());
			// Counts the occurrences of "<CMD ": splitting gives one more piece than there are
			// matches, so 1 means the overwrite left a single CMD in the file.
			assertEquals(1, new String(Files.readAllBytes(file.toPath())).split("<CMD ").length - 1);
		}
	}

	@Test
	public void bothFindTheSameCmd() throws Exception
	{
		File file = write("<CMDSEQ>\n"
				+ "<CMD OC=\"ConfigSpace\" OE=\"40\" Type=\"SET\"><DATA Len=\"1\">01</DATA></CMD>\n"
				+ "<CMD OC=\"E002\" OE=\"41\" OI=\"2\"><DATA Len=\"1\">02</DATA></CMD>\n"
				+ "<CMD OC=\"ConfigSpace\" OE=\"74\" CA=\"1\" Type=\"SET\"><DATA Len=\"1\">03</DATA><STATUS>17</STATUS></CMD>\n"
				+ "<CMD OC=\"ConfigSpace\" Type=\"SET\"><DATA Len=\"1\">04</DATA></CMD>\n"
				+ "<CMD OC=\"SystemInfo\" OE=\"42\" Type=\"SET\"><DATA Len=\"1\">05</DATA></CMD>\n"
				+ "</CMDSEQ>\n");
		// Traced per request: OE 40 finds 01. OE 41 OI 2 finds 02, but plain OE 41 finds nothing,
		// since the file has only OI 2. OE 74 with 1 as the fourth argument finds the CA="1" CMD,
		// giving 03 with status 0 although that CMD holds STATUS 17, and plain OE 74 finds none.
		// OE 0 finds the CMD that has no OE (04). OE 40 OI 1 finds none. 0xC01 with OE 42 finds
		// the SystemInfo CMD (05), and E001 with OE 42 finds none.
		String expected = "[1/0, 2/0, -, 3/0, -, 4/0, -, 5/0, -]";

		assertEquals(expected, lookUp(new ScciConfigDocDomImpl(), file));
		assertEquals(expected, lookUp(new ScciConfigDocNanoImpl(), file));
	}

	@Test
	public void missingOrMalformedFileIsRefused() throws Exception
	{
		File missing = new File(m_Folder.getRoot(), "missing.pre");
		// The CMD is never closed, so the XML is not well-formed.
		File malformed = write("<CMDSEQ><CMD OC=\"ConfigSpace\" OE=\"40\" Type=\"SET\"><DATA Len=\"1\">01</DATA></CMDSEQ>");

		assertFalse(new ScciConfigDocDomImpl().readFile(missing));
		assertFalse(new ScciConfigDocNanoImpl().readFile(missing));
		assertFalse(new ScciConfigDocDomImpl().readFile(malformed));
		assertFalse(new ScciConfigDocNanoImpl().readFile(malformed));
	}

	/** value/status (hex) of each request as the document answers it, "-" for none */
	private static String lookUp(ScciConfigDoc doc, File file)
	{
		doc.readFile(file);
		Vector<SIP> requests = new Vector<SIP>(Arrays.asList(new SIP(0xE001, 0x40), new SIP(0xE001, 0x41, 2), new SIP(0xE001, 0x41),
				new SIP(0xE001, 0x74, 0, 1), new SIP(0xE001, 0x74), new SIP(0xE001, 0), new SIP(0xE001, 0x40, 1),
				new SIP(0xC01, 0x42), new SIP(0xE001, 0x42)));
		Vector<String> answers = new Vector<String>();
		for (SIP sip : doc.getCmdSequence(requests))
			answers.add(sip.HasData() ? Integer.toHexString(sip.DataValue()) + "/" + Integer.toHexString(sip.Status()) : "-");
		return answers.toString();
	}

	private File write(String text) throws Exception
	{
		File file = m_Folder.newFile();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}
}
