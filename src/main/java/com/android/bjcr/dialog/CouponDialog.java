/*
 * Shows a coupon prompt with a confirm button and a cancel area. It is built only through the
 * nested Builder, which hands the context and an optional click listener to the private
 * constructor's instance. onCreate inflates the layout, then initView wires both controls, and
 * with no listener either control just dismisses the dialog.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseDialog;

public class CouponDialog extends BaseDialog {

    private Context mContext;

    private OnDialogClickListener clickListener;
    private Button btn_confirm;
    private RelativeLayout rl_cancel;



    /**
     * Private, so instances come only from Builder.build, which also sets the listener field.
     */
    private CouponDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.mContext = context;
    }
    public static class Builder {

        private Context context;
        private OnDialogClickListener listener;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * setListener is optional, so clickListener may be null here and both click handlers check
         * for that.
         */
        public CouponDialog build() {
            CouponDialog dialog = new CouponDialog(context);
            dialog.mContext = context;
            dialog.clickListener = listener;
            return dialog;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        initView();
    }

    /**
     * Must run after setContentView, since findViewById looks inside the inflated dialog_coupon
     * layout.
     */
    private void initView() {
        btn_confirm = findViewById(R.id.btn_confirm);
        rl_cancel = findViewById(R.id.rl_cancel);

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog stays open after confirm or cancel, and closing
                // it is left to the listener's handler.
                if (clickListener == null) {
                    dismiss();
                } else {
                    clickListener.confirm(CouponDialog.this);
                }
            }
        });

        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    dismiss();
                } else {
                    clickListener.cancel(CouponDialog.this);
                }
            }
        });


    }
}
