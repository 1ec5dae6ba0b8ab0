/*
 * Looks up the fingerprint screen's two bound views from a view tree and assigns them to its
 * fields, then clears them on unbind. The one-argument constructor uses the activity's decor view
 * as that tree.
 */
package com.android.bjcr.activity.device.lock1x;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AddLock1xFingerprintActivity_ViewBinding implements Unbinder {
    private AddLock1xFingerprintActivity target;

    public AddLock1xFingerprintActivity_ViewBinding(AddLock1xFingerprintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddLock1xFingerprintActivity_ViewBinding(AddLock1xFingerprintActivity target, View source) {
        this.target = target;

        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    }

    @Override
    public void unbind() {
        AddLock1xFingerprintActivity target = this.target;
        // Nulling target after this check makes a second unbind throw rather than clear fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_content = null;
        target.tv_remark = null;
    }
}
