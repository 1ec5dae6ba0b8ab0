/*
 * Connects ApplyJoinHomeActivity's home name, inviter, inviter account and apply button fields to
 * their layout views, implementing ButterKnife's Unbinder. The constructor looks each id up under
 * the given root and casts it to the field's type; unbind clears the same four fields and the
 * stored activity so the views are no longer referenced.
 */
package com.android.bjcr.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ApplyJoinHomeActivity_ViewBinding implements Unbinder {

    private ApplyJoinHomeActivity target;

    public ApplyJoinHomeActivity_ViewBinding(ApplyJoinHomeActivity target) {
        // Defaults the search root to the window's decor view, so all four ids must be in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyJoinHomeActivity_ViewBinding(ApplyJoinHomeActivity target, View source) {
        this.target = target;

        target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
        target.tv_inviter = Utils.findRequiredViewAsType(source, R.id.tv_inviter, "field 'tv_inviter'", TextView.class);
        target.tv_inviter_account = Utils.findRequiredViewAsType(source, R.id.tv_inviter_account, "field 'tv_inviter_account'", TextView.class);
        target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);

    }

    @Override
    public void unbind() {
        ApplyJoinHomeActivity target = this.target;
        // Throws on a second unbind, since the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_home_name = null;
        target.tv_inviter = null;
        target.tv_inviter_account = null;
        target.btn_apply = null;

    }
}
