/*
 * Common base for the app's screens. It ties EventBus registration, ButterKnife binding, status
 * bar colouring, a shared top bar, a timed loading dialog, top tips and page-view tracking into
 * the activity lifecycle. Subclasses opt into events by setting isRegisterEvent or overriding
 * isRegisterEvent() before super.onCreate runs, and pick the bar colour by overriding
 * getStatusBarColor. Launch arguments arrive in initBundle as a JSON object read from the
 * INTENT_INFO extra, which the jumpAct helpers write. Top-bar setters expect the layout to contain
 * the matching view ids, otherwise they throw a NullPointerException.
 */
package com.android.bjcr.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.android.bjcr.R;
import com.android.bjcr.dialog.LoadingDialog;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.ToastUtil;
import com.android.bjcr.util.TopPopUtil;
import com.android.bjcr.util.TopToastUtil;
import com.jaeger.library.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    /**
     * Fallback lifetime of the loading dialog: 30 * 1000 = 30000 ms, after which
     * clearLoadingRunnable dismisses it even if clearLoading is never called.
     */
    private int defaultLoadingTime = 30 * 1000;

    /**
     * Only stored here and reported to the listener; nothing in this class blocks clicks based on
     * it.
     */
    private boolean canCLick = true;
    protected boolean isRegisterEvent = false;
    private LoadingDialog loadingDialog;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked through the overridable method, so either the field or an override enables
        // events. The isRegistered guard avoids EventBus's exception on registering the same
        // subscriber twice.
        if (isRegisterEvent()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // A malformed JSON string is only printed, and initBundle is then not called at all. An
        // empty or missing extra also skips initBundle.
        String intentInfo = getIntent().getStringExtra("INTENT_INFO");
        if (!StringUtil.isEmpty(intentInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(intentInfo);
                initBundle(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads bind ButterKnife and colour the status bar right after the content
        // is set, so the bound views already exist.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        setStatusBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        setStatusBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        setStatusBar();
    }

    /**
     * Sets the title text and forces fake bold on every call, because setText does not carry the
     * bold flag over.
     */
    public void setTopBarTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
    }

    public void setTopBarTitle(int title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
    }


    public TextView getTvTitle() {
        return findViewById(R.id.tv_title);
    }

    public void setTopBarImaTitle(int title) {
        ((ImageView) findViewById(R.id.iv_title)).setImageResource(title);
    }

    /**
     * Notifies the listener, if one is set, with the new value on every call, even when the value
     * is unchanged.
     */
    public void setCanClick(boolean canCLick) {
        this.canCLick = canCLick;
        if (canClickChangeListener != null) {
            canClickChangeListener.change(canCLick);
        }
    }

    public boolean getCanClick() {
        return this.canCLick;
    }

    public void setCanClickChangeListener(CanClickChangeListener canClickChangeListener) {
        this.canClickChangeListener = canClickChangeListener;
    }

    public void setTopBarLeftText(String text) {
        ((TextView) findViewById(R.id.tv_left)).setText(text);
    }

    public void setTopBarLeftText(int text) {
        ((TextView) findViewById(R.id.tv_left)).setText(text);
    }

    public void setTopBarRightText(String text) {
        ((TextView) findViewById(R.id.tv_right)).setText(text);
        ((TextView) findViewById(R.id.tv_right)).getPaint().setFakeBoldText(true);
    }

    public void setTopBarRightTextVisible(boolean visible) {
        if (visible)
            findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.tv_right).setVisibility(View.GONE);
    }

    /**
     * color is a colour resource id, resolved through getResources(), not an ARGB value.
     */
    public void setTopBarRightTextColor(int color) {
        ((TextView) findViewById(R.id.tv_right)).setTextColor(getResources().getColor(color));
    }

    /**
     * size is interpreted in scaled pixels, so it follows the user's font scale.
     */
    public void setTopBarRightTextSize(float size) {
        ((TextView) findViewById(R.id.tv_right)).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTopBarRightTextFake(boolean isFake) {
        ((TextView) findViewById(R.id.tv_right)).getPaint().setFakeBoldText(isFake);
    }

    /**
     * Text and image on the right are exclusive: setting text hides iv_right, setting an image
     * hides tv_right, and setTopBarRightImgAndText shows both.
     */
    public void setTopBarRightText(int text) {
        ((TextView) findViewById(R.id.tv_right)).setText(text);
        ((TextView) findViewById(R.id.tv_right)).getPaint().setFakeBoldText(true);
        findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_right).setVisibility(View.GONE);
    }

    public void setTopBarRightImg(int imgRes) {
        ((ImageView) findViewById(R.id.iv_right)).setImageResource(imgRes);
        findViewById(R.id.iv_right).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_right).setVisibility(View.GONE);
    }

    public void setTopBarRightImgAndText(String text, int imgRes) {
        ((ImageView) findViewById(R.id.iv_right)).setImageResource(imgRes);
        ((TextView) findViewById(R.id.tv_right)).setText(text);
        ((TextView) findViewById(R.id.tv_right)).getPaint().setFakeBoldText(true);
        findViewById(R.id.iv_right).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_right).setVisibility(View.VISIBLE);
    }

    public void setShowTopBarLeft(boolean show) {
        findViewById(R.id.rl_left).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setShowTopBarRight(boolean show) {
        findViewById(R.id.rl_right).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The default left action closes the screen, while topBarRightClick and titleClick do nothing
     * unless overridden.
     */
    public void topBarLeftClick(View view) {
        finish();
    }

    public void topBarRightClick(View view) {

    }

    public void showToast(String toast) {
        ToastUtil.showToast(toast);
    }

    public void showToast(int resId) {
        ToastUtil.showToast(resId);
    }

    public void showToastLong(String toast) {
        ToastUtil.showToastLong(toast);
    }

    public void showToastLong(int resId) {
        ToastUtil.showToastLong(resId);
    }

    /**
     * Ids that resolve to no view are skipped silently; the View... overload below has no such
     * check and needs non-null views.
     */
    public void bindOnClickLister(View rootView, View.OnClickListener onClickListener, int... resId) {
        for (int i : resId) {
            View view = rootView.findViewById(i);
            if (view != null) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    public void bindOnClickLister(View.OnClickListener onClickListener, int... resId) {
        for (int i : resId) {
            View view = findViewById(i);
            if (view != null) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    public void bindOnClickLister(View.OnClickListener onClickListener, View... view) {
        for (View obj : view) {
            obj.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters under the same condition used for registering, so the flag must keep the
        // same value between onCreate and onDestroy.
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels the pending timeout and dismisses a visible loading dialog before the activity
        // is torn down.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            clearLoading();
        }
        super.onDestroy();
    }

    public boolean isRegisterEvent() {
        return isRegisterEvent;
    }

    /**
     * Chooses icon colour from the background brightness: a luminance of 0.5 or more (white is
     * 1.0) gets dark icons through light mode, anything darker gets light icons. On API 23 and
     * later the flag value replaces every other system UI flag on the decor view.
     */
    public void setStatusBar() {
        int barColor = getResources().getColor(getStatusBarColor());
        StatusBarUtil.setColorNoTranslucent(this, barColor);
        if (ColorUtils.calculateLuminance(barColor) >= 0.5) {
            StatusBarUtil.setLightMode(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            StatusBarUtil.setDarkMode(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Accepts strings Color.parseColor understands, such as #RRGGBB; an unparseable string throws
     * IllegalArgumentException.
     */
    public void setStatusBar(String color) {
        setStatusBar(Color.parseColor(color));
    }

    public void setStatusBar(int color) {
        StatusBarUtil.setColorNoTranslucent(this, color);
        if (ColorUtils.calculateLuminance(color) >= 0.5) {
            StatusBarUtil.setLightMode(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            StatusBarUtil.setDarkMode(this);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * Colour resource id read by setStatusBar() on every setContentView; override this to give a
     * screen its own colour.
     */
    public int getStatusBarColor() {
        return R.color.white;
    }

    public void showLoading() {
        showLoading(defaultLoadingTime, getResources().getString(R.string.loading_tip));
    }

    public void showLoading(String tip) {
        showLoading(defaultLoadingTime, tip);
    }

    /**
     * When the dialog is already showing, only a non-empty tip replaces the text and no new
     * timeout is scheduled, so the first call's timer still applies. Otherwise the dialog is
     * shown, a non-null tip is set and the dismissal is scheduled after time ms.
     */
    public void showLoading(int time, String tip) {
        if (getLoadingDialog().isShowing()) {
            if (!StringUtil.isEmpty(tip)) {
                getLoadingDialog().setTip(tip);
            }
        } else {
            getLoadingDialog().show();
            if (tip != null) {
                getLoadingDialog().setTip(tip);
            }
            getHandler().postDelayed(clearLoadingRunnable, time);
        }
    }

    /**
     * 结束Loading界面
     */
    public void clearLoading() {
        // Returns early so that a dialog is not created just to be dismissed.
        if (loadingDialog == null) {
            return;
        }
        // Removes the pending timeout so it cannot fire after a later showLoading.
        getHandler().removeCallbacks(clearLoadingRunnable);
        if (getLoadingDialog().isShowing()) {
            getLoadingDialog().dismiss();
        }
    }


    /**
     * 清除Loading界面的延时任务
     */
    public Runnable clearLoadingRunnable = new Runnable() {

        @Override
        public void run() {
            if (getLoadingDialog().isShowing()) {
                getLoadingDialog().dismiss();
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread making the first call, so that
     * thread should be the main thread.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    private LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    // 跳转Activity
    public void jumpAct(String info, Class clazz, int... requestCode) {
        // info is passed under INTENT_INFO for the target's initBundle. Only the first requestCode
        // is used, and with none the activity starts without expecting a result.
        Intent intent = new Intent(this, clazz);
        if (!StringUtil.isEmpty(info)) {
            intent.putExtra("INTENT_INFO", info);
        }
        if (requestCode.length == 0) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode[0]);
        }
    }

    //跳转Activity待requestCode
    public static void jumpAct(Context context, String info, Class clazz, int... requestCode) {
        Intent intent = new Intent(context, clazz);
        if (!StringUtil.isEmpty(info)) {
            intent.putExtra("INTENT_INFO", info);
        }
        // With a request code, context must be an Activity, because it is cast to one.
        if (requestCode.length == 0) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode[0]);
        }
    }

    public static void jumpActivityForResult(Fragment fragment, String info, Class clazz, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), clazz);
        if (!StringUtil.isEmpty(info)) {
            intent.putExtra("INTENT_INFO", info);
        }
        // The result is delivered to the fragment's onActivityResult, not the activity's.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 初始化Bundle的值
     */
    protected void initBundle(JSONObject jsonObject) {
    }

    private TopPopUtil topBaseToastUtil;
    private TopToastUtil topToastUtil;


    /**
     * Without a top_bar view, a TopToastUtil tip is shown, reusing the first instance by
     * dismissing and showing it again. With a top_bar, a TopPopUtil popup anchored to it is
     * created through view.post, which runs on the view's message queue. If that popup is already
     * showing, only changeText is called.
     */
    protected void showBaseTopTip(String msg) {
        final View view = findViewById(R.id.top_bar);
        if (view == null) {
            if (topToastUtil == null) {
                topToastUtil = TopToastUtil.getInstance(this).show(msg);
            } else {
                topToastUtil.dismiss();
                topToastUtil.show(msg);
            }
        } else {
            if (topBaseToastUtil == null || !topBaseToastUtil.isShowing()) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        topBaseToastUtil = TopPopUtil.getInstance(BaseActivity.this).setAnchor(view).show(msg);
                    }
                });
            } else {
                topBaseToastUtil.changeText(msg);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page appear and disappear are reported to the analytics service on every resume and
        // pause.
        MANServiceProvider.getService().getMANPageHitHelper().pageAppear(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MANServiceProvider.getService().getMANPageHitHelper().pageDisAppear(this);
        // Hides a showing anchored tip so it does not stay on screen while the activity is paused.
        if (topBaseToastUtil != null && topBaseToastUtil.isShowing()) {
            topBaseToastUtil.dismiss();
        }

    }

    private CanClickChangeListener canClickChangeListener;

    /**
     * A non-static inner class, so instances can only be created through a BaseActivity instance,
     * for example as an anonymous subclass inside an activity.
     */
    public abstract class CanClickChangeListener {
        public abstract void change(boolean canCLick);
    }

    public void titleClick(View view) {
    }
}
