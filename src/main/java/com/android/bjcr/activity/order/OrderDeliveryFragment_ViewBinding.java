/*
 * Fills the four view fields of OrderDeliveryFragment from the fragment's inflated view and nulls
 * them again on unbind. Each lookup is required, so a missing id or a view of another class throws
 * IllegalStateException at bind time. unbind clears the target first, so a second call throws too.
 */
package com.android.bjcr.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderDeliveryFragment_ViewBinding implements Unbinder {
  private OrderDeliveryFragment target;

  @UiThread
  public OrderDeliveryFragment_ViewBinding(OrderDeliveryFragment target, View source) {
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.ll_no_order = Utils.findRequiredViewAsType(source, R.id.ll_no_order, "field 'll_no_order'", LinearLayout.class);
    target.tv_no_data_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tip, "field 'tv_no_data_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDeliveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above catches any repeated call.
    this.target = null;

    target.srl_refresh = null;
    target.rv_list = null;
    target.ll_no_order = null;
    target.tv_no_data_tip = null;
  }
}
