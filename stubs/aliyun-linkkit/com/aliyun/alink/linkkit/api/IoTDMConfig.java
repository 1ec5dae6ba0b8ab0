// Stand-in for the Aliyun IoT LinkKit SDK (com.aliyun.alink), not served here: only the members the app calls.
package com.aliyun.alink.linkkit.api;

public class IoTDMConfig {
    public boolean enableLocalCommunication;
    public boolean enableThingModel;
    public boolean enableGateway;
}
