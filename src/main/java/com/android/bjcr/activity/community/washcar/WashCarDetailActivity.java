/*
 * Shows one car-wash station passed in as JSON and offers three actions: dial its customer phone,
 * navigate to it in an installed map app, or scan a QR code to start a wash. initBundle decodes
 * the station into mModel with Gson, and setView and every action that needs the station read that
 * same field. Scan results return through onActivityResult under scanResult and follow the same
 * routing as on the station list. Accepted URLs open a web page, and car-wash code objects open
 * the payment screen with their device code.
 */
package com.android.bjcr.activity.community.washcar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.ZxingActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.BottomListDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.NavigationModel;
import com.android.bjcr.model.community.washcar.WashCarStationModel;
import com.android.bjcr.util.AppUtil;
import com.android.bjcr.util.LocalStorageUtil;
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

public class WashCarDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key whose value is the station as a JSON string; WashCarActivity writes it using this
     * constant.
     */
    public static final String MODEL = "MODEL";
    /**
     * Same value as the request code in WashCarActivity; only this activity's own onActivityResult
     * checks it.
     */
    public static final int scanResult = 11110;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_distance)
    ImageView iv_distance;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_business_time)
    TextView tv_business_time;
    @BindView(R.id.tv_service_mobile)
    TextView tv_service_mobile;
    @BindView(R.id.tv_tip_alarm)
    TextView tv_tip_alarm;
    @BindView(R.id.btn_scan)
    Button btn_scan;

    /**
     * Null when the bundle has no MODEL key or its JSON is invalid; each method that reads it
     * checks for null first.
     */
    private WashCarStationModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_car_detail);
        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<WashCarStationModel>() {
        }.getType();
        try {
            // A missing key (JSONException) and malformed JSON (JsonSyntaxException) both leave
            // mModel null instead of ending the screen with an error.
            mModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            mModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.wash_car_station_detail);
        // Only the phone text, the distance icon and the scan button react to taps, and all three
        // go through onClick.
        bindOnClickLister(this, tv_service_mobile, iv_distance, btn_scan);
    }

    private void setView() {
        // With no decoded station, the text views are not set at all.
        if (mModel == null) {
            return;
        }
        tv_name.setText(mModel.getTitle());
        tv_address.setText(mModel.getAddress());
        // The distance is shown exactly as the model supplies it; no formatting or calculation
        // happens here.
        tv_distance.setText(mModel.getDistance());
        tv_business_time.setText(mModel.getOpeningHours());
        tv_service_mobile.setText(mModel.getCustomerPhone());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_service_mobile) {
            contactCustomer();
        } else if (view.getId() == R.id.iv_distance) {
            // mModel may be null here; showNavigationDialog handles that case itself.
            showNavigationDialog(mModel);
        } else if (view.getId() == R.id.btn_scan) {
            jumpToScanQrCode();
        }
    }

    /**
     * 联系客服
     */
    private void contactCustomer() {
        // With no station or an empty phone number, tapping the phone text does nothing.
        if (mModel == null || StringUtil.isEmpty(mModel.getCustomerPhone())) {
            return;
        }
        TipDialog dialog = new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.customer_service_phone))
                .setConfirmText(getResources().getString(R.string.make_call))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mModel.getCustomerPhone()));
                        startActivity(intent);
                    }
                })
                .setTip(mModel.getCustomerPhone())
                .build();
        dialog.show();
    }

    private void showNavigationDialog(final WashCarStationModel model) {
        // Guards against a station that failed to decode, because onClick passes mModel through
        // unchecked.
        if (model == null) {
            return;
        }
        // Only installed map apps are offered, checked by package name in a fixed order; their
        // labels later pick the app to launch.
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
        // When no map app is installed, the user gets a toast instead of an empty dialog.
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
                        // The label at the tapped position is matched in jumpToNavigation against
                        // the same resource strings.
                        jumpToNavigation(list.get(position), model);
                    }
                })
                .build();
        dialog.show();
    }

    private void jumpToNavigation(String type, WashCarStationModel model) {
        NavigationModel navigationModel = new NavigationModel();
        navigationModel.setDlat(model.getLatitude());
        navigationModel.setDlon(model.getLongitude());
        navigationModel.setDname(model.getTitle());
        // The same fixed type value 3 is used here as on the station list screen.
        navigationModel.setType(3);
        // If the label matches none of the three strings, nothing opens.
        if (Objects.equals(type, getResources().getString(R.string.gaode_map))) {
            AppUtil.openGaoDeMap(this, navigationModel);
        } else if (Objects.equals(type, getResources().getString(R.string.baidu_map))) {
            AppUtil.openBaiduMap(this, navigationModel);
        } else if (Objects.equals(type, getResources().getString(R.string.tengxun_map))) {
            AppUtil.openTencent(this, navigationModel);
        }
    }

    /**
     * 扫描二维码
     */
    private void jumpToScanQrCode() {
        // The scanner's answer is handled in onActivityResult under scanResult.
        jumpAct(null, ZxingActivity.class, scanResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or one with no data ends here without any message.
        if (data == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case scanResult:
                // Only TYPE values URL and OBJECT are handled; anything else shows the prompt to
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
                        // Only code objects whose type field is 4 are treated as car-wash codes; a
                        // parse error or missing type is only logged.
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
        // Only URLs with one of two fixed prefixes are accepted; the scanned URL is stored
        // locally, and the web page opens at WASH_CAR_URL, not at the scanned address.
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
            // The model field is itself a JSON string, so it is parsed twice to reach devCode; any
            // missing field ends in the QR error toast.
            String model = object.getString("model");
            JSONObject jsonObject = new JSONObject(model);
            String devCode = jsonObject.getString("devCode");
            jumpToWashCarPay(devCode);
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(R.string.qr_code_error);
        }
    }

    private void jumpToWashCarPay(String devCode){
        JSONObject params = new JSONObject();
        try {
            // The device code is passed to WashCarPayActivity under DEV_CODE.
            params.put("DEV_CODE", devCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(params.toString(), WashCarPayActivity.class);
    }


}
