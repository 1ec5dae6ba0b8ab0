// Stand-in for the EspTouch library (com.espressif.iot.esptouch), not served here: only the members the app calls.
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {

    void setPackageBroadcast(boolean broadcast);

    void setEsptouchListener(IEsptouchListener esptouchListener);

    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void interrupt();
}
