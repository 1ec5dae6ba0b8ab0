/*
 * A top-of-screen toast that shows text in a popup over the activity's decor view with a slide
 * style and closes itself after three seconds. show sets the text and restarts a countdown. The
 * popup is opened from the countdown's tick callback rather than from show itself, and the
 * countdown's finish dismisses it. dismiss cancels the countdown first, so a manual close is not
 * followed by another tick reopening it.
 */
package com.android.bjcr.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.bjcr.R;

public class TopToastUtil extends PopupWindow {
    private Activity activity;
    private View mPopWindow;
    private TextView tv_top_toast;
    private CountDownTimer countDownTimer;

    public TopToastUtil(Activity activity) {
        this.activity = activity;
        mPopWindow = LayoutInflater.from(activity).inflate(R.layout.top_toast, null);
        setAnimationStyle(R.style.top_in_top_out);
        tv_top_toast = mPopWindow.findViewById(R.id.tv_top_toast);
        setPopWindow();
    }

    private void setPopWindow() {
        this.setContentView(mPopWindow);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

    }


    public static TopToastUtil getInstance(Activity activity) {
        return new TopToastUtil(activity);
    }


    public TopToastUtil show(String content) {
        tv_top_toast.setText(content);
        startTimer();
        return this;
    }

    public TopToastUtil show(int resId) {
        tv_top_toast.setText(resId);
        startTimer();
        return this;
    }

    /**
     * Cancelling the previous countdown lets a second show restart the three seconds with the new
     * text.
     */
    private void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Every tick calls showAtLocation when the activity is alive, and any exception it
                // throws is printed rather than propagated.
                try {
                    if (!activity.isDestroyed()) {
                        TopToastUtil.this.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                if (TopToastUtil.this.isShowing()) {
                    TopToastUtil.this.dismiss();
                }
            }
        }.start();
    }
    @Override
    public void dismiss() {
        // Without this cancel, a tick still pending after a manual dismiss would call
        // showAtLocation and bring the toast back.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }
        super.dismiss();
    }

}
