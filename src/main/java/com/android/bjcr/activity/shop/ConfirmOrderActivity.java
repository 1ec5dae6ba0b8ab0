/*
 * Runs the shop's confirm-order screen. It reads a ConfirmOrderModel from the launch bundle, shows
 * the store, goods and fees, and lets the user choose self-pickup or delivery, a pickup time and a
 * payment channel. The server time fetched at start anchors both the delivery estimate and the
 * pickup time slots, and the pickup-time row only becomes clickable once that time is set. Paying
 * runs a chain: validation in jumpToOrderPay, order creation, a charge request, the Pingpp
 * payment, then onActivityResult, which opens the order list on success and the order detail
 * otherwise.
 */
package com.android.bjcr.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.order.OrderCenterActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.WheelSecondDialogHelp;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.OrderModel;
import com.android.bjcr.model.shop.CalcAmountModel;
import com.android.bjcr.model.shop.CartGoodsModel;
import com.android.bjcr.model.shop.ConfirmOrderModel;
import com.android.bjcr.model.shop.OrderGoodsModel;
import com.android.bjcr.model.shop.ReceivingAddressModel;
import com.android.bjcr.model.shop.SelfDeliveryAddressModel;
import com.android.bjcr.model.shop.StoreModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.android.bjcr.view.shop.OrderGoodsListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingplusplus.android.Pingpp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cl_root)
    ConstraintLayout cl_root;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_remark_num)
    TextView tv_remark_num;
    @BindView(R.id.niv_store_icon)
    NiceImageView niv_store_icon;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_store_address)
    TextView tv_store_address;
    @BindView(R.id.oglv_list)
    OrderGoodsListView oglv_list;
    @BindView(R.id.tv_name_mobile)
    TextView tv_name_mobile;
    @BindView(R.id.tv_distribution_name_mobile)
    TextView tv_distribution_name_mobile;
    @BindView(R.id.tv_distribution_address)
    TextView tv_distribution_address;
    @BindView(R.id.tv_distribution_time)
    TextView tv_distribution_time;
    @BindView(R.id.tv_chose_address_tip)
    TextView tv_chose_address_tip;
    @BindView(R.id.iv_pay_ali_check)
    ImageView iv_pay_ali_check;
    @BindView(R.id.iv_pay_wechat_check)
    ImageView iv_pay_wechat_check;
    @BindView(R.id.tv_self_raising)
    TextView tv_self_raising;
    @BindView(R.id.tv_distribution)
    TextView tv_distribution;
    @BindView(R.id.ll_top_info)
    LinearLayout ll_top_info;
    @BindView(R.id.ll_self_raising)
    LinearLayout ll_self_raising;
    @BindView(R.id.ll_distribution)
    LinearLayout ll_distribution;
    @BindView(R.id.tv_self_raising_time)
    TextView tv_self_raising_time;
    @BindView(R.id.rl_self_raising_info)
    RelativeLayout rl_self_raising_info;
    @BindView(R.id.rl_self_raising_time)
    RelativeLayout rl_self_raising_time;
    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.rl_pay_ali)
    RelativeLayout rl_pay_ali;
    @BindView(R.id.rl_pay_wechat)
    RelativeLayout rl_pay_wechat;
    @BindView(R.id.tv_distribution_tip)
    TextView tv_distribution_tip;
    @BindView(R.id.tv_distribution_fee)
    TextView tv_distribution_fee;
    @BindView(R.id.tv_packing_fee)
    TextView tv_packing_fee;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.tv_pay_amount)
    TextView tv_pay_amount;
    @BindView(R.id.rl_distribution_time)
    RelativeLayout rl_distribution_time;
    @BindView(R.id.tv_self_raising_tip)
    TextView tv_self_raising_tip;
    @BindView(R.id.rl_distribution_info)
    RelativeLayout rl_distribution_info;

    /**
     * Bundle key under which the serialized ConfirmOrderModel arrives. It is also the key for the
     * pickup contact sent to and returned from SelfRaisingUserActivity.
     */
    public static final String MODEL = "MODEL";
    private ConfirmOrderModel mModel;
    /**
     * Cart items taken from mModel in setView. The goods strip, its click-through and the cartIds
     * of the order request are all built from these items.
     */
    private List<CartGoodsModel> mGoodsList;
    /**
     * Delivery address shown and submitted. It stays null until setView picks one or the address
     * screen returns one, and a null value blocks payment in delivery mode.
     */
    private ReceivingAddressModel mReceivingAddressModel;
    /**
     * Pickup contact loaded by getSelfAddress or returned from SelfRaisingUserActivity. Consignee
     * and mobile must both be non-empty before a pickup order can be paid.
     */
    private SelfDeliveryAddressModel mSelfAddressModel;
    private StoreModel mStoreModel;
    /**
     * Created lazily on the first time-picker open and registered as a lifecycle observer, so
     * later openings reuse the same helper.
     */
    private WheelSecondDialogHelp mChoseTimeHelper;
    /**
     * Warning prefix shown before the character count once the remark exceeds 100 characters.
     */
    private String remarkTip;
    /**
     * Order number kept from createOrder, so a failed charge or payment can still open that
     * order's detail screen.
     */
    private String mOrderSn;
    /**
     * 0 自提；1 配送
     */
    private int mType = -1;
    /**
     * Request code for the pickup-contact screen; onActivityResult matches it to read the returned
     * contact.
     */
    private final int selfRaisingInfoResult = 11011;
    /**
     * Request code for the address screen; onActivityResult matches it to read the returned
     * address.
     */
    private final int receivingAddressResult = 11012;
    /**
     * Date and time indexes last confirmed in the picker. mTimePosition also picks the submitted
     * selfDeliveryTime: slot n lies (n + 1) × 30 minutes after currentTime.
     */
    private int mDataPosition, mTimePosition;
    /**
     * 1 支付宝；2 微信
     */
    private int mPayType = 2;
    /**
     * currentTime is the server time, or the phone time if that request fails. currentPhoneTime is
     * the phone time at that same moment, so the gap to the phone clock measures how stale
     * currentTime is.
     */
    private long currentTime, currentPhoneTime;
    /**
     * Picker positions while the wheels scroll, before the user confirms. They start at 0 because
     * the int fields they copy are still 0 at initialization.
     */
    private int lastFirstPos = mDataPosition;
    private int lastSecondPos = mTimePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view setup below assumes mModel is already filled from the bundle; setView returns
        // at once if it is null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_confirm_order);
        mStoreModel = BjcrConstants.getShopStoreModel();
        initView();
        setView();
        // Both network calls are asynchronous, and their callbacks fill the time and
        // pickup-contact views later.
        getServerTime();
        getSelfAddress();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // A TypeToken gives Gson the full type for parsing the JSON string stored under MODEL.
        Type type = new TypeToken<ConfirmOrderModel>() {
        }.getType();
        try {
            mModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JSONException e) {
            // On a parse failure mModel stays null, so setView shows nothing from the model.
            e.printStackTrace();
        }
    }

    private void getServerTime() {
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> model, String msg) {
                currentTime = model.getData();
                currentPhoneTime = System.currentTimeMillis();
                // The pickup-time row gets its click listener only here, so the picker never opens
                // with currentTime still 0.
                bindOnClickLister(ConfirmOrderActivity.this, rl_self_raising_time);
                setReceivingTimeView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // Falls back to the phone clock for both values, which makes the elapsed-time
                // check in jumpToOrderPay start from zero.
                currentTime = System.currentTimeMillis();
                currentPhoneTime = System.currentTimeMillis();
                bindOnClickLister(ConfirmOrderActivity.this, rl_self_raising_time);
                setReceivingTimeView();
            }
        });
    }

    private void getSelfAddress() {
        ShopHttp.getSelfDeliveryAddress(new CallBack<CallBackModel<SelfDeliveryAddressModel>>() {
            @Override
            public void onSuccess(CallBackModel<SelfDeliveryAddressModel> model, String msg) {
                // Replaces any contact already shown. If the user has returned from
                // SelfRaisingUserActivity before this call finishes, that contact is overwritten.
                mSelfAddressModel = model.getData();
                setSelfAddressView();
            }
        });
    }

    private void initView() {
        setTopBarTitle(R.string.confirm_order);
        // Delivery is the default mode. Because mType starts at -1, this first call always passes
        // setType's same-type guard and sets up the views.
        setType(1);

        initRemark();
        remarkTip = String.format(getResources().getString(R.string.limit_remark_tip), 100 + "");
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters on each edit. Past 100 it shows the warning prefix plus the
                // count in the theme color, for example "tip    105/100"; otherwise it shows a
                // gray "42/100". Typing is not cut off, but jumpToOrderPay refuses remarks over
                // 100.
                String content = et_remark.getText().toString();

                if (content.length() > 100) {
                    tv_remark_num.setText(remarkTip + "    " + content.length() + "/" + 100);
                    tv_remark_num.setTextColor(getResources().getColor(R.color.theme));
                } else {
                    tv_remark_num.setText(content.length() + "" + "/" + 100);
                    tv_remark_num.setTextColor(getResources().getColor(R.color.c_999999));
                }
            }
        });

        bindOnClickLister(this, tv_self_raising, tv_distribution, rl_self_raising_info,
                rl_distribution_info, rl_coupon, rl_pay_ali, rl_pay_wechat, btn_pay);

        // Watches every layout pass to guess whether the soft keyboard is open, so the bottom pay
        // bar can hide while typing.
        getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private void initRemark() {
        cl_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Making the root focusable and focused takes focus away from the remark field
                // before the keyboard is hidden.
                cl_root.setFocusable(true);
                cl_root.setFocusableInTouchMode(true);
                cl_root.requestFocus();

                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_remark.getWindowToken(), 0);
                // Returning false leaves the touch unconsumed, so normal handling of the event
                // goes on.
                return false;
            }
        });
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener
            = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int thresholdDp;

            // The threshold is 148 dp from Lollipop on and 100 dp before that.
            thresholdDp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0;
            thresholdDp += 100;

            Rect visibleFrame = new Rect();
            int thresholdPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    thresholdDp, cl_root.getResources().getDisplayMetrics());
            cl_root.getWindowVisibleDisplayFrame(visibleFrame);

            int screenHeight = cl_root.getRootView().getHeight();

            // The part of the root view height not covered by the visible frame. For example, at a
            // density of 3 the 148 dp threshold is 444 px; a 2340 px root with a 1500 px visible
            // frame gives 840 px, so the keyboard counts as showing.
            int heightDifference = screenHeight - (visibleFrame.bottom - visibleFrame.top);

            boolean isKeyboardShowing = heightDifference >= thresholdPx;

            if (isKeyboardShowing) {
                rl_bottom.setVisibility(View.GONE);
            } else {
                // The bar reappears only after 100 ms, which gives the layout time to settle after
                // the keyboard closes.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rl_bottom.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        }
    };

    private void setView() {
        if (mModel == null) {
            return;
        }

        mGoodsList = mModel.getMarketCartList();

        // Picks the address flagged isDefault == 1. Because the loop does not stop early, the last
        // flagged entry wins, and with none flagged the first entry is used. An empty or null list
        // leaves the "choose address" tip to setReceivingAddressView.
        if (mModel.getMarketShippingAddressList() != null && mModel.getMarketShippingAddressList().size() > 0) {
            for (ReceivingAddressModel model : mModel.getMarketShippingAddressList()) {
                if (model.getIsDefault() == 1) {
                    mReceivingAddressModel = model;
                }
            }
            if (mReceivingAddressModel == null) {
                mReceivingAddressModel = mModel.getMarketShippingAddressList().get(0);
            }
            setReceivingAddressView();
        }

        setStoreView();
        setGoodsView();
        // setFeeView reads mModel directly, so it is safe only after the null check at the top of
        // this method.
        setFeeView();
    }

    private void setSelfAddressView() {
        if (mSelfAddressModel == null) {
            return;
        }

        String data = mSelfAddressModel.getConsignee()
                + "    " + mSelfAddressModel.getMobile();
        tv_name_mobile.setText(data);
    }

    private void setStoreView() {
        if (mStoreModel == null) {
            return;
        }
        Glide.with(this).load(mStoreModel.getImageUrl()).into(niv_store_icon);
        tv_store_name.setText(mStoreModel.getName());
        tv_store_address.setText(mStoreModel.getAddress());
    }

    private void setReceivingAddressView() {
        if (mReceivingAddressModel == null) {
            // With no address, the prompt is shown and the old text cleared, so a stale address
            // never stays visible.
            tv_chose_address_tip.setVisibility(View.VISIBLE);
            tv_distribution_address.setText("");
            tv_distribution_name_mobile.setText("");
        } else {
            tv_chose_address_tip.setVisibility(View.GONE);
            // The district field is not part of this display string, but jumpToOrderPay still
            // submits it.
            tv_distribution_address.setText(mReceivingAddressModel.getProvince()
                    + mReceivingAddressModel.getCity()
                    + mReceivingAddressModel.getHousingEstate()
                    + mReceivingAddressModel.getDetailedAddress());
            String data = mReceivingAddressModel.getConsignee()
                    + "    " + mReceivingAddressModel.getMobile();
            tv_distribution_name_mobile.setText(data);
        }
    }

    private void setReceivingTimeView() {
        // The delivery estimate runs from currentTime to 3,000,000 ms (50 minutes) later; a server
        // time of 10:00 shows 10:00 to 10:50. jumpToOrderPay submits this displayed text as
        // deliveryTime.
        String beginTime = StringUtil.getDate(currentTime, "HH:mm");
        String endTime = StringUtil.getDate(currentTime + 3000000, "HH:mm");
        tv_distribution_time.setText(String.format(getResources().getString(
                R.string.estimate_time), beginTime, endTime));
    }

    private void setGoodsView() {
        if (mGoodsList == null) {
            return;
        }
        // Sums quantities across all items but keeps at most 4 icons. For items with quantities 2,
        // 1 and 5, it passes 8 with three icons.
        int totalNum = 0;
        List<String> iconList = new ArrayList<>();
        for (CartGoodsModel model : mGoodsList) {
            totalNum += model.getQuantity();
            if (iconList.size() < 4) {
                iconList.add(model.getProductPic());
            }
        }
        oglv_list.setList(iconList, totalNum);
        // Any icon or the "more" control opens the full goods list.
        oglv_list.setOnClickListener(new OrderGoodsListView.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                jumpToOrderGoodsList();
            }

            @Override
            public void onMoreClick() {
                jumpToOrderGoodsList();
            }
        });
    }

    private void setFeeView() {
        CalcAmountModel calcAmountModel = mModel.getCalcAmount();
        if (calcAmountModel == null) {
            calcAmountModel = new CalcAmountModel();
        }
        tv_distribution_fee.setText("¥" + calcAmountModel.getFreightAmountStr());
        tv_packing_fee.setText("¥" + calcAmountModel.getPackAmountStr());
        tv_coupon.setText(R.string.no_coupon_can_use);
        tv_pay_amount.setText("¥" + calcAmountModel.getPayAmountStr());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_self_raising:
                setType(0);
                break;
            case R.id.tv_distribution:
                setType(1);
                break;
            case R.id.rl_self_raising_info:
                jumpToSelfRaisingUser();
                break;
            case R.id.rl_self_raising_time:
                choseSelfRaisingTime();
                break;
            case R.id.rl_distribution_info:
                jumpToChoseAddress();
                break;
            case R.id.rl_coupon:
                jumpToCoupon();
                break;
            case R.id.rl_pay_ali:
                setPayType(1);
                break;
            case R.id.rl_pay_wechat:
                setPayType(2);
                break;
            case R.id.btn_pay:
                jumpToOrderPay();
                break;
            default:
        }
    }

    private void jumpToOrderGoodsList() {
        JSONObject object = new JSONObject();
        List<OrderGoodsModel> list = new ArrayList<>();
        // Converts each cart item into an OrderGoodsModel, which carries the cart price as
        // productPrice. The list goes to OrderGoodsListActivity as a JSON string under MODEL_LIST.
        for (CartGoodsModel model : mGoodsList) {
            OrderGoodsModel orderGoodsModel = new OrderGoodsModel();
            orderGoodsModel.setId(model.getId());
            orderGoodsModel.setProductName(model.getProductName());
            orderGoodsModel.setProductPic(model.getProductPic());
            orderGoodsModel.setProductAttr(model.getProductAttr());
            orderGoodsModel.setProductPrice(model.getPrice());
            orderGoodsModel.setProductQuantity(model.getQuantity());
            list.add(orderGoodsModel);
        }
        try {
            object.put("MODEL_LIST", JsonUtil.getJsonStrFromModel(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), OrderGoodsListActivity.class);
    }

    private void setType(int type) {
        // Repeat taps on the current mode do nothing. Otherwise the mode swaps the header
        // background, bolds the chosen tab, shows its section and tip, and hides the other's.
        if (mType == type) {
            return;
        }
        mType = type;
        // 自提
        if (mType == 0) {
            ll_top_info.setBackgroundResource(R.mipmap.bg_order_right);

            // Bolding uses a fake-bold paint flag, while un-bolding resets the typeface to NORMAL;
            // invalidate redraws the tab with the new style.
            tv_self_raising.getPaint().setFakeBoldText(true);
            tv_self_raising.invalidate();
            ll_self_raising.setVisibility(View.VISIBLE);

            tv_distribution.setTypeface(Typeface.create(tv_distribution.getTypeface(),
                    Typeface.NORMAL), Typeface.NORMAL);
            tv_distribution.invalidate();
            ll_distribution.setVisibility(View.GONE);

            tv_self_raising_tip.setVisibility(View.VISIBLE);
            tv_distribution_tip.setVisibility(View.GONE);
        } else {
            ll_top_info.setBackgroundResource(R.mipmap.bg_order_left);

            tv_self_raising.setTypeface(Typeface.create(tv_self_raising.getTypeface(),
                    Typeface.NORMAL), Typeface.NORMAL);
            tv_self_raising.invalidate();
            ll_self_raising.setVisibility(View.GONE);

            tv_distribution.getPaint().setFakeBoldText(true);
            tv_distribution.invalidate();
            ll_distribution.setVisibility(View.VISIBLE);

            tv_self_raising_tip.setVisibility(View.GONE);
            tv_distribution_tip.setVisibility(View.VISIBLE);
        }
    }

    private void jumpToSelfRaisingUser() {
        JSONObject object = new JSONObject();
        try {
            // Sends the current contact, which may be null, so the child screen can prefill it.
            object.put(MODEL, JsonUtil.
                    getJsonStrFromModel(mSelfAddressModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), SelfRaisingUserActivity.class, selfRaisingInfoResult);
    }

    private void choseSelfRaisingTime() {
        ScreenUtil.hideSoftInputFromWindow(ConfirmOrderActivity.this);

        if (mChoseTimeHelper == null) {
            mChoseTimeHelper = new WheelSecondDialogHelp();
            getLifecycle().addObserver(mChoseTimeHelper);
        }
        mChoseTimeHelper.setTopTitle(getResources().getString(R.string.please_chose_time));

        // 第一栏数据
        ArrayList<String> dateData = new ArrayList<>();
        String today = StringUtil.getDate(currentTime, "yyyy-MM-dd");
        dateData.add(today + StringUtil.getDayOfWeek(ConfirmOrderActivity.this));
        mChoseTimeHelper.setFirstContentDataList(dateData);

        // The first wheel is set to 0 here and set again later to lastFirstPos, the last confirmed
        // date index.
        mChoseTimeHelper.setFirstSelectedPos(0);

        // 第二栏数据
        ArrayList<String> timeData = new ArrayList<>();

        // Starts the wheels from the last confirmed picks, so the picker reopens where the user
        // left it.
        lastFirstPos = mDataPosition;
        lastSecondPos = mTimePosition;
        int load = 0;
        boolean load1 = false;
        // Builds 12 slots at 30-minute steps, from currentTime + 30 minutes to + 6 hours. The
        // first slot that falls on a new date adds that date to the first wheel. load is that
        // slot's index in timeData, the point where the second wheel crosses midnight.
        for (int j = 1; j <= 12; j++) {
            String date = StringUtil.getDate(currentTime + (j * 30 * 60 * 1000),
                    "yyyy-MM-dd");
            if (!Objects.equals(today, date) && !load1) {
                dateData.add(date + StringUtil.getDayOfWeek(ConfirmOrderActivity.this,
                        currentTime + (j * 30 * 60 * 1000)));
                load = j - 1;
                // If the very first slot is already tomorrow, no slot is today, so today is
                // dropped and the date wheel holds only tomorrow. Example: at 23:45 the first slot
                // is 00:15, so load is 0.
                if (load == 0) {
                    dateData.remove(0);
                }
                load1 = true;
            }

            String time = StringUtil.getDate(currentTime + (j * 30 * 60 * 1000),
                    "HH:mm");
            timeData.add(time);
        }
        mChoseTimeHelper.setSecondContentDataList(timeData);
        mChoseTimeHelper.setFirstSelectedPos(lastFirstPos);
        mChoseTimeHelper.setSecondSelectedPos(lastSecondPos);
        // Example: at 21:40 the slots are 22:10, 22:40, 23:10, 23:40 and 00:10, so the date wheel
        // holds today and tomorrow and finalLoad is 4.
        int finalLoad = load;
        // type: -1 确定；0 第一栏滚动；1 第二栏滚动
        mChoseTimeHelper.showSecondDialog(ConfirmOrderActivity.this, (type, dataPos, timePos) -> {
            if (type == -1) {
                mDataPosition = dataPos;
                mTimePosition = timePos;
                // The label joins the chosen date text with the chosen slot time; jumpToOrderPay
                // later rebuilds the submitted time from mTimePosition alone.
                tv_self_raising_time.setText(dateData.get(mDataPosition)
                        + "    " + timeData.get(mTimePosition));
                mChoseTimeHelper.dismiss();
            } else if (type == 0) {
                lastFirstPos = dataPos;
                lastSecondPos = timePos;
                // Scrolling the date wheel jumps the time wheel to that date's first slot: index 0
                // for today, finalLoad for tomorrow. With only one date nothing is synced.
                if (dateData.size() > 1) {
                    if (lastFirstPos == 0) {
                        mChoseTimeHelper.changeSecondPosition(0);
                    } else if (lastFirstPos == 1) {
                        mChoseTimeHelper.changeSecondPosition(finalLoad);
                    }
                }
            } else if (type == 1) {
                lastFirstPos = dataPos;
                lastSecondPos = timePos;
                // Scrolling the time wheel moves the date wheel to match. With finalLoad 4, slot 4
                // (00:10) selects tomorrow and slot 3 (23:40) selects today.
                if (dateData.size() > 1) {
                    if (lastSecondPos >= finalLoad) {
                        mChoseTimeHelper.changeFirstPosition(1);
                    } else {
                        mChoseTimeHelper.changeFirstPosition(0);
                    }
                }
            }
            return null;
        });
    }

    private void jumpToChoseAddress() {
        JSONObject object = new JSONObject();
        try {
            object.put("RECEIVING_ADDRESS_MODEL", JsonUtil.getJsonStrFromModel(mReceivingAddressModel));
            // Sends the store id along with the current address, which may be null.
            object.put("SHOP_ID", mStoreModel.getStoreId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), ReceivingAddressActivity.class, receivingAddressResult);
    }

    private void jumpToCoupon() {
        // Opens the coupon screen with no data and no result code, so this screen's fees do not
        // change on return.
        jumpAct(null, ShopCouponActivity.class);
    }

    private void setPayType(int payType) {
        // A repeat pick does nothing; otherwise the check icons swap between the two payment rows.
        if (mPayType == payType) {
            return;
        }
        mPayType = payType;
        switch (mPayType) {
            case 1:
                iv_pay_ali_check.setImageResource(R.mipmap.icon_checked_1);
                iv_pay_wechat_check.setImageResource(R.mipmap.icon_unchecked_1);
                break;
            case 2:
                iv_pay_ali_check.setImageResource(R.mipmap.icon_unchecked_1);
                iv_pay_wechat_check.setImageResource(R.mipmap.icon_checked_1);
                break;
            default:
        }
    }

    private void jumpToOrderPay() {
        if (mType == 1) {
            // The phone clock measures how long ago currentTime was fetched. Past 20 minutes the
            // delivery estimate is stale, so both times move forward by the gap and the estimate
            // is redrawn. Payment then stops so the user can see the new window and tap again.
            // Example: fetched at 10:00 and tapped at 10:25 gives a new estimate of 10:25 to
            // 11:15.
            long duration = System.currentTimeMillis() - currentPhoneTime;
            if (duration > 20 * 60 * 1000) {
                showBaseTopTip(getResources().getString(R.string.recalculate_delivery_time));
                currentTime += duration;
                currentPhoneTime += duration;
                setReceivingTimeView();
                return;
            }
        }
        // The checks run in order, and the first failure shows its tip and stops. Pickup needs a
        // contact with name and mobile plus a chosen time; delivery needs an address; any mode
        // needs a remark of at most 100 characters.
        if (mType == 0) {
            if (mSelfAddressModel == null
                    || StringUtil.isEmpty(mSelfAddressModel.getConsignee())
                    || StringUtil.isEmpty(mSelfAddressModel.getMobile())) {
                showBaseTopTip(getResources().getString(R.string.please_enter_name_and_mobile));
                return;
            }
        }
        if (mType == 0 && StringUtil.isEmpty(tv_self_raising_time.getText().toString())) {
            showBaseTopTip(getResources().getString(R.string.please_chose_self_raising_time));
            return;
        }
        if (mType == 1 && mReceivingAddressModel == null) {
            showBaseTopTip(getResources().getString(R.string.please_chose_receiving_address));
            return;
        }
        if (et_remark.getText().toString().length() > 100) {
            showBaseTopTip(getResources().getString(R.string.remark_long_tip));
            return;
        }

        // The loading state set here is cleared only in the createOrder failure path or in
        // getPayCharge's callbacks.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("orderType", 1);
        List<Long> cartList = new ArrayList<>();
        for (CartGoodsModel model : mModel.getMarketCartList()) {
            cartList.add(model.getId());
        }
        params.put("cartIds", cartList);
        params.put("shopId", mStoreModel.getStoreId());
        // Self-pickup (mType 0) is sent as deliveryType 2 and delivery as 5.
        params.put("deliveryType", mType == 0 ? 2 : 5);

        if (mType == 0) {
            params.put("consignee", mSelfAddressModel.getConsignee());
            params.put("gender", mSelfAddressModel.getGender());
            params.put("mobile", mSelfAddressModel.getMobile());
            // Rebuilds the pickup time from the confirmed slot. Slot index 2 is currentTime + 90
            // minutes, formatted with seconds.
            params.put("selfDeliveryTime", StringUtil.getDate(
                    currentTime + ((mTimePosition + 1) * 30 * 60 * 1000), "yyyy-MM-dd HH:mm:ss"));
        } else {
            params.put("consignee", mReceivingAddressModel.getConsignee());
            params.put("gender", mReceivingAddressModel.getGender());
            params.put("mobile", mReceivingAddressModel.getMobile());
            params.put("province", mReceivingAddressModel.getProvince());
            params.put("city", mReceivingAddressModel.getCity());
            params.put("district", mReceivingAddressModel.getDistrict());
            params.put("housingEstate", mReceivingAddressModel.getHousingEstate());
            params.put("detailedAddress", mReceivingAddressModel.getDetailedAddress());
            params.put("deliveryTime", tv_distribution_time.getText().toString());
        }

        params.put("payType", mPayType);
        // Fees come from the bundle model, with an empty CalcAmountModel when it is missing, the
        // same fallback setFeeView uses for display.
        CalcAmountModel calcAmountModel = mModel.getCalcAmount() != null
                ? mModel.getCalcAmount() : new CalcAmountModel();
        params.put("freightAmount", calcAmountModel.getFreightAmount());
        params.put("packAmount", calcAmountModel.getPackAmount());
        params.put("selfPickAmount", calcAmountModel.getSelfPickAmount());
        params.put("note", et_remark.getText().toString());

        ShopHttp.createOrder(params, new CallBack<CallBackModel<OrderModel>>() {
            @Override
            public void onSuccess(CallBackModel<OrderModel> model, String msg) {
                // A created order goes straight on to requesting its payment charge.
                getPayCharge(model.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // The failure message, not the code, is shown to the user.
                showBaseTopTip(message);
            }
        });
    }

    private void getPayCharge(OrderModel orderModel) {
        // Kept before the charge request, so any later failure can still open this order's detail
        // screen.
        mOrderSn = orderModel.getOrderSn();
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderModel.getOrderSn());
        // The channel depends on mPayType: WeChat (2) sends 4, and anything else sends 5.
        params.put("channel", mPayType == 2 ? 4 : 5);
        params.put("amount", orderModel.getPayAmount());
        params.put("mobile", LocalStorageUtil.getUserMobile());
        params.put("subject", "超市");
        params.put("body", "超市购物");

        CommonHttp.getPayCharge(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String msg) {
                clearLoading();
                // The charge string returned by the server starts the Pingpp payment. Its result
                // comes back through onActivityResult with Pingpp.REQUEST_CODE_PAYMENT.
                Pingpp.createPayment(ConfirmOrderActivity.this, model.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // The order already exists at this point, so a failed charge request leads to its
                // detail screen, not back to this form.
                jumpToOrderDetail();
            }
        });
    }

    private void jumpToOrderDetail() {
        JSONObject object = new JSONObject();
        try {
            object.put("ORDER_SN", mOrderSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), OrderDetailActivity.class);
        // Closes this screen so the user cannot submit the same cart again from it.
        finish();
    }

    private void getAddressList() {
        ShopHttp.getAddressList(new CallBack<CallBackModel<List<ReceivingAddressModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<ReceivingAddressModel>> model, String msg) {
                List<ReceivingAddressModel> list = model.getData();
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Refreshes only the cached list in mModel, with null replaced by an empty list.
                // The selected address comes from the returned intent, not from this list.
                mModel.setMarketShippingAddressList(list);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
            }
        });
    }

    private void jumpToOrderList() {
        JSONObject object = new JSONObject();
        try {
            object.put("TYPE", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), OrderCenterActivity.class);
        // Also closes any open goods detail screen, so going back from the order center skips the
        // finished purchase flow.
        ActManager.getInstance().finishActivity(GoodsDetailActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no data or a code other than RESULT_OK are ignored, and this also applies
        // to the payment result.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == selfRaisingInfoResult) {
            mSelfAddressModel = data.getParcelableExtra(MODEL);
            setSelfAddressView();
        } else if (requestCode == receivingAddressResult) {
            mReceivingAddressModel = data.getParcelableExtra("RECEIVING_ADDRESS_MODEL");
            // The address screen may have added or edited addresses, so the cached list is
            // reloaded while the returned address is shown at once.
            getAddressList();
            setReceivingAddressView();
        } else if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // 处理支付结果：成功跳转订单列表，否则跳转订单详情
            String result = Objects.requireNonNull(data.getExtras()).getString("pay_result");

            String errorMsg = data.getExtras().getString("error_msg");
            String extraMsg = data.getExtras().getString("extra_msg");

            // Only a "success" result leads to the order list; any other result opens the detail
            // screen of the order just created.
            if ("success".equals(result)) {
                jumpToOrderList();
            } else {
                jumpToOrderDetail();
            }
        }
    }
}
