/*
 * Starts the app on a fresh database and waits until the main frame shows both tables. It then
 * checks that the contacts table has three columns, that the first message's subject column reads
 * Welcome, and that the status label shows the unregistered text with the product ID.
 */
package dalmevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DalmeVexAppTest {

    @Test
    public void startShowsTheMainWindowWithStatusContactsAndWelcomeMessage() throws Exception {
        FreshDatabase.create();
        DalmeVexApp.main(new String[0]);
        final JTable[] tables = new JTable[2];
        final String[] status = new String[1];
        // Polls up to 100 times at 200 ms intervals, about 20 seconds, until a second table turns
        // up; each search runs on the Swing thread.
        for (int i = 0; i < 100 && tables[1] == null; i++) {
            Thread.sleep(200);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (Frame frame : Frame.getFrames()) {
                        if (frame.isShowing()) {
                            find(frame, tables, status);
                        }
                    }
                }
            });
        }
        assertEquals(3, tables[0].getColumnCount());
        assertEquals("Welcome", tables[1].getValueAt(0, 2));
        assertTrue(status[0], status[0].startsWith("Unregistered. Product ID: " + ProductId.Product3));
    }

    private static void find(Container container, JTable[] tables, String[] status) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTable) {
                // The first table found goes to slot 0 and later ones to slot 1, so component
                // order decides which table is which.
                tables[tables[0] == null ? 0 : 1] = (JTable) c;
            } else if (c instanceof JLabel && ((JLabel) c).getText().startsWith("Unregistered")) {
                status[0] = ((JLabel) c).getText();
            } else if (c instanceof Container) {
                find((Container) c, tables, status);
            }
        }
    }
}
