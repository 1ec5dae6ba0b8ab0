/*
 * Binds the RegisterUserInfoActivity view fields to the views in its layout by id, and sets them
 * back to null on unbind.
 */
package com.android.bjcr.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;

public class RegisterUserInfoActivity_ViewBinding implements Unbinder {
  private RegisterUserInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * and hold all eight ids.
   */
  public RegisterUserInfoActivity_ViewBinding(RegisterUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterUserInfoActivity_ViewBinding(RegisterUserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.ll_man = Utils.findRequiredViewAsType(source, R.id.ll_man, "field 'll_man'", LinearLayout.class);
    target.iv_man = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'iv_man'", NiceImageView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.ll_madam = Utils.findRequiredViewAsType(source, R.id.ll_madam, "field 'll_madam'", LinearLayout.class);
    target.iv_madam = Utils.findRequiredViewAsType(source, R.id.iv_madam, "field 'iv_madam'", NiceImageView.class);
    target.tv_madam = Utils.findRequiredViewAsType(source, R.id.tv_madam, "field 'tv_madam'", TextView.class);
    target.btn_complete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btn_complete'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterUserInfoActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any later use of them would
    // throw a NullPointerException.
    target.et_name = null;
    target.ll_man = null;
    target.iv_man = null;
    target.tv_man = null;
    target.ll_madam = null;
    target.iv_madam = null;
    target.tv_madam = null;
    target.btn_complete = null;
  }
}
