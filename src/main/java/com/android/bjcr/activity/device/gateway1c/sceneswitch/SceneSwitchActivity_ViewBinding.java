/*
 * Binds the fourteen view fields of SceneSwitchActivity to views found by id under a root view,
 * and clears them again in unbind. The one-argument constructor uses the activity's window decor
 * view as the root. Each lookup is required: a missing id or a view of the wrong type fails with
 * an exception that names the field.
 */
package com.android.bjcr.activity.device.gateway1c.sceneswitch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class SceneSwitchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, so this field also records
   * whether the bindings are still live.
   */
  private SceneSwitchActivity target;

  public SceneSwitchActivity_ViewBinding(SceneSwitchActivity target) {
    // Delegates with the whole window as the search root, so any id in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public SceneSwitchActivity_ViewBinding(SceneSwitchActivity target, View source) {
    this.target = target;

    target.iv_wifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'iv_wifi'", ImageView.class);
    target.tv_wifi_status = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tv_wifi_status'", TextView.class);
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rl_one_click = Utils.findRequiredViewAsType(source, R.id.rl_one_click, "field 'rl_one_click'", RelativeLayout.class);
    target.rl_double_click = Utils.findRequiredViewAsType(source, R.id.rl_double_click, "field 'rl_double_click'", RelativeLayout.class);
    target.rl_long_click = Utils.findRequiredViewAsType(source, R.id.rl_long_click, "field 'rl_long_click'", RelativeLayout.class);
    target.rl_dev_record = Utils.findRequiredViewAsType(source, R.id.rl_dev_record, "field 'rl_dev_record'", RelativeLayout.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.tv_today_time = Utils.findRequiredViewAsType(source, R.id.tv_today_time, "field 'tv_today_time'", TextView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.tv_record_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_record_time_2, "field 'tv_record_time_2'", TextView.class);
    target.tv_record_desc = Utils.findRequiredViewAsType(source, R.id.tv_record_desc, "field 'tv_record_desc'", TextView.class);
    target.tv_no_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'tv_no_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneSwitchActivity target = this.target;
    // A second unbind call throws IllegalStateException, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree after unbind.
    target.iv_wifi = null;
    target.tv_wifi_status = null;
    target.iv_device = null;
    target.tv_tip = null;
    target.rl_one_click = null;
    target.rl_double_click = null;
    target.rl_long_click = null;
    target.rl_dev_record = null;
    target.tv_update_time = null;
    target.tv_today_time = null;
    target.ll_record = null;
    target.tv_record_time_2 = null;
    target.tv_record_desc = null;
    target.tv_no_msg = null;
  }
}
