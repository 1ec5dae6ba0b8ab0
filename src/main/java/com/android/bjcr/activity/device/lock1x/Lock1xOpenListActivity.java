/*
 * Shows the unlock methods stored for a Bluetooth lock in four swipeable lists (card, password,
 * fingerprint, bound device) and sends taps to add, rename or delete screens. Entries in
 * unlock1xInfoList are sorted by info type into four category lists. Each category list backs a
 * LockOpenAdapter sized to show every row. Any action that needs the lock first goes through
 * location permission, Bluetooth being on, and a connection; connectDevice chains these and, once
 * connected, sends authentication with the admin key. Event bus handlers filter by MAC address,
 * start authentication after a connection succeeds and ask for the admin password again when it
 * fails, while child screens returning through changeResult trigger a rebuild of the lists.
 */
package com.android.bjcr.activity.device.lock1x;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1x.Lock1xCommand;
import com.android.bjcr.ble.lock1x.Lock1xCommandID;
import com.android.bjcr.ble.lock1x.Lock1xHelper;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.BleLock1xCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.lock1x.Unlock1xInfoModel;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obtenor.obblelock.LockChannel;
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
import java.util.Objects;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the click listener for the four add rows and the EasyPermissions callbacks, so a
 * granted location permission can resume connectDevice.
 */
public class Lock1xOpenListActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Bundle key for the device JSON; initBundle reads it, and the same key is written into the
     * JSON passed to every child screen.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    @BindView(R.id.srv_lock_card_list)
    SwipeRecyclerView srv_lock_card_list;
    @BindView(R.id.srv_password_list)
    SwipeRecyclerView srv_password_list;
    @BindView(R.id.srv_fingerprint_list)
    SwipeRecyclerView srv_fingerprint_list;
    @BindView(R.id.srv_band_list)
    SwipeRecyclerView srv_band_list;
    @BindView(R.id.rl_lock_card_add)
    RelativeLayout rl_lock_card_add;
    @BindView(R.id.rl_password_add)
    RelativeLayout rl_password_add;
    @BindView(R.id.rl_fingerprint_add)
    RelativeLayout rl_fingerprint_add;
    @BindView(R.id.rl_band_add)
    RelativeLayout rl_band_add;
    /**
     * Parsed from the bundle; its MAC address filters every BLE event and its admin key drives
     * authentication. Almost every action dereferences it.
     */
    private DeviceModel mDeviceModel;
    //门锁类型列表
    private List<Unlock1xInfoModel> unlock1xInfoList;
    //显示分类列表
    private List<Unlock1xInfoModel> cardList; //门锁卡
    private List<Unlock1xInfoModel> passwordList; //密码
    private List<Unlock1xInfoModel> fingerList; //指纹
    private List<Unlock1xInfoModel> bandList; //绑定设备
    /**
     * Entry picked from a swipe menu, held between the swipe and the asynchronous delete callback
     * and overwritten by the next swipe.
     */
    private Unlock1xInfoModel delModel;
    /**
     * Built on first need and then reused, so repeated auth failures show the same dialog again.
     */
    private EditTextDialog editTextDialog;
    /**
     * Request code linking the location permission request to onPermissionsGranted and
     * onPermissionsDenied.
     */
    private final int locationPermission = 10005;
    /**
     * Request code for every child screen; onActivityResult refreshes the lists only for this
     * code.
     */
    private final int changeResult = 10008;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_open_list);
        // Order matters: initView creates the category lists and sets up the RecyclerViews before
        // getData fills them.
        getHandler();
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject json) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            // If the string is missing or malformed, the exception is only logged and mDeviceModel
            // stays null.
            mDeviceModel = new Gson().fromJson(json.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.lock_open_type_set);
        // Swipe menus and click listeners are attached once; they read the category list fields at
        // click time, so they keep working after the lists are refilled.
        setListViewMode();
        srv_lock_card_list.setLayoutManager(new LinearLayoutManager(this));
        srv_password_list.setLayoutManager(new LinearLayoutManager(this));
        srv_fingerprint_list.setLayoutManager(new LinearLayoutManager(this));
        srv_band_list.setLayoutManager(new LinearLayoutManager(this));
        unlock1xInfoList = new ArrayList<>();
        cardList = new ArrayList<>();
        passwordList = new ArrayList<>();
        fingerList = new ArrayList<>();
        bandList = new ArrayList<>();
        bindOnClickLister(this, new View[]{rl_lock_card_add, rl_password_add, rl_fingerprint_add, rl_band_add});
    }

    /**
     * Sorts the source entries into categories and rebuilds the four list views; also run after a
     * child screen returns OK.
     */
    private void getData() {
        handleInfoList();
        setList();
    }

    private void handleInfoList() {
        // Clearing first makes the method repeatable: a second call refills the same list objects
        // instead of appending duplicates. The adapters and click handlers hold these same
        // objects, so their positions stay in step.
        cardList.clear();
        passwordList.clear();
        fingerList.clear();
        bandList.clear();
        for (Unlock1xInfoModel unlock1xInfoModel : unlock1xInfoList) {
            // An entry whose info type matches none of the four keys is left out of every list.
            switch (unlock1xInfoModel.getInfoType()) {
                case Lock1xCommandID.KEY_BAND: //绑定
                    bandList.add(unlock1xInfoModel);
                    break;
                case Lock1xCommandID.KEY_PASSWORD: //密码
                    passwordList.add(unlock1xInfoModel);
                    break;
                case Lock1xCommandID.KEY_FINGER: //指纹
                    fingerList.add(unlock1xInfoModel);
                    break;
                case Lock1xCommandID.KEY_CARD: //门锁卡
                    cardList.add(unlock1xInfoModel);
                    break;
            }
        }
    }

    /**
     * 根据分类设置列表view
     */
    private void setList() {
        setCardList();
        setPasswordList();
        setFingerprintList();
        setBandList();
    }

    /**
     * 设置门锁卡列表
     */
    private void setCardList() {
        // An empty category hides its list entirely rather than leaving an empty area.
        if (cardList.size() == 0) {
            srv_lock_card_list.setVisibility(View.GONE);
        } else {
            srv_lock_card_list.setVisibility(View.VISIBLE);
            // A new adapter is created on every rebuild, bound to the live cardList object.
            srv_lock_card_list.setAdapter(new LockOpenAdapter(this, cardList));
            ViewGroup.LayoutParams lp = srv_lock_card_list.getLayoutParams();
            // The height is fixed to fit every row at 54dp each, the same height as the swipe menu
            // item; with 3 cards on a 3x density screen that is 3 × 162 = 486 px.
            lp.height = UIUtil.dip2px(this, 54) * cardList.size();
            srv_lock_card_list.setLayoutParams(lp);
        }
    }

    /**
     * 设置密码列表
     */
    private void setPasswordList() {
        if (passwordList.size() == 0) {
            srv_password_list.setVisibility(View.GONE);
        } else {
            srv_password_list.setVisibility(View.VISIBLE);
            // Same pattern as the card list: a new adapter over passwordList and a height of 54dp
            // in pixels times its size.
            srv_password_list.setAdapter(new LockOpenAdapter(this, passwordList));
            ViewGroup.LayoutParams lp = srv_password_list.getLayoutParams();
            lp.height = UIUtil.dip2px(this, 54) * passwordList.size();
            srv_password_list.setLayoutParams(lp);
        }
    }

    /**
     * 设置指纹列表
     */
    private void setFingerprintList() {
        if (fingerList.size() == 0) {
            srv_fingerprint_list.setVisibility(View.GONE);
        } else {
            srv_fingerprint_list.setVisibility(View.VISIBLE);
            // Same pattern for fingerprints, sized by fingerList.size().
            srv_fingerprint_list.setAdapter(new LockOpenAdapter(this, fingerList));
            ViewGroup.LayoutParams lp = srv_fingerprint_list.getLayoutParams();
            lp.height = UIUtil.dip2px(this, 54) * fingerList.size();
            srv_fingerprint_list.setLayoutParams(lp);
        }
    }

    /**
     * 设置绑定列表
     */
    private void setBandList() {
        if (bandList.size() == 0) {
            srv_band_list.setVisibility(View.GONE);
        } else {
            srv_band_list.setVisibility(View.VISIBLE);
            // Same pattern for bound devices, sized by bandList.size().
            srv_band_list.setAdapter(new LockOpenAdapter(this, bandList));
            ViewGroup.LayoutParams lp = srv_band_list.getLayoutParams();
            lp.height = UIUtil.dip2px(this, 54) * bandList.size();
            srv_band_list.setLayoutParams(lp);
        }
    }

    /**
     * Opens the rename screen for one entry only when the lock is already connected. Otherwise it
     * starts the connect chain, and the tap must be repeated once connected. It passes the device,
     * the tapped entry and the whole category list as EXIST_LIST.
     */
    private void jumpToLockTypeSet(List<Unlock1xInfoModel> existList, int position) {
        if (Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            JSONObject json = new JSONObject();
            try {
                json.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
                json.put("MODEL", JsonUtil.getJsonStrFromModel(existList.get(position)));
                json.put("EXIST_LIST", JsonUtil.getJsonStrFromModel(existList));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Started with changeResult, so a RESULT_OK return with data triggers getData.
            jumpAct(json.toString(), Lock1xTypeNameSetActivity.class, changeResult);
        } else {
            connectDevice();
        }
    }

    /**
     * Checks the preconditions in a fixed order and stops at the first one not met. Location
     * permission is resumed through onPermissionsGranted, and the admin key is asked for by the
     * dialog, whose confirm calls back here. Then it checks that Bluetooth is on and that the lock
     * is connected. When already connected it authenticates at once; otherwise the connect result
     * arrives as a BleStatusEvent.
     */
    private void connectDevice() {
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        } else {
            // A key is needed before connecting because authentication follows every successful
            // connection.
            if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
                showDeviceEnterPsdDialog();
                return;
            }
            if (BleHelper.getInstance().isEnableBle()) {
                if (Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                    showLoading();
                    startCommand();
                } else {
                    showLoading(getResources().getString(R.string.ble_connect_ing));
                    Lock1xHelper.getInstance().connect(mDeviceModel.getMacAddress());
                }
            } else {
                // Only asks for Bluetooth to be turned on; this method does not retry the connect
                // afterwards.
                BleHelper.getInstance().enableBluetooth();
            }
        }
    }

    /**
     * Prompts for the lock admin password. Cancelling also finishes this screen. Confirming a
     * valid key stores it locally under the device id, sets it on the model and re-enters
     * connectDevice.
     */
    private void showDeviceEnterPsdDialog() {
        if (editTextDialog == null) {
            (editTextDialog = new EditTextDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setHint(String.format(getResources().getString(R.string.enter_number_n), "6"))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }

                        // The range check protects startCommand, which parses the key with
                        // Integer.parseInt: "2147483647" passes, while the 10-digit "4294967295"
                        // is rejected. The length test runs first, so a longer string never
                        // reaches Long.parseLong, where more than 19 digits would overflow and
                        // throw.
                        @Override
                        public void confirm(EditTextDialog dialog, String text) {
                            // Accepts only digits, at most 10 characters and within the int
                            // range, even though the hint asks for 6.
                            if (!StringUtil.isOnlyNum(text) || text.length() > 10
                                    || Long.parseLong(text) > Integer.MAX_VALUE) {
                                showToast(R.string.enter_error);
                                return;
                            }
                            // On a valid key the dialog closes but stays built for later reuse.
                            dialog.dismiss();
                            // The key is stored under the device id as well as set on the
                            // in-memory model used by startCommand.
                            LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), text);
                            mDeviceModel.setAdminKey(text);
                            connectDevice();
                        }
                    }).setInputType(InputType.TYPE_CLASS_NUMBER)
                    .build())
                    .setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    /**
     * Sends the authentication command with the admin key as an int; the result comes back as a
     * BleLock1xCommandEvent with id CMD_AUTH. Runs both when already connected and on
     * CONNECT_SUCCESS.
     */
    private void startCommand() {
        Lock1xCommand.auth(Integer.parseInt(mDeviceModel.getAdminKey()), false);
    }

    /**
     * One SwipeMenuCreator is shared by all four lists and gives every row a single right-side
     * delete item. In each list, a swipe-menu click stores the entry in delModel and deletes it,
     * while a row click opens the rename screen. Both handlers index into that list's own category
     * list, the same object its adapter shows.
     */
    private void setListViewMode() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deletePersonItem = new SwipeMenuItem(Lock1xOpenListActivity.this)
                        .setBackground(R.color.c_ea3535)
                        .setHeight(UIUtil.dip2px(Lock1xOpenListActivity.this, 54))
                        .setWidth(ScreenUtil.dip2px(Lock1xOpenListActivity.this, 54))
                        .setImage(R.mipmap.icon_del_1);
                rightMenu.addMenuItem(deletePersonItem);
            }
        };

        srv_lock_card_list.setSwipeMenuCreator(swipeMenuCreator);
        srv_lock_card_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                delModel = cardList.get(position);
                delOpenLock();
            }
        });
        srv_lock_card_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                jumpToLockTypeSet(cardList, position);
            }
        });

        srv_password_list.setSwipeMenuCreator(swipeMenuCreator);
        srv_password_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                delModel = passwordList.get(position);
                delOpenLock();
            }
        });
        srv_password_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                jumpToLockTypeSet(passwordList, position);
            }
        });

        srv_fingerprint_list.setSwipeMenuCreator(swipeMenuCreator);
        srv_fingerprint_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                delModel = fingerList.get(position);
                delOpenLock();
            }
        });
        srv_fingerprint_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                jumpToLockTypeSet(fingerList, position);
            }
        });

        srv_band_list.setSwipeMenuCreator(swipeMenuCreator);
        srv_band_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                delModel = bandList.get(position);
                delOpenLock();
            }
        });
        srv_band_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                jumpToLockTypeSet(bandList, position);
            }
        });
    }

    /**
     * Deletes delModel's key from the lock by its info code, once permission and Bluetooth are in
     * place. If the lock is not connected it only starts a connection, and the deletion does not
     * resume after connecting, so the user must swipe again. On success the flow goes on to
     * delServer; on failure, loading is cleared and a failure toast is shown.
     */
    private void delOpenLock() {
        if (checkBleEnable()) {
            if (Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                showLoading();
                Lock1xCommand.delKey(delModel.getInfoCode(), new LockChannel.DeleteKeyCb() {
                    @Override
                    public void deleteResult(boolean b) {
                        if (b) {
                            delServer();
                        } else {
                            clearLoading();
                            showToast(R.string.set_failed);
                        }
                    }
                });
            } else {
                showLoading(getResources().getString(R.string.ble_connect_ing));
                Lock1xHelper.getInstance().connect(mDeviceModel.getMacAddress());
            }
        }
    }

    private void delServer() {

    }

    /**
     * Each add row maps to its category's add screen; other view ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_lock_card_add: //门锁卡
                addLockCard();
                break;
            case R.id.rl_password_add: //密码
                addPassword();
                break;
            case R.id.rl_fingerprint_add: //指纹
                addFingerprint();
                break;
            case R.id.rl_band_add: //绑定
                addBand();
                break;
        }
    }

    /**
     * Permission and Bluetooth come first, then the connection. When not connected it hands off to
     * connectDevice and returns, so the add screen opens only on a later tap. The existing cards
     * go along as EXIST_LIST.
     */
    private void addLockCard() {
        if (!checkBleEnable()) {
            return;
        }
        if (!Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            connectDevice();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
            json.put("EXIST_LIST", JsonUtil.getJsonStrFromModel(cardList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns through changeResult like the rename screen, so a successful add refreshes the
        // lists.
        jumpAct(json.toString(), AddLock1xCardActivity.class, changeResult);
    }

    /**
     * Same steps as addLockCard, passing the password entries as EXIST_LIST.
     */
    private void addPassword() {
        if (!checkBleEnable()) {
            return;
        }
        if (!Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            connectDevice();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
            json.put("EXIST_LIST", JsonUtil.getJsonStrFromModel(passwordList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), AddLock1xPasswordActivity.class, changeResult);
    }

    /**
     * Same steps as addLockCard, passing the fingerprint entries as EXIST_LIST.
     */
    private void addFingerprint() {
        if (!checkBleEnable()) {
            return;
        }
        if (!Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            connectDevice();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
            json.put("EXIST_LIST", JsonUtil.getJsonStrFromModel(fingerList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), AddLock1xFingerprintActivity.class, changeResult);
    }

    /**
     * Same steps as addLockCard, passing the bound-device entries as EXIST_LIST.
     */
    private void addBand() {
        if (!checkBleEnable()) {
            return;
        }
        if (!Lock1xHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            connectDevice();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
            json.put("EXIST_LIST", JsonUtil.getJsonStrFromModel(bandList));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), AddLock1xBandActivity.class, changeResult);
    }

    /**
     * Returns true only when location permission is granted and Bluetooth is on. Each false case
     * also triggers the matching request, so callers just return. A later grant lands in
     * onPermissionsGranted, which runs connectDevice rather than the action that asked.
     */
    private boolean checkBleEnable() {
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            return false;
        } else if (BleHelper.getInstance().isEnableBle()) {
            return true;
        } else {
            BleHelper.getInstance().enableBluetooth();
            return false;
        }
    }

    /**
     * Ignores events for other locks and events arriving while another activity is current, such
     * as a child screen opened from here. A failed auth disconnects and asks for the admin
     * password again; success only clears loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLock1xCommandEvent event) {
        if (!Objects.equals(event.devId, mDeviceModel.getMacAddress())) {
            return;
        }
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        if (event.id == Lock1xCommandID.CMD_AUTH) {
            clearLoading();
            if (!event.isAuthSuc) {
                // Disconnecting first means that confirming a new key leads connectDevice to
                // connect again and authenticate on CONNECT_SUCCESS.
                Lock1xHelper.getInstance().disconnect();
                clearLoading();
                showDeviceEnterPsdDialog();
            }
        }
    }

    /**
     * Connection failure, Bluetooth off and disconnect only clear loading; a successful connection
     * sends authentication. Unlike the command handler, this one does not check which activity is
     * current.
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
            case BleStatusEvent.CONNECT_SUCCESS:
                startCommand();
                break;
        }
    }

    /**
     * Refreshes only for changeResult with RESULT_OK and a non-null intent; a cancelled or empty
     * return leaves the lists unchanged. getData rebuilds from unlock1xInfoList, which is not
     * modified here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == changeResult) {
            getData();
        }
    }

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
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).build().show();
            } else {
                showToast(R.string.refuse_permission);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (editTextDialog != null && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * Shows one category list. It keeps the caller's list object rather than a copy, so it
     * reflects whatever that list holds when rows are bound.
     */
    private class LockOpenAdapter extends RecyclerView.Adapter<LockOpenAdapter.LockOpenViewHolder> {
        private LayoutInflater inflater;
        private Context mContext;
        private List<Unlock1xInfoModel> list;

        public LockOpenAdapter(Context context, List<Unlock1xInfoModel> list) {
            this.list = list;
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        public class LockOpenViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_name;
            TextView tv_user;

            public LockOpenViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_user = itemView.findViewById(R.id.tv_user);
            }
        }

        @NonNull
        @Override
        public LockOpenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is inflated into the parent without attaching, as RecyclerView requires.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lock_open, parent, false);
            return new LockOpenViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LockOpenViewHolder holder, int position) {
            Unlock1xInfoModel unlock1xInfoModel = list.get(position);
            // The title is cut to 20 characters and the user nickname to 10 through
            // StringUtil.getEllipsizedStr.
            holder.tv_name.setText(StringUtil.getEllipsizedStr(unlock1xInfoModel.getTitle(), 20));
            holder.tv_user.setText(StringUtil.getEllipsizedStr(unlock1xInfoModel.getUserNick(), 10));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int i) {
            // Ids are plain positions, so they identify rows by place, not by entry.
            return i;
        }
    }
}
