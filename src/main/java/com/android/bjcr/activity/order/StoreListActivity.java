/*
 * Shows a list of stores of one of two kinds and returns the chosen store to the caller. The kind
 * comes from the TYPE value read in initBundle. onCreate sets up the list and then fetches either
 * coffee stores or shops. Each network result is copied into a raw list, turned by controlData
 * into common StoreShowModel rows, and handed to a new StoreAdapter. The raw list and the display
 * list are kept in the same order, so one adapter position indexes both. Tapping a row puts the
 * raw model in the result Intent and finishes; coffee rows also offer a link to a web detail page.
 */
package com.android.bjcr.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.coffee.CoffeeStoreModel;
import com.android.bjcr.model.shop.StoreModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CoffeeHttp;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.util.LocalStorageUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreListActivity extends BaseActivity {
    /**
     * Bundle key for the id of the store in use now; a row whose id equals it shows the selected
     * mark.
     */
    public static final String CURRENT_ID = "CURRENT_ID";
    /**
     * Bundle key for the store kind; only 0 and 1 are handled, and any other value leaves the list
     * empty because getData then fetches nothing.
     */
    public static final String TYPE = "TYPE";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;


    private int mType;  //0-咖啡门店，1-商铺

    /**
     * Compared in onBindViewHolder with each row's id, which comes from getShopId for coffee rows
     * and getStoreId for shop rows.
     */
    private long mCurrentId;

    /**
     * Raw server results, kept so that a tapped position can return the full model rather than the
     * display row.
     */
    private List<CoffeeStoreModel> mCoffeeList;
    private List<StoreModel> mShopList;
    /**
     * Display rows built by controlData, one per raw entry and in the same order.
     */
    private List<StoreShowModel> mList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_list);
        // initView must run before getData, because it creates the lists that the network
        // callbacks fill.
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // getInt runs first, so a missing TYPE leaves both fields unset; a missing CURRENT_ID
        // alone leaves mCurrentId at 0, which then marks no row unless a store id is 0.
        try {
            mType = jsonObject.getInt(TYPE);

            mCurrentId = jsonObject.getLong(CURRENT_ID);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initView() {

        setTopBarTitle(R.string.change_store);

        mCoffeeList = new ArrayList<>();
        mShopList = new ArrayList<>();
        mList = new ArrayList<>();

        rv_list.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Exactly one request is made, chosen by mType.
     */
    private void getData() {
        if (mType == 0) {
            getCoffeeStore();
        } else if (mType == 1) {
            getShopStore();
        }
    }

    private void getCoffeeStore() {
        CoffeeHttp.getStoreList(new CallBack<CallBackModel<List<CoffeeStoreModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CoffeeStoreModel>> callBackModel, String message) {
                List<CoffeeStoreModel> list = callBackModel.getData();
                // A null data field is treated as an empty result, so the list is still set, just
                // with no rows.
                if (list != null) {
                    mCoffeeList.addAll(list);
                }
                // controlData runs in the callback; only setList, which touches the RecyclerView,
                // is posted to the UI thread.
                controlData();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setList();
                    }
                });

            }

            @Override
            public void onFailure(final String message, String code) {
                // The base handler runs first, then the message is shown as a top tip; no adapter
                // is set in this case.
                super.onFailure(message, code);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showBaseTopTip(message);
                    }
                });
            }
        });
    }

    private void getShopStore() {
        // Same flow as getCoffeeStore, except that setList and showBaseTopTip are called directly
        // in the callback rather than posted with runOnUiThread.
        ShopHttp.getStoreList(new CallBack<CallBackModel<List<StoreModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<StoreModel>> callBackModel, String message) {
                List<StoreModel> list = callBackModel.getData();
                if (list != null) {
                    mShopList.addAll(list);
                }
                controlData();
                setList();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Maps each kind's own getters (getShopId and getTime, or getStoreId and getOpenHours) onto
     * the common id and businessHours fields, and sets type to a fixed label for that kind. Rows
     * are appended in loop order, so index i of mList matches index i of the raw list, which
     * storeClick and seeStoreDetail rely on.
     */
    private void controlData() {
        if (mType == 0) {
            for (CoffeeStoreModel model : mCoffeeList) {
                StoreShowModel store = new StoreShowModel();
                store.id = model.getShopId();
                store.type = getResources().getString(R.string.cy_coffee_1);
                store.name = model.getName();
                store.address = model.getAddress();
                store.businessHours = model.getTime();
                mList.add(store);
            }
        } else if (mType == 1) {
            for (StoreModel model : mShopList) {
                StoreShowModel store = new StoreShowModel();
                store.id = model.getStoreId();
                store.type = getResources().getString(R.string.cy_shop);
                store.name = model.getName();
                store.address = model.getAddress();
                store.businessHours = model.getOpenHours();
                mList.add(store);
            }
        }
    }

    private void setList() {
        // The adapter is given mList itself, not a copy.
        rv_list.setAdapter(new StoreAdapter(this, mList));
    }

    /**
     * Returns the raw model at the tapped position under the extra key "model" with RESULT_OK,
     * then closes. Coffee stores are also saved through LocalStorageUtil; shops are only put in
     * the Intent, and any other type returns an Intent with no model.
     */
    private void storeClick(int position) {
        Intent intent = new Intent();
        if (mType == 0) {
            CoffeeStoreModel model = mCoffeeList.get(position);
            LocalStorageUtil.putCoffeeStoreModel(model);
            intent.putExtra("model", model);
        } else if (mType == 1) {
            intent.putExtra("model", mShopList.get(position));
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only the coffee branch opens a page: it saves the model's URL as the mall host, then opens
     * BridgeWebActivity with a JSON bundle whose URL is MALL_STORE_DETAIL_URL followed by the shop
     * id, so shop id 42 gives the base URL with "42" appended.
     */
    private void seeStoreDetail(int position) {
        String detailUrl = BjcrConstants.MALL_STORE_DETAIL_URL;

        Intent intent = new Intent();
        if (mType == 0) {

            CoffeeStoreModel model = mCoffeeList.get(position);
            LocalStorageUtil.putMallHost(model.getUrl());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("URL", detailUrl + model.getShopId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(jsonObject.toString(), BridgeWebActivity.class);
        } else if (mType == 1) {
            intent.putExtra("model", mShopList.get(position));
        }
    }


    /**
     * Kind-neutral row read by StoreAdapter; only controlData fills it.
     */
    static class StoreShowModel {
        public long id;
        public String type;
        public String name;
        public String address;
        public String businessHours;
    }


    /**
     * Inner, non-static class, because it reads mCurrentId and mType from the activity and sends
     * taps by position to storeClick and seeStoreDetail.
     */
    class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {
        private List<StoreShowModel> list;

        private Context mContext;

        public StoreAdapter(Context mContext, List<StoreShowModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public StoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_store, null);
            return new StoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(StoreViewHolder holder, final int position) {
            StoreShowModel model = list.get(position);
            // Only the row whose id equals mCurrentId shows the tick; every other row hides it
            // with GONE, so a reused holder never keeps a stale mark.
            holder.iv_selected.setVisibility(model.id == mCurrentId ? View.VISIBLE : View.GONE);
            holder.tv_type.setText(model.type);
            holder.tv_name.setText(model.name);
            holder.tv_address.setText(model.address);
            holder.tv_time.setText(model.businessHours);

            holder.cv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position indexes both mList and the raw list, so storeClick can
                    // fetch the full model.
                    storeClick(position);
                }
            });

            holder.tv_see_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    seeStoreDetail(position);
                }
            });

            // The detail link is shown only for coffee stores, the only kind for which
            // seeStoreDetail opens a page.
            holder.tv_see_detail.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Looks up the card's views once when it is inflated, so binding only sets values.
         */
        class StoreViewHolder extends RecyclerView.ViewHolder {
            View view;

            CardView cv_item;
            TextView tv_type, tv_name, tv_time, tv_address;
            ImageView iv_selected;
            TextView tv_see_detail;

            public StoreViewHolder(View view) {
                super(view);

                this.view = view;
                cv_item = view.findViewById(R.id.cv_item);
                tv_type = view.findViewById(R.id.tv_type);
                tv_name = view.findViewById(R.id.tv_name);
                iv_selected = view.findViewById(R.id.iv_selected);
                tv_time = view.findViewById(R.id.tv_time);
                tv_address = view.findViewById(R.id.tv_address);
                tv_see_detail = view.findViewById(R.id.tv_see_detail);
            }
        }

    }


}
