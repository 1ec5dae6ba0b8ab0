/*
 * Links ResetPasswordActivity's annotated view fields to the views of a layout and later releases
 * them. The one-argument constructor searches from the activity window's decor view. The
 * two-argument constructor looks up each id and assigns the typed view, and unbind sets the same
 * eight fields back to null.
 */
package com.android.bjcr.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Searching from the decor view means setContentView must already have run, or the
        // required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id, or a view of another type, makes ButterKnife
        // throw rather than leave the field null.
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.et_password_again = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'et_password_again'", EditText.class);
        target.rl_eye = Utils.findRequiredViewAsType(source, R.id.rl_eye, "field 'rl_eye'", RelativeLayout.class);
        target.iv_eye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
        target.rl_eye_again = Utils.findRequiredViewAsType(source, R.id.rl_eye_again, "field 'rl_eye_again'", RelativeLayout.class);
        target.iv_eye_again = Utils.findRequiredViewAsType(source, R.id.iv_eye_again, "field 'iv_eye_again'", ImageView.class);
        target.btn_complete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btn_complete'", Button.class);
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second call throws, because the first call cleared target; the fields are nulled only
        // after that guard passes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_back = null;
        target.et_password = null;
        target.et_password_again = null;
        target.rl_eye = null;
        target.iv_eye = null;
        target.rl_eye_again = null;
        target.iv_eye_again = null;
        target.btn_complete = null;
    }
}
