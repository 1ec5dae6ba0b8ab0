/*
 * Connects a BloodOxygenRecordActivity to its layout. The constructor finds the RecyclerView with
 * id rv_list under the given root view, or under the window's decor view by default, and stores it
 * in the activity's rv_list field. unbind sets that field back to null and throws if it is called
 * a second time.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class BloodOxygenRecordActivity_ViewBinding implements Unbinder {
  private BloodOxygenRecordActivity target;

  public BloodOxygenRecordActivity_ViewBinding(BloodOxygenRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BloodOxygenRecordActivity_ViewBinding(BloodOxygenRecordActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BloodOxygenRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
