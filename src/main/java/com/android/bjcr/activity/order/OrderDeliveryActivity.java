/*
 * Screen with three tabs of delivery orders, built from OrderDeliveryFragment pages in a ViewPager
 * under a MagicIndicator tab strip. initBundle reads the starting tab from the JSON bundle into
 * mCurrent. onCreate sets the layout, then initView builds the matching title and fragment lists,
 * setIndicator wires the tab strip to the pager, and setViewPager sets the adapter and selects the
 * starting page. Title i and fragment i belong together, so both lists must keep the same order
 * and length.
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

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeliveryActivity extends BaseActivity {

    /**
     * Key in the bundle JSON that holds the index of the tab shown first.
     */
    public static final String INDEX = "INDEX";

    @BindView(R.id.m_indicator)
    MagicIndicator m_indicator;
    @BindView(R.id.v_pager)
    ViewPager v_pager;

    private List<String> mTabList;
    private List<BaseFragment> mFragmentList;

    /**
     * Index of the starting page; 0 when the bundle has no usable INDEX.
     */
    private int mCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_delivery);

        initView();
    }

    @Override
    protected void initBundle(JSONObject bundleObj) {
        try {
            // getInt throws JSONException when the key is missing or is not a number, which leads
            // to tab 0.
            mCurrent = bundleObj.getInt(INDEX);
        } catch (JSONException e) {
            e.printStackTrace();
            mCurrent = 0;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.order_record);
        mTabList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mTabList.add(getResources().getString(R.string.all));
        mTabList.add(getResources().getString(R.string.ing));
        mTabList.add(getResources().getString(R.string.finished));
        // Creates three fragments, one for each of the three titles above, each given its own
        // index.
        for (int i = 0; i < 3; i++) {
            mFragmentList.add(new OrderDeliveryFragment(i));
        }
        setIndicator();
        setViewPager();
    }

    private void setIndicator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the width instead of letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTabList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.c_999999));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.theme));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title switches the page; ViewPagerHelper.bind below keeps the
                        // strip in step with swipes.
                        v_pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the line the fixed 20 dp width set below, not the width of
                // the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.theme));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                return indicator;
            }
        });
        m_indicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        // Adds dividers only between titles, inset by 5 dp.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 5));
        ViewPagerHelper.bind(m_indicator, v_pager);
    }

    private void setViewPager() {
        // Uses BEHAVIOR_SET_USER_VISIBLE_HINT, the FragmentPagerAdapter mode in which each page
        // gets setUserVisibleHint calls when it is shown or hidden.
        OrderCenterActivity.OrderPageAdapter adapter = new OrderCenterActivity.OrderPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, mFragmentList);
        v_pager.setAdapter(adapter);
        // Comes after setAdapter, since a ViewPager without an adapter cannot select a page.
        v_pager.setCurrentItem(mCurrent);
        // A limit of 3 covers the two other pages from any tab, so no page is destroyed when the
        // tabs are switched.
        v_pager.setOffscreenPageLimit(3);
    }

}
