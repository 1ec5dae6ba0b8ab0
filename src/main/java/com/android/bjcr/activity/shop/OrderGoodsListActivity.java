/*
 * Shows an order's goods as a vertical list, read from a JSON array string passed under
 * MODEL_LIST. initBundle parses that string with Gson into mList. initView puts in an empty list
 * when nothing was parsed, and setList hands that same list to OrderGoodsAdapter. The adapter
 * inflates one row per entry and fills it with picture, name, attributes, price and quantity.
 */
package com.android.bjcr.activity.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.shop.OrderGoodsModel;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe：订单商品列表Activity
 */
public class OrderGoodsListActivity extends BaseActivity {

    /**
     * Bundle key whose string value must be a JSON array of OrderGoodsModel objects.
     */
    public static final String MODEL_LIST = "MODEL_LIST";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private List<OrderGoodsModel> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_goods_list);
        initView();
        setList();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // The anonymous TypeToken subclass keeps the generic List<OrderGoodsModel> type at
        // runtime, so Gson builds OrderGoodsModel elements rather than untyped maps.
        Type type = new TypeToken<List<OrderGoodsModel>>() {
        }.getType();
        try {
            mList = new Gson().fromJson(bundle.getString(MODEL_LIST), type);
        } catch (JSONException e) {
            // A missing MODEL_LIST key ends up here and leaves mList null; initView later replaces
            // null with an empty list.
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.goods_detail_1);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Covers a missing key, a failed parse or a JSON null value, so the adapter never gets
        // null and the screen shows zero rows.
        if (mList == null) {
            mList = new ArrayList<>();
        }
    }

    private void setList() {
        // The adapter keeps this same list object rather than a copy, so it sees any later change
        // to mList once it is notified.
        rv_list.setAdapter(new OrderGoodsAdapter(this, mList));
    }

    static class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.OrderGoodsViewHolder> {

        private Context mContext;
        private List<OrderGoodsModel> list;

        public OrderGoodsAdapter(Context mContext, List<OrderGoodsModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public OrderGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods_1, null);
            return new OrderGoodsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OrderGoodsViewHolder holder, int position) {
            // position runs from 0 to size minus 1, as reported by getItemCount, so it indexes
            // straight into the shared list.
            OrderGoodsModel goods = list.get(position);
            // The shop placeholder icon shows in the image view until the product picture has
            // loaded.
            Glide.with(mContext)
                    .load(goods.getProductPic())
                    .placeholder(R.mipmap.icon_shop_placeholder)
                    .into(holder.iv_head);
            holder.tv_name.setText(goods.getProductName()); //名称
            // The discount tag is hidden on every row, whatever the goods.
            holder.tv_discount.setVisibility(View.GONE); //优惠标签
            holder.tv_attributes.setText(goods.getProductAttr()); //属性
            // Price and quantity get fixed prefixes; for example, a price string of 12.50 and a
            // quantity of 3 display as ¥12.50 and x3.
            holder.tv_price.setText("¥" + goods.getProductPriceStr()); //金额
            holder.tv_num.setText("x" + goods.getProductQuantity()); //数量
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class OrderGoodsViewHolder extends RecyclerView.ViewHolder {

            View view;

            NiceImageView iv_head;
            TextView tv_name;
            TextView tv_discount;
            TextView tv_attributes;
            TextView tv_price;
            TextView tv_num;

            /**
             * Looks up each row's child views once, when the holder is created, so later binds
             * reuse them without searching again.
             */
            public OrderGoodsViewHolder(View view) {
                super(view);
                this.view = view;
                iv_head = view.findViewById(R.id.iv_head);
                tv_name = view.findViewById(R.id.tv_name);
                tv_discount = view.findViewById(R.id.tv_discount);
                tv_attributes = view.findViewById(R.id.tv_attributes);
                tv_price = view.findViewById(R.id.tv_price);
                tv_num = view.findViewById(R.id.tv_num);
            }
        }
    }

}
