/*
 * Lets the user pick one of two kinds of temporary password for a lock and opens the matching
 * screen, passing the device along. The device arrives as a JSON string under DEVICE_MODEL in
 * initBundle and is sent on, re-serialized, under the same key. The one-time row opens its screen
 * at once. The timed row first needs the fine location permission and Bluetooth switched on; if
 * either is missing it asks for it and stops, and a granted permission retries the tap. When a
 * screen started with changeResult comes back with RESULT_OK and a non-null Intent, this screen
 * also returns RESULT_OK and closes.
 */
package com.android.bjcr.activity.device.lock1s;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.PermissionUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 临时密码类型选择
 */
public class LockPasswordTypeActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * The incoming bundle is read and the outgoing JSON is written under this same key, so both
     * screens must use the same name.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    /**
     * This request code ties the permission callbacks to the location request; both callbacks
     * ignore any other code.
     */
    private final int locationPermission = 10009;
    /**
     * Both child screens are started with this code, and onActivityResult reacts only to it.
     */
    private final int changeResult = 10008;


    @BindView(R.id.rl_one_time_psd)
    RelativeLayout rl_one_time_psd;
    @BindView(R.id.rl_timer_psd)
    RelativeLayout rl_timer_psd;

    /**
     * Stays null if the key is absent or the JSON cannot be parsed, because initBundle only prints
     * those exceptions.
     */
    private DeviceModel mDeviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView because initView registers clicks on the two rows from
        // it.
        setContentView(R.layout.act_lock_password_type);
        initView();
    }

    @Override
    protected void initBundle(JSONObject data) {
        // The anonymous TypeToken subclass supplies the DeviceModel Type that Gson needs;
        // getString throws JSONException when the key is missing.
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            String deviceModelStr = data.getString(DEVICE_MODEL);
            mDeviceModel = new Gson().fromJson(deviceModelStr, type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.temporary_password);

        // Both rows report to onClick in this class, which tells them apart by view id.
        bindOnClickLister(this, new View[]{rl_one_time_psd, rl_timer_psd});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_one_time_psd:
                //一次性密码
                skipToAddOneTimePsd();
                break;
            case R.id.rl_timer_psd:
                skipToAddTimerPsd();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到添加一次性密码页面
     */
    private void skipToAddOneTimePsd() {
        JSONObject json = new JSONObject();
        try {
            // If this throws, json stays empty and the next screen is still opened, with the
            // string "{}".
            String modelJson = JsonUtil.getJsonStrFromModel(mDeviceModel);
            json.put(DEVICE_MODEL, modelJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), AddOneTimePasswordActivity.class, changeResult);
    }

    private void skipToAddTimerPsd() {
        // Returns early when a prerequisite is missing; a granted location permission calls this
        // method again, but after Bluetooth is switched on the user has to tap the row again.
        if (!checkBleEnable())
            return;
        JSONObject json;
        json = new JSONObject();
        try {
            String modelJson = JsonUtil.getJsonStrFromModel(mDeviceModel);
            json.put(DEVICE_MODEL, modelJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), AddPeriodPasswordActivity.class, changeResult);
    }

    private boolean checkBleEnable() {
        // The permission is checked first, so Bluetooth state is only looked at once location
        // access is granted.
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            return false;
        }
        boolean bleEnable = BleHelper.getInstance().isEnableBle();
        if (!bleEnable) {
            BleHelper.getInstance().enableBluetooth();
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 授权回调
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            skipToAddTimerPsd();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            // If the user has blocked the request for good, the app settings dialog opens;
            // otherwise a tip says the permission was refused.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).build().show();
            } else {
                showBaseTopTip(getResources().getString(R.string.refuse_permission));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends here even with RESULT_OK, so a child screen must set a result Intent
        // for this screen to close.
        if (data == null)
            return;
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case changeResult:
                        // An empty, non-null Intent is returned with RESULT_OK before the screen
                        // finishes.
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
