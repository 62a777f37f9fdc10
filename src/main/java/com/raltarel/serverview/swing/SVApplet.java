package com.raltarel.serverview.swing;

import com.raltarel.serverview.util.SVIntl;
import com.raltarel.serverview.util.SVOperatingSystem;
import com.raltarel.serverview.util.SVTrace;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.text.html.parser.ParserDelegator;

import netscape.javascript.JSObject;

/**
 * Base class of a ServerView Java applet:
 * Implements basic applet functionality like loading resources, reading parameters.
 * A derived class must implement at least OnAppletInit() to initialize the GUI 
 */

public abstract class SVApplet extends JApplet
{
  protected final Dimension DEFAULT_WINDOWSIZE_APPLET = new Dimension(800,600);
  protected final Dimension DEFAULT_WINDOWSIZE_HELP   = new Dimension(800,600);
  protected final String    DEFAULT_WINDOWNAME_HELP   = "SVAppletHelp";

  protected Integer  m_DebugLevel = 0;
  protected String   m_DebugName = "SVAPPLET";
  protected String   m_AppletTitle = "<No title>";
  protected String   m_AppletDescription = "<No description>";

  protected boolean  m_InitializationPhase = true;

  public String m_ProgramClassName = "FUJITSU Software";
  public String m_ProgramName     = "<ServerView Java Applet>";
  protected String m_ProgramVersion   = "";
  protected String m_ProgramBuildDate = "";
  protected String m_ProgramManufacturer = "FUJITSU";
  protected String m_ProgramCopyright    = "(c) FUJITSU Technology Solutions 2014";

  // workaround: holds a ParserDelegator instantiated during applet initialization
  protected ParserDelegator m_ParserDelegatorWorkaround;

  public     String m_OverrideLanguage  = null;
  public     String m_OverrideTitle     = null;
  public     String m_OverrideLaF       = null;

  private    HashMap<String, SVAppletParameter> m_Parameters = new HashMap<String, SVAppletParameter>();

  private static final String MSG_DEBUG_NAME               = "SVAPPLET"; // do NOT localize!
  private static final String MSG_APPLICATION_MANUFACTURER = "FUJITSU"; // do NOT localize!
  private static final String MSG_APPLICATION_CLASSNAME    = "FUJITSU Software"; // do NOT localize!
  private static final String MSG_APPLICATION_NAME         = "<ServerView Java Applet>"; // do NOT localize!
  private static final String MSG_APPLICATION_TITLE        = "<No title>"; // do NOT localize!
  private static final String MSG_APPLICATION_DESCRIPTION  = "<No description>"; // do NOT localize!
  private static final String MSG_APPLICATION_COPYRIGHT    = "(c) FUJITSU Technology Solutions 2014";

  // for HTML help/JavaScript communication:
  private Dimension m_HtmlHelpWindowSize = DEFAULT_WINDOWSIZE_HELP;
  /**
   * The setter stores the Dimension reference as given, initially the same object as the default
   * constant.
   */
  private String    m_HtmlHelpWindowName = DEFAULT_WINDOWNAME_HELP;

  /**
   * Constructor: Initialize entity
   */
  public SVApplet()
  {
    // English is the default locale until a "lang" parameter overrides it during init().
    setAppletLocale(new Locale("en"));
  }

  public abstract String getDebugName();

  /**
   * Event handler for obtaining the PROGRAM NAME string,
   * this is called at applet start and allows to specify a applet-specific string
   * at runtime, not only at compile time.
   * @return Program name
   */
  public abstract String getAppletName();

  /**
   * Event handler for obtaining the PROGRAM TITLE string,
   * this is called at applet start and allows to specify a applet-specific string
   * at runtime, not only at compile time.
   * This title is used for the applet title bar
   * @return Program title
   */
  public abstract String getAppletTitle();

  /**
   * Event handler for obtaining the PROGRAM DESCRIPTION string,
   * this is called at applet start and allows to specify a applet-specific string
   * at runtime, not only at compile time.
   * This description is used for the applet's menu item
   * @return Program description
   */
  public abstract String getAppletDescription();

  /**
   * Event handler for obtaining the PARAMETERS from HTML file,
   * this is called at APPLET INIT and allows to add additional parameters
   * specified in HTML file
   */
  public void OnAppletGetParameters()
  {
  }

  /**
   * Event handler for obtaining Program/OEM info
   * this is called at applet start, thus versio info read from properties file
   * may be overwritten.
   */
  public void OnReadProgramProperties()
  {
  }
  
  /**
   * Event handler for APPLET INIT
   * this is called at applet start.
   * IMPORTANT: do NOT get any parameters from GUI inside (all javax.swing.JComponent objects)
   * since GUI is newly created in this event handler!
   */
  public abstract void OnAppletInit();
  
  /**
   * Applet start event handler
   * this is called when the applet is started.
   */
  public void OnAppletStart()
  {
  }

  /**
   * Applet stop event handler
   */
  public void OnAppletStop()
  {
  }

  /**
   * Applet destroy event handler
   */
  public void OnAppletDestroy()
  {
  }

  /**
   * Event handler for pressing the HELP KEY (F1)
   * By default, this displays the detailed help page
   */
  public boolean OnHelpKeyPressed()
  {
    return showHtmlHelpPage();
  }

  /**
   * Key PRESSED event callback function; this is an alternate way to
   * be notified about key strokes. (Alternate way is the use of key
   * bindings.) Event notification is done by key dispatcher (see class
   * SVAppletKeyEventDispatcher below) only.
   */
  public boolean OnKeyPressedEvent(KeyEvent event)
  {
     //override if needed...
     return false;
  }

  /**
   * Key RELEASED event callback function; this is an alternate way to
   * be notified about key strokes.
   */
  public boolean OnKeyReleasedEvent(KeyEvent event)
  {
     //override if needed
     return false;
  }

  /**
   * This is a call-back-function called from JavaScript only.
   * This must be a PUBLIC function and signature must be:
   * <CODE>public boolean showHelp()</CODE>
   * <BR><BR>
   * JavaScript can call this function like:
   * <CODE>document.embeds["svapplet-streaming"].showHelp();</CODE>
   */
  public boolean showHelp()
  {
    SVTrace.print(2, "## showHelp() called from JavaScript, launch HTML help page...");
    return showHtmlHelpPage();
  }

  /**
   * Set the Look&Feel to 'name'
   * @param name Name of Look&Feel (system, windows, metal, motif)
   */
  public static boolean setLookAndFeel(String name)
  {
    // Names are matched case-insensitively; any other name goes through unchanged. Name must not
    // be null.
    if (name.equalsIgnoreCase("system"))
    {
      return SVLookAndFeel.setSystemLookAndFeel();
    }
    else if (name.equalsIgnoreCase("windows"))
    {
      return SVLookAndFeel.setWindowsLookAndFeel();
    }
    else if (name.equalsIgnoreCase("metal"))
    {
      return SVLookAndFeel.setMetalLookAndFeel();
    }
    else if (name.equalsIgnoreCase("motif"))
    {
      return SVLookAndFeel.setMotifLookAndFeel();
    }

    return SVLookAndFeel.setLookAndFeel(name);
  }

// private class for parameters
  private class SVAppletParameter
  {
    String name;
    String type;
    String description;
    Object value;

    SVAppletParameter(String name,String type,String description,Object value)
    {
      this.name = name;
      this.type = type;
      this.description = description;
      this.value = value;
    }

    public String toString()
    {
      return "Parameter [" + name + "]: type=" + type + ", value=" + value + ", description=\"" + description + "\"";
    }
  }

  // ########### PUBLIC APPLET METHODS ###########

  /**
   * Read a specified parameter, has always to be done in APPLET INIT.
   * Parameters is checked, if it is not specified, null is returned.
   * @param name Name of parameter to be read
   * @param type Type of parameter to be read "String", "int" or "boolean"
   * @param description Meaning of parameter to be read
   * @return Object to be casted into its given type
   */
  protected Object registerAppletParameter(String name,String type,String description)
  {
    Object         value_object = null;
    String         value_string = getParameter(name);

    // if specified set value object
    if (value_string != null)
    {
      // An unknown type string leaves the value null, the same as an absent parameter.
      if (type.equalsIgnoreCase("String")) value_object = value_string;
      else if (type.equalsIgnoreCase("int")) value_object = (Integer)toInt(value_string);
      else if (type.equalsIgnoreCase("boolean")) value_object = (Boolean)toBoolean(value_string);
    }

    // check if parameter has already been registered
    SVAppletParameter parameter = m_Parameters.get(name);

    // Only the first registration of a name is traced; later ones replace type, description and
    // value silently.
    if (parameter == null)
    {
      // now values have been read from param string (with read HTML variable types),
      // put this into an object in a HashMap
      parameter = new SVAppletParameter(name,type,description,value_object);
      m_Parameters.put(name,parameter);

      String trace_string = "## Command line parameter: " + name;
      if (value_object != null) trace_string += " = \"" + value_string + "\"";

      SVTrace.print(1,trace_string);
    }
    // overwrite parameter in HashMap
    else
    {
      parameter.type = type;
      parameter.description = description;
      parameter.value = value_object;
    }

    // Null means the parameter is absent from the page or the type is unknown. An "int" that
    // cannot be parsed yields 0, not null.
    return value_object;
  }

  /**
   * Get a parameter at later stages.
   * A TRACE ERROR is sent if requested parameter has not been registered before by registerAppletParameter().
   * @param name Name of parameter to be read
   * @return Object to be casted into its given type
   */
  protected Object getAppletParameter(String name)
  {
    SVAppletParameter object = m_Parameters.get(name);

    if (object != null)
      return object.value;
    else
    {
      // Only unregistered names get this error; a registered but absent parameter silently returns
      // null.
      SVTrace.printError
          ("## ERROR in getAppletParameter(): The requested parameter \"" + name + "\" is nor registered!");
    }

    return null;
  }

  /**
   * Get a parameter at later stages.
   * PROGRAM TRACE is sent if parameter has not been registered, defaultValue is returned.
   * @param name Name of parameter to be read
   * @param defaultValue Default value that is returned if requested parameter has not been registered
   * @return Object to be casted into its given type
   */
  protected Object getAppletParameter(String name, Object defaultValue)
  {
    Object object = getAppletParameter(name);

    // The default applies both to unregistered names (after the error trace) and to registered
    // parameters that had no value.
    if (object != null)
    {
      return object;
    }
    else
    {
      return defaultValue;
    }
  }

  /**
   * Sets the window name used for the HTML help page when it is called from JavaScript.
   */
  public void setHtmlHelpWindowName(String windowName)
  {
    m_HtmlHelpWindowName = windowName;
  }

  /**
   * Returns the window name that is used for the HTML help page when it is called from JavaScript.
   */
  public String getHtmlHelpWindowName()
  {
    return m_HtmlHelpWindowName;
  }

  /**
   * Sets the window size used for the HTML help page when it is called from JavaScript.
   */
  public void setHtmlHelpWindowSize(Dimension size)
  {
    m_HtmlHelpWindowSize = size;
  }

  /**
   * Returns the window size that is used for the HTML help page when it is called from JavaScript.
   */
  public Dimension getHtmlHelpWindowSize()
  {
    return m_HtmlHelpWindowSize;
  }

  /**
   * Opens a new HTML window using JavaScript, url must be an absolute URL (i.e. it starts with http://). 
   */
  public boolean openNewBrowserWindow(String url, String windowName, Dimension windowSize,
          boolean doWithToolbars, boolean doWithStatusbar)
  {
    boolean ret_value = false;

    SVTrace.print
    (
      3, "openNewBrowserWindow (url=\"" + url +
           "\", windowName=\"" + windowName +
           "\", size=" + windowSize +
           ", withMenuToolbars=" + doWithToolbars +
           ", withStatusbar=" + doWithStatusbar
    );

    try
    {
      SVTrace.print(4, "openNewBrowserWindow(): instantiate JSObject...");
      JSObject browserWindow = JSObject.getWindow(SVApplet.this);

      if (browserWindow != null)
      {
        StringBuilder calledFunction = new StringBuilder();

        // "_blank" makes window.open create a new unnamed window each time. A named window is
        // reused by later calls with the same name.
        if (windowName == null)
        {
          windowName = "_blank";
        }

        calledFunction.append("window.open ('");
        // URL and window name are placed inside single-quoted JavaScript literals, hence the
        // escaping. A null URL is appended as the text null.
        calledFunction.append(escapeJavaScriptString(url));
        calledFunction.append("', ");
        calledFunction.append("'");
        calledFunction.append(escapeJavaScriptString(windowName));
        calledFunction.append("', '");

        if (windowSize != null)
        {
          calledFunction.append("width=");
          // Dimension.getWidth() returns a double, so Dimension(800,600) yields "width=800.0,
          // height=600.0," in the feature string.
          calledFunction.append(windowSize.getWidth());
          calledFunction.append(", height=");
          calledFunction.append(windowSize.getHeight());
          calledFunction.append(",");
        }

        if(doWithToolbars)
        {
          calledFunction.append("menubar=yes, toolbar=yes, ");
        }
        else
        {
          calledFunction.append("menubar=no, toolbar=no, ");
        }

        if(doWithStatusbar)
        {
          calledFunction.append("status=yes, ");
        }
        else
        {
          calledFunction.append("status=no, ");
        }

        calledFunction.append("resizable=yes, scrollbars=yes, dependent=yes')");

        SVTrace.print(3, "  call the applet window's JavaScript to open HTML help");
        SVTrace.print(3, "    JavaScript string: " + calledFunction);
        browserWindow.eval(calledFunction.toString());
        ret_value = true;
      }
      else
      {
        SVTrace.print(2,"openNewBrowserWindow(): ## WARNING! New window could not be opened because applet has no browser window!");
      }
    }
    catch (Error e)
    {
      // Errors are caught as well, so a failure to load or link the JSObject class only traces and
      // returns false.
      SVTrace.printError("## Error in openNewBrowserWindow() while calling JavaScript function window.open(): " + e);
    }
    catch (Exception e)
    {
      SVTrace.printError("## Exception in openNewBrowserWindow() while calling JavaScript function window.open(): " + e);
      e.printStackTrace();
    }

    SVTrace.print(4, "openNewBrowserWindow(): window open, success=" + ret_value);
    return ret_value;
  }

  /**
   *  Opens a new HTML window using JavaScript, url must be an absolute URL (i.e. it starts with http://).
   *  Default is to open the window WITHOUT any additional toolbar or status bar!
   */
  public boolean openNewBrowserWindow(String url)
  {
    return openNewBrowserWindow(url, null, null, false, false);
  }

  /**
   * Escapes backslashes and single quotes for use inside a single-quoted JavaScript string
   */
  private static String escapeJavaScriptString(String text)
  {
    if (text == null)
    {
      return null;
    }

    // Backslashes must be doubled before quotes are escaped; in the reverse order the backslash
    // added before each quote would be doubled again. Example: a'b\c becomes a\'b\\c.
    return text.replace("\\", "\\\\").replace("'", "\\'");
  }

  // ########### PUBLIC STATIC HELPER METHODS ###########

  /**
   * convert String to Integer (returns zero if string is null)
   *
   * @param  string  String to convert
   * @return converted int
   */
  public static int toInt(String string)
  {
    // Null and unparsable input both give 0, so 0 cannot distinguish "0" from bad input.
    int value = 0;

    try
    {
      if (string == null)
      {
        return value;
      }

      value = Integer.parseInt(string);
    }
    catch (NumberFormatException exp)
    {
      value = 0;
    }
    return value;
  }

  /**
   * convert String to Boolean
   *
   * @param  string  String to convert
   * @return converted Boolean
   */
  public static boolean toBoolean(String string)
  {
    boolean value = false;

    try
    {
      if (string == null)
      {
        return value;
      }

      // "true"/"false" match in any case. Otherwise any non-zero integer is true, so "2" is true
      // while "yes" and "abc" are false.
      if (string.equalsIgnoreCase("true")) value = true;
      else if (string.equalsIgnoreCase("false")) value = false;
      else
      {
        if (toInt(string) != 0) value = true;
        else value = false;
      }
    }
    catch (NumberFormatException exp)
    {
      value = false;
    }
    return value;
  }

  // ########### APPLET STUFF ###########

  /**
   * This is called before GUI is built, so do NOT get any informations from
   * components in here.
   * Instead, overwrite OnAppletInit() that is called from EDT (Event Dispatch Thread)
   * when GUI is already built.
   */
  @Override
  public final void init()
  {
    // run the initialization in the EDT and wait until it is finished,
    // so that OnAppletInit() is executed in a well-defined sequence

    try
    {
      // The whole start-up sequence runs on the EDT, and init() blocks until it is done.
      // Exceptions thrown inside run() reach the catch below wrapped by invokeAndWait. In that
      // case m_InitializationPhase stays true and the key dispatcher is not installed.
      EventQueue.invokeAndWait
      (
        new Runnable()
        {
          @Override
          public void run()
          {
            m_InitializationPhase = true;

            // get debug name and program name which is defined in derived class

            m_DebugName       = getDebugName();
            // The names must be set before parameters are read: getAppletParameters() traces with
            // m_DebugName and m_AppletTitle.
            m_ProgramName     = getAppletName();
            m_AppletTitle     = getAppletTitle();
            m_AppletDescription = getAppletDescription();

            // workaround: instantiate ParserDelegator during initialization

            m_ParserDelegatorWorkaround = new ParserDelegator();

            // read parameters and set up trace options
            getAppletParameters();

            // read version properties from manifest/version file
            readProgramVersionProperties();

            // set the look and feel (default or from "LaF" parameter)
            if (null == m_OverrideLaF)
            {
              // The Look&Feel is installed before colors, strings and OnAppletInit(), so all
              // components built by the subclass pick it up.
              SVLookAndFeel.setServerViewLookAndFeel();
            }
            else
            {
              setLookAndFeel(m_OverrideLaF);
            }

            // installing object colors
            SVUIColors.installColors();
            SVUIStrings.installStrings();

            // print Java system properties
            if (m_DebugLevel >= 4)
            {
              SVTrace.print(4, "\n---------------------------------------------------------------");
              SVTrace.print(4, "Printing Java system properties:");

              try
              {
                System.getProperties().list(System.out);
              }
              catch (Exception exp)
              {
                SVTrace.print(4, "## Exception while getting system properties: " + exp);
              }

              SVTrace.print(4, "---------------------------------------------------------------\n");
            }

            // PRINT VERSION AND TERMINATE?
            if (getAppletParameter("version") != null || getAppletParameter("-version") != null)
            {
              // Any value for "version" or "-version" ends the whole JVM here, before
              // OnAppletInit() builds the GUI.
              SVTrace.print(2, "init(): \"version\" parameter detected, print applet info to console and terminate");
              System.out.println("");
              System.out.println(getAppletInfo());
              System.exit(0);
            }

            // INIT DERIVED CLASS AND BUILD GUI COMPONENTS
            OnAppletInit();

            // KEY EVENT DISPATCHER
            KeyboardFocusManager keyboard_manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
            // A dispatcher is added each time init() runs; it sees key events of the whole
            // application, not only of this applet.
            keyboard_manager.addKeyEventDispatcher(new SVAppletKeyEventDispatcher());

            // Stays true for the whole of OnAppletInit(), so subclasses can tell start-up changes
            // from user actions.
            m_InitializationPhase = false;
          }
        }
      );
    }
    catch (Exception e)
    {
      SVTrace.printError("## Exception while initializing applet: " + e);
      e.printStackTrace();
    }
  }

  // ########### APPLET METHODS ###########

  /**
   * Applet STARTED event as per applet spec
   */
  @Override
  public final void start()
  {
    SVTrace.print(1, "");
    SVTrace.print(1, "\n### Applet START ###");
    // Start runs the base first and then the hook; stop and destroy call their hooks before the
    // base class.
    super.start();
    OnAppletStart();
  }

  /**
   * Applet STOP event as per applet spec
   */
  @Override
  public final void stop()
  {
    SVTrace.print(1, "");
    SVTrace.print(1, "### Applet STOP ###");

    OnAppletStop();

    super.stop();

    SVTrace.print(1, "################# Applet stopped #################" + "\n");
  }

  /**
   * Applet destruction event as per applet spec
   */
  @Override
  public final void destroy()
  {
    SVTrace.print(1, "");
    SVTrace.print(1, "### Applet DESTROY ###");

    OnAppletDestroy();

    super.destroy();
  }

  /**
   * get applet parameters; is a method required by applet spec
   */
  @Override
  public final String[][] getParameterInfo()
  {
    // Rows are {name, type, description} in HashMap order, not in registration order.
    Collection<SVAppletParameter> values = m_Parameters.values();
    Iterator<SVAppletParameter>   iter   = values.iterator();
    String                      ret[][] = new String[values.size()][3];
    int                           idx    = 0;

    while (iter.hasNext())
    {
      SVAppletParameter parameter   = iter.next();
      String            parameter_s[] = new String[3];
      parameter_s[0] = parameter.name;
      parameter_s[1] = parameter.type;
      parameter_s[2] = parameter.description;
      ret[idx++] = parameter_s;
    }

    return ret;
  }

  /**
   * Return build date string of program (info read
   * from manifest or version resource file)
   */
  public String getAppletBuildDate()
  {
    return m_ProgramBuildDate;
  }

  /**
   * Return version string of program (info read
   * from manifest or version resource file)
   */
  public String getAppletVersion()
  {
    return m_ProgramVersion;
  }

  /**
   * Return copyright string of program (info read
   * from manifest or version resource file)
   */
  public String getAppletCopyright()
  {
    return m_ProgramCopyright;
  }

  /**
   * Return vendor string of program (info read
   * from manifest or version resource file)
   */
  public String getAppletVendor()
  {
    return m_ProgramManufacturer;
  }

  /**
   * Return information about the applet as per applet spec;
   * thus, this function overwrites an empty Java function. It is called
   * from the browser's menu ("About Applet") and also when a version
   * is detected during applet startup.
   */
  @Override
  public String getAppletInfo()
  {
    // Three layouts: version with build date, version only, or neither. A build date without a
    // version is not shown.
    if (getAppletVersion().length() == 0 || getAppletBuildDate().length() == 0)
    {
      if (getAppletVersion().length() != 0)
      {
        return m_ProgramName
               + "\n"
               + "\n" + "Version:      " + getAppletVersion()
               + "\n" + "Manufacturer: " + getAppletVendor()
               + "\n" + "Copyright:    " + getAppletCopyright();
      }
      else
      {
        return m_ProgramName
               + "\n"
               + "\n" + "Manufacturer: " + getAppletVendor()
               + "\n" + "Copyright:    " + getAppletCopyright();
      }
    }
    else
    {
      return m_ProgramName
             + "\n"
             + "\n" + "Version:      " + getAppletVersion()
             + "\n" + "Build date:   " + getAppletBuildDate()
             + "\n" + "Manufacturer: " + getAppletVendor()
             + "\n" + "Copyright:    " + getAppletCopyright();
    }
  }

  /**
   * This converts the text information about the applet from getAppletInfo()
   * to HTML, replacing all & by &amp;, all < by &lt;, all > by &gt; and all
   * newlines \n by HTML newline <br>
   */
  public String getAppletInfoHtml()
  {
    // "&" must be replaced first, or the "&" of the entities added for < and > would be escaped
    // again. Example: "A<B & C" becomes "A&lt;B &amp; C". These characters are not special in
    // regular expressions, so replaceAll treats them literally.
    return "<html><body>"
           + getAppletInfo().replaceAll("&", "&amp;")
                            .replaceAll("<", "&lt;")
                            .replaceAll(">", "&gt;")
                            .replaceAll("\n", "<br>")
           + "</body></html>";
  }

  /**
   * Get the applet's code base as string
   */
  public static String getAppletCodeBase(SVApplet app, URL codeBase)
  {
    StringBuilder codeUrlString = new StringBuilder();

    if (codeBase != null)
    {
      if (codeBase.getProtocol().equalsIgnoreCase("file"))
      {
        // A file URL with an empty path is taken as running as a stand-alone application, not in a
        // browser.
        if (codeBase.getPath().isEmpty())
        {
          // Running as local app: use the location of the code source
          SVTrace.print(4, "getAppletCodeBase():   Running as local app");
          String jarPath = app.getClass().getProtectionDomain().getCodeSource().getLocation().toString();

          // A class directory location is used whole; only its trailing slash is removed below.
          if (jarPath.contains("/build/classes/")) // running from build classes directory
          {
            codeUrlString.append(jarPath);
          }
          else // running as jar
          {
            // Drops the last path component, the jar file name. "file:/opt/app/sv.jar" becomes
            // "file:/opt/app/" here and "file:/opt/app" after the slash is removed.
            String[] jarComps = jarPath.split("\\/");
            for (int indx = 0; indx < jarComps.length - 1; indx++)
            {
              codeUrlString.append(jarComps[indx]);
              codeUrlString.append("/");
            }
            SVTrace.print(4, "getAppletCodeBase():   Local app jar path:" + codeUrlString);
          }
        }
        else // Running as local applet
        {
          SVTrace.print(4, "getAppletCodeBase():   Running as local applet");
          codeUrlString.append(codeBase.toString());
        }
      }
      else // Running as remote applet
      {
        SVTrace.print(4, "getAppletCodeBase():   Running as remote applet");
        codeUrlString.append(codeBase.toString());
      }
    }

    // remove terminating '/' if required
    if (codeUrlString.toString().endsWith("/"))
    {
      // Callers can append "/" + name. A null code base gives "".
      codeUrlString.deleteCharAt(codeUrlString.length() - 1);
    }

    SVTrace.print(3, "getAppletCodeBase(): code base = " + codeUrlString);
    return codeUrlString.toString();
  }

  /**
   * Get the applet's code base as string; codeBase can be overwritten for some cases
   */
  public static String getAppletCodeBase(SVApplet app, String codeBase)
  {
    String rc = "";

    try
    {
      // A malformed code base string yields "" with no trace.
      URL url = new URL(codeBase);
      rc = getAppletCodeBase(app, url);
    }
    catch (MalformedURLException exp)
    {
    }

    return rc;
  }

  /**
   * Get the applet's code base as string
   */
  public static String getAppletCodeBase(SVApplet app)
  {
    return getAppletCodeBase(app, app.getCodeBase());
  }

  /**
   * Get the applet's code base as string
   */
  public String getAppletCodeBase()
  {
    return getAppletCodeBase(this);
  }

  /**
   * Returns true if the applet is executed local
   */
  public boolean isExecutedLocal()
  {
    // True only for the "file" protocol; a null code base counts as remote.
    URL   codeBase = getCodeBase();
    boolean rc       = false;

    if (codeBase != null)
    {
      if (codeBase.getProtocol().equalsIgnoreCase("file"))
      {
        rc = true;
      }
    }

    return rc;
  }

  /**
   * Show the HTML help page using a popup browser window
   * (not done if the help URL is a "file:" URL)
   */
  public boolean showHtmlHelpPage()
  {
    return showHtmlHelpPage(null, null, null);
  }

  /**
   * Show the HTML help page using a popup browser window
   * (not done if the help URL is a "file:" URL)
   * @param url the help page to be displayed
   */
  public boolean showHtmlHelpPage(String url)
  {
    return showHtmlHelpPage(url, null, null);
  }

  /**
   * Show the HTML help page using a popup browser window
   * (not done if the help URL is a "file:" URL)
   * @param url the help page to be displayed<BR>
   * @param windowSize absolute or relative window size
   * @param windowName name of popup window
   *
   * NOTE: If url is NULL, the url returned from getHtmlHelpWindowUrl is used.
   */
  public boolean showHtmlHelpPage(String url, Dimension windowSize, String windowName)
  {
    // either use specified url or use help URL specified by child class
    if (url == null)
    {
      url = getHtmlHelpWindowUrl();
    }

    // True means a help URL existed, not that a window opened. File URLs are only traced, and the
    // result of openNewBrowserWindow is ignored.
    if (url != null)
    {
      // browser is not shown if this is NULL
      SVTrace.print(3, "Help URL = " + url);

      // if no window length or size is specified use the default value definition (defined in this class)
      if (windowSize == null)
      {
        windowSize = getHtmlHelpWindowSize();
      }

      if (windowName == null)
      {
        windowName = getHtmlHelpWindowName(); // full qualified help window name
      }

      // create a (plain) JavaScript window if application is not running as local applet
      if (!url.startsWith("file:"))
      {
        SVTrace.print(3, "Call browser to create popup window, name=" + windowName + ", size=" + windowSize);
        openNewBrowserWindow(url, windowName, windowSize, false, false);
      }
      else
      {
        SVTrace.printError("## Help not called when running as local applet or as a debug version!");
      }

      // return true if HTML page shall be displayed
      return true;
    }

    SVTrace.print(2, "## WARNING! Callback function getHtmlHelpUrl() not implemented - showHtmlHelpPage() cannot call help window!");
    return false;
  }

  protected String getHtmlHelpWindowUrl()
  {
    // Subclasses override this to enable help. With null, F1 and showHelp() return false and open
    // nothing.
    return null;
  }

  /**
   * Get class path
   * @return String class path
   */
  public String getClassPath()
  {
    return getClassPath(".");
  }

  /**
   * Get class path with given separator
   * @param separator e.g. . or /
   * @return String class path with given separator
   */
  public String getClassPath(String separator)
  {
    // Uses the runtime subclass, not SVApplet. "com.a.b.MyApplet" gives "com.a.b", or "com/a/b"
    // with "/". A class in the default package gives "".
    String[]      classesPath = getClass().getName().split("\\.");
    StringBuilder builder     = new StringBuilder();

    for (int indx = 0; indx < classesPath.length - 1; indx++)
    {
      if (indx > 0)
      {
        builder.append(separator);
      }

      builder.append(classesPath[indx]);
    }

    return builder.toString();
  }

  /**
   * Read a resource bundle; if isLocal is set, the bundle is first looked up
   * by its plain name, else (or if that fails) relative to the package of
   * this class.
   *
   * @param  resourceName    Resource name relative to class path of package
   * @param  locale          get locale info from this
   * @param  isLocal         try to load the bundle by its plain name first
   * @return loaded resource bundle, NULL if failed
   */
  public ResourceBundle getExternalResourceBundle(String resourceName, Locale locale, boolean isLocal)
  {
    ResourceBundle bundle = null;

    if (isLocal)
    {
      try
      {
        // default ResourceBundle lookup order:
        //
        // baseName + "_" + language1 + "_" + country1 + "_" + variant1 + ".properties"
        // baseName + "_" + language1 + "_" + country1 + ".properties"
        // baseName + "_" + language1 + ".properties"
        // baseName + "_" + defaultLanguage + "_" + defaultCountry + "_" + defaultVariant + ".properties"
        // baseName + "_" + defaultLanguage + "_" + defaultCountry + ".properties"
        // baseName + "_" + defaultLanguage + ".properties"
        // baseName + ".properties"

        SVTrace.print(3, "  load external resource bundle \"" + resourceName + "\"...");
        // getBundle throws MissingResourceException when nothing matches; that is caught, and the
        // package-relative lookup is tried next.
        bundle = ResourceBundle.getBundle(resourceName, locale);
        SVTrace.print(3, "    bundle available, use this");
      }
      catch (Exception exp)
      {
        SVTrace.print(3, "  external bundle not available, try using internal bundle...");
      }
    }

    // if not loaded yet, use internal resource bundle
    if (bundle == null)
    {
      try
      {
        // Example: resource "Messages" in subclass package com.a.b becomes "com/a/b/Messages".
        String qualifiedResourceName = getClassPath("/") + "/" + resourceName;
        SVTrace.print(3, "  load internal resource bundle \"" + qualifiedResourceName + "\"...");
        bundle = ResourceBundle.getBundle(qualifiedResourceName, locale);
        SVTrace.print(3, "    bundle available, use this...");
      }
      catch (Exception exp)
      {
        SVTrace.print(3, "  internal bundle not available, give up :-(");
      }
    }

    return bundle;
  }

  
  /**
   * This calls a JavaScript function of this applet's name
   * @param functionName Name of JavaScript function including parameters
   * @param parameters List of parameters hold in an array of Objects
   */
  public Object callJavascriptFunction(String functionName, Object[] parameters)
  {
    Object        ret_obj        = null;

    try
    {
      JSObject browserWindow  = JSObject.getWindow(SVApplet.this);

      if (browserWindow != null)
      {
        StringBuilder calledFunction = new StringBuilder();

        calledFunction.append(functionName);
        calledFunction.append("(");

        if (parameters != null)
          for (int indx=0; indx<parameters.length; indx++)
          {
            if (indx > 0)
              calledFunction.append(",");
            calledFunction.append("'");
            // Every argument is passed as a quoted JavaScript string, whatever its Java type. For
            // example ("f", {"a", 1}) evaluates f('a','1'). A null element throws inside the try,
            // so the call returns null.
            calledFunction.append(escapeJavaScriptString(parameters[indx].toString()));
            calledFunction.append("'");
          }

        calledFunction.append(")");

        SVTrace.print(2, "Call the applet window's JavaScript function " + calledFunction);
        // Returns whatever the browser's eval yields; null also means no window or a failure.
        ret_obj = browserWindow.eval(calledFunction.toString());
        SVTrace.print(2, "return from JavaScript function, return value = " + ret_obj);
      }
      else
      {
        SVTrace.print(2,"callJavascriptFunction(): ## WARNING! Function could not be opened because applet has no browser window!");
      }
    }
    catch (Exception e)
    {
      SVTrace.printError("## Exception in callJavascriptFunction() while calling JavaScript function: " + e);
    }

    return ret_obj;
  }

  /**
   * This calls a JavaScript function of this applet's name
   * @param functionName Name of JavaScript function including parameters
   * @param parameter Single parameter value
   */
  public Object callJavascriptFunction(String functionName, Object parameter)
  {
    // Wraps the single value, so a null argument becomes a one-element array and the call returns
    // null.
    Object[]      parameters = new Object[1];

    parameters[0] = parameter;

    return callJavascriptFunction(functionName, parameters);
  }

  /**
   * This calls a JavaScript function of this applet's name
   * @param functionName Name of JavaScript function
   */
  public Object callJavascriptFunction(String functionName)
  {
    // The cast selects the array overload; with no parameters the call is just "functionName()".
    return callJavascriptFunction(functionName, (Object[]) null);
  }

  /**
   * Get applet parameters of this base class
   */
  private void getAppletParameters()
  {
    // init trace level of this program
    SVTrace.setTraceLevel(0);

    // REGISTER PARAMETERS HERE
    registerAppletParameter("debuglevel",      "int",     "Specify level for debug message output (to the Java Console)");
    // The trace level is forced to 0 and the debug parameters are registered first. The remaining
    // registrations and traces are then filtered by the level given in "debuglevel".
    registerAppletParameter("debugtimestamp",  "boolean", "Add time stamp to each line of the debug message output");
    registerAppletParameter("debugdatestamp",  "boolean", "Add date to each line of the debug message output");
    registerAppletParameter("debugthreadname", "boolean", "Adds the thread name to the debug message output");

    // get values of most important parameters to set debug level to valid values
    Integer dbgLevelOverride = (Integer) getAppletParameter("debuglevel");

    // An absent or non-numeric "debuglevel" keeps level 0; toInt turns "abc" into 0.
    if (dbgLevelOverride != null) m_DebugLevel    = dbgLevelOverride;

    Boolean dbgShowTime       = (Boolean) getAppletParameter("debugtimestamp");
    Boolean dbgShowDate       = (Boolean) getAppletParameter("debugdatestamp");
    Boolean dbgShowThreadName = (Boolean) getAppletParameter("debugthreadname");

    // now set debug trace options
    SVTrace.setTraceLevel(m_DebugLevel); // now set debug trace level

    if (m_DebugName != null) SVTrace.setDescriptionString(m_DebugName); // set debug name

    if (dbgShowTime != null) SVTrace.setShowTime(dbgShowTime); // Show time?

    if (dbgShowDate != null) SVTrace.setShowDate(dbgShowDate); // Show date?

    if (dbgShowThreadName != null) SVTrace.setShowThread(dbgShowThreadName);

    SVTrace.print(1, "\n### Applet INIT ###\n");

    // print out trace header if debug level is sufficient
    if (m_DebugLevel >= 2) SVTrace.printHeader();

    // print out levels of trace coming from parameters previously
    if (dbgLevelOverride != null) SVTrace.print(2, "## Command line parameter: debuglevel = " + m_DebugLevel);

    if (dbgShowTime != null) SVTrace.print(2, "## Command line parameter: debugtimestamp = " + SVTrace.isShowTime());

    if (dbgShowDate != null) SVTrace.print(2, "## Command line parameter: debugdatestamp = " + SVTrace.isShowDate());

    // REGISTER OTHER PARAMETERS HERE
    registerAppletParameter("lang",    "String", "Override language; specify ISO language code ('de', en', ...)");
    registerAppletParameter("title",   "String", "Override the program title");
    // Both spellings are registered so that init() can test either one with getAppletParameter()
    // without an error trace.
    registerAppletParameter("-version","String", "Print the applet's version information to console and terminate");
    registerAppletParameter("version", "String", "Alias to \"-version\" parameter");
    registerAppletParameter("LaF",     "String", "Java LaF (Look and feel) class name used for applet GUI");

    m_OverrideLanguage = (String) getAppletParameter("lang");

    if (m_OverrideLanguage != null)
    {
      SVTrace.print(1, " - override language  (taken from command line argument) to \"" + m_OverrideLanguage + "\"");
      // An unknown language code falls back to the current default locale. That is English unless
      // setting the default in the constructor was denied.
      Locale locale = SVIntl.iso639LanguageCodeToLocale(m_OverrideLanguage);

      if (null == locale) { locale = Locale.getDefault(); }

      setAppletLocale(locale);
      // Bundles registered earlier were loaded with the old default locale and are reloaded for
      // the new one.
      SVIntl.getInstance().reloadRegisteredResourceBundles(locale);
    }

    m_OverrideTitle    = (String) getAppletParameter("title");
    m_OverrideLaF      = (String) getAppletParameter("LaF");

    // Runs after the base parameters, so subclasses can read "lang", "title" and "LaF" here.
    OnAppletGetParameters();

    SVTrace.print(1, "\n################# Start applet \"" + m_AppletTitle + "\" #################\n");
    SVTrace.print(1, "Debug trace level = " + SVTrace.getTraceLevel() + "\n");
  }

  /**
   *  Reads name and version info from build manifest and properties files
   */
  private void readProgramVersionProperties()
  {
    // Order of precedence, lowest first: built-in constants, package manifest, version.properties
    // (non-empty values only), oem.properties (any key present). Resource paths are relative to
    // the package of the runtime class, not of this base class.
    m_ProgramName     = getAppletName();
    m_ProgramManufacturer = MSG_APPLICATION_MANUFACTURER;
    m_ProgramCopyright   = MSG_APPLICATION_COPYRIGHT;

    // first, try to read from build manifest
    Package pkg = Package.getPackage(getClassPath());

    // The package name is derived from the runtime subclass; a null result just skips the manifest
    // step.
    if (pkg != null) 
    {
      SVTrace.print(3, "Check manifest version properties in package: \"" + pkg.getName() + "\"...");
      readManifestVersionProperties(pkg);
    }
    else
    {
      SVTrace.print(2, "Package \"" + getClassPath() + "\" not found!");
    }

    // try to read version properties
    SVTrace.print(3, "Check version properties in file \"version.properties\"...");
    // The same Properties object is reused for "oem.properties" below, so keys loaded here stay in
    // it. If that second file loads, any key it lacks is read again from these values, and this
    // time an empty value is applied too, because only null is skipped there.
    Properties versionProperties = new Properties();

    try
    {
      // load properties from resource file
      versionProperties.load(getClass().getResourceAsStream("resources/version.properties"));

      String name = versionProperties.getProperty("name", "");

      if (!name.isEmpty())
      {
        m_ProgramName = name;
      }

      String version = versionProperties.getProperty("version", "");

      if (!version.isEmpty())
      {
        m_ProgramVersion = version;
      }

      String builddate = versionProperties.getProperty("builddate", "");

      if (!builddate.isEmpty())
      {
        m_ProgramBuildDate = builddate;
      }

      String manufacturer = versionProperties.getProperty("manufacturer", "");

      if (!manufacturer.isEmpty())
      {
        m_ProgramManufacturer = manufacturer;
      }

      String copyright = versionProperties.getProperty("copyright", MSG_APPLICATION_COPYRIGHT);
      m_ProgramCopyright = copyright;

      // The hook runs only when version.properties loaded. Values it sets can still be overridden
      // by oem.properties afterwards.
      OnReadProgramProperties();
    }
    catch (Exception exp)
    {
      SVTrace.print(3, "Version properties file not available!\n");
    }

    // try to read vendor properties
    SVTrace.print(3, "Check version properties in file \"oem.properties\"...");

    try
    {
      // Loading merges into the existing entries. Any key present after the merge overrides the
      // version.properties and manifest values, even when it is empty. A missing resource gives a
      // null stream, and Properties.load then throws; that is caught and everything read so far is
      // kept.
      versionProperties.load
        (getClass().getResourceAsStream("resources/oem.properties"));

      String name = versionProperties.getProperty("name", null);

      if (name != null)
      {
        m_ProgramName = name;
      }

      String version = versionProperties.getProperty("version", null);

      if (version != null)
      {
        m_ProgramVersion = version;
      }

      String builddate = versionProperties.getProperty("builddate", null);

      if (builddate != null)
      {
        m_ProgramBuildDate = builddate;
      }

      String manufacturer = versionProperties.getProperty("manufacturer", null);

      if (manufacturer != null)
      {
        m_ProgramManufacturer = manufacturer;
        // An OEM file that sets an empty manufacturer also clears the public program class name.
        if (m_ProgramManufacturer.isEmpty()) m_ProgramClassName = "";
      }

      String copyright = versionProperties.getProperty("copyright", null);

      if (copyright != null)
      {
        m_ProgramCopyright = copyright;
      }
    }
    catch (Exception exp)
    {
      SVTrace.print(3, "OEM properties file \"oem.properties\" not available!\n");
    }

    SVTrace.print(1, "");
    SVTrace.print(1, getAppletInfo()+"\n");
  }

  /**
   *  Reads name and version info from build manifest
   */
  private boolean readManifestVersionProperties(Package package_p)
  {
    boolean version_found = false;

    // first, try to read vendor name (defined in manifest)
    SVTrace.print(4, "Check manifest for \"Implementation-Vendor\":");
    // Each manifest attribute overrides the built-in value only when present.
    String manufacturer = package_p.getImplementationVendor();

    if (manufacturer != null)
    {
      SVTrace.print(4, "  \"Implementation-Vendor\" =  \"" + manufacturer + "\"");
      m_ProgramManufacturer = manufacturer;
    }
    else
    {
      SVTrace.print(4, "  \"Implementation-Vendor\" not set");
    }

    // then, try to read program name (defined in manifest)
    SVTrace.print(4, "Check manifest for \"Implementation-Title\":");
    String name = package_p.getImplementationTitle();

    if (name != null)
    {
      SVTrace.print(4, "  \"Implementation-Title\" =  \"" + name + "\"");
      m_ProgramName = name;
    }
    else
    {
      SVTrace.print(4, "  \"Implementation-Title\" not set");
    }

    // then, try to read version (defined in manifest)
    SVTrace.print(4, "Check manifest for \"Implementation-Version\":");
    String version = package_p.getImplementationVersion();

    if (version != null)
    {
      SVTrace.print(4, "  \"Implementation-Version\" = \"" + version + "\"");
      version_found = true;

      // Splits at either parenthesis. For example "7.10 (B123)" gives ["7.10 ", "B123"], so
      // version is "7.10" and build date is "B123". Any other shape, such as no parentheses or
      // text after ")", gives a part count other than 2, and the whole string is used for both
      // fields.
      String version_parts[] = version.split("[\\(\\)]");

      if (version_parts.length == 2)
      {
        m_ProgramVersion   = version_parts[0].trim();
        m_ProgramBuildDate = version_parts[1].trim();
      }
      else
      {
        m_ProgramVersion   = version;
        m_ProgramBuildDate = version;
      }
    }
    else
    {
      SVTrace.print(4, "  \"Implementation-Version\" not set");
    }

    return version_found;
  }

  /**
   * Set default Locale for JAVA application.
   */
  private boolean setAppletLocale(Locale locale)
  {
    try
    {
      // This changes the default locale of the whole JVM, not just this applet; under a security
      // manager it may be denied.
      Locale.setDefault(locale);
      return true;
    }
    catch (java.lang.SecurityException exp)
    {
      SVTrace.print(1, "Error setting new JAVA default locale " + locale + " ! Permission denied!");
    }
    catch (Exception exp)
    {
      SVTrace.print(1, "## Exception during Locale.setDefault(): " + exp);
    }
    return false;
  }

  /*
   * Method to detect a JDialog parent, needed to handle F1
   */
  private JDialog isDlg(Component dlg_parent)
  {
    JDialog dlg = null;

    // Searches ancestors only; the component itself is never tested. Returns the nearest JDialog,
    // or null at the top of the hierarchy.
    if (dlg_parent.getParent() instanceof JDialog)
    {
      dlg = (JDialog) dlg_parent.getParent();
    }

    if (null == dlg && dlg_parent.getParent() != null)
    {
      dlg = isDlg(dlg_parent.getParent());
    }

    return dlg;
  }
  
  /** 
  * Tells if this JAVA application is currently running on a Windows Platform! 
  * @deprecated Use {@link SVOperatingSystem#isWindows() }
  * @return true => Windows OS detected / false => other OS detected
  */  
  @Deprecated
  public static boolean isWindowsPlatform()
  {
    return SVOperatingSystem.isWindows();
  }
  
  /**
   * Returning true from dispatchKeyEvent consumes the event, so the focus manager does not deliver
   * it further. KEY_TYPED events are never passed to the hooks.
   */
  private class SVAppletKeyEventDispatcher implements KeyEventDispatcher
  {
    /**
     * Dispatch KEY EVENT to swing components only
     * (i.e. when SmartComponents are involved, they are noticed before)
     * @param event current key event
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
      // A handled F1 press is consumed, but its release is still passed to OnKeyReleasedEvent.
      boolean ret = false;

      // check if event is PRESSED
      if (event.getID() == KeyEvent.KEY_PRESSED)
      {
        // check parent dialog
        JDialog dlg = null;

        if (event.getSource() instanceof Component)
        {
          dlg = isDlg((Component) event.getSource());
        }

        // when F1 key is pressed
        if (event.getKeyCode() == KeyEvent.VK_F1)
        {
          // Returning false leaves F1 to the dialog's own handling instead of the applet help.
          if (dlg != null) ret = false; // inside a dialog: no context sensitive help
          else
          {
            SVTrace.print(2, "## F1 pressed - call context sensitive help page");
            ret = OnHelpKeyPressed();
          }
        }
        else
        {
          ret = OnKeyPressedEvent(event);
        }
      }
      // if event is RELEASED
      else if (event.getID() == KeyEvent.KEY_RELEASED)
      {
        ret = OnKeyReleasedEvent(event);
      }

      return ret;
    }
  }
}
// SVApplet
