/*
 * Checks that EmailValidator installs itself as the field's input verifier, rejects text lacking
 * an at sign or a dot, and reports each outcome to its parent dialog.
 */
package dalmevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

public class EmailValidatorTest {

    /**
     * Records every callback in call order, so one string shows both how many times and in what
     * sequence the validator reported.
     */
    static class Parent extends JDialog implements WantsValidationStatus {
        String told = "";

        public void validateFailed() {
            told += "failed ";
        }

        public void validatePassed() {
            told += "passed ";
        }
    }

    @Test
    public void refusesAddressesWithoutAtOrDotOrEmptyAndTellsTheParent() {
        Parent parent = new Parent();
        JTextField field = new JTextField();
        EmailValidator validator = new EmailValidator(parent, field, "bad address");
        assertTrue(field.getInputVerifier() == validator);
        // Covers a missing at sign, a missing dot and empty text.
        for (String bad : new String[] {"name.mail.example", "name@mail", ""}) {
            field.setText(bad);
            assertFalse(bad, validator.verify(field));
        }
        field.setText("name@mail.example");
        assertTrue(validator.verify(field));
        // Each verify call must report exactly once: three failures in order, then one pass.
        assertEquals("failed failed failed passed ", parent.told);
    }
}
