/*
 * Shows the current home's rooms as a list. Each row has the room's title, its device count, a
 * preview of at most two of its devices and a link that opens RoomActivity. initView reads the
 * room and device lists from BjcrConstants, sorts the rooms, fills mMap with the device previews
 * and installs a fresh RoomAdapter, or shows the empty state when there are no rooms. Adding a
 * room goes through a name dialog and HomeHttp.addRoom. RefreshEvent types 1 and 3 rerun initView,
 * and a RESULT_OK return from RoomActivity posts RefreshEvent(-1).
 */
package com.android.bjcr.frag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.room.RoomActivity;
import com.android.bjcr.adapter.DeviceAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.base.BaseSuperFragment;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.NoScrollGridView;
import com.android.bjcr.view.ScrollableHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragRoom extends BaseSuperFragment implements View.OnClickListener, ScrollableHelper.ScrollableContainer {

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.btn_add_room_1)
    Button btn_add_room_1;
    @BindView(R.id.rl_no_room)
    RelativeLayout rl_no_room;
    @BindView(R.id.btn_add_room)
    Button btn_add_room;
    @BindView(R.id.sv_root)
    ScrollView sv_root;
    /**
     * A new RoomAdapter is created on each initView call that finds rooms. It is handed the
     * mRoomList object itself, not a copy of it.
     */
    private RoomAdapter mRoomAdapter;
    private List<RoomInfoModel> mRoomList;
    /**
     * Maps a room id to at most two devices whose spaceId equals that id. initView rebuilds it and
     * onBindViewHolder reads it, so a room with no entry shows no device grid.
     */
    private Map<Long, List<DeviceModel>> mMap = new HashMap<>();

    private final int roomSetResult = 10000;

    public FragRoom() {
    }

    /**
     * The arguments bundle is empty; the fragment takes its data from BjcrConstants.
     */
    public static FragRoom newInstance() {

        Bundle bundle = new Bundle();
        FragRoom fragment = new FragRoom();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_room;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        // initView runs again on refresh events, so the old entries are dropped first. Without
        // this, deleted rooms would keep their device previews in the map.
        mMap.clear();
        mRoomList = BjcrConstants.getHomeRoomList();
        List<DeviceModel> deviceList = BjcrConstants.getHomeDeviceList();
        // A null or empty room list shows the no-room panel and hides both the list and the extra
        // add button. This branch does not touch the adapter already installed.
        if (mRoomList == null || mRoomList.size() <= 0) {
            rv_list.setVisibility(View.GONE);
            rl_no_room.setVisibility(View.VISIBLE);
            btn_add_room_1.setVisibility(View.GONE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            rl_no_room.setVisibility(View.GONE);
            btn_add_room_1.setVisibility(View.VISIBLE);
            sortList();
            for (int i = 0; i < mRoomList.size(); i++) {
                List<DeviceModel> list = new ArrayList<>();
                if (deviceList != null) {
                    for (int j = 0; j < deviceList.size(); j++) {
                        // Caps each room's preview at two devices, kept in deviceList order. With
                        // three matching devices, the scan stops on the iteration after the second
                        // one is added.
                        if (list.size() >= 2) {
                            break;
                        }
                        if (deviceList.get(j).getSpaceId() == mRoomList.get(i).getId()) {
                            list.add(deviceList.get(j));
                        }
                    }
                }
                mMap.put(mRoomList.get(i).getId(), list);
            }
            // A new layout manager and adapter replace the old ones on every call, so the list
            // shows the freshly sorted rooms and the rebuilt map.
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
            mRoomAdapter = new RoomAdapter(getActivity(), mRoomList);
            rv_list.setAdapter(mRoomAdapter);
        }
        // Both buttons are bound in either branch, and both reach addRoom through onClick.
        // btn_add_room_1 is only hidden when there are no rooms.
        bindOnClickLister(this, btn_add_room, btn_add_room_1);
    }

    // Orders the rooms by ascending spaceSort; rooms with equal sort keep their relative order.
    private void sortList() {
        // The result has the same size as the input. For example, spaceSort 2, 1, 5 gives [room
        // with sort 1, room with sort 2, room with sort 5].
        List<RoomInfoModel> list = new ArrayList<>(mRoomList);
        Collections.sort(list, new Comparator<RoomInfoModel>() {
            @Override
            public int compare(RoomInfoModel a, RoomInfoModel b) {
                // Integer.compare returns the sign without the overflow that subtracting two ints
                // could cause.
                return Integer.compare(a.getSpaceSort(), b.getSpaceSort());
            }
        });
        // Refilling mRoomList, instead of assigning the sorted copy, keeps the same list object
        // that the adapter and the row click handler read.
        mRoomList.clear();
        mRoomList.addAll(list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_room:
            case R.id.btn_add_room_1:
                addRoom();
                break;

            default:
                break;
        }
    }

    private void addRoom() {
        // Without a current home, nothing happens and no message is shown.
        if (BjcrConstants.getHomeInfoModel() == null) {
            return;
        }
        // Only roleId 0 may add rooms. Any other role gets a toast and no dialog.
        if (BjcrConstants.getHomeInfoModel().getRoleId() != 0) {
            showToast(R.string.call_super_admin_change_room_set);
            return;
        }
        EditTextDialog.Builder builder = new EditTextDialog.Builder(getActivity());
        EditTextDialog dialog = builder.setTitle(getResources().getString(R.string.room_name)).setListener(new EditTextDialog.OnEditTextCLickListener() {
            @Override
            public void cancel(EditTextDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void confirm(final EditTextDialog dialog, String str) {
                // Returning without dismiss keeps the dialog open for another try.
                if (StringUtil.isEmpty(str)) {
                    showToast(R.string.name_null_tip);
                    return;
                }

                // The duplicate check is an exact, case-sensitive match against current titles.
                // Objects.equals tolerates null titles.
                if (mRoomList != null && mRoomList.size() > 0) {
                    for (RoomInfoModel model : mRoomList) {
                        if (Objects.equals(model.getSpaceTitle(), str)) {
                            showToast(R.string.name_exit);
                            return;
                        }
                    }
                }

                // Both callbacks clear the loading indicator. The request names the current home
                // by id and title, sends the typed name and fixes iconNum at 0.
                showLoading();
                Map<String, Object> map = new HashMap<>();
                map.put("familyId", BjcrConstants.getHomeInfoModel().getId());
                map.put("familyTitle", BjcrConstants.getHomeInfoModel().getFamilyTitle());
                map.put("spaceTitle", str);
                map.put("iconNum", 0);
                HomeHttp.addRoom(map, new CallBack<CallBackModel<String>>() {
                    @Override
                    public void onSuccess(CallBackModel<String> model, String message) {
                        clearLoading();
                        dialog.dismiss();
                        // This fragment's onEvent ignores type 0, so this post alone does not
                        // rebuild the list here. The list is rebuilt only when an event of type 1
                        // or 3 arrives.
                        EventBus.getDefault().post(new RefreshEvent(0));
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        super.onFailure(message, code);
                        // On failure the dialog stays open so the name can be edited, and the
                        // toast shows the failure message.
                        clearLoading();
                        showToast(message);
                    }
                });
            }

            @Override
            public void change(EditTextDialog dialog, EditText editText) {
                String text = editText.getText().toString();
                if (!StringUtil.getCheckLength(text, 0, 10) || !StringUtil.isName(text)) {
                    String name = StringUtil.cleanName(text, 10);
                    editText.setText(name);
                    editText.setSelection(name.length());
                }
            }
        }).build();
        dialog.show();
    }

    private class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> {
        private Context mContext;
        private List<RoomInfoModel> roomList;

        public RoomAdapter(Context context, List<RoomInfoModel> list) {
            mContext = context;
            roomList = list;
        }

        @Override
        public RoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_room, null);
            return new RoomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RoomViewHolder holder, final int position) {
            holder.tv_room_name.setText(roomList.get(position).getSpaceTitle());
            // The count comes from the room model, not from mMap. A room with 5 devices therefore
            // shows "(5)" while its grid shows at most two devices.
            holder.tv_n_device.setText("(" + roomList.get(position).getDeviceNum() + ")");
            holder.tv_more_device.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The room, the current home and the whole room list are sent as JSON strings
                    // under MODEL, HOME_INFO_MODEL and ROOM_LIST. If a put fails, the stack trace
                    // is printed and the object built so far is still sent.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("MODEL", JsonUtil.getJsonStrFromModel(roomList.get(position)));
                        object.put("HOME_INFO_MODEL", JsonUtil.getJsonStrFromModel(BjcrConstants.getHomeInfoModel()));
                        object.put("ROOM_LIST", JsonUtil.getJsonStrFromModel(mRoomList));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BaseActivity.jumpActivityForResult(FragRoom.this, object.toString(), RoomActivity.class, roomSetResult);
                }
            });
            // The grid appears only when there is a current home and the room has at least one
            // mapped device. In every other case the grid is hidden, which also clears a recycled
            // row's grid.
            if (BjcrConstants.getHomeInfoModel() != null) {
                List<DeviceModel> list = mMap.get(roomList.get(position).getId());
                if (list != null && list.size() > 0) {
                    holder.gv_device.setVisibility(View.VISIBLE);
                    holder.gv_device.setAdapter(new DeviceAdapter(getActivity(), list, false, true));
                } else {
                    holder.gv_device.setVisibility(View.GONE);
                }
            } else {
                holder.gv_device.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return roomList.size();
        }

        public class RoomViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private TextView tv_room_name;
            private TextView tv_n_device;
            private NoScrollGridView gv_device;
            private TextView tv_more_device;

            public RoomViewHolder(View view) {
                super(view);
                this.view = view;
                tv_room_name = view.findViewById(R.id.tv_room_name);
                tv_n_device = view.findViewById(R.id.tv_n_device);
                gv_device = view.findViewById(R.id.gv_device);
                tv_more_device = view.findViewById(R.id.tv_more_device);
            }
        }
    }

    /**
     * Events are delivered on the main thread, so initView can change views directly. Types 1 and
     * 3 rebuild the list, and all other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        switch (event.type) {
            case 1:
            case 3:
                initView();
                break;

            default:
                break;
        }
    }

    @Override
    public View getScrollableView() {
        // Gives sv_root as this page's scrollable view for ScrollableHelper.ScrollableContainer.
        return sv_root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data is dropped even when it is RESULT_OK. Only RESULT_OK with data for
        // request 10000 posts RefreshEvent(-1); other result codes do nothing.
        if (data == null) {
            return;
        } else {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (requestCode == roomSetResult) {
                        EventBus.getDefault().post(new RefreshEvent(-1));
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
