/*
 * Butter Knife binding for OrderDeliveryActivity: it fills the tab strip and pager fields, using
 * the window's decor view as the root when no view is given, and unbind clears them.
 */
package com.android.bjcr.activity.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderDeliveryActivity_ViewBinding implements Unbinder {
  private OrderDeliveryActivity target;

  @UiThread
  public OrderDeliveryActivity_ViewBinding(OrderDeliveryActivity target) {
    // The activity form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDeliveryActivity_ViewBinding(OrderDeliveryActivity target, View source) {
    this.target = target;

    target.m_indicator = Utils.findRequiredViewAsType(source, R.id.m_indicator, "field 'm_indicator'", MagicIndicator.class);
    target.v_pager = Utils.findRequiredViewAsType(source, R.id.v_pager, "field 'v_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDeliveryActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields, so the binding no longer refers to the activity.
    this.target = null;

    target.m_indicator = null;
    target.v_pager = null;
  }
}
