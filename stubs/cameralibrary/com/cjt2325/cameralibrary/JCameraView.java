// Stand-in for the CJT CameraLibrary (com.cjt2325.cameralibrary), not served here: only the members the app calls.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * Camera capture view. The camera itself is not available here: the settings and listeners are
 * kept, nothing is captured, so no listener is ever called.
 */
public class JCameraView extends FrameLayout {

    /** setFeatures: photos only. */
    public static final int BUTTON_STATE_ONLY_CAPTURE = 257;
    /** setMediaQuality: high video bit rate. */
    public static final int MEDIA_QUALITY_HIGH = 2000000;
    /** resetState: back to the preview after a photo. */
    public static final int TYPE_PICTURE = 1;

    private String saveVideoPath;
    private int features;
    private int mediaQuality;
    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public JCameraView(Context context) {
        super(context);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void setFeatures(int state) {
        this.features = state;
    }

    public void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    public void setRightClickListener(ClickListener clickListener) {
        this.rightClickListener = clickListener;
    }

    public void resetState(int type) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
