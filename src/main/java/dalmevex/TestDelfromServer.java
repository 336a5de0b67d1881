/*
 * Prints the current time as java.util.Date and as date-only java.sql.Date, then passes sample
 * server settings and that date to DelFromServer.
 */
package dalmevex;

import java.util.Date;

public class TestDelfromServer {
    public static void main(String[] args){
        Date Date2 = new Date();
        java.sql.Date ddt4 = new java.sql.Date(Date2.getTime());
        System.out.println(Date2);
        System.out.println(ddt4);
        new DelFromServer("pop.bizland.com","account@mailhost.example","PASSWORD_PLACEHOLDER","Sample User","contact@mailhost.example","Audio Format", 
        ddt4);
    }
}
