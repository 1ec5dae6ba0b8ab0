/*
 * Shows how much filter life is left as a percentage, and opens the change-method screen when its
 * text is tapped. initBundle reads lifeTime from the launch JSON under LIFE_TIME, and initView
 * turns it into the progress text.
 */
package com.android.bjcr.activity.device.waterpurifier;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 滤芯寿命
 */
public class FilterElementActivity extends BaseActivity implements View.OnClickListener {

    public static final String LIFE_TIME = "LIFE_TIME";
    private int lifeTime;

    @BindView(R.id.tv_progress)
    TextView tv_progress;

    @BindView(R.id.tv_change_method)
    TextView tv_change_method;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_filter_element);
        initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            // If the key is missing, the exception is only printed and lifeTime keeps its default
            // of 0, so the screen shows 100%.
            lifeTime = jsonObject.getInt(LIFE_TIME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.filter_element);
        // The percentage shown is 100 minus lifeTime, so a lifeTime of 30 gives "70%".
        tv_progress.setText((100 - lifeTime) + "%");
        bindOnClickLister(this, tv_change_method);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_change_method:
                jumpToUserManual();
                break;
        }
    }

    private void jumpToUserManual() {
        jumpAct(null, ChangeFilterElementActivity.class);
    }
}
