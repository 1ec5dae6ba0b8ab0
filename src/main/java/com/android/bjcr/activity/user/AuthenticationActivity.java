/*
 * Collects a user's real-name certification and submits it as a new record or as an update of an
 * existing one. The form holds a card type, name, card number, phone and SMS code, plus front and
 * back card photos for the ID card and passport types. onCreate loads the card-type labels, resets
 * the form for the current type, configures the image picker and, in update mode, prefills the
 * form from the server. Text watchers, the type picker and image results all recompute whether
 * submit is enabled. Submitting validates the SMS code, uploads changed photos on a worker thread,
 * counts finished slots through mHandler, then posts the record and opens a result page; the other
 * type posts directly.
 */
package com.android.bjcr.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.community.RequestServiceResultActivity;
import com.android.bjcr.activity.community.ScanIDCard2Activity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.ChooseImageDialogHelp;
import com.android.bjcr.dialog.WheelDialogHelp;
import com.android.bjcr.event.CertifiedEvent;
import com.android.bjcr.image.GlideImageLoader;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.UserRealNameModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.ImageUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the five views registered in onCreate and dispatches on their
 * ids.
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes used by onActivityResult: 0x1000 and 0x1001 carry the ID scanner's result for
     * the front and back side, and 0x1002 carries the gallery picker's result.
     */
    private final static int REQUEST_JUST_CODE = 0x1000;
    private final static int REQUEST_BACK_CODE = 0x1001;
    /**
     * Limit passed to ImageUtil.compressImage for every photo before it is shown or kept as a
     * path; 1024 * 1000 = 1,024,000.
     */
    private final static long IMAGE_MAX_SIZE = 1024 * 1000;
    private static final int CHOOSE_IMAGE_RESULT = 0x1002;
    private static final int CALCULATE_TIMER_CODE = 0x1003;
    private static final int UPLOAD_IMAGE_FINISHED = 0x1004;
    /**
     * Key under which onClickJustImageView passes isJust to ScanIDCard2Activity.
     */
    public static final String PARAM_INTENT_KEY = "type";
    /**
     * JUMP_PAGE_CLASS and CERTIFIED_ID are the launch JSON keys read in initBundle.
     */
    public static final String JUMP_PAGE_CLASS = "JUMP_PAGE_CLASS";
    public static final String CERTIFIED_ID = "CERTIFIED_ID";
    /**
     * Labels from R.array.identify_card_type, filled in initView. Their index matches cardType (0
     * ID card, 1 passport, 2 other), so resetView and the type picker index into them directly.
     */
    private static String[] CARDTYPES;

    @BindView(R.id.fl_type_choose_parent)
    FrameLayout chooseCardTypeLL;
    @BindView(R.id.tv_act_authentication_choose_show)
    TextView chooseTypeTv;
    @BindView(R.id.tv_authentication_uploadimg_tips)
    TextView uploadTipTv;
    @BindView(R.id.iv_authentication_just_id)
    ImageView idCardJustIv;
    @BindView(R.id.iv_authentication_back_id)
    ImageView idCardBackIv;
    @BindView(R.id.tv_authentication_user_name_input)
    EditText userNameEdt;
    @BindView(R.id.tv_authentication_user_name)
    TextView userNameTv;
    @BindView(R.id.tv_authentication_card_number_input)
    EditText cardNumberEdt;
    @BindView(R.id.tv_authentication_card_number)
    TextView cardNumberTv;
    @BindView(R.id.view_authentication_devider3)
    View devider3;
    @BindView(R.id.tv_authentication_phone_number_input)
    EditText phoneNumberEdt;
    @BindView(R.id.tv_authentication_message_code_input)
    EditText messageCodeEdt;
    @BindView(R.id.abn_authentication_submit)
    AppCompatButton confirmSubmitBn;
    @BindView(R.id.abn_authentication_send_message_code)
    TextView sendMessageCodeBn;


    private ArrayList<String> wheelBaseDataArrayList;// 滚轮控件的原始数据
    /**
     * Index into CARDTYPES. The server cerType maps onto it as 1 to 0, 2 to 1 and -1 to 2; see
     * initCertifiedInfo and submitData2Service.
     */
    private int cardType = 0; // 证件类型
    private ArrayList<ImageItem> images = new ArrayList<>(); // 选择的证件照片
    private ChooseImageDialogHelp chooseImageDialogHelp; // 引导用户选取上传证件表照片的方式的帮助类
    /**
     * 1 is the front slot and 0 the back. It is set by the tap in onClick and read again in
     * onActivityResult to decide which slot a picked passport image fills.
     */
    private int isJust = 1; // 标识身份证上传的是正面还是反面
    /**
     * The previous paths hold what the server already has, loaded in initCertifiedInfo.
     * uploadImageToService compares the current paths against them to skip re-uploading unchanged
     * photos, and resetView clears all four.
     */
    private String mPreviousJustImagePath; // 更新前的上传的身份证正面照片
    private String mPreviousBackImagePath; // 更新前的上传的身份证反面照片
    private String mJustImagePath; // 当前上传的身份证正面照片
    private String mBackImagePath; // 当前上传的身份证反面照片
    private WheelDialogHelp wheelDialogHelp; // 滚轮机控帮助类
    private CountDownTimer countDownTimer; // 验证码计时器
    /**
     * While true, the phone watcher will not re-enable the send-code button; only onFinish and
     * cancelCalculateTimer set it back to false.
     */
    private boolean isSending = false; // 验证码是否在发送状态
    private String title; // 页面的标题
    private Class jumpClass;
    /**
     * Request body for addOrUpdateUserCertification. It is reused across attempts and cleared in
     * organiseParam; the upload callbacks add cerPic1 and cerPic2 before the text fields are
     * added.
     */
    private Map<String, Object> paramsMap;
    /**
     * Each photo slot adds one through an UPLOAD_IMAGE_FINISHED message, and reaching 2 triggers
     * the submit. A failed upload sends no message, so that attempt never submits.
     */
    private int isUploadFinished = 0; // 已处理完成的照片数
    /**
     * -1 means a new record. Any other value switches initView to the update title, makes
     * initCertifiedInfo prefill the form, and makes submitData2Service send it as "id".
     */
    private long certifiedId = -1; // 如果为修改，该值需要传入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: initView fills CARDTYPES before resetView indexes it with cardType.
        // initView also reads certifiedId, which must already hold the bundle value for the update
        // title to appear.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_authentication);
        initView();
        bindOnClickLister(this, new View[]{chooseCardTypeLL, confirmSubmitBn, sendMessageCodeBn, idCardJustIv,
                idCardBackIv});
        resetView(cardType);
        initImagePicker();
        initPhoneEdt();
        initCertifiedInfo();
    }


    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            try {
                this.jumpClass = Class.forName(jsonObject.getString(JUMP_PAGE_CLASS));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            this.certifiedId = jsonObject.getLong(CERTIFIED_ID);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * In update mode, fetches the user's stored certification and fills the form with it. In
     * create mode, it only prefills the phone field with the logged-in user's mobile number.
     */
    private void initCertifiedInfo() {
        if (certifiedId != -1) {
            CommunityHttp.getUserRealNameInfo(BjcrConstants.getUserInfoModel().getId(), new CallBack<CallBackModel<UserRealNameModel>>() {
                @Override
                public void onSuccess(CallBackModel<UserRealNameModel> result, String msg) {
                    final UserRealNameModel realName = result.getData();
                    if (null != realName && null != realName.getCerName()) {
                        // Converts the server type to the picker index: -1 becomes 2, otherwise
                        // one is subtracted, so cerType 1 gives 0 and 2 gives 1.
                        if (realName.getCerType() == -1) {
                            cardType = 2;
                        } else {
                            cardType = realName.getCerType() - 1;
                        }
                        if (cardType == 2) {
                            addCertifiedData2View(realName);
                        } else {
                            // addCertifiedData2View calls resetView, which clears the image paths,
                            // so the server paths must be assigned after it. Setting previous and
                            // current to the same URL marks both photos unchanged, so an untouched
                            // resubmit reuses them without uploading.
                            addCertifiedData2View(realName);
                            mPreviousJustImagePath = mJustImagePath = realName.getCerPic1();
                            mPreviousBackImagePath = mBackImagePath = realName.getCerPic2();
                            if (!TextUtils.isEmpty(mPreviousBackImagePath)) {
                                Glide.with(AuthenticationActivity.this).load(realName.getCerPic2()).into(idCardBackIv);
                            }
                            if (!TextUtils.isEmpty(mPreviousJustImagePath)) {
                                Glide.with(AuthenticationActivity.this).load(realName.getCerPic1()).into(idCardJustIv);
                            }
                        }
                    }
                }
            });
        } else {
            if (null != BjcrConstants.getUserInfoModel() && !TextUtils.isEmpty(BjcrConstants.getUserInfoModel().getMobile())) {
                phoneNumberEdt.setText(BjcrConstants.getUserInfoModel().getMobile());
            }
        }
    }

    /**
     * Resets the layout for the current cardType before filling the text fields. The card number
     * is skipped for type 2, whose number row is hidden.
     */
    private void addCertifiedData2View(UserRealNameModel cer) {
        resetView(cardType);
        userNameEdt.setText(cer.getCerName());
        if (cardType != 2) {
            cardNumberEdt.setText(cer.getCerNumber());
        }
        phoneNumberEdt.setText(cer.getCerPhone());
    }

    /**
     * Picks the title from certifiedId and registers the wheel helper as a lifecycle observer. It
     * also loads the card-type labels into both CARDTYPES and the wheel's data list.
     */
    private void initView() {
        if (certifiedId == -1) {
            this.title = getResources().getString(R.string.authentication_title_name);
            setTopBarTitle(getResources().getString(R.string.authentication_title_name));
        } else {
            this.title = getResources().getString(R.string.update_authentication_info);
            setTopBarTitle(getResources().getString(R.string.update_authentication_info));
        }
        wheelBaseDataArrayList = new ArrayList<>();
        wheelDialogHelp = new WheelDialogHelp();
        getLifecycle().addObserver(wheelDialogHelp);
        CARDTYPES = getResources().getStringArray(R.array.identify_card_type);
        wheelBaseDataArrayList.addAll(Arrays.asList(CARDTYPES));
    }

    private void initPhoneEdt() {
        phoneNumberEdt.addTextChangedListener(new TextWatcher() { // 对手机号码的输入进行限制
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                controllerSubmitEnable(); // 不组装的情况下直接判断是否可以提交按钮
                // The send-code button enables only for an 11-character string accepted by
                // StringUtil.isPhoneNum, and not while the countdown runs.
                if (null != editable && editable.length() == 11 && StringUtil.isPhoneNum(editable.toString())) {
                    if (!sendMessageCodeBn.isEnabled() && !isSending) {
                        sendMessageCodeBn.setEnabled(true);
                    }
                } else {
                    sendMessageCodeBn.setEnabled(false);
                }

            }
        });
        userNameEdt.addTextChangedListener(new TextWatcher() { // 对用户名长度进行限制
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = userNameEdt.getText().toString();
                // A name longer than 15 characters, or one rejected by StringUtil.isName, is
                // replaced by StringUtil.cleanName(name, 15) with the cursor moved to its end.
                // That setText runs this watcher again on the cleaned text.
                if (!StringUtil.getCheckLength(name, 0, 15) || !StringUtil.isName(name)) {
                    String filterName = StringUtil.cleanName(name, 15);
                    userNameEdt.setText(filterName);
                    userNameEdt.setSelection(filterName.length());
                }
                controllerSubmitEnable();
            }
        });
        messageCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                controllerSubmitEnable();
            }
        });

        cardNumberEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                controllerSubmitEnable();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.abn_authentication_submit:
                // Disabled at once so that a second tap cannot start another submission;
                // clearUpLoadState re-enables it when a step fails.
                confirmSubmitBn.setEnabled(false);
                verifyMessageCode();// 验证验证码的正确性，同时通过 showLoading() 方法开始上传数据过程
                break;
            case R.id.abn_authentication_send_message_code:
                // Requests an SMS code for the trimmed phone number. On success the 60-second
                // countdown starts; on failure the server message is shown.
                showLoading();
                UserHttp.sendCode(phoneNumberEdt.getText().toString().trim(), 10, new CallBack<CallBackModel<String>>() {
                    @Override
                    public void onSuccess(CallBackModel<String> result, String msg) {
                        showBaseTopTip(getResources().getString(R.string.get_code_success));
                        AuthenticationActivity.this.startCalculateTimer();
                        clearLoading();
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        super.onFailure(message, code);
                        clearLoading();
                        showBaseTopTip(message);
                    }
                });
                break;
            case R.id.iv_authentication_just_id:
                isJust = 1; // 需要标识传入的图片是正面还是反面
                onClickJustImageView(); // 点击证件上传照片
                break;
            case R.id.iv_authentication_back_id:
                isJust = 0; // 需要标识传入的图片是正面还是反面
                onClickJustImageView();// 点击证件上传照片
                break;
            // The type picker opens through checkSoftInputState so the dialog does not appear
            // while the keyboard is up.
            case R.id.fl_type_choose_parent:
                checkSoftInputState();
                break;
            default:
                break;

        }
    }

    /**
     * If the keyboard is showing, registers a layout listener before hiding it, so the picker
     * opens only after the collapse has changed the layout. Otherwise the picker opens straight
     * away.
     */
    private void checkSoftInputState() {
        if (ScreenUtil.isSoftInputShow(this)) {
            getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            ScreenUtil.hideSoftInputFromWindow(this);
        } else {
            setChooseCardTypePop(false);
        }
    }

    /**
     * removeListener is true only when called from the layout listener. The listener must be
     * removed here or every later layout pass would reopen the dialog.
     */
    private void setChooseCardTypePop(boolean removeListener) {
        if (removeListener) {
            //  移除布局监听，免得一直回调
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        String cardType = (String) chooseTypeTv.getText();
        // Preselects the wheel at the index of the label shown in chooseTypeTv; an empty or
        // unmatched label leaves position 0.
        int tempType = 0;
        if (!TextUtils.isEmpty(cardType)) {
            for (int i = 0; i < CARDTYPES.length; i++) {
                if (cardType.equals(CARDTYPES[i])) {
                    tempType = i;
                    break;
                }
            }
        }
        // 显示 wheelDialog。
        wheelDialogHelp.setTopTitle(getResources().getString(R.string.choose_card_type_string))
                .setCurrentSelectedPos(tempType).setWheelDataList(wheelBaseDataArrayList)
                .showSingleDialog(this, position -> {
                    // Picking the current type again changes nothing. A different type resets the
                    // view, which also drops any chosen or loaded photos, before cardType is
                    // updated.
                    if (AuthenticationActivity.this.cardType != position) {
                        // 根据证件类型的不同，进行状态的重置。
                        AuthenticationActivity.this.resetView(position);
                        AuthenticationActivity.this.cardType = position;
                        // 根据输入和证件类型情况来判断提交按钮是否可以操作
                        controllerSubmitEnable();
                    }
                    return null;
                });
    }

    /**
     * Checks the SMS code with the server before anything is uploaded, and only on success does
     * organiseParam continue. Both failure callbacks restore the submit button and hide the
     * loading dialog.
     */
    private void verifyMessageCode() {
        showLoading();//  页面显示数据传输中对话框
        UserHttp.validateCode(phoneNumberEdt.getText().toString(), messageCodeEdt.getText().toString(), 10, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> result, String msg) {
                AuthenticationActivity.this.organiseParam();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearUpLoadState(message);
                showBaseTopTip(message);
            }

            @Override
            public void onFailure(CallBackModel<String> baseModel, String errCode, String errMsg) {
                super.onFailure(baseModel, errCode, errMsg);
                clearUpLoadState(errCode);
                showBaseTopTip(errCode);
            }
        });
    }

    /**
     * Clears leftovers from an earlier attempt, then branches. Types 0 and 1 upload photos on a
     * new thread (true names the files as ID card, false as passport) and submit from mHandler
     * once both slots report. Type 2 has no photos and submits right away.
     */
    private void organiseParam() {
        if (paramsMap == null) {
            paramsMap = new HashMap<>();
        } else {
            paramsMap.clear();
        }
        switch (cardType) {
            case 0: // 身份证
                new Thread() {
                    @Override
                    public void run() {
                        uploadImageToService(true);
                    }
                }.start();
                break;
            case 1: // 护照
                new Thread() {
                    @Override
                    public void run() {
                        uploadImageToService(false);
                    }
                }.start();
                break;
            case 2:  // 其他
                submitData2Service();
                break;
            default:
                break;
        }
    }

    /**
     * 提交认证信息：cerName、cerNumber、cerPhone、cerType、userId，修改时带上 id
     */
    private void submitData2Service() {


        // The card number is sent even for type 2, where its field is hidden, so it carries
        // whatever that field holds.
        paramsMap.put("cerName", userNameEdt.getText().toString());
        paramsMap.put("cerNumber", cardNumberEdt.getText().toString());
        paramsMap.put("cerPhone", phoneNumberEdt.getText().toString());
        if (certifiedId != -1) {
            paramsMap.put("id", certifiedId);
        }
        // Inverse of the mapping in initCertifiedInfo: index 0 sends 1, 1 sends 2 and 2 sends -1.
        paramsMap.put("cerType", cardType == 2 ? -1 : cardType + 1); // 证件类型(-1其他，1身份证，2护照)
        paramsMap.put("userId", BjcrConstants.getUserInfoModel().getId());
        CommunityHttp.addOrUpdateUserCertification(paramsMap, new CallBack<CallBackModel<Boolean>>() {
            @Override
            public void onSuccess(CallBackModel<Boolean> result, String msg) {
                // The title string tells create mode from update mode. A new record posts
                // CertifiedEvent 2 and 3 and offers a button toward jumpClass; an update posts
                // only 3 and offers a back button. Both open RequestServiceResultActivity and
                // close this screen.
                if (result.getData()) {
                    if (title.equals(getResources().getString(R.string.authentication_title_name))) {
                        EventBus.getDefault().post(new CertifiedEvent(2));
                        EventBus.getDefault().post(new CertifiedEvent(3));
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("RESPONSE_RESULT_ICON", R.mipmap.icon_binding_community_success); // 顶上图标icon
                            jsonObject.put("RESULT_TITLE", getResources().getString(R.string.authentication_title_name));
                            jsonObject.put("RESPONSE_RESULT_STR", getResources().getString(R.string.authentication_finished));
                            jsonObject.put("RESULT_REASON", getResources().getString(R.string.authentication_finished_reason));
                            jsonObject.put("RESULT_TIPS", "");
                            jsonObject.put("JUMP_BN_TEXT", getResources().getString(R.string.goto_bind_community));
                            jsonObject.put("JUMP_CLASS", jumpClass.getName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jumpAct(jsonObject.toString(), RequestServiceResultActivity.class);

                    } else if (title.equals(getResources().getString(R.string.update_authentication_info))) {
                        EventBus.getDefault().post(new CertifiedEvent(3));
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("RESPONSE_RESULT_ICON", R.mipmap.icon_binding_community_success);
                            jsonObject.put("RESULT_TITLE", getResources().getString(R.string.update_authentication_info));
                            jsonObject.put("RESPONSE_RESULT_STR", getResources().getString(R.string.update_success));
                            jsonObject.put("RESULT_REASON", getResources().getString(R.string.authentication_finished_reason));
                            jsonObject.put("RESULT_TIPS", "");
                            jsonObject.put("JUMP_BN_TEXT", getResources().getString(R.string.back));
                            jsonObject.put("JUMP_CLASS", jumpClass.getName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jumpAct(jsonObject.toString(), RequestServiceResultActivity.class);
                    }

                    // Stopping the countdown also resets the send-code button before the screen
                    // finishes.
                    cancelCalculateTimer();
                    clearLoading();
                    finish();
                } else {
                    // When the server answers false, update mode opens a failure page whose button
                    // leads back to this activity. Create mode stays here and shows a tip.
                    if (!title.equals(getResources().getString(R.string.authentication_title_name))) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("RESPONSE_RESULT_ICON", R.mipmap.icon_binding_community_failed);
                            jsonObject.put("RESULT_TITLE", getResources().getString(R.string.update_authentication_info));
                            jsonObject.put("RESPONSE_RESULT_STR", getResources().getString(R.string.update_failed));
                            jsonObject.put("RESULT_REASON", getResources().getString(R.string.update_authentication_failed));
                            jsonObject.put("RESULT_TIPS", getResources().getString(R.string.certified_update_failed));
                            jsonObject.put("JUMP_BN_TEXT", getResources().getString(R.string.back));
                            jsonObject.put("JUMP_CLASS", AuthenticationActivity.class.getName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jumpAct(jsonObject.toString(), RequestServiceResultActivity.class);
                        clearUpLoadState(msg);
                        cancelCalculateTimer();
                    } else {
                        clearLoading();
                        showBaseTopTip(getResources().getString(R.string.authentication_failed));
                    }
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // A request failure follows the same split, except that update mode also finishes
                // this screen after opening the failure page.
                if (!title.equals(getResources().getString(R.string.authentication_title_name))) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("RESPONSE_RESULT_ICON", R.mipmap.icon_binding_community_failed);
                        jsonObject.put("RESULT_TITLE", getResources().getString(R.string.update_authentication_info));
                        jsonObject.put("RESPONSE_RESULT_STR", getResources().getString(R.string.update_failed));
                        jsonObject.put("RESULT_REASON", getResources().getString(R.string.update_authentication_failed));
                        jsonObject.put("RESULT_TIPS", getResources().getString(R.string.certified_update_failed));
                        jsonObject.put("JUMP_BN_TEXT", getResources().getString(R.string.back));
                        jsonObject.put("JUMP_CLASS", AuthenticationActivity.class.getName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jumpAct(jsonObject.toString(), RequestServiceResultActivity.class);
                    clearUpLoadState(message);
                    cancelCalculateTimer();
                    finish();
                } else {
                    clearLoading();
                    showBaseTopTip(getResources().getString(R.string.authentication_failed));
                }
            }
        });
    }

    /**
     * Runs on the worker thread started by organiseParam. Each slot sends exactly one
     * UPLOAD_IMAGE_FINISHED unless its upload fails or returns no data. A new or changed photo is
     * uploaded and its url stored; an unchanged one reuses the previous path; an empty slot sends
     * the message with no picture key.
     */
    private void uploadImageToService(boolean isIDCard) {
        // upload image to services
        isUploadFinished = 0;
        long userId = BjcrConstants.getUserInfoModel().getId();
        String imgName1;
        String imgName2;
        if (isIDCard) {
            // Names combine side, document kind, user id and the trimmed name; for example, user
            // 42 named "Li" gets "authentication_just_ID_42_Li" for an ID card front.
            imgName1 = "authentication_just_ID_" + userId + "_" + userNameEdt.getText().toString().trim();
            imgName2 = "authentication_back_ID_" + userId + "_" + userNameEdt.getText().toString().trim();
        } else {
            imgName1 = "authentication_just_passport_" + userId + "_" + userNameEdt.getText().toString().trim();
            imgName2 = "authentication_back_passport_" + userId + "_" + userNameEdt.getText().toString().trim();
        }
        // Example: a front changed from server URL A to local file B uploads B, while a front
        // still equal to A skips the upload and sends A as cerPic1.
        if (null != mJustImagePath && (null == mPreviousJustImagePath || !mJustImagePath.equals(mPreviousJustImagePath))) {
            CommonHttp.uploadImg(imgName1, mJustImagePath, 4, new CallBack<CallBackModel<Map<String, String>>>() {
                @Override
                public void onSuccess(CallBackModel<Map<String, String>> result, String msg) {
                    // 在数据返回后 发送一个 Handler 消息。
                    Map<String, String> data = result.getData();
                    if (null != data) {
                        // The url returned by the server becomes cerPic1, and the message that
                        // follows is what lets the count reach 2.
                        paramsMap.put("cerPic1", data.get("url"));
                        mHandler.sendEmptyMessage(UPLOAD_IMAGE_FINISHED);
                    } else {
                        clearUpLoadState(msg);
                    }
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    clearUpLoadState(message);
                }
            });
        } else {
            if (null != mPreviousJustImagePath) {
                paramsMap.put("cerPic1", mPreviousJustImagePath);
                mHandler.sendEmptyMessage(UPLOAD_IMAGE_FINISHED);
            } else {
                mHandler.sendEmptyMessage(UPLOAD_IMAGE_FINISHED);
            }
        }

        if (null != mBackImagePath && (null == mPreviousBackImagePath || !mBackImagePath.equals(mPreviousBackImagePath))) {
            CommonHttp.uploadImg(imgName2, mBackImagePath, 4, new CallBack<CallBackModel<Map<String, String>>>() {
                @Override
                public void onSuccess(CallBackModel<Map<String, String>> result, String msg) {
                    Map<String, String> data = result.getData();
                    if (null != data) {
                        paramsMap.put("cerPic2", data.get("url"));
                        mHandler.sendEmptyMessage(UPLOAD_IMAGE_FINISHED);
                    } else {
                        clearUpLoadState(msg);
                    }
                }

                @Override
                public void onFailure(String message, String code) {
                    super.onFailure(message, code);
                    clearUpLoadState(message);
                }
            });
        } else {
            if (null != mPreviousBackImagePath) {
                paramsMap.put("cerPic2", mPreviousBackImagePath);
                mHandler.sendEmptyMessage(UPLOAD_IMAGE_FINISHED);
            } else {
                mHandler.sendEmptyMessage(UPLOAD_IMAGE_FINISHED);
            }
        }

    }

    /**
     * Constructed without a Looper, so it is bound to the thread that creates the activity.
     * Messages from the worker thread and the upload callbacks are therefore counted in one place.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPLOAD_IMAGE_FINISHED) {
                isUploadFinished++;
                // Type 2 never reaches this point, since it submits without uploading.
                if (isUploadFinished == 2) { // 代表两张照片都处理完成了
                    submitData2Service();
                }
            }
        }
    };

    /**
     * Undoes the busy state of a submit so the user can retry.
     */
    private void clearUpLoadState(String msg) {
        confirmSubmitBn.setEnabled(true);
        clearLoading();
    }

    /**
     * 开始验证码计时器
     */
    private void startCalculateTimer() {
        // Counts down 60 seconds, ticking once per second. Each tick shows the whole seconds left
        // (42,300 ms shows "42s") and keeps the button disabled.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                isSending = true;
                sendMessageCodeBn.setText((l / 1000) + "s");
                sendMessageCodeBn.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // The button re-enables only if the phone field still holds a valid number, the
                // same test the phone watcher uses.
                isSending = false;
                if (null != phoneNumberEdt.getText() && phoneNumberEdt.getText().length() == 11 && StringUtil.isPhoneNum(phoneNumberEdt.getText().toString())) {
                    sendMessageCodeBn.setEnabled(true);
                }
                sendMessageCodeBn.setText(getResources().getString(R.string.send_message_code_bn));
            }
        };
        countDownTimer.start();
    }

    /**
     * ID cards go to ScanIDCard2Activity with isJust in the JSON and a side-specific request code.
     * Passports offer the photo-source dialog. Type 2 has no photo slots, so nothing happens.
     */
    private void onClickJustImageView() {
        switch (cardType) {
            case 0: // 身份证
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(PARAM_INTENT_KEY, isJust);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isJust == 1) {
                    jumpAct(jsonObject.toString(), ScanIDCard2Activity.class, REQUEST_JUST_CODE);
                } else if (isJust == 0) {
                    jumpAct(jsonObject.toString(), ScanIDCard2Activity.class, REQUEST_BACK_CODE);
                }
                break;
            case 1: // 护照
                chooseImageDialogHelp.showChooseImageDialog(this, takePhoto -> {
                    chooseImage(takePhoto);
                    return null;
                });
                break;
            default:
                break;
        }
    }

    private void chooseImage(boolean takePhoto) {
        chooseRecogniseImg(takePhoto);
    }

    /**
     * The picker is a shared singleton, so it is cleared and reconfigured here for single
     * selection with no camera button and no cropping.
     */
    private void initImagePicker() {
        chooseImageDialogHelp = new ChooseImageDialogHelp();
        getLifecycle().addObserver(chooseImageDialogHelp);
        // 初始化图片选择器
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.clear();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false); // 非多选模式
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(false);        //不允许裁剪
        imagePicker.setSaveRectangle(true); //保存文件的形状
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
    }

    /**
     * Starts ImageGridActivity with an empty selection and forwards the dialog's takePhoto choice
     * as EXTRAS_TAKE_PICKERS.
     */
    private void chooseRecogniseImg(boolean takePhoto) {
        images.clear();
        // 启动图片选择器过程
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
        //有限制条件的情况下，例如最大数，则需要添加已选中的图片
        ImagePicker.getInstance().setSelectedImages(images);
        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, takePhoto);
        startActivityForResult(intent, CHOOSE_IMAGE_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan or pick that returns no Intent leaves the form unchanged.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            case REQUEST_JUST_CODE: // 身份证正面照片处理
                // The front scan returns OCR text as JSON along with the image path. The photo is
                // compressed first, then displayed, parsed into the name and number fields, and
                // kept as mJustImagePath.
                final String parseInfo = data.getStringExtra("OCRResult");
                String imgPath = data.getStringExtra("path");
                imgPath = ImageUtil.compressImage(IMAGE_MAX_SIZE, imgPath);
                parserJustDataToView(parseInfo, imgPath);
                mJustImagePath = imgPath;
                controllerSubmitEnable();
                break;
            case REQUEST_BACK_CODE: // 身份证反面照片处理
                // The back side carries no OCR data; its compressed photo is rotated for display
                // and kept as mBackImagePath.
                imgPath = data.getStringExtra("path");
                imgPath = ImageUtil.compressImage(IMAGE_MAX_SIZE, imgPath);
                idCardBackIv.setImageBitmap(rotateImage(imgPath));
                mBackImagePath = imgPath;
                controllerSubmitEnable();
                break;
            case CHOOSE_IMAGE_RESULT: // 护照照片处理
                // A local list distinct from the images field; in single-selection mode only the
                // first item is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (null == images) {
                    return;
                }
                // 只选择一张，所以直接 get 0即可。
                imgPath = images.get(0).path;
                imgPath = ImageUtil.compressImage(IMAGE_MAX_SIZE, imgPath);
                // isJust still holds the slot tapped before the picker opened, so the image fills
                // that slot.
                if (isJust == 0) {
                    Glide.with(this).load(imgPath).into(idCardBackIv);
                    mBackImagePath = imgPath;
                    controllerSubmitEnable();
                } else if (isJust == 1) {
                    Glide.with(this).load(imgPath).into(idCardJustIv);
                    mJustImagePath = imgPath;
                    controllerSubmitEnable();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fires on layout passes after the keyboard hides. The 100 ms delay lets the keyboard finish
     * collapsing before the picker opens, and setChooseCardTypePop(true) unregisters this
     * listener.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // 稍微 延迟设置以配合 键盘的收缩
            chooseCardTypeLL.postDelayed(() -> setChooseCardTypePop(true), 100);
        }
    };


    /**
     * Enablement depends only on the selected type and the text fields, not on photos. Unknown
     * types leave the button as it was.
     */
    public void controllerSubmitEnable() {
        switch (cardType) {
            case 0: // 身份证
            case 1: // 护照
                if (isFillInText(true)) {
                    confirmSubmitBn.setEnabled(true);
                } else {
                    confirmSubmitBn.setEnabled(false);
                }
                break;
            case 2: // 其他证件
                // 其他类型不需要填写证件号码，只需填写用户名、电话和验证码即可。
                if (isFillInText(false)) {
                    confirmSubmitBn.setEnabled(true);
                } else {
                    confirmSubmitBn.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires a selected type label, a non-empty name, an 11-character phone number accepted by
     * StringUtil.isPhoneNum and a 6-character code. When containsNumber is true, it also requires
     * a non-empty card number.
     */
    private boolean isFillInText(boolean containsNumber) {
        if (TextUtils.isEmpty(chooseTypeTv.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(userNameEdt.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(phoneNumberEdt.getText()) || phoneNumberEdt.getText().length() != 11 || !StringUtil.isPhoneNum(phoneNumberEdt.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(messageCodeEdt.getText()) || messageCodeEdt.getText().length() != 6) { // 验证码正确性在提交时再判断
            return false;
        }
        if (TextUtils.isEmpty(cardNumberEdt.getText()) && containsNumber) {
            return false;
        }
        return true;
    }

    /**
     * Shows the rotated front photo, then fills the number and name from the "cardNumber" and
     * "name" keys. If either key is missing or the text is not JSON, neither field changes.
     */
    private void parserJustDataToView(String parseInfo, String imgPath) {
        idCardJustIv.setImageBitmap(rotateImage(imgPath));
        String exactNumber = "";
        String exactName = "";
        try {
            JSONObject jsonObjectParser = new JSONObject(parseInfo);
            exactNumber = jsonObjectParser.getString("cardNumber");
            exactName = jsonObjectParser.getString("name");
            cardNumberEdt.setText(exactNumber);
            userNameEdt.setText(exactName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns portrait images to landscape: a 1080 wide by 1920 tall file is rotated -90 degrees
     * into a 1920 by 1080 bitmap. Landscape and square images are returned as decoded.
     */
    private Bitmap rotateImage(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // 如果高大于宽，则旋转 -90 度
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        if (height > width) {
            Matrix matrix = new Matrix();
            matrix.setRotate(-90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        return bitmap;
    }

    /**
     * Stops the countdown early and restores the send-code button the same way onFinish does.
     */
    private void cancelCalculateTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        isSending = false;
        if (null != phoneNumberEdt.getText() && phoneNumberEdt.getText().length() == 11 && StringUtil.isPhoneNum(phoneNumberEdt.getText().toString())) {
            sendMessageCodeBn.setEnabled(true);
        }
        sendMessageCodeBn.setText(getResources().getString(R.string.send_message_code_bn));
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks from touching this activity's views once it is
        // destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    // 重置操作
    private void resetView(int type) {
        // type must be 0 to 2, the CARDTYPES index range. Clearing the paths here means any change
        // of type discards both photos.
        chooseTypeTv.setText(CARDTYPES[type]);
        clearPreviousData();
        switch (type) {
            case 0: // 身份证
                setViewVisibleOrGone(true);
                // ID card placeholders stretch to fill their frames, while the passport add icon
                // is centered without scaling.
                idCardJustIv.setScaleType(ImageView.ScaleType.FIT_XY);
                idCardBackIv.setScaleType(ImageView.ScaleType.FIT_XY);
                idCardJustIv.setImageResource(R.mipmap.id_authentication_just_icon);
                idCardBackIv.setImageResource(R.mipmap.id_authentication_back_icon);
                break;
            case 1: // 护照
                setViewVisibleOrGone(true);
                idCardJustIv.setScaleType(ImageView.ScaleType.CENTER);
                idCardBackIv.setScaleType(ImageView.ScaleType.CENTER);
                idCardJustIv.setImageResource(R.mipmap.icon_authentication_add_card_info);
                idCardBackIv.setImageResource(R.mipmap.icon_authentication_add_card_info);
                break;
            case 2: // 其他
                // Type 2 hides both photo slots, the upload tip and the card number row.
                setViewVisibleOrGone(false);
                break;
            default:
                break;
        }
    }

    private void clearPreviousData() {
        mBackImagePath = null;
        mPreviousBackImagePath = null;
        mJustImagePath = null;
        mPreviousJustImagePath = null;
    }

    private void setViewVisibleOrGone(boolean isVisible) {
        if (isVisible) {
            uploadTipTv.setVisibility(View.VISIBLE);
            idCardJustIv.setVisibility(View.VISIBLE);
            idCardBackIv.setVisibility(View.VISIBLE);
            cardNumberEdt.setVisibility(View.VISIBLE);
            cardNumberTv.setVisibility(View.VISIBLE);
            devider3.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) userNameTv.getLayoutParams();
            // The name label's top margin is 36 dp with the photo and number rows visible and 21
            // dp without them.
            params.topMargin = ScreenUtil.dip2px(this, 36);
            userNameTv.setLayoutParams(params);
        } else {
            devider3.setVisibility(View.GONE);
            uploadTipTv.setVisibility(View.GONE);
            idCardJustIv.setVisibility(View.GONE);
            idCardBackIv.setVisibility(View.GONE);
            cardNumberEdt.setVisibility(View.GONE);
            cardNumberTv.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) userNameTv.getLayoutParams();
            params.topMargin = ScreenUtil.dip2px(this, 21);
            userNameTv.setLayoutParams(params);
        }
    }
}
