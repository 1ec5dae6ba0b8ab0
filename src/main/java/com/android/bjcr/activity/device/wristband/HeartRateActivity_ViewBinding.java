/*
 * Binds the five views of the heart rate layout to the matching fields of HeartRateActivity and
 * nulls them on unbind. Each lookup throws if its id is missing or its view does not match the
 * field's class.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.github.mikephil.charting.charts.BarChart;

public class HeartRateActivity_ViewBinding implements Unbinder {
  private HeartRateActivity target;

  @UiThread
  public HeartRateActivity_ViewBinding(HeartRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateActivity_ViewBinding(HeartRateActivity target, View source) {
    this.target = target;

    target.tv_heart_rate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tv_heart_rate'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // v_margin is bound as a plain View with no type check, because the activity only changes its
    // LinearLayout params.
    target.v_margin = Utils.findRequiredView(source, R.id.v_margin, "field 'v_margin'");
    target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", TextView.class);
    target.b_chart = Utils.findRequiredViewAsType(source, R.id.b_chart, "field 'b_chart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateActivity target = this.target;
    // Once unbound, the target reference is null, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_heart_rate = null;
    target.tv_time = null;
    target.v_margin = null;
    target.btn_start = null;
    target.b_chart = null;
  }
}
