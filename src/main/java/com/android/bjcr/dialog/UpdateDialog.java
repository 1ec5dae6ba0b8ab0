/*
 * A dialog that shows one update record: version name, labelled version code, formatted creation
 * time, description, an optional device image and an update button. Instances can only be made
 * through Builder, which copies the model, image and listener into the dialog's fields. initView
 * reads those fields when onCreate runs, so they must be in place before the dialog is first
 * shown. The model must not be null.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.model.UpdateModel;
import com.android.bjcr.util.StringUtil;

/**
 * 升级弹框
 */
public class UpdateDialog extends BaseDialog {

    private TextView tv_update;
    private ImageView iv_device;
    private TextView tv_version_name;
    private TextView tv_version;
    private TextView tv_time;
    private TextView tv_desc;

    private UpdateModel mModel;
    private int img;
    private Context mContext;

    private OnUpdateCLickListener listener;

    /**
     * Private, so instances can only come from Builder.build.
     */
    private UpdateDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.mContext = context;
    }

    @Override
    public boolean isBottom() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        initView();
    }

    private void initView() {
        iv_device = findViewById(R.id.iv_device);
        tv_version_name = findViewById(R.id.tv_version_name);
        tv_update = findViewById(R.id.tv_update);
        tv_version = findViewById(R.id.tv_version);
        tv_time = findViewById(R.id.tv_time);
        tv_desc = findViewById(R.id.tv_desc);

        // mModel is used without a null check, so building without setModel throws here when the
        // dialog is created.
        tv_version_name.setText(mModel.getVersionName());
        // Example: a version code of 12 is shown as the version string resource, then four spaces,
        // then 12.
        tv_version.setText(mContext.getResources().getString(R.string.version) + "    " + mModel.getVersionCode());
        // The creation time is formatted with StringUtil.getDate using the pattern year-month-day
        // hour:minute:second.
        tv_time.setText(StringUtil.getDate(mModel.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        tv_desc.setText(mModel.getVersionDescription());
        //设置设备类型图片
        if (img != 0) {
            iv_device.setImageResource(img);
        }
        // With no listener the update button gets no click handler, so tapping it does nothing.
        if (listener != null) {
            tv_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.confirm(UpdateDialog.this);
                }
            });
        }

    }

    public abstract static class OnUpdateCLickListener {
        public abstract void confirm(UpdateDialog dialog);
    }

    public static class Builder {
        private UpdateModel model;
        private int img;
        private Context context;
        private OnUpdateCLickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImg(int img) {
            this.img = img;
            return this;
        }

        public Builder setModel(UpdateModel model) {
            this.model = model;
            return this;
        }

        public Builder setListener(OnUpdateCLickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only creates and fills the dialog; the caller must still show it.
         */
        public UpdateDialog build() {
            UpdateDialog updateDialog = new UpdateDialog(context);

            updateDialog.mModel = model;
            updateDialog.img = img;
            updateDialog.listener = listener;

            return updateDialog;
        }
    }
}
