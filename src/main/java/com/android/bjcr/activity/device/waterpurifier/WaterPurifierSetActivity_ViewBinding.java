/*
 * Connects the settings screen's views to its fields. The constructor finds each view by id in the
 * given root, which is the window's decor view by default, and assigns it. unbind clears those
 * fields and the stored target, so a second call throws IllegalStateException.
 */
package com.android.bjcr.activity.device.waterpurifier;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WaterPurifierSetActivity_ViewBinding implements Unbinder {
    private WaterPurifierSetActivity target;

    public WaterPurifierSetActivity_ViewBinding(WaterPurifierSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WaterPurifierSetActivity_ViewBinding(WaterPurifierSetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has a different type.
        target.rl_room = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rl_room'", RelativeLayout.class);
        target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
        target.rl_wifi_set = Utils.findRequiredViewAsType(source, R.id.rl_wifi_set, "field 'rl_wifi_set'", RelativeLayout.class);
        target.rl_user_manual = Utils.findRequiredViewAsType(source, R.id.rl_user_manual, "field 'rl_user_manual'", RelativeLayout.class);
        target.btn_unbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btn_unbind'", Button.class);
    }

    @Override
    public void unbind() {
        WaterPurifierSetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_room = null;
        target.tv_room = null;
        target.rl_wifi_set = null;
        target.rl_user_manual = null;
        target.btn_unbind = null;
    }
}
