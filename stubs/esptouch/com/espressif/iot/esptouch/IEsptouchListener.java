// Stand-in for the EspTouch library (com.espressif.iot.esptouch), not served here: only the members the app calls.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {

    void onEsptouchResultAdded(IEsptouchResult result);
}
