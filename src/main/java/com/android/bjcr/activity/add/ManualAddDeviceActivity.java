/*
 * Shows a searchable grid of addable device kinds and sends a tap into one of three add flows:
 * gateway sub-device, Bluetooth (BLE) device or Wi-Fi device. The bundle value under TYPE picks
 * the catalogue. "all" gives five standalone products plus seven gateway sub-devices, and "sub_1c"
 * gives only the seven sub-devices. showList is the filtered view of allList and is rebuilt on
 * every search edit. A tap stores the item's product model in productModel, and every flow reads
 * it when it builds the JSON bundle for the next screen. Permission results, the Bluetooth-on
 * event and the return from app settings all call addBleDevice again, which re-runs its checks
 * from the top.
 */
package com.android.bjcr.activity.add;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.SimpleDeviceModel;
import com.android.bjcr.model.gateway.SubDevModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.ToastUtil;
import com.android.bjcr.view.NoScrollGridView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ManualAddDeviceActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Bundle keys read by initBundle. DEVICE_MODEL is also the key used to pass the gateway model
     * on to BindGatewaySubActivity.
     */
    public static final String TYPE = "TYPE";
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ngv_list)
    NoScrollGridView ngv_list;
    @BindView(R.id.tv_no_dev)
    TextView tv_no_dev;
    /**
     * type picks which catalogue initData builds. productModel holds the product model of the last
     * tapped item, so flows that resume later, after a permission grant or a Bluetooth-on event,
     * still know what to add.
     */
    private String type = "all", productModel;

    /**
     * allList is the full catalogue and does not change after initData. showList is the subset on
     * screen; the adapter holds a reference to this same list.
     */
    private List<SimpleDeviceModel> allList, showList;

    /**
     * Gateway parsed from the DEVICE_MODEL bundle value. When it is set, sub-device additions are
     * limit-checked against this gateway's id and bound to it directly. It stays null when no type
     * was given or parsing failed.
     */
    private DeviceModel mDeviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_manual_add_device);
        initView();
    }

    /**
     * Request code that onActivityResult compares for a scan result.
     */
    private final int scanResult = 10000;

    @Override
    protected void initBundle(JSONObject json) {
        try {
            // getString throws JSONException when TYPE is absent. The catch then leaves type at
            // "all" and mDeviceModel null.
            type = json.getString(TYPE);
            // An empty type falls back to the full catalogue and skips the gateway model. A
            // non-empty type with no DEVICE_MODEL entry throws in the next step, keeping the given
            // type but leaving mDeviceModel null.
            if (StringUtil.isEmpty(type)) {
                type = "all";
                return;
            }
            // The TypeToken gives Gson the target class for deserializing the gateway JSON string.
            Type deviceModelType = new TypeToken<DeviceModel>() {
            }.getType();
            mDeviceModel = new Gson().fromJson(json.getString(DEVICE_MODEL), deviceModelType);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.device_type);
        initData();
        setList();
        initSearch();
    }

    private void initData() {
        allList = new ArrayList<>();
        showList = new ArrayList<>();
        // Five standalone products: three BLE ones (wristband and two smart locks) and two Wi-Fi
        // ones (gateway and water purifier).
        if (Objects.equals(type, "all")) {
            SimpleDeviceModel model = new SimpleDeviceModel();
            model.setBle(true);
            model.setGatewaySubDev(false);
            model.setIcon(R.mipmap.dev_integrate_band);
            model.setProductModel("wristband");
            model.setTitle(this.getResources().getString(R.string.cxb_wrist_watch));
            allList.add(model);

            model = new SimpleDeviceModel();
            model.setBle(true);
            model.setGatewaySubDev(false);
            model.setIcon(R.mipmap.dev_lock_ms);
            model.setProductModel("smartlock");
            model.setTitle(this.getResources().getString(R.string.cyj_smart_lock_1c));
            allList.add(model);

            model = new SimpleDeviceModel();
            model.setBle(true);
            model.setGatewaySubDev(false);
            model.setIcon(R.mipmap.dev_lock);
            model.setProductModel("smartlock_1s");
            model.setTitle(this.getResources().getString(R.string.cyj_smart_lock_1s));
            allList.add(model);

            model = new SimpleDeviceModel();
            model.setBle(false);
            model.setGatewaySubDev(false);
            model.setIcon(R.mipmap.dev_gateway);
            model.setProductModel("gateway_1c");
            model.setTitle(this.getResources().getString(R.string.smart_gateway));
            allList.add(model);

            model = new SimpleDeviceModel();
            model.setBle(false);
            model.setGatewaySubDev(false);
            model.setIcon(R.mipmap.dev_water_purifier);
            model.setProductModel("waterPurifier_1s");
            model.setTitle(this.getResources().getString(R.string.water_purifier));
            allList.add(model);
        }


        // Seven gateway sub-devices, added for both "all" and "sub_1c". Any other type value
        // leaves allList empty, so setList shows the no-device text.
        if (Objects.equals(type, "all") || Objects.equals(type, "sub_1c")) {
            SimpleDeviceModel model = new SimpleDeviceModel();
            model.setBle(false);
            model.setGatewaySubDev(true);
            model.setIcon(R.mipmap.dev_scene_switch);
            model.setProductModel("onoff_switch_n1");
            model.setTitle(this.getResources().getString(R.string.scene_switch));
            allList.add(model);

            model = new SimpleDeviceModel();
            model.setBle(false);
            model.setGatewaySubDev(true);
            model.setIcon(R.mipmap.dev_sensor_water_immersion);
            model.setProductModel("waterleak_n1");
            model.setTitle(this.getResources().getString(R.string.sensor_water_immersion));
            allList.add(model);

            model = new SimpleDeviceModel();
            model.setBle(false);
            model.setGatewaySubDev(true);
            model.setIcon(R.mipmap.dev_sensor_temp_humi);
            model.setProductModel("temp_rh_n1");
            model.setTitle(this.getResources().getString(R.string.sensor_temperature_humidity));
            allList.add(model);

            model = new SimpleDeviceModel();
            model.setBle(false);
            model.setGatewaySubDev(true);
            model.setIcon(R.mipmap.dev_sensor_magnetism);
            model.setProductModel("door_n1");
            model.setTitle(this.getResources().getString(R.string.sensor_doors_defense));
            allList.add(model);

            model = new SimpleDeviceModel();
            model.setBle(false);
            model.setGatewaySubDev(true);
            model.setIcon(R.mipmap.dev_sensor_gas);
            model.setProductModel("gas_n1");
            model.setTitle(this.getResources().getString(R.string.sensor_gas));
            allList.add(model);

            model = new SimpleDeviceModel();
            model.setBle(false);
            model.setGatewaySubDev(true);
            model.setIcon(R.mipmap.dev_sensor_infrared);
            model.setProductModel("person_ir_n1");
            model.setTitle(this.getResources().getString(R.string.sensor_body_infrared));
            allList.add(model);

            model = new SimpleDeviceModel();
            model.setBle(false);
            model.setGatewaySubDev(true);
            model.setIcon(R.mipmap.dev_sensor_smoke);
            model.setProductModel("smoke_n1");
            model.setTitle(this.getResources().getString(R.string.sensor_smoke));
            allList.add(model);
        }
        // showList starts as a copy of allList, so the whole catalogue is visible before any
        // search.
        showList.addAll(allList);
    }

    private void initSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; both hold the same text after the edit.
                String searchKey = et_search.getText().toString();
                showList.clear();
                // An empty key restores the full catalogue. Otherwise items are kept by a
                // case-sensitive substring match on the displayed title. For example, the key
                // "Lock" keeps only titles containing "Lock" exactly, not "lock".
                if (StringUtil.isEmpty(searchKey)) {
                    showList.addAll(allList);
                } else {
                    for (SimpleDeviceModel model : allList) {
                        if (model.getTitle().contains(searchKey)) {
                            showList.add(model);
                        }
                    }
                }
                // Each edit installs a fresh adapter over the refilled showList.
                setList();
            }
        });
    }

    /**
     * Toggles the empty-list text, then sets a new adapter on each call instead of notifying the
     * old one.
     */
    private void setList() {
        tv_no_dev.setVisibility(showList.size() == 0 ? View.VISIBLE : View.GONE);
        DeviceAdapter adapter = new DeviceAdapter(this, showList);
        ngv_list.setAdapter(adapter);
    }

    /**
     * Grid adapter over the list it was given. Each item view is reused through a view holder kept
     * in the view tag.
     */
    private class DeviceAdapter extends BaseAdapter {
        private Context mContext;

        public DeviceAdapter(Context context, List<SimpleDeviceModel> list) {
            mContext = context;
            this.list = list;
        }

        private List<SimpleDeviceModel> list;

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the position, since items carry no stable id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AddDeviceViewHolder holder;
            // A recycled view already carries its holder in the tag, so only new views are
            // inflated and looked up.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_dev, null);
                holder = new AddDeviceViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AddDeviceViewHolder) convertView.getTag();
            }
            holder.iv_icon.setImageResource(list.get(position).getIcon());
            holder.tv_name.setText(list.get(position).getTitle());
            // The listener is re-set on every bind because a recycled view may have belonged to
            // another position. The sub-device flag is tested before the BLE flag, so it takes
            // priority if both are set.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored in a field because later steps, such as the permission callback or a
                    // Bluetooth-on event, run after this click has returned.
                    productModel = list.get(position).getProductModel();
                    if (list.get(position).isGatewaySubDev()) {
                        checkGateway();
                    } else if (list.get(position).isBle()) {
                        addBleDevice();
                    } else {
                        addWifiDev();
                    }
                }
            });
            return convertView;
        }

        public class AddDeviceViewHolder {
            ImageView iv_icon;
            TextView tv_name;
            View view;

            public AddDeviceViewHolder(View v) {
                this.view = v;
                iv_icon = v.findViewById(R.id.iv_icon);
                tv_name = v.findViewById(R.id.tv_name);
            }
        }

    }


    /**
     * Without Wi-Fi, shows a one-button tip dialog. Its cancel callback opens the system Wi-Fi
     * settings, and confirm only dismisses. With Wi-Fi, it moves on to binding.
     */
    private void addWifiDev() {
        if (!ConnectUtil.isWifiConnected(this)) {
            new TipDialog.Builder(this)
                    .setShowOneBottom(true)
                    .setBottomCenterText(this.getResources().getString(R.string.skip_set_wifi))
                    .setTitle(this.getResources().getString(R.string.tip))
                    .setTip(this.getResources().getString(R.string.set_wifi_tip))
                    .setListener(new TipDialog.OnTipCLickListener() {
                        @Override
                        public void cancel(TipDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        }

                        @Override
                        public void confirm(TipDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build().show();
        } else {
            // Passes only the product model, as a JSON string, to BindDeviceReadyActivity.
            JSONObject json = new JSONObject();
            try {
                json.put("PRODUCT_MODEL", productModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(json.toString(), BindDeviceReadyActivity.class);
        }
    }

    /**
     * Runs its guards in order: BLE support, location permission, then Bluetooth on. Each early
     * return leaves productModel set so this method can be re-entered once the blocker is cleared.
     */
    private void addBleDevice() {
        if (!BleHelper.getInstance().isSupportBle()) {
            ToastUtil.showToast(R.string.dev_ble_false);
            return;
        }

        // Requests with code locationPermission. The grant arrives through
        // onRequestPermissionsResult and EasyPermissions into onPermissionsGranted, which calls
        // this method again.
        if (!PermissionUtil.checkPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionUtil.requestPermissions(this, R.string.request_location, locationPermission, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            return;
        }

        //手机未开启蓝牙则开启
        if (!BleHelper.getInstance().isEnableBle()) {
            // Opens a 5-second window (5 * 1000 ms) in which a BLE_ON event resumes this flow. The
            // delayed runnable closes the window, and skips that step once the activity is
            // destroyed.
            canBleSkip = true;
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) {
                        return;
                    }
                    canBleSkip = false;
                }
            }, 5 * 1000);
            // Returns after asking to enable Bluetooth. If Bluetooth comes on within the window,
            // onEvent resumes the flow.
            BleHelper.getInstance().enableBluetooth();
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("PRODUCT_MODEL", productModel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), BindDeviceReadyActivity.class);
    }

    /**
     * With a known gateway, fetches its sub-devices and blocks a sixth of the same product model.
     * For example, a list of six holding five "door_n1" and one "gas_n1" shows the limit tip when
     * the door sensor is tapped, but proceeds for the gas sensor. A list shorter than 5 cannot
     * reach the limit and skips the count. Without a gateway, no check is made.
     */
    private void checkGateway() {
        if (mDeviceModel != null) {
            List<Long> list = new ArrayList<>();
            list.add(mDeviceModel.getId());
            GatewayHttp.getSubDevList(list, new CallBack<CallBackModel<List<SubDevModel>>>() {
                @Override
                public void onSuccess(CallBackModel<List<SubDevModel>> model, String msg) {
                    List<SubDevModel> devList = model.getData();
                    if (devList != null && devList.size() >= 5) {
                        int sameNumber = 0;
                        for (SubDevModel subDevModel : devList) {
                            if (Objects.equals(subDevModel.getSubProductModel(), productModel)) {
                                sameNumber++;
                            }
                        }
                        if (sameNumber >= 5) {
                            showToast(R.string.gateway_add_5_tip);
                        } else {
                            addGatewaySubDev();
                        }
                    } else {
                        addGatewaySubDev();
                    }
                }

                @Override
                public void onFailure(String message, String code) {
                    // A failed lookup still continues to the add flow after the base failure
                    // handling.
                    super.onFailure(message, code);
                    addGatewaySubDev();
                }
            });

        } else {
            addGatewaySubDev();
        }
    }

    /**
     * Looks for a "gateway_1c" in the home device list. With one present, a known gateway goes
     * straight to BindGatewaySubActivity with both values, and an unknown one goes to
     * SelectGatewayActivity to choose. With none, a dialog offers to add a gateway instead.
     */
    private void addGatewaySubDev() {
        List<DeviceModel> list = BjcrConstants.getHomeDeviceList();
        boolean haveGateway = false;
        if (list != null) {
            for (DeviceModel model : list) {
                // No break is needed for the result: any match sets the flag, and later items
                // never clear it.
                if (Objects.equals(model.getProductModel(), "gateway_1c")) {
                    haveGateway = true;
                }
            }
        }

        if (haveGateway) {
            if (mDeviceModel != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(mDeviceModel));
                    json.put("PRODUCT_MODEL", productModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(json.toString(), BindGatewaySubActivity.class);
            } else {
                JSONObject json = new JSONObject();
                try {
                    json.put("PRODUCT_MODEL", productModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(json.toString(), SelectGatewayActivity.class);
            }
        } else {
            new TipDialog.Builder(this)
                    .setTip(this.getResources().getString(R.string.not_gateway_tip))
                    .setConfirmText(this.getResources().getString(R.string.add))
                    .setTitle(this.getResources().getString(R.string.tip))
                    .setListener(new TipDialog.OnTipCLickListener() {
                        @Override
                        public void cancel(TipDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void confirm(TipDialog dialog) {
                            dialog.dismiss();
                            JSONObject json = new JSONObject();
                            try {
                                // Confirming switches the flow to adding a gateway_1c, not the
                                // sub-device that was tapped.
                                json.put("PRODUCT_MODEL", "gateway_1c");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jumpAct(json.toString(), BindDeviceReadyActivity.class);
                        }
                    }).build().show();
        }

    }

    /**
     * True only during the 5-second window after addBleDevice asked to enable Bluetooth.
     */
    private boolean canBleSkip = false;

    /**
     * Runs on the main thread. It resumes the BLE flow only while the window is open and this
     * activity is in front, so a Bluetooth-on from another screen or a later toggle does nothing
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        if (event.type == BleStatusEvent.BLE_ON) {
            if (!canBleSkip) {
                return;
            }
            if (ActManager.getInstance().currentActivity() != this) {
                return;
            }
            addBleDevice();
        }
    }


    /**
     * Returning true opts this screen in to the event registration that onEvent depends on.
     */
    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * Request code for the location permission, matched in both permission callbacks.
     */
    private static final int locationPermission = 10000;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            addBleDevice();
        }
    }

    /**
     * Forwards the result to EasyPermissions, which dispatches it to onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A permanent denial opens the app settings dialog; its return arrives in onActivityResult
     * with DEFAULT_SETTINGS_REQ_CODE. A plain denial shows a toast.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == locationPermission) {
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).build().show();
            } else {
                showToast(R.string.refuse_permission);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from app settings re-runs addBleDevice, which re-checks the permission and
        // either proceeds or asks again. This check comes before the data and result checks
        // because that return may carry neither.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            //返回的是蓝牙开启结果
            addBleDevice();
        }
        if (data == null) {
            return;
        }
        // Only a RESULT_OK result that carries data reaches the scan-result handling.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == scanResult) {
            String scanText = data.getStringExtra("result");
            if (StringUtil.isEmpty(scanText)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(scanText);
                json.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
