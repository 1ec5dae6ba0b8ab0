/*
 * Connects LoginOrRegisterActivity's view fields to its layout. The constructor looks up each id
 * under a root view, checks its type and assigns it to the matching field, and unbind later clears
 * them all. Construction has to follow setting the activity's content view, and unbind may run
 * only once.
 */
package com.android.bjcr.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class LoginOrRegisterActivity_ViewBinding implements Unbinder {
  private LoginOrRegisterActivity target;

  public LoginOrRegisterActivity_ViewBinding(LoginOrRegisterActivity target) {
    // Searches from the window's decor view, which contains whatever content view the activity has
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginOrRegisterActivity_ViewBinding(LoginOrRegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has a different class; the
    // quoted field name goes into that error.
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.rl_eye = Utils.findRequiredViewAsType(source, R.id.rl_eye, "field 'rl_eye'", RelativeLayout.class);
    target.iv_eye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    target.btn_send_code = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btn_send_code'", Button.class);
    target.btn_login_register = Utils.findRequiredViewAsType(source, R.id.btn_login_register, "field 'btn_login_register'", Button.class);
    target.rl_login_type = Utils.findRequiredViewAsType(source, R.id.rl_login_type, "field 'rl_login_type'", RelativeLayout.class);
    target.tv_login_type = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tv_login_type'", TextView.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.ll_login_other = Utils.findRequiredViewAsType(source, R.id.ll_login_other, "field 'll_login_other'", LinearLayout.class);
    target.rl_wechat_login = Utils.findRequiredViewAsType(source, R.id.rl_wechat_login, "field 'rl_wechat_login'", RelativeLayout.class);
    target.cb_user_agreement = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'cb_user_agreement'", CheckBox.class);
    target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginOrRegisterActivity target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field so the activity holds no views after unbinding; any later use of them
    // throws a NullPointerException.
    target.tv_login = null;
    target.tv_register = null;
    target.et_phone = null;
    target.et_code = null;
    target.rl_eye = null;
    target.iv_eye = null;
    target.btn_send_code = null;
    target.btn_login_register = null;
    target.rl_login_type = null;
    target.tv_login_type = null;
    target.tv_forget_password = null;
    target.ll_login_other = null;
    target.rl_wechat_login = null;
    target.cb_user_agreement = null;
    target.tv_user_agreement = null;
  }
}
