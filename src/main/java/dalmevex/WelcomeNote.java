/*
 * Rewrites the first row of the embedded Derby table RECEIVED2 as a welcome message: sender,
 * subject, email and audio name are set, and the receive date becomes today only when it still
 * holds 1970-01-01. The row is written with updateRow on an updatable scroll cursor, and the
 * database objects are closed in finally.
 */
package dalmevex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class WelcomeNote {
  public static Connection getConnection() throws Exception {
    String driver = "org.apache.derby.jdbc.EmbeddedDriver";
    String url = "jdbc:derby:AddressBook3;create=true;user=app;password=app;";
    Class.forName(driver);
    Connection conn = DriverManager.getConnection(url);
    return conn;
  }
  public static void main(String[] args) {

    ResultSet rs = null;
    Connection conn = null;
    PreparedStatement pstmt = null;
    try {
    conn = getConnection();
    String query = "select * from RECEIVED2";
    pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
    rs = pstmt.executeQuery();
        Date msgDate = new Date();
        // Both dates are compared below through toString, which for java.sql.Date gives yyyy-mm-dd
        // text, so only the day matters.
        java.sql.Date ddt1 = new java.sql.Date(msgDate.getTime());
        java.sql.Date ddt2 = java.sql.Date.valueOf("1970-01-01");
        // If RECEIVED2 is empty, absolute(1) returns false, the updates throw SQLException and the
        // catch only prints the trace.
        rs.absolute(1);
          rs.updateInt("ID",1);
      
       rs.updateString("FRO", "Sales Manager");
      rs.updateString("SUBJECT", "Welcome");

      rs.updateString("EMAIL", "sales@company.example");
        rs.updateString("AUDIOFILENAME","Welcome");

        // RECEIVEDON takes today's date while it holds the placeholder day ddt2; otherwise the
        // stored date is kept.
        if (rs.getDate("RECEIVEDON").toString().equals(ddt2.toString())) {
            rs.updateDate("RECEIVEDON", ddt1);
        }
       rs.updateRow();
      rs.moveToCurrentRow();


    } catch (Exception e) {
        e.printStackTrace();
    }finally {
        try {
        if (rs != null) rs.close();
        if (pstmt != null) pstmt.close();
        if (conn != null) conn.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
   }

  public void WelocomeNote() {

  }
}
