/*
 * Common activity base. After every setContentView it binds annotated views with ButterKnife, and
 * when isRegisterEvent returns true it registers with the default EventBus on create and
 * unregisters on destroy. It provides helpers for a top bar found by fixed ids, click wiring, a
 * can-click flag with a change listener, and a loading dialog closed by a Handler timeout. It also
 * reports page appear and disappear to the MAN service on resume and pause.
 */
package com.android.bjcr.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.android.bjcr.R;
import com.android.bjcr.dialog.LoadingDialog;
import com.android.bjcr.util.ToastUtil;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

public class BaseSuperActivity extends SupportActivity {

    private LoadingDialog loadingDialog;
    private Handler mHandler;
    /**
     * 30 seconds in milliseconds, the default loading timeout.
     */
    private int defaultLoadingTime = 30 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEvent()) {
            // The check prevents a second registration, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }
    /**
     * 设置是否注册EventBus，默认为false即不注册
     * true 注册 false 不注册
     *
     * @return 注册与否
     */
    public boolean isRegisterEvent() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after each overload fills the fields whichever form a subclass uses; they stay
        // unset until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    public void setTopBarTitle(String title) {
        // The top bar helpers assume the layout contains these ids; otherwise findViewById returns
        // null and the following call throws.
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    public void setTopBarTitle(int title) {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
    }

    public void setTopBarLeftText(String s) {
        TextView tv_left = findViewById(R.id.tv_left);
        tv_left.setText(s);
    }

    public void setTopBarLeftText(int s) {
        TextView tv_left = findViewById(R.id.tv_left);
        tv_left.setText(s);
    }

    public void setTopBarRightText(String s) {
        TextView tv_title = findViewById(R.id.tv_right);
        tv_title.setText(s);
    }

    public void setTopBarRightText(int s) {
        TextView tv_title = findViewById(R.id.tv_right);
        tv_title.setText(s);
    }

    public void setShowTopbarLeft(boolean isShow) {
        // Uses GONE so that the hidden side takes up no space.
        findViewById(R.id.rl_left).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setShowTopbarRight(boolean isShow) {
        findViewById(R.id.rl_right).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void showToast(int resId) {
        ToastUtil.showToast(resId);
    }

    public void topBarLeftClick(View view) {
        // By default the left top bar action closes the activity; subclasses may override it.
        finish();
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void topBarRightClick(View view) {
    }

    public void bindOnClickLister(View topView, View.OnClickListener onClickListener, int... viewIds) {
        for (int viewId : viewIds) {
            View view = topView.findViewById(viewId);
            // Ids missing from the layout are skipped silently.
            if (view != null) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    public void bindOnClickLister(View.OnClickListener onClickListener, int... viewIds) {
        for (int viewId : viewIds) {
            View view = findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    public void bindOnClickLister(View.OnClickListener onClickListener, View... views) {
        // Unlike the id-based variants, this one does not skip null views.
        for (View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }

    private boolean canCLick = true;

    /**
     * Stores the flag and notifies the listener on every call, even when the value does not
     * change.
     */
    public void setCanClick(boolean canClick) {
        canCLick = canClick;
        if (canClickChangeListener != null) {
            canClickChangeListener.change(canClick);
        }
    }

    public boolean getCanClick() {
        return canCLick;
    }

    private CanClickChangeListener canClickChangeListener;

    public void setCanClickChangeListener(CanClickChangeListener canClickChangeListener) {
        this.canClickChangeListener = canClickChangeListener;
    }

    @Override
    protected void onDestroy() {
        // Unregisters under the same condition onCreate used to register, then closes any loading
        // dialog and cancels its pending timeout before teardown.
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
        clearLoading();
        super.onDestroy();
    }

    public abstract class CanClickChangeListener {
        public abstract void change(boolean canClick);
    }

    public void showLoading() {
        showLoading(defaultLoadingTime, null);
    }

    public void showLoading(String tip) {
        showLoading(defaultLoadingTime, tip);
    }

    public void showLoading(int time, String tip) {
        // Unlike BaseDialog, a call made while the dialog is already showing is ignored entirely,
        // tip included.
        if (getLoadingDialog().isShowing()) return;
        getLoadingDialog().show();
        if (tip != null)
            getLoadingDialog().setTip(tip);
        // Posts the auto-dismiss; clearLoading removes it so that it cannot close a later loading
        // dialog early.
        getHandler().postDelayed(clearLoadingRunnable, time);
    }

    public void clearLoading() {
        if (loadingDialog == null) return;
        getHandler().removeCallbacks(clearLoadingRunnable);
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }

    public Handler getHandler() {
        if (mHandler == null) {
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
            // Created once, on first use, with the activity as its context.
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pageDisAppear in onPause, so each period the page is visible gets reported.
        MANServiceProvider.getService().getMANPageHitHelper().pageAppear(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MANServiceProvider.getService().getMANPageHitHelper().pageDisAppear(this);
    }

}
