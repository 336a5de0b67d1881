/*
 * Stand-in for the Windows registry library that Affiliates and RegUtilTestCase
 * call, which no package registry serves. It keeps keys and values for real in
 * java.util.prefs: HKEY_CURRENT_USER in the user root, HKEY_LOCAL_MACHINE in
 * the system root. Key paths are case-insensitive, as on Windows.
 */
package org.snipecode.reg;

import java.util.HashMap;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class RegUtil {

    public static final int HKEY_CURRENT_USER = -2147483647;
    public static final int HKEY_LOCAL_MACHINE = -2147483646;
    public static final int KEY_QUERY_VALUE = 1;
    public static final int KEY_ALL_ACCESS = 983103;

    public static final int ERROR_SUCCESS = 0;
    public static final int ERROR_FILE_NOT_FOUND = 2;
    public static final int ERROR_INVALID_HANDLE = 6;

    private static final Map<Integer, Preferences> keys = new HashMap<Integer, Preferences>();
    private static int nextHandle = 1;

    private static Preferences root(int hKey) {
        if (hKey == HKEY_CURRENT_USER) {
            return Preferences.userRoot();
        }
        if (hKey == HKEY_LOCAL_MACHINE) {
            return Preferences.systemRoot();
        }
        return keys.get(hKey);
    }

    private static String path(String subKey) {
        return subKey.toLowerCase().replace('/', '_').replace('\\', '/');
    }

    private static synchronized int open(Preferences key) {
        keys.put(nextHandle, key);
        return nextHandle++;
    }

    /** Returns {handle, error code}; a key that does not exist opens as handle 0. */
    public static synchronized int[] RegOpenKey(int hKey, String subKey, int securityMask) {
        Preferences parent = root(hKey);
        try {
            if (parent != null && parent.nodeExists(path(subKey))) {
                return new int[] {open(parent.node(path(subKey))), ERROR_SUCCESS};
            }
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
        return new int[] {0, ERROR_FILE_NOT_FOUND};
    }

    /** Returns {handle, error code}, creating the key where it does not exist. */
    public static synchronized int[] RegCreateKeyEx(int hKey, String subKey) {
        Preferences parent = root(hKey);
        if (parent == null) {
            return new int[] {0, ERROR_INVALID_HANDLE};
        }
        Preferences key = parent.node(path(subKey));
        try {
            key.flush();
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
        return new int[] {open(key), ERROR_SUCCESS};
    }

    public static synchronized int RegCloseKey(int hKey) {
        return keys.remove(hKey) == null ? ERROR_INVALID_HANDLE : ERROR_SUCCESS;
    }

    public static synchronized int RegSetValueEx(int hKey, String valueName, String value) {
        Preferences key = keys.get(hKey);
        if (key == null) {
            return ERROR_INVALID_HANDLE;
        }
        key.put(valueName, value);
        try {
            key.flush();
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
        return ERROR_SUCCESS;
    }

    /** The value's bytes, or null where the key or the value does not exist. */
    public static synchronized byte[] RegQueryValueEx(int hKey, String valueName) {
        Preferences key = keys.get(hKey);
        String value = key == null ? null : key.get(valueName, null);
        return value == null ? null : value.getBytes();
    }

    public static byte[] RegQueryValueEx(int hKey, byte[] valueName) {
        return RegQueryValueEx(hKey, new String(valueName).trim());
    }

    /**
     * Returns {error code, number of subkeys, number of values, longest subkey
     * name, longest value name}.
     */
    public static synchronized int[] RegQueryInfoKey(int hKey) {
        Preferences key = keys.get(hKey);
        if (key == null) {
            return new int[] {ERROR_INVALID_HANDLE, 0, 0, 0, 0};
        }
        try {
            String[] subKeys = key.childrenNames();
            String[] values = key.keys();
            return new int[] {ERROR_SUCCESS, subKeys.length, values.length, longest(subKeys), longest(values)};
        } catch (BackingStoreException e) {
            e.printStackTrace();
            return new int[] {ERROR_FILE_NOT_FOUND, 0, 0, 0, 0};
        }
    }

    private static int longest(String[] names) {
        int max = 0;
        for (String name : names) {
            max = Math.max(max, name.length());
        }
        return max;
    }

    /** The name of value number index, or null where there is none. */
    public static synchronized byte[] RegEnumValue(int hKey, int index, int maxValueNameLength) {
        Preferences key = keys.get(hKey);
        try {
            String[] values = key == null ? new String[0] : key.keys();
            if (index < values.length && values[index].length() < maxValueNameLength) {
                return values[index].getBytes();
            }
        } catch (BackingStoreException e) {
            e.printStackTrace();
        }
        return null;
    }
}
