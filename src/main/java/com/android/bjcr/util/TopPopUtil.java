/*
 * A top banner that slides its text view down into place, holds it for three seconds, then slides
 * it back up and dismisses itself. show sets the text, opens the popup as a drop-down below the
 * anchor, restarts the countdown and plays the slide-in animation. When the countdown finishes it
 * starts the slide-out, and the end of that animation calls dismiss. dismiss cancels the timer and
 * both animators and clears them, so the next show builds fresh ones. changeText only swaps the
 * text and restarts the countdown. The anchor is read by show, so setAnchor belongs before it in a
 * call chain.
 */
package com.android.bjcr.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.bjcr.R;

public class TopPopUtil extends PopupWindow{
    private Activity activity;
    private View mPopWindow;
    private TextView tv_top_toast;
    private int mTotalHeight;
    private float mTempHeight;
    private float changeHeight;
    private View anchor;
    private ObjectAnimator goInAnimator;
    private ObjectAnimator goOutAnimator;
    private CountDownTimer countDownTimer;


    /**
     * With a null or destroyed activity nothing is set up and every field stays null.
     */
    public TopPopUtil(Activity activity) {
        if (activity != null&&!activity.isDestroyed()) {
            this.activity = activity;
            mPopWindow = LayoutInflater.from(activity).inflate(R.layout.top_pop, null);
            setAnimationStyle(-1);
            tv_top_toast = mPopWindow.findViewById(R.id.tv_top_pop);
            // The slide distance is 40dp in pixels, and each keyframe step is a twentieth of it;
            // at 3x density that is 120px in steps of 6px.
            mTotalHeight = ScreenUtil.dip2px(activity, 40.0F);
            mTempHeight = mTotalHeight / 20.0F;
            changeHeight = -mTotalHeight;
            setPopWindow();
        }
    }
    private void setPopWindow() {
        this.setContentView(mPopWindow);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setOutsideTouchable(false);
    }


    /**
     * Each call builds a new popup; no instance is shared between calls.
     */
    public static TopPopUtil getInstance(Activity activity) {
        return new TopPopUtil(activity);
    }


    public TopPopUtil show(String content) {
        if (content == null) {
            content = "";
        }
        tv_top_toast.setText(content);
        startTimer();
        return this;
    }

    public TopPopUtil show(int resId) {
        tv_top_toast.setText(resId);
        startTimer();
        return this;
    }

    /**
     * Showing comes first so the animation runs on a visible view; if the activity is destroyed
     * the popup is skipped but the timer and animation still start.
     */
    private void startTimer() {
        if (!activity.isDestroyed()) {
            this.showAsDropDown(anchor);
        }
        countDownTimerStart();
        startInPopsAnimTrans();
    }

    /**
     * Cancelling the old timer first makes a repeated show or changeText restart the full three
     * seconds instead of leaving two timers racing to hide the banner.
     */
    private void countDownTimerStart() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Skips the slide-out when the popup was already closed by other means.
                if (TopPopUtil.this.isShowing()) {
                    startOutPopsAnimTrans();

                }
            }
        }.start();
    }

    /**
     * Keeps the banner where it is and extends its life by a fresh three seconds without replaying
     * the slide-in.
     */
    public void changeText(String text) {
        tv_top_toast.setText(text);
        countDownTimerStart();
    }

    public void changeText(int resId) {
        tv_top_toast.setText(resId);
        countDownTimerStart();
    }

    /**
     * Builds 21 keyframes from minus the full height up to 0; with 120px that is -120, -114, ...
     * -6, then an explicit 0. changeHeight is reset here so a reused or rebuilt animator always
     * starts fully hidden. The animator is built once and reused until dismiss clears it.
     */
    private void startInPopsAnimTrans() {
        float[] height;
        changeHeight =  -mTotalHeight;
        if (goInAnimator == null) {
            height = new float[21];
            for (int i = 0; i < 20; i++) {
                height[i] = changeHeight;
                changeHeight = changeHeight + mTempHeight;
            }
            height[20] = 0;
            goInAnimator = ObjectAnimator.ofFloat(tv_top_toast, "translationY", height);
            goInAnimator.setDuration(260);
        }
        goInAnimator.start();
    }

    /**
     * Builds 20 keyframes from 0 down by one step each; with 120px that is 0, -6, ... -114, and
     * the popup is dismissed when the last frame ends.
     */
    private void startOutPopsAnimTrans() {
        changeHeight = 0;
        if (goOutAnimator == null) {
            float[] height = new float[20];
            for (int i = 0; i < 20; i++) {
                height[i] = changeHeight;
                changeHeight = changeHeight - mTempHeight;
            }
            goOutAnimator = ObjectAnimator.ofFloat(tv_top_toast, "translationY", height);
            goOutAnimator.setDuration(260);
            goOutAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Finishing the slide-out is what closes the popup; dismiss then cancels and
                    // clears both animators.
                    TopPopUtil.this.dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        goOutAnimator.start();
    }

    /**
     * Returns this so calls chain, for example getInstance(activity).setAnchor(view).show(text).
     */
    public TopPopUtil setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }



    /**
     * Clearing the timer and animators stops a pending countdown from animating a closed popup,
     * and it forces the next show to rebuild the keyframes.
     */
    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }
        if (goInAnimator!=null) {
            goInAnimator.cancel();
            goInAnimator=null;
        }
        if (goOutAnimator!=null) {
            goOutAnimator.cancel();
            goOutAnimator=null;
        }
        super.dismiss();
    }
}
