/*
 * Constructs PlayMsg for the InBox subject "Welcome" with the .snd extension.
 */
package dalmevex;

public class TestPlayMsg {
    public static void main(String[] args){
        String folder="InBox/";
        String subj="Welcome";
        String ext3 = ".snd";
        new PlayMsg(subj, folder, ext3);
    }
}
