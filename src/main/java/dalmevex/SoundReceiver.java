/*
 * Fetches a POP3 inbox read-only and stores new audio attachments locally. For each message,
 * audioPart searches depth-first for the first audio part, and messages without one are skipped. A
 * message already listed in RECEIVED2 under the same address, subject and sent date is skipped as
 * well. Otherwise its audio is written to InBox and a row is inserted, so fetching again saves
 * nothing twice. openStore and senderName are shared with DelFromServer, so both match messages
 * the same way.
 */
package dalmevex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.InternetAddress;

/**
 * SoundReceiver: receives the voice mails of a POP3 mailbox. The audio of
 * each message not yet listed in RECEIVED2 is saved as InBox/subject.snd and
 * the message is added to RECEIVED2. The messages stay on the server.
 */
public class SoundReceiver {

    public static Connection getConnection() throws Exception {
        final String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        final String url = "jdbc:derby:AddressBook3;create=true;user=app;password=app;";
        Class.forName(driver);
        final Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    /**
     * Opens a POP3 mailbox, over SSL on port 995 as Gmail has it.
     */
    static Store openStore(String host, String user, String pass, int port) throws Exception {
        // Port 995 selects the SSL protocol pop3s; any other port, such as 110, uses plain pop3.
        String protocol = (port == 995) ? "pop3s" : "pop3";
        Store store = Session.getInstance(new Properties()).getStore(protocol);
        store.connect(host, port, user, pass);
        return store;
    }

    /**
     * The name of the sender, or the address where there is none.
     */
    static String senderName(InternetAddress from) {
        // DelFromServer compares against this same value, so both sides must keep using it.
        return (from.getPersonal() != null) ? from.getPersonal() : from.getAddress();
    }

    public static void receive(String host, String user, String pass, int port) {
        Store store = null;
        Connection conn = null;
        try {
            store = openStore(host, user, pass, port);
            Folder folder = store.getFolder("INBOX");
            // Read-only: nothing is flagged or deleted here.
            folder.open(Folder.READ_ONLY);
            conn = getConnection();
            Message[] messages = folder.getMessages();
            for (int i = 0; i < messages.length; i++) {
                Part audio = audioPart(messages[i]);
                if (audio == null) {
                    continue;
                }
                // Only the first From address is used.
                InternetAddress from = (InternetAddress) messages[i].getFrom()[0];
                String subject = messages[i].getSubject();
                java.sql.Date sent = new java.sql.Date(messages[i].getSentDate().getTime());
                PreparedStatement pstmt = conn.prepareStatement(
                        "select * from RECEIVED2 where EMAIL = ? and SUBJECT = ? and RECEIVEDON = ?");
                pstmt.setString(1, from.getAddress());
                pstmt.setString(2, subject);
                // The lookup matches on address, subject and sent date. A later message with the
                // same three values counts as already received.
                pstmt.setDate(3, sent);
                ResultSet rs = pstmt.executeQuery();
                boolean listed = rs.next();
                rs.close();
                pstmt.close();
                if (listed) {
                    continue;
                }
                // The subject becomes the file name as is: for example, subject Hello gives
                // InBox/Hello.snd. The InBox folder must already exist, or the exception ends the
                // whole fetch.
                String fileName = subject + ".snd";
                InputStream in = audio.getInputStream();
                OutputStream out = new FileOutputStream(new File("InBox", fileName));
                byte[] buffer = new byte[4096];
                // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();

                pstmt = conn.prepareStatement(
                        "insert into RECEIVED2 select coalesce(max(ID), 0) + 1, ?, ?, ?, ?, ? from RECEIVED2");
                pstmt.setString(1, senderName(from));
                pstmt.setString(2, from.getAddress());
                pstmt.setString(3, subject);
                pstmt.setDate(4, sent);
                pstmt.setString(5, fileName);
                pstmt.executeUpdate();
                pstmt.close();
                System.out.println("Received " + fileName);
            }
            // false: there is nothing to expunge on a read-only folder.
            folder.close(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (store != null) {
                    store.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The audio attachment of a message, or null where it has none.
     */
    private static Part audioPart(Part part) throws Exception {
        if (part.isMimeType("audio/*")) {
            return part;
        }
        if (part.isMimeType("multipart/*")) {
            // Body parts are searched in order, nested ones first, and the first audio part found
            // wins.
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                Part audio = audioPart(multipart.getBodyPart(i));
                if (audio != null) {
                    return audio;
                }
            }
        }
        return null;
    }
}
