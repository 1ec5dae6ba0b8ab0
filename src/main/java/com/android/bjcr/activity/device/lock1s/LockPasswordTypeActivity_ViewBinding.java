/*
 * Looks up the two row views of LockPasswordTypeActivity by id with ButterKnife and sets its
 * fields; unbind sets those fields back to null.
 */
package com.android.bjcr.activity.device.lock1s;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class LockPasswordTypeActivity_ViewBinding implements Unbinder {
    private LockPasswordTypeActivity target;

    public LockPasswordTypeActivity_ViewBinding(LockPasswordTypeActivity target) {
        // With one argument, views are looked up from the window's decor view, which holds the
        // whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    public LockPasswordTypeActivity_ViewBinding(LockPasswordTypeActivity target, View source) {
        this.target = target;

        target.rl_one_time_psd = Utils.findRequiredViewAsType(source, R.id.rl_one_time_psd, "field 'rl_one_time_psd'", RelativeLayout.class);
        target.rl_timer_psd = Utils.findRequiredViewAsType(source, R.id.rl_timer_psd, "field 'rl_timer_psd'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LockPasswordTypeActivity target = this.target;
        // A second unbind call throws here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_one_time_psd = null;
        target.rl_timer_psd = null;
    }
}
