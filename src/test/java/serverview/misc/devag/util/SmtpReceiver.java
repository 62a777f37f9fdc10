/*
 * Runs one SMTP session on a thread: the constructor binds a free loopback port and starts the
 * thread, the test connects to getPort, and getLines copies what run has stored so far under the
 * receiver's lock.
 */
package serverview.misc.devag.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A tiny SMTP receiver on 127.0.0.1 for the tests: takes one session, answers
 * each command with a reply code (550 to RCPT of the refused address) and stores
 * every line it receives, commands and mail data.
 */
public class SmtpReceiver implements Runnable
{
    private final ServerSocket m_Socket;
    private final String m_RefusedAddress;
    private final List<String> m_Lines = new ArrayList<String>();

    public SmtpReceiver( String refusedAddress ) throws IOException
    {
        // Port 0 lets the system choose a free port; a backlog of one is enough for the single
        // session.
        m_Socket = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() );
        m_RefusedAddress = refusedAddress;
        Thread thread = new Thread( this, "SmtpReceiver" );
        // As a daemon, the thread does not keep the JVM running when no client ever connects.
        thread.setDaemon( true );
        thread.start();
    }

    public int getPort()
    {
        return m_Socket.getLocalPort();
    }

    public synchronized List<String> getLines()
    {
        return new ArrayList<String>( m_Lines );
    }

    public void run()
    {
        try( ServerSocket server = m_Socket; Socket socket = server.accept() )
        {
            BufferedReader in = new BufferedReader( new InputStreamReader( socket.getInputStream(), "ISO-8859-1" ) );
            PrintWriter out = new PrintWriter( socket.getOutputStream(), true );
            // PrintWriter flushes by itself only on println, so each reply gets its CRLF by hand
            // and is flushed explicitly.
            out.print( "220 127.0.0.1 SMTP ready\r\n" );
            out.flush();

            boolean data = false;
            String line;
            while( (line = in.readLine()) != null )
            {
                // The line is stored before the reply goes out, so a client that has its reply
                // finds the line in getLines.
                synchronized( this ) { m_Lines.add( line ); }
                String reply;
                // In data mode, lines get no reply until the single dot: a doubled ".." is not
                // equal to "." and stays in the data.
                if( data && !line.equals( "." ) ) continue;
                else if( data ) { data = false; reply = "250 accepted"; }
                else if( line.startsWith( "DATA" ) ) { data = true; reply = "354 end data with ."; }
                else if( line.startsWith( "RCPT" ) && line.endsWith( m_RefusedAddress ) ) reply = "550 no such user";
                else if( line.startsWith( "QUIT" ) ) reply = "221 bye";
                else reply = "250 ok";
                out.print( reply + "\r\n" );
                out.flush();
                if( reply.startsWith( "221" ) ) break;
            }
        }
        catch( IOException e )
        {
            // session ended
        }
    }
}
