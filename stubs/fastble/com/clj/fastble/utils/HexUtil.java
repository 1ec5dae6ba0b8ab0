// Stand-in for the FastBle library (com.clj.fastble), not served here: only the members the app calls.
package com.clj.fastble.utils;

public class HexUtil {

    public static String formatHexString(byte[] data) {
        return formatHexString(data, false);
    }

    /**
     * Two lower-case hex digits per byte, separated by a space when addSpace is set; null for null
     * data.
     */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            String hex = Integer.toHexString(data[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            sb.append(hex);
            if (addSpace && i < data.length - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }
}
