/*
 * Lets the user enter a custom charging time as a whole number and returns it to the caller as an
 * int extra under TIME with RESULT_OK. A starting value read from the launch bundle in initBundle
 * prefills the field. A text watcher keeps the confirm button enabled only while the text parses
 * to a number above zero. confirm then parses the text again, sets the result and finishes.
 */
package com.android.bjcr.activity.community.charge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeCustomTimeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key for both the incoming bundle value and the result extra, so the caller sends and reads
     * the same name.
     */
    public static final String TIME = "TIME";
    @BindView(R.id.et_time) EditText et_time;
    @BindView(R.id.btn_confirm) Button btn_confirm;


    /**
     * Starting time from the bundle; it stays 0 when the key is missing, which leaves the field
     * empty.
     */
    private int mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_charge_custom_time);
        initView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        try {
            mTime = bundle.getInt(TIME);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.theme;
    }

    private void initView(){

        setTopBarTitle(R.string.custom_time);

        // Reads mTime, so initBundle must have run first. Zero or negative values skip the prefill
        // and leave the button as the layout sets it.
        if(mTime>0){
            et_time.setText(mTime+"");
            // Puts the cursor after the prefilled digits, e.g. 120 gives a selection at 3.
            et_time.setSelection((mTime+"").length());
            btn_confirm.setEnabled(true);

            // Sets the result at once, so leaving with back still hands the prefilled value to the
            // caller as RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra(TIME, mTime);
            setResult(RESULT_OK, intent);
        }

        et_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String time = et_time.getText().toString();
                // Empty text disables the button before parseInt is reached, because &&
                // short-circuits; "0" parses to 0 and also disables it.
                btn_confirm.setEnabled(!StringUtil.isEmpty(time) && Integer.parseInt(time)>0);
            }
        });

        bindOnClickLister(this,btn_confirm);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                confirm();
                break;
        }
    }

    private void confirm(){
        String time = et_time.getText().toString();
        // Relies on the button being enabled only for text that parsed above zero.
        int timeSec = Integer.parseInt(time);

        Intent intent = new Intent();
        intent.putExtra(TIME, timeSec);
        setResult(RESULT_OK, intent);
        finish();
    }
}
