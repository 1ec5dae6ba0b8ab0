/*
 * Butter Knife binding that finds the activity's fourteen view fields by id under a root view:
 * seven day rows and seven checkboxes. unbind clears them again. A lookup throws if an id is
 * missing or has the wrong view type.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WeekRepeatActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is null after unbind, which makes a second unbind throw.
   */
  private WeekRepeatActivity target;

  public WeekRepeatActivity_ViewBinding(WeekRepeatActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment writes directly into the activity's package-private fields, which is why the
   * binding sits in the same package.
   */
  public WeekRepeatActivity_ViewBinding(WeekRepeatActivity target, View source) {
    this.target = target;

    target.rl_week_1 = Utils.findRequiredViewAsType(source, R.id.rl_week_1, "field 'rl_week_1'", RelativeLayout.class);
    target.cb_1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb_1'", CheckBox.class);
    target.rl_week_2 = Utils.findRequiredViewAsType(source, R.id.rl_week_2, "field 'rl_week_2'", RelativeLayout.class);
    target.cb_2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb_2'", CheckBox.class);
    target.rl_week_3 = Utils.findRequiredViewAsType(source, R.id.rl_week_3, "field 'rl_week_3'", RelativeLayout.class);
    target.cb_3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb_3'", CheckBox.class);
    target.rl_week_4 = Utils.findRequiredViewAsType(source, R.id.rl_week_4, "field 'rl_week_4'", RelativeLayout.class);
    target.cb_4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb_4'", CheckBox.class);
    target.rl_week_5 = Utils.findRequiredViewAsType(source, R.id.rl_week_5, "field 'rl_week_5'", RelativeLayout.class);
    target.cb_5 = Utils.findRequiredViewAsType(source, R.id.cb_5, "field 'cb_5'", CheckBox.class);
    target.rl_week_6 = Utils.findRequiredViewAsType(source, R.id.rl_week_6, "field 'rl_week_6'", RelativeLayout.class);
    target.cb_6 = Utils.findRequiredViewAsType(source, R.id.cb_6, "field 'cb_6'", CheckBox.class);
    target.rl_week_7 = Utils.findRequiredViewAsType(source, R.id.rl_week_7, "field 'rl_week_7'", RelativeLayout.class);
    target.cb_7 = Utils.findRequiredViewAsType(source, R.id.cb_7, "field 'cb_7'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WeekRepeatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared so that a later unbind call hits the check above instead of clearing the fields a
    // second time.
    this.target = null;

    // Nulls every field bound in the constructor, so the activity stops referencing the views;
    // using them afterwards throws NullPointerException.
    target.rl_week_1 = null;
    target.cb_1 = null;
    target.rl_week_2 = null;
    target.cb_2 = null;
    target.rl_week_3 = null;
    target.cb_3 = null;
    target.rl_week_4 = null;
    target.cb_4 = null;
    target.rl_week_5 = null;
    target.cb_5 = null;
    target.rl_week_6 = null;
    target.cb_6 = null;
    target.rl_week_7 = null;
    target.cb_7 = null;
  }
}
