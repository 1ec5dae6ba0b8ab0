/*
 * Binds the eleven view fields of EffectTimeSetActivity to views found by id, and sets them back
 * to null on unbind. The one-argument constructor searches the activity window's decor view, so
 * the content view has to be set first or the lookups fail; the two-argument form searches
 * whatever root is passed.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class EffectTimeSetActivity_ViewBinding implements Unbinder {
  private EffectTimeSetActivity target;

  public EffectTimeSetActivity_ViewBinding(EffectTimeSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EffectTimeSetActivity_ViewBinding(EffectTimeSetActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the stated class. The quoted field name
    // appears in the error raised when the view is missing or of another type.
    target.rl_hour_24 = Utils.findRequiredViewAsType(source, R.id.rl_hour_24, "field 'rl_hour_24'", RelativeLayout.class);
    target.tv_hour_24 = Utils.findRequiredViewAsType(source, R.id.tv_hour_24, "field 'tv_hour_24'", TextView.class);
    target.rl_custom = Utils.findRequiredViewAsType(source, R.id.rl_custom, "field 'rl_custom'", RelativeLayout.class);
    target.tv_custom = Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tv_custom'", TextView.class);
    target.ll_custom_time = Utils.findRequiredViewAsType(source, R.id.ll_custom_time, "field 'll_custom_time'", LinearLayout.class);
    target.rl_start_time = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'rl_start_time'", RelativeLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.rl_end_time = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rl_end_time'", RelativeLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.rl_repeat = Utils.findRequiredViewAsType(source, R.id.rl_repeat, "field 'rl_repeat'", RelativeLayout.class);
    target.tv_repeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tv_repeat'", TextView.class);
  }

  @Override
  public void unbind() {
    EffectTimeSetActivity target = this.target;
    // Because the target reference is cleared right after this check, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; none of the fields may be
    // used after unbind.
    target.rl_hour_24 = null;
    target.tv_hour_24 = null;
    target.rl_custom = null;
    target.tv_custom = null;
    target.ll_custom_time = null;
    target.rl_start_time = null;
    target.tv_start_time = null;
    target.rl_end_time = null;
    target.tv_end_time = null;
    target.rl_repeat = null;
    target.tv_repeat = null;
  }
}
