// Stand-in for the Aliyun IoT LinkKit SDK (com.aliyun.alink), not served here: only the members the app calls.
package com.aliyun.alink.linksdk.tmp.listener;

import com.aliyun.alink.linksdk.tools.AError;

public interface IPublishResourceListener {

    void onSuccess(String resId, Object data);

    void onError(String resId, AError error);
}
