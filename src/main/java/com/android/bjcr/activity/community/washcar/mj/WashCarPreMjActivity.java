/*
 * Shows the two preparation steps of a self-service car wash and moves the order through them. The
 * starting step (1 or 2) and the order number come from the JSON passed in, and setView redraws
 * the progress icons, tip texts, picture and button label for the current step. At step 1 the
 * button asks the server for the device status, and controlBackStatus either moves to step 2 or
 * shows a tip dialog. At step 2 the button starts the device and, on a true result, passes the
 * order number to WashingCarMjActivity and closes this screen. Back press and the top-bar back
 * button both offer to cancel the order.
 */
package com.android.bjcr.activity.community.washcar.mj;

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

/**
 * 自助洗车开始前页面
 */
public class WashCarPreMjActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_progress_1)
    ImageView iv_progress_1;                                       // 第一个图标

    @BindView(R.id.tv_progress_1)
    TextView tv_progress_1;                                        // 第一个文字

    @BindView(R.id.iv_progress_point_1)
    ImageView iv_progress_point_1;                                 // 中间的点

    @BindView(R.id.iv_progress_2)
    ImageView iv_progress_2;                                       // 第二个图标

    @BindView(R.id.tv_progress_2)
    TextView tv_progress_2;                                        // 第二个文字

    @BindView(R.id.tv_progress_tip_1)
    TextView tv_progress_tip_1;                                    // 提示语1

    @BindView(R.id.tv_progress_tip_2)
    TextView tv_progress_tip_2;                                    // 提示语2

    @BindView(R.id.iv_wash_car)
    ImageView iv_wash_car;                                         // 洗车的图片

    @BindView(com.pingplusplus.android.R.id.btn_next)
    Button btn_next;                                               // 下一步按钮

    /**
     * Sent with every status, start and cancel request; nothing in this class changes it from -1.
     */
    private long mCommunityId = -1;
    private String mOrderSn;
    /**
     * Only 1 and 2 change the screen; any other value leaves the layout as inflated and makes the
     * button do nothing.
     */
    private int mStep = 1;                          // 当前步骤
    /**
     * Key names read from the incoming JSON in initBundle.
     */
    public static final String STEP = "STEP";
    public static final String ORDER_SN = "ORDER_SN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_car_pre_mj);
        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // The two reads run in order, so a bundle that has ORDER_SN but no STEP keeps the order
        // number and falls back to step 1 through the catch.
        try {
            mOrderSn = jsonObject.getString(ORDER_SN);
            mStep = jsonObject.getInt(STEP);
        } catch (JSONException e) {
            e.printStackTrace();
            mStep = 1;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.cykj_wash_car);
        bindOnClickLister(this, btn_next);
    }

    private void setView() {
        // Redraws every step-dependent view, so it can be called again after mStep changes without
        // resetting the screen first.
        if (mStep == 1) {
            // 第一页
            iv_progress_1.setImageResource(R.mipmap.icon_step_now);
            iv_progress_point_1.setImageResource(R.mipmap.icon_points_off);
            tv_progress_1.setVisibility(View.VISIBLE);
            iv_progress_2.setImageResource(R.mipmap.icon_step_off);
            tv_progress_tip_1.setText(R.string.wash_car_step_tip_1);
            tv_progress_tip_2.setText(R.string.wash_car_step_tip_1_1);
            iv_wash_car.setImageResource(R.mipmap.bg_wash_car_mj_1);
            btn_next.setText(R.string.confirm_and_next);
        } else if (mStep == 2) {
            // 第二页
            iv_progress_1.setImageResource(R.mipmap.icon_selected_1);
            // At step 2 the first step's label is hidden, and the first icon and the dots switch
            // to their selected images.
            tv_progress_1.setVisibility(View.GONE);
            iv_progress_point_1.setImageResource(R.mipmap.icon_points_selected);
            iv_progress_2.setImageResource(R.mipmap.icon_step_now);
            tv_progress_tip_1.setText(R.string.wash_car_step_tip_2);
            tv_progress_tip_2.setText(R.string.wash_car_step_tip_2_1);
            iv_wash_car.setImageResource(R.mipmap.bg_wash_car_mj_2);
            btn_next.setText(R.string.ready_start_wash_car);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.pingplusplus.android.R.id.btn_next:
                next();
                break;

            default:
                break;
        }
    }

    private void next() {
        // Each branch turns on the loading view before the request, and both of its callbacks
        // clear it, so it never stays up after a response.
        if (mStep == 1) {
            showLoading();
            WashCarHttp.getDeviceStatus(mOrderSn, mCommunityId, new CallBack<CallBackModel<WashingCarStatusModel>>() {
                @Override
                public void onSuccess(CallBackModel<WashingCarStatusModel> callBackModel, String msg) {
                    clearLoading();
                    // The status decides whether the page advances; see controlBackStatus.
                    controlBackStatus(callBackModel.getData());
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    clearLoading();
                    showBaseTopTip(message);
                }
            });
        } else if (mStep == 2) {
            showLoading();
            WashCarHttp.startDevice(mOrderSn, mCommunityId, new CallBack<CallBackModel<Boolean>>() {
                @Override
                public void onSuccess(CallBackModel<Boolean> callBackModel, String msg) {
                    clearLoading();
                    // A true result opens the washing screen; false leaves the user on step 2 with
                    // the server message, so the button can be pressed again.
                    if (callBackModel.getData()) {
                        jumpToWashingCar();
                    } else {
                        showBaseTopTip(msg);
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
     * 控制返回数据
     */
    private void controlBackStatus(WashingCarStatusModel model) {
        // Only brand 1 is handled. Status 1 advances one step: pressing at step 1 gives mStep 2,
        // and setView switches to the second page. Status 0 shows a single-button tip. Any other
        // brand or status changes nothing and shows nothing.
        if (model.getBrand() == 1) {
            if (model.getStatus() == 1) {
                // 进入下一步
                mStep += 1;
                setView();
            } else if (model.getStatus() == 0) {
                // 提示无法开始
                new TipDialog.Builder(this)
                        .setShowOneBottom(true)
                        .setBottomCenterText(getResources().getString(R.string.confirm))
                        .setTitle(getResources().getString(R.string.tip))
                        .setTip(getResources().getString(R.string.wash_car_pre_tip))
                        .build()
                        .show();
            }
        }
    }

    /**
     * 跳转到洗车界面
     */
    private void jumpToWashingCar() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(WashingCarMjActivity.ORDER_SN, mOrderSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The order number is the only value handed over; finish then removes this screen so that
        // back from the washing screen does not return here.
        jumpAct(jsonObject.toString(), WashingCarMjActivity.class);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it goes through the cancel dialog like the
        // top-bar button.
        showCancelDialog();
    }

    @Override
    public void topBarLeftClick(View view) {
        showCancelDialog();
    }

    /**
     * 显示取消订单对话框
     */
    private void showCancelDialog() {
        // Cancel only dismisses the dialog. Confirm sends the cancel request and closes this
        // screen on success and on failure, showing a toast if the server returns false or the
        // request fails.
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setConfirmText(getResources().getString(R.string.wash_car_cancel_tip))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(final TipDialog dialog) {
                        dialog.showLoading();
                        WashCarHttp.cancelOrder(mCommunityId, mOrderSn, new CallBack<CallBackModel<Boolean>>() {
                            @Override
                            public void onSuccess(CallBackModel<Boolean> callBackModel, String msg) {
                                dialog.clearLoading();
                                dialog.dismiss();
                                // Only an explicit false shows the server message; true and null
                                // close the screen silently.
                                if (Boolean.FALSE.equals(callBackModel.getData())) {
                                    showToast(msg);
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
                .build()
                .show();
    }
}
