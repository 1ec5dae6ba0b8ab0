/*
 * Connects WashingCarWxkActivity's view fields, including its CircleScaleProgress ring, to the
 * views of the inflated layout and clears them again. The one-argument constructor searches the
 * window decor view, so setContentView must already have run; the two-argument one searches any
 * given view. Each lookup fails if the id is missing under source or the view has another type.
 */
package com.android.bjcr.activity.community.washcar.wxk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.CircleScaleProgress;

public class WashingCarWxkActivity_ViewBinding implements Unbinder {

    private WashingCarWxkActivity target;

    public WashingCarWxkActivity_ViewBinding(WashingCarWxkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WashingCarWxkActivity_ViewBinding(WashingCarWxkActivity target, View source) {
        this.target = target;
        target.csp_progress = Utils.findRequiredViewAsType(source, R.id.csp_progress, "field 'csp_progress'", CircleScaleProgress.class);
        target.iv_step_1 = Utils.findRequiredViewAsType(source, R.id.iv_step_1, "field 'iv_step_1'", ImageView.class);
        target.iv_step_2 = Utils.findRequiredViewAsType(source, R.id.iv_step_2, "field 'iv_step_2'", ImageView.class);
        target.iv_step_3 = Utils.findRequiredViewAsType(source, R.id.iv_step_3, "field 'iv_step_3'", ImageView.class);
        target.iv_step_4 = Utils.findRequiredViewAsType(source, R.id.iv_step_4, "field 'iv_step_4'", ImageView.class);
        target.tv_wash_car_tip = Utils.findRequiredViewAsType(source, R.id.tv_wash_car_tip, "field 'tv_wash_car_tip'", TextView.class);
        target.btn_crash_stop = Utils.findRequiredViewAsType(source, R.id.btn_crash_stop, "field 'btn_crash_stop'", Button.class);
        target.btn_continue_wash_car = Utils.findRequiredViewAsType(source, R.id.btn_continue_wash_car, "field 'btn_continue_wash_car'", Button.class);
    }

    @Override
    public void unbind() {
        WashingCarWxkActivity target = this.target;
        // unbind may run only once: it clears target first, so a second call throws, and then it
        // nulls each view field so the activity no longer holds those views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.csp_progress = null;
        target.iv_step_1 = null;
        target.iv_step_2 = null;
        target.iv_step_3 = null;
        target.iv_step_4 = null;
        target.tv_wash_car_tip = null;
        target.btn_crash_stop = null;
        target.btn_continue_wash_car = null;
    }
}
