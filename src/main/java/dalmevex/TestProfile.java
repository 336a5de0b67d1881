/*
 * Saves a sample name and email through SetProfile, which replaces the PROFILE row.
 */
package dalmevex;

public class TestProfile {
    public static void main(String[] args){
        String name2 = "Sample";
        String email2="recipient@mail.example";
        new SetProfile(name2, email2);
    }
}
