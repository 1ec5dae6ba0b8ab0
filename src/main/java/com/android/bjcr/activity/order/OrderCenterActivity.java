/*
 * Shows the user's orders as four tabs for one of two kinds, coffee when mType is 0 or shop when
 * it is 1, each filtered to one store. onCreate builds the tab titles and empty lists, then
 * requests both store lists at once. When the list for the shown kind arrives, the current store
 * is chosen and setOrders rebuilds the indicator, fragments and pager. The kind can be switched
 * from a popup under the kind label, and the store from StoreListActivity, whose pick returns
 * through onActivityResult. Each change calls setOrders again. mType, mCoffeeStore and mShopStore
 * are the shared state that every step reads.
 */
package com.android.bjcr.activity.order;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.adapter.OnItemClickListener;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseFragment;
import com.android.bjcr.dialog.ListPopWindow;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.coffee.CoffeeStoreModel;
import com.android.bjcr.model.shop.StoreModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CoffeeHttp;
import com.android.bjcr.network.http.ShopHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单 内设置 咖啡订单 和 商城订单
 */
public class OrderCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key for the kind, both in the launch bundle read by initBundle and in the JSON sent to
     * StoreListActivity.
     */
    public static final String TYPE = "TYPE";
    @BindView(R.id.ll_change_type)
    LinearLayout ll_change_type;
    @BindView(R.id.iv_selected_icon)
    ImageView iv_selected_icon;
    @BindView(R.id.tv_change_type)
    TextView tv_change_type;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.m_indicator)
    MagicIndicator m_indicator;
    @BindView(R.id.v_pager)
    ViewPager v_pager;
    /**
     * Chooses the tab labels, the store and the fragment class used by every rebuild; a value
     * other than 0 or 1 leaves mTabList empty in initView.
     */
    private int mType;//0咖啡 1商城
    /**
     * Always four titles once initView has run for kind 0 or 1; setIndicator overwrites entries 1
     * and 2 in place, so they must already exist.
     */
    private List<String> mTabList;
    private List<BaseFragment> mFragmentList;

    /**
     * Popup labels, indexed so that the picked index can be stored directly as mType.
     */
    private String[] mTypeList;
    private ObjectAnimator mAnimationShow, mAnimationDismiss;
    /**
     * True from opening the popup until 500 ms after it closes; onClick ignores taps on the kind
     * label during that time.
     */
    private boolean isRightPopShow;
    private ListPopWindow mTopRightDialog;
    /**
     * Request code passed to jumpAct and matched in onActivityResult.
     */
    private final int storeResult = 12100;
    private List<CoffeeStoreModel> mCoffeeStoreList;
    private List<StoreModel> mShopStoreList;
    /**
     * Null until the coffee list loads or a store is picked; it is passed into each
     * OrderCoffeeFragment.
     */
    private CoffeeStoreModel mCoffeeStore;
    /**
     * Null until the shop list loads or a store is picked; it is passed into each
     * OrderShopFragment.
     */
    private StoreModel mShopStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_center);
        // initView must run before getData, because the network callbacks append to lists that
        // initView creates.
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        try {
            // If the key is absent, the exception is only printed and mType keeps its default 0,
            // so the coffee orders are shown.
            mType = bundle.getInt(TYPE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.my_order);
        mTypeList = new String[2];
        mTypeList[0] = getResources().getString(R.string.cy_coffee);
        mTypeList[1] = getResources().getString(R.string.cy_shop);

        mTabList = new ArrayList<>();
        setShowTopBarRight(true);
        // The title order matches the fragment index 0 to 3 that refreshFragView passes to each
        // page.
        if (mType == 0) {
            mTabList.add(getResources().getString(R.string.all));
            mTabList.add(getResources().getString(R.string.waiting_for_received_order));
            mTabList.add(getResources().getString(R.string.waiting_for_served));
            mTabList.add(getResources().getString(R.string.complete));
            tv_change_type.setText(R.string.cy_coffee);
        } else if (mType == 1) {
            mTabList.add(getResources().getString(R.string.all));
            mTabList.add(getResources().getString(R.string.waiting_for_distribution));
            mTabList.add(getResources().getString(R.string.waiting_for_received_and_pick_up));
            mTabList.add(getResources().getString(R.string.complete));
            tv_change_type.setText(R.string.cy_shop);
        }
        mCoffeeStoreList = new ArrayList<>();
        mShopStoreList = new ArrayList<>();
        mFragmentList = new ArrayList<>();

        // Only the kind label is wired to onClick; the top bar's right button goes through
        // topBarRightClick.
        bindOnClickLister(this, new View[]{ll_change_type});
    }

    /**
     * The two requests run independently, and each one rebuilds the pages only if its kind matches
     * mType when its response arrives.
     */
    private void getData() {
        getCoffeeStoreList();
        getShopStoreList();
    }

    private void getCoffeeStoreList() {
        CoffeeHttp.getStoreList(new CallBack<CallBackModel<List<CoffeeStoreModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CoffeeStoreModel>> result, String message) {
                List<CoffeeStoreModel> data = result.getData();
                if (data != null) {
                    mCoffeeStoreList.addAll(data);
                }
                // Store selection and page building touch views, so they run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the list came back null or empty, no store is chosen and setOrders
                        // still runs, giving the fragments a null store.
                        setCoffeeCurrentStore();
                        if (mType == 0) {
                            setOrders();
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message, String code) {
                // A failure only runs CallBack's default handling, so no pages are built for this
                // kind.
                super.onFailure(message, code);
            }
        });
    }

    //设置咖啡订单店铺
    private void setCoffeeCurrentStore() {
        // A stored store is matched by shop id. For example, a saved id of 7 with list ids [3, 7]
        // picks the second entry, while a saved id of 9 falls back to the first.
        if (mCoffeeStoreList.size() > 0){
            CoffeeStoreModel lCoffeeStore = LocalStorageUtil.getCoffeeStoreModel();
            if (lCoffeeStore == null) {
                mCoffeeStore = mCoffeeStoreList.get(0);
            } else {
                for (CoffeeStoreModel model : mCoffeeStoreList) {
                    if (model.getShopId() == lCoffeeStore.getShopId()) {
                        mCoffeeStore = model;
                        break;
                    }
                }
                // Fallback for a saved store whose id is no longer in the list.
                if (mCoffeeStore == null) {
                    mCoffeeStore = mCoffeeStoreList.get(0);
                }
            }
            // The label is written only while coffee is shown; setType writes it when the user
            // switches kinds.
            if (mType == 0) {
                tv_store_name.setText("（" + mCoffeeStore.getName() + "）");
            }
        }
    }

    private void getShopStoreList() {
        // Follows the same flow as the coffee list: append the data, choose the store, and rebuild
        // the pages if shop is the shown kind.
        ShopHttp.getStoreList(new CallBack<CallBackModel<List<StoreModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<StoreModel>> result, String message) {
                List<StoreModel> data = result.getData();
                if (data != null) {
                    mShopStoreList.addAll(data);
                }
                setShopCurrentStore();
                if (mType == 1) {
                    setOrders();
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });
    }

    //设置商城默认门店
    private void setShopCurrentStore() {
        if (mShopStoreList.size() > 0){
            // The saved shop store is taken as is, without checking it against the list; only when
            // nothing is saved does the first entry of the list become current.
            mShopStore = BjcrConstants.getShopStoreModel();
            if (mShopStore == null) {
                mShopStore = mShopStoreList.get(0);
            }
            if (mType == 1) {
                tv_store_name.setText("（" + mShopStore.getNameShort() + "）");
            }
        }
    }

    @Override
    public void topBarRightClick(View view) {
        // Sends the kind and, if a store is known, its id as CURRENT_ID: shopId for coffee,
        // storeId for shop. The chosen store comes back through onActivityResult under
        // storeResult.
        JSONObject json = new JSONObject();
        try {
            json.put(TYPE, mType);
            if (mType == 0 && mCoffeeStore != null) {
                json.put("CURRENT_ID", mCoffeeStore.getShopId());
            } else if (mType == 1 && mShopStore != null) {
                json.put("CURRENT_ID", mShopStore.getStoreId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), StoreListActivity.class, storeResult);
    }

    /**
     * Rebuilds titles and indicator first, then fragments and pager. Called on first load, on a
     * kind switch and on a store change.
     */
    private void setOrders() {
        setIndicator();
        refreshFragView();
    }


    private void refreshFragView() {
        // Old fragments are removed and the commit is forced through with
        // executePendingTransactions. Otherwise the new FragmentPagerAdapter, which finds
        // fragments by pager id and position, would reattach the old instances instead of using
        // the new list.
        if (mFragmentList.size() > 0) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : mFragmentList) {//先移除旧的Fragment
                ft.remove(fragment);
            }
            ft.commit();
            getSupportFragmentManager().executePendingTransactions();
        }
        mFragmentList.clear();

        // Always four pages, and page i matches tab i; for example, i = 1 is the second title.
        for (int i = 0; i < 4; i++) {
            if (mType == 0) {
                mFragmentList.add(new OrderCoffeeFragment(i, mCoffeeStore));
            } else {
                mFragmentList.add(new OrderShopFragment(i, mShopStore));
            }
        }
        setViewPager();
    }

    /**
     * Only titles 1 and 2 differ between the kinds, while 0 and 3 are shared. A fresh navigator is
     * built and rebound on every call, so the titles follow the current mType.
     */
    private void setIndicator() {
        if (mType == 0) {
            mTabList.set(1, getResources().getString(R.string.waiting_for_received_order));
            mTabList.set(2, getResources().getString(R.string.waiting_for_served));
        } else if (mType == 1) {
            mTabList.set(1, getResources().getString(R.string.waiting_for_distribution));
            mTabList.set(2, getResources().getString(R.string.waiting_for_received_and_pick_up));
        }
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTabList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; ViewPagerHelper.bind below moves the
                        // indicator when the pager is swiped.
                        v_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY with setLineWidth gives a fixed 20 dp underline rather than one
                // sized to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.theme));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                return indicator;
            }
        });
        m_indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws the layout's divider between titles, with 5 dp padding at each end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 5));
        ViewPagerHelper.bind(m_indicator, v_pager);
    }

    private void setViewPager() {
        // A new adapter is set on every rebuild. It keeps the same list object that
        // refreshFragView clears and refills.
        v_pager.setAdapter(new OrderPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, mFragmentList));
        v_pager.setCurrentItem(0);
        // With four pages, a limit of 4 keeps every page alive while swiping.
        v_pager.setOffscreenPageLimit(4);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_type:
                // Ignores taps while the popup is open or still inside the 500 ms release delay.
                if (isRightPopShow) return;
                showOrderListTypeDialog();
                break;
        }
    }

    //显示order_list的类型
    private void showOrderListTypeDialog() {
        isRightPopShow = true;
        // The popup and its listeners are created on first use and reused afterward.
        if (mTopRightDialog == null) {
            mTopRightDialog = new ListPopWindow(this);
            mTopRightDialog.setDatas(mTypeList, mType);
            mTopRightDialog.setItemClickListner(new OnItemClickListener() {
                @Override
                public void click(int index) {
                    // A pick of the kind already shown makes setType return false, so no rebuild
                    // happens.
                    mTopRightDialog.dismiss();
                    //设置选择数据
                    if (setType(index)) {
                        setOrders();
                    }
                }
            });
            mTopRightDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    removeDialogAnim();
                    //延迟释放
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isRightPopShow = false;
                        }
                    }, 500);
                }
            });
        }
        // Re-highlights the current kind, because mType may have changed since the popup was
        // built.
        mTopRightDialog.setSelectedItem(mType);
        // Drops the popup below the kind label, shifted 12 dp left and 7 dp down.
        mTopRightDialog.showAsDropDown(tv_change_type, -ScreenUtil.dip2px(this, 12), ScreenUtil.dip2px(this, 7), Gravity.START | Gravity.BOTTOM);
        showDialogAnim();
    }

    /**
     * Returns whether the kind changed. The store label is rewritten only if that kind's store is
     * known; otherwise the previous store name stays visible. mType is set last.
     */
    private boolean setType(int index) {
        if (mType == index) return false;
        switch (index) {
            case 0:
                tv_change_type.setText(R.string.cy_coffee);
                if (mCoffeeStore != null) {
                    tv_store_name.setText("（" + mCoffeeStore.getName() + "）");
                }
                break;
            case 1:
                tv_change_type.setText(R.string.cy_shop);
                if (mShopStore != null) {
                    tv_store_name.setText("（" + mShopStore.getNameShort() + "）");
                }
                break;
        }
        mType = index;
        return true;
    }

    //展开时的动画
    private void showDialogAnim() {
        if (mAnimationShow == null) {
            // Rotating 0 to 180 degrees about the X axis flips the arrow while the popup is open;
            // removeDialogAnim rotates it back.
            mAnimationShow = ObjectAnimator.ofFloat(iv_selected_icon, "rotationX", 0, 180);
            mAnimationShow.setDuration(500);
        }
        mAnimationShow.start();
    }

    private void removeDialogAnim() {
        if (mAnimationDismiss == null) {
            mAnimationDismiss = ObjectAnimator.ofFloat(iv_selected_icon, "rotationX", 180, 0);
            mAnimationDismiss.setDuration(500);
        }
        mAnimationDismiss.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves everything unchanged.
        if (data == null) return;
        if (resultCode != RESULT_OK) return;
        if (requestCode == storeResult) {
            if (mType == 0) {
                // The "model" extra is read as the type that matches the current kind.
                CoffeeStoreModel model = data.getParcelableExtra("model");
                // The pages are rebuilt only for a different store; for example, keeping id 3 when
                // 3 is current does nothing.
                if (mCoffeeStore == null || model.getShopId() != mCoffeeStore.getShopId()) {
                    mCoffeeStore = model;
                    tv_store_name.setText("（" + mCoffeeStore.getName() + "）");
                    setOrders();
                }
            } else if (mType == 1) {
                StoreModel model = data.getParcelableExtra("model");
                if (mShopStore == null || model.getStoreId() != mShopStore.getStoreId()) {
                    mShopStore = model;
                    // Only the shop choice is saved here, and setShopCurrentStore reads it back on
                    // the next load.
                    BjcrConstants.putShopStoreModel(model);
                    tv_store_name.setText("（" + mShopStore.getNameShort() + "）");
                    setOrders();
                }
            }
        }
    }

    //viewpager的Adapter
    static class OrderPageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public OrderPageAdapter(FragmentManager fm, int behavior, List<BaseFragment> list) {
            super(fm, behavior);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the position as text; the visible tab names come from mTabList through the
            // indicator.
            return "" + position;
        }
    }
}
