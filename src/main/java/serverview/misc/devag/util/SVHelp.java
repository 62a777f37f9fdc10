package serverview.misc.devag.util;

import com.raltarel.serverview.util.SVTrace;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * SVHelp class for URL creating and invoking browser 
 */
public class SVHelp
{
    /**
     * These static values are shared by the whole process. They are also the fallbacks used when
     * the reference-key bundle yields empty entries.
     */
    private static String BasePath = "help";
    private static String StartPage = "Index.htm";
    private static ResourceBundle RefKeys = null;
    
    private SVHelp()
    {
    }
    
    /**
     * set the ResourceBundle for HTML page reference keys
     * 
     * @param resourceBundle navigation key resource bundle
     */
    public static void setHtmlPageRefKeys( ResourceBundle resourceBundle )
    {
        RefKeys = resourceBundle;
    }

    /**
     * get the current start page of the help
     * 
     * @return the start page name of the help
     */
    public static String getStartPage()
    { 
        return StartPage;
    }
    
    /**
     * set the start page of the help
     * 
     * @param startPage name 
     */
    public static void setStartPage(String startPage)
    {
        StartPage = startPage;
    }
    
    /**
     * get the current base path of the help
     * 
     * @return the base path of the help
     */
    public static String getBasePath()
    { 
        return BasePath;
    }
    
    /**
     * set the base path of the help
     * 
     * @param basePath name 
     */
    public static void setBasePath(String basePath)
    {
        BasePath = basePath;
    }
    
    /**
     * opens a browser the given relative URL path
     * 
     * @param uri the URL to search for 
     * @return true if the URL is valid and the browser could opened, otherwise false
     */
    public static boolean browseHtmlPage(URI uri)
    {
        boolean retval = false;

        // Desktop.browse throws UnsupportedOperationException when BROWSE is not supported, so
        // both checks come first. In a headless runtime isDesktopSupported() is false.
        if ( Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported( Desktop.Action.BROWSE ) )
        {
            Desktop desktop = Desktop.getDesktop();

            if ( desktop != null )
            {
                SVTrace.print( 3, "Call browser with URL: " + uri.toString() ) ;
                try
                {
                    // An IOException, for example when no browser can be launched, is logged and
                    // reported as false.
                    desktop.browse( uri );
                    retval = true;
                }
                catch (IOException ex) 
                {
                    SVTrace.print( 1, "Call browser: Could not found URL: " + uri.toString() + " (" + ex.toString() + ")" );
                }
            }
        }
        else
        {
            SVTrace.print( 1, "Error desktop not supported" );
        }

        return retval;
    }
    
    /**
     * opens a browser for the given relative URL path
     * 
     * @param uriString the URL to search for
     * @return true if the URL is valid and the browser could opened, otherwise false
     */
    public static boolean browseHtmlPage(String uriString)
    {
        boolean retval = false;
        try 
        {
            // A syntax error is logged and reported as false. A null string makes the URI
            // constructor throw NullPointerException instead.
            retval = browseHtmlPage( new URI( uriString ) );
        } 
        catch (URISyntaxException ex) 
        {
            SVTrace.print( 1, "Error! Syntax error in URI: " + uriString + " (" + ex.toString() + ")" );
        }
        return retval;
    }
    
    /**
     * opens a browser with the given help topic path
     * 
     * @param helpRootPath the root path which is prepended to the help topic path
     * @param helpTopicPath relative help  topic path
     * @return true if the URL is valid and the browser could opened, otherwise false
     */
    public static boolean showHelpTopic(String helpRootPath, String helpTopicPath)
    {
        SVTrace.print(2, "Help topic path = " + helpTopicPath);

        // This is plain concatenation with no separator added. The root must end with one if
        // needed, for example "file:/opt/" + "help/de_DE/Index.htm".
        StringBuilder basePath = new StringBuilder(helpRootPath);
        basePath.append(helpTopicPath);
        return browseHtmlPage(basePath.toString());
    }
    
    /**
     * opens a browser with the given help topic reference key entry
     * 
     * @param helpRootPath the root path which is prepended to the help topic path
     * @param keyName relative help  topic path
     * @return true if the URL is valid and the browser could opened, otherwise false
     */
    public static boolean showHelpTopicByRefKey(String helpRootPath, String keyName)
    {
        boolean retval = false;
        if ( RefKeys != null )
        {
            // This lookup is outside the try. A bundle without "HelpBasePath" throws
            // MissingResourceException to the caller.
            String helpBasePath = RefKeys.getString("HelpBasePath");
            String helpPagePath = "";
            try
            {
                // A missing page key falls back to the start page instead of failing.
                helpPagePath = RefKeys.getString(keyName);
                SVTrace.print( 3, "getHtmlHelpWindowUrl():   context for page "
                                + keyName + " = " + helpPagePath );
            }
            catch ( Exception e )
            {
                SVTrace.print( 3, "getHtmlHelpWindowUrl():   no context defined for page "
                                + "\"" + keyName + "\" use default page" );
                helpPagePath= SVHelp.getStartPage();
            }

            // use default values if available
            if (helpBasePath.isEmpty())
                helpBasePath = SVHelp.getBasePath();
            // The empty checks also cover bundle entries that exist but are blank.
            if (helpPagePath.isEmpty())
                helpPagePath = SVHelp.getStartPage();
            
            Locale locale =  Locale.getDefault();
            retval = SVHelp.showHelpTopic(helpRootPath, buildHelpTopicPath(helpBasePath, helpPagePath, locale));
            
            // try default english version if the given did not exist
            if ( !retval  && !(  "en".equals(locale.toString()) ) )
            {
                // The retry runs only when the first browse call returned false. It compares
                // Locale.toString(), so "en_US" also gets an "en" retry.
                retval = SVHelp.showHelpTopic(helpRootPath, buildHelpTopicPath(helpBasePath, helpPagePath, new Locale("en")));
            }
        }
        return retval;
    }
    
    /**
     * opens a browser for the start page
     * 
     * @param helpRootPath the root path which is prepended to the help topic path
     * @return true if the URL is valid and the browser could opened, otherwise false
     */
    public static boolean showHelpStartPage(String helpRootPath)
    {
        // This uses the static base path, not the bundle value, and has no English retry.
        return SVHelp.showHelpTopic(helpRootPath, SVHelp.buildHelpTopicPath(SVHelp.getBasePath(), SVHelp.getStartPage()));
    }
    
    /**
     * creates a help topic path.
     * - appends base path + '/' + locale + '/' + helpRelativePath
     * 
     * @param helpBasePath the base path
     * @param helpRelativePath the relative path
     * @param locale the locales
     * @return the string representation of the help topic path
     */
    public static  String buildHelpTopicPath(String helpBasePath, String helpRelativePath, Locale locale)
    { 
        StringBuilder helpString = new StringBuilder(helpBasePath);
        // Example: ("help", "Index.htm", de_DE) gives "help/de_DE/Index.htm". A base of "help/"
        // gives the same result. A locale whose toString() is empty produces "help//Index.htm".
        if (!helpString.toString().endsWith("/"))
            helpString.append("/");
        helpString.append(locale.toString()).append("/");
        helpString.append(helpRelativePath);
        return  helpString.toString();
    }
    
    /**
     * creates a help topic path with default locale.
     * - appends base path + '/' + locale + '/' + helpRelativePath
     * 
     * @param helpBasePath the base path
     * @param helpRelativePath the relative path
     * @return the string representation of the help topic path
     */
    public static String buildHelpTopicPath( String helpBasePath, String helpRelativePath )
    {
        return buildHelpTopicPath(helpBasePath, helpRelativePath, Locale.getDefault() );
    }
} // class SVHelp
