/*
 * Runs the control screen for one smart lock: it shows the Bluetooth state, counts of unlock
 * methods and the latest three unlock records, and a long press unlocks over Bluetooth. On start
 * it brings the device online through AliIotHelper on a worker thread and loads counts, history
 * and settings from the server. Once Bluetooth is linked, onEvent(BleLockMSCommandEvent) drives a
 * chain of lock commands in which each reply triggers the next write: auth, time and battery sync,
 * user statistics, an optional user sync, history, options, then version. Synced users and records
 * are uploaded and then re-read from the server after a delay. Child screens return edited
 * settings and counts through onActivityResult.
 */
package com.android.bjcr.activity.device.lock1c;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.adapter.HistoryRecordAdapter1;
import com.android.bjcr.adapter.OnItemClickListener;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.aliiot.AliIotHelper;
import com.android.bjcr.aliiot.AliIotLock1CCommand;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1c.LockMSCommand;
import com.android.bjcr.ble.lock1c.LockMSCommandID;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.BleLockMSCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.HistoryRecordModel;
import com.android.bjcr.model.lock1c.LockMSSetModel;
import com.android.bjcr.model.lock1c.MSDiaryRecordModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.network.http.LockMSHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.ScreenUtil;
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
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Shares state between server callbacks, Bluetooth replies and the UI; every BLE handler runs on
 * the main thread, so these fields are only touched there, except iotOnline, which runs on a
 * worker thread.
 */
public class LockMSActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    @BindView(R.id.iv_ble_status)
    ImageView iv_ble_status;
    @BindView(R.id.cs_on_off)
    CustomSwitch cs_on_off;
    @BindView(R.id.tv_status_tip)
    TextView tv_status_tip;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.ll_fingerprint)
    LinearLayout ll_fingerprint;
    @BindView(R.id.ll_band)
    LinearLayout ll_band;
    @BindView(R.id.rl_lock_touch)
    RelativeLayout rl_lock_touch;
    @BindView(R.id.rl_lock)
    RelativeLayout rl_lock;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_ble_status)
    TextView tv_ble_status;
    @BindView(R.id.ll_ble_status)
    LinearLayout ll_ble_status;
    @BindView(R.id.tv_lock_card_num)
    TextView tv_lock_card_num;
    @BindView(R.id.tv_lock_password_num)
    TextView tv_lock_password_num;
    @BindView(R.id.tv_fingerprint_num)
    TextView tv_fingerprint_num;
    @BindView(R.id.tv_band_num)
    TextView tv_band_num;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_open_type)
    LinearLayout ll_open_type;

    /**
     * Parsed in initBundle from the bundle key MODEL; its MAC address filters every Bluetooth
     * event this screen reacts to.
     */
    private DeviceModel mDeviceModel;
    // 锁具设置
    private LockMSSetModel lockMSSetModel;
    // 1已开锁，0未开锁
    private int isOpen = 0;
    /**
     * Last animator value handled by openLock, so each distinct value is processed once; it is
     * reset to 0 before every animation.
     */
    private int lastProgress = 0;

    // 卡片数量
    private int cardNum = 0;
    // 密码数量
    private int passwordNum = 0;
    // 指纹数量
    private int fingerNum = 0;
    // 腕带数量
    private int bandNum = 0;
    // 开锁类型名称
    private String[] msLockOpenTypes;
    /**
     * Collects one user per CMD_SYNC_USER reply until it holds diaryRecordNum entries, then is
     * uploaded.
     */
    private List<MSDiaryRecordModel> openTypeList;
    // 开锁记录
    private List<MSDiaryRecordModel> historyList;
    // 上一次的开锁类型
    private List<MSDiaryRecordModel> oldOpenTypeList;
    /**
     * Number of users the lock reports as not yet synced; it is the target size for openTypeList
     * during a user sync.
     */
    private int diaryRecordNum;
    /**
     * Request code for the settings screen; onActivityResult uses it to read back the settings and
     * device models.
     */
    private final int setResult=10006;
    /**
     * Request code for the unlock-type screen; its result carries the four updated counts.
     */
    private final int openTypeResult = 10007;

    /**
     * Bundle key for the incoming device model; topBarRightClick reuses it for the settings model
     * it passes on.
     */
    public static final String MODEL = "MODEL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_ms);
        getHandler();

        // A null model means the bundle could not be parsed; the screen then stays without views
        // set up or data loaded.
        if (mDeviceModel == null) {
            return;
        }

        initView();

        // Without a network, neither the IoT login nor any server fetch starts, though the layout
        // and Bluetooth status are already set.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }

        // A delay of 0 runs iotOnline at once, but off the main thread, since that method posts
        // its UI work back through runOnUiThread.
        getIotOnlineThread(0).start();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // A parse failure only prints the stack trace and leaves mDeviceModel null, which onCreate
        // checks.
        Type type = new TypeToken<DeviceModel>() {
        }.getType();

        try {
            // 设备信息
            mDeviceModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    // 获取设备信息
    private void getIotDevInfo() {
        // Reads the device property map from the server, turns it into JSON and parses it as a
        // LockMSSetModel. Only the admin key is copied into mDeviceModel and into the cached model
        // from BjcrConstants; requireNonNull throws if that cache has no entry for this id.
        DeviceHttp.getDeviceAliProperties(mDeviceModel.getAliyunProductKey(),
                mDeviceModel.getAliyunDeviceTitle(),
                new CallBack<CallBackModel<Map<String, Object>>>() {
                    @Override
                    public void onSuccess(CallBackModel<Map<String, Object>> model, String msg) {
                        Map<String, Object> map = model.getData();
                        if (map == null) {
                            return;
                        }

                        String jsonStr = StringUtil.getJsonStrFromMap(map);
                        if (StringUtil.isEmpty(jsonStr)) {
                            return;
                        }

                        Type type = new TypeToken<LockMSSetModel>() {
                        }.getType();
                        try {
                            LockMSSetModel msSetModel = new Gson().fromJson(jsonStr, type);
                            if (msSetModel != null) {
                                mDeviceModel.setAdminKey(msSetModel.getAdminKey());
                                DeviceModel deviceModel = BjcrConstants.getDeviceModel(mDeviceModel.getId());
                                Objects.requireNonNull(deviceModel).setAdminKey(msSetModel.getAdminKey());

                                // 获取设备信息
                                if (lockMSSetModel == null) {
                                    lockMSSetModel = msSetModel;
                                } else {
                                    lockMSSetModel.setAdminKey(msSetModel.getAdminKey());
                                }
                            }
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

    private void initView() {
        setTopBarTitle(mDeviceModel.getDeviceTitle());

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        msLockOpenTypes = getResources().getStringArray(R.array.ms_lock_open_types);

        // When connected and not already shown as open, this starts the opening animation and
        // writes the unlock command; when not connected, it starts the connect flow instead.
        // Returning false leaves the long press unconsumed, so the click listener bound later on
        // rl_lock_touch can still run on release.
        rl_lock_touch.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                    if (isOpen == 0) {
                        openLock();
                        // The animation runs on its own timer and does not wait for any reply from
                        // the lock.
                        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(),
                                LockMSCommand.unlock());
                    }
                } else {
                    connectDevice();
                }

                return false;
            }
        });

        tv_status_tip.setText(R.string.long_click_open_lock);
        oldOpenTypeList = new ArrayList<>();
        historyList = new ArrayList<>();
        openTypeList = new ArrayList<>();

        setBleStatus();

        // getHeight() returns 0 until layout has run, so the size check in adapterView is deferred
        // by 500 ms. The click listeners are bound at the same moment, so taps before then do
        // nothing.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapterView();
                bindOnClickLister(LockMSActivity.this, new View[]{ll_ble_status, rl_lock_touch, ll_open_type});
            }
        }, 500);
    }

    // 建立连接
    private void iotOnline() {
        // Runs on a worker thread; the destroyed checks here and in the callback stop a closed
        // screen from touching its views or reconnecting.
        if (isDestroyed()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
        String aliyunProductKey = mDeviceModel.getAliyunProductKey();
        String aliyunDeviceTitle = mDeviceModel.getAliyunDeviceTitle();
        String aliyunDeviceSecret = mDeviceModel.getAliyunDeviceSecret();

        AliIotHelper.getInstance().aliDevInit(aliyunProductKey,
                aliyunDeviceTitle,
                aliyunDeviceSecret,
                null,
                new AliIotCallback() {
                    @Override
                    public void onConnectStated(String connectStatus) {
                        if (isDestroyed()) {
                            return;
                        }

                        // CONNECTED clears the spinner and CONNECTFAIL shows a tip. DISCONNECTED
                        // starts a fresh thread that waits 300 ms and calls iotOnline again, so
                        // the device is brought back online after every drop while the screen is
                        // alive.
                        switch (connectStatus) {
                            case "CONNECTED":
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        clearLoading();
                                    }
                                });
                                break;

                            case "CONNECTFAIL":
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showBaseTopTip(getResources().getString(R.string.connect_failed));
                                    }
                                });
                                break;

                            case "DISCONNECTED":
                                if (!isDestroyed()) {
                                    Log.e("阿里", "接到断开再上线");

                                    getIotOnlineThread(300).start();
                                }

                                break;
                        }
                    }
                });
    }

    // 让界面自适应
    private void adapterView() {
        // Despite its name, this is a fixed threshold of 330 dp, not the screen height. Below it,
        // the lock image is cut to 80% of 150 dp wide and the touch area to 80% of 232 by 236 dp
        // with 71 and 75 dp margins; at a density of 2, for example, the image width becomes 300
        // px * 0.8 = 240 px.
        int screenHeight = ScreenUtil.dip2px(this, 330);
        if (rl_lock.getHeight() < screenHeight) {
            RelativeLayout.LayoutParams viewParams = new RelativeLayout.LayoutParams(
                    (int) (ScreenUtil.dip2px(this, 150) * 0.8),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            iv_lock.setLayoutParams(viewParams);
            RelativeLayout.LayoutParams viewParams1 = new RelativeLayout.LayoutParams(
                    (int) (ScreenUtil.dip2px(this, 232) * 0.8),
                    (int) (ScreenUtil.dip2px(this, 236) * 0.8));
            viewParams1.setMargins(ScreenUtil.dip2px(this, 71), ScreenUtil.dip2px(this, 75), 0, 0);
            rl_lock_touch.setLayoutParams(viewParams1);
        }
    }

    /**
     * While Bluetooth is connected, counts and history come from the Bluetooth sync chain, so the
     * server fetches are skipped; device info is always read from the server.
     */
    private void getData() {
        if (!BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            // 获取服务器开锁类型
            getServerOpenLockType();
            // 获取历史数据
            getHistoryFromServer();
        }

        // 设备信息
        getIotDevInfo();
    }

    // 设置显示状态
    private void setBleStatus() {
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            iv_ble_status.setImageResource(R.mipmap.icon_ble_connect);
            tv_ble_status.setText(R.string.ble_connect);
            tv_status.setText(R.string.lock_connected);
        } else {
            iv_ble_status.setImageResource(R.mipmap.icon_ble_disconnect);
            tv_ble_status.setText(R.string.ble_disconnect_click_to_connect);
            tv_status.setText(R.string.lock_disconnected);
        }
    }

    // 开锁类型
    private void setOpenType() {
        // Appending an empty string passes a String; setText(int) would treat the count as a
        // resource id.
        tv_lock_card_num.setText(cardNum + "");

        tv_lock_password_num.setText(passwordNum + "");

        tv_fingerprint_num.setText(fingerNum + "");

        tv_band_num.setText(bandNum + "");
    }

    // 设置历史记录
    private void setHistory() {
        // Maps raw records to display rows, keeping at most the first three.
        List<HistoryRecordModel> list = new ArrayList<>();
        for (MSDiaryRecordModel msDiaryRecordModel : historyList) {
            HistoryRecordModel newHistory = new HistoryRecordModel();

            // A time of 0 shows the placeholder instead of a formatted date.
            if (msDiaryRecordModel.getTime() == 0) {
                newHistory.setTime("--:--");
            } else {
                newHistory.setTime(StringUtil.getDate(msDiaryRecordModel.getTime(), "MM-dd HH:mm"));
            }

            // Type 6 is shown as an app unlock; every other type uses the record's own title.
            if (msDiaryRecordModel.getUnlockType() == 6) {
                newHistory.setDesc("APP" + getResources().getString(R.string.open_lock));
            } else {
                newHistory.setDesc(msDiaryRecordModel.getTitle());
            }

            // The type is used as an index into the names array only when it is below the array
            // length; both loaders drop negative types, so no negative index reaches this point.
            if (msDiaryRecordModel.getUnlockType() < msLockOpenTypes.length) {
                newHistory.setEndStr(msLockOpenTypes[msDiaryRecordModel.getUnlockType()]);
            }

            list.add(newHistory);

            // Stops once three rows are collected, which matches the page size of 3 requested in
            // getHistoryFromServer.
            if (list.size() == 3) {
                break;
            }

            // Tapping any row opens the full record list, whatever the position.
            HistoryRecordAdapter1 adapter = new HistoryRecordAdapter1(this, list, new OnItemClickListener() {
                @Override
                public void click(int position) {
                    skipToLockOpenHistory();
                }
            });
            rv_list.setAdapter(adapter);
        }
    }

    // 开锁动画
    private void openLock() {
        // Animates from 0 to 100 over one second. At 100 the lock is marked open and the switch is
        // checked, and one second later closeLock resets it. During that second isOpen is 1, so a
        // new long press sends nothing.
        lastProgress = 0;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                if (lastProgress != progress && !isDestroyed()) {
                    lastProgress = progress;

                    if (lastProgress == 100) {
                        tv_status.setText(R.string.lock_opened);
                        tv_status_tip.setText(R.string.lock_opened_tip);
                        isOpen = 1;
                        cs_on_off.setChecked(true);

                        // 1秒后变成关闭
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeLock();
                            }
                        }, 1000);
                    }

                }
            }
        });
        valueAnimator.start();
    }

    // 关闭锁
    private void closeLock() {
        // Restores the connected, closed state; isOpen back at 0 allows the next long press to
        // unlock.
        tv_status.setText(R.string.lock_connected);
        tv_status_tip.setText(R.string.long_click_open_lock);
        cs_on_off.setChecked(false);
        isOpen = 0;
    }

    /**
     * Passes the device and settings models as JSON; the edited versions come back to
     * onActivityResult under setResult.
     */
    @Override
    public void topBarRightClick(View view) {
        // 锁具设置
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
            jsonObject.put(MODEL, JsonUtil.getJsonStrFromModel(lockMSSetModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), LockMSSetActivity.class,setResult);
    }

    @Override
    public void titleClick(View view) {
        // Renaming needs the server, so it is blocked without a network.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }

        new EditTextDialog.Builder(this)
                .setText(mDeviceModel.getDeviceTitle())
                .setTitle(getResources().getString(R.string.rename))
                .setHint(getResources().getString(R.string.please_input_lockdoor_name))
                .setListener( new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String newText) {
                        if (StringUtil.isEmpty(newText)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }

                        showLoading();

                        Map<String, Object> map = new HashMap<>();
                        map.put("deviceId", mDeviceModel.getId());
                        map.put("deviceTitle", newText);
                        map.put("linkId", mDeviceModel.getFamilyId());
                        map.put("linkType", 3);

                        DeviceHttp.updateDevice(map, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> data, String msg) {
                                clearLoading();
                                dialog.dismiss();
                                // Both the local model and the cached copy in BjcrConstants take
                                // the new title, and a RefreshEvent(1) is posted so other screens
                                // can reload.
                                mDeviceModel.setDeviceTitle(newText);
                                DeviceModel deviceModel = BjcrConstants.getDeviceModel(mDeviceModel.getId());
                                Objects.requireNonNull(deviceModel).setDeviceTitle(newText);
                                EventBus.getDefault().post(new RefreshEvent(1));
                                // 设置标题
                                setTopBarTitle(mDeviceModel.getDeviceTitle());
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                clearLoading();
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText editText) {
                        String content = editText.getText().toString();
                        if (!StringUtil.getCheckLength(content, 0, 10) || !StringUtil.isName(content)) {
                            content = StringUtil.cleanName(content, 10);
                            editText.setText(content);
                            editText.setSelection(content.length());
                        }
                    }
                }).build().show();
    }

    @Override
    public void onClick(View v) {
        // Every click, including a Bluetooth reconnect, is refused while offline.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }

        switch (v.getId()) {
            case R.id.ll_open_type:
                skipToOpenType();
                break;

            case R.id.ll_ble_status:
            case R.id.rl_lock_touch:
                // An already connected lock makes these taps do nothing; unlocking is done only by
                // long press.
                if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                    return;
                }

                connectDevice();
                break;
        }
    }

    // 跳转到开锁类型
    private void skipToOpenType() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The counts this screen returns are applied in onActivityResult under openTypeResult.
        jumpAct(jsonObject.toString(), LockMSOpenListActivity.class,openTypeResult);
    }

    // 跳转到开锁记录
    private void skipToLockOpenHistory() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opened without a request code, so no result is expected.
        jumpAct(jsonObject.toString(), LockMSOpenHistoryListActivity.class);
    }

    /**
     * Request code that ties the location permission result back to connectDevice.
     */
    private static final int locationPermission = 10000;

    /**
     * Checks in order: location permission, then whether Bluetooth is on, then the connection. A
     * missing permission is requested and retried from onPermissionsGranted, and Bluetooth that is
     * off is switched on, with the scan started later by the BLE_ON event.
     */
    private void connectDevice() {
        boolean isGranted = PermissionUtil.checkPermissions(this, "android.permission.ACCESS_FINE_LOCATION");
        if (!isGranted) {
            PermissionUtil.requestPermissions(this, R.string.request_location,
                    locationPermission, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
            return;
        }

        if (BleHelper.getInstance().isEnableBle()) {
            if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                showLoading();
                // Already connected, so the auth chain starts directly.
                startCommand();
            } else {
                showLoading(getResources().getString(R.string.ble_connect_ing));
                // After connecting, the lock's CMD_INDICATE_STATUS reply is what calls
                // startCommand.
                BleHelper.getInstance().scanAndConnect(mDeviceModel.getMacAddress(), "smartlock");
            }
        } else {
            BleHelper.getInstance().enableBluetooth();
        }
    }

    // 获取服务器开锁类型
    private void getServerOpenLockType() {
        // Reads the lock's registered users from the server and recounts the four unlock methods.
        LockMSHttp.downLoadSecurity(mDeviceModel.getId(), new CallBack<CallBackModel<List<MSDiaryRecordModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<MSDiaryRecordModel>> model, String msg) {
                // Null data keeps the previous list, which is then counted again.
                if (model.getData() != null) {
                    oldOpenTypeList.clear();
                    oldOpenTypeList.addAll(model.getData());
                }

                cardNum = 0;
                passwordNum = 0;
                fingerNum = 0;
                bandNum = 0;

                // Types 1, 2, 3 and 7 are counted and all others are ignored; types [1, 2, 2, 5],
                // for example, give finger 1, password 2, card 0 and band 0.
                for (int i = 0; i < oldOpenTypeList.size(); i++) {
                    switch (oldOpenTypeList.get(i).getUnlockType()) {
                        case 1:
                            // 指纹
                            fingerNum++;
                            break;

                        case 2:
                            // 密码
                            passwordNum++;
                            break;

                        case 3:
                            // 卡
                            cardNum++;
                            break;
                        case 7:
                            // 腕带
                            bandNum++;
                            break;
                    }
                }

                setOpenType();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
            }
        });
    }

    // 上传开锁类型
    private void saveServerOpenLockType(List<MSDiaryRecordModel> list) {
        // 去掉重复的infoCode
        for (int i = list.size() - 1; i >= 0; i--) {
            if (oldOpenTypeList.size() > 0) {
                for (MSDiaryRecordModel msDiaryRecordModel : oldOpenTypeList) {
                    if (msDiaryRecordModel.getInfoCode() == list.get(i).getInfoCode()) {
                        list.remove(i);
                        break;
                    }
                }
            }
        }

        // After a successful upload, it waits 1.5 s and then reloads the counts from the server.
        AliIotLock1CCommand.sendUnlockTypeChangeListData(list, new AliIotCallback() {
            @Override
            public void sendSuccess(String url, Object testData) {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 存到服务器记录成功，刷新获取
                        getServerOpenLockType();
                    }
                }, 1500);
            }

            @Override
            public void sendError(String id, AError aError) {
                showBaseTopTip(aError.getMsg());
            }
        });
    }

    // 开锁记录上传服务器
    private void serverSaveHistory(List<MSDiaryRecordModel> list) {
        Log.e("蓝牙历史数据","上传");
        // After a successful upload, the latest three records are reloaded from the server 1.5 s
        // later, and that reload clears the spinner. On error the spinner is cleared here.
        AliIotLock1CCommand.sendLogHistoryListData(list, new AliIotCallback() {
            @Override
            public void sendSuccess(String url, Object testData) {
                // 存到服务器记录成功，刷新获取
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHistoryFromServer();
                    }
                }, 1500);
            }

            @Override
            public void sendError(String id, AError aError) {
                clearLoading();
                showBaseTopTip(aError.getMsg());
            }
        });
    }

    // 从服务器获取历史记录
    private void getHistoryFromServer() {
        // Asks for the first page of three records, matching the three rows setHistory shows.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", mDeviceModel.getId());
        map.put("startNum", 0);
        map.put("size", 3);

        LockMSHttp.downLoadLog(map, new CallBack<CallBackModel<List<MSDiaryRecordModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<MSDiaryRecordModel>> model, String msg) {
                // The list is replaced, not merged, so the BLE-collected records are discarded
                // here.
                historyList.clear();
                if (model.getData() != null) {
                    historyList.addAll(model.getData());
                }

                // 去除不符合规则的
                if (historyList.size() > 0) {
                    // Walks backward while removing types outside 0 to 9; types [2, 12, 6], for
                    // example, leave [2, 6].
                    for (int i = historyList.size() - 1; i >= 0; i--) {
                        if (historyList.get(i).getUnlockType() < 0 || historyList.get(i).getUnlockType() >= 10) {
                            historyList.remove(i);
                        }
                    }
                }

                setHistory();
                // Ends the spinner shown since connectDevice, so this is where a full Bluetooth
                // sync visibly finishes.
                clearLoading();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Holds the most recently created thread; each call to getIotOnlineThread makes a new one.
     */
    private Thread iotOnlineThread;

    /**
     * Builds an unstarted thread that waits sleep milliseconds (none when 0) and then calls
     * iotOnline. An interrupt ends the wait early and it goes on to connect.
     */
    private Thread getIotOnlineThread(long sleep) {
        iotOnlineThread = new Thread() {
            @Override
            public void run() {
                if (sleep > 0) {
                    try {
                        sleep(sleep);
                    } catch (InterruptedException e) {
                    }
                }
                iotOnline();
            }
        };
        return iotOnlineThread;
    }

    /**
     * Sets both static keys in LockMSCommandID before the auth request is written. The admin key
     * hex string becomes an int list and then a byte array, and the device key is an MD5 of a
     * fixed prefix joined with the MAC address.
     */
    private void startCommand() {
        // 密码的十六进制转换
        LockMSCommandID.adminKey = IntegerUtil.getBytesFromIntList(
                IntegerUtil.getIntListFromHexStr(mDeviceModel.getAdminKey(), 2));

        // mac加密
        LockMSCommandID.deviceKey = Md5util.getMd5("YOYON" + mDeviceModel.getMacAddress());
        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(),
                LockMSCommand.requestAuth(true));
    }

    /**
     * Handles each lock reply; the chain moves forward only through these cases, and a non-EOK
     * reply in most of them ends it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockMSCommandEvent event) {
        // Replies for other locks are ignored.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }

        // The status is refreshed even when another screen is on top, but commands are handled
        // only while this screen is the current activity.
        setBleStatus();

        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }

        switch (event.id) {
            // The lock asks for authentication; EOK starts startCommand, and anything else closes
            // the screen.
            case LockMSCommandID.CMD_INDICATE_STATUS:
                // 需要认证
                if (event.result == LockMSCommandID.EOK) {
                    // 认证成功
                    startCommand();
                } else {
                    // 认证失败
                    finish();
                }
                break;

            // After a successful auth, the lock's clock is set to the phone's current time, which
            // also returns the battery level.
            case LockMSCommandID.CMD_REQUEST_AUTH:
                if (event.result == LockMSCommandID.EOK) {
                    setBleStatus();
                    BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(),
                            LockMSCommand.syncTimeBattery(System.currentTimeMillis()));
                } else {
                    finish();
                }
                break;

            // A battery level below 15 percent shows a warning, then user statistics are
            // requested; a failed sync stops the chain here.
            case LockMSCommandID.CMD_SYNC_TIME_BATTERY:
                // 同步时间，获取电量
                if (event.result == LockMSCommandID.EOK) {
                    if (event.powerPercent < 15) {
                        // 电量低
                        showBaseTopTip(getResources().getString(R.string.low_power_tip));
                    }
                    BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(),
                            LockMSCommand.getUserStatistics());
                }
                break;

            // 版本
            case LockMSCommandID.CMD_GET_VERSION:
                if (event.result == LockMSCommandID.EOK) {
                    if (lockMSSetModel != null) {
                        // 硬软件版本更新
                        lockMSSetModel.setHardwareVersion(event.hardwareVersion);
                        lockMSSetModel.setSoftwareVersion(event.softwareVersion);
                    }
                }
                break;

            // 锁具设置
            case LockMSCommandID.CMD_GET_OPTIONS:
                if (event.result == LockMSCommandID.EOK) {
                    String adminKey = null;
                    if (lockMSSetModel != null) {
                        // 设备密码
                        adminKey = lockMSSetModel.getAdminKey();
                    }
                    lockMSSetModel = event.lockMSSetModel;
                    if (adminKey != null) {
                        lockMSSetModel.setAdminKey(adminKey);
                    }
                    // 获取版本
                    BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(),
                            LockMSCommand.getVersion());
                }
                break;

            // 日志
            case LockMSCommandID.CMD_GET_HISTORY:
                if (event.diaryRecordModel.getNum() == 0) {
                    if (historyList.size() == 0) {
                        getHistoryFromServer();
                    } else {
                        // 记录上传服务器
                        serverSaveHistory(historyList);
                    }

                    BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(),
                            LockMSCommand.getOptions());
                } else {
                    if (event.diaryRecordModel.getUnlockType() >= 0 &&
                            event.diaryRecordModel.getUnlockType() < 10) {
                        // 去除不符合规则的
                        historyList.add(event.diaryRecordModel);
                    }
                }
                break;

            // 所有用户统计
            case LockMSCommandID.CMD_GET_USER_STATISTICS:
                if (event.result == LockMSCommandID.EOK) {
                    if (event.noSyncUserNum == 0) {
                        getServerOpenLockType();
                        historyList.clear();
                        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(),
                                LockMSCommand.getHistory());
                    } else {
                        // 同步锁类型
                        diaryRecordNum = event.noSyncUserNum;
                        openTypeList.clear();
                        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(),
                                LockMSCommand.syncUser());
                    }
                }
                break;

            // Each EOK reply adds one user. When the list reaches diaryRecordNum (the third reply
            // when 3 were reported, for example), the users are uploaded and history is requested.
            // A failed reply returns without asking for more, so the chain stops.
            case LockMSCommandID.CMD_SYNC_USER:
                // 同步用户
                if (event.result != LockMSCommandID.EOK) {
                    return;
                }

                MSDiaryRecordModel diaryRecordModel = event.diaryRecordModel;
                openTypeList.add(diaryRecordModel);
                if (openTypeList.size() == diaryRecordNum) {
                    // 同步完毕，上传到服务器
                    saveServerOpenLockType(openTypeList);

                    historyList.clear();
                    BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(),
                            LockMSCommand.getHistory());
                }

                break;

        }
    }

    /**
     * Not tied to the current-activity check, so Bluetooth failures reset the spinner and status
     * even when another screen is on top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }

        switch (event.type) {
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.DISCONNECT:
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                setBleStatus();
                break;

            // Pairs with enableBluetooth in connectDevice: once Bluetooth is on, the scan starts
            // automatically.
            case BleStatusEvent.BLE_ON:
                showLoading();
                BleHelper.getInstance().scanAndConnect(mDeviceModel.getMacAddress(), "smartlock");
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The permission was the only missing step, so the connect is retried.
        if (requestCode == locationPermission) {
            // 连接
            connectDevice();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            // When the user chose not to be asked again, the system settings dialog is opened, and
            // its return lands in onActivityResult.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).build().show();
            } else {
                showBaseTopTip(getResources().getString(R.string.refuse_permission));
            }
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Retries the connect after the settings screen whatever it returns, and before the data
        // check, since that return may carry no data.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            connectDevice();
        }

        if (data == null) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Each model is replaced only when the settings screen returned it; a changed device
            // model also updates the title.
            case setResult:
                // 锁具设置结果
                LockMSSetModel msSetModel = data.getParcelableExtra("model");
                if (msSetModel != null) {
                    lockMSSetModel = msSetModel;
                }

                DeviceModel deviceModel = data.getParcelableExtra("deviceModel");
                if (deviceModel != null) {
                    mDeviceModel = deviceModel;
                    // 设置标题
                    setTopBarTitle(deviceModel.getDeviceTitle());
                }
                break;

            case openTypeResult:
                // 锁类型结果
                cardNum = data.getIntExtra("cardNum", cardNum);
                passwordNum = data.getIntExtra("passwordNum", passwordNum);
                fingerNum = data.getIntExtra("fingerNum", fingerNum);
                bandNum = data.getIntExtra("bandNum", bandNum);

                setOpenType();
                break;
        }

    }

    /**
     * A single thread created with the screen and started once in onDestroy, so IoT deinit runs
     * off the main thread.
     */
    private Thread iotDeinitThread = new Thread() {
        @Override
        public void run() {
            AliIotHelper.getInstance().deinit();
        }
    };

    @Override
    protected void onDestroy() {
        // The Bluetooth link to this lock is dropped when the screen closes.
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
        }

        iotDeinitThread.start();
        super.onDestroy();
    }
}
