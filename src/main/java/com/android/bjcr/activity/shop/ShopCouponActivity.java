/*
 * Coupon screen that inflates its layout, sets the top bar title and closes itself when the "no
 * use" button is tapped.
 */
package com.android.bjcr.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;

public class ShopCouponActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv_cards_list)
    RecyclerView rv_list;

    @BindView(R.id.ll_null_tip)
    LinearLayout ll_null_tip;
    @BindView(R.id.btn_no_use)
    Button btn_no_use;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop_coupon);
        // initView uses btn_no_use, so it must follow setContentView, which supplies the layout
        // that holds that button.
        initView();
    }

    private void initView() {
        setTopBarTitle(R.string.coupon);
        bindOnClickLister(this, btn_no_use);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_no_use) {
            btnNoUse();
        }
    }

    /**
     * 不使用优惠卷
     */
    private void btnNoUse() {
        // No setResult call comes before finish, so the screen that launched this one receives the
        // default cancelled result.
        finish();
    }
}
