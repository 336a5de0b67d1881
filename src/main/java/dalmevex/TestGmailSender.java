/*
 * Sends a literal subject and body from a sample sender to one recipient through SimpleMail.
 */
package dalmevex;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TestGmailSender {
    public static void main(String[] args){
        SimpleMail smail = new SimpleMail();
        String sender1 = "sample.user@mail.example";
        String body1 = "hello from java";
        String recipients1 = "recipient@mail.example";
        try {
            smail.sendMail("subject",
                    "body",
                    sender1,
                    recipients1);
        } catch (Exception ex) {
            // Any exception from sendMail is logged at SEVERE level instead of ending main.
            Logger.getLogger(TestGmailSender.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
