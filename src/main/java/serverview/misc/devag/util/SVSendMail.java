package serverview.misc.devag.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Date;

/**
 * This class helps to send an email as SMTP client.
 * The implementation at the moment has following restrictions
 * - no authentication
 * - no SSL/TLS encryption
 */
public class SVSendMail
{
    private String m_SmtpServer = null;
    private int m_SmtpPort = 25;
    private boolean m_OutputDebugMessages = false;
    private int m_LastErrorCode = 0;
    private String m_LastErrorMsg = "";

    // lowlevel socket data
    private PrintWriter m_SocketWriter = null;
    private BufferedReader m_SocketReader = null;

    /**
     * constructor of SVSendMail class
     * the default smtp port 25 is used for the smtp connection
     * @param smtpServer is the name or ip address of the SMTP server
     */
    public SVSendMail( String smtpServer )
    {
        m_SmtpServer = smtpServer;
    } // SVSendMail()

    /**
     * constructor of SVSendMail class
     * @param smtpServer is the name or ip address of the SMTP server
     * @param port is the port for the SMTP access (standard port is 25)
     */
    public SVSendMail( String smtpServer, int port )
    {
        m_SmtpServer = smtpServer;
        m_SmtpPort = port;
    } // SVSendMail()

    /**
     * outputs all netwrok communication on system out
     * @param showMsg is the flag for output to system out
     */
    public void showDebugMessages( boolean showMsg )
    {
        m_OutputDebugMessages = showMsg;
    } // showDebugMessages()

    /**
     * get last error code
     * note that a negative error code indicates an internal error, whereas
     * a positive error code indicates an error while communicating
     * with the SMTP server
     * @return last sendmail error code
     */
    public int getLastErrorCode()
    {
        return m_LastErrorCode;
    } // getLastErrorCode()

    /**
     * get error message of last sendmail
     * @return last sendmail error message
     */
    public String getLastErrorMessage()
    {
        return m_LastErrorMsg;
    } // getLastErrorMessage()

    /**
     * send a very simple email as test or the fastest way
     * @param subject is the subject for this email
     * @param body is the body (plain text only) for this email
     * @param from is the sender of this email
     * @param to is the recipient of this email
     * @throws IOException
     **/
    public void sendTextMail( String subject, String body,
                              String from, String to ) throws IOException
    {
        String[] toArray = new String[1];
        toArray[0] = to;

        sendMail( subject, body, from, toArray, null, null, null, false );
    } // sendTextMail()

    /**
     * send an email
     * @param subject is the subject for this email
     * @param body is the body for this email
     * @param from is the sender of this email
     * @param to is the recipient list of this email
     * @param cc is the  cc-recipient list of this email
     * @param bcc is the blind-carbon-copy recipient list of this email
     * @param headers is a set of additional header lines for this email
     * @throws IOException
     **/
    public void sendTextMail( String subject, String body, String from,
                              String[] to, String[] cc, String[] bcc,
                              String[] headers ) throws IOException
    {
        sendMail( subject, body, from, to, cc, bcc, headers, false );
    } // sendTextMail()

    /**
     * send an email
     * with minimum parameters and a HTML formatted body for this email
     * @param subject is the subject for this email
     * @param body is the body for this email
     * @param from is the sender of this email
     * @param to is the recipient of this email
     * @throws IOException
     **/
    public void sendHtmlMail( String subject, String body,
                              String from, String to ) throws IOException
    {
        String[] toArray = new String[1];
        toArray[0] = to;

        sendMail( subject, body, from, toArray, null, null, null, true );
    } // sendHtmlMail()

    /**
     * send an email
     * @param subject is the subject for this email
     * @param body is the body for this email
     * @param from is the sender of this email
     * @param to is the recipient list of this email
     * @param cc is the  cc-recipient list of this email
     * @param bcc is the blind-carbon-copy recipient list of this email
     * @param headers is a set of additional header lines for this email
     * @param html indicates the body is a HTML formatted string
     * @throws IOException
     **/
    public void sendMail( String subject, String body,
                          String from, String[] to, String[] cc, String[] bcc,
                          String[] headers, boolean html ) throws IOException
    {
        m_LastErrorMsg = "";
        // -1 marks an internal failure before any server reply, such as an unknown host or a
        // refused connection. Each parsed reply overwrites it, and only a complete send sets 0.
        m_LastErrorCode = -1;

        // open socket connection to SMTP server

        Socket socket = new Socket( m_SmtpServer, m_SmtpPort );

        m_SocketWriter = new PrintWriter( socket.getOutputStream() );
        m_SocketReader = new BufferedReader( new InputStreamReader(socket.getInputStream() ) );

        // The server speaks first after connecting. null reads its greeting without sending
        // anything.
        send( null ); // Read connection message

        // getLocalHost() may throw UnknownHostException, which is an IOException and propagates.
        send( "HELO " + InetAddress.getLocalHost().getHostName() );

        // who sends this mail
        send( "MAIL FROM: " + envelopeAddress( from ) );

        // who gets this mail
        sendReceiptAddresses( "RCPT TO", to );
        // Cc and Bcc addresses are also envelope recipients. Bcc is never written as a header, and
        // that is what keeps it hidden from the other recipients.
        sendReceiptAddresses( "RCPT TO", cc );
        sendReceiptAddresses( "RCPT TO", bcc );

        // send mail data

        send( "DATA" );

        // send mail header

        outString( "Subject:" + subject );
        // Header lines use outString, not send. After DATA the server replies only once, to the
        // terminating ".", so waiting for a reply here would block. The From header keeps the
        // display name, while the envelope used only the angle-bracket part.
        outString( "From:" + from );
        outAddresses( "To", to );
        outAddresses( "Cc", cc );
        // Only HTML mail gets a Content-Type line. Plain text is sent without one.
        if( html ) outString( "Content-Type: text/html; charset=iso-8859-1" );
        Date date = new Date();
        outString( "Date: " + date.toString() );
        outString( "X-Mailer: Fujitsu ServerView Sendmail Java class" );

        // send additional headers (may be NULL)

        if( headers != null )
        {
            for( String s : headers )
            {
                outString( s );
            }
        }

        // send mail body

        outString( "" ); // separate Mail message and header

        // Line ends become CRLF, and a dot at the start of a line is doubled so the body cannot
        // end DATA early. Example: "a\n.\nb" becomes "a\r\n..\r\nb".
        outString( body.replaceAll( "\r?\n", "\r\n" ).replaceAll( "(?m)^\\.", ".." ) );

        // finish mail
        
        send( "." );

        // The reply to "." above tells whether the server accepted the message. QUIT follows only
        // if that reply was below 400.
        send( "QUIT" );

        m_SocketWriter.close();
        m_SocketReader.close();

        m_SocketWriter = null; // just to avoid mixing variable usage at send()
        m_SocketReader = null;

        socket.close();
        // 0 is set only after every step has succeeded.
        m_LastErrorCode = 0;
    } // sendMail()

    /**
     * helper method to send the recipient list of mail addresses (to, cc, bcc)
     * @param prefix is the prefix for receipt list (to, cc, bcc)
     * @param addresses is the recipient list with mail iddresses
     * @throws IOException
     */
    private void sendReceiptAddresses( String prefix, String[] addresses )
                                    throws IOException
    {
        if( addresses != null )
        {
            for( String s : addresses )
            {
                // Produces "RCPT TO: <addr>". A null entry in the array throws
                // NullPointerException in envelopeAddress().
                send( prefix + ": " + envelopeAddress( s ) );
            }
        }
    } // sendReceiptAddresses()

    /**
     * helper method to get the envelope form of a mail address
     * @param s is a mail address, optionally with a display name
     * @return the mail address in angle brackets if given with a display name, else the address
     */
    private static String envelopeAddress( String s )
    {
        int lt = s.indexOf( '<' );
        int gt = s.indexOf( '>', lt + 1 );
        if( (lt >= 0) && (gt > lt) )
        {
            return s.substring( lt, gt + 1 );
        }
        return s;
    } // envelopeAddress()

    /**
     * helper method to write a list of mail addresses as header (to, cc) line
     * @param type is the prefix string (e.g. "To", "Cc", "Bcc")
     * @param addresses is the list of mail addresses
     */
    private void outAddresses( String type, String[] addresses )
    {
        // A null or empty array writes no header. Null or empty entries are skipped, but if every
        // entry is skipped the header is still written as "Cc: " with no addresses.
        if( (addresses != null) && (addresses.length > 0) )
        {
            StringBuilder addrStr = new StringBuilder();
            for( String s : addresses )
            {
                if( (s != null) && (s.length() > 0) )
                {
                    if( addrStr.length() > 0 )
                    {
                        addrStr.append( ',' );
                    }
                    addrStr.append( s );
                }
            }
            addrStr.insert( 0, type + ": " );

            // write to SMTP server
            outString( addrStr.toString() );
        }
    } // outAddresses()

    /**
     * helper method to write a string to SMTP server, output same string to
     * system out for debugging if enabled
     * @param s is the string to be written
     */
    private void outString( String s )
    {
        // CRLF is written explicitly because SMTP lines end in CRLF, whatever the platform line
        // separator is.
        m_SocketWriter.print( s + "\r\n" );
        if( m_OutputDebugMessages ) System.out.println( s );
    } // outString()

    /**
     * helper method to send text to SMTP server and receive response
     * @param s is the text to be send
     * @throws IOException
     */
    private void send( String s ) throws IOException
    {
        // These asserts act only when assertions are enabled.
        assert( m_SocketWriter != null );
        assert( m_SocketReader != null );

        if( s != null )
        {
            outString( s );
        }

        // flush to force response from SMTP server!
        m_SocketWriter.flush();

        String response = m_SocketReader.readLine();
        if( m_OutputDebugMessages ) System.out.println( response );

        // read continuation lines of a multi-line reply
        while( (response != null) && (response.length() > 3) && (response.charAt( 3 ) == '-') )
        {
            // Continuation lines have '-' as the fourth character, for example "250-SIZE" before
            // "250 OK". Only the last line is kept for the code and message.
            response = m_SocketReader.readLine();
            if( m_OutputDebugMessages ) System.out.println( response );
        }
        if( response == null )
        {
            throw( new IOException( "connection closed by SMTP server" ) );
        }

        // extract return code and message from response
        try
        {
            // Example: "250 OK" gives code 250 and message "OK". A reply without a numeric prefix
            // is thrown as IOException. Codes of 400 and above also throw, and m_LastErrorCode
            // keeps the server code so the caller can still read it.
            m_LastErrorCode = Integer.parseInt( response.substring( 0, Math.min( 3, response.length() ) ) );
        }
        catch( NumberFormatException e )
        {
            throw( new IOException( response ) );
        }
        m_LastErrorMsg = ( response.length() > 4 ) ? response.substring( 4 ) : "";


        // handling for error codes:
        if( m_LastErrorCode >= 400 )
        {
            // throw an IOException with error text from SMTP server
            throw( new IOException( response ) );
        }
    } // send()

    /**
     * test method for this SVSendMail class
     * @param args
     */
    public static void main( String[] args )
    {
        SVSendMail mailer = new SVSendMail( "mail.example" );
        mailer.showDebugMessages( true );

        String subject = "Class test HTML mail";
        String from = "Jane Doe <jane.doe@mail.example>";
        String to = "J. Doe <jane.doe@mail.example>";
        String[] to2 = { "jane.doe@mail.example",
                         "j@doe.example" };
        // The empty cc list writes no Cc header and sends no recipient command.
        String[] cc2 = { };
        String[] bcc2 = { "user2@mail.example" };
        String[] headers = { "Hello: Another header!" };
        String bodyText = "Hello world!";
        String bodyHtml = "<html>" +
                          "<body>" +
                          "<font color=\"red\">Hello</font> <b>world</b>!" +
                          "</body>" +
                          "</html>";

        try
        {
            // testCode = 0 -> sendMail()
            // testCode = 1 -> sendTextMail() simple
            // testCode = 2 -> sendHtmlMail() simple
            // testCode = 3 -> sendTextMail() complex
            int testCode = 3;

            // The test code is fixed at 3, so only the complex text-mail case runs.
            String sub = subject + " [" + testCode + "]";
 
            switch( testCode )
            {
                case 0: // send mail to multiple recipients in HTML format
                    mailer.sendMail( sub, bodyHtml, from, to2, null, null, null, true );
                    break;
                
                case 1: // send simplest form of mail
                    mailer.sendTextMail( sub, bodyText, from, to );
                    break;
                
                case 2: // send simplest form of mail in HTML format
                    mailer.sendHtmlMail( sub, bodyHtml, from, to );
                    break;
                
                case 3:
                    mailer.sendTextMail( sub, bodyText, from, to2, cc2, bcc2,
                                         headers );
                    break;
            } // switch( testCode )
        } // try
        catch( Exception e )
        {
            System.out.println( "## ERROR! Could not send email: " +
                                 "ErrorCode=" + mailer.getLastErrorCode() +
                                 " Msg=" + e.getMessage() );
        } // catch
    } // main()

} // class SVSendMail
