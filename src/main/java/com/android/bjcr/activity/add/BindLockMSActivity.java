/*
 * Adds a Bluetooth smart lock to the current home in two visible steps. It connects over BLE and
 * pairs and authenticates with the lock, driven by BleLockMSCommandEvent replies. It then binds
 * the device on the server, brings it online through the Aliyun IoT helper and sends the admin key
 * there, and enrolls an admin password unless the lock already has an admin. The second step lets
 * the user rename the device and optionally pick a room before jumping to the main screen. mStep
 * decides what the button and back key do, and failures after the server bind call unbindServer
 * before the screen closes.
 */
package com.android.bjcr.activity.add;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.adapter.ChoseRoomAdapter;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.aliiot.AliIotHelper;
import com.android.bjcr.aliiot.AliIotLock1CCommand;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1c.LockMSCommand;
import com.android.bjcr.ble.lock1c.LockMSCommandID;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.BleLockMSCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.SimpleDeviceModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.model.lock1c.MSDiaryRecordModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.VibratorUtil;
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

public class BindLockMSActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key whose value is a JSON-encoded SimpleDeviceModel; initBundle parses it into
     * mModel.
     */
    public static final String MODEL = "MODEL";
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.rl_content_0)
    RelativeLayout rl_content_0;
    @BindView(R.id.rl_content_1)
    RelativeLayout rl_content_1;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.gv_rooms)
    GridView gv_rooms;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.iv_top_icon)
    ImageView iv_top_icon;
    /**
     * Device picked on the search screen; its MAC is the key for every BLE call and the filter for
     * incoming lock events.
     */
    private SimpleDeviceModel mModel;
    private int mStep = -1;//-1、初始化 0:连接服务器 1:设置昵称
    /**
     * Server-side device record returned by bindServer; null until that bind succeeds, and
     * onDestroy uses that null to decide whether any cleanup is needed.
     */
    private DeviceModel mDeviceModel;
    /**
     * MAC with the colons removed, sent to the server as the serial code.
     */
    private String mSnCode;
    /**
     * Default device name, shown as the input hint and used when the user leaves the name empty.
     */
    private String name;
    /**
     * Id of the chosen room, or -1 for none; tapping the selected room again resets it to -1.
     */
    private long spaceId = -1;
    private String spaceTitle;
    /**
     * Set once the lock reports an existing admin and never cleared, so the later flow skips
     * admin-password enrollment even after pairing finally succeeds.
     */
    private boolean haveAdmin = false;
    /**
     * Rooms shown in the grid; the last entry is always an empty placeholder added by setRooms
     * that acts as the add-room tile.
     */
    private List<RoomInfoModel> spaceList;
    /**
     * Hex string of LockMSCommandID.adminKey, filled in bindServer and later sent to the cloud and
     * stored on mDeviceModel.
     */
    private String mAdminKey;
    private TipDialog haveAdminDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_lock_ms);
        // initView dereferences mModel at once, so when the bundle could not be parsed the screen
        // closes before any view setup.
        if (mModel == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type type = new TypeToken<SimpleDeviceModel>() {
        }.getType();
        try {
            // A missing key or malformed JSON both land in the catch and leave mModel null.
            mModel = new Gson().fromJson(bundle.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException ignored) {
            mModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_device);
        bindOnClickLister(this, btn_next);
        //获取sn code
        mSnCode = mModel.getMac().replace(":", "");
        //获取名称字符串
        name = getResources().getString(R.string.smart_lock_1c) + "_" + mModel.getMac().replace(":", "").substring(8);
        spaceList = new ArrayList<>();
        // Copies the cached room list so that adding the placeholder in setRooms does not change
        // the shared cache.
        if (BjcrConstants.getHomeRoomList() != null) {
            spaceList.addAll(BjcrConstants.getHomeRoomList());
        }
        et_name.setHint(name);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = et_name.getText().toString();
                // Any text longer than 15 characters or failing the name check is replaced by its
                // cleaned form; setting the text fires this watcher again, and the cleaned text is
                // expected to pass so the loop ends.
                if (!StringUtil.getCheckLength(text, 0, 15) || !StringUtil.isName(text)) {
                    String cleaned = StringUtil.cleanName(text, 15);
                    et_name.setText(cleaned);
                    // Moves the cursor to the end, because setText otherwise leaves it at the
                    // start.
                    et_name.setSelection(cleaned.length());
                }
            }
        });
        // Starts the flow without a tap: mStep is -1, so this runs nextStep, which moves to step 0
        // and begins the BLE connection.
        btn_next.callOnClick();
        setRooms();
    }

    /**
     * Reloads the room list from the server after a room is added; the list is cleared first so
     * setRooms rebuilds it with exactly one trailing placeholder.
     */
    private void getRooms() {
        HomeHttp.getRoomList(BjcrConstants.getHomeInfoModel().getId(), new CallBack<CallBackModel<List<RoomInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<RoomInfoModel>> model, String msg) {
                spaceList.clear();
                List<RoomInfoModel> data = model.getData();
                if (data != null) {
                    spaceList.addAll(data);
                    setRooms();
                }

            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
            }
        });
    }

    private void setRooms() {
        // Appends the empty add-room placeholder; each call adds one, so callers must clear
        // spaceList beforehand to avoid duplicates.
        RoomInfoModel model = new RoomInfoModel();
        spaceList.add(model);
        if (spaceList != null && spaceList.size() > 0) {
            gv_rooms.setVisibility(View.VISIBLE);
            // The adapter receives the current spaceId at construction, so a rebuilt grid keeps
            // showing the selected room.
            gv_rooms.setAdapter(new ChoseRoomAdapter(this, spaceList, spaceId, new ChoseRoomAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // The last position is the placeholder, so a tap there opens the add-room
                    // dialog instead of selecting a room.
                    if (position == spaceList.size() - 1) {
                        final EditTextDialog editTextDialog = new EditTextDialog.Builder(BindLockMSActivity.this)
                                .setTitle(getResources().getString(R.string.add_room))
                                .setHint(getResources().getString(R.string.please_enter_room_name))
                                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                                    @Override
                                    public void cancel(EditTextDialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void confirm(final EditTextDialog dialog, String s) {
                                        if (StringUtil.isEmpty(s)) {
                                            showToast(R.string.name_null_tip);
                                            return;
                                        }
                                        // Duplicate names are checked against the cached home room
                                        // list, not against spaceList, and an exact title match
                                        // rejects the new room.
                                        List<RoomInfoModel> rooms = BjcrConstants.getHomeRoomList();
                                        if (rooms != null) {
                                            for (RoomInfoModel room : rooms) {
                                                if (Objects.equals(room.getSpaceTitle(), s)) {
                                                    showToast(R.string.name_exit);
                                                    return;
                                                }
                                            }
                                        }

                                        Map<String, Object> params = new HashMap<>();
                                        HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
                                        params.put("spaceTitle", s);
                                        params.put("familyId", homeInfoModel.getId());
                                        params.put("familyTitle", homeInfoModel.getFamilyTitle());
                                        HomeHttp.addRoom(params, new CallBack<CallBackModel<String>>() {
                                            @Override
                                            public void onSuccess(CallBackModel<String> model, String msg) {
                                                clearLoading();
                                                dialog.dismiss();
                                                // A successful add reloads the rooms so the new one
                                                // appears before the placeholder.
                                                getRooms();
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
                                        String text = editText.getText().toString();
                                        // Room names are limited to 10 characters, with the same
                                        // cleaning as the device name field.
                                        if (!StringUtil.getCheckLength(text, 0, 10) || !StringUtil.isName(text)) {
                                            String cleaned = StringUtil.cleanName(text, 10);
                                            editText.setText(cleaned);
                                            editText.setSelection(cleaned.length());
                                        }
                                    }
                                }).build();
                        editTextDialog.show();
                    } else {
                        // Toggles selection: tapping the room already chosen clears the choice
                        // back to -1 and an empty title.
                        if (spaceId == spaceList.get(position).getId()) {
                            spaceId = -1;
                            spaceTitle = "";
                        } else {
                            spaceId = spaceList.get(position).getId();
                            spaceTitle = spaceList.get(position).getSpaceTitle();
                        }
                    }
                }
            }));
        } else {
            gv_rooms.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // Steps -1 and 0 both advance through nextStep, while step 1 saves the name first and
            // advances only after the server calls succeed.
            switch (mStep) {
                case -1:
                case 0:
                    //下一步
                    nextStep();
                    break;
                case 1:
                    //保存昵称 开始使用
                    saveName();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 下一步
     */
    private void nextStep() {
        // Step 0 to 1 swaps the connecting view for the naming view and relabels the button; -1 to
        // 0 shows the loading view and starts the BLE connection; step 1 leaves for the main
        // screen.
        switch (mStep) {
            case 0:
                mStep = 1;
                rl_content_0.setVisibility(View.GONE);
                rl_content_1.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
                btn_next.setText(R.string.start_use);
                // The back arrow stays hidden in both steps; the progress text on the right shows
                // 2/2.
                setShowTopBarLeft(false);
                setShowTopBarRight(true);
                setTopBarRightText("2/2");
                break;
            case -1:
                mStep = 0;
                rl_content_0.setVisibility(View.VISIBLE);
                rl_content_1.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
                setShowTopBarLeft(false);
                setShowTopBarRight(true);
                setTopBarRightText("1/2");
                startConnect();
                break;
            case 1:
                //跳转主页
                skipToMain();
                break;
            default:
                break;
        }
    }

    /**
     * 保存昵称
     */
    private void saveName() {
        String title = et_name.getText().toString();
        if (StringUtil.isEmpty(title)) {
            // An empty field means the user kept the hint, so the generated default name is saved.
            title = name;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", mDeviceModel.getId());
        params.put("deviceTitle", title);
        params.put("linkId", BjcrConstants.getHomeInfoModel().getId());
        params.put("linkType", 3);
        final String finalTitle = title;
        DeviceHttp.updateDevice(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String msg) {
                // Updates the locally cached device copy so other screens refreshed by the event
                // show the new title without a reload.
                DeviceModel deviceModel = BjcrConstants.getDeviceModel(mDeviceModel.getId());
                if (deviceModel != null) {
                    deviceModel.setDeviceTitle(finalTitle);
                    EventBus.getDefault().post(new RefreshEvent(1));
                }
                // With no room chosen the flow finishes here; otherwise saveRoom keeps the loading
                // indicator up and calls nextStep once the room is saved.
                if (spaceId == -1) {
                    clearLoading();
                    nextStep();
                } else {
                    // saveRoom runs only after the rename succeeded, so a failed rename never
                    // changes the room.
                    saveRoom();
                }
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
     * 保存房间
     */
    private void saveRoom() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", mDeviceModel.getId());
        params.put("newSpaceId", spaceId);
        HomeHttp.updateDeviceRoom(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String msg) {
                clearLoading();
                DeviceModel deviceModel = BjcrConstants.getDeviceModel(mDeviceModel.getId());
                if (deviceModel != null) {
                    // Mirrors the new room on the cached device before posting the refresh.
                    deviceModel.setSpaceId(spaceId);
                    deviceModel.setSpaceTitle(spaceTitle);
                    EventBus.getDefault().post(new RefreshEvent(1));
                }
                // mStep is 1 here, so this leaves for the main screen.
                nextStep();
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
     * 添加设备到Server及阿里云
     */
    private void bindServer() {
        // Reached only after the lock accepts authentication; the room is sent only if one was
        // already chosen, which at this point is usually -1.
        Map<String, Object> params = new HashMap<>();
        params.put("snCode", mSnCode);
        params.put("macAddress", mModel.getMac());
        params.put("linkType", 3);
        params.put("linkId", BjcrConstants.getHomeInfoModel().getId());
        params.put("linkTitle", BjcrConstants.getHomeInfoModel().getFamilyTitle());
        if (spaceId >= 0) {
            params.put("spaceId", spaceId);
        }
        params.put("deviceTitle", name);
        params.put("productModel", "smartlock");
        // The key string is computed before the request so it is ready when the IoT connection
        // reports CONNECTED.
        this.mAdminKey = IntegerUtil.get2HexStrFromBytes(LockMSCommandID.adminKey);
        DeviceHttp.bindDevice(params, new CallBack<CallBackModel<DeviceModel>>() {
            @Override
            public void onSuccess(CallBackModel<DeviceModel> model, String msg) {
                // From here on mDeviceModel is non-null, which makes unbindServer and the
                // onDestroy cleanup possible.
                mDeviceModel = model.getData();
                EventBus.getDefault().post(new RefreshEvent(0));
                // Cloud initialisation runs on this worker thread; a Thread object can be started
                // only once, so this path runs once per screen instance.
                iotOnlineThread.start();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
                // A failed bind drops the BLE link and closes the screen; nothing was created on
                // the server, so there is nothing to roll back.
                BleHelper.getInstance().disconnect(mModel.getMac());
                finish();
            }
        });
    }

    /**
     * 添加设备到Server及阿里云失败
     */
    private void unbindServer() {
        // Rolls back the server binding with the ids stored in mDeviceModel; the screen closes
        // whether the unbind succeeds or fails.
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", mDeviceModel.getId());
        params.put("linkType", 3);
        params.put("linkId", mDeviceModel.getFamilyId());
        if (mDeviceModel.getSpaceId() >= 0) {
            params.put("spaceId", mDeviceModel.getSpaceId());
        }
        params.put("productModel", mDeviceModel.getProductModel());
        DeviceHttp.unBindDevice(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String msg) {
                EventBus.getDefault().post(new RefreshEvent(0));
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                finish();
            }
        });
    }

    /**
     * Asks for the lock's admin password; cancelling undoes the server binding, and the dialog
     * cannot be dismissed by touching outside or pressing back.
     */
    private void enrollUser() {
        EditTextDialog editTextDialog = new EditTextDialog.Builder(BindLockMSActivity.this)
                .setTitle(getResources().getString(R.string.please_set_lock_admin_psd))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setHint(getResources().getString(R.string.please_enter_lock_admin_psd))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                        unbindServer();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String s) {
                        if (StringUtil.isEmpty(s)) {
                            showToast(R.string.null_tip);
                            return;
                        }
                        // Accepts only digit strings of 8 to 12 characters, so 1234567 is rejected
                        // and 12345678 passes.
                        if (!StringUtil.isOnlyNum(s) || (s.length() < 8 || s.length() > 12)) {
                            showToast(String.format(getResources().getString(R.string.please_enter_num_n), "8-12"));
                            return;
                        }
                        List<Integer> type = new ArrayList<>();
                        type.add(0);
                        type.add(0);
                        type.add(1);
                        type.add(0);
                        type.add(0);
                        type.add(0);
                        type.add(0);
                        type.add(1);
                        // The eight values are joined into the binary string 00100001 and parsed
                        // in base 2, giving flag 33.
                        int flag = Integer.parseInt("" + type.get(0) + type.get(1) + type.get(2) + type.get(3) +
                                        type.get(4) + type.get(5) + type.get(6) + type.get(7),
                                2);
                        // The dialog closes right after the encrypted write; the result comes back
                        // later as CMD_ENROLL_USER in the event handler.
                        BleHelper.getInstance().writeEncryption(mModel.getMac(), LockMSCommand.enrollUser(flag, s));
                        dialog.dismiss();
                    }
                }).build();
        editTextDialog.setCanceledOnTouchOutside(false);
        editTextDialog.setCancelable(false);
        editTextDialog.show();
    }

    @Override
    public void topBarLeftClick(View v) {
        backClick();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        switch (event.type) {
            // After a failed connect, the connection is reopened; turning Bluetooth off closes both
            // this screen and the device search screen behind it.
            case BleStatusEvent.CONNECT_FAILED:
                startConnect();
                break;
            case BleStatusEvent.BLE_OFF://关闭蓝牙
                ActManager.getInstance().finishActivity(FindNearbyDeviceActivity.class);
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final BleLockMSCommandEvent event) {
        // Events for other locks are ignored, since the BLE helper reports replies from any
        // connected device.
        if (!event.mac.equals(mModel.getMac())) {
            return;
        }
        switch (event.id) {
            // A successful status indication starts pairing with the plain write, before any
            // encrypted session exists.
            case LockMSCommandID.CMD_INDICATE_STATUS:
                //配对
                if (event.result == LockMSCommandID.EOK) {
                    BleHelper.getInstance().write(mModel.getMac(), LockMSCommand.adminPair(mModel.getMac()));
                }
                break;
            case LockMSCommandID.CMD_ADMIN_PAIR:
                //读取锁权限
                switch (event.result) {
                    case LockMSCommandID.EOK://有权限
                        clearHaveAdminTipDialog();
                        // Pairing succeeded, so the dialog about an existing admin is closed and
                        // the encrypted auth request follows; its reply arrives as
                        // CMD_REQUEST_AUTH.
                        BleHelper.getInstance().writeEncryption(mModel.getMac(), LockMSCommand.requestAuth(true));
                        break;
                    case 1://已有管理员
                        // The lock already has an admin: the tip asks the user to wait, the phone
                        // vibrates for 500 ms, and nothing is sent until another pairing reply
                        // arrives.
                        haveAdmin = true;
                        showHaveAdminTipDialog();
                        VibratorUtil.CreateVibrator(500);
                        break;
                    case 6://还没配对
                        //配对
                        BleHelper.getInstance().write(mModel.getMac(), LockMSCommand.adminPair(mModel.getMac()));
                        break;
                    default:
                        clearHaveAdminTipDialog();
                        showBaseTopTip(getResources().getString(R.string.add_failed));
                        break;
                }
                break;
            case LockMSCommandID.CMD_ENROLL_USER:
                //添加管理员密码
                if (event.result == LockMSCommandID.EOK) {
                    // Records the new admin password as one user entry, with the lock's user id
                    // and the current time, and sends it to the cloud.
                    MSDiaryRecordModel model = new MSDiaryRecordModel();
                    model.setInfoCode(event.userID);
                    model.setInfoRoleType(1);
                    model.setUnlockType(2);
                    model.setFlag(1);
                    model.setTitle(getResources().getString(R.string.admin_password));
                    model.setTime(System.currentTimeMillis());
                    serverSaveUser(model);
                    // mStep is still 0, so this moves to the naming step.
                    nextStep();
                } else {
                    showBaseTopTip(getResources().getString(R.string.add_failed));
                    // A rejected enrollment undoes the server binding, which also closes the
                    // screen.
                    unbindServer();
                }
                break;
            case LockMSCommandID.CMD_REQUEST_AUTH:
                if (event.result == LockMSCommandID.EOK) {
                    //握手成功
                    bindServer();
                } else {
                    //握手失败
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Brings the bound device online with its cloud credentials from mDeviceModel, then uploads
     * the admin key; the callbacks may run off the UI thread, so UI work goes through
     * runOnUiThread.
     */
    private Thread iotOnlineThread = new Thread() {
        @Override
        public void run() {
            AliIotHelper.getInstance().aliDevInit(mDeviceModel.getAliyunProductKey(),
                    mDeviceModel.getAliyunDeviceTitle(),
                    mDeviceModel.getAliyunDeviceSecret(),
                    null, new AliIotCallback() {
                        @Override
                        public void onConnectStated(String state) {
                            switch (state) {
                                case "CONNECTFAIL":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showBaseTopTip(getResources().getString(R.string.connect_failed));
                                        }
                                    });
                                    // A failed cloud connection undoes the server binding, which
                                    // closes the screen.
                                    unbindServer();
                                    break;
                                case "CONNECTED":
                                    //连接成功
                                    AliIotLock1CCommand.sendAdminKeyData(mAdminKey, new AliIotCallback() {
                                        @Override
                                        public void sendSuccess(String topic, Object object) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The admin key is stored locally only after the
                                                    // cloud accepted it.
                                                    mDeviceModel.setAdminKey(mAdminKey);
                                                    // A lock that already had an admin needs no password
                                                    // enrollment and goes straight to naming.
                                                    if (haveAdmin) {
                                                        nextStep();
                                                    } else {
                                                        enrollUser();
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void sendError(String topic, AError aError) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showBaseTopTip(aError.getMsg());
                                                    unbindServer();
                                                }
                                            });
                                        }
                                    });
                                    break;
                                default://"CONNECTING" "DISCONNECTED"
                                    break;
                            }
                        }
                    });
        }
    };


    /**
     * Releases the cloud connection off the UI thread; started from onDestroy only when a device
     * was bound.
     */
    private Thread iotDeinitThread = new Thread() {
        @Override
        public void run() {
            AliIotHelper.getInstance().deinit();
        }
    };

    private void backClick() {
        // Back works only while connecting (step 0), where it drops the BLE link and closes;
        // during step 1 it does nothing, so the user must finish naming.
        switch (mStep) {
            case 0:
                if (BleHelper.getInstance().isEnableBle()) {
                    if (BleHelper.getInstance().isConnected(mModel.getMac())) {
                        BleHelper.getInstance().disconnect(mModel.getMac());
                    }
                }
                finish();
                break;
            case 2:
                mStep = 0;
                nextStep();
                break;
            default:
                break;
        }
    }

    private void startConnect() {
        // Connects to the lock by MAC; the replies arrive as BleStatusEvent and
        // BleLockMSCommandEvent.
        BleHelper.getInstance().connect(mModel.getMac(), "smartlock");
    }


    private void skipToMain() {
        // Tells listening screens to reload their device lists before the main screen opens.
        EventBus.getDefault().post(new RefreshEvent(0));
        jumpAct(null, MainActivity.class);
    }

    private void serverSaveUser(MSDiaryRecordModel diaryRecordModel) {
        List<MSDiaryRecordModel> diaryRecordModels = new ArrayList<>();
        diaryRecordModels.add(diaryRecordModel);
        // The callback overrides nothing, so any result of this upload is ignored.
        AliIotLock1CCommand.sendUnlockTypeChangeListData(diaryRecordModels, new AliIotCallback() {
        });
    }

    private void showHaveAdminTipDialog() {
        // The dialog is built once and reused, and is shown only if not already visible, so
        // repeated existing-admin replies do not stack dialogs.
        if (haveAdminDialog == null) {
            haveAdminDialog = new TipDialog.Builder(this)
                    .setTip(getResources().getString(R.string.wait_admin))
                    .setTitle(getResources().getString(R.string.tip))
                    .setShowOneBottom(true)
                    .setBottomCenterText(getResources().getString(R.string.i_know))
                    .build();
        }
        if (!haveAdminDialog.isShowing()) {
            haveAdminDialog.show();
        }
    }

    private void clearHaveAdminTipDialog() {
        if (haveAdminDialog != null && haveAdminDialog.isShowing()) {
            haveAdminDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Once a device was bound, leaving the screen always drops the BLE link and shuts down the
        // cloud connection.
        if (mDeviceModel != null) {
            BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
            iotDeinitThread.start();
        }
        clearHaveAdminTipDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backClick();
    }

    @Override
    public boolean isRegisterEvent() {
        // Registers this screen with the event bus so the two onEvent handlers receive BLE events.
        return true;
    }
}
