/*
 * Opened from the filter element screen, this screen only inflates its layout and sets the top bar
 * title to the change-method string.
 */
package com.android.bjcr.activity.device.waterpurifier;

import android.os.Bundle;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;

public class ChangeFilterElementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_filter_element);
        initView();
    }


    private void initView() {
        setTopBarTitle(R.string.change_method);
    }

}
