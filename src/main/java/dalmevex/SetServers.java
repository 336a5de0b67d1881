package dalmevex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * SetServers: A class like the GetServers that does the opposite of the
 * GetServer class. This class saves the mail servers information in the
 * SERVERS2 table.
 */
public class SetServers {

    public static Connection getConnection() throws Exception {
        final String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        final String url = "jdbc:derby:AddressBook3;create=true;user=app;password=app;";
        Class.forName(driver);
        final Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    /**
     * @param pop31 POP3 server
     * @param smtp1 SMTP server
     * @param account1 POP3 account
     * @param accPass1 POP3 password
     * @param sendUser1 SMTP user
     * @param sendPass1 SMTP password
     * @param pop3Port POP3 port
     * @param smtpPort SMTP port
     */
    public SetServers(final String pop31, final String smtp1,
            final String account1, final String accPass1,
            final String sendUser1, final String sendPass1, 
            final int pop3Port, final int smtpPort) {
        
        ResultSet rs = null;
        int rt = 1;
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = getConnection();
            String query = "select * from SERVERS2";
            pstmt = conn.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                rt++;
            }
            if (rt == 2) {
                rs.absolute(1);
                rs.deleteRow();
                rt = 1;
            }
            rs.moveToInsertRow();
            rs.updateInt("ID",rt);

            rs.updateString("POP3", pop31);
            rs.updateString("SMTP", smtp1);
            rs.updateString("POP3ACC", account1);
            rs.updateString("POP3PASS", accPass1);

            rs.updateString("SMTPUSER", sendUser1);
            rs.updateString("SMTPPASSWORD", sendPass1);
            rs.updateInt("POP3PORT",pop3Port);
            rs.updateInt("SMTPPORT",smtpPort);

            rs.insertRow();
            rs.moveToCurrentRow();

            System.out.println("Saving data completed");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (rs != null) rs.close();
                if (pstmt != null) pstmt.close();
                if (conn != null) conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only for testing purposes
     *
     * @param cmd_line_args
     */
    public static void main(final String[] cmd_line_args) {
        new SetServers("", "", "", "", "", "", 0, 0);
    }
}
