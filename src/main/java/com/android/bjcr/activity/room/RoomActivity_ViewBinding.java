/*
 * Connects the five views of RoomActivity to its fields: the name row, name text, device-count
 * title, device grid and delete button. The one-argument constructor searches the activity's
 * window. Each lookup requires the view to exist with the stated type. unbind nulls every field
 * and may run only once, since a second call finds target already null and throws.
 */
package com.android.bjcr.activity.room;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NoScrollGridView;

public class RoomActivity_ViewBinding implements Unbinder {
    private RoomActivity target;

    public RoomActivity_ViewBinding(RoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RoomActivity_ViewBinding(RoomActivity target, View source) {
        this.target = target;

        target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_dev_title = Utils.findRequiredViewAsType(source, R.id.tv_dev_title, "field 'tv_dev_title'", TextView.class);
        target.gv_device = Utils.findRequiredViewAsType(source, R.id.gv_device, "field 'gv_device'", NoScrollGridView.class);
        target.btn_del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btn_del'", Button.class);
    }

    @Override
    public void unbind() {
        RoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_name = null;
        target.tv_name = null;
        target.tv_dev_title = null;
        target.gv_device = null;
        target.btn_del = null;
    }
}
