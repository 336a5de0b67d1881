/*
 * Loads every contact from the embedded Derby table MYCONTACTS and turns them into a read-only
 * three-column JTable of name, email and picture. Names first renumbers the ID column to match row
 * positions, then copies each row into a Vector that backs the table, and closes the database
 * objects before building any Swing component. The row picked by the user is stored in selectedRow
 * by a selection listener, and the table's renderer paints that row blue, so the listener and the
 * renderer share this field.
 */
package dalmevex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class ViewContacts {

    private boolean ALLOW_COLUMN_SELECTION = false;
    private boolean ALLOW_ROW_SELECTION = true;
    int selectedRow = -1;

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Each call opens a new embedded connection to AddressBook3, creating the database if it is
     * absent; the caller must close it.
     */
    public static Connection getConnection() throws Exception {
        String driver = "org.apache.derby.jdbc.EmbeddedDriver";
        String url = "jdbc:derby:AddressBook3;create=true;user=app;password=app;";

        Class.forName(driver);
        Connection conn = DriverManager.getConnection(url);
        return conn;
    }

    public JTable Names() {
        int rr = 0;
        Vector<String> firstNames = new Vector<String>();
        Vector<String> columnNames = new Vector<String>();
        Vector rowData = new Vector();
        ResultSet rs = null;
        Connection conn = null;
        PreparedStatement pstmt = null;
        int rt = 1;
        try {
            conn = getConnection();
            String query = "select * from MYCONTACTS";
            // A scrollable, updatable cursor is needed because the loops below jump back to rows
            // by position and write IDs in place.
            pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
            rs = pstmt.executeQuery();
            // Renumber the IDs sequentially
            while(rs.next()) {
                // rt always equals the row next() just reached, so absolute(rt) stays put and each
                // ID becomes its position, e.g. IDs 4, 7, 9 become 1, 2, 3; rr ends as the row
                // count.
                rs.absolute(rt);
                rs.updateInt("ID",rt);
                rs.updateRow();
                rt++;
                rr++;
            }
            for (int i=1; i <= rr; i++) {
                 rs.absolute(i);
                 // One name is added per pass, so this check holds every time and firstNames ends
                 // with rr entries; its size bounds the next loop.
                 if (firstNames.size() == i-1) {
                        firstNames.addElement(rs.getString("FIRSTNAME")); 
                 }
                    
            }
            for (int tt=1; tt <= firstNames.size(); tt++) {
                rs.absolute(tt);

                Vector v = new Vector();
                v.addElement(" " + rs.getString("FIRSTNAME") + " " + rs.getString("LASTNAME"));
                v.addElement(rs.getString("Email"));
                // IMAGE must hold a full URL; a malformed one throws, the catch prints it, and the
                // table keeps only the rows built so far.
                v.addElement(new ImageIcon(new URL(rs.getString("IMAGE"))));
                    
                rowData.addElement(v);
            }

        } catch (Exception e) {
            System.out.println("ccccc");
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


        columnNames.addElement("Name");
        columnNames.addElement("Email");
        columnNames.addElement("Image");

        JTable table2 = new JTable(rowData, columnNames) {

            public Class getColumnClass(int columnIndex) {
                 // Reporting Icon for column 2 makes JTable draw the ImageIcon rather than its
                 // text.
                 return (columnIndex == 2) ? Icon.class : String.class;
            }

            public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
                Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
                // selectedRow starts at -1, which matches no row, so nothing is blue until the
                // listener sets it.
                if (rowIndex == selectedRow) {
                    c.setBackground(Color.BLUE);
                } else {
                    c.setBackground(getBackground());
                }
                return c;
            }
        public boolean isCellEditable(int row, int column) {return false;}
        };
        /**
           Now I want to extract value associated with the row that was selected.
        */
    table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    ListSelectionModel rowSM = table2.getSelectionModel();
    rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                } else {
                    // With SINGLE_SELECTION the minimum index is the one selected row; when the
                    // selection empties, selectedRow keeps its last value.
                    selectedRow = lsm.getMinSelectionIndex();
                }
            }
        });
table2.setGridColor(Color.white);
        for (int i=0;i<=table2.getRowCount();i++) {
            // Rows are 100 pixels tall so the pictures fit.
            table2.setRowHeight(i, 100);
    
        }

//---------Change Header look-------------------------------------------------------------
        JTableHeader header = table2.getTableHeader();
        header.setFont(new Font("ARIAL", Font.BOLD, 12));
        header.setSize(500, 20);
               ((DefaultTableCellRenderer)table2.getTableHeader().getDefaultRenderer())
                 .setHorizontalAlignment(DefaultTableCellRenderer.CENTER);

               ((DefaultTableCellRenderer)table2.getDefaultRenderer(table2.getClass()))
                 .setHorizontalAlignment(DefaultTableCellRenderer.CENTER);

        header.setBackground(Color.LIGHT_GRAY);
        table2.getTableHeader().removeAll();

//---------------------------------------------------------------------------------------------------------------------------------------------------------------------
        return table2;
    }

}
