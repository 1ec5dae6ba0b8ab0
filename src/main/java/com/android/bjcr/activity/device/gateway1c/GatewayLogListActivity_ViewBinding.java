/*
 * Binds the log list activity's four view fields to views found by id in a root view, and clears
 * those fields again on unbind.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GatewayLogListActivity_ViewBinding implements Unbinder {
  private GatewayLogListActivity target;

  public GatewayLogListActivity_ViewBinding(GatewayLogListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GatewayLogListActivity_ViewBinding(GatewayLogListActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is not in the view tree; the quoted field
    // name is used in that error.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.tv_unconnected_tip = Utils.findRequiredViewAsType(source, R.id.tv_unconnected_tip, "field 'tv_unconnected_tip'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'tv_no_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    GatewayLogListActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.tv_unconnected_tip = null;
    target.rv_list = null;
    target.tv_no_msg = null;
  }
}
