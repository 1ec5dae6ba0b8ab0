// Stand-in for the shouzhong Scanner library (com.shouzhong.scanner), not served here: only the members the app calls.
package com.shouzhong.scanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Camera scanner view. Neither the camera nor the recognition engine is available here: the
 * settings are kept and the callback is never called.
 */
public class ScannerView extends FrameLayout {

    private IViewFinder viewFinder;
    private Callback callback;
    private boolean saveBmp;
    private boolean enableIdCard;
    private boolean flashOn;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewFinder(IViewFinder viewFinder) {
        this.viewFinder = viewFinder;
    }

    public void setSaveBmp(boolean saveBmp) {
        this.saveBmp = saveBmp;
    }

    public void setEnableIdCard(boolean enableIdCard) {
        this.enableIdCard = enableIdCard;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public void setFlash(boolean flag) {
        this.flashOn = flag;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
