/*
 * Connects WaterImmersionSetActivity's four view fields to views in its layout by id, throwing
 * with the field name in the message if any is missing or of another type. unbind nulls those
 * fields and the stored target, and throws if it is called a second time.
 */
package com.android.bjcr.activity.device.gateway1c.waterimmersion;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WaterImmersionSetActivity_ViewBinding implements Unbinder {
  private WaterImmersionSetActivity target;

  public WaterImmersionSetActivity_ViewBinding(WaterImmersionSetActivity target) {
    // Searches the whole window, so it only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public WaterImmersionSetActivity_ViewBinding(WaterImmersionSetActivity target, View source) {
    this.target = target;

    target.rl_room = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rl_room'", RelativeLayout.class);
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.rl_user_manual = Utils.findRequiredViewAsType(source, R.id.rl_user_manual, "field 'rl_user_manual'", RelativeLayout.class);
    target.btn_unbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btn_unbind'", Button.class);
  }

  @Override
  public void unbind() {
    WaterImmersionSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_room = null;
    target.tv_room = null;
    target.rl_user_manual = null;
    target.btn_unbind = null;
  }
}
