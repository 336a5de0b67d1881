/*
 * Derives a product ID and a registration key from the machine's host name, or the locale's
 * country, and the download date in the first VISTA row, and writes the ID back to that row. The
 * constructor reads the date, builds a 16-character raw ID, lower-cases it, and maps each
 * character through parallel 36-entry substitution tables. One digit of the ID chooses the key
 * table. Results are kept in static fields, so the first successful construction in a JVM fixes
 * the values that other classes read.
 */
package dalmevex;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ProductId: Builds a product ID and a registration key from the local host
 * name (or the locale's country) and the download date kept in the VISTA
 * table, and stores the product ID back in that table.
 */
public class ProductId {

    /**
     * DownLoad Date read from the database
     */
   public static Date date5;
   /**
    * Product ID mapped through the Final table, formatted in groups of four
    */
   public static String Product3 = "";
   /**
    * Product3 mapped back through the initial table
    */
    static String Product4 = "";
    
    /**
     * Registration key: Product5 split into groups of four by dashes.
     */
    public static String RegKey;
    /**
     * Ungrouped key built from whichever RegKey table the mode digit selects.
     */
    static String Product5 = "";
    /**
     * Raw ID with separator characters removed, used for the table lookups
     */
    static String Product = "";
    /**
     * Lower-case form of the raw ID, stored in the database
     */
    static String Product2 = "";
/**
 * Constructor for the class Product ID
 * @throws java.net.MalformedURLException
 * @throws java.io.IOException */ 
    public ProductId() throws MalformedURLException, IOException {
        // Product3 acts as a once-only guard: after one run has filled it, later constructions
        // return at once and keep the earlier ID and key.
        if (Product3.compareTo("") != 0) {
            return;
        }
        // This call is outside the try, so an UnknownHostException (an IOException) leaves the
        // constructor rather than being printed.
        final InetAddress localaddr = InetAddress.getLocalHost();
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rt = 1;
        try {
            conn = getConnection();
            String query = "select * from VISTA";
            // A scrollable, updatable result set is needed for the absolute() jump and the
            // updateRow() write below.
            pstmt = conn.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_SENSITIVE,
                    ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                rt++;
            }
            // The counting loop left the cursor after the last row, so this moves back to the
            // first row, the only one read and updated.
            rs.absolute(1);
            date5 = rs.getDate("DOWNLOAD");
            String Lhost = "";
            try {
                Lhost = localaddr.getHostName();
            } catch (Exception x) {
                Lhost = "cgTD12";
            }
            System.out.println("main Local hostname   : " + Lhost);
            Locale local = Locale.getDefault();
            System.out.println(local);
            // With a non-English default locale, the host name is replaced by the locale's country
            // code.
            if (!local.getLanguage().equals("en")) {
                Lhost = local.getCountry();
            }
            if (Lhost == "") {
                Lhost = "cgTD12";
            }
            String Lhost2 = "";
            String Lhost1 = "";
            // Names of two characters or fewer are padded with the fixed text, so the
            // two-character split below has something after it; for example "DE" becomes
            // "DEcgTD12".
            if (Lhost.length() <= 2) {
                Lhost = Lhost + "cgTD12";
                Lhost2 = Lhost.substring(2);
            }
            Lhost2 = Lhost.substring(2);
            Lhost1 = Lhost.substring(0, 2);
            System.out.println(Lhost1);
            // Date.toString gives yyyy-mm-dd, so host "myhost" yields "my" + yyyy-mm-dd + "host",
            // and the dashes are removed below.
            String ProductID = "" + Lhost1 + date5 + Lhost2;
            final String temp1 = "-";
            final String temp2 = " ";
            final String temp3 = ".";
            final String temp4 = ",";
            final String temp5 = "_";
            final String temp6 = "&";
            final String temp7 = "*";
            final String temp8 = "@";
            final String temp9 = "$";
            final String temp10 = "(";
            final String temp11 = ")";
            final String temp12 = "/";
            // Keep only the first 16 characters, dropping separator characters
            final int min = Math.min(ProductID.length(), 16);
            for (int i = 0; i < min; i++) {
                final char c = ProductID.charAt(i);
                if (!((c == temp1.charAt(0)) || (c == temp2.charAt(0))
                        || (c == temp3.charAt(0)) || (c == temp4.charAt(0))
                        || (c == temp5.charAt(0)) || (c == temp6.charAt(0))
                        || (c == temp7.charAt(0)) || (c == temp8.charAt(0))
                        || (c == temp9.charAt(0)) || (c == temp10.charAt(0))
                        || (c == temp11.charAt(0)) || (c == temp12.charAt(0)))) {
                    final char d = ProductID.charAt(i);
                    Product = Product + d;
                }
            }
            System.out.println("Length= " + Product.length());
            // Each pass appends the loop index, and the bound is re-read as the string grows; for
            // example, 14 characters gain "0" and then "1", giving 16.
            if (Product.length() < 16) {
                for (int i = 0; i <= 16 - Product.length(); i++) {
                    Product = Product + i;
                }
            }
            System.out.println("ID =" + Product);
            String encripted = "";

            final String[] initial = {"a", "e", "c", "d", "b", "f", "g", "h",
                "i", "j", "k", "l", "m",
                "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z",
                "0", "1", "3", "2", "5", "4", "9", "7", "8", "6"};
            final String[] Final = {"A", "9", "B", "8", "C", "0", "D", "E",
                "2", "F", "7",
                "G", "I", "H", "6", "J", "K", "M", "L", "N", "5", "O", "P", "Q",
                "3", "R", "S", "4", "T", "U", "V", "W", "X", "1", "Y", "Z"};
            final String[] RegKey1 = {"D", "H", "G", "B", "2", "O", "A", "E",
                "M", "F", "N", "8", "I", "9", "J", "6", "K", "C", "L", "7", "Q",
                "0", "P", "5", "R", "3", "S", "4", "U", "T", "V", "W", "1", "X",
                "Z", "Y"};
            final String[] RegKey2 = {"F", "J", "E", "8", "L", "Q", "D", "B",
                "5", "A", "P", "G", "6", "H", "I", "9",
                "M", "K", "C", "N", "2", "O", "7",
                "0", "3", "R", "4", "S", "V", "U", "T",
                "X", "W", "1", "Y", "Z"};
            final String[] RegKey3 = {"H", "K", "F", "I", "G", "0", "7", "2",
                "J", "B", "D", "C", "8", "A", "6", "E",
                "9", "M", "N", "L", "3", "Q", "5", "O",
                "P", "S", "R", "4", "T", "W", "V", "U",
                "Z", "Y", "1", "X"};

            Product2 = Product.toLowerCase();
            // The digit at position 9 selects the key table
            int mode = 0;
            // When the first two host characters are not separators, index 9 is the units digit of
            // the day. A non-digit there throws NumberFormatException, which the outer catch
            // prints, so nothing is stored.
            mode = Integer.parseInt(Product2.substring(9, 10));
            int mode2 = 0;
            // Digits 0 to 3 use RegKey1, 4 to 6 use RegKey2, and 7 to 9 use RegKey3. For 7 to 9,
            // the RegKey2 pass also runs, but its output is cleared below.
            if (mode <= 3) {
                // Each character is looked up in initial and replaced by the entry at the same
                // index in the key table. Characters not in initial add nothing, so 'a' gives "D".
                for (int i = 0; i <= Product.length() - 1; i++) {
                    for (int j = 0; j < initial.length; j++) {
                        if (Product2.substring(i, i + 1).equals("" + initial[j])) {
                            Product5 = Product5 + RegKey1[j];
                            if (RegKey1[j] == null) {
                                System.out.println("This case= " + j);
                            }
                        }
                    }
                }
            }
            if (mode > 3) {
                for (int i = 0; i <= Product.length() - 1; i++) {
                    for (int j = 0; j <
                            initial.length; j++) {
                        if (Product2.substring(i, i + 1)
                                .equals("" + initial[j])) {
                            Product5 = Product5 + RegKey2[j];
                        }
                    }
                }

            }
            if (mode > 6) {
                Product5 = "";
                for (int i = 0; i <= Product.length() - 1; i++) {
                    for (int j = 0; j <
                            initial.length; j++) {
                        if (Product2.substring(i, i + 1)
                                .equals("" + initial[j])) {
                            Product5 = Product5 + RegKey3[j];
                        }
                    }
                }
            }
            // The same index lookup into Final gives the product ID; for example, 'a' becomes "A"
            // and 'e' becomes "9".
            for (int i = 0; i <= Product.length() - 1; i++) {
                for (int j = 0; j <
                        initial.length; j++) {
                    if (Product2.substring(i, i + 1)
                            .equals("" + initial[j])) {
                        Product3 = Product3 + Final[j];
                    }
                }
            }
            RegKey = Product5;
            // Mapping Product3 back through Final to initial recovers the characters of Product2.
            for (int i = 0; i <= Product.length() - 1; i++) {
                for (int j = 0; j <
                        Final.length; j++) {
                    if (Product3.substring(i, i + 1)
                            .equals("" + Final[j])) {
                        Product4 = Product4 + initial[j];
                    }
                }
            }
            if (Product3.length() >
                    4) {
                // A 16-character result becomes four dash-separated groups of four, for example
                // ABCD-EFGH-IJKL-MNOP.
                Product3 = Product3.substring(0, 4) + "-" + Product3.substring(4, 8) + "-" + Product3.substring(8, 12) + "-" + Product3.substring(12, Product3.length());
            }

            if (RegKey.length() >
                    4) {
                RegKey = RegKey.substring(0, 4) + "-" + RegKey.substring(4, 8) + "-" + RegKey.substring(8, 12) + "-" + RegKey.substring(12, RegKey.length());
            }
            System.out.println("CID= " + Product2);
            System.out.println("ID = " + Product3);
            System.out.println("Key = " + RegKey);
            // An empty PRODUCT column is filled with the lower-case raw ID.
            if (rs.getString("PRODUCT").length() == 0) {
                rs.updateString("PRODUCT", Product2);
            }
            // When the stored ID differs from the one derived now, STATUS is set to "no" and
            // LSNAME is cleared along with the new ID.
            if (rs.getString("PRODUCT").compareTo(Product2) != 0) {
                rs.updateString("STATUS", "no");
                rs.updateString("LSNAME", "");
                rs.updateString("PRODUCT", Product2);
            }
            // The update calls above only stage values; this writes them to the first row.
            rs.updateRow();
            rs.moveToCurrentRow();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {   // In all cases, close the connections.
            try {
                rs.close();
                pstmt.close();
                conn.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the embedded Derby driver and opens a new connection to the AddressBook3 database on
     * each call; the caller closes it.
     */
    public static Connection getConnection() throws Exception {
        final String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        final String url = "jdbc:derby:AddressBook3;craete=true;user=app;password=app;";
        Class.forName(driver);
        final Connection conn = DriverManager.getConnection(url);
        return conn;

    }

    /**
     * Runs the constructor once, logging I/O failures at SEVERE.
     */
    public static void main(final String[] args) {
        try {
            new ProductId();
        } catch (MalformedURLException ex) {
            Logger.getLogger(ProductId.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ProductId.class.getName()).log(Level.SEVERE, null, ex);
        }
        //For testing
        if (Product3.length() > 4) {
            Product3 = Product3.substring(0, 4) + "-" + Product3.substring(4, 8) + "-" + Product3.substring(8, 12) + "-" + Product3.substring(12, Product3.length());
        }
    }
}
