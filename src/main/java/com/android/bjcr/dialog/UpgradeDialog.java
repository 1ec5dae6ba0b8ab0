/*
 * A dialog with a title, a body text and one of two bottom button layouts: cancel and confirm, or
 * a single centered button. Builder copies all values into the dialog. initView applies only the
 * non-null strings, so any text left unset keeps what the layout defines. Button clicks call the
 * listener without a null check, so a listener must be set before any button is tapped. The
 * single-button layout only ever reports confirm.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;

/**
 * 升级弹框
 */
public class UpgradeDialog extends BaseDialog {

    private TextView tv_title;
    private TextView tv_desc;

    private LinearLayout ll_bottom_double;
    private Button btn_cancel;
    private Button btn_confirm;

    private LinearLayout ll_bottom_single;
    private Button btn_bottom_center;


    /**
     * A null value for any of these strings leaves the layout's own text in place.
     */
    private String mTitle;
    private String mText;
    private String mLeftText;
    private String mRightText;
    private String mBottomCenterText;
    /**
     * false, the default, selects the two-button layout.
     */
    private boolean mShowSingleBtn;
    private Context mContext;

    private OnCLickListener listener;

    private UpgradeDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        tv_desc = findViewById(R.id.tv_desc);

        ll_bottom_double = findViewById(R.id.ll_bottom_double);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);

        ll_bottom_single = findViewById(R.id.ll_bottom_single);
        btn_bottom_center = findViewById(R.id.btn_bottom_center);

        if (mTitle != null) {
            tv_title.setText(mTitle);
        }
        if (mText != null) {
            tv_desc.setText(mText);
        }
        // The left and right texts are applied even in single-button mode, where their row is
        // hidden.
        if (mLeftText != null) {
            btn_cancel.setText(mLeftText);
        }
        if (mRightText != null) {
            btn_confirm.setText(mRightText);
        }

        // Example: with setShowSingleBtn(true) only the centered button is visible, and tapping it
        // calls confirm, never cancel.
        if (mShowSingleBtn) {
            ll_bottom_single.setVisibility(View.VISIBLE);
            ll_bottom_double.setVisibility(View.GONE);
            if (mBottomCenterText != null) {
                btn_bottom_center.setText(mBottomCenterText);
            }
            btn_bottom_center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the listener directly, so a dialog built without setListener throws
                    // when this button is tapped.
                    listener.confirm(UpgradeDialog.this);
                }
            });
        } else {
            ll_bottom_single.setVisibility(View.GONE);
            ll_bottom_double.setVisibility(View.VISIBLE);
            // The cancel and confirm buttons each pass this dialog to the listener, which decides
            // whether to dismiss it.
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.cancel(UpgradeDialog.this);
                }
            });
            btn_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.confirm(UpgradeDialog.this);
                }
            });
        }
    }

    /**
     * Both callbacks are abstract, so every listener must implement cancel even when only the
     * single button is used.
     */
    public abstract static class OnCLickListener {
        public abstract void cancel(UpgradeDialog dialog);

        public abstract void confirm(UpgradeDialog dialog);
    }

    public static class Builder {
        private String title;
        private String text;
        private String leftText;
        private String rightText;
        private String bottomCenterText;
        /**
         * Left false unless setShowSingleBtn(true) is called, which gives the two-button layout by
         * default.
         */
        private boolean showSingleBtn;
        private Context context;
        private OnCLickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 左侧文本
         */
        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        /**
         * 右侧文本
         */
        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        /**
         * 内容区域
         */
        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * 底部区域
         */
        public Builder setBottomCenterText(String bottomCenterText) {
            this.bottomCenterText = bottomCenterText;
            return this;
        }

        /**
         * 设置底部样式
         *
         * @param showSingleBtn true 展示单个按钮
         */
        public Builder setShowSingleBtn(boolean showSingleBtn) {
            this.showSingleBtn = showSingleBtn;
            return this;
        }

        /**
         * 设置点击事件
         */
        public Builder setListener(OnCLickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Copies every field into a new dialog without showing it; unset strings stay null, and
         * initView then skips them.
         */
        public UpgradeDialog build() {
            UpgradeDialog tipDialog = new UpgradeDialog(context);

            tipDialog.mTitle = title;
            tipDialog.mText = text;
            tipDialog.mLeftText = leftText;
            tipDialog.mRightText = rightText;
            tipDialog.mBottomCenterText = bottomCenterText;
            tipDialog.mShowSingleBtn = showSingleBtn;
            tipDialog.listener = listener;

            return tipDialog;
        }
    }
}
