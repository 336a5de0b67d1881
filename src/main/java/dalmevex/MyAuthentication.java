package dalmevex;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * MyAuthentication: answers the SMTP server with the login saved with
 * SetServers.
 */
public class MyAuthentication extends Authenticator {

    protected PasswordAuthentication getPasswordAuthentication() {
        GetServers gsrv = new GetServers();
        return new PasswordAuthentication(gsrv.getSmtpUser, gsrv.getSmtpPassword);
    }
}
