// Stand-in for the AppUpdate library by azhon, 4.x (com.azhon.appupdate), not served here: only the members the app calls.
// Java form of the Kotlin companion the app calls as DensityUtil.Companion.dip2px(...).
package com.azhon.appupdate.util;

import android.content.Context;

public class DensityUtil {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        /**
         * dp times the display density, in px.
         */
        public float dip2px(Context context, float dpValue) {
            return dpValue * context.getResources().getDisplayMetrics().density;
        }
    }
}
