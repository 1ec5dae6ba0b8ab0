/*
 * Binds the nine view fields of AddLock1xPasswordActivity to views found in a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity's decor view as that
 * root.
 */
package com.android.bjcr.activity.device.lock1x;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AddLock1xPasswordActivity_ViewBinding implements Unbinder {
  private AddLock1xPasswordActivity target;

  public AddLock1xPasswordActivity_ViewBinding(AddLock1xPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLock1xPasswordActivity_ViewBinding(AddLock1xPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if a view is missing or has the wrong type,
    // so a layout mismatch shows up as soon as binding runs.
    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tv_enter_tip = Utils.findRequiredViewAsType(source, R.id.tv_enter_tip, "field 'tv_enter_tip'", TextView.class);
    target.et_enter = Utils.findRequiredViewAsType(source, R.id.et_enter, "field 'et_enter'", EditText.class);
    target.iv_eyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes, "field 'iv_eyes'", ImageView.class);
    // The button's id comes from another library's R class, not from the app's own R.
    target.btn_next = Utils.findRequiredViewAsType(source, com.pingplusplus.android.R.id.btn_next, "field 'btn_next'", Button.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.rl_user = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
  }

  @Override
  public void unbind() {
    AddLock1xPasswordActivity target = this.target;
    // Unbinding works only once: target is cleared first, so a second call throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_subtitle = null;
    target.tv_enter_tip = null;
    target.et_enter = null;
    target.iv_eyes = null;
    target.btn_next = null;
    target.tv_error = null;
    target.ll_user = null;
    target.rl_user = null;
    target.tv_user_name = null;
  }
}
