/*
 * Connects the settings screen's views to the activity's fields by id and releases them on unbind.
 * Twenty-four views are bound: twelve RelativeLayout rows, ten TextViews showing current values,
 * one plain View and one Button. The alarm and find-band rows are bound without a matching
 * TextView. The one-argument constructor uses the window's decor view as the search root; the
 * two-argument form lets a caller pass another root. Every lookup is required, so a layout that
 * lacks any of these ids, or holds a view of another type, fails at construction with the quoted
 * field name.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WristbandSetActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which clears it to mark the binding as used.
     */
    private WristbandSetActivity target;

    public WristbandSetActivity_ViewBinding(WristbandSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * All assignments happen here in order, so the activity fields are usable only after this
     * constructor returns.
     */
    public WristbandSetActivity_ViewBinding(WristbandSetActivity target, View source) {
        this.target = target;

        target.rl_rename = Utils.findRequiredViewAsType(source, R.id.rl_rename, "field 'rl_rename'", RelativeLayout.class);
        target.tv_rename = Utils.findRequiredViewAsType(source, R.id.tv_rename, "field 'tv_rename'", TextView.class);
        target.rl_height = Utils.findRequiredViewAsType(source, R.id.rl_height, "field 'rl_height'", RelativeLayout.class);
        target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
        target.rl_target_step = Utils.findRequiredViewAsType(source, R.id.rl_target_step, "field 'rl_target_step'", RelativeLayout.class);
        target.tv_target_step = Utils.findRequiredViewAsType(source, R.id.tv_target_step, "field 'tv_target_step'", TextView.class);
        target.rl_no_disturb = Utils.findRequiredViewAsType(source, R.id.rl_no_disturb, "field 'rl_no_disturb'", RelativeLayout.class);
        target.tv_no_disturb = Utils.findRequiredViewAsType(source, R.id.tv_no_disturb, "field 'tv_no_disturb'", TextView.class);
        target.rl_bright_screen = Utils.findRequiredViewAsType(source, R.id.rl_bright_screen, "field 'rl_bright_screen'", RelativeLayout.class);
        target.tv_bright_screen = Utils.findRequiredViewAsType(source, R.id.tv_bright_screen, "field 'tv_bright_screen'", TextView.class);
        target.rl_watch_face = Utils.findRequiredViewAsType(source, R.id.rl_watch_face, "field 'rl_watch_face'", RelativeLayout.class);
        target.tv_watch_face = Utils.findRequiredViewAsType(source, R.id.tv_watch_face, "field 'tv_watch_face'", TextView.class);
        target.rl_alarm = Utils.findRequiredViewAsType(source, R.id.rl_alarm, "field 'rl_alarm'", RelativeLayout.class);
        target.rl_time_type = Utils.findRequiredViewAsType(source, R.id.rl_time_type, "field 'rl_time_type'", RelativeLayout.class);
        target.tv_time_type = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tv_time_type'", TextView.class);
        target.rl_weather = Utils.findRequiredViewAsType(source, R.id.rl_weather, "field 'rl_weather'", RelativeLayout.class);
        target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
        target.rl_app_notice = Utils.findRequiredViewAsType(source, R.id.rl_app_notice, "field 'rl_app_notice'", RelativeLayout.class);
        target.tv_app_notice = Utils.findRequiredViewAsType(source, R.id.tv_app_notice, "field 'tv_app_notice'", TextView.class);
        target.rl_find_band = Utils.findRequiredViewAsType(source, R.id.rl_find_band, "field 'rl_find_band'", RelativeLayout.class);
        target.rl_version = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        // Bound with findRequiredView, without a type cast, because the field is a plain View.
        target.v_have_new_version = Utils.findRequiredView(source, R.id.v_have_new_version, "field 'v_have_new_version'");
        // The only Button among the bound views.
        target.btn_unbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btn_unbind'", Button.class);
    }

    /**
     * Can succeed once; after that the target is null and a further call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        WristbandSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the activity.
        this.target = null;

        // Every bound field is set back to null, so activity code that touches these views after
        // unbind sees null instead of a view from the old layout.
        target.rl_rename = null;
        target.tv_rename = null;
        target.rl_height = null;
        target.tv_height = null;
        target.rl_target_step = null;
        target.tv_target_step = null;
        target.rl_no_disturb = null;
        target.tv_no_disturb = null;
        target.rl_bright_screen = null;
        target.tv_bright_screen = null;
        target.rl_watch_face = null;
        target.tv_watch_face = null;
        target.rl_alarm = null;
        target.rl_time_type = null;
        target.tv_time_type = null;
        target.rl_weather = null;
        target.tv_weather = null;
        target.rl_app_notice = null;
        target.tv_app_notice = null;
        target.rl_find_band = null;
        target.rl_version = null;
        target.tv_version = null;
        target.v_have_new_version = null;
        target.btn_unbind = null;
    }
}
