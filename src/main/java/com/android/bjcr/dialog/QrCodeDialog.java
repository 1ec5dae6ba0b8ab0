/*
 * Shows a titled image loaded from a URL with Glide, plus a close icon that dismisses the dialog.
 * Builder stores the title and image URL, and onCreate applies them to the views, so both must be
 * set before the dialog is shown.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;
import com.bumptech.glide.Glide;

public class QrCodeDialog extends BaseDialog {

    private TextView tv_title;
    private ImageView iv_qr_code;
    private ImageView iv_close;

    private String mTitle;
    private String mImgUrl;

    /**
     * Private so that dialogs come only from Builder, which sets mTitle and mImgUrl right after
     * construction.
     */
    private QrCodeDialog(Context mContext) {
        super(mContext, R.style.dialogTheme);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_code);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        iv_qr_code = findViewById(R.id.iv_qr_code);
        iv_close = findViewById(R.id.iv_close);

        // Draws the title bold through the fake-bold flag on its paint.
        tv_title.getPaint().setFakeBoldText(true);
        // A null title leaves the layout's default title text in place.
        if (mTitle != null) {
            tv_title.setText(mTitle);
        }
        // Loads mImgUrl into the image view asynchronously through Glide, with the request bound
        // to mContext.
        Glide.with(mContext).load(mImgUrl).into(iv_qr_code);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static class Builder {
        private Context Context;
        private String title;
        private String imgUrl;

        public Builder(Context context) {
            this.Context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public QrCodeDialog build() {
            QrCodeDialog dialog = new QrCodeDialog(Context);
            dialog.mTitle = title;
            dialog.mImgUrl = imgUrl;
            return dialog;
        }
    }
}
