/*
 * Connects each view field of a WaterPurifierActivity to the view with the matching layout id
 * under a root view, checks its widget type, and clears the same fields again in unbind. Every
 * lookup is required: Utils.findRequiredViewAsType throws an IllegalStateException when an id is
 * absent or the view is of another class. The constructor must therefore run after the activity's
 * content view has been set. unbind works once per binding, because it nulls target as a marker
 * that a second call rejects.
 */
package com.android.bjcr.activity.device.waterpurifier;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.CustomSwitch;

public class WaterPurifierActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; it stays non-null until unbind runs, and null
   * afterwards means the bindings are cleared.
   */
  private WaterPurifierActivity target;

  /**
   * Uses the window's decor view as the search root, so a matching id anywhere in the activity's
   * window hierarchy is found.
   */
  public WaterPurifierActivity_ViewBinding(WaterPurifierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted field name passed with each lookup only feeds the error message thrown when that id
   * is missing or has the wrong class.
   */
  public WaterPurifierActivity_ViewBinding(WaterPurifierActivity target, View source) {
    this.target = target;

    // Lookups run in order and the first failing one aborts the constructor, leaving the fields
    // after it unset.
    target.rl_top_view = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'rl_top_view'", RelativeLayout.class);
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    target.rl_dev_touch = Utils.findRequiredViewAsType(source, R.id.rl_dev_touch, "field 'rl_dev_touch'", RelativeLayout.class);
    target.ll_wifi_status = Utils.findRequiredViewAsType(source, R.id.ll_wifi_status, "field 'll_wifi_status'", LinearLayout.class);
    target.iv_wifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'iv_wifi'", ImageView.class);
    target.tv_wifi_status = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tv_wifi_status'", TextView.class);
    target.tv_source_tds = Utils.findRequiredViewAsType(source, R.id.tv_source_tds, "field 'tv_source_tds'", TextView.class);
    target.tv_pure_tds = Utils.findRequiredViewAsType(source, R.id.tv_pure_tds, "field 'tv_pure_tds'", TextView.class);
    target.tv_child_safe = Utils.findRequiredViewAsType(source, R.id.tv_child_safe, "field 'tv_child_safe'", TextView.class);
    // This id must resolve to the app's CustomSwitch class rather than a platform widget, or the
    // type check in the lookup fails.
    target.cs_child_safe = Utils.findRequiredViewAsType(source, R.id.cs_child_safe, "field 'cs_child_safe'", CustomSwitch.class);
    target.sb_yield = Utils.findRequiredViewAsType(source, R.id.sb_yield, "field 'sb_yield'", SeekBar.class);
    // The normal-temp, breast-milk, make-tea and hot-water ids follow one pattern: a
    // RelativeLayout row, an ImageView, a label TextView and a value TextView.
    target.rl_normal_temp = Utils.findRequiredViewAsType(source, R.id.rl_normal_temp, "field 'rl_normal_temp'", RelativeLayout.class);
    target.iv_normal_temp = Utils.findRequiredViewAsType(source, R.id.iv_normal_temp, "field 'iv_normal_temp'", ImageView.class);
    target.tv_normal_temp = Utils.findRequiredViewAsType(source, R.id.tv_normal_temp, "field 'tv_normal_temp'", TextView.class);
    target.tv_normal_temp_value = Utils.findRequiredViewAsType(source, R.id.tv_normal_temp_value, "field 'tv_normal_temp_value'", TextView.class);
    target.rl_breast_milk = Utils.findRequiredViewAsType(source, R.id.rl_breast_milk, "field 'rl_breast_milk'", RelativeLayout.class);
    target.iv_breast_milk = Utils.findRequiredViewAsType(source, R.id.iv_breast_milk, "field 'iv_breast_milk'", ImageView.class);
    target.tv_breast_milk = Utils.findRequiredViewAsType(source, R.id.tv_breast_milk, "field 'tv_breast_milk'", TextView.class);
    target.tv_breast_milk_value = Utils.findRequiredViewAsType(source, R.id.tv_breast_milk_value, "field 'tv_breast_milk_value'", TextView.class);
    target.rl_make_tea = Utils.findRequiredViewAsType(source, R.id.rl_make_tea, "field 'rl_make_tea'", RelativeLayout.class);
    target.iv_make_tea = Utils.findRequiredViewAsType(source, R.id.iv_make_tea, "field 'iv_make_tea'", ImageView.class);
    target.tv_make_tea = Utils.findRequiredViewAsType(source, R.id.tv_make_tea, "field 'tv_make_tea'", TextView.class);
    target.tv_make_tea_value = Utils.findRequiredViewAsType(source, R.id.tv_make_tea_value, "field 'tv_make_tea_value'", TextView.class);
    target.rl_hot_water = Utils.findRequiredViewAsType(source, R.id.rl_hot_water, "field 'rl_hot_water'", RelativeLayout.class);
    target.iv_hot_water = Utils.findRequiredViewAsType(source, R.id.iv_hot_water, "field 'iv_hot_water'", ImageView.class);
    target.tv_hot_water = Utils.findRequiredViewAsType(source, R.id.tv_hot_water, "field 'tv_hot_water'", TextView.class);
    target.tv_hot_water_value = Utils.findRequiredViewAsType(source, R.id.tv_hot_water_value, "field 'tv_hot_water_value'", TextView.class);
    target.rl_filter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rl_filter'", RelativeLayout.class);
    target.tv_filter_surplus = Utils.findRequiredViewAsType(source, R.id.tv_filter_surplus, "field 'tv_filter_surplus'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local before nulling it so the view fields below can still be reached
    // and cleared.
    WaterPurifierActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; this list must name the
    // same fields as the constructor, or a bound view stays referenced.
    target.rl_top_view = null;
    target.iv_device = null;
    target.rl_dev_touch = null;
    target.ll_wifi_status = null;
    target.iv_wifi = null;
    target.tv_wifi_status = null;
    target.tv_source_tds = null;
    target.tv_pure_tds = null;
    target.tv_child_safe = null;
    target.cs_child_safe = null;
    target.sb_yield = null;
    target.rl_normal_temp = null;
    target.iv_normal_temp = null;
    target.tv_normal_temp = null;
    target.tv_normal_temp_value = null;
    target.rl_breast_milk = null;
    target.iv_breast_milk = null;
    target.tv_breast_milk = null;
    target.tv_breast_milk_value = null;
    target.rl_make_tea = null;
    target.iv_make_tea = null;
    target.tv_make_tea = null;
    target.tv_make_tea_value = null;
    target.rl_hot_water = null;
    target.iv_hot_water = null;
    target.tv_hot_water = null;
    target.tv_hot_water_value = null;
    target.rl_filter = null;
    target.tv_filter_surplus = null;
  }
}
