/*
 * Walks a parsed DOM whose root is "svtypes" and builds a ServerType for each "type" child,
 * collected for getServerTypes. Each type is configured from its attributes, its icon sets and its
 * visible/invisible manager lists. Each visited type element is then detached from the document.
 * visitDocument must run before getServerTypes returns anything. Icons get sort keys that combine
 * a status index with their set's ranking into a four-digit string.
 */
package com.raltarel.serverview.beans.svservertree.serverlist;

import com.raltarel.serverview.beans.svservertree.iconhandler.IconResource;

import java.text.DecimalFormat;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SvtypesDOMScanner {

    private Document document;
    private ErrorHandler eh = null;
    /**
     * Results accumulate across visitDocument calls, and getServerTypes returns this same vector.
     */
    private Vector<ServerType> types = new Vector<ServerType>(1);
    /**
     * Zero padding makes text order match numeric order, for example 2*100+5 becomes "0205".
     */
    private DecimalFormat pattern = new DecimalFormat("0000");

    public SvtypesDOMScanner(Document document, ErrorHandler eh) {
        this.document = document;
        this.eh = eh;
    }

    public void visitDocument()
        throws SAXParseException {
        Element element = document.getDocumentElement();
        if (element != null) {
            String name = element.getTagName();
            // Any other root tag yields no types and no error.
            if (name.equals("svtypes")) {
                visitElement_svtypes(element);
            }
        }
    }

    void visitElement_svtypes(Element element)
        throws SAXParseException {
        NodeList list = element.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            switch (node.getNodeType()) {
            case Node.ELEMENT_NODE:
            {
                Element childElement = (Element) node;
                String name = childElement.getTagName();
                // The element is detached only after visitElement_type has stored it as the type's
                // root node, so the ServerType keeps the subtree.
                if (name.equals("type")) {
                    visitElement_type(childElement);
                    element.removeChild(childElement);
                    // the child list is live, so the next node has moved to index i
                    i--;
                }
                break;
            }
            default:
            }
        }
    }

    void visitElement_type(Element element)
        throws SAXParseException {
        NamedNodeMap attributes = element.getAttributes();

        // A type must carry a name attribute, because its value is read without a null check.
        Attr nameAttr = (Attr) attributes.getNamedItem("name");
        ServerType stype = new ServerType(nameAttr.getValue());
        // "uses" and "icons" copy values or icon sets named by the attribute. bladeServer or
        // vmHost equal to "true" also make the type a group, while other values for them change
        // nothing. group, blade and showSystemNames are set to whether the value is exactly
        // "true".
        for (int i = 0; i < attributes.getLength();i++) {
            Attr attr = (Attr) attributes.item(i);
            if (attr.getName().equals("uses")) {
                stype.copyValues(attr.getValue());
            }
            if (attr.getName().equals("icons")) {
                stype.copyIcons(attr.getValue());
            }
            if (attr.getName().equals("group")) {
                stype.setGroup(attr.getValue().equals("true"));
            }
            if (attr.getName().equals("blade")) {
                stype.setBlade(attr.getValue().equals("true"));
            }
            if (attr.getName().equals("bladeServer") && attr.getValue().equals("true")) {
                stype.setBladeServer(true);
                stype.setGroup(true);
            }
            if (attr.getName().equals("vmHost") && attr.getValue().equals("true")) {
                stype.setVmHost(true);
                stype.setGroup(true);
            }
            if (attr.getName().equals("showSystemNames")) {
                stype.setShowSystemNames(attr.getValue().equals("true"));
            }
        }
        NodeList list = element.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            switch (node.getNodeType()) {
            case Node.ELEMENT_NODE:
            {
                Element childElement = (Element) node;
                String name = childElement.getTagName();
                if (name.equals("iconSet")) {
                    visitElement_iconSet(childElement, stype);
                }
                if (name.equals("visible")) {
                    visitElement_visible(childElement, stype.visible);
                }
                if (name.equals("invisible")) {
                    visitElement_visible(childElement, stype.invisible);
                    // An invisible element that leaves the list empty, such as one with no manager
                    // children, marks the type invisible for all managers.
                    if (stype.invisible.isEmpty()) {
                        stype.allInvisible = true;
                    }
                }
                break;
            }
            default:
            }
        }
        stype.setRootNode(element);
        types.addElement(stype);
    }

    void visitElement_iconSet(Element element, ServerType stype)
        throws SAXParseException {
        String name = null;
        // Icon sets without a ranking attribute rank 99.
        int ranking = 99;
        String path = null;
        Vector<IconResource> iconSet = new Vector<IconResource>(2);

        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength();i++) {
            Attr attr = (Attr) attributes.item(i);
            if (attr.getName().equals("name")) {
                name = attr.getValue();
            }
            if (attr.getName().equals("path")) {
                path = attr.getValue();
            }
            if (attr.getName().equals("ranking")) {
                // On a non-numeric ranking the error goes to the handler. If the handler accepts
                // it, this icon set is dropped before addIconSet. With no handler, or if the
                // handler throws, the parse exception propagates.
                try {
                    ranking = Integer.parseInt(attr.getValue());

                } catch (Exception e) {
                    DocumentType dt = document.getDoctype();
                    SAXParseException xe =
                        new SAXParseException("Attribute \"ranking\": " + e,
                                              null, dt.getSystemId(), -1,
                                              -1, e);
                    if (eh != null) {
                        try {
                            eh.error(xe);
                            return;
                        } catch (SAXException e2) {
                            // do nothing
                        }
                    }
                    throw xe;
                }
            }
        }
        NodeList list = element.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            Node node = list.item(i);
            switch (node.getNodeType()) {
                case Node.ELEMENT_NODE: {
                    Element childElement = (Element) node;
                    String childName = childElement.getTagName();
                    if (childName.equals("icon")) {
                        // Each icon receives the set's ranking so its sort key orders it within
                        // the set.
                        visitElement_icon(childElement, iconSet, ranking);
                    }
                    break;
                }
                default: {
                }
            }
        }

        // name and path stay null when their attributes are absent.
        stype.addIconSet(name, ranking, iconSet, path);
    }

    void visitElement_icon(Element element,  Vector<IconResource> iconSet, int ranking)  {
        NamedNodeMap attributes = element.getAttributes();
        String status = null;
        // "status" takes precedence. Otherwise manageable "true" gives "ok" and any other value
        // "unknown". With neither attribute, status is null.
        Attr statusAttr = (Attr) attributes.getNamedItem("status");
        if (statusAttr != null) {
            status = statusAttr.getValue();
        } else {
            Attr manageableAttr = (Attr) attributes.getNamedItem("manageable");
            if (manageableAttr != null) {
                status = manageableAttr.getValue().equals("true") ? 
                    "ok" : "unknown";
            }
        }
        Attr imageAttr = (Attr) attributes.getNamedItem("image");
        int statusIndex = ServerType.getStatus(status);
        // A negative index falls back to the icon's position in the set, so the first such icon
        // gets 0 and the second 1.
        if (statusIndex < 0) {
            statusIndex = iconSet.size();
        }
        // For example, status index 3 with ranking 10 gives 310, and the key "0310".
        String sortKey = pattern.format(statusIndex * 100 + ranking);
        // Every icon needs an image attribute, because its value is read without a check.
        iconSet.addElement(new IconResource(imageAttr.getValue(), status, 
                                            sortKey));
    }

    /**
     * Appends manager names to the given vector without clearing it.
     */
    void visitElement_visible(Element element, Vector<Object> vector) {
        element.getAttributes();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            switch (node.getNodeType()) {
            case Node.ELEMENT_NODE:
            {
                Element childElement = (Element) node;
                String name = childElement.getTagName();
                if (name.equals("manager")) {
                    visitElement_manager(childElement, vector);
                }
                break;
            }
            default:
            }
        }
    }

    void visitElement_manager(Element element, Vector<Object> vector) {
        NamedNodeMap attributes = element.getAttributes();
        Attr attr = (Attr) attributes.getNamedItem("name");
        // The name attribute is read without a check, so each manager must carry one.
        vector.addElement(attr.getValue());
    }

    /**
     * Returns the internal vector itself, so later visitDocument calls change what callers hold.
     */
    public Vector<ServerType> getServerTypes() {
        return types;
    }
}
