package dalmevex;

import java.io.File;

public class TestReceiver {
    public static void main(String args[]) {

        GetServers GSRV = new GetServers();
        GetProfile GPR2 = new GetProfile();
        String POP32 = GSRV.getPop3;
        String fromMe = GPR2.getEmail;
        String MyPass = GSRV.getPop3Pass;
        int popport = GSRV.getPOP3Port;
        popport = 995;
        SoundReceiver.receive("pop.gmail.com", "sample.user@mail.example",
                "GMAIL_PASSWORD_PLACEHOLDER", popport);
        File target = new File("InBox");
        
        //using Main program Entry point here
        WelcomeNote.main(args);

    }
}
