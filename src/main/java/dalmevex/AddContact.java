/*
 * Adds one contact to the MYCONTACTS table of the embedded Derby database, first shrinking any
 * given picture into a JPEG under images/. The constructor does all the work: it resizes the
 * image, renumbers the existing rows' ID column through an updatable scrollable result set, then
 * inserts the new row with the next ID. Database errors are printed and swallowed, so a failed
 * insert gives the caller no sign.
 */
package dalmevex;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.imageio.ImageIO;

public class AddContact {   
    /**
     * Opens a new connection on each call; create=true makes Derby build the AddressBook3 database
     * if it is missing, and the caller closes the connection.
     */
    public static Connection getConnection() throws Exception 
    {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:AddressBook3;create=true;user=app;password=app;";
        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    public AddContact(String firstName, String lastName, String email, String imagePath) throws IOException
    {
        ResultSet rs = null;
        Connection conn= null;
        PreparedStatement pstmt = null;
        int rt = 1;

        // A null imagePath throws NullPointerException here, before any database work; a file
        // ImageIO cannot decode makes read return null, so getHeight then throws.
        if (imagePath.length() != 0)
        {    
            BufferedImage sourceImage = ImageIO.read(new File(imagePath));
            // The smaller of the two ratios is kept so the whole picture fits a 50-pixel box: a
            // 200-wide, 100-high image gives 0.5 and 0.25, so it is scaled by 0.25 to 50 by 25.
            double p = 50.0/ sourceImage.getHeight();
            double p1 = 50.0/sourceImage.getWidth();
            if(p1 < p) p = p1;
            // The millisecond suffix keeps two contacts with the same last name from writing to
            // the same picture file.
            File outFile = new File("images/" + lastName + System.currentTimeMillis() + ".jpg");
            float quality = .9f;
            writeResizedJPEG.writeResizedJPEG(sourceImage, outFile, p, quality);
           imagePath = "File:images/" + outFile.getName();
        }
        if (imagePath.length() == 0)
        {
            imagePath = "FILE:images/none.jpg";
        }
        try 
        {
        conn = getConnection();
        String query = "select * from MYCONTACTS";
        pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
        rs = pstmt.executeQuery(); 
        // Rewrites IDs as 1, 2, 3 and so on in cursor order, so they have no gaps after deletions
        // and rt ends one past the last row.
        while(rs.next())
        {
             rs.absolute(rt);
             rs.updateInt("ID",rt); 
             rs.updateRow();
             rt++;
            }
        rs.moveToInsertRow();
       
        // With three existing contacts, their IDs become 1, 2 and 3 and the new row gets 4.
        rs.updateInt("ID",rt);
        rs.updateString("FIRSTNAME",firstName);
        rs.updateString("LASTNAME",lastName);
        rs.updateString("EMAIL",email);
        rs.updateString("IMAGE",imagePath);
        rs.insertRow();
        rs.moveToCurrentRow();
         } 
        catch(Exception e ) 
        {
            e.printStackTrace();
         } 
        finally 
        {
            try{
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
