/*
 * Binds the fifteen @BindView fields of WristbandAlarmsActivity, five views for each of the three
 * alarm rows, by looking each id up in a view tree, and clears them again on unbind. The binding
 * holds the activity in target until unbind runs.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.CustomSwitch;

public class WristbandAlarmsActivity_ViewBinding implements Unbinder {
  private WristbandAlarmsActivity target;

  /**
   * Searches the window's decor view, so the layout must already be set when this runs.
   */
  public WristbandAlarmsActivity_ViewBinding(WristbandAlarmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type makes
   * findRequiredViewAsType throw, with the quoted field name in its message.
   */
  public WristbandAlarmsActivity_ViewBinding(WristbandAlarmsActivity target, View source) {
    this.target = target;

    target.rl_alarm_1 = Utils.findRequiredViewAsType(source, R.id.rl_alarm_1, "field 'rl_alarm_1'", RelativeLayout.class);
    target.tv_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tv_time_1'", TextView.class);
    target.tv_alarm_1 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_1, "field 'tv_alarm_1'", TextView.class);
    target.tv_repeat_1 = Utils.findRequiredViewAsType(source, R.id.tv_repeat_1, "field 'tv_repeat_1'", TextView.class);
    target.cs_on_off_1 = Utils.findRequiredViewAsType(source, R.id.cs_on_off_1, "field 'cs_on_off_1'", CustomSwitch.class);
    target.rl_alarm_2 = Utils.findRequiredViewAsType(source, R.id.rl_alarm_2, "field 'rl_alarm_2'", RelativeLayout.class);
    target.tv_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tv_time_2'", TextView.class);
    target.tv_alarm_2 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_2, "field 'tv_alarm_2'", TextView.class);
    target.tv_repeat_2 = Utils.findRequiredViewAsType(source, R.id.tv_repeat_2, "field 'tv_repeat_2'", TextView.class);
    target.cs_on_off_2 = Utils.findRequiredViewAsType(source, R.id.cs_on_off_2, "field 'cs_on_off_2'", CustomSwitch.class);
    target.rl_alarm_3 = Utils.findRequiredViewAsType(source, R.id.rl_alarm_3, "field 'rl_alarm_3'", RelativeLayout.class);
    target.tv_time_3 = Utils.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tv_time_3'", TextView.class);
    target.tv_alarm_3 = Utils.findRequiredViewAsType(source, R.id.tv_alarm_3, "field 'tv_alarm_3'", TextView.class);
    target.tv_repeat_3 = Utils.findRequiredViewAsType(source, R.id.tv_repeat_3, "field 'tv_repeat_3'", TextView.class);
    target.cs_on_off_3 = Utils.findRequiredViewAsType(source, R.id.cs_on_off_3, "field 'cs_on_off_3'", CustomSwitch.class);
  }

  @Override
  public void unbind() {
    WristbandAlarmsActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to the views.
    target.rl_alarm_1 = null;
    target.tv_time_1 = null;
    target.tv_alarm_1 = null;
    target.tv_repeat_1 = null;
    target.cs_on_off_1 = null;
    target.rl_alarm_2 = null;
    target.tv_time_2 = null;
    target.tv_alarm_2 = null;
    target.tv_repeat_2 = null;
    target.cs_on_off_2 = null;
    target.rl_alarm_3 = null;
    target.tv_time_3 = null;
    target.tv_alarm_3 = null;
    target.tv_repeat_3 = null;
    target.cs_on_off_3 = null;
  }
}
