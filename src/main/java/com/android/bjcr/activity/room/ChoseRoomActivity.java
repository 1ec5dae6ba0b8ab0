/*
 * Lets the user move one device to another room of its family and saves that choice. onCreate
 * reads the device's current room id, builds an empty list, then asks HomeHttp for the family's
 * rooms and fills the list when they arrive. Tapping a row only changes the spaceId on the shared
 * mDeviceModel and redraws the list. The top-bar save button sends a request only if that id
 * differs from the one captured at start. On success it returns the edited model to the caller.
 */
package com.android.bjcr.activity.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.IconUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoseRoomActivity extends BaseActivity {
    /**
     * Bundle key whose value is the device as a JSON string, parsed by initBundle.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;// 要展示的数据集合列表
    @BindView(R.id.tv_no_room)
    TextView tv_no_room;

    /**
     * The same list object is given to RoomAdapter, so adding rooms here and calling
     * notifyDataSetChanged is enough to show them.
     */
    private List<RoomInfoModel> mList;

    /**
     * Edited in place by row taps, so its spaceId always holds the room currently chosen on
     * screen, not the saved one.
     */
    private DeviceModel mDeviceModel;
    /**
     * Read once in onCreate before any tap, so topBarRightClick can tell whether the choice
     * changed.
     */
    private long oldSpaceId;// 设备原先所在的房间id
    private RoomAdapter roomAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chose_room);
        // With no parsed device the screen stays blank: no title, no list and no request, since
        // every later step reads mDeviceModel.
        if (mDeviceModel == null) {
            return;
        }
        oldSpaceId = mDeviceModel.getSpaceId();
        initView();
        // The adapter must exist before this call, because the success callback adds to mList and
        // notifies roomAdapter.
        getHomeRoomList(mDeviceModel.getFamilyId());
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // TypeToken supplies the full target type for Gson.
        Type mT = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL), mT);
        } catch (JsonSyntaxException | JSONException e) {
            // Both a missing key and bad JSON end here, which makes onCreate stop early.
            mDeviceModel = null;
        }

    }

    private void initView() {
        setTopBarTitle(R.string.room_manage);
        setShowTopBarRight(true);
        setTopBarRightText(R.string.save);
        setRoomList();
    }

    private void setRoomList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // The list is still empty at this point, so the "no room" text shows until the request
        // returns rooms.
        tv_no_room.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        roomAdapter = new RoomAdapter(this, mList);
        rv_list.setAdapter(roomAdapter);
    }

    @Override
    public void topBarRightClick(View v) {
        // Example: the device starts in room 5; tapping room 7 sets spaceId 7, so a request is
        // sent; tapping room 5 again makes the ids equal and the screen just closes.
        if (oldSpaceId == mDeviceModel.getSpaceId()) {
            finish();
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", mDeviceModel.getId());
        params.put("newSpaceId", mDeviceModel.getSpaceId());
        // A negative starting id leaves oldSpaceId out of the request, so only deviceId and
        // newSpaceId go to the server.
        if (oldSpaceId >= 0) {
            params.put("oldSpaceId", oldSpaceId);
        }
        HomeHttp.updateDeviceRoom(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String msg) {
                clearLoading();
                EventBus.getDefault().post(new RefreshEvent(0));
                Intent intent = new Intent();
                // Hands the edited model (new spaceId and spaceTitle) back to the caller through
                // the result Intent.
                intent.putExtra("deviceModel", mDeviceModel);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                clearLoading();
                showBaseTopTip(msg);
            }
        });
    }

    private void getHomeRoomList(long homeId) {
        HomeHttp.getRoomList(homeId, new CallBack<CallBackModel<List<RoomInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<RoomInfoModel>> model, String msg) {

                // Rooms are appended, not replacing what is there; the empty-room text is then
                // updated from the new size.
                mList.addAll(model.getData());
                roomAdapter.notifyDataSetChanged();
                tv_no_room.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                // Passes the room list to BjcrConstants.putHomeRoomList; RoomActivity asks
                // BjcrConstants.getHomeRoomList for a list when it was started without one.
                BjcrConstants.putHomeRoomList(model.getData());
                EventBus.getDefault().post(new RefreshEvent(3));// 获取到房间信息
            }

            @Override
            public void onFailure(String msg, String code) {
                super.onFailure(msg, code);
                showBaseTopTip(msg);
            }
        });
    }

    /**
     * Shows one row per room, with a check mark on the room now picked for the device.
     */
    private class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> {

        private Context mContext;
        private List<RoomInfoModel> roomList;

        public RoomAdapter(Context context, List<RoomInfoModel> list) {
            mContext = context;
            roomList = list;
        }

        @Override
        public RoomAdapter.RoomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_room_1, null);
            return new RoomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RoomAdapter.RoomViewHolder viewHolder, int position) {
            viewHolder.iv_room.setImageResource(IconUtil.getRoomIcon(roomList.get(position).getIconNum()));
            viewHolder.tv_name.setText(roomList.get(position).getSpaceTitle());
            int i = roomList.get(position).getDeviceNum();
            viewHolder.tv_desc.setText(String.format(getResources().getString(R.string.have_n_devices), i + ""));
            // The check mark shows on each row whose id equals the device's current spaceId.
            viewHolder.iv_selected.setVisibility(mDeviceModel.getSpaceId() == roomList.get(position).getId() ? View.VISIBLE : View.GONE);

            viewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes only the in-memory model; nothing reaches the server until save.
                    // Redrawing every row moves the check mark off the old room.
                    mDeviceModel.setSpaceId(roomList.get(position).getId());
                    mDeviceModel.setSpaceTitle(roomList.get(position).getSpaceTitle());
                    roomAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts mList, which is the same object as roomList.
            return mList.size();
        }

        protected class RoomViewHolder extends RecyclerView.ViewHolder {

            View view;
            View v_line;
            ImageView iv_room;
            ImageView iv_selected;
            TextView tv_name;
            TextView tv_desc;

            /**
             * Child views are looked up once per holder so binding does not search the layout
             * again.
             */
            protected RoomViewHolder(View view) {
                super(view);
                this.view = view;
                iv_room = view.findViewById(R.id.iv_room);
                tv_name = view.findViewById(R.id.tv_name);
                tv_desc = view.findViewById(R.id.tv_desc);
                iv_selected = view.findViewById(R.id.iv_selected);
                v_line = view.findViewById(R.id.v_line);
            }
        }
    }

}
