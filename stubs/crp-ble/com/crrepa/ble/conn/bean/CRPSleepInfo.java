// Stand-in for the CRP wristband BLE SDK (com.crrepa.ble), not served here: only the members the app calls.
// Reported by a band only; nothing in this stand-in creates one.
package com.crrepa.ble.conn.bean;

import java.util.List;

public class CRPSleepInfo {
    private final int totalTime;
    private final int restfulTime;
    private final int lightTime;
    private final int soberTime;
    private final List<DetailBean> details;

    public CRPSleepInfo(int totalTime, int restfulTime, int lightTime, int soberTime, List<DetailBean> details) {
        this.totalTime = totalTime;
        this.restfulTime = restfulTime;
        this.lightTime = lightTime;
        this.soberTime = soberTime;
        this.details = details;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getRestfulTime() {
        return restfulTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public int getSoberTime() {
        return soberTime;
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    public static class DetailBean {
        private final int totalTime;
        private final int startTime;
        private final int endTime;
        private final int type;

        public DetailBean(int totalTime, int startTime, int endTime, int type) {
            this.totalTime = totalTime;
            this.startTime = startTime;
            this.endTime = endTime;
            this.type = type;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getType() {
            return type;
        }
    }
}
