/*
 * A JFrame subclass that stores a frame's screen position and size as properties in a per-frame
 * file under the user's home directory and restores them. Instance methods only choose the file
 * path, either from the frame title or from a caller label, and then hand off to static helpers
 * that accept any JFrame. Those helpers read or write the keys FramePosX, FramePosY, FrameWidth
 * and FrameHeight through SVProperties. They return whether the file load or save succeeded, not
 * whether the values were applied.
 */
package com.raltarel.serverview.swing;

import com.raltarel.serverview.util.SVOperatingSystem;
import com.raltarel.serverview.util.SVProperties;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JFrame;

public class SVFrame extends JFrame
{
	private final static long serialVersionUID = 1L;

	public SVFrame() throws HeadlessException
	{
		super();
	}

	public SVFrame(GraphicsConfiguration gc)
	{
		super(gc);
	}

	public SVFrame(String title) throws HeadlessException
	{
		super(title);
	}

	public SVFrame(String title, GraphicsConfiguration gc)
	{
		super(title, gc);
	}

	/**
	 * Thin instance wrapper around the static version, so the frame should already have its final
	 * size when this is called.
	 */
	public void centerOnPrimaryScreen()
	{
		SVFrame.centerOnPrimaryScreen(this);
	}
	
	/**
	 * These four no-argument variants derive the file name from the title, so frames that share a
	 * title also share one file.
	 */
	public boolean loadFrameLocation()
	{
		return loadFrameLocation(this, createFrameUniquePropertyFilePath());
	}
	
	public boolean saveFrameLocation()
	{
		return saveFrameLocation(this, createFrameUniquePropertyFilePath());
	}
	
	public boolean loadFrameLocationAndSize()
	{
		return loadFrameLocationAndSize(this, createFrameUniquePropertyFilePath());
	}

	public boolean saveFrameLocationAndSize()
	{
		return saveFrameLocationAndSize(this, createFrameUniquePropertyFilePath());
	}

	/**
	 * These four label variants let the caller choose the file name, which is independent of the
	 * title.
	 */
	public boolean loadFrameLocation(String propFileLabel)
	{
		return loadFrameLocation(this, createUserDirPropertyPath(propFileLabel));
	}
	
	public boolean saveFrameLocation(String propFileLabel)
	{
		return saveFrameLocation(this, createUserDirPropertyPath(propFileLabel));
	}
	
	public boolean loadFrameLocationAndSize(String propFileLabel)
	{
		return loadFrameLocationAndSize(this, createUserDirPropertyPath(propFileLabel));
	}

	public boolean saveFrameLocationAndSize(String propFileLabel)
	{
		return saveFrameLocationAndSize(this, createUserDirPropertyPath(propFileLabel));
	}

	private String createUserDirPropertyPath(String propFileLabel)
	{
		String userHomeProperPath = SVOperatingSystem.getUserHomeDir();
		// A separator is appended only when it is missing, so a home path that already ends in one
		// does not produce a doubled separator.
		if( !userHomeProperPath.endsWith(File.separator) )
			userHomeProperPath += File.separator;
		// On Unix the property file is hidden
		if (SVOperatingSystem.isUnix())
			userHomeProperPath = userHomeProperPath + "." + propFileLabel + ".frame";
		else
			userHomeProperPath = userHomeProperPath + propFileLabel + ".frame";
		return userHomeProperPath;
	}

	private String createFrameUniquePropertyFilePath()
	{
		String frameTitle = this.getTitle();
		// An untitled frame falls back to the label "SVFrame", so all untitled frames share one
		// file.
		if( frameTitle.isEmpty() )
			frameTitle = "SVFrame";
		return createUserDirPropertyPath(frameTitle);
	}

	/**
	 * Centers on the default toolkit screen size and ignores any other monitors.
	 */
	public static void centerOnPrimaryScreen(JFrame f)
	{
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: a 1920x1080 screen and an 800x600 frame give x = 960 - 400 = 560 and y = 540 -
		// 300 = 240. A frame larger than the screen gets negative coordinates, and an unsized
		// frame of 0x0 puts its corner at the exact center.
		int x = d.width / 2 - f.getWidth() / 2;
		int y = d.height / 2 - f.getHeight() / 2;
		f.setLocation(x, y);
	}

	public static boolean loadFrameLocation(JFrame f, String filePath)
	{
		SVTrace.print(3, SVFrame.class.getName() + ".loadFrameLocation: "
						+ "Load frame location from \"" + filePath + "\"");
		SVProperties props = new SVProperties();
		boolean noFileError = SVProperties.loadPropertiesFromFile(props, filePath);
		if (noFileError)
		{
			// A missing key reads as "-1". A value that is not an integer makes Integer.valueOf
			// throw NumberFormatException, which propagates to the caller.
			int x = Integer.valueOf(props.getProperty("FramePosX", "-1"));
			int y = Integer.valueOf(props.getProperty("FramePosY", "-1"));
			SVTrace.print(2, SVFrame.class.getName() + ".loadFrameLocation: "
					+ "Loaded frame location: " + "X=" + x + " Y=" + y);
			// -1 acts as the "not stored" marker, so a saved coordinate of exactly -1 is also
			// skipped. If only one coordinate is missing, the location is left unchanged.
			if (x != -1 && y != -1)
			{
				f.setLocation(x, y);
			} else
			{
				SVTrace.print(3, SVFrame.class.getName() + ".loadFrameLocation: "
								+ "Illegal frame location ignored");
			}
		} else
		{
			SVTrace.print(2, SVFrame.class.getName() + ".loadFrameLocation: "
					+ "Failed to load frame location from \"" + filePath + "\"!");
		}
		return noFileError;
	}

	/**
	 * Builds a fresh property set that holds only the two position keys before passing it to
	 * SVProperties.
	 */
	public static boolean saveFrameLocation(JFrame f, String filePath)
	{
		SVProperties props = new SVProperties();
		props.setProperty("FramePosX", String.valueOf(f.getX()));
		props.setProperty("FramePosY", String.valueOf(f.getY()));
		SVTrace.print(3, SVFrame.class.getName() + ".saveFrameLocation: "
						+ "Save frame location: " + "X=" + f.getX() + " Y=" + f.getY()
						+ " to " + filePath);
		boolean noFileError = SVProperties.savePropertiesToFile(props, filePath);
		if (!noFileError)
			SVTrace.print(1, SVFrame.class.getName() + ".saveFrameLocation: "
							+ "Error! Failed to save frame location!");
		return noFileError;
	}
	
	/**
	 * Reads the same file format as the location loader but applies only the width and height
	 * keys, using the same -1 rule.
	 */
	public static boolean loadFrameSize(JFrame f, String filePath)
	{
		SVTrace.print(2, SVFrame.class.getName() + ".loadFrameSize: "
						+ "Load frame size from \"" + filePath + "\"");
		SVProperties props = new SVProperties();
		boolean noFileError = SVProperties.loadPropertiesFromFile(props, filePath);
		if (noFileError)
		{
			int w = Integer.valueOf(props.getProperty("FrameWidth", "-1"));
			int h = Integer.valueOf(props.getProperty("FrameHeight", "-1"));
			SVTrace.print(3, SVFrame.class.getName() + ".loadFrameSize: "
								+ "Loaded frame size: " + "Width=" + w + " Height=" + h);
			if (w != -1 && h != -1)
			{
				f.setSize(w, h);
			} else
			{
				SVTrace.print(3, SVFrame.class.getName() + ".loadFrameSize: "
								+ "Illegal frame size ignored");
			}
		} else
		{
			SVTrace.print(2, SVFrame.class.getName() + ".loadFrameSize: "
							+ "Failed to load frame size from \"" + filePath + "\"!");
		}
		return noFileError;
	}

	/**
	 * Stores only the width and height keys, taken from the frame's current size.
	 */
	public static boolean saveFrameSize(JFrame f, String filePath)
	{
		SVProperties props = new SVProperties();
		props.setProperty("FrameWidth", String.valueOf(f.getWidth()));
		props.setProperty("FrameHeight", String.valueOf(f.getHeight()));
		SVTrace.print(3, SVFrame.class.getName() + ".saveFrameSize: "
						+ "Save frame size: " + "Width=" + f.getWidth() + " Height=" + f.getHeight()
						+ " to " + filePath);
		boolean noFileError = SVProperties.savePropertiesToFile(props, filePath);
		if (!noFileError)
			SVTrace.print(1, SVFrame.class.getName() + ".saveFrameSize: "
								+ "Error! Failed to save frame size");
		return noFileError;
	}

	/**
	 * Loads the file once and applies position and size independently. A file that holds only one
	 * of the pairs still applies that pair.
	 */
	public static boolean loadFrameLocationAndSize(JFrame f, String filePath)
	{
		SVTrace.print(3, SVFrame.class.getName() + ".loadFrameLocationAndSize: "
						+ "Load frame location and size from \"" + filePath + "\"");
		SVProperties props = new SVProperties();
		boolean noFileError = SVProperties.loadPropertiesFromFile(props, filePath);
		if (noFileError)
		{
			int x = Integer.valueOf(props.getProperty("FramePosX", "-1"));
			int y = Integer.valueOf(props.getProperty("FramePosY", "-1"));
			SVTrace.print(2, SVFrame.class.getName() + ".loadFrameLocationAndSize: "
							+ "Loaded frame location: " + "X=" + x + " Y=" + y);
			if (x != -1 && y != -1)
			{
				f.setLocation(x, y);
			} else
			{
				SVTrace.print(3, SVFrame.class.getName() + ".loadFrameLocationAndSize: "
						+ "Illegal frame position ignored");
			}
			// These keys are read even when the position was rejected, so a valid size is still
			// applied.
			int w = Integer.valueOf(props.getProperty("FrameWidth", "-1"));
			int h = Integer.valueOf(props.getProperty("FrameHeight", "-1"));
			SVTrace.print(3, SVFrame.class.getName() + ".loadFrameLocationAndSize: "
					+ "Loaded frame size " + "Width=" + w + " Height=" + h);
			if (w != -1 && h != -1)
			{
				f.setSize(w, h);
			} else
			{
				SVTrace.print(3, SVFrame.class.getName() + ".loadFrameLocationAndSize: "
						+ "Illegal frame size ignored");
			}
		} else
		{
			SVTrace.print(2, SVFrame.class.getName() + ".loadFrameLocationAndSize: "
					+ "Failed to load frame location and size from \"" + filePath + "\"!");
		}
		// True as soon as the file loaded, even when both pairs were missing and nothing was
		// changed.
		return noFileError;
	}

	/**
	 * Writes all four keys in one file, which matches what loadFrameLocationAndSize expects.
	 */
	public static boolean saveFrameLocationAndSize(JFrame f, String filePath)
	{
		SVProperties props = new SVProperties();
		props.setProperty("FramePosX", String.valueOf(f.getX()));
		props.setProperty("FramePosY", String.valueOf(f.getY()));
		props.setProperty("FrameWidth", String.valueOf(f.getWidth()));
		props.setProperty("FrameHeight", String.valueOf(f.getHeight()));
		SVTrace.print(2, SVFrame.class.getName() + ".saveFrameLocationAndSize: "
				+ "Save frame: " + "X=" + f.getX() + " Y=" + f.getY() + " Width="
				+ f.getWidth() + " Height=" + f.getHeight() + " to " + filePath);
		boolean noFileError = SVProperties.savePropertiesToFile(props, filePath);
		if (!noFileError)
			SVTrace.print(1, SVFrame.class.getName() + ".saveFrameLocationAndSize: "
							+ "Error! Failed to save frame to " + filePath + "!");
		return noFileError;
	}

	/**
	 * Manual check: builds a titled frame and loads its location from the title-based file. The
	 * frame is never made visible.
	 */
	public static void main(String[] args)
	{
		SVFrame f = new SVFrame("Test Frame Application");
		f.loadFrameLocation();
	}
}
