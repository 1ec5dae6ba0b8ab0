/*
 * Lists the user's houses in one community and keeps that list current after child screens change
 * it. The first display uses the "houseList" extra; an empty list shows the placeholder layout
 * instead of the RecyclerView. The add button and each row open their child screens with the same
 * request code. When one returns RESULT_OK with non-null data, getData refetches from the server,
 * stores the new list as this activity's own result, and redraws.
 */
package com.android.bjcr.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.CommunityModel;
import com.android.bjcr.model.community.HouseModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的房产
 */

public class HousePropertyListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.ll_no_house_property)
    LinearLayout ll_no_house_property;
    @BindView(R.id.btn_add)
    Button btn_add;

    private CommunityModel mCommunityModel;
    private List<HouseModel> mList;

    /**
     * One request code is shared by the add screen and the detail screen, so a single check in
     * onActivityResult covers both.
     */
    private final int houseResult = 10005;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_house_property_list);

        mCommunityModel = getIntent().getParcelableExtra("model");
        // This extra may be absent. initView replaces a null value with an empty list before
        // anything reads it.
        mList = getIntent().getParcelableArrayListExtra("houseList");

        initView();
        // The first draw uses only the list passed in. The server is queried only after a child
        // screen reports a change.
        setView();
    }

    private void initView() {
        setTopBarTitle(R.string.my_house_property);

        if (mList == null) {
            mList = new ArrayList<>();
        }

        // The layout manager is set once here; setList installs a new adapter on each refresh.
        rl_list.setLayoutManager(new LinearLayoutManager(this));

        bindOnClickLister(this, btn_add);
    }

    private void getData() {
        CommunityHttp.getBoundHouseList(BjcrConstants.getUserInfoModel().getId(), mCommunityModel.getId(),
                new CallBack<CallBackModel<List<HouseModel>>>() {
                    @Override
                    public void onSuccess(CallBackModel<List<HouseModel>> data, String msg) {
                        // The list is refilled in place, so a repeated fetch does not duplicate
                        // entries.
                        mList.clear();

                        List<HouseModel> list = data.getData();
                        if (list != null) {
                            mList.addAll(list);
                        }

                        Intent intent = new Intent();
                        // The cast holds because mList is only ever the ArrayList returned by
                        // getParcelableArrayListExtra or the one created in initView.
                        intent.putParcelableArrayListExtra("houseList", (ArrayList<HouseModel>) mList);
                        // The result is set only after a successful refresh. The caller receives
                        // the updated list only if something changed and the fetch worked.
                        setResult(RESULT_OK, intent);

                        setView();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        super.onFailure(message, code);

                        showToast(message);
                    }
                });
    }

    private void setView() {
        setList();
    }

    private void setList() {
        // With no houses, the RecyclerView is hidden and the empty-state layout is shown with the
        // add button. Otherwise the reverse happens.
        if (mList.size() == 0) {
            rl_list.setVisibility(View.GONE);
            ll_no_house_property.setVisibility(View.VISIBLE);
        } else {
            rl_list.setVisibility(View.VISIBLE);
            ll_no_house_property.setVisibility(View.GONE);
            // A fresh adapter is attached on each call instead of notifying the old one.
            rl_list.setAdapter( new HousePropertyAdapter(this, mList));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                addHouseProperty();
                break;
        }
    }

    private void addHouseProperty() {
        Intent intent = new Intent(this, BindHousePropertyActivity.class);
        // The add screen gets the current community so it knows where to bind a house.
        intent.putExtra("communityModel", mCommunityModel);

        startActivityForResult(intent, houseResult);
    }

    private void jumpToHouseProperty(HouseModel model) {
        Intent intent = new Intent(this, HousePropertyActivity.class);
        intent.putExtra("communityModel", mCommunityModel);
        intent.putExtra("houseModel", model);

        // The detail screen needs both models, since it dereferences each of them when it starts.
        startActivityForResult(intent, houseResult);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results with null data are skipped even when they are RESULT_OK. This is why
        // HousePropertyActivity returns an empty intent rather than none.
        if (data == null) {
            return;
        }

        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == houseResult) {
                    getData();
                }
                break;
        }
    }


    private class HousePropertyAdapter extends RecyclerView.Adapter<HousePropertyAdapter.HousePropertyViewHolder> {

        private List<HouseModel> list;
        private Context mContext;

        public HousePropertyAdapter(Context context, List<HouseModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @Override
        public HousePropertyAdapter.HousePropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_house_property, parent, false);

            return new HousePropertyAdapter.HousePropertyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HousePropertyAdapter.HousePropertyViewHolder holder, int position) {
            HouseModel model = list.get(position);

            // Every row shows the same community title on the left and its own house title on the
            // right.
            holder.tv_left.setText(mCommunityModel.getTitle());
            holder.tv_right.setText(model.getTitle());

            holder.rl_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opening the detail screen for result lets a delete made there trigger a
                    // refetch here.
                    jumpToHouseProperty(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.list.size();
        }

        public class HousePropertyViewHolder extends RecyclerView.ViewHolder {
            private View view;
            private RelativeLayout rl_view;
            private TextView tv_left;
            private TextView tv_right;

            public HousePropertyViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;

                rl_view = itemView.findViewById(R.id.rl_view);
                tv_left = itemView.findViewById(R.id.tv_left);
                tv_right = itemView.findViewById(R.id.tv_right);
            }
        }
    }
}
