// Stand-in for Aliyun Mobile Analytics MAN (com.alibaba.sdk.android.man), not served here: only the members the app calls.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {

    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
