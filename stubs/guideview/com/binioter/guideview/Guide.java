// Stand-in for the GuideView library (com.binioter.guideview), not served here: only the members the app calls.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A guide made by GuideBuilder: show adds the dimmed layer over the activity's window, dismiss
 * removes it. The listener hears both.
 */
public class Guide {

    private final GuideBuilder mConfig;
    private MaskView mMaskView;

    Guide(GuideBuilder config) {
        mConfig = config;
    }

    public void show(Activity activity) {
        if (mMaskView != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        RectF target = new RectF();
        if (mConfig.targetView != null) {
            int[] targetLocation = new int[2];
            int[] decorLocation = new int[2];
            mConfig.targetView.getLocationInWindow(targetLocation);
            decor.getLocationInWindow(decorLocation);
            float left = targetLocation[0] - decorLocation[0];
            float top = targetLocation[1] - decorLocation[1];
            target.set(left, top, left + mConfig.targetView.getWidth(), top + mConfig.targetView.getHeight());
        }
        mMaskView = new MaskView(activity, target);
        decor.addView(mMaskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mConfig.onVisibilityChangedListener != null) {
            mConfig.onVisibilityChangedListener.onShown();
        }
    }

    public void dismiss() {
        if (mMaskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mMaskView.getParent();
        if (parent != null) {
            parent.removeView(mMaskView);
        }
        mMaskView = null;
        if (mConfig.onVisibilityChangedListener != null) {
            mConfig.onVisibilityChangedListener.onDismiss();
        }
    }

    private class MaskView extends View {

        private final RectF mTarget;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        MaskView(Context context, RectF target) {
            super(context);
            mTarget = target;
            mPaint.setColor(mConfig.alpha << 24);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float corner = mConfig.highTargetCorner * getResources().getDisplayMetrics().density;
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mPath.addRoundRect(mTarget, corner, corner, Path.Direction.CW);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mTarget.contains(event.getX(), event.getY())) {
                return false;
            }
            if (mConfig.autoDismiss) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
            return !mConfig.outsideTouchable;
        }
    }
}
