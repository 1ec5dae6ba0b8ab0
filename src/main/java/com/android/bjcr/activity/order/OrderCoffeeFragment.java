/*
 * Shows one tab of coffee orders from a single store in a pull-to-refresh list, filtered by an
 * order status, and lets the user pay, cancel, evaluate, delete, reorder or show the meal code for
 * each order. getData loads pages of 10 through CoffeeHttp and controlCoffeeData appends them to
 * mCoffeeOrderList. A pull-to-refresh instead calls getRefreshData, which fetches up to 30 orders
 * at once; both paths end in setList, which switches between the list and the empty view and
 * creates or notifies the adapter. OrderEvent messages from the event bus patch, remove or reload
 * rows, so the tab follows status changes made elsewhere. The order list, page counter and store
 * are shared by the network callbacks and both nested adapters, and the callbacks move their view
 * updates onto the UI thread with runOnUiThread.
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

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.base.BaseFragment;
import com.android.bjcr.dialog.EvaluateDialog;
import com.android.bjcr.dialog.QrCodeDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.OrderEvent;
import com.android.bjcr.model.SimpleCallBackModel;
import com.android.bjcr.model.coffee.CoffeeOrderGoodsModel;
import com.android.bjcr.model.coffee.CoffeeOrderGoodsPageModel;
import com.android.bjcr.model.coffee.CoffeeOrderModel;
import com.android.bjcr.model.coffee.CoffeeStoreModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CoffeeHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderCoffeeFragment extends BaseFragment {

    /**
     * Pull-to-refresh container: a pull runs getRefreshData and a load-more runs getData, and each
     * answer must end the matching spinner with finishRefresh or finishLoadMore.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    /**
     * Shown by setList instead of rv_list whenever mCoffeeOrderList is empty.
     */
    @BindView(R.id.ll_no_order)
    LinearLayout ll_no_order;
    @BindView(R.id.tv_no_data_tip)
    TextView tv_no_data_tip;
    /**
     * Store whose orders are shown. Its URL is the base of every CoffeeHttp call, and its shop id
     * filters OrderEvents and fills the detail link. While it is null, getData and getRefreshData
     * only stop the spinner.
     */
    private CoffeeStoreModel mCoffeeStore;
    /**
     * -1 means no status filter; 1, 2 and 3 are sent to getOrderList. onEvent also reads this
     * value to decide whether a change adds, removes or patches a row.
     */
    private int mCoffeeOrderStatus = -1;
    /**
     * Backing list handed to CoffeeOrderAdapter by reference, so it is cleared and refilled in
     * place and never replaced. It stays null until initView, and setUserVisibleHint uses that to
     * tell whether the view exists yet.
     */
    private List<CoffeeOrderModel> mCoffeeOrderList;
    /**
     * Created by setList on the first non-empty result. The cancel and evaluate success handlers
     * call notifyDataSetChanged on it directly; they can, because those buttons only exist in rows
     * this adapter has bound.
     */
    private CoffeeOrderAdapter mCoffeeAdapter;//咖啡订单
    /**
     * Next page to request, starting at 1. controlCoffeeData advances it after a page arrives, and
     * getRefreshData sets it to 4 after loading 30 rows, which are pages 1 to 3 of size 10. When
     * it is 1, getData clears the list before requesting.
     */
    private int mCurrentPage = 1;
    /**
     * Counts the getData requests; an answer to any but the last one is dropped.
     */
    private int mRequestCount;
    /**
     * Page size for load-more requests; a pull-to-refresh asks for 30 instead.
     */
    private final int mPageSize = 10;

    /**
     * Used by the system when it re-creates the fragment; the status filter and the store then
     * come back from the saved state in onViewCreated.
     */
    public OrderCoffeeFragment() {
        super();
    }

    /**
     * Maps the tab type to the status filter sent to the server. 0 gives -1 (no filter), 1 to 3
     * pass through unchanged, and any other value keeps the default -1. A fragment re-created
     * through the empty constructor gets these values back only from the saved state.
     */
    public OrderCoffeeFragment(int type, CoffeeStoreModel coffeeStore) {
        mCoffeeStore = coffeeStore;
        if (type == 0) {
            //全部
            mCoffeeOrderStatus = -1;
        } else if (type == 1) {
            //外卖咖啡——未完成
            mCoffeeOrderStatus = 1;
        } else if (type == 2) {
            //外卖咖啡——待自提
            mCoffeeOrderStatus = 2;
        } else if (type == 3) {
            //外卖咖啡——完成
            mCoffeeOrderStatus = 3;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A re-created fragment came through the empty constructor and holds neither the filter
        // nor the store, so both are restored before initView and the first getData. If the key is
        // absent, the current filter is kept as the default.
        if (savedInstanceState != null) {
            mCoffeeOrderStatus = savedInstanceState.getInt("COFFEE_ORDER_STATUS", mCoffeeOrderStatus);
            mCoffeeStore = savedInstanceState.getParcelable("COFFEE_STORE");
        }
        initView();
        getData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read in onViewCreated.
        outState.putInt("COFFEE_ORDER_STATUS", mCoffeeOrderStatus);
        outState.putParcelable("COFFEE_STORE", mCoffeeStore);
    }

    /**
     * Must run before any getData, because getData clears and fills mCoffeeOrderList, which is
     * created here.
     */
    private void initView() {
        tv_no_data_tip.setText(R.string.no_order);
        mCoffeeOrderList = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        srl_refresh.setEnableRefresh(true);
        srl_refresh.setEnableLoadMore(true);
        srl_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes getRefreshData clear the list and reload from the
                // start.
                mCurrentPage = 1;
                getRefreshData();
            }
        });
    }

    /**
     * Loads page mCurrentPage with mPageSize orders and hands it to controlCoffeeData, which
     * appends it and advances the page. On page 1 the list is cleared and the adapter notified
     * before the request, so old rows vanish at once instead of sitting beside new ones. For
     * example, if the server reports totalPage 3 for 25 orders, calls for pages 1, 2 and 3 leave
     * 10, 20 and 25 rows, and the third call turns load-more off.
     */
    private void getData() {
        // With no store there is no URL to ask, so only the load-more spinner is stopped.
        if (mCoffeeStore == null) {
            srl_refresh.finishLoadMore();
            return;
        }

        if (mCurrentPage == 1) {
            mCoffeeOrderList.clear();
            if (mCoffeeAdapter != null) {
                mCoffeeAdapter.notifyDataSetChanged();
            }
        }

        // Tags this request. If addOrderEvent or a tab switch starts another getData before this
        // one answers, the older answer is dropped, so its page is not appended to the freshly
        // cleared list.
        final int request = ++mRequestCount;
        CoffeeHttp.getOrderList(mCoffeeStore.getUrl(), mCurrentPage, mPageSize, mCoffeeOrderStatus, new CallBack<SimpleCallBackModel<CoffeeOrderGoodsPageModel>>() {
            @Override
            public void onSuccess(SimpleCallBackModel<CoffeeOrderGoodsPageModel> callBackModel, String message) {
                // Nothing is done once the hosting activity is gone, because runOnUiThread and the
                // views need it.
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is stopped even for a dropped answer, so a superseded
                        // request does not leave it spinning.
                        srl_refresh.finishLoadMore();
                        if (request != mRequestCount) {
                            return;
                        }
                        controlCoffeeData(callBackModel.getData());
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                super.onFailure(errorMsg, errorCode);
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        srl_refresh.finishLoadMore();
                        showBaseTopTip(errorMsg);
                        setList();
                    }
                });
            }
        });
    }

    /**
     * Reloads from page 1 with one request for 30 orders, three times mPageSize, and then sets
     * paging so that later load-mores continue from page 4. When the total is 30 or less,
     * load-more is turned off, because this single request already holds every order.
     */
    private void getRefreshData() {
        if (mCoffeeStore == null) {
            srl_refresh.finishRefresh();
            return;
        }
        // onRefresh always sets page 1 before calling here, so the list is emptied and refilled
        // only when the answer arrives.
        if (mCurrentPage == 1) {
            mCoffeeOrderList.clear();
        }
        CoffeeHttp.getOrderList(mCoffeeStore.getUrl(), mCurrentPage, 30, mCoffeeOrderStatus, new CallBack<SimpleCallBackModel<CoffeeOrderGoodsPageModel>>() {
            @Override
            public void onSuccess(SimpleCallBackModel<CoffeeOrderGoodsPageModel> callBackModel, String message) {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        srl_refresh.finishRefresh();
                        CoffeeOrderGoodsPageModel pageModel = callBackModel.getData();
                        if (null != pageModel) {
                            if (pageModel.getList() != null) {
                                mCoffeeOrderList.addAll(pageModel.getList());
                            }

                            // For example, a total of 45 leaves 15 orders after the first 30, so
                            // paging resumes at page 4 with size 10 (orders 31 to 40). A total of
                            // exactly 30 turns load-more off.
                            if (pageModel.getTotal() > 30) {
                                mCurrentPage = 4;
                                srl_refresh.setEnableLoadMore(true);
                            } else {
                                srl_refresh.setEnableLoadMore(false);
                            }
                        }
                        setList();
                    }
                });
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                super.onFailure(errorMsg, errorCode);
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list was cleared before the request, so a failed refresh ends on the
                        // empty view.
                        srl_refresh.finishRefresh();
                        showBaseTopTip(errorMsg);
                        setList();
                    }
                });
            }
        });
    }

    /**
     * Appends one getData page to the shared list and redraws. A null page leaves the list and the
     * page counter untouched and skips setList.
     */
    private void controlCoffeeData(CoffeeOrderGoodsPageModel pageModel) {
        if (pageModel == null) {
            return;
        }
        // The page counter only advances while the server reports more pages. On the last page
        // load-more is disabled, and only addOrderEvent, the tab becoming visible or a refresh
        // with more than 30 orders turns it back on.
        if (pageModel.getTotalPage() > mCurrentPage) {
            mCurrentPage++;
        } else {
            //后面没有更多数据了
            srl_refresh.setEnableLoadMore(false);
        }

        // The page counter has already moved on, so a page whose list is null still counts as
        // consumed.
        List<CoffeeOrderModel> list = pageModel.getList();
        if (list != null) {
            mCoffeeOrderList.addAll(list);
        }
        setList();
    }

    /**
     * The only place that chooses between rv_list and the empty view. The adapter is built on the
     * first non-empty list, using the shared list reference, so later changes only need
     * notifyDataSetChanged.
     */
    private void setList() {
        if (mCoffeeOrderList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            ll_no_order.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            ll_no_order.setVisibility(View.GONE);

            if (mCoffeeAdapter != null) {
                mCoffeeAdapter.notifyDataSetChanged();
            } else {
                mCoffeeAdapter = new CoffeeOrderAdapter(getActivity(), mCoffeeOrderList);
                rv_list.setAdapter(mCoffeeAdapter);
            }
        }
    }

    // 跳转到咖啡详情
    private void jumpToCoffeeDetail(long orderId) {
        // Opens the order detail page in BridgeWebActivity. It passes a JSON string whose URL key
        // holds MALL_ORDER_DETAIL_URL, formatted with the order id and the store's shop id as
        // strings. A JSONException while filling it is only printed, and the activity is still
        // opened.
        JSONObject object = new JSONObject();
        try {
            object.put("URL", String.format(BjcrConstants.MALL_ORDER_DETAIL_URL,
                    "" + orderId, "" + mCoffeeStore.getShopId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.jumpAct(getActivity(), object.toString(), BridgeWebActivity.class);
    }

    // 取消咖啡订单
    private void cancelCoffeeOrder(CoffeeOrderModel model) {
        // Asks for confirmation, then cancels the order on the server while the dialog shows a
        // loading state. On success the row gets status 4, which onBindViewHolder draws as
        // cancelled with the delete icon and buy again, without reloading the list. On failure the
        // dialog stays open, so the user can confirm again or dismiss it.
        new TipDialog.Builder(getActivity())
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
                        CoffeeHttp.cancelOrder(mCoffeeStore.getUrl(), model.getId(), new CallBack<SimpleCallBackModel<String>>() {
                            @Override
                            public void onSuccess(SimpleCallBackModel<String> result, String message) {
                                if (getActivity() == null || getActivity().isDestroyed()) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        dialog.clearLoading();
                                        dialog.dismiss();
                                        model.setStatus(4);
                                        mCoffeeAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String errorMsg, String errorCode) {
                                super.onFailure(errorMsg, errorCode);
                                if (getActivity() == null || getActivity().isDestroyed()) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        dialog.clearLoading();
                                        showBaseTopTip(errorMsg);
                                    }
                                });
                            }
                        });
                    }
                })
                .build()
                .show();
    }

    // 显示评论信息
    private void showEvaluateDialog(CoffeeOrderModel model) {
        // Sends the star count and text from the evaluation dialog together with the shop id,
        // order id and order number. On success the row gets status 6, which binds as completed
        // like status 3 but without the evaluate button, so the same order cannot be rated again
        // from this list. On failure the dialog stays open and a toast shows the error.
        new EvaluateDialog.Builder(getActivity())
                .setListener(new EvaluateDialog.EvaluateListener() {
                    @Override
                    public void cancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(BaseDialog dialog, int num, String content) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("shopId", mCoffeeStore.getShopId());
                        map.put("orderId", model.getId());
                        map.put("orderSn", model.getOrderSn());
                        map.put("star", num);
                        map.put("content", content);
                        dialog.showLoading();
                        CoffeeHttp.evaluateOrder(mCoffeeStore.getUrl(), map, new CallBack<SimpleCallBackModel<String>>() {
                            @Override
                            public void onSuccess(SimpleCallBackModel<String> result, String message) {
                                // 评价成功后本地修改订单状态
                                if (getActivity() == null || getActivity().isDestroyed()) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        dialog.clearLoading();
                                        dialog.dismiss();
                                        model.setStatus(6);
                                        mCoffeeAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String errorMsg, String errorCode) {
                                super.onFailure(errorMsg, errorCode);
                                if (getActivity() == null || getActivity().isDestroyed()) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        dialog.clearLoading();
                                        showToast(errorMsg);
                                    }
                                });
                            }
                        });
                    }
                })
                .build()
                .show();
    }

    // 再次购买
    private void buyCoffeeOrderAgain(CoffeeOrderModel model, int position) {
        // Adds the order's items to the cart one at a time. Each addCart success calls this method
        // again with the next position, and success on the last item opens the mall page. For an
        // order of three items the calls run for positions 0, 1 and 2, and only the answer for
        // position 2 navigates. A failure ends the chain, so earlier items stay in the cart and
        // later ones are never sent.
        if (model.getOrderItemList() == null || model.getOrderItemList().isEmpty()) {
            return;
        }
        // The loading indicator is shown once, at the start of the chain. The first call comes
        // from the background thread that the buy-again button starts, so it is posted through
        // runOnUiThread.
        if (position == 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoading();
                }
            });

        }
        CoffeeOrderGoodsModel goodsModel = model.getOrderItemList().get(position);
        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("price", goodsModel.getProductPrice());
        bodyParam.put("productAttr", goodsModel.getProductAttr());
        bodyParam.put("productBrand", goodsModel.getProductBrand());
        bodyParam.put("productCategoryId", goodsModel.getProductCategoryId());
        bodyParam.put("productId", goodsModel.getProductId());
        bodyParam.put("productName", goodsModel.getProductName());
        bodyParam.put("productPic", goodsModel.getProductPic());
        bodyParam.put("productSkuCode", goodsModel.getProductSkuCode());
        bodyParam.put("productSkuId", goodsModel.getProductSkuId());
        bodyParam.put("productSn", goodsModel.getProductSn());
        bodyParam.put("productSubTitle", goodsModel.getProductName());
        bodyParam.put("quantity", goodsModel.getProductQuantity());

        CoffeeHttp.addCart(mCoffeeStore.getUrl(), bodyParam, new CallBack<SimpleCallBackModel<String>>() {
            @Override
            public void onSuccess(SimpleCallBackModel<String> result, String message) {
                // The last position is checked against the item list's size when the answer
                // arrives, so the list must not change while the chain is running.
                if (position == model.getOrderItemList().size() - 1) {
                    if (getActivity() == null || getActivity().isDestroyed()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clearLoading();
                            JSONObject object = new JSONObject();
                            try {
                                object.put("URL", BjcrConstants.MALL_URL + "&geolocation=false");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Saves this store's URL with LocalStorageUtil before the mall page
                            // opens.
                            LocalStorageUtil.putMallHost(mCoffeeStore.getUrl());
                            BaseActivity.jumpAct(getActivity(), object.toString(), BridgeWebActivity.class);
                        }
                    });
                } else {
                    buyCoffeeOrderAgain(model, position + 1);
                }
            }

            @Override
            public void onFailure(String errorMsg, String errorCode) {
                super.onFailure(errorMsg, errorCode);
                // Hides the loading indicator before the activity check, so the chain's loading
                // state ends on any failure.
                clearLoading();
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showBaseTopTip(errorMsg);
                    }
                });
            }
        });
    }

    // 删除咖啡订单，仅已完成或已取消的订单可删除
    private void delCoffeeOrder(CoffeeOrderModel model) {
        // Statuses 0 to 2 (awaiting payment, acceptance or serving) are still open and are
        // ignored, so tapping the status text of such a row does nothing.
        if (model.getStatus() < 3) {
            return;
        }
        new TipDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.confirm_del_order))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.showLoading();
                        CoffeeHttp.deleteOrder(mCoffeeStore.getUrl(), model.getId(), new CallBack<SimpleCallBackModel<String>>() {
                            @Override
                            public void onSuccess(SimpleCallBackModel<String> result, String message) {
                                if (getActivity() == null || getActivity().isDestroyed()) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        dialog.clearLoading();
                                        dialog.dismiss();
                                        // remove(Object) finds the row through the model's equals.
                                        // setList then shows the empty view if this was the last
                                        // row.
                                        mCoffeeOrderList.remove(model);
                                        setList();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String errorMsg, String errorCode) {
                                super.onFailure(errorMsg, errorCode);
                                if (getActivity() == null || getActivity().isDestroyed()) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        dialog.clearLoading();
                                        showToast(errorMsg);
                                    }
                                });
                            }
                        });
                    }
                })
                .build()
                .show();
    }

    // 显示取餐码，后台返回的是二维码图片
    private void showMealCodeDialog(String url) {
        // Shows the image at the given URL in a QrCodeDialog titled with the meal code string.
        new QrCodeDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.meal_code))
                .setImgUrl(url)
                .build()
                .show();
    }

    /**
     * Keeps this tab in step with order changes made elsewhere. Only type 0 events for this tab's
     * store are handled. The unfiltered tab (-1) only patches the status of a row it already
     * holds. Filtered tabs remove the order when it leaves their status and reload from page 1
     * when it enters it. For example, change type 2 removes the order from tab 1, reloads tab 2
     * and leaves tab 3 unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent orderEvent) {
        if (orderEvent.type != 0) {
            return;
        }
        if (mCoffeeStore == null || mCoffeeStore.getShopId() != orderEvent.shopId) {
            return;
        }
        if (orderEvent.changeType == 1) {
            //支付
            if (mCoffeeOrderStatus == -1) {
                updateOrderEvent(orderEvent, 1);
            } else if (mCoffeeOrderStatus == 1) {
                addOrderEvent(orderEvent);
            }
        } else if (orderEvent.changeType == 2) {
            // Change type 2 sets status 2, which the row shows as waiting to be served, with the
            // meal code button.
            if (mCoffeeOrderStatus == -1) {
                updateOrderEvent(orderEvent, 2);
            } else if (mCoffeeOrderStatus == 1) {
                removeOrderEvent(orderEvent);
            } else if (mCoffeeOrderStatus == 2) {
                addOrderEvent(orderEvent);
            }
        } else if (orderEvent.changeType == 3) {
            //完成
            if (mCoffeeOrderStatus == -1) {
                updateOrderEvent(orderEvent, 3);
            } else if (mCoffeeOrderStatus == 1 || mCoffeeOrderStatus == 2) {
                removeOrderEvent(orderEvent);
            } else if (mCoffeeOrderStatus == 3) {
                addOrderEvent(orderEvent);
            }
        } else if (orderEvent.changeType == 4) {
            //取消
            if (mCoffeeOrderStatus == -1) {
                updateOrderEvent(orderEvent, 4);
            } else {
                removeOrderEvent(orderEvent);
            }
        } else if (orderEvent.changeType == 10) {
            //删除
            removeOrderEvent(orderEvent);
        }
    }

    /**
     * Sets the new status on the first row with the event's order id and redraws. If that order
     * was never loaded, nothing changes, so the unfiltered tab does not pick up orders it has not
     * paged in.
     */
    private void updateOrderEvent(OrderEvent orderEvent, int status) {
        for (CoffeeOrderModel orderModel : mCoffeeOrderList) {
            if (orderModel.getId() == orderEvent.orderId) {
                orderModel.setStatus(status);
                setList();
                break;
            }
        }
    }

    /**
     * Reloads from page 1 with load-more turned back on, instead of inserting the order. The new
     * request number makes any earlier getData answer be dropped.
     */
    private void addOrderEvent(OrderEvent orderEvent) {
        srl_refresh.setEnableLoadMore(true);
        mCurrentPage = 1;
        getData();
    }

    /**
     * Removes by index on an id match, so it does not depend on the model's equals. Only the first
     * match is removed.
     */
    private void removeOrderEvent(OrderEvent orderEvent) {
        for (int i = 0; i < mCoffeeOrderList.size(); i++) {
            if (mCoffeeOrderList.get(i).getId() == orderEvent.orderId) {
                mCoffeeOrderList.remove(i);
                setList();
                break;
            }
        }
    }

    /**
     * Reloads page 1 each time the tab becomes visible. The null check on mCoffeeOrderList skips
     * calls made before onViewCreated, when neither the list nor the views exist; in that case the
     * first load comes from onViewCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断fragment什么时候显示
        if (isVisibleToUser && mCoffeeOrderList != null) {
            // fragment显示时调用
            srl_refresh.setEnableLoadMore(true);
            mCurrentPage = 1;
            getData();
        }
    }

    // 咖啡订单商品的适配器
    class CoffeeGoodsAdapter extends RecyclerView.Adapter<CoffeeGoodsAdapter.CoffeeGoodsViewHolder> {

        /**
         * Lists the items of one order inside its order row. It keeps the order's item list
         * itself, and the parent row creates a new instance on every bind.
         */
        private Context mContext;
        private List<CoffeeOrderGoodsModel> list;

        public CoffeeGoodsAdapter(Context mContext, List<CoffeeOrderGoodsModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public CoffeeGoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_coffee_goods, null);

            return new CoffeeGoodsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CoffeeGoodsViewHolder holder, int position) {
            CoffeeOrderGoodsModel model = list.get(position);

            // Glide loads the product picture into the rounded image view in the background, so
            // binding does not wait for it.
            Glide.with(mContext).load(model.getProductPic()).into(holder.niv_icon);
            holder.tv_name.setText(model.getProductName());
            if (StringUtil.isEmpty(model.getProductAttr())) {
                holder.tv_attribute.setText("");
            } else {
                try {
                    // Builds the attribute text in a StringBuilder, so values are added without
                    // creating a new string for each one.
                    StringBuilder attribute = new StringBuilder();
                    // productAttr is a JSON array of objects, and their "value" fields are joined
                    // with "/". For example, [{"value":"Large"},{"value":"Hot"}] shows as
                    // "Large/Hot". On a JSON error the stack trace is printed and the text is
                    // cleared.
                    JSONArray attributeArray = new JSONArray(model.getProductAttr());
                    for (int i = 0; i < attributeArray.length(); i++) {
                        JSONObject info = new JSONObject(attributeArray.get(i).toString());
                        // A slash is added only once the builder already holds text, so the joined
                        // text never starts with a separator.
                        if (!StringUtil.isEmpty(attribute.toString())) {
                            attribute.append("/");
                        }
                        // getString throws JSONException when an element has no "value" field. The
                        // catch then clears the whole attribute text, not just that element.
                        attribute.append(info.getString("value"));
                    }
                    holder.tv_attribute.setText(attribute.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.tv_attribute.setText("");
                }
            }
            holder.tv_num.setText("x" + model.getProductQuantity());

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an item opens the detail page of the order it belongs to, using the
                    // item's own order id.
                    jumpToCoffeeDetail(model.getOrderId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class CoffeeGoodsViewHolder extends RecyclerView.ViewHolder {
            View view;
            NiceImageView niv_icon;
            TextView tv_name;
            TextView tv_attribute;
            TextView tv_num;

            public CoffeeGoodsViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                niv_icon = itemView.findViewById(R.id.niv_icon);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_attribute = itemView.findViewById(R.id.tv_attribute);
                tv_num = itemView.findViewById(R.id.tv_num);
            }
        }
    }

    class CoffeeOrderAdapter extends RecyclerView.Adapter<CoffeeOrderAdapter.OrderViewHolder> {

        /**
         * Binds each order row: its items, totals, status text, and the buttons allowed for that
         * status. Every click handler calls back into the fragment's methods, so it depends on the
         * fragment's store and list.
         */
        private Context mContext;
        private List<CoffeeOrderModel> coffeeList;

        public CoffeeOrderAdapter(Context mContext, List<CoffeeOrderModel> coffeeList) {
            this.mContext = mContext;
            this.coffeeList = coffeeList;
        }

        @Override
        public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_coffee, null);

            return new OrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
            CoffeeOrderModel coffeeModel = coffeeList.get(position);

            // 店铺名称
            holder.tv_store.setText(mCoffeeStore.getName());
            // The total count is the sum of quantities, not the number of item lines. For example,
            // lines with quantities 2 and 1 show 3.
            int quantity = 0;
            if (coffeeModel.getOrderItemList() != null) {
                for (CoffeeOrderGoodsModel model : coffeeModel.getOrderItemList()) {
                    quantity += model.getProductQuantity();
                }
                holder.rv_list.setVisibility(View.VISIBLE);
                // A new layout manager and goods adapter are set on every bind, because the holder
                // may be recycled from another order.
                holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
                holder.rv_list.setAdapter(new CoffeeGoodsAdapter(mContext, coffeeModel.getOrderItemList()));
            } else {
                holder.rv_list.setVisibility(View.GONE);
            }
            holder.tv_num_amount.setText(String.format(getResources().getString(R.string.num_and_amount), quantity + "", coffeeModel.getPayAmountStr()));
            holder.tv_time.setText(coffeeModel.getCreateTime());

            // Reset on every bind because holders are recycled. The delete icon is added back only
            // for completed or cancelled rows. The status click is set for every row, but
            // delCoffeeOrder itself ignores statuses below 3.
            holder.tv_status.setCompoundDrawables(null, null, null, null);
            holder.tv_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delCoffeeOrder(coffeeModel);
                }
            });

            // 先隐藏所有按钮
            holder.btn_cancel_order.setVisibility(View.GONE);
            holder.btn_buy_again.setVisibility(View.GONE);
            holder.btn_evaluate.setVisibility(View.GONE);
            holder.btn_pay.setVisibility(View.GONE);
            holder.btn_meal_code.setVisibility(View.GONE);

            // Status 0 shows awaiting payment with cancel and pay, 1 awaiting acceptance with
            // cancel, and 2 awaiting serving with the meal code. 3 and 6 show completed, and any
            // other status shows cancelled; both get the delete icon and buy again.
            if (coffeeModel.getStatus() == 0) {
                holder.tv_status.setText(getResources().getString(R.string.waiting_for_pay));

                holder.btn_cancel_order.setVisibility(View.VISIBLE);
                holder.btn_pay.setVisibility(View.VISIBLE);
                holder.btn_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Payment is done on the detail web page, so the pay button opens the same
                        // page as tapping the card.
                        jumpToCoffeeDetail(coffeeModel.getId());
                    }
                });
            } else if (coffeeModel.getStatus() == 1) {
                holder.tv_status.setText(getResources().getString(R.string.waiting_for_received_order));

                holder.btn_cancel_order.setVisibility(View.VISIBLE);
            } else if (coffeeModel.getStatus() == 2) {
                holder.tv_status.setText(getResources().getString(R.string.waiting_for_served));

                holder.btn_meal_code.setVisibility(View.VISIBLE);
            } else {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_del_2);
                // Bounds must be set, because setCompoundDrawables, unlike its WithIntrinsicBounds
                // variant, draws nothing for a drawable without bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                //status 取消传4   完成传3
                if (coffeeModel.getStatus() == 3 || coffeeModel.getStatus() == 6) {
                    holder.tv_status.setText(getResources().getString(R.string.transaction_completion));
                    holder.tv_status.setCompoundDrawables(null, null, drawable, null);

                    // status为3，未评论时显示
                    if (coffeeModel.getStatus() == 3 && coffeeModel.getIsEvaluate() == 0) {
                        holder.btn_evaluate.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.tv_status.setText(getResources().getString(R.string.cancelled));
                    holder.tv_status.setCompoundDrawables(null, null, drawable, null);
                }

                holder.btn_buy_again.setVisibility(View.VISIBLE);
            }

            // Every listener is set again on each bind, so a recycled holder never acts on the
            // order it showed before. Hidden buttons keep their listeners but cannot be tapped.
            holder.btn_cancel_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelCoffeeOrder(coffeeModel);
                }
            });
            holder.btn_evaluate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEvaluateDialog(coffeeModel);
                }
            });
            holder.btn_buy_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the add-to-cart chain off the UI thread. buyCoffeeOrderAgain posts its
                    // view work back with runOnUiThread.
                    new Thread() {
                        @Override
                        public void run() {
                            buyCoffeeOrderAgain(coffeeModel, 0);
                        }
                    }.start();
                }
            });
            holder.cv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToCoffeeDetail(coffeeModel.getId());
                }
            });
            holder.btn_meal_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMealCodeDialog(coffeeModel.getQrcodePath());
                }
            });
        }

        @Override
        public int getItemCount() {
            return coffeeList.size();
        }

        class OrderViewHolder extends RecyclerView.ViewHolder {
            View view;
            CardView cv_item;
            TextView tv_receiving_type;//自提，配送类型
            TextView tv_store;
            TextView tv_status;
            TextView tv_time;
            TextView tv_num_amount;
            Button btn_pay;
            Button btn_cancel_order;
            Button btn_evaluate;
            Button btn_buy_again;
            Button btn_meal_code;
            RecyclerView rv_list;

            /**
             * Looks up every child view once per holder, so binding a recycled row does not search
             * the layout again.
             */
            public OrderViewHolder(@NonNull View itemView) {
                super(itemView);
                this.view = itemView;
                cv_item = itemView.findViewById(R.id.cv_item);
                tv_receiving_type = itemView.findViewById(R.id.tv_receiving_type);
                tv_store = itemView.findViewById(R.id.tv_store);
                tv_status = itemView.findViewById(R.id.tv_status);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_num_amount = itemView.findViewById(R.id.tv_num_amount);
                btn_pay = itemView.findViewById(R.id.btn_pay);
                btn_cancel_order = itemView.findViewById(R.id.btn_cancel_order);
                btn_evaluate = itemView.findViewById(R.id.btn_evaluate);
                btn_buy_again = itemView.findViewById(R.id.btn_buy_again);
                btn_meal_code = itemView.findViewById(R.id.btn_meal_code);
                rv_list = itemView.findViewById(R.id.rv_list);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that holds srl_refresh, rv_list and the empty view bound above.
        return R.layout.frag_oreder_list;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }
}
