// Stand-in for Aliyun Mobile Push (com.alibaba.sdk.android.push), not served here: only the members the app calls.
// There is no push channel here: registering, binding and unbinding answer onFailed at once.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {

    private static final String ERROR_CODE = "-1";
    private static final String ERROR_MESSAGE = "push service is not available";

    public CloudPushService() {
    }

    public void register(Context context, CommonCallback callback) {
        callback.onFailed(ERROR_CODE, ERROR_MESSAGE);
    }

    public void bindAccount(String account, CommonCallback callback) {
        callback.onFailed(ERROR_CODE, ERROR_MESSAGE);
    }

    public void unbindAccount(CommonCallback callback) {
        callback.onFailed(ERROR_CODE, ERROR_MESSAGE);
    }
}
