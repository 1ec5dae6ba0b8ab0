/*
 * Binds SubDevicesActivity's list, empty tip and add button to the views found by their ids, and
 * clears those fields again on unbind.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class SubDevicesActivity_ViewBinding implements Unbinder {
  private SubDevicesActivity target;

  public SubDevicesActivity_ViewBinding(SubDevicesActivity target) {
    // Without an explicit root view, the views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubDevicesActivity_ViewBinding(SubDevicesActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_null_tip = Utils.findRequiredViewAsType(source, R.id.tv_null_tip, "field 'tv_null_tip'", TextView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
  }

  @Override
  public void unbind() {
    SubDevicesActivity target = this.target;
    // unbind works only once; the first call sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_null_tip = null;
    target.btn_add = null;
  }
}
