/*
 * Bottom sheet showing an order's original price, discount and payable amount, with a select-all
 * toggle and a pay-now button. Builder.build() copies the amounts and flags into a new dialog, and
 * initView then setView apply them when onCreate runs; changeData later rewrites the same views in
 * place. Showing slides the details panel up. Dismissal takes two passes: the first dismiss()
 * plays a slide-down animation, and its end callback calls dismiss() again with isDialogDismiss
 * set, which really closes the window. Select-all and pay-now clicks are reported to an
 * OnItemClickListener as positions 0 and 1.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.adapter.OnItemClickListener;
import com.android.bjcr.base.BaseDialog;
import com.azhon.appupdate.util.DensityUtil;

public class AmountDetailsDialog extends BaseDialog {

    private View v_bg;
    private RelativeLayout rl_close;
    private LinearLayout ll_details, ll_bottom, ll_bottom_amount, ll_all_select;
    private ImageView iv_close_detail, iv_all_select;
    private TextView tv_original_price, tv_actual_amount, tv_original_price_total, tv_discount_amount_total, tv_actual_payable;
    private Button btn_pay_now;

    /**
     * Initial values handed over by the Builder; they are only read while the views are set up in
     * onCreate.
     */
    private String originalPrice, actualAmount, discountAmount;
    private boolean allSelected, btnEnable;
    private OnItemClickListener onItemClickListener;
    /**
     * Set to true only by the end of the dismiss animation, so that the next dismiss() call closes
     * the dialog instead of animating again.
     */
    private boolean isDialogDismiss = false;

    public AmountDetailsDialog(Context context) {
        super(context, R.style.dialogShopCart);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_amount_details);
        initView();
    }

    private void initView() {
        v_bg = findViewById(R.id.v_bg);
        rl_close = findViewById(R.id.rl_close);

        ll_details = findViewById(R.id.ll_details);
        tv_original_price_total = findViewById(R.id.tv_original_price_total);
        tv_discount_amount_total = findViewById(R.id.tv_discount_amount_total);
        tv_actual_payable = findViewById(R.id.tv_actual_payable);

        ll_bottom = findViewById(R.id.ll_bottom);
        ll_bottom_amount = findViewById(R.id.ll_bottom_amount);
        iv_close_detail = findViewById(R.id.iv_close_detail);
        tv_original_price = findViewById(R.id.tv_original_price);
        tv_actual_amount = findViewById(R.id.tv_actual_amount);
        ll_all_select = findViewById(R.id.ll_all_select);
        iv_all_select = findViewById(R.id.iv_all_select);
        btn_pay_now = findViewById(R.id.btn_pay_now);

        setView();
    }

    private void setView() {
        // One shared handler lets the background, the close area, the bottom amount bar and the
        // close icon all start the animated dismiss.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        v_bg.setOnClickListener(listener);
        rl_close.setOnClickListener(listener);
        ll_bottom_amount.setOnClickListener(listener);
        iv_close_detail.setOnClickListener(listener);

        tv_original_price_total.setText(originalPrice);
        tv_original_price.setText(originalPrice);
        tv_discount_amount_total.setText(discountAmount);
        tv_actual_payable.setText(actualAmount);
        tv_actual_amount.setText(actualAmount);
        // The selected state shows the selected icon; otherwise the off checkbox drawable is
        // shown.
        iv_all_select.setImageResource(allSelected ? R.mipmap.icon_selected : R.drawable.bg_checkbox4_off);
        btn_pay_now.setEnabled(btnEnable);
        // With no listener, the select-all row and the pay button get no click handler, so taps on
        // them do nothing.
        if (onItemClickListener != null) {
            ll_all_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.click(0);
                }
            });

            btn_pay_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.click(1);
                }
            });
        }
    }

    /**
     * Updates the visible texts, the select icon and the button state in place, for example when
     * selections change while the sheet is open. The views are looked up in onCreate, so this
     * needs the dialog to have been created. It does not change the fields read at setup.
     */
    public void changeData(String originalPrice, String discountAmount, String actualAmount, boolean allSelected, boolean btnEnable) {
        tv_original_price_total.setText(originalPrice);
        tv_original_price.setText(originalPrice);
        tv_discount_amount_total.setText(discountAmount);
        tv_actual_payable.setText(actualAmount);
        tv_actual_amount.setText(actualAmount);
        iv_all_select.setImageResource(allSelected ? R.mipmap.icon_selected : R.drawable.bg_checkbox4_off);
        btn_pay_now.setEnabled(btnEnable);
    }

    @Override
    public void show() {
        super.show();
        showAnim();
    }

    private void showAnim() {
        // Starts the panel 212dp below its resting place and moves it up to 0 over 300 ms; the dp
        // value is converted to pixels for the current screen.
        TranslateAnimation animation = new TranslateAnimation(0, 0, DensityUtil.Companion.dip2px(mContext, 212), 0);
        animation.setDuration(300);

        ll_details.startAnimation(animation);
    }

    private void dismissAnim() {
        // The reverse move, from rest down by 212dp, so the panel slides out before the window
        // goes away.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, DensityUtil.Companion.dip2px(mContext, 212));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDialogDismiss = true;
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animation.setDuration(300);
        ll_details.startAnimation(animation);
    }

    /**
     * Example: tapping the background calls dismiss() with the flag false, so the slide-down
     * starts. 300 ms later, onAnimationEnd sets the flag and calls dismiss() again, which clears
     * the flag and calls super.dismiss(), leaving the flag false for the next show.
     */
    @Override
    public void dismiss() {
        if (isDialogDismiss) {
            isDialogDismiss = false;
            super.dismiss();
        } else {
            dismissAnim();
        }
    }

    @Override
    public boolean isBottom() {
        return true;
    }

    public static class Builder {
        private Context context;

        private String originalPrice, actualAmount, discountAmount;
        private boolean allSelected, btnEnable;
        private OnItemClickListener onItemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }

        public Builder setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
            return this;
        }

        public Builder setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
            return this;
        }

        public Builder setAllSelected(boolean allSelected) {
            this.allSelected = allSelected;
            return this;
        }

        public Builder setBtnEnable(boolean btnEnable) {
            this.btnEnable = btnEnable;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public AmountDetailsDialog build() {
            AmountDetailsDialog amountDetailsDialog = new AmountDetailsDialog(context);
            amountDetailsDialog.originalPrice = originalPrice;
            amountDetailsDialog.actualAmount = actualAmount;
            amountDetailsDialog.discountAmount = discountAmount;
            amountDetailsDialog.onItemClickListener = onItemClickListener;
            amountDetailsDialog.allSelected = allSelected;
            amountDetailsDialog.btnEnable = btnEnable;
            return amountDetailsDialog;
        }
    }
}
