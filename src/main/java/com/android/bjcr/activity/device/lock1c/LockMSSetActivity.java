/*
 * Shows and edits the settings of a Bluetooth smart lock: changes are written to the lock over an
 * encrypted BLE link and, for most settings, also sent through AliIotLock1CCommand. Settings are
 * held in mModel as four option bytes plus decoded flags. Each switch or wheel rewrites one bit
 * group of options0 or options2, writes all four bytes back with setOptions, and then re-reads
 * them from the lock. When the lock is not connected, a user action calls connectDevice instead.
 * The BLE event handler then runs a fixed chain: indicate status, auth request, time and battery
 * sync, option query, and finally a version query. Room, safe-code and unbind actions go through
 * other screens or DeviceHttp, and changes are reported back to the caller through setResult.
 */
package com.android.bjcr.activity.device.lock1c;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.android.bjcr.aliiot.AliIotLock1CCommand;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1c.LockMSCommand;
import com.android.bjcr.ble.lock1c.LockMSCommandID;
import com.android.bjcr.dialog.WheelDialogHelp;
import com.android.bjcr.event.BleLockMSCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.UpdateModel;
import com.android.bjcr.model.lock1c.LockMSSetModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.JsonUtil;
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
 * description: lock1c设置
 */
public class LockMSSetActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Extra keys read by initBundle; DEVICE_MODEL is also the key used when passing the device to
     * the room, safe-setting and one-time password screens.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    public static final String MODEL = "MODEL";

    /**
     * Each switch only mirrors a 0/1 flag in mModel; its listener acts only when getIsFromUser is
     * true, so setChecked calls made while redrawing in setView do not send commands to the lock.
     */
    @BindView(R.id.cs_unlock_voice)
    CustomSwitch cs_unlock_voice;
    @BindView(R.id.cs_aways_open)
    CustomSwitch cs_aways_open;
    @BindView(R.id.cs_electronic_security)
    CustomSwitch cs_electronic_security;
    @BindView(R.id.cs_anti_prying_alarm)
    CustomSwitch cs_anti_prying_alarm;
    @BindView(R.id.cs_near_field_induction)
    CustomSwitch cs_near_field_induction;
    @BindView(R.id.btn_unbind)
    Button btn_unbind;
    @BindView(R.id.rl_safe_set)
    RelativeLayout rl_safe_set;
    @BindView(R.id.rl_one_time_psd)
    RelativeLayout rl_one_time_psd;
    @BindView(R.id.rl_version)
    RelativeLayout rl_version;
    @BindView(R.id.v_have_new_version)
    View v_have_new_version;
    @BindView(R.id.rl_room)
    RelativeLayout rl_room;
    @BindView(R.id.tv_room)
    TextView tv_room;
    @BindView(R.id.rl_volume)
    RelativeLayout rl_volume;
    @BindView(R.id.tv_volume)
    TextView tv_volume;
    @BindView(R.id.rl_language)
    RelativeLayout rl_language;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.rl_user_manual)
    RelativeLayout rl_user_manual;

    /**
     * Request code for the location permission prompt, matched in onPermissionsGranted and
     * onPermissionsDenied.
     */
    private final int locationPermission = 10005;
    /**
     * Request codes for the room picker and the safe-setting screen, told apart in
     * onActivityResult.
     */
    private final int choseRoomResult = 1001;
    private final int safeSetResult = 1002;
    private UpdateModel mUpdateModel;//版本更新
    private WheelDialogHelp volumeWheelHelp;
    private WheelDialogHelp languageWheelHelp;
    /**
     * List order is the code order: the selected wheel index is written as the volume code (0 mute
     * up to 3 high) or the language code (0 Chinese, 1 English), so reordering these lists changes
     * what is sent to the lock.
     */
    private ArrayList<String> volumeWheelDatas = new ArrayList<>();
    private ArrayList<String> languageWheelDatas = new ArrayList<>();

    /**
     * Device identity (MAC address, admin key, family, room) taken from the launching extras;
     * replaced when a new room is chosen.
     */
    private DeviceModel mDeviceModel;
    /**
     * Lock settings; may stay null until the first CMD_GET_OPTIONS reply, and every setter checks
     * for null before drawing from it.
     */
    private LockMSSetModel mModel;
    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_ms_set);
        initView();
        initWheelData();
        // Without a network, setView is never reached, so only the rows bound in initView respond
        // to clicks, and onClick rejects those too.
        if (!ConnectUtil.haveNetWork(this)) {
            // 没有网络, 展示顶部错误提示
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        getData();
    }

    /**
     * Both values arrive as JSON strings inside extra; if DEVICE_MODEL is missing or malformed,
     * the exception is printed and MODEL is not read either, leaving both fields null.
     */
    @Override
    protected void initBundle(JSONObject extra) {
        Type type_deviceModel = new TypeToken<DeviceModel>() {}.getType();
        Type type_model = new TypeToken<LockMSSetModel>() {}.getType();
        try {
            mDeviceModel = new Gson().fromJson(extra.getString(DEVICE_MODEL), type_deviceModel);
            mModel = new Gson().fromJson(extra.getString(MODEL), type_model);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds only the two clicks that need no device data; the remaining rows are bound in setView.
     */
    private void initView() {
        setTopBarTitle(R.string.function_set);
        bindOnClickLister(this, new View[] {rl_user_manual, btn_unbind});
    }

    /**
     * Registering the wheel helpers as lifecycle observers ties their dialogs to this activity's
     * lifecycle.
     */
    private void initWheelData() {
        volumeWheelHelp = new WheelDialogHelp();
        languageWheelHelp = new WheelDialogHelp();
        getLifecycle().addObserver(volumeWheelHelp);
        getLifecycle().addObserver(languageWheelHelp);
        volumeWheelDatas.add(getResources().getString(R.string.mute));
        volumeWheelDatas.add(getResources().getString(R.string.low));
        volumeWheelDatas.add(getResources().getString(R.string.middle));
        volumeWheelDatas.add(getResources().getString(R.string.high));

        languageWheelDatas.add(getResources().getString(R.string.chinese));
        languageWheelDatas.add(getResources().getString(R.string.english));
    }

    /**
     * Draws from whatever mModel holds now; fresh values are read from the lock only after
     * connectDevice has run.
     */
    private void getData() {
        setView();
    }

    /**
     * Called again after each options or version reply, so every setter both refreshes its control
     * and re-attaches its listener. The room label is the family title shortened by
     * StringUtil.getEllipsizedStr with a limit of 5, followed by "  |  " and the space title when
     * one is set.
     */
    private void setView() {
        // 设置房间
        tv_room.setText(StringUtil.getEllipsizedStr(BjcrConstants.getHomeInfoModel().getFamilyTitle(), 5) + (mDeviceModel.getSpaceTitle() == null ? "" : "  |  " + mDeviceModel.getSpaceTitle()));
        // These rows are bound here rather than in initView, so they stay inert when onCreate
        // stops for lack of network.
        bindOnClickLister(this, new View[] {rl_room, rl_safe_set, rl_one_time_psd, rl_version});
        setUnlockVoice();
        setVolume();
        setAlwaysOpen();
        setElectronicSecurity();
        setAntiPryingAlarm();
        setNearFieldInduction();
        setLanguage();
        setVersion();
    }

    /**
     * Each step can pause the flow and resume it later. A permission grant calls connectDevice
     * again. Turning Bluetooth on produces BLE_ON, which connects. A completed connection produces
     * CMD_INDICATE_STATUS, which calls startCommand.
     */
    private void connectDevice() {
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // 请求定位权限
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission, new String[] {Manifest.permission.ACCESS_FINE_LOCATION});
            return;
        }
        if (BleHelper.getInstance().isEnableBle()) {
            showLoading();
            // Connecting is skipped only when the lock is already connected and no settings are
            // held yet. In every other case connect is called and the handshake continues from
            // CMD_INDICATE_STATUS.
            if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress()) && mModel == null) {
                // 连接状态下使用，不需要再次连接
                startCommand();
            } else {
                // 链接蓝牙
                showLoading(getResources().getString(R.string.ble_connect_ing));
                BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock");
            }
        } else {
            // 开启蓝牙
            BleHelper.getInstance().enableBluetooth();
        }
    }

    private void startCommand() {
        // The keys are static fields on LockMSCommandID, so they are set here before the auth
        // request is built. The admin key is the device model's hex string converted to bytes, and
        // the device key is the MD5 of a fixed prefix plus the MAC address.
        LockMSCommandID.adminKey = IntegerUtil.getBytesFromIntList(IntegerUtil.getIntListFromHexStr(mDeviceModel.getAdminKey(), 2));
        LockMSCommandID.deviceKey = Md5util.getMd5("DEVICE_KEY_SALT" + mDeviceModel.getMacAddress());
        // First encrypted write of the handshake; its reply comes back as CMD_REQUEST_AUTH in
        // onEvent.
        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.requestAuth(true));
    }

    private void getLockSetModel() {
        // Requests the four option bytes; the reply arrives as CMD_GET_OPTIONS and is merged into
        // mModel there.
        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.getOptions());
    }

    // 设置解锁语音
    private void setUnlockVoice() {
        // The initial state comes only from mModel; with no model the switch keeps its layout
        // default until the options reply triggers setView.
        if (mModel != null) {
            cs_unlock_voice.setChecked(mModel.getUnlockVoice() == 1);
        }
        cs_unlock_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cs_unlock_voice.getIsFromUser()) {
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        // options2 is expanded to eight binary digits and rejoined as a base-2
                        // string, so index 0 is the highest bit and index 7 the lowest. Unlock
                        // voice is index 1, so digits 00000000 become 01000000, which is 64.
                        List<Integer> options2HexList = IntegerUtil.get2IntListFromInt(mModel.getOptions2(), 8);
                        options2HexList.set(1, isChecked ? 1 : 0);
                        int options2 = Integer.parseInt(options2HexList.get(0) + "" + options2HexList.get(1) + options2HexList.get(2) + options2HexList.get(3) + options2HexList.get(4) + options2HexList.get(5) + options2HexList.get(6) + options2HexList.get(7), 2);
                        // The model changes before the lock confirms; a successful CMD_SET_OPTIONS
                        // then re-reads the options from the lock.
                        mModel.setUnlockVoice(isChecked ? 1 : 0);
                        mModel.setOptions2(options2);
                        // All four option bytes are written together, so the three untouched ones
                        // are taken from mModel as they are.
                        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.setOptions(mModel.getOptions0(), mModel.getOptions1(), options2, mModel.getOptions3()));
                        // The empty callback means the AliIot reply is not acted on.
                        AliIotLock1CCommand.sendUnlockVoiceData(mModel.getUnlockVoice(), new AliIotCallback() {});
                    } else {
                        // 未连接
                        cs_unlock_voice.setChecked(!isChecked);
                        // The switch was flipped back above, so the user has to repeat the change
                        // once the lock is connected.
                        connectDevice();
                    }
                }
            }
        });
    }

    // 设置音量
    private void setVolume() {
        if (mModel != null) {
            int volumeSize = mModel.getVolumeSize();
            String volume = "";
            // Codes 0, 1 and 3 are named explicitly; 2 and any other value fall to the default and
            // show middle.
            switch (volumeSize) {
                case 0:// 静音
                    volume = getResources().getString(R.string.mute);
                    break;
                case 1:// 低
                    volume = getResources().getString(R.string.low);
                    break;
                case 3:// 高
                    volume = getResources().getString(R.string.high);
                    break;
                default:// 中
                    volume = getResources().getString(R.string.middle);
                    break;
            }
            tv_volume.setText(volume);
        }
        // The row opens changeVolume through onClick, but only while the lock is connected.
        bindOnClickLister(this, new View[] {rl_volume});
    }

    // 一直开门
    private void setAlwaysOpen() {
        if (mModel != null) {
            cs_aways_open.setChecked(mModel.getAwaysOpen() == 1);
        }
        cs_aways_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cs_aways_open.getIsFromUser()) {
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        // Always-open is index 7, the lowest bit of options0: digits 00000000
                        // become 00000001, which is 1.
                        List<Integer> options0HexList = IntegerUtil.get2IntListFromInt(mModel.getOptions0(), 8);
                        options0HexList.set(7, isChecked ? 1 : 0);
                        int options0 = Integer.parseInt(options0HexList.get(0) + "" + options0HexList.get(1) + options0HexList.get(2) + options0HexList.get(3) + options0HexList.get(4) + options0HexList.get(5) + options0HexList.get(6) + options0HexList.get(7), 2);
                        mModel.setOptions0(options0);
                        mModel.setAwaysOpen(isChecked ? 1 : 0);
                        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.setOptions(options0, mModel.getOptions1(), mModel.getOptions2(), mModel.getOptions3()));
                        // Always-open is mirrored to AliIot with the 0/1 value just stored.
                        AliIotLock1CCommand.sendAwaysOpenData(mModel.getAwaysOpen(), new AliIotCallback() {});
                    } else {
                        cs_aways_open.setChecked(!isChecked);
                        connectDevice();
                    }
                }
            }
        });
    }

    // 电子安防
    private void setElectronicSecurity() {
        if (mModel != null) {
            cs_electronic_security.setChecked(mModel.getElectronicSecurity() == 1);
        }
        cs_electronic_security.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cs_electronic_security.getIsFromUser()) {
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        List<Integer> options0HexList = IntegerUtil.get2IntListFromInt(mModel.getOptions0(), 8);
                        // Electronic security is index 4 of options0: digits 00000000 become
                        // 00001000, which is 8.
                        options0HexList.set(4, isChecked ? 1 : 0);
                        int options0 = Integer.parseInt(options0HexList.get(0) + "" + options0HexList.get(1) + options0HexList.get(2) + options0HexList.get(3) + options0HexList.get(4) + options0HexList.get(5) + options0HexList.get(6) + options0HexList.get(7), 2);
                        mModel.setElectronicSecurity(isChecked ? 1 : 0);
                        mModel.setOptions0(options0);
                        // Unlike unlock voice, always-open and anti-prying, this setting sends no
                        // AliIot message.
                        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.setOptions(options0, mModel.getOptions1(), mModel.getOptions2(), mModel.getOptions3()));
                    } else {
                        cs_electronic_security.setChecked(!isChecked);
                        connectDevice();
                    }
                }
            }
        });
    }

    // 本地防撬警报
    private void setAntiPryingAlarm() {
        if (mModel != null) {
            cs_anti_prying_alarm.setChecked(mModel.getAntiPryingAlarm() == 1);
        }
        cs_anti_prying_alarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cs_anti_prying_alarm.getIsFromUser()) {
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        List<Integer> options0HexList = IntegerUtil.get2IntListFromInt(mModel.getOptions0(), 8);
                        // Anti-prying alarm is index 6 of options0: digits 00000000 become
                        // 00000010, which is 2.
                        options0HexList.set(6, isChecked ? 1 : 0);
                        int options0 = Integer.parseInt(options0HexList.get(0) + "" + options0HexList.get(1) + options0HexList.get(2) + options0HexList.get(3) + options0HexList.get(4) + options0HexList.get(5) + options0HexList.get(6) + options0HexList.get(7), 2);
                        mModel.setAntiPryingAlarm(isChecked ? 1 : 0);
                        mModel.setOptions0(options0);
                        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.setOptions(options0, mModel.getOptions1(), mModel.getOptions2(), mModel.getOptions3()));
                        AliIotLock1CCommand.sendAntiPryingAlarmData(mModel.getAntiPryingAlarm(), new AliIotCallback() {});
                    } else {
                        cs_anti_prying_alarm.setChecked(!isChecked);
                        connectDevice();
                    }
                }
            }
        });
    }

    // 近场感应开关
    private void setNearFieldInduction() {
        if (mModel != null) {
            cs_near_field_induction.setChecked(mModel.getNearFieldInduction() == 1);
        }
        cs_near_field_induction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cs_near_field_induction.getIsFromUser()) {
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        List<Integer> options0HexList = IntegerUtil.get2IntListFromInt(mModel.getOptions0(), 8);
                        // Near-field induction is index 5 of options0: digits 00000000 become
                        // 00000100, which is 4.
                        options0HexList.set(5, isChecked ? 1 : 0);
                        int options0 = Integer.parseInt(options0HexList.get(0) + "" + options0HexList.get(1) + options0HexList.get(2) + options0HexList.get(3) + options0HexList.get(4) + options0HexList.get(5) + options0HexList.get(6) + options0HexList.get(7), 2);
                        mModel.setNearFieldInduction(isChecked ? 1 : 0);
                        mModel.setOptions0(options0);
                        // As with electronic security, only the lock is updated here; no AliIot
                        // message is sent.
                        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.setOptions(options0, mModel.getOptions1(), mModel.getOptions2(), mModel.getOptions3()));
                    } else {
                        cs_near_field_induction.setChecked(!isChecked);
                        connectDevice();
                    }
                    // The switch's from-user flag is cleared after both the connected path and the
                    // reconnect path.
                    cs_near_field_induction.setFromUser(false);
                }
            }
        });
    }

    // 语言设置
    private void setLanguage() {
        if (mModel != null) {
            String lang = "";
            // Any value other than 1 is shown as Chinese, which matches the wheel, where index 0
            // is Chinese.
            if (mModel.getLanguage() == 1) {// 英文
                lang = getResources().getString(R.string.english);
            } else {// 中文
                lang = getResources().getString(R.string.chinese);
            }
            tv_language.setText(lang);
        }
        bindOnClickLister(this, new View[] {rl_language});
    }

    // 显示当前版本
    private void setVersion() {
        // The version field stays unchanged until a version is known; it is requested after an
        // options reply finds the model without one.
        if (mModel != null) {
            tv_version.setText(mModel.getSoftwareVersion());
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, including the Bluetooth-only rows, is refused when there is no network.
        if (!ConnectUtil.haveNetWork(this)) {
            // 没有网络, 展示顶部错误提示
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        switch (v.getId()) {
            case R.id.rl_version:
                showNewVersionDialog();
                break;
            case R.id.btn_unbind:
                unbind();
                break;
            case R.id.rl_safe_set:
                skipToSafeSet();
                break;
            case R.id.rl_one_time_psd:
                skipToOneTimePsd();
                break;
            case R.id.rl_room:
                changeRoom();
                break;
            case R.id.rl_volume:// 音量
                // Volume and language edits need a live connection; otherwise the click only
                // starts connecting, and the user has to tap again afterwards.
                if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                    changeVolume();
                } else {
                    connectDevice();
                }
                break;
            case R.id.rl_language:// 语言
                if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                    changeLanguage();
                } else {
                    connectDevice();
                }
                break;
            case R.id.rl_user_manual:
                jumpToUserManual();
                break;
        }
    }

    /**
     * Started for a result so that onActivityResult can store the safe code that comes back.
     */
    private void skipToSafeSet() {
        JSONObject extra = new JSONObject();
        try {
            extra.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(extra.toString(), DeviceSafeSetActivity.class, safeSetResult);
    }

    /**
     * Only the device model is passed, and no result is awaited.
     */
    private void skipToOneTimePsd() {
        JSONObject extra = new JSONObject();
        try {
            extra.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(extra.toString(), LockMSRandTblActivity.class);
    }

    // 切换音量
    private void changeVolume() {
        // The wheel opens on the current volume code, which works because the wheel index equals
        // the code.
        volumeWheelHelp.setTopTitle(getResources().getString(R.string.change_volume))
                .setCurrentSelectedPos(mModel.getVolumeSize())
                .setWheelDataList(volumeWheelDatas)
                .showSingleDialog(this, select -> {
                    // The selected code becomes two binary digits at indices 2 and 3 of options2;
                    // choosing high (3) gives 11, so 00000000 becomes 00110000, which is 48.
                    List<Integer> options2HexList = IntegerUtil.get2IntListFromInt(mModel.getOptions2(), 8);
                    List<Integer> selectOptions2HexList = IntegerUtil.get2IntListFromInt(select, 2);

                    options2HexList.set(2, selectOptions2HexList.get(0));
                    options2HexList.set(3, selectOptions2HexList.get(1));
                    int options2 = Integer.parseInt(options2HexList.get(0) + "" + options2HexList.get(1) + options2HexList.get(2) + options2HexList.get(3) + options2HexList.get(4) + options2HexList.get(5) + options2HexList.get(6) + options2HexList.get(7), 2);
                    // Connection is checked again because it may drop while the dialog is open;
                    // mModel is updated only after the write has been issued.
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.setOptions(mModel.getOptions0(), mModel.getOptions1(), options2, mModel.getOptions3()));
                        mModel.setVolumeSize(select);
                        mModel.setOptions2(options2);
                        AliIotLock1CCommand.sendVolumeSizeData(mModel.getVolumeSize(), new AliIotCallback() {});
                        // Redraws the volume label from the new code and re-binds the row.
                        setVolume();
                    } else {
                        connectDevice();
                    }
                    return null;
                });
    }

    // 切换房间
    private void changeRoom() {
        // Started for a result; the chosen room comes back as a DeviceModel in onActivityResult.
        JSONObject extra = new JSONObject();
        try {
            extra.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(extra.toString(), ChoseRoomActivity.class, choseRoomResult);
    }

    // 设置语言
    private void changeLanguage() {
        languageWheelHelp.setTopTitle(getResources().getString(R.string.language_set))
                .setCurrentSelectedPos(mModel.getLanguage())
                .setWheelDataList(languageWheelDatas)
                .showSingleDialog(this, select -> {
                    List<Integer> options2HexList = IntegerUtil.get2IntListFromInt(mModel.getOptions2(), 8);
                    // The language code fills the low four digits of options2 (indices 4 to 7),
                    // leaving the volume and unlock-voice bits as they were; English (1) gives
                    // 0001, so 00000000 becomes 00000001, which is 1.
                    List<Integer> selectOptions2HexList = IntegerUtil.get2IntListFromInt(select, 4);

                    options2HexList.set(4, selectOptions2HexList.get(0));
                    options2HexList.set(5, selectOptions2HexList.get(1));
                    options2HexList.set(6, selectOptions2HexList.get(2));
                    options2HexList.set(7, selectOptions2HexList.get(3));
                    int options2 = Integer.parseInt(options2HexList.get(0) + "" + options2HexList.get(1) + options2HexList.get(2) + options2HexList.get(3) + options2HexList.get(4) + options2HexList.get(5) + options2HexList.get(6) + options2HexList.get(7), 2);
                    // As in changeVolume, the connection is checked after the dialog closes and
                    // before anything is written or stored.
                    if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.setOptions(mModel.getOptions0(), mModel.getOptions1(), options2, mModel.getOptions3()));
                        mModel.setLanguage(select);
                        mModel.setOptions2(options2);
                        setLanguage();
                        AliIotLock1CCommand.sendLanguageData(mModel.getLanguage(), new AliIotCallback() {});
                    } else {
                        connectDevice();
                    }
                    return null;
                });
    }

    // 跳转到用户手册
    private void jumpToUserManual() {
        // Opens the web screen with a title, a fixed manual page address, the top bar shown and
        // rich-text loading off.
        JSONObject extra = new JSONObject();
        try {
            extra.put("TITLE", getResources().getString(R.string.user_manual));
            extra.put("URL", "https://s.lockvendor.example/app/h5/lock_intro_1c.html");
            extra.put("SHOW_TOP_BAR", true);
            extra.put("LOAD_RICH_TEXT", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(extra.toString(), BridgeWebActivity.class);
    }

    // 更新
    private void showNewVersionDialog() {
        // The version row only shows this tip; no update dialog is opened from here.
        showBaseTopTip(getResources().getString(R.string.should_not_update));
    }

    private void checkVersion() {
    }

    /**
     * Package-private so that UpdateConfirmListener can call it after dismissing its dialog.
     */
    final void skipToLockUpdate() {
    }

    // 解绑
    private void unbind() {
        // Only role ids 0 and 1 may unbind; any other role gets the ordinary-user tip and no
        // request is sent.
        if (BjcrConstants.getHomeInfoModel().getRoleId() != 0 && BjcrConstants.getHomeInfoModel().getRoleId() != 1) {
            showBaseTopTip(getResources().getString(R.string.ordinary_user_tip));
            return;
        }

        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", mDeviceModel.getId());
        // linkType is fixed at 3 with the family id as linkId; spaceId is sent only when it is
        // zero or more, so negative ids are left out.
        params.put("linkType", 3);
        params.put("linkId", mDeviceModel.getFamilyId());
        if (mDeviceModel.getSpaceId() >= 0) {
            params.put("spaceId", mDeviceModel.getSpaceId());
        }
        params.put("productModel", mDeviceModel.getProductModel());
        DeviceHttp.unBindDevice(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> data, String msg) {
                // The response may arrive after the screen has closed; returning early keeps a
                // destroyed activity from touching its views.
                if (isDestroyed()) {
                    return;
                }
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.please_reset_dev));
                // 刷新Tab页
                EventBus.getDefault().post(new RefreshEvent(0));
                // 关闭其他activity
                ActManager.getInstance().finishOtherActivity(MainActivity.class);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                if (isDestroyed()) {
                    return;
                }
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the data and result guards, so a return from the settings page retries
        // the connection whatever it carries; connectDevice checks the permission again itself.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) { // 从权限设置页返回
            connectDevice();
        }
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case choseRoomResult:// 选择房间
                // A missing extra leaves the current room and the result unchanged.
                DeviceModel deviceModel = data.getParcelableExtra("deviceModel");
                if (deviceModel != null) {
                    // Replaces the local model and redraws the room label, then patches the cached
                    // copy in BjcrConstants so other screens see the new space.
                    mDeviceModel = deviceModel;//修改房间 传递新的DeviceModel
                    tv_room.setText(StringUtil.getEllipsizedStr(BjcrConstants.getHomeInfoModel().getFamilyTitle(), 5) + (mDeviceModel.getSpaceTitle() == null ? "" : "  |  " + mDeviceModel.getSpaceTitle()));
                    //修改数据后 修改BjcrConstants的数据
                    BjcrConstants.getDeviceModel(mDeviceModel.getId()).setSpaceId(mDeviceModel.getSpaceId());
                    BjcrConstants.getDeviceModel(mDeviceModel.getId()).setSpaceTitle(mDeviceModel.getSpaceTitle());
                    //设备刷新
                    EventBus.getDefault().post(new RefreshEvent(1));
                    //刷新父类的界面
                    Intent intent = new Intent();
                    // The updated model is returned through setResult so that the calling screen
                    // can redraw.
                    intent.putExtra("deviceModel", mDeviceModel);
                    setResult(RESULT_OK, intent);
                }
                break;
            case safeSetResult:// 安全设置
                // The returned code is stored on the local model, sent back to the caller and
                // copied into the cached device in BjcrConstants.
                String safeKey = data.getStringExtra("lockSafeCode");
                mDeviceModel.setSafeKey(safeKey);
                Intent intent = new Intent();
                intent.putExtra("deviceModel", mDeviceModel);
                setResult(RESULT_OK, intent);
                BjcrConstants.getDeviceModel(mDeviceModel.getId()).setSafeKey(safeKey);
                break;
        }
    }

    /**
     * Replies for other MAC addresses, or arriving while another activity is in front, are
     * ignored, so a screen opened on top does not react to this lock's traffic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockMSCommandEvent event) {
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        switch (event.id) {
            case LockMSCommandID.CMD_GET_OPTIONS:// 查询设置结果
                if (event.result == LockMSCommandID.EOK) {
                    // The first reply adopts the lock's model whole; later replies copy the option
                    // bytes and decoded flags into the existing model and keep its version fields.
                    if (mModel == null) {
                        mModel = event.lockMSSetModel;
                    } else {
                        mModel.setOptions0(event.lockMSSetModel.getOptions0());
                        mModel.setOptions1(event.lockMSSetModel.getOptions1());
                        mModel.setOptions2(event.lockMSSetModel.getOptions2());
                        mModel.setOptions3(event.lockMSSetModel.getOptions3());
                        mModel.setElectronicSecurity(event.lockMSSetModel.getElectronicSecurity());
                        mModel.setNearFieldInduction(event.lockMSSetModel.getNearFieldInduction());
                        mModel.setAntiPryingAlarm(event.lockMSSetModel.getAntiPryingAlarm());
                        mModel.setAwaysOpen(event.lockMSSetModel.getAwaysOpen());
                        mModel.setFingerAutoUpdate(event.lockMSSetModel.getFingerAutoUpdate());
                        mModel.setUnlockVoice(event.lockMSSetModel.getUnlockVoice());
                        mModel.setVolumeSize(event.lockMSSetModel.getVolumeSize());
                        mModel.setLanguage(event.lockMSSetModel.getLanguage());
                    }
                    // The version is queried only while the model has none, so a first load
                    // continues to CMD_GET_VERSION, which then redraws and clears the loading
                    // indicator.
                    if (StringUtil.isEmpty(mModel.getSoftwareVersion())) {
                        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.getVersion());
                    } else {
                        setView();
                        clearLoading();
                    }
                }
                break;
            case LockMSCommandID.CMD_SET_OPTIONS:// 设置结果
                if (event.result == LockMSCommandID.EOK) {
                    // On success the options are re-read so the decoded flags come from the lock,
                    // and the model is handed to the caller under the extra "model".
                    getLockSetModel();
                    Intent intent = new Intent();
                    intent.putExtra("model", mModel);
                    setResult(RESULT_OK, intent);
                    setView();
                } else {
                    setView();
                    showBaseTopTip(getResources().getString(R.string.set_failed));
                }
                break;
            case LockMSCommandID.CMD_REQUEST_AUTH:// 同步时间
                // A successful auth starts the time sync using the current epoch milliseconds; its
                // reply then triggers the option query.
                if (event.result == LockMSCommandID.EOK) {
                    BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.syncTimeBattery(System.currentTimeMillis()));
                }
                break;
            case LockMSCommandID.CMD_SYNC_TIME_BATTERY:// 当在同步电量的时候
                // Below 15 percent, for example 14, a low-battery tip is shown, but the option
                // query runs in either case.
                if (event.result == LockMSCommandID.EOK) {
                    // 显示电量不足的提示
                    if (event.powerPercent < 15) {
                        showBaseTopTip(getResources().getString(R.string.low_power_tip));
                    }
                    getLockSetModel();
                }
                break;
            case LockMSCommandID.CMD_INDICATE_STATUS: //获取连接加密令牌结果
                // Reached after a BLE connection; success starts the key setup and auth request,
                // while failure ends loading and shows a connection error tip.
                if (event.result == LockMSCommandID.EOK) {
                    startCommand();
                } else {
                    clearLoading();
                    showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                }
                break;
            case LockMSCommandID.CMD_GET_VERSION://获取软硬件版本
                // A version reply is dropped if no options are stored yet; after the redraw, a
                // capability query is written to the lock.
                if (event.result == LockMSCommandID.EOK && mModel != null) {
                    mModel.setHardwareVersion(event.hardwareVersion);
                    mModel.setSoftwareVersion(event.softwareVersion);
                    setView();
                    clearLoading();
                    BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.getCapability());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        // Same MAC and foreground filters as the command handler.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        switch (event.type) {
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.DISCONNECT:
                clearLoading();
                // 蓝牙连接失败, 提示
                showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                break;
            // Once Bluetooth is switched on, as connectDevice requests when it is off, the
            // connection starts without another tap.
            case BleStatusEvent.BLE_ON:
                showLoading();
                BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which reports it through onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            // Retries the connection once location access is granted.
            connectDevice();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            // Permanent denial sends the user to the app settings page; returning from it is
            // handled at the top of onActivityResult.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).build().show();
            } else {
                showBaseTopTip(getResources().getString(R.string.refuse_permission));
            }
        }
    }
}
