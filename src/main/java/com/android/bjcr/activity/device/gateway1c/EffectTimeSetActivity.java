/*
 * Shows the effective-period screen with 24-hour, custom, start time, end time and repeat rows.
 * Clicks on all five rows reach onClick, which acts only on the repeat row by opening
 * WeekRepeatActivity for a result. The repeat value that comes back is turned into display text
 * for tv_repeat.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EffectTimeSetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_hour_24)
    RelativeLayout rl_hour_24;
    @BindView(R.id.tv_hour_24)
    TextView tv_hour_24;
    @BindView(R.id.rl_custom)
    RelativeLayout rl_custom;
    @BindView(R.id.tv_custom)
    TextView tv_custom;
    @BindView(R.id.ll_custom_time)
    LinearLayout ll_custom_time;
    @BindView(R.id.rl_start_time)
    RelativeLayout rl_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.rl_end_time)
    RelativeLayout rl_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.rl_repeat)
    RelativeLayout rl_repeat;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;
    /**
     * Request code that lets onActivityResult tell the repeat screen's result apart from others.
     */
    private final int repeatResult = 20001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_effect_time_set);
        initView();
    }

    private void initView(){
        setTopBarTitle(R.string.effective_period_1);//有效时段
        bindOnClickLister(this, new View[]{rl_hour_24, rl_custom, rl_start_time, rl_end_time, rl_repeat});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_repeat:
                jumpToRepeat();
                break;
        }
    }

    private void jumpToRepeat() {
        //重复设置
        JSONObject jsonObject = new JSONObject();
        try {
            // WeekRepeatActivity receives its input as a JSON string under the key REPEAT; the
            // value sent here is always 255.
            jsonObject.put("REPEAT", 255);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), WeekRepeatActivity.class, repeatResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current repeat text as it is.
        if (data == null) return;
        if (resultCode != RESULT_OK) return;
        if (requestCode==repeatResult){
            // A result without a repeat extra is read as 0 and is still described through
            // StringUtil.getRepeatDesc.
            int repeat = data.getIntExtra("repeat", 0);
            tv_repeat.setText(StringUtil.getRepeatDesc(this, repeat));
        }
    }
}
