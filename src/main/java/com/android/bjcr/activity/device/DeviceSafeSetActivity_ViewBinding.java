/*
 * Binds DeviceSafeSetActivity's three view fields to views looked up by id under a root view, and
 * sets them back to null on unbind.
 */
package com.android.bjcr.activity.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.CustomSwitch;

public class DeviceSafeSetActivity_ViewBinding implements Unbinder {
  private DeviceSafeSetActivity target;

  public DeviceSafeSetActivity_ViewBinding(DeviceSafeSetActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSafeSetActivity_ViewBinding(DeviceSafeSetActivity target, View source) {
    this.target = target;

    // The text names the field in the error raised when the view is missing or has another type.
    target.cs_on_off = Utils.findRequiredViewAsType(source, R.id.cs_on_off, "field 'cs_on_off'", CustomSwitch.class);
    target.ll_password_set = Utils.findRequiredViewAsType(source, R.id.ll_password_set, "field 'll_password_set'", LinearLayout.class);
    target.rl_change_password = Utils.findRequiredViewAsType(source, R.id.rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceSafeSetActivity target = this.target;
    // Unbinding works only once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.cs_on_off = null;
    target.ll_password_set = null;
    target.rl_change_password = null;
  }
}
