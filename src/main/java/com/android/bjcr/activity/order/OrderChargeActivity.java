/*
 * Shows charge orders in four fixed tabs: all, in progress, finished and cancelled. Each tab holds
 * an OrderChargeFragment created with its tab index. Everything is built once in onCreate, with no
 * network request or later rebuild. The tab indicator is bound to the ViewPager, and the pages are
 * served by OrderCenterActivity's OrderPageAdapter.
 */
package com.android.bjcr.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentPagerAdapter;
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

public class OrderChargeActivity extends BaseActivity{
    @BindView(R.id.m_indicator)
    MagicIndicator m_indicator;
    @BindView(R.id.v_pager)
    ViewPager v_pager;
    private List<String> mTabList;
    private List<BaseFragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_charge);
        initView();
    }

    /**
     * Titles and fragments must both exist before setIndicator and setViewPager read them.
     */
    private void initView() {
        setTopBarTitle(R.string.charge_order);
        mTabList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTabList.add(getResources().getString(R.string.all));
        mTabList.add(getResources().getString(R.string.ing));
        mTabList.add(getResources().getString(R.string.finished));
        mTabList.add(getResources().getString(R.string.cancelled));

        // Page i is created with index i, so the fragment at index 1 sits under the second title.
        for (int i = 0; i < 4; i++) {
            mFragmentList.add(new OrderChargeFragment(i));
        }

        setIndicator();
        setViewPager();
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the indicator's width instead of
        // letting it scroll.
        commonNavigator.setAdjustMode(true);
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
                        // Tapping a title changes the page; the bind call below keeps the
                        // indicator in step with swipes.
                        v_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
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
        // Two-way link between indicator and pager, set after the navigator is attached.
        ViewPagerHelper.bind(m_indicator, v_pager);
    }

    private void setViewPager() {
        // Reuses the order center's adapter, which serves pages straight from mFragmentList.
        v_pager.setAdapter(new OrderCenterActivity.OrderPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, mFragmentList));
        v_pager.setCurrentItem(0);
        // A limit of 4 keeps all four pages in memory, so switching tabs does not recreate them.
        v_pager.setOffscreenPageLimit(4);
    }
}
