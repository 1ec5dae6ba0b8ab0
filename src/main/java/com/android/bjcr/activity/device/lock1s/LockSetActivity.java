/*
 * Shows the settings of one lock and pushes each change to it over Bluetooth. The settings live in
 * a LockSetModel. Toggling a switch or picking a volume writes the whole setup command to the lock
 * and reports the changed value through AliIotLock1SCommand. If the lock is not connected, the
 * change is undone and connectDevice starts a chain: admin password, location permission,
 * Bluetooth on, connect, device info, signed network check, then reading the setup back. The two
 * EventBus handlers carry that chain forward. Other rows open room, safe, Wi-Fi, temporary
 * password and manual screens. Unbind removes the device on the server and then factory-resets it
 * if it is connected.
 */
package com.android.bjcr.activity.device.lock1s;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.device.DeviceSafeSetActivity;
import com.android.bjcr.activity.room.ChoseRoomActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.aliiot.AliIotLock1SCommand;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1s.LockCommand;
import com.android.bjcr.ble.lock1s.LockCommandID;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.WheelDialogHelp;
import com.android.bjcr.event.BleLockCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.UpdateModel;
import com.android.bjcr.model.lock1s.LockInfoModel;
import com.android.bjcr.model.lock1s.LockSetModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.CustomSwitch;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：设置
 */
public class LockSetActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Views bound from act_lock_set. The CustomSwitch views mirror mModel, and their listeners act
     * only on changes flagged as coming from the user.
     */
    @BindView(R.id.tv_room)
    TextView tv_room;
    @BindView(R.id.tv_wifi_set)
    TextView tv_wifi_set;
    @BindView(R.id.btn_unbind)
    Button btn_unbind;
    @BindView(R.id.cs_voice)
    CustomSwitch cs_voice;
    @BindView(R.id.cs_aways_open)
    CustomSwitch cs_aways_open;
    @BindView(R.id.cs_ble_broadcast)
    CustomSwitch cs_ble_broadcast;
    @BindView(R.id.rl_room)
    RelativeLayout rl_room;
    @BindView(R.id.rl_temporary_password)
    RelativeLayout rl_temporary_password;
    @BindView(R.id.rl_version)
    RelativeLayout rl_version;
    @BindView(R.id.rl_user_manual)
    RelativeLayout rl_user_manual;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.cs_lease_mode)
    CustomSwitch cs_lease_mode;
    @BindView(R.id.cs_electronic_key)
    CustomSwitch cs_electronic_key;
    @BindView(R.id.rl_voice_volume)
    RelativeLayout rl_voice_volume;
    @BindView(R.id.ll_voice_volume)
    LinearLayout ll_voice_volume;
    @BindView(R.id.tv_voice_volume)
    TextView tv_voice_volume;
    @BindView(R.id.cs_electronics_anti_lock)
    CustomSwitch cs_electronics_anti_lock;
    @BindView(R.id.rl_wifi_set)
    RelativeLayout rl_wifi_set;
    @BindView(R.id.rl_safe_set)
    RelativeLayout rl_safe_set;
    @BindView(R.id.rl_key_volume)
    RelativeLayout rl_key_volume;
    @BindView(R.id.tv_key_volume)
    TextView tv_key_volume;
    @BindView(R.id.v_have_new_version)
    View v_have_new_version;

    /**
     * The device being configured. Its MAC address addresses every Bluetooth write and filters
     * both event handlers. It is replaced when another room is chosen.
     */
    private DeviceModel mDeviceModel;
    /**
     * Lock details parsed from the bundle and replaced by each device-info reply. Only its
     * firmware version is shown here.
     */
    private LockInfoModel lockInfoModel;
    private UpdateModel mUpdateModel;
    /**
     * The lock settings currently shown. Every setup write sends all eight of its values, so any
     * field left stale is sent back to the lock unchanged.
     */
    private LockSetModel mModel;
    /**
     * Built on first use in showDeviceEnterPsdDialog and reused afterwards, so later prompts show
     * the same dialog instance.
     */
    private EditTextDialog editTextDialog;
    private WheelDialogHelp wheelDialogHelp;
    //钥匙音量可选项
    private WheelDialogHelp wheelDialogHelpKey;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult to tell the room
     * result from the safe-setting result.
     */
    private final int choseRoomResult = 1001;
    private final int safeSetResult = 1002;
    /**
     * Request code for the location permission. Both permission callbacks check it before retrying
     * the connection or showing a tip.
     */
    private final int locationPermission = 10005;
    /**
     * Keys used both to read the incoming JSON bundle and to build the bundle passed to the next
     * screens.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    public static final String INFO_MODEL = "INFO_MODEL";
    public static final String SET_MODEL = "SET_MODEL";
    /**
     * Wheel labels in the order low, middle, high. The list index is the wheel position that
     * changeVolume and changeKeyVolume map to VOLUME_L, VOLUME_M and VOLUME_H.
     */
    private ArrayList<String> wheelBaseDataList = new ArrayList<>();

    /**
     * initView and setView read mDeviceModel and mModel, so both must already be parsed when this
     * runs. The wheels are created only after setView, and they are used only on later clicks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_set);
        initView();
        setView();
        initWheel();
        // With no network the screen keeps the values from the bundle and reads nothing from the
        // lock.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        // Only an existing connection is used here. The reply arrives as CMD_GET_LOCK_SETUP in
        // onEvent, which replaces mModel and redraws the switches.
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) { //是否已经连接
            BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getLockSetup());
        }
    }

    //初始化可选项
    private void initWheel() {
        // Both helpers are registered as lifecycle observers, so each receives this activity's
        // lifecycle callbacks.
        wheelDialogHelp = new WheelDialogHelp();
        getLifecycle().addObserver(wheelDialogHelp);
        wheelDialogHelpKey = new WheelDialogHelp();
        getLifecycle().addObserver(wheelDialogHelpKey);
        // Append order fixes the position mapping: position 0 is low, 1 is middle, 2 is high.
        wheelBaseDataList.add(getResources().getString(R.string.low));
        wheelBaseDataList.add(getResources().getString(R.string.middle));
        wheelBaseDataList.add(getResources().getString(R.string.high));
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // TypeTokens give Gson the target class for each JSON string stored under the three bundle
        // keys.
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        Type type2 = new TypeToken<LockInfoModel>() {
        }.getType();
        Type type3 = new TypeToken<LockSetModel>() {
        }.getType();
        // The three parses share one try block. If DEVICE_MODEL is missing or malformed, the info
        // and set models are never parsed and stay null.
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL),
                    type);
            lockInfoModel = new Gson().fromJson(bundle.getString(INFO_MODEL),
                    type2);
            mModel = new Gson().fromJson(bundle.getString(SET_MODEL),
                    type3);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.function_set);
        // For family "Home" and space "Bedroom" the label is "Home  |  Bedroom". The family title
        // is first shortened by getEllipsizedStr with limit 5. With no space title only the family
        // part is shown.
        tv_room.setText(StringUtil.getEllipsizedStr(BjcrConstants.
                getHomeInfoModel().getFamilyTitle(), 5) + (mDeviceModel.getSpaceTitle()
                == null ? "" : "  |  " + mDeviceModel.getSpaceTitle()));
        // Room, safe, Wi-Fi, temporary password, manual and unbind rows all route through onClick,
        // which first checks the network.
        bindOnClickLister(this, new View[]{rl_room, rl_safe_set, rl_wifi_set, rl_temporary_password,
                rl_user_manual, btn_unbind});
    }

    /**
     * Runs at start and again after every CMD_GET_LOCK_SETUP reply. Each run re-applies mModel to
     * the views and sets fresh listeners in place of the previous ones.
     */
    private void setView() {
        setVoice();
        setAwaysOpen();
        setBleBroadcast();
        setLeaseMode();
        setElectronicsAntiLock();
        setElectronicsKey();
        setVersion();
        bindOnClickLister(this, new View[]{rl_version});
    }

    /**
     * Shows voice state and both volume labels when mModel exists. The listener and row clicks are
     * set even when mModel is null.
     */
    private void setVoice() {
        if (mModel != null) {
            cs_voice.setChecked(mModel.getVoiceOnOff() == LockCommandID.SETUP_TURN_ON);
            ll_voice_volume.setVisibility(mModel.getVoiceOnOff() == LockCommandID.SETUP_TURN_ON ? View.VISIBLE : View.GONE);
            String volumeStr;
            // Any value other than VOLUME_H or VOLUME_L is labelled middle. For example, VOLUME_M
            // or an unexpected code both show the middle string.
            switch (mModel.getVolumeSize()) {
                case LockCommandID.VOLUME_H:
                    volumeStr = getResources().getString(R.string.high);
                    break;
                case LockCommandID.VOLUME_L:
                    volumeStr = getResources().getString(R.string.low);
                    break;
                default:
                    volumeStr = getResources().getString(R.string.middle);
                    break;
            }
            tv_voice_volume.setText(volumeStr);
            String keyVolumeStr;
            switch (mModel.getKeyVolume()) {
                case LockCommandID.VOLUME_H:
                    keyVolumeStr = getResources().getString(R.string.high);
                    break;
                case LockCommandID.VOLUME_L:
                    keyVolumeStr = getResources().getString(R.string.low);
                    break;
                default:
                    keyVolumeStr = getResources().getString(R.string.middle);
                    break;
            }
            tv_key_volume.setText(keyVolumeStr);
        }
        cs_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked calls made by this code (redraw or revert) also fire this listener.
                // The from-user flag keeps those calls from sending anything to the lock.
                if (cs_voice.getIsFromUser()) {
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        // The loading shown here is cleared when the lock answers with
                        // CMD_LOCK_SETUP result 1 or with a fresh settings read.
                        showLoading();
                        // The model is updated before the write because lockSetup is built from
                        // the model, not from the switch.
                        mModel.setVoiceOnOff(isChecked ? LockCommandID.SETUP_TURN_ON : LockCommandID.SETUP_TURN_OFF);
                        // The lock takes the full setup at once, so the other seven values are
                        // resent from mModel alongside the one that changed.
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(),
                                LockCommand.lockSetup(mModel.getVoiceOnOff(),
                                        mModel.getIsOftenOpenDoor(),
                                        mModel.getElectronicKeyOnOff(),
                                        mModel.getBleNoticeOnOff(),
                                        mModel.getIsLeasingMode(),
                                        mModel.getVolumeSize(),
                                        mModel.getElectronicAntiOnOff(),
                                        mModel.getKeyVolume()));
                        // Voice and key volume rows are only reachable while voice prompts are on.
                        ll_voice_volume.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        // The new value is also reported through AliIotLock1SCommand with an empty
                        // callback, so the outcome of that report is not handled here.
                        AliIotLock1SCommand.sendVoiceOnOff(mModel.getVoiceOnOff(), new AliIotCallback() {
                        });//上传物联网响应
                    } else {
                        // Without a connection the switch is put back, so the UI still matches
                        // mModel. connectDevice then starts the connection chain, and the user
                        // must toggle again once connected.
                        cs_voice.setChecked(!isChecked);
                        connectDevice();
                    }
                    // Clears the flag so the next programmatic setChecked is not taken for a user
                    // action.
                    cs_voice.setFromUser(false);
                }
            }
        });
        // Both volume rows go through onClick and its network check.
        bindOnClickLister(this, new View[]{rl_voice_volume, rl_key_volume});
    }

    /**
     * Same flow as the voice switch for the often-open setting, but without a loading indicator.
     */
    private void setAwaysOpen() {
        if (mModel != null) {
            cs_aways_open.setChecked(mModel.getIsOftenOpenDoor() == LockCommandID.SETUP_TURN_ON);//1开 2关
        }
        cs_aways_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cs_aways_open.getIsFromUser()) {
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        mModel.setIsOftenOpenDoor(isChecked ? LockCommandID.SETUP_TURN_ON : LockCommandID.SETUP_TURN_OFF);
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(),
                                LockCommand.lockSetup(mModel.getVoiceOnOff(),
                                        mModel.getIsOftenOpenDoor(),
                                        mModel.getElectronicKeyOnOff(),
                                        mModel.getBleNoticeOnOff(),
                                        mModel.getIsLeasingMode(),
                                        mModel.getVolumeSize(),
                                        mModel.getElectronicAntiOnOff(),
                                        mModel.getKeyVolume()));
                        AliIotLock1SCommand.sendIsOftenOpenDoor(mModel.getIsOftenOpenDoor(), new AliIotCallback() {
                        });//上传物联网响应
                    } else {
                        cs_aways_open.setChecked(!isChecked);
                        connectDevice();
                    }
                    cs_aways_open.setFromUser(false);
                }
            }
        });
    }

    /**
     * Same flow for the Bluetooth broadcast setting: update the model, send the full setup and
     * report it, or revert and connect.
     */
    private void setBleBroadcast() {
        if (mModel != null) {
            cs_ble_broadcast.setChecked(mModel.getBleNoticeOnOff() == LockCommandID.SETUP_TURN_ON);
        }
        cs_ble_broadcast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cs_ble_broadcast.getIsFromUser()) {
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        mModel.setBleNoticeOnOff(isChecked ? LockCommandID.SETUP_TURN_ON : LockCommandID.SETUP_TURN_OFF);
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(),
                                LockCommand.lockSetup(mModel.getVoiceOnOff(),
                                        mModel.getIsOftenOpenDoor(),
                                        mModel.getElectronicKeyOnOff(),
                                        mModel.getBleNoticeOnOff(),
                                        mModel.getIsLeasingMode(),
                                        mModel.getVolumeSize(),
                                        mModel.getElectronicAntiOnOff(),
                                        mModel.getKeyVolume()));
                        AliIotLock1SCommand.sendBleNoticeOnOff(mModel.getBleNoticeOnOff(), new AliIotCallback() {
                        });//上传物联网响应
                    } else {
                        cs_ble_broadcast.setChecked(!isChecked);
                        connectDevice();
                    }
                    cs_ble_broadcast.setFromUser(false);
                }
            }
        });
    }

    /**
     * Same flow for lease mode. Its value is the fifth argument of lockSetup.
     */
    private void setLeaseMode() {
        if (mModel != null) {
            cs_lease_mode.setChecked(mModel.getIsLeasingMode() == LockCommandID.SETUP_TURN_ON);
        }
        cs_lease_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cs_lease_mode.getIsFromUser()) {
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        mModel.setIsLeasingMode(isChecked ? LockCommandID.SETUP_TURN_ON : LockCommandID.SETUP_TURN_OFF);
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(),
                                LockCommand.lockSetup(mModel.getVoiceOnOff(),
                                        mModel.getIsOftenOpenDoor(),
                                        mModel.getElectronicKeyOnOff(),
                                        mModel.getBleNoticeOnOff(),
                                        mModel.getIsLeasingMode(),
                                        mModel.getVolumeSize(),
                                        mModel.getElectronicAntiOnOff(),
                                        mModel.getKeyVolume()));
                        AliIotLock1SCommand.sendIsLeasingMode(mModel.getIsLeasingMode(), new AliIotCallback() {
                        });//上传物联网响应
                    } else {
                        cs_lease_mode.setChecked(!isChecked);
                        connectDevice();
                    }
                    cs_lease_mode.setFromUser(false);
                }
            }
        });
    }

    /**
     * Same flow for the electronic anti-lock setting. Its value is the seventh argument of
     * lockSetup.
     */
    private void setElectronicsAntiLock() {
        if (mModel != null) {
            cs_electronics_anti_lock.setChecked(mModel.getElectronicAntiOnOff() == LockCommandID.SETUP_TURN_ON);
        }
        cs_electronics_anti_lock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cs_electronics_anti_lock.getIsFromUser()) {
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        mModel.setElectronicAntiOnOff(isChecked ? LockCommandID.SETUP_TURN_ON : LockCommandID.SETUP_TURN_OFF);
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(),
                                LockCommand.lockSetup(mModel.getVoiceOnOff(),
                                        mModel.getIsOftenOpenDoor(),
                                        mModel.getElectronicKeyOnOff(),
                                        mModel.getBleNoticeOnOff(),
                                        mModel.getIsLeasingMode(),
                                        mModel.getVolumeSize(),
                                        mModel.getElectronicAntiOnOff(),
                                        mModel.getKeyVolume()));
                        AliIotLock1SCommand.sendElectronicAntiOnOff(mModel.getElectronicAntiOnOff(), new AliIotCallback() {
                        });//上传物联网响应
                    } else {
                        cs_electronics_anti_lock.setChecked(!isChecked);
                        connectDevice();
                    }
                    cs_electronics_anti_lock.setFromUser(false);
                }
            }
        });
    }

    /**
     * Same flow for the electronic key setting. Its value is the third argument of lockSetup.
     */
    private void setElectronicsKey() {
        if (mModel != null) {
            cs_electronic_key.setChecked(mModel.getElectronicKeyOnOff() == LockCommandID.SETUP_TURN_ON);
        }
        cs_electronic_key.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cs_electronic_key.getIsFromUser()) {
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        mModel.setElectronicKeyOnOff(isChecked ? LockCommandID.SETUP_TURN_ON : LockCommandID.SETUP_TURN_OFF);
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(),
                                LockCommand.lockSetup(mModel.getVoiceOnOff(),
                                        mModel.getIsOftenOpenDoor(),
                                        mModel.getElectronicKeyOnOff(),
                                        mModel.getBleNoticeOnOff(),
                                        mModel.getIsLeasingMode(),
                                        mModel.getVolumeSize(),
                                        mModel.getElectronicAntiOnOff(),
                                        mModel.getKeyVolume()));
                        AliIotLock1SCommand.sendElectronicKeyOnOff(mModel.getElectronicKeyOnOff(), new AliIotCallback() {
                        });//上传物联网响应
                    } else {
                        cs_electronic_key.setChecked(!isChecked);
                        connectDevice();
                    }
                    cs_electronic_key.setFromUser(false);
                }
            }
        });
    }

    /**
     * For a firmware version of "1.2.3" the label reads "v1.2.3". It is left unchanged when no
     * lock info was passed in.
     */
    private void setVersion() {
        if (lockInfoModel != null) {
            tv_version.setText("v" + lockInfoModel.getMainFirmwareVersion());
        }
    }

    private void checkVersion() {
    }

    /**
     * The network check gates every row, including ones that only open local screens.
     */
    @Override
    public void onClick(View v) {
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        switch (v.getId()) {
            case R.id.rl_room:
                changeRoom();
                break;
            case R.id.rl_temporary_password:
                skipToPassword();
                break;
            case R.id.rl_version:
                showNewVersionDialog();
                break;
            case R.id.rl_user_manual:
                jumpToUserManual();
                break;
            case R.id.btn_unbind:
                unbind();
                break;
            case R.id.rl_wifi_set:
                skipToWifiSet();
                break;
            case R.id.rl_voice_volume:
                changeVolume();
                break;
            case R.id.rl_safe_set:
                skipToSafeSet();
                break;
            case R.id.rl_key_volume:
                changeKeyVolume();
                break;
        }
    }

    /**
     * If serialising the device throws, the tip is logged and the next screen still opens with an
     * empty JSON object.
     */
    private void skipToPassword() {
        JSONObject object = new JSONObject();
        try {
            object.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), LockTimerPasswordListActivity.class);
    }

    /**
     * Opened for a result so onActivityResult can pick up the new safe code under safeSetResult.
     */
    private void skipToSafeSet() {
        JSONObject object = new JSONObject();
        try {
            object.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), DeviceSafeSetActivity.class, safeSetResult);
    }

    /**
     * 切换音量
     */
    private void changeVolume() {
        // Starts the wheel at the current volume. VOLUME_H maps to 2, VOLUME_M to 1, anything else
        // stays at 0, the low entry.
        int wheelPos = 0;
        switch (mModel.getVolumeSize()) {
            case LockCommandID.VOLUME_H:
                wheelPos = 2;
                break;
            case LockCommandID.VOLUME_M:
                wheelPos = 1;
                break;
        }
        wheelDialogHelp.setTopTitle(getResources().getString(R.string.change_volume))
                .setCurrentSelectedPos(wheelPos).setWheelDataList(wheelBaseDataList).showSingleDialog(this, position -> {
                    // The connection is checked when the choice is made. If not connected, mModel
                    // keeps its old volume and the connection chain starts instead.
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        switch (position) {
                            case 0:
                                mModel.setVolumeSize(LockCommandID.VOLUME_L);
                                break;
                            case 1:
                                mModel.setVolumeSize(LockCommandID.VOLUME_M);
                                break;
                            case 2:
                                mModel.setVolumeSize(LockCommandID.VOLUME_H);
                                break;
                        }
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(),
                                LockCommand.lockSetup(mModel.getVoiceOnOff(), mModel.getIsOftenOpenDoor(),
                                        mModel.getElectronicKeyOnOff(), mModel.getBleNoticeOnOff(), mModel.getIsLeasingMode(),
                                        mModel.getVolumeSize(), mModel.getElectronicAntiOnOff(), mModel.getKeyVolume()));
                        AliIotLock1SCommand.sendVolumeSize(mModel.getVolumeSize(), new AliIotCallback() {
                        });//上传物联网响应
                        // Calling setVoice again redraws the volume labels from the updated model.
                        // It also re-sets the voice listener and the row clicks.
                        setVoice();
                    } else {
                        connectDevice();
                    }

                    return null;
                });
    }

    /**
     * 切换钥匙音量
     */
    private void changeKeyVolume() {
        // Same mapping as changeVolume, applied to the key volume with a separate wheel helper.
        int wheelPos = 0;
        switch (mModel.getKeyVolume()) {
            case LockCommandID.VOLUME_H:
                wheelPos = 2;
                break;
            case LockCommandID.VOLUME_M:
                wheelPos = 1;
                break;
        }
        wheelDialogHelpKey.setTopTitle(getResources().getString(R.string.change_volume))
                .setCurrentSelectedPos(wheelPos).setWheelDataList(wheelBaseDataList).showSingleDialog(this, position -> {
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        switch (position) {
                            case 0:
                                mModel.setKeyVolume(LockCommandID.VOLUME_L);
                                break;
                            case 1:
                                mModel.setKeyVolume(LockCommandID.VOLUME_M);
                                break;
                            case 2:
                                mModel.setKeyVolume(LockCommandID.VOLUME_H);
                                break;
                        }
                        // As with the switches, the full setup is sent, with only the key volume
                        // changed in mModel.
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(),
                                LockCommand.lockSetup(mModel.getVoiceOnOff(), mModel.getIsOftenOpenDoor(),
                                        mModel.getElectronicKeyOnOff(), mModel.getBleNoticeOnOff(), mModel.getIsLeasingMode(),
                                        mModel.getVolumeSize(), mModel.getElectronicAntiOnOff(), mModel.getKeyVolume()));
                        AliIotLock1SCommand.sendKeyVolume(mModel.getKeyVolume(), new AliIotCallback() {
                        });//上传物联网响应
                        setVoice();
                    } else {
                        connectDevice();
                    }

                    return null;
                });
    }

    /**
     * Opened for a result. onActivityResult under choseRoomResult reads the updated device back.
     */
    private void changeRoom() {
        JSONObject object = new JSONObject();
        try {
            object.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), ChoseRoomActivity.class, choseRoomResult);
    }

    /**
     * Passes the device to the Wi-Fi screen without waiting for a result.
     */
    private void skipToWifiSet() {
        JSONObject object = new JSONObject();
        try {
            object.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), LockWifiConnectActivity.class);
    }

    /**
     * Shows only a tip. No version request or update dialog is opened from here.
     */
    private void showNewVersionDialog() {
        showBaseTopTip(getResources().getString(R.string.should_not_update));
    }

    /**
     * Opens the bundled manual page in the web screen with a top bar and without rich-text
     * loading.
     */
    private void jumpToUserManual() {
        JSONObject object = new JSONObject();
        try {
            object.put("TITLE", getResources().getString(R.string.user_manual));
            object.put("URL", "https://static.vendor.example/app/h5/lock_intro_1s.html");
            object.put("SHOW_TOP_BAR", true);
            object.put("LOAD_RICH_TEXT", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), BridgeWebActivity.class);
    }


    /**
     * Only role ids 0 and 1 may unbind. Any other role gets a tip and no request is made.
     */
    private void unbind() {
        if ((BjcrConstants.getHomeInfoModel().getRoleId() == 0)
                || (BjcrConstants.getHomeInfoModel().getRoleId() == 1)) {
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("deviceId", mDeviceModel.getId());
            params.put("linkType", 3);
            params.put("linkId", mDeviceModel.getFamilyId());//家庭ID
            // A negative space id is left out of the request entirely rather than sent.
            if (mDeviceModel.getSpaceId() >= 0) {
                params.put("spaceId", mDeviceModel.getSpaceId());//房间ID
            }
            params.put("productModel", mDeviceModel.getProductModel());
            // The server unbind comes first. The lock is touched only after it succeeds.
            DeviceHttp.unBindDevice(params, new CallBack<CallBackModel<String>>() {
                @Override
                public void onSuccess(CallBackModel<String> object, String msg) {
                    // When connected, the factory reset goes to the lock and the loading stays up.
                    // CMD_RECOVERY in onEvent clears it and finishes the screens.
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) { //是否已经连接
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.recovery());
                    } else {
                        // Without a connection the user is asked to reset the lock by hand. The
                        // refresh event is posted and every activity except MainActivity is
                        // finished.
                        clearLoading();
                        showBaseTopTip(getResources().getString(R.string.please_reset_dev));

                        EventBus.getDefault().post(new RefreshEvent(0));
                        ActManager.getInstance().finishOtherActivity(MainActivity.class);
                    }
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    clearLoading();
                    showBaseTopTip(message);
                }
            });
        } else {
            showBaseTopTip(getResources().getString(R.string.ordinary_user_tip));
        }
    }

    //发送开始蓝牙指令
    private void startCommand() {
        // First step after a connection: it asks for device info, and the reply drives onEvent
        // through verification to the settings read.
        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getDeviceInfo());
    }

    //获取服务器时间
    private void sendBleVerifNet() {
        // Builds the admin key padded with underscores to at least 10 characters. For example,
        // "1234" becomes "1234______", and a null key becomes ten underscores.
        String key;
        if (mDeviceModel.getAdminKey() == null) {
            key = "";
        } else {
            key = mDeviceModel.getAdminKey();
        }
        int length = key.length();
        if (length < 10) {
            for (int i = 0; i < 10 - length; i++) {
                key += "_";
            }
        }
        // The MD5 input is order number + padded key + MAC + reset count, upper-cased with colons
        // removed. Order number and reset count come from LockCommandID.lockInfoModel, not from
        // this class's lockInfoModel field.
        byte[] sign = Md5util.getMd5((LockCommandID.lockInfoModel.getOrderNumber() + key + mDeviceModel.getMacAddress() + LockCommandID.lockInfoModel.getResetNum()).toUpperCase().replace(":", ""));
        // The verify command carries a time in seconds. The server time is preferred, and the
        // device clock is used when the data is null or the request fails.
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> object, String msg) {
                // Millisecond values are divided by 1000, so 5000 ms becomes 5 s.
                long now = System.currentTimeMillis() / 1000;
                long serverTime;
                if (object.getData() != null) {
                    serverTime = object.getData() / 1000;
                } else {
                    serverTime = now;
                }
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, sign, serverTime));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // On failure the same signed command is still sent, just with local time.
                long now = System.currentTimeMillis() / 1000;
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, sign, now));
            }
        });
    }

    //连接设备
    private void connectDevice() {
        // Each branch stops at the first missing piece. No admin key opens the password prompt,
        // whose confirm calls back here. Missing permission triggers a request, and Bluetooth off
        // triggers enabling it.
        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            showDeviceEnterPsdDialog();
            return;
        }
        if (PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (BleHelper.getInstance().isEnableBle()) { //是否打开蓝牙
                if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) { //是否已经连接
                    showLoading();
                    // Already connected, so it skips straight to the device-info request.
                    startCommand();
                } else {
                    showLoading(getResources().getString(R.string.ble_connect_ing));
                    // The chain continues in onEvent(BleStatusEvent) on CONNECT_SUCCESS, or stops
                    // with a tip on failure or disconnect.
                    BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock_1s");
                }
            } else {
                // The chain resumes when a BLE_ON status event arrives for this device.
                BleHelper.getInstance().enableBluetooth();
            }
        } else {
            // The result comes back through EasyPermissions to onPermissionsGranted or
            // onPermissionsDenied with locationPermission.
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }

    //输入设备管理员密码
    private void showDeviceEnterPsdDialog() {
        // The dialog is built once and its listener captures mDeviceModel calls at use time, so it
        // follows later device replacements.
        if (editTextDialog == null) {
            editTextDialog = new EditTextDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void confirm(EditTextDialog dialog, String content) {
                            // Accepts digits only, up to 10 characters. "123456" passes;
                            // "12345678901" or "12ab" shows an error and keeps the dialog open.
                            if (StringUtil.isOnlyNum(content) && content.length() <= 10) {
                                dialog.dismiss();
                                // The key is stored locally under the device id and set on the
                                // model. Without the model update, connectDevice would prompt
                                // again.
                                LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), content);
                                mDeviceModel.setAdminKey(content);
                                connectDevice();
                            } else {
                                showToast(R.string.enter_error);
                            }
                        }

                        @Override
                        public void change(EditTextDialog dialog, EditText editText) {
                            super.change(dialog, editText);
                        }
                    }).setInputType(InputType.TYPE_CLASS_NUMBER)
                    .build();
            // Touching outside does not dismiss the dialog; only cancel or a valid confirm closes
            // it.
            editTextDialog.setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored for both requests, even on RESULT_OK.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case choseRoomResult:
                        // The chosen room returns as a parcelable model. A missing extra leaves
                        // the current device and label as they were.
                        DeviceModel deviceModel = data.getParcelableExtra("deviceModel");
                        if (deviceModel != null) {
                            mDeviceModel = deviceModel;
                            tv_room.setText(StringUtil.getEllipsizedStr(BjcrConstants.
                                    getHomeInfoModel().getFamilyTitle(), 5) + (mDeviceModel.getSpaceTitle() == null ? "" : "  |  " + mDeviceModel.getSpaceTitle()));
                            // The shared device cache is updated too, so other screens that read
                            // it see the new room.
                            BjcrConstants.getDeviceModel(mDeviceModel.getId()).setSpaceId(mDeviceModel.getSpaceId());
                            BjcrConstants.getDeviceModel(mDeviceModel.getId()).setSpaceTitle(mDeviceModel.getSpaceTitle());
                            EventBus.getDefault().post(new RefreshEvent(1));

                            // The updated device is set as this screen's result, so the screen
                            // that opened it receives the change when it finishes.
                            Intent intent = new Intent();
                            intent.putExtra("deviceModel", mDeviceModel);
                            LockSetActivity.this.setResult(Activity.RESULT_OK, intent);
                        }
                        break;
                    case safeSetResult:
                        // The safe code is written to the local model, the result intent and the
                        // shared cache.
                        String safeCode = data.getStringExtra("lockSafeCode");
                        mDeviceModel.setSafeKey(safeCode);
                        Intent intent = new Intent();
                        intent.putExtra("deviceModel", mDeviceModel);
                        LockSetActivity.this.setResult(Activity.RESULT_OK, intent);
                        BjcrConstants.getDeviceModel(mDeviceModel.getId()).setSafeKey(safeCode);
                        break;
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockCommandEvent status) {
        // Events for other locks are ignored, as are events that arrive while another activity is
        // in front.
        if (!status.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        switch (status.id) {
            case LockCommandID.CMD_GET_DEVICE_INFO://设备信息
                // The lock is disconnected and the chain stops with a tip, so no verification or
                // settings read follows.
                if ((status.lockInfoModel.getRecoveryStatus() == 1)) {//未绑定
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    clearLoading();
                    showBaseTopTip(getResources().getString(R.string.no_bond_tip));
                    return;
                }
                // The new lock info is kept before verification, which then signs the request.
                lockInfoModel = status.lockInfoModel;
                sendBleVerifNet();
                break;
            case LockCommandID.CMD_VERIF_NET://验证
                switch (status.result) {
                    // A failed check disconnects and asks for the admin password again. Confirming
                    // it restarts connectDevice.
                    case LockCommandID.VERIF_FALSE:
                        clearLoading();
                        BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                        showDeviceEnterPsdDialog();
                        break;
                    case LockCommandID.VERIF_TRUE:
                        // Once verified, the settings are read back, and the reply arrives as
                        // CMD_GET_LOCK_SETUP.
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getLockSetup());
                        break;
                }
                break;
            case LockCommandID.CMD_RECOVERY://恢复出厂
                switch (status.result) {
                    // Result 1 finishes quietly. Results 2 and 3 also finish but first tell the
                    // user to reset the lock by hand. Other results leave the loading shown.
                    case 1:
                        clearLoading();
                        EventBus.getDefault().post(new RefreshEvent(0));
                        ActManager.getInstance().finishOtherActivity(MainActivity.class);
                        break;
                    case 2:
                    case 3:
                        clearLoading();
                        showBaseTopTip(getResources().getString(R.string.please_reset_dev));
                        EventBus.getDefault().post(new RefreshEvent(0));
                        ActManager.getInstance().finishOtherActivity(MainActivity.class);
                        break;
                }
                break;
            case LockCommandID.CMD_LOCK_SETUP://设置结果
                // A result other than 1 triggers a re-read of the settings, so the switches show
                // what the lock actually holds.
                if (status.result == 1) {
                    clearLoading();
                } else {
                    BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getLockSetup());
                }
                break;
            case LockCommandID.CMD_GET_LOCK_SETUP://读取设置
                // Replacing mModel and rerunning setView redraws every switch and volume label.
                // The from-user guard stops these redraws from writing back.
                mModel = status.lockSetModel;
                setView();
                clearLoading();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent status) {
        if (!status.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        switch (status.type) {
            // A failed connection, Bluetooth turned off or a disconnect all end any pending
            // loading with the same tip.
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.DISCONNECT:
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                break;
            // Bluetooth was switched on after enableBluetooth, so the connection chain restarts.
            case BleStatusEvent.BLE_ON:
                connectDevice();
                break;
            case BleStatusEvent.CONNECT_SUCCESS:
                startCommand();
                break;
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied on
        // this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            connectDevice();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            // A permanent denial opens the app settings dialog. Otherwise only a tip is shown and
            // no new request is made.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).build().show();
            } else {
                showBaseTopTip(getResources().getString(R.string.refuse_permission));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the activity is destroyed, so its window does
        // not outlive the activity.
        if (editTextDialog != null && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Called by SkipToLockUpdateListener after it dismisses the update dialog.
     */
    final void skipToLockUpdate() {
    }
}
