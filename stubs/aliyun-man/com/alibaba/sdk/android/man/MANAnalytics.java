// Stand-in for Aliyun Mobile Analytics MAN (com.alibaba.sdk.android.man), not served here: only the members the app calls.
// Nothing is recorded or sent here.
package com.alibaba.sdk.android.man;

public class MANAnalytics {

    private final MANTracker defaultTracker = new MANTracker();

    MANAnalytics() {
    }

    public void userRegister(String userNick) {
    }

    public void updateUserAccount(String userNick, String userId) {
    }

    public MANTracker getDefaultTracker() {
        return defaultTracker;
    }
}
