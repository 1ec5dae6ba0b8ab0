/*
 * Shows the shopping cart as a bottom dialog: a list of cart goods, a clear button and a
 * ShoppingCartView with the count, total price and delivery fee. Builder hands the dialog its
 * list, totals and listener, and onCreate then sizes the list to at most six rows and binds the
 * adapter. show slides the panel up. dismiss first runs a slide-down animation and closes for real
 * only when that animation ends. Clear, settlement, item taps and quantity changes go to
 * OnClickListener, and callers refresh the dialog through changeList and setCartView.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.model.shop.CartGoodsModel;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.view.NiceImageView;
import com.android.bjcr.view.shop.AddSubtractView;
import com.android.bjcr.view.shop.ShoppingCartView;
import com.azhon.appupdate.util.DensityUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class ShopCartDialog extends BaseDialog {

    //背景跟底部线条
    private LinearLayout ll_shops;
    //下标数量提示
    private TextView tv_goods_num;
    //清空购物车
    private TextView tv_clear_shopping_car;
    private RecyclerView rv_list;
    //购物车控件
    private ShoppingCartView scv_cart;

    private View v_bg;

    //商品数据
    private List<CartGoodsModel> mList;
    //商品总数
    private int mNum;
    //总价格
    private String mAllPrice;
    //配送费
    private String mDistributionFee;

    private OnClickListener mListener;

    private boolean isDialogDismiss = false;

    private CartGoodsAdapter mAdapter;

    /**
     * Uses the dialogShopCart style. The Builder fields have to be set before onCreate, because
     * setListHeight reads mList.
     */
    public ShopCartDialog(Context context) {
        super(context, R.style.dialogShopCart);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_cart);
        initView();
    }

    private void initView() {
        v_bg = findViewById(R.id.v_bg);
        ll_shops = findViewById(R.id.ll_shops);
        tv_goods_num = findViewById(R.id.tv_goods_num);
        tv_clear_shopping_car = findViewById(R.id.tv_clear_shopping_car);
        rv_list = findViewById(R.id.rv_list);
        scv_cart = findViewById(R.id.scv_cart);
        // The height is set from the list size alone, before the adapter is attached.
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));

        //设置列表高度
        setListHeight();
        setView();
    }

    private void setListHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rv_list.getLayoutParams();
        // Each row is taken as 66 dp, capped at six rows: 3 goods give 198 dp and 10 goods give
        // 396 dp, with the rest reached by scrolling.
        if (mList.size() < 7) {
            params.height = ScreenUtil.dip2px(mContext, 66) * mList.size();
        } else {
            params.height = ScreenUtil.dip2px(mContext, 66) * 6;
        }
        rv_list.setLayoutParams(params);
    }

    private void setView() {
        tv_clear_shopping_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clearClick();
                }
            }
        });

        // Tapping the cart itself does nothing here; only settlement is passed on.
        scv_cart.setClickListener(new ShoppingCartView.ClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void toSettlement() {
                if (mListener != null) {
                    mListener.toSettlement();
                }
            }
        });

        // Fills the cart view from the Builder totals; setCartView replaces them later.
        scv_cart.setPriceAndDelivery(mNum, mAllPrice, mDistributionFee);

        mAdapter = new CartGoodsAdapter();
        rv_list.setAdapter(mAdapter);

        // Tapping the background goes through dismiss, so the slide-down animation plays first.
        v_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 执行菜单添加后的操作
     */
    public void changeList(List<CartGoodsModel> list) {
        // Does nothing while the dialog is hidden, so a refresh before show or after dismissal
        // changes nothing.
        if (!isShowing()) {
            return;
        }
        // The passed list is used only when none was set. Otherwise only notifyDataSetChanged
        // runs, so the caller must have changed the same list instance it gave Builder.
        if (mList == null || mAdapter == null) {
            mList = list;
            mAdapter = new CartGoodsAdapter();
            rv_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        // Resizes the list in case the item count moved across the six-row cap.
        setListHeight();
    }

    @Override
    public void show() {
        super.show();
        // The slide-up starts after super.show so that the panel is on screen when it animates.
        showAnim();
    }

    /**
     * 设置底部购物车的数量数据
     */
    public void setCartView(int shopNum, String allPrice, String distributionFee) {
        // Uses views found in initView, so it works only once the dialog has been created. The
        // count is passed to the all_goods_num format string as text.
        tv_goods_num.setText(String.format(mContext.getResources().getString(R.string.all_goods_num), shopNum + ""));
        scv_cart.setPriceAndDelivery(shopNum, allPrice, distributionFee);
    }

    //弹窗出来前的动画
    private void showAnim() {
        // The panel slides up from 34 dp plus 66 dp per visible row, converted by dip2px, using
        // the same six-row cap as setListHeight. With 3 goods it starts 232 dp below. A null list
        // uses all six rows.
        int itemDp;
        if (mList != null) {
            itemDp = mList.size() < 7 ? mList.size() : 6;
        } else {
            itemDp = 6;
        }
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                DensityUtil.Companion.dip2px(mContext, 34 + (66 * itemDp)), 0);
        translateAnimation.setDuration(300);
        ll_shops.startAnimation(translateAnimation);
    }

    //弹窗dismiss前的动画
    private void dismissAnim() {
        int itemDp;
        if (mList != null) {
            itemDp = mList.size() < 7 ? mList.size() : 6;
        } else {
            itemDp = 6;
        }
        // Mirror of showAnim: slides down over the same distance in 300 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                0, DensityUtil.Companion.dip2px(mContext, 34 + (66 * itemDp)));
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The flag is set before calling dismiss so that the override takes its real-close
                // branch instead of starting another animation.
                isDialogDismiss = true;
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        translateAnimation.setDuration(300);
        ll_shops.startAnimation(translateAnimation);
    }

    @Override
    public void dismiss() {
        // Each outside dismiss call goes to the animation. The flag is true only for the call from
        // the animation end, and it is reset so that a later show and dismiss animate again.
        if (isDialogDismiss) {
            //当前是结束动画的回调，可以对弹窗进行dismiss
            isDialogDismiss = false;
            super.dismiss();
        } else {
            //对弹窗进行动画弹出
            dismissAnim();
        }
    }

    @Override
    public boolean isBottom() {
        return true;
    }

    /**
     * @name 购物车商品列表适配器
     */
    class CartGoodsAdapter extends RecyclerView.Adapter<CartGoodsAdapter.CartViewHolder> {

        @NonNull
        @Override
        public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_cart_goods, parent, false);
            return new CartViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
            // Binds by position straight from mList, so the rows and getItemCount follow that list
            // as it is now.
            CartGoodsModel data = mList.get(position);
            Glide.with(mContext).load(data.getProductPic()).placeholder(R.mipmap.icon_shop_placeholder).into(holder.iv_head);
            holder.tv_name.setText(data.getProductName());
            holder.tv_price.setText("¥" + data.getPriceStr());
            holder.tv_attributes.setText(data.getProductAttr());
            // The listeners keep the position from bind time and pass it to OnClickListener, along
            // with the quantity reported by AddSubtractView.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.itemClick(position);
                    }
                }
            });

            holder.asv_num.setNum(data.getQuantity());
            holder.asv_num.setShowSubtract(true);
            holder.asv_num.setClickListener(new AddSubtractView.ClickListener() {
                @Override
                public void numClick(int num) {

                }

                @Override
                public void subtractClick(int num) {
                    if (mListener != null) {
                        mListener.itemSubtractClick(position, num);
                    }
                }

                @Override
                public void addClick(int num) {
                    if (mListener != null) {
                        mListener.itemAddClick(position, num);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class CartViewHolder extends RecyclerView.ViewHolder {
            View view;
            //商品图片
            NiceImageView iv_head;
            //名称
            TextView tv_name;
            //规格
            TextView tv_attributes;
            //价格
            TextView tv_price;
            //添加减少控件
            AddSubtractView asv_num;

            public CartViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                iv_head = itemView.findViewById(R.id.iv_head);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_attributes = itemView.findViewById(R.id.tv_attributes);
                tv_price = itemView.findViewById(R.id.tv_price);
                asv_num = itemView.findViewById(R.id.asv_num);
            }
        }
    }

    /*****************************************************自定义弹窗相关***********************************************************************/
    public static class Builder {

        //上下文
        private Context context;

        //商品数据
        private List<CartGoodsModel> list;
        //商品总数
        private int num;
        //总价格
        private String allPrice;
        //配送费
        private String distributionFee;

        private OnClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setList(List<CartGoodsModel> list) {
            this.list = list;
            return this;
        }

        public Builder setClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setNum(int num) {
            this.num = num;
            return this;
        }

        public Builder setAllPrice(String allPrice) {
            this.allPrice = allPrice;
            return this;
        }

        public Builder setDistributionFee(String distributionFee) {
            this.distributionFee = distributionFee;
            return this;
        }

        /**
         * Copies the builder settings into a new dialog; the list and totals are read when the
         * dialog is created.
         */
        public ShopCartDialog build() {
            ShopCartDialog dialog = new ShopCartDialog(context);
            dialog.mList = list;
            dialog.mListener = listener;
            dialog.mNum = num;
            dialog.mAllPrice = allPrice;
            dialog.mDistributionFee = distributionFee;
            return dialog;
        }
    }

    /**********************************************************列表项点击事件监听******************************************************************/
    public abstract static class OnClickListener {
        //清空点击事件
        public abstract void clearClick();

        //结算按钮点击事件
        public abstract void toSettlement();

        //列表项点击事件
        public abstract void itemClick(int position);

        //列表项减少点击事件
        public abstract void itemSubtractClick(int position, int currentNum);

        //列表项添加点击事件
        public abstract void itemAddClick(int position, int currentNum);

    }
}
