/*
 * Builds the contacts table through ViewContacts.Names, wraps it in a scroll pane and shows it in
 * a 240 by 200 frame with a small "+" button below.
 */
package dalmevex;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class WhoContacts implements ActionListener {
    
  public static void main(String[] args) {
    ViewContacts sk = new ViewContacts();
    JTable k4=sk.Names();
    JFrame frame = new JFrame();
    frame.addWindowListener(new WindowAdapter() {
        // System.exit ends the JVM, so the program stops as soon as the window is closed, after
        // the beep.
        public void windowClosing(WindowEvent e) {
         Toolkit.getDefaultToolkit().beep();
          System.exit(0);
        }
    });

        JButton b1 = new JButton("+");
        b1.setPreferredSize(new Dimension(20,20));
           
    JScrollPane scrollPane = new JScrollPane(k4);
                
        frame.setBackground(Color.white);
    frame.add(scrollPane, BorderLayout.CENTER);
    frame.add(b1, BorderLayout.PAGE_END);
    frame.setSize(240, 200);
    frame.setVisible(true);
  }
  /**
   * Beeps for every action event delivered to it.
   */
  public void actionPerformed(ActionEvent e) {

    Toolkit.getDefaultToolkit().beep();
  }
}
