/*
 * Shows one charging order read-only. initBundle parses the JSON string under MODEL into a
 * ChargeOrderModel with Gson. setView then maps the order's status, pay type and order type onto
 * labels, amounts and formatted times, writing "-" where a value does not apply. Nothing is
 * fetched or edited on this screen.
 */
package com.android.bjcr.activity.community.charge;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.community.charge.ChargeOrderModel;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充电-订单详情
 */
public class ChargeOrderDetailActivity extends BaseActivity {


    /**
     * Bundle key that holds the order as a JSON string.
     */
    public static final String MODEL = "MODEL";

    @BindView(R.id.tv_status) TextView tv_status;
    @BindView(R.id.tv_station_name_title) TextView tv_station_name_title;
    @BindView(R.id.tv_station_name) TextView tv_station_name;
    @BindView(R.id.ll_dev_name) LinearLayout ll_dev_name;
    @BindView(R.id.tv_dev_num) TextView tv_dev_num;
    @BindView(R.id.tv_socket_num_title) TextView tv_socket_num_title;
    @BindView(R.id.tv_socket_num) TextView tv_socket_num;
    @BindView(R.id.tv_charge_time) TextView tv_charge_time;
    @BindView(R.id.tv_pay_type) TextView tv_pay_type;
    @BindView(R.id.tv_start_time) TextView tv_start_time;
    @BindView(R.id.tv_end_time) TextView tv_end_time;
    @BindView(R.id.tv_order_num) TextView tv_order_num;
    @BindView(R.id.tv_order_money) TextView tv_order_money;
    @BindView(R.id.tv_order_time) TextView tv_order_time;
    @BindView(R.id.ll_cancel_time) LinearLayout ll_cancel_time;
    @BindView(R.id.tv_cancel_time) TextView tv_cancel_time;

    /**
     * Stays null if the key is missing, and setView then leaves every view as the layout sets it.
     */
    private ChargeOrderModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_charge_order_detail);
        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type type = new TypeToken<ChargeOrderModel>() {}.getType();
        try {
            mModel =  new Gson().fromJson(bundle.getString(MODEL), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView(){
        setTopBarTitle(R.string.order_detail);
    }

    private void setView(){
        if(mModel==null){
            return;
        }

        // Status 4 and every status other than 9 show the paid amount. Only cancelled status 9
        // shows the total amount and reveals the cancel-time row.
        if(mModel.getOrderStatus()==4){//已完成
            tv_status.setText(R.string.finished);
            tv_order_money.setText("¥"+mModel.getPayAmount());
            ll_cancel_time.setVisibility(View.GONE);
        }else if(mModel.getOrderStatus()==9){//已取消
            tv_order_money.setText("¥"+mModel.getTotalAmount());
            tv_status.setText(R.string.cancelled);
            ll_cancel_time.setVisibility(View.VISIBLE);

            // The cancel time comes from the finish timestamp and uses the same format as the
            // other times here.
            tv_cancel_time.setText(StringUtil.getDate(mModel.getFinishTimeLong(), "yyyy-MM-dd HH:mm:ss"));
        }else {//进行中的订单
            tv_order_money.setText("¥"+mModel.getPayAmount());
            tv_status.setText(R.string.ing);
            ll_cancel_time.setVisibility(View.GONE);
        }

        // Appending to "" turns the value into text before it is set.
        tv_charge_time.setText(mModel.getTotalChargeTime()+"");

        // 1: Alipay, 2: WeChat
        if(mModel.getPayType()==1){
            tv_pay_type.setText(R.string.ali_pay);
        }else if(mModel.getPayType()==2){
            tv_pay_type.setText(R.string.wechat);
        }else {
            tv_pay_type.setText("-");
        }

        // The start time shows "-" for cancelled orders, or when the start timestamp is 0.
        if(mModel.getOrderStatus()==9 || mModel.getChargeStartTimeLong()==0){
            tv_start_time.setText("-");
        }else {
            tv_start_time.setText(StringUtil.getDate(mModel.getChargeStartTimeLong(), "yyyy-MM-dd HH:mm:ss"));
        }

        // The end time is shown only for finished orders (status 4) with a nonzero end timestamp;
        // in-progress and cancelled orders show "-".
        if(mModel.getOrderStatus()!=4 || mModel.getChargeEndTimeLong()==0){
            tv_end_time.setText("-");
        }else {
            tv_end_time.setText(StringUtil.getDate(mModel.getChargeEndTimeLong(), "yyyy-MM-dd HH:mm:ss"));
        }

        tv_order_num.setText(mModel.getOrderSn());
        tv_order_time.setText(StringUtil.getDate(mModel.getCreateTimeLong(), "yyyy-MM-dd HH:mm:ss"));

        // order type 4: charging pile, otherwise charging socket
        if(mModel.getOrderType()==4){
            // Pile orders relabel the first row as the station name, show the device row, and put
            // the connector name in the socket row.
            tv_station_name_title.setText(R.string.charge_station_name_1);
            tv_station_name.setText(mModel.getStationName());

            ll_dev_name.setVisibility(View.VISIBLE);
            tv_dev_num.setText(mModel.getDeviceName());
            tv_socket_num_title.setText(R.string.charge_gun_name_1);
            tv_socket_num.setText(mModel.getConnectorName());
        }else {
            tv_station_name_title.setText(R.string.device_name_1);
            tv_station_name.setText(mModel.getDeviceName());

            tv_socket_num_title.setText(R.string.socket_num_1);
            // Builds the text as the port id followed by the num and socket strings with no
            // spaces, e.g. port 3 becomes "3" followed by those two strings.
            tv_socket_num.setText(mModel.getDevicePortId()+getResources().getString(R.string.num)+getResources().getString(R.string.socket));
            // Hides the device row because the device name already fills the first row.
            ll_dev_name.setVisibility(View.GONE);
        }
    }

}
