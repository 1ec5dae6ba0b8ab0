// Stand-in for the Aliyun IoT LinkKit SDK (com.aliyun.alink), not served here: only the members the app calls.
package com.aliyun.alink.linkkit.api;

public class IoTMqttClientConfig {
    private final String productKey;
    private final String deviceName;
    private final String deviceSecret;

    public IoTMqttClientConfig(String productKey, String deviceName, String deviceSecret) {
        this.productKey = productKey;
        this.deviceName = deviceName;
        this.deviceSecret = deviceSecret;
    }
}
