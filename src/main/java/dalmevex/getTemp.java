/*
 * Reads one text value from the TEMP table of a Derby network database on localhost port 1527,
 * with a fixed user name and password. getTemp returns column 2 of the first row and prints it; on
 * failure it prints the trace and returns ttemp as it stands, null unless an earlier call set it.
 */
package dalmevex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class getTemp {
    String ttemp = null;

   public static Connection getConnection() throws Exception {
        String driver = "org.apache.derby.jdbc.ClientDriver";
        String url = "jdbc:derby://localhost:1527/AddressBook";
        String username = "nbuser";
        String password = "nbuser";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url,username,password);
        return conn;

   }
    public getTemp() {
    
    }
    /**
     * A method, not a constructor, because it declares a return type; it is called on an instance
     * made by the empty constructor.
     */
    public String getTemp() {
    ResultSet rs = null;
    Connection conn = null;
    PreparedStatement pstmt = null;
    int rt = 1;
    try {
    conn = getConnection();
    String query = "select * from TEMP";
    pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
    rs = pstmt.executeQuery();

     // The loop body is only rt++, so the cursor runs past the last row and absolute(1) then moves
     // back to the first.
     while(rs.next()) 
            rt++;
            rs.absolute(1);

              ttemp = rs.getString(2);
            System.out.println(ttemp);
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
        return ttemp;
    }
}
