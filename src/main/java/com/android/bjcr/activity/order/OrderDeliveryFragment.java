/*
 * Lists a user's delivery orders for one status tab in a pull-to-refresh list and opens an order's
 * detail screen on tap. getData loads pages of 10 rows and appends them to mList, while a
 * pull-to-refresh fetches the first 30 rows in one call and then moves paging on to page 4. Both
 * paths end in setList, which toggles the list against the empty view and creates or notifies the
 * one adapter sharing mList. Reloads from page 1 happen on view creation, when the tab becomes
 * visible after setup, and on a matching OrderEvent.
 */
package com.android.bjcr.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseFragment;
import com.android.bjcr.event.OrderEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryInfoModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryInfoPageModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeliveryHttp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeliveryFragment extends BaseFragment {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_no_order)
    LinearLayout ll_no_order;
    @BindView(R.id.tv_no_data_tip)
    TextView tv_no_data_tip;


    /**
     * The single row list. The adapter is given this same object, so adding or clearing rows here
     * only needs a notifyDataSetChanged to show.
     */
    private List<DeliveryInfoModel> mList;
    private DeliveryOrderAdapter mDeliveryAdapter;

    /**
     * Both ids are read once in initView and stay 0 if the matching model in BjcrConstants is
     * null. Every list request sends them.
     */
    private long mUserId;
    private long mCommunityId;

    /**
     * Status filter sent to the server; it stays -1 unless the constructor gets 0, 1 or 2.
     */
    private int mOrderStatus = -1;
    /**
     * Next page for getData to request, starting at 1. controlShopData advances it, and a refresh
     * may set it to 4.
     */
    private int mCurrentPage = 1;
    /**
     * Counts the getData requests; an answer to any but the last one is dropped.
     */
    private int mRequestCount;
    private final int mPageSize = 10;

    /**
     * Used by the system when it re-creates the fragment; the status then comes back from the
     * saved state in onViewCreated.
     */
    public OrderDeliveryFragment() {
        super();
    }

    /**
     * Any status other than 0, 1 or 2 is ignored, so for example 5 leaves mOrderStatus at -1. The
     * value lives only in the field, so onSaveInstanceState is what carries it across re-creation.
     */
    public OrderDeliveryFragment(int status) {

        if (status == 0) {
            mOrderStatus = 0;
        } else if (status == 1) {
            mOrderStatus = 1;
        } else if (status == 2) {
            mOrderStatus = 2;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key leaves the status as
            // it is.
            mOrderStatus = savedInstanceState.getInt("ORDER_STATUS", mOrderStatus);
        }
        // initView must run first, since getData clears and fills mList, which initView creates.
        initView();
        getData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("ORDER_STATUS", mOrderStatus);
    }

    private void initView(){
        tv_no_data_tip.setText(R.string.no_order);
        mList = new ArrayList<>();

        if (BjcrConstants.getUserInfoModel() != null){
            mUserId = BjcrConstants.getUserInfoModel().getId();
        }

        if (BjcrConstants.getCommunityBoundModel() != null){
            mCommunityId = BjcrConstants.getCommunityBoundModel().getLinkComId();
        }

        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));

        srl_refresh.setEnableRefresh(true);
        srl_refresh.setEnableLoadMore(true);
        srl_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getRefreshData();
            }
        });
    }

    private void getData() {
        // Page 1 replaces the list instead of appending to it, with load-more on again. The list is
        // emptied before the reply arrives. An answer that a later request has overtaken (a page-1
        // reload sent while the first page-1 request is still pending) is dropped, so its rows are
        // not added twice.
        if (mCurrentPage == 1) {
            mList.clear();
            if (mDeliveryAdapter != null) {
                mDeliveryAdapter.notifyDataSetChanged();
            }
            srl_refresh.setEnableLoadMore(true);
        }
        // Taken after the page-1 clearing, so each call gets its own number and only the newest
        // one can be applied.
        final int request = ++mRequestCount;

        DeliveryHttp.getDeliveryList(mCommunityId, mUserId, mOrderStatus, mCurrentPage, mPageSize, new CallBack<CallBackModel<DeliveryInfoPageModel>>() {
            @Override
            public void onSuccess(CallBackModel<DeliveryInfoPageModel> model, String msg) {
                // The load-more spinner stops before the stale check, so even a dropped answer
                // ends it.
                srl_refresh.finishLoadMore();
                if (request != mRequestCount) {
                    return;
                }
                controlShopData(model.getData());
            }

            @Override
            public void onFailure(String msg, String code) {
                // On failure the message is shown and setList runs on whatever mList holds, so a
                // page-1 request that cleared the list shows the empty view.
                super.onFailure(msg, code);
                showBaseTopTip(msg);
                srl_refresh.finishLoadMore();
                setList();
            }
        });
    }

    /**
     * Loads 30 rows in one request of page mCurrentPage at size mPageSize * 3; onRefresh always
     * sets that page to 1 first. Unlike getData, it does not re-enable load-more up front, because
     * the reply decides that.
     */
    private void getRefreshData() {
        if (mCurrentPage == 1) {
            mList.clear();
            if (mDeliveryAdapter != null) {
                mDeliveryAdapter.notifyDataSetChanged();
            }
        }

        DeliveryHttp.getDeliveryList(mCommunityId, mUserId, mOrderStatus, mCurrentPage, mPageSize * 3, new CallBack<CallBackModel<DeliveryInfoPageModel>>() {
            @Override
            public void onSuccess(CallBackModel<DeliveryInfoPageModel> model, String msg) {
                srl_refresh.finishRefresh();

                DeliveryInfoPageModel infoPageModel = model.getData();
                // With no data in the reply the list stays cleared and the load-more setting stays
                // as it was, and setList then shows the empty view.
                if (infoPageModel != null) {
                    if (infoPageModel.getList() != null) {
                        mList.addAll(infoPageModel.getList());
                    }

                    // When more than 30 rows exist, load-more resumes at page 4 with size 10,
                    // because rows 1 to 30 already equal pages 1 to 3, and load-more is turned back
                    // on. Otherwise everything is loaded and load-more is turned off.
                    if (infoPageModel.getTotal() > 30) {
                        // Worked example: a total of 45 makes the next load-more ask for page 4 at
                        // size 10, which is rows 31 to 40, and then page 5, rows 41 to 45, if the
                        // server reports a next page.
                        mCurrentPage = 4;
                        srl_refresh.setEnableLoadMore(true);
                    } else {
                        srl_refresh.setEnableLoadMore(false);
                    }
                }

                setList();
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                showBaseTopTip(msg);
                srl_refresh.finishRefresh();
                setList();
            }
        });
    }

    /**
     * Applies one getData page. It advances paging only when the server says another page exists
     * and otherwise turns load-more off, so the last page is not asked for again. A null page
     * returns at once, leaving paging, rows and visibility as they were.
     */
    private void controlShopData(DeliveryInfoPageModel infoPageModel) {
        if (infoPageModel == null) {
            return;
        }

        if (infoPageModel.isHasNextPage()) {
            mCurrentPage = mCurrentPage + 1;
        } else {
            srl_refresh.setEnableLoadMore(false);
        }

        List<DeliveryInfoModel> list = infoPageModel.getList();
        if (list != null) {
            mList.addAll(list);
        }

        setList();
    }

    /**
     * Shows the empty view when mList has no rows, else the list. The adapter is made on the first
     * non-empty call and set on the RecyclerView; later calls only notify it, since it reads the
     * same mList.
     */
    private void setList() {
        if (mList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            ll_no_order.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            ll_no_order.setVisibility(View.GONE);

            if (mDeliveryAdapter == null) {
                // Until a non-empty result arrives, mDeliveryAdapter stays null, which is why
                // getData and getRefreshData check it before notifying.
                mDeliveryAdapter = new DeliveryOrderAdapter(getActivity(), mList);
                rv_list.setAdapter(mDeliveryAdapter);
            } else {
                mDeliveryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the detail screen, passing a JSON string with the order's id under ORDER_ID. If put
     * throws, the stack trace is printed and an empty object is passed instead.
     */
    private void jumpToOrderDetail(DeliveryInfoModel model) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ORDER_ID", model.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BaseActivity.jumpAct(getActivity(), jsonObject.toString(), OrderDeliveryDetailActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        // Only type 3 events whose shopId equals the bound community id reload the list, from page
        // 1 through getData with its 10-row page.
        if (event.type == 3 && event.shopId == mCommunityId) {
            mCurrentPage = 1;
            getData();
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists. mList being non-null shows initView has run.
        // Each time the tab becomes visible, the list reloads from page 1 with load-more on again.
        if (isVisibleToUser && mList != null) {
            // Goes through getData, not getRefreshData, so the reload uses 10-row pages and
            // request counting.
            mCurrentPage = 1;
            getData();
        }
    }


    /****************************Adapter***********************************/
    class DeliveryOrderAdapter extends RecyclerView.Adapter<DeliveryOrderAdapter.DeliveryOrderViewHolder> {

        private Context mContext;
        private List<DeliveryInfoModel> list;


        public DeliveryOrderAdapter(Context context, List<DeliveryInfoModel> list) {
            mContext = context;
            this.list = list;
        }

        @Override
        public DeliveryOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_delivery, null);
            return new DeliveryOrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DeliveryOrderViewHolder holder, int position) {
            DeliveryInfoModel model = list.get(position);

            // The waiting-for-payment look needs both payStatus and auditState at 0; otherwise
            // auditState alone picks among 0 to 3. For example, payStatus 1 with auditState 0
            // shows waiting for audit, and payStatus 0 with auditState 1 shows passed.
            if (model.getPayStatus() == 0 && model.getAuditState() == 0){
                holder.iv_status.setImageResource(R.mipmap.icon_wait_for_pay);
                holder.tv_status.setTextColor(getResources().getColor(R.color.theme));
                holder.tv_status.setText(R.string.waiting_for_pay);
                holder.tv_status_desc.setText(R.string.wait_for_pay_tip);
            }else {
                if (model.getAuditState() == 0){
                    holder.iv_status.setImageResource(R.mipmap.icon_wait_to_operate);
                    holder.tv_status.setTextColor(getResources().getColor(R.color.theme));
                    holder.tv_status.setText(R.string.wait_audit);
                    holder.tv_status_desc.setText(R.string.wait_audit_delivery_tip);
                }else if (model.getAuditState() == 1){
                    holder.iv_status.setImageResource(R.mipmap.icon_finished_to_operate);
                    holder.tv_status.setTextColor(getResources().getColor(R.color.c_4bb983));
                    holder.tv_status.setText(R.string.passed);
                    holder.tv_status_desc.setText(R.string.passed_delivery_tip);
                }else if (model.getAuditState() == 2){
                    holder.iv_status.setImageResource(R.mipmap.icon_status_refuse);
                    holder.tv_status.setTextColor(getResources().getColor(R.color.theme));
                    holder.tv_status.setText(R.string.rejected);
                    holder.tv_status_desc.setText(R.string.rejected_delivery_tip);
                }else if (model.getAuditState() == 3){
                    holder.iv_status.setImageResource(R.mipmap.icon_cancel_to_operate);
                    holder.tv_status.setTextColor(getResources().getColor(R.color.c_999999));
                    holder.tv_status.setText(R.string.already_cancel);
                    holder.tv_status_desc.setText(R.string.cancelled_delivery_tip);
                }
            }

            holder.tv_model_name.setText(model.getTemplateName());
            holder.tv_submit_time.setText(model.getCreateTime());

            // A new listener is set on every bind, replacing the one from the holder's last row,
            // so a tap opens the model bound here.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToOrderDetail(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class DeliveryOrderViewHolder extends RecyclerView.ViewHolder {

            ImageView iv_status;
            TextView tv_status_desc;
            TextView tv_status;
            TextView tv_model_name;
            TextView tv_submit_time;


            public DeliveryOrderViewHolder(View itemView) {
                super(itemView);
                iv_status = itemView.findViewById(R.id.iv_status);
                tv_status_desc = itemView.findViewById(R.id.tv_status_desc);
                tv_status = itemView.findViewById(R.id.tv_status);
                tv_model_name = itemView.findViewById(R.id.tv_model_name);
                tv_submit_time = itemView.findViewById(R.id.tv_submit_time);
            }
        }
    }
}
