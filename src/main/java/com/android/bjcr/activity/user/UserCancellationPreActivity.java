/*
 * Shows the notice before account cancellation in a scrolling view; its button only opens
 * UserCancellationActivity, where the checks and the code step take place.
 */
package com.android.bjcr.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;

/**
 * 注销前提示
 */
public class UserCancellationPreActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.sv_tip)
    ScrollView sv_tip;

    @BindView(R.id.btn_cancellation)
    Button btn_cancellation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_cancellation_pre);
        initView();
    }

    private void initView(){
        setTopBarTitle(R.string.account_cancellation);
        bindOnClickLister(this,btn_cancellation);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.btn_cancellation){
            jumpToCancellation();
        }
    }

    /**
     * Passes no bundle data, because UserCancellationActivity reads the user from BjcrConstants.
     */
    private void jumpToCancellation(){
        jumpAct((String) null,UserCancellationActivity.class);
    }
}
