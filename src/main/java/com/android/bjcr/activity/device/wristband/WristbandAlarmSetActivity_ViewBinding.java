/*
 * Connects the activity's annotated view fields to the views with the matching ids, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given root.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WristbandAlarmSetActivity_ViewBinding implements Unbinder {
  private WristbandAlarmSetActivity target;

  public WristbandAlarmSetActivity_ViewBinding(WristbandAlarmSetActivity target) {
    // Looks up views under the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public WristbandAlarmSetActivity_ViewBinding(WristbandAlarmSetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // string names the field in that error.
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
    target.cb_1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb_1'", CheckBox.class);
    target.cb_2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb_2'", CheckBox.class);
    target.cb_3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb_3'", CheckBox.class);
    target.cb_4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb_4'", CheckBox.class);
    target.cb_5 = Utils.findRequiredViewAsType(source, R.id.cb_5, "field 'cb_5'", CheckBox.class);
    target.cb_6 = Utils.findRequiredViewAsType(source, R.id.cb_6, "field 'cb_6'", CheckBox.class);
    target.cb_7 = Utils.findRequiredViewAsType(source, R.id.cb_7, "field 'cb_7'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WristbandAlarmSetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared here
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.rl_time = null;
    target.tv_time = null;
    target.tv_repeat = null;
    target.cb_1 = null;
    target.cb_2 = null;
    target.cb_3 = null;
    target.cb_4 = null;
    target.cb_5 = null;
    target.cb_6 = null;
    target.cb_7 = null;
  }
}
