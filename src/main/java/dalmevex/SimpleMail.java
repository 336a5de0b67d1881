package dalmevex;

import java.util.Date;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * SimpleMail: sends a plain-text mail through the SMTP server saved with
 * SetServers.
 */
public class SimpleMail {

    /**
     * @param recipients one address or several, separated by commas
     */
    public void sendMail(String subject, String body, String sender, String recipients) throws Exception {
        GetServers gsrv = new GetServers();
        Session session = Session.getInstance(
                AttachFile.smtpProperties(gsrv.getSmtp, gsrv.getSMTPPort), new MyAuthentication());
        MimeMessage msg = new MimeMessage(session);
        msg.setFrom(new InternetAddress(sender));
        msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
        msg.setSubject(subject);
        msg.setSentDate(new Date());
        msg.setText(body);
        Transport.send(msg);
    }
}
