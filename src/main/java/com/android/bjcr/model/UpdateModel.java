/*
 * Holds a version check answer as plain fields with getters and setters; no field is checked or
 * derived, and nothing here acts on the values.
 */
package com.android.bjcr.model;

/**
 * App version check result. forceUpdate 2 means the update is forced.
 * integrateUpdateType and integrateUpdateMcu describe a band firmware update instead.
 */
public class UpdateModel {

    private String versionName;
    /**
     * versionCode is text, so comparing it as a number needs it parsed first.
     */
    private String versionCode;
    private String versionDescription;
    /**
     * createTime is a long and is 0 when never set.
     */
    private long createTime;
    /**
     * Values other than 2 are not told apart in this class; it is 0 when never set.
     */
    private int forceUpdate;
    private String downUrl;
    /**
     * Both ints stay 0 when never set; their codes are not interpreted here.
     */
    private int integrateUpdateType;
    private int integrateUpdateMcu;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getIntegrateUpdateType() {
        return integrateUpdateType;
    }

    public void setIntegrateUpdateType(int integrateUpdateType) {
        this.integrateUpdateType = integrateUpdateType;
    }

    public int getIntegrateUpdateMcu() {
        return integrateUpdateMcu;
    }

    public void setIntegrateUpdateMcu(int integrateUpdateMcu) {
        this.integrateUpdateMcu = integrateUpdateMcu;
    }
}
