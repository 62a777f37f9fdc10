package com.raltarel.serverview.util;

import java.math.BigInteger;
import java.util.Hashtable;
import java.util.Vector;

import nanoxml.XMLElement;

/**
 * This class extends the simple nanoXML object classes. It is useful if you are 
 * using a String which must be a well formed XML part, but does not contain 
 * the leading XML declaration tag.<br>
 * 
 * To distinguish the different kinds of XML content (for example like a SVIP Request 
 * or a SVIP Response) - this class can be extended with a XML declaration string prefix 
 * (leading tag) in the Java String form.
 */
public class XmlString extends XMLElement {

    /**
    * Optional XML declaration prefix, for example
    * <?xml version="1.0" encoding="UTF-8" standalone="yes"?>
    */
    private String m_XmlDeclaration = "";
    
    /**
     * Cached children used while iterating over the child elements.
     */
    private Vector m_Children;
    
    /**
     * Index of the current child while iterating, -1 if no child is selected.
     */
    private int m_CurrentChildPos = -1;
    
    
    /**
     * Creates a new and validated instance of the XmlString class.
     */
    public XmlString() {
        // Pass an empty entity table to the base class. Whitespace handling and case folding
        // follow its two flags.
        super(new Hashtable(), false, false);// INFO: super(ht, skipLeadingWhitespace?, ignoreCase?)
    }

    
    /**
     * Creates a new, empty and validated instance of the XmlString class with a specified Tag name.
     * 
     * @param tagName  XML tag name which should be inserted
     */
    public XmlString(String tagName) {
        this();
        this.setName(tagName);
    }
    
    /**
     * Initialise XMLElement with state from an XML string.
     * This method parse the given XML string (or XML part) and store it
     * as the content of this tag.
     * 
     * INFO: For an Root element call, as a first step a call of the {@link #setXmlDeclaration} method is required.
     * 
     * @param xmlData  the string to parse.
     * 
     * @throw if the XML data is invalid the exception XMLParseException occur.
     *
     * @see {@link XMLElement#parseString(String data)}
     */
    public void setDoc(String xmlData) {
        // The cached child list used by findNextChildElem is not cleared here. An iteration
        // started before this call keeps walking the old list.
        parseString(xmlData);
    }

    /**
     * Get a XML string representation of the stored object.
     * 
     * @return String a string containing the XML representation of this object.
     */
    public String getDoc() {
        // Includes the declaration prefix, because this goes through the overridden toString.
        return toString();
    } 
    
    /**
     * Set a XML declaration for this XML element.
     * This value is optional.
     * Usually a XML declaration string would be like... <br>
     * '<?xml version="1.0" encoding="UTF-8" standalone="yes"?>'
     * 
     * @param declaration  string containing the XML declaration for this element
     */
    public void setXmlDeclaration(String declaration) {
        m_XmlDeclaration = declaration;    
    }

    /**
     * Similar to the base class function {@link XMLElement#toString()}
     * but with extension of the (to set) XML declaration string. 
     * 
     * 
     * @see XMLElement#toString()
     */
    @Override
    public String toString() {        
        // The declaration is prepended with no separator. It defaults to an empty string, so
        // without setXmlDeclaration the output equals the base class output.
        return ( m_XmlDeclaration + super.toString() );
    }

    /**
     * Get the contained data (Content) of this element.
     * 
     * @return String containing the element data
     * 
     * @see {@link #getElem()}
     */
    public String getData() {
        return this.getContent().toString();
    }
    
    /**
     * Get the contained data (Content) of this element.
     * 
     * @return String containing the element data
     * 
     * @see {@link #getData()}
     */
    public String getElem() {
        return getData();
    }

    /**
     * Set the named property to an int value.
     *
     * @param name   name of the property, without namespace part
     * @param value  int value for the property.
     * 
     * @see XMLElement#setAttribute(java.lang.String, java.lang.Object)
     */
    public void setAttribute(String name, int value) {
        // The value is stored boxed as an Integer. getAttribute then returns an Integer, and
        // getAttributeString renders it in decimal.
        setAttribute(name, Integer.valueOf(value));
    }

    /**
     * Get the named attribute value as string.
     * 
     * @param name   name of the attribute; may be with namespace part
     * @param defaultValue  return this value, if the attribute does not exist
     * 
     * @return Value of the attribute (as string) or the defaultValue
     */
    public String getAttributeString(String name, String defaultValue) {
        // The default is returned as is when the attribute is missing, so a null default makes
        // toString throw NullPointerException.
        return getAttribute(name, defaultValue).toString();
    }

    /**
     * Get the named attribute value as string.
     * 
     * @param name   name of the attribute; may be with namespace part
     *  
     * @return Value of the attribute (as string)
     */
    public String getAttributeString(String name) {
        // getAttribute returns null for a missing attribute, so the attribute must exist or this
        // throws NullPointerException.
        return getAttribute(name).toString();
    }

    
    /**
     * Add a empty child tag to this element.
     * 
     * @param tagName  tag name of the new sub child
     * 
     * @return the new XmlString that stands for the just inserted child tag
     *         
     * @see {@link #addChildElem(String, String)}
     */
    public XmlString addChildElem(String tagName) {        
        XmlString newChildElem = new XmlString();
        addChild(newChildElem);
        // The name is set after addChild and still takes effect, because the parent holds this
        // same child object.
        newChildElem.setName(tagName);
        
        return newChildElem;
    }
    

    /**
     * Add a child tag with a String value to this element.
     * 
     * @param tagName   tag name of the new sub child
     * @param tagValue  tag value of the new sub child
     *         
     * @return the new XmlString that stands for the just inserted child tag
     * 
     * @see {@link #addChildElem(String tagName)}
     */
    public XmlString addChildElem(String tagName, String tagValue) {
        
        XmlString newElem = addChildElem(tagName);
        newElem.setContent(tagValue);
        return newElem;
        
    }

    /**
     * Add a child tag with a int value to this element.
     * 
     * @param tagName   tag name of the new sub child
     * @param value     tag value as int value of the new sub child
     * 
     * @return the new XmlString that stands for the just inserted child tag
     *         
     * @see {@link #addChildElem(String tagName)}
     */
    public XmlString addChildElem(final String tagName, int value) {
        String str = Integer.toString(value);
        return addChildElem(tagName, str);
    }
    
    /**
     * Add a child tag with a value of a XmlString object to this element.
     * 
     * @param tagName    tag name of the new sub child
     * @param tagString  tag value as XmlString representation
     * 
     * @return the new XmlString that stands for the just inserted child tag
     *         
     * @see {@link #addChildElem(String tagName)}
     */
    public XmlString addChildElem(final String tagName, final XmlString tagString) {        
        XmlString newElem = addChildElem(tagName);
        // tagString becomes a nested child of the new element rather than its text content, giving
        // <tagName><tagString .../></tagName>.
        newElem.addChild(tagString);
        return newElem;
    }
                
    
    /**
     * Get the current child of the iteration.
     * 
     * @return XML string representation of the current child or an empty string  
     */
    public String getChildString() {
        String ret = "";
        if ( ( m_Children != null ) && ( m_CurrentChildPos != -1 ) ) {
	        // Call only after findNextChildElem has returned true. The position is not checked
	        // against the list size, and after a failed search it points past the end.
	        XMLElement tmpElem = (XMLElement)m_Children.get( m_CurrentChildPos );
	        ret = tmpElem.toString();
        }
        return ret;
    }

    /**
     * Get the current child of the iteration.
     * 
     * @return the current child as XmlString or null if no child is selected
     */
    public XmlString getChildElem() {
        if ( ( m_Children != null ) && ( m_CurrentChildPos != -1 ) ) {
            XMLElement tmpElem = (XMLElement)m_Children.get( m_CurrentChildPos );
            // Returns a reparsed copy; changes to it do not reach this tree.
            return toXmlString(tmpElem);
        } else {            
            return null;
        }
    }
    
    /**
     * Get the content of the current child of the iteration.
     * 
     * @return content of the current child or an empty string if no child is selected
     */
    public String getChildContents() {
        if ( ( m_Children != null ) && ( m_CurrentChildPos != -1 ) ) {
        	XMLElement tmpElem = (XMLElement)m_Children.get( m_CurrentChildPos );
            return tmpElem.getContent().toString();
        } else {            
            return "";
        }
    }

    /**
     * Get the first child with the given tag name.
     * 
     * @param name  name of the tag to retrieve
     *  
     * @return the child as XmlString or null if the tag does not exist 
     */
    public XmlString getChildElem(String name) {
        XmlString thisChild;
        
        Vector children = getChildren();

        for (int i = 0; i < children.size(); i++) {
            XMLElement tmpElem = (XMLElement) children.get(i);
            // Exact, case-sensitive name match. Only the first matching child is returned, as a
            // reparsed copy.
            if (tmpElem.getName().equals(name)) {
                thisChild = toXmlString(tmpElem);
                return thisChild;
            }
        }
        return null;
        
    }
    
    /**
     * Get the content of the first child with the given tag name.
     * 
     * @param name  name of the tag to retrieve
     *  
     * @return tag content as String or an empty String if the tag does not exist 
     */
    public String getChildContents(String name) {
        
        Vector children = getChildren();

        for (int i = 0; i < children.size(); i++) {
            XMLElement tmpElem = (XMLElement) children.get(i);
            if (tmpElem.getName().equals(name)) {
                return tmpElem.getContent();
            }
        }
        return "";
        
    }
    
    /**
     * Get the first child with the given tag name as int value.
     * 
     * If the tag value of the given child tag is valid this function
     * converts the value to a decimal value.
     * 
     * @param name          name of the tag to retrieve 
     * @param defaultValue  value to return if the child tag does not exist
     * 
     * @return the int value or the defaultValue 
     */
    public int getChildValue(String name, int defaultValue) {

        String buf = getChildContents(name);
        // Empty content counts as missing and returns the default. BigInteger accepts any number
        // of digits and intValue keeps the low 32 bits. So "4294967295" gives -1 and "2147483648"
        // gives -2147483648. Non-numeric text or surrounding spaces throw NumberFormatException.
        if (buf.length() > 0)
            return new BigInteger(buf).intValue();
        return defaultValue;
    }
    
     
    /**
     * Get the first child of this element.
     * 
     * @return the first child as XmlString or an empty XmlString if there is no child
     */
    public XmlString getFirstChildElem() {
        Vector children = getChildren();
        XmlString firstChild;
        
        // Never returns null. With no children an unnamed empty XmlString is returned, otherwise a
        // reparsed copy of the first child.
        if (children.size() > 0) {
            firstChild = toXmlString((XMLElement) children.get(0));
        } else {
            firstChild = new XmlString();
        }
        
        return firstChild;
    }
       

    
    /**
     * Reset the child iteration position.
     */
    public void resetChildPos() {
        // Only rewinds the position. The cached child list is kept and is not fetched again.
        m_CurrentChildPos = -1;
    }

    /**
     * Move the iteration position to the next child with the given tag name.
     * An empty tag name matches any child.
     * 
     * @param tagname  tag name of the child to find
     * @return true if a matching child was found
     */
    public boolean findNextChildElem(String tagname) {
        // The child list is fetched once, on the first search. All later searches and the
        // current-child accessors reuse it.
        if (( m_Children == null ) ) {
            m_Children = getChildren();
            resetChildPos();
        }
        
        // With no children the position is left unchanged and false is returned.
        if ( ( m_Children != null ) && ( !m_Children.isEmpty() ) ) {
            // tagname must not be null. All searches share one position, so mixing tag names
            // continues from wherever the last search stopped.
            if (tagname.length() == 0) {
                // the next element which is found
                return ((++m_CurrentChildPos) < m_Children.size());
            }
            while (true) {
                // The pre-increment steps past the current match first. Once the end is reached,
                // every later call returns false until resetChildPos.
                if ((++m_CurrentChildPos) >= m_Children.size()) break;
                XMLElement tmpElem = (XMLElement)m_Children.get( m_CurrentChildPos );
                if (tmpElem.getName().equals(tagname))
                    return true;
            }
        }
        
        return false;
    } 
        
    
    /**
     * Get the next child with the given tag name.
     * 
     * @param tagname  tag name of the child to find
     * @return the next matching child or null
     */
    public XMLElement getNextChildElem(String tagname) {
        
        XMLElement nextChild = new XMLElement();
        
        if (findNextChildElem(tagname)) {
            // Returns the element held in the cached list, not a reparsed copy as getChildElem()
            // does.
            nextChild = (XMLElement) m_Children.get( m_CurrentChildPos );
        } else {
            nextChild = null;
        }               
        return nextChild;
        
    }
    
    /**
     * Get the content of the next child with the given tag name.
     * 
     * @param tagname  tag name of the child to find
     * @return content of the next matching child or an empty string
     */
    public String getNextChildContents(String tagname) {
        
        if (findNextChildElem(tagname)) {
            return getChildContents();
        }
        return "";
        
        
    }

    
    /**
     * Get the content of the next child with the given tag name as int value.
     * 
     * @param tagname       tag name of the child to find
     * @param defaultValue  value to return if no matching child exists
     * @return the int value or the defaultValue
     */
    public int getNextChildValue(String tagname, int defaultValue) {

        final String buf = getNextChildContents(tagname);
        
        // Unlike getChildValue, Integer.valueOf rejects values outside the int range with
        // NumberFormatException instead of wrapping them.
        if (buf.length() > 0)
            return Integer.valueOf(buf);
        
        return defaultValue;
    }

    
    private XmlString toXmlString(XMLElement element) {
        // The copy is made by serialising and reparsing. It is detached from this tree, has no
        // declaration prefix, and costs a full parse per call.
        XmlString xmlElem = new XmlString();
        xmlElem.setDoc(element.toString());
     
        return xmlElem;
    }

    
    public static void main(String[] args) {
        // Demonstration only: prints a root element with one attribute and no declaration prefix.
        XmlString root = new XmlString();
        root.setName( "RootTag" );
        
        root.setAttribute("RootTagAttrib", "hello");
        
        // -- output
        System.out.println("Root Tag: " + root);
    }

    
    
    
}
