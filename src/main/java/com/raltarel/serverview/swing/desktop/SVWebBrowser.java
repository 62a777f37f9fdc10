package com.raltarel.serverview.swing.desktop;

import com.raltarel.serverview.util.SVTrace;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens pages in the system's default browser through java.awt.Desktop. Both overloads log a
 * failure and return false instead of throwing.
 */
public class SVWebBrowser {

	/**
	 * Show a HTML page using the client's default web browser.
	 * 
	 * @param	uri		URI of the HTML page to be shown.
	 * @return	<b>true</b> if the page could be shown using the client's default web browser, otherwise <b>false</b>.  
	 */
	public static boolean showHtmlPage(URI uri) {
		boolean bSuccess = false;
		
		// These checks come first because getDesktop throws where desktop support is missing, and
		// browse throws when BROWSE is unsupported.
		if(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			Desktop desktop = Desktop.getDesktop();
			if(desktop != null) {
				SVTrace.print(3, "Call browser with URL: " + uri.toString());
                try {
                	desktop.browse(uri);
                	bSuccess = true;
				} catch (IOException e) {
					SVTrace.print(1, "Call browser: Could not found URL: " + uri.toString() + " (" + e.toString() + ")");
				}
            }
        }
		else {
			SVTrace.print(1, "Error desktop not supported");	
		}
		
		return bSuccess;
	}
	/**
	 * Show a HTML page using the client's default web browser.
	 * 
	 * @param	sUri		URI of the HTML page to be shown as String.
	 * @return	<b>true</b> if the page could be shown using the client's default web browser, otherwise <b>false</b>.  
	 */
	public static boolean showHtmlPage(String sUri) {
		boolean bSuccess = false;
		
		try {
			// A malformed string never reaches the browser. The syntax error is logged and false
			// is returned.
			bSuccess = showHtmlPage(new URI(sUri));
		} catch (URISyntaxException e) {
			SVTrace.print(1, "Error! Syntax error in URI: " + sUri + " (" + e.toString() + ")");
		}

		return bSuccess;
	}
}
