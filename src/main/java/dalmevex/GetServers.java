/*
 * Loads the mail settings from the first row of SERVERS2 in the embedded database into public
 * fields when constructed. Callers build a new instance whenever they need current values. With no
 * row, or on an error, the strings keep their empty defaults, both ports stay 0, and the error is
 * printed rather than thrown.
 */
package dalmevex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * GetServers: reads the mail servers information that SetServers saves in
 * the SERVERS2 table. With nothing saved yet the fields stay empty.
 */
public class GetServers {

    public String getPop3 = "";
    public String getSmtp = "";
    public String getPop3Acc = "";
    public String getPop3Pass = "";
    public String getSmtpUser = "";
    public String getSmtpPassword = "";
    /**
     * Both ports stay 0 when no row is read.
     */
    public int getPOP3Port;
    public int getSMTPPort;

    public static Connection getConnection() throws Exception {
        final String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        // create=true creates the database on first connect. A missing table still fails the query
        // and lands in the catch below.
        final String url = "jdbc:derby:AddressBook3;create=true;user=app;password=app;";
        Class.forName(driver);
        final Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    public GetServers() {
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = getConnection();
            String query = "select * from SERVERS2";
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();
            // Only the first row is read; any later rows are ignored.
            if (rs.next()) {
                getPop3 = rs.getString("POP3");
                getSmtp = rs.getString("SMTP");
                getPop3Acc = rs.getString("POP3ACC");
                getPop3Pass = rs.getString("POP3PASS");
                getSmtpUser = rs.getString("SMTPUSER");
                getSmtpPassword = rs.getString("SMTPPASSWORD");
                getPOP3Port = rs.getInt("POP3PORT");
                getSMTPPort = rs.getInt("SMTPPORT");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in reverse order of opening; any of them may be null if an earlier step
            // failed.
            try {
                if (rs != null) rs.close();
                if (pstmt != null) pstmt.close();
                if (conn != null) conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
