/*
 * Shows find-info entries for one device passed as the "model" extra, with two tab labels above
 * the list. onCreate reads the model, initView sets the title from it and creates both lists, and
 * getData copies allList into showList and attaches the adapter. Tapping a tab only restyles the
 * two labels through switchTab.
 */
package com.android.bjcr.activity.find;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.adapter.FindInfoAdapter;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.SimpleDeviceModel;
import com.android.bjcr.model.find.FindInfoModel;

import java.util.ArrayList;
import java.util.List;

public class FindInfoTypeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_new_info)
    TextView tv_new_info;
    @BindView(R.id.tv_hot_info)
    TextView tv_hot_info;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Must be present: initView reads its title straight after onCreate loads it.
     */
    private SimpleDeviceModel mModel;
    private List<FindInfoModel> allList;
    /**
     * showList is what the adapter displays; allList is the source it is copied from.
     */
    private List<FindInfoModel> showList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_find_info_type);
        mModel = getIntent().getParcelableExtra("model");
        initView();
        getData();
    }

    private void initView() {
        setTopBarTitle(mModel.getTitle());
        setTopBarRightText(R.string.posting);
        allList = new ArrayList<>();
        showList = new ArrayList<>();
        bindOnClickLister(this, tv_new_info, tv_hot_info);
    }

    private void getData() {
        // Adds to the list rather than replacing it, so calling this more than once would show
        // repeats.
        showList.addAll(allList);
        setView();
    }

    @Override
    public void topBarRightClick(View view) {

    }

    private void setView() {
        setList();
    }

    private void setList() {
        // A fresh adapter over showList on each call.
        rv_list.setAdapter(new FindInfoAdapter(this, showList));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_hot_info:
                // The hot tab passes 0 and the new tab passes 1.
                switchTab(0);
                break;
            case R.id.tv_new_info:
                switchTab(1);
                break;
        }
    }

    /**
     * The tapped label gets white text on btn_type_2_on and the other gets theme text on
     * transparent; any count besides 0 or 1 changes nothing.
     */
    private void switchTab(int count) {
        switch (count) {
            case 0:
                tv_new_info.setTextColor(getResources().getColor(R.color.theme));
                tv_new_info.setBackgroundColor(getResources().getColor(R.color.transparent));
                tv_hot_info.setTextColor(getResources().getColor(R.color.white));
                tv_hot_info.setBackground(getResources().getDrawable(R.drawable.btn_type_2_on));
                break;
            case 1:
                tv_hot_info.setTextColor(getResources().getColor(R.color.theme));
                tv_hot_info.setBackgroundColor(getResources().getColor(R.color.transparent));
                tv_new_info.setTextColor(getResources().getColor(R.color.white));
                tv_new_info.setBackground(getResources().getDrawable(R.drawable.btn_type_2_on));
                break;
        }
    }
}
