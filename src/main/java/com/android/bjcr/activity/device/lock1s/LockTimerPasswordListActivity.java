/*
 * Shows a lock's timed passwords in two lists and lets the user delete or rename the period ones.
 * getData fills periodList with filtered security entries and onetimeList with one-time passwords,
 * each from its own server request, and redraws each section. Swiping a period row deletes the
 * entry on the lock over BLE first; the lock's reply arrives as a BleLockCommandEvent, and only
 * then does delServer remove it in the cloud. delPosition carries the row between those two steps.
 * Tapping a period row renames it through the cloud alone. The add button opens
 * LockPasswordTypeActivity, and a RESULT_OK reply reloads both lists.
 */
package com.android.bjcr.activity.device.lock1s;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.ActManager;
import com.android.bjcr.R;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.aliiot.AliIotLock1SCommand;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.ble.lock1s.LockCommand;
import com.android.bjcr.ble.lock1s.LockCommandID;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.BleLockCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.lock1s.OpelLockInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.LockHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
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

public class LockTimerPasswordListActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Key for the serialized DeviceModel, both when reading it in initBundle and when passing it
     * on in jumpToCreatePassword.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    @BindView(R.id.tv_period_title)
    TextView tv_period_title;
    @BindView(R.id.srv_period_list)
    SwipeRecyclerView srv_period_list;
    @BindView(R.id.tv_onetime_title)
    TextView tv_onetime_title;
    @BindView(R.id.srv_onetime_list)
    SwipeRecyclerView srv_onetime_list;
    @BindView(R.id.tv_null_tip)
    TextView tv_null_tip;
    @BindView(R.id.btn_add)
    Button btn_add;

    private DeviceModel mDeviceModel;

    /**
     * Request code for the location permission, matched in onPermissionsGranted and
     * onPermissionsDenied.
     */
    private final int locationPermission = 10005;
    /**
     * Request code for the create-password screen; onActivityResult reloads both lists only for
     * this code.
     */
    private final int changeResult = 10008;

    /**
     * Built once in showDeviceEnterPsdDialog and reused, so each verification failure shows the
     * same dialog again; onDestroy dismisses it if it is showing.
     */
    private EditTextDialog editTextDialog;

    private List<OpelLockInfoModel> onetimeList;
    private List<OpelLockInfoModel> periodList;
    /**
     * Index into periodList, stored by delOpenLock when a delete is written to the lock and read
     * by delServer after the lock answers.
     */
    private int delPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_timer_password_list);
        // initView must run before getData, because the getData callbacks write into the lists
        // that initView creates. getData also dereferences mDeviceModel right away.
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject data) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            // If the extra is missing or is not valid JSON, the exception is only printed and
            // mDeviceModel stays null.
            mDeviceModel = new Gson().fromJson(data.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.temporary_password_management);
        periodList = new ArrayList<>();
        onetimeList = new ArrayList<>();
        srv_period_list.setLayoutManager(new LinearLayoutManager(this));
        srv_onetime_list.setLayoutManager(new LinearLayoutManager(this));
        // Swipe menus and click listeners are set before any adapter is attached.
        setListViewMode();
        bindOnClickLister(this, new View[]{btn_add});
    }

    /**
     * The two requests are independent and may finish in either order. Each callback clears and
     * refills only its own list and redraws only its own section.
     */
    private void getData() {
        LockHttp.downLoadSecurity(mDeviceModel.getId(), new CallBack<CallBackModel<List<OpelLockInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<OpelLockInfoModel>> response, String message) {
                periodList.clear();
                List<OpelLockInfoModel> mList = response.getData();
                if (mList != null) {
                    for (OpelLockInfoModel opelLockInfoModel : mList) {
                        // Only entries with infoType 2 and passwordType 1 are kept; all other
                        // entries from this download are dropped.
                        if (opelLockInfoModel.getInfoType() == 2 && opelLockInfoModel.getPasswordType() == 1) {
                            periodList.add(opelLockInfoModel);
                        }
                    }
                }
                setPeriodView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // Only this request reports failures to the user; a failed one-time download just
                // calls super and leaves the one-time section as it was.
                showBaseTopTip(message);
            }
        });

        LockHttp.downLoadOneTimePsdList(mDeviceModel.getId(), new CallBack<CallBackModel<List<OpelLockInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<OpelLockInfoModel>> response, String message) {
                onetimeList.clear();
                List<OpelLockInfoModel> mList = response.getData();
                if (mList != null) {
                    onetimeList.addAll(mList);
                }
                setOnetimeView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });
    }

    /**
     * Returns true only when location permission is granted and Bluetooth is on. Otherwise it
     * starts the permission request or the Bluetooth enable request and returns false, so the
     * caller does nothing this time.
     */
    private boolean checkBleEnable() {
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            return false;
        }
        if (!BleHelper.getInstance().isEnableBle()) {
            BleHelper.getInstance().enableBluetooth();
        } else {
            return true;
        }
        return false;
    }

    private void setListViewMode() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Every row gets the same single red delete item on the right.
                SwipeMenuItem mSwipeMenuItem = new SwipeMenuItem(LockTimerPasswordListActivity.this);
                mSwipeMenuItem.setBackground(R.color.c_ea3535);
                // 72dp matches the row height that setPeriodView uses to size the list.
                mSwipeMenuItem.setHeight(UIUtil.dip2px(LockTimerPasswordListActivity.this, 72));
                mSwipeMenuItem.setWidth(ScreenUtil.dip2px(LockTimerPasswordListActivity.this, 54));
                mSwipeMenuItem.setImage(R.mipmap.icon_del_1);
                rightMenu.addMenuItem(mSwipeMenuItem);
            }
        };
        srv_period_list.setSwipeMenuCreator(swipeMenuCreator);
        srv_period_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The period list's adapter is backed by periodList, so adapterPosition indexes
                // periodList directly.
                delOpenLock(adapterPosition);
            }
        });
        srv_period_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                changeName(position);
            }
        });
        // The one-time list has no swipe menu and no item click listener, so its entries cannot be
        // deleted or renamed here.
        srv_onetime_list.setSwipeItemMenuEnabled(false);
        srv_onetime_list.setItemViewSwipeEnabled(false);
    }

    /**
     * When the lock is already connected, sends the delete command and waits for CMD_DELE_INFO in
     * onEvent. Otherwise it only starts a connection, and CONNECT_SUCCESS then leads to
     * startCommand. The delete is not resent after connecting, so the user has to swipe again.
     */
    private void delOpenLock(int position) {
        if (checkBleEnable()) {
            if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                showLoading();
                delPosition = position;
                OpelLockInfoModel opelLockInfoModel = periodList.get(position);
                // The lock identifies the entry by its type, role type and code, all taken from
                // the stored model.
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.deleInfo(
                        opelLockInfoModel.getInfoType(), opelLockInfoModel.getInfoRoleType(), opelLockInfoModel.getInfoCode()));
            } else {
                showLoading(getResources().getString(R.string.ble_connect_ing));
                BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock_1s");
            }
        }
    }

    /**
     * Runs only after the lock reports result 1 for the delete. It sends the entry with flag 0 to
     * the cloud, and on success removes it at delPosition and redraws. On error the entry stays in
     * the list and the error message is toasted.
     */
    private void delServer() {
        List<OpelLockInfoModel> list = new ArrayList<>();
        OpelLockInfoModel opelLockInfoModel = periodList.get(delPosition);
        // This sets the flag on the object that periodList itself holds, not on a copy.
        opelLockInfoModel.setFlag(0);
        list.add(opelLockInfoModel);
        AliIotLock1SCommand.sendUnlockTypeChangeListData(list, new AliIotCallback() {
            @Override
            public void sendSuccess(String s, Object o) {
                super.sendSuccess(s, o);
                clearLoading();
                periodList.remove(delPosition);
                setPeriodView();
            }

            @Override
            public void sendError(String s, AError aError) {
                super.sendError(s, aError);
                clearLoading();
                showToast(aError.getMsg());
            }
        });
    }

    /**
     * The dialog starts with the current title. Empty text is rejected with a toast and the dialog
     * stays open.
     */
    private void changeName(final int position) {
        new EditTextDialog.Builder(this).setText(periodList.get(position).getTitle())
                .setTitle(getResources().getString(R.string.rename_1))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(final EditTextDialog dialog, final String text) {
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        showLoading();
                        // A Gson round trip gives a separate copy, so setTitle and setFlag do not
                        // touch the listed entry. periodList keeps the old title unless the cloud
                        // call succeeds.
                        OpelLockInfoModel opelLockInfoModel = new Gson().fromJson(
                                new Gson().toJson(periodList.get(position)), OpelLockInfoModel.class);
                        opelLockInfoModel.setTitle(text);
                        // Flag 2 is sent for a rename, where delServer sends 0 for a delete.
                        opelLockInfoModel.setFlag(2);
                        List<OpelLockInfoModel> list = new ArrayList<>();
                        list.add(opelLockInfoModel);
                        AliIotLock1SCommand.sendUnlockTypeChangeListData(list, new AliIotCallback() {
                            @Override
                            public void sendSuccess(String s, Object o) {
                                super.sendSuccess(s, o);
                                clearLoading();
                                dialog.dismiss();
                                // position was captured when the dialog opened and is applied only
                                // after the cloud accepts the change.
                                periodList.get(position).setTitle(text);
                                setPeriodView();
                            }

                            @Override
                            public void sendError(String s, AError aError) {
                                super.sendError(s, aError);
                                clearLoading();
                                showToast(aError.getMsg());
                            }
                        });
                    }
                }).build().show();
    }

    /**
     * An empty list hides the whole section. A non-empty list gets a new adapter and a fixed
     * height of one 72dp row per entry, so the list shows every row without scrolling inside
     * itself.
     */
    private void setPeriodView() {
        int size = periodList.size();
        if (size == 0) {
            tv_period_title.setVisibility(View.GONE);
            srv_period_list.setVisibility(View.GONE);
            // The empty tip is shown only when the other section's title is not visible either.
            // Because the two downloads race, the section drawn last decides the tip.
            tv_null_tip.setVisibility(tv_onetime_title.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            tv_null_tip.setVisibility(View.GONE);
            tv_period_title.setVisibility(View.VISIBLE);
            srv_period_list.setVisibility(View.VISIBLE);
            PasswordAdapter periodAdapter = new PasswordAdapter(this,periodList);
            srv_period_list.setAdapter(periodAdapter);
            ViewGroup.LayoutParams layoutParams = srv_period_list.getLayoutParams();
            // For example, 3 entries on a 2.0-density screen give 144px × 3 = 432px.
            layoutParams.height = UIUtil.dip2px(this, 72) * periodList.size();
            srv_period_list.setLayoutParams(layoutParams);
        }
    }

    private void setOnetimeView() {
        int size = onetimeList.size();
        if (size == 0) {
            tv_onetime_title.setVisibility(View.GONE);
            srv_onetime_list.setVisibility(View.GONE);
            // Same rule as setPeriodView: the tip appears only if the period title is not visible.
            tv_null_tip.setVisibility(tv_period_title.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            tv_null_tip.setVisibility(View.GONE);
            tv_onetime_title.setVisibility(View.VISIBLE);
            srv_onetime_list.setVisibility(View.VISIBLE);
            PasswordAdapter onetimeAdapter = new PasswordAdapter(this,onetimeList);
            srv_onetime_list.setAdapter(onetimeAdapter);
            ViewGroup.LayoutParams layoutParams = srv_onetime_list.getLayoutParams();
            // The height is one 72dp row per entry, as in setPeriodView.
            layoutParams.height = UIUtil.dip2px(this, 72) * onetimeList.size();
            srv_onetime_list.setLayoutParams(layoutParams);
        }
    }

    /**
     * Keeps a reference to the activity's list rather than its own copy; any change to the list
     * shows on the next redraw.
     */
    private class PasswordAdapter extends RecyclerView.Adapter<PasswordAdapter.PasswordViewHolder> {

        private Context mContext;
        private List<OpelLockInfoModel> list;

        public PasswordAdapter(Context mContext, List<OpelLockInfoModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public PasswordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lock_timer_password, parent, false);
            return new PasswordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PasswordViewHolder holder, int position) {
            OpelLockInfoModel opelLockInfoModel = list.get(position);
            holder.tv_name.setText(opelLockInfoModel.getTitle());
            // Shows start and end time joined by "-", each formatted by StringUtil.getDate with
            // the pattern "yyyy.MM.dd HH:mm".
            holder.tv_time.setText(StringUtil.getDate(opelLockInfoModel.getStartTime(),"yyyy.MM.dd HH:mm") + "-" +
                    StringUtil.getDate(opelLockInfoModel.getEndTime(),"yyyy.MM.dd HH:mm"));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the name and time views once, when the holder is created.
         */
        public class PasswordViewHolder extends RecyclerView.ViewHolder {

            View view;
            TextView tv_name;
            TextView tv_time;

            public PasswordViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                tv_name = view.findViewById(R.id.tv_name);
                tv_time = view.findViewById(R.id.tv_time);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // btn_add is the only view bound to this listener in initView.
        switch (view.getId()) {
            case R.id.btn_add:
                jumpToCreatePassword();
                break;
        }
    }

    /**
     * Passes the device as JSON under DEVICE_MODEL. The request code changeResult makes
     * onActivityResult reload the lists. If put fails, an empty JSON object is sent.
     */
    private void jumpToCreatePassword() {
        JSONObject data = new JSONObject();
        try {
            data.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(data.toString(), LockPasswordTypeActivity.class,changeResult);
    }

    /**
     * Checks in this order: location permission, stored admin key, Bluetooth on, existing
     * connection. Each failed check starts its own prompt and stops here. It is reached after the
     * permission is granted and after the admin password is entered.
     */
    private void connectDevice() {
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            return;
        }
        // With no admin key there is nothing to sign in sendBleVerifNet, so the user is asked for
        // it first.
        if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            showDeviceEnterPsdDialog();
        } else {
            if (BleHelper.getInstance().isEnableBle()) {
                if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                    showLoading();
                    startCommand();
                } else {
                    showLoading(getResources().getString(R.string.ble_connect_ing));
                    BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock_1s");
                }
            } else {
                BleHelper.getInstance().enableBluetooth();
            }
        }
    }

    /**
     * Cancelling closes the whole activity. Confirming accepts text that passes
     * StringUtil.isOnlyNum and has at most 10 characters. It saves that text locally and in
     * mDeviceModel, then calls connectDevice again.
     */
    private void showDeviceEnterPsdDialog() {
        if (editTextDialog == null) {
            editTextDialog = new EditTextDialog.Builder(this).setTitle(getResources().getString(R.string.please_enter_lock_admin_psd))
                    .setListener(new EditTextDialog.OnEditTextCLickListener() {
                        @Override
                        public void cancel(EditTextDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void confirm(EditTextDialog dialog, String text) {
                            // The 10-character limit matches the width that sendBleVerifNet pads
                            // the key to.
                            if (StringUtil.isOnlyNum(text) && text.length() <= 10) {
                                dialog.dismiss();
                                LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), text);
                                mDeviceModel.setAdminKey(text);
                                connectDevice();
                            } else {
                                showToast(R.string.enter_error);
                            }
                        }
                    }).setInputType(InputType.TYPE_CLASS_NUMBER).build();
            // Tapping outside cannot close it, so the user must either confirm or leave the
            // screen.
            editTextDialog.setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    /**
     * The lock answers with CMD_GET_DEVICE_INFO, which onEvent turns into either the no-bond tip
     * or sendBleVerifNet.
     */
    private void startCommand() {
        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getDeviceInfo());
    }

    private void sendBleVerifNet() {
        String mKey = mDeviceModel.getAdminKey() == null ? "" : mDeviceModel.getAdminKey();
        // Pad the admin key with '_' up to 10 characters
        int keyLength = mKey.length();
        if (keyLength < 10) {
            for (int i = 0; i < 10 - keyLength; i++) {
                // For example, "1234" becomes "1234______". Keys of 10 or more characters are left
                // unchanged.
                mKey = mKey + "_";
            }
        }
        // The signed text is order number + padded key + MAC + reset count, uppercased, with every
        // colon removed. For example, MAC "aa:bb:cc" becomes "AABBCC". The digest is computed once
        // and reused by both callbacks.
        String signSource = (LockCommandID.lockInfoModel.getOrderNumber() + mKey + mDeviceModel.getMacAddress()
                + LockCommandID.lockInfoModel.getResetNum()).toUpperCase().replace(":", "");
        final byte[] md5 = Md5util.getMd5(signSource);
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> response, String message) {
                // Server time is in milliseconds and is converted to seconds. The local clock is
                // used when the response has no data or the request fails.
                long time = System.currentTimeMillis() / 1000;
                if (response.getData() != null) {
                    time = response.getData() / 1000;
                }
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(
                        2, LockCommandID.MAC_SIGN, md5, time));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                long time = System.currentTimeMillis() / 1000;
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(
                        2, LockCommandID.MAC_SIGN, md5, time));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockCommandEvent event) {
        // Events for other locks are ignored. So are events that arrive while another activity is
        // in front, so only the visible screen acts on a reply.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) {
            return;
        }
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        switch (event.id) {
            case LockCommandID.CMD_GET_DEVICE_INFO: {
                // A recovery status of 1 ends the session with the no-bond tip and sends no
                // verification.
                if (event.lockInfoModel.getRecoveryStatus() == 1) {
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    clearLoading();
                    showBaseTopTip(getResources().getString(R.string.no_bond_tip));
                } else {
                    sendBleVerifNet();
                }
            }
            break;
            case LockCommandID.CMD_VERIF_NET: {
                // A failed verification disconnects and asks for the admin password again. A
                // successful one only clears the loading indicator; no command is queued after it.
                if (event.result == LockCommandID.VERIF_FALSE) {
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    clearLoading();
                    showDeviceEnterPsdDialog();
                } else if (event.result == LockCommandID.VERIF_TRUE) {
                    clearLoading();
                }
            }
            break;
            case LockCommandID.CMD_DELE_INFO: {
                // Result 1 moves on to the cloud delete. Results 2 and 3 show a failure tip. Any
                // other value leaves the loading indicator showing.
                if (event.result == 1) {
                    delServer();
                } else if (event.result == 2 || event.result == 3) {
                    clearLoading();
                    showBaseTopTip(getResources().getString(R.string.set_failed));
                }
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        if (event.mac.equals(mDeviceModel.getMacAddress())) {
            switch (event.type) {
                // A new connection starts the device-info, then verification, sequence.
                case BleStatusEvent.CONNECT_SUCCESS:
                    startCommand();
                    break;
                case BleStatusEvent.CONNECT_FAILED:
                case BleStatusEvent.BLE_OFF:
                case BleStatusEvent.DISCONNECT:
                    clearLoading();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what makes onPermissionsGranted and
        // onPermissionsDenied get called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            // This always runs connectDevice, even when the request came from checkBleEnable
            // during a delete.
            connectDevice();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            // When the user has chosen not to be asked again, only the system settings screen can
            // grant the permission, so that dialog is offered instead of a tip.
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
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so a showing dialog is not left
        // attached to a destroyed activity.
        if (editTextDialog != null && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when data is non-null, the result is RESULT_OK and the request
        // code is changeResult. A RESULT_OK with no Intent does not reload.
        if (data == null) {
            return;
        }
        if(resultCode!= Activity.RESULT_OK) {
            return;
        }
        if(requestCode==changeResult){
            getData();
        }
    }
}
