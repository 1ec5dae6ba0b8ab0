/*
 * Shows a preparation screen for binding a device, picking its icon and tip from the PRODUCT_MODEL
 * value in the bundle. Pressing next passes the same model on to the next setup step and closes
 * this screen. skipToNext first maps the model to an index, then maps the index to a target
 * screen: gateway_1c and waterPurifier_1s go to EsptouchConnectWifiActivity, and every other
 * model, unknown ones included, goes to FindNearbyDeviceActivity.
 */
package com.android.bjcr.activity.add;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定设备，准备
 * */
public class BindDeviceReadyActivity extends BaseActivity implements View.OnClickListener {
    public static final String PRODUCT_MODEL = "PRODUCT_MODEL";

    @BindView(R.id.iv_top_icon) ImageView iv_top_icon;
    @BindView(R.id.tv_desc) TextView tv_desc;
    @BindView(R.id.btn_next) Button btn_next;

    private String productModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_device_ready);
        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // If the key is missing, productModel stays null.
        try {
            productModel = bundle.getString(PRODUCT_MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.bind_desc);

        bindOnClickLister(this, btn_next);
    }

    /**
     * Starts from the band icon and tip. An empty or unmatched model keeps these defaults, and
     * wristband changes only the tip, to that same band text.
     */
    private void setView() {
        String info = getResources().getString(R.string.bind_band_ready_tip);
        int icon = R.mipmap.icon_add_integrate_band;

        if (!StringUtil.isEmpty(productModel)) {
            switch (productModel) {
                case "gateway_1c":
                    icon = R.mipmap.icon_bind_gateway;
                    info = getResources().getString(R.string.bind_gateway_ready_tip);
                    break;
                case "waterPurifier_1s":
                    icon = R.mipmap.icon_bind_water_purifier;
                    info = getResources().getString(R.string.bind_water_purifier_ready_tip);
                    break;
                case "smartlock_1s":
                    icon = R.mipmap.icon_bind_lock_jl;
                    info = getResources().getString(R.string.bind_lock_ready_tip);
                    break;
                case "smartlock":
                    icon = R.mipmap.icon_bind_lock_ms;
                    info = getResources().getString(R.string.bind_lock_ready_ms_tip);
                    break;
                case "wristband":
                    info = getResources().getString(R.string.bind_band_ready_tip);
                    break;
            }
        }

        iv_top_icon.setImageResource(icon);
        tv_desc.setText(info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                skipToNext();
                break;
        }
    }

    private void skipToNext() {
        JSONObject jsonObject = new JSONObject();
        // -1 stands for a model with no case below; it is routed together with 2, 3 and 4.
        int index = -1;
        switch (productModel) {
            case "gateway_1c":
                index = 0;
                break;
            case "waterPurifier_1s":
                index = 1;
                break;
            case "wristband":
                index = 2;
                break;
            case "smartlock":
                index = 3;
                break;
            case "smartlock_1s":
                index = 4;
                break;
        }
        Class<?> clazz = null;
        switch (index) {
            case -1:
            case 2:
            case 3:
            case 4:
                try {
                    jsonObject.put(PRODUCT_MODEL, productModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                clazz = FindNearbyDeviceActivity.class;
                break;
            case 0:
            case 1:
                try {
                    jsonObject.put(PRODUCT_MODEL, productModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                clazz = EsptouchConnectWifiActivity.class;
                break;
        }
        jumpAct(jsonObject.toString(), clazz);
        // Closes this screen so that back navigation skips it.
        finish();
    }
}
