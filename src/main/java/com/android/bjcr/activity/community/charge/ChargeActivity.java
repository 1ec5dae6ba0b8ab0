/*
 * Entry screen for charging. It first asks the server for the user's charging orders. If any
 * exist, it hands one of them to ChargingActivity and closes itself. Otherwise it downloads the
 * car and bike station lists and converts both into ChargeStationModel entries kept in mCarList
 * and mBikeList. The selected tab decides which of those is copied into the shared mList that the
 * adapter displays. Station taps open a detail screen or a navigation picker, and the scan
 * button's QR result is parsed and routed to payment or station detail.
 */
package com.android.bjcr.activity.community.charge;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.ZxingActivity;
import com.android.bjcr.activity.order.OrderChargeActivity;
import com.android.bjcr.adapter.ChargeStationAdapter;
import com.android.bjcr.adapter.StationItemClickListener;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.BottomListDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.LatLngModel;
import com.android.bjcr.model.NavigationModel;
import com.android.bjcr.model.community.charge.ChargeOrderModel;
import com.android.bjcr.model.community.charge.ChargeSocketModel;
import com.android.bjcr.model.community.charge.ChargeStationModel;
import com.android.bjcr.model.community.charge.bike.BikeChargeStationModel;
import com.android.bjcr.model.community.charge.car.CarChargeDevModel;
import com.android.bjcr.model.community.charge.car.CarChargeSocketModel;
import com.android.bjcr.model.community.charge.car.CarChargeStationModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ChargeHttp;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.MapUtil;
import com.android.bjcr.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    // 汽车tab
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;
    @BindView(R.id.tv_tab_car)
    TextView tv_tab_car;
    @BindView(R.id.v_car_select)
    View v_car_select;

    // 电动车tab
    @BindView(R.id.rl_bike)
    RelativeLayout rl_bike;
    @BindView(R.id.tv_tab_bike)
    TextView tv_tab_bike;
    @BindView(R.id.v_bike_select)
    View v_bike_select;

    // 充电订单
    @BindView(R.id.iv_order_list)
    ImageView iv_order_list;

    /**
     * List of stations, filled from mList by ChargeStationAdapter once setStoreList has run.
     */
    @BindView(R.id.rv_store_list)
    RecyclerView rv_store_list;

    /**
     * Created lazily on the first setStoreList call and reused afterwards. Later refreshes only
     * notify it, because it holds the same mList instance.
     */
    private ChargeStationAdapter mStationAdapter;
    /**
     * Filled by the order request; only its size and contents decide whether this screen stays
     * open.
     */
    private List<ChargeOrderModel> mChargingList;
    /**
     * mCarList and mBikeList keep the converted results of each download and are only ever
     * appended to here. mList is the list the adapter renders, so it is cleared and refilled from
     * one of them rather than replaced.
     */
    private List<ChargeStationModel> mCarList,mBikeList,mList;
    /**
     * Stays null when no last known location exists; station search then refuses to open.
     */
    private LatLngModel mCurrentLatLng;

    /** 汽车：0  ，  电动车： 1 */
    private int type = 0;
    /**
     * Request code for the scanner; onActivityResult ignores results carrying any other code.
     */
    public static final int scanResult = 11110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_charge);
        initView();
        getData();
        getLocation();
    }

    private void initView() {
        setTopBarTitle(R.string.cykj_charge);
        setTopBarRightImg(R.mipmap.icon_scan_3);
        setShowTopBarRight(true);
        mChargingList = new ArrayList<>();
        mCarList = new ArrayList<>();
        mBikeList = new ArrayList<>();
        mList = new ArrayList<>();
        rv_store_list.setLayoutManager(new LinearLayoutManager(this));
        bindOnClickLister(this,new View[]{rl_car,rl_bike,rl_search,iv_order_list});
    }

    /**
     * Uses only the last known fix, with no live updates. If one exists, the adapter is created at
     * once, still with an empty mList, so later downloads only need a notify.
     */
    private void getLocation() {
        Location location = MapUtil.getLastKnownLocation(getApplicationContext());
        if (location != null){
            mCurrentLatLng = new LatLngModel(location.getLatitude(),location.getLongitude());
            setStoreList();
        }
    }

    private void getData() {
        getChargingOrderList();
    }

    /**
     * 获取充电订单列表
     */
    private void getChargingOrderList() {
        // Without user info the method returns before any request. controlCharging then never
        // runs, so no station list is loaded either.
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        if (userInfoModel == null)return;
        ChargeHttp.getChargingOrderList(userInfoModel.getId(), new CallBack<CallBackModel<List<ChargeOrderModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<ChargeOrderModel>> model, String message) {
                // A null data payload is treated like an empty order list. The code still falls
                // through to controlCharging, which then loads stations.
                List<ChargeOrderModel> chargeOrderModels = model.getData();
                if (chargeOrderModels != null){
                    mChargingList.addAll(chargeOrderModels);
                }
                controlCharging();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // A failed order request also leads to the station lists, so the screen stays
                // usable.
                controlCharging();
            }
        });
    }

    private void controlCharging() {
        // Any open charging order takes priority over browsing. The activity forwards it and
        // finishes, so the back button does not return here.
        if (mChargingList.size() > 0){
            JSONObject jsonObject = new JSONObject();
            ChargeOrderModel model = mChargingList.get(0);
            // 订单类型为4时优先进入该订单
            int type = model.getOrderType() == 4 ? 0 : 1;
            // The local type shadows the tab field. It starts from the first order and, when that
            // is not type 4, searches the rest for one. Example: orders [orderType 2, orderType 4]
            // give TYPE 0 with the second order's ORDER_SN, while [2, 3] give TYPE 1 with the
            // first order's.
            if (mChargingList.size() > 1 && type == 1){
                for (ChargeOrderModel chargeOrderModel : mChargingList){
                    if (chargeOrderModel.getOrderType() == 4){
                        model = chargeOrderModel;
                        type = 0;
                        break;
                    }
                }
            }
            try {
                jsonObject.put("TYPE",type);
                jsonObject.put("ORDER_SN",model.getOrderSn());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(jsonObject.toString(),ChargingActivity.class);
            finish();
        }else {
            // runOnUiThread starts both station requests from the main thread, whichever thread
            // delivered the order callback. The two requests run independently and may complete in
            // either order.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getCarStations();
                    getBikeStations();
                }
            });
        }
    }

    /**
     * 获取汽车充电站列表
     */
    private void getCarStations() {
        // Only success is handled. On failure mCarList stays as it was and nothing is refreshed.
        ChargeHttp.getCarChargeStationList(new CallBack<CallBackModel<List<CarChargeStationModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CarChargeStationModel>> model, String message) {
                List<CarChargeStationModel> carChargeStationModels = model.getData();
                controlCarStationList(carChargeStationModels);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });
    }

    /**
     * 处理汽车站点列表
     */
    private void controlCarStationList(List<CarChargeStationModel> carChargeStationModels) {
        // A null or empty response returns early, leaving mCarList and mList untouched.
        if (carChargeStationModels == null || carChargeStationModels.size() == 0)return;
        for (CarChargeStationModel carChargeStationModel : carChargeStationModels){
            ChargeStationModel model = new ChargeStationModel();
            model.setType(0);
            String pictures = carChargeStationModel.getPictures();
            // pictures holds comma-separated entries, and only the first becomes the icon.
            // Example: "a.jpg,b.jpg" gives "a.jpg". The length check matters because "," splits
            // into an empty array, which leaves the icon unset.
            if (!StringUtil.isEmpty(pictures)){
                String[] pictureList = pictures.split(",");
                if (pictureList.length > 0){
                    pictures = pictureList[0];
                    model.setIcon(pictures);
                }
            }
            model.setCode(carChargeStationModel.getStationID());
            model.setTitle(carChargeStationModel.getStationName());
            model.setLatitude(carChargeStationModel.getStationLat());
            model.setLongitude(carChargeStationModel.getStationLng());
            model.setAddress(carChargeStationModel.getAddress());
            // Collapses the server status into 1 when it equals 50 and 0 otherwise.
            // jumpToChargeStation blocks stations whose value is 0.
            model.setOnline(carChargeStationModel.getStationStatus()==50?1:0);
            model.setOpeningHours(carChargeStationModel.getBusineHours());
            model.setPayment("橙服务APP支付");
            model.setCustomerPhone(carChargeStationModel.getCustomerPhone());
            model.setChargingUnitPrice(carChargeStationModel.getChargingUnitPrice());
            model.setSocketAllNum(carChargeStationModel.getConnectorNum());
            model.setDcNum(carChargeStationModel.getDcEquipmentsNum());
            model.setAcNum(carChargeStationModel.getAcEquipmentsNum());
            model.setCompanyType(carChargeStationModel.getCompanyType());
            // Flattens every connector of every device into one socket list per station. Devices
            // without connector info are skipped.
            if (carChargeStationModel.getEquipmentInfos()!= null){
                List<ChargeSocketModel> list = new ArrayList<>();
                for (CarChargeDevModel carChargeDevModel : carChargeStationModel.getEquipmentInfos()){
                    if (carChargeDevModel.getConnectorInfos() != null){
                        for (CarChargeSocketModel carChargeSocketModel : carChargeDevModel.getConnectorInfos()){
                            ChargeSocketModel socketModel = new ChargeSocketModel();
                            socketModel.setType(0);
                            socketModel.setCode(carChargeSocketModel.getConnectorID());
                            socketModel.setTitle(carChargeSocketModel.getConnectorName());
                            // Builds a single summary line. Example: power 7, connector type 4,
                            // national standard 1 and limits 220/250 give "7kW  /  " + direct text
                            // + "  /  " + standard text + "2011  /  " + voltage text +
                            // "220V-250V". Any other type gives the alternating text, and any
                            // other standard value gives "2015".
                            String title = carChargeSocketModel.getPower()+"kW  /  "+getResources().getString(carChargeSocketModel.getConnectorType() == 4 ? R.string.direct_electric : R.string.alternating_electric) + "  /  "
                                    +getResources().getString(R.string.national_standard) + (carChargeSocketModel.getNationalStandard() == 1 ? "2011" : "2015")+
                                    "  /  "+getResources().getString(R.string.voltage)+carChargeSocketModel.getVoltageLowerLimits()+"V-"+carChargeSocketModel.getVoltageUpperLimits()+"V";
                            socketModel.setDesc(title);
                            socketModel.setChargePicture(carChargeSocketModel.getChargePicture());
                            // Each socket copies the station's chosen icon and identity, so a
                            // socket screen can show its station without the parent model.
                            socketModel.setStationPicture(model.getIcon());
                            socketModel.setChargingUnitPrice(carChargeStationModel.getChargingUnitPrice());
                            socketModel.setStationCode(carChargeStationModel.getStationID());
                            socketModel.setStationTitle(carChargeStationModel.getStationName());
                            socketModel.setStationAddress(carChargeStationModel.getAddress());
                            socketModel.setDevTitle(carChargeDevModel.getEquipmentName());
                            list.add(socketModel);
                        }
                    }
                }
                model.setItemList(list);
            }
            mCarList.add(model);
        }
        // Only refreshes the visible list if the car tab is current. Otherwise the data waits in
        // mCarList until selectCarTab copies it.
        if (type == 0){
            mList.clear();
            mList.addAll(mCarList);
            setStoreList();
        }
    }

    /**
     * 获取电动车充电站列表
     */
    private void getBikeStations() {
        // Like the car request, failure only reaches the base handler and leaves mBikeList
        // unchanged.
        ChargeHttp.getBikeChargeStationList(1,0, new CallBack<CallBackModel<List<BikeChargeStationModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<BikeChargeStationModel>> model, String message) {
                List<BikeChargeStationModel> bikeChargeStationModels = model.getData();
                controlBikeStationList(bikeChargeStationModels);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });
    }

    /**
     * 处理电动车充电站列表
     */
    private void controlBikeStationList(List<BikeChargeStationModel> bikeChargeStationModels) {
        if (bikeChargeStationModels == null || bikeChargeStationModels.size() == 0)return;
        for (BikeChargeStationModel bikeChargeStationModel : bikeChargeStationModels){
            ChargeStationModel model = new ChargeStationModel();
            model.setType(1);
            model.setCode(bikeChargeStationModel.getDeviceId());
            model.setTitle(bikeChargeStationModel.getName());
            model.setIcon(bikeChargeStationModel.getLogoUrl());
            // Station coordinates go through MapUtil.baidu2AMap before storing. If the result is
            // not exactly two values, latitude and longitude are left unset.
            double[] latLng = MapUtil.baidu2AMap(bikeChargeStationModel.getLat(), bikeChargeStationModel.getLng());
            if (latLng.length == 2){
                model.setLatitude(latLng[0]);
                model.setLongitude(latLng[1]);
            }
            model.setAddress(bikeChargeStationModel.getAddress());
            // The online value is copied as given rather than derived as for cars.
            model.setOnline(bikeChargeStationModel.getOnline());
            model.setSocketAllNum(bikeChargeStationModel.getPortNumber());
            model.setSocketFreeNum(bikeChargeStationModel.getFreePortCount());
            model.setOpeningHours(bikeChargeStationModel.getBusineHours());
            model.setPayment("橙服务APP支付");
            model.setCustomerPhone(bikeChargeStationModel.getCustomerPhone());
            model.setChargingUnitPrice(bikeChargeStationModel.getChargingUnitPrice());

            mBikeList.add(model);
        }
        // Mirrors the car case: mList is only rebuilt if the bike tab is current at the moment the
        // response arrives.
        if (type == 1){
            mList.clear();
            mList.addAll(mBikeList);
            setStoreList();
        }
    }

    /**
     * 设置站点列表
     */
    private void setStoreList() {
        // The adapter gets mCurrentLatLng as it is at creation time, so a location that was null
        // then stays null for it. Later calls only notify it of changes to mList.
        if (mStationAdapter == null){
            mStationAdapter = new ChargeStationAdapter(this,mCurrentLatLng, mList, new StationItemClickListener() {
                @Override
                public void onClick(int position,int type) {
                    // This type is the click kind reported by the adapter, not the tab field. 0
                    // opens the station and 1 offers navigation, both using the item at that
                    // position in mList.
                    if (type == 0){
                        jumpToChargeStation(mList.get(position));
                    }else if (type == 1){
                        showNavigationDialog(mList.get(position));
                    }
                }
            });
            rv_store_list.setAdapter(mStationAdapter);
        }else {
            mStationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void topBarRightClick(View view) {
        jumpToScanQrCode();
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through with no action.
        switch (view.getId()){
            case R.id.rl_search:
                jumpToStoreList();
                break;
            case R.id.rl_car:
                selectCarTab();
                break;
            case R.id.rl_bike:
                selectBikeTab();
                break;
            case R.id.iv_order_list:
                jumpToOrderList();
                break;
        }
    }

    // 切换到汽车tab栏
    private void selectCarTab() {
        // type is set even when the tab is already shown, so a download arriving later targets
        // this tab. The list is only rebuilt while the car indicator is hidden, so a repeat click
        // on the current tab does nothing more.
        type = 0;
        if (v_car_select.getVisibility() == View.GONE){
            tv_tab_car.setTextColor(getResources().getColor(R.color.theme));
            v_car_select.setVisibility(View.VISIBLE);
            tv_tab_bike.setTextColor(getResources().getColor(R.color.c_999999));
            v_bike_select.setVisibility(View.GONE);

            mList.clear();
            mList.addAll(mCarList);
            setStoreList();
        }
    }

    // 切换到电动车tab栏
    private void selectBikeTab() {
        // Same as selectCarTab, but copies mBikeList and swaps which tab text and indicator are
        // highlighted.
        type = 1;
        if (v_bike_select.getVisibility() == View.GONE){
            tv_tab_car.setTextColor(getResources().getColor(R.color.c_999999));
            v_car_select.setVisibility(View.GONE);
            tv_tab_bike.setTextColor(getResources().getColor(R.color.theme));
            v_bike_select.setVisibility(View.VISIBLE);

            mList.clear();
            mList.addAll(mBikeList);
            setStoreList();
        }
    }

    // 前往站点列表
    private void jumpToStoreList() {
        // Needs both a location and at least one visible station. The search screen receives the
        // current tab's list and the user position as JSON strings.
        if (mCurrentLatLng == null || mList.size() == 0)return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CHARGE_PILE_LIST", JsonUtil.getJsonStrFromModel(mList));
            jsonObject.put("USER_POSITION",JsonUtil.getJsonStrFromModel(mCurrentLatLng));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), ChargeStationsSearchActivity.class);
    }

    // 跳转到充电订单
    private void jumpToOrderList() {
        jumpAct(null ,OrderChargeActivity.class);
    }

    // 跳转到扫码
    private void jumpToScanQrCode() {
        jumpAct(null , ZxingActivity.class,scanResult);
    }

    // 进入充电站
    private void jumpToChargeStation(ChargeStationModel model) {
        // A station whose online value is 0 only shows a tip. Any other value, including the -1
        // set for scanned bike stations, passes through to the detail screen.
        if (model == null)return;
        if (model.getOnline() == 0){
            showBaseTopTip(getResources().getString(R.string.dev_outline));
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MODEL",JsonUtil.getJsonStrFromModel(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), ChargeStationActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, missing data and results for other request codes are all ignored
        // silently.
        if (data == null)return;
        if (resultCode != RESULT_OK)return;
        if (requestCode == scanResult){
            String type = data.getStringExtra("TYPE");
            // Only an "OBJECT" result is parsed, and any other TYPE gets the tip. Its JSON must
            // contain an integer "type", otherwise the JSONException is only printed and no tip
            // appears.
            if (Objects.equals(type,"OBJECT")){
                String model = data.getStringExtra("OBJECT");
                try {
                    JSONObject jsonObject = new JSONObject(model);
                    int msgType = jsonObject.getInt("type");
                    // 类型3为充电二维码
                    if (msgType == 3){
                        scanChargeMsg(jsonObject);
                    }else {
                        showBaseTopTip(getResources().getString(R.string.please_scan_charge_qr_code));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                showBaseTopTip(getResources().getString(R.string.please_scan_charge_qr_code));
            }
        }
    }

    /**
     * 展示导航弹框
     */
    private void showNavigationDialog(ChargeStationModel model) {
        // Labels are added in a fixed order, and only for map apps that are installed. The index
        // clicked in the dialog therefore points into this filtered list. Example: if only the
        // second and third apps are present, index 0 means the second app's label.
        List<String> list = new ArrayList<>();
        if(AppUtil.isInstallApp("com.autonavi.minimap")){
            list.add(getResources().getString(R.string.gaode_map));
        }
        if(AppUtil.isInstallApp("com.baidu.BaiduMap")){
            list.add(getResources().getString(R.string.baidu_map));
        }
        if(AppUtil.isInstallApp("com.tencent.map")){
            list.add(getResources().getString(R.string.tengxun_map));
        }
        // With no supported map app installed, a toast asks the user to install one and no dialog
        // appears.
        if (list.size() == 0){
            showToast(R.string.please_install_map_app);
            return;
        }
        new BottomListDialog.Builder(this)
                .setTitle(getResources().getString(R.string.navigation))
                .setList(list)
                .setSubtitle(getResources().getString(R.string.please_chose_map))
                .setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BottomListDialog bottomListDialog, int i) {
                        bottomListDialog.dismiss();
                        // The click hands over the label text rather than the index.
                        // jumpToNavigation matches it back to an app.
                        jumpToNavigation(list.get(i),model);
                    }
                }).build().show();
    }

    /**
     * 跳转到导航
     */
    private void jumpToNavigation(String s,ChargeStationModel model) {
        NavigationModel navigationModel = new NavigationModel();
        // The destination is the station's stored coordinates, which for bike stations are the
        // converted values set during list or scan parsing.
        navigationModel.setDlat(model.getLatitude());
        navigationModel.setDlon(model.getLongitude());
        navigationModel.setDname(model.getTitle());
        navigationModel.setType(3);
        // The label is compared against the same string resources used to build the list. A label
        // matching none of them opens nothing.
        if (Objects.equals(s, getResources().getString(R.string.gaode_map))){
            AppUtil.openGaoDeMap(this, navigationModel);
        }else if (Objects.equals(s,getResources().getString(R.string.baidu_map))){
            AppUtil.openBaiduMap(this, navigationModel);
        }else if (Objects.equals(s,getResources().getString(R.string.tengxun_map))){
            AppUtil.openTencent(this, navigationModel);
        }
    }

    /**
     * 扫码后的信息型处理
     */
    private void scanChargeMsg(JSONObject data){
        try {
           // The payload is nested twice. "model" holds a JSON string with "qrCodeType" and
           // "data", and "data" is itself a JSON string parsed again into the object passed on. A
           // missing key or a bad string at any level shows the tip.
           String model = data.getString("model");
           JSONObject jsonObject = new JSONObject(model);
           String type = jsonObject.getString("qrCodeType");
           String stringExtra = jsonObject.getString("data");
           jsonObject = new JSONObject(stringExtra);
           // A qrCodeType other than these two falls through with no action and no tip.
           switch (type){
               case "chargeCar":
                   scanJumpToChargeCarPay(jsonObject);
                   break;
               case "chargeBike":
                   scanJumpToBikeStation(jsonObject);
                   break;
           }
        } catch (JSONException e) {
            e.printStackTrace();
            showBaseTopTip(getResources().getString(R.string.please_scan_charge_qr_code));
        }
    }

    /**
     * 汽车充电扫码后的跳转到支付
     */
    private void scanJumpToChargeCarPay(JSONObject data) {
        // MODEL is added only after every key reads. If any key is missing, a tip is shown and
        // ChargePayActivity does not open.
        JSONObject jsonObject = new JSONObject();
        // Builds the same kind of socket model that the list conversion produces for cars, with
        // type 0 marking a car socket.
        ChargeSocketModel model = new ChargeSocketModel();
        model.setType(0);
        try {
            model.setCode(data.getString("connectorId"));
            model.setTitle(data.getString("connectorName"));
            model.setDevTitle(data.getString("equipmentName"));
            model.setStationCode(data.getString("stationId"));
            model.setStationTitle(data.getString("stationName"));
            model.setStationAddress(data.getString("stationAddress"));
            model.setChargingUnitPrice(data.getString("chargingUnitPrice"));
            model.setChargePicture(data.getString("chargePicture"));
            model.setStationPicture(data.getString("stationPicture"));
            jsonObject.put("MODEL",JsonUtil.getJsonStrFromModel(model));
        } catch (JSONException e) {
            e.printStackTrace();
            showBaseTopTip(getResources().getString(R.string.please_scan_charge_qr_code));
            return;
        }
        // Reached only when every key was read and MODEL was put. The catch returns before this
        // line.
        BaseActivity.jumpAct(this, jsonObject.toString(), ChargePayActivity.class);
    }

    /**
     * 电动车扫码后跳转到站点详情
     */
    private void scanJumpToBikeStation(JSONObject data) {
        // Uses the same field layout as the list conversion. Online is -1 so this station is
        // distinct from listed states 0 and 1. A missing key shows a tip and the detail
        // screen does not open.
        JSONObject jsonObject = new JSONObject();
        // type 1 marks a bike station, the same as in controlBikeStationList.
        ChargeStationModel station = new ChargeStationModel();
        station.setType(1);
        station.setPayment("橙服务APP支付");
        station.setOnline(-1);
        try {
            station.setCode(data.getString("deviceId"));
            station.setTitle(data.getString("name"));
            station.setAddress(data.getString("address"));
            station.setIcon(data.getString("logoUrl"));
            // Coordinates are read as doubles and go through the same conversion as listed bike
            // stations. A non-numeric value throws and ends in the tip.
            double[] latLng = MapUtil.baidu2AMap(data.getDouble("lat"), data.getDouble("lng"));
            if (latLng.length == 2){
                station.setLatitude(latLng[0]);
                station.setLongitude(latLng[1]);
            }
            // portNumber must parse as an int. Unlike the list conversion, no free-port count is
            // read here.
            station.setSocketAllNum(data.getInt("portNumber"));
            station.setOpeningHours(data.getString("busineHours"));
            station.setCustomerPhone(data.getString("customerPhone"));
            station.setChargingUnitPrice(data.getString("chargingUnitPrice"));
            jsonObject.put("MODEL",JsonUtil.getJsonStrFromModel(station));
        } catch (JSONException e) {
            e.printStackTrace();
            showBaseTopTip(getResources().getString(R.string.please_scan_charge_qr_code));
            return;
        }
        BaseActivity.jumpAct(this, jsonObject.toString(), ChargeStationActivity.class);
    }
}
