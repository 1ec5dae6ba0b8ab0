// Stand-in for the Aliyun IoT LinkKit SDK (com.aliyun.alink), not served here: only the members the app calls.
// The type getDeviceThing() returns; the app only calls these two posts on it.
package com.aliyun.alink.dm.api;

import com.aliyun.alink.linksdk.tmp.api.OutputParams;
import com.aliyun.alink.linksdk.tmp.device.payload.ValueWrapper;
import com.aliyun.alink.linksdk.tmp.listener.IPublishResourceListener;

import java.util.Map;

public interface IThing {

    void thingPropertyPost(Map<String, ValueWrapper> properties, IPublishResourceListener listener);

    void thingEventPost(String identifier, OutputParams params, IPublishResourceListener listener);
}
