/*
 * Holds fixed query-string fragments (Show, Set, New and Delete actions, element, value, list and
 * sort parameters) and reply markers used to build request URLs and read replies, plus helpers for
 * reply lines and URL text. CheckAnswer and CheckAnswerShort may read further lines from the
 * reader they are given, so callers must pass the reader they are reading from. The encoding
 * helpers keep no state.
 */
package com.raltarel.serverview.util;

import java.awt.Color;
import java.io.BufferedReader;
import java.net.URLEncoder;

public class SVAllgemein {

	public final Color petrol = new Color(153,204,190);
	
	public final String appl = "/DBAsciiAccess";
	public final String impath = "&Profile=&DBAccess=ASCII&Viewing=-1&Action=Show&ThisApplication=";
	public final String impath_set = "&Profile=&DBAccess=ASCII&Viewing=-1&Action=Set&ThisApplication=";
	public final String impath_new = "&Profile=&DBAccess=ASCII&Viewing=-1&Action=New&ThisApplication=";
	public final String impath_del = "&Profile=&DBAccess=ASCII&Viewing=-1&Action=Delete&ThisApplication=";
	public final String Body = "DBAsciiAccessBody";
	public final String DB = "&DBElement=";
	public final String Value = "&DBValue=";
	public final String List = "&DBList=snism&UserValue=&DBTableList=";
	public final String List2 = "&DBList=snism&DBTableList=";
	public final String User = "&DBList=snism&UserValue=";
	public final String Table = "&DBTableList=";
	public final String Sort = "&Sorting=";
	public final String Description = "Description";
	public final String CrLf = "%2C%2C";
	public final String answer = "<!";
	public final String CGI = "CGIDirectory";
	public final String Suffix = "AppSuffix";
	public final String Application = "Application";
	public final String MM = "$802B$802B";
	public final String NM = "$800D$800A";

	
	/**
	 * Returns true when the line contains "<!". If that line has no ">", lines are read and
	 * dropped up to and including the first one with ">", or to end of stream; read errors are
	 * printed and ignored. An empty line also returns true. For example, "<!-- a" followed by "b
	 * -->" consumes the second line.
	 */
	public boolean CheckAnswer (String test_str, BufferedReader InReader)
	{	
			if (-1 != test_str.indexOf( answer)){
				if (-1 != test_str.indexOf( ">")){
					return true;}

				else{
					try{
						// skip lines up to the closing ">"
						String test = null;
				       	while ( null != (test = InReader.readLine()))
		    		   	if (-1 != test.indexOf( ">")) {
		    	   		break;}
					} catch ( Exception e2) {
						e2.printStackTrace(); 
					}
					return true;

				}
			}
			if (0 == test_str.compareTo("")){
				return true;
			}
			return false;
		  }
	/**
	 * Works like CheckAnswer, except that an empty line returns false. After the closing line it
	 * also reads and drops one more line, even when the loop stopped at end of stream.
	 */
	public boolean CheckAnswerShort (String test_str, BufferedReader InReader)
	{	
			if (-1 != test_str.indexOf( answer)){
				if (-1 != test_str.indexOf( ">")){
					return true;}

				else{
					try{
						// skip lines up to the closing ">" and one more line
						String test = null;
				       	while ( null != (test = InReader.readLine()))
		    		   	if (-1 != test.indexOf( ">")) {
		    	   		break;}
				       	test = InReader.readLine();
					} catch ( Exception e2) {
						e2.printStackTrace(); 
					}
					return true;

				}
			}
			return false;
		  }	
	
	/**
	 * URL-kodiert den String und ersetzt danach alle + durch %20.
	 * @param enc
	 * @return String
	 * 
	 */
	public String encode(String enc)
	{
		String teil;
		// Uses the one-argument URLEncoder.encode with the platform default charset. A literal "+"
		// in the input becomes "%2B", so any "+" left afterwards came from a space. For example,
		// "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
		String teilneu = URLEncoder.encode(enc);
		int restlich = 0;
		while (restlich != -1)
		{
			restlich = teilneu.indexOf("+");
			if (restlich != -1){
			teil = teilneu.substring(restlich+1);
			teilneu = teilneu.substring(0, restlich).concat("%20").concat(teil);
			}
		}
		return teilneu;
	}	
	/**
	 * Ersetzt alle Leerzeichen durch %20 und URL-kodiert danach das Ergebnis.
	 * @param enc
	 * @return String
	 */
	public String MyEncode(String enc)
	{
		String teil;
		String teilneu = enc;
		int restlich = 0;
		while (restlich != -1)
		{
			restlich = teilneu.indexOf(" ");
			if (restlich != -1){
			teil = teilneu.substring(restlich+1);
			teilneu = teilneu.substring(0, restlich).concat("%20").concat(teil);
			}
			else break;
		}
		// Spaces become "%20" before encoding, and encoding then turns each "%" into "%25". So "a
		// b" goes to "a%20b" and then to "a%2520b".
		teilneu = URLEncoder.encode(teilneu);
		return teilneu;
	}	
	/**
     * Decode a String encoded with the application/x-www-form-urlencoded MIME type.
     * @param s The String to decode.
     * @return The decoded String.
     */
    public String decode(String s) throws Exception {
        StringBuffer dec = new StringBuffer();
        int i=0;
        try {
            while (i < s.length()) {
                char c = s.charAt(i);
                switch (c) {
                    case '+':
                        dec.append(' ');
                        break;
                    case '%':
                        // The two characters after '%' are read as one hex char code. Non-hex
                        // digits end up as the IllegalArgumentException below. Fewer than two
                        // remaining characters make substring throw instead.
                        dec.append((char)Integer.parseInt(s.substring(i+1,i+3), 16));
                        i += 2;
                        break;
                    default:
                        dec.append(c);
                        break;
                }
                i++;
            }
            // Each decoded char becomes one ISO-8859-1 byte, and the bytes are rebuilt with the
            // default charset. So "%C3%A4" yields bytes C3 A4, which read as "ä" under UTF-8.
            byte [] barr = dec.toString().getBytes("8859_1");
            return new String(barr);
        } catch(NumberFormatException e) {
            throw new IllegalArgumentException();
        }
    }
}
