/*
 * Shows and edits a device's safe password, with the device passed in as JSON in the bundle. The
 * switch and the change-password row both open one numeric-entry dialog. Each entry in that dialog
 * advances a small state machine kept in enterNum and password. A confirmed entry is sent through
 * DeviceHttp.updateDevice, and only on success are the in-memory model, saveEnable and the
 * activity result updated. The dialog's dismiss listener then redraws the switch and the password
 * section from saveEnable, so a cancelled or failed flow puts the screen back to its last saved
 * state.
 */
package com.android.bjcr.activity.device;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EnterNumDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.CustomSwitch;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备安全设置界面
 */

public class DeviceSafeSetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cs_on_off)
    CustomSwitch cs_on_off;
    @BindView(R.id.ll_password_set)
    LinearLayout ll_password_set;
    @BindView(R.id.rl_change_password)
    RelativeLayout rl_change_password;

    /**
     * Bundle key whose value is the DeviceModel serialized as a JSON string; initBundle parses it.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    private DeviceModel mDeviceModel;

    /**
     * 1 when the device has a non-empty safe key, else 0; the switch and the password section are
     * always redrawn from this value, never from the switch's own state.
     */
    private int saveEnable;
    /**
     * Step within the current dialog flow, reset to 0 each time a dialog opens; its meaning
     * depends on the flow type.
     */
    private int enterNum;
    /**
     * First entry of a new password, held until the confirming entry is compared with it.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_device_safe_set);
        // initView reads mDeviceModel, so the model must already have been parsed from the bundle
        // by this point.
        initView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // The TypeToken gives Gson DeviceModel as the target type for the JSON string.
        Type portType = new TypeToken<DeviceModel>() {
        }.getType();
        Gson gson = new Gson();
        try {
            mDeviceModel = gson.fromJson(bundle.getString(DEVICE_MODEL), portType);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.safe_set);
        // A null or empty safe key counts as disabled, and any other value as enabled.
        saveEnable = StringUtil.isEmpty(mDeviceModel.getSafeKey()) ? 0 : 1;
        cs_on_off.setChecked(saveEnable == 1);
        ll_password_set.setVisibility(saveEnable == 1 ? View.VISIBLE : View.GONE);
        cs_on_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes the switch marks as user-made open a dialog, and the flag is
                // cleared right after; the new checked state is not kept, because the dismiss
                // listener resets it from saveEnable.
                if (cs_on_off.getIsFromUser()) {
                    // Turning the switch on (isChecked true) starts flow 0 to set a new password;
                    // turning it off starts flow 1, which asks for the current one.
                    showEnterNumDialog(isChecked ? 0 : 1);
                    cs_on_off.setFromUser(false);
                }
            }
        });

        bindOnClickLister(this, rl_change_password);
    }

    @Override
    public void onClick(View version) {
        int id = version.getId();
        if (id == R.id.rl_change_password) {
            // Flow 2 asks for the old password before taking a new one.
            showEnterNumDialog(2);
        }
    }

    /**
     * Type 0 sets a password, 1 removes it and 2 changes it; the switch picks the dialog texts,
     * and one listener interprets each completed entry by type and enterNum.
     */
    private void showEnterNumDialog(final int type) {
        // Resets the shared step state so an abandoned earlier flow cannot leak its step or first
        // entry into this one.
        enterNum = 0;
        password = "";
        String title = null, subTitle = null, description = null;
        // Only flows 0 and 2 show the description; flow 1 leaves it hidden.
        boolean isShowDesc = false;
        switch (type) {
            case 0:
                title = getResources().getString(R.string.set_safe_password);
                subTitle = getResources().getString(R.string.enter_safe_password);
                description = getResources().getString(R.string.safe_password_tip);
                isShowDesc = true;
                break;
            case 1:
                title = getResources().getString(R.string.close_safe_password);
                subTitle = getResources().getString(R.string.enter_safe_password);
                description = getResources().getString(R.string.safe_password_tip);
                break;
            case 2:
                title = getResources().getString(R.string.change_safe_password);
                subTitle = getResources().getString(R.string.enter_old_safe_password);
                description = getResources().getString(R.string.safe_password_tip);
                isShowDesc = true;
                break;
        }

        EnterNumDialog enterNumDialog = new EnterNumDialog.Builder(DeviceSafeSetActivity.this)
                .setTitle(title)
                .setSubTitle(subTitle)
                .setDesc(description)
                .setShowDesc(isShowDesc)
                .setListener(new EnterNumDialog.OnEnterNumListener() {
                    @Override
                    public void onComplete(final EnterNumDialog dialog, final String content) {
                        // Called once per completed entry; the same content means different things
                        // depending on the current enterNum.
                        switch (type) {
                            case 0:
                                // Flow 0 trace: the first entry "1234" is stored in password,
                                // enterNum goes 0→1 and the input is cleared; a second "1234"
                                // matches and is sent, while "1235" shows a mismatch tip and
                                // leaves enterNum at 1, so only the confirmation is retried.
                                if (enterNum == 0) {
                                    password = content;
                                    dialog.setSubTitle(getResources().getString(R.string.enter_safe_password_again));
                                    enterNum = 1;
                                    dialog.clearInput();
                                } else if (enterNum == 1) {
                                    if (password.equals(content)) {
                                        showLoading();
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("deviceId", mDeviceModel.getId());
                                        params.put("safeKey", content);
                                        params.put("linkId", mDeviceModel.getFamilyId());
                                        // All three requests send the family id as linkId with
                                        // linkType 3 alongside the device id.
                                        params.put("linkType", 3);
                                        DeviceHttp.updateDevice(params, new CallBack<CallBackModel<String>>() {
                                            @Override
                                            public void onSuccess(CallBackModel<String> result, String message) {
                                                // The model, saveEnable and the "lockSafeCode"
                                                // result extra are updated before dismiss(), so the
                                                // dismiss listener sees saveEnable 1 and shows the
                                                // password section.
                                                clearLoading();
                                                saveEnable = 1;
                                                mDeviceModel.setSafeKey(content);
                                                Intent intent = new Intent();
                                                intent.putExtra("lockSafeCode", content);
                                                setResult(Activity.RESULT_OK, intent);
                                                dialog.dismiss();
                                                showToast(R.string.set_success);
                                            }

                                            @Override
                                            public void onFailure(String message, String code) {
                                                super.onFailure(message, code);
                                                // On failure the dialog stays open and saveEnable is
                                                // unchanged, so dismissing it afterwards puts the
                                                // switch back to off.
                                                clearLoading();
                                                showToast(message);
                                            }
                                        });
                                    } else {
                                        dialog.setResultTip(getResources().getString(R.string.password_not_same));
                                    }
                                }
                                break;
                            case 1:
                                // Flow 1 is a single step: the entry must equal the stored safe
                                // key, otherwise an error tip shows and the user can retry in the
                                // same dialog.
                                if (content.equals(mDeviceModel.getSafeKey())) {
                                    showLoading();
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("deviceId", mDeviceModel.getId());
                                    // An empty safeKey matches the empty value the model gets on
                                    // success, which initView and the dismiss listener read as
                                    // disabled.
                                    params.put("safeKey", "");
                                    params.put("linkId", mDeviceModel.getFamilyId());
                                    params.put("linkType", 3);
                                    DeviceHttp.updateDevice(params, new CallBack<CallBackModel<String>>() {
                                        @Override
                                        public void onSuccess(CallBackModel<String> result, String message) {
                                            clearLoading();
                                            mDeviceModel.setSafeKey("");
                                            Intent intent = new Intent();
                                            intent.putExtra("lockSafeCode", "");
                                            setResult(Activity.RESULT_OK, intent);
                                            BjcrConstants.clearPassLockSafePsd(mDeviceModel.getId());
                                            // saveEnable becomes 0 before dismiss(), so the
                                            // listener turns the switch off and hides the password
                                            // section.
                                            saveEnable = 0;
                                            dialog.dismiss();
                                            showToast(R.string.set_success);
                                        }

                                        @Override
                                        public void onFailure(String message, String code) {
                                            super.onFailure(message, code);
                                            clearLoading();
                                            showToast(message);
                                        }
                                    });

                                } else {
                                    dialog.setResultTip(getResources().getString(R.string.error_psd_enter_again));
                                }
                                break;
                            case 2:
                                // Flow 2 has three steps: enterNum 0 checks the old key, 1 takes
                                // the new password, and 2 confirms it. A wrong old password keeps
                                // enterNum at 0.
                                if (enterNum == 0) {
                                    if (content.equals(mDeviceModel.getSafeKey())) {
                                        enterNum = 1;
                                        dialog.setSubTitle(getResources().getString(R.string.enter_safe_password));
                                        // Removes any error tip left by earlier wrong old-password
                                        // attempts before asking for the new password.
                                        dialog.clearResultTip();
                                        dialog.setShowDesc(true);
                                        dialog.clearInput();
                                    } else {
                                        dialog.setResultTip(getResources().getString(R.string.error_psd_enter_again));
                                    }
                                } else if (enterNum == 1) {
                                    password = content;
                                    dialog.setSubTitle(getResources().getString(R.string.enter_safe_password_again));
                                    enterNum = 2;
                                    dialog.clearInput();
                                } else if (enterNum == 2) {
                                    // A mismatch keeps enterNum at 2, so only the confirmation is
                                    // re-entered and the stored first entry stays.
                                    if (password.equals(content)) {
                                        showLoading();
                                        Map<String, Object> params = new HashMap<>();
                                        params.put("deviceId", mDeviceModel.getId());
                                        params.put("safeKey", content);
                                        params.put("linkId", mDeviceModel.getFamilyId());
                                        params.put("linkType", 3);
                                        DeviceHttp.updateDevice(params, new CallBack<CallBackModel<String>>() {
                                            @Override
                                            public void onSuccess(CallBackModel<String> result, String message) {
                                                clearLoading();
                                                saveEnable = 1;
                                                mDeviceModel.setSafeKey(content);
                                                Intent intent = new Intent();
                                                intent.putExtra("lockSafeCode", content);
                                                setResult(Activity.RESULT_OK, intent);
                                                BjcrConstants.clearPassLockSafePsd(mDeviceModel.getId());
                                                dialog.dismiss();
                                                showToast(R.string.set_success);
                                            }

                                            @Override
                                            public void onFailure(String message, String code) {
                                                super.onFailure(message, code);
                                                clearLoading();
                                                showToast(message);
                                            }
                                        });
                                    } else {
                                        dialog.setResultTip(getResources().getString(R.string.password_not_same));
                                    }
                                }
                                break;
                        }
                    }
                })
                .build();

        // Runs on every dismissal, whether after success, cancel or failure. For example, turning
        // the switch on and then cancelling leaves saveEnable at 0, so the switch goes back off
        // and the section stays hidden.
        enterNumDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cs_on_off.setChecked(saveEnable == 1);
                ll_password_set.setVisibility(saveEnable == 1 ? View.VISIBLE : View.GONE);
            }
        });
        enterNumDialog.show();
    }
}
