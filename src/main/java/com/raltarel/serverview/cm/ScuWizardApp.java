package com.raltarel.serverview.cm;

import com.raltarel.serverview.swing.SVAppletWrapper;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Dimension;

import javax.swing.ImageIcon;

/**
 * Starter for the SCU Wizard standalone app/frame.
 */

public class ScuWizardApp {

	/**
	 * Start/Init the application SCU Wizard (ScuWizard applet) in an application frame
	 * @param argv command line arguments
	 */
	public static void main(String[] argv) {
		// init tracer first
		SVTrace.init(0, "SCM", false, false, false, false);
		// The tracer has to be initialised before this first print.
		SVTrace.print(1, "## Starting CM wizard as a frame application");
		SVTrace.print(1, "");

		// provide a frame/window image icon
		ImageIcon icon = new ImageIcon(ScuWizardApp.class.getResource("images/favicon_sv.gif"));

		// bring up the application frame with an offline SCU wizard
		ScuWizard wizard = new ScuWizard();
		// Load and save modes are set before the wrapper starts the wizard.
		wizard.setLoadMode("offline");
		wizard.setSaveMode("offline");
		wizard.setShowDebugPane(true);
		// A fixed server model is preselected for this standalone start.
		wizard.setSelectedServerModel("PRIMERGY TX150 S5");

		SVAppletWrapper.main(wizard,
				ScuWizard.getAppTitle(),
				argv,
				INITIAL_WINDOWSIZE,
				icon.getImage());
	}

	/**
	 * Initial frame size in pixels, 1000 wide by 800 high.
	 */
	public static final Dimension INITIAL_WINDOWSIZE = new Dimension(1000,800);
}
