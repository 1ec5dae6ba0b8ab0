/*
 * Wires HomesActivity's three @BindView fields to views found under the activity's decor view or a
 * given root; Utils.findRequiredViewAsType fails when a view is missing or of the wrong type, and
 * unbind clears the fields again.
 */
package com.android.bjcr.activity.home;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class HomesActivity_ViewBinding implements Unbinder {
    private HomesActivity target;

    public HomesActivity_ViewBinding(HomesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomesActivity_ViewBinding(HomesActivity target, View source) {
        this.target = target;

        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.btn_create = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btn_create'", Button.class);
        target.btn_join = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btn_join'", Button.class);
    }

    @Override
    public void unbind() {
        HomesActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.btn_create = null;
        target.btn_join = null;
    }
}
