package dalmevex;

/**
 * GMailReceiver: receives the voice mails of a Gmail account, POP3 over SSL
 * on port 995.
 */
public class GMailReceiver {

    public static void GMailReceiver(String host, String user, String pwd) {
        SoundReceiver.receive(host, user, pwd, 995);
    }
}
