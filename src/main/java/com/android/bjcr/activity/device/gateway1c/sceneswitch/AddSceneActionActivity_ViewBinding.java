/*
 * Binds rv_list and iv_left of AddSceneActionActivity to views looked up by id, by default in the
 * window's decor view, and clears both fields again on unbind.
 */
package com.android.bjcr.activity.device.gateway1c.sceneswitch;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AddSceneActionActivity_ViewBinding implements Unbinder {
    private AddSceneActionActivity target;

    public AddSceneActionActivity_ViewBinding(AddSceneActionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddSceneActionActivity_ViewBinding(AddSceneActionActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the view is absent or has another
        // type.
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddSceneActionActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.iv_left = null;
    }
}
