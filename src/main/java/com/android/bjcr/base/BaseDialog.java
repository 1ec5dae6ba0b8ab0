/*
 * Base for the app's dialogs. It positions the window after any content is set: centred by
 * default, or pinned full width to the bottom when a subclass returns true from isBottom. It also
 * offers toast shortcuts and a loading dialog created on first use. A Handler dismisses that
 * loading dialog after a timeout, 30 seconds unless another time is given.
 */
package com.android.bjcr.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.bjcr.R;
import com.android.bjcr.dialog.LoadingDialog;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.ToastUtil;

public class BaseDialog extends Dialog {

    public Context mContext;
    /**
     * Milliseconds before an unattended loading dialog is closed.
     */
    private int defaultLoadingTime = 30 * 1000;
    private LoadingDialog loadingDialog;
    private Handler mHandler;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    public void setContentView(View view) {
        // Every content change reapplies the gravity, width and animation chosen through isBottom.
        super.setContentView(view);
        setPosition();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setPosition();
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void showToast(int resId) {
        ToastUtil.showToast(resId);
    }

    public void showToastLong(String msg) {
        ToastUtil.showToastLong(msg);
    }

    public void showLoading() {
        showLoading(defaultLoadingTime,mContext.getResources().getString(R.string.loading_tip));
    }

    public void showLoading(String tip) {
        showLoading(defaultLoadingTime, tip);
    }

    public void showLoading(int time, String tip) {
        // While loading is already showing, only the tip is updated, and only when it is
        // non-empty. No second timeout is posted, so the first one still decides when the dialog
        // closes.
        if (getLoadingDialog().isShowing()) {
            if (!StringUtil.isEmpty(tip)) {
                getLoadingDialog().setTip(tip);
            }
            return;
        }
        getLoadingDialog().show();
        // A null tip leaves the loading dialog's own text in place.
        if (tip != null)
            getLoadingDialog().setTip(tip);
        getHandler().postDelayed(clearLoadingRunnable, time);
    }

    public void clearLoading() {
        if (loadingDialog == null) return;
        // Removing the pending timeout stops a stale one from closing a loading dialog that is
        // shown later.
        getHandler().removeCallbacks(clearLoadingRunnable);
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    public Handler getHandler() {
        if (mHandler == null) {
            // The no-argument Handler binds to the looper of whichever thread first calls this
            // method.
            mHandler = new Handler();
        }
        return mHandler;
    }

    public Runnable clearLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }
    };

    private LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        return loadingDialog;
    }

    private void setPosition() {
        Window window = getWindow();

        if (isBottom()) {
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setWindowAnimations(R.style.dialog_shop_cart_animation);
            window.setGravity(Gravity.BOTTOM | Gravity.START);
            // Full display width in pixels, so the bottom-pinned dialog spans the screen.
            wl.width = mContext.getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(wl);
        } else {
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Subclasses return true to get the bottom position and its slide animation.
     */
    public boolean isBottom() {
        return false;
    }

}
