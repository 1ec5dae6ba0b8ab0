/*
 * Looks up the list and the empty-state text of PropertyRepairListActivity's layout and assigns
 * them to the activity's fields. unbind nulls those fields again. The single-argument constructor
 * uses the activity window's decor view as the search root.
 */
package com.android.bjcr.activity.publish;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class PropertyRepairListActivity_ViewBinding implements Unbinder {
  private PropertyRepairListActivity target;

  @UiThread
  public PropertyRepairListActivity_ViewBinding(PropertyRepairListActivity target) {
    // Delegates to the two-argument constructor with the window's top-level view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyRepairListActivity_ViewBinding(PropertyRepairListActivity target, View source) {
    this.target = target;

    // Throws if rv_list is missing or is not a RecyclerView, so a layout without it fails right at
    // binding time.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyRepairListActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_no_content = null;
  }
}
