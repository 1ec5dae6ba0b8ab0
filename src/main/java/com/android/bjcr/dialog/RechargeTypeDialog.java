/*
 * Shows a full-width, bottom-aligned dialog for choosing a payment method, with one checkable row
 * and a pay button. The pay button follows the checkbox: checking or unchecking it, either
 * directly or by tapping its row, enables or disables the button. The left area and the pay button
 * both forward to an OnItemClickListener set through the Builder. That listener decides what
 * happens next, including whether the dialog closes.
 */
package com.android.bjcr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.android.bjcr.R;

public class RechargeTypeDialog extends Dialog {
    private Context mContext;
    private OnItemClickListener listener;
    private RelativeLayout rl_left,rl_wechat;
    private Button btn_to_pay;
    private CheckBox cb_wechat;

    /**
     * Applies the dialogTheme style; the listener is supplied afterwards by Builder.build.
     */
    public RechargeTypeDialog(Context context) {
        super(context, R.style.dialogTheme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaolg_recharge_type);
        initView();
        setView();
    }

    private void initView() {
        rl_left = findViewById(R.id.rl_left);
        rl_wechat = findViewById(R.id.rl_wechat);
        cb_wechat = findViewById(R.id.cb_wechat);
        btn_to_pay = findViewById(R.id.btn_to_pay);
        // The pay button's enabled state follows each change of the checkbox. Its starting state
        // comes from the layout, because this listener runs only when the checked state changes.
        cb_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                btn_to_pay.setEnabled(b);
            }
        });

        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row toggles the box, which in turn runs the listener
                // above and updates the pay button.
                cb_wechat.setChecked(!cb_wechat.isChecked());
            }
        });

        setPosition();
        rl_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left area does not dismiss the dialog itself; closing it is left to
                // onLeftClick.
                listener.onLeftClick(RechargeTypeDialog.this);
            }
        });

        btn_to_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 0 as the position, since the dialog has one selectable row.
                listener.onClick(RechargeTypeDialog.this,0);
            }
        });
    }

    private void setView() {
    }


    //点击条目点击接口
    public abstract static class OnItemClickListener {
        /**
         * onLeftClick receives taps on the left area, and onClick receives taps on the pay button
         * with 0 as the position.
         */
        public abstract void onLeftClick(RechargeTypeDialog dialog);
        public abstract void onClick(RechargeTypeDialog dialog, int position);
    }

    private void setPosition() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);// 设置生成的位置
        // The width is the full display width in pixels, so with LEFT gravity the dialog spans the
        // screen.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
    }

    public static class Builder {
        private Context context;
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only the listener is carried over; everything else comes from the layout.
         */
        public RechargeTypeDialog build() {
            RechargeTypeDialog dialog = new RechargeTypeDialog(context);
            dialog.listener = listener;
            return dialog;
        }
    }
}
