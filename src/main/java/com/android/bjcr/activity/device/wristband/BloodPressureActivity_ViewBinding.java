/*
 * Connects a BloodPressureActivity to its layout. The constructor looks up the header texts, the
 * seek bar, the start button and the seven chart columns by id under a root view and stores them
 * in the activity's fields. unbind clears every one of those fields and fails if it is called
 * twice.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class BloodPressureActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private BloodPressureActivity target;

  public BloodPressureActivity_ViewBinding(BloodPressureActivity target) {
    // With no root view given, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BloodPressureActivity_ViewBinding(BloodPressureActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message if the id is missing from the
    // layout or the view is not of the requested class.
    target.tv_sbp = Utils.findRequiredViewAsType(source, R.id.tv_sbp, "field 'tv_sbp'", TextView.class);
    target.tv_dbp = Utils.findRequiredViewAsType(source, R.id.tv_dbp, "field 'tv_dbp'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.sb_percent = Utils.findRequiredViewAsType(source, R.id.sb_percent, "field 'sb_percent'", SeekBar.class);
    target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", Button.class);
    target.tv_day_h_1 = Utils.findRequiredViewAsType(source, R.id.tv_day_h_1, "field 'tv_day_h_1'", TextView.class);
    target.tv_day_h_2 = Utils.findRequiredViewAsType(source, R.id.tv_day_h_2, "field 'tv_day_h_2'", TextView.class);
    target.tv_day_h_3 = Utils.findRequiredViewAsType(source, R.id.tv_day_h_3, "field 'tv_day_h_3'", TextView.class);
    target.tv_day_h_4 = Utils.findRequiredViewAsType(source, R.id.tv_day_h_4, "field 'tv_day_h_4'", TextView.class);
    target.tv_day_h_5 = Utils.findRequiredViewAsType(source, R.id.tv_day_h_5, "field 'tv_day_h_5'", TextView.class);
    target.tv_day_h_6 = Utils.findRequiredViewAsType(source, R.id.tv_day_h_6, "field 'tv_day_h_6'", TextView.class);
    target.tv_day_h_7 = Utils.findRequiredViewAsType(source, R.id.tv_day_h_7, "field 'tv_day_h_7'", TextView.class);
    // The v_day_l views are bound as TextView, but the activity only changes their height.
    target.v_day_l_1 = Utils.findRequiredViewAsType(source, R.id.v_day_l_1, "field 'v_day_l_1'", TextView.class);
    target.v_day_l_2 = Utils.findRequiredViewAsType(source, R.id.v_day_l_2, "field 'v_day_l_2'", TextView.class);
    target.v_day_l_3 = Utils.findRequiredViewAsType(source, R.id.v_day_l_3, "field 'v_day_l_3'", TextView.class);
    target.v_day_l_4 = Utils.findRequiredViewAsType(source, R.id.v_day_l_4, "field 'v_day_l_4'", TextView.class);
    target.v_day_l_5 = Utils.findRequiredViewAsType(source, R.id.v_day_l_5, "field 'v_day_l_5'", TextView.class);
    target.v_day_l_6 = Utils.findRequiredViewAsType(source, R.id.v_day_l_6, "field 'v_day_l_6'", TextView.class);
    target.v_day_l_7 = Utils.findRequiredViewAsType(source, R.id.v_day_l_7, "field 'v_day_l_7'", TextView.class);
    // Labels showing the diastolic number under each chart column.
    target.tv_day_l_1 = Utils.findRequiredViewAsType(source, R.id.tv_day_l_1, "field 'tv_day_l_1'", TextView.class);
    target.tv_day_l_2 = Utils.findRequiredViewAsType(source, R.id.tv_day_l_2, "field 'tv_day_l_2'", TextView.class);
    target.tv_day_l_3 = Utils.findRequiredViewAsType(source, R.id.tv_day_l_3, "field 'tv_day_l_3'", TextView.class);
    target.tv_day_l_4 = Utils.findRequiredViewAsType(source, R.id.tv_day_l_4, "field 'tv_day_l_4'", TextView.class);
    target.tv_day_l_5 = Utils.findRequiredViewAsType(source, R.id.tv_day_l_5, "field 'tv_day_l_5'", TextView.class);
    target.tv_day_l_6 = Utils.findRequiredViewAsType(source, R.id.tv_day_l_6, "field 'tv_day_l_6'", TextView.class);
    target.tv_day_l_7 = Utils.findRequiredViewAsType(source, R.id.tv_day_l_7, "field 'tv_day_l_7'", TextView.class);
  }

  @Override
  public void unbind() {
    BloodPressureActivity target = this.target;
    // A second unbind ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer holds the layout after unbind,
    // and code that touches these fields afterwards gets null.
    target.tv_sbp = null;
    target.tv_dbp = null;
    target.tv_time = null;
    target.sb_percent = null;
    target.btn_start = null;
    target.tv_day_h_1 = null;
    target.tv_day_h_2 = null;
    target.tv_day_h_3 = null;
    target.tv_day_h_4 = null;
    target.tv_day_h_5 = null;
    target.tv_day_h_6 = null;
    target.tv_day_h_7 = null;
    target.v_day_l_1 = null;
    target.v_day_l_2 = null;
    target.v_day_l_3 = null;
    target.v_day_l_4 = null;
    target.v_day_l_5 = null;
    target.v_day_l_6 = null;
    target.v_day_l_7 = null;
    target.tv_day_l_1 = null;
    target.tv_day_l_2 = null;
    target.tv_day_l_3 = null;
    target.tv_day_l_4 = null;
    target.tv_day_l_5 = null;
    target.tv_day_l_6 = null;
    target.tv_day_l_7 = null;
  }
}
