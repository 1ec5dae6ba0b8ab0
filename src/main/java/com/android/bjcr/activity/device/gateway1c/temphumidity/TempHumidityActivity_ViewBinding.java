/*
 * Looks up each view field of TempHumidityActivity in a root view and assigns it, then sets them
 * all back to null on unbind. The one-argument constructor searches the activity's window decor
 * view, so it can only find views after the content view has been set.
 * Utils.findRequiredViewAsType fails on a missing or wrongly typed view and names the field in its
 * message. The target reference also records whether the views are bound: unbind clears it first,
 * so a second call throws.
 */
package com.android.bjcr.activity.device.gateway1c.temphumidity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.github.mikephil.charting.charts.LineChart;

public class TempHumidityActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    private TempHumidityActivity target;

    /**
     * Delegates to the two-argument constructor with the decor view, which holds whatever layout
     * setContentView installed.
     */
    public TempHumidityActivity_ViewBinding(TempHumidityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TempHumidityActivity_ViewBinding(TempHumidityActivity target, View source) {
        this.target = target;

        // The quoted string only describes the field in the error raised when the id is absent or
        // the view has another class; for example, a TextView found at R.id.lc_chart would fail
        // the LineChart check.
        target.iv_wifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'iv_wifi'", ImageView.class);
        target.tv_wifi_status = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tv_wifi_status'", TextView.class);
        target.iv_tab_left = Utils.findRequiredViewAsType(source, R.id.iv_tab_left, "field 'iv_tab_left'", ImageView.class);
        target.tv_tab_temp = Utils.findRequiredViewAsType(source, R.id.tv_tab_temp, "field 'tv_tab_temp'", TextView.class);
        target.tv_tab_current = Utils.findRequiredViewAsType(source, R.id.tv_tab_current, "field 'tv_tab_current'", TextView.class);
        target.tv_tab_humidity = Utils.findRequiredViewAsType(source, R.id.tv_tab_humidity, "field 'tv_tab_humidity'", TextView.class);
        target.iv_tab_right = Utils.findRequiredViewAsType(source, R.id.iv_tab_right, "field 'iv_tab_right'", ImageView.class);
        target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager2.class);
        target.tv_record_title = Utils.findRequiredViewAsType(source, R.id.tv_record_title, "field 'tv_record_title'", TextView.class);
        target.tv_record_unit = Utils.findRequiredViewAsType(source, R.id.tv_record_unit, "field 'tv_record_unit'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
        target.lc_chart = Utils.findRequiredViewAsType(source, R.id.lc_chart, "field 'lc_chart'", LineChart.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before the views are nulled, so any later
        // unbind call sees null and throws IllegalStateException.
        TempHumidityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity no longer holds references to its views.
        target.iv_wifi = null;
        target.tv_wifi_status = null;
        target.iv_tab_left = null;
        target.tv_tab_temp = null;
        target.tv_tab_current = null;
        target.tv_tab_humidity = null;
        target.iv_tab_right = null;
        target.vp_pager = null;
        target.tv_record_title = null;
        target.tv_record_unit = null;
        target.tv_day = null;
        target.tv_week = null;
        target.lc_chart = null;
    }
}
