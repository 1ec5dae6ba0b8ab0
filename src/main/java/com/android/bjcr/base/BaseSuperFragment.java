/*
 * Gives subclasses a shared fragment setup: it inflates the layout from getLayoutId and binds it
 * with ButterKnife. It registers the fragment with the default EventBus after the view is created,
 * only when isRegisterEvent returns true, and unregisters it in onDestroy. A lazily built loading
 * dialog auto-dismisses through a runnable posted on a lazily built Handler, and clearLoading
 * cancels both. Top tips appear either as an unanchored banner or as a popup anchored to a view,
 * and onHiddenChanged dismisses both. A click-enabled flag reports each change to one optional
 * listener.
 */
package com.android.bjcr.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.bjcr.dialog.LoadingDialog;
import com.android.bjcr.util.ToastUtil;
import com.android.bjcr.util.TopPopUtil;
import com.android.bjcr.util.TopToastUtil;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * description：Fragment基类
 */
public abstract class BaseSuperFragment extends SupportFragment {

    /**
     * Auto-dismiss delay for the loading dialog in milliseconds; 30000 means a dialog opened with
     * showLoading() closes itself after 30 seconds.
     */
    private int defaultLoadingTime = 30000;
    /**
     * Stays null until the first showLoading, which lets clearLoading tell that no dialog was ever
     * created.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created on first use by getHandler, bound to the Looper of the thread that makes that first
     * call.
     */
    private Handler mHandler;

    /**
     * Popup anchored to a view; kept so a later tip can change its text instead of opening a
     * second popup.
     */
    private TopPopUtil topBaseToastUtil;
    /**
     * Unanchored banner used when showBaseTopTip gets a null view; reused across calls.
     */
    private TopToastUtil topToastUtil;

    //是否可以点击
    private boolean canCLick = true;
    /**
     * Only one listener is held; each call to setCanClickChangeListener replaces the previous one.
     */
    private CanClickChangeListener canClickChangeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding runs right after inflation so annotated fields resolve against this fragment's
        // own view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册event
        if (isRegisterEvent()) {
            // EventBus throws when the same subscriber registers twice, so the check keeps a
            // recreated view from failing here.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void showToast(int msgId) {
        ToastUtil.showToast(msgId);
    }

    //设置监听
    public void bindOnClickLister(View rootView, View.OnClickListener listener, int... ids) {
        // Ids that are not found under rootView are skipped silently.
        for (int id : ids) {
            View view = rootView.findViewById(id);
            if (view != null) view.setOnClickListener(listener);
        }
    }

    public void bindOnClickLister(View.OnClickListener listener, View... views) {
        // Unlike the id-based overload, entries here are not null-checked.
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    //设置是否可以点击
    public void setCanClick(boolean canCLick) {
        // The listener is called on every set, even when the value does not change.
        this.canCLick = canCLick;

        // With no listener set, only the flag is updated.
        if (canClickChangeListener != null) {
            canClickChangeListener.change(canCLick);
        }
    }

    public boolean getCanClick() {
        return canCLick;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing fragment instance.
     */
    public abstract class CanClickChangeListener {
        public abstract void change(boolean canClick);
    }

    public void setCanClickChangeListener(CanClickChangeListener canClickChangeListener) {
        this.canClickChangeListener = canClickChangeListener;
    }

    @Override
    public void onDestroy() {
        // Uses the same flag as registration, so a subclass must return the same value for the
        // whole lifecycle.
        if (isRegisterEvent()) EventBus.getDefault().unregister(this);
        // Clearing before super removes the dialog and its pending timeout while the activity is
        // still available.
        clearLoading();
        super.onDestroy();
    }

    /**
     * Subclasses override this to return true when they have EventBus subscriber methods.
     */
    public boolean isRegisterEvent() {
        return false;
    }

    //加载中
    public void showLoading() {
        showLoading(defaultLoadingTime, null);
    }

    public void showLoading(String txt) {
        showLoading(defaultLoadingTime, txt);
    }

    public void showLoading(int milliseconds, String txt) {
        // While a dialog is showing, a second call is ignored with its text and timeout, so the
        // first timer stays in force.
        if (getLoadingDialog().isShowing()) {
            return;
        }
        getLoadingDialog().show();
        // A null text keeps whatever tip the dialog already shows.
        if (txt != null) getLoadingDialog().setTip(txt);
        // For example, showLoading("Saving") runs clearLoadingRunnable 30000 ms later unless
        // clearLoading removes it first.
        getHandler().postDelayed(clearLoadingRunnable, milliseconds);
    }

    public Runnable clearLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // The dialog may already have been dismissed by clearLoading, so it is dismissed only
            // if still showing.
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }
    };

    public void clearLoading() {

        // Returning early avoids creating a dialog, and so touching getActivity, just to clear it.
        if (loadingDialog == null) {
            return;
        }

        // Removing the pending runnable stops an old timeout from closing a dialog shown later.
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

    private LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            // Needs an attached activity at first use, because the dialog is built from
            // getActivity.
            loadingDialog = new LoadingDialog(getActivity());
        }
        return loadingDialog;
    }

    public abstract int getLayoutId();

    //显示带关闭按钮的base提示信息
    protected void showBaseTopTip(View view, String txt) {
        // A null view selects the banner; an existing banner is dismissed and shown again so the
        // new text replaces the old.
        if (view == null) {
            if (topToastUtil != null) {
                topToastUtil.dismiss();
                topToastUtil.show(txt);
            } else {
                topToastUtil = TopToastUtil.getInstance(getActivity())
                        .show(txt);
            }
        } else {
            //延迟等待Fragment加载view完成
            if (topBaseToastUtil != null && topBaseToastUtil.isShowing()) {
                topBaseToastUtil.changeText(txt);
            } else {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // The field is assigned only when the posted runnable runs, so a call made
                        // before that still sees the old popup.
                        topBaseToastUtil = TopPopUtil.getInstance(getActivity())
                                .setAnchor(view)
                                .show(txt);
                    }
                });
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tips are only dismissed on hide; showing the fragment again does not bring them back.
        if (hidden) {
            if (topBaseToastUtil != null && topBaseToastUtil.isShowing()) {
                topBaseToastUtil.dismiss();
            }

            if (topToastUtil != null && topToastUtil.isShowing()) {
                topToastUtil.dismiss();
            }
        }
    }
}
