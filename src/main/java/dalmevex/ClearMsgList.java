/*
 * Clears the Received2 message table of the embedded Derby database down to its first row, run as
 * a standalone program. main counts the rows through an updatable scrollable result set, then
 * positions on rows 2 through the count and deletes the row at each. Errors are printed, and the
 * result set, statement and connection are closed in finally.
 */
package dalmevex;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ClearMsgList {
     public static Connection getConnection() throws Exception
        {
            String driver = "org.apache.derby.jdbc.EmbeddedDriver";
            String url = "jdbc:derby:AddressBook3;create=true;user=app;password=app;";
            Class.forName(driver);
            Connection conn = DriverManager.getConnection(url);
            return conn;
        }
    public static void main(String[] args) {
      int rr=0;  
      ResultSet rs = null;
      Connection conn= null;
      PreparedStatement pstmt = null;
      try 
        {
       conn = getConnection();
       System.out.println("CONNECTED2");
		String query = "select * from Received2";
		pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
		rs = pstmt.executeQuery();
                while(rs.next())
                {
              rr++;
                }
                // With one row or none there is nothing to delete; row 1 is not removed, in line
                // with DelMessage, which ignores index 0.
                if(rr>1){
                  for(int i=2; i<=rr; i++){
                      rs.absolute(i);
                      rs.deleteRow();
                  }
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
