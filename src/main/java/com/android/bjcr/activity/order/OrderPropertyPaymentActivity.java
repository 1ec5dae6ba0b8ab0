/*
 * Shows a house's property-payment bill history as four swipeable tabs: all, paid, unpaid and
 * canceled. initBundle stores the linked house id, and onCreate then builds one
 * OrderPropertyPaymentFragment per tab, passing each its tab index and that id in its arguments.
 * setIndicator draws a tab strip whose titles page the ViewPager when tapped and which follows the
 * pager's scrolling. setViewPager hands the fragments to OrderCenterActivity's page adapter. Tab
 * titles and fragments are built in the same order, so index i in mTabList labels the fragment at
 * index i.
 */
package com.android.bjcr.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseFragment;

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
 * 物业缴费账单记录
 */
public class OrderPropertyPaymentActivity extends BaseActivity {

    @BindView(R.id.m_indicator)
    MagicIndicator m_indicator;
    @BindView(R.id.v_pager)
    ViewPager v_pager;

    /**
     * Key used both to read the id from the incoming JSON bundle and to store it in each
     * fragment's arguments.
     */
    public static final String LINKED_HOUSE_ID = "LINKED_HOUSE_ID";
    /**
     * Stays 0 if the bundle lacks the key or holds a non-numeric value, because initBundle only
     * logs the JSONException.
     */
    private long mLinkedHouseId;

    /**
     * Tab titles, indexed like mFragmentList; the navigator's getCount returns this list's size,
     * so its length sets the number of tabs.
     */
    private List<String> mTabList;
    private List<BaseFragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_property_payment);
        initView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        try {
            mLinkedHouseId = bundle.getLong(LINKED_HOUSE_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.history_bill);

        mTabList = new ArrayList<>();
        mFragmentList= new ArrayList<>();

        mTabList.add(getResources().getString(R.string.all));
        mTabList.add(getResources().getString(R.string.paid_up));
        mTabList.add(getResources().getString(R.string.unpaid));
        mTabList.add(getResources().getString(R.string.canceled));

        // Each fragment receives mLinkedHouseId as it stands when initView runs, so the id reaches
        // the fragments only if initBundle has already set it. The loop index, 0 to 3, tells each
        // fragment which tab it serves.
        for (int i = 0; i < mTabList.size(); i++) {
            OrderPropertyPaymentFragment mPropertyPaymentFragment = new OrderPropertyPaymentFragment(i);
            Bundle bundle = new Bundle();
            bundle.putLong(LINKED_HOUSE_ID, mLinkedHouseId);
            mPropertyPaymentFragment.setArguments(bundle);
            mFragmentList.add(mPropertyPaymentFragment);
        }
        setIndicator();
        setViewPager();
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the strip instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls, so the title color tracks the swipe.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mTabList.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.c_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        v_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 20dp width set below rather than
                // stretching it to the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.theme));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                return indicator;
            }
        });
        m_indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 5));
        // Binding forwards the pager's scroll and selection events to the indicator; without it
        // the underline and title colors would not follow a swipe.
        ViewPagerHelper.bind(m_indicator, v_pager);
    }

    private void setViewPager() {
        // BEHAVIOR_SET_USER_VISIBLE_HINT selects the paging mode in which fragments learn they are
        // shown through setUserVisibleHint.
        OrderCenterActivity.OrderPageAdapter mOrderPageAdapter = new OrderCenterActivity.OrderPageAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, mFragmentList);
        v_pager.setAdapter(mOrderPageAdapter);
        v_pager.setCurrentItem(0);
        // A limit of 4 exceeds the three neighbours any of the four pages can have, so every tab's
        // fragment stays alive once created instead of being destroyed when swiped away.
        v_pager.setOffscreenPageLimit(4);
    }
}
