/*
 * Connects WeatherActivity's view fields to the views in its layout. The constructor looks up each
 * id under the source view and assigns the result to the matching field, and unbind sets those
 * fields back to null. An instance serves one binding: after unbind clears target, a second unbind
 * throws.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WeatherActivity_ViewBinding implements Unbinder {
    private WeatherActivity target;

    @UiThread
    public WeatherActivity_ViewBinding(WeatherActivity target) {
        // With no source view given, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
        this.target = target;

        //获取控件对象
        target.ll_source = Utils.findRequiredViewAsType(source, R.id.ll_source,"field 'll_source'", LinearLayout.class);
        // Each lookup needs the id to be present with the stated type; the quoted field name
        // labels the failure.
        target.tv_weather_source = Utils.findRequiredViewAsType(source, R.id.tv_weather_source,"field 'tv_weather_source'", TextView.class);
        target.iv_change_source = Utils.findRequiredViewAsType(source, R.id.iv_change_source,"field 'iv_change_source'", ImageView.class);
        target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather,"field 'iv_weather'", ImageView.class);
        target.tv_weather_desc = Utils.findRequiredViewAsType(source, R.id.tv_weather_desc,"field 'tv_weather_desc'", TextView.class);
        target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp,"field 'tv_temp'", TextView.class);
        target.tv_max_temp = Utils.findRequiredViewAsType(source, R.id.tv_max_temp,"field 'tv_max_temp'", TextView.class);
        target.tv_min_temp = Utils.findRequiredViewAsType(source, R.id.tv_min_temp,"field 'tv_min_temp'", TextView.class);
        target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name,"field 'tv_community_name'", TextView.class);
        target.tv_provinces_city = Utils.findRequiredViewAsType(source, R.id.tv_provinces_city,"field 'tv_provinces_city'", TextView.class);
        target.rv_weathers = Utils.findRequiredViewAsType(source, R.id.rv_weathers,"field 'rv_weathers'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WeatherActivity target = this.target;
        // Checking target first makes a repeated unbind fail loudly instead of silently assigning
        // nulls again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy lets the fields be nulled after the binding has dropped its own reference
        // to the activity.
        this.target = null;

        //释放控件对象
        target.ll_source = null;
        target.tv_weather_source = null;
        target.iv_change_source = null;
        target.iv_weather = null;
        target.tv_weather_desc = null;
        target.tv_temp = null;
        target.tv_max_temp = null;
        target.tv_min_temp = null;
        target.tv_community_name = null;
        target.tv_provinces_city = null;
        target.rv_weathers = null;
    }
}
