/*
 * Menu screen with two tappable rows that each open a list of the user's own published items.
 * onCreate sets the layout and then calls initView, so the bound rows exist before listeners are
 * attached. Taps come back to onClick, which picks the target list activity by view id.
 */
package com.android.bjcr.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;

public class MyPublishActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_property_repair)RelativeLayout rl_property_repair;
    @BindView(R.id.rl_suggestion)RelativeLayout rl_suggestion;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_my_publish);
        initView();
    }

    private void initView() {
        setTopBarTitle(R.string.my_publish);
        // The activity itself is the listener for both rows, so every tap is routed through
        // onClick below.
        bindOnClickLister(this,rl_property_repair,rl_suggestion);
    }

    @Override
    public void onClick(View v) {
        // Only the two row ids are handled, and a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.rl_property_repair:
                skipToPropertyRepair();
                break;
            case R.id.rl_suggestion:
                skipToSuggestion();
                break;
        }
    }

    private void skipToPropertyRepair() {
        Intent intent = new Intent(this, PropertyRepairListActivity.class);
        startActivity(intent);
    }

    private void skipToSuggestion() {
        Intent intent = new Intent(this, SuggestionListActivity.class);
        startActivity(intent);
    }
}
