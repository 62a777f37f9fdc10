package com.raltarel.serverview.cm;

import com.raltarel.serverview.swing.SVAppletWrapper;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Dimension;

import javax.swing.ImageIcon;

/**
 * An application frame for testing SCM as an application
 */
public class CmTest {

	/**
	 * Start/Init the application SCM in an application frame
	 * 
	 * @param argv command line arguments
	 */
	public static void main(String[] argv) {
		// init tracer first
		SVTrace.init(0, "SCM", false, false, false, false);
		SVTrace.print(1, "## Starting SCM as a frame application");
		SVTrace.print(1, "");
		// provide a frame/window image icon
		ImageIcon icon = new ImageIcon(CmTest.class.getResource("images/favicon_sv.gif"));
		// bring up the application frame with an SCU tree
		SVAppletWrapper.main(new ScuTree(),
				ScuTree.getAppTitle(),
				argv,
				INITIAL_WINDOWSIZE,
				icon.getImage());
	}

	/**
	 * Initial frame size in pixels, 1000 wide by 800 high, handed to the wrapper for the first
	 * display of the frame.
	 */
	public static final Dimension INITIAL_WINDOWSIZE = new Dimension(1000,800);
}
