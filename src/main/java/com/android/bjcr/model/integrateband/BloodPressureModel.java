/*
 * Holds one blood pressure reading: the two int values sbp and dbp and a long time, all stored as
 * given with no range check.
 */
package com.android.bjcr.model.integrateband;

public class BloodPressureModel {

    private int sbp;
    private int dbp;
    private long time;

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
