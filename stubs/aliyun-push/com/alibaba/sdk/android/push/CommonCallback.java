// Stand-in for Aliyun Mobile Push (com.alibaba.sdk.android.push), not served here: only the members the app calls.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
