/*
 * Tracks a running wash for one order by polling the device status, turning it into a display step
 * and redrawing a four-stage progress view. onCreate fetches once right away and a Timer repeats
 * the fetch every 5 seconds. Each reply goes through controlStatus into setStep, which shares
 * mStep and isRestarted with the button handlers. Reaching step 4 stops polling and opens a
 * completion dialog that returns to MainActivity after a five-second countdown. The user can also
 * emergency-stop the device, ask for one extra rinse in step 2, or go back to MainActivity at any
 * time.
 */
package com.android.bjcr.activity.community.washcar.wxk;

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
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.washcar.WashingCarStatusModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.WashCarHttp;
import com.android.bjcr.view.CircleScaleProgress;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WashingCarWxkActivity extends BaseActivity implements View.OnClickListener {

    public static final String ORDER_SN = "ORDER_SN";

    @BindView(R.id.csp_progress)
    CircleScaleProgress csp_progress;
    @BindView(R.id.iv_step_1)
    ImageView iv_step_1;
    @BindView(R.id.iv_step_2)
    ImageView iv_step_2;
    @BindView(R.id.iv_step_3)
    ImageView iv_step_3;
    @BindView(R.id.iv_step_4)
    ImageView iv_step_4;
    @BindView(R.id.tv_wash_car_tip)
    TextView tv_wash_car_tip;
    @BindView(R.id.btn_crash_stop)
    Button btn_crash_stop;
    @BindView(R.id.btn_continue_wash_car)
    Button btn_continue_wash_car;

    private String mOrderSn;
    /**
     * Display step 0 to 4 set by controlStatus; it is 0 until the first status arrives.
     */
    private int mStep;

    /**
     * Polling timer and its task; they are cancelled and nulled in step 4 or in onDestroy,
     * whichever comes first, and the null checks keep the later cleanup from touching them again.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    private long mCommunityId = -1;

    /**
     * Set after any successful againDevice reply; from then on step 2 keeps the continue button
     * disabled, so the extra rinse can be asked for only once on this screen.
     */
    private boolean isRestarted = false;

    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_washing_car_wxk);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject object) {
        try {
            mOrderSn = object.getString(ORDER_SN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.cykj_wash_car);

        // The first timed run waits 5000 ms and then repeats every 5000 ms, while the direct
        // getData call in onCreate covers the start. A TimerTask runs on the Timer's own
        // background thread, not the main thread.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                getData();
            }
        };

        mTimer.schedule(mTimerTask, 5000, 5000);

        bindOnClickLister(this, btn_crash_stop, btn_continue_wash_car);
    }

    /**
     * Fetches this order's device status and hands the reply data to controlStatus; failures go
     * only to the base callback, and polling tries again on the next tick.
     */
    private void getData() {
        WashCarHttp.getDeviceStatus(mOrderSn, mCommunityId, new CallBack<CallBackModel<WashingCarStatusModel>>() {
            @Override
            public void onSuccess(CallBackModel<WashingCarStatusModel> callBackModel, String detail) {
                controlStatus(callBackModel.getData());
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });
    }

    /**
     * Resets all four stage icons to off, then lights stages 1 to mStep, sets the tip text, the
     * ring progress (0, 21, 41, 63 and 100 for steps 0 to 4) and whether the continue button
     * works. Only step 2 can enable that button. An mStep outside 0 to 4 leaves every icon off and
     * the rest unchanged.
     */
    private void setStep() {
        iv_step_1.setImageResource(R.mipmap.icon_wash_car_step_1_off);
        iv_step_2.setImageResource(R.mipmap.icon_wash_car_step_2_off);
        iv_step_3.setImageResource(R.mipmap.icon_wash_car_step_3_off);
        iv_step_4.setImageResource(R.mipmap.icon_wash_car_step_4_off);

        switch (mStep) {
            case 0:
                btn_continue_wash_car.setEnabled(false);
                tv_wash_car_tip.setText(R.string.wash_car);
                csp_progress.setProgress(0);

                break;
            case 1:
                btn_continue_wash_car.setEnabled(false);
                tv_wash_car_tip.setText(R.string.cleaning_liquid);

                iv_step_1.setImageResource(R.mipmap.icon_wash_car_step_1);
                csp_progress.setProgress(21);

                break;
            case 2:
                // Example: status 55 gives step 2, the ring at 41 and the button enabled until
                // isRestarted becomes true.
                btn_continue_wash_car.setEnabled(!isRestarted);
                tv_wash_car_tip.setText(R.string.suspend);

                iv_step_1.setImageResource(R.mipmap.icon_wash_car_step_1);
                iv_step_2.setImageResource(R.mipmap.icon_wash_car_step_2);

                csp_progress.setProgress(41);

                break;
            case 3:
                btn_continue_wash_car.setEnabled(false);
                tv_wash_car_tip.setText(R.string.rinse);

                iv_step_1.setImageResource(R.mipmap.icon_wash_car_step_1);
                iv_step_2.setImageResource(R.mipmap.icon_wash_car_step_2);
                iv_step_3.setImageResource(R.mipmap.icon_wash_car_step_3);

                csp_progress.setProgress(63);

                break;
            case 4:
                btn_continue_wash_car.setEnabled(false);
                tv_wash_car_tip.setText(R.string.complete);

                iv_step_1.setImageResource(R.mipmap.icon_wash_car_step_1);
                iv_step_2.setImageResource(R.mipmap.icon_wash_car_step_2);
                iv_step_3.setImageResource(R.mipmap.icon_wash_car_step_3);
                iv_step_4.setImageResource(R.mipmap.icon_wash_car_step_4);

                csp_progress.setProgress(100);

                // Polling stops here so no later status redraws over the finished state, and
                // nulling the fields lets onDestroy skip them.
                if (mTimer != null && mTimerTask != null) {
                    mTimer.cancel();
                    mTimerTask.cancel();
                }

                mTimer = null;
                mTimerTask = null;

                showCompleteDialog();
                break;
        }
    }

    // maps the device status code to a displayed step
    private void controlStatus(WashingCarStatusModel model) {
        // A null model returns before any redraw, so the screen keeps its last state.
        if (model == null) {
            return;
        }

        // Codes 1 and 41 give step 0, 45 and 51 give step 1, 55 gives step 2, 61 and 66 give step
        // 3, and 3 and 4 give step 4; any other code keeps the previous mStep but still redraws.
        if (model.getStatus() == 1) {
            mStep = 0;
        } else if (model.getStatus() == 41) {
            mStep = 0;
        } else if (model.getStatus() == 45) {
            mStep = 1;
        } else if (model.getStatus() == 51) {
            mStep = 1;
        } else if (model.getStatus() == 55) {
            mStep = 2;
        } else if (model.getStatus() == 61) {
            mStep = 3;
        } else if (model.getStatus() == 66) {
            mStep = 3;
        } else if (model.getStatus() == 3) {
            mStep = 4;
        } else if (model.getStatus() == 4) {
            mStep = 4;
        }

        setStep();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_crash_stop) {
            showCrashStopDialog();
        } else if (id == R.id.btn_continue_wash_car) {
            continueWashCar();
        }
    }

    /**
     * 显示急停Dialog
     */
    private void showCrashStopDialog() {
        // On confirm the stop request runs while the dialog shows its loading indicator. A true
        // result closes the dialog and goes to MainActivity; a false result or a failure leaves
        // the dialog open with a toast, so the user can try again.
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.crash_stop_tip))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.showLoading();
                        WashCarHttp.stopDevice(mOrderSn, mCommunityId, new CallBack<CallBackModel<Boolean>>() {
                            @Override
                            public void onSuccess(CallBackModel<Boolean> callBackModel, String detail) {
                                dialog.clearLoading();
                                if (callBackModel.getData()) {
                                    dialog.dismiss();
                                    jumpAct(null, MainActivity.class);
                                } else {
                                    showToast(detail);
                                }
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                dialog.clearLoading();
                                showToast(message);
                            }
                        });
                    }
                })
                .build().show();
    }

    /**
     * 显示洗车完成
     */
    private void showCompleteDialog() {
        // The completion dialog ignores back and outside taps, so only its button or the countdown
        // ends it. Its cancel callback stops the countdown before leaving for MainActivity, so
        // onFinish cannot navigate a second time; confirm only dismisses the dialog and the
        // countdown keeps running to its end.
        TipDialog tipDialog = new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.order_complete))
                .setShowOneBottom(true)
                .setBottomCenterText(getResources().getString(R.string.back_to_first_page) + "(5s)")
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                        mCountDownTimer.cancel();
                        mCountDownTimer = null;
                        jumpAct(null, MainActivity.class);
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build();
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);

        // Five-second countdown with one-second ticks; the label shows whole seconds left, e.g.
        // 3999 ms gives 3999 / 1000 = 3 and "(3s)". The isDestroyed checks keep it from updating
        // the dialog or navigating once the activity is destroyed.
        mCountDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                if (!isDestroyed()) {
                    tipDialog.setBottomCenterText(getResources().getString(R.string.back_to_first_page) + "(" + l / 1000 + "s)");
                }
            }

            @Override
            public void onFinish() {
                if (!isDestroyed()) {
                    tipDialog.dismiss();
                    jumpAct(null, MainActivity.class);
                }
            }
        };

        tipDialog.show();
        mCountDownTimer.start();
    }


    /**
     * 继续冲洗
     */
    private void continueWashCar() {
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.wash_car_again_tip))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        // The button is disabled before the request so it cannot be pressed twice.
                        // On success it stays disabled and isRestarted is set even when the result
                        // is false. On failure isRestarted stays false, so the next poll that
                        // lands in step 2 enables the button again.
                        btn_continue_wash_car.setEnabled(false);
                        dialog.showLoading();
                        WashCarHttp.againDevice(mOrderSn, mCommunityId, new CallBack<CallBackModel<Boolean>>() {
                            @Override
                            public void onSuccess(CallBackModel<Boolean> callBackModel, String detail) {
                                dialog.clearLoading();
                                btn_continue_wash_car.setEnabled(false);
                                isRestarted = true;
                                if (callBackModel.getData()) {
                                    dialog.dismiss();
                                } else {
                                    showToast(detail);
                                }
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                dialog.clearLoading();
                                showToast(message);
                            }
                        });
                    }
                })
                .build().show();
    }

    /**
     * Cancels polling before super.onDestroy so the timer thread stops fetching for a closed
     * screen; the countdown timer is not cancelled here.
     */
    @Override
    protected void onDestroy() {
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

    /**
     * Back and the top-bar button both go to MainActivity without asking and without stopping the
     * device.
     */
    @Override
    public void onBackPressed() {
        jumpAct(null, MainActivity.class);
    }

    @Override
    public void topBarLeftClick(View view) {
        jumpAct(null, MainActivity.class);
    }
}
