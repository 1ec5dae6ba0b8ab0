// Stand-in for the Aliyun IoT LinkKit SDK (com.aliyun.alink), not served here: only the members the app calls.
package com.aliyun.alink.linksdk.tmp.api;

import com.aliyun.alink.linksdk.tmp.device.payload.ValueWrapper;

import java.util.HashMap;
import java.util.Map;

public class OutputParams extends HashMap<String, ValueWrapper> {

    public OutputParams(Map<String, ValueWrapper> params) {
        super(params);
    }
}
