/*
 * Runs the two-step gateway setup screen: it binds the scanned gateway to the current home on the
 * server as soon as it opens, then lets the user rename it and pick its room before opening the
 * main screen. mStep drives both the button and the back key. initView moves it from 0 to 1 by
 * simulating a click, a successful name save moves it to 2, and a successful room save launches
 * MainActivity. The device record returned by bindServer is what the later rename and room updates
 * act on. The room grid's selection writes straight into spaceId and spaceTitle.
 */
package com.android.bjcr.activity.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.room.AddHotRoomActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.SimpleDeviceModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.IconUtil;
import com.android.bjcr.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定网关
 */
public class BindGatewayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Current step: 0 only until initView's simulated click, 1 for the name screen, 2 for the room
     * screen; onClick, nextStep and backClick all switch on it.
     */
    private int mStep = 0;

    //第一步
    @BindView(R.id.rl_content_1)
    RelativeLayout rl_content_1;
    @BindView(R.id.et_name)
    EditText et_name;

    //第二步
    @BindView(R.id.rl_content_2)
    RelativeLayout rl_content_2;
    @BindView(R.id.iv_add_room)
    ImageView iv_add_room;
    @BindView(R.id.gv_rooms)
    GridView gv_rooms;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Its id comes from a different R class than the other views, so onClick must match it with
     * that same constant.
     */
    @BindView(com.pingplusplus.android.R.id.btn_next)
    Button btn_next;

    /**
     * Default gateway title, used as the field hint, as the title sent when binding, and as the
     * fallback when the name field is left empty.
     */
    private String name;
    /**
     * Room sent with the bind and room update; stays 0 when the home has no rooms, and is
     * overwritten by taps in the room grid.
     */
    private long spaceId;
    private String spaceTitle;

    /**
     * Held by the grid adapter as well, so getRooms refills this same list in place.
     */
    private List<RoomInfoModel> spaceList;
    private SimpleDeviceModel mModel;
    /**
     * Set only when bindServer succeeds; saveName and saveRoom read its id and family id.
     */
    private DeviceModel mDeviceModel;

    /**
     * Request code for the add-room screen, matched in onActivityResult.
     */
    private final int roomAddResult = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_gateway);
        // Parcelable device model passed under the key "model"; its code is the serial used for
        // binding and for the default name.
        mModel = getIntent().getParcelableExtra("model");
        initView();
    }

    private void initView() {
        setTopBarTitle(R.string.add_device);
        bindOnClickLister(this, btn_next, iv_add_room);

        // Appends the last four characters of the code, so a code ending in ABCD gives the gateway
        // label followed by "-ABCD"; the code must have at least four characters or substring
        // throws.
        name = getResources().getString(R.string.smart_gateway) + "-" + mModel.getCode().substring(mModel.getCode().length()-4);
        spaceList = BjcrConstants.getHomeRoomList();
        // Preselects the first room so the bind request carries a room even if the user never taps
        // the grid.
        if (spaceList != null && spaceList.size() > 0) {
            spaceId = spaceList.get(0).getId();
            spaceTitle = spaceList.get(0).getSpaceTitle();
        }
        et_name.setHint(name);
        // Fires onClick while mStep is 0, which runs nextStep and shows the name screen as step
        // 1/2.
        btn_next.callOnClick();
        setRooms();
        // Binding starts right away, before the user edits the name or room.
        bindServer();
    }

    /**
     * 获取房间列表
     */
    private void getRooms() {
        // Called after a room is added on another screen; re-fetches the current home's rooms.
        HomeHttp.getRoomList(BjcrConstants.getHomeInfoModel().getId(), new CallBack<CallBackModel<List<RoomInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<RoomInfoModel>> model, String msg) {
                // Clears and refills the same list object, then setRooms attaches a fresh adapter
                // over it.
                spaceList.clear();
                List<RoomInfoModel> rooms = model.getData();
                if (rooms != null) {
                    spaceList.addAll(rooms);
                    setRooms();
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showToast(message);
            }
        });
    }

    /**
     * 设置房间列表
     */
    private void setRooms() {
        // An empty or missing list hides the grid instead of showing an empty one.
        if (spaceList != null && spaceList.size() > 0) {
            gv_rooms.setVisibility(View.VISIBLE);
            gv_rooms.setAdapter(new RoomAdapter(this, spaceList));
        } else {
            gv_rooms.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The same button saves the name in step 1 and the room in step 2; each save advances
            // the step only after its request succeeds.
            case com.pingplusplus.android.R.id.btn_next:
                switch (mStep) {
                    case 0:
                        nextStep();
                        break;
                    case 1:
                        saveName();
                        break;
                    case 2:
                        saveRoom();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.iv_add_room:
                skipToAddRoom();
                break;
            default:
                break;
        }
    }

    /**
     * 下一步
     */
    private void nextStep() {
        // Step 2 does not change mStep, so reaching this case just opens the main screen.
        switch (mStep) {
            case 0:
                mStep = 1;
                rl_content_1.setVisibility(View.VISIBLE);
                rl_content_2.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                btn_next.setText(R.string.next);
                // On the name screen the top-bar back arrow is hidden and backClick has no case
                // for step 1, so this screen is left only by saving.
                setShowTopBarLeft(false);
                setShowTopBarRight(true);
                setTopBarRightText("1/2");
                break;
            case 1:
                mStep = 2;
                rl_content_1.setVisibility(View.GONE);
                rl_content_2.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                btn_next.setText(R.string.start_use);
                setShowTopBarLeft(true);
                setShowTopBarRight(true);
                setTopBarRightText("2/2");
                break;
            case 2:
                skipToMain();
                break;
            default:
                break;
        }
    }

    /**
     * 保存名称
     */
    private void saveName() {
        String title = et_name.getText().toString();
        if (StringUtil.isEmpty(title)) {
            // A blank field keeps the default title shown as the hint.
            title = name;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // Depends on mDeviceModel having been set by a successful bind.
        params.put("deviceId", mDeviceModel.getId());
        params.put("deviceTitle", title);
        params.put("linkId", mDeviceModel.getFamilyId());
        params.put("linkType", 3);
        // Copy made because title is reassigned above and so cannot be captured by the callback.
        String finalStr = title;
        DeviceHttp.updateDevice(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String msg) {
                clearLoading();
                // Updates the locally cached device, if one is found, before posting
                // RefreshEvent(1).
                DeviceModel deviceModel = BjcrConstants.getDeviceModel(mDeviceModel.getId());
                if (deviceModel != null) {
                    deviceModel.setDeviceTitle(finalStr);
                    EventBus.getDefault().post(new RefreshEvent(1));
                }
                // Moves from step 1 to step 2; on failure the user stays on the name screen.
                nextStep();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showToastLong(message);
            }
        });
    }

    /**
     * 保存房间
     */
    private void saveRoom() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", mDeviceModel.getId());
        // spaceId is the room last tapped in the grid, or the first room by default.
        params.put("newSpaceId", spaceId);
        HomeHttp.updateDeviceRoom(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String msg) {
                clearLoading();
                DeviceModel deviceModel = BjcrConstants.getDeviceModel(mDeviceModel.getId());
                if (deviceModel != null) {
                    deviceModel.setSpaceId(spaceId);
                    deviceModel.setSpaceTitle(spaceTitle);
                    EventBus.getDefault().post(new RefreshEvent(1));
                }
                // With mStep at 2, this opens MainActivity.
                nextStep();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showToastLong(message);
            }
        });
    }

    /**
     * 绑定信关
     */
    private void bindServer() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("snCode", mModel.getCode());
        // The MAC address is derived from the serial code by StringUtil.
        params.put("macAddress", StringUtil.getMacFromSnCode(mModel.getCode()));
        params.put("linkType", 3);
        params.put("linkId", BjcrConstants.getHomeInfoModel().getId());
        params.put("linkTitle", BjcrConstants.getHomeInfoModel().getFamilyTitle());
        // Sent before the user reaches the room step, so it is the preselected first room;
        // saveRoom moves the device afterwards if a different room is chosen.
        params.put("spaceId", spaceId);
        params.put("deviceTitle", name);
        params.put("productModel", "gateway_1c");
        DeviceHttp.bindDevice(params, new CallBack<CallBackModel<DeviceModel>>() {
            @Override
            public void onSuccess(CallBackModel<DeviceModel> model, String msg) {
                clearLoading();
                mDeviceModel = model.getData();
                // RefreshEvent(0) is also posted by skipToMain, while the rename and room updates
                // post RefreshEvent(1).
                EventBus.getDefault().post(new RefreshEvent(0));
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showToastLong(message);
                // Without a bound device the later steps have no device id to work with, so the
                // screen closes.
                finish();
            }
        });
    }

    /**
     * Shared by the hardware back key and the top-bar arrow. From step 2 it resets mStep to 0 and
     * reuses nextStep's step-0 branch to redraw the name screen as step 1.
     */
    private void backClick() {
        switch (mStep) {
            case 0:
                finish();
                break;
            case 2:
                mStep = 0;
                nextStep();
                break;
        }
    }

    private void skipToMain() {
        EventBus.getDefault().post(new RefreshEvent(0)); // 刷新列表
        // This activity is not finished here.
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * 跳转到添加房间
     */
    private void skipToAddRoom() {
        Intent it = new Intent(this, AddHotRoomActivity.class);
        List<HomeInfoModel> masterHomeModels = BjcrConstants.getUserHomeList();
        // Picks the home whose id equals the user's id. If several match, the last one is passed;
        // if none match, no extra is set.
        for (HomeInfoModel model : masterHomeModels) {
            if (model.getId() == BjcrConstants.getUserInfoModel().getId()) {
                it.putExtra("model", model);
            }
        }
        startActivityForResult(it, roomAddResult);
    }

    @Override
    public void topBarLeftClick(View view) {
        backClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, even if it is RESULT_OK.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case roomAddResult: // 新增房间
                        getRooms();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        backClick();
    }


    /**
     * 房间
     */
    private class RoomAdapter extends BaseAdapter {

        private Context mContext;
        private LayoutInflater inflater;

        private List<RoomInfoModel> list;

        public RoomAdapter(Context context, List<RoomInfoModel> list) {
            mContext = context;
            this.list = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * getView reads list directly rather than through these methods.
         */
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
            RoomViewHolder holder;
            // Reuses recycled cells through the holder kept in the view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_room_icon_2, null);
                holder = new RoomViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (RoomViewHolder) convertView.getTag();
            }
            // A cell is highlighted when its room id equals the activity's spaceId.
            if (spaceId == list.get(position).getId()) { // 选中的房间
                holder.iv_icon.setImageResource(IconUtil.getRoomSelectIcon(list.get(position).getIconNum()));
                holder.tv_name.setTextColor(getResources().getColor(R.color.theme));
            } else {
                holder.iv_icon.setImageResource(IconUtil.getRoomIcon(list.get(position).getIconNum()));
                holder.tv_name.setTextColor(getResources().getColor(R.color.c_999999));
            }
            holder.tv_name.setText(list.get(position).getSpaceTitle());
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Writes the selection into the activity's fields and redraws the grid so only
                    // the new room is highlighted.
                    spaceId = list.get(position).getId();
                    spaceTitle = list.get(position).getSpaceTitle();
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        public class RoomViewHolder {
            View view;
            private ImageView iv_icon;
            private TextView tv_name;

            public RoomViewHolder(View v) {
                view = v;
                iv_icon = v.findViewById(R.id.iv_icon);
                tv_name = v.findViewById(R.id.tv_name);
            }

        }

    }

}
