package com.raltarel.serverview.swing;

import com.raltarel.serverview.util.SVTrace;

import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Class <CODE>SVLookAndFeel</CODE> sets and installs the look and feels
 * used by the ServerView applications.
 */
public class SVLookAndFeel
{
	private static final String WINDOWS_LAF = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
	private static final String MOTIF_LAF = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";

	/**
	 * Sets the ServerView default look and feel: the system's one.
	 * @return true if it was set
	 */
	public static boolean setServerViewLookAndFeel()
	{
		return setSystemLookAndFeel();
	}

	public static boolean setSystemLookAndFeel()
	{
		return setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	}

	public static boolean setWindowsLookAndFeel()
	{
		return setLookAndFeel(WINDOWS_LAF);
	}

	public static boolean setMetalLookAndFeel()
	{
		return setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
	}

	public static boolean setMotifLookAndFeel()
	{
		return setLookAndFeel(MOTIF_LAF);
	}

	/**
	 * Sets the look and feel of the given class name.
	 * @param className class name of the look and feel
	 * @return true if it was set
	 */
	public static boolean setLookAndFeel(String className)
	{
		try
		{
			UIManager.setLookAndFeel(className);
			return true;
		}
		catch (Exception e)
		{
			SVTrace.print(1, "SVLookAndFeel.setLookAndFeel(" + className + ") failed: " + e);
			return false;
		}
	}

	/**
	 * @return true if the current look and feel is the Windows one
	 */
	public static boolean isWindowsLookAndFeel()
	{
		return UIManager.getLookAndFeel().getClass().getName().startsWith(WINDOWS_LAF);
	}

	/**
	 * @return true if a Windows XP (or later) visual theme is active
	 */
	public static boolean isActiveWindowsTheme()
	{
		return Boolean.TRUE.equals(Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive"));
	}

	public static void installWindowsLookAndFeel(JFrame frame)
	{
		install(WINDOWS_LAF, frame);
	}

	public static void installMetalLookAndFeel(JFrame frame)
	{
		install(UIManager.getCrossPlatformLookAndFeelClassName(), frame);
	}

	public static void installMotifLookAndFeel(JFrame frame)
	{
		install(MOTIF_LAF, frame);
	}

	public static void installSystemLookAndFeel(JFrame frame)
	{
		install(UIManager.getSystemLookAndFeelClassName(), frame);
	}

	// sets the look and feel and updates the frame's components with it
	private static void install(String className, JFrame frame)
	{
		if (setLookAndFeel(className))
		{
			SVUIColors.installColors();
			SwingUtilities.updateComponentTreeUI(frame);
		}
	}
}
