/*
 * Fills each view field of UserInfoActivity from its layout id and clears them all again on
 * unbind. The one-argument constructor uses the window's decor view as the search root, so it
 * needs the content view to be set first. Each lookup goes through findRequiredViewAsType, which
 * fails when the id is missing or the view has another type, so a layout change that drops one of
 * these ids breaks binding. The field iv_content_certified is bound to the id iv_certified_flag,
 * not to an id of the same name.
 */
package com.android.bjcr.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the bindings as cleared.
   */
  private UserInfoActivity target;

  /**
   * Searches from the decor view, so the layout must already be set on the activity when this
   * constructor runs.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description string in each call names the field in the error raised when a lookup fails.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.rl_user_head = Utils.findRequiredViewAsType(source, R.id.rl_user_head, "field 'rl_user_head'", RelativeLayout.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", NiceImageView.class);
    target.rl_user_name = Utils.findRequiredViewAsType(source, R.id.rl_user_name, "field 'rl_user_name'", RelativeLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.rl_gender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.rl_user_phone = Utils.findRequiredViewAsType(source, R.id.rl_user_phone, "field 'rl_user_phone'", RelativeLayout.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.rl_other_account = Utils.findRequiredViewAsType(source, R.id.rl_other_account, "field 'rl_other_account'", RelativeLayout.class);
    target.rl_change_password = Utils.findRequiredViewAsType(source, R.id.rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
    target.tv_change_password = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field 'tv_change_password'", TextView.class);
    target.rl_email = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rl_email'", RelativeLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.rl_other_certified = Utils.findRequiredViewAsType(source, R.id.rl_other_certified, "field 'rl_other_certified'", RelativeLayout.class);
    target.tv_content_certified = Utils.findRequiredViewAsType(source, R.id.tv_content_certified, "field 'tv_content_certified'", TextView.class);
    // The field name and the layout id differ here; renaming either one means changing this line
    // too.
    target.iv_content_certified = Utils.findRequiredViewAsType(source, R.id.iv_certified_flag, "field 'iv_content_certified'", ImageView.class);
    target.rl_cancellation = Utils.findRequiredViewAsType(source, R.id.rl_cancellation, "field 'rl_cancellation'", RelativeLayout.class);
    target.btn_logout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", Button.class);
  }

  /**
   * Can run only once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so a repeated unbind throws even if
    // clearing the fields is interrupted.
    this.target = null;

    // Every bound field is set to null so the activity no longer holds references to its views
    // after unbinding.
    target.rl_user_head = null;
    target.civ_head = null;
    target.rl_user_name = null;
    target.tv_user_name = null;
    target.rl_gender = null;
    target.tv_gender = null;
    target.rl_user_phone = null;
    target.tv_user_phone = null;
    target.rl_other_account = null;
    target.rl_change_password = null;
    target.tv_change_password = null;
    target.rl_email = null;
    target.tv_email = null;
    target.rl_other_certified = null;
    target.tv_content_certified = null;
    target.iv_content_certified = null;
    target.rl_cancellation = null;
    target.btn_logout = null;
  }
}
