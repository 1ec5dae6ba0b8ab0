/*
 * Binds the three views used by ManualAddDeviceActivity's search grid to its fields by id, and
 * clears them again on unbind.
 */
package com.android.bjcr.activity.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NoScrollGridView;

public class ManualAddDeviceActivity_ViewBinding implements Unbinder {
  private ManualAddDeviceActivity target;

  public ManualAddDeviceActivity_ViewBinding(ManualAddDeviceActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ManualAddDeviceActivity_ViewBinding(ManualAddDeviceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ngv_list = Utils.findRequiredViewAsType(source, R.id.ngv_list, "field 'ngv_list'", NoScrollGridView.class);
    target.tv_no_dev = Utils.findRequiredViewAsType(source, R.id.tv_no_dev, "field 'tv_no_dev'", TextView.class);
  }

  @Override
  public void unbind() {
    ManualAddDeviceActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.et_search = null;
    target.ngv_list = null;
    target.tv_no_dev = null;
  }
}
