/*
 * Holds a SIP command sequence as a DOM tree, inherited from SVXmlDocument as m_Document, with a
 * CMDSEQ root and one CMD element per command. Text and files that come in pass through
 * TransformInput, which rewrites the readable OC names ConfigSpace and SystemInfo, together with
 * their Type, into hex op codes. getDoc and writeFile serialize a copy that has been run through
 * TransformExport, so the held tree keeps the hex form. addCmdSequence imports parsed SIP XML as
 * CMD elements. getCmdSequence looks up each request with readRequest and writes the matched CMD's
 * XML back into that request.
 */
package serverview.misc.devag.scciconfig;

import com.raltarel.serverview.util.SIP;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import serverview.misc.devag.util.SVXmlDocument;

public class ScciConfigDocDomImpl extends SVXmlDocument implements ScciConfigDoc
{
	public ScciConfigDocDomImpl()
	{
		// Neue Instanz mit einem noch "leeren" XML Dokument
		addElem("CMDSEQ");
	}

	@Override
	public String getDoc(boolean doPrettyPrint)
	{
		String xmlString = "";

		// TransformExport runs on the result of copyDocument and not on m_Document, because
		// readRequest compares OC in hex form. A null copy gives the empty string.
		Document transformedDoc = copyDocument(m_Document);

		if (transformedDoc != null)
		{
			TransformExport(transformedDoc);
			xmlString = DocumentToXmlString(transformedDoc);
		}
		return xmlString;
	}

	/**
	 * Null text fails at once. TransformInput runs only after SVXmlDocument has accepted the text,
	 * and it turns readable op codes into hex.
	 */
	@Override
	public boolean setDoc(String text)
	{
		boolean success = false;

		// Auf mögliche Inhalte prüfen ...
		if ((text != null) && super.setDoc(text))
		{
			super.setXmlStandalone(true);
			TransformInput(m_Document);
			success = true;
		}
		return success;
	}

	@Override
	public boolean readFile(File file)
	{
		boolean success = false;

		// If loadFile returns null, setDocument is not called, so the current tree stays and false
		// is returned. Otherwise the loaded tree is converted before it is installed.
		Document doc = loadFile(file);
		if (doc != null)
		{
			TransformInput(doc);
			setDocument(doc);
			success = true;
		}
		return success;
	}

	@Override
	public boolean writeFile(File file)
	{
		boolean success = false;

		// As in getDoc, only a copy is converted. The result is what saveDocument returns, or
		// false when the copy is null.
		Document transformedDoc = copyDocument(m_Document);
		if (transformedDoc != null)
		{
			transformedDoc.setXmlStandalone(true);
			TransformExport(transformedDoc);
			success = saveDocument(transformedDoc, file);
		}
		return success;
	}

	/**
	 * A SIP whose XML fails to parse is logged and skipped, and the remaining SIPs are still added
	 * in order. The XML does not pass through TransformInput, so op codes stay as the SIP wrote
	 * them.
	 */
	@Override
	public void addCmdSequence(Vector<SIP> Sips, boolean doOverwrite)
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Keine externen Entitäten/DTDs beim Parsen der SIP-Daten auflösen
		try
		{
			// All three features share one try block, so the first feature the parser rejects is
			// logged and the rest are not set. The builder is still created afterwards.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException ex)
		{
			Logger.getLogger(SVXmlDocument.class.getName()).log(Level.SEVERE, null, ex);
		}
		DocumentBuilder builder = null;
		try
		{
			builder = factory.newDocumentBuilder();
		}
		catch (ParserConfigurationException ex)
		{
			Logger.getLogger(SVXmlDocument.class.getName()).log(Level.SEVERE, null, ex);
		}

		if (builder != null)
		{
			for (int i = 0; i < Sips.size(); i++)
			{
				SIP Sip = Sips.get(i);

				try
				{
					Document tmpDoc = builder.parse(new InputSource(new StringReader(Sip.GetXmlString())));
					if (tmpDoc != null)
					{
						// importNode deep-copies the parsed root into m_Document, because a node
						// owned by tmpDoc cannot be appended there.
						Node dup = m_Document.importNode(tmpDoc.getDocumentElement(), true);
						Element existingCmd = doOverwrite ? findCmd((Element) dup) : null;
						if (existingCmd != null)
						{
							// Vorhandenen Command desselben Objekts ersetzen ...
							existingCmd.getParentNode().replaceChild(dup, existingCmd);
						}
						else
						{
							m_Document.getDocumentElement().appendChild(dup);
						}
					}
				}
				catch (SAXException ex)
				{
					Logger.getLogger(SVXmlDocument.class.getName()).log(Level.SEVERE, null, ex);
				}
				catch (IOException ex)
				{
					Logger.getLogger(SVXmlDocument.class.getName()).log(Level.SEVERE, null, ex);
				}
			}
		}
	}

	/**
	 * Returns the given SIP objects themselves. Each is filled in place when readRequest finds a
	 * match and is left unchanged otherwise. The vector is empty when isWellFormed reports false.
	 */
	@Override
	public Vector<SIP> getCmdSequence(Vector<SIP> Requests)
	{
		Vector<SIP> Sips = new Vector<SIP>();

		if (isWellFormmed())
		{
			for (int i = 0; i < Requests.size(); i++)
			{
				SIP Sip = Requests.get(i);
				readRequest(Sip);
				Sips.add(Sip);
			}
		}
		return Sips;
	}
	
	/**
	 * Returns the first CMD in document order whose OC, OE, OI and CA strings equal the new
	 * command's. An absent attribute reads as the empty string, so it matches only another absent
	 * or empty one. OI="0A" does not match OI="A".
	 */
	private Element findCmd(Element newCmd)
	{
		NodeList CmdList = m_Document.getElementsByTagName("CMD");
		for (int i = 0; i < CmdList.getLength(); i++)
		{
			Element cmd = (Element) CmdList.item(i);
			boolean same = true;
			for (String name : new String[] { "OC", "OE", "OI", "CA" })
			{
				same = same && cmd.getAttribute(name).equals(newCmd.getAttribute(name));
			}
			if (same)
			{
				return cmd;
			}
		}
		return null;
	}

	private boolean readRequest(SIP Sip)
	{
		boolean found = false;
		if (m_Document != null)
		{
			Transformer transformer = null;

			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);
			try
			{
				transformer = TransformerFactory.newInstance().newTransformer();
			}
			catch (TransformerConfigurationException ex)
			{
				Logger.getLogger(ScciConfigDocDomImpl.class.getName()).log(Level.SEVERE, null, ex);
			}

			if (transformer != null)
			{
				NodeList CmdList = m_Document.getElementsByTagName("CMD");
				
				// The loop stops at the first match. It also stops at the first node that
				// IsValidElement rejects, and any CMD elements after that node are not examined.
				for (int i = 0; (!found) && (i < CmdList.getLength()) && (SVXmlDocument.IsValidElement(CmdList.item(i))); i++)
				{
					Element cmd = (Element) CmdList.item(i);
					if (cmd != null)
					{
						if (cmd.hasAttribute("OC"))
						{
							int CompareOpCode = 0;

							// A GET request (0xE001 or 0xC01) is compared with the stored SET code
							// (0xE002 or 0xC02). Any other op code must equal the hex OC exactly.
							if (Sip.OpCode() == 0xE001)
							{
								CompareOpCode = 0xE002;
							}
							else if (Sip.OpCode() == 0xC01)
							{
								CompareOpCode = 0xC02;
							}
							else
							{
								CompareOpCode = Sip.OpCode();
							}

							if (Integer.parseInt(cmd.getAttribute("OC"), 16) == CompareOpCode)
							{
								// When OE, OI or CA is present, it is parsed as hex and must equal
								// the SIP's field; when it is absent, that field must be 0.
								// Example: OC="E002" OI="1A" with no OE or CA matches op code
								// 0xE001, extension 0, object id 0x1A and cabinet 0.
								if (((cmd.hasAttribute("OE")) ? Integer.parseInt(cmd.getAttribute("OE"), 16) == Sip.OpCodeExt() : Sip.OpCodeExt() == 0x00)
								&&
								   ((cmd.hasAttribute("OI")) ? Integer.parseInt(cmd.getAttribute("OI"), 16) == Sip.ObjectId() : Sip.ObjectId() == 0x00)
								&&
								   ((cmd.hasAttribute("CA")) ? Integer.parseInt(cmd.getAttribute("CA"), 16) == Sip.CabinetNr() : Sip.CabinetNr() == 0x00))
								{
									found = true;

									try
									{
										// Saved so that the SIP gets its own op code back after
										// SetXmlString, e.g. 0xE001 although the stored command
										// holds E002.
										int OriginOpCode = Sip.OpCode();

										try
										{
											transformer.transform(new DOMSource(cmd), result);
										}
										catch (TransformerException ex)
										{
											Logger.getLogger(ScciConfigDocDomImpl.class.getName()).log(Level.SEVERE, null, ex);
										}
										String xmlString = sw.toString();

										Sip.SetXmlString(xmlString);
										Sip.SetOpCode(OriginOpCode);

										// STATUS == 0x17: Keine Daten vorhanden
										if (0x17 == Sip.Status())
										{
											Sip.SetStatus(0x00);
										}
									}
									catch (Exception ex)
									{
										Logger.getLogger(ScciConfigDocDomImpl.class.getName()).log(Level.SEVERE, null, ex);
									}
								}
							}
						}
					}
				}
			}
		}
		return found;
	}

	private boolean isWellFormmed()
	{
		return super.isWellFormed();
	}

	/**
	 * ConfigSpace becomes E002 for Type SET and E001 for GET or no Type; SystemInfo becomes C02 or
	 * C01 in the same way. Any Type that is present is removed, so a Type other than SET or GET
	 * leaves the readable OC without a Type. Other OC values are untouched.
	 */
	private static void TransformInput(Document doc)
	{
		NodeList CmdList = doc.getElementsByTagName("CMD");
		for (int i = 0; (i < CmdList.getLength()) && (SVXmlDocument.IsValidElement(CmdList.item(i))); i++)
		{
			Element cmd = (Element) CmdList.item(i);
			if (cmd.hasAttribute("OC"))
			{
				String opCode = cmd.getAttribute("OC");
				if (opCode.equals("ConfigSpace"))
				{
					if (cmd.hasAttribute("Type"))
					{
						String type = cmd.getAttribute("Type");
						if (type.equals("SET"))
						{
							cmd.setAttribute("OC", "E002");
						}
						else if (type.equals("GET"))
						{
							cmd.setAttribute("OC", "E001");
						}
						cmd.removeAttribute("Type");
					}
					else
					{
						cmd.setAttribute("OC", "E001");
					}
				}
				else if (opCode.equals("SystemInfo"))
				{
					if (cmd.hasAttribute("Type"))
					{
						String type = cmd.getAttribute("Type");
						if (type.equals("SET"))
						{
							cmd.setAttribute("OC", "C02");
						}
						else if (type.equals("GET"))
						{
							cmd.setAttribute("OC", "C01");
						}
						cmd.removeAttribute("Type");
					}
					else
					{
						cmd.setAttribute("OC", "C01");
					}
				}
			}
		}
	}

	/**
	 * Reverses TransformInput: E001 and E002 become ConfigSpace with Type GET and SET, and C01 and
	 * C02 become SystemInfo. The comparison is case-sensitive, so a lower-case e001 stays as
	 * written.
	 */
	private static void TransformExport(Document doc)
	{
		NodeList CmdList = doc.getElementsByTagName("CMD");
		for (int i = 0; (i < CmdList.getLength()) && (SVXmlDocument.IsValidElement(CmdList.item(i))); i++)
		{
			Element cmd = (Element) CmdList.item(i);
			if (cmd.hasAttribute("OC"))
			{
				String opCode = cmd.getAttribute("OC");
				if (opCode.equals("E001"))
				{
					cmd.setAttribute("OC", "ConfigSpace");
					cmd.setAttribute("Type", "GET");
				}
				else if (opCode.equals("E002"))
				{
					cmd.setAttribute("OC", "ConfigSpace");
					cmd.setAttribute("Type", "SET");
				}
				else if (opCode.equals("C01"))
				{
					cmd.setAttribute("OC", "SystemInfo");
					cmd.setAttribute("Type", "GET");
				}
				else if (opCode.equals("C02"))
				{
					cmd.setAttribute("OC", "SystemInfo");
					cmd.setAttribute("Type", "SET");
				}
			}
		}
	}

	// Interface

	@Override
	public void clear()
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	//---------------------------------------------------------------------
	public static void main(String[] args)
	{
		// Manual run: exports an empty document, looks up one request against it and writes the
		// tree to a file relative to the working directory.
		String xmlString = "";
		String exportedString = "";

		ScciConfigDocDomImpl configDoc = new ScciConfigDocDomImpl();
		xmlString = configDoc.toString();
                exportedString = configDoc.getDoc(true);

		xmlString = configDoc.toString();
                exportedString = configDoc.getDoc(true);

		SIP RequestSip = new SIP(0xE001, 0x80);

		configDoc.readRequest(RequestSip);
		configDoc.writeFile(new File("PRIMERGY TX150 S5_1.pre"));
	}
}
