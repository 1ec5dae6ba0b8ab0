// Stand-in for the EspTouch library (com.espressif.iot.esptouch), not served here: only the members the app calls.
package com.espressif.iot.esptouch;

public interface IEsptouchResult {

    boolean isSuc();

    String getBssid();

    boolean isCancelled();
}
