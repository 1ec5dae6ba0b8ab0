/*
 * Shows one store's orders for one status filter as a paged list with pull-to-refresh, and keeps
 * that list current from order events. The constructor or the saved state sets the store and the
 * filter. onViewCreated then wires the refresh layout and loads page 1 through getData. getData,
 * getRefreshData and controlShopData all fill the single list mShopOrderList. The inner adapter
 * holds that same list, so every change ends in setList or a notify call. mCurrentPage is shared
 * state naming the next page to ask for; refresh, events and the tab becoming visible reset it to
 * 1.
 */
package com.android.bjcr.activity.order;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.activity.shop.OrderDetailActivity;
import com.android.bjcr.activity.shop.OrderGoodsListActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseFragment;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.OrderEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.OrderModel;
import com.android.bjcr.model.shop.OrderGoodsModel;
import com.android.bjcr.model.shop.OrderGoodsPageModel;
import com.android.bjcr.model.shop.StoreModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.shop.OrderGoodsListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderShopFragment extends BaseFragment {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    @BindView(R.id.ll_no_order)
    LinearLayout ll_no_order;

    @BindView(R.id.tv_no_data_tip)
    TextView tv_no_data_tip;


    /**
     * Store whose orders are listed; its id goes into every request. While it is null, getData and
     * getRefreshData only stop the spinner and return.
     */
    private StoreModel mShopStore;
    private ShopOrderAdapter mShopAdapter;
    private List<OrderModel> mShopOrderList;
    /**
     * Status sent as the only entry of the filter list. -1 is the first tab's value, and in
     * onEvent that tab only changes the status of loaded rows, where the other tabs add or remove
     * rows.
     */
    private int mShopOrderStatus = -1;
    /**
     * Next page to fetch, counted from 1. In getData, page 1 means the list is cleared before the
     * answer is added.
     */
    private int mCurrentPage = 1;
    /**
     * Counts the getData requests; an answer to any but the last one is dropped.
     */
    private int mRequestCount;
    /**
     * Rows per page for load-more; refresh asks for 30 at once instead.
     */
    private final int mPageSize = 10;

    /**
     * Used by the system when it re-creates the fragment; the status filter and the store then
     * come back from the saved state in onViewCreated.
     */
    public OrderShopFragment() {
        super();
    }

    /**
     * Maps the tab index to a status filter: 0 to -1, 1 to 2, 2 to 3 and 3 to 4. Any other index
     * keeps the default -1.
     */
    public OrderShopFragment(int index, StoreModel shop) {
        mShopStore = shop;
        if (index == 0) {
            mShopOrderStatus = -1;
        } else if (index == 1) {
            mShopOrderStatus = 2;
        } else if (index == 2) {
            mShopOrderStatus = 3;
        } else if (index == 3) {
            mShopOrderStatus = 4;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The no-argument constructor leaves the store null and the filter at -1, so both are read
        // back here before the first load. A missing store key leaves mShopStore null, and getData
        // then returns without a request.
        if (savedInstanceState != null) {
            mShopOrderStatus = savedInstanceState.getInt("SHOP_ORDER_STATUS", mShopOrderStatus);
            mShopStore = savedInstanceState.getParcelable("SHOP_STORE");
        }
        // initView must run first because it creates mShopOrderList, which getData clears and
        // fills.
        initView();
        getData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("SHOP_ORDER_STATUS", mShopOrderStatus);
        outState.putParcelable("SHOP_STORE", mShopStore);
    }

    private void initView() {
        tv_no_data_tip.setText(R.string.no_order);
        mShopOrderList = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both gestures start enabled; controlShopData or getRefreshData switches load-more off
        // once the last page is in.
        srl_refresh.setEnableRefresh(true);
        srl_refresh.setEnableLoadMore(true);
        srl_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getRefreshData();
            }
        });
    }

    /**
     * Loads page mCurrentPage with mPageSize rows and hands the answer to controlShopData, which
     * appends it and moves the page on. On page 1 the list is cleared and the adapter told at
     * once, so stale rows are not drawn while the request runs.
     */
    private void getData() {
        if (mShopStore == null) {
            srl_refresh.finishLoadMore();
            return;
        }
        if (mCurrentPage == 1) {
            mShopOrderList.clear();
            if (mShopAdapter != null) {
                mShopAdapter.notifyDataSetChanged();
            }
        }
        List<Integer> orderStatusList = new ArrayList<>();
        orderStatusList.add(mShopOrderStatus);
        // Each call takes a new number, and an answer whose number is no longer the latest is
        // dropped. A reload started by an event or by the tab becoming visible therefore wins over
        // an earlier page that arrives late. Example: calls 5 and 6 are in flight; if 5 answers
        // after 6, request 5 != mRequestCount 6 and it is ignored.
        final int request = ++mRequestCount;
        ShopHttp.getOrderList(mShopStore.getStoreId(), mCurrentPage, mPageSize, orderStatusList, new CallBack<CallBackModel<OrderGoodsPageModel>>() {
            @Override
            public void onSuccess(CallBackModel<OrderGoodsPageModel> callBackModel, String message) {
                // The spinner is stopped even for a dropped answer, so the footer does not stay in
                // its loading state.
                srl_refresh.finishLoadMore();
                if (request != mRequestCount) {
                    return;
                }
                controlShopData(callBackModel.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
                srl_refresh.finishLoadMore();
                setList();
            }
        });
    }

    /**
     * Refresh asks for page mCurrentPage, which onRefresh sets to 1, with a page size of 30, the
     * same as three load-more pages of 10. It appends the rows itself instead of going through
     * controlShopData.
     */
    private void getRefreshData() {
        if (mShopStore == null) {
            srl_refresh.finishRefresh();
            return;
        }
        // Unlike getData, the adapter is not notified here; setList in either callback redraws
        // after the list changes.
        if (mCurrentPage == 1) {
            mShopOrderList.clear();
        }
        List<Integer> orderStatusList = new ArrayList<>();
        orderStatusList.add(mShopOrderStatus);
        ShopHttp.getOrderList(mShopStore.getStoreId(), mCurrentPage, 30, orderStatusList, new CallBack<CallBackModel<OrderGoodsPageModel>>() {
            @Override
            public void onSuccess(CallBackModel<OrderGoodsPageModel> callBackModel, String message) {
                srl_refresh.finishRefresh();
                OrderGoodsPageModel orderGoodsPageModel = callBackModel.getData();
                if (orderGoodsPageModel != null) {
                    if (orderGoodsPageModel.getData() != null) {
                        mShopOrderList.addAll(orderGoodsPageModel.getData());
                    }
                    // With more than 30 orders, rows 1 to 30 equal pages 1 to 3 of size 10, so the
                    // next load-more starts at page 4. Example: total 45 means page 4 with size 10
                    // returns rows 31 to 40. With 30 or fewer, everything is in and load-more is
                    // switched off.
                    if (orderGoodsPageModel.getTotal() > 30) {
                        mCurrentPage = 4;
                        srl_refresh.setEnableLoadMore(true);
                    } else {
                        srl_refresh.setEnableLoadMore(false);
                    }
                }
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
     * Appends one load-more answer. If the server reports more pages than the one just read,
     * mCurrentPage advances; otherwise load-more is turned off. Example: with totalPage 3, reading
     * page 1 makes the next page 2, and after page 3 the check 3 > 3 fails and the footer is
     * disabled. A null page changes nothing, not even the views.
     */
    private void controlShopData(OrderGoodsPageModel orderGoodsPageModel) {
        if (orderGoodsPageModel == null) {
            return;
        }
        if (orderGoodsPageModel.getTotalPage() > mCurrentPage) {
            mCurrentPage++;
        } else {
            srl_refresh.setEnableLoadMore(false);
        }
        List<OrderModel> shopOrderList = orderGoodsPageModel.getData();
        if (shopOrderList != null) {
            mShopOrderList.addAll(shopOrderList);
        }
        setList();
    }

    /**
     * Switches between the list and the empty view by list size. The adapter is created once, on
     * the first non-empty list, and is given mShopOrderList itself, so later calls only need
     * notifyDataSetChanged.
     */
    private void setList() {
        if (mShopOrderList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            ll_no_order.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            ll_no_order.setVisibility(View.GONE);
            if (mShopAdapter == null) {
                mShopAdapter = new ShopOrderAdapter(getActivity(), mShopOrderList);
                rv_list.setAdapter(mShopAdapter);
            } else {
                mShopAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the goods list screen. The goods are serialized to JSON and stored as a string under
     * MODEL_LIST in the parameter object. On a JSONException the screen still opens, with an empty
     * object.
     */
    private void jumpToOrderGoodsList(List<OrderGoodsModel> list) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("MODEL_LIST", JsonUtil.getJsonStrFromModel(list));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), jsonParam.toString(), OrderGoodsListActivity.class);
    }

    /**
     * Opens the detail screen with the order number under ORDER_SN, passed as a JSON string.
     */
    private void jumpToOrderDetail(OrderModel orderModel) {
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("ORDER_SN", orderModel.getOrderSn());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), jsonParam.toString(), OrderDetailActivity.class);
    }

    /**
     * Asks for confirmation, then calls the cancel service with the store and order ids. On
     * success the order is set to status 9 in place, which the adapter shows as cancelled with the
     * delete icon. On failure the dialog stays open with its loading cleared, and a toast shows
     * the message.
     */
    private void cancelCoffeeOrder(OrderModel orderModel) {
        TipDialog dialog = new TipDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.confirm_cancel_order))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.showLoading();
                        ShopHttp.cancelOrder(mShopStore.getStoreId(), orderModel.getId(), new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> stringCallBackModel, String message) {
                                dialog.clearLoading();
                                dialog.dismiss();
                                orderModel.setOrderStatus(9);
                                mShopAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                dialog.clearLoading();
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }

    private void delShopOrder(OrderModel orderModel) {
        // Only orders with status 4 or 9 go on to the dialog. These are the two statuses whose
        // rows show the delete icon, and taps on other rows' status text do nothing.
        if (orderModel.getOrderStatus() != 4 && orderModel.getOrderStatus() != 9) {
            return;
        }
        TipDialog dialog = new TipDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.confirm_del_order))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.showLoading();
                        ShopHttp.deleteOrder(mShopStore.getStoreId(), orderModel.getId(), new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> stringCallBackModel, String message) {
                                dialog.clearLoading();
                                dialog.dismiss();
                                // Removes the model that was tapped, matched with equals. setList
                                // then shows the empty view if it was the last row.
                                mShopOrderList.remove(orderModel);
                                setList();
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                dialog.clearLoading();
                                showBaseTopTip(message);
                            }
                        });
                    }

                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
        dialog.show();
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_oreder_list;
    }


    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * Runs on the main thread because it changes the list and views. Only type 1 events for this
     * store's id are used. The -1 tab updates the row's status in place, the tab for the new
     * status reloads from page 1, and the tab for the old status drops the row. Example: change 4
     * removes the order on the status-3 tab and reloads page 1 on the status-4 tab. Change 10
     * removes the row on every tab; change 1 only touches the -1 tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        if (event.type == 1) {
            if (mShopStore != null && mShopStore.getStoreId() == event.shopId) {
                if (event.changeType == 1) {
                    if (mShopOrderStatus == -1) {
                        updateOrderEvent(event, 1);
                    }
                } else if (event.changeType == 2) {
                    if (mShopOrderStatus == -1) {
                        updateOrderEvent(event, 2);
                    } else if (mShopOrderStatus == 2) {
                        addOrderEvent(event);
                    }
                } else if (event.changeType == 3) { // 开始配送
                    if (mShopOrderStatus == -1) {
                        updateOrderEvent(event, 3);
                    } else if (mShopOrderStatus == 2) {
                        removeOrderEvent(event);
                    } else if (mShopOrderStatus == 3) {
                        addOrderEvent(event);
                    }

                } else if (event.changeType == 4) { // 交易完成
                    if (mShopOrderStatus == -1) {
                        updateOrderEvent(event, 4);
                    } else if (mShopOrderStatus == 2 || mShopOrderStatus == 3) {
                        removeOrderEvent(event);
                    } else if (mShopOrderStatus == 4) {
                        addOrderEvent(event);
                    }
                } else if (event.changeType == 9) { // 订单取消
                    if (mShopOrderStatus == -1) {
                        updateOrderEvent(event, 9);
                    } else {
                        removeOrderEvent(event);
                    }
                } else if (event.changeType == 10) { // 订单删除
                    removeOrderEvent(event);

                }
            }
        }
    }

    /**
     * Sets the status of the first row with the event's order id. If that order is not loaded,
     * nothing happens.
     */
    private void updateOrderEvent(OrderEvent event, int changeStatus) {
        for (OrderModel model : mShopOrderList) {
            if (model.getId() == event.orderId) {
                model.setOrderStatus(changeStatus);
                setList();
                break;
            }
        }
    }

    /**
     * The event does not place the new order within the server's order, so the whole list reloads
     * from page 1 with load-more switched back on.
     */
    private void addOrderEvent(OrderEvent event) {
        srl_refresh.setEnableLoadMore(true);
        mCurrentPage = 1;
        getData();
    }

    /**
     * Uses an index loop so the row can be removed by position, and stops at the first match.
     */
    private void removeOrderEvent(OrderEvent event) {
        for (int i = 0; i < mShopOrderList.size(); i++) {
            if (mShopOrderList.get(i).getId() == event.orderId) {
                mShopOrderList.remove(i);
                setList();
                break;
            }
        }
    }

    /**
     * mShopOrderList is null until initView has run, so a tab whose view is not set up yet skips
     * the reload. After that, each time the tab is shown it reloads from page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUserBool) {
        super.setUserVisibleHint(isVisibleToUserBool);
        if (isVisibleToUserBool) {
            if (mShopOrderList != null) {
                srl_refresh.setEnableLoadMore(true);
                mCurrentPage = 1;
                getData();
            }
        }
    }

    /**
     * Binds each order to a card. It shares the fragment's list and calls back into the fragment
     * for navigation and dialogs.
     */
    class ShopOrderAdapter extends RecyclerView.Adapter<ShopOrderAdapter.ShopOrderViewHolder> {

        private Context mContext;
        private List<OrderModel> list;

        public ShopOrderAdapter(Context context, List<OrderModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @NonNull
        @Override
        public ShopOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item is not attached here; the RecyclerView
            // attaches it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_shop, null);
            return new ShopOrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShopOrderViewHolder holder, int position) {
            OrderModel shopModel = list.get(position);
            // Delivery type 2 picks the self-pickup texts and every other type the take-out texts.
            // The outside order number is appended only when it is not empty.
            if (shopModel.getDeliveryType() == 2) {
                holder.tv_receiving_type.setText(R.string.self_raising);
                if (StringUtil.isEmpty(shopModel.getOutOrderNo())) {
                    holder.tv_order_number.setText(getResources().getString(R.string.self_raising_order_num));
                } else {
                    holder.tv_order_number.setText(getResources().getString(R.string.self_raising_order_num) + shopModel.getOutOrderNo());
                }
            } else {
                holder.tv_receiving_type.setText(R.string.take_out_food);
                if (StringUtil.isEmpty(shopModel.getOutOrderNo())) {
                    holder.tv_order_number.setText(getResources().getString(R.string.order_num_1));
                } else {
                    holder.tv_order_number.setText(getResources().getString(R.string.order_num_1) + shopModel.getOutOrderNo());
                }
            }
            holder.tv_address.setText(mShopStore.getNameShort());
            List<OrderGoodsModel> orderGoodsList = shopModel.getOrderItemList();
            if (orderGoodsList != null) {
                holder.oglv_list.setVisibility(View.VISIBLE);
                ArrayList<String> images = new ArrayList<>();
                // The count is the sum of product quantities, and only the first 4 product
                // pictures are passed on. Example: quantities 2, 1 and 5 give an amount of 8 with
                // 3 pictures.
                int amount = 0;
                for (OrderGoodsModel productModel : orderGoodsList) {
                    amount += productModel.getProductQuantity();
                    if (images.size() < 4) {
                        images.add(productModel.getProductPic());
                    }
                }
                holder.oglv_list.setList(images, amount);
                holder.oglv_list.setOnClickListener(new OrderGoodsListView.OnClickListener() {
                    @Override
                    public void onItemClick(int tag) {
                        jumpToOrderDetail(shopModel);
                    }

                    @Override
                    public void onMoreClick() {
                        jumpToOrderDetail(shopModel);
                    }
                });
                holder.tv_num_amount.setText(String.format(getResources().getString(R.string.num_and_amount), amount + "", shopModel.getPayAmountStr()));
            } else {
                holder.oglv_list.setVisibility(View.GONE);
                holder.tv_num_amount.setText(String.format(getResources().getString(R.string.num_and_amount), 0 + "", shopModel.getPayAmountStr()));
            }
            holder.tv_time.setText(StringUtil.getDate(shopModel.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

            // Holders are reused, so every button and the status icon are reset before the status
            // below turns on the ones it needs. Without this, a row could keep buttons from an
            // earlier order.
            holder.btn_order_detail.setVisibility(View.GONE);
            holder.btn_pay.setVisibility(View.GONE);
            holder.btn_cancel_order.setVisibility(View.GONE);
            holder.btn_buy_again.setVisibility(View.GONE);

            holder.tv_status.setCompoundDrawables(null, null, null, null);
            Drawable del = getResources().getDrawable(R.mipmap.icon_del_2);
            del.setBounds(0, 0, del.getMinimumWidth(), del.getMinimumHeight());

            // Status 0 shows pay and cancel, 1 shows cancel only, and 2, 3, 4 and 9 show the
            // detail button. Status 4 and 9 also get the delete icon. The text for status 3
            // depends on the delivery type, as above.
            if (shopModel.getOrderStatus() == 0) {
                holder.tv_status.setText(R.string.waiting_for_pay);
                holder.btn_pay.setVisibility(View.VISIBLE);
                holder.btn_cancel_order.setVisibility(View.VISIBLE);
            } else if (shopModel.getOrderStatus() == 1) {
                holder.tv_status.setText(R.string.waiting_for_received_order);
                holder.btn_cancel_order.setVisibility(View.VISIBLE);
            } else if (shopModel.getOrderStatus() == 2) {
                holder.tv_status.setText(R.string.waiting_for_distribution);
                holder.btn_order_detail.setVisibility(View.VISIBLE);
            } else if (shopModel.getOrderStatus() == 3) {
                if (shopModel.getDeliveryType() == 2) {
                    holder.tv_status.setText(R.string.waiting_for_pick_up);
                } else {
                    holder.tv_status.setText(R.string.waiting_for_received);
                }
                holder.btn_order_detail.setVisibility(View.VISIBLE);
            } else if (shopModel.getOrderStatus() == 4) {
                holder.tv_status.setText(R.string.transaction_completion);
                holder.tv_status.setCompoundDrawables(null, null, del, null);
                holder.btn_order_detail.setVisibility(View.VISIBLE);
            } else if (shopModel.getOrderStatus() == 9) {
                holder.tv_status.setText(R.string.cancelled);
                holder.tv_status.setCompoundDrawables(null, null, del, null);
                holder.btn_order_detail.setVisibility(View.VISIBLE);
            }
            holder.cv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpToOrderDetail(shopModel);
                }
            });
            // Taps on the status text always reach delShopOrder, which ignores every status except
            // 4 and 9.
            holder.tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delShopOrder(shopModel);
                }
            });
            holder.btn_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpToOrderDetail(shopModel);
                }
            });
            holder.btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpToOrderDetail(shopModel);
                }
            });
            holder.btn_cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancelCoffeeOrder(shopModel);
                }
            });
            holder.btn_buy_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpToOrderDetail(shopModel);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the item views once per holder, so binding does not search the view tree for
         * each row.
         */
        class ShopOrderViewHolder extends RecyclerView.ViewHolder {

            CardView cv_item;
            TextView tv_receiving_type;
            TextView tv_address;
            TextView tv_status;
            TextView tv_order_number;
            OrderGoodsListView oglv_list;
            TextView tv_time;
            TextView tv_num_amount;
            Button btn_order_detail;
            Button btn_pay;
            Button btn_cancel_order;
            Button btn_buy_again;

            View view;

            public ShopOrderViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                cv_item = view.findViewById(R.id.cv_item);
                tv_receiving_type = view.findViewById(R.id.tv_receiving_type);
                tv_address = view.findViewById(R.id.tv_address);
                tv_status = view.findViewById(R.id.tv_status);
                tv_order_number = view.findViewById(R.id.tv_order_number);
                oglv_list = view.findViewById(R.id.oglv_list);
                tv_time = view.findViewById(R.id.tv_time);
                tv_num_amount = view.findViewById(R.id.tv_num_amount);
                btn_order_detail = view.findViewById(R.id.btn_order_detail);
                btn_pay = view.findViewById(R.id.btn_pay);
                btn_cancel_order = view.findViewById(R.id.btn_cancel_order);
                btn_buy_again = view.findViewById(R.id.btn_buy_again);
            }
        }
    }
}
