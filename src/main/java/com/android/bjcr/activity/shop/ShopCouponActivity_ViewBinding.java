/*
 * Fills ShopCouponActivity's three view fields from a root view and nulls them on unbind. Every
 * lookup is required and typed, so a missing id or a wrong view class fails at bind time with the
 * field named in the error.
 */
package com.android.bjcr.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ShopCouponActivity_ViewBinding implements Unbinder {
  private ShopCouponActivity target;

  public ShopCouponActivity_ViewBinding(ShopCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCouponActivity_ViewBinding(ShopCouponActivity target, View source) {
    this.target = target;

    // The field rv_list is filled from the id rv_cards_list. Because the names differ, renaming
    // either side means keeping this line in step.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_cards_list, "field 'rv_list'", RecyclerView.class);
    target.ll_null_tip = Utils.findRequiredViewAsType(source, R.id.ll_null_tip, "field 'll_null_tip'", LinearLayout.class);
    target.btn_no_use = Utils.findRequiredViewAsType(source, R.id.btn_no_use, "field 'btn_no_use'", Button.class);
  }

  @Override
  public void unbind() {
    ShopCouponActivity target = this.target;
    // target doubles as the unbound flag: after the first unbind it is null, and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.ll_null_tip = null;
    target.btn_no_use = null;
  }
}
