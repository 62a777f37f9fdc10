package com.raltarel.serverview.util;

/**
 * Interface implemented for embedding an html help page viewer
 */
public interface SVHtmlHelpPageViewer {
    /**
     * The tag name selects the page; the result goes back to the caller.
     */
    public boolean showHtmlHelpPageByTagName(String tagName);
}
