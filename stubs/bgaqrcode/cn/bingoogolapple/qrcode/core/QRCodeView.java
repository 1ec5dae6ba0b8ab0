// Stand-in for the BGAQRCode library, zxing flavour (cn.bingoogolapple.qrcode), not served here: only the members the app calls.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * QR scanner view. There is no camera here: a started spot hands the delegate the text that
 * {@link #showToCamera} put in front of the camera (if any); the flashlight calls do nothing, and
 * images passed to decodeQRCode are decoded for real.
 */
public abstract class QRCodeView extends RelativeLayout {

    private static String inFrontOfCamera;

    protected Delegate mDelegate;

    /** The code the next started spot will see, as a camera would. */
    public static void showToCamera(String text) {
        inFrontOfCamera = text;
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startSpot() {
        final String text = inFrontOfCamera;
        if (text == null) {
            return;
        }
        inFrontOfCamera = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(text);
                }
            }
        });
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopSpot() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        mDelegate = null;
    }

    public interface Delegate {

        /**
         * The decoded text, or null when nothing could be decoded.
         */
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
