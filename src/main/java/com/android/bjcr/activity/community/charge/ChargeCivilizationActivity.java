/*
 * Shows the act_charge_civilization layout with its title set in the top bar; it keeps no state
 * and loads no data.
 */
package com.android.bjcr.activity.community.charge;

import android.os.Bundle;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;

public class ChargeCivilizationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_charge_civilization);
        initView();
    }

    private void initView() {
        setTopBarTitle(R.string.charge_civilization);
    }
}
