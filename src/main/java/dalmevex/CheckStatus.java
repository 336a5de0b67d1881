/*
 * Reads and updates the first row of the VISTA table of the embedded Derby database when an
 * instance is built. The constructor first runs ProductId, then setTime fills the date fields from
 * a remote web server's clock. The row's STATUS, DOWNLOAD, Product, NUMBER and LSNAME columns are
 * then read or written against those dates. Results go to the static fields status, getStatus and
 * TheName, which callers read after constructing an instance.
 */
package dalmevex;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CheckStatus {
    static boolean status=false;
    /**
     * Raw STATUS text of the first VISTA row; status becomes true only when it is exactly "Yes".
     */
    static String getStatus= "";
    Date Today = new Date();
    Format formatter2 = new SimpleDateFormat("MMM dd, yyyy");
    /**
     * setTime replaces this before the constructor compares against it.
     */
    java.sql.Date dndate = new java.sql.Date(Today.getTime());
    java.sql.Date dndate2;
        java.sql.Date dndate3;
        java.sql.Date dndate9;
        static String TheName;

     public static Connection getConnection() throws Exception
        {
            String driver = "org.apache.derby.jdbc.EmbeddedDriver";
            String url = "jdbc:derby:AddressBook3;craete=true;user=app;password=app;";
            Class.forName(driver);
            Connection conn = (Connection) DriverManager.getConnection(url);
            return conn;
        }
     public CheckStatus(){
         try {
             // Errors from ProductId are logged and the check goes on.
             new ProductId();
         } catch (MalformedURLException ex) {
             Logger.getLogger(CheckStatus.class.getName()).log(Level.SEVERE, null, ex);
         } catch (IOException ex) {
             Logger.getLogger(CheckStatus.class.getName()).log(Level.SEVERE, null, ex);
         }
            ResultSet rs = null;
            Connection conn= null;
            PreparedStatement pstmt = null;
            int rt = 1;
            setTime();
           try 
           {
           conn = getConnection();
           String query = "select * from VISTA";
           pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
           rs = pstmt.executeQuery();
           while(rs.next())
           {
             rt++;
            }
             // Only the first row is read and updated; with an empty table, absolute returns false
             // and the reads below throw, which the catch prints.
             rs.absolute(1);
            getStatus=rs.getString("STATUS");
             rs.updateInt("NUMBER", 1);

             if(rs.getDate("DOWNLOAD").compareTo(dndate) < 0 ){

             }
            String formattedDownload = formatter2.format(rs.getDate("Download"));
            String formattedToday = formatter2.format(dndate);
            System.out.println("C1= "+formattedDownload+" - "+formattedToday);
            // The dates are compared as "MMM dd, yyyy" text so the time of day does not matter; a
            // matching day sets DOWNLOAD to the server day in dndate2.
            if(formattedDownload.equals(formattedToday))
                 rs.updateDate("DOWNLOAD", dndate2);
            // A DOWNLOAD earlier than dndate takes the product text from ProductId.Product2 and is
            // moved to dndate.
            if(rs.getDate("DOWNLOAD").before(dndate)){
                String Product2= ProductId.Product2;
                   rs.updateString("Product", Product2);
                   rs.updateDate("DOWNLOAD", dndate);
               }
             // The pending column changes reach the database only here, in one updateRow.
             rs.updateRow();
             rs.moveToCurrentRow() ;
             TheName=rs.getString("LSNAME");
            
         } 
       catch(Exception e ) 
       {
           e.printStackTrace();
        } 
        finally 
        {
          try{
            rs.close() ;
            pstmt.close() ;
            conn.close() ;
            }
        catch ( SQLException e ) 
        {
            e.printStackTrace();
        }
    }
   if(getStatus.equals("Yes"))
       {
          status=true;
       }
     }
     /**
      * Takes the current time from the Date header of an HTTP connection to a remote server and
      * derives the comparison dates from it. dndate becomes a fixed timestamp and dndate2 the
      * server day, while dndate3 and dndate9 lie fixed amounts before it.
      */
     public void setTime(){
    URL hp = null;
    URLConnection hpCon = null;
            Today = new Date();
     try {
       hp  = new URL("http", "www.java2s.com", 80, "/");
     } catch (MalformedURLException ex) {
        Logger.getLogger(FreeTrial.class.getName()).log(Level.SEVERE, null, ex);
     }
     try {
        hpCon  = hp.openConnection();
        // getDate returns 0 when the response carries no Date header, which sets Today to the
        // epoch.
        Today=new Date(hpCon.getDate());
     } catch (IOException ex) {
         Logger.getLogger(FreeTrial.class.getName()).log(Level.SEVERE, null, ex);
     }
    long tm= 1234140000000L;
     long tm2= 2592000000L;
     long tm3= Today.getTime()-tm2;
   dndate = new java.sql.Date(tm);
    dndate2 = new java.sql.Date(Today.getTime());
    dndate3 = new java.sql.Date(tm3);
    dndate9 = new java.sql.Date(Today.getTime()-tm2-100000);
     System.out.println("dndate= "+dndate);
     System.out.println("dndate2= "+dndate2);
     System.out.println("dndate3= "+dndate3);
    }
    public static void main(String[] args) throws MalformedURLException, IOException {

              CheckStatus mf = new CheckStatus();
    }
}
