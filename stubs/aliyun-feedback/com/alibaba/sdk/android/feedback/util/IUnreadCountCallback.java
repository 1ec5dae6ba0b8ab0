// Stand-in for Aliyun Feedback (com.alibaba.sdk.android.feedback), not served here: only the members the app calls.
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {

    void onSuccess(int count);

    void onError(int code, String msg);
}
