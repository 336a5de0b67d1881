/*
 * Plays folder + subj + ext through a Java Sound clip and blocks the calling thread until playback
 * ends; errors are printed, not thrown.
 */
package dalmevex;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * PlayMsg: plays the audio file of a message, folder + subject + extension,
 * to its end.
 */
public class PlayMsg {

    public PlayMsg(String subj, String folder, String ext) {
        try {
            AudioInputStream ais = AudioSystem.getAudioInputStream(new File(folder + subj + ext));
            Clip clip = AudioSystem.getClip();
            clip.open(ais);
            clip.start();
            // start returns at once, so this sleeps for the clip's length in milliseconds: for
            // example, 2,500,000 microseconds is 2500 ms.
            Thread.sleep(clip.getMicrosecondLength() / 1000);
            clip.drain();
            clip.close();
            ais.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
