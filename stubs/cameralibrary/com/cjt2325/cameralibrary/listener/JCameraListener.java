// Stand-in for the CJT CameraLibrary (com.cjt2325.cameralibrary), not served here: only the members the app calls.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
