/*
 * Wires the activity's nine annotated fields to the views with matching ids, and clears them again
 * on unbind. A missing view or a view of the wrong type fails during binding.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class BindNewCommunityActivity_ViewBinding implements Unbinder {
    private BindNewCommunityActivity target;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * layout.
     */
    public BindNewCommunityActivity_ViewBinding(BindNewCommunityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindNewCommunityActivity_ViewBinding(BindNewCommunityActivity target, View source) {
        this.target = target;

        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.btn_city = Utils.findRequiredViewAsType(source, R.id.btn_city, "field 'btn_city'", Button.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.btn_name = Utils.findRequiredViewAsType(source, R.id.btn_name, "field 'btn_name'", Button.class);
        target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
        target.btn_room = Utils.findRequiredViewAsType(source, R.id.btn_room, "field 'btn_room'", Button.class);
        target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
        target.btn_identity = Utils.findRequiredViewAsType(source, R.id.btn_identity, "field 'btn_identity'", Button.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    }

    @Override
    public void unbind() {
        BindNewCommunityActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference lets the activity be collected even if this binder is still held.
        this.target = null;

        target.tv_city = null;
        target.btn_city = null;
        target.tv_name = null;
        target.btn_name = null;
        target.tv_room = null;
        target.btn_room = null;
        target.tv_identity = null;
        target.btn_identity = null;
        target.btn_submit = null;
    }
}
