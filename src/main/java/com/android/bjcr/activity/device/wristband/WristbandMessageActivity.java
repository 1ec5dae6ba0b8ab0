/*
 * Lets the user switch four incoming alerts for the band on or off and sends them as one packed
 * integer. The starting value arrives under INCOME_ALERT through initBundle, initView splits it
 * into a four-entry list with IntegerUtil, and setView mirrors that list into the switches, so
 * initView must run before setView. Each user toggle updates its list entry, then checks the
 * runtime permission or notification access that alert needs. Saving from the top bar packs the
 * list back into binary, sends it through AliIotBandCommand and returns the new value as the
 * activity result.
 */
package com.android.bjcr.activity.device.wristband;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.R;
import com.android.bjcr.aliiot.AliIotBandCommand;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.message.statusbar.AppMsgReceiveHelper;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.view.CustomSwitch;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class WristbandMessageActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.cv_call)
    CustomSwitch cv_call;
    @BindView(R.id.cv_sms)
    CustomSwitch cv_sms;
    @BindView(R.id.cv_wechat)
    CustomSwitch cv_wechat;
    @BindView(R.id.cv_qq)
    CustomSwitch cv_qq;

    /**
     * The two request codes tell the SMS and call permission requests apart in the callbacks.
     */
    private final int smsResult = 1001;
    private final int callResult = 1002;

    public static final String INCOME_ALERT = "INCOME_ALERT";
    /**
     * Packed alert flags; if INCOME_ALERT is missing, initBundle logs the exception and the value
     * keeps its default of 0.
     */
    private int incomeAlert;
    /**
     * One 0/1 entry per switch: index 0 is cv_qq, 1 is cv_wechat, 2 is cv_sms, 3 is cv_call.
     */
    private List<Integer> onOffList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wristband_message);
        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            incomeAlert = jsonObject.getInt(INCOME_ALERT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setView() {
        cv_call.setChecked(onOffList.get(3) == 1);
        cv_sms.setChecked(onOffList.get(2) == 1);
        cv_wechat.setChecked(onOffList.get(1) == 1);
        cv_qq.setChecked(onOffList.get(0) == 1);

        cv_call.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change is applied only when the switch reports it came from the user; clearing
                // the flag right after means later changes are ignored until the flag is set
                // again.
                if (cv_call.getIsFromUser()) {
                    // The new state is stored before the permission check, so it stays in the list
                    // even if the permission is then refused.
                    onOffList.set(3, isChecked ? 1 : 0);
                    cv_call.setFromUser(false);
                    // The check runs on both switching on and switching off.
                    checkCallPermission();
                }
            }
        });
        cv_sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cv_sms.getIsFromUser()) {
                    onOffList.set(2, isChecked ? 1 : 0);
                    cv_sms.setFromUser(false);
                    checkSmsPermission();
                }
            }
        });
        cv_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cv_wechat.getIsFromUser()) {
                    onOffList.set(1, isChecked ? 1 : 0);
                    cv_wechat.setFromUser(false);
                    // The two app-message alerts need notification access rather than a runtime
                    // permission; the boolean result is ignored here.
                    checkMsgEnable();
                }
            }
        });
        cv_qq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cv_qq.getIsFromUser()) {
                    onOffList.set(0, isChecked ? 1 : 0);
                    cv_qq.setFromUser(false);
                    checkMsgEnable();
                }
            }
        });
    }

    private void initView() {
        setTopBarTitle(R.string.app_notice);
        setTopBarRightText(R.string.save);
        onOffList = IntegerUtil.get2IntListFromInt(incomeAlert, 4);
        setShowTopBarRight(true);
    }

    private void checkCallPermission() {
        // READ_PHONE_NUMBERS and ANSWER_PHONE_CALLS exist only from API 26, so older devices
        // request just the two older permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!PermissionUtil.checkPermissions(this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.CALL_PHONE)) {
                PermissionUtil.requestPermissions(this, R.string.call_permission_tip, callResult, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.CALL_PHONE});
            }
        } else {
            if (!PermissionUtil.checkPermissions(this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)) {
                PermissionUtil.requestPermissions(this, R.string.call_permission_tip, callResult, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE});
            }
        }

    }

    private void checkSmsPermission() {
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)) {
            PermissionUtil.requestPermissions(this, R.string.sms_permission_tip, smsResult, new String[]{Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS});
        }
    }

    /**
     * Returns true if notification access is already on; otherwise opens the settings screen and
     * returns false.
     */
    private boolean checkMsgEnable() {
        if (AppMsgReceiveHelper.getInstance().isEnabled()) {
            return true;
        }
        AppMsgReceiveHelper.getInstance().openSetting();
        return false;
    }

    @Override
    public void topBarRightClick(View v) {
        // Packs the list as binary digits with index 0 as the most significant bit; for example
        // [1, 0, 1, 1] gives "1011", which is 11. Only 0 or 1 entries parse as valid digits.
        int alert = Integer.parseInt(String.valueOf(onOffList.get(0)) + String.valueOf(onOffList.get(1)) + String.valueOf(onOffList.get(2)) + String.valueOf(onOffList.get(3)), 2);
        incomeAlert = alert;
        // On success the new value goes back under "incomeAlert" with RESULT_OK and the screen
        // closes; on error the loading state is cleared and the message shown, leaving the screen
        // open to retry.
        AliIotBandCommand.sendIncomeAlertData(alert, new AliIotCallback() {
            @Override
            public void sendSuccess(String tag, Object object) {
                Intent intent = new Intent();
                intent.putExtra("incomeAlert", incomeAlert);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void sendError(String tag, AError error) {
                clearLoading();
                showBaseTopTip(error.getMsg());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Granting SMS access leads on to the notification-access check; a call grant needs no
        // further step.
        switch (requestCode) {
            case smsResult:
                checkMsgEnable();
                break;
            case callResult:
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A refused SMS request still leads to the notification-access check, while a refused call
        // request shows the call permission tip.
        switch (requestCode) {
            case smsResult:
                checkMsgEnable();
                break;
            case callResult:
                showBaseTopTip(getResources().getString(R.string.call_permission_tip));
                break;
            default:
                break;
        }
    }
}
