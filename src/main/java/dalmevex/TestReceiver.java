/*
 * Fetches mail through SoundReceiver from Gmail's POP server on port 995, then starts
 * WelcomeNote.main with the same arguments.
 */
package dalmevex;

public class TestReceiver {
    public static void main(String args[]) {

        int popport = 995;
        SoundReceiver.receive("pop.gmail.com", "sample.user@mail.example",
                "GMAIL_PASSWORD_PLACEHOLDER", popport);
        
        //using Main program Entry point here
        WelcomeNote.main(args);

    }
}
