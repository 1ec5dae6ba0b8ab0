/*
 * Binds the four @BindView fields of SceneSwitchSetActivity to views in its layout and clears them
 * again on unbind.
 */
package com.android.bjcr.activity.device.gateway1c.sceneswitch;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class SceneSwitchSetActivity_ViewBinding implements Unbinder {
  private SceneSwitchSetActivity target;

  public SceneSwitchSetActivity_ViewBinding(SceneSwitchSetActivity target) {
    // The single-argument form looks views up in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SceneSwitchSetActivity_ViewBinding(SceneSwitchSetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is absent from the source or the view has another
    // type.
    target.rl_room = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rl_room'", RelativeLayout.class);
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.rl_user_manual = Utils.findRequiredViewAsType(source, R.id.rl_user_manual, "field 'rl_user_manual'", RelativeLayout.class);
    target.btn_unbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btn_unbind'", Button.class);
  }

  @Override
  public void unbind() {
    SceneSwitchSetActivity target = this.target;
    // A second unbind throws IllegalStateException, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_room = null;
    target.tv_room = null;
    target.rl_user_manual = null;
    target.btn_unbind = null;
  }
}
