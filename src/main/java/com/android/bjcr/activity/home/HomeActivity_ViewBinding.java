/*
 * Binds the views of HomeActivity's layout to its @BindView fields and clears them again. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * searches any given root view. Each field is looked up by its resource id with a required,
 * type-checked lookup, and unbind resets every field to null.
 */
package com.android.bjcr.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind so that a second call can be detected.
   */
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type. A layout change that breaks a binding therefore shows
    // up at bind time.
    target.rl_home_name = Utils.findRequiredViewAsType(source, R.id.rl_home_name, "field 'rl_home_name'", RelativeLayout.class);
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
    target.rl_home_neighbourhood = Utils.findRequiredViewAsType(source, R.id.rl_home_neighbourhood, "field 'rl_home_neighbourhood'", RelativeLayout.class);
    target.tv_home_neighbourhood = Utils.findRequiredViewAsType(source, R.id.tv_home_neighbourhood, "field 'tv_home_neighbourhood'", TextView.class);
    target.ll_share_qr_code = Utils.findRequiredViewAsType(source, R.id.ll_share_qr_code, "field 'll_share_qr_code'", LinearLayout.class);
    target.rl_home_qr_code = Utils.findRequiredViewAsType(source, R.id.rl_home_qr_code, "field 'rl_home_qr_code'", RelativeLayout.class);
    target.tv_home_qr_code = Utils.findRequiredViewAsType(source, R.id.tv_home_qr_code, "field 'tv_home_qr_code'", TextView.class);
    target.rl_authority = Utils.findRequiredViewAsType(source, R.id.rl_authority, "field 'rl_authority'", RelativeLayout.class);
    target.tv_authority = Utils.findRequiredViewAsType(source, R.id.tv_authority, "field 'tv_authority'", TextView.class);
    target.rl_family_manage = Utils.findRequiredViewAsType(source, R.id.rl_family_manage, "field 'rl_family_manage'", RelativeLayout.class);
    target.tv_family_manage = Utils.findRequiredViewAsType(source, R.id.tv_family_manage, "field 'tv_family_manage'", TextView.class);
    target.rl_room_manage = Utils.findRequiredViewAsType(source, R.id.rl_room_manage, "field 'rl_room_manage'", RelativeLayout.class);
    target.tv_room_manage = Utils.findRequiredViewAsType(source, R.id.tv_room_manage, "field 'tv_room_manage'", TextView.class);
    target.btn_del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btn_del'", Button.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field, fourteen in all, is reset so the activity keeps no references to the old
    // views.
    target.rl_home_name = null;
    target.tv_home_name = null;
    target.rl_home_neighbourhood = null;
    target.tv_home_neighbourhood = null;
    target.ll_share_qr_code = null;
    target.rl_home_qr_code = null;
    target.tv_home_qr_code = null;
    target.rl_authority = null;
    target.tv_authority = null;
    target.rl_family_manage = null;
    target.tv_family_manage = null;
    target.rl_room_manage = null;
    target.tv_room_manage = null;
    target.btn_del = null;
  }
}
