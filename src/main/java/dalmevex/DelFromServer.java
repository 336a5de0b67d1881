/*
 * Deletes matching messages from a POP3 inbox. A message is flagged only when its sender name,
 * address, subject and sent day all equal the given values, and the flags take effect when the
 * folder closes with expunge. Failures are printed and swallowed, and the store is closed in any
 * case.
 */
package dalmevex;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Store;
import javax.mail.internet.InternetAddress;

/**
 * DelFromServer: deletes from a POP3 mailbox the messages of a given sender,
 * subject and sent day, on the POP3 port saved with SetServers.
 */
public class DelFromServer {

    public DelFromServer(String pop3, String account, String pass, String from,
            String email, String subject, java.sql.Date date) {
        Store store = null;
        try {
            // The port comes from the saved settings, not from a parameter.
            store = SoundReceiver.openStore(pop3, account, pass, new GetServers().getPOP3Port);
            Folder folder = store.getFolder("INBOX");
            folder.open(Folder.READ_WRITE);
            Message[] messages = folder.getMessages();
            for (int i = 0; i < messages.length; i++) {
                InternetAddress sender = (InternetAddress) messages[i].getFrom()[0];
                // Dates are compared by their year-month-day text, so any time on the same day
                // matches.
                java.sql.Date sent = new java.sql.Date(messages[i].getSentDate().getTime());
                // senderName is the same helper SoundReceiver used when it stored the name, so
                // both sides agree.
                if (SoundReceiver.senderName(sender).equals(from)
                        && sender.getAddress().equals(email)
                        && subject.equals(messages[i].getSubject())
                        && sent.toString().equals(date.toString())) {
                    messages[i].setFlag(Flags.Flag.DELETED, true);
                }
            }
            // close(true) expunges the flagged messages; flagging alone does not remove them.
            folder.close(true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (store != null) {
                    store.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
