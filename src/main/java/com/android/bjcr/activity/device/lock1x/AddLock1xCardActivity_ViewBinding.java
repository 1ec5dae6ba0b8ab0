/*
 * Looks up the two views that AddLock1xCardActivity binds and assigns them to its fields. unbind
 * clears those fields.
 */
package com.android.bjcr.activity.device.lock1x;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AddLock1xCardActivity_ViewBinding implements Unbinder {
    private AddLock1xCardActivity target;

    public AddLock1xCardActivity_ViewBinding(AddLock1xCardActivity target) {
        // With no source view, the window's decor view is searched, so the whole layout is
        // covered.
        this(target, target.getWindow().getDecorView());
    }

    public AddLock1xCardActivity_ViewBinding(AddLock1xCardActivity target, View source) {
        this.target = target;

        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    }

    @Override
    public void unbind() {
        AddLock1xCardActivity target = this.target;
        // A second unbind throws because target is already null. Nulling it first ensures the
        // fields are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_content = null;
        target.tv_remark = null;
    }
}
