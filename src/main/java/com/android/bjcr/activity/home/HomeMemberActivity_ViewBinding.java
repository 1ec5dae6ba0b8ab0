/*
 * Wires the eight view fields of HomeMemberActivity to views found by id under a root view, and
 * clears them again in unbind. Each lookup uses findRequiredViewAsType, which throws an error
 * naming the field when a view is missing or has the wrong type. unbind works once, because it
 * drops the target first and a second call throws IllegalStateException.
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

public class HomeMemberActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private HomeMemberActivity target;

  public HomeMemberActivity_ViewBinding(HomeMemberActivity target) {
    // Uses the window's decor view as the root, so the ids are found only once the content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public HomeMemberActivity_ViewBinding(HomeMemberActivity target, View source) {
    this.target = target;

    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rl_user_role = Utils.findRequiredViewAsType(source, R.id.rl_user_role, "field 'rl_user_role'", RelativeLayout.class);
    target.tv_user_role = Utils.findRequiredViewAsType(source, R.id.tv_user_role, "field 'tv_user_role'", TextView.class);
    target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.btn_del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btn_del'", Button.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the target before nulling the fields, so any later unbind call sees null
    // and throws.
    HomeMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_phone = null;
    target.tv_phone = null;
    target.rl_user_role = null;
    target.tv_user_role = null;
    target.rl_remark = null;
    target.tv_remark = null;
    target.ll_bottom = null;
    target.btn_del = null;
  }
}
