/*
 * Butter Knife binding for GatewayActivity. The constructor looks up each annotated view by id
 * under a root view and assigns it to the activity field of the same name, and unbind sets those
 * fields back to null.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class GatewayActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private GatewayActivity target;

    public GatewayActivity_ViewBinding(GatewayActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GatewayActivity_ViewBinding(GatewayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted field description appears in that error.
        target.iv_wifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'iv_wifi'", ImageView.class);
        target.tv_wifi_status = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tv_wifi_status'", TextView.class);
        target.rl_alert_bg = Utils.findRequiredViewAsType(source, R.id.rl_alert_bg, "field 'rl_alert_bg'", RelativeLayout.class);
        target.iv_safe = Utils.findRequiredViewAsType(source, R.id.iv_safe, "field 'iv_safe'", ImageView.class);
        target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", TextView.class);
        target.tv_click_tip = Utils.findRequiredViewAsType(source, R.id.tv_click_tip, "field 'tv_click_tip'", TextView.class);
        target.rl_sub_dev = Utils.findRequiredViewAsType(source, R.id.rl_sub_dev, "field 'rl_sub_dev'", RelativeLayout.class);
        target.tv_sub_num = Utils.findRequiredViewAsType(source, R.id.tv_sub_num, "field 'tv_sub_num'", TextView.class);
        target.rl_sub_dev_record = Utils.findRequiredViewAsType(source, R.id.rl_sub_dev_record, "field 'rl_sub_dev_record'", RelativeLayout.class);
        target.rl_alert_set = Utils.findRequiredViewAsType(source, R.id.rl_alert_set, "field 'rl_alert_set'", RelativeLayout.class);
        target.rl_alert_record = Utils.findRequiredViewAsType(source, R.id.rl_alert_record, "field 'rl_alert_record'", RelativeLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_record_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_record_time_1, "field 'tv_record_time_1'", TextView.class);
        target.tv_record_room_name = Utils.findRequiredViewAsType(source, R.id.tv_record_room_name, "field 'tv_record_room_name'", TextView.class);
        target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
        target.tv_record_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_record_time_2, "field 'tv_record_time_2'", TextView.class);
        target.tv_record_desc = Utils.findRequiredViewAsType(source, R.id.tv_record_desc, "field 'tv_record_desc'", TextView.class);
        target.tv_no_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'tv_no_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        GatewayActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so this binder no longer holds the activity.
        this.target = null;

        // Every field assigned in the constructor is reset to null, so the activity must not touch
        // these views after unbinding.
        target.iv_wifi = null;
        target.tv_wifi_status = null;
        target.rl_alert_bg = null;
        target.iv_safe = null;
        target.tv_alert = null;
        target.tv_click_tip = null;
        target.rl_sub_dev = null;
        target.tv_sub_num = null;
        target.rl_sub_dev_record = null;
        target.rl_alert_set = null;
        target.rl_alert_record = null;
        target.tv_time = null;
        target.tv_record_time_1 = null;
        target.tv_record_room_name = null;
        target.ll_record = null;
        target.tv_record_time_2 = null;
        target.tv_record_desc = null;
        target.tv_no_msg = null;
    }
}
