/*
 * Checks that a text field's content looks like an e-mail address by requiring both an '@' and a
 * '.' in it. validationCriteria removes each of these characters in turn and rejects the text when
 * its length did not change, and it also rejects empty text.
 */
package dalmevex;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextField;

public class EmailValidator extends AbstractValidator{
     String firstMarker="a2@a5";
     /**
      * Index 2 of each marker string picks its middle character: '@' here and '.' below.
      */
     char firstChar=firstMarker.charAt(2);
     String      secondMarker="a2.a5";
     char secondChar=secondMarker.charAt(2);
     int VT;
    public EmailValidator(JDialog parent, JTextField c,
            String message) {
        super(parent, c, message);
        }
    protected boolean validationCriteria(JComponent c) {

           
        String s= removeChar(((JTextField)c).getText(),firstChar);
        String s1= removeChar(((JTextField)c).getText(),secondChar);
        try {  
            // VT holds the text with '@' removed, parsed as an int, or 0 when parsing fails, as it
            // does for any text containing letters.
            VT = Integer.parseInt(removeChar(((JTextField)c).getText(),firstChar));

        } catch (Exception e) {
            VT = 0;
       }
       System.out.println(s);
        if (((JTextField)c).getText().length()==s.length() ){
            return false;
        }
        if (((JTextField)c).getText().length()==s1.length() ){
           return false;

       }
        if (((JTextField)c).getText().equals("")){
          return false;
       }
        
       return true;
       }

   /**
    * Builds a new string from the characters not equal to c; "a@b" with '@' gives "ab".
    */
   public static String removeChar(String s, char c) {

       String r = "";

       for (int i = 0; i < s.length(); i ++) {
           if (s.charAt(i) != c) 
               r += s.charAt(i);
       }

       return r;
   }
}
