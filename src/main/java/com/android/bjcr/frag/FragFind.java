/*
 * Shows a city-based discovery screen with a pull-to-refresh layout, a top ad carousel, a
 * two-column grid of function tiles and a list of bottom info items. A city is picked first: from
 * the device's last known location when location permission is granted, from the stored or default
 * city when it is denied, or from the city chooser screen. Once mFindCityModel is set, setCity
 * saves and shows it and getData fires three requests keyed by its city code. Each response
 * refills a list that the matching adapter also holds, so lists are changed in place and never
 * replaced. Taps on tiles and ads open a web page, a built-in screen or a tip, and some of them
 * require login.
 */
package com.android.bjcr.frag;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.ZxingActivity;
import com.android.bjcr.activity.community.washcar.WashCarActivity;
import com.android.bjcr.activity.find.FindChoseCityActivity;
import com.android.bjcr.activity.shop.ShopActivity;
import com.android.bjcr.activity.user.LoginActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.adapter.AdImageAdapter;
import com.android.bjcr.adapter.FindInfoAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseSuperFragment;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.LatLngModel;
import com.android.bjcr.model.LocationCityModel;
import com.android.bjcr.model.find.FindCityModel;
import com.android.bjcr.model.find.FindFunctionModel;
import com.android.bjcr.model.find.FindInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.FindHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.MapUtil;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.ScreenUtil;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发现界面
 */
public class FragFind extends BaseSuperFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.tv_city_choose)
    TextView tv_city_choose;
    @BindView(R.id.rl_scan)
    RelativeLayout rl_scan;
    @BindView(R.id.iv_banner_placeholder)
    ImageView iv_banner_placeholder;
    @BindView(R.id.banner_ad)
    Banner banner_ad;
    @BindView(R.id.tv_functions_title)
    TextView tv_functions_title;
    @BindView(R.id.rv_functions_list)
    RecyclerView rv_functions_list;
    @BindView(R.id.rv_info_list)
    RecyclerView rv_info_list;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.rl_city_top)
    RelativeLayout rl_city_top;

    /**
     * Request code for the city chooser; onActivityResult only handles results that carry this
     * code.
     */
    private final int choseCityResult = 10100;
    /**
     * Request code for the location permission request; both EasyPermissions callbacks ignore any
     * other code.
     */
    private final int locationPermission = 10000;
    /**
     * getCity treats location as granted only when checkPermissions approves both the coarse and
     * the fine permission; if it doesn't, both are requested together.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private AdImageAdapter mAdImageAdapter;
    private FindInfoAdapter mFindInfoAdapter;
    private FindFunctionAdapter mFindFunctionAdapter;

    /**
     * Null until a city is chosen. While it is null, getData does nothing, and the three request
     * methods read its city code without checking it.
     */
    private FindCityModel mFindCityModel = null;//当前城市
    /**
     * Source for the banner. Because mAdImgList is rebuilt from this list in the same order, a
     * banner position is also an index into this list.
     */
    private List<FindInfoModel> mTopAdList;
    private List<FindInfoModel> mBottomAdList;
    /**
     * Image URLs only, one for each top ad in matching order. This same list object is passed to
     * AdImageAdapter, so it must be refilled rather than reassigned.
     */
    private List<String> mAdImgList;
    private List<FindFunctionModel> mFunctionsList;

    /**
     * The arguments Bundle is empty and attached only so that getArguments() is non-null; nothing
     * here reads it.
     */
    public static FragFind newInstance() {
        Bundle args = new Bundle();
        FragFind fragment = new FragFind();
        fragment.setArguments(args);
        return fragment;
    }

    public FragFind() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_find;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View setup runs before the city lookup because startLocation writes to tv_city_choose
        // and the lists and adapters must already exist when responses arrive.
        initView(view);
        adjustView();
        getCity();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Creates the empty backing lists that the adapters will share, shows the placeholder instead
     * of the banner until ads arrive, and enables only pull-down refresh.
     */
    private void initView(View view) {
        rv_functions_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));//整数,表示一行展示多少item 2列
        rv_info_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        tv_city_choose.getPaint().setFakeBoldText(true);
        tv_functions_title.getPaint().setFakeBoldText(true);
        mTopAdList = new ArrayList<>();
        mAdImgList = new ArrayList<>();
        mBottomAdList = new ArrayList<>();
        mFunctionsList = new ArrayList<>();
        iv_banner_placeholder.setVisibility(View.VISIBLE);
        banner_ad.setVisibility(View.GONE);
        srl_refresh.setEnableLoadMore(false);
        srl_refresh.setEnableRefresh(true);
        srl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getCity();
                getData();
                // Closes the refresh indicator after a fixed 2000 ms, whether or not the requests
                // have finished.
                srl_refresh.finishRefresh(2000);
            }
        });
        initBannerAd();
        bindOnClickLister(this, tv_city_choose, rl_scan);
    }

    /**
     * Sets the city bar's top margin to the status bar height, so the bar sits below the status
     * bar.
     */
    private void adjustView() {
        int statusHeight = ScreenUtil.getStatusBarHeight(getActivity());
        RelativeLayout.LayoutParams cityChoseLayout = (RelativeLayout.LayoutParams) rl_city_top.getLayoutParams();
        cityChoseLayout.topMargin = statusHeight;
        rl_city_top.setLayoutParams(cityChoseLayout);
    }

    //开始获取城市信息
    private void getCity() {
        // When the stored no-first-start flag is false, this method neither requests permission
        // nor locates the device, so it sets no city. Otherwise it either asks for permission,
        // with the answer arriving through the EasyPermissions callbacks, or goes straight to
        // startLocation.
        if (getActivity() == null) {
            return;
        }
        if (LocalStorageUtil.getNoFirstStart()) {
            if (!PermissionUtil.checkPermissions(getActivity(), permissions)) {//没有权限,需要先申请
                requestPermissions(permissions, locationPermission);
            } else {
                startLocation();
            }
        }
    }

    private void getData() {
        if (mFindCityModel == null) {
            return;
        }
        getFindFunctions();
        getTopAdData();
        getBottomAdData();
    }

    //获取发现更多功能信息
    private void getFindFunctions() {
        // On success the list is cleared before the new data is added, so a null payload leaves
        // the function grid empty and setFunctionsList then hides it. A failure only goes to the
        // base callback and leaves the previous tiles on screen.
        FindHttp.getFindFunctionList(mFindCityModel.getCityCode(), new CallBack<CallBackModel<List<FindFunctionModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<FindFunctionModel>> callBackModel, String message) {
                mFunctionsList.clear();
                List<FindFunctionModel> list = callBackModel.getData();
                if (list != null) {
                    mFunctionsList.addAll(list);
                }
                setFunctionsList();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });
    }

    //获取广告信息 顶部
    private void getTopAdData() {
        // Type 1 asks for the top carousel ads. A failure shows the server message as a tip under
        // the city label and leaves the current banner as it is.
        FindHttp.getFindAdInfoList(1, mFindCityModel.getCityCode(), new CallBack<CallBackModel<List<FindInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<FindInfoModel>> callBackModel, String message) {
                List<FindInfoModel> list = callBackModel.getData();
                mTopAdList.clear();
                if (list != null) {
                    mTopAdList.addAll(list);
                }
                setBannerView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(tv_city_choose, message);
            }
        });
    }

    //获取广告信息 底部
    private void getBottomAdData() {
        // Type 2 asks for the bottom info list. A null payload clears mBottomAdList, as in the top
        // request.
        FindHttp.getFindAdInfoList(2, mFindCityModel.getCityCode(), new CallBack<CallBackModel<List<FindInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<FindInfoModel>> callBackModel, String message) {
                List<FindInfoModel> list = callBackModel.getData();
                mBottomAdList.clear();
                if (list != null) {
                    mBottomAdList.addAll(list);
                }
                setBottomList();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(tv_city_choose, message);

            }
        });
    }

    //轮播图设置
    private void initBannerAd() {
        // Each page fades while it changes, and the carousel advances by itself every 5000 ms.
        banner_ad.setPageTransformer(new AlphaPageTransformer());
        banner_ad.isAutoLoop(true);
        banner_ad.setLoopTime(5000);
        banner_ad.setIndicatorGravity(1);
    }


    /**
     * Saving the city locally is what lets setNoLocationView bring it back after a later
     * permission denial. mFindCityModel must be non-null here.
     */
    private void setCity() {
        LocalStorageUtil.putFindCity(mFindCityModel);
        tv_city_choose.setText(mFindCityModel.getCityName());
    }

    //设置无定位信息时的界面
    private void setNoLocationView() {
        // Fallback order is the last saved city first, then the first entry of
        // BjcrConstants.FIND_CITIES.
        mFindCityModel = LocalStorageUtil.getFindCity();
        if (mFindCityModel == null) {
            mFindCityModel = BjcrConstants.FIND_CITIES[0];
        }
        setCity();
        getData();
    }

    //发现功能列表数据设置
    private void setFunctionsList() {
        // An empty result hides both the grid and its title. The adapter is created once, on the
        // first non-empty result, and later calls only notify it because it reads mFunctionsList
        // directly.
        if (mFunctionsList.size() == 0) {
            rv_functions_list.setVisibility(View.GONE);
            tv_functions_title.setVisibility(View.GONE);
        } else {
            rv_functions_list.setVisibility(View.VISIBLE);
            tv_functions_title.setVisibility(View.VISIBLE);
            if (mFindFunctionAdapter == null) {
                if (getActivity() == null) {
                    return;
                }
                mFindFunctionAdapter = new FindFunctionAdapter(getActivity(), mFunctionsList);
                rv_functions_list.setAdapter(mFindFunctionAdapter);

            } else {
                mFindFunctionAdapter.notifyDataSetChanged();
            }
        }
    }

    //轮播广告列表数据设置
    private void setBannerView() {
        // The image list is rebuilt on every call, so it keeps one entry per top ad in the same
        // order. An empty result swaps the carousel for the placeholder image.
        mAdImgList.clear();
        for (FindInfoModel item : mTopAdList) {
            mAdImgList.add(item.getBannerImg());
        }
        if (mAdImgList.size() == 0) {
            iv_banner_placeholder.setVisibility(View.VISIBLE);
            banner_ad.setVisibility(View.GONE);
        } else {
            iv_banner_placeholder.setVisibility(View.GONE);
            banner_ad.setVisibility(View.VISIBLE);
        }
        // The adapter, the lifecycle observer, the indicator and the click listener are attached
        // only once. If the fragment has no activity at that moment, the adapter stays null and
        // the next call tries again.
        if (mAdImageAdapter == null) {
            banner_ad.setClickable(true);
            if (getActivity() == null) {
                return;
            }
            mAdImageAdapter = new AdImageAdapter(getActivity(), mAdImgList);
            banner_ad.addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                    .setAdapter(mAdImageAdapter)
                    .setIndicator(new CircleIndicator(getActivity()))
                    .start();
            banner_ad.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // This lookup depends on mAdImgList being in the same order as mTopAdList. For
                    // example, a tap on the second banner image opens mTopAdList.get(1).
                    skipToAd(mTopAdList.get(position));
                }
            });
        } else {
            mAdImageAdapter.notifyDataSetChanged();
        }
    }

    //底部信息列表信息设置
    private void setBottomList() {
        // An empty result is skipped, so no adapter is created and no notify is sent for it.
        if (mBottomAdList.size() != 0) {
            if (mFindInfoAdapter == null) {
                if (getActivity() == null) {
                    return;
                }
                mFindInfoAdapter = new FindInfoAdapter(getActivity(), mBottomAdList);
                rv_info_list.setAdapter(mFindInfoAdapter);
            } else {
                mFindInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    //广告跳转
    private void skipToAd(FindInfoModel model) {
        if (model == null) {
            return;
        }
        //跳转网页
        if (model.getIsJump() == 1) {
            String mUrl = model.getJumpUrl();
            if (mUrl != null && mUrl.startsWith("http")) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("URL", model.getJumpUrl());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BaseActivity.jumpAct(getActivity(), jsonObject.toString(), BridgeWebActivity.class);
            }
        }
    }

    /**
     * Reads the last known location instead of waiting for a new fix. With no location the first
     * entry of FIND_CITIES is used, and either way the method ends by saving the city and loading
     * data.
     */
    private void startLocation() {
        tv_city_choose.setText(R.string.positioning);
        FragmentActivity activity = Objects.requireNonNull(getActivity());
        // getLastKnownLocation is given the application context.
        Location loc = MapUtil.getLastKnownLocation(activity.getApplicationContext());
        if (loc != null) {
            Address addressModel = MapUtil.getAddressInfo(loc.getLatitude(), loc.getLongitude(), getActivity());
            LocationCityModel cityModel = MapUtil.getLocationCity(getActivity(), addressModel.getLocality());
            int position = -1;
            if (cityModel != null) {
                // Each city code listed here maps straight to a fixed index into
                // BjcrConstants.FIND_CITIES. A code that isn't listed, or a null cityModel, leaves
                // position at -1 and falls through to the nearest-city search.
                switch (cityModel.getCityCode()) {
                    case "010":
                        position = 0;
                        break;
                    case "0551":
                        position = 1;
                        break;
                    case "0554":
                        position = 2;
                        break;
                    case "0558":
                        position = 3;
                        break;
                    case "0550":
                        position = 4;
                        break;
                    case "1558":
                        position = 5;
                        break;
                    case "0557":
                        position = 6;
                        break;
                    default:
                        break;
                }
            }
            // Picks the FIND_CITIES entry whose centre lies closest to the geocoded address. A
            // city with a null coordinate is measured as if that coordinate were 0.
            if (position == -1) {
                //计算定位坐标与城市距离排序   数据位置
                LatLngModel newLocationModel = new LatLngModel();
                newLocationModel.setLatitude(addressModel.getLatitude());
                newLocationModel.setLongitude(addressModel.getLongitude());
                double cityDistance = -1;
                int cityPosition = 0;
                for (int i = 0; i < BjcrConstants.FIND_CITIES.length; i++) {
                    FindCityModel item = BjcrConstants.FIND_CITIES[i];
                    //城市定位  中心坐标
                    LatLngModel cityLocation = new LatLngModel();
                    cityLocation.setLatitude(item.getLatitude() == null ? 0 : item.getLatitude());
                    cityLocation.setLongitude(item.getLongitude() == null ? 0 : item.getLongitude());
                    //城市位置和定位位置的距离
                    double distance = MapUtil.getDistance(newLocationModel, cityLocation);
                    //第一个 比较距离 ；下一个值比较
                    if (i == 0) {
                        cityDistance = distance;
                    } else {
                        // A strict comparison keeps the earlier index on ties. For distances [5,
                        // 3, 3], index 1 is picked.
                        if (cityDistance > distance) {//现在距离更近,进行替换
                            cityDistance = distance;
                            cityPosition = i;
                        }
                    }
                }
                position = cityPosition;
            }

            mFindCityModel = BjcrConstants.FIND_CITIES[position];

        } else {
            mFindCityModel = BjcrConstants.FIND_CITIES[0];
        }
        setCity();
        getData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city_choose:
                jumpToChoseCity();
                break;
            case R.id.rl_scan://二维码
                // Scanning needs a logged-in user. Without one the login screen opens and the
                // double-tap guard is left as it is.
                if (BjcrConstants.getUserInfoModel() == null) {
                    jumpToLogin();
                    return;
                }
                // The guard blocks repeated taps until jumpToScanQrCode resets it 500 ms later, so
                // the scanner cannot be launched twice.
                if (isDoubleClick) {
                    return;
                }
                isDoubleClick = true;
                jumpToScanQrCode();
                break;
            default:
                break;
        }
    }

    /**
     * Set in onClick and cleared only by the delayed runnable posted on rl_scan.
     */
    private boolean isDoubleClick = false;

    //选择城市
    private void jumpToChoseCity() {
        BaseActivity.jumpActivityForResult(this, null, FindChoseCityActivity.class, choseCityResult);
    }

    //扫码
    private void jumpToScanQrCode() {
        // The reset is posted before the jump, so the guard still clears after 500 ms even though
        // the scanner screen is launched right away.
        rl_scan.postDelayed(new Runnable() {
            @Override
            public void run() {
                isDoubleClick = false;
            }
        }, 500);
        // Uses MainActivity.scanResult as the request code, so the scan result is handled outside
        // this fragment.
        BaseActivity.jumpAct(getActivity(), null, ZxingActivity.class, MainActivity.scanResult);
    }

    //跳转到洗车界面
    private void jumpTpCyWashCar() {
        BaseActivity.jumpAct(getActivity(), null, WashCarActivity.class);
    }

    //跳转到商店
    private void jumpToCyShop() {
        BaseActivity.jumpAct(getActivity(), null, ShopActivity.class);
    }

    //跳转到登录界面
    private void jumpToLogin() {
        BaseActivity.jumpAct(getActivity(), null, LoginActivity.class);
        getActivity().overridePendingTransition(R.anim.act_bottom_in, 0);
    }


    /**
     * Delivered on the main thread. Event types 4 and -4 reload all three sections for the current
     * city, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        switch (event.type) {
            case -4:
            case 4:
                getData();
                break;
            default:
                break;
        }
    }


    // 发现功能 列表适配器
    private class FindFunctionAdapter extends RecyclerView.Adapter<FindFunctionAdapter.FindFunctionViewHolder> {

        /**
         * Renders one tile for each FindFunctionModel. It holds the fragment's mFunctionsList
         * itself, so it reflects whatever that list currently contains.
         */
        private Context mContext;
        private List<FindFunctionModel> list;

        public FindFunctionAdapter(Context mContext, List<FindFunctionModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @NonNull
        @Override
        public FindFunctionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item is inflated with no parent, so no parent layout params apply to it.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_function, null);
            return new FindFunctionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FindFunctionViewHolder holder, int position) {
            // Each bind attaches a new click listener that holds this position's model, which
            // replaces the listener a recycled holder had before.
            final FindFunctionModel model = list.get(position);
            holder.tv_name.setText(model.getMenuName());
            Glide.with(mContext).load(model.getMenuIcon()).into(holder.iv_icon);
            holder.cv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    functionClick(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class FindFunctionViewHolder extends RecyclerView.ViewHolder {
            CardView cv_item;
            ImageView iv_icon;
            TextView tv_name;

            public FindFunctionViewHolder(@NonNull View itemView) {
                super(itemView);
                cv_item = itemView.findViewById(R.id.cv_item);
                tv_name = itemView.findViewById(R.id.tv_name);
                iv_icon = itemView.findViewById(R.id.iv_icon);
            }
        }
    }

    /**
     * clickType 1 shows the model's tip. clickType 2 opens a built-in screen, where functionType 2
     * is car wash, 3 is shop and any other value shows the tip. clickType 3 opens the URL in the
     * web screen after a login check. Any other clickType does nothing.
     */
    private void functionClick(FindFunctionModel model) {
        if (model.getClickType() == 1) {//提示
            showBaseTopTip(tv_city_choose, model.getTip());
        } else if (model.getClickType() == 2) {//内置功能模块
            if (model.getFunctionType() == 2) {
                //洗车
                jumpTpCyWashCar();
            } else if (model.getFunctionType() == 3) {
                //商店
                jumpToCyShop();
            } else {
                showBaseTopTip(tv_city_choose, model.getTip());
            }
        } else if (model.getClickType() == 3) {//需要登录的h5界面
            // A user who is not logged in is sent to login, and the web page is not opened
            // afterwards.
            if (BjcrConstants.getUserInfoModel() == null) {
                jumpToLogin();
                return;
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("URL", model.getJumpUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseActivity.jumpAct(getActivity(), jsonObject.toString(), BridgeWebActivity.class);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions splits the results into granted and denied permissions and calls
        // onPermissionsGranted and/or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Starts locating as soon as the location request is granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == locationPermission) {
            startLocation();
        }
    }

    /**
     * After a denial the user sees the refusal tip, and the screen still loads using the saved or
     * default city.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == locationPermission) {//没有定位权限
            showBaseTopTip(tv_city_choose, getResources().getString(R.string.refuse_permission));
            setNoLocationView();
        }
    }

    /**
     * Results are ignored when there is no Intent or the result isn't RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case choseCityResult:
                // Reads the chosen city from the "model" Parcelable extra, then saves it, shows it
                // and reloads all sections for it.
                mFindCityModel = data.getParcelableExtra("model");
                setCity();
                getData();
                break;
        }
    }

}
