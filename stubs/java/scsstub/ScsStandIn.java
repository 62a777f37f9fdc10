/*
 * Stands in for the SCS on a managed server (the SOAP-over-HTTP(S) service that answers
 * SCCI requests), for SCM's runs and tests.
 *
 * Start: java -cp target/scm.jar scsstub.ScsStandIn stubs/scs/tx150s5.properties
 *
 * Settings (a .properties file, the only argument):
 *   address                 loopback address to listen on (default 127.0.0.1)
 *   httpsPort, httpPort     ports on that address (default 3172 with https, 3173 with plain http)
 *   keystore, keystorePassword  PKCS12 key store of the https port (a relative path is taken from the
 *                           settings file's folder)
 *   user, password          SCS login; when a user is set, functions other than the What calls
 *                           answer rc 41 without the right wch:userid and wch:passwd
 *   biosPasswordRequired, biosPassword  answer of SIP 0x261; 0x260 checks the password, and
 *                           while it was not given after the Attach, writes answer status 24
 *   accessDenied, interfaceBlocked  OE values (hex, separated by blanks or commas) whose
 *                           writes answer status 24 (access denied) or 9 (interface blocked)
 *   OC.OE.OI[.CA]=value     starting values (all hex), e.g. E001.74.0=02 or C00.608.0="PRIMERGY TX150 S5":
 *                           bytes in hex (hexBinary, numbers little-endian) or a string in quotes
 */
package scsstub;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import nanoxml.XMLElement;

/**
 * In-memory SCS of a managed server: answers connector.What, scci.What, scci.Attach/1.0,
 * scci.Request/1.0 (one CMD) and scci.Detach/1.0. E002/C01 writes store their DATA under
 * OE/OI/CA, E001/C00 and other reads answer what is stored, or status 0x13 (no data).
 */
public class ScsStandIn implements HttpHandler
{
	/** SCCI status: no data for this value */
	private static final int STATUS_NO_DATA = 0x13;
	/** SCCI status: interface blocked */
	private static final int STATUS_INTERFACE_BLOCKED = 0x09;
	/** SCCI status: access denied */
	private static final int STATUS_ACCESS_DENIED = 0x18;

	private Properties m_Settings;
	private HashMap<String, XMLElement> m_Values = new HashMap<String, XMLElement>();
	private boolean m_BiosPasswordGiven;

	/**
	 * Creates the stand-in with its settings and starting values.
	 *
	 * @param settings the settings (see the head of this file)
	 */
	public ScsStandIn(Properties settings)
	{
		m_Settings = settings;
		for (String name : settings.stringPropertyNames())
		{
			if (name.indexOf('.') > 0)
			{
				int[] ids = new int[4];
				String[] parts = name.split("\\.");
				for (int i = 0; i < parts.length; i++)
					ids[i] = Integer.parseInt(parts[i], 16);
				m_Values.put(String.format("%X.%X.%X.%X", ids[0], ids[1], ids[2], ids[3]), newData(settings.getProperty(name)));
			}
		}
		m_Values.put("261.0.0.0", newData(isBiosPasswordRequired() ? "01" : "00"));
	}

	/**
	 * Starts the stand-in on its loopback address with https and plain http.
	 *
	 * @param args the path of the settings file
	 */
	public static void main(String[] args) throws Exception
	{
		File file = new File(args[0]);
		Properties settings = new Properties();
		FileInputStream in = new FileInputStream(file);
		settings.load(in);
		in.close();

		ScsStandIn scs = new ScsStandIn(settings);
		InetAddress loopback = InetAddress.getByName(settings.getProperty("address", "127.0.0.1"));
		int httpsPort = Integer.parseInt(settings.getProperty("httpsPort", "3172"));
		int httpPort = Integer.parseInt(settings.getProperty("httpPort", "3173"));

		File keyStore = new File(settings.getProperty("keystore", "scs.p12"));
		if (!keyStore.isAbsolute())
			keyStore = new File(file.getAbsoluteFile().getParentFile(), keyStore.getPath());
		HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(newSslContext(keyStore, settings.getProperty("keystorePassword", "changeit").toCharArray())));
		https.createContext("/", scs);
		https.start();

		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		http.createContext("/", scs);
		http.start();

		System.out.println("SCS stand-in (" + args[0] + ") listens on https://" + loopback.getHostAddress() + ":"
				+ httpsPort + " and http://" + loopback.getHostAddress() + ":" + httpPort);
	}

	/**
	 * Answers one SOAP request.
	 */
	public synchronized void handle(HttpExchange exchange) throws IOException
	{
		XMLElement envelope = newElement(null);
		envelope.parseString(new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1"));
		XMLElement header = child(envelope, "SOAP-ENV:Header");
		String function = text(child(child(header, "wch:ctrl"), "wch:fctid"));
		XMLElement auth = child(child(header, "wch:recv"), "wch:auth");
		String user = m_Settings.getProperty("user", "");

		String reply;
		if (function.equals("connector.What"))
		{
			reply = newReply(0, 0, 0, null, "<wcs version=\"V7.00\"/>");
		}
		else if (function.equals("scci.What"))
		{
			reply = newReply(0, 0, 0, null, "<SVRemConSCCI version=\"V7.00\"/>");
		}
		else if (!user.isEmpty() && !(user.equals(text(child(auth, "wch:userid")))
				&& m_Settings.getProperty("password", "").equals(text(child(auth, "wch:passwd")))))
		{
			reply = newReply(41, 0, 0, "login required", null);
		}
		else if (function.equals("scci.Attach/1.0"))
		{
			m_BiosPasswordGiven = false;
			reply = newReply(0, 0, 0, null, null);
		}
		else if (function.equals("scci.Request/1.0"))
		{
			reply = newReply(0, 0, 0, null, request(child(child(child(child(envelope, "SOAP-ENV:Body"), "wcs:XmlFct"), "Xml"), "CMD")));
		}
		else if (function.equals("scci.Detach/1.0") || function.equals("connector.Disconnect"))
		{
			reply = newReply(0, 0, 0, null, null);
		}
		else
		{
			reply = newReply(12, 1, 2342, "function " + function + " not configured", null);
		}

		byte[] bytes = reply.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/**
	 * Carries out one SIP and returns the CMD element with its STATUS (and DATA for reads).
	 */
	private String request(XMLElement cmd)
	{
		int opCode = hex(cmd, "OC");
		XMLElement data = child(cmd, "DATA");
		int status = 0;

		if (opCode == 0xE002 || opCode == 0xC01)
		{
			String opCodeExt = String.format("%X", hex(cmd, "OE"));
			if (isListed("interfaceBlocked", opCodeExt))
				status = STATUS_INTERFACE_BLOCKED;
			else if (isListed("accessDenied", opCodeExt) || (isBiosPasswordRequired() && !m_BiosPasswordGiven))
				status = STATUS_ACCESS_DENIED;
			else
				m_Values.put(newKey(opCode == 0xE002 ? 0xE001 : 0xC00, cmd), data);
		}
		else if (opCode == 0x260)
		{
			if (isBiosPasswordRequired() && !m_Settings.getProperty("biosPassword", "").equals(text(data)))
				status = STATUS_ACCESS_DENIED;
			else
				m_BiosPasswordGiven = true;
		}
		else
		{
			data = m_Values.get(newKey(opCode, cmd));
			setChild(cmd, "DATA", data);
			if (data == null)
				status = STATUS_NO_DATA;
		}

		XMLElement statusElement = newElement("STATUS");
		statusElement.setContent(Integer.toHexString(status));
		setChild(cmd, "STATUS", statusElement);
		return cmd.toString();
	}

	private static SSLContext newSslContext(File keyStoreFile, char[] password) throws Exception
	{
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(keyStoreFile);
		keyStore.load(in, password);
		in.close();
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		return context;
	}

	private boolean isBiosPasswordRequired()
	{
		return Boolean.parseBoolean(m_Settings.getProperty("biosPasswordRequired", "false"));
	}

	private boolean isListed(String setting, String opCodeExt)
	{
		return Arrays.asList(m_Settings.getProperty(setting, "").toUpperCase().split("[ ,]+")).contains(opCodeExt);
	}

	private static String newKey(int opCode, XMLElement cmd)
	{
		return String.format("%X.%X.%X.%X", opCode, hex(cmd, "OE"), hex(cmd, "OI"), hex(cmd, "CA"));
	}

	private static int hex(XMLElement cmd, String attribute)
	{
		return Integer.parseInt(cmd.getStringAttribute(attribute, "0"), 16);
	}

	/** DATA element of a settings value: a string in quotes or bytes in hex */
	private static XMLElement newData(String value)
	{
		XMLElement data = newElement("DATA");
		if (value.startsWith("\""))
		{
			data.setAttribute("Type", "xsd::string");
			data.setContent(value.substring(1, value.length() - 1));
		}
		else
		{
			data.setAttribute("Len", Integer.toHexString(value.length() / 2));
			data.setContent(value.toUpperCase());
		}
		return data;
	}

	private static XMLElement newElement(String name)
	{
		XMLElement element = new XMLElement(new Hashtable(), false, false);
		if (name != null)
			element.setName(name);
		return element;
	}

	private static XMLElement child(XMLElement parent, String name)
	{
		if (parent != null)
		{
			for (Object child : parent.getChildren())
			{
				if (((XMLElement)child).getName().equals(name))
					return (XMLElement)child;
			}
		}
		return null;
	}

	private static void setChild(XMLElement parent, String name, XMLElement element)
	{
		XMLElement old = child(parent, name);
		if (old != null)
			parent.removeChild(old);
		if (element != null)
			parent.addChild(element);
	}

	private static String text(XMLElement element)
	{
		return (element != null && element.getContent() != null) ? element.getContent() : "";
	}

	/** SOAP reply envelope with the return code, a fault or the result */
	private static String newReply(int rc, int origin, int errno, String reason, String result)
	{
		StringBuilder reply = new StringBuilder("<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://www.w3.org/2003/05/soap-envelope\""
				+ " xmlns:wch=\"http://www.fsc.net/WCS/2009/06/HDR/\" xmlns:wcs=\"http://www.fsc.net/WCS/2006/02/SRV/\">"
				+ "<SOAP-ENV:Header><wch:rc>" + rc + "</wch:rc>");
		if (rc != 0)
			reply.append("<wch:rc-errno>" + errno + "</wch:rc-errno><wch:rc-orig>" + origin + "</wch:rc-orig>");
		reply.append("</SOAP-ENV:Header><SOAP-ENV:Body>");
		if (reason != null)
			reply.append("<SOAP-ENV:Fault><SOAP-ENV:Code><SOAP-ENV:Value>SOAP-ENV:Sender</SOAP-ENV:Value></SOAP-ENV:Code>"
					+ "<SOAP-ENV:Reason><SOAP-ENV:Text>" + reason + "</SOAP-ENV:Text></SOAP-ENV:Reason></SOAP-ENV:Fault>");
		if (result != null)
			reply.append("<wcs:XmlFctResponse><Xml>" + result + "</Xml></wcs:XmlFctResponse>");
		reply.append("</SOAP-ENV:Body></SOAP-ENV:Envelope>");
		return reply.toString();
	}
}
