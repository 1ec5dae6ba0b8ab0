/*
 * Walks the user through the two preparation steps before a wash starts, driven by mStep, which
 * comes from the JSON bundle and selects what setView draws. In step 1 the button asks the server
 * for the device status and moves to step 2 only when that status is non-zero. In step 2 it starts
 * the device, passes the order number on to WashingCarWxkActivity and finishes this screen. Back
 * and the top-bar left button never leave directly; they open a dialog that cancels the order and
 * finishes the screen whatever the server answers.
 */
package com.android.bjcr.activity.community.washcar.wxk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.washcar.WashingCarStatusModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.WashCarHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class WashCarPreWxkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle keys read by initBundle; ORDER_SN has the same text as
     * WashingCarWxkActivity.ORDER_SN, which is what lets the next screen read the order number
     * that jumpWashingCar puts under it.
     */
    public static final String STEP = "STEP";
    public static final String ORDER_SN = "ORDER_SN";

    @BindView(R.id.iv_progress_2)
    ImageView iv_progress_2;
    @BindView(R.id.iv_progress_point_2)
    ImageView iv_progress_point_2;
    @BindView(R.id.tv_progress_2)
    TextView tv_progress_2;
    @BindView(R.id.iv_progress_3)
    ImageView iv_progress_3;
    @BindView(R.id.tv_progress_tip)
    TextView tv_progress_tip;

    @BindView(R.id.iv_wash_car_2)
    ImageView iv_wash_car_2;
    @BindView(R.id.iv_wash_car_3)
    ImageView iv_wash_car_3;

    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Current preparation step; only 1 and 2 have any effect in setView and next, so any other
     * value leaves the layout's defaults and makes the button do nothing.
     */
    private int mStep = 1;
    private String mOrderSn;

    private long mCommunityId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_car_pre_wxk);
        initView();
        setView();
    }

    /**
     * Reads the order number first and then the step; a missing key falls back to step 1. A bundle
     * with ORDER_SN but no STEP keeps the order number and starts at step 1, while a bundle
     * without ORDER_SN leaves mOrderSn null.
     */
    @Override
    protected void initBundle(JSONObject object) {
        try {
            mOrderSn = object.getString(ORDER_SN);
            mStep = object.getInt(STEP);
        } catch (JSONException e) {
            e.printStackTrace();
            mStep = 1;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.cykj_wash_car);
        bindOnClickLister(this, btn_next);
    }

    /**
     * Redraws the progress bar, tip, picture and button text for mStep. Step 1 marks the second
     * stage as current and shows the second picture; step 2 marks the second stage done and the
     * third as current, and swaps to the third picture. It runs once from onCreate and again after
     * checkStep advances the step.
     */
    private void setView() {
        if (mStep == 1) {
            iv_progress_2.setImageResource(R.mipmap.icon_step_now);
            iv_progress_point_2.setImageResource(R.mipmap.icon_points_off);
            tv_progress_2.setVisibility(View.VISIBLE);

            iv_progress_3.setImageResource(R.mipmap.icon_step_off);
            tv_progress_tip.setText(R.string.wash_car_step_tip_1);
            iv_wash_car_2.setVisibility(View.VISIBLE);
            iv_wash_car_3.setVisibility(View.GONE);
            btn_next.setText(R.string.confirm_and_next);
        } else if (mStep == 2) {
            iv_progress_2.setImageResource(R.mipmap.icon_selected_1);
            tv_progress_2.setVisibility(View.GONE);

            iv_progress_point_2.setImageResource(R.mipmap.icon_points_selected);
            iv_progress_3.setImageResource(R.mipmap.icon_step_now);
            tv_progress_tip.setText(R.string.wash_car_step_tip_2);
            iv_wash_car_2.setVisibility(View.GONE);
            iv_wash_car_3.setVisibility(View.VISIBLE);
            btn_next.setText(R.string.confirm_and_wash_car);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_next) {
            next();
        }
    }

    /**
     * Routes the single button by step: step 1 checks the device, step 2 starts it.
     */
    private void next() {
        if (mStep == 1) {
            checkStep();
        } else if (mStep == 2) {
            jumpWashingCar();
        }
    }

    /**
     * Asks the server for this order's device status while a loading indicator is shown, and
     * clears the indicator before branching so every reply removes it. A status of 0 shows the
     * not-ready tip and keeps step 1. Any other status moves to step 2 and redraws. A reply
     * without data shows the server's detail text and keeps the step.
     */
    private void checkStep() {
        if (mStep == 1) {
            showLoading();
            WashCarHttp.getDeviceStatus(mOrderSn, mCommunityId, new CallBack<CallBackModel<WashingCarStatusModel>>() {
                @Override
                public void onSuccess(CallBackModel<WashingCarStatusModel> callBackModel, String detail) {
                    WashingCarStatusModel model = callBackModel.getData();
                    clearLoading();
                    if (model != null) {
                        if (model.getStatus() == 0) {
                            showCarNotReadyTip();
                        } else {
                            mStep++;
                            setView();
                        }
                    } else {
                        showBaseTopTip(detail);
                    }
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    clearLoading();
                    showBaseTopTip(message);
                }
            });
        }
    }

    /**
     * Starts the device for this order. Only an explicit false result keeps this screen, with the
     * detail text as a toast; true and a missing result both go on, because
     * Boolean.FALSE.equals(null) is false.
     */
    private void jumpWashingCar() {
        showLoading();
        WashCarHttp.startDevice(mOrderSn, mCommunityId, new CallBack<CallBackModel<Boolean>>() {
            @Override
            public void onSuccess(CallBackModel<Boolean> callBackModel, String detail) {
                clearLoading();
                if (Boolean.FALSE.equals(callBackModel.getData())) {
                    showToast(detail);
                    return;
                }
                // The next screen receives only the order number under the shared ORDER_SN key,
                // and finish() removes this screen once the next one is launched.
                JSONObject param = new JSONObject();
                try {
                    param.put(ORDER_SN, mOrderSn);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jumpAct(param.toString(), WashingCarWxkActivity.class);
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showToast(message);
            }
        });
    }

    /**
     * Back is intercepted, so leaving this screen always goes through the cancel-order dialog.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public void topBarLeftClick(View view) {
        showCancelDialog();
    }

    /**
     * 显示车不在位提示
     */
    private void showCarNotReadyTip() {
        // Single-button notice whose callbacks only dismiss it, so the user stays on step 1 and
        // can press the button again to re-check.
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.wash_car_step_tip))
                .setShowOneBottom(true)
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * 显示取消Dialog
     */
    private void showCancelDialog() {
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.wash_car_cancel_tip))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        // On confirm the order is cancelled while the dialog shows its own loading
                        // indicator. The screen finishes on success, on a false result after
                        // toasting the detail, and on failure after toasting the message.
                        dialog.showLoading();
                        WashCarHttp.cancelOrder(mCommunityId, mOrderSn, new CallBack<CallBackModel<Boolean>>() {
                            @Override
                            public void onSuccess(CallBackModel<Boolean> callBackModel, String detail) {
                                dialog.clearLoading();
                                dialog.dismiss();
                                if (Boolean.FALSE.equals(callBackModel.getData())) {
                                    showToast(detail);
                                }
                                finish();
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                dialog.clearLoading();
                                dialog.dismiss();
                                showToast(message);
                                finish();
                            }
                        });
                    }
                })
                .build().show();
    }
}
