/*
 * Shows one charging station's details and its list of sockets, and lets the user start a charge
 * or navigate to the station. A station of type 0 is handled as a car station and any other type
 * as a bike station. The ChargeStationModel read from the launch JSON drives everything: setView
 * fills the header from it, and getData builds or refreshes the socket entries in mList. mList is
 * the same list the adapter displays, and setList either creates that adapter or tells it the data
 * changed. Tapping a socket whose status is 0 opens the pay page. Tapping the location icon or the
 * distance text offers the installed map apps for navigation.
 */
package com.android.bjcr.activity.community.charge;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.adapter.ChargeSocketAdapter;
import com.android.bjcr.adapter.OnItemClickListener;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.BottomListDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.NavigationModel;
import com.android.bjcr.model.community.charge.ChargeSocketModel;
import com.android.bjcr.model.community.charge.ChargeStationModel;
import com.android.bjcr.model.community.charge.bike.BikeChargeSocketModel;
import com.android.bjcr.model.community.charge.bike.BikeChargeStationModel;
import com.android.bjcr.model.community.charge.car.CarChargeSocketModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ChargeHttp;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.MapUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeStationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key of the station JSON in the launch bundle, and also the key under which the chosen
     * socket's JSON is passed to the pay page.
     */
    public static final String MODEL = "MODEL";
    public static final String BIKE_STATION_SIM_ID = "BIKE_STATION_SIM_ID";


    @BindView(R.id.v_tip)
    View v_tip;
    @BindView(R.id.tv_charge_name)
    TextView tv_charge_name;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_location_desc)
    TextView tv_location_desc;
    @BindView(R.id.tv_charge_convention)
    TextView tv_charge_convention;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_charge_cost)
    TextView tv_charge_cost;
    @BindView(R.id.tv_dev_num)
    TextView tv_dev_num;
    @BindView(R.id.tv_open_timer)
    TextView tv_open_timer;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_customer_service_mobile)
    TextView tv_customer_service_mobile;
    @BindView(R.id.ll_dc_ac_num)
    LinearLayout ll_dc_ac_num;
    @BindView(R.id.tv_dc_num)
    TextView tv_dc_num;
    @BindView(R.id.tv_ac_num)
    TextView tv_ac_num;
    @BindView(R.id.tv_terminal_list_title)
    TextView tv_terminal_list_title;
    @BindView(R.id.rv_socket_list)
    RecyclerView rv_socket_list;
    /**
     * Null when the bundle could not be parsed, in which case setView and getData do nothing and
     * the page stays empty.
     */
    private ChargeStationModel mModel;
    /**
     * Created once in initView and only changed in place, because the adapter keeps this same
     * reference; reassigning it would leave the adapter showing a stale list.
     */
    private List<ChargeSocketModel> mList;
    private ChargeSocketAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_charge_station);
        initView();
        setView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // A TypeToken gives Gson the target type; for this non-generic class it is the same as
        // ChargeStationModel.class.
        Type type = new TypeToken<ChargeStationModel>() {
        }.getType();
        try {
            mModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            // Both a missing MODEL key and malformed JSON end here, leaving the page without a
            // model.
            mModel = null;
        }
    }


    private void initView() {
        setTopBarTitle(R.string.charge_station_detail);
        // INVISIBLE hides the tip but keeps the space it takes in the layout, unlike GONE.
        v_tip.setVisibility(View.INVISIBLE);

        rv_socket_list.setLayoutManager(new LinearLayoutManager(this));

        // Must exist before getData runs, since getData can call setList and controlCarSockets
        // straight away, and both use this list.
        mList = new ArrayList<>();

        bindOnClickLister(this, iv_location, tv_distance, tv_charge_convention);
    }

    /**
     * 获取充电桩信息
     */
    private void getData() {
        if (mModel == null) return;
        // Car stations always ask the server for live connector states; bike stations use the
        // model's own item list when it has one and fetch the ports only when it does not.
        if (mModel.getType() == 0) {
            ChargeHttp.getCarChargeStationDetail(mModel.getCode(), mModel.getCompanyType(), new CallBack<CallBackModel<List<CarChargeSocketModel>>>() {
                @Override
                public void onSuccess(CallBackModel<List<CarChargeSocketModel>> model, String message) {
                    controlCarSockets(model.getData());
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    showBaseTopTip(message);
                }
            });
        } else {
            if (mModel.getItemList() != null) {
                // The embedded items are shown as they are, without any status refresh.
                mList.addAll(mModel.getItemList());
                setList();
            } else {
                ChargeHttp.getBikeChargeStationDetail(mModel.getCode(), new CallBack<CallBackModel<BikeChargeStationModel>>() {
                    @Override
                    public void onSuccess(CallBackModel<BikeChargeStationModel> model, String message) {
                        controlBikeSockets(model.getData());
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        super.onFailure(message, code);
                        showBaseTopTip(message);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The socket list title is hidden when the port request fails,
                                // since no sockets will be shown.
                                tv_terminal_list_title.setVisibility(View.GONE);
                            }
                        });
                    }
                });

                // An online value of -1 marks a model that lacks station details, so the station
                // is fetched separately. This request runs alongside the port request, and neither
                // waits for the other.
                if (mModel.getOnline() == -1) {
                    //查询站点信息
                    ChargeHttp.getBikeStationDetail(mModel.getCode(), new CallBack<CallBackModel<BikeChargeStationModel>>() {
                        @Override
                        public void onSuccess(CallBackModel<BikeChargeStationModel> model, String message) {
                            BikeChargeStationModel data = model.getData();
                            if (data != null) {
                                mModel.setOnline(data.getOnline());

                                // Copies the fetched station into mModel. The header views set by
                                // setView are not redrawn here; only the online badge below is
                                // updated, but navigation and any sockets built later read these
                                // new values.
                                mModel.setType(1);
                                mModel.setPayment("橙服务APP支付");
                                mModel.setCode(data.getDeviceId());
                                mModel.setTitle(data.getName());
                                mModel.setAddress(data.getAddress());
                                mModel.setIcon(data.getLogoUrl());
                                // The lat/lng pair is converted to another map coordinate system.
                                // The result is used only when it has exactly two values, index 0
                                // being latitude and index 1 longitude; otherwise the old
                                // coordinates stay.
                                double[] lngLats = MapUtil.baidu2AMap(data.getLat(), data.getLng());
                                if (lngLats.length == 2) {
                                    mModel.setLatitude(lngLats[0]);
                                    mModel.setLongitude(lngLats[1]);
                                }
                                mModel.setSocketAllNum(data.getPortNumber());
                                mModel.setOpeningHours(data.getBusineHours());
                                mModel.setCustomerPhone(data.getCustomerPhone());
                                mModel.setChargingUnitPrice(data.getChargingUnitPrice());
                                mModel.setSocketFreeNum(data.getFreePortCount());

                                if (mModel.getOnline() == 1) {//1-在线
                                    tv_online.setText(R.string.online);
                                    tv_online.setBackgroundResource(R.drawable.bg_radio_05d76b_4_lt_rb);
                                } else {
                                    tv_online.setText(R.string.outline);
                                    tv_online.setBackgroundResource(R.drawable.bg_radio_dcdcdc_4_lt_br);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 设置完页面
     */
    private void setView() {
        if (mModel == null) return;
        tv_charge_name.setText(mModel.getTitle());
        tv_location_desc.setText(mModel.getAddress());
        if (mModel.getOnline() == 1) {//1-在线
            tv_online.setText(R.string.online);
            tv_online.setBackgroundResource(R.drawable.bg_radio_05d76b_4_lt_rb);
        } else {
            tv_online.setText(R.string.outline);
            tv_online.setBackgroundResource(R.drawable.bg_radio_dcdcdc_4_lt_br);
        }
        // An empty distance shows the placeholder "--m" instead of a blank.
        if (StringUtil.isEmpty(mModel.getDistance())) {
            tv_distance.setText("--m");
        } else {
            tv_distance.setText(mModel.getDistance());
        }
        tv_charge_cost.setText(mModel.getChargingUnitPrice());
        // Appending "" turns the numeric count into text; passing the int directly would make
        // setText treat it as a string resource id.
        tv_dev_num.setText(mModel.getSocketAllNum() + "");
        tv_open_timer.setText(mModel.getOpeningHours());
        tv_pay_type.setText(mModel.getPayment());
        tv_customer_service_mobile.setText(mModel.getCustomerPhone());
        // Car stations show DC and AC counts and hide the online badge; bike stations do the
        // opposite.
        if (mModel.getType() == 0) {
            //设置小汽车时
            ll_dc_ac_num.setVisibility(View.VISIBLE);
            tv_dc_num.setText(mModel.getDcNum() + "");
            tv_ac_num.setText(mModel.getAcNum() + "");

            tv_online.setVisibility(View.GONE);
        } else {
            ll_dc_ac_num.setVisibility(View.GONE);

            tv_online.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新小汽车的终端号情况
     */
    private void controlCarSockets(List<CarChargeSocketModel> devList) {
        // Merges live connector states into the model's existing sockets by matching socket code
        // to connector id. Server status 0 becomes -1, status 1 or 2 becomes 0, and any other
        // value becomes 1. For example, connector status 2 gives socket status 0, which is the
        // only state jumpToChargePayPage accepts. Connectors with no matching socket are ignored.
        if (devList == null) return;
        for (CarChargeSocketModel item : devList) {
            if (mModel.getItemList() == null) continue;
            for (ChargeSocketModel socket : mModel.getItemList()) {
                if (Objects.equals(socket.getCode(), item.getConnectorID())) {
                    if (item.getStatus() == 0) {
                        socket.setStatus(-1);
                    } else {
                        socket.setStatus(item.getStatus() == 1 || item.getStatus() == 2 ? 0 : 1);
                    }
                }
            }
            // mList is refilled from the model's item list after each connector, so the list is
            // only refreshed when the item list exists and the server returned at least one
            // connector.
            mList.clear();
            mList.addAll(mModel.getItemList());
        }
        // Runs even when nothing was merged, so the list title is still set by mList's size.
        setList();
    }

    /**
     * 更新自行车的充电插座情况
     */
    private void controlBikeSockets(BikeChargeStationModel item) {
        // Builds a new socket entry for each port: port status 0 maps to available (0) and
        // anything else to 1. The station fields are copied from mModel as it is when this
        // callback runs.
        if (item == null || item.getPortStatus() == null) return;
        for (BikeChargeSocketModel status : item.getPortStatus()) {
            ChargeSocketModel socket = new ChargeSocketModel();
            socket.setType(1);
            socket.setCode(status.getPortNum() + "");
            // The title is the port number followed by the "num" string resource.
            socket.setTitle(status.getPortNum() + getResources().getString(R.string.num));
            socket.setChargePicture(status.getChargePicture());
            socket.setStatus(status.getPortStatus() == 0 ? 0 : 1);
            socket.setStationCode(mModel.getCode());
            socket.setStationTitle(mModel.getTitle());
            socket.setStationPicture(mModel.getIcon());
            socket.setStationAddress(mModel.getAddress());
            socket.setChargingUnitPrice(mModel.getChargingUnitPrice());
            mList.add(socket);
        }

        // Shown directly, but setList right after sets the title visibility again from mList's
        // size.
        tv_terminal_list_title.setVisibility(View.VISIBLE);

        setList();
    }

    @Override
    public void onClick(View v) {
        // The location icon and the distance text share one case, so both open the map chooser.
        switch (v.getId()) {
            case R.id.iv_location://定位
            case R.id.tv_distance://距离
                showNavigationDialog(mModel);
                break;
            case R.id.tv_charge_convention://充电公约
                jumpToChargeConvention();
                break;
        }
    }

    /**
     * 设置列表
     */
    private void setList() {
        // The title shows only when there is at least one socket, and its wording depends on
        // whether the station is a car or bike station.
        tv_terminal_list_title.setVisibility(mList.size() > 0 ? View.VISIBLE : View.GONE);
        if (mModel.getType() == 0) {
            tv_terminal_list_title.setText(R.string.dev_list);
        } else {
            tv_terminal_list_title.setText(R.string.socket_list);
        }
        // The adapter is created on the first call and reused after that; later calls only notify
        // it, which works because it holds mList itself.
        if (mAdapter == null) {
            mAdapter = new ChargeSocketAdapter(this, mList, new OnItemClickListener() {
                @Override
                public void click(int position) {
                    // The position comes from the adapter and is used to look up the same mList it
                    // displays.
                    jumpToChargePayPage(mList.get(position));
                }
            });
            rv_socket_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 跳转到充电支付页
     */
    private void jumpToChargePayPage(ChargeSocketModel model) {
        // Only sockets with status 0 can be paid for; taps on any other status do nothing.
        if (model.getStatus() != 0) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(MODEL, JsonUtil.getJsonStrFromModel(model));
        } catch (JSONException e) {
            // If serializing fails, the pay page is still opened, with an empty JSON object.
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), ChargePayActivity.class);
    }

    /**
     * 显示地图
     */
    private void showNavigationDialog(ChargeStationModel model) {
        // The list holds only the installed apps, checked by package name, so the dialog position
        // maps straight to one label in this list.
        List<String> list = new ArrayList<>();
        if (AppUtil.isInstallApp("com.autonavi.minimap")) {//高德地图
            list.add(getResources().getString(R.string.gaode_map));
        }
        if (AppUtil.isInstallApp("com.baidu.BaiduMap")) {//百度地图
            list.add(getResources().getString(R.string.baidu_map));
        }
        if (AppUtil.isInstallApp("com.tencent.map")) {//腾讯地图
            list.add(getResources().getString(R.string.tengxun_map));
        }
        // With no map app installed, a toast is shown and no dialog opens.
        if (list.size() == 0) {
            showToast(R.string.please_install_map_app);
            return;
        }
        new BottomListDialog.Builder(this)
                .setTitle(getResources().getString(R.string.navigation))
                .setList(list)
                .setSubtitle(getResources().getString(R.string.please_chose_map))
                .setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BottomListDialog dialog, int position) {
                        dialog.dismiss();
                        jumpToNavigation(list.get(position), model);
                    }
                }).build().show();
    }

    /**
     * 跳转导航
     */
    private void jumpToNavigation(String text, ChargeStationModel model) {
        NavigationModel item = new NavigationModel();
        item.setDlat(model.getLatitude());
        item.setDlon(model.getLongitude());
        item.setDname(model.getTitle());
        item.setType(3);
        // The chosen app is found by comparing the clicked label with the same string resources
        // used to build the list; a label matching none of them does nothing.
        if (Objects.equals(text, getResources().getString(R.string.gaode_map))) {
            AppUtil.openGaoDeMap(this, item);
        } else if (Objects.equals(text, getResources().getString(R.string.baidu_map))) {
            AppUtil.openBaiduMap(this, item);
        } else if (Objects.equals(text, getResources().getString(R.string.tengxun_map))) {
            AppUtil.openTencent(this, item);
        }
    }

    /**
     * 跳转到充电公约
     */
    private void jumpToChargeConvention() {
        jumpAct(null, ChargeCivilizationActivity.class);
    }
}
