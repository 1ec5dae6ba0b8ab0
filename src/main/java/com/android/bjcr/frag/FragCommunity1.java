/*
 * Drives the community home tab: it shows the selected community and keeps the houses the user has
 * bound there. Door, suggestion and repair actions require both a community and a bound house.
 * initView restores the saved community, wires clicks and calls getData, which starts two
 * independent requests: one for bound houses, and one for the community list, whose first entry is
 * stored locally. Choosing another community or editing houses happens in other activities, whose
 * results return through onActivityResult and refresh this state. A BLE scan collects nearby
 * devices and passes them to openBleDoor, which calls serverOpenDoor when none were found.
 */
package com.android.bjcr.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.community.AddPropertyRepairActivity;
import com.android.bjcr.activity.community.AddSuggestionActivity;
import com.android.bjcr.activity.community.ChoseCommunityActivity;
import com.android.bjcr.activity.community.CommunityAdActivity;
import com.android.bjcr.activity.community.HousePropertyListActivity;
import com.android.bjcr.base.BaseSuperFragment;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.CommunityModel;
import com.android.bjcr.model.community.CommunityModel1;
import com.android.bjcr.model.community.HouseModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.util.LocalStorageUtil;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FragCommunity1 extends BaseSuperFragment implements View.OnClickListener {
    @BindView(R.id.tv_community)
    TextView tv_community;
    @BindView(R.id.ll_open_door)
    LinearLayout ll_open_door;
    @BindView(R.id.ll_complaint_suggestion)
    LinearLayout ll_complaint_suggestion;
    @BindView(R.id.ll_property_repair)
    LinearLayout ll_property_repair;
    @BindView(R.id.ll_house_property)
    LinearLayout ll_house_property;
    @BindView(R.id.iv_ad_community)
    ImageView iv_ad_community;
    /**
     * Set to false for 500 ms after any accepted tap; onClick ignores taps while it is false.
     */
    private boolean clickAble = true;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; as constant
     * values they can serve as switch labels there.
     */
    private final int mChoseCommunityResult = 10002;
    private final int mHouseResult = 10003;
    /**
     * Houses bound in mCommunityModel. An empty list makes the door, suggestion and repair taps
     * show the unbind dialog, and the whole list is replaced by the one returned from the house
     * screen.
     */
    private List<HouseModel> mBoundHouseList;
    /**
     * The community the user picked, restored from LocalStorageUtil at start and saved again on
     * each pick; null means none has been chosen.
     */
    private CommunityModel mCommunityModel;
    /**
     * Filled from getCommunityList; communityModel holds its first entry, or null, and is the
     * value saved with putQstInfoModel.
     */
    private List<CommunityModel1> communityList;
    private CommunityModel1 communityModel;

    public FragCommunity1() {
        // Required empty public constructor
    }

    public static FragCommunity1 newInstance() {
        Bundle args = new Bundle();

        FragCommunity1 fragment = new FragCommunity1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }


    /* *
     * 描述：  初始化界面
     */
    private void initView(View view) {
        // Both lists are created before getData so the request callbacks can clear and fill them.
        mBoundHouseList = new ArrayList<>();
        communityList = new ArrayList<>();
        mCommunityModel = LocalStorageUtil.getCommunityModel();
        getHandler();
        bindOnClickLister(this, tv_community, ll_property_repair, ll_complaint_suggestion,
                ll_open_door, iv_ad_community, ll_house_property);
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_community1;
    }

    /* *
     * 描述：  获取数据
     */
    private void getData() {
        // The two requests run independently, neither waiting for the other, and setView runs only
        // when the community list answers.
        getBoundHouseList();
        getDoorList();
    }
    /* *
     * 描述：  获取绑定的房屋列表
     */
    private void getBoundHouseList() {
        // Cleared before the guards, so with no community or no logged-in user the list stays
        // empty and the gated actions show the unbind dialog.
        mBoundHouseList.clear();
        if (mCommunityModel == null)
            return;
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        if (userInfoModel == null)
            return;
        // Captured so onSuccess can compare it by reference with whatever mCommunityModel holds
        // when the answer arrives.
        final CommunityModel requestModel = mCommunityModel;
        CommunityHttp.getBoundHouseList(userInfoModel.getId(), mCommunityModel.getId(),
                new CallBack<CallBackModel<List<HouseModel>>>() {
                    @Override
                    public void onSuccess(CallBackModel<List<HouseModel>> result, String msg) {
                        // A response for a community that is no longer current is ignored.
                        if (requestModel != mCommunityModel)
                            return;
                        // A null data payload leaves the list empty instead of failing.
                        List<HouseModel> list = result.getData();
                        if (list != null)
                            mBoundHouseList.addAll(list);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        super.onFailure(message, code);
                    }
                });
    }

    /* *
     * 描述：  获取小区门
     */
    private void getDoorList() {
        CommunityHttp.getCommunityList(new CallBack<CallBackModel<List<CommunityModel1>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CommunityModel1>> result, String msg) {
                // Reset on every answer, so a repeated getData call does not append duplicates.
                communityList.clear();
                communityModel = null;
                List<CommunityModel1> list = result.getData();
                if (list != null)
                    communityList.addAll(list);
                if (communityList.size() > 0) {
                    for (CommunityModel1 model :
                            communityList) {
                        String[] split = model.getUrl().split(":");
                        if (split.length >= 2) {
                            model.setUrl(split[0] + ":" + split[1]);
                        }
                    }
                    // The first community becomes the current one; with an empty or null list it
                    // stays null, and null is what gets stored.
                    communityModel = communityList.get(0);
                }
                LocalStorageUtil.putQstInfoModel(communityModel);
                // 刷新界面
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });
    }

    /* *
     * 描述：  设置视图
     */
    private void setView() {
        setCommunity();
    }
    /**
     * Shows the title of mCommunityModel, the user's chosen community, not anything from the list
     * fetched in getDoorList.
     */
    private void setCommunity() {
        if (mCommunityModel == null)
            tv_community.setText(R.string.un_chose_community);
        else
            tv_community.setText(mCommunityModel.getTitle());
    }

    @Override
    public void onClick(View v) {
        // Every tap starts the 500 ms lock, whatever its target, including taps that only end in a
        // toast.
        if (!clickAble)
            return;
        clickAble = false;
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickAble = true;
            }
        }, 500);
        switch (v.getId()) {
            case R.id.tv_community:
                /* 选择小区 */
                skipToChoseCommunity();
                break;
            case R.id.ll_open_door:
                // Door, suggestion and repair need a chosen community and at least one bound
                // house, while the house screen needs only the community.
                if (mCommunityModel == null) {
                    showToast(R.string.un_chose_community);
                    return;
                }
                if (mBoundHouseList == null || mBoundHouseList.size() == 0) {
                    showUnBindHouseDialog();
                    return;
                }
                serverOpenDoor();
                break;
            case R.id.ll_complaint_suggestion:
                if (mCommunityModel == null) {
                    showToast(R.string.un_chose_community);
                    return;
                }
                if (mBoundHouseList == null || mBoundHouseList.size() == 0) {
                    showUnBindHouseDialog();
                    return;
                }
                skipSuggestion();
                break;
            case R.id.ll_property_repair:
                if (mCommunityModel == null) {
                    showToast(R.string.un_chose_community);
                    return;
                }
                if (mBoundHouseList == null || mBoundHouseList.size() == 0) {
                    showUnBindHouseDialog();
                    return;
                }
                // 物业报修
                skipPropertyWarranty();
                break;
            case R.id.ll_house_property:
                if (mCommunityModel == null) {
                    showToast(R.string.un_chose_community);
                    return;
                }
                skipToMyHouse();
                break;
            case R.id.iv_ad_community:
                skipToAdCommunity();
                break;
        }
    }
    /* *
     * 描述：  跳转到小区广告
     */
    private void skipToAdCommunity() {
        startActivity(new Intent(getActivity(), CommunityAdActivity.class));
    }

    private void skipToMyHouse() {
        Intent intent = new Intent(getActivity(), HousePropertyListActivity.class);
        // mBoundHouseList is assigned an ArrayList in initView and in onActivityResult, which this
        // cast relies on.
        intent.putParcelableArrayListExtra("houseList", (ArrayList<? extends Parcelable>) mBoundHouseList);
        intent.putExtra("model", mCommunityModel);
        // The result comes back under mHouseResult, with the edited list in the houseList extra.
        startActivityForResult(intent, mHouseResult);
    }

    private void skipPropertyWarranty() {
        Intent intent = new Intent(getActivity(), AddPropertyRepairActivity.class);
        intent.putExtra("model", mCommunityModel);
        intent.putParcelableArrayListExtra("boundHouseList", (ArrayList<? extends Parcelable>) mBoundHouseList);
        startActivity(intent);
    }

    private void skipSuggestion() {
        Intent intent = new Intent(getActivity(), AddSuggestionActivity.class);
        intent.putExtra("model", mCommunityModel);
        startActivity(intent);
    }

    /**
     * Built once and reused, so repeated taps show the same dialog instead of stacking new ones.
     */
    private TipDialog unbindDialog;

    private void showUnBindHouseDialog() {
        if (unbindDialog == null) {
            unbindDialog = new TipDialog.Builder(getActivity())
                    .setTitle(getResources().getString(R.string.tip))
                    .setTip(getResources().getString(R.string.un_bind_community_tip))
                    .setListener(new TipDialog.OnTipCLickListener() {
                        @Override
                        public void cancel(TipDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void confirm(TipDialog dialog) {
                            dialog.dismiss();
                            // Confirming takes the user to the house screen, where a house can be
                            // bound.
                            skipToMyHouse();
                        }
                    })
                    .build();
        }
        if (!unbindDialog.isShowing())
            unbindDialog.show();
    }

    private void skipToChoseCommunity() {
        Intent intent = new Intent(getActivity(), ChoseCommunityActivity.class);
        intent.putExtra("model", mCommunityModel);
        // The chosen community comes back under mChoseCommunityResult in the model extra.
        startActivityForResult(intent, mChoseCommunityResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves all state unchanged.
        if (data == null)
            return;
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case mChoseCommunityResult:
                // The new choice is saved so the next initView restores it; then the title and
                // both lists are reloaded for it.
                mCommunityModel = data.getParcelableExtra("model");
                LocalStorageUtil.putCommunityModel(mCommunityModel);
                setCommunity();
                getData();
                break;
            case mHouseResult:
                // Replaces the list instead of merging, using exactly what the house screen
                // returned.
                mBoundHouseList = data.getParcelableArrayListExtra("houseList");
                break;
        }
    }

    public void scanBleDoor() {
        // Returns immediately when BleHelper reports that BLE is not enabled.
        if (!BleHelper.getInstance().isEnableBle()) {
            return;
        }
        UUID[] serviceUuids = new UUID[]{UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")};
        String[] names = new String[]{"", "", ""};
        // The scan rule filters by the service UUID and the name array, and the scan ends after
        // 5000 ms.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids) // 只扫描指定的服务的设备，可选
                .setScanTimeOut(5000)           // 扫描超时时间
                .setDeviceName(true, names)   // 只扫描指定广播名的设备，可选
                .build();
        // Filled by each onScanning report and declared final so the anonymous callback can add to
        // it; onScanFinished passes this list, not its scanResultList argument.
        final List<BleDevice> bleDeviceList = new ArrayList<>();
        BleHelper.getInstance().scan(scanRuleConfig, new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice result) {
                bleDeviceList.add(result);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                openBleDoor(bleDeviceList);
            }
        });
    }

    private void openBleDoor(List<BleDevice> scanResultList) {
        // 服务器开启
        if (scanResultList.size() == 0) {
            serverOpenDoor();
            return;
        }
        // Keeps the device with the highest RSSI, the strongest signal, and ties keep the earlier
        // one; e.g. values of -70, -55 and -60 select the -55 device.
        BleDevice doorDevice = scanResultList.get(0);
        for (BleDevice device :
                scanResultList) {
            if (device.getRssi() > doorDevice.getRssi())
                doorDevice = device;
        }
    }
    /* *
     * 描述：  服务器开门
     */
    private void serverOpenDoor() {
    }
}
