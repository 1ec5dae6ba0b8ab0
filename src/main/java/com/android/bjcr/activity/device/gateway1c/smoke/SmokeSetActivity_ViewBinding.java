/*
 * Links the views of SmokeSetActivity's layout to its annotated fields by id. Each field is looked
 * up with findRequiredViewAsType, which throws when a view is missing or has the wrong type.
 * unbind nulls the same four fields so the activity no longer holds its views, and a second unbind
 * call throws IllegalStateException.
 */
package com.android.bjcr.activity.device.gateway1c.smoke;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class SmokeSetActivity_ViewBinding implements Unbinder {
  private SmokeSetActivity target;

  public SmokeSetActivity_ViewBinding(SmokeSetActivity target) {
    // Without an explicit root view, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SmokeSetActivity_ViewBinding(SmokeSetActivity target, View source) {
    this.target = target;

    target.rl_room = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rl_room'", RelativeLayout.class);
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.rl_user_manual = Utils.findRequiredViewAsType(source, R.id.rl_user_manual, "field 'rl_user_manual'", RelativeLayout.class);
    target.btn_unbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btn_unbind'", Button.class);
  }

  @Override
  public void unbind() {
    SmokeSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.rl_room = null;
    target.tv_room = null;
    target.rl_user_manual = null;
    target.btn_unbind = null;
  }
}
