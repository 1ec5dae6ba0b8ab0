/*
 * Runs a store's shopping page: it picks a store, loads its categories and goods into two linked
 * lists, and keeps a cart bar and cart dialog in step with the server's cart. On start the store
 * list is fetched and the store nearest the last known location is chosen; that store triggers a
 * cart fetch and a paged category load, which then loads goods category by category and page by
 * page into one flat list. The left category list and the right goods list follow each other:
 * scrolling the goods moves the highlighted category, and tapping a category jumps the goods list.
 * mGoodsTypeList, mGoodsList and mCartGoodsList are created once and shared by reference with the
 * adapters and the cart dialog, so they are changed in place and then re-bound. Each cart change
 * goes through ShopHttp and then either refetches the cart or patches the local row.
 */
package com.android.bjcr.activity.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.order.StoreListActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.ShopCartDialog;
import com.android.bjcr.dialog.ShopGoodsAttributeDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.manager.SnappingLinearLayoutManager;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.LatLngModel;
import com.android.bjcr.model.shop.CartGoodsModel;
import com.android.bjcr.model.shop.ConfirmOrderModel;
import com.android.bjcr.model.shop.GoodsDetailModel;
import com.android.bjcr.model.shop.GoodsModel;
import com.android.bjcr.model.shop.GoodsPageModel;
import com.android.bjcr.model.shop.GoodsTypeModel;
import com.android.bjcr.model.shop.GoodsTypePageModel;
import com.android.bjcr.model.shop.StoreModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.util.BigDecimalUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.MapUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.android.bjcr.view.shop.AddSubtractView;
import com.android.bjcr.view.shop.ShoppingCartView;
import com.bumptech.glide.Glide;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 商城
* */
public class ShopActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.cl_root)
    ConstraintLayout cl_root;

    @BindView(R.id.rl_store)
    RelativeLayout rl_store;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_store_address)
    TextView tv_store_address;
    @BindView(R.id.ll_change_shop)
    LinearLayout ll_change_shop;

    @BindView(R.id.rv_type_list)
    RecyclerView rv_type_list;
    @BindView(R.id.rv_commodity_list)
    RecyclerView rv_commodity_list;
    @BindView(R.id.scv_cart)
    ShoppingCartView scv_cart;

    /**
     * Built lazily by getCartDialog and then reused; it is given mCartGoodsList itself, so
     * positions it reports are indices into that list.
     */
    private ShopCartDialog mShopCartDialog;

    private GoodsTypeAdapter mGoodsTypeAdapter;
    private GoodsAdapter mGoodsAdapter;

    /**
     * Cached login state read by the row click handlers; null sends the user to login. It is
     * refreshed from BjcrConstants when a RefreshEvent of type 4 arrives.
     */
    private UserInfoModel mUserInfoModel;
    /**
     * controlNearestStore treats a longitude of 0 as no location and keeps the first store.
     */
    private LatLngModel mCurrentLatLng;

    private StoreModel mStoreModel;
    /**
     * These three lists are never reassigned after initView; every reload uses clear and addAll so
     * the adapters and the cart dialog keep seeing the same objects.
     */
    private List<GoodsTypeModel> mGoodsTypeList;
    private List<GoodsModel> mGoodsList;
    private List<CartGoodsModel> mCartGoodsList;

    /**
     * Cleared by a category tap so that the jump it makes does not move the highlight; the scroll
     * listener sets it back on drag or idle.
     */
    private boolean canChangeType = true;
    /**
     * Adapter position of the goods row last seen at the top of the list, used to skip work while
     * the top row stays the same.
     */
    private int lastGoodsPosition;
    /**
     * Index of the highlighted category; GoodsTypeAdapter reads it when binding to show cl_bg on
     * just that row.
     */
    private int currentTypePosition;


    /**
     * Paging cursors for the chained loads: the page within the current category, the page of
     * categories, and the index of the category whose goods are loading. All three go back to
     * their start values when the store changes.
     */
    private int mGetGoodsPage = 1;
    private int mGetGoodsTypePage = 1;
    private int mGetTypeGoodsPosition = 0;
    /**
     * Request code for the store picker; onActivityResult only reacts to results carrying it.
     */
    private final int storeResult = 12100;

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop);

        // initView must come before getLocation, because getLocation writes into mCurrentLatLng,
        // which initView creates, and rebuilds the adapters.
        getHandler();
        initView();
        getLocation();
        getData();
    }

    /**
     * Creates the shared lists before setList so the adapters wrap these exact objects, then
     * attaches the sticky headers and the scroll sync.
     */
    private void initView() {
        mCartGoodsList = new ArrayList<>();
        mGoodsTypeList = new ArrayList<>();
        mGoodsList = new ArrayList<>();

        rv_type_list.setLayoutManager(new LinearLayoutManager(ShopActivity.this, LinearLayoutManager.VERTICAL, false));
        // The goods list uses the snapping manager; the category tap casts it to
        // LinearLayoutManager for scrollToPositionWithOffset.
        rv_commodity_list.setLayoutManager(new SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false, 0.03f));

        initList();
        setList();

        mUserInfoModel = BjcrConstants.getUserInfoModel();
        mCurrentLatLng = new LatLngModel();

        bindOnClickLister(this, tv_search, rl_store);
    }

    private void initList() {
        // Headers are grouped by each row's parent name, so a run of rows with the same name
        // shares one sticky header. Placeholder rows for empty categories carry the category name,
        // which gives them a header too.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                return mGoodsList.get(position).getParentName();
            }

            @Override
            public View getGroupView(int position) {
                View groupView = getLayoutInflater().inflate(R.layout.item_goods_group, null, false);
                ((TextView) groupView.findViewById(R.id.tv_title))
                        .setText(mGoodsList.get(position).getParentName());
                return groupView;
            }
        })
                .setGroupBackground(getResources().getColor(R.color.transparent))
                .build();

        rv_commodity_list.addItemDecoration(decoration);

        rv_commodity_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any user drag or the list coming to rest turns syncing back on after a category
                // tap has turned it off.
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    canChangeType = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Syncing the type list to the scroll position is skipped while canChangeType is
                // false. It goes back to true when the user drags or scrolling comes to rest.
                if (!canChangeType) {
                    return;
                }

                int childCount = rv_commodity_list.getChildCount();
                if (childCount == 0) {
                    return;
                }

                // The tag is the adapter position stored in onBindViewHolder; child 0 is the
                // topmost laid-out row, which can be partly scrolled off.
                int currentPosition = (Integer) rv_commodity_list.getChildAt(0).getTag();

                if (lastGoodsPosition == currentPosition) {
                    return;
                }

                lastGoodsPosition = currentPosition;

                Log.e("滑动", "position=" + currentPosition);

                // Maps the top goods row to its category. For example, a row whose parentId equals
                // the id of the category at index 3 makes typePosition 3.
                String typeId = mGoodsList.get(currentPosition).getParentId();

                int typePosition = 0;

                // No break, so the last matching category wins; if none matches, typePosition
                // stays 0 and the first category is highlighted.
                for (int i = 0; i < mGoodsTypeList.size(); i++) {
                    if (Objects.equals(typeId, mGoodsTypeList.get(i).getId())) {
                        typePosition = i;
                    }
                }

                if (currentTypePosition == typePosition) {
                    return;
                }

                currentTypePosition = typePosition;
                Log.e("滑动", "typePosition=" + typePosition);

                if (mGoodsTypeAdapter != null) {
                    // Scrolls the category list so the new highlight is in view, then re-binds
                    // every row so cl_bg moves from the old category to the new one.
                    rv_type_list.smoothScrollToPosition(currentTypePosition);
                    mGoodsTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getData() {
        getStoreList();
    }

    /**
     * 获取当前坐标
     */
    private void getLocation() {
        // A null result leaves mCurrentLatLng as constructed, so store choice falls back to the
        // first store in the list.
        Location currentLocation = MapUtil.getLastKnownLocation(getApplicationContext());
        if (currentLocation != null) {
            mCurrentLatLng.setLatitude(currentLocation.getLatitude());
            mCurrentLatLng.setLongitude(currentLocation.getLongitude());
            // Replaces both adapters with new ones over the same shared lists.
            setList();
        }
    }

    private void getStoreList() {
        // A null or empty store list stops here, so mStoreModel stays null and no cart, categories
        // or goods are loaded.
        ShopHttp.getStoreList(new CallBack<CallBackModel<List<StoreModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<StoreModel>> data, String msg) {
                List<StoreModel> list = data.getData();
                if (list == null || list.size() <= 0) {
                    return;
                }
                controlNearestStore(list);
            }

            @Override
            public void onFailure(String msg, String errCode) {
                super.onFailure(msg, errCode);
                showToast(msg);
            }
        });
    }

    /**
     * Starts from the first store and, when there are several stores and a location, keeps the one
     * with the smallest distance. Distances are cut to int and compared with a strict less-than,
     * so ties keep the earlier store. For example, 1200.7, 800.2 and 800.9 become 1200, 800 and
     * 800, and the second store wins. The choice is saved in BjcrConstants before the cart and
     * category loads start.
     */
    private void controlNearestStore(List<StoreModel> list) {
        mStoreModel = list.get(0);

        if (list.size() > 1 && mCurrentLatLng.getLongitude() != 0) {
            int distance = (int) MapUtil.getDistance(mCurrentLatLng, new LatLngModel(list.get(0).getLat(), list.get(0).getLng()));
            for (StoreModel model : list) {
                int storeDistance = (int) MapUtil.getDistance(mCurrentLatLng, new LatLngModel(model.getLat(), model.getLng()));
                if (storeDistance < distance) {
                    mStoreModel = model;
                    distance = storeDistance;
                }
            }
        }
        BjcrConstants.putShopStoreModel(mStoreModel);
        setStore();
        getCartData();
        getGoodsTypeList();
    }

    private void getCartData() {
        // Needs both a store and a logged-in user, read fresh from BjcrConstants; the first
        // onResume comes before any store is chosen and returns here.
        if (mStoreModel == null || BjcrConstants.getUserInfoModel() == null) {
            return;
        }
        ShopHttp.getCartGoodsList(mStoreModel.getStoreId(), new CallBack<CallBackModel<List<CartGoodsModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CartGoodsModel>> data, String msg) {
                List<CartGoodsModel> list = data.getData();

                // Cleared and refilled in place so the adapter and the cart dialog, which hold
                // this list, see the new contents.
                mCartGoodsList.clear();

                if (list != null) {
                    mCartGoodsList.addAll(list);
                }
                if (mGoodsAdapter != null) {
                    // Re-binds the goods rows so their counts reflect the new cart; setShopCart
                    // then updates the cart bar totals.
                    mGoodsAdapter.notifyDataSetChanged();
                }
                setShopCart();
            }

            @Override
            public void onFailure(String msg, String errCode) {
                super.onFailure(msg, errCode);
                showToast(msg);
            }
        });
    }

    private void getGoodsTypeList() {
        // Changing store is blocked while types and goods are still loading. It is re-enabled
        // after the last category's last page, or when loading stops on a failure or no categories.
        rl_store.setClickable(false);
        // Fetches one page of 100 categories and calls itself from the success callback until the
        // last page. For example, with a total of 3 pages it fetches pages 1, 2 and 3 and only
        // then starts loading goods.
        ShopHttp.getGoodsTypeList(mGetGoodsTypePage, 100, new CallBack<CallBackModel<GoodsTypePageModel>>() {
            @Override
            public void onSuccess(CallBackModel<GoodsTypePageModel> data, String msg) {
                GoodsTypePageModel model = data.getData();

                if (model.getRows() != null) {
                    mGoodsTypeList.addAll(model.getRows());
                }

                if (mGetGoodsTypePage < model.getTotalpage()) {
                    mGetGoodsTypePage++;
                    getGoodsTypeList();
                } else {
                    // Runs once every category page has arrived; the goods load reads
                    // mGoodsTypeList, so it must wait for the full list.
                    mGoodsTypeAdapter.notifyDataSetChanged();
                    getShopGoodsData();
                }
            }

            @Override
            public void onFailure(String msg, String errCode) {
                super.onFailure(msg, errCode);
                rl_store.setClickable(true);
                showToast(msg);
            }
        });
    }

    /**
     * Loads one page of goods for the category at mGetTypeGoodsPosition, and each response calls
     * this method again for the next page or the next category. The chain ends after the last
     * category, where store changing is turned back on. Each step starts a new thread, and list
     * refreshes are posted to the UI thread.
     */
    private void getShopGoodsData() {
        // Checked on each step, so the chain stops once the activity is destroyed.
        if (isDestroyed()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // With no categories there is nothing to load, so store changing is re-enabled on
                // the UI thread and the chain ends.
                if (mGoodsTypeList.size() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rl_store.setClickable(true);
                        }
                    });
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("storeId", mStoreModel.getStoreId());
                params.put("parentId", mGoodsTypeList.get(mGetTypeGoodsPosition).getId());
                params.put("page", mGetGoodsPage);
                params.put("pagesize", 100);

                ShopHttp.getGoodsList(params, new CallBack<CallBackModel<GoodsPageModel>>() {
                    @Override
                    public void onSuccess(CallBackModel<GoodsPageModel> data, String msg) {
                        GoodsPageModel model = data.getData();

                        if (model != null) {
                            List<GoodsModel> list = model.getData();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // An empty category gets one placeholder row with id -1 that carries
                            // its id and name. A category tap searches mGoodsList by parentId, so
                            // without this row tapping an empty category would find nothing; the
                            // adapter hides its card.
                            if (list.size() == 0) {
                                GoodsModel goodsModel = new GoodsModel();
                                goodsModel.setId(-1L);
                                goodsModel.setParentId(mGoodsTypeList.get(mGetTypeGoodsPosition).getId());
                                goodsModel.setParentName(mGoodsTypeList.get(mGetTypeGoodsPosition).getName());
                                list.add(goodsModel);
                            }
                            mGoodsList.addAll(list);
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mGoodsAdapter.notifyDataSetChanged();
                            }
                        });

                        // Fetches the next page while pageNum is short of totalPage. For example,
                        // pageNum 1 of 2 requests page 2, and pageNum 2 of 2 moves on. A null
                        // model or a totalPage of 0 also moves on to the next category.
                        if (model != null && model.getTotalPage() != 0 && model.getPageNum() != model.getTotalPage()) {
                            mGetGoodsPage++;
                            getShopGoodsData();
                        } else {
                            // Moving to the next category resets the page to 1; after the last
                            // category the chain ends and the store row becomes clickable again.
                            if (mGetTypeGoodsPosition < mGoodsTypeList.size() - 1) {
                                mGetTypeGoodsPosition++;
                                mGetGoodsPage = 1;
                                getShopGoodsData();
                            } else {
                                rl_store.setClickable(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, String errCode) {
                        super.onFailure(msg, errCode);
                        // A failed page skips the rest of that category without retrying and
                        // carries on with the next one, so one failure does not stall the load.
                        if (mGetTypeGoodsPosition < mGoodsTypeList.size() - 1) {
                            mGetTypeGoodsPosition++;
                            mGetGoodsPage = 1;
                            getShopGoodsData();
                        } else {
                            rl_store.setClickable(true);
                        }
                    }
                });
            }
        }.start();
    }

    private void setStore() {
        if (mStoreModel == null) {
            return;
        }
        tv_store_name.setText(mStoreModel.getName());
        tv_store_address.setText(mStoreModel.getAddress());
    }

    /**
     * 设置购物差
     */
    private void setShopCart() {
        // Totals every cart row as price times quantity with BigDecimalUtil, then formats the
        // result to two decimal places. For example, rows of 12.5 x 2 and 3 x 1 give a count of 3
        // and a price of 28.00.
        float allPrice = 0;
        int allNum = 0;

        for (CartGoodsModel model : mCartGoodsList) {
            allPrice = BigDecimalUtil.add(allPrice, BigDecimalUtil.mul(model.getPrice(), model.getQuantity()));
            allNum = allNum + model.getQuantity();
        }

        scv_cart.setPriceAndDelivery(allNum, StringUtil.get2DecimalPlaces(allPrice), getResources().getString(R.string.free_distribution));
        // The listener is set again on every call, so opening the dialog always reads the current
        // mCartGoodsList.
        scv_cart.setClickListener(new ShoppingCartView.ClickListener() {
            @Override
            public void onClick() {
                // An empty cart does not open the dialog.
                if (mCartGoodsList.size() <= 0) {
                    return;
                }

                getCartDialog().show();
                getCartDialog().changeList(mCartGoodsList);

                // Totals are worked out again here so the dialog shows the cart as it is at the
                // moment of the tap.
                float getAllPrice = 0;
                int getAllNum = 0;

                for (CartGoodsModel cartGoodsModel : mCartGoodsList) {
                    getAllPrice = BigDecimalUtil.add(getAllPrice, BigDecimalUtil.mul(cartGoodsModel.getPrice(), cartGoodsModel.getQuantity()));
                    getAllNum = getAllNum + cartGoodsModel.getQuantity();
                }
                getCartDialog().setCartView(getAllNum, StringUtil.get2DecimalPlaces(getAllPrice), getResources().getString(R.string.free_distribution));
            }

            @Override
            public void toSettlement() {
                jumpToConfirmOrder();
            }
        });
        // Calling getCartDialog builds the dialog on first use even when it is not shown; an open
        // dialog gets the same totals and list as the bar.
        if (getCartDialog().isShowing()) {
            getCartDialog().setCartView(allNum, StringUtil.get2DecimalPlaces(allPrice), getResources().getString(R.string.free_distribution));
            getCartDialog().changeList(mCartGoodsList);
        }
    }

    private void setList() {
        // Both adapters are given the shared lists, so later clear and addAll calls on the fields
        // reach them through notifyDataSetChanged.
        mGoodsTypeAdapter = new GoodsTypeAdapter(ShopActivity.this, mGoodsTypeList);
        rv_type_list.setAdapter(mGoodsTypeAdapter);

        mGoodsAdapter = new GoodsAdapter(ShopActivity.this, mGoodsList);
        rv_commodity_list.setAdapter(mGoodsAdapter);
    }

    @Override
    public void onClick(View view) {

        // The two views were registered for clicks in initView; rl_store is ignored while loading
        // because it is set unclickable then.
        switch (view.getId()) {
            case R.id.tv_search:
                jumpToSearch();
                break;

            case R.id.rl_store:
                jumpToChangeShop();
                break;
        }
    }

    /**
     * Sends the cart row ids, not the product ids, of every row for the current store. The
     * returned model is turned into a JSON string under "MODEL" and passed on to
     * ConfirmOrderActivity.
     */
    private void jumpToConfirmOrder() {
        showLoading();
        List<Long> list = new ArrayList<>();
        for (CartGoodsModel model : mCartGoodsList) {
            list.add(model.getId());
        }

        ShopHttp.createConfirmOrder(mStoreModel.getStoreId(), list, new CallBack<CallBackModel<ConfirmOrderModel>>() {
            @Override
            public void onSuccess(CallBackModel<ConfirmOrderModel> data, String msg) {
                // Loading is cleared on both success and failure so the spinner never stays up.
                clearLoading();

                JSONObject json = new JSONObject();

                try {
                    json.put("MODEL", JsonUtil.getJsonStrFromModel(data.getData()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(json.toString(), ConfirmOrderActivity.class);
            }

            @Override
            public void onFailure(String msg, String errCode) {
                super.onFailure(msg, errCode);
                clearLoading();

                if (getCartDialog().isShowing()) {
                    showToast(msg);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void jumpToSearch() {
        jumpAct(null, SearchGoodsActivity.class);
    }

    /**
     * Opens the store picker with TYPE 1 and, when a store is known, its id as CURRENT_ID. The
     * request code lets onActivityResult pick up the chosen store.
     */
    private void jumpToChangeShop() {

        JSONObject json = new JSONObject();

        try {
            json.put("TYPE", 1);
            if (mStoreModel != null) {
                json.put("CURRENT_ID", mStoreModel.getStoreId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jumpAct(json.toString(), StoreListActivity.class, storeResult);
    }

    /**
     * Goods with attributes need their full detail for the current store before the spec dialog
     * can open; failure shows a top tip and no dialog.
     */
    private void addCartAttributeGoods(GoodsModel model) {
        showLoading();
        ShopHttp.getGoodsDetail(mStoreModel.getStoreId(), model.getId(), new CallBack<CallBackModel<GoodsDetailModel>>() {
            @Override
            public void onSuccess(CallBackModel<GoodsDetailModel> data, String msg) {
                clearLoading();
                showSpecificationsDialog(data.getData());
            }

            @Override
            public void onFailure(String msg, String errCode) {
                super.onFailure(msg, errCode);
                clearLoading();
                showBaseTopTip(msg);
            }
        });
    }

    private void showSpecificationsDialog(GoodsDetailModel model) {
        ShopGoodsAttributeDialog shopGoodsAttributeDialog = new ShopGoodsAttributeDialog.Builder(this)
                .setCartGoodsList(mCartGoodsList)
                .setModel(model)
                .build();
        // On dismiss the cart is always refetched, whatever the dialog did, so row badges and the
        // cart bar catch up with the server.
        shopGoodsAttributeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getCartData();
            }
        });
        shopGoodsAttributeDialog.show();
    }

    private void jumpToGoodsDetail(GoodsModel goodsModel) {
        JSONObject json = new JSONObject();

        try {
            // Only the goods id is passed; the detail page loads the rest itself.
            json.put("GOODS_ID", goodsModel.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        jumpAct(json.toString(), GoodsDetailActivity.class);
    }

    /**
     * Category column; each row's highlight depends only on currentTypePosition, so changing it
     * needs a full re-bind.
     */
    class GoodsTypeAdapter extends RecyclerView.Adapter<GoodsTypeAdapter.GoodsTypeViewHolder> {

        private Context mContext;
        private List<GoodsTypeModel> list;

        public GoodsTypeAdapter(Context mContext, List<GoodsTypeModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @NonNull
        @Override
        public ShopActivity.GoodsTypeAdapter.GoodsTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShopActivity.this).inflate(R.layout.item_goods_type, null);
            return new ShopActivity.GoodsTypeAdapter.GoodsTypeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShopActivity.GoodsTypeAdapter.GoodsTypeViewHolder holder, int position) {

            GoodsTypeModel model = list.get(position);

            holder.tv_type.setText(model.getName());
            holder.cl_bg.setVisibility(currentTypePosition == position ? View.VISIBLE : View.GONE);

            // Finds the first goods row of this category and puts it at the top. canChangeType is
            // cleared before scrolling so the scroll listener does not replace this highlight with
            // whatever row ends up on top. If no goods row belongs to the category yet, the tap
            // does nothing.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("点击", "" + position);
                    for (int i = 0; i < mGoodsList.size(); i++) {
                        if (!Objects.equals(mGoodsList.get(i).getParentId(), model.getId())) {
                            continue;
                        }
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_commodity_list.getLayoutManager();
                        canChangeType = false;
                        Objects.requireNonNull(layoutManager).scrollToPositionWithOffset(i, 0);
                        currentTypePosition = position;
                        GoodsTypeAdapter.this.notifyDataSetChanged();
                        break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class GoodsTypeViewHolder extends RecyclerView.ViewHolder {

            View view;
            ConstraintLayout cl_bg;
            TextView tv_type;

            public GoodsTypeViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;

                cl_bg = itemView.findViewById(R.id.cl_bg);
                tv_type = itemView.findViewById(R.id.tv_type);
            }
        }
    }

    /**
     * Goods column: each row shows a product with its cart count and either a plus/minus stepper
     * or a spec button, depending on whether the product has attributes.
     */
    class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {

        private Context mContext;
        private List<GoodsModel> list;

        public GoodsAdapter(Context mContext, List<GoodsModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @NonNull
        @Override
        public ShopActivity.GoodsAdapter.GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ShopActivity.this).inflate(R.layout.item_goods, null);
            return new ShopActivity.GoodsAdapter.GoodsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ShopActivity.GoodsAdapter.GoodsViewHolder holder, int position) {

            GoodsModel model = list.get(position);
            // Set before the placeholder check so every row, placeholders too, carries the
            // position that the scroll listener reads.
            holder.itemView.setTag(position);
            // Placeholder rows hide the card and drop the click listener, so a recycled holder
            // does not keep a previous product's detail click.
            if (model.getId() == -1) {
                holder.cb_bg.setVisibility(View.GONE);
                holder.view.setOnClickListener(null);
                return;
            }

            holder.cb_bg.setVisibility(View.VISIBLE);

            // Picks rounded corners from the neighbours that share the same parentId: a lone row
            // gets a full shadow, the first of a run gets the top, the last gets the bottom, and
            // rows inside a run get the centre. For example, parentIds A, A, B give top, bottom,
            // then full.
            if (position == 0) {
                if (list.size() == 1 || !Objects.equals(model.getParentId(), list.get(position + 1).getParentId())) {
                    holder.cb_bg.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
                } else {
                    holder.cb_bg.setBackgroundResource(R.drawable.bg_radio_white_8_top_shadow);
                }
            } else if (position == list.size() - 1) {
                if (!Objects.equals(model.getParentId(), list.get(position - 1).getParentId())) {
                    holder.cb_bg.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
                } else {
                    holder.cb_bg.setBackgroundResource(R.drawable.bg_radio_white_8_bottom_shadow);
                }
            } else {
                if (Objects.equals(model.getParentId(), list.get(position - 1).getParentId()) &&
                        Objects.equals(model.getParentId(), list.get(position + 1).getParentId())) {
                    holder.cb_bg.setBackgroundResource(R.drawable.bg_white_center_shadow);
                } else if (Objects.equals(model.getParentId(), list.get(position - 1).getParentId()) &&
                        !Objects.equals(model.getParentId(), list.get(position + 1).getParentId())) {
                    holder.cb_bg.setBackgroundResource(R.drawable.bg_radio_white_8_bottom_shadow);
                } else if (!Objects.equals(model.getParentId(), list.get(position - 1).getParentId()) &&
                        Objects.equals(model.getParentId(), list.get(position + 1).getParentId())) {
                    holder.cb_bg.setBackgroundResource(R.drawable.bg_radio_white_8_top_shadow);
                } else {
                    holder.cb_bg.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
                }
            }

            holder.tv_name.setText(model.getName());
            Glide.with(mContext)
                    .load(model.getUrl())
                    .placeholder(R.mipmap.icon_shop_placeholder)
                    .into(holder.iv_head);
            holder.rv_discount.setVisibility(View.GONE);
            holder.tv_price.getPaint().setFakeBoldText(true);
            holder.tv_price.setText("¥" + model.getPriceRetailpriceStr());

            // Adds up the quantity of every cart row for this product, since a product can have
            // several cart rows. cartPosition ends on the last matching index. For example, rows
            // [X q2, Y q1, X q3] give 5 and index 2 for X.
            int productNum = 0;
            int cartPosition = 0;

            for (int i = 0; i < mCartGoodsList.size(); i++) {
                if (mCartGoodsList.get(i).getProductId() == model.getId()) {
                    productNum = productNum + mCartGoodsList.get(i).getQuantity();
                    cartPosition = i;
                }
            }
            int finalCartPosition = cartPosition;

            // Attribute goods show a count badge, hidden at zero, and a spec button that needs
            // login and opens the detail-driven dialog.
            if (model.isIsasstattr()) {
                holder.asv_num.setVisibility(View.GONE);
                holder.tv_specifications.setVisibility(View.VISIBLE);
                holder.tv_specifications_num.setVisibility(View.VISIBLE);

                if (productNum == 0) {
                    holder.tv_specifications_num.setVisibility(View.GONE);
                } else {
                    holder.tv_specifications_num.setVisibility(View.VISIBLE);
                    holder.tv_specifications_num.setText(productNum + "");
                }
                holder.tv_specifications.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mUserInfoModel == null) {
                            jumpToLogin();
                            return;
                        }
                        addCartAttributeGoods(model);
                    }
                });
            } else {
                holder.asv_num.setVisibility(View.VISIBLE);
                holder.tv_specifications.setVisibility(View.GONE);
                holder.tv_specifications_num.setVisibility(View.GONE);

                // The minus button is shown only when the product is already in the cart.
                if (productNum == 0) {
                    holder.asv_num.setShowSubtract(false);
                } else {
                    holder.asv_num.setShowSubtract(true);
                    holder.asv_num.setNum(productNum);
                }

                holder.asv_num.setClickListener(new AddSubtractView.ClickListener() {
                    @Override
                    public void subtractClick(int num) {

                        if (mUserInfoModel == null) {
                            jumpToLogin();
                            return;
                        }

                        // num is treated as the quantity before the change, so 1 means this tap
                        // would remove the row and needs confirmation; otherwise the row at
                        // finalCartPosition drops by one.
                        if (num == 1) {
                            confirmRemoveDialog(num, finalCartPosition);
                        } else {
                            addSubtractClick(0, num, finalCartPosition);
                        }
                    }

                    @Override
                    public void addClick(int num) {
                        if (mUserInfoModel == null) {
                            jumpToLogin();
                            return;
                        }
                        // Adding always posts one unit through addCart, not a quantity change on
                        // the existing row, and the cart is then refetched.
                        addCart(model);
                    }

                    @Override
                    public void numClick(int num) {
                    }
                });
            }

            // Tapping anywhere else on a real product row opens its detail page.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToGoodsDetail(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class GoodsViewHolder extends RecyclerView.ViewHolder {

            View view;
            ConstraintLayout cb_bg;
            TextView tv_null_tip;
            NiceImageView iv_head;
            TextView tv_name;
            RecyclerView rv_discount;
            TextView tv_price;
            AddSubtractView asv_num;
            TextView tv_specifications;
            TextView tv_specifications_num;

            public GoodsViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;

                tv_null_tip = itemView.findViewById(R.id.tv_null_tip);
                cb_bg = itemView.findViewById(R.id.cb_bg);
                iv_head = itemView.findViewById(R.id.iv_head);
                tv_name = itemView.findViewById(R.id.tv_name);

                rv_discount = itemView.findViewById(R.id.rv_discount);

                tv_price = itemView.findViewById(R.id.tv_price);

                asv_num = itemView.findViewById(R.id.asv_num);
                tv_specifications = itemView.findViewById(R.id.tv_specifications);
                tv_specifications_num = itemView.findViewById(R.id.tv_specifications_num);
            }
        }
    }

    /**
     * Creates the dialog once, with totals worked out at build time; later changes reach it
     * through changeList and setCartView.
     */
    private ShopCartDialog getCartDialog() {

        if (mShopCartDialog == null) {

            float getAllPrice = 0;
            int getAllNum = 0;

            for (CartGoodsModel cartGoodsModel : mCartGoodsList) {
                getAllPrice = BigDecimalUtil.add(getAllPrice, BigDecimalUtil.mul(cartGoodsModel.getPrice(), cartGoodsModel.getQuantity()));
                getAllNum = getAllNum + cartGoodsModel.getQuantity();
            }

            mShopCartDialog = new ShopCartDialog.Builder(ShopActivity.this)
                    .setList(mCartGoodsList)
                    .setNum(getAllNum)
                    .setAllPrice(StringUtil.get2DecimalPlaces(getAllPrice))
                    .setDistributionFee(getResources().getString(R.string.free_distribution))
                    .setClickListener(new ShopCartDialog.OnClickListener() {
                        @Override
                        public void clearClick() {
                            confirmClearDialog();
                        }

                        @Override
                        public void itemSubtractClick(int position, int num) {
                            // Same rule as the row stepper: a quantity of 1 asks for confirmation
                            // before deleting, higher values go down by one.
                            if (num == 1) {
                                confirmRemoveDialog(num, position);
                            } else {
                                addSubtractClick(0, num, position);
                            }
                        }

                        @Override
                        public void itemAddClick(int position, int num) {
                            addSubtractClick(1, num, position);
                        }

                        @Override
                        public void itemClick(int position) {
                        }

                        @Override
                        public void toSettlement() {
                            // Dismissed before starting the order request so the dialog is gone
                            // when the next page opens.
                            mShopCartDialog.dismiss();
                            jumpToConfirmOrder();
                        }
                    })
                    .build();
        }

        return mShopCartDialog;
    }

    /**
     * Only confirm goes on; it passes num through unchanged, which is 1 from both callers, so
     * addSubtractClick takes its delete branch.
     */
    private void confirmRemoveDialog(int num, int position) {
        new TipDialog.Builder(ShopActivity.this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.confirm_not_buy))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog tipDialog) {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog tipDialog) {
                        tipDialog.dismiss();
                        addSubtractClick(0, num, position);
                    }
                })
                .build()
                .show();
    }

    private void confirmClearDialog() {
        new TipDialog.Builder(ShopActivity.this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.confirm_clear_cart))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog tipDialog) {
                        tipDialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog tipDialog) {
                        tipDialog.dismiss();
                        clearCart();
                    }
                })
                .build()
                .show();
    }

    /**
     * 添加购物车
     */
    private void addCart(GoodsModel goodsModel) {

        // Login is checked again here from BjcrConstants; with no user the call does nothing.
        UserInfoModel model = BjcrConstants.getUserInfoModel();

        if (model == null) {
            return;
        }

        showLoading();

        Map<String, Object> params = new HashMap<>();

        // Sends one unit of the product for the current store, with its price, category, name,
        // picture, sale unit and the user id.
        params.put("shopId", mStoreModel.getStoreId());
        params.put("price", goodsModel.getPriceRetailprice());
        params.put("productCategoryId", goodsModel.getParentId());
        params.put("productId", goodsModel.getId());
        params.put("productName", goodsModel.getName());
        params.put("productPic", goodsModel.getUrl());
        params.put("userId", model.getId());
        params.put("quantity", 1);
        params.put("saleunitId", goodsModel.getSaleunitidId());

        ShopHttp.addCart(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> data, String msg) {
                clearLoading();
                // Refetches the cart rather than patching it, so the local list matches the
                // server, including the row ids later used for quantity changes and deletes.
                getCartData();
            }

            @Override
            public void onFailure(String msg, String errCode) {
                super.onFailure(msg, errCode);
                clearLoading();
                showToast(msg);
            }
        });
    }

    private void clearCart() {
        showLoading();
        // Clears the whole cart for the current store on the server; only on success are the local
        // list, the totals and the row counts reset.
        ShopHttp.clearCart(mStoreModel.getStoreId(), new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> data, String msg) {

                clearLoading();
                getCartDialog().dismiss();
                mCartGoodsList.clear();
                setShopCart();

                if (mGoodsAdapter != null) {
                    mGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg, String errCode) {
                super.onFailure(msg, errCode);
                clearLoading();
                showToast(msg);
            }
        });
    }

    /**
     * @param flag     0=减少   1=增加
     * @param num      num
     * @param position position
     */
    private void addSubtractClick(int flag, int num, int position) {

        CartGoodsModel model = mCartGoodsList.get(position);

        if (flag == 0 && num == 1) {
            showLoading();

            List<Long> list = new ArrayList<>();
            list.add(model.getId());

            ShopHttp.deleteCartGoods(mStoreModel.getStoreId(), list, new CallBack<CallBackModel<String>>() {
                @Override
                public void onSuccess(CallBackModel<String> data, String msg) {
                    clearLoading();

                    // Removed locally only after the server confirms. An open dialog shows the
                    // shorter list, or closes if the cart is now empty.
                    mCartGoodsList.remove(position);
                    if (getCartDialog().isShowing()) {
                        if (mCartGoodsList.size() > 0) {
                            getCartDialog().changeList(mCartGoodsList);
                        } else {
                            getCartDialog().dismiss();
                        }
                    }
                    setShopCart();
                    if (mGoodsAdapter != null) {
                        mGoodsAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String msg, String errCode) {
                    super.onFailure(msg, errCode);
                    clearLoading();
                    showToast(msg);
                }
            });
        } else if (flag == 0 || flag == 1) {
            showLoading();
            ShopHttp.changeCartGoodsQuantity(mStoreModel.getStoreId(), model.getId(), num + (flag == 0 ? -1 : 1), new CallBack<CallBackModel<String>>() {
                @Override
                public void onSuccess(CallBackModel<String> data, String msg) {
                    clearLoading();

                    // Mirrors the quantity sent to the server so no refetch is needed.
                    mCartGoodsList.get(position).setQuantity(num + (flag == 0 ? -1 : 1));

                    // Goes through getCartDialog, so it also runs when the dialog is not shown and
                    // builds it if needed.
                    getCartDialog().changeList(mCartGoodsList);
                    setShopCart();
                    mGoodsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(String msg, String errCode) {
                    super.onFailure(msg, errCode);
                    clearLoading();
                    showToast(msg);
                }
            });
        }
    }

    private void jumpToLogin() {
        jumpAct(null, LoginActivity.class);
        // The login page slides in from the bottom with no exit animation for this screen.
        overridePendingTransition(R.anim.act_bottom_in, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is refetched each time the screen returns, so changes made on the detail, order
        // or login pages show here; before a store is chosen the call returns at once.
        getCartData();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.theme;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {

        // Type 4 reloads the cached user and the cart; other types are ignored.
        if (event.type == 4) {
            mUserInfoModel = BjcrConstants.getUserInfoModel();
            getCartData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with data for the store picker request is handled.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == storeResult) {
            StoreModel storeModel = data.getParcelableExtra("model");

            if (storeModel != null) {
                // Choosing the same store id again changes nothing and reloads nothing.
                if (mStoreModel != null && mStoreModel.getId() == storeModel.getId()) {
                    // Do nothing
                } else {
                    mStoreModel = storeModel;
                    BjcrConstants.putShopStoreModel(storeModel);
                    setStore();
                    // Empties all three shared lists and re-binds before reloading, so no rows
                    // from the old store stay visible.
                    mCartGoodsList.clear();
                    mGoodsTypeList.clear();
                    mGoodsList.clear();
                    mGoodsTypeAdapter.notifyDataSetChanged();
                    mGoodsAdapter.notifyDataSetChanged();
                    setShopCart();
                    // Cursors and the sync flag must be reset before getGoodsTypeList, which
                    // starts from mGetGoodsTypePage and chains into the goods load.
                    canChangeType = true;
                    mGetGoodsPage = 1;
                    mGetGoodsTypePage = 1;
                    mGetTypeGoodsPosition = 0;
                    getCartData();
                    getGoodsTypeList();
                }
            }
        }
    }
}
