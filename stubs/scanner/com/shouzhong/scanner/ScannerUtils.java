// Stand-in for the shouzhong Scanner library (com.shouzhong.scanner), not served here: only the members the app calls.
package com.shouzhong.scanner;

import android.content.Context;
import android.graphics.Bitmap;

public class ScannerUtils {

    /**
     * ID card recognition; the engine is not available here, so nothing is recognised (null).
     */
    public static Result decodeIdCard(Context context, Bitmap bitmap) {
        return null;
    }
}
