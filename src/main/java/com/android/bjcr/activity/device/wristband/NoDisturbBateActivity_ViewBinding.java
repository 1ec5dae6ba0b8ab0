/*
 * Binds NoDisturbBateActivity's two clickable time rows and their two time labels by id, and
 * clears all four fields on unbind. The one-argument constructor searches the window's decor view.
 * ButterKnife's findRequiredViewAsType throws when an id is absent or the view has another type,
 * so each of the four ids must exist in the layout that is set.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class NoDisturbBateActivity_ViewBinding implements Unbinder {
    private NoDisturbBateActivity target;


    @UiThread
    public NoDisturbBateActivity_ViewBinding(NoDisturbBateActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoDisturbBateActivity_ViewBinding(NoDisturbBateActivity target, View source) {
        this.target = target;
        target.rl_start_time = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'rl_start_time'", RelativeLayout.class);
        target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
        target.rl_end_time = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rl_end_time'", RelativeLayout.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);

    }

    @Override
    public void unbind() {
        NoDisturbBateActivity target = this.target;
        // A second unbind call throws, because the target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // The four fields are nulled in the same order in which they were bound.
        target.rl_start_time = null;
        target.tv_start_time = null;
        target.rl_end_time = null;
        target.tv_end_time = null;

    }
}
