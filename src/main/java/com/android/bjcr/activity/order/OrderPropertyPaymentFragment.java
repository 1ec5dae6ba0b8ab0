/*
 * Shows one house's property bills for a single payment status as a refreshable list grouped by
 * year, where each year row holds a nested list of bill rows. When the view is created, the
 * fragment reads the house id from its arguments, sets up pull-to-refresh and requests the bills,
 * and every refresh repeats that request. Each result replaces the contents of the shared year
 * list in place. setList then resets the month entries for the current status and switches between
 * the list and the empty view. When binding, the year adapter filters each year's bill histories
 * by that same status, and tapping a bill row serializes it and opens the detail screen.
 */
package com.android.bjcr.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseFragment;
import com.android.bjcr.event.OrderEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.payment.PropertyPaymentAllModel;
import com.android.bjcr.model.community.payment.PropertyPaymentItemModel;
import com.android.bjcr.model.community.payment.PropertyPaymentMonthModel;
import com.android.bjcr.model.community.payment.PropertyPaymentYearModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPropertyPaymentFragment extends BaseFragment {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_no_order)
    LinearLayout ll_no_order;
    @BindView(R.id.tv_no_data_tip)
    TextView tv_no_data_tip;

    /**
     * Created on the first non-empty result and reused afterwards, so later refreshes only notify
     * it; initView resets it to null for each new view.
     */
    private YearPaymentAdapter mYearPaymentAdapter;
    /**
     * Read from the "LINKED_HOUSE_ID" argument and sent as-is with every bill request; it stays 0
     * when the fragment has no arguments.
     */
    private long mLinkedHouseId;
    //-1：全部  0：未支付  1:已支付 2已取消/已退款
    private int mPropertyPaymentStatus;
    /**
     * The same list instance is handed to YearPaymentAdapter, so clearing and refilling it here
     * changes what the adapter shows without a new adapter being set.
     */
    private List<PropertyPaymentYearModel> mPropertyPaymentOrderList;

    /**
     * Leaves the status at its default of 0, the unpaid code, unless saved state restores it in
     * onViewCreated; the framework uses this constructor when it recreates the fragment.
     */
    public OrderPropertyPaymentFragment() {
        super();
    }

    //选项卡下标 0：全部  1:已支付 2：未支付  3已取消/已退款
    public OrderPropertyPaymentFragment(int position) {
        super();
        // For example, tab 1 gives status 1 and tab 2 gives status 0, and any index outside 0 to 3
        // leaves the status at 0.
        if (position == 0) {
            mPropertyPaymentStatus = -1;
        } else if (position == 1) {
            mPropertyPaymentStatus = 1;
        } else if (position == 2) {
            mPropertyPaymentStatus = 0;
        } else if (position == 3) {
            mPropertyPaymentStatus = 2;
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_oreder_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The status is held only in a field set by the constructor, so it is restored here; after
        // recreation through the no-argument constructor it would otherwise fall back to 0 and
        // request the wrong bills.
        if (savedInstanceState != null) {
            mPropertyPaymentStatus = savedInstanceState.getInt("PROPERTY_PAYMENT_STATUS", mPropertyPaymentStatus);
        }
        initView();
        getData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the restore in onViewCreated; the two must stay in step.
        outState.putInt("PROPERTY_PAYMENT_STATUS", mPropertyPaymentStatus);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView() {
        tv_no_data_tip.setText(R.string.no_bill);
        mPropertyPaymentOrderList = new ArrayList<>();
        // Cleared so that setList builds and attaches a fresh adapter to this view's RecyclerView
        // instead of only notifying an adapter from a previous view.
        mYearPaymentAdapter = null;
        if (getArguments() != null) {
            mLinkedHouseId = getArguments().getLong("LINKED_HOUSE_ID");
        }
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // No paging parameter is sent with the request, so only pull-to-refresh is enabled.
        srl_refresh.setEnableLoadMore(false);
        srl_refresh.setEnableRefresh(true);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * Requests the bills for the current house and status; each response replaces the whole list
     * rather than appending to it.
     */
    private void getData() {
        CommunityHttp.getBillList(mLinkedHouseId, mPropertyPaymentStatus, new CallBack<CallBackModel<PropertyPaymentAllModel>>() {
            @Override
            public void onSuccess(CallBackModel<PropertyPaymentAllModel> model, String msg) {
                // The refresh indicator is stopped on both success and failure, so it never stays
                // spinning.
                srl_refresh.finishRefresh();
                // When the response has no data, the previous list and views are left exactly as
                // they were.
                if (model.getData() != null) {
                    mPropertyPaymentOrderList.clear();
                    List<PropertyPaymentYearModel> yearList = model.getData().getYearList();
                    // A missing year list leaves the cleared list empty, which makes setList show
                    // the empty view.
                    if (yearList != null) {
                        mPropertyPaymentOrderList.addAll(yearList);
                    }
                    setList();
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                srl_refresh.finishRefresh();
                showBaseTopTip(message);
                // Redraws with the list that was already loaded, so earlier results stay visible
                // after a failed refresh, and the empty view appears if nothing was loaded yet.
                setList();
            }
        });
    }

    /**
     * Shows the empty view when there are no years; otherwise it resets the month entries matching
     * the current status and then shows the list.
     */
    private void setList() {
        if (mPropertyPaymentOrderList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            ll_no_order.setVisibility(View.VISIBLE);
        } else {
            for (PropertyPaymentYearModel model : mPropertyPaymentOrderList) {
                // Under the all tab (-1), every month in all three month lists gets its show flag
                // set to 0; each other status touches only its own list.
                if (mPropertyPaymentStatus == -1) {
                    if (model.getMonthList() != null) {
                        for (PropertyPaymentMonthModel month : model.getMonthList()) {
                            month.setShowList(0);
                        }
                    }
                    if (model.getMonthListUnPay() != null) {
                        for (PropertyPaymentMonthModel month : model.getMonthListUnPay()) {
                            month.setShowList(0);
                        }
                    }
                    if (model.getMonthListRefund() != null) {
                        for (PropertyPaymentMonthModel month : model.getMonthListRefund()) {
                            month.setShowList(0);
                        }
                    }
                } else if (mPropertyPaymentStatus == 0) {
                    // Under the unpaid tab, the months also have their status forced to 0, in
                    // addition to the show flag.
                    if (model.getMonthListUnPay() != null) {
                        for (PropertyPaymentMonthModel month : model.getMonthListUnPay()) {
                            month.setStatus(0);
                            month.setShowList(0);
                        }
                    }
                } else if (mPropertyPaymentStatus == 1) {
                    if (model.getMonthList() != null) {
                        for (PropertyPaymentMonthModel month : model.getMonthList()) {
                            month.setShowList(0);
                        }
                    }
                } else if (mPropertyPaymentStatus == 2) {
                    if (model.getMonthListRefund() != null) {
                        for (PropertyPaymentMonthModel month : model.getMonthListRefund()) {
                            month.setShowList(0);
                        }
                    }
                }
            }
            rv_list.setVisibility(View.VISIBLE);
            ll_no_order.setVisibility(View.GONE);
            // Because the adapter holds a reference to mPropertyPaymentOrderList, notifying it
            // after the first result is enough to show new data.
            if (mYearPaymentAdapter == null) {
                mYearPaymentAdapter = new YearPaymentAdapter(getActivity(), mPropertyPaymentOrderList);
                rv_list.setAdapter(mYearPaymentAdapter);
            } else mYearPaymentAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent model) {
    }

    /**
     * Serializes the bill to a JSON string and nests it under "ITEMMODEL" in the payload for the
     * detail screen; if the put fails, the exception is printed and an object without that key is
     * still sent.
     */
    private void jumpToOrderDetailWith(PropertyPaymentItemModel itemModel) {
        JSONObject data = new JSONObject();
        try {
            data.put("ITEMMODEL", JsonUtil.getJsonStrFromModel(itemModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), data.toString(), OrderPropertyPaymentDetailActivity.class);
    }

    /**
     * Works like jumpToOrderDetailWith but sends a month entry under the key "MODEL", so the
     * detail screen receives a different key depending on which method opened it.
     */
    private void jumpToOrderDetail(PropertyPaymentMonthModel monthModel) {
        JSONObject data = new JSONObject();
        try {
            data.put("MODEL", JsonUtil.getJsonStrFromModel(monthModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), data.toString(), OrderPropertyPaymentDetailActivity.class);
    }


    /**
     * Adapter for the outer list, with one row per year, and each row has its own nested
     * RecyclerView of bills.
     */
    class YearPaymentAdapter extends RecyclerView.Adapter<YearPaymentAdapter.YearPaymentHolder> {
        private Context mContext;
        private List<PropertyPaymentYearModel> list;

        public YearPaymentAdapter(Context context, List<PropertyPaymentYearModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @NonNull
        @Override
        public YearPaymentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mview = LayoutInflater.from(mContext).inflate(R.layout.item_title_list, parent, false);
            return new YearPaymentHolder(mview);
        }

        @Override
        public void onBindViewHolder(@NonNull YearPaymentHolder holder, int position) {
            PropertyPaymentYearModel model = list.get(position);//0 待支付 1.已支付 2.已取消/已退款 -1.全部
            // The title is the year number followed by the localized year suffix.
            holder.tv_title.setText(model.getYear() + mContext.getResources().getString(R.string.year));
            // A new layout manager and a new MonthPaymentAdapter are set on every bind, so a
            // recycled row never keeps another year's bills.
            holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            List<PropertyPaymentItemModel> markerList = new ArrayList<>();
            // Keeps only the histories whose bill status equals the fragment's status, while -1
            // keeps all of them. For example, statuses [0, 1, 0] under the unpaid tab (0) give two
            // rows, and a null history list gives an empty nested list.
            if (mPropertyPaymentStatus == -1) {
                if (model.getHistories() != null) {
                    markerList.addAll(model.getHistories());
                }
            } else if (mPropertyPaymentStatus == 0) {
                if (model.getHistories() != null) {
                    for (PropertyPaymentItemModel itemModel : model.getHistories()) {
                        if (itemModel.getBillStatus() == 0) {
                            markerList.add(itemModel);
                        }
                    }
                }
            } else if (mPropertyPaymentStatus == 1) {
                if (model.getHistories() != null) {
                    for (PropertyPaymentItemModel itemModel : model.getHistories()) {
                        if (itemModel.getBillStatus() == 1) {
                            markerList.add(itemModel);
                        }
                    }
                }
            } else if (mPropertyPaymentStatus == 2) {
                if (model.getHistories() != null) {
                    for (PropertyPaymentItemModel itemModel : model.getHistories()) {
                        if (itemModel.getBillStatus() == 2) {
                            markerList.add(itemModel);
                        }
                    }
                }
            }
            MonthPaymentAdapter monthPaymentAdapter = new MonthPaymentAdapter(mContext, markerList);
            holder.rv_list.setAdapter(monthPaymentAdapter);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the title and the nested list of a year row so they are looked up once per
         * holder.
         */
        class YearPaymentHolder extends RecyclerView.ViewHolder {
            TextView tv_title;
            RecyclerView rv_list;

            public YearPaymentHolder(@NonNull View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                rv_list = itemView.findViewById(R.id.rv_list);
            }
        }
    }


    /**
     * Adapter for the nested list inside each year row, where each row is one bill.
     */
    class MonthPaymentAdapter extends RecyclerView.Adapter<MonthPaymentAdapter.MonthPaymentHolder> {
        private Context mContext;
        private List<PropertyPaymentItemModel> list;

        public MonthPaymentAdapter(Context context, List<PropertyPaymentItemModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @NonNull
        @Override
        public MonthPaymentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mview = LayoutInflater.from(mContext).inflate(R.layout.item_month_property_payment_2, parent, false);
            return new MonthPaymentHolder(mview);
        }

        @Override
        public void onBindViewHolder(@NonNull MonthPaymentHolder holder, int position) {
            PropertyPaymentItemModel model = list.get(position);//0 待支付 1.已支付 2.已取消/已退款
            // A bill status other than 0, 1 or 2 leaves the status text empty, so the title ends
            // in a bare dash.
            String status = "";
            if (model.getBillStatus() == 0) {
                status = mContext.getResources().getString(R.string.unpaid);
            } else if (model.getBillStatus() == 1) {
                status = mContext.getResources().getString(R.string.paid_up);
            } else if (model.getBillStatus() == 2) {
                status = mContext.getResources().getString(R.string.canceled);
            }
            // For example, month 3, bill name "Water" and status 1 give "3月-Water-" followed by
            // the localized paid string.
            String itemStr = model.getMonth() + "月-" + model.getBillName() + "-" + status;
            holder.tv_title.setText(itemStr);
            // The total amount is formatted by StringUtil.get2DecimalPlaces and prefixed with the
            // yuan sign.
            holder.tv_value.setText("¥" + StringUtil.get2DecimalPlaces(model.getTotalAmount()));
            // The row layout contains its own nested list, which stays hidden in this adapter.
            holder.rv_list.setVisibility(View.GONE);
            holder.rl_month.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for the bill bound at this position, because the
                    // listener captures that row's model.
                    jumpToOrderDetailWith(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up every view of the bill row layout once per holder.
         */
        class MonthPaymentHolder extends RecyclerView.ViewHolder {
            RelativeLayout rl_month;
            TextView tv_title;
            TextView tv_value;
            ImageView iv_show_details;
            View v_line;
            RecyclerView rv_list;

            public MonthPaymentHolder(@NonNull View itemView) {
                super(itemView);
                rl_month = itemView.findViewById(R.id.rl_month);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_value = itemView.findViewById(R.id.tv_value);
                iv_show_details = itemView.findViewById(R.id.iv_show_details);
                v_line = itemView.findViewById(R.id.v_line);
                rv_list = itemView.findViewById(R.id.rv_list);
            }
        }
    }


    /**
     * Binds bill rows with an icon, an estate name, an amount and house text.
     */
    class ItemPaymentAdapter extends RecyclerView.Adapter<ItemPaymentAdapter.ItemPaymentHolder> {
        private Context mContext;
        private List<PropertyPaymentItemModel> list;

        public ItemPaymentAdapter(Context context, List<PropertyPaymentItemModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @NonNull
        @Override
        public ItemPaymentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mview = LayoutInflater.from(mContext).inflate(R.layout.item_property_payment_2, parent, false);
            return new ItemPaymentHolder(mview);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemPaymentHolder holder, int position) {
            PropertyPaymentItemModel model = list.get(position);
            // The placeholder icon shows while the bill's icon loads.
            Glide.with(mContext).load(model.getIcon()).placeholder(R.mipmap.icon_property_payment).into(holder.iv_icon);
            holder.tv_title.setText(model.getEstateName());
            // The raw payable amount is shown only under the cancelled/refunded tab when the
            // refund status is positive; every other case shows the string form of the amount.
            if (model.getRefundStatus() > 0 && mPropertyPaymentStatus == 2) {
                holder.tv_amount.setText("¥" + model.getPayableAmount());
            } else
                holder.tv_amount.setText("¥" + model.getPayableAmountStr());
            // The house text is the ascription, with "#" and the house name appended only when the
            // name is not empty, so ascription "A" and house "101" give "A#101".
            holder.tv_house.setText(model.getAscription() + (StringUtil.isEmpty(model.getHouseName()) ? "" : "#" + model.getHouseName()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ItemPaymentHolder extends RecyclerView.ViewHolder {
            ImageView iv_icon;
            TextView tv_title;
            TextView tv_amount;
            TextView tv_house;

            public ItemPaymentHolder(@NonNull View itemView) {
                super(itemView);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_amount = itemView.findViewById(R.id.tv_amount);
                tv_house = itemView.findViewById(R.id.tv_house);
            }
        }
    }
}
