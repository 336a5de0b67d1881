/*
 * Builds the test databases in a temporary Derby home and gives tests single-statement access to
 * AddressBook3. create first calls delete, then runs the shipped script through ij on a new
 * AddressBook3. delete sets derby.system.home once per JVM before loading the embedded driver,
 * because Derby reads that property when the engine boots. query and update each open and close
 * their own connection.
 */
package dalmevex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.derby.tools.ij;

/**
 * Creates the databases anew from db/AddressBook3.sql, in a temporary
 * derby.system.home, so that every test runs on the schema that ships.
 */
class FreshDatabase {

    /**
     * Shared by every test class in the JVM; set on the first delete call and reused afterwards,
     * so all databases live under one temporary directory.
     */
    private static File home;

    static void create() throws Exception {
        delete();
        Connection conn = DriverManager.getConnection("jdbc:derby:AddressBook3;create=true;user=app;password=app");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream script = new FileInputStream("db/AddressBook3.sql")) {
            // runScript returns the number of failed statements; any failure aborts with the
            // script's captured output as the message.
            if (ij.runScript(conn, script, "UTF-8", out, "UTF-8") != 0) {
                throw new IllegalStateException(out.toString("UTF-8"));
            }
        }
    }

    /** Shuts the databases down and removes them, as before the script first runs. */
    static void delete() throws Exception {
        if (home == null) {
            home = Files.createTempDirectory("dalmevex").toFile();
            System.setProperty("derby.system.home", home.getPath());
        }
        Class.forName("org.apache.derby.jdbc.EmbeddedDriver");
        // AddressBook is removed along with AddressBook3, so no database from an earlier test
        // survives.
        for (String name : new String[] {"AddressBook3", "AddressBook"}) {
            try {
                // Derby reports a successful shutdown by throwing SQLException, and one that was
                // never booted throws too, so both are ignored.
                DriverManager.getConnection("jdbc:derby:" + name + ";shutdown=true");
            } catch (SQLException e) {
                // shut down, or not booted yet
            }
            File dir = new File(home, name);
            if (dir.exists()) {
                // Reverse path order deletes files before the directories that hold them, because
                // a directory deletes only once it is empty.
                Files.walk(dir.toPath()).sorted(java.util.Collections.reverseOrder())
                        .forEach(p -> p.toFile().delete());
            }
        }
    }

    /** The first value of a query on AddressBook3. */
    static String query(String sql, Object... values) throws Exception {
        try (Connection conn = DriverManager.getConnection("jdbc:derby:AddressBook3;user=app;password=app")) {
            ResultSet rs = prepare(conn, sql, values).executeQuery();
            // Returns null when the query yields no row, and the first column of the first row
            // otherwise.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    static void update(String sql, Object... values) throws Exception {
        try (Connection conn = DriverManager.getConnection("jdbc:derby:AddressBook3;user=app;password=app")) {
            prepare(conn, sql, values).executeUpdate();
        }
    }

    private static PreparedStatement prepare(Connection conn, String sql, Object... values) throws SQLException {
        PreparedStatement pstmt = conn.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // JDBC parameters are numbered from 1, so value i binds to placeholder i + 1.
            pstmt.setObject(i + 1, values[i]);
        }
        return pstmt;
    }
}
