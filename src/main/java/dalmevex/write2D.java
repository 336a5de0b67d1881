/*
 * The constructor writes the directories of java.library.path, one per line, to a text file on
 * drive q:, unless the file at file's initial path already exists. In that case it calls fraud,
 * which sets the static Fraud flag, and writes nothing. Open, write and close failures are each
 * logged at SEVERE; a failed open ends the constructor.
 */
package dalmevex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class write2D {

    /**
     * Static, so one flag is shared by all instances; only fraud() assigns it, and only to true.
     */
    public static boolean Fraud = false;
    public File file = new File("q:\\JavaAPl.txt");

    public write2D() {

        Writer output = null;
        
        String jpath = "";
        
        
        String text = "";

        jpath = System.getProperty("java.library.path");

        
        text = text + "\n";
        
        // Each ; becomes a newline, so "a;b" yields the lines a and b, after the empty first line
        // from the newline added above.
        String text2 = jpath.replaceAll(";", "\n"); 

        text = text + text2;
        
        if (file.exists()) {
            fraud();
            return;
        }

        file = new File("q:\\JavaApi.txt");
        try {
            output = new BufferedWriter(new FileWriter(file));
        } catch (IOException ex) {
            Logger.getLogger(write2D.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }

        try {
            output.write(text);
        } catch (IOException ex) {
            Logger.getLogger(write2D.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            output.close();
        } catch (IOException ex) {
            Logger.getLogger(write2D.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public static boolean fraud() {
        Fraud = true;
        return Fraud;
    }
}
