/*
 * Lists car-wash stations and lets the user open a station's detail page, navigate to it in an
 * installed map app, search the list or scan a QR code; if the user has a wash order in progress,
 * it opens that order's screen instead. onCreate loads one page of stations into mList, copies the
 * last known location into mCurrentLatLng and asks the server for an ongoing order. The station
 * list and the location both feed one adapter, which setList builds on its first call and only
 * refreshes after that. Scan results come back through onActivityResult under scanResult. An
 * accepted URL opens a web page, and an accepted code object opens the payment screen with the
 * device code.
 */
package com.android.bjcr.activity.community.washcar;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.ZxingActivity;
import com.android.bjcr.activity.community.washcar.mj.WashCarPreMjActivity;
import com.android.bjcr.activity.community.washcar.mj.WashingCarMjActivity;
import com.android.bjcr.activity.community.washcar.wxk.WashCarPreWxkActivity;
import com.android.bjcr.activity.community.washcar.wxk.WashingCarWxkActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.adapter.StationItemClickListener;
import com.android.bjcr.adapter.WashCarStationAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.BottomListDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.LatLngModel;
import com.android.bjcr.model.NavigationModel;
import com.android.bjcr.model.community.washcar.WashCarStationModel;
import com.android.bjcr.model.community.washcar.WashCarStationPageModel;
import com.android.bjcr.model.community.washcar.WashingCarModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.WashCarHttp;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.MapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WashCarActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used when starting the QR scanner; onActivityResult acts only on results
     * returned under this value.
     */
    public static final int scanResult = 11110;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    /**
     * Backing list for the adapter; getData appends the server page to it, and click positions
     * from the adapter index into it.
     */
    private List<WashCarStationModel> mList;
    private WashCarStationAdapter mAdapter;
    /**
     * Created empty in initView and filled in place by getLocation, so it keeps its default values
     * when no last known location exists.
     */
    private LatLngModel mCurrentLatLng;
    /**
     * Sent with both server requests; it starts at -1 and is not reassigned anywhere in this
     * class.
     */
    private long mCommunityId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_car);
        // initView must run first because it creates mList, mCurrentLatLng and the layout manager
        // that getData, getLocation and setList use.
        initView();
        getData();
        getLocation();
        checkWashingOrder();
    }

    private void initView() {
        setTopBarTitle(R.string.wash_car_station_list);
        mList = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        mCurrentLatLng = new LatLngModel();
        setTopBarRightImg(R.mipmap.icon_scan_3);
        setShowTopBarRight(true);
        bindOnClickLister(this, rl_search);
    }

    private void getData() {
        // Requests page 1 with a page size of 20; this activity loads only that one page and never
        // asks for more.
        WashCarHttp.getCarWashDeviceList(mCommunityId, 1, 20, "", new CallBack<CallBackModel<WashCarStationPageModel>>() {
            @Override
            public void onSuccess(CallBackModel<WashCarStationPageModel> model, String msg) {
                WashCarStationPageModel pageModel = model.getData();
                // A response with no data or no list leaves mList and the adapter unchanged, with
                // no message to the user.
                if (pageModel == null || pageModel.getList() == null) {
                    return;
                }
                // Rows are appended to the existing list and then shown through setList, which
                // creates or refreshes the adapter.
                mList.addAll(pageModel.getList());
                setList();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
            }
        });
        // Runs right after the request is issued, so the adapter exists even if the request fails;
        // the success callback then only needs a refresh.
        setList();
    }

    private void checkWashingOrder() {
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        // Without a stored user model there is no user id to send, so the ongoing-order check is
        // skipped.
        if (userInfoModel == null){
            return;
        }
        WashCarHttp.checkUserHaveOrderIng(userInfoModel.getId(), mCommunityId, new CallBack<CallBackModel<WashingCarModel>>() {
            @Override
            public void onSuccess(CallBackModel<WashingCarModel> model, String msg) {
                WashingCarModel washingCarModel = model.getData();
                // Null data means no order is in progress, and the user stays on the station list.
                if (washingCarModel != null){
                    jumpToOrderIng(washingCarModel);
                }
            }
        });
    }

    private void getLocation() {
        // Reads only a cached fix and makes no live location request; when it is null, setList is
        // not called from here.
        Location location = MapUtil.getLastKnownLocation(getApplicationContext());
        if (location != null) {
            mCurrentLatLng.setLatitude(location.getLatitude());
            mCurrentLatLng.setLongitude(location.getLongitude());
            setList();
        }
    }

    private void setList() {
        // On the first call it builds the adapter from mList, the click listener and the location
        // object; later calls only notify it, so mList must stay the same instance.
        if (mAdapter == null) {
            mAdapter = new WashCarStationAdapter(this, mList, new StationItemClickListener() {

                @Override
                public void onClick(int position, int type) {
                    // type 0: open station detail, type 1: navigate to station
                    if (type == 0) {
                        jumpToDetail(mList.get(position));
                    } else if (type == 1) {
                        showNavigationDialog(mList.get(position));
                    }
                }
            }, mCurrentLatLng);
            rv_list.setAdapter(mAdapter);
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void topBarRightClick(View view) {
        jumpToScanQrCode();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_search) {
            jumpToSearch();
        }
    }

    /**
     * 扫描二维码
     */
    private void jumpToScanQrCode() {
        // Started for a result under scanResult; the scanned data is handled in onActivityResult.
        jumpAct(null, ZxingActivity.class, scanResult);
    }

    private void jumpToSearch() {
        // Sends the whole loaded list and the current position to the search screen as JSON
        // strings inside one object; a JSONException is only logged, and the screen still opens
        // with whichever keys were already put.
        JSONObject params = new JSONObject();
        try {
            params.put("STATION_LIST", JsonUtil.getJsonStrFromModel(mList));
            params.put("USER_POSITION", JsonUtil.getJsonStrFromModel(mCurrentLatLng));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(params.toString(), WashStationsSearchActivity.class);
    }

    private void jumpToDetail(WashCarStationModel model) {
        JSONObject params = new JSONObject();
        try {
            // Uses the key that WashCarDetailActivity.initBundle reads back and decodes with Gson.
            params.put(WashCarDetailActivity.MODEL, JsonUtil.getJsonStrFromModel(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(params.toString(), WashCarDetailActivity.class);
    }

    private void showNavigationDialog(final WashCarStationModel model) {
        // Menu entries are added only for map apps that are installed, checked by package name in
        // a fixed order; the same label strings later select the app in jumpToNavigation.
        final List<String> list = new ArrayList<>();
        if (AppUtil.isInstallApp("com.autonavi.minimap")) {
            list.add(getResources().getString(R.string.gaode_map));
        }
        if (AppUtil.isInstallApp("com.baidu.BaiduMap")) {
            list.add(getResources().getString(R.string.baidu_map));
        }
        if (AppUtil.isInstallApp("com.tencent.map")) {
            list.add(getResources().getString(R.string.tengxun_map));
        }
        // When no map app is installed, a toast is shown and no dialog opens.
        if (list.size() == 0) {
            showToast(R.string.please_install_map_app);
            return;
        }
        BottomListDialog dialog = new BottomListDialog.Builder(this)
                .setTitle(getResources().getString(R.string.navigation))
                .setList(list)
                .setSubtitle(getResources().getString(R.string.please_chose_map))
                .setOnItemClickListener(new BottomListDialog.OnItemClickListener() {
                    @Override
                    public void onClick(BottomListDialog dialog, int position) {
                        dialog.dismiss();
                        // The list is final so the listener can read the label at the tapped
                        // position.
                        jumpToNavigation(list.get(position), model);
                    }
                })
                .build();
        dialog.show();
    }

    private void jumpToNavigation(String type, WashCarStationModel model) {
        // The destination is the station's latitude, longitude and title; the type value 3 is set
        // the same way for every station.
        NavigationModel navigationModel = new NavigationModel();
        navigationModel.setDlat(model.getLatitude());
        navigationModel.setDlon(model.getLongitude());
        navigationModel.setDname(model.getTitle());
        navigationModel.setType(3);
        // The chosen label is compared with the same resource strings used to build the menu; a
        // label that matches none of them opens nothing.
        if (Objects.equals(type, getResources().getString(R.string.gaode_map))) {
            AppUtil.openGaoDeMap(this, navigationModel);
        } else if (Objects.equals(type, getResources().getString(R.string.baidu_map))) {
            AppUtil.openBaiduMap(this, navigationModel);
        } else if (Objects.equals(type, getResources().getString(R.string.tengxun_map))) {
            AppUtil.openTencent(this, navigationModel);
        }
    }

    private void jumpToOrderIng(WashingCarModel model){
        JSONObject params = new JSONObject();
        // brand 1: MJ devices, brand 2: WXK devices; status 0/1 still preparing, status 2 washing
        if (model.getBrand() == 1){
            try {
                if (model.getStatus() == 0) {
                    params.put("ORDER_SN", model.getOrderSn());
                    params.put("STEP", 1);
                    jumpAct(params.toString(), WashCarPreMjActivity.class);
                } else if (model.getStatus() == 1) {
                    params.put("ORDER_SN", model.getOrderSn());
                    params.put("STEP", 2);
                    jumpAct(params.toString(), WashCarPreMjActivity.class);
                } else if (model.getStatus() == 2) {
                    params.put("ORDER_SN", model.getOrderSn());
                    jumpAct(params.toString(), WashingCarMjActivity.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (model.getBrand() == 2){
            try {
                if (model.getStatus() == 0 || model.getStatus() == 1) {
                    params.put("ORDER_SN", model.getOrderSn());
                    params.put("STEP", 1);
                    jumpAct(params.toString(), WashCarPreWxkActivity.class);
                } else if (model.getStatus() == 2) {
                    params.put("ORDER_SN", model.getOrderSn());
                    jumpAct(params.toString(), WashingCarWxkActivity.class);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or one with no data returns silently, without showing the scan prompt.
        if (data == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case scanResult:
                // The scanner reports TYPE as URL or OBJECT; any other value shows the prompt to
                // scan a car-wash code.
                String type = data.getStringExtra("TYPE");
                if (Objects.equals(type, "URL")) {
                    String result = data.getStringExtra("URL");
                    scanHandelUrl(result);
                } else if (Objects.equals(type, "OBJECT")) {
                    String json = data.getStringExtra("OBJECT");
                    JSONObject crCodeObject = null;
                    try {
                        crCodeObject = new JSONObject(json);
                        // Only code objects whose type field is 4 go on to scanWashCarMsg; a
                        // missing type or JSON that cannot be parsed throws here and is only
                        // logged.
                        if (crCodeObject.getInt("type") != 4){
                            showBaseTopTip(getResources().getString(R.string.please_scan_wash_car_qr_code));
                        } else {
                            scanWashCarMsg(crCodeObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showBaseTopTip(getResources().getString(R.string.please_scan_wash_car_qr_code));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 扫描洗车任务
     */
    private void scanHandelUrl(String url) {
        // Only URLs containing one of two fixed prefixes are accepted. The scanned URL is saved
        // locally, and the web page opens at the constant WASH_CAR_URL rather than at the scanned
        // address.
        if (url.contains("http://f.washqr.example/2020/1") || url.contains("https://static.washqr.example/car/wash/dev/")) {
            LocalStorageUtil.putScanQrCodeResult(url);
            JSONObject params = new JSONObject();
            try {
                params.put("URL", BjcrConstants.WASH_CAR_URL);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(params.toString(), BridgeWebActivity.class);
        } else {
            showBaseTopTip(getResources().getString(R.string.please_scan_wash_car_qr_code));
        }
    }

    private void scanWashCarMsg(JSONObject object) {
        try {
            // The model field holds JSON as a string, so it is parsed again to reach devCode; a
            // missing field at either level shows the QR error toast.
            String model = object.getString("model");
            JSONObject jsonObject = new JSONObject(model);
            String devCode = jsonObject.getString("devCode");
            jumpToWashCarPay(devCode);
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(R.string.qr_code_error);
        }
    }

    private void jumpToWashCarPay(String devCode) {
        JSONObject params = new JSONObject();
        try {
            // The payment screen receives the device code under DEV_CODE.
            params.put("DEV_CODE", devCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(params.toString(), WashCarPayActivity.class);
    }

}
