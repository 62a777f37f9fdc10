package com.raltarel.serverview.swing;

import com.raltarel.serverview.util.SVTrace;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import javax.swing.WindowConstants;

/**
 * Class <CODE>SVAppletWrapper</CODE> runs an SVApplet as an application:
 * it puts the applet into a frame, serves the applet's parameters from the
 * name=value command line arguments and calls init() and start() as a
 * browser would.
 */
public class SVAppletWrapper implements AppletStub
{
	private static final Dimension DEFAULT_SIZE = new Dimension(1000, 800);

	private final SVApplet m_Applet;
	private final HashMap<String, String> m_Parameters = new HashMap<String, String>();
	private URL m_CodeBase;

	private SVAppletWrapper(SVApplet applet, String[] args)
	{
		m_Applet = applet;
		for (String arg : args)
		{
			int index = arg.indexOf('=');
			if (index > 0)
			{
				String value = arg.substring(index + 1);
				if (value.indexOf('"') >= 0)
					value = value.substring(0, value.indexOf('"'));
				m_Parameters.put(arg.substring(0, index).toLowerCase(), value);
			}
		}
		try
		{
			// a "file:" code base without path: SVApplet takes the jar's or classes' folder
			m_CodeBase = new URL("file", "", "");
		}
		catch (MalformedURLException e)
		{
			SVTrace.printError("## SVAppletWrapper: " + e);
		}
	}

	/**
	 * Runs the applet in the given frame.
	 * @param frame the application frame
	 * @param applet the applet
	 * @param args name=value arguments, served as applet parameters
	 * @param initSize true: size the frame to <CODE>size</CODE> (or a default size) and center it
	 * @param exitOnClose true: the program ends when the frame is closed
	 * @param size initial applet size, may be null
	 */
	public static void main(SVFrame frame, SVApplet applet, String[] args, boolean initSize, boolean exitOnClose, Dimension size)
	{
		SVAppletWrapper wrapper = new SVAppletWrapper(applet, args);
		applet.setStub(wrapper);
		if (exitOnClose)
			frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet, BorderLayout.CENTER);
		if (size != null)
			applet.setSize(size);
		if (initSize)
		{
			frame.setSize(size != null ? size : DEFAULT_SIZE);
			frame.centerOnPrimaryScreen();
		}
		frame.validate();
		frame.setVisible(true);
		wrapper.startApplet();
	}

	/**
	 * Runs the applet in a new frame that ends the program when it is closed.
	 * @param applet the applet
	 * @param title the frame title
	 * @param args name=value arguments, served as applet parameters
	 * @param size initial frame size
	 * @param icon the frame icon
	 */
	public static void main(SVApplet applet, String title, String[] args, Dimension size, Image icon)
	{
		SVFrame frame = new SVFrame(title);
		frame.setIconImage(icon);
		main(frame, applet, args, true, true, size);
	}

	// init() waits on the event thread, so it runs in a thread of its own when called from there
	private void startApplet()
	{
		Runnable starter = new Runnable()
		{
			public void run()
			{
				m_Applet.init();
				m_Applet.start();
			}
		};
		if (EventQueue.isDispatchThread())
			new Thread(starter, "SVAppletWrapper").start();
		else
			starter.run();
	}

	public boolean isActive()
	{
		return true;
	}

	public URL getDocumentBase()
	{
		try
		{
			return new URL(SVApplet.getAppletCodeBase(m_Applet, m_CodeBase) + "/");
		}
		catch (MalformedURLException e)
		{
			return m_CodeBase;
		}
	}

	public URL getCodeBase()
	{
		return m_CodeBase;
	}

	public String getParameter(String name)
	{
		return m_Parameters.get(name.toLowerCase());
	}

	public AppletContext getAppletContext()
	{
		return null;
	}

	public void appletResize(int width, int height)
	{
		m_Applet.setSize(width, height);
	}
}
