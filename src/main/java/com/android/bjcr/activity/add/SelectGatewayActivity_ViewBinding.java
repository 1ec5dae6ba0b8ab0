/*
 * Connects SelectGatewayActivity's tv_list_title and rv_list fields to their views by id and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view;
 * the two-argument one searches whatever root it is given.
 */
package com.android.bjcr.activity.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

/**
 * 类描述：选择网关
 */
public class SelectGatewayActivity_ViewBinding implements Unbinder {
    private SelectGatewayActivity target;

    @UiThread
    public SelectGatewayActivity_ViewBinding(SelectGatewayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectGatewayActivity_ViewBinding(SelectGatewayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
        // different type.
        target.tv_list_title = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tv_list_title'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectGatewayActivity target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_list_title = null;
        target.rv_list = null;
    }
}
