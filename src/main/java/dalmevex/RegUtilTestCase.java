/*
 * Exercises the RegUtil registry wrapper under HKEY_CURRENT_USER. One routine creates a key,
 * reopens it, and writes and reads back a string value. The other opens a key read-only and prints
 * each of its values. main runs only the enumeration.
 */
package dalmevex;

import junit.framework.TestCase;

import org.snipecode.reg.RegUtil;

public class RegUtilTestCase extends TestCase {

    private static void testWriteRead() {

        final String subkeyName = "SOFTWARE\\Digital River\\SoftwarePassport";
        int[] ret = RegUtil.RegCreateKeyEx(
                RegUtil.HKEY_CURRENT_USER, subkeyName);
        // Index 0 of the returned array is used as the key handle.
        int handle = ret[0];
        RegUtil.RegCloseKey(handle);

        // The key is reopened with full access so a value can be set after the create handle was
        // closed.
        ret = RegUtil.RegOpenKey(
                RegUtil.HKEY_CURRENT_USER, subkeyName,
                RegUtil.KEY_ALL_ACCESS);
        handle = ret[0];

        RegUtil.RegSetValueEx(handle, "TestName3",
                "TestValue3");

        byte[] val = RegUtil.RegQueryValueEx(handle, "TestName3");
        // Trim strips the padding around the returned bytes before printing.
        System.out.println(new String(val).trim());
        RegUtil.RegCloseKey(handle);

    }

    private static void testReadEnum() {

        int[] ret = RegUtil.RegOpenKey(
                RegUtil.HKEY_CURRENT_USER,
                "SOFTWARE\\Digital River\\SoftwarePassport\\Misronet\\DalmeVex 2009\\0",
                RegUtil.KEY_QUERY_VALUE);
        int handle = ret[0];

        // Index 2 holds the number of values, index 4 the longest value name
        int[] info = RegUtil.RegQueryInfoKey(handle);
        int count = info[2];
        System.out.println("Count= " + count);
        int maxlen = info[4];

        for (int index = 0; index < count; index++) {
            // The buffer size is the longest name plus one, leaving room for a terminator.
            byte[] name = RegUtil.RegEnumValue(handle, index, maxlen + 1);

            System.out.print(new String(name).trim() + " = ");

            byte[] values = RegUtil.RegQueryValueEx(handle, name);
            // A null result means no data was returned for that name, so only the name is printed.
            if (null != values) {
                System.out.print(new String(values).trim());
            }
            System.out.println();
        }

        RegUtil.RegCloseKey(handle);

    }

    public static void main(String[] args) {
        testReadEnum();

    }
}
