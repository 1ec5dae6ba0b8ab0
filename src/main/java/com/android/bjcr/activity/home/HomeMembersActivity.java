/*
 * Shows the members of one family fetched from the server, putting the signed-in user on a fixed
 * card (rl_me) and everyone else in a grid. initView and getData read mModel and from, so they
 * depend on initBundle having filled them. The response callback fills mHomeMemberModel and mList,
 * then setView draws both parts and wires the clicks. In mode 0 tapping a member opens its detail
 * screen, and a role-0 user also gets add shortcuts. In mode 1 tapping a member returns it as the
 * result and closes the screen. A RESULT_OK return from the add or detail screens reloads the
 * list.
 */
package com.android.bjcr.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.HomeMemberModel;
import com.android.bjcr.model.user.UserInfoModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.view.NoScrollGridView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 家庭的成员列表
 */
public class HomeMembersActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Keys read from the JSON bundle in initBundle; CHOSE_USER_ID is only read when FROM is 1.
     */
    public static final String MODEL = "MODEL";//家庭的详细信息
    public static final String FROM = "FROM";//从哪进来的,0查看家庭详情,1 选择绑定人
    public static final String CHOSE_USER_ID = "CHOSE_USER_ID";//被选择的绑定人的ID
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rl_me)
    RelativeLayout rl_me;
    @BindView(R.id.tv_jurisdiction)
    TextView tv_jurisdiction;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.ngv_list)
    NoScrollGridView ngv_list;

    @BindView(R.id.ll_quick_add)
    LinearLayout ll_quick_add;
    @BindView(R.id.tv_dad)
    TextView tv_dad;
    @BindView(R.id.tv_mum)
    TextView tv_mum;
    @BindView(R.id.tv_son)
    TextView tv_son;
    @BindView(R.id.tv_daughter)
    TextView tv_daughter;
    @BindView(R.id.tv_other)
    TextView tv_other;

    /**
     * Null when the bundle cannot be parsed; initView and getData then return early and no list is
     * loaded.
     */
    private HomeInfoModel mModel;
    private HomeMemberAdapter mAdapter;
    /**
     * The entry whose userId equals the signed-in user's id; it is kept out of mList and shown on
     * rl_me instead.
     */
    private HomeMemberModel mHomeMemberModel;
    private List<HomeMemberModel> mList;
    /**
     * Request codes passed to jumpAct and matched in onActivityResult; a RESULT_OK return for
     * either one triggers getData again.
     */
    private final int addMemberResult = 10000;
    private final int memberSetResult = 10001;

    /**
     * 0 or 1, and 0 after any parse failure; it drives the title, the add button, the quick-add
     * bar, what a tap does and the highlight.
     */
    private int from;
    /**
     * -1 means nothing is preselected; in mode 1 the card or grid cell whose user id equals this
     * value gets the highlighted background.
     */
    private long choseUserId = -1;//选择的绑定人的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_members);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<HomeInfoModel>() {
        }.getType();
        try {
            // The steps run in order inside one try, so a bundle with a valid MODEL but no FROM
            // keeps the parsed mModel while the catch resets from to 0 and choseUserId to -1.
            mModel = (HomeInfoModel) new Gson().fromJson(jsonObject.getString(MODEL), type);
            from = jsonObject.getInt(FROM);
            if (from == 1) {
                choseUserId = jsonObject.getLong(CHOSE_USER_ID);
            }
        } catch (JsonSyntaxException | JSONException e) {
            from = 0;
            choseUserId = -1;
        }
    }

    private void initView() {
        // The title is set before the null check, so it appears even when no family was passed.
        setTopBarTitle(from == 0 ? R.string.family_manage : R.string.user_bound);
        mList = new ArrayList<>();
        if (mModel == null) {
            return;
        }
        // Role 0 is the role that setJurisdiction marks with the super-admin icon; only it, and
        // only in mode 0, gets the top-right button, which calls quickAdd("").
        if (mModel.getRoleId() == 0 && from == 0) {
            setShowTopBarRight(true);
            setTopBarRightImg(R.mipmap.icon_add_1);
        }
    }

    private void getData() {
        if (mModel == null) {
            return;
        }
        showLoading();
        UserInfoModel userModel = BjcrConstants.getUserInfoModel();
        if (userModel == null) {
            return;
        }
        long userId = userModel.getId();
        // Members are requested by family id; the callback splits the response between the user's
        // own card and the grid.
        HomeHttp.getHomeMemberList(mModel.getId(), new CallBack<CallBackModel<List<HomeMemberModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<HomeMemberModel>> callBackModel, String msg) {
                clearLoading();
                List<HomeMemberModel> list = callBackModel.getData();
                // Clearing before refilling makes a reload replace the rows rather than append to
                // them. mList is the same list object the adapter holds, so its later refresh sees
                // the new content.
                mList.clear();
                if (list != null) {
                    for (HomeMemberModel member : list) {
                        // Members are matched on userId; if several share it, the last one becomes
                        // the card.
                        if (member.getUserId() == userId) {
                            mHomeMemberModel = member;
                        } else {
                            mList.add(member);
                        }
                    }
                }
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                // The base handling runs first, then the spinner is removed and the server message
                // is shown at the top.
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    private void setView() {
        setCurrentMember();
        setOtherMember();
        // In mode 1 the user's own card is highlighted when the preselected id is their own id.
        if (from == 1 && choseUserId == BjcrConstants.getUserInfoModel().getId()) {
            rl_me.setBackgroundResource(R.drawable.bg_radio_theme10_8_shadow);
        }
        // Listeners are attached only after a successful response, so the card and the relation
        // buttons do nothing before the data arrives.
        bindOnClickLister(this, rl_me, tv_dad, tv_mum, tv_son, tv_daughter, tv_other);
    }

    /**
     * 设置成员的权限信息
     *
     * @param t
     * @param model
     */
    private void setJurisdiction(TextView t, HomeMemberModel model) {
        // Roles 0 and 1 get the theme color and an icon; roles 2 and 3 turn grey with no icon. Any
        // other id keeps the current color, and a null drawable clears the icon. That clearing
        // matters when a recycled grid cell had shown an icon for a previous member.
        if (model == null) {
            return;
        }
        t.setText(model.getRoleTitle());
        Drawable drawable = null;
        switch (model.getRoleId()) {
            case 0:
                t.setTextColor(getResources().getColor(R.color.theme));
                drawable = getResources().getDrawable(R.mipmap.icon_super_admin);
                // A compound drawable is not drawn without bounds, so it is sized to its own
                // minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                break;
            case 1:
                t.setTextColor(getResources().getColor(R.color.theme));
                drawable = getResources().getDrawable(R.mipmap.icon_admin);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                break;
            case 2:
            case 3:
                t.setTextColor(getResources().getColor(R.color.c_999999));
                break;
        }
        t.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void topBarRightClick(View v) {
        // An empty relation opens the invite screen with no preset remark.
        quickAdd("");
    }

    private void setCurrentMember() {
        if (mHomeMemberModel == null) {
            return;
        }
        setJurisdiction(tv_jurisdiction, mHomeMemberModel);
        tv_phone.setText(mHomeMemberModel.getMobile());
        // The remark wins and the nickname is used only when the remark is null, so an empty
        // remark shows as blank.
        if (mHomeMemberModel.getRemark() == null) {
            tv_remark.setText(mHomeMemberModel.getNickName());
        } else {
            tv_remark.setText(mHomeMemberModel.getRemark());
        }
    }

    private void setOtherMember() {
        // With no other members the grid is hidden. The adapter is created once around mList and
        // then only notified, because it reads that same list.
        if (mList.size() == 0) {
            ngv_list.setVisibility(View.GONE);
        } else {
            ngv_list.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                mAdapter = new HomeMemberAdapter(this, mList);
                ngv_list.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
        setBottomView();
    }

    @Override
    public void onClick(View view) {
        // The card opens only when the user's own entry was found. Each relation button passes its
        // localized label as the REMARK of a new invite.
        switch (view.getId()) {
            case R.id.rl_me:
                if (mHomeMemberModel != null) {
                    skipToHomeMember(mHomeMemberModel);
                }
                break;
            case R.id.tv_dad:
                quickAdd(getResources().getString(R.string.dad));
                break;
            case R.id.tv_mum:
                quickAdd(getResources().getString(R.string.mum));
                break;
            case R.id.tv_son:
                quickAdd(getResources().getString(R.string.son));
                break;
            case R.id.tv_daughter:
                quickAdd(getResources().getString(R.string.daughter));
                break;
            case R.id.tv_other:
                quickAdd(getResources().getString(R.string.other_family));
                break;
        }
    }

    private void skipToHomeMember(HomeMemberModel model) {
        // Mode 0 opens the member's detail screen with both the member and the family as JSON,
        // expecting memberSetResult back. Mode 1 returns the member under the "homeMemberModel"
        // extra and closes.
        if (from == 0) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(model));
                jsonObject.put("HOME_MODEL", JsonUtil.getJsonStrFromModel(mModel));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(jsonObject.toString(), HomeMemberActivity.class, memberSetResult);
        } else {
            choseUserId = model.getUserId();
            Intent intent = new Intent();
            intent.putExtra("homeMemberModel", model);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    //快速添加新成员
    private void quickAdd(String relation) {
        // The invite screen gets the family JSON as MODEL and the relation text as REMARK, and
        // answers with addMemberResult.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(mModel));
            jsonObject.put("REMARK", relation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), InviteHomeMemberActivity.class, addMemberResult);
    }

    private void setBottomView() {
        // The same role-0, mode-0 condition as the top-right button decides whether the quick-add
        // bar shows.
        if (mModel.getRoleId() == 0 && from == 0) {
            ll_quick_add.setVisibility(View.VISIBLE);
            // Space left for content is the screen height minus a 45dp bar and the status bar. For
            // example, a 2000px screen at density 3 with a 75px status bar gives 2000 - 135 - 75 =
            // 1790.
            final int contentShowHeight = ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 45) - ScreenUtil.getStatusBarHeight(this);
            // The 200ms delay lets the layout measure ll_content first. If it is 1200px tall, the
            // bar gets 1790 - 1200 = 590px of top padding to fill the gap; no padding is set when
            // the content is taller.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ll_content.getHeight() < contentShowHeight) {
                        ll_quick_add.setPadding(0, contentShowHeight - ll_content.getHeight(), 0, 0);
                    }
                }
            }, 200);
        } else {
            ll_quick_add.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent is ignored even when it is RESULT_OK, so the list is not
        // reloaded in that case.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case addMemberResult:
                    case memberSetResult:
                        getData();
                        break;
                }
                break;
        }
    }

    /**
     * 家庭成员列表的适配器
     */
    private class HomeMemberAdapter extends BaseAdapter {
        /**
         * The same list object as the activity's mList, so getCount follows each reload.
         */
        private List<HomeMemberModel> list;
        private Context mContext;

        private HomeMemberAdapter(Context mContext, List<HomeMemberModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId return placeholders; getView and the click listener read
            // members straight from list.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HomeMemberViewHolder holder;
            // A new cell is inflated only when none is offered for reuse; its holder is stored in
            // the tag so later binds skip the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_member, null);
                holder = new HomeMemberViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HomeMemberViewHolder) convertView.getTag();
            }
            final HomeMemberModel model = list.get(position);
            // Both branches set a background, so a reused cell never keeps the highlight of the
            // member it showed before.
            if (from == 1 && choseUserId == model.getUserId()) {
                holder.view.setBackgroundResource(R.drawable.bg_radio_theme10_8_shadow);
            } else {
                holder.view.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
            }
            holder.tv_jurisdiction.setText(model.getRoleTitle());
            holder.tv_phone.setText(model.getMobile());
            if (model.getRemark() == null) {
                holder.tv_remark.setText(model.getNickName());
            } else {
                holder.tv_remark.setText(model.getRemark());
            }
            setJurisdiction(holder.tv_jurisdiction, model);
            // Each bind attaches a new listener that captures this position's model, so a reused
            // cell opens the member it now shows.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    skipToHomeMember(model);
                }
            });
            return convertView;
        }

        /**
         * Holds one cell's root view and its three text views, looked up once when the cell is
         * inflated.
         */
        public class HomeMemberViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_jurisdiction, tv_phone, tv_remark;

            public HomeMemberViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                tv_jurisdiction = itemView.findViewById(R.id.tv_jurisdiction);
                tv_phone = itemView.findViewById(R.id.tv_phone);
                tv_remark = itemView.findViewById(R.id.tv_remark);
            }
        }
    }

}
