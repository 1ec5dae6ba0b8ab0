/*
 * Shows one shop order, fetched by its order number, and lets the user cancel or pay for it.
 * onCreate reads the store, getData loads the order, and setView picks the self-pickup layout for
 * delivery type 2 or the delivery layout for any other type; both layouts then fill the status,
 * goods, info and fee sections. An unpaid order (status 0) fetches a reference time and runs a
 * 15-minute countdown that marks the order cancelled and asks the server to cancel it when time
 * runs out. Paying requests a charge, hands it to Pingpp, and reloads the order when
 * onActivityResult reports success. mModel, mStoreModel and mCountDownTimer are shared by all of
 * these steps.
 */
package com.android.bjcr.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.OrderEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.OrderModel;
import com.android.bjcr.model.shop.OrderGoodsModel;
import com.android.bjcr.model.shop.StoreModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.android.bjcr.view.shop.OrderGoodsListView;
import com.bumptech.glide.Glide;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener; initView registers it on the cancel and pay buttons, and onClick
 * routes by view id.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_pay_amount_1)
    TextView tv_pay_amount_1;
    @BindView(R.id.tv_pay_amount)
    TextView tv_pay_amount;
    @BindView(R.id.tv_waiting_for_payment_time_tip)
    TextView tv_waiting_for_payment_time_tip;
    @BindView(R.id.cl_store_info)
    ConstraintLayout cl_store_info;
    @BindView(R.id.ll_self_raising_info)
    LinearLayout ll_self_raising_info;
    @BindView(R.id.ll_order_info)
    LinearLayout ll_order_info;
    @BindView(R.id.niv_store_icon)
    NiceImageView niv_store_icon;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_store_address)
    TextView tv_store_address;
    @BindView(R.id.oglv_list)
    OrderGoodsListView oglv_list;
    @BindView(R.id.tv_receiving_address)
    TextView tv_receiving_address;
    @BindView(R.id.tv_consignee_name_mobile)
    TextView tv_consignee_name_mobile;
    @BindView(R.id.ll_order_num)
    LinearLayout ll_order_num;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_received_time)
    TextView tv_received_time;
    @BindView(R.id.tv_order_remark)
    TextView tv_order_remark;
    @BindView(R.id.tv_distribution_fee)
    TextView tv_distribution_fee;
    @BindView(R.id.tv_packing_fee)
    TextView tv_packing_fee;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.btn_cancel_order)
    Button btn_cancel_order;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.niv_store_icon_1)
    NiceImageView niv_store_icon_1;
    @BindView(R.id.tv_store_name_1)
    TextView tv_store_name_1;
    @BindView(R.id.tv_store_address_1)
    TextView tv_store_address_1;
    @BindView(R.id.tv_reserved_contact)
    TextView tv_reserved_contact;
    @BindView(R.id.tv_reserved_mobile)
    TextView tv_reserved_mobile;
    @BindView(R.id.tv_self_raising_time)
    TextView tv_self_raising_time;
    @BindView(R.id.tv_self_raising_order_num)
    TextView tv_self_raising_order_num;
    @BindView(R.id.ll_self_raising_order_num)
    LinearLayout ll_self_raising_order_num;
    @BindView(R.id.tv_self_raising_finish_time)
    TextView tv_self_raising_finish_time;
    @BindView(R.id.tv_order_remark_1)
    TextView tv_order_remark_1;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Store read from BjcrConstants in onCreate; its store id goes with the detail, cancel and
     * timeout-cancel requests, and the store views are skipped when it is null.
     */
    private StoreModel mStoreModel;
    /**
     * Order returned by getData; stays null until a response arrives, and its status is set to 9
     * locally when the order is cancelled or the countdown expires.
     */
    private OrderModel mModel;
    public static final String ORDER_SN = "ORDER_SN";
    /**
     * Filled by initBundle; if the ORDER_SN key is absent the JSONException is printed and this
     * stays null.
     */
    private String mOrderSn;
    /**
     * The "now" in milliseconds used by setCountDownTime: server time when that request succeeds,
     * otherwise the device clock.
     */
    private long mCurrentTime;
    /**
     * The countdown now running, or null; it is cancelled before being replaced, when the status
     * leaves 0, and in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store is read before getData because the detail request needs its store id.
        setContentView(R.layout.act_order_detail);
        mStoreModel = BjcrConstants.getShopStoreModel();
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            // The order number comes from the extras JSON under ORDER_SN.
            mOrderSn = jsonObject.getString(ORDER_SN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.order_detail);
        bindOnClickLister(this, btn_cancel_order, btn_pay);
    }

    /**
     * Shows loading, then on success stores the order and renders it, or on failure shows the
     * server message. It runs again after a successful payment so the page shows the new status.
     */
    private void getData() {
        showLoading();
        ShopHttp.getOrderDetail(mStoreModel.getStoreId(), mOrderSn, new CallBack<CallBackModel<OrderModel>>() {
            @Override
            public void onSuccess(CallBackModel<OrderModel> callBackModel, String message) {
                clearLoading();
                mModel = callBackModel.getData();
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    private void setView() {
        if (mModel == null) return;
        if (mModel.getDeliveryType() == 2) {
            setSelfRaisingView();
        } else {
            setDistributionView();
        }
    }

    /**
     * Self-pickup layout: the store header and order-info blocks are hidden and the store appears
     * inside the pickup block instead.
     */
    private void setSelfRaisingView() {
        cl_store_info.setVisibility(View.GONE);
        ll_self_raising_info.setVisibility(View.VISIBLE);
        ll_order_info.setVisibility(View.GONE);
        setOrderStatus();
        setGoodsList();
        setSelfRaisingInfo();
        setPayInfo();
    }

    /**
     * Delivery layout: shows the store header and the order-info block with address, order number
     * and times.
     */
    private void setDistributionView() {
        cl_store_info.setVisibility(View.VISIBLE);
        ll_self_raising_info.setVisibility(View.GONE);
        ll_order_info.setVisibility(View.VISIBLE);
        setOrderStatus();
        setStoreInfo();
        setGoodsList();
        setOrderInfo();
        setPayInfo();
    }

    /**
     * Maps status codes 0, 1, 2, 3, 4 and 9 to labels, with code 3 worded by delivery type; any
     * other code leaves the label unchanged. It is called again after a cancel or timeout, so it
     * also resets the bottom bar and countdown for the current status.
     */
    private void setOrderStatus() {
        switch (mModel.getOrderStatus()) {
            case 9:
                tv_status.setText(R.string.cancelled);
                break;
            case 4:
                tv_status.setText(R.string.transaction_completion);
                break;
            case 3:
                if (mModel.getDeliveryType() == 2) {
                    tv_status.setText(R.string.waiting_for_pick_up);
                } else {
                    tv_status.setText(R.string.waiting_for_received);
                }
                break;
            case 2:
                tv_status.setText(R.string.waiting_for_distribution);
                break;
            case 1:
                tv_status.setText(R.string.waiting_for_received_order);
                break;
            case 0:
                tv_status.setText(R.string.waiting_for_pay);
                break;
        }
        tv_pay_amount_1.setText("¥" + mModel.getPayAmountStr());
        if (mModel.getOrderStatus() == 0) {//待付款时显示付款倒计时，15分钟
            tv_pay_amount.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            btn_pay.setVisibility(View.VISIBLE);
            // Each call in status 0 starts a new time request; the tip view becomes visible before
            // the first tick fills it.
            getServerTime();
            tv_waiting_for_payment_time_tip.setVisibility(View.VISIBLE);
        } else {
            // Stops a running countdown so its onFinish cannot later mark an order that is already
            // cancelled or paid.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            tv_pay_amount.setVisibility(View.VISIBLE);
            tv_pay_amount.setText(getResources().getString(R.string.amount_total) + "    ¥" + mModel.getPayAmountStr());
            // Status 1 keeps the bottom bar for the cancel button but hides pay; every other
            // status hides the bar entirely.
            if (mModel.getOrderStatus() == 1) {
                ll_bottom.setVisibility(View.VISIBLE);
                btn_pay.setVisibility(View.GONE);
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
            tv_waiting_for_payment_time_tip.setVisibility(View.GONE);
        }

    }

    /**
     * Either callback ends in setCountDownTime, so the countdown starts even when the server time
     * cannot be read.
     */
    private void getServerTime() {
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> model, String message) {
                mCurrentTime = model.getData();
                setCountDownTime();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                mCurrentTime = System.currentTimeMillis();
                setCountDownTime();
            }
        });
    }

    private void setCountDownTime() {
        // Remaining payment time is 15 minutes (900000 ms) minus the time since creation; e.g.
        // created at 1000000 and now 1300000 gives 900000 - 300000 = 600000 ms, ten minutes.
        long timeCount = 900000L - (mCurrentTime - mModel.getCreateTime());
        // A value at or below 0 means the window has passed; e.g. now 1950000 gives -50000. A
        // value above 900000 means "now" is earlier than the creation time. Both mark the order
        // cancelled, re-render it (status 9 does not restart this method), and send a timeout
        // cancel whose result is ignored and posts no event.
        if (timeCount <= 0 || timeCount > 900000L) {
            mModel.setOrderStatus(9);
            setOrderStatus();
            ShopHttp.cancelTimeOutOrder(mStoreModel.getStoreId(), mModel.getId(), new CallBack<CallBackModel<String>>() {
                @Override
                public void onSuccess(CallBackModel<String> callBackModel, String message) {
                }
            });
            return;
        }
        // Replaces any earlier timer so two timers never write the tip at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mCountDownTimer = new CountDownTimer(timeCount, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining milliseconds as minutes and seconds with the localized
                // unit letters.
                String time = StringUtil.getDate(millisUntilFinished, "mm" + getResources().getString(R.string.m) + "ss" + getResources().getString(R.string.s));
                SpannableStringBuilder builder = new SpannableStringBuilder(String.format(getResources().getString(R.string.wait_pay_time_tip), time));
                // Colours characters 2 to 2 + time length, which covers the time only when the tip
                // format puts its placeholder after two characters.
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(OrderDetailActivity.this, R.color.theme)), 2, time.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_waiting_for_payment_time_tip.setText(builder);
            }

            @Override
            public void onFinish() {
                mModel.setOrderStatus(9);
                setOrderStatus();
                ShopHttp.cancelTimeOutOrder(mStoreModel.getStoreId(), mModel.getId(), new CallBack<CallBackModel<String>>() {
                    @Override
                    public void onSuccess(CallBackModel<String> callBackModel, String message) {
                        EventBus.getDefault().post(new OrderEvent(1, mStoreModel.getStoreId(), mModel.getId(), 9));
                    }
                });
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Fills the store header from the current store, not from fields of the order.
     */
    private void setStoreInfo() {
        if (mStoreModel == null) return;
        Glide.with(this).load(mStoreModel.getImageUrl()).into(niv_store_icon);
        tv_store_name.setText(mStoreModel.getName());
        tv_store_address.setText(mStoreModel.getAddress());
    }

    private void setGoodsList() {
        // Sums quantities over all items and keeps at most the first four pictures; e.g.
        // quantities 2, 1, 3, 1, 1 give a total of 8 with four pictures. A null list leaves the
        // view and its listener unset.
        List<OrderGoodsModel> orderGoodsModelList = mModel.getOrderItemList();
        if (orderGoodsModelList == null) return;
        List<String> stringList = new ArrayList<>();
        int totalCount = 0;
        for (OrderGoodsModel model : orderGoodsModelList) {
            totalCount += model.getProductQuantity();
            if (stringList.size() < 4) {
                stringList.add(model.getProductPic());
            }
        }

        oglv_list.setList(stringList, totalCount);
        // A thumbnail click and the "more" click both open the full goods list.
        oglv_list.setOnClickListener(new OrderGoodsListView.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                jumpToGoodsList();
            }

            @Override
            public void onMoreClick() {
                jumpToGoodsList();
            }
        });
    }

    /**
     * Passes the item list as a JSON string under MODEL_LIST; if the put fails, an empty object is
     * still sent.
     */
    private void jumpToGoodsList() {
        JSONObject object = new JSONObject();
        try {
            object.put("MODEL_LIST", JsonUtil.getJsonStrFromModel(mModel.getOrderItemList()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), OrderGoodsListActivity.class);
    }

    private void setSelfRaisingInfo() {
        // Contact and pickup fields are set before the store null check, so they show even without
        // a store.
        tv_reserved_contact.setText(mModel.getConsignee());
        tv_reserved_mobile.setText(mModel.getMobile());
        tv_self_raising_time.setText(mModel.getSelfDeliveryTime());
        tv_self_raising_order_num.setText(mModel.getOutOrderNo());
        if (mStoreModel == null) return;
        Glide.with(this).load(mStoreModel.getImageUrl()).into(niv_store_icon_1);
        tv_store_name_1.setText(mStoreModel.getName());
        tv_store_address_1.setText(mStoreModel.getAddress());
        // Finish time shows only for completed orders with a nonzero finish time; otherwise it is
        // cleared so older text is not left behind.
        if (mModel.getDeliveryType() == 2 && mModel.getFinishTime() != 0 && mModel.getOrderStatus() == 4) {
            tv_self_raising_finish_time.setText(StringUtil.getDate(mModel.getFinishTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            tv_self_raising_finish_time.setText("");
        }
        tv_order_remark_1.setText(mModel.getNote());
    }

    private void setOrderInfo() {
        // The address parts are joined with no separators between them.
        tv_receiving_address.setText(mModel.getProvince() + mModel.getCity() + mModel.getHousingEstate() + mModel.getDetailedAddress());
        tv_consignee_name_mobile.setText(mModel.getConsignee() + "    " + mModel.getMobile());
        tv_order_num.setText(mModel.getOutOrderNo());
        tv_order_time.setText(StringUtil.getDate(mModel.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Same rule as the pickup finish time, applied to delivered orders.
        if (mModel.getDeliveryType() != 2 && mModel.getFinishTime() != 0 && mModel.getOrderStatus() == 4) {
            tv_received_time.setText(StringUtil.getDate(mModel.getFinishTime(), "yyyy-MM-dd HH:mm:ss"));
        } else {
            tv_received_time.setText("");
        }
        tv_order_remark.setText(mModel.getNote());
    }

    private void setPayInfo() {
        tv_distribution_fee.setText("¥" + mModel.getFreightAmountStr());
        tv_packing_fee.setText("¥" + mModel.getPackAmountStr());
        tv_coupon.setText("¥" + mModel.getCouponAmountStr());
        // Pay types 0, 1 and 2 map to labels; any other value leaves the label unchanged.
        switch (mModel.getPayType()) {
            case 0:
                tv_pay_type.setText(R.string.pay_outline);
                break;
            case 1:
                tv_pay_type.setText(R.string.pay_ali);
                break;
            case 2:
                tv_pay_type.setText(R.string.pay_wechat);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_order:
                cancelOrder();
                break;
            case R.id.btn_pay:
                toPay();
                break;
        }
    }

    /**
     * Asks for confirmation first. On success the dialog closes, the order is marked 9, an
     * OrderEvent is posted and the page re-renders, which hides the bottom bar and stops the
     * countdown. On failure the dialog stays open and a toast shows the message.
     */
    private void cancelOrder() {
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.confirm_cancel_order))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.showLoading();
                        ShopHttp.cancelOrder(mStoreModel.getStoreId(), mModel.getId(), new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> callBackModel, String message) {
                                dialog.clearLoading();
                                dialog.dismiss();
                                mModel.setOrderStatus(9);
                                EventBus.getDefault().post(new OrderEvent(1, mStoreModel.getStoreId(), mModel.getId(), 9));
                                setOrderStatus();
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                dialog.clearLoading();
                                showToast(message);
                            }
                        });
                    }
                })
                .build().show();
    }

    private void toPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", mModel.getOrderSn());
        // Pay type 2 is sent as channel 4 and every other pay type as channel 5.
        map.put("channel", mModel.getPayType() == 2 ? 4 : 5);
        map.put("amount", mModel.getPayAmount());
        map.put("mobile", LocalStorageUtil.getUserMobile());
        map.put("subject", "超市");
        map.put("body", "超市购物");
        CommonHttp.getPayCharge(map, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                clearLoading();
                // The charge string from the server goes to Pingpp, which starts the payment flow;
                // its result comes back in onActivityResult.
                Pingpp.createPayment(OrderDetailActivity.this, model.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // -1 is Activity.RESULT_OK; other result codes and a null intent are ignored.
        if (-1 != resultCode) {
            return;
        }
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = Objects.requireNonNull(data.getExtras()).getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg");
            String extraMsg = data.getExtras().getString("extra_msg");
            // "success" reloads the order and posts an OrderEvent with status 1, using the id of
            // the order already loaded because getData is asynchronous. "invalid" and every other
            // result only show a tip.
            if ("success".equals(result)) {
                getData();
                EventBus.getDefault().post(new OrderEvent(1, mStoreModel.getStoreId(), mModel.getId(), 1));
            } else if ("invalid".equals(result)) {
                showBaseTopTip(getResources().getString(R.string.invalid_pay_app));
            } else {
                showBaseTopTip(getResources().getString(R.string.pay_err));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so its tick and finish callbacks do not touch views after the activity
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
