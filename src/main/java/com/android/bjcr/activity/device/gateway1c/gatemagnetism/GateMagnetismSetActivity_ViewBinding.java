/*
 * Butter Knife binding that finds the four views of GateMagnetismSetActivity by id, assigns them
 * to its fields and clears them again on unbind.
 */
package com.android.bjcr.activity.device.gateway1c.gatemagnetism;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class GateMagnetismSetActivity_ViewBinding implements Unbinder {
  private GateMagnetismSetActivity target;

  public GateMagnetismSetActivity_ViewBinding(GateMagnetismSetActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public GateMagnetismSetActivity_ViewBinding(GateMagnetismSetActivity target, View source) {
    this.target = target;

    target.rl_room = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rl_room'", RelativeLayout.class);
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.rl_user_manual = Utils.findRequiredViewAsType(source, R.id.rl_user_manual, "field 'rl_user_manual'", RelativeLayout.class);
    target.btn_unbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btn_unbind'", Button.class);
  }

  @Override
  public void unbind() {
    GateMagnetismSetActivity target = this.target;
    // unbind works once; a second call throws because target is already null, and nulling the
    // fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_room = null;
    target.tv_room = null;
    target.rl_user_manual = null;
    target.btn_unbind = null;
  }
}
