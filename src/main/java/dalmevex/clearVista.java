/*
 * Resets the first row of the embedded Derby table VISTA: Number becomes 1, the text columns
 * become empty, STATUS becomes "No" and Download becomes a fixed date. The constructor does all
 * the work, first printing the current time and three derived dates, then counting rows and
 * writing the row through an updatable scroll cursor; main only constructs it.
 */
package dalmevex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class clearVista {
    Date Today = new Date();

    /**
     * Both this field and Today are reassigned in the constructor, where dndate takes the fixed
     * instant tm instead of today.
     */
    java.sql.Date dndate = new java.sql.Date(Today.getTime());
    java.sql.Date dndate2;
    java.sql.Date dndate3;
     public static Connection getConnection() throws Exception {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:AddressBook3;create=true;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
      }
  /** Creates a new instance of clearVista */
    public clearVista(String ILName) {
        Today = new Date();
       long tm =  1234140000000L;
       // 604800000 ms is seven days (7 × 24 × 3600 × 1000), so dndate3 is one week before dndate.
       long tm2 = 604800000L; 
       long tm3 = tm-tm2; 
       dndate = new java.sql.Date(tm);
       dndate2 = new java.sql.Date(Today.getTime());
       dndate3 = new java.sql.Date(tm3);
        System.out.println(Today.getTime());
        System.out.println(dndate);
        System.out.println(dndate2);
        System.out.println(dndate3);
    ResultSet rs = null;
    Connection conn = null;
    PreparedStatement pstmt = null;
    try {
    conn = getConnection();
    String query = "select * from VISTA";
    pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
    rs = pstmt.executeQuery();
    int rt = 1;
    // rt starts at 1, so the printed value is the row count plus one, e.g. 4 for three rows.
    while(rs.next()) {
        rt++;

    } 
    System.out.println(rt);
 
            rs.absolute(1);
                rs.updateInt("Number", 1);
                rs.updateString("NAME", "");
                rs.updateDate("Download", dndate);
                rs.updateString("STATUS", "No");
                rs.updateString("LSNAME", "");
                rs.updateString("Product", "");
                rs.updateRow();
            rs.moveToCurrentRow();
    } catch (Exception e) {
        e.printStackTrace();
    }finally {
        try {
        rs.close();
        pstmt.close();
        conn.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    }

    public static void main(String[] args) {
        new clearVista("");      
    }

}
