/*
 * Binds and releases the circular progress bar and percentage text of WristbandUpdateActivity,
 * implementing ButterKnife's Unbinder; the constructor assigns both from the given root and unbind
 * nulls them.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

import io.feeeei.circleseekbar.CircleSeekBar;

public class WristbandUpdateActivity_ViewBinding implements Unbinder {

    private WristbandUpdateActivity target;

    public WristbandUpdateActivity_ViewBinding(WristbandUpdateActivity target) {
        // The decor view is the lookup root, so both ids must be in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public WristbandUpdateActivity_ViewBinding(WristbandUpdateActivity target, View source) {
        this.target = target;

        target.csb_progress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csb_progress'", CircleSeekBar.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);

    }

    @Override
    public void unbind() {
        WristbandUpdateActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.csb_progress = null;
        target.tv_progress = null;

    }
}
