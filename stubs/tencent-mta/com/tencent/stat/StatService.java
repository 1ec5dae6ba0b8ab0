// Stand-in for Tencent MTA analytics (com.tencent.stat), not served here: only the members the app calls.
// Nothing is reported here.
package com.tencent.stat;

import android.content.Context;

public class StatService {

    public static void reportMultiAccount(Context context, StatMultiAccount account) {
    }
}
