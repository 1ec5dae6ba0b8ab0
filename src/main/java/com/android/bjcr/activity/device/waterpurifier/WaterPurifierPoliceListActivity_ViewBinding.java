/*
 * Binds tv_unconnected_tip and rv_list of a WaterPurifierPoliceListActivity to their layout views
 * by id. Both lookups throw if an id is missing or the view is of another class. unbind nulls both
 * fields, and a second unbind throws because target is already null.
 */
package com.android.bjcr.activity.device.waterpurifier;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WaterPurifierPoliceListActivity_ViewBinding implements Unbinder {
  private WaterPurifierPoliceListActivity target;

  public WaterPurifierPoliceListActivity_ViewBinding(WaterPurifierPoliceListActivity target) {
    // Searches the whole window decor view for the two ids.
    this(target, target.getWindow().getDecorView());
  }

  public WaterPurifierPoliceListActivity_ViewBinding(WaterPurifierPoliceListActivity target,
      View source) {
    this.target = target;

    target.tv_unconnected_tip = Utils.findRequiredViewAsType(source, R.id.tv_unconnected_tip, "field 'tv_unconnected_tip'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaterPurifierPoliceListActivity target = this.target;
    // Rejects a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_unconnected_tip = null;
    target.rv_list = null;
  }
}
