// Stand-in for the Aliyun AMS common utils (com.alibaba.sdk.android.ams.common.util), not served here: only the members the app calls.
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
