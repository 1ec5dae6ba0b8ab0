/*
 * Compares dotted version strings numerically, part by part, over at most three parts: major, then
 * minor, then patch. Both methods copy up to three parts into fixed arrays and stop at the first
 * part that differs, and both return false when all three parts are equal. Parts after the third
 * are ignored.
 */
package com.android.bjcr.util;

/**
 * 版本号比大小
 */

public class VersionUtil {
    /**
     * 小于
     */
    public static boolean isLess(String verison1, String verison2) {
        String[] version1Array = verison1.split("\\.");
        String[] verison2Array = verison2.split("\\.");
        // A version with fewer than three parts leaves nulls here. Integer.parseInt(null) throws
        // NumberFormatException, but only when the comparison reaches that missing part: "1.2"
        // against "1.3" settles on the minor part, while "1.2" against "1.2" reaches the patch
        // part and throws.
        String[] newVersion1Array=new String[3];
        String[] newVerison2Array=new String[3];
        for (int i = 0; i <3; i++) {
            if (i < version1Array.length) {
                newVersion1Array[i]=version1Array[i];
            }
        }
        for (int i = 0; i <3; i++) {
            if (i < verison2Array.length) {
                newVerison2Array[i]=verison2Array[i];
            }
        }
        // The comparison is numeric, not textual: isLess("1.2.3", "1.10.0") ties on 1, then 2 < 10
        // returns true.
        if (Integer.parseInt(newVersion1Array[0]) > Integer.parseInt(newVerison2Array[0])) {
            return false;
        } else if (Integer.parseInt(newVersion1Array[0]) < Integer.parseInt(newVerison2Array[0])) {
            return true;
        }else {
            if (Integer.parseInt(newVersion1Array[1]) > Integer.parseInt(newVerison2Array[1])) {
                return false;
            } else if (Integer.parseInt(newVersion1Array[1]) < Integer.parseInt(newVerison2Array[1])) {
                return true;
            }else {
                if (Integer.parseInt(newVersion1Array[2]) > Integer.parseInt(newVerison2Array[2])) {
                    return false;
                } else if (Integer.parseInt(newVersion1Array[2]) < Integer.parseInt(newVerison2Array[2])) {
                    return true;
                }else {
                    // Equal versions are not less, so "2.0.1" against "2.0.1" returns false.
                    return false;
                }
            }
        }

    }
    /**
     * 大于
     */
    public static boolean isGreater(String verison1, String verison2) {
        // This mirrors isLess with the branch results swapped. A null argument fails at split, and
        // a non-numeric part throws NumberFormatException.
        String[] version1Array = verison1.split("\\.");
        String[] verison2Array = verison2.split("\\.");
        String[] newVersion1Array=new String[3];
        String[] newVerison2Array=new String[3];
        for (int i = 0; i <3; i++) {
            if (i < version1Array.length) {
                newVersion1Array[i]=version1Array[i];
            }
        }
        for (int i = 0; i <3; i++) {
            if (i < verison2Array.length) {
                newVerison2Array[i]=verison2Array[i];
            }
        }
        if (Integer.parseInt(newVersion1Array[0]) > Integer.parseInt(newVerison2Array[0])) {
            return true;
        } else if (Integer.parseInt(newVersion1Array[0]) < Integer.parseInt(newVerison2Array[0])) {
            return false;
        }else {
            if (Integer.parseInt(newVersion1Array[1]) > Integer.parseInt(newVerison2Array[1])) {
                return true;
            } else if (Integer.parseInt(newVersion1Array[1]) < Integer.parseInt(newVerison2Array[1])) {
                return false;
            }else {
                if (Integer.parseInt(newVersion1Array[2]) > Integer.parseInt(newVerison2Array[2])) {
                    return true;
                } else if (Integer.parseInt(newVersion1Array[2]) < Integer.parseInt(newVerison2Array[2])) {
                    return false;
                }else {
                    // Equal versions are not greater either, so isLess and isGreater are both
                    // false for identical input.
                    return false;
                }
            }
        }

    }
}
