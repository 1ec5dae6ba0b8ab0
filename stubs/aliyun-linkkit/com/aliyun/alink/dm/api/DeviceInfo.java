// Stand-in for the Aliyun IoT LinkKit SDK (com.aliyun.alink), not served here: only the members the app calls.
package com.aliyun.alink.dm.api;

public class DeviceInfo {
    public String productKey;
    public String deviceName;
    public String deviceSecret;
}
