/*
 * Overwrites the SELECTED column of the first TEMP2 row with the given string, using a fresh
 * embedded Derby connection per call.
 */
package dalmevex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Temporary: stores a string in the SELECTED column of the first row of
 * the TEMP2 table.
 */
public class Temporary {

    /**
     * Each call opens a new connection, which the caller closes; create=true asks Derby to create
     * the database if it does not exist.
     */
    public static Connection getConnection() throws Exception {
        final String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        final String url = "jdbc:derby:AddressBook3;create=true;user=app;password=app;";
        Class.forName(driver);
        final Connection conn = DriverManager.getConnection(url);
        return conn;
    }
/**
 * 
 * @param tempImage The string to store
 */
    public Temporary(String tempImage) {
        System.out.println(tempImage);
        ResultSet rs = null;
        int rt = 1;
        Connection conn = null;
        PreparedStatement pstmt = null;

        try {
            conn = getConnection();
            String query = "select * from TEMP2";
            pstmt = conn.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();

            // Counting the rows leaves the cursor after the last row; the count is only printed.
            while (rs.next()) {
                rt++;
            }
            System.out.println(rt);

            // Returns to the first row. With an empty table there is no row to update, and the
            // resulting exception is only printed.
            rs.absolute(1);

            rs.updateString("SELECTED", tempImage);
            rs.updateRow();
            rs.moveToCurrentRow();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Closes in reverse order of opening, skipping whatever was never opened.
                if (rs != null) rs.close();
                if (pstmt != null) pstmt.close();
                if (conn != null) conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }
}
