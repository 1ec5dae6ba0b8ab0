/*
 * Lets the user send the phone's current 2.4 GHz Wi-Fi name and a typed password to a smart lock
 * over Bluetooth LE. onResume and network-change events run checkWifi, which blocks the screen
 * with a dialog unless the phone is on a non-5 GHz Wi-Fi network. Pressing connect does one of two
 * things. If the lock is already connected, it writes the Wi-Fi credentials directly. Otherwise it
 * runs connectDevice, which checks the admin key, location permission and Bluetooth, connects,
 * then sends a device-info request and an MD5-signed verification command. Event-bus handlers take
 * each next step from the lock's replies, and a state notice from the lock ends in a success or
 * error dialog.
 */
package com.android.bjcr.activity.device.lock1s;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1s.LockCommand;
import com.android.bjcr.ble.lock1s.LockCommandID;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.ImageDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.BleLockCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.event.NetConnectEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Describe:配置网络
 */

public class LockWifiConnectActivity extends BaseActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * Intent-bundle key whose value is the device serialized as a JSON string, parsed in
     * initBundle.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    private static String TAG = "配置Wi-Fi";

    @BindView(R.id.tv_wifi_ssid)
    TextView tv_wifi_ssid;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.iv_eye)
    ImageView iv_eye;

    @BindView(R.id.btn_change_wifi)
    Button btn_change_wifi;

    @BindView(R.id.btn_connect)
    Button btn_connect;

    private DeviceModel mDeviceModel;

    /**
     * Whether the password field currently shows plain text; starts false and is flipped by
     * clickEye.
     */
    private boolean showPsd;

    /**
     * Loading timeout for the Wi-Fi credential write, in milliseconds: 1000 * 60 * 3 / 2 = 90000,
     * i.e. 90 seconds.
     */
    private final int connectTime = 1000 * 60 * 3 / 2;

    /**
     * Built once by showWifiTipDialog and reused. checkWifi dismisses it when a suitable network
     * appears, and onDestroy dismisses it when leaving.
     */
    private TipDialog wifiTipDialog;

    /**
     * Request code that ties the location permission request in connectDevice to
     * onPermissionsGranted and onPermissionsDenied.
     */
    private final int locationPermission = 10010;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_wifi_connect);
        initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        Gson gson = new Gson();
        try {
            mDeviceModel = gson.fromJson(jsonObject.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.set_internet);
        // The connect button is enabled only while the password has at least 8 characters; for
        // example, 7 characters keep it disabled and typing the 8th enables it.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 8) {
                    btn_connect.setEnabled(true);
                } else {
                    btn_connect.setEnabled(false);
                }
            }
        });
        bindOnClickLister(this, new View[]{btn_change_wifi, iv_eye, btn_connect});
    }

    /**
     * Shows the SSID the phone is connected to; startConnect later sends this displayed text as
     * the network name.
     */
    private void setWifiName() {
        tv_wifi_ssid.setText(ConnectUtil.getSSid(this));
    }

    /**
     * Called from onResume and on every NetConnectEvent. No Wi-Fi connection and a 5 GHz
     * connection both show the blocking tip dialog. Only a connected non-5 GHz network fills in
     * the SSID and closes the dialog if it is open.
     */
    private void checkWifi() {
        if (ConnectUtil.isWifiConnected(this)) {
            if (ConnectUtil.isWifi5G(this)) {
                showWifiTipDialog();
            } else {
                setWifiName();
                if (wifiTipDialog != null && wifiTipDialog.isShowing()) {
                    wifiTipDialog.dismiss();
                }
            }
        } else {
            showWifiTipDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_wifi:
                skipToWifiSet();
                break;
            case R.id.iv_eye:
                clickEye();
                break;
            case R.id.btn_connect:
                startConnect();
                break;
        }
    }

    /**
     * Toggles between a masked and a visible password input type with the matching eye icon, then
     * puts the cursor back at the end of the text.
     */
    private void clickEye() {
        if (showPsd) {
            showPsd = false;
            iv_eye.setImageResource(R.mipmap.icon_eye_off);
            et_password.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            showPsd = true;
            iv_eye.setImageResource(R.mipmap.icon_eye_on);
            et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        et_password.setSelection(et_password.getText().length());
    }

    /**
     * If the lock is connected, writes the displayed SSID and typed password in one command and
     * shows loading for up to connectTime; the outcome arrives as a CMD_STATE_NOTICE event.
     * Otherwise the connect-and-verify sequence starts, and the user must press connect again once
     * it succeeds.
     */
    private void startConnect() {
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            showLoading(connectTime, getResources().getString(R.string.loading_tip));
            BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.stateNoticeWifi(tv_wifi_ssid.getText().toString(),
                    et_password.getText().toString()));
        } else {
            connectDevice();
        }
    }

    private void skipToWifiSet() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    /**
     * The dialog cannot be closed by back or by an outside touch, so the user must open Wi-Fi
     * settings (confirm) or leave the screen (cancel finishes the activity). The isShowing check
     * keeps repeated checkWifi calls from showing it twice.
     */
    private void showWifiTipDialog() {
        if (wifiTipDialog == null) {
            wifiTipDialog = new TipDialog.Builder(this)
                    .setConfirmText(getResources().getString(R.string.skip_set_wifi))
                    .setTitle(getResources().getString(R.string.tip))
                    .setTip(getResources().getString(R.string.set_wifi_tip))
                    .setListener(new TipDialog.OnTipCLickListener() {
                        @Override
                        public void cancel(TipDialog alert) {
                            alert.dismiss();
                            LockWifiConnectActivity.this.finish();
                        }

                        @Override
                        public void confirm(TipDialog alert) {
                            alert.dismiss();
                            skipToWifiSet();
                        }
                    })
                    .build();
        }
        if (!wifiTipDialog.isShowing()) {
            wifiTipDialog.setCancelable(false);
            wifiTipDialog.setCanceledOnTouchOutside(false);
            wifiTipDialog.show();
        }
    }

    /**
     * Asks the lock for its device info; the reply is handled under CMD_GET_DEVICE_INFO.
     */
    private void startCommand() {
        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getDeviceInfo());
    }

    /**
     * Builds the verification password and sends it with a Unix time in seconds; the lock's answer
     * comes back as CMD_VERIF_NET.
     */
    private void sendBleVerifNet() {
        String adminKey = mDeviceModel.getAdminKey() == null ? "" : mDeviceModel.getAdminKey();
        int length = adminKey.length();
        // Pads the admin key with underscores to 10 characters, e.g. "1234" becomes "1234______".
        // Keys of 10 or more characters are kept as they are, and a null key becomes ten
        // underscores.
        if (length < 10) {
            for (int i = 0; i < (10 - length); i++) {
                adminKey = adminKey + "_";
            }
        }
        // Concatenates the order number, padded admin key, MAC address and reset count from the
        // static LockCommandID.lockInfoModel and uppercases the result. It then strips every
        // colon, so a MAC like aa:bb:cc becomes AABBCC, and hashes the string with MD5.
        String key = (LockCommandID.lockInfoModel.getOrderNumber() + adminKey + mDeviceModel.getMacAddress() +
                LockCommandID.lockInfoModel.getResetNum()).toUpperCase();
        key = key.replace(":", "");
        final byte[] password = Md5util.getMd5(key);
        // Server time in milliseconds is preferred. If the call fails or returns no data, the
        // phone clock is used, so the command is sent in either case.
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> callBackModel, String message) {
                long currentTime = System.currentTimeMillis() / 1000;
                if (callBackModel.getData() != null) {
                    currentTime = callBackModel.getData() / 1000;
                }
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(),
                        LockCommand.verifNet(2, LockCommandID.MAC_SIGN, password,
                                currentTime));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                long currentTime = System.currentTimeMillis() / 1000;
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand
                        .verifNet(2, LockCommandID.MAC_SIGN, password,
                                currentTime));
            }
        });
    }

    /**
     * Checks preconditions in order and stops at the first unmet one. A missing admin key opens
     * the password dialog; missing fine location permission is requested, and onPermissionsGranted
     * re-enters here. If Bluetooth is off, enableBluetooth is called and a later BLE_ON event
     * starts the connection. A connected lock goes straight to the device-info request; an
     * unconnected one is connected and continues on CONNECT_SUCCESS.
     */
    private void connectDevice() {
        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            showDeviceEnterPsdDialog();
        } else {
            if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                return;
            }
            if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                return;
            }
            if (BleHelper.getInstance().isEnableBle()) {
                if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                    showLoading();
                    startCommand();
                } else {
                    showLoading(getResources().getString(R.string.ble_connect_ing));
                    BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock_1s");
                }
            } else {
                BleHelper.getInstance().enableBluetooth();
            }
        }
    }

    /**
     * Created once and reused, so a retry after a failed verification shows the same admin
     * password dialog.
     */
    private EditTextDialog editTextDialog;

    private void showDeviceEnterPsdDialog() {
        if (editTextDialog == null) {
            editTextDialog = new EditTextDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog alert) {
                            alert.dismiss();
                        }

                        @Override
                        public void confirm(EditTextDialog alert, String content) {
                            // Accepts only digits and at most 10 characters, the length
                            // sendBleVerifNet pads to. The key is saved locally per device id and
                            // set on the model before connectDevice is retried.
                            if (StringUtil.isOnlyNum(content) && content.length() <= 10) {
                                alert.dismiss();
                                LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), content);
                                mDeviceModel.setAdminKey(content);
                                connectDevice();
                            } else {
                                showToast(R.string.enter_error);
                            }
                        }
                    }).setInputType(InputType.TYPE_CLASS_NUMBER).build();
            editTextDialog.setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    /**
     * The error dialog only closes itself, leaving the user on this screen to try again; the
     * success dialog below finishes the activity when dismissed.
     */
    private void showError() {
        new ImageDialog.Builder(this)
                .setIcon(R.mipmap.icon_error)
                .setDesc(getResources().getString(R.string.set_failed_retry))
                .setBtnText(getResources().getString(R.string.confirm))
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog alert) {
                        alert.dismiss();
                    }
                }).build().show();
    }

    private void showSuccess() {
        ImageDialog imageDialog = new ImageDialog.Builder(this)
                .setIcon(R.mipmap.icon_success)
                .setDesc(getResources().getString(R.string.set_success))
                .setBtnText(getResources().getString(R.string.confirm))
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog alert) {
                        alert.dismiss();
                    }
                }).build();
        imageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LockWifiConnectActivity.this.finish();
            }
        });
        imageDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetConnectEvent connectEvent) {
        checkWifi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        // Ignores events for other devices and events that arrive while another activity is on
        // top. A connect failure, Bluetooth off or a disconnect clears loading and shows a tip.
        // Bluetooth coming on starts the connection, and a successful connection requests device
        // info.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        if (ActManager.getInstance().currentActivity() != LockWifiConnectActivity.this) {
            return;
        }
        switch (event.type) {
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.DISCONNECT:
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                break;
            case BleStatusEvent.BLE_ON:
                showLoading();
                BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock_1s");
                break;
            case BleStatusEvent.CONNECT_SUCCESS:
                startCommand();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockCommandEvent event) {
        // Same device and top-activity filter as the status handler.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        if (ActManager.getInstance().currentActivity() != LockWifiConnectActivity.this) {
            return;
        }
        switch (event.id) {
            // Recovery status 1 disconnects and shows a tip instead of verifying; any other value
            // goes on to sendBleVerifNet.
            case LockCommandID.CMD_GET_DEVICE_INFO:
                if (event.lockInfoModel.getRecoveryStatus() == 1) {
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    showBaseTopTip(getResources().getString(R.string.no_bond_tip));
                } else {
                    sendBleVerifNet();
                }
                break;
            // A rejected verification drops the connection and asks for the admin password again.
            // An accepted one only clears loading and shows a tip, leaving the Wi-Fi write to the
            // next connect press. Other results are ignored.
            case LockCommandID.CMD_VERIF_NET:
                switch (event.result) {
                    case LockCommandID.VERIF_FALSE:
                        clearLoading();
                        BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                        showDeviceEnterPsdDialog();
                        break;
                    case LockCommandID.VERIF_TRUE:
                        clearLoading();
                        showBaseTopTip(getResources().getString(R.string.ble_connect));
                        break;
                }
                break;
            // Only Wi-Fi info notices are handled. NET_STATE_GETTO_NULL shows the error dialog and
            // NET_STATE_GETTO_SERVER shows the success dialog; any other result leaves loading
            // shown.
            case LockCommandID.CMD_STATE_NOTICE:
                if (event.secondId == LockCommandID.WIFI_INFO_NOTICE) {
                    switch (event.result) {
                        case LockCommandID.NET_STATE_GETTO_NULL:
                            clearLoading();
                            showError();
                            break;
                        case LockCommandID.NET_STATE_GETTO_SERVER:
                            clearLoading();
                            showSuccess();
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Returning true opts this activity in to BaseActivity's event registration, which the onEvent
     * handlers rely on to be called.
     */
    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant of the location request re-enters connectDevice, which now passes the permission
        // check.
        if (requestCode == locationPermission) {
            connectDevice();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            // If the user chose not to be asked again, only the system app settings can grant the
            // permission, so that dialog is shown; otherwise a tip is shown.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).build().show();
            } else {
                showBaseTopTip(getResources().getString(R.string.refuse_permission));
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (editTextDialog != null && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }
        if (wifiTipDialog != null && wifiTipDialog.isShowing()) {
            wifiTipDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkWifi();
    }
}
