/*
 * Binds the two views that AddLockMSFingerprintActivity's layout must contain to its fields, and
 * clears them again on unbind.
 */
package com.android.bjcr.activity.device.lock1c;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AddLockMSFingerprintActivity_ViewBinding implements Unbinder {
    private AddLockMSFingerprintActivity target;

    public AddLockMSFingerprintActivity_ViewBinding(AddLockMSFingerprintActivity target) {
        // Looks the views up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AddLockMSFingerprintActivity_ViewBinding(AddLockMSFingerprintActivity target, View source) {
        this.target = target;

        // A required lookup, which fails if the layout lacks the id or the view has another type.
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    }

    @Override
    public void unbind() {
        AddLockMSFingerprintActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_content = null;
        target.tv_remark = null;
    }
}
