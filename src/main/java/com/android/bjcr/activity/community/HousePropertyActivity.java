/*
 * Shows one bound house, with its community title and the two titles taken from the house, and
 * lets the user unbind it. onCreate reads both models from the intent, then fills the three text
 * views. The delete button opens a confirmation dialog; confirming calls the unbind request with
 * the logged-in user's id and the house id. On success it returns RESULT_OK to the caller and
 * closes; on failure it stays open and shows the message.
 */
package com.android.bjcr.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.CommunityModel;
import com.android.bjcr.model.community.HouseModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommunityHttp;

/**
 * @Description: 房产详情
 */

public class HousePropertyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_level_0)
    RelativeLayout rl_level_0;
    @BindView(R.id.tv_level_0)
    TextView tv_level_0;
    @BindView(R.id.rl_level_1)
    RelativeLayout rl_level_1;
    @BindView(R.id.tv_level_1)
    TextView tv_level_1;
    @BindView(R.id.rl_level_2)
    RelativeLayout rl_level_2;
    @BindView(R.id.tv_level_2)
    TextView tv_level_2;
    @BindView(R.id.btn_del)
    Button btn_del;

    /**
     * Comes from the "communityModel" extra. setView dereferences it, so the caller must always
     * supply it.
     */
    private CommunityModel mCommunityModel;
    /**
     * Comes from the "houseModel" extra and is required just like the community. Its id is what
     * gets sent to the unbind request.
     */
    private HouseModel mHouseModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_house_property);

        mCommunityModel = getIntent().getParcelableExtra("communityModel");
        mHouseModel = getIntent().getParcelableExtra("houseModel");

        initView();
        // setView runs right after the extras are read, so the screen shows the data passed in,
        // with no network fetch.
        setView();
    }

    private void initView() {
        setTopBarTitle(R.string.house_property_detail);

        bindOnClickLister(this, btn_del);
    }

    private void setView() {
        tv_level_0.setText(mCommunityModel.getTitle());
        tv_level_1.setText(mHouseModel.getStructureTitle());
        tv_level_2.setText(mHouseModel.getTitle());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                delete();
                break;
        }
    }

    private void delete() {
        TipDialog.Builder builder = new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.del_house_property))
                .setTip(String.format(getResources().getString(R.string.del_house_property_tip), mHouseModel.getTitle()))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        // The loading indicator covers the request. The failure path clears it so
                        // the user can retry; the success path leaves by finishing.
                        showLoading();
                        CommunityHttp.unbindHouse(BjcrConstants.getUserInfoModel().getId(), mHouseModel.getId(),
                                new CallBack<CallBackModel<String>>() {
                                    @Override
                                    public void onSuccess(CallBackModel<String> data, String msg) {
                                        // A non-null intent is needed, because
                                        // HousePropertyListActivity.onActivityResult ignores
                                        // results whose data is null. With this intent, the list
                                        // screen refetches after a delete.
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);

                                        dialog.dismiss();
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(String message, String code) {
                                        super.onFailure(message, code);

                                        clearLoading();
                                        showToast(message);
                                    }
                                });
                    }
                });

        // Nothing is sent until the user confirms; cancel only dismisses the dialog.
        builder.build().show();
    }
}
