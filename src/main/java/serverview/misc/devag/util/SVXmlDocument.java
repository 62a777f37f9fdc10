package serverview.misc.devag.util;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class holds an XML document as DOM tree
 *   (parse from a string or file, copy, write to a string or file)
 */
public class SVXmlDocument
{
    protected Document m_Document = null;

    /**
     * constructor of the SVXmlDocument class with an empty document
     */
    public SVXmlDocument()
    {
        try
        {
            m_Document = newFactory().newDocumentBuilder().newDocument();
        }
        catch( ParserConfigurationException ex )
        {
            Logger.getLogger( SVXmlDocument.class.getName() ).log( Level.SEVERE, null, ex );
        }
    } // SVXmlDocument()

    /**
     * add a new element as root element of the (empty) document
     * @param name is the tag name of the element
     */
    public void addElem( String name )
    {
        m_Document.appendChild( m_Document.createElement( name ) );
    } // addElem()

    /**
     * replace the document by the given XML text
     * @param xml is the XML text to parse
     * @return true if the text was parsed, otherwise false (document unchanged)
     */
    public boolean setDoc( String xml )
    {
        Document doc = parse( new InputSource( new StringReader( xml ) ) );
        if( doc != null )
        {
            m_Document = doc;
        }
        return (doc != null);
    } // setDoc()

    /**
     * set the standalone flag of the document (no standalone="no" in the XML declaration)
     * @param standalone is the new flag
     */
    public void setXmlStandalone( boolean standalone )
    {
        m_Document.setXmlStandalone( standalone );
    } // setXmlStandalone()

    /**
     * create a deep copy of a document
     * @param doc is the document to copy
     * @return the copy, or null if there is no document
     */
    public Document copyDocument( Document doc )
    {
        return (doc != null) ? (Document) doc.cloneNode( true ) : null;
    } // copyDocument()

    /**
     * write a document as XML text
     * @param doc is the document to write
     * @return the XML text, or an empty string on error
     */
    public String DocumentToXmlString( Document doc )
    {
        StringWriter sw = new StringWriter();

        return transform( doc, new StreamResult( sw ) ) ? sw.toString() : "";
    } // DocumentToXmlString()

    /**
     * read a document from an XML file
     * @param file is the file to read
     * @return the document, or null if the file is missing or not well-formed
     */
    public Document loadFile( File file )
    {
        return parse( new InputSource( file.toURI().toASCIIString() ) );
    } // loadFile()

    /**
     * replace the document
     * @param doc is the new document
     */
    public void setDocument( Document doc )
    {
        m_Document = doc;
    } // setDocument()

    /**
     * write a document into an XML file
     * @param doc is the document to write
     * @param file is the file to (over)write
     * @return true if the file was written, otherwise false
     */
    public boolean saveDocument( Document doc, File file )
    {
        return transform( doc, new StreamResult( file ) );
    } // saveDocument()

    /**
     * check for a document with a root element
     * @return true if there is a document with a root element, otherwise false
     */
    public boolean isWellFormed()
    {
        return (m_Document != null) && (m_Document.getDocumentElement() != null);
    } // isWellFormed()

    /**
     * check whether a node is an element
     * @param node is the node to check
     * @return true if the node exists and is an element, otherwise false
     */
    public static boolean IsValidElement( Node node )
    {
        return (node != null) && (node.getNodeType() == Node.ELEMENT_NODE);
    } // IsValidElement()

    /**
     * parser factory that resolves no external entities or DTDs
     */
    private static DocumentBuilderFactory newFactory() throws ParserConfigurationException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
        factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
        factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
        return factory;
    } // newFactory()

    /**
     * parse an XML input into a new document
     * @return the document, or null on error
     */
    private static Document parse( InputSource input )
    {
        Document doc = null;

        try
        {
            doc = newFactory().newDocumentBuilder().parse( input );
        }
        catch( ParserConfigurationException ex )
        {
            Logger.getLogger( SVXmlDocument.class.getName() ).log( Level.SEVERE, null, ex );
        }
        catch( SAXException ex )
        {
            Logger.getLogger( SVXmlDocument.class.getName() ).log( Level.SEVERE, null, ex );
        }
        catch( IOException ex )
        {
            Logger.getLogger( SVXmlDocument.class.getName() ).log( Level.SEVERE, null, ex );
        }
        return doc;
    } // parse()

    /**
     * write a document into a stream result
     * @return true on success, otherwise false
     */
    private static boolean transform( Document doc, Result result )
    {
        boolean success = false;

        try
        {
            TransformerFactory.newInstance().newTransformer().transform( new DOMSource( doc ), result );
            success = true;
        }
        catch( TransformerException ex )
        {
            Logger.getLogger( SVXmlDocument.class.getName() ).log( Level.SEVERE, null, ex );
        }
        return success;
    } // transform()
}
