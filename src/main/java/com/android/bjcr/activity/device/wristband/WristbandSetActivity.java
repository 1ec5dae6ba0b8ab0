/*
 * Shows and edits the settings of one paired wristband. The device arrives as JSON in the bundle;
 * its settings come from the server as a JSON config that is parsed into mModel and cached by
 * device id. If the band is connected over BLE, a chain of queries then overwrites mModel one
 * setting at a time, and each step posts a view refresh. Edits go to the band over BLE and to the
 * server through AliIotBandCommand. Sub-screens return their changes through onActivityResult, and
 * a BLE disconnect event closes the screen.
 */
package com.android.bjcr.activity.device.wristband;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.aliiot.AliIotBandCommand;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.UpdateDialog;
import com.android.bjcr.dialog.WheelDialogAddressHelp;
import com.android.bjcr.dialog.WheelDialogHelp;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.message.incomecall.IncomeCallMsgHelper;
import com.android.bjcr.message.statusbar.AppMsgReceiveHelper;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceConfigModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.UpdateModel;
import com.android.bjcr.model.integrateband.EffectivePeriodModel;
import com.android.bjcr.model.integrateband.IntegrateBandSetModel;
import com.android.bjcr.model.integrateband.WeatherModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.crrepa.ble.conn.bean.CRPFirmwareVersionInfo;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.crrepa.ble.conn.callback.CRPDeviceDisplayWatchFaceCallback;
import com.crrepa.ble.conn.callback.CRPDeviceFirmwareVersionCallback;
import com.crrepa.ble.conn.callback.CRPDeviceGoalStepCallback;
import com.crrepa.ble.conn.callback.CRPDeviceNewFirmwareVersionCallback;
import com.crrepa.ble.conn.callback.CRPDevicePeriodTimeCallback;
import com.crrepa.ble.conn.callback.CRPDeviceQuickViewCallback;
import com.crrepa.ble.conn.callback.CRPDeviceTimeSystemCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mDeviceModel identifies the band by id and MAC address, and mModel holds its settings. Each
 * settings row becomes clickable only when its setter renders it, so a row handler that reads
 * mModel runs only after mModel is loaded; the unbind and alarm rows are the exceptions.
 */
public class WristbandSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key in the bundle JSON whose value is the device serialized as a JSON string; initBundle
     * reads it.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    @BindView(R.id.tv_rename)
    TextView tv_rename;
    @BindView(R.id.v_have_new_version)
    View v_have_new_version;
    @BindView(R.id.rl_rename)
    RelativeLayout rl_rename;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.rl_version)
    RelativeLayout rl_version;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.rl_height)
    RelativeLayout rl_height;
    @BindView(R.id.tv_target_step)
    TextView tv_target_step;
    @BindView(R.id.rl_target_step)
    RelativeLayout rl_target_step;
    @BindView(R.id.tv_no_disturb)
    TextView tv_no_disturb;
    @BindView(R.id.rl_no_disturb)
    RelativeLayout rl_no_disturb;
    @BindView(R.id.tv_bright_screen)
    TextView tv_bright_screen;
    @BindView(R.id.rl_bright_screen)
    RelativeLayout rl_bright_screen;
    @BindView(R.id.rl_alarm)
    RelativeLayout rl_alarm;
    @BindView(R.id.tv_watch_face)
    TextView tv_watch_face;
    @BindView(R.id.rl_watch_face)
    RelativeLayout rl_watch_face;
    @BindView(R.id.tv_time_type)
    TextView tv_time_type;
    @BindView(R.id.rl_time_type)
    RelativeLayout rl_time_type;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.rl_weather)
    RelativeLayout rl_weather;
    @BindView(R.id.rl_find_band)
    RelativeLayout rl_find_band;
    @BindView(R.id.rl_app_notice)
    RelativeLayout rl_app_notice;
    @BindView(R.id.tv_app_notice)
    TextView tv_app_notice;
    @BindView(R.id.btn_unbind)
    Button btn_unbind;

    DeviceModel mDeviceModel;
    /**
     * Null until getData parses the server config. After that it is shared by the BLE query
     * callbacks, the edit flows and onActivityResult, which all write into it in place.
     */
    IntegrateBandSetModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wristband_set);
        initView();

        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        getData();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            String modelJson = bundle.getString(DEVICE_MODEL);
            mDeviceModel = new Gson().fromJson(modelJson, type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each wheel helper is paired with the list of strings it shows. Each helper is added as a
     * lifecycle observer in initView.
     */
    private WheelDialogHelp heightDialogHelp;
    private ArrayList<String> heightList;
    private WheelDialogHelp mTargetDialogHelp;
    private ArrayList<String> targetList;
    private WheelDialogHelp mTimeTypeDialogHelp;
    private ArrayList<String> timeTypeList;
    private WheelDialogHelp mWatchFaceDialogHelp;
    private ArrayList<String> watchFaceList;
    /**
     * Set only when checkFirmwareVersion reports a newer firmware. Null means no update is known,
     * and showNewVersionDialog then shows the "should not update" tip.
     */
    private UpdateModel mUpdateModel;
    private WheelDialogAddressHelp wheelDialogAddressHelp;

    /**
     * Only unbind and alarm are bound here, and neither reads mModel. The other rows are bound by
     * their setters once data exists.
     */
    private void initView() {
        setTopBarTitle(R.string.function_set);
        bindOnClickLister(this, new View[]{btn_unbind, rl_alarm});

        //身高
        heightList = new ArrayList<>();
        // Heights 100 to 220 inclusive give 121 entries, and index i stands for 100 + i cm. For
        // example, index 70 is 170 cm.
        for (int i = 100; i <= 220; i++) {
            heightList.add(i + "");
        }
        heightDialogHelp = new WheelDialogHelp();
        getLifecycle().addObserver(heightDialogHelp);

        //目标步数
        targetList = new ArrayList<>();
        // Goals 4000 to 50000 in steps of 1000 give 47 entries. For example, index 6 is "10000".
        for (int i = 4; i <= 50; i++) {
            targetList.add((i * 1000) + "");
        }
        mTargetDialogHelp = new WheelDialogHelp();
        getLifecycle().addObserver(mTargetDialogHelp);

        //时间类型
        timeTypeList = new ArrayList<>();
        // Index 0 and index 1 line up with the timeType values 0 and 1 that setTimeType and
        // changeTimeType use.
        timeTypeList.add(getResources().getString(R.string.time_system_type_0));
        timeTypeList.add(getResources().getString(R.string.time_system_type_1));
        mTimeTypeDialogHelp = new WheelDialogHelp();
        getLifecycle().addObserver(mTimeTypeDialogHelp);

        //表盘
        watchFaceList = new ArrayList<>();
        // Wheel index i shows watch face i + 1. changeWatchFace converts between the two by
        // subtracting or adding 1.
        watchFaceList.add(getResources().getString(R.string.watch_face_1));
        watchFaceList.add(getResources().getString(R.string.watch_face_2));
        watchFaceList.add(getResources().getString(R.string.watch_face_3));
        mWatchFaceDialogHelp = new WheelDialogHelp();
        getLifecycle().addObserver(mWatchFaceDialogHelp);

        wheelDialogAddressHelp = new WheelDialogAddressHelp();
        getLifecycle().addObserver(wheelDialogAddressHelp);
    }

    /**
     * Fetches the server config for this device id asynchronously. A null data object, a null
     * content string and a JSON syntax error all show the same "data not conform" tip and leave
     * mModel unchanged.
     */
    private void getData() {
        DeviceHttp.getDeviceConfig(mDeviceModel.getId(), new CallBack<CallBackModel<DeviceConfigModel>>() {
            @Override
            public void onSuccess(CallBackModel<DeviceConfigModel> model, String message) {
                DeviceConfigModel data = model.getData();
                if (data == null) {
                    showBaseTopTip(getResources().getString(R.string.data_not_conform_rule));
                    return;
                }
                String configContent = data.getConfigContent();
                if (configContent == null) {
                    showBaseTopTip(getResources().getString(R.string.data_not_conform_rule));
                    return;
                }
                Type type = new TypeToken<IntegrateBandSetModel>() {
                }.getType();
                try {
                    // Parsing, caching and rendering sit inside one try block, so only a Gson
                    // syntax error is turned into the tip here.
                    mModel = new Gson().fromJson(configContent, type);
                    LocalStorageUtil.putIntegrateBandSetModel(mDeviceModel.getId(), mModel);
                    setView();
                } catch (JsonSyntaxException e) {
                    showBaseTopTip(getResources().getString(R.string.data_not_conform_rule));
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
            }
        });

    }

    /**
     * Name, weather location and height come from the server config alone. The other rows need the
     * band, so they are filled only when the band with this MAC address is connected, which starts
     * the query chain. Find-band and app-notice are bound only in that case.
     */
    private void setView() {
        LocalStorageUtil.putIntegrateBandSetModel(mDeviceModel.getId(), mModel);
        setName();
        setWeatherLocation();
        setHeight();
        if (WristbandHelper.getInstance().isConnected(mDeviceModel.getMacAddress())){
            bindOnClickLister(this, new View[]{rl_app_notice, rl_find_band});
            queryGoalStep();
        }
    }

    /**
     * First link of a sequential chain: goal step, no-disturb, quick view, watch face, time
     * system, firmware version, then the update check. Each callback stores its value in mModel,
     * posts the view update with runOnUiThread, and only then issues the next query, so one query
     * is outstanding at a time.
     */
    private void queryGoalStep() {
        WristbandHelper.getInstance().getBleConnection().queryGoalStep(new CRPDeviceGoalStepCallback() {
            @Override
            public void onGoalStep(int goalStep) {
                mModel.setAimStepCount(goalStep);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTargetStep();
                    }
                });

                // Issued right after the render is posted, not after it has run. The next query
                // therefore does not wait for the UI.
                queryNoDisturb();
            }
        });
    }

    private void queryNoDisturb() {
        WristbandHelper.getInstance().getBleConnection().queryDoNotDistrubTime(new CRPDevicePeriodTimeCallback() {
            @Override
            public void onPeriodTime(int periodTimeType, CRPPeriodTimeInfo crpPeriodTimeInfo) {
                // Only a periodTimeType of 1 is used. Any other type returns before
                // queryBrightScreen, so the remaining queries are not started from this callback.
                if (periodTimeType != 1){
                    return;
                }
                // A new model replaces the server's no-disturb entry as a whole. Only the four
                // times are copied from the band, so fields it does not set, such as the enable
                // flag, keep the new model's defaults.
                EffectivePeriodModel model = new EffectivePeriodModel();
                model.setStartHour(crpPeriodTimeInfo.getStartHour());
                model.setStartMinute(crpPeriodTimeInfo.getStartMinute());
                model.setEndHour(crpPeriodTimeInfo.getEndHour());
                model.setEndMinute(crpPeriodTimeInfo.getEndMinute());
                mModel.setNoDisturb(model);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setNoDisturb();
                    }
                });

                queryBrightScreen();
            }
        });

    }

    private void queryBrightScreen() {
        WristbandHelper.getInstance().getBleConnection().queryQuickView(new CRPDeviceQuickViewCallback() {
            @Override
            public void onQuickView(boolean enabled) {
                // The server config may lack a raise-to-wake entry. An empty model is then
                // created, and only its enable flag is set from the band; an existing entry keeps
                // its times.
                if (mModel.getRaiseToWake() == null) {
                    EffectivePeriodModel model = new EffectivePeriodModel();
                    mModel.setRaiseToWake(model);
                }
                // true is stored as 1 and false as 0, matching the == 1 test in setBrightScreen.
                mModel.getRaiseToWake().setEnable(enabled ? 1 : 0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setBrightScreen();
                    }
                });
                queryWatchFace();
            }
        });

    }

    private void queryWatchFace() {
        WristbandHelper.getInstance().getBleConnection().queryDisplayWatchFace(new CRPDeviceDisplayWatchFaceCallback() {
            @Override
            public void onDisplayWatchFace(int watchFaceId) {
                // Ids of 4 and above are shown as face 1. For example, id 5 becomes 1, while id 2
                // stays 2. Ids below 1 pass through and render with the default face name.
                if (watchFaceId >= 4){
                    watchFaceId = 1;
                }
                mModel.setWatchFaceType(watchFaceId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setWatchFace();
                    }
                });
                queryTimeType();
            }
        });
    }

    private void queryTimeType() {
        WristbandHelper.getInstance().getBleConnection().queryTimeSystem(new CRPDeviceTimeSystemCallback() {
            @Override
            public void onTimeSystem(int timeSystem) {
                // Stored as received. setTimeType shows type 0 for the value 0 and type 1 for any
                // other value.
                mModel.setTimeType(timeSystem);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTimeType();
                    }
                });
                queryVersion();
            }
        });
    }

    private void queryVersion() {
        WristbandHelper.getInstance().getBleConnection().queryFrimwareVersion(new CRPDeviceFirmwareVersionCallback() {
            @Override
            public void onDeviceFirmwareVersion(String firmwareVersion) {
                // checkVersion passes this string to the band as the current version, and
                // showNewVersionDialog compares the update's code with it.
                mModel.setVersion(firmwareVersion);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setVersion();
                    }
                });
                // Runs only after the version is stored, because the check reads
                // mModel.getVersion().
                checkVersion();
            }
        });
    }

    /**
     * The title comes from the device model, not the settings config. The rename row is bound
     * after the text is set.
     */
    private void setName() {
        tv_rename.setText(mDeviceModel.getDeviceTitle());
        bindOnClickLister(this, new View[]{rl_rename});
    }

    private void setHeight() {
        // For example, a height of 170 renders as "170cm".
        tv_height.setText(mModel.getUserHeight() + "cm");
        bindOnClickLister(this, new View[]{rl_height});
    }

    private void setTargetStep() {
        tv_target_step.setText(mModel.getAimStepCount() + getResources().getString(R.string.step));
        bindOnClickLister(this, new View[]{rl_target_step});
    }

    private void setNoDisturb() {
        // Each part is zero-padded to two digits, so a period from 22:00 to 7:30 renders as "22:00
        // - 07:30". It is called from queryNoDisturb and onActivityResult after each stores a
        // period.
        tv_no_disturb.setText(String.format("%02d", mModel.getNoDisturb().getStartHour())
                + ":" + String.format("%02d", mModel.getNoDisturb().getStartMinute())
                + " - " + String.format("%02d", mModel.getNoDisturb().getEndHour())
                + ":" + String.format("%02d", mModel.getNoDisturb().getEndMinute()));
        bindOnClickLister(this, new View[]{rl_no_disturb});
    }

    private void setBrightScreen() {
        // A missing raise-to-wake entry shows "closed". With an entry, enable 1 shows "opened" and
        // any other value shows "closed".
        if (mModel.getRaiseToWake() != null) {
            tv_bright_screen.setText(mModel.getRaiseToWake().getEnable() == 1 ? R.string.opened : R.string.closed);
        } else {
            tv_bright_screen.setText(R.string.closed);
        }
        bindOnClickLister(this, new View[]{rl_bright_screen});
    }

    private void setWatchFace() {
        String faceName = "";
        // Types 1 to 3 map to the three wheel names. Any other value, for example 0, shows the
        // default face name.
        switch (mModel.getWatchFaceType()) {
            case 1:
                faceName = getResources().getString(R.string.watch_face_1);
                break;
            case 2:
                faceName = getResources().getString(R.string.watch_face_2);
                break;
            case 3:
                faceName = getResources().getString(R.string.watch_face_3);
                break;
            default:
                faceName = getResources().getString(R.string.watch_face_default);
                break;
        }
        tv_watch_face.setText(faceName);
        bindOnClickLister(this, new View[]{rl_watch_face});
    }

    private void setTimeType() {
        tv_time_type.setText(mModel.getTimeType() == 0 ? R.string.time_system_type_0 : R.string.time_system_type_1);
        bindOnClickLister(this, new View[]{rl_time_type});
    }

    final void setWeatherLocation() {
        String weatherLocationTitle = mModel.getWeatherLocationTitle();
        tv_weather.setText(weatherLocationTitle == null ? "" : weatherLocationTitle);
        bindOnClickLister(this, new View[]{rl_weather});
    }

    /*----检查新版本代码段----*/
    private void setVersion() {
        // checkVersion may later replace this text with the "have new version" string.
        tv_version.setText(mModel.getVersion());
        bindOnClickLister(this, new View[]{rl_version});
    }

    /**
     * Asks the band about newer firmware, passing the stored version and the literal 1. On a newer
     * firmware it builds mUpdateModel from the reported version, notes, type and mcu, with a fixed
     * display name. It then shows the marker and replaces the version text. onLatestVersion hides
     * the marker but leaves the text as it is.
     */
    private void checkVersion() {

        WristbandHelper.getInstance().getBleConnection().checkFirmwareVersion(new CRPDeviceNewFirmwareVersionCallback() {
            @Override
            public void onNewFirmwareVersion(CRPFirmwareVersionInfo crpFirmwareVersionInfo) {
                UpdateModel model = new UpdateModel();
                model.setVersionCode(crpFirmwareVersionInfo.getVersion());
                model.setVersionDescription(crpFirmwareVersionInfo.getChangeNotes());
                model.setVersionName(getResources().getString(R.string.band_version));
                model.setIntegrateUpdateType(crpFirmwareVersionInfo.getType());
                model.setIntegrateUpdateMcu(crpFirmwareVersionInfo.getMcu());
                // Stored on the callback's thread before the UI post, so the model is ready by the
                // time the new-version text appears.
                mUpdateModel = model;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        v_have_new_version.setVisibility(View.VISIBLE);
                        tv_version.setText(R.string.have_new_version);
                    }
                });
            }

            @Override
            public void onLatestVersion() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        v_have_new_version.setVisibility(View.GONE);
                    }
                });
            }
        }, mModel.getVersion(), 1);


    }

    @Override
    public void onClick(View view) {
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }

        switch (view.getId()) {
            case R.id.btn_unbind:
                unbind();
                break;
            case R.id.rl_rename:
                // The row is disabled and a runnable re-enables it after 500, so a second tap
                // inside that window does not open a second dialog. The other rows below use the
                // same pattern.
                rl_rename.setClickable(false);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_rename.setClickable(true);
                    }
                }, 500);
                rename();
                break;
            case R.id.rl_version:
                rl_version.setClickable(false);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_version.setClickable(true);
                    }
                }, 500);
                showNewVersionDialog();
                break;
            case R.id.rl_height:
                rl_height.setClickable(false);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_height.setClickable(true);
                    }
                }, 500);
                changeHeight();
                break;
            case R.id.rl_target_step:
                rl_target_step.setClickable(false);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_target_step.setClickable(true);
                    }
                }, 500);
                changeTarget();
                break;
            case R.id.rl_no_disturb:
                rl_no_disturb.setClickable(false);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_no_disturb.setClickable(true);
                    }
                }, 500);
                skipToNoDisturb();
                break;
            case R.id.rl_alarm:
                rl_alarm.setClickable(false);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_alarm.setClickable(true);
                    }
                }, 500);
                skipToAlarm();
                break;
            case R.id.rl_bright_screen:
                rl_bright_screen.setClickable(false);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_bright_screen.setClickable(true);
                    }
                }, 500);
                skipToBrightScreen();
                break;
            case R.id.rl_watch_face:
                rl_watch_face.setClickable(false);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_watch_face.setClickable(true);
                    }
                }, 500);
                changeWatchFace();
                break;
            case R.id.rl_time_type:
                rl_time_type.setClickable(false);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_time_type.setClickable(true);
                    }
                }, 500);
                changeTimeType();
                break;
            case R.id.rl_weather:
                rl_weather.setClickable(false);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_weather.setClickable(true);
                    }
                }, 500);
                skipToWeather();
                break;
            case R.id.rl_find_band:
                rl_find_band.setClickable(false);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_find_band.setClickable(true);
                    }
                }, 500);
                findBand();
                break;
            case R.id.rl_app_notice:
                rl_app_notice.setClickable(false);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_app_notice.setClickable(true);
                    }
                }, 500);
                skipToAppNotice();
                break;
        }
    }

    /*----修改设备名称代码段----*/
    private void rename() {
        // The dialog is prefilled with the current title. A confirm sends the device id, the new
        // title, the user id as linkId and linkType 1 to the server. On success it updates both
        // the local device model and the global device entry, posts RefreshEvent(1) and re-renders
        // the name.
        new EditTextDialog.Builder(this)
                .setText(mDeviceModel.getDeviceTitle())
                .setTitle(getResources().getString(R.string.rename))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String text) {
                        // Returning before dismiss keeps the dialog open, so the user can fix an
                        // empty name.
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        showLoading();
                        Map<String, Object> params = new HashMap<>();
                        params.put("deviceId", mDeviceModel.getId());
                        params.put("deviceTitle", text);
                        params.put("linkId", BjcrConstants.getUserInfoModel().getId());
                        params.put("linkType", 1);
                        DeviceHttp.updateDevice(params, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> model, String message) {
                                clearLoading();
                                dialog.dismiss();
                                mDeviceModel.setDeviceTitle(text);
                                // requireNonNull throws if BjcrConstants has no device with this
                                // id.
                                Objects.requireNonNull(BjcrConstants.getDeviceModel(mDeviceModel.getId())).setDeviceTitle(text);
                                EventBus.getDefault().post(new RefreshEvent(1));
                                setName();
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                // On failure the dialog stays open and the server message is shown
                                // as a toast.
                                clearLoading();
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText et) {
                        // Runs on each edit. Text that fails the 0 to 10 length check or isName is
                        // replaced by cleanName(content, 10), and the cursor moves to the end so
                        // typing continues after the cleaned text.
                        String content = et.getText().toString();
                        if (!StringUtil.getCheckLength(content, 0.0, 10.0) || !StringUtil.isName(content)) {
                            content = StringUtil.cleanName(content, 10);
                            et.setText(content);
                            et.setSelection(content.length());
                        }
                    }
                })
                .build().show();
    }

    /*----修改身高代码段----*/
    private void changeHeight() {
        // A linear search finds the current height's index. For example, 175 is at index 75. A
        // height outside 100 to 220, such as 250, is not found and the wheel starts at index 0,
        // which is 100 cm.
        boolean hasHeight = false;
        int index = 0;
        String currentHeight = mModel.getUserHeight() + "";
        for (String entry : heightList
                ) {
            if (entry.equals(currentHeight)) {
                hasHeight = true;
                break;
            }
            index++;
        }
        int pos = hasHeight ? index : 0;
        heightDialogHelp.setTopTitle(getResources().getString(R.string.set_height))
                .setCurrentSelectedPos(pos)
                .setWheelDataList(heightList)
                .setUnitStr("cm")
                .showSingleDialogWithUnit(this, position -> {
                    // The band receives the user info only when a BLE connection object exists,
                    // but the server save always runs. The model and label change only when
                    // serverSaveHeight succeeds.
                    showLoading();
                    int height = Integer.parseInt(heightList.get(position));
                    CRPUserInfo userInfo = new CRPUserInfo(mModel.getUserWeight(),
                            height,
                            BjcrConstants.getUserInfoModel().getUserGender() == 1 ? 0 : 1,
                            30);
                    if (WristbandHelper.getInstance().getBleConnection() != null) {
                        WristbandHelper.getInstance().getBleConnection().sendUserInfo(userInfo);
                    }
                    serverSaveHeight(height);
                    return null;
                });
    }

    /*----修改运动目标代码段----*/
    private void changeTarget() {
        // The same search as for height. For example, 10000 is found at index 6, while an unlisted
        // goal such as 12500 starts the wheel at 4000.
        boolean hasTarget = false;
        int index = 0;
        String step = mModel.getAimStepCount() + "";
        for (String entry : targetList
                ) {
            if (entry.equals(step)) {
                hasTarget = true;
                break;
            }
            index++;
        }
        int pos = hasTarget ? index : 0;
        mTargetDialogHelp.setUnitStr(getResources().getString(R.string.step))
                .setCurrentSelectedPos(pos)
                .setWheelDataList(targetList)
                .setTopTitle(getResources().getString(R.string.target_step))
                .showSingleDialogWithUnit(this, position -> {
                    showLoading();
                    int target = Integer.parseInt(targetList.get(position));
                    if (WristbandHelper.getInstance().getBleConnection() != null) {
                        WristbandHelper.getInstance().getBleConnection().sendGoalSteps(Integer.parseInt(targetList.get(position)));
                    }
                    // Unlike height, the model and label take the new goal before the server
                    // replies. A server error leaves them showing the new value.
                    mModel.setAimStepCount(target);
                    setTargetStep();
                    serverSaveTarget(target);
                    return null;
                });

    }

    /*----请勿打扰模式设置代码段----*/
    private static final int noDisturbResult = 10003;

    /**
     * Sends the current no-disturb period as a JSON string under "MODEL". The edited period comes
     * back under "model" as a Parcelable. If the put fails, the error is only logged and the JSON
     * passed on is empty.
     */
    private void skipToNoDisturb() {
        JSONObject object = new JSONObject();
        try {
            object.put("MODEL", JsonUtil.getJsonStrFromModel(mModel.getNoDisturb()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), NoDisturbBateActivity.class, noDisturbResult);
    }

    /*----闹钟设置代码段----*/
    private void skipToAlarm() {
        // Opens the alarm screen with no data and no request code, so nothing is read back here.
        jumpAct(null, WristbandAlarmsActivity.class);
    }

    /*----亮屏设置代码段----*/
    private static final int brightScreenResult = 10004;

    /**
     * Same hand-off as no-disturb, but for the raise-to-wake period under request code 10004.
     */
    private void skipToBrightScreen() {
        JSONObject object = new JSONObject();
        try {
            object.put("MODEL", JsonUtil.getJsonStrFromModel(mModel.getRaiseToWake()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), BrightScreenActivity.class, brightScreenResult);
    }

    /*----表盘设置代码段----*/
    private void changeWatchFace() {
        // The wheel preselects index type − 1; for example, type 2 selects index 1. A pick at
        // index p stores type p + 1, sends it to the band as a byte, re-renders the row and saves
        // it to the server.
        mWatchFaceDialogHelp.setTopTitle(getResources().getString(R.string.change_watch_face))
                .setCurrentSelectedPos(mModel.getWatchFaceType() - 1)
                .setWheelDataList(watchFaceList)
                .showSingleDialog(this, position -> {
                    showLoading();
                    mModel.setWatchFaceType(position + 1);
                    // The wheel has three entries, so the model holds 1, 2 or 3 and the switch
                    // yields the same number. Any other value would keep 1.
                    int type = 1;
                    switch (mModel.getWatchFaceType()) {
                        case 1:
                            type = 1;
                            break;
                        case 2:
                            type = 2;
                            break;
                        case 3:
                            type = 3;
                            break;
                    }
                    WristbandHelper.getInstance().getBleConnection().sendDisplayWatchFace((byte) type);
                    setWatchFace();
                    serverSaveWatchFace();
                    return null;
                });
    }
    /*----表盘设置代码段----*/

    /*----时间类型设置代码段----*/
    private void changeTimeType() {
        // The preselected index equals the stored time type, and the picked index is stored as the
        // new type directly. The value 0 or 1 goes to the band as a byte before the server save.
        mTimeTypeDialogHelp.setTopTitle(getResources().getString(R.string.time_system_type))
                .setCurrentSelectedPos(mModel.getTimeType())
                .setWheelDataList(timeTypeList)
                .showSingleDialog(this, position -> {
                    showLoading();
                    mModel.setTimeType(position);
                    int type = 0;
                    switch (mModel.getTimeType()) {
                        case 0:
                            type = 0;
                            break;
                        case 1:
                            type = 1;
                            break;
                    }
                    WristbandHelper.getInstance().getBleConnection().sendTimeSystem((byte) type);
                    setTimeType();
                    serverSaveTimeType();
                    return null;
                });
    }
    /*----时间类型设置代码段----*/

    private void skipToWeather() {
        // The picker opens on the stored location code. After a pick, the code and title are sent
        // to the band through AliIotBandCommand. Only on success are they stored in mModel and
        // cached, the forecast fetched and the row refreshed; an error shows a toast and leaves
        // mModel unchanged.
        wheelDialogAddressHelp.setTopTitle(getResources().getString(R.string.weather_set))
                .setAddressCode(mModel.getWeatherLocationCode())
                .showDialogAddress(this, (province, city, district) -> {
                    showLoading();
                    // The district's code and title win when a district title exists. Otherwise
                    // the city code is used and the title is "province-city"; a province with no
                    // cities gives its own code and title.
                    String code = city == null ? province.getCode() : city.getCode();
                    String title = city == null ? province.getTitle() : province.getTitle() + "-" + city.getTitle();
                    if (district != null && district.getTitle() != null) {
                        title += "-" + district.getTitle();
                        code = district.getCode();
                    }
                    // code and title are reassigned above, so the anonymous callback captures
                    // these copies instead, since captured locals must be effectively final.
                    String weatherCode = code;
                    String weatherName = title;
                    AliIotBandCommand.sendWeatherLocationData(weatherCode, weatherName, new AliIotCallback() {
                        @Override
                        public void sendSuccess(String topic, Object value) {
                            mModel.setWeatherLocationCode(weatherCode);
                            mModel.setWeatherLocationTitle(weatherName);
                            LocalStorageUtil.putIntegrateBandSetModel(mDeviceModel.getId(), mModel);
                            // sendWeather reads the title from mModel, so it must run after
                            // setWeatherLocationTitle.
                            sendWeather();
                            setWeatherLocation();
                            clearLoading();
                        }

                        @Override
                        public void sendError(String topic, AError value) {
                            clearLoading();
                            showToast(value.getMsg());
                        }
                    });

                    return null;
                });
    }

    /*----应用通知设置代码段----*/
    private static final int msgNoticeResult = 10005;

    /**
     * Passes the income-alert value under "INCOME_ALERT". The new value comes back under
     * "incomeAlert" with request code 10005.
     */
    private void skipToAppNotice() {
        JSONObject object = new JSONObject();
        try {
            object.put("INCOME_ALERT", mModel.getIncomeAlert());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), WristbandMessageActivity.class, msgNoticeResult);
    }

    /*----查找手环代码段----*/
    private void findBand() {
        // No callback is attached to findDevice. The loading overlay, shown with the value 4000
        // and a shaking message, is the only feedback.
        showLoading(4000, getResources().getString(R.string.band_shaking));
        WristbandHelper.getInstance().getBleConnection().findDevice();
    }

    /*----解绑设备代码段----*/
    private void unbind() {
        // Asks the server to unlink this device from the user, sending the product model as well.
        // On success it removes the cached settings, disconnects BLE, posts RefreshEvent(0), opens
        // the main screen and finishes this activity. A failure clears the loading and shows the
        // server message.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", mDeviceModel.getId());
        params.put("linkType", 1);
        params.put("linkId", BjcrConstants.getUserInfoModel().getId());
        params.put("productModel", mDeviceModel.getProductModel());
        DeviceHttp.unBindDevice(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                LocalStorageUtil.removeIntegrateBandInfo(mDeviceModel.getId());
                WristbandHelper.getInstance().disConnect();
                EventBus.getDefault().post(new RefreshEvent(0));
                skipToMain();
                ActManager.getInstance().finishActivity(WristbandSetActivity.class);
                // Concatenating with "" turns a null message into the text "null" rather than
                // passing null.
                showBaseTopTip(message + "");
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    private void skipToMain() {
        jumpAct(null, MainActivity.class);
    }

    private void showNewVersionDialog() {
        // With no known update, or an update whose code equals the current version, only a tip is
        // shown. Otherwise the dialog shows the band image and update details, and confirming
        // opens the update screen.
        if (mUpdateModel == null || mUpdateModel.getVersionCode().equals(mModel.getVersion())) {
            showBaseTopTip(getResources().getString(R.string.should_not_update));
            return;
        }
        new UpdateDialog.Builder(this).setImg(R.mipmap.dev_band)
                .setModel(mUpdateModel)
                .setListener(new UpdateDialog.OnUpdateCLickListener() {
                    @Override
                    public void confirm(UpdateDialog dialog) {
                        dialog.dismiss();
                        skipToBandUpdate();
                    }
                }).build().show();

    }

    /**
     * Fetches the forecast list by location title and passes it to the band together with that
     * title. Only the success path is handled here.
     */
    final void sendWeather() {
        DeviceHttp.getWeatherList(mModel.getWeatherLocationTitle(), new CallBack<CallBackModel<List<WeatherModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<WeatherModel>> model, String message) {
                WristbandHelper.getInstance().sendWeatherList(model.getData(), mModel.getWeatherLocationTitle());
            }
        });
    }

    private void skipToBandUpdate() {
        jumpAct(null, WristbandUpdateActivity.class);
    }

    /**
     * Unlike the goal step, mModel's height and the label change only after the server accepts the
     * value. An error leaves the old height shown.
     */
    private void serverSaveHeight(int height) {
        AliIotBandCommand.sendUserHeightData(height, new AliIotCallback() {
            @Override
            public void sendSuccess(String topic, Object value) {
                mModel.setUserHeight(height);
                clearLoading();
                setHeight();

            }

            @Override
            public void sendError(String topic, AError value) {
                clearLoading();
                showBaseTopTip(value.getMsg());
            }
        });
    }

    /**
     * Returns the new goal to the caller under "targetStep" when the send succeeds. An error
     * clears the loading and shows its message.
     */
    private void serverSaveTarget(int step) {
        AliIotBandCommand.sendAimStepCountData(step, new AliIotCallback() {
            @Override
            public void sendSuccess(String topic, Object value) {
                // The result is handed to whichever activity started this one, and only when this
                // activity finishes. Later successful saves overwrite it.
                Intent intent = new Intent();
                intent.putExtra("targetStep", step);
                setResult(RESULT_OK, intent);
                clearLoading();
            }

            @Override
            public void sendError(String topic, AError value) {
                clearLoading();
                showBaseTopTip(value.getMsg());
            }
        });

    }

    /**
     * Clears the loading either way and shows the message on error; mModel already holds the
     * new type.
     */
    private void serverSaveWatchFace() {
        AliIotBandCommand.sendWatchFaceTypeData(mModel.getWatchFaceType(), new AliIotCallback() {
            @Override
            public void sendSuccess(String topic, Object value) {
                clearLoading();
            }

            @Override
            public void sendError(String topic, AError value) {
                clearLoading();
                showBaseTopTip(value.getMsg());
            }
        });
    }

    /**
     * Clears the loading either way and shows the message on error; mModel already holds the
     * new type.
     */
    private void serverSaveTimeType() {
        AliIotBandCommand.sendTimeTypeData(mModel.getTimeType(), new AliIotCallback() {
            @Override
            public void sendSuccess(String topic, Object value) {
                clearLoading();
            }

            @Override
            public void sendError(String topic, AError value) {
                clearLoading();
                showBaseTopTip(value.getMsg());
            }
        });
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        if (event.type == BleStatusEvent.DISCONNECT) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case noDisturbResult:
                // The returned Parcelable replaces the whole no-disturb entry, and the row is
                // re-rendered from it.
                EffectivePeriodModel model = intent.getParcelableExtra("model");
                mModel.setNoDisturb(model);
                setNoDisturb();
                break;
            case brightScreenResult:
                EffectivePeriodModel bmodel = intent.getParcelableExtra("model");
                mModel.setRaiseToWake(bmodel);
                setBrightScreen();
                break;
            case msgNoticeResult:
                // If "incomeAlert" is missing, the current value is kept as the default.
                mModel.setIncomeAlert(intent.getIntExtra("incomeAlert", mModel.getIncomeAlert()));
                LocalStorageUtil.putIntegrateBandSetModel(mDeviceModel.getId(), mModel);
                // Registration runs after the new value is cached. The app-message broadcast also
                // requires isEnabled() in addition to needRegister().
                if (IncomeCallMsgHelper.getInstance().needRegister())
                    IncomeCallMsgHelper.getInstance().registerIncomeCall();
                if (AppMsgReceiveHelper.getInstance().needRegister()) {
                    if (AppMsgReceiveHelper.getInstance().isEnabled()) {
                        AppMsgReceiveHelper.getInstance().registerBroadCast();
                    }
                }
                break;

        }
    }
}
