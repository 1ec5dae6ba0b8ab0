/*
 * Assigns the six @BindView fields of LockTimerPasswordListActivity by looking up each id under a
 * root view, and sets them back to null in unbind. Butter Knife's findRequiredViewAsType throws if
 * a view is missing or has the wrong type.
 */
package com.android.bjcr.activity.device.lock1s;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class LockTimerPasswordListActivity_ViewBinding implements Unbinder {
    private LockTimerPasswordListActivity target;

    public LockTimerPasswordListActivity_ViewBinding(LockTimerPasswordListActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public LockTimerPasswordListActivity_ViewBinding(LockTimerPasswordListActivity target, View source) {
        this.target = target;

        target.tv_period_title = Utils.findRequiredViewAsType(source, R.id.tv_period_title, "field 'tv_period_title'", TextView.class);
        target.srv_period_list = Utils.findRequiredViewAsType(source, R.id.srv_period_list, "field 'srv_period_list'", SwipeRecyclerView.class);
        target.tv_onetime_title = Utils.findRequiredViewAsType(source, R.id.tv_onetime_title, "field 'tv_onetime_title'", TextView.class);
        target.srv_onetime_list = Utils.findRequiredViewAsType(source, R.id.srv_onetime_list, "field 'srv_onetime_list'", SwipeRecyclerView.class);
        target.tv_null_tip = Utils.findRequiredViewAsType(source, R.id.tv_null_tip, "field 'tv_null_tip'", TextView.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    }

    @Override
    public void unbind() {
        LockTimerPasswordListActivity target = this.target;
        // The target is cleared first, so a second unbind call throws here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_period_title = null;
        target.srv_period_list = null;
        target.tv_onetime_title = null;
        target.srv_onetime_list = null;
        target.tv_null_tip = null;
        target.btn_add = null;
    }
}
