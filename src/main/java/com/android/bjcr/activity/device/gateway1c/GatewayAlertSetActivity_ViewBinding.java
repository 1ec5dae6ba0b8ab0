/*
 * Connects the alert-settings activity's annotated view fields to the views in its layout and
 * releases them again. Each constructor sets every field by looking up its id under a root view
 * and casting the result to the field's type. unbind then clears the same fields and drops the
 * activity reference.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.CustomSwitch;

public class GatewayAlertSetActivity_ViewBinding implements Unbinder {
    private GatewayAlertSetActivity target;

    public GatewayAlertSetActivity_ViewBinding(GatewayAlertSetActivity target) {
        // With no root given, the window's decor view is searched, so this must run after
        // setContentView has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public GatewayAlertSetActivity_ViewBinding(GatewayAlertSetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // or the view has another type. A layout missing any of these views therefore stops
        // binding at that field.
        target.rl_dev_trigger = Utils.findRequiredViewAsType(source, R.id.rl_dev_trigger, "field 'rl_dev_trigger'", RelativeLayout.class);
        target.rl_delay = Utils.findRequiredViewAsType(source, R.id.rl_delay, "field 'rl_delay'", RelativeLayout.class);
        target.tv_delay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tv_delay'", TextView.class);
        target.rl_alarm_time = Utils.findRequiredViewAsType(source, R.id.rl_alarm_time, "field 'rl_alarm_time'", RelativeLayout.class);
        target.tv_alarm_time = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tv_alarm_time'", TextView.class);
        target.cs_alarm_notice = Utils.findRequiredViewAsType(source, R.id.cs_alarm_notice, "field 'cs_alarm_notice'", CustomSwitch.class);
        target.cs_timing_alert = Utils.findRequiredViewAsType(source, R.id.cs_timing_alert, "field 'cs_timing_alert'", CustomSwitch.class);
        target.ll_effect_time = Utils.findRequiredViewAsType(source, R.id.ll_effect_time, "field 'll_effect_time'", LinearLayout.class);
        target.rl_effect_time = Utils.findRequiredViewAsType(source, R.id.rl_effect_time, "field 'rl_effect_time'", RelativeLayout.class);
        target.tv_effect_time = Utils.findRequiredViewAsType(source, R.id.tv_effect_time, "field 'tv_effect_time'", TextView.class);
    }

    @Override
    public void unbind() {
        GatewayAlertSetActivity target = this.target;
        // A second unbind finds the reference already cleared and throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so afterwards the binding holds no reference
        // to the activity.
        this.target = null;

        target.rl_dev_trigger = null;
        target.rl_delay = null;
        target.tv_delay = null;
        target.rl_alarm_time = null;
        target.tv_alarm_time = null;
        target.cs_alarm_notice = null;
        target.cs_timing_alert = null;
        target.ll_effect_time = null;
        target.rl_effect_time = null;
        target.tv_effect_time = null;
    }
}
