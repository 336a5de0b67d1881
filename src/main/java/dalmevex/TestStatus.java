/*
 * Prints two static fields of CheckStatus; reading the first one loads that class if it is not
 * loaded yet.
 */
package dalmevex;

public class TestStatus {
    public static void main(String[] args){
        System.out.println(CheckStatus.status);
        
        System.out.println(CheckStatus.getStatus);
    }
    
}
