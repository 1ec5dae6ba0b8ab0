/*
 * Pairs a tenant code with a device number, both strings, for one community door; the two fields
 * are independent and start as null.
 */
package com.android.bjcr.model.community;

public class CommunityDoorModel {

    private String tenantCode;
    private String deviceNumber;

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }
}
