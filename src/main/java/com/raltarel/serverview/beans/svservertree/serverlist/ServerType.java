package com.raltarel.serverview.beans.svservertree.serverlist;

import com.raltarel.serverview.beans.svservertree.iconhandler.IconResource;
import com.raltarel.serverview.beans.svservertree.iconhandler.IconSet;
import com.raltarel.serverview.beans.svservertree.iconhandler.IconSetManager;
import com.raltarel.serverview.util.SVCommon;
import com.raltarel.serverview.util.SVTrace;

import java.io.FileNotFoundException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * One server type read from an XML configuration. It holds flags, icon sets indexed by handler
 * number, and OS visibility lists. Static fields hold the outcome of the last read or parse.
 */
public class ServerType {
    private String name;
    private boolean group = false;
    private boolean blade = false;
    private boolean bladeServer = false;
    private boolean virtualizationPlattform = false;
    private boolean showSystemNames = false;
    private Vector<IconSet> iconSets = new Vector<IconSet>();
    private IconSet iconSetTable[] = null;
    private int error=0;
    private String errorMessage = null;
    private Element XMLNode = null;
    Vector<Object> visible = new Vector<Object>();
    Vector<Object> invisible = new Vector<Object>();
    boolean allInvisible = false;
    /**
     * Values 0 to 7 index statusAttributes and statusKeywords in parallel, so the order of all
     * three must match. CIM_OK, 8, has no entry in either array, so getStatus(String) never
     * returns it.
     */
    public static final int OK		=0;
    public static final int WARNING	=1;
    public static final int CRITICAL	=2;
    public static final int SNMP_OK	=3;
    public static final int RSB		=4;
    public static final int NOT_MANAGEABLE=5;
    public static final int UNKNOWN     =6;
    public static final int MCM=7;
    public static final int CIM_OK = 8;
    public static final String statusAttributes[] = {"ok","degraded","fault","snmpok","rsbmode", "notmanageable", "unknown", "bmcmode"};
    public static final String statusKeywords[] = {"OK","Degraded","Fault","snmpOK","RSB Mode","Not Manageable", "Unknown", "BMC Mode"};
    /**
     * Negative, so error codes never collide with status values.
     */
    public static final int FILE_NOT_FOUND  = -1;
    public static final int TYPE_NOT_FOUND  = -2;
    public static final int XML_ERROR       = -3;
    /*
     * Error code and message of the last read or parse operation.
     */
    private static int lastError=0;
    private static String lastErrorMessage = null;
    private static URL baseURL=null;
    private static boolean readDefaultType=true;
    private final static String XML_parser_error="XML parser error. See the Java console for details.";
    private static DocumentBuilderFactory builderFactory = null;
    /**
     * Shared by every parse. Warnings are ignored. Errors are logged and recorded in lastError and
     * lastErrorMessage, which the read methods check after parse to reject the document. Fatal
     * errors also rethrow.
     */
    private static ErrorHandler errorHandler = new ErrorHandler() {
	public void warning(SAXParseException e) throws SAXException {
	}
	public void error(SAXParseException e) throws SAXException {
	    String url=e.getSystemId();
	    if (url != null) {
		System.out.print("Error in "+url);
		if (e.getLineNumber()<0) SVTrace.printError("Error in "+url+":");
		else SVTrace.printError("Error in "+url+", line="+e.getLineNumber()+":");
		SVTrace.printError(e.getMessage());
	    } else SVTrace.printError(e.toString());
	    lastError= XML_ERROR;
	    lastErrorMessage=XML_parser_error;
	}
	public void fatalError(SAXParseException e) throws SAXException {
	    // Record first, so the message is kept when the parser aborts.
	    error(e);
	    throw e;
	}
    };

    // The default locations. They are either read from the the servertype URL
    // or from servertype.class, of file:// protocol is used.
    // http: The svserver at this port will be tried if no server is configured.
    // http: Lokally running svserver, used as fallback.
    private static final int[] defaultPorts = {3169, 80};
    private static final String def_protocol = "http";
    private static final String def_host = "localhost";
    /**
     * Any class-path resource would do; only where it was loaded from is used, to pick the default
     * server.
     */
    private static final String anyResource = "ServerType.class";
    // Maximum number of connection attemps.
    private static int defaultConnections = defaultPorts.length;

    /**
     * Creates a server type with the given name.
     */
    protected ServerType(String name) { this.name=name; }

    /**
     * The table may hold null slots. Any exception, including a null table before
     * makeIconSetArray, silently ends the loop, and the remaining sets stay registered.
     */
    void unregister() {
	try {
	    for (int i=0; i<iconSetTable.length; i++) {
	        IconResource.unregisterIcons(iconSetTable[i]);
	    }
	} catch(Exception e) {
	}
    }
    
    void copyValues(String type) {
	copyValues(ServerTypeManager.getInstance().getServerType(type));
    }   
    
    /**
     * Shares t2's vectors and arrays rather than copying them. The name, virtualization and
     * showSystemNames flags are kept. unregister runs after iconSets is replaced but before
     * iconSetTable, so it releases the old table's icons.
     */
    void copyValues(ServerType t2) {
        blade         = t2.blade;
        bladeServer   = t2.bladeServer;
	errorMessage  = t2.errorMessage;
        group         = t2.group;
        iconSets      = t2.iconSets;
	unregister();
        iconSetTable  = t2.iconSetTable;
        invisible     = t2.invisible;
        error         = t2.error;
        errorMessage  = t2.errorMessage;
        visible       = t2.visible;
        XMLNode       = t2.XMLNode;
        allInvisible  = t2.allInvisible;
    }

    /**
     * Same order as copyValues: release the old table before taking t2's.
     */
    void copyIcons(String type) {
	ServerType t2 = ServerTypeManager.getInstance().getServerType(type);
       	iconSets      = t2.iconSets;
	unregister();
        iconSetTable  = t2.iconSetTable;
    }    
    
    /**
     * Accepts either spelling, case-sensitive: "degraded" and "Degraded" both give 1. Null or no
     * match gives -1.
     */
    public synchronized static int getStatus(String status) {
	if (status!=null) {
	    for (int i=0; i<statusAttributes.length; i++) {
		if (status.equals(statusAttributes[i])) return i;
	    }
	    for (int i=0; i<statusKeywords.length; i++) {
		if (status.equals(statusKeywords[i])) return i;
	    }
	}
	return -1;
    }
    /**
     * i is a status value. Throws if set number WARNING is missing or i is out of range.
     */
    public String getStatus(int i) throws ArrayIndexOutOfBoundsException {
	return getIcons( ServerType.WARNING)[i].getStatus();
    }

    /**
     * Rewrites each icon status to its keyword form, for example "fault" to "Fault", before the
     * set is built. A failure here is printed and the set is still created.
     */
    void addIconSet(String Icon_Set_Handler_Name, int icon_set_type, Vector<IconResource> v, String label) {
	try {
    	    for (int i=0; i<v.size(); i++) {
        	IconResource ir = (IconResource)v.elementAt(i);
        	int status = getStatus(ir.getStatus());
        	if (status!=-1) ir.setStatus(statusKeywords[status]);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
	
	IconResource icons[] = IconSetManager.getIconSetHandler(Icon_Set_Handler_Name).createIconSet(v);
	IconSet iconSet = new IconSet(Icon_Set_Handler_Name,icons,icon_set_type,label);
	iconSets.addElement(iconSet);
	IconResource.registerIcons(iconSet);
    }
    
    void makeIconSetArray() {
	// The table has one slot per registered handler, and each set goes to its own number. Handlers
	// without a set stay null. A set number at or above the count throws.
	iconSetTable = new IconSet[IconSetManager.getIconSetCount()];
	for (int i=0; i<iconSetTable.length; i++) iconSetTable[i]=null;
	for (int i=0; i<iconSets.size(); i++) {
	    IconSet iconSet = (IconSet)iconSets.elementAt(i);
	    iconSetTable[iconSet.getNumber()]=iconSet;
	}
    }

    /**
     * Get IconSet for the icon set handler name.
     *
     * @return Icon set or null.
     */
    public synchronized IconSet getIconSet(String Icon_Set_Handler_Name) {
	// First set whose name matches exactly, else null.
	for (int i=0; i<iconSets.size(); i++) {
	    IconSet iconSet = (IconSet)iconSets.elementAt(i);
	    if (iconSet.getName().equals(Icon_Set_Handler_Name)) return iconSet;
	}
	return null;
    }

    /**
     * Get IconSet for Number.
     *
     * @return Icon set.
     */
    public IconSet getIconSet(int number) throws ArrayIndexOutOfBoundsException {
	return iconSetTable[number];
    }
    
    /**
     * Returns the icons for given type.
     *
     * The table is directly indexed by the status value. Several
     * sets of icons can be stored. The default set is called status_icons.
     *
     * @return The servers icons.
     * @param Icon set class.
     * @exception ArrayIndexOutOfBoundsException 
     * @exception NullPointerException 
     */
    public synchronized IconResource[] getIcons(int number) throws ArrayIndexOutOfBoundsException, NullPointerException {
	// Throws NullPointerException when no set has this number.
	return iconSetTable[number].getIcons();
    }
    
    /**
     * Returns true for a group type (e.g. cluster servers, nas servers).
     *
     * @return true if is group (shall be shown as group in the server tree).
     */
    public boolean isGroup() { return group; }

    /**
     * Sets the group flag.
     * @param yes or no.
     */
    void setGroup(boolean yes) { group=yes; }

    /**
     * Returns true, if this ServerType represents a blade device.
     *
     * @return true if is blade device.
     */
    public boolean isBlade() { return blade; }

    /**
     * Sets the blade flag.
     * @param yes or no.
     */
    void setBlade(boolean yes) { blade=yes; }

    /**
     * Returns name of ServerType (typically the configuration file name without extension).
     *
     * @return name.
     */
    public String getName() { return name; }

    /**
     * Returns the error code, what happened when parsers the configuration file.
     *
     * @return The error number (XML_ERROR, FILE_NOT_FOUND, TYPE_NOT_FOUND).
     * @see getParserErrorMessage
     */
    public int getParserError() { return error; }
    
    /**
     * Returns the error message, what happened when parsers the configuration file (if is any error).
     *
     * @return The error message.
     * @see getParserError
     */
    public String getParserErrorMessage() { return errorMessage; }

    void setParserError(int error, String errorMessage) {
	this.error = error;
	this.errorMessage = errorMessage;
    }
    //
    // Looks up the given name in the types vector.
    // If found, the object is returned, otherwise null.
    //
    static ServerType lookup(Vector<ServerType> types, String name) {
	// Linear search, exact and case-sensitive; first match wins.
	for (int i=0; i<types.size(); i++) {
	    ServerType t = (ServerType)types.elementAt(i);
	    if (t.getName().equals(name)) {
	        return t;
	    }
	}
	return null;
    }

    //
    // Reads the type configuration from the server.
    // Returns the type, or null if it was not found.
    //
    public synchronized static ServerType readServerType(String type) {
        // Resets the static error state, which readServerTypes fills and which is copied into the
        // returned type.
        lastError=0;
        lastErrorMessage = null;
        ServerType st = null;
	int retry=0;
	SVTrace.print(3,"Read server type "+type);
	boolean check_retry=false;
	// If baseURL is not set, we try the most common servers
	// first and repeat the request, if it failed.
	// If baseURL was set by File, http: directly go out and read
	// from the given URL.
	check_retry=(baseURL==null);
	// Only while baseURL is unset does this try the SVCommon base URL and then the default
	// connections. baseURL is static and stays set, so later calls make a single attempt.
	if (check_retry) {
	    baseURL=SVCommon.getBaseURL();
	    // Invalid base URL -> take default.
	    if (!SVCommon.isValidURL(baseURL)) {
		baseURL = getDefaultConnection(retry);
	    }
	}
	// A read that yields a type list ends the loop. FILE_NOT_FOUND also ends it without trying
	// other defaults. Other failures move to the next default connection while retrying is
	// allowed.
	while (baseURL!=null) {
    	    lastError=0;
    	    lastErrorMessage = null;
	    try {
		// For example, type "Server" is read from <common path>serverlisttypes/Server.xml on the
		// base host and port.
		URL url = new URL(baseURL.getProtocol(),baseURL.getHost(),baseURL.getPort(),SVCommon.getCommonPath()+"serverlisttypes/"+type+".xml");
		SVTrace.print(3, "Read server type: "+url);
		// May set lastError, if file is not found.
	        // After creating all ServerTypes, we check, if a
                // requested type (specified by name) is found.
	        Vector<ServerType> types = readServerTypes(url);
		// A fatal parse error yields an empty vector, so lookup finds nothing and the XML error
		// message is kept.
		if (types!=null) {
	    	    st = lookup(types,type);
	    	    break;
	        } else if (lastError == FILE_NOT_FOUND) break;
	    } catch(Exception e) {
		e.printStackTrace();
	    }
	    // Not checked, click on path, do not connect automatically
	    // to default server, opens error message.
	    if (!check_retry) break;
	    // Automatically connect to default servers (then must be
	    // the local server).
	    retry++;
	    baseURL = getDefaultConnection(retry);
	}
	// With no earlier message, the failure is reported as TYPE_NOT_FOUND.
	if (st==null) {
	    if (lastErrorMessage==null) {
		lastError=TYPE_NOT_FOUND;
		lastErrorMessage="Can't find configuration for type '"+type+"'.";
		SVTrace.printError(lastErrorMessage);
	    }
   	    return null; // Return, after server file was not found.
	}
	// Errors recorded while the scanner walked the document stay with the type.
	if (lastErrorMessage!=null) {
	    st.error=lastError;
	    st.errorMessage=lastErrorMessage;
	}
	if (lastErrorMessage==null) {
	    readDefaultType=false;
	    if (st.iconSets.isEmpty()) {
		// Not found, we try it with default.
                // simply parse for icon sets.
		String stypes[] = st.getValues(null,null,"icons");
       		// A type without icon sets takes everything from the type named in its root "icons"
       		// attribute, loaded through the manager. It returns early because the copied icon
       		// table was already built by that type.
       		if (stypes.length>0) {
	            // Take over the values of the server type
        	    // named by the icons attribute.
		    st.copyValues(stypes[0]);
		    readDefaultType=true;
		    return st;
		}
	    } else {
		// If we have no valid status_icons folder to display status,
		// use icons from the base Server type.
		if (st.getIconSet("status_icons")==null) {
	    		// Types lacking "status_icons" borrow set number WARNING from the "Server" type;
	    		// failures are ignored.
	    		ServerType base = ServerTypeManager.getInstance().getServerType("Server");
			try {
	    		    st.iconSets.addElement(base.getIconSet(WARNING));
			} catch(Exception e) {
			}
		}
	    }
	    readDefaultType=true;
	}
	// getIcons reads only the table, so rebuild it after iconSets changes.
	st.makeIconSetArray();
	return st;
    }
    /**
     * Error code which happened, after caching servertype.(XML or not available)
     * @return A valid error code (if any) or zero if successful.
     */
    public static int getLastError() { return lastError; }
    /**
     * Error message which happened, after caching servertype.(XML or not available)
     * @return A valid error string or null if successfull.
     */
    public static String getLastErrorMessage() { return lastErrorMessage; }
    //
    // Reads all server types from the given XML file.
    // Returns null, if an error occurred.
    //
    private static Vector<ServerType> readServerTypes(URL xmlFile) {
	// Validating read. Returns null when the file is missing, on an error recorded by the handler,
	// or on other exceptions. Returns an empty vector on a SAX exception.
	Vector<ServerType> v=null;
	try {
	    lastError=0;
	    lastErrorMessage = null;
	    // The factory is shared with parseServerType and recreated whenever the required
	    // validating mode differs.
	    if (builderFactory==null || !builderFactory.isValidating()) {
        	builderFactory = createBuilderFactory(true);
	    }
	    DocumentBuilder builder = builderFactory.newDocumentBuilder();
	    builder.setErrorHandler(errorHandler);
	    Document doc = builder.parse(new InputSource(xmlFile.toExternalForm()));
	    if (lastErrorMessage!=null) return null;
    	    SvtypesDOMScanner scanner = new SvtypesDOMScanner(doc,errorHandler); 
	    scanner.visitDocument();
	    v=scanner.getServerTypes();
	} catch(FileNotFoundException e) {
	    lastError=FILE_NOT_FOUND;
	    lastErrorMessage="File not found: "+e.getLocalizedMessage();
	    SVTrace.printError(e.toString());
	    return null;
	} catch(Exception e) {
	    SVTrace.printError(e.toString());
	    if ((e instanceof org.xml.sax.SAXException)) return new Vector<ServerType>(0);
	}
	return v;
    }

    private static DocumentBuilderFactory createBuilderFactory(boolean validating) throws ParserConfigurationException {
	DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
	f.setValidating(validating);
	// External general and parameter entities and XInclude are not processed.
	f.setFeature("http://xml.org/sax/features/external-general-entities", false);
	f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	f.setXIncludeAware(false);
	return f;
    }

    /**
     * Parses a servertye string and returns the instance.
     * @param doc servertype as string, XML.
     * @return ServerType or null if there are errors
     */
    public static ServerType parseServerType(String doc) {
	// Non-validating. Returns the first type in the string, or null on any error or an empty
	// result.
	try {
	    lastError=0;
	    lastErrorMessage = null;
	    if (builderFactory==null || builderFactory.isValidating()) {
        	builderFactory = createBuilderFactory(false);
	    }
	    DocumentBuilder builder = builderFactory.newDocumentBuilder();
	    builder.setErrorHandler(errorHandler);
	    Document d = builder.parse(new InputSource(new StringReader(doc)));
	    if (lastErrorMessage!=null) return null;
    	    SvtypesDOMScanner scanner = new SvtypesDOMScanner(d,errorHandler); 
	    scanner.visitDocument();
	    Vector<ServerType> v=scanner.getServerTypes();
	    if (v.isEmpty()) return null;
	    return (ServerType)v.firstElement();
	} catch(FileNotFoundException e) {
	    lastError=FILE_NOT_FOUND;
	    lastErrorMessage="File not found: "+e.getLocalizedMessage();
	    SVTrace.printError(e.toString());
	    return null;
	} catch(Exception e) {
	    SVTrace.printError(e.toString());
	}
	return null;
    }

    /**
     * Substitute all keywords.
     * Syntax: "{" MACRO_NAME "}"
     * All unknown attribute keys are copied to the output.
     * @param val The string with XML attributes, where keywords are translated.
     * @param namesIn The name of the Attribute.
     * @param valuesIn The new vales.
     * @return The new string.
     */
    public synchronized static String substitute(String val, String namesIn[], Object valuesIn[]) {
	// Example: names {"host"}, values {"srv1"}; "a{host}b{x}" gives "asrv1b{x}", because an
	// unknown key keeps its brace. A string without '{' is returned unchanged; null val is printed
	// and returned as null.
	String res="";
	int i=0;
	try {
	    int pos;
    	    while ((pos=val.indexOf('{',i))!=-1) {
		res = res+val.substring(i,pos++);
		int j=0;
		for (j=0; j<namesIn.length; j++) {
		    if (val.startsWith(namesIn[j],pos) && val.charAt(pos+namesIn[j].length())=='}') {
			res = res+valuesIn[j].toString(); i = pos+namesIn[j].length();
			i++;
			break;
		    }
		}
		if (j==namesIn.length) { res = res+'{'; i = pos; }
	    }
	} catch(Exception e) { e.printStackTrace(); }
	// i is past the last consumed key, so the tail after it is appended.
	if (i>0) res = res+val.substring(i);
	else res=val;
	return res;
    }
    
    /**
     * Returns the XML root node, if ServerType was created from XML.
     *
     * @return null or the XML root node.
     */
    public Element getRootNode() { return XMLNode; }
    
    void setRootNode(Element val) { XMLNode = val; }

    // Get all values within tag_name and output value of attribute named att_name as string. E.g.:
    // tag_name to find: "extAppl"
    // att name: "name"
    // Returns: {"Notepad","IExplorer"}
    //    <extAppl
    //                        name="Notepad"
    //    </extAppl>
    //    <extAppl
    //                        name="IExplorer"
    //    </extAppl>
    // If tag_name is null, the attribute att_name of the root node is returned.
    // If tag_parent is given, the att_name values of all tag_parent elements
    // are returned, once for each tag_name element found.
    
    public synchronized String[] getValues(String tag_name, String tag_parent, String att_name) {
	// Searches all descendants of the root. With tag_parent set, each tag_name element adds every
	// tag_parent value again, so 2 tag_name and 3 tag_parent elements give 6 entries. With no root
	// node the result is an empty array.
	Vector<String> res = new Vector<String>();
	if (XMLNode!=null) {
	    try {
		if (tag_name!=null && tag_name.equals("type")) tag_name=tag_parent;
		if (tag_name==null) {
		    Attr att = (Attr)XMLNode.getAttributes().getNamedItem(att_name);
                    if (att!=null) res.addElement((String)att.getValue());
                }
		else {
		    NodeList ce = XMLNode.getElementsByTagName(tag_name);
                    for (int i=0; i<ce.getLength(); i++) {
			Element el = (Element)ce.item(i);
	        	if (tag_parent!=null) {
                            NodeList ne = XMLNode.getElementsByTagName(tag_parent);
                    	    for (int j=0; j<ne.getLength(); j++) {
				Attr att = (Attr)ne.item(j).getAttributes().getNamedItem(att_name);
		    		if (att!=null) res.addElement((String)att.getValue());
                        	    }
	        	} else {
			    Attr att = (Attr)el.getAttributes().getNamedItem(att_name);
                            if (att!=null) res.addElement((String)att.getValue());
	        	}
                	}
		}
	    } catch(Exception e) {
	        SVTrace.printError("getValues("+tag_name+","+tag_parent+","+att_name+")");
	        e.printStackTrace();
	    }
	}
	return (String[])res.toArray(new String[res.size()]);
    } // getValues


    /*
     * Returns the first element with given name. If no node with given name is found,
     * null is returned.
     *
     * @param tag_name A valid name of the node, e.g. "server","agent"
     * @return The element with given key.
     */
    public synchronized Element getElementNode(String tag_name) {
	// A missing root node is caught, so the result is null rather than an exception.
	try {
	    NodeList ce = XMLNode.getElementsByTagName(tag_name);
	    if (ce.getLength()>0) return (Element)ce.item(0);
	} catch(Exception e) {
	}
        return null;
    }

    public boolean isBladeServer() { return bladeServer; }
    void setBladeServer(boolean flag) { bladeServer=flag; }

    /**
     * Returns true, if this ServerType represents a virtualization plattform.
     *
     * @return true, if this ServerType represents a virtualization plattform, i.e. VMWare ESX or VIOS.    
     */
    public boolean isVirtualizationPlattform() { return virtualizationPlattform; }
    void setVmHost(boolean flag) { virtualizationPlattform=flag; }

    public boolean isShowSystemNames() { return showSystemNames; }
    void setShowSystemNames(boolean flag) { showSystemNames=flag; }
    
    /**
     * Returns type name.
     * @return The name of the server type.
     */
    public String toString() { return name; }

    /**
     * Checks if a server can be displayed.
     * @param serverOs OS String of the agent.
     * @return Returns true, if this object can be added to a shown server tree.
     */
    public synchronized boolean isVisibleIn(String serverOs) {
	// A non-empty visible list wins: only listed OS strings show. Otherwise the invisible list
	// excludes. allInvisible applies only when both lists are empty.
	if (visible.size()>0) return visible.contains(serverOs);
	else if (invisible.size()>0) return !invisible.contains(serverOs);
	else if (allInvisible==true) return false;
	return true;
    }

    /**
     * retry indexes defaultPorts; outside that range the result is null. Loading from a file gives
     * http on localhost port 80. Loading over http or https reuses that protocol, host and port.
     * Both cases permanently lower defaultConnections to 1, so later retries return null.
     */
    static URL getDefaultConnection(int retry) {
        if (retry<defaultConnections && retry>=0) {
	    int port = defaultPorts[retry];
	    String protocol=def_protocol;
	    String host=def_host;
	    SVTrace.print("getDefaultConnection:");
	    URL defaults=ServerType.class.getResource(anyResource);
	    if (defaults!=null) {
		SVTrace.print("getResource("+anyResource+"): "+defaults.toString());
		String file=defaults.getFile();
		SVTrace.print("protocol="+defaults.getProtocol()+
			", host="+defaults.getHost()+", port="+defaults.getPort()+", file="+file);
		if (defaults.getProtocol().equals("jar")) {
		    try {
			// A jar URL's file part is itself a URL of the jar, for example
			// "file:/x.jar!/…/ServerType.class", so its protocol is what gets checked.
			defaults=new URL(file);
			SVTrace.print("getDefaults: "+defaults.toString());
		    } catch(Exception e) {
			SVTrace.print("getDefaults: "+e);
			defaults=null;
		    }
		}
		if (defaults!=null && defaults.getProtocol().equals("file")) {
		    port = 80;
		    host = "localhost";
		    protocol = "http";
		    defaultConnections=1;
		} else if (defaults!=null && defaults.getProtocol().startsWith("http")) {
		    // May be -1, which URL treats as the protocol's default port.
		    port = defaults.getPort();
		    host = defaults.getHost();
		    protocol = defaults.getProtocol();
		    defaultConnections=1;
		}
	    } else SVTrace.print("getResource("+anyResource+"): null");
	    // Convert localhost to the address of the local host.
	    if (host.equals("localhost") ) {
		try {
	    	    host = InetAddress.getLocalHost().getHostAddress();
		} catch(Exception e) {
		}
	    }
	    try {
        	URL url = new URL(protocol,host,port,SVCommon.getCommonPath());
		SVTrace.print("Using default base URL: "+url);
		return url;
	    } catch(MalformedURLException e) {
		e.printStackTrace();
		return null;
	    }
	}
	return null;
    }
    
    /**
     * The array length is the largest number of connection attempts.
     */
    static int[] getDefaultConnectionCount() { return defaultPorts; }
}
