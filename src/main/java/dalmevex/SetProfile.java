package dalmevex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * SetProfile: A class like the GetProfile that does the opposite of it. The
 * class replaces the row of the PROFILE table where the user's name and
 * email address are saved.
 */
public class SetProfile {

    /**
     * Not supported; always throws.
     */
    SetProfile() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public static Connection getConnection() throws Exception {
        final String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        final String url = "jdbc:derby:AddressBook3;create=true;user=app;password=app;";
        Class.forName(driver);
        final Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    /**
     * An overload constructor for class SetProfile. Takes two strings with
     * the user's information, creates today's date, connects to the
     * database and saves the strings in a new row.
     *
     * @param name1 The name of the user
     * @param email1 The email account of the user
     */
    public SetProfile(final String name1, final String email1) {
        final Date Today = new Date();
        int rt = 1;
        final java.sql.Date dndate = new java.sql.Date(Today.getTime());
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = getConnection();
            String query = "select * from PROFILE";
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
            rs.updateInt("NUMBER", rt);
            rs.updateString("NAME", name1);
            rs.updateString("MYEMAIL", email1);
            if(rs.getDate("DOWNLOAD") == null)
                rs.updateDate("DOWNLOAD",dndate);
            if (rs.getDate("DOWNLOAD").after(dndate)) {
                rs.updateDate("DOWNLOAD",dndate);
            }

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
     * @param Args
     */
    public static void main(final String[] Args) {
        new SetProfile("", "");
    }// End of main
}// End of SetProfile
