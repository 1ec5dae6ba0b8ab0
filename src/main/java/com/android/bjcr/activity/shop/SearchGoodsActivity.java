/*
 * Implements the goods search screen for the current store. A keyword can be submitted from the
 * keyboard's search action, the search button or a tapped history entry. Each search is first
 * recorded in a persisted history of at most 10 entries, newest first. It then fetches one page of
 * up to 100 matching goods and shows them, or an empty-state view. Clearing the input hides the
 * results and brings back the history panel when it has entries. The result list mList is shared
 * by reference with GoodsAdapter, so it is always changed in place and the adapter is then
 * notified.
 */
package com.android.bjcr.activity.shop;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.shop.GoodsModel;
import com.android.bjcr.model.shop.GoodsPageModel;
import com.android.bjcr.model.shop.StoreModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能 搜索商品
 */
public class SearchGoodsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The fields below are filled by SearchGoodsActivity_ViewBinding, which looks each one up by
     * its id; they stay package-visible so that class can assign them.
     */
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rl_cancel)
    RelativeLayout rl_cancel;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ll_search_history)
    LinearLayout ll_search_history;
    @BindView(R.id.tv_history_title)
    TextView tv_history_title;
    @BindView(R.id.tv_clear_history)
    TextView tv_clear_history;
    @BindView(R.id.rv_history_list)
    RecyclerView rv_history_list;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_no_goods)
    LinearLayout ll_no_goods;

    /**
     * Store whose goods are searched, read once in onCreate; while it is null, searchGoods sends
     * no request and records no history.
     */
    private StoreModel mStoreModel;
    /**
     * The same list instance is handed to GoodsAdapter, so it must be cleared and refilled rather
     * than replaced, or the adapter would keep showing the old list.
     */
    private List<GoodsModel> mList;
    /**
     * Newest keyword at index 0, at most 10 entries; HistoryAdapter reads this list directly, and
     * every change is written back through LocalStorageUtil.
     */
    private List<String> mHistoryList;
    private HistoryAdapter mHistoryAdapter;
    /**
     * Created lazily by the first setList call, so it stays null until a search has finished.
     */
    private GoodsAdapter mGoodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_seach_goods);
        mStoreModel = BjcrConstants.getShopStoreModel();
        initView();
    }

    private void initView() {
        setTopBarTitle(R.string.goods_search);

        mList = new ArrayList<>();
        mHistoryList = new ArrayList<>();

        rv_list.setLayoutManager(new LinearLayoutManager(this));

        tv_history_title.getPaint().setFakeBoldText(true);

        // Puts 8dp between history chips; FlowLayoutManager wraps the chips into rows instead of
        // one scrolling line.
        SpaceItemDecoration decoration = new SpaceItemDecoration(SmartUtil.dp2px(8));
        rv_history_list.addItemDecoration(decoration);
        FlowLayoutManager manager = new FlowLayoutManager();
        rv_history_list.setLayoutManager(manager);

        // A null result from storage is treated as an empty history.
        List<String> list = LocalStorageUtil.getSearchShopGoodsHistory();
        if (list != null) {
            mHistoryList.addAll(list);
        }
        // The adapter must exist before any search runs, because addHistory notifies it
        // unconditionally.
        mHistoryAdapter = new HistoryAdapter();
        rv_history_list.setAdapter(mHistoryAdapter);

        ll_search_history.setVisibility(mHistoryList.size() > 0 ? View.VISIBLE : View.GONE);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With empty input the results are discarded and hidden, and the history panel
                // returns only if it has entries; any text just shows the cancel button.
                if (StringUtil.isEmpty(et_search.getText().toString())) {
                    // 没有内容
                    mList.clear();
                    if (mHistoryList.size() > 0) {
                        ll_search_history.setVisibility(View.VISIBLE);
                    } else {
                        ll_search_history.setVisibility(View.GONE);
                    }

                    ll_no_goods.setVisibility(View.GONE);
                    rv_list.setVisibility(View.GONE);
                    rl_cancel.setVisibility(View.GONE);
                } else {
                    rl_cancel.setVisibility(View.VISIBLE);
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; it returns true even for empty input,
                // which is ignored without a request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String search = et_search.getText().toString();
                    if (!StringUtil.isEmpty(search)) {
                        searchGoods(search);
                    }
                    return true;
                }
                return false;
            }
        });

        bindOnClickLister(this,
                new View[]{rl_cancel, tv_search, tv_clear_history});
    }

    /**
     * Records the keyword, clears the old results, then queries the server. The history is updated
     * before the request, so a failed search is still remembered.
     */
    private void searchGoods(String search) {
        if (mStoreModel == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("storeId", mStoreModel.getStoreId());
        map.put("materialName", search);
        // Only the first page of up to 100 goods is fetched, and this screen loads no further
        // pages.
        map.put("page", 1);
        map.put("pageSize", 100);

        addHistory(search);
        // Old results are cleared and the adapter is refreshed before loading, so stale goods are
        // not shown while the request is pending.
        mList.clear();
        if (mGoodsAdapter != null) {
            mGoodsAdapter.notifyDataSetChanged();
        }
        showLoading();
        ShopHttp.getSearchGoodsList(map, new CallBack<CallBackModel<GoodsPageModel>>() {
            @Override
            public void onSuccess(CallBackModel<GoodsPageModel> model, String message) {
                clearLoading();

                // A null data object or a null inner list both leave mList empty, which setList
                // shows as the empty-state view.
                if (model.getData() != null) {
                    List<GoodsModel> list = model.getData().getData();
                    if (list != null) {
                        mList.addAll(list);
                    }
                }
                setList();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
                // mList was cleared before the request, so after a failure setList shows the
                // empty-state view under the error tip.
                setList();
            }
        });
    }

    /**
     * Switches from the history panel to the result list. The empty-state view is visible exactly
     * when mList has no items. On the first call the adapter is created around mList; later calls
     * only notify it.
     */
    private void setList() {
        ll_search_history.setVisibility(View.GONE);
        rv_list.setVisibility(View.VISIBLE);
        ll_no_goods.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
        if (mGoodsAdapter == null) {
            mGoodsAdapter = new GoodsAdapter(this, mList);
            rv_list.setAdapter(mGoodsAdapter);
        } else {
            mGoodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows each GoodsModel as a card with image, bold name and price; it reads the list it was
     * given, which is the activity's mList.
     */
    class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> {
        /**
         * 上下文
         */
        private Context mContext;
        /**
         * 数据来源
         */
        private List<GoodsModel> list;

        public GoodsAdapter(Context context, List<GoodsModel> list) {
            mContext = context;
            this.list = list;
        }

        @Override
        public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 创建响应条目的View
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_goods_big, null);

            // 创建该View内对象的对象引用，方便使用
            return new GoodsViewHolder(v);
        }

        @Override
        public void onBindViewHolder(GoodsViewHolder holder, int position) {
            // The model is captured as final so the click listener opens the item bound at this
            // moment.
            final GoodsModel model = list.get(position);

            // 根据视图更新数据
            holder.tv_name.setText(model.getName());
            holder.tv_name.getPaint().setFakeBoldText(true);
            // Glide shows the placeholder until the image loads.
            Glide.with(mContext).load(model.getUrl()).placeholder(R.mipmap.icon_shop_placeholder).into(holder.iv_head);

            holder.tv_price.getPaint().setFakeBoldText(true);
            // The price text is the model's formatted retail price prefixed with the yuan sign,
            // e.g. "12.50" is shown as "¥12.50".
            holder.tv_price.setText("¥" + model.getPriceRetailpriceStr());

            //构造标记信息
            holder.itemView.setTag(position);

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
            NiceImageView iv_head;
            TextView tv_name;
            TextView tv_price;
            TextView tv_discount;

            public GoodsViewHolder(View view) {
                super(view);
                this.view = view;
                cb_bg = view.findViewById(R.id.cb_bg);
                iv_head = view.findViewById(R.id.iv_head);
                tv_name = view.findViewById(R.id.tv_name);
                tv_discount = view.findViewById(R.id.tv_discount);
                tv_price = view.findViewById(R.id.tv_price);
            }
        }
    }

    /**
     * Passes only the goods id, under key "GOODS_ID", as a JSON string to GoodsDetailActivity. If
     * put throws, an empty JSON object is sent instead.
     */
    private void jumpToGoodsDetail(GoodsModel model) {
        JSONObject object = new JSONObject();
        try {
            object.put("GOODS_ID", model.getId());
        } catch (JSONException e) {

            e.printStackTrace();
        }
        jumpAct(object.toString(), GoodsDetailActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cancel:
                cancelSearch();
                break;
            case R.id.tv_search:
                // Uses the same rule as the keyboard action: empty input sends no request.
                String search = et_search.getText().toString();
                if (!StringUtil.isEmpty(search)) {
                    searchGoods(search);
                }
                break;
            case R.id.tv_clear_history:
                clearHistory();
                break;
        }
    }

    /**
     * Setting the text to "" also fires the watcher's empty branch; the lines after it apply that
     * same reset directly.
     */
    private void cancelSearch() {
        et_search.setText("");
        mList.clear();
        if (mHistoryList.size() > 0) {
            ll_search_history.setVisibility(View.VISIBLE);
        } else {
            ll_search_history.setVisibility(View.GONE);
        }

        ll_no_goods.setVisibility(View.GONE);
        rv_list.setVisibility(View.GONE);
        rl_cancel.setVisibility(View.GONE);
    }

    /**
     * Asks for confirmation first. Only confirm clears the history, both in memory and in storage;
     * cancel just closes the dialog.
     */
    private void clearHistory() {
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.confirm_clear_search_history))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.dismiss();
                        mHistoryList.clear();
                        // Storing the empty list replaces the saved history, so it stays cleared
                        // on the next visit.
                        LocalStorageUtil.putSearchShopGoodsHistory(mHistoryList);
                        mHistoryAdapter.notifyDataSetChanged();
                        ll_search_history.setVisibility(View.GONE);
                    }
                }).build().show();
    }

    /**
     * Moves the keyword to the front without duplicating it and caps the list at 10. For example,
     * [a, b, c] searched with "b" becomes [b, a, c]. Ten entries plus a new keyword become 11, and
     * removing index 10 drops the oldest. Each call adds one item, so one removal keeps the cap.
     */
    private void addHistory(String str) {
        // remove(Object) drops the first entry equal to the keyword, compared exactly, so case
        // differences count as different keywords.
        mHistoryList.remove(str);
        mHistoryList.add(0, str);
        if (mHistoryList.size() > 10) {
            mHistoryList.remove(10);
        }
        LocalStorageUtil.putSearchShopGoodsHistory(mHistoryList);
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Binds directly to the activity's mHistoryList, so changes there only need
     * notifyDataSetChanged.
     */
    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 创建响应条目的View
            View v = LayoutInflater.from(SearchGoodsActivity.this).inflate(R.layout.item_search_history, null);

            // 创建该View内对象的对象引用，方便使用
            return new HistoryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {
            final String keyword = mHistoryList.get(position);

            // 根据视图更新数据
            holder.tv_name.setText(keyword);

            // A tap fills the input, puts the cursor at the end and runs the search. The text
            // change also triggers the watcher, which shows the cancel button.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选择事件
                    et_search.setText(keyword);
                    et_search.setSelection(keyword.length());
                    searchGoods(keyword);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHistoryList.size();
        }

        class HistoryViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name;

            public HistoryViewHolder(View view) {
                super(view);
                tv_name = view.findViewById(R.id.tv_name);
            }
        }
    }
}
