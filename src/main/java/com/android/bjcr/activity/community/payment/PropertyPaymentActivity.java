/*
 * Shows the unpaid property bills of one bound house, grouped by year, month and item, and lets
 * the user select items. It totals the selection and hands the chosen months and amount to the pay
 * screen. The house comes from the launch bundle, or is fetched by its bound-info id when only
 * that id is given; getData then loads the bills, and setView copies the years into mList, the
 * list shared with the year adapter. The three nested adapters bind straight to the model objects,
 * so a tap flips an item's selected flag in place and calculationAmount re-walks mList to refresh
 * totals, the select-all icon and the pay button. Changing house, or returning from payment with
 * RESULT_OK, reruns getData.
 */
package com.android.bjcr.activity.community.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.order.OrderPropertyPaymentActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.AmountDetailsDialog;
import com.android.bjcr.dialog.BottomList2Dialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.CommunityBoundModel;
import com.android.bjcr.model.community.payment.PropertyPaymentAllModel;
import com.android.bjcr.model.community.payment.PropertyPaymentItemModel;
import com.android.bjcr.model.community.payment.PropertyPaymentMonthModel;
import com.android.bjcr.model.community.payment.PropertyPaymentYearModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.util.BigDecimalUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缴费页面
 */
public class PropertyPaymentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle keys read in initBundle: the bound-info id as a long, and the current house as a JSON
     * string of CommunityBoundModel.
     */
    public final static String BOUND_INFO_ID = "BOUND_INFO_ID";
    public final static String CURRENT_COMMUNITY = "CURRENT_COMMUNITY";
    @BindView(R.id.tv_community_name)
    TextView tv_community_name;

    @BindView(R.id.tv_house_name)
    TextView tv_house_name;

    @BindView(R.id.btn_change_house)
    Button btn_change_house;

    @BindView(R.id.rl_history_bill)
    RelativeLayout rl_history_bill;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.tv_total_arrears)
    TextView tv_total_arrears;

    @BindView(R.id.ll_all_select)
    LinearLayout ll_all_select;

    @BindView(R.id.iv_all_select)
    ImageView iv_all_select;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.ll_bottom_amount)
    LinearLayout ll_bottom_amount;

    @BindView(R.id.tv_actual_amount)
    TextView tv_actual_amount;

    @BindView(R.id.btn_pay_now)
    Button btn_pay_now;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Last bill response; when it is null, setView shows the empty state and hides the bottom bar.
     */
    private PropertyPaymentAllModel mModel;

    /**
     * Year groups shown by the list. The same instance is handed to YearPaymentAdapter, so it is
     * cleared and refilled in place rather than replaced, and notifyDataSetChanged is enough to
     * refresh it.
     */
    private List<PropertyPaymentYearModel> mList;

    /**
     * Starts true. calculationAmount recomputes it from the items, selectClick flips it, and item
     * clicks that deselect clear it.
     */
    private boolean isAllSelected = true;

    /**
     * Only used to fetch the house info when mCurrentCommunity is null; it is set to the picked
     * house's id on a change.
     */
    private long mBoundInfoId;

    /**
     * Sum of the selected items' payable amounts, reset on every calculationAmount.
     */
    private float mPayablePrice;

    private float mDiscountReduceAmount;

    /**
     * House whose bills are shown; its link house id keys the bill request and the history page.
     */
    private CommunityBoundModel mCurrentCommunity;

    /**
     * Request code for the pay screen; a RESULT_OK reply carrying data under this code reloads the
     * bills.
     */
    public final static int payResult = 10100;

    private YearPaymentAdapter mAdapter;

    private AmountDetailsDialog amountDetailsDialog;

    /**
     * Cache of the user's houses with status 2 for the picker. Empty means it is not loaded yet or
     * the user has none.
     */
    private List<CommunityBoundModel> mCommunityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView so the bound views exist; getData starts the
        // asynchronous load whose callbacks fill the screen.
        setContentView(R.layout.act_property_payment);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<CommunityBoundModel>() {
        }.getType();
        try {
            // Both reads share one try, so a missing id also skips the community. If
            // CURRENT_COMMUNITY is absent, getString throws, mCurrentCommunity stays null, and
            // getData fetches the house by mBoundInfoId instead.
            mBoundInfoId = jsonObject.getLong(BOUND_INFO_ID);
            mCurrentCommunity = new Gson().fromJson(jsonObject.getString(CURRENT_COMMUNITY), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.property_payment);

        // Both lists are created once here and reused for the activity's life.
        mList = new ArrayList<>();

        mCommunityList = new ArrayList<>();

        rv_list.setLayoutManager(new LinearLayoutManager(this));

        // Clicks on these views are routed to onClick below.
        bindOnClickLister(this, new View[]{
                btn_change_house,
                rl_history_bill,
                ll_all_select,
                ll_bottom_amount,
                btn_pay_now,
        });
    }

    /**
     * 初始化一些界面显示
     */
    private void setView() {
        // Without a house, neither the titles nor the bill list are shown.
        if (mCurrentCommunity == null) {
            return;
        }

        tv_community_name.setText(mCurrentCommunity.getLinkStructureName());

        tv_house_name.setText(mCurrentCommunity.getLinkHouseName());

        if (mModel != null) {
            // This is only a placeholder; setList ends in calculationAmount, which overwrites it
            // with the selected total.
            tv_total_arrears.setText("0");

            mList.clear();
            if (mModel.getYearList() != null) {
                mList.addAll(mModel.getYearList());
                // Every month starts selected and expanded on each load. The items' own selected
                // flags are left as the response set them.
                for (PropertyPaymentYearModel yearModel : mModel.getYearList()) {
                    if (yearModel.getMonthList() != null) {
                        for (PropertyPaymentMonthModel monthModel : yearModel.getMonthList()) {
                            monthModel.setSelected(1);
                            monthModel.setShowList(1);
                        }
                    }
                }
            }
            setList();
        } else {
            // A null bill model shows the empty state.
            ll_no_data.setVisibility(View.VISIBLE);

            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // When only an id is known, the bound info is fetched first and its bills are loaded in
        // the callback; otherwise the bills load directly.
        if (mCurrentCommunity == null) {
            CommunityHttp.getCommunityBoundInfo(mBoundInfoId, new CallBack<CallBackModel<CommunityBoundModel>>() {
                @Override
                public void onSuccess(CallBackModel<CommunityBoundModel> callBackModel, String showMsg) {
                    mCurrentCommunity = callBackModel.getData();
                    getBillList();
                }
            });
        } else {
            getBillList();
        }
    }

    /**
     * 根据房屋id来获取账单数据
     */
    private void getBillList() {
        // Bills are requested by link house id, with 0 as the second argument. Success replaces
        // mModel and rebuilds the screen; failure only shows the message and leaves the previous
        // display.
        CommunityHttp.getBillList(mCurrentCommunity.getLinkHouseId(), 0, new CallBack<CallBackModel<PropertyPaymentAllModel>>() {
            @Override
            public void onSuccess(CallBackModel<PropertyPaymentAllModel> callBackModel, String showMsg) {
                mModel = callBackModel.getData();
                setView();
            }

            @Override
            public void onFailure(String showMsg, String errorCode) {
                super.onFailure(showMsg, errorCode);
                showBaseTopTip(showMsg);
            }
        });
    }

    /**
     * 设置
     */
    private void setList() {
        // The adapter is created on the first call and bound to mList; later calls only notify,
        // since mList is changed in place.
        if (mAdapter == null) {
            mAdapter = new YearPaymentAdapter(this, mList);
            rv_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

        // An empty list swaps the bottom bar for the no-data view.
        if (mList.size() == 0) {
            ll_no_data.setVisibility(View.VISIBLE);

            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_no_data.setVisibility(View.GONE);

            ll_bottom.setVisibility(View.VISIBLE);
        }
        calculationAmount();
    }

    /**
     * 计算所选金额
     */
    private void calculationAmount() {
        // Walks every item whose selected flag is 1, across all years and months, and sums its
        // total, its payable amount, and its discount plus reduction with BigDecimalUtil.add.
        // Example: two selected items with totals 100 and 50, payable 90 and 50, discounts 4 and
        // 0, and reductions 6 and 0 give total arrears 150, an actual amount of 140 and
        // mDiscountReduceAmount 10.
        float totalAmount = 0;
        float sumTotalAmount = 0;
        float payableAmount = 0;
        mDiscountReduceAmount = 0;
        for (PropertyPaymentYearModel yearModel : mList) {
            if (yearModel.getMonthList() != null) {
                for (PropertyPaymentMonthModel monthModel : yearModel.getMonthList()) {
                    // Stamps each month with its year, so the month models serialized in toPay
                    // carry it.
                    monthModel.setYear(yearModel.getYear());
                    for (PropertyPaymentItemModel itemModel : monthModel.getBillList()) {
                        if (itemModel.getSelected() == 1) {
                            sumTotalAmount = BigDecimalUtil.add(sumTotalAmount, itemModel.getTotalAmount());
                            payableAmount = BigDecimalUtil.add(payableAmount, itemModel.getPayableAmount());
                            totalAmount = BigDecimalUtil.add(totalAmount, itemModel.getTotalAmount());
                            mDiscountReduceAmount = BigDecimalUtil.add(BigDecimalUtil.add(mDiscountReduceAmount,
                                    itemModel.getDiscountAmount()), itemModel.getReduceAmount());
                        }
                    }
                }
            }
        }

        tv_total_arrears.setText(StringUtil.get2DecimalPlaces(totalAmount));

        // The amount later sent as PAY_AMOUNT is the sum of the selected items' payable amounts,
        // after their discounts and reductions.
        mPayablePrice = payableAmount;

        tv_actual_amount.setText("¥" + StringUtil.get2DecimalPlaces(payableAmount));

        // A second pass decides two things. Pay is enabled when at least one item is selected, and
        // select-all shows ticked when no item is unselected. An empty mList counts as not all
        // selected.
        boolean isCanPay = false;
        if (mList.size() > 0) {
            isAllSelected = true;
            for (PropertyPaymentYearModel yearModel : mList) {
                if (yearModel.getMonthList() != null) {
                    for (PropertyPaymentMonthModel monthModel : yearModel.getMonthList()) {
                        for (PropertyPaymentItemModel itemModel : monthModel.getBillList()) {
                            if (itemModel.getSelected() == 1) {
                                isCanPay = true;
                            } else {
                                isAllSelected = false;
                            }
                        }
                    }
                }
            }
        } else {
            isAllSelected = false;
        }

        btn_pay_now.setEnabled(isCanPay);

        iv_all_select.setImageResource(isAllSelected ? R.mipmap.icon_selected : R.drawable.bg_checkbox4_off);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_house:
                changeHouse();
                break;

            case R.id.rl_history_bill:
                jumpToHistoryBill();
                break;

            case R.id.ll_all_select:
                selectClick();
                break;

            case R.id.btn_pay_now:
                toPay();
                break;
        }
    }

    private void showDetailsDialog() {
    }

    private AmountDetailsDialog getAmountDetailsDialog() {
        return amountDetailsDialog;
    }

    /**
     * 切换房屋
     */
    private void changeHouse() {
        // The first call loads the user's houses, keeps those with status 2 and calls itself to
        // show the picker; if none qualify, no picker appears. Later calls go straight to the
        // picker from the cache. Nothing happens when there is no user info.
        if (mCommunityList.size() == 0) {
            UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
            if (userInfoModel == null) {
                return;
            }
            showLoading();
            CommunityHttp.getUserCommunityList(userInfoModel.getId(), new CallBack<CallBackModel<List<CommunityBoundModel>>>() {
                @Override
                public void onSuccess(CallBackModel<List<CommunityBoundModel>> callBackModel, String showMsg) {
                    List<CommunityBoundModel> list = callBackModel.getData();
                    clearLoading();
                    mCommunityList.clear();
                    if (list != null && list.size() > 0) {

                        for (CommunityBoundModel model : list) {
                            if (model.getStatus() == 2) {
                                mCommunityList.add(model);
                            }
                        }

                        if (mCommunityList.size() > 0) {
                            // The re-entry takes the else branch, because the cache is now
                            // non-empty.
                            changeHouse();
                        }
                    }
                }

                @Override
                public void onFailure(String showMsg, String errorCode) {
                    super.onFailure(showMsg, errorCode);
                    clearLoading();
                    showToast(showMsg);
                }
            });
        } else {
            // If the current house is not in the cache, this stays -1 and is passed as the
            // dialog's current index.
            int currentPosition = -1;
            List<String> tempList = new ArrayList<>();
            for (int i = 0; i < mCommunityList.size(); i++) {
                tempList.add(mCommunityList.get(i).getLinkStructureName() + mCommunityList.get(i).getLinkHouseName());
                // A link house id of -1 marks a binding with no house; such a binding matches an
                // entry in the same community that also has house -1. Otherwise entries match by
                // link house id. E.g. current house -1 in community 7 matches an entry with
                // community 7 and house -1, but not one with community 7 and house 12.
                if (mCurrentCommunity.getLinkHouseId() == -1 ?
                        (mCurrentCommunity.getLinkComId() == (mCommunityList.get(i).getLinkComId())
                                && mCommunityList.get(i).getLinkHouseId() == -1) :
                        (mCurrentCommunity.getLinkHouseId() == mCommunityList.get(i).getLinkHouseId())) {
                    currentPosition = i;
                }
            }
            BottomList2Dialog.Builder builder = new BottomList2Dialog.Builder(this)
                    .setTitle(getResources().getString(R.string.change_room))
                    .setList(tempList)
                    .setCurrentIndex(currentPosition)
                    .setOnItemClickListener(new BottomList2Dialog.OnItemClickListener() {
                        @Override
                        public void onClick(BottomList2Dialog bottomList2Dialog, int position) {
                            bottomList2Dialog.dismiss();
                            // Picking a house replaces the current one and its bound id. getData
                            // then goes straight to the bill request, since mCurrentCommunity is
                            // set, and the cached house list is kept.
                            mCurrentCommunity = mCommunityList.get(position);
                            mBoundInfoId = mCurrentCommunity.getId();
                            getData();
                        }
                    });
            builder.build().show();
        }
    }

    /**
     * 跳转历史缴费页面
     */
    private void jumpToHistoryBill() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The history page receives the link house id under LINKED_HOUSE_ID.
            jsonObject.put("LINKED_HOUSE_ID", mCurrentCommunity.getLinkHouseId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), OrderPropertyPaymentActivity.class);
    }

    /**
     * Does nothing when there are no years. Otherwise it flips isAllSelected and writes 1 or 0 to
     * every item's selected flag. setList then runs calculationAmount, which recomputes the flag,
     * the icon and the pay button from the items. E.g. with 3 of 4 items selected the flag is
     * false, so one tap selects all 4.
     */
    private void selectClick() {
        if (mList.size() == 0) {
            return;
        }

        isAllSelected = !isAllSelected;

        iv_all_select.setImageResource(isAllSelected ? R.drawable.bg_chart : R.drawable.bg_checkbox4_off);

        btn_pay_now.setEnabled(isAllSelected);

        for (PropertyPaymentYearModel yearModel : mList) {
            if (yearModel.getMonthList() != null) {
                for (PropertyPaymentMonthModel monthModel : yearModel.getMonthList()) {
                    for (PropertyPaymentItemModel itemModel : monthModel.getBillList()) {
                        itemModel.setSelected(isAllSelected ? 1 : 0);
                    }
                }
            }
        }
        setList();
    }

    private void toPay() {
        // Months are picked by their own selected flag, which setView sets to 1 for each month,
        // not by the item flags.
        List<PropertyPaymentMonthModel> list = new ArrayList<>();
        for (PropertyPaymentYearModel yearModel : mList) {
            if (yearModel.getMonthList() != null) {
                for (PropertyPaymentMonthModel monthModel : yearModel.getMonthList()) {
                    if (monthModel.getSelected() == 1) {
                        list.add(monthModel);
                    }
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The months, the amount and the house travel as JSON strings, and the pay screen is
            // started for a result under payResult.
            jsonObject.put("MODEL_LIST", JsonUtil.getJsonStrFromModel(list));
            // The float is sent in its string form.
            jsonObject.put("PAY_AMOUNT", mPayablePrice + "");
            jsonObject.put("COMMUNITY_MODEL", JsonUtil.getJsonStrFromModel(mCurrentCommunity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), PropertyPaymentPayActivity.class, payResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply with non-null data, RESULT_OK and the payResult code triggers a reload, and
        // getData reuses mCurrentCommunity.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == payResult) {
            getData();
        }
    }

    /**
     * Outer list with one row per year: a title and a nested month list. It holds mList itself, so
     * the activity's in-place edits show after a notify.
     */
    class YearPaymentAdapter extends RecyclerView.Adapter<YearPaymentAdapter.YearPaymentHolder> {
        private Context mContext;
        private List<PropertyPaymentYearModel> list;

        public YearPaymentAdapter(Context context, List<PropertyPaymentYearModel> list) {
            mContext = context;
            this.list = list;
        }

        @Override
        public YearPaymentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_title_list, viewGroup, false);
            return new YearPaymentHolder(view);
        }

        @Override
        public void onBindViewHolder(YearPaymentHolder myViewHolder, int i) {
            final PropertyPaymentYearModel model = list.get(i);
            // Each bind sets a fresh layout manager and a new month adapter, so a rebind rebuilds
            // the nested rows from the models.
            myViewHolder.tv_title.setText(model.getYear() + getResources().getString(R.string.year));
            myViewHolder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            // Years without a month list get no new month adapter.
            if (model.getMonthList() != null) {
                myViewHolder.rv_list.setAdapter(new MonthPaymentAdapter(mContext, model.getMonthList()));
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class YearPaymentHolder extends RecyclerView.ViewHolder {
            TextView tv_title;
            RecyclerView rv_list;

            public YearPaymentHolder(View view) {
                super(view);
                tv_title = view.findViewById(R.id.tv_title);
                rv_list = view.findViewById(R.id.rv_list);
            }
        }
    }

    /**
     * Middle list with one row per month: a title and a nested item list that expands or collapses
     * according to showList.
     */
    class MonthPaymentAdapter extends RecyclerView.Adapter<MonthPaymentAdapter.MonthPaymentHolder> {
        private Context mContext;
        private List<PropertyPaymentMonthModel> list;

        public MonthPaymentAdapter(Context context, List<PropertyPaymentMonthModel> list) {
            mContext = context;
            this.list = list;
        }

        @Override
        public MonthPaymentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_month_property_payment, viewGroup, false);
            return new MonthPaymentHolder(view);
        }

        @Override
        public void onBindViewHolder(MonthPaymentHolder myViewHolder, int i) {
            final PropertyPaymentMonthModel model = list.get(i);
            myViewHolder.cb_check.setChecked(model.getSelected() == 1);
            // The checkbox reflects the month flag but is kept invisible, so months are not
            // toggled from this row.
            myViewHolder.cb_check.setVisibility(View.INVISIBLE);
            myViewHolder.tv_title.setText(String.format(mContext.getResources().getString(R.string.month_bill_detail_n), model.getMonth()+""));
            myViewHolder.tv_amount.setVisibility(View.GONE);
            myViewHolder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            myViewHolder.rv_list.setAdapter(new PaymentAdapter(mContext, model.getBillList()));

            // A showList of 1 shows the items with the up icon; 0 hides them with the down icon.
            if (model.getShowList() == 1) {
                myViewHolder.rv_list.setVisibility(View.VISIBLE);
                myViewHolder.iv_right.setImageResource(R.mipmap.icon_up);
            } else {
                myViewHolder.rv_list.setVisibility(View.GONE);
                myViewHolder.iv_right.setImageResource(R.mipmap.icon_down);
            }

            /** 点击图标 */
            myViewHolder.rl_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 1 minus the value toggles between 1 and 0. notifyDataSetChanged rebinds
                    // every month row, which also recreates their item adapters.
                    model.setShowList(1 - model.getShowList());
                    notifyDataSetChanged();
                }
            });

            /** 选中icon */
            View.OnClickListener onCheckClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    model.setSelected(1 - model.getSelected());
                    notifyDataSetChanged();
                    calculationAmount();
                    if (isAllSelected && model.getSelected() == 0) {
                        isAllSelected = false;
                        iv_all_select.setImageResource(R.drawable.bg_checkbox4_off);
                    }
                }
            };
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MonthPaymentHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_check;
            CheckBox cb_check;
            TextView tv_title;
            TextView tv_amount;
            RelativeLayout rl_icon;
            ImageView iv_right;
            RecyclerView rv_list;

            public MonthPaymentHolder(View view) {
                super(view);
                ll_check = view.findViewById(R.id.ll_check);
                cb_check = view.findViewById(R.id.cb_check);
                tv_title = view.findViewById(R.id.tv_title);
                tv_amount = view.findViewById(R.id.tv_amount);
                rl_icon = view.findViewById(R.id.rl_icon);
                iv_right = view.findViewById(R.id.iv_right);
                rv_list = view.findViewById(R.id.rv_list);
            }
        }
    }

    /**
     * Inner list with one row per bill item: checkbox, title and total amount. Clicks change the
     * item model that calculationAmount reads.
     */
    class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentHolder> {
        private Context mContext;
        private List<PropertyPaymentItemModel> list;

        public PaymentAdapter(Context context, List<PropertyPaymentItemModel> list) {
            mContext = context;
            this.list = list;
        }

        @Override
        public PaymentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_property_payment, viewGroup, false);
            return new PaymentHolder(view);
        }

        @Override
        public void onBindViewHolder(PaymentHolder myViewHolder, int i) {
            final PropertyPaymentItemModel model = list.get(i);
            myViewHolder.cb_check.setChecked(model.getSelected() == 1);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the item's flag and rebinds this month's items. calculationAmount
                    // then refreshes the totals, the button and isAllSelected, and the check after
                    // it clears the flag and icon when this item was just deselected.
                    model.setSelected(1 - model.getSelected());
                    notifyDataSetChanged();
                    calculationAmount();
                    if (isAllSelected && model.getSelected() == 0) {
                        isAllSelected = false;
                        iv_all_select.setImageResource(R.drawable.bg_checkbox4_off);
                    }
                }
            };

            // The row and the checkbox share one listener, so tapping either toggles once, and the
            // rebind sets the checkbox back from the model.
            myViewHolder.ll_check.setOnClickListener(onClickListener);

            myViewHolder.cb_check.setOnClickListener(onClickListener);

            // The title is the item's month, then "月-", then the bill name.
            myViewHolder.tv_title.setText(model.getMonth() + "月-" + model.getBillName());

            myViewHolder.tv_amount.setText("¥" + model.getTotalAmountStr());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class PaymentHolder extends RecyclerView.ViewHolder {
            LinearLayout ll_check;
            CheckBox cb_check;
            TextView tv_title;
            TextView tv_amount;

            public PaymentHolder(View view) {
                super(view);
                ll_check = view.findViewById(R.id.ll_check);
                cb_check = view.findViewById(R.id.cb_check);
                tv_title = view.findViewById(R.id.tv_title);
                tv_amount = view.findViewById(R.id.tv_amount);
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        // The theme color resource is returned for the status bar.
        return R.color.theme;
    }
}
