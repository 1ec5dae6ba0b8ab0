/*
 * Shows the car wash while it runs and watches the device until it finishes. One status request is
 * sent from onCreate, and a Timer repeats it every five seconds. When brand 1 reports status 3,
 * polling stops and a completion dialog with the customer's phone number counts down five seconds
 * before it opens MainActivity. The stop button asks for confirmation, then stops the device and
 * returns to MainActivity. Back press goes straight to MainActivity, and onDestroy cancels the
 * timer and its task.
 */
package com.android.bjcr.activity.community.washcar.mj;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.ImageDialog;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.washcar.WashingCarStatusModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.WashCarHttp;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 正在洗车页面
 */
public class WashingCarMjActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_step_3)
    ImageView iv_step_3;                                // 第三个步骤图

    @BindView(R.id.tv_progress_3)
    TextView tv_progress_3;                             // 第三个步骤

    @BindView(R.id.btn_crash_stop)
    Button btn_crash_stop;                              // 立刻终止

    /**
     * Created only when the completion dialog is shown, so it stays null until then.
     */
    private CountDownTimer mCountDownTimer;             // 倒计时

    private TimerTask mTimerTask;                       // 定时器任务

    /**
     * Cleared once completion is handled or the activity is destroyed; controlBackStatus treats
     * null as already completed.
     */
    private Timer mTimer;

    private long mCommunityId = -1;
    private String mOrderSn;
    /**
     * Taken from the finishing status response and appended to the success text.
     */
    private String mobile;
    public static final String ORDER_SN = "ORDER_SN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_washing_car_mj);
        initView();
        // The first request goes out at once instead of waiting for the timer's first five-second
        // delay.
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            mOrderSn = jsonObject.getString(WashingCarMjActivity.ORDER_SN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.cykj_wash_car);
        // 定时请求接口
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                getData();
            }
        };
        // First run after 5000 ms, then every 5000 ms; java.util.Timer runs the task on its own
        // background thread, not the main thread.
        mTimer.schedule(mTimerTask, 5000, 5000);
        bindOnClickLister(this, btn_crash_stop);
    }

    private void getData() {
        // Only success is handled here; after a failed request the next timer tick asks again.
        WashCarHttp.getDeviceStatus(mOrderSn, mCommunityId, new CallBack<CallBackModel<WashingCarStatusModel>>() {
            @Override
            public void onSuccess(CallBackModel<WashingCarStatusModel> callBackModel, String msg) {
                controlBackStatus(callBackModel.getData());
            }
        });
    }

    /**
     * 控制返回数据
     */
    private void controlBackStatus(WashingCarStatusModel model) {
        // A response without data is ignored, and polling continues.
        if (null == model) return;
        if (model.getBrand() == 1) {
            if (model.getStatus() == 3) {
                // 洗车完成
                if (mTimer == null) return;
                mTimer.cancel();
                mTimer = null;
                mobile = model.getCustomerPhone();
                showCompleteDialog();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_crash_stop:
                // 立刻终止
                showCrashStopDialog();
                break;

            default:
                break;
        }
    }

    /**
     * 显示立刻终止对话框
     */
    private void showCrashStopDialog() {
        // Confirming sends the stop. If the stop is refused or fails, the dialog stays open with a
        // toast so the user can confirm again.
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.crash_stop_tip))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(final TipDialog dialog) {
                        dialog.showLoading();
                        WashCarHttp.stopDevice(mOrderSn, mCommunityId, new CallBack<CallBackModel<Boolean>>() {
                            @Override
                            public void onSuccess(CallBackModel<Boolean> callBackModel, String msg) {
                                dialog.clearLoading();
                                if (callBackModel.getData()) {
                                    dialog.dismiss();
                                    // On success only the dialog is dismissed and MainActivity is
                                    // opened; this activity does not call finish.
                                    jumpAct(null, MainActivity.class);
                                } else {
                                    dialog.showToast(msg);
                                }
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                dialog.clearLoading();
                                dialog.showToast(message);
                            }
                        });
                    }
                })
                .build()
                .show();
    }

    /**
     * 显示完成洗车对话框
     */
    private void showCompleteDialog() {
        // Marks the third step as done before the dialog appears.
        iv_step_3.setImageResource(R.mipmap.icon_selected_1);
        tv_progress_3.setVisibility(View.GONE);
        // The label starts at "(5s)" to match the countdown's full 5000 ms, because the first tick
        // has not run yet when the dialog opens.
        final ImageDialog imageDialog = new ImageDialog.Builder(this)
                .setIcon(R.mipmap.icon_success)
                .setDesc(getResources().getString(R.string.wash_car_suc_tip) + mobile)
                .setBtnText(getResources().getString(R.string.back_to_first_page) + "(5s)")
                .setListener(new ImageDialog.OnImageCLickListener() {
                    @Override
                    public void onClick(ImageDialog dialog) {
                        dialog.dismiss();
                        // Cancelling here stops onFinish from opening MainActivity a second time
                        // after the user taps.
                        mCountDownTimer.cancel();
                        mCountDownTimer = null;
                        jumpAct(null, MainActivity.class);
                    }
                })
                .build();
        // The dialog cannot be dismissed by touching outside it or by back, so only the button or
        // the countdown closes it.
        imageDialog.setCanceledOnTouchOutside(false);
        imageDialog.setCancelable(false);
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isDestroyed()) return;
                // Integer division truncates, so 3999 ms remaining shows as "(3s)".
                imageDialog.setBtnText(getResources().getString(R.string.back_to_first_page) + "(" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                if (isDestroyed()) return;
                imageDialog.dismiss();
                jumpAct(null, MainActivity.class);
            }
        };
        imageDialog.show();
        mCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer and its task so that no status request starts after the screen is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to the preparation screen, which has already been closed.
        jumpAct(null, MainActivity.class);
    }
}
