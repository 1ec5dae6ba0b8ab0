// Stand-in for the EspTouch library (com.espressif.iot.esptouch), not served here: only the members the app calls.
package com.espressif.iot.esptouch.util;

import java.io.ByteArrayOutputStream;

public class TouchNetUtil {

    /**
     * "aa:bb:cc:dd:ee:ff" to its six bytes; null stays null (no Wi-Fi connection info).
     */
    public static byte[] parseBssid2bytes(String bssid) {
        if (bssid == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String part : bssid.split(":")) {
            if (!part.isEmpty()) {
                out.write(Integer.parseInt(part, 16));
            }
        }
        return out.toByteArray();
    }
}
