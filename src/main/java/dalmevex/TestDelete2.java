/*
 * Passes an InBox file path to Delete2.delete.
 */
package dalmevex;

import java.io.File;

public class TestDelete2 {
    public static void main(String[] args){
        File target = new File ("InBox/12-355.AU");
        // Rebuilds the path as parent plus "/" plus name.
        String filename = target.getParent()+"/"+target.getName();
        Delete2.delete(filename);
        
    }
}
