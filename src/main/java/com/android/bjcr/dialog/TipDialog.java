/*
 * Shows a generic tip dialog with an optional title, a plain or styled message, and either a
 * cancel/confirm button pair or a single centre button. The Builder copies its settings into the
 * dialog's fields, and initView applies them when onCreate runs, so those settings take effect
 * only once the dialog is created. Button clicks are routed to an OnTipCLickListener, and the
 * centre button reports cancel. When no listener is supplied, a default one dismisses the dialog
 * on either callback. The dialog's own setters change a field and its view directly, so they need
 * onCreate to have run.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;

/**
 * 提示弹框
 *
 */
public class TipDialog extends BaseDialog {

    private String mTitle;
    private String mTip;
    private SpannableStringBuilder mStringBuilder;
    private String mCancelText;
    private String mConfirmText;
    /**
     * Applied only to the plain-text tip; a styled tip keeps the layout's gravity.
     */
    private int mGravity;
    /**
     * Replaces the centre button's text only when it is not null.
     */
    private String mBottomCenterText; // 底部显示的文字
    /**
     * When true, the two-button row is hidden and the centre button row is shown instead.
     */
    private boolean mShowOneBottom = false; // 底部只显示一个按钮
    private boolean mShowTitle = true; // 是否显示标题

    private OnTipCLickListener listener;

    private LinearLayout ll_title;
    private TextView tv_title;
    private TextView tv_tip;
    private LinearLayout ll_bottom_double;
    private LinearLayout ll_bottom_single;
    private Button btn_cancel;
    private Button btn_confirm;
    private Button btn_bottom_center;

    private TipDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        initView();
    }

    private void initView() {
        ll_title = findViewById(R.id.ll_title);
        tv_title = findViewById(R.id.tv_title);
        tv_tip = findViewById(R.id.tv_tip);
        ll_bottom_double = findViewById(R.id.ll_bottom_double);
        ll_bottom_single = findViewById(R.id.ll_bottom_single);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_confirm = findViewById(R.id.btn_confirm);
        btn_bottom_center = findViewById(R.id.btn_bottom_center);

        if (mTitle != null) {
            tv_title.setText(mTitle);
        }
        ll_title.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);
        // A styled tip gets LinkMovementMethod so that its clickable spans respond to taps; a
        // plain tip uses mGravity instead.
        if (mStringBuilder == null) {
            tv_tip.setText(mTip);
            tv_tip.setGravity(mGravity);
        } else {
            tv_tip.setText(mStringBuilder);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (mShowOneBottom) {
            ll_bottom_double.setVisibility(View.GONE);
            ll_bottom_single.setVisibility(View.VISIBLE);
        } else {
            ll_bottom_double.setVisibility(View.VISIBLE);
            ll_bottom_single.setVisibility(View.GONE);
        }

        // The default listener only dismisses the dialog. A supplied listener gets no automatic
        // dismiss and must call dismiss itself.
        if (listener == null) {
            listener = new OnTipCLickListener() {
                @Override
                public void cancel(TipDialog dialog) {
                    TipDialog.this.dismiss();
                }

                @Override
                public void confirm(TipDialog dialog) {
                    TipDialog.this.dismiss();
                }
            };
        }

        if (mBottomCenterText != null) {
            btn_bottom_center.setText(mBottomCenterText);
        }
        // The click handlers read the listener field when clicked, so a later setListener call
        // takes effect on the next click.
        btn_bottom_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single centre button reports cancel, not confirm.
                listener.cancel(TipDialog.this);
            }
        });

        if (mCancelText != null) {
            btn_cancel.setText(mCancelText);
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel(TipDialog.this);
            }
        });

        if (mConfirmText != null) {
            btn_confirm.setText(mConfirmText);
        }
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm(TipDialog.this);
            }
        });
    }

    /**
     * 设置底部中间的按钮显示的文字
     * @param text
     */
    public void setBottomCenterText(String text) {
        // btn_bottom_center is assigned only in initView, so this needs the dialog to have been
        // created first.
        mBottomCenterText = text;
        btn_bottom_center.setText(text);
    }

    /**
     * 设置按钮点击事件
     *
     * @param l
     */
    public void setListener(OnTipCLickListener l) {
        this.listener = l;
    }

    /**
     * 设置提示文字内容
     *
     * @param tip
     */
    public void setTip(String tip) {
        // Ignored when the views are not created yet or the tip is null. It shows plain text with
        // mGravity, even if a styled tip was shown before.
        if (tv_tip != null && tip != null) {
            mTip = tip;
            tv_tip.setText(tip);
            tv_tip.setGravity(mGravity);
        }
    }

    /**
     * 设置取消按钮显示的文字
     *
     * @param text
     */
    public void setCancelText(String text) {
        mCancelText = text;
        // Needs onCreate to have run, because btn_cancel is assigned in initView.
        btn_cancel.setText(mCancelText);
    }

    /**
     * 设置确定按钮显示的文字
     *
     * @param text
     */
    public void setConfirmText(String text) {
        mConfirmText = text;
        // Needs onCreate to have run, because btn_confirm is assigned in initView.
        btn_confirm.setText(mConfirmText);
    }

    /**
     * 点击事件回调
     */
    public static abstract class OnTipCLickListener {
        public abstract void cancel(TipDialog dialog);

        public abstract void confirm(TipDialog dialog);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String tip;
        private SpannableStringBuilder stringBuilder;
        /**
         * Center by default, so a plain tip is centred unless setGravity is called.
         */
        private int gravity = Gravity.CENTER;
        private String cancelText;
        private String confirmText;
        private String bottomCenterText; // 底部显示的文字
        private boolean showOneBottom = false; // 底部只显示一个按钮
        private boolean showTitle = true; // 是否显示标题
        private OnTipCLickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置提示文字内容
         *
         * @param tip
         * @return
         */
        public Builder setTip(String tip) {
            this.tip = tip;
            return this;
        }

        /**
         * 设置提示文字内容，可设置文字样式
         *
         * @param stringBuilder
         * @return
         */
        public Builder setTip(SpannableStringBuilder stringBuilder) {
            this.stringBuilder = stringBuilder;
            return this;
        }

        /**
         * 设置文字对齐方式
         *
         * @param gravity
         * @return
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 是否只显示底部一个按钮
         *
         * @param isShow true：只显示一个按钮
         * @return
         */
        public Builder setShowOneBottom(boolean isShow) {
            this.showOneBottom = isShow;
            return this;
        }

        /**
         * 是否显示标题
         *
         * @param isShow
         * @return
         */
        public Builder setShowTitle(boolean isShow) {
            this.showTitle = isShow;
            return this;
        }

        /**
         * 取消按钮额文字
         *
         * @param text
         * @return
         */
        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        /**
         * 确定按钮的文字
         *
         * @param text
         * @return
         */
        public Builder setConfirmText(String text) {
            this.confirmText = text;
            return this;
        }

        /**
         * 设置底部中间的按钮显示的文字
         *
         * @param text
         * @return
         */
        public Builder setBottomCenterText(String text) {
            this.bottomCenterText = text;
            return this;
        }


        /**
         * 设置按钮点击事件
         *
         * @param l
         * @return
         */
        public Builder setListener(OnTipCLickListener l) {
            this.listener = l;
            return this;
        }

        /**
         * Only copies fields; views are bound later in onCreate, so the dialog still has to be
         * shown for them to appear.
         */
        public TipDialog build() {
            TipDialog dialog = new TipDialog(context);
            dialog.mTitle = title;
            dialog.mTip = tip;
            dialog.mStringBuilder = stringBuilder;
            dialog.mGravity = gravity;
            dialog.mCancelText = cancelText;
            dialog.mConfirmText = confirmText;
            dialog.mBottomCenterText = bottomCenterText;
            dialog.listener = listener;
            dialog.mShowOneBottom = showOneBottom;
            dialog.mShowTitle = showTitle;
            return dialog;
        }
    }
}
