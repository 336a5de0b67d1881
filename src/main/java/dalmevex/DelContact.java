/*
 * Deletes one contact from the MYCONTACTS table of the embedded Derby database, chosen by
 * zero-based position. The constructor counts and prints the rows, moves an updatable result set
 * to position rowIndex+1 and deletes that row. IDs are not renumbered here; AddContact does that
 * on its next insert.
 */
package dalmevex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DelContact {
    public static Connection getConnection() throws Exception 
    {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        // Without create=true the database must already exist, or Derby fails the connection.
        String url = "jdbc:derby:AddressBook3;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    public DelContact(Integer rowIndex)
    {
        System.out.println("s0= "+rowIndex);
        ResultSet rs = null;
        Connection conn= null;
        PreparedStatement pstmt = null;
        int rt = 0;

        try 
        {
        conn = getConnection();
        String query = "select * from MYCONTACTS";
        pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
        rs = pstmt.executeQuery();
        while(rs.next())
        {
          rt++;
         }
        System.out.println(rt);
        // Index 0 maps to the first row, and -1 puts the cursor before the first row, where the
        // check below skips the delete. An index past the end makes deleteRow throw, and a null
        // rowIndex throws on unboxing; the catch prints both.
        rs.absolute(rowIndex+1);
        if(rowIndex>=0)
        {
             rs.deleteRow();
        }    		
         
         } 
        catch(Exception e ) 
        {
            e.printStackTrace();
         } 
        finally 
        {
            try
            {
                if (rs != null) rs.close() ;
                if (pstmt != null) pstmt.close() ;
                if (conn != null) conn.close() ;
            }
            catch ( SQLException e )
            {
                e.printStackTrace();
            }
        }
    }
}
