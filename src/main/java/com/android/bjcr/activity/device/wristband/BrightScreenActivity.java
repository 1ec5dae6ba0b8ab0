/*
 * Edits an on/off flag and a start/end time period held in one EffectivePeriodModel, and syncs it
 * with the wristband over Bluetooth and with the cloud through AliIotBandCommand. initBundle
 * parses the model from JSON into mModel, the single state that every later method reads and
 * changes. setView seeds the switch from that model, then queries the band and, on its reply,
 * replaces the times and shows them. Saving sends the period to the band, sends the on/off flag
 * 500 ms later, then saves to the cloud, and finishes with mModel in the result intent.
 */
package com.android.bjcr.activity.device.wristband;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.R;
import com.android.bjcr.aliiot.AliIotBandCommand;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.dialog.WheelSecondDialogHelp;
import com.android.bjcr.model.integrateband.EffectivePeriodModel;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.view.CustomSwitch;
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.crrepa.ble.conn.callback.CRPDevicePeriodTimeCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BrightScreenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * JSON key under which the caller passes the serialized EffectivePeriodModel; initBundle reads
     * it.
     */
    public static final String MODEL = "MODEL";
    @BindView(R.id.rl_on_off)
    RelativeLayout rl_on_off;
    @BindView(R.id.cs_on_off)
    CustomSwitch cs_on_off;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.rl_start_time)
    RelativeLayout rl_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.rl_end_time)
    RelativeLayout rl_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    /**
     * Wheel entries "0".."23" and "0".."59", filled by initWheel; each list index equals its
     * value, so an hour or minute can be used directly as a selected position.
     */
    private ArrayList<String> wheelBaseDataHour = new ArrayList<>();
    private ArrayList<String> wheelBaseDataMinute = new ArrayList<>();
    private WheelSecondDialogHelp wheelSecondDialogHelp;
    private EffectivePeriodModel mModel;
    /**
     * Tells showTimeDialog and its callback which row is being edited; onClick sets it before each
     * dialog.
     */
    private boolean isStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bright_screen);

        // mModel stays null when initBundle found no valid MODEL entry; the screen then keeps only
        // its layout, with no top bar setup, listeners or wheel data.
        if (mModel == null) {
            return;
        }

        initView();
        setView();

        initWheel();
    }

    /**
     * A missing key or malformed JSON is only printed, which leaves mModel null, and onCreate then
     * stops early.
     */
    @Override
    protected void initBundle(JSONObject jsonObject) {
        Gson gson = new Gson();
        Type type = new TypeToken<EffectivePeriodModel>() {
        }.getType();

        try {
            mModel = gson.fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.bright_screen);
        setTopBarRightText(R.string.save);
        setShowTopBarRight(true);
    }

    private void setView() {
        // The switch and the visibility of the time rows both follow enable == 1; any other value
        // counts as off.
        cs_on_off.setChecked(mModel.getEnable() == 1);
        ll_time.setVisibility(mModel.getEnable() == 1 ? View.VISIBLE : View.GONE);

        cs_on_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only changes for which cs_on_off.getIsFromUser() is true are written to mModel;
                // the flag is then reset with setFromUser(false).
                if (cs_on_off.getIsFromUser()) {
                    mModel.setEnable(isChecked ? 1 : 0);
                    cs_on_off.setChecked(mModel.getEnable() == 1);
                    ll_time.setVisibility(mModel.getEnable() == 1 ? View.VISIBLE : View.GONE);
                    cs_on_off.setFromUser(false);
                }
            }
        });

        // Asks the band for its stored period; the reply, not the bundle, supplies the times shown
        // on screen.
        WristbandHelper.getInstance().getBleConnection().queryQuickViewTime(new CRPDevicePeriodTimeCallback() {
            @Override
            public void onPeriodTime(int type, CRPPeriodTimeInfo cRPPeriodTimeInfo) {
                // Replies whose type is not 2 are ignored, so the time rows stay blank and
                // unclickable until a type 2 reply arrives.
                if (type == 2) {
                    int enable = mModel.getEnable();
                    // The reply carries no enable flag, so it is read from the old model first and
                    // copied into the new one; this keeps the switch state the user already sees.
                    mModel = new EffectivePeriodModel();
                    mModel.setStartHour(cRPPeriodTimeInfo.getStartHour());
                    mModel.setStartMinute(cRPPeriodTimeInfo.getStartMinute());
                    mModel.setEndHour(cRPPeriodTimeInfo.getEndHour());
                    mModel.setEndMinute(cRPPeriodTimeInfo.getEndMinute());
                    mModel.setEnable(enable);
                    // setTime touches views, so it is posted to the main thread whatever thread
                    // the Bluetooth callback runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setTime();
                        }
                    });
                }
            }
        });
    }

    private void initWheel() {
        for (int i = 0; i < 24; i++) {
            wheelBaseDataHour.add(i + "");
        }

        for (int i = 0; i < 60; i++) {
            wheelBaseDataMinute.add(i + "");
        }

        // Registered as a lifecycle observer so the dialog helper receives this activity's
        // lifecycle events.
        wheelSecondDialogHelp = new WheelSecondDialogHelp();
        getLifecycle().addObserver(wheelSecondDialogHelp);
    }

    private void setTime() {
        tv_start_time.setText(IntegerUtil.getStringFromInt(mModel.getStartHour(), 2) + ":" +
                IntegerUtil.getStringFromInt(mModel.getStartMinute(), 2));
        tv_end_time.setText(IntegerUtil.getStringFromInt(mModel.getEndHour(), 2) + ":" +
                IntegerUtil.getStringFromInt(mModel.getEndMinute(), 2));
        // The start and end rows only get click handling here, that is after the band has reported
        // its period, so the dialog cannot open before real times are loaded.
        bindOnClickLister(this, new View[]{rl_start_time, rl_end_time});
    }

    @Override
    public void topBarRightClick(View view) {
        // The loading indicator stays up through both Bluetooth sends and the delay, and is
        // cleared only in a serverSave callback.
        showLoading();

        // The period goes to the band first, built field by field from mModel.
        CRPPeriodTimeInfo cRPPeriodTimeInfo = new CRPPeriodTimeInfo();
        cRPPeriodTimeInfo.setStartHour(mModel.getStartHour());
        cRPPeriodTimeInfo.setStartMinute(mModel.getStartMinute());
        cRPPeriodTimeInfo.setEndHour(mModel.getEndHour());
        cRPPeriodTimeInfo.setEndMinute(mModel.getEndMinute());
        WristbandHelper.getInstance().getBleConnection().sendQuickViewTime(cRPPeriodTimeInfo);

        // The on/off command is sent 500 ms after the period command rather than straight after
        // it, and the cloud save waits until then too.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WristbandHelper.getInstance().getBleConnection().sendQuickView(mModel.getEnable() == 1);
                serverSave();
            }
        }, 500);
    }

    private void serverSave() {
        // Both callbacks do the same thing: clear loading, put mModel into the result intent under
        // "model" with RESULT_OK, and finish. A cloud error therefore still closes the screen with
        // the edited model.
        AliIotBandCommand.sendRaiseToWakeData(mModel, new AliIotCallback() {
            @Override
            public void sendSuccess(String result, Object object) {
                clearLoading();
                Intent mIntent = new Intent();
                mIntent.putExtra("model", mModel);
                setResult(RESULT_OK, mIntent);
                finish();
            }

            @Override
            public void sendError(String error, AError aError) {
                clearLoading();
                Intent mIntent = new Intent();
                mIntent.putExtra("model", mModel);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Remembers which row was tapped so that the shared dialog writes back to the start or
            // the end fields.
            case R.id.rl_start_time:
                isStart = true;
                showTimeDialog();
                break;
            case R.id.rl_end_time:
                isStart = false;
                showTimeDialog();
                break;
        }
    }

    private void showTimeDialog() {
        // The wheels open at the current hour and minute of the chosen row, which works because
        // list index equals value; for example an end time of 22:45 selects hour position 22 and
        // minute position 45.
        wheelSecondDialogHelp
                .setTopTitle(getResources().getString(R.string.please_chose_time))
                .setContentUnit(getResources().getString(R.string.h), getResources().getString(R.string.m))
                .setFirstContentDataList(wheelBaseDataHour)
                .setSecondContentDataList(wheelBaseDataMinute)
                .setFirstSelectedPos(isStart ? mModel.getStartHour() : mModel.getEndHour())
                .setSecondSelectedPos(isStart ? mModel.getStartMinute() : mModel.getEndMinute())
                .showSecondDialog(this, (result, first, second) -> {
                    switch (result) {
                        // Only result -1 is handled: it copies the two wheel positions into the
                        // start or end fields and refreshes that row. Any other result leaves
                        // mModel unchanged and does not dismiss the dialog here.
                        case -1:
                            if (isStart) {
                                mModel.setStartHour(first);
                                mModel.setStartMinute(second);
                                tv_start_time.setText(IntegerUtil.getStringFromInt(mModel.getStartHour(), 2) + ":" +
                                        IntegerUtil.getStringFromInt(mModel.getStartMinute(), 2));
                            } else {
                                mModel.setEndHour(first);
                                mModel.setEndMinute(second);
                                tv_end_time.setText(IntegerUtil.getStringFromInt(mModel.getEndHour(), 2) + ":" +
                                        IntegerUtil.getStringFromInt(mModel.getEndMinute(), 2));
                            }

                            // Dismissed only after the values are stored, so the row text and
                            // mModel already agree when the dialog closes.
                            wheelSecondDialogHelp.dismiss();
                            break;
                    }

                    return null;
                });
    }
}
