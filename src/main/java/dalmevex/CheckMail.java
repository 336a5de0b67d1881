/*
 * Builds a read-only Swing table of received messages from the Received2 table of the embedded
 * Derby database. Messages reads every row into vectors of From, Email, Subject and Date cells and
 * closes the database objects. It then wraps the vectors in a JTable subclass whose renderer
 * paints the row the user last picked in blue. That row is kept in the selectedRow field, written
 * by the selection listener and read by the renderer, so tables built by one instance share it.
 */
package dalmevex;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class CheckMail extends Thread{
      private boolean ALLOW_COLUMN_SELECTION = false;
      private boolean ALLOW_ROW_SELECTION = true;
           /**
            * Index of the last selected table row, -1 until the user picks one; the renderer
            * compares each painted row against it.
            */
           int selectedRow=-1;

          public boolean isCellEditable(int row, int column) {
             
             return false;
         }
          /**
           * Opens a fresh connection on each call; the caller closes it.
           */
          public static Connection getConnection() throws Exception
        {
            String driver = "org.apache.derby.jdbc.EmbeddedDriver";
            String url = "jdbc:derby:AddressBook3;create=true;user=app;password=app;";
            Class.forName(driver);
            Connection conn = DriverManager.getConnection(url);
            return conn;
        }
 public JTable Messages()
      {
          
      int rr=0;
      ResultSet rs = null;
      Connection conn= null;
      PreparedStatement pstmt = null;
          Vector<String> senders = new Vector<String>();
          Vector rowData = new Vector();
        try 
        {
       conn = getConnection();
		String query = "select * from Received2";
		pstmt = conn.prepareStatement(query,ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
		rs = pstmt.executeQuery();
                // Counts the rows first so the later loops can reach each one by absolute
                // position, from 1 to rr.
                while(rs.next())
                {
                    rr++;
                }
                  // senders grows by one on each pass, so the size check holds every time and each
                  // row's sender is collected; senders.size() then equals rr and bounds the next
                  // loop.
                  for(int i=1; i<=rr; i++){
                    rs.absolute(i);
                    
                    if(senders.size()==(i-1))
                    senders.addElement(rs.getString("Fro"));

                  }
                  for(int tt=1; tt<=senders.size(); tt++){
                    rs.absolute(tt);
                  Vector v = new Vector();
                  v.addElement(" "+rs.getString("Fro"));
                  v.addElement(rs.getString("Email"));
                  v.addElement(rs.getString("Subject"));
                  // The table's columns report the Object class, so this java.sql.Date is shown as
                  // its toString text.
                  v.addElement(rs.getDate("Receivedon"));
                  rowData.addElement(v);
                  }
         } 
        catch(Exception e ) 
        {
            // On a database failure the trace is printed and the table is still built from
            // whatever rows were read before the error.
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
 
   Vector<String> columnNames = new Vector<String>();
        columnNames.addElement("From");
        columnNames.addElement("Email");
        columnNames.addElement("Subject");
        columnNames.addElement("Date");

        final JTable table3 = new JTable(rowData, columnNames) {
           // Renderer components are reused from cell to cell, so every non-selected cell is reset
           // to the table background; otherwise it would keep the blue of an earlier cell.
           public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
             Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
             if (rowIndex == selectedRow) {
               c.setBackground(Color.BLUE);
             } else {
               c.setBackground(getBackground());
             }
             return c;
           }
               // Returning false keeps every cell from being edited in place.
               public boolean isCellEditable(int row, int column) {
                  return false;
                  }
          };
        table3.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      ListSelectionModel rowSM =  table3.getSelectionModel();
rowSM.addListSelectionListener(new ListSelectionListener() {
  public void valueChanged(ListSelectionEvent e) {
    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
    if (lsm.isSelectionEmpty()) {
        System.out.println("No rows are selected.");
    } else {
        // Stores the first index of the new selection; an emptied selection only prints a message
        // and leaves selectedRow at the old row.
        selectedRow = lsm.getMinSelectionIndex();
                               }
                                 }
                               }
            );

        table3.setGridColor(Color.white);
      for(int i=0; i<=table3.getRowCount(); i++){
        // Gives the rows a height of 100 pixels.
        table3.setRowHeight(i, 100); 
    }
JTableHeader header = table3.getTableHeader();
header.setFont(new Font("ARIAL",Font.BOLD,12));
header.setSize(500,20);

        ((DefaultTableCellRenderer)table3.getTableHeader().getDefaultRenderer())
        .setHorizontalAlignment(SwingConstants.CENTER);
        ((DefaultTableCellRenderer)table3.getDefaultRenderer(table3.getClass())).setHorizontalAlignment(SwingConstants.CENTER);
        header.setBackground(java.awt.Color.LIGHT_GRAY);
        table3.getTableHeader().removeAll();
      return table3;
        
      }
}
