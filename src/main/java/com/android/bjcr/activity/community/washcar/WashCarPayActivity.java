/*
 * Drives the payment step for one car-wash device. The device code read in initBundle feeds
 * getData, whose result (price, brand, code and title) is kept in mModel and shown by setView.
 * Tapping the pay button runs two requests in sequence: checkCreateOrder creates an order, then
 * getPayCharge obtains a charge string that is handed to Pingpp.createPayment. The payment screen
 * reports back through onActivityResult, and only a "success" result moves on to the
 * brand-specific preparation screen, carrying the order number saved in mOrderSn. mPayType, set by
 * the two option rows, decides the channel sent with the charge request.
 */
package com.android.bjcr.activity.community.washcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.community.washcar.mj.WashCarPreMjActivity;
import com.android.bjcr.activity.community.washcar.wxk.WashCarPreWxkActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.washcar.WashCarStationModel;
import com.android.bjcr.model.community.washcar.WashingCarModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.WashCarHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.pingplusplus.android.Pingpp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 洗车：缴费界面
 */

public class WashCarPayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_pay_amount)       TextView      tv_pay_amount;
    @BindView(R.id.iv_pay_ali_check)    ImageView     iv_pay_ali_check;
    @BindView(R.id.iv_pay_wechat_check) ImageView     iv_pay_wechat_check;
    @BindView(R.id.rl_pay_ali)          RelativeLayout rl_pay_ali;
    @BindView(R.id.rl_pay_wechat)       RelativeLayout rl_pay_wechat;
    @BindView(R.id.btn_to_pay)          Button        btn_to_pay;

    /**
     * Device code taken from the DEV_CODE bundle entry; it stays null if that entry is missing,
     * and getData still sends it.
     */
    private String                   mDevCode;
    /**
     * Station detail returned by getData; it is null until that request succeeds, and setView and
     * toPay do nothing while it is null.
     */
    private WashCarStationModel      mModel;
    /* 1 = 支付宝      2 = 微信 */
    private int                      mPayType = 2;
    /**
     * Order number captured in getPayCharge and later passed on as ORDER_SN to the preparation
     * screen.
     */
    private String                   mOrderSn;
    /**
     * Key under which callers put the device code in the bundle JSON read by initBundle.
     */
    public static final String DEV_CODE = "DEV_CODE";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_car_pay);
        initView();
        getData();
    }

    @Override protected void initBundle(JSONObject json) {
        try {
            mDevCode = json.getString(DEV_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.bill_pay);

        bindOnClickLister(this,
                rl_pay_ali, rl_pay_wechat, btn_to_pay);
    }

    private void getData() {
        WashCarHttp.getCarWashDeviceDetail(mDevCode, new CallBack<CallBackModel<WashCarStationModel>>() {
            @Override public void onSuccess(CallBackModel<WashCarStationModel> callBackModel, String message) {
                mModel = callBackModel.getData();
                setView();
            }

            @Override public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
            }
        });
    }

    private void setView(){
        if(mModel != null){
            // A zero price is replaced by 0.01 on the model itself, so toPay also sends 0.01 as
            // totalAmount, not just the label.
            if(mModel.getUnitPrice() == 0){
                mModel.setUnitPrice(0.01f);
            }
            tv_pay_amount.setText(StringUtil.get2DecimalPlaces(mModel.getUnitPrice()));
        }
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_ali: {
                setPayType(1);
                break;
            }
            case R.id.rl_pay_wechat: {
                setPayType(2);
                break;
            }
            case R.id.btn_to_pay: {
                toPay();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Updates the selected type and swaps the two check icons; a repeat tap on the option already
     * selected returns early without touching the icons.
     */
    private void setPayType(int payType) {
        if (mPayType == payType) {
            return;
        }
        mPayType = payType;
        switch (mPayType) {
            case 1: {
                iv_pay_ali_check.setImageResource(R.mipmap.icon_checked_1);
                iv_pay_wechat_check.setImageResource(R.mipmap.icon_unchecked_1);
                break;
            }
            case 2: {
                iv_pay_ali_check.setImageResource(R.mipmap.icon_unchecked_1);
                iv_pay_wechat_check.setImageResource(R.mipmap.icon_checked_1);
                break;
            }
        }
    }

    private void toPay(){
        // There is nothing to pay for until the device detail has loaded, and no order is made
        // without the current user's info.
        if (mModel == null) { return; }

        UserInfoModel infoModel = BjcrConstants.getUserInfoModel();
        if(infoModel == null){ return; }

        showLoading();

        Map<String,Object> map = new HashMap<>();
        map.put("code",mModel.getCode());
        map.put("title",mModel.getTitle());
        map.put("totalAmount",mModel.getUnitPrice());
        // The user id is sent as a string, built by concatenating it with an empty string.
        map.put("userId",infoModel.getId()+"");

        WashCarHttp.checkCreateOrder(map, new CallBack<CallBackModel<WashingCarModel>>() {
            @Override public void onSuccess(CallBackModel<WashingCarModel> callBackModel, String message) {
                clearLoading();
                getPayCharge(callBackModel.getData());
            }

            @Override public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    private void getPayCharge(WashingCarModel washingCarModel){
        Map<String, Object> params = new HashMap<>();
        // The order number is stored in mOrderSn as it is sent, because onActivityResult needs it
        // later, after this callback has returned.
        params.put("orderNo", mOrderSn = washingCarModel.getOrderSn());
        // The channel follows mPayType: 2 sends 4, and any other value (1 here) sends 5.
        params.put("channel", mPayType == 2 ? 4 : 5);
        params.put("amount", washingCarModel.getTotalAmount());
        params.put("mobile", LocalStorageUtil.getUserMobile());
        params.put("subject", washingCarModel.getSubject());
        params.put("body", washingCarModel.getSubject());
        CommonHttp.getPayCharge(params, new CallBack<CallBackModel<String>>() {
            @Override public void onSuccess(CallBackModel<String> callBackModel, String message) {
                clearLoading();
                // The charge string from the server is passed unchanged to Pingpp, which opens the
                // payment flow and reports back in onActivityResult.
                Pingpp.createPayment(WashCarPayActivity.this, callBackModel.getData());
            }

            @Override public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Called only after a successful payment. It picks the preparation screen by brand (1 or 2)
     * and finishes this one, so Back does not return to payment. A brand outside 1 and 2 opens
     * nothing but still closes this screen.
     */
    private void jumpToWashingCarPre(){
        JSONObject json = new JSONObject();
        try {
            json.put("ORDER_SN", mOrderSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(mModel.getBrand() == 1){ // MJ
            jumpAct(json.toString(), WashCarPreMjActivity.class);
        }else if(mModel.getBrand() == 2){ // WXK
            jumpAct(json.toString(), WashCarPreWxkActivity.class);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 支付页面返回处理
        if (data == null) return;
        // Only a Pingpp payment result with RESULT_OK is examined; any pay_result other than
        // "success" shows the pay error toast and leaves the user on this screen to try again.
        if (resultCode == RESULT_OK) {
            if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 错误信息
                if ("success".equals(result)) {
                    jumpToWashingCarPre();
                } else{
                    showToast(R.string.pay_err);
                }
            }
        }
    }

}
