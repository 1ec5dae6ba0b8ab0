/*
 * Connects OrderPropertyPaymentActivity's indicator and pager fields to their views in the layout,
 * and clears them again on unbind.
 */
package com.android.bjcr.activity.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderPropertyPaymentActivity_ViewBinding implements Unbinder {
  private OrderPropertyPaymentActivity target;

  public OrderPropertyPaymentActivity_ViewBinding(OrderPropertyPaymentActivity target) {
    // Searches the window's decor view, so it finds the views only after setContentView has
    // installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPropertyPaymentActivity_ViewBinding(OrderPropertyPaymentActivity target,
      View source) {
    this.target = target;

    target.m_indicator = Utils.findRequiredViewAsType(source, R.id.m_indicator, "field 'm_indicator'", MagicIndicator.class);
    target.v_pager = Utils.findRequiredViewAsType(source, R.id.v_pager, "field 'v_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderPropertyPaymentActivity target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_indicator = null;
    target.v_pager = null;
  }
}
