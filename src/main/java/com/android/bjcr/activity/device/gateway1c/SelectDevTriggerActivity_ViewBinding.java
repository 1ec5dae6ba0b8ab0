/*
 * Binds SelectDevTriggerActivity's rv_list and tv_null_tip fields to their views and clears them
 * again. The one-argument constructor searches the activity's decor view. findRequiredViewAsType
 * looks up each id and keeps the field name for its error message.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class SelectDevTriggerActivity_ViewBinding implements Unbinder {
    private SelectDevTriggerActivity target;

    @UiThread
    public SelectDevTriggerActivity_ViewBinding(SelectDevTriggerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDevTriggerActivity_ViewBinding(SelectDevTriggerActivity target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_null_tip = Utils.findRequiredViewAsType(source, R.id.tv_null_tip, "field 'tv_null_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDevTriggerActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.tv_null_tip = null;
    }
}
