package serverview.misc.devag.util;

import com.raltarel.serverview.swing.SVApplet;

/**
 * Class <CODE>Utils</CODE> holds small conversion helpers.
 */
public class Utils
{
    /**
     * Converts a String ("true", "false" or a number) to a boolean.
     * @param string String to convert
     * @return converted boolean
     */
    public static boolean stringToBoolean(String string)
    {
        return SVApplet.toBoolean(string);
    }
}
