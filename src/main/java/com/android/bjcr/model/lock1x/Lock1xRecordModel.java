package com.android.bjcr.model.lock1x;

/**
 * One entry of the 1X lock history list.
 */
public class Lock1xRecordModel {

    private int time;
    private String title;

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
