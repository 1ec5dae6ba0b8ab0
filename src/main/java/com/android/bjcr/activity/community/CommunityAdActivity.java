/*
 * Shows a static smart-community layout with its top bar title set, and has no data loading or
 * click handling.
 */
package com.android.bjcr.activity.community;

import android.os.Bundle;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;

public class CommunityAdActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_commnuity_ad);
        initView();
    }

    private void initView() {
        setTopBarTitle(R.string.smart_community);
    }
}
