/*
 * Lets the user edit one wristband alarm: the model arrives as JSON under MODEL, and initView and
 * setView copy its hour, minute and repeat mask into the time label and seven day checkboxes.
 * Clicks on those views write back into mModel. The repeat mask is mirrored in repeatList as seven
 * 0/1 digits, most significant first, which changeCheckbox turns back into an integer. Saving
 * pushes the alarm to the band over BLE, then sends it to the cloud through AliIotBandCommand, and
 * on either outcome returns the edited model to the caller and closes.
 */
package com.android.bjcr.activity.device.wristband;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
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
import com.android.bjcr.model.integrateband.IntegrateBandAlarmModel;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.StringUtil;
import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手环闹钟设置界面
 */
public class WristbandAlarmSetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle key whose string value is the alarm model serialized as JSON, parsed with Gson in
     * initBundle.
     */
    public static final String MODEL = "MODEL";

    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_repeat)
    TextView tv_repeat;

    @BindView(R.id.cb_1)
    CheckBox cb_1;
    @BindView(R.id.cb_2)
    CheckBox cb_2;
    @BindView(R.id.cb_3)
    CheckBox cb_3;
    @BindView(R.id.cb_4)
    CheckBox cb_4;
    @BindView(R.id.cb_5)
    CheckBox cb_5;
    @BindView(R.id.cb_6)
    CheckBox cb_6;
    @BindView(R.id.cb_7)
    CheckBox cb_7;
    /**
     * Seven 0/1 repeat digits; index 0 is the highest bit of repeatMode and index 6 the lowest, as
     * changeCheckbox rebuilds it.
     */
    private List<Integer> repeatList;
    private WheelSecondDialogHelp wheelSecondDialogHelp;
    /**
     * Filled with "0" to "23" here and "0" to "59" for minutes, so a wheel position equals the
     * hour or minute it shows.
     */
    private ArrayList<String> wheelBaseDataHour = new ArrayList<>();
    private ArrayList<String> wheelBaseDataMinute = new ArrayList<>();

    private String[] weeks;

    private IntegrateBandAlarmModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wristband_alarm_set);
        initView();
        setView();
        initWheel();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type type = new TypeToken<IntegrateBandAlarmModel>() {
        }.getType();
        try {
            // On malformed JSON or a missing key the stack trace is printed and mModel keeps its
            // previous value.
            mModel = new Gson().fromJson(bundle.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.alarm_set);
        // Splits the stored repeat mask into seven digits for the checkboxes.
        repeatList = IntegerUtil.get2IntListFromInt(mModel.getRepeatMode(), 7);

        weeks = getResources().getStringArray(R.array.weeks);
        cb_1.setText(weeks[0]);
        cb_2.setText(weeks[1]);
        cb_3.setText(weeks[2]);
        cb_4.setText(weeks[3]);
        cb_5.setText(weeks[4]);
        cb_6.setText(weeks[5]);
        cb_7.setText(weeks[6]);

        setTopBarRightText(R.string.save);
        setShowTopBarRight(true);
    }

    private void initWheel() {
        for (int i = 0; i < 24; i++) {
            wheelBaseDataHour.add(i + "");
        }
        for (int j = 0; j < 60; j++) {
            wheelBaseDataMinute.add(j + "");
        }
        wheelSecondDialogHelp = new WheelSecondDialogHelp();
        // Registered as a lifecycle observer so the helper receives this activity's lifecycle
        // events.
        getLifecycle().addObserver(wheelSecondDialogHelp);
    }

    private void setView() {
        setTime();
        setRepeat();
    }


    private void setTime() {
        // Joins hour and minute with a colon; also called after a wheel pick to refresh the label.
        tv_time.setText(IntegerUtil.getStringFromInt(mModel.getHour(), 2) + ":" + IntegerUtil.getStringFromInt(mModel.getMinute(), 2));
        bindOnClickLister(this, rl_time);
    }

    private void setRepeat() {
        // Checkbox-to-digit mapping must match changeCheckbox: cb_1 to cb_6 read digits 5 down to
        // 0 and cb_7 reads digit 6, so cb_7 is bit value 1 and cb_1 to cb_6 are values 2 up to 64.
        cb_1.setChecked(repeatList.get(5) == 1);
        cb_2.setChecked(repeatList.get(4) == 1);
        cb_3.setChecked(repeatList.get(3) == 1);
        cb_4.setChecked(repeatList.get(2) == 1);
        cb_5.setChecked(repeatList.get(1) == 1);
        cb_6.setChecked(repeatList.get(0) == 1);
        cb_7.setChecked(repeatList.get(6) == 1);
        bindOnClickLister(this, cb_1);
        bindOnClickLister(this, cb_2);
        bindOnClickLister(this, cb_3);
        bindOnClickLister(this, cb_4);
        bindOnClickLister(this, cb_5);
        bindOnClickLister(this, cb_6);
        bindOnClickLister(this, cb_7);
        // The summary text is derived from the whole mask, not from the individual checkboxes.
        tv_repeat.setText(StringUtil.getRepeatDescFromIntegrateBand(this, mModel.getRepeatMode()));
    }


    @Override
    public void onClick(View view) {
        // Checkbox cases pass 1 to 7 so changeCheckbox can pick the matching box and digit; any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.cb_1:
                changeCheckbox(1);
                break;
            case R.id.cb_2:
                changeCheckbox(2);
                break;
            case R.id.cb_3:
                changeCheckbox(3);
                break;
            case R.id.cb_4:
                changeCheckbox(4);
                break;
            case R.id.cb_5:
                changeCheckbox(5);
                break;
            case R.id.cb_6:
                changeCheckbox(6);
                break;
            case R.id.cb_7:
                changeCheckbox(7);
                break;
            case R.id.rl_time:
                changTime();
                break;
        }
    }

    @Override
    public void topBarRightClick(View v) {
        // The band receives the alarm over BLE first, then serverSave uploads it; an enable value
        // of 1 means the alarm is on.
        showLoading();
        CRPAlarmClockInfo crpAlarmClockInfo = new CRPAlarmClockInfo();
        crpAlarmClockInfo.setId(mModel.getId());
        crpAlarmClockInfo.setEnable(mModel.getEnable() == 1);
        crpAlarmClockInfo.setHour(mModel.getHour());
        crpAlarmClockInfo.setMinute(mModel.getMinute());
        crpAlarmClockInfo.setRepeatMode(mModel.getRepeatMode());
        // getDate holds epoch milliseconds, as serverSave compares it with
        // System.currentTimeMillis.
        crpAlarmClockInfo.setDate(new Date(mModel.getDate()));

        WristbandHelper.getInstance().getBleConnection().sendAlarmClock(crpAlarmClockInfo);

        serverSave();
    }

    private void serverSave() {
        // A one-time (mask 0), enabled alarm whose date has passed gets a fresh date: tomorrow if
        // its time of day is at or before the current minute, otherwise today. Example: at 08:30
        // (510 minutes) an alarm at 07:00 (420) gets now plus 86400000 ms, one day, while one at
        // 09:00 (540) gets now.
        if (mModel.getRepeatMode() == 0 && mModel.getEnable() == 1 && mModel.getDate() <= System.currentTimeMillis()) {
            String date = StringUtil.getDate(System.currentTimeMillis(), "HH:mm");
            String[] timeArray = date.split(":");
            int nowHour = Integer.parseInt(timeArray[0]);
            int nowMinute = Integer.parseInt(timeArray[1]);
            if (mModel.getHour() * 60 + mModel.getMinute() <= nowHour * 60 + nowMinute) {
                mModel.setDate(System.currentTimeMillis() + 86400000);
            } else {
                mModel.setDate(System.currentTimeMillis());
            }
        }
        List<IntegrateBandAlarmModel> list = new ArrayList<>();
        list.add(mModel);
        // The uploaded list holds only this alarm.
        AliIotBandCommand.sendAlarmClockListData(list, new AliIotCallback() {
            @Override
            public void sendSuccess(String service, Object result) {
                // Success and error both return RESULT_OK with the model under "model" and finish,
                // so the caller gets the edit whether or not the upload worked.
                Intent intent = new Intent();
                intent.putExtra("model", mModel);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void sendError(String message, AError error) {
                Intent intent = new Intent();
                intent.putExtra("model", mModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void changTime() {
        // Positions are preselected straight from the model's hour and minute because positions
        // equal values; on confirm the positions are stored directly as hour and minute.
        wheelSecondDialogHelp.setTopTitle(getResources().getString(R.string.please_chose_time))
                .setContentUnit(getResources().getString(R.string.h), getResources().getString(R.string.m))
                .setFirstContentDataList(wheelBaseDataHour)
                .setSecondContentDataList(wheelBaseDataMinute)
                .setFirstSelectedPos(mModel.getHour())
                .setSecondSelectedPos(mModel.getMinute())
                .showSecondDialog(this, (integer, pos1, pos2) -> {
                    // -1 marks the confirmed selection
                    if (integer == -1) {
                        mModel.setHour(pos1);
                        mModel.setMinute(pos2);
                        setTime();
                        wheelSecondDialogHelp.dismiss();
                    }
                    return null;
                });

    }


    /**
     * Maps the checkbox number to its digit in repeatList, then rebuilds repeatMode by reading
     * digits 0 to 6 as a binary string. Example: with only cb_1 checked, digit 5 is set, giving
     * "0000010", which is 2; only cb_6 gives "1000000", which is 64.
     */
    private void changeCheckbox(int day) {
        switch (day) {
            case 1:
                // isChecked is read after the click has toggled the box, so its new state is what
                // gets stored.
                repeatList.set(5, cb_1.isChecked() ? 1 : 0);
                break;
            case 2:
                repeatList.set(4, cb_2.isChecked() ? 1 : 0);
                break;
            case 3:
                repeatList.set(3, cb_3.isChecked() ? 1 : 0);
                break;
            case 4:
                repeatList.set(2, cb_4.isChecked() ? 1 : 0);
                break;
            case 5:
                repeatList.set(1, cb_5.isChecked() ? 1 : 0);
                break;
            case 6:
                repeatList.set(0, cb_6.isChecked() ? 1 : 0);
                break;
            case 7:
                repeatList.set(6, cb_7.isChecked() ? 1 : 0);
                break;
        }
        mModel.setRepeatMode(Integer.parseInt(String.valueOf(repeatList.get(0)) + String.valueOf(repeatList.get(1)) + String.valueOf(repeatList.get(2)) + String.valueOf(repeatList.get(3)) + String.valueOf(repeatList.get(4)) + String.valueOf(repeatList.get(5)) + String.valueOf(repeatList.get(6)), 2));
        tv_repeat.setText(StringUtil.getRepeatDescFromIntegrateBand(this, mModel.getRepeatMode()));
    }


}
