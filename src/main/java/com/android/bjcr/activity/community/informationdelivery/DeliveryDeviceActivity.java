/*
 * Lets the user pick, or only view, the devices a delivery will play on, grouped into tabs by
 * device category. The caller passes a community id, the devices already chosen and a mode through
 * the bundle. initView prepares empty tab lists and the search box. getData then either fetches
 * all devices from the server (choose mode) or regroups the passed list (view mode). controlData
 * marks devices that are already chosen and builds one DeliveryDeviceFragment per non-empty
 * category, plus a tab strip showing each tab's chosen count. Fragments report toggles through
 * selectChange, which edits mExistList and the counts, and finish hands mExistList back as the
 * result.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseFragment;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryDeviceAllModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryDeviceModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeliveryHttp;
import com.android.bjcr.view.CustomPagerTitleView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryDeviceActivity extends BaseActivity implements DeliveryDeviceFragment.FromFragmentListener {
    /**
     * Keys read from the bundle JSON in initBundle: the community id sent with the device-list
     * request, the already chosen devices as a JSON array string, and the mode stored in mFrom.
     */
    public static final String LINK_COM_ID = "LINK_COM_ID";
    public static final String MODEL_LIST = "MODEL_LIST";
    public static final String FROM = "FROM";

    @BindView(R.id.m_indicator)
    MagicIndicator m_indicator;
    @BindView(R.id.v_pager)
    ViewPager v_pager;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Current selection. It is seeded from the bundle, changed by selectChange and returned as the
     * result in finish, and it is never null once initBundle has run.
     */
    private ArrayList<DeliveryDeviceModel> mExistList;
    private CommonNavigatorAdapter titleAdapter;
    /**
     * mTabList, mFragmentList, mChoseSize and mListenerList grow together in controlData, so
     * position i in each refers to the same category tab. The tab index handed to each fragment
     * relies on that.
     */
    private List<String> mTabList;
    private List<BaseFragment> mFragmentList;
    /**
     * Selected-device count per tab, shown in brackets after the tab title.
     */
    private List<Integer> mChoseSize;
    private long mLinkComId;
    private List<FromActListener> mListenerList;
    /**
     * Latest search text, forwarded to the fragments on each edit.
     */
    private String mSearchStr;
    private int mFrom;//0选择，1查看

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before getData. In view mode getData calls controlData synchronously,
        // and controlData appends to lists that only initView creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_delivery_device);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // A JSONException stops reading at the failing key, so later fields keep their defaults.
        // For example, a missing LINK_COM_ID leaves mExistList unread and mFrom at 0, which is
        // choose mode.
        Type listType = new TypeToken<List<DeliveryDeviceModel>>() {}.getType();
        try {
            mLinkComId = jsonObject.getLong(LINK_COM_ID);
            mExistList = new Gson().fromJson(jsonObject.getString(MODEL_LIST), listType);
            mFrom = jsonObject.getInt(FROM);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Guarantees a non-null list for controlData, selectChange and finish, even when
        // MODEL_LIST was missing or parsed to null.
        if (mExistList == null) mExistList = new ArrayList<>();
    }

    private void initView() {
        // mFrom is read here, so initBundle must already have filled it; any value other than 0
        // gets the view-only title.
        if (mFrom == 0)
            setTopBarTitle(R.string.chose_playback_device);
        else
            setTopBarTitle(R.string.playback_device);

        mTabList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mChoseSize = new ArrayList<>();
        mListenerList = new ArrayList<>();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit sends the full current text to every fragment registered so far.
                mSearchStr = et_search.getText().toString();
                for (int j = 0; j < mListenerList.size(); j++) {
                    mListenerList.get(j).searchChange(mSearchStr);
                }
            }
        });

    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, tabs keep their own width instead of sharing the bar's width
        // equally.
        commonNavigator.setAdjustMode(false);
        titleAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomPagerTitleView click = new CustomPagerTitleView(context);
                // The title is the category name followed by its chosen count in full-width
                // brackets; a tab whose mChoseSize entry is 3 shows （3） after its name.
                // notifyDataSetChanged in selectChange rebuilds these views so the count
                // refreshes.
                click.setText(mTabList.get(index), "（" + mChoseSize.get(index) + "）");
                click.setTextSize(14, 14);
                click.setNormalColor(getResources().getColor(R.color.c_666666), getResources().getColor(R.color.theme));
                click.setSelectedColor(getResources().getColor(R.color.c_333333), getResources().getColor(R.color.theme));
                click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        v_pager.setCurrentItem(index);
                    }
                });
                return click;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // With only one tab the underline is drawn transparent, so a single category shows
                // no selection bar.
                linePagerIndicator.setColors(getResources().getColor(mTabList.size() > 1 ? R.color.theme : R.color.transparent));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                return linePagerIndicator;
            }
        };
        commonNavigator.setAdapter(titleAdapter);
        m_indicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 5));
        // Binding makes page swipes move the indicator, while tab taps move the pager through the
        // click listener above.
        ViewPagerHelper.bind(m_indicator, v_pager);
    }

    private void getData() {
        // Choose mode asks the server for every device in the community. Any other mode builds the
        // tabs offline from the passed selection alone.
        if (mFrom == 0) {
            showLoading();
            DeliveryHttp.getDeliveryDeviceList(mLinkComId, new CallBack<CallBackModel<DeliveryDeviceAllModel>>() {
                @Override
                public void onSuccess(CallBackModel<DeliveryDeviceAllModel> model, String msg) {
                    // If the response carries no data, controlData returns early and the
                    // empty-state views are left as the layout defines them.
                    controlData(model.getData());
                    clearLoading();
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    // On failure no tabs are built, and the empty-state toggle in controlData is
                    // never reached.
                    clearLoading();
                }
            });
        } else {
            // Starting with four empty lists means the add calls below never hit null.
            DeliveryDeviceAllModel allModel = new DeliveryDeviceAllModel();
            allModel.setSquare(new ArrayList<>());
            allModel.setElevator(new ArrayList<>());
            allModel.setAccessControl(new ArrayList<>());
            allModel.setStreetLamp(new ArrayList<>());
            // Devices are grouped by their type string. A type matching none of the four names is
            // dropped and never shown. Since these are the same objects as in mExistList, each one
            // matches itself in controlData and starts selected.
            for (DeliveryDeviceModel model : mExistList) {
                if (Objects.equals(model.getType(), "square"))
                    allModel.getSquare().add(model);
                else if (Objects.equals(model.getType(), "elevator"))
                    allModel.getElevator().add(model);
                else if (Objects.equals(model.getType(), "accessControl"))
                    allModel.getAccessControl().add(model);
                else if (Objects.equals(model.getType(), "streetLamp"))
                    allModel.getStreetLamp().add(model);
            }
            controlData(allModel);
        }
    }

    /**
     * Handles the four categories in a fixed order (access control, elevator, square, street lamp)
     * and skips null or empty ones. A tab's index therefore depends on which earlier categories
     * exist: if access control is empty, the elevator tab becomes index 0. For each category it
     * marks the devices already in mExistList while counting them, then appends the tab name,
     * count and fragment at the same position. Each call appends more tabs rather than replacing
     * them.
     */
    private void controlData(DeliveryDeviceAllModel model) {
        // A null model returns before any pager or indicator set-up, leaving the empty-state views
        // untouched.
        if (model == null) return;
        if (model.getAccessControl() != null && model.getAccessControl().size() > 0) {
            int chose = 0;
            if (mExistList.size() > 0) {
                for (DeliveryDeviceModel deviceModel : model.getAccessControl()) {
                    for (DeliveryDeviceModel existModel : mExistList) {
                        // Devices match on company and deviceId together, and the count grows by
                        // one per matching pair. With three devices of which two appear in
                        // mExistList, the tab starts at 2. A device listed twice in mExistList
                        // adds 2 on its own.
                        if (Objects.equals(deviceModel.getCompany(), existModel.getCompany())
                                && Objects.equals(deviceModel.getDeviceId(), existModel.getDeviceId())) {
                            deviceModel.setSelected(true);
                            chose = chose + 1;
                        }
                    }
                }
            }
            mTabList.add("单元门禁");
            mChoseSize.add(chose);

            // The fragment gets the category's device list and its tab index, and it hands that
            // index back in selectChange so the right count is updated.
            DeliveryDeviceFragment fragment = new DeliveryDeviceFragment(model.getAccessControl(), mTabList.size() - 1, mFrom);
            mListenerList.add(fragment);
            mFragmentList.add(fragment);
        }

        // Same steps as the block above for the elevator category. Its index follows from how many
        // tabs already exist.
        if (model.getElevator() != null && model.getElevator().size() > 0) {
            int chose = 0;
            if (mExistList.size() > 0) {
                for (DeliveryDeviceModel deviceModel : model.getElevator()) {
                    for (DeliveryDeviceModel existModel : mExistList) {
                        if (Objects.equals(deviceModel.getCompany(), existModel.getCompany())
                                && Objects.equals(deviceModel.getDeviceId(), existModel.getDeviceId())) {
                            deviceModel.setSelected(true);
                            chose = chose + 1;
                        }
                    }
                }
            }
            mTabList.add("电梯画屏");
            mChoseSize.add(chose);

            DeliveryDeviceFragment fragment = new DeliveryDeviceFragment(model.getElevator(), mTabList.size() - 1, mFrom);
            mListenerList.add(fragment);
            mFragmentList.add(fragment);
        }

        // Same steps for the square category.
        if (model.getSquare() != null && model.getSquare().size() > 0) {
            int chose = 0;
            if (mExistList.size() > 0) {
                for (DeliveryDeviceModel deviceModel : model.getSquare()) {
                    for (DeliveryDeviceModel existModel : mExistList) {
                        if (Objects.equals(deviceModel.getCompany(), existModel.getCompany())
                                && Objects.equals(deviceModel.getDeviceId(), existModel.getDeviceId())) {
                            deviceModel.setSelected(true);
                            chose = chose + 1;
                        }
                    }
                }
            }
            mTabList.add("广场大屏");
            mChoseSize.add(chose);
            DeliveryDeviceFragment fragment = new DeliveryDeviceFragment(model.getSquare(), mTabList.size() - 1, mFrom);
            mListenerList.add(fragment);
            mFragmentList.add(fragment);
        }

        // Same steps for the street-lamp category, always last when present.
        if (model.getStreetLamp() != null && model.getStreetLamp().size() > 0) {
            int chose = 0;
            if (mExistList.size() > 0) {
                for (DeliveryDeviceModel deviceModel : model.getStreetLamp()) {
                    for (DeliveryDeviceModel existModel : mExistList) {
                        if (Objects.equals(deviceModel.getCompany(), existModel.getCompany())
                                && Objects.equals(deviceModel.getDeviceId(), existModel.getDeviceId())) {
                            deviceModel.setSelected(true);
                            chose = chose + 1;
                        }
                    }
                }
            }
            mTabList.add("智慧路灯");
            mChoseSize.add(chose);
            DeliveryDeviceFragment fragment = new DeliveryDeviceFragment(model.getStreetLamp(), mTabList.size() - 1, mFrom);
            mListenerList.add(fragment);
            mFragmentList.add(fragment);
        }

        // The navigator is built only after all tabs exist, so the tab strip sees every category
        // and count.
        setIndicator();
        // The adapter shares mFragmentList rather than copying it. The user-visible-hint behaviour
        // moves every fragment to resumed, whether or not it is on screen.
        DevicePageAdapter adapter = new DevicePageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT, mFragmentList);
        v_pager.setAdapter(adapter);
        v_pager.setCurrentItem(0);
        // The limit equals the tab count, so every page stays alive and keeps its state while
        // off-screen.
        v_pager.setOffscreenPageLimit(mChoseSize.size());
        v_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // When no category had devices, the search bar is hidden and the no-data view is shown.
        if (mTabList.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            rl_search.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            rl_search.setVisibility(View.GONE);
        }
    }

    /**
     * Called by a fragment after it toggles model, so model.isSelected() already holds the new
     * state. Deselecting removes only the first entry with the same company and deviceId and
     * lowers that tab's count, for example from 3 to 2; if no entry matches, nothing changes.
     * Selecting appends model without a duplicate check and raises the count, for example from 2
     * to 3.
     */
    @Override
    public void selectChange(int index, DeliveryDeviceModel model) {
        if (!model.isSelected()) {
            for (int i = 0; i < mExistList.size(); i++) {
                if (Objects.equals(mExistList.get(i).getCompany(), model.getCompany())
                        && Objects.equals(mExistList.get(i).getDeviceId(), model.getDeviceId())) {
                    mExistList.remove(i);
                    mChoseSize.set(index, mChoseSize.get(index) - 1);
                    titleAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            mExistList.add(model);
            mChoseSize.set(index, mChoseSize.get(index) + 1);
            titleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every call returns RESULT_OK with the current selection under "list", so the caller receives
     * the list even when nothing changed.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        // putParcelableArrayListExtra requires DeliveryDeviceModel to be Parcelable.
        intent.putParcelableArrayListExtra("list", mExistList);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Serves the prebuilt fragments by position from the shared list.
     */
    static class DevicePageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public DevicePageAdapter(FragmentManager fm, int behavior, List<BaseFragment> list) {
            super(fm, behavior);
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            return list.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles are only the position number. The visible tab names come from the
            // navigator adapter, not from here.
            return position + "";
        }
    }
}
