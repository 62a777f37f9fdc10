/*
 * Holds a SIP command sequence as a NanoXML element tree whose root must be named CMDSEQ, with one
 * CMD child per command. readFile converts readable OC names into hex op codes. findCmd
 * understands both forms when it matches requests. writeFile turns hex back into readable names
 * through XmlToExportString. addCmdSequence adds or overwrites commands from SIP XML, and
 * getCmdSequence answers each request from the matching CMD.
 */
package serverview.misc.devag.scciconfig;

import com.raltarel.serverview.util.SIP;
import com.raltarel.serverview.util.SVTrace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import nanoxml.XMLElement;
import nanoxml.XMLParseException;

public class ScciConfigDocNanoImpl implements ScciConfigDoc
{
	 /**
	  * Root of the held tree. clear replaces it, and isWellFormmed checks its name before any
	  * lookup.
	  */
	 XMLElement doc = new XMLElement(new Hashtable(), false, false);

	public ScciConfigDocNanoImpl()
	{
		doc.setName("CMDSEQ");
	}

	@Override
	public void clear()
	{
		// Ein vorhandenes XML Dokument wird verworfen und ein gleichnamiges "leeres" neues erzeugt
		doc = new XMLElement(new Hashtable(), false, false);
		doc.setName("CMDSEQ");
	}

	@Override
	public String toString()
	{
		return getDoc(false);
	}

	/**
	 * Returns the tree as held, with op codes in the form they were stored (hex after readFile).
	 * Only writeFile produces the readable ConfigSpace and SystemInfo form.
	 */
	@Override
	public String getDoc(boolean doPrettyPrint)
	{
		return doc.toString();
	}

	/**
	 * Unlike readFile, this neither checks for a CMDSEQ root nor rewrites op codes. It returns
	 * false only when an XMLParseException is thrown.
	 */
	@Override
	public boolean setDoc(String text)
	{
		boolean success = true;

		try
		{
			doc.parseString(text);
		}
		catch (XMLParseException e)
		{
			success = false;
		}
		return success;
	}

	/**
	 * Joins the file's lines with \n and parses the result into the root. If the root is CMDSEQ,
	 * it then rewrites the op codes of the root's direct children: ConfigSpace becomes E002 for
	 * SET and E001 for GET or no Type, and SystemInfo becomes C02 or C01. A file that cannot be
	 * opened or read is logged, and parsing goes on with whatever was buffered.
	 */
	@Override
	public boolean readFile(File file)
	{
		boolean success = false;
		String line = null;
		StringBuilder fileBuffer = new StringBuilder();
		
		try
		{
			FileReader in = new FileReader(file);
			BufferedReader dis = new BufferedReader(in);

			while ((line = dis.readLine()) != null)
			{
				fileBuffer.append(line).append("\n");
			}
			in.close();
		}
		catch (FileNotFoundException ex)
		{
			Logger.getLogger(ScciConfigDocNanoImpl.class.getName()).log(Level.SEVERE, null, ex);
		}
		catch (IOException ex)
		{
			Logger.getLogger(ScciConfigDocNanoImpl.class.getName()).log(Level.SEVERE, null, ex);
		}
		try
		{
			doc.parseString(fileBuffer.toString());
			// Detailcheck des DOM Baums
			success = isWellFormmed();

			if (success)
			{
				Vector<XMLElement> CmdList = doc.getChildren();
				for (int i = 0; i < CmdList.size(); i++)
				{
					XMLElement cmd = (XMLElement) CmdList.get(i);

					if (null != cmd.getAttribute("OC"))
					{
						String opCode = (String) cmd.getAttribute("OC");
						if (opCode.equals("ConfigSpace"))
						{
							if (null != cmd.getAttribute("Type"))
							{
								String type = (String) cmd.getAttribute("Type");
								if (type.equals("SET"))
								{
									cmd.setAttribute("OC", "E002");
								} else if (type.equals("GET"))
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
							if (null != cmd.getAttribute("Type"))
							{
								String type = (String) cmd.getAttribute("Type");
								if (type.equals("SET"))
								{
									cmd.setAttribute("OC", "C02");
								} else if (type.equals("GET"))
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
		}
		catch (XMLParseException ex)
		{
			success = false;
		}
		return success;
	}

	/**
	 * Writes the CMDSEQ tags by hand around each child's export string, one per line. The result
	 * is true only if there is at least one child, so an empty sequence still writes both tags but
	 * returns false. A file that cannot be opened is traced and also gives false.
	 */
	@Override
	public boolean writeFile(File file)
	{
		boolean success = false;

		try
		{
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)));

			out.print("<CMDSEQ>" + "\n");

			Vector<XMLElement> childs = doc.getChildren();
			success = !childs.isEmpty();

			for (int i = 0; i < childs.size(); i++)
			{
				XMLElement cmd = (XMLElement) childs.get(i);
				if (cmd != null)
				{
					out.print(XmlToExportString(cmd));
					out.print("\n");
				}
			}
			out.print("</CMDSEQ>" + "\n");

			out.flush();
			out.close();
		}
		catch (IOException e)
		{
			SVTrace.print(1, "writeFile() failed!: " + e.toString());
		}

		return success;
	}

	/**
	 * SIPs are handled one at a time in order, so with doOverwrite a later SIP can replace a
	 * command that an earlier one in the same vector has just added.
	 */
	@Override
	public void addCmdSequence(Vector<SIP> Sips, boolean doOverwrite)
	{
		for (int i = 0; i < Sips.size(); i++)
		{
			SIP Sip = Sips.get(i);
			addCmd(Sip, doOverwrite);
		}
	}

	/**
	 * A matched request gets a new SIP parsed from the CMD's XML, with the request's op code
	 * restored. A 0xE001 request answered by a SET command therefore still reads 0xE001. If
	 * building that SIP throws, nothing is added, so the result can be shorter than Requests. The
	 * result is empty when the root is not CMDSEQ.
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
				XMLElement cmd = findCmd(Sip);
				if (null != cmd)
				{
					try
					{
						SIP newSip = new SIP(cmd.toString());
						newSip.SetOpCode(Sip.OpCode());
						if (0x17 == newSip.Status())
						{
							newSip.SetStatus(0x00);
						}
						Sips.add(newSip);
					}
					catch (Exception ex)
					{
						Logger.getLogger(ScciConfigDocNanoImpl.class.getName()).log(Level.SEVERE, null, ex);
					}
				}
				else
				{
					// Kein passender Befehl vorhanden: Status 0x01 auf Eingangs-SIP setzen.
					 Sip.SetStatus(0x01);
					 Sips.add(Sip);
				}
			}
		}
		return Sips;
	}

	/**
	 * With doOverwrite, the first command found by findCmd is re-parsed in place from the SIP's
	 * XML. Otherwise, or when nothing matches, a new element parsed from that XML is appended to
	 * the root.
	 */
	private void addCmd(SIP Sip, boolean doOverwrite)
	{
		boolean appendCmd = true;
		if (doOverwrite)
		{
			// Suche nach einem passenden Command ...
			XMLElement existingCmd = findCmd(Sip);
			if (null != existingCmd)
			{
				// vorhanden ...
				existingCmd.parseString(Sip.GetXmlString());
				appendCmd = false;
			}
		}
		if (appendCmd)
		{
			// Neuen Command eintragen ...
			XMLElement newCmd = new XMLElement(new Hashtable(), false, false);
			newCmd.parseString(Sip.GetXmlString());
			doc.addChild(newCmd);
		}
	}

	/**
	 * Converts each child's OC to a number: ConfigSpace gives 0xE002 for Type SET and 0xE001
	 * otherwise, and SystemInfo gives 0xC02 or 0xC01. Any other OC must be hex text, or parseInt
	 * throws. The first matching child wins.
	 */
	private XMLElement findCmd(SIP Sip)
	{
		XMLElement foundCmd = null;
		SVTrace.print(5, "findCmd(): " + Sip.toString() + " ...");
		if (isWellFormmed())
		{
			Vector<XMLElement> CmdList = doc.getChildren();
			for (int i = 0; (foundCmd == null) && (i < CmdList.size()); i++)
			{
				XMLElement cmd = (XMLElement) CmdList.get(i);
				if (cmd != null)
				{
					String OC = (String) cmd.getAttribute("OC");

					if (null != OC)
					{
						// Es gibt Befehle mit gleichem OC Wert; Unterscheidung daher auf Basis des OC alleine nicht eindeutig
						int OpCode = 0x0000;
						if ("ConfigSpace".equals(OC)) // 0xE001
						{
							String Type = (String) cmd.getAttribute("Type");
							if ("SET".equals(Type))
							{
								OpCode = 0xE002;
							}
							else
							{
								OpCode = 0xE001;
							}
						}
						else if ("SystemInfo".equals(OC)) // 0xC01
						{
							String Type = (String) cmd.getAttribute("Type");
							if ("SET".equals(Type))
							{
								OpCode = 0xC02;
							}
							else
							{
								OpCode = 0xC01;
							}
						}
						else
						{
							OpCode = Integer.parseInt(OC, 16);
						}

						int CompareOpCode = OpCode;
						
						// A stored op code equal to the request's matches. Otherwise a 0xE001
						// request also matches a stored 0xE002, and a 0xC01 request a stored
						// 0xC02. Example: a 0xE001 request against Type="SET" gives OpCode 0xE002
						// and CompareOpCode 0xE002, which is a match.
						if (Sip.OpCode() != OpCode)
						{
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
						}
						// When OE, OI or CA is present, it is read as hex and must equal the SIP's
						// field; when it is absent, that field must be 0.
						if ((OpCode == CompareOpCode)
								&& (
								   ((null != cmd.getAttribute("OE")) ? Integer.parseInt((String) cmd.getAttribute("OE"), 16) == Sip.OpCodeExt() : Sip.OpCodeExt() == 0x00)
								&& ((null != cmd.getAttribute("OI")) ? Integer.parseInt((String) cmd.getAttribute("OI"), 16) == Sip.ObjectId() : Sip.ObjectId() == 0x00)
								&& ((null != cmd.getAttribute("CA")) ? Integer.parseInt((String) cmd.getAttribute("CA"), 16) == Sip.CabinetNr() : Sip.CabinetNr() == 0x00)
							  ))
						{
							foundCmd = cmd;
							SVTrace.print(5, "findCmd(): ...cmd " + Sip.toString() + "found.");
						}
					}
				}
			}
		}
		return foundCmd;
	}

	private XMLElement replaceCmd(SIP Sip)
	{
		XMLElement foundCmd = null;

		if (isWellFormmed())
		{
			Vector<XMLElement> CmdList = doc.getChildren();
			for (int i = 0; i < CmdList.size(); i++)
			{
				XMLElement cmd = (XMLElement) CmdList.get(i);
				if (cmd != null)
				{
					if (null != cmd.getAttribute("OC"))
					{
						int CompareOpCode = 0;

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

						if ((Integer.parseInt((String) cmd.getAttribute("OC"), 16) == CompareOpCode)
								&& (
								   ((null != cmd.getAttribute("OE")) ? Integer.parseInt((String) cmd.getAttribute("OE"), 16) != Sip.OpCodeExt() : Sip.OpCodeExt() == 0x00)
								&& ((null != cmd.getAttribute("OI")) ? Integer.parseInt((String) cmd.getAttribute("OI"), 16) != Sip.ObjectId() : Sip.ObjectId() == 0x00)
								&& ((null != cmd.getAttribute("CA")) ? Integer.parseInt((String) cmd.getAttribute("CA"), 16) != Sip.CabinetNr() : Sip.CabinetNr() == 0x00)
							  ))
						{
							foundCmd = cmd;
						}
					}
				}
			}
		}
		return foundCmd;
	}

	/**
	 * True only when the root exists and is named CMDSEQ.
	 */
	private boolean isWellFormmed()
	{
		boolean isWellFormed = false;
		if (doc != null)
		{
			String RootTag = doc.getName();
			if (RootTag != null)
			{
				isWellFormed = "CMDSEQ".equals(RootTag);
			}
		}
		return isWellFormed;
	}

	/**
	 * Keeps only the last DATA child and drops all other children. Hex OC values E001, E002, C01
	 * and C02, in any letter case, become readable names with a Type, and OE, OI and CA are copied
	 * unchanged. Example: OC="e002" OI="1A" gives <CMD OC="ConfigSpace" Type="SET" OI="1A">
	 * followed by the DATA. Without an OC the result is <CMD></CMD>.
	 */
	private String XmlToExportString(XMLElement cmdElem)
	{
		String cmdString = "<CMD>";
		String data = null;

		Vector<XMLElement> childs = cmdElem.getChildren();
		for (int i = 0; i < childs.size(); i++)
		{
			XMLElement child = childs.get(i);
			if (child != null)
			{
				if ("DATA".equals(child.getName()))
				{
					data = child.toString();
				}
			}
		}
		// Attribute des Command Elements eintragen
		if (null != cmdElem.getAttribute("OC"))
		{
			cmdString = "<CMD ";

			String OC = (String) cmdElem.getAttribute("OC");
			if (OC.equalsIgnoreCase("E001"))
			{
				cmdString += "OC=\"ConfigSpace\" Type=\"GET\"";
			}
			else if (OC.equalsIgnoreCase("E002"))
			{
				cmdString += "OC=\"ConfigSpace\" Type=\"SET\"";
			}
			else if (OC.equalsIgnoreCase("C01"))
			{
				cmdString += "OC=\"SystemInfo\" Type=\"GET\"";
			}
			else if (OC.equalsIgnoreCase("C02"))
			{
				cmdString += "OC=\"SystemInfo\" Type=\"SET\"";
			}
			else
			{
				cmdString += "OC=\"" + OC + "\"";
			}

			if (null != cmdElem.getAttribute("OE"))
			{
				cmdString += " OE=\"" + cmdElem.getAttribute("OE") + "\"";
			}
			if (null != cmdElem.getAttribute("OI"))
			{
				cmdString += " OI=\"" + cmdElem.getAttribute("OI") + "\"";
			}
			if (null != cmdElem.getAttribute("CA"))
			{
				cmdString += " CA=\"" + cmdElem.getAttribute("CA") + "\"";
			}
			cmdString += ">";

			if (data != null)
			{
				cmdString += data;
			}
		}
		cmdString += "</CMD>";

		return cmdString;
	}
}
