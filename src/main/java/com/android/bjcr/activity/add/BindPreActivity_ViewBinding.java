/*
 * Looks up the icon, description and button views of a BindPreActivity by id, assigns them to its
 * fields, and nulls them again in unbind. An instance can be unbound only once.
 */
package com.android.bjcr.activity.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class BindPreActivity_ViewBinding implements Unbinder {
    private BindPreActivity target;

    /**
     * Searches from the window's decor view, so the layout must already be set.
     */
    public BindPreActivity_ViewBinding(BindPreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindPreActivity_ViewBinding(BindPreActivity target, View source) {
        this.target = target;

        target.iv_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    }

    @Override
    public void unbind() {
        BindPreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_top_icon = null;
        target.tv_desc = null;
        target.btn_next = null;
    }
}
