/*
 * Shows a dialog with a title, one input field and either a single bottom button or a
 * cancel/confirm pair, plus a button that asks the server to send a verification code to the
 * mobile number kept in local storage. Callers set it up through Builder, which copies each
 * setting into the dialog's fields; initView, run from onCreate, then reads them. Button clicks
 * and input changes go to an OnSendCodeCLickListener, and without one, cancel and confirm just
 * dismiss. mIsSending and countDownTimer are shared by the send-code click, the countdown and
 * dismiss, so a new request is possible only after a failure or once the countdown ends.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.LocalStorageUtil;

/**
 * 获取验证码弹窗
 */
public class SendCodeDialog extends BaseDialog {

    //上下文
    private Context mContext;

    //标题
    private TextView tv_title;
    //输入内容
    private EditText et_text;
    //底部容器_两按钮
    private LinearLayout ll_bottom_double;
    //取消
    private Button btn_cancel;
    //确定
    private Button btn_confirm;
    //底部容器_一个按钮
    private LinearLayout ll_bottom_single;
    //发送验证码
    private Button btn_send_code;
    //底部按钮
    private Button btn_bottom_center;

    //标题
    private String mTitle;
    //输入框内容
    private String mText;
    //输入框提示
    private String mHint;
    //底部中间按钮文字
    private String mBottomCenterText;
    //左边取消按钮文字
    private String mLeftText;
    //右边确认按钮文字
    private String mRightText;
    //是否显示底部单按钮
    private boolean mShowSingleBtn;

    //输入框模式
    private int mInputType;
    //输入长度
    private int mLength;
    //验证码类型
    private int mCodeType;

    //是否正在发送验证码,false-未发送，true-已发送
    private boolean mIsSending;
    //倒计时总时长,单位毫秒
    private long mCountDownTime;

    //按钮点击事件监听
    private OnSendCodeCLickListener listener;

    /**
     * Private, so instances come only from Builder.build, which fills the settings fields before
     * the dialog is shown.
     */
    private SendCodeDialog(Context context) {
        super(context, R.style.dialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_code);
        // initView has to run after setContentView, because every findViewById depends on the
        // inflated dialog_send_code layout.
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        et_text = findViewById(R.id.et_text);
        ll_bottom_double = findViewById(R.id.ll_bottom_double);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);
        ll_bottom_single = findViewById(R.id.ll_bottom_single);
        btn_send_code = findViewById(R.id.btn_send_code);
        btn_bottom_center = findViewById(R.id.btn_bottom_center);

        // Each text setting is applied only when it is set, so a null value keeps whatever text
        // the layout defines.
        if (!(mTitle == null)) {
            tv_title.setText(mTitle);
        }
        if (!(mText == null)) {
            et_text.setText(mText);
        }
        if (!(mHint == null)) {
            et_text.setHint(mHint);
        }

        // mInputType defaults to TYPE_CLASS_TEXT through Builder. The length filter is installed
        // only for a positive mLength, so zero or a negative length leaves input unlimited.
        et_text.setInputType(mInputType);
        if (mLength > 0) {
            et_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        }

        // The text watcher below is added only when the caller supplied a listener, and with it
        // the change callback and the enabling of confirm. The default listener leaves typing
        // unobserved.
        if (listener == null) {
            //未设置监听时，使用默认监听：点击按钮关闭弹窗
            listener = new OnSendCodeCLickListener() {
                @Override
                public void sendCode(SendCodeDialog dialog) {

                }

                @Override
                public void cancel(SendCodeDialog dialog) {
                    // Both default handlers dismiss the dialog, and dismiss also cancels any
                    // running countdown.
                    dismiss();
                }

                @Override
                public void confirm(SendCodeDialog dialog, String str) {
                    dismiss();
                }
            };
        } else {
            et_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Input that starts with a space is wiped rather than reported. Clearing it
                    // enters afterTextChanged again with an empty string, which does not start
                    // with a space, so that second pass calls change.
                    String data = et_text.getText().toString();
                    if (data.startsWith(" ")) {
                        et_text.setText("");
                    } else {
                        listener.change(SendCodeDialog.this, et_text);
                    }
                    // With a positive mLength, confirm is enabled only at exactly mLength
                    // characters. With mLength 6, "12345" disables it and "123456" enables it.
                    btn_confirm.setEnabled(mLength <= 0 || et_text.getText().length() == mLength);
                }
            });
        }

        // mShowSingleBtn picks which bottom container is visible. The single center button also
        // calls confirm, so both layouts report the current text.
        if (mShowSingleBtn) {
            //显示底部单按钮
            ll_bottom_single.setVisibility(View.VISIBLE);
            ll_bottom_double.setVisibility(View.GONE);
            if (!(mBottomCenterText == null)) {
                btn_bottom_center.setText(mBottomCenterText);
            }
            btn_bottom_center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.confirm(SendCodeDialog.this, et_text.getText().toString());
                }
            });
        } else {
            //显示底部双按钮
            ll_bottom_single.setVisibility(View.GONE);
            ll_bottom_double.setVisibility(View.VISIBLE);
            if (!(mLeftText == null)) {
                btn_cancel.setText(mLeftText);
            }
            if (!(mRightText == null)) {
                btn_confirm.setText(mRightText);
            }
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.cancel(SendCodeDialog.this);
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.confirm(SendCodeDialog.this, et_text.getText().toString());
                }
            });
        }

        // Puts the cursor after any prefilled text so typing continues at its end.
        if (!(mText == null)) {
            et_text.setSelection(mText.length());
        }

        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mIsSending stays true from the click until a failure or the end of the
                // countdown, so repeated taps while a request or countdown is running do nothing.
                if (mIsSending) {
                    return;
                }
                //发送验证码
                showLoading();
                //避免快速点击的bug
                mIsSending = true;
                // Sends the mobile number from LocalStorageUtil together with mCodeType. On
                // success the listener hears of it before the countdown starts, and mIsSending
                // stays true so the countdown keeps blocking resends.
                UserHttp.sendCode(LocalStorageUtil.getUserMobile(),
                        mCodeType,
                        new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> model, String message) {
                                clearLoading();
                                listener.sendCode(SendCodeDialog.this);
                                startTimer();
                            }

                            @Override
                            public void onFailure(String msg, String code) {
                                // Resetting mIsSending here is what allows another attempt after a
                                // failed request; the server message is shown as a toast.
                                super.onFailure(msg, code);
                                clearLoading();
                                //发送失败，允许重新发送
                                mIsSending = false;
                                showToast(msg);
                            }
                        });
            }
        });

        // A dialog built with setIsSending(true) starts counting down as soon as it is created,
        // with the send button disabled and no request made.
        if (mIsSending) {
            startTimer();
        }
    }

    /**
     * 开启倒计时
     */
    private void startTimer() {
        // Sending stays disabled for the whole countdown, and onFinish is the only place that
        // enables it again. A zero time falls back to 60 seconds, and that value is written back
        // into the field.
        btn_send_code.setEnabled(false);
        if (mCountDownTime == 0) {
            mCountDownTime = 60 * 1000;
        }
        countDownTimer = new CountDownTimer(mCountDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the whole seconds left, truncated, so 59400 ms displays as 59s. The timer
                // ticks every 1000 ms.
                btn_send_code.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Clears the sending flag and restores the button label so that a new code can be
                // requested.
                mIsSending = false;
                btn_send_code.setEnabled(true);
                btn_send_code.setText(R.string.get_code);
            }
        }.start();
    }

    /**
     * Kept so that dismiss can stop it. Each startTimer call replaces the reference with a new
     * timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void dismiss() {
        // Cancels the countdown before closing so its callbacks stop changing the button of a
        // dismissed dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    /*****************************************************自定义弹窗相关***********************************************************************/
    public static class Builder {

        //上下文
        private Context context;
        //标题
        private String title;
        //输入内容
        private String text;
        //输入提示
        private String hint;
        //底部中间按钮文字
        private String bottomCenterText;
        //左边取消按钮文字
        private String leftText;
        //右边确认按钮文字
        private String rightText;
        //是否显示底部单按钮
        private boolean showSingleBtn;
        //输入框模式
        private int inputType = InputType.TYPE_CLASS_TEXT;
        //输入长度
        private int length;
        //验证码类型
        private int codeType;
        //按钮点击事件监听
        private OnSendCodeCLickListener listener;
        //是否正在发送验证码,false-未发送，true-已发送
        private boolean isSending;
        //倒计时总时长,单位毫秒
        private long countDownTime;

        /**
         * Collects settings for build. Every field starts as null, false or zero, except
         * inputType, which starts as TYPE_CLASS_TEXT.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setInputLength(int length) {
            this.length = length;
            return this;
        }

        public Builder setBottomCenterText(String bottomCenterText) {
            this.bottomCenterText = bottomCenterText;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setShowSingleBtn(boolean showSingleBtn) {
            this.showSingleBtn = showSingleBtn;
            return this;
        }

        public Builder setCodeType(int codeType) {
            this.codeType = codeType;
            return this;
        }

        public Builder setListener(OnSendCodeCLickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setIsSending(boolean isSending) {
            this.isSending = isSending;
            return this;
        }

        /**
         * In milliseconds. Leaving it at zero makes the countdown run for 60 seconds.
         */
        public Builder setCountDownTime(long countDownTime) {
            this.countDownTime = countDownTime;
            return this;
        }

        /**
         * Makes a new dialog on each call and copies every setting into it. None of them takes
         * effect until the dialog is shown and initView runs.
         */
        public SendCodeDialog build() {
            SendCodeDialog dialog = new SendCodeDialog(context);
            dialog.mTitle = title;
            dialog.mText = text;
            dialog.mHint = hint;
            dialog.mBottomCenterText = bottomCenterText;
            dialog.mLeftText = leftText;
            dialog.mRightText = rightText;
            dialog.mShowSingleBtn = showSingleBtn;
            dialog.mInputType = inputType;
            dialog.mLength = length;
            dialog.mCodeType = codeType;
            dialog.listener = listener;
            dialog.mIsSending = isSending;
            dialog.mCountDownTime = countDownTime;
            return dialog;
        }
    }

    /**********************************************************按钮点击事件监听******************************************************************/
    public abstract static class OnSendCodeCLickListener {
        /**
         * 发送验证码回调
         */
        public abstract void sendCode(SendCodeDialog dialog);

        /**
         * 点击取消按钮回调
         */
        public abstract void cancel(SendCodeDialog dialog);

        /**
         * 点击确认按钮回调
         */
        public abstract void confirm(SendCodeDialog dialog, String str);

        /**
         * 内容被改变的回调
         */
        public void change(SendCodeDialog dialog, EditText textView) {

        }
    }
}
