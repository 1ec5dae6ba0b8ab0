/*
 * Shows the devices of the user and of the current home in a grid, with a drop-down tab list that
 * filters them by device type name. initView rebuilds all state. It merges both device lists,
 * counts devices per type name, then fills the device grid through setDevice and the tab grid
 * through setTabs. mTab holds the selected tab label and is matched by prefix against type names,
 * while the tab adapter matches each label against tv_tab's text. Tapping tv_tab toggles the tab
 * grid and then shows a guide overlay on the tab bar. Picking a tab, or receiving a RefreshEvent
 * of type 1, reruns initView.
 */
package com.android.bjcr.frag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.add.FindNearbyDeviceActivity;
import com.android.bjcr.adapter.DeviceAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseSuperFragment;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NoScrollGridView;
import com.android.bjcr.view.ScrollableHelper;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragDevice extends BaseSuperFragment implements View.OnClickListener, ScrollableHelper.ScrollableContainer {

    @BindView(R.id.sv_root)
    ScrollView sv_root;

    @BindView(R.id.ll_top_tab)
    LinearLayout ll_top_tab;
    @BindView(R.id.tv_tab)
    TextView tv_tab;
    @BindView(R.id.v_tab_line)
    View v_tab_line;
    @BindView(R.id.gv_tab)
    NoScrollGridView gv_tab;

    @BindView(R.id.rl_no_device)
    RelativeLayout rl_no_device;
    @BindView(R.id.btn_add_device)
    Button btn_add_device;
    @BindView(R.id.gv_device)
    NoScrollGridView gv_device;

    //<种类，数量>
    private Map<String, Integer> mMapTab = new LinkedHashMap<String, Integer>();
    /**
     * Tab labels in display order. After each initView, index 0 is the all-device label, followed
     * by each type name in the order it is first met.
     */
    private List<String> mTabList = new ArrayList<>();
    /**
     * The selected tab label. It is set before the first initView, because setDevice dereferences
     * it.
     */
    private String mTab;

    /**
     * The user's devices followed by the home's devices, rebuilt from scratch on each initView.
     */
    private List<DeviceModel> mDeviceList = new ArrayList<>();
    /**
     * The subset of mDeviceList that matches mTab. It is the same list instance each time, cleared
     * and refilled, and it is handed to a new DeviceAdapter.
     */
    private List<DeviceModel> mShowList = new ArrayList<>();

    /**
     * Builds the fragment with an empty argument bundle.
     */
    public static FragDevice newInstance() {
        Bundle args = new Bundle();
        FragDevice fragment = new FragDevice();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults the selection to the all-device tab, so the first initView shows every device.
        mTab = getResources().getString(R.string.all_device);
        initView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private void initView() {
        // initView runs again on tab picks and on refresh events, so the collections are emptied
        // first to stop counts and tabs from accumulating.
        mMapTab.clear();
        mTabList.clear();
        mDeviceList.clear();
        mTabList.add(getResources().getString(R.string.all_device));
        List<DeviceModel> userDeviceList = BjcrConstants.getUserDeviceList();
        if (userDeviceList != null) {
            mDeviceList.addAll(userDeviceList);
        }
        List<DeviceModel> homeDeviceList = BjcrConstants.getHomeDeviceList();
        if (homeDeviceList != null) {
            // Stamps each home device with the current home's id, when a home is set, before the
            // devices are merged.
            for (DeviceModel deviceModel : homeDeviceList) {
                if (BjcrConstants.getHomeInfoModel() != null) {
                    deviceModel.setFamilyId(BjcrConstants.getHomeInfoModel().getId());
                }
            }
            mDeviceList.addAll(homeDeviceList);
        }
        // The all-device tab's count is the total. For example, two user devices plus one home
        // device maps that label to 3.
        mMapTab.put(getResources().getString(R.string.all_device), mDeviceList.size());
        // With no devices, the empty panel shows and the tab header and grid are hidden. setDevice
        // is not called, so the device grid is not rebuilt.
        if (mDeviceList.size() == 0) {
            rl_no_device.setVisibility(View.VISIBLE);
            tv_tab.setVisibility(View.GONE);
            gv_device.setVisibility(View.GONE);
            tv_tab.setText(mTab + "(0)");
        } else {
            // Counts devices per type name. Three devices whose product models map to types A, A
            // and B give mTabList [all, A, B] and counts all→3, A→2, B→1.
            for (DeviceModel deviceModel : mDeviceList) {
                String typeName = getResources().getString(
                        StringUtil.getDeviceTypeNameFromCategory(deviceModel.getProductModel()));
                if (!mTabList.contains(typeName)) {
                    mTabList.add(typeName);
                    mMapTab.put(typeName, 1);
                } else {
                    mMapTab.put(typeName, mMapTab.get(typeName) + 1);
                }
            }
            rl_no_device.setVisibility(View.GONE);
            tv_tab.setVisibility(View.VISIBLE);
            gv_device.setVisibility(View.VISIBLE);
            setDevice();
        }
        // Runs after the counts and tv_tab's text are final, because TabAdapter reads both while
        // binding rows.
        setTabs();

        tv_tab.setOnClickListener(this);
        bindOnClickLister(this, btn_add_device);
    }

    //设置tab
    private void setTabs() {
        gv_tab.setAdapter(new TabAdapter(getActivity(), mTabList));
    }

    /**
     * Fills mShowList for the current tab and updates the header. The all-device tab takes every
     * device. Any other tab takes each device whose type name is a prefix of mTab.
     */
    private void setDevice() {
        mShowList.clear();
        if (mTab.startsWith(getResources().getString(R.string.all_device))) {
            mShowList.addAll(mDeviceList);
        } else {
            for (DeviceModel deviceModel : mDeviceList) {
                String typeName = getResources().getString(
                        StringUtil.getDeviceTypeNameFromCategory(deviceModel.getProductModel()));
                if (mTab.startsWith(typeName)) {
                    mShowList.add(deviceModel);
                }
            }
        }
        // The header shows the selected label with its filtered count, e.g. "A(2)". TabAdapter
        // later compares each label against this text to highlight the selected row.
        tv_tab.setText(mTab + "(" + mShowList.size() + ")");

        gv_device.setAdapter(new DeviceAdapter(getActivity(), mShowList, true, true));
    }

    @Override
    public void onClick(View view) {
        // Tapping the header toggles the tab grid. Collapsing it also dismisses any guide on
        // screen, and expanding it schedules the guide overlay.
        switch (view.getId()) {
            case R.id.tv_tab:
                if (gv_tab.getVisibility() == View.VISIBLE) {
                    gv_tab.setVisibility(View.GONE);
                    v_tab_line.setVisibility(View.GONE);
                    // guide is null until the grid has been expanded at least once.
                    if (guide != null) {
                        guide.dismiss();
                    }
                } else {
                    gv_tab.setVisibility(View.VISIBLE);
                    v_tab_line.setVisibility(View.VISIBLE);
                    // Shows the overlay 50 ms later instead of inside this click, after the grid
                    // and divider have been made visible.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showTabShadow();
                        }
                    }, 50);
                }
                break;
            case R.id.btn_add_device:
                addDevice();
                break;

            default:
                break;
        }
    }

    /**
     * 设备type选择的阴影
     */
    private Guide guide;

    /**
     * Dims the screen around the top tab bar with a rounded highlight. While the overlay is shown,
     * the parent fragment's clicks are disabled and the header arrow points up. Dismissing it
     * restores clicks, collapses the grid and points the arrow down. The cast assumes the parent
     * fragment is a BaseSuperFragment.
     */
    private void showTabShadow() {
        GuideBuilder builder = new GuideBuilder();
        // 设置目标
        builder.setTargetView(ll_top_tab)
                .setAlpha(150)
                .setHighTargetCorner(20);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                ((BaseSuperFragment) getParentFragment()).setCanClick(false);

                Drawable drawableUp = getResources().getDrawable(R.mipmap.icon_up);
                drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                tv_tab.setCompoundDrawables(null, null, drawableUp, null);
            }

            @Override
            public void onDismiss() {
                ((BaseSuperFragment) getParentFragment()).setCanClick(true);

                gv_tab.setVisibility(View.GONE);
                v_tab_line.setVisibility(View.GONE);
                Drawable drawableDown = getResources().getDrawable(R.mipmap.icon_down);
                drawableDown.setBounds(0, 0,
                        drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                tv_tab.setCompoundDrawables(null, null, drawableDown, null);
            }
        });
        // Auto-dismiss is off. The code shown dismisses the overlay from the header toggle and
        // from a tab pick.
        builder.setAutoDismiss(false);
        builder.setOutsideTouchable(true);
        guide = builder.createGuide();
        guide.show(getActivity());
    }

    /**
     * Does nothing when no home is set. Only role ids 0 and 1 may open the nearby-device search;
     * any other role gets a toast instead.
     */
    private void addDevice() {
        HomeInfoModel homeInfoModel = BjcrConstants.getHomeInfoModel();
        if (homeInfoModel == null) {
            return;
        }
        if (homeInfoModel.getRoleId() == 0 || homeInfoModel.getRoleId() == 1) {
            BaseActivity.jumpAct(getActivity(),null,FindNearbyDeviceActivity.class);
        } else {
            showToast(R.string.ordinary_user_tip);
        }
    }

    @Override
    public View getScrollableView() {
        // The scroll view is the view that the ScrollableHelper container logic operates on.
        return sv_root;
    }

    /**
     * 刷新设备列表事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        // Only events of type 1 rebuild the list. Every other type is ignored.
        if (event.type == 1) {
            initView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_device;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * Binds the labels in mTabList to the tab grid. Counts and the selected state come from the
     * outer fragment's mMapTab and tv_tab.
     */
    private class TabAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater inflater;
        private List<String> mList;

        public TabAdapter(Context mContext, List<String> list) {
            super();
            this.mContext = mContext;
            this.mList = list;
            this.inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TabViewHolder holder = null;
            if (convertView == null) {
                // Rows are inflated once and reused through the tag-held holder.
                convertView = inflater.inflate(R.layout.item_tab, null);
                holder = new TabViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (TabViewHolder) convertView.getTag();
            }

            // Shows each label with its count, e.g. "A(2)".
            holder.tv_name.setText(mList.get(position) + "(" + mMapTab.get(mList.get(position)) + ")");
            // A row is highlighted when the header text begins with its label, e.g. header "A(2)"
            // highlights row A.
            if (tv_tab.getText().toString().startsWith(mList.get(position))) {
                holder.tv_name.setTextColor(getResources().getColor(R.color.white));
                holder.tv_name.setBackground(getResources().getDrawable(R.drawable.btn_type_2_8));
            } else {
                holder.tv_name.setTextColor(getResources().getColor(R.color.c_999999));
                holder.tv_name.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            // The listener is replaced on every bind, so the position it captures matches the
            // row's current content.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects the tab, rebuilds every list and both grids through initView, then
                    // dismisses the overlay, whose dismiss callback collapses the tab grid.
                    mTab = mList.get(position);
                    initView();
                    if (guide != null) {
                        guide.dismiss();
                    }
                }
            });

            return convertView;
        }

        /**
         * Caches the row's label view so that reused rows skip the lookup.
         */
        public class TabViewHolder {
            View view;

            TextView tv_name;

            public TabViewHolder(View view) {
                this.view = view;
                tv_name = view.findViewById(R.id.tv_name);
            }
        }
    }
}
