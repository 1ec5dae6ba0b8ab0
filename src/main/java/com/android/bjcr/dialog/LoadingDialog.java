/*
 * Shows a non-cancelable loading spinner with tip text over an undimmed background; it is created
 * directly with its public constructor. A back press posts a LoadingBackPressedEvent on the
 * default EventBus so other code can react.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.event.LoadingBackPressedEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class LoadingDialog extends BaseDialog {

    private ProgressBar pb_loading;
    private TextView tv_tip;

    private Context mContext;
    private String mTip;

    public LoadingDialog(Context mContext) {
        super(mContext, R.style.dialogTheme);
        this.mContext = mContext;
        // Default tip from resources; onCreate shows it through setTip.
        this.mTip = mContext.getResources().getString(R.string.loading_tip);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        initView();
    }

    private void initView() {
        pb_loading = findViewById(R.id.pb_loading);
        tv_tip = findViewById(R.id.tv_tip);

        Objects.requireNonNull(getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//使背景不变暗
        setTip(mTip);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setTip(String tip) {
        tv_tip.setText(tip);
    }

    @Override
    public void onBackPressed() {
        if (isShowing()) {
            EventBus.getDefault().post(new LoadingBackPressedEvent(0));
        }
        // Because the dialog is not cancelable, this super call does not close it; closing is left
        // to the code that receives the event.
        super.onBackPressed();
    }
}
