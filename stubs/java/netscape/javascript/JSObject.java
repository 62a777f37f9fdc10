/*
 * Stand-in for the browser Java plug-in's netscape.javascript.JSObject.
 *
 * In a browser, the plug-in (the applet's host) handed the applet the JavaScript
 * window of the page around it. SCM runs in its own frame, with no browser page
 * around it, so getWindow answers as the plug-in did for such an applet: no window
 * (null), and callers take their "no browser window" path. The JDK's own
 * jdk.jsobject module is kept out of the build and the start command
 * (--limit-modules), so that this class is the one loaded.
 */
package netscape.javascript;

import java.applet.Applet;

public abstract class JSObject
{
	/**
	 * @param applet the applet
	 * @return the browser window around the applet: none here
	 */
	public static JSObject getWindow(Applet applet)
	{
		return null;
	}

	/**
	 * Evaluates a JavaScript expression in the window.
	 * @param s the expression
	 * @return its result
	 */
	public abstract Object eval(String s);
}
