/*
 * Runs the mail jobs against a local GreenMail server offering SMTP and POP3. Before each test the
 * database is rebuilt and two mailboxes are created. The saved servers then point at GreenMail's
 * ports, with POP3 login me and SMTP login bob, and the profile address set to Bob's. Tests send a
 * voice message with AttachFile, fetch it with SoundReceiver, list it with CheckMail and remove it
 * with DelMessage.
 */
package dalmevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.mail.Message;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class MailJobsTest {

    private GreenMail greenMail;

    @Before
    public void startMailServer() throws Exception {
        FreshDatabase.create();
        // Dynamic ports avoid clashing with any mail service already bound on the machine; the
        // chosen ports are passed to SetServers below.
        greenMail = new GreenMail(ServerSetup.dynamicPort(ServerSetup.SMTP_POP3));
        greenMail.start();
        greenMail.setUser("me@mail.example", "me", "secret");
        greenMail.setUser("bob@mail.example", "bob", "bobsecret");
        new SetServers("localhost", "localhost", "me", "secret", "bob", "bobsecret",
                greenMail.getPop3().getPort(), greenMail.getSmtp().getPort());
        new SetProfile("Bob", "bob@mail.example");
    }

    @After
    public void stopMailServer() {
        greenMail.stop();
    }

    @Test
    public void voiceMailIsSentReceivedOnceListedAndDeletedEverywhere() throws Exception {
        GetServers gsrv = new GetServers();
        // Sends the welcome sound as an attachment from the profile address to me; send must
        // return true.
        assertTrue(AttachFile.send(gsrv.getSmtp, "me@mail.example", new GetProfile().getEmail, gsrv.getPop3Pass,
                "Voice test", "body", "InBox/Welcome.snd", new MyAuthentication(), gsrv.getSMTPPort));
        File audio = new File("InBox/Voice test.snd");
        try {
            // Receiving twice must still leave only two rows, the welcome note and one fetched
            // message.
            SoundReceiver.receive(gsrv.getPop3, gsrv.getPop3Acc, gsrv.getPop3Pass, gsrv.getPOP3Port);
            SoundReceiver.receive(gsrv.getPop3, gsrv.getPop3Acc, gsrv.getPop3Pass, gsrv.getPOP3Port);
            // The attachment is saved under InBox as the subject plus .snd, and must keep the sent
            // file's length.
            assertEquals(new File("InBox/Welcome.snd").length(), audio.length());
            JTable messages = new CheckMail().Messages();
            assertEquals(2, messages.getRowCount());
            assertEquals(" bob@mail.example", messages.getValueAt(1, 0));
            assertEquals("Voice test", messages.getValueAt(1, 2));
            assertEquals("Voice test.snd", FreshDatabase.query("select AUDIOFILENAME from RECEIVED2 where ID = 2"));

            // Deleting row 0, the welcome note, leaves the count unchanged, while deleting row 1
            // removes the row, its audio file and the server's copy.
            new DelMessage(0);
            assertEquals(2, new CheckMail().Messages().getRowCount());
            new DelMessage(1);
            assertEquals(1, new CheckMail().Messages().getRowCount());
            assertFalse(audio.exists());
            assertEquals(0, greenMail.getReceivedMessages().length);
        } finally {
            audio.delete();
        }
    }

    @Test
    public void plainMailReachesSeveralRecipientsThroughAServerThatAsksForNoLogin() throws Exception {
        // Empty SMTP user and password select sending without login.
        new SetServers("localhost", "localhost", "me", "secret", "", "",
                greenMail.getPop3().getPort(), greenMail.getSmtp().getPort());
        // Recipients come as one comma-separated string; GreenMail counts one received message per
        // recipient, hence two.
        new SimpleMail().sendMail("subject", "hello", "bob@mail.example", "me@mail.example, carol@mail.example");
        assertEquals(2, greenMail.getReceivedMessages().length);
        assertEquals("hello", ((String) greenMail.getReceivedMessages()[0].getContent()).trim());
        assertEquals(2, greenMail.getReceivedMessages()[1].getRecipients(Message.RecipientType.TO).length);
    }

    @Test
    public void wrongPasswordReceivesNothing() throws Exception {
        GetServers gsrv = new GetServers();
        AttachFile.send(gsrv.getSmtp, "me@mail.example", "bob@mail.example", "", "Voice test", "body",
                "InBox/Welcome.snd", new MyAuthentication(), gsrv.getSMTPPort);
        // With the wrong POP3 password nothing is fetched: the list keeps only the welcome row and
        // no audio file appears.
        SoundReceiver.receive(gsrv.getPop3, gsrv.getPop3Acc, "wrong", gsrv.getPOP3Port);
        assertEquals(1, new CheckMail().Messages().getRowCount());
        assertFalse(new File("InBox/Voice test.snd").exists());
    }

    @Test
    public void welcomeSoundPlays() {
        long start = System.currentTimeMillis();
        new PlayMsg("Welcome", "InBox/", ".snd");
        // Returning after at least 200 ms shows the constructor plays the sound before it returns.
        assertTrue(System.currentTimeMillis() - start >= 200);
    }
}
