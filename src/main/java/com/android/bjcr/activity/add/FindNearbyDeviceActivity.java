/*
 * Lists nearby devices that can be added, found by a Bluetooth LE scan and a Wi-Fi UDP broadcast
 * that run side by side, and starts binding the one the user taps. Startup runs initView, then
 * checkBlePermission (location permission, then turning Bluetooth on), then checkWifiPermission
 * (which may prompt for Wi-Fi), then startScan. onResume re-enters at checkWifiPermission. BLE
 * hits arrive in onScanning and UDP hits arrive as ScanDeviceEvent. Both append to the shared
 * mList, de-duplicated by MAC or by code, and setDeviceList refreshes the DeviceAdapter.
 * productModel from the launch bundle filters both sources, and null or "all" accepts the broad
 * set.
 */
package com.android.bjcr.activity.add;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.add.lock1s.BindLock1sActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.event.ScanDeviceEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.SimpleDeviceModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.udp.UdpCommand;
import com.android.bjcr.udp.UdpHelper;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.IconUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.StringUtil;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 寻找设备
 */

public class FindNearbyDeviceActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {//实现权限接口
    /**
     * Request code for the location permission, matched in onPermissionsGranted and
     * onPermissionsDenied.
     */
    private static final int locationPermission = 10000;
    public static final String PRODUCT_MODEL = "PRODUCT_MODEL";

    /**
     * True only for the 5 seconds after this screen asks to turn Bluetooth on; a BLE_ON event
     * inside that window restarts the permission chain.
     */
    private boolean canBleSkip = false;
    private String productModel;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @BindView(R.id.iv_no_device)
    ImageView iv_no_device;

    @BindView(R.id.btn_scan_again)
    Button btn_scan_again;

    @BindView(R.id.btn_manual_add)
    Button btn_manual_add;

    @BindView(R.id.lav_scan)
    LottieAnimationView lav_scan;

    private DeviceAdapter mDeviceAdapter;
    /**
     * Shared by the BLE callback, the UDP event handler and the adapter, which holds this same
     * instance, so clearing it and notifying the adapter empties the list on screen.
     */
    private List<SimpleDeviceModel> mList = new ArrayList<>();

    /**
     * 60000 ms, used both as the BLE scan timeout and as the length of the Wi-Fi broadcast
     * countdown.
     */
    private int scanTime = 1000 * 60;
    private UdpHelper udpHelper;
    private ValueAnimator valueAnimator;
    /**
     * Last integer the countdown animator delivered; frames repeat values, so this makes each step
     * from 10 down to 0 send only one broadcast.
     */
    private int lastValue = -1;

    private TipDialog wifiTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_find_nearby_dev);
        initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            // If the key is absent the exception is only printed and productModel stays null,
            // which later counts the same as "all".
            productModel = jsonObject.getString(PRODUCT_MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.add_device);
        // The manual-add button stays visible when no model is given or the model is "all"; any
        // specific model hides it.
        if (!StringUtil.isEmpty(productModel)) {
            if (!Objects.equals(productModel, "all")) {
                btn_manual_add.setVisibility(View.GONE);
            }
        }

        // Lottie loads the bitmaps referenced by the animation JSON from this assets folder.
        lav_scan.setImageAssetsFolder("images/");
        lav_scan.setAnimation("effect_search.json");

        // One helper per activity: started on its own thread in startWifiScan and stopped in
        // onDestroy.
        udpHelper = new UdpHelper();
        bindOnClickLister(this, btn_scan_again, btn_manual_add);
        checkBlePermission();
    }

    private void startScan() {
        // BLE scan needs Bluetooth on plus fine location, the permission requested in
        // checkBlePermission. If either is missing, only the Wi-Fi scan can run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (BleHelper.getInstance().isEnableBle() && PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                startBleScan();
            }
        } else {
            if (BleHelper.getInstance().isEnableBle() && PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                startBleScan();
            }
        }
        if (ConnectUtil.isWifiConnected(this)) {
            startWifiScan();
        }
    }

    private void startBleScan() {
        BleHelper.getInstance().scan(scanTime, new BleScanCallback() {
            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // mList holds Wi-Fi results too, so "no device" is shown only when neither source
                // found anything.
                btn_scan_again.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
                lav_scan.cancelAnimation();

                if (mList.size() == 0) {
                    tv_tip.setText(R.string.dev_scan_no_dev);
                    lav_scan.setVisibility(View.GONE);
                    iv_no_device.setVisibility(View.VISIBLE);
                    rv_list.setVisibility(View.GONE);
                } else {
                    iv_no_device.setVisibility(View.GONE);
                    lav_scan.setVisibility(View.GONE);
                    tv_tip.setText(R.string.dev_scan_end);
                }
            }

            @Override
            public void onScanStarted(boolean success) {
                btn_scan_again.setVisibility(View.INVISIBLE);
                pb_loading.setVisibility(View.VISIBLE);
                tv_tip.setText(R.string.dev_scan_ing);
                lav_scan.setVisibility(View.VISIBLE);
                iv_no_device.setVisibility(View.GONE);
                lav_scan.playAnimation();
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Unnamed advertisements are dropped because the name is the only thing used to
                // filter and to derive the category.
                if (bleDevice.getName() == null) {
                    return;
                }
                System.out.println("蓝牙名称" + bleDevice.getName());

                // Without a filter only these six advertised names pass, e.g. "H19" is accepted
                // whatever category it maps to; with a filter the category derived from the name
                // must equal productModel exactly.
                if (productModel == null || productModel.equals("all")) {
                    switch (bleDevice.getName() + "") {
                        case "YN5009":
                        case "FA-S1":
                        case "H19S":
                        case "H19C":
                        case "H19D":
                        case "H19":
                            break;
                        default:
                            return;
                    }
                } else {
                    if (!StringUtil.getDevCategoryFromName(bleDevice.getName() + "").equals(productModel)) {
                        return;
                    }
                }

                SimpleDeviceModel model = new SimpleDeviceModel();
                model.setBle(true);
                model.setMac(bleDevice.getMac());
                model.setGatewaySubDev(false);
                model.setProductModel(StringUtil.getDevCategoryFromName(bleDevice.getName() + ""));
                model.setTitle(getResources().getString(StringUtil.getProductNameFromCategory(model.getProductModel())));
                model.setIcon(IconUtil.getDeviceIcon(model.getProductModel()));
                // Duplicates are detected by MAC so repeated advertisements from one device keep a
                // single row; the loop checks every entry before deciding.
                if (mList.size() == 0) {
                    mList.add(model);
                } else {
                    boolean alreadyAdd = false;
                    for (SimpleDeviceModel deviceModel : mList) {
                        if (Objects.equals(deviceModel.getMac(), model.getMac())) {
                            alreadyAdd = true;
                        }
                    }
                    if (!alreadyAdd) {
                        mList.add(model);
                    }
                }

                setDeviceList();
            }
        });
    }

    private void startWifiScan() {
        // The scanning UI is shown before the running check, so a repeat call refreshes the UI
        // without starting a second thread or animator.
        btn_scan_again.setVisibility(View.INVISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_tip.setText(R.string.dev_scan_ing);
        lav_scan.setVisibility(View.VISIBLE);
        iv_no_device.setVisibility(View.GONE);
        lav_scan.playAnimation();

        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                return;
            }
        }
        // Runs the helper on a new background thread each time a countdown starts.
        new Thread(udpHelper).start();

        // Counts 10 to 0 linearly over scanTime, giving 11 distinct values, roughly one every 6
        // seconds; each new value sends one broadcast.
        valueAnimator = ValueAnimator.ofInt(10, 0).setDuration(scanTime);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue = (Integer) valueAnimator.getAnimatedValue();
                if (lastValue != currentValue) {
                    lastValue = currentValue;
                } else {
                    return;
                }
                if (udpHelper == null) return;

                // The send runs on its own thread because Android forbids network I/O on the main
                // thread, where animator callbacks run.
                new Thread() {
                    @Override
                    public void run() {
                        udpHelper.send(UdpCommand.getDeviceCode("all"));

                    }
                }.start();

                // Reaching 0 ends the Wi-Fi scan and switches to the finished or no-device state,
                // as onScanFinished does for BLE.
                if (lastValue == 0) {
                    btn_scan_again.setVisibility(View.VISIBLE);
                    pb_loading.setVisibility(View.GONE);
                    lav_scan.setVisibility(View.GONE);
                    if (mList.size() == 0) {
                        tv_tip.setText(R.string.dev_scan_no_dev);
                        lav_scan.setVisibility(View.GONE);
                        iv_no_device.setVisibility(View.VISIBLE);
                        rv_list.setVisibility(View.GONE);
                    } else {
                        iv_no_device.setVisibility(View.GONE);
                        lav_scan.setVisibility(View.GONE);
                        tv_tip.setText(R.string.dev_scan_end);
                    }
                }
            }
        });
        valueAnimator.start();
    }

    private void setDeviceList() {
        // The adapter is created on the first result; afterwards a full refresh is enough because
        // it reads mList directly.
        if (mDeviceAdapter == null) {
            mDeviceAdapter = new DeviceAdapter(this, mList);
            rv_list.setLayoutManager(new LinearLayoutManager(this));
            rv_list.setAdapter(mDeviceAdapter);
        } else {
            mDeviceAdapter.notifyDataSetChanged();
        }

        // The scan animation stands in for the list while it is empty.
        if (mList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            lav_scan.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            lav_scan.setVisibility(View.GONE);
        }
    }

    private void checkBlePermission() {
        // Without BLE hardware only the tip is shown and the chain stops here; the Wi-Fi check
        // still runs from onResume.
        if (!BleHelper.getInstance().isSupportBle()) {
            showBaseTopTip(getResources().getString(R.string.dev_ble_false));
            return;
        }
        // Missing location permission ends this pass; the permission callbacks re-enter this
        // method or skip to the Wi-Fi check.
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            return;
        }
        if (!BleHelper.getInstance().isEnableBle()) {
            canBleSkip = true;
            // Closes the skip window after 5 seconds unless the activity is already destroyed.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed()) {
                        canBleSkip = false;
                    }
                }
            }, 5000);
            // After the request the chain waits for a BLE_ON event instead of continuing to the
            // Wi-Fi check.
            BleHelper.getInstance().enableBluetooth();
        } else {
            checkWifiPermission();
        }
    }

    private void checkWifiPermission() {
        // Without Wi-Fi the dialog decides: confirming opens the Wi-Fi settings, cancelling scans
        // anyway, which then runs only the BLE scan.
        if (!ConnectUtil.isWifiConnected(this)) {
            showWifiTipDialog();
            return;
        }
        startScan();
    }

    private void showWifiTipDialog() {
        // Built once and reused; the isShowing check prevents a second copy when onResume and the
        // permission chain both arrive here.
        if (wifiTipDialog == null) {
            wifiTipDialog = new TipDialog.Builder(this)//没连接Wifi
                    .setConfirmText(getResources().getString(R.string.skip_set_wifi))
                    .setTitle(getResources().getString(R.string.tip))
                    .setTip(getResources().getString(R.string.set_wifi_tip))
                    .setListener(new TipDialog.OnTipCLickListener() {
                        @Override
                        public void cancel(TipDialog tipdialog) {
                            tipdialog.dismiss();
                            startScan();
                        }

                        @Override
                        public void confirm(TipDialog tipdialog) {
                            tipdialog.dismiss();
                            skipToWifiSet();
                        }
                    })
                    .build();
        }
        if (!wifiTipDialog.isShowing()) {
            // Back press and outside taps are disabled so the user must choose one of the two
            // buttons.
            wifiTipDialog.setCancelable(false);
            wifiTipDialog.setCanceledOnTouchOutside(false);
            wifiTipDialog.show();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_scan_again:
                // Old rows are cleared before the new pass so devices that have gone away do not
                // linger.
                mList.clear();
                if (mDeviceAdapter != null) {
                    mDeviceAdapter.notifyDataSetChanged();
                }

                checkBlePermission();
                break;
            case R.id.btn_manual_add:
                skipToManualAdd();
                break;
        }
    }

    private void skipToManualAdd() {
        // Stops both scans before leaving; end() jumps the animator to its final value, so the
        // listener sees 0 and shows the finished state.
        BleHelper.getInstance().cancelScan();
        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                valueAnimator.end();
            }
        }
        jumpAct(null, ManualAddDeviceActivity.class);
    }

    private void skipToWifiSet() {
        // Returning from Wi-Fi settings triggers onResume, which checks Wi-Fi again and scans if
        // it is now connected.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case locationPermission:
                // Granting re-runs the whole chain so the Bluetooth-on step follows the
                // permission.
                checkBlePermission();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case locationPermission:
                // A permanent denial can only be undone in app settings, hence the settings dialog
                // instead of a toast.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this).build().show();
                } else {
                    showToast(R.string.refuse_permission);
                }
                // The chain continues without location either way, so the Wi-Fi scan can still
                // run.
                checkWifiPermission();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * 去添加
     */
    private void skipToBind(SimpleDeviceModel quickAddModel) {
        // A null model closes the screen instead of binding.
        if (quickAddModel == null) {
            finish();
            return;
        }
        if (quickAddModel.isBle()) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The bind screen receives the whole model serialized under the "MODEL" key.
                jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(quickAddModel));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // BLE devices are routed by product model: the two lock models get their own bind
            // screens, all others the generic one.
            switch (quickAddModel.getProductModel()) {
                case "smartlock":
                    jumpAct(jsonObject.toString(), BindLockMSActivity.class);
                    break;
                case "smartlock_1s":
                    jumpAct(jsonObject.toString(), BindLock1sActivity.class);
                    break;
                default:
                    jumpAct(jsonObject.toString(), BindPreActivity.class);
                    break;
            }
        } else {
            // Devices found over Wi-Fi are bound directly on the server with no extra screen.
            bindServer(quickAddModel);
        }
    }

    /**
     * 直接绑定设备
     */
    private void bindServer(SimpleDeviceModel quickAddModel) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("snCode", quickAddModel.getCode());
        // The MAC is derived from the serial code, not read from the device.
        params.put("macAddress", StringUtil.getMacFromSnCode(quickAddModel.getCode()));
        params.put("linkType", 3);
        // Links the device to the current home from BjcrConstants.
        params.put("linkId", BjcrConstants.getHomeInfoModel().getId());
        params.put("linkTitle", BjcrConstants.getHomeInfoModel().getFamilyTitle());

        String devName = getResources().getString(StringUtil.getProductNameFromCategory(quickAddModel.getProductModel()));
        // Codes longer than 8 characters add their tail to the name, e.g. code "ABCDEFGH1234"
        // gives the product name followed by "1234".
        if (quickAddModel.getCode().length() > 8) {
            devName += quickAddModel.getCode().substring(8);
        }
        params.put("deviceTitle", devName);
        params.put("productModel", quickAddModel.getProductModel());

        DeviceHttp.bindDevice(params, new CallBack<CallBackModel<DeviceModel>>() {
            @Override
            public void onSuccess(CallBackModel<DeviceModel> objectCallBackModel, String message) {
                // The server's device model is passed on to AddInitActivity and this screen
                // closes, so Back does not return to the scan list.
                DeviceModel model = objectCallBackModel.getData();
                clearLoading();

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(model));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(jsonObject.toString(), AddInitActivity.class);
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // The tip shows the failure message, not the code.
                showBaseTopTip(message);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanDeviceEvent event) {
        // Handlers run on the main thread, so touching mList and the views here is allowed.
        if (event.scanDeviceModel == null) {
            return;
        }
        boolean isAdded = false;
        for (SimpleDeviceModel deviceModel : mList) {
            // Wi-Fi results are de-duplicated by code, where BLE results are de-duplicated by MAC.
            if (Objects.equals(deviceModel.getCode(), event.scanDeviceModel.getCode())) {
                isAdded = true;
                break;
            }
        }

        if (isAdded) {
            return;
        }
        if (productModel == null || productModel.equals("all")) {
            // Only the unfiltered branch sets the title from the category; a filtered match keeps
            // the title it arrived with.
            event.scanDeviceModel.setTitle(getResources().getString(StringUtil.getProductNameFromCategory(event.scanDeviceModel.getProductModel())));
            mList.add(event.scanDeviceModel);
            setDeviceList();
        } else {
            if (productModel.equals(event.scanDeviceModel.getProductModel())) {
                mList.add(event.scanDeviceModel);
                setDeviceList();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        if (event.type == BleStatusEvent.BLE_ON) {
            // Acts only inside the 5-second skip window and only while this activity is in front.
            if (canBleSkip && ActManager.getInstance().currentActivity() == this) {
                checkBlePermission();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from Wi-Fi settings or app settings.
        checkWifiPermission();
    }

    @Override
    protected void onDestroy() {
        // Stops the BLE scan, animation, UDP helper and countdown before teardown so no callback
        // touches the views of a destroyed screen.
        BleHelper.getInstance().cancelScan();
        lav_scan.cancelAnimation();
        if (udpHelper != null) {
            udpHelper.Stop();
        }
        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    private void jumpToInit() {
    }


    /**
     * Shares the activity's mList instance, so a change plus a notify call is enough to redraw.
     */
    private class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
        private Context mContext;
        private List<SimpleDeviceModel> list;

        public DeviceAdapter(Context mContext, List<SimpleDeviceModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @NonNull
        @Override
        public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the row's root layout parameters from XML are not
            // applied.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_device, null);
            return new DeviceViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceViewHolder holder, int i) {
            SimpleDeviceModel deviceModel = list.get(i);
            holder.iv_device.setImageResource(IconUtil.getDeviceIcon(deviceModel.getProductModel()));
            holder.tv_name.setText(deviceModel.getTitle());

            // The second line shows the MAC for BLE devices and the serial code for Wi-Fi devices.
            if (deviceModel.isBle()) {
                holder.tv_desc.setText(deviceModel.getMac());
            } else {
                holder.tv_desc.setText(deviceModel.getCode());
            }

            // A device already known by MAC or by serial code is marked added and its arrow is
            // hidden.
            if (BjcrConstants.getDeviceModel(deviceModel.getMac()) != null || BjcrConstants.getDeviceModelFromSn(deviceModel.getCode()) != null) {
                holder.tv_added.setVisibility(View.VISIBLE);
                holder.iv_enter.setVisibility(View.GONE);
            } else {
                holder.tv_added.setVisibility(View.GONE);
                holder.iv_enter.setVisibility(View.VISIBLE);
            }

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click decides from the label's visibility, so it matches what the row
                    // shows: added rows only show a tip.
                    if (holder.tv_added.getVisibility() != View.VISIBLE) {
                        skipToBind(deviceModel);
                    } else {
                        showBaseTopTip(getResources().getString(R.string.dev_added_tip));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the row's child views so binding does not search the view tree each time.
         */
        protected class DeviceViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_device;
            TextView tv_name;
            TextView tv_desc;
            TextView tv_added;
            ImageView iv_enter;

            public DeviceViewHolder(@NonNull View itemView) {
                super(itemView);
                this.view = itemView;

                iv_device = itemView.findViewById(R.id.iv_device);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_desc = itemView.findViewById(R.id.tv_desc);
                tv_added = itemView.findViewById(R.id.tv_added);
                iv_enter = itemView.findViewById(R.id.iv_enter);
            }
        }
    }
}
