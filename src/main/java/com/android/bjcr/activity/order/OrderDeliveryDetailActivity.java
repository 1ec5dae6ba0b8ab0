/*
 * Shows the detail of one delivery order fetched by id, lets the user pay for it or cancel it, and
 * cancels an unpaid order by itself once its five-minute payment window runs out. onCreate binds
 * clicks and calls getData; each successful fetch replaces mModel and runs setView, which first
 * stops any running countdown, lets setStatusView pick the layout for the pay and audit state,
 * then overrides some step labels by pay status. Only the unpaid, unaudited state fetches the
 * server time and starts a CountDownTimer that redraws the status text each second and calls
 * cancelOrderHttp when it ends. Cancelling, whether by the user or by the timer, and a successful
 * payment all refetch the detail and post an OrderEvent on the EventBus. Payment sends a charge
 * request, hands the returned charge to Pingpp, and reads the outcome in onActivityResult.
 */
package com.android.bjcr.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.activity.ImagePreviewActivity;
import com.android.bjcr.activity.VideoPreviewActivity;
import com.android.bjcr.activity.community.informationdelivery.DeliveryDeviceSelectedActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.event.OrderEvent;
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
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeliveryDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Key under which the order id arrives in the JSON bundle read by initBundle.
     */
    public static final String ORDER_ID = "ORDER_ID";
    /**
     * Id of the order to show; getData sends it to DeliveryHttp.getDeliveryDetail. It keeps its
     * previous value, 0 by default, when the bundle lacks ORDER_ID, since initBundle only prints
     * the JSONException.
     */
    private long mOrderId;
    @BindView(R.id.btn_playback_device_detail)
    Button btn_playback_device_detail;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_status_desc)
    TextView tv_status_desc;
    @BindView(R.id.iv_step_1)
    ImageView iv_step_1;
    @BindView(R.id.tv_step_1)
    TextView tv_step_1;
    @BindView(R.id.v_line_1)
    View v_line_1;
    @BindView(R.id.iv_step_2)
    ImageView iv_step_2;
    @BindView(R.id.tv_step_2)
    TextView tv_step_2;
    @BindView(R.id.v_line_2)
    View v_line_2;
    @BindView(R.id.iv_step_3)
    ImageView iv_step_3;
    @BindView(R.id.tv_step_3)
    TextView tv_step_3;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_model_name)
    TextView tv_model_name;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_playback_device_num)
    TextView tv_playback_device_num;
    @BindView(R.id.tv_room_address)
    TextView tv_room_address;
    @BindView(R.id.tv_linked_person)
    TextView tv_linked_person;
    @BindView(R.id.tv_linked_phone)
    TextView tv_linked_phone;
    @BindView(R.id.tv_submit_time)
    TextView tv_submit_time;
    @BindView(R.id.tv_finish_time)
    TextView tv_finish_time;
    @BindView(R.id.tv_audit_content)
    TextView tv_audit_content;
    @BindView(R.id.tv_actual_payment)
    TextView tv_actual_payment;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;

    @BindView(R.id.ll_audit_info)
    LinearLayout ll_audit_info;
    @BindView(R.id.ll_img_content)
    LinearLayout ll_img_content;
    @BindView(R.id.tv_img_content_title)
    TextView tv_img_content_title;
    @BindView(R.id.iv_img_content)
    NiceImageView iv_img_content;
    @BindView(R.id.ll_text_content)
    LinearLayout ll_text_content;
    @BindView(R.id.tv_text_content)
    TextView tv_text_content;
    @BindView(R.id.rl_img_content)
    RelativeLayout rl_img_content;
    @BindView(R.id.iv_video_play)
    ImageView iv_video_play;

    /**
     * Latest detail from the server, null until the first getData success. Every later fetch
     * replaces it as a whole, so fields set locally after a cancel last only until that refetch
     * returns. jumDeviceShow, showMaterial and cancelOrder return early while it is null.
     */
    private DeliveryInfoModel mModel;

    @BindView(R.id.ll_cancel_time)
    LinearLayout ll_cancel_time;
    @BindView(R.id.tv_cancel_time)
    TextView tv_cancel_time;

    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @BindView(R.id.rl_pay_ali)
    RelativeLayout rl_pay_ali;
    @BindView(R.id.rl_pay_wechat)
    RelativeLayout rl_pay_wechat;
    @BindView(R.id.iv_pay_ali_check)
    ImageView iv_pay_ali_check;
    @BindView(R.id.iv_pay_wechat_check)
    ImageView iv_pay_wechat_check;

    @BindView(R.id.ll_pay_info)
    LinearLayout ll_pay_info;
    @BindView(R.id.tv_pay_amount)
    TextView tv_pay_amount;
    @BindView(R.id.ll_refund_time)
    LinearLayout ll_refund_time;
    @BindView(R.id.tv_refund_time)
    TextView tv_refund_time;
    @BindView(R.id.btn_cancel_1)
    Button btn_cancel_1;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.ll_to_pay)
    LinearLayout ll_to_pay;

    /**
     * The one live payment countdown, or null; setCountDownTime and setView cancel it before
     * anything replaces it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Reference time in epoch milliseconds for the countdown: the server's clock when
     * getServerTime succeeds, the device clock otherwise.
     */
    private long mCurrentTime;
    /**
     * Changed only through setPayType; getCharge sends channel 4 when this is 2 and channel 5 for
     * any other value.
     */
    private int mPayType = 2;//1-ali 2-wechat
    /**
     * Binds clicks and starts the first fetch; the screen keeps its layout defaults until
     * getData's callback calls setView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_delivery_detail);
        initView();
        getData();
    }
    /**
     * Reads the order id from the JSON bundle; a missing or non-numeric ORDER_ID is printed and
     * leaves mOrderId unchanged.
     */
    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            mOrderId = jsonObject.getLong(ORDER_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets the title and routes clicks on the seven listed views to this activity's onClick.
     */
    private void initView(){
        setTopBarTitle(R.string.order_detail);
        bindOnClickLister(this,
                btn_playback_device_detail,rl_img_content,rl_pay_ali,rl_pay_wechat,
                btn_cancel,btn_cancel_1,btn_pay);
    }

    /**
     * Fetches the order detail and redraws the whole screen from it on success; on failure the old
     * mModel and views stay and the message goes to the top tip. Called at start, after each
     * successful cancel and after a successful payment.
     */
    private void getData(){
        DeliveryHttp.getDeliveryDetail(mOrderId, new CallBack<CallBackModel<DeliveryInfoModel>>() {
            @Override
            public void onSuccess(CallBackModel<DeliveryInfoModel> result, String msg) {
                mModel = result.getData();
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Gets the current time from the server so the countdown does not rest on the device clock; if
     * the request fails it falls back to System.currentTimeMillis, so the countdown starts either
     * way.
     */
    private void getServerTime(){
        CommonHttp.getServerTime(new CallBack<CallBackModel<Long>>() {
            @Override
            public void onSuccess(CallBackModel<Long> result, String msg) {
                mCurrentTime = result.getData();
                setCountDownTime();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                mCurrentTime = System.currentTimeMillis();
                setCountDownTime();
            }
        });
    }

    private void setCountDownTime(){
        // Remaining time is the five-minute window (300000 ms) minus the time already passed since
        // createTime. Example: an order created 120000 ms before mCurrentTime gives 300000 -
        // 120000 = 180000 ms, a three-minute countdown; one created 400000 ms before gives
        // -100000, which takes the else branch below.
        long remainTime = 5*60*1000
                - (mCurrentTime - StringUtil.getDate(mModel.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
        // A createTime later than mCurrentTime (a device clock behind the server's) gives more than
        // 300000 ms: the countdown then starts from the full window.
        remainTime = Math.min(remainTime, 5*60*1000);
        // An expired window (remainTime <= 0) cancels the order at once.
        if(remainTime > 0 && remainTime <= 5*60*1000){
            // Starting a new timer without cancelling the old one would leave two timers rewriting
            // the text and both calling cancelOrderHttp when they finish.
            if(mCountDownTimer != null){
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            // Ticks once per second for the remaining time; each tick rewrites tv_status_desc,
            // which setStatusView leaves unset for the unpaid state.
            mCountDownTimer = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Passes the remaining milliseconds to StringUtil.getDate with a
                    // minutes-and-seconds pattern whose unit text comes from R.string.m and
                    // R.string.s.
                    String time = StringUtil.getDate(millisUntilFinished,
                            "mm"+getResources().getString(R.string.m) +"ss"+getResources().getString(R.string.s));

                    // The tip template is filled with the time string and wrapped in a
                    // SpannableStringBuilder so that part of it can be colored.
                    SpannableStringBuilder sp = new SpannableStringBuilder(String.format(getResources()
                            .getString(R.string.wait_pay_time_tip), time));
                    ForegroundColorSpan theme = new ForegroundColorSpan(ContextCompat.getColor(OrderDeliveryDetailActivity.this, R.color.theme));
                    // Colors time.length() characters from offset 2 in the theme color, so the
                    // wait_pay_time_tip template must put its placeholder at offset 2 for the
                    // highlight to cover exactly the time.
                    sp.setSpan(theme,2, 2+time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_status_desc.setText(sp);
                }
                @Override
                public void onFinish() {
                    // Time ran out while the screen was open: the order is cancelled on the
                    // server, whose success path refetches the detail.
                    cancelOrderHttp();
                }
            };
            mCountDownTimer.start();
        }else {
            // The window has already passed, so the order is cancelled without a countdown.
            cancelOrderHttp();
        }
    }

    /**
     * Cancels the order without asking, called only by setCountDownTime and its timer. A true
     * result marks the model cancelled (auditState 3) with the current time as updateTime,
     * refetches and posts an OrderEvent; a false result or a failure only shows a toast. Unlike
     * the confirmed cancel in cancelOrder, it leaves payStatus as it is.
     */
    private void cancelOrderHttp(){
        DeliveryHttp.cancelDelivery(mModel.getId(), new CallBack<CallBackModel<Boolean>>() {
            @Override
            public void onSuccess(CallBackModel<Boolean> result, String msg) {
                if(result.getData()){
                    mModel.setAuditState(3);
                    mModel.setUpdateTime(StringUtil.getDate(System.currentTimeMillis(),
                            "yyyy-MM-dd HH:mm:ss"));
                    // The refetch replaces mModel and runs setView again, which stops the timer
                    // and redraws from the server's state.
                    getData();
                    EventBus.getDefault().post(new OrderEvent(3,mModel.getCommunityId(),mModel.getId(),
                            3));
                }else {
                    showToast(msg );
                }
            }
            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showToast(message);
            }
        });
    }

    /**
     * Fills every section from mModel. Order matters: the running countdown is stopped first,
     * setStatusView then sets the layout for the state, and the pay-status and audit-time checks
     * below override part of what it set.
     */
    private void setView(){

        // Stops the countdown left by an earlier model; only the unpaid branch of setStatusView
        // starts a new one, through getServerTime.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        setStatusView();
        tv_order_num.setText(mModel.getOrderSn());
        tv_model_name.setText(mModel.getTemplateName());

        // Start and end times are parsed from the server format and shown as date, localized
        // weekday and hour:minute.
        long start = StringUtil.getDate(mModel.getStartTime(),"yyyy-MM-dd HH:mm:ss");
        long end = StringUtil.getDate(mModel.getEndTime(),"yyyy-MM-dd HH:mm:ss");
        tv_start_time.setText(StringUtil.getDate(start, "yyyy-MM-dd")+" "
                + StringUtil.getDayOfWeek(this,start)+" "
                + StringUtil.getDate(start, "HH:mm"));
        tv_end_time.setText(StringUtil.getDate(end, "yyyy-MM-dd")+" "
                + StringUtil.getDayOfWeek(this,end)+" "
                + StringUtil.getDate(end, "HH:mm"));
        // The device count goes into the devices_n_selected template as a string, e.g. three
        // devices fill in "3".
        tv_playback_device_num.setText(String.format(getResources()
                .getString(R.string.devices_n_selected), mModel.getDevices().size() + ""));

        // Only the first region is shown. With no regions, or a null first region, both content
        // blocks keep the visibility they already had.
        if(mModel.getRegions() != null && mModel.getRegions().size() > 0){
            DeliveryRegionsModel regionsModel = mModel.getRegions().get(0);
            if(regionsModel != null){
                // Empty text content hides the text block.
                if(StringUtil.isEmpty(regionsModel.getContent())){
                    ll_text_content.setVisibility(View.GONE);
                }else {
                    ll_text_content.setVisibility(View.VISIBLE);
                    tv_text_content.setText(regionsModel.getContent());
                }
                if(regionsModel.getMaterialList() != null && regionsModel.getMaterialList().size() > 0){
                    ll_img_content.setVisibility(View.VISIBLE);
                    // Only the first material is shown: type 3 is treated as video, shown as a
                    // frame taken from the file plus the play icon, and type 2 as an image loaded
                    // with Glide; any other type shows the block without changing its title or
                    // image.
                    if(regionsModel.getMaterialList().get(0).getMaterialType() == 3){
                        tv_img_content_title.setText(R.string.video_content_1);
                        String videoPath = regionsModel.getMaterialList().get(0).getFileOssPath();
                        // The thumbnail is a frame pulled from the remote file itself, fetched off
                        // the main thread and shown when it arrives; the play icon marks it as a
                        // video.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                MediaMetadataRetriever media = new MediaMetadataRetriever();
                                media.setDataSource(videoPath,new HashMap<>());
                                Bitmap frame = media.getFrameAtTime();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        iv_img_content.setImageBitmap(frame);
                                    }
                                });
                            }
                        }).start();
                        iv_video_play.setVisibility(View.VISIBLE);
                    }else if(regionsModel.getMaterialList().get(0).getMaterialType() == 2){
                        tv_img_content_title.setText(R.string.img_content_1);
                        Glide.with(this).load(regionsModel.getMaterialList().get(0).getFileOssPath()).into(iv_img_content);
                        iv_video_play.setVisibility(View.GONE);
                    }

                }else {
                    ll_img_content.setVisibility(View.GONE);
                }
            }
        }

        tv_room_address.setText(mModel.getContactAddress());
        tv_linked_person.setText(mModel.getContactName());
        tv_linked_phone.setText(mModel.getContactPhone());
        tv_submit_time.setText(mModel.getCreateTime());
        // A missing audit time or audit content shows "--" rather than an empty field.
        if(StringUtil.isEmpty(mModel.getAuditTime())){
            tv_finish_time.setText("--");
        }else {
            tv_finish_time.setText(mModel.getAuditTime());
        }
        if(StringUtil.isEmpty(mModel.getAuditContent())){
            tv_audit_content.setText("--");
        }else {
            tv_audit_content.setText(mModel.getAuditContent());
        }
        // The paid amount is formatted by StringUtil.get2DecimalPlaces and prefixed with the yuan
        // sign; the same value fills tv_pay_amount at the end of this method.
        tv_actual_payment.setText("¥"+ StringUtil.get2DecimalPlaces(mModel.getPayAmount()));
        tv_pay_time.setText(mModel.getPayTime());

        // Step 1 is set from payStatus, overriding setStatusView: 0 is unpaid (un_pay with the
        // cancel icon once the order is cancelled, the waiting icon otherwise) and hides the
        // payment block; 1 and 2 both show paid with the payment block, and 2 also shows the
        // refund row with updateTime as its time. Other values leave step 1 as setStatusView set
        // it.
        if(mModel.getPayStatus() == 0){
            if(mModel.getAuditState() == 3){
                tv_step_1.setText(R.string.un_pay);
                iv_step_1.setImageResource(R.mipmap.icon_repair_cancel);
            }else {
                tv_step_1.setText(R.string.waiting_for_pay);
                iv_step_1.setImageResource(R.mipmap.icon_report_repair_progress_wait);
            }
            ll_pay_info.setVisibility(View.GONE);
        }else if(mModel.getPayStatus() == 1){
            tv_step_1.setText(R.string.payed);
            iv_step_1.setImageResource(R.mipmap.icon_report_repair_progress_finished);
            ll_pay_info.setVisibility(View.VISIBLE);
            ll_refund_time.setVisibility(View.GONE);
        }else if(mModel.getPayStatus() == 2){
            tv_step_1.setText(R.string.payed);
            iv_step_1.setImageResource(R.mipmap.icon_report_repair_progress_finished);
            ll_pay_info.setVisibility(View.VISIBLE);
            ll_refund_time.setVisibility(View.VISIBLE);
            tv_refund_time.setText(mModel.getUpdateTime());
        }

        // A cancelled order with no audit time gets the cancel icon with the wait_audit label on
        // step 2, and the audit block that setStatusView made visible is hidden again.
        if(mModel.getAuditState() == 3 && StringUtil.isEmpty(mModel.getAuditTime())){
            tv_step_2.setText(R.string.wait_audit);
            iv_step_2.setImageResource(R.mipmap.icon_repair_cancel);
            ll_audit_info.setVisibility(View.GONE);
        }
        tv_pay_amount.setText("¥"+ StringUtil.get2DecimalPlaces(mModel.getPayAmount()));
    }

    /**
     * Picks the header, the three-step progress bar and which blocks and buttons show from
     * auditState and payStatus. The unpaid-and-unaudited case is checked first, so the later
     * auditState == 0 branch covers only orders whose payStatus is not 0. An auditState outside 0
     * to 3 changes nothing here.
     */
    private void setStatusView(){
        // Awaiting payment: shows the payment choice and the pay bar, and starts the countdown
        // that fills tv_status_desc.
        if(mModel.getPayStatus() == 0
                && mModel.getAuditState() == 0){
            iv_status.setImageResource(R.mipmap.icon_wait_for_pay_1);
            tv_status.setText(R.string.waiting_for_pay);
            tv_status.setTextColor(getResources().getColor(R.color.theme));
            tv_status_desc.setTextColor(getResources().getColor(R.color.c_333333));

            iv_step_1.setImageResource(R.mipmap.icon_report_repair_progress_wait);
            tv_step_1.setText(R.string.waiting_for_pay);
            v_line_1.setBackgroundColor(getResources().getColor(R.color.c_dcdcdc));
            iv_step_2.setImageResource(R.mipmap.icon_report_repair_progress_finished_1);
            tv_step_2.setText(R.string.wait_audit);
            v_line_2.setBackgroundColor(getResources().getColor(R.color.c_dcdcdc));
            iv_step_3.setImageResource(R.mipmap.icon_report_repair_progress_finished_1);
            tv_step_3.setText(R.string.not_finished);

            ll_cancel_time.setVisibility(View.GONE);
            ll_audit_info.setVisibility(View.GONE);

            ll_pay_type.setVisibility(View.VISIBLE);
            ll_pay_info.setVisibility(View.GONE);

            ll_bottom.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.GONE);
            ll_to_pay.setVisibility(View.VISIBLE);

            getServerTime();
        }else if(mModel.getAuditState() == 0){
            iv_status.setImageResource(R.mipmap.icon_report_repair_wait_operator);
            tv_status.setText(R.string.wait_audit);
            tv_status.setTextColor(getResources().getColor(R.color.theme));
            tv_status_desc.setText(R.string.wait_audit_delivery_tip);
            tv_status_desc.setTextColor(getResources().getColor(R.color.c_333333));

            iv_step_1.setImageResource(R.mipmap.icon_report_repair_progress_finished);
            v_line_1.setBackgroundColor(getResources().getColor(R.color.theme));
            iv_step_2.setImageResource(R.mipmap.icon_report_repair_progress_wait);
            tv_step_2.setText(R.string.wait_audit);
            v_line_2.setBackgroundColor(getResources().getColor(R.color.c_dcdcdc));
            iv_step_3.setImageResource(R.mipmap.icon_report_repair_progress_finished_1);
            tv_step_3.setText(R.string.not_finished);

            ll_cancel_time.setVisibility(View.GONE);
            ll_audit_info.setVisibility(View.VISIBLE);

            ll_pay_type.setVisibility(View.GONE);

            ll_bottom.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
            ll_to_pay.setVisibility(View.GONE);

        }else if(mModel.getAuditState() == 1){
            // Approved: all three steps complete and the bottom bar hidden.
            iv_status.setImageResource(R.mipmap.icon_report_repair_finished);
            tv_status.setText(R.string.passed);
            tv_status.setTextColor(getResources().getColor(R.color.c_4bb983));
            tv_status_desc.setText(R.string.passed_delivery_tip);
            tv_status_desc.setTextColor(getResources().getColor(R.color.c_4bb983));

            iv_step_1.setImageResource(R.mipmap.icon_report_repair_progress_finished);
            tv_step_1.setText(R.string.payed);
            v_line_1.setBackgroundColor(getResources().getColor(R.color.theme));
            iv_step_2.setImageResource(R.mipmap.icon_report_repair_progress_finished);
            tv_step_2.setText(R.string.audited);
            v_line_2.setBackgroundColor(getResources().getColor(R.color.theme));
            iv_step_3.setImageResource(R.mipmap.icon_report_repair_progress_finished);
            tv_step_3.setText(R.string.passed);

            ll_cancel_time.setVisibility(View.GONE);
            ll_audit_info.setVisibility(View.VISIBLE);

            ll_pay_type.setVisibility(View.GONE);

            ll_bottom.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.VISIBLE);
            ll_to_pay.setVisibility(View.GONE);
        }else if(mModel.getAuditState() == 2){
            // Rejected: steps 1 and 2 complete, step 3 shows the cancel icon, and the payment
            // block is shown.
            iv_status.setImageResource(R.mipmap.icon_detail_rejected);
            tv_status.setText(R.string.rejected);
            tv_status.setTextColor(getResources().getColor(R.color.theme));
            tv_status_desc.setText(R.string.rejected_delivery_tip_1);
            tv_status_desc.setTextColor(getResources().getColor(R.color.c_333333));

            iv_step_1.setImageResource(R.mipmap.icon_report_repair_progress_finished);
            tv_step_1.setText(R.string.payed);
            v_line_1.setBackgroundColor(getResources().getColor(R.color.theme));
            iv_step_2.setImageResource(R.mipmap.icon_report_repair_progress_finished);
            tv_step_2.setText(R.string.audited);
            v_line_2.setBackgroundColor(getResources().getColor(R.color.theme));
            iv_step_3.setImageResource(R.mipmap.icon_repair_cancel);
            tv_step_3.setText(R.string.rejected);

            ll_cancel_time.setVisibility(View.GONE);
            ll_audit_info.setVisibility(View.VISIBLE);

            ll_pay_type.setVisibility(View.GONE);
            ll_pay_info.setVisibility(View.VISIBLE);

            ll_bottom.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.VISIBLE);
            ll_to_pay.setVisibility(View.GONE);

        }else if(mModel.getAuditState() == 3){
            // Cancelled: the cancel row shows updateTime, which both cancel paths set locally to
            // the current time before refetching.
            iv_status.setImageResource(R.mipmap.icon_report_repair_detail_cancel);
            tv_status.setText(R.string.already_cancel);
            tv_status.setTextColor(getResources().getColor(R.color.c_999999));
            tv_status_desc.setText(R.string.cancelled_delivery_tip_1);
            tv_status_desc.setTextColor(getResources().getColor(R.color.c_333333));

            iv_step_1.setImageResource(R.mipmap.icon_report_repair_progress_finished);
            v_line_1.setBackgroundColor(getResources().getColor(R.color.theme));
            iv_step_2.setImageResource(R.mipmap.icon_report_repair_progress_finished);
            tv_step_2.setText(R.string.audited);
            v_line_2.setBackgroundColor(getResources().getColor(R.color.theme));
            iv_step_3.setImageResource(R.mipmap.icon_repair_cancel);
            tv_step_3.setText(R.string.already_cancel);

            ll_cancel_time.setVisibility(View.VISIBLE);
            tv_cancel_time.setText(mModel.getUpdateTime());
            ll_audit_info.setVisibility(View.VISIBLE);

            ll_pay_type.setVisibility(View.GONE);

            ll_bottom.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.VISIBLE);
            ll_to_pay.setVisibility(View.GONE);
        }
    }

    /**
     * Views in the first chain open the device list, open the material, or cancel; those in the
     * second chain switch the payment option or start payment. Each id matches at most one branch
     * across both chains.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_playback_device_detail){
            jumDeviceShow();
        }else if(v.getId() == R.id.rl_img_content){
            showMaterial();
        }else if(v.getId() == R.id.btn_cancel || v.getId() == R.id.btn_cancel_1){
            cancelOrder();
        }

        if(v.getId() == R.id.rl_pay_ali){
            setPayType(1);
        }else if(v.getId() == R.id.rl_pay_wechat){
            setPayType(2);
        }else if(v.getId() == R.id.btn_pay){
            getCharge();
        }
    }

    /**
     * Records the payment option and swaps the two check icons; picking the option already chosen
     * returns early. Types other than 1 and 2 are stored but change no icon.
     */
    private void setPayType(int type){
        if(mPayType == type){
            return;
        }
        mPayType = type;
        switch (mPayType){
            case 1:
                iv_pay_ali_check.setImageResource(R.mipmap.icon_checked_1);
                iv_pay_wechat_check.setImageResource(R.mipmap.icon_unchecked_1);
                break;
            case 2:
                iv_pay_ali_check.setImageResource(R.mipmap.icon_unchecked_1);
                iv_pay_wechat_check.setImageResource(R.mipmap.icon_checked_1);
                break;
        }
    }
    /**
     * Opens the selected-devices screen, passing the device list serialized to a JSON string under
     * MODEL_LIST.
     */
    private void jumDeviceShow(){
        if(mModel == null){
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("MODEL_LIST",
                    JsonUtil.getJsonStrFromModel(mModel.getDevices()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(object.toString(), DeliveryDeviceSelectedActivity.class);
    }

    /**
     * Opens a preview of the first material of the first region, returning early when there is
     * none: type 2 opens ImagePreviewActivity with a one-item list at position 0, type 3 opens
     * VideoPreviewActivity with the file path under PATH, and other types do nothing.
     */
    private void showMaterial(){
        if(mModel == null
                || mModel.getRegions() == null
                || mModel.getRegions().size() == 0
                || mModel.getRegions().get(0).getMaterialList() == null
                || mModel.getRegions().get(0).getMaterialList().size() == 0){
            return;
        }
        DeliveryMaterialModel materialModel = mModel.getRegions().get(0)
                .getMaterialList().get(0);
        String url = materialModel.getFileOssPath();
        if(materialModel.getMaterialType() == 2){
            List<String> imageList = new ArrayList<>();
            imageList.add(url);
            JSONObject jsObj = new JSONObject();
            try {
                jsObj.put(ImagePreviewActivity.Companion.getIMAGE_LIST_STR(),JsonUtil.getJsonStrFromModel(imageList));
                jsObj.put(ImagePreviewActivity.Companion.getIMAGE_LIST_POS(),0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(jsObj.toString(),ImagePreviewActivity.class);
        }else if(materialModel.getMaterialType() == 3){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PATH",url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jumpAct(jsonObject.toString(),VideoPreviewActivity.class);
        }
    }

    /**
     * Asks for confirmation, then cancels on the server while the dialog shows its loading state.
     * A true result dismisses the dialog, sets auditState 3 and payStatus 2 (which setView shows
     * with the refund row) with the current time, refetches and posts an OrderEvent; a false
     * result or a failure keeps the dialog open and shows a toast in it.
     */
    private void cancelOrder(){
        if(mModel == null){
            return;
        }
        new TipDialog.Builder(this)
                .setTitle(getResources().getString(R.string.tip))
                .setTip(getResources().getString(R.string.confirm_cancel_tip))
                .setCancelText(getResources().getString(R.string.think_a_minute))
                .setConfirmText(getResources().getString(R.string.confirm))
                .setListener(new TipDialog.OnTipCLickListener() {
                    @Override
                    public void cancel(TipDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(TipDialog dialog) {
                        dialog.showLoading();
                        DeliveryHttp.cancelDelivery(mModel.getId(), new CallBack<CallBackModel<Boolean>>() {
                            @Override
                            public void onSuccess(CallBackModel<Boolean> result, String msg) {
                                dialog.clearLoading();
                                if(result.getData()){
                                    dialog.dismiss();
                                    mModel.setAuditState(3);
                                    mModel.setPayStatus(2);
                                    mModel.setUpdateTime(StringUtil.getDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                                    getData();
                                    EventBus.getDefault().post(new OrderEvent(3,mModel.getCommunityId(),mModel.getId(),
                                            3));
                                }else {
                                    dialog.showToast(msg );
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
                }).build().show();
    }

    /**
     * Builds the charge request from the order number, the chosen channel, the order amount and
     * the stored user mobile, with a fixed subject and body.
     */
    private void getCharge(){
        Map<String,Object> map = new HashMap<>();
        map.put("orderNo", mModel.getOrderSn());
        map.put("channel", mPayType == 2 ? 4 : 5);
        map.put("amount", mModel.getPayAmount());
        map.put("mobile", LocalStorageUtil.getUserMobile());
        map.put("subject", "信息发布");
        map.put("body", "信息发布");

        // The server returns a charge string, which Pingpp.createPayment uses to start the
        // payment; its outcome comes back through onActivityResult with
        // Pingpp.REQUEST_CODE_PAYMENT.
        CommonHttp.getPayCharge(map, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> result, String msg) {
                clearLoading();
                Pingpp.createPayment(OrderDeliveryDetailActivity.this, result.getData());
            }
            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Handles only the payment result: null data, or a result code other than RESULT_OK, is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data == null){
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Pingpp.REQUEST_CODE_PAYMENT:
                    String result = Objects.requireNonNull(data.getExtras()).getString("pay_result");
                    // "success" - payment succeeded, "invalid" - payment app not available
                    data.getExtras().getString("error_msg");
                    data.getExtras().getString("extra_msg");
                    // On success the detail is refetched and an OrderEvent is posted whose last
                    // argument is 4, where both cancel paths post 3; any other result only shows a
                    // tip.
                    if("success".equals(result)){
                        getData();
                        EventBus.getDefault().post(new OrderEvent(3,mModel.getCommunityId(),mModel.getId(),
                                4));
                    }else if("invalid".equals(result)){
                        showBaseTopTip(getResources().getString(R.string.invalid_pay_app));
                    }else {
                        showBaseTopTip(getResources().getString(R.string.pay_err));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that its onFinish cannot call cancelOrderHttp after the activity
        // is destroyed.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
