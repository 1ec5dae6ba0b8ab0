/*
 * Binds the 22 view fields of WristbandActivity by id and clears each of them on unbind. The first
 * ten fields cover the step section: an overall update time, the step count, a circular progress
 * bar, calorie and distance values with their description texts, a distance unit, the step update
 * time and a bar chart. Four health sections follow: sleep, blood oxygen, blood pressure and heart
 * rate. Each has a RelativeLayout row, an update-time label and a value label. The one-argument
 * constructor searches the window's decor view. ButterKnife's findRequiredViewAsType throws when
 * an id is missing or the view has another type, so every id must be present in the activity's
 * layout.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.github.mikephil.charting.charts.BarChart;

import io.feeeei.circleseekbar.CircleSeekBar;

public class WristbandActivity_ViewBinding implements Unbinder {
  private WristbandActivity target;

  @UiThread
  public WristbandActivity_ViewBinding(WristbandActivity target) {
    // The decor view is the root of the window, so this form works once the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WristbandActivity_ViewBinding(WristbandActivity target, View source) {
    // The target is kept so that unbind can later clear the same activity's fields.
    this.target = target;

    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.tv_step = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tv_step'", TextView.class);
    // The requested class is the CircleSeekBar library widget, so a plain ProgressBar with this id
    // would fail the type check.
    target.csb_progress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csb_progress'", CircleSeekBar.class);
    target.tv_calorie = Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tv_calorie'", TextView.class);
    target.tv_cal_desc = Utils.findRequiredViewAsType(source, R.id.tv_cal_desc, "field 'tv_cal_desc'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_distance_desc = Utils.findRequiredViewAsType(source, R.id.tv_distance_desc, "field 'tv_distance_desc'", TextView.class);
    target.tv_distance_unit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tv_distance_unit'", TextView.class);
    target.tv_update_time_steps = Utils.findRequiredViewAsType(source, R.id.tv_update_time_steps, "field 'tv_update_time_steps'", TextView.class);
    // The requested class is MPAndroidChart's BarChart; the type check fails if this id is another
    // chart type.
    target.b_chart_step = Utils.findRequiredViewAsType(source, R.id.b_chart_step, "field 'b_chart_step'", BarChart.class);
    // From here on, each section's row, update-time label and value label are bound in that order.
    target.rl_sleep = Utils.findRequiredViewAsType(source, R.id.rl_sleep, "field 'rl_sleep'", RelativeLayout.class);
    target.tv_update_time_sleep = Utils.findRequiredViewAsType(source, R.id.tv_update_time_sleep, "field 'tv_update_time_sleep'", TextView.class);
    target.tv_sleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tv_sleep'", TextView.class);
    target.rl_blood_oxygen = Utils.findRequiredViewAsType(source, R.id.rl_blood_oxygen, "field 'rl_blood_oxygen'", RelativeLayout.class);
    target.tv_update_time_blood_oxygen = Utils.findRequiredViewAsType(source, R.id.tv_update_time_blood_oxygen, "field 'tv_update_time_blood_oxygen'", TextView.class);
    target.tv_blood_oxygen = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen, "field 'tv_blood_oxygen'", TextView.class);
    target.rl_blood_pressure = Utils.findRequiredViewAsType(source, R.id.rl_blood_pressure, "field 'rl_blood_pressure'", RelativeLayout.class);
    target.tv_update_time_blood_pressure = Utils.findRequiredViewAsType(source, R.id.tv_update_time_blood_pressure, "field 'tv_update_time_blood_pressure'", TextView.class);
    target.tv_blood_pressure = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure, "field 'tv_blood_pressure'", TextView.class);
    target.rl_heart_rate = Utils.findRequiredViewAsType(source, R.id.rl_heart_rate, "field 'rl_heart_rate'", RelativeLayout.class);
    target.tv_update_time_heart_rate = Utils.findRequiredViewAsType(source, R.id.tv_update_time_heart_rate, "field 'tv_update_time_heart_rate'", TextView.class);
    target.tv_heart_rate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tv_heart_rate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WristbandActivity target = this.target;
    // A second unbind call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 fields are set back to null in the same order as they were bound.
    target.tv_update_time = null;
    target.tv_step = null;
    target.csb_progress = null;
    target.tv_calorie = null;
    target.tv_cal_desc = null;
    target.tv_distance = null;
    target.tv_distance_desc = null;
    target.tv_distance_unit = null;
    target.tv_update_time_steps = null;
    target.b_chart_step = null;
    target.rl_sleep = null;
    target.tv_update_time_sleep = null;
    target.tv_sleep = null;
    target.rl_blood_oxygen = null;
    target.tv_update_time_blood_oxygen = null;
    target.tv_blood_oxygen = null;
    target.rl_blood_pressure = null;
    target.tv_update_time_blood_pressure = null;
    target.tv_blood_pressure = null;
    target.rl_heart_rate = null;
    target.tv_update_time_heart_rate = null;
    target.tv_heart_rate = null;
  }
}
