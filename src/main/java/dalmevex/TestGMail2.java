/*
 * Calls GMailReceiver with the Gmail POP host and sample credentials.
 */
package dalmevex;

public class TestGMail2 {

    public static void main(String[] args) {
        String prt = "pop.gmail.com";
        String user = "sample.user@mail.example";
        String pwd = "GMAIL_PASSWORD_PLACEHOLDER";
        GMailReceiver.GMailReceiver(prt, user, pwd);
    }
}
