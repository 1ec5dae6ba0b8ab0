/*
 * Holds one key's lock-side code, type, validity window, title and owner as plain fields with
 * accessors. Unlike the lock1s models it is not Parcelable, so it cannot be put into a Bundle
 * directly.
 */
package com.android.bjcr.model.lock1x;

/**
 * One unlock key of a 1X lock (password, fingerprint, card or band), sent and read as JSON.
 */
public class Unlock1xInfoModel {

    private int infoCode; // 锁内编号
    private int infoType; // Lock1xCommandID.KEY_*
    /**
     * Both times are longs, and nothing here checks that startTime comes before endTime; the
     * setters store whatever they are given.
     */
    private long startTime;
    private long endTime;
    private int flag;
    private String title;
    /**
     * userId and userNick are independent fields; setting one does not look up or change the
     * other.
     */
    private long userId;
    private String userNick;

    public int getInfoCode() {
        return infoCode;
    }

    public void setInfoCode(int infoCode) {
        this.infoCode = infoCode;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
