/*
 * Shows an order's goods as a four-column grid of images, with an entry row for more and a line
 * with the total count. setList builds a new adapter from image URLs and writes the count. Taps on
 * an item, on the grid itself or on the entry row go to the nested OnClickListener stored in
 * mListener. That listener may be set before or after setList, because every click reads mListener
 * at tap time and does nothing while it is null.
 */
package com.android.bjcr.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class OrderGoodsListView extends RelativeLayout {

    private RecyclerView rv_goods_list;
    private RelativeLayout rl_enter;
    private Context mContext;
    private TextView tv_goods_num;
    /**
     * Holds the nested abstract OnClickListener, which hides View.OnClickListener inside this
     * class; that is why View.OnClickListener is spelled out wherever platform listeners are made.
     */
    private OnClickListener mListener;

    public OrderGoodsListView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and finds the child views; the other constructors
     * leave those fields null.
     */
    public OrderGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View.inflate(context, R.layout.view_order_goods_list, this);
        initView();
    }

    public OrderGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OrderGoodsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        rv_goods_list = findViewById(R.id.rv_goods_list);
        rl_enter = findViewById(R.id.rl_enter);
        tv_goods_num = findViewById(R.id.tv_goods_num);

        // Four images per row, so e.g. six URLs fill one row and two cells of the next.
        rv_goods_list.setLayoutManager(new GridLayoutManager(mContext, 4));
        rl_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onMoreClick();
                }
            }
        });
    }

    /**
     * Each call replaces the adapter, so the whole grid rebinds from the new list. num is shown as
     * given and is not checked against list.size().
     */
    public void setList(List<String> list, int num) {
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(list);
        rv_goods_list.setAdapter(adapter);
        // A tap on the grid's own view, outside any item, is reported as item 0.
        rv_goods_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(0);
                }
            }
        });
        // total_num_n must hold one string format slot, and num is turned into a string before
        // formatting.
        tv_goods_num.setText(String.format(getResources().getString(R.string.total_num_n), num + ""));
        invalidate();
    }


    /**
     * Overloads rather than overrides View.setOnClickListener, since the parameter is the nested
     * listener type. It only stores the listener that the rows, the grid and the entry row read.
     */
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
        invalidate();
    }

    public abstract static class OnClickListener {
        public abstract void onItemClick(int position);

        public abstract void onMoreClick();
    }

    /**
     * Inner, not static, so it can use the outer view's mContext and mListener.
     */
    class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsAdapter.OrderGoodsViewHolder> {

        // 列表数据
        public List<String> list;

        public OrderGoodsAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public OrderGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the item root's own layout params from XML are not
            // applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods, null);
            return new OrderGoodsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(OrderGoodsViewHolder holder, final int position) {
            // Glide shows the shop placeholder until the image at the URL loads into the cell.
            Glide.with(mContext).load(list.get(position)).placeholder(R.mipmap.icon_shop_placeholder).into(holder.niv_icon);
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null){
                        // position is captured at bind time; since the list is fixed for each
                        // adapter, it stays the index into the list given to setList.
                        mListener.onItemClick(position);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class OrderGoodsViewHolder extends RecyclerView.ViewHolder {
            View view;
            NiceImageView niv_icon;

            public OrderGoodsViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                niv_icon = itemView.findViewById(R.id.niv_icon);
            }
        }

    }

}
