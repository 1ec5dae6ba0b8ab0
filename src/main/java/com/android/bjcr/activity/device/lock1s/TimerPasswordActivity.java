/*
 * Shows a timed password entry from the launching intent and lets the user edit its name, start
 * time and end time. onCreate reads the "deviceModel" and "model" parcelable extras, then initView
 * sets up the top bar and the row clicks, and setView fills the three labels from the model.
 * Tapping a row opens a text dialog for the name or a date-time dialog for a time. Each confirmed
 * value is written into mModel and its label. The time dialog rejects past times and keeps start
 * strictly before end.
 */
package com.android.bjcr.activity.device.lock1s;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.DateTimeDialog;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.lock1s.OpelLockInfoModel;
import com.android.bjcr.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TimerPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.rl_start_time)
    RelativeLayout rl_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;

    @BindView(R.id.rl_end_time)
    RelativeLayout rl_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    /**
     * Entry being edited; setView and both dialogs read and change it in place, so the "model"
     * extra must be present.
     */
    private OpelLockInfoModel mModel;
    private DeviceModel mDeviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_timer_password);
        // Both extras are read before initView and setView, because setView dereferences mModel
        // right away.
        mDeviceModel = getIntent().getParcelableExtra("deviceModel");
        mModel = getIntent().getParcelableExtra("model");
        initView();
        setView();
    }

    private void initView() {
        setTopBarTitle(R.string.timer_password);
        setTopBarRightText(R.string.save);
        setShowTopBarRight(true);
        // Registers this activity for all three rows; onClick then picks the action by view id.
        bindOnClickLister(this, rl_name, rl_start_time, rl_end_time);
    }

    private void setView() {
        tv_name.setText(mModel.getTitle());
        // Start and end are epoch milliseconds, shown with the date pattern held in
        // R.string.time_type_1.
        tv_start_time.setText(StringUtil.getDate(mModel.getStartTime(), getResources().getString(R.string.time_type_1)));
        tv_end_time.setText(StringUtil.getDate(mModel.getEndTime(), getResources().getString(R.string.time_type_1)));
    }

    @Override
    public void topBarRightClick(View view) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_end_time:
                showTimeDialog(false);
                break;
            case R.id.rl_name:
                changeName();
                break;
            case R.id.rl_start_time:
                showTimeDialog(true);
                break;
        }
    }

    /**
     * Opens a text dialog pre-filled with the current title. An accepted name updates both the
     * model and tv_name.
     */
    private void changeName() {
        EditTextDialog.Builder builder = new EditTextDialog.Builder(this);
        builder.setText(mModel.getTitle())
                .setTitle(getResources().getString(R.string.password_name))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String data) {
                        // Returning before dismiss keeps the dialog open with the toast, so an
                        // empty name is never stored.
                        if (StringUtil.isEmpty(data)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        mModel.setTitle(data);
                        tv_name.setText(data);
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * isStart picks which bound is edited; the same dialog and the checks below serve both.
     */
    private void showTimeDialog(final boolean isStart) {
        long currentTime = System.currentTimeMillis();
        // The year picker offers 50 years from the current one, so a current year Y gives Y
        // through Y+49 and no past year.
        int curYear = Integer.parseInt(StringUtil.getDate(currentTime, "yyyy"));
        List<Integer> yearList = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            yearList.add(curYear + i);
        }
        long time = isStart ? mModel.getStartTime() : mModel.getEndTime();
        // Opens on the stored time, or on now if that is already past; stored 1000 ms with now at
        // 5000 ms opens at 5000.
        long curTime =  time < currentTime ? currentTime : time;
        DateTimeDialog.Builder builder = new DateTimeDialog.Builder(this);
        builder.setCurrent(curTime).setYearList(yearList)
                .setListener(new DateTimeDialog.OnDataTimeCLickListener() {
                    @Override
                    public void confirm(DateTimeDialog dialog, long time) {
                        // Compared against the clock at confirm time, so a value that was valid
                        // when the dialog opened can still be refused.
                        if (time < System.currentTimeMillis()) {
                            showToast(R.string.please_chose_time_tip_1);
                            return;
                        }
                        if (isStart) {
                            // Start must be strictly before end: with end at 10000, choosing 10000
                            // is refused and 9999 is accepted.
                            if (time >= mModel.getEndTime()) {
                                showToast(R.string.please_chose_time_tip_2);
                                return;
                            }
                            mModel.setStartTime(time);
                            tv_start_time.setText(StringUtil.getDate(mModel.getStartTime(), getResources().getString(R.string.time_type_1)));
                            dialog.dismiss();
                        } else {
                            // The mirror check: end must be strictly after start, so equal times
                            // are refused here too.
                            if (time <= mModel.getStartTime()) {
                                showToast(R.string.please_chose_time_tip_3);
                                return;
                            }
                            mModel.setEndTime(time);
                            tv_end_time.setText(StringUtil.getDate(mModel.getEndTime(), getResources().getString(R.string.time_type_1)));
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void cancel(DateTimeDialog dialog) {
                        dialog.dismiss();
                    }

                    // This vararg overload has an empty body; picked times arrive through the long
                    // overload above.
                    @Override
                    public void confirm(DateTimeDialog dialog, int... data) {

                    }
                }).build().show();
    }
}
