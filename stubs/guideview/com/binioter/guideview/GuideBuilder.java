// Stand-in for the GuideView library (com.binioter.guideview), not served here: only the members the app calls.
package com.binioter.guideview;

import android.view.View;

/**
 * Configures a Guide: a dimmed layer over the whole window with a clear (rounded) hole over the
 * target view.
 */
public class GuideBuilder {

    View targetView;
    int alpha = 150;
    int highTargetCorner;
    boolean autoDismiss = true;
    boolean outsideTouchable;
    OnVisibilityChangedListener onVisibilityChangedListener;

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * Alpha (0-255) of the black layer.
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /**
     * Corner radius of the hole, in dp.
     */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
        return this;
    }

    /**
     * Whether a touch on the dimmed part dismisses the guide.
     */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    /**
     * Whether touches on the dimmed part reach the views under it. Touches on the target always do.
     */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        this.outsideTouchable = touchable;
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {

        void onShown();

        void onDismiss();
    }
}
