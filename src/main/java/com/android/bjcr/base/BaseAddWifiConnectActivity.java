/*
 * Drives a Wi-Fi setup screen through three states: password entry, a timed progress ring, and a
 * failure panel with a retry button. Each resume and each NetConnectEvent runs checkWifi. That
 * check blocks the screen with a non-cancelable dialog until the phone is on a non-5G Wi-Fi
 * network with a readable SSID, then shows that SSID. Pressing next starts a countdown whose
 * length subclasses supply through getWifiTimes, and each tick reports a percentage to
 * onConnectProgress. If the timer runs out, the failure panel appears and connectFinished is
 * called; the isRetry flag decides whether the same button starts a connection or returns to
 * password entry.
 */
package com.android.bjcr.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.NetConnectEvent;
import com.android.bjcr.util.ConnectUtil;

import io.feeeei.circleseekbar.CircleSeekBar;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAddWifiConnectActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_top_icon)
    ImageView iv_top_icon;
    @BindView(R.id.ll_wifi_enter)
    LinearLayout ll_wifi_enter;

    @BindView(R.id.tv_wifi_ssid)
    TextView tv_wifi_ssid;

    @BindView(R.id.tv_change_wifi)
    TextView tv_change_wifi;

    @BindView(R.id.et_password)
    protected EditText et_password;

    @BindView(R.id.iv_eye)
    ImageView iv_eye;


    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.csb_progress)
    CircleSeekBar csb_progress;
    @BindView(R.id.tv_progress)
    TextView tv_progress;

    @BindView(R.id.ll_connect_failed)
    LinearLayout ll_connect_failed;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Each dialog is built once on first need and then reused; onDestroy dismisses either one if
     * it is still showing.
     */
    private TipDialog wifiTipDialog;
    private TipDialog locationDialog;
    /**
     * True while the password is shown in plain text; clickEye flips it.
     */
    private boolean showPsd;


    /**
     * Percentage drawn on the ring; startTimer resets it to 0 and each tick raises it by one.
     */
    private int progress = 0;

    /**
     * Only one countdown runs at a time: startTimer, showConnectFailed and onDestroy each cancel
     * it and null it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_wifi_connect);

        initView();
    }

    protected void initView() {
        setTopBarTitle(R.string.set_net);
        iv_top_icon.setImageResource(getTopImg());
        bindOnClickLister(this, tv_change_wifi, iv_eye, btn_next);

        et_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Next stays disabled until the password has at least eight characters: seven
                // leave it off and the eighth turns it on. Emptying the field in nextClick
                // disables it again through this watcher.
                btn_next.setEnabled(et_password.getText().toString().length() >= 8);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

    }

    /**
     * Drawable resource for the header image, supplied by each subclass.
     */
    abstract protected int getTopImg();

    //开始连接wifi
    protected void startConnectWifi() {
        startTimer();
        ll_wifi_enter.setVisibility(View.GONE);
        ll_progress.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);
        ll_connect_failed.setVisibility(View.GONE);
    }


    @Override
    public boolean isRegisterEvent() {
        // Opts in to event bus registration so that onEvent receives NetConnectEvent.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_wifi:
                skipToWifiSet();
                break;
            case R.id.iv_eye:
                clickEye();
                break;
            case R.id.btn_next:
             nextClick();
                break;
        }
    }

    private boolean isRetry = false;

    /**
     * btn_next serves two actions. After a failure it resets the screen to password entry,
     * relabels the button and empties the field; otherwise it starts a new connection attempt.
     */
    private void nextClick() {
        //重试
        if (isRetry) {
            isRetry = false;
            ll_wifi_enter.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            ll_progress.setVisibility(View.GONE);
            ll_connect_failed.setVisibility(View.GONE);
            btn_next.setText(getResources().getString(R.string.next));
            et_password.setText("");
        } else {

            startConnectWifi();

        }
    }

    /**
     * Checks run in order and stop at the first failure. No Wi-Fi or a 5G network shows the Wi-Fi
     * dialog, and an SSID containing "unknown ssid" shows the location dialog. Only when all pass
     * is the SSID displayed and both dialogs dismissed, so coming back from settings with a usable
     * network clears whichever dialog was up.
     */
    private void checkWifi() {
        if (!ConnectUtil.isWifiConnected(this)) {
            //未连接到wifi
            showWifiTipDialog();
            return;
        }

        if (ConnectUtil.isWifi5G(this)) {
            //如果是5GWiFi提示
            showWifiTipDialog();
            return;
        }

        if (ConnectUtil.getSSid(this).contains("unknown ssid")) {
            showLocationDialog();
            return;
        }

        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }

        setWifiName();

        if (wifiTipDialog != null && wifiTipDialog.isShowing()) {
            wifiTipDialog.dismiss();
        }
    }

    private void startTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        progress = 0;
        csb_progress.setCurProcess(progress);
        // The interval is a hundredth of the total, so the ring climbs about one percent per tick;
        // with getWifiTimes of 60000 ms a tick comes every 600 ms. Integer division truncates, so
        // 45050 gives 450 ms.
        mCountDownTimer = new CountDownTimer(getWifiTimes(), getWifiTimes() / 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                progress++;
                onConnectProgress(progress);
                tv_progress.setText(progress + "%");
                csb_progress.setCurProcess(progress);
            }

            @Override
            public void onFinish() {
                // Running out of time counts as failure; showConnectFailed runs first, so the
                // subclass sees the failure layout with isRetry already set.
                showConnectFailed();
                connectFinished();
            }
        }.start();
    }

    /**
     * Called when the countdown reaches its end without being cancelled.
     */
    abstract protected void connectFinished();


    /**
     * Receives each new percentage before the ring and the label are updated.
     */
    protected abstract void onConnectProgress(int progress);

    /**
     * Total countdown length in milliseconds; one hundredth of it is also used as the tick
     * interval.
     */
    protected abstract int getWifiTimes();

    private void setWifiName() {
        String strName = tv_wifi_ssid.getText().toString();
        String currentName = ConnectUtil.getSSid(this);
        // A password typed for another network is cleared when the current SSID differs from the
        // one shown; Objects.equals accepts null on either side.
        if (!Objects.equals(strName,currentName)){
            et_password.setText("");
        }
        tv_wifi_ssid.setText(currentName);
    }

    private void showWifiTipDialog() {
        if (wifiTipDialog == null) {
            wifiTipDialog = new TipDialog.Builder(this).setConfirmText(getResources().getString(R.string.skip_set_wifi))
                    .setTitle(getResources().getString(R.string.tip))
                    .setTip(getResources().getString(R.string.set_wifi_tip))
                    .setListener(new TipDialog.OnTipCLickListener() {
                        @Override
                        public void cancel(TipDialog tip) {
                            tip.dismiss();
                            finish();
                        }

                        @Override
                        public void confirm(TipDialog tip) {
                            tip.dismiss();
                            skipToWifiSet();

                        }
                    }).build();
        }
        // Prevents a second show when checkWifi runs again while the dialog is up. Back and
        // outside touches are disabled, so the user must choose settings or leave the screen.
        if (!wifiTipDialog.isShowing()) {
            wifiTipDialog.setCancelable(false);
            wifiTipDialog.setCanceledOnTouchOutside(false);
            wifiTipDialog.show();
        }
    }

    private void showLocationDialog() {
        if (locationDialog == null) {
            locationDialog = new TipDialog.Builder(this).setShowOneBottom(true)
                    .setBottomCenterText(getResources().getString(R.string.set))
                    .setTitle(getResources().getString(R.string.tip))
                    .setTip(getResources().getString(R.string.please_open_location_permission))
                    .setListener(new TipDialog.OnTipCLickListener() {
                        @Override
                        public void cancel(TipDialog tip) {
                            tip.dismiss();
                            // Opens the system location settings; when the user comes back,
                            // onResume runs checkWifi again.
                            Intent mIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(mIntent);
                        }

                        @Override
                        public void confirm(TipDialog tip) {
                            tip.dismiss();
                            finish();
                        }
                    }).build();
        }
        if (!locationDialog.isShowing()) {
            locationDialog.setCancelable(false);
            locationDialog.setCanceledOnTouchOutside(false);
            locationDialog.show();
        }
    }

    private void skipToWifiSet() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    private void clickEye() {
        if (showPsd) {
            showPsd = false;
            iv_eye.setImageResource(R.mipmap.icon_eye_on);
            // The text class combined with the password variation masks the input; the
            // visible-password variation in the other branch shows it.
            et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            showPsd = true;
            iv_eye.setImageResource(R.mipmap.icon_eye_off);
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        et_password.setSelection(et_password.getText().length());
    }

    /**
     * Cancelling the timer here stops further ticks when a subclass reports failure before the
     * countdown ends; isRetry makes the next press reset the screen.
     */
    protected void showConnectFailed() {
        ll_wifi_enter.setVisibility(View.GONE);
        ll_progress.setVisibility(View.GONE);
        ll_connect_failed.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.VISIBLE);
        isRetry = true;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        btn_next.setText(getResources().getString(R.string.retry));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the network each time the user returns, for example from the Wi-Fi or location
        // settings opened by the dialogs.
        checkWifi();
    }

    @Override
    protected void onDestroy() {
        // Dismissing open dialogs and cancelling the timer before teardown keeps their callbacks
        // from touching the destroyed activity's windows and views.
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
        if (wifiTipDialog != null && wifiTipDialog.isShowing()) {
            wifiTipDialog.dismiss();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetConnectEvent event) {
        // Delivered on the main thread because checkWifi shows dialogs and updates views.
        checkWifi();
    }
}
