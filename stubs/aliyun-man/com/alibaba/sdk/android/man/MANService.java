// Stand-in for Aliyun Mobile Analytics MAN (com.alibaba.sdk.android.man), not served here: only the members the app calls.
package com.alibaba.sdk.android.man;

public class MANService {

    private final MANPageHitHelper pageHitHelper = new MANPageHitHelper();
    private final MANAnalytics analytics = new MANAnalytics();

    MANService() {
    }

    public MANPageHitHelper getMANPageHitHelper() {
        return pageHitHelper;
    }

    public MANAnalytics getMANAnalytics() {
        return analytics;
    }
}
