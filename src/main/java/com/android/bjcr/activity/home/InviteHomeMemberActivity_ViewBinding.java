/*
 * Binds InviteHomeMemberActivity's six @BindView fields, the three clickable rows and their three
 * text views, to views found under the activity's decor view or a supplied root, and sets them
 * back to null in unbind.
 */
package com.android.bjcr.activity.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class InviteHomeMemberActivity_ViewBinding implements Unbinder {
    private InviteHomeMemberActivity target;

    public InviteHomeMemberActivity_ViewBinding(InviteHomeMemberActivity target) {
        // The one-argument form searches the whole window's decor view, so the content view must
        // already be set when it is called.
        this(target, target.getWindow().getDecorView());
    }

    public InviteHomeMemberActivity_ViewBinding(InviteHomeMemberActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not the named class, and the
        // quoted field name appears in the error message.
        target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.rl_user_role = Utils.findRequiredViewAsType(source, R.id.rl_user_role, "field 'rl_user_role'", RelativeLayout.class);
        target.tv_user_role = Utils.findRequiredViewAsType(source, R.id.tv_user_role, "field 'tv_user_role'", TextView.class);
        target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteHomeMemberActivity target = this.target;
        // Throws on a second unbind, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_phone = null;
        target.tv_phone = null;
        target.rl_user_role = null;
        target.tv_user_role = null;
        target.rl_remark = null;
        target.tv_remark = null;
    }
}
