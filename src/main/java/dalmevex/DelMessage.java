/*
 * Removes one received message: its Received2 row, its audio file under InBox and, when the POP3
 * host does not contain "gmail", the copy on the mail server through DelFromServer. Server details
 * come from GetServers, and the row is picked by zero-based position plus one. The row is deleted
 * before the file and server steps, so a failure in those leaves the row already gone.
 */
package dalmevex;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DelMessage {
    public static Connection getConnection() throws Exception {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:AddressBook3;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
    }
    public DelMessage(Integer rowIndex) 
    {
        ResultSet rs = null;
        Connection conn= null;
        PreparedStatement pstmt = null;
        GetServers gsrv2 = new GetServers();
        String pop3=gsrv2.getPop3;
        String Mybox = gsrv2.getPop3Acc;
        String MyPass = gsrv2.getPop3Pass;
          try 
          {
           conn = getConnection();
           String query = "select * from Received2";
           pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
           rs = pstmt.executeQuery();
           // Index 0, the first row, is not deleted here, in line with ClearMsgList, which keeps
           // that row.
           if(rowIndex>0){
                   rs.absolute(rowIndex+1);
                   String from2= rs.getString("fro");
                   String email2= rs.getString("email");
                   String subject2=rs.getString("subject");
                   Date ddt5= rs.getDate("receivedon");
                   String FileLocation=rs.getString("AUDIOFILENAME");
                   File target = new File("InBox/"+FileLocation);
                    String filenames = target.getParent() + "/" + target.getName(); 
                    rs.deleteRow();
                    // The stored file name could climb out of InBox with "..", so the file is
                    // deleted only when its canonical path still lies inside InBox.
                    if (isInside(new File("InBox"), target)) {
                        Delete2.delete(filenames);
                    }
                    if(!pop3.contains("gmail")){
                          new DelFromServer(pop3,Mybox,MyPass,from2,email2,subject2,ddt5);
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

    /**
     * Resolves both paths to canonical form, which removes ".." steps and follows symbolic links,
     * then tests the prefix. The appended separator stops a sibling such as InBox2/x from matching
     * base InBox. getCanonicalPath can throw IOException, which the constructor's catch prints.
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(basePath);
    }
}
