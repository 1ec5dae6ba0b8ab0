/*
 * Connects DevTriggerActionActivity's rv_list field to the RecyclerView with id rv_list, searching
 * the activity's decor view unless another root is given, and clears the field on unbind.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class DevTriggerActionActivity_ViewBinding implements Unbinder {
  private DevTriggerActionActivity target;

  public DevTriggerActionActivity_ViewBinding(DevTriggerActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DevTriggerActionActivity_ViewBinding(DevTriggerActionActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DevTriggerActionActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
