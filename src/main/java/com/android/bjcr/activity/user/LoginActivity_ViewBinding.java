/*
 * Binds eleven views of a LoginActivity into its fields and later clears them. The constructor
 * looks each view up by resource id under a source view and assigns it to the same-named field;
 * ButterKnife's findRequiredViewAsType throws if a view is absent or has the wrong type, so the
 * layout must contain every id listed. unbind nulls every field and can run only once per binding.
 */
package com.android.bjcr.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView has
    // inflated act_login.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // The activity's text watchers and click handling use these fields, so they are only usable
    // after this constructor has finished.
    this.target = target;

    target.tv_login_tip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tv_login_tip'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_psd_or_code = Utils.findRequiredViewAsType(source, R.id.et_psd_or_code, "field 'et_psd_or_code'", EditText.class);
    target.rl_eye = Utils.findRequiredViewAsType(source, R.id.rl_eye, "field 'rl_eye'", RelativeLayout.class);
    target.iv_eye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    target.btn_send_code = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btn_send_code'", Button.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.tv_login_type = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tv_login_type'", TextView.class);
    target.tv_forget_psd = Utils.findRequiredViewAsType(source, R.id.tv_forget_psd, "field 'tv_forget_psd'", TextView.class);
    target.cb_privacy_policy = Utils.findRequiredViewAsType(source, R.id.cb_privacy_policy, "field 'cb_privacy_policy'", CheckBox.class);
    target.tv_privacy_policy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's fields are null, so any later watcher or timer callback that
    // touches them would fail.
    target.tv_login_tip = null;
    target.et_phone = null;
    target.et_psd_or_code = null;
    target.rl_eye = null;
    target.iv_eye = null;
    target.btn_send_code = null;
    target.btn_login = null;
    target.tv_login_type = null;
    target.tv_forget_psd = null;
    target.cb_privacy_policy = null;
    target.tv_privacy_policy = null;
  }
}
