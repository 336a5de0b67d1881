/*
 * Sends a sound file through AttachFile.send, using the SMTP server, SMTP port and password from
 * GetServers and the sender address from GetProfile.
 */
package dalmevex;

public class TestAttachFile {
    public static void main(String[] args){
        GetServers GSRV = new GetServers();
        GetProfile GPR2 = new GetProfile();
        String smtp2 = GSRV.getSmtp;
        String fromMe = GPR2.getEmail;
        // The stored POP3 password is also the one given for sending.
        String MyPass = GSRV.getPop3Pass;
        int smport = GSRV.getSMTPPort;
        MyAuthentication auth = new MyAuthentication();
        AttachFile.send(smtp2, "recipient@mail.example", fromMe,
                MyPass, "Testing Service", "This voice Mail was sent using dalmeVex 2009, ", "junk.au",auth, smport);
    }
}
