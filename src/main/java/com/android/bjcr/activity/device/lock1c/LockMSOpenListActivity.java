/*
 * Shows and manages the unlock methods of a 1C lock (cards, passwords, fingerprints and bands).
 * getData fetches every record over HTTP into mList, and setView splits it by unlock type into
 * four lists, each shown in its own swipe list. Tapping a row renames it through an IoT command.
 * Swiping a row deletes it in a chain driven by BLE events: connect if needed, then status, then
 * auth, then a clear-user write, then serverClear, then a reload. The add buttons open separate
 * activities and reload when they return; finish hands the four list sizes back to the caller.
 */
package com.android.bjcr.activity.device.lock1c;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.ActManager;
import com.android.bjcr.R;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.aliiot.AliIotLock1CCommand;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1c.LockMSCommand;
import com.android.bjcr.ble.lock1c.LockMSCommandID;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.BleLockMSCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.lock1c.MSDiaryRecordModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.LockMSHttp;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.Md5util;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @Description: 1C锁 开启方式设置页面
 */
public class LockMSOpenListActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Key under which the caller's bundle carries the device as a JSON string; the add activities
     * are given the same key.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    //设备信息
    private DeviceModel mDeviceModel;
    //锁卡列表
    @BindView(R.id.srv_lock_card_list)
    SwipeRecyclerView srv_lock_card_list;
    //密码列表
    @BindView(R.id.srv_password_list)
    SwipeRecyclerView srv_password_list;
    //指纹列表
    @BindView(R.id.srv_fingerprint_list)
    SwipeRecyclerView srv_fingerprint_list;
    //手环列表
    @BindView(R.id.srv_band_list)
    SwipeRecyclerView srv_band_list;
    //锁卡，密码，指纹，手环添加按钮
    @BindView(R.id.rl_lock_card_add)
    RelativeLayout rl_lock_card_add;
    @BindView(R.id.rl_password_add)
    RelativeLayout rl_password_add;
    @BindView(R.id.rl_fingerprint_add)
    RelativeLayout rl_fingerprint_add;
    @BindView(R.id.rl_band_add)
    RelativeLayout rl_band_add;
    //全部列表
    private List<MSDiaryRecordModel> mList;
    //锁卡列表
    private List<MSDiaryRecordModel> cardList;
    //密码列表
    private List<MSDiaryRecordModel> passwordList;
    //指纹列表
    private List<MSDiaryRecordModel> fingerprintList;
    //手环列表
    private List<MSDiaryRecordModel> bandList;
    //定位权限
    private final int locationPermission = 10006;
    /**
     * Request code shared by all four add activities, so onActivityResult reloads the same way
     * whichever one returned.
     */
    private final int addResult = 10008;
    //删除操作
    private   MSDiaryRecordModel delModel;
    //连接后待执行删除
    private boolean pendingDel;
    /**
     * A missing device model stops setup here, so no view is bound and no request is sent; later
     * handlers that read mDeviceModel would then fail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_ms_open_list);
        if (mDeviceModel == null) {
            return;
        }
        getHandler();
        initView();
        getData();
    }

    /**
     * Parses the JSON string under DEVICE_MODEL into mDeviceModel. A missing key or malformed JSON
     * is only logged and leaves the model null, which onCreate then checks.
     */
    @Override
    protected void initBundle(JSONObject bundle) {
        Type entityType = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL), entityType);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the five empty lists before setListViewMode, because the swipe and click listeners
     * installed there index into them.
     */
    private void initView() {
        setTopBarTitle(R.string.lock_open_type_set);
        mList = new ArrayList<>();
        cardList = new ArrayList<>();
        passwordList = new ArrayList<>();
        fingerprintList = new ArrayList<>();
        bandList = new ArrayList<>();
        setListViewMode();
        bindOnClickLister(this, new View[]{rl_lock_card_add, rl_password_add, rl_fingerprint_add, rl_band_add});
    }

    /**
     * Loads all unlock records for the device from the server. Each success replaces mList rather
     * than merging, so a repeated call after an add or delete shows the current set.
     */
    private void getData() {
        LockMSHttp.downLoadSecurity(mDeviceModel.getId(), new CallBack<CallBackModel<List<MSDiaryRecordModel>>>() {

            @Override
            public void onSuccess(CallBackModel<List<MSDiaryRecordModel>> result, String message) {
                mList.clear();
                // A success with null data still clears the screen, leaving four empty, hidden
                // lists.
                if (result.getData() != null) {
                    mList.addAll(result.getData());
                }
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Rebuilds the four typed lists from mList on every call, so records never appear twice.
     */
    private void setView() {
        cardList.clear();
        passwordList.clear();
        fingerprintList.clear();
        bandList.clear();
        for (int i = 0; i < mList.size(); i++) {
            // Unlock type 1 goes to fingerprints, 2 to passwords, 3 to cards and 7 to bands.
            // Records of any other type stay in mList but are shown nowhere and do not count in
            // the numbers finish returns.
            switch (mList.get(i).getUnlockType()) {
                case 1://指纹
                    fingerprintList.add(mList.get(i));
                    break;
                case 2://密码
                    passwordList.add(mList.get(i));
                    break;
                case 3://锁卡
                    cardList.add(mList.get(i));
                    break;
                case 7://手环
                    bandList.add(mList.get(i));
                    break;
            }
        }
        // Layout managers are set again on each refresh, before the set*List methods attach new
        // adapters.
        srv_lock_card_list.setLayoutManager(new LinearLayoutManager(this));
        srv_password_list.setLayoutManager(new LinearLayoutManager(this));
        srv_fingerprint_list.setLayoutManager(new LinearLayoutManager(this));
        srv_band_list.setLayoutManager(new LinearLayoutManager(this));
        setCardList();
        setPasswordList();
        setFingerList();
        setBandList();
    }

    /**
     * Hides an empty list. Otherwise it attaches a fresh adapter and fixes the view height to 54dp
     * per row, so 3 cards give 162dp converted to pixels. The other three set*List methods follow
     * the same pattern.
     */
    private void setCardList() {
        if (cardList.size() == 0) {
            srv_lock_card_list.setVisibility(View.GONE);
        } else {
            srv_lock_card_list.setVisibility(View.VISIBLE);
            srv_lock_card_list.setAdapter(new LockOpenAdapter(this, cardList));
            ViewGroup.LayoutParams params = srv_lock_card_list.getLayoutParams();
            // The height is set by hand from the row count, so every row layout has to stay 54dp
            // tall or rows will be cut off or leave gaps.
            params.height = UIUtil.dip2px(this, 54) * cardList.size();
            srv_lock_card_list.setLayoutParams(params);
        }
    }

    private void setPasswordList() {
        if (passwordList.size() == 0) {
            srv_password_list.setVisibility(View.GONE);
        } else {
            srv_password_list.setVisibility(View.VISIBLE);
            srv_password_list.setAdapter(new LockOpenAdapter(this, passwordList));
            ViewGroup.LayoutParams params = srv_password_list.getLayoutParams();
            params.height = UIUtil.dip2px(this, 54) * passwordList.size();
            srv_password_list.setLayoutParams(params);
        }
    }

    private void setFingerList() {
        if (fingerprintList.size() == 0) {
            srv_fingerprint_list.setVisibility(View.GONE);
        } else {
            srv_fingerprint_list.setVisibility(View.VISIBLE);
            srv_fingerprint_list.setAdapter(new LockOpenAdapter(this, fingerprintList));
            ViewGroup.LayoutParams params = srv_fingerprint_list.getLayoutParams();
            params.height = UIUtil.dip2px(this, 54) * fingerprintList.size();
            srv_fingerprint_list.setLayoutParams(params);
        }
    }

    private void setBandList() {
        if (bandList.size() == 0) {
            srv_band_list.setVisibility(View.GONE);
        } else {
            srv_band_list.setVisibility(View.VISIBLE);
            srv_band_list.setAdapter(new LockOpenAdapter(this, bandList));
            ViewGroup.LayoutParams params = srv_band_list.getLayoutParams();
            params.height = UIUtil.dip2px(this, 54) * bandList.size();
            srv_band_list.setLayoutParams(params);
        }
    }

    /**
     * Installs one shared swipe-menu creator and the tap and swipe handlers on all four lists.
     * Each handler resolves the position against its own typed list, so the lists must match what
     * the adapters show.
     */
    private void setListViewMode() {


        // Every row gets a single red delete item on its right side, 54dp square, matching the
        // fixed row height used in the set*List methods.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem item = new SwipeMenuItem(LockMSOpenListActivity.this);
                item.setBackground(R.color.c_ea3535);
                item.setHeight(UIUtil.dip2px(LockMSOpenListActivity.this, 54));
                item.setWidth(ScreenUtil.dip2px(LockMSOpenListActivity.this, 54));
                item.setImage(R.mipmap.icon_del_1);
                swipeRightMenu.addMenuItem(item);
            }
        };
        //锁卡滑动删除
        srv_lock_card_list.setSwipeMenuCreator(mSwipeMenuCreator);
        // Swiping to delete stores the chosen record in delModel. The BLE and server steps that
        // follow all read that field, so a second delete begun before the first ends replaces the
        // target.
        srv_lock_card_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                delModel = cardList.get(position);
                delOpenLock();
            }
        });
        srv_lock_card_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The first argument is the rename type code from changeName's list (0 to 3), not
                // the server unlock type that setView switches on.
                changeName(0,cardList.get(position),position);
            }
        });
        //密码滑动删除
        srv_password_list.setSwipeMenuCreator(mSwipeMenuCreator);
        srv_password_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                delModel = passwordList.get(position);
                delOpenLock();
            }
        });
        srv_password_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                changeName(1,passwordList.get(position),position);
            }
        });
        //指纹滑动删除
        srv_fingerprint_list.setSwipeMenuCreator(mSwipeMenuCreator);
        srv_fingerprint_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                delModel = fingerprintList.get(position);
                delOpenLock();
            }
        });
        srv_fingerprint_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                changeName(2,fingerprintList.get(position),position);
            }
        });
        //手环滑动删除
        srv_band_list.setSwipeMenuCreator(mSwipeMenuCreator);
        srv_band_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                delModel = bandList.get(position);
                delOpenLock();
            }
        });
        srv_band_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                changeName(3,bandList.get(position),position);
            }
        });
    }

    /**
     * 修改名字
     * @param type 0锁卡，1密码，2指纹，3手环
     * @param model 要修改的开锁方式
     * @param position 在对应列表中的位置
     */
    private void changeName( int type, MSDiaryRecordModel model, int position){
        // The hint is the only part that depends on type; any value outside 0 to 3 falls back to a
        // generic prompt.
        String hint = "";
        switch (type) {
            case 0://锁卡
                hint = getResources().getString(R.string.please_input_lock_card_name);
                break;
            case 1://密码
                hint =getResources().getString(R.string.enter_password_name);
                break;
            case 2://指纹
                hint = getResources().getString(R.string.please_input_finger_print_name);
                break;
            case 3://手环
                hint = getResources().getString(R.string.please_input_wristband_name);
                break;
            default:
                hint  = getResources().getString(R.string.please_enter);
        }
        EditTextDialog dialog = new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.rename))
                .setText(model.getTitle())
                .setHint(hint)
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }
                    @Override
                    public void confirm(EditTextDialog dialog,String nameStr) {
                        // An empty name keeps the dialog open and shows a tip instead of sending
                        // anything.
                        if (StringUtil.isEmpty(nameStr)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        showLoading();
                        // A Gson round trip makes a separate copy, so the flag and new title are
                        // set only on the outgoing record. The shown row keeps its old title until
                        // the send succeeds.
                        MSDiaryRecordModel sendModel = new Gson().fromJson(new Gson().toJson(model), MSDiaryRecordModel.class);
                        // Rename sends flag 2, while serverClear sends flag 0 for a delete.
                        sendModel.setFlag(2);
                        sendModel.setTitle(nameStr);
                        List<MSDiaryRecordModel> sendList = new ArrayList<>();
                        sendList.add(sendModel);
                        AliIotLock1CCommand.sendUnlockTypeChangeListData(sendList, new AliIotCallback() {
                            @Override
                            public void sendSuccess(String onSuccess, Object onObj) {
                                clearLoading();
                                // On success the new title is written into the typed list at the
                                // stored position and only that list is rebuilt. This relies on
                                // the list not having been reloaded while the dialog was open.
                                switch (type) {
                                    case 0:
                                        cardList.get(position).setTitle(nameStr);
                                        setCardList();
                                        break;
                                    case 1:
                                        passwordList.get(position).setTitle(nameStr);
                                        setPasswordList();
                                        break;
                                    case 2:
                                        fingerprintList.get(position).setTitle(nameStr);
                                        setFingerList();
                                        break;
                                    case 3:
                                        bandList.get(position).setTitle(nameStr);
                                        setBandList();
                                        break;
                                }
                                dialog.dismiss();
                            }

                            // On failure the dialog stays open with the typed name, so the user
                            // can try again.
                            @Override
                            public void sendError(String onFailure, AError aError) {
                                clearLoading();
                                showToast(aError.getMsg());
                            }
                        });
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Deletes the record in delModel from the lock itself first. If the lock is connected, the
     * clear-user command is written at once. If not, pendingDel is set and a connection starts;
     * the CMD_REQUEST_AUTH handler then sends the clear-user command once auth succeeds. A failed
     * Bluetooth or permission check leaves delModel set but sends nothing.
     */
    private void delOpenLock() {
        if (!checkBleEnable()) {//检查蓝牙
            return;
        }
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            showLoading();
            BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.clearUser(delModel.getInfoCode()));
        } else {
            pendingDel = true;
            showLoading(getResources().getString(R.string.ble_connect_ing));
            BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock");
        }
    }
    /**
     * Reports the delete to the cloud after the lock has cleared the user. Unlike rename, it sets
     * flag 0 directly on delModel, which is the same object held in the typed list.
     */
    private void serverClear() {
        List<MSDiaryRecordModel> sendList = new ArrayList<>();
        delModel.setFlag(0);
        sendList.add(delModel);
        AliIotLock1CCommand.sendUnlockTypeChangeListData(sendList, new AliIotCallback() {
            @Override
            public void sendSuccess(String onSuccess, Object onObj) {
                // The reload is delayed 2 seconds and the loading indicator stays up until then,
                // so getData runs only after that wait rather than straight after the send.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearLoading();
                        getData();
                    }
                },2000);

            }

            @Override
            public void sendError(String onFailure, AError aError) {
                clearLoading();
                showBaseTopTip(aError.getMsg());
            }
        });
    }
    /**
     * Routes the four add buttons; each add method checks Bluetooth and permission first, then
     * opens its own add activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_lock_card_add://锁卡添加
                addLockCard();
                break;
            case R.id.rl_password_add://密码添加
                addPassword();
                break;
            case R.id.rl_fingerprint_add://指纹添加
                addFingerprint();
                break;
            case R.id.rl_band_add://手环添加
                addBand();
                break;
        }
    }

    /**
     * The add activities receive the device as a JSON string under DEVICE_MODEL, the same form
     * initBundle reads. A serialising error is only logged, and the activity still opens with
     * whatever the JSON holds. The three other add methods differ only in the target class.
     */
    private void addLockCard() {
        if (!checkBleEnable()) {//检查蓝牙
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), AddLockMSCardActivity.class, addResult);
    }

    private void addPassword() {
        if (!checkBleEnable()) {//检查蓝牙
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), AddLockMSPasswordActivity.class, addResult);
    }

    private void addFingerprint() {
        if (!checkBleEnable()) {//检查蓝牙
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), AddLockMSFingerprintActivity.class, addResult);
    }

    private void addBand() {
        if (!checkBleEnable()) {//检查蓝牙
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), AddLockMSBandActivity.class, addResult);
    }

    //检查蓝牙开关+权限
    private boolean checkBleEnable() {
        // Without fine location permission it asks for it and reports false. The grant then comes
        // back through onPermissionsGranted, which connects to the lock but does not resume the
        // action that asked.
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            return false;
        } else {
            // If Bluetooth is off it asks to turn it on and reports false, so the user has to tap
            // again once it is on.
            if (!BleHelper.getInstance().isEnableBle()) {
                BleHelper.getInstance().enableBluetooth();
                return false;
            }
        }
        return true;
    }

    /**
     * Prepares the session keys and asks the lock for auth; it runs only after the status
     * indication reports EOK. The keys are stored in static fields of LockMSCommandID before the
     * auth request is written.
     */
    private void startCommand() {
        // The admin key is kept as a hex string and is turned into bytes through IntegerUtil.
        LockMSCommandID.adminKey = IntegerUtil.getBytesFromIntList(IntegerUtil.getIntListFromHexStr(mDeviceModel.getAdminKey(), 2));
        // The device key is the MD5 of a fixed prefix joined to the lock's MAC address, so it
        // differs for each lock.
        LockMSCommandID.deviceKey = Md5util.getMd5("YOUR_KEY_SALT" + mDeviceModel.getMacAddress());
        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.requestAuth(true));
    }

    /**
     * Starts a connection with a connecting message; the rest of the handshake runs through the
     * BLE event handlers.
     */
    private void connectDevice() {
        showLoading(getResources().getString(R.string.ble_connect_ing));
        BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock");
    }
    /**
     * Before closing, returns the count in each typed list under its own extra key, so the caller
     * can update its totals without another fetch.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("cardNum",cardList.size());
        intent.putExtra("passwordNum",passwordList.size());
        intent.putExtra("fingerNum",fingerprintList.size());
        intent.putExtra("bandNum",bandList.size());
        setResult(RESULT_OK,intent);
        super.finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, even one from an add activity.
        if (data == null) {
            return;
        }
        switch (resultCode){
            case RESULT_OK:
                // Only a RESULT_OK from an add activity triggers a reload, delayed 1 second with
                // the loading indicator shown meanwhile.
                if (requestCode == addResult) {
                    showLoading();
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearLoading();
                            getData();
                        }
                    },1000);
                }
                break;
        }
    }
    //蓝牙返回信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockMSCommandEvent event) {
        // Events for any other lock are ignored.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        // The event is skipped unless this activity is in front, so the same BLE reply is not
        // handled by screens behind it.
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        switch (event.id) {
            // A status indication of EOK starts the auth step; any other result ends loading and
            // shows a connection-failure tip.
            case LockMSCommandID.CMD_INDICATE_STATUS:
                if (event.result == LockMSCommandID.EOK) {
                    startCommand();
                } else {
                    clearLoading();
                    showBaseTopTip(getResources().getString(R.string.ble_connect_failed));
                }
                break;
            case LockMSCommandID.CMD_REQUEST_AUTH:
                if (event.result == LockMSCommandID.EOK) {
                    // After a successful auth, a waiting delete is sent and pendingDel is cleared,
                    // so it runs only once. With nothing waiting, for example after a connect
                    // started by the permission grant, loading just ends.
                    if (pendingDel && delModel != null) {
                        pendingDel = false;
                        BleHelper.getInstance().writeEncryption(mDeviceModel.getMacAddress(), LockMSCommand.clearUser(delModel.getInfoCode()));
                    } else {
                        clearLoading();
                    }
                }
                break;
            // EOK goes straight to serverClear, and the loading indicator stays up until the
            // delayed reload.
            case LockMSCommandID.CMD_CLEAR_USER://删除用户返回
                if (event.result == LockMSCommandID.EOK) {//直接删除
                    serverClear();
                } else {
                    clearLoading();
                    // Loading is cleared first in this branch. ENOTEXIST still goes on to
                    // serverClear, so the server record is removed when the lock has no such user,
                    // but the reload then runs without a loading indicator.
                    switch (event.result) {
                        case LockMSCommandID.EOK:
                        case LockMSCommandID.ENOTEXIST:
                            serverClear();
                            break;
                        // EDELONLYADMIN leaves the record in place on both the lock and the server
                        // and shows a tip.
                        case LockMSCommandID.EDELONLYADMIN:
                            clearLoading();
                            showBaseTopTip(getResources().getString(R.string.cant_del_only_admin));
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Connect failure, Bluetooth off or disconnect only end the loading indicator. pendingDel is
     * not reset here, so a later successful auth still sends the delete for the stored delModel.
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
                break;
        }
    }

    /**
     * Passes the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == locationPermission) {
            connectDevice();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == locationPermission) {
            // A permanent denial opens the app settings dialog, since the system will no longer
            // ask; otherwise a refusal tip is shown.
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
    /**
     * Shows only the title of each record. It keeps the list it is given without copying it, so a
     * rename changes what a new bind shows. The set*List methods create a new adapter on each
     * refresh instead of notifying this one.
     */
    private class LockOpenAdapter extends RecyclerView.Adapter<LockOpenAdapter.LockOpenViewHolder>{
        private  List<MSDiaryRecordModel> list;
        private Context mContext;
        public LockOpenAdapter(Context context,List<MSDiaryRecordModel> List){
            list = List;
            mContext = context;
        }
        @Override
        public LockOpenViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lock_open, viewGroup, false);
            return new LockOpenViewHolder(view);
        }

        @Override
        public void onBindViewHolder(LockOpenViewHolder lockOpenViewHolder, int position) {
            lockOpenViewHolder.tv_name.setText(list.get(position).getTitle());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The item id is just the position, so ids do not follow a record when the list changes.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
        /**
         * Holds the title view for each row, looked up once when the row is created.
         */
        public class LockOpenViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name;
            View view;
            public LockOpenViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                tv_name = itemView.findViewById(R.id.tv_name);
            }


        }
    }
}
