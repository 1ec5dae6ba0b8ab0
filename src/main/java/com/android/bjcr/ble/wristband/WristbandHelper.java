/*
 * Keeps one link to a wristband over BLE through a shared CRPBleClient and turns the band's
 * callbacks into app actions. connect drops any earlier link. On STATE_CONNECTED it records the
 * device and registers the listener fields held by this singleton. Most listeners wrap readings in
 * app models and post them on the default EventBus, tagged with the band's MAC. Some readings are
 * also uploaded through AliIotBandCommand when the MAC maps to a known DeviceModel. A weather
 * request from the band fetches a forecast over HTTP and pushes it back through sendWeatherList.
 * The callbacks read the connection fields bleConnection and bleDevice, which only the matching
 * disconnect callback clears.
 */
package com.android.bjcr.ble.wristband;

import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrApplication;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.device.wristband.WristbandCameraActivity;
import com.android.bjcr.aliiot.AliIotBandCommand;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.event.BleIntegrateBandCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.integrateband.BloodOxygenModel;
import com.android.bjcr.model.integrateband.BloodPressureModel;
import com.android.bjcr.model.integrateband.HeartRateModel;
import com.android.bjcr.model.integrateband.IntegrateBandSetModel;
import com.android.bjcr.model.integrateband.SleepInfoModel;
import com.android.bjcr.model.integrateband.SleepTypeInfoModel;
import com.android.bjcr.model.integrateband.WeatherModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.VibratorUtil;
import com.crrepa.ble.CRPBleClient;
import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.CRPBleDevice;
import com.crrepa.ble.conn.bean.CRPFutureWeatherInfo;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPMovementHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.bean.CRPTodayWeatherInfo;
import com.crrepa.ble.conn.listener.CRPBleConnectionStateListener;
import com.crrepa.ble.conn.listener.CRPBloodOxygenChangeListener;
import com.crrepa.ble.conn.listener.CRPBloodPressureChangeListener;
import com.crrepa.ble.conn.listener.CRPCameraOperationListener;
import com.crrepa.ble.conn.listener.CRPFindPhoneListener;
import com.crrepa.ble.conn.listener.CRPHeartRateChangeListener;
import com.crrepa.ble.conn.listener.CRPPhoneOperationListener;
import com.crrepa.ble.conn.listener.CRPSleepChangeListener;
import com.crrepa.ble.conn.listener.CRPStepChangeListener;
import com.crrepa.ble.conn.listener.CRPWeatherChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Used as one process-wide instance from getInstance, so every caller sees the same connection
 * fields. The listener fields are created once per instance and reattached to each new connection.
 */
public class WristbandHelper {
    /**
     * Static and created inside the same lock that creates the singleton, from the application
     * context, so it exists once getInstance has returned.
     */
    private static CRPBleClient crpBleClient;
    /**
     * Marked volatile so the unlocked first check in getInstance never sees a half-built helper.
     */
    private static volatile WristbandHelper integratedBandHelper;

    public WristbandHelper() {
    }

    /**
     * Double-checked locking. The outer check skips the lock after setup. The inner check stops
     * two threads that both passed the outer check from each creating a client and a helper.
     */
    public static WristbandHelper getInstance() {
        if (integratedBandHelper == null) {
            synchronized (WristbandHelper.class) {
                if (integratedBandHelper == null) {
                    crpBleClient = CRPBleClient.create(BjcrApplication.context());
                    integratedBandHelper = new WristbandHelper();
                }
            }
        }
        return integratedBandHelper;
    }

    public CRPBleClient getCrpBleClient() {
        return crpBleClient;
    }

    /**
     * Log tag shared by the data listeners below.
     */
    private final String TAG = "蓝牙协议";

    /**
     * Connection of the latest connect call. connect sets it at once, and only the DISCONNECTED
     * callback of that same connection clears it.
     */
    private CRPBleConnection bleConnection;
    private CRPBleDevice bleDevice;
    /**
     * Device of a connect attempt that has not reached STATE_CONNECTED yet. disConnect falls back
     * to it while bleDevice is still null.
     */
    private CRPBleDevice connectingDevice;

    /**
     * Calls disConnect first, so these fields track at most one attempt. The state listener
     * captures the local connection, which lets its later callbacks tell whether they still belong
     * to the current attempt.
     */
    public void connect(String mac) {
        disConnect();
        // bleDevice is stored only once STATE_CONNECTED arrives. Until then disConnect() uses the
        // device of the pending attempt.
        connectingDevice = getCrpBleClient().getBleDevice(mac);
        CRPBleConnection connection = connectingDevice.connect();
        bleConnection = connection;
        bleConnection.setConnectionStateListener(new CRPBleConnectionStateListener() {
            @Override
            public void onConnectionStateChange(int status) {
                switch (status) {
                    case BluetoothProfile.STATE_CONNECTED:
                        Log.e("蓝牙", "连接成功");
                        // bleDevice is assigned before any listener is attached, because every
                        // data callback below reads bleDevice.getMacAddress() when it posts.
                        bleDevice = getCrpBleClient().getBleDevice(mac);
                        // Listeners are attached again on each successful connect, because each
                        // connect() call returns a new connection object.
                        bleConnection.setStepChangeListener(stepChangeListener);
                        bleConnection.setWeatherChangeListener(weatherChangeListener);
                        bleConnection.setPhoneOperationListener(phoneOperationListener);
                        bleConnection.setCameraOperationListener(crpCameraOperationListener);
                        bleConnection.setSleepChangeListener(crpSleepChangeListener);
                        bleConnection.setFindPhoneListener(crpFindPhoneListener);
                        bleConnection.setBloodOxygenChangeListener(crpBloodOxygenChangeListener);
                        bleConnection.setBloodPressureChangeListener(crpBloodPressureChangeListener);
                        bleConnection.setHeartRateChangeListener(crpHeartRateChangeListener);
                        //连接成功
                        EventBus.getDefault().post(new BleStatusEvent(BleStatusEvent.CONNECT_SUCCESS, mac));
                        break;
                    case BluetoothProfile.STATE_CONNECTING:
                        Log.e("蓝牙", "连接中");
                        break;
                    case BluetoothProfile.STATE_DISCONNECTING:
                        Log.e("蓝牙", "断开中");
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        //断开连接
                        EventBus.getDefault().post(new BleStatusEvent(BleStatusEvent.DISCONNECT, mac));
                        Log.e("蓝牙", "断开连接");
                        // The DISCONNECT event is posted in every case, but the fields are cleared
                        // only when this callback's connection is still current. Without this
                        // check, a late disconnect from an older link that arrives after
                        // connect(otherMac) would wipe the new link's state.
                        if (bleConnection == connection) {
                            bleConnection = null;
                            bleDevice = null;
                            connectingDevice = null;
                        }
                        break;
                }
            }
        });

    }

    /**
     * Uses the established device if there is one, otherwise cancels the pending attempt, and does
     * nothing when neither is set. It clears no fields itself; the DISCONNECTED callback in
     * connect does that.
     */
    public void disConnect() {
        if (bleDevice != null) {
            bleDevice.disconnect();
        } else if (connectingDevice != null) {
            connectingDevice.disconnect();
        }
    }

    /**
     * True only from STATE_CONNECTED until the matching DISCONNECTED, and only for the exact MAC
     * string, since String.equals is case-sensitive.
     */
    public boolean isConnected(String mac) {
        return bleDevice != null && bleDevice.getMacAddress().equals(mac);
    }

    public CRPBleConnection getBleConnection() {
        return bleConnection;
    }

    public CRPBleDevice getBleDevice() {
        return bleDevice;
    }

    /**
     * Forwards live and past step counts from the band to EventBus subscribers.
     */
    private CRPStepChangeListener stepChangeListener = new CRPStepChangeListener() {
        //当前时间步数
        @Override
        public void onStepChange(CRPStepInfo crpStepInfo) {
            Log.e(TAG, "步数=" + crpStepInfo.getSteps() + ",距离=" + crpStepInfo.getDistance() + ",卡路里=" + crpStepInfo.getCalories());
            // The event carries the MAC of bleDevice, which is the band recorded at
            // STATE_CONNECTED.
            EventBus.getDefault().post(new BleIntegrateBandCommandEvent(bleDevice.getMacAddress(), BleIntegrateBandCommandEvent.STEPS, crpStepInfo));
        }

        //历史步数
        @Override
        public void onPastStepChange(int source, CRPStepInfo crpStepInfo) {
            Log.e(TAG, "历史信息" + source + ",步数=" + crpStepInfo.getSteps() + ",距离=" + crpStepInfo.getDistance() + ",卡路里=" + crpStepInfo.getCalories());
            // The band's source value is passed through unchanged, so subscribers can tell the
            // past records apart.
            EventBus.getDefault().post(new BleIntegrateBandCommandEvent(bleDevice.getMacAddress(), BleIntegrateBandCommandEvent.STEPS_HISTORY, source, crpStepInfo));
        }
    };


    /**
     * Sends nothing when the list is null or empty or when no connection exists. Otherwise each
     * WeatherModel becomes one future entry, in list order.
     */
    public void sendWeatherList(List<WeatherModel> weatherModels, String city) {
        if (weatherModels == null || weatherModels.size() == 0) {
            return;
        }
        if (getBleConnection() == null) {
            return;
        }
        CRPFutureWeatherInfo crpFutureWeatherInfo = new CRPFutureWeatherInfo();
        List<CRPFutureWeatherInfo.FutureBean> crpFutureWeatherInfos = new ArrayList<>();
        for (WeatherModel weatherModel : weatherModels) {
            CRPFutureWeatherInfo.FutureBean futureBean = new CRPFutureWeatherInfo.FutureBean();
            // The day weather text is turned into the band's numeric id through getWeatherId. Day
            // and night temperatures become the high and the low.
            futureBean.setWeatherId(getWeatherId(weatherModel.getDayWeather()));
            futureBean.setHighTemperature(weatherModel.getDayTemperature());
            futureBean.setLowTemperature(weatherModel.getNightTemperature());
            crpFutureWeatherInfos.add(futureBean);
        }
        crpFutureWeatherInfo.setFuture(crpFutureWeatherInfos);

        CRPTodayWeatherInfo todayWeatherInfo = new CRPTodayWeatherInfo();
        todayWeatherInfo.setCity(city);
        // Today's values are taken from the first entry. For a three-day list, today shows day
        // one's high and weather id, and the future list still holds all three days.
        todayWeatherInfo.setTemp(crpFutureWeatherInfos.get(0).getHighTemperature());
        todayWeatherInfo.setWeatherId(crpFutureWeatherInfos.get(0).getWeatherId());
        // Today's weather is sent before the future list, both on the same connection.
        getBleConnection().sendTodayWeather(todayWeatherInfo);
        getBleConnection().sendFutureWeather(crpFutureWeatherInfo);
    }

    /**
     * When the band asks for weather, this listener looks up the device's saved band settings,
     * fetches a forecast for the saved location and sends it back. It stops quietly when there is
     * no device, no DeviceModel for the MAC, no saved settings or an empty location code.
     */
    private CRPWeatherChangeListener weatherChangeListener = new CRPWeatherChangeListener() {
        @Override
        public void onUpdateWeather() {
            if (getBleDevice() == null) {
                return;
            }
            DeviceModel deviceModel = BjcrConstants.getDeviceModel(getBleDevice().getMacAddress());
            if (deviceModel == null) {
                return;
            }
            IntegrateBandSetModel integrateBandSetModel = LocalStorageUtil.getIntegrateBandSetModel(deviceModel.getId());
            // The guard tests the location code, while both the HTTP request and the city name
            // sent to the band use the location title.
            if (integrateBandSetModel == null || StringUtil.isEmpty(integrateBandSetModel.getWeatherLocationCode())) {
                return;
            }
            DeviceHttp.getWeatherList(integrateBandSetModel.getWeatherLocationTitle(), new CallBack<CallBackModel<List<WeatherModel>>>() {
                @Override
                public void onSuccess(CallBackModel<List<WeatherModel>> listCallBackModel, String msg) {
                    // Goes through getInstance, which returns this same singleton. If the
                    // connection ended during the request, or the data is empty, sendWeatherList
                    // sends nothing.
                    WristbandHelper.getInstance().sendWeatherList(listCallBackModel.getData(), integrateBandSetModel.getWeatherLocationTitle());
                }
            });
        }
    };


    /**
     * Cache of R.array.weathers, filled on first use by getWeathers and kept for the life of the
     * helper.
     */
    private String[] weathers;

    // Maps the index of the weather text in R.array.weathers to the band's weather id
    private int getWeatherId(String weather) {
        int index = 0;
        for (int i = 0; i < getWeathers().length; i++) {
            if (getWeathers()[i].equals(weather)) {
                index = i;
            }
        }
        switch (index) {
            case 1:
                return 0;
            case 18:
                return 1;
            case 2:
                return 2;
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 26:
            case 27:
            case 28:
                return 4;
            case 20:
            case 29:
            case 30:
            case 31:
                return 6;
            case 32:
                return 7;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
                return 3;
        }
        return 5;
    }

    /**
     * Loads the string array lazily, once. Later calls return the same array without touching
     * resources again.
     */
    private String[] getWeathers() {
        if (weathers == null) {
            weathers = BjcrApplication.context().getResources().getStringArray(R.array.weathers);
        }
        return weathers;
    }


    /**
     * Maps the band's media keys onto MusicHelper: 0 toggles play or pause, 1 goes back a track
     * and 2 goes forward. Any other code is ignored.
     */
    private CRPPhoneOperationListener phoneOperationListener = new CRPPhoneOperationListener() {
        @Override
        public void onOperationChange(int operation) {
            switch (operation) {
                case 0:
                    Log.e(TAG, "暂停、播放");
                    MusicHelper.getInstance().playOrPause();
                    break;
                case 1:
                    //上一首
                    Log.e(TAG, "上一首");
                    MusicHelper.getInstance().lastMusic();
                    break;

                case 2:
                    //下一首
                    Log.e(TAG, "下一首");
                    MusicHelper.getInstance().nextMusic();
                    break;

            }
        }
    };

    /**
     * Reacts only when ActManager reports isStagApp.
     */
    private CRPCameraOperationListener crpCameraOperationListener = new CRPCameraOperationListener() {
        @Override
        public void onTakePhoto() {
            if (ActManager.getInstance().isStagApp()) {
                // Matches on the suffix of the local class name. If the camera screen is already
                // in front, the press posts TAKE_PHOTO with 0; otherwise it only opens that
                // screen, so the press that opens it takes no photo.
                if (ActManager.getInstance().currentActivity().getLocalClassName().endsWith("WristbandCameraActivity")) {
                    EventBus.getDefault().post(new BleIntegrateBandCommandEvent(bleDevice.getMacAddress(), BleIntegrateBandCommandEvent.TAKE_PHOTO, 0));
                } else {
                    BaseActivity.jumpAct(ActManager.getInstance().currentActivity(), null, WristbandCameraActivity.class);
                }
            }
        }
    };


    /**
     * Converts the band's sleep summaries into SleepInfoModel, copying each detail segment and
     * stamping a calendar day, then posts them as SLEEP or SLEEP_HISTORY events.
     */
    private CRPSleepChangeListener crpSleepChangeListener = new CRPSleepChangeListener() {
        @Override
        public void onSleepChange(CRPSleepInfo crpSleepInfo) {
            Log.e(TAG, "今日睡眠=总时长：" + crpSleepInfo.getTotalTime() + ",深睡：" + crpSleepInfo.getRestfulTime() + ",浅睡：" + crpSleepInfo.getLightTime() + ",清醒：" + crpSleepInfo.getSoberTime());
            SleepInfoModel sleepInfoModel = new SleepInfoModel();
            sleepInfoModel.setTotalTime(crpSleepInfo.getTotalTime());
            sleepInfoModel.setRestfulTime(crpSleepInfo.getRestfulTime());
            sleepInfoModel.setLightTime(crpSleepInfo.getLightTime());
            sleepInfoModel.setSoberTime(crpSleepInfo.getSoberTime());
            // Today's record always gets a detail list, empty when the band sends none. The
            // history path below leaves the list unset in that case.
            List<SleepTypeInfoModel> list = new ArrayList<>();
            if (crpSleepInfo.getDetails() != null) {
                for (CRPSleepInfo.DetailBean detailBean : crpSleepInfo.getDetails()) {
                    SleepTypeInfoModel sleepTypeInfoModel = new SleepTypeInfoModel();
                    sleepTypeInfoModel.setTotalTime(detailBean.getTotalTime());
                    sleepTypeInfoModel.setStartTime(detailBean.getStartTime());
                    sleepTypeInfoModel.setEndTime(detailBean.getEndTime());
                    sleepTypeInfoModel.setType(detailBean.getType());
                    list.add(sleepTypeInfoModel);
                }
            }

            sleepInfoModel.setSleepDetailItems(list);
            // Formats the current time as yyyy-MM-dd and splits on '-' into three numeric parts.
            // Integer.parseInt drops leading zeros, so a month part of 07 becomes 7.
            String[] dates = StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd").split("-");
            sleepInfoModel.setYear(Integer.parseInt(dates[0]));
            sleepInfoModel.setMonth(Integer.parseInt(dates[1]));
            sleepInfoModel.setDay(Integer.parseInt(dates[2]));

            EventBus.getDefault().post(new BleIntegrateBandCommandEvent(bleDevice.getMacAddress(), BleIntegrateBandCommandEvent.SLEEP, sleepInfoModel));
        }

        @Override
        public void onPastSleepChange(int source, CRPSleepInfo crpSleepInfo) {
            Log.e(TAG, "历史睡眠=总时长：" + crpSleepInfo.getTotalTime() + ",深睡：" + crpSleepInfo.getRestfulTime() + ",浅睡：" + crpSleepInfo.getLightTime() + ",清醒：" + crpSleepInfo.getSoberTime());
            SleepInfoModel sleepInfoModel = new SleepInfoModel();
            sleepInfoModel.setTotalTime(crpSleepInfo.getTotalTime());
            sleepInfoModel.setRestfulTime(crpSleepInfo.getRestfulTime());
            sleepInfoModel.setLightTime(crpSleepInfo.getLightTime());
            sleepInfoModel.setSoberTime(crpSleepInfo.getSoberTime());
            if (crpSleepInfo.getDetails() != null) {
                List<SleepTypeInfoModel> list = new ArrayList<>();
                for (CRPSleepInfo.DetailBean detailBean : crpSleepInfo.getDetails()) {
                    SleepTypeInfoModel sleepTypeInfoModel = new SleepTypeInfoModel();
                    sleepTypeInfoModel.setTotalTime(detailBean.getTotalTime());
                    sleepTypeInfoModel.setStartTime(detailBean.getStartTime());
                    sleepTypeInfoModel.setEndTime(detailBean.getEndTime());
                    sleepTypeInfoModel.setType(detailBean.getType());
                    list.add(sleepTypeInfoModel);
                }
                sleepInfoModel.setSleepDetailItems(list);
            }

            // Moves back in whole days of 86,400,000 ms: source 2 keeps today, source 3 gives one
            // day earlier and source 4 two days earlier. The resulting date is stamped the same
            // way as for today's record.
            long time = System.currentTimeMillis() - (source - 2) * 1000 * 60 * 60 * 24;
            String[] dates = StringUtil.getDate(time, "yyyy-MM-dd").split("-");
            sleepInfoModel.setYear(Integer.parseInt(dates[0]));
            sleepInfoModel.setMonth(Integer.parseInt(dates[1]));
            sleepInfoModel.setDay(Integer.parseInt(dates[2]));
            EventBus.getDefault().post(new BleIntegrateBandCommandEvent(bleDevice.getMacAddress(), BleIntegrateBandCommandEvent.SLEEP_HISTORY, source, sleepInfoModel));
        }
    };

    private CRPFindPhoneListener crpFindPhoneListener = new CRPFindPhoneListener() {
        @Override
        public void onFindPhone() {
            // Runs the vibrator helper with 3000 on each find-phone request from the band.
            VibratorUtil.CreateVibrator(3000);
        }

    };

    private CRPBloodOxygenChangeListener crpBloodOxygenChangeListener = new CRPBloodOxygenChangeListener() {
        @Override
        public void onBloodOxygenChange(int bloodOxygen) {
            BloodOxygenModel bloodOxygenModel = new BloodOxygenModel();
            bloodOxygenModel.setBloodOxygen(bloodOxygen);
            bloodOxygenModel.setTime(System.currentTimeMillis());
            // Uploads only when the band's MAC maps to a DeviceModel and the reading is not 0xff
            // (255). The EventBus post below happens either way, 0xff included.
            if (getCurrentDeviceModel() != null && bloodOxygen != 0xff) {
                // The callback overrides nothing, so nothing here depends on the result of the
                // upload.
                AliIotBandCommand.sendBloodOxygenData(bloodOxygenModel, new AliIotCallback() {
                });
            }
            EventBus.getDefault().post(new BleIntegrateBandCommandEvent(bleDevice.getMacAddress(), BleIntegrateBandCommandEvent.BLOOD_OXYGEN, bloodOxygenModel));
        }

    };

    private CRPBloodPressureChangeListener crpBloodPressureChangeListener = new CRPBloodPressureChangeListener() {
        @Override
        public void onBloodPressureChange(int sbp, int dbp) {
            BloodPressureModel bloodPressureModel = new BloodPressureModel();
            bloodPressureModel.setSbp(sbp);
            bloodPressureModel.setDbp(dbp);
            bloodPressureModel.setTime(System.currentTimeMillis());
            // Only sbp is compared with 0xff; dbp is never checked before the upload.
            if (getCurrentDeviceModel() != null && sbp != 0xff) {
                AliIotBandCommand.sendBloodPressureData(bloodPressureModel, new AliIotCallback() {
                });
            }
            EventBus.getDefault().post(new BleIntegrateBandCommandEvent(bleDevice.getMacAddress(), BleIntegrateBandCommandEvent.BLOOD_PRESSURE, bloodPressureModel));
        }

    };

    /**
     * Only single measurements become models. The movement, complete, 24-hour and measuring
     * callbacks have empty bodies, so those results are dropped here.
     */
    private CRPHeartRateChangeListener crpHeartRateChangeListener = new CRPHeartRateChangeListener() {
        @Override
        public void onMovementMeasureResult(List<CRPMovementHeartRateInfo> list) {

        }

        @Override
        public void onOnceMeasureComplete(int heartRate) {

            HeartRateModel heartRateModel = new HeartRateModel();
            heartRateModel.setHeartRate(heartRate);
            heartRateModel.setTime(System.currentTimeMillis());
            // Same gate as blood oxygen: a DeviceModel must exist for the MAC and the rate must
            // not be 0xff, while the event is posted regardless.
            if (getCurrentDeviceModel() != null && heartRate != 0xff) {
                AliIotBandCommand.sendHeartRateData(heartRateModel, new AliIotCallback() {
                });
            }
            EventBus.getDefault().post(new BleIntegrateBandCommandEvent(bleDevice.getMacAddress(), BleIntegrateBandCommandEvent.HEART_RATE, heartRateModel));
        }

        @Override
        public void onMeasureComplete(CRPHeartRateInfo crpHeartRateInfo) {
        }

        @Override
        public void on24HourMeasureResult(CRPHeartRateInfo crpHeartRateInfo) {

        }

        @Override
        public void onMeasuring(int heartRate) {

        }

    };


    /**
     * Returns null when no band has reached STATE_CONNECTED or its MAC has no entry in
     * BjcrConstants. The measurement listeners use this null to skip uploads.
     */
    private DeviceModel getCurrentDeviceModel() {
        if (bleDevice != null) {
            return BjcrConstants.getDeviceModel(bleDevice.getMacAddress());
        }
        return null;
    }

}
