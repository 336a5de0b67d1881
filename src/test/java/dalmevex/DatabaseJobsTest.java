/*
 * Tests the database-backed jobs against a database rebuilt before each test. Covered are saved
 * server and profile settings, contacts with scaled photos, the received-message list and welcome
 * note, the registration row, the buy link in the registry, and the temporary selection. Most jobs
 * do their work in their constructors or in main. Each test therefore builds the job, then reads
 * the outcome back through another job or through FreshDatabase.query.
 */
package dalmevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JTable;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.Before;
import org.junit.Test;
import org.snipecode.reg.RegUtil;

public class DatabaseJobsTest {

    /**
     * Rebuilding the database from the shipped script before every test keeps rows written by one
     * test out of the next, so the row counts and IDs asserted below start from the script's own
     * contents.
     */
    @Before
    public void freshDatabase() throws Exception {
        FreshDatabase.create();
    }

    @Test
    public void serversAndProfileAreSavedAndReadBack() {
        // Two saves in a row: the assertions expect GetServers to return only the second set, so
        // saving must replace the stored servers rather than leave the first set for GetServers to
        // find.
        new SetServers("pop.mail.example", "smtp.mail.example", "me", "secret", "smtpme", "smtpsecret", 110, 25);
        new SetServers("pop.other.example", "smtp.other.example", "me2", "secret2", "u2", "p2", 1110, 2525);
        GetServers gsrv = new GetServers();
        assertEquals("pop.other.example", gsrv.getPop3);
        assertEquals("smtp.other.example", gsrv.getSmtp);
        assertEquals("me2", gsrv.getPop3Acc);
        assertEquals("secret2", gsrv.getPop3Pass);
        assertEquals("u2", gsrv.getSmtpUser);
        assertEquals("p2", gsrv.getSmtpPassword);
        assertEquals(1110, gsrv.getPOP3Port);
        assertEquals(2525, gsrv.getSMTPPort);

        // On a fresh database the profile email reads as an empty string, not null.
        assertEquals("", new GetProfile().getEmail);
        new SetProfile("Sample", "first@mail.example");
        new SetProfile("Sample", "second@mail.example");
        assertEquals("second@mail.example", new GetProfile().getEmail);
    }

    @Test
    public void contactsAreAddedWithAndWithoutPhotoListedAndDeleted() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        try {
            // A 200 by 100 photo is expected back as a 50 by 25 icon, which is width scaled to 50
            // with the aspect ratio kept.
            ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", photo);
            new AddContact("Ann", "Photographed", "ann@mail.example", photo.getPath());
            new AddContact("Bob", "Plain", "bob@mail.example", "");
            new AddContact("Cy", "Third", "cy@mail.example", "");
            // The same temporary file is rewritten as a 100 by 200 portrait, so the fourth
            // contact's icon is expected 25 wide, its height scaled to 50 instead.
            ImageIO.write(new BufferedImage(100, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
            new AddContact("Al", "Photographed", "al@mail.example", photo.getPath());

            JTable contacts = new ViewContacts().Names();
            assertEquals(4, contacts.getRowCount());
            // Rows come back in insertion order, with first and last name joined behind a leading
            // space in column 0, the email in column 1 and the icon in column 2.
            assertEquals(" Ann Photographed", contacts.getValueAt(0, 0));
            assertEquals("ann@mail.example", contacts.getValueAt(0, 1));
            assertEquals(50, ((ImageIcon) contacts.getValueAt(0, 2)).getIconWidth());
            assertEquals(25, ((ImageIcon) contacts.getValueAt(0, 2)).getIconHeight());
            assertEquals(25, ((ImageIcon) contacts.getValueAt(3, 2)).getIconWidth());
            // Row 1 is the contact added without a photo, so its icon comes from the default image
            // and is still 50 wide.
            assertEquals(50, ((ImageIcon) contacts.getValueAt(1, 2)).getIconWidth());
            // A contact added with an empty photo path stores the default image path in IMAGE.
            assertEquals("FILE:images/none.jpg", FreshDatabase.query("select IMAGE from MYCONTACTS where LASTNAME = ?", "Plain"));

            // Deleting 1 and then 0 leaves Cy and Al, with Cy in row 0; the ID check pins the ID
            // the delete job leaves on Cy's row.
            new DelContact(1);
            new DelContact(0);
            contacts = new ViewContacts().Names();
            assertEquals(2, contacts.getRowCount());
            assertEquals(" Cy Third", contacts.getValueAt(0, 0));
            assertEquals("1", FreshDatabase.query("select ID from MYCONTACTS where LASTNAME = ?", "Third"));
        } finally {
            photo.delete();
            // Removes files in images whose names start with the photographed contacts' last name,
            // so copies left there by adding those contacts do not build up across runs.
            for (File scaled : new File("images").listFiles()) {
                if (scaled.getName().startsWith("Photographed")) {
                    scaled.delete();
                }
            }
        }
    }

    /**
     * With the database files removed, every job below must run without throwing, since any
     * exception fails the test. The views must then come back as empty tables, and getTemp must
     * return null.
     */
    @Test
    public void jobsLeaveTheTablesEmptyWhenTheDatabaseIsMissing() throws Exception {
        FreshDatabase.delete();
        new DelContact(0);
        new DelMessage(1);
        new AddContact("Ann", "Smith", "ann@mail.example", "");
        new SetProfile("Sample", "sample@mail.example");
        new SetServers("pop.mail.example", "smtp.mail.example", "me", "secret", "", "", 110, 25);
        new Temporary("images/none.jpg");
        WelcomeNote.main(null);
        ClearMsgList.main(null);
        assertEquals(0, new ViewContacts().Names().getRowCount());
        assertEquals(0, new CheckMail().Messages().getRowCount());
        assertNull(new getTemp().getTemp());
    }

    @Test
    public void welcomeMessageIsDatedOnTheFirstRunOnlyAndKeptByClearing() throws Exception {
        // The first run writes the welcome message as ID 1 with today's date.
        WelcomeNote.main(null);
        assertEquals("Sales Manager", FreshDatabase.query("select FRO from RECEIVED2 where ID = 1"));
        assertEquals("Welcome", FreshDatabase.query("select SUBJECT from RECEIVED2 where ID = 1"));
        assertEquals(new java.sql.Date(System.currentTimeMillis()).toString(),
                FreshDatabase.query("select RECEIVEDON from RECEIVED2 where ID = 1"));
        // The date is set back to an older value and the note runs again; the old date must
        // survive, so only the first run dates the message.
        FreshDatabase.update("update RECEIVED2 set RECEIVEDON = ? where ID = 1", java.sql.Date.valueOf("2020-05-04"));
        WelcomeNote.main(null);
        assertEquals("2020-05-04", FreshDatabase.query("select RECEIVEDON from RECEIVED2 where ID = 1"));

        // Columns in order are ID, sender, sender address, subject, received date and audio file
        // name.
        FreshDatabase.update("insert into RECEIVED2 values (2, ?, ?, ?, ?, ?)",
                "Bob", "bob@mail.example", "Hi", java.sql.Date.valueOf("2020-06-01"), "Hi.snd");
        FreshDatabase.update("insert into RECEIVED2 values (3, ?, ?, ?, ?, ?)",
                "Cy", "cy@mail.example", "Yo", java.sql.Date.valueOf("2020-06-02"), "Yo.snd");
        assertEquals(3, new CheckMail().Messages().getRowCount());
        // Clearing the list must remove the two added messages and keep only the welcome row.
        ClearMsgList.main(null);
        JTable messages = new CheckMail().Messages();
        assertEquals(1, messages.getRowCount());
        assertEquals(" Sales Manager", messages.getValueAt(0, 0));
        assertEquals("Welcome", messages.getValueAt(0, 2));
    }

    @Test
    public void freshInstallIsUnregisteredAndClearVistaResetsARegisteredOne() throws Exception {
        // The constructor sets the static status flag, which a fresh install leaves false.
        new CheckStatus();
        assertFalse(CheckStatus.status);
        // Product3 must be four groups of four word characters joined by hyphens; Product2 must
        // equal the PRODUCT value stored in VISTA.
        assertTrue(ProductId.Product3.matches("\\w{4}-\\w{4}-\\w{4}-\\w{4}"));
        assertEquals(ProductId.Product2, FreshDatabase.query("select PRODUCT from VISTA"));

        // After the row is marked registered, clearVista must set STATUS back to No, empty LSNAME
        // and put DOWNLOAD back to its fixed value.
        FreshDatabase.update("update VISTA set STATUS = ?, LSNAME = ?", "Yes", "Sample");
        clearVista.main(null);
        assertEquals("No", FreshDatabase.query("select STATUS from VISTA"));
        assertEquals("", FreshDatabase.query("select LSNAME from VISTA"));
        assertEquals("2009-02-09", FreshDatabase.query("select DOWNLOAD from VISTA"));
    }

    @Test
    public void buyUrlIsReadFromTheRegistry() throws Exception {
        String key = "Software\\Digital River\\SoftwarePassport\\Misronet\\DalmeVex 2009\\0";
        // With the key absent the read returns an empty string; after BuyURL is written under the
        // same key it returns that value.
        assertEquals("", Affiliates.testReadEnum());
        // RegCreateKeyEx returns a pair of handle and error code; index 0 is the handle used by
        // the calls below.
        int handle = RegUtil.RegCreateKeyEx(RegUtil.HKEY_CURRENT_USER, key)[0];
        try {
            RegUtil.RegSetValueEx(handle, "BuyURL", "http://buy.example/dalmevex");
            assertEquals("http://buy.example/dalmevex", Affiliates.testReadEnum());
        } finally {
            RegUtil.RegCloseKey(handle);
            // RegUtil lowercases key paths and turns backslashes into node separators, so removing
            // this lowercase node deletes the whole subtree the test created and the next run
            // starts with no value.
            Preferences.userRoot().node("software/digital river").removeNode();
        }
    }

    @Test
    public void temporarySelectionIsKeptAndTempIsReadOverTheNetwork() throws Exception {
        // The selection is stored in TEMP2 and can be read back directly.
        new Temporary("images/none.jpg");
        assertEquals("images/none.jpg", FreshDatabase.query("select SELECTED from TEMP2"));

        NetworkServerControl server = new NetworkServerControl(InetAddress.getByName("localhost"), 1527);
        server.start(null);
        try {
            // Waits at most 50 times 100 ms, about five seconds, for the network server to answer
            // a ping before getTemp connects through it.
            for (int i = 0; i < 50 && !pings(server); i++) {
                Thread.sleep(100);
            }
            // Read through the running network server, getTemp is expected to return an empty
            // string here.
            assertEquals("", new getTemp().getTemp());
        } finally {
            server.shutdown();
        }
    }

    /**
     * Returns true once the server answers; any exception while it is still starting counts as not
     * yet up.
     */
    private static boolean pings(NetworkServerControl server) {
        try {
            server.ping();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void libraryPathIsWrittenToAFile() throws Exception {
        File written = new File("q:\\JavaApi.txt");
        try {
            new write2D();
            String text = new String(Files.readAllBytes(written.toPath()));
            // write2D must write a file holding the first entry of java.library.path, split on the
            // semicolon path separator.
            assertTrue(text.contains(System.getProperty("java.library.path").split(";")[0]));
        } finally {
            written.delete();
        }
    }
}
