/*
 * Butter Knife binding for OrderChargeFragment: the constructor fills its four @BindView fields
 * from the root view, and unbind sets them back to null.
 */
package com.android.bjcr.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderChargeFragment_ViewBinding implements Unbinder {
  private OrderChargeFragment target;

  public OrderChargeFragment_ViewBinding(OrderChargeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the source view or the view is
    // not of the stated type.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.ll_no_order = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'll_no_order'", LinearLayout.class);
    target.tv_no_data_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tip, "field 'tv_no_data_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChargeFragment target = this.target;
    // Calling unbind a second time throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later unbind call sees null.
    this.target = null;

    target.srl_refresh = null;
    target.rv_list = null;
    target.ll_no_order = null;
    target.tv_no_data_tip = null;
  }
}
