/*
 * Shows a simple message dialog with an image, a description and one bottom button, configured
 * through Builder. Builder values are copied into the dialog at build time and applied to the
 * views in onCreate. Each setting therefore takes effect only once the dialog is shown.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.util.StringUtil;

public class ImageDialog extends BaseDialog {

    private ImageView iv_icon;
    private TextView tv_desc;
    private Button btn_bottom;

    private Context mContext;
    private int icon;
    private String desc;
    private String btnText;
    private OnImageCLickListener listener;

    private ImageDialog(Context mContext) {
        super(mContext, R.style.dialogTheme);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image);
        initView();
    }

    private void initView() {
        iv_icon = findViewById(R.id.iv_icon);
        tv_desc = findViewById(R.id.tv_desc);
        btn_bottom = findViewById(R.id.btn_bottom);

        // 0 means no icon was set, so the layout's own image is kept.
        if (icon != 0) {
            iv_icon.setImageResource(icon);
        }
        tv_desc.setText(desc);
        // A null or empty label, as judged by StringUtil.isEmpty, leaves the layout's default
        // button text.
        if (!StringUtil.isEmpty(btnText)) {
            btn_bottom.setText(btnText);
        }
        // Without a listener the button gets no click handler, so tapping it neither calls back
        // nor dismisses.
        if (listener != null) {
            btn_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(ImageDialog.this);
                }
            });
        }
    }

    /**
     * Writes straight to the button view, so onCreate must have run first; btn_bottom is null
     * before that. Use Builder.setBtnText for text set before showing.
     */
    public void setBtnText(String btnText) {
        btn_bottom.setText(btnText);
    }

    public static class Builder {
        private Context mContext;
        private int icon;
        private String desc;
        private String btnText;
        private OnImageCLickListener listener;

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder setListener(OnImageCLickListener listener) {
            this.listener = listener;
            return this;
        }

        public ImageDialog build() {
            ImageDialog dialog = new ImageDialog(mContext);
            dialog.icon = icon;
            dialog.desc = desc;
            dialog.btnText = btnText;
            dialog.listener = listener;
            return dialog;
        }
    }

    /**
     * The callback gets the dialog so the caller can dismiss it.
     */
    public static abstract class OnImageCLickListener {
        public abstract void onClick(ImageDialog dialog);
    }
}
