/*
 * Fills the activity's progress and change-method text views from a view tree and clears them on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.android.bjcr.activity.device.waterpurifier;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class FilterElementActivity_ViewBinding implements Unbinder {
    private FilterElementActivity target;

    public FilterElementActivity_ViewBinding(FilterElementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FilterElementActivity_ViewBinding(FilterElementActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, and that error
        // names the field.
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        target.tv_change_method = Utils.findRequiredViewAsType(source, R.id.tv_change_method, "field 'tv_change_method'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterElementActivity target = this.target;
        // A second unbind throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_progress = null;
        target.tv_change_method = null;
    }
}
