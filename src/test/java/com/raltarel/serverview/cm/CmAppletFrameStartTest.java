package com.raltarel.serverview.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.raltarel.serverview.swing.SVApplet;
import com.raltarel.serverview.swing.SVFrame;
import com.raltarel.serverview.swing.dialogs.SVLoginDialog;
import com.raltarel.serverview.util.SVImageIcon;
import com.raltarel.serverview.util.ScciClientSingleton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import scsstub.TestScs;

/**
 * SCM started as CmAppletFrame starts it: SVAppletFrame hosts CmAppletLocal through
 * SVAppletWrapper, which serves the command line as applet parameters and a local code base;
 * the applet connects to the host's SCS, asks for the login in its own dialog and loads the
 * pages of the server's model. Closing the frame asks first and keeps its place for the next run.
 */
public class CmAppletFrameStartTest
{
	@Test
	public void startsWithTheCommandLineLogsInAndLoadsThePagesOfTheServer() throws Exception
	{
		// A fresh home folder per test, so no saved frame place from another run is read and
		// nothing is written to the real home.
		System.setProperty("user.home", Files.createTempDirectory("scm-home").toString());
		TestScs.start("secured.properties");	// login admin/secret
		ScciClientSingleton.getInstance().setLoginData("", "", "");	// no login yet, as at the program's start
		CmAppletLocal applet = start("HOST=127.0.0.3", "debuglevel=1", "debugnossl=true");	// parameter names are case-insensitive

		assertSame(SVAppletFrame.theAppFrame, SwingUtilities.getWindowAncestor(applet));
		assertTrue(SVAppletFrame.theAppFrame.getTitle().startsWith("ServerView Configuration Manager"));
		// local code base: the folder of the classes' folder (or of the jar)
		File classes = new File(CmAppletLocal.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// getAppletCodeBase has no trailing slash, while a folder's URI ends in one.
		assertEquals(classes.getParentFile().toURI().toString(), SVApplet.getAppletCodeBase(applet) + "/");
		assertTrue(applet.isExecutedLocal());

		// SCM's login dialog, answered as the user does: user name (the top field), password, OK
		JButton ok = waitFor(() -> button("OK"));
		SVLoginDialog login = (SVLoginDialog)SwingUtilities.getWindowAncestor(ok);
		SwingUtilities.invokeAndWait(() -> {
			JPasswordField password = findAll(login, JPasswordField.class).get(0);
			password.setText("secret");
			// JPasswordField is a JTextField too, so it is filtered out. The user name field is
			// the remaining text field nearest the top.
			findAll(login, JTextField.class).stream().filter(f -> f != password).min(Comparator.comparingInt(Component::getY)).get().setText("admin");
			ok.doClick();
		});
		// the start page shows the model; the user goes on with it
		JComboBox<?> model = named(applet, "cbbModelSelection");
		// Wait until the combo box is showing and holds the server's model.
		waitFor(() -> model.isShowing() && "PRIMERGY TX150 S5".equals(model.getSelectedItem()) ? model : null);
		SwingUtilities.invokeAndWait(() -> applet.OnSystemChoiceCompleted());
		// the model's pages, loaded while the progress dialog (Cancel) shows: the boot watchdog is on (E001.40.0=01)
		JCheckBox enabled = named(applet, "chkBootWatchdogActivate");
		waitFor(() -> enabled.isSelected() && button("Cancel") == null ? enabled : null);
		SVAppletFrame.theAppFrame.dispose();
	}

	@Test
	public void asksBeforeExitAndComesBackWhereTheFrameWasLeft() throws Exception
	{
		System.setProperty("user.home", Files.createTempDirectory("scm-home").toString());
		SVAppletFrame.theAppFrame = new SVFrame();	// a new run of the program
		start("host=0.0.0.0");	// no server to connect to
		SVFrame frame = SVAppletFrame.theAppFrame;
		SwingUtilities.invokeAndWait(() -> frame.setBounds(123, 45, 700, 500));
		// the X server has moved the frame (no window manager: its own configure events come back late)
		waitFor(() -> new Point(123, 45).equals(frame.getLocationOnScreen()) && frame.getX() == 123 ? frame : null);

		// the close as the frame's listeners get it; the frame's own close operation then is System.exit
		FutureTask<Void> closing = new FutureTask<Void>(() -> {
			for (WindowListener listener : frame.getWindowListeners())
				listener.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		}, null);
		// invokeLater rather than invokeAndWait: the close asks its question in a dialog, and this
		// thread must stay free to click Yes while the listeners are still running.
		SwingUtilities.invokeLater(closing);
		JButton yes = waitFor(() -> button("Yes"));
		SwingUtilities.invokeAndWait(() -> yes.doClick());
		// The listeners have returned once the task completes; wait 10 seconds at most.
		closing.get(10, TimeUnit.SECONDS);
		frame.dispose();

		SVAppletFrame.theAppFrame = new SVFrame();	// the next run
		start("host=0.0.0.0");
		// the X server's configure events of the new frame come late under load: wait for them, not a fixed time
		Rectangle left = new Rectangle(123, 45, 700, 500);
		waitFor(() -> left.equals(SVAppletFrame.theAppFrame.getBounds()) ? left : null);
		assertEquals(left, SVAppletFrame.theAppFrame.getBounds());
		SVAppletFrame.theAppFrame.dispose();
	}

	/** Starts SCM as CmAppletFrame.main does */
	private static CmAppletLocal start(String... args)
	{
		CmAppletLocal applet = new CmAppletLocal();
		// init comes before startApplication, as in CmAppletFrame.main.
		SVAppletFrame.init(args, applet, new SVImageIcon(CmAppletFrame.class.getResource("images/favicon_sv.gif")));
		SVAppletFrame.startApplication();
		return applet;
	}

	/** Waits up to 30 seconds for the probe to find something */
	static <T> T waitFor(Callable<T> probe) throws Exception
	{
		// 150 tries 200 ms apart make up the 30 seconds. A probe that returns null means not yet.
		for (int i = 0; i < 150; i++)
		{
			T found = probe.call();
			if (found != null)
				return found;
			Thread.sleep(200);
		}
		throw new AssertionError("not shown within 30 seconds");
	}

	/** The button with that text showing in a window, or null */
	static JButton button(String text)
	{
		// Only showing buttons count, so a hidden dialog still listed by Window.getWindows does
		// not match.
		for (Window window : Window.getWindows())
			for (JButton button : findAll(window, JButton.class))
				if (button.isShowing() && text.equals(button.getText()))
					return button;
		return null;
	}

	@SuppressWarnings("unchecked")
	static <T extends Component> T named(Container root, String name)
	{
		// Throws NoSuchElementException when no component has the name. If several match, any one
		// of them may be returned.
		return (T)findAll(root, Component.class).stream().filter(c -> name.equals(c.getName())).findAny().get();
	}

	static <T> List<T> findAll(Container root, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// Depth first, a parent before its children. Matching containers are searched too, so
		// nested matches are all returned.
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(findAll((Container) c, type));
		}
		return found;
	}
}
