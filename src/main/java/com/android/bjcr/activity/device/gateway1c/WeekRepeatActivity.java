/*
 * Lets the user choose repeat days as a 7-bit integer and returns the edited value to the caller.
 * initBundle reads the incoming value under REPEAT, onCreate splits it into the seven-entry
 * repeatList, and setView copies that list onto the checkboxes in reverse order before attaching
 * listeners that write each toggle back. Tapping a row toggles its checkbox, so rows and boxes
 * share one path into repeatList. The save button rebuilds the integer from the list, then
 * finishes with RESULT_OK and the value under the "repeat" extra.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.util.IntegerUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeekRepeatActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_week_1)
    RelativeLayout rl_week_1;

    @BindView(R.id.cb_1)
    CheckBox cb_1;

    @BindView(R.id.rl_week_2)
    RelativeLayout rl_week_2;

    @BindView(R.id.cb_2)
    CheckBox cb_2;

    @BindView(R.id.rl_week_3)
    RelativeLayout rl_week_3;

    @BindView(R.id.cb_3)
    CheckBox cb_3;

    @BindView(R.id.rl_week_4)
    RelativeLayout rl_week_4;

    @BindView(R.id.cb_4)
    CheckBox cb_4;

    @BindView(R.id.rl_week_5)
    RelativeLayout rl_week_5;

    @BindView(R.id.cb_5)
    CheckBox cb_5;

    @BindView(R.id.rl_week_6)
    RelativeLayout rl_week_6;

    @BindView(R.id.cb_6)
    CheckBox cb_6;

    @BindView(R.id.rl_week_7)
    RelativeLayout rl_week_7;

    @BindView(R.id.cb_7)
    CheckBox cb_7;

    /**
     * Key for the incoming value only; the result goes back under the lowercase "repeat" extra
     * instead.
     */
    public static final String REPEAT = "REPEAT";
    /**
     * One 0/1 flag per day. The save step reads index 0 as the highest bit and index 6 as the
     * lowest, so cb_1 maps to index 6 and cb_7 to index 0.
     */
    private List<Integer> repeatList;
    private int repeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_week_repeat);
        // Needs repeat to be set already by initBundle. 7 is the number of day flags, and every
        // get and set below uses indexes 0 to 6.
        repeatList = IntegerUtil.get2IntListFromInt(repeat, 7);
        initView();
        setView();
    }


    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            repeat = jsonObject.getInt(REPEAT);
        } catch (JSONException e) {
            // A missing or non-integer REPEAT value falls back to 0 instead of failing the screen.
            repeat = 0;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.repeat);
        setShowTopBarRight(true);
        setTopBarRightText(R.string.save);
//周一到周日
        bindOnClickLister(this, rl_week_1, rl_week_2, rl_week_3, rl_week_4, rl_week_5, rl_week_6, rl_week_7);
    }

    private void setView() {
        // Checkbox states are set before the listeners are attached, so this initial fill does not
        // write back into repeatList.
        cb_1.setChecked(repeatList.get(6) == 1);
        cb_2.setChecked(repeatList.get(5) == 1);
        cb_3.setChecked(repeatList.get(4) == 1);
        cb_4.setChecked(repeatList.get(3) == 1);
        cb_5.setChecked(repeatList.get(2) == 1);
        cb_6.setChecked(repeatList.get(1) == 1);
        cb_7.setChecked(repeatList.get(0) == 1);

        cb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener writes only its own index, keeping repeatList in step with the
                // boxes until save.
                repeatList.set(6, isChecked ? 1 : 0);
            }
        });
        cb_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                repeatList.set(5, isChecked ? 1 : 0);
            }
        });
        cb_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                repeatList.set(4, isChecked ? 1 : 0);
            }
        });
        cb_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                repeatList.set(3, isChecked ? 1 : 0);
            }
        });
        cb_5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                repeatList.set(2, isChecked ? 1 : 0);
            }
        });
        cb_6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                repeatList.set(1, isChecked ? 1 : 0);
            }
        });
        cb_7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                repeatList.set(0, isChecked ? 1 : 0);
            }
        });

    }

    @Override
    public void topBarRightClick(View view) {
        // Joins the flags from index 0 to 6 into a binary string and parses it in base 2. Example:
        // with only cb_1 and cb_7 checked the string is "1000001", which is 65; with only cb_1
        // checked it is "0000001", which is 1.
        repeat = Integer.parseInt(String.valueOf(repeatList.get(0)) + repeatList.get(1) + repeatList.get(2) + repeatList.get(3) + repeatList.get(4) + repeatList.get(5) + repeatList.get(6), 2);
        Intent intent = new Intent();
        intent.putExtra("repeat", repeat);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_week_1:
                // performClick toggles the checkbox, which fires its change listener, so tapping
                // the row updates repeatList the same way as tapping the box.
                cb_1.performClick();
                break;
            case R.id.rl_week_2:
                cb_2.performClick();
                break;
            case R.id.rl_week_3:
                cb_3.performClick();
                break;
            case R.id.rl_week_4:
                cb_4.performClick();
                break;
            case R.id.rl_week_5:
                cb_5.performClick();
                break;
            case R.id.rl_week_6:
                cb_6.performClick();
                break;
            case R.id.rl_week_7:
                cb_7.performClick();
                break;
        }
    }
}
