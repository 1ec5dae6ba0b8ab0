// Stand-in for the CJT CameraLibrary (com.cjt2325.cameralibrary), not served here: only the members the app calls.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

/**
 * Camera capture view. The camera itself is not available here: the settings and listeners are
 * kept, and a capture (the shutter button or capture()) hands the listener a plain grey frame.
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
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button shutter = new Button(context);
        shutter.setText("Shoot");
        shutter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        addView(shutter, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** Takes a picture as the shutter does; no camera here, so the listener gets a plain grey frame. */
    public void capture() {
        if (jCameraListener != null) {
            Bitmap frame = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            jCameraListener.captureSuccess(frame);
        }
    }

    /** The shutter button, as the user presses it. */
    public View getShutter() {
        return getChildAt(0);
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
