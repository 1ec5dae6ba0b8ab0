/*
 * Finds BindDeviceReadyActivity's top icon, description text and next button in its layout and
 * clears them on unbind. The one-argument constructor uses the window's decor view as the root.
 * findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.android.bjcr.activity.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

/**
 * 绑定设备，准备
 * */
public class BindDeviceReadyActivity_ViewBinding implements Unbinder {
    private BindDeviceReadyActivity target;

    public BindDeviceReadyActivity_ViewBinding(BindDeviceReadyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindDeviceReadyActivity_ViewBinding(BindDeviceReadyActivity target, View source) {
        this.target = target;

        target.iv_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    }

    @Override
    public void unbind() {
        BindDeviceReadyActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_top_icon = null;
        target.tv_desc = null;
        target.btn_next = null;
    }
}
