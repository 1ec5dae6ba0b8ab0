package com.android.bjcr.model;

/**
 * One row of a device's recent history list: time, description and the text at the row's end.
 */
public class HistoryRecordModel {

    private String time;
    private String desc;
    private String endStr;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEndStr() {
        return endStr;
    }

    public void setEndStr(String endStr) {
        this.endStr = endStr;
    }
}
