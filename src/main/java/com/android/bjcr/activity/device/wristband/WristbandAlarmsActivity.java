/*
 * Shows the wristband's three alarm slots and keeps them in step with the band and the server.
 * onCreate queries all alarms over the band's BLE connection. The callback fills mList, then on
 * the UI thread setView maps ids 0 to 2 onto clockInfo1..3 and their rows, and only after that
 * attaches the switch listeners and row clicks. A user toggle updates the slot, sends it to the
 * band, redraws the row and posts it to the cloud through serverSave, which clears the loading
 * indicator. A row click opens WristbandAlarmSetActivity with the slot as JSON, and the edited
 * time, repeat mode and date come back in onActivityResult.
 */
package com.android.bjcr.activity.device.wristband;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.R;
import com.android.bjcr.aliiot.AliIotBandCommand;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.model.integrateband.IntegrateBandAlarmModel;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.CustomSwitch;
import com.crrepa.ble.conn.bean.CRPAlarmClockInfo;
import com.crrepa.ble.conn.callback.CRPDeviceAlarmClockCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手环闹钟设置主界面
 * **/

public class WristbandAlarmsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the edit screen; onActivityResult acts only on results that carry this
     * code.
     */
    private final int alarmSetResult = 1001;

    @BindView(R.id.rl_alarm_1) RelativeLayout rl_alarm_1;
    @BindView(R.id.tv_time_1) TextView tv_time_1;
    @BindView(R.id.tv_alarm_1) TextView tv_alarm_1;
    @BindView(R.id.tv_repeat_1) TextView tv_repeat_1;
    @BindView(R.id.cs_on_off_1) CustomSwitch cs_on_off_1;

    @BindView(R.id.rl_alarm_2) RelativeLayout rl_alarm_2;
    @BindView(R.id.tv_time_2) TextView tv_time_2;
    @BindView(R.id.tv_alarm_2) TextView tv_alarm_2;
    @BindView(R.id.tv_repeat_2) TextView tv_repeat_2;
    @BindView(R.id.cs_on_off_2) CustomSwitch cs_on_off_2;

    @BindView(R.id.rl_alarm_3) RelativeLayout rl_alarm_3;
    @BindView(R.id.tv_time_3) TextView tv_time_3;
    @BindView(R.id.tv_alarm_3) TextView tv_alarm_3;
    @BindView(R.id.tv_repeat_3) TextView tv_repeat_3;
    @BindView(R.id.cs_on_off_3) CustomSwitch cs_on_off_3;

    /**
     * Alarms as reported by the band; filled once in getData and read only by setList.
     */
    private List<CRPAlarmClockInfo> mList;

    /**
     * The band alarms with ids 0, 1 and 2, each shown in its own row of views. They stay null
     * until the query result is applied, and every listener and click handler changes these same
     * objects in place.
     */
    private CRPAlarmClockInfo clockInfo1, clockInfo2, clockInfo3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_wristband_alarms);

        //绘制页面
        initView();

        //从手环获取
        getData();
    }

    /**
     * 绘制页面
     * **/
    private void initView() {
        setTopBarTitle(R.string.alarm_set);

        mList = new ArrayList<>();
    }

    /**
     * 从手环获取闹钟数据
     * **/
    private void getData() {
        // With no connection nothing is queried, so setView never runs: the rows stay blank and
        // neither switch listeners nor row clicks are attached.
        if(null == WristbandHelper.getInstance().getBleConnection())
            return;

        WristbandHelper.getInstance().getBleConnection().queryAllAlarmClock(new CRPDeviceAlarmClockCallback() {

            @Override
            public void onAlarmClock(List<CRPAlarmClockInfo> crpAlarmClockInfos) {
                // Appends the band's reply to the list created empty in initView, so the list
                // holds what this one query reported.
                mList.addAll(crpAlarmClockInfos);

                // Views are updated through runOnUiThread because the callback is not assumed to
                // run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //设置页面数据
                        setView();
                    }
                });
            }
        });
    }

    /**
     * 设置页面数据
     * **/
    private void setView() {
        // Rows are filled before any listener is attached, so the setChecked calls made by
        // setAlarm here cannot trigger a send to the band.
        setList();

        cs_on_off_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only when the switch reports a user change, so programmatic setChecked
                // calls from setAlarm fall through. The flag is cleared at the end of this
                // handler.
                if(cs_on_off_1.getIsFromUser()) {
                    showLoading();
                    clockInfo1.setEnable(isChecked);
                    //闹钟模式为一次且开启闹钟
                    if(clockInfo1.getRepeatMode() == 0 && isChecked) {
                        // A one-shot alarm (repeat mode 0) being switched on gets a new date when
                        // its date is missing or past. For example, an alarm at 07:30 checked at
                        // 08:15 gives 450 <= 495, so the date becomes now plus 86,400,000 ms
                        // (tomorrow). An alarm at 09:00 gives 540 > 495, so the date is today. A
                        // time equal to now also goes to tomorrow.
                        if(clockInfo1.getDate() == null || clockInfo1.getDate().before(new Date())) {
                            //当前时间
                            String date = StringUtil.getDate(System.currentTimeMillis(), "HH:mm");
                            int nowHour = Integer.parseInt(date.split(":")[0]);
                            int nowMin = Integer.parseInt(date.split(":")[1]);

                            //当前闹钟时间在系统时间之前，则设置为明天
                            if(clockInfo1.getHour() * 60 + clockInfo1.getMinute() <=
                                    nowHour * 60 + nowMin) {
                                clockInfo1.setDate(new Date(System.currentTimeMillis() + 1000 * 60 * 60 * 24));
                            } else {
                                clockInfo1.setDate(new Date());
                            }
                        }

                    }

                    // The band is updated first, then the row is redrawn, then the server copy is
                    // saved. If the connection has dropped, the band update is skipped but the
                    // server save still runs.
                    if(null != WristbandHelper.getInstance().getBleConnection())
                        WristbandHelper.getInstance().getBleConnection().sendAlarmClock(clockInfo1);
                    setAlarm(clockInfo1, rl_alarm_1, tv_time_1, tv_alarm_1, tv_repeat_1, cs_on_off_1);
                    serverSave(clockInfo1);
                    // Resets the flag so that later programmatic changes are ignored again.
                    cs_on_off_1.setFromUser(false);
                }
            }
        });

        // Same flow as switch 1, applied to the alarm with id 1.
        cs_on_off_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(cs_on_off_2.getIsFromUser()) {
                    showLoading();
                    clockInfo2.setEnable(isChecked);

                    if (clockInfo2.getRepeatMode() == 0 && isChecked) {
                        if (clockInfo2.getDate() == null || clockInfo2.getDate().before(new Date())) {
                            //当前时间
                            String date = StringUtil.getDate(System.currentTimeMillis(), "HH:mm");
                            int nowHour = Integer.parseInt(date.split(":")[0]);
                            int nowMin = Integer.parseInt(date.split(":")[1]);

                            //当前闹钟时间在系统时间之前，则设置为明天
                            if (clockInfo2.getHour() * 60 + clockInfo2.getMinute() <=
                                    nowHour * 60 + nowMin) {
                                clockInfo2.setDate(new Date(System.currentTimeMillis() + 1000 * 60 * 60 * 24));
                            } else {
                                clockInfo2.setDate(new Date());
                            }
                        }
                    }

                    if(null != WristbandHelper.getInstance().getBleConnection())
                        WristbandHelper.getInstance().getBleConnection().sendAlarmClock(clockInfo2);
                    setAlarm(clockInfo2, rl_alarm_2, tv_time_2, tv_alarm_2, tv_repeat_2, cs_on_off_2);
                    serverSave(clockInfo2);
                    cs_on_off_2.setFromUser(false);
                }
            }
        });

        // Same flow again, applied to the alarm with id 2.
        cs_on_off_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(cs_on_off_3.getIsFromUser()) {
                    showLoading();
                    clockInfo3.setEnable(isChecked);

                    if (clockInfo3.getRepeatMode() == 0 && isChecked) {
                        if (clockInfo3.getDate() == null || clockInfo3.getDate().before(new Date())) {
                            //当前时间
                            String date = StringUtil.getDate(System.currentTimeMillis(), "HH:mm");
                            int nowHour = Integer.parseInt(date.split(":")[0]);
                            int nowMin = Integer.parseInt(date.split(":")[1]);

                            //当前闹钟时间在系统时间之前，则设置为明天
                            if (clockInfo3.getHour() * 60 + clockInfo3.getMinute() <=
                                    nowHour * 60 + nowMin) {
                                clockInfo3.setDate(new Date(System.currentTimeMillis() + 1000 * 60 * 60 * 24));
                            } else {
                                clockInfo3.setDate(new Date());
                            }
                        }
                    }

                    if(null != WristbandHelper.getInstance().getBleConnection())
                        WristbandHelper.getInstance().getBleConnection().sendAlarmClock(clockInfo3);
                    setAlarm(clockInfo3, rl_alarm_3, tv_time_3, tv_alarm_3, tv_repeat_3, cs_on_off_3);
                    serverSave(clockInfo3);
                    cs_on_off_3.setFromUser(false);
                }
            }
        });

        // Row clicks are bound only here, so onClick can run only after the query result has been
        // applied.
        bindOnClickLister(this, rl_alarm_1, rl_alarm_2, rl_alarm_3);
    }

    /**
     * 给闹钟列表赋值
     * **/
    private void setList() {
        for(CRPAlarmClockInfo info : mList) {
            // Ids 0, 1 and 2 select a slot and any other id is ignored. If an id appears twice,
            // the later entry overwrites the earlier one.
            switch(info.getId()) {
                case 0:
                    clockInfo1 = info;
                    setAlarm(info, rl_alarm_1, tv_time_1, tv_alarm_1, tv_repeat_1, cs_on_off_1);
                    break;
                case 1:
                    clockInfo2 = info;
                    setAlarm(info, rl_alarm_2, tv_time_2, tv_alarm_2, tv_repeat_2, cs_on_off_2);
                    break;
                case 2:
                    clockInfo3 = info;
                    setAlarm(info, rl_alarm_3, tv_time_3, tv_alarm_3, tv_repeat_3, cs_on_off_3);
                    break;
            }
        }
    }

    /**
     * 设置闹钟页面数据
     * **/
    private void setAlarm(CRPAlarmClockInfo alarmClockInfo, RelativeLayout rl, TextView tv_time,
                          TextView tv_alarm, TextView tv_repeat, CustomSwitch csb) {
        //闹钟时间
        String strHour = IntegerUtil.getStringFromInt(alarmClockInfo.getHour(), 2);
        String strMinute = IntegerUtil.getStringFromInt(alarmClockInfo.getMinute(), 2);

        tv_time.setText(strHour + ":" + strMinute);

        //重复模式
        tv_repeat.setText(StringUtil.getRepeatDescFromIntegrateBand(this, alarmClockInfo.getRepeatMode()));

        // The switch mirrors the enable flag, and the colours below follow it too. When enabled,
        // the time and repeat text use the theme colour and the label uses c_333333; when
        // disabled, all three turn c_999999.
        csb.setChecked(alarmClockInfo.isEnable());

        tv_time.setTextColor(getResources().getColor(alarmClockInfo.isEnable() ? R.color.theme : R.color.c_999999));
        tv_alarm.setTextColor(getResources().getColor(alarmClockInfo.isEnable() ? R.color.c_333333 : R.color.c_999999));
        tv_repeat.setTextColor(getResources().getColor(alarmClockInfo.isEnable() ? R.color.theme : R.color.c_999999));
    }

    /**
     * 点击事件
     * **/
    @Override
    public void onClick(View v) {
        // Each row opens the editor for the alarm in its own slot.
        switch (v.getId()) {
            case R.id.rl_alarm_1:
                skipToAlarmSet(clockInfo1);
                break;
            case R.id.rl_alarm_2:
                skipToAlarmSet(clockInfo2);
                break;
            case R.id.rl_alarm_3:
                skipToAlarmSet(clockInfo3);
                break;
        }
    }

    /**
     * 保存数据到服务器
     * **/
    private void serverSave(CRPAlarmClockInfo alarmClockInfo) {
        // Copies the band alarm into the model used for the cloud. Enable becomes 1 or 0, and a
        // null date is sent as 0, otherwise as epoch milliseconds.
        IntegrateBandAlarmModel alarmModel = new IntegrateBandAlarmModel();
        alarmModel.setId(alarmClockInfo.getId());
        alarmModel.setEnable(alarmClockInfo.isEnable() ? 1 : 0);
        alarmModel.setHour(alarmClockInfo.getHour());
        alarmModel.setMinute(alarmClockInfo.getMinute());
        alarmModel.setRepeatMode(alarmClockInfo.getRepeatMode());
        alarmModel.setDate(alarmClockInfo.getDate() == null ? 0 : alarmClockInfo.getDate().getTime());

        List<IntegrateBandAlarmModel> list = new ArrayList<>();
        list.add(alarmModel);

        // A single-entry list is sent. The loading indicator shown by the toggle is cleared on
        // success and on error alike.
        AliIotBandCommand.sendAlarmClockListData(list, new AliIotCallback() {
            @Override
            public void sendSuccess(String identifier, Object response) {
                clearLoading();
            }

            @Override
            public void sendError(String identifier, AError aError) {
                clearLoading();
            }
        });
    }

    /**
     * 跳转页面
     * **/
    private void skipToAlarmSet(CRPAlarmClockInfo alarmClockInfo) {
        // Builds the same model as serverSave, so the editor receives the alarm in the cloud's
        // format.
        IntegrateBandAlarmModel alarmModel = new IntegrateBandAlarmModel();
        alarmModel.setId(alarmClockInfo.getId());
        alarmModel.setEnable(alarmClockInfo.isEnable() ? 1 : 0);
        alarmModel.setHour(alarmClockInfo.getHour());
        alarmModel.setMinute(alarmClockInfo.getMinute());
        alarmModel.setRepeatMode(alarmClockInfo.getRepeatMode());
        alarmModel.setDate(alarmClockInfo.getDate() == null ? 0 : alarmClockInfo.getDate().getTime());

        JSONObject object = new JSONObject();
        try {
            // The model travels as a JSON string under the key MODEL; if put throws, the object is
            // passed on without that key.
            object.put("MODEL", JsonUtil.getJsonStrFromModel(alarmModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Started for a result with alarmSetResult, so the edit comes back through
        // onActivityResult.
        jumpAct(object.toString(), WristbandAlarmSetActivity.class, alarmSetResult);
    }

    /**
     * 通过返回获取数据
     * **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A missing intent or a result other than RESULT_OK leaves the rows untouched.
        if (data == null) return;

        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case alarmSetResult:
                // The edit screen returns a Parcelable extra named model, not the JSON string it
                // was given.
                IntegrateBandAlarmModel alarmModel = data.getParcelableExtra("model");

                if(null != alarmModel) {
                    // Only hour, minute, repeat mode and date are copied back, so the enable flag
                    // keeps its current value. The date is read as epoch milliseconds, so 0
                    // becomes the epoch start. Nothing is sent to the band or the server here;
                    // only the row is redrawn.
                    switch (alarmModel.getId()) {
                        case 0:
                            clockInfo1.setHour(alarmModel.getHour());
                            clockInfo1.setMinute(alarmModel.getMinute());
                            clockInfo1.setRepeatMode(alarmModel.getRepeatMode());
                            clockInfo1.setDate(new Date(alarmModel.getDate()));
                            setAlarm(clockInfo1, rl_alarm_1, tv_time_1, tv_alarm_1, tv_repeat_1, cs_on_off_1);
                            break;
                        case 1:
                            clockInfo2.setHour(alarmModel.getHour());
                            clockInfo2.setMinute(alarmModel.getMinute());
                            clockInfo2.setRepeatMode(alarmModel.getRepeatMode());
                            clockInfo2.setDate(new Date(alarmModel.getDate()));
                            setAlarm(clockInfo2, rl_alarm_2, tv_time_2, tv_alarm_2, tv_repeat_2, cs_on_off_2);
                            break;
                        case 2:
                            clockInfo3.setHour(alarmModel.getHour());
                            clockInfo3.setMinute(alarmModel.getMinute());
                            clockInfo3.setRepeatMode(alarmModel.getRepeatMode());
                            clockInfo3.setDate(new Date(alarmModel.getDate()));
                            setAlarm(clockInfo3, rl_alarm_3, tv_time_3, tv_alarm_3, tv_repeat_3, cs_on_off_3);
                            break;
                    }
                }
                break;
        }
    }

}
