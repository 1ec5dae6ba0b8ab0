/*
 * Binds four view fields of a BindGatewaySubActivity to views found by id under a root view, and
 * clears them on unbind. The constructor looks up each view and throws if one is missing or of the
 * wrong type; unbind sets the fields to null and may run only once per instance.
 */
package com.android.bjcr.activity.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pingplusplus.android.R;

public class BindGatewaySubActivity_ViewBinding implements Unbinder {
  private BindGatewaySubActivity target;

  public BindGatewaySubActivity_ViewBinding(BindGatewaySubActivity target) {
    // Given only the activity, the window's decor view serves as the root searched.
    this(target, target.getWindow().getDecorView());
  }

  public BindGatewaySubActivity_ViewBinding(BindGatewaySubActivity target, View source) {
    this.target = target;

    target.iv_top_icon = Utils.findRequiredViewAsType(source, com.android.bjcr.R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, com.android.bjcr.R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, com.android.bjcr.R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BindGatewaySubActivity target = this.target;
    // A second unbind call throws here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_top_icon = null;
    target.tv_desc = null;
    target.btn_next = null;
    target.pb_loading = null;
  }
}
