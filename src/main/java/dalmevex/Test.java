/*
 * Shows a window with a two-column table, a path and an image, with one row per hard-coded URL.
 */
package dalmevex;

import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

public class Test {

    public static void main(String[] args) throws MalformedURLException {
        final DefaultTableModel model = new DefaultTableModel(
                new String[]{"path", "image"}, 0) {

            // Declaring column 1 as Icon makes JTable's default renderer draw the ImageIcon
            // instead of its text.
            public Class getColumnClass(int columnIndex) {
                return columnIndex == 1 ? Icon.class : String.class;
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        };

        URL[] urls = {
            new URL("http://today.java.net/jag/bio/JagHeadshot-small.jpg"),
            new URL("FILE:images/none.jpg"),
            new URL("http://blogs.sun.com/roller/resources/jag/2005_09_14_03-44-21-438_n1.small.png")
        };

        for (int i = 0; i < urls.length; i++) {
            // ImageIcon loads the image from the URL while the row is added.
            model.addRow(new Object[]{urls[i].toString(), new ImageIcon(urls[i])});
        }
        JTable table = new JTable(model);
        // A tall row height gives room for the images.
        table.setRowHeight(240);
        final JScrollPane sp = new JScrollPane(table);
        sp.setPreferredSize(new Dimension(600, 450));
        final JFrame f = new JFrame();
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.getContentPane().add(sp);
        f.pack();
        // The frame is shown on the event dispatch thread, centred on screen.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                f.setLocationRelativeTo(null);
                f.setVisible(true);
            }
        });
    }
}
