/*
 * Binds TimerPasswordActivity's six annotated views by id from a source view and clears them again
 * in unbind. The one-argument constructor uses the window's decor view as the source. A binding
 * instance can be unbound once only.
 */
package com.android.bjcr.activity.device.lock1s;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class TimerPasswordActivity_ViewBinding implements Unbinder {
  private TimerPasswordActivity target;

  public TimerPasswordActivity_ViewBinding(TimerPasswordActivity target) {
    // The decor view is the window root, so every id from the content layout can be found;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public TimerPasswordActivity_ViewBinding(TimerPasswordActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the id is present and the view type, and fails with an
    // exception otherwise; the string names the field in that error.
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_start_time = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'rl_start_time'", RelativeLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.rl_end_time = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rl_end_time'", RelativeLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
  }

  @Override
  public void unbind() {
    TimerPasswordActivity target = this.target;
    // A second unbind reaches this check because target is nulled just below before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_name = null;
    target.tv_name = null;
    target.rl_start_time = null;
    target.tv_start_time = null;
    target.rl_end_time = null;
    target.tv_end_time = null;
  }
}
