package dalmevex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * SplashScreen: shows an image from beside this class in an undecorated
 * window in the middle of the screen and closes it after a while, without
 * holding up the caller.
 */
public class SplashScreen {

    private JWindow window = new JWindow();

    public SplashScreen(String imageName) {
        window.getContentPane().add(new JLabel(new ImageIcon(SplashScreen.class.getResource(imageName))));
        window.pack();
        window.setLocationRelativeTo(null);
    }

    public void open(int millis) {
        window.setVisible(true);
        Timer timer = new Timer(millis, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                window.dispose();
            }
        });
        timer.setRepeats(false);
        timer.start();
    }
}
