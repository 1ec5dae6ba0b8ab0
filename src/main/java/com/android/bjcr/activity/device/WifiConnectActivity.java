/*
 * Guides the user through sending Wi-Fi credentials to a device with the esptouch task. Each
 * resume and each network event runs checkWifi, which either blocks the screen with a Wi-Fi or
 * location prompt or shows the current SSID. A password of at least eight characters enables the
 * connect button, whose click packs SSID, BSSID and password into byte arrays and starts
 * EsptouchAsyncTask4. The task reaches back through a weak reference and either shows a success
 * dialog, sets RESULT_OK and closes the screen on dismiss, or shows a failure dialog. onDestroy
 * cancels any running task and dismisses open prompts.
 */
package com.android.bjcr.activity.device;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.ImageDialog;
import com.android.bjcr.dialog.LoadingDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.NetConnectEvent;
import com.android.bjcr.util.ConnectUtil;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.TouchNetUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置远程网络
 */
public class WifiConnectActivity
        extends BaseActivity
        implements View.OnClickListener {

    /**
     * Also used by the nested static task for its log lines.
     */
    private static String TAG = "配置Wi-Fi";
    /**
     * Key under which the caller's JSON bundle carries the product model.
     */
    public static final String PRODUCT_MODEL = "PRODUCT_MODEL";
    //生产型号
    private String productModel;


    @BindView(R.id.tv_wifi_ssid)
    TextView tv_wifi_ssid;
    @BindView(R.id.btn_change_wifi)
    Button btn_change_wifi;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.btn_connect)
    Button btn_connect;

    //显示密码
    private boolean showPsd;

    /**
     * Replaced on each connect click, set back to null by the task when it finishes and by
     * onDestroy.
     */
    private EsptouchAsyncTask4 mTask;//配网任务

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wifi_connect);
        initView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        try {
            // A missing key leaves productModel null; the exception is only printed.
            productModel = bundle.getString(PRODUCT_MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        setTopBarTitle(R.string.set_internet);
        // Routes clicks of these three views to onClick below.
        bindOnClickLister(this,
                btn_change_wifi,
                iv_eye,
                btn_connect
        );

        //输入框校验
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables connect only once the password has 8 or more characters; for example, 7
                // characters leaves the button disabled.
                btn_connect.setEnabled(et_password.getText().toString().length() >= 8);
            }
        });
    }

    /**
     * 设置WiFi名称
     */
    private void setWifiName() {
        // The password is cleared only when the shown SSID differs from the current one, so
        // returning from settings on the same network keeps what was typed.
        String tvWifiName = tv_wifi_ssid.getText().toString();
        String thisName = ConnectUtil.getSSid(this);

        if (!Objects.equals(tvWifiName, thisName)) {
            et_password.setText("");
        }

        tv_wifi_ssid.setText(thisName);
    }

    /**
     * 检查wifi信息
     */
    private void checkWifi() {
        // Checks run in order: no Wi-Fi or a 5 GHz band shows the Wi-Fi prompt, an SSID containing
        // "unknown ssid" shows the location prompt, and only then are both prompts dismissed and
        // the SSID shown.
        if (!ConnectUtil.isWifiConnected(this)) {
            //未连接Wi-Fi，显示提示弹窗
            showWifiTipDialog();
        } else {//连接Wi-Fi；判断频段
            if (ConnectUtil.isWifi5G(this)) {
                //5G频段
                showWifiTipDialog();
            } else {//2.4G频段
                //检查位置信息和GPS权限
                if (ConnectUtil.getSSid(this).contains("unknown ssid")) {
                    //未打开位置信息或授权GPS，显示提示弹窗
                    showLocationDialog();
                } else {
                    //隐藏位置信息提示弹窗
                    if (locationDialog != null && locationDialog.isShowing()) {
                        locationDialog.dismiss();
                    }
                    //显示Wi-Fi名称
                    setWifiName();

                    //隐藏Wi-Fi弹窗
                    if (wifiTipDialog != null && wifiTipDialog.isShowing()) {
                        wifiTipDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_eye:  //明暗文
                clickEye();
                break;
            case R.id.btn_connect:  //一键配网
                startConnect();
                break;
            case R.id.btn_change_wifi: //跳转到WiFi设置界面
                skipToWifiSet();
                break;

        }
    }

    /**
     * 设置明暗文
     */
    private void clickEye() {
        if (showPsd) {
            showPsd = false;
            iv_eye.setImageResource(R.mipmap.icon_eye_off);
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            showPsd = true;
            iv_eye.setImageResource(R.mipmap.icon_eye_on);
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // Moves the cursor to the end of the text after the input type changes.
        et_password.setSelection(et_password.getText().length());
    }


    /**
     * 开始连接
     */
    private void startConnect() {
        // SSID and BSSID are read again here instead of from tv_wifi_ssid, so they match the
        // network at click time.
        byte[] apSsid = ByteUtil.getBytesByString(ConnectUtil.getSSid(this));
        byte[] apPassword = ByteUtil.getBytesByString(et_password.getText().toString());
        byte[] apBssid = TouchNetUtil.parseBssid2bytes(ConnectUtil.getBSSid(this));
        // The result count travels as the text "1" and is parsed back to 1 in doInBackground; the
        // {1} byte there turns on package broadcast.
        byte[] taskResultCountBytes = "1".getBytes();
        byte[] isSsidHiddenBytes = new byte[]{1};

        //重置
        if (mTask != null) {
            // Stops an earlier run and dismisses its loading dialog before a new one starts.
            mTask.cancelEsptouch();
        }

        //新建配网任务并执行
        mTask = new EsptouchAsyncTask4(this);
        // Argument order matters: doInBackground reads them by index 0 to 4.
        mTask.execute(apSsid, apBssid, apPassword, taskResultCountBytes, isSsidHiddenBytes);

    }

    /**
     * 连接成功
     */
    private void showSuccess() {
        // On success the screen closes whenever this dialog is dismissed, including by its button.
        ImageDialog dialog = new ImageDialog.Builder(this)
                .setIcon(R.mipmap.icon_success)
                .setDesc(getResources().getString(R.string.set_success))
                .setBtnText(getResources().getString(R.string.confirm))
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog imageDialog) {
                        imageDialog.dismiss();
                    }
                })
                .build();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        dialog.show();
    }

    /**
     * 连接失败
     */
    private void showFailed() {
        // Dismissing only closes the dialog, so the screen stays open for another attempt.
        ImageDialog dialog = new ImageDialog.Builder(this)
                .setIcon(R.mipmap.icon_error)
                .setDesc(getResources().getString(R.string.set_failed_retry))
                .setBtnText(getResources().getString(R.string.confirm))
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog imageDialog) {
                        imageDialog.dismiss();
                    }
                })
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog imageDialog) {
                        imageDialog.dismiss();
                    }
                })
                .build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 跳转到WiFi设置界面
     */
    private void skipToWifiSet() {
        // After returning from settings, onResume runs checkWifi again.
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    //WIFI提示弹窗
    private TipDialog wifiTipDialog;

    /**
     * 显示Wi-Fi提示弹窗
     */
    private void showWifiTipDialog() {
        // Built once and reused; later calls only show it when it is not already showing, so
        // repeated checks do not stack dialogs.
        if (wifiTipDialog == null) {
            wifiTipDialog = new TipDialog.Builder(this)

                    .setConfirmText(getResources().getString(R.string.skip_set_wifi))
                    .setTitle(getResources().getString(R.string.tip))
                    .setTip(getResources().getString(R.string.set_wifi_tip))
                    .setListener(new TipDialog.OnTipCLickListener() {
                        @Override
                        public void cancel(TipDialog tipDialog) {
                            // Leaving the prompt this way closes the whole screen.
                            tipDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void confirm(TipDialog tipDialog) {
                            // Opens Wi-Fi settings; checkWifi runs again when the user comes back.
                            tipDialog.dismiss();
                            skipToWifiSet();
                        }
                    })
                    .build();
        }

        if (!wifiTipDialog.isShowing()) {
            // Not cancelable, so the user must pick one of the two actions.
            wifiTipDialog.setCancelable(false);
            wifiTipDialog.setCanceledOnTouchOutside(false);
            wifiTipDialog.show();
        }
    }

    //位置信息提示弹窗
    private TipDialog locationDialog;

    /**
     * 显示位置信息提示弹窗
     */
    private void showLocationDialog() {
        // Same build-once, show-if-hidden pattern as showWifiTipDialog.
        if (locationDialog == null) {
            locationDialog = new TipDialog.Builder(this)
                    .setShowOneBottom(true)
                    .setBottomCenterText(getResources().getString(R.string.set))
                    .setTitle(getResources().getString(R.string.tip))
                    .setTip(getResources().getString(R.string.please_open_location_permission))
                    .setListener(new TipDialog.OnTipCLickListener() {
                        @Override
                        public void cancel(TipDialog tipDialog) {
                            // Here cancel opens location settings and confirm closes the screen,
                            // the reverse of the Wi-Fi prompt.
                            tipDialog.dismiss();
                            //跳转位置信息设置
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }

                        @Override
                        public void confirm(TipDialog tipDialog) {
                            tipDialog.dismiss();
                            finish();
                        }
                    })
                    .build();
        }

        if (!locationDialog.isShowing()) {
            locationDialog.setCancelable(false);
            locationDialog.setCanceledOnTouchOutside(false);
            locationDialog.show();
        }
    }

    /**
     * 网络连接事件，重新检查Wi-Fi
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetConnectEvent event) {
        // Runs on the main thread, so the dialogs and views can be touched directly.
        checkWifi();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks after any return, such as from Wi-Fi or location settings.
        checkWifi();
    }

    @Override
    protected void onDestroy() {
        // Dismisses open dialogs and stops the task before the activity goes away.
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
        if (wifiTipDialog != null && wifiTipDialog.isShowing()) {
            wifiTipDialog.dismiss();
        }
        if (mTask != null) {
            mTask.cancelEsptouch();
            mTask = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean isRegisterEvent() {
        // Returning true opts this activity in to event delivery, which onEvent relies on.
        return true;
    }


    /**
     * Static and holding only a weak reference, so a running task does not keep the activity
     * alive.
     */
    private static class EsptouchAsyncTask4 extends AsyncTask<byte[], IEsptouchResult, List<IEsptouchResult>> {
        // guards creation and interruption of the esptouch task
        private final Object mLock = new Object();
        private WeakReference<WifiConnectActivity> mActivity;
        private LoadingDialog loadingDialog;
        private IEsptouchTask mEsptouchTask;

        EsptouchAsyncTask4(WifiConnectActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * cancel(true) interrupts the background thread; the lock makes this interrupt see
         * mEsptouchTask consistently with its creation in doInBackground: cancelling before
         * creation makes doInBackground return null, and cancelling after it interrupts the
         * created task.
         */
        void cancelEsptouch() {
            cancel(true);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            synchronized (mLock) {
                if (mEsptouchTask != null) {
                    mEsptouchTask.interrupt();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // Assumes the activity is still alive, since this runs right after execute on the UI
            // thread.
            Activity activity = mActivity.get();
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
            loadingDialog.setTip(activity.getResources().getString(R.string.connect_wifi_ing));
            loadingDialog.setCanceledOnTouchOutside(false);

            // Cancelling the dialog, e.g. with back, interrupts the esptouch task but does not
            // call cancel() on this AsyncTask.
            loadingDialog.setOnCancelListener(dialog -> {
                synchronized (mLock) {
                    if (mEsptouchTask != null) {
                        mEsptouchTask.interrupt();
                    }
                }
            });
        }

        @Override
        protected void onProgressUpdate(IEsptouchResult... values) {
            // Logs each result as it arrives; nothing is shown to the user.
            Context context = mActivity.get();
            if (context != null) {
                IEsptouchResult result = values[0];
                Log.i(TAG, "EspTouchResult: " + result);
                String text = result.getBssid();
            }
        }

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            WifiConnectActivity activity = mActivity.get();
            int taskResultCount;
            // Creation happens under mLock so cancelEsptouch cannot miss a task that is being set
            // up.
            synchronized (mLock) {
                if (isCancelled()) {
                    return null;
                }
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] taskResultCountBytes = params[3];
                byte[] isSsidHiddenBytes = params[4];
                String taskResultCountStr = new String(taskResultCountBytes);
                // For example "1" gives 1, while an empty array gives -1.
                taskResultCount = taskResultCountBytes.length == 0 ? -1 : Integer.parseInt(taskResultCountStr);
                // The application context is handed to the esptouch task instead of the activity
                // itself.
                Context context = activity.getApplicationContext();
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, context);
                mEsptouchTask.setPackageBroadcast(isSsidHiddenBytes[0] == 1);
                // publishProgress relays each result from the worker thread to onProgressUpdate on
                // the UI thread.
                mEsptouchTask.setEsptouchListener(result -> publishProgress(result));
            }
            // Blocks outside the lock, so cancelEsptouch can still take mLock and interrupt the
            // run.
            return mEsptouchTask.executeForResults(taskResultCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            WifiConnectActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            // Cleared so a later connect click does not try to cancel a finished task.
            activity.mTask = null;

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // A null result, e.g. from cancelling before the task was built, or an empty list
            // closes the loading dialog without any message.
            if (result == null || result.size() <= 0) {
                return;
            }

            // Only the first result is read, matching the single result requested.
            IEsptouchResult firstResult = result.get(0);
            // check whether the task is cancelled
            if (firstResult.isCancelled()) {
                Log.e(TAG, "配网取消");
                return;
            }

            // The result is set before the dialog is dismissed, so it reaches the caller when
            // finish runs.
            if (firstResult.isSuc()) {
                activity.showSuccess();
                Intent intent = new Intent();
                activity.setResult(RESULT_OK, intent);
            } else {
                Log.e(TAG, "配网失败");
                activity.showFailed();
            }
        }
    }
}
