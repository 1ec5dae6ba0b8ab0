/*
 * Shows one charging socket or gun and lets the user pick a charging duration and payment channel,
 * then places and pays for a charging order. The socket model comes from the launch bundle in
 * initBundle, which onCreate relies on, since setView reads it to fill the screen and price the
 * default 60-minute choice. Taps go through onClick to change the duration mode, pay channel or
 * custom minutes, and each change recomputes mPayNum from the unit price. toPay creates a car or
 * bike order by the model's type; a zero amount is settled at once, otherwise getPayCharge fetches
 * a charge string for Pingpp, and the Pingpp result in onActivityResult leads to jumpToCharging.
 */
package com.android.bjcr.activity.community.charge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.charge.ChargeOrderModel;
import com.android.bjcr.model.community.charge.ChargeSocketModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ChargeHttp;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pingplusplus.android.Pingpp;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargePayActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Key in the launch bundle JSON whose string value is parsed into the ChargeSocketModel.
     */
    public static final String MODEL = "MODEL";

    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    @BindView(R.id.tv_charge_pile_name)
    TextView tv_charge_pile_name;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_socket_title)
    TextView tv_socket_title;

    @BindView(R.id.tv_socket_name)
    TextView tv_socket_name;

    @BindView(R.id.tv_unit_price)
    TextView tv_unit_price;

    @BindView(R.id.tv_time_60)
    TextView tv_time_60;

    @BindView(R.id.tv_time_n)
    TextView tv_time_n;

    @BindView(R.id.tv_charge_title)
    TextView tv_charge_title;

    @BindView(R.id.rl_enter_time)
    RelativeLayout rl_enter_time;

    @BindView(R.id.tv_charge_time)
    TextView tv_charge_time;

    @BindView(R.id.rl_pay_ali)
    RelativeLayout rl_pay_ali;

    @BindView(R.id.iv_pay_ali_check)
    ImageView iv_pay_ali_check;

    @BindView(R.id.rl_pay_wechat)
    RelativeLayout rl_pay_wechat;

    @BindView(R.id.iv_pay_wechat_check)
    ImageView iv_pay_wechat_check;

    @BindView(R.id.ll_charging_standard)
    LinearLayout ll_charging_standard;

    @BindView(R.id.tv_pay_num)
    TextView tv_pay_num;

    @BindView(R.id.btn_pay)
    Button btn_pay;

    /**
     * Socket or gun being paid for; type 0 selects the car flow and any other type the bike flow
     * throughout this class.
     */
    private ChargeSocketModel mModel;

    private int mChargeType = 0;//0 60分钟。1其他时间
    private int mPayType = 0;//0微信支付。1支付宝支付
    /**
     * Minutes typed in the custom-time dialog; 0 means nothing has been entered yet, which blocks
     * payment in custom mode.
     */
    private int mCustomTime = 0;
    /**
     * Price last shown, formatted to two decimals; display only, as the order's own payAmount is
     * what is sent for payment.
     */
    private String mPayNum;
    /**
     * Order number kept from the last created order so jumpToCharging can pass it on after a
     * zero-amount or Pingpp payment.
     */
    private String mOrderSn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_charge_pay);
        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<ChargeSocketModel>() {
        }.getType();
        try {
            mModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            mModel = null;
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        setTopBarTitle(R.string.charge_pay);
        if (mModel != null) {
            tv_socket_title.setText(getResources().getString(mModel.getType() == 0 ? R.string.charge_gun_name : R.string.socket_num) + "：");
        }
        bindOnClickLister(this, tv_time_60, tv_time_n, rl_pay_ali, rl_pay_wechat, btn_pay,
                rl_enter_time, tv_charge_title, ll_charging_standard);
    }

    @SuppressLint("SetTextI18n")
    private void setView() {
        Glide.with(this)
                .load(mModel.getStationPicture())
                .into(iv_icon);
        tv_address.setText(mModel.getStationAddress());
        tv_unit_price.setText(mModel.getChargingUnitPrice());
        tv_charge_time.setText("60");
        mPayNum = String.format("%.2f", Double.parseDouble(mModel.getChargingUnitPrice()) * 60);
        tv_pay_num.setText(mPayNum + getResources().getString(R.string.yuan));
        tv_charge_pile_name.setText(mModel.getStationTitle());
        if (mModel.getType() == 0) {
            tv_socket_name.setText(mModel.getTitle());
        } else {
            // Non-car types get the socket suffix appended to the title; car guns show the title
            // alone.
            tv_socket_name.setText(mModel.getTitle() + getResources().getString(R.string.socket));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time_60:
                setChargeType(0);
                break;
            case R.id.tv_time_n:
                setChargeType(1);
                break;
            case R.id.rl_pay_ali:
                setPayType(1);
                break;
            case R.id.rl_pay_wechat:
                setPayType(0);
                break;
            case R.id.btn_pay:
                toPay();
                break;
            case R.id.rl_enter_time:
                showEnterTimeDialog();
                break;
            case R.id.tv_charge_title:
            // Both the charge title and the charging-standard row open the same standard dialog.
            case R.id.ll_charging_standard:
                showChargingStandard();
                break;
            default:
                break;
        }
    }


    /**
     * 设置充电类型
     */
    @SuppressLint("SetTextI18n")
    private void setChargeType(int type) {
        if (type == 0) {
            if (mChargeType == 0) {
                return;
            }
            mChargeType = 0;
            tv_time_60.setBackgroundResource(R.drawable.bg_radio_theme_8_left);
            tv_time_60.setTextColor(getResources().getColor(R.color.white));
            tv_time_n.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_time_n.setTextColor(getResources().getColor(R.color.c_999999));
            tv_charge_time.setText("60");
            mPayNum = String.format("%.2f", Double.parseDouble(mModel.getChargingUnitPrice()) * 60);
            tv_pay_num.setText(mPayNum + getResources().getString(R.string.yuan));
        } else {
            if (mChargeType == 1) {
                return;
            }
            mChargeType = 1;
            tv_time_60.setBackgroundColor(getResources().getColor(R.color.transparent));
            tv_time_60.setTextColor(getResources().getColor(R.color.c_999999));
            tv_time_n.setBackgroundResource(R.drawable.bg_radio_theme_8_right);
            tv_time_n.setTextColor(getResources().getColor(R.color.white));
            // With no custom minutes entered yet, the time and price are blanked until the dialog
            // supplies a value.
            if (mCustomTime == 0) {
                tv_charge_time.setText("");
                tv_pay_num.setText("");
            } else {
                tv_charge_time.setText("" + mCustomTime);
                // E.g. 45 minutes at "0.8" per minute gives 36.0, formatted "36.00".
                mPayNum = String.format("%.2f", mCustomTime * Double.parseDouble(mModel.getChargingUnitPrice()));
                tv_pay_num.setText(mPayNum + getResources().getString(R.string.yuan));
            }
        }
    }

    /**
     * 输入充电时间弹窗
     */
    @SuppressLint("SetTextI18n")
    private void showEnterTimeDialog() {
        // The minute entry only applies in custom mode; in 60-minute mode the row ignores taps.
        if (mChargeType == 0) {
            return;
        }
        new EditTextDialog.Builder(this)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setInputLength(5)
                .setTitle(getResources().getString(R.string.please_enter_time))
                .setText(mCustomTime != 0 ? "" + mCustomTime : "")
                .setHint(getResources().getString(R.string.please_enter))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String text) {
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.please_enter_charge_time);
                            return;
                        }
                        // Rejects 0 and values such as "00", so mCustomTime stays positive once
                        // set.
                        if (Integer.parseInt(text) <= 0) {
                            showToast(R.string.time_cant_0);
                            return;
                        }
                        // Stores the minutes and reprices with the same formula as setChargeType;
                        // the dialog stays open on any rejected input.
                        mCustomTime = Integer.parseInt(text);
                        tv_charge_time.setText("" + mCustomTime);
                        mPayNum = String.format("%.2f", mCustomTime * Double.parseDouble(mModel.getChargingUnitPrice()));
                        tv_pay_num.setText(mPayNum + getResources().getString(R.string.yuan));
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * 设置支付类型
     */
    private void setPayType(int type) {
        // Records the channel (0 for the WeChat row, 1 for the Alipay row) and swaps the check
        // icons; getPayCharge later maps it to the channel code.
        mPayType = type;
        switch (type) {
            case 0:
                iv_pay_ali_check.setImageResource(R.mipmap.icon_unchecked_1);
                iv_pay_wechat_check.setImageResource(R.mipmap.icon_checked_1);
                break;
            case 1:
                iv_pay_ali_check.setImageResource(R.mipmap.icon_checked_1);
                iv_pay_wechat_check.setImageResource(R.mipmap.icon_unchecked_1);
                break;
            default:
                break;
        }
    }

    /**
     * 显示充电标准
     */
    private void showChargingStandard() {
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.consumption_standard))
                .setTip(String.format(getResources().getString(R.string.charge_consumption_standard_n), mModel.getChargingUnitPrice()))
                .setShowOneBottom(true)
                .setGravity(Gravity.START)
                .build()
                .show();
    }

    /**
     * 支付
     */
    private void toPay() {
        // Without logged-in user info the tap does nothing, and no loading indicator is shown.
        UserInfoModel model = BjcrConstants.getUserInfoModel();
        if (model == null) {
            return;
        }

        // Custom mode with no minutes entered cannot create an order.
        if (mChargeType == 1 && mCustomTime == 0) {
            showBaseTopTip(getResources().getString(R.string.please_enter_charge_time));
            return;
        }
        // The loading indicator shown here is cleared on every later outcome, either in these
        // callbacks or in getPayCharge's callbacks.
        showLoading();

        if (mModel.getType() == 0) {
            //汽车充电
            Map<String, Object> map = new HashMap<>();
            map.put("userId", model.getId());
            map.put("stationName", mModel.getStationTitle());//充电站名字
            map.put("equipmentName", mModel.getDevTitle());//设备名字
            map.put("connectorId", mModel.getCode());//接口编号
            map.put("connectorName", mModel.getTitle());//充电枪名字
            map.put("settingTime", mChargeType == 0 ? 60 : mCustomTime);//充电时间（分钟）

            ChargeHttp.createCarChargeOrder(map, new CallBack<CallBackModel<ChargeOrderModel>>() {
                @Override
                public void onSuccess(CallBackModel<ChargeOrderModel> result, String msg) {
                    // An order whose payAmount is exactly 0.0 skips Pingpp; the order number is
                    // saved first because jumpToCharging reads mOrderSn.
                    if (result.getData().getPayAmount() == 0.0f) {//支付金额为0，不用走支付流程
                        mOrderSn = result.getData().getOrderSn();
                        ChargeHttp.payZeroForCar(result.getData().getOrderSn(), new CallBack<CallBackModel<Boolean>>() {
                            @Override
                            public void onSuccess(CallBackModel<Boolean> result, String msg) {
                                clearLoading();
                                jumpToCharging();
                            }

                            @Override
                            public void onFailure(String msg, String code) {
                                super.onFailure(msg, code);
                                clearLoading();
                                showBaseTopTip(msg);
                            }
                        });
                    } else {
                        // Non-zero amount: loading stays up while getPayCharge requests the
                        // payment charge.
                        getPayCharge(result.getData());
                    }
                }

                @Override
                public void onFailure(String msg, String code) {
                    super.onFailure(msg, code);
                    clearLoading();
                    showBaseTopTip(msg);
                }
            });
        } else {
            // Bike orders pass mChargeType + 1 as the mode (1 for 60 minutes, 2 for custom), and
            // the socket code must be an integer string for parseInt.
            ChargeHttp.createBikeChargeOrder(mChargeType + 1, model.getId(), mModel.getStationCode(),
                    Integer.parseInt(mModel.getCode()), mChargeType == 0 ? 60 : mCustomTime,
                    new CallBack<CallBackModel<ChargeOrderModel>>() {
                        @Override
                        public void onSuccess(CallBackModel<ChargeOrderModel> result, String msg) {
                            if (result.getData().getPayAmount() == 0.0f) {//支付金额为0，不用走支付流程
                                mOrderSn = result.getData().getOrderSn();
                                // Bike orders use payZero, whereas car orders use payZeroForCar.
                                ChargeHttp.payZero(result.getData().getOrderSn(), new CallBack<CallBackModel<Boolean>>() {
                                    @Override
                                    public void onSuccess(CallBackModel<Boolean> result, String msg) {
                                        clearLoading();
                                        jumpToCharging();
                                    }

                                    @Override
                                    public void onFailure(String msg, String code) {
                                        super.onFailure(msg, code);
                                        clearLoading();
                                        showBaseTopTip(msg);
                                    }
                                });
                            } else {
                                getPayCharge(result.getData());
                            }
                        }

                        @Override
                        public void onFailure(String msg, String code) {
                            super.onFailure(msg, code);
                            clearLoading();
                            showBaseTopTip(msg);
                        }
                    });
        }


    }


    /**
     * 获取支付凭证
     */
    private void getPayCharge(ChargeOrderModel model) {
        // Builds the charge request from the created order; channel is 4 when mPayType is 0 and 5
        // otherwise, and amount is the order's payAmount.
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", model.getOrderSn());
        map.put("channel", mPayType == 0 ? 4 : 5);
        map.put("amount", model.getPayAmount());
        map.put("mobile", LocalStorageUtil.getUserMobile());
        // Subject and body both carry the car text for type 0 and the bike text for any other
        // type.
        map.put("subject", mModel.getType() == 0 ? "汽车充电" : "电瓶车充电");
        map.put("body", mModel.getType() != 0 ? "电瓶车充电" : "汽车充电");

        CommonHttp.getPayCharge(map, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> result, String msg) {
                // Order number is stored before handing off to Pingpp so the later success result
                // can open the charging screen with it.
                mOrderSn = model.getOrderSn();
                clearLoading();
                goPingPay(result.getData());
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                clearLoading();
                showBaseTopTip(msg);
            }
        });


    }

    /**
     * 跳转充电中页面
     */
    private void jumpToCharging() {
        // Passes the model type and order number as JSON to the charging screen, then closes this
        // screen and the station, search and charge screens so back does not return into the
        // payment flow.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TYPE", mModel.getType());
            jsonObject.put("ORDER_SN", mOrderSn);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        jumpAct(jsonObject.toString(), ChargingActivity.class);
        finish();
        ActManager.getInstance().finishActivity(ChargeStationActivity.class);
        ActManager.getInstance().finishActivity(ChargeStationsSearchActivity.class);
        ActManager.getInstance().finishActivity(ChargeActivity.class);
    }

    private void goPingPay(String charge) {
        // Pingpp opens the chosen payment app; its outcome arrives in onActivityResult with
        // REQUEST_CODE_PAYMENT.
        Pingpp.createPayment(this, charge);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results carrying data from the Pingpp request are handled; anything else is
        // ignored silently.
        if (data == null) {
            return;
        }
        //支付页面返回处理
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
                String result = Objects.requireNonNull(data.getExtras()).getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                // "success" opens the charging screen, "invalid" means the payment app is not
                // installed, and every other result shows a generic payment error.
                if ("success".equals(result)) {
                    jumpToCharging();
                } else if ("invalid".equals(result)) {
                    //没有安装对应支付方式的应用
                    showBaseTopTip(getResources().getString(R.string.invalid_pay_app));
                } else {
                    showBaseTopTip(getResources().getString(R.string.pay_err));
                }
            }
        }
    }
}
