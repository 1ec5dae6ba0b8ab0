/*
 * Binds TriggerConditionsActivity's swipe list, add button and empty tip to the views found by
 * their ids, and sets them back to null on unbind.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class TriggerConditionsActivity_ViewBinding implements Unbinder {
    private TriggerConditionsActivity target;

    public TriggerConditionsActivity_ViewBinding(TriggerConditionsActivity target) {
        // Uses the activity window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    public TriggerConditionsActivity_ViewBinding(TriggerConditionsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, if the id is missing or
        // the view has a different type.
        target.srv_list = Utils.findRequiredViewAsType(source, R.id.srv_list, "field 'srv_list'", SwipeRecyclerView.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
        target.tv_null_tip = Utils.findRequiredViewAsType(source, R.id.tv_null_tip, "field 'tv_null_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        TriggerConditionsActivity target = this.target;
        // Bindings can be cleared only once; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srv_list = null;
        target.btn_add = null;
        target.tv_null_tip = null;
    }
}
