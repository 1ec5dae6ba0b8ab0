/*
 * Shows a dialog where the user picks one price variant of a goods item and then either adds it to
 * the shop cart or steps its cart quantity up or down. The Builder hands in the goods detail and
 * the current cart entries. initView chooses the starting variant, and setCurrentAttributeView
 * then decides, from the dialog's own cart list, whether to show the add button or the quantity
 * counter. Tapping a variant chip, adding to the cart, or stepping the counter each ends by
 * calling setCurrentAttributeView again, so mCartGoodsList is the shared state that every view
 * decision reads. Network calls go through ShopHttp, bracketed by showLoading and clearLoading.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.shop.CartGoodsModel;
import com.android.bjcr.model.shop.GoodsAttributeModel;
import com.android.bjcr.model.shop.GoodsDetailModel;
import com.android.bjcr.model.shop.StoreModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.view.shop.AddSubtractView;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品属性
 */
public class ShopGoodsAttributeDialog extends BaseDialog {
    private TextView tv_title;
    private TextView tv_attribute_title;
    private RecyclerView rv_list;
    private TextView tv_current_attribute;
    private TextView tv_price;
    private Button btn_add_cart;
    private AddSubtractView asv_num;

    private GoodsDetailModel mModel;
    /**
     * Selected variant; it drives the chip highlight, the price text, and the SKU fields sent by
     * addCart.
     */
    private GoodsAttributeModel mCurrentAttributeModel;
    private StoreModel mStoreModel;
    /**
     * After Builder.build this is a fresh ArrayList, even when no cart list was given. It is
     * updated only after a server call succeeds.
     */
    private List<CartGoodsModel> mCartGoodsList;
    private AttributeAdapter mAttributeAdapter;
    /**
     * Points to the entry in mCartGoodsList that matches the selected variant. It is only
     * meaningful while the counter is visible, and setCurrentAttributeView rewrites it on each
     * refresh that finds a match.
     */
    private int updateCartPosition; // 更新购物车中当前规格的数据索引

    /**
     * Private, so instances come only from Builder, which fills mModel and mCartGoodsList before
     * onCreate runs initView.
     */
    private ShopGoodsAttributeDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_goods_attribute);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_attribute_title = findViewById(R.id.tv_attribute_title);
        rv_list = findViewById(R.id.rv_list);
        tv_current_attribute = findViewById(R.id.tv_current_attribute);
        tv_price = findViewById(R.id.tv_price);
        btn_add_cart = findViewById(R.id.btn_add_cart);
        asv_num = findViewById(R.id.asv_num);
        // The store is read once here. addCart returns if it is null, and getCartData and
        // addSubtractClick read its id.
        mStoreModel = LocalStorageUtil.getShopStoreModel();

        tv_attribute_title.getPaint().setFakeBoldText(true);
        // Six-dp gaps between chips; FlowLayoutManager wraps the chips onto new rows as they fill.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(SmartUtil.dp2px(6));
        rv_list.addItemDecoration(spaceItemDecoration);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        rv_list.setLayoutManager(flowLayoutManager);

        // With no variants it returns before the title, the chip list and any click listener are
        // set up.
        if (mModel == null || mModel.getPriceentity() == null || mModel.getPriceentity().size() == 0) {
            return;
        }
        // Starts on the first variant, in priceentity order, that this product already has in the
        // cart, and otherwise on the first variant. Example: variants A, B, C with only B in the
        // cart gives B.
        if (mCurrentAttributeModel == null) {
            for (GoodsAttributeModel model : mModel.getPriceentity()) {
                for (CartGoodsModel cartGoodsModel : mCartGoodsList) {
                    if (cartGoodsModel.getProductId() == mModel.getId() && model.getSkuid() == cartGoodsModel.getSkuId()) {
                        mCurrentAttributeModel = model;
                        // This break leaves only the cart loop; the check below stops the variant
                        // loop once a match is found.
                        break;
                    }
                }
                if (mCurrentAttributeModel != null) {
                    break;
                }
            }
            if (mCurrentAttributeModel == null) {
                mCurrentAttributeModel = mModel.getPriceentity().get(0);
            }
        }
        tv_title.setText(mModel.getName());
        setCurrentAttributeView();
        setListView();
        btn_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart();
            }
        });
        asv_num.setClickListener(new AddSubtractView.ClickListener() {
            @Override
            public void subtractClick(int num) {
                // Type 0 means subtract and type 1 means add. The position is read when the button
                // is clicked, so it is whatever the last setCurrentAttributeView stored.
                addSubtractClick(0, num, updateCartPosition);
            }

            @Override
            public void addClick(int num) {
                addSubtractClick(1, num, updateCartPosition);
            }

            @Override
            public void numClick(int num) {

            }
        });
    }

    /**
     * Scans the whole cart without breaking, so if several entries match the product and SKU, the
     * last one sets num and updateCartPosition. A match shows the counter with that quantity;
     * otherwise the add button is shown.
     */
    private void setCurrentAttributeView() {
        tv_current_attribute.setText(mCurrentAttributeModel.getPriceAuxidName());
        tv_price.setText("¥" + mCurrentAttributeModel.getPriceRetailpriceStr());

        boolean inCart = false;
        int num = 0;
        for (int i = 0; i < mCartGoodsList.size(); i++) {
            if (mCartGoodsList.get(i).getProductId() == mModel.getId() && mCartGoodsList.get(i).getSkuId() == mCurrentAttributeModel.getSkuid()) {
                num = mCartGoodsList.get(i).getQuantity();
                inCart = true;
                updateCartPosition = i;
            }
        }
        if (inCart) {
            btn_add_cart.setVisibility(View.GONE);
            asv_num.setVisibility(View.VISIBLE);
            asv_num.setShowSubtract(true);
            asv_num.setNum(num);
        } else {
            btn_add_cart.setVisibility(View.VISIBLE);
            asv_num.setVisibility(View.GONE);
        }
    }

    /**
     * The first call builds the adapter over the model's own variant list; later calls only redraw
     * the chips.
     */
    private void setListView() {
        if (mAttributeAdapter == null) {
            if (mModel == null || mModel.getPriceentity() == null) {
                return;
            }
            mAttributeAdapter = new AttributeAdapter(mModel.getPriceentity());
            rv_list.setAdapter(mAttributeAdapter);
        } else {
            mAttributeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Draws one chip per variant and highlights the one whose SKU id equals the selected
     * variant's.
     */
    private class AttributeAdapter extends RecyclerView.Adapter<AttributeAdapter.AttributeViewHolder> {
        private List<GoodsAttributeModel> list;

        public AttributeAdapter(List<GoodsAttributeModel> list) {
            this.list = list;
        }

        @Override
        public AttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout's root layout parameters are not applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_attributes, null);
            return new AttributeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AttributeViewHolder holder, int position) {
            GoodsAttributeModel model = list.get(position);
            holder.tv_name.setText(model.getPriceAuxidName());
            if (model.getSkuid() == mCurrentAttributeModel.getSkuid()) {
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.tv_name.setBackgroundResource(R.drawable.bg_radio_theme_4);
            } else {
                holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.c_333333));
                holder.tv_name.setBackgroundResource(R.drawable.bg_radio_fafafa_4);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged redraws every chip to move the highlight, then the
                    // price and cart controls are refreshed for the new variant.
                    mCurrentAttributeModel = model;
                    notifyDataSetChanged();
                    setCurrentAttributeView();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class AttributeViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name;

            public AttributeViewHolder(View itemView) {
                super(itemView);
                tv_name = itemView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * Sends a cart entry with a quantity of 1 for the selected variant. It returns without
     * feedback when no user or store is stored.
     */
    private void addCart() {
        Map<String, Object> params = new HashMap<>();
        UserInfoModel model = BjcrConstants.getUserInfoModel();
        if (model == null || mStoreModel == null) {
            return;
        }
        params.put("shopId", mStoreModel.getStoreId());
        params.put("productCategoryId", mModel.getParentId());
        params.put("productId", mModel.getId());
        params.put("productName", mModel.getName());
        params.put("productPic", mModel.getUrl());
        params.put("userId", model.getId());
        params.put("quantity", 1);
        params.put("saleunitId", mModel.getSaleunitidId());
        params.put("skuId", mCurrentAttributeModel.getSkuid());
        params.put("price", mCurrentAttributeModel.getPriceRetailprice());
        params.put("productAttr", mCurrentAttributeModel.getPriceAuxidName());
        params.put("auxpropId", mCurrentAttributeModel.getAuxpropid());

        showLoading();
        ShopHttp.addCart(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                // The local list is not changed here; getCartData refetches it, and its refresh
                // turns the add button into the counter.
                getCartData();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showToast(message);
            }
        });
    }

    /**
     * 获取购物车数据
     */
    private void getCartData() {
        // Replaces the dialog's cart list with the server's list; when the data is null the list
        // is left empty.
        ShopHttp.getCartGoodsList(mStoreModel.getStoreId(), new CallBack<CallBackModel<List<CartGoodsModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CartGoodsModel>> model, String message) {
                clearLoading();
                List<CartGoodsModel> list = model.getData();
                mCartGoodsList.clear();
                if (list != null) {
                    mCartGoodsList.addAll(list);
                }
                setCurrentAttributeView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showToast(message);
            }
        });
    }

    /**
     * 添加购物车商品数量的增减
     * 购物车中某个商品数量的增减
     */
    private void addSubtractClick(int type, int num, final int position) {
        // num is treated as the quantity before the step. Example: num 3 with subtract sends 2,
        // while num 1 with subtract deletes the entry by its cart id. The local list changes only
        // on success, so a failure keeps the old number and shows a toast. Any type other than 0
        // or 1 does nothing.
        final CartGoodsModel goodsModel = mCartGoodsList.get(position);
        if (type == 0 && num == 1) {  // 商品数量减 1 并且等于 0 时删除
            showLoading();
            List<Long> ids = new ArrayList<>();
            ids.add(goodsModel.getId());
            ShopHttp.deleteCartGoods(mStoreModel.getStoreId(), ids, new CallBack<CallBackModel<String>>() {
                @Override
                public void onSuccess(CallBackModel<String> model, String message) {
                    clearLoading();
                    // Removes by index, which relies on the list order not having changed since
                    // the click.
                    mCartGoodsList.remove(position);
                    setCurrentAttributeView();
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    clearLoading();
                    showToast(message);
                }
            });
        } else if (type == 0 || type == 1) {
            showLoading();
            // The new quantity is num−1 or num+1, and the same value is written locally when the
            // call succeeds.
            ShopHttp.changeCartGoodsQuantity(mStoreModel.getStoreId(), goodsModel.getId(), num + (type == 0 ? -1 : 1), new CallBack<CallBackModel<String>>() {
                @Override
                public void onSuccess(CallBackModel<String> model, String message) {
                    clearLoading();
                    mCartGoodsList.get(position).setQuantity(num + (type == 0 ? -1 : 1));
                    setCurrentAttributeView();
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    clearLoading();
                    showToast(message);
                }
            });
        }
    }

    public static class Builder {
        private Context context;
        private GoodsDetailModel model;
        private List<CartGoodsModel> cartGoodsModelList;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setModel(GoodsDetailModel model) {
            this.model = model;
            return this;
        }

        public Builder setCartGoodsList(List<CartGoodsModel> cartGoodsModelList) {
            this.cartGoodsModelList = cartGoodsModelList;
            return this;
        }

        public ShopGoodsAttributeDialog build() {
            ShopGoodsAttributeDialog dialog = new ShopGoodsAttributeDialog(context);
            dialog.mModel = model;
            // The dialog gets its own list, so removals do not touch the caller's list. The entry
            // objects are shared, however, so setQuantity changes are visible to the caller.
            dialog.mCartGoodsList = new ArrayList<>();
            if (cartGoodsModelList != null) {
                dialog.mCartGoodsList.addAll(cartGoodsModelList);
            }
            return dialog;
        }
    }
}
