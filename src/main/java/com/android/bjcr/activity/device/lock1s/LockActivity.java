/*
 * Drives the screen for one smart lock: it shows the Bluetooth link state, battery, counts of
 * unlock credentials and the three latest log entries, and lets the user unlock, rename, unbind or
 * open the settings and list screens. Data comes from three places: HTTP calls started in getData
 * fill the battery, the server-side credential lists and the history; the Aliyun IoT link is
 * brought up on a worker thread and restarted after a disconnect; BLE replies arrive as EventBus
 * events on the main thread. After a BLE connection, the reply handlers form a chain: read device
 * info, verify the admin key with an MD5 token, page through every credential stored on the lock,
 * then upload the differences from the server list over the IoT link. Unlocking is a separate
 * chain: a long press writes an electronic key, and the lock's reply triggers the signed open
 * command. Lock events are acted on only while this activity is the top one.
 */
package com.android.bjcr.activity.device.lock1s;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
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

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.adapter.HistoryRecordAdapter1;
import com.android.bjcr.adapter.OnItemClickListener;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.aliiot.AliIotHelper;
import com.android.bjcr.aliiot.AliIotLock1SCommand;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1s.LockCommand;
import com.android.bjcr.ble.lock1s.LockCommandID;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.BleLockCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.HistoryRecordModel;
import com.android.bjcr.model.lock1s.DiaryRecordModel;
import com.android.bjcr.model.lock1s.LockInfoModel;
import com.android.bjcr.model.lock1s.LockOpenTypesNumModel;
import com.android.bjcr.model.lock1s.LockSetModel;
import com.android.bjcr.model.lock1s.OpelLockInfoModel;
import com.android.bjcr.model.lock1s.OpelLockTypesModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.network.http.LockHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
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
import java.util.Arrays;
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
 * Implements click handling for the status row, lock area, credential row and log title, plus the
 * EasyPermissions callbacks for the location request.
 */
public class LockActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Key in the JSON bundle whose string value initBundle parses into mDeviceModel.
     */
    public static final String MODEL = "MODEL";
    /**
     * Request code for the fine-location request; onPermissionsGranted and onPermissionsDenied act
     * only on this code.
     */
    private static final int locationPermission = 10000;

    /**
     * Device being shown; read throughout for its MAC address, cloud identifiers, family and space
     * IDs and admin key. onActivityResult may replace it with the copy returned by the settings
     * screen.
     */
    private DeviceModel mDeviceModel;
    @BindView(R.id.ll_ble_status)
    LinearLayout ll_ble_status;
    @BindView(R.id.iv_ble_status)
    ImageView iv_ble_status;
    @BindView(R.id.tv_ble_status)
    TextView tv_ble_status;
    @BindView(R.id.rl_lock_touch)
    RelativeLayout rl_lock_touch;
    @BindView(R.id.rl_lock)
    RelativeLayout rl_lock;
    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_status_tip)
    TextView tv_status_tip;
    @BindView(R.id.cs_on_off)
    CustomSwitch cs_on_off;
    @BindView(R.id.tv_battery)
    TextView tv_battery;
    @BindView(R.id.v_battery)
    View v_battery;
    @BindView(R.id.ll_open_type)
    LinearLayout ll_open_type;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.ll_fingerprint)
    LinearLayout ll_fingerprint;
    @BindView(R.id.ll_band)
    LinearLayout ll_band;
    @BindView(R.id.tv_lock_password_num)
    TextView tv_lock_password_num;
    @BindView(R.id.tv_lock_card_num)
    TextView tv_lock_card_num;
    @BindView(R.id.tv_fingerprint_num)
    TextView tv_fingerprint_num;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.rl_log_title)
    RelativeLayout rl_log_title;
    @BindView(R.id.tv_refresh_time)
    TextView tv_refresh_time;
    @BindView(R.id.tv_band_num)
    TextView tv_band_num;

    /**
     * Set to 1 from the end of the open animation until closeLock runs, otherwise 0. The
     * long-press handler starts a new unlock only while it is 0, so presses during the roughly
     * two-second open cycle are ignored.
     */
    private int isOpen = 0;
    /**
     * Last animator value handled. It is reset to 0 for each animation so that frames repeating
     * the same integer are skipped.
     */
    private int lastProgress = 0;
    /**
     * Device info from the CMD_GET_DEVICE_INFO reply. It stays null until the lock answers, and it
     * is forwarded to the settings screen.
     */
    private LockInfoModel lockInfoModel;
    /**
     * Cloud properties parsed in getIotDevInfo. They supply the battery level, decide whether the
     * lock's power level is pushed to the cloud, and are forwarded to the settings screen.
     */
    private LockSetModel lockSetModel;
    /**
     * Credential lists as the server holds them. handleInfoList rebuilds this model,
     * onActivityResult replaces it, and saveServerOpenLockType compares it against
     * bleOpelLockTypesModel.
     */
    private OpelLockTypesModel opelLockTypesModel;
    /**
     * Labels for the unlock type of log entries, indexed by infoType minus one; index 10 is shared
     * by every type above 10.
     */
    private String[] jlLockOpenTypes;
    /**
     * History entries received from the server. New entries are appended, and setHistory renders
     * only the first three.
     */
    private List<DiaryRecordModel> historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock);

        // Requests the handler before initView schedules delayed work on it.
        getHandler();

        initView();
        // The view and the IoT link are set up even when offline; only the three HTTP loads in
        // getData are skipped when there is no network.
        if (!ConnectUtil.haveNetWork(this)) {
            //显示无网络修复界面
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }

        getData();
    }

    @Override
    public boolean isRegisterEvent() {
        // Tells BaseActivity that this activity takes part in event registration; the two onEvent
        // handlers depend on it.
        return true;
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // Parses the device JSON string stored under MODEL. On a syntax error or a missing key the
        // stack trace is printed and mDeviceModel keeps its previous value.
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(mDeviceModel.getDeviceTitle());//设置标题
        // Restores the admin key saved for this device ID, so a returning user skips the password
        // dialog in connectDevice. An empty stored value makes connectDevice ask for the key
        // again.
        mDeviceModel.setAdminKey(LocalStorageUtil.getJlAdminPassword(mDeviceModel.getId()));//密码
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        jlLockOpenTypes = getResources().getStringArray(R.array.jl_lock_open_types);

        // Long press is the unlock gesture. When the lock is connected and idle, it starts the
        // local open animation and writes the electronic-key command, and the lock's
        // CMD_SET_ELE_KEY reply then drives bleOpenLock. When the lock is not connected, it starts
        // the connection gate instead.
        rl_lock_touch.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                    if (isOpen == 0) {
                        openLock();
                        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.setEleKey(8, 2, mDeviceModel.getAdminKey()));
                    }
                } else {
                    connectDevice();
                }
                // Returning false leaves the long press unconsumed, so the view's click listener
                // also fires on release; onClick returns early when the lock is already connected.
                return false;
            }
        });

        tv_status_tip.setText(R.string.long_click_open_lock);

        // Created here, before getData runs, so that getHistoryFromServer can append to it.
        historyList = new ArrayList<>();

        // Routes these four views to onClick, which puts all of them behind the network check.
        this.bindOnClickLister(this, new View[]{ll_ble_status, rl_lock_touch, ll_open_type, rl_log_title});

        // Shows the initial link state, which can already be connected if BleHelper kept an
        // earlier connection to this MAC.
        setBleStatus();

        //adapter界面
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapterView();
            }
        }, 500);

        //连接aliIot
        getIotOnlineThread(0).start();
    }

    /**
     * Starts three independent HTTP loads. Their callbacks fill the battery, the credential counts
     * and the history in whatever order the responses arrive.
     */
    private void getData() {
        getIotDevInfo();
        getServerOpenLockType();
        getHistoryFromServer();
    }

    /**
     * Fetches the device's cloud properties as a map, turns it into a JSON string and parses that
     * as LockSetModel, so only keys matching the model's fields are picked up. A null map or an
     * empty string leaves lockSetModel unchanged, and a type mismatch shows the data-format tip.
     */
    private void getIotDevInfo() {
        DeviceHttp.getDeviceAliProperties(mDeviceModel.getAliyunProductKey(), mDeviceModel.getAliyunDeviceTitle(), new CallBack<CallBackModel<Map<String, Object>>>() {
            @Override
            public void onSuccess(CallBackModel<Map<String, Object>> model, String tip) {
                Map<String, Object> map = model.getData();
                if (map == null) return;
                String json = StringUtil.getJsonStrFromMap(map);

                if (StringUtil.isEmpty(json)) return;
                Type type = new TypeToken<LockSetModel>() {
                }.getType();
                try {
                    LockSetModel setModel = new Gson().fromJson(json, type);
                    if (setModel != null) {
                        // Only a non-null parse replaces lockSetModel, and the battery display is
                        // redrawn straight away.
                        lockSetModel = setModel;
                        setBattery();
                    }
                } catch (JsonSyntaxException e) {
                    //数据不符合规范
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
     * Runs on the worker thread from getIotOnlineThread, so loading is shown through
     * runOnUiThread. The connection callback clears loading on CONNECTED and shows a tip on
     * CONNECTFAIL. On DISCONNECTED it starts a fresh thread that waits 300 ms and calls this
     * method again, repeating until the activity is destroyed.
     */
    private void iotOnline() {
        if (isDestroyed()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //显示loading
                showLoading();
            }
        });
        AliIotHelper.getInstance().aliDevInit(mDeviceModel.getAliyunProductKey(), mDeviceModel.getAliyunDeviceTitle(), mDeviceModel.getAliyunDeviceSecret(), null, new AliIotCallback() {
            @Override
            public void onConnectStated(String state) {
                // The callback can outlive the activity, so once the activity is destroyed it
                // ignores state changes and the reconnect loop stops.
                if (isDestroyed()) return;

                switch (state) {
                    case "CONNECTED":
                        //连接成功
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //清楚loading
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
                        //断开 重新连接
                        if (!isDestroyed()) {
                            Log.e("阿里", "接到断开再上线");
                            getIotOnlineThread(300).start();
                        }
                        break;
                }
            }
        });

    }

    private void adapterView() {
        // Shrinks the lock image and its touch area to 80% when rl_lock is shorter than 330 dp;
        // the pixel sizes come from dip2px and are truncated to int. Taller layouts keep the sizes
        // from the layout file.
        int height = ScreenUtil.dip2px(this, 330);
        //判断当前屏幕
        if (rl_lock.getHeight() < height) {
            // The image width becomes 80% of 150 dp, and its height wraps the image.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (ScreenUtil.dip2px(this, 150) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            iv_lock.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) (ScreenUtil.dip2px(this, 232) * 0.8), (int) (ScreenUtil.dip2px(this, 236) * 0.8));
            // The margins are not scaled, so the smaller touch area keeps its full-size top-left
            // offset.
            layoutParams1.setMargins(ScreenUtil.dip2px(this, 71), ScreenUtil.dip2px(this, 75), 0, 0);
            rl_lock_touch.setLayoutParams(layoutParams1);

        }
    }

    /**
     * When the model is missing or its level is 0 or below, the display shows 100%. The bar's
     * layout weight is set to the percentage: a level of 45 gives the text 45% and a weight of 45,
     * so the bar's width share depends on the weights of its siblings.
     */
    private void setBattery() {
        //设置电量
        int battery;
        if (lockSetModel == null || lockSetModel.getPowerLevel() <= 0) {
            battery = 100;
        } else {
            battery = lockSetModel.getPowerLevel();
        }
        tv_battery.setText(battery + "%");
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v_battery.getLayoutParams();
        layoutParams.weight = battery;
        v_battery.setLayoutParams(layoutParams);
    }

    /**
     * Reflects BleHelper's current link state for this MAC on both the status row and the lock
     * status text. It is called from clicks and from both event handlers whenever the link may
     * have changed.
     */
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

    /**
     * Shows credential counts from the server-side model, creating an empty model when none is
     * loaded; a null list shows 0. Periodic passwords are held in their own list and are not
     * included in the password count shown here.
     */
    private void setOpenType() {
        if (opelLockTypesModel == null) {
            //默认为0
            opelLockTypesModel = new OpelLockTypesModel();
        }
        if (opelLockTypesModel.getCardItems() == null) {
            tv_lock_card_num.setText("0");
        } else {
            tv_lock_card_num.setText("" + opelLockTypesModel.getCardItems().size());
        }
        if (opelLockTypesModel.getPasswordItems() == null) {
            tv_lock_password_num.setText("0");
        } else {
            tv_lock_password_num.setText("" + opelLockTypesModel.getPasswordItems().size());
        }
        if (opelLockTypesModel.getFingerprintItems() == null) {
            tv_fingerprint_num.setText("0");
        } else {
            tv_fingerprint_num.setText("" + opelLockTypesModel.getFingerprintItems().size());
        }
        if (opelLockTypesModel.getWristbandItems() == null) {
            tv_band_num.setText("0");
        } else {
            tv_band_num.setText("" + opelLockTypesModel.getWristbandItems().size());
        }
    }

    private void setHistory() {
        // Stamps the refresh time, builds at most three display rows from historyList, and
        // installs a fresh adapter whose row clicks open the full history list.
        tv_refresh_time.setText(StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + getResources().getString(R.string.refresh));
        List<HistoryRecordModel> historyRecordModels = new ArrayList<>();
        for (DiaryRecordModel diaryRecordModel : historyList) {
            HistoryRecordModel historyRecordModel = new HistoryRecordModel();

            if (StringUtil.isEmpty(diaryRecordModel.getTime())) {
                historyRecordModel.setTime("--:--");
            } else {
                // The stored time is a millisecond timestamp held as a string, formatted here as
                // month-day hour:minute.
                historyRecordModel.setTime(StringUtil.getDate(Long.parseLong(diaryRecordModel.getTime()), "MM-dd HH:mm"));
            }
            historyRecordModel.setDesc(diaryRecordModel.getTitle());
            // When an entry has no title, it is labelled with the admin string only if its
            // infoRoleType is 1; otherwise the description stays empty.
            if (StringUtil.isEmpty(historyRecordModel.getDesc())) {
                //如果日志名称为空，可能是管理员
                if (diaryRecordModel.getInfoRoleType() == 1) {
                    historyRecordModel.setDesc(getResources().getString(R.string.admin));
                }
            }
            // An infoType of 1 to 10 maps to label index 0 to 9. For example, infoType 3 uses
            // jlLockOpenTypes[2], while 12 uses jlLockOpenTypes[10].
            if (diaryRecordModel.getInfoType() > 10) {
                historyRecordModel.setEndStr(jlLockOpenTypes[10]);
            } else {
                historyRecordModel.setEndStr(jlLockOpenTypes[diaryRecordModel.getInfoType() - 1]);
            }
            historyRecordModels.add(historyRecordModel);
            // Stops after three rows, the same page size that getHistoryFromServer requests.
            if (historyRecordModels.size() == 3) {
                break;
            }
        }
        rv_list.setAdapter(new HistoryRecordAdapter1(this, historyRecordModels, new OnItemClickListener() {
            @Override
            public void click(int position) {
                // Row clicks check the network before opening the full history screen.
                if (!ConnectUtil.haveNetWork(LockActivity.this)) {
                    //显示无网络修复界面
                    showBaseTopTip(getResources().getString(R.string.no_network_please_set));
                    return;
                }
                jumpToLockOpenHistory();
            }
        }));
    }

    /**
     * Plays the local open animation: an integer animator runs from 0 to 100 over one second. At
     * 100 the status switches to opened, isOpen becomes 1, and closeLock is posted one second
     * later, so the opened state lasts about one second. The UI change does not wait for any reply
     * from the lock.
     */
    private void openLock() {
        lastProgress = 0;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                // Several frames can produce the same integer, and the activity can be destroyed
                // mid-animation; both cases are skipped.
                if (lastProgress == v || isDestroyed()) return;
                lastProgress = v;
                if (lastProgress == 100) {
                    tv_status.setText(R.string.lock_opened);
                    tv_status_tip.setText(R.string.lock_opened_tip);
                    cs_on_off.setChecked(true);
                    isOpen = 1;

                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeLock();
                        }
                    }, 1000);

                }
            }
        });
        valueAnimator.start();

    }

    /**
     * Restores the idle connected state and clears isOpen, so another long press can start an
     * unlock.
     */
    private void closeLock() {
        tv_status.setText(R.string.lock_connected);

        tv_status_tip.setText(R.string.long_click_open_lock);
        cs_on_off.setChecked(false);
        isOpen = 0;
    }

    /**
     * Sends the signed open command after the lock has accepted the electronic key. The order
     * number, padded admin key, MAC address and reset count are joined, upper-cased and stripped
     * of colons before hashing, so the MAC contributes only its hex digits. The order number and
     * reset count come from the static LockCommandID.lockInfoModel, not from this activity's
     * field.
     */
    private void bleOpenLock() {
        String pwd = mDeviceModel.getAdminKey() == null ? "" : mDeviceModel.getAdminKey();
        int size = pwd.length();
        // Right-pads the key with underscores to 10 characters, so 1234 becomes 1234______. Keys
        // of 10 or more characters are used as they are.
        if (size < 10) {
            for (int i = 0; i < (10 - size); i++) {
                pwd += "_";
            }
        }

        String needMd5 = LockCommandID.lockInfoModel.getOrderNumber() + pwd + mDeviceModel.getMacAddress() + LockCommandID.lockInfoModel.getResetNum();
        String md5Before = needMd5.toUpperCase().replace(":", "");
        byte[] md5 = Md5util.getMd5(md5Before);

        // Prefers the server time converted to seconds, so 1,234,567 ms becomes 1,234. If the
        // server returns null data or the request fails, the phone clock is used instead, so the
        // command is sent either way.
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> model, String tip) {
                //时间戳 s S n
                long time = System.currentTimeMillis() / 1000L;
                if (model.getData() != null) {
                    time = model.getData() / 1000;
                }
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.netEleOpenLock(8, 2, 1, md5, time));

            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                long time = System.currentTimeMillis() / 1000L;
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.netEleOpenLock(8, 2, 1, md5, time));
            }
        });
    }

    @Override
    public void topBarRightClick(View view) {
        // Opens the settings screen with the device, the lock info and the cloud settings as JSON
        // strings. The setResult request code lets onActivityResult take back a renamed device.
        JSONObject bundle = new JSONObject();
        try {
            bundle.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
            bundle.put("INFO_MODEL", JsonUtil.getJsonStrFromModel(lockInfoModel));
            bundle.put("SET_MODEL", JsonUtil.getJsonStrFromModel(lockSetModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jumpAct(bundle.toString(), LockSetActivity.class, setResult);

    }

    @Override
    public void titleClick(View view) {
        // Rename flow: it requires network, edits the title in a dialog and, on success, updates
        // the local model, the shared copy in BjcrConstants and the top bar, and posts
        // RefreshEvent(1).
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        new EditTextDialog.Builder(this).setText(mDeviceModel.getDeviceTitle())
                .setTitle(getResources().getString(R.string.rename))
                .setHint(getResources().getString(R.string.please_input_lockdoor_name))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(final EditTextDialog dialog) {
                        //取消
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(final EditTextDialog dialog, final String text) {
                        //确认
                        if (text == null) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        LockActivity.this.showLoading();
                        //更新门锁名称到服务器
                        Map<String, Object> map = new HashMap<>();
                        // The update request carries the device ID, the new title, the family ID
                        // as linkId, and linkType 3.
                        map.put("deviceId", mDeviceModel.getId());
                        map.put("deviceTitle", text);
                        map.put("linkId", mDeviceModel.getFamilyId());
                        map.put("linkType", 3);

                        DeviceHttp.updateDevice(map, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> model, String tip) {
                                //刷新界面
                                LockActivity.this.clearLoading();
                                dialog.dismiss();
                                mDeviceModel.setDeviceTitle(text);//设置名称

                                //广播
                                BjcrConstants.getDeviceModel(mDeviceModel.getId()).setDeviceTitle(text);

                                EventBus.getDefault().post(new RefreshEvent(1));

                                setTopBarTitle(mDeviceModel.getDeviceTitle());
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                //刷新界面
                                LockActivity.this.clearLoading();
                                showToast(message);

                            }
                        });


                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText editText) {
                        // Runs on every edit. Text that fails the 0 to 10 length check or the name
                        // check is replaced by StringUtil.cleanName(text, 10), and the cursor is
                        // moved to the end of the cleaned text.
                        String text = editText.getText().toString();
                        //判空等

                        if (!StringUtil.getCheckLength(text, 0, 10) || !StringUtil.isName(text)) {
                            text = StringUtil.cleanName(text, 10);
                            editText.setText(text);
                            editText.setSelection(text.length());
                        }

                    }
                }).build().show();

    }

    @Override
    public void onClick(View v) {
        // All four clickable areas require network first. The status row and the lock area start a
        // connection only when the lock is not already connected; the other two views open the
        // credential list and the history list.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }

        switch (v.getId()) {
            case R.id.ll_ble_status:
            case R.id.rl_lock_touch:
                //如果蓝牙连接上了
                if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) return;
                connectDevice();
                break;
            case R.id.ll_open_type:
                jumpToOpenType();
                break;
            case R.id.rl_log_title:
                jumpToLockOpenHistory();
                break;
        }
    }

    private void jumpToOpenType() {
        // Both list screens are started with openTypeResult, so onActivityResult treats a result
        // from either one as an updated credential model.
        JSONObject bundle = new JSONObject();
        try {
            bundle.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jumpAct(bundle.toString(), LockOpenListActivity.class, openTypeResult);
    }

    private void jumpToLockOpenHistory() {
        JSONObject bundle = new JSONObject();
        try {
            bundle.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jumpAct(bundle.toString(), LockOpenHistoryListActivity.class, openTypeResult);
    }

    private void showDeviceEnterPsdDialog() {
        // Asks for the lock's admin password. Only digits and at most 10 characters are accepted,
        // so 12345678901 is refused with the error toast. An accepted value is saved for this
        // device ID and connectDevice is re-entered, which now passes its first check.
        new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(final EditTextDialog dialog) {
                        //取消
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(final EditTextDialog dialog, final String text) {
                        //确认
                        //判空等
                        if (StringUtil.isOnlyNum(text) && text.length() <= 10) {
                            dialog.dismiss();
                            LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), text);
                            mDeviceModel.setAdminKey(text);
                            connectDevice();
                        } else {
                            showToast(R.string.enter_error);
                        }
                    }
                }).setInputType(InputType.TYPE_CLASS_NUMBER).build().show();
    }

    /**
     * Connection gate whose checks run in order, each returning early: an admin key is present,
     * fine location is granted, Bluetooth is enabled. It is re-entered from the password dialog,
     * the permission grant and the return from app settings. When Bluetooth is off it asks
     * BleHelper to enable it, and the BLE_ON event then starts the scan. When already connected it
     * skips scanning and starts the command chain directly.
     */
    private void connectDevice() {
        //先验证是否已保存密码
        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            //弹出框
            showDeviceEnterPsdDialog();
            return;
        }


        // Fine location must be granted before any scan is started from here.
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            //申请权限
            PermissionUtil.requestPermissions(LockActivity.this, R.string.request_location, locationPermission, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            return;
        }
        if (BleHelper.getInstance().isEnableBle()) {
            if (!BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                showLoading(getResources().getString(R.string.ble_connect_ing));
                // The result arrives later as a BleStatusEvent, and CONNECT_SUCCESS continues with
                // startCommand.
                BleHelper.getInstance().scanAndConnect(mDeviceModel.getMacAddress(), "smartlock_1s");
            } else {
                showLoading();
                startCommand();
            }
        } else {
            //提示开启蓝牙
            BleHelper.getInstance().enableBluetooth();
        }
    }

    private void showFactoryDialog() {
        // Shown when the lock reports recovery status 1. Back and outside touches cannot dismiss
        // it. Its cancel callback, not confirm, sends the unbind request; on success or failure
        // the callback posts RefreshEvent(0) and finishes the activity.
        TipDialog dialog = new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.no_bond_tip))
                .setShowOneBottom(true)
                .setBottomCenterText(getResources().getString(R.string.confirm))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(final TipDialog tipDialog) {
                        tipDialog.dismiss();
                        //通知服务器
                        //显示加载
                        showLoading();

                        //通知服务器 解绑 下架
                        Map<String, Object> params = new HashMap<>();
                        params.put("deviceId", mDeviceModel.getId());
                        params.put("linkType", 3);
                        params.put("linkId", mDeviceModel.getFamilyId());

                        // spaceId is sent only when it is 0 or greater.
                        if (mDeviceModel.getSpaceId() >= 0) {
                            params.put("spaceId", mDeviceModel.getSpaceId());
                        }

                        params.put("productModel", mDeviceModel.getProductModel());

                        //解绑设备
                        DeviceHttp.unBindDevice(params, new CallBack<CallBackModel<String>>() {

                            @Override
                            public void onSuccess(CallBackModel<String> model, String tip) {
                                LockActivity.this.clearLoading();
                                showToast(tip + "");

                                EventBus.getDefault().post(new RefreshEvent(0));

                                LockActivity.this.finish();

                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                LockActivity.this.clearLoading();
                                showToast(message);

                                EventBus.getDefault().post(new RefreshEvent(0));

                                LockActivity.this.finish();

                            }
                        });
                    }

                    @Override
                    public void confirm(final TipDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void getServerOpenLockType() {
        // Downloads the credentials the server holds for this device and rebuilds the counts. A
        // successful call with null data still runs handleInfoList, which resets the displayed
        // counts to 0.
        LockHttp.downLoadSecurity(mDeviceModel.getId(), new CallBack<CallBackModel<List<OpelLockInfoModel>>>() {

            @Override
            public void onSuccess(CallBackModel<List<OpelLockInfoModel>> model, String tip) {

                handleInfoList(model.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
            }
        });
    }

    private void handleInfoList(List<OpelLockInfoModel> data) {

        // Replaces the server model as a whole and sorts the entries by infoType: 1 is a
        // fingerprint, 2 a password split by passwordType 0 or 1, 3 a card, and 9 a wristband.
        // Other infoType values, and passwords with any other passwordType, are dropped.
        opelLockTypesModel = new OpelLockTypesModel();
        if (data != null) {
            for (OpelLockInfoModel opelLockInfoModel : data) {
                switch (opelLockInfoModel.getInfoType()) {
                    case 1:
                        //指纹
                        opelLockTypesModel.getFingerprintItems().add(opelLockInfoModel);
                        break;
                    case 2:
                        if (opelLockInfoModel.getPasswordType() == 0) {
                            //非周期
                            opelLockTypesModel.getPasswordItems().add(opelLockInfoModel);
                        } else if (opelLockInfoModel.getPasswordType() == 1) {
                            //周期
                            opelLockTypesModel.getPeriodItems().add(opelLockInfoModel);
                        }
                        break;
                    case 3:
                        //卡
                        opelLockTypesModel.getCardItems().add(opelLockInfoModel);
                        break;
                    case 9:
                        //手环
                        opelLockTypesModel.getWristbandItems().add(opelLockInfoModel);
                        break;
                }
            }
        }


        setOpenType();
    }

    /****
     * 获取到设备与服务器的数据进行对比
     */

    private void saveServerOpenLockType() {
        // Runs a two-way comparison for each category between what the lock reported and what the
        // server holds, matching entries by infoCode. Lock-only entries get flag 1, a title made
        // of the category label plus four random characters, frozen 2, and start and end times of
        // now. Server-only entries get flag 0. All of them are uploaded in one IoT message. For
        // example, lock cards {1,2} and server cards {2,3} upload card 1 with flag 1 and card 3
        // with flag 0.
        List<OpelLockInfoModel> infoModels = new ArrayList<>();

        // Either side may not be loaded yet. An empty model reports every entry on the other side
        // as missing.
        if (bleOpelLockTypesModel == null) {
            bleOpelLockTypesModel = new OpelLockTypesModel();
        }
        if (opelLockTypesModel == null) {
            opelLockTypesModel = new OpelLockTypesModel();
        }


        //卡
        for (OpelLockInfoModel opelLockTypesModel1 : bleOpelLockTypesModel.getCardItems()) {

            boolean has = false;
            // The inner loop does not stop at a match, so each check scans the whole other list.
            for (OpelLockInfoModel opelLockTypesModel2 : opelLockTypesModel.getCardItems()) {
                if (opelLockTypesModel2.getInfoCode() == opelLockTypesModel1.getInfoCode()) {
                    has = true;
                }
            }
            if (!has) {
                //设备有，服务器没有
                opelLockTypesModel1.setFlag(1);
                // Lock-only entries have no server title, so one is generated from the card label
                // and four random characters.
                opelLockTypesModel1.setTitle(getResources().getString(R.string.lock_card) + StringUtil.getStringRandom(4));
                opelLockTypesModel1.setFrozen(2);
                opelLockTypesModel1.setPasswordType(0);
                opelLockTypesModel1.setStartTime(System.currentTimeMillis());
                opelLockTypesModel1.setEndTime(System.currentTimeMillis());
                infoModels.add(opelLockTypesModel1);
            }
        }
        for (OpelLockInfoModel opelLockTypesModel2 : opelLockTypesModel.getCardItems()) {
            boolean has = false;
            for (OpelLockInfoModel opelLockTypesModel1 : bleOpelLockTypesModel.getCardItems()) {
                if (opelLockTypesModel2.getInfoCode() == opelLockTypesModel1.getInfoCode()) {
                    has = true;
                }
            }
            if (!has) {
                //设备没有，服务器有
                opelLockTypesModel2.setFlag(0);
                infoModels.add(opelLockTypesModel2);
            }
        }
        //手环
        for (OpelLockInfoModel opelLockTypesModel1 : bleOpelLockTypesModel.getWristbandItems()) {

            boolean has = false;
            for (OpelLockInfoModel opelLockTypesModel2 : opelLockTypesModel.getWristbandItems()) {
                if (opelLockTypesModel2.getInfoCode() == opelLockTypesModel1.getInfoCode()) {
                    has = true;
                }
            }
            if (!has) {
                //设备有，服务器没有
                opelLockTypesModel1.setFlag(1);
                opelLockTypesModel1.setTitle(getResources().getString(R.string.band) + StringUtil.getStringRandom(4));
                opelLockTypesModel1.setFrozen(2);
                opelLockTypesModel1.setPasswordType(0);
                opelLockTypesModel1.setStartTime(System.currentTimeMillis());
                opelLockTypesModel1.setEndTime(System.currentTimeMillis());
                infoModels.add(opelLockTypesModel1);
            }
        }
        for (OpelLockInfoModel opelLockTypesModel2 : opelLockTypesModel.getWristbandItems()) {
            boolean has = false;
            for (OpelLockInfoModel opelLockTypesModel1 : bleOpelLockTypesModel.getWristbandItems()) {
                if (opelLockTypesModel2.getInfoCode() == opelLockTypesModel1.getInfoCode()) {
                    has = true;
                }
            }
            if (!has) {
                //设备没有，服务器有
                opelLockTypesModel2.setFlag(0);
                infoModels.add(opelLockTypesModel2);
            }
        }
        //指纹
        for (OpelLockInfoModel opelLockTypesModel1 : bleOpelLockTypesModel.getFingerprintItems()) {

            boolean has = false;
            for (OpelLockInfoModel opelLockTypesModel2 : opelLockTypesModel.getFingerprintItems()) {
                if (opelLockTypesModel2.getInfoCode() == opelLockTypesModel1.getInfoCode()) {
                    has = true;
                }
            }
            if (!has) {
                //设备有，服务器没有
                //修改为1
                opelLockTypesModel1.setFlag(1);
                opelLockTypesModel1.setTitle(getResources().getString(R.string.fingerprint) + StringUtil.getStringRandom(4));
                opelLockTypesModel1.setFrozen(2);
                opelLockTypesModel1.setPasswordType(0);
                opelLockTypesModel1.setStartTime(System.currentTimeMillis());
                opelLockTypesModel1.setEndTime(System.currentTimeMillis());
                infoModels.add(opelLockTypesModel1);
            }
        }
        for (OpelLockInfoModel opelLockTypesModel2 : opelLockTypesModel.getFingerprintItems()) {
            boolean has = false;
            for (OpelLockInfoModel opelLockTypesModel1 : bleOpelLockTypesModel.getFingerprintItems()) {
                if (opelLockTypesModel2.getInfoCode() == opelLockTypesModel1.getInfoCode()) {
                    has = true;
                }
            }
            if (!has) {
                //设备没有，服务器有
                //修改flag
                opelLockTypesModel2.setFlag(0);
                infoModels.add(opelLockTypesModel2);
            }
        }


        //密码
        for (OpelLockInfoModel opelLockTypesModel1 : bleOpelLockTypesModel.getPasswordItems()) {

            boolean has = false;
            for (OpelLockInfoModel opelLockTypesModel2 : opelLockTypesModel.getPasswordItems()) {
                if (opelLockTypesModel2.getInfoCode() == opelLockTypesModel1.getInfoCode()) {
                    has = true;
                }
            }
            if (!has) {
                //设备有，服务器没有
                opelLockTypesModel1.setFlag(1);
                opelLockTypesModel1.setTitle(getResources().getString(R.string.password) + StringUtil.getStringRandom(4));
                opelLockTypesModel1.setFrozen(2);
                opelLockTypesModel1.setPasswordType(0);
                opelLockTypesModel1.setStartTime(System.currentTimeMillis());
                opelLockTypesModel1.setEndTime(System.currentTimeMillis());
                infoModels.add(opelLockTypesModel1);
            }
        }
        for (OpelLockInfoModel opelLockTypesModel2 : opelLockTypesModel.getPasswordItems()) {
            boolean has = false;
            for (OpelLockInfoModel opelLockTypesModel1 : bleOpelLockTypesModel.getPasswordItems()) {
                if (opelLockTypesModel2.getInfoCode() == opelLockTypesModel1.getInfoCode()) {
                    has = true;
                }
            }
            if (!has) {
                //设备没有，服务器有
                opelLockTypesModel2.setFlag(0);
                infoModels.add(opelLockTypesModel2);
            }
        }


        //周期
        for (OpelLockInfoModel opelLockTypesModel1 : bleOpelLockTypesModel.getPeriodItems()) {

            boolean has = false;
            // Periodic passwords reuse the password label but keep passwordType 1 instead of 0.
            for (OpelLockInfoModel opelLockTypesModel2 : opelLockTypesModel.getPeriodItems()) {
                if (opelLockTypesModel2.getInfoCode() == opelLockTypesModel1.getInfoCode()) {
                    has = true;
                }
            }
            if (!has) {
                //服务器没有
                opelLockTypesModel1.setFlag(1);
                opelLockTypesModel1.setTitle(getResources().getString(R.string.password) + StringUtil.getStringRandom(4));
                opelLockTypesModel1.setFrozen(2);
                opelLockTypesModel1.setPasswordType(1);
                opelLockTypesModel1.setStartTime(System.currentTimeMillis());
                opelLockTypesModel1.setEndTime(System.currentTimeMillis());
                infoModels.add(opelLockTypesModel1);
            }
        }

        for (OpelLockInfoModel opelLockTypesModel2 : opelLockTypesModel.getPeriodItems()) {
            boolean has = false;
            for (OpelLockInfoModel opelLockTypesModel1 : bleOpelLockTypesModel.getPeriodItems()) {
                if (opelLockTypesModel2.getInfoCode() == opelLockTypesModel1.getInfoCode()) {
                    has = true;
                }
            }
            if (!has) {
                //设备没有，服务器有
                opelLockTypesModel2.setFlag(0);
                infoModels.add(opelLockTypesModel2);
            }
        }

        // When nothing differs, this clears the loading left from the connection and ends the
        // chain.
        if (infoModels.size() == 0) {
            clearLoading();
            return;
        }
        AliIotLock1SCommand.sendUnlockTypeChangeListData(infoModels, new AliIotCallback() {
            @Override
            public void sendSuccess(String tip, Object data) {
                super.sendSuccess(tip, data);

                // After a 2-second delay, clears loading and reloads the server list, which
                // rebuilds the displayed counts.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearLoading();
                        //重新获取 开锁方式
                        getServerOpenLockType();
                    }
                }, 2000);

            }

            @Override
            public void sendError(String tip, AError error) {
                super.sendError(tip, error);

                // The error path uses the same 2-second delay before clearing loading and showing
                // the IoT error message.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LockActivity.this.clearLoading();
                        showBaseTopTip(error.getMsg());
                    }
                }, 2000);
            }
        });
    }

    private void getHistoryFromServer() {
        // Loads the first page of 3 log entries, starting at 0. Only the success path is handled:
        // entries are appended to historyList and then setHistory renders them.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", mDeviceModel.getId());
        map.put("startNum", 0);
        map.put("size", 3);
        LockHttp.downLoadLog(map, new CallBack<CallBackModel<List<DiaryRecordModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<DiaryRecordModel>> model, String tip) {
                if (model.getData() != null) {
                    historyList.addAll(model.getData());
                }
                setHistory();
            }
        });
    }

    /**
     * Most recent IoT connect thread; each call to getIotOnlineThread replaces it.
     */
    private Thread iotOnlineThread;

    private Thread getIotOnlineThread(final long preDelay) {
        // Builds but does not start a thread that sleeps for preDelay ms when it is positive and
        // then runs iotOnline; callers start it. An interrupt during the sleep ends the wait
        // early, and the connect still runs.
        iotOnlineThread = new Thread() {
            @Override
            public void run() {
                if (preDelay > 0) {
                    try {
                        sleep(preDelay);
                    } catch (InterruptedException e) {

                    }
                }
                iotOnline();
            }
        };
        return iotOnlineThread;
    }

    /**
     * Created together with the activity and started once in onDestroy, so the IoT teardown runs
     * off the main thread.
     */
    private Thread iotDeinitThread = new Thread() {
        @Override
        public void run() {
            AliIotHelper.getInstance().deinit();
        }
    };

    private void startCommand() {
        // First command of the BLE chain; its CMD_GET_DEVICE_INFO reply in onEvent leads on to
        // verification.
        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getDeviceInfo());
    }

    private void sendBleVerifNet() {
        // Builds the same MD5 token as bleOpenLock and sends the verification command with
        // MAC_SIGN and a time in seconds. The server time is preferred and the phone clock is the
        // fallback. The CMD_VERIF_NET reply decides whether the stored admin key is kept or
        // cleared.
        String pwd = mDeviceModel.getAdminKey() == null ? "" : mDeviceModel.getAdminKey();
        int size = pwd.length();
        if (size < 10) {
            for (int i = 0; i < (10 - size); i++) {
                pwd += "_";
            }
        }

        String needMd5 = LockCommandID.lockInfoModel.getOrderNumber() + pwd + mDeviceModel.getMacAddress() + LockCommandID.lockInfoModel.getResetNum();
        String md5Before = needMd5.toUpperCase().replace(":", "");

        byte[] md5 = Md5util.getMd5(md5Before);

        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> model, String tip) {
                //时间戳 s
                long time = System.currentTimeMillis() / 1000L;
                if (model.getData() != null) {
                    time = model.getData() / 1000;
                }
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, md5, time));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                long time = System.currentTimeMillis() / 1000L;
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, md5, time));
            }
        });
    }

    private void getBleOpekLockInfo() {
        // Pages credential records from the lock in a fixed order: cards, then passwords, then
        // fingerprints, then wristbands, with at most 10 records per request. Each
        // CMD_GET_OPEL_LOCK_INFO reply stores its batch and calls this again, and once all
        // categories are complete it runs the sync. For example, 23 cards lead to requests
        // starting at 1, 11 and 21 with sizes 10, 10 and 3.
        if (bleOpelLockTypesModel == null) {
            bleOpelLockTypesModel = new OpelLockTypesModel();
        }
        //判断数量
        int c_cardNum = bleOpelLockTypesModel.getCardItems() == null ? 0 : bleOpelLockTypesModel.getCardItems().size();
        if (c_cardNum < lockOpenTypesNumModel.getCardNum()) {
            // Record numbers start at 1, so the next page begins one past the count already held.
            getBleOpekLockInfo(3, c_cardNum + 1, Math.min(lockOpenTypesNumModel.getCardNum() - c_cardNum, 10));
            return;
        }

        // Permanent and periodic passwords share a single total on the lock, so both lists are
        // added together here.
        int c_passNum = bleOpelLockTypesModel.getPasswordItems() == null ? 0 : bleOpelLockTypesModel.getPasswordItems().size();
        c_passNum += bleOpelLockTypesModel.getPeriodItems() == null ? 0 : bleOpelLockTypesModel.getPeriodItems().size();
        if (c_passNum < lockOpenTypesNumModel.getPasswordNum()) {
            getBleOpekLockInfo(2, c_passNum + 1, Math.min(lockOpenTypesNumModel.getPasswordNum() - c_passNum, 10));
            return;
        }

        int c_figNum = bleOpelLockTypesModel.getFingerprintItems() == null ? 0 : bleOpelLockTypesModel.getFingerprintItems().size();
        if (c_figNum < lockOpenTypesNumModel.getFingerNum()) {
            getBleOpekLockInfo(1, c_figNum + 1, Math.min(lockOpenTypesNumModel.getFingerNum() - c_figNum, 10));
            return;
        }

        int c_bandNum = bleOpelLockTypesModel.getWristbandItems() == null ? 0 : bleOpelLockTypesModel.getWristbandItems().size();

        if (c_bandNum < lockOpenTypesNumModel.getBandNum()) {
            getBleOpekLockInfo(9, c_bandNum + 1, Math.min(lockOpenTypesNumModel.getBandNum() - c_bandNum, 10));
            return;
        }


        saveServerOpenLockType();
    }

    private void getBleOpekLockInfo(int types, int startNum, int number) {
        // Writes one page request. The types argument uses the same codes as the replies: 3 card,
        // 2 password, 1 fingerprint, 9 wristband.
        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getOpelLockInfo(types, 2, startNum, number));
    }

    /**
     * Credential lists read from the lock over BLE. The model grows with each page reply and is
     * compared with opelLockTypesModel in saveServerOpenLockType.
     */
    private OpelLockTypesModel bleOpelLockTypesModel;
    /**
     * Per-category totals reported by the lock; getBleOpekLockInfo keeps paging until the held
     * lists reach these numbers.
     */
    private LockOpenTypesNumModel lockOpenTypesNumModel;
    /**
     * Request codes for the settings screen and for both list screens; onActivityResult branches
     * on them.
     */
    private final int setResult = 10006;
    private final int openTypeResult = 10007;


    // -------------------------------------------------回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockCommandEvent event) {
        // Handles lock replies on the main thread and ignores replies for other MACs. The status
        // row is refreshed before the top-activity check, so it stays correct while another screen
        // is in front. Commands continue only while this activity is on top.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) return;

        //修改蓝牙标志
        setBleStatus();
        //主页面才响应
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }

        switch (event.id) {
            case LockCommandID.CMD_GET_DEVICE_INFO:
                // Recovery status 1 ends the chain: the link is dropped and the unbind dialog is
                // shown.
                if (event.lockInfoModel.getRecoveryStatus() == 1) {
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    //提示 return
                    showFactoryDialog();
                    return;
                }

                lockInfoModel = event.lockInfoModel;


                // Pushes the power level to the cloud only when lockSetModel has loaded and its
                // level is exactly 0. powerStatus is multiplied by 20, so a status of 4 sends 80.
                if (lockSetModel != null && lockSetModel.getPowerLevel() == 0) {
                    AliIotLock1SCommand.sendPowerLevel(lockInfoModel.getPowerStatus() * 20, new AliIotCallback() {
                    });
                }

                sendBleVerifNet();
                break;
            case LockCommandID.CMD_VERIF_NET:
                // A failed check drops the link, clears the admin key in memory and in storage,
                // and asks for it again; confirming the dialog reconnects.
                if (event.result == LockCommandID.VERIF_FALSE) {
                    //验证失败，重新输入密码
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    mDeviceModel.setAdminKey("");
                    LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), "");
                    showDeviceEnterPsdDialog();


                } else if (event.result == LockCommandID.VERIF_TRUE) {
                    //认证核网成功
                    setBleStatus();
                    // Once verified, asks the lock for its credential counts, which is the next
                    // step of the chain.
                    BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getOpelLockInfoNumber());
                }
                break;
            // The new counts replace the previous ones. The display is redrawn from the server
            // model, and then paging begins.
            case LockCommandID.CMD_GET_OPEL_LOCK_INFO_NUMBER:

                //开锁方式数量
                lockOpenTypesNumModel = event.lockOpenTypesNumModel;
                setOpenType();

                //获取指令
                getBleOpekLockInfo();
                break;
            case LockCommandID.CMD_GET_OPEL_LOCK_INFO:
                if (bleOpelLockTypesModel == null) {
                    bleOpelLockTypesModel = new OpelLockTypesModel();
                }

                // Each batch is filed by the infoType of its first record, so a reply is taken to
                // hold a single category. An empty or null batch stores nothing and does not
                // request the next page.
                if (event.opelLockInfoModels != null && event.opelLockInfoModels.length > 0) {
                    switch (event.opelLockInfoModels[0].getInfoType()) {
                        case 1:
                            // Copied into an ArrayList because Arrays.asList returns a fixed-size
                            // list, and later pages are appended to the stored list with addAll.
                            List<OpelLockInfoModel> arrayList = new ArrayList<>(Arrays.asList(event.opelLockInfoModels));
                            if (bleOpelLockTypesModel.getFingerprintItems() == null) {
                                bleOpelLockTypesModel.setFingerprintItems(arrayList);
                            } else {
                                bleOpelLockTypesModel.getFingerprintItems().addAll(arrayList);
                            }
                            break;
                        case 2:
                            // Passwords are routed one at a time by passwordType: 0 goes to the
                            // permanent list and 1 to the periodic list; other values are not
                            // stored.
                            List<OpelLockInfoModel> arrayList1 = new ArrayList<>(Arrays.asList(event.opelLockInfoModels));

                            for (int i = 0; i < arrayList1.size(); i++) {
                                List<OpelLockInfoModel> arrayList2 = new ArrayList<>();
                                arrayList2.add(arrayList1.get(i));

                                switch (arrayList1.get(i).getPasswordType()) {
                                    case 0://永久密码
                                        if (bleOpelLockTypesModel.getPasswordItems() == null) {
                                            bleOpelLockTypesModel.setPasswordItems(arrayList2);
                                        } else {
                                            bleOpelLockTypesModel.getPasswordItems().addAll(arrayList2);
                                        }
                                        break;
                                    case 1://周期密码
                                        if (bleOpelLockTypesModel.getPeriodItems() == null) {
                                            bleOpelLockTypesModel.setPeriodItems(arrayList2);
                                        } else {
                                            bleOpelLockTypesModel.getPeriodItems().addAll(arrayList2);
                                        }
                                        break;
                                }
                            }
                            break;
                        case 3:
                            List<OpelLockInfoModel> arrayList3 = new ArrayList<>(Arrays.asList(event.opelLockInfoModels));
                            if (bleOpelLockTypesModel.getCardItems() == null) {
                                bleOpelLockTypesModel.setCardItems(arrayList3);
                            } else {
                                bleOpelLockTypesModel.getCardItems().addAll(arrayList3);
                            }
                            break;
                        case 9:
                            List<OpelLockInfoModel> arrayList9 = new ArrayList<>(Arrays.asList(event.opelLockInfoModels));
                            if (bleOpelLockTypesModel.getWristbandItems() == null) {
                                bleOpelLockTypesModel.setWristbandItems(arrayList9);
                            } else {
                                bleOpelLockTypesModel.getWristbandItems().addAll(arrayList9);
                            }
                            break;
                    }

                    //获取指令
                    getBleOpekLockInfo();
                }
                break;
            // Continues the unlock with the signed open command.
            case LockCommandID.CMD_SET_ELE_KEY://开锁指令结果
                bleOpenLock();


                break;
            // A result of 2 shows the tip about re-adding after a password change; other results
            // are ignored.
            case LockCommandID.CMD_NET_ELE_OPEN_LOCK:
                //是否修改密码
                if (event.result == 2) {
                    showBaseTopTip(getResources().getString(R.string.if_password_changed_re_add));
                }


                break;
            default:
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        if (!event.mac.equals(mDeviceModel.getMacAddress())) return;
        switch (event.type) {
            // CONNECT_FAILED and BLE_OFF fall through to the DISCONNECT handling.
            case BleStatusEvent.CONNECT_FAILED:
            case BleStatusEvent.BLE_OFF:
                //蓝牙连接断开
            case BleStatusEvent.DISCONNECT:
                //连接失败
                setBleStatus();
                //判断当前页面 如果不是主页面 直接return
                if (ActManager.getInstance().currentActivity() != this) {
                    return;
                }
                //如果显示listLoading 停止
                clearLoading();
                showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                //更新界面
                setBleStatus();
                break;
            // Follows the enableBluetooth call in connectDevice: once Bluetooth is on, scanning
            // starts if this activity is on top.
            case BleStatusEvent.BLE_ON:
                //连接开始

                //判断当前页面 如果不是主页面 直接return
                if (ActManager.getInstance().currentActivity() != this) {
                    return;
                }
                //判断页面是否显示主页面，如果是 显示Loading
                showLoading(getResources().getString(R.string.ble_connect_ing));

                //连接蓝牙
                BleHelper.getInstance().scanAndConnect(mDeviceModel.getMacAddress(), "smartlock_1s");
                break;
            case BleStatusEvent.CONNECT_SUCCESS:
                //连接成功
                setBleStatus();
                //判断当前页面 如果不是主页面 直接return
                if (ActManager.getInstance().currentActivity() != this) {
                    return;
                }
                // The loading shown here is cleared by saveServerOpenLockType at the end of the
                // sync, or by a failure event.
                showLoading();
                startCommand();
                break;

            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //定位
        if (requestCode == locationPermission) {
            // When granted, re-enters the connection gate, which now passes the permission check.
            connectDevice();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //定位
        if (requestCode == locationPermission) {
            // When permanently denied, offers the app settings screen; onActivityResult then tries
            // connectDevice again when the user returns.
            if (EasyPermissions.somePermissionPermanentlyDenied(LockActivity.this, perms)) {
                //展示去设置
                new AppSettingsDialog.Builder(LockActivity.this).build().show();
                return;
            } else {
                //展示用户拒绝了
                showBaseTopTip(getResources().getString(R.string.refuse_permission));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from app settings retries connectDevice whatever the result code or data.
        // Other results need data and RESULT_OK. The settings screen may return a device parcel,
        // and either list screen may return a credential model that replaces the server-side one;
        // a null model there is redrawn as all zeros by setOpenType.
        super.onActivityResult(requestCode, resultCode, data);

        //开启蓝牙后返回
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            connectDevice();
        }
        if (data == null) return;
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case setResult://设备更名
                DeviceModel deviceModel = data.getParcelableExtra("deviceModel");
                if (deviceModel != null) {
                    mDeviceModel = deviceModel;
                    setTopBarTitle(mDeviceModel.getDeviceTitle());

                }

                break;
            case openTypeResult://查看完全部开锁方式之后再返回

                OpelLockTypesModel opelLockTypesModel1 = data.getParcelableExtra("opelLockTypesModel");
                opelLockTypesModel = opelLockTypesModel1;
                setOpenType();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the BLE link if this lock is connected, and starts the IoT teardown thread before
        // the base class finishes destruction. The IoT callbacks check isDestroyed, so they stop
        // reacting after this.
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
        }
        iotDeinitThread.start();
        super.onDestroy();
    }
}
