/*
 * Shows the rooms of one home as a swipeable list, loaded through HomeHttp.getRoomList, and lets
 * the user open, delete, add or reorder them. The home arrives as JSON in initBundle. getData then
 * refills mList, sortList renumbers it, and setList builds a fresh RoomAdapter over that same
 * mList. The top-bar right button toggles isSort: entering sort mode rebuilds the rows with move
 * arrows, and leaving it sends the new order through saveSort only when isSortChange is set.
 * Deleting, adding and sorting are refused unless the home's roleId is 0, and every completed
 * change ends in getData or setList so the screen is redrawn from mList.
 */
package com.android.bjcr.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.IconUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * RoomsActivity_ViewBinding assigns these four views and sets them back to null in unbind.
     */
    @BindView(R.id.srv_list)                    SwipeRecyclerView srv_list;
    @BindView(R.id.ll_bottom)                   LinearLayout ll_bottom;
    @BindView(R.id.btn_add_room)                Button btn_add_room;
    @BindView(R.id.ll_no_room)                  LinearLayout ll_no_room;

    /**
     * Key under which initBundle expects the home's JSON string.
     */
    public static final String MODEL = "MODEL";

    /**
     * Every RoomAdapter built by setList holds this same list instance, so getData and sortList
     * refill it in place with clear and addAll rather than replacing it.
     */
    private List<RoomInfoModel> mList;
    private RoomAdapter mAdapter;
    /**
     * True while the rows show move arrows instead of the enter arrow; each new adapter copies it.
     */
    private boolean isSort = false;

    private HomeInfoModel mModel;
    /**
     * Request codes matched in onActivityResult; roomSetResult is the one passed when a row is
     * opened.
     */
    private final int roomSetResult = 10000;
    private final int roomAddResult = 10001;
    /**
     * Set by any up or down move and cleared after a successful save, so saveSort can skip the
     * request when nothing moved.
     */
    private boolean isSortChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rooms);
        initView();
        // The loading indicator is cleared in either getData callback.
        showLoading();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // A missing key or malformed JSON leaves mModel null, which makes getData, the sort toggle
        // and the add button return without doing anything.
        Type type = new TypeToken<HomeInfoModel>() {}.getType();
        try {
            mModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            mModel = null;
        }
    }

    private void initView() {

        setTopBarTitle(R.string.room_manage_1);
        setTopBarRightImg(R.mipmap.icon_sort);
        bindOnClickLister(this, btn_add_room);
        mList = new ArrayList<>();
        setListViewMode();
    }

    /**
     * Replaces mList with the server's rooms for this home and shows either the list or the
     * ll_no_room placeholder. A null or empty result also hides the sort button.
     */
    private void getData() {
        if (mModel == null) {
            return;
        }
        HomeHttp.getRoomList(mModel.getId(), new CallBack<CallBackModel<List<RoomInfoModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<RoomInfoModel>> model, String message) {
                clearLoading();
                mList.clear();
                List<RoomInfoModel> roomInfoModels = model.getData();
                if (roomInfoModels != null) {
                    mList.addAll(roomInfoModels);
                    // Renumbering happens before setList so each row's position p matches
                    // spaceSort p + 1, which the move arrows depend on.
                    sortList();
                    if (mList.size()> 0) {
                        setList();
                        srv_list.setVisibility(View.VISIBLE);
                        ll_no_room.setVisibility(View.GONE);
                    } else {
                        srv_list.setVisibility(View.GONE);
                        ll_no_room.setVisibility(View.VISIBLE);
                        setShowTopBarRight(false);
                    }
                } else {
                    srv_list.setVisibility(View.GONE);
                    ll_no_room.setVisibility(View.VISIBLE);
                    setShowTopBarRight(false);
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    // Orders mList by ascending spaceSort; rooms with equal sort keep their relative order. Each
    // room then gets spaceSort index + 1, which the move buttons rely on.
    private void sortList() {
        // Example: spaceSorts 3, 1, 5 give [sort 1, sort 2, sort 3], in the order 1, 3, 5.
        List<RoomInfoModel> list = new ArrayList<>(mList);
        Collections.sort(list, new Comparator<RoomInfoModel>() {
            @Override
            public int compare(RoomInfoModel a, RoomInfoModel b) {
                return Integer.compare(a.getSpaceSort(), b.getSpaceSort());
            }
        });
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSpaceSort(i + 1);
        }
        mList.clear();
        mList.addAll(list);
    }

    private void setList() {
        // The sort button appears only with two or more rooms, because a single room cannot be
        // reordered.
        setShowTopBarRight(mList.size() > 1);
        ll_no_room.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
        // A new adapter is built on every call, so the current isSort and each row's captured
        // position are bound afresh.
        mAdapter = new RoomAdapter(this, mList, isSort);
        srv_list.setLayoutManager(new LinearLayoutManager(this));
        srv_list.setAdapter(mAdapter);
    }

    private void setListViewMode(){
        // Gives every row a single red delete item on its right side, 56dp high and 54dp wide.
        SwipeMenuCreator mMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem item = new SwipeMenuItem(RoomsActivity.this);
                item.setBackground(R.color.c_ea3535);
                item.setHeight(UIUtil.dip2px(RoomsActivity.this,56));
                item.setWidth(ScreenUtil.dip2px(RoomsActivity.this,54));
                item.setImage(R.mipmap.icon_del_1);
                rightMenu.addMenuItem(item);
            }
        };

        srv_list.setSwipeMenuCreator(mMenuCreator);

        srv_list.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                setShowTopBarRight(true);
                // Drops a click whose position no longer falls inside mList.
                if (position >= 0 && position < mList.size()) {
                    delRoom(mList.get(position).getId());
                }
            }
        });

        srv_list.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends the tapped room, the home and the whole room list to RoomActivity as JSON
                // strings. Its result comes back to onActivityResult under roomSetResult.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(mList.get(position)));
                    jsonObject.put("HOME_INFO_MODEL", JsonUtil.getJsonStrFromModel(mModel));
                    jsonObject.put("ROOM_LIST", JsonUtil.getJsonStrFromModel(mList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(jsonObject.toString(), RoomActivity.class, roomSetResult);
            }
        });
    }

    private void delRoom(long id) {
        // Only roleId 0 may delete; any other value shows a tip and sends no request.
        if (mModel.getRoleId() != 0) {
            showBaseTopTip(getResources().getString(R.string.call_super_admin_change_room_set));
            return;
        }
        showLoading();
        HomeHttp.delRoom(id, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String message) {
                // Posts RefreshEvent(0) and then reloads this screen's list.
                EventBus.getDefault().post(new RefreshEvent(0));
                clearLoading();
                showBaseTopTip(message);
                getData();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }


    @Override
    public void topBarRightClick(View view) {
        if (mModel == null) {
            return;
        }
        if (mModel.getRoleId() != 0) {
            showBaseTopTip(getResources().getString(R.string.call_super_admin_change_room_set));
            return;
        }
        if (isSort) {
            saveSort();
            btn_add_room.setVisibility(View.VISIBLE);
        } else {
            setSortView();
            btn_add_room.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a map from each room id, as a string, to its spaceSort. On failure isSort stays true,
     * so the arrows remain and the user can press save again.
     */
    private void saveSort() {
        if (isSortChange) {
            showLoading();
            Map<String, Object> map = new HashMap<>();
            for (RoomInfoModel model : mList) {
                map.put("" + model.getId(), model.getSpaceSort());
            }
            HomeHttp.sortRoom(map, new CallBack<CallBackModel<String>>() {
                @Override
                public void onSuccess(CallBackModel<String> model, String message) {
                    clearLoading();
                    isSort = false;
                    setList();
                    setShowTopBarRight(true);
                    setTopBarRightImg(R.mipmap.icon_sort);
                    isSortChange = false;
                    // RefreshEvent(-1) is posted only when this home has the same id as the one
                    // BjcrConstants holds.
                    if (mModel.getId() == BjcrConstants.getHomeInfoModel().getId()) {
                        EventBus.getDefault().post(new RefreshEvent(-1));
                    }
                    btn_add_room.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    clearLoading();
                    showBaseTopTip(message);
                }
            });
        } else {
            // Nothing moved, so sort mode is left locally without a request.
            isSort = false;
            setList();
            setShowTopBarRight(true);
            setTopBarRightImg(R.mipmap.icon_sort);
        }
    }

    private void setSortView() {
        // isSort is set before setList so the rebuilt adapter shows the arrows; the right button
        // then reads save instead of showing the sort icon.
        isSort = true;
        setList();
        setShowTopBarRight(true);
        setTopBarRightText(R.string.save);
    }

    /**
     * Binds each room to an item_room_2 row and wires the up and down arrows. The arrow handlers
     * write to the activity's mList, which is the same list this adapter was given.
     */
    private class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.RoomViewHolder> {

        private Context mContext;
        private List<RoomInfoModel> list;
        private boolean sort;

        public RoomAdapter(Context context, List<RoomInfoModel> list, boolean sort) {
            mContext = context;
            this.list = list;
            this.sort = sort;
        }

        @NonNull
        @Override
        public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_room_2, null);
            return new RoomViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RoomViewHolder holder, final int position) {
            // Shows the icon for the room's iconNum, its name shortened through
            // StringUtil.getEllipsizedStr with 7, and its device count.
            holder.iv_room.setImageResource(IconUtil.getRoomIcon(list.get(position).getIconNum()));
            holder.tv_name.setText(StringUtil.getEllipsizedStr(list.get(position).getSpaceTitle(), 7));
            holder.tv_desc.setText(String.format(getResources().getString(R.string.have_n_devices), list.get(position).getDeviceNum() + ""));
            holder.iv_enter.setVisibility(sort ? View.GONE : View.VISIBLE);
            holder.ll_sort.setVisibility(sort ? View.VISIBLE : View.GONE);
            // Moves the row up by swapping sort numbers and letting sortList reorder. Example:
            // A(1), B(2), C(3), with up pressed on C at position 2: C gets 2 and B gets 3, giving
            // A, C, B. Position 0 is ignored.
            holder.iv_sort_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != 0) {
                        mList.get(position).setSpaceSort(position);
                        mList.get(position - 1).setSpaceSort(position + 1);
                        sortList();
                        setList();
                        isSortChange = true;
                    }
                }
            });
            // Mirror of the up arrow. Example: down on A at position 0 gives A sort 2 and B sort
            // 1, so the order becomes B, A, C. The last row is ignored.
            holder.iv_sort_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < list.size() - 1) {
                        mList.get(position).setSpaceSort(position + 2);
                        mList.get(position + 1).setSpaceSort(position + 1);
                        sortList();
                        setList();
                        isSortChange = true;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Looks up the row's child views once, when the row is inflated.
         */
        public class RoomViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_room, iv_enter, iv_sort_up, iv_sort_down;
            TextView tv_name, tv_desc;
            LinearLayout ll_sort;

            public RoomViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                iv_room = view.findViewById(R.id.iv_room);
                tv_name = view.findViewById(R.id.tv_name);
                tv_desc = view.findViewById(R.id.tv_desc);
                iv_enter = view.findViewById(R.id.iv_enter);
                ll_sort = view.findViewById(R.id.ll_sort);
                iv_sort_up = view.findViewById(R.id.iv_sort_up);
                iv_sort_down = view.findViewById(R.id.iv_sort_down);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only btn_add_room is handled. The add dialog opens only when a home is loaded and its
        // roleId is 0.
        switch (view.getId()) {
            case R.id.btn_add_room:         //添加房间
                if (mModel == null) {
                    return;
                }
                if (mModel.getRoleId() != 0) {
                    showBaseTopTip(getResources().getString(R.string.call_super_admin_change_room_set));
                    return;
                }
                addRoom();
                break;
            default:
                break;
        }
    }

    /**
     * Opens a name dialog that trims input as it is typed, rejects empty or already used names,
     * and then posts the new room to the server.
     */
    private void addRoom() {
        new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.add_room))
                .setHint(getResources().getString(R.string.please_enter_room_name))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String name) {
                        if (StringUtil.isEmpty(name)) {
                            showBaseTopTip(getResources().getString(R.string.name_null_tip));
                            return;
                        }
                        if (mList != null) {
                            for (RoomInfoModel model : mList) {
                                // Objects.equals compares names exactly, so a name that differs
                                // only in case is accepted.
                                if (Objects.equals(model.getSpaceTitle(), name)) {
                                    showBaseTopTip(getResources().getString(R.string.name_exit));
                                    return;
                                }
                            }
                        }
                        // From here the dialog stays open until the server answers; only a
                        // successful answer dismisses it.
                        dialog.showLoading();
                        Map<String, Object> map = new HashMap<>();
                        map.put("spaceTitle", name);
                        map.put("familyId", mModel.getId());
                        map.put("familyTitle", mModel.getFamilyTitle());
                        HomeHttp.addRoom(map, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> model, String message) {
                                showBaseTopTip(message);
                                dialog.clearLoading();
                                dialog.dismiss();
                                EventBus.getDefault().post(new RefreshEvent(0));
                                getData();
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                // On failure the dialog stays open with the typed name, so the
                                // user can retry.
                                super.onFailure(message, code);
                                dialog.clearLoading();
                                showBaseTopTip(message);
                            }
                        });
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText editText) {
                        String name = editText.getText().toString();
                        // On each edit, text that fails the 0 to 10 length check or
                        // StringUtil.isName is replaced by StringUtil.cleanName with limit 10.
                        if (!StringUtil.getCheckLength(name, 0, 10) || !StringUtil.isName(name)) {
                            String cleaned = StringUtil.cleanName(name, 10);
                            editText.setText(cleaned);
                            // setText resets the cursor, so it is moved back to the end of the
                            // cleaned text.
                            editText.setSelection(cleaned.length());
                        }
                    }
                })
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case roomSetResult:
                String operateStr = data.getStringExtra("OPERATE_TYPE");
                if (operateStr != null) {
                    showBaseTopTip(operateStr);
                }
                getData();
                break;
            case roomAddResult:
                getData();
                break;
            default:
                break;
        }
    }
}
