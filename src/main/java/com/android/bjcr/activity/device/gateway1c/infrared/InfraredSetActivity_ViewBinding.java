/*
 * Connects the four views of InfraredSetActivity to its fields by id and clears them again. The
 * constructor taking only the activity looks the views up in the window's decor view. Each lookup
 * is required, so a missing id or wrong view type fails right away. unbind nulls the fields and
 * drops the target; a second call throws.
 */
package com.android.bjcr.activity.device.gateway1c.infrared;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class InfraredSetActivity_ViewBinding implements Unbinder {
    private InfraredSetActivity target;

    public InfraredSetActivity_ViewBinding(InfraredSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InfraredSetActivity_ViewBinding(InfraredSetActivity target, View source) {
        this.target = target;

        target.rl_room = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rl_room'", RelativeLayout.class);
        target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
        target.rl_user_manual = Utils.findRequiredViewAsType(source, R.id.rl_user_manual, "field 'rl_user_manual'", RelativeLayout.class);
        target.btn_unbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btn_unbind'", Button.class);
    }

    @Override
    public void unbind() {
        InfraredSetActivity target = this.target;
        // Clearing the target first lets a repeated unbind be caught instead of silently nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_room = null;
        target.tv_room = null;
        target.rl_user_manual = null;
        target.btn_unbind = null;
    }
}
