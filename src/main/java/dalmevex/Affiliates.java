/*
 * Looks up a BuyURL string value in a vendor registry key through RegUtil, searching
 * HKEY_LOCAL_MACHINE first and the same path under HKEY_CURRENT_USER when that yields nothing.
 * Values are enumerated by index and compared by name, and the data of the match is returned as a
 * trimmed string. main runs the lookup twice and prints only the second result.
 */
package dalmevex;

import junit.framework.TestCase;

import org.snipecode.reg.RegUtil;

public class Affiliates  extends TestCase {
   /**
    * Creates the key and reopens it with full access; registry key names are case-insensitive, so
    * "Software" and "SOFTWARE" name the same key. The value is then set to an empty string.
    */
   private static void testWriteRead() {
        int handle = RegUtil.RegCreateKeyEx(RegUtil.HKEY_LOCAL_MACHINE, "Software\\Digital River\\SoftwarePassport\\Misronet\\DalmeVex 2009\\0\\BuyURL")[0];
        handle = RegUtil.RegOpenKey(RegUtil.HKEY_LOCAL_MACHINE, "SOFTWARE\\Digital River\\SoftwarePassport\\Misronet\\DalmeVex 2009\\0\\BuyURL", RegUtil.KEY_ALL_ACCESS)[0];
        RegUtil.RegSetValueEx(handle, "BuyURL", "");
    }
   public static String testReadEnum() {
         
        //read BuyURL
        int[] ret = RegUtil.RegOpenKey(RegUtil.HKEY_LOCAL_MACHINE, "SOFTWARE\\Digital River\\SoftwarePassport\\Misronet\\DalmeVex 2009\\0", RegUtil.KEY_QUERY_VALUE);
        int handle = ret[0];
        int[] info = RegUtil.RegQueryInfoKey(handle);
        int count = info[2];    // number of values
        int maxlen = info[4];   // longest value name
        int br=0;
        String buyURL ="";
        for(int index=0; index < count; index++) {
            // The extra byte leaves room for the terminating zero; trim strips it, along with any
            // other character at or below a space, before the name comparison.
            byte[] name = RegUtil.RegEnumValue(handle, index, maxlen + 1);
           String cc=new String(name).trim();
          System.out.println("cc1= "+cc);
            if(cc.equals("BuyURL")){
                br= 1;
            }

            byte[] values= RegUtil.RegQueryValueEx(handle, name);
          if(null != values && br==1){
               buyURL= new String(values).trim();
          }
        }
        
       // Taken when the HKLM key gave no BuyURL data or only blank data; the HKCU search repeats
       // the same enumeration on its own handle.
       if(buyURL.length()==0){
           int[] ret1 = RegUtil.RegOpenKey(RegUtil.HKEY_CURRENT_USER, "Software\\Digital River\\SoftwarePassport\\Misronet\\DalmeVex 2009\\0", RegUtil.KEY_QUERY_VALUE);
            int handle1 = ret1[0];
            int[] info1 = RegUtil.RegQueryInfoKey(handle1);
            int count1 = info1[2];    // number of values
            int maxlen1 = info1[4];   // longest value name
            int br1=0;
            for(int index=0; index < count1; index++) {
                byte[] name = RegUtil.RegEnumValue(handle1, index, maxlen1 + 1);
              String cc=new String(name).trim();
                if(cc.equals("BuyURL")){
                    br1= 1;
                }
                byte[] values= RegUtil.RegQueryValueEx(handle1, name);
              if(null != values && br1==1){
                   buyURL= new String(values).trim();
               }
            }
            
       }
       else if(br==0){
           buyURL="http://www.vendor.example/buyvm.php";
       }
       RegUtil.RegCloseKey(handle);
       return buyURL;
    }
    public static void main(String[] args) {
        testReadEnum();
        System.out.println(testReadEnum());
    }
}
