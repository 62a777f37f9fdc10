package serverview.misc.devag.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Sends mails with SVSendMail to a small SMTP receiver on 127.0.0.1.
 */
public class SVSendMailTest
{
    @Test
    public void mailReachesTheReceiver() throws Exception
    {
        SmtpReceiver receiver = new SmtpReceiver( "nobody@mail.test" );
        SVSendMail mailer = new SVSendMail( "127.0.0.1", receiver.getPort() );
        mailer.sendTextMail( "Class test [3]", "Hello world!\n.\nBye", "Jane Doe <jane@mail.test>",
                             new String[] { "jane@mail.test", "j@doe.test" }, new String[] { "cc@mail.test" },
                             new String[] { "bcc@mail.test" }, new String[] { "Hello: Another header!" } );

        // The receiver stores each line before it replies, so once sendTextMail has its reply to
        // QUIT, every line is already in this copy.
        List<String> lines = receiver.getLines();
        // The first received line is left out of the comparison; the To, Cc and Bcc addresses all
        // become RCPT commands, in that order.
        assertEquals( Arrays.asList( "MAIL FROM: <jane@mail.test>", "RCPT TO: jane@mail.test", "RCPT TO: j@doe.test",
                                     "RCPT TO: cc@mail.test", "RCPT TO: bcc@mail.test", "DATA", "Subject:Class test [3]",
                                     "From:Jane Doe <jane@mail.test>", "To: jane@mail.test,j@doe.test", "Cc: cc@mail.test" ),
                      lines.subList( 1, 11 ) );
        // The Bcc address is only an envelope recipient, never a header.
        assertFalse( lines.contains( "Bcc: bcc@mail.test" ) );
        // The mail ends with the extra header, the empty line that closes the headers, the body,
        // the closing dot and QUIT.
        assertEquals( Arrays.asList( "Hello: Another header!", "", "Hello world!", "..", "Bye", ".", "QUIT" ),
                      lines.subList( lines.size() - 7, lines.size() ) );	// a line of one dot is sent doubled
        assertEquals( 0, mailer.getLastErrorCode() );
    }

    @Test
    public void refusedRecipientStopsTheMail() throws Exception
    {
        SmtpReceiver receiver = new SmtpReceiver( "nobody@mail.test" );
        SVSendMail mailer = new SVSendMail( "127.0.0.1", receiver.getPort() );
        try
        {
            mailer.sendTextMail( "Subject", "Body", "jane@mail.test", "nobody@mail.test" );
            fail( "refused recipient accepted" );
        }
        catch( IOException e )
        {
            assertEquals( "550 no such user", e.getMessage() );
        }
        assertEquals( 550, mailer.getLastErrorCode() );
        // The 550 reply comes to RCPT, so the mailer stops before DATA.
        assertFalse( receiver.getLines().contains( "DATA" ) );
    }
}
