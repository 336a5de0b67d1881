package dalmevex;

import junit.framework.TestCase;

import org.snipecode.reg.RegUtil;

public class RegUtilTestCase extends TestCase {

    private static void testWriteRead() {

        // -2147483647 is HKEY_CURRENT_USER
        final String subkeyName = "SOFTWARE\\Digital River\\SoftwarePassport";
        int[] ret = RegUtil.RegCreateKeyEx(
                -2147483647, subkeyName);
        int handle = ret[0];
        RegUtil.RegCloseKey(handle);

        // 983103 is KEY_ALL_ACCESS
        ret = RegUtil.RegOpenKey(
                -2147483647, subkeyName,
                983103);
        handle = ret[0];

        RegUtil.RegSetValueEx(handle, "TestName3",
                "TestValue3");

        byte[] val = RegUtil.RegQueryValueEx(handle, "TestName3");
        System.out.println(new String(val).trim());
        RegUtil.RegCloseKey(handle);

    }

    private static void testReadEnum() {

        // HKEY_CURRENT_USER, opened with KEY_QUERY_VALUE
        int[] ret = RegUtil.RegOpenKey(
                -2147483647,
                "SOFTWARE\\Digital River\\SoftwarePassport\\Misronet\\DalmeVex 2009\\0",
                1);
        int handle = ret[0];

        // Index 2 holds the number of values, index 4 the longest value name
        int[] info = RegUtil.RegQueryInfoKey(handle);
        int count = info[2];
        System.out.println("Count= " + count);
        int maxlen = info[4];

        for (int index = 0; index < count; index++) {
            byte[] name = RegUtil.RegEnumValue(handle, index, maxlen + 1);

            System.out.print(new String(name).trim() + " = ");

            byte[] values = RegUtil.RegQueryValueEx(handle, name);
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
