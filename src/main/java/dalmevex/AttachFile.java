package dalmevex;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * AttachFile: sends a voice mail, a message with an audio file attached.
 */
public class AttachFile {

    /**
     * The SMTP properties shared with SimpleMail: where an SMTP user is saved
     * the login goes through the authenticator; a server that asks for no
     * login takes the mail without one.
     */
    static Properties smtpProperties(String smtpHost, int port) {
        Properties props = new Properties();
        props.put("mail.smtp.host", smtpHost);
        props.put("mail.smtp.port", String.valueOf(port));
        props.put("mail.smtp.auth", String.valueOf(new GetServers().getSmtpUser.length() != 0));
        props.put("mail.smtp.starttls.enable", "true");
        return props;
    }

    /**
     * @param pass the password of the account; the SMTP login goes through auth
     * @return whether the mail was sent
     */
    public static boolean send(String smtpHost, String to, String from, String pass,
            String subject, String body, String fileName, MyAuthentication auth, int port) {
        try {
            Session session = Session.getInstance(smtpProperties(smtpHost, port), auth);
            MimeMessage msg = new MimeMessage(session);
            msg.setFrom(new InternetAddress(from));
            msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            msg.setSubject(subject);
            msg.setSentDate(new Date());

            MimeBodyPart text = new MimeBodyPart();
            text.setText(body);
            MimeBodyPart attachment = new MimeBodyPart();
            attachment.attachFile(fileName);
            Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(text);
            multipart.addBodyPart(attachment);
            msg.setContent(multipart);

            Transport.send(msg);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
