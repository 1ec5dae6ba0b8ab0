// Stand-in for the CJT CameraLibrary (com.cjt2325.cameralibrary), not served here: only the members the app calls.
package com.cjt2325.cameralibrary.listener;

public interface ClickListener {

    void onClick();
}
