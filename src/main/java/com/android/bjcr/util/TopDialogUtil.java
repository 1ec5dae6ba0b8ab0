/*
 * A PopupWindow that shows a tip banner at the top of an Activity and hides it after a set time.
 * The constructor inflates the layout and sets up a full-width, non-focusable, transparent window.
 * show sets the text and starts a CountDownTimer: its ticks place the window at the top of the
 * decor view, and its finish dismisses it. setShowTime must be called before show to take effect,
 * and dismiss also stops the timer.
 */
package com.android.bjcr.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.bjcr.R;

public class TopDialogUtil extends PopupWindow {

    private Activity activity;
    private TextView tv_tip;

    private View mPopWindow;
    private CountDownTimer countDownTimer;
    /**
     * Total display time in ms, read only when startTimer builds a timer.
     */
    private long millisInFuture = 3000;
    private long countDownInterval = 1000;


    public TopDialogUtil(Activity activity) {
        this.activity = activity;
        this.mPopWindow = LayoutInflater.from(activity).inflate(R.layout.top_dialog, null);
        this.setAnimationStyle(R.style.top_in_top_out);//设定动画
        tv_tip = mPopWindow.findViewById(R.id.tv_tip);
        setPopWindow();
    }

    private void setPopWindow() {
        this.setContentView(mPopWindow);//设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(false);//弹出窗体不获取焦点
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透明
    }

    /**
     * Creates a new window on every call rather than reusing one.
     */
    public static TopDialogUtil getInstance(Activity activity) {
        return new TopDialogUtil(activity);
    }

    public TopDialogUtil show(String text) {
        tv_tip.setText(text);
        startTimer();
        return this;
    }

    public TopDialogUtil setShowTime(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public TopDialogUtil show(int textId) {
        tv_tip.setText(textId);
        startTimer();
        return this;
    }

    private void startTimer() {
        // Calling show again cancels the running countdown and starts a full new one, so the
        // banner stays up for millisInFuture after the latest text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {
                //在窗口顶部显示弹框
                showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
            }

            @Override
            public void onFinish() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }.start();
    }

    @Override
    public void dismiss() {
        // Cancelling here stops later ticks from showing the window again after a manual dismiss,
        // and clearing the reference lets startTimer begin fresh.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.dismiss();
    }
}
