/*
 * Walks the user through adding a water purifier in two pages: it first binds the scanned device
 * to the current home on the server, then lets the user rename it and pick its room. mStep drives
 * the flow, because onClick, nextStep and backClick all switch on it; 1 shows the name page and 2
 * the room page. Each save request calls nextStep only after the server accepts it. bindServer
 * stores the returned DeviceModel in mDeviceModel, which saveName and saveRoom then read, and
 * spaceId/spaceTitle are shared between the room grid's clicks and saveRoom. After a room is added
 * on another screen, onActivityResult reloads the room list and rebuilds the grid.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName BindWaterPurifierActivity
 * @Description 绑定净水器
 */

public class BindWaterPurifierActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_content_1)
    RelativeLayout rl_content_1;

    @BindView(R.id.et_name)
    EditText et_name;


    //房间布局
    @BindView(R.id.rl_content_2)
    RelativeLayout rl_content_2;

    @BindView(R.id.iv_add_room)
    ImageView iv_add_room;

    @BindView(R.id.gv_rooms)
    GridView gv_rooms;


    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.btn_next)
    Button btn_next;

    private SimpleDeviceModel mModel;

    private DeviceModel mDeviceModel;

    private String name;

    /**
     * Wizard page: 0 before the first nextStep, 1 for the name page, 2 for the room page; nextStep
     * never moves it past 2.
     */
    private int mStep = 0;
    /**
     * Selected room id; it stays 0 when the home has no rooms, and that 0 is what bindServer then
     * sends.
     */
    private long spaceId;
    private String spaceTitle;


    private List<RoomInfoModel> spaceList;
    /**
     * Request code for the add-room screen; being a final int with a constant initializer lets
     * onActivityResult use it as a case label.
     */
    private final int roomAddResult = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bind_water_purifier);
        // The intent must carry the device as "model", since initView reads its code straight
        // away.
        mModel = getIntent().getParcelableExtra("model");
        initView();
    }

    private void initView() {
        setTopBarTitle(R.string.add_device);
        bindOnClickLister(this, btn_next, iv_add_room);
        // The default title is the purifier label plus the last four characters of the code, e.g.
        // code ABCD123456 gives label-3456; the code needs at least four characters or substring
        // throws.
        name = getResources().getString(R.string.water_purifier) + "-" + mModel.getCode().substring(mModel.getCode().length() - 4);
        spaceList = BjcrConstants.getHomeRoomList();
        // Preselects the first room so the grid shows a highlighted cell and bindServer has a
        // space to send.
        if (spaceList != null && spaceList.size() > 0) {
            spaceId = spaceList.get(0).getId();
            spaceTitle = spaceList.get(0).getSpaceTitle();
        }
        et_name.setHint(name);
        // If onClick is the registered listener, this runs it with mStep at 0, so nextStep opens
        // the name page marked 1/2.
        btn_next.callOnClick();
        setRooms();
        bindServer();
    }

    private void getRooms() {
        HomeHttp.getRoomList(BjcrConstants.getHomeInfoModel().getId(), new CallBack<CallBackModel<List<RoomInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<RoomInfoModel>> result, String msg) {
                // The list is cleared and refilled in place; if the server sends no data it stays
                // empty and the grid is not rebuilt.
                if (spaceList == null) {
                    spaceList = new ArrayList<>();
                }
                spaceList.clear();
                List<RoomInfoModel> list = result.getData();
                if (list != null) {
                    spaceList.addAll(list);
                    setRooms();
                }
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                showToast(msg);
            }

        });
    }


    private void setRooms() {
        if (spaceList != null && spaceList.size() > 0) {
            gv_rooms.setVisibility(View.VISIBLE);
            // A new adapter is set on every call, which is how rooms reloaded by getRooms appear.
            gv_rooms.setAdapter(new RoomAdapter(this, spaceList));
        } else {
            gv_rooms.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The button saves the current page first; the save callbacks advance through
                // nextStep only on success, so a failed request leaves the user on the same page.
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
                }
                break;
            case R.id.iv_add_room:
                skipToAddRoom();
                break;
        }
    }

    private void nextStep() {
        switch (mStep) {
            case 0:
                mStep = 1;
                rl_content_1.setVisibility(View.VISIBLE);
                rl_content_2.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                btn_next.setText(R.string.next);
                // The back arrow is hidden on the name page, matching backClick, which ignores
                // step 1.
                setShowTopBarLeft(false);
                setShowTopBarRight(true);
                setTopBarRightText("1/2");
                break;
//           第一部完成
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
//           整体完成
            case 2:
                // mStep stays at 2 here, so a later tap saves the room again and reopens the main
                // screen.
                skipToMain();
                break;

        }
    }

    private void saveName() {
        String name = et_name.getText().toString();
        if (StringUtil.isEmpty(name)) {
            // Blank input falls back to the default title shown as the hint.
            name = this.name;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // mDeviceModel is null until bindServer succeeds, so this needs the bind to have
        // completed.
        params.put("deviceId", mDeviceModel.getId());
        params.put("deviceTitle", name);
        params.put("linkId", mDeviceModel.getFamilyId());
        params.put("linkType", 3);
        // A separate copy is needed because name is reassigned above and the callback can only
        // capture an effectively final variable.
        String finalName = name;
        DeviceHttp.updateDevice(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> result, String msg) {
                clearLoading();
                // Updates the cached device so the new title shows elsewhere; RefreshEvent(1) is
                // posted only when the cache holds that device.
                DeviceModel model = BjcrConstants.getDeviceModel(mDeviceModel.getId());
                if (model != null) {
                    model.setDeviceTitle(finalName);
                    EventBus.getDefault().post(new RefreshEvent(1));
                }
                nextStep();
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                clearLoading();
                showToastLong(msg);
            }

        });
    }

    private void saveRoom() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", mDeviceModel.getId());
        // Sends the cell last tapped in the grid, or the preselected first room.
        params.put("newSpaceId", spaceId);
        HomeHttp.updateDeviceRoom(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> result, String msg) {
                clearLoading();
                DeviceModel model = BjcrConstants.getDeviceModel(mDeviceModel.getId());
                if (model != null) {
                    model.setSpaceId(spaceId);
                    model.setSpaceTitle(spaceTitle);
                    EventBus.getDefault().post(new RefreshEvent(1));
                }
                // From step 2 this reaches the finishing branch of nextStep and opens the main
                // screen.
                nextStep();
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                clearLoading();
                showToastLong(msg);
            }

        });
    }

    private void bindServer() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("snCode", mModel.getCode());
        params.put("macAddress", StringUtil.getMacFromSnCode(mModel.getCode()));
        params.put("linkType", 3);
        params.put("linkId", BjcrConstants.getHomeInfoModel().getId());
        params.put("linkTitle", BjcrConstants.getHomeInfoModel().getFamilyTitle());
        params.put("spaceId", spaceId);
        params.put("deviceTitle", name);
        params.put("productModel", "waterPurifier_1s");
        DeviceHttp.bindDevice(params, new CallBack<CallBackModel<DeviceModel>>() {
            @Override
            public void onSuccess(CallBackModel<DeviceModel> result, String msg) {
                clearLoading();
                mDeviceModel = result.getData();
                EventBus.getDefault().post(new RefreshEvent(0));
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                clearLoading();
                showToastLong(msg);
                // Without a bound device the later steps have no id to update, so the screen
                // closes.
                finish();
            }

        });
    }

    private class RoomAdapter extends BaseAdapter {

        private Context mContext;
        private List<RoomInfoModel> list;

        private LayoutInflater inflater;

        public RoomAdapter(Context mContext, List<RoomInfoModel> list) {
            this.mContext = mContext;
            this.list = list;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Nothing reads items through the adapter; getView takes rooms straight from list.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            RoomViewHolder holder;
            // Recycles cell views through the holder stored as the view tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_room_icon_2, null);
                holder = new RoomViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (RoomViewHolder) convertView.getTag();
            }

            // The cell whose id equals spaceId gets the selected icon and theme colour; every
            // other cell gets the plain icon and grey.
            if (spaceId == list.get(position).getId()) {
                holder.iv_icon.setImageResource(IconUtil.getRoomSelectIcon(list.get(position).getIconNum()));
                holder.tv_name.setTextColor(getResources().getColor(R.color.theme));
            } else {
                holder.iv_icon.setImageResource(IconUtil.getRoomIcon(list.get(position).getIconNum()));
                holder.tv_name.setTextColor(getResources().getColor(R.color.c_999999));
            }
            holder.tv_name.setText(list.get(position).getSpaceTitle());

            // The listener is set again on every bind because a recycled cell may now show a
            // different position.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spaceId = list.get(position).getId();
                    spaceTitle = list.get(position).getSpaceTitle();
                    // Redraws all cells so the highlight moves to the tapped room.
                    notifyDataSetChanged();
                }

            });

            return convertView;
        }

        public class RoomViewHolder {
            View view;
            ImageView iv_icon;
            TextView tv_name;

            public RoomViewHolder(View view) {
                this.view = view;
                iv_icon = view.findViewById(R.id.iv_icon);
                tv_name = view.findViewById(R.id.tv_name);

            }
        }

    }

    private void backClick() {
        // On page 2, back resets mStep to 0 and calls nextStep, which lands on page 1 again; on
        // page 1 back does nothing, and only step 0 closes the screen.
        switch (mStep) {
            case 0:
                finish();
                break;
            case 1:
                break;
            case 2:
                mStep = 0;
                nextStep();
                break;
        }
    }

    private void skipToMain() {
        // RefreshEvent(0) is posted again before opening the main screen; this activity does not
        // call finish here.
        EventBus.getDefault().post(new RefreshEvent(0));
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void skipToAddRoom() {
        Intent intent = new Intent(this, AddHotRoomActivity.class);
        // Passes the current home as model; if no home in the user's list has the current id, no
        // extra is added.
        for (HomeInfoModel model : BjcrConstants.getUserHomeList()) {
            if (model.getId() == BjcrConstants.getHomeInfoModel().getId()) {
                intent.putExtra("model", model);
            }
        }
        startActivityForResult(intent, roomAddResult);
    }

    @Override
    public void topBarLeftClick(View v) {
        backClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the room screen returned RESULT_OK together with an Intent.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case roomAddResult:
                getRooms();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back button only follows backClick.
        backClick();
    }

}
