/*
 * Builds the main window and routes each button to the mail, contact and message classes. The
 * constructor reads the licence state through CheckStatus, fills both tables and lays out the
 * tables and buttons. actionPerformed reads the selected rows once per click and then dispatches
 * on the event source. Slow jobs (sending, fetching mail, playing) run on new threads, and their
 * results come back to the Swing thread through invokeLater, either directly or through tell.
 * FormDialog gathers text input for contacts, profile and servers and blocks until it is closed,
 * so its ok flag can be read right after construction.
 */
package dalmevex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The application's main frame: the licence status, the contacts and the
 * messages, and a button for each job.
 */
public class DalmeVexView extends FrameView implements ActionListener {

    /**
     * Shown beside the e-mail field of a FormDialog while EmailValidator rejects the text.
     */
    static final String EMAIL_MESSAGE = "Enter an e-mail address such as name@mail.example";

    private JLabel statusLabel = new JLabel();
    private JScrollPane contactsPane = new JScrollPane();
    private JScrollPane messagesPane = new JScrollPane();
    /**
     * These two are replaced by showContacts and showMessages on every reload, so actionPerformed
     * always reads the table that was built last.
     */
    private JTable contactsTable;
    private JTable messagesTable;
    private JButton addContactButton = new JButton("Add contact");
    private JButton delContactButton = new JButton("Delete contact");
    private JButton sendButton = new JButton("Send voice mail");
    private JButton checkMailButton = new JButton("Check mail");
    private JButton playButton = new JButton("Play");
    private JButton delMessageButton = new JButton("Delete message");
    private JButton clearButton = new JButton("Clear messages");
    private JButton profileButton = new JButton("Profile");
    private JButton serversButton = new JButton("Servers");

    public DalmeVexView(SingleFrameApplication app) {
        super(app);
        getFrame().setTitle("DalmeVex 2009");

        // The object is discarded; the lines below read static fields of CheckStatus.
        new CheckStatus();
        if (CheckStatus.status) {
            statusLabel.setText("Registered to " + CheckStatus.TheName);
        } else {
            statusLabel.setText("Unregistered. Product ID: " + ProductId.Product3
                    + ". Buy it at: " + Affiliates.testReadEnum());
        }
        WelcomeNote.main(null);
        showContacts();
        showMessages();

        // GridLayout gives both cells the same size, taken from the larger preferred size, so the
        // two widths set below mainly shape the packed window.
        JPanel tables = new JPanel(new GridLayout(1, 2));
        contactsPane.setPreferredSize(new Dimension(450, 400));
        messagesPane.setPreferredSize(new Dimension(550, 400));
        tables.add(contactsPane);
        tables.add(messagesPane);
        JPanel buttons = new JPanel();
        JButton[] all = {addContactButton, delContactButton, sendButton, checkMailButton,
            playButton, delMessageButton, clearButton, profileButton, serversButton};
        // This view is the one listener for every button, and actionPerformed tells the buttons
        // apart by event source.
        for (int i = 0; i < all.length; i++) {
            all[i].addActionListener(this);
            buttons.add(all[i]);
        }
        JPanel main = new JPanel(new BorderLayout());
        main.add(statusLabel, BorderLayout.NORTH);
        main.add(tables, BorderLayout.CENTER);
        main.add(buttons, BorderLayout.SOUTH);
        setComponent(main);
    }

    /**
     * Builds a new table from the stored contacts and swaps it into the pane, which drops any
     * selection.
     */
    private void showContacts() {
        contactsTable = new ViewContacts().Names();
        contactsPane.setViewportView(contactsTable);
    }

    /**
     * Builds a new table from the stored messages and swaps it in; any earlier selection is lost.
     */
    private void showMessages() {
        messagesTable = new CheckMail().Messages();
        messagesPane.setViewportView(messagesTable);
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Both selections are read before dispatch. A value of -1 means no row is selected: the
        // delete and play branches then do nothing, and the send branch warns.
        final int contact = contactsTable.getSelectedRow();
        final int message = messagesTable.getSelectedRow();
        if (source == addContactButton) {
            final JTextField photo = new JTextField(20);
            // These hold the first name, last name and e-mail; the e-mail field is handed to
            // FormDialog for validation.
            final JTextField[] fields = {new JTextField(20), new JTextField(20), new JTextField(20)};
            JButton browse = new JButton("Browse...");
            browse.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    JFileChooser chooser = new JFileChooser();
                    if (chooser.showOpenDialog(getFrame()) == JFileChooser.APPROVE_OPTION) {
                        photo.setText(chooser.getSelectedFile().getPath());
                    }
                }
            });
            JPanel photoPanel = new JPanel(new BorderLayout());
            photoPanel.add(photo, BorderLayout.CENTER);
            photoPanel.add(browse, BorderLayout.EAST);
            // FormDialog is modal, so this constructor returns only after OK or Cancel, and ok is
            // already set.
            if (new FormDialog("Add contact", new String[] {"First name", "Last name", "E-mail", "Photo (optional)"},
                    new JComponent[] {fields[0], fields[1], fields[2], photoPanel}, fields[2]).ok) {
                try {
                    // The photo path may be blank. Any failure of AddContact is reported as a
                    // photo read error, and the list is reloaded anyway.
                    new AddContact(fields[0].getText(), fields[1].getText(), fields[2].getText(), photo.getText());
                } catch (Exception ex) {
                    ex.printStackTrace();
                    JOptionPane.showMessageDialog(getFrame(), "Could not read the photo: " + ex);
                }
                showContacts();
            }
        } else if (source == delContactButton && contact >= 0) {
            // Only the selected row index is handed over.
            new DelContact(contact);
            showContacts();
        } else if (source == sendButton) {
            if (contact < 0) {
                JOptionPane.showMessageDialog(getFrame(), "Select the contact to send the voice mail to.");
                return;
            }
            // Column 1 of the contacts table is used as the recipient address.
            final String to = (String) contactsTable.getValueAt(contact, 1);
            final JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle("Voice mail to " + to);
            if (chooser.showOpenDialog(getFrame()) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            // null means the user cancelled; an empty subject still goes ahead.
            final String subject = JOptionPane.showInputDialog(getFrame(), "Subject");
            if (subject == null) {
                return;
            }
            // Sending runs off the Swing thread so the window stays responsive. The result is
            // reported through tell, which switches back to the Swing thread.
            new Thread() {
                public void run() {
                    GetServers gsrv = new GetServers();
                    // Server settings and the sender address are read fresh from the database on
                    // this thread, so changes saved in the Servers or Profile dialogs apply to the
                    // next send.
                    boolean sent = AttachFile.send(gsrv.getSmtp, to, new GetProfile().getEmail, gsrv.getPop3Pass,
                            subject, "This voice Mail was sent using dalmeVex 2009, ",
                            chooser.getSelectedFile().getPath(), new MyAuthentication(), gsrv.getSMTPPort);
                    tell(sent ? "The voice mail was sent to " + to + "." : "The voice mail could not be sent.");
                }
            }.start();
        } else if (source == checkMailButton) {
            // The button stays disabled until the fetch thread finishes, so it cannot start two
            // fetches at once. It is re-enabled even after a failed fetch, because receive prints
            // its errors instead of throwing.
            checkMailButton.setEnabled(false);
            new Thread() {
                public void run() {
                    GetServers gsrv = new GetServers();
                    SoundReceiver.receive(gsrv.getPop3, gsrv.getPop3Acc, gsrv.getPop3Pass, gsrv.getPOP3Port);
                    // Rebuilding the table and re-enabling the button must happen on the Swing
                    // thread, hence invokeLater.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            showMessages();
                            checkMailButton.setEnabled(true);
                        }
                    });
                }
            }.start();
        } else if (source == playButton && message >= 0) {
            // Column 2 holds the subject. Together with InBox/ and .snd it forms the file name
            // that SoundReceiver wrote: for example, subject Hello plays InBox/Hello.snd.
            final String subject = (String) messagesTable.getValueAt(message, 2);
            // PlayMsg sleeps for the length of the clip, so it gets its own thread.
            new Thread() {
                public void run() {
                    new PlayMsg(subject, "InBox/", ".snd");
                }
            }.start();
        } else if (source == delMessageButton && message >= 0) {
            // The table is rebuilt afterwards, so row indexes match the stored messages again.
            new DelMessage(message);
            showMessages();
        } else if (source == clearButton) {
            ClearMsgList.main(null);
            showMessages();
        } else if (source == profileButton) {
            JTextField name = new JTextField(20);
            // Only the e-mail is prefilled. The name field starts blank, so saving stores whatever
            // name is typed now.
            JTextField email = new JTextField(new GetProfile().getEmail, 20);
            if (new FormDialog("Profile", new String[] {"Name", "E-mail"},
                    new JComponent[] {name, email}, email).ok) {
                new SetProfile(name.getText(), email.getText());
            }
        } else if (source == serversButton) {
            GetServers gsrv = new GetServers();
            // Ports are shown as text; with no saved row they read 0.
            String[] values = {gsrv.getPop3, gsrv.getSmtp, gsrv.getPop3Acc, gsrv.getPop3Pass, gsrv.getSmtpUser,
                gsrv.getSmtpPassword, "" + gsrv.getPOP3Port, "" + gsrv.getSMTPPort};
            JTextField[] f = new JTextField[values.length];
            for (int i = 0; i < f.length; i++) {
                f[i] = new JTextField(values[i], 20);
            }
            // There is no e-mail field here, so validation never disables OK.
            if (new FormDialog("Servers", new String[] {"POP3 server", "SMTP server", "POP3 account",
                    "POP3 password", "SMTP user", "SMTP password", "POP3 port", "SMTP port"}, f, null).ok) {
                // Both ports are parsed before SetServers is called, so a bad port leaves every
                // field unsaved.
                try {
                    new SetServers(f[0].getText(), f[1].getText(), f[2].getText(), f[3].getText(),
                            f[4].getText(), f[5].getText(), Integer.parseInt(f[6].getText().trim()),
                            Integer.parseInt(f[7].getText().trim()));
                } catch (NumberFormatException ex) {
                    JOptionPane.showMessageDialog(getFrame(), "The ports are numbers. Nothing was saved.");
                }
            }
        }
    }

    /**
     * Lets worker threads show a message box on the Swing thread.
     */
    private void tell(final String text) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(getFrame(), text);
            }
        });
    }

    /**
     * A modal dialog of labelled fields; where it has an e-mail field, OK
     * stays disabled while the address fails its check.
     */
    class FormDialog extends JDialog implements WantsValidationStatus {

        /**
         * True only when the dialog is closed by OK; it stays false for Cancel or the window's
         * close button.
         */
        boolean ok;
        private JButton okButton = new JButton("OK");

        FormDialog(String title, String[] labels, JComponent[] fields, JTextField emailField) {
            // The dialog is modal on the main frame, so the setVisible(true) at the end of this
            // constructor blocks until dispose.
            super(getFrame(), title, true);
            // labels and fields are paired by index and must have the same length; each row is a
            // label followed by its field.
            JPanel form = new JPanel(new GridLayout(labels.length, 2, 5, 5));
            for (int i = 0; i < labels.length; i++) {
                form.add(new JLabel(labels[i]));
                form.add(fields[i]);
            }
            JButton cancelButton = new JButton("Cancel");
            // Moving the focus to Cancel does not run the e-mail verifier, so a bad address cannot
            // hold the focus and block cancelling.
            cancelButton.setVerifyInputWhenFocusTarget(false);
            ActionListener close = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // One listener serves both buttons, and ok records which one closed the
                    // dialog.
                    ok = e.getSource() == okButton;
                    dispose();
                }
            };
            okButton.addActionListener(close);
            cancelButton.addActionListener(close);
            JPanel buttons = new JPanel();
            buttons.add(okButton);
            buttons.add(cancelButton);
            getContentPane().add(form, BorderLayout.CENTER);
            getContentPane().add(buttons, BorderLayout.SOUTH);
            if (emailField != null) {
                // The validator attaches itself to the field and reports through validatePassed
                // and validateFailed, which toggle OK.
                final EmailValidator validator = new EmailValidator(this, emailField, EMAIL_MESSAGE);
                // Checked once up front so that OK starts in the state that matches the prefilled
                // text.
                validator.verify(emailField);
                // Re-checks on every key release, so OK follows the typing and not only focus
                // changes.
                emailField.addKeyListener(new KeyAdapter() {
                    public void keyReleased(KeyEvent e) {
                        validator.verify((JComponent) e.getSource());
                    }
                });
            }
            // Must come after all components are added; setVisible then blocks here until the
            // dialog closes.
            pack();
            setLocationRelativeTo(getFrame());
            setVisible(true);
        }

        public void validateFailed() {
            okButton.setEnabled(false);
        }

        public void validatePassed() {
            okButton.setEnabled(true);
        }
    }
}
