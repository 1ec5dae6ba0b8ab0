/*
 * Shows an alert with home and time texts under an optional title, with a confirm button and an
 * optional cancel button. Callers configure a Builder, whose build() copies every setting into a
 * new dialog through the private constructor. The dialog applies those copied fields only in
 * onCreate through initView, so they take effect when the dialog is first shown, and later field
 * changes would not reach the views. Button clicks go to an OnAlertCLickListener; when none was
 * supplied, a default one that just dismisses is installed.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;

public class AlertDialog extends BaseDialog {

    private LinearLayout ll_title, ll_bottom;
    private TextView tv_title, tv_home, tv_time;
    private Button btn_cancel, btn_confirm;

    private String mTitle, mHome, mTime;
    private String mCancelText, mConfirmText;
    private SpannableStringBuilder mStringBuilder;
    private boolean mShowOneBottom = false;
    private boolean mShowTitle = true;

    private OnAlertCLickListener listener;

    /**
     * Callback for the two buttons. Each method receives the dialog so the handler can dismiss it,
     * because with a supplied listener the click itself does not close the dialog.
     */
    public static abstract class OnAlertCLickListener {
        public abstract void cancel(AlertDialog dialog);

        public abstract void confirm(AlertDialog dialog);
    }

    /**
     * Private, so instances come only from Builder.build(), which fills in the configuration
     * fields after construction and before show.
     */
    private AlertDialog(Context context) {
        super(context, R.style.dialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
        initView();
    }

    private void initView() {
        ll_title = findViewById(R.id.ll_title);
        tv_title = findViewById(R.id.tv_title);
        tv_home = findViewById(R.id.tv_home);
        tv_time = findViewById(R.id.tv_time);

        ll_bottom = findViewById(R.id.ll_bottom);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);

        // A null title leaves whatever text the layout already holds.
        if (mTitle != null) {
            tv_title.setText(mTitle);
        }
        ll_title.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
        tv_home.setText(mHome);
        tv_time.setText(mTime);

        // In one-button mode the weight sum drops to 1 and the cancel button is gone, so confirm
        // alone spans the bottom row. Otherwise the two buttons share a weight sum of 2.
        ll_bottom.setWeightSum(mShowOneBottom ? 1f : 2f);
        btn_cancel.setVisibility(mShowOneBottom ? View.GONE : View.VISIBLE);

        // Without a supplied listener, both buttons simply close the dialog.
        if (listener == null) {
            listener = new OnAlertCLickListener() {

                @Override
                public void cancel(AlertDialog dialog) {
                    dismiss();
                }

                @Override
                public void confirm(AlertDialog dialog) {
                    dismiss();
                }
            };
        }

        if (mCancelText != null) {
            btn_cancel.setText(mCancelText);
        }
        // Delegates to the current listener at click time, so either the default installed above
        // or a supplied one decides whether the dialog closes.
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.cancel(AlertDialog.this);
            }
        });

        if (mConfirmText != null) {
            btn_confirm.setText(mConfirmText);
        }
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.confirm(AlertDialog.this);
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Collects settings through chainable setters. The defaults are two buttons and a visible
     * title, and unset strings stay null, which keeps the layout's own title and button texts.
     */
    public static class Builder {
        private Context context;

        private String mTitle, mHome, mTime;
        private String cancelText, confirmText;
        private OnAlertCLickListener listener;

        private boolean showOneBottom = false;
        private boolean showTitle = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setHome(String content) {
            this.mHome = content;
            return this;
        }

        public Builder setTime(String content) {
            this.mTime = content;
            return this;
        }

        public Builder setShowOneBottom(boolean showOneBottom) {
            this.showOneBottom = showOneBottom;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setListener(OnAlertCLickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertDialog build() {
            AlertDialog alertDialog = new AlertDialog(context);

            alertDialog.mTitle = mTitle;
            alertDialog.mHome = mHome;
            alertDialog.mTime = mTime;
            alertDialog.mCancelText = this.cancelText;
            alertDialog.mConfirmText = this.confirmText;
            alertDialog.listener = this.listener;
            alertDialog.mShowOneBottom = this.showOneBottom;
            alertDialog.mShowTitle = this.showTitle;

            return alertDialog;
        }
    }
}
