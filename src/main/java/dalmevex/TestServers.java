/*
 * Saves sample mail server settings through SetServers, with an empty SMTP user and password and
 * port 587 for both POP3 and SMTP.
 */
package dalmevex;

public class TestServers {
    public static void main(String[] args){
        String pop31 = "pop.bizland.com";
        String smtp1 = "smtp.bizland.com";
        String account1 = "account@mailhost.example";
        String accPass1 = "PASSWORD_PLACEHOLDER";
        String sendUser1 = "";
        String sendPass1 = "";
        new SetServers(pop31,smtp1,account1, accPass1,
                sendUser1, sendPass1, 587, 587);
        
    }
}
