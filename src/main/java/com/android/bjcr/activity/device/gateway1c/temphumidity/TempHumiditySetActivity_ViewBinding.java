/*
 * Assigns the four layout views of TempHumiditySetActivity from a root view and nulls them on
 * unbind, in the same way as the other binder. The one-argument form searches the window decor
 * view, and a missing or mistyped id fails with the quoted field name. A second unbind throws
 * because target is cleared first.
 */
package com.android.bjcr.activity.device.gateway1c.temphumidity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class TempHumiditySetActivity_ViewBinding implements Unbinder {
    private TempHumiditySetActivity target;

    public TempHumiditySetActivity_ViewBinding(TempHumiditySetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TempHumiditySetActivity_ViewBinding(TempHumiditySetActivity target, View source) {
        this.target = target;

        target.rl_room = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rl_room'", RelativeLayout.class);
        target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
        target.rl_user_manual = Utils.findRequiredViewAsType(source, R.id.rl_user_manual, "field 'rl_user_manual'", RelativeLayout.class);
        // btn_unbind must exist in the layout even though the activity hides it, because this
        // lookup is required.
        target.btn_unbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btn_unbind'", Button.class);
    }

    @Override
    public void unbind() {
        TempHumiditySetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_room = null;
        target.tv_room = null;
        target.rl_user_manual = null;
        target.btn_unbind = null;
    }
}
