/*
 * Reads the saved address from the PROFILE table of the embedded Derby database into getEmail when
 * constructed. Only the first row counts. With no row, or on any error, getEmail keeps its empty
 * default and the error is printed.
 */
package dalmevex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * GetProfile: reads the user's email address that SetProfile saves
 * in the PROFILE table. With nothing saved yet the fields stay empty.
 */
public class GetProfile {

    public String getEmail = "";

    public static Connection getConnection() throws Exception {
        final String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        // create=true makes Derby create the database on first connect instead of failing.
        final String url = "jdbc:derby:AddressBook3;create=true;user=app;password=app;";
        Class.forName(driver);
        final Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    public GetProfile() {
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = getConnection();
            String query = "select * from PROFILE";
            pstmt = conn.prepareStatement(query);
            rs = pstmt.executeQuery();
            // Later rows, if any, are ignored.
            if (rs.next()) {
                getEmail = rs.getString("MYEMAIL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in reverse order of opening; each may still be null if an earlier step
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
