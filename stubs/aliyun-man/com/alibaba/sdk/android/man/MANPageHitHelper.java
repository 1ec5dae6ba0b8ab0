// Stand-in for Aliyun Mobile Analytics MAN (com.alibaba.sdk.android.man), not served here: only the members the app calls.
// Nothing is recorded or sent here.
package com.alibaba.sdk.android.man;

import android.app.Activity;

public class MANPageHitHelper {

    MANPageHitHelper() {
    }

    public void pageAppear(Activity activity) {
    }

    public void pageDisAppear(Activity activity) {
    }
}
