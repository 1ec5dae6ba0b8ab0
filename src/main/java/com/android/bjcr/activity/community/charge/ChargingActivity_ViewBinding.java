/*
 * Looks up each charging-screen view by its resource id inside a root view and stores it in the
 * matching field of a ChargingActivity, then clears those fields again on unbind. The one-argument
 * constructor uses the activity's window decor view as the root and delegates to the two-argument
 * one. unbind may run only once, after construction.
 */
package com.android.bjcr.activity.community.charge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

import io.feeeei.circleseekbar.CircleSeekBar;

public class ChargingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private ChargingActivity target;

  public ChargingActivity_ViewBinding(ChargingActivity target) {
    // The decor view is the top of the activity's window, so every view set by setContentView is
    // found beneath it; this only works once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ChargingActivity_ViewBinding(ChargingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view has another type, so a layout missing any of these views stops construction here. The
    // fields are assigned directly, so they cannot be private in ChargingActivity.
    target.tv_dev_name_title = Utils.findRequiredViewAsType(source, R.id.tv_dev_name_title, "field 'tv_dev_name_title'", TextView.class);
    target.tv_dev_name = Utils.findRequiredViewAsType(source, R.id.tv_dev_name, "field 'tv_dev_name'", TextView.class);
    target.csb_progress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csb_progress'", CircleSeekBar.class);
    target.iv_charging = Utils.findRequiredViewAsType(source, R.id.iv_charging, "field 'iv_charging'", ImageView.class);
    target.tv_charged_time = Utils.findRequiredViewAsType(source, R.id.tv_charged_time, "field 'tv_charged_time'", TextView.class);
    target.tv_remaining_time = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tv_remaining_time'", TextView.class);
    target.tv_charged_power_title = Utils.findRequiredViewAsType(source, R.id.tv_charged_power_title, "field 'tv_charged_power_title'", TextView.class);
    target.tv_charged_power = Utils.findRequiredViewAsType(source, R.id.tv_charged_power, "field 'tv_charged_power'", TextView.class);
    target.ll_bottom_items_2 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_items_2, "field 'll_bottom_items_2'", LinearLayout.class);
    target.tv_pay_num = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tv_pay_num'", TextView.class);
    target.tv_current_voltage = Utils.findRequiredViewAsType(source, R.id.tv_current_voltage, "field 'tv_current_voltage'", TextView.class);
    target.tv_current_electric = Utils.findRequiredViewAsType(source, R.id.tv_current_electric, "field 'tv_current_electric'", TextView.class);
    target.btn_stop_charge = Utils.findRequiredViewAsType(source, R.id.btn_stop_charge, "field 'btn_stop_charge'", Button.class);
  }

  @Override
  public void unbind() {
    ChargingActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected even if the activity object outlives its
    // window.
    target.tv_dev_name_title = null;
    target.tv_dev_name = null;
    target.csb_progress = null;
    target.iv_charging = null;
    target.tv_charged_time = null;
    target.tv_remaining_time = null;
    target.tv_charged_power_title = null;
    target.tv_charged_power = null;
    target.ll_bottom_items_2 = null;
    target.tv_pay_num = null;
    target.tv_current_voltage = null;
    target.tv_current_electric = null;
    target.btn_stop_charge = null;
  }
}
