/*
 * Lets the user pick the start and end time of a wristband's do-not-disturb period and saves it.
 * The period model comes from the launching bundle; when none was parsed, a default model is
 * created. Its hours and minutes are shown as two labels. Tapping either row sets isStart and
 * opens a two-wheel picker preset to that end's current hour and minute, and the chosen values are
 * written back to the model and the label. Saving sends the period to the band over Bluetooth and
 * then to the server through AliIotBandCommand. Whether that server call succeeds or fails, the
 * screen returns RESULT_OK with the model under "model" and then closes.
 */
package com.android.bjcr.activity.device.wristband;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 功能描述：勿扰时间段
 */
public class NoDisturbBateActivity extends BaseActivity implements View.OnClickListener {
    //常量
    public static final String MODEL = "MODEL"; //model

    @BindView(R.id.rl_start_time)
    RelativeLayout rl_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.rl_end_time)
    RelativeLayout rl_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    //初始化变量
    private EffectivePeriodModel noDisturbBateModel;

    /**
     * Hour labels "0" to "23" and minute labels "0" to "59"; each index equals its value, so the
     * model's hour and minute can be used directly as wheel positions.
     */
    private ArrayList<String> wheelBaseDataHour = new ArrayList<>();
    private ArrayList<String> wheelBaseDataMinute = new ArrayList<>();
    private WheelSecondDialogHelp wheelSecondDialogHelp;
    /**
     * Tells the shared picker callback which end of the period to update; onClick sets it before
     * every showTimeDialog call.
     */
    private boolean isStart = true;   //是否为开始时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_nodisturb_bate);
        // Falls back to a fresh model when initBundle left it null; this must come before
        // initView, which reads the model's fields.
        if (noDisturbBateModel == null) {
            noDisturbBateModel = new EffectivePeriodModel();
        }
        initView();
        initWheel();
    }

    //初始化wheel数据
    private void initWheel() {
        //初始化时间
        for (int i = 0; i < 24; i++) {
            wheelBaseDataHour.add(i + "");
        }
        for (int i = 0; i < 60; i++) {
            wheelBaseDataMinute.add(i + "");
        }
        wheelSecondDialogHelp = new WheelSecondDialogHelp();
        // The helper is registered as an observer of this activity's lifecycle, so it receives the
        // activity's lifecycle events.
        getLifecycle().addObserver(wheelSecondDialogHelp);
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<EffectivePeriodModel>() {}.getType();
        try {
            // If parsing fails, the model stays null and onCreate supplies a default one.
            noDisturbBateModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    //初始化列表
    private void initView() {
        setTopBarTitle(R.string.no_disturb_mode);
        setTopBarRightText(R.string.save);
        setShowTopBarRight(true);
        //时间
        tv_start_time.setText(IntegerUtil.getStringFromInt(noDisturbBateModel.getStartHour(), 2) + ":" + IntegerUtil.getStringFromInt(noDisturbBateModel.getStartMinute(), 2));
        tv_end_time.setText(IntegerUtil.getStringFromInt(noDisturbBateModel.getEndHour(), 2) + ":" + IntegerUtil.getStringFromInt(noDisturbBateModel.getEndMinute(), 2));

        // Both rows route their taps to onClick below.
        bindOnClickLister(this, rl_start_time, rl_end_time);

    }

    @Override
    public void onClick(View view) {
        // Any other view id is ignored.
        switch (view.getId()) {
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

    //点击保存
    @Override
    public void topBarRightClick(View view) {
        // The loading indicator stays up until one of the server callbacks clears it.
        showLoading();
        // 蓝牙设置
        CRPPeriodTimeInfo timeInfo = new CRPPeriodTimeInfo();
        timeInfo.setStartHour(noDisturbBateModel.getStartHour());
        timeInfo.setStartMinute(noDisturbBateModel.getStartMinute());
        timeInfo.setEndHour(noDisturbBateModel.getEndHour());
        timeInfo.setEndMinute(noDisturbBateModel.getEndMinute());
        // The Bluetooth send is issued first and its outcome is not checked before the server save
        // starts.
        WristbandHelper.getInstance().getBleConnection().sendDoNotDistrubTime(timeInfo);
        //请求服务器保存数据
        serverSave();

    }


    //服务器保存数据
    private void serverSave() {
        // Both callbacks do the same thing, so the caller gets RESULT_OK and the edited model
        // whether or not the server accepted it.
        AliIotBandCommand.sendNoDisturbData(noDisturbBateModel, new AliIotCallback() {
            @Override
            public void sendSuccess(String id, Object data) {
                clearLoading();
                Intent intent = new Intent();
                intent.putExtra("model", noDisturbBateModel);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void sendError(String id, AError error) {
                clearLoading();
                Intent intent = new Intent();
                intent.putExtra("model", noDisturbBateModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void showTimeDialog() {
        // The preselected positions equal the stored values: for a start time of 22:30, hour row
        // 22 and minute row 30 are selected.
        wheelSecondDialogHelp.setTopTitle(getResources().getString(R.string.please_chose_time))
                .setContentUnit(getResources().getString(R.string.h), getResources().getString(R.string.m))
                .setFirstContentDataList(wheelBaseDataHour)
                .setSecondContentDataList(wheelBaseDataMinute)
                .setFirstSelectedPos(isStart ? noDisturbBateModel.getStartHour() : noDisturbBateModel.getEndHour())
                .setSecondSelectedPos(isStart ? noDisturbBateModel.getStartMinute() : noDisturbBateModel.getEndMinute())
                .showSecondDialog(NoDisturbBateActivity.this, (type, pos, minute) -> {
                    // Only type -1 writes the picked hour and minute and dismisses the dialog; any
                    // other type leaves the model and dialog unchanged.
                    if (type == -1) {
                        if (isStart) {
                            noDisturbBateModel.setStartHour(pos);
                            noDisturbBateModel.setStartMinute(minute);
                            tv_start_time.setText(IntegerUtil.getStringFromInt(noDisturbBateModel.getStartHour(), 2) + ":" + IntegerUtil.getStringFromInt(noDisturbBateModel.getStartMinute(), 2));
                        } else {
                            noDisturbBateModel.setEndHour(pos);
                            noDisturbBateModel.setEndMinute(minute);
                            tv_end_time.setText(IntegerUtil.getStringFromInt(noDisturbBateModel.getEndHour(), 2) + ":" + IntegerUtil.getStringFromInt(noDisturbBateModel.getEndMinute(), 2));
                        }
                        wheelSecondDialogHelp.dismiss();
                    }
                    return null;
                });
    }
}
