/*
 * Connects BindLock1sActivity's iv_top_icon and pb_loading fields to their views by id and sets
 * them to null on unbind. The one-argument constructor searches the activity's decor view; the
 * two-argument one searches the given root.
 */
package com.android.bjcr.activity.add.lock1s;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class BindLock1sActivity_ViewBinding implements Unbinder {
    private BindLock1sActivity target;

    @UiThread
    public BindLock1sActivity_ViewBinding(BindLock1sActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindLock1sActivity_ViewBinding(BindLock1sActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another type, makes the lookup throw with the field named in
        // the message.
        target.iv_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
        target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BindLock1sActivity target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_top_icon = null;
        target.pb_loading = null;
    }
}
