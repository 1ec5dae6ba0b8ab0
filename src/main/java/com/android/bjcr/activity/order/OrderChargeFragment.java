/*
 * Shows a paged, pull-to-refresh list of the user's charge orders for one status filter, and opens
 * an order's detail screen when a row is tapped. getData requests one page of mPageSize rows;
 * controlShopData appends them to mChargeOrderList and either advances mCurrentPage or turns
 * load-more off. Pull-to-refresh goes through getRefreshData instead, which fetches the first 30
 * rows at once and then sets mCurrentPage to 4. Both paths end in setList, which switches between
 * the list and the empty view and creates the adapter over the same list object on first use.
 * initView must run before any load, because it creates mChargeOrderList and reads the user id.
 */
package com.android.bjcr.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.community.charge.ChargeOrderDetailActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseFragment;
import com.android.bjcr.event.OrderEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.charge.ChargeOrderModel;
import com.android.bjcr.model.community.charge.OrderChargePageModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ChargeHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderChargeFragment extends BaseFragment {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_no_order)
    LinearLayout ll_no_order;
    @BindView(R.id.tv_no_data_tip)
    TextView tv_no_data_tip;

    /**
     * Created lazily by setList on the first non-empty result; the list it reads is
     * mChargeOrderList itself, so later changes need only a notify call.
     */
    private ChargeOrderAdapter mChargeAdapter;
    private List<ChargeOrderModel> mChargeOrderList;

    /**
     * Status code sent with every list request; -1 is both the default and the value chosen for
     * tab 0.
     */
    private int mChargeOrderStatus = -1;
    /**
     * Stays 0 when no user info model is present at initView time.
     */
    private long mUserId;
    /**
     * 1-based number of the next page that getData will request.
     */
    private int mCurrentPage = 1;
    /**
     * Counts the getData requests; an answer to any but the last one is dropped.
     */
    private int mRequestCount;
    /**
     * Page size for getData; getRefreshData asks for three times this, 30 rows, in one request.
     */
    private final int mPageSize = 10;

    /**
     * Used by the system when it re-creates the fragment; the status filter then comes back from
     * the saved state in onViewCreated.
     */
    public OrderChargeFragment() {
        super();
    }

    /**
     * Maps a tab index to the server status code: 0→-1, 1→0, 2→4, 3→9, and any other index keeps
     * the default -1. For example, tab 2 filters on 4, which the adapter shows as finished.
     */
    public OrderChargeFragment(int status) {
        if (status == 0) {
            mChargeOrderStatus = -1;
        } else if (status == 1) {
            mChargeOrderStatus = 0;
        } else if (status == 2) {
            mChargeOrderStatus = 4;
        } else if (status == 3) {
            mChargeOrderStatus = 9;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A re-created fragment runs the no-arg constructor, so without this the filter would fall
        // back to -1.
        if (savedInstanceState != null) {
            mChargeOrderStatus = savedInstanceState.getInt("CHARGE_ORDER_STATUS", mChargeOrderStatus);
        }
        // initView must come first, since getData clears mChargeOrderList, which initView creates.
        initView();
        getData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onViewCreated.
        outState.putInt("CHARGE_ORDER_STATUS", mChargeOrderStatus);
    }

    private void initView() {
        tv_no_data_tip.setText(R.string.no_order);
        mChargeOrderList = new ArrayList<>();
        if (BjcrConstants.getUserInfoModel() != null) {
            mUserId = BjcrConstants.getUserInfoModel().getId();
        }
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        srl_refresh.setEnableRefresh(true);
        srl_refresh.setEnableLoadMore(true);
        srl_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset first, because getRefreshData clears the list only when the page is 1.
                mCurrentPage = 1;
                getRefreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses mCurrentPage as left by controlShopData or by getRefreshData, which sets it
                // to 4.
                getData();
            }
        });
    }

    /**
     * Page 1 replaces the list, with load-more on again, and later pages append to it. Callers set
     * mCurrentPage before calling. An answer that a later request has overtaken (a page-1 reload
     * sent while the first page-1 request is still pending) is dropped, so its rows are not added
     * twice.
     */
    private void getData() {
        if (mCurrentPage == 1) {
            mChargeOrderList.clear();
            if (mChargeAdapter != null) {
                mChargeAdapter.notifyDataSetChanged();
            }
            // Turned back on because an earlier last page may have switched load-more off.
            srl_refresh.setEnableLoadMore(true);
        }
        // Each call takes a new number, and the callback keeps its own copy to compare against the
        // latest.
        final int request = ++mRequestCount;
        ChargeHttp.getChargeOrderList(mUserId, mCurrentPage, mPageSize, mChargeOrderStatus, new CallBack<CallBackModel<OrderChargePageModel>>() {
            @Override
            public void onSuccess(CallBackModel<OrderChargePageModel> model, String msg) {
                // The spinner is stopped before the staleness check, so it also stops for a
                // dropped answer.
                srl_refresh.finishLoadMore();
                if (request != mRequestCount) {
                    return;
                }
                controlShopData(model.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                // mCurrentPage is not advanced on failure, so the next load-more asks for the same
                // page again.
                super.onFailure(message, code);
                showBaseTopTip(message);
                srl_refresh.finishLoadMore();
                setList();
            }
        });
    }

    /**
     * Loads rows 1–30 as page 1 with size 30, so after a refresh the list holds what three
     * load-more pages would have given.
     */
    private void getRefreshData() {
        if (mCurrentPage == 1) {
            mChargeOrderList.clear();
            if (mChargeAdapter != null) {
                mChargeAdapter.notifyDataSetChanged();
            }
        }
        ChargeHttp.getChargeOrderList(mUserId, mCurrentPage, mPageSize * 3, mChargeOrderStatus, new CallBack<CallBackModel<OrderChargePageModel>>() {
            @Override
            public void onSuccess(CallBackModel<OrderChargePageModel> model, String msg) {
                srl_refresh.finishRefresh();
                OrderChargePageModel shopPageModel = model.getData();
                if (shopPageModel != null) {
                    if (shopPageModel.getData() != null) {
                        mChargeOrderList.addAll(shopPageModel.getData());
                    }
                    // If total is more than 30, rows 1–30 are already loaded, so the next
                    // load-more asks for page 4 of size 10 (rows 31–40), turned back on in case an
                    // earlier last page turned it off. Otherwise there is nothing more to load.
                    if (shopPageModel.getTotal() > mPageSize * 3) {
                        mCurrentPage = 4;
                        srl_refresh.setEnableLoadMore(true);
                    } else {
                        srl_refresh.setEnableLoadMore(false);
                    }
                }
                // Also runs when the page model is null, so the empty view shows after a refresh
                // that returned nothing.
                setList();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
                srl_refresh.finishRefresh();
                setList();
            }
        });
    }

    /**
     * Applies one getData page. For example, with totalPage 3 and mCurrentPage 1 the page becomes
     * 2; once mCurrentPage reaches 3, load-more is turned off and the page stays. A null model
     * returns before setList, so the view is left as it was.
     */
    private void controlShopData(OrderChargePageModel pageModel) {
        if (pageModel == null) {
            return;
        }
        int total_page = pageModel.getTotalPage();
        //当前页数小于总页数，则还有下一页
        if (total_page > mCurrentPage) {
            mCurrentPage++;
        } else {
            //已经是最后一页
            srl_refresh.setEnableLoadMore(false);
        }
        List<ChargeOrderModel> list = pageModel.getData();
        if (list != null) {
            mChargeOrderList.addAll(list);
        }
        setList();
    }

    /**
     * An empty list shows ll_no_order and hides the RecyclerView; otherwise the reverse, with the
     * adapter created once and only notified after that.
     */
    private void setList() {
        if (mChargeOrderList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            ll_no_order.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            ll_no_order.setVisibility(View.GONE);
            if (mChargeAdapter == null) {
                mChargeAdapter = new ChargeOrderAdapter(getActivity(), mChargeOrderList);
                rv_list.setAdapter(mChargeAdapter);
            } else {
                mChargeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * An inner class rather than a static one, so it can call the fragment's getResources and
     * jumpToOrderDetail.
     */
    class ChargeOrderAdapter extends RecyclerView.Adapter<ChargeOrderAdapter.ChargeOrderViewHolder> {

        private Context mContext;

        private List<ChargeOrderModel> list;

        public ChargeOrderAdapter(Context context, List<ChargeOrderModel> data) {
            mContext = context;
            list = data;
        }

        @NonNull
        @Override
        public ChargeOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_charge, null);
            return new ChargeOrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ChargeOrderViewHolder holder, int position) {
            ChargeOrderModel model = list.get(position);
            // Order type 3 fills the three text views with the bike label, device name and port
            // number; type 4 fills them with the car label, station name and connector name; any
            // other type sets none of them.
            if (model.getOrderType() == 3) {
                holder.tv_receiving_type.setText(R.string.bike);
                holder.tv_name.setText(model.getDeviceName());
                holder.tv_charge_dev_name.setText(getResources().getString(R.string.socket_num_1) + model.getDevicePortId() + getResources().getString(R.string.num) + getResources().getString(R.string.socket));
            } else if (model.getOrderType() == 4) {
                holder.tv_receiving_type.setText(R.string.car);
                holder.tv_name.setText(model.getStationName());
                holder.tv_charge_dev_name.setText(getResources().getString(R.string.charge_gun_name_1) + model.getConnectorName());
            }
            int orderStatus = model.getOrderStatus();
            // Statuses 0 to 3 all show as in progress, 4 as finished and 9 as cancelled; any other
            // value leaves tv_status as it was.
            switch (orderStatus) {
                case 0:
                case 1:
                case 2:
                case 3:
                    holder.tv_status.setText(R.string.ing);
                    break;
                case 4:
                    holder.tv_status.setText(R.string.finished);
                    break;
                //已取消
                case 9:
                    holder.tv_status.setText(R.string.cancelled);
                    break;
            }
            Glide.with(mContext).load(model.getStoreIcon()).into(holder.iv_icon);
            // Shows the charge time label, a full-width colon, the total charge time, then the
            // minute string.
            holder.tv_charge_time.setText(getResources().getString(R.string.charge_time) + "：" + model.getTotalChargeTime() + getResources().getString(R.string.minute));
            holder.tv_time.setText(StringUtil.getDate(model.getCreateTimeLong(), "yyyy-MM-dd HH:mm:ss"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the row's own model, which is captured once for each bind.
                    jumpToOrderDetail(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always follows the fragment's shared list, which getData and getRefreshData change
            // in place.
            return list.size();
        }


        /**
         * Looks each row view up once when the row is inflated, so binding does not search again.
         */
        class ChargeOrderViewHolder extends RecyclerView.ViewHolder {
            TextView tv_receiving_type;
            TextView tv_name;
            TextView tv_status;
            NiceImageView iv_icon;
            TextView tv_charge_dev_name;
            TextView tv_charge_time;
            TextView tv_time;

            public ChargeOrderViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_receiving_type = itemView.findViewById(R.id.tv_receiving_type);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_status = itemView.findViewById(R.id.tv_status);
                iv_icon = itemView.findViewById(R.id.iv_icon);
                tv_charge_dev_name = itemView.findViewById(R.id.tv_charge_dev_name);
                tv_charge_time = itemView.findViewById(R.id.tv_charge_time);
                tv_time = itemView.findViewById(R.id.tv_time);
            }
        }

    }

    /**
     * Passes the order to the detail screen as a JSON string under "MODEL", wrapped in an outer
     * JSON object. If put throws, the screen still opens with an empty object.
     */
    private void jumpToOrderDetail(ChargeOrderModel model) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), jsonObject.toString(), ChargeOrderDetailActivity.class);
    }

    /**
     * Reloads from page 1 each time the tab becomes visible, with load-more on again. The null
     * check skips calls that arrive before initView has created the list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mChargeOrderList != null) {
                mCurrentPage = 1;
                getData();
            }
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain the four views that the view binding looks up.
        return R.layout.frag_oreder_list;

    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent data) {

    }

}
