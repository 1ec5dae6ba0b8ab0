/*
 * Connects WashCarPreWxkActivity's view fields to the views of its layout and releases them again.
 * The one-argument constructor searches the activity's window decor view, so setContentView must
 * already have inflated the layout; the two-argument one searches any given view. unbind nulls
 * every field and may run only once.
 */
package com.android.bjcr.activity.community.washcar.wxk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WashCarPreWxkActivity_ViewBinding implements Unbinder {

    private WashCarPreWxkActivity target;

    public WashCarPreWxkActivity_ViewBinding(WashCarPreWxkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WashCarPreWxkActivity_ViewBinding(WashCarPreWxkActivity target, View source) {
        this.target = target;
        // Each lookup finds the view by id under source and casts it to the field's type; the
        // quoted field name labels the error if the view is missing or has another type.
        target.iv_progress_2 = Utils.findRequiredViewAsType(source, R.id.iv_progress_2, "field 'iv_progress_2'", ImageView.class);
        target.iv_progress_point_2 = Utils.findRequiredViewAsType(source, R.id.iv_progress_point_2, "field 'iv_progress_point_2'", ImageView.class);
        target.tv_progress_2 = Utils.findRequiredViewAsType(source, R.id.tv_progress_2, "field 'tv_progress_2'", TextView.class);
        target.iv_progress_3 = Utils.findRequiredViewAsType(source, R.id.iv_progress_3, "field 'iv_progress_3'", ImageView.class);
        target.tv_progress_tip = Utils.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
        target.iv_wash_car_2 = Utils.findRequiredViewAsType(source, R.id.iv_wash_car_2, "field 'iv_wash_car_2'", ImageView.class);
        target.iv_wash_car_3 = Utils.findRequiredViewAsType(source, R.id.iv_wash_car_3, "field 'iv_wash_car_3'", ImageView.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    }

    @Override
    public void unbind() {
        WashCarPreWxkActivity target = this.target;
        // Clearing target first means a second unbind finds it null and throws, so callers must
        // unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_progress_2 = null;
        target.iv_progress_point_2 = null;
        target.tv_progress_2 = null;
        target.iv_progress_3 = null;
        target.tv_progress_tip = null;
        target.iv_wash_car_2 = null;
        target.iv_wash_car_3 = null;
        target.btn_next = null;
    }
}
