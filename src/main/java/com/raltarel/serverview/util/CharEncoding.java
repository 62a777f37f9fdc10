/*
 * Works out once which charset the server uses and caches its name in a static field for every
 * later call. The name comes from a DBCodePage entry in a common.js-style source, read from a file
 * or fetched from /ServerView/common.js on the server. If that entry is empty or cannot be turned
 * into a known charset, the fallback is Cp1252 when a ServerOSVersion value seen earlier starts
 * with "5", and UTF-8 otherwise. encode uses the cached name to URL-encode strings with %20 in
 * place of '+', and escapes a few characters by hand if encoding fails. All diagnostics are
 * written to a print stream that callers can replace.
 */
package com.raltarel.serverview.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public class CharEncoding {

    /**
     * Set on the first successful lookup or fallback; the public lookups return it without reading
     * again while it is non-null.
     */
    private static String charsetName = null;
    /**
     * Filled in as a side effect of parsing and read only by setDefaultHostCharset, so it lasts
     * across calls.
     */
    private static String ServerOSVersion = "";
    private static PrintStream LFPrntStream = System.out;

    //
    // Get DBCodePage value (and remember ServerOSVersion) from a common.js style source
    //

    private static String getCodepage(InputStreamReader inputStreamReader)
    {
        try {
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StreamTokenizer streamTokenizer = new StreamTokenizer(bufferedReader);

            //
            // Initialize the tokenizer
            //

            streamTokenizer.whitespaceChars(0, '/');
            // Characters 0 to '/' and ':' to '@' act as separators, which also covers ';' and
            // newlines. quoteChar and ordinaryChar have to come after these calls because '"' and
            // '=' fall inside those ranges and would otherwise be whitespace.
            streamTokenizer.whitespaceChars(':', '@');
            streamTokenizer.quoteChar('\"');
            streamTokenizer.ordinaryChar('=');  // ReservedWord = "value".
            // Makes each line end produce TT_EOL, which resets the key and value state so one
            // line's key never applies to the next line.
            streamTokenizer.eolIsSignificant(true);

            //
            // Look for the value of DBCodePage
            //

            boolean afterEqualSign = false;
            String ReservedWord = "";
            int MaxLoop = 2;
            // A line such as DBCodePage = "932"; gives the word DBCodePage, then '=', then a
            // quoted token whose sval "932" is returned.
            while (streamTokenizer.ttype != StreamTokenizer.TT_EOF && MaxLoop > 0) {
            switch (streamTokenizer.nextToken()) {
            case StreamTokenizer.TT_WORD:
                // Once past '=', an unquoted word drops into the quote case and is used as the
                // value, so DBCodePage = UTF8 returns "UTF8"; numbers such as an unquoted 932 come
                // back as TT_NUMBER and are ignored.
                if (!afterEqualSign) {
                    ReservedWord = streamTokenizer.sval;
                    break;
                }
            case '\"':
                if (ReservedWord.equals("DBCodePage"))
                    return streamTokenizer.sval;
                // The server version is stored, but scanning continues looking for DBCodePage.
                if (ReservedWord.equals("ServerOSVersion"))
                    ServerOSVersion = streamTokenizer.sval;
                break;
            case '=':
                afterEqualSign = true;
                break;
            case StreamTokenizer.TT_EOL:
                afterEqualSign = false;
                ReservedWord = "";
                break;
            default:
                break;
            }
            }
  
            // Returning "" means the source was read to the end without a DBCodePage value; null
            // means reading threw.
            return "";
        } catch (Exception e) {
            e.printStackTrace(LFPrntStream);
        }
        // Reached only when reading failed
        return null;
    }

    //
    // Determine host charset from a reader
    //

    private static String hostCharset(InputStreamReader inputStreamReader)
    {
        // If charsetName hasn't been determined, check the given source
        if(charsetName == null) {
            try {
                String codepage = getCodepage(inputStreamReader);
                if (codepage != null) {
                    // An empty code page, meaning no entry was found, gives UTF-8 directly.
                    if (codepage.length() == 0) {
                        charsetName = "UTF-8";
                    } else {
                        charsetName = codepage;
                        // Charset.forName throws when the name is not supported, so a value such
                        // as "1252" is tried as given, then as "Cp1252", then as "MS1252".
                        try {
                            Charset.forName(charsetName);
                        } catch (Exception e) {
                            charsetName = "Cp"+codepage;
                            try {
                                Charset.forName(charsetName);
                            } catch (Exception e1) {
                                charsetName = "MS"+codepage;
                                try {
                                    Charset.forName(charsetName);
                                } catch (Exception e2) {
                                    LFPrntStream.println(e2);
                                    // All three names failed, so the default chosen below is used.
                                    charsetName = null;
                                }
                            }
                        }
                    }
                    if (charsetName != null) {
                        LFPrntStream.println("DBCodePage="+codepage+", charsetName="+charsetName);
                        return charsetName;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace(LFPrntStream);
            }
            // Reached when reading failed or no candidate name was accepted.
            setDefaultHostCharset();
        }
        return charsetName;
    }

    //
    // Set default host charset
    //

    private static String setDefaultHostCharset()
    {
        // Depends on ServerOSVersion having been parsed earlier; if it was not, the empty string
        // leads to UTF-8.
        if (ServerOSVersion.startsWith("5")) {
            charsetName = "Cp1252";
        } else {
            // Default host charset to UTF-8
            charsetName = "UTF-8";
        }
        LFPrntStream.println("Can't determine DBCodePage. Using charsetName="+charsetName);
        return charsetName;
    }

    //
    // Get default host charset from a file
    //

    public synchronized static String hostCharset(String filename)
    {
        try {
            // The file is decoded with the platform default charset, which is enough for the ASCII
            // keys and quotes being looked for.
            return hostCharset(new InputStreamReader(new FileInputStream(filename)));
        } catch (Exception e) {
            e.printStackTrace(LFPrntStream);
        }
        return setDefaultHostCharset();
    }

    //
    // Get default host charset from codebase
    //

    public synchronized static String hostCharset(URL codebase)
    {
        if(charsetName == null) {
            // Checks the cache first so that no connection is opened once a name is known; a URL
            // with no explicit port passes -1, which makes the URL use the protocol's default
            // port.
            return hostCharset(codebase.getProtocol(), codebase.getHost(), codebase.getPort());
        } else {
            return charsetName;
        }
    }

    //
    // Get default host charset from ServerView/common.js
    //

    public synchronized static String hostCharset(String protocol, String host, int port)
    {
        // If charsetName hasn't been determined, check the server's common.js
        if(charsetName == null) {
            try {
                // Any IOException, for example an unreachable host, is logged in short form and
                // leads to the default charset.
                InputStream inputStream = new URL(protocol, host, port, "/ServerView/common.js").openConnection().getInputStream();
                return hostCharset(new InputStreamReader(inputStream));
            } catch (IOException e) {
                LFPrntStream.println("error: "+e);
            } catch (Exception e) {
                e.printStackTrace(LFPrntStream);
            }
            setDefaultHostCharset();
        }
        return charsetName;
    }
    
    //
    // Get URL Encoder
    //

    public static String encode(String str, URL codebase) {
        // ensure + is not used
        // escape # in the fallback encoding
        try {
            // URLEncoder writes a space as '+' and a literal '+' as %2B, so every '+' in the
            // result stands for a space.
            String result = URLEncoder.encode(str, hostCharset(codebase));
            int i = 0;
            char[] cArray = result.toCharArray();
            int count = 0;
            for (i = 0; i < cArray.length; i++) {
                if (cArray[i] == '+') {
                    count++;
                 }
             }
            if (count == 0) return result;
            // Each '+' grows from one character to three, so "a b" becomes "a+b" and then "a%20b"
            // in a buffer of length 3 + 2.
            StringBuffer sb = new StringBuffer(cArray.length+(2*count));
            for (i = 0; i < cArray.length; i++) {
                if (cArray[i] == '+') {
                    sb.append("%20");
                 } else {
                    sb.append(cArray[i]);
                 }
             }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace(LFPrntStream);
            int i = 0;
            // Reached when the lookup or the encoding throws; only space, '/' and '#' are escaped,
            // and every other character is copied unchanged.
            char[] cArray = str.toCharArray();
            int count = 0;
            for (i = 0; i < cArray.length; i++) {
                if (cArray[i] == ' ' || cArray[i] == '%' || cArray[i] == '/' | cArray[i] == '#') {
                    count++;
                }
            }
            if (count == 0) return str;
            StringBuffer sb = new StringBuffer(cArray.length+(2*count));
            for (i = 0; i < cArray.length; i++) {
                switch (cArray[i]) {
                case ' ':
                    sb.append("%20");
                    break;
                case '/':
                    sb.append("%2F");
                    break;
                case '#':
                    sb.append("%23");
                    break;
                default:
                    sb.append(cArray[i]);
                    break;
                }
            }
            return sb.toString();
        }
    }

    //
    // Getter and setter for Log File Print Stream
    //

    public static PrintStream getLFPrntStream() {
        return LFPrntStream;
    }
    /**
     * Replaces the stream for all later messages from every method of the class.
     */
    public static void setLFPrntStream(PrintStream LFPrntStream) {
        CharEncoding.LFPrntStream = LFPrntStream;
    }
}
