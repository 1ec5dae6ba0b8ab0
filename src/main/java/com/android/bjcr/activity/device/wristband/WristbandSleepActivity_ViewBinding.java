/*
 * Fills the view fields of a WristbandSleepActivity from its layout and empties them again,
 * implementing ButterKnife's Unbinder. The constructor looks up each id under a root view and
 * assigns the typed result straight into the activity's fields, and unbind sets those same fields
 * back to null. Every field assigned in the constructor is cleared in unbind, so adding a view to
 * one method needs a matching line in the other.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.github.mikephil.charting.charts.BarChart;

public class WristbandSleepActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled; it becomes null once unbind has run, which marks this
     * binding as spent.
     */
    private WristbandSleepActivity target;

    public WristbandSleepActivity_ViewBinding(WristbandSleepActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public WristbandSleepActivity_ViewBinding(WristbandSleepActivity target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class; the quoted
        // field name is only used in the exception thrown when the view is absent or of another
        // type.
        target.cb_day = Utils.findRequiredViewAsType(source, R.id.cb_day, "field 'cb_day'", CheckBox.class);
        target.cb_week = Utils.findRequiredViewAsType(source, R.id.cb_week, "field 'cb_week'", CheckBox.class);
        target.cb_month = Utils.findRequiredViewAsType(source, R.id.cb_month, "field 'cb_month'", CheckBox.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);

        target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);

        target.tv_total_sleep_h = Utils.findRequiredViewAsType(source, R.id.tv_total_sleep_h, "field 'tv_total_sleep_h'", TextView.class);

        target.tv_total_sleep_m = Utils.findRequiredViewAsType(source, R.id.tv_total_sleep_m, "field 'tv_total_sleep_m'", TextView.class);

        target.tv_deep_sleep_h = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep_h, "field 'tv_deep_sleep_h'", TextView.class);

        target.tv_deep_sleep_m = Utils.findRequiredViewAsType(source, R.id.tv_deep_sleep_m, "field 'tv_deep_sleep_m'", TextView.class);

        target.tv_light_sleep_h = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep_h, "field 'tv_light_sleep_h'", TextView.class);

        target.tv_light_sleep_m = Utils.findRequiredViewAsType(source, R.id.tv_light_sleep_m, "field 'tv_light_sleep_m'", TextView.class);

        target.tv_rapid_eye_h = Utils.findRequiredViewAsType(source, R.id.tv_rapid_eye_h, "field 'tv_rapid_eye_h'", TextView.class);

        target.tv_rapid_eye_m = Utils.findRequiredViewAsType(source, R.id.tv_rapid_eye_m, "field 'tv_rapid_eye_m'", TextView.class);

        target.b_chart_7 = Utils.findRequiredViewAsType(source, R.id.b_chart_7, "field 'b_chart_7'", BarChart.class);

    }

    @Override
    public void unbind() {
        WristbandSleepActivity target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views, so the binding keeps no reference to the activity after
        // unbinding.
        this.target = null;

        // After this the activity no longer holds its views, and any code reading these fields
        // gets null.
        target.cb_day = null;
        target.cb_week = null;
        target.cb_month = null;
        target.tv_time = null;

        target.vp_pager = null;

        target.tv_total_sleep_h = null;

        target.tv_total_sleep_m = null;

        target.tv_deep_sleep_h = null;

        target.tv_deep_sleep_m = null;

        target.tv_light_sleep_h = null;

        target.tv_light_sleep_m = null;

        target.tv_rapid_eye_h = null;

        target.tv_rapid_eye_m = null;

        target.b_chart_7 = null;

    }
}
