/*
 * Shows the signed-in user's bound communities as one list, with the current community near the
 * top, and lets the user switch, unbind, edit or add a binding. getBindCommunityData fetches the
 * bindings, and organiseBoundCommunityData flattens them into bindCommunityModels, which
 * BindCommunityAdapter renders. The adapter calls back through OnItemClickCommunityListener for
 * switching, editing, unbinding and selecting the current item. Switching, unbinding and selecting
 * post a BindCommunityEvent; switching and selecting then finish the screen. The list is shared
 * with the adapter, so every change to it is followed by a notify call.
 */
package com.android.bjcr.activity.community;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.adapter.BindCommunityAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.BindCommunityEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.CommunityBoundModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeCommunityActivity extends BaseActivity implements BindCommunityAdapter.OnItemClickCommunityListener, View.OnClickListener {

    @BindView(R.id.rv_community_list)
    RecyclerView               rv_community_list;        //绑定页面列表
    @BindView(R.id.btn_bind)
    AppCompatButton            btn_bind;                //绑定按钮
    private BindCommunityAdapter bindCommunityAdapter;
    /**
     * Flat row list shared by reference with the adapter: type 0 is a section title, type 1 a "no
     * current community" placeholder, and type 2 a real binding; myStatus 11 marks the current
     * binding.
     */
    private ArrayList<CommunityBoundModel> bindCommunityModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag already holds while the base class's onCreate
        // runs; onFinishedEvent below is this activity's EventBus subscriber.
        isRegisterEvent = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_community);
        initView();
        getBindCommunityData();
    }

    private void initView() {
        setTopBarTitle(getResources().getString(R.string.change_community_title));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_community_list.setLayoutManager(linearLayoutManager);
        // Passes 16dp in pixels; SpacesItemDecoration gives title rows half of it.
        rv_community_list.addItemDecoration(new SpacesItemDecoration(ScreenUtil.dip2px(this, 16)));
        rv_community_list.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the same list instance, so later clear/add/remove calls on
        // bindCommunityModels change what it shows once it is notified.
        bindCommunityAdapter = new BindCommunityAdapter(bindCommunityModels, this);
        rv_community_list.setAdapter(bindCommunityAdapter);
        bindOnClickLister(this, btn_bind);
    }

    /**
     * 获取绑定的小区信息
     */
    private void getBindCommunityData() {
        UserInfoModel userInfoModel = BjcrConstants.getUserInfoModel();
        // With no signed-in user nothing is requested, and the list stays empty.
        if (userInfoModel == null) {
            return;
        }
        CommunityHttp.getUserCommunityList(userInfoModel.getId(), new CallBack<CallBackModel<List<CommunityBoundModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<CommunityBoundModel>> response, String message) {
                // The data may be null, which organiseBoundCommunityData treats as having no
                // bindings.
                organiseBoundCommunityData(response.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showTopTip(message);
            }
        });
    }

    /**
     * 整理绑定的小区数据
     */
    private void organiseBoundCommunityData(List<CommunityBoundModel> list) {
        // Rebuilds the list from scratch, starting with the "current community" title at index 0.
        bindCommunityModels.clear();
        CommunityBoundModel titleCommunityModel = new CommunityBoundModel();
        titleCommunityModel.setTitle(getResources().getString(R.string.current_community_string));
        titleCommunityModel.setType(0);
        bindCommunityModels.add(titleCommunityModel);
        boolean hasCurrentCommunity = false;
        CommunityBoundModel currentCommunity = null;
        // With no data, the list is just the title followed by the placeholder row.
        if (list == null) {
            CommunityBoundModel noCommunityModel = new CommunityBoundModel();
            noCommunityModel.setType(1);
            bindCommunityModels.add(noCommunityModel);
        } else {
            for (CommunityBoundModel communityBoundModel : list) {
                // Only the binding flagged isCurrent == 1 gets myStatus 11; the others copy their
                // server status.
                if (communityBoundModel.getIsCurrent() == 1) {
                    hasCurrentCommunity = true;
                    currentCommunity = communityBoundModel;
                    communityBoundModel.setMyStatus(11);
                } else {
                    communityBoundModel.setMyStatus(communityBoundModel.getStatus());
                }
                communityBoundModel.setType(2);
            }
            // With no current binding, the placeholder takes index 1, so every binding is appended
            // after it.
            if (!hasCurrentCommunity) {
                CommunityBoundModel model = new CommunityBoundModel();
                model.setType(1);
                // 把无当前小区的item 放到第一个
                bindCommunityModels.add(model);
            }
            // The current binding is inserted at index 1, right under the title, and the others
            // keep their server order. For example, with [a, b(current), c] the list becomes
            // [title, b, a, c].
            for (CommunityBoundModel communityBoundModel : list) {
                if (currentCommunity != null && communityBoundModel.getId() == currentCommunity.getId()) {
                    bindCommunityModels.add(1, communityBoundModel);
                }else{
                    bindCommunityModels.add(communityBoundModel);
                }
            }
        }
        // The "other communities" title goes in at index 2 only if some binding besides the
        // current one exists. Example: [title, b, a, c] becomes [title, b, other-title, a, c];
        // with no current binding and two items, [title, placeholder, a, b] becomes [title,
        // placeholder, other-title, a, b].
        if (list != null && ((hasCurrentCommunity && list.size() >= 2) || (!hasCurrentCommunity && list.size() >= 1))) {
            CommunityBoundModel allCommunityModel = new CommunityBoundModel();
            allCommunityModel.setTitle(getResources().getString(R.string.choose_other_community_string));
            allCommunityModel.setType(0);
            bindCommunityModels.add(2, allCommunityModel);
        }
        bindCommunityAdapter.notifyDataSetChanged();
    }

    @Override
    public void topBarLeftClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void changeCommunity(CommunityBoundModel model) {
        CommunityHttp.switchCommunity(model.getId(), new CallBack<CallBackModel<CommunityBoundModel>>() {
            @Override
            public void onSuccess(CallBackModel<CommunityBoundModel> response, String message) {
                // A null response shows the message instead of switching.
                if (response != null) {
                    // Carries the tapped model so subscribers learn the new current community,
                    // then closes this screen.
                    EventBus.getDefault().post(new BindCommunityEvent(BindCommunityEvent.CHANGE_CURRENT_COMMUNITY, model));
                    finish();
                } else {
                    showTopTip(message);
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showTopTip(message);
            }
        });
    }


    @Override
    public void updateApproveInfo(CommunityBoundModel model, int position) {
        // Splits the house name on a space; "B1 101" gives the building "B1" and the room "101". A
        // name with no space fills the "do not select" building with ids of -1 instead.
        String[] buildingRoom = model.getLinkHouseName().split(" ");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CommunityName", model.getLinkStructureName());
            jsonObject.put("CommunityId", model.getLinkComId());
            jsonObject.put("BOUND_IDENTIFY", model.getBondIdentity());
            jsonObject.put("UPDATE_ID", model.getId());
            jsonObject.put("CITY_NAME", model.getAreaTitle());
            jsonObject.put("CITY_CODE", model.getAreaId());
            jsonObject.put("ACCESS_EQUIPMENT_TYPE", model.getAccessEquipmentType());

            if (buildingRoom.length > 1) {
                jsonObject.put("BuildingNum", buildingRoom[0]);
                jsonObject.put("BuildingId", -2);
                jsonObject.put("RoomName", buildingRoom[1]);
                jsonObject.put("RoomId", model.getLinkHouseId());
            } else {
                jsonObject.put("BuildingNum", getResources().getString(R.string.do_not_select_string));
                jsonObject.put("BuildingId", -1L);
                jsonObject.put("RoomName", "");
                jsonObject.put("RoomId", -1L);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opens the bind screen in edit mode, with the fields above passed as a JSON string.
        jumpAct(jsonObject.toString(), BindNewCommunityActivity.class);
    }

    @Override
    public void longClickUnbindCommunity(CommunityBoundModel model, int position) {
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.community_unbind))
                .setTip(getResources().getString(R.string.unbound_confirm_tip))
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.confirm))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        // The dialog is dismissed straight after the request is sent, without
                        // waiting for the reply.
                        CommunityHttp.unboundCommunityOrHouse(model.getId(), new CallBack<CallBackModel<Boolean>>() {
                            @Override
                            public void onSuccess(CallBackModel<Boolean> response, String message) {
                                if (response.getData()) {
                                    // The local list is only updated once the server returns true.
                                    unboundCommunity(model, position);
                                } else {
                                    showTopTip(message);
                                }
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                showTopTip(message);
                            }
                        });
                        dialog.dismiss();
                    }
                }).build().show();

    }

    private void unboundCommunity(CommunityBoundModel model, int position) {
        // Subscribers are told of any unbind, whichever row it was.
        EventBus.getDefault().post(new BindCommunityEvent(2, null));
        // Unbinding the current binding promotes another one: the first row whose server status is
        // 2 moves to index 1 and becomes current. If no row has that status, the placeholder fills
        // index 1.
        if (model.getMyStatus() == 11) {
            bindCommunityAdapter.notifyItemRemoved(position);
            bindCommunityModels.remove(position);
            CommunityBoundModel communityBoundModel = null;
            int index = -1;
            for (int i = 0; i < bindCommunityModels.size(); i++) {
                if (bindCommunityModels.get(i).getStatus() == 2) {
                    index = i;
                    communityBoundModel = bindCommunityModels.get(i);
                    break;
                }
            }

            if (communityBoundModel == null) {
                CommunityBoundModel noCommunityModel = new CommunityBoundModel();
                noCommunityModel.setType(1);
                bindCommunityModels.add(1, noCommunityModel);
            } else {
                // Example: [title, b(current), other-title, a] with b unbound becomes [title,
                // other-title, a]. If a has status 2, it moves to index 1 and gives [title, a,
                // other-title].
                if (bindCommunityModels.size() >= 3) {
                    bindCommunityAdapter.notifyItemRemoved(index);
                    bindCommunityModels.remove(index);
                    communityBoundModel.setMyStatus(11);
                    bindCommunityModels.add(1, communityBoundModel);
                }
            }
        } else {
            bindCommunityAdapter.notifyItemRemoved(position);
            bindCommunityModels.remove(position);
        }

        // Redraws the whole list, since rows may have moved as well as been removed.
        bindCommunityAdapter.notifyDataSetChanged();

        // Three rows with the placeholder at index 1 (title, placeholder, other-title) means
        // nothing current is left, so the screen closes.
        if (bindCommunityModels.size() == 3 && bindCommunityModels.get(1).getType() == 1) {
            finish();
        } else if (bindCommunityModels.size() == 3
                && bindCommunityModels.get(1).getMyStatus() == 11
        ) {
            //解绑当前的小区，并且还有一个小区，移除全部小区列表
            bindCommunityModels.remove(2);
            // Three rows with a current binding at index 1 means only the "other communities"
            // title is left after it, so that title is dropped.
            bindCommunityAdapter.notifyItemRemoved(2);
        } else if (bindCommunityModels.size() == 2 && bindCommunityModels.get(1).getType() == 1) {
            // Title plus placeholder alone means no bindings remain at all.
            finish();
        }

    }

    @Override
    public void clickSelectedItem() {
        // Tapping the already-current row posts a type 0 event and closes without a request.
        EventBus.getDefault().post(new BindCommunityEvent(0, null));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishedEvent(BindCommunityEvent event) {
        // Closes this screen when another screen reports a finished binding.
        if (event.type == BindCommunityEvent.BOUND_SECCUSS_RETURN_MAIN) {
            finish();
        }
    }

    /**
     * RecyclerView 间距
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Spacing in pixels; title rows at adapter positions 0 and 2 get half of it below them.
         */
        int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // With 16dp, rows 0 and 2 get 8dp below them and every other row gets 16dp. Position 2
            // is only a title when the "other communities" title is present.
            if (position == 0 || position == 2) {
                outRect.bottom = space / 2;
            } else {
                outRect.bottom = space;
            }
        }
    }


    private void showTopTip(String tip) {
        showBaseTopTip(tip);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bind) {
            // Null data opens the bind screen for a new binding, as opposed to the edit mode used
            // by updateApproveInfo.
            jumpAct(null, BindNewCommunityActivity.class);
        }
    }
}
