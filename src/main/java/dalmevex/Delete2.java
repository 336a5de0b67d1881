package dalmevex;

import java.io.File;

/**
 * Delete2: deletes a file, such as the audio file of a deleted message.
 */
public class Delete2 {

    public static void delete(String fileName) {
        File target = new File(fileName);
        if (!target.delete()) {
            System.out.println("Could not delete " + fileName);
        }
    }
}
