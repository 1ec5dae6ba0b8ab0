/*
 * Shows one shop product for the store read from BjcrConstants, with an image banner, price,
 * attributes, labels, a quantity stepper or spec button, a cart bar with a cart dialog, and a grid
 * of recommended products. onCreate requests the product detail and the recommendations. Once the
 * detail arrives, the cart is fetched. Every cart change ends by updating mCartGoodsList and then
 * redrawing the cart bar, the stepper or spec badge, and the recommended grid, in that order.
 * These changes are add, quantity step, delete, clear, spec dialog dismissal, resume and the type
 * 4 refresh event. Any cart action taken without a user opens the login page instead.
 */
package com.android.bjcr.activity.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.ImagePreviewActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.adapter.AdImageAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.ShopCartDialog;
import com.android.bjcr.dialog.ShopGoodsAttributeDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.shop.CartGoodsModel;
import com.android.bjcr.model.shop.ConfirmOrderModel;
import com.android.bjcr.model.shop.GoodsAttributeModel;
import com.android.bjcr.model.shop.GoodsDetailModel;
import com.android.bjcr.model.shop.GoodsDetailTabModel;
import com.android.bjcr.model.shop.GoodsImageModel;
import com.android.bjcr.model.shop.StoreModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.util.BigDecimalUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NiceImageView;
import com.android.bjcr.view.shop.AddSubtractView;
import com.android.bjcr.view.shop.ShoppingCartView;
import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 商品详情
 * </pre>
 */
public class GoodsDetailActivity extends BaseActivity {
    /**
     * Key for the product id in the launch JSON. initBundle reads it, and jumpToGoodsDetail writes
     * it when opening another product's page.
     */
    public final static String GOODS_ID = "GOODS_ID";//商品id
    @BindView(R.id.cl_root)
    ConstraintLayout cl_root;
    @BindView(R.id.banner_img)
    Banner banner_img;
    @BindView(R.id.tv_img_n)
    TextView tv_img_n;
    @BindView(R.id.scv_cart)
    ShoppingCartView scv_cart;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.rv_discount)
    RecyclerView rv_discount;
    @BindView(R.id.tv_place_of_origin)
    TextView tv_place_of_origin;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.asv_num)
    AddSubtractView asv_num;
    @BindView(R.id.tv_specifications)
    TextView tv_specifications;
    @BindView(R.id.tv_specifications_num)
    TextView tv_specifications_num;
    @BindView(R.id.tv_unit_content)
    TextView tv_unit_content;
    @BindView(R.id.tv_specifications_content)
    TextView tv_specifications_content;
    @BindView(R.id.tv_goods_tab)
    TextView tv_goods_tab;
    @BindView(R.id.tv_pick_goods_title)
    TextView tv_pick_goods_title;
    @BindView(R.id.rv_pick_goods_list)
    RecyclerView rv_pick_goods_list;
    @BindView(R.id.tv_goods_deatil_title)
    TextView tv_goods_deatil_title;

    private AdImageAdapter mImgAdapter;//轮播图
    private List<String> mTopImgList;//轮播图数据
    private StoreModel mStoreModel;//选择店铺
    private UserInfoModel mUserInfoModel;//用户信息

    /**
     * Product id from the launch bundle. It stays at the default 0 when the key is missing,
     * because initBundle only prints the exception.
     */
    private long mGoodsId;
    /**
     * Product detail from the server. It is null until getGoodsDetail succeeds, and setView,
     * getCartData, setDetailShowNumView and jumpToGoodsDetail check for null before using it.
     */
    private GoodsDetailModel mModel;
    /**
     * Cart rows of the current store. Each successful cart fetch clears and refills it, and
     * deletes and quantity changes edit it in place. Its indexes are the positions that
     * addSubtractClick works on.
     */
    private List<CartGoodsModel> mCartGoodsList;
    /**
     * Backs RecommendAdapter; getRecommendGoodsList appends server results to it.
     */
    private List<GoodsDetailModel> mRecommendGoodsList;
    /**
     * Built on first use by getCartDialog and then reused for the life of the page.
     */
    private ShopCartDialog mShopCartDialog;
    /**
     * Selected spec for multi-spec products. setView sets it to the first price entry, and addCart
     * and updateCart read its sku, price and attribute fields.
     */
    private GoodsAttributeModel mAttribute;

    /**
     * Reads GOODS_ID from the launch JSON. A missing or non-numeric value only prints the
     * JSONException.
     */
    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            mGoodsId = jsonObject.getLong(GOODS_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The store and the user are read once here. Afterwards the user is re-read only in onEvent,
     * so a login done elsewhere takes effect through that event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goods_detail);
        mStoreModel = BjcrConstants.getShopStoreModel();
        mUserInfoModel = BjcrConstants.getUserInfoModel();

        // initView must run before getData so the lists exist and the listeners are set before any
        // network reply arrives.
        initView();
        getData();
    }

    private void initView() {
        setTopBarTitle(R.string.goods_detail);
        mCartGoodsList = new ArrayList<>();
        mRecommendGoodsList = new ArrayList<>();
        //--------------------------img--banner-------------
        mTopImgList = new ArrayList<>();

        tv_pick_goods_title.getPaint().setFakeBoldText(true);
        tv_goods_deatil_title.getPaint().setFakeBoldText(true);
        tv_price.getPaint().setFakeBoldText(true);
        tv_price.invalidate();
        // Stepper shown only for single-spec products; num is the count currently shown. Add with
        // count 0 creates a new cart row via addCart. Otherwise updateCart changes the matching
        // row, with 0 meaning decrease and 1 increase.
        asv_num.setClickListener(new AddSubtractView.ClickListener() {
            @Override
            public void numClick(int num) {

            }

            // Count 1 deletes the row in addSubtractClick; count 3 becomes 2.
            @Override
            public void subtractClick(int num) {
                if (mUserInfoModel == null) {
                    jumpToLogin();
                    return;
                }
                updateCart(0, num);
            }

            @Override
            public void addClick(int num) {
                if (mUserInfoModel == null) {
                    jumpToLogin();
                    return;
                }
                // Zero means no row for this product exists yet, so there is nothing to update and
                // a new row with quantity 1 is added instead.
                if (num == 0) {
                    addCart(mModel);
                } else {
                    updateCart(1, num);
                }
            }
        });

        // Spec button shown only for multi-spec products. It opens the attribute dialog, and the
        // cart is fetched again when that dialog closes.
        tv_specifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfoModel == null) {
                    jumpToLogin();
                    return;
                }
                showSpecificationsDialog(mModel);
            }
        });

        // Opens the cart dialog only when the cart has rows. The total adds price times quantity
        // for each row, and the count sums the quantities. For example, rows of 2 at 3.5 and 1 at
        // 1.0 give count 3 and a total of 8, formatted by get2DecimalPlaces.
        scv_cart.setClickListener(new ShoppingCartView.ClickListener() {
            @Override
            public void onClick() {
                if (mUserInfoModel == null) {
                    jumpToLogin();
                    return;
                }
                if (mCartGoodsList.size() > 0) {
                    // getCartDialog may have built the dialog earlier with the totals of that
                    // time, so the current list and totals are pushed again after it is shown.
                    getCartDialog().show();
                    getCartDialog().changeList(mCartGoodsList);
                    float price = 0;
                    int num = 0;
                    for (CartGoodsModel entity : mCartGoodsList) {
                        price = BigDecimalUtil.add(price, BigDecimalUtil.mul(entity.getPrice(), entity.getQuantity()));
                        num = num + entity.getQuantity();
                    }
                    getCartDialog().setCartView(num, StringUtil.get2DecimalPlaces(price), getResources().getString(R.string.free_distribution));
                }
            }

            @Override
            public void toSettlement() {
                jumpToConfirmOrder();
            }
        });

        // Recommended products are laid out three per row.
        rv_pick_goods_list.setLayoutManager(new GridLayoutManager(this, 3));
    }


    /**
     * Detail and recommendations are requested side by side; the cart request waits for the
     * detail's success.
     */
    private void getData() {
        getGoodsDetail();
        getRecommendGoodsList();
    }

    /**
     * Nothing is requested without a selected store. On success the page is filled first and then
     * the cart is fetched, because the cart views need mModel to match rows to the product.
     */
    private void getGoodsDetail() {
        if (mStoreModel == null) return;
        ShopHttp.getGoodsDetail(mStoreModel.getStoreId(), mGoodsId, new CallBack<CallBackModel<GoodsDetailModel>>() {
            @Override
            public void onSuccess(CallBackModel<GoodsDetailModel> model, String message) {

                // If the response carries no data, mModel becomes null, and both setView and
                // getCartData return without doing anything.
                mModel = model.getData();
                setView();
                getCartData();
            }

            @Override
            public void onFailure(String message, String messageCode) {
                super.onFailure(message, messageCode);
                showBaseTopTip(message);
            }
        });
    }


    /**
     * The grid is redrawn even when the list is null or empty, so the adapter still gets created.
     */
    private void getRecommendGoodsList() {
        if (mStoreModel == null) return;
        ShopHttp.getRecommendGoodsList(mStoreModel.getStoreId(), new CallBack<CallBackModel<List<GoodsDetailModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<GoodsDetailModel>> model, String message) {
                List<GoodsDetailModel> list = model.getData();
                if (list != null) {
                    mRecommendGoodsList.addAll(list);
                }
                setRecommendGoodsList();
            }

            @Override
            public void onFailure(String message, String messageCode) {
                super.onFailure(message, messageCode);
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Created on the first setRecommendGoodsList call.
     */
    private RecommendAdapter mRecommendAdapter;

    /**
     * Called after the recommendations arrive and again after each cart change, so the cart-count
     * badges in the grid track mCartGoodsList.
     */
    private void setRecommendGoodsList() {
        if (mRecommendAdapter == null) {
            // Whether the title shows is set when the adapter is first created and again on
            // each later refresh.
            if (mRecommendGoodsList.size() == 0) {
                tv_pick_goods_title.setVisibility(View.GONE);
            }
            mRecommendAdapter = new RecommendAdapter(this, mRecommendGoodsList);
            rv_pick_goods_list.setAdapter(mRecommendAdapter);
        } else {
            tv_pick_goods_title.setVisibility(mRecommendGoodsList.size() == 0 ? View.GONE : View.VISIBLE);
            mRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds the recommended products. Each cell reads the activity's mCartGoodsList for its badge
     * and sends clicks to the activity's cart and navigation methods.
     */
    private class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
        private Context mContext;
        private List<GoodsDetailModel> list;

        class RecommendViewHolder extends RecyclerView.ViewHolder {
            private NiceImageView niv_icon;
            private TextView tv_name;
            private TextView tv_price;
            private ImageView iv_add_cart;
            private TextView tv_cart_num;

            public RecommendViewHolder(View itemView) {
                super(itemView);
                niv_icon = itemView.findViewById(R.id.niv_icon);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_price = itemView.findViewById(R.id.tv_price);
                iv_add_cart = itemView.findViewById(R.id.iv_add_cart);
                tv_cart_num = itemView.findViewById(R.id.tv_cart_num);
            }
        }

        public RecommendAdapter(Context context, List<GoodsDetailModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_goods_recommend, null);
            return new RecommendViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecommendViewHolder holder, int position) {
            GoodsDetailModel model = list.get(position);
            Glide.with(mContext).load(model.getUrl()).error(R.mipmap.icon_shop_placeholder).into(holder.niv_icon);
            holder.tv_name.setText(model.getName());

            // The cell shows the retail price of the first price entry, or blank text when there
            // are no entries.
            List<GoodsAttributeModel> atrList = model.getPriceentity();
            if (atrList != null && atrList.size() > 0) {
                holder.tv_price.setText("¥" + atrList.get(0).getPriceRetailpriceStr());
            } else {
                holder.tv_price.setText("");
            }
            holder.iv_add_cart.setVisibility(View.VISIBLE);
            // Sums the quantities of cart rows with this product id. For single-spec products it
            // stops at the first match, so the count and position come from that one row. For
            // multi-spec products all matching rows are summed, for example 2 and 1 make a badge
            // of 3, and cartPosition ends at the last match.
            int num = 0;
            int cartPosition = 0;
            for (int i = 0; i < mCartGoodsList.size(); i++) {
                if (mCartGoodsList.get(i).getProductId() == model.getId()) {
                    num = num + mCartGoodsList.get(i).getQuantity();
                    cartPosition = i;
                    if (!model.isIsasstattr()) {
                        break;
                    }
                }
            }
            if (num == 0) {
                holder.tv_cart_num.setVisibility(View.GONE);
            } else {
                holder.tv_cart_num.setVisibility(View.VISIBLE);
                holder.tv_cart_num.setText(num + "");
            }
            // Copies the bind-time count and row index into final locals so the click listener can
            // capture them. They stay current because each cart change calls notifyDataSetChanged
            // through setRecommendGoodsList.
            int finalNum = num;
            int finalCartPosition = cartPosition;
            // A guest is sent to login. A multi-spec product opens its spec dialog. Otherwise
            // count 0 adds a new row, and a count of 2 raises that row to 3 through
            // addSubtractClick.
            holder.iv_add_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUserInfoModel == null) {
                        jumpToLogin();
                        return;
                    }
                    if (model.isIsasstattr()) {
                        //多规格
                        showSpecificationsDialog(model);
                        return;
                    }
                    if (finalNum == 0) {
                        addCart(model);
                    } else {
                        addSubtractClick(1, finalNum, finalCartPosition);
                    }
                }
            });

            // Opens the tapped product's own detail page; jumpToGoodsDetail does nothing when it
            // is this page's product.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToGoodsDetail(model.getId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Needs a user, a loaded detail and a store, so a call from onResume before the detail has
     * loaded does nothing. On success it replaces the whole list with the server's rows and then
     * redraws the bar, the stepper or badge, and the grid.
     */
    private void getCartData() {
        if (mUserInfoModel == null) return;
        if (mModel == null) return;
        if (mStoreModel == null) return;
        ShopHttp.getCartGoodsList(mStoreModel.getStoreId(), new CallBack<CallBackModel<List<CartGoodsModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CartGoodsModel>> model, String message) {
                List<CartGoodsModel> list = model.getData();
                mCartGoodsList.clear();
                if (list != null) {
                    mCartGoodsList.addAll(list);
                }
                setShopCart();
                setDetailShowNumView();
                setRecommendGoodsList();

            }

            @Override
            public void onFailure(String message, String messageCode) {
                super.onFailure(message, messageCode);
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Totals are computed as in the cart bar click. The bar is always updated, while the dialog is
     * updated only when it is visible.
     */
    private void setShopCart() {
        float price = 0;
        int num = 0;
        for (CartGoodsModel entity : mCartGoodsList) {
            price = BigDecimalUtil.add(price, BigDecimalUtil.mul(entity.getPrice(), entity.getQuantity()));
            num = num + entity.getQuantity();
        }
        scv_cart.setPriceAndDelivery(num, StringUtil.get2DecimalPlaces(price), getResources().getString(R.string.free_distribution));

        if (getCartDialog().isShowing()) {// 显示 则刷新（否则在打开时刷新）
            getCartDialog().setCartView(num, StringUtil.get2DecimalPlaces(price), getResources().getString(R.string.free_distribution));
            getCartDialog().changeList(mCartGoodsList);
            // Closes the dialog once the cart has become empty.
            if (mCartGoodsList.size() == 0) {
                getCartDialog().dismiss();
            }
        }
    }

    /**
     * Returns early while mModel is null. Otherwise it fills the banner, name, price, origin,
     * brand, unit, model and labels from the detail.
     */
    private void setView() {
        if (mModel == null) return;
        setBannerImg();
        tv_goods_name.setText(mModel.getName());
        List<GoodsAttributeModel> atrList = mModel.getPriceentity();
        if (atrList != null && atrList.size() > 0) {
            // For a multi-spec product the first price entry becomes the default selected spec
            // used by addCart and updateCart.
            if (mModel.isIsasstattr()) {
                mAttribute = atrList.get(0);
            }
            tv_price.setText("¥" + atrList.get(0).getPriceRetailpriceStr());
        }
        //优惠信息--暂无
        rv_discount.setVisibility(View.GONE);

        tv_place_of_origin.setText(mModel.getProducingpace());
        tv_brand.setText(mModel.getBrandidName());
        tv_unit_content.setText(mModel.getSaleunitidName());
        tv_specifications_content.setText(mModel.getModel());

        // Joins label names with "、", so labels A, B and C show as "A、B、C". The text is left
        // unchanged when the label list is null.
        if (mModel.getMullabel() != null) {
            String labelStr = "";
            for (GoodsDetailTabModel labelModel : mModel.getMullabel()) {
                if (StringUtil.isEmpty(labelStr)) {
                    labelStr = labelModel.getName();
                } else {
                    labelStr = labelStr + "、" + labelModel.getName();
                }
            }
            tv_goods_tab.setText(labelStr);
        }
    }

    /**
     * With no images, the counter is hidden and one empty GoodsImageModel is stored on mModel, so
     * the banner still has one page and later code can read the list. The counter starts at "1/n",
     * and selecting page index 2 of 5 shows "3/5". Auto-looping every 5 seconds is turned on only
     * when there is more than one image.
     */
    private void setBannerImg() {
        if (mModel.getImages() != null && mModel.getImages().size() != 0) {
            tv_img_n.setVisibility(View.VISIBLE);
        } else {
            tv_img_n.setVisibility(View.GONE);
            List<GoodsImageModel> list = new ArrayList<>();
            list.add(new GoodsImageModel());
            mModel.setImages(list);
        }
        tv_img_n.setText("1/" + mModel.getImages().size());
        //--------------------------banner---img---------
        banner_img.setPageTransformer(new AlphaPageTransformer());
        //设置是否允许自动轮播
        boolean isAutoLoop = true;
        if (mModel.getImages().size() > 1) {
            isAutoLoop = true;
        } else {
            isAutoLoop = false;
        }
        banner_img.isAutoLoop(isAutoLoop);
        banner_img.setLoopTime(5 * 1000);
        banner_img.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tv_img_n.setText((i + 1) + "/" + mModel.getImages().size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mTopImgList.clear();
        for (GoodsImageModel model : mModel.getImages()) {
            mTopImgList.add(model.getUrl());
        }
        mImgAdapter = new AdImageAdapter(this, mTopImgList);
        mImgAdapter.setErrorResource(R.mipmap.icon_goods_banner_placeholder);
        mImgAdapter.setScaleType(ImageView.ScaleType.CENTER_CROP);
        banner_img.setAdapter(mImgAdapter);
        // Preview on tap is attached only when the counter is visible, which means real images
        // exist, so the empty placeholder page opens nothing.
        if (tv_img_n.getVisibility() == View.VISIBLE) {
            banner_img.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    jumpToPreview(position);
                }
            });
        }
    }

    /**
     * Passes the banner URL list as a JSON string together with the tapped index to the preview
     * page.
     */
    private void jumpToPreview(int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(ImagePreviewActivity.Companion.getIMAGE_LIST_STR(), JsonUtil.getJsonStrFromModel(mTopImgList));
            jsonObject.put(ImagePreviewActivity.Companion.getIMAGE_LIST_POS(), position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), ImagePreviewActivity.class);
    }

    /**
     * For a multi-spec product, the stepper is hidden and the spec button's badge sums the
     * quantities of all rows for this product, for example 2 + 1 = 3, and is hidden at 0. For a
     * single-spec product, the stepper shows the quantity of the first matching row, and its
     * subtract control is hidden at 0.
     */
    private void setDetailShowNumView() {
        if (mModel == null) return;
        if (mModel.isIsasstattr()) {
            //多规格
            asv_num.setVisibility(View.GONE);
            tv_specifications.setVisibility(View.VISIBLE);
            int num = 0;
            if (mCartGoodsList.size() > 0) {
                for (CartGoodsModel entity : mCartGoodsList) {
                    if (entity.getProductId() == mModel.getId()) {
                        num = num + entity.getQuantity();
                    }
                }
            }
            if (num > 0) {
                tv_specifications_num.setVisibility(View.VISIBLE);
                tv_specifications_num.setText(num + "");
            } else {
                tv_specifications_num.setVisibility(View.GONE);
            }
        } else {
            asv_num.setVisibility(View.VISIBLE);
            tv_specifications.setVisibility(View.GONE);
            tv_specifications_num.setVisibility(View.GONE);
            // An empty cart resets the stepper to 0 without searching.
            if (mCartGoodsList.size() == 0) {
                asv_num.setNum(0);
                asv_num.setShowSubtract(false);
                return;
            }
            CartGoodsModel cartGoodsModel = null;
            for (CartGoodsModel tempModel : mCartGoodsList) {
                if (tempModel.getProductId() == mModel.getId()) {
                    cartGoodsModel = tempModel;
                    break;
                }
            }
            int goodsNum = 0;
            if (cartGoodsModel != null) {
                goodsNum = cartGoodsModel.getQuantity();
            }
            asv_num.setNum(goodsNum);
            asv_num.setShowSubtract(goodsNum > 0);
        }
    }

    //多规格弹框
    private void showSpecificationsDialog(GoodsDetailModel mModel) {
        // The parameter shadows the field, so the dialog gets the product passed in, which may be
        // a recommended product, along with the cart list. When the dialog is dismissed, the cart
        // is fetched again so every view shows the server's state.
        ShopGoodsAttributeDialog dialog = new ShopGoodsAttributeDialog.Builder(this)
                .setCartGoodsList(mCartGoodsList).setModel(mModel).build();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getCartData();
            }
        });
        dialog.show();
    }

    //购物车弹框
    private ShopCartDialog getCartDialog() {
        // Built once. Its starting count and total come from the cart at that moment, and later
        // changes reach it through setCartView and changeList.
        if (mShopCartDialog == null) {
            float price = 0;
            int num = 0;
            for (CartGoodsModel entity : mCartGoodsList) {
                price = BigDecimalUtil.add(price, BigDecimalUtil.mul(entity.getPrice(), entity.getQuantity()));
                num = num + entity.getQuantity();
            }
            mShopCartDialog = new ShopCartDialog.Builder(this)
                    .setList(mCartGoodsList)
                    .setNum(num)
                    .setAllPrice(StringUtil.get2DecimalPlaces(price))
                    .setDistributionFee(getResources().getString(R.string.free_distribution))
                    .setClickListener(new ShopCartDialog.OnClickListener() {
                        @Override
                        public void itemClick(int position) {
                        }

                        // At count 1 the user must confirm the removal first. Higher counts are
                        // lowered by one, for example 4 to 3.
                        @Override
                        public void itemSubtractClick(int position, int nowNum) {
                            if (nowNum == 1) {
                                confirmRemoveDialog(nowNum, position);
                            } else {
                                addSubtractClick(0, nowNum, position);
                            }
                        }

                        @Override
                        public void itemAddClick(int position, int nowNum) {
                            // Raises the tapped row by one, for example 4 to 5.
                            addSubtractClick(1, nowNum, position);
                        }

                        @Override
                        public void clearClick() {
                            confirmClearDialog();
                        }

                        @Override
                        public void toSettlement() {
                            jumpToConfirmOrder();
                        }
                    }).build();
        }
        return mShopCartDialog;
    }


    //=================超市===========
    //添加购物车
    private void addCart(GoodsDetailModel model) {
        // Reads the user again from BjcrConstants instead of mUserInfoModel and returns without a
        // request when there is none. Each call asks for quantity 1.
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        if (userInfoModel == null) return;
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", mStoreModel.getStoreId());
        map.put("productCategoryId", model.getParentId());
        map.put("productId", model.getId());
        map.put("productName", model.getName());
        map.put("productPic", model.getUrl());
        map.put("userId", userInfoModel.getId());
        map.put("quantity", 1);
        map.put("saleunitId", model.getSaleunitidId());
        // A multi-spec product sends the sku, price, attribute name and auxprop id of mAttribute.
        // A single-spec product sends the retail price of its first price entry, and sends no
        // price key when there are no entries.
        if (model.isIsasstattr()) {
            map.put("skuId", mAttribute.getSkuid());
            map.put("price", mAttribute.getPriceRetailprice());
            map.put("productAttr", mAttribute.getPriceAuxidName());
            map.put("auxpropId", mAttribute.getAuxpropid());
        } else {
            List<GoodsAttributeModel> atrList = model.getPriceentity();
            if (atrList != null && atrList.size() > 0) {
                if (model.isIsasstattr()) {
                    mAttribute = atrList.get(0);
                }
                map.put("price", atrList.get(0).getPriceRetailprice());
            }
        }
        // On success the cart is fetched again instead of patched locally, so the new row and its
        // cart id enter mCartGoodsList.
        ShopHttp.addCart(map, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                clearLoading();
                getCartData();
            }

            @Override
            public void onFailure(String message, String messageCode) {
                super.onFailure(message, messageCode);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Asks for confirmation and calls clearCart only on confirm.
     */
    private void confirmClearDialog() {
        new TipDialog.Builder(this).setTitle(getResources().getString(R.string.tip)).setTip(getResources().getString(R.string.confirm_clear_cart)).setListener(new TipDialog.OnTipCLickListener() {
            @Override
            public void cancel(TipDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void confirm(TipDialog dialog) {
                dialog.dismiss();
                clearCart();
            }
        }).build().show();
    }

    /**
     * On success it closes the dialog and empties the local list without a refetch, then redraws
     * the three cart-dependent views.
     */
    private void clearCart() {
        showLoading();
        ShopHttp.clearCart(mStoreModel.getStoreId(), new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                clearLoading();
                getCartDialog().dismiss();
                mCartGoodsList.clear();
                setShopCart();
                setDetailShowNumView();
                setRecommendGoodsList();
            }

            @Override
            public void onFailure(String message, String messageCode) {
                super.onFailure(message, messageCode);
                clearLoading();
                showToast(message);
            }
        });
    }

    /**
     * num is 1 here, so addSubtractClick takes its delete branch once the user confirms.
     */
    private void confirmRemoveDialog(int num, int position) {
        new TipDialog.Builder(this).setTitle(getResources().getString(R.string.tip)).setTip(getResources().getString(R.string.confirm_not_buy)).setListener(new TipDialog.OnTipCLickListener() {
            @Override
            public void cancel(TipDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void confirm(TipDialog dialog) {
                dialog.dismiss();
                addSubtractClick(0, num, position);
            }
        }).build().show();

    }

    /**
     * Finds the cart row for this page's product. A single-spec product uses the first row with
     * the same product id. A multi-spec product uses the row whose sku matches mAttribute. If no
     * row matches, nothing is sent.
     */
    private void updateCart(int type, int num) {
        for (int i = 0; i < mCartGoodsList.size(); i++) {
            if (mCartGoodsList.get(i).getProductId() == mModel.getId()) {
                if (!mModel.isIsasstattr()) {
                    addSubtractClick(type, num, i);
                    break;
                } else {
                    if (mCartGoodsList.get(i).getSkuId() == mAttribute.getSkuid()) {
                        addSubtractClick(type, num, i);
                        break;
                    }
                }
            }
        }

    }

    /**
     * type 0 decreases and type 1 increases. num is the current count, and position indexes
     * mCartGoodsList. type 0 with num 1 deletes the row by its cart id; otherwise the new quantity
     * is num-1 or num+1, so type 1 with 4 sends 5. Any other type sends nothing. On success the
     * local list is updated in place instead of refetched.
     */
    private void addSubtractClick(int type, int num, int position) {
        CartGoodsModel cartGoodsModel = mCartGoodsList.get(position);
        if (type == 0 && num == 1) {
            showLoading();
            List<Long> idList = new ArrayList<>();
            idList.add(cartGoodsModel.getId());
            ShopHttp.deleteCartGoods(mStoreModel.getStoreId(), idList, new CallBack<CallBackModel<String>>() {
                @Override
                public void onSuccess(CallBackModel<String> model, String message) {
                    clearLoading();
                    // Removes by the index taken at click time, so this depends on position still
                    // pointing to the same row when the reply arrives.
                    mCartGoodsList.remove(position);
                    if (getCartDialog().isShowing()) {
                        if (mCartGoodsList.size() > 0) {
                            getCartDialog().changeList(mCartGoodsList);
                        } else {
                            getCartDialog().dismiss();
                        }
                    }
                    setShopCart();
                    setDetailShowNumView();
                    setRecommendGoodsList();
                }

                @Override
                public void onFailure(String message, String messageCode) {
                    super.onFailure(message, messageCode);
                    clearLoading();
                    showToast(message);
                }
            });
        } else {
            if (type == 0 || type == 1) {
                showLoading();
                // The server receives the absolute new quantity, not a delta.
                ShopHttp.changeCartGoodsQuantity(mStoreModel.getStoreId(), cartGoodsModel.getId(), type == 0 ? num - 1 : num + 1, new CallBack<CallBackModel<String>>() {
                    @Override
                    public void onSuccess(CallBackModel<String> model, String message) {
                        clearLoading();
                        mCartGoodsList.get(position).setQuantity(type == 0 ? num - 1 : num + 1);
                        setShopCart();
                        setDetailShowNumView();
                        setRecommendGoodsList();
                    }

                    @Override
                    public void onFailure(String message, String messageCode) {
                        super.onFailure(message, messageCode);
                        clearLoading();
                        showToast(message);
                    }
                });
            }
        }
    }

    /**
     * Sends the ids of all cart rows. On success the returned order is passed to the confirm page
     * as JSON under "MODEL". A failure shows as a toast when the cart dialog is open and as a top
     * tip otherwise.
     */
    private void jumpToConfirmOrder() {
        showLoading();
        List<Long> idList = new ArrayList<>();
        for (CartGoodsModel model : mCartGoodsList) {
            idList.add(model.getId());
        }
        ShopHttp.createConfirmOrder(mStoreModel.getStoreId(), idList, new CallBack<CallBackModel<ConfirmOrderModel>>() {
            @Override
            public void onSuccess(CallBackModel<ConfirmOrderModel> model, String message) {
                clearLoading();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(model.getData()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(jsonObject.toString(), ConfirmOrderActivity.class);
            }

            @Override
            public void onFailure(String message, String messageCode) {
                super.onFailure(message, messageCode);
                clearLoading();
                if (getCartDialog().isShowing()) {
                    showToast(message);
                } else {
                    showBaseTopTip(message);
                }
            }
        });
    }

    //推荐商品等其他商品详情
    private void jumpToGoodsDetail(long productId) {
        // Returns without navigating when the id belongs to the product already shown.
        if (mModel != null && productId == mModel.getId()) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(GOODS_ID, productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), GoodsDetailActivity.class);
    }

    @Override
    protected void onResume() {
        // The cart is fetched on every return to this page, so changes made on pages opened from
        // here show up.
        super.onResume();
        getCartData();
    }

    private void jumpToLogin() {
        // The login page slides in from the bottom.
        jumpAct(null, LoginActivity.class);
        overridePendingTransition(R.anim.act_bottom_in, 0);
    }

    /**
     * Returning true enables delivery of the events handled by onEvent.
     */
    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * Runs on the main thread so it can touch views. Type 4 re-reads the user and fetches the
     * cart; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        switch (event.type) {
            case 4:
                mUserInfoModel = BjcrConstants.getUserInfoModel();
                getCartData();
                break;
            default:
                break;
        }
    }
}
