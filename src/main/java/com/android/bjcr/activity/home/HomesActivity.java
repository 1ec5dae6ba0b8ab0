/*
 * Shows the user's homes from the cached BjcrConstants list in a RecyclerView, lets the user
 * create a home through a name dialog, and lets them mark one home as current. The current home id
 * arrives in the launch bundle under CURRENT_HOME_ID and is shared by the activity and its inner
 * adapter. It is sent back through setResult whenever it changes. Creating a home calls
 * HomeHttp.addHome and then posts a RefreshEvent. A type 3 RefreshEvent makes the screen re-read
 * the cached list, fall back to the first home if the current one is gone, and rebuild the
 * adapter; tapping a row opens HomeActivity with that home serialized as JSON.
 */
package com.android.bjcr.activity.home;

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
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.HomeHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 用户家列表
 */
public class HomesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.btn_create)
    Button btn_create;
    @BindView(R.id.btn_join)
    Button btn_join;
    /**
     * Same list object that setList hands to the adapter; null when the cache holds no home list.
     */
    private List<HomeInfoModel> mList;
    private HomeAdapter mAdapter;
    /**
     * Id of the home shown as checked; the adapter reads it on every bind, and row taps and type 3
     * refresh events change it.
     */
    private long mCurrentHomeId;
    /**
     * Key used both to read the id from the launch bundle and to return the chosen id in the
     * result Intent.
     */
    public static final String CURRENT_HOME_ID = "CURRENT_HOME_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_homes);
        initView();
        setList();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            // If the key is missing, getLong throws and the id stays 0, so no row shows as checked
            // unless a home has id 0.
            mCurrentHomeId = jsonObject.getLong(CURRENT_HOME_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.home_manage);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Both buttons use this activity as listener; onClick routes only btn_create and lets
        // other ids fall through to default.
        bindOnClickLister(this, btn_create, btn_join);
    }

    private void setList() {
        // Reads the cache on each call, so calling setList again after a refresh replaces the
        // adapter with one over the newest list.
        mList = BjcrConstants.getUserHomeList();
        // A null list hides the RecyclerView; an empty non-null list stays visible with no rows.
        if (mList != null) {
            rv_list.setVisibility(View.VISIBLE);
            mAdapter = new HomeAdapter(this, mList);
            rv_list.setAdapter(mAdapter);
        } else {
            rv_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create:
                createHome();
                break;
            default:
                break;
        }
    }

    //创建家
    private void createHome() {
        new EditTextDialog.Builder(this)
                .setTitle(getResources().getString(R.string.create_home))
                .setHint(getResources().getString(R.string.please_enter_home_name))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String s) {
                        // Set when the typed name exactly equals, case-sensitively through
                        // Objects.equals, the title of a cached home; for example typing "Home"
                        // while a home titled "Home" exists blocks the request.
                        boolean isExit = false;
                        if (StringUtil.isEmpty(s)) {
                            ToastUtil.showToast(R.string.name_null_tip);
                        } else {
                            List<HomeInfoModel> homeInfoModelList = BjcrConstants.getUserHomeList();
                            if (homeInfoModelList != null) {
                                for (HomeInfoModel model : homeInfoModelList) {
                                    if (Objects.equals(model.getFamilyTitle(), s)) {
                                        isExit = true;
                                        break;
                                    }
                                }
                            }
                            if (isExit) {
                                showToast(R.string.name_exit);
                            } else {
                                // Loading is cleared in both callbacks; the dialog stays open on
                                // failure so the user can edit the name and retry.
                                showLoading();
                                Map<String, Object> params = new HashMap<String, Object>();
                                params.put("familyTitle", s);
                                HomeHttp.addHome(params, new CallBack<CallBackModel<String>>() {
                                    @Override
                                    public void onSuccess(CallBackModel<String> data, String msg) {
                                        clearLoading();
                                        dialog.dismiss();
                                        // This activity's onEvent reacts only to type 3, so
                                        // posting type 0 does not by itself rebuild the list here.
                                        EventBus.getDefault().post(new RefreshEvent(0));
                                    }

                                    @Override
                                    public void onFailure(String msg, String code) {
                                        super.onFailure(msg, code);
                                        clearLoading();
                                        showToast(msg);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText name) {
                        String content = name.getText().toString();
                        // Runs as the text changes: content that fails
                        // StringUtil.getCheckLength(content, 0, 15) or StringUtil.isName is
                        // replaced by StringUtil.cleanName(content, 15), and the cursor is moved
                        // back to the end after setText.
                        if (!StringUtil.getCheckLength(content, 0, 15) || !StringUtil.isName(content)) {
                            content = StringUtil.cleanName(content, 15);
                            name.setText(content);
                            name.setSelection(content.length());
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Delivered on the main thread because it touches views; the activity receives events because
     * isRegisterEvent returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        switch (event.type) {
            case 3:
                List<HomeInfoModel> homeInfoModelList = BjcrConstants.getUserHomeList();
                // Example: with cached homes of ids 5 and 8 and mCurrentHomeId 3, no id matches,
                // so the id becomes 5 and 5 is returned to the caller; a null or empty list leaves
                // the id and result as they were.
                if (homeInfoModelList != null && homeInfoModelList.size() > 0) {
                    boolean isExit = false;
                    for (HomeInfoModel model : homeInfoModelList) {
                        if (model.getId() == mCurrentHomeId) {
                            isExit = true;
                        }
                    }
                    if (!isExit) {
                        mCurrentHomeId = homeInfoModelList.get(0).getId();
                        Intent intent = new Intent();
                        intent.putExtra(HomesActivity.CURRENT_HOME_ID, mCurrentHomeId);
                        setResult(RESULT_OK, intent);
                    }
                }
                // Runs on every type 3 event, whether or not the id changed, so the adapter picks
                // up the re-read list and the new checkmark.
                setList();
                break;
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * Non-static inner class so rows can read and change the activity's mCurrentHomeId and call
     * setResult directly.
     */
    private class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {
        private Context mContext;
        private List<HomeInfoModel> mList;

        public HomeAdapter(Context context, List<HomeInfoModel> list) {
            this.mContext = context;
            this.mList = list;
        }


        @Override
        public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home, parent, false);
            return new HomeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HomeViewHolder holder, int position) {
            HomeInfoModel homeInfoModel = mList.get(position);
            // The title is shortened through StringUtil.getEllipsizedStr with a limit of 10 before
            // display.
            holder.tv_name.setText(StringUtil.getEllipsizedStr(homeInfoModel.getFamilyTitle(), 10));
            // Concatenating with an empty string turns each count into a String, so setText shows
            // the number rather than reading an int as a string resource id.
            holder.tv_device_num.setText(homeInfoModel.getTotalDeviceNum() + "");
            holder.tv_family_num.setText(homeInfoModel.getMemberNum() + "");
            holder.tv_room_num.setText(homeInfoModel.getSpaceNum() + "");
            holder.iv_current_home.setImageResource(mCurrentHomeId == homeInfoModel.getId() ? R.mipmap.icon_checked : R.mipmap.icon_unchecked);

            holder.ll_current.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the home that is already current does nothing; otherwise every row
                    // is redrawn so the old checkmark clears, and the new id becomes this
                    // activity's result.
                    if (mCurrentHomeId != homeInfoModel.getId()) {
                        mCurrentHomeId = homeInfoModel.getId();
                        notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.putExtra(HomesActivity.CURRENT_HOME_ID, mCurrentHomeId);
                        setResult(RESULT_OK, intent);
                    }
                }
            });

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The home reaches HomeActivity as a JSON string under MODEL; if the put
                    // throws, an empty object is sent instead.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(homeInfoModel));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BaseActivity.jumpAct(mContext, jsonObject.toString(), HomeActivity.class);
                }
            });
        }

        @Override
        public int getItemCount() {
            // mList is non-null here because setList only creates the adapter for a non-null list.
            return mList.size();
        }

        /**
         * Holds the row's child views, looked up once when the row is inflated, so binding does
         * not repeat findViewById.
         */
        public class HomeViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_name;
            TextView tv_device_num, tv_family_num, tv_room_num;
            LinearLayout ll_current;
            ImageView iv_current_home;

            public HomeViewHolder(View v) {
                super(v);
                view = v;
                tv_name = v.findViewById(R.id.tv_name);
                ll_current = v.findViewById(R.id.ll_current);
                iv_current_home = v.findViewById(R.id.iv_current_home);
                tv_device_num = v.findViewById(R.id.tv_device_num);
                tv_family_num = v.findViewById(R.id.tv_family_num);
                tv_room_num = v.findViewById(R.id.tv_room_num);
            }
        }
    }
}
