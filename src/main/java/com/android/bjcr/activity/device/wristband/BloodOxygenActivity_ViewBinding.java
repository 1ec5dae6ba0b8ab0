/*
 * Connects the blood-oxygen screen's six views to its fields by id. The window's decor view is the
 * root unless another view is given. unbind nulls those fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.github.mikephil.charting.charts.BarChart;

public class BloodOxygenActivity_ViewBinding implements Unbinder {
    private BloodOxygenActivity target;

    public BloodOxygenActivity_ViewBinding(BloodOxygenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BloodOxygenActivity_ViewBinding(BloodOxygenActivity target, View source) {
        this.target = target;

        target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // v_margin is looked up without a type because its field is a plain View;
        // BloodOxygenActivity later casts its layout params to LinearLayout.LayoutParams.
        target.v_margin = Utils.findRequiredView(source, R.id.v_margin, "field 'v_margin'");
        target.sb_percent = Utils.findRequiredViewAsType(source, R.id.sb_percent, "field 'sb_percent'", SeekBar.class);
        target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", Button.class);
        target.b_chart = Utils.findRequiredViewAsType(source, R.id.b_chart, "field 'b_chart'", BarChart.class);
    }

    @Override
    public void unbind() {
        BloodOxygenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_percent = null;
        target.tv_time = null;
        target.v_margin = null;
        target.sb_percent = null;
        target.btn_start = null;
        target.b_chart = null;
    }
}
