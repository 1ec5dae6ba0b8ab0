/*
 * Finds the tab indicator and the pager for OrderChargeActivity by id and assigns them to its
 * fields. unbind clears both fields, and a second call throws.
 */
package com.android.bjcr.activity.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderChargeActivity_ViewBinding implements Unbinder {
  private OrderChargeActivity target;

  public OrderChargeActivity_ViewBinding(OrderChargeActivity target) {
    // Without a root, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public OrderChargeActivity_ViewBinding(OrderChargeActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view is not a MagicIndicator.
    target.m_indicator = Utils.findRequiredViewAsType(source, R.id.m_indicator, "field 'm_indicator'", MagicIndicator.class);
    target.v_pager = Utils.findRequiredViewAsType(source, R.id.v_pager, "field 'v_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderChargeActivity target = this.target;
    // The target is cleared first, so any later unbind reaches this check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_indicator = null;
    target.v_pager = null;
  }
}
