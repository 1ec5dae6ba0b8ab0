/*
 * Shows one Bluetooth lock and drives its connection, authentication and unlock. initBundle parses
 * the device model, and initView reads its stored admin password and wires the touch areas.
 * connectDevice passes four gates in order: admin password, location permission, Bluetooth on, and
 * connected. When a gate is not met, the step that clears it (password dialog, permission
 * callback, BLE_ON or CONNECT_SUCCESS event) calls connectDevice again or continues the flow. A
 * long press sends the unlock command and plays a short open-then-close animation tracked by
 * isOpen. The screen also counts unlock methods by type, lists up to three history records, and
 * releases the Ali IoT SDK on a background thread when destroyed.
 */
package com.android.bjcr.activity.device.lock1x;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.adapter.HistoryRecordAdapter1;
import com.android.bjcr.adapter.OnItemClickListener;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.aliiot.AliIotHelper;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1x.Lock1xCommand;
import com.android.bjcr.ble.lock1x.Lock1xCommandID;
import com.android.bjcr.ble.lock1x.Lock1xHelper;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.BleLock1xCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.HistoryRecordModel;
import com.android.bjcr.model.lock1x.Lock1xRecordModel;
import com.android.bjcr.model.lock1x.Unlock1xInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.CustomSwitch;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obtenor.obblelock.LockChannel;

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

public class Lock1xActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {


    /**
     * Request code for a result that carries an updated DeviceModel under "deviceModel";
     * onActivityResult swaps in that model and refreshes the title when it returns RESULT_OK with
     * data.
     */
    private final int setResult = 10006;

    /**
     * Request code used to open Lock1xOpenListActivity; a RESULT_OK return with non-null data
     * recounts the unlock methods.
     */
    private final int openTypeResult = 10007;


    /**
     * Tapping this status row starts a connection when the lock is not connected, the same as a
     * short tap on rl_lock_touch.
     */
    @BindView(R.id.ll_ble_status)
    LinearLayout ll_ble_status;
    @BindView(R.id.iv_ble_status)
    ImageView iv_ble_status;
    @BindView(R.id.tv_ble_status)
    TextView tv_ble_status;
    @BindView(R.id.tv_refresh_time)
    TextView tv_refresh_time;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_status_tip)
    TextView tv_status_tip;
    /**
     * Mirrors isOpen: checked only during the one-second opened state that openLock sets and
     * closeLock clears.
     */
    @BindView(R.id.cs_on_off)
    CustomSwitch cs_on_off;
    @BindView(R.id.iv_lock)
    ImageView iv_lock;

    @BindView(R.id.rl_lock)
    RelativeLayout rl_lock;

    @BindView(R.id.tv_battery)
    TextView tv_battery;
    /**
     * Battery fill bar; setBattery sets its LinearLayout weight, so its width is that weight
     * measured against its siblings' weights.
     */
    @BindView(R.id.v_battery)
    View v_battery;

    @BindView(R.id.tv_lock_card_num)
    TextView tv_lock_card_num;
    @BindView(R.id.tv_lock_password_num)
    TextView tv_lock_password_num;
    @BindView(R.id.tv_fingerprint_num)
    TextView tv_fingerprint_num;
    @BindView(R.id.tv_band_num)
    TextView tv_band_num;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.ll_fingerprint)
    LinearLayout ll_fingerprint;
    @BindView(R.id.ll_band)
    LinearLayout ll_band;
    @BindView(R.id.ll_open_type)
    LinearLayout ll_open_type;

    /**
     * Touch area over the lock: a long press unlocks or connects, and a short tap connects;
     * adapterView may shrink it on short screens.
     */
    @BindView(R.id.rl_lock_touch)
    RelativeLayout rl_lock_touch;

    @BindView(R.id.rl_log_title)
    RelativeLayout rl_log_title;
    /**
     * Holds at most three history rows, because setHistory stops converting records after the
     * third.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Set from the bundle in initBundle and replaceable in onActivityResult; its MAC address
     * filters every EventBus event this screen reacts to.
     */
    private DeviceModel mDeviceModel;
    /**
     * Records turned into display rows by setHistory, which shows only the first three.
     */
    private List<Lock1xRecordModel> historyList;


    //是否开锁
    private int isOpen = 0;


    /**
     * Holds the latest reconnect thread; getIotOnlineThread creates a new Thread each time because
     * a Java Thread can be started only once.
     */
    private Thread iotOnlineThread;
    /**
     * Runs the SDK release off the main thread; onDestroy starts it.
     */
    private Thread iotDeinitThread = new Thread() {
        @Override
        public void run() {
            //释放阿里SDK资源
            AliIotHelper.getInstance().deinit();
        }
    };
    /**
     * Unlock credentials that setOpenType counts by their info type; when the list is null, all
     * four counters show 0.
     */
    private List<Unlock1xInfoModel> unlock1xInfoModelList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_1x);

        getHandler();

        initView();

        // Data loading happens only with a network connection; without one, only the top tip is
        // shown and getData is skipped.
        if (ConnectUtil.haveNetWork(this)) {
            getData();
        } else {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
        }

    }


    /**
     * Reads the JSON string stored under MODEL and parses it into a DeviceModel with Gson. On a
     * JSON or syntax error it prints the stack trace and leaves mDeviceModel unchanged, which is
     * null on first creation; initView then dereferences it.
     */
    @Override
    protected void initBundle(final JSONObject jsonObject1) {
        final Type typeDeviceModel = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(jsonObject1.getString(MODEL), typeDeviceModel);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the admin password saved for this device id, so that connectDevice skips the password
     * prompt when one was stored earlier.
     */
    private void initView() {
        setTopBarTitle(mDeviceModel.getDeviceTitle());
        //设置设备管理员密码
        mDeviceModel.setAdminKey(LocalStorageUtil.getJlAdminPassword(mDeviceModel.getId()));

        rv_list.setLayoutManager(new LinearLayoutManager(this));


        rl_lock_touch.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When connected and the lock shows closed (isOpen 0), the animation starts at
                // once and the unlock command is sent without waiting. When isOpen is 1 the press
                // is ignored until closeLock runs. When not connected, the press starts the
                // connection flow instead.
                if (Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                    //关闭
                    if (isOpen == 0) {
                        openLock();
                        //发送开锁指令
                        Lock1xCommand.unlock(new LockChannel.UnlockCb() {
                            @Override
                            public void unLockResult(boolean result) {
                                if (!result) {
                                    showToast(R.string.set_failed);
                                }
                            }
                        });
                    }
                } else {
                    connectDevice();
                }
                // Returning true consumes the press, so onClick for rl_lock_touch does not also
                // run when the finger lifts.
                return true;
            }
        });

        tv_status_tip.setText(R.string.long_click_open_lock);

        historyList = new ArrayList<>();


        // rl_lock_touch gets this click handler as well as its long-click handler; the long-click
        // returning true keeps the two from both firing.
        bindOnClickLister(this, new View[]{ll_ble_status,
                rl_lock_touch, ll_open_type, rl_log_title});

        //蓝牙连接状态
        setBleStatus();

        unlock1xInfoModelList = new ArrayList<>();

        // Delayed 500 ms so the layout has been measured; before layout, rl_lock.getHeight()
        // returns 0, which would always take the shrink branch in adapterView.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapterView();
            }
        }, 500);

    }

    /**
     * Loads unlock-method counts first, then history; onCreate calls it only when a network is
     * present.
     */
    private void getData() {


        getServerOpenLockType();

        getHistoryFromServer();


    }


    /**
     * Requests the device's Ali properties by product key and device title; a failure toasts the
     * server message.
     */
    private void getIotDevInfo() {

        DeviceHttp.getDeviceAliProperties(mDeviceModel.getAliyunProductKey(), mDeviceModel.getAliyunDeviceTitle(), new CallBack<CallBackModel<Map<String, Object>>>() {

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showToast(message);
            }

            @Override
            public void onSuccess(CallBackModel<Map<String, Object>> result, String msg) {
            }


        });
    }


    /**
     * Runs on the thread from getIotOnlineThread, so UI work goes through runOnUiThread. It
     * initialises the Ali SDK with the product key, device title and secret, and reacts to the
     * connection-state strings that the callback reports.
     */
    private void iotOnline() {


        if (isDestroyed()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
        AliIotHelper.getInstance().aliDevInit(mDeviceModel.getAliyunProductKey(), mDeviceModel.getAliyunDeviceTitle(), mDeviceModel.getAliyunDeviceSecret(), null, new AliIotCallback() {
            @Override
            public void onConnectStated(String connectState) {
                if (isDestroyed()) {
                    return;
                }
                // State strings other than these three are ignored. Each DISCONNECTED starts a
                // fresh online attempt 300 ms later, so reconnects repeat for as long as the
                // activity is alive.
                switch (connectState) {
                    case "CONNECTED":
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                clearLoading();
                            }
                        });

                        break;
                    case "CONNECTFAIL":
                        //出错
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast(R.string.connect_failed);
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


    /**
     * 适配界面
     */
    private void adapterView() {
        // Compacts the lock on short screens: when the lock area is under 330 dp, the image and
        // the touch area are scaled to 80 %. For example, if dip2px gives 300 px for 150 dp, the
        // lock width becomes (int)(300 * 0.8) = 240 px.
        int adapterHeight = ScreenUtil.dip2px(this, 330);
        if (rl_lock.getHeight() < adapterHeight) {
            //锁的大小调整
            int lockWidth = (int) (ScreenUtil.dip2px(this, 150) * 0.8);
            // A fresh RelativeLayout.LayoutParams carries no alignment rules, so any rules the
            // layout file gave iv_lock are replaced here.
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(lockWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            iv_lock.setLayoutParams(rlp);

            int touchWidth = (int) (ScreenUtil.dip2px(this, 232) * 0.8);
            int touchHeight = (int) (ScreenUtil.dip2px(this, 236) * 0.8);
            RelativeLayout.LayoutParams rlpTouch = new RelativeLayout.LayoutParams(touchWidth, touchHeight);
            // The 71 dp and 75 dp margins place the shrunken touch area back over the lock image,
            // since its new params also carry no rules.
            rlpTouch.setMargins(ScreenUtil.dip2px(this, 71), ScreenUtil.dip2px(this, 75), 0, 0);
            rl_lock_touch.setLayoutParams(rlpTouch);


        }
    }

    /**
     * Shows a fixed 100 % with weight 100, not a value read from the lock.
     */
    private void setBattery() {
        //电量
        tv_battery.setText(100 + "%");
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) v_battery.getLayoutParams();//获取父类linearlayout布局
        llp.weight = 100;//修改weight
        v_battery.setLayoutParams(llp);//重新设置。
    }

    private void setBleStatus() {
        // Reads the live connection state from Lock1xHelper for this MAC; the event handlers call
        // it again after each status change.
        if (Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            iv_ble_status.setImageResource(R.mipmap.icon_ble_connect);
            tv_ble_status.setText(R.string.ble_connect);
            tv_status.setText(R.string.lock_connected);
        } else {
            iv_ble_status.setImageResource(R.mipmap.icon_ble_disconnect);
            tv_ble_status.setText(R.string.ble_disconnect_click_to_connect);
            tv_status.setText(R.string.lock_disconnected);
        }

    }

    /**
     * Counts credentials by type: 0 card, 1 password, 2 fingerprint, 3 band; any other type is
     * counted nowhere. For example, types [0, 0, 2, 5] show card 2, password 0, fingerprint 1,
     * band 0.
     */
    private void setOpenType() {
        if (unlock1xInfoModelList == null) {
            tv_lock_card_num.setText("0");
            tv_lock_password_num.setText("0");
            tv_fingerprint_num.setText("0");
            tv_band_num.setText("0");
        } else {
            int cardNum = 0;
            int passwordNum = 0;
            int fingerprintNum = 0;
            int bandNum = 0;

            for (Unlock1xInfoModel unlock1xInfoModel : unlock1xInfoModelList) {
                int infoType = unlock1xInfoModel.getInfoType();
                switch (infoType) {
                    case 0:
                        cardNum++;
                        break;
                    case 1:
                        passwordNum++;
                        break;
                    case 2:
                        fingerprintNum++;
                        break;
                    case 3:
                        bandNum++;
                        break;
                }
            }

            tv_lock_card_num.setText(cardNum + "");
            tv_lock_password_num.setText(passwordNum + "");
            tv_fingerprint_num.setText(fingerprintNum + "");
            tv_band_num.setText(bandNum + "");


        }

    }

    private void setHistory() {
        // Stamps the current time as the refresh time and then rebuilds the adapter from scratch
        // on each call.
        tv_refresh_time.setText(StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + getResources().getString(R.string.refresh));


        List<HistoryRecordModel> historyRecordModelList = new ArrayList<>();
        for (Lock1xRecordModel lock1xRecordModel : historyList) {
            HistoryRecordModel historyRecordModel = new HistoryRecordModel();
            // A record time of 0 means no timestamp and is shown as "--:--" instead of the epoch
            // date.
            if (lock1xRecordModel.getTime() == 0) {
                historyRecordModel.setTime("--:--");
            } else {
                historyRecordModel.setTime(StringUtil.getDate(lock1xRecordModel.getTime(), "MM-dd HH:mm"));
            }
            historyRecordModel.setDesc(lock1xRecordModel.getTitle());
            historyRecordModelList.add(historyRecordModel);
            // Stops once three rows exist, so longer lists are cut to their first three records in
            // list order.
            if (historyRecordModelList.size() == 3) {
                break;
            }

        }
        rv_list.setAdapter(new HistoryRecordAdapter1(this, historyRecordModelList, new OnItemClickListener() {
            @Override
            public void click(int position) {
                jumpToLockOpenHistory();
            }
        }));
    }

    /**
     * Last progress value the animator listener handled; openLock resets it to 0 so each new
     * animation starts clean.
     */
    private int lastProgress = 0;

    /**
     * Animates 0 to 100 over one second, and only the value 100 switches the UI to opened and sets
     * isOpen to 1. closeLock then runs one second later, so a long press shows about two seconds
     * of activity. The isDestroyed check keeps late frames from touching views after teardown.
     */
    private void openLock() {
        lastProgress = 0;
        ValueAnimator anim = ValueAnimator.ofInt(0, 100);
        anim.setDuration(1000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentProgress = (int) animation.getAnimatedValue();
                if (lastProgress != currentProgress && !isDestroyed()) {
                    lastProgress = currentProgress;
                    if (lastProgress == 100) {
                        //开
                        tv_status.setText(R.string.lock_opened);
                        tv_status_tip.setText(R.string.lock_opened_tip);
                        cs_on_off.setChecked(true);
                        isOpen = 1;
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                closeLock();
                            }
                        }, 1 * 1000);
                    }
                }
            }
        });
        anim.start();
    }

    /**
     * Restores the closed state and sets isOpen back to 0, which lets the next long press unlock
     * again; the status text is set to connected without checking the live BLE state.
     */
    private void closeLock() {
        //关
        tv_status.setText(R.string.lock_connected);
        tv_status_tip.setText(R.string.long_click_open_lock);
        cs_on_off.setChecked(false);
        isOpen = 0;
    }

    @Override
    public void topBarRightClick(View view) {

    }

    /**
     * Renames the device through a dialog, only while online. On success it updates the local
     * model and the shared cached model, posts RefreshEvent(1) and retitles the bar. On failure
     * the dialog stays open so the user can retry.
     */
    @Override
    public void titleClick(View view) {

        if (ConnectUtil.haveNetWork(this)) {
            final EditTextDialog editTextDialog = new EditTextDialog.Builder(this)
                    .setText(mDeviceModel.getDeviceTitle())
                    .setTitle(getResources().getString(R.string.rename))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void confirm(final EditTextDialog dialog, final String text) {
                            if (text == null) {
                                showToast(R.string.name_null_tip);
                            } else {
                                showLoading();
                                Map<String, Object> params = new HashMap<>();
                                params.put("deviceId", mDeviceModel.getId());
                                params.put("deviceTitle", text);
                                params.put("linkId", mDeviceModel.getFamilyId());
                                params.put("linkType", 3);
                                DeviceHttp.updateDevice(params, new CallBack<CallBackModel<String>>() {
                                    @Override
                                    public void onSuccess(CallBackModel<String> result, String msg) {
                                        clearLoading();
                                        dialog.dismiss();

                                        mDeviceModel.setDeviceTitle(text);

                                        // requireNonNull throws a NullPointerException when
                                        // BjcrConstants holds no model for this id.
                                        Objects.requireNonNull(
                                                BjcrConstants.getDeviceModel(mDeviceModel.getId()))
                                                .setDeviceTitle(text);
                                        EventBus.getDefault().post(new RefreshEvent(1));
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
                        }

                        // Runs on every edit: when the text breaks the 0 to 10 length rule or the
                        // name check, it is replaced by the cleaned value and the cursor moves to
                        // the end.
                        @Override
                        public void change(EditTextDialog dialog, EditText editText) {
                            String content = editText.getText().toString();
                            if (!StringUtil.getCheckLength(content, 0, 10) || !StringUtil.isName(content)) {
                                String rightContent = StringUtil.cleanName(content, 10);
                                editText.setText(rightContent);
                                editText.setSelection(rightContent.length());
                            }
                        }
                    })
                    .build();
            editTextDialog.show();
        } else {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
        }
    }


    /**
     * Every action here needs a network connection, including the Bluetooth connect; a tap on the
     * lock or the status row does nothing when already connected.
     */
    @Override
    public void onClick(View v) {

        if (ConnectUtil.haveNetWork(this)) {
            switch (v.getId()) {
                case R.id.ll_ble_status:
                case R.id.rl_lock_touch:
                    if (Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                        //已连接
                    } else {
                        connectDevice();
                    }
                    break;
                case R.id.ll_open_type:
                    jumpToOpenType();
                    break;
                case R.id.rl_log_title:
                    jumpToLockOpenHistory();

                    break;


            }
        } else {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
        }
    }


    private void jumpToLockOpenHistory() {
    }

    /**
     * Passes the device model as a JSON string under "DEVICE_MODEL"; if the put fails, the screen
     * still opens with an empty object.
     */
    private void jumpToOpenType() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), Lock1xOpenListActivity.class, openTypeResult);
    }


    /**
     * Bundle key that initBundle reads the serialized DeviceModel from.
     */
    public static final String MODEL = "MODEL";

    /**
     * Accepts exactly six digits; anything else shows an error inside the dialog and keeps it
     * open. A valid password is saved per device id and put on the model, so the retried
     * connectDevice passes its first gate.
     */
    private void showDeviceEnterPsdDialog() {
        final EditTextDialog editTextDialog = new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                .setHint(String.format(getResources().getString(R.string.enter_number_n), "6"))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String password) {
                        if (!StringUtil.isOnlyNum(password) || password.length() != 6) {
                            dialog.showToast(R.string.enter_error);
                        } else {
                            dialog.dismiss();
                            LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), password);
                            mDeviceModel.setAdminKey(password);

                            connectDevice();
                        }
                    }
                })
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .build();
        editTextDialog.show();
    }


    /**
     * Request code for the fine-location request; both permission callbacks match on it.
     */
    private static final int locationPermission = 10000;


    /**
     * Checks its gates in order and stops at the first one that fails. A missing admin key opens
     * the password dialog, a missing permission requests it, Bluetooth off asks to enable it, and
     * otherwise it authenticates or connects. Each later callback re-enters here or continues from
     * the event handlers.
     */
    private void connectDevice() {

        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            showDeviceEnterPsdDialog();
            return;
        }

        if (!PermissionUtil.checkPermissions(this, "android.permission.ACCESS_FINE_LOCATION")) {
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission, new String[]{"android.permission.ACCESS_FINE_LOCATION"});

        } else {

            if (BleHelper.getInstance().isEnableBle()) {
                if (Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                    //连接上
                    showLoading();
                    startCommand();
                } else {
                    showLoading(getResources().getString(R.string.ble_connect_ing));
                    Lock1xHelper.getInstance().connect(mDeviceModel.getMacAddress());
                }


            } else {
                // Once Bluetooth turns on, the BLE_ON event handler starts the connection, so
                // nothing more is needed here.
                BleHelper.getInstance().enableBluetooth();

            }


        }


    }


    private void getHistoryFromServer() {

    }

    private void getServerOpenLockType() {


        setOpenType();


    }

    /**
     * Returns the thread without starting it. An interrupt during the sleep only cuts the wait
     * short, and iotOnline still runs.
     */
    private Thread getIotOnlineThread(final long delay) {
        iotOnlineThread = new Thread() {
            @Override
            public void run() {
                if (delay > 0) {
                    try {
                        sleep(delay);
                    } catch (InterruptedException ignored) {
                    }
                }
                iotOnline();
            }
        };
        return iotOnlineThread;


    }

    private void startCommand() {
        // Integer.parseInt drops leading zeros, so the key 012345 is sent as 12345; the reply
        // arrives as a BleLock1xCommandEvent with CMD_AUTH.
        Lock1xCommand.auth(Integer.parseInt(mDeviceModel.getAdminKey()), false);
    }

    /**
     * Handles only events for this lock's MAC while this screen is in front. Any auth reply clears
     * the loading view. A failed auth disconnects, wipes the password from the model and from
     * storage, and prompts again, so the next attempt cannot reuse the rejected key.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BleLock1xCommandEvent event) {
        if (!Objects.equals(event.devId, mDeviceModel.getMacAddress())) {
            return;
        }

        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }

        switch (event.id) {
            case Lock1xCommandID.CMD_AUTH:
                clearLoading();
                if (!event.isAuthSuc) {


                    //认证失败
                    Lock1xHelper.getInstance().disconnect();
                    mDeviceModel.setAdminKey("");
                    LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), "");
                    showDeviceEnterPsdDialog();
                }
                break;
        }


    }


    /**
     * For failure events, the status row is refreshed even in the background, but the toast and
     * loading reset happen only in front. BLE_ON starts the connection, and CONNECT_SUCCESS starts
     * authentication.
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
                setBleStatus();
                if (ActManager.getInstance().currentActivity() != this) {
                    return;
                }
                clearLoading();
                showToast(R.string.ble_connect_failed);
                setBleStatus();
                break;
            case BleStatusEvent.BLE_ON:
                if (ActManager.getInstance().currentActivity() != this) {
                    return;
                }
                showLoading(getResources().getString(R.string.ble_connect_ing));
                Lock1xHelper.getInstance().connect(mDeviceModel.getMacAddress());
                break;
            case BleStatusEvent.CONNECT_SUCCESS:
                setBleStatus();
                if (ActManager.getInstance().currentActivity() != this) {
                    return;
                }
                showLoading();
                startCommand();
                break;
        }
    }


    /**
     * Forwards the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        //用户给权限
        switch (requestCode) {
            case locationPermission:
                // With location granted, the connection flow starts again from its first gate.
                connectDevice();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        switch (requestCode) {
            case locationPermission:
                // A permanent denial opens the app settings dialog; coming back from it reaches
                // onActivityResult with DEFAULT_SETTINGS_REQ_CODE.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
                    new AppSettingsDialog.Builder(this).build().show();
                } else {
                    showToast(R.string.refuse_permission);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Retries whatever the result code is, because connectDevice checks the permission again
        // itself.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            //申请打开蓝牙结束
            connectDevice();
        }
        // The other request codes need both result data and RESULT_OK before anything changes.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case setResult:
                DeviceModel deviceModel = data.getParcelableExtra("deviceModel");

                if (deviceModel != null) {
                    mDeviceModel = deviceModel;
                    setTopBarTitle(mDeviceModel.getDeviceTitle());

                }
                break;
            case openTypeResult:
                setOpenType();
                break;
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disconnects only when this lock's MAC is connected, then starts the SDK release thread
        // before the base teardown.
        if (Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            Lock1xHelper.getInstance().disconnect();
        }
        iotDeinitThread.start();
        super.onDestroy();

    }
}
