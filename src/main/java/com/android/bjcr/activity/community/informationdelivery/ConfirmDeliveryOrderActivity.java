/*
 * Shows a prepared information-delivery order for confirmation and drives it through upload, order
 * creation and payment. initBundle parses the order from the MODEL bundle entry, setView renders
 * it, and submit() picks the next step from the uploaded and orderCreated flags: upload the first
 * material through AliOssUtil, create the order with DeliveryHttp.addDelivery, then pay with
 * payZero or a Ping++ charge. Upload results arrive as AliOssEvent posts in onEvent, a created
 * order re-calls submit(), and the payment result returns through onActivityResult. Success paths
 * end in jumpToDeliveryOrder; failures call onStepFinished, which re-arms the button.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.order.OrderDeliveryActivity;
import com.android.bjcr.alioss.AliOssUtil;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.event.AliOssEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryInfoModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryMaterialModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryRegionsModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.DeliveryHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingplusplus.android.Pingpp;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息发布-确认下单
 */

public class ConfirmDeliveryOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_model_name)
    TextView tv_model_name;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_playback_device_num)
    TextView tv_playback_device_num;
    @BindView(R.id.tv_order_money)
    TextView tv_order_money;
    @BindView(R.id.tv_room_address)
    TextView tv_room_address;
    @BindView(R.id.tv_linked_person)
    TextView tv_linked_person;
    @BindView(R.id.tv_linked_phone)
    TextView tv_linked_phone;
    @BindView(R.id.rl_pay_ali)
    RelativeLayout rl_pay_ali;
    @BindView(R.id.iv_pay_ali_check)
    ImageView iv_pay_ali_check;
    @BindView(R.id.rl_pay_wechat)
    RelativeLayout rl_pay_wechat;
    @BindView(R.id.iv_pay_wechat_check)
    ImageView iv_pay_wechat_check;
    @BindView(R.id.tv_pay_money_title)
    TextView tv_pay_money_title;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(com.pingplusplus.android.R.id.btn_submit)
    Button btn_submit;
    /**
     * First material of the first region; set only when an upload starts, and read by onEvent to
     * decide whether to show progress.
     */
    private DeliveryMaterialModel mMaterialModel;
    /**
     * Bundle key under which the caller passes the order as a JSON string.
     */
    public static final String MODEL = "MODEL";
    private DeliveryInfoModel mModel;
    private ProgressDialog mProgressDialog;
    /**
     * The rl_pay_ali row sets 1 and the rl_pay_wechat row sets 2; getCharge maps 2 to channel 4
     * and anything else to 5.
     */
    private int mPayType = 2;
    /**
     * Latest upload task, taken from progress events.
     */
    private OSSAsyncTask task;
    /**
     * Set once the upload succeeds, so a retry after a later failure goes straight to order
     * creation without uploading again.
     */
    private boolean uploaded = false;
    /**
     * Set together with mOrderSn when the server accepts the order; from then on submit() only
     * retries payment, so the same order is not created twice.
     */
    private boolean orderCreated = false;
    private String mOrderSn;
    /**
     * True from submit() until the current step ends in a failure or hands over to the payment SDK.
     */
    private boolean stepPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_confirm_delivery_order);
        getHandler();
        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // An anonymous TypeToken subclass carries the full DeliveryInfoModel type to Gson.
        Type type = new TypeToken<DeliveryInfoModel>() {
        }.getType();
        try {
            mModel = new Gson().fromJson(bundle.getString(MODEL), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isRegisterEvent() {
        // onEvent receives AliOssEvent posts only while the activity is registered with EventBus;
        // returning true opts in through this hook.
        return true;
    }

    private void initView() {
        setTopBarTitle(R.string.confirm_order);
        tv_pay_money_title.getPaint().setFakeBoldText(true);
        tv_pay_money.getPaint().setFakeBoldText(true);
        // One listener serves all three views; onClick tells them apart by id.
        bindOnClickLister(this, rl_pay_ali, rl_pay_wechat, btn_submit);
    }

    private void setView() {
        tv_model_name.setText(mModel.getTemplateName());
        // Start and end strings are parsed with the same pattern in which they are sent back in
        // submitServer, then re-rendered as date, localized weekday and hours:minutes.
        long startTimeStamp = StringUtil.getDate(mModel.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        tv_start_time.setText(StringUtil.getDate(startTimeStamp, "yyyy-MM-dd") + " " +
                StringUtil.getDayOfWeek(this, startTimeStamp) +
                " " + StringUtil.getDate(startTimeStamp, "HH:mm"));
        long endTimeStamp = StringUtil.getDate(mModel.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        tv_end_time.setText(StringUtil.getDate(endTimeStamp, "yyyy-MM-dd") + " " +
                StringUtil.getDayOfWeek(this, endTimeStamp) +
                " " + StringUtil.getDate(endTimeStamp, "HH:mm"));
        // The device count fills the placeholder of the devices_n_selected string.
        tv_playback_device_num.setText(String.format(getResources().getString(R.string.devices_n_selected), "" + mModel.getDevices().size()));
        tv_order_money.setText("¥" + StringUtil.get2DecimalPlaces(mModel.getTotalAmount()));
        tv_room_address.setText(mModel.getContactAddress());
        tv_linked_person.setText(mModel.getContactName());
        tv_linked_phone.setText(mModel.getContactPhone());
        // tv_order_money shows totalAmount, while this shows payAmount, the figure getCharge
        // actually charges.
        tv_pay_money.setText("¥" + StringUtil.get2DecimalPlaces(mModel.getPayAmount()));
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_pay_ali) {
            setPayType(1);
        } else if (v.getId() == R.id.rl_pay_wechat) {
            setPayType(2);
        } else if (v.getId() == com.pingplusplus.android.R.id.btn_submit) {
            submit();
        }
    }


    private void setPayType(int payType) {
        // Reselecting the current option changes nothing, so the icons are only swapped on a real
        // change.
        if (mPayType == payType) {
            return;
        }
        mPayType = payType;
        switch (mPayType) {
            case 1:
                iv_pay_ali_check.setImageResource(R.mipmap.icon_checked_1);
                iv_pay_wechat_check.setImageResource(R.mipmap.icon_unchecked_1);
                break;
            case 2:
                iv_pay_ali_check.setImageResource(R.mipmap.icon_unchecked_1);
                iv_pay_wechat_check.setImageResource(R.mipmap.icon_checked_1);
                break;
            // Only 1 and 2 are ever passed in by onClick.
            default:
                break;
        }
    }

    /**
     * Each call starts one step chosen from the flags; later steps are started from that step's
     * callback rather than from another tap.
     */
    private void submit() {
        // Blocks double taps while a step is pending; it is re-enabled when the step ends.
        btn_submit.setEnabled(false);
        stepPending = true;
        // Bill type 2, or an order with no regions, has nothing to upload and goes straight to
        // order creation or payment. Other orders upload first: a first tap with uploaded false
        // starts the upload, its success event creates the order, and that success re-enters here
        // with both flags true to pay.
        if (mModel.getBillType() != 2 && (mModel.getRegions().size() > 0)) {
            if (!uploaded) {
                // Only the first material of the first region is uploaded; a region with an empty
                // material list throws here.
                mMaterialModel = mModel.getRegions().get(0).getMaterialList().get(0);
                String filePath = mMaterialModel.getLocalPath();
                AliOssUtil.getInstance().uploadFile(mMaterialModel.getFileName(), filePath);
            } else {
                if (!orderCreated) {
                    submitServer();
                } else {
                    // A zero pay amount is settled on the server without opening the payment SDK.
                    if (mModel.getPayAmount() == 0) {
                        DeliveryHttp.payZero(mOrderSn, new CallBack<CallBackModel<Boolean>>() {

                            @Override
                            public void onSuccess(CallBackModel<Boolean> data, String msg) {
                                clearLoading();
                                jumpToDeliveryOrder();
                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                clearLoading();
                                showBaseTopTip(message);
                                onStepFinished();
                            }
                        });
                    } else {
                        getCharge();
                    }
                }
            }
        } else {
            // Same order-then-pay sequence as the branch above, without the upload step.
            if (!orderCreated) {
                submitServer();
            } else {
                if (mModel.getPayAmount() == 0) {
                    DeliveryHttp.payZero(mOrderSn, new CallBack<CallBackModel<Boolean>>() {

                        @Override
                        public void onSuccess(CallBackModel<Boolean> data, String msg) {
                            clearLoading();
                            jumpToDeliveryOrder();
                        }

                        @Override
                        public void onFailure(String message, String code) {
                            super.onFailure(message, code);
                            clearLoading();
                            showBaseTopTip(message);
                            onStepFinished();
                        }
                    });
                } else {
                    getCharge();
                }
            }
        }
        // Every call posts its own re-enable, which only applies once no step is pending.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, a tap at 0 s whose request fails at 1 s is re-enabled at 1 s by
                // onStepFinished; if the request is still running at 3 s, this check leaves the
                // button disabled.
                if (!stepPending) {
                    btn_submit.setEnabled(true);
                }
            }
        }, 3000);
    }

    /**
     * Ends the current step on failure or payment hand-off: clears the pending flag and re-enables
     * the button at once, without waiting for the delayed check.
     */
    private void onStepFinished() {
        stepPending = false;
        btn_submit.setEnabled(true);
    }

    /**
     * 发布订单
     */
    private void submitServer() {
        // The loading indicator stays up through the re-entered submit() until payment hand-off or
        // a failure clears it.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", BjcrConstants.getUserInfoModel().getId());
        params.put("communityId", mModel.getCommunityId());
        params.put("templateId", mModel.getTemplateId());
        params.put("billType", mModel.getBillType());
        params.put("startTime", mModel.getStartTime());
        params.put("endTime", mModel.getEndTime());
        params.put("totalAmount", mModel.getTotalAmount());
        params.put("payAmount", mModel.getPayAmount());
        params.put("contactName", mModel.getContactName());
        params.put("contactPhone", mModel.getContactPhone());
        params.put("contactAddress", mModel.getContactAddress());
        // Regions and devices go as JSON arrays; after an upload, the first material already
        // carries its OSS path from onEvent.
        params.put("regions", JsonUtil.getJSONArrayFromModel(mModel.getRegions()));
        params.put("devices", JsonUtil.getJSONArrayFromModel(mModel.getDevices()));

        DeliveryHttp.addDelivery(params, new CallBack<CallBackModel<String>>() {

            @Override
            public void onSuccess(CallBackModel<String> data, String msg) {
                // Flag and order number are stored before re-calling submit(), which relies on
                // them to take the payment branch.
                orderCreated = true;
                mOrderSn = data.getData();
                submit();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
                onStepFinished();
            }
        });

    }

    private void getCharge() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", mOrderSn);
        // amount is payAmount, the same figure shown in tv_pay_money.
        params.put("channel", mPayType == 2 ? 4 : 5);
        params.put("amount", mModel.getPayAmount());
        params.put("mobile", LocalStorageUtil.getUserMobile());
        params.put("subject", "信息发布");
        params.put("body", "信息发布");
        CommonHttp.getPayCharge(params, new CallBack<CallBackModel<String>>() {

            @Override
            public void onSuccess(CallBackModel<String> data, String msg) {
                clearLoading();
                // The returned charge string is handed to Ping++, whose result comes back through
                // onActivityResult under REQUEST_CODE_PAYMENT; the step counts as finished at
                // hand-off.
                Pingpp.createPayment(ConfirmDeliveryOrderActivity.this, data.getData());
                onStepFinished();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
                onStepFinished();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AliOssEvent event) {
        // Progress is shown only for material type 3; other uploads show nothing while running.
        if (event.status == 1) {//上传中
            if (mMaterialModel.getMaterialType() == 3) {
                getProgressDialog().setProgress(event.progress);
                task = event.task;
            }
        } else if (event.status == 2) {//上传成功
            // The OSS url must be written into the model before submitServer, because that call
            // serializes the regions including it.
            mModel.getRegions().get(0).getMaterialList().get(0).setFileOssPath(event.url);
            getProgressDialog().dismiss();
            showToast(getResources().getString(R.string.upload_suc));
            uploaded = true;
            submitServer();
        } else if (event.status == 3) {//上传失败
            getProgressDialog().dismiss();
            // Dropping the dialog makes the next attempt build a fresh one; uploaded stays false,
            // so the next tap uploads again.
            mProgressDialog = null;
            showBaseTopTip(getResources().getString(R.string.upload_err));
            onStepFinished();
        }
    }

    /**
     * Created and shown lazily on first use, with a 0 to 100 horizontal bar the user cannot
     * dismiss; later calls return the same instance.
     */
    private ProgressDialog getProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setTitle("视频上传中");
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(0);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without data are ignored, as are results other than RESULT_OK.
        if (data == null) {
            return;
        }
        //支付页面返回处理
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
                // requireNonNull throws if the payment result arrives without extras.
                String result = Objects.requireNonNull(data.getExtras()).getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg");
                // Every payment outcome leads to the order list; failed or unsupported payments
                // only add a toast first.
                if ("success".equals(result)) {
                    jumpToDeliveryOrder();
                } else if ("invalid".equals(result)) {
                    showToast(getResources().getString(R.string.invalid_pay_app));
                    jumpToDeliveryOrder();
                } else {
                    showToast(getResources().getString(R.string.pay_err));
                    jumpToDeliveryOrder();
                }
            }
        }
    }

    private void jumpToDeliveryOrder() {
        JSONObject jsonObject = new JSONObject();
        try {
            // INDEX 1 is passed to OrderDeliveryActivity in its JSON bundle.
            jsonObject.put("INDEX", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), OrderDeliveryActivity.class);
        // Runs after jumpAct so the order screen is started first; MainActivity and
        // OrderDeliveryActivity are the classes passed to finishOtherActivity.
        ActManager.getInstance().finishOtherActivity(MainActivity.class, OrderDeliveryActivity.class);
    }
}
