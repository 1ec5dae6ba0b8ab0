/*
 * Binds the view with id rv_list in the activity's decor view to
 * BloodPressureRecordActivity.rv_list, and clears that field again on unbind;
 * findRequiredViewAsType throws if the view is missing or of the wrong type.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class BloodPressureRecordActivity_ViewBinding implements Unbinder {
  private BloodPressureRecordActivity target;

  @UiThread
  public BloodPressureRecordActivity_ViewBinding(BloodPressureRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodPressureRecordActivity_ViewBinding(BloodPressureRecordActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureRecordActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
