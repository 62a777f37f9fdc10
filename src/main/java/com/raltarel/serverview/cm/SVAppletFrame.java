package com.raltarel.serverview.cm;

import com.raltarel.serverview.swing.SVApplet;
import com.raltarel.serverview.swing.SVAppletWrapper;
import com.raltarel.serverview.swing.SVFrame;
import com.raltarel.serverview.util.SVImageIcon;
import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Frame;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import serverview.misc.devag.util.Utils;

/**
 * An umbrella class to provide static start/init methods and data objects for
 * running SVApplets
 * as applications.
 * <p>
 * Provides a frame to run an SVApplet as a standard application with its own
 * frame, title and icon.
 * This class can be used to 'wrap' any applet which is derived from class
 * {@link SVApplet}.
 * <p>
 * Different to class {@link SVAppletWrapper}, this class is not meant to
 * instantiate an SVApplet or
 * to load a UI resource bundle for the applet. It's only responsibility is to
 * launch an applet as an
 * application in its own frame.
 * The corresponding {@link SVApplet} must be instantiated by the caller and
 * must be passed to this class.
 * Resource bundles should already be loaded and set for both the application
 * frame and the applet.
 * See static class {@link SVIntl} for loading and
 * setting UI resource bundles.
 * <p>
 * The caller should pass command line arguments directly as commands to the
 * application frame and implicitly to the applet. This
 * class supports and parses the following reserved command line arguments:
 * <ul>
 * <li>debuglevel=<len digit (0..5)><br>
 * - Set the application tracer to a certain trace level</li>
 * 
 * <li>alwaysOnTop=<true|false><br>
 * - Set the application frame to always on top of all the other windows</li>
 * </ul>
 * 
 * @see SVApplet
 * @see SVAppletWrapper
 * @see SVTrace
 * @see SVIntl
 * 
 */
public class SVAppletFrame {

	/**
	 * Provide the defaults for a running frame application
	 */
	SVAppletFrame() {
		// use the defaults, start into main() instead
		// set the alwaysOnTop/debug options here or via command line arguments
	}

	/**
	 * Provide an applet wrapper for a running frame application
	 * 
	 * @param applet the applet to launch as an application inside the default
	 *               frame
	 */
	SVAppletFrame(SVApplet applet) {
		// Stores into a static field, so every instance shares one applet slot and the last one
		// constructed wins.
		setApplet(applet);
	}

	/**
	 * Provide a more sophisticated applet wrapper and an icon for its frame
	 * 
	 * @param applet    the applet to launch as application
	 * @param FrameIcon an image icon for the frame
	 */
	SVAppletFrame(SVApplet applet, SVImageIcon FrameIcon) {
		// Both the applet and the icon are static, so this overwrites whatever an earlier instance
		// or init() stored.
		setApplet(applet);
		setIcon(FrameIcon);
	}

	/**
	 * Get the applet currently active in the application frame
	 * 
	 * @return The applet in the application frame
	 */
	public static SVApplet getApplet() {
		return theApplet;
	}

	/**
	 * Set the applet currently active in the application frame
	 * 
	 * @param applet The applet we want to set/change the application frame for
	 */
	public static void setApplet(SVApplet applet) {
		theApplet = applet;
	}

	/**
	 * Get the image icon currently set for the application frame
	 * 
	 * @return The image icon of the application frame
	 */
	public static SVImageIcon getIcon() {
		return theAppFrameIcon;
	}

	/**
	 * Set the image icon for the application frame
	 * 
	 * @param icon the image icon (of the applet) for the native frame icon/taskbar
	 */
	public static void setIcon(SVImageIcon icon) {
		theAppFrameIcon = icon;
	}

	/**
	 * Get the title currently defined for the application frame
	 * 
	 * @return The title of the application frame
	 */
	public static String getTitle() {
		return theAppFrame.getTitle();
	}

	/**
	 * Overwrite the title for the application wrapper and the frame application.
	 * <p>
	 * Normally, the default setting should be used. The default is the text
	 * returned
	 * from {@link SVApplet#getAppletTitle()} which is a localized string resolved
	 * from
	 * the applet's UI resource bundle.
	 * 
	 * @param title The title to be used for the application frame
	 */
	public static void setTitle(String title) {
		theAppFrame.setTitle(title);
	}

	/**
	 * The init/start routine for running an applet-wrapper as a single standalone
	 * application frame.
	 * <br>
	 * Supports a set of special commands to control some application specific
	 * settings. To do this,
	 * the command must match a keyword in this method. The argument for a specific
	 * keyword must match
	 * the required syntax.
	 * Be aware that the option should not be sought as an applet parameter but to
	 * the application wrapper.
	 * <p>
	 * <b>Options:</b>
	 * <ul>
	 * <li>debuglevel: sets the recommended trace level of the application</li>
	 * <li>alwaysOnTop: keeps the application frame on top of all other windows</li>
	 * </ul>
	 * 
	 * @param argv        the command line arguments passed to the application
	 * @param applet      The applet to be associated and run by the application frame
	 * @param frameIcon The image icon for the application frame
	 */
	public static void init(String argv[], SVApplet applet, SVImageIcon frameIcon) {
		// save reference to the applet and default window icon to the run as frame
		// application
		setApplet(applet);
		// The applet must be non-null here, because the tracer init below reads its debug name.
		setIcon(frameIcon);
		// Kept hidden until startApplication() has applied title, icon and options and shows it.
		theAppFrame.setVisible(false);

		// init tracer
		// this can further be overwritten by a command line parameter
		SVTrace.init(0, // default tracelevel
				theApplet.getDebugName(), // sets the debugname prefix for debug messages
				false,
				false,
				false,
				false);

		// Kept so startApplication() can pass the same arguments on to the wrapper and so to the
		// applet.
		cmdArguments = argv; // the passed cmd line arguments are used as cmds to our frame
								// application
		// parse the command line arguments with reserved options
		for (String arg : argv) {
			// Only NoSuchElementException is caught, so a non-numeric debuglevel value makes
			// Integer.valueOf throw out of init().
			try {
				// Arguments without '=' are skipped here. Unknown names are ignored, but every
				// argument still reaches the applet through cmdArguments.
				if (arg.contains("=")) {
					// The first token ends at the first '='; leading '=' characters are skipped,
					// so "=5" yields name "5", and the next call then throws and the argument is
					// ignored.
					StringTokenizer parser = new StringTokenizer(arg, "=");
					String name = parser.nextToken();
					// Switching the delimiter to '"' returns the rest of the argument, including
					// the '=' in front. For "debuglevel=3" that is "=3"; for "a=b=c" it is "=b=c".
					// With "debuglevel=" nothing follows, so this throws and the argument is
					// ignored.
					String value = parser.nextToken("\"");
					// For example, "=3" becomes "3".
					value = value.substring(1); // reduce the delimiter ('=') which remained in front of the value
					// search for certain recognized options and handle them here directly
					if (name.equalsIgnoreCase("debuglevel")) {
						// convert trace level to integer value and set it ...
						SVTrace.setTraceLevel(Integer.valueOf(value));
						// print message that we found the option and set it as expected
						SVTrace.print(1, "## Option \"debuglevel\" set to " + value);
					} else if (name.equalsIgnoreCase("alwaysOnTop")) {
						alwaysOnTop = Utils.stringToBoolean(value);
						// print message that we found the option and set it as expected
						SVTrace.print(1, "## Option \"alwaysOnTop\" set to " + value);
					}
				}
			} catch (NoSuchElementException e) {
				// ignore the exception which was raised by tokenizer
			}
		}
	}

	/**
	 * The actual start method to start into the application mode
	 * This method really starts the application with the frame and running embedded
	 * applet
	 */
	public static void startApplication() {
		// build and print topic for startup and launching the applet as frame
		// application
		SVTrace.print(1, "");
		// init() must have run first, since theApplet is read here.
		SVTrace.print(1, "## Launch \"" + theApplet.getAppletName() + "\" applet as a frame application");
		SVTrace.print(1, "");

		// Reports the level in force, which is either the default 0 or the debuglevel option
		// parsed in init().
		SVTrace.print(1, "## Option \"debuglevel\" set to " + SVTrace.getTraceLevel() + " for frame application");
		if (alwaysOnTop) {
			SVTrace.print(1, "## Option \"alwaysOnTop\" set for frame application");
		}

		// init application frame, set theApplet title and icon
		SVTrace.print(3, "Init application frame");
		theAppFrame.setTitle(theApplet.getAppletTitle());
		// The icon is optional; without one the frame keeps its current icon.
		if (null != theAppFrameIcon) {
			theAppFrame.setIconImage(theAppFrameIcon.getImage());
		}
		// Starting value only. The closing listener below switches between exit and do-nothing on
		// each close request.
		theAppFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// init always on top
		if (alwaysOnTop) {
			SVTrace.print(3, "Set application frame window to \"alwaysOnTop\"");
			// This must be set before the wrapper starts the applet below.
			theAppFrame.setAlwaysOnTop(true);
		}

		theAppFrame.setVisible(true);

		// add an event listener to react on window/frame resizing
		theAppFrame.addComponentListener(new ComponentAdapter() {
			// The size passed is the frame's outer size, including its decorations.
			public void componentResized(ComponentEvent e) {
				// set the new window size to the applet
				theApplet.setSize(e.getComponent().getSize());
			}
		});

		// add an event listener to the frame to catch the window iconified message
		theAppFrame.addWindowListener(new WindowAdapter() { // An Adapter class that implements a WindowListener
			// While alwaysOnTop is set, minimizing is undone at once, so the frame never stays
			// iconified.
			public void windowIconified(WindowEvent we) {
				// on forced MINIMIZE operation changed the window state to NORMAL
				if (alwaysOnTop) {
					SVTrace.print(2, "Window iconified but \"alwaysOnTop\" option is set -> make it normal again!");
					theAppFrame.setState(Frame.NORMAL);
				}
			}

			// JFrame applies its default close operation after the window listeners have run, so
			// the operation chosen here decides this close request.
			public void windowClosing(WindowEvent e) {
				// on exit/close event set frame's default close operation to 'exit' / do_nothing
				// to ask the user for confirmation to exit the application
				// confirm closing the frame/window
				String YesButton = SVIntl.getInstance().getString("DlgButton_Yes"); //$NON-NLS-1$
				String NoButton = SVIntl.getInstance().getString("DlgButton_No"); //$NON-NLS-1$
				Object[] options = { YesButton, NoButton };
				// The default button is No. Closing the dialog without a choice returns -1, which
				// is handled like No.
				int opt = javax.swing.JOptionPane.showOptionDialog(theAppFrame,
						SVIntl.getInstance().getString("ConfirmMessage_ExitApplication"), // $NON-NLS-1$
						theApplet.getAppletTitle(),
						javax.swing.JOptionPane.YES_NO_OPTION,
						javax.swing.JOptionPane.QUESTION_MESSAGE,
						null,
						options,
						options[1]);
				JFrame frame = (JFrame) e.getComponent();
				// Index 0 of options is the Yes button.
				if (0 == opt) { // if 'Yes' clicked
					frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
					// try to save current frame's location and size (to have a predictable place
					// next time)
					theAppFrame.saveFrameLocationAndSize(theApplet.getAppletName());
				} else {
					// on 'No' do nothing => window will not be closed
					frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
				}
			}
		});

		// try to load the last frame location
		SVTrace.print(3, "Load application frame location");
		// True when a saved location and size were restored, so the frame already has its last
		// size.
		boolean frameLocationLoaded = theAppFrame.loadFrameLocationAndSize(theApplet.getAppletName());

		// finally we call the start-whatever routine of the applet-wrapper which
		// implicitly launches the applet.
		// we must be careful here because the alwaysOnTop option must already be set
		// correctly at this time!
		// initSize = !LastFrameSizeRestored, initial applet size = last frame size
		// since frame is already adjusted to it.
		SVTrace.print(3, "Init embedded applet (in application wrapper)");
		// If the saved size was restored, the wrapper gets initSize false and the frame's current
		// size. Otherwise it gets initSize true and a null size.
		SVAppletWrapper.main(
				theAppFrame,
				theApplet,
				cmdArguments,
				!frameLocationLoaded,
				false,
				(frameLocationLoaded ? theAppFrame.getSize() : null));

	}

	/**
	 * A static frame to escalate an applet to an own native application frame
	 */
	public static SVFrame theAppFrame = new SVFrame();

	/**
	 * An applet already created by the caller and which should run as an
	 * application inside the
	 * application frame
	 */
	public static SVApplet theApplet = null;

	/**
	 * The image icon set for the application frame
	 */
	public static SVImageIcon theAppFrameIcon = null;

	/**
	 * A flag which specifies whether the window should always be brought to top of
	 * all other windows
	 */
	public static boolean alwaysOnTop = false;

	/**
	 * A string array which stores the command line arguments passed to the
	 * application frame
	 */
	public static String[] cmdArguments = null;

}
