package dalmevex;

import java.awt.Color;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * AbstractValidator: checks a component as the focus leaves it. When the
 * check fails it shows the message beside the component and keeps the focus
 * there; a parent that implements WantsValidationStatus is told either way.
 */
public abstract class AbstractValidator extends InputVerifier {

    private JDialog parent;
    private JWindow messageWindow;

    public AbstractValidator(JDialog parent, JComponent c, String message) {
        this.parent = parent;
        JLabel messageLabel = new JLabel(message);
        messageLabel.setOpaque(true);
        messageLabel.setBackground(new Color(255, 255, 204));
        messageLabel.setBorder(BorderFactory.createLineBorder(Color.RED));
        messageWindow = new JWindow(parent);
        messageWindow.setFocusableWindowState(false);
        messageWindow.getContentPane().add(messageLabel);
        messageWindow.pack();
        c.setInputVerifier(this);
    }

    protected abstract boolean validationCriteria(JComponent c);

    public boolean verify(JComponent c) {
        boolean passed = validationCriteria(c);
        if (!passed && c.isShowing()) {
            Point p = c.getLocationOnScreen();
            messageWindow.setLocation(p.x + c.getWidth() + 5, p.y);
        }
        messageWindow.setVisible(!passed && c.isShowing());
        if (parent instanceof WantsValidationStatus) {
            if (passed) {
                ((WantsValidationStatus) parent).validatePassed();
            } else {
                ((WantsValidationStatus) parent).validateFailed();
            }
        }
        return passed;
    }
}
