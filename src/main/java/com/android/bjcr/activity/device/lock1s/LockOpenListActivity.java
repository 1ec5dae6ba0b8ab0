/*
 * Shows a lock's unlock credentials in four swipe lists (cards, passwords, fingerprints,
 * wristbands), built from a server download, and lets the user open, add or delete entries.
 * Editing, adding and deleting all need a Bluetooth link to the lock. connectDevice runs a chain
 * that checks location permission, then the admin key, then that Bluetooth is on, then connects.
 * After that, the BleStatusEvent and BleLockCommandEvent handlers carry the chain on: device info
 * request, signed net verification, then the result. A swipe-delete stores delModel, sends a BLE
 * delete, and on success reports the change through AliIot and reloads. mDeviceModel,
 * opelLockTypesModel and delModel are shared between these callbacks.
 */
package com.android.bjcr.activity.device.lock1s;

import android.Manifest;
import android.bluetooth.BluetoothProfile;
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
import com.android.bjcr.model.lock1s.OpelLockTypesModel;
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

/**
 * Acts as the click listener for the four add rows and receives the EasyPermissions callbacks,
 * which onRequestPermissionsResult forwards for the location request.
 */
public class LockOpenListActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Key in the launch JSON whose string value initBundle parses with Gson into mDeviceModel.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    /**
     * The lock this screen manages; its MAC filters every incoming BLE event, and its admin key
     * can be replaced at runtime from the password dialog.
     */
    private DeviceModel mDeviceModel;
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
     * Rebuilt from scratch on every download and null until the first successful one, which is why
     * the add methods check it; adapters and click listeners share its List instances, so an
     * adapter position indexes straight into the matching list.
     */
    private OpelLockTypesModel opelLockTypesModel;
    /**
     * Request code for the location permission, matched in onPermissionsGranted and
     * onPermissionsDenied.
     */
    private final int locationPermission = 10005;
    /**
     * Request code for every child screen opened here; onActivityResult reloads the lists when one
     * returns RESULT_OK with a data intent.
     */
    private final int changeResult=10008;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_open_list);
        getHandler();
        // initView must run before getData so the lists exist when the download result arrives;
        // getData reads mDeviceModel.getId(), so the device model must already be set.
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject json) {
        // On a JSON or Gson error the exception is only printed and mDeviceModel keeps its
        // previous value.
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(json.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.lock_open_type_set);
        // Swipe menus and click listeners are installed before any adapter exists; they read
        // opelLockTypesModel only at click time.
        setListViewMode();
        srv_lock_card_list.setLayoutManager(new LinearLayoutManager(this));
        srv_password_list.setLayoutManager(new LinearLayoutManager(this));
        srv_fingerprint_list.setLayoutManager(new LinearLayoutManager(this));
        srv_band_list.setLayoutManager(new LinearLayoutManager(this));
        bindOnClickLister(this, new View[]{rl_lock_card_add, rl_password_add, rl_fingerprint_add, rl_band_add});
    }

    private void getData() {
        // On success a possibly null list goes to handleInfoList; on failure only the base
        // handling runs, so the lists keep whatever they showed before.
        LockHttp.downLoadSecurity(mDeviceModel.getId(), new CallBack<CallBackModel<List<OpelLockInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<OpelLockInfoModel>> data, String message) {
                handleInfoList(data.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });
    }

    /**
     * Sorts server entries into category lists by info type: 2 splits by password type (0 to
     * passwords, 1 to period items), 1 to fingerprints, 9 to wristbands, 3 to cards, anything else
     * dropped. For example, an entry with info type 2 and password type 1 lands in period items,
     * and info type 5 is discarded. A null list yields an empty model, so all four views are
     * hidden.
     */
    private void handleInfoList(List<OpelLockInfoModel> infoList) {
        opelLockTypesModel = new OpelLockTypesModel();
        if (infoList != null) {
            for (OpelLockInfoModel model : infoList) {
                switch (model.getInfoType()) {
                    case 2:
                        // Password types other than 0 and 1 fall through and are not kept.
                        switch (model.getPasswordType()) {
                            case 0:
                                opelLockTypesModel.getPasswordItems().add(model);
                                break;
                            case 1:
                                opelLockTypesModel.getPeriodItems().add(model);
                                break;
                        }
                        break;
                    case 1:
                        opelLockTypesModel.getFingerprintItems().add(model);
                        break;
                    case 9:
                        opelLockTypesModel.getWristbandItems().add(model);
                        break;
                    case 3:
                        opelLockTypesModel.getCardItems().add(model);
                        break;
                    default:
                        break;
                }
            }
        }
        // Runs even for a null list, so stale rows from a previous load are hidden.
        setList();
    }

    private void setList() {
        setCardList();
        setPasswordList();
        setFingerprintList();
        setBandList();
    }

    private void setCardList() {
        // Shown only when there are cards. The height is fixed to row count times 54dp so every
        // row shows without inner scrolling; for example, 3 cards on a density-2 screen give 3 ×
        // 108 = 324 px. The 54dp also matches the swipe item height set in setListViewMode.
        if (opelLockTypesModel != null && opelLockTypesModel.getCardItems() != null && opelLockTypesModel.getCardItems().size() != 0) {
            srv_lock_card_list.setVisibility(View.VISIBLE);
            srv_lock_card_list.setAdapter(new LockOpenAdapter(this, opelLockTypesModel.getCardItems()));
            ViewGroup.LayoutParams params = srv_lock_card_list.getLayoutParams();
            params.height = opelLockTypesModel.getCardItems().size() * UIUtil.dip2px(this, 54);
            srv_lock_card_list.setLayoutParams(params);
        } else {
            srv_lock_card_list.setVisibility(View.GONE);
        }
    }

    private void setPasswordList() {
        // Same visibility and height rule as setCardList, applied to password items.
        if (opelLockTypesModel != null && opelLockTypesModel.getPasswordItems() != null && opelLockTypesModel.getPasswordItems().size() != 0) {
            srv_password_list.setVisibility(View.VISIBLE);
            srv_password_list.setAdapter(new LockOpenAdapter(this, opelLockTypesModel.getPasswordItems()));
            ViewGroup.LayoutParams params = srv_password_list.getLayoutParams();
            params.height = opelLockTypesModel.getPasswordItems().size() * UIUtil.dip2px(this, 54);
            srv_password_list.setLayoutParams(params);
        } else {
            srv_password_list.setVisibility(View.GONE);
        }
    }

    private void setFingerprintList() {
        // Same visibility and height rule as setCardList, applied to fingerprint items.
        if (opelLockTypesModel != null && opelLockTypesModel.getFingerprintItems() != null && opelLockTypesModel.getFingerprintItems().size() != 0) {
            srv_fingerprint_list.setVisibility(View.VISIBLE);
            srv_fingerprint_list.setAdapter(new LockOpenAdapter(this, opelLockTypesModel.getFingerprintItems()));
            ViewGroup.LayoutParams params = srv_fingerprint_list.getLayoutParams();
            params.height = opelLockTypesModel.getFingerprintItems().size() * UIUtil.dip2px(this, 54);
            srv_fingerprint_list.setLayoutParams(params);
        } else {
            srv_fingerprint_list.setVisibility(View.GONE);
        }
    }

    private void setBandList() {
        // Same visibility and height rule as setCardList, applied to wristband items.
        if (opelLockTypesModel != null && opelLockTypesModel.getWristbandItems() != null && opelLockTypesModel.getWristbandItems().size() != 0) {
            srv_band_list.setVisibility(View.VISIBLE);
            srv_band_list.setAdapter(new LockOpenAdapter(this, opelLockTypesModel.getWristbandItems()));
            ViewGroup.LayoutParams params = srv_band_list.getLayoutParams();
            params.height = opelLockTypesModel.getWristbandItems().size() * UIUtil.dip2px(this, 54);
            srv_band_list.setLayoutParams(params);
        } else {
            srv_band_list.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the same list reference as opelLockTypesModel, so a position here is the index used by
     * the swipe and click listeners.
     */
    private class LockOpenAdapter extends RecyclerView.Adapter<LockOpenAdapter.LockOpenViewHolder> {
        private List<OpelLockInfoModel> list;
        private LayoutInflater inflater;
        private Context mContext;

        public LockOpenAdapter(Context context, List<OpelLockInfoModel> data) {
            this.list = data;
            this.mContext = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public LockOpenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lock_open, parent, false);
            return new LockOpenViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final LockOpenViewHolder holder, final int position) {
            OpelLockInfoModel model = list.get(position);
            // Title and user nickname are shortened with StringUtil.getEllipsizedStr, with limits
            // of 20 and 10 respectively.
            holder.tv_name.setText(StringUtil.getEllipsizedStr(model.getTitle(), 20));
            holder.tv_user.setText(StringUtil.getEllipsizedStr(model.getUserNick(), 10));
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class LockOpenViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_name;
            TextView tv_user;

            public LockOpenViewHolder(View view) {
                super(view);
                this.view = view;
                tv_name = view.findViewById(R.id.tv_name);
                tv_user = view.findViewById(R.id.tv_user);
            }
        }
    }

    /**
     * Opens the name/type edit screen only when the lock is already connected, passing the device,
     * the tapped entry and its whole category list as JSON strings. Otherwise it only starts
     * connectDevice and does not replay the tap, so the user taps again once connected.
     */
    private void jumpToLockTypeSet(List<OpelLockInfoModel> models, int position) {
        if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            JSONObject json = new JSONObject();
            try {
                json.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
                json.put("MODEL", JsonUtil.getJsonStrFromModel(models.get(position)));
                json.put("EXIST_LIST", JsonUtil.getJsonStrFromModel(models));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(json.toString(), LockTypeNameSetActivity.class,changeResult);
        } else {
            connectDevice();
        }
    }

    /**
     * Each branch stops the flow and relies on a later callback to continue. A permission grant
     * calls connectDevice again, dialog confirm calls it again, and the STATE_CONNECTED event
     * calls startCommand. Nothing in this class re-runs it after enableBluetooth.
     */
    private void connectDevice() {
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        } else if (StringUtil.isEmpty(mDeviceModel.getAdminKey())) {
            showDeviceEnterPsdDialog();
        } else if (BleHelper.getInstance().isEnableBle()) {
            // Already linked: skip connecting and go straight to the device-info request.
            if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                showLoading();
                startCommand();
            } else {
                showLoading(getResources().getString(R.string.ble_connect_ing));
                // The connection outcome arrives later as a BleStatusEvent.
                BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock_1s");
            }
        } else {
            BleHelper.getInstance().enableBluetooth();
        }
    }

    /**
     * Built once on first need and reused for every later prompt; onDestroy dismisses it if still
     * showing.
     */
    private EditTextDialog editTextDialog;

    private void showDeviceEnterPsdDialog() {
        if (editTextDialog == null) {
            EditTextDialog.Builder builder = new EditTextDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.please_enter_lock_admin_psd));
            builder.setListener(new EditTextDialog.OnEditTextCLickListener() {
                @Override
                public void cancel(EditTextDialog dialog) {
                    // Cancelling leaves the screen, since the chain cannot go on without an admin
                    // key.
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void confirm(EditTextDialog dialog, String psd) {
                    // Accepts digits only, up to 10 characters, which matches the 10-character
                    // padding in sendBleVerifNet; for example "123456" passes, while "12ab" or an
                    // 11-digit entry shows an error and keeps the dialog open.
                    if (!StringUtil.isOnlyNum(psd) || psd.length() > 10) {
                        showToast(R.string.enter_error);
                    } else {
                        dialog.dismiss();
                        // The key is stored locally per device id and on the model, so the retry
                        // of connectDevice passes the admin-key check.
                        LocalStorageUtil.putJlAdminPassword(mDeviceModel.getId(), psd);
                        mDeviceModel.setAdminKey(psd);
                        connectDevice();
                    }
                }
            });
            editTextDialog = builder.setInputType(InputType.TYPE_CLASS_NUMBER).build();
            editTextDialog.setCanceledOnTouchOutside(false);
        }
        editTextDialog.show();
    }

    /**
     * First step of verification; the lock's reply is handled in the CMD_GET_DEVICE_INFO case of
     * onEvent.
     */
    private void startCommand() {
        BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.getDeviceInfo());
    }

    /**
     * Called only from the device-info reply handler, so it reads LockCommandID.lockInfoModel
     * after that reply has been received. For example, key "1234" becomes "1234______".
     */
    private void sendBleVerifNet() {
        String psd = mDeviceModel.getAdminKey() == null ? "" : mDeviceModel.getAdminKey();
        // pad the admin key to 10 characters with '_'
        int length = psd.length();
        if (length < 10) {
            for (int i = 0; i < 10 - length; i++) {
                psd += "_";
            }
        }
        String mac =mDeviceModel.getMacAddress();
        // The signature input is order number + padded key + MAC + reset number, upper-cased and
        // with colons removed before MD5; a MAC such as "aa:bb:cc:dd:ee:ff" therefore contributes
        // "AABBCCDDEEFF".
        byte[] sign = Md5util.getMd5((LockCommandID.lockInfoModel.getOrderNumber() + psd + mac + LockCommandID.lockInfoModel.getResetNum()).toUpperCase().replace(":", ""));
        // Seconds come from server time in milliseconds divided by 1000 (5000 ms gives 5). A null
        // value or a failed request falls back to the phone clock, so the verify command is
        // written either way.
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> data, String message) {
                long seconds = System.currentTimeMillis() / 1000;
                if (data.getData() != null) {
                    seconds = data.getData() / 1000;
                }
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, sign, seconds));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                long seconds = System.currentTimeMillis() / 1000;
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.verifNet(2, LockCommandID.MAC_SIGN, sign, seconds));
            }
        });
    }

    private void setListViewMode() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // One red delete item on the right of each row, 54dp high to match the row height
                // used for the list heights.
                SwipeMenuItem item = new SwipeMenuItem(LockOpenListActivity.this);
                item.setBackground(R.color.c_ea3535);
                item.setHeight(UIUtil.dip2px(LockOpenListActivity.this, 54));
                item.setWidth(ScreenUtil.dip2px(LockOpenListActivity.this, 54.0F));
                item.setImage(R.mipmap.icon_del_1);
                rightMenu.addMenuItem(item);
            }
        };
        srv_lock_card_list.setSwipeMenuCreator(swipeMenuCreator);
        srv_lock_card_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The entry is kept in a field because the lock's reply comes later through
                // CMD_DELE_INFO; a second swipe before that reply replaces it.
                delModel = opelLockTypesModel.getCardItems().get(adapterPosition);
                delOpenLock();
            }
        });
        srv_lock_card_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                jumpToLockTypeSet(opelLockTypesModel.getCardItems(), adapterPosition);
            }
        });

        srv_password_list.setSwipeMenuCreator(swipeMenuCreator);
        srv_password_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                delModel = opelLockTypesModel.getPasswordItems().get(adapterPosition);
                delOpenLock();
            }
        });
        srv_password_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                jumpToLockTypeSet(opelLockTypesModel.getPasswordItems(), adapterPosition);
            }
        });

        srv_fingerprint_list.setSwipeMenuCreator(swipeMenuCreator);
        srv_fingerprint_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                delModel = opelLockTypesModel.getFingerprintItems().get(adapterPosition);
                delOpenLock();
            }
        });
        srv_fingerprint_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                jumpToLockTypeSet(opelLockTypesModel.getFingerprintItems(), adapterPosition);
            }
        });

        srv_band_list.setSwipeMenuCreator(swipeMenuCreator);
        srv_band_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                delModel = opelLockTypesModel.getWristbandItems().get(adapterPosition);
                delOpenLock();
            }
        });
        srv_band_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int adapterPosition) {
                jumpToLockTypeSet(opelLockTypesModel.getWristbandItems(), adapterPosition);
            }
        });
    }

    /**
     * Entry awaiting deletion, read by delOpenLock and delServer.
     */
    private OpelLockInfoModel delModel;

    /**
     * If permission or Bluetooth is missing it prompts and returns. If the lock is not linked it
     * only connects; STATE_CONNECTED then runs startCommand, not the delete, so the user swipes
     * again.
     */
    private void delOpenLock() {
        if (checkBleEnable()) {
            if (BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
                showLoading();
                // The delete command carries the entry's info type, role type and code; its result
                // is handled in the CMD_DELE_INFO case of onEvent.
                BleHelper.getInstance().write(mDeviceModel.getMacAddress(), LockCommand.deleInfo(delModel.getInfoType(), delModel.getInfoRoleType(), delModel.getInfoCode()));
            } else {
                showLoading(getResources().getString(R.string.ble_connect_ing));
                BleHelper.getInstance().connect(mDeviceModel.getMacAddress(), "smartlock_1s");
            }
        }
    }

    /**
     * Runs only after the lock confirms the delete. It marks the entry with flag 0 and sends it as
     * a one-item list through AliIot. Both outcomes wait 2000 ms on the handler before clearing
     * the loading view; success then reloads from the server, and failure shows the SDK error
     * message.
     */
    private void delServer() {
        delModel.setFlag(0);
        List<OpelLockInfoModel> list = new ArrayList<>();
        list.add(delModel);
        AliIotLock1SCommand.sendUnlockTypeChangeListData(list, new AliIotCallback() {
            @Override
            public void sendSuccess(String id, Object data) {
                super.sendSuccess(id, data);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearLoading();
                        getData();
                    }
                }, 2000);
            }

            @Override
            public void sendError(String id, AError error) {
                super.sendError(id, error);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearLoading();
                        showBaseTopTip(error.getMsg());
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each add row opens its own add screen through the matching add method.
        switch (v.getId()) {
            case R.id.rl_lock_card_add:
                addLockCard();
                break;
            case R.id.rl_password_add:
                addPassword();
                break;
            case R.id.rl_fingerprint_add:
                addFingerprint();
                break;
            case R.id.rl_band_add:
                addBand();
                break;
        }
    }

    private void addLockCard() {
        // Stops after prompting when permission or Bluetooth is missing; if not linked it only
        // starts connectDevice, and the add screen opens on a later tap.
        if(!checkBleEnable())return;
        if (!BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            connectDevice();
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
                // EXIST_LIST is omitted when no download has completed yet.
                if(opelLockTypesModel!=null) {
                    json.put("EXIST_LIST", JsonUtil.getJsonStrFromModel(opelLockTypesModel.getCardItems()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(json.toString(), AddLockCardActivity.class, changeResult);
        }
    }

    private void addPassword() {
        // Same gating and payload as addLockCard, with the password list.
        if(!checkBleEnable())return;
        if (!BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            connectDevice();
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
                if(opelLockTypesModel!=null) {
                    json.put("EXIST_LIST", JsonUtil.getJsonStrFromModel(opelLockTypesModel.getPasswordItems()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(json.toString(), AddLockPasswordActivity.class, changeResult);
        }
    }

    private void addFingerprint() {
        // Same gating and payload as addLockCard, with the fingerprint list.
        if(!checkBleEnable())return;
        if (!BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            connectDevice();
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
                if(opelLockTypesModel!=null) {
                    json.put("EXIST_LIST", JsonUtil.getJsonStrFromModel(opelLockTypesModel.getFingerprintItems()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(json.toString(), AddLockFingerprintActivity.class, changeResult);
        }
    }

    private void addBand() {
        // Same gating and payload as addLockCard, with the wristband list.
        if(!checkBleEnable())return;
        if (!BleHelper.getInstance().isConnected(mDeviceModel.getMacAddress())) {
            connectDevice();
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
                if(opelLockTypesModel!=null) {
                    json.put("EXIST_LIST", JsonUtil.getJsonStrFromModel(opelLockTypesModel.getWristbandItems()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(json.toString(), AddLockBandActivity.class, changeResult);
        }
    }
    /**
     * Returns false after starting a permission request or a Bluetooth enable prompt; unlike
     * connectDevice it does not check the admin key.
     */
    private boolean checkBleEnable(){
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            return false;
        } else if (!BleHelper.getInstance().isEnableBle()) {
            BleHelper.getInstance().enableBluetooth();
            return false;
        }
        return true;
    }
    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleLockCommandEvent event) {
        // Ignores events for other locks, and events that arrive while ActManager reports another
        // activity as current, such as an open child screen.
        if (!event.mac.equals(mDeviceModel.getMacAddress())) return;
        if (ActManager.getInstance().currentActivity() != this) return;
        switch (event.id) {
            case LockCommandID.CMD_GET_DEVICE_INFO:
                // A recovery status of 1 drops the link and shows a tip instead of verifying.
                if(event.lockInfoModel.getRecoveryStatus()==1){
                    BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                    clearLoading();
                    showBaseTopTip(getResources().getString(R.string.no_bond_tip));
                }else {
                    sendBleVerifNet();
                }
                break;
            case LockCommandID.CMD_VERIF_NET:
                switch (event.result) {
                    // A rejected signature drops the link and prompts for the admin key again;
                    // confirming restarts the connect chain with the new key.
                    case LockCommandID.VERIF_FALSE:
                        BleHelper.getInstance().disconnect(mDeviceModel.getMacAddress());
                        clearLoading();
                        showDeviceEnterPsdDialog();
                        break;
                    // Success only clears loading; the action that started the connection is not
                    // resumed.
                    case LockCommandID.VERIF_TRUE:
                        clearLoading();
                        break;
                }
                break;
            case LockCommandID.CMD_DELE_INFO:
                switch (event.result) {
                    // 1 continues to the server update; 2 or 3 shows a failure tip; any other
                    // value leaves the loading view up.
                    case 1:
                        delServer();
                        break;
                    case 2:
                    case 3:
                        clearLoading();
                        showBaseTopTip(getResources().getString(R.string.set_failed));
                        break;
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        if (!event.mac.equals(mDeviceModel.getMacAddress())) return;
        switch (event.type) {
            // A new link starts the verification chain via startCommand.
            case BluetoothProfile.STATE_CONNECTED:
                startCommand();
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
            case BleStatusEvent.BLE_OFF:
            case BleStatusEvent.CONNECT_FAILED:
                // Any loss or failure clears the loading view, which ends a pending connect
                // attempt in the UI.
                clearLoading();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when a child screen returns RESULT_OK with a non-null intent.
        if(data==null)return;
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case changeResult:
                getData();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case locationPermission:
                // A grant always resumes connectDevice, even when the request came from
                // checkBleEnable during an add or delete, so that original action is not
                // performed.
                connectDevice();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case locationPermission:
                // Permanently denied permissions can only be granted from system settings, so the
                // settings dialog is shown; otherwise a short tip is shown.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this).build().show();
                } else {
                    showBaseTopTip(getResources().getString(R.string.refuse_permission));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing before the window goes away.
        if (editTextDialog != null && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every exit, including cancelling the admin-key dialog, returns RESULT_OK with the
        // current model under "opelLockTypesModel", which is null if no download completed.
        Intent intent=new Intent();
        intent.putExtra("opelLockTypesModel",opelLockTypesModel);
        setResult(RESULT_OK,intent);
        super.finish();
    }
}
