/*
 * Binds the activity's rv_list field to the R.id.rv_list view, looked up in the window's decor
 * view unless a source view is given. unbind clears both the field and the target, and a second
 * call throws IllegalStateException.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class DeliveryThemeListActivity_ViewBinding implements Unbinder {
    private DeliveryThemeListActivity target;

    public DeliveryThemeListActivity_ViewBinding(DeliveryThemeListActivity target) {
        // Without an explicit source, the lookup searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public DeliveryThemeListActivity_ViewBinding(DeliveryThemeListActivity target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeliveryThemeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
    }
}
