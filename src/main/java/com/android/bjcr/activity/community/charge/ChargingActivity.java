/*
 * Shows the live state of one charging order, for a car (type 0) or a bike (any other type),
 * identified by the order serial from the bundle. A Timer ticking every 100 ms animates the
 * circular progress and, on every hundredth tick, calls getData. The first successful result goes
 * through setView, later ones through setRefreshView. When the reported status leaves the charging
 * range, chargeComplete stops the timer and shows a summary that returns to MainActivity after
 * five seconds. The user can also stop charging through a confirm dialog, which re-queries the
 * status, or dial customer service.
 */
package com.android.bjcr.activity.community.charge;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.charge.bike.BikeChargeOrderStatusModel;
import com.android.bjcr.model.community.charge.car.CarChargeOrderStatusModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ChargeHttp;
import com.android.bjcr.util.StringUtil;

import io.feeeei.circleseekbar.CircleSeekBar;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle keys: TYPE is an int, 0 for car charging; ORDER_SN is the order serial used by every
     * status and stop request.
     */
    public static final String TYPE = "TYPE";
    public static final String ORDER_SN = "ORDER_SN";

    @BindView(R.id.iv_charging)
    ImageView iv_charging;
    @BindView(R.id.tv_charged_time)
    TextView tv_charged_time;
    @BindView(R.id.tv_remaining_time)
    TextView tv_remaining_time;
    @BindView(R.id.tv_charged_power)
    TextView tv_charged_power;
    @BindView(R.id.tv_charged_power_title)
    TextView tv_charged_power_title;
    @BindView(R.id.tv_pay_num)
    TextView tv_pay_num;
    @BindView(R.id.tv_dev_name)
    TextView tv_dev_name;
    @BindView(R.id.tv_dev_name_title)
    TextView tv_dev_name_title;
    @BindView(R.id.ll_bottom_items_2)
    LinearLayout ll_bottom_items_2;
    @BindView(R.id.tv_current_voltage)
    TextView tv_current_voltage;
    @BindView(R.id.tv_current_electric)
    TextView tv_current_electric;
    @BindView(R.id.csb_progress)
    CircleSeekBar csb_progress;
    @BindView(R.id.btn_stop_charge)
    Button btn_stop_charge;

    /**
     * Timer and task are created in initView and set to null when charging completes or the
     * activity is destroyed; a null mTimer marks that polling has ended.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;
    private TipDialog stopDialog;
    private CountDownTimer mCountDownTimer;

    /**
     * Tick counter incremented on the timer thread; its remainder by 100 drives the progress ring,
     * and each multiple of 100 triggers a status fetch.
     */
    private long doNum;
    /**
     * Read from the bundle; stays 0, the car branch, if TYPE is absent.
     */
    private int type;
    private String mOrderSn;
    /**
     * Only the model matching type is used; each stays null until the first successful fetch, and
     * that null is how getData tells the first result from a refresh.
     */
    private CarChargeOrderStatusModel mCarStatusModel;
    private BikeChargeOrderStatusModel mBikeStatusModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_charging);

        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // If a key is missing the exception is only logged, leaving mOrderSn null and, when TYPE
        // is the missing key, type at 0.
        try {
            type = jsonObject.getInt(TYPE);
            mOrderSn = jsonObject.getString(ORDER_SN);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.charging);
        setTopBarRightText(R.string.customer_service);
        setShowTopBarRight(true);
        // initView relies on type being set already, since the timer delay and the labels are
        // chosen from it.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Example: ticks 1 to 99 set the ring to 1..99 through the UI thread, tick 100
                // fetches status instead and leaves the ring unchanged, and tick 101 shows 1
                // again; at a 100 ms period a fetch happens every 10 s.
                doNum++;
                if (doNum % 100 == 0) {
                    getData();
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            csb_progress.setCurProcess((int) (doNum % 100));
                        }
                    });
                }
            }
        };
        startTimer();
        // Car orders show a gun name and the voltage and current row; bike orders show a socket
        // number and hide that row.
        if (type == 0) {
            tv_dev_name_title.setText(R.string.charge_gun_name);
            ll_bottom_items_2.setVisibility(View.VISIBLE);
        } else {
            tv_dev_name_title.setText(R.string.socket_num);
            ll_bottom_items_2.setVisibility(View.GONE);
        }
        bindOnClickLister(this, new View[]{btn_stop_charge});
    }

    private void getData() {
        // No loading indicator is started here; clearLoading ends the one started by stopCharge,
        // whose successful stop ends in this fetch.
        if (type == 0) {
            ChargeHttp.getCarChargeOrderStatus(mOrderSn, new CallBack<CallBackModel<CarChargeOrderStatusModel>>() {
                @Override
                public void onSuccess(CallBackModel<CarChargeOrderStatusModel> result, String msg) {
                    clearLoading();
                    // A null model means nothing has been shown yet, so setView fills the one-time
                    // fields; if the response data is null, the model stays null and the next
                    // fetch tries setView again.
                    if (mCarStatusModel == null) {
                        mCarStatusModel = result.getData();
                        setView();
                    } else {
                        mCarStatusModel = result.getData();
                        setRefreshView();
                    }
                }

                @Override
                public void onFailure(String msg, String code) {
                    super.onFailure(msg, code);
                    clearLoading();
                    showBaseTopTip(msg);
                }
            });
        } else {
            ChargeHttp.getBikeChargeOrderStatus(mOrderSn, new CallBack<CallBackModel<BikeChargeOrderStatusModel>>() {
                @Override
                public void onSuccess(CallBackModel<BikeChargeOrderStatusModel> result, String msg) {
                    clearLoading();
                    if (mBikeStatusModel == null) {
                        mBikeStatusModel = result.getData();
                        setView();
                    } else {
                        mBikeStatusModel = result.getData();
                        setRefreshView();
                    }
                }

                @Override
                public void onFailure(String msg, String code) {
                    super.onFailure(msg, code);
                    clearLoading();
                    showBaseTopTip(msg);
                }
            });
        }
    }

    private void startTimer() {
        // Polling starts after 3000 ms for cars and 10000 ms for bikes, then ticks every 100 ms.
        mTimer.schedule(mTimerTask, type == 0 ? 3000 : 10000, 100);
    }

    /**
     * Sets the device name and pay amount from the first result, then applies the fields that
     * every refresh updates.
     */
    private void setView() {
        if (type == 0) {
            if (mCarStatusModel == null) return;

            // The car name combines station and connector names; the bike name combines device
            // name and port id, both through a format string resource.
            String devName = String.format(getResources().getString(R.string.charge_car_station_socket_name),
                    mCarStatusModel.getStationName(), mCarStatusModel.getConnectorName() + "");
            tv_dev_name.setText(devName);

            tv_pay_num.setText(mCarStatusModel.getPayAmount() + getResources().getString(R.string.yuan));
        } else {
            if (mBikeStatusModel == null) return;

            String devName = String.format(getResources().getString(R.string.charge_bike_station_socket_name),
                    mBikeStatusModel.getDeviceName(), mBikeStatusModel.getDevicePortId() + "");
            tv_dev_name.setText(devName);

            tv_pay_num.setText(mBikeStatusModel.getPayAmount() + getResources().getString(R.string.yuan));
        }
        setRefreshView();
    }

    private void setRefreshView() {
        String time;
        if (type == 0) {
            if (mCarStatusModel == null) return;
            tv_dev_name.setText(mCarStatusModel.getConnectorName());

            // Car times are treated as milliseconds and shown as minutes, e.g. 180000 gives 3.
            time = mCarStatusModel.getChargedTime()/60/1000 + getResources().getString(R.string.minute);
            tv_charged_time.setText(time);

            time = mCarStatusModel.getSurplusTime()/60/1000 + getResources().getString(R.string.minute);
            tv_remaining_time.setText(time);

            tv_charged_power_title.setText(R.string.charged_quantity);
            tv_charged_power.setText(mCarStatusModel.getTotalPower() + getResources().getString(R.string.degree));

            tv_pay_num.setText(mCarStatusModel.getTotalAmount() + getResources().getString(R.string.yuan));

            tv_current_voltage.setText(mCarStatusModel.getVoltageA() + "V");
            tv_current_electric.setText(mCarStatusModel.getCurrentA() + "A");

            // Car statuses 1 to 3 keep charging with their own titles; any other value, including
            // 0, counts as finished and calls chargeComplete.
            switch (mCarStatusModel.getChargingStatus()) {
                case 1:
                    setTopBarTitle(R.string.charge_status_1);
                    break;
                case 2:
                    setTopBarTitle(R.string.charge_status_2);
                    break;
                case 3:
                    setTopBarTitle(R.string.charge_status_3);
                    break;
                default:
                    setTopBarTitle(R.string.charge_status_4);
                    chargeComplete();
                    break;
            }
        } else {
            if (mBikeStatusModel == null) return;
            tv_dev_name.setText(mBikeStatusModel.getDevicePortId() + "");

            // Bike times are shown as reported, with no millisecond conversion.
            time = mBikeStatusModel.getTotalChargeTime() + getResources().getString(R.string.minute);
            tv_charged_time.setText(time);

            time = mBikeStatusModel.getSurplusTime() + getResources().getString(R.string.minute);
            tv_remaining_time.setText(time);

            tv_charged_power_title.setText(R.string.current_power);
            tv_charged_power.setText(mBikeStatusModel.getWatt() + "w");

            // Bike statuses 0 and 1 count as charging; any other value ends the session through
            // chargeComplete.
            switch (mBikeStatusModel.getChargeStatus()) {
                case 0:
                    setTopBarTitle(R.string.charge_status_5);
                    break;
                case 1:
                    setTopBarTitle(R.string.charge_status_2);
                    break;
                default:
                    setTopBarTitle(R.string.charge_status_4);
                    chargeComplete();
                    break;
            }
        }
    }

    @Override
    public void topBarRightClick(View v) {
        contactCustomer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_stop_charge:
                showStopChargeDialog();
                break;
        }
    }

    private void showStopChargeDialog() {
        // The confirm dialog is built once and reused; chargeComplete dismisses it if it is still
        // open when charging ends.
        if (stopDialog == null) {
            stopDialog = new TipDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.tip))
                    .setTip(getResources().getString(R.string.confirm_to_stop_charge))
                    .setListener(new TipDialog.OnTipCLickListener() {
                        @Override
                        public void cancel(TipDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void confirm(TipDialog dialog) {
                            dialog.dismiss();
                            stopCharge();
                        }
                    }).build();
        }
        stopDialog.show();
    }

    private void stopCharge() {
        // The loading indicator shown here is cleared either by the failure paths or by the
        // getData fetch that follows a successful stop; the screen only moves on when that fetch
        // reports a finished status.
        showLoading();
        if (type == 0) {
            ChargeHttp.stopCarCharge(mOrderSn, new CallBack<CallBackModel<Boolean>>() {
                @Override
                public void onSuccess(CallBackModel<Boolean> result, String msg) {
                    // The server answers with a boolean: true means the stop was accepted, and the
                    // status is fetched at once instead of waiting for the next poll.
                    if (result.getData()) {
                        getData();
                    } else {
                        clearLoading();
                        showBaseTopTip(msg);
                    }
                }

                @Override
                public void onFailure(String msg, String code) {
                    super.onFailure(msg, code);
                    clearLoading();
                    showBaseTopTip(msg);
                }
            });
        } else {
            // Stopping a bike order needs the device id and port from a loaded status, so nothing
            // is sent before the first fetch succeeds.
            if (mBikeStatusModel == null) return;
            ChargeHttp.stopBikeCharge(mBikeStatusModel.getDeviceId(), mBikeStatusModel.getDevicePortId(),
                    mOrderSn, new CallBack<CallBackModel<Boolean>>() {
                        @Override
                        public void onSuccess(CallBackModel<Boolean> result, String msg) {
                            clearLoading();
                            if (result.getData()) {
                                getData();
                            } else {
                                clearLoading();
                                showBaseTopTip(msg);
                            }
                        }

                        @Override
                        public void onFailure(String msg, String code) {
                            super.onFailure(msg, code);
                            clearLoading();
                            showBaseTopTip(msg);
                        }
                    });
        }
    }

    private void contactCustomer() {
        String phone;
        // the order status may not have been loaded yet
        if (type == 0) {
            phone = mCarStatusModel == null ? null : mCarStatusModel.getCustomerPhone();
        } else {
            phone = mBikeStatusModel == null ? null : mBikeStatusModel.getCustomerPhone();
        }
        // An empty or missing number, as before the first fetch, gives a retry toast instead of a
        // dialog.
        if (StringUtil.isEmpty(phone)) {
            showToast(R.string.data_loading_try_again);
            return;
        }
        // Copied to a final local so the listener class can use it.
        final String mobile = phone;
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.customer_service_phone))
                .setConfirmText(getResources().getString(R.string.make_call))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call, so no call permission is involved.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                .parse("tel:" + mobile));
                        startActivity(intent);
                    }
                }).setTip(phone).build().show();
    }

    private void chargeComplete() {
        // Only the first finished status acts: mTimer is nulled below, so later refreshes or a
        // call after onDestroy return here.
        if (mTimer == null) return;
        if (stopDialog != null && stopDialog.isShowing()) {
            stopDialog.dismiss();
        }
        mTimer.cancel();
        mTimerTask.cancel();
        mTimer = null;
        mTimerTask = null;
        String tipText;
        if (type == 0) {
            // The summary uses total time and pay amount from the current model; for bikes it uses
            // the total charge time.
            tipText = String.format(getResources().getString(R.string.charge_complete_info),
                    mCarStatusModel.getTotalTime() + "", mCarStatusModel.getPayAmount());
        } else {
            tipText = String.format(getResources().getString(R.string.charge_complete_info),
                    mBikeStatusModel.getTotalChargeTime() + "", mBikeStatusModel.getPayAmount());
        }

        final TipDialog tipDialog =  new TipDialog.Builder(this)
                .setShowOneBottom(true)
                .setTitle(getResources().getString(R.string.charge_complete))
                .setTip(tipText)
                .setBottomCenterText(getResources().getString(R.string.back_to_first_page)+"(5s)")
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                        jumpAct(null, MainActivity.class);
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        // The dialog cannot be dismissed by back or an outside touch, so leaving goes through its
        // button or the countdown.
        tipDialog.setCancelable(false);
        tipDialog.setCanceledOnTouchOutside(false);
        // Counts down 5 s in 1 s ticks; the label shows whole seconds left, rounded down, so 3999
        // ms left reads 3s, and onFinish returns to MainActivity.
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Guards against touching the dialog after the activity is destroyed.
                if (!isDestroyed()) {
                    tipDialog.setBottomCenterText(
                            getResources().getString(R.string.back_to_first_page) + "(" + millisUntilFinished / 1000 + "s)");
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

    @Override
    protected void onDestroy() {
        // Stops polling and the countdown so no fetch, ring update or navigation runs after the
        // activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.theme;
    }
}
